// Stand-in for androidx.lifecycle's LifecycleEventObserver: a LifecycleObserver told of every event of a Lifecycle.
package androidx.lifecycle;

public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
