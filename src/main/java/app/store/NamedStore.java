/*
 * Extends KeyValueStore with getName, which returns a string name for the store.
 */
package app.store;

public interface NamedStore extends KeyValueStore {
    String getName();
}
