// Stand-in for Cloud Firestore's FirebaseFirestore (com.google.firebase:firebase-firestore, which no
// registry here serves). The database is an outside service: this one keeps the documents written in
// memory for the life of the process, keyed by their path, so that they can be read back.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document path ("Feedback-Android/Documents...") -> its fields. */
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
