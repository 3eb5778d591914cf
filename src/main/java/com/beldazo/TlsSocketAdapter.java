package com.beldazo;

/** Marker of the adapter that a TlsSocketSupport makes for a TLS socket. */
public interface TlsSocketAdapter {
}
