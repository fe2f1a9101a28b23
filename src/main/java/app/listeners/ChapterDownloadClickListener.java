package app.listeners;

import android.content.DialogInterface;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

/**
 * "Ok" of the quiz review's "chapter not downloaded" dialog: the chapter is downloaded from the
 * lesson list, so the quiz closes and the lesson list opens.
 */
public final class ChapterDownloadClickListener implements DialogInterface.OnClickListener {

    public final QuizQuestionaireActivity activity;
    /** The lesson and topic of the question being reviewed. */
    public final Object lessonInfo;

    public ChapterDownloadClickListener(QuizQuestionaireActivity activity, Object lessonInfo) {
        this.activity = activity;
        this.lessonInfo = lessonInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onLoginComplete();
    }
}
