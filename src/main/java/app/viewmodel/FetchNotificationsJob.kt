/*
 * Asks the API to delete the notifications whose ids it holds, and reports the outcome on the view
 * model's notificationLiveData. It posts Loading first, then either Success with the response body
 * or Error with a message from the server, from the error body or from an exception.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.notification.model.NotificationResponse
import com.pellemex.expensemanager.settings.model.UiState

class FetchNotificationsJob(
    private val viewModel: WalletViewModel,
    private val ids: List<String>
) {

    suspend fun run() {
        viewModel.notificationLiveData.postValue(UiState.Loading)

        try {
            // The whole id list goes under the single "ids" key of the request map.
            val payload = hashMapOf<String, Any>("ids" to ids)

            val response = viewModel.walletRepository.apiService.deleteNotifications(
                payload
            )

            if (response.isSuccessful) {
                val responseModel = response.body()
                if (responseModel?.success == true) {
                    viewModel.notificationLiveData.postValue(UiState.Success(responseModel))
                } else {
                    // toString() turns a missing body or message into the text "null".
                    viewModel.notificationLiveData.postValue(UiState.Error(responseModel?.message.toString()))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    val errorResponse = Gson().fromJson(errorBody, NotificationResponse::class.java)
                    viewModel.notificationLiveData.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and reported to observers as Error.
            e.printStackTrace()
            viewModel.notificationLiveData.postValue(UiState.Error(e.message.toString()))
        }
    }
}
