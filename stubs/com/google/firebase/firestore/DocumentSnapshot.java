// Stand-in for Cloud Firestore's DocumentSnapshot: one document as it was when read; a missing
// document gives a snapshot that does not exist.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public Long getLong(String field) {
        Object value = data == null ? null : data.get(field);
        // Like contains, this takes only a top-level field name; Firestore reads a dotted name
        // such as "a.b" as a path into nested maps.
        return value == null ? null : ((Number) value).longValue();
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : BeanMapper.toObject(data, valueType);
    }

    Map<String, Object> getData() {
        return data;
    }
}
