// Stand-in for the YouTube Android Player API's service loader, under the short name its callers use (a_2 is its "unavailable" failure).
package com.google.android.youtube.player.internal;

/** Loads the player from the YouTube app. */
public final class w_2 {
    private w_2() {
    }

    /** The YouTube app's player could not be loaded. */
    public static class a_2 extends Exception {
        public a_2(String message) {
            super(message);
        }

        public a_2(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
