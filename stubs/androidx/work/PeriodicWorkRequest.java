// Stand-in for androidx.work's PeriodicWorkRequest: a worker class run again every interval; built by its Builder.
package androidx.work;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest {
    /** The shortest interval WorkManager repeats work at. */
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    private final UUID mId = UUID.randomUUID();
    private final String mWorkerClassName;
    private final long mIntervalMillis;
    private final Set<String> mTags;

    PeriodicWorkRequest(String workerClassName, long intervalMillis, Set<String> tags) {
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

    /**
     * Unlike the library's Builder, this one has no addTag, constraints or flex interval, so a
     * request's only tag is its worker's class name.
     */
    public static final class Builder {
        private final String mWorkerClassName;
        private final long mIntervalMillis;
        private final Set<String> mTags = new HashSet<String>();

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            mWorkerClassName = workerClass.getName();
            mIntervalMillis = Math.max(MIN_PERIODIC_INTERVAL_MILLIS, repeatIntervalTimeUnit.toMillis(repeatInterval));
            mTags.add(mWorkerClassName);
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(mWorkerClassName, mIntervalMillis, new HashSet<String>(mTags));
        }
    }
}
