package com.fleeksoft.app.trendpk.view.SwipeButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fleeksoft.app.trendpk.R;

/**
 * A swipe-to-activate button: the user drags its thumb from the left end to (almost) the right end,
 * and the button tells its OnActiveListener. A shorter drag springs back and does nothing.
 */
public class SwipeButton extends FrameLayout {

    public interface OnActiveListener {
        void onActive();
    }

    /** How far, as a share of the track, the thumb must be dragged. */
    private static final float ACTIVE_AT = 0.8f;

    private final TextView thumb;
    private OnActiveListener onActiveListener;
    private float downX;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.grayTransparent);

        TextView label = new TextView(context);
        label.setText(R.string.swipe_to_open);
        label.setTextColor(getResources().getColor(R.color.white));
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        thumb = new TextView(context);
        thumb.setText("»");
        thumb.setTextSize(24);
        thumb.setTextColor(getResources().getColor(R.color.white));
        thumb.setGravity(Gravity.CENTER);
        thumb.setBackgroundResource(R.color.colorAccent);
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        addView(thumb, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setOnActiveListener(OnActiveListener listener) {
        onActiveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only a touch on the thumb starts a drag.
            downX = event.getX();
            return downX <= thumb.getRight();
        }
        float track = getWidth() - thumb.getWidth();
        thumb.setTranslationX(Math.max(0, Math.min(track, event.getX() - downX)));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean active = action == MotionEvent.ACTION_UP && track > 0 && thumb.getTranslationX() >= track * ACTIVE_AT;
            thumb.animate().translationX(0);
            if (active && onActiveListener != null) {
                onActiveListener.onActive();
            }
        }
        return true;
    }
}
