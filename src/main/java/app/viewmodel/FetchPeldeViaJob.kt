/*
 * Runs the planned-payments request for an optional filter and reports on peldeViaLiveData. The
 * whole PeldeVia reply is the Success value, and an error body's message is the Error value.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.peldeVia.model.PeldeVia
import com.pellemex.expensemanager.peldeVia.model.PeldeViaFilterRequest
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Loads planned payments for filterRequest, moving peldeViaLiveData from Loading to Success
 * or Error.
 */
class FetchPeldeViaJob(
  private val viewModel: WalletViewModel,
  private val filterRequest: PeldeViaFilterRequest?
) {
  suspend operator fun invoke() {
    viewModel.peldeViaLiveData.value = UiState.Loading
    try {
      // A null filterRequest is passed straight to getPlannedPayments.
      val response = viewModel.walletRepository.apiService.getPlannedPayments(filterRequest)
      if (response.isSuccessful) {
        val payeeResponse = response.body() as? PeldeVia
        if (payeeResponse != null && payeeResponse.success) {
          viewModel.peldeViaLiveData.value = UiState.Success(payeeResponse)
        }
      } else {
        // The error body is parsed with the success type; a parse failure throws into the catch
        // below.
        response.errorBody()?.string()?.let {
          val gson = Gson()
          val payeeResponse = gson.fromJson(it, PeldeVia::class.java)
          viewModel.peldeViaLiveData.value = UiState.Error(payeeResponse.message)
        }
      }
    } catch (e: Exception) {
      // The error text is "null" when the exception carries no message.
      viewModel.peldeViaLiveData.value = UiState.Error(e.message.toString())
      e.printStackTrace()
    }
  }
}
