// Stand-in for Play services' tasks OnFailureListener, under the short name its callers use (c() is onFailure).
package h6;

/** Told the exception of a task that failed. */
public interface d_2 {
    void c(Exception e);
}
