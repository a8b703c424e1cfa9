/*
 * Bundles many small callbacks into one Function1, where the branch number chosen at construction
 * decides what invoke does with its argument and the two captured values, first and second. The
 * branches cover navigation option setup, two database steps on an SQLiteConnection, loading
 * picked icons into category screens with Glide, validating and saving labels through view-model
 * coroutines, posting work to the UI thread, resetting budget amount rows, building a budget
 * head-category edit request, copying account data, and filling the template edit form. Each
 * branch casts input, first and second to the types it needs, so the caller must pair the branch
 * number with matching values. No state is kept between calls beyond the three constructor fields
 * and the objects they refer to.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.app.Activity

import androidx.lifecycle.viewModelScope

import app.dashboard.adapter.ActionDispatcher as DashboardActionDispatcher
import app.databinding.AddSubCategoryBinding
import app.databinding.FragmentAddTemplateBinding
import app.databinding.CategoryAddBinding
import app.databinding.CategoryEditBinding
import app.databinding.ProfileHeaderBinding as CategoryDetailsBinding
import app.databinding.EditFormBinding as ContactUsBinding
import app.databinding.ItemRowBinding
import app.databinding.CreateLabelSheetBinding as LabelDialogBinding
import app.databinding.RecyclerFormBinding as LabelFormBinding
import app.databinding.AddSubCategoryBinding as SubCategoryFormBinding
import app.db.dao.SettingsCategoryDao
import androidx.sqlite.SQLiteConnection
import app.category.CategoryEditFragment
import app.category.CategoryPickerSheet
import app.category.ImageEditorFragment
import app.ui.dialogs.ColorPickerDialogFragment
import app.base.ViewBindingFragment
import app.base.AnalyticsViewBindingFragment
import app.budget.ui.BudgetHeadCategoryAdapter
import app.budget.ui.DetailViewHolder
import app.budget.ui.AmountViewHolder
import app.budget.ui.BudgetCategoryHolder
import app.budget.ui.BindingViewHolder
import app.budget.ui2.BudgetSetUpFragment
import app.settings.ui.SubCategoryAddFragment
import app.kotlin.Utils
import app.viewmodel.SaveLabelAction
import app.viewmodel.UpdateSettingContinuation
import app.coroutines.CoroutineLauncher
import androidx.core.content.ContextCompat
import app.dispatch2.DispatchRunnable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.collection.ArrayMap
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder

import com.bumptech.glide.Glide

import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.model.SaveAccount
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryData
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryDataFirstTime
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.dashboard.model.CashFlow
import com.pellemex.expensemanager.settings.fragment.FragmentAccountBalanceRecords
import com.pellemex.expensemanager.settings.fragment.FragmentAddSubCategory
import com.pellemex.expensemanager.settings.fragment.FragmentAddTemplate
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryAdd
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryEdit
import com.pellemex.expensemanager.settings.fragment.FragmentContactUs
import com.pellemex.expensemanager.settings.fragment.FragmentCreateLabels
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryListDB
import com.pellemex.expensemanager.settings.model.TemplateData

/**
 * Holds the branch selector and two captured values. An instance is passed wherever a one-argument
 * lambda is expected. If any of the three values has a type other than the one its branch casts
 * to, invoke throws ClassCastException.
 */
class ActionDispatcher(
    @JvmField val _branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {
    /**
     * Every branch yields Unit, so callers may treat this as a Unit-returning lambda. Branch
     * values 1 and 8, and any value not listed, fall through to the else branch.
     */
    override fun invoke(input: Any?): Any? {
        return when (_branch) {
            0 -> {
                // Branch 0 configures the NavOptionsBuilder passed as input. first must be the
                // target NavDestination and second the NavController.
                val builder = input as NavOptionsBuilder
                val animSetup = DashboardActionDispatcher(3)
                // The setup only sets enter and exit; the pop animations stay at -1.
                builder.anim { animSetup.invoke(this) }
                val destination = first as NavDestination
                // Pops up to the start destination unless the current destination's parent is in this graph's hierarchy
                if (destination is NavGraph) {
                    // hierarchy yields the destination itself first, then each parent up to the
                    // root. For example, for a graph G nested in root R the sequence is G, R. If
                    // the current destination's parent is R, the loop breaks at R and no popUpTo
                    // is added.
                    val iterator = destination.hierarchy.iterator()
                    while (true) {
                        val hasNext = iterator.hasNext()
                        val controller = second as NavController
                        // If the controller has no current destination, the compared parent is
                        // null and never matches, so the loop runs out and the start-destination
                        // pop is applied.
                        if (!hasNext) {
                            // The id comes from the controller's whole graph, not from the target
                            // destination, so the pop always goes to the app graph's start.
                            val startId = controller.graph.findStartDestination().id
                            val popUpToSetup = DashboardActionDispatcher(4)
                            builder.popUpTo(startId) { popUpToSetup.invoke(this) }
                            // This early return ends the branch, yielding the same Unit as the
                            // fall-through path below.
                            return Unit
                        }
                        val ancestor = iterator.next()
                        // Breaking here skips popUpTo, so only the animation setup applies to this
                        // navigation.
                        if (ancestor == controller.currentDestination?.parent) break
                    }
                }
                Unit
            }
            2 -> {
                // Branch 2 inserts one CashFlow row through the DAO's adapter on the given
                // connection.
                val connection = input as SQLiteConnection
                val adapter = (first as SettingsCategoryDao).cashFlowAdapter
                val cashFlow = second as CashFlow?
                if (cashFlow != null) {
                    adapter.insert(connection, cashFlow)
                }
                Unit
            }
            3 -> {
                (first as SettingsCategoryDao).loadSubCategories(second as SQLiteConnection, input as ArrayMap<String, MutableList<SettingCategoryListDB>>)
                Unit
            }
            4 -> {
                val activity = input as Activity
                val categoryEditFragment = first as CategoryEditFragment
                val iconPath = second as String
                // The picked icon path is stored on the fragment before the view is updated, so
                // later reads of iconColor see the new path. Visibility 0 is View.VISIBLE.
                categoryEditFragment.iconColor = iconPath
                (categoryEditFragment.binding!! as AddSubCategoryBinding).iconImage.visibility = 0
                (categoryEditFragment.binding!! as AddSubCategoryBinding).iconHint.hint =
                    categoryEditFragment.getString(R.string.action_hit)
                (categoryEditFragment.binding!! as AddSubCategoryBinding).iconHint.setHintTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                // requireContext throws if the fragment is no longer attached, and binding!!
                // throws if the view has been destroyed.
                val context = categoryEditFragment.requireContext()
                // Glide loads the path asynchronously, and the image view shows it once ready.
                val request = Glide.with(context).load(iconPath)
                request.into((categoryEditFragment.binding!! as AddSubCategoryBinding).iconImage)
                Unit
            }
            5 -> {
                val sheet = first as CategoryPickerSheet
                val iconPath = second as String
                // Same pattern as branch 4 without the hint changes: store the path, show the icon
                // view, then load the path into it.
                sheet.selectedColorName = iconPath
                (sheet.binding!! as ItemRowBinding).iconImage.visibility = 0
                val context = sheet.requireContext()
                val request = Glide.with(context).load(iconPath)
                request.into((sheet.binding!! as ItemRowBinding).iconImage)
                Unit
            }
            6 -> {
                val imageEditorFragment = first as ImageEditorFragment
                val context = imageEditorFragment.requireContext()
                val requests = Glide.with(context)
                // Branch 6 fills a category header: the icon goes into iconImage, and the
                // category's title and type go into the two text views.
                val category = second as SettingCategory
                // The icon is loaded from the fixed asset base plus the category's icon value,
                // with the DiskCacheStrategy.ALL option applied.
                val request = Utils.loadUrl("https://assets.example/", category.icon, requests)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                request.into((imageEditorFragment.binding!! as CategoryDetailsBinding).iconImage)
                (imageEditorFragment.binding!! as CategoryDetailsBinding).titleText.setText(category.title)
                (imageEditorFragment.binding!! as CategoryDetailsBinding).typeText.setText(category.type)
                Unit
            }
            7 -> {
                val activity = input as Activity
                val labelName = first as String
                val colorPickerDialogFragment = second as ColorPickerDialogFragment
                // Validation order decides which message is shown. An empty name is checked first,
                // then an empty colour. Only when both are non-empty is the label saved.
                if (labelName.length == 0) {
                    val edtLabelName = (colorPickerDialogFragment.binding!! as LabelDialogBinding).edtLabelName
                    // The required-name message replaces the hint, and the hint is coloured red.
                    // The typed text is empty, so the hint is what the user sees.
                    edtLabelName.hint = colorPickerDialogFragment.getString(R.string.label_name_is_required)
                    edtLabelName.setHintTextColor(ContextCompat.getColor(activity, R.color.color_red))
                    // The keyframes shake the field left and right with shrinking offsets (25, 15,
                    // 6) and end at 0, so the view settles back in place. The value 1000L is
                    // passed with the animator to Utils.startAnimation.
                    Utils.startAnimation(
                        ObjectAnimator.ofFloat(
                            edtLabelName,
                            "translationX",
                            0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f
                        ),
                        1000L,
                        "setDuration(...)"
                    )
                } else if (colorPickerDialogFragment.selectedColorHex.length == 0) {
                    val message = colorPickerDialogFragment.getString(R.string.color_is_required)
                    colorPickerDialogFragment.showError(message)
                } else {
                    // Saving runs as a coroutine in the view model's scope, so it is cancelled
                    // with that view model rather than with the dialog.
                    val viewModel = colorPickerDialogFragment._repoColor()
                    val color = colorPickerDialogFragment.selectedColorHex
                    // SaveLabelAction receives the view model, the entered name and the selected
                    // colour hex.
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, SaveLabelAction(viewModel, labelName, color, null), 3)
                }
                Unit
            }
            9 -> {
                val activity = input as Activity
                val message = first as String
                val fragment = second as ViewBindingFragment<*>
                // Branch 9 hands the message and fragment to a DispatchRunnable with code 10 and
                // runs it on the UI thread. If the caller is already on that thread, runOnUiThread
                // runs it at once.
                activity.runOnUiThread(DispatchRunnable(activity, message, fragment, 10))
                Unit
            }
            10 -> {
                val activity = input as Activity
                val message = first as String
                val fragment = second as AnalyticsViewBindingFragment<*>
                // Branch 10 is the same as branch 9 for an AnalyticsViewBindingFragment, using
                // code 11.
                activity.runOnUiThread(DispatchRunnable(activity, message, fragment, 11))
                Unit
            }
            11 -> {
                val checked = input as Boolean
                val holder = first as AmountViewHolder
                val data = second as BudgetCategoryData
                // Whether checked is true or false, the row is reset the same way. The typed
                // amount is cleared, the empty state is shown, the amount text and edit button are
                // hidden (8 is View.GONE), and the model's amount becomes an empty string.
                if (checked) {
                    // text?.clear() does nothing when the field has no Editable.
                    holder.binding.amountInput.text?.clear()
                    val input2 = holder.binding
                    input2.emptyState.visibility = 0
                    input2.amountText.visibility = 8
                    input2.editButton.visibility = 8
                    data.amount = ""
                } else {
                    holder.binding.amountInput.text?.clear()
                    val textInput = holder.binding
                    textInput.emptyState.visibility = 0
                    textInput.amountText.visibility = 8
                    textInput.editButton.visibility = 8
                    data.amount = ""
                }
                Unit
            }
            12 -> {
                val checked = input as Boolean
                val holder = first as BudgetCategoryHolder
                val data = second as BudgetCategoryDataFirstTime
                // Same reset as branch 11, for a first-time budget category row and its
                // BudgetCategoryDataFirstTime model.
                if (checked) {
                    holder.binding.amountInput.text?.clear()
                    val binding2 = holder.binding
                    binding2.emptyState.visibility = 0
                    binding2.amountText.visibility = 8
                    binding2.editButton.visibility = 8
                    data.amount = ""
                } else {
                    holder.binding.amountInput.text?.clear()
                    val subData = holder.binding
                    subData.emptyState.visibility = 0
                    subData.amountText.visibility = 8
                    subData.editButton.visibility = 8
                    data.amount = ""
                }
                Unit
            }
            13 -> {
                val checked = input as Boolean
                val holder = first as BindingViewHolder
                val data = second as BudgetSubCategoryDataFirstTime
                // For sub-category rows only the input and the model amount are reset. No
                // visibility changes are made.
                if (checked) {
                    holder.binding.amountInput.text?.clear()
                    data.amount = ""
                } else {
                    holder.binding.amountInput.text?.clear()
                    data.amount = ""
                }
                Unit
            }
            14 -> {
                // Branch 14 acts only on true input. A false value returns Unit without building
                // any request.
                if (input as Boolean) {
                    BudgetSetUpFragment.selectedCategories
                    val adapter = first as BudgetHeadCategoryAdapter
                    val budgetHeadData = adapter.budgetData
                    budgetHeadData?.maxAmount
                    val bOpt = adapter.onTransactionClick
                    // Without a registered onTransactionClick the request is not built, because
                    // the fragment and view model are reached through it.
                    if (bOpt != null) {
                        val budgetData = second as BudgetSetUpHeadCategory
                        val list = ArrayList<Request.Category>()
                        // Each sub-category becomes one Request.Category with its id, max amount
                        // and spend-limit type. For example, two categories give a list of two
                        // entries inside the single update below.
                        for (category in budgetData.categories) {
                            val id = category.category._id
                            val maxAmount = category.maxAmount
                            val spendLimitType = category.spendLimitType
                            list.add(Request.Category(id, maxAmount, spendLimitType))
                        }
                        // A missing head category is sent as an empty id rather than null.
                        val headCategory = budgetData.headCategory?._id ?: ""
                        val maxAmount = budgetData.maxAmount
                        val spendLimitType = budgetData.spendLimitType
                        // The update list always has exactly one entry, for the head category in
                        // second.
                        val updates = listOf(
                            Request.BudgetHeadCategoryUpdateRequest(headCategory, maxAmount, spendLimitType, list)
                        )
                        val request = Request.EditBudgetHeadCategoryRequest(updates)
                        val fragment = bOpt.fragment
                        // The request is sent through the fragment's view model together with the
                        // fragment's budgetId.
                        fragment.getViewModel().editBudgetHeadCategory(fragment.budgetId, request)
                    }
                }
                Unit
            }
            15 -> {
                val checked = input as Boolean
                val holder = first as DetailViewHolder
                val data = second as BudgetSubCategoryData
                if (checked) {
                    holder.binding.amountInput.text?.clear()
                    data.amount = ""
                } else {
                    holder.binding.amountInput.text?.clear()
                    data.amount = ""
                }
                Unit
            }
            16 -> {
                // Branch 16 mutates the AccountListData passed in: its title comes from the
                // fragment and its balance from the saved account. Nothing is returned.
                val accountData = input as AccountListData
                accountData.title = (first as FragmentAccountBalanceRecords).accountTitle
                accountData.balance = (second as SaveAccount).balance
                Unit
            }
            17 -> {
                val addSubCategory = first as FragmentAddSubCategory
                (addSubCategory.requireBinding() as SubCategoryFormBinding).iconImage.visibility = 0
                val categoryImage = second as String
                addSubCategory.categoryImage = categoryImage
                val context = addSubCategory.requireContext()
                Glide.with(context).load(categoryImage).into((addSubCategory.requireBinding() as SubCategoryFormBinding).iconImage)
                Unit
            }
            18 -> {
                // Branch 18 puts the template form into edit mode and fills every field from the
                // TemplateData in second.
                val context = input as Activity
                val template = first as FragmentAddTemplate
                (template.requireBinding() as FragmentAddTemplateBinding).accountLayout.visibility = 0
                (template.requireBinding() as FragmentAddTemplateBinding).categoryLayout.visibility = 0
                (template.requireBinding() as FragmentAddTemplateBinding).titleLabel.setText(
                    context.getString(R.string.edit_template)
                )
                val data = second as TemplateData
                (template.requireBinding() as FragmentAddTemplateBinding).titleInput.setText(data.title)
                (template.requireBinding() as FragmentAddTemplateBinding).accountInput.setText(
                    data.account?.title
                )
                (template.requireBinding() as FragmentAddTemplateBinding).categoryInput.setText(
                    data.category?.title
                )
                (template.requireBinding() as FragmentAddTemplateBinding).amountInput.setText(
                    data.amount.toString()
                )
                (template.requireBinding() as FragmentAddTemplateBinding).currencyInput.setText(
                    data.currency.currency
                )
                (template.requireBinding() as FragmentAddTemplateBinding).paymentTypeInput.setText(data.paymentType)
                (template.requireBinding() as FragmentAddTemplateBinding).noteInput.setText(data.note)
                // Labels are touched only when the template has some. The adapter is cleared
                // before adding, so repeated calls do not stack duplicates. The hint is blanked
                // and the list shown.
                if (!data.labels.isEmpty()) {
                    template.labelAdapter?.clearItems()
                    template.labelAdapter?.addItems(data.labels)
                    (template.requireBinding() as FragmentAddTemplateBinding).labelsInput.setHint("")
                    (template.requireBinding() as FragmentAddTemplateBinding).labelsList.visibility = 0
                }
                // With no payWith value, the field gets the incorrect hint in the field-background
                // colour. Otherwise it shows payWith's name in white.
                if (data.payWith == null) {
                    (template.requireBinding() as FragmentAddTemplateBinding).payWithInput.setHint(
                        template.getString(R.string.incorrect)
                    )
                    (template.requireBinding() as FragmentAddTemplateBinding).payWithInput.setHintTextColor(
                        ContextCompat.getColor(
                            template.requireContext(), R.color.field_background
                        )
                    )
                } else {
                    (template.requireBinding() as FragmentAddTemplateBinding).payWithInput.setText(
                        data.payWith!!.name
                    )
                    (template.requireBinding() as FragmentAddTemplateBinding).payWithInput.setTextColor(
                        ContextCompat.getColor(
                            template.requireContext(), R.color.white
                        )
                    )
                }
                // The comparison is exact and case-sensitive. Any type other than EXPENSE,
                // including lower case or empty, is shown as income.
                if (data.type == "EXPENSE") {
                    val binding = template.requireBinding() as FragmentAddTemplateBinding
                    // The selected tab gets bg_card_s1b1_s3 and bg_primary text, while the other
                    // tab gets bg_card_s3_b3 and field_background text. The else branch swaps
                    // these between the two tabs.
                    val expenseBackground = ContextCompat.getDrawable(context, R.drawable.bg_card_s1b1_s3)
                    val expenseTab = binding.expenseTab
                    expenseTab.setBackgroundDrawable(expenseBackground)
                    val incomeBackground = ContextCompat.getDrawable(context, R.drawable.bg_card_s3_b3)
                    val incomeTab = binding.incomeTab
                    incomeTab.setBackgroundDrawable(incomeBackground)
                    expenseTab.setTextColor(ContextCompat.getColor(context, R.color.bg_primary))
                    incomeTab.setTextColor(ContextCompat.getColor(context, R.color.field_background))
                } else {
                    val binding = template.requireBinding() as FragmentAddTemplateBinding
                    val expenseBackground = ContextCompat.getDrawable(context, R.drawable.bg_card_s3_b3)
                    val expenseTab = binding.expenseTab
                    expenseTab.setBackgroundDrawable(expenseBackground)
                    val incomeBackground = ContextCompat.getDrawable(context, R.drawable.bg_card_s1b1_s3)
                    val incomeTab = binding.incomeTab
                    incomeTab.setBackgroundDrawable(incomeBackground)
                    expenseTab.setTextColor(ContextCompat.getColor(context, R.color.field_background))
                    incomeTab.setTextColor(ContextCompat.getColor(context, R.color.bg_primary))
                }
                Unit
            }
            19 -> {
                val categoryAdd = first as FragmentCategoryAdd
                val iconPath = second as String
                // Branch 19 stores the picked icon path on the add-category fragment, makes the
                // icon visible, and loads the path with Glide.
                categoryAdd.iconPath = iconPath
                (categoryAdd.requireBinding() as CategoryAddBinding).iconImage.visibility = 0
                val context = categoryAdd.requireContext()
                Glide.with(context).load(iconPath).into((categoryAdd.requireBinding() as CategoryAddBinding).iconImage)
                Unit
            }
            20 -> {
                val categoryEdit = first as FragmentCategoryEdit
                val context = categoryEdit.requireContext()
                val requests = Glide.with(context)
                val category = second as SettingCategory
                // This uses the same asset base as branch 6 but without the DiskCacheStrategy option.
                Utils.loadUrl("https://assets.example/", category.icon, requests)
                    .into((categoryEdit.requireBinding() as CategoryEditBinding).iconImage)
                (categoryEdit.requireBinding() as CategoryEditBinding).titleText.setText(category.title)
                (categoryEdit.requireBinding() as CategoryEditBinding).typeText.setText(category.type)
                Unit
            }
            21 -> {
                val contactUs = first as FragmentContactUs
                // Branch 21 closes the fragment's dialog first, then shows the failed-to-open
                // message taken from the activity in second, then empties both form fields.
                contactUs.dismissDialog()
                val message = (second as Activity).getString(R.string.failed_to_open_url)
                // showErrorOnce is called with the message resolved from the activity's resources,
                // not the fragment's.
                contactUs.showErrorOnce(message)
                (contactUs.requireBinding() as ContactUsBinding).messageInput.text?.clear()
                (contactUs.requireBinding() as ContactUsBinding).subjectInput.text?.clear()
                Unit
            }
            22 -> {
                val activity = input as Activity
                val name = first as String
                val fragmentCreateLabels = second as FragmentCreateLabels
                // Checks run in order: an empty name shakes the field, an empty labelName shows
                // the colour-required error, and isSaving chooses update over create.
                if (name.length == 0) {
                    val edtLabelName = (fragmentCreateLabels.requireBinding() as LabelFormBinding).edtLabelName
                    edtLabelName.hint = fragmentCreateLabels.getString(R.string.label_name_is_required)
                    edtLabelName.setHintTextColor(ContextCompat.getColor(activity, R.color.color_red))
                    Utils.startAnimation(
                        ObjectAnimator.ofFloat(
                            edtLabelName,
                            "translationX",
                            0.0f,
                            25.0f,
                            -25.0f,
                            25.0f,
                            -25.0f,
                            15.0f,
                            -15.0f,
                            6.0f,
                            -6.0f,
                            0.0f
                        ),
                        1000L,
                        "setDuration(...)"
                    )
                } else if (fragmentCreateLabels.labelName.length == 0) {
                    val message = fragmentCreateLabels.getString(R.string.color_is_required)
                    // The error goes through showErrorOnce, as in branch 21.
                    fragmentCreateLabels.showErrorOnce(message)
                } else if (fragmentCreateLabels.isSaving) {
                    val viewModel = fragmentCreateLabels.getViewModel()
                    val labelType = fragmentCreateLabels.labelType
                    val labelName = fragmentCreateLabels.labelName
                    // When isSaving is true, UpdateSettingContinuation receives the view model,
                    // labelType, the entered name and labelName.
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, UpdateSettingContinuation(viewModel, labelType, name, labelName, null), 3)
                } else {
                    val viewModel = fragmentCreateLabels.getViewModel()
                    val labelName = fragmentCreateLabels.labelName
                    // Otherwise SaveLabelAction receives the entered name and labelName, in the
                    // same argument order as in branch 7.
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, SaveLabelAction(viewModel, name, labelName, null), 3)
                }
                Unit
            }
            else -> {
                // The else branch serves every branch number not listed above. It shows the icon,
                // stores the string in color, and loads that same string with Glide.
                val subCategoryAdd = first as SubCategoryAddFragment
                (subCategoryAdd.binding!! as ItemRowBinding).iconImage.visibility = 0
                val color = second as String
                subCategoryAdd.color = color
                val context = subCategoryAdd.requireContext()
                val request = Glide.with(context).load(color)
                request.into((subCategoryAdd.binding!! as ItemRowBinding).iconImage)
                Unit
            }
        }
    }
}

// Branch 7 names the label sheet's error message and view model as the compiled app did; they are
// ViewBindingFragment's showErrorOnce and repository.
private fun ColorPickerDialogFragment.showError(message: String) = showErrorOnce(message)
private fun ColorPickerDialogFragment._repoColor() = repository
