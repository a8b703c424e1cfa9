/*
 * A single click listener class serves several buttons of the payee form, chosen by kind: 0 goes
 * back, 1 validates and saves, 2 forwards a click to the form's button, and any other value opens
 * the delete confirmation. Saving reads all four inputs. An empty name blocks the save with a red
 * hint and a shake; otherwise fragment.isSaving picks between updating the payee identified by
 * fragment.payeeName and creating a new one.
 */
package app.payee.ui

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.ExtendedFormBinding
import app.kotlin.Utils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentCreatePayee

class PayeeClickListener(private val fragment: FragmentCreatePayee, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.backCallback()
            1 -> {
                val b = fragment.requireBinding() as ExtendedFormBinding
                val name = b.input4.getText().toString()
                val businessName = b.input1.getText().toString()
                val email = b.input2.getText().toString()
                val mobile = b.input3.getText().toString()
                if (name.isEmpty()) {
                    val input = b.input4
                    input.hint = fragment.getString(R.string.hintName)
                    input.setHintTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.red))
                    // These are translationX keyframes in pixels. The field swings ±25, then ±15,
                    // then ±6 and settles at 0, giving a decaying shake over the 1000 ms passed
                    // below.
                    val animator = ObjectAnimator.ofFloat(
                        input,
                        "translationX",
                        *floatArrayOf(0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
                    )
                    Utils.startAnimation(animator, 1000L, "setDuration(...)")
                } else {
                    if (fragment.isSaving) {
                        fragment.viewModel.updatePayee(
                            fragment.payeeName,
                            name,
                            email = email.ifEmpty { null },
                            mobile = mobile.ifEmpty { null },
                            business = businessName.ifEmpty { null }
                        )
                    } else {
                        fragment.viewModel.createPayee(
                            name,
                            email.ifEmpty { null },
                            mobile.ifEmpty { null },
                            business = businessName.ifEmpty { null })
                    }
                }
            }
            2 -> {
                val b = fragment.requireBinding() as ExtendedFormBinding
                b.button.performClick()
            }
            else -> {
                // PayeeStateCallback's fallback kind builds the delete confirmation dialog from
                // the Activity passed to invoke.
                val cb = PayeeStateCallback(fragment, 3)
                val act = fragment.activity
                // The dialog needs a live Activity, so it is shown only while the fragment is
                // added and not detached and the activity is neither finishing nor destroyed. Any
                // exception is printed and the click ends there.
                if (act != null && fragment.isAdded && !fragment.isDetached) {
                    try {
                        if (!act.isFinishing() && !act.isDestroyed()) {
                            cb.invoke(act)
                        }
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                    }
                }
            }
        }
    }
}
