package app.property;

/**
 * A named property of objects of type T with values of type V.
 *
 */
public abstract class Property <T, V> {
  /**
   * Shown in the read-only error message.
   */
  public final String name;
    public Property(String name) {
    this.name = name;
    }

    /**
     * This function is used to return the value associated with the object of type T.
     *
     * @param object The object that contains the property to be retrieved.
     * @return The value associated with the object.
     */
    public abstract V get(T object);

    /**
     * This function is used to set the value associated with the object. By default the
     * property is read-only and this throws.
     *
     * @param object The object that contains the property to be set.
     * @param value The value to be set.
     */
    public void set(T object, V value) {
    // Subclasses that allow writes must override this; otherwise every set call throws with the
    // property's name.
    throw new UnsupportedOperationException("Property " + name + " is read-only");
    }
    }
