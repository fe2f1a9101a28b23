// Stand-in for androidx.work's WorkContinuation (WorkContinuationImpl) under its shortened name e1.g_2: unique work of a name
// with its existing-work policy; a = enqueue.
package e1;

import androidx.work.ExistingWorkPolicy;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private final k_2 mWorkManager;
    private final String mName;
    private final ExistingWorkPolicy mPolicy;
    private final List<? extends d1.k_2> mWork;
    private boolean mEnqueued;

    public g_2(k_2 workManager, String name, ExistingWorkPolicy existingWorkPolicy, List<? extends d1.k_2> work) {
        mWorkManager = workManager;
        mName = name;
        mPolicy = existingWorkPolicy;
        mWork = new ArrayList<d1.k_2>(work);
    }

    /** enqueue() */
    public void a() {
        if (mEnqueued) {
            return;
        }
        mEnqueued = true;
        mWorkManager.enqueueUniquePeriodic(mName, mPolicy, mWork);
    }
}
