/*
 * Privileged action that looks up one TLS application-protocol method by reflection, chosen by the
 * id given to the constructor.
 */
package network.tls;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class ReflectiveMethodLookup implements PrivilegedExceptionAction {
    public final int lookupId;

    public ReflectiveMethodLookup(int i) {
        this.lookupId = i;
    }

    @Override
    public final Object run() throws NoSuchMethodException {
        // Any id other than 0 or 1 falls to the SSLSocket lookup; a platform lacking the method
        // makes getMethod throw NoSuchMethodException.
        switch (this.lookupId) {
            case 0:
                return SSLEngine.class.getMethod("getApplicationProtocol", new Class[0]);
            case 1:
                return SSLParameters.class.getMethod("setApplicationProtocols", new Class[]{String[].class});
            default:
                return SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
        }
    }
}
