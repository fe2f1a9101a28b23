/*
 * Runs a formative quiz screen for one lesson: it reads topic ids and the lesson from the fragment
 * arguments, gets the questions from QuestionsDistributor, builds a row of indicator dots, and
 * shows each question by swapping a question fragment and an option fragment into two containers.
 * Next, previous, indicator taps and onResume set CURR_FRAGMENT_NO and PREV_FRAGMENT_NO first and
 * then start a ScreenFlip task, whose onPostExecute clamps the index and calls resetAssessment.
 * Answers are carried between questions through MediaHelper.currentAttempt: building the option
 * fragment saves that object as JSON in Prefs under the outgoing index and loads the stored one
 * for the incoming index. A hint panel slides in from the right, and a solution panel moves
 * vertically on fling gestures. Quitting adds the elapsed time to a per-lesson total in shared
 * preferences and, for a logged-in user, sends an analytics event.
 */
package com.bradenor.dalbetro.interaction.common;

import app.helpers.EditTextUtil;
import helpers.StringUtil;
import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import app.analytics.AnalyticsManager;
import app.dialog.QuizBoxDialog;
import app.lessons2.RunnableQueueFragment;
import html.HtmlFormatter;
import app.util2.MediaHelper;

import com.google.gson.Gson;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.components.AttemptQuestion;
import com.bradenor.dalbetro.interaction.common.components.FBMap;
import com.bradenor.dalbetro.interaction.common.components.Question;
import com.bradenor.dalbetro.interaction.common.components.QuestionsDistributor;
import com.bradenor.dalbetro.interaction.common.components.Quizs;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssessmentFormativeLayout extends Fragment {

    public int lessonId;
    public String lessonName;
    public int currQNo;

    /**
     * Root view inflated in onCreateView; every findViewById in this class goes through it, so it
     * must be set before init or any other view lookup runs.
     */
    public RelativeLayout parentLayout;
    public View mainScreen;
    public View quizHintPanel;
    public View quizSolutionPanel;
    public View quizNextBtn;
    public View quizPrevBtn;
    public View quizSubmitBtn;
    public View quizQuitBtn;

    /**
     * Shown while the hint panel is open and hidden when it closes, through showSurfaceProtector.
     */
    public View quizSurfaceProtected;
    /**
     * One entry per question, indexed by question number; each entry is the square container, and
     * the visible dot is its child at index 0.
     */
    private View[] indicators;
    public HorizontalScrollView quizScrollIndicators;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public GestureDetector mGesture;
    /**
     * CURR_FRAGMENT_NO is the index of the question to show. PREV_FRAGMENT_NO is the question
     * being left, and its attempt is saved in getOptionFragment; the starting value 99 is checked
     * there to mean there is nothing to save yet.
     */
    private int CURR_FRAGMENT_NO = 0, PREV_FRAGMENT_NO = 99;
    /**
     * Number of questions; ScreenFlip clamps forward moves to CURR_FRAGMENT_SIZE - 1, and the
     * submit check compares the saved-attempt count with it.
     */
    private int CURR_FRAGMENT_SIZE;
    /**
     * 9999 means no indicator has been selected yet, so setIndicatorInNormalState has nothing to
     * restore.
     */
    private int lastIndicatorTabId = 9999;
    /**
     * indicatorSize is the dot's side and indiContainerSize the side of its container, both in
     * pixels; the container size is also the per-question step when the indicator row is scrolled.
     */
    private int indicatorSize;
    private int indiContainerSize;

    /**
     * Counts onResume calls; the first one is skipped because onCreateView has already shown the
     * first question.
     */
    public int check =0;
    public RunnableQueueFragment mManager;

    //Solution panel
    public int screenHeight;
    /**
     * initialYGap starts as an unscaled value and setSolutionPanel overwrites it with the result
     * of MkWidgetUtil.getDpAsPerResolutionX, so that method must run only once or the value is
     * scaled twice. initialYPos is the panel's starting Y, used as the target of a swipe up.
     */
    public int initialYGap = 150, initialYPos;
    public boolean[] NUM_ATTEMPTED;

    public QuestionsDistributor questionsDistributor;
    public List<Question> quesItems;

    public Prefs prefs;

    /**
     * Zero until initializePaging stores the start time; addTimespent adds elapsed time only when
     * this is above zero.
     */
    public Long timeLongIn = 0L;
    public QuizBoxDialog quizDialog;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // parentLayout is assigned here because init and every later lookup read views through it.
        final View rv = parentLayout = (RelativeLayout) inflater.inflate(
                R.layout.quiz_assessment_formative_layout, container, false);

        // Order matters: init finds the views and sets up the solution panel, and the pixel sizes
        // must be ready before prepareQuestions builds the indicators. Paging starts only when
        // there is at least one question, so an empty quiz never runs a fragment transaction or
        // touches the indicator array.
        init();
        convertMeasurementIntoPixels();
        int quesSize = prepareQuestions();
        setOnClickListenerHintIcon(true);
        if (quesSize > 0) {
            initializePaging();
        }
        return rv;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload the question on screen: flingPrev starts a ScreenFlip without the
        // next-button id, so the backward branch runs resetAssessment on the unchanged
        // CURR_FRAGMENT_NO.
        if(check != 0) {
            // The question on screen is the one being reloaded, so its attempt is saved under its
            // own index.
            PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;
            flingPrev();
        }
        check++;
    }

    /**
     * Both sizes come from MkWidgetUtil.getDpAsPerResolutionX and must be set before
     * addBottomBarIndicators uses them.
     */
    public void convertMeasurementIntoPixels() {
        indicatorSize = (MkWidgetUtil.getDpAsPerResolutionX(30));
        indiContainerSize = (MkWidgetUtil.getDpAsPerResolutionX(80));
    }

    public void init() {
        prefs = Prefs.getInstance(getActivity());
        // Runs before any saveAttemptQuestionInfo call of this screen.
        prefs.clearFormativeQuizzes();

        setSolutionPanel();

        quizNextBtn = parentLayout.findViewById(R.id.quizNextBtn);
        quizNextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The outgoing index is stored first so getOptionFragment saves its attempt;
                // moving past the last question is undone in ScreenFlip.
                PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;
                CURR_FRAGMENT_NO++;
                flingNext();
            }
        });

        quizSurfaceProtected = parentLayout
                .findViewById(R.id.quizSurfaceProtected);

        quizPrevBtn = parentLayout.findViewById(R.id.quizPrevBtn);
        quizPrevBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Going below zero is undone in ScreenFlip, which resets the index to 0 and shows
                // nothing new.
                PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;
                CURR_FRAGMENT_NO--;
                flingPrev();
            }
        });
        // Hidden on start because the first question is shown first.
        quizPrevBtn.setVisibility(View.INVISIBLE);

        quizSubmitBtn = parentLayout.findViewById(R.id.quizSubmitBtn);
        quizSubmitBtn.setVisibility(View.GONE);

        quizQuitBtn = parentLayout.findViewById(R.id.quizQuitBtn);
        quizQuitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 opens the quit confirmation in checkAllQuestionAttempted.
                checkAllQuestionAttempted(2);
            }
        });

        quizSurfaceProtected = parentLayout
                .findViewById(R.id.quizSurfaceProtected);
        quizScrollIndicators = (HorizontalScrollView) parentLayout
                .findViewById(R.id.quizScrollIndicators);

    }

    /**
     * Builds a button background with a solid pressedColor while pressed and a solid normalColor
     * otherwise. setColor replaces the gradient colours given to the constructor with one fill
     * colour. The corner radii are read as x/y pairs for top-left, top-right, bottom-right and
     * bottom-left, so only the left-hand corners are rounded.
     */
    public StateListDrawable getGradientDrawable(final String pressedColor,
                                                 final String normalColor, final float cornerRadius) {

        final GradientDrawable GradientDrawable_pressed = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
                Color.rgb(255, 0, 0), Color.BLUE });

        ViewHelper.configureGradient(GradientDrawable_pressed,
                GradientDrawable.RADIAL_GRADIENT, 200f, 0f, 0.45f);

        GradientDrawable_pressed.setColor(Color.parseColor(pressedColor));
        GradientDrawable_pressed.setCornerRadii(new float[] { cornerRadius,
                cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius, 0 });

        final GradientDrawable GradientDrawable_normal = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
                Color.rgb(255, 0, 0), Color.BLUE });

        ViewHelper.configureGradient(GradientDrawable_normal,
                GradientDrawable.RADIAL_GRADIENT, 200f, 0f, 0.45f);
        GradientDrawable_normal.setColor(Color.parseColor(normalColor));

        final StateListDrawable mybtn_gradient = EditTextUtil
                .createStateList(GradientDrawable_normal, new float[] {
                        cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius,
                        cornerRadius, 0 });

        // A StateListDrawable uses the first entry that matches the view's state, and WILD_CARD
        // matches every state, so the pressed entry has to be added before it; both go after
        // whatever createStateList has already added.
        mybtn_gradient.addState(new int[] { android.R.attr.state_pressed }, GradientDrawable_pressed);
        mybtn_gradient.addState(StateSet.WILD_CARD, GradientDrawable_normal);
        return mybtn_gradient;

    }

    /**
     * Same fill for every state; the radii handed to createStateList round only the bottom-left
     * corner.
     */
    public StateListDrawable getGradientDrawableSingle(
            final String pressedColor, final float cornerRadius) {
        final GradientDrawable GradientDrawable_pressed = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
                Color.rgb(255, 0, 0), Color.BLUE });

        ViewHelper.configureGradient(GradientDrawable_pressed,
                GradientDrawable.RADIAL_GRADIENT, 200f, 0f, 0.45f);

        GradientDrawable_pressed.setColor(Color.parseColor(pressedColor));

        final StateListDrawable mybtn_gradient = EditTextUtil
                .createStateList(GradientDrawable_pressed, new float[] {
                        0, 0, 0, 0, 0, 0, cornerRadius, cornerRadius, 0 });
        mybtn_gradient.addState(StateSet.WILD_CARD, GradientDrawable_pressed);
        return mybtn_gradient;
    }

    /**
     * Needs fragment arguments carrying "topicIds", or the length read fails. Returns the question
     * count, which is 0 when the distributor returns null or an empty list; in that case the
     * indicators and NUM_ATTEMPTED are never created.
     */
    public int prepareQuestions() {
        final Bundle args = this.getArguments();
        final int[] topicIds = args.getIntArray("topicIds");
        lessonId = args.getInt("lessonId");
        lessonName = args.getString("LESSON_NAME");

        final int ARRAY_SIZE = topicIds.length;

        String[] data = { "next", "2" };

        // Questions Distribution Method call
        questionsDistributor = new QuestionsDistributor(parentLayout.getContext(), 3, topicIds, lessonId);

        int quesSize = 0;

        Quizs quizs = questionsDistributor.setParam(data,
                null, 3);

        Gson gson = new Gson();
        String s = Objects.toString(quizs);
        if (quizs != null) {

            quesItems = quizs.getQuestions();
            quesSize = quesItems.size();

            // Returning here leaves CURR_FRAGMENT_SIZE at 0, so onCreateView skips
            // initializePaging.
            if(quesSize == 0) {
                return  quesSize;
            }

            NUM_ATTEMPTED = new boolean[quesSize];
            // The indicators must exist before the first resetAssessment, which indexes into them.
            addBottomBarIndicators(quesSize);
            CURR_FRAGMENT_NO = 0;
            CURR_FRAGMENT_SIZE = quesSize;
        }
        return quesSize;
    }

    /**
     * Starts the time count and shows question 0 with the forward animation; PREV_FRAGMENT_NO is
     * still 99 at this point, so no attempt is saved.
     */
    private void initializePaging() {
        mManager = new RunnableQueueFragment();
        fragmentManager = getActivity().getSupportFragmentManager();

        timeLongIn = System.currentTimeMillis();
        resetAssessment(true, CURR_FRAGMENT_NO);
    }

    @SuppressLint("NewApi")
    public void fireTask(final View view) {
        // Only the view's id reaches the task. doInBackground returns it unchanged, and the work
        // happens in onPostExecute, which AsyncTask runs on the main thread.
        new ScreenFlip().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getId());
    }

    /**
     * flag picks forward (true) or backward animations. An index outside 0..size-1 returns without
     * any change. Callers must set PREV_FRAGMENT_NO before this runs, because building the option
     * fragment saves the attempt under that index.
     */
    public void resetAssessment(final boolean flag, final int Num) {

        if (Num >= quesItems.size() || Num <= -1)
            return;

        final Question item = quesItems.get(Num);

        // remember this question as attempted for the lesson
        try {
            // The per-lesson list is a JSON array string under a key ending in lessonId, "[]" when
            // nothing is stored yet. An id is added only when the linear search does not find it,
            // so each id appears once; for example, stored ["a"] and id "b" give ["a","b"]. Any
            // exception here is swallowed so the question still shows.
            final JSONArray attempted = new JSONArray(Prefs.sharedPreferences.getString(
                    "formativeAttemptedQuestions" + lessonId, "[]"));
            boolean isNew = true;
            for (int j = 0; j < attempted.length(); j++) {
                if (((String) attempted.get(j)).equals(item.id)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                attempted.put(item.id);
                Prefs.sharedPreferences.edit().putString("formativeAttemptedQuestions" + lessonId,
                        attempted.toString()).apply();
            }
        } catch (Exception e) {
            e.getMessage();
        }

        int next_in = 0;
        int next_out = 0;
        if (flag) {
            next_in = R.anim.next_in_trans;
            next_out = R.anim.next_out_trans;
        } else {
            next_in = R.anim.prev_in_trans;
            next_out = R.anim.prev_out_trans;
        }

        // A solution made only of spaces counts as none, and the panel is hidden.
        if (item.solution != null && item.solution.trim().length() > 0) {
            setSolutionTextView(item.solution);
        } else {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        quizSolutionPanel.setVisibility(View.INVISIBLE);
                    }
                });

        }
        // Question and options go into two containers through separate transactions that use the
        // same animations. getOptionFragment also saves the previous attempt and loads this
        // question's attempt.
        transaction = fragmentManager.beginTransaction();

        transaction.setCustomAnimations(next_in, next_out);
        transaction.replace(R.id.question_place,
                getQuestionFragment(item, Num), null);
        transaction.commit();

        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(next_in, next_out);
        transaction.replace(R.id.option_place,
                getOptionFragment(item, Num), null);
        transaction.commit();

        // Set the current indicator to pressed state
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Restores the previously selected dot and records Num as selected, then marks
                // Num's dot as pressed and disables its container.
                setIndicatorInNormalState(Num);
                setIndicatorInSelectedState(Num);
                // now to check visibility of the pressed view
                // if out of scroll than shift to that position.
                final Rect scrollBounds = new Rect();
                // getLocalVisibleRect returns false when the container is fully clipped. Forward
                // moves scroll to Num * indiContainerSize (for example 5 * 80 = 400 px). Backward
                // moves pass a negative x, which HorizontalScrollView clamps to 0, the left end.
                quizScrollIndicators.getHitRect(scrollBounds);
                if (!indicators[Num].getLocalVisibleRect(scrollBounds)) {
                    // checking its coordinate , if the indicator is out of
                    // visible screen bound , shift it to it's position
                    final int leftPos = indicators[Num].getLeft();
                    if (Num >= PREV_FRAGMENT_NO)
                        quizScrollIndicators.scrollTo(indiContainerSize * Num,
                                0);
                    else
                        quizScrollIndicators.scrollTo(-(indiContainerSize * Num), 0);

                }
            }
        });

        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Updated for every question; a blank hint hides the panel.
                setHintSlidePanel(item.hint);
            }
        });

    }

    /**
     * Moving back leaves at least one question ahead, so next is made visible. The new View has no
     * id, which is what sends ScreenFlip down its backward branch. The caller has already changed
     * CURR_FRAGMENT_NO.
     */
    public boolean flingPrev() {

        if (quizNextBtn.getVisibility() != View.VISIBLE)
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    quizNextBtn.setVisibility(View.VISIBLE);

                }
            });
        final View v = new View(parentLayout.getContext());
        fireTask(v);
        return true;
    }

    /**
     * The quizNextBtn id on this throwaway view is the marker ScreenFlip checks for the forward
     * branch.
     */
    public boolean flingNext() {

        if (quizPrevBtn.getVisibility() != View.VISIBLE)
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    quizPrevBtn.setVisibility(View.VISIBLE);

                }
            });
        final View v = new View(parentLayout.getContext());
        v.setId(R.id.quizNextBtn);
        fireTask(v);
        return true;
    }


    /**
     * Each question gets a square container holding a centred dot. The container, not the dot, is
     * stored, which is why other methods reach the dot with getChildAt(0). pos is a per-iteration
     * copy of i, so each listener opens its own question.
     */
    private void addBottomBarIndicators(final int size) {
        indicators = new View[size];
        final LinearLayout container = (LinearLayout) parentLayout
                .findViewById(R.id.quizIndicators);
        container.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = null;
        for (int i = 0; i < size; i++) {
            // appending containers

            final LinearLayout containerView = new LinearLayout(
                    parentLayout.getContext());
            containerView.setLayoutParams(new LinearLayout.LayoutParams(
                    indiContainerSize, indiContainerSize));

            // appending the tabs
            final View tabView = new View(parentLayout.getContext());

            params = new LinearLayout.LayoutParams(indicatorSize,
                    indicatorSize);
            params.gravity = Gravity.CENTER;

            tabView.setLayoutParams(params);
            containerView.addView(tabView);

            indicators[i] = containerView;

            tabView.setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
            final int pos = i;
            tabView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Resets the previously selected dot and records pos before navigating;
                    // setQuestion then moves to pos, and the dot is marked selected right away.
                    setIndicatorInNormalState(pos);
                    setQuestion(pos);
                    setIndicatorInSelectedState(pos);
                }
            });
            container.addView(containerView);
        }
    }

    /**
     * Only restores the old dot's gray look and enabled state and records pos; callers follow it
     * with setIndicatorInSelectedState so that pos is drawn as selected.
     */
    public void setIndicatorInNormalState(final int pos) {
        if (lastIndicatorTabId != 9999) {
            indicators[lastIndicatorTabId].setEnabled(true);
            ((LinearLayout) indicators[lastIndicatorTabId]).getChildAt(0)
                    .setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
        }
        lastIndicatorTabId = pos;
    }

    /**
     * Expects pos within the indicator array.
     */
    public void setIndicatorInSelectedState(final int pos) {

        ((LinearLayout) indicators[pos]).getChildAt(0).setBackgroundResource(
                R.drawable.quiz_oval_indicator_pressed_state);

        indicators[pos].setEnabled(false);
    }

    /**
     * A lower target goes back; an equal or higher one goes forward, so tapping the current dot
     * reloads it. CURR_FRAGMENT_NO can be set after the fling because onPostExecute runs later on
     * the main thread. Example: at 2, tapping 5 sets PREV to 2 and CURR to 5; the task then shows
     * 5 with the forward animation and saves the attempt for 2.
     */
    public void setQuestion(final int num) {

        PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;
        if (PREV_FRAGMENT_NO > num) {
            flingPrev();
        } else {
            flingNext();
        }
        CURR_FRAGMENT_NO = num;

    }

    /**
     * item.type must be numeric, since it is parsed with Integer.parseInt. The question number
     * passed on is 1-based (i + 1), while i itself is 0-based.
     */
    public AssessmentQuestionLayout getQuestionFragment(final Question item, final int i) {
        final Bundle args = new Bundle();
        final AssessmentQuestionData data = new AssessmentQuestionData(
                Integer.parseInt(item.type), i + 1, item.question,
                item.qimage);
        args.putParcelable("questionData", data);
        args.putInt("assessmentType", 3);
        final AssessmentQuestionLayout frag = new AssessmentQuestionLayout();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Saves MediaHelper.currentAttempt under PREV_FRAGMENT_NO unless it is still 99, then loads
     * the stored attempt for i, or a new AttemptQuestion when none is stored. Each option becomes
     * one data entry: red with a cross by default, or green with a check when its 0-based index is
     * listed in answers. Example: options [A,B,C] with answers ["1"] mark B green with isAnswered
     * 1, and A and C red.
     */
    public Fragment getOptionFragment(final Question item, final int i) {
        final Bundle args = new Bundle();
        final ArrayList<AssessmentOptionData> mOptionData = new ArrayList<AssessmentOptionData>();
        final List<String> options = item.options;
        final List<String> answers = item.answers;
        String feedback = "";
        boolean flagOption = false;

        if (PREV_FRAGMENT_NO != 99) {
            saveAttemptQuestionInfo(PREV_FRAGMENT_NO, MediaHelper.currentAttempt);
        }

        MediaHelper.currentAttempt = getAttemptQuestionInfo(i);
        if (MediaHelper.currentAttempt == null)
            MediaHelper.currentAttempt = new AttemptQuestion();

        final ListIterator<String> it = options.listIterator();

        while (it.hasNext()) {
            int itemPos = it.nextIndex();
            final String optionItem = it.next();

            AssessmentOptionData data = null;
            int bgResource = R.drawable.quiz_option_red_box_state;
            int iconResource = R.drawable.cross;
            int isAnswered = 0;

            String fbImage = "";
            // Feedback and isAnswered are worked out only when answers exist; otherwise feedback
            // stays "" and isAnswered stays 0.
            if (answers != null) {
                final Iterator<String> itr = answers.iterator();
                while (itr.hasNext()) {
                    final int key = Integer.parseInt(itr.next());
                    if (key == itemPos) {
                        bgResource = R.drawable.quiz_option_green_box_state;
                        iconResource = R.drawable.check;
                        flagOption = true;
                        break;
                    }
                }

                feedback = getFeedBack(itemPos, flagOption, item);
                isAnswered = (flagOption ? 1 : 0);
            }

            fbImage = getFBImage(item, itemPos, flagOption);

            data = new AssessmentOptionData(optionItem, feedback, isAnswered,
                    bgResource, iconResource, fbImage);
            // flagOption is declared outside the loop, so it is cleared here before the next
            // option.
            flagOption = false;

            mOptionData.add(data);

        }
        // qNo is the 0-based index, unlike the 1-based number given to the question fragment.
        args.putInt("qNo", i);
        args.putParcelableArrayList("optionsData", mOptionData);
        Fragment frag = null;

        // Types 0 and 4 use the single-choice layout and type 1 the multiple-choice layout; any
        // other type returns null.
        if (Integer.parseInt(item.type) == 0) {

            frag = new AssessmentFormativeOptionMCQLayout();
        } else if (Integer.parseInt(item.type) == 1) {
            frag = new AssessmentFormativeOptionMMCQLayout();
        } else if (Integer.parseInt(item.type) == 4) {
            frag = new AssessmentFormativeOptionMCQLayout();
        } else {
            return null;
        }
        frag.setArguments(args);
        return frag;

    }

    /**
     * Picks the correct-answer lists (cfbi, cfeedback) when type is true and the incorrect ones
     * otherwise. It finds the map entry whose trimmed key equals the option index and reads its
     * value as an index into the feedback list. Example: key 2 with cfbi [{key "2", value "0"}]
     * returns cfeedback[0]. It returns "" when there is no map, no match, or empty text; 888 marks
     * "no match".
     */
    public String getFeedBack(final int key, final boolean type,
                              final Question ques) {

        final String quesId = ques.id;

        List<FBMap> imagelist;
        List<String> expList;
        if (type) {

            imagelist = ques.cfbi;
            expList = ques.cfeedback;

        } else {

            imagelist = ques.ifbi;
            expList = ques.ifeedback;
        }

        if (imagelist != null) {
            final Iterator<FBMap> itr = imagelist.iterator();
            String def = null;
            int nodeValue = 888;
            while (itr.hasNext()) {
                final FBMap fbMap = itr.next();
                final String value = fbMap.value;
                final String checkCase = key + "";
                boolean test = checkCase.equals(fbMap.key.trim());
                if (test) {
                    nodeValue = Integer.parseInt(value);

                    break;
                }
            }
            if (nodeValue != 888) {
                final String expTopic = expList.get(nodeValue);
                if (expTopic != null && expTopic.length() > 0) {
                    def = expTopic;

                }

            }
            if (def == null) {
                return "";
            } else
                return def;
        } else {
            return "";
        }

    }

    /**
     * A non-blank image for the whole question, correct or incorrect as chosen by type, wins.
     * Otherwise the fbilist entry whose key equals the option index is used, whatever the
     * correctness; with no match the result is "".
     */
    public String getFBImage(final Question ques, final int key,
                             final boolean type) {

        if (type) {
            if (ques.cfimage != null && ques.cfimage.trim().length() > 0) {
                return ques.cfimage.trim();
            }
        } else {
            if (ques.ifimage != null && ques.ifimage.trim().length() > 0) {
                return ques.ifimage.trim();
            }
        }

        final List<FBMap> fbilist = ques.fbilist;
        if (fbilist != null && fbilist.size() > 0) {
            final Iterator<FBMap> itr = fbilist.iterator();
            while (itr.hasNext()) {
                final FBMap fbMap = itr.next();
                final int key1 = Integer.parseInt(fbMap.key.trim());
                if (key1 == key) {
                    return fbMap.value.trim();
                }
            }

        }
        return "";
    }

    /**
     * Stores the attempt as a Gson JSON string under the question index, so it can be read back
     * when the question is shown again.
     */
    public void saveAttemptQuestionInfo(int qNo, AttemptQuestion attemptQuestion) {
        Gson gson = new Gson();
        Prefs prefs = Prefs.getInstance(parentLayout.getContext());
        String attemptQuesStr = gson.toJson(attemptQuestion);
        prefs.setFormativeQuiz(qNo, attemptQuesStr);
    }

    /**
     * The stored string "nill" means nothing was saved for that index; any other value is parsed
     * as JSON.
     */
    public AttemptQuestion getAttemptQuestionInfo(int qNo) {
        Gson gson = new Gson();
        Prefs prefs = Prefs.getInstance(parentLayout.getContext());
        String str = prefs.getFormativeQuiz(qNo);

        AttemptQuestion attemptQuestion = null;
        if(!str.equals("nill")) {
            attemptQuestion = gson.fromJson(str, AttemptQuestion.class);
            return  attemptQuestion;
        } else {
            return null;
        }
    }

    // Block user with message or alert dialog
    public void checkAllQuestionAttempted(int type) {
        prefs = Prefs.getInstance(getActivity());
        String[] dialogMessage = {};

        int totalAttempQues = prefs.getFormativeQuizCount();

        // The current question's attempt is saved first, so the count read below includes the
        // question on screen.
        saveAttemptQuestionInfo(CURR_FRAGMENT_NO, MediaHelper.currentAttempt);
        Integer submitRes = R.drawable.pos_button;
        Integer goBackRes = R.drawable.neg_button;
        if (type == 1) {
            int finalQuesAttempted = prefs.getFormativeQuizCount();
            // All questions attempted: the right button triggers the activity's back action;
            // otherwise both buttons only dismiss the dialog.
            if (finalQuesAttempted == CURR_FRAGMENT_SIZE) {
                dialogMessage = new String[]{"Submit","You have reached final question.", "", "BACK TO THE TEST","YES, SUBMIT"};
                quizDialog = new QuizBoxDialog(getActivity(), R.drawable.alert, R.drawable.quiz_red_button, R.drawable.quiz_green_button, dialogMessage);
                final View rightBtn = quizDialog.findViewById(R.id.quitDialogRightBtn);
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ScreenBrowseActivity)getActivity()).onBackPressed();
                        quizDialog.dismiss();
                    }
                });
                final View leftBtn = quizDialog.findViewById(R.id.quizDialogLeftBtn);
                leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quizDialog.dismiss();
                    }
                });
            } else {

                dialogMessage = new String[]{"Submit","You have not attempted all the questions.", "Are you sure you want to submit!", "BACK TO THE TEST","YES, SUBMIT"};

                quizDialog = new QuizBoxDialog(getActivity(), R.drawable.stop, goBackRes, submitRes, dialogMessage);
                final View rightBtn = quizDialog.findViewById(R.id.quitDialogRightBtn);
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quizDialog.dismiss();
                    }
                });
                final View leftBtn = quizDialog.findViewById(R.id.quizDialogLeftBtn);
                leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quizDialog.dismiss();
                    }
                });
            }

        } else if (type == 2) {
            dialogMessage = new String[]{"Quit", "Do you really want to quit?", "", "BACK TO THE TEST","YES, QUIT"};

            quizDialog = new QuizBoxDialog(getActivity(), R.drawable.sad, goBackRes, submitRes, dialogMessage);
            final View rightBtn = quizDialog.findViewById(R.id.quitDialogRightBtn);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish() only asks the activity to close, so getActivity() inside
                    // addTimespent still returns it.
                    getActivity().finish();
                    addTimespent();

                    quizDialog.dismiss();
                }
            });
            final View leftBtn = quizDialog.findViewById(R.id.quizDialogLeftBtn);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quizDialog.dismiss();
                }
            });
        }

        quizDialog.show();
    }

    /**
     * The background step only passes the id through; onPostExecute on the main thread picks the
     * direction from it and keeps CURR_FRAGMENT_NO within 0..CURR_FRAGMENT_SIZE - 1.
     */
    public class ScreenFlip extends AsyncTask<Integer, Void, Integer> {

        @Override
        public Integer doInBackground(Integer... params) {

            return params[0];
        }

        @Override
        public void onPostExecute(Integer result) {

            super.onPostExecute(result);
            final int value = result.intValue();

            if (value != R.id.quizNextBtn) {

                // Example: previous at question 0 makes the index -1; it is set back to 0 and
                // nothing is reloaded.
                if (CURR_FRAGMENT_NO <= -1) {
                    CURR_FRAGMENT_NO = 0;
                    return;
                }
                resetAssessment(false, CURR_FRAGMENT_NO);
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setIndicatorInNormalState(CURR_FRAGMENT_NO);
                        setIndicatorInSelectedState(CURR_FRAGMENT_NO);
                    }
                });
                // On the first question the previous button is hidden and next is shown.
                if (CURR_FRAGMENT_NO == 0) {

                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            quizPrevBtn.setVisibility(View.INVISIBLE);
                            quizNextBtn.setVisibility(View.VISIBLE);

                        }
                    });
                }
            } else {

                // Example: with 4 questions, next from index 3 makes it 4, which is set back to 3
                // without reloading.
                if (CURR_FRAGMENT_NO >= CURR_FRAGMENT_SIZE) {
                    CURR_FRAGMENT_NO = CURR_FRAGMENT_SIZE - 1;
                    return;
                }
                resetAssessment(true, CURR_FRAGMENT_NO);

                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setIndicatorInNormalState(CURR_FRAGMENT_NO);
                        setIndicatorInSelectedState(CURR_FRAGMENT_NO);
                    }
                });
                // On the last question next is hidden and previous is shown.
                if (CURR_FRAGMENT_NO == CURR_FRAGMENT_SIZE - 1) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            quizNextBtn.setVisibility(View.INVISIBLE);
                            quizPrevBtn.setVisibility(View.VISIBLE);

                        }
                    });
                }
            }

        }
    }

    /**
     * Moves the view's x from pixelStart to pixelEnd over 500 ms, accelerating and then
     * decelerating.
     */
    @SuppressLint("NewApi")
    public void hintPanelAnimation(final View headerPanel,
                                   final float pixelStart, final float pixelEnd) {

        final ObjectAnimator anim = ObjectAnimator.ofFloat(headerPanel, "x",
                pixelStart, pixelEnd);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();

    }

    /**
     * With flag false the panel is only hidden. Otherwise the panel rests at screenWidth minus 50
     * scaled units when closed and at screenWidth minus 498 when open; if the scaling returned its
     * input, a 1280 px screen would give 1230 and 782. The panel starts at x = 450 scaled units,
     * and the first tap animates from the closed position.
     */
    @SuppressLint("NewApi")
    public void setOnClickListenerHintIcon(final boolean flag) {

        quizHintPanel = parentLayout.findViewById(R.id.quizHintPanel);

        if (flag) {

            final DisplayMetrics met = getActivity().getResources()
                    .getDisplayMetrics();
            final int screenWidth = met.widthPixels;
            final float panelWidth = (MkWidgetUtil.getDpAsPerResolutionX(450));
            final float hideXpos = screenWidth
                    - (MkWidgetUtil.getDpAsPerResolutionX(50));
            final float drawXPos = screenWidth
                    - (MkWidgetUtil.getDpAsPerResolutionX(498));

            final float cornerRadius = (MkWidgetUtil.getDpAsPerResolutionX(2));
            final View icon = parentLayout
                    .findViewById(R.id.quizHintIcon);
            icon.setBackground(getGradientDrawable("#660099FF", "#98CB00",
                    MkWidgetUtil.getDpAsPerResolutionX(8)));

            final View hintText = parentLayout
                    .findViewById(R.id.quizHintText);
            hintText.setBackground(getGradientDrawableSingle("#FFFFFF",
                    cornerRadius));

            quizHintPanel.setX(panelWidth);
            icon.setOnClickListener(new View.OnClickListener() {
                // This field belongs to the listener and hides the method's parameter; it starts
                // false (closed), so the first tap opens the panel and covers the quiz with the
                // protector view.
                public boolean flag = false;

                @Override
                public void onClick(final View v) {

                    if (flag) {

                        hintPanelAnimation(quizHintPanel, drawXPos, hideXpos);

                        showSurfaceProtector(View.INVISIBLE);

                    } else {

                        hintPanelAnimation(quizHintPanel, hideXpos, drawXPos);
                        showSurfaceProtector(View.VISIBLE);

                    }
                    flag = !flag;

                }
            });
        } else {
            quizHintPanel.setVisibility(View.INVISIBLE);
        }

    }

    @SuppressLint("NewApi")
    public void setHintSlidePanel(final String s) {

        // A hint that is null or only spaces hides the panel; otherwise it is formatted by
        // HtmlFormatter and shown as HTML.
        if (s == null || s.trim().length() <= 0) {
            quizHintPanel.setVisibility(View.INVISIBLE);

        } else {
            quizHintPanel.setVisibility(View.VISIBLE);
            final TextView tv = (TextView) quizHintPanel
                    .findViewById(R.id.quizHintText);
            final String html = HtmlFormatter.format(s);
            tv.setText(Html.fromHtml(html));

        }

    }

    public void showSurfaceProtector(final int visible) {
        quizSurfaceProtected.setVisibility(visible);

    }


    /*
     * Touch event of the solution view panel
     */

    public class MyGestureDetector implements GestureDetector.OnGestureListener {
        /**
         * Flings faster than MAX_VELOCITY px/s in either direction are ignored, durations are
         * capped at MAX_DURATION ms, and vertical travel must exceed MIN_DIST px.
         */
        public int MAX_VELOCITY = 11000;
        public int MAX_DURATION = 2000;
        public int MIN_DIST = 10;

        @Override
        public boolean onDown(final MotionEvent e) {
            return false;
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                               final float velocityX, final float velocityY) {
            final float y1 = e1.getY(), y2 = e2.getY();
            // A positive dist means the finger moved down.
            final float dist = y2 - y1;

            // The height of the screen not covered by mainScreen is taken off the panel's
            // on-screen Y, so the animation starts from the panel's current place in the layout.
            final int heightOffset = (screenHeight - mainScreen
                    .getMeasuredHeight());

            final int[] location = new int[2];
            quizSolutionPanel.getLocationOnScreen(location);

            final float initVal = location[1] - heightOffset;

            final float finalVal;

            ObjectAnimator anim;
            long duration = 1;

            if (velocityY < MAX_VELOCITY && velocityY > -MAX_VELOCITY)
                if (dist > MIN_DIST) {

                    // Swipe down, slide the panel down into view

                    finalVal = screenHeight
                            - (quizSolutionPanel.getMeasuredHeight() + initialYGap);

                    anim = ObjectAnimator.ofFloat(quizSolutionPanel,
                            "translationY", initVal, finalVal);

                    duration = (int) ((MAX_VELOCITY - velocityY) * 0.1);
                    if (duration > MAX_DURATION) {
                        duration = MAX_DURATION;
                    }

                    anim.setDuration(duration);
                    anim.start();

                } else if (dist < -MIN_DIST) {
                    // swipe up to its initial position

                    finalVal = initialYPos;

                    anim = ObjectAnimator.ofFloat(quizSolutionPanel,
                            "translationY", initVal, finalVal);

                    duration = (int) ((MAX_VELOCITY + velocityY) * 0.1);
                    if (duration > MAX_DURATION) {
                        duration = MAX_DURATION;
                    }

                    anim.setDuration(duration);
                    anim.start();

                }

            return true;
        }

        @Override
        public void onLongPress(final MotionEvent e) {

        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                                final float distanceX, final float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(final MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            return false;
        }

    }

    /**
     * Must run once, after parentLayout is set. initialYGap is scaled here, and the panel is moved
     * up by screenHeight minus that gap. Example: a 1920 px screen with a 150 px gap gives Y =
     * -1770, stored as initialYPos for swipe up.
     */
    @SuppressLint("NewApi")
    public void setSolutionPanel() {
        final AssessmentFormativeLayout.MyGestureDetector myGestures = new AssessmentFormativeLayout.MyGestureDetector();
        mGesture = new GestureDetector(getActivity(), myGestures);

        quizSolutionPanel = parentLayout
                .findViewById(R.id.quizSolutionPanel);

        mainScreen = parentLayout.findViewById(R.id.mainscreen);

        // screen
        final DisplayMetrics met = getActivity().getResources()
                .getDisplayMetrics();
        screenHeight = met.heightPixels;

        final int mInitialYGap = initialYGap;
        initialYGap = (MkWidgetUtil.getDpAsPerResolutionX(mInitialYGap));

        final float initialY = -(screenHeight - initialYGap);

        initialYPos = (int) initialY;

        quizSolutionPanel.setY(initialY);

        quizSolutionPanel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                // Every touch on the panel goes to the gesture detector, whose only action is
                // onFling.
                return mGesture.onTouchEvent(event);
            }
        });
        // onDown returns false, so the touch listener returns false for the down event; being
        // clickable lets the panel's own onTouchEvent take that event, so the rest of the gesture
        // keeps arriving.
        quizSolutionPanel.setClickable(true);

    }

    /**
     * Shows the panel and sets the HTML-formatted solution on the UI thread.
     */
    public void setSolutionTextView(final String s) {

        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                quizSolutionPanel.setVisibility(View.VISIBLE);
                final TextView tv = (TextView) quizSolutionPanel
                        .findViewById(R.id.quizSolutionView);
                final String html = HtmlFormatter.format(s);
                tv.setText(Html.fromHtml(html));
            }
        });
    }

    /**
     * Adds the time since timeLongIn to the per-lesson total in shared preferences, then logs it
     * for a logged-in user. apply() updates the in-memory preferences at once, so the read below
     * already includes the time just added.
     */
    public void addTimespent() {
        if (timeLongIn > 0){
            long spent = System.currentTimeMillis() - timeLongIn;
            long previous = Prefs.sharedPreferences.getLong("formativeQuestionsTimespent" + lessonId, 0L);
            Prefs.sharedPreferences.edit().putLong(StringUtil.concat("formativeQuestionsTimespent", lessonId),
                    previous + spent).apply();
        }

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance(getActivity());
        String lId = EditTextUtil.concat(new StringBuilder(), lessonId, "");

        long timespentQues = Prefs.sharedPreferences.getLong("formativeQuestionsTimespent" + lessonId, 0L);

        if (analyticsManager.isLoggedIn()) {
            try {
                JSONObject eventObj = new JSONObject();
                eventObj.put("SubjectName", "Science");
                eventObj.put("SubjectID" , 2);
                eventObj.put("LessonID", lId);
                eventObj.put("LessonName", lessonName);
                eventObj.put("TestName", "formativeTest");
                eventObj.put("TestType", "3");

                // Milliseconds become seconds (12,500 ms gives 12.5 s). Totals over 3 * 60 * 60 =
                // 10,800 s are reported as 300.
                double duration = timespentQues / 1000.0;
                if (duration > (3*60*60))
                {
                    duration = (double) 300; //default time
                }

                eventObj.put("Duration", duration);

                eventObj.put("LongDate", System.currentTimeMillis());
                eventObj.put("Date", analyticsManager.currentTimestamp());
                eventObj.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                analyticsManager.logEvent("FormativeTest", eventObj);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }

    }
}
