package keyboard

import android.view.View
import com.pellemex.expensemanager.view.CustomNumberKeyboard

/**
 * Click listener of the action keys of [keyboard]: 0 delete, 1 done, 2 choose-category and 3 the
 * category button, which opens the category choice too.
 */
class ActionButtonClickListener(
    val keyboard: CustomNumberKeyboard,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> keyboard.deleteClickListener?.invoke()
            1 -> keyboard.doneClickListener?.invoke()
            2, 3 -> keyboard.chooseCategoryClickListener?.invoke()
        }
    }
}
