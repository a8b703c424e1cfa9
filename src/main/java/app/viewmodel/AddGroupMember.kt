/*
 * Adds a member to a group through the API and reports progress on the view model's
 * plannedPaymentsLiveData: Loading first, then Success with the parsed body or Error with a
 * message. The class is built with its inputs and run by calling it as a suspend function.
 */
package app.viewmodel

import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

class AddGroupMember(
    private val viewModel: WalletViewModel,
    private val groupId: String,
    private val memberFields: HashMap<String, Any>
) {
    suspend operator fun invoke() {
        viewModel.plannedPaymentsLiveData.postValue(UiState.Loading)

        try {
            val response = viewModel.walletRepository.apiService.addGroupMember(groupId, memberFields)

            if (response.isSuccessful) {
                val successResponse = response.body() as? AddMemberGroupModel
                // Only a body whose success flag is true is posted; otherwise nothing follows
                // Loading.
                if (successResponse != null && successResponse.success == true) {
                    viewModel.plannedPaymentsLiveData.postValue(UiState.Success(successResponse))
                }
            } else {
                val errorStr = response.errorBody()?.string()
                errorStr?.let {
                    // The error JSON is read as a GroupModel so its message becomes the Error
                    // text; a parse failure lands in the catch below.
                    val errorResponse = com.google.gson.Gson()
                        .fromJson(errorStr, GroupModel::class.java) as GroupModel
                    viewModel.plannedPaymentsLiveData.postValue(UiState.Error(errorResponse.message))
                }
            }

        } catch (e: Exception) {
            viewModel.plannedPaymentsLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }

    }
}
