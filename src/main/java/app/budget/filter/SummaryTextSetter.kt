/*
 * Writes three given strings into the first, second and third labels of the activity's
 * ScrollDetailBinding when setTexts is called.
 */
package app.budget.filter

import app.databinding.ScrollDetailBinding
import com.pellemex.expensemanager.budget.ui.ActivityBudgetTransaction

class SummaryTextSetter(
    private val activity: ActivityBudgetTransaction,
    private val firstText: String,
    private val secondText: String,
    private val thirdText: String
){

    /**
     * The cast throws if the activity holds a binding of another type.
     */
    fun setTexts() {

        (activity.binding as ScrollDetailBinding).firstLabel.text = firstText
        (activity.binding as ScrollDetailBinding).secondLabel.text = secondText
        (activity.binding as ScrollDetailBinding).thirdLabel.text = thirdText

    }

}
