// Stand-in for the YouTube stream extractor library's format: its height (-1 when it has no video)
// and audio bitrate (-1 when it has no audio).
package at.huber.youtubeExtractor;

public class Format {

    private final int height;
    private final int audioBitrate;

    Format(int height, int audioBitrate) {
        this.height = height;
        this.audioBitrate = audioBitrate;
    }

    public int getHeight() {
        return height;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }
}
