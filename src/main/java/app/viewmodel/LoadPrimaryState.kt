/*
 * Runs a Room performSuspending call with an ActionDispatcher built from 20 and sets its result on
 * refreshEvents.
 */
package app.viewmodel

import androidx.room.util.performSuspending
import app.dashboard.adapter.ActionDispatcher

fun LoadPrimaryState(viewModel: WalletViewModel) = viewModel.launch({}) {
    viewModel.refreshEvents.setValue(
        performSuspending(
            viewModel.repository.analyticsDao.__db, true, false,
            ActionDispatcher(20))
    )
}
