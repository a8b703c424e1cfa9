// Library parts of MultiTask, moved here unchanged from MultiTask.kt.
// These kinds are R8-merged library lambdas that no app caller reaches (app callers pass 1, 2, 3, 4,
// 5, 6 and 9). They use libraries' private or internal members, and their classes exist nowhere in
// the project: 0: ActionRunner (a library task; exists nowhere); 7: EmojiCompat's private
// FontRequestMetadataLoader with TypefaceCompat's private impl; 10 (saveJoinedStrings): FCM's
// SharedPreferencesQueue; 11: FCM's package-private WithinAppServiceConnection.BindRequest;
// 13: SavedStateRegistry's internal performRestore; 14: an obfuscated Play services client;
// else: CarouselLayoutManager's obfuscated private member. They can't compile against the served
// libraries, so this file is kept out of the build (listed in the README).
package tasks

import android.content.SharedPreferences
import android.os.Trace
import android.util.Log
import callbacks.ClientCallback
import client.ClientTask
import com.bumptech.glide.c_2
import com.google.android.material.carousel.CarouselLayoutManager
import files.FontFiles
import fonts.FontLoader
import fragment.ContactUsLauncher
import request.RequestClient
import storage.ItemBudgetCategoryBinding
import support.IntentWork
import support.SimpleItemBinding
import tracing.TraceHelper
import typeface.TypefaceHelper
import java.util.ArrayDeque

class MultiTaskLibraryParts(val payload: Any, val kind: Int) : Runnable {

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
