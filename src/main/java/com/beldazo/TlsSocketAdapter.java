package com.beldazo;

import java.util.List;
import javax.net.ssl.SSLSocket;

/**
 * The adapter that a TlsSocketSupport makes for a TLS socket: whether it takes a socket and is
 * available, the protocol the handshake chose, and the setup of the TLS extensions (host name,
 * protocols) before it.
 */
public interface TlsSocketAdapter {
    boolean matchesSocket(SSLSocket socket);

    boolean isAvailable();

    String getSelectedProtocol(SSLSocket socket);

    void configureTlsExtensions(SSLSocket socket, String hostname, List protocols);
}
