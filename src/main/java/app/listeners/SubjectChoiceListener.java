package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.SchoolQuizActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.quiz.report.QuizSummary;

/**
 * Listener for choosing a subject from a dialog ("Maths" vs anything else).
 *
 * <p>When a choice is made it:
 * <ol>
 *   <li>sets a global subject value used across the app,</li>
 *   <li>persists that value via {@link Prefs#setSubject(int)}, and</li>
 *   <li>navigates to {@link LessonListActivity}, then closes this screen.</li>
 * </ol>
 *
 * <p>Assumes {@link QuizSummary#resultText} contains a subject hint such as
 * {@code "maths"} (case-insensitive).
 */
public final class SubjectChoiceListener implements DialogInterface.OnClickListener {

	private final SchoolQuizActivity activity;

	private final QuizSummary subject;

	public SubjectChoiceListener(SchoolQuizActivity activity, QuizSummary subject) {
		this.activity = activity;
		this.subject = subject;
	}

	/**
	 * Only "maths" ignoring case maps to 1; any other text, including "Mathematics", gives 2. A
	 * null resultText throws before the global value or the saved subject change. finish() runs
	 * after startActivity, so back does not return here.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Decide subject id from the result text coming from the summary record
		int subjectId = subject.resultText.equalsIgnoreCase("maths") ? 1 : 2;

		// Keep a global value
		MSConstants.currentSubjectId = subjectId;

		// Persist the choice
		activity.prefs.setSubject(subjectId);

		// Navigate to the lesson list
		activity.startActivity(new Intent(activity, LessonListActivity.class));

		// Close the current screen
		activity.finish();
	}

}
