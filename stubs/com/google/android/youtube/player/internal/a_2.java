// Stand-in for the YouTube Android Player API's player factory, under the short names its callers use (a_2.a.a(activity, client) makes the remote player).
package com.google.android.youtube.player.internal;

import android.app.Activity;

/** Makes the remote player for an activity. */
public abstract class a_2 {
    /** The factory in use. */
    public static final a_2 a = new a_2() {
        @Override
        public c_2 a(Activity activity, h_2 client) throws w_2.a_2 {
            // There is no YouTube app (and so no player service) here.
            throw new w_2.a_2("The YouTube player service is not available");
        }
    };

    public abstract c_2 a(Activity activity, h_2 client) throws w_2.a_2;
}
