// Stand-in for Play services' com.google.android.gms.tasks.Continuation.
package com.google.android.gms.tasks;

/** Turns the outcome of a finished task into the result of the next one. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
