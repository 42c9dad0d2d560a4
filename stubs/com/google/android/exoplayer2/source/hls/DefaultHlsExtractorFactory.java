// Stand-in for ExoPlayer's HLS segment extractor factory. The plain player reads no segments, so
// its flags change nothing.
package com.google.android.exoplayer2.source.hls;

public class DefaultHlsExtractorFactory {

    public DefaultHlsExtractorFactory(int payloadReaderFactoryFlags, boolean exposeCea608WhenMissingDeclarations) {
    }
}
