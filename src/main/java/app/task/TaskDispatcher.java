/*
 * Declares queueing a TaskAction, running a Task on an Executor the caller supplies, and
 * cancelling a Task.
 */
package app.task;

import app.action.TaskAction;

import java.util.concurrent.Executor;

public interface TaskDispatcher {
    void enqueue(TaskAction action);
    void execute(Executor executor, Task param);
    void cancel(Task param);
}
