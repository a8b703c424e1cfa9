package app.adapter2

import app.databinding.SimpleItemBinding
import app.util2.BaseViewHolder

/**
 * Pairs the member row binding with its MultiTypeAdapter; the root becomes itemView.
 */
class GroupMemberViewHolder (val adapter: MultiTypeAdapter, val itemGroupMembersBinding: SimpleItemBinding) :
    BaseViewHolder(itemGroupMembersBinding.root)
