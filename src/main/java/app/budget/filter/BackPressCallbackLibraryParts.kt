/*
 * Library-only part of BackPressCallback, moved here unchanged. Kind 8 and the constructor that
 * builds it are FragmentManager's own back-press callback (its disabled-at-start
 * OnBackPressedCallback, which runs execPendingActions and then pops the back stack or hands the
 * press back to the dispatcher), which R8 had merged into this app dispatcher. They read
 * FragmentManager's package-private members (execPendingActions, mOnBackPressedCallback,
 * mOnBackPressedDispatcher) through `calendar.MainScreenController`, a name that no served library
 * has, and no app caller builds kind 8 or passes a FragmentManager, so this file is left out of
 * the build (see README); the app's kinds 0-7 and 9-12 stay in BackPressCallback.kt.
 */
package app.budget.filter

import calendar.MainScreenController

// class BackPressCallback, constructor:
    constructor(target: MainScreenController) : this(target, 8, false)

// class BackPressCallback, handleOnBackPressed, when (kind):
            8 -> {
                val c = target as MainScreenController
                // Pending actions run first, so the enabled check below sees the current state.
                c.executePendingActions(true)
                // When enabled, pops the back stack. Otherwise the press is handed back to the
                // dispatcher.
                if (c.onBackPressedCallback.isEnabled) c.popBackStackImmediate() else c.backDispatcher.onBackPressed()
            }

