/*
 * Keeps the owning MultiTypeAdapter and a SimpleItemBinding for one member row;
 * AddMemberClickListener reads both.
 */
package app.adapter2

import app.databinding.SimpleItemBinding
import app.util2.BaseViewHolder

class GroupMemberViewHolder (val owner: MultiTypeAdapter, val binding: SimpleItemBinding) :
    BaseViewHolder(binding.root)
