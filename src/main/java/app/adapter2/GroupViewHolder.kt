/*
 * Row holder for GroupListAdapter; its adapter field gives bind code access to currentUserId and
 * isCurrentUserActive.
 */
package app.adapter2

import app.databinding.SimpleItemBinding
import app.util2.BaseViewHolder

class GroupViewHolder(val adapter: GroupListAdapter, val itemCreatedGroupBinding: SimpleItemBinding) :
    BaseViewHolder(itemCreatedGroupBinding.root)
