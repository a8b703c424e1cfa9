/*
 * Routes callbacks from several unrelated listener interfaces to one object held in target, while
 * kind records which constructor built the instance. Each callback casts target to the one type it
 * expects, so an instance only works for the callbacks that match what it was built with, and any
 * other callback fails its cast. The Context constructor stores SharedPreferences as target and
 * does its work at once. The PIN handler runs a small state machine whose state lives in fields of
 * ActivitySecurity.
 */
package app.callback

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.SessionListener
import app.adapters.ColorSelectListener
import app.budget.ui2.OpenBudgetFragment
import app.listeners.BudgetSetUpListener
import app.databinding.PinLockBinding
import pin.PinListener
import app.kotlin.Utils.savePreference
import app.viewmodel.OfferingsHandler
import budget.ui.BudgetDetailDialog
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeAccountType
import com.pellemex.expensemanager.account.model.AccountType
import com.pellemex.expensemanager.budget.model.BudgetAllActiveCloseUpdate
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor
import com.pellemex.expensemanager.settings.ui.ActivitySecurity
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * target is mutable and nullable, so it can be replaced after construction; kind is fixed when the
 * instance is built.
 */
class CallbackAdapter2(@JvmField var target: Any?, @JvmField val kind: Int) :
    SessionListener,
    ReceiveOfferingsCallback,
    ColorSelectListener,
    PinListener,
    BudgetSetUpListener {

    /**
     * Starts with no target and kind 4, so every callback's cast fails until target is assigned.
     */
    constructor() : this(null, 4)

    /**
     * Wraps the flag in a new AtomicBoolean held as target, with kind 6.
     */
    constructor(flag: Boolean) : this(AtomicBoolean(flag), 6)

    // Clears the stored state when the app was restored from a backup
    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", 0), 12) {
        // The constructor has already set target from the same preferences file, so this cast
        // always matches.
        val sharedPreferences = target as SharedPreferences
        val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
        // The marker file sits in the no-backup directory, so a restore brings back the
        // preferences without it; a missing file alongside non-empty preferences signals restored
        // state.
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns true only when this call created the file, so clearing
                // happens at most once until the file is deleted.
                if (file.createNewFile()) {
                    // Reads and clears while holding this instance's lock, serialising them with
                    // any other code that locks on it.
                    val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        // commit writes synchronously, so the cleared state is on disk before the
                        // constructor returns.
                        synchronized(this) { sharedPreferences.edit().clear().commit() }
                    }
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    override fun onPinEntered(pin: String) {
        val activity = target as ActivitySecurity
        // In a PIN change, the old PIN must match before a new one is accepted.
        if (activity.isChangingPin && !activity.isOldPinVerified) {
            // Checking the old PIN before a change
            if (pin == activity.prefs.getPinPassword()) {
                // Setting this flag sends the next entry to the set-or-confirm branch below.
                activity.isOldPinVerified = true
                (activity.binding as PinLockBinding).messageLabel.setText(R.string.lbl_old_pin)
                (activity.binding as PinLockBinding).pinLockView.resetPin()
            } else {
                activity.showMessageOnce("Incorrect PIN. Try again.")
                activity.shakePinView()
                (activity.binding as PinLockBinding).pinLockView.resetPin()
            }
        } else if (activity.isSettingPin || (activity.isChangingPin && activity.isOldPinVerified)) {
            // An empty enteredPin marks the first of two entries: entering 1234 stores it, then
            // 1234 saves it, while 5678 clears it and restarts.
            if (activity.enteredPin.isEmpty()) {
                // First time entering the PIN
                activity.enteredPin = pin
                (activity.binding as PinLockBinding).messageLabel.setText(R.string.please_input_again)
                (activity.binding as PinLockBinding).pinLockView.resetPin()
            } else {
                // Confirming the PIN
                if (pin == activity.enteredPin) {
                    val prefs = activity.prefs
                    // Saves under the key pinPassword in the prefs' preferences.
                    savePreference(prefs.preferences, "pinPassword", pin)
                    activity.showMessageOnce("PIN ${if (activity.isChangingPin) "Changed" else "Created"} Successfully")
                    (activity.binding as PinLockBinding).pinLockView.resetPin()
                    activity.finish()
                } else {
                    activity.shakePinView()
                    (activity.binding as PinLockBinding).messageLabel.setText(R.string.password_not_match)
                    (activity.binding as PinLockBinding).pinLockView.resetPin()
                    // Clearing this makes the next entry count as a first entry again.
                    activity.enteredPin = ""
                }
            }
        } else {
            // Just verifying the PIN
            if (pin == activity.prefs.getPinPassword()) {
                (activity.binding as PinLockBinding).pinLockView.resetPin()
                // A matching PIN in plain verification closes the lock screen.
                activity.finish()
            } else {
                activity.showMessageOnce("Please try again")
                activity.shakePinView()
                (activity.binding as PinLockBinding).pinLockView.resetPin()
            }
        }
    }

    override fun onIntermediatePin(intermediatePin: String) {
    }

    override fun onColorSelected(color: String) {
        val frag = target as FragmentEditIconColor
        // The selected color is stored in iconName on the fragment.
        frag.iconName = color
        frag.iconAdapter?.apply {
            this.selectedColor = color
            // Only redraws the selected row, and only if a row is selected.
            if (selectedPosition != RecyclerView.NO_POSITION)
                this.notifyItemChanged(selectedPosition)
        }
        // setValue updates the LiveData synchronously, so this callback must run on the main
        // thread.
        frag.viewModel.iconColor.setValue(color)
    }

    override fun onBudgetSelected(
        allBudgetFilterData: BudgetSetUpData,
        position: Int
    ) {
        val thisRef = target as OpenBudgetFragment
        // With two or more items the dialog gets the other budget's id and name: position 0 uses
        // items[1], and any other position uses items[0].
        if (thisRef.items.size > 1){
            if(position == 0){
                val budgetId = (thisRef.items[1] as BudgetSetUpData)._id
                val name = (thisRef.items[1] as BudgetSetUpData).name

                BudgetDetailDialog(budgetId, name, allBudgetFilterData,"Active")
                    .show(thisRef.parentFragmentManager,"BottomSheetBudgetEdit")
            } else{
                val budgetId = (thisRef.items[0] as BudgetSetUpData)._id
                val name = (thisRef.items[0] as BudgetSetUpData).name

                BudgetDetailDialog(budgetId, name, allBudgetFilterData,"Active")
                    .show(thisRef.parentFragmentManager,"BottomSheetBudgetEdit")
            }
        }else{
            // With one item or none, the dialog opens with an empty id and name.
            BudgetDetailDialog("","",allBudgetFilterData,"Active")
                .show(thisRef.parentFragmentManager,"BottomSheetBudgetEdit")
        }
    }

    override fun onAccountTypeSelected(accountType: AccountType) {
        val thisRef = target as FragmentOneTimeAccountType
        // postValue hands the value to the main thread asynchronously, so observers may see it
        // after the pop below.
        thisRef.viewModel.selectedAccountType.postValue(accountType)
        NavHostFragment.findNavController(thisRef).popBackStack()
    }

    /**
     * The handler gets exactly one non-null argument: the error here, the offerings in onReceived.
     */
    override fun onError(error: PurchasesError) {
        (target as OfferingsHandler).invoke(null, error)
    }

    override fun onReceived(offerings: Offerings) {
        (target as OfferingsHandler).invoke(offerings, null)
    }

    override fun onSetUpSelected(allBudgetFilterData: BudgetSetUpData) {
        val dialog = target as OpenBudgetFragment
        dialog.viewModel.closeBudget(allBudgetFilterData)
        // Posts the close event before finishing, so EventBus subscribers are notified before the
        // activity closes.
        EventBus.getDefault().post(BudgetAllActiveCloseUpdate(allBudgetFilterData))
        dialog.requireActivity().finish()
    }

}
