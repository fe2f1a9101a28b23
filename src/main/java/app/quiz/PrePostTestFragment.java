/*
 * Runs a timed-free multiple-choice maths assessment inside an Android fragment, from loading its
 * questions to showing a scored result board. onCreateView reads the lesson arguments, loads the
 * questions through QuizBuilder, groups question ids by topic in scoreMap, builds one tap
 * indicator per question and starts RenderTask, which turns every question text and option into a
 * LaTeX bitmap stored in MediaHelper.stripFrames. Per-question state lives in the static arrays
 * MediaHelper.frameIndexes and frameDurations: -1 in frameIndexes marks a question with no entry,
 * and equal values in both count as correct. Moving between questions goes through flingNext or
 * flingPrev, then fireTask, then NavigateTask, while the indicator colours follow testMode (0
 * while answering, 1 or 2 while reviewing). getResultBoard turns the arrays into per-topic and
 * overall scores, sends and stores them, and picks the result texts, icon and colours by
 * percentage band.
 */
package app.quiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsManager;
import app.background.RequestQueue;
import app.database.ComponentsDbConfig;
import app.database.QuizDbHelper;
import app.dialog.QuizBoxDialog;
import html.HtmlFormatter;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.assessment.maths.AssessmentActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.AssessmentOptionAction;
import com.bradenor.dalbetro.interaction.common.AssessmentResultData;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalbetro.lessons.LessonRepository;

import org.scilab.forge.jlatexmath.TeXFormula;

import com.bradenor.dalbetro.widget.LatexTextView;

public final class PrePostTestFragment extends Fragment
{
    public View quizContainer;
    public View resultBoard;
    public View resultButtons;
    public View nextButton;
    public View prevButton;
    public ImageView submitButton;
    public int indicatorWidth;
    public int indicatorInnerSize;
    public RelativeLayout mainScreen;
    public RelativeLayout contentLayout;
    /**
     * Index of the indicator currently drawn as selected; 9999 means none has been selected yet,
     * and setIndicatorInNormalState skips restoring an old indicator while it holds that value.
     */
    public int selectedIndex;
    /**
     * Set to the question count in onCreateView; NavigateTask clamps currentIndex against it.
     */
    public int questionTotal;
    public View surfaceProtected;
    /**
     * 0 while the test is being answered, 1 or 2 while reviewing results; action1 and action2 of
     * the result board's actionListener set the review values, and fireTask can switch 2 to 1.
     */
    public int testMode;
    public List<Question2> questions;
    public LinearLayout indicatorContainer;

    /**
     * Topic key (the part of a question id before the first "-") mapped to a map of question id to
     * 0 or 1; getResultBoard sums the 1s per topic and overall.
     */
    public HashMap<String, HashMap<String, Integer>> scoreMap;
    public AssessmentHost callback;
    /**
     * Position of the question on screen; the indicator click handler sets it after navigating,
     * and NavigateTask clamps it into 0..questionTotal-1.
     */
    public int currentIndex;
    /**
     * One LinearLayout per question, built by addBottomBarIndicators, each holding a single
     * numbered TextView whose background shows the question's state.
     */
    public View[] indicators;

    public RelativeLayout rootView;
    public int textColor;
    public int formulaWidth;
    /**
     * Four padding values reused for every LaTeX render; RenderTask overwrites all four before
     * each question and each option, so no value carries over between renders.
     */
    public int[] formulaPadding;

    public SlidingUpPanelLayout slidingPanel;
    public View solutionPanel;
    public ScrollView solutionScroll;
    public RelativeLayout solutionHeading;

    public TextView yourAnswerView = null;
    public TextView correctAnswerView = null;
    public TextView solutionView = null;
    public TextView solutionFeedbackText;

    /**
     * Number of loaded questions; 0 when no topic was resolved, in which case onCreateView does
     * not start rendering and getResultBoard's percentage divides by it.
     */
    public int questionCount;
    /** The submit confirmation dialog while it is shown (SubmitTouchListener). */
    public android.app.Dialog resultCache;
    public LinearLayout solutionButtonBar;
    public RelativeLayout topBar;
    public ImageView menuIcon;
    public ImageView flagIcon;
    public TextView topBarTitle;
    /**
     * Set in setIndicatorInSelectedState when a reviewed question has no entry in frameIndexes.
     */
    public boolean skipped = false;

    public View mainScreenView;
    public QuizBoxDialog quizBoxDialog;
    public FragmentManager fragmentManager;

    /**
     * The running RenderTask, kept so onDestroy can cancel it.
     */
    public AsyncTask pagingTask = null;
    public QuizBuilder questionStore;
    public RelativeLayout loadingScreen;
    public ProgressBar progressBar;
    /**
     * Accumulated progress, 0..100, that onProgressUpdate pushes into progressBar.
     */
    public int renderProgress;
    /**
     * Number of questions RenderTask divides progress by; set at the start of each render.
     */
    public int totalRenderUnits;
    public Bitmap questionBitmap = null;
    public Bitmap optionBitmap = null;

    public AssessmentOptionAction actionListener;
    public int lessonId;
    public String lessonName = "";
    public int[] topicIds = null;

    /**
     * Running total of correct answers, rebuilt from scoreMap by getResultBoard; it is a float so
     * the percentage division at the end is not integer division.
     */
    public float score = 0f;
    /**
     * Record count returned by LessonRepository.countRecords for this lesson, then used to disable
     * the attempt and store its score.
     */
    public int attemptId;

    /**
     * Question id, or id plus "opt" plus option index, of the bitmap RenderTask is producing.
     */
    public String currentTag = "";
    /**
     * Starts as a design size of 100 and is replaced in onCreateView by its value scaled with
     * MkWidgetUtil.getDpAsPerResolutionX.
     */
    public int panelPeekHeight = 100;

    /**
     * Sets the start state: answering mode, no selected indicator (the 9999 sentinel), zero render
     * progress and a zeroed padding array.
     */
    public PrePostTestFragment ()
    {
        super();
        this.testMode = 0;
        this.selectedIndex = 9999;
        this.renderProgress = 0;
        totalRenderUnits = 0;
        this.formulaPadding = new int[] { 0, 0, 0, 0};
    }

    /**
     * Carries one navigation step: the id of the pressed view goes in, passes through the
     * background thread unchanged and is acted on in onPostExecute on the UI thread. An id of
     * R.id.quizNextBtn moves forward; any other id, including the id-less view made by flingPrev,
     * takes the backward branch.
     */
    public final class NavigateTask extends AsyncTask<Integer, Void, Integer>
    {
        /** The fragment this task works for (read by the runnables it posts). */
        public final PrePostTestFragment fragment = PrePostTestFragment.this;

        @Override
        public final Integer doInBackground (final Integer... params)
        {
            // Returns the view id unchanged; the work is in onPostExecute, which runs on the UI
            // thread.
            return (params)[0];
        }

        /**
         * Clamps currentIndex into range or refreshes the question, posts an indicator refresh,
         * and at the first or last question also posts an icon runnable.
         */
        @Override
        public final void onPostExecute (final Integer n)
        {
            super.onPostExecute(n);
            Activity activity;
            Runnable runnable;
            if (n.intValue () == R.id.quizNextBtn)
            {
                // Past the end: with 5 questions, a currentIndex of 5 is pulled back to 4 and
                // nothing else happens.
                if (currentIndex >= questionTotal)
                {
                    currentIndex = questionTotal - 1;
                    return;
                }
                // Passes true as the forward flag, with the current index, to reset the shown
                // question.
                PrePostTestFragment.this.resetAssessment (true, currentIndex);
                PrePostTestFragment.this.getActivity ()
                        .runOnUiThread (new IndicatorRefreshRunnable(this));
                // Only the last question (index questionTotal-1) goes on to post
                // ShowCorrectIconRunnable; every other forward step ends here.
                if (currentIndex != questionTotal - 1)
                {
                    return;
                }
                activity = getActivity ();
                runnable = new ShowCorrectIconRunnable(this);
            }
            else
            {
                // Before the start: an index of -1 is set back to 0 and the step ends.
                if (currentIndex <= -1)
                {
                    currentIndex = 0;
                    return;
                }
                PrePostTestFragment.this.resetAssessment (false, currentIndex);
                PrePostTestFragment.this.getActivity ()
                        .runOnUiThread (new IndicatorRefreshTask(this));
                // Only the first question (index 0) goes on to post ToggleIconRunnable; other
                // backward steps end here.
                if (currentIndex != 0)
                {
                    return;
                }
                activity = getActivity ();
                runnable = new ToggleIconRunnable(this);
            }
            // Runs whichever boundary runnable the branch above chose, on the UI thread.
            activity.runOnUiThread (runnable);
        }

    }

    /**
     * Moves forward by one step and returns true so it can be used as a fling handler result.
     */
    public final boolean flingNext()
    {
        // Visibility 0 is View.VISIBLE, so the back button is revealed once the user has moved
        // past the first question.
        if (prevButton.getVisibility() != 0)
        {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run () { prevButton.setVisibility(View.VISIBLE); }
            });
        }

        // A throwaway view carrying the next button's id, so fireTask and NavigateTask take the
        // forward branch without a real click.
        View tempButton = new View(rootView.getContext());
        tempButton.setId(R.id.quizNextBtn);
        fireTask(tempButton);
        // 33 is the value of View.FOCUS_UP, so the solution pane scrolls back to its top for the
        // new question.
        solutionScroll.fullScroll(33);
        return true;
    }

    /**
     * Mirror of flingNext for the backward direction; reveals the next button if it is hidden.
     */
    public final boolean flingPrev ()
    {
        if (this.nextButton.getVisibility() != 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run () { nextButton.setVisibility(View.VISIBLE); }
            });
        }

        // The throwaway view has no id set, so NavigateTask sees an id other than R.id.quizNextBtn
        // and takes the backward branch.
        View tempButton = new View(rootView.getContext());
        fireTask(tempButton);
        solutionScroll.fullScroll(33);
        return true;
    }

    /**
     * Starts a NavigateTask for the given view's id on the thread pool, so steps do not queue
     * behind RenderTask on the serial executor.
     */
    @SuppressLint("NewApi")
    public final void fireTask(final View view) {
        // In review mode 2, when correctAnswerView's tag is 1, a click on yourAnswerView is
        // simulated and the mode drops to 1 before moving on; the tag must already be set as an
        // Integer here.
        if ((this.testMode == 2) && (((Integer) this.correctAnswerView.getTag()).intValue() == 1)) {
            this.yourAnswerView.performClick();
            this.testMode = 1;
        }

        NavigateTask naviTask = new NavigateTask();
        naviTask.executeOnExecutor (AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { view.getId () });
    }

    // Normalises stored LaTeX markup so that it can be rendered by TeXFormula.
    public final String convertToLatex(final String s) {
        // The order of these replacements matters. Calls before fromHtml match entity-encoded
        // markup (&#92; backslash, &#123; and &#125; braces); calls after it match plain
        // characters. Both \neq and \ne end up as \neq because of the two passes in sequence.
        // Every "_" is escaped to "\_" and only the listed subscripts are put back, so a new
        // subscript form needs its own restore step. A newline becomes a LaTeX line break "\\". A
        // trailing '.' or '_' is moved outside its math span, so "$x+1.$" becomes "$x+1$.".
        // Single-letter spans such as "$A$" are unwrapped to plain "A" before RenderTask wraps the
        // remaining $...$ spans.
        return HtmlFormatter.format(s.replaceAll("&#92;it ", "").replaceAll("_&#123;&#92;mathrm", "&#123;&#92;mathrm")
                .replaceAll("&#92;newline", "&#92;&#92;").replaceAll("&#92;neq", "&#92;ne")
                .replaceAll("&#92;ne", "&#92;neq").replaceAll("&#92;begin&#123;enumerate&#125;", "")
                .replaceAll("&#92;end&#123;enumerate&#125;", "").replaceAll("&#92;item", "&#92;&#92;&#92;bullet")
                .replaceAll("&#92;textcolor&#123;black&#125;", "&#92;text ").replaceAll("&#92;mbox", "&#92;text ")
                .replaceAll("_", "&#92;_").replaceAll("n&#92;_&#123;1&#125;", "n_&#123;1&#125;")
                .replaceAll("n&#92;_&#123;2&#125;", "n_&#123;2&#125;")
                .replaceAll("x&#92;_&#123;n&#125;", "x_&#123;n&#125;")
                .replaceAll("y&#92;_&#123;n&#125;", "y_&#123;n&#125;")
                .replaceAll("x&#92;_&#123;1&#125;", "x_&#123;1&#125;")
                .replaceAll("x&#92;_&#123;2&#125;", "x_&#123;2&#125;")
                .replaceAll("x&#92;_&#123;3&#125;", "x_&#123;3&#125;")
                .replaceAll("x&#92;_&#123;4&#125;", "x_&#123;4&#125;")
                .replaceAll("x&#92;_&#123;5&#125;", "x_&#123;5&#125;")
                .replaceAll("x&#92;_&#123;49&#125;", "x_&#123;49&#125;")
                .replaceAll("x&#92;_&#123;50&#125;", "x_&#123;50&#125;")
                .replaceAll("y&#92;_&#123;1&#125;", "y_&#123;1&#125;")
                .replaceAll("y&#92;_&#123;2&#125;", "y_&#123;2&#125;")
                .replaceAll("y&#92;_&#123;3&#125;", "y_&#123;3&#125;")
                .replaceAll("y&#92;_&#123;4&#125;", "y_&#123;4&#125;")
                .replaceAll("&#92;_&#123;1&#125;", "_&#123;1&#125;").replaceAll("&#92;_&#123;2&#125;", "_&#123;2&#125;")
                .replaceAll("A&#92;_&#123;1&#125;", "A_&#123;1&#125;")
                .replaceAll("A&#92;_&#123;2&#125;", "A_&#123;2&#125;")
                .replaceAll("A&#92;_&#123;3&#125;", "A_&#123;3&#125;")
                .replaceAll("A&#92;_&#123;4&#125;", "A_&#123;4&#125;")
                .replaceAll("A&#92;_&#123;5&#125;", "A_&#123;5&#125;")
                .replaceAll("A&#92;_&#123;6&#125;", "A_&#123;6&#125;")
                .replaceAll("A&#92;_&#123;7&#125;", "A_&#123;7&#125;")
                .replaceAll("A&#92;_&#123;8&#125;", "A_&#123;8&#125;")
                .replaceAll("A&#92;_&#123;19&#125;", "A_&#123;19&#125;")
                .replaceAll("x&#92;_&#123;i&#125;", "x_&#123;i&#125;")
                .replaceAll("&#92;_&#123;i=1&#125;", "_&#123;i=1&#125;")
                .replaceAll("&#92;_&#123;1&#125;", "_&#123;1&#125;").replaceAll("&#92;_&#123;2&#125;", "_&#123;2&#125;")
                .replaceAll(" : ", ":").replaceAll("&#92;textcolor&#123;mycolor2&#125;", "&#92;text ")
                .replaceAll("&#92;textcolor&#123;mycolor1&#125;", "&#92;text ").replaceAll("textdegree", "degree ")
                .replaceAll("&#92;degree", "^&#123;&#92;circ&#125;").replaceAll("&#92;cong", " &#92;cong")
                .replaceAll(" &#92;parallel", "&#92;parallel").replaceAll("&#92;parallel", " &#92;parallel")
                .replaceAll("&#92;thinspace", "").replaceAll(" = ", "=").replaceAll(" =", "=").replaceAll("= ", "=")
                .replaceAll(" - ", "-").replaceAll(" ,", ",")).toString().replaceAll("\\n", "\\\\\\\\")
                .replaceAll("\\$([\\^\\+,\\(,\\),\\=,\\/,\\,\\*,\\{,\\},\\\\,\\-*,\\d+,a-z,A-Z,\\s]*)([\\_,\\.]*)\\$",
                        "\\$$1\\$$2").replace("\\[", "\\\\\\[").replace("\\]", "\\]\\\\").replaceAll("\\\\thinspace", " ")
                .replaceAll("\\\\subsubsection\\{Post Test\\} ", "").replaceAll("\\\\newline", "\\\\\\\\")
                .replaceAll("\\~", " ").replaceAll("\\$([.*])", "\\$ $1").replace("blankRect", "blankRect{}")
                .replaceAll("\\{\\\\it([\\^\\+,\\/,\\,\\*,\\{,\\\\,\\-*,\\d+,a-z,A-Z,\\s]*)\\}", "\\$$1\\$")
                .replaceAll("\\\\textellipsis", "...").replace("mycolor1", "black").replaceAll("\\\\textless", "")
                .replaceAll("\\\\quad", "").replace("\\ast", "\\times").replace("\\textbf { }", "")
                .replace("\\textgreater", "$>$").replaceAll("texttimes", "times ")
                .replaceAll("\\\\mathellipsis", "... ").replaceAll("\\\\label\\{para:mylabel2\\}", " ")
                .replaceAll("\\\\ref\\{eq1\\}", "i").replaceAll("\\\\begin\\{equation\\}", " ")
                .replaceAll("\\\\end\\{equation\\}", " ").replaceAll("\\\\label\\{eq1\\}", " ")
                .replaceAll("\\\\label", " ").replaceAll("textbar", "bar").replaceAll("\\\\begin\\{itemize\\}", " ")
                .replaceAll("\\$O\\$", "O").replaceAll("\\$F\\$", "F").replaceAll("\\$M\\$", "M")
                .replaceAll("\\$G\\$", "G").replaceAll("\\$A\\$", "A").replaceAll("\\$N\\$", "N")
                .replaceAll("\\$Q\\$", "Q").replaceAll("\\$p\\$", "p").replaceAll("\\$d\\$", "d")
                .replaceAll("\\$r\\$", "r").replaceAll("\\$l\\$", "l").replaceAll("\\$f\\(x\\)\\$", "f(x)")
                .replaceAll("\\$g\\(x\\)\\$", "g(x)").replaceAll("\\$a\\$", "a").replaceAll("\\$b\\$", "b")
                .replaceAll("\\$q\\$", "q").replaceAll("\\$x\\$", "x").replaceAll("\\$C\\$", "C")
                .replaceAll("\\$B\\$", "B").replaceAll("\\$D\\$", "D").replaceAll("\\$P\\$", "P")
                .replaceAll("\\$-\\$", "-").replaceAll("\\$=\\$", "=").replaceAll("\\$S\\$", "S")
                .replaceAll("\\\\end\\{itemize\\}", " ");
    }

    /**
     * Replaces the question screen with the result board: it scores each question from
     * frameIndexes and frameDurations, totals per topic and overall, sends one score request per
     * topic, stores the percentage, then picks texts, icon and colours by band.
     */
    @SuppressLint({"NewApi"})
    public final void getResultBoard() {
        long start = System.currentTimeMillis();
        // Hides the question views, the indicator bar and the navigation buttons so that only the
        // result board and its buttons remain.
        quizContainer.setVisibility(View.GONE);

        mainScreen = (RelativeLayout) this.rootView.findViewById(R.id.mainscreen);
        contentLayout = (RelativeLayout) this.rootView.findViewById(R.id.quizPrePostMainContent);

        mainScreen.setVisibility(View.GONE);
        resultBoard.setVisibility(View.VISIBLE);

        indicatorContainer.setVisibility(View.GONE);

        this.resultButtons.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        // Installed on the activity below; action1 selects review mode 1 and action2 review mode
        // 2, each reading the current question.
        actionListener = new AssessmentOptionAction() {
            @Override
            public final void action1 () {
                PrePostTestFragment.this.testMode = 1;
                new ArrayList<>();
                Question2 question = PrePostTestFragment.this.questions.get(PrePostTestFragment.this.currentIndex);
                new Bundle();
                Integer.parseInt(question.difficulty);
            }

            @Override
            public final void action2 ()
            {
                PrePostTestFragment.this.testMode = 2;
                new ArrayList<>();
                Question2 question = PrePostTestFragment.this.questions.get(PrePostTestFragment.this.currentIndex);
                new Bundle();
                Integer.parseInt(question.difficulty);
            }
        };

        // The review and continue buttons exist only in the result layout, so their listeners are
        // set up here rather than in onCreateView.
        this.rootView.findViewById(R.id.quizResultReviewBtn).setOnClickListener(new CalendarClickListener(this));
        this.rootView.findViewById(R.id.quizTopicContinueBtn).setOnClickListener(new LessonDownloadClickListener(this));

        // Reset because the loop below adds into score; calling getResultBoard a second time would
        // otherwise double the total.
        score = 0;
        ((AssessmentActivity) this.getActivity ()).optionAction = this.actionListener;
        // Walks every question slot; frameIndexes and frameDurations have the same length, both
        // allocated in onCreateView from the question count.
        for (int length = MediaHelper.frameIndexes.length, i = 0; i < MediaHelper.frameIndexes.length; ++i) {
            // Equal values mean a correct answer: a question id "12-3" would put 1 under topic
            // "12", key "12-3". scoreMap.get must find the topic, which onCreateView created for
            // every loaded question.
            if (MediaHelper.frameIndexes[i] == MediaHelper.frameDurations[i]) {
                String questionId = questions.get(i).questionId;
                String topicKey = questionId.split("-")[0];
                HashMap<String, Integer> topicScoreMap = scoreMap.get(topicKey);
                topicScoreMap.put(questionId, 1);
            } else if (MediaHelper.frameIndexes[i] <= 0) {
                String questionId = questions.get(i).questionId;
                String topicKey = questionId.split("-")[0];
                HashMap<String, Integer> topicScoreMap = scoreMap.get(topicKey);
                topicScoreMap.put(questionId, 0);
            }
        }

        // aggregating the scores
        HashMap<String, String> topicScores = new HashMap<String, String>();

        // Each 1 in a topic counts toward both that topic and the overall score; a topic with two
        // correct answers is stored as the string "2.0" because topicScore is a float.
        for(Map.Entry<String, HashMap<String, Integer>> topic : scoreMap.entrySet()){
            float topicScore = 0;
            for(Map.Entry<String, Integer> entry: topic.getValue ().entrySet()){
                score += entry.getValue();
                topicScore += entry.getValue();
            }
            topicScores.put(topic.getKey(), topicScore+"");
        }

        ArrayList<String> scores = new ArrayList<String>();

        // One ASSESSMENT_SCORE request per topic, carrying the lesson id, that topic's score
        // string and the topic key, queued through RequestQueue.
        for(Map.Entry<String, String> entry: topicScores.entrySet()){
            new RequestQueue(getActivity()).enqueue(MSConstants.HttpServiceType.ASSESSMENT_SCORE, "20", "0", "1", "CBSE", MSConstants.CLASS_ID, this.lessonId + "", entry.getValue() + "", "1", entry.getKey() + "", "" + System.currentTimeMillis());
            scores.add("" + entry.getValue());
        }

        // Percentage of correct answers rounded to the nearest whole number; 7 correct out of 9
        // gives 77.78, stored as 78.
        final int round = Math.round(this.score / this.questionCount * 100.0f);

        Prefs.getInstance(this.getActivity());
        AnalyticsManager.getInstance(this.getActivity());
        LessonRepository.getInstance(getActivity ());
        // The attempt numbered by attemptId is disabled and given the rounded score; the test
        // counter and recent performance in Prefs are updated with the same value.
        LessonRepository.disableAssessment(this.attemptId);
        LessonRepository.updateAssessmentScore(this.attemptId, round);
        Prefs.incrementTotalTestCount();
        Prefs.addRecentPerformance(this.lessonId, 0, this.lessonName, (float) round);

        // The result data carries the lesson name and the rounded score; its percentage drives the
        // band chosen below.
        final AssessmentResultData resultData = new AssessmentResultData(LessonRepository.getLesson(this.lessonId).name, (float) round, 0);
        final RelativeLayout resultboard_place = (RelativeLayout) this.rootView.findViewById(R.id.resultboard_place);
        final TextView textView = (TextView) resultboard_place.findViewById(R.id.resultBoxScore);
        final TextView textView2 = (TextView) resultboard_place.findViewById(R.id.resultBoxDetail);
        final ImageView imageView = (ImageView) resultboard_place.findViewById(R.id.resultBoxIcon);
        final TextView textView3 = (TextView) resultboard_place.findViewById(R.id.resultBoxGreeting);
        int resultText;
        int greetingText;
        int resultImg;
        // Colour for the greeting text in the lowest band; the higher bands replace it.
        int color = 0xffff0000;

        // Percentage truncated to int, so bands are compared on whole numbers.
        final int n5 = (int) resultData.getPercentage();
        // A type other than 1 takes pre-test strings, and with type 0 the background starts in the
        // same colour as the top band; these strings remain for scores below 40.
        if (resultData.getType() == 0) {
            contentLayout.setBackgroundColor(Color.parseColor("#ff5234"));
            resultText = R.string.quizPreTestResult0_39Marks;
            greetingText = R.string.quizPreTestResultGreeting0_39;
        } else {
            resultText = R.string.quizPostTestResult0_39Marks;
            greetingText = R.string.quizPostTestResultGreeting0_39;
        }

        // Default icon, kept by the 100 and 80-99 bands; lower bands choose their own.
        resultImg = R.drawable.quiz_ico_result_owesome;
        // Bands: exactly 100, then 80-99, 60-79, 40-59, and anything lower keeps the below-40
        // texts with the poor icon. A score of 65 lands in 60-79 with the well-done icon.
        if (n5 == 100) {
            contentLayout.setBackgroundColor(Color.parseColor("#ff5234"));
            resultText = ((resultData.getType() == 1) ? R.string.quizPostTestResult100Marks : R.string.quizPreTestResult100Marks);
            greetingText = R.string.quizTestResultGreeting100;
            color = Color.parseColor("#5D78FF");
        } else {
            if (n5 > 79 && n5 < 100) {
                contentLayout.setBackgroundColor(Color.parseColor("#fdfd00"));
                if (resultData.getType() == 1) {
                    resultText = R.string.quizPostTestResult80_99Marks;
                    greetingText = R.string.quizPostTestResultGreeting80_99;
                } else {
                    resultText = R.string.quizPreTestResult80_99Marks;
                    greetingText = R.string.quizPreTestResultGreeting80_99;
                }
                color = Color.parseColor("#5D78FF");
            } else {
                if (n5 > 59 && n5 < 80) {
                    contentLayout.setBackgroundColor(Color.parseColor("#FCD49D"));
                    resultImg = R.drawable.quiz_ico_result_welldone;
                    if (resultData.getType() == 1) {
                        resultText = R.string.quizPostTestResult60_79Marks;
                        greetingText = R.string.quizPostTestResultGreeting60_79;
                    } else {
                        resultText = R.string.quizPreTestResult60_79Marks;
                        greetingText = R.string.quizPreTestResultGreeting60_79;
                    }
                    color = Color.parseColor("#B3D101");
                } else {
                    if (n5 > 39 && n5 < 60) {
                        contentLayout.setBackgroundColor(Color.parseColor("#FCD49D"));
                        resultImg = R.drawable.quiz_ico_result_welltried;
                        if (resultData.getType() == 1) {
                            resultText = R.string.quizPostTestResult40_59Marks;
                            greetingText = R.string.quizPostTestResultGreeting40_59;
                        } else {
                            resultText = R.string.quizPreTestResult40_59Marks;
                            greetingText = R.string.quizPreTestResultGreeting40_59;
                        }
                        color = Color.parseColor("#3852B3");
                    } else {
                        resultImg = R.drawable.quiz_ico_result_poor;
                    }
                }
            }
        }

        // Applies the chosen greeting, its colour, the band detail text, the "NN%" score and the
        // icon.
        textView3.setText(greetingText);
        textView3.setTextColor(color);
        textView2.setText(resultText);
        textView.setText(n5 + "%");
        imageView.setImageResource(resultImg);

    }

    /**
     * Starts the background render of all question bitmaps and keeps the task in pagingTask so
     * onDestroy can cancel it; 1111 is handed to doInBackground and returned from it unchanged.
     */
    public final void initializePaging() {

        long start = System.currentTimeMillis();
        fragmentManager = this.getActivity().getSupportFragmentManager();

        final RenderTask _paging = new RenderTask();
        this.pagingTask = _paging;
        // Thread-pool execution lets this render run alongside NavigateTask steps instead of
        // waiting behind them.
        final AsyncTask executorOnExecutor = _paging.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1111);
    }

    /**
     * Builds the screen in order: views and listeners, lesson arguments, question loading,
     * indicators, per-question arrays and score map, then the render. Without loaded questions it
     * returns the layout with the loading screen still shown.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {

        rootView = (RelativeLayout) layoutInflater.inflate(R.layout.maths_quiz_assessment_pre_post_test_layout, viewGroup, false);

        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progressBar);
        // renderProgress is 0 on a fresh fragment, so the bar starts empty; RenderTask raises it.
        this.progressBar.setProgress(this.renderProgress);

        this.progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor("#039be5"),
                        PorterDuff.Mode.SRC_IN);

        this.loadingScreen = (RelativeLayout) this.rootView.findViewById(R.id.loadingScn);
        // Stays visible until RenderTask's onPostExecute hides it.
        this.loadingScreen.setVisibility(View.VISIBLE);

        // The hosting activity must implement AssessmentHost, or this cast throws
        // ClassCastException.
        callback = (AssessmentHost) getActivity();

        this.testMode = 0;

        this.slidingPanel = (SlidingUpPanelLayout) this.rootView.findViewById(R.id.sliding_layout);
        int dpAsPerResolutionX = MkWidgetUtil.getDpAsPerResolutionX(955);
        // The solution panel starts hidden and only appears through setIndicatorInSelectedState
        // during review.
        this.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        this.solutionScroll = (ScrollView) this.rootView
                .findViewById(R.id.quizSolutionScrollView);

        long start = System.currentTimeMillis();
        Prefs.getInstance(this.getActivity());
        // Formative quizzes stored in Prefs are cleared each time this view is created.
        Prefs.clearFormativeQuizzes();
        this.solutionPanel = this.rootView.findViewById(R.id.quizSolutionPanel);

        mainScreenView = rootView.findViewById(R.id.mainscreen);

        final int heightPixels = getActivity().getResources().getDisplayMetrics().heightPixels;

        // Turns the 100 default into a resolution-scaled size through MkWidgetUtil.
        this.panelPeekHeight = MkWidgetUtil.getDpAsPerResolutionX(this.panelPeekHeight);
        solutionHeading = (RelativeLayout) this.rootView.findViewById(R.id.solutionHeadingContent);

        solutionFeedbackText =  (TextView) rootView.findViewById(R.id.feedbackTextSolution);
        TextView solutionMainHeading = (TextView) rootView.findViewById(R.id.solutionMainHeading1);
        this.solutionButtonBar = (LinearLayout) rootView.findViewById(R.id.feedbackSolutionButton);

        // Slide events from the solution panel go to PostTestPanelListener.
        this.slidingPanel.setPanelSlideListener(new PostTestPanelListener(this));

        // Fresh score map for this view; filled below from the loaded question ids.
        this.scoreMap = new HashMap();
        this.quizContainer = this.rootView.findViewById(R.id.quizAssessmentParentLayout);
        this.resultBoard = this.rootView.findViewById(R.id.resultboard_place);
        this.resultButtons = this.rootView.findViewById(R.id.quizResultBtnContainer);
        (this.nextButton = this.rootView.findViewById(R.id.quizNextBtn))
                .setOnClickListener(new NextPageListener(this));
        this.surfaceProtected = this.rootView.findViewById(R.id.quizSurfaceProtected);
        (this.prevButton = this.rootView.findViewById(R.id.quizPrevBtn))
                .setOnClickListener(new PrevFlingListener(this));
        // Starts hidden because the test opens on the first question; flingNext reveals it.
        this.prevButton.setVisibility(View.INVISIBLE);
        (this.submitButton = (ImageView) this.rootView.findViewById(R.id.quizSubmitBtn))
                .setOnTouchListener(new SubmitTouchListener(this));
        this.surfaceProtected = this.rootView.findViewById(R.id.quizSurfaceProtected);
        HorizontalScrollView indicatorHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.quizScrollIndicators);
        // Hidden until setIndicatorInSelectedState or setIndicatorInNormalState finds the test
        // ready to submit.
        this.submitButton.setVisibility(View.GONE);
        topBar = (RelativeLayout) rootView.findViewById(R.id.quizTopBar);

        this.topBar.setBackgroundColor(MediaHelper.resolveValue(getActivity (), R.color.PrimaryDarkColor));
        flagIcon = (ImageView) this.rootView.findViewById(R.id.flagIcon);
        flagIcon.setImageResource(R.drawable.flag_icon);
        this.topBarTitle = (TextView) this.rootView.findViewById(R.id.topBarTextView);
        this.topBarTitle.setText("Test Mode");

        // Indicator sizes in pixels: a 30 dp inner circle inside an 80 dp slot.
        this.indicatorInnerSize = MediaHelper.dpToPx(30.0f);
        this.indicatorWidth = MediaHelper.dpToPx(80.0f);
        // Arguments must be set before the fragment is shown; a null bundle makes getIntArray
        // throw NullPointerException.
        final Bundle arguments = this.getArguments();
        this.topicIds = arguments.getIntArray("topicIds");
        this.lessonId = arguments.getInt("lessonId");
        final int lessonNum = arguments.getInt("lessonNum");
        final int subjectId = arguments.getInt("SUBJECT_ID");
        LinearLayout quizOptionsLayout = (LinearLayout) layoutInflater.inflate(R.layout.maths_activity_assessment_pre_test_question_option_layout, viewGroup, false);

        this.lessonName = arguments.getString("LESSON_NAME");
        // Static database and table names shared by every user of these classes, assigned before
        // the QuizBuilder is constructed.
        ComponentsDbConfig.databaseName = "msquiz_components_g07_math.db";
        QuizDbHelper.databaseName = "msquiz_g07_math.db";
        QuizDbHelper.tableName = "quiz_cbse_g07_math";

        Objects.toString(
                this.questionStore = new QuizBuilder(this.rootView.getContext(), 0, this.topicIds, this.lessonId)
        );

        // topic is null when nothing resolves, and then questionCount stays 0 and none of the
        // setup below runs.
        QuizTopic topic = this.questionStore.resolveTopic(new String[] {"next", "2"}, null, 0);
        this.questionCount = 0;
        Objects.toString(topic);
        if (topic != null)
        {
            this.questions = topic.questions;
            this.questionCount = this.questions.size ();
            if (this.questionCount != 0)
            {
                final boolean[] answeredFlags = new boolean[this.questionCount];
                // Built before frameIndexes is reallocated; this works because testMode is 0 here
                // and addBottomBarIndicators only reads frameIndexes when testMode is non-zero.
                this.addBottomBarIndicators (this.questionCount);
                this.currentIndex = 0;
                this.questionTotal = this.questionCount;
                // frameDurations starts as all zeros, and frameIndexes is filled with -1 so every
                // question starts with no entry.
                MediaHelper.frameDurations = new int[this.questionCount];
                MediaHelper.frameIndexes = new int[this.questionCount];
                for (int i = 0; i < MediaHelper.frameIndexes.length; ++i) {
                    MediaHelper.frameIndexes[i] = -1;
                }

                // Groups question ids by the text before the first "-": the first id of a topic
                // creates that topic's empty map, and later ids of the same topic add themselves
                // with 0.
                for (final Question2 questionAtt : this.questions) {
                    final String questionId = questionAtt.questionId;
                    final String key = questionId.split("-")[0];
                    if (this.scoreMap.containsKey(key)) {
                        this.scoreMap.get(key).put(questionId, 0);
                    } else {
                        this.scoreMap.put(key, new HashMap<String, Integer>());
                    }
                }

                for (final Map.Entry<String, HashMap<String, Integer>> entry : this.scoreMap.entrySet()) {
                    for (final Map.Entry<String, Integer> value : entry.getValue().entrySet()) {
                        final String key2 = entry.getKey();
                        final String key3 = value.getKey();
                    }
                }
            }
        }
        final int questionCount2;
        // Rendering and attempt numbering only start when at least one question was loaded.
        if ((questionCount2 = this.questionCount) > 0) {
            LessonRepository.getInstance(getActivity());
            // attemptId comes from LessonRepository.countRecords for this lesson, and
            // getResultBoard later disables and scores that attempt.
            this.attemptId = LessonRepository.countRecords(this.lessonId, 0);

            this.initializePaging();
        }
        return this.rootView;
    }

    /**
     * Cancels a render still in progress, with interruption, so it does not outlive the fragment.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.pagingTask != null) {
            this.pagingTask.cancel(true);
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    /**
     * Resets the shown question at the given index; indexes outside 0..size-1 do nothing. In
     * review mode 1 the solution view and panel are hidden on the UI thread.
     */
    public final void resetAssessment(final boolean b, final int currentIndex) {
        // Guards against the out-of-range indexes NavigateTask can pass before it clamps them.
        if (currentIndex < this.questions.size() && currentIndex > -1) {
            final Question2 currentQuestion = this.questions.get(currentIndex);
            if (this.testMode == 1) {
                Activity activity = this.getActivity();
                Runnable experTypeRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        PrePostTestFragment.this.solutionView.setVisibility(View.GONE);
                        PrePostTestFragment.this.slidingPanel.setEnabled(false);
                        PrePostTestFragment.this.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                        PrePostTestFragment.this.solutionPanel.setVisibility(View.GONE);
                    }
                };
                activity.runOnUiThread(experTypeRunnable);
            }
            new ArrayList<>();
            new Bundle();
            // Integer.parseInt throws NumberFormatException for a non-numeric difficulty;
            // RenderTask's onPostExecute catches that and starts the render again.
            Integer.parseInt(currentQuestion.difficulty);
        }
    }

    /**
     * Returns the previously selected indicator to its plain look and records n as the new
     * selection; the click handler calls it before navigating.
     */
    public final void setIndicatorInNormalState (final int n) {
        // Nothing to restore on the first selection, while selectedIndex is still the 9999
        // sentinel.
        if (this.selectedIndex != 9999) {
            // Re-enables the old indicator, which setIndicatorInSelectedState disabled so it could
            // not be tapped again.
            this.indicators[this.selectedIndex].setEnabled(true);
            if (this.testMode == 0) {
                ((LinearLayout) this.indicators[this.selectedIndex]).getChildAt(0).setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
                // While answering, the submit button appears when the current question is the last
                // one.
                if (this.currentIndex == -1 + MediaHelper.frameIndexes.length) {
                    this.submitButton.setVisibility(View.VISIBLE);
                }
            }
            else {
                ((LinearLayout)this.indicators[this.selectedIndex]).getChildAt(0).setAlpha(0.5f);
                final int chosenAnswer = MediaHelper.frameIndexes[n];
                // Review colours: -1 stays grey, a value equal to frameDurations turns green, any
                // other value red.
                if (MediaHelper.frameIndexes[this.selectedIndex] == -1) {
                    ((LinearLayout)this.indicators[this.selectedIndex]).getChildAt(0).setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
                }
                else if (MediaHelper.frameIndexes[this.selectedIndex] == MediaHelper.frameDurations[this.selectedIndex]) {
                    ((LinearLayout)this.indicators[this.selectedIndex]).getChildAt(0).setBackgroundResource(R.drawable.quiz_green_oval_indicator_state);
                }
                else {
                    ((LinearLayout)this.indicators[this.selectedIndex]).getChildAt(0).setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);
                }
            }
        }
        // Stored last, so the next call restores this indicator.
        this.selectedIndex = n;
    }

    /**
     * Draws indicator i as selected. While answering it may reveal submit; in review it colours
     * the indicator and sets up the solution heading for a skipped, correct or wrong answer. The
     * indicator is then disabled.
     */
    public final void setIndicatorInSelectedState (int i) {
        final SlidingUpPanelLayout.PanelState pSliderNormal = SlidingUpPanelLayout.PanelState.HIDDEN;
        if (this.testMode == 0) {
            ((LinearLayout)this.indicators[i]).getChildAt(0).setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state);
            int n2 = 1;
            // Stops at length-1, so the last question's slot is not checked; with 5 questions only
            // slots 0 to 3 must differ from -1 for submit to appear.
            for (int j = 0; j < MediaHelper.frameIndexes.length - 1; ++j) {
                if (MediaHelper.frameIndexes[j] == -1) {
                    n2 = 0;
                    break;
                }
            }
            if (n2 != 0) {
                this.submitButton.setVisibility(View.VISIBLE);
            }
        }
        else if (MediaHelper.frameIndexes[i] == -1) {
            this.skipped = true;
            this.solutionHeading.setVisibility(View.GONE);
            this.slidingPanel.setPanelState(pSliderNormal);
            ((LinearLayout)this.indicators[i]).getChildAt(0).setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_grey_mode_1_2);
            ((LinearLayout)this.indicators[i]).getChildAt(0).setAlpha(1.0f);
        }
        else if (MediaHelper.frameIndexes[i] == MediaHelper.frameDurations[i]) {
            // Review of a correct answer: green heading, praise text, the solution scrolled to the
            // top and the button bar shown.
            this.solutionHeading.setBackgroundColor(Color.parseColor("#16a95b"));
            this.slidingPanel.setPanelState(pSliderNormal);

            this.solutionFeedbackText.setText((CharSequence) "Well Done! You got this right.");

            this.solutionScroll.fullScroll(View.FOCUS_UP);
            this.solutionButtonBar.setVisibility(View.VISIBLE);

            // The answer views are looked up again on each selection, so they are set even if no
            // earlier branch ran.
            this.yourAnswerView = (TextView) this.rootView
                    .findViewById(R.id.assessmentYourAnswer);
            this.correctAnswerView = (TextView) this.rootView
                    .findViewById(R.id.assessmentCorrectAnswer);
            this.solutionView = (TextView) this.rootView
                    .findViewById(R.id.assessmentSolution);


            this.correctAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_normal);
            // Your answer gets the selected style in the correct case and the pressed style in the
            // wrong case below.
            this.yourAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_selected);
            this.solutionView.setBackgroundResource(R.drawable.rounded_rectangle_normal);

            this.solutionHeading.setVisibility(View.VISIBLE);

            ((LinearLayout)this.indicators[i]).getChildAt(0).setAlpha(1.0f);
            ((LinearLayout)this.indicators[i]).getChildAt(0).setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_green_mode_1_2);
        }
        else {
            // Review of a wrong answer: red heading and feedback, with the same answer views as
            // the correct case.
            this.solutionScroll.fullScroll(View.FOCUS_UP);
            this.solutionHeading.setBackgroundColor(Color.parseColor("#ff5234"));
            this.slidingPanel.setPanelState(pSliderNormal);
            this.solutionButtonBar.setVisibility(View.VISIBLE);

            this.solutionFeedbackText.setText((CharSequence) "That's not correct.");

            this.yourAnswerView = (TextView) this.rootView
                    .findViewById(R.id.assessmentYourAnswer);
            this.correctAnswerView = (TextView) this.rootView
                    .findViewById(R.id.assessmentCorrectAnswer);
            this.solutionView = (TextView) this.rootView
                    .findViewById(R.id.assessmentSolution);


            this.correctAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_normal);
            this.yourAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_pressed);
            this.solutionView.setBackgroundResource(R.drawable.rounded_rectangle_normal);

            this.solutionHeading.setVisibility(View.VISIBLE);

            ((LinearLayout)this.indicators[i]).getChildAt(0).setAlpha(1.0f);
            ((LinearLayout)this.indicators[i]).getChildAt(0).setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_red_mode_1_2);
        }
        // A disabled view does not receive clicks, so tapping the current indicator again has no
        // effect until setIndicatorInNormalState re-enables it.
        this.indicators[i].setEnabled(false);
    }

    /**
     * Rebuilds the indicator bar with n numbered circles, each coloured from the current mode and
     * arrays, and each wired to jump to its question.
     */
    public final void addBottomBarIndicators (final int n) {
        this.indicators = new View[n];
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The bar is shifted right by one indicator width.
        layoutParams.leftMargin = this.indicatorWidth;
        this.indicatorContainer = (LinearLayout) this.rootView.findViewById(R.id.quizIndicators);
        this.indicatorContainer.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
        this.indicatorContainer.setVisibility(View.VISIBLE);
        // Clears earlier children so a rebuild does not append a second set.
        this.indicatorContainer.removeAllViews();
        for (int i = 0; i < n; ++i)
        {
            final LinearLayout linearLayout = new LinearLayout(this.rootView.getContext());
            // Each slot is indicatorWidth pixels wide and 40 pixels less in height.
            linearLayout.setLayoutParams((ViewGroup.LayoutParams) new LinearLayout.LayoutParams(this.indicatorWidth, this.indicatorWidth - 40));
            final TextView textView = new TextView(this.rootView.getContext ());
            final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.indicatorInnerSize, this.indicatorInnerSize);
            // 17 is Gravity.CENTER, centring the circle inside its slot.
            layoutParams2.gravity = 17;
            textView.setLayoutParams((ViewGroup.LayoutParams) layoutParams2);
            // Labels are 1-based, so slot 0 shows "1".
            textView.setText((CharSequence) String.valueOf(i + 1));
            textView.setTextSize(MediaHelper.dpToPx(8.0f));
            textView.setTextColor(Color.parseColor("#383838"));
            textView.setGravity(Gravity.CENTER);
            // Review modes draw white, partly transparent labels.
            if (this.testMode == 1 || this.testMode == 2) {
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setAlpha(0.4f);
            }
            linearLayout.addView((View) textView);
            this.indicators[i] = linearLayout;
            // testMode 0 is checked first, so while answering frameIndexes is not read and every
            // circle is grey.
            if (this.testMode != 0 && MediaHelper.frameIndexes[i] != -1) {
                if (MediaHelper.frameIndexes[i] == MediaHelper.frameDurations[i]) {
                    textView.setBackgroundResource(R.drawable.quiz_green_oval_indicator_state);
                }
                else {
                    textView.setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);
                }
            }
            else {
                textView.setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
            }
            final LinearLayout linearLayout2 = linearLayout;
            // Copies the loop index into a final variable the click handler can capture.
            final int n2 = i;
            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    // Order matters: the old selection is restored first, then the step direction
                    // is chosen, then currentIndex moves and the new indicator is selected.
                    PrePostTestFragment.this.setIndicatorInNormalState(n2);
                    final PrePostTestFragment fragment = PrePostTestFragment.this;
                    final int previousIndex = fragment.currentIndex;
                    // Chooses the direction from the current position: on question 4, tapping 2
                    // goes back; tapping 2 from question 1 goes forward.
                    if (previousIndex > n2) {
                        fragment.flingPrev();
                    }
                    else {
                        fragment.flingNext();
                    }
                    fragment.currentIndex = n2;
                    PrePostTestFragment.this.setIndicatorInSelectedState(n2);
                }
            });
            this.indicatorContainer.addView((View)linearLayout);
        }
    }

    /**
     * Renders each question text and option to a bitmap off the UI thread and stores them in
     * MediaHelper.stripFrames, question first and then its options. Progress updates the bar, and
     * onPostExecute hides the loader and shows the first question.
     */
    public final class RenderTask extends AsyncTask<Integer, Integer, Integer>
    {
        /** The fragment this task works for (read by the runnables it posts). */
        public final PrePostTestFragment fragment = PrePostTestFragment.this;

        /**
         * Number of questions fully rendered so far.
         */
        public int processedCount;

        RenderTask() {
            super();
            this.processedCount = 0;
        }

        @Override
        public final Integer doInBackground(final Integer... params) {

            float handwrittenMathOffset = 0;

            // -16777216 is 0xFF000000, opaque black, used as the text colour of every render.
            textColor = -16777216;
            final float[] clength = { handwrittenMathOffset, handwrittenMathOffset };

            // Progress is counted per question, not per bitmap.
            totalRenderUnits = questions.size ();

            // First pass sizes the bitmap array: one slot per non-null question text plus one per
            // option. Two questions with text and four options each need 10 slots.
            int bitmapCount = 0;
            for (final Question2 question2 : questions) {
                if (question2.questionText != null) {
                    ++bitmapCount;
                }
                if (question2.options != null) {
                    final ListIterator<String> iterator2 = question2.options.listIterator();
                    while (iterator2.hasNext()) {
                        ++bitmapCount;
                        iterator2.next();
                    }
                }
            }

            MediaHelper.stripFrames = new Bitmap[bitmapCount];

            // Single running slot index across all questions, so each option's slot can be
            // recorded in optIndexes below.
            int stripIndex = 0;
            for (final Question2 question2 : questions) {
                final String questionText = question2.questionText;
                final String questionId = question2.questionId;
                if (questionText != null) {
                    // Newlines are removed before convertToLatex, so its newline-to-line-break
                    // step sees none from this text.
                    final String strippedText = questionText.replaceAll("\\n", "");
                    String latexText = convertToLatex(strippedText);
                    // Finds each $...$ math span left after conversion.
                    final Matcher matcher = Pattern.compile("\\$([^\\$]*)\\$").matcher(latexText);
                    final StringBuffer text = new StringBuffer();
                    String outputSB = "";

                    while (matcher.find()) {
                        final int end = matcher.end();
                        // Wraps each span as \algebraExpression{$...$} followed by a space;
                        // backslashes are doubled and dollars escaped because appendReplacement
                        // treats both as special.
                        matcher.appendReplacement(text, "\\\\algebraExpression{\\$" + matcher.group(1).replace("\\", "\\\\") + "\\$} ");
                        latexText.substring(end);
                        // Rebuilt after each match from the replaced prefix plus the untouched
                        // tail, so after the last match it holds the whole converted string.
                        outputSB = text.toString () + latexText.substring(end);
                    }
                    // Identity check: only differs from the literal once a replacement was made.
                    if (outputSB != "") {
                        latexText = outputSB;
                    }
                    // The text is wrapped in \mbox before parsing.
                    final String concat2 = "\\mbox{" + latexText + "}";
                    // Loads the command definitions in the package_blankrect raw resource into
                    // TeXFormula before each parse.
                    TeXFormula.addPredefinedCommands(getResources().openRawResource(R.raw.package_blankrect));
                    final TeXFormula texFormula2 = new TeXFormula(concat2);
                    // Question padding and width, scaled from design values by MkWidgetUtil;
                    // options use narrower settings below.
                    formulaPadding[0] = MkWidgetUtil.getDpAsPerResolutionX(8);
                    formulaPadding[1] = MkWidgetUtil.getDpAsPerResolutionX(25);
                    formulaPadding[2] = 0;
                    formulaPadding[3] = MkWidgetUtil.getDpAsPerResolutionX(10);
                    currentTag = questionId;
                    formulaWidth = MkWidgetUtil.getDpAsPerResolutionX(864);
                    // Renders at 20 dp text size with the shared colour, width and padding.
                    questionBitmap = LatexTextView.renderLatex(texFormula2, MediaHelper.dpToPx(20.0f), 0, PrePostTestFragment.this.textColor, PrePostTestFragment.this.formulaWidth, PrePostTestFragment.this.formulaPadding, clength);
                    MediaHelper.stripFrames[stripIndex++] = PrePostTestFragment.this.questionBitmap;
                }
                if (question2.options != null) {
                    // One slot entry per option, filled as options are rendered.
                    question2.optIndexes = new int[question2.options.size()];
                    final ListIterator<String> iterator4 = question2.options.listIterator();
                    while (iterator4.hasNext()) {
                        // Reset for every option because the question render above wrote different
                        // values.
                        formulaPadding[0] = MkWidgetUtil.getDpAsPerResolutionX(15);
                        formulaPadding[1] = 1;
                        formulaPadding[2] = 1;
                        formulaPadding[3] = 0;
                        final int optionIndex = iterator4.nextIndex();
                        final String optionText = iterator4.next().replaceAll("\\n", "");
                        String optionLatex = convertToLatex(optionText);
                        final Matcher matcher5 = Pattern.compile("\\$([^\\$]*)\\$").matcher(optionLatex);
                        final StringBuffer buffer2 = new StringBuffer();
                        String outputSB3 = "";
                        while (matcher5.find()) {
                            final int end = matcher5.end();
                            matcher5.appendReplacement(buffer2, "\\\\algebraExpression{\\$" + matcher5.group(1).replace("\\", "\\\\") + "\\$} ");
                            optionLatex.substring(end);
                            outputSB3 = buffer2.toString() + optionLatex.substring(end);
                        }
                        if (outputSB3 != "") {
                            optionLatex = outputSB3;
                        }
                        final String concat3 = "\\mbox{" + optionLatex + "}";
                        TeXFormula.addPredefinedCommands(getResources().openRawResource(R.raw.package_blankrect));
                        final TeXFormula texFormula4 = new TeXFormula(concat3);
                        // The tag identifies the option, such as id "opt" 2 for the third option.
                        currentTag = questionId + "opt" + optionIndex;
                        formulaWidth = MkWidgetUtil.getDpAsPerResolutionX(744);
                        optionBitmap = LatexTextView.renderLatex(texFormula4, MediaHelper.dpToPx(20.0f), 0, PrePostTestFragment.this.textColor, PrePostTestFragment.this.formulaWidth, PrePostTestFragment.this.formulaPadding, clength);
                        MediaHelper.stripFrames[stripIndex++] = PrePostTestFragment.this.optionBitmap;
                        // Records the bitmap slot for this option: with question text in slot 0,
                        // four options fill slots 1 to 4, giving optIndexes {1, 2, 3, 4}.
                        question2.optIndexes[optionIndex] = stripIndex - 1;
                    }
                }
                ++this.processedCount;
                // renderProgress is an int, so each compound add truncates: with 3 questions it
                // goes 33, 66, 99, and onProgressUpdate reads that field rather than the published
                // value.
                publishProgress(new Integer[] { renderProgress += 100.0f / PrePostTestFragment.this.totalRenderUnits });

                final int ratio = this.processedCount / PrePostTestFragment.this.totalRenderUnits;
            }

            return params[0];
        }

        /**
         * Runs on the UI thread once every bitmap exists: posts HideLoaderRunnable, hides the
         * loading screen, shows the panel and resets the current question.
         */
        @Override
        public final void onPostExecute(final Integer n) {
            super.onPostExecute(n);
            final int length = MediaHelper.stripFrames.length;
            PrePostTestFragment.this.getActivity().runOnUiThread((Runnable)new HideLoaderRunnable(this));
            PrePostTestFragment.this.loadingScreen.setVisibility(View.GONE);
            PrePostTestFragment.this.slidingPanel.setVisibility(View.VISIBLE);
            // An exception from resetAssessment restarts the whole render through
            // initializePaging, which replaces pagingTask.
            try {
                PrePostTestFragment.this.resetAssessment(true, PrePostTestFragment.this.currentIndex);
            }
            catch (final Exception e1) {
                PrePostTestFragment.this.initializePaging();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Copies renderProgress into the progress bar on the UI thread.
         */
        @Override
        public final void onProgressUpdate(final Integer... values) {
            super.onProgressUpdate(values);
            PrePostTestFragment.this.progressBar.setProgress(PrePostTestFragment.this.renderProgress);
        }
    }
}
