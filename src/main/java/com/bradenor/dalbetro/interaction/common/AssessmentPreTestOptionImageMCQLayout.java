/*
 * Shows one image question as a grid where each option is an image, and in mode 0 lets the user
 * pick one of them. The answer key lists correct option indices as strings. Picks are option
 * indices stored in MediaHelper.currentAttempt.selected, and each pick sets this question's
 * frameIndexes entry to 1 or 0. onCreateView chooses one background per option from the mode, the
 * key and the stored picks, and the getView overload that takes the grid adapter renders each
 * image with that background and handles taps. A tap undoes the previous pick, saves the new one
 * and rescores.
 */
package com.bradenor.dalbetro.interaction.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.util2.MediaHelper;

public class AssessmentPreTestOptionImageMCQLayout extends Fragment implements
		QuizOptionStateUpdate {

	public int fbleftMargin;
	public int fbtopMargin;
	public int fbBottomMargin;

	public TranslateAnimation hintPanelAnimationShow, hintPanelAnimationClose;

	/**
	 * Correct option indices as plain strings, such as "2".
	 */
	public List<String> answers;

	public QuizImageOptionMMCQAdapter quizOptionListAdapter;

	public boolean flagScore = false;

	public RelativeLayout parentLayout;
	private int mode = 0;
	private int qNo;
	/**
	 * The view and position of the current pick, used to undo it on the next tap; 99999 means
	 * nothing has been picked yet.
	 */
	public View lastOptionItem = null;
	private int lastSelectedOption = 99999;

	public void convertMeasurementIntoPixels() {

		this.fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
		this.fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);
		this.fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		parentLayout = (RelativeLayout) inflater.inflate(
				R.layout.quiz_assessment_dnd_img_option_layout, container,
				false);
		convertMeasurementIntoPixels();

		Bundle extraData = getArguments();
		ArrayList<String> optionsData = extraData
				.getStringArrayList("optionsData");
		qNo = extraData.getInt("qNo");
		mode = extraData.getInt("mode");

		answers = extraData.getStringArrayList("answers");

		GridView quizOptionList = (GridView) parentLayout
				.findViewById(R.id.quizOptionList);
		ArrayList<Integer> bgList = new ArrayList<Integer>();
		ArrayList<String> optionIconFieldValueList = new ArrayList<String>();

		// Options are numbered by their position, and bgList gets one entry per option in the same
		// order.
		if (mode != 2) {
			ListIterator<String> itr = optionsData.listIterator();
			while (itr.hasNext()) {

				int index = itr.nextIndex();
				itr.next();
				int value = index;

					// Mode 1 marks a picked correct option green and a picked wrong one red, and
					// unpicked options keep the normal box; mode 0 only shows which option is
					// picked.
					if (mode == 1) {

						if (isCorrectAns(value, answers) && isSelected(value)) {

							bgList.add(R.drawable.quiz_option_image_green_box_normal_state);
							optionIconFieldValueList.add("");

						} else if (!isCorrectAns(value, answers)
								&& isSelected(value)) {

							bgList.add(R.drawable.quiz_option_image_red_box_normal_state);

						} else {
							bgList.add(R.drawable.quiz_option_img_box_state);

						}

					} else {

						boolean checkstate = isSelected(value);

						if (isSelected(value)) {

							bgList.add(R.drawable.quiz_option_img_box_selected_state);

						} else {

							bgList.add(R.drawable.quiz_option_img_box_state);
						}

					}
				}
		} else {

			// Mode 2 ignores the stored picks and shows every correct option in green.
			for (int g = 0; g < optionsData.size(); g++) {

				if (isCorrectAns(g, answers)) {
					bgList.add(R.drawable.quiz_option_image_green_box_normal_state);
				} else {

					bgList.add(R.drawable.quiz_option_img_box_state);
				}

			}

		}

		quizOptionListAdapter = new QuizImageOptionMMCQAdapter(optionsData,
				inflater, mode, this, bgList);
		

		quizOptionList.setAdapter(quizOptionListAdapter);

		quizOptionList.setColumnWidth(MkWidgetUtil
				.getDpAsPerResolutionX(150));
		quizOptionList.setHorizontalSpacing(MkWidgetUtil
				.getDpAsPerResolutionX(10));
		quizOptionList.setVerticalSpacing(MkWidgetUtil
				.getDpAsPerResolutionX(12));

		return parentLayout;
	}

	/**
	 * Matches by exact string, so 3 matches "3" but not "3:0" or " 3".
	 */
	public boolean isCorrectAns(int answervalue, List<String> correctAnswers) {

		for (String answer : correctAnswers) {
			String answervalue2 = "" + answervalue;
			if (answer.equals(answervalue2)) {

				return true;
			}
		}
		return false;

	}

	/**
	 * Returns true when any stored pick equals optionIndex; a null list counts as no pick.
	 */
	public boolean isSelected(int optionIndex) {
		if (MediaHelper.currentAttempt.selected != null) {
			for (int selected_value : MediaHelper.currentAttempt.selected) {
				if (selected_value == optionIndex) {
					return true;
				}
			}
		}
		return false;

	}

	/**
	 * Removes only the first stored entry equal to optionIndex, and mode 2 changes nothing.
	 */
	public void removeSelected(int optionIndex) {
		if (mode != 2) {
			ListIterator<Integer> itr = MediaHelper.currentAttempt.selected
					.listIterator();
			// 99 marks that no matching entry was found.
			int foundIndex = 99;

			while (itr.hasNext()) {
				int index = itr.nextIndex();
				int value = itr.next();
				if (value == optionIndex) {
					foundIndex = index;
					break;
				}
			}

			if (foundIndex != 99) {
				MediaHelper.currentAttempt.selected.remove(foundIndex);
			}
		}
	}

	/**
	 * This layout has no floating list, so there is nothing to place.
	 */
	@Override
	public void resetFloatingAnswerItemsPosition(View answerItemBox,
			int answerItemBoxWidth) {

	}

	/**
	 * Returns no view; in this class only the QuizImageOptionMMCQAdapter overload builds option
	 * items.
	 */
	@SuppressLint("NewApi")
	public View getView(LayoutInflater inflater, int position,
			ArrayList<String> listItems,
			ArrayList<Integer> prevAttemptAnswersResults,
			ArrayList<String> selectedOptionStr,
			ArrayList<Integer> optionSelectedIconList) {
		return null;
	}

	@Override
	public View getView(LayoutInflater inflater, ArrayList<String> listItems,
			final int position, ArrayList<Integer> prevAttemptAnswersResults,
			ArrayList<String> selectedOptionStr,
			ArrayList<Integer> optionSelectedIconList) {
		return null;
	}

	@Override
	public View getView(QuizImageOptionListAdapter quizOptionListAdapter2,
			LayoutInflater inflater, int position,
			ArrayList<String> optionList,
			ArrayList<Integer> prevAttemptAnswersResults,
			ArrayList<String> selectedOptionStr,
			ArrayList<Integer> optionSelectedIconList) {
		return null;
	}

	/**
	 * Builds one grid cell. The option's image path from listItems is loaded through
	 * MediaHelper.loadAstBitmap and shown on the inner box when it loads, and the cell background
	 * comes from prevAttemptAnswersResultsBg at position.
	 */
	@Override
	public View getView(
			final QuizImageOptionMMCQAdapter quizImageOptionMMCQAdapter,
			LayoutInflater inflater, final int position,
			ArrayList<String> listItems,
			final ArrayList<Integer> prevAttemptAnswersResultsBg,
			ArrayList<String> selectedOptionStr,
			ArrayList<Integer> optionSelectedIconList) {
		RelativeLayout quiz_option_item = (RelativeLayout) inflater.inflate(
				R.layout.quiz_assessment_img_option_item, null, false);
		String path = listItems.get(position);
		View optionImageBox = quiz_option_item
				.findViewById(R.id.quizOptImgBox);

		Bitmap optionImageRef = MediaHelper.loadAstBitmap(listItems.get(position));

		if (optionImageRef != null) 
			  optionImageBox.setBackground(new BitmapDrawable(
							inflater.getContext().getResources(),
									optionImageRef));

		// Right Pane Quiz Option Editing Feature
		if (mode == 0) {

			// An option saved by an earlier attempt counts as the current pick, so a new tap
			// undoes it like any other previous pick.
			if (isSelected(position)
					&& (lastSelectedOption == 99999 || lastSelectedOption == position)) {
				lastSelectedOption = position;
				lastOptionItem = quiz_option_item;
			}

			quiz_option_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Undoes the previous pick: its stored entry is removed, its cell can be
					// tapped again, and its background returns to normal both on the view and in
					// the list.
					if (lastSelectedOption != 99999) {
						removeSelected(lastSelectedOption);
						lastOptionItem.setClickable(true);
						lastOptionItem.setEnabled(true);
						prevAttemptAnswersResultsBg.set(lastSelectedOption,
								R.drawable.quiz_option_img_box_state);
						lastOptionItem
								.setBackgroundResource(R.drawable.quiz_option_img_box_state);

					}
					lastSelectedOption = position;
					lastOptionItem = quiz_option_item;

					// The picked cell is disabled, so tapping it again does nothing until another
					// pick re-enables it.
					v.setClickable(false);
					v.setEnabled(false);

					// saveSelected adds the pick only if it is absent, then resetScore sets the
					// frame index from this pick alone.
					saveSelected(position);
					resetScore(position);

					// The list is updated as well as the view, because each cell's background is
					// set from this list whenever getView builds it again.
					prevAttemptAnswersResultsBg.set(position,
							R.drawable.quiz_option_img_box_selected_state);
					quiz_option_item
							.setBackgroundResource(R.drawable.quiz_option_img_box_selected_state);
				}

			});

		}
		// An empty background list leaves the layout's default background.
		if (prevAttemptAnswersResultsBg.size() > 0) {
			quiz_option_item.setBackgroundResource(prevAttemptAnswersResultsBg
					.get(position));
		}

		return quiz_option_item;

	}

	/**
	 * Adds optionIndex once, creating the list when it is null, so a repeated pick is not stored
	 * twice.
	 */
	public void saveSelected(int optionIndex) {

		if (mode != 2) {
			if (MediaHelper.currentAttempt.selected == null) {
				MediaHelper.currentAttempt.selected = new ArrayList<Integer>();

			}

			if (MediaHelper.currentAttempt.selected
					.indexOf(optionIndex) < 0) {

				MediaHelper.currentAttempt.selected.add(optionIndex);
			}

		}

	}

	/**
	 * Sets rather than adds: the question's frame index becomes 1 when the key contains the picked
	 * index and 0 otherwise. For example, with key ["2"], a tap on 2 gives 1 and a later tap on 0
	 * gives 0.
	 */
	public void resetScore(int optionIndex) {
		if (mode != 2) {

			if (answers.contains("" + optionIndex)) {

				MediaHelper.frameIndexes[qNo] = 1;

			} else {

				MediaHelper.frameIndexes[qNo] = 0;
			}

			int contentViewPos = MediaHelper.frameIndexes[qNo];

		}
	}

	/**
	 * Two-argument form left empty; picks are stored by saveSelected(int).
	 */
	@Override
	public void saveSelected(int optionIndex, int val) {

	}

	/**
	 * Always returns 0; scoring here goes through resetScore.
	 */
	@Override
	public int resetScoreForMMCQ(int optionIndex, int qNo, int currAttemptValue) {
		return 0;
	}

}
