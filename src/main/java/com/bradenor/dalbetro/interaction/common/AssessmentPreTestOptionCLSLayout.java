/*
 * Builds a matching-question screen: a list of rows, each with a box that is filled by tapping it
 * and picking an entry from a floating list of pairs shown next to that box. The arguments supply
 * the pairs, the row items, answer keys in "pairIndex:rowIndex" form, the question number and a
 * mode. Mode 0 lets the learner choose, mode 1 colours each box by whether the stored choice is
 * right, and mode 2 fills every box with its correct pair. Choices live in the shared
 * MediaHelper.currentAttempt.selected list, one pair index per row with -1 for none. The score for
 * this question is kept in MediaHelper.frameIndexes[qNo], and rows are built by the getView
 * callback this fragment hands to its QuizOptionListAdapter.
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

import app.lesson.ui.AnswerItemAdapter;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import html.HtmlFormatter;

public class AssessmentPreTestOptionCLSLayout extends Fragment implements
		QuizOptionStateUpdate {
	/**
	 * Set on the first resetScoreForMMCQ call so the question's score is zeroed only once per
	 * fragment instance.
	 */
	public boolean flagScore = false;
	/**
	 * 0 makes boxes clickable, 1 shows right/wrong backgrounds for stored choices, and 2 shows the
	 * correct pair in every box.
	 */
	private int mode = 0;

	public ListView quizFloatingAnswerItemList;
	public View quizFloatingAnswerItemContainer;
	public View quizOptionContainer;

	public TranslateAnimation hintPanelAnimationShow;
	public TranslateAnimation hintPanelAnimationClose;
	public RelativeLayout parentLayout;
	public QuizOptionListAdapter quizOptionListAdapter;

	private int tmpOptionLeftPadding;
	private int tmpOptionTextSize;
	private int tmpOptionTop_BottomPadding;

	public int fbleftMargin;
	public int fbtopMargin;
	public int fbBottomMargin;

	/**
	 * Index into MediaHelper.frameIndexes where this question's score is kept.
	 */
	private int qNo;

	public void convertMeasurementIntoPixels() {

		tmpOptionLeftPadding = MkWidgetUtil.getDpAsPerResolutionX(15);// 15
		tmpOptionTextSize = MkWidgetUtil
				.calculateTextDpAsPerResolutionRatio(18);

		// Only fbBottomMargin is read in the shown code, as the gap between option rows.
		fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);// 47
		fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);// 3
		fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);// 15
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentLayout = (RelativeLayout) inflater.inflate(
				 R.layout.quiz_assessment_dnd_option_layout
				, container, false);
		convertMeasurementIntoPixels();
		Bundle bundle = this.getArguments();
		// The position of a pair in this list is the pair index stored in selected and in the
		// answer keys.
		ArrayList<String> pairs = bundle.getStringArrayList("optionsData");
		qNo = bundle.getInt("qNo");
		mode = bundle.getInt("mode");
		answers = bundle.getStringArrayList("answers");
		ArrayList<String> answerItems = bundle.getStringArrayList("answerItems");
		quizFloatingAnswerItemContainer = parentLayout
				.findViewById(R.id.quizFloatingAnswerItemContainer);
		// With more than three pairs the floating list gets a fixed, resolution-scaled height
		// instead of its layout height.
		if (pairs.size() > 3) {
			ViewGroup.LayoutParams lp = quizFloatingAnswerItemContainer.getLayoutParams();
			lp.height = MkWidgetUtil.getDpAsPerResolutionX(120);
		}
		ViewGroup.LayoutParams lp = quizFloatingAnswerItemContainer.getLayoutParams();
		lp.width = MkWidgetUtil.getDpAsPerResolutionX( 400);
		// A single requestLayout applies both the optional height change and the width change.
		quizFloatingAnswerItemContainer.requestLayout();
		
		
		ListView quizOptionList = (ListView) parentLayout
				.findViewById(R.id.quizOptionList);
		quizOptionList.setDividerHeight(fbBottomMargin);

		ArrayList<Integer> optionBoxState = new ArrayList<Integer>();
		ArrayList<String> selectedOptions = new ArrayList<String>();
		ArrayList<Integer> optionBoxStatusImg = new ArrayList<Integer>();
		// Modes 0 and 1 rebuild each row from the stored choices; optionBoxState stays empty in
		// mode 0, so getView adds no backgrounds there.
		if (mode != 2) {
			optionBoxState = new ArrayList<Integer>();

			ListIterator<Integer> selIter = MediaHelper.currentAttempt.selected.listIterator();
			while(selIter.hasNext()){
				// The list position is the row index and the stored value is the chosen pair
				// index, so row 1 holding pair 2 is checked against answers.get(1) == "2:1".
				int index = selIter.nextIndex();
				int selectedAns = selIter.next();
				
				String correctAns = answers.get(index);
				// A negative value is an unanswered row: default box, no status icon and empty box
				// text.
				if (selectedAns < 0) {
					if (mode == 1) {
						optionBoxState.add(R.drawable.quiz_option_box_state);
					}
					optionBoxStatusImg.add(null);
					selectedOptions.add("");
				} else 
					if (correctAns.equals(selectedAns+":"+index)) {
					if (mode == 1) {
						optionBoxState.add(R.drawable.quiz_green_button);
					}
					optionBoxStatusImg.add(R.drawable.check);
					selectedOptions.add(pairs.get(selectedAns));
				} else 
						if (correctAns.equals(selectedAns+":"+index) == false) {
					if (mode == 1) {
						optionBoxState.add(R.drawable.quiz_red_button);
					}
					optionBoxStatusImg.add(R.drawable.cross);
					selectedOptions.add(pairs.get(selectedAns));
				}

			}

		} else {
			// The part before the colon of each key is the pair index, so "3:0" puts pair 3 in the
			// first row.
			for (String correctAnsMatch : answers) {
				selectedOptions.add(pairs.get(Integer.parseInt(correctAnsMatch
						.split(":")[0])));
			}
			optionBoxState = new ArrayList<Integer>();
			// Styling lists are sized by the stored selections, so the row count must match or
			// getView's lookups by position go out of range.
			int selSize = MediaHelper.currentAttempt.selected.size();
			for (int i = 0; i < selSize; i++) {
				optionBoxState.add(R.drawable.quiz_green_button);
				optionBoxStatusImg.add(R.drawable.check);
			}
		}

		// set adapter for listView
		quizOptionListAdapter = new QuizOptionListAdapter(answerItems, inflater, mode, this, optionBoxState, selectedOptions, optionBoxStatusImg);

		quizOptionList.setAdapter(quizOptionListAdapter);
		quizFloatingAnswerItemList = (ListView) parentLayout
				.findViewById(R.id.quizFloatingAnswerItemList);
		quizOptionContainer = parentLayout
				.findViewById(R.id.quizOptionContainer);

		AnswerItemAdapter list_adapter = new AnswerItemAdapter(this.getActivity(), pairs);
		quizFloatingAnswerItemList.setAdapter(list_adapter);

		quizFloatingAnswerItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The label is read from the first child of the tapped row, so the row layout of
				// AnswerItemAdapter must keep its TextView first.
				view.setSelected(true);
				RelativeLayout rl = (RelativeLayout) view;
				TextView tv = (TextView)rl.getChildAt(0);
				String content = tv.getText().toString();
				quizOptionListAdapter.setAnswerItem(position, content);
				quizOptionListAdapter.notifyDataSetChanged();
				// The list ends invisible along with its container, keeping its space in the
				// layout.
				quizFloatingAnswerItemList.setVisibility(View.GONE);
				quizFloatingAnswerItemList.setVisibility(View.INVISIBLE);
				quizFloatingAnswerItemContainer.setVisibility(View.INVISIBLE);
			}
		});		
		return parentLayout;

	}
	public List<String> answers;
	@Override
	public View getView(LayoutInflater inflater, ArrayList<String> pairs,
		final int position, ArrayList<Integer> optionBoxState,
		ArrayList<String> selectedOptions,
		ArrayList<Integer> optionBoxStatusImg) {
		
		// Called back for each row; the box text comes from selectedOptions and the styling lists
		// are looked up by the same position.
		View rowView = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_dnd_left_option_item, null, false);
		String dragWord = Html.fromHtml(
				Html.fromHtml(HtmlFormatter.format(pairs.get(position)))
				.toString()).toString();
		boolean shortQuestion = (dragWord.length() < 18);
		View hintPanelThumbImage = rowView.findViewById(R.id.quizAnwerIndicator);
		TextView questionWords = (TextView) rowView.findViewById(R.id.quizAnwerStr);
		
		// The row text is HTML-decoded twice, runs matched by the regex get break markers around
		// them, every substring "null" is removed, and the result is decoded once more.
		questionWords.setText(Html.fromHtml(Html
				.fromHtml(HtmlFormatter.format(pairs.get(position))).toString()
				.replaceAll("(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)", "&lt;br/&gt;$1$2$3&lt;br/&gt;")
				.replace("null", "")));				

		View quizAnsweItemBox = rowView.findViewById(R.id.quizAnsweItemBox);

		if (mode == 0) {
			quizAnsweItemBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The adapter records which row is being filled before the floating list is
					// placed under or above the tapped box.
					quizOptionListAdapter.currSelectedItem = position;
					resetFloatingAnswerItemsPosition(v, v.getMeasuredWidth());
				}
			});
		}

		// set values
		TextView optionBoxTxt = (TextView) rowView.findViewById(R.id.quizAnsweItemStr);
		optionBoxTxt.setText(Html.fromHtml(HtmlFormatter.format(selectedOptions.get(position))));

		// Backgrounds are applied only outside mode 0 and only when states were built, since
		// optionBoxState.get would fail on an empty list.
		if (mode != 0 && optionBoxState.size() > 0) {
			rowView.findViewById(R.id.quizAnsweItemBox).setBackgroundResource(optionBoxState.get(position));

			// Unanswered rows carry a null status image and keep their default text colour and
			// indicator.
			if (optionBoxStatusImg.get(position) != null) {
				// white text over the status background
				optionBoxTxt.setTextColor(Color.WHITE);
				hintPanelThumbImage.setBackgroundResource(optionBoxStatusImg.get(position));
				
			}

		}

		return rowView;
	}

	@Override
	public View getView(QuizImageOptionListAdapter adapter, LayoutInflater inflater,
			int position, ArrayList<String> pairs,
			ArrayList<Integer> optionBoxState,
			ArrayList<String> selectedOptions,
			ArrayList<Integer> optionBoxStatusImg) {
		return null;
	}

	@Override
	public View getView(QuizImageOptionMMCQAdapter adapter, LayoutInflater inflater,
			int position, ArrayList<String> pairs,
			ArrayList<Integer> optionBoxState,
			ArrayList<String> selectedOptions,
			ArrayList<Integer> optionBoxStatusImg) {
		return null;
	}

	@Override
	@SuppressLint("NewApi")
	public void resetFloatingAnswerItemsPosition(View v, int ow) {
		// get floatingbox container position
		quizFloatingAnswerItemContainer.setVisibility(View.VISIBLE);
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		int[] location2 = new int[2];
		quizOptionContainer.getLocationOnScreen(location2);
		int contextHeight = quizOptionContainer.getMeasuredHeight();

		// Coordinates are made relative to the option container because the floating container is
		// positioned inside that area.
		int x = location[0] - location2[0];
		int y = location[1] - location2[1];

		// The preferred top sits a scaled 15 units below the box.
		int height = v.getMeasuredHeight() +  MkWidgetUtil.getDpAsPerResolutionX(15) + y;

		// Taken from the previous layout pass, so the flip test uses the floating box's last
		// measured height.
		int bottom = quizFloatingAnswerItemContainer.getMeasuredHeight() + height;

		// compare height+containerHeight
		int containerHeight = quizOptionContainer.getMeasuredHeight();

		// for beyond container bound
		int minimumBottomPadding = MkWidgetUtil.getDpAsPerResolutionX(60);

		// for Y position
		if (contextHeight < bottom) {
			// Flips above the box: with box top 400, box height 60 and margin 15 the preferred top
			// is 475; a 200-high list ends at 675, and if the container is 600 high the top
			// becomes 400 - 215 = 185.
			y = location[1] -  location2[1];
			int margin = MkWidgetUtil.getDpAsPerResolutionX(15);
			y = y - (quizFloatingAnswerItemContainer.getMeasuredHeight() + margin);
		} else {
			y = height;
		}

		quizFloatingAnswerItemContainer.setX(x);
		quizFloatingAnswerItemContainer.setY(y);

		quizFloatingAnswerItemList.setVisibility(View.VISIBLE);

	}

	
	/**
	 * Checks the stored pair indexes, not the row indexes, so it is true when any row has chosen
	 * the pair at this position; a null list gives false.
	 */
	public boolean isSelected(int position) {
		List<Integer> l = MediaHelper.currentAttempt.selected;
		if (l != null) {
			for (int i : l) {
				if (i == position) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void saveSelected(int pos, int val) {
		Objects.toString(MediaHelper.currentAttempt.selected);
		// An empty list is replaced by one holding -1 for each answer key, so every row starts
		// unanswered before the first choice is stored.
		if (MediaHelper.currentAttempt.selected.size() == 0) {
			MediaHelper.currentAttempt.selected = new ArrayList<Integer>();
			int s = answers.size();
			for (int i = 0; i < s; i++) {
				MediaHelper.currentAttempt.selected.add(-1);
			}
		}
		// pos is the row and val the pair index; set throws if pos is outside the list.
		MediaHelper.currentAttempt.selected.set(pos, val);
	}

	@Override
	public int resetScoreForMMCQ(int pos,int val,int previousState) {

		// The pick counts as right if "val:pos" matches any answer key, not only the key for this
		// row.
		int ansState = -1;
		String selectedPair = val + ":" + pos;
		for (String correctAns : answers) {
			if (correctAns.equals(selectedPair)) {
				ansState = 1;
				break;
			}
		}

		// Turns the new result and the row's previous state into a score step: 1 when a row
		// becomes right, -1 when a right row becomes wrong, and 0 when right stays right or an
		// unanswered or neutral row picks wrong.
		if ((previousState == -1 || previousState == 0) && ansState == 1) {
			ansState = 1;
		} else if (previousState == 1 && ansState == -1) {
			ansState = -1;
		} else if ((previousState == 0 && ansState == -1)
				|| (previousState == -1 && ansState == -1)
				|| (previousState == 1 && ansState == 1)) {
			ansState = 0;
		}

		// The question's score is reset to 0 once per fragment, then each step adds or subtracts
		// one, so a row picked right and later changed to wrong returns to 0.
		if (flagScore == false) {
			MediaHelper.frameIndexes[qNo] = 0;
			flagScore = true;
		}
		if (ansState > 0) {
			MediaHelper.frameIndexes[qNo]++;
		} else if (ansState < 0)
			MediaHelper.frameIndexes[qNo]--;
		
		return ansState;
	}


	/**
	 * Writes directly without the lazy setup in saveSelected, so the list must already have an
	 * entry for pos.
	 */
	public void removeSelected(int pos, int val) {
		MediaHelper.currentAttempt.selected.set(pos, val);
	}

}
