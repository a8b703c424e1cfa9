package app.viewmodel

import app.dashboard.adapter.ActionDispatcher

/**
 * The start callback is empty, so nothing is posted before the work runs.
 */
fun LoadTertiaryState(viewModel: WalletViewModel) = viewModel.launch({}) {
    viewModel.messageEvents.j(
        P7.f_2.E(
            viewModel.repository.analyticsDao.database,
            ActionDispatcher(28), true, false)
    )
}
