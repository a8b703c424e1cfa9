// Stand-in for the Kotlin extension `Firebase.firestore` of Cloud Firestore (firebase-firestore is not
// served here): the same in-memory FirebaseFirestore stand-in that getInstance() returns.
package com.google.firebase.firestore

import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
