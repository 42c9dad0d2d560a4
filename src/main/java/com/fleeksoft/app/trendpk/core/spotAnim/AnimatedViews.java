/*
 * Draws six small spots that sweep across the screen width in a staggered, repeating loop. The
 * constructor builds the spots and their animators and starts the loop at once. Each pass plays
 * all six animators together in a fresh AnimatorSet, and the end of a pass starts the next unless
 * detaching has set the stopped flag. Each animator drives a spot's xFactor from 0 to 1, and the
 * spot's setter turns that into an x offset of up to one screen width.
 */
package com.fleeksoft.app.trendpk.core.spotAnim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.fleeksoft.app.trendpk.R;

public class AnimatedViews extends FrameLayout {

    final Context context;
    private AnimatedView[] spots;
    private RepeatingAnimatorListener loopListener;

    public AnimatedViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs, 0);
    }

    public AnimatedViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        initViews(attrs, defStyle);
    }

    private void initViews(AttributeSet attrs, int defStyle) {
        spots = new AnimatedView[6];
        context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.layout_width, android.R.attr.layout_height}).recycle();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The view's context must be an AppCompatActivity or this cast throws; the display width
        // in pixels becomes each spot's travel distance.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        for (int i = 0; i < spots.length; i++) {
            AnimatedView spot = new AnimatedView(context);
            spot.setBackgroundResource(R.drawable.dmax_spots_spot);
            spot.setWidth(width);
            // An xFactor of -1 places the spot one screen width to the left, out of sight until
            // its own delayed animator first moves it.
            spot.setXFactor(-1);
            // Each spot is 8 by 8 pixels.
            addView(spot, 8, 8);
            spots[i] = spot;
        }
        loopListener = new RepeatingAnimatorListener(createAnimators());
        loopListener.start();
    }

    /** The loop stops when the view leaves its window, and starts again when it comes back. */
    @Override
    protected void onDetachedFromWindow() {
        loopListener.stopped = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loopListener.stopped) {
            loopListener.stopped = false;
            loopListener.start();
        }
    }

    /**
     * use property animations to move view from left of screen to right of screen.
     */
    private Animator[] createAnimators() {
        Animator[] animators = new Animator[spots.length];
        for (int i = 0; i < spots.length; i++) {
            ObjectAnimator moveRight = ObjectAnimator.ofFloat(spots[i], "xFactor", 0, 1);
            moveRight.setDuration(1500);
            moveRight.setInterpolator(new EaseOutInterpolator());
            // The delays run 0, 150, ... 750 ms, and each animator lasts 1500 ms, so a full pass
            // takes 2250 ms before the set ends and the loop replays.
            moveRight.setStartDelay(i * 150);
            animators[i] = moveRight;
        }
        return animators;
    }

    class RepeatingAnimatorListener extends AnimatorListenerAdapter {
        private final Animator[] animators;
        private boolean stopped;

        RepeatingAnimatorListener(Animator[] animators) {
            stopped = false;
            this.animators = animators;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The flag is read only when a pass ends, so a pass that is already running still
            // finishes after the view detaches.
            if (!stopped) {
                playAnimations();
            }
        }

        void start() {
            playAnimations();
        }

        private void playAnimations() {
            // Each pass builds a new set over the same six animators and attaches this listener,
            // so onAnimationEnd can start the next pass.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.addListener(this);
            set.start();
        }
    }


    class EaseOutInterpolator implements Interpolator {
        private double factor;

        EaseOutInterpolator() {
            this.factor = .5;
        }

        @Override
        public float getInterpolation(float input) {
            // Ease-out curve 1 - (1 - t)^2: at t = 0.5 the spot has covered 0.75 of its path, so
            // it starts fast and slows near the right edge.
            return (float) (1 - (1 - input) * (1 - input));
        }

    }

    class AnimatedView extends View {

        private int width;

        public AnimatedView(Context context) {
            super(context);
        }


        @Keep
        public void setXFactor(float xFactor) {
            // The position is xFactor times the screen width, e.g. 0.5 on a 1080-pixel screen
            // gives x = 540.
            this.setX(xFactor * width);
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

}
