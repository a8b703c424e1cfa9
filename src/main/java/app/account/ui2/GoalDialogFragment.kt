package app.account.ui2

import androidx.fragment.app.DialogFragment

/**
 * The goal chooser shown as a dialog: ChoiceClickListener kind 3 stores the picked goal's title here,
 * as kind 2 does for GoalSelectionFragment.
 */
class GoalDialogFragment : DialogFragment() {

    var goalTitle = ""
}
