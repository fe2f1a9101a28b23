/*
 * Ignores the end of playback; playVideo attaches it to the video player.
 */
package app.util2;

import android.media.MediaPlayer;

public final class EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
