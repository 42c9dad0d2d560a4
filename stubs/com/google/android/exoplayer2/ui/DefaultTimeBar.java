// Stand-in for ExoPlayer's time bar, a view of the app's controller layout (id exo_progress). It
// is a plain view that takes the touches the app routes to it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {

    /**
     * Draws and scrubs nothing, unlike ExoPlayer's bar.
     */
    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
