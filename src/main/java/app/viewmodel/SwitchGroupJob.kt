/*
 * Asks the API to remove the user with the held id from the held group, and reports the outcome on
 * the view model's loadingLiveData. It posts Loading first, then either Success with the response
 * body or Error with a message from the error body or from a thrown exception.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

class SwitchGroupJob(
    private val viewModel: WalletViewModel,
    private val groupId:String,
    private val userId:String
) {

    suspend fun run() {
        viewModel.loadingLiveData.postValue(UiState.Loading)

        try {


            val response = viewModel.walletRepository.apiService.removeGroupMember(
                groupId,
                userId
            )
            if (response.isSuccessful) {
                val responseModel = response.body()
                // A missing body or a success flag that is not true posts nothing, so observers
                // stay on Loading.
                if (responseModel?.success == true) {
                    viewModel.loadingLiveData.postValue(UiState.Success(responseModel))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    val errorResponse = Gson().fromJson(errorBody, GroupModel::class.java)
                    viewModel.loadingLiveData.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            viewModel.loadingLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
