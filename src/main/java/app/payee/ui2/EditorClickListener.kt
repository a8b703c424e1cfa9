/*
 * Handles clicks for `AddPayeeFragment`, with `type` chosen at construction. Type 0 closes the
 * sheet through the fragment's `dismissListener`, and type 1 validates the name field and then
 * launches `UpdateProfileAction` in the repository's `viewModelScope`. Any other type clicks the
 * form's save button, so it runs the type 1 path.
 */
package app.payee.ui2

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import app.coroutines.CoroutineLauncher
import app.kotlin.Utils
import app.viewmodel.UpdateProfileAction
import com.pellemex.expensemanager.R

class EditorClickListener(val fragment: AddPayeeFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.dismissListener.handleOnBackPressed()
            }

            1 -> {
                // Text is read fresh on every click, so the save uses whatever is in the fields at
                // that moment.
                val name = fragment.binding.edtPayeeName.getText().toString()
                val business = fragment.binding.input1.getText().toString()
                val email = fragment.binding.input2.getText().toString()
                val mobile = fragment.binding.input3.getText().toString()

                if (name.isEmpty()) {
                    // Shake the empty name field and show a warning hint
                    fragment.binding.edtPayeeName.apply {
                        hint = fragment.getString(R.string.hint_empty_warning)
                        setHintTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.textErrorColor))
                        // The field shakes horizontally in pixels: ±25, then ±15, then ±6, ending
                        // at 0 so the view returns to its original position.
                        val animator = ObjectAnimator.ofFloat(
                            /*target = */this,
                            /* propertyName = */"translationX",
                            /* ...values = */0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        )
                        Utils.startAnimation(animator, 1000L, "setDuration(...)")
                    }
                } else {
                    val workManager = fragment.repository
                    // Empty optional fields are sent as null rather than "", for example business
                    // "" becomes null. The positional order after the name is email, mobile,
                    // business, then a fixed null.
                    CoroutineLauncher.launch(
                        workManager.viewModelScope,
                        null,
                        UpdateProfileAction(workManager, name,
                            if (email.isEmpty()) null else email,
                            if (mobile.isEmpty()) null else mobile,
                            if (business.isEmpty()) null else business,
                            null
                        ), 3
                    )
                }
            }
            else -> {
                val binding = fragment.binding
                binding.button.performClick()
            }
        }
    }
}
