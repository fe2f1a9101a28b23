/*
 * Holds disposables so they can be disposed together, creating the list on first add. A volatile
 * disposed flag is checked once without the lock as a fast path and again under the lock. Once it
 * is set, add disposes the incoming item and refuses it, and remove returns false. dispose
 * detaches the list under the lock, disposes each entry outside it, then rethrows the failures it
 * collected.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;
import app.helpers.ErrorReporter;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableCollection {
    /**
     * Null until the first successful add.
     */
    public LinkedList disposables;
    public volatile boolean disposed;

    /**
     * Disposes only an item that was actually held. After dispose has run, remove returns false,
     * so this returns false and leaves the item alone.
     */
    @Override public boolean removeAndDispose(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        } else {
            return false;
        }
    }

    @Override public boolean add(Disposable disposable) {
        if (disposed) {
            disposable.dispose();
            return false;
        }
        synchronized (this) {
            if (disposed) {
                disposable.dispose();
                return false;
            }
            LinkedList disposables = this.disposables;
            //first add
            if (disposables == null) {
                disposables = new LinkedList<>();
                this.disposables = disposables;
            }
            disposables.add(disposable);
            return true;
        }
    }

    @Override public boolean remove(Disposable disposable) {
        // A null argument is rejected even when the container is already disposed.
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        }
        if(disposed){
            return false;
        }
        synchronized (this) {
            if(disposed){
                return false;
            }
            LinkedList disposables = this.disposables;
            if (disposables == null || !disposables.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override public boolean isDisposed() {
        return disposed;
    }

    @Override public void dispose() {
        if (disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = disposables;
            disposables = null;
        }

        // The list is already detached and disposed is set, so concurrent add/remove calls no
        // longer touch it while entries are disposed here.
        if (list != null ) {
            List<Throwable> exceptions = null;
            // Every entry is disposed even if an earlier one threw; each failure is reported and
            // collected.
            for (final Disposable d : (List<Disposable>) list) {
                try {
                    d.dispose();
                } catch (Throwable e) {
                    ErrorReporter.reportError(e);
                    if (exceptions == null){
                        exceptions = new ArrayList<>();
                    }
                    exceptions.add(e);
                }

            }

            if (exceptions != null ) {
                // A single failure is rethrown via ExceptionHelper.wrapOrThrow, and two or more
                // are thrown together as one CompositeException.
                if (exceptions.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(exceptions.get(0));
                }
                throw new CompositeException(exceptions);
            }
        }
    }
}
