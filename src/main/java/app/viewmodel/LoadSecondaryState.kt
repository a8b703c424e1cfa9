package app.viewmodel

import app.db.dao.DispatchLambda

/**
 * The start callback is empty, so nothing is posted before the work runs.
 */
fun LoadSecondaryState(viewModel: WalletViewModel) = viewModel.launch({}) {
    viewModel.successEvents.j(
        P7.f_2.E(
            viewModel.repository.analyticsDao.database,
            DispatchLambda(3), true, false)
    )
}
