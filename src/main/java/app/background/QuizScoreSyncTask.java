/*
 * Fetches the user's pre- and post-test scores once any network reports connected, then records
 * them locally. It posts the class id and user id to the score endpoint, saves each returned score
 * through LessonRepository, and disables lessons that already have a pre-score. Finally it marks
 * initial-data status 2 and sends the initial-data local broadcast. With no connected network it
 * returns at once, so neither the status nor the broadcast is set.
 */
package app.background;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradenor.dalbetro.preference.Prefs;

import app.network.ApiClient;

import app.quiz.report.ApiEndpoints;

import dalbetro.lessons.LessonRepository;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Post / Pre-Score Sync
 */
public final class QuizScoreSyncTask extends AsyncTask {

    public Context context;
    /**
     * Obtained once in the constructor and used for every write. doInBackground reads the user id
     * through a second getInstance call on the same context.
     */
    public Prefs   prefs;

    public QuizScoreSyncTask(Context context) {
        this.context = context;
        this.prefs = Prefs.getInstance(context);
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        boolean isNetwork = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // A single connected network is enough: the loop stops at the first entry in state
            // CONNECTED.
            NetworkInfo[] infoAvailableNetworks = connectivityManager.getAllNetworkInfo();
            if (infoAvailableNetworks != null) {
                for (int i = 0; i < infoAvailableNetworks.length; i++) {
                    if (infoAvailableNetworks[i].getState() == NetworkInfo.State.CONNECTED) {
                        isNetwork = true;
                        break;
                    }
                }
            }
        }

        // check if has network, return from worker thread if network not available
        if (!isNetwork) return true;

        Prefs prefs = Prefs.getInstance(context);

        JSONObject jsonRequest = new JSONObject();
        try {
            // The class id is always sent as the fixed string "9". Each key is accumulated once on
            // a fresh object, so both keys hold plain values, not arrays.
            jsonRequest.accumulate("class_id", "9");
            jsonRequest.accumulate("quiz_user_id", prefs.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A blocking call made on the worker thread. A response that is not a JSON object makes
        // the constructor below throw, and that is only logged.
        String response = new ApiClient(ApiEndpoints.userPrePostTestScoreUrl).send(jsonRequest.toString());

        LessonRepository repository = LessonRepository.getInstance(context);

        try {
            JSONObject jrObj = new JSONObject(response);
            JSONArray jsonArray = jrObj.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jSONObject = jsonArray.optJSONObject(i);

                    String strPreScore = jSONObject.optString("pre_score");
                    String strPostScore = jSONObject.optString("post_score");
                    // The server's old_recordId is used as the local lesson id; optInt gives 0
                    // when it is absent or not numeric.
                    int lessonId = jSONObject.optInt("old_recordId");

                    // optString returns "" for a missing key, and "" is not "NA", so
                    // Double.valueOf then throws and the remaining entries are skipped. Example:
                    // pre_score "7.5" disables the lesson and calls saveResult(lessonId, 0, 1,
                    // 7.5, false).
                    if (!strPreScore.equals("NA")) {
                        this.prefs.disableLesson(lessonId);
                        this.prefs.setLessonEnabled(lessonId, false);

                        Double fpreScore = Double.valueOf(strPreScore);

                        repository.saveResult(lessonId, 0, 1, fpreScore, false);
                    }
                    if (!strPostScore.equals("NA")) {
                        Double fpostScore = Double.valueOf(strPostScore);

                        // A post-score is saved with 1, 1 and a true flag, independently of the
                        // pre-score branch. An entry can therefore store both scores, or only one
                        // of them.
                        repository.saveResult(lessonId, 1, 1, fpostScore, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached whether or not parsing succeeded, so status 2 is set true after an empty or
        // unparsable response too. Like the other initial-data tasks it then broadcasts, so LoginActivity's
        // receiver sees all five done even when this task ends last.
        this.prefs.setInitialDataServerStatus(2, true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.bradenor.dalbetro.initialdata"));
        return true;
    }
}
