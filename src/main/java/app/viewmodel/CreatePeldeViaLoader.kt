/*
 * Sends the full set of recurring-transaction fields to the repository in one call and reports the
 * outcome on createPeldeViaLiveData as Loading, then Success or Error. The constructor only stores
 * the values. load() passes them on unchanged and in declaration order, so a new field has to be
 * added both here and in the repository call at the same position. Writes use setValue, so load()
 * must run on the main thread.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.peldeVia.model.CreatePeldeViaResponse
import com.pellemex.expensemanager.settings.model.UiState

internal class CreatePeldeViaLoader(
    private val viewModel: WalletViewModel,
    private val title: String,
    private val categoryId: Int?,
    private val description: String,
    private val amount: String,
    private val notes: String,
    private val myAccount: String?,
    private val myPayment: String?,
    private val currency: String,
    private val recurrenceType: String?,
    private val weeklyDays: String,
    private val monthlyDay: Int?,
    private val startDate: String,
    private val endDate: String,
    private val reminderTime: String,
    private val occurrences: Int?,
    private val payee: String?,
    private val memo: String?,
    private val tags: ArrayList<String>,
) {
    suspend fun load() {
        viewModel.createPeldeViaLiveData.setValue(UiState.Loading)

        try {
            // Nullable fields such as categoryId, monthlyDay and occurrences are passed as null
            // when unset; no defaults are filled in here.
            val response = viewModel.walletRepository.updateRecurringTransaction(
                title, categoryId, description, amount, notes, myAccount, myPayment,
                currency, recurrenceType, weeklyDays, monthlyDay, startDate, endDate,
                reminderTime, occurrences, payee, memo, tags
            )

            if (response.isSuccessful) {
                response.body()?.let {
                    // A success flag of false or null becomes an Error carrying the body's
                    // message, or the HTTP status text if that message is null. A null body
                    // publishes nothing.
                    if (it.success == true) {
                        viewModel.createPeldeViaLiveData.setValue(UiState.Success(it))
                    } else {
                        viewModel.createPeldeViaLiveData.setValue(UiState.Error(it.message ?: response.message()))
                    }
                }
            } else {
                response.errorBody()?.string()?.let {
                    // The error body is parsed as CreatePeldeViaResponse to read its
                    // message.
                    val error = Gson().fromJson(it, CreatePeldeViaResponse::class.java)
                    viewModel.createPeldeViaLiveData.setValue(UiState.Error(error.message))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The toString() fallback keeps the error text non-empty when the exception has no
            // message; in that case it gives the exception's class name.
            viewModel.createPeldeViaLiveData.setValue(UiState.Error(e.message ?: e.toString()))
        }
    }
}
