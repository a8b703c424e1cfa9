/*
 * Registers this device's push token with the backend, tagging it with a fixed ANDROID device
 * type. When the server confirms success, it posts the NotificationResponse to
 * notificationResponseLiveData.
 */
package app.viewmodel

import com.pellemex.expensemanager.notification.model.NotificationResponse

class RegisterDeviceToken(
    private val viewModel: WalletViewModel,
    private val deviceToken: String
) {
    suspend operator fun invoke() {
        try {
            val body = hashMapOf(
                "deviceToken" to deviceToken,
                "deviceType" to "ANDROID"
            )

            val response = viewModel.walletRepository.apiService.registerDeviceToken(body)

            if (response.isSuccessful) {
                val successResponse = response.body() as? NotificationResponse
                if (successResponse?.success == true) viewModel.notificationResponseLiveData.postValue(
                    successResponse
                )
            } else {
                val errorStr = response.errorBody()?.string()
                errorStr?.let {
                    val errorResponse = com.google.gson.Gson()
                        .fromJson(errorStr, NotificationResponse::class.java) as NotificationResponse
                    // Server error messages go to accountsLiveData, not to the notification
                    // stream, so observers of that stream see only successes.
                    viewModel.accountsLiveData.postValue(errorResponse.message)
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed; no state is posted.
            e.printStackTrace()
        }
    }
}
