// Stand-in for the YouTube Android Player API's player service interface (IEmbeddedPlayer), under the short name its callers use (G cueVideo, T release, q getView, n restore state).
package com.google.android.youtube.player.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The remote player's commands. */
public interface c_2 extends IInterface {
    /** Cues the video with the id. */
    void G(String videoId) throws RemoteException;

    /** Releases the player. */
    void T() throws RemoteException;

    /** The player's view, wrapped. */
    IObjectWrapper q() throws RemoteException;

    /** Restores the player's saved state. */
    void n(Bundle state) throws RemoteException;
}
