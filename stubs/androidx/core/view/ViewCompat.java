// Stand-in for the view compat helper: animate(view) starts a property animation of the view, handed
// on to the framework's ViewPropertyAnimator.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}
