/*
 * Single click handler shared by several screens: the action code picks what happens and fixes the
 * types that target and data are cast to, so a mismatched pair throws ClassCastException on click.
 * Action 0 clears date inputs on the homework screen, 1 restarts a topic from its first screen, 2
 * asks for confirmation before deleting a bookmark, 3 loads a lesson, and any other value reports
 * an attempted quiz set to the topic listener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;
import com.bradenor.dalbetro.activity.LessonActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.models.JsonLessonDetails;

import app.dialog.ContentResumeDialog;
import app.lesson.ui.ActionClickListener;
import app.lesson.ui.BookmarkAdapter;
import app.lesson.ui.LessonListAdapter2;
import app.quiz.report.TopicAdapter;
import app.bookmark.BookmarkItem;

public final class MultiActionClickListener2 implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object data;

    public MultiActionClickListener2(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:

               HomeWorkStudentsActivity activityOne = (HomeWorkStudentsActivity) this.target;
                // data must be an EditText for action 0; both it and the activity's dateField are
                // emptied.
                TextView input = (EditText) data;
                input.setText("");
                activityOne.dateField.setText("");
                break;

            case 1:

                LessonActivity activityTwo = (LessonActivity) target;
                ContentResumeDialog dialogTwo = (ContentResumeDialog) data;
                dialogTwo.dismiss();
                // start the topic again from its first screen
                activityTwo.prefs
                        .setLastVisitedScreen(activityTwo.currentTopic.id,
                                activityTwo.subjectId, 0);
                activityTwo.openTopicBrowser(0);
                break;

            case 2:

                BookmarkAdapter adapterTwo = (BookmarkAdapter) target;
                BookmarkItem bookmarkItem = (BookmarkItem) data;
                Dialog dialogThree = new Dialog(adapterTwo.activity);
                dialogThree.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogThree.setContentView(R.layout.bookmark_delete_dailog_layout);
                // Yes hands the bookmark to ActionClickListener with action 0 on the same adapter;
                // no only dismisses this dialog through DismissClickListener.
                dialogThree.findViewById(R.id.yes).setOnClickListener(new ActionClickListener(0, adapterTwo, bookmarkItem));
                dialogThree.findViewById(R.id.no).setOnClickListener(new DismissClickListener(dialogThree, 1));
                dialogThree.show();
                break;

            case 3:

                LessonListAdapter2 adapterThree = (LessonListAdapter2) target;
                JsonLessonDetails topic = (JsonLessonDetails) data;
                adapterThree.loadLesson(topic);
                break;

            default:
                // Every action code other than 0 to 3 lands here, passing the quiz set's name and
                // questions to the adapter's listener.
                TopicAdapter adapterFour = (TopicAdapter) target;
                AttemptedQuizSetModel quizSet = (AttemptedQuizSetModel) data;
                adapterFour.listener.onTopicsLoaded(quizSet.name, quizSet.questions);
                break;
        }
    }
}
