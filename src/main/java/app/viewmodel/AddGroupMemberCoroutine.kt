package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Adds a member to the group identified by code, passing record with the call, and reports its
 * state on addMemberLiveData.
 */
class AddGroupMemberCoroutine(
    private val viewModel: WalletViewModel,
    private val code: String,
    private val record: HashMap<String, String>
) {
    suspend operator fun invoke() {
        viewModel.addMemberLiveData.h(UiState.Loading)
        try {
            val response = viewModel.walletRepository.apiService.addGroupMember(code, record)
            if (response.a.d()) {
                // A missing or differently typed body becomes null and fails the success check.
                val responseBody = response.b as? AddMemberGroupModel
                if (responseBody?.success == true) {
                    viewModel.addMemberLiveData.h(UiState.Success(responseBody))
                }
            } else {
                val errorBody = response.c?.string()
                errorBody?.let {
                    // The error body is parsed as GroupModel to read its message.
                    val membersGroupModel = Gson().b(GroupModel::class.java, errorBody)
                    viewModel.addMemberLiveData.h(UiState.Error(membersGroupModel.message))
                }
            }
        } catch (e: Exception) {
            // A null exception message becomes an empty string here.
            viewModel.addMemberLiveData.h(UiState.Error(e.message ?: ""))
        }
    }
}
