/*
 * Adds a fullscreen switch and access to an IBinder to the methods of h_2.
 */
package app.youtubeplayer;

import android.os.IBinder;

import com.google.android.youtube.player.internal.h_2;

public interface PlayerCallbacks extends h_2 {

    void setFullscreen(boolean enabled);

    IBinder getBinder();
}
