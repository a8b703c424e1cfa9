/*
 * Tracks the current user of an auth instance and hands out token tasks, with every public method
 * synchronized on the instance. The constructor registers an OnSuccessAdapter with the host's
 * whenReady. Until auth is set, getIdToken returns a failed Task and getUser returns
 * AuthUser.EMPTY. notifyUserChanged increments refreshCount and pushes the current user to the
 * listener. getIdToken passes the count current at request time to RefreshContinuation.
 */
package auth2;

import app.providers.ChildDescriptorsInitializer;

import app.listeners.AuthChangeListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import app.executors.ExecutorHolder;

import w4.a_2;
import w4.e_2;

import app.components.ComponentHost;

import app.callbacks.OnSuccessAdapter;

import app.continuations.RefreshContinuation;

import v4.l_2;

import app.timestamp.AuthUnavailableException;

public final class AuthViewModel extends ChildDescriptorsInitializer {
    public final ActivityCallback helper;
    public a_2 auth;
    public AuthChangeListener listener;
    public int refreshCount;
    /**
     * Read by the next getIdToken call and then cleared.
     */
    public boolean forceRefresh;

    public AuthViewModel(ComponentHost host) {
        helper = new ActivityCallback(this);
        host.whenReady(new OnSuccessAdapter(this, 23));
    }

    public final synchronized Task getIdToken() {
        Task task;
        // Failure is reported through the returned Task rather than thrown, so callers handle both
        // outcomes the same way.
        if (auth == null) {
            task = Tasks.forException(new AuthUnavailableException("auth is not available"));
        } else {
            boolean token = forceRefresh;
            FirebaseAuth firebaseAuth = (FirebaseAuth) auth;
            Task tokenTask = firebaseAuth.c(firebaseAuth.f, token);
            // Cleared straight after use, so one forced refresh applies to a single request.
            forceRefresh = false;
            // The count is read under the same lock as the request, so the continuation sees the
            // value from when the request was made.
            int count = refreshCount;
            task = tokenTask.continueWithTask(ExecutorHolder.executor, new RefreshContinuation(this, count));
        }
        return task;
    }

    public final synchronized AuthUser getUser() {
        String userUid;
        if (auth != null) {
            l_2 currentUser = ((FirebaseAuth) auth).f;
            userUid = currentUser != null ? ((e_2) currentUser).b.a : null;
        } else {
            userUid = null;
        }
        AuthUser wrapped;
        if (userUid != null) {
            wrapped = new AuthUser(userUid);
        } else {
            // Having no auth and having no current user both give the shared EMPTY instance.
            wrapped = AuthUser.EMPTY;
        }
        return wrapped;
    }

    public final synchronized void notifyUserChanged() {
        refreshCount++;
        AuthChangeListener listenerRef = listener;
        if (listenerRef != null) {
            // getUser is also synchronized, but the monitor is reentrant, so calling it here does
            // not block.
            AuthUser user = getUser();
            listenerRef.onChanged(user);
        }
    }
}
