package com.fleeksoft.app.trendpk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager turned on its side: swiping up shows the next page, swiping down the previous one.
 * Horizontal moves are left to the pages.
 */
public class VerticalViewPager extends ViewPager {

    private final int touchSlop;
    private float downX;
    private float downY;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Takes the gesture over from the page once it is clearly a vertical swipe. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        float dy = Math.abs(event.getY() - downY);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && dy > touchSlop && dy > Math.abs(event.getX() - downX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    setCurrentItem(getCurrentItem() + (dy < 0 ? 1 : -1));
                }
                return true;
            default:
                return true;
        }
    }
}
