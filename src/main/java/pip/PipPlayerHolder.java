package pip;

import com.dalnenia.youtubepipvideoplayer.TaskCoffeeVideo;

/**
 * Keeps the one floating help-video player that the screen browser reuses between screens.
 */
public final class PipPlayerHolder {

    public static TaskCoffeeVideo player = null;

    private PipPlayerHolder() {
    }
}
