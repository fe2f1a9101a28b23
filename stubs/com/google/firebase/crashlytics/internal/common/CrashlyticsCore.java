// Stand-in for Firebase Crashlytics' CrashlyticsCore. Keeps log lines in memory; sends nothing.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Crash reporting core: log lines are kept (up to a limit) in memory; no report ever leaves the device. */
public class CrashlyticsCore {
    private static final int MAX_LOG_LINES = 1024;

    /** Runs the core's work one task at a time, off the caller's thread. */
    public static final class CrashlyticsBackgroundWorker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Crashlytics Exception Handler");
            t.setDaemon(true);
            return t;
        });

        public Future<?> submit(Runnable task) {
            return executor.submit(task);
        }

        public <T> Future<T> submit(Callable<T> task) {
            return executor.submit(task);
        }
    }

    /** The background worker. */
    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker();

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
