// Stand-in for androidx.work's WorkerParameters: the id, tags and attempt count a worker is started with.
package androidx.work;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class WorkerParameters {
    private final UUID mId;
    private final Set<String> mTags;
    private final int mRunAttemptCount;

    public WorkerParameters(UUID id, Set<String> tags, int runAttemptCount) {
        mId = id;
        mTags = Collections.unmodifiableSet(new HashSet<String>(tags));
        mRunAttemptCount = runAttemptCount;
    }

    public UUID getId() {
        return mId;
    }

    public Set<String> getTags() {
        return mTags;
    }

    public int getRunAttemptCount() {
        return mRunAttemptCount;
    }
}
