/*
 * Wraps one SharedPreferences instance as a typed store for login state, user details, tokens, the
 * selected account and currency, dashboard widgets, add-transaction choices and recurrence
 * settings. Plain values are read with defaults of empty string, zero or false. Objects are kept
 * as Gson JSON strings and parsed again on every read. Writes made directly here use commit,
 * except saveSelectedWallet, which uses apply; the rest go through Utils.savePreference. Many
 * methods are alternate names that forward to one accessor per key, so a key's spelling lives in
 * that accessor alone.
 */
package app.util3

import android.content.SharedPreferences
import app.kotlin.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.dashboard.model.CashFlow
import com.pellemex.expensemanager.peldeVia.model.PeldeViaData
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.WidgetItem

class PreferenceStore(preferences: SharedPreferences) {
    /**
     * Exposed publicly, and also under prefs, preference and sharedPreferences, which all return
     * this same object.
     */
    val preferences: SharedPreferences = preferences

    /**
     * The elvis turns a platform null into "", so this getter and the others like it never return
     * null, even for a missing key.
     */
    fun getPinPassword(): String {
        return preferences.getString("pinPassword", "") ?: ""
    }

    fun getUserId(): String {
        return preferences.getString("isUserId", "") ?: ""
    }

    fun getUserEmailAddress(): String {
        return preferences.getString("isUserEmailAddress", "") ?: ""
    }

    fun getUserProfile(): String {
        return preferences.getString("isUserProfile", "") ?: ""
    }

    /**
     * Each removal commits through removeValue, so the key is gone before the call returns.
     */
    fun removeCategoryNature() {
        removeValue(preferences,"addCategoryNature")
    }

    fun removeTransactionPaymentType() {
        removeValue(preferences,"addTransactionPaymentType")
    }

    fun removeTransactionStatus() {
        removeValue(preferences, "addTransactionStatus")
    }

    fun removeTransactionWarranty() {
        removeValue(preferences,"addTransactionWarranty")
    }

    fun removeBudgetCategorySelectTypes() {
        // Removes every key with the budgetCategorySelectType_ prefix, with one commit per key; if
        // no key matches, nothing is written.
        val allEntries = preferences.all
        for (entry in allEntries) {
            val key = entry.key
            if (key.startsWith("budgetCategorySelectType_")) {
                preferences.edit().remove(entry.key).commit()
            }
        }
    }

    fun removeSelectAccountType() {
        removeValue(preferences,"isSelectAccountType")
    }

    /**
     * Returns 0 when no balance has been stored.
     */
    fun getDashboardTotalBalance(): Long {
        return preferences.getLong("isDashboardTotalBalance", 0L)
    }

    /**
     * commit writes synchronously, so a read that follows sees the flag.
     */
    fun setUserPremiumSubscribed(isPremium: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("isUserPremiumSubscribed", isPremium)
        editor.commit()
    }

    /** The premium flag under the names the paywall screens use. */
    fun setSubscribed(isPremium: Boolean) = setUserPremiumSubscribed(isPremium)

    /**
     * setSubscribed, setPremium and setAdminRole all write the single isUserPremiumSubscribed key.
     */
    fun setPremium(isPremium: Boolean) = setUserPremiumSubscribed(isPremium)

    /** The dashboard grants premium access to admins and paid plans under this name. */
    fun setAdminRole(isPremium: Boolean) = setUserPremiumSubscribed(isPremium)

    /**
     * Stays false until setLoggedIn(true) or setBaseCurrencySaved(true) writes the key.
     */
    val isLogIn: Boolean
        get() = preferences.getBoolean("isLogIn", false)

    fun setLoggedIn(isLoggedIn: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("isLogIn", isLoggedIn)
        editor.commit()
    }

    fun saveUserName(name: String?) {
        Utils.savePreference(preferences, "isUserName", name)
    }

    fun getUserName(): String {
        return preferences.getString("isUserName", "") ?: ""
    }

    /** Sign-in results, under the keys the dashboard's own sign-in path writes and AuthInterceptor reads. */
    fun saveAuthProvider(provider: String?) {
        Utils.savePreference(preferences, "isLoginType", provider)
    }

    fun saveAuthToken(token: String?) {
        // The token is stored under isGoogleResponseToken whatever provider saveAuthProvider
        // recorded.
        Utils.savePreference(preferences, "isGoogleResponseToken", token)
    }

    fun saveRole(role: String?) {
        Utils.savePreference(preferences, "isLoginRole", role)
    }

    fun saveAndroidDeviceId(deviceId: String?) {
        Utils.savePreference(preferences, "walletSyncAndroidBase64DeviceId", deviceId)
    }

    /**
     * Returns "" until saveAndroidDeviceId has stored a value.
     */
    fun getAndroidDeviceId(): String {
        return preferences.getString("walletSyncAndroidBase64DeviceId", "") ?: ""
    }

    /**
     * saveUserId, saveUserEmail and saveUserProfile write the same keys that getUserId,
     * getUserEmailAddress and getUserProfile read.
     */
    fun saveUserId(id: String?) {
        Utils.savePreference(preferences, "isUserId", id)
    }

    fun saveUserEmail(email: String?) {
        Utils.savePreference(preferences, "isUserEmailAddress", email)
    }

    fun saveUserProfile(profile: String?) {
        Utils.savePreference(preferences, "isUserProfile", profile)
    }

    /**
     * Parses the JSON written by saveBaseCurrencyItem into a new CurrencyItem on each call;
     * currency, currency(), getCurrency, selectedCurrency and getSettings all forward here.
     */
    fun getBaseCurrencyItem(): CurrencyItem {
        val gson = Gson()
        val json = preferences.getString("saveBaseCurrencyItem", "") ?: ""
        return gson.fromJson(json, CurrencyItem::class.java)
    }

    /**
     * With no stored list, the eight defaults come back with the first four enabled; once
     * saveWidgetList has run, the stored list is returned as it is, so later changes to the
     * defaults do not reach a user who already has a saved list.
     */
    fun getWidgetList(): List<WidgetItem> {
        val json = preferences.getString("widget_list", null)
        return if (json != null) {
            // The TypeToken keeps the List element type at runtime, so Gson builds WidgetItem
            // objects rather than generic maps.
            val type = object : TypeToken<List<WidgetItem>>() {}.type
            Gson().fromJson(json, type)
        } else {
            listOf(
                WidgetItem("All Transactions", true),
                WidgetItem("Top Expenses", true),
                WidgetItem("Balance Trend", true),
                WidgetItem("Balance", true),
                WidgetItem("Planned Payments", false),
                WidgetItem("Expenses Insights", false),
                WidgetItem("Cash Flow", false),
                WidgetItem("Budget", false)
            )
        }
    }

    fun saveWidgetList(widgetList: List<WidgetItem>) {
        val gson = Gson()
        // Serializes the whole list, each item's enabled flag included; saveDashboardItems
        // forwards here.
        val json = gson.toJson(widgetList)
        Utils.savePreference(preferences, "widget_list", json)
    }

    /**
     * Like getBaseCurrencyItem, this parses the stored JSON into a new object on every call.
     */
    fun getPeldeViaData(): PeldeViaData {
        val gson = Gson()
        val json = preferences.getString("savePeldeViaDataItem", "") ?: ""
        return gson.fromJson(json, PeldeViaData::class.java)
    }

    /**
     * Returns "" when no type was saved; layoutVariant forwards here.
     */
    fun getCashFlowWidgetType(): String {
        return preferences.getString("cashFlowWidgetType", "") ?: ""
    }

    fun setCashFlowWidgetType(type: String) {
        Utils.savePreference(preferences, "cashFlowWidgetType", type)
    }

    fun saveBudgetSetUp(budgetSetUpData: BudgetSetUpData){
        val json = Gson().toJson(budgetSetUpData)
        Utils.savePreference(preferences, "budgetSetUpData", json)
    }

    fun saveCashFlow(cashFlow: CashFlow){
        val json = Gson().toJson(cashFlow)
        Utils.savePreference(preferences, "cashFlowData", json)
    }

    /**
     * Returns null when cashFlowData was never saved; mutableOverView exposes the same result.
     */
    fun getCashFlow(): CashFlow? {
        val json = preferences.getString("cashFlowData", null)
        return if (json != null) {
            Gson().fromJson(json, CashFlow::class.java)
        } else {
            null
        }
    }

    /**
     * getSelectedOption reads this key back.
     */
    fun saveEndDateSelectedOption(endDateSelectedOption: String) {
        Utils.savePreference(preferences, "endDateSelectedOption", endDateSelectedOption)
    }

    fun saveTransactionPaymentType(addTransactionPaymentType: String) {
        Utils.savePreference(preferences, "addTransactionPaymentType", addTransactionPaymentType)
    }

    fun saveTransactionStatus(addTransactionStatus: String) {
        Utils.savePreference(preferences, "addTransactionStatus", addTransactionStatus)
    }

    fun saveTransactionWarranty(addTransactionWarranty: String) {
        Utils.savePreference(preferences, "addTransactionWarranty", addTransactionWarranty)
    }

    fun getFcmToken(): String {
        return preferences.getString("fcmToken", "") ?: ""
    }

    fun getDeviceToken(): String = getFcmToken()

    /**
     * Gson serializes a null currencyItem as the text "null", and that text is still committed
     * under the key.
     */
    fun saveBaseCurrencyItem(currencyItem: CurrencyItem?) {
        val editor = preferences.edit()
        val gson = Gson()
        val json = gson.toJson(currencyItem)
        editor.putString("saveBaseCurrencyItem", json)
        editor.commit()
    }

    /**
     * Holds one account under accountListData, a different key from accountList, which
     * getAccountList reads.
     */
    fun saveAccountListData(accountList: AccountListData) {
        val json = Gson().toJson(accountList)
        Utils.savePreference(preferences, "accountListData", json)
    }

    /**
     * getSelectedAccount forwards here; returns null when nothing is stored.
     */
    fun getAccountListData(): AccountListData? {
        val json = preferences.getString("accountListData", null)
        return if (json != null) {
            Gson().fromJson(json, AccountListData::class.java)
        } else {
            null
        }
    }

    fun getAccountList(): List<AccountListData> {
        val json = preferences.getString("accountList", null)
        // A missing value and an empty one both give an empty list, so Gson is never handed "".
        if (json.isNullOrEmpty()) {
            return emptyList()
        }
        val type = object : TypeToken<List<AccountListData>>() {}.type
        return Gson().fromJson(json, type)

    }

    /**
     * Removes every key in this file, including the login flag, tokens, premium flag, widget list
     * and selected wallet; clear() forwards here.
     */
    fun clearAll() {
        preferences.edit().clear().commit()
    }

    fun clear() = clearAll()

    /*
     * The names the screens use for the values above. One value keeps one key: each of these
     * hands on to the accessor that owns its key.
     */
    val prefs: SharedPreferences
        get() = preferences

    /**
     * prefs, preference and sharedPreferences all return the same preferences field.
     */
    val preference: SharedPreferences
        get() = preferences

    val sharedPreferences: SharedPreferences
        get() = preferences

    fun getTotalBalance(): Long = getDashboardTotalBalance()

    fun isLogin(): Boolean = isLogIn

    fun getPassword(): String = getPinPassword()

    val currency: CurrencyItem
        @JvmName("currencyValue") get() = getBaseCurrencyItem()

    fun currency(): CurrencyItem = getBaseCurrencyItem()

    val accounts: List<AccountListData>
        get() = getAccountList()

    fun getAccount(): List<AccountListData> = getAccountList()

    val peldeVia: PeldeViaData
        get() = getPeldeViaData()

    fun getCurrency(): CurrencyItem = getBaseCurrencyItem()

    fun selectedCurrency(): CurrencyItem = getBaseCurrencyItem()

    fun setBaseCurrency(currencyItem: CurrencyItem?) = saveBaseCurrencyItem(currencyItem)

    fun getSelectedAccount(): AccountListData? = getAccountListData()

    /** The shared group (wallet) the dashboard shows; empty for the user's own books. */
    fun getSelectedWallet(): String = preferences.getString("isSelectedWallet", "") ?: ""

    /**
     * apply updates the in-memory value at once and writes to disk in the background, unlike the
     * commit calls elsewhere in this class.
     */
    fun saveSelectedWallet(groupId: String) = preferences.edit().putString("isSelectedWallet", groupId).apply()

    // The statics screen's name for the stored cash-flow overview (income, balance).
    val mutableOverView: CashFlow? get() = getCashFlow()

    fun saveDashboardItems(widgetList: List<WidgetItem>) = saveWidgetList(widgetList)

    fun layoutVariant(): String = getCashFlowWidgetType()

    fun removeStatus() = removeTransactionStatus()

    fun removeWarranty() = removeTransactionWarranty()

    fun removePaymentType() = removeTransactionPaymentType()

    /** The add-transaction sheet's last warranty, cleared status and payment type. */
    fun setCategoryName(warranty: String) = saveTransactionWarranty(warranty)

    /**
     * Writes addTransactionStatus, which removeStatus and the clear methods below remove again.
     */
    fun setClearedStatus(status: String) = saveTransactionStatus(status)

    fun setPaymentMethod(paymentType: String) = saveTransactionPaymentType(paymentType)

    /** How a recurrence ends: "Never", "NumberEvent" or "UntilDate", and the picked event count. */
    fun saveSelectedOption(option: String) = saveEndDateSelectedOption(option)

    /**
     * Returns "" when no option was saved.
     */
    fun getSelectedOption(): String {
        return preferences.getString("endDateSelectedOption", "") ?: ""
    }

    /**
     * Returns 0 when no count was saved; saveNumberOfEvents and saveCount write this key.
     */
    fun getNumberOfEvents(): Int {
        return preferences.getInt("endDateNumberOfEvents", 0)
    }

    fun saveNumberOfEvents(count: Int) {
        preferences.edit().putInt("endDateNumberOfEvents", count).commit()
    }

    fun saveCount(count: Int) = saveNumberOfEvents(count)

    /** The rating prompt shows once the open count reaches this, while the app is not rated. */
    fun getAppCounter(): Int {
        // Returns 3 when the key has never been written.
        return preferences.getInt("appRateCount", 3)
    }

    /**
     * Returns true when isAppRated has never been written.
     */
    fun getInAppStatus(): Boolean {
        return preferences.getBoolean("isAppRated", true)
    }

    /**
     * Every set commits at once; getGroupCreateLimit and saveGroupCreateLimit read and write this
     * same key.
     */
    var groupCreateCount: Int
        get() = preferences.getInt("groupCreateCount", 0)
        set(value) {
            preferences.edit().putInt("groupCreateCount", value).commit()
        }

    /** Read by the dashboard (default true) for a member of the active group. */
    fun saveUserActiveGroupDashboardAddAccount(active: Boolean) {
        preferences.edit().putBoolean("isUserActiveGroupDashboardAddAccount", active).commit()
    }

    /** Onboarding's saved base currency completes the sign-in, as the login screens log in a user who has one. */
    fun setBaseCurrencySaved(saved: Boolean) = setLoggedIn(saved)

    /** The category form's stored nature choice, cleared once the new category's upload starts. */
    fun clearPreferenceValueFromKey() = removeCategoryNature()

    /**
     * Applies update to the stored account (accountListData) and stores the result again. Nothing
     * happens while no account is stored.
     */
    fun updateAccountFromObject(update: (AccountListData) -> Unit) {
        // getAccountListData parses a fresh object, so the changes made by update last only
        // through the save on the next line; without that save they are lost.
        val account = getAccountListData() ?: return
        update(account)
        saveAccountListData(account)
    }

    /*
     * The add-record sheet's stored status, warranty and payment type, under the names the
     * screens that open the sheet use to reset them.
     */
    fun clearStoredFilters() = removeTransactionStatus()

    fun clearStoredSelection() = removeTransactionWarranty()

    fun clearStoredSort() = removeTransactionPaymentType()

    fun clearDraftCategory() = removeTransactionStatus()

    fun clearDraftAccount() = removeTransactionWarranty()

    fun clearDraftLabels() = removeTransactionPaymentType()

    fun clearLastCategory() = removeTransactionStatus()

    fun clearLastSubCategory() = removeTransactionWarranty()

    fun clearLastAccount() = removeTransactionPaymentType()

    // The transaction list's filter sheet reset (same three stored values).
    fun clearFilterPreference() = removeTransactionStatus()

    fun clearDatePreference() = removeTransactionWarranty()

    fun clearSortPreference() = removeTransactionPaymentType()

    /** The currency screen reads its saved setting from the base currency. */
    fun getSettings(): CurrencyItem = getBaseCurrencyItem()

    /**
     * Reads the same groupCreateCount key as the property.
     */
    fun getGroupCreateLimit(): Int = groupCreateCount

    fun saveGroupCreateLimit(count: Int) {
        groupCreateCount = count
    }

    /**
     * Takes the preferences as a parameter, so it works without an instance, and commit makes the
     * removal synchronous.
     */
    companion object {
        @JvmStatic
        fun removeValue(preferences: SharedPreferences, key: String) {
            preferences.edit().remove(key).commit()
        }
    }
}
