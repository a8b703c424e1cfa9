/*
 * Mutable builder for a ConnectionSpec: the tls flag is fixed at construction, the setters turn
 * enum values into arrays of their javaName strings, and build passes those arrays and the
 * extension flag to the ConnectionSpec constructor.
 */
package network.tls;

import connection.ConnectionSpec;

import java.io.Serializable;

public final class ConnectionSpecBuilder {
    public Object cipherSuites;
    public Serializable tlsVersions;
    /**
     * Set only by the constructors; both setters refuse to run while it is false, which is the
     * case after the no-argument constructor.
     */
    public boolean tlsEnabled;
    public boolean supportAllExtensions;

    public ConnectionSpecBuilder(boolean boolValue) {
        tlsEnabled = boolValue;
    }

    public ConnectionSpec build() {
        // A field never set is null, and the String[] cast lets that null through.
        return new ConnectionSpec(tlsEnabled, (String[]) this.cipherSuites, (String[]) this.tlsVersions, this.supportAllExtensions, null, null, false);
    }

    public void setCipherSuites(CipherSuite... cipherSuiteArray) {
        if (!tlsEnabled) {
            throw new IllegalStateException("no cipher suites for cleartext connections");
        }
        String[] cipherSuiteNames = new String[cipherSuiteArray.length];
        for (int i = 0; i < cipherSuiteArray.length; i++) {
            // Order is kept: suites passed as (a, b) give a two-element array holding a's name,
            // then b's.
            cipherSuiteNames[i] = cipherSuiteArray[i].javaName;
        }
        cipherSuites = cipherSuiteNames;
    }

    public void setTlsVersions(TlsVersion... tlsVersionArray) {
        if (!tlsEnabled) {
            throw new IllegalStateException("no TLS versions for cleartext connections");
        }
        // Unlike the cipher suites, an empty TLS version list is rejected.
        if (tlsVersionArray.length == 0) {
            throw new IllegalArgumentException("At least one TlsVersion is required");
        }
        String[] tlsVersionNames = new String[tlsVersionArray.length];
        for (int i = 0; i < tlsVersionArray.length; i++) {
            tlsVersionNames[i] = tlsVersionArray[i].javaName;
        }
        tlsVersions = tlsVersionNames;
    }

    public ConnectionSpecBuilder(ConnectionSpecData spec) {
        tlsEnabled = spec.tls;
        cipherSuites = spec.cipherSuites;
        tlsVersions = spec.tlsVersions;
        supportAllExtensions = spec.supportsTlsExtensions;
    }

    public ConnectionSpecBuilder() {}
}
