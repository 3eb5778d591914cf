/*
 * Holds one ArchiveHeaderView, set at construction.
 */
package com.beldazo;

public final class ResourceHolder {
    public final ArchiveHeaderView delegate;

    public ResourceHolder(ArchiveHeaderView delegate) {
        this.delegate = delegate;
    }
}
