// Stand-in for the YouTube stream extractor library, under the short names its caller uses (c_2 is
// the extractor). It fetches <youtube.watch.url>watch?v=<id> (setting youtube.watch.url, default
// https://www.youtube.com/), where the local server in stubs/ lists the video's formats as JSON, and
// hands them back by itag on the main looper; a page it cannot read gives null.
package b.a.a;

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

public abstract class c_2 {

    private final Handler main = new Handler(Looper.getMainLooper());

    public c_2(Context context) {
    }

    /** Called on the main looper with the formats by itag, or null when none could be read. */
    protected abstract void a(SparseArray<d_2> files, b_2 meta);

    /** Every format the page lists is handed back, as the callers ask for DASH and WebM ones too. */
    public void a(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        String watchUrl = System.getProperty("youtube.watch.url", "https://www.youtube.com/")
                + "watch?v=" + Uri.parse(youtubeLink).getQueryParameter("v");
        new Thread(() -> {
            SparseArray<d_2> files = read(watchUrl);
            main.post(() -> a(files, null));
        }).start();
    }

    private static SparseArray<d_2> read(String watchUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(watchUrl).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                JsonObject page = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                SparseArray<d_2> files = new SparseArray<>();
                for (JsonElement element : page.getAsJsonArray("formats")) {
                    JsonObject format = element.getAsJsonObject();
                    files.put(format.get("itag").getAsInt(), new d_2(format.get("url").getAsString(),
                            new a_2(format.get("height").getAsInt(), format.get("audioBitrate").getAsInt())));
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
