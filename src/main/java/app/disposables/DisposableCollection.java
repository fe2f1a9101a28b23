/*
 * Contract for containers that add, remove, or remove and dispose disposables.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableCollection {
    boolean removeAndDispose(Disposable disposable);
    boolean add(Disposable disposable);
    boolean remove(Disposable disposable);
}
