/*
 * Backs a RecyclerView in one of two modes fixed by the constructor: the two-argument constructor
 * builds a tab strip from a list of labels, and the no-argument one builds a twelve-cell numeric
 * keypad. In tab mode, selected, tabVisibility and the position-to-holder map in cache drive each
 * bind. Clicks go through ItemClickListener kind 0, which moves selected and calls listener with
 * the label. Keypad mode keeps the digits in cache and reads a KeypadState from items to show or
 * hide the action key at position 11.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleItemBinding
import app.keypad.ActionKeyViewHolder
import app.keypad.KeyViewHolder
import app.state.KeypadState

/** Mode 0 shows tabs; mode 1 shows a numeric keypad. */
class TabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    var selected: Int = 0
    /**
     * 0 for tabs, 1 for the keypad; set once by a constructor and checked by every override to
     * pick its branch.
     */
    private val mode: Int

    /** Mode 0: bound holders by position. Mode 1: key values by position. */
    @JvmField
    val cache: Any

    /**
     * Tab mode: the list of tab labels. Keypad mode: null after construction, and it must hold a
     * KeypadState before position 11 binds, since that bind casts it.
     */
    @JvmField
    var items: Any? = null

    /**
     * Tab mode only: called with the label each time a tab is selected, by selectTab or by a
     * click.
     */
    @JvmField
    var listener: Any? = null

    /** Whether each tab shows its badge dot. */
    @JvmField
    var tabVisibility: Any? = null

    /**
     * No tab has a badge at start, and selected stays 0, so the first tab is highlighted without
     * the listener being called.
     */
    constructor(onClick: (String) -> Unit, tabs: List<String>) : super() {
        mode = 0
        items = tabs
        listener = onClick
        tabVisibility = LinkedHashMap<String, Boolean>()
        cache = LinkedHashMap<Int, TabViewHolder>()
    }

    /**
     * Keypad mode; listener and tabVisibility stay null here, so reset, selectTab and
     * setTabVisible are for tab mode only.
     */
    constructor() : super() {
        mode = 1
        val digits = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0)
        // Position 9 is an empty slot, 0 sits at 10 and 11 is the action key
        val keys = IntArray(11)
        // Worked trace: i 0..8 copies 1..9 into keys[0..8]; at i = 9, keys[9] becomes -1 and
        // keys[10] becomes 0, filling all 11 slots.
        for (i in 0 until 10) {
            if (i < 9) {
                keys[i] = digits[i]
            } else {
                keys[i] = -1
                keys[i + 1] = digits[i]
            }
        }
        cache = keys
    }

    /**
     * Keypad mode counts 12 rows, one more than keys holds; the last is the action key, which
     * never reads keys.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (items as List<*>).size
            else -> 12
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            1 -> if (position == 11) 1 else 0
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // Each bound holder is stored under its position. onViewRecycled removes it again.
                val tabHolder = holder as TabViewHolder
                (cache as MutableMap<Int, TabViewHolder>)[position] = tabHolder
                val tab = (items as List<String>)[position]
                val isSelected = position == selected
                val itemView = tabHolder.itemView
                val selectedColor = itemView.context.getColor(2131099678)
                val normalColor = itemView.context.getColor(2131099684)
                val binding = tabHolder.binding
                (binding.title as AppCompatTextView).text = tab
                (binding.title as AppCompatTextView).setTextColor(if (isSelected) selectedColor else normalColor)
                (binding.indicator as View).visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
                // The badge state comes from the adapter the holder carries; a tab missing from
                // tabVisibility shows no badge, as only true makes it visible.
                val adapter = tabHolder.adapter
                (binding.badge as View).visibility =
                    if ((adapter.tabVisibility as Map<*, *>)[tab] == true) View.VISIBLE else View.INVISIBLE
                // A fresh listener is set on each bind with this holder and label, so a reused row
                // reports the tab it now shows.
                itemView.setOnClickListener(ItemClickListener(adapter, tabHolder, tab, 0))
            }

            else -> {
                val viewType = holder.itemViewType
                if (viewType == 0) {
                    val keyText = (holder as KeyViewHolder).keyText
                    // Position 9 is hidden with GONE instead of being given a digit, so the -1
                    // stored there is never shown.
                    if (position == 9) {
                        keyText.visibility = View.GONE
                    } else {
                        val keys = cache as IntArray
                        keyText.text = keys[position].toString()
                        keyText.visibility = View.VISIBLE
                        keyText.tag = keys[position]
                    }
                } else if (viewType == 1) {
                    val actionHolder = holder as ActionKeyViewHolder
                    val enabled = (items as KeypadState).enabled
                    val actionView = actionHolder.actionView
                    if (enabled) {
                        actionView.visibility = View.VISIBLE
                    } else {
                        actionView.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view = LayoutInflater.from(group.context).inflate(2131558652, group, false)
                // The three children are looked up in turn, and missingId is moved before each
                // lookup, so the exception names the first one not found.
                var missingId = 2131363403
                val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363403) as AppCompatTextView?
                if (title != null) {
                    missingId = 2131363510
                    val indicator = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363510)
                    if (indicator != null) {
                        missingId = 2131363511
                        val badge = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363511)
                        if (badge != null) {
                            val layout = view as ConstraintLayout
                            val binding = SimpleItemBinding(8, layout, title, indicator, badge)
                            return TabViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + (view.resources.getResourceName(missingId))
                )
            }

            else -> {
                val inflater = LayoutInflater.from(group.context)
                return if (viewType == 0) {
                    val view = inflater.inflate(2131558658, group, false)
                    KeyViewHolder(this, view)
                } else {
                    val view = inflater.inflate(2131558704, group, false)
                    ActionKeyViewHolder(this, view)
                }
            }
        }
    }

    /**
     * Pairs with the store in onBindViewHolder: the holder is dropped from cache under its current
     * binding position. Keypad mode keeps no per-holder state.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                val tabHolder = holder as TabViewHolder
                (cache as MutableMap<Int, TabViewHolder>).remove(tabHolder.bindingAdapterPosition)
            }

            else -> return
        }
    }

    /**
     * Hides every badge and selects the first tab, which also calls the listener. items must not
     * be empty.
     */
    // The report and credit screens' names for reset and setTabVisible.
    fun resetSelection() = reset()

    fun setFilterIndicator(tab: String, visible: Boolean, recyclerView: RecyclerView?) =
        setTabVisible(tab, visible, recyclerView)

    /**
     * The badge map is cleared before the range notify, so every rebound tab reads it empty and
     * hides its badge.
     */
    fun reset() {
        (tabVisibility as MutableMap<*, *>).clear()
        notifyItemRangeChanged(0, itemCount)
        selectTab(0)
    }

    /**
     * d must be a valid index into items. Both positions are notified, so one rebind clears the
     * old highlight and the other draws the new one. Example: selected 2, selectTab(0) rebinds
     * rows 2 and 0, then calls listener with items[0].
     */
    fun selectTab(d: Int) {
        val prev = this.selected
        this.selected = d
        notifyItemChanged(prev)
        notifyItemChanged(d)
        (listener as (Any?) -> Unit)((items as List<*>)[d])
    }

    /**
     * Tabs not in items are ignored. The map is always written so later binds keep the badge. If
     * recyclerView is null or holds no TabViewHolder at that position, only the map changes.
     */
    // The report screen's name for setTabVisible.
    fun setTabVisibility(tab: String, visible: Boolean, recyclerView: RecyclerView?) = setTabVisible(tab, visible, recyclerView)
    // The transaction filter sheet's name for setTabVisible.
    fun updateFilterIndicator(tab: String, visible: Boolean, recyclerView: RecyclerView?) = setTabVisible(tab, visible, recyclerView)

    /**
     * indexOf finds the first match, so with duplicate labels only the first row is changed now,
     * while the map entry, keyed by label, reaches every copy at its next bind.
     */
    fun setTabVisible(tab: String, visible: Boolean, recyclerView: RecyclerView?) {
        val pos = (items as List<*>).indexOf(tab)
        if (pos != -1) {
            val holder = recyclerView?.findViewHolderForAdapterPosition(pos)

            if (holder is TabViewHolder)
                (holder.binding.badge as View).visibility =
                    (if (visible) View.VISIBLE else View.INVISIBLE)

            (tabVisibility as MutableMap<String, Boolean>)[tab] = visible
        }
    }
}
