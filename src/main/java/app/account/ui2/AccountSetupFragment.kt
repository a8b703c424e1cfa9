/*
 * Inflates the keypad layout and hooks the shared repository to this screen. Once the views exist,
 * it subscribes five repository LiveData streams to AccountFormObserver instances: selected
 * currency, account create, update, delete and list. Each instance carries this fragment and its
 * own action code. Six views are then bound to AccountClickListener instances with codes 0 to 5.
 * The fields are public and mutable, so those helper classes can read or change them.
 */
package app.account.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.budget.listeners.FunctionObserver
import app.databinding.KeypadBinding

/**
 * Fragment for setting up New account
 */
class AccountSetupFragment : AnalyticsViewBindingFragment<KeypadBinding>() {

    var currencyName: String = ""
    var sessionId = 0L

    var defaultId = "6687755c44fc8cbae596ab0a"

    /**
     * attachToParent is false because the fragment manager adds the returned root view to the
     * container itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): KeypadBinding {
        return KeypadBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // viewLifecycleOwner removes these observers when the view is destroyed, so a recreated
        // view does not stack duplicate subscriptions.
        getRepository().selectedCurrencyEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(AccountFormObserver(this, 1), 25),
        )
        getRepository().accountCreateState.observe(
            viewLifecycleOwner,
            FunctionObserver(AccountFormObserver(this, 2), 25),
        )
        getRepository().accountUpdateState.observe(
            viewLifecycleOwner,
            FunctionObserver(AccountFormObserver(this, 3), 25),
        )
        getRepository().accountDeleteState.observe(
            viewLifecycleOwner,
            FunctionObserver(AccountFormObserver(this, 4), 25),
        )
        getRepository().accountListState.observe(
            viewLifecycleOwner,
            FunctionObserver(AccountFormObserver(this, 0), 25),
        )
    }

    override fun setupListeners() {
    }

    override fun setupClickListeners() {
        // Codes are not in view order (buttonFour is 1, buttonOne is 2), so rename or move views
        // without changing which code each one receives.
        requireBinding().icon.setOnClickListener(AccountClickListener(this, 0))
        requireBinding().buttonFour.setOnClickListener(AccountClickListener(this, 1))
        requireBinding().buttonOne.setOnClickListener(AccountClickListener(this, 2))
        requireBinding().buttonThree.setOnClickListener(AccountClickListener(this, 3))
        requireBinding().titleText.setOnClickListener(AccountClickListener(this, 4))
        requireBinding().buttonTwo.setOnClickListener(AccountClickListener(this, 5))
    }

}
