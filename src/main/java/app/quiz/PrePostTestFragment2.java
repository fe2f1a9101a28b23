/*
 * Runs a post-test made of question sets of three inside a fragment. onCreateView loads a set
 * through QuizBuilder, and LatexRenderTask renders every question and option into bitmaps held in
 * MediaHelper.stripFrames. Page moves go through fireTask and NavigationTask. Once the third
 * question is done, prepareNextQuestionSet compares MediaHelper.frameIndexes (chosen options) with
 * MediaHelper.frameDurations (correct options), stores a score for the topic and resolves the next
 * set from the marks. When no set remains, the submit dialog leads to getResultBoard. It sums the
 * topic scores into a percentage, saves it to SQLite, preferences and the lesson repository,
 * queues one upload per topic and shows the result board. The static MediaHelper arrays, quizMode,
 * currentIndex and attemptRound are shared by all these steps.
 */
package app.quiz;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import app.util2.MediaHelper;
import com.google.gson.Gson;
import com.bradenor.dalbetro.assessment.maths.AssessmentActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.AssessmentOptionAction;
import com.bradenor.dalbetro.interaction.common.AssessmentResultData;
import com.bradenor.dalbetro.interaction.common.components.AttemptQuestion;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import html.HtmlFormatter;
import dalbetro.lessons.LessonRepository;
import org.scilab.forge.jlatexmath.TeXFormula;

import com.bradenor.dalbetro.widget.LatexTextView;
import app.lessons2.RunnableQueueFragment;

public final class PrePostTestFragment2 extends Fragment {

    /**
     * Attempt records kept for review, stored by saveForReview at position 3 × attemptRound +
     * question index, so each completed set follows the one before it.
     */
    public ArrayList<AttemptQuestion> attemptInfos;
    /**
     * The chosen option of each saved question, appended in save order; action2 copies the slice
     * starting at 3 × attemptRound back into MediaHelper.frameIndexes.
     */
    public ArrayList<Integer> selectedAnswers;
    /**
     * The questions shown in review, indexed the same way as attemptInfos.
     */
    public ArrayList<Question2> reviewQuestions;
    /**
     * Turns the builder's current page and a finished set's marks into the conditions for
     * resolving the next set; it is created only once the first set has questions.
     */
    public ConditionLoader questionPicker = null;
    /**
     * Sum of the per-topic scores, built up by getResultBoard and divided there by 100 per topic.
     */
    public double totalScore = 0.0;
    public Bitmap questionBitmap = null, optionBitmap = null;
    public TextView tickerText;
    public RelativeLayout mainScreenLayout;
    public RelativeLayout prePostContent;
    public SlidingUpPanelLayout slidingPanel;
    public ScrollView solutionScrollView;
    public List<Question2> questionList;
    public QuizBuilder quizLoader;
    /**
     * The set being answered. It becomes null when no further set resolves, or when the result
     * board opens; checkAllQuestionAttempted reads it to pick its dialog text.
     */
    public QuizTopic nextQuestionSet;
    public QuizBoxDialog quizDialog;
    public AssessmentHost activityHost;
    /**
     * The latest LatexRenderTask, kept so onDestroy can cancel it.
     */
    public AsyncTask loadTask = null;
    public int dpMargin, dpHeight;
    public int maxWidthDp = 100;
    public String lessonName = "";
    /**
     * Topic number of the current set; questionNumber − 1 is that topic's slot in questionScores.
     */
    public int questionNumber = 0;
    /**
     * Level of the current set; prepareNextQuestionSet scores levels 1 and 3 and stores the answer
     * statuses under this level.
     */
    public int scoreType = 0;
    /**
     * Number of sets finished after the first, starting at 0; multiplied by 3 it gives where this
     * set's answers start in the review lists.
     */
    public int attemptRound;
    /**
     * One score per entry of topicIds, written at questionNumber − 1 when a set finishes and
     * summed in getResultBoard.
     */
    public double[] questionScores = null;
    public Prefs prefs;
    public AssessmentOptionAction actionHandler;
    public HashMap<Integer, ArrayList<ArrayList<Integer>>> mapArr = null;
    public View mainScreenView, protectedSurface;
    public View solutionPanel;
    public int questionType = 0;
    public int lessonId;
    public int sessionId;
    public TextView solutionFeedbackText;
    public LinearLayout feedbackButtonLayout;
    public View contentParent;
    public View nextButton;
    public View prevButton;
    public View submitButton;
    public View resultBoard;
    public View resultButtonContainer;
    /**
     * Topic ids from the fragment arguments; their count sizes questionScores and sets the maximum
     * (100 each) of the final percentage.
     */
    public int[] topicIds = null;
    public ProgressBar progress;
    public RelativeLayout loadingScreen;
    public RelativeLayout rootLayout;
    public RelativeLayout topBarLayout;
    public ImageView flagIcon;
    public TextView topBarTitle;
    public ImageView flagBadgeIcon;
    /**
     * False while LatexRenderTask is rendering; fireTask drops navigation until it is true again.
     */
    public boolean dataReady = false;
    /**
     * Question count of the set loaded in onCreateView; NavigationTask clamps currentIndex against
     * it.
     */
    public int questionCount;
    public FragmentManager fragmentManager;
    /**
     * 0 while the test is taken; the result board's action1 sets 1 and action2 sets 2, and
     * fireTask drops 2 to 1 when the correct-answer tab is tagged 1.
     */
    public int quizMode = 0;
    public LinearLayout contentLayout;
    /**
     * One view per question, each a LinearLayout whose first child carries the indicator drawable
     * that the indicator methods swap.
     */
    public View[] indicatorViews;
    /** The row the question indicators are laid out in (filled again by ReviewModeListener). */
    public LinearLayout quizIndicatorsContent;
    /**
     * Padding handed to LatexTextView.renderLatex, overwritten before each question text and each
     * option is drawn.
     */
    public int[] latexPadding = {0, 0, 0, 0};
    public int latexWidth;
    /**
     * Position within the current set; reaching 3 is what lets prepareNextQuestionSet score the
     * set.
     */
    public int currentIndex = 0;
    public int totalItems = 0;
    /**
     * Progress shown on the loading bar, raised per rendered question by LatexRenderTask and set
     * to 100 when rendering ends.
     */
    public int progressPercent = 0;

    /**
     * Rewrites the question markup into a form TeXFormula accepts. The order of every call
     * matters, because later rules match text that earlier rules produce or leave alone.
     * Everything inside HtmlFormatter.format runs on the still-encoded text. Everything after
     * toString() runs on the decoded text, where backslashes and braces are literal.
     */
    public final String formatLatex(String text) {

        // Worked cases of the ordering. An encoded x_{1} first gets its underscore escaped by the
        // blanket underscore rule, then the x_{1} rule puts the plain underscore back; underscores
        // no later rule restores stay escaped. The neq rule runs before the ne rule, so an
        // existing neq is cut to ne and grown back once rather than turning into neqq. Spaces
        // around =, - and commas are squeezed out. After decoding, one-letter spans such as $O$ or
        // $x$ lose their dollar signs, so they stay plain text when $…$ spans are wrapped later.
        return HtmlFormatter.format(text
                .replaceAll("&#92;it ", "")
                .replaceAll("_&#123;&#92;mathrm", "&#123;&#92;mathrm")
                .replaceAll("&#92;newline", "&#92;&#92;")

                .replaceAll("&#92;neq", "&#92;ne")
                .replaceAll("&#92;ne", "&#92;neq")

                .replaceAll("&#92;begin&#123;enumerate&#125;", "")
                .replaceAll("&#92;end&#123;enumerate&#125;", "")
                .replaceAll("&#92;item", "&#92;&#92;&#92;bullet")
                .replaceAll("&#92;textcolor&#123;black&#125;", "&#92;text ")

                .replaceAll("&#92;mbox", "&#92;text ")
                .replaceAll("_", "&#92;_")
                .replaceAll("n&#92;_&#123;1&#125;", "n_&#123;1&#125;")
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
                .replaceAll("&#92;_&#123;1&#125;", "_&#123;1&#125;")
                .replaceAll("&#92;_&#123;2&#125;", "_&#123;2&#125;")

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
                .replaceAll("&#92;_&#123;1&#125;", "_&#123;1&#125;")
                .replaceAll("&#92;_&#123;2&#125;", "_&#123;2&#125;")
                .replaceAll(" : ", ":")
                .replaceAll("&#92;textcolor&#123;mycolor2&#125;", "&#92;text ")
                .replaceAll("&#92;textcolor&#123;mycolor1&#125;", "&#92;text ")
                .replaceAll("textdegree", "degree ")
                .replaceAll("&#92;degree", "^&#123;&#92;circ&#125;")

                .replaceAll("&#92;cong", " &#92;cong")
                .replaceAll(" &#92;parallel", "&#92;parallel")
                .replaceAll("&#92;parallel", " &#92;parallel")

                .replaceAll("&#92;thinspace", "")

                .replaceAll(" = ", "=")
                .replaceAll(" =", "=")
                .replaceAll("= ", "=")
                .replaceAll(" - ", "-")
                .replaceAll(" ,", ",")
        ).toString()
                .replaceAll("\\n", "\\\\\\\\")
                .replaceAll("\\$([\\^\\+,\\(,\\),\\=,\\/,\\,\\*,\\{,\\},\\\\,\\-*,\\d+,a-z,A-Z,\\s]*)([\\_,\\.]*)\\$", "\\$$1\\$$2")
                .replace("\\[", "\\\\\\[")
                .replace("\\]", "\\]\\\\")
                .replaceAll("\\\\thinspace", " ")
                .replaceAll("\\\\subsubsection\\{Post Test\\} ", "")
                .replaceAll("\\\\newline", "\\\\\\\\")
                .replaceAll("\\~", " ")
                .replaceAll("\\$([.*])", "\\$ $1")
                .replace("blankRect", "blankRect{}")
                .replaceAll("\\{\\\\it([\\^\\+,\\/,\\,\\*,\\{,\\\\,\\-*,\\d+,a-z,A-Z,\\s]*)\\}", "\\$$1\\$")
                .replaceAll("\\\\textellipsis", "...")
                .replace("mycolor1", "black")
                .replaceAll("\\\\textless", "")
                .replaceAll("\\\\quad", "")
                .replace("\\ast", "\\times")
                .replace("\\textbf { }", "")
                .replace("\\textgreater", "$>$")
                .replaceAll("texttimes", "times ")
                .replaceAll("\\\\mathellipsis", "... ")
                .replaceAll("\\\\label\\{para:mylabel2\\}", " ")
                .replaceAll("\\\\ref\\{eq1\\}", "i")
                .replaceAll("\\\\begin\\{equation\\}", " ")
                .replaceAll("\\\\end\\{equation\\}", " ")
                .replaceAll("\\\\label\\{eq1\\}", " ")
                .replaceAll("\\\\label", " ")
                .replaceAll("textbar", "bar")
                .replaceAll("\\\\begin\\{itemize\\}", " ")
                .replaceAll("\\$O\\$", "O")
                .replaceAll("\\$F\\$", "F")
                .replaceAll("\\$M\\$", "M")
                .replaceAll("\\$G\\$", "G")
                .replaceAll("\\$A\\$", "A")
                .replaceAll("\\$N\\$", "N")
                .replaceAll("\\$Q\\$", "Q")
                .replaceAll("\\$p\\$", "p")
                .replaceAll("\\$d\\$", "d")
                .replaceAll("\\$r\\$", "r")
                .replaceAll("\\$l\\$", "l")
                .replaceAll("\\$f\\(x\\)\\$", "f(x)")
                .replaceAll("\\$g\\(x\\)\\$", "g(x)")
                .replaceAll("\\$a\\$", "a")
                .replaceAll("\\$b\\$", "b")
                .replaceAll("\\$q\\$", "q")
                .replaceAll("\\$x\\$", "x")
                .replaceAll("\\$C\\$", "C")
                .replaceAll("\\$B\\$", "B")
                .replaceAll("\\$D\\$", "D")
                .replaceAll("\\$P\\$", "P")
                .replaceAll("\\$-\\$", "-")
                .replaceAll("\\$=\\$", "=")
                .replaceAll("\\$S\\$", "S")
                .replaceAll("\\\\end\\{itemize\\}", " ");

    }

    /**
     * Set when review lands on a question that was left unanswered.
     */
    public boolean hasBlankAnswer = false;
    /**
     * Holds the start time in milliseconds from onCreateView; getResultBoard replaces it with the
     * elapsed time.
     */
    public long startTime = 0;

    /**
     * The review tabs, looked up again by setIndicatorInSelectedState; fireTask reads the tag of
     * correctAnswerView and clicks yourAnswerView.
     */
    public TextView yourAnswerView = null;
    public TextView solutionView = null;
    public TextView correctAnswerView = null;
    public RelativeLayout solutionHeadingContainer;
    /**
     * 9999 means no indicator has been selected yet, so setIndicatorInNormalState has nothing to
     * restore.
     */
    public int lastIndicatorIndex = 9999;

    /**
     * Saves the attempt at currentIndex before showing anything, so it is in preferences whichever
     * button is pressed. A null nextQuestionSet, which is how prepareNextQuestionSet arrives here
     * once no set remains, gives the final-question text. Otherwise the not-all-attempted warning
     * is shown. Neither dialog can be cancelled, so one of its two buttons must be pressed.
     */
    public final void checkAllQuestionAttempted(int levelUp) {
        Prefs.getInstance(getActivity()).getFormativeQuizCount();
        saveAttemptQuestionInfo(currentIndex, MediaHelper.currentAttempt);
        if (nextQuestionSet == null) {
            quizDialog = new QuizBoxDialog(getActivity(), R.drawable.alert,
                    R.drawable.neg_button, R.drawable.pos_button,
                    new String[]{"Submit",
                            "You have reached the final question.",
                            "", "NO, RETURN TO POST-TEST",
                            "YES, SUBMIT"});
            quizDialog.setCancelable(false);
            // Submitting closes the dialog and builds the result board.
            quizDialog.findViewById(R.id.quitDialogRightBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quizDialog.dismiss();


                    getResultBoard();

                }
            });

            // Returning shows the next button again, which prepareNextQuestionSet hides before it
            // calls this method.
            quizDialog.findViewById(R.id.quizDialogLeftBtn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (nextButton.getVisibility() != View.VISIBLE) {

                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                nextButton.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    quizDialog.dismiss();
                }
            });


            quizDialog.show();
        } else {
            quizDialog = new QuizBoxDialog(getActivity(), R.drawable.stop, R.drawable.neg_button, R.drawable.pos_button,
                    new String[]{"Submit",
                            "You have not attempted all the questions.",
                            "Are you sure you want to submit!", "NO, RETURN TO POST-TEST",
                            "YES, SUBMIT"});
            quizDialog.setCancelable(false);


            quizDialog.findViewById(R.id.quitDialogRightBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quizDialog.dismiss();

                    getResultBoard();

                }
            });

            quizDialog.findViewById(R.id.quizDialogLeftBtn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    quizDialog.dismiss();
                }
            });


            quizDialog.show();
        }
    }

    /**
     * In review mode, the previous button comes back, since moving forward leaves a question
     * behind. The detached view exists only to carry the id quizNextBtn, so NavigationTask takes
     * its forward branch. The solution scroll view goes back to the top first.
     */
    public final boolean flingNext() {
        if (quizMode != 0) {
            if (prevButton.getVisibility() != View.VISIBLE) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prevButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        View view = new View(rootLayout.getContext());
        view.setId(R.id.quizNextBtn);
        solutionScrollView.fullScroll(ScrollView.FOCUS_UP);
        fireTask(view);
        return true;
    }

    /**
     * Shows the next button again, since going back leaves a later question. The view is given no
     * id, so getId() returns View.NO_ID and NavigationTask takes its backward branch.
     */
    public final boolean flingPrev() {
        if (nextButton.getVisibility() != View.VISIBLE) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nextButton.setVisibility(View.VISIBLE);
                }
            });
        }
        View view = new View(rootLayout.getContext());
        solutionScrollView.fullScroll(ScrollView.FOCUS_UP);
        fireTask(view);
        return true;
    }

    /**
     * In review mode 2, if the correct-answer tab's tag is 1, the your-answer tab is clicked and
     * the mode drops to 1 before moving. The tag must be an Integer for the cast and unboxing to
     * work. Navigation starts only when dataReady is true, so presses during rendering are
     * dropped, not queued.
     */
    @SuppressLint("NewApi")
    public final void fireTask(View view) {

        if (quizMode == 2) {

            if ((Integer) correctAnswerView.getTag() == 1) {
                yourAnswerView.performClick();
                quizMode = 1;
            }
        }
        if (dataReady) {
            loadingScreen.setVisibility(View.GONE);
            new NavigationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getId());
        }


    }

    /**
     * Ends the test. It turns startTime into elapsed milliseconds, hides the test screen and shows
     * the result board, and clears nextQuestionSet. It installs the review actions on the host
     * activity, then scores, stores, uploads and displays the result, in that order.
     */
    @SuppressLint("NewApi")
    public final void getResultBoard() {


        startTime = System.currentTimeMillis() - startTime;
        nextButton = rootLayout.findViewById(R.id.quizNextBtn);
        nextButton.setVisibility(View.INVISIBLE);
        submitButton = rootLayout.findViewById(R.id.quizSubmitBtn);
        submitButton.setVisibility(View.INVISIBLE);
        mainScreenLayout = (RelativeLayout) rootLayout.findViewById(R.id.mainscreen);
        prePostContent = (RelativeLayout) rootLayout.findViewById(R.id.quizPrePostMainContent);
        mainScreenLayout.setVisibility(View.GONE);
        resultBoard.setVisibility(View.VISIBLE);

        resultButtonContainer.setVisibility(View.VISIBLE);
        nextQuestionSet = null;
        // Review actions the host activity calls: action1 opens mode 1; action2 opens mode 2 with
        // the last set's answers restored.
        actionHandler = new AssessmentOptionAction() {
            @Override
            public void action1() {
                quizMode = 1;
                ArrayList<AttemptQuestion> attemptQuestionList = new ArrayList<AttemptQuestion>();

                Bundle bundle = new Bundle();
                Question2 question = questionList.get(currentIndex);
                bundle.putInt("difficulty", Integer.parseInt(question.difficulty));
                bundle.putSerializable("attemptQuestionList", attemptQuestionList);
            }

            @Override
            public void action2() {
                quizMode = 2;
                // restore the answers chosen in the last set of the test
                int firstAnswer = 3 * attemptRound;
                // Starts at 3 × attemptRound, capped at the list size so listIterator cannot
                // throw. The loop stops once frameIndexes is full. Example: with attemptRound 2
                // and nine saved answers, entries 6, 7 and 8 go into slots 0, 1 and 2.
                ListIterator<Integer> answerIterator = selectedAnswers.listIterator(Math.min(firstAnswer, selectedAnswers.size()));
                while (answerIterator.hasNext() && answerIterator.nextIndex() - firstAnswer < MediaHelper.frameIndexes.length) {
                    int answerIndex = answerIterator.nextIndex() - firstAnswer;
                    MediaHelper.frameIndexes[answerIndex] = answerIterator.next();
                    questionList.get(answerIndex).difficulty.length();
                }
                ArrayList<AttemptQuestion> attemptQuestionList = new ArrayList<AttemptQuestion>();

                Bundle bundle = new Bundle();
                Question2 question = questionList.get(currentIndex);
                bundle.putInt("difficulty", Integer.parseInt(question.difficulty));
                bundle.putSerializable("attemptQuestionList", attemptQuestionList);
            }
        };

        Button reviewButton = (Button) rootLayout.findViewById(R.id.quizResultReviewBtn);
        reviewButton.setText("Review Post-Test");
        // Review goes through ReviewModeListener and leaving goes through ExitResultListener, both
        // given this fragment.
        reviewButton.setOnClickListener(new ReviewModeListener(this));
        rootLayout.findViewById(R.id.quizTopicContinueBtn).setOnClickListener(new ExitResultListener(this));
        prefs = Prefs.getInstance(getActivity());
        prefs.checkPtLevels();
        ((AssessmentActivity) getActivity()).optionAction = actionHandler;
        // Pairs each topic id with the score at the same position and adds that score to
        // totalScore. A topic id listed twice keeps only its later score in mp, while both scores
        // are added to the total.
        HashMap<Integer, Double> mp = new HashMap<Integer, Double>();
        int index = 0;
        for (int obj : topicIds) {
            totalScore += questionScores[index];

            mp.put(obj, questionScores[index]);
            index++;
        }


        LessonRepository lessonRepository = LessonRepository.getInstance(getActivity());

        // Opens, or creates, the component database under the preferences' database path, with the
        // name onCreateView sets in ComponentsDbConfig; it is closed right after the single
        // insert.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Prefs.getInstance(getActivity()).getDatabasePath() + "/" + ComponentsDbConfig.databaseName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
        // Percentage of the maximum, where each topic is worth 100. Example: three topics scoring
        // 42, 84 and 100 give 226 / 300 × 100 = 75.33, which rounds to 75.
        float scoreOf100 = Math.round(totalScore / (topicIds.length * 100) * 100.00);
        int correctAnswersCount = topicIds.length;
        int totalQuestions = topicIds.length;
        double percentageScore = scoreOf100;

        ContentValues values = new ContentValues();
        // One row per submitted post-test, typed pst, holding the rounded percentage and the
        // lesson.
        values.put("type", "pst");
        values.put("attempt_date", System.currentTimeMillis());
        values.put("score", percentageScore);
        values.put("lesson_id", lessonId);
        db.insert("assessment_scores", null, values);
        db.close();


        // The same rounded percentage goes to recent performance and to the lesson repository
        // under sessionId.
        prefs.addRecentPerformance(lessonId, 1, lessonName, scoreOf100);
        lessonRepository.updateAssessmentScore(sessionId, percentageScore);


        // The attempt count is incremented before the uploads below read it, so each upload
        // carries this attempt's number.
        prefs.incrementNoOfPstAsstAttemptedPerLesson(lessonId);
        prefs.incrementTotalTestCount();


        List<String> scoreList = new ArrayList<String>();

        // One upload per distinct topic, carrying the attempt count, the lesson, that topic's
        // score and id, and the current time. HashMap order is unspecified, so uploads and
        // scoreList need not follow topicIds order.
        for (Map.Entry<Integer, Double> entry : mp.entrySet()) {
            RequestQueue rQueue = new RequestQueue(getActivity());
            rQueue.enqueue(MSConstants.HttpServiceType.ASSESSMENT_SCORE, new String[]{"20", "1", String.valueOf(prefs.getNoOfPstAsstAttemptedPerLesson(lessonId)), "CBSE", MSConstants.CLASS_ID, String.valueOf(lessonId), String.valueOf(entry.getValue()), "1", String.valueOf(entry.getKey()), String.valueOf(System.currentTimeMillis())});
            scoreList.add(entry.getValue() + "");
        }

        AnalyticsManager.getInstance(getActivity());
        // The type argument 1 selects the post-test strings in the bands below.
        AssessmentResultData resultData = new AssessmentResultData(LessonRepository.getLesson(lessonId).title, scoreOf100, 1);

        RelativeLayout resultboard = (RelativeLayout) rootLayout.findViewById(R.id.resultboard_place);
        TextView resultScore = (TextView) resultboard.findViewById(R.id.resultBoxScore);
        TextView resultText = (TextView) resultboard.findViewById(R.id.resultBoxDetail);
        ImageView resultIcon = (ImageView) resultboard.findViewById(R.id.resultBoxIcon);
        TextView resultGreeting = (TextView) resultboard.findViewById(R.id.resultBoxGreeting);


        // The percentage is truncated to an int for banding and display.
        int score = (int) resultData.getPercentage();
        int detailId;
        int greetingId;
        // The default strings are the 0–39 ones; only type 0 also recolours the content at this
        // point.
        if (resultData.getType() == 0) {
            prePostContent.setBackgroundColor(Color.parseColor("#ff5234"));
            detailId = R.string.quizPreTestResult0_39Marks;
            greetingId = R.string.quizPreTestResultGreeting0_39;
        } else {
            detailId = R.string.quizPostTestResult0_39Marks;
            greetingId = R.string.quizPostTestResultGreeting0_39;
        }
        int greetingColor = Color.RED;


        // This icon is kept for scores of 100 and 80–99; the lower bands replace it.
        int drawable_icon = R.drawable.quiz_ico_result_owesome;

        // Bands are 100, 80–99, 60–79, 40–59, and anything below 40 (negatives included), which
        // keeps the 0–39 strings and red greeting and shows the poor icon. Example: 75 falls in
        // 60–79 and gets the well-done icon with the 60–79 strings.
        if (score == 100) {
            prePostContent.setBackgroundColor(Color.parseColor("#ff5234"));
            detailId = (resultData.getType() == 1) ? R.string.quizPostTestResult100Marks : R.string.quizPreTestResult100Marks;
            greetingId = R.string.quizTestResultGreeting100;
            greetingColor = Color.parseColor("#5D78FF");
        } else if (score > 79 && score < 100) {
            prePostContent.setBackgroundColor(Color.parseColor("#fdfd00"));
            detailId = resultData.getType() == 1 ? R.string.quizPostTestResult80_99Marks : R.string.quizPreTestResult80_99Marks;
            greetingId = resultData.getType() == 1 ? R.string.quizPostTestResultGreeting80_99 : R.string.quizPreTestResultGreeting80_99;
            greetingColor = Color.parseColor("#5D78FF");
        } else if (score > 59 && score < 80) {
            prePostContent.setBackgroundColor(Color.parseColor("#FCD49D"));
            detailId = resultData.getType() == 1 ? R.string.quizPostTestResult60_79Marks : R.string.quizPreTestResult60_79Marks;
            greetingId = resultData.getType() == 1 ? R.string.quizPostTestResultGreeting60_79 : R.string.quizPreTestResultGreeting60_79;
            drawable_icon = R.drawable.quiz_ico_result_welldone;
            greetingColor = Color.parseColor("#B3D101");
        } else if (score > 39 && score < 60) {
            prePostContent.setBackgroundColor(Color.parseColor("#FCD49D"));
            detailId = resultData.getType() == 1 ? R.string.quizPostTestResult40_59Marks : R.string.quizPreTestResult40_59Marks;
            greetingId = resultData.getType() == 1 ? R.string.quizPostTestResultGreeting40_59 : R.string.quizPreTestResultGreeting40_59;
            drawable_icon = R.drawable.quiz_ico_result_welltried;
            greetingColor = Color.parseColor("#3852B3");
        } else {
            drawable_icon = R.drawable.quiz_ico_result_poor;
        }
        resultGreeting.setText(greetingId);
        resultGreeting.setTextColor(greetingColor);
        resultText.setText(detailId);

        resultScore.setText(score + "%");
        resultIcon.setImageResource(drawable_icon);

    }

    /**
     * Starts rendering the loaded set on the pool executor. The argument 1111 is only returned by
     * doInBackground, and onPostExecute does not read it.
     */
    public final void initializePaging() {

        RunnableQueueFragment screen = new RunnableQueueFragment();
        fragmentManager = getActivity().getSupportFragmentManager();

        loadTask = new LatexRenderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1111);


    }

    /**
     * Builds the test screen and loads the first set. Views are bound and listeners attached
     * before the database names are set and QuizBuilder is created. Rendering starts only when the
     * first resolved set has questions, so an empty or missing set leaves the loading screen
     * showing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        rootLayout = (RelativeLayout) inflater.inflate(
                R.layout.maths_quiz_assessment_pre_post_test_layout, container,
                false);
        progress = (ProgressBar) rootLayout.findViewById(R.id.progressBar);
        progress.setProgress(progressPercent);
        // Tints the bar's indeterminate drawable while loading.
        progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#039be5"), PorterDuff.Mode.SRC_IN);
        loadingScreen = (RelativeLayout) rootLayout
                .findViewById(R.id.loadingScn);
        loadingScreen.setVisibility(View.VISIBLE);
        activityHost = (AssessmentHost) getActivity();

        quizMode = 0;
        Bundle args = getArguments();
        if (args != null) {
            int subjcetId = args.getInt("SUBJECT_ID");
        }
        slidingPanel = (SlidingUpPanelLayout) rootLayout.findViewById(R.id.sliding_layout);
        prePostContent = (RelativeLayout) rootLayout.findViewById(R.id.quizPrePostMainContent);
        solutionScrollView = (ScrollView) rootLayout.findViewById(R.id.quizSolutionScrollView);
        slidingPanel.setPanelState(PanelState.HIDDEN);
        topBarLayout = (RelativeLayout) rootLayout.findViewById(R.id.quizTopBar);
        topBarLayout.setBackgroundColor(MediaHelper.resolveValue(getActivity(), R.color.PrimaryDarkColor));
        flagIcon = (ImageView) rootLayout.findViewById(R.id.flagIcon);
        flagIcon.setImageResource(R.drawable.flag_icon);
        topBarTitle = (TextView) rootLayout.findViewById(R.id.topBarTextView);
        topBarTitle.setText("Test Mode");
        reviewQuestions = new ArrayList<Question2>();
        attemptInfos = new ArrayList<AttemptQuestion>();
        selectedAnswers = new ArrayList<Integer>();
        startTime = System.currentTimeMillis();

        prefs = Prefs.getInstance(getActivity());
        // Clears stored attempts left by an earlier quiz before any new ones are saved.
        prefs.clearFormativeQuizzes();
        mapArr = new HashMap<Integer, ArrayList<ArrayList<Integer>>>();

        solutionPanel = rootLayout.findViewById(R.id.quizSolutionPanel);


        mainScreenView = rootLayout.findViewById(R.id.mainscreen);

        int displayHeight = getActivity().getResources().getDisplayMetrics().heightPixels;


        maxWidthDp = MkWidgetUtil.getDpAsPerResolutionX(maxWidthDp);


        solutionHeadingContainer = (RelativeLayout) rootLayout.findViewById(R.id.solutionHeadingContent);


        solutionFeedbackText = (TextView) rootLayout.findViewById(R.id.feedbackTextSolution);
        TextView solutionText = (TextView) rootLayout.findViewById(R.id.solutionMainHeading1);


        feedbackButtonLayout = (LinearLayout) rootLayout.findViewById(R.id.feedbackSolutionButton);


        slidingPanel.setPanelSlideListener(new PanelStateListener(this));


        contentParent = rootLayout.findViewById(R.id.quizAssessmentParentLayout);


        resultBoard = rootLayout.findViewById(R.id.resultboard_place);
        resultButtonContainer = rootLayout.findViewById(R.id.quizResultBtnContainer);


        nextButton = rootLayout.findViewById(R.id.quizNextBtn);
        nextButton.setOnClickListener(new NextQuestionListener(this));
        protectedSurface = rootLayout.findViewById(R.id.quizSurfaceProtected);
        prevButton = rootLayout.findViewById(R.id.quizPrevBtn);
        prevButton.setOnClickListener(new RetryPrevListener(this));
        prevButton.setVisibility(View.INVISIBLE);

        submitButton = rootLayout.findViewById(R.id.quizSubmitBtn);
        submitButton.setOnClickListener(new QuizSubmitListener(this));
        submitButton.setVisibility(View.INVISIBLE);
        protectedSurface = rootLayout.findViewById(R.id.quizSurfaceProtected);
        HorizontalScrollView indicatorScroll = (HorizontalScrollView) rootLayout.findViewById(R.id.quizScrollIndicators);


        submitButton.setVisibility(View.GONE);

        dpMargin = MkWidgetUtil.getDpAsPerResolutionX(30);
        dpHeight = MkWidgetUtil.getDpAsPerResolutionX(80);

        // Static names shared with the database helpers; getResultBoard opens the component
        // database under this name.
        ComponentsDbConfig.databaseName = "msquiz_components_g07_math.db";
        QuizDbHelper.databaseName = "msquiz_g07_math.db";
        QuizDbHelper.tableName = "quiz_cbse_g07_math";

        // topicIds, lessonId and LESSON_NAME are read from the fragment arguments here; topicIds
        // sizes the score array and is iterated in getResultBoard.
        Bundle extras = getArguments();
        topicIds = extras.getIntArray("topicIds");
        int selectedLessonId = extras.getInt("lessonId");
        extras.getInt("lessonNum");
        lessonName = extras.getString("LESSON_NAME");
        // If QuizBuilder cannot be built, the failure is recorded in preferences and the activity
        // is finished.
        try {
            quizLoader = new QuizBuilder(rootLayout.getContext(), 1, topicIds, selectedLessonId);
        } catch (Exception e) {
            Prefs.getInstance(rootLayout.getContext()).markUnsuccessfulAction();
            getActivity().finish();
        }

        tickerText = (TextView) rootLayout.findViewById(R.id.txtTicker);
        // This first resolve decides whether the test starts: its question count gates the setup
        // below, and its type and topic number become the current ones.
        QuizTopic firstQuestionSet = quizLoader.resolveTopic(new String[]{"same", "2"}, tickerText, 1);
        int firstQuestionCount;
        if (firstQuestionSet != null) {
            // Three slots, one per question of a set, compared against frameIndexes when a set is
            // scored.
            MediaHelper.frameDurations = new int[3];
            questionType = firstQuestionSet.formative;
            scoreType = firstQuestionSet.level;
            questionNumber = firstQuestionSet.topicNum;
            lessonId = selectedLessonId;
            questionList = firstQuestionSet.questions;
            firstQuestionCount = questionList.size();
            if (firstQuestionCount != 0) {

                questionScores = new double[topicIds.length];

                // A second resolve with the same conditions supplies the set actually shown; its
                // questions and level replace those of the first.
                nextQuestionSet = quizLoader.resolveTopic(new String[]{"same", "2"}, tickerText, 1);
                questionList = nextQuestionSet.questions;
                scoreType = nextQuestionSet.level;
                int loadedCount = questionList.size();

                currentIndex = 0;
                attemptRound = 0;
                questionCount = loadedCount;
                questionPicker = new ConditionLoader(getActivity());
                prefs = Prefs.getInstance(getActivity());
                // Level preferences are reset, then level 1 is seeded with status 1 for each of
                // the three questions.
                prefs.resetPtLevels();

                int[] temp_arr = new int[3];
                for (int i = 0; i < temp_arr.length; i++) {
                    temp_arr[i] = 1;
                }
                prefs.setPtLevels(temp_arr, 1);
                // -1 marks an unanswered question; every check of frameIndexes in this class
                // treats it that way.
                MediaHelper.frameIndexes = new int[3];
                for (int i = 0; i < 3; i++) {
                    MediaHelper.frameIndexes[i] = -1;
                }


            }
        } else {
            firstQuestionCount = 0;
        }

        if (firstQuestionCount > 0) {

            LessonRepository lessonRepository = LessonRepository.getInstance(getActivity());
            // sessionId is this lesson's record count of type 1, later passed to
            // updateAssessmentScore with the final percentage.
            sessionId = lessonRepository.countRecords(lessonId, 1);
            initializePaging();


            long startTime = new Date().getTime();
        }

        return rootLayout;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Cancelling a render still running means AsyncTask skips its onPostExecute, so it does not
     * touch this fragment's views after destruction.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Does nothing until currentIndex is 3, meaning all three questions of the set are done. Each
     * slot compares the chosen option with the correct one. A match gives status 1 and one mark. A
     * negative choice (unanswered) gives status -1. Any other choice gives status 0. A slot is
     * checked for a match before it is checked for being negative.
     */
    public final void prepareNextQuestionSet() {
        int[] statusArr = new int[3];
        int[] fractionlScore = new int[3];
        if (currentIndex == 3) {
            for (int p = 0; p < MediaHelper.frameIndexes.length; p++) {
                int userChoice = MediaHelper.frameIndexes[p];
                int correctChoice = MediaHelper.frameDurations[p];

                if (MediaHelper.frameIndexes[p] == MediaHelper.frameDurations[p]) {
                    statusArr[p] = 1;
                    fractionlScore[p] = 1;
                } else if (MediaHelper.frameIndexes[p] < 0) {
                    statusArr[p] = -1;
                    fractionlScore[p] = 0;
                } else {
                    statusArr[p] = 0;
                    fractionlScore[p] = 0;
                }
            }
            int marks = 0;
            for (int p = 0; p < 3; p++) {
                marks += fractionlScore[p];
            }

            // Level 1 gives 14 per correct answer (0, 14, 28, 42). Level 3 gives 56, 70, 84 or 100
            // for 0 to 3 correct. Any other level leaves the topic's previous score, 0 if never
            // written. Example: level 3 with 2 correct stores 84 at questionNumber − 1.
            if (scoreType == 1) {
                if (marks == 3) {
                    questionScores[questionNumber - 1] = 42;
                } else if (marks == 2) {
                    questionScores[questionNumber - 1] = 28;
                } else if (marks == 1) {
                    questionScores[questionNumber - 1] = 14;
                } else {
                    questionScores[questionNumber - 1] = 0;
                }
            } else if (scoreType == 3) {
                if (marks == 3) {
                    questionScores[questionNumber - 1] = 100;
                } else if (marks == 2) {
                    questionScores[questionNumber - 1] = 84;
                } else if (marks == 1) {
                    questionScores[questionNumber - 1] = 70;
                } else {
                    questionScores[questionNumber - 1] = 56;
                }
            }

            double score = questionScores[questionNumber - 1];


            // Statuses are stored under the finished set's level before the next conditions are
            // looked up.
            prefs = Prefs.getInstance(getActivity());
            prefs.setPtLevels(statusArr, scoreType);
            prefs.getPtLevels(scoreType);
            int pageNumer = quizLoader.currentPage;
            // The builder's current page and the marks choose the conditions for the next set.
            String[] nextConditions = questionPicker.findConditionValues(pageNumer, marks);

            nextQuestionSet = quizLoader.resolveTopic(nextConditions, tickerText, 1);
            // A new set clears stored attempts, resets the answers to -1, resets lastSavedIndex to
            // its 99 sentinel and currentIndex to 0, and counts one more round before rendering.
            // attemptRound has to rise before saveForReview places answers from the new set.
            if (nextQuestionSet != null) {

                prefs.clearFormativeQuizzes();

                MediaHelper.frameIndexes = new int[3];
                for (int i = 0; i < 3; i++) {
                    MediaHelper.frameIndexes[i] = -1;
                }

                scoreType = nextQuestionSet.level;
                questionType = nextQuestionSet.formative;
                questionNumber = nextQuestionSet.topicNum;
                questionList = nextQuestionSet.questions;
                lastSavedIndex = 99;
                currentIndex = 0;
                attemptRound++;
                loadTask = new LatexRenderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1511);
            } else {
                // No set left: the loading screen and next button are hidden, and the submit
                // dialog opens with nextQuestionSet null, so it shows the final-question text.
                loadingScreen.setVisibility(View.GONE);
                nextButton.setVisibility(View.INVISIBLE);
                checkAllQuestionAttempted(1);
            }
        }
    }

    /**
     * Stores the attempt in preferences under its index as JSON produced by Gson.
     */
    public final void saveAttemptQuestionInfo(int index, AttemptQuestion question) {
        Gson gson = new Gson();
        String json = gson.toJson(question);
        Prefs.getInstance(rootLayout.getContext()).setFormativeQuiz(index, gson.toJson(question));
    }

    /**
     * 99 means no question of the current set has been recorded for saving yet;
     * prepareNextQuestionSet resets it for each new set.
     */
    public int lastSavedIndex = 99;

    /**
     * Works only while the test is being taken (mode 0) and once an index has been recorded. The
     * question and attempt go into the review lists at 3 × attemptRound + index; for example,
     * round 1 and index 2 give position 5. ArrayList.add at an index throws
     * IndexOutOfBoundsException past the current size, so earlier positions must already be
     * filled. The chosen answer is appended to selectedAnswers, not placed by position.
     */
    public final void saveForReview() {
        int cachedInedx = lastSavedIndex;
        int mode = quizMode;
        if (cachedInedx != 99 && mode == 0) {
            AttemptQuestion lastAttempt = null;
            saveAttemptQuestionInfo(cachedInedx, MediaHelper.currentAttempt);
            reviewQuestions.add(3 * attemptRound + lastSavedIndex, questionList.get(lastSavedIndex));
            attemptInfos.add(3 * attemptRound + lastSavedIndex, MediaHelper.currentAttempt);
            selectedAnswers.add(MediaHelper.frameIndexes[lastSavedIndex]);

            int p = reviewQuestions.size();
            int position = lastSavedIndex;
            Gson gson = new Gson();
            // The stored JSON is read back; the string nill is treated as nothing stored.
            String json1 = Prefs.getInstance(rootLayout.getContext()).getFormativeQuiz(position);
            if (!json1.equals("nill")) {
                lastAttempt = gson.fromJson(json1, AttemptQuestion.class);
            }


        }
    }

    /**
     * In test mode it marks the indicator pressed and may reveal submit. In review it colours the
     * indicator and the solution heading by the answer: grey with no heading for unanswered, green
     * for correct, red for wrong. In each case the tabs are looked up and restyled.
     */
    public final void setIndicatorInSelectedState(int currentIndex) {
        if (quizMode == 0) {
            LinearLayout parentLayout = (LinearLayout) indicatorViews[currentIndex];
            View subLayout = parentLayout.getChildAt(0);
            subLayout.setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state);
            boolean isAllAtteampted = true;
            // Submit appears once none of the slots this loop checks still holds -1.
            for (int i = 0; i < MediaHelper.frameIndexes.length - 1; i++) {
                if (MediaHelper.frameIndexes[i] == -1) {
                    isAllAtteampted = false;
                    break;
                }
            }
            if (isAllAtteampted) {
                submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            // An unanswered question in review has no solution to show, so the heading is hidden
            // along with the panel.
            if (MediaHelper.frameIndexes[currentIndex] == -1) {
                hasBlankAnswer = true;
                solutionHeadingContainer.setVisibility(View.GONE);
                slidingPanel.setPanelState(PanelState.HIDDEN);
                LinearLayout parentLayout = (LinearLayout) indicatorViews[currentIndex];
                View subLayout2 = parentLayout.getChildAt(0);
                subLayout2.setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_grey_mode_1_2);
                subLayout2.setAlpha(1f);
            } else if (MediaHelper.frameIndexes[currentIndex] == MediaHelper.frameDurations[currentIndex]) {

                solutionHeadingContainer.setVisibility(View.VISIBLE);
                solutionHeadingContainer.setBackgroundColor(Color.parseColor("#16a95b"));
                slidingPanel.setPanelState(PanelState.HIDDEN);
                solutionScrollView.fullScroll(ScrollView.FOCUS_UP);
                solutionFeedbackText.setText("Well Done! You got this right.");
                feedbackButtonLayout.setVisibility(View.VISIBLE);

                yourAnswerView = (TextView) rootLayout.findViewById(R.id.assessmentYourAnswer);
                correctAnswerView = (TextView) rootLayout.findViewById(R.id.assessmentCorrectAnswer);
                solutionView = (TextView) rootLayout.findViewById(R.id.assessmentSolution);
                correctAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_normal);
                yourAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_selected);
                solutionView.setBackgroundResource(R.drawable.rounded_rectangle_normal);

                LinearLayout parentLayout = (LinearLayout) indicatorViews[currentIndex];
                View subLayout2 = parentLayout.getChildAt(0);
                subLayout2.setAlpha(1f);
                subLayout2.setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_green_mode_1_2);
            } else {

                solutionHeadingContainer.setVisibility(View.VISIBLE);
                solutionHeadingContainer.setBackgroundColor(Color.parseColor("#ff5234"));
                slidingPanel.setPanelState(PanelState.HIDDEN);
                solutionScrollView.fullScroll(ScrollView.FOCUS_UP);
                feedbackButtonLayout.setVisibility(View.VISIBLE);

                solutionFeedbackText.setText("That's not correct.");
                yourAnswerView = (TextView) rootLayout.findViewById(R.id.assessmentYourAnswer);
                correctAnswerView = (TextView) rootLayout.findViewById(R.id.assessmentCorrectAnswer);
                solutionView = (TextView) rootLayout.findViewById(R.id.assessmentSolution);
                correctAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_normal);
                yourAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_pressed);
                solutionView.setBackgroundResource(R.drawable.rounded_rectangle_normal);


                LinearLayout parentLayout = (LinearLayout) indicatorViews[currentIndex];
                View subLayout2 = parentLayout.getChildAt(0);
                subLayout2.setAlpha(1f);
                subLayout2.setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_red_mode_1_2);
            }
        }
        // A disabled view receives no clicks, so the selected indicator cannot be tapped again;
        // setIndicatorInNormalState enables it once another is selected.
        indicatorViews[currentIndex].setEnabled(false);

    }

    /**
     * Restores the previously selected indicator: re-enables it, dims it to half alpha and colours
     * it grey, green or red by its answer. It then remembers currentIndex as the one to restore
     * next time. On the first call lastIndicatorIndex is still 9999, so only that last step runs.
     */
    public final void setIndicatorInNormalState(int currentIndex) {
        if (lastIndicatorIndex != 9999) {
            indicatorViews[lastIndicatorIndex].setEnabled(true);
            View subLayout2;
            scanAnswers();
            if (MediaHelper.frameIndexes[currentIndex] == -1) {

            }
            subLayout2 = ((LinearLayout) indicatorViews[lastIndicatorIndex]).getChildAt(0);
            subLayout2.setAlpha(0.5f);
            if (MediaHelper.frameIndexes[lastIndicatorIndex] == -1) {
                View subLayout = ((LinearLayout) indicatorViews[lastIndicatorIndex]).getChildAt(0);
                subLayout.setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
            } else if (MediaHelper.frameIndexes[lastIndicatorIndex] == MediaHelper.frameDurations[lastIndicatorIndex]) {
                View subLayout = ((LinearLayout) indicatorViews[lastIndicatorIndex]).getChildAt(0);
                subLayout.setBackgroundResource(R.drawable.quiz_green_oval_indicator_state);
            } else {
                View subLayout = ((LinearLayout) indicatorViews[lastIndicatorIndex]).getChildAt(0);
                subLayout.setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);
            }

        }
        lastIndicatorIndex = currentIndex;
    }

    public static void scanAnswers() {
        for (int q : MediaHelper.frameIndexes) {
        }
    }

    /**
     * Acts only when the index lies inside questionList. In review mode 1 it hides the solution
     * view and sliding panel on the UI thread. The question's difficulty must parse as an integer,
     * or Integer.parseInt throws NumberFormatException.
     */
    public final void resetAssessment(boolean isForwardNavigation, int navigationIndex) {


        if (navigationIndex < questionList.size() && navigationIndex > -1) {
            final String lastIndexSel = questionList.get(navigationIndex).questionText;
            slidingPanel.setVisibility(View.VISIBLE);


            if (questionList != null && questionList.size() > 0) {
                if (quizMode == 1) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            solutionView.setVisibility(View.GONE);
                            slidingPanel.setEnabled(false);
                            slidingPanel.setPanelState(PanelState.HIDDEN);
                            solutionPanel.setVisibility(View.GONE);

                        }
                    });
                }
                ArrayList<AttemptQuestion> attemptQuestionList = new ArrayList<AttemptQuestion>();
                Bundle bundle = new Bundle();
                bundle.putInt("difficulty", Integer.parseInt(questionList
                        .get(navigationIndex).difficulty));
                bundle.putSerializable("attemptQuestionList",
                        attemptQuestionList);
            }
        }
    }

    /**
     * doInBackground only passes the button id through; the work runs in onPostExecute on the UI
     * thread. Forward: an index at or past questionCount is clamped to the last question without a
     * reset; otherwise the page is reset, and in review the last question hides next. Backward: a
     * negative index becomes 0; otherwise the page is reset, and index 0 hides previous. Example:
     * questionCount 3 with currentIndex 3 becomes 2 with no reset.
     */
    public final class NavigationTask extends AsyncTask<Integer, Integer, Integer> {
        /** The fragment this task works for (read by the runnables it posts). */
        public final PrePostTestFragment2 fragment = PrePostTestFragment2.this;

        public Integer doInBackground(Integer... params) {
            return params[0];
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == R.id.quizNextBtn) {
                if (currentIndex >= questionCount) {
                    currentIndex = questionCount - 1;
                } else {
                    resetAssessment(true, currentIndex);
                    if (currentIndex == questionCount - 1 && quizMode != 0) {
                        getActivity().runOnUiThread(new LastQuestionRunnable(this));
                    }
                }
            } else {
                if (currentIndex <= -1) {
                    currentIndex = 0;
                } else {
                    resetAssessment(false, currentIndex);
                    if (currentIndex == 0) {
                        getActivity().runOnUiThread(new FirstQuestionRunnable(this));
                    }
                }
            }
        }
    }

    /**
     * Renders each question text of questionList and then its options into
     * MediaHelper.stripFrames, one bitmap per item. It records each option's frame position in
     * optIndexes and raises the progress bar once per question.
     */
    public final class LatexRenderTask extends AsyncTask<Integer, Integer, Integer> {
        /** The fragment this task works for (read by the runnables it posts). */
        public final PrePostTestFragment2 fragment = PrePostTestFragment2.this;

        protected Integer doInBackground(Integer... params) {
            textColor = Color.BLACK;
            float[] drawableIndex = {0, 0};
            totalItems = questionList.size();
            // one frame for every question text and every option
            int frameCount = 0;
            // Counting first gives stripFrames exactly one slot per bitmap. Example: two
            // questions, each with text and four options, need 10 frames; the second question's
            // text lands at 5 and its options at 6 to 9.
            for (Question2 question : questionList) {
                if (question.questionText != null) {
                    frameCount++;
                }
                if (question.options != null) {
                    for (int k = 0; k < question.options.size(); k++) {
                        frameCount++;
                    }
                }
            }
            MediaHelper.stripFrames = new Bitmap[frameCount];
            int yCoRdinate = 0;
            for (Question2 question : questionList) {


                if (question.questionText != null) {

                    // Newlines are removed before formatLatex, so its newline rule has nothing
                    // left to match in this text.
                    String strToSet = question.questionText.replaceAll("\\n", "");

                    String strToParse = formatLatex(strToSet);

                    // Each $…$ span becomes \algebraExpression{$…$}; backslashes in the group are
                    // doubled because appendReplacement treats them as escapes. s ends as the text
                    // up to the last replacement plus the tail after the last match. With no span,
                    // s stays empty and the formatted text is used as is.
                    Matcher matcher = Pattern.compile("\\$([^\\$]*)\\$").matcher(strToParse);
                    StringBuffer stringbuffer = new StringBuffer();
                    String s = "";
                    while (matcher.find()) {
                        int matcherIndex = matcher.end();
                        matcher.appendReplacement(stringbuffer, "\\\\algebraExpression{\\$" + matcher.group(1).replace("\\", "\\\\") + "\\$} ");


                        strToParse.substring(matcherIndex);
                        s = stringbuffer.toString() + strToParse.substring(matcherIndex);
                    }


                    // The whole string is wrapped in \mbox, so text outside the wrapped spans is
                    // set in text mode.
                    strToParse = "\\mbox{" + ((s != "") ? s : strToParse) + "}";

                    // Drawn at 20 dp, the size every formula here uses.
                    TeXFormula.addPredefinedCommands(getResources().openRawResource(R.raw.package_blankrect));
                    TeXFormula obj = new TeXFormula(strToParse);

                    // Question text uses these paddings and the 864-unit width, wider than the 744
                    // used for options below.
                    latexPadding[0] = MkWidgetUtil.getDpAsPerResolutionX(8);
                    latexPadding[1] = MkWidgetUtil.getDpAsPerResolutionX(25);
                    latexPadding[2] = 0;
                    latexPadding[3] = MkWidgetUtil.getDpAsPerResolutionX(10);
                    latexWidth = MkWidgetUtil.getDpAsPerResolutionX(864);
                    questionBitmap = LatexTextView.renderLatex(obj, MediaHelper.dpToPx(20), 0, textColor, latexWidth, latexPadding, drawableIndex);
                    try {
                        MediaHelper.stripFrames[yCoRdinate] = questionBitmap;
                    } catch (Exception e) {
                        getActivity().finish();
                    }
                    yCoRdinate++;
                }

                if (question.options != null) {
                    // optIndexes[k] records the stripFrames slot of option k, which follows the
                    // question's own text frame.
                    question.optIndexes = new int[question.options.size()];
                    for (int k = 0; k < question.options.size(); k++) {
                        latexPadding[0] = MkWidgetUtil
                                .getDpAsPerResolutionX(15);
                        latexPadding[1] = 1;
                        latexPadding[2] = 1;
                        latexPadding[3] = 0;

                        String strToSet = question.options.get(k).replaceAll("\\n", "");

                        String strToParse = formatLatex(strToSet);

                        Matcher matcher = Pattern.compile("\\$([^\\$]*)\\$").matcher(strToParse);
                        StringBuffer stringbuffer = new StringBuffer();
                        String s = "";
                        while (matcher.find()) {
                            int matcherIndex = matcher.end();
                            matcher.appendReplacement(stringbuffer, "\\\\algebraExpression{\\$" + matcher.group(1).replace("\\", "\\\\") + "\\$} ");


                            strToParse.substring(matcherIndex);
                            s = stringbuffer.toString() + strToParse.substring(matcherIndex);
                        }


                        strToParse = "\\mbox{" + ((s != "") ? s : strToParse) + "}";

                        TeXFormula.addPredefinedCommands(getResources().openRawResource(R.raw.package_blankrect));
                        TeXFormula obj = new TeXFormula(strToParse);
                        latexWidth = MkWidgetUtil.getDpAsPerResolutionX(744);
                        optionBitmap = LatexTextView.renderLatex(obj, MediaHelper.dpToPx(20), 0, textColor, latexWidth, latexPadding, drawableIndex);

                        try {
                            MediaHelper.stripFrames[yCoRdinate] = optionBitmap;
                        } catch (Exception e) {
                            getActivity().finish();
                        }
                        question.optIndexes[k] = yCoRdinate;
                        yCoRdinate++;
                    }

                }
                // Each question adds 100 / totalItems to the current value, truncated after
                // adding. Example: from 0 with three questions the bar shows 33, 66 and 99, and
                // RenderCompleteRunnable later sets 100.
                float currentProgress = (float) progressPercent + (float) 100 / (float) (totalItems);
                progressPercent = (int) currentProgress;
                publishProgress(progressPercent);
            }
            return params[0];
        }

        /**
         * Shows the loading screen and clears dataReady before the background work starts, which
         * blocks navigation until the render ends.
         */
        protected void onPreExecute() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingScreen.setVisibility(View.VISIBLE);
                }
            });
            dataReady = false;
            super.onPreExecute();
        }

        protected void onProgressUpdate(Integer... value) {
            progress.setProgress(progressPercent);
            super.onProgressUpdate(value);
        }

        /**
         * Runs on the UI thread once every frame exists. It fills the progress bar, hides loading,
         * shows the page at currentIndex, and only then sets dataReady so navigation works again.
         */
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            int s = MediaHelper.stripFrames.length;
            getActivity().runOnUiThread(new RenderCompleteRunnable(this));

            loadingScreen.setVisibility(View.GONE);
            slidingPanel.setVisibility(View.VISIBLE);
            resetAssessment(true, currentIndex);

            dataReady = true;
        }
    }

    /**
     * Set to black at the start of each render and passed to every renderLatex call.
     */
    public int textColor;
    public int latexWidthUnused;

    /** In review, the last question has no next page: hides the next button. */
    public final class LastQuestionRunnable implements Runnable {
        public final NavigationTask task;

        public LastQuestionRunnable(NavigationTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    /** The first question has no previous page: hides the previous button. */
    public final class FirstQuestionRunnable implements Runnable {
        public final NavigationTask task;

        public FirstQuestionRunnable(NavigationTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            prevButton.setVisibility(View.INVISIBLE);
        }
    }

    /** Every question of the set is rendered: the progress bar shows full. */
    public final class RenderCompleteRunnable implements Runnable {
        public final LatexRenderTask task;

        public RenderCompleteRunnable(LatexRenderTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            progressPercent = 100;
            progress.setProgress(100);
        }
    }
}
