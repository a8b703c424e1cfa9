package com.pellemex.expensemanager.util

import android.app.Application
import app.observers.ObserverDispatcher
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pellemex.expensemanager.R
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import org.koin.core.context.startKoin
import java.net.URL

/**
 * The Application the manifest names. The default FirebaseApp is made from the app's own settings
 * (placeholder project values in strings.xml, as there is no google-services merge), and RevenueCat
 * is configured against the proxy setting, before Koin starts with the body in ObserverDispatcher
 * kind 27.
 */
open class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build()
            )
        }
        Purchases.proxyURL = URL(getString(R.string.purchases_proxy_url))
        Purchases.configure(PurchasesConfiguration.Builder(this, getString(R.string.purchases_api_key)).build())
        startKoin { ObserverDispatcher(this@MyApp, 27).invoke(this) }
    }
}
