// Stand-in for Cloud Firestore's FirebaseFirestore: an in-process document database. Documents are
// kept by path (collection/id, collection/id/sub-collection/id ...); writes apply at once and wake
// the snapshot listeners, and every result is handed over on the main looper. A write that would
// make a document larger than 1 MiB fails, as in Firestore. It starts empty, or with the documents
// of the JSON file that the system property firestore.seed names (README.md).
package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    /** Firestore refuses a document larger than 1 MiB. */
    private static final long MAX_DOCUMENT_SIZE = 1024 * 1024;

    private static FirebaseFirestore instance;
    private static Application instanceApplication;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    private FirebaseFirestore() {
        String seed = System.getProperty("firestore.seed");
        if (seed != null && !seed.isEmpty()) {
            load(seed);
        }
    }

    /** One database for each application, as Firestore has one for each Firebase app. */
    public static synchronized FirebaseFirestore getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instanceApplication != application) {
            instance = new FirebaseFirestore();
            instanceApplication = application;
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, checkPath(path, 1));
    }

    public DocumentReference document(String path) {
        return new DocumentReference(this, checkPath(path, 0));
    }

    /**
     * Runs the function once, while holding this object's lock, so no other write can come between
     * its reads and its writes; Firestore may run the function again, up to five attempts, when
     * documents it read change before the commit.
     */
    public synchronized <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        Transaction transaction = new Transaction(this);
        TResult result;
        try {
            result = function.apply(transaction);
        } catch (Exception e) {
            TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
            source.setException(e);
            return source.getTask();
        }
        return write(result, transaction.writes.toArray(new Write[0]));
    }

    synchronized DocumentSnapshot snapshot(String path) {
        return new DocumentSnapshot(new DocumentReference(this, path), documents.get(path));
    }

    Task<DocumentSnapshot> read(String path) {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        source.setResult(snapshot(path));
        return source.getTask();
    }

    /** Applies the writes as a whole, or none of them when one fails. */
    synchronized <T> Task<T> write(T result, Write... writes) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Map<String, Map<String, Object>> staged = new HashMap<>();
        for (Write write : writes) {
            Map<String, Object> old = staged.containsKey(write.path) ? staged.get(write.path) : documents.get(write.path);
            Map<String, Object> now = null;
            if (write.kind == Write.Kind.SET) {
                now = write.data;
            } else if (write.kind == Write.Kind.MERGE) {
                now = merge(old, write.data);
            } else if (write.kind == Write.Kind.UPDATE) {
                if (old == null) {
                    source.setException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + write.path));
                    return source.getTask();
                }
                // Puts the given keys at the top level only; Firestore's update reads a dotted key
                // such as "a.b" as a path into a nested map.
                now = new LinkedHashMap<>(old);
                now.putAll(write.data);
            }
            // Counts the path as one string plus 1, and adds no 16-byte name overhead. Firestore
            // counts each segment as a string and adds 16 for the name. For "users/abc" that is 10
            // here against 26 in Firestore, so this code accepts documents up to 16 bytes larger.
            if (now != null && storageSize(write.path) + storageSize(now) + 32 > MAX_DOCUMENT_SIZE) {
                source.setException(new FirebaseFirestoreException("INVALID_ARGUMENT: The document "
                        + write.path + " is larger than the limit of " + MAX_DOCUMENT_SIZE + " bytes"));
                return source.getTask();
            }
            staged.put(write.path, now);
        }
        for (Map.Entry<String, Map<String, Object>> entry : staged.entrySet()) {
            if (entry.getValue() == null) {
                documents.remove(entry.getKey());
            } else {
                documents.put(entry.getKey(), entry.getValue());
            }
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.refresh();
        }
        source.setResult(result);
        return source.getTask();
    }

    /** The bytes a value takes in a document: text as UTF-8 and one more, maps with their keys. */
    private static long storageSize(Object value) {
        if (value instanceof String) {
            return ((String) value).getBytes(StandardCharsets.UTF_8).length + 1;
        }
        long size = 0;
        if (value instanceof Map) {
            for (Map.Entry<?, ?> field : ((Map<?, ?>) value).entrySet()) {
                size += storageSize(field.getKey()) + storageSize(field.getValue());
            }
        } else if (value instanceof List) {
            for (Object element : (List<?>) value) {
                size += storageSize(element);
            }
        } else {
            size = value == null || value instanceof Boolean ? 1 : 8;
        }
        return size;
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Listener registration = new Listener(query, listener);
        listeners.add(registration);
        registration.refresh();
        return registration;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> old, Map<String, Object> data) {
        Map<String, Object> merged = old == null ? new LinkedHashMap<>() : new LinkedHashMap<>(old);
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object was = merged.get(entry.getKey());
            Object value = entry.getValue();
            merged.put(entry.getKey(), was instanceof Map && value instanceof Map
                    ? merge((Map<String, Object>) was, (Map<String, Object>) value) : value);
        }
        return merged;
    }

    /** Leading and trailing slashes are allowed; a collection path has an odd number of segments. */
    private static String checkPath(String path, int odd) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            // Skips empty segments, so "a//b" is accepted here; Firestore refuses a path that
            // contains //.
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        if (segments.isEmpty() || segments.size() % 2 != odd) {
            throw new IllegalArgumentException("Invalid " + (odd == 1 ? "collection" : "document") + " path: " + path);
        }
        return String.join("/", segments);
    }

    @SuppressWarnings("unchecked")
    private void load(String file) {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                documents.put(checkPath(entry.getKey(), 0), (Map<String, Object>) fromJson(entry.getValue()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the firestore.seed file " + file, e);
        }
    }

    /** JSON values as Firestore keeps them: whole numbers as Long, {"$date": ISO-8601} as a Timestamp. */
    private static Object fromJson(JsonElement json) {
        if (json.isJsonNull()) {
            return null;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(fromJson(element));
            }
            return list;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.size() == 1 && object.has("$date")) {
                return new Timestamp(Date.from(Instant.parse(object.get("$date").getAsString())));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        String number = primitive.getAsString();
        return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
    }

    private List<DocumentSnapshot> collectionDocuments(String path) {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.subMap(path + "/", path + "0").entrySet()) {
            if (entry.getKey().indexOf('/', path.length() + 1) < 0) {
                result.add(new DocumentSnapshot(new DocumentReference(this, entry.getKey()), entry.getValue()));
            }
        }
        return result;
    }

    /** A snapshot listener: the first snapshot, then one for each write that changes the result. */
    private final class Listener implements ListenerRegistration {

        private final Query query;
        private final EventListener<QuerySnapshot> listener;
        private List<DocumentSnapshot> last;
        private volatile boolean removed;

        Listener(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void refresh() {
            List<DocumentSnapshot> now = query.select(collectionDocuments(query.path));
            Map<String, DocumentSnapshot> before = new LinkedHashMap<>();
            if (last != null) {
                for (DocumentSnapshot document : last) {
                    before.put(document.getId(), document);
                }
            }
            List<DocumentChange> kept = new ArrayList<>();
            for (DocumentSnapshot document : now) {
                DocumentSnapshot was = before.remove(document.getId());
                if (was == null) {
                    kept.add(new DocumentChange(DocumentChange.Type.ADDED, document));
                } else if (!was.getData().equals(document.getData())) {
                    kept.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
                }
            }
            List<DocumentChange> changes = new ArrayList<>();
            for (DocumentSnapshot gone : before.values()) {
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, gone));
            }
            changes.addAll(kept);
            if (last == null || !changes.isEmpty()) {
                QuerySnapshot snapshot = new QuerySnapshot(now, changes);
                main.post(() -> {
                    if (!removed) {
                        listener.onEvent(snapshot, null);
                    }
                });
            }
            last = now;
        }

        @Override
        public void remove() {
            synchronized (FirebaseFirestore.this) {
                removed = true;
                listeners.remove(this);
            }
        }
    }
}
