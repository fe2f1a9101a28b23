// Stand-in for Firebase components' Component: the type a factory provides, and the factory.
package com.google.firebase.components;

/** One registered component: the type it provides and the factory that makes it. */
public final class Component<T> {
    public final Class<T> type;
    public final ComponentFactory<T> factory;

    public Component(Class<T> type, ComponentFactory<T> factory) {
        this.type = type;
        this.factory = factory;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }
}
