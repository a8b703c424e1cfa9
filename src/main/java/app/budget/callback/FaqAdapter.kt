/*
 * Shows a list of question-and-answer items in one of two layouts, and the constructor's viewType
 * fixes that layout for the whole adapter. A viewType of 0 picks the primary layout and
 * FaqQuestionHolder; any other value picks the alternate layout and FaqQuestionAltHolder.
 * onCreateViewHolder inflates the layout, checks its four required children and wraps them in an
 * ImageTextListBinding. onBindViewHolder then fills in the question and answer text and shows or
 * hides the answer from each item's isExpanded flag. A tap on a row goes to a ChoiceClickListener
 * built with this adapter, the item and its position.
 */
package app.budget.callback

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageTextListBinding
import app.picker.ChoiceClickListener
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import app.util2.ValueUtils
import androidx.viewbinding.ViewBindings
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.subscription.model.QuestionModel

class FaqAdapter(
    val viewType: Int,
    val faqList: List<QuestionModel>
) : AdapterHolder() {
    var expandedPosition = -1

    /**
     * Both branches return the full list size, so every QuestionModel gets a row whatever the
     * viewType is.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> faqList.size
            else -> faqList.size
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The holder cast below only holds because onCreateViewHolder picks the holder class from
        // the same viewType field, so these two methods must stay in step.
        when (viewType) {
            0 -> {
                val itemHolder = holder as FaqQuestionHolder
                val item = faqList[position]

                // The question goes into subtitle and the answer goes into title.
                itemHolder.binding.subtitle.setText(item.question)
                itemHolder.binding.title.setText(item.answer)

                // A collapsed item sets the answer to GONE, so the row shrinks to just the
                // question. The icon turns to 180 degrees when the item is expanded and back to 0
                // otherwise. Both values are set on every bind, so a recycled view never keeps
                // another item's state.
                itemHolder.binding.title.visibility =
                    if (item.isExpanded) View.VISIBLE else View.GONE
                itemHolder.binding.icon.rotation = if (item.isExpanded) 180f else 0f

                // A new listener is made on each bind and holds the position passed in here; this
                // branch passes 7, where the alternate branch passes 8.
                val background =
                    ChoiceClickListener(itemHolder.adapter, item, position, 7)
                itemHolder.binding.container.setOnClickListener(background)
            }

            else -> {
                val itemHolder = holder as FaqQuestionAltHolder
                val item = faqList[position]

                itemHolder.binding.subtitle.setText(item.question)
                itemHolder.binding.title.setText(item.answer)

                itemHolder.binding.title.visibility =
                    if (item.isExpanded) View.VISIBLE else View.GONE
                itemHolder.binding.icon.rotation = if (item.isExpanded) 180f else 0f

                // Same wiring as the primary branch, with 8 in place of 7.
                val background =
                    ChoiceClickListener(itemHolder.adapter, item, position, 8)
                itemHolder.binding.container.setOnClickListener(background)
            }
        }
    }

    /**
     * The viewType1 argument is ignored; the layout comes from the adapter's viewType field, so
     * every row of one adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType1: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                val view = ValueUtils.inflateView(parent, R.layout.image_text_list, parent, false)
                // Tracks the view id to report if a required child is missing
                var missingId = 2131362439
                // Children are looked up one at a time, and missingId is set to each id before its
                // lookup, so when a lookup returns null the exception below names that child.
                val icon = ViewBindings.findChildViewById<View>(view, 2131362439) as AppCompatImageView?
                if (icon != null) {
                    missingId = 2131362633
                    val container = ViewBindings.findChildViewById<View>(view, 2131362633) as LinearLayout?
                    if (container != null) {
                        missingId = 2131363127
                        val title = ViewBindings.findChildViewById<View>(view, 2131363127) as AppCompatTextView?
                        if (title != null) {
                            missingId = 2131363360
                            val subtitle = ViewBindings.findChildViewById<View>(view, 2131363360) as AppCompatTextView?
                            if (subtitle != null) {
                                // All four children were found, so the binding gets only non-null
                                // views; the last argument is 0 here and 1 in the alternate
                                // branch.
                                val inflater = ImageTextListBinding(
                                    view as ConstraintLayout, icon, container, title, subtitle, 0
                                )
                                return FaqQuestionHolder(this, inflater)
                            }
                        }
                    }
                }
                // Reached only when a child is absent; getResourceName turns the recorded id into
                // its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Same checks as the primary branch, run against the alternate layout, ending in a
                // FaqQuestionAltHolder.
                val view = ValueUtils.inflateView(parent, R.layout.image_text_list_alt, parent, false)
                // Tracks the view id to report if a required child is missing
                var missingId = 2131362439
                val icon = ViewBindings.findChildViewById<View>(view, 2131362439) as AppCompatImageView?
                if (icon != null) {
                    missingId = 2131362633
                    val container = ViewBindings.findChildViewById<View>(view, 2131362633) as LinearLayout?
                    if (container != null) {
                        missingId = 2131363127
                        val title = ViewBindings.findChildViewById<View>(view, 2131363127) as AppCompatTextView?
                        if (title != null) {
                            missingId = 2131363360
                            val subtitle = ViewBindings.findChildViewById<View>(view, 2131363360) as AppCompatTextView?
                            if (subtitle != null) {
                                val inflater = ImageTextListBinding(
                                    view as ConstraintLayout, icon, container, title, subtitle, 1
                                )
                                return FaqQuestionAltHolder(this, inflater)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
