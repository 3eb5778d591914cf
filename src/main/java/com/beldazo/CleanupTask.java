package com.beldazo;

import java.io.IOException;
import java.net.Socket;

/**
 * passAmount picks the job: 0 maintains a DiskJournal1, and any other value prunes a
 * ConnectionPool. this$1 must be of the matching type, or the cast fails.
 */
public final class CleanupTask extends NamedTask {
	public final int passAmount;
	public final Object this$1;

	public CleanupTask(Object target, String str, int i) {
		super(str, true);
		this.passAmount = i;
		this.this$1 = target;
	}

	// How long to keep the connection before evicting it, in nanoseconds.
	//
	// @return the number of nanoseconds until this connection should be evicted,
	// or
	// -1 if neither eviction nor executing cleanup is necessary at this time.
	private long pruneConnections() {
		ConnectionPool pool = (ConnectionPool) this.this$1;
		long nowNs = System.nanoTime();

		int inUseCount = 0;
		int idleCount = 0;
		Connection longestIdleConnection = null;
		// Starting at Long.MIN_VALUE means the first idle connection always becomes the candidate.
		long longestIdleDurationNs = Long.MIN_VALUE;

		// Find either a connection to evict, or the time that the next
		// eviction is due.
		for (Connection connection : pool.connections) {
			Intrinsics.checkNotNullExpressionValue(connection, "connection");
			synchronized (connection) {
				// If the connection is in use, keep searching.
				if (pool.idleDuration(connection, nowNs) > 0L) {
					inUseCount++;
				} else {
					idleCount++;
					// Remember the connection that has been idle the longest.
					long idleDurationNs = nowNs - connection.idleAtNanos;
					if (idleDurationNs > longestIdleDurationNs) {
						longestIdleDurationNs = idleDurationNs;
						longestIdleConnection = connection;
					}
				}
			}
		}

		if (longestIdleDurationNs >= pool.keepAliveDuration || idleCount > pool.maxIdleConnections) {
			// We've chosen a connection to evict. If it's not currently in use,
			// close it. we close the connection outside of the lock.
			Intrinsics.checkNotNull(longestIdleConnection);
			synchronized (longestIdleConnection) {
				if (!longestIdleConnection.allocations.isEmpty()) {
					return 0L; // No longer idle.
				}
				// If idleAtNanos changed since the scan, the connection was used and released in
				// between; returning 0 leaves it open and asks for a rescan.
				if (longestIdleConnection.idleAtNanos + longestIdleDurationNs != nowNs) {
					return 0L; // No longer idle.
				}
				// The flag is set and the connection is removed while its lock is held, and the
				// socket is closed only after the lock is released.
				longestIdleConnection.noNewExchanges = true;
				pool.connections.remove(longestIdleConnection);
			}
			Socket socket = longestIdleConnection.socket;
			Intrinsics.checkNotNull(socket);
			Util.closeQuietly(socket);

			// Clean up connections. If we just closed the last
			// connection
			// then we're responsible for ending the cleanup job.
			if (pool.connections.isEmpty())
				pool.cleanupQueue.cancelAll();
			// Clean up again immediately.
			return 0L;
		} else
		if (idleCount > 0) {
			// A connection will be ready to evict soon.
			return pool.keepAliveDuration - longestIdleDurationNs;
		} else
		if (inUseCount > 0) {
			// All connections are in use. It'll be at least the keep alive
			// duration 'til we run again.
			return pool.keepAliveDuration;
		} else {
			// No connections, idle or otherwise. We're done.
			return -1L;
		}
	}

	@Override
	public final long runCleanup() {
		switch (this.passAmount) {
		case 0:
			DiskJournal1 diskJournal = (DiskJournal1) this.this$1;
			synchronized (diskJournal) {
				// An uninitialized or closed journal is left untouched.
				if (diskJournal.initialized && !diskJournal.closed) {
					try {
						diskJournal.trimExpiredEntries();
					} catch (IOException unused) {
						// A trim failure is only flagged; the rebuild below is still attempted.
						diskJournal.hasWriteError = true;
					}

					try {
						if (diskJournal.needsRebuild()) {
							diskJournal.rebuildJournal();
							// The redundant-op count is reset only after a successful rebuild.
							diskJournal.redundantOpCount = 0;
						}
					} catch (IOException unused2) {
						diskJournal.hasRebuildError = true;
						diskJournal.failure = ArrayBase
								.createFailure(new JournalFailure());

						return -1L;
					}
				}

				return -1L;
			}

		default:
			return pruneConnections();
		}

	}
}
