// Stand-in for ExoPlayer's adaptive track selection. With nothing decoded there is no bandwidth to
// adapt to: without an override the source's own choice plays.
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {
    }
}
