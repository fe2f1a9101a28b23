/*
 * Supplies SearchClickListener.SHARED_VALUE through a single shared provider instance.
 */
package app.transport.store;

import di.ValueProvider;

public final class SharedProvider implements ValueProvider {
    public static final class InstanceHolder {
        public static final SharedProvider INSTANCE = new SharedProvider();
    }

    @Override
    public Object get() {
        return SearchClickListener.SHARED_VALUE;
    }
}
