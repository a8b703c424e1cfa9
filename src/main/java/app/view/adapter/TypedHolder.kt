/*
 * Recovers one stored object in whichever role it plays: the layout root for view binding, a
 * date-time picker receiving an AM/PM value, or a color-picker fragment reacting to a chosen
 * color. Each role method casts target unchecked, so the holder must be built with a target of the
 * matching type. The accessibility-style methods return null or false and do nothing.
 */
package app.view.adapter

import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as f_2

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.iosDatePicker.ui.DialogDateTimePicker

import app.adapters.ColorSelectListener
import app.adapters.BudgetItemAdapter

/**
 * Wraps a single [target] object; [kind] selects which of the implemented roles applies to it.
 */
class TypedHolder : androidx.viewbinding.ViewBinding, ColorSelectListener {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * The flag is not stored, and target stays null until assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    fun createNodeInfo(virtualViewId: Int): f_2? {
        return null
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    override fun getRoot(): View {
        return target as LinearLayout
    }

    fun d(value: Any?) {
        (target as DialogDateTimePicker).selectedAMPM = value
    }

    /**
     * The color goes to the fragment's query, the preview adapter and the view model. The adapter
     * redraws only its selected row, for example notifyItemChanged(3) when selectedPosition is 3,
     * and skips this when it is -1.
     */
    override fun onColorSelected(color: String) {
        val fragment = target as app.category.ColorPickerFragment
        fragment.query = color
        val adapter: BudgetItemAdapter? = fragment.previewAdapter
        if (adapter != null) {
            adapter.selectedColor = color
            val selected = adapter.selectedPosition
            if (selected != -1) {
                adapter.notifyItemChanged(selected)
            }
        }
        fragment.viewModel.iconColor.setValue(color)
    }

    fun findFocus(focus: Int): f_2? {
        return null
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only root is kept and kind is fixed at 4; the other views are accepted but not stored.
     */
    constructor(
        root: LinearLayout?,
        imageView: AppCompatImageView?,
        recyclerView: RecyclerView?,
        button: MaterialButton?,
        editText: TextInputEditText?
    ) {
        kind = 4
        target = root
    }

}
