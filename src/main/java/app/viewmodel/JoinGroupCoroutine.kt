package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Joins a group with the given code and reports its state on settingsLiveData.
 */
class JoinGroupCoroutine(private val viewModel: WalletViewModel, private val code: String) {
    suspend operator fun invoke() {
        viewModel.settingsLiveData.h(UiState.Loading)
        try {
            // Making the API call
            val response = viewModel.walletRepository.apiService.joinGroup(code)

            // Handling the response
            if (response.a.d()) {
                // Success is set only when the body is an AddMemberGroupModel whose success is
                // true.
                val body = response.b as? AddMemberGroupModel
                if (body?.success == true) {
                    viewModel.settingsLiveData.h(UiState.Success(body))
                }
            } else {
                // Extracting error message from the error body
                val error = response.c?.string()
                error?.let {
                    // The error body is parsed as GroupModel to read its message.
                    val errorResponse = Gson().b(GroupModel::class.java, it)
                    viewModel.settingsLiveData.h(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // Exceptions here are only printed to the stack trace.
            e.printStackTrace()
        }
    }
}
