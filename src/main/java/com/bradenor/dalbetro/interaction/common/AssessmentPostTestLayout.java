/*
 * Runs a post-test inside a fragment. Questions come in sets from a QuestionsDistributor, and each
 * question is shown as a pair of question and option fragments; after the final dialog the score
 * is stored and a result board is shown. Results per question live in the static arrays
 * MediaHelper.frameIndexes and frameDurations: -1 means unanswered, a value equal to the answer
 * count means correct, and any other value means wrong. Those arrays drive scoring, indicator
 * colours and review. Next, Prev and indicator taps move CURR_FRAGMENT_NO, record the question
 * just left, and hand off to ScreenFlip, which loads the new position on the main thread. When the
 * position reaches 4 in normal mode, prepareNextQuestionSet scores the set and loads the next one
 * or ends the test.
 */
package com.bradenor.dalbetro.interaction.common;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.StateSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.bradenor.dalbetro.activity.AssessmentActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.components.AttemptQuestion;
import com.bradenor.dalbetro.interaction.common.components.FBMap;
import com.bradenor.dalbetro.interaction.common.components.NextQuestionDecider;
import com.bradenor.dalbetro.interaction.common.components.Question;
import com.bradenor.dalbetro.interaction.common.components.QuestionsDistributor;
import com.bradenor.dalbetro.interaction.common.components.Quizs;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsManager;
import app.background.RequestQueue;
import app.database.ComponentsDbConfig;
import app.database.QuizDbHelper;
import app.dialog.QuizBoxDialog;
import dalbetro.lessons.LessonRepository;
import app.lessons2.RunnableQueueFragment;
import app.util2.MediaHelper;

public class AssessmentPostTestLayout extends Fragment {

    public Prefs prefs;
    /**
     * Index of the shown question inside the current set; the buttons and setQuestion move it
     * first, and ScreenFlip reads it afterwards to decide what to load.
     */
    private int CURR_FRAGMENT_NO = 0;
    public Quizs quizs;
    public QuestionsDistributor questionsDistributor;
    public List<Question> quesItems;
    /**
     * Holds only the first topic id from the arguments (see prepareQuestions), so evaluateScore
     * and getResultBoard score the test as a single topic.
     */
    public int topicIds[] = null;
    public boolean[] NUM_ATTEMPTED;
    public int subjectId = 0;
    public int lessonNum = 0;
    public int lessonId = 0;
    public int assessmentId = 0;
    public int currTopicNum = 0;
    public String lessonName = "";
    public int test = 0;
    public View resultboard_place;
    public RelativeLayout parentLayout;
    public TextView txtTicker;
    /**
     * Maps a topic id to one list per level; setScore stores the first two per-question scores of
     * a level in that level's list.
     */
    public HashMap<Integer, ArrayList<ArrayList<Integer>>> scoreMap = null;
    public QuizBoxDialog quizDialog;
    public int MODE = 0; // 0 -> normal, 1 -> review, 2 -> review after the second option action
    public View quizNextBtn;
    public View quizPrevBtn;
    public View quizSurfaceProtected;
    public View quizQuitBtn;
    public View quizSubmitBtn;
    public View quizNextLevelBtn;
    public View quizResultBtnContainer;
    /**
     * Question number, set to 1 by resetValues and by the review button, and moved by one on each
     * Next or Prev press.
     */
    public int qno;
    /**
     * The three review lists are filled by saveForReview in normal mode: question and attempt at
     * position CURR_QUESTIONS_SET_INDEX * 4 plus the in-set index, and the frameIndexes value in
     * the order questions were left. prepareForReview turns them into the review set.
     */
    public ArrayList<Question> reviewQuestions;
    public ArrayList<AttemptQuestion> reviewAttemptQuestions;
    public ArrayList<Integer> reviewPoints;
    public View quizAssessmentParentLayout;
    public int sharescore = 0;
    /**
     * One entry per kept topic (resetValues makes it length 1); prepareNextQuestionSet overwrites
     * entry currTopicNum - 1 after each finished set.
     */
    public float topicScore[] = null;
    public long currTime;
    public int scoreForLRS = 0;
    public boolean flagScore = false;
    public int currLevel = 0;
    public NextQuestionDecider decider = null;
    /**
     * evaluateScore adds to this and nothing in this class resets it; getResultBoard divides it by
     * the maximum points to get the percentage.
     */
    public float totalScore = 0;
    public RunnableQueueFragment mManager;
    public AssessmentOptionAction assessmentOptionAction;
    /**
     * Forward bound used by ScreenFlip: the size of the first set in normal mode, and the number
     * of recorded questions in review.
     */
    private int CURR_FRAGMENT_SIZE;
    /**
     * 99 means no question has been left yet, so getOptionFragment and saveForReview skip saving
     * an attempt.
     */
    private int PREV_FRAGMENT_NO = 99;
    private int lastatorTabId = 9999;
    /**
     * Number of sets already finished; it offsets the displayed question number and the positions
     * in the review lists by four per set.
     */
    private int CURR_QUESTIONS_SET_INDEX;
    /**
     * Pixel sizes filled by convertMeasurementIntoPixels: the square container of each indicator
     * dot, which is also the scroll step in resetAssessment, and the dot itself.
     */
    private int indiContainerSize;
    private int indicatorSize;
    /**
     * One indicator per question, built only for review by addBottomBarIndicators.
     */
    private View indicators[];
    public LinearLayout quizIndicators;
    public HorizontalScrollView quizScrollIndicators;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private String screenName = "";
    /**
     * Start time in milliseconds, set by init and reinit; getResultBoard replaces it with the
     * elapsed time.
     */
    private long timeSpent = 0;
    /**
     * 9999 means no indicator has been selected yet, so setIndicatorInNormalState has nothing to
     * restore.
     */
    private int lastIndicatorTabId = 9999;
    public int currTopicId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentLayout = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_pre_post_test_layout,
                container, false);
        // The fragment always opens in normal mode; review is entered later from the result board.
        MODE = 0;
        Bundle args = getArguments();
        if (args != null) {
            this.subjectId = args.getInt("SUBJECT_ID");
        }
        // The review lists must exist before any button handler can call saveForReview.
        resetValueForReview();
        init();
        convertMeasurementIntoPixels();

        // These static names are set before any database work; getResultBoard opens the components
        // database by ComponentsDbConfig.databaseName to store the score.
        ComponentsDbConfig.databaseName = "msquiz_components_g07.db";
        QuizDbHelper.databaseName = "msquiz_g07.db";
        QuizDbHelper.tableName = "quiz_cbse_g07";

        // With no questions, paging is never set up and the bare inflated layout is returned.
        if (prepareQuestions() > 0) {

            LessonRepository lessonRepository = LessonRepository.getInstance(getActivity());
            // The count returned here is kept as assessmentId and later passed to
            // updateAssessmentScore.
            assessmentId = lessonRepository.countRecords(this.lessonId, 1);

            initializePaging();
            currTime = new Date().getTime();
        }
        return parentLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only review mode records a screen name here; prefs is loaded if it is still missing.
        if (MODE == 1) {
            screenName = "Post-Test Review";
            if (prefs == null) {
                prefs = Prefs.getInstance(getActivity());
            }
        }
    }

    /**
     * Requires quesItems to be set; it shows the question at CURR_FRAGMENT_NO with the forward
     * animation.
     */
    private void initializePaging() {
        mManager = new RunnableQueueFragment();
        fragmentManager = getActivity().getSupportFragmentManager();
        resetAssessment(true, CURR_FRAGMENT_NO);
    }

    // Call this to switch to next question
    public boolean flingNext() {

        // In review modes a forward move always leaves an earlier question behind, so Prev is made
        // visible; in normal mode it stays hidden.
        if (MODE != 0) {
            if (quizPrevBtn.getVisibility() != View.VISIBLE) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        quizPrevBtn.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // A throwaway view carrying the Next button id tells ScreenFlip to move forward; the
        // caller has already changed the position.
        View v = new View(parentLayout.getContext());
        v.setId(R.id.quizNextBtn);
        fireTask(v);
        return true;
    }

    // Call this to switch to prev question
    public boolean flingPrev() {

        if (quizNextBtn.getVisibility() != View.VISIBLE) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    quizNextBtn.setVisibility(View.VISIBLE);
                }
            });
        }
        // No id is set on this view, so ScreenFlip takes its backward branch, which handles every
        // id other than quizNextBtn.
        View v = new View(parentLayout.getContext());
        fireTask(v);
        return true;
    }

    public void setIndicatorInSelectedState(int currFragmentIndex) {

        // Normal mode uses a single pressed style. Review colours the selected dot by its result:
        // grey for -1, green when frameIndexes equals frameDurations, red otherwise, so with 2
        // answers and a stored 1 it is red.
        if (MODE == 0) {
            ((LinearLayout) indicators[currFragmentIndex]).getChildAt(0).setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state);
        } else {

            int indexVal = MediaHelper.frameIndexes[currFragmentIndex];
            int durationVal = MediaHelper.frameDurations[currFragmentIndex];

            if (MediaHelper.frameIndexes[currFragmentIndex] == -1) {

                ((LinearLayout) indicators[currFragmentIndex]).getChildAt(0).setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_grey_mode_1_2);

            } else if (MediaHelper.frameIndexes[currFragmentIndex] == MediaHelper.frameDurations[currFragmentIndex]) {

                ((LinearLayout) indicators[currFragmentIndex]).getChildAt(0).setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_green_mode_1_2);

            } else {

                ((LinearLayout) indicators[currFragmentIndex]).getChildAt(0).setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_red_mode_1_2);
            }
        }
        // Disabled so that tapping the already selected dot does nothing until
        // setIndicatorInNormalState enables it again.
        indicators[currFragmentIndex].setEnabled(false);
    }

    public void setIndicatorInNormalState(int currFragmentIndex) {

        // Restores the previously selected dot, if any, to its normal look and re-enables it
        // before the new index becomes the last selected one.
        if (lastIndicatorTabId != 9999) {

            indicators[lastIndicatorTabId].setEnabled(true);

            // The three branches on the new index pick the same drawable, so the restored colour
            // depends only on the previous dot's own result: grey, green or red as in the selected
            // state.
            if (MediaHelper.frameIndexes[currFragmentIndex] == -1) {

                if (MediaHelper.frameIndexes[lastIndicatorTabId] == -1) {

                    ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0).setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);

                } else if (MediaHelper.frameIndexes[lastIndicatorTabId] == MediaHelper.frameDurations[lastIndicatorTabId]) {

                    ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0).setBackgroundResource(R.drawable.quiz_green_oval_indicator_state);

                } else {

                    ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0).setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);
                }
            } else if (MediaHelper.frameIndexes[currFragmentIndex] == MediaHelper.frameDurations[currFragmentIndex]) {
                if (MediaHelper.frameIndexes[lastIndicatorTabId] == -1) {
                    ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0).setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
                } else if (MediaHelper.frameIndexes[lastIndicatorTabId] == MediaHelper.frameDurations[lastIndicatorTabId]) {
                    ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0).setBackgroundResource(R.drawable.quiz_green_oval_indicator_state);
                } else {
                    ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0).setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);
                }
            } else {
                if (MediaHelper.frameIndexes[lastIndicatorTabId] == -1) {
                    ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0).setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
                } else if (MediaHelper.frameIndexes[lastIndicatorTabId] == MediaHelper.frameDurations[lastIndicatorTabId]) {
                    ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0).setBackgroundResource(R.drawable.quiz_green_oval_indicator_state);
                } else {
                    ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0).setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);
                }
            }
        }

        lastIndicatorTabId = currFragmentIndex;
    }

    /**
     * Requires frameIndexes and frameDurations to hold at least sessions entries, as
     * prepareForReview arranges before calling this.
     */
    private void addBottomBarIndicators(int sessions) {

        int totalSessions = sessions;
        indicators = new View[totalSessions];
        quizIndicators = (LinearLayout) parentLayout.findViewById(R.id.quizIndicators);
        quizIndicators.setVisibility(View.VISIBLE);
        // Old dots are removed, so rebuilding replaces the row instead of adding a second one.
        quizIndicators.removeAllViews();

        for (int i = 0; i < totalSessions; i++) {

            LinearLayout indicator = new LinearLayout(parentLayout.getContext());
            // Each dot sits centred in a square container; the container width is the step
            // resetAssessment uses when scrolling the row.
            LinearLayout.LayoutParams lpcn = new LinearLayout.LayoutParams(indiContainerSize, indiContainerSize);
            indicator.setLayoutParams(lpcn);

            View layer = new View(parentLayout.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            lp.gravity = Gravity.CENTER;
            layer.setLayoutParams(lp);

            indicator.addView(layer);
            indicators[i] = indicator;

            // The starting colour follows the recorded result: -1 grey, equal to the answer count
            // green, anything else red.
            int lastAttemptOfThisQues = MediaHelper.frameIndexes[i];
            if (lastAttemptOfThisQues == -1)
                layer.setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
            else if (lastAttemptOfThisQues == MediaHelper.frameDurations[i])
                layer.setBackgroundResource(R.drawable.quiz_green_oval_indicator_state);
            else
                layer.setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);

            final int index = i;
            indicator.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The old dot is restored and index recorded as last before the move, and
                    // index is highlighted afterwards.
                    setIndicatorInNormalState(index);
                    setQuestion(index);
                    setIndicatorInSelectedState(index);
                }
            });
            quizIndicators.addView(indicator);
        }
    }

    /**
     * The direction is chosen by comparing the old position with index; an equal index counts as
     * forward. saveForReview records the question being left, but only in normal mode.
     */
    public void setQuestion(int index) {

        PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;

        CURR_FRAGMENT_NO = index;

        if (PREV_FRAGMENT_NO > index) {

            qno = index + 1;
            saveForReview();
            flingPrev();
        } else {

            qno = index + 1;
            saveForReview();
            flingNext();
        }
    }

    @SuppressLint("NewApi")
    public void fireTask(View v) {

        // In MODE 2, when the activity's correctAnswerLayout is tagged 1, a click is performed on
        // yourAnswerLayout and the mode drops back to 1 before the move.
        if (MODE == 2) {

            if ((Integer) (((AssessmentActivity) getActivity()).correctAnswerLayout.getTag()) == 1) {

                ((AssessmentActivity)
                        getActivity()).yourAnswerLayout.performClick();
                MODE = 1;
            }
        }

        // The id makes a round trip through the thread pool, so onPostExecute does the fragment
        // work on the main thread.
        new ScreenFlip()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, v.getId());
    }

    public void resetAssessment(boolean OUT_TOO_IN, final int indexPos) {

        // Positions outside 0 to size - 1 return without changing anything.
        if (indexPos >= quesItems.size() || indexPos <= -1)
            return;

        int animIn, animOut;

        Question mQuestion = quesItems.get(indexPos);

        // true selects the next_* animations and false the prev_* ones, so the slide matches the
        // direction of travel.
        if (OUT_TOO_IN == true) {
            animIn = R.anim.next_in_trans;
            animOut = R.anim.next_out_trans;
        } else {
            animIn = R.anim.prev_in_trans;
            animOut = R.anim.prev_out_trans;
        }

        quesItems.size();

        if (quesItems != null && quesItems.size() > 0) {

            String type = mQuestion.type;

            // The question and the options are replaced in separate transactions, one per
            // container, both with the same animations.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(animIn, animOut);
            transaction.replace(R.id.question_place, getQuestionFragment(mQuestion, indexPos));
            transaction.commit();

            transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(animIn, animOut);
            transaction.replace(R.id.option_place, getOptionFragment(mQuestion, indexPos));
            transaction.commit();

            // Indicators exist only in review, so they are updated only when MODE is not 0.
            if (MODE != 0) {

                final int fragmentNo = indexPos;

                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        setIndicatorInNormalState(fragmentNo);
                        setIndicatorInSelectedState(fragmentNo);

                        Rect scrollBounds = new Rect();
                        quizScrollIndicators.getHitRect(scrollBounds);

                        // getLocalVisibleRect returns false when no part of the dot is visible;
                        // only then is the row scrolled.
                        if (!indicators[fragmentNo].getLocalVisibleRect(scrollBounds)) {

                            int left = indicators[fragmentNo].getLeft();

                            // Forward moves scroll to the right edge of the dot's container,
                            // backward moves to a negative offset, which HorizontalScrollView
                            // clamps to the start. If indiContainerSize were 100 and fragmentNo 5
                            // moving forward, the row scrolls to 600.
                            int scrollPos = fragmentNo >= PREV_FRAGMENT_NO ?
                                    indiContainerSize * (fragmentNo + 1) :
                                    -(indiContainerSize * (fragmentNo + 1));
                            quizScrollIndicators.
                                    scrollTo
                                            (scrollPos, 0);

                        }

                    }
                });
            }
        }
    }

    public AssessmentQuestionLayout getQuestionFragment(Question question, int qNo) {

        Bundle args = new Bundle();

        // Types "1" and "0" whose first option image is non-empty become 8 and 9 for the question
        // layout; every other type is passed through as parsed.
        Integer type = Integer.parseInt(question.type);

        if (question.type.equals("1")) {
            if (question.optImages != null && question.optImages.size() > 0 && !question.optImages.get(0).value.equals(""))
                type = 8;
        } else if (question.type.equals("0")) {
            if (question.optImages != null && question.optImages.size() > 0 && !question.optImages.get(0).value.equals(""))
                type = 9;
        }
        // The displayed number counts across sets of four: set index 2 and qNo 1 give 1 + 1 + 8 =
        // 10.
        AssessmentQuestionData data = new AssessmentQuestionData(type,
                (qNo + 1 + (CURR_QUESTIONS_SET_INDEX * 4)),
                question.question, question.qimage);

        args.putParcelable("questionData", data);
        args.putInt("assessmentType", 1); // Post-Assessment

        AssessmentQuestionLayout questionFragment = new AssessmentQuestionLayout();
        questionFragment.setArguments(args);
        return questionFragment;
    }

    /**
     * Builds the option fragment for a question, keeping the shared attempt slot and answer counts
     * in step; it returns null for type 3 with answer images, type 5 with a question image, and
     * any type other than 0, 1, 3, 4 and 5.
     */
    public Fragment getOptionFragment(Question question, int qNo) {

        Bundle args = new Bundle();
        ArrayList<AssessmentOptionData> optionsData = new ArrayList<>();

        List<String> options = question.options;

        ArrayList<String> answers = (ArrayList<String>) question.answers;

        if (answers == null)
            answers = new ArrayList<>();

        // In normal mode and MODE 2 the answer count for qNo is written into frameDurations, which
        // scoring and indicator colours compare with frameIndexes; in MODE 1 the values from
        // prepareForReview are kept.
        if (MODE == 0 || MODE == 2)
            MediaHelper.frameDurations[qNo] = answers.size();

        int noOfAnswers = answers.size();

        Fragment opt;

        int m = MODE;

        // MediaHelper.currentAttempt is one shared slot, so in normal mode the attempt of the
        // question just left is saved before the slot is loaded for qNo.
        if (PREV_FRAGMENT_NO != 99 && m == 0)
            saveAttemptQuestionInfo(PREV_FRAGMENT_NO, MediaHelper.currentAttempt);

        // A fresh AttemptQuestion is used when nothing was saved for qNo.
        MediaHelper.currentAttempt = getAttemptQuestionInfo(qNo);
        if (MediaHelper.currentAttempt == null) {
            MediaHelper.currentAttempt = new AttemptQuestion();
        }

        // Drag-and-drop (3) and classification (5) questions get no per-option data.
        if (Integer.parseInt(question.type) == 3 || Integer.parseInt(question.type) == 5)
            ;
        else {

            for (ListIterator<String> iterator = options.listIterator(); iterator.hasNext(); ) {

                int index = iterator.nextIndex();
                String txt = iterator.next();

                int tagId = R.drawable.cross;
                int key = R.drawable.quiz_option_red_box_state;

                boolean isTick = false;
                // Answers hold option indices as strings; a matching index marks the option
                // correct with the check icon and green box, otherwise it gets the cross and red
                // box. With answers "0" and "2", options 0 and 2 are ticked.
                for (String pos : answers)
                    if (Integer.parseInt(pos) == index) {
                        tagId = R.drawable.check;
                        key = R.drawable.quiz_option_green_box_state;
                        isTick = true;
                        break;
                    }

                // getFeedBack receives the option index, so each option gets the text mapped to
                // it.
                String fb = getFeedBack(index, isTick, question);
                AssessmentOptionData data = new AssessmentOptionData(
                        txt, fb, isTick ? 1 : 0, key, tagId, "");

                optionsData.add(data);
            }
            args.putParcelableArrayList("optionsData", optionsData);
        }

        args.putInt("qNo", qNo);
        args.putInt("mode", MODE);

        args.putStringArrayList("answers", answers);

        // For image variants the optionsData key is written again with the list of image values; a
        // Bundle keeps one value per key, so the option data built above is replaced.
        if (Integer.parseInt(question.type) == 0) {
            if (question.optImages != null && question.optImages.size() > 0 && !question.optImages.get(0).value.equals("")) {
                ArrayList<String> images = new ArrayList<>();
                for (FBMap eachItem : question.optImages) {
                    images.add(eachItem.value);
                }
                args.putStringArrayList("optionsData", images);
                opt = new AssessmentPreTestOptionImageMCQLayout();
            } else {
                opt = new AssessmentPreTestOptionMCQLayout();
            }
        } else if (Integer.parseInt(question.type) == 1) {
            if (question.optImages != null && question.optImages.size() > 0 && !question.optImages.get(0).value.equals("")) {
                ArrayList<String> images = new ArrayList<>();
                for (FBMap eachItem : question.optImages) {
                    images.add(eachItem.value);
                }
                args.putStringArrayList("optionsData", images);
                opt = new AssessmentPreTestOptionImageMMCQLayout();
            } else {
                opt = new AssessmentPreTestOptionMMCQLayout();
            }
        } else if (Integer.parseInt(question.type) == 4) {
            // Type 4 uses the text MCQ option layout along with the option data built above.
            opt = new AssessmentPreTestOptionMCQLayout();
        } else if (Integer.parseInt(question.type) == 3) {
            args.putStringArrayList("answerItems", (ArrayList<String>) question.answerItems);

            boolean isSingleAns = false;
            boolean isSingleOption = false;

            // Each flag checks only the first image entry. Neither flag gives the text
            // drag-and-drop layout, and option images alone give the image-option layout.
            if (question.ansImages != null && question.ansImages.size() > 0 && !question.ansImages.get(0).value.equals(""))
                isSingleAns = true;

            if (question.optImages != null && question.optImages.size() > 0 && !question.optImages.get(0).value.equals(""))
                isSingleOption = true;


            if (!isSingleAns && !isSingleOption) {
                ArrayList<String> items = new ArrayList<>();
                for (ListIterator<String> iterator = options.listIterator(); iterator.hasNext(); ) {
                    items.add(iterator.next());
                }
                args.putStringArrayList("optionsData", items);
                opt = new AssessmentPreTestOptionDNDLayout();
            } else if (!isSingleAns && isSingleOption) {
                ArrayList<String> images = new ArrayList<>();
                for (FBMap eachItem : question.optImages) {
                    images.add(eachItem.value);
                }
                args.putStringArrayList("optionsData", images);
                opt = new AssessmentPreTestOptionDNDImageOptLayout();
            } else if (isSingleAns && !isSingleOption) {
                return null;
            } else {
                return null;
            }

        } else if (Integer.parseInt(question.type) == 5) {
            args.putStringArrayList("answerItems", (ArrayList<String>) question.answerItems);

            boolean isSingleAns = false;
            boolean isSingleOption = false;

            if (question.qimage != null && !question.qimage.equals(""))
                isSingleAns = true;

            if (question.ansImages != null && question.ansImages.size() > 0 && !question.ansImages.get(0).value.equals(""))
                isSingleOption = true;

            // Only a question without an image is shown as a classification layout
            if (!isSingleAns) {
                ArrayList<String> items = new ArrayList<>();
                for (ListIterator<String> iterator = options.listIterator(); iterator.hasNext(); ) {
                    items.add(iterator.next());
                }
                args.putStringArrayList("optionsData", items);
                opt = new AssessmentPreTestOptionCLSLayout();
            } else {
                return null;
            }

        } else {
            // Types other than 0, 1, 3, 4 and 5 return null.
            return null;
        }
        opt.setArguments(args);
        return opt;
    }

    /**
     * Looks up the feedback text for option pos, using the correct lists cfbi and cfeedback when
     * tick is true and the incorrect lists ifbi and ifeedback otherwise; it returns "" when no map
     * exists, no key matches, or the text is null or empty.
     */
    public String getFeedBack(int pos, boolean tick, Question q) {

        List<FBMap> map;
        List<String> feedback;

        if (tick) {

            map = q.cfbi;
            feedback = q.cfeedback;
        } else {

            map = q.ifbi;
            feedback = q.ifeedback;
        }

        if (map != null) {

            // 888 marks that no map entry matched pos.
            int id = 888;

            for (FBMap fb : map) {

                // Keys are compared as decimal strings after trimming: for pos 2, an entry with
                // key " 2" and value "1" selects feedback.get(1).
                String curK = pos + "";
                if (curK.equals(fb.key.trim())) {
                    id = Integer.parseInt(fb.value);
                    break;
                }
            }

            if (id != 888) {

                // The mapped value must be a valid index into the chosen feedback list.
                String txt = feedback.get(id);
                if (txt != null && txt.length() > 0)
                    return txt;
                else
                    return "";
            } else
                return "";
        } else
            return "";
    }

    /**
     * Stores the attempt as JSON in Prefs under index; in normal mode that is the position inside
     * the set, in review the overall position written by prepareForReview.
     */
    public void saveAttemptQuestionInfo(int index, AttemptQuestion a) {

        Gson gson = new Gson();

        Prefs prefs = Prefs.getInstance(parentLayout.getContext());

        String json = gson.toJson(a);
        gson.toJson(a);

        prefs.setFormativeQuiz(index, json);
    }

    public AttemptQuestion getAttemptQuestionInfo(int index) {

        Gson gson = new Gson();
        Prefs prefs = Prefs.getInstance(parentLayout.getContext());

        String json = prefs.getFormativeQuiz(index);

        // The string "nill" is treated as no saved attempt, which leads to null.
        if (!json.equals("nill")) {

            return gson.fromJson(json, AttemptQuestion.class);
        } else
            return null;
    }

    @SuppressLint("NewApi")
    public void hintPanelAnimation(View v, float from, float to) {

        // Slides v along its x position from from to to over 500 ms, speeding up and then slowing
        // down.
        ObjectAnimator animation = ObjectAnimator.ofFloat(v, "x", from, to);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
    }

    // Rounded gradient background that switches colour while pressed
    public StateListDrawable getGradientDrawable(String pressedColor, String normalColor, float radius) {

        // setColor replaces the blue and red gradient colours with one solid colour, so the parsed
        // colour strings decide the look; Color.parseColor throws IllegalArgumentException for a
        // string it cannot parse.
        GradientDrawable pressed = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
        pressed.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        pressed.setGradientRadius(200f);
        pressed.setGradientCenter(0f, 0.45f);
        pressed.setColor(Color.parseColor(pressedColor));
        // Corner radii come in x and y pairs starting at top-left and going clockwise; putting
        // radius in the first and fourth pairs rounds only the two left corners.
        pressed.setCornerRadii(new float[]{radius, radius, 0f, 0f, 0f, 0f, radius, radius, 0f});

        GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
        normal.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        normal.setGradientRadius(200f);
        normal.setGradientCenter(0f, 0.45f);
        normal.setColor(Color.parseColor(normalColor));
        normal.setCornerRadii(new float[]{radius, radius, 0f, 0f, 0f, 0f, radius, radius, 0f});

        StateListDrawable states = new StateListDrawable();
        // The pressed state is added first so it matches before the wildcard, which covers every
        // other state.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(StateSet.WILD_CARD, normal);
        return states;
    }

    public StateListDrawable getGradientDrawableSingle(String color, float radius) {

        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setGradientRadius(200f);
        drawable.setGradientCenter(0f, 0.45f);
        drawable.setColor(Color.parseColor(color));
        // Only the bottom-left pair carries radius, so just that corner is rounded.
        drawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, radius, radius, 0f});

        StateListDrawable states = new StateListDrawable();
        states.addState(StateSet.WILD_CARD, drawable);
        return states;
    }

    /**
     * Must run after parentLayout is inflated; it looks up the views and wires Next, Prev, Submit
     * and Quit, which all share the position fields with ScreenFlip.
     */
    public void init() {

        timeSpent = System.currentTimeMillis();

        qno = 0;

        prefs = Prefs.getInstance(getActivity());
        // Attempts saved by an earlier run are cleared, so getAttemptQuestionInfo starts empty.
        prefs.clearFormativeQuizzes();

        scoreMap = new HashMap<Integer, ArrayList<ArrayList<Integer>>>();
        quizAssessmentParentLayout = parentLayout.findViewById(R.id.quizAssessmentParentLayout);
        resultboard_place = parentLayout.findViewById(R.id.resultboard_place);
        quizResultBtnContainer = parentLayout.findViewById(R.id.quizResultBtnContainer);

        quizNextBtn = parentLayout.findViewById(R.id.quizNextBtn);
        quizNextBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Next is disabled and dimmed for 500 ms, so quick repeated taps cannot skip
                // questions.
                quizNextBtn.setEnabled(false);
                quizNextBtn.setAlpha(0.4f);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        quizNextBtn.setEnabled(true);
                        quizNextBtn.setAlpha(1f);
                    }
                }, 500);

                // The order matters: the position moves first, saveForReview stores the question
                // just left under the current set index, and only then may prepareNextQuestionSet
                // reset frameIndexes and raise the set index.
                PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;

                CURR_FRAGMENT_NO = CURR_FRAGMENT_NO + 1;

                qno++;

                saveForReview();

                if (MODE == 0) {
                    prepareNextQuestionSet();
                }

                flingNext();
            }
        });

        quizSurfaceProtected = parentLayout.findViewById(R.id.quizSurfaceProtected);

        quizPrevBtn = parentLayout.findViewById(R.id.quizPrevBtn);
        quizPrevBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Prev does not call saveForReview, and prepareNextQuestionSet acts only when the
                // new position is 4.
                PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;

                CURR_FRAGMENT_NO = CURR_FRAGMENT_NO - 1;

                qno--;

                if (MODE == 0) {
                    prepareNextQuestionSet();
                }

                flingPrev();
            }
        });

        // Prev starts hidden; it is made visible only in review modes.
        quizPrevBtn.setVisibility(View.INVISIBLE);

        quizSubmitBtn = parentLayout.findViewById(R.id.quizSubmitBtn);
        quizSubmitBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Submit scores the recorded results: score 1 for correct and 0 otherwise, levels
                // 1, -1 and 0 for correct, unanswered and wrong.
                flagScore = false;

                int score[] = new int[MediaHelper.frameIndexes.length];
                int levels[] = new int[MediaHelper.frameIndexes.length];

                int len = MediaHelper.frameIndexes.length;

                for (int h = 0; h < MediaHelper.frameIndexes.length; h++) {

                    int indexVal = MediaHelper.frameIndexes[h];
                    int durationVal = MediaHelper.frameDurations[h];

                    if (MediaHelper.frameIndexes[h] == MediaHelper.frameDurations[h]) {

                        levels[h] = 1;
                        score[h] = 1;
                    } else if (MediaHelper.frameIndexes[h] < 0) {

                        levels[h] = -1;
                        score[h] = 0;
                    } else {

                        levels[h] = 0;
                        score[h] = 0;
                    }
                }

                setScore(currTopicId, currLevel, score);

                prefs = Prefs.getInstance(getActivity());
                prefs.setPtLevels(levels, currLevel);

                prefs.getPtLevels(currLevel);

                String[] params;

                // The level comes from the distributor, not from currLevel, before the decider
                // picks the next parameters.
                int currentLevel = questionsDistributor.getCurrentLevel();

                int cur_level_result = 0;
                for (int i = 0; i < score.length; i++) {
                    cur_level_result += score[i];
                }

                // The decider receives the level and the number correct, for example
                // parseXML(level, 3) when three of four are right.
                params = decider.parseXML(currentLevel, cur_level_result);

                quizs = questionsDistributor.setParam(params, txtTicker, 1);

                // The quizs just returned decides which submit dialog appears: null means no
                // further set remains.
                checkAllQuestionAttempted(1);
            }
        });
        quizSubmitBtn.setVisibility(View.INVISIBLE);

        quizQuitBtn = parentLayout.findViewById(R.id.quizQuitBtn);
        quizQuitBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                checkAllQuestionAttempted(2);
            }
        });

        quizSurfaceProtected = parentLayout.findViewById(R.id.quizSurfaceProtected);
        quizScrollIndicators = (HorizontalScrollView) (parentLayout.findViewById(R.id.quizScrollIndicators));
    }

    /**
     * Scores the finished set of four, stores the levels, asks the decider and distributor for the
     * next set and either loads it or ends the test with the submit dialog.
     */
    public void prepareNextQuestionSet() {

        flagScore = false;

        int score[] = new int[4];
        int levels[] = new int[4];

        int len = MediaHelper.frameIndexes.length;

        // Runs only after the position has moved past the fourth question, to index 4.
        if (CURR_FRAGMENT_NO == 4) {

            for (int h = 0; h < MediaHelper.frameIndexes.length; h++) {

                int indexVal = MediaHelper.frameIndexes[h];
                int durationVal = MediaHelper.frameDurations[h];

                if (MediaHelper.frameIndexes[h] == MediaHelper.frameDurations[h]) {

                    levels[h] = 1;
                    score[h] = 1;
                    // scoreForLRS ends the loop holding the last question's result.
                    scoreForLRS = 1;
                } else if (MediaHelper.frameIndexes[h] < 0) {

                    levels[h] = -1;
                    score[h] = 0;
                    scoreForLRS = 0;
                } else {

                    levels[h] = 0;
                    score[h] = 0;
                    scoreForLRS = 0;
                }
            }

            int totalMarks = 0;

            for (int i = 0; i < 4; i++) {

                totalMarks += score[i];
            }

            // Points depend on the level: level 1 gives totalMarks, level 2 gives 4 + totalMarks,
            // higher levels 8 + totalMarks, each times SCORE_PER_POINT; level 2 with 3 correct
            // gives 7 * SCORE_PER_POINT. At level 2 and above a set with none correct leaves the
            // previous value.
            if (currLevel == 1) {
                if (totalMarks == 4)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 4;
                else if (totalMarks == 3)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 3;
                else if (totalMarks == 2)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 2;
                else if (totalMarks == 1)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT;
                else
                    topicScore[currTopicNum - 1] = 0;
            } else if (currLevel == 2) {
                if (totalMarks == 4)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 8;
                else if (totalMarks == 3)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 7;
                else if (totalMarks == 2)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 6;
                else if (totalMarks == 1)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 5;
            } else {
                if (totalMarks == 4)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 12;
                else if (totalMarks == 3)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 11;
                else if (totalMarks == 2)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 10;
                else if (totalMarks == 1)
                    topicScore[currTopicNum - 1] = MSConstants.SCORE_PER_POINT * 9;
            }

            float cur_topic_score = topicScore[currTopicNum - 1];

            cur_topic_score = topicScore[currTopicNum - 1];

            prefs = Prefs.getInstance(getActivity());
            // Levels are stored under the level just finished, before currLevel changes below.
            prefs.setPtLevels(levels, currLevel);

            prefs.getPtLevels(currLevel);

            String[] params;
            int currentLevel = questionsDistributor.getCurrentLevel();

            int cur_level_result = 0;
            for (int i = 0; i < score.length; i++) {
                cur_level_result += score[i];
            }

            params = decider.parseXML(currentLevel, cur_level_result);

            quizs = questionsDistributor.setParam(params, txtTicker, 1);

            // A new set restarts positions at 0, so saved attempts are cleared and the numbering
            // moves on by one set.
            if (quizs != null) {

                prefs.clearFormativeQuizzes();

                // Only frameIndexes is reset; frameDurations is rewritten by getOptionFragment as
                // each question opens.
                for (int d = 0; d < 4; d++)
                    MediaHelper.frameIndexes[d] = -1;

                currLevel = quizs.getLevel();
                currTopicId = quizs.getTopicId();
                currTopicNum = 1;
                quesItems = quizs.getQuestions();

                // PREV_FRAGMENT_NO 99 stops getOptionFragment from saving the first question of
                // the new set over an old slot.
                PREV_FRAGMENT_NO = 99;
                CURR_FRAGMENT_NO = 0; // 0=first
                CURR_QUESTIONS_SET_INDEX++;
            } else {

                // With no further set, Next is hidden and the submit dialog opens; the position
                // stays 4 and ScreenFlip then clamps it to the last question.
                quizNextBtn.setVisibility(View.INVISIBLE);
                checkAllQuestionAttempted(1);
            }
        }
    }

    public void convertMeasurementIntoPixels() {

        // Sizes used by addBottomBarIndicators for each dot and its container; the container size
        // is also the scroll step in resetAssessment.
        indicatorSize = MkWidgetUtil.getDpAsPerResolutionX(30);
        indiContainerSize = MkWidgetUtil.getDpAsPerResolutionX(80);
    }

    @SuppressLint("NewApi")
    public String convertMillisIntoTime(long millis) {

        // Each part is the total in its unit, not the remainder: 3,725,000 ms gives "1:62:3725".
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long seconds = unit.toSeconds(millis);
        long minutes = unit.toMinutes(millis);
        return unit.toHours(millis) + ":" + minutes + ":" + seconds;
    }

    /**
     * Reads the arguments, builds the distributor and loads the first set; it returns the number
     * of questions, which is 0 when the distributor could not be built or returned nothing.
     */
    public int prepareQuestions() {

        Bundle args = getArguments();

        // Requires the arguments and a non-empty topicIds array, since the first entry is read
        // below.
        int[] topicIds = args.getIntArray("topicIds");

        int quesSize = 0;

        for (int id = 0; id < topicIds.length; id++) {

            int id1 = topicIds[id];
        }
        // Only the first topic id is kept on the fragment, while the full array is passed to the
        // distributor.
        this.topicIds = new int[]{topicIds[0]};

        int lessonId = args.getInt("lessonId");
        lessonNum = args.getInt("lessonNum");

        lessonName = args.getString("LESSON_NAME");

        try {

            questionsDistributor = new QuestionsDistributor(
                    parentLayout.getContext(),
                    1, topicIds, lessonId);

        } catch (Exception e) {

            e.printStackTrace();

            // On failure the action is marked unsuccessful and the activity finishes;
            // questionsDistributor stays null, so 0 is returned.
            Prefs.getInstance(parentLayout.getContext()).markUnsuccessfulAction();

            getActivity().finish();
        }

        txtTicker = (TextView) parentLayout.findViewById(R.id.txtTicker);

        if (questionsDistributor != null) {

            String[] params;

            // The first set is requested with the parameters "same" and "2"; later sets use what
            // the decider returns.
            params = new String[2];
            params[0] = "same";
            params[1] = "2";

            Quizs quizs = questionsDistributor.setParam(params, txtTicker, 1);

            if (quizs != null) {

                // Answer counts are sized for one set of four questions.
                MediaHelper.frameDurations = new int[4];

                currTopicId = quizs.getTopicId();
                currLevel = quizs.getLevel();
                currTopicNum = 1;
                // The lesson id is kept only when a first set was returned.
                this.lessonId = lessonId;

                quesItems = quizs.getQuestions();

                quesSize = quesItems.size();

                if (quesSize == 0)
                    return quesSize;

                resetValues();

                setScore_Points();
            }
        }

        return quesSize;
    }

    public void setScore_Points() {

        // Four slots all set to -1, so every question of the first set starts unanswered.
        MediaHelper.frameIndexes = new int[4];

        for (int r = 0; r < 4; r++)
            MediaHelper.frameIndexes[r] = -1;
    }

    public void resetValues() {

        // One score slot, matching the single topic kept by prepareQuestions.
        topicScore = new float[1];

        qno = 1;

        String[] params;

        params = new String[2];
        params[0] = "same";
        params[1] = "2";

        // setParam is called a second time; quizs, quesItems and currLevel now come from this
        // call.
        quizs = questionsDistributor.setParam(params, txtTicker, 1);

        quesItems = quizs.getQuestions();

        currLevel = quizs.getLevel();

        int quesSize = quesItems.size();

        CURR_FRAGMENT_NO = 0;
        CURR_QUESTIONS_SET_INDEX = 0;
        // The first set's size becomes the forward bound for every later set in normal mode.
        CURR_FRAGMENT_SIZE = quesSize;

        decider = new NextQuestionDecider(getActivity());
        prefs = Prefs.getInstance(getActivity());

        // After the reset, level 1 is seeded with four 1 values.
        prefs.resetPtLevels();

        int setData[] = new int[4];

        for (int i = 0; i < 4; i++) {
            setData[i] = 1;
        }

        prefs.setPtLevels(setData, 1);
    }

    /**
     * Creates the list for topic and its inner lists up to level when missing. Requires levels to
     * hold at least two values. Only the first two are stored.
     */
    public void setScore(int topic, int level, int[] levels) {

        ArrayList<ArrayList<Integer>> innerList = scoreMap.get(topic);
        if (innerList == null) {
            innerList = new ArrayList<ArrayList<Integer>>();
            scoreMap.put(topic, innerList);
        }
        // level must be at least 1, since list level - 1 is used; for level 3 on a new topic,
        // three empty lists are created and the third one is filled.
        while (innerList.size() < level) {
            innerList.add(new ArrayList<Integer>());
        }

        ArrayList<Integer> scores = innerList.get(level - 1);

        // Entries are always added in pairs, so a non-empty list has positions 0 and 1 to
        // overwrite.
        if (scores.size() > 0) {

            scores.set(0, levels[0]);
            scores.set(1, levels[1]);
        } else {

            scores.add(0, levels[0]);
            scores.add(1, levels[1]);
        }

        String innerlistData = "";

        Iterator<Map.Entry<Integer, ArrayList<ArrayList<Integer>>>> it = scoreMap
                .entrySet().iterator();

        while (it.hasNext()) {

            Map.Entry<Integer, ArrayList<ArrayList<Integer>>> entry = it.next();

            ArrayList<ArrayList<Integer>> lists = entry.getValue();

            for (ArrayList<Integer> eachItem : lists) {

                Iterator<Integer> it2 = eachItem.iterator();

                innerlistData = "";

                while (it2.hasNext()) {

                    Integer value = it2.next();

                    innerlistData = new StringBuilder(innerlistData).append(
                            value).append(":").toString();
                }
            }
        }
    }

    /**
     * Returns one rounded point value per kept topic id and adds the unrounded values to
     * totalScore; topicScore needs as many entries as topicIds. With topicScore 62.5 the topic
     * gets 63.
     */
    public Map<Integer, Integer> evaluateScore() {

        Map<Integer, Integer> points = new HashMap<Integer, Integer>();

        int len = topicScore.length;
        int i = 0;

        int[] arrayTopicIds = this.topicIds;
        int topicIdsLength = arrayTopicIds.length;

        for (int k : arrayTopicIds) {

            totalScore += topicScore[i];
            points.put(k, Math.round(topicScore[i]));
            float current = topicScore[i];
            i++;
        }
        return points;
    }

    public void showSurfaceProtector(int mode) {

        // mode is a View visibility constant such as View.VISIBLE or View.GONE.
        quizSurfaceProtected.setVisibility(mode);
    }

    /**
     * mode 1 is the submit path and any other value the quit path; either way the current attempt
     * is saved first.
     */
    public void checkAllQuestionAttempted(int mode) {

        Prefs.getInstance(getActivity()).getFormativeQuizCount();

        // The current question's attempt is saved, since navigation saves only the question being
        // left.
        saveAttemptQuestionInfo(CURR_FRAGMENT_NO, MediaHelper.currentAttempt);

        Integer posButton = R.drawable.pos_button;
        Integer negButton = R.drawable.neg_button;

        // quizs is null once the distributor has no further set, and getResultBoard also clears
        // it.
        boolean hastAttemptedAllQues = quizs != null ? false : true;

        if (mode == 1) {

            if (hastAttemptedAllQues) {

                String msg[] = new String[]{"Submit",
                        "You have reached the final question.", "",
                        "NO, RETURN TO POST-TEST", "YES, SUBMIT"};

                quizDialog = new QuizBoxDialog(getActivity(),
                        R.drawable.alert, negButton, posButton, msg);
                quizDialog.setCancelable(false);

                // The view with id quitDialogRightBtn leads to the result board; the view with id
                // quizDialogLeftBtn returns to the test.
                View leftBtn = quizDialog
                        .findViewById(R.id.quitDialogRightBtn);
                leftBtn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        quizDialog.dismiss();
                        getResultBoard();
                    }
                });

                View rightBtn = quizDialog
                        .findViewById(R.id.quizDialogLeftBtn);
                rightBtn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        // Returning restores Next, which prepareNextQuestionSet hid when no set
                        // remained.
                        if (quizNextBtn.getVisibility() != View.VISIBLE) {

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {

                                    quizNextBtn.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        quizDialog.dismiss();
                    }
                });

                quizDialog.dismiss();
                quizDialog.show();
            } else {

                String msg[] = new String[]{"Submit",
                        "You have not attempted all the questions.",
                        "Are you sure you want to submit!",
                        "NO, RETURN TO POST-TEST", "YES, SUBMIT"};

                quizDialog = new QuizBoxDialog(getActivity(),
                        R.drawable.stop, negButton, posButton, msg);

                View leftBtn = quizDialog
                        .findViewById(R.id.quitDialogRightBtn);
                leftBtn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        quizDialog.dismiss();

                        getResultBoard();
                    }
                });

                View rightBtn = quizDialog
                        .findViewById(R.id.quizDialogLeftBtn);
                rightBtn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        quizDialog.dismiss();
                    }
                });

                quizDialog.dismiss();
                quizDialog.show();
            }
        } else {

            // In normal mode with sets remaining, the user is asked before quitting. A non-null
            // quizs, or any review mode, closes at once. Otherwise the dialog logs a not-attempted
            // test before closing.
            if (quizs != null && MODE == 0) {

                String msg[] = new String[]{"Quit",
                        "Do you really want to quit?",
                        "There are only a few more questions to answer.",
                        "NO, RETURN TO POST-TEST", "YES, QUIT"};
                quizDialog = new QuizBoxDialog(getActivity(),
                        R.drawable.sad, negButton, posButton, msg);
                View leftBtn = quizDialog
                        .findViewById(R.id.quitDialogRightBtn);
                leftBtn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        getActivity().finish();
                        quizDialog.dismiss();
                    }
                });

                View rightBtn = quizDialog
                        .findViewById(R.id.quizDialogLeftBtn);
                rightBtn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        quizDialog.dismiss();
                    }
                });

                quizDialog.dismiss();
                quizDialog.show();
            } else if (quizs != null || MODE != 0) {

                getActivity().finish();
            } else {

                // Reached in normal mode with quizs null; confirming logs the test as not
                // attempted before finishing.
                String msg[] = new String[]{"Quit",
                        "Do you really want to quit?",
                        "You have not attempted any question!!!",
                        "NO, RETURN TO POST-TEST", "YES, QUIT"};
                quizDialog = new QuizBoxDialog(getActivity(),
                        R.drawable.sad, negButton, posButton, msg);
                View leftBtn = quizDialog
                        .findViewById(R.id.quitDialogRightBtn);
                long time = System.currentTimeMillis();
                leftBtn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        AnalyticsManager.getInstance(getActivity())
                                .logTestNotAttempted(subjectId,
                                        lessonNum + "", lessonId + "",
                                        timeSpent, lessonName);

                        getActivity().finish();
                        quizDialog.dismiss();
                    }
                });

                View rightBtn = quizDialog
                        .findViewById(R.id.quizDialogLeftBtn);
                rightBtn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        quizDialog.dismiss();
                    }
                });

                quizDialog.dismiss();
                quizDialog.show();
            }
        }
    }

    /**
     * Wires the result board buttons: review replays the recorded questions in MODE 1, continue
     * closes the activity with a result.
     */
    public void setQuizResultBtns() {

        View reviewBtn = parentLayout
                .findViewById(R.id.quizResultReviewBtn);
        reviewBtn.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            public void onClick(View v) {

                ((AssessmentActivity) getActivity()).showAnswers = true;
                getActivity().invalidateOptionsMenu();

                // The order matters: the review set and its result arrays are prepared first, MODE
                // becomes 1, and the indicators must exist before initializePaging, since
                // resetAssessment updates them outside normal mode.
                prepareForReview();
                show(1);
                MODE = 1;
                CURR_FRAGMENT_NO = 0;
                CURR_QUESTIONS_SET_INDEX = 0;
                resultboard_place.setVisibility(View.GONE);
                quizAssessmentParentLayout.setVisibility(View.VISIBLE);
                quizResultBtnContainer.setVisibility(View.GONE);
                // The forward bound becomes the number of recorded questions instead of the first
                // set's size.
                CURR_FRAGMENT_SIZE = quesItems.size();
                addBottomBarIndicators(CURR_FRAGMENT_SIZE);
                show(2);
                qno = 1;
                initializePaging();
                show(3);
                reinit();

            }
        });

        View continueBtn = parentLayout
                .findViewById(R.id.quizTopicContinueBtn);
        continueBtn.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("TYPE", 0);

                // -1 is the value of Activity.RESULT_OK, returned with TYPE 0.
                getActivity().setResult(-1, intent);
                getActivity().finish();
            }
        });
    }

    public void reinit() {
        timeSpent = System.currentTimeMillis();
        // Resets the start time and PREV_FRAGMENT_NO for review, shows Next and Quit and hides
        // Prev, since review starts at the first question.
        PREV_FRAGMENT_NO = 99;
        quizNextBtn.setVisibility(View.VISIBLE);
        quizPrevBtn.setVisibility(View.INVISIBLE);
        quizQuitBtn.setVisibility(View.VISIBLE);

    }

    @SuppressLint("NewApi")
    public void getResultBoard() {
        // timeSpent now holds the time since init or reinit instead of a start time.
        timeSpent = System.currentTimeMillis() - timeSpent;

        visibleEdgeBtns(View.INVISIBLE);
        quizAssessmentParentLayout.setVisibility(View.GONE);
        resultboard_place.setVisibility(View.VISIBLE);
        quizResultBtnContainer.setVisibility(View.VISIBLE);

        // Clearing quizs makes later submit and quit checks treat all sets as done.
        quizs = null;
        // action1 redraws the current options in MODE 1; action2 switches to MODE 2, restores the
        // recorded results into the shared arrays, and redraws them.
        assessmentOptionAction = new AssessmentOptionAction() {

            @Override
            public void action1() {
                MODE = 1;
                FragmentTransaction transaction = fragmentManager
                        .beginTransaction();
                transaction.replace(R.id.option_place, getOptionFragment(
                        quesItems.get(CURR_FRAGMENT_NO), CURR_FRAGMENT_NO), null);
                transaction.commit();
            }

            @Override
            public void action2() {
                MODE = 2;
                for (ListIterator<Integer> iterator = reviewPoints
                        .listIterator(); iterator.hasNext(); ) {
                    int index = iterator.nextIndex();
                    MediaHelper.frameIndexes[index] = iterator.next();
                    MediaHelper.frameDurations[index] = quesItems.get(index).answers
                            .size();
                }
                FragmentTransaction transaction = fragmentManager
                        .beginTransaction();
                transaction.replace(R.id.option_place, getOptionFragment(
                        quesItems.get(CURR_FRAGMENT_NO), CURR_FRAGMENT_NO), null);
                transaction.commit();
            }
        };
        setQuizResultBtns();

        prefs = Prefs.getInstance(getActivity());

        prefs.checkPtLevels();
        ((AssessmentActivity) getActivity()).optionAction = assessmentOptionAction;

        Map<Integer, Integer> points = evaluateScore();
        LessonRepository lessonRepository = LessonRepository
                .getInstance(getActivity());

        SQLiteDatabase myDatabase = SQLiteDatabase.openDatabase(
                Prefs.getInstance(getActivity()).getDatabasePath() + "/"
                        + ComponentsDbConfig.databaseName, null,
                SQLiteDatabase.CREATE_IF_NECESSARY
                        | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        int maxPoints = 0;
        // The score is a percentage of 100 points per kept topic: with one topic and a totalScore
        // of 62.4 the stored score is 62.
        maxPoints = topicIds.length * 100;
        int length = topicIds.length;
        length = points.size();
        float score = (totalScore / (maxPoints) * 100);
        int sc = Math.round(score);
        score = sc;

        int iii = lessonId;

        ContentValues args = new ContentValues();

        // One row is added to assessment_scores, marked "pst", with the time, rounded score and
        // lesson id.
        args.put("type", "pst");

        args.put("attempt_date", System.currentTimeMillis());

        double param = score;
        args.put("score", param);

        args.put("lesson_id", iii);

        myDatabase.insert("assessment_scores", null, args);

        myDatabase.close();

        prefs.addRecentPerformance(iii, 1, lessonName, score);

        int mId = assessmentId;
        // The stored score also updates the record counted in onCreateView.
        lessonRepository.updateAssessmentScore(mId, param);
        // The attempt count is raised before the loop, so each request carries the new count in
        // data[2].
        prefs.incrementNoOfPstAsstAttemptedPerLesson(lessonId);
        prefs.incrementTotalTestCount();

        List<String> scoreJson = new ArrayList<>();

        // One score request is queued per topic, with the topic points in data[6] and the topic id
        // in data[8].
        for (Map.Entry<Integer, Integer> entry : points.entrySet()) {

            RequestQueue requestQueue = new RequestQueue(getActivity());
            MSConstants.HttpServiceType serviceType = MSConstants.HttpServiceType.ASSESSMENT_SCORE;
            String[] data = new String[10];
            data[0] = "20";
            data[1] = MSConstants.AssessmentType.POST_TEST + "";
            data[2] = prefs.getNoOfPstAsstAttemptedPerLesson(lessonId) + "";
            data[3] = "CBSE";
            data[4] = MSConstants.board;
            data[5] = lessonId + "";
            data[6] = entry.getValue() + "";
            data[7] = "2";
            data[8] = entry.getKey() + "";
            data[9] = System.currentTimeMillis() + "";
            requestQueue.enqueue(serviceType, data);
            scoreJson.add(entry.getValue() + "");
        }

        AnalyticsManager.getInstance(getActivity());

        // The result board receives the lesson title, the rounded score and the value 1.
        AssessmentResultData resultData = new AssessmentResultData(
                lessonRepository.getLesson(lessonId).title, score, 1);
        sharescore = sc;
        Bundle args1 = new Bundle();
        args1.putParcelable("resultData", resultData);

        Fragment frag = new QuizResultBoard();
        frag.setArguments(args1);

        FragmentManager fragmentManager = getActivity()
                .getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        transaction.replace(R.id.resultboard_place, frag, null);
        transaction.commit();
    }

    /**
     * Looks the buttons up again and gives Next, Quit and Submit the same visibility.
     */
    public void visibleEdgeBtns(int visibility) {

        quizNextBtn = parentLayout.findViewById(R.id.quizNextBtn);
        quizNextBtn.setVisibility(visibility);

        quizQuitBtn = parentLayout.findViewById(R.id.quizQuitBtn);
        quizQuitBtn.setVisibility(visibility);

        quizSubmitBtn = (parentLayout
                .findViewById(R.id.quizSubmitBtn));
        quizSubmitBtn.setVisibility(visibility);
    }

    public void resetValueForReview() {

        // Fresh empty lists, so a new run starts without review data.
        reviewQuestions = new ArrayList<Question>();
        reviewAttemptQuestions = new ArrayList<AttemptQuestion>();
        reviewPoints = new ArrayList<Integer>();
    }

    /**
     * Turns the recorded lists into the review set and rebuilds the shared arrays to match it, one
     * slot per recorded result.
     */
    public void prepareForReview() {

        quesItems = reviewQuestions;
        CURR_FRAGMENT_SIZE = quesItems.size();
        // Saved attempts are cleared and written again under their overall positions, so
        // getAttemptQuestionInfo(qNo) in review returns the attempt for that question.
        Prefs.getInstance(parentLayout.getContext()).clearFormativeQuizzes();

        for (ListIterator<AttemptQuestion> iterator = reviewAttemptQuestions
                .listIterator(); iterator.hasNext(); ) {

            int index = iterator.nextIndex();
            saveAttemptQuestionInfo(index, iterator.next());
        }

        // reviewPoints must not be longer than reviewQuestions, since each index is also used to
        // read quesItems.
        int sessions = reviewPoints.size();
        MediaHelper.frameIndexes = new int[reviewPoints.size()];
        MediaHelper.frameDurations = new int[reviewPoints.size()];

        for (ListIterator<Integer> iterator = reviewPoints.listIterator(); iterator
                .hasNext(); ) {
            int index = iterator.nextIndex();
            MediaHelper.frameIndexes[index] = iterator.next();
            MediaHelper.frameDurations[index] = quesItems.get(index).answers
                    .size();

            int f = MediaHelper.frameIndexes[index];
            int f1 = MediaHelper.frameDurations[index];

        }
    }

    /**
     * Records the question just left, only in normal mode and only after a first move; any
     * exception finishes the activity.
     */
    public void saveForReview() {

        try {

            if (PREV_FRAGMENT_NO != 99 && MODE == 0) {

                saveAttemptQuestionInfo(PREV_FRAGMENT_NO,
                        MediaHelper.currentAttempt);

                // List.add at an index beyond the current size throws, which the catch turns into
                // finishing the activity; set index 1 and in-set index 2 give position 6.
                reviewQuestions.add(
                        (CURR_QUESTIONS_SET_INDEX * 4) + PREV_FRAGMENT_NO,
                        quesItems.get(PREV_FRAGMENT_NO));
                reviewAttemptQuestions.add((CURR_QUESTIONS_SET_INDEX * 4)
                        + PREV_FRAGMENT_NO, MediaHelper.currentAttempt);

                // Results are appended in the order questions were left, guarded against positions
                // beyond the array.
                if (PREV_FRAGMENT_NO < MediaHelper.frameIndexes.length)
                    reviewPoints.add(MediaHelper.frameIndexes[PREV_FRAGMENT_NO]);

                int lastQSize = reviewQuestions.size();
                AttemptQuestion q = getAttemptQuestionInfo(PREV_FRAGMENT_NO);
            }
        } catch (Exception e) {

            e.printStackTrace();

            getActivity().finish();
        }
    }

    public void show(int cnt) {

        for (int i = 0; i < MediaHelper.frameIndexes.length; i++) {

            int freqData = MediaHelper.frameDurations[i];
        }
    }


    /**
     * Moves to CURR_FRAGMENT_NO on the main thread; a quizNextBtn id means forward and any other
     * id backward, and positions out of range are clamped instead of loaded.
     */
    public class ScreenFlip extends AsyncTask<Integer, Void, Integer> {

        @Override
        public Integer doInBackground(Integer... id) {

            // No work is done off the main thread; the id is only passed back to onPostExecute.
            return id[0];
        }

        @Override
        public void onPostExecute(final Integer id) {

            super.onPostExecute(id);

            if (id == R.id.quizNextBtn) {


                // Moving past the bound clamps the position to the last question and loads
                // nothing.
                if (CURR_FRAGMENT_NO >= CURR_FRAGMENT_SIZE) {

                    CURR_FRAGMENT_NO = CURR_FRAGMENT_SIZE - 1;

                    return;
                }

                resetAssessment(true, CURR_FRAGMENT_NO);


                // After loading, only the last question in review mode hides Next and shows Prev.
                if (CURR_FRAGMENT_NO != CURR_FRAGMENT_SIZE - 1)
                    return;

                if (MODE == 0)
                    return;

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        quizNextBtn.setVisibility(View.INVISIBLE);
                        quizPrevBtn.setVisibility(View.VISIBLE);
                    }
                });
            } else {

                // Moving before the first question resets the position to 0 and loads nothing.
                if (CURR_FRAGMENT_NO <= -1) {

                    CURR_FRAGMENT_NO = 0;

                    return;
                }


                resetAssessment(false, CURR_FRAGMENT_NO);

                // At the first question Prev is hidden and Next shown.
                if (CURR_FRAGMENT_NO != 0)
                    return;

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        quizPrevBtn.setVisibility(View.INVISIBLE);
                        quizNextBtn.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

}
