// Stand-in for androidx.work's PeriodicWorkRequest under its shortened name d1.k_2: a worker class run again every interval;
// built by k_2.a_2 (a = build).
package d1;

import androidx.work.ListenableWorker;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class k_2 {
    /** The shortest interval WorkManager repeats work at. */
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    private final UUID mId = UUID.randomUUID();
    private final String mWorkerClassName;
    private final long mIntervalMillis;
    private final Set<String> mTags;

    k_2(String workerClassName, long intervalMillis, Set<String> tags) {
        mWorkerClassName = workerClassName;
        mIntervalMillis = intervalMillis;
        mTags = Collections.unmodifiableSet(tags);
    }

    public UUID getId() {
        return mId;
    }

    public String getWorkerClassName() {
        return mWorkerClassName;
    }

    public long getIntervalMillis() {
        return mIntervalMillis;
    }

    public Set<String> getTags() {
        return mTags;
    }

    /** PeriodicWorkRequest.Builder under its shortened name. */
    public static final class a_2 {
        /**
         * The app's only periodic work, as its shrunk build calls it: the usage-report worker, once per {@code unit}
         * (the worker class and the count of 1 were folded into this constructor).
         */
        static final String REPORT_WORKER = "com.bradenor.dalbetro.activity.ReportContentActivity";

        private final String mWorkerClassName;
        private final long mIntervalMillis;
        private final Set<String> mTags = new HashSet<String>();

        public a_2(TimeUnit repeatIntervalTimeUnit) {
            this(REPORT_WORKER, 1, repeatIntervalTimeUnit);
        }

        public a_2(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            this(workerClass.getName(), repeatInterval, repeatIntervalTimeUnit);
        }

        private a_2(String workerClassName, long repeatInterval, TimeUnit unit) {
            mWorkerClassName = workerClassName;
            mIntervalMillis = Math.max(MIN_PERIODIC_INTERVAL_MILLIS, unit.toMillis(repeatInterval));
            mTags.add(workerClassName);
        }

        /** build() */
        public k_2 a() {
            return new k_2(mWorkerClassName, mIntervalMillis, new HashSet<String>(mTags));
        }
    }
}
