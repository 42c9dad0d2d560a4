// Stand-in for the multidex Application. The platforms this app runs on load every dex file
// themselves, so it is a plain Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
