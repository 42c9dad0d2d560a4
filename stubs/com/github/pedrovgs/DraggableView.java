// Stand-in for the draggable player panel (com.github.pedrovgs): a top view (the player, attribute
// top_view_id) over a bottom view (the details, bottom_view_id). Maximized, both show; minimized, the
// top view shrinks into the bottom-right corner and the bottom view hides; closed, both hide. Each
// change tells the DraggableListener. While dragging is allowed the user acts on the top view: on the
// small player a tap or an upward swipe maximizes and a sideways swipe closes to that side; on the
// full player a downward swipe minimizes. maximize(), minimize() and closeToLeft() move it;
// isMinimized(), isMaximized() and isClosed() tell where it is.
package com.github.pedrovgs;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class DraggableView extends RelativeLayout {

    private static final int MAXIMIZED = 0;
    private static final int MINIMIZED = 1;
    private static final int CLOSED_LEFT = 2;
    private static final int CLOSED_RIGHT = 3;
    /**
     * Fixed at half size; the library reads the shrink factors and margins from attributes such as
     * top_view_x_scale_factor and top_view_y_scale_factor.
     */
    private static final float MINIMIZED_SCALE = 0.5f;

    private final int topViewId;
    private final int bottomViewId;
    private final int touchSlop;
    private View topView;
    private View bottomView;
    private DraggableListener listener;
    private int state = MAXIMIZED;
    private boolean dragDisabled;
    private boolean touchEnabled = true;
    private boolean tracking;
    private float downX;
    private float downY;

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topViewId = idAttribute(attrs, "top_view_id");
        bottomViewId = idAttribute(attrs, "bottom_view_id");
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static int idAttribute(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, NO_ID);
            }
        }
        return NO_ID;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(topViewId);
        bottomView = findViewById(bottomViewId);
    }

    public void setDraggableListener(DraggableListener listener) {
        this.listener = listener;
    }

    public void setIsDisableDraggableView(boolean disabled) {
        dragDisabled = disabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void maximize() {
        moveTo(MAXIMIZED);
    }

    public void minimize() {
        moveTo(MINIMIZED);
    }

    public void closeToLeft() {
        moveTo(CLOSED_LEFT);
    }

    public boolean isMinimized() {
        return state == MINIMIZED;
    }

    public boolean isMaximized() {
        return state == MAXIMIZED;
    }

    /** Is closed (at either side). */
    public boolean isClosed() {
        return state == CLOSED_LEFT || state == CLOSED_RIGHT;
    }

    private void moveTo(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        // Jumps at once; the library animates the move with a drag helper.
        place();
        if (listener == null) {
            return;
        }
        if (state == MAXIMIZED) {
            listener.onMaximized();
        } else if (state == MINIMIZED) {
            listener.onMinimized();
        } else if (state == CLOSED_LEFT) {
            listener.onClosedToLeft();
        } else {
            listener.onClosedToRight();
        }
    }

    /** Shows the two views as the state has them; the small player's place needs the laid-out sizes. */
    private void place() {
        boolean minimized = state == MINIMIZED;
        topView.setPivotX(topView.getWidth());
        topView.setPivotY(topView.getHeight());
        topView.setScaleX(minimized ? MINIMIZED_SCALE : 1f);
        topView.setScaleY(minimized ? MINIMIZED_SCALE : 1f);
        topView.setTranslationY(minimized ? getHeight() - topView.getBottom() : 0);
        topView.setVisibility(isClosed() ? INVISIBLE : VISIBLE);
        bottomView.setVisibility(isMaximized() ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect hit = new Rect();
            topView.getHitRect(hit);
            tracking = !dragDisabled && touchEnabled && (isMinimized() || isMaximized()) && hit.contains((int) event.getX(), (int) event.getY());
            downX = event.getX();
            downY = event.getY();
            // The whole small player is the handle; the full one keeps its touches until a downward drag.
            return tracking && isMinimized();
        }
        return tracking && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tracking) {
            return false;
        }
        // Nothing moves while the finger does; the state changes only on release, unlike the
        // library, where the view follows the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tracking = false;
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (isMinimized() && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                moveTo(dx < 0 ? CLOSED_LEFT : CLOSED_RIGHT);
            } else if (isMinimized() && dy < touchSlop) {
                maximize();
            } else if (isMaximized() && dy > touchSlop) {
                minimize();
            }
        }
        return true;
    }
}
