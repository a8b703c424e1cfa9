/*
 * Looks up a group by code through getGroup and reports the result on settingsLiveData as Loading,
 * then Success with an AddMemberGroupModel or Error. A failed reply has its error body parsed by
 * Gson as a GroupModel to extract its message. Exceptions, including Gson failures, are printed
 * and then posted as Error.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState

/**
 * As a suspend (CoroutineScope) -> Unit, an instance can be handed directly to a coroutine
 * builder; the scope argument is not used.
 */
class JoinGroupCoroutine(private val viewModel: WalletViewModel, private val code: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.settingsLiveData.postValue(UiState.Loading)
        try {
            // Making the API call
            val response = viewModel.walletRepository.apiService.getGroup(code)

            // Handling the response
            if (response.isSuccessful) {
                val body = response.body() as? AddMemberGroupModel
                if (body?.success == true) {
                    viewModel.settingsLiveData.postValue(UiState.Success(body))
                } else {
                    viewModel.settingsLiveData.postValue(UiState.Error(body?.message ?: response.message()))
                }
            } else {
                // Extracting error message from the error body
                val error = response.errorBody()?.string()
                error?.let {
                    val errorResponse = Gson().fromJson(it, GroupModel::class.java)
                    viewModel.settingsLiveData.postValue(UiState.Error(errorResponse.message))
                }
            }
        } catch (e: Exception) {
            // Exceptions here are printed to the stack trace and reported as an error state.
            e.printStackTrace()
            // The fallback to toString supplies error text when the exception has no message.
            viewModel.settingsLiveData.postValue(UiState.Error(e.message ?: e.toString()))
        }
    }
}
