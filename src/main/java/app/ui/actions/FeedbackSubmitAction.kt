/*
 * Checks a two-field contact form and, when both fields are filled, writes the feedback as a
 * Firestore document. The constructor stores title, fragment, description and email as loosely
 * typed values, and invoke casts each one back as it runs, so a value of the wrong type fails only
 * at that point.
 */
package app.ui.actions

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.callbacks.ActionDispatcher
import androidx.navigation.NavBackStackEntry
import app.databinding.EditFormBinding
import app.kotlin.Utils
import app.settings.handlers.RefreshListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentContactUs
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Kind 0 marks the flag and adds the visited entry; any other kind validates
 * the contact form and sends the feedback to Firestore.
 */
class FeedbackSubmitAction(val payload: Serializable, val owner: Any?, val detail: Any?, val extra: Any?, val kind: Int) :
    Function1<Any?, Unit> {
    /**
     * p1 must be a NavBackStackEntry for kind 0 and an Activity for any other kind; the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        // The only branch is else, so every kind value runs the same validation and send.
        when(kind){
            else -> {
                // p1 must be an Activity; it supplies the error colour here and is handed to the
                // success listener below.
                val activity = p1 as Activity
                val errorColor = ContextCompat.getColor(activity, R.color.color_red2)
                // Title is checked before description and only the first empty field is flagged,
                // so a form with both empty marks just the title.
                if ((payload as String).isEmpty()) {
                    val textInput = ((owner as FragmentContactUs).requireBinding() as EditFormBinding).edtFeedbackTitle
                    textInput.hint = owner.getString(R.string.field_required)
                    textInput.setHintTextColor(errorColor)
                    // The keyframes swing left and right by 25, then 15, then 6 and end at 0, so
                    // the field shakes and settles back where it was.
                    Utils.startAnimation(
                        ObjectAnimator.ofFloat(
                            textInput,
                            "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        ), 1000L, "setDuration(...)")
                } else if ((detail as String).isEmpty()) {
                    val textInput = ((owner as FragmentContactUs).requireBinding() as EditFormBinding).edtFeedbackDescription
                    textInput.hint = owner.getString(R.string.field_required)
                    textInput.setHintTextColor(errorColor)
                    Utils.startAnimation(
                        ObjectAnimator.ofFloat(
                            textInput,
                            "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        ), 1000L, "setDuration(...)")
                } else {
                    // Reached only when both fields are non-empty; the email is cast to String
                    // without any emptiness check.
                    owner as FragmentContactUs
                    owner.showDialog()
                    val body = hashMapOf(
                        Pair("title", payload),
                        Pair("description", detail),
                        Pair("appVersion", "1.17"),
                        Pair("email", extra as String)
                    )
                    // The pattern uses a 12-hour clock with an AM/PM marker, and that marker
                    // follows the device locale.
                    val currentDate = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault()).format(Date())

                    val reference = FirebaseFirestore.getInstance().collection("Feedback-Android")
                        .document(Utils.concat2("Documents", currentDate))
                    // SetOptions.merge() writes these four fields into any existing document with
                    // the same id instead of replacing that document; success and failure each go
                    // to a RefreshListener, with codes 1 and 2.
                    reference.set(body, SetOptions.merge())
                        .addOnSuccessListener(RefreshListener(ActionDispatcher(21, owner, activity), 1))
                        .addOnFailureListener(RefreshListener(owner, 2))
                    (owner.requireBinding() as EditFormBinding).edtFeedbackDescription.clearFocus()
                }
            }
        }
    }

}
