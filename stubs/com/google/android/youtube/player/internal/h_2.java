// Stand-in for the YouTube Android Player API's service client interface, under the short names its callers use (a_2 connection callbacks: a() disconnected, g() connected; b_2 failure listener).
package com.google.android.youtube.player.internal;

import com.google.android.youtube.player.YouTubeInitializationResult;

/** A connection to the YouTube player service. */
public interface h_2 {
    /** Told when the connection is made (g) or lost (a). */
    interface a_2 {
        void a();

        void g();
    }

    /** Told when the connection cannot be made. */
    interface b_2 {
        void a(YouTubeInitializationResult result);
    }
}
