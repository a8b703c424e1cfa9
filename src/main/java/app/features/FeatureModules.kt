package app.features

import app.db.dao.DispatchLambda
import org.koin.dsl.module

/** The Firebase, auth repository and LoginViewModel definitions (DispatchLambda 10). */
object FeatureModules {
    val module = module { DispatchLambda(10).invoke(this) }
}
