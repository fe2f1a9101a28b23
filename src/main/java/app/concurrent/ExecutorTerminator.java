/*
 * Shuts down an executor in two stages. It starts an orderly shutdown and waits up to two units of
 * the given TimeUnit for running tasks to end. It forces shutdownNow if the wait runs out or is
 * interrupted.
 */
package app.concurrent;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorTerminator extends LifecycleTask {
    public final String serviceName;
    public final ExecutorService executor;
    public final long timeout;
    public final TimeUnit timeUnit;

    public ExecutorTerminator(
            String serviceName,
            ExecutorService executor,
            TimeUnit timeUnit) {
        super();

        this.serviceName = serviceName;
        this.executor = executor;
        // The wait is always 2 of timeUnit; the constructor takes no timeout value.
        this.timeout = 2L;
        this.timeUnit = timeUnit;
    }

    @Override public final void shutdown() {
        try {
            executor.shutdown();
            if (!executor.awaitTermination(timeout, timeUnit)) {
                // Reached when the tasks have not all finished within the wait.
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            String.format(
                    Locale.US,
                    "Interrupted while waiting for %s to shut down."
                            + " Requesting immediate shutdown.",
                    serviceName);
            executor.shutdownNow();
        }
    }
}
