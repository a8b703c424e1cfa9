/*
 * Deletes a group through the API and publishes progress and outcome as UiState values on the view
 * model's accountTypesLiveData. invoke posts Loading first. It then posts Success with the
 * response body, or Error with a message taken from the server's error JSON or from a thrown
 * exception.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.DeleteGroup
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Response

class DeleteGroupAction(
    private val viewModel: WalletViewModel,
    private val groupId: String,
) {

    suspend operator fun invoke() {
        viewModel.accountTypesLiveData.value = UiState.Loading
        try {
            val response: Response<DeleteGroup> = viewModel.walletRepository.apiService.deleteGroup(groupId)


            if (response.isSuccessful) {
                val successResponse = response.body()
                // A 2xx reply whose body is null or not flagged as successful posts nothing more,
                // so observers keep seeing Loading.
                if (successResponse != null && successResponse.success) {
                    viewModel.accountTypesLiveData.value = UiState.Success(successResponse)
                }
            } else {
                response.errorBody()?.let {
                    val errorBody = it.string()
                    val errorResponse = Gson().fromJson(errorBody, GroupModel::class.java)
                    viewModel.accountTypesLiveData.value =
                        UiState.Error(errorResponse.message)
                }

            }
        } catch (e: Exception) {
            viewModel.accountTypesLiveData.value = (UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }

}
