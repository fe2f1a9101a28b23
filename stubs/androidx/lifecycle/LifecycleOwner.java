// Stand-in for androidx.lifecycle's LifecycleOwner: something (an activity) with a Lifecycle.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
