/*
 * Shows the onboarding pager, whose pages come from TabPagerAdapter built with argument 0. User
 * swiping is off, so page changes come only from code. setupViews pads the footer for system bars,
 * logs an analytics event and registers the back-press callback. Unlike the currency-account
 * screen, it runs no purchase check.
 */
package com.pellemex.expensemanager.onboarding.ui

import adapter.TabPagerAdapter
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.quaviria.listeners.BackPressCallback
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.PagerScreenBinding

class ActivityOnBoarding : BaseActivity<PagerScreenBinding>() {
    override fun initListeners() {

    }
    override fun observeData() {

    }

       companion object {
        const val defaultFlag = 0
    }

    /**
     * This is private here, and it is added to the dispatcher with this activity as the lifecycle
     * owner in setupViews.
     */
    private val backPressedCallback = BackPressCallback(this, 19)
    override fun inflateBinding(): PagerScreenBinding {
        return PagerScreenBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.footer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        logEvent("onOnBoardingActAndroid")
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val adapterOnBoard = TabPagerAdapter(supportFragmentManager, lifecycle, 0)
        binding.pager.adapter = adapterOnBoard
        binding.pager.isUserInputEnabled = false
        // Up to two pages on each side of the visible one stay created.
        binding.pager.offscreenPageLimit = 2
    }
}
