/*
 * Hosts an image drag-and-drop quiz question as a fragment. The question is shown as a grid of
 * image options, and each option has a box that receives a text answer item. onCreateView reads
 * the question from its arguments and the learner's picks from
 * MediaHelper.currentAttempt.selected, then hands per-option text, backgrounds and check/cross
 * marks to a QuizImageOptionListAdapter. That adapter calls back into getView, saveSelected,
 * removeSelected and resetScoreForMMCQ. Tapping an option's box records it as the adapter's
 * current item and floats a list of answer items beside it. Picking from that list passes the
 * chosen item back to the adapter.
 */
package com.bradenor.dalbetro.interaction.common;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class AssessmentPreTestOptionDNDImageOptLayout extends Fragment implements QuizOptionStateUpdate{
	private int tmpOptionLeftPadding,tmpOptionTextSize,
			tmpOptionTop_BottomPadding;
	public int fbleftMargin, fbtopMargin, fbBottomMargin;

	public TranslateAnimation hintPanelAnimationClose;
	public TranslateAnimation hintPanelAnimationShow;
	public RelativeLayout parentLayout;
	public View quizOptionContainer, quizFloatingAnswerItemContainer;
	public ListView quizFloatingAnswerItemList;
	private int mode = 0; // 0: answering, 1: answers marked right/wrong, 2: correct answers shown
	/**
	 * Answer item texts; a stored pick is an index into this list.
	 */
	public ArrayList<String> answerItems;
	/**
	 * Correct pairs as "optionIndex:answerItemIndex" strings, compared by exact string equality.
	 */
	public List<String> answers;
	public QuizImageOptionListAdapter quizOptionListAdapter;
	private int qNo;
	/**
	 * Stays false until the first resetScoreForMMCQ call in mode 0 or 1, so that call starts this
	 * question's running score at zero.
	 */
	public boolean flagScore = false;

	
	/**
	 * An option holding an item is correct only if answers contains the exact text "index:value".
	 * For example, option 2 holding item 3 is correct when "2:3" is present, and spaces or other
	 * formatting would not match.
	 */
	private boolean matchIndex_Value(int value, int index){
		for (String ans : answers) {
			
			if (ans.equals("" + index + ":" + value)) {

				return true;
			}
		}
		return false;
	}
	
	/**
	 * Scales the design sizes to the current screen through MkWidgetUtil and stores them in
	 * fields. getView computes its own scaled paddings and sizes directly.
	 */
	public void convertMeasurementIntoPixels(){
		tmpOptionLeftPadding = MkWidgetUtil.getDpAsPerResolutionX( 15);
		tmpOptionTextSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18);
		fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX( 47);
		fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX( 3);
		fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX( 15);
	}

	/**
	 * Returns null; this fragment builds its grid cells only through the
	 * QuizImageOptionListAdapter overload.
	 */
	@Override
	public View getView(LayoutInflater mInflater, ArrayList<String> url, int position,
			ArrayList<Integer> boxBgs, ArrayList<String> answeItemStr, ArrayList<Integer> showAnswerResult) {
		return null;
	}
	
	@Override
	public View getView(QuizImageOptionMMCQAdapter quizImageOptionMMCQAdapter, LayoutInflater mInflater, int position,
			ArrayList<String> url, ArrayList<Integer> boxBgs,
			ArrayList<String> answeItemStr, ArrayList<Integer> showAnswerResult) {
		return null;
	}

	/**
	 * Builds one grid cell for position, with the option image as the background and the picked
	 * answer text in the box below it. The url, answeItemStr and showAnswerResult lists must hold
	 * an entry for position. boxBgs must too, unless it is empty.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final QuizImageOptionListAdapter quizImageOptionListAdapter, LayoutInflater mInflater, final int position,
			ArrayList<String> url, ArrayList<Integer> boxBgs,
			ArrayList<String> answeItemStr, ArrayList<Integer> showAnswerResult) {

		
		
		
		final LinearLayout quizoptimg_item_container = (LinearLayout)mInflater
				.inflate(R.layout.quiz_assessment_dnd_img_option_item, null, false);
		
		
		View quizAnwerIndicator = quizoptimg_item_container.findViewById(R.id.quizAnwerIndicator);

		ImageView quizOptImgBox = (ImageView)quizoptimg_item_container.findViewById(R.id.quizOptImgBox);
		
		quizOptImgBox.setBackground(new BitmapDrawable(mInflater.getContext().getResources(),MediaHelper.loadAstBitmap(url.get(position))));
		
		final View quizAnsweItemBox = quizoptimg_item_container.findViewById(R.id.quizAnsweItemBox);
		// Only in answering mode do boxes react to taps; in review modes the cell is display-only.
		if (mode == 0) {
			
			
			quizAnsweItemBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Uses the fragment's own adapter field rather than the parameter. Both refer
					// to the adapter created in onCreateView.
					quizOptionListAdapter.currSelectedItem = position;
					resetFloatingAnswerItemsPosition(quizAnsweItemBox,
							quizAnsweItemBox.getMeasuredWidth());					
				}
			});

		}
		RelativeLayout lp1 = (RelativeLayout)quizoptimg_item_container.findViewById(R.id.quizAnsweItemBox);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)lp1.getLayoutParams();
		params.topMargin = MkWidgetUtil.getDpAsPerResolutionX( 10);
		TextView quizAnsweItemStr = (TextView)quizoptimg_item_container
				.findViewById(R.id.quizAnsweItemStr);
		quizAnsweItemStr.setText(Html.fromHtml(answeItemStr.get(position)));
		String strItem = answeItemStr.get(position);
		

		// Sets this position's entry in the adapter's updateNotifySpecificIndex list to 0 each
		// time the cell is rebuilt.
		quizImageOptionListAdapter.updateNotifySpecificIndex.set(position, 0);
		
		quizoptimg_item_container.findViewById(R.id.quizAnsweItem2Box).setPadding(0,
				MkWidgetUtil.getDpAsPerResolutionX( 15),
				0, MkWidgetUtil.getDpAsPerResolutionX( 15));
		quizAnsweItemStr.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18));
		quizAnsweItemStr
				.setPadding(MkWidgetUtil.getDpAsPerResolutionX( 15),
						0, 0, 0);
		if (mode != 0) {

			// In answering mode boxBgs is empty, so no result colour is applied. In mode 1 a null
			// mark means the option was left empty, and the box keeps the plain state background
			// without an indicator.
			if (boxBgs.size() > 0) {
				quizoptimg_item_container.findViewById(R.id.quizAnsweItemBox)
						.setBackgroundResource(boxBgs.get(position));
				if (showAnswerResult.get(position) != null) {
					quizAnsweItemStr.setTextColor(Color.WHITE);
					quizAnwerIndicator.setBackgroundResource(showAnswerResult
							.get(position));
				}
			}

		}
		return quizoptimg_item_container;
	}
	
	/**
	 * Reports whether val occurs anywhere in the current attempt's picks. A null pick list counts
	 * as nothing picked.
	 */
	public boolean isSelected(int val) {
		List<Integer> selected = MediaHelper.currentAttempt.selected;
		if (selected != null) {
			for (int x : selected) {
				if (x == val) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Reads the question arguments and builds the per-option display lists. The same index in
	 * answeItemStr, boxBgs and showAnswerResult describes the same option.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentLayout = (RelativeLayout) inflater.inflate(
				R.layout.quiz_assessment_dnd_img_option_layout, container, false);
		convertMeasurementIntoPixels();
		Bundle bundle = getArguments();
		ArrayList<String> url = bundle.getStringArrayList("optionsData");
		qNo = bundle.getInt("qNo");
		mode = bundle.getInt("mode");
		answers = bundle.getStringArrayList("answers");
		answerItems = bundle.getStringArrayList("answerItems");

		
		quizFloatingAnswerItemContainer = parentLayout
				.findViewById(R.id.quizFloatingAnswerItemContainer);
		
		// A question with more than two answer items gets a taller floating list, set to 120
		// scaled units.
		if (answerItems.size() > 2) {
			quizFloatingAnswerItemContainer.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX( 120);
		}
		
		quizFloatingAnswerItemContainer.getLayoutParams().width = MkWidgetUtil.getDpAsPerResolutionX( 300);
		quizFloatingAnswerItemContainer.requestLayout();

		
		
		GridView GridView01 = (GridView) parentLayout
				.findViewById(R.id.quizOptionList);
		
		
		ArrayList<Integer> showAnswerResult = new ArrayList<Integer>();
		ArrayList<String> answeItemStr = new ArrayList<String>();
		ArrayList<Integer> boxBgs;
		// Modes 0 and 1 display the learner's stored picks, while mode 2 ignores them and displays
		// the key.
		if (mode != 2) {

			boxBgs = new ArrayList<Integer>();
			ListIterator<Integer> iter = MediaHelper.currentAttempt.selected
					.listIterator();
			int size = MediaHelper.currentAttempt.selected.size();
			while (iter.hasNext()) {
				// index is the option position and value is the picked answer item index. A
				// negative value means the option has no pick.
				int index = iter.nextIndex();
				int value = iter.next();

				String strAnsItem = "";
				int check_cross = 0;

				if (value < 0) {
					
					if (mode == 1) {
						
						boxBgs.add(R.drawable.quiz_option_box_state);
					}
					// In mode 1 an empty option gets the neutral box and a null mark. This keeps
					// each list aligned with its option position.
					showAnswerResult.add(null);
					
				} else if (matchIndex_Value(value, index)) {
					check_cross = R.drawable.check;
					if (mode == 1) {
						boxBgs.add(R.drawable.quiz_green_button);
					}
				} else {
					check_cross = R.drawable.cross;
					if (mode == 1) {
						boxBgs.add(R.drawable.quiz_red_button);
					}
				}

				// Empty options still add an empty string, so the text list has one entry per
				// option.
				if (value >= 0) {
					strAnsItem = answerItems.get(value);
				}

				answeItemStr.add(strAnsItem);
				if (check_cross != 0) {
					showAnswerResult.add(check_cross);
				}
			}
		} else {
			

			// Each answer is "optionIndex:answerItemIndex"
			for (String ans : answers) {
				String strAnsItem = answerItems.get(Integer.parseInt(ans.split(
						":")[1].trim()));

				answeItemStr
						.add(Integer.parseInt(ans.split(":")[0].trim()), strAnsItem);
			}

			int size = answers.size();
			boxBgs = new ArrayList<Integer>();

			// In mode 2 every option is drawn green with a check, since only correct pairs are
			// shown.
			for (int i = 0; i < size; i++) {
				boxBgs.add(R.drawable.quiz_green_button);
				showAnswerResult.add(R.drawable.check);
			}
		}
		
		
		quizOptionListAdapter = new QuizImageOptionListAdapter(url,inflater, mode,
				this, boxBgs, answeItemStr, showAnswerResult);
		
		
		GridView01.setAdapter(quizOptionListAdapter);
		
		GridView01.setColumnWidth(MkWidgetUtil.getDpAsPerResolutionX( 200));
		GridView01.setHorizontalSpacing(MkWidgetUtil.getDpAsPerResolutionX(10));
		GridView01.setVerticalSpacing((MkWidgetUtil.getDpAsPerResolutionX(12)));
		

		quizFloatingAnswerItemList = (ListView) parentLayout
				.findViewById(R.id.quizFloatingAnswerItemList);
		quizOptionContainer = parentLayout
				.findViewById(R.id.quizOptionContainer);
		
		AnswerItemAdapter aa = new AnswerItemAdapter(getActivity(),
				answerItems);
		quizFloatingAnswerItemList.setAdapter(aa);
		quizFloatingAnswerItemList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						// The answer's identity is the tag on the row's first child TextView,
						// which the adapter records for its current item. The list ends up
						// invisible rather than gone, so the views remain measured for the next
						// placement.
						View mQuizFloatingAnswerItem = itemView;
						mQuizFloatingAnswerItem.setSelected(true);
						quizOptionListAdapter.setAnswerItem(position,
								(String) (((TextView) ((RelativeLayout)itemView)
										.getChildAt(0)).getTag()));
						quizFloatingAnswerItemList.setVisibility(View.GONE);
						quizFloatingAnswerItemList.setVisibility(View.INVISIBLE);
						quizFloatingAnswerItemContainer
								.setVisibility(View.INVISIBLE);
					}
				});

		return parentLayout;
	}

	/**
	 * Writes value into the pick list at position without first creating the list. Mode 2 never
	 * changes stored picks.
	 */
	public void removeSelected(int position, int value) {

		if (mode != 2) {
			MediaHelper.currentAttempt.selected.set(position, value);
		}
	}

	/**
	 * Places the floating answer list relative to the option container, just below the tapped box.
	 * If the list would pass the container's bottom, it is placed above the box instead. For
	 * example, a box starting at y 400 with height 100, a gap of 15 and a list height of 120 gives
	 * y 515 and a bottom of 635. In a container 600 tall, the list moves to 400 − (15 + 120) =
	 * 265.
	 */
	@SuppressLint("NewApi")
	@Override
	public void resetFloatingAnswerItemsPosition(View mQuizOptionAnswer,
			int width) {
		quizFloatingAnswerItemContainer.setVisibility(View.VISIBLE);
		int[] answerItemLocationOnScreen = { 0, 0 };
		mQuizOptionAnswer.getLocationOnScreen(answerItemLocationOnScreen);
		int[] optionContainerLocationOnScreen = { 0, 0 };
		quizOptionContainer
				.getLocationOnScreen(optionContainerLocationOnScreen);
		int optionsContainerHeight = quizOptionContainer.getMeasuredHeight();

		int answerItemStartX = answerItemLocationOnScreen[0]
				- optionContainerLocationOnScreen[0];
		int answerItemStartY = answerItemLocationOnScreen[1]
				- optionContainerLocationOnScreen[1];

		int floatingItemY = answerItemStartY
				+ mQuizOptionAnswer.getMeasuredHeight() + MkWidgetUtil.getDpAsPerResolutionX( 15);
		int answerItemBottomY = floatingItemY + quizFloatingAnswerItemContainer
				.getMeasuredHeight();
		// Show the floating list above the item when it would not fit below it
		if (optionsContainerHeight < answerItemBottomY) {
			floatingItemY = answerItemLocationOnScreen[1]
					- optionContainerLocationOnScreen[1]
					- (MkWidgetUtil.getDpAsPerResolutionX( 15)+ quizFloatingAnswerItemContainer
							.getMeasuredHeight());
		}
		
		quizFloatingAnswerItemContainer.setX(answerItemStartX);
		quizFloatingAnswerItemContainer.setY(floatingItemY);
		quizFloatingAnswerItemList.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Scores one placement by checking whether "qNo:osize" appears in answers, where qNo is the
	 * parameter rather than the field. A match with value −1 or 0 scores 1. No match with value 1
	 * scores −1. No match with value 0 or −1, or a match with value 1, scores 0. Any other value
	 * scores 1 if matched and −1 if not. The score also moves this question's running total in
	 * MediaHelper.frameIndexes up or down. Mode 2 returns −1 and changes nothing.
	 */
	@Override
	public int resetScoreForMMCQ(int qNo,int osize,
			 int value) {
		
		int score = -1;
		String str;
		boolean match = false;
		if (mode != 2) {
			
			str = "" + qNo + ":" + osize;
			for (String ans : answers) {
				match = ans.equals(str);
				if (match) {
					break;
				}
			}
			if (((value == -1) || (value == 0)) && match) {
				score = 1;
			} else
				if ((value == 1) && (!match)){
					score = -1;
				} else if ((value == 0) && (!match)
						|| (value == -1) && (!match) || (value == 1) && match) {
					score = 0;
			} else {
				score = match ? 1 : -1;
			}
			// The first scoring call resets this question's slot to 0 before adding, so the
			// running total counts only calls made through this fragment instance.
			if (flagScore == false) {
				MediaHelper.frameIndexes[this.qNo] = 0;
				flagScore = true;
			}
			
			if(score > 0){
				MediaHelper.frameIndexes[this.qNo] = MediaHelper.frameIndexes[this.qNo] + 1;
				
			} else if (score < 0){
				MediaHelper.frameIndexes[this.qNo] = MediaHelper.frameIndexes[this.qNo] - 1;
			}
			int cScore =MediaHelper.frameIndexes[this.qNo];
		}
		return score;
	}
	

	
	/**
	 * Stores value as the pick for option position. Outside mode 2 an empty pick list is first
	 * filled with −1, one entry per correct pair, so set has a valid slot to write to. The list
	 * itself must not be null here.
	 */
	@Override
	public void saveSelected(int position, int value) {
		
		if (mode != 2) {
			Objects.toString(MediaHelper.currentAttempt.selected);
			if (MediaHelper.currentAttempt.selected.size() == 0) {
				MediaHelper.currentAttempt.selected = new ArrayList<Integer>();
				for (int k = 0; k < answers.size(); k++) {
					MediaHelper.currentAttempt.selected.add(-1);
				}
			}
			MediaHelper.currentAttempt.selected.set(position, value);
		}
	}
}
