/*
 * Starts the onboarding activity from the given activity through an explicit intent carrying no
 * extras or flags.
 */
package action.navigation

import android.app.Activity
import android.content.Intent
import com.pellemex.expensemanager.onboarding.ui.ActivityOnBoarding

/** Opens the onboarding goals pager. */
fun openActOnBoardingGoals(activity: Activity) {
    activity.startActivity(Intent(activity, ActivityOnBoarding::class.java))
}
