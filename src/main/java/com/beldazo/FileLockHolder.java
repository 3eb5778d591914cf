package com.beldazo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Two-level lock: an in-process ReentrantLock shared by name, plus an optional file lock on
 * <dir>/<name>.lck.
 */
public final class FileLockHolder {
    /**
     * One lock per name for the whole process. Entries are never removed, and access is
     * synchronized on the map.
     */
    public static final HashMap LOCKS = new HashMap();
    public FileChannel channel;
    public final boolean blocking;
    public final File lockFile;
    public final Lock lock;

    public FileLockHolder(File dir, String name, boolean blocking) {
        this.blocking = blocking;
        this.lockFile = dir != null ? new File(dir, name.concat(".lck")) : null;
        HashMap hashMap = LOCKS;
        synchronized (hashMap) {
            Lock lock = (Lock) hashMap.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                hashMap.put(name, lock);
            }
            this.lock = lock;
        }
    }

    /**
     * Always takes the in-process lock first; the file lock is attempted only when useFileLock is true. If
     * the file lock fails, the in-process lock stays held and channel is null. release must follow
     * in every case.
     */
    public final void acquire(boolean useFileLock) {
        this.lock.lock();
        if (useFileLock) {
            try {
                File file = this.lockFile;
                if (file != null) {
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    // Creates or truncates the file. lock() blocks until other holders of the file
                    // lock release it.
                    FileChannel channel = new FileOutputStream(this.lockFile).getChannel();
                    this.channel = channel;
                    channel.lock();
                    return;
                }
                // A missing directory takes the same path as an I/O error.
                throw new IOException("No lock directory was provided.");
            } catch (IOException e) {
                // A channel that opened but could not lock is closed, not dropped.
                try {
                    if (this.channel != null) this.channel.close();
                } catch (IOException closeError) {
                }
                this.channel = null;
            }
        }
    }

    /**
     * Closing the channel drops the file lock. unlock must run on the acquiring thread, or
     * ReentrantLock throws IllegalMonitorStateException.
     */
    public final void release() {
        try {
            FileChannel fileChannel = this.channel;
            if (fileChannel != null) {
                fileChannel.close();
            }
        } catch (IOException e) {
        }
        this.lock.unlock();
    }
}
