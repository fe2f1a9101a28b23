/*
 * Runs a lesson pre-test inside a fragment. It loads the lesson's questions, shows one question at
 * a time as a question fragment plus an option fragment, and scores the answers once the test is
 * submitted. Per-question answer state lives in MediaHelper's static arrays: frameIndexes starts
 * at -1 and frameDurations holds each question's answer count, and a question counts as correct
 * when the two match. Each page's AttemptQuestion is stored in Prefs as JSON. Navigation goes
 * through the ScreenFlip task, so page rebuilds run in onPostExecute after the field updates.
 * After submission a result board is shown, and review modes 1 and 2 replay the pages read-only.
 */
package com.bradenor.dalbetro.interaction.common;

import app.analytics.AnalyticsManager;
import app.background.RequestQueue;
import app.dialog.QuizBoxDialog;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import dalbetro.lessons.LessonRepository;
import app.util2.MediaHelper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.StateSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;

import com.google.gson.Gson;
import com.bradenor.dalbetro.activity.AssessmentActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.components.AttemptQuestion;
import com.bradenor.dalbetro.interaction.common.components.FBMap;
import com.bradenor.dalbetro.interaction.common.components.Question;
import com.bradenor.dalbetro.interaction.common.components.QuestionsDistributor;
import com.bradenor.dalbetro.interaction.common.components.Quizs;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;

/**
 * Paging state lives on this instance, but answer state lives in MediaHelper's static fields, so
 * another instance calling resetValues replaces the arrays this one reads.
 */
public class AssessmentPreTestLayout extends Fragment{ 
	
	/**
	 * Index of the question on screen. The next and previous handlers move it before navigating,
	 * and ScreenFlip pulls it back into 0..CURR_FRAGMENT_SIZE-1 when it overshoots.
	 */
	private int									CURR_FRAGMENT_NO				= 0;
	/**
	 * 99 means no page has been left yet. getOptionFragment then saves nothing, and reinit sets it
	 * back to 99.
	 */
	private int 								PREV_FRAGMENT_NO 				= 99;
	/**
	 * Question count from prepareQuestions. It sizes the MediaHelper arrays and the indicator bar
	 * rebuilt for review.
	 */
	private int                                 CURR_FRAGMENT_SIZE; 
	
	public View									quizAssessmentParentLayout,
												quizResultBtnContainer,
												quizNextBtn,
												quizPrevBtn,
												quizQuitBtn,
												quizSubmitBtn,
												quizSurfaceProtected;
	
	/**
	 * Holds the tappable containers, not the dots; the indicator state methods reach the dot
	 * through getChildAt(0).
	 */
	private View[]								indicators;
	public boolean[]							NUM_ATTEMPTED;
	
	/**
	 * Outer key is a question type, the part of a question id before the first '-'. The inner map
	 * sends each question id to its points, 0 or 1.
	 */
	public HashMap<String,HashMap<String,Integer>> scoreMap;
	

	public Prefs                                prefs ;
	public RelativeLayout						parentLayout;
	public LinearLayout							quizIndicators;
	public HorizontalScrollView                 quizScrollIndicators; 
	private FragmentManager						fragmentManager;              
	private int									indicatorSize;
	private int 								indiContainerSize;
	/**
	 * 9999 means no indicator has been selected yet, so setIndicatorInNormalState has nothing to
	 * restore.
	 */
	private int 								lastIndicatorTabId =9999;
	public QuizBoxDialog						quizDialog;   
	public AssessmentOptionAction				assessmentOptionAction;
	public QuestionsDistributor					questionsDistributor;
	public List<Question> 						quesItems;
	public View 								resultboard_place;
	/**
	 * 0 while taking the test, 1 in review (review button or action1), 2 after action2. Option
	 * bundles, frameDurations writes, attempt saving, indicator colours and fireTask all branch on
	 * it.
	 */
	public  int									MODE								=0;
	
	public int 									subjectId;
	public int[]								topicIds 							= null;
	public int 									lessonId;
	public int 									lessonNum;
	public String 								lessonName 							= "";
	public int 									assessmentId;
	public int 									numOfQuest;
	public int									currQNo;
	/**
	 * Holds the start timestamp in milliseconds until getResultBoard turns it into elapsed
	 * milliseconds.
	 */
	private long                                timeSpent							=0;
	private String                              screenName							="";
	public int									sharescore							=0;
	/**
	 * Sum of every point in scoreMap. getResultBoard zeroes it and then lets evaluateScore add to
	 * it.
	 */
	public float 								totalPoints							=0;

	public ArrayList<Object>					assessmentScoreList;

    /**
     * After evaluateScore, holds the value given to the last question that was scored, not a
     * total.
     */
    public int scoreForLRS=0;

    /**
     * One tappable container per question, indiContainerSize square, holding a centred dot of
     * indicatorSize. In MODE 0 every dot is gray. Otherwise a dot is gray when frameIndexes is -1,
     * green when it equals frameDurations and red otherwise, so both arrays must hold at least
     * size entries.
     */
    private void addBottomBarIndicators(int size) {
		indicators = new View[size];
		quizIndicators = (LinearLayout) parentLayout.findViewById(R.id.quizIndicators);
		quizIndicators.setVisibility(View.VISIBLE);
		// Clears earlier containers so the review-mode rebuild does not append a second row of
		// dots.
		quizIndicators.removeAllViews();
		for (int i = 0; i < size; i++) {
			LinearLayout indicatori = new LinearLayout(parentLayout.getContext());
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					indiContainerSize, indiContainerSize);
			indicatori.setLayoutParams(llp);

			View indicator = new View(parentLayout.getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					indicatorSize, indicatorSize);
			lp.gravity = Gravity.CENTER;
			indicator.setLayoutParams(lp);
			indicatori.addView(indicator);

			indicators[i] = indicatori;
			if (MODE == 0) {
				indicator.setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
			} else {
				if (MediaHelper.frameIndexes[i] == -1) {
					indicator.setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
				} else if (MediaHelper.frameIndexes[i] == MediaHelper.frameDurations[i]) {
					indicator.setBackgroundResource(R.drawable.quiz_green_oval_indicator_state);
				} else {
					indicator.setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);
				}
			}

			// Copies the loop index so each listener keeps its own question number.
			final int index = i;
			indicatori.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Restores the old selection before navigating, then marks the tapped dot.
					// setQuestion records lastIndicatorTabId through the first call, so the next
					// selection change can restore it.
					setIndicatorInNormalState(index);
					setQuestion(index);
					setIndicatorInSelectedState(index);
				}
			});
			quizIndicators.addView(indicatori);
		}
	}

	/**
	 * Restarts the clock and shows the current question with the forward animation. quesItems must
	 * already be filled, because resetAssessment reads it.
	 */
	private void initializePaging() {
		timeSpent = System.currentTimeMillis();
		FragmentActivity activityI = getActivity();
		fragmentManager = activityI.getSupportFragmentManager();
		resetAssessment(true, CURR_FRAGMENT_NO);		
	}



	/**
	 * type 1 opens the submit dialog and type 2 the quit dialog. In each, the left button only
	 * dismisses.
	 */
	public void checkAllQuestionAttempted(int type) {
        Prefs.getInstance(getActivity()).getClass();
        Prefs.getFormativeQuizCount();
		// getOptionFragment saves a page only when it is left, so the page on screen is saved
		// here. Without this, its answer would be missing from storage at submit or quit.
		saveAttemptQuestionInfo(CURR_FRAGMENT_NO, MediaHelper.currentAttempt);
		int imageId = R.drawable.stop;
		Integer posButton = R.drawable.pos_button;
		Integer negButton = R.drawable.neg_button;
		String[] strings = null;
		if (type == 1) {
			// Only the submit wording depends on this check. The submit button stays usable either
			// way.
			if (isAllQuestionsAttempted()) {
				strings = new String[5];
				imageId = R.drawable.alert;
				strings[0] = "Submit";
				strings[1] = "You have reached the final question.";
				strings[2] = "";
				strings[3] = "NO, RETURN TO PRE-TEST";
				strings[4] = "YES, SUBMIT";

			} else {
				strings = new String[5];
				imageId = R.drawable.stop;
				strings[0] = "Submit";
				strings[1] = "You have not attempted all the questions.";
				strings[2] = "There are only a few more questions to answer.";
				strings[3] = "NO, RETURN TO PRE-TEST";
				strings[4] = "YES, SUBMIT";
			}
			quizDialog = new QuizBoxDialog(getActivity(), imageId, negButton,
					posButton, strings);
			quizDialog.findViewById(R.id.quitDialogRightBtn).setOnClickListener(new OnClickListener() {

                @Override
				public void onClick(View v) {
					quizDialog.dismiss();
					// Dismissing before getResultBoard keeps the dialog from covering the result
					// board.
					getResultBoard();

				}
			});
			quizDialog.findViewById(R.id.quizDialogLeftBtn).setOnClickListener(new OnClickListener() {

                @Override
				public void onClick(View v) {
					quizDialog.dismiss();
				}
			});
		} else if (type == 2) {
			imageId = R.drawable.sad;
            Prefs.getFormativeQuizCount();
            //noinspection ResultOfMethodCallIgnored
            isAllQuestionsAttempted();
			strings = new String[5];
			strings[0] = "Quit";
			strings[1] = "Do you really want to quit?";
			strings[2] = "Your Pre-Test progress will be lost!";
			strings[3] = "NO, RETURN TO PRE-TEST";
			strings[4] = "YES, QUIT";
			quizDialog = new QuizBoxDialog(getActivity(), imageId, negButton,
					posButton, strings);
			quizDialog.findViewById(R.id.quitDialogRightBtn).setOnClickListener(new OnClickListener() {

                @Override
				public void onClick(View v) {
					((Activity) getActivity()).finish();
					quizDialog.dismiss();
				}
			});
			quizDialog.findViewById(R.id.quizDialogLeftBtn).setOnClickListener(new OnClickListener() {

                @Override
				public void onClick(View v) {
					quizDialog.dismiss();
				}
			});
		}
		quizDialog.show();
	}

	/**
	 * Turns the fixed sizes 30 and 80 into pixel sizes through MkWidgetUtil. onCreateView calls it
	 * before prepareQuestions, which builds the indicators from these sizes.
	 */
	public void convertMeasurementIntoPixels() {

        indicatorSize = MkWidgetUtil.getDpAsPerResolutionX(30);
        indiContainerSize = MkWidgetUtil.getDpAsPerResolutionX(80);

    }
	@SuppressLint("UseSparseArrays")
	public void createQuestionIds_Point() {
		HashMap<String, Integer> split_point;
		for (Question question : quesItems) {
			String[] split = question.id.split("-");
			String questionTypeId = split[0];
			String questionId = question.id;
			if (this.scoreMap.containsKey(questionTypeId)) {
				split_point = this.scoreMap.get(questionTypeId);
				split_point.put(questionId, 0);
			} else {
				split_point = new HashMap<String, Integer>();
				this.scoreMap.put(questionTypeId, split_point);
			}
		}
		// Reads keys into locals and changes nothing.
		for (Entry<String, HashMap<String, Integer>> entry : this.scoreMap.entrySet()) {
			for (Entry<String, Integer> entry2 : entry.getValue().entrySet()) {
				String i = entry.getKey();
				String j = entry2.getKey();
			}
		}
	}

	/**
	 * frameDurations[i] holds the size of that question's answers list, set in getOptionFragment,
	 * so a question counts as right when frameIndexes[i] equals that count. A question with
	 * frameIndexes 0 or -1 that is not right gets 0. totalPoints is added to, never reset here, so
	 * callers zero it first.
	 */
	public void evaluateScore() {
        for (int i = 0; i < MediaHelper.frameIndexes.length; i++) {
            if (MediaHelper.frameIndexes[i] != MediaHelper.frameDurations[i]) {
                // partially answered questions are left unscored
                if (MediaHelper.frameIndexes[i] > 0) {
                    continue;
                }
                // Example: with frameDurations 2, frameIndexes 2 scores 1, frameIndexes 1 is
                // skipped by the branch above, and frameIndexes -1 or 0 scores 0.
                setQuestionIds_Point(quesItems.get(i).id, 0);
                scoreForLRS=0;
            } else {
                setQuestionIds_Point(quesItems.get(i).id, 1);
                scoreForLRS=1;
            }
            Prefs.getInstance(getActivity());
        }
		Map<String,Map<String,Integer>> scoreList = new HashMap<String,Map<String,Integer>>();
		Set<Entry<String, HashMap<String, Integer>>> entrySet = scoreMap.entrySet();
		// Adds every stored value, including entries left at 0 by createQuestionIds_Point.
		for (Entry<String, HashMap<String, Integer>> entry : entrySet) {
			Set<Entry<String, Integer>> entrySet2 = entry.getValue().entrySet();
			for (Entry<String, Integer> entry2 : entrySet2) {
				totalPoints += entry2.getValue();
			}
		}
	}
	/**
	 * Scores each question the way evaluateScore does, then returns a weighted percentage string
	 * per question type. Each point is weighted by the level taken from its id, so higher levels
	 * count more.
	 */
	public Map<String,String> evaluateScore1(){

		for(int i=0;i<MediaHelper.frameIndexes.length;i++){
			if(MediaHelper.frameIndexes[i] != MediaHelper.frameDurations[i] ){
				// Only unattempted questions get 0 here. A non-negative mismatch keeps whatever
				// value scoreMap already held.
				if(MediaHelper.frameIndexes[i] < 0){
					//not attempted
					setQuestionIds_Point(quesItems.get(i).id, 0);
				}
			}else{
				//correct answer
				setQuestionIds_Point(quesItems.get(i).id, 1);
			}
		}
		
		Map<String,String> scores = new HashMap<String, String>();

        Set<Entry<String, HashMap<String, Integer>>> entrySet = scoreMap.entrySet();
		for (Entry<String, HashMap<String, Integer>> entry : entrySet) {
			int[]options_frequency = new int[MSConstants.LEVEL_COUNT];
			int score_freq_i=0;
			int weightage=0;
			int total_frequences=0;
			Set<Entry<String, Integer>> entrySet2 = entry.getValue().entrySet();
			for (Entry<String, Integer> entry2 : entrySet2) {

				String questionTypeId = entry.getKey();
				
				String question_id = entry2.getKey();
				
				String[] split = entry2.getKey().split("-");
				// The third '-' part of the id is a 1-based level. It must parse as an integer
				// from 1 to LEVEL_COUNT, or parseInt or the array index throws.
				score_freq_i = Integer.parseInt(split[2]);
				score_freq_i --;
				options_frequency[score_freq_i] += entry2.getValue();
				total_frequences++;
			}
			// each level's points are weighted by the level number
			for(int i=1;i<=MSConstants.LEVEL_COUNT;i++){
				weightage +=  options_frequency[i-1] * i;
			}
			
			String quesTypeId = entry.getKey();
			
			String quesTypeWeightage = entry.getKey();
			// Example: "4-x-1"=1, "4-y-2"=1, "4-z-2"=0 gives frequencies [1,1], weightage
			// 1*1+1*2=3, total 3, so 3/3*100 = "100.0". A type with no entries divides 0 by 0 as
			// floats and gives "NaN".
			quesTypeWeightage= ""+ (((float)weightage/(float)total_frequences)*100);
			scores.put(entry.getKey(), quesTypeWeightage);
		}
		
		return scores;
	}

	@SuppressLint("NewApi")
	public void fireTask(View view) {
		if (MODE == 2) {
			int isMMCQ = (Integer) ((AssessmentActivity) getActivity()).correctAnswerLayout.getTag();
			if (isMMCQ == 1) {
				((AssessmentActivity) getActivity()).yourAnswerLayout.performClick();
				MODE = 1;
			}
		}
		// The background step only echoes the id. The page rebuild happens in onPostExecute on the
		// main thread, which runs after the click handler that started it has returned.
		new ScreenFlip().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,view.getId());
	}

	/**
	 * Callers have already advanced CURR_FRAGMENT_NO. This only shows the previous button and
	 * sends a synthetic view with the next id.
	 */
	public boolean flingNext() {

		if (quizPrevBtn.getVisibility() != View.VISIBLE) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					quizPrevBtn.setVisibility(View.VISIBLE);
				}
			});
		}
		View view = new View(parentLayout.getContext());
		// This id sends ScreenFlip down its forward branch.
		view.setId(R.id.quizNextBtn);
		fireTask(view);
		return true;
	}

	/**
	 * Mirror of flingNext, except the synthetic view keeps View.NO_ID, which sends ScreenFlip down
	 * its backward branch.
	 */
	public boolean flingPrev() {
		if (quizNextBtn.getVisibility() != View.VISIBLE) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					quizNextBtn.setVisibility(View.VISIBLE);
				}
			});
		}
		View view = new View(parentLayout.getContext());

		fireTask(view);
		return true;
	}

	/**
	 * Reads the Gson JSON stored for questNo. A stored "nill" is treated as nothing saved, and
	 * null is returned.
	 */
	public AttemptQuestion getAttemptQuestionInfo(int questNo) {
		Gson gson = new Gson();
        Prefs.getInstance(getActivity()).getClass();
        String aq = Prefs.getFormativeQuiz(questNo);
		AttemptQuestion attemptQuestion = null;

		if (!aq.equals("nill")) {
			attemptQuestion = gson.fromJson(aq, AttemptQuestion.class);
		}
		return attemptQuestion;
	}

	/**
	 * Finds the feedback text for one option. The FBMap list for right or wrong options maps an
	 * option index (key) to a position in the matching feedback list (value). It returns "" when
	 * there is no map, no matching key, or the text is null or empty.
	 */
	public String getFeedBack(int anwserno, boolean isRight, Question tempQuestion) {
		List<FBMap> feedbackModel = null;
		List<String> feedbacks = null;

		if (isRight) {
			feedbackModel = tempQuestion.cfbi;
			feedbacks = tempQuestion.cfeedback;
		} else {
			feedbackModel = tempQuestion.ifbi;
			feedbacks = tempQuestion.ifeedback;
		}

		if (feedbackModel != null) {
			// 888 marks "no key matched".
			int fbIndex = 888;
			for (FBMap m : feedbackModel) {
				// Example: option 2 matches a key of " 2 " after trimming, and value "1" selects
				// feedbacks.get(1).
				if (("" + anwserno).equals(m.key.trim())) {
					fbIndex = Integer.parseInt(m.value);
					break;
				}
			}
			if (fbIndex != 888) {
				String fb = feedbacks.get(fbIndex);
				if (fb != null && fb.length() > 0) {
					return fb;
				}
			}
		}
		return "";
	}

	/**
	 * Builds a button background that shows color1 while pressed and color2 otherwise. Both
	 * colours go through Color.parseColor, which throws on a string it cannot parse.
	 */
	public StateListDrawable getGradientDrawable(String color1, String color2, float corner) {
		GradientDrawable gradientDrawable1 = null;
		GradientDrawable gradientDrawable2 = null;

		GradientDrawable gdFore = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {
				Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gdFore, GradientDrawable.RADIAL_GRADIENT,
				200f, 0f, .45f);

		gradientDrawable1 = gdFore;
		gradientDrawable1.setColor(Color.parseColor(color1));
		// GradientDrawable reads the first eight values as x/y radius pairs in the order top-left,
		// top-right, bottom-right, bottom-left, so only the left corners are rounded.
		gradientDrawable1.setCornerRadii(new float[] { corner, corner, 0, 0, 0,
				0, corner, corner, 0 });

		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {
				Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gd, GradientDrawable.RADIAL_GRADIENT,
				200f, 0f, .45f);

		gradientDrawable2 = gd;
		gradientDrawable2.setColor(Color.parseColor(color2));
		StateListDrawable stateListDrawable = EditTextUtil.createStateList(gradientDrawable2, new float[] { corner,
				corner, 0, 0, 0, 0, corner, corner, 0 });
		// StateListDrawable uses the first entry whose states match, so pressed must be added
		// before the wildcard entry.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				gradientDrawable1);
		stateListDrawable.addState(StateSet.WILD_CARD, gradientDrawable2);
		return stateListDrawable;
	}

	/**
	 * Builds a state list with one colour for every state. The corner value is passed only in the
	 * last two radius slots.
	 */
	public StateListDrawable getGradientDrawableSingle(String color, float corner) {
		GradientDrawable gdFore = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {
				Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gdFore, GradientDrawable.RADIAL_GRADIENT,
				200f, 0f, .45f);
		gdFore.setColor(Color.parseColor(color));
		StateListDrawable stateListDrawable = EditTextUtil.createStateList(gdFore, new float[] { 0, 0, 0, 0, 0, 0, corner,
				corner, 0 });
		stateListDrawable.addState(StateSet.WILD_CARD, gdFore);
		return stateListDrawable;
	}

	@SuppressLint("UseValueOf")
	public Fragment getOptionFragment(Question oQuestion, int qno) {
		Bundle bundle = new Bundle();
		ArrayList<AssessmentOptionData> optionData = new ArrayList<AssessmentOptionData>();
		List<String> options = oQuestion.options;
		Objects.toString(options);
		ArrayList<String> answers = (ArrayList<String>) oQuestion.answers;
		if (answers == null) {
			answers = new ArrayList<String>();
		}
		if (MODE != 2) {
			// Example: a question whose answers are ["1","3"] stores 2, and the question then
			// scores as right only when frameIndexes reaches 2. Mode 2 keeps the value written
			// earlier.
			MediaHelper.frameDurations[qno] = answers.size();
		}
        // Saves the page being left before currentAttempt is replaced by this page's. Review
        // modes save nothing, so stored answers stay as submitted.
        if (PREV_FRAGMENT_NO != 99 && MODE == 0) {
            saveAttemptQuestionInfo(PREV_FRAGMENT_NO, MediaHelper.currentAttempt);
        }
        // Must come after the save above, since both use the shared currentAttempt.
        MediaHelper.currentAttempt = getAttemptQuestionInfo(qno);

		if (MediaHelper.currentAttempt == null) {
			MediaHelper.currentAttempt = new AttemptQuestion();
		}

		// Types 3 and 5 get plain strings under "optionsData" further down, instead of this
		// parcelable list.
		if (Integer.parseInt(oQuestion.type) != 3 && Integer.parseInt(oQuestion.type) != 5) {
			ListIterator<String> iterator = options.listIterator();
			while (iterator.hasNext()) {
				int at = iterator.nextIndex();
				String a = iterator.next();
				int qBoxState = R.drawable.quiz_option_red_box_state;
				int qIcon = R.drawable.cross;
				String qHint = "";

				boolean isRight = false;
				Iterator<String> iterator2 = answers.iterator();
				while (iterator2.hasNext()) {
					String j = iterator2.next();
					int t = Integer.parseInt(j);
					// answers hold option indices as strings. Example: answers ["0","2"] mark
					// options 0 and 2 green with a check, and the rest red with a cross.
					if (t == at) {
						isRight = true;
						qBoxState = R.drawable.quiz_option_green_box_state;
						qIcon = R.drawable.check;
						break;
					}
				}

				String feedBack = getFeedBack(at, isRight, oQuestion);

				optionData.add(new AssessmentOptionData(a, feedBack, isRight ? 1
						: 0, Integer.valueOf(qBoxState),
						qIcon, qHint));

			}

			bundle.putParcelableArrayList("optionsData", optionData);
		}
		bundle.putInt("qNo", qno);
		bundle.putInt("mode", MODE);
        // send this data
        bundle.putStringArrayList("answers", answers);
        Fragment fragment = null;
        ArrayList<String> data111 = null;
        if (Integer.parseInt(oQuestion.type) == 0) {
            // The image layout is chosen only when the first optImages value is non-empty.
            if (oQuestion.optImages != null && oQuestion.optImages.size() > 0 && !oQuestion.optImages.get(0).value.equals("")) {
                data111 = new ArrayList<String>();
                for (FBMap map: oQuestion.optImages){
                    data111.add(map.value);
                }

                // Bundle keys share one namespace, so this string list replaces the parcelable
                // option data stored under "optionsData".
                bundle.putStringArrayList("optionsData", data111);
                fragment = new AssessmentPreTestOptionImageMCQLayout();
            }else{
                fragment = new AssessmentPreTestOptionMCQLayout();
            }
		} else if (Integer.parseInt(oQuestion.type) == 1) {
            if (oQuestion.optImages != null && oQuestion.optImages.size() > 0 && !oQuestion.optImages.get(0).value.equals("")) {
                data111 = new ArrayList<String>();

                for (FBMap map: oQuestion.optImages){
                    data111.add(map.value);
                }
                bundle.putStringArrayList("optionsData", data111);
				fragment = new AssessmentPreTestOptionImageMMCQLayout();
			}else{

				fragment = new AssessmentPreTestOptionMMCQLayout();
                }
        } else if (Integer.parseInt(oQuestion.type) == 4) {

            fragment = new AssessmentPreTestOptionMCQLayout();

		} else if (Integer.parseInt(oQuestion.type) == 3) {
            // Type 3 is drag and drop. answerItems are passed through, and which layout is used
            // depends on whether answer or option images are present.
            data111 = (ArrayList<String>)oQuestion.answerItems;
				bundle.putStringArrayList("answerItems", data111);

            String answ_str = Objects.toString(oQuestion.answers);
            String options_str = oQuestion.options.toString();
            String data111_str = Objects.toString(data111);

            boolean index_image=false, answer_image=false;

            if(oQuestion.ansImages!=null && oQuestion.ansImages.size()>0){
                if(!oQuestion.ansImages.get(0).value.equals("")){
                    answer_image = true;
                }
            }

            if(oQuestion.optImages!=null && oQuestion.optImages.size()>0){
                // Option images count only when the first value is non-empty and contains a '.'.
                if(!oQuestion.optImages.get(0).value.equals("") && oQuestion.optImages.get(0).value.contains(".")){
                    index_image = true;
                }
            }

            // Text on both sides uses DNDLayout, and option images alone use DNDImageOptLayout.
            // Answer images without option images match no branch, so fragment stays null.
            if(!answer_image && !index_image){

                ListIterator<String> iterator = options.listIterator();

                data111 = new ArrayList<String>();

                while (iterator.hasNext()) {
                    data111.add(iterator.next());

                }
                bundle.putStringArrayList("optionsData", data111);
                int opt_size = data111.size();
				fragment = new AssessmentPreTestOptionDNDLayout();
            }else if(!answer_image && index_image){
                data111 = new ArrayList<String>();

                for (FBMap map: oQuestion.optImages){
                    data111.add(map.value);

                }

                int opt_size = data111.size();

                bundle.putStringArrayList("optionsData", data111);
                fragment = new AssessmentPreTestOptionDNDImageOptLayout();

            }else if(answer_image && index_image) {
				return null;
            }
		}  else if (Integer.parseInt(oQuestion.type) == 5) {

            data111 = (ArrayList<String>)oQuestion.answerItems;
            bundle.putStringArrayList("answerItems", data111);

            boolean index_image=false, answer_image=false;

            // Type 5 uses CLSLayout only without a question image. With one, it returns null.
            if(oQuestion.qimage!=null && !oQuestion.qimage.equals("")){
                index_image = true;
            }

            if(oQuestion.ansImages!=null && oQuestion.ansImages.size()>0){
                if(!oQuestion.ansImages.get(0).value.equals("")){
                    answer_image = true;
                }
            }
            if(!index_image){
                data111 = new ArrayList<String>();
                ListIterator<String> iterator = options.listIterator();

                while (iterator.hasNext()) {
                    data111.add(iterator.next());
                }
                bundle.putStringArrayList("optionsData",data111 );
                fragment = new AssessmentPreTestOptionCLSLayout();

            }else {
				return null;
            }
		}


        // Types other than 0, 1, 3, 4 and 5 reach here with fragment null.
        if (fragment == null)
            return null;

		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Wraps the question text and image for AssessmentQuestionLayout, with the display number
	 * starting at 1.
	 */
	public AssessmentQuestionLayout getQuestionFragment(Question oQuestion, int qno) {
		Bundle bundle = new Bundle();
		Integer qType = Integer.valueOf(oQuestion.type);
		if (oQuestion.type.equals("1")) {
            if (oQuestion.optImages != null && oQuestion.optImages.size() > 0 && !oQuestion.optImages.get(0).value.equals("")) {
				// A type-1 question whose first option image value is non-empty is shown as type
				// 8.
				qType = 8;
			}
		}
		AssessmentQuestionData qd = new AssessmentQuestionData(qType, Integer.valueOf(qno + 1),
				oQuestion.question, oQuestion.qimage);
		bundle.putParcelable("questionData", qd);
		bundle.putInt("assessmentType", 0);

		AssessmentQuestionLayout fragment = new AssessmentQuestionLayout();
		fragment.setArguments(bundle);
		return fragment;
	}

	@SuppressLint("NewApi")
	public void getResultBoard() {
		// timeSpent held the start time, so this becomes elapsed milliseconds.
		timeSpent = System.currentTimeMillis() - timeSpent;
		quizAssessmentParentLayout.setVisibility(View.GONE);
		resultboard_place.setVisibility(View.VISIBLE);
		quizIndicators.setVisibility(View.GONE);
		quizResultBtnContainer.setVisibility(View.VISIBLE);
		visibleEdgeBtns(View.INVISIBLE);

		assessmentOptionAction = new AssessmentOptionAction() {

			@Override
			public void action2() {
				MODE = 2;
				// MODE is set before the rebuild because getOptionFragment reads it for the bundle
				// and for the frameDurations write.
				FragmentManagerImpl fragDia = (FragmentManagerImpl) fragmentManager;
				BackStackRecord fragmentTransaction = EditTextUtil.beginTransaction(fragDia, fragDia);
				fragmentTransaction.replace(R.id.option_place, getOptionFragment(quesItems.get(CURR_FRAGMENT_NO), CURR_FRAGMENT_NO),null);
				fragmentTransaction.commit();
			}

			@Override
			public void action1() {
				// Rebuilds only the current option fragment, in mode 1, without changing the page.
				MODE = 1;
				FragmentManagerImpl fragDia = (FragmentManagerImpl) fragmentManager;
				BackStackRecord fragmentTransaction = EditTextUtil.beginTransaction(fragDia, fragDia);
				fragmentTransaction.replace(R.id.option_place, getOptionFragment(quesItems.get(CURR_FRAGMENT_NO), CURR_FRAGMENT_NO),null);
				fragmentTransaction.commit();
			}
		};
		setQuizResultBtns();

        // evaluateScore only adds to totalPoints, so it must start at 0 here.
        totalPoints = 0;

        ((AssessmentActivity) getActivity()).optionAction = assessmentOptionAction;

        evaluateScore();

        RequestQueue rq=new RequestQueue(this.getActivity());
        rq.enqueue(MSConstants.HttpServiceType.ASSESSMENT_SCORE,"20","0","1", "CBSE", MSConstants.CLASS_ID,lessonId+"",totalPoints+"","2",lessonId+"",System.currentTimeMillis()+"");

        // Example: 7 points over 10 questions gives 70, and 2 over 3 gives 66.67, which rounds to
        // 67.
        int percentage = Math.round(totalPoints / numOfQuest * 100.0F);

        Prefs.getInstance(getActivity()).getClass();

        AnalyticsManager.getInstance(getActivity()).getClass();

        LessonRepository lessonRepository = LessonRepository.getInstance(getActivity());

        // The assessment is disabled before its score and the counters are stored.
        lessonRepository.disableAssessment(assessmentId);

        lessonRepository.updateAssessmentScore(assessmentId, percentage);

        Prefs.incrementTotalTestCount();

        Prefs.addRecentPerformance(lessonId, 0, lessonName, (float) percentage);

        Bundle bundle = new Bundle();
        bundle.putParcelable("resultData",
                new AssessmentResultData(lessonRepository.getLesson(lessonId).title,
                        (float) percentage, 0));

        Fragment fragment = new QuizResultBoard();
        fragment.setArguments(bundle);
        FragmentManagerImpl fragDia = (FragmentManagerImpl) getActivity().getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragDia);
        fragmentTransaction.replace(R.id.resultboard_place, fragment, null);
        fragmentTransaction.commit();
	}

	@SuppressLint("NewApi")
	public void hintPanelAnimation(View view, float from, float to) {
		ObjectAnimator tabObjAnim = ObjectAnimator.ofFloat(view, "x", from, to);
		tabObjAnim.setDuration(500);

		tabObjAnim.setInterpolator(new AccelerateDecelerateInterpolator());

		tabObjAnim.start();
	}

	/**
	 * Starts a fresh test. It clears the stored attempts, creates an empty scoreMap and binds the
	 * navigation, submit and quit buttons. It must run before prepareQuestions, which fills
	 * scoreMap.
	 */
	public void init() {
		timeSpent = System.currentTimeMillis();
        Prefs.getInstance(getActivity()).getClass();
        // Clears stored attempts so getAttemptQuestionInfo finds nothing from an earlier run.
        Prefs.clearFormativeQuizzes();
		scoreMap = new HashMap<String, HashMap<String,Integer>>();
		quizAssessmentParentLayout = parentLayout.findViewById(R.id.quizAssessmentParentLayout);
		resultboard_place = parentLayout.findViewById(R.id.resultboard_place);
		quizResultBtnContainer = parentLayout.findViewById(R.id.quizResultBtnContainer);

		quizNextBtn = parentLayout.findViewById(R.id.quizNextBtn);
		quizNextBtn.setOnClickListener(new OnClickListener() {

            @Override
			public void onClick(View v) {
				// Both indices are updated before navigating, since ScreenFlip and resetAssessment
				// read them.
				PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;
				CURR_FRAGMENT_NO = CURR_FRAGMENT_NO + 1;
				flingNext();
			}
		});
		quizSurfaceProtected = parentLayout.findViewById(R.id.quizSurfaceProtected);
		quizPrevBtn = parentLayout.findViewById(R.id.quizPrevBtn);
		quizPrevBtn.setOnClickListener(new OnClickListener() {
            @Override
			public void onClick(View v) {
				PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;
				CURR_FRAGMENT_NO = CURR_FRAGMENT_NO - 1;
				flingPrev();
			}
		});
		// The test opens on the first question, so there is no previous page.
		quizPrevBtn.setVisibility(View.INVISIBLE);

		quizSubmitBtn = parentLayout.findViewById(R.id.quizSubmitBtn);
		quizSubmitBtn.setOnClickListener(new OnClickListener() {

            @Override
			public void onClick(View v) {
				checkAllQuestionAttempted(1);
			}
		});

		quizQuitBtn = parentLayout.findViewById(R.id.quizQuitBtn);
		quizQuitBtn.setOnClickListener(new OnClickListener() {

            @Override
			public void onClick(View v) {
				checkAllQuestionAttempted(2);

			}
		});

		quizSurfaceProtected = parentLayout.findViewById(R.id.quizSurfaceProtected);
		quizScrollIndicators = (HorizontalScrollView)parentLayout.findViewById(R.id.quizScrollIndicators);		
		// Stays hidden until setIndicatorInSelectedState sees the last question in mode 0.
		quizSubmitBtn.setVisibility(View.GONE);
	}

	/**
	 * Checks for -1 only up to the second-to-last index. Example: {0, 2, -1} returns true, and a
	 * null array also returns true.
	 */
	public boolean isAllQuestionsAttempted() {
		if (MediaHelper.frameIndexes != null) {
			for (int i = 0; i < MediaHelper.frameIndexes.length - 1; i++) {
				if (MediaHelper.frameIndexes[i] == -1) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: mode 0 and init first, then the pixel sizes, then arguments, then
		// questions. Paging starts only when there are questions.
		parentLayout = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_pre_post_test_layout, container, false);
		MODE = 0;
		init();
		convertMeasurementIntoPixels();
		
		Bundle bundle = getArguments();
		topicIds = bundle.getIntArray("topicIds");
		lessonId = bundle.getInt("lessonId");
		lessonNum = bundle.getInt("lessonNum");
		lessonName = bundle.getString("LESSON_NAME");
		subjectId = bundle.getInt("SUBJECT_ID");

		int numQuestions = prepareQuestions();
		// With zero questions, no page is built and the layout is returned empty.
		if(numQuestions>0) {
			assessmentId = LessonRepository.getInstance(getActivity()).countRecords(lessonId, 0);
			initializePaging();
		}

		((AssessmentActivity)getActivity()).dismissProgress();

		return parentLayout;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (MODE == 1) {
			screenName = "Pre-Test Review";
			if (prefs == null) {
				prefs = Prefs.getInstance(getActivity());
			}
		}
	}

	/**
	 * Fetches the questions through QuestionsDistributor and sets up indicators, arrays and
	 * scoreMap. It returns the question count. On any exception it marks the action unsuccessful
	 * and finishes the activity.
	 */
	public int prepareQuestions() {
        for (int topicId : topicIds) {
        }
        numOfQuest = 0;

        try {
            questionsDistributor = new QuestionsDistributor(parentLayout.getContext(), 0, topicIds, lessonId);

            Quizs quiz = questionsDistributor.setParam(new String[]{"next", "2"}, null, 0);
            Objects.toString(quiz);
            Objects.toString(quiz.getQuestions());

            quesItems = quiz.getQuestions();
            numOfQuest = quesItems.size();

            // Returns before the indicators and MediaHelper arrays are created, so nothing that
            // depends on them may run afterwards.
            if (numOfQuest == 0) {

                return numOfQuest;
            }

            NUM_ATTEMPTED = new boolean[numOfQuest];

            addBottomBarIndicators(numOfQuest);
			CURR_FRAGMENT_NO = 0;
			CURR_FRAGMENT_SIZE = numOfQuest;
			resetValues();
		} catch (Exception e) {
			e.printStackTrace();
			Prefs.getInstance(parentLayout.getContext()).getClass();
			Prefs.markUnsuccessfulAction();
			getActivity().finish();
		}
		return numOfQuest;
	}

	/**
	 * Rebinds the navigation and quit buttons for review. Unlike init, it keeps stored attempts
	 * and scoreMap and does not rebind submit.
	 */
	public void reinit() {
		// Resets the no-previous-page marker for the replayed pages.
		PREV_FRAGMENT_NO = 99;
		
		quizAssessmentParentLayout = parentLayout.findViewById(R.id.quizAssessmentParentLayout);
		resultboard_place = parentLayout.findViewById(R.id.resultboard_place);
		quizResultBtnContainer = parentLayout.findViewById(R.id.quizResultBtnContainer);

		quizNextBtn = parentLayout.findViewById(R.id.quizNextBtn);
		quizNextBtn.setOnClickListener(new OnClickListener() {

            @Override
			public void onClick(View v) {
				PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;
				CURR_FRAGMENT_NO = CURR_FRAGMENT_NO + 1;
				flingNext();
			}
		});
		quizSurfaceProtected = parentLayout.findViewById(R.id.quizSurfaceProtected);
		quizPrevBtn = parentLayout.findViewById(R.id.quizPrevBtn);
		quizPrevBtn.setOnClickListener(new OnClickListener() {
            @Override
			public void onClick(View v) {
				PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;
				CURR_FRAGMENT_NO = CURR_FRAGMENT_NO - 1;
				flingPrev();
			}
		});
		quizPrevBtn.setVisibility(View.INVISIBLE);		

		quizQuitBtn = parentLayout.findViewById(R.id.quizQuitBtn);
		quizQuitBtn.setOnClickListener(new OnClickListener() {

            @Override
			public void onClick(View v) {
				checkAllQuestionAttempted(2);
			}
		});


		quizSurfaceProtected = parentLayout.findViewById(R.id.quizSurfaceProtected);
		quizScrollIndicators = (HorizontalScrollView)parentLayout.findViewById(R.id.quizScrollIndicators);		
	}

	/**
	 * Replaces the question and option fragments for qNo, using the forward animation when navType
	 * is true and the backward one otherwise. It then updates the indicator selection and scrolls
	 * the bar.
	 */
	public void resetAssessment(boolean navType, final int qNo) {
		// Out-of-range indices return silently. ScreenFlip clamps first, so this is a second
		// guard.
		if (qNo >= quesItems.size() || qNo <= -1) {
			return;
		}

		Question oQuestion = quesItems.get(qNo);
		int inAnimation = 0;
		int outAnimation = 0;

		if (navType) {
			inAnimation = R.anim.next_in_trans;
			outAnimation = R.anim.next_out_trans;
		} else {
			inAnimation = R.anim.prev_in_trans;
			outAnimation = R.anim.prev_out_trans;
		}
		String questionId = oQuestion.id;

		FragmentManagerImpl fragManager = (FragmentManagerImpl) fragmentManager;
		BackStackRecord fragmentTransaction = new BackStackRecord(fragManager);
		fragmentTransaction.setCustomAnimations(inAnimation, outAnimation);
		fragmentTransaction.replace(R.id.question_place, getQuestionFragment(oQuestion, qNo),null);
		// Allows commit after state saving, so a page change during pause does not throw.
		fragmentTransaction.commitAllowingStateLoss();
		fragManager = (FragmentManagerImpl) fragmentManager;
		fragmentTransaction = new BackStackRecord(fragManager);
		fragmentTransaction.setCustomAnimations(inAnimation, outAnimation);
		// Built after the question fragment. getOptionFragment saves the page being left before
		// loading this one's attempt.
		fragmentTransaction.replace(R.id.option_place, getOptionFragment(oQuestion, qNo),null);
		fragmentTransaction.commitAllowingStateLoss();

		// runOnUiThread runs at once when already on the main thread, as it is from onPostExecute.
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				setIndicatorInNormalState(qNo);
				setIndicatorInSelectedState(qNo);

				Rect r = new Rect();
				quizScrollIndicators.getHitRect(r);
				// Scrolls only when the dot is fully off screen. Moving forward to qNo 5 scrolls
				// to 5 container widths. Moving back gives a negative offset, which
				// HorizontalScrollView clamps to the start.
				if(!indicators[qNo].getLocalVisibleRect(r)){
					indicators[qNo].getLeft();
					if(qNo >= PREV_FRAGMENT_NO){
						quizScrollIndicators.scrollTo((indiContainerSize*qNo), 0);
					}else{
						quizScrollIndicators.scrollTo((-1)*(indiContainerSize*qNo), 0);
					}
				}
			}
		});
	}

	/**
	 * Allocates both MediaHelper arrays at the question count and rebuilds scoreMap entries.
	 * CURR_FRAGMENT_SIZE must be set first.
	 */
	public void resetValues() {
		// reset all the recycled values
		MediaHelper.frameDurations = new int[CURR_FRAGMENT_SIZE];
		MediaHelper.frameIndexes = new int[CURR_FRAGMENT_SIZE];
		for (int i = 0; i < MediaHelper.frameIndexes.length; i++) {
			// -1 marks a question as not attempted for scoring, colours and
			// isAllQuestionsAttempted. frameDurations stays 0 until the question's option page is
			// built.
			MediaHelper.frameIndexes[i] = -1;
		}

		createQuestionIds_Point();
	}

	/**
	 * Stores the attempt as Gson JSON under the question index, so getAttemptQuestionInfo can
	 * restore it when the page is revisited.
	 */
	public void saveAttemptQuestionInfo(int qNo, AttemptQuestion attemptQuestion) {
		Gson gson = new Gson();
		Prefs.getInstance(getActivity()).getClass();
        String aq = gson.toJson(attemptQuestion);
        Prefs.setFormativeQuiz(qNo, aq);
	}

	/**
	 * Restores the previously selected dot to its plain colour and re-enables it, then records
	 * where as the new selection. In modes 1 and 2 the colour follows the answer: gray
	 * unattempted, green correct, red otherwise.
	 */
	public void setIndicatorInNormalState(int where) {

		if (lastIndicatorTabId != 9999) {
			indicators[lastIndicatorTabId].setEnabled(true);

			View ov = indicators[lastIndicatorTabId];
			if (MODE == 0) {
				ov = indicators[lastIndicatorTabId];
				ov = ((LinearLayout) ov).getChildAt(0);
				ov.setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
			} else {

				if (MediaHelper.frameIndexes[lastIndicatorTabId] == -1) {
					ov = indicators[lastIndicatorTabId];
					ov = ((LinearLayout) ov).getChildAt(0);
					ov.setBackgroundResource(R.drawable.quiz_gray_oval_indicator_state);
				} else {
					int ANS = MediaHelper.frameDurations[lastIndicatorTabId];
					if (MediaHelper.frameIndexes[lastIndicatorTabId] == MediaHelper.frameDurations[lastIndicatorTabId]) {
						ov = indicators[lastIndicatorTabId];
						ov = ((LinearLayout) ov).getChildAt(0);
						ov.setBackgroundResource(R.drawable.quiz_green_oval_indicator_state);
					} else {
						ov = indicators[lastIndicatorTabId];
						ov = ((LinearLayout) ov).getChildAt(0);
						ov.setBackgroundResource(R.drawable.quiz_red_oval_indicator_state);
					}
				}
			}

		}
		lastIndicatorTabId = where;
	}

	/**
	 * Marks the dot at where as pressed, in the answer colours outside mode 0, and disables it so
	 * it cannot be tapped again.
	 */
	public void setIndicatorInSelectedState(int where) {
		if (MODE == 0) {
			View ov = indicators[where];
			ov = ((LinearLayout) ov).getChildAt(0);
			ov.setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state);

			// Reads CURR_FRAGMENT_NO rather than where, so the submit button appears once the
			// current question is the last one.
			if (CURR_FRAGMENT_NO == MediaHelper.frameIndexes.length - 1) {
				quizSubmitBtn.setVisibility(View.VISIBLE);
			}

		} else {

			View ov = indicators[where];
			ov = ((LinearLayout) ov).getChildAt(0);
			if (MediaHelper.frameIndexes[where] == -1) {
				ov.setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_grey_mode_1_2);
			} else {
				if (MediaHelper.frameIndexes[where] == MediaHelper.frameDurations[where]) {
					ov.setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_green_mode_1_2);
				} else {
					ov.setBackgroundResource(R.drawable.quiz_oval_indicator_pressed_state_red_mode_1_2);
				}
			}
		}

		indicators[where].setEnabled(false);
	}

	/**
	 * Jumps to any question. Direction comes from comparing with the current index.
	 * CURR_FRAGMENT_NO is set after the fling call, but ScreenFlip reads it later in
	 * onPostExecute, so it sees qNo.
	 */
	public void setQuestion(int qNo) {
		PREV_FRAGMENT_NO = CURR_FRAGMENT_NO;
		if (PREV_FRAGMENT_NO > qNo) {
			flingPrev();
		} else {
			flingNext();
		}
		CURR_FRAGMENT_NO = qNo;
	}

	/**
	 * The type's map must already exist. If scoreMap has no entry for the prefix, get returns null
	 * and put throws.
	 */
	public void setQuestionIds_Point(String id, int i) {
		String[] split = id.split("-");
		String quTypeId = split[0];
		HashMap<String, Integer> scoreFreq = this.scoreMap.get(quTypeId);
		scoreFreq.put(id, i);
	}

	/**
	 * Wires the result-board buttons. Review replays the test in mode 1, and continue returns
	 * RESULT_OK with TYPE 0 and finishes.
	 */
	public void setQuizResultBtns() {
		parentLayout.findViewById(R.id.quizResultReviewBtn).setOnClickListener(
				new OnClickListener() {

					@SuppressLint("NewApi")
					public void onClick(View v) {
						((AssessmentActivity)getActivity()).showAnswers = true;
						getActivity().invalidateOptionsMenu();
						// Mode 1 is set before the rebuild so the indicators and option fragments
						// use review colours and skip saving.
						MODE = 1;						
						CURR_FRAGMENT_NO = 0;
						resultboard_place.setVisibility(View.GONE);
						quizAssessmentParentLayout.setVisibility(View.VISIBLE);
						quizResultBtnContainer.setVisibility(View.GONE);
						quizIndicators.setVisibility(View.VISIBLE);
						addBottomBarIndicators(CURR_FRAGMENT_SIZE);
						// initializePaging rebuilds the first page, then reinit resets
						// PREV_FRAGMENT_NO and rebinds the buttons.
						initializePaging();
						reinit();
						quizNextBtn.setVisibility(View.VISIBLE);
						quizSubmitBtn.setVisibility(View.GONE);
						quizQuitBtn.setVisibility(View.VISIBLE);
					}
				});

		parentLayout.findViewById(R.id.quizTopicContinueBtn).setOnClickListener(
				new OnClickListener() {
					@SuppressLint("NewApi")
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("TYPE", 0);
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().finish();
					}
				});
	}

	/**
	 * Shows or hides the overlay view with the given visibility.
	 */
	public void showSurfaceProtector(int visibility) {
		quizSurfaceProtected.setVisibility(visibility);
	}

	/**
	 * Applies one visibility to all four edge buttons.
	 */
	public void visibleEdgeBtns(int visibility) {
		quizPrevBtn.setVisibility(visibility);
		quizNextBtn.setVisibility(visibility);
		quizQuitBtn.setVisibility(visibility);
		quizSubmitBtn.setVisibility(visibility);
	}

	/**
	 * Turns a button id into a page change on the main thread. The quizNextBtn id moves forward,
	 * and any other id moves back.
	 */
	public class ScreenFlip extends AsyncTask<Integer, Void, Integer> {
		@Override
		public Integer doInBackground(Integer... params) {
			return params[0];
		}
		@Override
		public void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result == R.id.quizNextBtn) {
				// Example: with 5 questions, a next tap on the last page makes the index 5, which
				// is set back to 4 with no rebuild.
				if (CURR_FRAGMENT_NO >= CURR_FRAGMENT_SIZE) {
					CURR_FRAGMENT_NO = CURR_FRAGMENT_SIZE - 1;
					return;
				}
				resetAssessment(true, CURR_FRAGMENT_NO);
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						setIndicatorInNormalState(CURR_FRAGMENT_NO);
						setIndicatorInSelectedState(CURR_FRAGMENT_NO);
					}
				});
				// Only the last page hides the next button.
				if (CURR_FRAGMENT_NO != CURR_FRAGMENT_SIZE - 1) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						quizNextBtn.setVisibility(View.INVISIBLE);
						quizPrevBtn.setVisibility(View.VISIBLE);	
					}
				});
			} else {
				// A back tap on the first page makes the index -1, which is set back to 0 with no
				// rebuild.
				if (CURR_FRAGMENT_NO <= -1) {
					CURR_FRAGMENT_NO = 0;
					return;
				}
				resetAssessment(false, CURR_FRAGMENT_NO);
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						setIndicatorInNormalState(CURR_FRAGMENT_NO);
						setIndicatorInSelectedState(CURR_FRAGMENT_NO);
					}
				});

				// Only the first page hides the previous button.
				if (CURR_FRAGMENT_NO != 0) {
					return;
				}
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
