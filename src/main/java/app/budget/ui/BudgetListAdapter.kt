/*
 * Binds one of three row kinds, fixed for the whole adapter by the constructor's viewType:
 * editable amount rows for first-time subcategory data (0), editable rows for existing subcategory
 * data (1), and read-only transaction cards (any other value, which the secondary constructor sets
 * as 2). onCreateViewHolder inflates the matching row and builds its binding by looking up each
 * child view, throwing if one is absent. onBindViewHolder then casts the holder and the item to
 * the types that kind implies. Amount rows attach an AmountTextWatcher, kept in the input field's
 * tag, and an editor action listener, both given this adapter, and every kind reads the shared
 * userId string.
 */
package app.budget.ui

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.budget.model.AllBudgetTransaction2
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryData
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryDataFirstTime

import app.adapter2.SharingListAdapter
import app.databinding.ProfileCardBinding
import app.databinding.TextInputRowBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.kotlin.Utils
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import app.util2.ValueUtils
import app.util3.ExpenseUtils

/**
 * viewType here is a constructor property, separate from the viewType argument RecyclerView passes
 * to onCreateViewHolder, and it alone decides layout and binding.
 */
class BudgetListAdapter(
    val viewType: Int, subCategories: List<Any>
) : AdapterHolder() {
    /**
     * Held as List<Any> so one adapter class can carry three model classes; each bind casts the
     * element to the class its viewType expects, so a list of the wrong class throws
     * ClassCastException at bind time.
     */
    val items: List<Any> = subCategories
    /**
     * For transaction cards this is compared with each transaction's author id; for amount rows it
     * is the text written into the subtitle when an amount is present.
     */
    var userId: String = ""
    var currencySymbol: String by this::userId // types 0 and 1 show the currency symbol in userId

    /**
     * Transaction-card constructor: fixes viewType at 2 and stores uId, so cards hide the author
     * line for transactions whose user._id equals uId.
     */
    constructor(
        uId: String, transactionList: List<Any>
    ) : this(2, transactionList) {
        userId = uId
    }

    /**
     * Every branch counts the same list, so the row count is items.size whatever the viewType.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    /**
     * Switches on the adapter's own viewType rather than the holder's, so the holder must come
     * from this adapter's onCreateViewHolder or the casts below throw.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder, position: Int
    ) {
        when (viewType) {
            0 -> {
                val viewHolder = holder as BindingViewHolder
                val item = items[position] as BudgetSubCategoryDataFirstTime

                // Glide is scoped to the row's context, a null icon is passed on as an empty path,
                // and AUTOMATIC lets Glide decide what to keep in its disk cache.
                val requestManager = Glide.with(viewHolder.itemView.context)
                Utils.loadUrl(
                    "https://assets.example/", item.icon.orEmpty(), requestManager
                ).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC
                ).into(viewHolder.binding.avatar)
                viewHolder.binding.titleText.text = item.title
                // count is only tested for presence; the field is filled from item.amount again
                // below.
                val count = item.amount
                val inputField = viewHolder.binding.inputField
                // The adapter is reached through the holder. The watcher saved in the tag on an
                // earlier bind is then removed before any setText, because setText fires
                // text-change listeners and a recycled row would otherwise report this prefill to
                // the watcher of the item it showed before.
                val adapter: BudgetListAdapter = viewHolder.adapter

                (inputField.tag as? TextWatcher)?.let { inputField.removeTextChangedListener(it) }
                // A non-null, non-empty amount prefills the field, clears the hint and sets the
                // subtitle to userId. Otherwise the field is emptied and the hint and subtitle stay.
                if (count != null && count.isNotEmpty()) {
                    viewHolder.binding.subtitleText.text = adapter.userId
                    inputField.setHint("")
                    inputField.setText(item.amount)
                } else {
                    inputField.setText("")
                }

                // Moves the cursor to the end of the text now shown: an amount such as 250 leaves
                // it at index 3, an empty field at 0; text is nullable here, hence the fallback.
                val length = inputField.text?.length ?: 0
                inputField.setSelection(length)

                // A new watcher is made per bind so it refers to the current item, and it is added
                // only after setText, so the prefill does not reach it.
                val watcher = AmountTextWatcher(viewHolder, item, adapter, 4)
                // Storing the watcher in the tag is what lets the next bind of this recycled view
                // find and remove it.
                inputField.tag = watcher
                inputField.addTextChangedListener(watcher)

                // A view keeps one editor action listener, so this replaces whatever a previous
                // bind set.
                inputField.setOnEditorActionListener(
                    BudgetEditorActionListener(adapter, viewHolder, item, 1)
                )

            }

            // Same flow as kind 0, with BudgetSubCategoryData items, a DetailViewHolder whose
            // adapter field is parentAdapter, and different integers for the watcher and editor
            // listener.
            1 -> {
                val viewHolder = holder as DetailViewHolder
                val item = items[position] as BudgetSubCategoryData

                val requestManager = Glide.with(viewHolder.itemView.context)
                Utils.loadUrl(
                    "https://assets.example/", item.icon.orEmpty(), requestManager
                ).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC
                ).into(viewHolder.binding.avatar)
                viewHolder.binding.titleText.text = item.title
                val count = item.amount
                val inputField = viewHolder.binding.inputField
                val adapter: BudgetListAdapter = viewHolder.parentAdapter

                (inputField.tag as? TextWatcher)?.let { inputField.removeTextChangedListener(it) }
                if (count != null && count.isNotEmpty()) {
                    viewHolder.binding.subtitleText.text = adapter.userId
                    inputField.setHint("")
                    inputField.setText(item.amount)
                } else {
                    inputField.setText("")
                }

                val length = inputField.text?.length ?: 0
                inputField.setSelection(length)

                val watcher = AmountTextWatcher(viewHolder, item, adapter, 7)
                inputField.tag = watcher
                inputField.addTextChangedListener(watcher)

                inputField.setOnEditorActionListener(
                    BudgetEditorActionListener(adapter, viewHolder, item, 2)
                )
            }

            else -> {
                // Every field is written on each bind, and each optional line is set both visible
                // and gone explicitly, so a recycled card never keeps the visibility left by an
                // earlier transaction.
                val viewHolder = holder as BudgetSubTransactionViewHolder
                val item = items[position] as AllBudgetTransaction2

                viewHolder.binding.zipText.text = item.category.title
                // The amount always reads as a debit: a leading minus, the currency symbol, then
                // the whole-number form from ExpenseUtils.
                viewHolder.binding.addressText.text =
                    "-${item.currency.symbol}${ExpenseUtils.formatWholeAmount(item.amount)}"
                // A TextView must be selected for marquee scrolling to run, should the layout
                // ellipsize this text that way.
                viewHolder.binding.addressText.isSelected = true

                // A null or empty note hides the note line, while the payer line below is hidden
                // only when payee is null.
                if (!item.note.isNullOrEmpty()) {
                    viewHolder.binding.emailText.visibility = View.VISIBLE
                    viewHolder.binding.emailText.text = "Note: ${item.note}"
                } else {
                    viewHolder.binding.emailText.visibility = View.GONE
                }

                if (item.payee != null) {
                    viewHolder.binding.phoneText.visibility = View.VISIBLE
                    viewHolder.binding.phoneText.text = "Payer: ${item.payee.name}"
                } else {
                    viewHolder.binding.phoneText.visibility = View.GONE
                }

                // The author line appears only for transactions whose user id differs from the
                // adapter's userId.
                if (item.user._id != viewHolder.adapter.userId) {
                    viewHolder.binding.countryText.visibility = View.VISIBLE
                    viewHolder.binding.countryText.text =
                        "By: ${item.user.username}"
                } else {
                    viewHolder.binding.countryText.visibility = View.GONE
                }
                val date = ExpenseUtils.formatIsoDateDisplay(item.date)
                viewHolder.binding.cityText.text = date
                viewHolder.binding.nameText.text = item.account.title
                val requestManager = Glide.with(viewHolder.itemView.context)
                Utils.loadUrl(
                    "https://assets.example/", item.category.icon, requestManager
                ).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC
                ).into(viewHolder.binding.avatar)

                // A new nested SharingListAdapter is built on each bind from a copy of the labels;
                // an empty list hides the nested view rather than leaving the previous card's
                // labels showing.
                if (item.labels.isNotEmpty()) {
                    viewHolder.binding.list.apply {
                        visibility = View.VISIBLE
                        adapter = SharingListAdapter(3, ArrayList<Any>(item.labels))
                    }
                } else {
                    viewHolder.binding.list.visibility = View.GONE
                }
                // hide divider for last item
                if (viewHolder.bindingAdapterPosition == viewHolder.adapter.items.size - 1) {
                    // For example, with five transactions only the row at adapter position 4 loses
                    // its divider.
                    viewHolder.binding.divider.visibility = View.GONE
                } else {
                    viewHolder.binding.divider.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Ignores its viewType argument and switches on this.viewType, so every holder from one
     * adapter uses the same layout. Each branch resolves the required children in a fixed order,
     * setting missingId to the next id just before each lookup, so the first null lookup leaves
     * that child's id for the exception.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder {
        when (this.viewType) {
            0 -> {
                val view = ValueUtils.inflateView(parent, 2131558617, parent, false)
                // id of the child view checked last, reported when it is missing
                var missingId = 2131362271
                val inputField = ViewBindings.findChildViewById<View>(view, 2131362271) as TextInputEditText?
                if (inputField != null) {
                    missingId = 2131362446
                    val avatar = ViewBindings.findChildViewById<View>(view, 2131362446) as ShapeableImageView?
                    if (avatar != null) {
                        missingId = 2131362595
                        // This child is checked for existence only; it is not handed to the
                        // binding.
                        if ((ViewBindings.findChildViewById<View>(view, 2131362595) as LinearLayout?) != null) {
                            missingId = 2131363152
                            val titleText = ViewBindings.findChildViewById<View>(view, 2131363152) as AppCompatTextView?
                            if (titleText != null) {
                                missingId = 2131363402
                                val subtitleText = ViewBindings.findChildViewById<View>(view, 2131363402) as AppCompatTextView?
                                if (subtitleText != null) {
                                    // The root is cast to ConstraintLayout, so a row with another
                                    // root type throws ClassCastException instead of the
                                    // missing-view exception.
                                    val layout = view as ConstraintLayout
                                    val binding = TextInputRowBinding(layout, inputField, avatar, titleText, subtitleText, 0)
                                    // The holder keeps this adapter, which onBindViewHolder reads
                                    // back for userId and for the watcher.
                                    return BindingViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                // Example: if inputField and avatar are found but the LinearLayout lookup returns
                // null, missingId still holds the third id and its resource name is reported.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Same lookup chain as kind 0 with a different layout; the holder is a
            // DetailViewHolder and the final integer given to TextInputRowBinding differs.
            1 -> {
                val view = ValueUtils.inflateView(parent, 2131558625, parent, false)
                var missingId = 2131362271
                val inputField = ViewBindings.findChildViewById<View>(view, 2131362271) as TextInputEditText?
                if (inputField != null) {
                    missingId = 2131362446
                    val avatar = ViewBindings.findChildViewById<View>(view, 2131362446) as ShapeableImageView?
                    if (avatar != null) {
                        missingId = 2131362595
                        if ((ViewBindings.findChildViewById<View>(view, 2131362595) as LinearLayout?) != null) {
                            missingId = 2131363152
                            val titleText = ViewBindings.findChildViewById<View>(view, 2131363152) as AppCompatTextView?
                            if (titleText != null) {
                                missingId = 2131363402
                                val subtitleText = ViewBindings.findChildViewById<View>(view, 2131363402) as AppCompatTextView?
                                if (subtitleText != null) {
                                    val layout = view as ConstraintLayout
                                    val binding = TextInputRowBinding(layout, inputField, avatar, titleText, subtitleText, 2)
                                    return DetailViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // The card needs ten children, looked up in order with the divider last, and all
                // are passed to ProfileCardBinding in that order.
                val view = ValueUtils.inflateView(parent, 2131558626, parent, false)
                var missingId = 2131362469
                val avatar = ViewBindings.findChildViewById<View>(view, 2131362469) as ShapeableImageView?
                if (avatar != null) {
                    missingId = 2131362838
                    val list = ViewBindings.findChildViewById<View>(view, 2131362838) as RecyclerView?
                    if (list != null) {
                        missingId = 2131363145
                        val nameText = ViewBindings.findChildViewById<View>(view, 2131363145) as AppCompatTextView?
                        if (nameText != null) {
                            missingId = 2131363157
                            val emailText = ViewBindings.findChildViewById<View>(view, 2131363157) as AppCompatTextView?
                            if (emailText != null) {
                                missingId = 2131363158
                                val phoneText = ViewBindings.findChildViewById<View>(view, 2131363158) as AppCompatTextView?
                                if (phoneText != null) {
                                    missingId = 2131363169
                                    val addressText = ViewBindings.findChildViewById<View>(view, 2131363169) as AppCompatTextView?
                                    if (addressText != null) {
                                        missingId = 2131363170
                                        val cityText = ViewBindings.findChildViewById<View>(view, 2131363170) as AppCompatTextView?
                                        if (cityText != null) {
                                            missingId = 2131363171
                                            val zipText = ViewBindings.findChildViewById<View>(view, 2131363171) as AppCompatTextView?
                                            if (zipText != null) {
                                                missingId = 2131363173
                                                val countryText = ViewBindings.findChildViewById<View>(view, 2131363173) as AppCompatTextView?
                                                if (countryText != null) {
                                                    missingId = 2131363517
                                                    val divider = ViewBindings.findChildViewById<View>(view, 2131363517) as View?
                                                    if (divider != null) {
                                                        val layout = view as ConstraintLayout
                                                        val binding = ProfileCardBinding(
                                                            layout, avatar, list, nameText, emailText,
                                                            phoneText, addressText, cityText, zipText, countryText, divider, 0
                                                        )
                                                        // Binding later uses this adapter reference for
                                                        // userId and for items.size in the divider check.
                                                        return BudgetSubTransactionViewHolder(this, binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
