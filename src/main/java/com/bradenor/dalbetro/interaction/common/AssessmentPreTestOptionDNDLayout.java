/*
 * Builds one matching question as a fragment: each option text on the left has a box that holds
 * one item from answerItems, chosen from a floating list that pops up next to the tapped box. The
 * arguments Bundle supplies the options, the answer items, the answer key as "option:item"
 * strings, the question number and a mode. Outside mode 2, the picks live in
 * MediaHelper.currentAttempt.selected, with one slot per option holding an item index or -1, and
 * resetScoreForMMCQ moves this question's frameIndexes entry. onCreateView turns the stored picks,
 * or the answer key, into parallel per-option lists that getView reads by option position when it
 * renders each row.
 */
package com.bradenor.dalbetro.interaction.common;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.lesson.ui.AnswerItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import app.util2.MediaHelper;
import html.HtmlFormatter;

public class AssessmentPreTestOptionDNDLayout extends Fragment implements QuizOptionStateUpdate {

	public View quizOptionContainer;

	public ArrayList<String> answerItems;

	public int fbleftMargin;
	public int fbtopMargin;
	public int fbBottomMargin;

	public TranslateAnimation hintPanelAnimationShow, hintPanelAnimationClose;

	/**
	 * Answer key entries of the form "option:item". For example, "0:2" means option 0 is matched
	 * by answerItems entry 2.
	 */
	public List<String> answers;

	public QuizOptionListAdapter quizOptionListAdapter;

	public View quizFloatingAnswerItemContainer;

	public ListView quizFloatingAnswerItemList;
	private int tmpOptionTextSize;
	private int tmpOptionTop_BottomPadding;
	private int tmpOptionLeftPadding;

	/**
	 * Stays false until the first resetScoreForMMCQ call, which zeroes this question's frame index
	 * once per fragment instance before adjusting it.
	 */
	public boolean flagScore = false;

	public RelativeLayout parentLayout;
	/**
	 * 0 lets the user place answers, 1 also colours each box green or red, and 2 shows the answer
	 * key without reading or writing the stored attempt.
	 */
	private int mode = 0;
	private int qNo;

	public void convertMeasurementIntoPixels() {

		tmpOptionLeftPadding = MkWidgetUtil.getDpAsPerResolutionX(15);
		tmpOptionTextSize = MkWidgetUtil
				.calculateTextDpAsPerResolutionRatio(18);

		fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
		this.fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);
		this.fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		parentLayout = (RelativeLayout) inflater.inflate(
				R.layout.quiz_assessment_dnd_option_layout, container, false);
		convertMeasurementIntoPixels();

		Bundle extraData = getArguments();
		ArrayList<String> optionsData = extraData
				.getStringArrayList("optionsData");
		qNo = extraData.getInt("qNo");
		mode = extraData.getInt("mode");
		answers = extraData.getStringArrayList("answers");
		answerItems = extraData.getStringArrayList("answerItems");

		quizFloatingAnswerItemContainer = parentLayout
				.findViewById(R.id.quizFloatingAnswerItemContainer);

		// With three or more answer items the floating container is fixed at a scaled 140; with
		// fewer it keeps the height from the layout.
		if (answerItems.size() > 2) {
			quizFloatingAnswerItemContainer.getLayoutParams().height = MkWidgetUtil
					.getDpAsPerResolutionX(140);
		}

		quizFloatingAnswerItemContainer.getLayoutParams().width = MkWidgetUtil
				.getDpAsPerResolutionX(400);
		quizFloatingAnswerItemContainer.requestLayout();

		ListView quizOptionList = (ListView) parentLayout
				.findViewById(R.id.quizOptionList);
		quizOptionList.setDividerHeight(fbBottomMargin);

		ArrayList<Integer> optionBgList = new ArrayList<Integer>();
		ArrayList<Integer> optionSelectedIconList = new ArrayList<Integer>();
		List<String> selectedOptionStr = null;

		// Walks the stored picks in slot order, so entry i of every list built here belongs to
		// option i; a value below 0 marks an empty box.
		if (mode != 2) {
			selectedOptionStr = new ArrayList<String>();
			ListIterator<Integer> itr = MediaHelper.currentAttempt.selected
					.listIterator();

			int len = MediaHelper.currentAttempt.selected.size();

			while (itr.hasNext()) {
				int index = itr.nextIndex();
				int value = itr.next();
				String str1 = answers.get(index);
				String temp;

				temp = "";
				if (value >= 0) {

					// The pick counts as correct only if answers contains exactly "index:value".
					// For example, option 1 holding item 3 needs the entry "1:3".
					if (matchIndex_Value(value, index)) {

						// Backgrounds are collected only in mode 1; in mode 0 optionBgList stays
						// empty and getView applies no colours.
						if (mode == 1) {
							optionBgList.add(R.drawable.quiz_green_button);
						}
						optionSelectedIconList.add(R.drawable.check);

					} else {

						if (mode == 1) {
							optionBgList.add(R.drawable.quiz_red_button);
						}
						optionSelectedIconList.add(R.drawable.cross);
					}

					temp = answerItems.get(value);
				} else {

					if (mode == 1) {
						optionBgList
								.add(R.drawable.quiz_option_box_state);
					}

					// A null icon tells getView to leave the indicator and the text colour
					// unchanged for an empty box.
					optionSelectedIconList.add(null);

				}
				selectedOptionStr.add(temp);
			}

		} else if (mode == 2) {
			// Rebuilds the display from the key alone. For "1:3", slot 1 gets the text of
			// answerItems entry 3; both halves are trimmed, and each option half must be below
			// answers.size().
			String str2[] = new String[answers.size()];

			for (String answer : answers) {

				String str1 = answerItems.get(Integer.parseInt(answer
						.split(":")[1].trim()));

				str2[Integer.parseInt(answer.split(":")[0].trim())] = str1;

				int temp1 = Integer.parseInt(answer.split(":")[1].trim());
			}

			selectedOptionStr = Arrays.asList(str2);

			// In this mode every option is shown as correct.
			for (int i = 0; i < answers.size(); i++) {
				// For displaying correct option icon
				optionBgList.add(R.drawable.quiz_green_button);
				optionSelectedIconList.add(R.drawable.check);

			}
		}
		// The option texts and the three lists go to the adapter together with this fragment,
		// whose getView(inflater, optionsData, …) takes lists of the same shape.
		quizOptionListAdapter = new QuizOptionListAdapter(optionsData,
				inflater, mode, this, optionBgList, selectedOptionStr,
				optionSelectedIconList);
		quizOptionList.setAdapter(quizOptionListAdapter);

		// Right Pane Quiz Editing Feature
		quizFloatingAnswerItemList = (ListView) parentLayout
				.findViewById(R.id.quizFloatingAnswerItemList);
		quizOptionContainer = parentLayout
				.findViewById(R.id.quizOptionContainer);

		AnswerItemAdapter answerItemAdapter = new AnswerItemAdapter(
				getActivity(), answerItems);
		quizFloatingAnswerItemList.setAdapter(answerItemAdapter);

		quizFloatingAnswerItemList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// The text passed on is the tag of the row's first child, not its
						// displayed text.
						v.setSelected(true);
						// the answer item text is stored as the tag of the first child
						quizOptionListAdapter
								.setAnswerItem(
										position,
										(String) ((TextView) ((RelativeLayout) v)
												.getChildAt(0)).getTag());
						// Redraws the rows so the new pick shows, then hides the list. It ends
						// INVISIBLE rather than GONE, so it keeps its size for the next placement.
						quizOptionListAdapter.notifyDataSetChanged();
						quizFloatingAnswerItemList.setVisibility(View.GONE);
						quizFloatingAnswerItemList.setVisibility(View.INVISIBLE);
						quizFloatingAnswerItemContainer
								.setVisibility(View.INVISIBLE);

					}

				});

		return parentLayout;
	}

	/**
	 * Compares the built string with each key entry exactly, so an entry written with spaces, such
	 * as "2 : 0", never matches here.
	 */
	private boolean matchIndex_Value(int userOptSelIndex, int i_Index) {
		// if answer of "index:value" format
		String match = "" + i_Index + ":" + userOptSelIndex;
		for (String answer : answers) {
			if (answer.equals(match)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Renders one option row: the cleaned option text, the box showing the chosen item's text,
	 * and, in modes 1 and 2, the box background and check or cross icon taken from the lists at
	 * optionIndex.
	 */
	@Override
	public View getView(LayoutInflater inflater, ArrayList<String> optionsData,
			final int optionIndex,
			ArrayList<Integer> e_optionBgList,
			ArrayList<String> e_selectedOptionStr,
			ArrayList<Integer> e_optionSelectedIconList) {

		RelativeLayout quiz_option_item = (RelativeLayout) inflater
				.inflate(R.layout.quiz_assessment_dnd_left_option_item, null,
						false);

		String tmpStr;
		int len = Html.fromHtml(
				Html.fromHtml(
						HtmlFormatter.format(optionsData.get(optionIndex)))
						.toString()).toString().length();

		// Right pane Quiz option indicator
		View quiz_anwer_indicator = quiz_option_item
				.findViewById(R.id.quizAnwerIndicator);

		TextView text = (TextView) quiz_option_item
				.findViewById(R.id.quizAnwerStr);
		// Option text arrives entity-escaped ("&lt;p&gt;"). "%3A" becomes a colon entity, and
		// empty paragraphs or lines holding a closing sub or sup tag get escaped line breaks
		// around them. Every occurrence of "null" is dropped, including inside words.
		tmpStr = optionsData.get(optionIndex).replace("%3A", "&#58;")
				.replaceAll(
						"(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|"
								+ "&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)",
						"&lt;br/&gt;$1$2$3&lt;br/&gt;").replace("null", "");

		tmpStr = HtmlFormatter.format(tmpStr);
		 text.setText(Html.fromHtml(tmpStr));

		View quizAnsweItemBox = quiz_option_item
				.findViewById(R.id.quizAnsweItemBox);

		// Right Pane Quiz Option Editing Feature
		if (mode == 0) {
			// The box can be tapped only in mode 0. A tap records this option as the adapter's
			// current item, then places the floating list next to the box.
			quizAnsweItemBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					quizOptionListAdapter.currSelectedItem = optionIndex;
					resetFloatingAnswerItemsPosition(quizAnsweItemBox,
							quizAnsweItemBox.getMeasuredWidth());

				}
			});

		}
		TextView quizAnsweItemStr = (TextView) quiz_option_item
				.findViewById(R.id.quizAnsweItemStr);
		
		String htnlStr=null; 
		htnlStr = e_selectedOptionStr.get(optionIndex);
		 
		// Shows the text of the item already placed in this box; an empty box has "" as its entry
		// and shows nothing.
		quizAnsweItemStr.setText(Html.fromHtml(e_selectedOptionStr.get(optionIndex)));

		if (mode != 0) {

			if (e_optionBgList.size() > 0) {
				quiz_option_item.findViewById(R.id.quizAnsweItemBox)
						.setBackgroundResource(
								e_optionBgList.get(optionIndex));
				// White text is used only when an icon is shown, so boxes without a pick keep
				// their normal text colour.
				if (e_optionSelectedIconList.get(optionIndex) != null) {

					quizAnsweItemStr.setTextColor(Color.WHITE);

					quiz_anwer_indicator
							.setBackgroundResource(e_optionSelectedIconList
									.get(optionIndex));

				}

			}

		}

		return quiz_option_item;
	}

	/**
	 * Image-list overloads return no view in this text layout.
	 */
	@Override
	public View getView(QuizImageOptionListAdapter quizOptionListAdapter2,
			LayoutInflater inflater, int position,
			ArrayList<String> optionsData,
			ArrayList<Integer> prevAttemptImgResults,
			ArrayList<String> selectedOptionStr,
			ArrayList<Integer> optionSelectedIconList) {
		return null;
	}

	@Override
	public View getView(QuizImageOptionMMCQAdapter quizImageOptionMMCQAdapter,
			LayoutInflater inflater, int position,
			ArrayList<String> optionsData,
			ArrayList<Integer> prevAttemptImgResults,
			ArrayList<String> selectedOptionStr,
			ArrayList<Integer> optionSelectedIconList) {
		return null;
	}

	/**
	 * Places the floating answer container just below the tapped box, or above it when it would
	 * run past the bottom of quizOptionContainer. Both positions are screen coordinates turned
	 * into offsets from quizOptionContainer's top-left corner.
	 */
	@Override
	@SuppressLint("NewApi")
	public void resetFloatingAnswerItemsPosition(View answerItemBox,
			int answerItemBoxWidth) {

		// This is a workaround to get the Floating container actual height
		quizFloatingAnswerItemContainer.setVisibility(View.VISIBLE);
		int answerItemBoxLocationInWindow[] = new int[2];
		answerItemBox.getLocationOnScreen(answerItemBoxLocationInWindow);

		int quizOptionContainerLocationInWindow[] = new int[2];
		quizOptionContainer
				.getLocationOnScreen(quizOptionContainerLocationInWindow);
		int quizOptionContainerHeight = quizOptionContainer.getMeasuredHeight();

		int l = answerItemBoxLocationInWindow[0] - quizOptionContainerLocationInWindow[0];
		// The top for placing it below is the box's top offset plus the box height plus a scaled
		// 15 gap. For example, a box at offset 400 that is 60 high gives 475.
		int t = answerItemBoxLocationInWindow[1]
				- quizOptionContainerLocationInWindow[1]
				+ answerItemBox.getMeasuredHeight()
				+ MkWidgetUtil.getDpAsPerResolutionX(15);

		// not enough room below the item: show the container above it
		if (quizOptionContainerHeight < (t + quizFloatingAnswerItemContainer
				.getMeasuredHeight())) {

			// Continuing the example, with a container 600 high and a floating container 140 high:
			// 475 + 140 = 615 exceeds 600, so the top becomes 400 - (15 + 140) = 245.
			t = answerItemBoxLocationInWindow[1]
					- quizOptionContainerLocationInWindow[1]
					- ((MkWidgetUtil.getDpAsPerResolutionX(15) + quizFloatingAnswerItemContainer
							.getMeasuredHeight()));
		}

		quizFloatingAnswerItemContainer.setX(l);
		quizFloatingAnswerItemContainer.setY(t);

		quizFloatingAnswerItemList.setVisibility(View.VISIBLE);

	}

	/**
	 * Stores the second argument in slot optionIndex of the shared picks; the qNo field is not
	 * touched here.
	 */
	@Override
	public void saveSelected(int optionIndex, int qNo) {

		if (mode != 2) {
			 
			String str = " value:"
					+ MediaHelper.currentAttempt.selected;

			// An empty list is replaced by one -1 slot per answer key entry, so the set below has
			// a slot to write into.
			if (MediaHelper.currentAttempt.selected.size() == 0) {
				MediaHelper.currentAttempt.selected = new ArrayList<Integer>();
				/* Adding default dummy selected opt size for MMCQ */
				for (int i = 0; i < answers.size(); i++) {
					MediaHelper.currentAttempt.selected.add(-1);
				}
			}

			MediaHelper.currentAttempt.selected.set(
					optionIndex, qNo);
		}

	}

	/**
	 * Scores a change of pick for option optionIndex to item qNo against the previous result
	 * currAttemptValue, treating -1 and 0 alike, then moves this question's frame index by the
	 * sign of the result. For example, previous -1 and a new pick matching "2:1" return 1 and
	 * raise the index; previous 1 and a wrong pick return -1 and lower it.
	 */
	@Override
	public int resetScoreForMMCQ(int optionIndex, int qNo, int currAttemptValue) {
		int frameScore = -1;
		int checkedValue = -1;
		if (mode != 2) {

			// checkedValue stays -1 unless this exact pair appears in the key.
			String match = optionIndex + ":" + qNo;
			for (String answer : answers) {
				if (answer.equals(match)) {
					checkedValue = 1;
					break;
				}
			}

			// If previous was not selected (-1) and now user selects the
			// right option, add 1 score
			if ((currAttemptValue == -1 || currAttemptValue == 0)
					&& (checkedValue == 1)) {
				frameScore = 1;
			}
			// If previous was right (1) and now user selects the
			// wrong option, deduct 1 score
			else if (currAttemptValue == 1 && checkedValue == -1) {
				frameScore = -1;
			} else if ((currAttemptValue == 0 && checkedValue == -1)
					|| (currAttemptValue == -1 && checkedValue == -1)
					|| (currAttemptValue == 1 && checkedValue == 1)) {
				frameScore = 0;
			} else {
				// Reached only when currAttemptValue is outside -1 to 1, so the result is 1 or -1
				// from the key check alone.
				frameScore = checkedValue;
			}

			// The frame index used is the one for this fragment's question (the field, not the
			// parameter). It is reset to 0 on the first call, which drops any earlier value.
			if (!flagScore) {
				MediaHelper.frameIndexes[this.qNo] = 0;
				flagScore = true;
			}

			if (frameScore > 0) { // increase frame index for MMCQ
				MediaHelper.frameIndexes[this.qNo]++;
			} else if (frameScore < 0) { // decrease frame index for MMCQ
				MediaHelper.frameIndexes[this.qNo]--;
			}

			int contentViewPos = MediaHelper.frameIndexes[this.qNo];

		}
		// In mode 2 nothing changes and -1 is returned.
		return frameScore;
	}

	/**
	 * Returns true when any stored slot holds optionIndex as its value; it searches values, not
	 * slot positions.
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
	 * Writes val into slot optionIndex, for example -1 to empty a box; mode 2 leaves the picks
	 * untouched.
	 */
	public void removeSelected(int optionIndex, int val) {
		if (mode != 2) {
			MediaHelper.currentAttempt.selected.set(optionIndex, val);
		}
	}
}
