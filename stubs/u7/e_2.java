// Stand-in for Firebase components' ComponentFactory, under the short name its callers use (b() is create).
package u7;

/** Makes one component's instance from the container. */
public interface e_2 {
    Object b(u_2 container);
}
