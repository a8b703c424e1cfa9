/*
 * Fetches one page of notifications and publishes Loading, then Success with the whole response or
 * Error, on notificationsLiveData. The page number comes from the caller and may be null, while
 * the page size is fixed in the call. Writes use setValue, so load() must run on the main thread.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.notification.model.NotificationResponse
import com.pellemex.expensemanager.settings.model.UiState

/** Loads a page of notifications (10 per page) into the notifications state. */
internal class NotificationListLoader(
    private val viewModel: WalletViewModel,
    private val page: Int?,
) {
    suspend fun load() {
        viewModel.notificationsLiveData.value = UiState.Loading
        try {
            val response = viewModel.walletRepository.apiService.getNotifications(page, 10)
            if (response.isSuccessful) {
                response.body()?.let {
                    // Only a success flag of true publishes. A false or null flag, or a null body,
                    // leaves the state at Loading.
                    if (it.success == true) {
                        viewModel.notificationsLiveData.value = UiState.Success(it)
                    }
                }
            } else {
                response.errorBody()?.string()?.let {
                    val error: NotificationResponse =
                        Gson().fromJson<NotificationResponse>(
                            it,
                            NotificationResponse::class.java
                        )
                    viewModel.notificationsLiveData.value = UiState.Error(error.message)
                }
            }
        } catch (e: Exception) {
            // An exception with no message gives an Error with empty text. No stack trace is
            // printed here.
            viewModel.notificationsLiveData.value = UiState.Error(e.message ?: "")
        }
    }
}
