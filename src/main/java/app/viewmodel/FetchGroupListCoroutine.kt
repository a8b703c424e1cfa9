package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.GroupListResponse
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Loads the group list and reports its state on reportsLiveData.
 */
class FetchGroupListCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        viewModel.reportsLiveData.h(UiState.Loading)
        try {
            // Making the API call
            val response = viewModel.walletRepository.apiService.getGroupList()

            // Handling the response
            if (response.a.d()) {
                // A missing body, or a body of another type, becomes null here and fails the
                // success check below.
                val body = response.b as? GroupListResponse
                if (body?.success == true) {
                    viewModel.reportsLiveData.h(UiState.Success(body))
                }
            } else {
                // Extracting error message from the error body
                val errorBody = response.c?.string()
                errorBody?.let {
                    // The error body is parsed as GroupModel to read its message.
                    val errorResponse = Gson().b(GroupModel::class.java, errorBody)

                    viewModel.reportsLiveData.h(UiState.Error(errorResponse.message))
                }

            }
        } catch (e: Exception) {
            // A null exception message becomes the text "null" through toString().
            viewModel.reportsLiveData.h(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
