// Stand-in for Play services' tasks executor type (the executor a task's listeners run on), under the name its callers use.
package tasks;

import java.util.concurrent.Executor;

/** Runs a task's listener. */
public interface CallbackExecutor extends Executor {
}
