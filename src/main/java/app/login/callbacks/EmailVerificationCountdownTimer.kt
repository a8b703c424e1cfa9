/*
 * Runs a two-minute countdown that ticks once a second and writes the remaining time into a resend
 * button. `kind` 0 casts `target` to the email-verification activity and uses its
 * `EmailVerificationBinding`. Any other `kind` casts `target` to `OtpVerifyFragment` and uses its
 * `ResendCodeBinding`, so a wrong pairing fails with a `ClassCastException` on the first tick.
 * While ticking, the button stays disabled and shows "resend in m:ss". `onFinish` enables it again
 * and shows the plain resend text. Both texts are split into two colour spans at fixed offsets.
 */
package app.login.callbacks

import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.databinding.EmailVerificationBinding
import app.databinding.ResendCodeBinding
import app.login.ui.OtpVerifyFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.ui.ActivityEmailVerification

// Two-minute resend countdown ticking every second; kind 0 drives the activity, any other kind the fragment
class EmailVerificationCountdownTimer(private val target: Any, private val kind: Int)
    : CountDownTimer(120000L, 1000L) {
    /**
     * Each tick sets `isEnabled` to false again, so the button stays disabled even if something
     * else enabled it during the countdown.
     */
    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                val activity = target as ActivityEmailVerification
                val binding = activity.binding as EmailVerificationBinding
                binding.resendButton.isEnabled = false
                // Builds m:ss from the remaining milliseconds. For example, 65000 gives
                // 65000/60000 = 1 and 65000/1000 % 60 = 5; since 5 < 10 a "0" is added, giving
                // "1:05".
                var timeText = (millisUntilFinished / 60000).toString() + ":"
                timeText += if (millisUntilFinished / 1000 % 60 < 10) "0" else ""
                timeText += (millisUntilFinished / 1000 % 60).toString()
                val text = activity.getString(R.string.resend_code_in) + " " + timeText
                val spannableString = SpannableString(text)
                // The span offsets are fixed at 0–21 and 22–end, so the localized prefix must be
                // at least 22 characters long, or `setSpan` throws for a range past the text's
                // end.
                spannableString.setSpan(ForegroundColorSpan(activity.resources
                    .getColor(R.color.c5, activity.theme)), 0, 21, 33)
                spannableString.setSpan(ForegroundColorSpan(activity.resources
                    .getColor(R.color.c4, activity.theme)), 22, text.length, 33)
                val binding1 = activity.binding as EmailVerificationBinding
                binding1.resendButton.text = spannableString
            }
            else -> {
                // The theme comes from `fragment.context`, which is null when the fragment is
                // detached; `getColor` then gets a null theme.
                val fragment = target as OtpVerifyFragment
                val binding = fragment.binding as ResendCodeBinding
                binding.resendButton.isEnabled = false
                var timeText = (millisUntilFinished / 60000).toString() + ":"
                timeText += if (millisUntilFinished / 1000 % 60 < 10) "0" else ""
                timeText += (millisUntilFinished / 1000 % 60).toString()
                val text = fragment.getString(R.string.resend_code_in) + " " + timeText
                val spannableString = SpannableString(text)
                spannableString.setSpan(ForegroundColorSpan(fragment.resources
                    .getColor(R.color.c5, fragment.context?.theme)), 0, 21, 33)
                spannableString.setSpan(ForegroundColorSpan(fragment.resources
                    .getColor(R.color.c4, fragment.context?.theme)), 22, text.length, 33)
                val binding1 = fragment.binding as ResendCodeBinding
                binding1.resendButton.text = spannableString
            }
        }
    }

    /**
     * Enables the button again and swaps the countdown text for the plain resend label. It keeps
     * the same fixed span offsets, so that string must also be at least 22 characters long.
     */
    override fun onFinish() {
        when (kind) {
            0 -> {
                val activity = target as ActivityEmailVerification
                val binding = activity.binding as EmailVerificationBinding
                binding.resendButton.isEnabled = true
                val text = activity.getString(R.string.resend_code)
                val spannableString = SpannableString(text)
                spannableString.setSpan(ForegroundColorSpan(activity.resources
                    .getColor(R.color.c5, activity.theme)), 0, 21, 33)
                spannableString.setSpan(ForegroundColorSpan(activity.resources
                    .getColor(R.color.c4, activity.theme)), 22, text.length, 33)
                val binding1 = activity.binding as EmailVerificationBinding
                binding1.resendButton.text = spannableString
            }
            else -> {
                val fragment = target as OtpVerifyFragment
                val binding = fragment.binding as ResendCodeBinding
                binding.resendButton.isEnabled = true
                val text = fragment.getString(R.string.resend_code)
                val spannableString = SpannableString(text)
                spannableString.setSpan(ForegroundColorSpan(fragment.resources
                    .getColor(R.color.c5, fragment.context?.theme)), 0, 21, 33)
                spannableString.setSpan(ForegroundColorSpan(fragment.resources
                    .getColor(R.color.c4, fragment.context?.theme)), 22, text.length, 33)
                val binding1 = fragment.binding as ResendCodeBinding
                binding1.resendButton.text = spannableString
            }
        }
    }
}
