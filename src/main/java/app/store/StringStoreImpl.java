/*
 * Returns its public value field as the StringStore value; the KeyValueStore methods come from
 * PlayerWrapper.
 */
package app.store;

import app.core.PlayerWrapper;

public final class StringStoreImpl extends PlayerWrapper implements StringStore {
    public String value;

    @Override
    public final String getValue() {
        return value;
    }
}
