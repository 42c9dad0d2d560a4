// Stand-in for FirebaseUI's base field validator (under the short name its subclass d_2 uses): it
// holds the text field's layout (a), which subclasses read resources from, and the error text a
// subclass sets (b); a subclass says whether a text is valid (a(text)).
package com.firebase.ui.auth.util.ui.a;

import android.view.View;

public abstract class a_2 {

    protected final View a;
    protected String b;

    protected a_2(View layout) {
        a = layout;
    }

    protected abstract boolean a(CharSequence text);
}
