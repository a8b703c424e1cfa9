/*
 * Shows a paged list of planned payments with search, pull-to-refresh, scroll paging and a bottom
 * sheet of filter and sort sections. The repository is the hub: setupViews observes its
 * planned-payment and state LiveData, while onResume, reloadPlannedPayments and loadPage send it
 * requests of 10 items per page. loadPage gathers the current picks from the public filter adapter
 * fields, which other classes can set, and sends each empty choice as null. setupListeners builds
 * the list adapter, binding2 and the bottom sheet, and onDestroyView releases the last two.
 * showFilterSection only works between those two calls, because it depends on binding2.
 */
package com.pellemex.expensemanager.dashboard.fragment

import app.adapter.FilterListAdapter
import app.adapter.FilterOptionAdapter
import app.adapter.ExpenseListAdapter
import app.adapter.TabAdapter

import app.actions.ActivityAction

import app.payee.ui.SearchTextWatcher
import app.payee.ui.PagingScrollListener

import app.databinding.SortSectionBinding
import app.databinding.BrowseScreenBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.peldeVia.model.PeldeViaFilterRequest

import app.base.AnalyticsViewBindingFragment
import app.budget.listeners.PeldeViaCallback
import app.budget.listeners.PeldeViaClickListener
import app.budget.listeners.PeldeViaShowcaseCallback
import app.budget.listeners.FunctionObserver
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType

/**
 * Filter adapters are public nullable fields that other classes can set and read, and loadPage
 * treats any adapter that is still null as having no selection.
 */
class FragmentPeldeVia : AnalyticsViewBindingFragment<BrowseScreenBinding>(){

    /**
     * loadPage reads its allSelectedIds and passes them in the request slot after the schedule
     * type, using an empty list when this is null.
     */
    @JvmField
    var labelFilter: FilterListAdapter? = null

    /**
     * loadPage keeps only the first selected spending item, upper-cased, so "Income" becomes
     * "INCOME".
     */
    @JvmField
    var typeFilterAdapter: ExpenseListAdapter? = null

    /**
     * Bound to the inflated sort_section layout in setupListeners and set back to null in
     * onDestroyView. showFilterSection does nothing while it is null.
     */
    @JvmField
    var binding2: SortSectionBinding? = null


    /**
     * Holds binding2's root as its content. onDestroyView dismisses and drops it so the dialog
     * does not outlive the view.
     */
    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null

    @JvmField
    var pageCounter: Int = 0
    @JvmField
    var showcaseShown: Boolean = false


    var dueDateSort = 0 // 1 = ascending, -1 = descending, 0 = none
    var nameSort = 0

    /**
     * Set back to 1, together with firstPage, on every resume before page 1 is requested.
     */
    var currentPage: Int = 1
    var firstPage: Int = 1

    /**
     * Created in setupListeners for itemList. onResume empties it so each visit starts from a
     * blank list.
     */
    @JvmField
    var peldeViaAdapter: ExpenseListAdapter? = null

    /**
     * loadPage turns its selectedRepeats into upper-case repeat codes.
     */
    @JvmField
    var repeatAdapter: ExpenseListAdapter? = null
    /**
     * loadPage reads the schedule type from its first selected tab, so "One Time" becomes
     * "ONE_TIME".
     */
    @JvmField
    var categoryAdapter: ExpenseListAdapter? = null
    /**
     * Its selected labels set nameSort and dueDateSort in loadPage. Any label other than the four
     * sortOptions strings leaves both at 0.
     */
    @JvmField
    var sortAdapter: ExpenseListAdapter? = null
    /**
     * Its selectedIds are sent as the account filter, and a null adapter means an empty list.
     */
    @JvmField
    var accountFilter: FilterListAdapter? = null
    /**
     * loadPage sends its getSelectedItems() result under the request's labels argument.
     */
    @JvmField
    var categoryFilter: FilterOptionAdapter? = null
    /**
     * Its selectedNames are sent as the currencies argument.
     */
    @JvmField
    var currencyFilter: FilterOptionAdapter? = null
    @JvmField
    var sectionAdapter: TabAdapter? = null

    /**
     * Cleared and refilled on each loadPage call, so it holds the repeat codes of the most recent
     * request.
     */
    val selectedRepeatTypes = ArrayList<String>()
    @JvmField
    val typeOptions = arrayListOf("Income", "Expense")
    @JvmField
    val scheduleTypeOptions = arrayListOf("One Time", "Repeat")
    /**
     * loadPage maps "Week" to WEEK_DAY and upper-cases the rest, so "year" still becomes "YEAR".
     */
    @JvmField
    val repeatOptions = arrayListOf("Day", "Week", "Month", "year")
    /**
     * loadPage matches these exact strings. If one is renamed here but not there, that sort option
     * is silently dropped.
     */
    @JvmField
    val sortOptions = arrayListOf(
        "By due date - oldest",
        "By due date - newest",
        "By name A to Z",
        "By name Z to A"
    )
    /**
     * Each name matches a case in showFilterSection, and any other name falls back to the Type
     * section.
     */
    @JvmField
    val filterTabs = listOf(
        "Type",
        "Schedule Type",
        "Repeat",
        "Accounts",
        "Categories",
        "Labels",
        "Currencies",
        "Sorting"
    )

    // The names the list's listeners read: the labels filter, the option lists above, and the
    // empty and message states.
    @JvmField
    var sortFilter: FilterOptionAdapter? = null
    /**
     * Points to the same list instance as filterTabs, not a copy.
     */
    @JvmField
    val filterSections = filterTabs
    @JvmField
    val scheduleOptions = scheduleTypeOptions
    @JvmField
    val repeatUnitOptions = repeatOptions

    /**
     * Makes emptyState visible. No method in this class hides it again.
     */
    fun showEmpty() {
        requireBinding().emptyState.visibility = View.VISIBLE
    }

    /**
     * requireContext() throws if the fragment is not attached, so call this only while it is.
     */
    fun showMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /**
     * Each return to the screen drops the loaded rows and asks only for page 1 of 10. The request
     * carries just page and size, so current filter picks are not applied.
     */
    override fun onResume() {
        super.onResume()

        peldeViaAdapter?.setItems(listOf())
        currentPage = 1
        firstPage = 1
        repository.loadPlannedPayments(PeldeViaFilterRequest(currentPage,10))

    }

    override fun onStart() {
        super.onStart()
        val callback = ActivityAction(5)
        val activity = activity
        // runs the callback only while the fragment is attached to a live activity
        if (activity != null && isAdded && !isDetached) {
            // Any exception thrown by the callback is caught here and only its stack trace is
            // printed.
            try {
                // isFinishing and isDestroyed are checked as well, because isAdded alone does not
                // exclude an activity that is shutting down.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    callback.invoke(activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun setupViews() {
        // Both observers are bound to viewLifecycleOwner, so LiveData stops delivering to them
        // once the fragment's view is destroyed.
        repository.plannedPaymentsData.observe(
            viewLifecycleOwner,
            FunctionObserver(
                PeldeViaCallback(this@FragmentPeldeVia, 10),
                2
            )
        )
        // The state stream goes to the same callback class as the list data, told apart only by
        // the integer passed in.
        repository.stateData.observe(
            viewLifecycleOwner,
            FunctionObserver(
                PeldeViaCallback(this@FragmentPeldeVia, 11),
                2
            )
        )

    }

    override fun setupObservers() {
        repository.fetchData()
    }


    /**
     * Inflated with attachToParent false, so the fragment framework adds the root to the container
     * itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BrowseScreenBinding.inflate(
        inflater, container, false
    )

    /**
     * The dialog and the sort-section binding are released before the superclass tears down the
     * view, so neither keeps views that no longer exist.
     */
    override fun onDestroyView() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        binding2 = null
        super.onDestroyView()
    }



    override fun setupListeners() {
        requireBinding().searchInput.addTextChangedListener(SearchTextWatcher(this@FragmentPeldeVia,
            13) )

        // The list adapter is created here, so peldeViaAdapter is null before this runs and the
        // clear in onResume does nothing until then.
        requireBinding().itemList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            peldeViaAdapter = ExpenseListAdapter( PeldeViaCallback(this@FragmentPeldeVia,
                9) )
            adapter = peldeViaAdapter
        }

        requireBinding().detailScroll.setOnScrollChangeListener( PagingScrollListener(
            this@FragmentPeldeVia,
            3) )
        requireBinding().refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        requireBinding().refreshLayout.setOnRefreshListener( PeldeViaShowcaseCallback(this@FragmentPeldeVia) )
        // With a null parent, the root's layout params from XML are not applied; the dialog takes
        // the view through setContentView.
        val sortSectionRoot: View = layoutInflater.inflate(R.layout.sort_section, null, false)
        val bind2 = SortSectionBinding.bind(sortSectionRoot)
        binding2 = bind2
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.TransparentDialog)
        bottomSheetDialog!!.setContentView(bind2.root)
        // Dragging is off and outside taps do not close the sheet, but back still cancels it
        // because setCancelable is true.
        bottomSheetDialog!!.behavior.isDraggable = false
        bottomSheetDialog!!.setCanceledOnTouchOutside(false)
        bottomSheetDialog!!.setCancelable(true)
        // getBoolean defaults to true when the key is absent, so the guide shows until something
        // stores false under isPeldeViaShowcase.
        if (preferenceStore.preferences.getBoolean("isPeldeViaShowcase", true)) {
            val externalFont = ResourcesCompat.getFont(
                requireContext(),
                R.font.opensans_bold
            )
            val externalFont1 = ResourcesCompat.getFont(
                requireContext(),
                R.font.manrope_regular
            )
            val guideContext = context
            val showGuide = GuideView.Builder(guideContext).setTargetView(requireBinding().sortIcon)
            showGuide.setGravity(Gravity.center)
            showGuide.setDismissType(DismissType.targetView)
            showGuide.setPointerType(PointerType.arrow)
            val density = guideContext!!.resources.displayMetrics.density
            showGuide.setTitle("Create New Planned Payment")
            showGuide.setContentText("Stay ahead with scheduled expenses.\nEasily plan and manage recurring bills\nor upcoming payments.")
            showGuide.setTitleTextSize(19)
            showGuide.setContentTextSize(14)
            // If a font fails to load it is null, and the guide's typeface for that text is left
            // unchanged.
            externalFont?.let { showGuide.setTitleTypeFace(it) }
            externalFont1?.let { showGuide.setContentTypeFace(it) }
            showGuide.setGuideListener { PeldeViaShowcaseCallback(this@FragmentPeldeVia).onDismiss() }
            showGuide.build().show()
        }
    }


    /**
     * All three icons use the same listener class, told apart only by the integer passed in.
     */
    override fun setupClickListeners() {
        requireBinding().filterIcon.setOnClickListener( PeldeViaClickListener(
            this@FragmentPeldeVia,
            10) )
        requireBinding().sortIcon.setOnClickListener( PeldeViaClickListener(
            this@FragmentPeldeVia,
            12) )
        requireBinding().backIcon.setOnClickListener( PeldeViaClickListener(
            this@FragmentPeldeVia,
            13) )
    }

    /**
     * Requests page 1 with no filters or sorting. Unlike onResume, it neither clears the list nor
     * resets currentPage.
     */
    fun reloadPlannedPayments() {
        repository.loadPlannedPayments( PeldeViaFilterRequest(1,10) )
    }

    /**
     * Turns the current selection in every filter adapter into upper-case codes and asks for the
     * given page with 10 items. Every list, string or map that ends up empty is sent as null, so
     * an unused filter is left out instead of sent empty.
     */
    fun loadPage(page: Int) {
        // Only the first selected type is kept. With both Income and Expense selected, whichever
        // comes first in the adapter's list is sent.
        val type = typeFilterAdapter?.selectedSpendingItems?.firstOrNull()?.uppercase()
        val repeatTypes = repeatAdapter?.selectedRepeats?.map {
            // Selecting "Day" and "Week" gives ["DAY", "WEEK_DAY"], and the week check ignores
            // case.
            if (it.equals("week", true)) "WEEK_DAY" else it.uppercase()
        }?.toTypedArray() ?: emptyArray()
        selectedRepeatTypes.clear()
        selectedRepeatTypes.addAll(repeatTypes)
        // Spaces are replaced before upper-casing, so "One Time" becomes "ONE_TIME". An empty
        // result is dropped to null when the request is built.
        val scheduleType =
            categoryAdapter?.selectedTabs?.firstOrNull()?.replace(" ", "_")?.uppercase()
        val selectedPlans = labelFilter?.allSelectedIds ?: listOf()
        // Both sort fields are reset first so a sort that was deselected does not carry over from
        // the last call. If both name orders are selected, the later one in selectedLabels wins.
        nameSort = 0
        dueDateSort = 0
        // only the sort fields set here are used; the map itself is not
        val selectedLabels = sortAdapter?.selectedLabels
            ?.associateWith { label ->
                when (label) {
                    "By name A to Z" -> 1.also { nameSort = 1 }
                    "By name Z to A" -> (-1).also { nameSort = -1 }
                    "By due date - newest" -> (-1).also { dueDateSort = -1 }
                    "By due date - oldest" -> 1.also { dueDateSort = 1 }
                    else -> null
                }
            }

        // nameSort and dueDateSort are fields that are reset to 0 on every call, and only a
        // selected sort label changes them. With "By name A to Z" and "By due date - newest" both
        // selected, this map is {"title": 1, "scheduleDate": -1}. With both still 0 it stays empty
        // and is sent as null.
        val filteredMap = mutableMapOf<String, Int>().apply {
            if (nameSort != 0) put("title", nameSort)
            if (dueDateSort != 0) put("scheduleDate", dueDateSort)
        }

        // Accounts are filtered by id, currencies by name, and categories by whatever
        // categoryFilter's getSelectedItems returns.
        val selectedAccount = accountFilter?.selectedIds ?: listOf()
        val selectedCategories = categoryFilter?.getSelectedItems() ?: listOf()
        val selectedCurrencies = currencyFilter?.selectedNames ?: listOf()


        // The filters before labels are positional, so their order must follow
        // PeldeViaFilterRequest's parameters. The page number comes from the caller, so paging
        // moves only by the value passed in.
        val request = PeldeViaFilterRequest(
            page,
            10,
            type,
            selectedRepeatTypes.takeIf { it.isNotEmpty() },
            scheduleType?.takeIf { it.isNotEmpty() },
            selectedPlans.takeIf { it.isNotEmpty() },
            filteredMap.takeIf { it.isNotEmpty() },
            selectedAccount.takeIf { it.isNotEmpty() },
            labels = selectedCategories.takeIf { it.isNotEmpty() },
            currencies = selectedCurrencies.takeIf { it.isNotEmpty() }
        )


        // The reply comes back through the plannedPaymentsData observer set up in setupViews, not
        // as a return value.
        repository.loadPlannedPayments(request)
    }

    /**
     * Shows exactly one of the eight bottom-sheet sections and hides the other seven. A name not
     * listed, including one in a different case, shows the Type section. Nothing happens while
     * binding2 is null, that is before setupListeners or after onDestroyView.
     */
    fun showFilterSection(filterName: String) {
        when (filterName) {
            "Schedule Type" -> {
                binding2?.let {
                    binding2!!.accountsSection.root.visibility = View.GONE
                    binding2!!.scheduleTypeSection.root.visibility = View.VISIBLE
                    binding2!!.typeSection.root.visibility = View.GONE
                    binding2!!.repeatSection.root.visibility = View.GONE
                    binding2!!.categoriesSection.root.visibility = View.GONE
                    binding2!!.labelsSection.root.visibility = View.GONE
                    binding2!!.currenciesSection.root.visibility = View.GONE
                    binding2!!.sortingSection.root.visibility = View.GONE
                }
            }

            "Repeat" -> {
                binding2?.let {
                    binding2!!.accountsSection.root.visibility = View.GONE
                    binding2!!.scheduleTypeSection.root.visibility = View.GONE
                    binding2!!.typeSection.root.visibility = View.GONE
                    binding2!!.repeatSection.root.visibility = View.VISIBLE
                    binding2!!.categoriesSection.root.visibility = View.GONE
                    binding2!!.labelsSection.root.visibility = View.GONE
                    binding2!!.currenciesSection.root.visibility = View.GONE
                    binding2!!.sortingSection.root.visibility = View.GONE
                }
            }

            "Type" -> {
                binding2?.let {
                    binding2!!.accountsSection.root.visibility = View.GONE
                    binding2!!.scheduleTypeSection.root.visibility = View.GONE
                    binding2!!.typeSection.root.visibility = View.VISIBLE
                    binding2!!.repeatSection.root.visibility = View.GONE
                    binding2!!.categoriesSection.root.visibility = View.GONE
                    binding2!!.labelsSection.root.visibility = View.GONE
                    binding2!!.currenciesSection.root.visibility = View.GONE
                    binding2!!.sortingSection.root.visibility = View.GONE
                }
            }

            "Accounts" -> {
                binding2?.let {
                    binding2!!.accountsSection.root.visibility = View.VISIBLE
                    binding2!!.scheduleTypeSection.root.visibility = View.GONE
                    binding2!!.typeSection.root.visibility = View.GONE
                    binding2!!.repeatSection.root.visibility = View.GONE
                    binding2!!.categoriesSection.root.visibility = View.GONE
                    binding2!!.labelsSection.root.visibility = View.GONE
                    binding2!!.currenciesSection.root.visibility = View.GONE
                    binding2!!.sortingSection.root.visibility = View.GONE
                }
            }

            "Categories" -> {
                binding2?.let {
                    binding2!!.accountsSection.root.visibility = View.GONE
                    binding2!!.scheduleTypeSection.root.visibility = View.GONE
                    binding2!!.typeSection.root.visibility = View.GONE
                    binding2!!.repeatSection.root.visibility = View.GONE
                    binding2!!.categoriesSection.root.visibility = View.VISIBLE
                    binding2!!.labelsSection.root.visibility = View.GONE
                    binding2!!.currenciesSection.root.visibility = View.GONE
                    binding2!!.sortingSection.root.visibility = View.GONE
                }
            }

            "Labels" -> {
                binding2?.let {
                    binding2!!.accountsSection.root.visibility = View.GONE
                    binding2!!.scheduleTypeSection.root.visibility = View.GONE
                    binding2!!.typeSection.root.visibility = View.GONE
                    binding2!!.repeatSection.root.visibility = View.GONE
                    binding2!!.categoriesSection.root.visibility = View.GONE
                    binding2!!.labelsSection.root.visibility = View.VISIBLE
                    binding2!!.currenciesSection.root.visibility = View.GONE
                    binding2!!.sortingSection.root.visibility = View.GONE
                }
            }

            "Currencies" -> {
                binding2?.let {
                    binding2!!.accountsSection.root.visibility = View.GONE
                    binding2!!.scheduleTypeSection.root.visibility = View.GONE
                    binding2!!.typeSection.root.visibility = View.GONE
                    binding2!!.repeatSection.root.visibility = View.GONE
                    binding2!!.categoriesSection.root.visibility = View.GONE
                    binding2!!.labelsSection.root.visibility = View.GONE
                    binding2!!.currenciesSection.root.visibility = View.VISIBLE
                    binding2!!.sortingSection.root.visibility = View.GONE
                }
            }

            "Sorting" -> {
                binding2?.let {
                    binding2!!.accountsSection.root.visibility = View.GONE
                    binding2!!.scheduleTypeSection.root.visibility = View.GONE
                    binding2!!.typeSection.root.visibility = View.GONE
                    binding2!!.repeatSection.root.visibility = View.GONE
                    binding2!!.categoriesSection.root.visibility = View.GONE
                    binding2!!.labelsSection.root.visibility = View.GONE
                    binding2!!.currenciesSection.root.visibility = View.GONE
                    binding2!!.sortingSection.root.visibility = View.VISIBLE
                }
            }

            else -> {
                // This fallback sets the same visibility as the Type case, so Type acts as the
                // default section.
                binding2?.let {
                    binding2!!.accountsSection.root.visibility = View.GONE
                    binding2!!.scheduleTypeSection.root.visibility = View.GONE
                    binding2!!.typeSection.root.visibility = View.VISIBLE
                    binding2!!.repeatSection.root.visibility = View.GONE
                    binding2!!.categoriesSection.root.visibility = View.GONE
                    binding2!!.labelsSection.root.visibility = View.GONE
                    binding2!!.currenciesSection.root.visibility = View.GONE
                    binding2!!.sortingSection.root.visibility = View.GONE
                }
            }
        }
    }



}
