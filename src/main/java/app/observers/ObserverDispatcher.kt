/*
 * Turns single-argument callbacks, mostly observed state values, into UI reactions on the object
 * passed as owner, with kind choosing which branch runs. Each call casts owner and value to the
 * types its branch expects, so a mismatched pairing fails with a cast exception instead of being
 * ignored. Most UiState branches follow one path: Loading shows a progress dialog, Success
 * dismisses it and binds the data, and Error dismisses it and shows a message. Several branches
 * then set their source holder back to null, so a handled state is not delivered again. Two kinds
 * return a String, every other kind returns Unit, and an unmatched kind is handled like the date
 * range kind.
 */
package app.observers

import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.account.schedule.WeekdayFragment
import app.actions.ActivityAction
import app.adapter.ExpenseListAdapter
import app.budget.dialog.BudgetSettingCategoryDialog
import budget.ui.BudgetPeriodDialog
import app.budget.ui2.AllBudgetFragment
import app.budget.ui2.BudgetDetailFragment
import app.budget.ui2.BudgetListFragment
import app.budget.ui2.OpenBudgetFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.callbacks.ActionDispatcher
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.dashboard.adapter.DateRangeListener
import app.databinding.AccountTypeFragmentBinding
import app.databinding.BudgetFragmentBinding as BudgetDetailBinding
import app.databinding.BudgetFragmentBinding
import app.databinding.BudgetListBinding
import app.databinding.ActionGridBinding as ContactUsBinding
import app.databinding.ForgotPasswordBinding
import app.databinding.AccountTypeBinding as OneTimeAccountTypeBinding
import app.databinding.ResetDataBinding
import app.databinding.TemplateBinding
import app.definitions.AppContextDefinition
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.dsl.module
import app.features.FeatureModules
import app.kotlin.Utils
import org.koin.core.logger.Logger
import app.login.ui.ForgotPasswordFragment
import app.login.ui.OtpVerifyFragment
import org.koin.core.logger.Level
import app.modules.AppModules
import androidx.navigation.fragment.NavHostFragment
import androidx.core.util.Pair as LongPair
import app.picker.ItemFragment
import app.recurrence.EndDateDialogFragment
import app.settings.handlers.RefreshListener
import app.settings.handlers.SaveIconColorCoroutine2
import tasks.MultiTask
import app.util.KeyboardUtils
import app.util3.ExpenseUtils
import app.util3.SettingsDefaults
import com.google.firebase.auth.FirebaseAuth
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeAccountType
import com.pellemex.expensemanager.account.ui.ActivityConfigureAccount
import com.pellemex.expensemanager.base.BaseActivity
import com.pellemex.expensemanager.budget.model.AllBudgetFilter
import com.pellemex.expensemanager.budget.model.BudgetSetUpHeadCategory
import com.pellemex.expensemanager.budget.model.BudgetSetUpResponse
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryData
import com.pellemex.expensemanager.budget.model.BudgetSubCategoryDataFirstTime
import com.pellemex.expensemanager.budget.ui.ActivityAllActiveCloseBudget
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.login.model.LogOutResponse
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.settings.fragment.AccountTypeFragment
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryEdit
import com.pellemex.expensemanager.settings.fragment.FragmentChangePassword
import com.pellemex.expensemanager.settings.fragment.FragmentCreateAccount
import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor
import com.pellemex.expensemanager.settings.fragment.FragmentResetData
import com.pellemex.expensemanager.settings.fragment.FragmentTemplate
import com.pellemex.expensemanager.settings.fragment.FragmentToolsWidget
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.settings.ui.ActivityContactUs
import com.pellemex.expensemanager.util.MyApp
import kotlin.jvm.internal.TypeReference

/**
 * Holds the target as owner and the branch selector as kind. Both are fixed at construction, so
 * one instance runs the same branch on every call. Implementing (Any?) -> Any? lets an instance be
 * passed anywhere a one-argument Kotlin function is accepted.
 */
@OptIn(KoinInternalApi::class)
class ObserverDispatcher(
    val owner: Any,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Runs the branch chosen by kind. Only kinds 5 and 28 return early with a String; all other
     * branches end at the final return Unit, so the Unit expressions inside them are discarded
     * values. A wrong owner or value type throws from the cast in its branch, and a null passed to
     * a non-nullable cast such as value as Boolean fails as well.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {

            // 1
            1 -> {
                // Picked interval branch: the number parsed from the chosen text is stored in the
                // owner's repository.
                val fragment = owner as EndDateDialogFragment
                val selected = value as String

                // The chosen text is expected to be digits with an optional "th" suffix, so "5th"
                // becomes "5" and then 5. Any other suffix, such as "1st", leaves letters in the
                // string, and toInt throws NumberFormatException.
                val number =
                    selected.replace("th", "").toInt()

                fragment.getRepository()
                    .intervalLiveData.setValue(number)

                Unit
            }

            // 2
            2 -> {

                // A null state is ignored entirely. Otherwise the owner's progress dialog, list
                // and empty view are switched to match the state.
                val state = value as UiState<*>?

                with(owner as FragmentOneTimeAccountType) {

                    if (state != null) {

                        when (state) {

                            is UiState.Loading -> showDialog()

                            is UiState.Success -> {

                                dismissDialog()

                                // The cast to List<Nothing> is unchecked, so element types are not
                                // verified here. An empty list shows the empty view in place of
                                // the list rows.
                                val list = state.data as List<Nothing>

                                if (list.isEmpty()) {

                                    val binding =
                                        requireBinding() as OneTimeAccountTypeBinding

                                    // 8 and 0 are View.GONE and View.VISIBLE. With no items, the
                                    // list container and its header leave the layout and the empty
                                    // view appears. The non-empty branch below reverses all three.
                                    binding.listContainer.setVisibility(8)
                                    binding.listHeader.setVisibility(8)
                                    binding.emptyView.setVisibility(0)

                                } else {

                                    val binding =
                                        requireBinding() as OneTimeAccountTypeBinding

                                    binding.listContainer.setVisibility(0)
                                    binding.listHeader.setVisibility(0)
                                    binding.emptyView.setVisibility(8)

                                    // accountTypeAdapter may be null. In that case the visibility
                                    // still switches, but no rows are set.
                                    accountTypeAdapter?.let {
                                        it.setAccountTypes(list)
                                    }
                                }
                            }

                            is UiState.Error -> {

                                dismissDialog()

                                val state = state as UiState.Error

                                // Errors are told apart by exact text. A message equal to the
                                // network_error string opens the once-only network dialog, and any
                                // other message is shown once as an error.
                                if (state.message == getString(R.string.network_error)) {
                                    showDialogOnce()
                                } else {
                                    showErrorOnce(state.message)
                                }
                            }
                        }
                    }
                }

                Unit
            }
            // 3
            3 -> {
                // Picked weekday branch: the chosen text is stored unchanged in the repository's
                // day holder, with no parsing, so a null value fails the String cast.
                val fragment = owner as WeekdayFragment

                val day = value as String

                fragment.getRepository()
                    .dayLiveData
                    .setValue(day)

                Unit
            }
            // 4
            4 -> {
                // Only an explicit true opens the dashboard. Both null and false leave the
                // activity where it is.
                val activity = owner as ActivityConfigureAccount
                val success = value as Boolean?

                if (success == true) {

                    activity.startActivity(
                        Intent(
                            activity,
                            DashboardActivity::class.java
                        )
                    )

                    // Clearing the stored result after starting the dashboard keeps a later
                    // observer of configureAccountLiveData from receiving true again and opening a
                    // second dashboard. finish then removes the configuration screen from the back
                    // stack.
                    activity.getViewModel().configureAccountLiveData.setValue(null)
                    activity.finish()
                }

                Unit
            }
            // 5
            5 -> {
                // This kind accepts only null, and any other value throws ClassCastException. The
                // result is the owner's text form, read as a TypeReference.
                if (value != null) throw ClassCastException()

                return (owner as TypeReference).toString()
            }
            // 6
            6 -> {
                // A null value fails this non-nullable cast, and false does nothing.
                val logoutSuccess = value as Boolean

                if (logoutSuccess) {

                    val activity = owner as BaseActivity<*>

                    // Repository data and preferences are both cleared before the login screen
                    // starts, so that screen opens without the previous session's stored values.
                    activity.getRepository().clearData()
                    activity.getPrefs().clear()

                    val intent =
                        Intent(
                            activity,
                            ActivityLogInStart::class.java
                        )

                    // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task
                    // and discards every activity of the old task, so Back cannot return to a
                    // signed-in screen. finish also ends this activity directly.
                    intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

                    activity.startActivity(intent)
                    activity.finish()
                }

                Unit
            }
            // 7
            7 -> {

                // A null state does nothing, and that includes skipping the reset at the end of
                // this branch.
                val state = value as UiState<*>?

                with(owner as ForgotPasswordFragment) {

                    if (state != null) {

                        when (state) {

                            is UiState.Loading -> {
                                showDialog()
                            }

                            is UiState.Success -> {
                                dismissDialog()

                                // Only a non-null response whose success flag is true moves on to
                                // verification. A success state with a false flag only dismisses
                                // the progress dialog.
                                val response =
                                    state.data as ForgotPasswordResponse?

                                if (response != null && response.success) {

                                    showMessage(response.message)
                                    dismiss()

                                    val bundle = Bundle()

                                    // The typed email is read after dismiss and passed to the
                                    // verification sheet under the "email" argument key. A null
                                    // text becomes the string "null" through toString.
                                    val email: CharSequence? =
                                        (binding!! as ForgotPasswordBinding).emailInput.text

                                    bundle.putString(
                                        "email",
                                        email.toString()
                                    )

                                    // The verification sheet is shown on parentFragmentManager,
                                    // which is the manager holding this fragment, not this
                                    // fragment's own child manager.
                                    OtpVerifyFragment()
                                        .apply { arguments = bundle }
                                        .show(
                                            parentFragmentManager,
                                            "BottomSheetEmailVerification"
                                        )
                                }
                            }

                            is UiState.Error -> {

                                dismissDialog()

                                when {

                                    // Checked in order: the exact network_error text comes first.
                                    // Next, any message containing the blocked string is swapped
                                    // for the customer-care text; this match is case-sensitive
                                    // because ignoreCase is false. Otherwise the server message is
                                    // shown as it is.
                                    state.message == getString(R.string.network_error) ->
                                        showDialogOnce()

                                    state.message.contains(
                                        getString(R.string.blocked),
                                        false
                                    ) ->
                                        showMessage(getString(R.string.please_contact_customer_care))

                                    else ->
                                        showMessage(state.message)
                                }
                            }
                        }

                        // Every non-null state, Loading included, is followed by setting the
                        // holder back to null, so each state is handled once and a re-created view
                        // does not replay it. The null that follows is skipped by the check above.
                        getSubscriptionManager()
                            .forgotPasswordLiveData
                            .setValue(null)
                    }
                }

                Unit
            }
            // 8
            8 -> {
                // A null value fails this non-nullable cast.
                val budgetPeriod = value as String

                with(owner as BudgetPeriodDialog) {

                    // commit writes the preference synchronously, so the new period is stored
                    // before the repository and the views are refreshed.
                    val editor = preferenceStore.preferences.edit()
                    editor.putString("budgetPeriod", budgetPeriod)
                    editor.commit()

                    // postValue hands the value over to the main thread later, so observers of
                    // budgetPeriodLiveData may run after setupViews below rather than before it.
                    getRepository()
                        .budgetPeriodLiveData
                        .postValue(budgetPeriod)

                    // setupViews is called last, after the preferences already hold the new
                    // period.
                    setupViews()
                }

                Unit
            }
            // 9
            9 -> {
                // A null category is ignored. Otherwise the detail views are filled from it, and
                // the holder is cleared at the end.
                val category =
                    value as BudgetSetUpHeadCategory?

                if (category != null) {

                    with(owner as ItemFragment) {

                        (binding!! as BudgetDetailBinding).headCategoryTitle.setText(
                            category.headCategory?.title
                        )

                        val context = requireContext()

                        // Loads the head category icon from the remote icon storage.
                        Utils.loadUrl(
                            "https://cdn.example/",
                            category.headCategory?.icon,
                            com.bumptech.glide.Glide.with(context)
                        )
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(
                                (binding!! as BudgetDetailBinding).headCategoryIcon
                            )

                        // The base currency symbol goes in front of both the limit text and the
                        // spent text, separated by a single space.
                        val symbol =
                            preferenceStore
                                .getBaseCurrencyItem()
                                .symbol

                        // limit is the formatted text used for display, and max is the raw number
                        // used for the progress calculation below.
                        val limit =
                            ExpenseUtils.formatWholeAmount(
                                category.maxAmount
                            )

                        val max =
                            category.maxAmount

                        val spend =
                            category.spendAmount

                        // Only the exact type "LIMIT" shows a numeric limit and progress. Progress
                        // is spend as a percentage of max, truncated by toInt: spend 250 against
                        // max 1000 gives 25, and spending above the maximum gives more than 100.
                        // Any other type shows extra as both limit texts and sets progress to
                        // zero.
                        if (category.spendLimitType ==
                            "LIMIT"
                        ) {

                            val text =
                                Utils.concat3(
                                    symbol,
                                    " ",
                                    limit
                                )

                            (binding!! as BudgetDetailBinding).limitText.setText(text)
                            (binding!! as BudgetDetailBinding).limitSummaryText.setText(text)

                            (binding!! as BudgetDetailBinding).progressView.setProgress(
                                (spend * 100 / max).toInt()
                            )

                        } else {

                            (binding!! as BudgetDetailBinding).limitText.setText(
                                extra as String?
                            )

                            (binding!! as BudgetDetailBinding).limitSummaryText.setText(
                                extra as String?
                            )

                            (binding!! as BudgetDetailBinding).progressView.setProgress(0f)
                        }

                        // The spent amount is shown whatever the limit type is, formatted the same
                        // way as the limit.
                        val spendText =
                            Utils.concat3(
                                symbol,
                                " ",
                                ExpenseUtils.formatWholeAmount(
                                    spend
                                )
                            )

                        (binding!! as BudgetDetailBinding).spentText.setText(
                            spendText
                        )

                        // payload is read as the period name and lowercased before
                        // KeyboardUtils.capitalize, so "MONTHLY" is passed on as "monthly". A null
                        // payload skips both steps, and periodText gets null.
                        val period = payload as String?

                        (binding!! as BudgetDetailBinding).periodText.setText(
                            period
                                ?.lowercase()
                                ?.let { KeyboardUtils.capitalize(it) }
                        )

                        // The category list adapter gets the same symbol and period as the header,
                        // together with the category's sub-categories.
                        val adapterList =
                            ExpenseListAdapter(
                                symbol,
                                period,
                                category.categories
                            )

                        (binding!! as BudgetDetailBinding).categoryList
                            .setAdapter(adapterList)

                        // Clearing the holder marks this category as handled, so a later observer
                        // does not bind it again.
                        getRepository()
                            .headCategoryLiveData
                            .setValue(null)
                    }
                }

                Unit
            }
            // 10
            10 -> {
                // A null value fails this non-nullable cast.
                val clear =
                    value as Boolean

                with(owner as ItemFragment) {

                    if (clear) {

                        // payload is read as a list of BudgetSubCategoryData, and each entry's
                        // amount is set to the empty string in place.
                        for (i in payload as List<BudgetSubCategoryData>) {
                            i.amount = ""
                        }

                    } else {

                        for (i in payload as List<BudgetSubCategoryData>) {
                            i.amount = ""
                        }
                    }
                }

                Unit
            }
            // 11
            11 -> {
                // Follows the same flow as kind 2, except that only the list container and the
                // empty view switch, and blocked messages are replaced with the customer-care
                // text.
                val state =
                    value as UiState<*>?

                with(owner as AccountTypeFragment) {

                    if (state != null) {

                        when (state) {

                            is UiState.Loading ->
                                showDialog()

                            is UiState.Success -> {

                                dismissDialog()

                                // The cast is unchecked; an empty list hides the container and
                                // shows the empty view.
                                val list =
                                    state.data as List<Nothing>

                                if (list.isEmpty()) {

                                    val b =
                                        requireBinding() as AccountTypeFragmentBinding

                                    b.listContainer.setVisibility(8)
                                    b.emptyView.setVisibility(0)

                                } else {

                                    val b =
                                        requireBinding() as AccountTypeFragmentBinding

                                    b.listContainer.setVisibility(0)
                                    b.emptyView.setVisibility(8)

                                    // A null adapter leaves the list visible but unchanged.
                                    accountTypeAdapter?.setAccountTypes(list)
                                }
                            }

                            is UiState.Error -> {

                                dismissDialog()

                                // Error texts are checked in order: the exact network text first,
                                // then a case-sensitive match on the blocked string, then the raw
                                // message.
                                when {

                                    state.message ==
                                            getString(R.string.network_error) ->
                                        showDialogOnce()

                                    state.message.contains(
                                        getString(R.string.blocked),
                                        false
                                    ) ->
                                        showErrorOnce(
                                            getString(
                                                R.string.please_contact_customer_care
                                            )
                                        )

                                    else ->
                                        showErrorOnce(state.message)
                                }
                            }
                        }
                    }
                }

                Unit
            }
            // 12
            12 -> {
                // A null category is ignored.
                val category =
                    value as SettingCategory?

                if (category != null) {

                    with(owner as FragmentCategoryEdit) {

                        // categoryName takes the text form of the category id, and it is set
                        // before the callback below is built and run.
                        categoryName =
                            category._id.toString()

                        // The callback is built with kind 20, this fragment and the category. It
                        // runs against the host activity only when the checks below pass.
                        val callback = ActionDispatcher(20, this, category)
                        val hostActivity: Activity? = getActivity()

                        // Runs the callback only while the host activity is still alive.
                        if (hostActivity != null && isAdded && !isDetached) {
                            // An exception from the callback is printed and swallowed, so the
                            // adapter update after it still runs.
                            try {
                                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                    callback.invoke(hostActivity)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // The adapter receives the category's sub-categories. A null adapter skips
                        // the update.
                        categoryAdapter?.submitList(
                            category.categories
                        )
                    }
                }

                Unit
            }
            // 13
            13 -> {
                // A null state is ignored, and so is the reset at the end.
                val state =
                    value as UiState<*>?

                with(owner as FragmentChangePassword) {

                    if (state != null) {

                        when (state) {

                            is UiState.Loading ->
                                showDialog()

                            is UiState.Success -> {

                                dismissDialog()

                                // On success, the response message is shown through the once-only
                                // helper. A null response shows an empty message.
                                val data =
                                    state.data as ForgotPasswordResponse?

                                showErrorOnce(
                                    data?.message ?: ""
                                )
                            }

                            is UiState.Error -> {

                                dismissDialog()

                                if (state.message ==
                                    getString(R.string.network_error)
                                ) {
                                    showDialogOnce()
                                } else {
                                    showErrorOnce(
                                        state.message
                                    )
                                }
                            }
                        }

                        // updateState is set back to null after every non-null state, so a handled
                        // result is not shown again.
                        loginViewModel
                            .updateState
                            .setValue(null)
                    }
                }

                Unit
            }
            // 14
            14 -> {
                // Only an explicit true goes further. Both null and false do nothing.
                val result =
                    value as Boolean?

                if (result == true) {

                    // ActivityAction is built with 23 and runs on the host activity under the same
                    // alive checks that the other callback branches use.
                    val callback = ActivityAction(23)

                    with(owner as FragmentCreateAccount) {

                        val hostActivity: Activity? = getActivity()

                        // Runs the callback only while the host activity is still alive.
                        if (hostActivity != null && isAdded && !isDetached) {
                            try {
                                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                    callback.invoke(hostActivity)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // headerLiveData is set to false whether or not the callback ran, because
                        // the guard wraps only the callback.
                        getRepository()
                            .headerLiveData
                            .setValue(false)
                    }
                }

                Unit
            }
            // 15
            15 -> {
                // The value here is the activity to work with, not a state. A value that is not an
                // Activity fails the cast.
                val activity =
                    value as Activity

                // The save work is handed to CoroutineLauncher in a new CoroutineScope on
                // Dispatchers.IO, with SaveIconColorCoroutine2 built from this fragment and the
                // activity.
                CoroutineLauncher.launch(
                    CoroutineScope(
                        Dispatchers.IO
                    ),
                    null,
                    SaveIconColorCoroutine2(
                        owner as FragmentEditIconColor,
                        activity,
                        null
                    ),
                    3
                )

                Unit
            }
            // 16
            16 -> {
                // A null state skips both the handling and the reset at the end of this branch.
                val state =
                    value as UiState<*>?

                with(owner as FragmentResetData) {

                    if (state != null) {

                        when (state) {

                            is UiState.Loading ->
                                showDialog()

                            is UiState.Success -> {

                                dismissDialog()

                                // Only a non-null response with success true goes on. Any other
                                // success state only dismisses the dialog.
                                val data =
                                    state.data as LogOutResponse?

                                if (data != null && data.success) {

                                    // The server message is shown first, before any sign-out or
                                    // navigation.
                                    showErrorOnce(data.message)

                                    // With the log-out box ticked, tips are turned off and the
                                    // session ends. With it unticked, the repository is asked to
                                    // refresh and this screen is popped.
                                    if ((requireBinding() as ResetDataBinding)
                                            .logOutCheckBox.isChecked
                                    ) {

                                        SettingsDefaults.showTips = false

                                        // The login type is read before the preferences are cleared; a
                                        // missing "isLoginType" key reads as "", which takes the else
                                        // branch straight to the login screen.
                                        val type =
                                            preferenceStore
                                                .preferences
                                                .getString(
                                                    "isLoginType",
                                                    ""
                                                )

                                        preferenceStore.clear()

                                        // A Google login deletes the current Firebase user and
                                        // passes completion to RefreshListener, built with this
                                        // fragment and 4. When there is no current user, nothing
                                        // further happens here.
                                        if ((type ?: "") == "google.com") {

                                            val auth =
                                                FirebaseAuth.getInstance()

                                            val user =
                                                auth.currentUser

                                            if (user != null) {

                                                // Deletes the signed-in user.
                                                val task = user.delete()

                                                task.addOnCompleteListener(
                                                    RefreshListener(
                                                        this, 4
                                                    )
                                                )
                                            }

                                        } else {

                                            // Every other login type goes straight to the login
                                            // screen in a fresh task, the same as the logout
                                            // branch. finish runs only when activity is not null.
                                            Intent(
                                                activity,
                                                ActivityLogInStart::class.java
                                            ).apply {
                                                setFlags(
                                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                )
                                            }.also {
                                                startActivity(it)
                                                activity?.finish()
                                            }
                                        }

                                    } else {

                                        // Setting the refresh flag before popping the back stack
                                        // means the previous screen finds it already set when it
                                        // shows again.
                                        getRepository()
                                            .refreshLiveData
                                            .setValue(true)

                                        NavHostFragment.findNavController(
                                            this
                                        ).popBackStack()
                                    }
                                }
                            }

                            is UiState.Error -> {

                                // Error messages are checked in the same order as the other
                                // branches: network text first, then the blocked match, then the
                                // raw message.
                                dismissDialog()

                                when {

                                    state.message ==
                                            getString(R.string.network_error) ->
                                        showDialogOnce()

                                    state.message.contains(
                                        getString(R.string.blocked),
                                        false
                                    ) ->
                                        showErrorOnce(
                                            getString(
                                                R.string.please_contact_customer_care
                                            )
                                        )

                                    else ->
                                        showErrorOnce(
                                            state.message
                                        )
                                }
                            }
                        }
                    }
                    // A handled state is cleared, so a new view does not get it again; the null
                    // that follows is not cleared again (that would redeliver it without end).
                    if (state != null) getRepository().resetLiveData.setValue(null)
                }

                Unit
            }
            // 17
            17 -> {
                // A null state does nothing, and that includes skipping the reset of
                // templateBeans.
                val state =
                    value as UiState<*>?

                with(owner as FragmentTemplate) {

                    if (state != null) {

                        when (state) {

                            is UiState.Loading ->
                                showDialog()

                            is UiState.Success -> {

                                // The old rows are cleared, and notifyDataSetChanged tells the
                                // list to drop them before the new ones are added.
                                dismissDialog()

                                (adapter.items as ArrayList<Any?>).clear()
                                adapter.notifyDataSetChanged()

                                val list =
                                    state.data as List<Nothing>

                                // After the clear the list is empty, so size is 0 and the
                                // insertion range starts at 0. Three templates give
                                // notifyItemRangeInserted(0, 3).
                                val size = (adapter.items as ArrayList<Any?>).size

                                (adapter.items as ArrayList<Any?>).addAll(list)

                                adapter.notifyItemRangeInserted(
                                    size,
                                    list.size
                                )

                                // The empty view follows the final item count, so a success with
                                // no templates shows it.
                                if ((adapter.items as ArrayList<Any?>).size == 0) {
                                    (requireBinding() as TemplateBinding)
                                        .emptyView.setVisibility(0)
                                } else {
                                    (requireBinding() as TemplateBinding)
                                        .emptyView.setVisibility(8)
                                }

                                (requireBinding() as TemplateBinding)
                                    .swipeRefresh.setRefreshing(false)
                            }

                            is UiState.Error -> {

                                dismissDialog()

                                when {

                                    state.message ==
                                            getString(R.string.network_error) ->
                                        showDialogOnce()

                                    state.message.contains(
                                        getString(R.string.blocked),
                                        false
                                    ) ->
                                        showErrorOnce(
                                            getString(
                                                R.string.please_contact_customer_care
                                            )
                                        )

                                    else ->
                                        showErrorOnce(
                                            state.message
                                        )
                                }

                                (requireBinding() as TemplateBinding)
                                    .swipeRefresh.setRefreshing(false)
                            }
                        }
                        // Setting templateBeans back to null after each non-null state stops the
                        // same result from being bound twice. The swipe indicator is stopped on
                        // both success and error.
                        getRepository()
                            .templateBeans.setValue(null)
                    }
                }

                Unit
            }
            // 18
            18 -> {
                val result =
                    value as Boolean?

                if (result == true) {

                    val callback = ActivityAction(25)

                    with(owner as FragmentToolsWidget) {

                        val hostActivity: Activity? = getActivity()

                        // Runs the callback only while the host activity is still alive.
                        if (hostActivity != null && isAdded && !isDetached) {
                            try {
                                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                    callback.invoke(hostActivity)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        getRepository().headerLiveData.setValue(false)
                    }
                }

                Unit
            }
            // 19
            19 -> {

                // Void has no instances, so only null passes this cast. The call itself marks a
                // finished send, as the message below shows.
                val ignored =
                    value as Void?

                with(owner as ActivityContactUs) {

                    // The progress dialog is dismissed, a one-time success message is shown, and
                    // both inputs are emptied. The safe calls skip an input whose text is null.
                    dismissDialog()

                    showMessageOnce(
                        getString(
                            R.string.message_sent_successfully
                        )
                    )

                    (binding!! as ContactUsBinding).secondInput.text?.clear()
                    (binding!! as ContactUsBinding).input.text?.clear()
                }

                Unit
            }
            // 20
            20 -> {
                // A null value fails this non-nullable cast.
                val clear =
                    value as Boolean

                with(owner as BudgetSettingCategoryDialog) {

                    if (clear) {

                        // settingCategory is read as a list of BudgetSubCategoryDataFirstTime, and
                        // every entry's amount is set to the empty string in place.
                        for (i in settingCategory
                                as List<BudgetSubCategoryDataFirstTime>) {
                            i.amount = ""
                        }

                    } else {

                        for (i in settingCategory
                                as List<BudgetSubCategoryDataFirstTime>) {
                            i.amount = ""
                        }
                    }
                }

                Unit
            }
            // 21
            21 -> {
                // Unlike the null-checked branches, a null state here reaches the null case and
                // throws NoWhenBranchMatchedException.
                val state =
                    value as UiState<*>?

                with(owner as OpenBudgetFragment) {

                    when (state) {

                        is UiState.Loading ->
                            showDialog()

                        is UiState.Success -> {

                            dismissDialog()

                            // Only the data list of the AllBudgetFilter decides the path.
                            // Pagination is copied only when that list is non-empty.
                            val list =
                                (state.data as AllBudgetFilter)
                                    .data

                            if (!list.isEmpty()) {

                                // items holds the fragment's own copy of the page, apart from the
                                // adapter, which is cleared and refilled as well.
                                items.clear()
                                items.addAll(list)

                                (requireBinding() as BudgetListBinding)
                                    .budgetList
                                    .setAdapter(adapter)

                                // The adapter is re-attached before it is refilled. A null adapter
                                // skips both the clear and the append.
                                adapter?.clearItems()
                                adapter?.appendItems(list)

                                // currentPage and lastPage come from the response pagination, for
                                // example page 1 with totalPages 3.
                                currentPage =
                                    (state.data as AllBudgetFilter)
                                        .pagination
                                        .page

                                lastPage =
                                    (state.data as AllBudgetFilter)
                                        .pagination
                                        .totalPages

                                (requireBinding() as BudgetListBinding)
                                    .emptyView.setVisibility(8)

                            } else {

                                (requireBinding() as BudgetListBinding)
                                    .budgetList
                                    .setAdapter(adapter)

                                // With an empty list, the adapter is cleared and the empty view
                                // shown. items and the page fields keep their earlier values.
                                adapter?.clearItems()

                                (requireBinding() as BudgetListBinding)
                                    .emptyView.setVisibility(0)
                            }
                        }

                        is UiState.Error -> {

                            // Errors here are not split into network or blocked cases; the message
                            // is shown once as it is.
                            dismissDialog()
                            showErrorOnce(
                                state.message
                            )
                        }

                        // Any null state reaching this case throws.
                        null -> throw NoWhenBranchMatchedException()
                    }
                }

                Unit
            }
            // 22
            22 -> {
                // Same handling as kind 21, applied to AllBudgetFragment. A null state throws here
                // too.
                val state =
                    value as UiState<*>?

                with(owner as AllBudgetFragment) {

                    when (state) {

                        is UiState.Loading ->
                            showDialog()

                        is UiState.Success -> {

                            dismissDialog()

                            // The list comes from the AllBudgetFilter data, and an empty list
                            // takes the else path with no pagination update.
                            val list =
                                (state.data as AllBudgetFilter)
                                    .data

                            if (!list.isEmpty()) {

                                items.clear()
                                items.addAll(list)

                                (requireBinding() as BudgetListBinding)
                                    .budgetList
                                    .setAdapter(adapter)

                                adapter?.clearItems()
                                adapter?.appendItems(list)

                                // Pagination is copied only on a non-empty page, for example page
                                // 2 of totalPages 5.
                                currentPage =
                                    (state.data as AllBudgetFilter)
                                        .pagination
                                        .page

                                lastPage =
                                    (state.data as AllBudgetFilter)
                                        .pagination
                                        .totalPages

                                (requireBinding() as BudgetListBinding)
                                    .emptyView.setVisibility(8)

                            } else {

                                (requireBinding() as BudgetListBinding)
                                    .budgetList
                                    .setAdapter(adapter)

                                // An empty result clears the adapter and shows the empty view, but
                                // leaves items and the page numbers as they were.
                                adapter?.clearItems()

                                (requireBinding() as BudgetListBinding)
                                    .emptyView.setVisibility(0)
                            }
                        }

                        is UiState.Error -> {

                            dismissDialog()
                            showErrorOnce(
                                state.message
                            )
                        }

                        // A null state throws NoWhenBranchMatchedException.
                        null -> throw NoWhenBranchMatchedException()
                    }
                }

                Unit
            }
            // 23
            23 -> {
                // A null state skips both the handling and the reset of budgetDetailLiveData.
                val state =
                    value as UiState<*>?

                with(owner as BudgetDetailFragment) {

                    if (state != null) {

                        when (state) {

                            is UiState.Loading ->
                                showDialog()

                            is UiState.Success -> {

                                dismissDialog()

                                // A null response or null data skips bindBudget, but the refresh
                                // indicator is still stopped.
                                val response = state.data as BudgetSetUpResponse?

                                val data =
                                    response
                                        ?.data

                                (requireBinding() as BudgetFragmentBinding).swipeRefresh.isRefreshing = false

                                data?.let {
                                    bindBudget(it)
                                }
                            }

                            is UiState.Error -> {

                                dismissDialog()
                                showErrorOnce(
                                    state.message
                                )

                                // After an error, MultiTask built with this fragment and 9 is
                                // posted to the main looper and runs 500 ms later.
                                Handler(
                                    Looper.getMainLooper()
                                ).postDelayed(MultiTask(this, 9), 500L)
                            }
                        }
                        // budgetDetailLiveData is set back to null after every non-null state, so
                        // a handled state is not delivered again.
                        getRepository()
                            .budgetDetailLiveData
                            .setValue(null)
                    }
                }

                Unit
            }
            // 24
            24 -> {
                // Same flow as kind 21. Here currentPage is the extension property at the end of
                // this file, so setting it writes the fragment's page field.
                val state =
                    value as UiState<*>?

                with(owner as BudgetListFragment) {

                    when (state) {

                        is UiState.Loading ->
                            showDialog()

                        is UiState.Success -> {

                            dismissDialog()

                            // An empty data list takes the else path and leaves both page fields
                            // untouched.
                            val list =
                                (state.data as AllBudgetFilter)
                                    .data

                            if (!list.isEmpty()) {

                                items.clear()
                                items.addAll(list)

                                (requireBinding() as BudgetListBinding)
                                    .budgetList
                                    .setAdapter(adapter)

                                adapter?.clearItems()
                                adapter?.appendItems(list)

                                // The response page and total page count are stored, for example
                                // page 3 of totalPages 4.
                                currentPage =
                                    (state.data as AllBudgetFilter)
                                        .pagination
                                        .page

                                lastPage =
                                    (state.data as AllBudgetFilter)
                                        .pagination
                                        .totalPages

                                (requireBinding() as BudgetListBinding)
                                    .emptyView.setVisibility(8)

                            } else {

                                (requireBinding() as BudgetListBinding)
                                    .budgetList
                                    .setAdapter(adapter)

                                // The adapter is cleared and the empty view shown; items keeps its
                                // earlier contents.
                                adapter?.clearItems()

                                (requireBinding() as BudgetListBinding)
                                    .emptyView.setVisibility(0)
                            }
                        }

                        is UiState.Error -> {

                            dismissDialog()
                            showErrorOnce(
                                state.message
                            )
                        }

                        // A null state throws NoWhenBranchMatchedException.
                        null -> throw NoWhenBranchMatchedException()
                    }
                }

                Unit
            }
            // 25
            25 -> {

                // A null value fails this non-nullable cast. Only true rebuilds the pager.
                val allClosed =
                    value as Boolean

                if (allClosed) {
                    (owner as ActivityAllActiveCloseBudget).setupViewPager()
                }

                Unit
            }
            // 26
            26 -> {
                // androidx Pair is imported as LongPair. Both ends must be non-null for the
                // listener to run, and a pair with a missing end is dropped.
                val pair =
                    value as LongPair<Long?, Long?>

                val start = pair.first as Long?
                val end = pair.second as Long?

                if (start != null && end != null) {
                    (owner as DateRangeListener).invoke(
                        start, end
                    )
                }

                Unit
            }

            // 27
            27 -> {
                // Sets up Koin for the app: the Android context is declared first, and then the
                // main, extra and feature modules are loaded.
                val koinApplication = value as KoinApplication

                val app = owner as MyApp

                // The logger level is checked once to decide on the init log line, and again
                // before module loading to decide on timing.
                val logger = koinApplication.koin.logger as Logger
                val level = Level.INFO
                val infoEnabled = logger.isAt(level)
                val koin = koinApplication.koin

                if (infoEnabled) {
                    val koinLogger = koin.logger as Logger
                    koinLogger.log(level, "[init] declare Android Context")
                }

                // The context module is built from AppContextDefinition with the app and 1, and is
                // loaded on its own ahead of the other modules.
                koin.loadModules(
                    listOf(module(moduleDeclaration = AppContextDefinition(app, 1))),
                    true
                )

                val modules = listOf(AppModules.mainModule, AppModules.extraModule, FeatureModules.module)

                // Measures module loading only when info logging is enabled.
                if ((koin.logger as Logger).isAt(level)) {
                    // elapsed converts nanoseconds to milliseconds, so 2,500,000 ns gives 2.5. The
                    // definition count is read from the instance registry after loading, for
                    // example "Started 42 definitions in 2.5 ms".
                    val startTime = System.nanoTime()
                    koin.loadModules(modules, true)
                    val elapsed = (System.nanoTime() - startTime) / 1E06
                    val message = "Started " +
                            koin.instanceRegistry.size() +
                            " definitions in " + elapsed + " ms"
                    koin.logger.display(level, message)
                } else {
                    // With info logging off, the same modules load without timing or a log line.
                    koin.loadModules(modules, true)
                }

                Unit
            }

            // 28
            28 -> {
                // Returns the element name at index i followed by its descriptor's serial name; an
                // element named id of type Int gives "id: kotlin.Int". An index outside the
                // descriptor's elements throws from the descriptor.
                val i = value as Int
                val d = owner as kotlinx.serialization.descriptors.SerialDescriptor

                return d.getElementName(i) +
                        ": " +
                        d.getElementDescriptor(i).serialName
            }

            else -> {
                // Any kind not matched above gets the same date range handling as kind 26, and
                // both ends must be non-null for the listener to run.
                val pair = value as LongPair<Long?, Long?>

                val start = pair.first as Long?
                val end = pair.second as Long?

                if (start != null && end != null) {
                    (owner as DateRangeListener).invoke(
                        start,
                        end
                    )
                }
                Unit
            }
        }

        // Every branch reaches this return except kinds 5 and 28, which return their String
        // earlier.
        return Unit
    }
}

// BudgetListFragment keeps its page number as `page`; kind 24 names it as the compiled app did.
private var BudgetListFragment.currentPage: Int get() = page; set(value) { page = value }
