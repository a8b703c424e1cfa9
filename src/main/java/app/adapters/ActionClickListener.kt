/*
 * Handles clicks for two unrelated views, chosen by mode: an account row in a list, and the submit
 * action of a coupon-code dialog. The four constructor slots have no fixed type. onClick casts
 * each one to what its mode expects, so a slot of the wrong type throws ClassCastException when
 * the view is clicked, not when the listener is built. In mode 0, an account row whose list entry
 * matches the clicked item and is marked READONLY shows a toast, and any other click goes to the
 * adapter's callback. Any mode other than 0 either flags an empty field or passes the text on and
 * closes the dialog.
 */
package app.adapters

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import android.widget.Toast
import app.adapter.ExpenseListAdapter
import app.databinding.CouponCodeBinding
import app.tasks.DelayedAction
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.quaviRia.model.Account
import com.pellemex.expensemanager.settings.model.AccountListData

class ActionClickListener(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?,
    val data: Any?,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val list = primary as List<Account>
                val size = list.size
                val holder = secondary as AccountViewHolder
                val position = holder.bindingAdapterPosition
                val item = data as AccountListData
                val expenseAdapter = extra as ExpenseListAdapter

                // The bounds check runs first, so list[holder.bindingAdapterPosition] is only read for an index
                // inside the list. A negative or out-of-range index goes straight to the callback.
                if (position >= 0 && position < size &&
                    list[holder.bindingAdapterPosition].account == item._id &&
                    list[holder.bindingAdapterPosition].permission == "READONLY"
                ) {
                    // Read-only accounts cannot be selected
                    val itemView = holder.itemView
                    Toast.makeText(
                        itemView.context,
                        itemView.context.getString(2132017847),
                        Toast.LENGTH_SHORT
                    ).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        show()
                    }
                } else {
                    (expenseAdapter.callback as (AccountListData) -> Unit).invoke(item)
                }
            }

            else -> {
                val dialogBinding = primary as CouponCodeBinding
                val context = secondary as Context
                val callback = data as (String) -> Unit
                val dialog = extra as Dialog
                // The text is used exactly as typed, with no trimming. A code made only of spaces
                // counts as non-empty and is submitted.
                val editText = dialogBinding.edtEnterCouponCode as TextInputEditText
                val couponCode = editText.text.toString()

                // An empty field leaves the dialog open. The hint and its colour change to prompt
                // for input, and neither callback nor dismiss runs.
                if (couponCode.isEmpty()) {
                    editText.hint = context.getString(2132017764)
                    editText.setHintTextColor(ContextCompat.getColor(context, 2131099765))

                    // Shake the empty field
                    val shakeAnimator = ObjectAnimator.ofFloat(
                        editText, "translationX",
                        0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                    ).setDuration(1000)
                    shakeAnimator.start()

                    // The delay matches the shake's 1000 ms duration, so the posted action runs no
                    // earlier than the end of the animation.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedAction(25, editText, context), 1000)
                } else {
                    // The code goes to callback before the dialog is dismissed, and each non-empty
                    // submit calls callback once.
                    callback(couponCode)
                    dialog.dismiss()
                }
            }
        }
    }
}
