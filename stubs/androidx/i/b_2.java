// Stand-in for the multidex Application (androidx.i.b_2, as App names it). The platforms this app runs on
// load every dex file themselves, so it is a plain Application.
package androidx.i;

import android.app.Application;

public class b_2 extends Application {
}
