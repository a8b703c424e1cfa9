/*
 * Shows a bottom sheet that cannot be cancelled, holding a three-page ViewPager built by
 * TabPagerAdapter. TabLayoutMediator labels the tabs Basic, Weekly and Monthly. Swiping is turned
 * off, so only tab taps, handled by TabSelectedListener, change the page. The back arrow opens
 * EndDateDialogFragment, and system back goes through backPressedCallback.
 */
package app.recurrence

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.base.ViewBindingFragment
import app.databinding.RepeatTabsBinding
import app.quaviria.listeners.BackPressCallback
import app.kotlin.Utils
import com.google.android.material.tabs.TabLayoutMediator
import adapter.TabPagerAdapter
import app.tabs.TabSelectedListener
import ui.BackKeyForwarder

class RepeatTabsDialogFragment : ViewBindingFragment<RepeatTabsBinding>() {

    val backPressedCallback = BackPressCallback(22, this).apply {


    }

    override fun createDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), 2132082699)
        Utils.setPeekHeight(dialog, 3).isDraggable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyForwarder(backPressedCallback))
        return dialog
    }

    override fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            showEndDateDialog()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RepeatTabsBinding =
        RepeatTabsBinding.inflate(inflater, container, false)

    override fun setupObservers() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // childFragmentManager makes this dialog own the page fragments. The page count of 3
        // matches the three named labels.
        val adapter = TabPagerAdapter(childFragmentManager, lifecycle, 3)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            {
                    tab, position ->
                tab.text = when (position) {
                    0 -> "Basic"
                    1 -> "Weekly"
                    2 -> "Monthly"
                    else -> "tab $position"
                }
            }
        ).attach()
        
        // With swiping off, the pager moves only when a tab is selected.
        binding.viewPager.isUserInputEnabled = false
        
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
    }

    private fun showEndDateDialog() {
        val endDateDialog = EndDateDialogFragment()
        // The end-date sheet is shown through the parent manager, so it is a sibling of this
        // dialog and not its child. This dialog is not dismissed here.
        endDateDialog.show(parentFragmentManager, "EndDateDialog")
    }
}
