/*
 * Sends a budget-creation request through the view model's repository API and reports the outcome
 * on createBudgetLiveData: Loading first, then Success with the parsed reply or Error with a
 * message. Either invoke runs the whole sequence once.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.pellemex.expensemanager.budget.model.CreateBudgetResponse
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.settings.model.UiState

class CreateBudgetJob(
  private val viewModel: WalletViewModel,
  private val request: Request.BudgetRequest,
  completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and runs the same steps as the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

  suspend operator fun invoke() {
    viewModel.createBudgetLiveData.value = UiState.Loading

    try {
      val response = viewModel.walletRepository.apiService.createBudget(request)

      if (response.isSuccessful) {
        val payeeResponse = response.body() as? CreateBudgetResponse
        // HTTP success alone is not enough: the body must be a CreateBudgetResponse whose success
        // flag is true.
        if (payeeResponse != null && payeeResponse.success) {
          viewModel.createBudgetLiveData.value = UiState.Success(payeeResponse)
        } else {
          // With no body, payeeResponse is null and the posted text becomes "null".
          viewModel.createBudgetLiveData.value = UiState.Error(payeeResponse?.message.toString())
        }

        return
      } else {
        val errorJson = response.errorBody()?.string()
        if (errorJson != null) {
          val gson = Gson()
          // The error body is read as the same response type; a parse failure here throws into the
          // catch below, which posts Error instead.
          val payeeResponse = gson.fromJson(errorJson, CreateBudgetResponse::class.java)

          viewModel.createBudgetLiveData.value = UiState.Error(payeeResponse.message)
        }
      }
    } catch (e: Exception) {
      // Exceptions are logged and reported as an error state.
      e.printStackTrace()
      viewModel.createBudgetLiveData.value = UiState.Error(e.message.toString())
    }
  }
}
