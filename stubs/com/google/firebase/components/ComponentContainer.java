// Stand-in for Firebase components' ComponentContainer.
package com.google.firebase.components;

/** Hands out the instances registered for each type. */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
