/*
 * Helpers for RxJava: one gets a Scheduler from a Callable and rejects a null result, and the
 * other prints an error and hands it to the current thread's uncaught-exception handler.
 */
package app.rx;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

public final class RxSchedulerUtils {

    /**
     * A null scheduler from the callable is rejected. Anything the callable throws goes through
     * ExceptionHelper.wrapOrThrow instead of out unchanged.
     */
    public static Scheduler requireSchedulerFromCallable(Callable<Scheduler> callable) {
        Object scheduler = null;
        try {
            scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return (Scheduler) scheduler;
        } catch (Throwable t) {
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    /**
     * A null throwable is replaced with a NullPointerException, so the handler always receives an
     * exception.
     */
    public static void reportUncaughtError(Throwable throwable) {
        if (throwable==null){
            throwable = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        throwable.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // If the thread has no handler of its own, getUncaughtExceptionHandler returns the
        // thread's group, so the error reaches the group's handling instead.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, throwable);
    }
}
