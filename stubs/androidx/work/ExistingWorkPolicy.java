// Stand-in for androidx.work's ExistingWorkPolicy: what to do when unique work of the same name is already enqueued.
package androidx.work;

public enum ExistingWorkPolicy {
    /** Cancel the existing work and enqueue the new one. */
    REPLACE,
    /** Keep the existing work and drop the new one. */
    KEEP,
    /** Run the new work after the existing one. */
    APPEND
}
