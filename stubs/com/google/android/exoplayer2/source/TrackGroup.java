// Stand-in for ExoPlayer's track group: formats of one kind that the player can switch between.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {

    public final int length;
    private final Format[] formats;

    /**
     * Accepts zero formats, which ExoPlayer's TrackGroup rejects.
     */
    public TrackGroup(Format... formats) {
        this.formats = formats;
        length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
