/*
 * Opens BookmarkLessonSpecificActivity for one bookmarked lesson on click, passing the lesson's
 * number, name and id and the owning adapter's subjectId as extras.
 */
package app.lesson.ui;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.BookmarkLessonSpecificActivity;
import com.bradenor.dalbetro.db.bean.Lesson;

public final class LessonBookmarkClickListener implements View.OnClickListener {

    public final BookmarkLessonAdapter owner;
    public final Lesson lesson;

    public LessonBookmarkClickListener(BookmarkLessonAdapter owner, Lesson lesson) {
        this.owner = owner;
        this.lesson = lesson;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(owner.activity, BookmarkLessonSpecificActivity.class);
        intent.putExtra("lessonNum", lesson.lessonNum);
        intent.putExtra("lessonName", lesson.lessonName);
        intent.putExtra("lessonId", lesson.lessonId);
        intent.putExtra("SUBJECT_ID", owner.subjectId);
        // Launches from the owner's activity field, so that field must be set before any click
        // arrives.
        owner.activity.startActivity(intent);
    }
}
