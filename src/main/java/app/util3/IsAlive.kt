package app.util3

import android.app.Activity
import androidx.fragment.app.Fragment
import app.settings.handlers.performOnceAndCatch

/** The settings handlers' name for performOnceAndCatch. */
fun isAlive(fragment: Fragment, block: (Activity) -> Any?) = performOnceAndCatch(fragment, block)
