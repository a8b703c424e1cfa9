package app.category

import android.app.Activity
import androidx.fragment.app.Fragment
import app.settings.handlers.performOnceAndCatch

/** The category screens' name for performOnceAndCatch. */
fun safeAction(fragment: Fragment, block: (Activity) -> Any?) = performOnceAndCatch(fragment, block)
