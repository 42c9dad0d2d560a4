package com.fleeksoft.app.trendpk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The toolbar's search box. Only the view type that activity_search and its binding name is here yet;
 * issue [E] writes the search itself (take [E]'s file on a merge conflict).
 */
public class MaterialSearchView extends FrameLayout {
    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
