/*
 * On a long press, builds a "subject - lesson name" label and asks the host LessonAdapter to show
 * its delete dialog for the lesson's id and number.
 */
package app.lesson.ui;

import android.view.View;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;

public final class LessonLongClickListener implements View.OnLongClickListener {

    public final LessonAdapter host;
    public final String subjectTitle;
    public final LessonHomeItem item;

    public LessonLongClickListener(LessonAdapter host,
                                   String subjectTitle,
                                   LessonHomeItem item) {
        this.host = host;
        this.subjectTitle = subjectTitle;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        LessonAdapter lessonAdapter = this.host;
        String subject = this.subjectTitle;
        LessonHomeItem lessonHomeItem = this.item;
        String lessonName = subject + " - " + lessonHomeItem.lesson.lessonName;
        Prefs.getCountry().equals("Indonesia");
        Lesson lesson = lessonHomeItem.lesson;
        lessonAdapter.showDeleteDialog(lesson.lessonId, lesson.lessonNum, lessonName);
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // can still run when the touch ends.
        return false;
    }
}
