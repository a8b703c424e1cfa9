/*
 * Validates a template form and saves it through the owning fragment's repository, and kind
 * chooses the form: 1 reads a TransactionFormFragment and any other value reads a
 * FragmentAddTemplate. The constructor stores name, fragment, amount, tags and note text in
 * loosely typed fields and invoke casts them back, so p1 must be an Activity and the fragment must
 * match the kind, or a ClassCastException is thrown. Each form checks name, category and amount in
 * that order and flags only the first empty one with a red hint and a shake. It saves only when
 * all three are filled.
 */
package app.ui.actions

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import app.databinding.ExpenseFormBinding
import app.databinding.FragmentAddTemplateBinding
import app.kotlin.Utils
import app.ui.transaction.TransactionFormFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentAddTemplate
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Kind 0 adds a visited entry together with the entries restored since the last one;
 * kinds 1 and 2 validate a template form and save it.
 */
class TemplateSaveAction : Function1<Any?, Unit> {
    /**
     * Selects the branch in invoke: 1 for the transaction form and every other value for the
     * template screen.
     */
    val kind: Int
    /**
     * Holds the template name; the constructor only accepts a String, so the cast back in invoke
     * always succeeds.
     */
    val text: Serializable
    /**
     * Holds the form fragment, which is cast to TransactionFormFragment or FragmentAddTemplate
     * depending on kind.
     */
    val owner: Any?
    val extra: Any?
    val labels: ArrayList<*>?
    val extraText: Any?

    constructor(
        text: String,
        owner: Fragment,
        extra: String,
        labels: ArrayList<*>?,
        extraText: String,
        kind: Int
    ) {
        // extra holds the amount text, labels the tag list and extraText the optional note; all
        // are stored as given, with no checks here.
        this.kind = kind
        this.text = text
        this.owner = owner
        this.extra = extra
        this.labels = labels
        this.extraText = extraText
    }

    /**
     * Each call runs one validate-and-save pass and neither returns a result nor clears the form,
     * so repeated calls with filled fields save again.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                val activity = p1 as Activity
                val errorColor = ContextCompat.getColor(activity, R.color.color_red2)
                if ((text as String).isEmpty()) {
                    val textInput =
                        ((owner as TransactionFormFragment).binding as ExpenseFormBinding).edtTemplateName
                    textInput.hint = activity.getString(R.string.field_required)
                    textInput.setHintTextColor(errorColor)
                    Utils.startAnimation(
                        ObjectAnimator.ofFloat(
                            textInput,
                            "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        ), 1000L, "setDuration(...)")
                } else if ((owner as TransactionFormFragment).selectedCategoryId.isEmpty()) {
                    // An empty selectedCategoryId flags the category field; the name has already
                    // passed its check.
                    val textInput = (owner.binding as ExpenseFormBinding).txtTemplateCategory
                    textInput.hint = activity.getString(R.string.field_required)
                    textInput.setHintTextColor(errorColor)
                    Utils.startAnimation(
                        ObjectAnimator.ofFloat(
                            textInput,
                            "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        ), 1000L, "setDuration(...)")
                } else if ((extra as String).isEmpty()) {
                    val textInput = (owner.binding as ExpenseFormBinding).edtTemplateAmount
                    textInput.hint = activity.getString(R.string.field_required)
                    textInput.setHintTextColor(errorColor)
                    Utils.startAnimation(
                        ObjectAnimator.ofFloat(
                            textInput,
                            "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        ), 1000L, "setDuration(...)")
                } else {
                    // amount is parsed with toInt, so text such as "12.5" or "1,000" throws
                    // NumberFormatException here. A non-null labels list is passed on as it is,
                    // and only null falls back to an empty list. An empty note and an empty
                    // pendingTemplateId both become null.
                    owner.repository.addSetting(
                        title = text,
                        category = owner.selectedCategoryId,
                        amount = (extra).toInt(),
                        transactionType = owner.transactionType,
                        currencyId = owner.currencyId,
                        tags = labels as? MutableList<String> ?: ArrayList(),
                        paymentMethod = owner.paymentMethod,
                        note = if ((extraText as String).isEmpty()) null else extraText,
                        accountId = owner.accountId,
                        templateName = owner.pendingTemplateId?.takeIf { it.isNotEmpty() }
                    )
                }
            }

            else -> {
                // Every kind other than 1 lands here, including 0.
                val activity = p1 as Activity
                val errorColor = ContextCompat.getColor(activity, R.color.color_red2)
                if ((text as String).isEmpty()) {
                    val textInput =
                        ((owner as FragmentAddTemplate).requireBinding() as FragmentAddTemplateBinding).edtTemplateName
                    textInput.hint = activity.getString(R.string.field_required)
                    textInput.setHintTextColor(errorColor)
                    Utils.startAnimation(ObjectAnimator.ofFloat(
                        textInput,
                        "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                    ),1000L,"setDuration(...)")
                } else if ((owner as FragmentAddTemplate).note.isEmpty()) {
                    // The category check reads owner.note, and when it fails the
                    // txtTemplateCategory field is flagged.
                    val textInput = (owner.requireBinding() as FragmentAddTemplateBinding).txtTemplateCategory
                    textInput.hint = activity.getString(R.string.field_required)
                    textInput.setHintTextColor(errorColor)
                    Utils.startAnimation(ObjectAnimator.ofFloat(
                        textInput,
                        "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                    ),1000L,"setDuration(...)")
                } else if ((extra as String).isEmpty()) {
                    val textInput = (owner.requireBinding() as FragmentAddTemplateBinding).edtTemplateAmount
                    textInput.hint = activity.getString(R.string.field_required)
                    textInput.setHintTextColor(errorColor)
                    Utils.startAnimation(ObjectAnimator.ofFloat(
                        textInput,
                        "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                    ),1000L,"setDuration(...)")
                } else {
                    // Edit mode updates the record whose id is owner.categoryId; otherwise a new
                    // record is added. The two calls pass the same inputs to different parameters:
                    // owner.note goes to note on update but to category on add, and extraText goes
                    // to description on update but to note on add. Example: text "Rent", extra
                    // "500" and extraText "" give amount 500 and a null description or note.
                    if (owner.isEditMode) owner.repository.updateSetting(
                        id = owner.categoryId,
                        title = text,
                        note = owner.note,
                        amount = (extra).toInt(),
                        transactionType = owner.transactionType,
                        currencyId = owner.currencyId,
                        tags = labels as? MutableList<String> ?: ArrayList(),
                        paymentMethod = owner.paymentMethod,
                        description = if ((extraText as String).isEmpty()) null else extraText,
                        accountId = owner.accountId,
                        templateName = owner.templateName?.takeIf { it.isNotEmpty() }
                    ) else owner.repository.addSetting(
                        title = text,
                        category = owner.note,
                        amount = (extra).toInt(),
                        transactionType = owner.transactionType,
                        currencyId = owner.currencyId,
                        tags = labels as? MutableList<String> ?: ArrayList(),
                        paymentMethod = owner.paymentMethod,
                        note = if ((extraText as String).isEmpty()) null else extraText,
                        accountId = owner.accountId,
                        templateName = owner.templateName?.takeIf { it.isNotEmpty() }
                    )
                }
            }
        }
    }

}
