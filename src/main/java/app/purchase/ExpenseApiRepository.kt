/*
 * Connects the app to two stores: the remote ExpenseApi, and the local Room cache behind
 * SettingsCategoryDao, which is cleared and written through performSuspending on the DAO's
 * database. Request builders put some keys in unconditionally and add optional keys only when
 * their argument is non-null, so an omitted field is missing from the map rather than mapped to
 * null. Each clear method runs as its own transaction, separate from any later insert, so
 * replacing a cached list is a clear call followed by an insert call that are not atomic together.
 * The companion object builds multipart pieces.
 */
package app.purchase

import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.LabelItem
import api.ExpenseApi
import app.db.dao.DispatchLambda
import app.db.dao.MultiEntityInsertionAdapter
import app.db.dao.SettingsCategoryDao
import androidx.room.util.performSuspending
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
 * Both constructor values are public, and every instance method is suspend and must be called from
 * a coroutine.
 */
class ExpenseApiRepository constructor(
    val apiService: ExpenseApi,
    val analyticsDao: SettingsCategoryDao
)
{

    /** Clears the cached labels (DispatchLambda 2) before a fresh list is stored. */
    suspend fun flushAnalyticsEvents() {
        // Room's performSuspending takes isReadOnly and then inTransaction, so false, true means
        // one write transaction on a writable connection; loadWalletData passes true, false for a
        // read-only call with no transaction.
        performSuspending(analyticsDao.__db, false, true, DispatchLambda(2))
    }

    /** Clears the cached accounts before a fresh list is stored. */
    suspend fun flushPendingAnalytics() {
        // With no WHERE clause every row of accountListData is deleted, and use closes the
        // prepared statement after its single step even if step throws.
        performSuspending(analyticsDao.__db, false, true) { connection ->
            connection.prepare("DELETE FROM accountListData").use { it.step() }
        }
    }

    /** Clears the cached payees (DispatchLambda 0). */
    suspend fun startPelleMex() = performSuspending(analyticsDao.__db, false, true, DispatchLambda(0))

    /** Clears the cached sub-categories (DispatchLambda 1). */
    suspend fun scheduleWalletTask() = performSuspending(analyticsDao.__db, false, true, DispatchLambda(1))

    /** Reads the cached balance trend (DispatchLambda 3). */
    suspend fun loadWalletData() = performSuspending(analyticsDao.__db, true, false, DispatchLambda(3))

    /** Writes rows to the Room cache in one transaction through one of the DAO's insert adapters. */
    private suspend fun insert(adapter: MultiEntityInsertionAdapter, rows: Iterable<Any>) =
        performSuspending(analyticsDao.__db, false, true) { adapter.insert(it, rows) }

    /**
     * filterIsInstance silently drops any element that is not AccountListData, so a mixed list
     * stores only its AccountListData rows and an empty list reaches the DAO as empty.
     */
    suspend fun insertAccounts(accounts: List<Any>) = analyticsDao.insertAccounts(accounts.filterIsInstance<AccountListData>())
    /**
     * Unlike insertAccounts and insertLabels, payees go to the adapter without type filtering,
     * inside one write transaction through the private insert helper.
     */
    suspend fun insertPayees(payees: List<Any>) = insert(analyticsDao.payeeAdapter, payees)
    /**
     * LabelItem rows are filtered the same way as accounts before the DAO is called.
     */
    suspend fun insertLabels(labels: List<Any>) = analyticsDao.insertLabels(labels.filterIsInstance<LabelItem>())
    /**
     * TorvaLio rows, and spending rows below, take the same single-transaction adapter path as
     * payees, each through its own adapter.
     */
    suspend fun insertTorvaLio(rows: List<Any>) = insert(analyticsDao.torvaLioAdapter, rows)
    /**
     * The single cash-flow object is wrapped in a one-element list so it can use the same batch
     * adapter path.
     */
    suspend fun insertCashFlow(cashFlow: Any) = insert(analyticsDao.cashFlowAdapter, listOf(cashFlow))
    suspend fun insertSpendings(rows: List<Any>) = insert(analyticsDao.spendingListAdapter, rows)

    /** Stores the head categories and their sub-categories together. */
    suspend fun loadSubCategories(heads: List<Any>, subs: List<Any>) = analyticsDao.loadSubCategoryLists(heads, subs)

    /**
     * Always sends five keys: accountName goes under balance, description under currency, and
     * color is always the constant #FD6565, whatever the input.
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
     * Body for apiService.createTemplate: the seven initial keys are present even when their value
     * is null, while note and payWith are added only for non-null notes and to. Example: notes =
     * null and to = acc2 give nine keys, including labels and payWith = acc2, with no note.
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
            // labels is put unconditionally, so a null list still leaves the key labels mapped to
            // null.
            put("labels", labels)
            if (to != null) {
                put("payWith", to)
            }
        }
    )

    /**
     * Requests all ten dashboard sections with include = true. BALANCE_TREND is bounded by the
     * netToDate/netFromDate pair, SPENDING and LAST_RECORD share toDate/fromDate, and the other
     * seven carry no date parameters; accounts is passed as null.
     */
    suspend fun fetchReport(
        toDate:String?,fromDate:String?,netFromDate:String?,netToDate:String?,
        ) = apiService.getDashboardAnalytics(
        ApiRequest(
            accounts = null,
            TOTAL_BALANCE = ReportParameters(include = true),
            CASH_FLOW = ReportParameters(include = true),
            COSTLY_EXPENSES = ReportParameters(include = true),
            CURRENCY = ReportParameters(include = true),
            BALANCE_TREND = ReportParameters(
                include = true,
                parameters = DateRangeParameters(netToDate, netFromDate)
            ),
            PLANNED = ReportParameters(include = true),
            SPENDING = ReportParameters(
                include = true,
                parameters = DateRangeParameters(toDate, fromDate)
            ),
            BUDGET = ReportParameters(include = true),
            REPORT = ReportParameters(include = true),
            LAST_RECORD = ReportParameters(
                include = true,
                parameters = DateRangeParameters(toDate, fromDate)
            )
        )
    )

    /**
     * Includes only COSTLY_EXPENSES, SPENDING and LAST_RECORD, all bounded by the same
     * monthRange/fromDate pair. The other seven sections are passed as null rather than with
     * include = false.
     */
    suspend fun fetchDateRangeReport(
        monthRange: String?,
        fromDate: String?,
    ) = apiService.getDashboardAnalytics(
        ApiRequest(
            accounts = null,
            COSTLY_EXPENSES = ReportParameters(
                include = true,
                parameters = DateRangeParameters(monthRange, fromDate)
            ),
            SPENDING = ReportParameters(
                include = true,
                parameters = DateRangeParameters(monthRange, fromDate)
            ),
            LAST_RECORD = ReportParameters(
                include = true,
                parameters = DateRangeParameters(monthRange, fromDate)
            ),
            TOTAL_BALANCE = null, CASH_FLOW = null, BALANCE_TREND = null, CURRENCY = null,
            PLANNED = null, BUDGET = null, REPORT = null,
        )
    )
    /**
     * Uses a separate endpoint and request type. The paymentType list is passed as the accounts
     * field, and all four sections share the same toDate/fromDate range.
     */
    suspend fun fetchTorvaLio(
        paymentType: List<String>?,
        toDate: String?,
        fromDate: String?,
    ) = apiService.getTorvaLioAnalytics(
        TorvaLioFilterApiRequest(
            accounts = paymentType,
            BALANCE_TREND = ReportParameters(
                include = true,
                parameters = DateRangeParameters(toDate, fromDate)
            ),
            SPENDING = ReportParameters(
                include = true,
                parameters = DateRangeParameters(toDate, fromDate)
            ),
            REPORT = ReportParameters(
                include = true,
                parameters = DateRangeParameters(toDate, fromDate)
            ),
            CASH_FLOW = ReportParameters(
                include = true,
                parameters = DateRangeParameters(toDate, fromDate)
            )
        )
    )

    /**
     * Body for apiService.createPeldeVia: nine keys are always present (possibly null), every is
     * always added, and seven optional keys are added only when non-null, so the map holds 10 to
     * 17 entries. Example: only weekday given among the optionals yields 11 entries.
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
            // every is forced with !!, so a null every throws NullPointerException here, before
            // any request is made; callers must always supply it.
            put("every", every!!)
            if (everyType != null) {
                put("everyType", everyType)
            }
            if (weekday != null) {
                put("weekday", weekday)
            }
            // stopDate and maxRepetitions are checked independently, so both, either or neither
            // may be sent.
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
     * Calls apiService.updatePayee for id. name is always present even when null, phone goes under
     * the key mobile, and email and business are added only when non-null.
     */
    suspend fun updateProfile(
        id: String?,
        name: String?,
        email: String?,
        phone: Int?,
        business: String?
    ) =  apiService.updatePayee(
        id,
        hashMapOf<String, Any?>(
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
     * Same five-key body as createAccount, with the fixed color, sent to apiService.updateAccount
     * for id; the map holds null for any argument left null.
     */
    suspend fun updateAccount(
        id: String?,
        title: String?,
        accountName: Long?,
        accountType: String?,
        description: String?,
   ) =  apiService.updateAccount(
        id,
        hashMapOf(
            "title" to title,
            "balance" to accountName,
            "accountType" to accountType,
            "currency" to description,
            "color" to "#FD6565"

        )
    )

    /**
     * Maps arguments by position: labels goes under account, notes under paymentDate and
     * selectedImageUri under status, and amount keeps its own key. All four keys are present even
     * when null.
     */
    suspend fun updatePayment(
        id: String?, amount: Int?,
        labels: String?, notes: String?, selectedImageUri: String?,

        ) =  apiService.updatePayment(
        id,
        hashMapOf(
            "amount" to amount,
            "account" to labels,
            "paymentDate" to notes,
            "status" to selectedImageUri,
        )
    )

    /**
     * Same body shape and conditional keys as createTransaction, sent to apiService.updateTemplate
     * for id, so changes to one builder usually apply to the other.
     */
    suspend fun updateTransaction(
        id: String?, title: String?, category: String?, amount: Int?,type: String?,  currency: String?,
        labels: List<String>?, paymentType: String?, notes: String?, account: String?, to: String?
    ) = apiService.updateTemplate(
        id,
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
            // As in createTransaction, labels is present even when null.
            put("labels", labels)
            if (to != null) {
                put("payWith", to)
            }
        }
    )

    /**
     * Body for apiService.updateTransaction: eight keys are always present, labels is always put,
     * and note, to, warranty, payee and photo are added only for non-null arguments. Here the
     * destination goes under to rather than payWith, supplier is sent as payee, and
     * selectedImageUri as photo.
     */
    suspend fun updateTransactionDetails(
        id: String?, categoryId: String?, price: Long?, type: String?, currency: String?,
        paymentMethod: String?, status: String?, account: String?, date: String?, notes: String?,
        labels: ArrayList<String>?, to: String?, warranty: String?, supplier: String?, selectedImageUri: String?) =
        apiService.updateTransaction(
            id, hashMapOf<String, Any?>(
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

    /**
     * Mirrors createRecurringTransaction key for key, including the forced every and the seven
     * conditional keys, but sends the map to apiService.updatePeldeVia together with id.
     */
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
        id,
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
            // As on the create path, a null every throws before the request is sent.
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

    /**
     * Static helpers that build OkHttp multipart pieces without a repository instance.
     */
    companion object {
        // Kotlin's nullable toString turns a null value into the text null, so the part is sent
        // with that text rather than left empty.
        fun textRequest(value: String?): RequestBody =
            value.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        fun imagePart(filePath: String?): MultipartBody.Part {
            // A null path likewise becomes a File named null. asRequestBody does not read the file
            // here; the file is read when the body is written, so a missing file fails only when
            // the request is sent.
            val file = File(filePath.toString())
            val reqBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData("file", file.name, reqBody)
        }
    }
}
