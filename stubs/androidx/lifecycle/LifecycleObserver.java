// Stand-in for androidx.lifecycle's LifecycleObserver: marks a class that hears a Lifecycle's events (through methods annotated
// with OnLifecycleEvent, or as a LifecycleEventObserver).
package androidx.lifecycle;

public interface LifecycleObserver {
}
