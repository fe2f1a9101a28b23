/*
 * Fetches the questions of one quiz set, plus the syllabus ids the set covers, and passes them to
 * the quiz screen. A progress dialog blocks the UI. doInBackground checks that some network is
 * connected, posts {"set_id": setId} to the quiz set details endpoint and parses the reply with
 * parseQuizQuestions. That parser returns the questions and, as a side effect, fills the five id
 * list fields. onPostExecute dismisses the dialog and either calls onQuizDataLoaded with all six
 * lists or shows a toast. Because the id lists are appended to and never cleared, they only hold
 * data after doInBackground has run.
 */
package app.quiz2;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.models.OptionsModel;
import com.bradenor.dalbetro.models.QuestionDetailsModel;
import com.bradenor.dalbetro.models.RightAnswerModel;

import app.network.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import listeners.QuizQuestionsListener;

public final class QuizQuestionsTask extends AsyncTask<JSONObject, Void, Integer>
{
    public Context context;
    /**
     * Becomes 1 only when at least one question with status 1 was parsed; the id lists play no
     * part in it.
     */
    public int success = 0;
    public int setId;
    public ProgressDialog progressDialog;
    /**
     * Must be a QuizQuestionaireActivity at runtime, because onPostExecute casts it. Otherwise the
     * cast throws, the exception is printed, and nothing is shown.
     */
    public QuizQuestionsListener listener;
    public ArrayList<QuestionDetailsModel> questions = new ArrayList<>();

    /**
     * These five lists hold distinct ids from quiz_syllabus, in first-seen order. They are filled
     * by parseQuizQuestions as a side effect, not from its return value.
     */
    public ArrayList<Integer> classIds = new ArrayList<>();
    public ArrayList<Integer> lessonIds = new ArrayList<>();
    public ArrayList<Integer> subjectIds = new ArrayList<>();
    public ArrayList<Integer> sectionIds = new ArrayList<>();
    public ArrayList<Integer> topicIds = new ArrayList<>();

    public QuizQuestionsTask(Context context, int setId, QuizQuestionsListener listener)
    {
        this.context = context;
        this.setId = setId;
        this.listener = listener;
    }

    @Override
    public void onPreExecute()
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait. . .");
        // Not cancelable, so the user waits until onPostExecute dismisses it.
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
            // Any network in the CONNECTED state counts as online. Without one, no request is sent
            // and the toast follows.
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
                    // The body carries only set_id; the params passed to execute are ignored.
                    jsonOb.accumulate("set_id", setId);

                    jsonObj = jsonOb.toString();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                ApiClient client = new ApiClient(QuizUrls.quizSetDetailsUrl);
                String response = client.send(jsonObj);

                questions = parseQuizQuestions(response);
                // Success depends only on the question count. The syllabus lists may be empty even
                // when this passes.
                if (questions.size() > 0)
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
                ((QuizQuestionaireActivity) listener).onQuizDataLoaded(questions, classIds, lessonIds, subjectIds, topicIds, sectionIds);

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
     * Expects {"status":true,"data":{"quiz_questions":[...],"quiz_syllabus":[...]}}. It parses all
     * questions first and the syllabus rows second. An exception in the question loop is caught
     * after the loop, so the id lists stay empty while the questions gathered so far are still
     * returned and can still count as success.
     */
    public ArrayList<QuestionDetailsModel> parseQuizQuestions(String response)
    {
        ArrayList<QuestionDetailsModel> questions = new ArrayList<>();
        try
        {
            JSONObject jsonResp = new JSONObject(response);
            if (jsonResp.optBoolean("status"))
            {
                // A missing data object gives null here, and the next call throws, which leaves an
                // empty list.
                JSONObject childObj = jsonResp.optJSONObject("data");

                JSONArray quizQuestionsArray = childObj.optJSONArray("quiz_questions");
                JSONArray quizSyllabusArrays = childObj.optJSONArray("quiz_syllabus");

                for (int i=0; i < quizQuestionsArray.length(); i++)
                {
                    JSONObject individualQuestion = quizQuestionsArray.getJSONObject(i);
                    // Each entry must wrap its question in quiz_question. A missing one gives
                    // null, and optInt then throws, ending parsing.
                    JSONObject quizQuestion = individualQuestion.optJSONObject("quiz_question");

                    int status = quizQuestion.optInt("status");
                    // Only status 1 questions are kept. questionId comes from the nested object's
                    // id.
                    if (status == 1)
                    {
                        int questionId = quizQuestion.optInt("id");

                        String question = quizQuestion.optString("question");
                        String explanation = quizQuestion.optString("solution");

                        ArrayList<OptionsModel> optionsVals = new ArrayList<>();
                        JSONArray options = quizQuestion.optJSONArray("ansoptions");
                        for (int j = 0; j < options.length(); j++)
                        {
                            JSONObject option = options.getJSONObject(j);

                            int optionId = option.optInt("id");
                            String answer = option.optString("answer");

                            OptionsModel optionsModel = new OptionsModel();
                            optionsModel.optionId = optionId;
                            optionsModel.text = answer;
                            optionsVals.add(optionsModel);
                        }

                        ArrayList<RightAnswerModel> rightAnswerVal = new ArrayList<>();
                        JSONArray rightAnswers = quizQuestion.optJSONArray("rightansoption");
                        // Each right answer keeps only its option id. For example,
                        // [{"right_ans":{"id":12}}] gives one RightAnswerModel with optionId 12.
                        for (int j = 0; j < rightAnswers.length(); j++)
                        {
                            JSONObject rightAnswerObj = rightAnswers.getJSONObject(j);
                            JSONObject rightAnsObj = rightAnswerObj.optJSONObject("right_ans");

                            int optionId = rightAnsObj.optInt("id");
                            String answer = rightAnsObj.optString("answer");

                            RightAnswerModel rightAnswerModel = new RightAnswerModel();
                            rightAnswerModel.optionId = optionId;
                            rightAnswerVal.add(rightAnswerModel);
                        }

                        QuestionDetailsModel questionDetailsModel = new QuestionDetailsModel();
                        questionDetailsModel.questionId = questionId;
                        questionDetailsModel.question = question;
                        questionDetailsModel.explanation = explanation;

                        questionDetailsModel.options = optionsVals;
                        questionDetailsModel.rightAnswers = rightAnswerVal;
                        questions.add(questionDetailsModel);
                    }
                }

                // Dedupes each id kind independently. For example, rows {class 3, lesson 10} and
                // {class 3, lesson 11} give classIds [3] and lessonIds [10, 11]. A missing key
                // reads as 0 through optInt, and that 0 is collected like any other id.
                for (int i=0; i < quizSyllabusArrays.length(); i++)
                {
                    // A non-object entry gives null here, and the optInt calls then throw, ending
                    // the syllabus loop.
                    JSONObject syllabusObj = quizSyllabusArrays.optJSONObject(i);

                    int classId = syllabusObj.optInt("class_id");
                    int lessonId = syllabusObj.optInt("lesson_id");
                    int subjectId = syllabusObj.optInt("subject_id");
                    int sectionId = syllabusObj.optInt("section_id");
                    int topicId = syllabusObj.optInt("topic_id");

                    // contains boxes the int and compares by equals, so duplicates are found by
                    // value; each check is a linear scan.
                    if (!classIds.contains(classId))
                        classIds.add(classId);

                    if (!lessonIds.contains(lessonId))
                        lessonIds.add(lessonId);

                    if (!subjectIds.contains(subjectId))
                        subjectIds.add(subjectId);

                    if (!sectionIds.contains(sectionId))
                        sectionIds.add(sectionId);

                    if (!topicIds.contains(topicId))
                        topicIds.add(topicId);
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
