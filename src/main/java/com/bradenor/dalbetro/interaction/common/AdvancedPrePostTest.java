/*
 * Builds the pre- or post-test quiz screen as a RelativeLayout: it inflates quiz_common_layout and
 * gathers lesson number, topic IDs, lesson ID, subject ID and lesson name into one Bundle. It
 * hands that Bundle to the chosen test fragment, which is placed into fragment_quiz_container
 * through the host activity's support fragment manager. The int test selects the fragment: 0 gives
 * AssessmentPreTestLayout and 1 gives AssessmentPostTestLayout.
 */
package com.bradenor.dalbetro.interaction.common;

import app.helpers.EditTextUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import com.bradenor.dalbetro.activity.AssessmentActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public class AdvancedPrePostTest extends RelativeLayout {

    private final RelativeLayout rootContainer;
    public RelativeLayout prepostTestFeedbackScience;
    public Context context;

    @SuppressLint("NewApi")
    public AdvancedPrePostTest(AssessmentActivity context, int[] topicID,
            int lessonid, int test, String LESSON_NAME, int LESSON_NUM,
            int SUBJECT_ID) {
        super(context);
        this.context = context;
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) vi.inflate(
                R.layout.quiz_common_layout, null);
        this.addView(rootContainer);

        // Both fragments receive this same Bundle, so every key either of them reads has to be
        // written here.
        Bundle bundle = new Bundle();
        bundle.putInt("lessonNum", LESSON_NUM);

        bundle.putIntArray("topicIds", topicID);
        bundle.putInt("lessonId", lessonid);
        bundle.putInt("SUBJECT_ID", SUBJECT_ID);
        bundle.putString("LESSON_NAME", LESSON_NAME);
        prepostTestFeedbackScience = (RelativeLayout) rootContainer
                .findViewById(R.id.prepostTestFeedbackScience);

        // Any value other than 0 or 1 matches no case, so the inflated layout shows with no quiz
        // fragment in its container.
        switch (test) {
            case 0:
                Fragment assessmentPreTestLayout = new AssessmentPreTestLayout();
                assessmentPreTestLayout.setArguments(bundle);

                FragmentManagerImpl supportFragmentManagerPre = ((FragmentManagerImpl) context
                        .getSupportFragmentManager());
                androidx.fragment.app.BackStackRecord fragmentTransactionPre = EditTextUtil.beginTransaction(
                        supportFragmentManagerPre, supportFragmentManagerPre);

                // Replace with a null tag removes any fragment already in fragment_quiz_container
                // first.
                fragmentTransactionPre.replace(R.id.fragment_quiz_container,
                        assessmentPreTestLayout, null);
                // commit only schedules the replace; the fragment attaches after the constructor
                // has returned.
                fragmentTransactionPre.commit();
                break;
            case 1:
                Fragment assessmentPostTestLayout = new AssessmentPostTestLayout();
                assessmentPostTestLayout.setArguments(bundle);

                FragmentManagerImpl supportFragmentManagerPost =
                        ((FragmentManagerImpl) context.getSupportFragmentManager());
                androidx.fragment.app.BackStackRecord fragmentTransactionPost =
                        EditTextUtil.beginTransaction(supportFragmentManagerPost, supportFragmentManagerPost);
                fragmentTransactionPost.replace(R.id.fragment_quiz_container,
                        assessmentPostTestLayout, null);
                fragmentTransactionPost.commit();
                break;
        }
    }
}
