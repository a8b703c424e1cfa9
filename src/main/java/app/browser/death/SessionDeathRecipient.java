/*
 * Cleans up a custom-tabs session when the process holding its callback binder dies, removing that
 * binder's entry from the service's map while holding the map's own lock.
 */
package app.browser.death;

import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsService;

import java.util.NoSuchElementException;

public final class SessionDeathRecipient implements IBinder.DeathRecipient {

    public final ServiceStub serviceStub;

    public final AccountListAdapter session;

    public SessionDeathRecipient(ServiceStub stub, AccountListAdapter accountListAdapter) {
        this.serviceStub = stub;
        this.session = accountListAdapter;
    }

    /**
     * A null callback means there is nothing to clean up. If unlinkToDeath throws
     * NoSuchElementException because the recipient was not linked, the exception is swallowed and
     * the remove call after it is skipped.
     */
    @Override
    public final void binderDied() {
        ServiceStub stub = this.serviceStub;
        AccountListAdapter accountListAdapter = this.session;
        CustomTabsService customTabsService = (CustomTabsService) stub.service;
        customTabsService.getClass();
        try {
            synchronized (customTabsService.a) {
                IBinder binder = accountListAdapter.callback == null ? null : accountListAdapter.callback.asBinder();
                if (binder != null) {
                    binder.unlinkToDeath((IBinder.DeathRecipient) customTabsService.a.get(binder), 0);
                    customTabsService.a.remove(binder);
                }
            }
        } catch (NoSuchElementException e) {
        }
    }
}
