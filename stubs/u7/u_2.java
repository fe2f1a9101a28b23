// Stand-in for Firebase components' ComponentContainer, under the short name its callers use.
package u7;

import components.ComponentContainer;

/** A component container, as the registrar callers name it. */
public interface u_2 extends ComponentContainer {
}
