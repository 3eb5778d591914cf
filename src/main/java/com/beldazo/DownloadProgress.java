/*
 * Immutable download progress record that uses id as its label. Two records are equal only when
 * the id and both byte counts are equal.
 */
package com.beldazo;

public final class DownloadProgress extends Labeled {
    public final String id;
    public final long receivedBytes;
    public final long totalBytes;

    public DownloadProgress(String id, long receivedBytes, long totalBytes) {
        super();
        RuntimeSupport.checkNotNullParameter(id, "id");
        this.id = id;
        this.receivedBytes = receivedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final String getLabel() {
        return this.id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress downloadProgress = (DownloadProgress) other;
        return RuntimeSupport.areEqual(this.id, downloadProgress.id) && this.receivedBytes == downloadProgress.receivedBytes && this.totalBytes == downloadProgress.totalBytes;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * (31 * id hash + received) + total, folding each long into an int by XOR of
        // its high and low 32 bits. Equal records therefore get equal hashes.
        return (((this.id.hashCode() * 31) + ((int) (this.receivedBytes ^ (this.receivedBytes >>> 32)))) * 31) + ((int) (this.totalBytes ^ (this.totalBytes >>> 32)));
    }

    @Override
    public final String toString() {
        // The text begins with "Downloading" rather than the class name, and prints the byte
        // counts as raw numbers with no unit or percentage.
        return "Downloading(id=" + this.id + ", receivedBytes=" + this.receivedBytes + ", totalBytes=" + this.totalBytes + ")";
    }
}
