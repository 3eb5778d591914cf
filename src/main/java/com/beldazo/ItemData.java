/*
 * Value class that pairs a download record with an optional labeled event; equality, hashing and
 * the string form are all derived from both fields.
 */
package com.beldazo;

public final class ItemData
{

    public final DownloadRecord downloadRecord;
    public final Labeled downloadEvent;

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ItemData))
        {
            return false;
        }
        ItemData other = (ItemData) obj;
        // Both fields are compared through the helper, so two items are equal only when their
        // records and their events both match.
        if (!BridgeUtilsKt.equal(downloadRecord, other.downloadRecord))
        {
            return false;
        }
        if (!BridgeUtilsKt.equal(downloadEvent, other.downloadEvent))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // The record is dereferenced directly, so a null record throws here, while a null event
        // adds 0.
        int i = downloadRecord.hashCode();
        Labeled labeled = downloadEvent;
        int j;
        if (labeled == null)
        {
            j = 0;
        } else
        {
            j = labeled.hashCode();
        }
        // The hash is the record hash times 31 plus the event hash; for example, hashes 2 and 5
        // give 2*31+5 = 67.
        return i * 31 + j;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("ItemData(downloadRecord=")).append(downloadRecord).append(", downloadEvent=").append(downloadEvent).append(")").toString();
    }

    public ItemData(DownloadRecord downloadrecord, Labeled labeled)
    {
        downloadRecord = downloadrecord;
        downloadEvent = labeled;
    }
}
