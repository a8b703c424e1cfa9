// Stand-in for Cloud Firestore's DocumentReference (firebase-firestore is not served here). set()
// writes into the in-memory store of the FirebaseFirestore stand-in at once and returns a completed
// Task (play-services-tasks), so the listeners the caller adds run on the main thread as usual;
// get() reads a document back.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** SetOptions.merge() is the only option: the given fields replace their old values, the others stay. */
    public Task<Void> set(Object data, SetOptions options) {
        synchronized (firestore.documents) {
            Map<String, Object> document = firestore.documents.get(path);
            if (document == null) {
                document = new LinkedHashMap<>();
                firestore.documents.put(path, document);
            }
            for (Map.Entry<?, ?> field : ((Map<?, ?>) data).entrySet()) {
                Object value = field.getValue();
                // The server fills in its own time for a serverTimestamp() sentinel.
                document.put((String) field.getKey(), value instanceof FieldValue ? Timestamp.now() : value);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore.documents) {
            Map<String, Object> document = firestore.documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(document == null ? null : new LinkedHashMap<>(document)));
        }
    }
}
