// Stand-in for ExoPlayer's selected tracks, which the player hands its listeners with the tracks.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
