/*
 * ReportCategoryAdapter creates this row holder for any mode other than 0.
 */
package app.dashboard.report

import app.databinding.AccountRowBinding
import app.util2.BaseViewHolder

class ReportCategoryListViewHolder(
    val adapter: ReportCategoryAdapter,
    val binding: AccountRowBinding,
) : BaseViewHolder(binding.root)
