/*
 * Builds a quiz screen as a RelativeLayout: it inflates quiz_common_layout, packs the topic IDs
 * and lesson ID into a Bundle, and for a FORM_TEST places an AssessmentFormativeLayout fragment
 * into fragment_quiz_container through the host activity's support fragment manager. The
 * AssessmentActivity constructor also passes the lesson name and keeps the fragment in fr, so
 * addTimespent can reach it. The ScreenBrowseActivity constructor looks up a different feedback
 * view id, does not keep the fragment and ends with MediaHelper.refresh(). Any other test type
 * leaves the container without a fragment.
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

import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.AssessmentActivity;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

public class AdvancedFormativeTest extends RelativeLayout {

    private final RelativeLayout rootContainer;
    public RelativeLayout prepostTestFeedbackScience;
    /**
     * Set only by the AssessmentActivity constructor when the type is FORM_TEST; it stays null in
     * every other case.
     */
    public AssessmentFormativeLayout fr = null;
    public Context context;

    @SuppressLint("NewApi")
    public AdvancedFormativeTest(AssessmentActivity context,
            int[] topicID, int lessonId, MSConstants.AssessmentType testType, String lesson_name) {
        super(context);
        this.context = context;
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null parent the root's layout_ attributes are not applied; addView then gives it
        // RelativeLayout's default wrap_content params.
        rootContainer = (RelativeLayout) vi.inflate(
                R.layout.quiz_common_layout, null);
        this.addView(rootContainer);

        Bundle bundle = new Bundle();
        bundle.putIntArray("topicIds", topicID);
        bundle.putInt("lessonId", lessonId);
        bundle.putString("LESSON_NAME", lesson_name);

        prepostTestFeedbackScience = (RelativeLayout) rootContainer
                .findViewById(R.id.prepostTestFeedbackScience);

        if (testType == MSConstants.AssessmentType.FORM_TEST) {
            fr = new AssessmentFormativeLayout();
            fr.setArguments(bundle);

            FragmentManagerImpl supportFragmentManager = ((FragmentManagerImpl) context.
                    getSupportFragmentManager());
            androidx.fragment.app.BackStackRecord fragmentTransaction = EditTextUtil.
                    beginTransaction(supportFragmentManager,
                            supportFragmentManager);
            // The tag is null; replace removes whatever fragment is already in
            // fragment_quiz_container before adding this one.
            fragmentTransaction.replace(R.id.fragment_quiz_container,
                    fr, null);
            // commit only schedules the transaction, so the fragment is not yet attached when the
            // constructor returns.
            fragmentTransaction.commit();

        }
    }

    /**
     * Forwards to the formative fragment and needs fr, so calling it on an instance made by the
     * ScreenBrowseActivity constructor, or with a type other than FORM_TEST, throws
     * NullPointerException.
     */
    public void addTimespent() {
        fr.addTimespent();
    }

    public AdvancedFormativeTest(ScreenBrowseActivity context,
            int[] topicID, int lessonId, MSConstants.AssessmentType testType) {
        super(context);
        this.context = context;
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) vi.inflate(
                R.layout.quiz_common_layout, null);
        this.addView(rootContainer);

        Bundle bundle = new Bundle();
        bundle.putIntArray("topicIds", topicID);
        bundle.putInt("lessonId", lessonId);

        // Looks up R.id.prepostTestFeedback, not the prepostTestFeedbackScience id used by the
        // other constructor; if the inflated layout has no such view the field is null.
        prepostTestFeedbackScience = (RelativeLayout) rootContainer
                .findViewById(R.id.prepostTestFeedback);



        if (testType == MSConstants.AssessmentType.FORM_TEST) {
            Fragment formativeLayoutFragment = new AssessmentFormativeLayout();
            formativeLayoutFragment.setArguments(bundle);

            FragmentManagerImpl supportFragmentManager =
                    (FragmentManagerImpl) context.getSupportFragmentManager();
            androidx.fragment.app.BackStackRecord fragmentTransaction =
                    new androidx.fragment.app.BackStackRecord(supportFragmentManager);
            fragmentTransaction.replace(R.id.fragment_quiz_container,
                    formativeLayoutFragment, null);
            fragmentTransaction.commit();
        }

        MediaHelper.refresh();
    }
}
