package app.property;

/**
 * A type-specific extension of Property that is to be used primarily with float fields.
 * This variant avoids the auto-boxing that would result from using Property<T, Float>
 * objects.
 *
 */
public abstract class FloatProperty<T> extends Property {

    public FloatProperty(String name) {
    super(name);
    }

    /**
     * Sets the current float value that this property represents in the object argument.
     */
    public abstract void setFloatValue(T object, float value);

    /**
     * Sets the current float value that this property represents in the object argument
     * by passing it unboxed to {@link #setFloatValue(Object, float)}.
     */
    @Override
    public final void set(Object object, Object value) {

    // A null value throws NullPointerException when it is unboxed. A value that is not a Float
    // throws ClassCastException.
    setFloatValue((T) object, (Float) value);
    }

   }
