/*
 * Checks a password field's length against a minimum and prepares the plural error text that names
 * that minimum.
 */
package com.firebase.ui.auth.util.ui.fieldvalidators;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Verifies length of EditText field >= minLength.
 */
public class PasswordFieldValidator extends BaseValidator {
    private int minLength;

    /**
     * Verifies length of the specified {@link TextInputLayout} field >= minLength
     *
     * @param minLength length of password
     */
    public PasswordFieldValidator(TextInputLayout til, int minLength) {
        super(til);
        this.minLength = minLength;
        // minLength selects the plural form and also fills the number into the text.
        errorMessage = errorContainer.getResources().getQuantityString(
            com.firebase.ui.auth.R.plurals.fui_error_weak_password,
            minLength,
            minLength);
    }

    @Override
    protected boolean isValid(CharSequence editable) {
        // Every character counts, spaces included: with minLength 6, five characters fail and six
        // pass.
        return editable.length() >= minLength;
    }
}
