/*
 * Runs an exercise in which the learner marks runs of digit positions 1 to 5 with coloured bars
 * and then checks whether the grouping is right. CustomView builds the screen and keeps the bars
 * in four parallel lists indexed by bar position, plus barDrawnDigit for the covered positions. An
 * expandable list shows these lists, and tapping a row's numbers opens CustomPopUp to pick a start
 * and an end. The popup's select button calls drawBarOnNumber, which draws the bar on canvasLayout
 * and fills in the row, while CustomAlertDialog deletes a bar and redraws the rest. Reset, check,
 * show-answer and message buttons all go through the shared onClick, and animSet fades panels in
 * and out.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc12;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc11.DrawLine13;
import com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc11.ShowAnsDialogClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters and dialogs are inner classes, so they read and write this view's fields (startNo,
 * endNo, barDrawnDigit, endingInActiveList and the bar lists) directly instead of receiving them
 * as parameters.
 */
public class CustomView extends MSView implements OnClickListener {

	private String qText = "Draw bars over the digits of this square number to find\nthe number of digits in its square root.";
	private RelativeLayout rootContainer, upperlayout;
	private ImageView imageView1;
	private RelativeLayout titlelayout, noofdigitLayout, barlayout;
	private TextView noOfdigitTxtview, titleqTxtview;
	private Button checkbtn;

	/**
	 * Holds the bar lists below by reference, so after any change to them notifyDataSetChanged
	 * must be called to rebuild the rows.
	 */
	public ExpandableListAdapter expListAdapter;
	private ExpandableListView barlistView;
	public int barno = 0;
	/**
	 * Position of the group last recorded as expanded, or -1 when none. getGroupView sets it when
	 * a new bar opens, and a delete clears it to -1.
	 */
	public int expandedGroupId = -1;

	/**
	 * groupList, groupIsOpenList, isbarDrawnList and childCollection are parallel: entry i of each
	 * describes bar i. addBar, the delete dialog and reset grow, shrink or clear all four together
	 * so the indexes stay aligned.
	 */
	public ArrayList<String> groupList;
	public ArrayList<Boolean> groupIsOpenList;

	/**
	 * Bar colours are indexed by bar position and used for both the row header and the canvas
	 * line, so after a delete the remaining bars are redrawn in the colour of their new position.
	 */
	public ArrayList<Integer> listColorList;
	public ArrayList<Integer> subListColorList;
	public ArrayList<Boolean> isbarDrawnList;
	public List<ArrayList<String>> childList;
	/**
	 * For each bar, a list holding one two-element list of strings: the start and end positions in
	 * the order they were picked, or two empty strings while the bar is undrawn. Every reader goes
	 * through get(i).get(0).get(0) and .get(1).
	 */
	public ArrayList<List<ArrayList<String>>> childCollection;

	public StateListDrawable states;
	private View addbarbtn;
	/**
	 * Digit positions 1 to maxBar covered by drawn bars. A range is added only when none of its
	 * positions is already present, so no position appears twice.
	 */
	public ArrayList<Integer> barDrawnDigit;
	/**
	 * maxBar is both the number of digit positions and the most bars allowed, and digitLength is
	 * the width of one digit cell on the canvas. startNo and endNo hold the last start and end
	 * picked; they persist between popups and always stay within 1 to maxBar.
	 */
	public int maxBar = 5, startNo = 1, endNo = 1, noNo = 1, digitLength = MkWidgetUtil
			.getDpAsPerResolutionX(50);
	/**
	 * Left end and height of the digit row on the canvas; every bar line is drawn at y1.
	 */
	public int x1 = MkWidgetUtil.getDpAsPerResolutionX(180), y1 = MkWidgetUtil
			.getDpAsPerResolutionX(222);
	public View defaultlinev;
	private RelativeLayout canvasLayout;
	public int defaultLineColor = Color.parseColor("#20383838");
	public int lineWidth = MkWidgetUtil.getDpAsPerResolutionX(4);
	/**
	 * Every digit position; once barDrawnDigit contains all of them, the check button and the bar
	 * count are shown.
	 */
	public ArrayList<Integer> allNoList;
	/**
	 * userAns starts at 5, drops by end minus start for each drawn bar and gets the span back on
	 * delete. For example, bars 1-2, 3-4 and 5-5 leave 5 - 1 - 1 - 0 = 3. In this class correctAns
	 * only seeds the digit-count text.
	 */
	public int userAns = 5, correctAns = 3;
	private TextView msgtxtview, gotittextview;
	private Button msgcloseBtn, resetbtn, showAnsbtn;
	private RelativeLayout msglayout, overlapMsglayout;
	/**
	 * Row positions of the end list that are dimmed. CustomListAdapter.getView fills it as rows
	 * are drawn and isEnabled reads it, so it is current only after the rows are laid out. It is
	 * cleared whenever a popup is built or a new start is picked.
	 */
	public ArrayList<Integer> endingInActiveList;
	public Context context;

	public CustomView(Context context) {
		super(context);

		// to store the context
		this.context = context;

		// initializing and loading the main view
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added to this view, so the inflater does not apply
		// the root's layout parameters.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l06_t02_sc13b, null);

		this.addView(rootContainer);

		// Must come after addView, because every findViewById in it searches this view's children.
		loadContainer();

		// release the views and the audio player when the screen goes away
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		// playing the audio queue
		playMyAudio(1, "cbse_g08_s01_l06_02_sc13_13",0);
	}

	/**
	 * Looks up and styles every view, builds the colour lists and the bar list, draws the default
	 * baseline, and finally adds the first empty bar. addBar must come last because it uses
	 * expListAdapter, addbarbtn and the lists created above.
	 */
	private void loadContainer() {
		// show background image
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_13_04")));

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// Stays clickable while the opening audio plays; the completion handler in playMyAudio
		// fades it out and turns clickability off.
		upperlayout.setClickable(true);

		// show title
		titlelayout = (RelativeLayout) findViewById(R.id.titlelayout);
		titlelayout.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_13_03")));
		titleqTxtview = (TextView) findViewById(R.id.titleqTxtview);
		titleqTxtview.setText(qText);

		// check solution button
		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_13_13")));
		checkbtn.setOnTouchListener(new buttonTouchListener());
		checkbtn.setOnClickListener(this);

		// showing digit no and square root no of digits
		barlayout = (RelativeLayout) findViewById(R.id.barlayout);
		barlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_13_06")));
		noOfdigitTxtview = (TextView) findViewById(R.id.noOfdigitTxtview);
		drawRect(noOfdigitTxtview, "#EC1561",
				MkWidgetUtil.getDpAsPerResolutionX(4), 1, "#EC1561");
		// Overwritten with the number of bars once all digits are covered.
		noOfdigitTxtview.setText("" + correctAns);

		noofdigitLayout = (RelativeLayout) findViewById(R.id.noofdigitLayout);
		drawRect(noofdigitLayout, "#FFFFFF",
				MkWidgetUtil.getDpAsPerResolutionX(3), 1, "#EEEEEE");
		// Hidden until all digits are covered. animSet fades it in and out and sets its visibility
		// when each animation ends.
		noofdigitLayout.setVisibility(View.INVISIBLE);

		// to show list color list
		listColorList = new ArrayList<Integer>();
		// Seven colours for at most maxBar bars, so a lookup by bar position is always in range.
		DrawHelper.addColorToList("#00BCD4", listColorList);
		DrawHelper.addColorToList("#89C540", listColorList);
		DrawHelper.addColorToList("#FFC300", listColorList);
		DrawHelper.addColorToList("#FF9900", listColorList);
		DrawHelper.addColorToList("#FF5606", listColorList);
		DrawHelper.addColorToList("#F26092", listColorList);
		listColorList.add(Color.parseColor("#BA68C8"));

		// to show list color of second no
		subListColorList = new ArrayList<Integer>();
		// Lighter row background for each bar, indexed the same way as listColorList and used by
		// getChildView.
		DrawHelper.addColorToList("#E0F7FA", subListColorList);
		DrawHelper.addColorToList("#F1F8E9", subListColorList);
		DrawHelper.addColorToList("#FFF9c4", subListColorList);
		DrawHelper.addColorToList("#FFF8E1", subListColorList);
		DrawHelper.addColorToList("#FFE0B2", subListColorList);
		DrawHelper.addColorToList("#FCE4EC", subListColorList);
		subListColorList.add(Color.parseColor("#F3E5F5"));

		// how to set bars with extendable list
		barlistView = (ExpandableListView) findViewById(R.id.barlistView);
		states = new StateListDrawable();
		// A StateListDrawable uses the first state set the view matches, so expanded groups get
		// the second image and all others fall to the first or the final catch-all entry, which
		// use the same image.
		states.addState(new int[] { android.R.attr.state_empty },
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_13_08")));
		states.addState(new int[] { android.R.attr.state_expanded },
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_13_07")));
		states.addState(new int[] {}, new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_13_08")));
		barlistView.setGroupIndicator(states);
		groupList = new ArrayList<String>();
		groupIsOpenList = new ArrayList<Boolean>();
		isbarDrawnList = new ArrayList<Boolean>();
		childCollection = new ArrayList<List<ArrayList<String>>>();

		// The constructor stores these same list objects, so later edits here reach the adapter
		// once notifyDataSetChanged runs.
		expListAdapter = new ExpandableListAdapter((Activity) context,
				groupList, childCollection, groupIsOpenList, isbarDrawnList);
		LayoutInflater inflaf = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addbarbtn = inflaf.inflate(R.layout.cbse_g08_s01_l06_t02_sc13listfooter,
				null, false);
		addbarbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_13_18")));
		// The add-bar footer appears only after the newest bar is drawn, which keeps at most one
		// undrawn bar added through it.
		addbarbtn.setVisibility(View.INVISIBLE);
		addbarbtn.setOnClickListener(this);
		addbarbtn.setOnTouchListener(new buttonTouchListener());

		// The footer is attached before setAdapter, which older ListView versions require for
		// addFooterView.
		barlistView.addFooterView(addbarbtn);
		barlistView.setAdapter(expListAdapter);
		// Keeps a single group open: expanding a different group collapses the tracked one and
		// records the new position. While expandedGroupId is -1 this listener neither collapses
		// nor records; getGroupView sets the id first.
		barlistView
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

					@Override
					public void onGroupExpand(int groupPosition) {
						if (expandedGroupId != -1) {
							if (expandedGroupId != groupPosition) {

								barlistView.collapseGroup(expandedGroupId);
							}
							expandedGroupId = groupPosition;
						}
					}
				});

		// show reset button
		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRect(resetbtn, "#00000000",
				MkWidgetUtil.getDpAsPerResolutionX(16), 1, "#42A5F5");
		resetbtn.setOnTouchListener(new buttonTouchListener());
		resetbtn.setOnClickListener(this);

		// to show ans
		showAnsbtn = (Button) findViewById(R.id.showAnsbtn);
		drawRect(showAnsbtn, "#00000000",
				MkWidgetUtil.getDpAsPerResolutionX(16), 1, "#42A5F5");
		showAnsbtn.setOnTouchListener(new buttonTouchListener());
		showAnsbtn.setOnClickListener(this);

		// show msg
		msgcloseBtn = (Button) findViewById(R.id.msgcloseBtn);
		msgcloseBtn.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_13_12")));
		msgcloseBtn.setOnClickListener(this);
		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_13_11")));
		msgtxtview = (TextView) findViewById(R.id.msgtxtview);

		// draw line
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);

		// drawing default line
		defaultlinev = new DrawLine13(context, x1, y1, x1 + maxBar
				* digitLength, y1, defaultLineColor, lineWidth);
		canvasLayout.addView(defaultlinev);

		// to set no of digit and draw bar no.
		barDrawnDigit = new ArrayList<Integer>();

		allNoList = new ArrayList<Integer>();
		allNoList.add(1);
		allNoList.add(2);
		allNoList.add(3);
		allNoList.add(4);
		allNoList.add(5);

		// show overlapmsg
		overlapMsglayout = (RelativeLayout) findViewById(R.id.overlapMsglayout);
		gotittextview = (TextView) findViewById(R.id.gotittextview);
		gotittextview.setOnTouchListener(new buttonTouchListener());
		gotittextview.setOnClickListener(this);

		// if the end bar are disabled
		endingInActiveList = new ArrayList<Integer>();

		// adding bar
		addBar();

	}

	// setting button touch listener
	public class buttonTouchListener implements OnTouchListener {

		/**
		 * Press feedback. On ACTION_DOWN the outlined buttons thicken their stroke from 1 to 2,
		 * the got-it text gets a filled rectangle, and image buttons swap to a pressed bitmap;
		 * ACTION_UP restores the normal look.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent arg1) {
			if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
				if (v == resetbtn || v == showAnsbtn) {
					drawRect(v, "#00000000", MkWidgetUtil
							.getDpAsPerResolutionX(16), 2, "#42A5F5");
				} else if (v == gotittextview) {
					drawRect(v, "#15FFFFFF", MkWidgetUtil
							.getDpAsPerResolutionX(4), 1, "#15FFFFFF");
				} else {
					// In this class only checkbtn and addbarbtn use this listener and reach this
					// branch, each with its own pressed and normal bitmaps.
					Drawable bitmap;
					if (v == addbarbtn) {
						bitmap = new BitmapDrawable(getResources(),
								MediaHelper.loadImage("t2_13_19"));
					} else {
						bitmap = new BitmapDrawable(getResources(),
								MediaHelper.loadImage("t2_13_14"));
					}
					v.setBackground(bitmap);
				}
			} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
				if (v == resetbtn || v == showAnsbtn) {
					drawRect(v, "#00000000", MkWidgetUtil
							.getDpAsPerResolutionX(16), 1, "#42A5F5");
				} else if (v == gotittextview) {
					drawRect(v, "#00000000", MkWidgetUtil
							.getDpAsPerResolutionX(4), 1, "#0042A5F5");
				} else {
					Drawable bitmap;

					if (v == addbarbtn) {
						bitmap = new BitmapDrawable(getResources(),
								MediaHelper.loadImage("t2_13_18"));

					} else {
						bitmap = new BitmapDrawable(getResources(),
								MediaHelper.loadImage("t2_13_13"));
					}
					v.setBackground(bitmap);
				}

			}

			// Leaves the event unconsumed, so the view's normal click handling still runs and
			// onClick fires.
			return false;
		}

	}

	// adding bar custom function
	private void addBar() {
		// Does nothing once maxBar bars exist.
		if (groupList.size() < maxBar) {
			// Closes the open row first so that the new bar's row becomes the expanded one.
			if (expandedGroupId != -1)
				barlistView.collapseGroup(expandedGroupId);
			// barno only counts up, across deletes and resets as well, while the visible header is
			// built from the position in getGroupView.
			barno++;
			groupList.add("BAR " + barno);
			groupIsOpenList.add(false);
			isbarDrawnList.add(false);
			childList = new ArrayList<ArrayList<String>>();
			ArrayList<String> childArr = new ArrayList<String>();

			// Two empty strings mark the bar as undrawn; drawBarOnNumber later fills them with the
			// start and end.
			childArr.add("");
			childArr.add("");

			childList.add(childArr);
			childCollection.add(childList);
			expListAdapter.notifyDataSetChanged();
			addbarbtn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Works on the outer view's parallel lists. Each group has exactly one child row, which holds
	 * the start text, the end text and the delete control.
	 */
	public class ExpandableListAdapter extends
			BaseExpandableListAdapter {
		private Activity context;
		private ArrayList<List<ArrayList<String>>> childCollections;
		private ArrayList<Boolean> isOpenList;
		private ArrayList<Boolean> isdrawnList;

		private ArrayList<String> barList;

		public ExpandableListAdapter(Activity context,
				ArrayList<String> groupList,
				ArrayList<List<ArrayList<String>>> childCollections,
				ArrayList<Boolean> openList, ArrayList<Boolean> drawlist) {
			this.context = context;
			this.childCollections = childCollections;
			barList = groupList;
			isOpenList = openList;
			isdrawnList = drawlist;
		}

		/**
		 * Returns the bar's two-string start/end list; drawBarOnNumber writes into it through this
		 * call.
		 */
		public Object getChild(int groupPosition, int childPosition) {
			return childCollections.get(groupPosition).get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public View getChildView(final int groupPosition,
				final int childPosition, boolean arg2, View convertView,
				ViewGroup arg4) {
			LayoutInflater inflater = context.getLayoutInflater();

			// Reuses a recycled row when the list supplies one and inflates only when it does not.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.cbse_g08_s01_l06_t02_sc13subbar, null);
			}
			RelativeLayout sublayout = (RelativeLayout) convertView
					.findViewById(R.id.subbarlayout);
			sublayout.setBackgroundColor(subListColorList.get(groupPosition));
			TextView startTxtview = (TextView) convertView
					.findViewById(R.id.starttxtview);
			startTxtview.setText(""
					+ childCollections.get(groupPosition).get(0).get(0));
			startTxtview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (msglayout.getVisibility() == View.VISIBLE) {
						animSet(-1, msglayout, 1, 0, 100, 0, 0, 0, 0, MkWidgetUtil
								.getDpAsPerResolutionX(66));
					}
					if (overlapMsglayout.getVisibility() == View.VISIBLE) {
						animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0, 0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(66));
					}
					// Only an undrawn bar can be picked; on a drawn bar, taps on its numbers just
					// close the message panels.
					if (!isdrawnList.get(groupPosition)) {
						new CustomPopUp((Activity) getContext(), groupPosition)
								.show();

					}
				}
			});

			TextView endTxtview = (TextView) convertView
					.findViewById(R.id.endtxtview);
			endTxtview.setText(""
					+ childCollections.get(groupPosition).get(0).get(1));
			endTxtview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (msglayout.getVisibility() == View.VISIBLE) {
						animSet(-1, msglayout, 1, 0, 100, 0, 0, 0, 0, MkWidgetUtil
								.getDpAsPerResolutionX(66));
					}
					if (overlapMsglayout.getVisibility() == View.VISIBLE) {
						animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0, 0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(66));
					}
					if (!isdrawnList.get(groupPosition)) {
						new CustomPopUp((Activity) getContext(), groupPosition)
								.show();
					}
				}
			});

			RelativeLayout deletebarbtn = (RelativeLayout) convertView
					.findViewById(R.id.deletebarBtn);
			// Delete applies only to drawn bars; undrawn rows show the button dimmed and disabled.
			if (isdrawnList.get(groupPosition)) {
				deletebarbtn.setAlpha(1);
				deletebarbtn.setEnabled(true);
			} else {
				deletebarbtn.setAlpha(0.3f);
				deletebarbtn.setEnabled(false);
			}
			deletebarbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (msglayout.getVisibility() == View.VISIBLE) {
						animSet(-1, msglayout, 1, 0, 100, 0, 0, 0, 0, MkWidgetUtil
								.getDpAsPerResolutionX(66));
					}
					// The delete itself happens in CustomAlertDialog.onClick, bound to this row's
					// position.
					new CustomAlertDialog((Activity) getContext(),
							"Delete this bar?", groupPosition).show();
				}
			});

			return convertView;
		}

		public int getChildrenCount(int groupPosition) {
			return childCollections.get(groupPosition).size();
		}

		public Object getGroup(int groupPosition) {
			return barList.get(groupPosition);
		}

		public int getGroupCount() {
			return barList.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Paints the header in the bar's colour and numbers it from its position, so names stay 1
		 * to n after a delete. A group whose open flag is still false expands the last group and
		 * sets the flag, so each newly added bar opens once by itself.
		 */
		public View getGroupView(int groupPosition, boolean arg1,
				View convertView, ViewGroup arg3) {

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.cbse_g08_s01_l06_t02_sc13bar, null);
			}
			RelativeLayout barslayout = (RelativeLayout) convertView
					.findViewById(R.id.barlayout);
			barslayout.setBackgroundColor(listColorList.get(groupPosition));
			TextView barname = (TextView) convertView
					.findViewById(R.id.barnametxtview);
			barname.setText("BAR " + (groupPosition + 1));

			if (barList.size() > 0) {
				if (!isOpenList.get(groupPosition)) {
					barlistView.expandGroup(barList.size() - 1);
					isOpenList.set(groupPosition, true);
					expandedGroupId = groupPosition;
				}
			}

			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}
	}

	// to set button color
	private void drawRect(View v, String bgcolor, int radious, int stroke,
			String strokeColor) {

		// Replaces the view's background with a rounded rectangle, using the given fill, corner
		// radius in pixels, stroke width and stroke colour.
		GradientDrawable outerRect1 = new GradientDrawable();
		DrawHelper.setShapeColor(bgcolor, outerRect1, GradientDrawable.RECTANGLE);
		outerRect1.setCornerRadius(radious);
		outerRect1.setStroke(stroke, Color.parseColor(strokeColor));
		v.setBackground(outerRect1);
	}

	// overide the oncklick function
	@Override
	public void onClick(View v) {
		// Every click plays the sound effect and fades out any open message or overlap panel
		// before the action runs.
		final int buttonId = v.getId();
		MediaHelper.playSfx();

		if (msglayout.getVisibility() == View.VISIBLE) {
			animSet(-1, msglayout, 1, 0, 100, 0, 0, 0, 0, MkWidgetUtil
					.getDpAsPerResolutionX(66));
		}
		if (overlapMsglayout.getVisibility() == View.VISIBLE) {
			animSet(-1, overlapMsglayout, 1, 0, 100, 0, 0, 0, 0, MkWidgetUtil
					.getDpAsPerResolutionX(66));
		}

		// The footer is matched by identity; every other control is dispatched on its id.
		if (v != addbarbtn) {
			switch (buttonId) {
			case R.id.showAnsbtn:
				new ShowAnsDialogClass((Activity) getContext(), "t2_13_17")
						.show();
				break;
			case R.id.resetbtn:
				// Returns to the starting state: counters restored, all bars and covered positions
				// cleared, check button, overlap message and digit count hidden, then one empty
				// bar added.
				noNo = 1;
				userAns = 5;
				// Clearing the canvas also removes the baseline, so it is added straight back.
				canvasLayout.removeAllViews();
				canvasLayout.addView(defaultlinev);

				groupList.clear();
				childCollection.clear();
				groupIsOpenList.clear();
				isbarDrawnList.clear();
				expListAdapter.notifyDataSetChanged();
				barDrawnDigit.clear();
				endingInActiveList.clear();

				if (checkbtn.getVisibility() == View.VISIBLE) {
					MediaHelper.animateView(checkbtn,
							MkWidgetUtil.getDpAsPerResolutionX(59), MkWidgetUtil
									.getDpAsPerResolutionX(59), 1, 0, 100);
				}

				if (overlapMsglayout.getVisibility() == View.VISIBLE) {
					animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(66));
				}

				if (noofdigitLayout.getVisibility() == View.VISIBLE) {
					animSet(-1, noofdigitLayout, 1, 0, 100, 0, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(66));
				}

				addbarbtn.setVisibility(View.INVISIBLE);
				// start again with one empty bar
				addBar();
				break;

			case R.id.checkbtn:
				// Right only with exactly three bars, where one covers position 5 alone and the
				// other two each span two neighbouring positions. Because ends are stored in
				// picked order, the difference may be 1 or -1. For example, 5-5, 4-3 and 1-2 pass,
				// while 1-1, 2-3 and 4-5 fail because the single-digit bar is not at 5.
				boolean isright = true;
				if (childCollection.size() == 3) {
					int zerono = 0, negativeno = 0;
					for (int i = 0; i < childCollection.size(); i++) {
						String star = childCollection.get(i).get(0).get(0);
						String end = childCollection.get(i).get(0).get(1);
						// Undrawn bars with empty strings are skipped here and counted in neither
						// total.
						if (star.length() > 0 && end.length() > 0) {
							int startno = Integer.parseInt(star);
							int endno = Integer.parseInt(end);
							int sub = endno - startno;
							if (sub == 0) {
								if (endno == 5) {
									zerono++;
								} else {
									isright = false;
									break;
								}

							} else if (sub == 1 || sub == -1) {
								negativeno++;
							} else {
								isright = false;
								break;
							}

						}
					}
					// With three bars, these totals also mean that no bar was skipped as empty.
					if (zerono == 1 && negativeno == 2) {

					} else {
						isright = false;
					}
				} else {
					isright = false;
				}
				if (isright) {
					msgtxtview.setText("Well Done!");
					msgtxtview.setBackgroundColor(Color.parseColor("#109d59"));
					msgcloseBtn.setVisibility(View.INVISIBLE);
					msgcloseBtn.setEnabled(false);
					if (msglayout.getVisibility() == View.INVISIBLE) {
						animSet(-1, msglayout, 0, 1, 100, 0, 0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(66), 0);

					}

					// After the refresh, every row renders its delete button disabled; reset and
					// check are disabled below as well.
					for (int i = 0; i < isbarDrawnList.size(); i++) {
						isbarDrawnList.set(i, false);
					}
					expListAdapter.notifyDataSetChanged();

					resetbtn.setEnabled(false);
					checkbtn.setEnabled(false);
				} else {
					// A wrong answer shows the close button so the message can be dismissed; on
					// success it stays hidden.
					msgtxtview.setText("That is not correct.");
					msgtxtview.setBackgroundColor(Color.parseColor("#e53935"));
					msgcloseBtn.setVisibility(View.VISIBLE);
					msgcloseBtn.setEnabled(true);
					if (msglayout.getVisibility() == View.INVISIBLE) {
						animSet(-1, msglayout, 0, 1, 100, 0, 0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(66), 0);

					}
				}
				break;

			case R.id.msgcloseBtn:
				if (msglayout.getVisibility() == View.VISIBLE) {
					animSet(-1, msglayout, 1, 0, 100, 0, 0, 0, 0, MkWidgetUtil
							.getDpAsPerResolutionX(66));
				}
				break;
			case R.id.gotittextview:
				if (overlapMsglayout.getVisibility() == View.VISIBLE) {
					animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(66));
				}
				break;
			}
		} else {
			addBar();
		}
	}

	// reads every bar entry but never reports a drawn bar
	public boolean isBarDraw() {
		for (int i = 0; i < childCollection.size(); i++) {
			String start = childCollection.get(i).get(0).get(0);
			String end = childCollection.get(i).get(0).get(1);
			if (start.length() > 0 && end.length() > 0) {
			}
		}
		return false;

	}

	// play my audio
	private void playMyAudio(int trackNo, final String audioName, int delay) {
		// Starts the clip after delay milliseconds. When it finishes, the player is released and
		// the upper layer fades out, stays faded through setFillAfter and stops being clickable.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				OnCompletionListener onCompletion = new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						arg0.release();

						final AlphaAnimation fadeOut = new AlphaAnimation(1.0f,
								0.0f);
						fadeOut.setDuration(100);
						fadeOut.setStartOffset(0);
						fadeOut.setFillAfter(true);

						upperlayout.startAnimation(fadeOut);
						upperlayout.setClickable(false);

					}
				};
				MediaHelper.playMusic(audioName, onCompletion);

			}
		}, delay);
	}

	// To draw bar on no
	private void drawBarOnNumber(int startNo, int endNo, int barno) {
		// 0 is View.VISIBLE, so a message that is showing is faded out before drawing.
		if (this.msglayout.getVisibility() == 0) {
			this.animSet(
					-1,
					this.msglayout,
					1,
					0,
					100,
					0,
					(float) 0,
					(float) 0,
					(float) 0,
					(float) MkWidgetUtil.getDpAsPerResolutionX(66));
		}

		// Orders the range so that the overlap test and the geometry run from the lower position
		// upward.
		if (startNo > endNo) {
			int temp = startNo;
			startNo = endNo;
			endNo = temp;
		}
		boolean isdrawable = true;
		int minus = endNo - startNo;
		// Refuses the whole bar if any position in its range is covered; for example, 2-4 is
		// refused when 3 is taken.
		for (int j = 0; j <= minus; j++) {
			int sum = startNo + j;
			if (barDrawnDigit.contains(sum)) {
				isdrawable = false;
				break;
			}
		}

		if (isdrawable) {
			for (int j = 0; j <= minus; j++) {
				int sum = startNo + j;
				barDrawnDigit.add(sum);
			}

			// Positions count from the right, so position maxBar is the leftmost cell. The line
			// starts at the cell of endNo, spans minus + 1 cells and is inset 4 pixels at each
			// end, leaving a gap between neighbouring bars. For example, start 3 and end 4 give x
			// = x1 + digitLength and a line to x + 2 * digitLength - 4.
			int x = x1 + (maxBar - endNo) * digitLength;
			DrawLine13 linew = new DrawLine13(context, x + 4, y1, x
					+ (minus + 1) * digitLength - 4, y1, listColorList
					.get(barno), lineWidth);
			canvasLayout.addView(linew);
			isbarDrawnList.set(barno, true);
			userAns = userAns - minus;
			// 4 is View.INVISIBLE; once the current bar is drawn, the add footer appears.
			if (addbarbtn.getVisibility() == 4) {
				addbarbtn.setVisibility(View.VISIBLE);
			}

			// the bar keeps the numbers in the order they were picked
			ArrayList<String> childArrList = (ArrayList<String>) expListAdapter
					.getChild(barno, 0);
			childArrList.set(0, this.startNo + "");
			childArrList.set(1, this.endNo + "");
			ArrayList<ArrayList<String>> childArrCollectionList = new ArrayList<ArrayList<String>>();
			childArrCollectionList.add(childArrList);
			childCollection.set(barno, childArrCollectionList);
			expListAdapter.notifyDataSetChanged();

		} else {
			// An overlapping choice draws nothing and shows the overlap message instead.
			if (overlapMsglayout.getVisibility() == View.INVISIBLE)
				animSet(-1, overlapMsglayout, 0, 1, 50, 0, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(66), 0);

		}
		// If all digit red function
		if (barDrawnDigit.containsAll(allNoList)) {
			// Runs after either branch. With every position covered no more bars can be added, so
			// the check button is shown and the bar count is written into the digit-count box.
			addbarbtn.setVisibility(View.INVISIBLE);
			if (checkbtn.getVisibility() == View.INVISIBLE) {
				MediaHelper.animateView(checkbtn, MkWidgetUtil
						.getDpAsPerResolutionX(59), MkWidgetUtil
						.getDpAsPerResolutionX(59), 0, 1, 100);
			}

			noOfdigitTxtview.setText("" + childCollection.size());
			if (noofdigitLayout.getVisibility() == View.INVISIBLE) {
				animSet(-1, this.noofdigitLayout, 0, 1, 100, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(66), 0);
			}
		}
	}

	/**
	 * Confirms deleting the bar at positiion. On confirm it frees that bar's positions, removes it
	 * from every parallel list, redraws the remaining bars and updates the footer and check
	 * controls. Either button dismisses the dialog.
	 */
	public class CustomAlertDialog extends Dialog implements
			android.view.View.OnClickListener {

		public Activity c;
		public Dialog d;
		public Button deleteBtn, cancelbtn;
		public int backgrondColor = Color.parseColor("#2094F2");
		public int textdownColor = Color.parseColor("#FFFFFF");
		public int positiion;
		public String msg;
		public TextView msgTextview;

		public CustomAlertDialog(Activity a, String msg, int position) {
			super(a);

			this.c = a;
			this.msg = msg;
			this.positiion = position;

		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			setContentView(R.layout.cbse_g08_s01_l06_t02_sc13alert);

			View layout = findViewById(R.id.alertlayout);
			layout.setBackground(new BitmapDrawable(getResources(), MediaHelper
					.loadImage("t1_07_53")));

			deleteBtn = (Button) findViewById(R.id.alertdeletebtn);
			deleteBtn.setOnTouchListener(new buttonTouchListener());
			deleteBtn.setOnClickListener(this);
			cancelbtn = (Button) findViewById(R.id.alertcancelbtn);
			cancelbtn.setOnTouchListener(new buttonTouchListener());
			cancelbtn.setOnClickListener(this);

			msgTextview = (TextView) findViewById(R.id.msgTextview);
			msgTextview.setText(msg);

		}

		public class buttonTouchListener implements OnTouchListener {

			@Override
			public boolean onTouch(View v, MotionEvent arg1) {
				// This listener serves the two dialog buttons: accent fill with white text while
				// pressed, then a transparent background with accent-coloured text on release.
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					((Button) v).setBackgroundColor(backgrondColor);
					((Button) v).setTextColor(textdownColor);
				} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
					((Button) v).setBackgroundColor(Color.TRANSPARENT);
					((Button) v).setTextColor(backgrondColor);
				}
				return false;
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.alertdeletebtn:
				// An undrawn bar has empty strings and covers nothing, so for it only the list
				// entries are removed.
				String star = childCollection.get(positiion).get(0).get(0);
				String end = childCollection.get(positiion).get(0).get(1);
				if (star.length() > 0 && end.length() > 0) {
					int startno = Integer.parseInt(star);
					int endno = Integer.parseInt(end);
					if (startno > endno) {
						int temp = startno;
						startno = endno;
						endno = temp;
					}
					int minus = endno - startno;
					userAns = userAns + minus;
					for (int j = 0; j <= minus; j++) {
						int sum = startno + j;
						// indexOf finds the value's position and remove(int) removes by position;
						// calling remove with sum itself would treat it as an index.
						int index = barDrawnDigit.indexOf(sum);

						if (index > -1) {
							barDrawnDigit.remove(index);
						}
					}
				}

				// Removing the same index from all four lists keeps them aligned; later bars shift
				// down one place.
				groupList.remove(positiion);
				childCollection.remove(positiion);
				groupIsOpenList.remove(positiion);
				isbarDrawnList.remove(positiion);

				// The tracked index may point at a shifted bar after the removal, so it is
				// cleared.
				expandedGroupId = -1;

				// Lines are rebuilt rather than removed one by one: the canvas is cleared, the
				// baseline restored and each drawn bar redrawn with the same geometry as
				// drawBarOnNumber.
				canvasLayout.removeAllViews();
				canvasLayout.addView(defaultlinev);

				for (int i = 0; i < childCollection.size(); i++) {
					String star1 = childCollection.get(i).get(0).get(0);
					String end1 = childCollection.get(i).get(0).get(1);
					if (star1.length() > 0 && end1.length() > 0) {
						int startno01 = Integer.parseInt(star1);
						int endno01 = Integer.parseInt(end1);
						if (startno01 > endno01) {
							int temp = startno01;
							startno01 = endno01;
							endno01 = temp;
						}

						int x = x1 + (maxBar - endno01) * digitLength;
						DrawLine13 linew01 = new DrawLine13(context, x + 4, y1,
								x + (endno01 - startno01 + 1) * digitLength - 4,
								y1, listColorList.get(i), lineWidth);
						canvasLayout.addView(linew01);
					}
				}
				// The footer is shown only if every remaining bar is drawn. With no bars left the
				// loop never clears isok, so the footer shows then too.
				boolean isok = true;
				for (int i = 0; i < childCollection.size(); i++) {
					String star01 = childCollection.get(i).get(0).get(0);
					String end01 = childCollection.get(i).get(0).get(1);
					if (star01.length() > 0 && end01.length() > 0) {

					} else {
						isok = false;
						break;
					}
				}
				if (isok) {
					addbarbtn.setVisibility(View.VISIBLE);
					if (checkbtn.getVisibility() == View.VISIBLE) {
						MediaHelper.animateView(checkbtn, MkWidgetUtil
								.getDpAsPerResolutionX(59), MkWidgetUtil
								.getDpAsPerResolutionX(59), 1, 0, 100);
					}
					if (noofdigitLayout.getVisibility() == View.VISIBLE) {
						animSet(-1, noofdigitLayout, 1, 0,
								100, 0, 0, 0, 0, MkWidgetUtil
										.getDpAsPerResolutionX(66));
					}
				} else {
					addbarbtn.setVisibility(View.INVISIBLE);
				}
				expListAdapter.notifyDataSetChanged();
				break;
			}
			// Cancel falls through to here and closes the dialog without changes.
			dismiss();

		}
	}

	/**
	 * Two-column picker for one bar. Choosing a start reveals and refreshes the end list of
	 * allowed ends, and choosing an end reveals select, which passes the outer startNo and endNo
	 * with bar position p to drawBarOnNumber.
	 */
	public class CustomPopUp extends Dialog implements
			android.view.View.OnClickListener {

		public Activity c;
		public Dialog d;
		public Button popupcancelbtn, popupselectbtn;
		public int butonbgColor = Color.parseColor("#ECEFF1");
		public int selectFrontColor = Color.parseColor("#2195F2");
		public int cancelFrontColor = Color.parseColor("#87000000");
		public int textDownColor = Color.parseColor("#FFFFFF");
		public int highTextColor = Color.parseColor("#2096F2");
		public int normalTxtColor = Color.parseColor("#737373");
		public int hightxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(32);
		public int normaltxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(24);
		public RelativeLayout popuplayout;
		public ArrayList<Integer> startColorList, endColorList, startSizeList,
				endSizeList;
		public ListView startinglistView, endinglistView;
		public int positiion;
		public int p;
		/**
		 * Record whether the end list and the select button are shown, so each is switched only
		 * when its state changes.
		 */
		private boolean isendbarenable = false, isDrawenable = false;

		public CustomPopUp(Activity a, int position) {
			super(a);
			this.c = a;
			this.p = position;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			setContentView(R.layout.cbse_g08_s01_l06_t02_sc13popup);

			// Dimmed end positions from an earlier popup must not carry over.
			endingInActiveList.clear();

			popuplayout = (RelativeLayout) findViewById(R.id.popuplayout);
			popuplayout.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_13_10")));

			startinglistView = (ListView) findViewById(R.id.startinglistView);
			endinglistView = (ListView) findViewById(R.id.endinglistView);
			// The end list stays hidden and disabled until a start is chosen.
			endinglistView.setEnabled(false);
			endinglistView.setVisibility(View.INVISIBLE);

			// setting start and end list
			startColorList = new ArrayList<Integer>();
			endColorList = new ArrayList<Integer>();
			startSizeList = new ArrayList<Integer>();
			endSizeList = new ArrayList<Integer>();

			// The colour and size lists are indexed by row, 0 to maxBar - 1, and every row starts
			// out normal.
			for (int i = 0; i < maxBar; i++) {
				startColorList.add(normalTxtColor);
				endColorList.add(normalTxtColor);

				startSizeList.add(normaltxtSize);
				endSizeList.add(normaltxtSize);
			}

			CustomListAdapter startlistAdapter = new CustomListAdapter(context,
					maxBar, startColorList, startSizeList, false);

			// Both adapters take min and max from barDrawnDigit as it stands now, so only bars
			// drawn before this popup opened count.
			CustomListAdapter endListAdapter = new CustomListAdapter(context,
					maxBar, endColorList, endSizeList, true);

			startinglistView.setAdapter(startlistAdapter);
			endinglistView.setAdapter(endListAdapter);

			startinglistView
					.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							// Dimmed end positions depend on the start, so they are cleared here
							// and rebuilt when the end rows are drawn again.
							endingInActiveList.clear();

							// setting color start list
							startColorList.set(startNo - 1, normalTxtColor);
							// startNo - 1 is a valid row because startNo always lies in 1 to
							// maxBar.
							startSizeList.set(startNo - 1, normaltxtSize);

							startColorList.set(position, highTextColor);
							startSizeList.set(position, hightxtSize);

							// Rows are 0-based, while digit positions are 1-based.
							startNo = position + 1;

							startlistAdapter.notifyDataSetChanged();

							// resetting end list single click
							endColorList.set(endNo - 1, normalTxtColor);
							// Any end picked for the old start is dropped, endNo falls back to 1,
							// and the end adapter recomputes the reachable positions for the new
							// start.
							endSizeList.set(endNo - 1, normaltxtSize);
							endNo = 1;
							endListAdapter.refreshActiveNoList();
							endListAdapter.notifyDataSetChanged();

							if (!isendbarenable) {
								isendbarenable = true;
								endinglistView.setEnabled(true);
								endinglistView.setVisibility(View.VISIBLE);
							}

							// A new start invalidates the old end, so select stays hidden until an
							// end is picked again.
							if (isDrawenable) {
								isDrawenable = false;
								popupselectbtn.setEnabled(false);
								popupselectbtn.setVisibility(View.INVISIBLE);
							}
						}

					});

			endinglistView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {

					// setting color end list
					endColorList.set(endNo - 1, normalTxtColor);
					endSizeList.set(endNo - 1, normaltxtSize);

					endColorList.set(position, highTextColor);
					endSizeList.set(position, hightxtSize);

					endNo = position + 1;

					endListAdapter.notifyDataSetChanged();

					// Only the first end pick reveals select; later picks just move the highlight.
					if (!isDrawenable) {
						isDrawenable = true;
						popupselectbtn.setEnabled(true);
						popupselectbtn.setVisibility(View.VISIBLE);
					}
				}
			});

			popupcancelbtn = (Button) findViewById(R.id.popupcancelbtn);
			popupcancelbtn.setOnTouchListener(new buttonTouchListener());
			popupcancelbtn.setOnClickListener(this);

			popupselectbtn = (Button) findViewById(R.id.popupselectbtn);
			popupselectbtn.setOnTouchListener(new buttonTouchListener());
			popupselectbtn.setOnClickListener(this);
			// Select is unavailable until both a start and an end have been chosen.
			popupselectbtn.setEnabled(false);
			popupselectbtn.setVisibility(View.INVISIBLE);

		}

		public class buttonTouchListener implements OnTouchListener {

			@Override
			public boolean onTouch(View v, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundColor(butonbgColor);
					((Button) v).setTextColor(textDownColor);

				} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundColor(Color.TRANSPARENT);
					// Restores each button's own text colour on release.
					if (v == popupcancelbtn) {
						((Button) v).setTextColor(cancelFrontColor);
					} else if (v == popupselectbtn) {
						((Button) v).setTextColor(selectFrontColor);
					}

				}
				return false;
			}

		}

		@Override
		public void onClick(View v) {
			// Only select draws; cancel simply closes the popup.
			if (v.getId() == R.id.popupselectbtn) {
				drawBarOnNumber(startNo, endNo, p);
			}
			dismiss();
		}
	}

	/**
	 * Lists digit positions 1 to maxBar. As the start list it disables covered positions; as the
	 * end list it also disables ends that would make a bar cross covered positions.
	 */
	public class CustomListAdapter extends BaseAdapter {
		public ArrayList<Integer> noList, colorList, sizeList, activeNoList;

		public boolean isEndingList;
		/**
		 * Lowest and highest covered positions when the adapter is built; both stay 0 while
		 * nothing is covered.
		 */
		public int min = 0, max = 0;

		public CustomListAdapter(Context context, int maxBar,
				ArrayList<Integer> colorList, ArrayList<Integer> sizeList,
				boolean isEndingList) {

			noList = new ArrayList<Integer>();
			for (int i = 1; i <= maxBar; i++) {
				noList.add(i);
			}
			this.colorList = colorList;
			this.sizeList = sizeList;
			this.isEndingList = isEndingList;
			endingInActiveList.clear();

			activeNoList = new ArrayList<Integer>();
			if (barDrawnDigit.size() > 0) {
				min = barDrawnDigit.get(0);
				max = barDrawnDigit.get(0);
				for (int i = 1; i < barDrawnDigit.size(); i++) {
					if (barDrawnDigit.get(i) > max) {
						max = barDrawnDigit.get(i);
					} else if (barDrawnDigit.get(i) < min) {
						min = barDrawnDigit.get(i);
					}

				}

				// Only when the start lies strictly between covered digits are the free digits
				// joined to it collected, walking down and up until a covered digit or the bound.
				// This uses startNo as it stands when the adapter is built; refreshActiveNoList
				// redoes it for a start picked later. For example, with
				// {1,5} covered and start 3, the list gets 3, 2, 3, 4.
				if (startNo > min && startNo < max) {

					// free digits reachable from the start towards min and max
					for (int i = startNo; i > min && !barDrawnDigit.contains(i); i--) {
						activeNoList.add(i);
					}

					for (int i = startNo; i < max && !barDrawnDigit.contains(i); i++) {
						activeNoList.add(i);
					}
				}
			}

		}

		/**
		 * Repeats the constructor's walk for the start just picked, keeping min and max unchanged.
		 */
		private void refreshActiveNoList() {
			activeNoList.clear();
			if (startNo > min && startNo < max) {
				for (int i = startNo; i > min && !barDrawnDigit.contains(i); i--) {
					activeNoList.add(i);
				}
				for (int i = startNo; i < max && !barDrawnDigit.contains(i); i++) {
					activeNoList.add(i);
				}
			}
		}

		@Override
		public int getCount() {
			return noList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				convertView = inflater.inflate(
						R.layout.cbse_g08_s01_l06_t02_sc13popuplist, null);
			}

			TextView listTxt = (TextView) convertView
					.findViewById(R.id.listTxtview);
			MediaHelper.setTextSizeDp(listTxt, sizeList.get(position));
			listTxt.setTextColor(colorList.get(position));
			listTxt.setText("" + String.valueOf(noList.get(position)));

			// Covered positions are always dimmed and recorded in endingInActiveList, so the end
			// list refuses them.
			if (!barDrawnDigit.contains(noList.get(position))) {
				// In the start list, or when nothing is covered, every free position is available.
				if (isEndingList && barDrawnDigit.size() > 0) {
					boolean isShow = false;
					// A start below min allows only ends below min, and a start above max only
					// ends above max, so a bar never jumps over covered positions. For example,
					// with {2,3} covered a start of 1 allows only 1, and a start of 5 allows 4 and
					// 5.
					if (startNo < min) {

						if (noList.get(position) < min) {
							isShow = true;
						}
					} else if (startNo > max) {
						if (noList.get(position) > max) {
							isShow = true;
						}
					} else {
						// Between min and max, the end must be within one of the start or in the
						// free run held in activeNoList.
						if (noList.get(position) <= max
								&& noList.get(position) >= min) {
							int sub = noList.get(position) - startNo;
							if (sub == -1 || sub == 0 || sub == 1) {
								isShow = true;
							} else if (activeNoList.contains(noList
									.get(position))) {
								isShow = true;
							}
						}
					}

					if (!isShow) {
						listTxt.setAlpha(0.3f);

						endingInActiveList.add(position);
					} else {
						listTxt.setAlpha(1f);

					}

				} else {
					listTxt.setAlpha(1);
				}

			} else {
				listTxt.setAlpha(0.3f);

				endingInActiveList.add(position);
			}

			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {

			// The end list relies on endingInActiveList as getView left it; the start list checks
			// coverage directly, turning the 0-based row into its 1-based position.
			if (isEndingList) {
				if (!endingInActiveList.contains(position)) {
					return true;
				} else {
					return false;
				}
			} else {
				if (!barDrawnDigit.contains(position + 1)) {
					return true;
				} else {
					return false;
				}
			}

		}

	}

	/**
	 * Converts dp to pixels using the screen density, and adding 0.5 before truncating rounds to
	 * the nearest pixel: 10 dp at density 1.5 gives (int)(15.5) = 15.
	 */
	public int GetPixelFromDips(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * Fades from fstart to fend while moving from (xstart, ystart) to (xend, yend) over duration
	 * ms after starttime, holding the final state. Visibility changes only when the animation
	 * ends, which is why callers test getVisibility first. For example, 1 to 0 with y from 0 to 66
	 * dp fades a panel out as it slides down.
	 */
	private void animSet(int delay, final View v, final int fstart,
			final int fend, final int duration, final int starttime,
			final float xstart, final float xend, final float ystart,
			final float yend) {
		Animation anim = new AlphaAnimation(fstart, fend);
		anim.setDuration(duration);
		anim.setStartOffset(starttime);
		anim.setFillAfter(true);

		TranslateAnimation trans = new TranslateAnimation(xstart, xend, ystart,
				yend);
		trans.setDuration(duration);
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(trans,
				starttime, true, true);
		animSet.setFillAfter(true);
		animSet.addAnimation(anim);
		animSet.addAnimation(trans);
		// Cancels any animation already running on the view before the new set starts.
		v.clearAnimation();
		v.startAnimation(animSet);

		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(final Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// fend is 1 only for fade-ins, so any other end value leaves the view INVISIBLE.
				if (fend == 1)
					v.setVisibility(View.VISIBLE);
				else
					v.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}
}
