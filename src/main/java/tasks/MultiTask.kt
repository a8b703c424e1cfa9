package tasks

import app.adapters.BudgetItemAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import budget.ui.BudgetFormFragment
import callbacks.ClientCallback
import client.ClientTask
import com.bumptech.glide.c_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.pellemex.expensemanager.settings.fragment.ConfigureAccountFragment
import com.pellemex.expensemanager.settings.fragment.FragmentCreateLabels
import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor
import com.pellemex.expensemanager.settings.fragment.FragmentSettingDashboard
import com.pellemex.expensemanager.settings.fragment.FragmentToolsWidget
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import app.databinding.AccountFilterBinding
import app.databinding.AccountFilterDialogBinding
import app.databinding.BannerBinding
import app.databinding.BudgetDetailBinding
import databinding.ConfigureAccountBinding
import databinding.EditIconColorBinding
import app.util3.SettingsDefaults
import app.budget.ui2.BudgetDetailFragment
import app.budget.dialog.BudgetDialogFragment
import files.FontFiles
import app.flow.CallbackAdapter
import fonts.FontLoader
import fragment.ContactUsLauncher
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.InsetsControllerApi35
import insets.InsetsControllerLegacy
import keyboard.KeyboardController
import request.RequestClient
import storage.ItemBudgetCategoryBinding
import support.IntentWork
import support.SimpleItemBinding
import tracing.TraceHelper
import typeface.TypefaceHelper
import java.util.ArrayDeque

/**
 * Runs one of several unrelated jobs chosen by kind (0 to 14); any other kind is treated as a
 * CarouselLayoutManager. The payload must be the type that kind casts to, or run() throws
 * ClassCastException.
 */
class MultiTask(val payload: Any, val kind: Int) : Runnable {

    // Stores the queue as one string, each entry followed by the separator
    private fun saveJoinedStrings() {
        // Holds the queue's lock so the snapshot cannot change while it is joined. With entries
        // "a" and "b" and separator ",", the stored value is "a,b,".
        val b1 = payload as ItemBudgetCategoryBinding
        synchronized(b1.queue) {
            val editor = (b1.prefs as SharedPreferences).edit()
            val key = b1.key as String
            val builder = StringBuilder()
            for (s in b1.queue as ArrayDeque<String>) {
                builder.append(s)
                builder.append(b1.separator as String)
            }
            // commit() writes synchronously and runs while the queue lock is still held.
            editor.putString(key, builder.toString()).commit()
        }
    }

    override fun run() {
        when (kind) {
            0 -> (payload as ActionRunner).flush()
            1 -> {
                val b1 = payload as BudgetFormFragment
                (b1.binding as AccountFilterBinding).searchInput.requestFocus()
                // Throws if the fragment has no activity or window. The flag reset below is then
                // skipped.
                val window = b1.activity?.window!!
                val keyboard = KeyboardController((b1.binding as AccountFilterBinding).searchInput)
                val sdk = Build.VERSION.SDK_INT
                // Show the keyboard through the insets controller matching the SDK level
                val controller = if (sdk >= 35) InsetsControllerApi35(window, keyboard)
                else if (sdk >= 30) InsetsControllerApi30(window, keyboard)
                else if (sdk >= 26) InsetsControllerApi26(window, keyboard)
                else InsetsControllerLegacy(window, keyboard)
                controller.showKeyboard()
                // Cleared only after the keyboard request, so a failure above leaves it set.
                b1.shouldFocus = false
            }

            2 -> {
                val b1 = payload as ConfigureAccountFragment
                (b1.requireBinding() as ConfigureAccountBinding).searchInput.requestFocus()
                val window = b1.activity?.window!!
                val keyboard = KeyboardController((b1.requireBinding() as ConfigureAccountBinding).searchInput)
                val sdk = Build.VERSION.SDK_INT
                // Show the keyboard through the insets controller matching the SDK level
                val controller = if (sdk >= 35) InsetsControllerApi35(window, keyboard)
                else if (sdk >= 30) InsetsControllerApi30(window, keyboard)
                else if (sdk >= 26) InsetsControllerApi26(window, keyboard)
                else InsetsControllerLegacy(window, keyboard)
                controller.showKeyboard()
                b1.scrollPending = false
            }

            3 -> {
                val b1 = payload as FragmentCreateLabels
                // Stays -1 when no color item matches labelName, and the selection is then left
                // unchanged.
                var index = -1
                for ((position, colorItem) in SettingsDefaults.colorItems.withIndex()) {
                    if (colorItem.colorHex == b1.labelName) {
                        index = position
                        break
                    }
                }
                if (index >= 0) {
                    b1.labelAdapter?.selectedPosition = index
                    b1.labelAdapter?.notifySelection(index)
                }
            }

            4 -> {
                val b1 = payload as FragmentEditIconColor
                val adapter1 = BudgetItemAdapter()
                b1.iconAdapter = adapter1
                val binding2 = b1.requireBinding() as EditIconColorBinding
                // The list gets its adapter before the icons are appended, so it shows them once
                // appendData runs.
                binding2.iconList.adapter = b1.iconAdapter

                b1.iconAdapter?.appendData(SettingsDefaults.iconItems)
                b1.iconAdapter?.setItemCallback(CallbackAdapter(b1, 5))
            }

            5 -> {
                val b1 = payload as FragmentSettingDashboard
                // Sends the same action as kind 6.
                b1.requireActivity().sendBroadcast(
                    Intent(
                        "UPDATE_DASHBOARD_VIEWS"
                    )
                )
            }

            6 -> {
                val b1 = payload as FragmentToolsWidget
                b1.requireActivity().sendBroadcast(
                    Intent(
                        "UPDATE_DASHBOARD_VIEWS"
                    )
                )
            }

            7 -> {
                val b1 = payload as FontLoader
                synchronized(b1.lock) {
                    // No callback means no one would receive the result, so nothing is fetched.
                    if (b1.callback == null) return
                }
                // Loads the font, maps its file and builds the metadata; the callback gets the result or the failure
                try {
                    val fontInfo = b1.fetch()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(b1.lock) {
                        }
                    }

                    // Any non-zero result, including 2, is thrown and reported through onFailed
                    // below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }

                    val simpleItemBinding = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        TraceHelper.beginSection("TypefaceCompat.createFromFontInfo")
                        val font = try {
                            TypefaceHelper.impl.createFromFontInfo(b1.context, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }

                        val mappedByteBuffer = FontFiles.mmap(b1.context, fontInfo.uri)
                        // A file that cannot be mapped and a typeface that cannot be built both
                        // fail with this message.
                        if (mappedByteBuffer == null || font == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            SimpleItemBinding(font, c_2.q(mappedByteBuffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(b1.lock) {
                        // onLoaded runs inside the try, so an exception it throws ends up in
                        // onFailed.
                        b1.callback?.onLoaded(simpleItemBinding)
                    }
                    b1.finish()
                    // The return keeps the catch block, and its second finish() call, from running
                    // after a success.
                    return
                } catch (e: Throwable) {
                    synchronized(b1.lock) {
                        b1.callback?.onFailed(e)
                    }
                    b1.finish()
                }
            }

            8 -> {
                val b1 = payload as BudgetDialogFragment
                (b1.binding as AccountFilterDialogBinding).searchInput.requestFocus()
                val window = b1.activity?.window!!
                val keyboard = KeyboardController((b1.binding as AccountFilterDialogBinding).searchInput)
                val sdk = Build.VERSION.SDK_INT
                // Show the keyboard through the insets controller matching the SDK level
                val controller = if (sdk >= 35) InsetsControllerApi35(window, keyboard)
                else if (sdk >= 30) InsetsControllerApi30(window, keyboard)
                else if (sdk >= 26) InsetsControllerApi26(window, keyboard)
                else InsetsControllerLegacy(window, keyboard)
                controller.showKeyboard()
                // Cleared only after the keyboard request, as in kinds 1 and 2.
                b1.scrollOnStart = false
            }

            9 -> {
                val b1 = payload as BudgetDetailFragment
                (b1.requireBinding() as BudgetDetailBinding).swipeRefresh.isRefreshing = false
            }

            10 -> saveJoinedStrings()
            11 -> {
                val b1 = payload as IntentWork
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + b1.intent.action + " finishing."
                )
                // Completes the task with null, so anything waiting on it can go on.
                b1.taskSource.trySetResult(null)
            }

            12 -> {
                val b1 = payload as ActivityPremium
                // A finishing activity's banner is left untouched.
                if (!b1.isFinishing) {
                    val binding2 = b1.binding as BannerBinding
                    binding2.captionText.visibility = View.VISIBLE
                }
            }

            13 -> {
                val b1 = payload as ContactUsLauncher
                val owner = b1.owner
                val savedState = b1.savedState
                owner.savedStateRegistry.performRestore(savedState)
                // Cleared so the same saved state is not restored a second time.
                b1.savedState = null
            }

            14 -> {
                val b1 = payload as ClientTask
                val callback = ClientCallback(b1, 22)
                (b1.client as RequestClient).register(callback)
            }
            else -> (payload as CarouselLayoutManager).r0()
        }
    }
}
