package app.property;

/**
 * A type-specific extension of Property that is to be used primarily with Integer and int fields.
 *
 */
public abstract class IntegerProperty<T> extends Property {

    public IntegerProperty(String name) {
    super(name);
    }

    public static void setIntegerValue(Integer value) {
       // The int argument is boxed again, so this call resolves to this same method.
       setIntegerValue(value.intValue());
    }

    /**
     * Passes the integer value on to {@link #setIntegerValue(Integer)}.
     */
    @Override
    public final void set(Object object, Object value) {
    // The object argument is not passed on. A value that is not an Integer throws
    // ClassCastException.
    setIntegerValue((Integer) value);
    }
}
