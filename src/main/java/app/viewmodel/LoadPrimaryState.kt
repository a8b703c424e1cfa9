package app.viewmodel

import app.dashboard.adapter.ActionDispatcher

/**
 * The start callback is empty, so nothing is posted before the work runs.
 */
fun LoadPrimaryState(viewModel: WalletViewModel) = viewModel.launch({}) {
    viewModel.refreshEvents.j(
        P7.f_2.E(
            viewModel.repository.analyticsDao.database,
            ActionDispatcher(20), true, false)
    )
}
