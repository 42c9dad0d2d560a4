// Stand-in for Cloud Firestore's CollectionReference: a collection's path, its documents and add()
// with an automatic id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;

public class CollectionReference extends Query {

    private static final String ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String id) {
        return firestore.document(path + "/" + id);
    }

    public Task<DocumentReference> add(Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        DocumentReference reference = document(id.toString());
        // The write applies at once here, so the task is already complete; Firestore's add() task
        // completes only when the server confirms the write.
        return firestore.write(reference, new Write(Write.Kind.SET, reference.path, BeanMapper.toMap(data)));
    }
}
