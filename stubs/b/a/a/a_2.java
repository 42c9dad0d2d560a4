// Stand-in for the YouTube stream extractor library's format: its height (-1 when it has no video)
// and audio bitrate (-1 when it has no audio).
package b.a.a;

public class a_2 {

    private final int height;
    private final int audioBitrate;

    a_2(int height, int audioBitrate) {
        this.height = height;
        this.audioBitrate = audioBitrate;
    }

    public int c() {
        return height;
    }

    public int a() {
        return audioBitrate;
    }
}
