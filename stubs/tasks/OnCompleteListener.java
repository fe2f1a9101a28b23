// Stand-in for Play services' tasks OnCompleteListener (package shortened to "tasks" by its callers).
package tasks;

/** Told when a task completes, whether it succeeded or failed. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
