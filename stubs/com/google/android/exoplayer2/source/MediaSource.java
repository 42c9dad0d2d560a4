// Stand-in for ExoPlayer's media source: what the plain player reads before it is READY.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    /**
     * Reads the source off the main thread: its tracks and, for the given track of its first group
     * (-1 for the source's own choice), the duration and whether it can be seeked.
     */
    Window load(int track) throws IOException;

    /**
     * ExoPlayer's MediaSource has no load or Window; its sources publish a Timeline to the player.
     */
    final class Window {
        public final TrackGroupArray trackGroups;
        public final long durationMs;
        public final boolean seekable;

        public Window(TrackGroupArray trackGroups, long durationMs, boolean seekable) {
            this.trackGroups = trackGroups;
            this.durationMs = durationMs;
            this.seekable = seekable;
        }
    }
}
