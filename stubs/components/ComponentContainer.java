// Stand-in for Firebase components' ComponentContainer (package shortened to "components" by its callers).
package components;

/** Hands out the instances registered for each type. */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
