// Stand-in for Play services' com.google.android.gms.tasks.OnFailureListener.
package com.google.android.gms.tasks;

/** Told the exception of a task that failed. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
