// Stand-in for androidx.work's WorkContinuation (WorkContinuationImpl): unique work of a name with its existing-work policy.
package androidx.work;

import java.util.ArrayList;
import java.util.List;

public class WorkContinuation {
    private final WorkManager mWorkManager;
    private final String mName;
    private final ExistingWorkPolicy mPolicy;
    private final List<? extends PeriodicWorkRequest> mWork;
    private boolean mEnqueued;

    public WorkContinuation(WorkManager workManager, String name, ExistingWorkPolicy existingWorkPolicy, List<? extends PeriodicWorkRequest> work) {
        mWorkManager = workManager;
        mName = name;
        mPolicy = existingWorkPolicy;
        mWork = new ArrayList<PeriodicWorkRequest>(work);
    }

    public void enqueue() {
        if (mEnqueued) {
            return;
        }
        mEnqueued = true;
        mWorkManager.enqueueUniquePeriodic(mName, mPolicy, mWork);
    }
}
