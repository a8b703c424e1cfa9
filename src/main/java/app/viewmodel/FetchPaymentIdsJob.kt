/*
 * Requests one page of planned-payment ids for a search text, hands the reply to
 * peldeViaIdsLiveData and records the reported page count in viewModel.pageIndexB. The page number
 * is read from viewModel.pageIndexA when the job runs, so the requested page is whatever
 * pageIndexA holds at that moment; the job itself never changes it.
 */
package app.viewmodel

import com.google.gson.Gson
import com.pellemex.expensemanager.peldeVia.model.PaymentPlannedIdResponse

/**
 * Fetches one page of planned-payment ids whose name matches searchQuery, ten per page, starting
 * at viewModel.pageIndexA.
 */
class FetchPaymentIdsJob(private val viewModel: WalletViewModel, private val searchQuery: String) {
        suspend operator fun invoke() {
                try {
                        // The arguments are passed by position: the query text, the page index
                        // from pageIndexA, and a page size of 10.
                        val response =
                          viewModel.walletRepository.apiService.getPeldeViaPayments(
                            searchQuery,
                            viewModel.pageIndexA,
                            10,
                          )

                        if (response.isSuccessful) {
                                val paymentIdResponse = response.body() as? PaymentPlannedIdResponse
                                if (paymentIdResponse != null && paymentIdResponse.success) {
                                        // pageIndexB changes only on a reply flagged success; any
                                        // other outcome keeps the earlier value.
                                        viewModel.pageIndexB =
                                          paymentIdResponse.pagination.totalPages
                                        // The whole reply, pagination included, is published, not
                                        // just its list of ids.
                                        viewModel.peldeViaIdsLiveData.value = paymentIdResponse
                                }
                        } else {
                                val errorJson = response.errorBody()?.string()
                                if (errorJson != null) {
                                        val gson = Gson()
                                        val errorResponse =
                                          gson.fromJson(
                                            errorJson,
                                            PaymentPlannedIdResponse::class.java,
                                          )
                                        // Error text goes to accountsLiveData, not
                                        // peldeViaIdsLiveData.
                                        viewModel.accountsLiveData.value = errorResponse.message
                                }
                        }
                } catch (e: Exception) {
                        // Exceptions are only printed, so a thrown failure changes neither
                        // LiveData nor pageIndexB.
                        e.printStackTrace()
                }
        }
}
