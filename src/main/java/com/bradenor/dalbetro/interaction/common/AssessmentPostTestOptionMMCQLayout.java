/*
 * Builds a fragment that lists the options of a multiple-answer question. onCreateView reads the
 * option data, question number, mode and correct-answer indices from its arguments, scales its
 * sizes, then addOptionList inflates one row per option. Tapping a row toggles its index in the
 * shared MediaHelper.currentAttempt.selected list and rewrites the question's score in
 * MediaHelper.frameIndexes[qNo]. Mode 0 answers with checkboxes, while modes 1 and 2 make rows
 * non-clickable and highlight stored choices or correct answers. onStart replays clicks so each
 * row's look matches that state.
 */
package com.bradenor.dalbetro.interaction.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import html.HtmlFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * This is MMCQ options layout-fragment class.
 */

public class AssessmentPostTestOptionMMCQLayout extends Fragment {

	/**
	 * Question number, used as the slot in MediaHelper.frameIndexes where the score is written.
	 */
	private int qNo;
	/**
	 * Indices of the correct options as decimal strings, matched against row positions turned into
	 * strings and parsed with Integer.parseInt when scoring.
	 */
	public List<String> answers;

	private int tmpOptionLeftPadding;
	private int tmpOptionTop_BottomPadding;
	private int tmpOptionTextSize;
	public int fbleftMargin;
	public int fbtopMargin;
	public int fbBottomMargin;
	public RelativeLayout parentLayout;
	/**
	 * Rows by option position, filled by addOptionList and read by onStart, so onStart needs
	 * addOptionList to have run first.
	 */
	private RelativeLayout[] optionItems;
	/**
	 * With any mode other than 0, 1 or 2, rows get neither starting highlight nor replayed click.
	 */
	private int mode = 0;
	private boolean replayed = false;

	public TranslateAnimation hintPanelAnimationShow;
	public TranslateAnimation hintPanelAnimationClose;
	public boolean flagScore = false;

	public AssessmentPostTestOptionMMCQLayout() {

	}

	/**
	 * Returns a 500 ms animation that sets v's layout height on each frame. With position 0 it
	 * grows from 0 when absolute is true, or shrinks from height and ends GONE. With any nonzero
	 * position it always grows from 0 to height.
	 */
	public static Animation expand(final View v, int height, boolean absolute,
			final int position) {

		final int initialHeight = height;
		final boolean expand = absolute;

		final ViewGroup.LayoutParams p = v.getLayoutParams();
		if (expand) {
			p.height = 0;
		} else {
			p.height = height;
		}

		// The view is made visible first, so one left GONE by an earlier collapse shows while it
		// grows.
		v.setVisibility(View.VISIBLE);
		Animation a;

		if (position != 0) {
			a = new Animation() {

				int prevPosY = 0;

				@Override
				protected void applyTransformation(float interpolatedTime,
						Transformation t) {
					final int newHeight = (int) (initialHeight * interpolatedTime);
					prevPosY = (int) (position * interpolatedTime);
					p.height = newHeight;

					v.requestLayout();
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}

			};
		} else {
			a = new Animation() {

				@Override
				protected void applyTransformation(float interpolatedTime,
						Transformation t) {
					// For example, with initialHeight 200 at interpolatedTime 0.25 this gives 50
					// when growing and 150 when shrinking.
					final int newHeight = expand ? (int) (initialHeight * interpolatedTime)
							: (int) (initialHeight * (1 - interpolatedTime));

					p.height = newHeight;
					v.requestLayout();

					if (interpolatedTime == 1.0f && !expand)
						v.setVisibility(View.GONE);
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}

			};
		}

		a.setDuration(500);
		return a;
	}

	public void addOptionList(LayoutInflater inflater, ViewGroup container,
			final ArrayList<AssessmentOptionData> optionData) {
		LinearLayout ll = (LinearLayout) parentLayout.findViewById(R.id.quizOptionList);

		int[] rightBGicons = new int[2];

		ll.getLocationOnScreen(rightBGicons);

		// Resetting the guard lets onStart replay clicks for this new set of rows.
		optionItems = new RelativeLayout[optionData.size()];
		replayed = false;

		for (final ListIterator<AssessmentOptionData> it = optionData
				.listIterator(); it.hasNext();) {

			// nextIndex is read before next, so index is the position of the returned option; that
			// position is the value stored in the shared selection.
			final int index = it.nextIndex();
			final AssessmentOptionData option = it.next();

			registerOptionFeedbackListTmp(option.getFeedback());

			final RelativeLayout optionItem = (RelativeLayout) inflater
					.inflate(R.layout.quiz_assessment_option_item, container,
							false);

			optionItems[index] = optionItem;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, fbBottomMargin);
			optionItem.setLayoutParams(params);

				final View quizAnwerIndicator = optionItem
						.findViewById(R.id.quizAnwerIndicator);

			quizAnwerIndicator.setBackgroundResource(option.getDrawableIcon()); 
			
			
			
			// Setting Answer Values
			TextView ansTv = (TextView) optionItem
					.findViewById(R.id.quizAnwerStr);

			ansTv.setText(Html.fromHtml(HtmlFormatter.format(option.getOption())));
			
			final View quizOptionBox =  optionItem
					.findViewById(R.id.quizOptionBox);
			final CheckBox quizOptionCheckBox = (CheckBox) optionItem.findViewById(R.id.quizAnwerCheckBox);

			ll.addView(optionItem);
			
			// Checkboxes start unchecked; stored choices are shown later by the replayed clicks.
			if(mode == 0)
			{
				quizOptionCheckBox.setVisibility(View.VISIBLE);
				quizOptionCheckBox.setChecked(false);
			}

			optionItem.setOnClickListener(new View.OnClickListener() {

				// Per-row state that starts true whatever is stored. It is true when the next
				// click selects and false when it deselects, so a replayed click on a stored
				// choice selects it.
				boolean toggleFlag = true;

				@Override
				public void onClick(View v) {

					LinearLayout optionFbBox = (LinearLayout) optionItem
							.findViewById(R.id.quizFeedbackBox);

					
					int measuredHeight = optionItem.getMeasuredHeight();

					if (toggleFlag) {
						// When selecting in mode 2, the stored selection and score are not
						// touched; the row is only highlighted.
						if (mode != 2) {
							saveSelected(index);
							// Recomputing score
							resetScoreForMMCQ(index, 1);
						}
						if (mode != 0) {
							quizAnwerIndicator
									.setVisibility(View.VISIBLE);
							quizOptionBox.setBackgroundResource(option
									.getDrawableBg());
						} else {
							quizOptionCheckBox.setVisibility(View.VISIBLE);
							quizOptionCheckBox.setChecked(true);
							quizOptionBox.setBackgroundResource(R.drawable.quiz_option_box_pressed_state);
						}

						RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						RelativeLayout.LayoutParams fbBoxParams = new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);

						// The row's measured height becomes the feedback box's top margin, which
						// places the box below the option text.
						textParams.setMargins(fbleftMargin, measuredHeight, 0,
								0);
						optionFbBox.setLayoutParams(textParams);
						fbBoxParams.setMargins(fbBottomMargin, fbBottomMargin,
								fbBottomMargin, fbBottomMargin);
						optionFbBox.setLayoutParams(textParams);
						optionFbBox.setPadding(tmpOptionLeftPadding,
								tmpOptionLeftPadding, tmpOptionLeftPadding,
								tmpOptionLeftPadding);

					} 
					else {
					
						// Deselecting removes the index, rescores, and puts back the default box
						// background.
						removeSelected(index);
						resetScoreForMMCQ(index, -1);
						
						//for CheckBoxes
						if(mode == 0)
						{
							quizOptionCheckBox.setVisibility(View.VISIBLE);
							quizOptionCheckBox.setChecked(false);
						}
						quizOptionBox.setBackgroundResource(R.drawable.quiz_option_box_state);

					}
					
						int rightBGicons[]  = new int[2];
					optionItem.getLocationOnScreen(rightBGicons);
					toggleFlag ^= true;

				}
			});

			// Sets the starting look. A selected row in mode 0 gets its highlight background. In
			// mode 1 a selected row gets it, and in mode 2 a row listed in answers gets it. Every
			// other row skips the indicator through continue.
			if (mode == 0 && isSelected(index)) {
				quizOptionBox.setBackgroundResource(option
						.getDrawableBg());
				;
			} else {
				
				if(mode == 1)
				{
					optionItem.setClickable(false);
					if(isSelected(index))
					{
						quizOptionBox
						.setBackgroundResource(option
								.getDrawableBg());
					}
					else
					{
						continue;
					}

				}
				else if (mode == 2) {
					optionItem.setClickable(false);
					// index + "" gives the string form used in answers, so row 2 matches "2".
					if (answers.contains(index + "")) {
	
						quizOptionBox
								.setBackgroundResource(option
										.getDrawableBg());
					} else {
						continue;
					}
				}
				else
				{
					continue;
				}
			}
				
			quizAnwerIndicator.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Does nothing for empty feedback. Otherwise the part of measuredHeight + left that goes past
	 * the screen height becomes the position. For example, 300 + 1700 on a 1920-pixel screen gives
	 * position 80, which picks expand's growing animation.
	 */
	public void beforeExpandAnimation(int option, int measuredHeight, int left,
			View optionFbBox, String feedback, int animationHeight, boolean flag) {
		
		if (feedback.length() > 0) {

			int bottom = measuredHeight + left;
			int[] location = new int[2];
			int screenHeight = getActivity().getResources()
					.getDisplayMetrics().heightPixels;
			int position;

			if (bottom > screenHeight) {
				position = bottom - screenHeight;
			} else if (location[1] > left) {
				position = left - location[1];
			} else {
				position = 0;
			}

			optionFbBox.startAnimation(expand(optionFbBox,
					animationHeight, flag, position));

		}
	}

	/**
	 * Scales design sizes to pixels for this screen. This must run before addOptionList, which
	 * reads the margins and padding.
	 */
	public void convertMeasurementIntoPixels() {


		// left-padding code
		tmpOptionLeftPadding = MkWidgetUtil.getDpAsPerResolutionX(15);
		tmpOptionTextSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18);
		fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
		fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);
		fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);

	}

	/**
	 * Linear search of the shared selection; a null list means nothing was chosen yet and gives
	 * false. Each Integer is unboxed, so values are compared, not objects.
	 */
	public boolean isSelected(int index) {

		List<Integer> selected = MediaHelper.currentAttempt.selected;

		if (selected != null) {
			for (Integer i : selected) {
				if (i == index)
					return true;
			}
		}

		return false;

	}

	/**
	 * Arguments must supply optionsData, qNo, mode and answers. mode and answers are set before
	 * addOptionList because its highlighting and click listeners read them.
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInsatanceState) {

		parentLayout = (RelativeLayout) inflater.inflate(
				R.layout.quiz_assessment_option_layout, container, false);

		convertMeasurementIntoPixels();

		Bundle arguments = getArguments();
		final ArrayList<AssessmentOptionData> options = arguments
				.getParcelableArrayList("optionsData");
		qNo = arguments.getInt("qNo");
		mode = arguments.getInt("mode");
		answers = arguments.getStringArrayList("answers");

		addOptionList(inflater, container, options);

		return parentLayout;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Restores the visual state by replaying clicks after 200 ms. performClick runs the
		// listener even on items set non-clickable. In mode 2 the replay only highlights the
		// correct answers. Clicks are replayed once for each set of option views.
		if (replayed)
			return;
		replayed = true;
		Handler handler = new Handler();

		for (int i = 0; i < optionItems.length; ++i) {
			Runnable action;

			final int tmpIndex = i;
			// Chooses rows to replay with the same mode rules addOptionList uses for highlighting,
			// and makes mode 1 and 2 rows non-clickable again.
			if (mode == 0 && isSelected(i)) {
				action = new Runnable() {

					@Override
					public void run() {
						optionItems[tmpIndex].performClick();
					}
				};

			} else {
				if (mode == 1) {
					optionItems[i].setClickable(false);
					if (isSelected(i))
						action = new Runnable() {

							@Override
							public void run() {
								optionItems[tmpIndex].performClick();
							}
						};
					else
						continue;

				} else {
					if (mode == 2) {
						optionItems[i].setClickable(false);

						if (answers.contains(i + ""))
							action = new Runnable() {

								@Override
								public void run() {
									optionItems[tmpIndex].performClick();
								}
							};
						else
							continue;
					} else
						continue;
				}

			}
			handler.postDelayed(action, 200);
		}
	}

	/**
	 * Called once per option by addOptionList. It builds a full-width TextView with the option's
	 * feedback rendered from HTML, the scaled left padding and the scaled text size.
	 */
	public void registerOptionFeedbackListTmp(final String feedback) {

		final TextView fbTv = new TextView(getActivity());

		RelativeLayout.LayoutParams fbParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		fbTv.setLayoutParams(fbParams);
		fbTv.requestLayout();

		fbTv.setText(Html.fromHtml(HtmlFormatter.format(feedback)));
		fbTv.setPadding(tmpOptionLeftPadding, tmpOptionTop_BottomPadding,
				tmpOptionTop_BottomPadding, 0);

		fbTv.setTextSize(tmpOptionTextSize);
	}


	/**
	 * Finds the list position of the first entry equal to index. 99 marks "not found", which
	 * leaves the list unchanged. Passing an int position calls List.remove(int), not
	 * remove(Object).
	 */
	public void removeSelected(int index) {

		ListIterator<Integer> iter = MediaHelper.currentAttempt.selected
				.listIterator();
		int idxToRemove = 99;

		while (iter.hasNext()) {
			int i = iter.nextIndex();
			int tmp = iter.next();
			if (tmp == index) {
				idxToRemove = i;
				break;
			}
		}

		if (idxToRemove != 99) {
			MediaHelper.currentAttempt.selected.remove(idxToRemove);
		}
	}
	
	/**
	 * Counts the correct indices present in the selection. Full marks are given only when every
	 * correct option is selected and nothing else is; otherwise the score is 0. For answers
	 * "0","2", the selection [2,0] scores 2, while [0] or [0,2,3] score 0.
	 */
	public void resetScoreForMMCQ(int index,int flag) {

		int score = 0;
		
		for(String i : answers)
		{
			int correctOptionIndx = Integer.parseInt(i);
			
			if(MediaHelper.currentAttempt.selected.indexOf(correctOptionIndx) > -1)
			{
				score++;
				
			}
		}
		
		
		if(score == answers.size() && score == MediaHelper.currentAttempt.selected.size())
		{
			MediaHelper.frameIndexes[qNo] = score;
		}
		else
		{
			MediaHelper.frameIndexes[qNo] = 0;
		}
		
		
		int s1 = MediaHelper.frameIndexes[qNo];
		
	}
	

	/**
	 * Creates the shared list on first use and adds index only if it is absent, so replayed clicks
	 * never store duplicates.
	 */
	public void saveSelected(int index) {
		if (MediaHelper.currentAttempt.selected == null)
			MediaHelper.currentAttempt.selected = new ArrayList<Integer>();

		if (MediaHelper.currentAttempt.selected.indexOf(index) < 0) {
			MediaHelper.currentAttempt.selected.add(index);
		}

	}

}
