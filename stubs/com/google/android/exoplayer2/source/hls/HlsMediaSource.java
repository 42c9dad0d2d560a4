// Stand-in for ExoPlayer's HLS source: it reads the master playlist's variants (#EXT-X-STREAM-INF,
// with the height from RESOLUTION) as one track group, then the chosen variant's media playlist
// (the first one unless a track is selected): with #EXT-X-ENDLIST its #EXTINF durations add up to
// the duration and it can be seeked; without, it is live. A media playlist opened directly is its
// own single variant and gives no tracks to pick between.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsMediaSource implements MediaSource {

    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=\\d+x(\\d+)");

    private final DataSource.Factory dataSourceFactory;
    private final Uri uri;

    private HlsMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    @Override
    public Window load(int track) throws IOException {
        List<String> master = read(uri);
        List<String> variants = new ArrayList<>();
        List<Format> formats = new ArrayList<>();
        int height = Format.NO_VALUE;
        boolean variantNext = false;
        for (String line : master) {
            // #EXT-X-MEDIA renditions are skipped here; ExoPlayer lists alternate audio and
            // subtitles too.
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                Matcher resolution = RESOLUTION.matcher(line);
                // Only the height is kept; ExoPlayer also reads bandwidth, codecs and frame rate
                // into each variant's format.
                height = resolution.find() ? Integer.parseInt(resolution.group(1)) : Format.NO_VALUE;
                variantNext = true;
            } else if (variantNext && !line.isEmpty() && !line.startsWith("#")) {
                variants.add(URI.create(uri.toString()).resolve(line).toString());
                formats.add(new Format(height));
                variantNext = false;
            }
        }
        TrackGroupArray trackGroups = formats.isEmpty() ? new TrackGroupArray()
                : new TrackGroupArray(new TrackGroup(formats.toArray(new Format[0])));
        List<String> media = variants.isEmpty() ? master : read(Uri.parse(variants.get(Math.max(track, 0))));
        double seconds = 0;
        boolean ended = false;
        for (String line : media) {
            if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring(8).split(",")[0]);
            }
            ended |= line.startsWith("#EXT-X-ENDLIST");
        }
        // A live playlist gives no duration and no seeking here; ExoPlayer exposes its live
        // window, which can be seeked.
        return new Window(trackGroups, ended ? Math.round(seconds * 1000) : C.TIME_UNSET, ended);
    }

    private List<String> read(Uri playlist) throws IOException {
        try (InputStream in = dataSourceFactory.createDataSource().open(playlist)) {
            List<String> lines = new ArrayList<>();
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                lines.add(line.trim());
            }
            return lines;
        }
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setExtractorFactory(DefaultHlsExtractorFactory extractorFactory) {
            // The extractor factory is ignored here; ExoPlayer reads segments with it.
            return this;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(dataSourceFactory, uri);
        }
    }
}
