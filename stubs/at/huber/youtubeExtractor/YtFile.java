// Stand-in for the YouTube stream extractor library's stream file: a format's url and its format.
package at.huber.youtubeExtractor;

public class YtFile {

    private final String url;
    private final Format format;

    YtFile(String url, Format format) {
        this.url = url;
        this.format = format;
    }

    public String getUrl() {
        return url;
    }

    public Format getFormat() {
        return format;
    }
}
