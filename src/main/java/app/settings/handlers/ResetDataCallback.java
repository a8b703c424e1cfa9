/*
 * Runs after a reset confirmation. The Boolean argument says whether the user agreed, and on true
 * the action code chooses which of three coroutines to launch in the WalletViewModel's
 * viewModelScope. The launched work is tied to the view model and not to the fragment's view, and
 * it is cancelled when the view model is cleared.
 */
package app.settings.handlers;

import com.pellemex.expensemanager.settings.fragment.FragmentResetData;

import app.viewmodel.AppsDataCoroutine;
import app.viewmodel.LogOutCoroutine;
import app.viewmodel.OldDataCoroutine;
import app.viewmodel.WalletViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ResetDataCallback implements Function1 {
    public final int action; // picks the coroutine launched once the user confirms
    public final FragmentResetData fragment;

    public ResetDataCallback(FragmentResetData fragmentResetData, int i) {
        this.action = i;
        this.fragment = fragmentResetData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Codes other than 0 and 1 launch AppsDataCoroutine.
        switch (this.action) {
            case 0:
                // The argument must be a non-null Boolean: null fails on unboxing, and any other
                // type fails the cast. False returns Unit without launching anything.
                if (((Boolean) obj).booleanValue()) {
                    WalletViewModel walletViewModel = this.fragment.getRepository();
                    app.coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(walletViewModel), null, new LogOutCoroutine(walletViewModel, null), 3);
                }
                return Unit.INSTANCE;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    WalletViewModel walletViewModel2 = this.fragment.getRepository();
                    app.coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(walletViewModel2), null, new OldDataCoroutine(walletViewModel2, null), 3);
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    WalletViewModel walletViewModel3 = this.fragment.getRepository();
                    app.coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(walletViewModel3), null, new AppsDataCoroutine(walletViewModel3, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
