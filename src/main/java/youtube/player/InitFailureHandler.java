/*
 * Handles a failed YouTube player initialization by passing the YouTubeInitializationResult to the
 * player view's b method and then setting the view's d field to null.
 */
package youtube.player;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.internal.h_2;

public final class InitFailureHandler implements h_2.b_2 {
    public final YouTubePlayerView playerView;

    public InitFailureHandler(YouTubePlayerView youtubePlayerView) {
        playerView = youtubePlayerView;
    }

    @Override
    public final void a(YouTubeInitializationResult youTubeInitializationResult) {
        int ignored = YouTubePlayerView.k;
        playerView.b(youTubeInitializationResult);
        playerView.d = null;
    }
}
