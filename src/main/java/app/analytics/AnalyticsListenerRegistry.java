/*
 * Gates analytics events through EventValidator before handing them to the connector's measurement
 * object, and keeps one listener per origin in a concurrent map. Registering builds an
 * origin-specific handler around the connector and the given PageTransformState, and returns a
 * FilterChangeCallback only when a new handler was stored.
 */
package app.analytics;

import android.os.Bundle;

import app.callback.FilterChangeCallback;
import app.flow.CallbackAdapter;
import app.measurement.AnalyticsConnector;
import app.notify.InAppMessagingHandler;
import app.transform.PageTransformState;
import app.validation.EventValidator;

import com.google.android.gms.common.internal.H_2;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsListenerRegistry implements ActivityCallback {

    public static volatile AnalyticsListenerRegistry instance;

    public final AnalyticsConnector connector;

    public final ConcurrentHashMap listeners;

    public AnalyticsListenerRegistry(AnalyticsConnector analyticsConnector) {
        H_2.g(analyticsConnector);
        connector = analyticsConnector;
        listeners = new ConcurrentHashMap<>();
    }

    /**
     * If any of the three checks fails, the event is dropped without notice. For origin "clx" with
     * event "_ae", "_r" is set to 1 in the caller's own bundle before forwarding.
     */
    public final void logEvent(String str, String str2, Bundle bundle) {
        if (EventValidator.isValidOrigin(str) && EventValidator.areValidParams(bundle, str2) && EventValidator.isValidEvent(str, str2, bundle)) {
            if ("clx".equals(str) && "_ae".equals(str2)) {
                bundle.putLong("_r", 1L);
            }
            connector.measurement.logEvent(str, str2, bundle);
        }
    }

    /**
     * Only "fiam" and "clx" yield a handler; any other valid origin, including an empty one,
     * returns null, as does an origin already mapped.
     */
    public final FilterChangeCallback registerListener(String str, PageTransformState pageTransformState) {
        if (EventValidator.isValidOrigin(str) && (str.isEmpty() || !listeners.containsKey(str) || listeners.get(str) == null)) {
            Object inAppMessagingHandler = "fiam".equals(str)
                    ? new InAppMessagingHandler(connector, pageTransformState)
                    : "clx".equals(str) ? new CallbackAdapter(connector, pageTransformState) : null;
            if (inAppMessagingHandler != null) {
                listeners.put(str, inAppMessagingHandler);
                return new FilterChangeCallback(21);
            }
        }
        return null;
    }
}
