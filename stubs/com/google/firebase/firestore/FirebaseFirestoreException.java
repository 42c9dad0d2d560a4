// Stand-in for Cloud Firestore's FirebaseFirestoreException: why a read, write or transaction failed.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    /**
     * No error code here, unlike Firestore's getCode().
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
