// Stand-in for Play services' SMS retriever start call (a TaskApiCall), under the short name its callers use.
package u5;

/** The call that asks Play services to start listening for the verification SMS. */
public class i {
    public i() {
    }
}
