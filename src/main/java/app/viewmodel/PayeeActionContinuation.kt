package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The create-payee screen's confirmed action: saves each named payee (POST payee) with UpdateProfileAction. */
fun PayeeActionContinuation(viewModel: WalletViewModel, names: Array<String>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { names.forEach { UpdateProfileAction(viewModel, it, null, null, null).invoke() } }
