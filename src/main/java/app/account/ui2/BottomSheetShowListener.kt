/*
 * Sizes the currency picker's bottom sheet when it appears. Its height becomes nine tenths of the
 * display height, and the peek height is set equal, so the collapsed state already shows the whole
 * sheet. On a 2000-pixel display, both become 1800 pixels.
 */
package app.account.ui2

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pellemex.expensemanager.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val dialog: BottomSheetDialog, private val fragment: CurrencyPickerFragment) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = Resources.getSystem().displayMetrics.heightPixels * 9 / 10
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = bottomSheet.layoutParams.height
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
