/*
 * Uploads a finished quiz in the background with two requests. The first creates a quiz set from
 * the question, topic, lesson and subject ids and reads back its server id; the second posts the
 * attempt's totals, per-question statuses and per-topic counts against that id. Nothing is sent
 * unless some network reports CONNECTED. When the second request succeeds and the first yielded a
 * non-zero id, markPreviousPosttestSynced is called with that id and the quiz name. The context
 * must implement QuizSubmitListener, which is told on the UI thread only on success.
 */
package app.quiz.report;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.bradenor.dalbetro.models.QuizAttemptedModel;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;

import app.assessment.AssessmentDao;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuizSubmitTask extends AsyncTask<JSONObject, Boolean, Boolean> {
    public Context context;
    /**
     * Stays false unless the second response has status true, and doInBackground returns it.
     */
    public boolean submitted = false;
    public QuizSubmitListener listener;

    public long timeSpent;
    public int[] topicIds, questionIds, lessonIds, subjectIds;
    /**
     * The constructor sets syncMode to 1, and it is only added to the first request if a caller
     * changes it before execute; serverQuizId holds the id returned by the first request, or 0 if
     * there is none.
     */
    public int questionCount, syncMode,serverQuizId = 0;
    public String quizName, quizType = "Post-Test";
    public ArrayList<QuizAttemptedModel> attempts;
    public double score;
    public Prefs prefs;
    /**
     * Looked up in buildReportJson with old_record_id values from the database, not with topic
     * ids.
     */
    public HashMap<Integer, Double> topicScores;

    public QuizSubmitTask(
            Context context, int[] topicIds, int[] lessonIds, int[] subjectIds, int[] questionIds,
            int questionCount, ArrayList<QuizAttemptedModel> quizAttemptedModel,
            long timeSpent, String quizName, String quizType, double score, HashMap<Integer, Double> topicScore
    ) {
        // The context must implement QuizSubmitListener, or this cast throws ClassCastException.
        this.listener = (QuizSubmitListener) context;
        this.topicIds = topicIds;
        this.lessonIds = lessonIds;
        this.subjectIds = subjectIds;
        this.questionIds = questionIds;
        this.questionCount = questionCount;
        this.context = context;
        this.attempts = quizAttemptedModel;
        this.timeSpent = timeSpent;
        this.quizName = quizName;
        this.quizType = quizType;
        this.score = score;
        this.topicScores = topicScore;
        syncMode = 1;
    }

    @Override
    public Boolean doInBackground(JSONObject... params) {
        try {
            // Scans getAllNetworkInfo for any network in CONNECTED state; a null manager or a null
            // list counts as offline, and the task then returns false without contacting the
            // server.
            ConnectivityManager cmanager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean ni = false;
            if (cmanager != null) {
                NetworkInfo[] info = cmanager.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            ni = true;
                            break;
                        }
                    }
                }
            }
            if (ni) /* if network is true */ {
                // prefs must be assigned before buildAttemptJson, which reads the user id from it.
                prefs = Prefs.getInstance(context);
                // First Api URL
                String attemptJson = buildAttemptJson();
                String reponse = new ApiClient(ApiEndpoints.createQuizSetUrl).send(attemptJson);
                int id = 0;
                // If the response is not JSON or its status is false, id stays 0; a missing data
                // object throws inside this try with the same result, and the second request is
                // still sent with quiz_set_id 0.
                try {
                    JSONObject jObject1 = new JSONObject(reponse);

                    if (jObject1.optBoolean("status") == true) {
                        JSONObject jObject2 = jObject1.optJSONObject("data");
                        id = jObject2.optInt("id");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                serverQuizId = id; // Save as object variable

                // wrongCount carries the attempt status here: 0 is skipped, 1 correct, 2
                // incorrect, and other values go uncounted. Example: statuses 1, 2, 0, 1 give
                // correct 2, incorrect 1, skipped 1.
                int correct = 0, incorrect = 0, skipped = 0;
                for (int i = 0; i < attempts.size(); i++) {
                    if (attempts.get(i).wrongCount == 0)
                        skipped++;
                    else if (attempts.get(i).wrongCount == 1)
                        correct++;
                    else if (attempts.get(i).wrongCount == 2)
                        incorrect++;
                }
                // Second Api URL (Same for Pre/Post)
                String reportJson = buildReportJson(timeSpent, serverQuizId, correct, incorrect, skipped);
                String response2 = new ApiClient(ApiEndpoints.createAttemptedQuizSetUrl).send(reportJson);

                boolean status = false;
                try {
                    JSONObject responseObj = new JSONObject(response2);
                    if (responseObj.optBoolean("status")) {
                        status = true;
                        responseObj.optString("message");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                submitted = status;

                // The local sync call needs both a confirmed second upload and a non-zero server
                // id from the first.
                if (submitted && serverQuizId != 0) {
                    AssessmentDao dao = new AssessmentDao(context);
                    dao.openDatabase();
                    dao.markPreviousPosttestSynced(serverQuizId, quizName);
                    dao.closeDatabase();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return submitted;
    }

    public String buildAttemptJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Any quizType other than exactly "Post-Test" is sent as pre.
            String quizTypeKey = quizType.equals("Post-Test") ? "post" : "pre";
            jsonObject.accumulate("quiz_type", quizTypeKey);
            if (syncMode != 1) jsonObject.accumulate("sync", syncMode);
            jsonObject.accumulate("score", score);
            // The set name joins the user id and the current time in milliseconds, e.g. user 42 at
            // 1000 ms gives quiz_42_1000.
            jsonObject.accumulate("set_name", "quiz_" + prefs.getUserId() + "_" + System.currentTimeMillis());
            jsonObject.accumulate("num_ques", questionCount + "");
            jsonObject.accumulate("duration", timeSpent);
            jsonObject.accumulate("set_type", "0");
            jsonObject.accumulate("status", "1");
            jsonObject.accumulate("quiz_from", "app");
            jsonObject.accumulate("board_id", "1");
            jsonObject.accumulate("school_id",
                    Prefs.getUserDetailSchoolId());
            JSONArray array1 = new JSONArray();
            array1.put("" + MSConstants.GRADE_NUMBER);
            jsonObject.accumulate("class_id", array1);
            JSONArray array2 = new JSONArray();
            array2.put("" + Integer.toString(
                    Prefs.sharedPreferences.getInt("sectionID", 0)));
            jsonObject.accumulate("section_id", array2);
            JSONArray array3 = new JSONArray();
            // Subject, lesson and topic ids are sent as strings inside arrays, while the question
            // ids below are sent as numbers.
            for (int i : subjectIds)
                array3.put("" + i);
            jsonObject.accumulate("subject_id", array3);
            JSONArray array4 = new JSONArray();
            for (int i : lessonIds)
                array4.put("" + i);
            jsonObject.accumulate("lesson_id", array4);
            JSONArray array5 = new JSONArray();
            for (int i : topicIds)
                array5.put("" + i);
            jsonObject.accumulate("topic_id", array5);
            jsonObject.accumulate("created_by", "2");
            jsonObject.accumulate("modified_by", "2");
            // Add questions array here
            JSONArray questionsArray = new JSONArray();
            for (int qid : questionIds) {
                questionsArray.put(qid);
            }
            jsonObject.accumulate("questions", questionsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonObject.toString();
        return jsonObject.toString();
    }



    public String buildReportJson(long timeSpent, int id, int correct, int incorrect, int skipped) {
        String report = "";
        int attemptStatus = 0, oldRecordId = 0;
        // Opened once for all the per-topic old_record_id lookups below.
        AssessmentDao dao = new AssessmentDao(context);
        dao.openDatabase();
        try {
            Cursor c;

            long userId = Prefs.getInstance(context).getUserId();
            // Build attempt_data as JSON string for API
            JSONObject attemptData = new JSONObject();
            attemptData.accumulate("quiz_type", quizType.equals("Post-Test") ? "post" : "pre");
            // The long user id passes through a string to Integer; a value outside int range
            // throws NumberFormatException, which the catch turns into an empty report.
            attemptData.accumulate("user_id", Integer.valueOf(userId + ""));
            attemptData.accumulate("quiz_set_id", id);
            attemptData.accumulate("total_attempted", attempts.size());
            attemptData.accumulate("total_correct", correct);
            attemptData.accumulate("total_incorrect", incorrect);
            attemptData.accumulate("total_skipped", skipped);
            attemptData.accumulate("time_spent", timeSpent);
            JSONArray questionArray = new JSONArray();
            // Pairs attempt i with questionIds[i], so questionIds needs at least attempts.size()
            // entries; skippedCount is sent as the answer id.
            for (int i = 0; i < attempts.size(); i++) {
                JSONObject q = new JSONObject();
                q.accumulate("question_id", questionIds[i]);
                q.accumulate("attempt_status", attempts.get(i).wrongCount);
                q.accumulate("answer_id", attempts.get(i).skippedCount);
                questionArray.put(q);
            }
            // Only the first lesson id is sent; a null or empty array leaves the key out.
            if (lessonIds != null && lessonIds.length > 0)
                attemptData.accumulate("lesson_id", lessonIds[0]);
            attemptData.accumulate("class_id", MSConstants.GRADE_NUMBER);
            attemptData.accumulate("questions", questionArray);
            // topic_data is added only when topicScores is non-empty, and then one entry is built
            // per topic id.
            if (topicScores != null && topicScores.size() > 0) {
                JSONArray topicArray = new JSONArray();
                HashMap<Integer, Double> topicScore = topicScores;
                if (topicScore != null && topicScore.size() > 0) {
                    for (int i = 0; i < topicIds.length; i++) {
                        int tid = topicIds[i];
                        // When several rows match, the loop keeps the last row's old_record_id;
                        // with no rows it stays 0.
                        c = dao.getOldRecordId(tid);
                        oldRecordId = 0;
                        if (c.getCount() > 0) {
                            c.moveToFirst();
                            while (!c.isAfterLast()) {
                                oldRecordId = c.getInt(c.getColumnIndexOrThrow("old_record_id"));
                                c.moveToNext();
                            }
                        }
                        int TotalCorrect = 0, TotalInCorrect = 0, TotalSkipped = 0;
                        // For each topic, counts only attempts whose unattemptedCount equals that
                        // topic's old_record_id. Example: old_record_id 9 and attempts (status 1,
                        // 9), (2, 9), (1, 4) give correct 1, incorrect 1, skipped 0.
                        for (int j = 0; j < attempts.size(); j++) {
                            attemptStatus = attempts.get(j).unattemptedCount;
                            if (attempts.get(j).wrongCount == 0 && attemptStatus == oldRecordId) {
                                TotalSkipped++;
                            } else if (attempts.get(j).wrongCount == 1 && attemptStatus == oldRecordId) {
                                TotalCorrect++;
                            } else if (attempts.get(j).wrongCount == 2 && attemptStatus == oldRecordId) {
                                TotalInCorrect++;
                            }
                        }
                        // Topic Data for the JSON
                        JSONObject topiD = new JSONObject();
                        topiD.accumulate("topic_id", topicIds[i]);
                        topiD.accumulate("user_id", userId);
                        topiD.accumulate("total_skipped", TotalSkipped);
                        topiD.accumulate("total_incorrect", TotalInCorrect);
                        topiD.accumulate("total_correct", TotalCorrect);
                        topiD.accumulate("score", topicScores.get(oldRecordId));
                        topicArray.put(topiD);
                    }

                }
                attemptData.accumulate("topic_data", topicArray);
            }


            // Any exception before this line leaves report as the empty string, which
            // doInBackground then sends as the second request body.
            report = attemptData.toString();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // the database is closed here
            dao.closeDatabase();
        }

        return report;
    }

    @Override
    public void onPostExecute(Boolean submitted) {
        // Runs on the UI thread; the listener fires only on success, so a failed submission
        // notifies no one.
        super.onPostExecute(submitted);
        if (submitted) {
            listener.onQuizSubmitted();
        }
    }
}
