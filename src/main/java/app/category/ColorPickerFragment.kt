package app.category

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pellemex.expensemanager.R
import app.adapters.BudgetItemAdapter
import app.adapters.OptionListAdapter
import app.base.ViewBindingFragment
import app.dashboard.adapter.FragmentCallback
import app.databinding.ColorPickerBinding
import app.kotlin.Utils.setPeekHeight
import app.dispatch.TaskRunner
import app.util3.SettingsDefaults
import app.view.adapter.TypedHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.BackKeyForwarder

/**
 * Dialog fragment for picking a color for an icon, then generating
 * and saving the icon to file.
 *
 */
class ColorPickerFragment : ViewBindingFragment<ColorPickerBinding>() {

    /**
     * Back-press callback, also triggered by the close button
     */
    val dismissCallback = FragmentCallback(this, 20)

    /** Adapter for color selection options */
    var adapter: OptionListAdapter? = null

    var previewAdapter: BudgetItemAdapter? = null

    /** Currently selected color index */
    var selectedIndex: Int = 0

    /** Current name query text */
    var query = ""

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
    ): ColorPickerBinding {
        return ColorPickerBinding.inflate(inflater, container, false)
    }

    /**
     * Sets up click listeners for UI components
     */
    override fun setClickListeners() = with(binding) {
        // Index 0 closes through dismissCallback; index 1 checks the name and color before saving.
        closeButton.setOnClickListener(FragmentClickListener(this@ColorPickerFragment, 0))
        saveButton.setOnClickListener(FragmentClickListener(this@ColorPickerFragment, 1))
    }

    /**
     * Registers the back-press callback and sets up the color list
     */
    override fun setupObservers() {
        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, dismissCallback)

        // Initialize color picker RecyclerView
        adapter = OptionListAdapter()
        binding.colorList.adapter = adapter
        // The list is filled before the delayed task and the color callback are set up.
        adapter?.updateList(SettingsDefaults.colorItems as List<Any>)

        // Posted to the main looper with a 5 ms delay, so it runs after setupObservers returns and
        // after the list has its items.
        Handler(Looper.getMainLooper()).postDelayed(
            TaskRunner(this,6), 5
        )

        // Set last, after the items are in place; selectedIndex stays 0 until a color is picked.
        adapter?.setColorInterface(TypedHolder(this, 11))
    }
}
