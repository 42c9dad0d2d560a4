// Stand-in for ExoPlayer's mapping track selector: it maps the source's track groups to the
// player's one renderer, which shows video.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector {

    private MappedTrackInfo currentMappedTrackInfo;

    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /** Called by the player with the tracks of the source it has read. */
    public void setTracks(TrackGroupArray trackGroups) {
        currentMappedTrackInfo = new MappedTrackInfo(trackGroups);
    }

    public static final class MappedTrackInfo {

        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

        private final TrackGroupArray videoTrackGroups;

        MappedTrackInfo(TrackGroupArray videoTrackGroups) {
            this.videoTrackGroups = videoTrackGroups;
        }

        public int getRendererCount() {
            // There is always one video renderer here, whatever the index; ExoPlayer maps every
            // renderer it made, audio and text included.
            return 1;
        }

        public int getRendererType(int rendererIndex) {
            return C.TRACK_TYPE_VIDEO;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return videoTrackGroups;
        }

        public int getTypeSupport(int trackType) {
            return trackType == C.TRACK_TYPE_VIDEO && videoTrackGroups.length > 0
                    ? RENDERER_SUPPORT_PLAYABLE_TRACKS : RENDERER_SUPPORT_NO_TRACKS;
        }
    }
}
