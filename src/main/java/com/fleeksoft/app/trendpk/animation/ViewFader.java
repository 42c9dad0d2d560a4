package com.fleeksoft.app.trendpk.animation;

import android.view.View;

import androidx.core.h.aa;
import androidx.core.h.v;

public class ViewFader {

    public interface FadeListener {
        boolean onStart(View view);

        boolean onEnd(View view);

        boolean onCancel(View view);
    }

    public static void fadeIn(final View view, int animDuration, final FadeListener listener) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        aa viewPropertyAnimator = null;
        if (listener != null) {
            viewPropertyAnimator = new aa() {
                @Override
                public void a(View view) {
                    if (!listener.onStart(view))
                        view.setDrawingCacheEnabled(true);
                }

                @Override
                public void b(View view) {
                    if (!listener.onEnd(view))
                        view.setDrawingCacheEnabled(false);
                }

                @Override
                public void c(View view) {
                    listener.onCancel(view);
                }
            };
        }
        v.l(view)
                .a(1.0f)
                .a(animDuration)
                .a(viewPropertyAnimator);
    }
}
