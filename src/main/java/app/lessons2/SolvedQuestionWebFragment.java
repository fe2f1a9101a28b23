/*
 * Displays a lesson's solved questions in a WebView. Lesson and subject details come from the
 * fragment arguments. The subject's lessons are loaded and a MediaHelper session is opened for the
 * lesson before the view is set up for file, content and JavaScript access. Which page loads
 * depends on the lesson's download status and the question type, and the heading background comes
 * from BG_COLOR.
 */
package app.lessons2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradenor.dalbetro.activity.SolvedQuestionActivityScience;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.helpers.AppPlans;
import app.util2.MediaHelper;

public class SolvedQuestionWebFragment  extends Fragment {

    public View rootView;
    public WebView webView;
    public String questionType = "SolvedQuestionType";
    public int lessonNumber=0,lessonId=0,subjectId=0,currentLessonId=0;
    /**
     * Overwritten by the URL argument, or by null when that key is absent.
     */
    public String serverUrl = "URL_FOR_SERVER";
    public String  fileBasePath= "file:///";
    public String  indexPage="/index.html";

    public SolvedQuestionWebFragment(){

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_solved_question, container, false);

        // read the lesson details passed in the arguments
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            subjectId = bundle.getInt("SUBJECT_ID");
            serverUrl = bundle.getString("URL");
            lessonNumber = bundle.getInt("lesNo");
            lessonId = bundle.getInt("lessonId");
        }


        LessonHomeItem.loadLessons(subjectId, getActivity());

        currentLessonId = lessonId;
        // The session uses MSConstants.currentSubjectId, not the subjectId from the arguments.
        MediaHelper.initializeSession(MSConstants.currentSubjectId, lessonNumber, currentLessonId);
        int selectedPosition = SolvedQuestionActivityScience.selectedPosition;
        webView = rootView.findViewById(R.id.webview);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);


        // SolvedQuestionUrlClient keeps followed links inside this WebView.
        webView.setWebViewClient(new SolvedQuestionUrlClient());

        // Depends on the arguments being non-null; a null type makes the switch throw
        // NullPointerException, and an unknown type leaves the page blank.
        questionType = bundle.getString("SolvedQuestionType");



        int color = Color.parseColor("#fde9ec");
        // a downloaded lesson (status 7) is shown from the local files,
        // otherwise the server page is loaded when the plan allows it
        if(Prefs.getInstance(getActivity()).
                getDownloadStatus(currentLessonId)==7) {
            switch (questionType){
                case "IN_CHAPTER":
                    webView.loadUrl(fileBasePath + MediaHelper.getInChapterPath() + indexPage);
                    break;
                case "EXEMPLAR":
                    webView.loadUrl(fileBasePath + MediaHelper.getExemplarPath() + indexPage);
                    break;
                case "NCERT":
                    webView.loadUrl(fileBasePath + MediaHelper.getNcertPath() + indexPage);
                    break;
                case "OTHERS":
                    webView.loadUrl(fileBasePath + MediaHelper.getOthersPath() + indexPage);
                    break;


            }
        }else if(AppPlans.isNetworkAvailable(getActivity(), true)){
            webView.loadUrl(serverUrl);
        }


        View lessonTitle = rootView.findViewById(R.id.sovedQuestionBg);
        // getInt returns 0 for a missing BG_COLOR, leaving a transparent background.
        lessonTitle.setBackgroundColor(bundle.getInt("BG_COLOR"));


        return rootView;
    }
}
