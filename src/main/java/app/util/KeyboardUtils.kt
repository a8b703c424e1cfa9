package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Keyboard and text helpers shared by the screens.
 */
object KeyboardUtils {
    // Hides the soft keyboard shown for view.
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Hides the soft keyboard shown over the fragment's screen; does nothing once it has no view.
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        hideKeyboard(view.context, view)
    }

    // Upper-cases the first character, e.g. "monthly" to "Monthly".
    @JvmStatic
    fun capitalize(text: String): String = text.replaceFirstChar { it.titlecase() }
}
