/*
 * Adds a member to the group identified by code, sending record as the payload, and reports the
 * outcome on the view model's addMemberLiveData. The state moves from Loading to Success or Error,
 * and the class keeps nothing besides its constructor arguments.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

class AddGroupMemberCoroutine(
    private val viewModel: WalletViewModel,
    private val code: String,
    private val record: HashMap<String, Any>
) {
    suspend operator fun invoke() {
        viewModel.addMemberLiveData.postValue(UiState.Loading)
        try {
            val response = viewModel.walletRepository.apiService.addGroupMember(code, record)
            if (response.isSuccessful) {
                val responseBody = response.body() as? AddMemberGroupModel
                // A null body, a body of another type and a body whose success is false all take
                // the else branch. That branch prefers the server's message and otherwise uses the
                // HTTP status message.
                if (responseBody?.success == true) {
                    viewModel.addMemberLiveData.postValue(UiState.Success(responseBody))
                } else {
                    viewModel.addMemberLiveData.postValue(UiState.Error(responseBody?.message ?: response.message()))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                errorBody?.let {
                    val membersGroupModel = Gson().fromJson(errorBody, GroupModel::class.java)
                    viewModel.addMemberLiveData.postValue(UiState.Error(membersGroupModel.message))
                }
            }
        } catch (e: Exception) {
            viewModel.addMemberLiveData.postValue(UiState.Error(e.message ?: ""))
        }
    }
}
