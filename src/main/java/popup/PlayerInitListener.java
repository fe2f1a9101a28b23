package popup;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

/**
 * Told when the floating video's player view has made its player. There is one floating player
 * at a time; the ready player is kept in {@link #player} for the popup's controls.
 */
public final class PlayerInitListener implements YouTubePlayerInitListener {

    /** The floating video's player once it is ready; null before. */
    public static YouTubePlayer player;

    public PlayerInitListener() {
    }

    @Override
    public void onInitSuccess(YouTubePlayer youTubePlayer) {
        player = youTubePlayer;
    }
}
