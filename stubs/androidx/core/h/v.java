// Stand-in for the view compat helper (androidx.core.h.v, as ViewFader names it): l(view) starts a property
// animation of the view, handed on to the framework's ViewPropertyAnimator.
package androidx.core.h;

import android.view.View;

public class v {
    public static ViewPropertyAnimatorCompat l(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}
