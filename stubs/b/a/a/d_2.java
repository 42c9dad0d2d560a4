// Stand-in for the YouTube stream extractor library's stream file: a format's url and its format.
package b.a.a;

public class d_2 {

    private final String url;
    private final a_2 format;

    d_2(String url, a_2 format) {
        this.url = url;
        this.format = format;
    }

    public String a() {
        return url;
    }

    public a_2 b() {
        return format;
    }
}
