/*
 * Shows one lesson's solved questions in a JavaScript-enabled WebView and loads them only once the
 * fragment is visible. setUserVisibleHint calls loadQuestions, or sets pendingLoad so onCreateView
 * does so once the WebView exists. loadQuestions shows a loading dialog and picks the lesson at
 * SolvedQuestionActivityScience.selectedPosition. loadLesson first loads a local HTML template and
 * on later calls filters that page through a JavaScript call. When a page finishes, PageLoadClient
 * fetches the grade's solved-questions data and passes it, with the WebView, to
 * SolvedQuestionCallback.
 */
package app.lessons2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;
import app.helpers.AppPlans;
import dalbetro.lessons.LessonRepository;

import com.bradenor.dalbetro.activity.SolvedQuestionActivityScience;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import db.LessonChangeListener;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;

public final class SolvedQuestionsFragment extends Fragment implements LessonChangeListener {
    public LessonRepository dataStore;
    public String classLevel;
    public View rootView;
    /**
     * Id of the lesson last passed to loadLesson; PageLoadClient reads it when a page finishes.
     */
    public int lessonId;
    public boolean pendingLoad = false;

    public WebView webView;
    /**
     * True until the template page has been requested once; after that loadLesson switches to the
     * JavaScript filter.
     */
    public boolean firstLoad = true;
    public LoadingDialog progressDialog;
    public SolvedQuestionsFragment self;

    /**
     * Position in the subject-2 lesson list, copied from
     * SolvedQuestionActivityScience.selectedPosition in onCreateView.
     */
    public int lessonIndex = 0;

    /**
     * Besides storing the class level, this sets the shared MSConstants.currentGradePath that
     * loadLesson passes to the page; values other than "10" and "09" leave the path as it was.
     */
    public SolvedQuestionsFragment(String cl) {
        this.classLevel = cl;
        if (cl.equals("10")) MSConstants.currentGradePath = MSConstants.gradePath10;
        else if (cl.equals("09")) MSConstants.currentGradePath = MSConstants.gradePath09;
    }

    /**
     * Used when the system recreates the fragment; classLevel is then restored from the saved
     * state in onCreate.
     */
    public SolvedQuestionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills classLevel only when the constructor did not, so a freshly built fragment keeps
        // its own value.
        if (classLevel == null && savedInstanceState != null) {
            classLevel = savedInstanceState.getString("classLevel");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("classLevel", classLevel);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_other, container, false);
        dataStore = LessonRepository.getInstance(getActivity());

        Bundle b = getArguments();
        if (b != null) {
            int subjectId = b.getInt("SUBJECT_ID");
        }

        lessonIndex = SolvedQuestionActivityScience.selectedPosition;

        self = this;
        webView = (WebView) rootView.findViewById(R.id.resolvedQuestionsBrowser);
        webView.getSettings().setJavaScriptEnabled(true);
        if (pendingLoad) {
            pendingLoad = false;
            loadQuestions();
        }
        return rootView;
    }
    public final class PageLoadClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) { // On completion of loading WebView
            // Without a network no request is made and the loading dialog is closed.
            if (AppPlans.isNetworkAvailable(getActivity(), true)) {
                SolvedQuestionsFragment fragment = SolvedQuestionsFragment.this;
                int lessonId = fragment.lessonId;
                String urlValue= MSConstants.solvedQuestionsUrl09;;
                // The grade 09 URL is the default; only class level "10" switches it.
                if (classLevel.equals("10")) {
                    urlValue = MSConstants.solvedQuestionsUrl10;
                }

                HTTPRequestGenerator requestGenerator = HTTPRequestGenerator.getInstance();
                // The request carries Basic authorization with the stored auth key, passes null as
                // the first build argument, and gives the full URL to the GET call.
                HTTPRequestCommunicator requestCommunicator = requestGenerator.build(null, "Basic " + Prefs.getInstance(getActivity()).getAuthKey());

                Call<ResponseBody> call = requestCommunicator.getResponseGETRequest(urlValue);

                // The callback receives the fragment, the lesson id as it stands at this moment
                // and the WebView that finished loading.
                call.enqueue(new SolvedQuestionCallback(fragment, lessonId, view, self));
            } else {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) { // Loading to use WebView from within our app
            // Keeps every link inside this WebView instead of handing it to another app; returning
            // true marks the URL as handled.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Closes the dialog so it does not outlive the fragment's attachment to its activity.
        if (progressDialog!=null)
            progressDialog.dismiss();
    }

    public final void loadQuestions() {
        // The dialog is created and shown only while the field is null; nothing here sets it back
        // to null.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), getString(R.string.pleaseWaitSolvedQuestions));
            progressDialog.show();
        }
        // lessonIndex must be within this list's range, or get throws IndexOutOfBoundsException.
        ArrayList<Lesson> list = LessonHomeItem.loadLessons(2, getActivity());

        int lessonIndex = this.lessonIndex;

        int lessonId;
        lessonId = list.get(lessonIndex).id;

        if (lessonIndex != 0) {
            webView.setWebViewClient(new PageLoadClient());
        } else {
            webView.setWebViewClient(new PageLoadClient());
        }
        loadLesson(lessonId);
    }

    public final void loadLesson(int lessonId) {
        this.lessonId = lessonId;
        // The topic names are placed inside [ ] as a JavaScript array argument, followed by the
        // grade path as a quoted string.
        String topics = LessonRepository.getTopicNames(lessonId);
        // The first call loads the template, whose page-finished event starts the data request;
        // later calls only run filterQALesson in the page already loaded.
        if (firstLoad) {
            firstLoad = false;
            webView.loadUrl("file:///android_asset/model_questions/template.html");
        } else {
            webView.loadUrl("javascript:filterQALesson([" + topics + "],'"+MSConstants.currentGradePath+"');");
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible before the view exists sets pendingLoad, so onCreateView loads once the
        // view is built.
        if (isVisibleToUser) {
            if (webView != null) {
                loadQuestions();
            } else {
                pendingLoad = true;
            }
        } else {
            // Hiding the fragment cancels a load that was waiting for onCreateView.
            pendingLoad = false;
        }
    }
}
