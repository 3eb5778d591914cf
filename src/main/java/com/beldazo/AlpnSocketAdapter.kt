/*
 * Configures ALPN on Android platform SSL sockets through SSLParameters: setProtocols runs
 * SslCompat.configureSocket, then writes the names from PlatformAdapter.protocolNames as the
 * application protocols, and getSelectedProtocol reads the negotiated one back.
 */
package com.beldazo

import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket

class AlpnSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    override fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<String>) {
        try {
            SslCompat.configureSocket(sslSocket)
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = PlatformAdapter.protocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from configuring the socket reaches callers as an
            // IOException.
            throw IOException("Android internal error", e)
        }
    }

    /**
     * An empty negotiated protocol is reported as null, the same as no result.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = sslSocket.applicationProtocol?.takeUnless { it == "" }

    override fun isAlpnSupported(): Boolean = PLATFORM.isAvailable()

    companion object {
        @JvmField
        val PLATFORM = PlatformAdapter(7, 0)
    }
}
