package com.firebase.ui.auth.util.ui.a;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Verifies length of EditText field >= minLength.
 */
public class d_2 extends a_2 {
    private int d;

    /**
     * Verifies length of the specified {@link TextInputLayout} field >= minLength
     *
     * @param minLength length of password
     */
    public d_2(TextInputLayout til, int minLength) {
        super(til);
        this.d = minLength;
        b = a.getResources().getQuantityString(
            com.firebase.ui.auth.R.plurals.fui_error_weak_password,
            minLength,
            minLength);
    }

    @Override
    protected boolean a(CharSequence editable) {
        return editable.length() >= d;
    }
}
