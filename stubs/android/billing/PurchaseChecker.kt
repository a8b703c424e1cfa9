// Stand-in for the store check behind billing.getPurchaseChecker (a billing service, not rebuilt): it always
// answers that nothing was purchased, so the app stays unpaid.
package billing

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Billing stand-in for the onboarding screens' store check: the app is not sold here, so the
 * check always answers that nothing was purchased (a null subscription id).
 */
class PurchaseChecker {
    fun checkIfActAlreadyPurchased(): Task<String?> = Tasks.forResult(null)
}

fun getPurchaseChecker(): PurchaseChecker = PurchaseChecker()
