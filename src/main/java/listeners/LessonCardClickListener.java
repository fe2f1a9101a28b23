package listeners;

import com.bradenor.dalbetro.dorrono.activities.WzYoutubeVideoPlayerActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * Player listener of the curated video screen: once the player is ready it loads the screen's
 * video from the start. Without a video id (no YouTube address could be read) nothing plays.
 */
public final class LessonCardClickListener extends AbstractYouTubePlayerListener {

    public final WzYoutubeVideoPlayerActivity activity;

    public LessonCardClickListener(WzYoutubeVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        String videoId = activity.videoId;
        if (videoId != null && !videoId.isEmpty()) {
            youTubePlayer.loadVideo(videoId, 0f);
        }
    }
}
