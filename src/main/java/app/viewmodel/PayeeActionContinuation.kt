package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The create-payee screen's confirmed delete: removes the payees with these ids (DELETE payee), reported on payeeLiveData. */
fun PayeeActionContinuation(viewModel: WalletViewModel, ids: Array<String>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.forgotPasswordIdsContinuation(ids) }
