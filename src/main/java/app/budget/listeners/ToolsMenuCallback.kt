/*
 * Handles the tools screen's callbacks as one function object whose mode chooses the behaviour.
 * Mode 0 takes a Boolean and, when it is true, removes the first "Purchase" row from the
 * fragment's list and tells the recycler view. Mode 1 takes a row title and routes it: some titles
 * open an activity, several close the bottom sheet and then navigate, two open a web page, and
 * "Rate Us" creates a mode-2 instance. Any other mode takes an Activity and shows a fixed-width,
 * non-cancelable settings dialog whose views get click handlers tied to the same fragment.
 */
package app.budget.listeners

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.ClickListener
import app.controllers.SortController
import app.databinding.SettingsBinding2
import app.databinding.ToolsBinding
import app.dialogs.DialogDismissListener
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentTools
import com.pellemex.expensemanager.profile.ActivityProfile
import com.pellemex.expensemanager.settings.ui.ActivitySetting

/**
 * Implements Function1 so an instance can be passed wherever an (Any?) -> Unit callback is
 * expected; the argument's type depends on mode and is cast without a check, so the caller must
 * pass the matching type.
 */
class ToolsMenuCallback(
    val fragment: FragmentTools,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        val value: Any? = arg
        when (mode) {
            0 -> {
                // Removes the "Purchase" entry from the tools list once it no longer applies
                val result = value as Boolean?
                if ((result != null && result)) {
                    val items = fragment.accountsAdapter
                    // Linear search for the first row titled "Purchase": i counts the rows passed
                    // and becomes -1 when none matches. Example: titles [Profile, Purchase, Help]
                    // stop the loop with i = 1.
                    var i = 0
                    var found = false
                    val iterator = items.iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next().title != "Purchase")) {
                            ++i
                        } else {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        i = -1
                    }
                    if (!(i == -1)) {
                        // The adapter's list is changed before the notify call, so the recycler
                        // view sees exactly one item gone at position i instead of redrawing the
                        // whole list.
                        fragment.accountsAdapter.removeAt(i)
                        val bindingAndContext = fragment.requireBinding()
                        // requireBinding is cast to ToolsBinding to reach its recycler view; the
                        // notify call is skipped when no adapter is attached.
                        val layout = (bindingAndContext as ToolsBinding).recyclerView
                        val adapter = layout.adapter
                        if ((adapter != null)) {
                            adapter.notifyItemRangeRemoved(i, 1)
                        }
                    }
                }
            }

            1 -> {
                // Titles are matched exactly, including case and spaces; a title not listed here
                // does nothing, and a non-String argument fails at the cast.
                when (value as String) {
                    "Profile" -> {
                        val tools = fragment
                        tools.startActivity(
                            Intent(
                                tools.requireContext(), ActivityProfile::class.java
                            )
                        )
                    }

                    "Passcode" -> {
                        val tools = fragment
                        // Destinations reached through the nav controller dismiss the bottom sheet
                        // first; the activity launches, links, "Purchase" and "Rate Us" leave it
                        // as it is.
                        tools.dismissBottomSheet()
                        NavHostFragment.findNavController(tools)
                            .navigate(R.id.fragmentPasscode, null, null)
                    }

                    "Change Password" -> {
                        val tools = fragment
                        tools.dismissBottomSheet()
                        NavHostFragment.findNavController(tools)
                            .navigate(R.id.fragmentChangePassword, null, null)
                    }

                    "Purchase" -> {
                        val tools = fragment
                        tools.navigateToPremium()
                    }

                    "Setting" -> {
                        val tools = fragment
                        tools.startActivity(
                            Intent(
                                tools.requireContext(), ActivitySetting::class.java
                            )
                        )
                    }

                    "Help" -> {
                        val tools = fragment
                        // The view intent is started only when some app on the device can handle
                        // it; otherwise an error message is shown, so startActivity is never
                        // called with no handler.
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data =
                            Uri.parse("https://help.example/home")
                        if (intent.resolveActivity(
                                tools.requireActivity().packageManager
                            ) != null
                        ) {
                            tools.startActivity(intent)
                        } else {
                            tools.showErrorOnce("No app found to open the link.")
                        }
                    }

                    "Rate Us" -> {
                        // The stored isAppRated flag defaults to true when absent, so the rating
                        // dialog opens unless the flag has been saved as false; in that case the
                        // latest-version message is shown instead.
                        if (fragment.preferenceStore.preferences.getBoolean(
                                "isAppRated", true
                            )
                        ) {
                            val tools = fragment
                            // A new instance in mode 2 builds the dialog and receives the hosting
                            // activity as its argument.
                            val callback = ToolsMenuCallback(tools, 2)
                            // Only shows the dialog while the hosting activity is still usable
                            val activity = tools.activity
                            if (activity != null && tools.isAdded && !tools.isDetached) {
                                // Any exception raised while the dialog is built is caught and
                                // printed, so it does not propagate out of this click.
                                try {
                                    if (!activity.isFinishing && !activity.isDestroyed) {
                                        callback.invoke(activity)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            val tools = fragment
                            tools.showErrorOnce(
                                tools.getString(
                                    R.string.latest_version_error_toast
                                )!!
                            )
                        }
                    }

                    "Contact Us" -> {
                        val tools = fragment
                        tools.dismissBottomSheet()
                        NavHostFragment.findNavController(tools)
                            .navigate(R.id.fragmentContactUs, null, null)
                    }

                    "Features" -> {
                        val tools = fragment
                        // Same resolve-then-start check as the help link, with a different page.
                        val intent_1 = Intent("android.intent.action.VIEW")
                        intent_1.data =
                            Uri.parse("https://feedback.example/")
                        if (intent_1.resolveActivity(
                                tools.requireActivity().packageManager
                            ) != null
                        ) {
                            tools.startActivity(intent_1)
                        } else {
                            tools.showErrorOnce("No app found to open the link.")
                        }
                    }

                    "Categories" -> {
                        val tools = fragment
                        tools.dismissBottomSheet()
                        NavHostFragment.findNavController(tools)
                            .navigate(R.id.fragmentCategory, null, null)
                    }

                    "Records" -> {
                        val tools = fragment
                        tools.dismissBottomSheet()
                        NavHostFragment.findNavController(tools)
                            .navigate(R.id.fragmentRecords, null, null)
                    }

                    "Reset Data" -> {
                        val tools = fragment
                        tools.dismissBottomSheet()
                        NavHostFragment.findNavController(tools)
                            .navigate(R.id.fragmentResetAlert, null, null)
                    }

                    "Widget" -> {
                        val tools = fragment
                        tools.dismissBottomSheet()
                        NavHostFragment.findNavController(tools)
                            .navigate(R.id.fragmentWidget, null, null)
                    }

                    "Group Sharing" -> {
                        val tools = fragment
                        tools.dismissBottomSheet()
                        NavHostFragment.findNavController(tools)
                            .navigate(R.id.fragmentQuaviRia, null, null)
                    }

                }
            }

            else -> {
                // Reached for mode 2 or any mode other than 0 and 1; the argument must be an
                // Activity, which becomes the dialog's owner.
                val activity = value as Activity
                val diff = fragment
                // The layout is inflated with the fragment's inflater, while the dialog itself is
                // created on the activity with the rounded-corner style.
                val settingsBinding2 = SettingsBinding2.inflate(
                    fragment.layoutInflater
                )
                val invoke = Dialog(activity, R.style.RoundedCornerDialog)
                invoke.setContentView(settingsBinding2.root as ConstraintLayout)
                // Back presses and outside touches cannot close the dialog; the last three click
                // handlers below are the ones given the dialog object.
                invoke.setCancelable(false)
                invoke.setCanceledOnTouchOutside(false)
                val displayMetrics = activity.resources.displayMetrics
                // 20dp margin on each side of the dialog
                val margin =
                    (20f * displayMetrics.density).toInt()
                val window = invoke.window
                if ((window != null)) {
                    // Width is the screen width minus both margins, and height -2 is WRAP_CONTENT.
                    // Example: a 1080 px screen at density 2.75 gives a 55 px margin and a 970 px
                    // width. Nothing is resized if the dialog has no window.
                    window.setLayout(
                        displayMetrics.widthPixels - (
                                margin * 2
                                ), -2
                    )
                }
                // The dialog is shown before the handlers are attached; they only act on later
                // taps, so the order makes no difference to the user.
                invoke.show()
                // Five views share SortController with indexes 0 to 4, each bound to the fragment
                // and this dialog's binding, so one controller class serves all five rows.
                settingsBinding2.subtitleLabel.setOnClickListener(
                    SortController(
                        diff, settingsBinding2, 0
                    )
                )
                settingsBinding2.bodyLabel.setOnClickListener(
                    SortController(
                        diff, settingsBinding2, 1
                    )
                )
                settingsBinding2.actionLabel.setOnClickListener(
                    SortController(
                        diff, settingsBinding2, 2
                    )
                )
                settingsBinding2.settingsRef.setOnClickListener(
                    SortController(
                        diff, settingsBinding2, 3
                    )
                )
                settingsBinding2.completionRef.setOnClickListener(
                    SortController(
                        diff, settingsBinding2, 4
                    )
                )
                settingsBinding2.titleLabel.setOnClickListener(
                    ClickListener(
                        18, diff, invoke
                    )
                )
                settingsBinding2.seekBar.setOnClickListener(
                    DialogDismissListener(
                        invoke, 8
                    )
                )
                settingsBinding2.seekBarSecondary.setOnClickListener(
                    DialogDismissListener(
                        invoke, 9
                    )
                )
            }
        }
    }
}
