package app.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ExpenseApi
import app.purchase.ExpenseApiRepository
import app.purchase.PurchaseResultHandler
import app.purchase.PurchaseSuccessHandler
import app.util3.PreferenceStore
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseWith
import com.pellemex.expensemanager.budget.request.Request
import com.pellemex.expensemanager.notification.model.NotificationRequest
import com.pellemex.expensemanager.peldeVia.model.PeldeViaFilterRequest
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the screen state as untyped LiveData fields and starts the background jobs that fill them.
 */
class WalletViewModel(
    val walletRepository: ExpenseApiRepository,
    sharedPreferencesHelper: PreferenceStore
) : ViewModel() {

    var pageSizeA = 1

    var pageSizeB = 1

    @JvmField var pageIndexA = 1

    var pageIndexB = 1

    @JvmField val apiService: ExpenseApi

    val repository get() = walletRepository

    val repo get() = walletRepository

    val addMemberLiveData = MutableLiveData<Any?>()
    @JvmField val applyItemsLiveData = MutableLiveData<Any?>()
    val createBudgetLiveData = MutableLiveData<Any?>()
    val budgetSetUpLiveData = MutableLiveData<Any?>()
    val budgetStatusLiveData = MutableLiveData<Any?>()
    val peldeViaLiveData = MutableLiveData<Any?>()
    val createPeldeViaLiveData = MutableLiveData<Any?>()
    @JvmField val editBudgetCategoryLiveData = MutableLiveData<Any?>()
    @JvmField val fetchByIdLiveData = MutableLiveData<Any?>()
    val notificationLiveData = MutableLiveData<Any?>()
    val peldeViaIdsLiveData = MutableLiveData<Any?>()
    val walletDataHolder = MutableLiveData<Any?>()
    val forgotPasswordLiveData = MutableLiveData<Any?>()
    val forgotPasswordResendLiveData = MutableLiveData<Any?>()
    val forgotPasswordResultLiveData = MutableLiveData<Any?>()
    val forgotPasswordStatusLiveData = MutableLiveData<Any?>()
    val accountWiseDashboardUiState = MutableLiveData<Any?>()
    val currenciesUiState = MutableLiveData<Any?>()
    val dashboardDataLiveData = MutableLiveData<Any?>()
    val dashboardFilterUiState = MutableLiveData<Any?>()
    @JvmField val filteredPageLiveData = MutableLiveData<Any?>()
    val weeklyProductLiveData = MutableLiveData<Any?>()
    val annualProductLiveData = MutableLiveData<Any?>()
    val lifetimeProductLiveData = MutableLiveData<Any?>()
    val purchaseResultLiveData = MutableLiveData<Any?>()
    val notificationResponseLiveData = MutableLiveData<Any?>()
    val saveAccountLiveData = MutableLiveData<Any?>()
    @JvmField val saveCategoryLiveData = MutableLiveData<Any?>()
    @JvmField val saveDraftLiveData = MutableLiveData<Any?>()
    val labelSaveLiveData = MutableLiveData<Any?>()
    val submitCodeLiveData = MutableLiveData<Any?>()
    @JvmField val userResponseLiveData = MutableLiveData<Any?>()
    val budgetTransactionsLiveData = MutableLiveData<Any?>()
    val updateAccountLiveData = MutableLiveData<Any?>()
    @JvmField val updateBudgetLiveData = MutableLiveData<Any?>()
    @JvmField val updateListLiveData = MutableLiveData<Any?>()
    @JvmField val updateStatusLiveData = MutableLiveData<Any?>()
    val uploadLiveData = MutableLiveData<Any?>()
    val submitLiveData = MutableLiveData<Any?>()
    val settingsLoadLiveData = MutableLiveData<Any?>()
    val settingUpdateLiveData = MutableLiveData<Any?>()
    val profilePhotoLiveData = MutableLiveData<Any?>()
    val fetchSettingLiveData = MutableLiveData<Any?>()
    val apiDataLiveData = MutableLiveData<Any?>()
    val settingImageLiveData = MutableLiveData<Any?>()
    val photoAttachmentLiveData = MutableLiveData<Any?>()
    val budgetLiveData = MutableLiveData<Any?>()
    val addSettingItemLiveData = MutableLiveData<Any?>()
    val accountLiveData = MutableLiveData<Any?>()
    val settingsUiState get() = settingsLiveData

    /** Runs onStart, then block, in viewModelScope; both see this view model as receiver. */
    fun launch(onStart: WalletViewModel.() -> Unit, block: suspend WalletViewModel.() -> Unit): Job =
        viewModelScope.launch { onStart(); block() }

    fun refreshDataJob() = viewModelScope.launch { RefreshDataJob(this@WalletViewModel).run() }
    fun startSyncJob() = viewModelScope.launch { StartSyncJob(this@WalletViewModel).run() }
    fun refreshCoroutine() = viewModelScope.launch { refresh() }
    fun syncCoroutine() = viewModelScope.launch { sync() }
    fun warmUpCoroutine() = viewModelScope.launch { warmUp() }
    fun scheduleTaskJob() = viewModelScope.launch { ScheduleTaskJob(this@WalletViewModel).run() }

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
        viewModelScope.launch { SaveAccountJob(this@WalletViewModel, accountName, amount, accountTypeId, currencyId).run() }
    }

    fun createTransaction(
        name: String?,
        interval: Int?,
        startDate: String?,
        endDate: String?,
        note: String?
    ) {
        viewModelScope.launch { CreatePeldeViaJob(this@WalletViewModel, name, interval, startDate, endDate, note).run() }
    }

    fun purchaseProduct(activity: Activity, storeProduct: StoreProduct) {
        // One callback instance, built with 1, receives both outcomes of the purchase.
        // loadOfferings builds its callback with 0.
        val onResult = OfferingsHandler(1, this)

        // RevenueCat's purchaseWith takes the error handler first and the success handler second;
        // both report to the same callback.
        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(activity, storeProduct).build(), PurchaseResultHandler(onResult),
            PurchaseSuccessHandler(onResult)
        )
    }

    fun setFlag(value: Boolean) {
        progressLiveData.postValue(value)
    }

    fun renameItem(id: String?, newName: String?) {
        viewModelScope.launch { uploadSettingImageContinuation(id, newName) }
    }

    fun editBudgetHeadCategory(
        budgetId: String?,
        editBudgetHeadCategoryRequest: Request.EditBudgetHeadCategoryRequest
    ) {
        viewModelScope.launch(block = EditBudgetCategoryTask(this@WalletViewModel, budgetId, editBudgetHeadCategoryRequest, null) as suspend CoroutineScope.() -> Unit)
    }

    fun createRecurring(
        name: String?,
        amount: String?,
        frequency: String?,
        startDate: String?,
        endDate: String?,
        note: String?
    ) {
        viewModelScope.launch(block = SaveCategoryTask(this@WalletViewModel, name, amount, frequency, startDate, endDate, note, null) as suspend CoroutineScope.() -> Unit)
    }

    fun saveData(
        title: String?,
        amount: String?,
        date: String?,
        categoryId: String?,
        accountId: String?,
        note: String?
    ) {
        viewModelScope.launch(block = SaveDraftTask(this@WalletViewModel, title, amount, date, categoryId, accountId, note, null) as suspend CoroutineScope.() -> Unit)
    }

    fun createNotification(request: NotificationRequest) {
        viewModelScope.launch { SendNotificationCoroutine(this@WalletViewModel, request).invoke() }
    }

    fun loadById(id: String?) {
        viewModelScope.launch { SubmitCodeCoroutine(this@WalletViewModel, id).invoke() }
    }

    fun loadByName(name: String?) {
        deleteTransaction(name)
    }

    fun loadOfferings() {
        val callback = OfferingsHandler(0, this)

        // The offerings request runs on the shared Purchases instance, so Purchases must be
        // configured before this is called.
        Purchases.sharedInstance.getOfferingsWith({ callback(null, it) }) { callback(it, null) }
    }



        /**
         * Every filter defaults to null, so a caller can pass only what it needs, for example
         * loadFilteredData(page = 2). The job runs in this ViewModel's scope.
         */
        fun loadFilteredData(
            page: Int? = null, query: String? = null,
            sortBy: String? = null, accountFilter: List<String>? = null, categoryFilter: List<String>? = null,
            currencyFilter: List<String>? = null,
            labelFilter: List<String>? = null, paymentTypeFilter: List<String>? = null,
            statusFilter: List<String>? = null,
            typeFilter: List<String>? = null
        ) {
            viewModelScope.launch {
                fetchTransactions(
                    page, query, sortBy, accountFilter, categoryFilter, currencyFilter, labelFilter,
                    paymentTypeFilter, statusFilter, typeFilter
                )
            }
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

        fun loadByKey(key: String?) {
            viewModelScope.launch(
                block = LoadFilteredPageTask(this, key, null, null, null, null, null, null, null) as suspend CoroutineScope.() -> Unit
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
            val drawable = ContextCompat.getDrawable(context, iconRes)

            // Bounds run from (30, 30) to (180, 180). The icon is 150 px square, with a 30 px
            // margin on the left and top and a 20 px margin on the right and bottom.
            drawable?.setBounds(30, 30, size - 20, size - 20)

            // The tint replaces the drawable's own colors, so the icon is drawn in the single
            // color from this resource.
            drawable?.setTint(context.getColor(2131100463))
            drawable?.draw(canvas)

            return bitmap
        }


    companion object {
        fun loadByKey(viewModel: WalletViewModel, key: String?) = viewModel.loadByKey(key)
    }

    fun loadAccounts() {
        viewModelScope.launch { fetchAccounts() }
    }

    fun loadCategories() {
        loadCategoriesTask()
    }

    fun saveReport(startDate: String?, endDate: String?, filters: List<String>?) {
        viewModelScope.launch { DashboardAnalyticsLoader(this@WalletViewModel, filters, startDate, endDate).load() }
    }

    fun deleteItem(id: String?) {
        viewModelScope.launch { BudgetSetUpLoader(this@WalletViewModel, id).load() }
    }


    fun createBudget(request: Request.BudgetCreatedRequest) {
        viewModelScope.launch { BudgetCreateLoader(this@WalletViewModel, request).load() }
    }

    fun loadBudgets() {
        viewModelScope.launch { loadApiData() }
    }

    fun loadPlannedPayments() {
        loadSettingsTask()
    }

    fun loadReports() {
        viewModelScope.launch { LoadCurrencies(this@WalletViewModel).invoke() }
    }

    fun syncData() {
        viewModelScope.launch(block = LoadTertiaryState(this))
    }

    fun filterPlannedPayments(request: PeldeViaFilterRequest?) {
        viewModelScope.launch { FetchPeldeViaJob(this@WalletViewModel, request).invoke() }
    }

    fun saveSettings(userId: String?, settings: String?, currencyId: String?, language: String?) {
        viewModelScope.launch { FetchDashboardDataJob(this@WalletViewModel, userId, settings, currencyId, language).invoke() }
    }

    fun loadSettings() {
        viewModelScope.launch { FetchFilterOptionsJob(this@WalletViewModel).invoke() }
    }

    fun deleteAccount(accountId: String?) {
        FetchUserDetails(this, accountId)
    }

    fun restoreBackup() {
        LoadPrimaryState(this)
    }

    /**
     * Property initializers declared above this block run before it, so every LiveData exists by
     * the time apiService is assigned. Because apiService is a val with no initializer, it must be
     * assigned exactly once here.
     */
    init {
        // The Retrofit service is the one Koin builds (base URL, OkHttp client with logging and
        // AuthInterceptor, Gson), so it is not built a second time here.
        apiService = walletRepository.apiService
    }

}
