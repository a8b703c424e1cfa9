/*
 * Shows a checkable list of either categories or labels and tracks which rows are ticked. The
 * constructor turns the given id strings into list positions in selectedIds. Creation and binding
 * then pick the row layout and item type from mode and fill the title plus an icon or colour. They
 * also tick the box from selectedIds and hand clicks to a ClickDispatcher holding the adapter and
 * the row holder.
 */
package app.reminder.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dashboard.adapter.ClickDispatcher
import app.databinding.CheckableItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.kotlin.Utils
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import androidx.viewbinding.ViewBindings
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.settings.model.SettingCategory

class ReminderListAdapter(@JvmField val items:ArrayList<Any>,selectedIdList: List<String>,private val mode:Int) :AdapterHolder() {

    /**
     * Holds positions in items, not ids, so the selection follows whatever item sits at each
     * position. Because it is a set, a repeated id adds its position only once.
     */
    @JvmField
    val selectedIds = mutableSetOf<Int>()

    init {
        // selected ids are kept as positions in the list
        when {
            // With mode 1 the items are read as LabelItem, and with any other mode as
            // SettingCategory. The cast throws if the list holds the other type.
            mode != 1 -> {
                for (id in selectedIdList){
                    // Ids with no matching item give -1 and are skipped. For example, ids "b" and
                    // "x" over items with _id "a", "b", "c" yield selectedIds {1}.
                    val index = items.indexOfFirst { (it as SettingCategory)._id==id }.takeIf { it!=-1 }
                    index?.let{ selectedIds.add(it) }
                }
            }
            else -> {
                for (id in selectedIdList){
                    val index = items.indexOfFirst { (it as LabelItem)._id==id }.takeIf { it!=-1 }
                    index?.let{ selectedIds.add(it) }
                }
            }
        }
    }

    /**
     * Both branches return items.size, so the count does not depend on mode.
     */
    override fun getItemCount(): Int {
        return when(mode){
            0 -> items.size
            else -> items.size
        }
    }

    /**
     * Mode 0 binds SettingCategory rows into CategoryReminderViewHolder. Every other mode binds
     * LabelItem rows into LabelReminderViewHolder, matching the holder type onCreateViewHolder
     * made for the same mode.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when(mode){
            0 -> (holder as CategoryReminderViewHolder).apply {
                val item = items[position] as SettingCategory
                binding.apply {
                    label.text = item.title
                    // The icon request is built by Utils.loadUrl from a base address and
                    // item.icon, given automatic disk caching, and loaded into photo.
                    val requestBuilder = Glide.with(holder.itemView.context)

                    (Utils.loadUrl("https://cdn.example/",item.icon,requestBuilder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) as RequestBuilder<*>).into(photo)

                    // Checked state is looked up by bindingAdapterPosition, the same position key
                    // the constructor stored.
                    checkBox.isChecked = adapter.selectedIds.contains(bindingAdapterPosition)

                    // A new dispatcher is set on every bind, replacing the one left by an earlier
                    // bind of this recycled holder.
                    checkBox.setOnClickListener(
                        ClickDispatcher(19,adapter,holder)
                    )

                    // Only the last row hides its divider. With 5 items, position 4 gets GONE and
                    // positions 0 to 3 get VISIBLE. VISIBLE is set explicitly because holders are
                    // reused.
                    if (bindingAdapterPosition==adapter.items.size-1){
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                }
            }
            else -> (holder as LabelReminderViewHolder).apply {
                val item = items[position] as LabelItem
                binding.apply {
                    label.text = item.title
                    // Color.parseColor throws IllegalArgumentException when item.color is not a
                    // recognised colour string.
                    Color.parseColor(item.color).apply {
                        photo.setBackgroundColor(this)
                    }
                    checkBox.isChecked = adapter.selectedIds.contains(bindingAdapterPosition)

                    checkBox.setOnClickListener(
                        ClickDispatcher(20,adapter,holder)
                    )

                    if (bindingAdapterPosition==adapter.items.size-1){
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                    }

                }
            }
        }
    }

    /**
     * viewType is ignored, so mode alone picks the layout and holder. Each required child is
     * looked up in the order checkbox, photo, label, divider. missingId is set to the id about to
     * be searched, so the exception names the first missing view; for example, a missing photo
     * throws with the photo's resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        // the row views are looked up by id; a missing one fails with its resource name
        return when(mode){
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558630, parent, false)
                var missingId = 2131362087
                val checkBox = ViewBindings.findChildViewById<View>(view, 2131362087) as MaterialCheckBox?
                if (checkBox != null) {
                    missingId = 2131362472
                    val photo = ViewBindings.findChildViewById<View>(view, 2131362472) as ShapeableImageView?
                    if (photo != null) {
                        missingId = 2131363191
                        val label = ViewBindings.findChildViewById<View>(view, 2131363191) as AppCompatTextView?
                        if (label != null) {
                            missingId = 2131363517
                            val divider = ViewBindings.findChildViewById<View>(view, 2131363517)
                            if (divider != null) {
                                val binding = CheckableItemBinding(view as ConstraintLayout, checkBox, photo, label, divider, 0)
                                return CategoryReminderViewHolder(this, binding)
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Same sequence as mode 0, using the label layout and its child ids. The divider
                // id is shared by both layouts.
                val view = LayoutInflater.from(parent.context).inflate(2131558656, parent, false)
                var missingId = 2131362093
                val checkBox = ViewBindings.findChildViewById<View>(view, 2131362093) as MaterialCheckBox?
                if (checkBox != null) {
                    missingId = 2131362522
                    val photo = ViewBindings.findChildViewById<View>(view, 2131362522) as ShapeableImageView?
                    if (photo != null) {
                        missingId = 2131363286
                        val label = ViewBindings.findChildViewById<View>(view, 2131363286) as AppCompatTextView?
                        if (label != null) {
                            missingId = 2131363517
                            val divider = ViewBindings.findChildViewById<View>(view, 2131363517)
                            if (divider != null) {
                                val binding = CheckableItemBinding(view as ConstraintLayout, checkBox, photo, label, divider, 3)
                                return LabelReminderViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }


}
