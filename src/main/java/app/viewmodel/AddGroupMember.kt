package app.viewmodel

import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

class AddGroupMember(
    private val viewModel: WalletViewModel,
    private val groupId: String,
    private val memberFields: HashMap<String, String>
) {
    suspend operator fun invoke() {
        // Member results share plannedPaymentsLiveData, so its observers also see these Loading,
        // Success and Error states.
        viewModel.plannedPaymentsLiveData.h(UiState.Loading)

        try {
            val response = viewModel.walletRepository.apiService.addGroupMember2(groupId, memberFields)

            if (response.a.d()) {
                val successResponse = response.b as? AddMemberGroupModel
                if (successResponse != null && successResponse.success == true) {
                    viewModel.plannedPaymentsLiveData.h(UiState.Success(successResponse))
                }
            } else {
                val errorStr = response.c?.string()
                errorStr?.let {
                    // The error text is read as GroupModel, not AddMemberGroupModel. A result that
                    // is not a GroupModel throws and reaches the catch below.
                    val errorResponse = com.google.gson.j()
                        .b(GroupModel::class.java, errorStr) as GroupModel
                    viewModel.plannedPaymentsLiveData.h(UiState.Error(errorResponse.message))
                }
            }

        } catch (e: Exception) {
            // toString() on a null message gives the text "null", not an empty string.
            viewModel.plannedPaymentsLiveData.h(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }

    }
}
