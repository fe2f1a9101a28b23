/*
 * Funnels subscription switches and errors from any caller into one drain loop that signals the
 * downstream observer. Callers offer pairs of source and notification to the queue, then call
 * drainLoop. The workInProgress counter lets only one thread drain at a time while others just
 * record more work. A pair acts only if its source is still currentSubscription by identity; other
 * pairs are dropped. terminated is set on dispose, error or completion, after which errors go to
 * RxSchedulerUtils.reportUncaughtError.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;
import app.data.RevisionDao;
import io.reactivex.Observer;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import app.rx.RxSchedulerUtils;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.util.NotificationLite;

import java.util.concurrent.atomic.AtomicInteger;

public final class QueueDrainSubscriber<T> extends RevisionDao implements Disposable {

    public final Observer<? super T> downstream;
    public Disposable upstream;

    public final SpscLinkedArrayQueue<Object> queue;
    /**
     * Starts as EmptyDisposable so the first onSubscribe pair has a key to match.
     */
    public volatile Disposable currentSubscription;

    public volatile boolean terminated;

    public QueueDrainSubscriber(Observer<? super T> downstream, Disposable upstream) {
        this.downstream = downstream;
        this.upstream = upstream;
        this.queue = new SpscLinkedArrayQueue<>(8);
        currentSubscription = EmptyDisposable.INSTANCE;

    }

    /**
     * Only upstream is disposed here. Afterwards onSubscribe returns false and later errors are
     * reported rather than delivered.
     */
    @Override
    public void dispose() {
        if (!terminated) {
            terminated = true;
            Disposable disposable = upstream;
            upstream = null;
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    public void drainLoop() {
        // Only the caller that moves the counter from 0 drains. Others increment it and return,
        // and the drainer loops again to cover their work.
        if (((AtomicInteger) workInProgress).getAndIncrement() != 0) {
            return;
        }

        final SpscLinkedArrayQueue q = queue;
        final Observer<? super T> observer = downstream;

        int missed = 1;
        for (;;) {

            Object o = q.poll();
            if (o == null) {
                // Example: missed is 1 and another caller has raised the counter to 2. Subtracting
                // 1 leaves 1, so the loop polls again; the next empty poll brings it to 0 and
                // exits.
                missed = ((AtomicInteger) workInProgress).addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            } else {
                // The second poll reads the notification that offer wrote together with its
                // source.
                Object v = q.poll();

                // Entries are queued in pairs: the source followed by its notification
                if (o == currentSubscription) {
                    if (NotificationLite.isDisposable(v)) {
                        Disposable next = NotificationLite.getDisposable(v);

                        // The old subscription is disposed before the switch. If already
                        // terminated, the new one is disposed too instead of being kept.
                        currentSubscription.dispose();

                        if (!terminated) {
                            currentSubscription = next;
                        } else {
                            next.dispose();
                        }
                    } else if (NotificationLite.isError(v)) {
                        // Clearing drops every pair still queued behind the error, so nothing
                        // reaches the observer after onError.
                        q.clear();
                        Disposable disposable = upstream;
                        upstream = null;
                        if (disposable != null) {
                            disposable.dispose();
                        }

                        Throwable ex = NotificationLite.getError(v);

                        if (!terminated) {
                            terminated = true;
                            observer.onError(ex);

                        } else {
                            // An error arriving after termination cannot go downstream, so it is
                            // reported globally.
                            RxSchedulerUtils.reportUncaughtError(ex);
                        }

                    } else if (v == NotificationLite.COMPLETE) {
                        q.clear();

                        Disposable disposable = upstream;
                        upstream = null;
                        if (disposable != null) {
                            disposable.dispose();
                        }

                        if (!terminated) {
                            terminated = true;
                            observer.onComplete();
                        }
                    } else {
                        // Any other notification value is passed downstream as an item.
                        observer.onNext((T) v);

                    }

                }
            }

        }

    }



    /**
     * The pair is keyed by the subscription current at offer time. If another switch drains first,
     * this pair no longer matches and is skipped.
     */
    public boolean onSubscribe(Disposable disposable) {
        if (terminated) {
            return false;
        }

        queue.offer(currentSubscription, NotificationLite.disposable(disposable));
        drainLoop();
        return true;
    }


    /**
     * The error reaches downstream only if who is still the current subscription when the pair is
     * drained.
     */
    public void onError(Throwable ex, Disposable who) {
        if (terminated) {
            RxSchedulerUtils.reportUncaughtError(ex);
            return;
        }

        queue.offer(who, NotificationLite.error(ex));
        drainLoop();
    }
}
