package app.base

import app.auth.data.LoginViewModel
import app.util3.PreferenceStore
import app.viewmodel.WalletViewModel
import com.pellemex.expensemanager.base.BaseActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Resolves the preference store (kind 0) or one of the activity's view models for [BaseActivity]. */
class BaseActivityLazy(
    private val activity: BaseActivity<*>,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kind 0 returns the PreferenceStore, 1 the LoginViewModel, and any other value falls through
     * to the WalletViewModel.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> activity.get<PreferenceStore>()
            1 -> activity.getViewModel<LoginViewModel>()
            else -> activity.getViewModel<WalletViewModel>()
        }
}
