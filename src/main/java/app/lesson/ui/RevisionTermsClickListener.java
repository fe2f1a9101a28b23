/*
 * Opens LessonRevisionTerms for one lesson when a title in LessonListAdapter3 is tapped. It takes
 * the lesson id at the stored position from the fragment's ids list. That id and the fragment's
 * subjectId are passed as the lessonId and SUBJECT_ID extras.
 */
package app.lesson.ui;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.LessonRevisionTerms;

import app.lessons2.LessonGlossaryFragment;

public final class RevisionTermsClickListener implements View.OnClickListener {
    public final int position;
    public final LessonListAdapter3 adapter;

    public RevisionTermsClickListener(LessonListAdapter3 lessonListAdapter, int i) {
        this.adapter = lessonListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        LessonListAdapter3.LessonClickCallback lessonClickCallback = adapter.listener;
        int i = this.position;
        // This cast throws ClassCastException unless the adapter's callback is a
        // LessonGlossaryFragment.
        LessonGlossaryFragment lessonGlossaryFragment = (LessonGlossaryFragment) lessonClickCallback;
        Intent intent = new Intent(lessonGlossaryFragment.getActivity(), LessonRevisionTerms.class);
        intent.putExtra("lessonId", (Integer) lessonGlossaryFragment.ids.get(i));
        intent.putExtra("SUBJECT_ID", lessonGlossaryFragment.subjectId);
        lessonGlossaryFragment.startActivity(intent);
    }
}
