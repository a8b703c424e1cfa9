/*
 * Row holder for member-list rows, rooted at the binding's rootLayout rather than at root.
 */
package app.adapter2

import app.databinding.TextPairItemBinding
import app.util2.BaseViewHolder

class MemberListViewHolder(val itemMemberListBinding: TextPairItemBinding) :
    BaseViewHolder(itemMemberListBinding.rootLayout)
