// Stand-in for Cloud Firestore's SetOptions (firebase-firestore is not served here). The app only
// merges, so merge() is the only option there is (see DocumentReference.set).
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
