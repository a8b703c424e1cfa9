/*
 * Lists one category's sub-categories as checkable rows, each with an icon loaded by Glide, and
 * keeps the ticked positions in checkedIds. Each tap toggles a position, rebinds that row and
 * sends the full list of ticked sub-category ids to onOptionSelected. FilterListAdapter also reads
 * and clears checkedIds directly.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.dashboard.model.SubCategory
import java.util.ArrayList
import java.util.LinkedHashSet

class SubCategoryAdapter(
    private val subCategories: List<SubCategory>,
    val onOptionSelected: (ArrayList<Any?>) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Positions into subCategories in tick order; FilterListAdapter clears it when selections are
     * reset.
     */
    val checkedIds = LinkedHashSet<Int>()

    override fun getItemCount(): Int {
        return subCategories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SubCategoryViewHolder(
            this, CheckableItemBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        with(holder as SubCategoryViewHolder) {
            val current = subCategories[p]
            binding.photo.isVisible = true
            binding.label.text = current.title
            binding.checkBox.isChecked = (bindingAdapterPosition in checkedIds)
            // DiskCacheStrategy.ALL keeps both the fetched and the transformed image in Glide's
            // disk cache.
            Glide.with(holder.itemView.context)
                .load("https://media.example/${current.icon}")
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.photo)

            // No divider under the last sub-category.
            binding.divider.isVisible = bindingAdapterPosition != subCategories.size - 1
            binding.rootLayout.setOnClickListener {
                toggleSelection(bindingAdapterPosition)
            }
        }
    }

    private fun toggleSelection(adapterPosition: Int) {
        if (adapterPosition in checkedIds) checkedIds.remove(adapterPosition)
        else checkedIds.add(adapterPosition)
        // Rebinding the row refreshes its checkbox from checkedIds.
        notifyItemChanged(adapterPosition)
        onOptionSelected(getSelectedSubCategoryIDS())

    }

    /**
     * Ids come out in tick order; with nothing ticked the list is empty.
     */
    fun getSelectedSubCategoryIDS(): ArrayList<Any?> {
        return checkedIds.map {
            subCategories[it]._id
        } as ArrayList<Any?>
    }
}
