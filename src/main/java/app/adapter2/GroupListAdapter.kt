/*
 * Shows the current user's groups, building each row from the simple_item layout and binding its
 * title, status and icon. A status appears only on groups the user did not create, and reads
 * active or blocked from the user's entry in that group's members. Binding also records that
 * status in isCurrentUserActive and attaches two listeners to each row: one on the status text and
 * a GroupClickListener on the whole row, which is told whether the user owns the group.
 */
package app.adapter2

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SimpleItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dashboard.adapter.ClickDispatcher
import app.listener.SharingFragmentRef
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.model.GroupData

class GroupListAdapter (
    val groupList: List<GroupData>,
    val currentUserId: String,
    val switchLeaveItemListener: SharingFragmentRef
) : AdapterHolder() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.simple_item, parent, false)
        // Look up each child view in turn; the id being looked up is reported if it is missing
        var missingId = R.id.imgGroup
        // Each step sets missingId before its lookup, so the throw names the first view not found.
        // For example, if imgGroup and imgNext exist but txtStatus does not, the error names
        // txtStatus. imgNext is checked but is not kept in the binding.
        val groupImage = ViewBindings.findChildViewById<View>(view, R.id.imgGroup) as ShapeableImageView?
        if (groupImage != null) {
            missingId = R.id.imgNext
            if ((ViewBindings.findChildViewById<View>(view, R.id.imgNext) as AppCompatImageView?) != null) {
                missingId = R.id.txtStatus
                val statusText = ViewBindings.findChildViewById<View>(view, R.id.txtStatus) as AppCompatTextView?
                if (statusText != null) {
                    missingId = R.id.txtTitle
                    val titleText = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as AppCompatTextView?
                    if (titleText != null) {
                        val layout = view as ConstraintLayout
                        val binding = SimpleItemBinding(5, layout, groupImage, statusText, titleText)
                        return GroupViewHolder(this, binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as GroupViewHolder).run {
            val data = groupList[position]
            itemCreatedGroupBinding.titleText.text = data.title
            // Ownership comes from comparing the creator's id with currentUserId; the same flag
            // later decides the row's click behavior.
            val isOwner = data.createBy._id == adapter.currentUserId
            if (isOwner.not()) {
                itemCreatedGroupBinding.statusText.visibility = View.VISIBLE
                // Every member is checked, so if several entries match the user, the last one
                // decides the text. If none match, the status text and color keep whatever they
                // held before this bind.
                data.members.forEach {
                    if (it.user == adapter.currentUserId) {
                        if (it.isActive) {
                            adapter.isCurrentUserActive = true
                            itemCreatedGroupBinding.statusText.text =
                                itemView.context.getString(R.string.active)
                            itemCreatedGroupBinding.statusText.setTextColor(
                                itemView.context.getColor(R.color.active_color)
                            )
                        } else {
                            adapter.isCurrentUserActive = false
                            itemCreatedGroupBinding.statusText.text =
                                itemView.context.getString(R.string.blocked)
                            itemCreatedGroupBinding.statusText.setTextColor(
                                itemView.context.getColor(R.color.blocked_color)
                            )
                        }
                    }
                }
            } else {
                itemCreatedGroupBinding.statusText.visibility = View.GONE
            }
            // A non-empty icon that lacks the fixed host marker gets a fixed base prefix
            // prepended; otherwise the icon string is loaded as given.
            if (data.icon.isNotEmpty()) {
                if (data.icon.contains("digitaloceanspaces").not()){
                    Glide.with(itemView.context).load("https://cdn.example/"+data.icon).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(itemCreatedGroupBinding.imageView)
                }else
                {
                    Glide.with(itemView.context).load(data.icon).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(itemCreatedGroupBinding.imageView)
                }
            } else {
                // Clearing first cancels any load still pending for this recycled view, so that
                // load cannot replace the placeholder later.
                Glide.with(itemView.context).clear(itemCreatedGroupBinding.imageView)
                itemCreatedGroupBinding.imageView.setImageResource(R.drawable.placeholder)
            }
            // Listeners are set on every bind, so a recycled row always refers to its current
            // data.
            itemCreatedGroupBinding.statusText.setOnClickListener(ClickDispatcher(15, adapter, data))
            itemView.setOnClickListener(
                GroupClickListener(
                    isOwner, adapter, data
                )
            )
        }
    }

    override fun getItemCount() = groupList.size

    /**
     * Holds the status from the latest bind that found the current user among a non-owned group's
     * members; it starts false and is not reset between binds.
     */
    var isCurrentUserActive = false
}
