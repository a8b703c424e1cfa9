// Stand-in for Cloud Firestore's ListenerRegistration (firebase-firestore is not served here). The
// app names it only as the element type of a list, so it has no members.
package com.google.firebase.firestore;

public interface ListenerRegistration {
}
