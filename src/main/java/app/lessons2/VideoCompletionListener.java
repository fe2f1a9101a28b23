/*
 * When playback reaches its end, sets audioStopped to true on the ScreenFragment reached through
 * the AudioJsInterface's outer field.
 */
package app.lessons2;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ScreenFragment.AudioJsInterface audioInterface;

    public VideoCompletionListener(ScreenFragment.AudioJsInterface audioInterface) {
        this.audioInterface = audioInterface;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        audioInterface.outer.audioStopped = true;
    }


}
