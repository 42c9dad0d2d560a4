// Stand-in for the animator that androidx.core.h.v.l(view) returns: alpha (a(float)), duration (a(long)) and
// listener (a(aa)), handed on to the framework's ViewPropertyAnimator.
package androidx.core.h;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewPropertyAnimatorCompat {
    private final View view;

    ViewPropertyAnimatorCompat(View view) {
        this.view = view;
    }

    public ViewPropertyAnimatorCompat a(float alpha) {
        view.animate().alpha(alpha);
        return this;
    }

    public ViewPropertyAnimatorCompat a(long duration) {
        view.animate().setDuration(duration);
        return this;
    }

    public ViewPropertyAnimatorCompat a(aa listener) {
        view.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(view);
            }
        });
        return this;
    }
}
