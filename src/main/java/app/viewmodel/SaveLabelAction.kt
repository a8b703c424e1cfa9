/*
 * Creates a label from a title and a color through the API and reports Loading, then Success or
 * Error, on labelSaveLiveData. invoke(scope) ignores its scope and delegates to the plain invoke,
 * so an instance can serve as a suspend block that takes a CoroutineScope.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.settings.model.LabelSaveResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Response

class SaveLabelAction(
    private val viewModel: WalletViewModel,
    private val title: String,
    private val color: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.labelSaveLiveData.value = UiState.Loading
        try {
            val response: Response<LabelSaveResponse> = viewModel.walletRepository.apiService.createLabel(hashMapOf("title" to title, "color" to color))


            if (response.isSuccessful) {
                val successResponse = response.body()
                if (successResponse != null && successResponse.success == true) {
                    viewModel.labelSaveLiveData.value = UiState.Success(successResponse)
                } else {
                    // A 2xx reply without the success flag posts Error with the body's message, or
                    // with an empty message when the body is null.
                    viewModel.labelSaveLiveData.value = UiState.Error(successResponse?.message ?: "")
                }
            } else {
                response.errorBody()?.let {
                    val errorBody = it.string()
                    val errorResponse = Gson().fromJson(errorBody, LabelSaveResponse::class.java)
                    viewModel.labelSaveLiveData.value =
                        UiState.Error(errorResponse.message)
                }

            }
        } catch (e: Exception) {
            // The exception is not logged. An exception without a message yields an Error with an
            // empty message.
            viewModel.labelSaveLiveData.value = (UiState.Error(e.message ?: ""))
        }
    }


}
