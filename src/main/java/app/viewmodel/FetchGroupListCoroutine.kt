/*
 * Loads the group list and publishes it on reportsLiveData as Loading, then Success with a
 * GroupListResponse or Error with a message. A failed HTTP reply has its error body parsed by Gson
 * as a GroupModel. Any thrown exception, including a Gson parse failure, ends in an Error state.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.GroupListResponse
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Because the class implements suspend (CoroutineScope) -> Unit, an instance can be passed where a
 * launch block is expected; that entry point ignores the scope and delegates to the no-argument
 * invoke.
 */
class FetchGroupListCoroutine(private val viewModel: WalletViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.reportsLiveData.postValue(UiState.Loading)
        try {
            // Making the API call
            val response = viewModel.walletRepository.apiService.getGroups()

            // Handling the response
            if (response.isSuccessful) {
                val body = response.body() as? GroupListResponse
                if (body?.success == true) {
                    viewModel.reportsLiveData.postValue(UiState.Success(body))
                }
            } else {
                // Extracting error message from the error body
                val errorBody = response.errorBody()?.string()
                errorBody?.let {
                    val errorResponse = Gson().fromJson(errorBody, GroupModel::class.java)

                    viewModel.reportsLiveData.postValue(UiState.Error(errorResponse.message))
                }

            }
        } catch (e: Exception) {
            viewModel.reportsLiveData.postValue(UiState.Error(e.message.toString()))
            e.printStackTrace()
        }
    }
}
