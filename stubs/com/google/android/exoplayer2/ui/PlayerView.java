// Stand-in for ExoPlayer's PlayerView: it holds the player, a video surface (plain black, as nothing
// is decoded) and the controller views of the app's layout over it; a tap shows or hides the
// controller.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private final View videoSurfaceView;
    private final PlayerControlView controller;
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoSurfaceView = new View(context);
        videoSurfaceView.setBackgroundColor(Color.BLACK);
        addView(videoSurfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        controller = new PlayerControlView(context);
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // The player is only stored here; ExoPlayer's view also hands it to its controller and
        // video surface, so the controls here drive nothing.
        this.player = player;
    }

    public View getVideoSurfaceView() {
        return videoSurfaceView;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        controller.setVisibility(controller.getVisibility() == VISIBLE ? GONE : VISIBLE);
        return super.performClick();
    }
}
