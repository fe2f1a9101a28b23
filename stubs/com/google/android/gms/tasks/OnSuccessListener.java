// Stand-in for Play services' com.google.android.gms.tasks.OnSuccessListener.
package com.google.android.gms.tasks;

/** Told the result of a task that succeeded. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
