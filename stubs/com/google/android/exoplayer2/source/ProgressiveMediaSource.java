// Stand-in for ExoPlayer's progressive source: it opens the file through its data source and reads
// its start. An MP4 movie header there gives the duration, and the file can then be seeked; other
// files (a radio stream) have neither. The file has no tracks the app can pick between.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ProgressiveMediaSource implements MediaSource {

    /**
     * Only this start of the file is read, so a moov box beyond it leaves the duration unset and
     * seeking off here; ExoPlayer's extractor finds moov anywhere in the file.
     */
    private static final int HEAD_BYTES = 64 * 1024;

    private final DataSource.Factory dataSourceFactory;
    private final Uri uri;

    private ProgressiveMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    @Override
    public Window load(int track) throws IOException {
        byte[] head;
        try (InputStream in = dataSourceFactory.createDataSource().open(uri)) {
            head = in.readNBytes(HEAD_BYTES);
        }
        long durationMs = mp4DurationMs(ByteBuffer.wrap(head), head.length);
        return new Window(new TrackGroupArray(), durationMs, durationMs != C.TIME_UNSET);
    }

    /** Walks the boxes up to end for moov and its mvhd, whose time scale and duration give the duration. */
    private static long mp4DurationMs(ByteBuffer boxes, int end) {
        while (boxes.position() + 8 <= end) {
            int start = boxes.position();
            long size = boxes.getInt() & 0xFFFFFFFFL;
            int type = boxes.getInt();
            // Sizes 0 (box runs to the end) and 1 (64-bit size) end the walk here; ExoPlayer's
            // reader handles both.
            if (size < 8 || start + size > end) {
                break;
            }
            if (type == 0x6D6F6F76) { // moov
                return mp4DurationMs(boxes, (int) (start + size));
            }
            if (type == 0x6D766864) { // mvhd
                int version = boxes.get();
                boxes.position(boxes.position() + (version == 1 ? 19 : 11));
                long timescale = boxes.getInt() & 0xFFFFFFFFL;
                long duration = version == 1 ? boxes.getLong() : boxes.getInt() & 0xFFFFFFFFL;
                return timescale == 0 ? C.TIME_UNSET : duration * 1000 / timescale;
            }
            boxes.position((int) (start + size));
        }
        return C.TIME_UNSET;
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(dataSourceFactory, uri);
        }
    }
}
