/*
 * Shows budget lists in a tab pager with an edge-to-edge layout. setupViewPager builds a new
 * BudgetPagerAdapter and TabLayoutMediator. It runs once during setup, and again whenever
 * viewModel.m2 emits true, after which the visible tab is restored. The intent extra selectedType
 * picks the starting tab. Back presses and the icon close the screen, while the button opens
 * BudgetDialogFragment.
 */
package com.pellemex.expensemanager.budget.ui

import app.budget.ui.BudgetPagerAdapter
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.TabPagerBinding

class ActivityAllActiveCloseBudget : BaseActivity<TabPagerBinding>() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    lateinit var adapter: BudgetPagerAdapter

    /**
     * Kept so that a rebuild can detach the previous mediator before a new one binds the same tabs
     * and pager.
     */
    private var mediator: TabLayoutMediator? = null

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAfterTransition()
        }
    }

    override fun inflateBinding(): TabPagerBinding =
        TabPagerBinding.inflate(layoutInflater)

    override fun setupViews() {
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(
                ContextCompat.getColor(this, 2131099683),
                ContextCompat.getColor(this, 2131099683)
            )
        )
        // Keep the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.footer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the footer by all system bar insets, then returns the insets unchanged.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, backCallback)

        val selectedType = intent?.getStringExtra("selectedType")

        setupViewPager()

        // setupViewPager must run before this so the pager has an adapter; for example "OPEN"
        // selects index 1, while null or any unknown value falls back to DEFAULT_TAB_INDEX, which
        // is 0.
        binding.pager.setCurrentItem(
            when (selectedType) {
                "CLOSE" -> 2
                "OPEN" -> 1
                "ALL" -> 0
                else -> DEFAULT_TAB_INDEX
            }
        )
    }

    fun setupViewPager() {
        adapter = BudgetPagerAdapter(this)
        binding.pager.adapter = adapter
        // Swiping is turned off, so pages change only through the tabs or from code.
        binding.pager.isUserInputEnabled = false

        mediator?.detach()
        mediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = adapter.getTabTitle(position)
        }.also { it.attach() }
    }

    override fun setupListeners() {
        binding.icon.setOnClickListener { finishAfterTransition() }
        binding.button.setOnClickListener { showAddBudgetSheet() }
    }

    override fun observeData() {
        viewModel.m2.observe(this) {
            // The visible index is read before the rebuild and set again afterwards, without
            // animation.
            if (it == true) binding.pager.currentItem.let { tab -> setupViewPager(); binding.pager.setCurrentItem(tab, false) }
        }
    }

    private fun showAddBudgetSheet() {
        viewModel.subId = 0
         app.budget.dialog.BudgetDialogFragment().show(supportFragmentManager, null)

    }
}
