/*
 * Sends profile fields to the API's createPayee endpoint and reports Loading, then Success or
 * Error, on iconLiveData. Both success and error bodies are parsed as LogOutResponse. The request
 * map always holds "name" and gains each optional field only when that field is non-null.
 * invoke(scope) ignores the scope and runs the plain invoke.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Response

class UpdateProfileAction(
    private val viewModel: WalletViewModel,
    private val name: String,
    private val email: String?,
    private val mobile: String?,
    private val business: String?,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.iconLiveData.value = UiState.Loading
        try {
            // The map is typed String to Any so values of any type can be added. For example, with
            // email set and mobile and business null, the map sent holds just "name" and "email".
            val map=hashMapOf<String,Any>("name" to name)
            email?.let {
                map["email"]=it
            }
            mobile?.let {
                map["mobile"]=it
            }
            business?.let {
                map["business"]=it
            }

            val response: Response<LogOutResponse> = viewModel.walletRepository.apiService.createPayee(map)


            if (response.isSuccessful) {
                val successResponse = response.body()
                // A null body or a reply not flagged as successful posts nothing more, which
                // leaves iconLiveData at Loading.
                if (successResponse != null && successResponse.success==true) {
                    viewModel.iconLiveData.value = UiState.Success(successResponse)
                }
            } else {
                response.errorBody()?.let {
                    val errorBody = it.string()
                    val errorResponse = Gson().fromJson(errorBody, LogOutResponse::class.java)
                    viewModel.iconLiveData.value =
                        UiState.Error(errorResponse.message)
                }

            }
        } catch (e: Exception) {
            viewModel.iconLiveData.value = (UiState.Error(e.message ?: ""))
        }
    }


}
