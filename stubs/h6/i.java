// Stand-in for Play services' TaskExecutors, under the short name its callers use (a is MAIN_THREAD).
package h6;

import tasks.CallbackExecutor;
import tasks.CallbackExecutors;

public final class i {
    /** Runs task listeners on the main thread. */
    public static final CallbackExecutor a = CallbackExecutors.DEFAULT;

    private i() {
    }
}
