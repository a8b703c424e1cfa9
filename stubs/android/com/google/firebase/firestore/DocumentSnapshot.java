// Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore is not served here): a copy of a
// document read back from the in-memory store of the FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** Null when no document was written at this path. */
    public Map<String, Object> getData() {
        return data;
    }
}
