// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a pull-to-refresh frame, handed on to the framework's FrameLayout.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * There is no pull gesture or refresh spinner here, unlike the library.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
