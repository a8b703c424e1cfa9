/*
 * Handles clicks on the add-template screen, with a case index choosing the action. Save reads the
 * name, amount and description fields plus the adapter's label ids and passes them to
 * TemplateSaveAction with index 2. Cases 2, 5 and 6 hand off to AddTemplateObserver with indices
 * 9, 11 and 10. Case 4 toggles an expandable section and stores the new state under
 * "isExpandCollapse" in the preference store. The other cases open pickers or navigate.
 */
package app.settings.handlers

import android.view.View
import app.databinding.FragmentAddTemplateBinding
import app.picker.PaymentTypeDialog2
import app.ui.actions.TemplateSaveAction
import app.ui.dialogs.LabelFragmentHolder
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentAddTemplate
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf

class AddTemplateClickListener(
    private val fragment: FragmentAddTemplate,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> fragment.backPressedCallback.handleOnBackPressed()
            1 -> {
                val binding = fragment.requireBinding() as FragmentAddTemplateBinding
                val templateName = binding.etTemplateName.getText().toString()
                val amount = binding.etAmount.getText().toString()
                val description = binding.etDescription.getText().toString()
                // With no label adapter, null is passed on as the label selection.
                val selectedLabels = fragment.labelAdapter?.getLabelIds()
                performOnceAndCatch(
                    fragment,
                    TemplateSaveAction(templateName, fragment, amount, selectedLabels, description, 2)
                )
            }
            2 -> performOnceAndCatch(fragment, AddTemplateObserver(fragment, 9))
            3 -> {
                val binding = fragment.requireBinding() as FragmentAddTemplateBinding
                // This simulates a click, so whatever listener is attached to btnSave runs and no
                // save logic is repeated here.
                binding.btnSave.performClick()
            }
            4 -> {
                val binding = fragment.requireBinding() as FragmentAddTemplateBinding
                val expandCollapseView = binding.llExpandCollapseView
                val arrow = binding.ivExpandCollapse
                // Any state other than VISIBLE, such as INVISIBLE, counts as collapsed and takes
                // the expand branch.
                if (expandCollapseView.getVisibility() == View.VISIBLE) {
                    expandCollapseView.setVisibility(View.GONE)
                    // Both branches set the same image; only the rotation tells the states apart,
                    // 90 when collapsed and 270 when expanded.
                    arrow.setImageResource(2131231076)
                    arrow.setRotation(90f)
                    // post delays the scroll until the queued layout work for the visibility
                    // change has run.
                    binding.scrollView.post(AddTemplateScrollRunnable(fragment, 0))
                    // commit writes synchronously, and its boolean result is ignored.
                    val editor = fragment.preferenceStore.preferences.edit()
                    editor.putBoolean("isExpandCollapse", false)
                    editor.commit()
                } else {
                    expandCollapseView.setVisibility(View.VISIBLE)
                    arrow.setImageResource(2131231076)
                    arrow.setRotation(270f)
                    binding.scrollView.post(AddTemplateScrollRunnable(fragment, 1))
                    val editor = fragment.preferenceStore.preferences.edit()
                    editor.putBoolean("isExpandCollapse", true)
                    editor.commit()
                }
            }
            5 -> performOnceAndCatch(fragment, AddTemplateObserver(fragment, 11))
            6 -> performOnceAndCatch(fragment, AddTemplateObserver(fragment, 10))
            7 -> NavHostFragment.findNavController(fragment).navigate(
                R.id.action_fragmentAddTemplate_to_bottomSheetTransactionList,
                bundleOf(Pair("accountType", "CreatedAccountListTemplate")),
                null
            )
            8 -> NavHostFragment.findNavController(fragment).navigate(
                R.id.action_fragmentAddTemplate_to_fragmentCategoryList,
                bundleOf(
                    Pair("categoryType", "TemplateCategory"),
                    Pair("templateAmountType", fragment.transactionType)
                ),
                null
            )
            // This sheet uses the parent fragment manager, while the other sheets here use the
            // child manager.
            9 -> LabelFragmentHolder(fragment.accountList).show(
                fragment.getParentFragmentManager(),
                "BottomSheetTransactionLabels"
            )
            // Index 10 opens the payment type sheet. Index 11 and any higher index fall to the
            // final branch, which navigates from the templates list to add-template.
            10 -> PaymentTypeDialog2().show(
                fragment.childFragmentManager,
                "BottomSheetAddTemplatePaymentType"
            )
            else -> NavHostFragment.findNavController(fragment).navigate(
                R.id.action_FragmentTemplates_to_fragmentAddTemplate,
                null,
                null
            )
        }
    }
}
