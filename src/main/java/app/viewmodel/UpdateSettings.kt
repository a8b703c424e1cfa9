/*
 * Sends the user's settings through repository.createTransaction and reports Loading, Success or
 * Error on settingsLiveData. A failed response has its error body parsed with Gson as
 * SettingApiResponse to get its message.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

fun UpdateSettings(
    viewModel: WalletViewModel,
    name: String?,
    email: String?,
    budget: Int?,
    time_zone: String?,
    money_format: String?,
    currency: List<*>?,
    selectPaymentType: String?,
    account: String?,
    category: String?,
    theme: String?
) = viewModel.launch({ settingsLiveData.postValue(UiState.Loading) }) {
    try {
        val response = repository.createTransaction(name, email, budget, time_zone, money_format, currency as List<String>?, selectPaymentType, account, category, theme)
        if (response.isSuccessful) {
            response.body()?.let {
                // Comparing with true lets only an explicit true post Success; any other value
                // posts nothing after Loading.
                if (it.success == true) {
                    settingsLiveData.postValue(UiState.Success(it))
                }
            }
        } else {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                val gson = Gson()
                val loginResponse = gson.fromJson(errorBody, SettingApiResponse::class.java)
                settingsLiveData.postValue(UiState.Error(loginResponse.message.toString()))
            }
        }
    } catch (e: Exception) {
        // toString on a null message yields the text null, so an exception without a message posts
        // Error("null").
        settingsLiveData.postValue(UiState.Error(e.message.toString()))
        e.printStackTrace()
    }
}
