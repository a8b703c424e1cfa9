package com.pellemex.expensemanager.util

import android.app.Application
import app.observers.ObserverDispatcher
import org.koin.core.context.startKoin

/** The Application the manifest names: starts Koin with the body in ObserverDispatcher kind 27. */
class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin { ObserverDispatcher(this@MyApp, 27).invoke(this) }
    }
}
