/*
 * Hides the binding's animation view when an Animator finishes and clears any view animation left
 * on it. Both type values take the same path, and the start, cancel and repeat callbacks do
 * nothing.
 */
package budget.ui

import app.databinding.CircularProgressBinding

class HideOnAnimationEndListener(
    private val binding: CircularProgressBinding,
    private val type: Int
) : android.animation.Animator.AnimatorListener {

    /**
     * Animator also calls onAnimationEnd after a cancel, so the view is hidden whether the
     * animation completes or is cancelled.
     */
    override fun onAnimationEnd(animation: android.animation.Animator) {
        when (type) {
            0 -> binding.animation.apply {
                visibility = android.view.View.GONE
                clearAnimation()
            }
            else -> binding.animation.apply {
                visibility = android.view.View.GONE
                clearAnimation()
            }
        }
    }

    override fun onAnimationStart(animation: android.animation.Animator) {
        when (type) {
            0 -> {}
            else -> {}
        }
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
        when (type) {
            0 -> {}
            else -> {}
        }
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
        when (type) {
            0 -> {}
            else -> {}
        }
    }
}
