// Stand-in for androidx.work's WorkManager (WorkManagerImpl). Runs unique periodic work: the worker class is made by reflection and doWork runs on a background executor.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static final String TAG = "WorkManager";
    private static WorkManager sInstance;

    final Context mContext;
    final Configuration mConfiguration;
    /** Unique work by name: the scheduled run of each. */
    final HashMap<String, ScheduledFuture<?>> mUniqueWork = new HashMap<String, ScheduledFuture<?>>();

    WorkManager(Context context, Configuration configuration) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mConfiguration = configuration;
    }

    public static synchronized void initialize(Context context, Configuration configuration) {
        if (sInstance != null) {
            // A new application (as in a fresh test) takes over: the old one's work stops.
            sInstance.cancelAll();
        }
        sInstance = new WorkManager(context, configuration);
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (sInstance == null) {
            throw new IllegalStateException("WorkManager is not initialized properly. Call initialize first.");
        }
        return sInstance;
    }

    /** Enqueues periodic work under a unique name; KEEP keeps work of that name already enqueued, REPLACE replaces it. */
    public synchronized void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy,
            final PeriodicWorkRequest periodicWork) {
        ScheduledFuture<?> existing = mUniqueWork.get(uniqueWorkName);
        if (existing != null && !existing.isDone()) {
            if (existingPeriodicWorkPolicy == ExistingPeriodicWorkPolicy.KEEP) {
                return;
            }
            existing.cancel(false);
            mUniqueWork.remove(uniqueWorkName);
        }
        ScheduledFuture<?> future = mConfiguration.getExecutor().scheduleAtFixedRate(new Runnable() {
            int mAttempt;

            @Override
            public void run() {
                runWorker(periodicWork, mAttempt++);
            }
        }, 0, periodicWork.getIntervalMillis(), TimeUnit.MILLISECONDS);
        mUniqueWork.put(uniqueWorkName, future);
    }

    synchronized void cancelAll() {
        for (ScheduledFuture<?> future : mUniqueWork.values()) {
            future.cancel(false);
        }
        mUniqueWork.clear();
    }

    void runWorker(PeriodicWorkRequest request, int attempt) {
        try {
            Class<? extends ListenableWorker> workerClass =
                    Class.forName(request.getWorkerClassName()).asSubclass(ListenableWorker.class);
            Constructor<? extends ListenableWorker> constructor =
                    workerClass.getConstructor(Context.class, WorkerParameters.class);
            ListenableWorker worker = constructor.newInstance(mContext,
                    new WorkerParameters(request.getId(), request.getTags(), attempt));
            ListenableWorker.Result result = worker.startWork();
            Log.i(TAG, "Worker result " + result + " for " + request.getWorkerClassName());
        } catch (Throwable t) {
            Log.e(TAG, "Work " + request.getWorkerClassName() + " failed", t);
        }
    }
}
