/*
 * Holds one Room row as final fields that are set once in the constructor; equals and hashCode
 * cover all twelve columns, while toString shows only four of them.
 */
package com.beldazo;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * One row of PlayerModDownloadEntity: a mod pack that was planned for download or downloaded.
 * Equal records have equal columns.
 */
@Entity(tableName = "PlayerModDownloadEntity")
public final class DownloadRecord {
    /**
     * The primary key; equals calls id.equals without a null check, so a record must never hold a
     * null id.
     */
    @PrimaryKey
    @NonNull
    public final String id;
    public final String name;
    public final String categoryId;
    public final String categoryName;
    public final String gameVersion;
    public final String url;
    public final String md5;
    public final boolean isUncompressed;
    public final int planState;
    public final long totalUncompressedSize;
    public final long remoteCreateTime;
    public final long downloadCompletedTime;

    /**
     * Stores each argument as given, with no validation or defaults.
     */
    public DownloadRecord(@NonNull String id, String name, String categoryId, String categoryName, String gameVersion,
            String url, String md5, boolean isUncompressed, int planState, long totalUncompressedSize,
            long remoteCreateTime, long downloadCompletedTime) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.gameVersion = gameVersion;
        this.url = url;
        this.md5 = md5;
        this.isUncompressed = isUncompressed;
        this.planState = planState;
        this.totalUncompressedSize = totalUncompressedSize;
        this.remoteCreateTime = remoteCreateTime;
        this.downloadCompletedTime = downloadCompletedTime;
    }

    /** A finished download has no pending state: only records still to download get one. */
    public boolean getSkipDefaultState() {
        // Zero or a negative time counts as not finished: downloadCompletedTime 0 gives false, 1
        // gives true.
        return downloadCompletedTime > 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof DownloadRecord)) {
            return false;
        }
        DownloadRecord other = (DownloadRecord) obj;
        // id is compared directly because it is non-null, the nullable text columns go through
        // Objects.equals, and the primitives use ==.
        return id.equals(other.id) && Objects.equals(name, other.name) && Objects.equals(categoryId, other.categoryId)
                && Objects.equals(categoryName, other.categoryName) && Objects.equals(gameVersion, other.gameVersion)
                && Objects.equals(url, other.url) && Objects.equals(md5, other.md5) && isUncompressed == other.isUncompressed
                && planState == other.planState && totalUncompressedSize == other.totalUncompressedSize
                && remoteCreateTime == other.remoteCreateTime && downloadCompletedTime == other.downloadCompletedTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal records always share a hash code;
        // Objects.hash boxes the boolean, int and long values.
        return Objects.hash(id, name, categoryId, categoryName, gameVersion, url, md5, isUncompressed, planState,
                totalUncompressedSize, remoteCreateTime, downloadCompletedTime);
    }

    @Override
    public String toString() {
        // Shows only the id, name, planState and downloadCompletedTime, so the url, md5 and sizes
        // stay out of logged text.
        return "DownloadRecord(id=" + id + ", name=" + name + ", planState=" + planState + ", downloadCompletedTime="
                + downloadCompletedTime + ")";
    }
}
