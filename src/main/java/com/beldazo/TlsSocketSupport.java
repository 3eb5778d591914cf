/*
 * Contract for checking whether an SSL socket is supported and producing an adapter for it.
 */
package com.beldazo;

import javax.net.ssl.SSLSocket;

public interface TlsSocketSupport {
    boolean isSupported(SSLSocket socket);

    TlsSocketAdapter negotiate(SSLSocket socket);
}
