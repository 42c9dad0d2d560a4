// Stand-in for the view property animator listener (androidx.core.h.aa, as ViewFader names it): told when an
// animation starts (a), ends (b) and is cancelled (c).
package androidx.core.h;

import android.view.View;

public interface aa {
    void a(View view);

    void b(View view);

    void c(View view);
}
