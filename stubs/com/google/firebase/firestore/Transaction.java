// Stand-in for Cloud Firestore's Transaction: reads see the database as it is, writes are held and
// applied together when the function returns; an update of a missing document fails the whole
// transaction and nothing is written.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * A read after a write in the same transaction is allowed here. Firestore requires every read
     * to come before the first write and fails the transaction otherwise.
     */
    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return firestore.snapshot(documentRef.path);
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.add(new Write(Write.Kind.SET, documentRef.path, BeanMapper.toMap(data)));
        return this;
    }

    public Transaction set(DocumentReference documentRef, Object data, SetOptions options) {
        writes.add(new Write(Write.Kind.MERGE, documentRef.path, BeanMapper.toMap(data)));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value) {
        writes.add(new Write(Write.Kind.UPDATE, documentRef.path,
                BeanMapper.toMap(Collections.singletonMap(field, value))));
        return this;
    }
}
