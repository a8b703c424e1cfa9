// Stand-in for Cloud Firestore's FieldValue (firebase-firestore is not served here):
// serverTimestamp() is a sentinel that the DocumentReference stand-in replaces with the current time
// when it writes the document.
package com.google.firebase.firestore;

public final class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
