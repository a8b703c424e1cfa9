/*
 * Holds one CouponCodeBinding row and the RepeatIntervalAdapter, which its click listener
 * receives.
 */
package app.planner.adapter

import app.databinding.CouponCodeBinding
import app.util2.BaseViewHolder

class DateRepeatIntervalViewHolder(
    val adapter: RepeatIntervalAdapter,
    val itemDateRepeatIntervalBinding: CouponCodeBinding,
) : BaseViewHolder(itemDateRepeatIntervalBinding.root){

}
