// Stand-in for the YouTube Android Player API's internal remote-call failure, under the short name its callers use.
package com.google.android.youtube.player.internal;

import android.os.RemoteException;

/** Thrown when a call to the player service fails. */
public final class q extends IllegalStateException {
    public q(RemoteException cause) {
        super(cause);
    }

    public q(String message, Throwable cause) {
        super(message, cause);
    }
}
