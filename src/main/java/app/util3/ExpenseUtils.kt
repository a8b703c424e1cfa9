/*
 * Helpers for an expense app's screens. They turn a recurring amount into a per-period figure with
 * matching words, format amounts and UTC timestamps for display, and build yyyy-MM-dd bounds for
 * the current month and the last few days. They also check passwords, validate a form's icon and
 * name with a toast, and shake an input field. The object holds no state: each call builds its own
 * formatters and patterns, so calls can come in any order. toDailyAmount and getPeriodLabel switch
 * on the same period strings, so perPeriodAmount and periodSuffix give a figure and the words to
 * show after it.
 */
package app.util3

import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import app.kotlin.Utils
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.YearMonth
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

object ExpenseUtils {

    /**
     * Divides by the period's count: 3000 MONTHLY gives 100.0, 70 WEEKLY gives 10.0, 1200 YEARLY
     * gives 100.0, and ONE_TIME returns the amount unchanged; any other string, null included,
     * gives 0.0.
     */
    fun toDailyAmount(amount: Double, period: String?): Double = when (period) {
        "MONTHLY" -> amount / 30
        "WEEKLY" -> amount / 7
        "YEARLY" -> amount / 12
        "ONE_TIME" -> amount
        else -> 0.0
    }

    fun formatIsoDateTime(isoDateString: String): String {
        // Any parse or format failure has its stack trace printed and becomes an empty string, so
        // callers get "" instead of an exception.
        return try {
            // Input must match this pattern exactly, with three millisecond digits and a literal
            // Z; the parser reads it as UTC, but the output formatter uses the device's default
            // zone, so the clock time shown is local time.
            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // A null parse result falls back to the current moment; text that cannot be parsed
            // throws ParseException and reaches the catch instead.
            val date = isoFormat.parse(isoDateString) ?: Date()

            val outputFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault())
            val formattedDate = outputFormat.format(date)
            // Upper-cases a lowercase am or pm marker produced by the default locale; a marker
            // already in upper case passes through unchanged.
            formattedDate.replace("am", "AM").replace("pm", "PM")

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun formatAmount(amount: Double): String {
        // "###,##0" groups digits in threes and keeps no decimals; fractions round with
        // DecimalFormat's default half-even mode, so 1234.5 gives "1,234", 1235.5 gives "1,236"
        // and 0.0 gives "0", with separators from the default locale.
        val dFormat = DecimalFormat("###,##0")
        return dFormat.format(amount)
    }

    /**
     * Same pattern for whole amounts: 1234567 becomes "1,234,567" where the locale groups with
     * commas.
     */
    fun formatAmount(amount: Long): String {
        val dFormat = DecimalFormat("###,##0")
        return dFormat.format(amount)
    }

    fun formatWholeAmount(amount: Long): String = formatAmount(amount)

    fun formatIsoDateDisplay(isoDateString: String): String {
        return try {
            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val date = isoFormat.parse(isoDateString) ?: Date()

            // Same parsing, fallback and marker handling as formatIsoDateTime, but with the
            // month's name from the default locale and no seconds.
            val outputFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            val formattedDate = outputFormat.format(date)
            formattedDate.replace("am", "AM").replace("pm", "PM")

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getCurrentDateRanges(): Map<String, String> {
        val currentDate = LocalDate.now()
        val yearMonth = YearMonth.from(currentDate)

        // atDay(1) and atEndOfMonth bound the current month inclusively, so months of 28 to 31
        // days and leap Februaries are handled.
        val startDate = yearMonth.atDay(1)
        val endDate = yearMonth.atEndOfMonth()

        // With today included, this spans five calendar days, and minusDays crosses month and year
        // ends.
        val lastFourDays = currentDate.minusDays(4)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())

        val formattedStartDate = startDate.format(formatter)
        val formattedEndDate = endDate.format(formatter)
        val formattedCurrentDate = currentDate.format(formatter)
        val formattedLastFourDays = lastFourDays.format(formatter)

        return mapOf(
            "Start Date" to formattedStartDate,
            "End Date" to formattedEndDate,
            "Current Date" to formattedCurrentDate,
            "Last Four Days Date" to formattedLastFourDays
        )
    }

    @JvmStatic
    fun getCalendarDateRanges(): Map<String, String> {
        val calendar = Calendar.getInstance()

        // Captured before the calendar is moved, because the next steps change its day.
        val currentDate = calendar.time

        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startDate = calendar.time

        // getActualMaximum gives the length of the month the calendar is in, for example 29 in a
        // leap February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endDate = calendar.time

        // Restores today first, so the four days count back from the current date and not from the
        // month's last day.
        calendar.time = currentDate
        calendar.add(Calendar.DAY_OF_YEAR, -4)
        val lastFourDays = calendar.time

        // Locale.US keeps ASCII digits, and the pattern drops the time of day carried by each
        // Date.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formattedStartDate = sdf.format(startDate)
        val formattedEndDate = sdf.format(endDate)
        val formattedCurrentDate = sdf.format(currentDate)
        val formattedLastFourDays = sdf.format(lastFourDays)

        return mapOf(
            "Start Date" to formattedStartDate,
            "End Date" to formattedEndDate,
            "Current Date" to formattedCurrentDate,
            "Last Four Days Date" to formattedLastFourDays
        )
    }

    /**
     * Checks every rule instead of stopping at the first failure: "abc" yields the length,
     * uppercase, digit and special-character messages joined by ", ", and an empty string yields
     * all five.
     */
    fun validatePasswordStrength(password: String): String {
        val errors = mutableListOf<String>()
        if (password.length < 8) {
            errors.add("Password must be at least 8 characters long")
        }
        if (!password.any { it.isLowerCase() })  errors.add("Password must contain at least one lowercase letter")
        if (!password.any { it.isUpperCase() })  errors.add("Password must contain at least one uppercase letter")
        if (!password.any { it.isDigit() })  errors.add("Password must contain at least one digit")
        // This special-character set is wider than isPasswordValid's, so "Abcdef1?" passes here
        // but fails there.
        if (!password.any { "!@#$%^&*()_+={}[]|:;\"'<>,.?/`~".contains(it) })  errors.add("Password must contain at least one special character")

        // Success returns a fixed sentence rather than an empty string, so callers must compare
        // against that exact text.
        return if (errors.isEmpty()) {
            "Password is valid"
        } else {
            errors.joinToString(", ")
        }
    }

    /**
     * The Long widens to Double before the period division.
     */
    fun perPeriodAmount(amount: Long, period: String?): Double = toDailyAmount(amount.toDouble(), period)

    fun periodSuffix(period: String?): String = getPeriodLabel(period)

    /**
     * The labels follow toDailyAmount's divisors: MONTHLY and WEEKLY say "per day", YEARLY says
     * "per month" to match its division by 12, and anything else, null included, says "invalid
     * period".
     */
    fun getPeriodLabel(period: String?): String {
        return when (period) {
            "MONTHLY" -> "per day"
            "WEEKLY" -> "per day"
            "YEARLY" -> "per month"
            "ONE_TIME" -> "life time"
            else -> "invalid period"
        }
    }

    /**
     * The icon is checked before the name, and the method stops at the first empty value, so one
     * call shows at most one centred toast; the message comes from a string resource looked up by
     * numeric id.
     */
    fun validateRequiredFields(context: Context, uploadIcon: String, name: String): Boolean {
        if (uploadIcon.isEmpty()) {
            val message = context.getString(2132017730)
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            return false
        }

        if (name.isEmpty()) {
            val message = context.getString(2132017410)
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            return false
        }

        return true
    }

    /**
     * The lookaheads require an uppercase letter, a lowercase letter, a digit and one of
     * @#$%^&+=!, and .{8,} requires eight or more characters other than line breaks; "Abcdef1!"
     * matches, while "Abcdef1" fails for lacking a symbol.
     */
    fun isPasswordValid(password: String): Boolean {
        val passwordPattern =
            "^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)(?=.*[@#\$%^&+=!]).{8,}\$"
        val pattern: Pattern = Pattern.compile(passwordPattern)
        val matcher: Matcher = pattern.matcher(password)
        return matcher.matches()
    }


    /**
     * The keyframes swing translationX through shrinking offsets of 25, 15 and 6 and end at 0, so
     * the field settles back in place; the animator and 1000 are handed to Utils.startAnimation.
     */
    fun shakeField(fieldNameView: TextInputEditText) {
        Utils.startAnimation(
            ObjectAnimator.ofFloat(
                fieldNameView, "translationX",
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            ),1000, "setDuration(...)"
        )
    }
}
