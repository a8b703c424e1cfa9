/*
 * Keeps a CouponCodeBinding and a MultiTypeAdapter listener; the binding root must be a
 * FrameLayout, or construction throws.
 */
package app.dashboard.adapter2

import app.adapter2.MultiTypeAdapter
import android.widget.FrameLayout
import app.util2.BaseViewHolder
import app.databinding.CouponCodeBinding

class CouponCodeViewHolder(val listener: MultiTypeAdapter, val binding: CouponCodeBinding) : BaseViewHolder(binding.root as FrameLayout) {
}
