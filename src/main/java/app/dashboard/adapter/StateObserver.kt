/*
 * StateObserver is one function object whose integer kind decides how the constructor's target and
 * each incoming value are cast and used; a target or value that does not match its kind fails with
 * a ClassCastException. Most kinds react to a UiState emission: Loading shows a progress dialog,
 * Success updates views, preferences or navigation, and Error maps the message to a dialog or
 * toast. Many of these kinds then post null back to the LiveData they came from. Other kinds
 * forward a date range, save a picker choice, read head categories from a database connection or
 * start a background coroutine. The result is Unit except for kinds 4 and 19 and any kind not
 * listed.
 */
package app.dashboard.adapter

import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import android.view.View
import app.account.ui.AccountTypeSheet
import app.adapter.FilterListAdapter
import app.adapter2.SharingListAdapter
import app.calendar.CalendarDialogFragment
import app.calendar.PaymentTypePickerDialog
import app.calendar.StatusPickerDialog
import app.calendar.WarrantyPickerDialog
import app.category.ColorPickerFragment
import app.category.ImageEditorFragment
import app.category.SaveBitmapCoroutine
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.databinding.AccountTypeBinding
import com.pellemex.expensemanager.account.model.AccountType
import app.databinding.CategoryNameBinding
import app.databinding.ForgotPasswordBinding
import app.databinding.GroupMemberBinding
import app.databinding.ProfileHeaderBinding
import androidx.sqlite.SQLiteConnection
import app.db.dao.SettingsCategoryDao
import app.quaviria.listeners.InviteDialogFragment
import app.payee.ui2.AddPayeeFragment
import app.picker.CategoryNatureDialog
import app.picker.ConfirmationModeDialog
import app.picker.IconTypeDialog
import app.picker.NatureDialog
import app.picker.PaymentTypeDialog
import app.picker.PaymentTypeDialog2
import app.ui.dialogs.ColorPickerDialogFragment
import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import com.pellemex.expensemanager.settings.model.SettingCategoryListDB
import app.util3.SettingsDefaults
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupMemberList
import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel
import com.pellemex.expensemanager.login.model.CurrencyData
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.login.model.LoginResponse
import com.pellemex.expensemanager.login.ui.ActivityEmailVerification
import com.pellemex.expensemanager.login.ui.ActivityForgotPassword
import com.pellemex.expensemanager.login.ui.ActivityLogIn
import com.pellemex.expensemanager.login.ui.ActivityRegister
import com.pellemex.expensemanager.login.ui.ActivityResetPassword
import com.pellemex.expensemanager.onboarding.ui.ActivityOnBoardingStart
import com.pellemex.expensemanager.settings.model.HeadCategoryWithSubCategories
import com.pellemex.expensemanager.settings.model.LabelSaveResponse
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryDB
import com.pellemex.expensemanager.settings.model.UiState

/** Shared callback for many observers and listeners; [kind] selects what is done with [target]. */
internal class StateObserver(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts target and value to the types its kind needs. Kinds 4 and 19 and unlisted
     * kinds return their own result; every other branch falls through to the Unit at the end.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val cb = target as DateRangeListener
                val dr = value as androidx.core.util.Pair<*, *>
                // The listener is called only when both ends of the pair are non-null; a pair of
                // (1000L, null) is dropped without a call.
                val start = dr.first as Long?
                val end = dr.second as Long?
                if (start != null && end != null) {
                    cb.invoke(start, end)
                }
            }
            1 -> {
                val view = target as FilterListAdapter
                // hasChecked is true when the list holds at least one item, so an empty list
                // passes false to onOptionSelected.
                val hasChecked = (value as List<*>?)!!.isNotEmpty()
                view.onOptionSelected(hasChecked)
            }
            // Kind 2 behaves exactly like kind 0: it casts the same types and applies the same
            // null check before calling the listener.
            2 -> {
                val cb = target as DateRangeListener
                val dr = value as androidx.core.util.Pair<*, *>
                val start = dr.first as Long?
                val end = dr.second as Long?
                if (start != null && end != null) {
                    cb.invoke(start, end)
                }
            }
            4 -> {
                val dao = target as SettingsCategoryDao
                val db = value as SQLiteConnection
                // Reads every headCategory row and pairs it with its sub-categories in two passes
                // over one prepared statement. The statement is closed by use when the block ends
                // or throws, and the list built inside is what invoke returns.
                return db.prepare("SELECT * FROM headCategory").use { cur ->
                    val idCol = getColumnIndexOrThrow(cur, "_id")
                    val titleCol = getColumnIndexOrThrow(cur, "title")
                    val iconCol = getColumnIndexOrThrow(cur, "icon")
                    val typeCol = getColumnIndexOrThrow(cur, "type")
                    val selCol = getColumnIndexOrThrow(cur, "isSelected")
                    val amtCol = getColumnIndexOrThrow(cur, "headCategoryAmount")
                    val catTypeCol = getColumnIndexOrThrow(cur, "headCategoryType")
                    val map = ArrayMap<String, MutableList<SettingCategoryListDB>>()
                    // The first pass only collects distinct _id values as map keys, each with an
                    // empty list, so the DAO knows which parents to load children for; a repeated
                    // id keeps its first list.
                    while (cur.step()) {
                        val k = cur.getText(idCol)
                        if (!map.containsKey(k)) map.put(k, ArrayList<SettingCategoryListDB>())
                    }
                    // The first loop leaves the statement past its last row, so without this reset
                    // the second loop would see no rows and return an empty list.
                    cur.reset()
                    // loadSubCategories receives the same connection and fills the lists in the
                    // map, keyed by head-category id.
                    dao.loadSubCategories(db, map)
                    val result = ArrayList<HeadCategoryWithSubCategories>()
                    while (cur.step()) {
                        val parent = SettingCategoryDB(
                            cur.getText(idCol),
                            if (cur.isNull(titleCol)) null else cur.getText(titleCol),
                            if (cur.isNull(iconCol)) null else cur.getText(iconCol),
                            if (cur.isNull(typeCol)) null else cur.getText(typeCol),
                            cur.getLong(selCol).toInt() != 0,
                            cur.getLong(amtCol),
                            if (cur.isNull(catTypeCol)) null else cur.getText(catTypeCol)
                        )
                        // getValue cannot miss here because the first pass added a key for every
                        // _id that this second pass reads.
                        result.add(HeadCategoryWithSubCategories(parent, map.getValue(cur.getText(idCol))))
                    }
                    result
                }
            }
            // Kinds 5 through 10 share one pattern: post the chosen string to a LiveData on the
            // dialog's repository, store it under a preference key of their own, then dismiss.
            // postValue delivers the value later on the main thread, while commit writes the
            // preference synchronously before the dialog closes.
            5 -> {
                val dialog = target as NatureDialog
                val nature = value as String
                val vm = dialog.getRepository()
                vm.categoryNature.postValue(nature)
                val editor = dialog.preferenceStore.preferences.edit()
                editor.putString("addCategoryNature", nature)
                editor.commit()
                dialog.dismiss()
            }
            6 -> {
                val dialog = target as ConfirmationModeDialog
                val priority = value as String
                val vm = dialog.getRepository()
                vm.peldeViaConfirmation.postValue(priority)
                val editor = dialog.preferenceStore.preferences.edit()
                editor.putString("addPeldeViaConfirmation", priority)
                editor.commit()
                dialog.dismiss()
            }
            7 -> {
                // This kind uses the preference key addPeldeViaPaymentType. Kind 10 posts to a
                // paymentType field too but saves under addTemplatePaymentType, so the two choices
                // are stored apart.
                val dialog = target as PaymentTypeDialog
                val priority = value as String
                val vm = dialog.getRepository()
                vm.paymentType.postValue(priority)
                val editor = dialog.preferenceStore.preferences.edit()
                editor.putString("addPeldeViaPaymentType", priority)
                editor.commit()
                dialog.dismiss()
            }
            8 -> {
                val dialog = target as IconTypeDialog
                val nature = value as String
                val vm = dialog.getRepository()
                vm.iconType.postValue(nature)
                val editor = dialog.preferenceStore.preferences.edit()
                editor.putString("addSubCategoryIconTypeNature", nature)
                editor.commit()
                dialog.dismiss()
            }
            9 -> {
                val dialog = target as CategoryNatureDialog
                val nature = value as String
                val vm = dialog.getRepository()
                vm.subCategoryNature.postValue(nature)
                val editor = dialog.preferenceStore.preferences.edit()
                editor.putString("addSubCategoryNature", nature)
                editor.commit()
                dialog.dismiss()
            }
            10 -> {
                val dialog = target as PaymentTypeDialog2
                val priority = value as String
                val vm = dialog.getRepository()
                vm.paymentType.postValue(priority)
                val editor = dialog.preferenceStore.preferences.edit()
                editor.putString("addTemplatePaymentType", priority)
                editor.commit()
                dialog.dismiss()
            }
            // Kinds 11 through 13 post to the repository like the earlier pickers but save through
            // dedicated preferenceStore methods rather than editing a key directly.
            11 -> {
                val dialog = target as PaymentTypePickerDialog
                val priority = value as String
                val vm = dialog.getRepository()
                vm.paymentType.postValue(priority)
                dialog.preferenceStore.saveTransactionPaymentType(priority)
                dialog.dismiss()
            }
            12 -> {
                val dialog = target as StatusPickerDialog
                val priority = value as String
                val vm = dialog.getRepository()
                vm.transactionStatus.postValue(priority)
                dialog.preferenceStore.saveTransactionStatus(priority)
                dialog.dismiss()
            }
            13 -> {
                val dialog = target as WarrantyPickerDialog
                val priority = value as String
                val vm = dialog.getRepository()
                vm.warranty.postValue(priority)
                dialog.preferenceStore.saveTransactionWarranty(priority)
                dialog.dismiss()
            }
            14 -> {
                val fragment = target as CalendarDialogFragment
                // The title shows the name upper-cased with the default locale, so "food" is
                // displayed as "FOOD".
                val name = value as String
                (fragment.binding as CategoryNameBinding).titleText.text = name.uppercase()
            }
            15 -> {
                val fragment = target as ImageEditorFragment
                // A null category is ignored entirely; nothing is reset on the screen.
                val category = value as SettingCategory?
                if (category != null) {
                    // When the category has no _id, query falls back to an empty string.
                    fragment.query= category._id ?: ""
                    fragment.activity?.let { act ->
                        if (fragment.isAdded && !fragment.isRemoving) {
                            try {
                                if (!act.isFinishing && !act.isDestroyed) {
                                    fragment.initSpinner(category)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    if (fragment.adapter != null) {
                        fragment.adapter!!.setItems(category.categories)
                    }
                    // menuIcon is shown only when an adapter exists and holds zero items. With an
                    // adapter of 3 items, or with no adapter at all, it is hidden.
                    if (fragment.adapter != null && fragment.adapter!!.getItemCount() == 0) {
                        val binding = fragment.binding as ProfileHeaderBinding
                        binding.menuIcon.visibility = View.VISIBLE
                    } else {
                        val binding = fragment.binding as ProfileHeaderBinding
                        binding.menuIcon.visibility = View.GONE
                    }
                }
            }
            16 -> {
                val fragment = target as ColorPickerFragment
                val activity = value as Activity
                // The bitmap work runs on Dispatchers.IO in a scope created on the spot. That
                // scope is not tied to the fragment's lifecycle, so leaving the screen does not
                // cancel it.
                CoroutineLauncher.launch(
                    CoroutineScope(Dispatchers.IO), null,
                    SaveBitmapCoroutine(fragment, activity, null), 3
                )
            }
            17 -> {
                val fragment = target as AccountTypeSheet
                // A null state is ignored. Otherwise Loading shows the progress dialog, and
                // Success and Error both dismiss it first.
                val state = value as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        // Success data must be a list; an empty list shows emptyView, and a
                        // non-empty one hides it and hands the items to the adapter when one
                        // exists.
                        if ((state.data as List<*>?)!!.isEmpty()) {
                            val binding = fragment.binding as AccountTypeBinding
                            binding.emptyView.visibility = View.VISIBLE
                        } else {
                            val binding = fragment.binding as AccountTypeBinding
                            binding.emptyView.visibility = View.GONE
                            if (fragment.adapter != null) {
                                fragment.adapter!!.setAccountTypes(state.data as List<AccountType>)
                            }
                        }
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        // The error text is compared with string resource 2132017480 for an exact
                        // match, which opens showDialogOnce. Otherwise a message containing the
                        // text of 2132017773 is replaced by the text of 2132017635, and any other
                        // message is shown as it is.
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else {
                            if (state.message!!.contains(fragment.getString(2132017773), ignoreCase = false)) {
                                fragment.showErrorOnce(fragment.getString(2132017635))
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }
                }
            }
            18 -> {
                val fragment = target as ColorPickerDialogFragment
                val state = value as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        // Success shows the message from the LabelSaveResponse, flags labelSaved
                        // on the repository so other observers can react, then closes the screen
                        // through the back-press callback.
                        fragment.showErrorOnce((state.data as LabelSaveResponse?)?.message.toString())
                        fragment.getRepository().labelSaved.postValue(true)
                        fragment.dismissListener.handleOnBackPressed()
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else if (state.message == fragment.getString(2132017499)) {
                            fragment.navigateToPremium()
                            fragment.showErrorOnce(state.message)
                        } else {
                            if (state.message!!.contains(fragment.getString(2132017773), ignoreCase = false)) {
                                fragment.showErrorOnce(fragment.getString(2132017635))
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }
                    // Posting null after each state means an observer attaching later receives
                    // null, which this branch ignores, rather than the same state again.
                    fragment.getRepository().saveLabelState.postValue(null)
                }
            }
            19 -> {
                // When a collection contains itself, its element is written as "(this Collection)"
                // instead of calling toString again, which would recurse without end.
                return if (value === target) "(this Collection)" else value.toString()
            }
            20 -> {
                val fragment = target as AddPayeeFragment
                val state = value as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        // Success always shows this fixed text, whatever data the state carries.
                        fragment.showErrorOnce("Payer create successfully")
                        fragment.getRepository().payerCreated.postValue(true)
                        fragment.dismissListener.handleOnBackPressed()
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else {
                            if (state.message!!.contains(fragment.getString(2132017773), ignoreCase = false)) {
                                fragment.showErrorOnce(fragment.getString(2132017635))
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }
                    // Clearing createPayerState keeps a finished create from being handled a
                    // second time by a later observer.
                    fragment.getRepository().createPayerState.postValue(null)
                }
            }
            22 -> {
                val fragment = target as InviteDialogFragment
                val state = value as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        val response = state.data as AddMemberGroupModel?
                        if (response != null && response.success) {
                            fragment.showErrorOnce(response.message)
                            fragment.getRepository().memberAdded.postValue(true)
                            fragment.backCallback.handleOnBackPressed()
                        }
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showDialogOnce()
                        } else if (state.message == fragment.getString(2132017498)) {
                            fragment.navigateToPremium()
                        } else {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                    fragment.getRepository().addMemberState.postValue(null)
                }
            }
            23 -> {
                val fragment = target as FragmentGroupMemberList
                val state = value as List<AddMemberGroupModel>?
                if (state != null) {
                    // An empty member list leaves the existing list and count unchanged, but the
                    // LiveData is still cleared below.
                    if (!state.isEmpty()) {
                        val adapter = SharingListAdapter(0, state)
                        val binding = fragment.requireBinding() as GroupMemberBinding
                        binding.memberList.setAdapter(adapter)
                        // The count comes from the new adapter's items, so 3 members display as "3
                        // People".
                        binding.memberCountText.text = adapter.items.size.toString() + " People"
                    }
                    fragment.getRepository().groupMembers.postValue(null)
                }
            }
            24 -> {
                val fragment = target as ActivityForgotPassword
                val state = value as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        val response = state.data as ForgotPasswordResponse?
                        if (response != null && response.success) {
                            fragment.showMessageOnce(response.message)
                            // The email typed into the input is read at success time and passed to
                            // the verification screen as the "email" extra.
                            val email = (fragment.binding as ForgotPasswordBinding).emailInput.text.toString()
                            val intent = android.content.Intent(fragment, ActivityEmailVerification::class.java)
                            intent.putExtra("email", email)
                            fragment.startActivity(intent)
                        }
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showConfirmDialog()
                        } else {
                            if (state.message!!.contains(fragment.getString(2132017773), ignoreCase = false)) {
                                fragment.showMessageOnce(fragment.getString(2132017635))
                            } else {
                                fragment.showMessageOnce(state.message)
                            }
                        }
                    }
                    fragment.getRepository().forgotPasswordState.postValue(null)
                }
            }
            25 -> {
                val fragment = target as ActivityLogIn
                val state = value as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        // Only a non-null response with success true saves the session. Any other
                        // success response shows its message, or nothing when it has none.
                        val responseData = state.data as LoginResponse?
                        if (responseData != null && responseData.success) {
                            val userInfo = responseData.data
                            // Every currency flagged isBase is saved as the base currency and sets
                            // SettingsDefaults.showTips to true. When more than one is flagged,
                            // the last one saved wins.
                            for (d in userInfo?.currencies ?: emptyList<CurrencyData>()) {
                                if (d.isBase) {
                                    SettingsDefaults.showTips = true
                                    fragment.getPrefs().saveBaseCurrencyItem(d.currency)
                                }
                            }
                            // Login type, token and role each use a separate editor and commit, so
                            // each write reaches storage before the next one starts.
                            val loginTypeEditor = fragment.getPrefs().preferences.edit()
                            loginTypeEditor.putString("isLoginType", userInfo?.authProvider)
                            loginTypeEditor.commit()
                            val tokenEditor = fragment.getPrefs().preferences.edit()
                            tokenEditor.putString("isGoogleResponseToken", userInfo?.token)
                            tokenEditor.commit()
                            fragment.getPrefs().saveUserId(userInfo?._id)
                            fragment.getPrefs().saveUserName(userInfo?.username)
                            fragment.getPrefs().saveUserEmail(userInfo?.email)
                            fragment.getPrefs().saveUserProfile(userInfo?.avatar)
                            val roleEditor = fragment.getPrefs().preferences.edit()
                            roleEditor.putString("isLoginRole", userInfo?.role)
                            roleEditor.commit()
                            fragment.logEvent("onLoginActEmailPassLogInSuccessAndroid")
                            // showTips decides the next screen. When the loop found a base
                            // currency it is true, and the user is marked logged in and sent to
                            // the dashboard. Otherwise it keeps whatever value it already had, and
                            // a false value opens onboarding without marking the user logged in.
                            if (SettingsDefaults.showTips) {
                                fragment.getPrefs().setLoggedIn(true)
                                fragment.startActivity(
                                    android.content.Intent(fragment, DashboardActivity::class.java)
                                )
                            } else {
                                fragment.startActivity(
                                    android.content.Intent(fragment, ActivityOnBoardingStart::class.java)
                                )
                            }
                            // The login screen finishes after either start, so back navigation
                            // does not return to it.
                            fragment.finish()
                        } else {
                            fragment.showMessageOnce(responseData?.message ?: "")
                        }
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showConfirmDialog()
                        } else {
                            if (state.message!!.contains(fragment.getString(2132017773), ignoreCase = false)) {
                                fragment.showMessageOnce(fragment.getString(2132017635))
                            } else {
                                fragment.logErrorEvent(
                                    "onLoginActEmailPassLogInFailedAndroid",
                                    state.message
                                )
                                fragment.showMessageOnce(state.message)
                            }
                        }
                    }
                    fragment.getRepository().loginState.postValue(null)
                }
            }
            26 -> {
                val fragment = target as ActivityRegister
                val state = value as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        val response = state.data as LoginResponse?
                        if (response != null && response.success) {
                            fragment.showMessageOnce(response.message)
                            fragment.logEvent("onRegisterActSignUpSuccessAndroid")
                            // Both flags come from the intent that opened this screen and default
                            // to false when missing.
                            val isStartLogIn = fragment.intent.getBooleanExtra(
                                "isStartLogIn", false
                            )
                            val isStartRegister = fragment.intent.getBooleanExtra(
                                "isStartRegister", false
                            )
                            // When register was opened from login, the back callback returns
                            // there. Otherwise a new login screen starts with isStartRegister
                            // passed along, for example true when this screen was opened with
                            // isStartRegister true.
                            if (isStartLogIn) {
                                fragment.backPressCallback.handleOnBackPressed()
                            } else {
                                fragment.startActivity(
                                    android.content.Intent(fragment, ActivityLogIn::class.java)
                                        .putExtra("isStartRegister", isStartRegister)
                                )
                            }
                        }
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showConfirmDialog()
                        } else {
                            if (state.message!!.contains(fragment.getString(2132017773), ignoreCase = false)) {
                                fragment.showMessageOnce(fragment.getString(2132017635))
                            } else {
                                fragment.logErrorEvent(
                                    "onRegisterActSignUpFailedAndroid",
                                    state.message
                                )
                                fragment.showMessageOnce(state.message)
                            }
                        }
                    }
                    // Clearing registerState keeps a finished sign-up from being processed again
                    // by an observer attached later.
                    fragment.getRepository().registerState.postValue(null)
                }
            }
            27 -> {
                val fragment = target as ActivityResetPassword
                val state = value as UiState<*>?
                if (state != null) {
                    if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success<*>) {
                        fragment.dismissDialog()
                        val response = state.data as ForgotPasswordResponse?
                        if (response != null && response.success) {
                            // A successful reset opens the login screen and finishes this one. A
                            // response with success false leaves the user here with no message.
                            fragment.startActivity(
                                android.content.Intent(fragment, ActivityLogIn::class.java)
                            )
                            fragment.finish()
                        }
                    } else if (state is UiState.Error) {
                        fragment.dismissDialog()
                        if (state.message == fragment.getString(2132017480)) {
                            fragment.showConfirmDialog()
                        } else {
                            // Unlike the other login screens, reset errors are shown as they are,
                            // with no substring mapping and no logged event.
                            fragment.showMessageOnce(state.message)
                        }
                    }
                    fragment.getRepository().resetPasswordState.postValue(null)
                }
            }
            else -> {
                // Any kind not listed above requires target to be a function of no arguments and returns its
                // result, ignoring value.
                return (target as () -> Any?).invoke()
            }
        }
        // Every branch that did not return its own value ends here with Unit.
        return Unit
    }
}
