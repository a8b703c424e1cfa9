/*
 * Shows the budget screen: a list of budgets in a BudgetFilterAdapter, a floating action menu that
 * expands and shrinks, and a title naming the current budget. setupViews subscribes to repository
 * LiveData. setupObservers asks the repository for the active/closed data of budgetId and for the
 * created budgets. setupListeners works out budgetId from a saved preference or the fragment
 * arguments and then requests that budget's data. An EventBus post can switch to another budget id
 * and reload. isFabOpen is the one flag that the FAB click, closeFabMenu, the back callback and
 * the scroll listener all read.
 */
package com.pellemex.expensemanager.dashboard.fragment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickListener
import app.base.AnalyticsViewBindingFragment
import app.budget.ui.BudgetFilterAdapter
import app.budget.listeners.BudgetClickListener
import app.budget.listeners.BudgetScrollListener
import app.budget.listeners.BudgetStateObserver
import app.budget.listeners.FunctionObserver
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetAllActiveCloseUpdate
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.budget.ui.ActivityAllActiveCloseBudget
import app.databinding.FragmentBudgetBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentBudget : AnalyticsViewBindingFragment<FragmentBudgetBinding>() {

    /**
     * Set only by the fabMain click and cleared only by closeFabMenu; back press uses it to choose
     * between closing the menu and finishing the activity.
     */
    private var isFabOpen = false
    private var isBudgetAvailable: Boolean = false
    /**
     * Written by the adapter's budget-setting callback in setupClickListeners.
     */
    private var budgetSetUpData: BudgetSetUpData? = null
    /**
     * Starts empty. It is replaced in setupListeners and by each EventBus update, then sent to the
     * repository, to the adapter and to ActivityAllActiveCloseBudget.
     */
    var budgetId: String? = ""
    /**
     * Sent as the first argument of BudgetCreatedRequest in setupObservers; nothing in this class
     * changes it from 1.
     */
    private var selectedBudgetLimitType: Int = 1
    private var selectedPage: Int = 1
    val list: ArrayList<Any> = arrayListOf()
    /** Whether the expanded panel is open; ClickListener kind 17 toggles it from arrowIcon. */
    var expanded = false

    // State that the budget listeners (app.budget.listeners BudgetStateObserver, BudgetClickListener,
    // BudgetScrollListener and app.budget.filter.BackPressCallback) read and write.
    var selectedBudget: BudgetSetUpData? = null
    var currentPage = 1
    var page = 1
    /**
     * Nothing in this class changes currentPage, page or totalPages after they start at 1.
     */
    var totalPages = 1
    val budgetList = ArrayList<BudgetSetUpData>()
    var hasBudgetOptions = false
    var isSectionExpanded = false
    var isPanelOpen = false
    var isSelectionMode = false
    /**
     * Loaded on first .value through requireContext(), which throws when the fragment is not
     * attached, so the first read must come while it is attached.
     */
    val expandAnimation: Lazy<Animation> = lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_forward) }
    val collapseAnimation: Lazy<Animation> = lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_backward) }
    // BackPressCallback reads it with getValue().
    val panelCloseAnimation = AnimationRef { collapseAnimation.value }

    /**
     * getValue runs the loader on every call; with collapseAnimation.value the loader returns the
     * same Animation after the first load.
     */
    class AnimationRef(private val load: () -> Animation) {
        fun getValue(): Animation = load()
    }

    // BudgetStateObserver 4 refills the budget rows through this.
    inner class BudgetRows {
        fun clear() = budgetAdapter.clearItems()
        fun addAll(list: List<BudgetSetUpData>) = budgetAdapter.appendItems(list)
    }

    /**
     * Returns a new wrapper on each call, but every wrapper acts on the single budgetAdapter.
     */
    fun getAdapter() = BudgetRows()

    /**
     * Only clears the flag; no view is touched here.
     */
    fun exitSelectionMode() {
        isSelectionMode = false
    }

    /**
     * Created on first use and kept for the fragment's life, so the same adapter is reattached if
     * the view is rebuilt.
     */
    val budgetAdapter: BudgetFilterAdapter by lazy {
        BudgetFilterAdapter()
    }

    /**
     * loadAnimation returns a new object, so fabOpen and fabClose are separate from
     * expandAnimation and collapseAnimation even though they use the same resources.
     */
    private val fabOpen: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_forward)
    }
    private val fabClose: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_backward)
    }

    /**
     * Enabled from construction, so while registered it takes every back press: the first press
     * closes an open menu, and a press with the menu closed finishes the host activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() {
            if (isFabOpen) {
                closeFabMenu()
            } else requireActivity().finish()
        }
    }

    /**
     * Colours the status bar only while the fragment is added, not being removed, and the activity
     * is neither finishing nor destroyed; any exception is printed and swallowed.
     */
    override fun onResume() {
        super.onResume()
        val callback: (Activity) -> Unit = { activity ->
            activity.window.statusBarColor = ContextCompat.getColor(
                activity,
                R.color.colorPrimaryBudget
            )
        }
        val hostActivity = activity
        if (hostActivity != null && isAdded && !isRemoving) {
            try {
                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    callback(hostActivity)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setupViews() {
        // The second argument selects the behaviour inside BudgetStateObserver. Each observer is
        // bound to viewLifecycleOwner and is removed when the view is destroyed.
        repository.loadingState.observe(viewLifecycleOwner, FunctionObserver(BudgetStateObserver(this, 0)))
        repository.entryEvent.observe(viewLifecycleOwner, FunctionObserver(BudgetStateObserver(this, 1)))
        repository.budgetDeleted.observe(viewLifecycleOwner, FunctionObserver(BudgetStateObserver(this, 2)))
        repository.refreshBudgets.observe(viewLifecycleOwner, FunctionObserver(BudgetStateObserver(this, 3)))
        repository.budgetListState.observe(viewLifecycleOwner, FunctionObserver(BudgetStateObserver(this, 4)))
        // The emitted value is ignored; its arrival only hides pbBudget.
        repository.budgetList.observe(viewLifecycleOwner) {
            hideLoader()
        }

        repository.activeBudgetList.observe(viewLifecycleOwner) {
            // Redraws every row from what the adapter already holds; the emitted list is not
            // passed to the adapter.
            budgetAdapter.notifyDataSetChanged()
        }

        // A delete repeats both repository requests for the current budgetId.
        repository.deleteBudget.observe(viewLifecycleOwner) {
            setupObservers()
        }

        repository.deleteBudgetItem.observe(viewLifecycleOwner) {
            setupObservers()
        }

        repository.allActiveFetchBudget.observe(viewLifecycleOwner) {
            hideLoader()
        }

        repository.budgetUpdateEvent.observe(viewLifecycleOwner) {
            closeFabMenu()
        }
    }

    /**
     * Despite the name, this only issues two requests. Their results come back through the
     * LiveData observed in setupViews. It runs again after deletes and after each EventBus update.
     */
    override fun setupObservers() {
        repository.getAllBudgetActiveClose(budgetId)
        val budget = Request.BudgetCreatedRequest(selectedBudgetLimitType, 10)
        repository.getAllBudget(budget)
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentBudgetBinding =
        FragmentBudgetBinding.inflate(inflater, group, false)

    override fun setupListeners() {
        // Registering makes onBudgetAllActiveCloseUpdate receive BudgetAllActiveCloseUpdate posts.
        EventBus.getDefault().register(this)
        val lastViewBudgetId = preferenceStore.prefs.getString("lastViewBudgetId", "")
        // A non-empty saved lastViewBudgetId wins; otherwise the "budgetId" argument is used, else
        // "". For example, prefs "" with argument "b7" gives "b7", and prefs "a1" gives "a1"
        // whatever the argument holds.
        budgetId = if ((lastViewBudgetId ?: "").isEmpty()) {
            arguments?.getString("budgetId") ?: ""
        } else {
            preferenceStore.prefs.getString("lastViewBudgetId", "") ?: ""
        }
        // setupObservers ran before budgetId was known: the budget is loaded now.
        repository.getAllBudgetActiveClose(budgetId)
        // Removes any click handler from both rows.
        binding.rlTotalSpent.setOnClickListener(null)
        binding.rlExpense.setOnClickListener(null)

        // Passing the view as owner ties the callback to its lifecycle, so it is dropped when
        // the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        binding.rvBudgetList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvBudgetList.adapter = budgetAdapter
        // Gives the adapter the current id, with "" in place of null.
        budgetAdapter.selectedBudget = budgetId ?: ""

        binding.rvBudgetList.addOnScrollListener(BudgetScrollListener(this))
        // Any vertical movement (dy ≠ 0) closes the menu; a purely horizontal scroll leaves it
        // open.
        binding.rvBudgetList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) closeFabMenu()
            }
        })
    }

    override fun setupClickListeners() {
        val budgetBinding = binding
        // Toggles the list between VISIBLE and GONE; a list that is INVISIBLE becomes VISIBLE.
        budgetBinding.tvTitle.setOnClickListener {
            budgetBinding.rvBudgetList.visibility =
                if (budgetBinding.rvBudgetList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        budgetBinding.ivAction.setOnClickListener {
            closeFabMenu()
        }

        budgetBinding.fabMain.setOnClickListener {
            if (isFabOpen) {
                closeFabMenu()
            } else {
                // Shows rlTotalSpent together with the expanded FABs; closeFabMenu hides it again.
                budgetBinding.rlTotalSpent.visibility = View.VISIBLE
                budgetBinding.fabMain.startAnimation(fabOpen)
                budgetBinding.fabEdit.extend()
                budgetBinding.fabAdd.extend()
                isFabOpen = true
            }
        }

        budgetBinding.fabEdit.setOnClickListener {
            closeFabMenu()
        }

        budgetBinding.fabAdd.setOnClickListener {
            closeFabMenu()
        }

        // Only stores the chosen budget; nothing else happens on selection.
        budgetAdapter.setBudgetSettingItemInterface { selectedBudgetSetUpData: BudgetSetUpData ->
            budgetSetUpData = selectedBudgetSetUpData
        }
        budgetBinding.arrowIcon.setOnClickListener(ClickListener(17, this, budgetBinding))
        // The int argument selects which action BudgetClickListener runs for each of the three
        // views.
        budgetBinding.anchor.setOnClickListener(BudgetClickListener(this, 0))
        budgetBinding.arrow.setOnClickListener(BudgetClickListener(this, 1))
        budgetBinding.btnAdd.setOnClickListener(BudgetClickListener(this, 2))
    }

    /**
     * Only hides the panel; expanded and isPanelOpen keep their values.
     */
    fun collapseSection() {
        binding.expandedPanel.visibility = View.GONE
    }

    fun hideLoader() {
        binding.pbBudget.visibility = View.GONE
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBudgetAllActiveCloseUpdate(budgetSetUpData: BudgetAllActiveCloseUpdate) {
        // budgetId changes before setupObservers, so the reload asks for the new budget.
        budgetId = budgetSetUpData.budgetSetUpData._id
        budgetAdapter.selectedBudget = budgetId ?: ""
        binding.tvTitle.text = "Budget: ${budgetSetUpData.budgetSetUpData.name}"
        binding.viewPager.isUserInputEnabled = true
        binding.ivAction.setImageResource(2131231281)
        hideLoader()
        setupObservers()
        isBudgetAvailable = false
    }

    /**
     * Does nothing when the menu is closed, so scroll, back, button and budgetUpdateEvent callers
     * can call it freely. When open, it reverses each opening step.
     */
    fun closeFabMenu() {
        if (isFabOpen) {
            binding.rlTotalSpent.visibility = View.GONE
            binding.fabMain.startAnimation(fabClose)
            binding.fabEdit.shrink()
            binding.fabAdd.shrink()
            isFabOpen = false
        }
    }

    // The options popup (BudgetFilterClickListener): a pick closes the menu, then opens that list.
    fun onFilterOptionSelected() = closeFabMenu()

    /**
     * Starts ActivityAllActiveCloseBudget with selectedType.
     */
    fun filterBudgets(selectedType: String) = openAllActiveCloseBudget(selectedType)

    fun openAllActiveCloseBudget(selectedType: String) {
        val intent = Intent(context, ActivityAllActiveCloseBudget::class.java)
        // budgetId may be "" here if neither the preference nor the arguments supplied one.
        intent.putExtra("budgetId", budgetId)
        intent.putExtra("selectedType", selectedType)
        startActivity(intent)
    }
}
