// Stand-in for ExoPlayer's load control. Nothing is buffered here, so the back buffer it is built
// with changes nothing.
package com.google.android.exoplayer2;

public class DefaultLoadControl {

    public static final class Builder {

        /**
         * Both arguments are ignored here; ExoPlayer keeps that back buffer.
         */
        public Builder setBackBuffer(int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {
            return this;
        }

        public DefaultLoadControl createDefaultLoadControl() {
            return new DefaultLoadControl();
        }
    }
}
