/*
 * Turns two-argument purchase callbacks into LiveData updates on the view model, with kind
 * choosing how the pair is read. For kind 0, an error's message goes to accountsLiveData.
 * Otherwise the matching offering's weekly, annual and lifetime products, and the offering itself,
 * are published. Any other kind publishes the pair as purchaseResultLiveData.
 */
package app.viewmodel

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

/** Kind 0 handles the offerings result; any other kind publishes a (Boolean, String) result pair. */
class OfferingsHandler(
    private val kind: Int,
    private val viewModel: WalletViewModel,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val offerings = first as Offerings?
                val error = second as PurchasesError?
                if (error != null) {
                    viewModel.accountsLiveData.value = error.message
                } else if (offerings != null) {
                    // The values are taken in the map's own iteration order, with no sorting. Each
                    // offering whose identifier matches overwrites all four states, so if several
                    // match, the last one wins.
                    val sortedOfferings = offerings.all.values

                    for (offering in sortedOfferings) {
                        if (offering.identifier == "pellemex android subscription") {
                            // A missing package gives null through the safe calls, so a product
                            // state can be set to null.
                            viewModel.weeklyProductLiveData.setValue(offering.weekly?.product)
                            viewModel.annualProductLiveData.setValue(offering.annual?.product)
                            viewModel.lifetimeProductLiveData.setValue(offering.lifetime?.product)
                            viewModel.restoreEvents.value = offering
                        }
                    }
                }
            }
            else -> {
                // For non-zero kinds, first must be a non-null Boolean and second a non-null
                // String, or these casts throw.
                val success = first as Boolean
                val fromUpdate = second as String
                viewModel.purchaseResultLiveData.value = Pair(success, fromUpdate)
            }
        }
    }
}
