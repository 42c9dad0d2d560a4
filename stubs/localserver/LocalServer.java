// Stand-in for the outside servers the app reads from, in one small HTTP server on 127.0.0.1 at a
// free port, answering from a JSON data file (data.json beside this file): the video API
// (public/app/get_videos, search_videos, get_relevant_videos, with bodies encrypted as AesCipher
// reads them), the suggestion service (complete/search), the watch pages that the extractor
// stand-in reads (watch?v=<id>, the video's formats as JSON), the media those formats link to
// (media/<id>/<itag>.mp4, a header that gives the duration), HLS playlists (<name>/master.m3u8 and
// <name>/<height>.m3u8; no segments, as nothing decodes them) and radio streams (radio/<n>).
// It keeps each request it answered, so that a test can see what reached it.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LocalServer {

    public static final String DEFAULT_DATA = "stubs/localserver/data.json";

    /** One request the server answered: its path with the query, and its headers. */
    public static final class Request {
        public final String uri;
        public final Headers headers;

        Request(String uri, Headers headers) {
            this.uri = uri;
            this.headers = headers;
        }
    }

    private final JsonObject data;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private String base;

    public LocalServer(String dataPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataPath))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Starts serving and returns the base URL, such as http://127.0.0.1:40123/. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(new Request(exchange.getRequestURI().toString(), exchange.getRequestHeaders()));
        // A link written as LOCAL_SERVER/path has the base's slash and its own; "//x/y" would read
        // as a URI with the authority x, so the path is taken from the raw target.
        String path = exchange.getRequestURI().toString().replaceFirst("\\?.*", "").replaceAll("/{2,}", "/");
        String[] parts = path.substring(1).split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/public/app/get_videos")) {
                int category = Integer.parseInt(query.get("videoCategoryId"));
                sendApi(exchange, page(videos(v -> v.get("categoryId").getAsInt() == category),
                        query.get("pageToken"), this::listItem));
            } else if (path.equals("/public/app/search_videos")) {
                String words = query.get("q").toLowerCase(Locale.ROOT);
                sendApi(exchange, page(videos(v -> v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(words)),
                        query.get("pageToken"), this::searchItem));
            } else if (path.equals("/public/app/get_relevant_videos")) {
                JsonObject video = video(query.get("video_id"));
                JsonArray items = new JsonArray();
                for (JsonObject v : videos(v -> v.get("categoryId").equals(video.get("categoryId")) && v != video)) {
                    items.add(searchItem(v));
                }
                JsonObject page = new JsonObject();
                page.add("items", items);
                sendApi(exchange, page);
            } else if (path.equals("/complete/search")) {
                String prefix = query.get("q");
                JsonArray words = new JsonArray();
                for (JsonElement word : data.getAsJsonArray("suggestions")) {
                    if (word.getAsString().regionMatches(true, 0, prefix, 0, prefix.length())) {
                        words.add(word);
                    }
                }
                JsonArray answer = new JsonArray();
                answer.add(prefix);
                answer.add(words);
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/watch") && video(query.get("v")) != null) {
                JsonObject video = video(query.get("v"));
                JsonArray formats = new JsonArray();
                for (JsonElement element : formats(video)) {
                    JsonObject format = element.getAsJsonObject().deepCopy();
                    format.addProperty("url", base + "media/" + video.get("id").getAsString() + "/"
                            + format.get("itag").getAsInt() + ".mp4");
                    formats.add(format);
                }
                JsonObject page = new JsonObject();
                page.add("formats", formats);
                send(exchange, 200, "application/json", page.toString().getBytes(StandardCharsets.UTF_8));
            } else if (parts.length == 3 && parts[0].equals("media") && video(parts[1]) != null
                    && hasFormat(video(parts[1]), parts[2])) {
                send(exchange, 200, "video/mp4", mp4(Duration.parse(video(parts[1]).get("duration").getAsString()).toMillis()));
            } else if (parts.length == 2 && data.getAsJsonObject("hls").has(parts[0])) {
                String playlist = playlist(data.getAsJsonObject("hls").getAsJsonObject(parts[0]), parts[1]);
                if (playlist == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
                }
            } else if (parts.length == 2 && parts[0].equals("radio") && data.getAsJsonArray("radio").contains(new JsonPrimitive(parts[1]))) {
                send(exchange, 200, "audio/mpeg", audioFrame());
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private List<JsonObject> videos(Predicate<JsonObject> filter) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            if (filter.test(element.getAsJsonObject())) {
                videos.add(element.getAsJsonObject());
            }
        }
        return videos;
    }

    private JsonObject video(String id) {
        List<JsonObject> found = videos(v -> v.get("id").getAsString().equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A video lists its own formats, or else has the data file's common ones. */
    private JsonArray formats(JsonObject video) {
        return (video.has("formats") ? video : data).getAsJsonArray("formats");
    }

    private boolean hasFormat(JsonObject video, String file) {
        for (JsonElement format : formats(video)) {
            if (file.equals(format.getAsJsonObject().get("itag").getAsInt() + ".mp4")) {
                return true;
            }
        }
        return false;
    }

    /** The page of videos from the index in pageToken, with the next page's token when there is one. */
    private JsonObject page(List<JsonObject> videos, String pageToken, Function<JsonObject, JsonObject> item) {
        int from = pageToken == null ? 0 : Integer.parseInt(pageToken);
        int to = Math.min(videos.size(), from + data.get("pageSize").getAsInt());
        JsonArray items = new JsonArray();
        for (JsonObject video : videos.subList(from, to)) {
            items.add(item.apply(video));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        if (to < videos.size()) {
            page.addProperty("nextPageToken", String.valueOf(to));
        }
        return page;
    }

    private JsonObject snippet(JsonObject video) {
        JsonObject snippet = new JsonObject();
        for (String key : new String[]{"title", "publishedAt", "channelId", "channelTitle"}) {
            snippet.add(key, video.get(key));
        }
        snippet.add("thumbnails", new JsonObject());
        return snippet;
    }

    private JsonObject listItem(JsonObject video) {
        JsonObject item = new JsonObject();
        item.add("id", video.get("id"));
        item.add("snippet", snippet(video));
        JsonObject statistics = new JsonObject();
        statistics.add("viewCount", video.get("viewCount"));
        item.add("statistics", statistics);
        JsonObject details = new JsonObject();
        details.add("duration", video.get("duration"));
        item.add("contentDetails", details);
        return item;
    }

    private JsonObject searchItem(JsonObject video) {
        JsonObject item = new JsonObject();
        JsonObject id = new JsonObject();
        id.add("videoId", video.get("id"));
        item.add("videoRelatedId", id);
        item.add("snippet", snippet(video));
        return item;
    }

    /** master.m3u8 lists a variant per height; <height>.m3u8 lists its segments, ended unless live. */
    private static String playlist(JsonObject stream, String file) {
        StringBuilder playlist = new StringBuilder("#EXTM3U\n");
        JsonArray heights = stream.getAsJsonArray("heights");
        if (file.equals("master.m3u8")) {
            for (JsonElement height : heights) {
                int h = height.getAsInt();
                playlist.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(h * 2000).append(",RESOLUTION=")
                        .append(h * 16 / 9).append('x').append(h).append('\n').append(h).append(".m3u8\n");
            }
            return playlist.toString();
        }
        for (JsonElement height : heights) {
            if (file.equals(height.getAsInt() + ".m3u8")) {
                int seconds = stream.get("segmentSeconds").getAsInt();
                playlist.append("#EXT-X-TARGETDURATION:").append(seconds).append("\n#EXT-X-MEDIA-SEQUENCE:0\n");
                for (int i = 0; i < stream.get("segments").getAsInt(); i++) {
                    playlist.append("#EXTINF:").append(seconds).append(".0,\n").append(height.getAsInt()).append('/').append(i).append(".ts\n");
                }
                if (stream.get("endList").getAsBoolean()) {
                    playlist.append("#EXT-X-ENDLIST\n");
                }
                return playlist.toString();
            }
        }
        return null;
    }

    /** The start of an MP4 file: its type, and a movie header with the duration in milliseconds. */
    private static byte[] mp4(long durationMs) throws IOException {
        // Only the file type and the movie header are written, with no track or media data, so a
        // reader can take the duration but finds nothing to decode.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(16);
        out.writeBytes("ftypisom");
        out.writeInt(0x200);
        out.writeInt(116);
        out.writeBytes("moov");
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.write(new byte[12]); // version, flags, creation and modification times
        out.writeInt(1000); // time scale: milliseconds
        out.writeInt((int) durationMs);
        out.writeInt(0x10000); // rate 1.0
        out.writeShort(0x100); // volume 1.0
        out.write(new byte[70]); // reserved, matrix, pre-defined
        out.writeInt(2); // next track id
        return bytes.toByteArray();
    }

    /** One MPEG audio frame (layer III, 128 kbit/s, 44.1 kHz) of silence. */
    private static byte[] audioFrame() {
        // The response ends after this one frame of 1152 samples, about 26 ms, where a radio
        // stream keeps sending frames.
        byte[] frame = new byte[417];
        ByteBuffer.wrap(frame).putInt(0xFFFB9064);
        return frame;
    }

    private void sendApi(HttpExchange exchange, JsonObject body) throws IOException, GeneralSecurityException {
        send(exchange, 200, "text/plain", encrypt(body.toString()).getBytes(StandardCharsets.UTF_8));
    }

    /** Base64 of a random 16-byte IV and then the AES/CBC/PKCS5 ciphertext, under the data's key. */
    private String encrypt(String text) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(data.get("encryptionKey").getAsString()
                .getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(sealed, 0, all, iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(all);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
