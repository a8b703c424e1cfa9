/*
 * Builds a measurement client factory and a Koin module that registers the given context under
 * both Application and Context, so that context must be an Application.
 */
package app.measurement2

import android.adservices.measurement.MeasurementManager
import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The lambda ignores its own Context argument and uses the captured one.
 */
internal fun measurementClientFactory(context: Context): (Context) -> MeasurementClient = {
    val measurementManager = MeasurementManager.get(context)
    MeasurementManagerClient(measurementManager)
}

fun contextModule(context: Context): Module = module {
    single<Application> { context as Application } bind Context::class
}
