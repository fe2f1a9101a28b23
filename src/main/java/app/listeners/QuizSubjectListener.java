package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.quiz.report.QuizSummary;

/**
 * Listener for selecting a subject in the quiz flow.
 *
 * <p>Upon a choice, it:
 * <ol>
 *   <li>maps the {@link QuizSummary#resultText} to a subject id (Maths=1, otherwise 2),</li>
 *   <li>updates the static config {@link MSConstants#currentSubject},</li>
 *   <li>persists the selection via {@link Prefs#setSubject},</li>
 *   <li>navigates to {@link LessonListActivity}, and</li>
 *   <li>finishes the quiz screen.</li>
 * </ol>
 */
public final class QuizSubjectListener implements DialogInterface.OnClickListener {

	private final QuizQuestionaireActivity activity;

	private final QuizSummary subject;

	public QuizSubjectListener(QuizQuestionaireActivity activity, QuizSummary subject) {
		this.activity = activity;
		this.subject = subject;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int[] certRawIds = QuizQuestionaireActivity.CERT_RAW_IDS;
		// Only "maths" ignoring case maps to 1; any other text gives 2. A null resultText throws
		// before the global value or the saved subject change.
		int subjectId = subject.resultText.equalsIgnoreCase("maths") ? 1 : 2;

		MSConstants.currentSubjectId = subjectId;

		activity.prefs.setSubject(subjectId);

		// finish() runs after startActivity, so back from the lesson list does not return to the
		// quiz.
		activity.startActivity(new Intent(activity, LessonListActivity.class));

		activity.finish();
	}

}
