/*
 * Builds the reset-data settings screen: it observes the repository's reset state, turns one
 * phrase of a help string into a tappable, underlined, colored link, and wires the reset row, the
 * reset button and three option rows to handler objects. The handlers receive this fragment, and
 * the option handlers also receive the binding. showMessage and applyTextColors are public entry
 * points that show a toast or recolor six text views in pairs.
 */
package com.pellemex.expensemanager.settings.fragment

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import androidx.core.content.ContextCompat
import app.databinding.ResetDataBinding
import app.budget.listeners.FunctionObserver as LambdaObserver
import app.observers.ObserverDispatcher
import app.profile.BackPressCallback
import app.settings.handlers.EmailClickableSpan
import app.settings.handlers.ResetClickListener
import app.settings.handlers.ResetOptionClickListener
import com.pellemex.expensemanager.R

class FragmentResetData : AnalyticsViewBindingFragment<ResetDataBinding>() {

    val backCallback = BackPressCallback(this, 19)

    override fun setupViews() {
        // Observe reset state from ViewModel
        repository.resetLiveData.observe(
            viewLifecycleOwner, LambdaObserver(ObserverDispatcher(this, 16), 0)
        )
    }

    /**
     * Delegates straight to the inherited showToast helper.
     */
    fun showMessage(message: String) = showToast(message)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ResetDataBinding {
        return ResetDataBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        // Handle back navigation
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        val mailText = getString(R.string.txt_mail_link)
        val spannableString = SpannableString(mailText)

        // The span end is the match start plus 22, the length of the searched text, so all three
        // spans cover exactly that phrase; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge outside the span.
        val indexOf = mailText.indexOf("support@mydemo.example")
        val length = indexOf + 22

        // Clickable email link
        spannableString.setSpan(EmailClickableSpan(this), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Underline link
        spannableString.setSpan(UnderlineSpan(), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set text color
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#A651FB")),
            indexOf,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        requireBinding().linkText.apply {
            text = spannableString
            // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the link
            // would not react to touches.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun setupClickListeners() {
        requireBinding().apply {
            resetRow.setOnClickListener(ResetClickListener(this@FragmentResetData, 0))

            resetButton.setOnClickListener(ResetClickListener(this@FragmentResetData, 1))

            // Here this is the binding, so each option handler gets both the fragment and the
            // views, plus its row index 0, 1 or 2.
            optionRowA.setOnClickListener(ResetOptionClickListener(this@FragmentResetData, this, 0))
            optionRowB.setOnClickListener(ResetOptionClickListener(this@FragmentResetData, this, 1))
            optionRowC.setOnClickListener(ResetOptionClickListener(this@FragmentResetData, this, 2))
        }
    }

    /**
     * The arguments are color resource IDs, not color values; each is resolved against the current
     * context and applied to a pair of text views, so for example dangerRes colors both colorTextC
     * and colorTextD. It must run while the fragment is attached, because requireContext throws
     * otherwise.
     */
    fun applyTextColors(
        overlaySecondaryTextRes: Int,
        dangerRes: Int,
        warningRes: Int
    ) {
        requireBinding().apply {
            colorTextA.setTextColor(ContextCompat.getColor(requireContext(), overlaySecondaryTextRes))
            colorTextB.setTextColor(ContextCompat.getColor(requireContext(), overlaySecondaryTextRes))

            colorTextC.setTextColor(ContextCompat.getColor(requireContext(), dangerRes))
            colorTextD.setTextColor(ContextCompat.getColor(requireContext(), dangerRes))

            colorTextE.setTextColor(ContextCompat.getColor(requireContext(), warningRes))
            colorTextF.setTextColor(ContextCompat.getColor(requireContext(), warningRes))
        }
    }
}
