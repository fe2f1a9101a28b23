/*
 * Builds one JSON record of a finished quiz from its totals and per-question lists, posts it off
 * the main thread, and then calls back the listener. doInBackground calls buildRequest, sends the
 * text through ApiClient and keeps the server's message. onPostExecute runs on the UI thread and
 * calls onQuizSubmitted whatever the Boolean result was. The per-question lists are read by index
 * alongside attempts, so they must follow the same order.
 */
package app.quiz2;

import android.content.Context;
import android.os.AsyncTask;

import com.bradenor.dalbetro.models.QuizAttemptedModel;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;
import app.quiz.report.QuizSubmitListener;
import app.util2.MediaHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends a finished school quiz to the quiz server (QuizUrls.createAttemptUrl) and then tells the
 * listener, whether or not the server took it.
 *
 * Each attempt's wrongCount holds the screen's answer status (1 correct, 2 wrong, 0 not
 * attempted, as QuizQuestionaireActivity.recordAnswer keeps it); it is sent as the server's
 * attempt_status, which uses the same numbers, with the chosen option ids. Attempts are paired
 * with questionIds by position.
 */
public final class QuizSubmitTask extends AsyncTask<Void, Void, Boolean> {

	public final Context context;
	public final QuizSubmitListener listener;
	public final int correctCount, wrongCount, skippedCount, timeTaken, quizSetId;
	public final ArrayList<QuizAttemptedModel> attempts;
	public final ArrayList<Integer> questionIds, subjectIds, topicSetIds, lessonIds, topicIds;
	/**
	 * Set only when the server replies with JSON; it stays "" when offline, when no response
	 * arrives or when the request fails.
	 */
	public String message = "";

	public QuizSubmitTask(Context context, QuizSubmitListener listener, int correctCount, int wrongCount,
			int skippedCount, int timeTaken, int quizSetId, ArrayList<QuizAttemptedModel> attempts,
			ArrayList<Integer> questionIds, ArrayList<Integer> subjectIds, ArrayList<Integer> topicSetIds,
			ArrayList<Integer> lessonIds, ArrayList<Integer> topicIds) {
		this.context = context;
		this.listener = listener;
		this.correctCount = correctCount;
		this.wrongCount = wrongCount;
		this.skippedCount = skippedCount;
		this.timeTaken = timeTaken;
		this.quizSetId = quizSetId;
		this.attempts = attempts;
		this.questionIds = questionIds;
		this.subjectIds = subjectIds;
		this.topicSetIds = topicSetIds;
		this.lessonIds = lessonIds;
		this.topicIds = topicIds;
	}

	/** The server's attempt status for the screen's answer status: 1 correct, 2 incorrect, else 0. */
	static int attemptStatus(int answerState) {
		// For example, 1 gives 1 and 2 gives 2; any other value, such as 0 or 3, is sent as 0.
		switch (answerState) {
			case 1:
				return 1;
			case 2:
				return 2;
			default:
				return 0;
		}
	}

	public String buildRequest() throws Exception {
		JSONObject body = new JSONObject();
		body.put("user_id", Prefs.getInstance(context).getUserId());
		body.put("quiz_set_id", quizSetId);
		body.put("class_id", MSConstants.CLASS_ID);
		// This is the number of attempt entries, not correctCount plus wrongCount; the screen's
		// own totals are sent as given.
		body.put("total_attempted", attempts.size());
		body.put("total_correct", correctCount);
		body.put("total_incorrect", wrongCount);
		body.put("total_skipped", skippedCount);
		body.put("time_spent", timeTaken);
		JSONArray questions = new JSONArray();
		for (int i = 0; i < attempts.size(); i++) {
			QuizAttemptedModel attempt = attempts.get(i);
			JSONObject q = new JSONObject();
			// When no question id exists at this position, question_id is sent as 0 instead of
			// failing. For example, three attempts with two ids send 0 for the third.
			q.put("question_id", i < questionIds.size() ? questionIds.get(i) : 0);
			q.put("attempt_status", attemptStatus(attempt.wrongCount));
			JSONArray answers = new JSONArray();
			if (attempt.answers != null) {
				for (String answer : attempt.answers) {
					answers.put(answer);
				}
			}
			q.put("answer_ids", answers);
			// When one of the other id lists is shorter than attempts, that key is left out of the
			// entry instead of being sent as 0.
			if (i < subjectIds.size()) {
				q.put("subject_id", subjectIds.get(i));
			}
			if (i < topicSetIds.size()) {
				q.put("syllabus_id", topicSetIds.get(i));
			}
			if (i < lessonIds.size()) {
				q.put("lesson_id", lessonIds.get(i));
			}
			if (i < topicIds.size()) {
				q.put("topic_id", topicIds.get(i));
			}
			questions.put(q);
		}
		body.put("questions", questions);
		return body.toString();
	}

	@Override
	public Boolean doInBackground(Void... params) {
		// When offline, nothing is built or sent, but onPostExecute still calls the listener.
		if (!MediaHelper.isConnected()) {
			return Boolean.FALSE;
		}
		try {
			// A JSONException from buildRequest, or a reply that is not JSON, is caught below and
			// counts as not submitted.
			String response = new ApiClient(QuizUrls.createAttemptUrl).send(buildRequest());
			if (response == null) {
				return Boolean.FALSE;
			}
			JSONObject result = new JSONObject(response);
			message = result.optString("message");
			return result.optBoolean("status");
		} catch (Exception e) {
			e.printStackTrace();
			return Boolean.FALSE;
		}
	}

	@Override
	public void onPostExecute(Boolean submitted) {
		// The listener is called even when submitted is FALSE, so it cannot take this as proof
		// that the attempt reached the server.
		if (listener != null) {
			listener.onQuizSubmitted();
		}
	}
}
