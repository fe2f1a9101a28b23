/*
 * Returns the StoreConfig held in ViewportHolder.value, and throws NullPointerException if it is
 * still null.
 */
package app.transport.store;

import di.ValueProvider;

public final class NonNullProvider implements ValueProvider {
    public static final class InstanceHolder {
        /**
         * One shared instance, created when InstanceHolder is first used.
         */
        public static final NonNullProvider INSTANCE = new NonNullProvider();
    }

    @Override
    public Object get() {
        StoreConfig value = ViewportHolder.value;
        if (value != null) {
            return value;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
