/*
 * Holds a form for adding a category, with transactionType, categoryName and iconPath as its
 * public state. setupViews subscribes four repository streams, each through its own
 * CategoryAddObserver, and setupListeners registers the back callback. setClickListeners hands
 * each of five controls to a CategoryAddClickListener with a distinct index.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.databinding.CategoryAddBinding
import app.settings.handlers.CategoryAddClickListener
import app.settings.handlers.CategoryAddObserver
import app.profile.BackPressCallback
import app.budget.listeners.FunctionObserver

class FragmentCategoryAdd : AnalyticsViewBindingFragment<CategoryAddBinding>() {

    /**
     * Starts as EXPENSE; the name and icon path stay empty until written from outside the class.
     */
    var transactionType = "EXPENSE"
    var categoryName = ""
    var iconPath = ""
    val backPressedCallback = BackPressCallback(this, 11)

    override fun setupViews() {
        // CategoryAddObserver indices 0 to 3, one per stream, all wrapped in FunctionObserver with
        // 12 and dropped when the view is destroyed.
        repository.syncEvents.observe(viewLifecycleOwner, FunctionObserver(CategoryAddObserver(this, 0), 12))

        repository.transactionLiveData.observe(viewLifecycleOwner, FunctionObserver(CategoryAddObserver(this, 1), 12))
        repository.categoryNature.observe(viewLifecycleOwner, FunctionObserver(CategoryAddObserver(this, 2), 12))
        repository.parentLiveData.observe(viewLifecycleOwner, FunctionObserver(CategoryAddObserver(this, 3), 12))

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CategoryAddBinding {
        return CategoryAddBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {

        // Owned by the fragment's view, so the callback stays registered until the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backPressedCallback)

    }

    override fun setClickListeners() {

        requireBinding().apply {
            // Indices 0 to 4 are used once each: back 0, income 1, expense 2, add 3 and icon 4.
            ivBack.setOnClickListener(CategoryAddClickListener(this@FragmentCategoryAdd, 0))
            iconImage.setOnClickListener(CategoryAddClickListener(this@FragmentCategoryAdd, 4))
            tvTypeIncome.setOnClickListener(CategoryAddClickListener(this@FragmentCategoryAdd, 1))
            tvTypeExpense.setOnClickListener(CategoryAddClickListener(this@FragmentCategoryAdd, 2))
            btnAdd.setOnClickListener(CategoryAddClickListener(this@FragmentCategoryAdd, 3))
        }
    }
}
