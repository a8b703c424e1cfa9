/*
 * Handles clicks on the contact screen by actionIndex: 0 goes back, 1 to 4 open social profiles,
 * and any other index submits feedback. Profile links go through launchUrlWithFallback, which
 * first tries a view intent pinned to one app and otherwise opens a plain one.
 */
package app.settings.handlers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.actions.FeedbackSubmitAction
import com.pellemex.expensemanager.settings.fragment.FragmentContactUs

class ContactUsClickListener(
    val contactFragment: FragmentContactUs,
    val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        fun launchUrlWithFallback(uri: String, fallback: String) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(uri)
                setPackage(
                    when {
                        uri.contains("instagram") -> "com.instagram.android"
                        uri.contains("fb://") -> "com.facebook.katana"
                        uri.contains("youtube") -> "com.google.android.youtube"
                        uri.contains("x.com") -> "com.twitter.android"
                        else -> null
                    }
                )
            }
            try {
                contactFragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                contactFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallback)))
            }
        }

        when (actionIndex) {
            0 -> contactFragment.backPressedCallback.handleOnBackPressed() // back
            1 -> launchUrlWithFallback(
                "https://www.instagram.com/example.app/",
                "https://www.instagram.com/example.app/"
            )

            2 -> launchUrlWithFallback(
                "fb://profile/100000000000000",
                "https://www.facebook.com/profile.php?id=100000000000000"
            )

            3 -> launchUrlWithFallback(
                "https://youtube.com/@exampleapp",
                "https://youtube.com/@exampleapp"
            )

            4 -> launchUrlWithFallback(
                "https://x.com/example_app",
                "https://x.com/example_app"
            )

            else -> {
                val datacode = contactFragment.preferenceStore.getUserEmailAddress()
                // Both inputs are read as strings through templates, so an empty field gives an
                // empty string, never null.
                val feedback = """${contactFragment.binding.emailInput.text}"""
                val name = """${contactFragment.binding.nameInput.text}"""
                val action = FeedbackSubmitAction(feedback, contactFragment, name, datacode, 1)
                // only run while the fragment is still attached to a live activity
                val activity: Activity? = contactFragment.activity
                if (activity != null && contactFragment.isAdded && !contactFragment.isRemoving) {
                    try {
                        // A finishing or destroyed activity skips the action; exceptions from it
                        // are printed and not rethrown.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            action.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
