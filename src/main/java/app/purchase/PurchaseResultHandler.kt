/*
 * Turns RevenueCat purchase callbacks into OfferingsHandler calls: on error it reports false with
 * the error's message or a fixed cancellation text, and on success it reports true with no
 * message.
 */
package app.purchase

import app.viewmodel.OfferingsHandler
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction

class PurchaseResultHandler (
    private val callback: OfferingsHandler
) : (PurchasesError, Boolean) -> Unit {
    override fun invoke(error: PurchasesError, userCancelled: Boolean) {
        if (!userCancelled) {
            callback(false, error.message)
        } else {
            // On cancellation the error's own message is replaced by this fixed text.
            callback(false, "User cancelled the purchase")
        }
    }
}

class PurchaseSuccessHandler (
    private val callback: OfferingsHandler
) : (StoreTransaction?, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        // The transaction and customerInfo are ignored.
        callback(true, null)
    }
}
