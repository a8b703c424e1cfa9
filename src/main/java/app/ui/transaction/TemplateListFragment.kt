/*
 * Shows saved templates in a bottom sheet and fills the list from the repository. setupViews
 * attaches two ViewStateHandler observers: kind 0 watches templateSavedLiveData and reloads when
 * it turns true, and kind 1 watches templateBeans and renders each loading, success or error
 * state. setupListeners starts the load through repository.templateData(). Back presses reach the
 * same refreshObserver from the activity dispatcher and from the dialog's key listener.
 */
package app.ui.transaction

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter2.MultiTypeAdapter
import app.base.ViewBindingFragment
import androidx.core.content.ContextCompat
import app.dashboard.adapter.FragmentCallback
import app.budget.listeners.FunctionObserver
import app.databinding.TemplateListBinding
import app.kotlin.Utils
import app.util.OnSuccessAdapter
import app.picker.DatePickerState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import ui.BackKeyForwarder

class TemplateListFragment : ViewBindingFragment<TemplateListBinding>() {

    /**
     * Public because ViewStateHandler clears and refills it when templates arrive.
     */
    val templateAdapter = MultiTypeAdapter()

    override fun createDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        // The sheet can't be dragged, cancelled or closed by an outside tap, so the back key goes
        // only through the listener below.
        Utils.setPeekHeight(dialog, 3).isDraggable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyForwarder(refreshObserver))
        return dialog
    }

    override fun setupViews() {
        repository.templateSavedLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(
                ViewStateHandler(this, 0),
                14
            )
        )
        repository.templateBeans.observe(
            viewLifecycleOwner,
            FunctionObserver(
                ViewStateHandler(this, 1),
                14
            )
        )
    }

    override fun setupListeners() {
        // Starts the template load, and ViewStateHandler calls this again after a save to reload
        // the list.
        repository.templateData()
    }

    override fun setupClickListeners() {
        binding.c.setOnClickListener(TemplateListClickAction(this, 0))

        binding.b.setOnClickListener(TemplateListClickAction(this, 1))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = TemplateListBinding.inflate(inflater, container, false)

    override fun setupObservers() {

        // The fragment itself is the owner here, so this callback follows the fragment's
        // lifecycle, not the view's.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            refreshObserver
        )

        binding.e.adapter = templateAdapter

        templateAdapter.listener = DatePickerState(this, 15)

        binding.f.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )

        binding.f.setOnRefreshListener(OnSuccessAdapter(this, 16))
    }

    val refreshObserver =
        FragmentCallback(this, 29)
}
