package app.modules

import app.db.dao.DispatchLambda
import org.koin.dsl.module

/**
 * The application's Koin modules: mainModule holds the network, database, repository and
 * WalletViewModel definitions (DispatchLambda 5), extraModule the preferences (DispatchLambda 4).
 */
object AppModules {
    val mainModule = module { DispatchLambda(5).invoke(this) }
    val extraModule = module { DispatchLambda(4).invoke(this) }
}
