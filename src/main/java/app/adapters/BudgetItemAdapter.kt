/*
 * A RecyclerView ListAdapter that shows one of three row kinds, chosen once by `type` at
 * construction: a selectable icon grid of IconItem (type 0), editable budget-amount rows of
 * BudgetCategoryData (type 1), and the same kind of row for BudgetCategoryDataFirstTime (any other
 * type). onCreateViewHolder inflates the layout for the type and looks up its child views by id,
 * throwing a NullPointerException that names the first missing view. onBindViewHolder casts each
 * item to the model for that type, so the submitted list must hold only that model or the cast
 * throws. It then fills the views and attaches click, editor-action and text-change handlers, each
 * given the adapter and the holder. selectedPosition and selectedColor are state shared with
 * binding: the icon grid uses them to tint the chosen cell, and the amount rows show selectedColor
 * as subtitle text.
 */
package app.adapters

import app.adapter.ItemClickListener
import app.adapter.MultiTypeDiffCallback
import app.budget.ui.AmountTextWatcher
import app.budget.ui.AmountViewHolder
import app.budget.ui.BudgetCategoryClickListener
import app.budget.ui.BudgetCategoryHolder
import app.budget.ui.BudgetEditorActionListener
import app.budget.ui.BudgetFocusRunnable
import app.budget.ui.CategoryClickListener
import app.budget.ui.FocusTask
import app.databinding.ProfileFormBinding
import app.kotlin.Utils
import app.payee.ui.ClickDispatcher
import app.payee.ui.EditorActionHandler
import app.util2.BaseViewHolder
import androidx.recyclerview.widget.ListAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemSubCategoryBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import com.pellemex.expensemanager.budget.model.BudgetCategoryDataFirstTime
import com.pellemex.expensemanager.settings.model.IconItem

/**
 * The no-argument constructor builds the icon grid, and the three-argument one builds the
 * amount-row modes; the constructor also picks the diff callback argument.
 */
class BudgetItemAdapter : ListAdapter<Any, BaseViewHolder> {
    /**
     * Fixed at construction and checked in getItemId, onCreateViewHolder and onBindViewHolder: 0
     * means icon cells, 1 means BudgetCategoryData rows, and any other value means
     * BudgetCategoryDataFirstTime rows.
     */
    val type: Int
    /**
     * In icon mode, the cell whose binding adapter position equals this value is drawn as
     * selected; -1 from the no-argument constructor matches no valid position.
     */
    var selectedPosition: Int
    /**
     * In icon mode a non-empty value goes to Color.parseColor, so it must be a color string that
     * parseColor accepts or binding throws IllegalArgumentException; in amount modes it is only
     * shown as subtitle text.
     */
    var selectedColor: String

    var extra: Any? = null

    /**
     * Icon mode: told which icon was tapped (ItemClickListener kind 8). Category-limit mode: told
     * the edited category limits.
     */
    var iconListener: Any? = null
    /**
     * The setter's JVM name is changed because the default one,
     * setBudgetHeadCategoryTypeInterface, would have the same JVM signature as the explicit
     * function below and clash on the platform.
     */
    @set:JvmName("assignBudgetHeadCategoryTypeInterface")
    var budgetHeadCategoryTypeInterface: ((ArrayList<BudgetCategoryData>) -> Unit)? = null

    // FragmentEditIconColor's icon grid (MultiTask kind 4): the icons, then the pick handler.
    @Suppress("UNCHECKED_CAST")
    fun appendData(list: List<*>) = submitList(list as List<Any>)

    /**
     * Stores the callback untyped, so a handler that reads iconListener must cast it to the kind
     * it expects.
     */
    fun setItemCallback(callback: Any) {
        iconListener = callback
    }

    fun setBudgetHeadCategoryTypeInterface(callback: (ArrayList<BudgetCategoryData>) -> Unit) {
        budgetHeadCategoryTypeInterface = callback
    }

    /**
     * Icon-grid mode: empty color and no selected cell, so every cell is first drawn in the
     * unselected grey style.
     */
    constructor() : super(MultiTypeDiffCallback(5)) {
        this.selectedColor = ""
        this.selectedPosition = -1
        this.type = 0
    }

    /**
     * Type 2 gets diff callback argument 9, and every other type gets 8; for example, ("x", 3, 1)
     * builds type-1 rows with callback 8 and position 3 marked as selected.
     */
    constructor(symbol: String, selectedPosition: Int, type: Int)
            : super(MultiTypeDiffCallback(if (type == 2) 9 else 8)) {
        this.selectedColor = symbol
        this.selectedPosition = selectedPosition
        this.type = type
    }


    /**
     * Only the icon grid supplies ids, taken from the hashCode of the IconItem id widened to Long;
     * other modes fall back to RecyclerView's default, which returns NO_ID.
     */
    override fun getItemId(position: Int): Long {
        if (this.type == 0) {
            return (getItem(position) as IconItem).id.hashCode().toLong()
        }
        return super.getItemId(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (this.type == 0) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            val view = LayoutInflater.from(parent.context).inflate(2131558655, parent, false)
            // id of the required view checked last, reported if it is missing
            var missingId = 2131362070
            val card = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362070) as MaterialCardView?
            if (card != null) {
                missingId = 2131362517
                val image = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362517) as AppCompatImageView?
                if (image != null) {
                    // The root is cast to ConstraintLayout, so a layout with another root type
                    // throws ClassCastException here.
                    return IconItemViewHolder(
                        this,
                        ItemSubCategoryBinding(view as ConstraintLayout, card, image, 9)
                    )
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(missingId)
            )
        } else if (this.type == 1) {
            val view = LayoutInflater.from(parent.context).inflate(2131558612, parent, false)
            // Type 1 rows and the other amount rows use different layouts but share
            // bindProfileForm, so both layouts must contain every id it looks up.
            return AmountViewHolder(
                this,
                bindProfileForm(view, 0)
            )
        } else {
            val view = LayoutInflater.from(parent.context).inflate(2131558616, parent, false)
            return BudgetCategoryHolder(
                this,
                bindProfileForm(view, 1)
            )
        }
    }

    // Looks up the budget row views; throws naming the first required view that is missing.
    private fun bindProfileForm(view: View, variant: Int): ProfileFormBinding {
        // The nine ids are checked in a fixed order, and missingId tracks the one currently being
        // checked.
        var missingId = 2131362002
        val button = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362002) as MaterialButton?
        if (button != null) {
            missingId = 2131362264
            val avatar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362264) as AppCompatImageView?
            if (avatar != null) {
                missingId = 2131362271
                val input = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362271) as TextInputEditText?
                if (input != null) {
                    missingId = 2131362446
                    val photo = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362446) as ShapeableImageView?
                    if (photo != null) {
                        missingId = 2131362548
                        val editIcon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362548) as AppCompatImageView?
                        if (editIcon != null) {
                            missingId = 2131362595
                            val panel = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362595) as LinearLayout?
                            if (panel != null) {
                                missingId = 2131362914
                                // This RelativeLayout is only checked for presence; it is not
                                // passed into the binding.
                                if (androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362914) as RelativeLayout? != null) {
                                    missingId = 2131363152
                                    val titleText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363152) as AppCompatTextView?
                                    if (titleText != null) {
                                        missingId = 2131363402
                                        val subtitleText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363402) as AppCompatTextView?
                                        if (subtitleText != null) {
                                            // variant is passed through unchanged: 0 for type-1
                                            // rows and 1 for the others.
                                            return ProfileFormBinding(
                                                view as ConstraintLayout, button, avatar,
                                                input, photo, editIcon, panel, titleText, subtitleText, variant
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (this.type == 0) {
            val bindingData = getItem(position) as IconItem
            // DiskCacheStrategy.ALL makes Glide keep both the source image and the resized result
            // on disk.
            com.bumptech.glide.Glide.with(holder.itemView.context).load(bindingData.icon).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((holder as IconItemViewHolder).binding.title as AppCompatImageView)

            // The selected cell gets a card in selectedColor with a white icon, and other cells
            // get a light card with a grey icon; with selectedPosition 3, only the cell at
            // position 3 takes the selected style. If selectedColor is empty, the selected cell
            // keeps the light card but gets a white icon.
            if (holder.getBindingAdapterPosition() == holder.adapter.selectedPosition) {
                if (holder.adapter.selectedColor.isEmpty()) {
                    (holder.binding.icon as MaterialCardView).setCardBackgroundColor(Color.parseColor("#F8F8F8"))
                    (holder.binding.title as AppCompatImageView).setColorFilter(Color.parseColor("#FFFFFF"))
                } else {
                    (holder.binding.icon as MaterialCardView).setCardBackgroundColor(Color.parseColor(holder.adapter.selectedColor))
                    (holder.binding.title as AppCompatImageView).setColorFilter(Color.parseColor("#FFFFFF"))
                }
            } else {
                (holder.binding.icon as MaterialCardView).setCardBackgroundColor(Color.parseColor("#F8F8F8"))
                (holder.binding.title as AppCompatImageView).setColorFilter(Color.parseColor("#B4B4B4"))
            }


            // The listener is replaced on every bind, so a recycled cell reports its current item
            // with kind 8.
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    holder.adapter,
                    holder,
                    bindingData,
                    8
                )
            )
        } else if (this.type == 1) {
            val model = getItem(position) as BudgetCategoryData
            val binding = (holder as AmountViewHolder).binding
            binding.titleText.setText(model.title)
            binding.saveButton.setText(model.amount)
            // A null textFieldEnable counts as false. Edit mode hides the amount button and shows
            // the input panel and avatar; display mode does the reverse.
            if (model.textFieldEnable == true) {
                binding.saveButton.visibility = View.GONE
                binding.detailsPanel.visibility = View.VISIBLE
                binding.subtitleText.setText(holder.adapter.selectedColor)

                binding.avatar.visibility = View.VISIBLE
                binding.nameInput.setHint("0")
                // Puts the cursor at the end of any existing text, or at 0 when getText() is null.
                binding.nameInput.setSelection(if (binding.nameInput.getText() != null) binding.nameInput.getText()!!.length else 0)
                // The focus runnable runs on the view's handler 100 ms after this bind returns;
                // mode 1 is posted in edit mode and mode 2 in display mode.
                holder.itemView
                    .postDelayed(BudgetFocusRunnable(holder, holder.adapter, 1), 100)
                // Goes through attachAmountWatcher so that a recycled input carries only the
                // watcher for its current model, not also those from earlier binds.
                attachAmountWatcher(
                    binding.nameInput,
                    AmountTextWatcher(
                        holder.adapter,
                        holder, model, 0
                    )
                )
            } else {
                binding.saveButton.visibility = View.VISIBLE
                binding.detailsPanel.visibility = View.GONE
                binding.avatar.visibility = View.GONE
                holder.itemView
                    .postDelayed(BudgetFocusRunnable(holder, holder.adapter, 2), 100)
            }

            // Utils.loadUrl receives the fixed base URL, the item's image path and the Glide
            // request manager, and returns a request that is then given a caching strategy and a
            // target.
            Utils.loadUrl(
                "https://media.cdn.example/",
                model.imageUrl,
                com.bumptech.glide.Glide.with(holder.itemView.context)
            ).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(binding.photo)


            binding.nameInput.setOnEditorActionListener(
                BudgetEditorActionListener(
                    holder.adapter,
                    holder, model, 0
                )
            )
            // The save button uses mode 0 and the avatar uses mode 1 of the same listener, and the
            // whole row uses its three-argument form.
            binding.saveButton.setOnClickListener(
                BudgetCategoryClickListener(
                    holder.adapter,
                    model,
                    holder, 0
                )
            )
            binding.avatar.setOnClickListener(
                BudgetCategoryClickListener(
                    holder.adapter,
                    model,
                    holder, 1
                )
            )
            // Kind 26 belongs to these rows; the first-time rows use 27 for the same icon.
            binding.editIcon.setOnClickListener(
                ClickDispatcher(
                    holder,
                    26
                )
            )

            holder.itemView.setOnClickListener(
                BudgetCategoryClickListener(
                    model,
                    holder.adapter, holder
                )
            )
        } else {
            // Same layout logic as the type-1 branch, but for first-time data: focus uses
            // FocusTask, the watcher uses mode 3, and the editor and click handlers use their
            // first-time classes.
            val bindingData = getItem(position) as BudgetCategoryDataFirstTime
            val binding = (holder as BudgetCategoryHolder).binding
            binding.titleText.setText(bindingData.title)
            binding.saveButton.setText(bindingData.amount)

            if (bindingData.textFieldEnable == true) {
                binding.saveButton.visibility = View.GONE
                binding.detailsPanel.visibility = View.VISIBLE
                binding.subtitleText.setText(holder.adapter.selectedColor)

                binding.avatar.visibility = View.VISIBLE
                binding.nameInput.setHint("0")
                binding.nameInput.setSelection(if (binding.nameInput.getText() != null) binding.nameInput.getText()!!.length else 0)
                // FocusTask mode 0 is posted in edit mode and mode 1 in display mode, again 100 ms
                // after binding.
                holder.itemView
                    .postDelayed(FocusTask(holder, 0), 100)
                attachAmountWatcher(
                    binding.nameInput,
                    AmountTextWatcher(
                        holder.adapter,
                        holder, bindingData, 3
                    )
                )
            } else {
                binding.saveButton.visibility = View.VISIBLE
                binding.detailsPanel.visibility = View.GONE
                binding.avatar.visibility = View.GONE
                holder.itemView
                    .postDelayed(FocusTask(holder, 1), 100)
            }

            Utils.loadUrl(
                "https://media.cdn.example/",
                bindingData.imageUrl,
                com.bumptech.glide.Glide.with(holder.itemView.context)
            ).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(binding.photo)

            binding.nameInput.setOnEditorActionListener(
                EditorActionHandler(
                    1,
                    holder, bindingData
                )
            )
            binding.saveButton.setOnClickListener(
                CategoryClickListener(
                    holder.adapter,
                    bindingData,
                    holder, 0
                )
            )
            binding.avatar.setOnClickListener(
                CategoryClickListener(
                    holder.adapter,
                    bindingData,
                    holder, 1
                )
            )
            binding.editIcon.setOnClickListener(
                ClickDispatcher(
                    holder,
                    27
                )
            )

            holder.itemView.setOnClickListener(
                CategoryClickListener(
                    bindingData,
                    holder.adapter, holder
                )
            )
        }
    }

    /**
     * Keyed weakly by input view, so an entry does not keep a discarded input alive, and each
     * input maps to at most one watcher.
     */
    private val amountWatchers = java.util.WeakHashMap<TextInputEditText, TextWatcher>()

    // Keeps a single amount watcher per input, replacing the one from an earlier bind.
    private fun attachAmountWatcher(input: TextInputEditText, watcher: TextWatcher) {
        // remove returns the watcher from the previous bind, or null on the first bind; that
        // watcher is detached before the new one is added.
        amountWatchers.remove(input)?.let { input.removeTextChangedListener(it) }
        input.addTextChangedListener(watcher)
        amountWatchers[input] = watcher
    }

    /**
     * Asks InputMethodManager to hide the soft keyboard for the window holding the view, with no
     * flags.
     */
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
