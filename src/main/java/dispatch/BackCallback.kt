package dispatch

import androidx.activity.OnBackPressedCallback

/**
 * The PIN screen's back handler: while enabled it takes the back press and does nothing, so the
 * lock cannot be stepped past with back.
 */
class BackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
    }
}
