/*
 * Sends a recurring-transaction request through the repository and reports Loading, Success or
 * Error on peldeViaLiveData. A failed response has its error body parsed with Gson as
 * CreatePeldeViaResponse to get its message. A successful response with no body or with success
 * false posts nothing after Loading.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.peldeVia.model.CreatePeldeViaResponse
import com.pellemex.expensemanager.settings.model.UiState

fun CreatePeldeVia(viewModel: WalletViewModel, category: Int?, formattedAmount: String?, type: String?, currency: String?,
                         paymentType: String?, status: String?, categoryType: String?, repeat: String?, nextPayment: String?,
                         mLastPayment: String?, day: Int?, comment: String?,
                         mWarranty: String?, mPayee: String?, imageURI: Int?,
                         imageStore: String?, labels: ArrayList<*>?) = viewModel.launch({ peldeViaLiveData.postValue(UiState.Loading) }) {
    try {
        // The arguments do not follow this function's parameter order: mLastPayment is passed
        // after imageStore, and day comes after nextPayment.
        val response = repository.createRecurringTransaction(category, formattedAmount, type, currency, paymentType,
            status, categoryType, repeat, nextPayment, day, comment, mWarranty, mPayee,
            imageURI, imageStore, mLastPayment, labels as ArrayList<String>?)
        if (response.isSuccessful) {
            response.body()?.let {
                if (it.success) {
                    peldeViaLiveData.postValue(UiState.Success(it))
                }
            }
        } else {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                val gson = Gson()
                val loginResponse = gson.fromJson(errorBody, CreatePeldeViaResponse::class.java)
                peldeViaLiveData.postValue(UiState.Error(loginResponse.message))
            }
        }
    } catch (e: Exception) {
        // An exception with no message posts Error with empty text, and no stack trace is printed
        // here.
        peldeViaLiveData.postValue(UiState.Error(e.message ?: ""))
    }
}
