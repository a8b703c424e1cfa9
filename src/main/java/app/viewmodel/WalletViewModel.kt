/*
 * Gathers a wallet app's screen state into one ViewModel. Most of that state is untyped
 * MutableLiveData fields, and many fields are further names for earlier objects, so a value set
 * under one name reaches observers of every name bound to it. Most public methods start a
 * coroutine in viewModelScope. That coroutine either runs a job or task class with this ViewModel,
 * or calls the repository's Retrofit service and writes UiState.Loading, Success or Error into a
 * chosen field. Offerings and purchases go through RevenueCat's shared instance, whose callbacks
 * report to an OfferingsHandler. Property initializers run top to bottom, so aliases to fields
 * declared further down are getters.
 */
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
import com.pellemex.expensemanager.notification.model.AllNotificationData
import com.pellemex.expensemanager.peldeVia.model.PeldeViaFilterRequest
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.UiState
import app.viewmodel.fetchAccounts as fetchAccountsRemote
import app.viewmodel.createGroup as updateGroupRemote
import app.viewmodel.updateProfileTask as updateProfileRemote
import app.viewmodel.deleteTransaction as deleteTransactionRemote
import com.pellemex.expensemanager.dashboard.model.DashboardAccountWiseDataApiRequest
import com.pellemex.expensemanager.dashboard.model.DashboardFilterApiRequest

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

    /**
     * Assigned in the init block at the end of the class. That block runs after every property
     * initializer above it, so no initializer may read this field. It is the repository's own
     * service object, reachable here without the repository prefix.
     */
    @JvmField val apiService: ExpenseApi

    /**
     * Both repository and repo are getters that return the constructor's walletRepository, so all
     * three names reach one object.
     */
    val repository get() = walletRepository

    val repo get() = walletRepository

    /**
     * Each field here is a MutableLiveData<Any?>, so observers receive Any? and must cast. The
     * methods in this file that write states use UiState.Loading, UiState.Success and
     * UiState.Error.
     */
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
    /**
     * This is not a new LiveData but the same object as applyItemsLiveData, so setting either name
     * notifies observers of both. The same holds for every field below whose initializer is just
     * another field's name, such as forgotPasswordStatusLiveData, updateBudgetLiveData and
     * fetchSettingLiveData.
     */
    val forgotPasswordResendLiveData = applyItemsLiveData
    val forgotPasswordResultLiveData = MutableLiveData<Any?>()
    val forgotPasswordStatusLiveData = editBudgetCategoryLiveData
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
    val budgetTransactionsLiveData = filteredPageLiveData
    val updateAccountLiveData = MutableLiveData<Any?>()
    @JvmField val updateBudgetLiveData = forgotPasswordResultLiveData
    @JvmField val updateListLiveData = MutableLiveData<Any?>()
    @JvmField val updateStatusLiveData = MutableLiveData<Any?>()
    val uploadLiveData = MutableLiveData<Any?>()
    val submitLiveData = MutableLiveData<Any?>()
    val settingsLoadLiveData = MutableLiveData<Any?>()
    val settingUpdateLiveData = MutableLiveData<Any?>()
    val profilePhotoLiveData = MutableLiveData<Any?>()
    val fetchSettingLiveData = settingUpdateLiveData
    val apiDataLiveData = MutableLiveData<Any?>()
    val settingImageLiveData = MutableLiveData<Any?>()
    val photoAttachmentLiveData = MutableLiveData<Any?>()
    val budgetLiveData = MutableLiveData<Any?>()
    val addSettingItemLiveData = MutableLiveData<Any?>()
    val accountLiveData = MutableLiveData<Any?>()
    /**
     * This is a getter because settingsLiveData is declared further down and is not yet
     * initialized at this point in the initialization order. The getter reads the field afresh on
     * each access.
     */
    val settingsUiState get() = settingsLiveData

    /** Runs onStart, then block, in viewModelScope; both see this view model as receiver. */
    fun launch(onStart: WalletViewModel.() -> Unit, block: suspend WalletViewModel.() -> Unit): Job =
        viewModelScope.launch { onStart(); block() }

    /**
     * Each of these six starts an independent coroutine and returns its Job. None waits for
     * another, so calling two of them gives no order between their results.
     */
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

    @JvmField val sortLiveData = MutableLiveData<Any?>()

    @JvmField val selectionLiveData = MutableLiveData<Any?>()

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

    val currencyListLiveData = currenciesUiState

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

    @JvmField val saveEvents = app.utils.EventLiveData<Any?>()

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
     * Nothing is returned, so the caller learns the outcome only from whatever state
     * SaveAccountJob writes. The five-argument updateAccount further down reports through
     * postAccountResult instead.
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

    /**
     * One OfferingsHandler class serves both paths: constructor argument 0 in loadOfferings and 1
     * here. Purchases.sharedInstance requires RevenueCat to have been configured before the first
     * call. PurchaseParams needs the activity to launch the store's purchase flow.
     */
    fun purchaseProduct(activity: Activity, storeProduct: StoreProduct) {
        val onResult = OfferingsHandler(1, this)

        // RevenueCat's purchaseWith takes the error handler first and the success handler second;
        // both report to the same callback.
        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(activity, storeProduct).build(), PurchaseResultHandler(onResult),
            PurchaseSuccessHandler(onResult)
        )
    }

    /**
     * postValue may be called from any thread. The value reaches observers later on the main
     * thread, and if several posts happen before that, only the last is delivered.
     */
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
        // The task object itself is passed as the coroutine body, so running it is the whole job.
        // The cast only lets launch accept it as a CoroutineScope receiver block. Every Task
        // launch below follows the same pattern.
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
        // Each call starts its own coroutine, so two quick calls send two requests. Whichever
        // finishes last leaves its state where SendNotificationCoroutine writes.
        viewModelScope.launch { SendNotificationCoroutine(this@WalletViewModel, request).invoke() }
    }

    fun loadById(id: String?) {
        viewModelScope.launch { SubmitCodeCoroutine(this@WalletViewModel, id).invoke() }
    }

    fun loadByName(name: String?) {
        deleteTransaction(name)
    }

    fun loadOfferings() {
        // Constructor argument 0 selects the offerings path of OfferingsHandler; purchaseProduct
        // uses 1 for the purchase path.
        val callback = OfferingsHandler(0, this)

        // getOfferingsWith takes the error lambda first and the success lambda second. The handler
        // is called as callback(offerings, error), so on each call one argument is the received
        // value and the other is null.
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
            // fetchTransactions is a suspend extension on this class. All ten filters pass through
            // by position, so their order here must match its parameter list.
            viewModelScope.launch {
                fetchTransactions(
                    page, query, sortBy, accountFilter, categoryFilter, currencyFilter, labelFilter,
                    paymentTypeFilter, statusFilter, typeFilter
                )
            }
        }


        /**
         * Writes the bitmap as a PNG into the app's external Pictures directory and returns its
         * absolute path. It returns null when opening, writing or closing fails with an
         * IOException; other exceptions still propagate. The name carries the current time in
         * milliseconds, so two icons saved in the same millisecond share a name and the second
         * overwrites the first.
         */
        fun saveIconToFile(context: Context, bitmap: Bitmap): String? {
            val fileName = "generated_icon_" + System.currentTimeMillis() + ".png"
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName
            )
            return try {
                val stream = FileOutputStream(file)
                try {
                    // PNG is lossless, so the quality value 100 has no effect. compress writes
                    // into the stream, and its Boolean result is not checked.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                } finally {
                    stream.close()
                }
                file.absolutePath
            } catch (e: java.io.IOException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * The key is stored first so that a later loadAllTransactions filters the same budget;
         * until this has run, that method passes a null key. Every date and ID filter slot is null
         * here, so this load is unfiltered.
         */
        fun loadByKey(key: String?) {
            budgetTransactionsKey = key
            viewModelScope.launch(
                block = LoadFilteredPageTask(this, key, null, null, null, null, null, null, null) as suspend CoroutineScope.() -> Unit
            )
        }

        /**
         * Builds a 200 by 200 ARGB_8888 bitmap filled with selectedColor and draws the tinted icon
         * drawable on top. Color.parseColor throws IllegalArgumentException for text it cannot
         * parse, such as "#12", so callers pass forms like "#RRGGBB" or "#AARRGGBB".
         */
        fun createColorIconBitmap(iconRes: Int, context: Context, selectedColor: String):
                android.graphics.Bitmap {
            // Create a blank bitmap
            val size = 200 // Size of the bitmap in pixels
            val bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)

            canvas.drawColor(android.graphics.Color.parseColor(selectedColor))

            val drawable = ContextCompat.getDrawable(context, iconRes)

            // With size 200 the icon spans (30, 30) to (180, 180): a 150-pixel square with 30
            // pixels of margin at top and left and 20 at bottom and right. If no drawable is
            // returned, the ?. calls skip it and the bitmap is only the background colour.
            drawable?.setBounds(30, 30, size - 20, size - 20)

            drawable?.setTint(context.getColor(2131100463))
            drawable?.draw(canvas)

            return bitmap
        }


    /**
     * Lets a caller pass the ViewModel explicitly instead of calling the member. It does exactly
     * what the member loadByKey does.
     */
    companion object {
        fun loadByKey(viewModel: WalletViewModel, key: String?) = viewModel.loadByKey(key)
    }

    fun loadAccounts() {
        // fetchAccountsRemote is the package-level fetchAccounts under an import alias. The alias
        // gives it a name no member has, so the call cannot resolve to this class's own
        // fetchAccounts. That member would otherwise take precedence over an extension with
        // matching parameters.
        viewModelScope.launch { fetchAccountsRemote() }
    }

    fun loadCategories() {
        loadCategoriesTask()
    }

    fun saveReport(startDate: String?, endDate: String?, filters: List<String>?) {
        // The loader takes filters before the dates, the reverse of this method's parameter order.
        // loadCreditData calls this with all three values null for its first, unfiltered load.
        viewModelScope.launch { DashboardAnalyticsLoader(this@WalletViewModel, filters, startDate, endDate).load() }
    }

    fun deleteItem(id: String?) {
        viewModelScope.launch { BudgetSetUpLoader(this@WalletViewModel, id).load() }
    }


    /**
     * The default state is evaluated at each call, so budgetListState being declared further down
     * does not matter here. getAllBudget relies on the default; a caller that wants the result on
     * another LiveData passes it explicitly.
     */
    fun createBudget(request: Request.BudgetCreatedRequest, state: MutableLiveData<Any?> = budgetListState) {
        viewModelScope.launch { BudgetCreateLoader(this@WalletViewModel, request, state).load() }
    }

    // Its callers (category picker, category list, budget set-up) observe the categories' state.
    fun loadBudgets() = loadCategoriesTask()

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

    /**
     * Several entry points reuse this one load: fetchData, loadCreditData, loadReport and
     * getAccountFilterPreferences each start it. The filter options therefore arrive, for all
     * those screens, wherever FetchFilterOptionsJob writes them.
     */
    fun loadSettings() {
        viewModelScope.launch { FetchFilterOptionsJob(this@WalletViewModel).invoke() }
    }

    fun deleteAccount(accountId: String?) {
        FetchUserDetails(this, accountId)
    }

    fun restoreBackup() {
        LoadPrimaryState(this)
    }


    // ---- Members the screens read under their own names (added with the callers' names). ----
    // Where a caller's name stands for a value that a job above already fills, the name is the
    // same LiveData object (as balanceLiveData is), so the job's result reaches that caller.

    // Budget set-up and detail (GET /api/budget/{id}, BudgetSetUpLoader).
    @JvmField val budgetSetUpState = budgetSetUpLiveData
    val budgetUpdated = MutableLiveData<Boolean?>()
    val budgetSetUpCompleted = MutableLiveData<Boolean?>()
    val rolloverAmount = MutableLiveData<String?>()
    val newResult = MutableLiveData<String?>()
    val rolloverEnabled = MutableLiveData<Boolean?>()

    /**
     * fetchBudget, getBudgetDetail and loadBudget all end here. Each call starts a fresh coroutine
     * and none cancels an earlier one, so when two loads overlap, the later finisher's result is
     * the one left behind.
     */
    fun loadBudgetSetUp(budgetId: String?) {
        viewModelScope.launch { BudgetSetUpLoader(this@WalletViewModel, budgetId).load() }
    }

    fun fetchBudget(budgetId: String?) = loadBudgetSetUp(budgetId)

    fun getBudgetDetail(budgetId: String?) = loadBudgetSetUp(budgetId)

    // Categories for the limits sheets (GET category, loadCategoriesTask) and the picked
    // subcategories, which BudgetStateHandler clears on subCategoryLiveData.
    val categoriesState = categoriesLiveData
    val budgetCategoriesState = categoriesLiveData
    val settingCategories = subCategoryLiveData
    val subCategoriesResult = subCategoryLiveData

    fun loadBudgetCategories() = loadCategories()

    // Create budget (POST /api/budget, CreateBudgetJob): the limit sheet reads the same state
    // split into its loading, error and created parts.
    val createBudgetState = createBudgetLiveData
    /**
     * map gives a LiveData that follows createBudgetLiveData only while it has an active observer,
     * and recomputes on each new value. Here Loading gives true, and any other value, null
     * included, gives false. budgetError is the Error's message or null, and budgetCreated is true
     * only for a Success.
     */
    val budgetLoading = createBudgetLiveData.map { it is UiState.Loading }
    val budgetError = createBudgetLiveData.map { (it as? UiState.Error)?.message }
    val budgetCreated = createBudgetLiveData.map { it is UiState.Success<*> }
    val selectedBudgetPeriod = MutableLiveData<Any?>()
    val selectedBudgetAccounts = MutableLiveData<List<*>?>()
    val selectedPeriod = selectedBudgetPeriod
    @JvmField val selectedAccounts = selectedBudgetAccounts
    val savedBudget = MutableLiveData<Any?>()

    // Budget actions. BudgetActionCallback's kinds clear the state they handle: kind 0 the
    // period, 5 the accounts, 7 the edit's result (PUT budget/{id}, UpdateBudgetTask), 8 the
    // delete state and 9 the close/reopen state, so the detail dialog's streams are those values.
    val deleteBudgetState = fetchByIdLiveData
    /**
     * deleteBudgetState and deleteBudget are the fetchByIdLiveData object, and periodSelection
     * below is that object again, so clearing any of these names clears all of them.
     */
    val deleteBudget = fetchByIdLiveData
    val reopenBudgetState = updateBudgetLiveData
    val budgetToggleState = updateStatusLiveData
    /**
     * updateBudgetResult, selectedPeriod and, further down, budgetPeriodLiveData are all the
     * selectedBudgetPeriod object. closeBudgetResult shares selectedBudgetAccounts with
     * selectedAccounts.
     */
    val updateBudgetResult = selectedBudgetPeriod
    val closeBudgetResult = selectedBudgetAccounts
    val accountSelection = reopenBudgetState
    val periodSelection = deleteBudgetState
    val dateSelection = budgetToggleState
    val refreshBudgets = MutableLiveData<Boolean?>()
    val budgetChanged = MutableLiveData<Boolean?>()
    val budgetDeleted = MutableLiveData<Boolean?>()
    val budgetToggled = MutableLiveData<Boolean?>()
    val budgetClosed = MutableLiveData<Boolean?>()
    @JvmField val budgetActionState = userResponseLiveData
    @JvmField val addBudgetClick = MutableLiveData<Boolean?>()

    fun deleteBudget(budgetId: String?) {
        viewModelScope.launch(block = FetchByIdTask(this, budgetId, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The status text is sent as given: closeBudget supplies "CLOSE", and any other value passes
     * to UpdateStatusTask unchanged.
     */
    fun updateBudgetStatus(budgetId: String?, status: String?) {
        viewModelScope.launch(block = UpdateStatusTask(this, budgetId, status, null) as suspend CoroutineScope.() -> Unit)
    }

    // The budget picked in the budget list (the dashboard posts the same value).
    fun updateBudget(budget: BudgetSetUpData) {
        // This sets value directly, so this overload must be called on the main thread, where
        // LiveData.setValue is allowed. The overload taking an ID and a request sends an edit to
        // the server instead.
        budgetUpdates.value = budget
    }

    fun updateBudget(budgetId: String?, request: Request.BudgetUpdateRequest) {
        viewModelScope.launch(block = UpdateBudgetTask(this, budgetId, request, null) as suspend CoroutineScope.() -> Unit)
    }

    fun submitUserResponseTask(budgetId: String?, userResponse: String?) {
        viewModelScope.launch(block = SubmitUserResponseTask(this, budgetId, userResponse, null) as suspend CoroutineScope.() -> Unit)
    }

    // Budget lists (POST /api/budget/get-all): all, open and closed tabs.
    val d1LiveData = MutableLiveData<Any>()
    val e1LiveData = MutableLiveData<Any>()
    val closedBudgetsLiveData = MutableLiveData<AllBudgetFilter>()

    /**
     * Shared by the three tab loaders, each of which supplies onBody to pick its LiveData. Only a
     * 2xx response whose body reports success reaches onBody. An HTTP error, a null body or
     * success false leaves the tab's LiveData unchanged, and an exception is only printed, so the
     * screen keeps its previous list.
     */
    private fun fetchBudgetPage(request: Request.BudgetCreatedRequest, onBody: (AllBudgetFilter) -> Unit) {
        viewModelScope.launch {
            try {
                val response = walletRepository.apiService.getAllBudgets(request)
                val body = response.body()
                // onBody runs inside the coroutine on viewModelScope's main dispatcher, where the
                // suspended Retrofit call resumes. That is why the tab loaders can set value
                // instead of posting.
                if (response.isSuccessful && body != null && body.success) onBody(body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * d1LiveData receives the page for this request. Which tab it feeds depends on the request the
     * caller builds, not on anything here.
     */
    fun getRequest2(request: Request.BudgetCreatedRequest) = fetchBudgetPage(request) { d1LiveData.value = it }

    fun getRequest(request: Request.BudgetCreatedRequest) = fetchBudgetPage(request) { e1LiveData.value = it }

    fun createBudgetTask(request: Request.BudgetCreatedRequest) = fetchBudgetPage(request) { closedBudgetsLiveData.value = it }

    // Accounts for the budget's account picker: the server's (GET account, loadAccounts) and the
    // stored ones (fetchAccounts reads the database, as the account list's restoreBackup does).
    val accountsState = countLiveData
    val dbAccounts = refreshEvents

    fun fetchAccounts() = restoreBackup()

    // Labels (GET label, FetchLabelsCoroutine).
    val labelsState = labelsLiveData

    fun fetchLabels() {
        viewModelScope.launch { FetchLabelsCoroutine(this@WalletViewModel).invoke() }
    }

    // Budget transactions with filter (POST budget/{id}/get-transactions, GET
    // transaction/filter-options).
    @JvmName("transactionsLiveDataOf") fun getTransactionsLiveData() = filteredPageLiveData

    @JvmName("typeLiveDataOf") fun getTypeLiveData() = typeLiveData

    // Budget head categories, their subcategories and limits (job 44), the rollover answer and
    // the detail screen: each task's Retrofit callback reports on the task's own LiveData.
    val headCategoryCreateState = updateListLiveData
    val createHeadSubCategoryState = applyItemsLiveData
    @JvmField val editHeadCategoryState = editBudgetCategoryLiveData
    @JvmField val editHeadCategoryRequest = MutableLiveData<Any?>()
    val budgetLoadResult = budgetSetUpLiveData
    val activeBudgetList = budgetStatusLiveData

    /**
     * headCategories is passed whole, so an empty list still launches UpdateListTask.
     */
    fun createBudgetHeadCategories(budgetId: String?, headCategories: List<Request.BudgetCreateHeadCategoryRequest>) {
        viewModelScope.launch(block = UpdateListTask(this, budgetId, headCategories, null) as suspend CoroutineScope.() -> Unit)
    }

    fun applyItemsList(budgetId: String?, headCategoryId: String?, subCategories: List<Request.BudgetCreateHeadSubCategoryRequest>) {
        // ApplyItemsTask takes the ViewModel as its last argument and null as its first, unlike
        // the other tasks, so the argument positions must follow its own constructor.
        viewModelScope.launch(block = ApplyItemsTask(null, budgetId, headCategoryId, subCategories, this) as suspend CoroutineScope.() -> Unit)
    }

    fun editHeadCategory(budgetId: String?, request: Request.EditBudgetHeadCategoryRequest) = editBudgetHeadCategory(budgetId, request)

    fun loadBudget(budgetId: String?) = loadBudgetSetUp(budgetId)

    fun closeBudget(budgetId: String?) = updateBudgetStatus(budgetId, "CLOSE")

    fun closeBudget(budget: BudgetSetUpData) = closeBudget(budget._id)

    // The budget screen's list pages (BudgetCreateLoader; BudgetStateObserver 4 reads budgetListState).
    fun getAllBudget(request: Request.BudgetCreatedRequest) = createBudget(request)

    fun getAllBudgetActiveClose(budgetId: String?) {
        viewModelScope.launch { loadBudgetStatus(budgetId) }
    }

    /**
     * A null or empty budgetId returns without loading. No state is written, so a spinner waiting
     * on allActiveFetchBudget gets no update from this call.
     */
    private suspend fun loadBudgetStatus(budgetId: String?) {
        if (!budgetId.isNullOrEmpty()) BudgetStatusLoader(this, budgetId).load()
    }

    // The budget transactions screen filters the budget it loaded last (loadByKey).
    private var budgetTransactionsKey: String? = null

    fun loadAllTransactions(
        type: String?, startDate: String?, endDate: String?, accountIds: List<Any?>?,
        categoryIds: List<Any?>?, labelIds: List<Any?>?, currencyIds: List<Any?>?
    ) {
        // The index is reset before launching so that a new filter set does not continue the
        // previous filter's page count.
        pageIndexA = 1
        // The List<Any?> arguments are cast to List<String>?. Generic casts are not checked at run
        // time, so non-string elements pass through until something reads them as strings.
        viewModelScope.launch(
            block = LoadFilteredPageTask(
                this, budgetTransactionsKey, startDate, endDate, accountIds as List<String>?,
                categoryIds as List<String>?, labelIds as List<String>?, currencyIds as List<String>?, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }

    // Dashboard: user details (GET user/{id}).
    val userDetailsState = userDetailsLiveData

    fun requestUserData(userId: String?) {
        FetchUserDetails(this, userId)
    }

    // Groups (POST group, PUT group/{id}, POST aws/store).
    fun createGroup(title: String, imageURI: String?) = CreateGroup(this, title, imageURI)

    fun createGroup(groupId: String, title: String, icon: String?) {
        // updateGroupRemote is the package-level createGroup under an import alias. Written with
        // its own name, this call with these three arguments would resolve to this very member and
        // call itself endlessly.
        viewModelScope.launch { updateGroupRemote(groupId, title, icon) }
    }

    /**
     * updateGroup is only another name for the three-argument createGroup above.
     */
    fun updateGroup(groupId: String, title: String, icon: String?) = createGroup(groupId, title, icon)

    fun storeGroupImage(title: String, filePath: String) {
        viewModelScope.launch { storeGroupImageContinuation(title, filePath) }
    }

    fun fetchSelectedWallet(groupId: String) = switchGroup(groupId)

    // Notifications (GET notifications, POST user/notification, POST user/device-tokens).
    fun loadNotificationList(page: Int?) {
        // getAllNotifications asks for page 1. The page is passed on as given, null included.
        viewModelScope.launch { NotificationListLoader(this@WalletViewModel, page).load() }
    }

    fun updateUserNotificationDetails(request: NotificationRequest) = createNotification(request)

    fun registerDeviceToken(deviceToken: String) {
        viewModelScope.launch { RegisterDeviceToken(this@WalletViewModel, deviceToken).invoke() }
    }

    fun deleteNotifications(notifications: List<AllNotificationData>) {
        // Only IDs are sent: map collects each item's _id in list order. An empty list still
        // starts a job, with no IDs.
        viewModelScope.launch { FetchNotificationsJob(this@WalletViewModel, notifications.map { it._id }).run() }
    }

    // Planned payments: payments of one plan (GET payment/planned/{plannedId}).
    fun fetchPlanPaymentIds(plannedId: String) {
        viewModelScope.launch { FetchPaymentIdsJob(this@WalletViewModel, plannedId).invoke() }
    }

    // Currency, dashboard filters and profile.
    fun saveBaseCurrency(currency: String) {
        viewModelScope.launch { SaveBaseCurrencyAction(this@WalletViewModel, currency).invoke() }
    }

    fun loadDashboardFilter(request: DashboardFilterApiRequest) {
        viewModelScope.launch { LoadDashboardFilter(this@WalletViewModel, request).invoke() }
    }

    fun loadAccountWiseData(request: DashboardAccountWiseDataApiRequest) {
        viewModelScope.launch { LoadAccountWiseDashboard(this@WalletViewModel, request).invoke() }
    }

    fun uploadProfilePhoto(userName: String, filePath: String) {
        viewModelScope.launch { uploadProfilePhotoContinuation(userName, filePath) }
    }

    /**
     * updateProfileRemote is the package-level updateProfileTask under an import alias. Written
     * with its own name, this call with three Strings would resolve to this member and call
     * itself.
     */
    fun updateProfileTask(userId: String, userName: String, avatarUrl: String) = updateProfileRemote(userId, userName, avatarUrl)

    fun uploadPhotoAttachment(filePath: String) {
        viewModelScope.launch { uploadPhotoAttachmentContinuation(filePath) }
    }

    // Categories, labels and payees.
    fun uploadSettingImage(file: String?, uri1: String?) {
        viewModelScope.launch { uploadSettingImageContinuation(file, uri1) }
    }

    fun addSettingItem(categoryName: String, transactionType: String, iconLink: String) =
        addSettingItemTask(categoryName, transactionType, iconLink)

    fun fetchAccountTypes() {
        viewModelScope.launch { loadApiData() }
    }

    fun createPayee(name: String, email: String?, mobile: String?, business: String?) {
        viewModelScope.launch { UpdateProfileAction(this@WalletViewModel, name, email, mobile, business).invoke() }
    }

    // Transactions: add (POST transaction) and edit (PUT transaction/{id}) with the same fields.
    val addTransactionState = tagLiveData

    fun addTransactionWithLabels(
        category: String?, amount: Long?, type: String?, currency: String?, paymentType: String?,
        status: String?, account: String?, date: String?, note: String?, labels: ArrayList<*>?,
        account2: String?, warranty: String?, payee: String?, photo: String?
    ) = AddTransaction(this, category, amount, type, currency, paymentType, status, account, date, note, labels, account2, warranty, payee, photo)

    fun addTransactionWithSplitLabels(
        transactionId: String?, category: String?, amount: Long?, type: String?, currency: String?,
        paymentType: String?, status: String?, account: String?, date: String?, note: String?,
        labels: ArrayList<*>?, account2: String?, warranty: String?, payee: String?, photo: String?
    ) = launch({ updateTransactionState.postValue(UiState.Loading) }) {
        // The nine core keys are always present, holding null when their argument is null; the
        // five optional keys below are added only when non-null. For example, note = null and
        // payee = "p1" give a map with a payee key but no note key, while category = null still
        // leaves a category key holding null. The destination account goes under "to".
        val map = hashMapOf<String, Any?>("category" to category, "amount" to amount, "type" to type,
            "currency" to currency, "paymentType" to paymentType, "status" to status,
            "account" to account, "date" to date, "labels" to labels)
        note?.let { map["note"] = it }
        account2?.let { map["to"] = it }
        warranty?.let { map["warranty"] = it }
        payee?.let { map["payee"] = it }
        photo?.let { map["photo"] = it }
        // Retrofit gives a non-2xx response a null body, so its Error carries the HTTP status
        // message. A 2xx body with success false carries the server's own message instead.
        try {
            val response = apiService.updateTransaction(transactionId, map)
            val body = response.body()
            if (response.isSuccessful && body != null && body.success) updateTransactionState.postValue(UiState.Success(body))
            else updateTransactionState.postValue(UiState.Error(body?.message ?: response.message()))
        } catch (e: Exception) {
            // e.message.toString() turns a missing exception message into the text "null".
            updateTransactionState.postValue(UiState.Error(e.message.toString()))
        }
    }

    /**
     * deleteTransactionRemote is the package-level deleteTransaction under an import alias, so
     * this member does not call itself.
     */
    fun deleteTransaction(transactionId: String?) = deleteTransactionRemote(transactionId)

    // Premium: promo code (POST promo-code/apply), offerings and purchase (billing stand-in).
    fun processCode(code: String?) = loadById(code)

    fun getAllProduct() = loadOfferings()

    fun purchase(activity: Activity, storeProduct: StoreProduct) = purchaseProduct(activity, storeProduct)

    // Selections the dashboard and account screens hand over before they navigate.
    private var selectOption: Any? = null
    private var editTransactionMode = false
    private var userActiveDashboardAddAccount: Boolean? = null
    private var refreshOverView = false

    fun setSelectedAccount(account: Any?) {
        // selectedAccount is written with setValue, so this must run on the main thread.
        // setAccountTitle and setCreateAccountList both end here too.
        selectedAccount.value = account
    }

    /**
     * selectedCategory is the same object as selectedCategoryLiveData and clearedStatuses, so this
     * null also reaches observers of those names.
     */
    fun clearSelectedAccountsOrExpenses() {
        selectedAccount.value = null
        selectedCategory.value = null
    }

    fun setSelectOption(option: Any?) {
        selectOption = option
    }

    fun setSelectedCategory(category: Any?) {
        selectedCategoryLiveData.value = category
    }

    fun setSelectedRecord(record: Any?) {
        // selectedTransaction is a getter returning transactionToEdit, which editedTransaction
        // also names, so an edit sheet observing any of the three receives this record.
        selectedTransaction.value = record
    }

    fun setIsEditTransactionMode(editMode: Boolean) {
        editTransactionMode = editMode
    }

    fun setIsUserActiveDashboardAddAccount(active: Boolean?) {
        userActiveDashboardAddAccount = active
    }

    fun shouldRefreshOverView(refresh: Boolean) {
        refreshOverView = refresh
    }

    // Accounts list of the settings screen (GET account).
    fun loadAccountList() {
        // Fills accountTotalBalances only on success. A failure keeps the previous list, which
        // getAccountListNew then returns, or null if no load has succeeded yet. toMutableList
        // copies body.data into a new list.
        viewModelScope.launch {
            try {
                val response = walletRepository.apiService.getAccounts()
                val body = response.body()
                if (response.isSuccessful && body != null && body.success) accountTotalBalances.value = body.data.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadRefreshList() = loadAccounts()

    // Templates (GET template, POST template, PUT template/{id}). The add result lands on
    // settingsLiveData (UpdateSettings) and the edit result on detailLiveData; templateLiveData
    // holds the template picked in a list.
    val templateBeans = settingsLoadLiveData
    @JvmField val templateLiveData = MutableLiveData<Any?>()
    val addTemplateLiveData = settingsLiveData
    val updateTemplateLiveData = detailLiveData

    fun templateData() = loadSettingsTask()

    fun addSetting(
        title: String?, category: String?, amount: Int?, transactionType: String?, currencyId: String?,
        tags: List<String>?, paymentMethod: String?, note: String?, accountId: String?, templateName: String?
    ) = UpdateSettings(this, title, category, amount, transactionType, currencyId, tags, paymentMethod, note, accountId, templateName)

    fun updateSetting(
        id: String?, title: String?, note: String?, amount: Int?, transactionType: String?, currencyId: String?,
        tags: List<String>?, paymentMethod: String?, description: String?, accountId: String?, templateName: String?
    ) = launch({ detailLiveData.postValue(UiState.Loading) }) {
        try {
            val response = walletRepository.updateTransaction(
                id, title, note, amount, transactionType, currencyId, tags, paymentMethod, description, accountId, templateName
            )
            val body = response.body()
            // Unlike the other state writers, Success here needs only a 2xx response with a body;
            // no success flag is checked. On failure the Error holds only the HTTP status message.
            if (response.isSuccessful && body != null) detailLiveData.postValue(UiState.Success(body))
            else detailLiveData.postValue(UiState.Error(response.message()))
        } catch (e: Exception) {
            detailLiveData.postValue(UiState.Error(e.message.toString()))
        }
    }

    // Planned payments (POST planned, PUT planned/{id}, PUT payment/{id}).
    fun createPlanned(
        amount: Int?, type: String?, title: String?, account: String?, category: String?, confirmationType: String?,
        recipient: String?, scheduleType: String?, scheduleDate: String?, every: Int?, everyType: String?,
        weekday: String?, stopDate: String?, maxRepetitions: Int?, note: String?, paymentType: String?, labels: List<String>?
    ) = CreatePeldeVia(
        this, category = amount, formattedAmount = type, type = title, currency = account, paymentType = category,
        status = confirmationType, categoryType = recipient, repeat = scheduleType, nextPayment = scheduleDate,
        mLastPayment = paymentType, day = every, comment = everyType, mWarranty = weekday, mPayee = stopDate,
        imageURI = maxRepetitions, imageStore = note, labels = labels?.let { ArrayList(it) }
    )

    fun createPeldeVia(
        id: String?, amount: Int?, type: String?, title: String?, account: String?, category: String?,
        confirmationType: String?, recipient: String?, scheduleType: String?, scheduleDate: String?, every: Int?,
        everyType: String?, weekday: String?, stopDate: String?, maxRepetitions: Int?, note: String?,
        paymentType: String?, labels: List<String>?
    ) = launch({ peldeViaLiveData.postValue(UiState.Loading) }) {
        try {
            // labels?.let { ArrayList(it) } copies the list into a new ArrayList for the
            // repository call, and a null list stays null.
            val response = walletRepository.updateRecurringTransaction(
                id, amount, type, title, account, category, confirmationType, recipient, scheduleType, scheduleDate,
                every, everyType, weekday, stopDate, maxRepetitions, note, paymentType, labels?.let { ArrayList(it) }
            )
            val body = response.body()
            if (response.isSuccessful && body != null && body.success) peldeViaLiveData.postValue(UiState.Success(body))
            else peldeViaLiveData.postValue(UiState.Error(body?.message ?: response.message()))
        } catch (e: Exception) {
            // e.message ?: "" gives an empty Error text for an exception without a message, where
            // addTransactionWithSplitLabels would show "null".
            peldeViaLiveData.postValue(UiState.Error(e.message ?: ""))
        }
    }

    /**
     * peldeViaSummaryLiveData is the same object as peldeViaStatus, so both names see Loading and
     * then the result. updatePeldeVia is only another name for this method.
     */
    fun updatePaymentStatus(id: String?, amount: Int?, account: String?, paymentDate: String?, status: String?) =
        launch({ peldeViaSummaryLiveData.postValue(UiState.Loading) }) {
            try {
                val response = walletRepository.updatePayment(id, amount, account, paymentDate, status)
                val body = response.body()
                if (response.isSuccessful && body != null && body.success) peldeViaSummaryLiveData.postValue(UiState.Success(body))
                else peldeViaSummaryLiveData.postValue(UiState.Error(body?.message ?: response.message()))
            } catch (e: Exception) {
                peldeViaSummaryLiveData.postValue(UiState.Error(e.message ?: ""))
            }
        }

    fun updatePeldeVia(id: String?, amount: Int?, account: String?, paymentDate: String?, status: String?) =
        updatePaymentStatus(id, amount, account, paymentDate, status)

    // Payees (POST payee, PUT payee/{id}): the create and edit states and the list's state are
    // cleared by the screens once handled; the picked payee is handed on in selectedPayee.
    fun clearCreatePayee() {
        // LiveData hands its latest value to each new observer, so a result left in place would be
        // delivered again to a screen that subscribes anew; null is what such observers see
        // instead. These clearing setters use setValue and need the main thread.
        iconLiveData.value = null
    }

    fun clearUpdatePayee() {
        // payeeLiveData is the forgotPasswordLiveData object, so this also clears what observers
        // of forgotPasswordLiveData see. updatePayee below writes into the same object.
        payeeLiveData.value = null
    }

    fun clearTransaction() {
        colorLiveData.value = null
    }

    fun saveCreatedData(payee: Any?) {
        // selectedPayee is totalLiveData under another name, so the payee is readable under either
        // name.
        selectedPayee.value = payee
    }

    fun updatePayee(payeeId: String?, name: String, email: String?, mobile: String?, business: String?) =
        launch({ payeeLiveData.value = UiState.Loading }) {
            try {
                // name is always sent. email, mobile and business go into the map only when
                // non-null, so a null field is left out of the request rather than sent as null.
                val map = hashMapOf<String, Any>("name" to name)
                email?.let { map["email"] = it }
                mobile?.let { map["mobile"] = it }
                business?.let { map["business"] = it }
                val response = walletRepository.apiService.updatePayee(payeeId, map)
                val body = response.body()
                // Every write in this method uses setValue. That holds because launch runs the
                // block on viewModelScope's main dispatcher and the Retrofit call resumes there.
                payeeLiveData.value = if (response.isSuccessful && body != null && body.success) UiState.Success(body)
                else UiState.Error(body?.message ?: response.message())
            } catch (e: Exception) {
                payeeLiveData.value = UiState.Error(e.message ?: "")
            }
        }

    // Planned payment form: the picked end date is shown through endDateLiveData.
    fun setEndDate(date: String) {
        // setValue on the main thread. Observers of endDateLiveData receive the date text
        // unchanged.
        endDateLiveData.value = date
    }

    // Notification settings of the dashboard (POST user/notification).
    fun submitNotificationRequest(request: NotificationRequest) = createNotification(request)

    /**
     * submitNotificationRequest, updateNotifications and updateUserNotificationDetails all send
     * the same request through createNotification.
     */
    fun updateNotifications(request: NotificationRequest) = createNotification(request)

    // The category screen's draft read (confirmEvents).
    fun getStatusUpdateCoroutine() = viewModelScope.launch { updateStatus() }

    // The paywall's products, as OfferingsHandler fills them from the current offering, and the
    // purchase result (ActivityPremium and ActivityPremiumOne read it as lifeTimeProduct). The
    // paywalls' other names below join the same streams: products, the billing error text
    // (accountsLiveData), the offering (restoreEvents) and the promo code's state (submitCodeLiveData).
    val weeklyProduct = weeklyProductLiveData
    /**
     * Each of these is the earlier LiveData object itself, so the paywall reads what
     * OfferingsHandler writes. lifeTimeProduct is purchaseResultLiveData, which offerings and
     * purchaseResult also name.
     */
    val yearlyProduct = annualProductLiveData
    val lifeTimeProduct = purchaseResultLiveData

    // The balance trend screen's rows, read from the Room cache (ExpenseApiRepository.loadWalletData).
    suspend fun getAllWeeklyMonthly(): List<*> = walletRepository.loadWalletData() as List<*>

    // Group members (POST group/{groupId}): the invite dialog's add (AddGroupMemberCoroutine,
    // addMemberLiveData) and the member form's save (AddGroupMember).
    val addMemberState = addMemberLiveData

    fun addGroupMember(groupId: String, record: HashMap<String, *>) {
        // The cast from HashMap<String, *> to HashMap<String, Any> is unchecked, so null values in
        // record pass through to the request as they are.
        viewModelScope.launch { AddGroupMemberCoroutine(this@WalletViewModel, groupId, record as HashMap<String, Any>).invoke() }
    }

    fun saveMember(groupId: String, record: HashMap<String, *>) {
        viewModelScope.launch { AddGroupMember(this@WalletViewModel, groupId, record as HashMap<String, Any>).invoke() }
    }

    // A member's account permissions (PUT group/{groupId}/permission), reported like the other
    // member results (AddGroupMember) on plannedPaymentsLiveData.
    fun updateGroupPermission(groupId: String, record: HashMap<String, Any?>) =
        launch({ plannedPaymentsLiveData.postValue(UiState.Loading) }) {
            try {
                val response = walletRepository.apiService.updateGroupPermission(groupId, record as HashMap<String, Any>)
                val body = response.body()
                // body?.success == true covers a null body and a false flag in one test. Either
                // one gives an Error with the server's message or, failing that, the HTTP status
                // message. plannedPaymentsLiveData is also the error field further down.
                plannedPaymentsLiveData.postValue(
                    if (response.isSuccessful && body?.success == true) UiState.Success(body)
                    else UiState.Error(body?.message ?: response.message())
                )
            } catch (e: Exception) {
                plannedPaymentsLiveData.postValue(UiState.Error(e.message.toString()))
            }
        }

    // Labels (DELETE label/{id}): LabelActionHandler reads the delete, like an update, on
    // updateLabelState; a new label's save arrives on saveLabelState.
    fun fetchSettingCoroutine(labelId: String) {
        viewModelScope.launch { fetchSettingContinuation(labelId) }
    }

    val pendingLiveData = MutableLiveData<Any?>()

    // Screen state the callers observe or set; each is written by the callers named in the
    // report of this change or by the job that fills it.
    // The onboarding account page's names for the balance sheet's signed amounts and the chosen account type.
    val accountCreateState get() = positiveValueLiveData
    @JvmField val accountDataLiveData = accountWiseDashboardUiState
    val accountDeleteState get() = accountTypeLiveData
    /**
     * accountList, accountState, cashFlowData, errorMessage and subProduct are all the
     * accountsLiveData object.
     */
    @JvmField val accountList = accountsLiveData
    @JvmField val accountListLiveData = MutableLiveData<Any?>()
    @JvmField val accountListState = saveAccountLiveData
    @JvmField val accountResult = MutableLiveData<Any?>()
    // The add-transaction sheet observes its pickers' and saves' states under these names (paymentMethods,
    // pendingFilterIndex, tags, clearedStatuses, projects, messages, transfers, errors, dates, sheetActions,
    // tagActions): each is the state that is set under the other name.
    @JvmField val accountSavedEvent = MutableLiveData<Any?>()
    @JvmField val accountState = accountsLiveData
    /**
     * Typed, unlike most fields here. loadAccountList stores the account list here, and
     * getAccountListNew returns its current value synchronously.
     */
    @JvmField val accountTotalBalances = MutableLiveData<MutableList<AccountListData>?>()
    @JvmField val accountTypeLiveData = MutableLiveData<Any?>()
    @JvmField val accountTypeResult = MutableLiveData<Any?>()
    @JvmField val accountTypes = apiDataLiveData
    val accountUpdateState get() = negativeValueLiveData
    @JvmField val accounts = MutableLiveData<MutableList<AccountListData>?>()
    /**
     * accountsData, creditAnalyticsState and torvaLioState are all dashboardAnalyticsLiveData, and
     * apiFailure is torvaLioState again.
     */
    @JvmField val accountsData = dashboardAnalyticsLiveData
    @JvmField val accountsReloadLiveData = MutableLiveData<Any?>()
    @JvmField val actionState = MutableLiveData<Any?>()
    /**
     * activityActionRequested, activityActionTrigger and dashboardMonthlyTrend all name this
     * object, which setActivityActionStatus writes.
     */
    @JvmField val activityActionEvent = MutableLiveData<Any?>()
    @JvmField val activityActionRequested = activityActionEvent
    @JvmField val activityActionTrigger = activityActionEvent
    @JvmField val addCategoryLiveData = addSettingItemLiveData
    @JvmField val addLabelState = MutableLiveData<Any?>()
    @JvmField val addPeldeViaState = MutableLiveData<Any?>()
    @JvmField val addResultLiveData = MutableLiveData<Any?>()
    // The budget's new-sub-category sheet (SubCategoryAddFragment): its icon upload (renameItem) on saveState, its
    // save (saveData, SettingsCallback) on deleteState, which its opener clears as addSubCategoryState.
    @JvmField val addSubCategoryState = settingsLiveData
    @JvmField val addSuccess = deleteEvents
    @JvmField val added = MutableLiveData<Any?>()
    // A member added by the invite form (ObserverCallback sets it; the group screen reloads on it).
    @JvmField val addedLiveData = added
    // The budget screen's budget (getAllBudgetActiveClose, BudgetStatusLoader): its spinner stops.
    @JvmField val allActiveFetchBudget = budgetStatusLiveData
    @JvmField val amountEvents = MutableLiveData<Any?>()
    @JvmField val analyticsStateLiveData = MutableLiveData<Any?>()
    @JvmField val balanceRecordsState = MutableLiveData<Any?>()
    @JvmField val bannerData = MutableLiveData<Any?>()
    // Remote Config's banners (DashboardActivityCallbacks sets bannerData; the dashboard observes bannerSlides).
    @JvmField val bannerSlides = bannerData
    @JvmField val budgetFilterState = MutableLiveData<Any?>()
    /**
     * This is the default state of createBudget, so getAllBudget's results land here.
     */
    @JvmField val budgetListState = MutableLiveData<Any?>()
    @JvmField val budgetList = nameLiveData
    @JvmField val budgetState = MutableLiveData<Any?>()
    @JvmField val budgetUpdateEvent = MutableLiveData<Any?>()
    /**
     * updateBudget(budget) writes the picked budget here with setValue.
     */
    @JvmField val budgetUpdates = MutableLiveData<Any?>()
    @JvmField val cashFlow = MutableLiveData<Any?>()
    @JvmField val cashFlowData = accountsLiveData
    @JvmField val categories = MutableLiveData<Any?>()
    @JvmField val categoriesChanged = MutableLiveData<Any?>()
    @JvmField val categoryAdded = MutableLiveData<Any?>()
    @JvmField val categoryLiveData = balanceLiveData
    @JvmField val categoryNature = MutableLiveData<Any?>()
    // The categories screen's refresh flag (FragmentCategory observes categoryDeletedLiveData), raised by the category sheets' saves.
    @JvmField val categoryRefreshLiveData = categoryDeletedLiveData
    @JvmField val chartData = MutableLiveData<List<com.pellemex.expensemanager.dashboard.model.SpendingList>>()
    @JvmField val clearSortSelection = MutableLiveData<Unit>()
    @JvmField val clearedStatuses = selectedCategoryLiveData
    @JvmField val closeSheet = MutableLiveData<Any?>()
    @JvmField val compactAccountLiveData = MutableLiveData<Any?>()
    @JvmField val configureAccountLiveData = MutableLiveData<Any?>()
    @JvmField val confirmationTypeLiveData = MutableLiveData<String?>()
    // The group list screen's results: a switch to a group (switchGroup) and back to the own data (fetchGroup).
    @JvmField val createGroupLiveData = notificationsLiveData
    // A new group's result (CreateGroup), apart from the categories' load on categoriesLiveData.
    @JvmField val createNewGroupLiveData = MutableLiveData<Any?>()
    @JvmField val createPayerState = MutableLiveData<Any?>()
    @JvmField val creditAnalyticsState = dashboardAnalyticsLiveData
    @JvmField val currencies = MutableLiveData<Any?>()
    @JvmField val currenciesState = currenciesUiState
    @JvmField val currencyResult = MutableLiveData<Any?>()
    @JvmField val customerInfo = submitCodeLiveData
    @JvmField val dataUpdated = MutableLiveData<Any?>()
    @JvmField val dateRange = MutableLiveData<Pair<java.util.Date, java.util.Date>>()
    @JvmField val dates = MutableLiveData<Any?>()
    @JvmField val deleteAccountResult = subtitleLiveData
    @JvmField val deleteBudgetItem = MutableLiveData<Any?>()
    @JvmField val deleteImageRequested = MutableLiveData<Any?>()
    /**
     * deleteState, subCategoryResult, addSubCategoryState and addTemplateLiveData are all
     * settingsLiveData, which the settingsUiState getter also returns.
     */
    @JvmField val deleteState = settingsLiveData
    @JvmField val editExtra = MutableLiveData<Any?>()
    @JvmField val editLabelEvent = MutableLiveData<Any?>()
    @JvmField val editResult = MutableLiveData<Any?>()
    @JvmField val editSelection = MutableLiveData<Any?>()
    @JvmField val editSubSelection = MutableLiveData<Any?>()
    @JvmField val emailNotificationEnabled = MutableLiveData<Boolean>()
    // The report screen's filtered report (ReportFragmentHandler 3); errorData below: its filter options (1).
    @JvmField val emptyState = dashboardFilterUiState
    @JvmField val endDateLiveData = MutableLiveData<String>()
    @JvmField val endOptionLiveData = MutableLiveData<Any?>()
    @JvmField val entryEvent = MutableLiveData<Any?>()
    // The invite form's result (AddGroupMember).
    @JvmField val error = plannedPaymentsLiveData
    /**
     * errorData, filterData, sortState, stateData and topSpendingCategories are the typeLiveData
     * object, which getTypeLiveData also returns; totalAmountData reaches it through filterData.
     */
    @JvmField val errorData = typeLiveData
    @JvmField val errorEvent = MutableLiveData<String?>()
    @JvmField val errorMessage = accountsLiveData
    @JvmField val errorState = MutableLiveData<Any?>()
    // The sheet's transaction delete (deleteTransaction reports on nameLiveData; SheetActionHandler 23).
    @JvmField val errors = nameLiveData
    @JvmField val eventCountLiveData = MutableLiveData<Any?>()
    @JvmField val eventLiveData = MutableLiveData<Any?>()
    @JvmField val events = MutableLiveData<Any?>()
    @JvmField val everyLiveData = MutableLiveData<Any?>()
    @JvmField val everyTypeLiveData = MutableLiveData<String?>()
    /**
     * fallbackProductLoaded, productsLoaded and weeklyProductData are weeklyProductLiveData.
     * primaryProductLoaded, yearlyProductData and yearlyProductLiveData are annualProductLiveData.
     * promoProductLoaded and restoreResult are lifetimeProductLiveData.
     */
    @JvmField val fallbackProductLoaded = weeklyProductLiveData
    @JvmField val filterData = typeLiveData
    @JvmField val filterResponseState = filteredPageLiveData
    // The dashboard filter's state (LoadDashboardFilter), which the top-expense screen reads.
    @JvmField val filterResultState = dashboardFilterUiState
    @JvmField val filteredAccountLiveData = MutableLiveData<Any?>()
    @JvmField val flows = MutableLiveData<Any?>()
    /**
     * forgotPasswordState, isSubscribed, plannedPayments, uiState and customerInfo all name
     * submitCodeLiveData, so any value written there reaches all five.
     */
    @JvmField val forgotPasswordState = submitCodeLiveData
    @JvmField val freePreviewResult = labelSaveLiveData
    @JvmField val gestureFeatureEvent = restoreEvents
    // A data reset that keeps the user signed in (FragmentResetData) has the group list reload.
    val groupCountLiveData get() = refreshLiveData
    @JvmField val groupDeletedLiveData = MutableLiveData<Any?>()
    // A member's shared accounts, as the member row's click sets them (errorLiveData) for the member screen.
    @JvmField val groupMembers = errorLiveData
    @JvmField val groupMembersLiveData = errorLiveData
    @JvmField val groupsLiveData = MutableLiveData<Any?>()
    @JvmField val headerState = MutableLiveData<Any?>()
    @JvmField val iconColor = MutableLiveData<Any?>()
    @JvmField val iconType = MutableLiveData<Any?>()
    /**
     * iconUploadState, saveState, transactionLiveData and uploadIconLiveData all share the
     * settingImageLiveData object.
     */
    @JvmField val iconUploadState = settingImageLiveData
    @JvmField val isSubmitting = MutableLiveData<Any?>()
    @JvmField val isSubscribed = submitCodeLiveData
    @JvmField val isoDateLiveData = MutableLiveData<Any?>()
    @JvmField val joinGroupLiveData = userLiveData
    @JvmField val labelLiveData = editLabelEvent
    @JvmField val labelSaved = MutableLiveData<Any?>()
    @JvmField val labels = MutableLiveData<Any?>()
    @JvmField val loading = MutableLiveData<Any?>()
    /**
     * loadingState, allActiveFetchBudget and activeBudgetList are all budgetStatusLiveData.
     */
    @JvmField val loadingState = budgetStatusLiveData
    @JvmField val loginState = MutableLiveData<Any?>()
    @JvmField val logoutLiveData = MutableLiveData<Any?>()
    // The budget lists' refresh after a close, reopen or delete in their detail sheet (BudgetActionCallback).
    @JvmField val m2 = refreshBudgets
    @JvmField val member = MutableLiveData<Any?>()
    @JvmField val memberAdded = MutableLiveData<Any?>()
    @JvmField val menuItemUpdateState = MutableLiveData<Any?>()
    @JvmField val message = MutableLiveData<Any?>()
    @JvmField val messageLiveData = added
    @JvmField val messages = isSubmitting
    @JvmField val mostUsedLiveData = MutableLiveData<Any?>()
    @JvmField val natureEvents = MutableLiveData<Any?>()
    @JvmField val notesLiveData = MutableLiveData<String?>()
    @JvmField val notificationListLiveData = notificationsLiveData
    // POST user/notification's state (SendNotificationCoroutine), which the notification screens read.
    @JvmField val notificationResponse = notificationLiveData
    // The device-token registration result (RegisterDeviceToken), read by the dashboard (DashboardObserver 5).
    @JvmField val notificationState = notificationResponseLiveData
    val o1LiveData get() = dayLiveData // the recurrence screen's week label (WeekdayFragment); p1, q1: year and month pages
    @JvmField val offerings = purchaseResultLiveData
    @JvmField val onAccountAdded = MutableLiveData<Boolean?>()
    @JvmField val onUndoAccountList = MutableLiveData<MutableList<AccountListData>?>()
    @JvmField val onUndoBalanceList = MutableLiveData<MutableList<AccountListData>?>()
    val p1LiveData get() = yearDateLiveData
    var packageType: String? = null
    @JvmField val parentLiveData = addSettingItemLiveData
    @JvmField val payeeLiveData = forgotPasswordLiveData
    @JvmField val payeeReloadLiveData = MutableLiveData<Any?>()
    @JvmField val payerCreated = MutableLiveData<Any?>()
    @JvmField val paymentIdsLiveData = MutableLiveData<Any?>()
    @JvmField val paymentMethods = filteredAccountLiveData
    @JvmField val paymentPlannedLiveData = MutableLiveData<Any?>()
    @JvmField val paymentType = MutableLiveData<Any?>()
    @JvmField val paymentTypeLiveData = MutableLiveData<String>()
    @JvmField val peldeViaConfirmation = MutableLiveData<Any?>()
    @JvmField val peldeViaStatus = MutableLiveData<Any?>()
    @JvmField val peldeViaSummaryLiveData = peldeViaStatus
    @JvmField val pendingFilterIndex = paymentType
    @JvmField val period = currencyFieldLiveData
    @JvmField val permissionState = MutableLiveData<Any?>()
    // The add sheet reads the receipt upload (aws/store) that uploadPhotoAttachment reports.
    @JvmField val photoUploadState = photoAttachmentLiveData
    @JvmField val plannedPayments = submitCodeLiveData
    @JvmField val plannedPaymentsData = peldeViaLiveData
    @JvmField val premiumAccess = MutableLiveData<Any?>()
    @JvmField val primaryProductLoaded = annualProductLiveData
    @JvmField val productsLoaded = weeklyProductLiveData
    @JvmField val projects = MutableLiveData<Any?>()
    @JvmField val promoProductLoaded = lifetimeProductLiveData
    @JvmField val purchaseResult = purchaseResultLiveData
    @JvmField val purchaseSuccess = MutableLiveData<Any?>()
    @JvmField val purchaseSuccessLiveData = MutableLiveData<Any?>()
    @JvmField val pushNotificationEnabled = MutableLiveData<Boolean>()
    val q1LiveData get() = monthDateLiveData
    @JvmField val recipientLiveData = MutableLiveData<Any?>()
    @JvmField val recordsUpdated = MutableLiveData<Any?>()
    @JvmField val refreshEvent = refreshEvents
    @JvmField val refreshLiveData = MutableLiveData<Any?>()
    @JvmField val reloadCategories = MutableLiveData<Any?>()
    @JvmField val reloadLabels = labelSaved
    @JvmField val repeatLiveData = MutableLiveData<Boolean?>()
    @JvmField val reportAnalyticsState = MutableLiveData<Any?>()
    /**
     * map recomputes on each reportLiveData value. Only a Success whose data is a
     * DashboardAnalyticsData yields its REPORT; Loading, Error, null or other data give null. Like
     * any map result, it follows the source only while it is observed.
     */
    @JvmField val reportData = reportLiveData.map { ((it as? UiState.Success<*>)?.data as? com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsData)?.REPORT }
    // The report's filtered report (its sheet's apply, LoadDashboardFilter), which ReportFragmentHandler 3 clears.
    @JvmField val reportFilterState = dashboardFilterUiState
    @JvmField val resetAmountFlag = MutableLiveData<Any?>()
    @JvmField val resetLiveData = MutableLiveData<Any?>()
    @JvmField val resetState = deleteEvents
    @JvmField val restoreResult = lifetimeProductLiveData
    @JvmField val saveBaseCurrencyState = MutableLiveData<Any?>()
    @JvmField val saveCurrencyState = baseCurrencyLiveData
    @JvmField val saveLabelState = labelSaveLiveData
    @JvmField val saveState = settingImageLiveData
    @JvmField val scheduleDateLiveData = MutableLiveData<String>()
    @JvmField val selectedAccount = MutableLiveData<Any?>()
    @JvmField val selectedAccountType = MutableLiveData<Any?>()
    @JvmField val selectedBudgetData = MutableLiveData<Any?>()
    @JvmField val selectedCategory = selectedCategoryLiveData
    @JvmField val selectedCurrency = selectedCurrencyLiveData
    @JvmField val selectedCurrencyEvent = selectedCurrencyLiveData
    @JvmField val selectedDate = MutableLiveData<String?>()
    @JvmField val selectedDateLiveData = MutableLiveData<Any?>()
    @JvmField val selectedEndDate = MutableLiveData<Any?>()
    @JvmField val selectedLabels = MutableLiveData<Any?>()
    @JvmField val selectedMember = MutableLiveData<Any?>()
    @JvmField val selectedMostUsedLiveData = projects
    @JvmField val selectedStartDate = MutableLiveData<Any?>()
    @JvmField val selectedTime = MutableLiveData<String?>()
    // The all-transactions row hands its transaction to the add sheet, which opens it for editing.
    val selectedTransaction: StateLiveData get() = transactionToEdit
    @JvmField val sendState = nameLiveData
    @JvmField val settingCategoriesLiveData = categoriesLiveData
    @JvmField val sheetActions = photoUploadState
    @JvmField val sortState = typeLiveData
    @JvmField val spendingList = reportsLiveData
    @JvmField val stateData = typeLiveData
    @JvmField val subCategoryNature = MutableLiveData<Any?>()
    @JvmField val subCategoryResult = settingsLiveData
    @JvmField val subCategoryUpdateResult = MutableLiveData<Any?>()
    var subId = 0
    @JvmField val subProduct = accountsLiveData
    @JvmField val successState = MutableLiveData<Any?>()
    @JvmField val tagActions = resetAmountFlag
    @JvmField val tags = selectedLabels
    @JvmField val templateSavedLiveData = MutableLiveData<Any?>()
    /**
     * textResultState is errors, which is nameLiveData; sendState and budgetList are that same
     * object too, so all four names share every value.
     */
    @JvmField val textResultState = errors
    @JvmField val topExpenseState = MutableLiveData<Any?>()
    /**
     * topExpenses and transactionList are both the dashboardDataLiveData object.
     */
    @JvmField val topExpenses = dashboardDataLiveData
    @JvmField val torvaLio = countLiveData
    @JvmField val torvaLioRefreshState = MutableLiveData<Any?>()
    // The balance trend's filtered analytics (saveReport, DashboardAnalyticsLoader).
    @JvmField val torvaLioState = dashboardAnalyticsLiveData
    @JvmField val totalAmountData = filterData
    @JvmField val totalSpending = MutableLiveData<Long>()
    @JvmField val totalState = MutableLiveData<Any?>()
    @JvmField val transaction = MutableLiveData<Any?>()
    @JvmField val transactionAddedEvent = messageEvents
    @JvmField val transactionDeletedEvent = successEvents
    @JvmField val transactionInput = MutableLiveData<Any?>()
    @JvmField val transactionList = dashboardDataLiveData
    @JvmField val transactionLiveData = settingImageLiveData
    @JvmField val transactionResult = MutableLiveData<Any?>()
    @JvmField val transactionStatus = MutableLiveData<Any?>()
    /**
     * One StateLiveData serves transactionToEdit, editedTransaction and the selectedTransaction
     * getter; setSelectedRecord writes it.
     */
    @JvmField val transactionToEdit = StateLiveData()
    @JvmField val transactionsData = currencyFieldLiveData
    @JvmField val transfers = addTransactionState
    val u1LiveData get() = untilDateLiveData // the recurrence screen's end texts (end-date sheet); v1, x1 too
    @JvmField val uiState = submitCodeLiveData
    @JvmField val untilDateLiveData = MutableLiveData<Any?>()
    @JvmField val updateBudgetAdapter = cancelEvents
    @JvmField val updateLabelState = settingUpdateLiveData
    @JvmField val updateProfileLiveData = summaryLiveData
    /**
     * updateTransactionState names the dates object. addTransactionWithSplitLabels writes its
     * Loading, Success and Error states here, so observers of dates receive them.
     */
    @JvmField val updateTransactionState = dates
    @JvmField val uploadIconLiveData = settingImageLiveData
    @JvmField val uploadProfilePhotoLiveData = profilePhotoLiveData
    @JvmField val v1LiveData = selectedDateLiveData
    @JvmField val warranty = MutableLiveData<Any?>()
    val weekdaysLiveData get() = dayLiveData // the weekday picked on the repeat sheet's Weekly page (WeekdayFragment)
    @JvmField val weeklyProductData = weeklyProductLiveData
    @JvmField val widgetSettingsEvent = MutableLiveData<Any?>()
    @JvmField val x1LiveData = eventCountLiveData
    @JvmField val yearDateLiveData = MutableLiveData<Any?>()
    @JvmField val yearlyProductData = annualProductLiveData
    @JvmField val yearlyProductLiveData = annualProductLiveData
    @JvmField val accountDraftCurrency = MutableLiveData<Any?>()
    @JvmField val accountDraftName = MutableLiveData<Any?>()
    @JvmField val accountDraftType = MutableLiveData<Any?>()
    @JvmField val applyRequested = MutableLiveData<Any?>()
    @JvmField val draftAccount = MutableLiveData<Any?>()
    @JvmField val draftAttachments = MutableLiveData<Any?>()
    @JvmField val draftCategory = MutableLiveData<Any?>()
    @JvmField val draftCurrency = MutableLiveData<Any?>()
    @JvmField val draftLabels = MutableLiveData<Any?>()
    @JvmField val draftNote = MutableLiveData<Any?>()
    @JvmField val draftPayee = MutableLiveData<Any?>()
    @JvmField val draftPaymentType = MutableLiveData<Any?>()
    @JvmField val draftSubCategory = MutableLiveData<Any?>()
    @JvmField val draftToAccount = MutableLiveData<Any?>()
    @JvmField val menuClicked = MutableLiveData<Any?>()
    @JvmField val selectedIconColor = MutableLiveData<Any?>()
    // The payee list hands the tapped payee on in totalLiveData (the planned-payment form reads it there).
    @JvmField val selectedPayee = totalLiveData
    @JvmField val selectedTemplate = templateLiveData

    // ---- Members read by the dashboard, account, settings, profile and notification screens. ----
    // The dashboard's navigation events (posted by the screens that open each destination).
    val openCalculator = app.utils.EventLiveData<Any?>()
    val openSeeMoreBudget = app.utils.EventLiveData<Any?>()
    val textImageConverter = app.utils.EventLiveData<Any?>()
    val openTransactionEntityView = app.utils.EventLiveData<Any?>()
    val openFullTransaction = app.utils.EventLiveData<Any?>()
    val openAllBudgetScreen = app.utils.EventLiveData<Any?>()
    val openSeeAllScheduledPayment = app.utils.EventLiveData<Any?>()
    val openBottomSheet = app.utils.EventLiveData<Any?>()
    val openBottomSheetEdit = app.utils.EventLiveData<Any?>()
    val openBudgetDetail = MutableLiveData<String?>()

    // The add-record draft that the dashboard's shortcut clears (DashboardClickListener clears the same fields).
    val selectedSubCategory = draftSubCategory
    val selectedToAccount = draftToAccount
    val transactionAmount = amountLiveData
    val transactionNote = draftNote
    val selectedPaymentMode = draftPaymentType
    val attachedImage = draftAttachments

    // Account forms: the consumed save state, the balance limits and the recurrence picks.
    val saveAccountStateLiveData = saveAccountLiveData
    val positiveValueLiveData = MutableLiveData<String?>()
    val negativeValueLiveData = MutableLiveData<String?>()
    val monthDateLiveData = MutableLiveData<String?>()
    val intervalLiveData = MutableLiveData<Any?>()
    val dayLiveData = MutableLiveData<String?>()
    val budgetPeriodLiveData = selectedBudgetPeriod
    val unitStore = StateLiveData()

    // The transaction list's filter and selection, and the transaction handed to the edit sheet.
    val filterState = StateLiveData()
    val selectionState = StateLiveData()
    val editedTransaction = transactionToEdit

    // Settings' configure-account screen (POST account, PUT account/{id}): create reports on
    // accountTypeResult, update on currencyResult, delete on deleteAccountResult.
    fun createAccount(title: String?, balance: Long?, accountTypeId: String?, currencyId: String?) =
        postAccountResult(accountTypeResult) { walletRepository.createAccount(title, balance, accountTypeId, currencyId) }

    fun updateAccount(accountId: String?, title: String?, balance: Long?, accountTypeId: String?, currencyId: String?) =
        postAccountResult(currencyResult) { walletRepository.updateAccount(accountId, title, balance, accountTypeId, currencyId) }

    /**
     * Takes the request as a suspend lambda, so one body can write Loading and then Success or
     * Error for any account call. The error text is chosen in this order: the body's message, then
     * the "message" field of the error body parsed as JSON, then the HTTP status message.
     */
    private fun postAccountResult(state: MutableLiveData<Any?>, call: suspend () -> retrofit2.Response<com.pellemex.expensemanager.account.model.SaveAccountResponse>) =
        launch({ state.value = UiState.Loading }) {
            try {
                val response = call()
                val body = response.body()
                state.value = if (response.isSuccessful && body != null && body.success) UiState.Success(body)
                else UiState.Error(body?.message ?: response.errorBody()?.string()?.let { org.json.JSONObject(it).optString("message") } ?: response.message())
            } catch (e: Exception) {
                state.value = UiState.Error(e.message.toString())
            }
        }

    /**
     * These three put the given value, such as null, into the create, update and delete result
     * fields respectively.
     */
    fun createAccountDefaultVal(value: Any?) { accountTypeResult.value = value }
    fun updateBalanceDefaultVal(value: Any?) { currencyResult.value = value }
    fun deleteAccountDefaultVal(value: Any?) { deleteAccountResult.value = value }
    fun setStatusReload(reload: Boolean) { accountsReloadLiveData.value = reload }
    val reSetReloadStatus = MutableLiveData<Boolean?>()
    fun setReSetReloadStatus(reload: Boolean) { reSetReloadStatus.value = reload }
    fun setActivityActionStatus(status: Boolean) { activityActionEvent.value = status }
    fun setAccountTitle(account: Any?) = setSelectedAccount(account)
    fun setCreateAccountList(account: AccountListData) = setSelectedAccount(account)
    /**
     * Returns the last value loadAccountList stored, without starting a load. It is null until a
     * load has succeeded.
     */
    fun getAccountListNew(): MutableList<AccountListData>? = accountTotalBalances.value
    fun loadTotalBalance() = loadAccountList()

    // The edit-icon-colour screen saves its label: a new one with SaveLabelAction (POST label),
    // an edited one with updateSetting (PUT label/{id}).
    fun postLabelCoroutine(context: Context, color: String, iconRes: Int, title: String, isEditing: Boolean, iconPath: String, labelId: String) {
        // isEditing alone picks the request: true sends the edit for labelId, and false creates a
        // new label with the title and colour.
        viewModelScope.launch { if (isEditing) updateSetting(labelId, title, color) else SaveLabelAction(this@WalletViewModel, title, color).invoke() }
    }

    // Currency screen, profile, notifications, widgets and the dashboard's filters.
    // Once the server accepts [code], the picked currency, whole as its answer lists it, is the stored base currency.
    fun changeCurrency(code: String) {
        viewModelScope.launch {
            // After the action's invoke returns, the method reads baseCurrencyLiveData. It stores
            // a currency only if that value is a Success holding a SaveBaseCurrencyResponse whose
            // data lists an item with exactly this code. For code "EUR" with listed codes USD and
            // EUR, the EUR item is saved; any other state, or no match, stores nothing.
            SaveBaseCurrencyAction(this@WalletViewModel, code).invoke()
            (((baseCurrencyLiveData.value as? UiState.Success<*>)?.data as? com.pellemex.expensemanager.currency.model.SaveBaseCurrencyResponse)
                ?.data?.firstOrNull { it.code == code })?.let { preferenceStore.saveBaseCurrencyItem(it) }
        }
    }
    /**
     * These are the same objects as profilePhotoLiveData and summaryLiveData, exposed under a
     * narrower read-only type. The generic cast is unchecked, so a value that is not a UiState
     * fails only where an observer uses it.
     */
    val profileResult = profilePhotoLiveData as androidx.lifecycle.LiveData<UiState<*>?>
    val updateProfileResult = summaryLiveData as androidx.lifecycle.LiveData<UiState<*>?>
    /**
     * Declared after the methods that read it, which works because those methods run only after
     * construction. An initializer above this line could not use it.
     */
    private val preferenceStore = sharedPreferencesHelper
    /**
     * The user ID is read from the preference store on each call and passed to requestUserData.
     */
    fun loadUserDetails() = requestUserData(preferenceStore.getUserId())
    fun loadNotificationPreferences() = loadUserDetails()
    fun getAllNotifications() = loadNotificationList(1)
    /**
     * Returns headerLiveData without starting any request, so the caller sees whatever was last
     * set there.
     */
    fun getAllUsers() = headerLiveData
    fun applyFilter(request: DashboardFilterApiRequest) = loadDashboardFilter(request)
    fun loadPlannedPayments(request: PeldeViaFilterRequest?) = filterPlannedPayments(request)
    val topSpendingCategories = typeLiveData
    val apiFailure = torvaLioState
    val apiError = torvaLioRefreshState

    // The reminder screens: user details (allowed notifications), categories, labels and the
    // notification settings' result.
    val reminderSettings = userDetailsLiveData
    val recurringItems = notificationResponse
    val categoryList = categoriesLiveData
    val labelList = labelsLiveData
    fun loadLabels() = fetchLabels()

    // The planned-payment list's filter options (GET transaction/filter-options, on stateData).
    fun fetchData() = loadSettings()

    // The credit screen's first load: filter options (on filterData) and the cash flow and
    // spending analytics (DashboardAnalyticsLoader, on creditAnalyticsState). A picked period
    // comes back through FetchAnalyticsJob on transactionsData, its error on cashFlowData.
    fun loadCreditData() {
        loadSettings()
        saveReport(null, null, null)
    }

    // The report screen's first load: the report for the current default date ranges, as its
    // reset sends them (FetchDashboardDataJob, on reportLiveData).
    fun loadReport() {
        loadSettings()
        // On API 26 and above the ranges come from getCurrentDateRanges, otherwise from
        // getCalendarDateRanges. Both maps are read by the same four keys, and a key missing from
        // the map passes null.
        val ranges = if (android.os.Build.VERSION.SDK_INT >= 26) app.util3.ExpenseUtils.getCurrentDateRanges()
        else app.util3.ExpenseUtils.getCalendarDateRanges()
        // saveSettings forwards its four arguments to FetchDashboardDataJob unchanged, so the
        // start, end, current and last-four-days values reach the job in that order.
        saveSettings(ranges["Start Date"], ranges["End Date"], ranges["Current Date"], ranges["Last Four Days Date"])
    }

    // The balance-trend screen: its trigger (TorvaLioCallback's last kind clears
    // activityActionTrigger) and the cached trend rows it starts from (Room, loadWalletData).
    val dashboardMonthlyTrend = activityActionTrigger
    val accountsList = MutableLiveData<List<*>>()

    /**
     * Starts the filter-options load and, in a second coroutine, reads the cached trend rows into
     * accountsList. The two finish independently of each other.
     */
    fun getAccountFilterPreferences() {
        loadSettings()
        viewModelScope.launch { accountsList.value = getAllWeeklyMonthly() }
    }

    // The top-expense screen's period (POST dashboard/analytics with the picked dates);
    // TopExpenseCallback 3 reads its SPENDING.
    fun loadTopExpense(startDate: String?, endDate: String?, currentDate: String?, lastFourDays: String?) =
        launch({ topExpenseState.value = UiState.Loading }) {
            try {
                val response = walletRepository.fetchDateRangeReport(startDate, endDate)
                // The body is cast with as?, so a body of another type counts as missing and
                // yields an Error with the HTTP status message. Success carries body.data rather
                // than the whole body, unlike the other writers here.
                val body = response.body() as? com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse
                topExpenseState.value = if (response.isSuccessful && body != null && body.success) UiState.Success(body.data)
                else UiState.Error(body?.message ?: response.message())
            } catch (e: Exception) {
                topExpenseState.value = UiState.Error(e.message.toString())
            }
        }

    init {
        // The Retrofit service is the one Koin builds (base URL, OkHttp client with logging and
        // AuthInterceptor, Gson), so it is not built a second time here.
        apiService = walletRepository.apiService
    }

}

/** A LiveData the screens set through update (filters, selection) or save (the recurrence unit). */
class StateLiveData : MutableLiveData<Any?>() {
    /**
     * Both update and save call setValue, so they must be called on the main thread. Active
     * observers receive the new value at once.
     */
    fun update(newValue: Any?) { value = newValue }
    fun save(newValue: Any?) = update(newValue)
}
