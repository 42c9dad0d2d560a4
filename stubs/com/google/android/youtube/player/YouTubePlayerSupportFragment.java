// Stand-in for the YouTube Android Player API's player fragment, an AndroidX fragment that the
// screens put into their player container. It shows nothing: initialize()
// answers on the main looper, with DEVELOPER_KEY_INVALID for an empty key, else with a player that
// plays nothing. That player keeps its fullscreen state and control flags, tells its fullscreen
// listener, and reports a loaded video as loading, loaded and started (an empty id as NOT_PLAYABLE);
// as nothing plays, it never reports an end.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final Handler main = new Handler(Looper.getMainLooper());

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(developerKey)) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            } else {
                listener.onInitializationSuccess(this, new Player(), false);
            }
        });
    }

    private final class Player implements YouTubePlayer {

        private PlayerStateChangeListener stateListener;
        private OnFullscreenListener fullscreenListener;
        private boolean fullscreen;
        private int controlFlags;

        @Override
        public void loadVideo(String videoId) {
            main.post(() -> {
                if (stateListener == null) {
                    return;
                }
                stateListener.onLoading();
                if (TextUtils.isEmpty(videoId)) {
                    stateListener.onError(ErrorReason.NOT_PLAYABLE);
                } else {
                    stateListener.onLoaded(videoId);
                    stateListener.onVideoStarted();
                }
            });
        }

        /** Nothing plays, so there is nothing to pause. */
        @Override
        public void pause() {
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void setFullscreenControlFlags(int controlFlags) {
            this.controlFlags = controlFlags;
        }

        @Override
        public void addFullscreenControlFlag(int controlFlag) {
            controlFlags |= controlFlag;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }
    }
}
