// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not be made.
package com.google.android.youtube.player;

/** The outcome of initialising a player; here the YouTube service is never present. */
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    SERVICE_MISSING,
    NETWORK_ERROR,
    DEVELOPER_KEY_INVALID;

    /** Whether the user could fix this by installing or updating the YouTube app. */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }
}
