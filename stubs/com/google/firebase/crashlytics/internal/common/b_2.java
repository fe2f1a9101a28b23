// Stand-in for Firebase Crashlytics' core (CrashlyticsCore), under the short name its callers use (d is its background worker). Keeps log lines in memory; sends nothing.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Crash reporting core: log lines are kept (up to a limit) in memory; no report ever leaves the device. */
public class b_2 {
    private static final int MAX_LOG_LINES = 1024;

    /** Runs the core's work one task at a time, off the caller's thread. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Crashlytics Exception Handler");
            t.setDaemon(true);
            return t;
        });

        public Future<?> a(Runnable task) {
            return executor.submit(task);
        }

        public <T> Future<T> a(Callable<T> task) {
            return executor.submit(task);
        }
    }

    /** The background worker. */
    public final Worker d = new Worker();

    private final List<String> log = new ArrayList<>();

    /** Adds a log line stamped with the time since the session started. */
    public void writeToLog(long timestamp, String message) {
        synchronized (log) {
            if (log.size() == MAX_LOG_LINES) {
                log.remove(0);
            }
            log.add(timestamp + " " + message);
        }
    }

    public List<String> getLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }
}
