/*
 * Fades a view from fully transparent to opaque over a given duration. A FadeListener can receive
 * the start, end and cancel events, and its boolean answers decide whether the view's drawing
 * cache is switched on and off around the fade.
 */
package com.fleeksoft.app.trendpk.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public class ViewFader {

    /**
     * Callbacks for a fade. A false result from onStart or onEnd lets fadeIn toggle the drawing
     * cache, while the result of onCancel is ignored.
     */
    public interface FadeListener {
        boolean onStart(View view);

        boolean onEnd(View view);

        boolean onCancel(View view);
    }

    public static void fadeIn(final View view, int animDuration, final FadeListener listener) {
        // Visibility and alpha are set before animating, so a hidden view always starts its fade
        // at 0 rather than at whatever alpha it had.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        // With no listener, null is passed to setListener and the fade runs without callbacks.
        ViewPropertyAnimatorListener animatorListener = null;
        if (listener != null) {
            animatorListener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    if (!listener.onStart(view))
                        view.setDrawingCacheEnabled(true);
                }

                @Override
                public void onAnimationEnd(View view) {
                    if (!listener.onEnd(view))
                        view.setDrawingCacheEnabled(false);
                }

                @Override
                public void onAnimationCancel(View view) {
                    listener.onCancel(view);
                }
            };
        }
        ViewCompat.animate(view)
                .alpha(1.0f)
                .setDuration(animDuration)
                .setListener(animatorListener);
    }
}
