package content;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/** Player listener of a YouTube school content: once the player is ready it plays the video. */
public class RunnableTask extends AbstractYouTubePlayerListener {

    public final String videoId;

    public RunnableTask(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        if (videoId != null && !videoId.isEmpty()) {
            youTubePlayer.loadVideo(videoId, 0f);
        }
    }
}
