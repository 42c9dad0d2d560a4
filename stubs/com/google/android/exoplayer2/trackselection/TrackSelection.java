// Stand-in for ExoPlayer's track selection; its factory names how the selector picks a track.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
