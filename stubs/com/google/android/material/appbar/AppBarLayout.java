// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical bar that holds the toolbar,
// handed on to the framework's LinearLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * No scroll behavior here, unlike Material's bar, which reacts to its children's scroll flags.
 */
public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
