/*
 * Calls deleteTemplate with the given setting id and posts the outcome on detailLiveData: Loading
 * first, then Success with the message text, or Error. SettingActionContinuation wraps this call
 * as a suspend block. That block only starts settingAction, which launches its own coroutine, so
 * the block ends before the request does.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

fun WalletViewModel.settingAction(settingId: String) {
    viewModelScope.launch {
        detailLiveData.value = UiState.Loading
        try {
            val response = walletRepository.apiService.deleteTemplate(settingId)
            if (response.isSuccessful) {
                response.body()?.let {
                    // The flag is compared with true, so a null flag is treated like false and
                    // posts Error.
                    if (it.success == true) {
                        detailLiveData.value =  UiState.Success("${it.message}")
                    } else {
                        // If the body has no message, Retrofit's HTTP status text is used instead.
                        detailLiveData.value = UiState.Error(it.message ?: response.message())
                    }
                }

            } else {
                response.errorBody()?.string()?.let { errorBody ->
                    val errorResponse = Gson().fromJson(errorBody, SettingApiResponse::class.java)
                    // A null message in the parsed error body shows up as the text "null".
                    detailLiveData.value = UiState.Error("${errorResponse.message}")
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and reported as an Error state.
            e.printStackTrace()
            detailLiveData.value = UiState.Error("${e.message}")
        }
    }
}

/** The coroutine block form that callers launch. */
fun SettingActionContinuation(viewModel: WalletViewModel, settingId: String, completion: Continuation<*>? = null): suspend CoroutineScope.() -> Unit =
    { viewModel.settingAction(settingId) }
