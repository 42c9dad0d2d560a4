// Placeholder for ExoPlayer's PlayerView until issue [D]'s stand-in lands (take [D]'s file on a merge
// conflict): only the view type that the layouts and bindings name.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
