/*
 * One bottom-sheet fragment serves three screens, picked by a mode fixed in each constructor: 0
 * shows an image from a path, 1 a budget form, and 2 a list of budget subcategories. createBinding
 * inflates the layout for that mode, and every other override casts binding to the same type, so
 * mode and layout must stay in step. payload and extra change meaning by mode. In mode 0 they are
 * the image path and a FragmentCallback for back handling. In mode 1 they are a name and the
 * amount string. In mode 2 payload is the category list, and setupObservers replaces extra with
 * the BudgetListAdapter.
 */
package app.picker

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryData as Category
import app.base.ViewBindingFragment
import app.budget.ui.BudgetListAdapter
import app.dashboard.adapter.FragmentCallback
import app.databinding.BudgetFragmentBinding
import app.databinding.CategoryListBinding2
import app.databinding.ImageFragmentBinding
import app.observers.ObserverDispatcher
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import budget.ui.BalanceSheetClickListener
import budget.ui.BudgetSaveClickListener2
import com.pellemex.expensemanager.R
import app.budget.listeners.FunctionObserver
import app.kotlin.Utils
import ui.BackKeyForwarder

/**
 * The constructor is private, so callers must use a secondary constructor, which sets mode
 * together with matching payload and extra types.
 */
class ItemFragment private constructor(val mode: Int, val payload: Any?, var extra: Any? = null) :
    ViewBindingFragment<ViewBinding>() {

    /**
     * extra is set in the body because this cannot be referenced in the arguments of the
     * delegating call.
     */
    constructor(imagePath: String) : this(0, imagePath) {
        extra = FragmentCallback(this, 13)
    }

    // For budget fragment
    constructor(name: String?, headCategoryBudgetAmount: String) : this(1, name, headCategoryBudgetAmount)

    // For category list fragment
    constructor(settingCategory: List<Category>) : this(2, settingCategory)

    /**
     * All three modes build the same sheet: not draggable, and not cancelable by an outside tap or
     * by back. In mode 0 the back key goes to the FragmentCallback in extra.
     */
    override fun createDialog(): Dialog {
        return when (mode) {
            0 -> BottomSheetDialog(requireContext(), R.style.Theme_ExpenseManager_Material3).apply {
                Utils.setPeekHeight(this, 3).isDraggable = false
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                // The key listener and the dispatcher callback registered in setupObservers share
                // this one FragmentCallback.
                setOnKeyListener(BackKeyForwarder(extra as FragmentCallback))
            }

            // The sheets for modes 1 and 2 are identical. Neither forwards the back key from the
            // dialog.
            1 -> BottomSheetDialog(requireContext(), R.style.Theme_ExpenseManager_Material3).apply {
                Utils.setPeekHeight(this, 3).isDraggable = false
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }

            else -> BottomSheetDialog(requireContext(), R.style.Theme_ExpenseManager_Material3).apply {
                Utils.setPeekHeight(this, 3).isDraggable = false
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
    }

    /**
     * Sets up observers.
     */
    override fun setupViews() {
        when (mode) {
            0 -> {
            }
            1 -> {
                // Only mode 1 observes budgetState. The observer is tied to the view lifecycle, so
                // it stops when the view is destroyed.
                repository.budgetState.observe(viewLifecycleOwner, FunctionObserver(ObserverDispatcher(this, 9), 0))
            }

            2 ->{

            }
        }

    }

    /**
     * Binds click listeners to UI elements.
     */
    override fun bindListeners() {
        // In mode 0, ButtonClickListener kinds 0, 1 and 2 map to close, delete and share.
        when (mode) {
            0 -> {
                (binding as ImageFragmentBinding).closeButton.setOnClickListener(ButtonClickListener(this, 0))
                (binding as ImageFragmentBinding).deleteButton.setOnClickListener(ButtonClickListener(this, 1))
                (binding as ImageFragmentBinding).shareButton.setOnClickListener(ButtonClickListener(this, 2))
            }

            1 -> {
                val budgetBinding = binding as BudgetFragmentBinding
                budgetBinding.closeButton.setOnClickListener(BalanceSheetClickListener(this, 0))
                budgetBinding.actionButton.setOnClickListener(BalanceSheetClickListener(this, 1))
            }

            else ->{
                (binding as CategoryListBinding2).closeButton.setOnClickListener(BudgetSaveClickListener2(this, 0))
                (binding as CategoryListBinding2).actionButton.setOnClickListener(BudgetSaveClickListener2(this, 1))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Any mode other than 0 or 1 inflates the category list layout, matching the else branches
        // in createDialog and bindListeners.
        return when (mode) {
            0 -> {
                ImageFragmentBinding.inflate(inflater, container, false)
            }
            1 -> {
                BudgetFragmentBinding.inflate(inflater, container, false)
            }
            else -> {
                CategoryListBinding2.inflate(inflater, container, false)
            }
        }
    }

    companion object{
                                                                                    var counter: Int = 0
    }

    override fun setupObservers() {
        when(mode) {

            0 -> {
                // The back callback is registered only for mode 0, the only mode whose extra holds
                // a FragmentCallback at this point.
                requireActivity().onBackPressedDispatcher.addCallback(this, extra as FragmentCallback)
                val requestBuilder =
                    Glide.with(requireContext())
                        .load(
                            "https://images.example/" + (
                                    payload as String
                                    )
                        )

                // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk,
                // so reopening the same path can skip the network.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(
                    (binding as ImageFragmentBinding).imageView
                )
            }

            // Mode 1 has no work here, because its observer is set in setupViews.
            2 ->{
                (binding as CategoryListBinding2).recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
                // In mode 2, extra is null until this line and from then on holds the adapter.
                // Later reads go through extra, not a typed field.
                extra = BudgetListAdapter(1 ,payload as List<Category>)
                (binding as CategoryListBinding2).recyclerView.setAdapter(extra as BudgetListAdapter?)
                (extra as BudgetListAdapter?)?.currencySymbol = preferenceStore.currency().symbol
            }
        }
    }
}
