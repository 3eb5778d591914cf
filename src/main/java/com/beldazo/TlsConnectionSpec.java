/*
 * Describes which TLS versions and cipher suites a connection may use, or a cleartext connection
 * when tls is false. A null array means no restriction: its list getter returns null, toString
 * prints "[all enabled]", and matches accepts any socket for that part. The static block builds
 * three specs with the shared builder, and the class keeps the modern one plus a cleartext spec as
 * constants. When tls is false, equality and hashing ignore the arrays and the extension flag.
 */
package com.beldazo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class TlsConnectionSpec {
    public static final TlsConnectionSpec MODERN_TLS;
    public static final TlsConnectionSpec CLEARTEXT;

    /**
     * When false, equals, hashCode and toString ignore every other field.
     */
    public final boolean tls;
    public final boolean supportsTlsExtensions;

    public final String[] cipherSuites;
    public final String[] tlsVersions;

    static {
        // Nine entries. The approved list repeats them and adds seven more, 16 in all.
        CipherSuiteEntry[] restrictedSuites = {
                CipherSuiteEntry.RESTRICTED_SUITE_1, CipherSuiteEntry.RESTRICTED_SUITE_2, CipherSuiteEntry.RESTRICTED_SUITE_3,
                CipherSuiteEntry.RESTRICTED_SUITE_4, CipherSuiteEntry.RESTRICTED_SUITE_5, CipherSuiteEntry.RESTRICTED_SUITE_6,
                CipherSuiteEntry.RESTRICTED_SUITE_7, CipherSuiteEntry.RESTRICTED_SUITE_8, CipherSuiteEntry.RESTRICTED_SUITE_9};
        CipherSuiteEntry[] approvedSuites = {
                CipherSuiteEntry.RESTRICTED_SUITE_1, CipherSuiteEntry.RESTRICTED_SUITE_2, CipherSuiteEntry.RESTRICTED_SUITE_3,
                CipherSuiteEntry.RESTRICTED_SUITE_4, CipherSuiteEntry.RESTRICTED_SUITE_5, CipherSuiteEntry.RESTRICTED_SUITE_6,
                CipherSuiteEntry.RESTRICTED_SUITE_7, CipherSuiteEntry.RESTRICTED_SUITE_8, CipherSuiteEntry.RESTRICTED_SUITE_9,
                CipherSuiteEntry.APPROVED_SUITE_1, CipherSuiteEntry.APPROVED_SUITE_2, CipherSuiteEntry.APPROVED_SUITE_3,
                CipherSuiteEntry.APPROVED_SUITE_4, CipherSuiteEntry.APPROVED_SUITE_5, CipherSuiteEntry.APPROVED_SUITE_6,
                CipherSuiteEntry.APPROVED_SUITE_7};
        ConnectionSpecBuilder restrictedBuilder = new ConnectionSpecBuilder();
        // copyOf with the full length passes a copy of the whole array.
        restrictedBuilder.cipherSuites(Arrays.copyOf(restrictedSuites, 9));
        restrictedBuilder.tlsVersions(TlsProtocol.TLS_1_3, TlsProtocol.TLS_1_2);
        restrictedBuilder.supportsTlsExtensions();
        restrictedBuilder.build();
        ConnectionSpecBuilder modernBuilder = new ConnectionSpecBuilder();
        modernBuilder.cipherSuites(Arrays.copyOf(approvedSuites, 16));
        modernBuilder.tlsVersions(TlsProtocol.TLS_1_3, TlsProtocol.TLS_1_2);
        modernBuilder.supportsTlsExtensions();
        MODERN_TLS = modernBuilder.build();
        ConnectionSpecBuilder compatibleBuilder = new ConnectionSpecBuilder();
        compatibleBuilder.cipherSuites(Arrays.copyOf(approvedSuites, 16));
        // Uses the same 16 suites as MODERN_TLS but also allows TLS 1.1 and 1.0.
        compatibleBuilder.tlsVersions(TlsProtocol.TLS_1_3, TlsProtocol.TLS_1_2, TlsProtocol.TLS_1_1, TlsProtocol.TLS_1_0);
        compatibleBuilder.supportsTlsExtensions();
        compatibleBuilder.build();
        // Cleartext spec: no TLS, no extensions and null arrays.
        CLEARTEXT = new TlsConnectionSpec(false, false, null, null);
    }

    public TlsConnectionSpec(boolean tls, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.tls = tls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
    }

    public final List cipherSuiteList() {
        String[] suites = this.cipherSuites;
        if (suites == null) {
            return null;
        }
        ArrayList list = new ArrayList(suites.length);
        int length = suites.length;
        for (int i = 0; i < length; i++) {
            // Maps each Java suite name to its entry through the shared lookup, keeping array
            // order.
            list.add(CipherSuiteEntry.LOOKUP.forJavaName(suites[i]));
        }
        return ListUtils.toList(list);
    }

    public final boolean matches(SSLSocket socket) {
        if (!this.tls) {
            return false;
        }
        String[] versions = this.tlsVersions;
        // Fails when the spec lists versions and none of them is enabled on the socket; one shared
        // version is enough to pass.
        if (versions != null && !ArrayMatching.hasIntersection(versions, socket.getEnabledProtocols(), NaturalOrder.INSTANCE)) {
            return false;
        }
        String[] suites = this.cipherSuites;
        // Cipher suites pass when unrestricted or when at least one listed suite is enabled. Names
        // are compared with NAME_ORDER rather than natural string order.
        if (suites == null || ArrayMatching.hasIntersection(suites, socket.getEnabledCipherSuites(), CipherSuiteEntry.NAME_ORDER)) {
            return true;
        }
        return false;
    }

    public final List tlsVersionList() {
        String[] versions = this.tlsVersions;
        if (versions == null) {
            return null;
        }
        ArrayList list = new ArrayList(versions.length);
        int length = versions.length;
        for (int i = 0; i < length; i++) {
            list.add(TlsProtocolLookup.forJavaName(versions[i]));
        }
        return ListUtils.toList(list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TlsConnectionSpec)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        TlsConnectionSpec other = (TlsConnectionSpec) obj;
        boolean tls = this.tls;
        if (tls != other.tls) {
            return false;
        }
        // Two cleartext specs are equal whatever their arrays hold.
        if (!tls) {
            return true;
        }
        // Arrays.equals compares element by element in order, so the same suites listed in a
        // different order are not equal.
        if (!Arrays.equals(this.cipherSuites, other.cipherSuites) || !Arrays.equals(this.tlsVersions, other.tlsVersions) || this.supportsTlsExtensions != other.supportsTlsExtensions) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 17;
        if (this.tls) {
            String[] suites = this.cipherSuites;
            String[] versions = this.tlsVersions;
            // 527 is 31 * 17. Example: tls true, both arrays null and extensions true gives ((527
            // + 0) * 31 + 0) * 31 + 0 = 506447, while any cleartext spec hashes to 17.
            result = ((((527 + (suites != null ? Arrays.hashCode(suites) : 0)) * 31) + (versions != null ? Arrays.hashCode(versions) : 0)) * 31) + (!this.supportsTlsExtensions ? 1 : 0);
        }
        return result;
    }

    @Override
    public final String toString() {
        if (!this.tls) {
            return "ConnectionSpec()";
        }
        // A null list prints as "[all enabled]".
        return "ConnectionSpec(cipherSuites=" + Objects.toString(cipherSuiteList(), "[all enabled]") + ", tlsVersions=" + Objects.toString(tlsVersionList(), "[all enabled]") + ", supportsTlsExtensions=" + this.supportsTlsExtensions + ")";
    }
}
