/*
 * Turns the stored answers of one quiz set into JSON bodies for upload. loadUnsyncedAttempts reads
 * the unsent previous_posttest rows as QuizAttemptRow objects, buildSubmitJson turns them into the
 * quiz-set request, parseResponseId extracts data.id from a server reply, and buildResultJson
 * combines a quiz set id with the same rows into per-question and per-topic results. The instance
 * fields are shared state: buildSubmitJson fills them and buildResultJson reads duration from
 * them, so time_spent reflects the rows only when buildSubmitJson has already run on the same
 * instance.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import app.assessment.AssessmentDao;
import app.helpers.QuizUtils;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuizSubmitter
{
	/**
	 * Holds one chapter id until buildSubmitJson replaces it with the array from
	 * QuizUtils.getTopicIdsByRecord, so its length can change after that call.
	 */
	public int[]	lessonIds		= new int[1];
	/**
	 * Set from the first row by buildSubmitJson and later sent as time_spent by buildResultJson;
	 * stays 0 if buildSubmitJson has not run.
	 */
	public double	duration		= 0;
	public double	score			= 0;
	public String[]	subjectIds		= new String[1];
	public String		quizType;
	/**
	 * questionIds keeps every question id in row order, duplicates included, while topicIds is a
	 * set, so repeated topics collapse; neither is cleared between calls.
	 */
	public ArrayList questionIds	= new ArrayList<>();
	public HashSet topicIds		= new HashSet<>();

	/**
	 * Loads all {@code previous_posttest} rows for a quiz set that have not been submitted yet
	 * ({@code sync_status = 0}).
	 *
	 * @param quizSetId quiz set id as stored in SQLite
	 * @param dao open DAO
	 * @return rows not yet uploaded
	 */
	public static ArrayList loadUnsyncedAttempts(final String quizSetId, AssessmentDao dao) {
		ArrayList list = new ArrayList<QuizAttemptRow>();
		final String query = "SELECT " +
				"chapter_id" +
				" , " +
				"topic_id" +
				" , " +
				"question_id" +
				", " +
				" attempted_ans_staus" +
				" , " +
				"attempted_ans_ids" +
				", " +
				"quizset_id" +
				" , " +
				"score_percentage" +
				"," +
				"quiz_type" +
				" ," +
				"duration" +
				", " +
				" sync_status" +
				"," +
				"topic_score" +
				", " +
				"quiz_from " +
				" FROM previous_posttest WHERE quizset_id = ?" +
				"  and  sync_status = '0';";
		// quizSetId is bound as a query parameter rather than concatenated into the SQL.
		Cursor cursor = dao.database.rawQuery(query, new String[] { String.valueOf(quizSetId) });

		// The query has no ORDER BY, so rows come in whatever order SQLite returns; an empty
		// result gives an empty list and the cursor is still closed.
		if ( cursor.getCount() > 0 ) {
			cursor.moveToFirst();
			while ( !cursor.isAfterLast() ) {
				list.add(new QuizAttemptRow(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	/**
	 * Parses a server response of the form {@code {status, data: {id}}}.
	 *
	 * @param serverJson raw response body
	 * @return the {@code data.id} value, or 0 if status is false or parsing fails
	 */
	public static int parseResponseId(final String serverJson) {
		// Returned when status is false or absent; a reply with status true but no data object
		// throws inside the try and also ends here, as does malformed JSON.
		final int quizSetIdFromServer = 0;
		try {
			JSONObject jObject = new JSONObject(serverJson);
			if ( jObject.optBoolean("status") ) {
				final JSONObject data = jObject.optJSONObject("data");
				return data.optInt("id");
			}
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		return quizSetIdFromServer;
	}

	/**
	 * Builds the quiz submit JSON: each question row is appended to this instance's lists and
	 * {@code quiz_type}, {@code score}, {@code duration} are taken only from the first row.
	 * {@code score} is the {@code score_percentage} of that first row.
	 */
	public final String buildSubmitJson(
			final int chapterId, final Context context, final Prefs prefs, final ArrayList questionRows
	) {

		// count marks the first row: only that row sets chapter, duration, score and quiz type,
		// while every row adds its question and topic ids.
		int count = 0;
		for ( QuizAttemptRow rec : (ArrayList<QuizAttemptRow>) questionRows ) {
			this.questionIds.add(rec.questionId);
			this.topicIds.add(rec.topicId);
			if ( count == 0 ) {
				this.lessonIds[0] = rec.chapterId;
				this.duration = rec.duration;
				this.score = rec.scorePercentage;
				this.quizType = rec.quizType;
				// A zero duration becomes 100, so a first row with duration 0 sends duration 100
				// here and time_spent 100 in buildResultJson.
				if ( this.duration == 0 ) {
					this.duration = 100;
				}
			}
			++count;
		}
		JSONObject jsonPrimary = new JSONObject();
		try {
			// The long user id round-trips through a string into an Integer; an id outside int
			// range throws here, and since this is the first key the method then returns {}.
			jsonPrimary.accumulate("user_id", (Integer.valueOf("" + Prefs.getUserId())));
			jsonPrimary.accumulate("quiz_type", this.quizType);
			jsonPrimary.accumulate("score", this.score);
			// set_name has the form quiz_<userId>_<millis>, so it differs on each call.
			jsonPrimary.accumulate("set_name", "quiz_" + Prefs.getUserId() + "_" + System.currentTimeMillis());
			jsonPrimary.accumulate("num_ques", questionRows.size() + "");
			jsonPrimary.accumulate("duration", this.duration);
			jsonPrimary.accumulate("set_type", "0");
			jsonPrimary.accumulate("status", "1");
			jsonPrimary.accumulate("board_id", "1");
			jsonPrimary.accumulate("school_id", Prefs.getUserDetailSchoolId());
			jsonPrimary.accumulate("quiz_from", "app");
			{
				JSONArray jsonClassIdArray = new JSONArray();
				jsonClassIdArray.put(MSConstants.CLASS_ID + "");
				jsonPrimary.accumulate("class_id", jsonClassIdArray);
			}

			final JSONArray jsonSectionIdArray = new JSONArray();
			// The section comes from the stored preference sectionID, defaulting to 0, and is sent
			// as a one-element string array.
			jsonSectionIdArray.put(Integer.toString(Prefs.sharedPreferences.getInt("sectionID", 0)) + "");
			jsonPrimary.accumulate("section_id", jsonSectionIdArray);
			// subject_id is the chapterId argument, not the chapter id taken from the rows.
			this.subjectIds[0] = chapterId + "";
			final JSONArray jsonSubjectIdArray = new JSONArray();
			for ( String s : this.subjectIds ) {
				jsonSubjectIdArray.put(s + "");
			}
			jsonPrimary.accumulate("subject_id", jsonSubjectIdArray);
			// The first row's chapter id is expanded through QuizUtils.getTopicIdsByRecord, and
			// every id it returns becomes a string in lesson_id.
			this.lessonIds = QuizUtils.getTopicIdsByRecord(this.lessonIds[0], context);
			{
				final JSONArray arr = new JSONArray();
				for ( int x : this.lessonIds ) {
					arr.put(x + "");
				}
				jsonPrimary.accumulate("lesson_id", arr);
			}
			// The topic set is copied to an int array by parsing each element's text; HashSet
			// order is unspecified, so this order need not match row order. Example: rows with
			// topics 5, 5, 7 give two ids, 5 and 7.
			Iterator i = this.topicIds.iterator();
			final ArrayList<Integer> idArray = new ArrayList<Integer>();
			while ( i.hasNext() ) {
				idArray.add((Integer.valueOf(i.next().toString())));
			}
			final int[] newIdArray = new int[idArray.size()];
			count = 0;
			for ( int x : idArray ) {
				newIdArray[count] = x;
				++count;
			}

			// The unique topic ids pass through QuizUtils.getTopicIdsByOldRecordIds, and its
			// result, not the raw row topics, becomes topic_id.
			final int[] intArray = QuizUtils.getTopicIdsByOldRecordIds(context, newIdArray);

			{
				final JSONArray arr = new JSONArray();

				for ( int x : intArray ) {
					arr.put(x + "");
				}
				jsonPrimary.accumulate("topic_id", arr);
			}
			jsonPrimary.accumulate("created_by", "2");
			jsonPrimary.accumulate("modified_by", "2");
			{
				final JSONArray arr = new JSONArray();

				// questions lists every row's question id as a number, in row order, duplicates
				// included.
				for ( QuizAttemptRow rec : (ArrayList<QuizAttemptRow>) questionRows ) {
					arr.put(rec.questionId);
				}
				jsonPrimary.accumulate("questions", arr);
			}
		}
		catch ( Exception e ) {
			// A failure is only logged, so the returned text holds the keys added before the
			// failing step.
			e.printStackTrace();
		}
		jsonPrimary.toString();
		return jsonPrimary.toString();
	}

	/**
	 * Builds the quiz result JSON: overall counts, one entry per question and, for each topic,
	 * the skipped / incorrect / correct counts with the {@code topic_score} of that topic's last row.
	 * Returns an empty string if building fails.
	 */
	public final String buildResultJson(final int postTestId, final Context context, final ArrayList questionRows) {
		JSONObject jResult = null;
		String data = "";
		// The DAO serves the topic lookups below and is closed in finally whether building
		// succeeds or throws.
		AssessmentDao beo = new AssessmentDao(context);
		beo.openDatabase();
		try {
			// Unlike the set in buildSubmitJson, this list keeps topics in first-appearance order,
			// which fixes the order of topic_data.
			final ArrayList<Integer> topicIds = new ArrayList<Integer>();
			int correctCount = 0;
			int skippedCount = 0;
			int incorrectCount = 0;
			double topicScore;
			for ( int i = 0; i < questionRows.size(); ++i ) {

				if ( !topicIds.contains(((QuizAttemptRow) questionRows.get(i)).topicId) ) {
					topicIds.add((Integer.valueOf(((QuizAttemptRow) questionRows.get(i)).topicId)));
				}
				// A status other than 0, 1 or 2 adds to no count, yet the row still counts in
				// total_attempted, which is the row count.
				if ( ((QuizAttemptRow) questionRows.get(i)).attemptStatus == 0 ) {
					++skippedCount;
				}
				else if ( ((QuizAttemptRow) questionRows.get(i)).attemptStatus == 1 ) {
					++correctCount;
				}
				else if ( ((QuizAttemptRow) questionRows.get(i)).attemptStatus == 2 ) {
					++incorrectCount;
				}
			}
			final long uid = Prefs.getUserId();
			int correct;
			int skipped;
			int incorrect;
			jResult = new JSONObject();
			// quiz_type comes from the first row; an empty row list throws here and the method
			// returns an empty string.
			jResult.accumulate("quiz_type", ((QuizAttemptRow) questionRows.get(0)).quizType);
			jResult.accumulate("user_id", (Integer.valueOf("" + uid)));
			jResult.accumulate("quiz_set_id", postTestId);
			jResult.accumulate("total_attempted", questionRows.size());
			jResult.accumulate("total_correct", correctCount);
			jResult.accumulate("total_incorrect", incorrectCount);
			jResult.accumulate("total_skipped", skippedCount);
			jResult.accumulate("time_spent", this.duration);

			JSONArray arr1 = new JSONArray();
			for ( int i = 0; i < questionRows.size(); ++i ) {
				final JSONObject tempJson = new JSONObject();
				tempJson.accumulate("question_id", ((QuizAttemptRow) questionRows.get(i)).questionId);
				tempJson.accumulate("attempt_status", ((QuizAttemptRow) questionRows.get(i)).attemptStatus);
				tempJson.accumulate("answer_id", ((QuizAttemptRow) questionRows.get(i)).answerIds);
				arr1.put(tempJson);
			}
			jResult.accumulate("questions", arr1);
			JSONArray topics = new JSONArray();
			int postTestTopicId;
			for ( int i = 0; i < topicIds.size(); ++i ) {
				postTestTopicId = 0;
				// When the lookup cursor has several rows the last id wins; with none, this
				// topic's topic_id stays 0.
				final Cursor cursor = beo.getTopicId(topicIds.get(i));
				if ( cursor.getCount() > 0 ) {
					cursor.moveToFirst();
					while ( !cursor.isAfterLast() ) {
						postTestTopicId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
						cursor.moveToNext();
					}
				}
				cursor.close();
				// Counters restart per topic, and topicScore ends as the topic_score of that
				// topic's last row with status 0, 1 or 2. Example: rows (status 1, score 40), (2,
				// 40), (0, 60) give correct 1, incorrect 1, skipped 1, score 60.
				topicScore = 0;
				correct = 0;
				skipped = 0;
				incorrect = 0;
				for ( int j = 0; j < questionRows.size(); ++j ) {
					if ( ((QuizAttemptRow) questionRows.get(j)).attemptStatus == 0 &&
							((QuizAttemptRow) questionRows.get(j)).topicId == topicIds.get(i) ) {
						topicScore = ((QuizAttemptRow) questionRows.get(j)).topicScore;
						++skipped;
					}
					else if ( ((QuizAttemptRow) questionRows.get(j)).attemptStatus == 1 &&
							((QuizAttemptRow) questionRows.get(j)).topicId == topicIds.get(i) ) {
						topicScore = ((QuizAttemptRow) questionRows.get(j)).topicScore;
						++correct;
					}
					else if ( ((QuizAttemptRow) questionRows.get(j)).attemptStatus == 2 &&
							((QuizAttemptRow) questionRows.get(j)).topicId == topicIds.get(i) ) {
						topicScore = ((QuizAttemptRow) questionRows.get(j)).topicScore;
						++incorrect;
					}
				}
				{
					final JSONObject tempJson = new JSONObject();
					tempJson.accumulate("topic_id", postTestTopicId);
					// Here user_id is the long value itself, while the top-level user_id went
					// through Integer.valueOf.
					tempJson.accumulate("user_id", uid);
					tempJson.accumulate("total_skipped", skipped);
					tempJson.accumulate("total_incorrect", incorrect);
					tempJson.accumulate("total_correct", correct);
					tempJson.accumulate("score", topicScore);
					topics.put(tempJson);
				}
			}
			jResult.accumulate("topic_data", topics);
			data = jResult.toString();
		}
		catch ( Exception e ) {
			// On any exception data stays empty, so callers get "" rather than partial JSON.
			e.printStackTrace();
		}
		finally {
			beo.closeDatabase();
		}
		return data;
	}
}
