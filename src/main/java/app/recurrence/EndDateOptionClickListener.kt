/*
 * Routes each clickable row of EndDateDialogFragment to an action chosen by the option index given
 * at construction. Index 0 runs the back callback and 1 selects Never. Index 2 selects the
 * until-date option and sets untilDateLiveData to today's date as yyyy-MM-dd. Any other index
 * selects the event count and resets eventCountLiveData to 1.
 */
package app.recurrence

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EndDateOptionClickListener(
    private val fragment: EndDateDialogFragment,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (option) {
            0 -> fragment.backPressedCallback.handleOnBackPressed() // Back Arrow
            1 -> {
                fragment.showNeverOption()
                fragment.repository.endOptionLiveData.setValue("Never")

            }

            2 -> {
                fragment.showUntilDateOption()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val currentDate = dateFormat.format(Date())
                fragment.repository.untilDateLiveData.setValue(currentDate)
            }

            else -> {
                fragment.showNumberEventOption()
                fragment.repository.eventCountLiveData.setValue(1)

            }
        }
    }
}
