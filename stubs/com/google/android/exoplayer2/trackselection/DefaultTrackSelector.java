// Stand-in for ExoPlayer's default track selector: it keeps the disabled renderers and the
// selection overrides it is given, and tells the player when they change, so that the player
// switches to the overridden track of the video renderer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultTrackSelector extends MappingTrackSelector {

    private Set<Integer> disabledRenderers = new HashSet<>();
    private Map<Integer, SelectionOverride> overrides = new HashMap<>();
    private Runnable invalidationListener;

    /**
     * The factory is ignored here; ExoPlayer builds each renderer's selection with it.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }

    public ParametersBuilder buildUponParameters() {
        return new ParametersBuilder(disabledRenderers, overrides);
    }

    public void setParameters(ParametersBuilder builder) {
        disabledRenderers = new HashSet<>(builder.disabledRenderers);
        overrides = new HashMap<>(builder.overrides);
        // This runs on every call here, even when nothing changed, and so reloads the source;
        // ExoPlayer invalidates only on a change.
        if (invalidationListener != null) {
            invalidationListener.run();
        }
    }

    /** Called by the player, which reloads its source when the selection changes. */
    public void setInvalidationListener(Runnable listener) {
        invalidationListener = listener;
    }

    /** The overridden track of the video renderer (renderer 0), or -1 for the source's own choice. */
    public int getSelectedTrack() {
        SelectionOverride override = overrides.get(0);
        return override == null || disabledRenderers.contains(0) ? -1 : override.tracks[0];
    }

    public static final class ParametersBuilder {

        private final Set<Integer> disabledRenderers;
        private final Map<Integer, SelectionOverride> overrides;

        ParametersBuilder(Set<Integer> disabledRenderers, Map<Integer, SelectionOverride> overrides) {
            this.disabledRenderers = new HashSet<>(disabledRenderers);
            this.overrides = new HashMap<>(overrides);
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) {
                disabledRenderers.add(rendererIndex);
            } else {
                disabledRenderers.remove(rendererIndex);
            }
            return this;
        }

        /** The override holds for the renderer; the track groups it was chosen from are those mapped. */
        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray trackGroups, SelectionOverride override) {
            // trackGroups is ignored here; in ExoPlayer the override holds only while the
            // renderer's mapped groups equal these.
            overrides.put(rendererIndex, override);
            return this;
        }
    }

    public static final class SelectionOverride {

        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}
