package app.ui.dialogs

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewBindingFragment
import app.budget.listeners.FunctionObserver
import app.dashboard.adapter.FragmentCallback
import app.databinding.CheckableItemBinding
import app.databinding.FeedScreenBinding
import app.payee.ui.SearchTextWatcher
import app.util2.BaseViewHolder
import com.pellemex.expensemanager.settings.model.LabelItem

/**
 * Label picker of the transaction and template forms. It lists the user's labels with a check box
 * each, ticks the ones in chosen (labels or label ids), filters them by the search text and, on
 * done, hands the ticked labels to the form through the view model's selectedLabels. The create
 * row opens ColorPickerDialogFragment; the list reloads once a label is saved.
 */
class LabelFragmentHolder(val chosen: List<*>) : ViewBindingFragment<FeedScreenBinding>() {

    var labelAdapter: LabelAdapter? = null

    val adapter: LabelAdapter?
        get() = labelAdapter

    val dismissListener = FragmentCallback(this, 30)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedScreenBinding =
        FeedScreenBinding.inflate(inflater, container, false)

    override fun setupObservers() {
        requireActivity().onBackPressedDispatcher.addCallback(this, dismissListener)
        // Cached labels first, then the server's answer, then reload requests after a new label.
        repository.labels.observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 0)))
        repository.labelsState.observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 1)))
        repository.reloadLabels.observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 2)))
    }

    override fun setupViews() {
        binding.queryInput.addTextChangedListener(SearchTextWatcher(this, 3))
        binding.refreshLayout.setOnRefreshListener { repository.fetchLabels() }
        repository.fetchLabels()
    }

    override fun setupClickListeners() {
        binding.clearIcon.setOnClickListener(LabelClickListener(this, 0))
        binding.statusText.setOnClickListener(LabelClickListener(this, 1))
        binding.retryButton.setOnClickListener(LabelClickListener(this, 2))
    }

    fun showLabels(labels: List<LabelItem>) {
        val items = ArrayList(labels)
        items.forEach { label ->
            label.isSelected = chosen.any { it == label._id || (it as? LabelItem)?._id == label._id }
        }
        labelAdapter = LabelAdapter(items)
        binding.feedList.adapter = labelAdapter
        binding.emptyState.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    fun showLoading() = showDialog()

    fun hideLoading() {
        dismissDialog()
        binding.refreshLayout.isRefreshing = false
    }

    fun showEmptyState() {
        binding.emptyState.visibility = View.VISIBLE
    }

    fun showError(message: String) = showErrorOnce(message)

    /**
     * items holds every label; filteredList is what the search leaves on screen. A tap ticks or
     * unticks the label itself, so the choice survives a new search.
     */
    class LabelAdapter(val items: ArrayList<LabelItem>) : RecyclerView.Adapter<BaseViewHolder>() {
        var filteredList: MutableList<LabelItem> = items.toMutableList()

        override fun getItemCount(): Int = filteredList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            LabelRowHolder(CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent))

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val row = (holder as LabelRowHolder).binding
            val label = filteredList[position]
            row.label.text = label.title
            row.photo.setBackgroundColor(label.color?.let { Color.parseColor(it) } ?: Color.TRANSPARENT)
            row.checkBox.isChecked = label.isSelected
            row.divider.visibility = if (position == filteredList.size - 1) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener {
                label.isSelected = !label.isSelected
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    class LabelRowHolder(val binding: CheckableItemBinding) : BaseViewHolder(binding.rootLayout)
}
