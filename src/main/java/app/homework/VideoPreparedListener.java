package app.homework;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

/**
 * Closes the loading dialog once the media player is ready to play.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final HomeworkRemarksAdapter activity;
    public final ProgressDialog dialog;
    public VideoPreparedListener(HomeworkRemarksAdapter activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        dialog.dismiss();
        activity.player.getDuration();
    }
};
