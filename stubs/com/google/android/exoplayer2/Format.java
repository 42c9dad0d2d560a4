// Stand-in for ExoPlayer's track format: a track's height, or NO_VALUE when it is not known.
package com.google.android.exoplayer2;

public final class Format {

    public static final int NO_VALUE = -1;

    public final int height;

    public Format(int height) {
        this.height = height;
    }
}
