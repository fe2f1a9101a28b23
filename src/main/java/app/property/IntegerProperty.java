package app.property;

/**
 * A type-specific extension of Property that is to be used primarily with Integer and int fields.
 *
 */
public abstract class IntegerProperty<T> extends Property {

    public IntegerProperty(String name) {
    super(name);
    }

    public abstract void setIntegerValue(T object, int value);

    /**
     * Passes the object and the unboxed integer value on to {@link #setIntegerValue(Object, int)}.
     */
    @Override
    public final void set(Object object, Object value) {
    // A null value throws NullPointerException when it is unboxed. A value that is not an Integer
    // throws ClassCastException.
    setIntegerValue((T) object, (Integer) value);
    }
}
