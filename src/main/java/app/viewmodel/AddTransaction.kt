/*
 * Builds a create-transaction request from the form fields, sends it through apiService and
 * reports progress on tagLiveData. The first lambda passed to launch posts Loading, and the result
 * is then Success, or Error with the server's or the exception's message. A successful response
 * whose body is null or has success false posts nothing after Loading.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.dashboard.model.AddTransactionResponse
import com.pellemex.expensemanager.settings.model.UiState
import java.util.ArrayList

fun AddTransaction(viewModel: WalletViewModel, mCategory: String?, mAmount: Long?, mType: String?, mCurrency: String?, mPaymentType: String?,
                   mStatus: String?, mAccount: String?, formattedDate: String?, mComment: String?,
                   labels: ArrayList<*>?, mAccount2: String?, mWarranty: String?, mPayee: String?, imageStore: String?) =
    viewModel.launch({ tagLiveData.postValue(UiState.Loading) }) {
    // These eight keys are always present, even when their value is null. The optional fields
    // below are added only when non-null, so a null mComment sends no note key.
    val map = hashMapOf<String, Any?>("category" to mCategory, "amount" to mAmount, "type" to mType,
        "currency" to mCurrency, "paymentType" to mPaymentType, "status" to mStatus,
        "account" to mAccount, "date" to formattedDate)
    mComment?.let { map["note"] = it }
    // labels is put even when null, unlike the optional keys around it.
    map["labels"] = labels
    mAccount2?.let { map["to"] = it }
    mWarranty?.let { map["warranty"] = it }
    mPayee?.let { map["payee"] = it }
    imageStore?.let { map["photo"] = it }
    try {
        val response = apiService.createTransaction(map)
        if (response.isSuccessful)
        {
            response.body()?.let {
                if (it.success) {
                    tagLiveData.postValue(UiState.Success(it))
                }
            }
        }
        else
        {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                val gson = Gson()
                val loginResponse = gson.fromJson(errorBody, AddTransactionResponse::class.java)
                tagLiveData.postValue(UiState.Error(loginResponse.message))
            }
        }
    } catch (e: Exception) {
        tagLiveData.postValue(UiState.Error(e.message.toString()))
        e.printStackTrace()
    }
}
