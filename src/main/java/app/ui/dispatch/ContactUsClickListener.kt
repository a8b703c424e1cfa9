/*
 * Handles taps on the contact-us screen. Each social-profile kind first tries an ACTION_VIEW
 * intent pinned to that network's app package. If no such app is installed, it catches
 * ActivityNotFoundException and opens the web address without a package instead. The feedback kind
 * reads the title and description fields and flags the first empty one with a red hint and a
 * shake. Otherwise it writes the form to Firestore and leaves completion to RefreshListener
 * callbacks. The fields come from activity.binding, which must be non-null when a tap arrives.
 */
package app.ui.dispatch

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.kotlin.Utils
import app.observers.ObserverDispatcher
import app.settings.handlers.RefreshListener
import com.google.firebase.firestore.FirebaseFirestore
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.ui.ActivityContactUs
import androidx.core.content.ContextCompat
import com.google.firebase.firestore.SetOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Kind 0 runs activity.backCallback.handleOnBackPressed(), kinds 1 to 4 open a social profile, and any other kind validates and
 * submits the feedback form.
 */
class ContactUsClickListener(private val activity: ActivityContactUs,private val kind:Int) : View.OnClickListener {
    override  fun onClick(it: View?) {
        when(kind){
                    0->{
                        activity.backCallback.handleOnBackPressed()
                    }
                    1->{
                        val instaIntent = Intent(Intent.ACTION_VIEW)
                        instaIntent.data= Uri.parse("https://www.instagram.com/sample.profile/");
                        // Setting the package limits resolution to that one app, so startActivity
                        // throws ActivityNotFoundException when it is not installed.
                        instaIntent.`package`="com.instagram.android"

                        try {
                            activity.startActivity(instaIntent)
                        }
                        catch (e: ActivityNotFoundException){
                            e.printStackTrace()
                            // The fallback intent has no package, so any app that handles the web
                            // address, usually a browser, can open it.
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sample.profile/")))
                        }
                    }
                    2->{
                        val facebookIntent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"))
                        facebookIntent.`package`="com.facebook.katana"
                        try {
                            activity.startActivity(facebookIntent)
                        }
                        catch (e: ActivityNotFoundException){
                            e.printStackTrace()
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=100000000000000")))
                        }
                    }
                    3->{
                        // Same pattern as the other profiles: the app first, the web address if it
                        // is missing.
                        val youtubeIntent = Intent(Intent.ACTION_VIEW)
                        youtubeIntent.data= Uri.parse("https://youtube.com/@sampleprofile")
                        youtubeIntent.`package`="com.google.android.youtube"
                        try {
                            activity.startActivity(youtubeIntent)
                        }
                        catch (e:ActivityNotFoundException){
                            e.printStackTrace()
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/@sampleprofile")))
                        }
                    }
                    4->{
                        // Same pattern again: the app first, the web address if it is missing.
                        val twitterIntent = Intent(Intent.ACTION_VIEW)
                        twitterIntent.data= Uri.parse("https://x.com/sample_profile");
                        twitterIntent.`package`="com.twitter.android"

                        try {
                            activity.startActivity(twitterIntent)
                        }
                        catch (e: ActivityNotFoundException){
                            e.printStackTrace()
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/sample_profile")))
                        }
                    }
                    else->{
                        // Read before validation, but sent only when both fields are filled.
                        val email=activity.getPrefs().getUserEmailAddress()
                        val title=activity.binding!!.edtFeedbackTitle.text.toString()
                        val description=activity.binding!!.edtFeedbackDescription.text.toString()
                        var animator: ObjectAnimator?=null
                        val color = ContextCompat.getColor(
                            activity,
                            R.color.colorWrong
                        )
                        // The title is checked first. When it is empty the description is not
                        // examined, so each tap flags at most one field.
                        if(title.isEmpty()){
                            // The field's hint is swapped for R.string.empty shown in colorWrong.
                            activity.binding!!.edtFeedbackTitle.hint=activity.getString(R.string.empty)
                            activity.binding!!.edtFeedbackTitle.setHintTextColor(color)
                            // These translationX keyframes shake the field with shrinking swings
                            // of 25, 15 and then 6 pixels each way, and end at 0 so the view
                            // returns to its place.
                            animator = ObjectAnimator.ofFloat(
                                activity.binding!!.edtFeedbackTitle,
                                "translationX",
                                0f,
                                25f,
                                -25f,
                                25f,
                                -25f,
                                15f,
                                -15f,
                                6f,
                                -6f,
                                0f
                            )
                        }
                        else{
                            if(description.isEmpty()){
                                activity.binding!!.edtFeedbackDescription.hint=activity.getString(R.string.empty)
                                activity.binding!!.edtFeedbackDescription.setHintTextColor(color)
                                animator = ObjectAnimator.ofFloat(
                                    activity.binding!!.edtFeedbackDescription,
                                    "translationX",
                                    0f,
                                    25f,
                                    -25f,
                                    25f,
                                    -25f,
                                    15f,
                                    -15f,
                                    6f,
                                    -6f,
                                    0f
                                )
                            }
                            else{


                                // Shows the loading dialog before the asynchronous write starts.
                                activity.showDialog()
                                // Prepare the data to be added to the collection
                                val updatedData = hashMapOf(
                                    "title" to title,
                                    "description" to description,
                                    "appVersion" to "1.17",
                                    "email" to email
                                )

                                // Get a reference to the Firestore instance
                                val firestore = FirebaseFirestore.getInstance()

                                // Generate a custom document ID

                                val simpleDateFormat =
                                    SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault())
                                // The document id is the prefix plus the current local time to the
                                // second, in 12-hour form with an AM/PM marker and the device
                                // locale.
                                val currentTime = simpleDateFormat.format(Date())


                                val customDocumentId = "Documents${currentTime}"

                                // set with SetOptions.merge writes these fields into the document,
                                // creating it if it is absent and keeping any other fields of an
                                // existing document with the same id. Success goes to a
                                // RefreshListener wrapping ObserverDispatcher, and failure to a
                                // RefreshListener on the activity. Both run later, when the write
                                // completes.
                                firestore.collection("Feedback-Android").document(customDocumentId).set(updatedData, SetOptions.merge()).addOnSuccessListener(
                                        RefreshListener(
                                            ObserverDispatcher(
                                                activity,
                                                19
                                            ), 8
                                        )
                                    )
                                    .addOnFailureListener( RefreshListener(activity,9))

                                // Runs right after the write is issued, not after it finishes. The
                                // early return skips the shake below.
                                activity.binding!!.edtFeedbackDescription.clearFocus()
                                return

                            }
                        }

                        // Reached only from the two validation failures, so animator is always
                        // non-null here; it is passed along with the value 1000.
                        Utils.startAnimation(animator,  1000, "setDuration(...)")

                    }
        }

    }
}
