/*
 * Holds a sub-category row's checkable binding and its SubCategoryAdapter, rooted at rootLayout.
 */
package app.adapter

import app.databinding.CheckableItemBinding

import androidx.recyclerview.widget.RecyclerView

class SubCategoryViewHolder(
    val adapter: SubCategoryAdapter,
    val binding: CheckableItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
