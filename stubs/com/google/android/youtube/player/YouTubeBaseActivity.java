// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the activity a YouTubePlayerView must live in.
package com.google.android.youtube.player;

import android.app.Activity;

/** An activity that can hold YouTubePlayerViews. */
public class YouTubeBaseActivity extends Activity {
    /** Hands the activity's views to the player service; here there is none, so initialisation fails. */
    final YouTubePlayerView.Host host = new YouTubePlayerView.Host() {
        @Override
        public void a(YouTubePlayerView view) {
        }

        @Override
        public void b(YouTubePlayerView view, String developerKey, Object listener) {
            if (developerKey == null || developerKey.isEmpty()) {
                throw new IllegalArgumentException("Developer key cannot be null or empty");
            }
            view.b(YouTubeInitializationResult.SERVICE_MISSING);
        }
    };
}
