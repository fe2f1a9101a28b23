/*
 * A RelativeLayout that inflates the common maths quiz layout into itself and places a quiz
 * fragment in it. The fragment receives the topic ids, lesson id, lesson name, lesson number and
 * subject id as arguments.
 */
package app.quiz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.helpers.EditTextUtil;

import com.bradenor.dalbetro.assessment.maths.AssessmentActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class QuizContainerView extends RelativeLayout {

	@SuppressLint("NewApi")
	public QuizContainerView(AssessmentActivity context,
							 int[] topicIds,
							 int lessonId,
							 int type,
							 String lessonName,
							 int lessonNum,
							 int subjectId)
	{
		super(context);
		LayoutInflater layoutInflater
				= (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null parent ignores the root element's layout attributes; addView then
		// applies default parameters.
		RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.quiz_common_layout_maths, null);
		this.addView(layout);
		// The type argument is not put in the Bundle; it only picks which fragment class is
		// created.
		Bundle bundle = new Bundle();
		bundle.putIntArray("topicIds", topicIds);
		bundle.putInt("lessonId", lessonId);
		bundle.putString("LESSON_NAME", lessonName);
		bundle.putInt("lessonNum", lessonNum);
		bundle.putInt("SUBJECT_ID", subjectId);

		Fragment fragment;
		androidx.fragment.app.BackStackRecord ft;

		// Type 0 gives PrePostTestFragment and type 1 gives PrePostTestFragment2.
		if (type == 0) {
			fragment = new PrePostTestFragment();
			fragment.setArguments(bundle);
			androidx.fragment.app.FragmentManagerImpl supportFragmentManager = (androidx.fragment.app.FragmentManagerImpl) context.getSupportFragmentManager();
			ft = EditTextUtil.beginTransaction(supportFragmentManager, supportFragmentManager);
		}
		else if (type == 1) {
			fragment = new PrePostTestFragment2();
			fragment.setArguments(bundle);
			androidx.fragment.app.FragmentManagerImpl supportFragmentManager1 = (androidx.fragment.app.FragmentManagerImpl) context.getSupportFragmentManager();
			ft = EditTextUtil.beginTransaction(supportFragmentManager1, supportFragmentManager1);
		}
		else {
			// Any other type leaves the inflated layout with no fragment in it.
			return;
		}

		ft.replace(R.id.fragment_place, fragment, null);
		// The commit goes ahead even after the activity has saved its state, so the transaction
		// can be lost if that state is restored.
		ft.commitAllowingStateLoss();
	}
}
