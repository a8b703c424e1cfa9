/*
 * ReportCategoryAdapter creates and binds this row holder when its mode is 0.
 */
package app.dashboard.report

import app.databinding.AccountRowBinding
import app.util2.BaseViewHolder

class ReportCategoryViewHolder(
    val adapter: ReportCategoryAdapter,
    val binding: AccountRowBinding,
): BaseViewHolder(binding.root)
