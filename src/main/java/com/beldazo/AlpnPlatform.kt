/*
 * Implements ALPN for Bouncy Castle JSSE sockets. configureProtocols writes the protocol list into
 * the socket's parameters, and getSelectedProtocol reads back the negotiated one.
 * configureProtocols checks isSupported before casting to BCSSLSocket, but getSelectedProtocol
 * casts without checking.
 */
package com.beldazo

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

class BcAlpnPlatform : AlpnPlatform {
    companion object {
        @JvmField
        val protocolCodec = ProtocolSupport(10, 0)

        @JvmField
        val platformHelper = AdapterFactory()
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // With no isSupported check, passing a socket that is not a BCSSLSocket throws
        // ClassCastException.
        val sock = socket as BCSSLSocket
        val x = sock.getApplicationProtocol()
        if (x != null) {
            // An empty protocol name is mapped to null, so callers see a single "none" value.
            if (x == "")
                return null
            return x
        }
        return null
    }

    override fun isAvailable(): Boolean {
        return BcProviderCheck.instance.isSupported()
    }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        if (isSupported(socket)) {
            val sock = socket as BCSSLSocket
            val params = sock.getParameters()
            val protoList = ProtocolSupport.protocolNames(protocols)
            val protoArray = protoList.toTypedArray()
            params.setApplicationProtocols(protoArray)
            sock.setParameters(params)
        }
    }

    override fun isSupported(socket: SSLSocket): Boolean {
        return socket is BCSSLSocket
    }
}
