// Stand-in for androidx.recyclerview.widget.DividerItemDecoration: the list draws the framework's divider
// between its rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final Drawable divider;

    /**
     * The orientation is ignored and never checked, where the real decoration uses it and throws
     * IllegalArgumentException for other values.
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    void applyTo(ViewGroup rows) {
        if (rows instanceof LinearLayout && divider != null) {
            ((LinearLayout) rows).setDividerDrawable(divider);
            ((LinearLayout) rows).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
    }
}
