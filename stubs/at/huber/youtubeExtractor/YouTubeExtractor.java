// Stand-in for the YouTube stream extractor library's extractor. It fetches
// <youtube.watch.url>watch?v=<id> (setting youtube.watch.url, default https://www.youtube.com/),
// where the local server in stubs/ lists the video's formats as JSON, and hands them back by itag
// on the main looper; a page it cannot read gives null.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class YouTubeExtractor {

    private final Handler main = new Handler(Looper.getMainLooper());

    public YouTubeExtractor(Context context) {
    }

    /** Called on the main looper with the formats by itag, or null when none could be read. */
    protected abstract void onExtractionComplete(SparseArray<YtFile> files, VideoMeta meta);

    /** Every format the page lists is handed back, as the callers ask for DASH and WebM ones too. */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        String watchUrl = System.getProperty("youtube.watch.url", "https://www.youtube.com/")
                + "watch?v=" + Uri.parse(youtubeLink).getQueryParameter("v");
        new Thread(() -> {
            SparseArray<YtFile> files = read(watchUrl);
            main.post(() -> onExtractionComplete(files, null));
        }).start();
    }

    private static SparseArray<YtFile> read(String watchUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(watchUrl).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                JsonObject page = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                SparseArray<YtFile> files = new SparseArray<>();
                for (JsonElement element : page.getAsJsonArray("formats")) {
                    JsonObject format = element.getAsJsonObject();
                    files.put(format.get("itag").getAsInt(), new YtFile(format.get("url").getAsString(),
                            new Format(format.get("height").getAsInt(), format.get("audioBitrate").getAsInt())));
                }
                return files;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
