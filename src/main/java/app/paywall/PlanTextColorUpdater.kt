/*
 * Colours the three plan-name labels so the selected plan's label is white and the other two are
 * dark grey. As PlanClickListener pairs them, label6 belongs to weekly, label3 to yearly and
 * label1 to lifetime. Type 1 highlights label1, type 0 highlights label3 and any other type
 * highlights label6.
 */
package app.paywall

import android.app.Activity

import androidx.core.content.ContextCompat

import com.pellemex.expensemanager.R
import app.databinding.DetailSheetBinding

/**
 * Implemented as a function of Activity so the caller can resolve colours from a live activity
 * after checking that it is not finishing or destroyed.
 */
class PlanTextColorUpdater(private val contentPanel: DetailSheetBinding, private val type: Int
) : (Activity) -> Unit {
    /**
     * ContextCompat.getColor resolves each colour resource through the activity's context.
     */
    override fun invoke(activity1: Activity) {
          when(type){
              1 ->  {
                  // Every branch sets all three labels, so the result does not depend on which
                  // plan was highlighted before.
                  contentPanel.label1.setTextColor(
                      ContextCompat.getColor(
                          activity1,
                          R.color.white
                      )
                  )
                  contentPanel.label6.setTextColor(
                      ContextCompat.getColor(
                          activity1,
                          R.color.dark_grey
                      )
                  )
                  contentPanel.label3.setTextColor(
                      ContextCompat.getColor(
                          activity1,
                          R.color.dark_grey
                      )
                  )

              }
              0 ->   {
                  contentPanel.label3.setTextColor(
                      ContextCompat.getColor(
                          activity1,
                          R.color.white
                      )
                  )
                  contentPanel.label6.setTextColor(
                      ContextCompat.getColor(
                          activity1,
                          R.color.dark_grey
                      )
                  )
                  contentPanel.label1.setTextColor(
                      ContextCompat.getColor(
                          activity1,
                          R.color.dark_grey
                      )
                  )

              }
              else ->{
                  // Any type other than 0 or 1 lands here, including the 2 sent for weekly.
                  contentPanel.label6.setTextColor(
                      ContextCompat.getColor(
                          activity1,
                          R.color.white
                      )
                  )
                  contentPanel.label3.setTextColor(
                      ContextCompat.getColor(
                          activity1,
                         R.color.dark_grey
                      )
                  )
                  contentPanel.label1.setTextColor(
                      ContextCompat.getColor(
                          activity1,
                          R.color.dark_grey
                      )
                  )
              }
          }
    }
}
