package app.group

/**
 * The add-member screen (FragmentGroupAddMember) as the owner of MultiTypeAdapter's member list
 * (type 0); the list's clicks reach the screen through it.
 */
interface GroupPresenter
