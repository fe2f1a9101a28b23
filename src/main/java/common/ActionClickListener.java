package common;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.preference.Prefs;

import app.dialog.TopicDialog;

/**
 * Click on the notification bell of the lesson list toolbar (kind 2): the unread count is
 * cleared, the badge hidden and the message centre opened. target is the LessonListActivity.
 * Kind 4 is the previous-topic button of a TopicDialog (the target).
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 4) {
            // Moves back only while an earlier topic exists; the first topic stays shown.
            TopicDialog dialog = (TopicDialog) target;
            if (dialog.position > 0) {
                --dialog.position;
                dialog.showTopic(dialog.position);
            }
            return;
        }
        LessonListActivity activity = (LessonListActivity) target;
        Prefs.getInstance(activity);
        Prefs.setNotificationCount(0);
        activity.updateNotificationBadge();
        // The message centre is started by name, so this listener does not pull that screen into
        // every build that has the lesson list.
        activity.startActivity(new Intent().setClassName(activity, "com.bradenor.dalbetro.messagecenter.MessageCenterActivity"));
    }
}
