/*
 * Sends a notification request to the API and publishes the outcome on notificationLiveData,
 * starting with Loading. A successful reply whose body is a NotificationResponse with success true
 * becomes Success. A failed reply has its error body parsed by Gson as a NotificationResponse, and
 * its message is posted as Error. Exceptions are posted as Error and then printed.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.notification.model.NotificationRequest
import com.pellemex.expensemanager.notification.model.NotificationResponse
import com.pellemex.expensemanager.settings.model.UiState

class SendNotificationCoroutine(
    private val viewModel: WalletViewModel,
    private val request: NotificationRequest
) {
    suspend operator fun invoke() {
        viewModel.notificationLiveData.postValue(UiState.Loading)
        try {
            val response = viewModel.walletRepository.apiService.sendNotification(request)
            if (response.isSuccessful) {
                val notificationResponse = response.body() as? NotificationResponse
                if (notificationResponse?.success == true) {
                    viewModel.notificationLiveData.postValue(UiState.Success(notificationResponse))
                }
            } else {
                // Calling string() consumes the error body, so it is read once into a local and
                // reused for parsing.
                val errorBody = response.errorBody()?.string()
                errorBody?.let {
                    val notificationResponse =
                        Gson().fromJson(errorBody, NotificationResponse::class.java)
                    viewModel.notificationLiveData.postValue(UiState.Error(notificationResponse.message))
                }

            }
        } catch (e: Exception) {
            viewModel.notificationLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
