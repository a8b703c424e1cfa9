package app.category

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import app.budget.listeners.FunctionObserver
import app.callbacks.ActionDispatcher
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.R
import app.adapters.SettingsCategoryAdapter
import app.base.ViewBindingFragment
import app.payee.ui.CallbackHandler as SettingsCallback
import app.dashboard.adapter.FragmentCallback
import app.dashboard.adapter.StateObserver
import app.databinding.ProfileHeaderBinding
import app.kotlin.Utils.setPeekHeight
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.BackKeyForwarder

/**
 * Bottom sheet dialog showing a list backed by [SettingsCategoryAdapter].
 */
class ImageEditorFragment : ViewBindingFragment<ProfileHeaderBinding>() {

    /**
     * Back-press callback
     */
    val dismissCallback = FragmentCallback(this, 19)

    var name: String = ""

    // The shown head category's id (StateObserver kind 15).
    var query: String = ""

    var adapter: SettingsCategoryAdapter? = null

    override fun createDialog(): Dialog {
        // Swipe, outside taps and cancel are all disabled, so the sheet closes only through the
        // close button or dismissCallback.
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogThemes).apply {
            setPeekHeight(this, 3).apply {
                isDraggable = false  // prevents swipe-down closing
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnKeyListener(BackKeyForwarder(dismissCallback))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfileHeaderBinding {
        return  ProfileHeaderBinding.inflate(inflater, container, false)
    }

    /**
     * Sets up click listeners for UI components
     */
    override fun setClickListeners() {
        binding.closeButton.setOnClickListener(ImageEditorClickListener(this, 0))
        binding.followButton.setOnClickListener(ImageEditorClickListener(this, 1))

    }

    /**
     * Observes the view model's header state
     */
    override fun setupViews() {
        // Tied to viewLifecycleOwner, so header updates stop once the view is destroyed, even if
        // the fragment lives on.
        repository.headerState.observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 15)))

    }

    /**
     * Registers the back-press callback and sets up the list adapter
     */
    override fun setupObservers() {
        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, dismissCallback)

        // Created here because the binding exists by now; postList gets it right after.
        adapter = SettingsCategoryAdapter(SettingsCallback(this, 2), 0)

        binding.postList.adapter = adapter


    }

    // Shows the head category's icon, title and type in the header (ActionDispatcher kind 6).
    fun initSpinner(category: SettingCategory) {
        ActionDispatcher(6, this, category).invoke(null)
    }
}
