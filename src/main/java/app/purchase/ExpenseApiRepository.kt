package app.purchase

import api.ExpenseApi
import app.db.dao.SettingsCategoryDao
import com.pellemex.expensemanager.dashboard.model.ApiRequest
import com.pellemex.expensemanager.dashboard.model.TorvaLioFilterApiRequest
import com.pellemex.expensemanager.dashboard.model.DateRangeParameters
import com.pellemex.expensemanager.dashboard.model.ReportParameters
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds request bodies for ExpenseApi; optional fields are either left out or sent as null,
 * depending on the method.
 */
class ExpenseApiRepository constructor(
    private val apiService: ExpenseApi,
    private val analyticsDao: SettingsCategoryDao
)
{

    suspend fun flushAnalyticsEvents() {
        analyticsDao.flushEvents()
    }

    suspend fun flushPendingAnalytics() {
        analyticsDao.utilExec()
    }

    /**
     * accountName is sent as "balance" and description as "currency". Every account gets the same
     * fixed color string.
     */
    suspend fun createAccount(
        title: String?,
        accountName: Long?,
        accountType: String?,
        description: String?,
    ) =   apiService.createAccount(
        hashMapOf(
            "title" to title,
            "balance" to accountName,
            "accountType" to accountType,
            "currency" to description,
            "color" to "#FD6565"

        )
    )

    /**
     * Must match updateTransaction's body. Here "note" and "payWith" are left out when null.
     */
    suspend fun createTransaction(
        title: String?, category: String?, amount: Int?,type: String?,  currency: String?,
        labels: List<String>?, paymentType: String?, notes: String?, account: String?, to: String?

        ) = apiService.createTemplate(
        hashMapOf<String, Any?>(
            "title" to title,
            "category" to category,
            "amount" to amount,
            "type" to type,
            "currency" to currency,
            "paymentType" to paymentType,
            "account" to account
        ).apply {
            if (notes != null) {
                put("note", notes)
            }
            // "labels" is always present, with a null value when no labels are given.
            put("labels", labels)
            if (to != null) {
                put("payWith", to)
            }
        }
    )

    /**
     * Every section is switched on. DateRangeParameters always takes the to date first, then the
     * from date. The net chart has its own range, while categories and last transactions share the
     * other one.
     */
    suspend fun fetchReport(
        toDate:String?,fromDate:String?,netFromDate:String?,netToDate:String?,
        ) = apiService.getDashboardAnalytics(
        request = ApiRequest(
            balanceFilter = ReportParameters(active = true),
            averageIncome = ReportParameters(active = true),
            averageExpense = ReportParameters(active = true),
            waveChartData = ReportParameters(active = true),
            netChart = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(netToDate, netFromDate)
            ),
            accounts = ReportParameters(active = true),
            categories = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(toDate, fromDate)
            ),
            paymentAnalysis = ReportParameters(active = true),
            chartType = ReportParameters(active = true),
            lastTransactions = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(toDate, fromDate)
            )
        )
    )

    /**
     * Asks for only three sections, and all three use the same range, with monthRange in the first
     * slot.
     */
    suspend fun fetchDateRangeReport(
        monthRange: String?,
        fromDate: String?,
    ) = apiService.getDashboardAnalytics(
        request = ApiRequest(
            averageExpense = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(monthRange, fromDate)
            ),
            categories = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(monthRange, fromDate)
            ),
            lastTransactions = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(monthRange, fromDate)
            ),
        )
    )
    /**
     * paymentType goes through as given, even when null. All four sections share one range.
     */
    suspend fun fetchTorvaLio(
        paymentType: List<String>?,
        toDate: String?,
        fromDate: String?,
    ) = apiService.getTorvaLioAnalytics(
        request = TorvaLioFilterApiRequest(
            paymentTypes = paymentType,
            torvaLioChart = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(toDate, fromDate)
            ),
            averageExpense = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(toDate, fromDate)
            ),
            totalCredit = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(toDate, fromDate)
            ),
            availableBalance = ReportParameters(
                active = true,
                dateRange = DateRangeParameters(toDate, fromDate)
            )
        )
    )

    /**
     * Must match updateRecurringTransaction's body. The nine base keys are always sent, even when
     * null; the other optional keys are added only when non-null.
     */
    suspend fun createRecurringTransaction(
        amount: Int?,
        type: String?,
        title: String?,
        account: String?,
        category: String?,
        confirmationType: String?,
        recipient: String?,
        scheduleType: String?,
        scheduleDate: String?,
        every: Int?,
        everyType: String?,
        weekday: String?, stopDate: String?, maxRepetitions: Int?,
        note: String?,
        paymentType: String?,
        labels: ArrayList<String>?,
    ) = apiService.createPeldeVia(
        hashMapOf<String, Any?>(
            "amount" to amount,
            "type" to type,
            "title" to title,
            "account" to account,
            "category" to category,
            "confirmationType" to confirmationType,
            "scheduleType" to scheduleType,
            "scheduleDate" to scheduleDate,
            "paymentType" to paymentType
        ).apply {
            if (recipient != null) {
                put("recipient", recipient)
            }
            // every must not be null. A null throws NullPointerException here, before any request
            // is made.
            put("every", every!!)
            if (everyType != null) {
                put("everyType", everyType)
            }
            if (weekday != null) {
                put("weekday", weekday)
            }
            if (stopDate != null) {
                put("stopDate", stopDate)
            }
            if (maxRepetitions != null) {
                put("maxRepetitions", maxRepetitions)
            }
            if (note != null) {
                put("note", note)
            }
            if (labels != null) {
                put("labels", labels)
            }
        }
    )

    /**
     * "name" is always sent, even when null. The other fields are left out when null, and phone is
     * sent under "mobile".
     */
    suspend fun updateProfile(
        id: String?,
        name: String?,
        email: String?,
        phone: Int?,
        business: String?
    ) =  apiService.updatePayee(
        id = id,
        params =  hashMapOf<String, Any?>(
            "name" to name
        ).apply {
            if (email != null) {
                put("email", email)
            }
            if (phone != null) {
                put("mobile", phone)
            }
            if (business != null) {
                put("business", business)
            }
        }
    )

    /**
     * Uses the same key mapping and fixed color as createAccount.
     */
    suspend fun updateAccount(
        id: String?,
        title: String?,
        accountName: Long?,
        accountType: String?,
        description: String?,
   ) =  apiService.updateAccount(
        id = id,
        params =  hashMapOf(
            "title" to title,
            "balance" to accountName,
            "accountType" to accountType,
            "currency" to description,
            "color" to "#FD6565"

        )
    )

    /**
     * The parameters are sent by position: labels as "account", notes as "paymentDate" and
     * selectedImageUri as "status".
     */
    suspend fun updatePayment(
        id: String?, amount: Int?,
        labels: String?, notes: String?, selectedImageUri: String?,

        ) =  apiService.updatePayment(
        id = id,
        hashMapOf(
            "amount" to amount,
            "account" to labels,
            "paymentDate" to notes,
            "status" to selectedImageUri,
        )
    )

    suspend fun updateTransaction(
        id: String?, title: String?, category: String?, amount: Int?,type: String?,  currency: String?,
        labels: List<String>?, paymentType: String?, notes: String?, account: String?, to: String?
    ) = apiService.updateTemplate(
        id = id,
        hashMapOf<String, Any?>(
            "title" to title,
            "category" to category,
            "amount" to amount,
            "type" to type,
            "currency" to currency,
            "paymentType" to paymentType,
            "account" to account
        ).apply {
            if (notes != null) {
                put("note", notes)
            }
            put("labels", labels)
            if (to != null) {
                put("payWith", to)
            }
        }
    )

    /**
     * Unlike the template calls, "to" is sent as "to" rather than "payWith". supplier is sent as
     * "payee" and selectedImageUri as "photo". "labels" is always present, even when null.
     */
    suspend fun updateTransactionDetails(
        id: String?, categoryId: String?, price: Long?, type: String?, currency: String?,
        paymentMethod: String?, status: String?, account: String?, date: String?, notes: String?,
        labels: ArrayList<String>?, to: String?, warranty: String?, supplier: String?, selectedImageUri: String?) =
        apiService.updateTransaction(
            id = id, hashMapOf<String, Any?>(
                "category" to categoryId,
                "amount" to price,
                "type" to type,
                "currency" to currency,
                "paymentType" to paymentMethod,
                "status" to status,
                "account" to account,
                "date" to date

            ).apply {
                if (notes != null) {
                    put("note", notes)
                }
                put("labels", labels)
                if (to != null) {
                    put("to", to)
                }
                if (warranty != null) {
                    put("warranty", warranty)
                }
                if (supplier != null) {
                    put("payee", supplier)
                }
                if (selectedImageUri != null) {
                    put("photo", selectedImageUri)
                }
            }
        )

    suspend fun updateRecurringTransaction(
        id:String?,
        amount: Int?,
        type: String?,
        title: String?,
        account: String?,
        category: String?,
        confirmationType: String?,
        recipient: String?,
        scheduleType: String?,
        scheduleDate: String?,
        every: Int?,
        everyType: String?,
        weekday: String?, stopDate: String?, maxRepetitions: Int?,
        note: String?,
        paymentType: String?,
        labels: ArrayList<String>?,
    ) = apiService.updatePeldeVia(
        id = id,
        params = hashMapOf<String, Any?>(
            "amount" to amount,
            "type" to type,
            "title" to title,
            "account" to account,
            "category" to category,
            "confirmationType" to confirmationType,
            "scheduleType" to scheduleType,
            "scheduleDate" to scheduleDate,
            "paymentType" to paymentType
        ).apply {
            if (recipient != null) {
                put("recipient", recipient)
            }
            // A null every throws NullPointerException here, as in createRecurringTransaction.
            put("every", every!!)
            if (everyType != null) {
                put("everyType", everyType)
            }
            if (weekday != null) {
                put("weekday", weekday)
            }
            if (stopDate != null) {
                put("stopDate", stopDate)
            }
            if (maxRepetitions != null) {
                put("maxRepetitions", maxRepetitions)
            }
            if (note != null) {
                put("note", note)
            }
            if (labels != null) {
                put("labels", labels)
            }
        })

    companion object {
        // A null value becomes the four-character text "null", not an empty body.
        fun textRequest(value: String?): RequestBody =
            value.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // The file is not read here. OkHttp reads it when the body is written, so a missing file
        // only fails when the request is sent. A null path becomes a file named "null".
        fun imagePart(filePath: String?): MultipartBody.Part {
            val file = File(filePath.toString())
            val reqBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData("file", file.name, reqBody)
        }
    }
}
