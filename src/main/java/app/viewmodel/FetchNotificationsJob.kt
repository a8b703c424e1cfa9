package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.notification.model.NotificationResponse
import com.pellemex.expensemanager.settings.model.UiState

class FetchNotificationsJob(
    private val viewModel: WalletViewModel,
    private val ids: List<String>
) {

    suspend fun run() {
        // Posted before the request, so it is the last state if nothing later is posted.
        viewModel.notificationLiveData.h(UiState.Loading)

        try {
            // The ids are sent under the single key "ids", and an empty list is still sent.
            val payload = hashMapOf("ids" to ids)

            val response = viewModel.walletRepository.apiService.fetchNotifications(
                payload
            )

            if (response.raw.d()) {
                val responseModel = response.body
                if (responseModel?.success == true) {
                    viewModel.notificationLiveData.h(UiState.Success(responseModel))
                } else {
                    // A false success flag still posts Error. A null body or message becomes the
                    // text "null".
                    viewModel.notificationLiveData.h(UiState.Error(responseModel?.message.toString()))
                }
            } else {
                val errorBody = response.errorBody?.l()
                // With no error body, no state follows Loading.
                if (errorBody != null) {
                    val errorResponse = Gson().b(
                        NotificationResponse::class.java,
                        errorBody
                    )
                    viewModel.notificationLiveData.h(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, and observers stay at Loading.
            e.printStackTrace()
        }
    }
}
