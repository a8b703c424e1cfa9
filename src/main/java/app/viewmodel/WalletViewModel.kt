package app.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AuthInterceptor
import api.ExpenseApi
import app.callback.CallbackAdapter
import app.purchase.ExpenseApiRepository
import app.purchase.PurchaseResultHandler
import app.util3.PreferenceStore
import com.google.gson.Gson
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseWith
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.notification.model.NotificationRequest
import com.pellemex.expensemanager.peldeVia.model.PeldeViaFilterRequest
import compat.ContextColorCompat
import java.io.File
import java.io.FileOutputStream
import network.RetrofitBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import scheduling.CoroutineLauncher

/**
 * Holds the screen state as untyped LiveData fields and starts the background jobs that fill them.
 * The constructor's preference store is a plain parameter, not a property, so it can only be used
 * in the init block, where it is handed to the auth interceptor.
 */
class WalletViewModel(
    val walletRepository: ExpenseApiRepository,
    sharedPreferencesHelper: PreferenceStore
) : ViewModel() {

    var pageSizeA = 1

    var pageSizeB = 1

    var pageIndexA = 1

    var pageIndexB = 1

    val apiService: ExpenseApi

    val accountsLiveData = MutableLiveData<Any?>()

    val categoriesLiveData = MutableLiveData<Any?>()

    val budgetsLiveData = MutableLiveData<Any?>()

    val reportsLiveData = MutableLiveData<Any?>()

    val settingsLiveData = MutableLiveData<Any?>()

    val currencyLiveData = MutableLiveData<Any?>()

    val accountTypesLiveData = MutableLiveData<Any?>()

    val transactionsLiveData = MutableLiveData<Any?>()

    val plannedPaymentsLiveData = MutableLiveData<Any?>()

    val notificationsLiveData = MutableLiveData<Any?>()

    val userLiveData = MutableLiveData<Any?>()

    val loadingLiveData = MutableLiveData<Any?>()

    val errorLiveData = MutableLiveData<Any?>()

    val accountDetailLiveData = MutableLiveData<Any?>()

    val categoryDetailLiveData = MutableLiveData<Any?>()

    val budgetDetailLiveData = MutableLiveData<Any?>()

    val colorLiveData = MutableLiveData<Any?>()

    val iconLiveData = MutableLiveData<Any?>()

    val dateLiveData = MutableLiveData<Any?>()

    val amountLiveData = MutableLiveData<Any?>()

    val currencyFieldLiveData = MutableLiveData<Any?>()

    val noteLiveData = MutableLiveData<Any?>()

    val tagLiveData = MutableLiveData<Any?>()

    val limitLiveData = MutableLiveData<Any?>()

    val nameLiveData = MutableLiveData<Any?>()

    val storeProductEvents = app.utils.EventLiveData<Any?>()

    val typeLiveData = MutableLiveData<Any?>()

    val countLiveData = MutableLiveData<Any?>()

    val summaryLiveData = MutableLiveData<Any?>()

    val totalLiveData = MutableLiveData<Any?>()

    val filterLiveData = MutableLiveData<Any?>()

    val sortLiveData = MutableLiveData<Any?>()

    val selectionLiveData = MutableLiveData<Any?>()

    val offeringsEvents = app.utils.EventLiveData<Any?>()

    val productEvents = app.utils.EventLiveData<Any?>()

    val headerLiveData = MutableLiveData<Any?>()

    val progressLiveData = MutableLiveData<Any?>()

    val statusLiveData = MutableLiveData<Any?>()

    val titleLiveData = MutableLiveData<Any?>()

    val subtitleLiveData = MutableLiveData<Any?>()

    val detailLiveData = MutableLiveData<Any?>()

    val accountCreatedLiveData = MutableLiveData<Any?>()

    val accountUpdatedLiveData = MutableLiveData<Any?>()

    val accountDeletedLiveData = MutableLiveData<Any?>()

    val categoryCreatedLiveData = MutableLiveData<Any?>()

    val categoryUpdatedLiveData = MutableLiveData<Any?>()

    val categoryDeletedLiveData = MutableLiveData<Any?>()

    val budgetCreatedLiveData = MutableLiveData<Any?>()

    val budgetUpdatedLiveData = MutableLiveData<Any?>()

    val budgetDeletedLiveData = MutableLiveData<Any?>()

    val transactionCreatedLiveData = MutableLiveData<Any?>()

    val transactionUpdatedLiveData = MutableLiveData<Any?>()

    val transactionDeletedLiveData = MutableLiveData<Any?>()

    val peldeViaCreatedLiveData = MutableLiveData<Any?>()

    val peldeViaUpdatedLiveData = MutableLiveData<Any?>()

    val peldeViaDeletedLiveData = MutableLiveData<Any?>()

    val notificationCreatedLiveData = MutableLiveData<Any?>()

    val notificationUpdatedLiveData = MutableLiveData<Any?>()

    val notificationDeletedLiveData = MutableLiveData<Any?>()

    val recurringCreatedLiveData = MutableLiveData<Any?>()

    val recurringUpdatedLiveData = MutableLiveData<Any?>()

    val recurringDeletedLiveData = MutableLiveData<Any?>()

    val reportCreatedLiveData = MutableLiveData<Any?>()

    val reportUpdatedLiveData = MutableLiveData<Any?>()

    val reportDeletedLiveData = MutableLiveData<Any?>()

    val draftSavedLiveData = MutableLiveData<Any?>()

    val draftLoadedLiveData = MutableLiveData<Any?>()

    val mutableBalanceLiveData = MutableLiveData<Any?>()

    /**
     * This is the same object as mutableBalanceLiveData, not a copy, so a value posted to either
     * one reaches observers of both.
     */
    val balanceLiveData = mutableBalanceLiveData

    val purchaseEvents = app.utils.EventLiveData<Any?>()

    val incomeLiveData = MutableLiveData<Any?>()

    val expenseLiveData = MutableLiveData<Any?>()

    val savingsLiveData = MutableLiveData<Any?>()

    val cashFlowLiveData = MutableLiveData<Any?>()

    val spendingLiveData = MutableLiveData<Any?>()

    val chartLiveData = MutableLiveData<Any?>()

    val pieChartLiveData = MutableLiveData<Any?>()

    val barChartLiveData = MutableLiveData<Any?>()

    val lineChartLiveData = MutableLiveData<Any?>()

    val dailySummaryLiveData = MutableLiveData<Any?>()

    val weeklySummaryLiveData = MutableLiveData<Any?>()

    val monthlySummaryLiveData = MutableLiveData<Any?>()

    val yearlySummaryLiveData = MutableLiveData<Any?>()

    val syncEvents = app.utils.EventLiveData<Any?>()

    val budgetHeadsLiveData = MutableLiveData<Any?>()

    val budgetCategoriesLiveData = MutableLiveData<Any?>()

    val budgetProgressLiveData = MutableLiveData<Any?>()

    val budgetOverviewLiveData = MutableLiveData<Any?>()

    val budgetSetupLiveData = MutableLiveData<Any?>()

    val headCategoryLiveData = MutableLiveData<Any?>()

    val subCategoryLiveData = MutableLiveData<Any?>()

    val categoryIconsLiveData = MutableLiveData<Any?>()

    val categoryColorsLiveData = MutableLiveData<Any?>()

    val accountBalanceLiveData = MutableLiveData<Any?>()

    val accountSummaryLiveData = MutableLiveData<Any?>()

    val accountHistoryLiveData = MutableLiveData<Any?>()

    val exchangeRateLiveData = MutableLiveData<Any?>()

    val baseCurrencyLiveData = MutableLiveData<Any?>()

    val currencyListLiveData = MutableLiveData<Any?>()

    val restoreEvents = app.utils.EventLiveData<Any?>()

    val labelsLiveData = MutableLiveData<Any?>()

    val paymentTypesLiveData = MutableLiveData<Any?>()

    val paymentStatusLiveData = MutableLiveData<Any?>()

    val recordTypesLiveData = MutableLiveData<Any?>()

    val filterOptionsLiveData = MutableLiveData<Any?>()

    val filteredTransactionsLiveData = MutableLiveData<Any?>()

    val filteredPlannedPaymentsLiveData = MutableLiveData<Any?>()

    val searchResultsLiveData = MutableLiveData<Any?>()

    val pageLiveData = MutableLiveData<Any?>()

    val hasMoreLiveData = MutableLiveData<Any?>()

    val emptyStateLiveData = MutableLiveData<Any?>()

    val dashboardLiveData = MutableLiveData<Any?>()

    val dashboardAnalyticsLiveData = MutableLiveData<Any?>()

    val topCategoriesLiveData = MutableLiveData<Any?>()

    val recentTransactionsLiveData = MutableLiveData<Any?>()

    val upcomingPaymentsLiveData = MutableLiveData<Any?>()

    val overduePaymentsLiveData = MutableLiveData<Any?>()

    val reminderLiveData = MutableLiveData<Any?>()

    val unreadCountLiveData = MutableLiveData<Any?>()

    val profileLiveData = MutableLiveData<Any?>()

    val userDetailsLiveData = MutableLiveData<Any?>()

    val subscriptionLiveData = MutableLiveData<Any?>()

    val premiumStatusLiveData = MutableLiveData<Any?>()

    val offeringsLiveData = MutableLiveData<Any?>()

    val productsLiveData = MutableLiveData<Any?>()

    val purchaseStateLiveData = MutableLiveData<Any?>()

    val restoreStateLiveData = MutableLiveData<Any?>()

    val backupLiveData = MutableLiveData<Any?>()

    val backupListLiveData = MutableLiveData<Any?>()

    val exportStateLiveData = MutableLiveData<Any?>()

    val importStateLiveData = MutableLiveData<Any?>()

    val syncStateLiveData = MutableLiveData<Any?>()

    val lastSyncLiveData = MutableLiveData<Any?>()

    val verificationCodeLiveData = MutableLiveData<Any?>()

    val codeSubmittedLiveData = MutableLiveData<Any?>()

    val passwordChangedLiveData = MutableLiveData<Any?>()

    val exportEvents = app.utils.EventLiveData<Any?>()

    val importEvents = app.utils.EventLiveData<Any?>()

    val themeLiveData = MutableLiveData<Any?>()

    val languageLiveData = MutableLiveData<Any?>()

    val dateFormatLiveData = MutableLiveData<Any?>()

    val startOfWeekLiveData = MutableLiveData<Any?>()

    val saveEvents = app.utils.EventLiveData<Any?>()

    val iconPathLiveData = MutableLiveData<Any?>()

    val generatedIconLiveData = MutableLiveData<Any?>()

    val selectedColorLiveData = MutableLiveData<Any?>()

    val deleteEvents = app.utils.EventLiveData<Any?>()

    val selectedAccountLiveData = MutableLiveData<Any?>()

    val selectedCategoryLiveData = MutableLiveData<Any?>()

    val selectedBudgetLiveData = MutableLiveData<Any?>()

    val selectedDateRangeLiveData = MutableLiveData<Any?>()

    val selectedCurrencyLiveData = MutableLiveData<Any?>()

    val selectedTypeLiveData = MutableLiveData<Any?>()

    val toastEvents = app.utils.EventLiveData<Any?>()

    val navigationEvents = app.utils.EventLiveData<Any?>()

    val dialogEvents = app.utils.EventLiveData<Any?>()

    val refreshEvents = app.utils.EventLiveData<Any?>()

    val messageEvents = app.utils.EventLiveData<Any?>()

    val successEvents = app.utils.EventLiveData<Any?>()

    val failureEvents = app.utils.EventLiveData<Any?>()

    val confirmEvents = app.utils.EventLiveData<Any?>()

    val cancelEvents = app.utils.EventLiveData<Any?>()

    val retryEvents = app.utils.EventLiveData<Any?>()

    val dismissEvents = app.utils.EventLiveData<Any?>()

    val openEvents = app.utils.EventLiveData<Any?>()

    val reportLiveData = MutableLiveData<Any?>()

    val closeEvents = app.utils.EventLiveData<Any?>()


    /**
     * Every job here runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
     * a result that arrives after that never reaches the LiveData fields.
     */
    fun updateAccount(accountName: String?, amount: Long?, accountTypeId: String, currencyId: String) {
        CoroutineLauncher.launch(
            viewModelScope, null, SaveAccountJob(this, accountName, amount, accountTypeId, currencyId, null), 3
        )
    }

    fun createTransaction(
        name: String?,
        interval: Int?,
        startDate: String?,
        endDate: String?,
        note: String?
    ) {
        CoroutineLauncher.launch(
            viewModelScope, null,
            CreatePeldeViaJob(this, name, interval, startDate, endDate, note, null), 3
        )
    }

    fun purchaseProduct(activity: Activity, storeProduct: StoreProduct) {
        // One callback instance, built with 1, receives both outcomes of the purchase.
        // loadOfferings builds its callback with 0.
        val onResult = WalletResultCallback(this, 1)

        // RevenueCat's purchaseWith takes the error handler first and the success handler second.
        // Both handlers wrap the same callback, so swapping the 0 and 1 handlers changes which
        // outcome each one delivers.
        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(activity, storeProduct).build(), PurchaseResultHandler(onResult, 0),
            PurchaseResultHandler(onResult, 1)
        )
    }

    fun setFlag(value: Boolean) {
        progressLiveData.h(value)
    }

    fun renameItem(id: String?, newName: String?) {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            RenameItemContinuation(this, id, newName, null), 3
        )
    }

    fun editBudgetHeadCategory(
        budgetId: String?,
        editBudgetHeadCategoryRequest: Request.EditBudgetHeadCategoryRequest
    ) {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            EditBudgetCategoryTask(this, budgetId, editBudgetHeadCategoryRequest, null), 3
        )
    }

    fun createRecurring(
        name: String?,
        amount: String?,
        frequency: String?,
        startDate: String?,
        endDate: String?,
        note: String?
    ) {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            CreateRecurringTask(this, name, amount, frequency, startDate, endDate, note, null), 3
        )
    }

    fun saveData(
        title: String?,
        amount: String?,
        date: String?,
        categoryId: String?,
        accountId: String?,
        note: String?
    ) {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            SaveDraftTask(this, title, amount, date, categoryId, accountId, note, null), 3
        )
    }

    fun createNotification(request: NotificationRequest) {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            SendNotificationCoroutine(this, request, null), 3
        )
    }

    fun loadById(id: String?) {
        CoroutineLauncher.launch(
            viewModelScope, null,
            SubmitCodeCoroutine(this, id, null), 3
        )
    }

    fun loadByName(name: String?) {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            DeleteTransactionContinuation(this, name, null), 3
        )
    }

    fun loadOfferings() {
        val callback = WalletResultCallback(this, 0)

        // The offerings request runs on the shared Purchases instance, so Purchases must be
        // configured before this is called.
        Purchases.sharedInstance.getOfferings(CallbackAdapter(callback, 5))
    }

    companion object {


        /**
         * Every filter defaults to null, so a caller can pass only what it needs, for example
         * loadFilteredData(vm, page = 2). The job runs in the scope of the ViewModel that is
         * passed in, not in a scope owned by the caller.
         */
        fun loadFilteredData(
            viewModel: WalletViewModel, page: Int? = null, query: String? = null,
            sortBy: String? = null, accountFilter: List<String>? = null, categoryFilter: List<String>? = null,
            currencyFilter: List<String>? = null,
            labelFilter: List<String>? = null, paymentTypeFilter: List<String>? = null,
            statusFilter: List<String>? = null,
            typeFilter: List<String>? = null
        ) {
            CoroutineLauncher.launch(
                viewModel.viewModelScope, null,
                FetchTransactionsContinuation(
                    viewModel,
                    page, query, sortBy, accountFilter, categoryFilter, currencyFilter, labelFilter,
                    paymentTypeFilter, statusFilter, typeFilter, null
                ), 3
            )
        }


        fun saveIconToFile(context: Context, bitmap: Bitmap): String? {
            // The name carries the current time in milliseconds, so each call in a different
            // millisecond writes a new file. Two calls in the same millisecond open the same path,
            // and FileOutputStream truncates it.
            val fileName = "generated_icon_" + System.currentTimeMillis() + ".png"
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName
            )
            // A failure to open the file (FileNotFoundException) is also an IOException, so both a
            // failed open and a failed write return null instead of a path.
            return try {
                val stream = FileOutputStream(file)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
                stream.close()
                // On success this returns the absolute path of the file in the app's external
                // Pictures directory.
                file.absolutePath
            } catch (e: java.io.IOException) {
                e.printStackTrace()
                null
            }
        }

        fun loadByKey(viewModel: WalletViewModel, key: String?) {
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                null,
                LoadFilteredPageTask(viewModel, key, null, null, null, null, null, null, null), 3
            )
        }

        /**
         * Draws the icon on a square filled with selectedColor. The color string must be in a form
         * Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB", otherwise it throws
         * IllegalArgumentException.
         */
        fun createColorIconBitmap(iconRes: Int, context: Context, selectedColor: String):
                android.graphics.Bitmap {
            // Create a blank bitmap
            val size = 200 // Size of the bitmap in pixels
            // ARGB_8888 uses 4 bytes per pixel, so the bitmap takes 200 × 200 × 4 = 160,000 bytes.
            val bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)

            // The fill covers the whole canvas before the icon is drawn, so the icon sits on an
            // opaque background unless the color string carries an alpha value.
            canvas.drawColor(android.graphics.Color.parseColor(selectedColor))

            // The drawable may be null. The safe calls below then skip the icon, and the result is
            // a plain colored square.
            val drawable = ContextColorCompat.getDrawable(context, iconRes)

            // Bounds run from (30, 30) to (180, 180). The icon is 150 px square, with a 30 px
            // margin on the left and top and a 20 px margin on the right and bottom.
            drawable?.setBounds(30, 30, size - 20, size - 20)

            // The tint replaces the drawable's own colors, so the icon is drawn in the single
            // color from this resource.
            drawable?.setTint(context.getColor(2131100463))
            drawable?.draw(canvas)

            return bitmap
        }
    }


    fun loadAccounts() {
        CoroutineLauncher.launch(
            viewModelScope, null,
            FetchAccountsContinuation(this, null), 3
        )
    }

    fun loadCategories() {
        CoroutineLauncher.launch(
            viewModelScope, null, LoadCategoriesTask(this, null), 3
        )
    }

    fun saveReport(startDate: String?, endDate: String?, filters: List<String>?) {
        CoroutineLauncher.launch(
            viewModelScope, null,
            DashboardAnalyticsLoader(null, startDate, endDate, filters, this), 3
        )
    }

    fun deleteItem(id: String?) {
        CoroutineLauncher.launch(
            viewModelScope, null, BudgetSetUpLoader(this, id, null), 3
        )
    }


    fun createBudget(request: Request.BudgetCreatedRequest) {
        CoroutineLauncher.launch(
            viewModelScope, null, BudgetCreateLoader(this, request, null), 3
        )
    }

    fun loadBudgets() {
        CoroutineLauncher.launch(
            viewModelScope, null,
            LoadApiDataContinuation(this, null), 3
        )
    }

    fun loadPlannedPayments() {
        CoroutineLauncher.launch(
            viewModelScope, null, LoadSettingsTask(this, null), 3
        )
    }

    fun loadReports() {
        CoroutineLauncher.launch(
            viewModelScope, null,
            LoadCurrencies(this, null), 3
        )
    }

    fun syncData() {
        CoroutineLauncher.launch(
            viewModelScope, null,
            LoadTertiaryState(this, null), 3
        )
    }

    fun filterPlannedPayments(request: PeldeViaFilterRequest?) {
        CoroutineLauncher.launch(
            viewModelScope, null,
            FetchPeldeViaJob(this, request, null), 3
        )
    }

    fun saveSettings(userId: String?, settings: String?, currencyId: String?, language: String?) {
        CoroutineLauncher.launch(
            viewModelScope, null,
            FetchDashboardDataJob(this, userId, settings, currencyId, language, null), 3
        )
    }

    fun loadSettings() {
        CoroutineLauncher.launch(
            viewModelScope, null,
            FetchFilterOptionsJob(this, null), 3
        )
    }

    fun deleteAccount(accountId: String?) {
        CoroutineLauncher.launch(
            viewModelScope, null,
            FetchUserDetails(this, accountId, null), 3
        )
    }

    fun restoreBackup() {
        CoroutineLauncher.launch(
            viewModelScope, null,
            LoadPrimaryState(this, null), 3
        )
    }

    /**
     * Property initializers declared above this block run before it, so every LiveData exists by
     * the time apiService is assigned. Because apiService is a val with no initializer, it must be
     * assigned exactly once here.
     */
    init {


        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY level writes full request and response bodies, including headers, to the log.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val clientBuilder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added. The logger is added
        // first, so it records the request as it was before AuthInterceptor changed it. Anything
        // the auth step adds will not appear in the logged request.
        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.addInterceptor(AuthInterceptor(sharedPreferencesHelper))
        val client = clientBuilder.build()

        val retrofitBuilder = RetrofitBuilder()
        retrofitBuilder.applyDefaults()
        // The client is assigned after applyDefaults, so it is this client, with both
        // interceptors, that the built instance uses.
        retrofitBuilder.okHttpClient = client
        retrofitBuilder.converterFactories.add(f9.a_2(Gson()))
        // The cast throws ClassCastException if createApiService returns something other than an
        // ExpenseApi. That failure would happen while the ViewModel is being constructed.
        apiService = retrofitBuilder.build().createApiService() as ExpenseApi


    }

}
