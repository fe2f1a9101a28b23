/*
 * A named store whose name is its public pattern field, set to "*" by the constructor; the other
 * store methods come from PlayerWrapper.
 */
package app.store;

import app.core.PlayerWrapper;

public final class WildcardStore extends PlayerWrapper implements NamedStore {

    public String pattern;

    public WildcardStore() {
        this.pattern = "*";
    }

    
@Override
public final String getName() {
    return pattern;
}
}
