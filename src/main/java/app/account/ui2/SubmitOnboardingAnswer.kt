/*
 * Writes the user's onboarding answer to Firestore under Onboarding-Android/{email}/files, in a
 * document named after the question text. The fields are answer, appVersion, email and a server
 * timestamp. The suspend function starts the write and returns without waiting, and both listeners
 * are empty, so success and failure are not reported. SubmitOnboardingAnswer wraps the call as a
 * coroutine block for launch.
 */
package app.account.ui2

import com.google.firebase.Firebase
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun submitOnboardingAnswer(answer: String, email: String) {
    // serverTimestamp is filled in by Firestore when the write arrives, not from the device clock.
    val data = hashMapOf(
        "answer" to answer,
        "appVersion" to "1.17",
        "email" to email,
        "timestamp" to FieldValue.serverTimestamp(),
    )
    // email is used as a document id, so it must be non-empty and contain no slash.
    Firebase.firestore.collection("Onboarding-Android")
        .document(email)
        .collection("files")
        .document("What\u2019s your primary financial goal?")
        .set(data, SetOptions.merge())
        .addOnSuccessListener {
        }
        .addOnFailureListener {
        }
}

/** The coroutine block form the goal screen launches. */
fun SubmitOnboardingAnswer(answer: String, email: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { submitOnboardingAnswer(answer, email) }
