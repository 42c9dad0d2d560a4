// Stand-in for ExoPlayer's error for a live stream whose window moved past the position. The plain
// player keeps no live window, so it never raises it.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
}
