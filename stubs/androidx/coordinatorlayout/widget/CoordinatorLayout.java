// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a frame that lays out its children, handed on to the framework's FrameLayout.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Child behaviors, anchors and scroll coordination are ignored here, since children are laid out
 * as in a FrameLayout, unlike the AndroidX CoordinatorLayout.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
