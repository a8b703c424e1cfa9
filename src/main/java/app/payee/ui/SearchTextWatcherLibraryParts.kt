/*
 * The else branch of SearchTextWatcher.onTextChanged, moved here unchanged from SearchTextWatcher.kt.
 * It is the OTP view library's own text watcher (it reads OtpTextView's private members a and d);
 * no app caller creates a SearchTextWatcher for it (callers pass kinds 0-5 and 7-12), and the
 * OtpTextView stand-in has its own watcher. It can't compile against that stand-in, so this file is
 * kept out of the build (see README). Other kinds now do nothing in onTextChanged.
 */
package app.payee.ui

import android.text.Editable
import android.text.TextWatcher
import `in`.aabhasjindal.otptextview.OtpTextView

class SearchTextWatcherLibraryParts(val owner: Any, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            else -> {
                val otpTextView = owner as OtpTextView
                // A null s throws NullPointerException here, before the view is updated.
                otpTextView.setOTP(s!!)
                OtpTextView.a(otpTextView, s.length)
                otpTextView.otpListener?.let {
                    // The listener receives the text only when its length equals d exactly.
                    // Shorter or longer input triggers nothing.
                    if (s.length == otpTextView.d) it.onOTPComplete(s.toString())
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
