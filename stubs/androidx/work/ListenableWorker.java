// Stand-in for androidx.work's ListenableWorker: a unit of background work WorkManager makes (by reflection) and runs.
package androidx.work;

import android.content.Context;

import java.util.UUID;

/**
 * The library's startWork returns a ListenableFuture of Result; here startWork returns the Result
 * itself, and results carry no output Data.
 */
public abstract class ListenableWorker {
    private final Context mAppContext;
    private final WorkerParameters mWorkerParams;
    private volatile boolean mStopped;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        if (appContext == null) {
            throw new IllegalArgumentException("Application Context is null");
        }
        if (workerParams == null) {
            throw new IllegalArgumentException("WorkerParameters is null");
        }
        mAppContext = appContext;
        mWorkerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return mAppContext;
    }

    public final UUID getId() {
        return mWorkerParams.getId();
    }

    public final int getRunAttemptCount() {
        return mWorkerParams.getRunAttemptCount();
    }

    public final boolean isStopped() {
        return mStopped;
    }

    public void onStopped() {
    }

    final void stop() {
        mStopped = true;
        onStopped();
    }

    /** Runs the work on the calling thread (WorkManager calls it on its background executor) and says how it went. */
    public abstract Result startWork();

    /** How a piece of work ended. */
    public abstract static class Result {
        Result() {
        }

        public static Result success() {
            return new Success();
        }

        public static Result retry() {
            return new Retry();
        }

        public static Result failure() {
            return new Failure();
        }

        static final class Success extends Result {
            @Override
            public String toString() {
                return "Success";
            }
        }

        static final class Retry extends Result {
            @Override
            public String toString() {
                return "Retry";
            }
        }

        static final class Failure extends Result {
            @Override
            public String toString() {
                return "Failure";
            }
        }
    }
}
