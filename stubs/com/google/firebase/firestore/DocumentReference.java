// Stand-in for Cloud Firestore's DocumentReference: the path of one document, and the writes and
// reads on it. Writes apply at once; their tasks and the listeners they wake report on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> set(Object data) {
        return firestore.write(null, new Write(Write.Kind.SET, path, BeanMapper.toMap(data)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        // Ignores options and merges every field, even for SetOptions.mergeFields; in Firestore,
        // mergeFields limits the write to the named fields.
        return firestore.write(null, new Write(Write.Kind.MERGE, path, BeanMapper.toMap(data)));
    }

    public Task<Void> delete() {
        return firestore.write(null, new Write(Write.Kind.DELETE, path, null));
    }

    public Task<DocumentSnapshot> get() {
        return firestore.read(path);
    }
}
