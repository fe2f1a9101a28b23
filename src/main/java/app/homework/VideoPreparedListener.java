/*
 * Closes the supplied progress dialog once the media player reports that the video is prepared,
 * then reads the VideoView's duration.
 */
package app.homework;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView player;
    public final ProgressDialog dialog;
    public VideoPreparedListener(VideoView player, ProgressDialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        dialog.dismiss();
        player.getDuration();
    }
};
