/*
 * Drives the submit button of a PrePostTestFragment. On press it swaps in the tapped image; on
 * release it restores the default image, stores the current attempt as JSON in preferences under
 * the current index, and then either opens the result board or a confirmation dialog, depending on
 * how many formative quizzes are stored.
 */
package app.quiz;

import android.view.MotionEvent;
import android.view.View;

import app.dialog.QuizBoxDialog;
import app.util2.MediaHelper;

import com.google.gson.Gson;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.components.AttemptQuestion;
import com.bradenor.dalbetro.preference.Prefs;

public final class SubmitTouchListener implements View.OnTouchListener {

	public final PrePostTestFragment fragment;

	public SubmitTouchListener(PrePostTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		// ACTION_DOWN only changes the image; saving and submitting happen on ACTION_UP.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.submitButton.setImageResource(R.drawable.submit_btn_tap);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.submitButton.setImageResource(R.drawable.submit_btn_default);

			// This first count is replaced further down, once the current attempt has been stored.
			int formativeQuizCount = Prefs.getInstance(fragment.getActivity()).getFormativeQuizCount();

			int index = fragment.currentIndex;
			AttemptQuestion question = MediaHelper.currentAttempt;

			Gson gson = new Gson();

			// Gson serialises the attempt held in MediaHelper.currentAttempt, so that field must
			// be set before release.
			String jsonString = gson.toJson(question);

			Prefs.getInstance(fragment.getActivity()).setFormativeQuiz(index, jsonString);

			Integer posButtonResId = R.drawable.pos_button, negButtonResId = R.drawable.neg_button;
			String[] title = null;

			// The count is read again after setFormativeQuiz, so it includes the question just
			// stored.
			formativeQuizCount = Prefs.getFormativeQuizCount();
			// Results appear only when the count equals questionCount exactly. Any other count
			// shows the confirmation dialog.
			if (formativeQuizCount == fragment.questionCount) {
				fragment.getResultBoard();
			} else {
				title = new String[]{"Submit"
						, "You have not attempted all the questions."
						, "There are only a few more questions to answer."
						, "NO, RETURN TO PRE-TEST", "YES, SUBMIT"};
				// The dialog receives a stop icon, negative and positive button drawables and five
				// strings, and is stored in resultCache.
				fragment.resultCache = new QuizBoxDialog(fragment.getActivity(),
						 R.drawable.stop,
						negButtonResId,
						posButtonResId,
						title);
				// The right button gets QuitDialogRightListener and the left button gets
				// QuitDialogLeftListener.
				View resultButton = fragment.resultCache.findViewById(R.id.quitDialogRightBtn);
				resultButton.setOnClickListener(new QuitDialogRightListener(fragment));
				View view = fragment.resultCache.findViewById(R.id.quizDialogLeftBtn);
				view.setOnClickListener(new QuitDialogLeftListener(fragment));
			}
		}

		// true is returned for every event, so the button consumes all touches and no click
		// listener on it fires.
		return true;
	}
}
