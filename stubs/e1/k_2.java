// Stand-in for androidx.work's WorkManager (WorkManagerImpl) under its shortened name e1.k_2: c = initialize(Context, Configuration),
// b = getInstance(Context). Runs unique periodic work: the worker class is made by reflection and doWork runs on a background executor.
package e1;

import android.content.Context;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class k_2 {
    private static final String TAG = "WorkManager";
    private static k_2 sInstance;

    final Context mContext;
    final Configuration mConfiguration;
    /** Unique work by name: the scheduled run of each. */
    final HashMap<String, ScheduledFuture<?>> mUniqueWork = new HashMap<String, ScheduledFuture<?>>();

    k_2(Context context, Configuration configuration) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mConfiguration = configuration;
    }

    /** initialize(Context, Configuration) */
    public static synchronized void c(Context context, Configuration configuration) {
        if (sInstance != null) {
            // A new application (as in a fresh test) takes over: the old one's work stops.
            sInstance.cancelAll();
        }
        sInstance = new k_2(context, configuration);
    }

    /** getInstance(Context) */
    public static synchronized k_2 b(Context context) {
        if (sInstance == null) {
            throw new IllegalStateException("WorkManager is not initialized properly. Call initialize first.");
        }
        return sInstance;
    }

    synchronized void cancelAll() {
        for (ScheduledFuture<?> future : mUniqueWork.values()) {
            future.cancel(false);
        }
        mUniqueWork.clear();
    }

    /** Enqueues periodic requests under a unique name, following the policy when that name is already in use. */
    synchronized void enqueueUniquePeriodic(String name, ExistingWorkPolicy policy, List<? extends d1.k_2> requests) {
        ScheduledFuture<?> existing = mUniqueWork.get(name);
        if (existing != null && !existing.isDone()) {
            if (policy == ExistingWorkPolicy.KEEP) {
                return;
            }
            if (policy == ExistingWorkPolicy.REPLACE) {
                existing.cancel(false);
                mUniqueWork.remove(name);
            }
        }
        for (final d1.k_2 request : requests) {
            ScheduledFuture<?> future = mConfiguration.getExecutor().scheduleAtFixedRate(new Runnable() {
                int mAttempt;

                @Override
                public void run() {
                    runWorker(request, mAttempt++);
                }
            }, 0, request.getIntervalMillis(), TimeUnit.MILLISECONDS);
            mUniqueWork.put(name, future);
        }
    }

    void runWorker(d1.k_2 request, int attempt) {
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
