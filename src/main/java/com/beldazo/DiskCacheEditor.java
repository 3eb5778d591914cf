/*
 * Edits one cache entry. newSink hands out a sink per value index that writes to the entry's dirty
 * files, and commit or abort ends the edit through the cache's completeEdit while holding the
 * cache lock. Each editor is single-use: once done is set, further calls to commit, abort or
 * newSink throw IllegalStateException. An editor that is no longer the entry's current editor has
 * its writes discarded, and its completion skipped.
 */
package com.beldazo;

import java.io.File;
import java.io.FileNotFoundException;

public final class DiskCacheEditor {
    public final CacheEntry entry;
    public final boolean[] written;
    public boolean done;

    public final DiskCache cache;

    public DiskCacheEditor(DiskCache cache, CacheEntry entry) {
        RuntimeChecks.checkNotNullParameter(cache, "this$0");
        this.cache = cache;
        this.entry = entry;

        // Only an entry that is not yet readable tracks which values were written, with one flag
        // per value slot. For a readable entry this stays null.
        boolean[] zArray = entry.readable ? null : new boolean[cache.valueCount];
        this.written = zArray;
    }

    public final void commit() {
        DiskCache cache = this.cache;
        synchronized (cache) {
            boolean bl = !this.done;
            if (!bl) {
                throw new IllegalStateException("Check failed.".toString());
            }
            // When another editor has taken the entry, commit just marks this editor done without
            // touching the entry.
            if (RuntimeChecks.areEqual(this.entry.currentEditor, this)) cache.completeEdit(this, true);

            this.done = true;
        }
    }

    public final void abort() {
        DiskCache cache = this.cache;

        synchronized (cache) {
            boolean bl = this.done;

            if (!bl) {
                if (RuntimeChecks.areEqual(this.entry.currentEditor, this)) {
                    cache.completeEdit(this, false);
                }

                this.done = true;
                return;
            }

            throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * If this editor still owns the entry, a closed cache completes the edit as failed right away,
     * while an open cache only marks the entry as a zombie. done is left unchanged.
     */
    public final void abortUnlessCommitted() {
        CacheEntry entry = this.entry;
        if (RuntimeChecks.areEqual(entry.currentEditor, this)) {
            DiskCache diskCache = this.cache;
            if (diskCache.closed)
                diskCache.completeEdit(this, false);
            else
                entry.zombie = true;
        }
    }

    public final DataSink newSink(int index) {
        DataSink mBlackHoleSink;
        DiskCache cache = this.cache;

        synchronized (cache) {
            boolean bl = !this.done;

            if (!bl) {
                throw new IllegalStateException("Check failed.".toString());
            }

            if (!RuntimeChecks.areEqual(this.entry.currentEditor, this)) {
                return new DiscardingSink();
            }

            File file;
            if (!this.entry.readable) {
                boolean[] zArray = this.written;
                RuntimeChecks.checkNotNull(zArray);
                // The slot is flagged before the file is opened, so it stays marked even if
                // opening then fails. An index outside 0 to valueCount - 1 throws here.
                zArray[index] = true;
            }

            file = (File) this.entry.dirtyFiles.get(index);

            try {
                OutputSink sink = ((FileSystemImpl) cache.fileSystem).openSink(file);

                mBlackHoleSink = new ErrorHandlingSink(sink, new TaggedCallback(cache, 7, this));
            } catch (FileNotFoundException fileNotFoundException) {
                // If the file cannot be opened, the caller still gets a sink, but everything
                // written to it is dropped.
                return new DiscardingSink();
            }
        }

        return mBlackHoleSink;
    }

}
