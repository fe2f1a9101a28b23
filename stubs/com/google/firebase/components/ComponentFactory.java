// Stand-in for Firebase components' ComponentFactory.
package com.google.firebase.components;

/** Makes one component's instance from the container's other components. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
