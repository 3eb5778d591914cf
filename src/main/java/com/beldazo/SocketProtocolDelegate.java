/*
 * A TLS socket adapter that picks its real adapter lazily. The first socket the provider supports
 * makes the provider negotiate an adapter, which is then cached and used for every later socket.
 * Protocol selection and extension setup are passed to that adapter, and they are skipped or
 * return null while no adapter exists.
 */
package com.beldazo;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class SocketProtocolDelegate
        implements TlsSocketAdapter {
    public TlsSocketAdapter delegate;
    public final TlsSocketSupport provider;

    public SocketProtocolDelegate(TlsSocketSupport provider) {
        this.provider = provider;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return this.provider.isSupported(sslSocket);
    }

    @Override
    public final boolean isAvailable() {
        // Reports availability unconditionally; whether a given socket fits is decided by
        // matchesSocket.
        return true;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        TlsSocketAdapter adapter;
        // The check and the creation happen under the lock so two threads cannot both negotiate.
        // The call on the adapter runs outside the lock.
        synchronized (this) {
            if (this.delegate == null && this.provider.isSupported(sslSocket)) {
                this.delegate = this.provider.negotiate(sslSocket);
            }
            adapter = this.delegate;
        }
        return adapter == null ? null : adapter.getSelectedProtocol(sslSocket);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        RuntimeChecks.checkNotNullParameter(protocols, "protocols");
        TlsSocketAdapter adapter;
        synchronized (this) {
            if (this.delegate == null && this.provider.isSupported(sslSocket)) {
                this.delegate = this.provider.negotiate(sslSocket);
            }
            adapter = this.delegate;
        }
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }
}
