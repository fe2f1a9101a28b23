/*
 * Base for objects that both emit as an Observable and receive events as an Observer.
 */
package app.reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class SerializedObservable<T> extends Observable<T> implements Observer<T> {

}
