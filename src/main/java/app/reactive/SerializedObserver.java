/*
 * Lets several threads call onSubscribe, onNext, onError and onComplete while downstream receives
 * one call at a time. A thread that finds emitting false under the lock claims it and delivers
 * outside the lock; a thread that finds it set puts its event into queue and returns. After
 * onSubscribe or onNext, the owning thread keeps taking queue and passing this to it until queue
 * is null, then clears emitting. Once onError or onComplete sets done, later onNext calls are
 * ignored.
 */
package app.reactive;

import id.a_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.NotificationLite;

public final class SerializedObserver<T> extends SerializedObservable<T> implements a_2.a_3<Object> {
    public final SerializedObservable<T> downstream;

    /**
     * Marks that one thread owns delivery to downstream. It is read and written only under the
     * lock on this, and whenever it is false, queue is null.
     */
    public boolean emitting;

    /**
     * Created by the first thread that finds emitting set. The owning thread takes it and sets the
     * field to null under the lock before passing this to it, so events arriving meanwhile start a
     * new queue.
     */
    public a_2<Object> queue;

    /**
     * Volatile so the unlocked check can skip the lock after a terminal event. Each method checks
     * again inside the lock because another thread may set it in between.
     */
    public volatile boolean done;

    public SerializedObserver(SourceSubject actual) {
        this.downstream = actual;
    }

    /**
     * Subscribers attach directly to downstream; this object only forwards incoming events to it.
     */
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        downstream.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        boolean cancel = true;
        // cancel stays true when done is already set, and then d is disposed rather than
        // forwarded.
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        a_2<Object> q = queue;
                        if (q == null) {
                            q = new a_2<Object>();
                            queue = q;
                        }
                        q.a(NotificationLite.disposable(d));
                        return;
                    }
                    emitting = true;
                    cancel = false;
                }
            }
        }

        if (cancel) {
            d.dispose();
        } else {
            downstream.onSubscribe(d);
            // Drain the events queued while emitting
            for (; ; ) {
                a_2<Object> q;
                synchronized (this) {
                    q = queue;
                    if (q == null) {
                        emitting = false;
                        return;
                    }
                    queue = null;
                }

                q.b(this);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                a_2<Object> q = queue;
                if (q == null) {
                    q = new a_2<Object>();
                    queue = q;
                }
                q.a(t);
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);
        // Drain the events queued while emitting
        for (; ; ) {
            a_2<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            q.b(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        // A terminal event already arrived, so this error goes to ld.a_2.b instead of downstream.
        if (done) {
            ld.a_2.b(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                done = true;
                if (emitting) {
                    a_2<Object> q = queue;
                    if (q == null) {
                        q = new a_2<Object>();
                        queue = q;
                    }
                    q.a[0] = NotificationLite.error(t);
                    return;
                }
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            ld.a_2.b(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                a_2<Object> q = queue;
                if (q == null) {
                    q = new a_2<Object>();
                    queue = q;
                }
                q.a(NotificationLite.COMPLETE);
                return;
            }
            emitting = true;
        }

        // No drain follows, because emitting was false, which means queue was null. With done set,
        // later onNext calls return before touching queue.
        downstream.onComplete();
    }

    @Override
    public boolean test(Object o) {
        return NotificationLite.e(downstream, o);
    }
}
