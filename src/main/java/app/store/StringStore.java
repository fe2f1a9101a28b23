/*
 * Extends KeyValueStore with getValue, which returns a single string value for the store.
 */
package app.store;

public interface StringStore extends KeyValueStore {
    String getValue();
}
