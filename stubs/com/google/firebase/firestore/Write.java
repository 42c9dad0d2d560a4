// Part of the Cloud Firestore stand-in: one write of a batch that FirebaseFirestore applies as a whole.
package com.google.firebase.firestore;

import java.util.Map;

final class Write {

    enum Kind {
        SET, MERGE, UPDATE, DELETE
    }

    final Kind kind;
    final String path;
    final Map<String, Object> data;

    Write(Kind kind, String path, Map<String, Object> data) {
        this.kind = kind;
        this.path = path;
        this.data = data;
    }
}
