package app.onboarding.adapter

import app.databinding.CheckTextRowBinding
import app.util2.BaseViewHolder

/** One goal row of the onboarding goal list. */
class GoalViewHolder(val binding: CheckTextRowBinding) : BaseViewHolder(binding.root)
