// Stand-in for com.google.android.material.textfield.TextInputLayout: holds its text field and shows an
// error line under it while an error is set.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView errorView;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setError(CharSequence error) {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(Color.rgb(0xD3, 0x2F, 0x2F));
            addView(errorView);
        }
        errorView.setText(error);
        // An empty error stays shown here and getError returns it, while Material's hides an empty
        // error and returns null.
        errorView.setVisibility(error == null ? GONE : VISIBLE);
        errorView.bringToFront();
    }

    public CharSequence getError() {
        return errorView == null || errorView.getVisibility() != VISIBLE ? null : errorView.getText();
    }
}
