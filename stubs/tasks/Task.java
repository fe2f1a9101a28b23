// Stand-in for Play services' tasks Task (package shortened to "tasks" by its callers; b() is addOnCompleteListener, e()/d() add success/failure listeners).
package tasks;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/**
 * The outcome of a piece of work that finishes later: listeners added before or after it
 * completes are each told once.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws IllegalStateException before completion, RuntimeExecutionException after a failure. */
    public abstract TResult getResult();

    /** The result, or the failure thrown as the given type when it is one. */
    public abstract <X extends Throwable> TResult getResultOrThrow(Class<X> exceptionType) throws X;

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, com.google.android.gms.tasks.OnFailureListener listener);

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> b(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnFailureListener(com.google.android.gms.tasks.OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> e(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(executor, listener);
    }

    public Task<TResult> d(Executor executor, com.google.android.gms.tasks.OnFailureListener listener) {
        return addOnFailureListener(executor, listener);
    }

    public Task<TResult> addSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(executor, listener);
    }

    public Task<TResult> addFailureListener(Executor executor, com.google.android.gms.tasks.OnFailureListener listener) {
        return addOnFailureListener(executor, listener);
    }
}
