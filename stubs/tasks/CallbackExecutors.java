// Stand-in for Play services' TaskExecutors, under the name its callers use (DEFAULT is MAIN_THREAD).
package tasks;

import android.os.Handler;
import android.os.Looper;

/** Executors for task listeners. */
public final class CallbackExecutors {
    /** Runs listeners on the main thread. */
    public static final CallbackExecutor DEFAULT = new CallbackExecutor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    };

    private CallbackExecutors() {
    }
}
