/*
 * Loads the quiz set list for the school quiz screen, selected by mode: either the sets open to
 * the user or the user's past attempts. doInBackground checks connectivity, builds the body with
 * buildQuizSetsRequest or buildAttemptedQuizSetsRequest, posts it to the matching endpoint, keeps
 * the raw reply in responseBody and parses it with parseQuizSets or parseAttemptedQuizSets.
 * onPostExecute needs listener to be a SchoolQuizActivity. On success it hides the empty text,
 * shows the list and hands over the matching list; otherwise it shows the empty text with a
 * mode-specific message. Both steps branch on mode, so it must not change while the task runs.
 */
package app.quiz2;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;

import com.bradenor.dalbetro.activity.SchoolQuizActivity;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.models.QuizSetModel;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import listeners.QuizSetsListener;

public final class QuizSetsTask extends AsyncTask<JSONObject, Void, Integer>
{
    public Context context;
    /**
     * Set to 1 only when the list for the current mode is non-empty.
     */
    public int success = 0;
    public ArrayList<QuizSetModel> quizSets = new ArrayList<>();
    public ArrayList<AttemptedQuizSetModel> attemptedQuizSets = new ArrayList<>();
    /**
     * Holds the raw reply after the request; it stays "" if no request was made.
     */
    public String responseBody = "";
    public ProgressDialog progressDialog;
    public QuizSetsListener listener;
    /**
     * sectionId is sent as a string; the constructor sets setName to "", and that value is sent as
     * set_name.
     */
    public String sectionId = "", setName = "";
    public int schoolId = 0;
    // 1 loads the available quiz sets, anything else the attempted quiz sets
    public int mode = 0;

    public QuizSetsTask(Context context, QuizSetsListener quizSetsListener, String sectionId, int schoolId, int mode)
    {
        this.context = context;
        this.listener = quizSetsListener;
        this.sectionId = sectionId;
        this.schoolId = schoolId;
        this.setName = "";
        this.mode = mode;
    }

    @Override
    public void onPreExecute()
    {
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the screen is blocked until onPostExecute dismisses the dialog.
        progressDialog.setMessage("Please wait fetching your quiz set details...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    public Integer doInBackground(JSONObject... params)
    {
        try
        {
            boolean connected = false;
            // Any network in the CONNECTED state counts as online. Without one, success stays 0
            // and the empty-state message is shown.
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null)
            {
                NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
                if (netInfo != null)
                {
                    for (int i=0; i < netInfo.length; i++)
                    {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        {
                            connected = true;
                            break;
                        }
                    }
                }
            }

            if (connected)
            {
                // Each builder returns "" when it fails, and that empty body is still posted.
                String jsonObj = "";
                String endPoint;
                if (mode == 1)
                {
                    jsonObj = buildQuizSetsRequest();
                    endPoint = QuizUrls.quizSetSchoolsUrl;
                } else
                {
                    jsonObj = buildAttemptedQuizSetsRequest();
                    endPoint = QuizUrls.attemptedQuizSetsUrl;
                }

                ApiClient client = new ApiClient(endPoint);
                responseBody = client.send(jsonObj);

                // A null or empty reply skips parsing, leaves success at 0 and shows the
                // empty-state message.
                if (!(responseBody == null || responseBody.length() <= 0))
                {
                    if (mode == 1)
                    {
                        quizSets = parseQuizSets(responseBody);
                        if (quizSets.size() > 0)
                            success = 1;
                    } else
                    {
                        attemptedQuizSets = parseAttemptedQuizSets(responseBody);
                        if (attemptedQuizSets.size() > 0)
                            success = 1;
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return success;
    }

    @Override
    public void onPostExecute(Integer result)
    {
        try
        {
            // Dismissed in its own try, so an exception from dismissing does not block the screen
            // update below.
            progressDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            if (result == 1)
            {
                // View updates sit in an inner try, so a missing view or a failing show method is
                // printed without reaching the outer handler.
                SchoolQuizActivity activity = (SchoolQuizActivity) listener;
                try
                {
                    activity.emptyText.setVisibility(View.GONE);
                    activity.quizList.setVisibility(View.VISIBLE);
                    if (mode == 1)
                        activity.showQuizSets(quizSets);
                    else activity.showAttemptedQuizzes(attemptedQuizSets);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            } else
            {
                // This cast is also required. If it fails, the outer catch prints the exception
                // and the screen keeps its previous state.
                SchoolQuizActivity activity = (SchoolQuizActivity) listener;
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.quizList.setVisibility(View.GONE);
                if (mode == 1)
                    activity.emptyText.setText("Either you have no Quiz Sets available or Currently we are not able to serve you at this time.");
                else
                    activity.emptyText.setText("Either you have not attempted any Quiz Set till now or Currently we are not able to serve you at this time.");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onPostExecute(result);
    }

    /**
     * Builds the body for the open quiz sets request. limit 1000 and offset 0 are fixed, so the
     * client asks for a single page. Any exception here, including a missing stored user at the
     * email step, makes the method return "".
     */
    public String buildQuizSetsRequest()
    {
        String jsonObj = "";

        try
        {
            JSONObject jsonOb = new JSONObject();
            // MSConstants.CLASS_ID must be numeric. Otherwise parsing throws, the body stays empty,
            // and the request is still sent with it.
            jsonOb.accumulate("class_id", Integer.parseInt(MSConstants.CLASS_ID));
            jsonOb.accumulate("school_id", schoolId);
            jsonOb.accumulate("section_id", sectionId);
            jsonOb.accumulate("limit", 1000);
            jsonOb.accumulate("offset", 0);
            jsonOb.accumulate("set_name", setName);
            jsonOb.accumulate("email", Prefs.getInstance(context).getUser().email);
            jsonObj = jsonOb.toString();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public String buildAttemptedQuizSetsRequest()
    {
        String jsonObj = "";
        try
        {
            // The stored id is a long, while the request sends an int.
            long userId = Prefs.getInstance(context).getUserId();
            JSONObject jsonOb = new JSONObject();
            // Converts through a string. For example, 42L becomes "42" and then 42. An id above
            // Integer.MAX_VALUE makes parseInt throw, which leaves the body as "".
            jsonOb.accumulate("user_id", Integer.parseInt("" + userId));
            jsonObj = jsonOb.toString();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * Expects {"status":true,"data":[...]}, with data as an array here. Builds one QuizSetModel
     * per element, and the syllabus path becomes the description. Missing fields read as 0 or "".
     * A non-object element throws, which ends parsing with the sets collected so far.
     */
    public ArrayList<QuizSetModel> parseQuizSets(String response)
    {
        ArrayList<QuizSetModel> sets = new ArrayList<>();
        try
        {
            JSONObject jsonResp = new JSONObject(response);
            if (jsonResp.optBoolean("status"))
            {
                JSONArray quizSetsArray = jsonResp.optJSONArray("data");
                for (int i=0; i < quizSetsArray.length(); i++)
                {
                    JSONObject quizSetObj = quizSetsArray.getJSONObject(i);
                    int id = quizSetObj.optInt("quiz_set_id");
                    String setName = quizSetObj.optString("set_name");
                    String setPath = quizSetObj.optString("quiz_syllabus_path");
                    int duration = quizSetObj.optInt("duration");
                    int numQues = quizSetObj.optInt("num_ques");
                    String publishDate = quizSetObj.optString("publishDate");
                    int multipleAttempts = 0;
                    // optInt returns 0 when multiple_attempts is absent or not numeric.
                    try
                    {
                        multipleAttempts = quizSetObj.optInt("multiple_attempts");
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    QuizSetModel quizsetModel = new QuizSetModel();
                    quizsetModel.id = id;
                    quizsetModel.name = setName;
                    quizsetModel.description = setPath;
                    quizsetModel.publishedDate = publishDate;
                    quizsetModel.duration = duration;
                    quizsetModel.questionCount = numQues;
                    quizsetModel.multiAttempt = multipleAttempts;
                    sets.add(quizsetModel);
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return sets;
    }

    /**
     * Each element of data describes one attempt. Its scores and timing come from the element
     * itself, while the set name and path come from its nested attempted_quiz_sets object. An
     * element without that object gives null, and optString then throws, which ends parsing with
     * the sets collected so far.
     */
    public ArrayList<AttemptedQuizSetModel> parseAttemptedQuizSets(String response)
    {
        ArrayList<AttemptedQuizSetModel> sets = new ArrayList<>();
        try
        {
            JSONObject jsonResp = new JSONObject(response);
            if (jsonResp.optBoolean("status"))
            {
                JSONArray quizSetsArray = jsonResp.optJSONArray("data");

                for (int i=0; i < quizSetsArray.length(); i++)
                {
                    JSONObject quizSetObj = quizSetsArray.getJSONObject(i);
                    int quizSetId = quizSetObj.optInt("quiz_set_id");
                    // Both the element's own id and its quiz_set_id are kept, in separate model
                    // fields.
                    int id = quizSetObj.optInt("id");
                    int totalAttempted = quizSetObj.optInt("total_attempted");
                    int totalSkipped = quizSetObj.optInt("total_skipped");
                    int totalCorrect = quizSetObj.optInt("total_correct");
                    int totalIncorrect = quizSetObj.optInt("total_incorrect");
                    int timeSpent = quizSetObj.optInt("time_spent");
                    String attemptedOn = quizSetObj.optString("attempted_on");

                    JSONObject quizObj = quizSetObj.optJSONObject("attempted_quiz_sets");
                    String setName = quizObj.optString("set_name");
                    String setPath = quizObj.optString("quiz_syllabus_path");

                    AttemptedQuizSetModel model = new AttemptedQuizSetModel();
                    model.quizSetId = quizSetId;
                    model.id = id;
                    // total_attempted counts every question of the attempt (QuizSubmitter sends all
                    // its rows), which the attempted list shows and scores against as totalQuestions.
                    model.totalQuestions = totalAttempted;
                    model.skipped = totalSkipped;
                    model.correct = totalCorrect;
                    model.incorrect = totalIncorrect;
                    model.timeTaken = timeSpent;
                    model.name = setName;
                    model.description = setPath;
                    model.attemptedDate = attemptedOn;
                    sets.add(model);
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return sets;
    }
}
