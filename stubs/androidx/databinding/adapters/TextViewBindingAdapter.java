// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter: sets a view's text when it changed.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // A null text over empty text still calls setText here, where the library adapter skips
        // it.
        if (!TextUtils.equals(view.getText(), text)) view.setText(text);
    }
}
