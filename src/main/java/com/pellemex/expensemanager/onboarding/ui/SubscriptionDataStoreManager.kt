/*
 * Writes the subscription id and premium flag through the PreferenceStore taken from Koin's global
 * container, so Koin must be started before any call.
 */
package com.pellemex.expensemanager.onboarding.ui

import app.util3.PreferenceStore
import org.koin.core.context.GlobalContext

/** Keeps the store's subscription state in the app's preferences. */
object SubscriptionDataStoreManager {
    fun storeSubscriptionData(subscriptionId: String?, isActive: Boolean) {
        val prefs = GlobalContext.get().get<PreferenceStore>()
        // apply writes asynchronously, and a null id removes the key.
        prefs.preferences.edit().putString("subscriptionId", subscriptionId).apply()
        prefs.setUserPremiumSubscribed(isActive)
    }
}
