/*
 * Expands a host screen's bottom-sheet dialog when it is shown. The constructor's type code picks
 * which host class the given object is cast to and which of its dialog properties is read. onShow
 * then sizes the Material sheet container and opens it at that size.
 */
package app.dashboard.adapter

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction
import com.pellemex.expensemanager.dashboard.torvaLio.fragment.FragmentShowMoreTorvaLio
import com.pellemex.expensemanager.dashboard.cashflow.FragmentCashFlow
import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia
import com.pellemex.expensemanager.dashboard.statistics.FragmentCredit
import com.pellemex.expensemanager.dashboard.statistics.FragmentReport
import com.pellemex.expensemanager.dashboard.topExpense.FragmentShowMoreTopExpense
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction

class BottomSheetExpandListener (
    private val type:Int,
    private val fragment: Any
): DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {

        // Type code and object must match: codes 0 to 6 each expect one host class, any other code
        // expects FragmentReport, and a mismatched pair fails the cast with ClassCastException.
        val dialog: Dialog ?= when(type){
            0->{
                (fragment as FragmentShowMoreTopExpense).dialog
            }
            1->{
                (fragment as FragmentViewAllTransaction).filterBottomSheet
            }
            2->{
                (fragment as ActivityBudgetTransaction).bottomSheetDialog
            }
            3->{
                (fragment as FragmentShowMoreTorvaLio).bottomSheetDialog
            }
            4->{
                (fragment as FragmentCashFlow).bottomSheetDialog
            }
            5->{
                (fragment as FragmentPeldeVia).bottomSheetDialog
            }
            6->{
                (fragment as FragmentCredit).bottomSheet
            }

            else->{
                (fragment as FragmentReport).bottomSheetDialog
            }
        }


        val bottomSheet: FrameLayout = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

        // Size the sheet to 80% of the screen height
        val params = bottomSheet.layoutParams

        // Multiplying before dividing keeps integer precision; on a 2400-pixel-tall screen, 2400 *
        // 8 = 19200, and 19200 / 10 = 1920 pixels.
        params.height = Resources.getSystem().displayMetrics.heightPixels * 8 / 10
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The peek height equals the full sheet height, so the collapsed state set next already
        // shows the whole 80% sheet instead of a partial strip.
        behavior.peekHeight = params.height
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

    }


}
