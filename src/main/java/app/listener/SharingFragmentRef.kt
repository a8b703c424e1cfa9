package app.listener

/**
 * The groups screen (FragmentQuaviRia) as the owner of GroupListAdapter; the list's leave and
 * members actions reach the screen through it.
 */
interface SharingFragmentRef
