// Stand-in for Firebase components' ComponentFactory (package shortened to "components" by its callers).
package components;

/** Makes one component's instance from the container's other components. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
