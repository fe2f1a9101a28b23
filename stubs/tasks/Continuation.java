// Stand-in for Play services' tasks Continuation (package shortened to "tasks" by its callers).
package tasks;

/** Turns the outcome of a finished task into the result of the next one. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
