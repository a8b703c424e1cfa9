/*
 * A bottom-sheet list of payees that a user can search, refresh and tap. `setupViews` wires three
 * repository LiveData to `PayeeListCallback` types 0–2, and `setupListeners` launches the fetch
 * and validation coroutines that feed them. The callbacks rebuild `payeeAdapter`, toggle the empty
 * layout and control the refresh spinner. A tapped row posts the payee back through the repository
 * and closes the sheet via `backPressedCallback`. `createBinding` must have run before any
 * `binding` access, and the dialog, like `AddPayeeFragment`'s, can only be closed through the back
 * callback.
 */
package app.payee.ui2

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.ExpenseListAdapter
import app.base.ViewBindingFragment
import androidx.core.content.ContextCompat
import app.coroutines.CoroutineLauncher
import app.dashboard.adapter.FragmentCallback
import app.budget.listeners.FunctionObserver
import app.databinding.ExpenseListBinding
import app.kotlin.Utils
import app.util.OnSuccessAdapter
import app.payee.ui.SearchTextWatcher
import app.viewmodel.FetchPayeesJob
import app.viewmodel.ValidateCoroutine
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import androidx.viewbinding.ViewBinding as a_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.View
import ui.BackKeyForwarder

/**
 * `selectMode` is fixed at construction and read by `PayeeListCallback` to choose whether a tapped
 * payee goes to `filterLiveData` or `totalLiveData`.
 */
class PayeeListFragment(val selectMode: Boolean) : ViewBindingFragment<ExpenseListBinding>() {
    /**
     * This is replaced with a new adapter on each list emission or Success state, so it is null
     * until the first data arrives.
     */
    var payeeAdapter: ExpenseListAdapter? = null
    /**
     * One callback is shared by the dialog's key listener, the activity back dispatcher and
     * `PayeeListCallback` after a tap, so every exit goes through it.
     */
    val backPressedCallback = FragmentCallback(this, 27)

    override fun onCreateDialog(): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppTransparentDialogTheme)
        // Dragging is disabled so the sheet cannot be swiped away, and the two calls below also
        // block outside taps and plain cancellation.
        Utils.setPeekHeight(bottomSheetDialog, 3).isDraggable = false
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setOnKeyListener(BackKeyForwarder(backPressedCallback))
        return bottomSheetDialog
    }

    override fun setupViews() {
        // payeeReloadLiveData, navigationEvents and colorLiveData are all observed with the
        // view lifecycle as owner.
        this.repository.payeeReloadLiveData.observe(viewLifecycleOwner,
           FunctionObserver(PayeeListCallback(this, 0), 12)
        )

        val workManager = this.repository
        workManager.navigationEvents.observe(viewLifecycleOwner,
            FunctionObserver(PayeeListCallback(this, 1), 12)
        )

        this.repository.colorLiveData.observe(viewLifecycleOwner,
            FunctionObserver(PayeeListCallback(this, 2), 12)
        )
    }

    /**
     * Both jobs run in the repository's `viewModelScope`, so they survive view recreation and end
     * when that scope is cleared. `PayeeListCallback` type 0 calls this again whenever the reload
     * flag turns true.
     */
    override fun setupListeners() {
        val workManager = this.repository
        CoroutineLauncher.launch(
            workManager.viewModelScope,
            null,
            FetchPayeesJob(workManager, null),
            3,
        )

        CoroutineLauncher.launch(
            this.repository.viewModelScope,
            null,
            ValidateCoroutine(this.repository, null),
            3
        )

    }

    /**
     * `AccountListAdapter` receives type 0 for `icon1` and type 1 for the back button.
     */
    override fun setupClickListeners() {
        binding.icon1.setOnClickListener(AccountListAdapter(this, 0))

        binding.backButton.setOnClickListener(AccountListAdapter(this, 1))
    }

    /**
     * Lookups run in order, and the first missing view throws a `NullPointerException` naming its
     * resource id. `dialog_container` and `title_view` are checked only for presence and are not
     * passed to `ExpenseListBinding`. A root that is not a `RelativeLayout` throws a
     * `ClassCastException` at the cast.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExpenseListBinding {
        val rootView = inflater.inflate(R.layout.expense_list, container, false)
        val backButtonId = R.id.back_button
        val backButton = ViewBindings.findChildViewById<View>(rootView, backButtonId) as? MaterialButton
        if (backButton != null) {
            val dialogParentId = R.id.dialog_container
            val dialogParent = ViewBindings.findChildViewById<View>(rootView, dialogParentId) as? ConstraintLayout
            if (dialogParent != null) {
                val filterViewId = R.id.filter_view
                val filterView = ViewBindings.findChildViewById<View>(rootView, filterViewId) as? TextInputEditText
                if (filterView != null) {
                    val icon1Id = R.id.icon1
                    val icon1 = ViewBindings.findChildViewById<View>(rootView, icon1Id) as? AppCompatImageView
                    if (icon1 != null) {
                        val listLayoutId = R.id.list_layout
                        val listLayout = ViewBindings.findChildViewById<View>(rootView, listLayoutId) as? LinearLayout
                        if (listLayout != null) {
                            val payeeListId = R.id.payee_list
                            val payeeList = ViewBindings.findChildViewById<View>(rootView, payeeListId) as? RecyclerView
                            if (payeeList != null) {
                                val swipeRefreshId = R.id.swipe_refresh
                                val swipeRefresh = ViewBindings.findChildViewById<View>(rootView, swipeRefreshId) as? SwipeRefreshLayout
                                if (swipeRefresh != null) {
                                    val titleViewId = R.id.title_view
                                    val titleView = ViewBindings.findChildViewById<View>(rootView, titleViewId) as? AppCompatTextView
                                    if (titleView != null) {
                                        // Argument order must match the `ExpenseListBinding`
                                        // constructor: root, back button, filter field, icon,
                                        // empty layout, list, then refresh layout.
                                        return ExpenseListBinding(
                                            rootView as RelativeLayout,
                                            backButton,
                                            filterView,
                                            icon1,
                                            listLayout,
                                            payeeList,
                                            swipeRefresh,
                                        )
                                    }
                                    else {
                                        val missingId = rootView.getResources().getResourceName(titleViewId)
                                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                    }
                                }
                                else {
                                    val missingId = rootView.getResources().getResourceName(swipeRefreshId)
                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                }
                            }
                            else {
                                val missingId = rootView.getResources().getResourceName(payeeListId)
                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                            }
                        }
                        else {
                            val missingId = rootView.getResources().getResourceName(listLayoutId)
                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                        }
                    }
                    else {
                        val missingId = rootView.getResources().getResourceName(icon1Id)
                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                    }
                }
                else {
                    val missingId = rootView.getResources().getResourceName(filterViewId)
                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                }
            }
            else {
                val missingId = rootView.getResources().getResourceName(dialogParentId)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        else {
            val missingId = rootView.getResources().getResourceName(backButtonId)
            throw NullPointerException("Missing required view with ID: ".concat(missingId))
        }
    }

    override fun setupObservers() {
        // The fragment is the lifecycle owner, so the dispatcher removes this callback
        // automatically when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, this.backPressedCallback)
        // Text changes in the filter field go to `SearchTextWatcher` with type 4.
        binding.filterView.addTextChangedListener(SearchTextWatcher(this, 4))

        // The spinner color is resolved from the current context, so it follows the active theme's
        // resources.
        binding.swipeRefresh.setColorSchemeColors(
          ContextCompat.getColor(
              requireContext(), R.color.progressColor,
            )
        )

        // A pull-to-refresh starts the spinner, and the `PayeeListCallback` branches stop it with
        // `setRefreshing(false)` once data or an error arrives.
        binding.swipeRefresh.setOnRefreshListener(
            OnSuccessAdapter(this, 14)
        )

    }

}

/**
 * A file-private copy of the same concatenation helper used in `AddPayeeFragment`.
 */
private fun String.concat(other: String): String = this + other
