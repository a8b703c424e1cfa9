package app.definitions

import android.app.Application
import android.content.Context
import org.koin.core.module.Module

/**
 * Koin module body that declares the Android context; kind 1 also binds it as the Application.
 */
class AppContextDefinition(private val app: Application, private val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Context> { app }
        if (kind == 1) module.single<Application> { app }
    }
}
