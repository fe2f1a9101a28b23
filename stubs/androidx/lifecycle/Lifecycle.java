// Stand-in for androidx.lifecycle's Lifecycle (with its registry): tracks an owner's state and tells the observers added
// through addObserver of each event, replaying the events they missed when they are added.
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;

public class Lifecycle {
    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    private final LifecycleOwner mOwner;
    private State mState = State.INITIALIZED;
    private final ArrayList<LifecycleObserver> mObservers = new ArrayList<LifecycleObserver>();
    private final IdentityHashMap<LifecycleObserver, State> mObserverStates = new IdentityHashMap<LifecycleObserver, State>();

    public Lifecycle(LifecycleOwner owner) {
        mOwner = owner;
    }

    public State getCurrentState() {
        return mState;
    }

    /** The observer is brought up to the current state at once. */
    public void addObserver(LifecycleObserver observer) {
        if (mObserverStates.containsKey(observer)) {
            return;
        }
        State initial = mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        mObservers.add(observer);
        mObserverStates.put(observer, initial);
        sync(observer);
    }

    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
        mObserverStates.remove(observer);
    }

    /** Moves the owner's state on by one event and tells the observers. */
    public void handleLifecycleEvent(Event event) {
        mState = stateAfter(event);
        for (LifecycleObserver observer : new ArrayList<LifecycleObserver>(mObservers)) {
            if (mObserverStates.containsKey(observer)) {
                sync(observer);
            }
        }
    }

    private void sync(LifecycleObserver observer) {
        State state = mObserverStates.get(observer);
        while (state.compareTo(mState) < 0 && mState != State.DESTROYED) {
            Event up = upFrom(state);
            state = stateAfter(up);
            mObserverStates.put(observer, state);
            dispatch(observer, up);
        }
        while (state.compareTo(mState) > 0) {
            Event down = downFrom(state);
            state = stateAfter(down);
            mObserverStates.put(observer, state);
            dispatch(observer, down);
        }
    }

    static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    private static Event upFrom(State state) {
        switch (state) {
            case INITIALIZED:
            case DESTROYED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            case STARTED:
                return Event.ON_RESUME;
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    private static Event downFrom(State state) {
        switch (state) {
            case CREATED:
                return Event.ON_DESTROY;
            case STARTED:
                return Event.ON_STOP;
            case RESUMED:
                return Event.ON_PAUSE;
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        if (observer instanceof LifecycleEventObserver) {
            ((LifecycleEventObserver) observer).onStateChanged(mOwner, event);
            return;
        }
        for (Class<?> c = observer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                OnLifecycleEvent annotation = m.getAnnotation(OnLifecycleEvent.class);
                if (annotation == null || (annotation.value() != event && annotation.value() != Event.ON_ANY)) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    // The library checks annotated methods: a first parameter must be a
                    // LifecycleOwner, a second parameter is only allowed with ON_ANY, and more
                    // than two parameters is an error; this stub checks none of that and picks the
                    // arguments by parameter count alone.
                    Class<?>[] params = m.getParameterTypes();
                    if (params.length == 0) {
                        m.invoke(observer);
                    } else if (params.length == 1) {
                        m.invoke(observer, mOwner);
                    } else {
                        m.invoke(observer, mOwner, event);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                }
            }
        }
    }
}
