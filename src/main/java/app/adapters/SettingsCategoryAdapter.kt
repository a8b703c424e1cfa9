/*
 * A ListAdapter for settings categories in one of three modes set by `type`: category rows of
 * SettingCategoryList with a divider (type 0), MostUsed entries (type 1), and SettingCategoryList
 * entries shown in sub-category cells (any other type). Each mode inflates its own binding and
 * loads the item's icon with Glide. A value containing the storage-host marker is loaded as a full
 * URL; any other value is appended to the fixed base URL. Each mode then sets a dashboard
 * ClickDispatcher with its own kind. setItems submits a list handed in from outside, while filter
 * builds its list from SettingsDefaults.items.
 */
package app.adapters

import app.adapter.MultiTypeDiffCallback
import app.dashboard.adapter.ClickDispatcher
import app.observers.StringUtils
import app.util2.BaseViewHolder
import androidx.recyclerview.widget.ListAdapter
import app.util3.SettingsDefaults
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemSubCategoryBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.pellemex.expensemanager.settings.model.MostUsed
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SimpleItemBinding

/**
 * The diff callback argument is 6 for type 1, 7 for type 2 and 3 for every other type, including
 * 0.
 */
class SettingsCategoryAdapter(itemClick: (Any) -> Unit, type: Int) : ListAdapter<Any, BaseViewHolder>(
    when (type) {
        1 -> MultiTypeDiffCallback(6)
        2 -> MultiTypeDiffCallback(7)
        else -> {
            MultiTypeDiffCallback(3)
        }
    }
) {
    val itemClick: (Any) -> Unit
    // Only 0 and 1 have their own branches; every other value uses the sub-category branch. So
    // type 2 and type 5 draw the same cells but diff with 7 and 3.
    val type: Int


    init {
        this.itemClick = itemClick
        this.type = type
    }


    // ImageEditorFragment's header state hands the category's sub-categories in here.
    @Suppress("UNCHECKED_CAST")
    fun setItems(list: List<*>?) = submitList(list as List<Any>?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (this.type == 0) {
            val view = LayoutInflater.from(parent.getContext()).inflate(2131558645, parent, false)
            // id of the required view checked last, reported if it is missing
            var missingId = 2131362491
            // The first view is only checked for presence and not kept; each step moves missingId
            // before its lookup so the exception names the first absent view.
            if (androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362491) as AppCompatImageView? != null) {
                missingId = 2131362503
                val icon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362503) as ShapeableImageView?
                if (icon != null) {
                    missingId = 2131363240
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363240) as AppCompatTextView?
                    if (title != null) {
                        missingId = 2131363517
                        val divider = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363517) as View?
                        if (divider != null) {
                            // The root is cast to ConstraintLayout; 7 is passed as the binding's
                            // leading argument.
                            return SettingCategoryViewHolder(
                                this,
                                SimpleItemBinding(7, view as ConstraintLayout, icon, title, divider)
                            )
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(missingId)
            )
        } else if (this.type == 1) {
            return SettingSubCategoryViewHolder(
                this,
                ItemSubCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent)
            )
        } else {
            return SubCategoryViewHolder(
                this,
                ItemSubCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (this.type == 0) {
            // A null item reaches the !! below and throws NullPointerException.
            val bindingData = this.getItem(position) as SettingCategoryList?
            val binding = (holder as SettingCategoryViewHolder).binding
            (binding.title as AppCompatTextView).setText(bindingData!!.title)

            val options = DiskCacheStrategy.ALL
            // The marker check is case-sensitive (ignoreCase false), and a null icon skips it and
            // goes to the base-URL branch.
            if (bindingData.icon != null && StringUtils.contains(
                    bindingData.icon!!,
                    "digitaloceanspaces",
                    false
                )
            ) {
                com.bumptech.glide.Glide.with(holder.itemView.context).load(bindingData.icon).diskCacheStrategy(options)
                    .into(binding.icon as ShapeableImageView)
            } else {
                com.bumptech.glide.Glide.with(holder.itemView.context)
                    .load("https://media.cdn.example/" + bindingData.icon)
                    .diskCacheStrategy(options).into(binding.icon as ShapeableImageView)
            }
            // Hides the divider only on the last row: with 5 items, position 4 hides it and
            // positions 0 to 3 show it.
            if (holder.getBindingAdapterPosition() == holder.adapter.getItemCount() - 1) {
                (binding.divider as View).visibility = View.GONE
            } else {
                (binding.divider as View).visibility = View.VISIBLE
            }


            // Kind 26 passes the adapter and the category; types 1 and 2 use kinds 28 and 29.
            holder.itemView.setOnClickListener(
                ClickDispatcher(
                    26,
                    holder.adapter,
                    bindingData
                )
            )
        } else if (this.type == 1) {
            val bindingData = this.getItem(position) as MostUsed?
            val binding = (holder as SettingSubCategoryViewHolder).binding
            (binding.title as AppCompatTextView).setText(bindingData!!.title)

            // Unlike the other two modes, there is no null check before the marker test.
            if (StringUtils.contains(bindingData.icon, "digitaloceanspaces", false)) {
                com.bumptech.glide.Glide.with(holder.itemView.context)
                    .load(bindingData.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.icon as ShapeableImageView)
            } else {
                com.bumptech.glide.Glide.with(holder.itemView.context)
                    .load("https://media.cdn.example/" + bindingData.icon).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).into(binding.icon as ShapeableImageView)
            }


            holder.itemView.setOnClickListener(
                ClickDispatcher(
                    28,
                    holder.adapter,
                    bindingData
                )
            )
        } else {
            val bindingData = this.getItem(position) as SettingCategoryList?
            val binding = (holder as SubCategoryViewHolder).itemSubCategoryBinding
            (binding.title as AppCompatTextView).setText(bindingData!!.title)

            val options = DiskCacheStrategy.ALL
            if (bindingData.icon != null && StringUtils.contains(
                    bindingData.icon!!,
                    "digitaloceanspaces",
                    false
                )
            ) {
                com.bumptech.glide.Glide.with(holder.itemView.context).load(bindingData.icon).diskCacheStrategy(options)
                    .into(binding.icon as ShapeableImageView)
            } else {
                com.bumptech.glide.Glide.with(holder.itemView.context)
                    .load("https://media.cdn.example/" + bindingData.icon)
                    .diskCacheStrategy(options).into(binding.icon as ShapeableImageView)
            }


            // Passes the holder's listener instead of the adapter, with kind 29 and the item.
            holder.itemView.setOnClickListener(
                ClickDispatcher(
                    29,
                    holder.listener,
                    bindingData
                )
            )
        }
    }

    // Filters the full SettingsDefaults.items set, not the list currently shown, so each query
    // starts again from all defaults. Titles are matched ignoring case, and items with null titles
    // never match.
    fun filter(query: String): Boolean {
        val filterResult = ArrayList<Any?>()

        val itemlist1 = SettingsDefaults.items
        for (item in itemlist1) {
            // A null entry in the defaults throws at the !! on the next line.
            val data = item as SettingCategoryList?
            val title = data!!.title

            if (title != null && StringUtils.contains(title, query, true)) {
                filterResult.add(data)
            }
        }
        // submitList replaces the shown list and ListAdapter computes the diff off the main
        // thread, so the screen updates after this returns. The result is true when no title
        // matched; for example, a query matching none of the defaults shows an empty list and
        // returns true.
        this.submitList(filterResult as List<Any>)
        return filterResult.isEmpty()
    }
}
