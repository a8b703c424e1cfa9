/*
 * Fetches the current group through switchCurrentGroup and posts the result on userLiveData:
 * Loading first, then Success with the whole GroupModel, or Error. FetchGroupContinuation wraps
 * this call as a suspend block. That block only starts fetchGroup, which launches its own
 * coroutine, so the block finishes before the request does.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.quaviRia.model.GroupModel
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.fetchGroup() {
    viewModelScope.launch {
        // viewModelScope runs on the main dispatcher, so LiveData.value can be set directly from
        // this coroutine.
        userLiveData.value = UiState.Loading
        try {
            val response = walletRepository.apiService.switchCurrentGroup()
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.success) {
                        userLiveData.value = UiState.Success(it)
                    } else {
                        // When the server reports failure without a message, Retrofit's HTTP
                        // status text is used instead.
                        userLiveData.value = UiState.Error(it.message ?: response.message())
                    }
                }

            } else {
                // The error body can be read only once, and it is parsed with the same GroupModel
                // type as a success body.
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, GroupModel::class.java)
                    userLiveData.value = UiState.Error(errorResponse.message)
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged here and posted as an Error state.
            e.printStackTrace()
            userLiveData.value = UiState.Error(e.message ?: e.toString())
        }
    }
}

/** The coroutine block form that callers launch. */
fun FetchGroupContinuation(viewModel: WalletViewModel, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.fetchGroup() }
