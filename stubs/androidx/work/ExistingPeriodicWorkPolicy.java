// Stand-in for androidx.work's ExistingPeriodicWorkPolicy: what to do when periodic work of the same unique name is already enqueued.
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    /** Cancel the existing work and enqueue the new one. */
    REPLACE,
    /** Keep the existing work and drop the new one. */
    KEEP
}
