// Stand-in for FirebaseUI's base field validator: it holds the text field's layout (errorContainer),
// which subclasses read resources from, and the error text a subclass sets (errorMessage); a
// subclass says whether a text is valid (isValid(text)).
package com.firebase.ui.auth.util.ui.fieldvalidators;

import android.view.View;

public abstract class BaseValidator {

    protected final View errorContainer;
    protected String errorMessage;

    /**
     * Takes any View; FirebaseUI's takes a TextInputLayout.
     */
    protected BaseValidator(View layout) {
        errorContainer = layout;
    }

    protected abstract boolean isValid(CharSequence text);
}
