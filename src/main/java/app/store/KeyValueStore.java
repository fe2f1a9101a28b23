package app.store;

import java.util.Iterator;

/**
 * Base store interface for key-value data lookups.
 */
public interface KeyValueStore {
    Iterator<String> keys();
    byte[] readBytes();
    boolean contains(String key);
    String lookup(String key);
}
