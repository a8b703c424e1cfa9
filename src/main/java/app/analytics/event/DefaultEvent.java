/*
 * Concrete TimedEvent that only passes its provider string upward.
 */
package app.analytics.event;

import app.timestamp.TimedEvent;

public final class DefaultEvent extends TimedEvent {
    public DefaultEvent(String provider) {
        super(provider);
    }
}
