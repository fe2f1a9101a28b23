/*
 * Loads the per-question review of one quiz set attempt from the server and hands it to the quiz
 * screen. onPreExecute shows a blocking progress dialog. doInBackground checks that some network
 * is connected, posts {"attempted_set_id": setId} to the endpoint chosen by mode, and parses the
 * reply through parseAttemptedQuestions into the attemptedQuestions field. Back on the UI thread,
 * onPostExecute dismisses the dialog and either passes that list to the listener or shows a toast.
 * The success flag and the list are fields written in the background and read afterwards, and an
 * AsyncTask instance can execute only once.
 */
package app.quiz2;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import app.quiz.report.ApiEndpoints;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.models.AttemptedQuestionDetailsModel;
import com.bradenor.dalbetro.models.OptionsModel;
import com.bradenor.dalbetro.models.RightAnswerModel;

import app.network.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import listeners.AttemptedQuestionsListener;

public final class AttemptedQuestionsTask extends AsyncTask<JSONObject, Void, Integer>
{
    public Context context;
    /**
     * Stays 0 unless the parsed list has at least one question; doInBackground returns it and
     * onPostExecute compares it with 1.
     */
    public int success = 0;
    public ProgressDialog progressDialog;
    /**
     * Sent as attempted_set_id whichever endpoint mode selects.
     */
    public int setId;
    /**
     * Must be a QuizQuestionaireActivity at runtime, because onPostExecute casts it. Any other
     * implementation makes the cast throw, which is caught and printed, so neither the data nor
     * the toast reaches the user.
     */
    public AttemptedQuestionsListener listener;
    // 0 uses the attempted quiz set details endpoint, anything else the quiz set details endpoint
    public int mode = 0;
    /**
     * Starts empty so onPostExecute never reads null, even when the request is skipped;
     * doInBackground replaces it with the parse result.
     */
    public ArrayList<AttemptedQuestionDetailsModel> attemptedQuestions = new ArrayList<>();

    /**
     * Leaves mode at 0, so this constructor always targets the attempted quiz set details
     * endpoint.
     */
    public AttemptedQuestionsTask(Context context, int setId, AttemptedQuestionsListener listener)
    {
        this.context = context;
        this.setId = setId;
        this.listener = listener;
    }

    public AttemptedQuestionsTask(Context context, int setId, AttemptedQuestionsListener listener, int mode)
    {
        this.context = context;
        this.setId = setId;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onPreExecute()
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait. . .");
        // Not cancelable, so the screen stays blocked until onPostExecute dismisses the dialog.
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
            // Any network in the CONNECTED state counts as online. With none, no request is made
            // and success stays 0, which leads to the toast.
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
                // If building the body throws, the empty string is still sent.
                String jsonObj = "";
                try
                {
                    JSONObject jsonOb = new JSONObject();
                    // The body holds only this key for both endpoints; the JSONObject params
                    // passed to execute are not read.
                    jsonOb.accumulate("attempted_set_id", setId);

                    jsonObj = jsonOb.toString();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                String endPoint = QuizUrls.attemptedDetailsUrl;
                if (mode != 0)
                    endPoint = ApiEndpoints.quizSetDetailsUrl;

                ApiClient client = new ApiClient(endPoint);
                // The reply goes straight to parsing. A null or non-JSON reply makes the
                // JSONObject constructor throw inside parseAttemptedQuestions, which then returns
                // an empty list.
                String response = client.send(jsonObj);
                attemptedQuestions = parseAttemptedQuestions(response);
                // A reply whose questions all fail the status filter yields an empty list and is
                // treated the same as a network failure.
                if (attemptedQuestions.size() > 0)
                {
                    success = 1;
                }
            }
        }
        catch (Exception e)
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
            // Dismissed in its own try, so an exception from dismissing does not stop the result
            // from being delivered.
            progressDialog.dismiss();
        }
        catch (Exception e)
        {

        }

        try
        {
            // Unboxes the Integer returned by doInBackground; only exactly 1 counts as success.
            if (result == 1)
            {
                ((QuizQuestionaireActivity) listener).onAttemptsLoaded(attemptedQuestions);

            } else
                Toast.makeText(context, "Either you don't have an internet connection or there might be some error. Please try again later.", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onPostExecute(result);
    }

    /**
     * Expects {"status":true,"data":{"attempted_quiz_questions":[...]}} and builds one model per
     * entry whose nested question has status 1. Entries without attempted_quiz_question are
     * skipped. A structural surprise, such as a missing array or a missing right_ans, throws; the
     * exception is caught and the method returns the questions collected before it.
     */
    public ArrayList<AttemptedQuestionDetailsModel> parseAttemptedQuestions(String response)
    {
        ArrayList<AttemptedQuestionDetailsModel> questions = new ArrayList<>();
        try
        {
            /*{
                "status":true,
                "data":{
                        "attempted_quiz_questions":[{},{}]}}*/

            JSONObject jsonResp = new JSONObject(response);
            // A missing or false status returns an empty list without reading data.
            if (jsonResp.optBoolean("status"))
            {
                JSONArray attemptedQuizQuestionsArray = jsonResp.optJSONObject("data").optJSONArray("attempted_quiz_questions");

                for (int i=0; i < attemptedQuizQuestionsArray.length(); i++)
                {
                    JSONObject attemptedQuiz = attemptedQuizQuestionsArray.getJSONObject(i);

                    int attemptStatus = attemptedQuiz.optInt("attempt_status");
                    int questionId = attemptedQuiz.optInt("question_id");
                    int attemptedAnswerId = 0;
                    // attempted_quiz_answer is read only for attempted entries. With
                    // attempt_status 0, attemptedAnswerId stays 0. If the object is absent for a
                    // nonzero status, optJSONObject gives null and the call throws, which ends
                    // parsing.
                    if (attemptStatus != 0)
                        attemptedAnswerId = attemptedQuiz.optJSONObject("attempted_quiz_answer").optInt("id");

                    JSONObject quizQuestions = attemptedQuiz.optJSONObject("attempted_quiz_question");
                    if (quizQuestions != null)
                    {
                        JSONArray syllabusQuestionsArray = quizQuestions.optJSONArray("syllabus_question");
                        // Only the first syllabus_question element supplies syllabusId. An empty
                        // or missing array throws here.
                        JSONObject syllabusQuestions = syllabusQuestionsArray.getJSONObject(0);
                        int syllabusId = syllabusQuestions.optInt("syllabus_id");
                        int status = quizQuestions.optInt("status");

                        // Entries whose question status is not 1 are dropped but still consumed,
                        // so the list can be shorter than attempted_quiz_questions.
                        if (status == 1)
                        {
                            String question = quizQuestions.optString("question");
                            String explanation = quizQuestions.optString("solution");

                            ArrayList<OptionsModel> optionsVals = new ArrayList<>();
                            JSONArray options = quizQuestions.optJSONArray("ansoptions");
                            for (int j=0; j < options.length(); j++)
                            {
                                JSONObject option = options.getJSONObject(j);

                                int optionId = option.optInt("id");
                                String answer = option.optString("answer");

                                OptionsModel optionsModel = new OptionsModel();
                                optionsModel.optionId = optionId;
                                optionsModel.text = answer;
                                optionsVals.add(optionsModel);
                            }

                            // Each right answer keeps only its option id. For example,
                            // rightansoption [{"right_ans":{"id":7}}] yields one RightAnswerModel
                            // with optionId 7, which can be matched against the OptionsModel ids
                            // built above.
                            ArrayList<RightAnswerModel> rightAnswerVal = new ArrayList<>();
                            JSONArray rightAnswers = quizQuestions.optJSONArray("rightansoption");
                            for (int j=0; j < rightAnswers.length(); j++)
                            {
                                JSONObject rightAnswerObj = rightAnswers.getJSONObject(j);
                                JSONObject rightAnsObj = rightAnswerObj.optJSONObject("right_ans");

                                int optionId = rightAnsObj.optInt("id");
                                String answer = rightAnsObj.optString("answer");

                                RightAnswerModel rightAnswerModel = new RightAnswerModel();
                                rightAnswerModel.optionId = optionId;
                                rightAnswerVal.add(rightAnswerModel);
                            }

                            // questionId comes from the outer entry's question_id, not from the
                            // nested question object.
                            AttemptedQuestionDetailsModel attemptedQuestionDetailsModel = new AttemptedQuestionDetailsModel();
                            attemptedQuestionDetailsModel.attemptStatus = attemptStatus;
                            attemptedQuestionDetailsModel.attemptedAnswerId = attemptedAnswerId;
                            attemptedQuestionDetailsModel.question = question;
                            attemptedQuestionDetailsModel.syllabusId = syllabusId;
                            attemptedQuestionDetailsModel.questionId = questionId;
                            attemptedQuestionDetailsModel.explanation = explanation;

                            attemptedQuestionDetailsModel.options = optionsVals;
                            attemptedQuestionDetailsModel.rightAnswers = rightAnswerVal;
                            questions.add(attemptedQuestionDetailsModel);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return questions;
    }
}
