/*
 * A fragment that inflates quiz_assessment_common_layout and, on first creation, nests an
 * AssessmentFormativeLayout in its assessment_place container through the child fragment manager.
 * It passes on the topic and lesson IDs from its own arguments.
 */
package com.bradenor.dalbetro.interaction.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public class AssessmentCommonLayout extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        RelativeLayout assessmentCommonLayout = (RelativeLayout) inflater
                .inflate(
                R.layout.quiz_assessment_common_layout, container, false);

        // After recreation the child fragment manager restores the nested fragment itself, so
        // skipping this keeps that fragment and its state instead of replacing it with a fresh
        // one.
        if (savedInstanceState == null) {
            changeAssessment();
        }

        return assessmentCommonLayout;
    }

    private void changeAssessment() {
        // Arguments must be set by whoever creates this fragment, or the reads below throw; absent
        // keys read as 0. The topic ID is read as a single int under "topicid", not as the
        // "topicIds" int array that AdvancedFormativeTest passes.
        Bundle bundle = getArguments();
        int topicId = bundle.getInt("topicid");
        int lessonId = bundle.getInt("lessonId");

        // A fresh Bundle, so the child receives only these two keys and none of this fragment's
        // other arguments.
        bundle = new Bundle();
        bundle.putInt("topicid", topicId);
        bundle.putInt("lessonId", lessonId);

        Fragment formativeLayoutFragment = new AssessmentFormativeLayout();
        formativeLayoutFragment.setArguments(bundle);

        FragmentManagerImpl supportFragmentManager =
                (FragmentManagerImpl) getChildFragmentManager();
        androidx.fragment.app.BackStackRecord fragmentTransaction =
                new androidx.fragment.app.BackStackRecord(supportFragmentManager);
        // The target container lives inside this fragment's own view; commit only schedules the
        // replace, so it runs after onCreateView has returned that view.
        fragmentTransaction.replace(R.id.assessment_place,
                formativeLayoutFragment, null);
        fragmentTransaction.commit();
    }
}
