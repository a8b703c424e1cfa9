/*
 * Drives one of four list kinds, chosen once by the type passed at construction, so every row in
 * an instance uses the same layout and holder. Type 0 shows member accounts with their permission,
 * types 1 and 2 show reviews in two layouts, and any other value shows colored labels.
 * onCreateViewHolder checks the layout's children and wraps them in a binding, and
 * onBindViewHolder casts each element of items to the model that matches type. If an element's
 * class does not match type, the cast throws a ClassCastException at bind time.
 */
package app.adapter2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.budget.callback.BindingAltHolder
import app.budget.callback.BindingHolder
import app.dashboard.adapter2.ItemViewHolder
import app.databinding.RatingItemBinding
import app.databinding.TextItemBinding
import app.databinding.TextPairItemBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.util2.AdapterHolder
import app.util2.BaseViewHolder
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.model.AddMemberAccount
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.subscription.model.ReviewModel

class SharingListAdapter(
    val type: Int,
    val items: List<Any>
) : AdapterHolder() {
    /**
     * Only type decides the layout; the viewType argument is never read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each branch looks up the child views in turn; the id being looked up is reported if it is missing
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_member_list, parent, false)
                // missingId tracks the view about to be checked, so the thrown message names the
                // first absent child. With imgMember and txtMemberPermission present but
                // txtMemberTitle absent, the error names txtMemberTitle. The image is checked but
                // is not kept in the binding.
                var missingId = R.id.imgMember
                if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.imgMember) as ShapeableImageView?) != null) {
                    missingId = R.id.txtMemberPermission
                    val permissionText = ViewBindings.findChildViewById<android.view.View>(view, R.id.txtMemberPermission) as AppCompatTextView?
                    if (permissionText != null) {
                        missingId = R.id.txtMemberTitle
                        val accountTitleText = ViewBindings.findChildViewById<android.view.View>(view, R.id.txtMemberTitle) as AppCompatTextView?
                        if (accountTitleText != null) {
                            val layout = view as ConstraintLayout
                            return MemberListViewHolder(TextPairItemBinding(layout, permissionText, accountTitleText, 1))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // Types 1 and 2 run the same four lookups and differ only in layout file, holder
                // class and the last binding argument.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_review, parent, false)
                var missingId = R.id.imgReviewer
                val image = ViewBindings.findChildViewById<android.view.View>(view, R.id.imgReviewer) as ShapeableImageView?
                if (image != null) {
                    missingId = R.id.ratingBar
                    val ratingBar = ViewBindings.findChildViewById<android.view.View>(view, R.id.ratingBar) as RatingBar?
                    if (ratingBar != null) {
                        missingId = R.id.txtReviewDescription
                        val descriptionText = ViewBindings.findChildViewById<android.view.View>(view, R.id.txtReviewDescription) as AppCompatTextView?
                        if (descriptionText != null) {
                            missingId = R.id.txtReviewTitle
                            val titleText = ViewBindings.findChildViewById<android.view.View>(view, R.id.txtReviewTitle) as AppCompatTextView?
                            if (titleText != null) {
                                val layout = view as ConstraintLayout
                                return BindingHolder(RatingItemBinding(layout, image, ratingBar, descriptionText, titleText, 0))
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_review_alt, parent, false)
                var missingId = R.id.imgReviewer
                val image = ViewBindings.findChildViewById<android.view.View>(view, R.id.imgReviewer) as ShapeableImageView?
                if (image != null) {
                    missingId = R.id.ratingBar
                    val ratingBar = ViewBindings.findChildViewById<android.view.View>(view, R.id.ratingBar) as RatingBar?
                    if (ratingBar != null) {
                        missingId = R.id.txtReviewDescription
                        val descriptionText = ViewBindings.findChildViewById<android.view.View>(view, R.id.txtReviewDescription) as AppCompatTextView?
                        if (descriptionText != null) {
                            missingId = R.id.txtReviewTitle
                            val titleText = ViewBindings.findChildViewById<android.view.View>(view, R.id.txtReviewTitle) as AppCompatTextView?
                            if (titleText != null) {
                                val layout = view as ConstraintLayout
                                return BindingAltHolder(RatingItemBinding(layout, image, ratingBar, descriptionText, titleText, 1))
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_label, parent, false)
                // Only one child is required here, so the lookup fails directly on txtLabel.
                val label = ViewBindings.findChildViewById<android.view.View>(view, R.id.txtLabel) as AppCompatTextView?
                if (label == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtLabel))
                }
                val layout = view as ConstraintLayout
                // This branch yields its holder as the value of the when expression instead of
                // returning early like the others.
                ItemViewHolder(TextItemBinding(layout, label, 0))
            }
        }
    }

    /**
     * Each cast must match the holder created in onCreateViewHolder, which holds because both
     * methods switch on the same fixed type field.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (type) {
            0 -> {
                (holder as MemberListViewHolder).run {
                    // For type 0 every element must be an AddMemberAccount; the account title and
                    // the permission string fill the two text views.
                    val data = items[position] as AddMemberAccount
                    itemMemberListBinding.subtitleText.text = data.account.title
                    itemMemberListBinding.titleText.text = data.permission
                }
            }
            1 -> {
                (holder as BindingHolder).run {
                    val data = items[position] as ReviewModel
                    binding.subtitle.text = data.reviewTitle
                    binding.title.text = data.reviewDescription
                    // startCount is converted to a float for the bar; for example, a count of 4
                    // becomes a rating of 4.0f.
                    binding.ratingBar.rating = data.startCount.toFloat()
                    // An empty photo URL loads nothing and clears any image left from an earlier row.
                    if (data.photoUrl.isNotEmpty()) {
                        // A non-empty URL is loaded with a default placeholder shown while
                        // fetching, and the image is cropped to a circle.
                        Glide.with(binding.rootLayout.context).load(data.photoUrl)
                            .placeholder(R.drawable.ic_default).transform(CircleCrop()).into(binding.image)
                    } else {
                        Glide.with(binding.rootLayout.context).clear(binding.image)
                    }
                }
            }
            2 -> {
                (holder as BindingAltHolder).run {
                    val data = items[position] as ReviewModel
                    binding.subtitle.text = data.reviewTitle
                    binding.title.text = data.reviewDescription
                    binding.ratingBar.rating = data.startCount.toFloat()
                    // Type 2 uses the same image rule as type 1: load with placeholder and circle
                    // crop, or clear the view when the URL is empty.
                    if (data.photoUrl.isNotEmpty()) {
                        Glide.with(binding.rootLayout.context).load(data.photoUrl)
                            .placeholder(R.drawable.ic_default).transform(CircleCrop()).into(binding.image)
                    } else {
                        Glide.with(binding.rootLayout.context).clear(binding.image)
                    }
                }
            }
            else -> {
                (holder as ItemViewHolder).run {
                    val data = items[position] as LabelItem
                    binding.label.text = data.title
                    // A null color gives a tint of 0, which is fully transparent. A non-null value
                    // goes through Color.parseColor, which accepts forms such as #RRGGBB or
                    // #AARRGGBB and throws IllegalArgumentException for text it cannot parse.
                    binding.label.backgroundTintList = ColorStateList.valueOf(
                        data.color?.let { Color.parseColor(it) } ?: 0)
                }
            }
        }
    }

    /**
     * Every branch returns items.size, so the count is the length of the list whatever the type.
     */
    override fun getItemCount(): Int {
       return when (type) {
            0 -> {
                items.size
            }
            1 -> {
                items.size
            }
            2 -> {
                items.size
            }
            else -> {
                items.size
            }
        }
    }
}
