/*
 * An interactive screen in which the learner groups the seven digits of a number with coloured
 * bars. Each bar is a group row in an expandable list, and its single child row shows the bar's
 * start and end digit. Tapping either digit opens CustomPopUp, whose two CustomListAdapter lists
 * let the learner pick a start and then a reachable end; its select button passes the shared
 * startNo and endNo fields to drawBarOnNumber. drawBarOnNumber rejects overlaps against
 * barDrawnDigit, draws a line over the chosen digits on canvasLayout and stores the range in
 * childCollection, and once every digit from 1 to maxBar is covered the check button and bar count
 * appear. groupList, childCollection, groupIsOpenList and isbarDrawnList are parallel per-bar
 * lists that addBar, the delete dialog and reset must change together.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc11;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.List;

import app.util2.MediaHelper;

/**
 * Acts as the click listener for the check, reset, show-answer, message-close, got-it and add-bar
 * controls, so one onClick dispatches all of them.
 */
public class CustomView extends MSView implements View.OnClickListener{
	public Context context;
	
	private String qText = "Draw bars over the digits of this square number to find\nthe number of digits in its square root.";
	
	private RelativeLayout rootContainer;
	private ImageView imageView1;
	/**
	 * Made clickable at load so taps that land on it are consumed until the intro audio ends;
	 * playMyAudio's completion listener fades it out and clears the flag.
	 */
	private RelativeLayout upperlayout;
	private RelativeLayout titlelayout;
	private TextView titleqTxtview;
	/**
	 * Kept invisible until drawBarOnNumber finds every digit covered, and hidden again by reset or
	 * by deleting a bar.
	 */
	private Button checkbtn;
	
	//bar section
	private RelativeLayout barlayout;
	/**
	 * Shows correctAns at load, but drawBarOnNumber overwrites it with the number of bars once all
	 * digits are covered.
	 */
	private TextView noOfdigitTxtview;
	private RelativeLayout noofdigitLayout;
	/**
	 * Bar colours indexed by group position; there are seven entries to match maxBar, so every
	 * allowed bar position has a colour.
	 */
	public ArrayList<Integer> listColorList;
	/**
	 * Lighter tints for the child rows, indexed by group position the same way as listColorList.
	 */
	public ArrayList<Integer> subListColorList;
	private ExpandableListView barlistView;
	/**
	 * Incremented for every added bar and never reset; it only feeds the stored group string,
	 * while the visible label comes from the row position.
	 */
	public int barno = 0;
	public StateListDrawable states;
	public ArrayList<String> groupList;
	/**
	 * Per bar, whether getGroupView has already auto-expanded it, so each new bar opens itself
	 * only once.
	 */
	public ArrayList<Boolean> groupIsOpenList; 
	/**
	 * Position of the group recorded as expanded, or -1 when none is recorded.
	 */
	public int expandedGroupId=-1;
	/**
	 * Per bar, true once its range has been drawn; it enables the delete button and stops the
	 * start and end digits from opening the popup again.
	 */
	public ArrayList<Boolean> isbarDrawnList;
	public List<ArrayList<String>> childList;
	/**
	 * One entry per bar, each a one-element list holding a [start, end] pair of strings that stay
	 * "" until the bar is drawn. The values are stored in the order picked, so start may be
	 * greater than end.
	 */
	public ArrayList<List<ArrayList<String>>> childCollection;
	public ExpandableListAdapter expListAdapter;
	/**
	 * Row positions that CustomListAdapter.getView has dimmed; the ending list's isEnabled reads
	 * it, so it fills up as rows render and is cleared when a popup or adapter is built and when a
	 * new start is picked.
	 */
	public ArrayList<Integer> endingInActiveList;
	/**
	 * Footer of the bar list; it is shown after a bar is drawn and hidden while a new bar is still
	 * empty or once all digits are covered.
	 */
	private View addbarbtn;
	/**
	 * Digit numbers from 1 to maxBar covered by drawn bars; drawBarOnNumber refuses any
	 * overlapping range, so a digit appears at most once.
	 */
	public ArrayList<Integer> barDrawnDigit;
	private RelativeLayout canvasLayout;
	/**
	 * Full-width baseline that is added back after every canvas clear, so it always lies under the
	 * coloured bars.
	 */
	public View defaultlinev;
	/**
	 * Left end of the baseline; the slot for digit d starts at x1 + (maxBar - d) * digitLength, so
	 * digit 7 is the leftmost and digit 1 the rightmost.
	 */
	public int x1;
	public int y1;
	public int defaultLineColor;
	public int lineWidth;
	/**
	 * Number of digits, and also the cap on bars, the length of each popup list and the size of
	 * allNoList.
	 */
	public int maxBar = 7;
	/**
	 * startNo and endNo are 1-based digits shared by CustomPopUp and drawBarOnNumber; startNo
	 * keeps its value between popups and is read by CustomListAdapter's constructor.
	 */
	public int startNo=1;
	public int endNo=1;
	public int noNo=1;
	/**
	 * Starts at maxBar, drops by end - start for each drawn bar and rises by the same amount on
	 * delete; for example, bars 2-3 and 4-5 leave 7 - 1 - 1 = 5.
	 */
	public int userAns;
	public int correctAns = 4;
	
	//reset-showans
	private Button resetbtn;
	private Button showAnsbtn;
		
	private RelativeLayout msglayout;
	private Button msgcloseBtn;
	private TextView msgtxtview;

	public ArrayList<Integer> allNoList; 
	private RelativeLayout overlapMsglayout;
	private TextView gotittextview;
	/**
	 * Horizontal width of one digit slot on the canvas, used for every bar's position and length.
	 */
	public int digitLength = MkWidgetUtil.getDpAsPerResolutionX(50);
	
	public CustomView(Context context) {
		super(context);
		
		x1 = MkWidgetUtil.getDpAsPerResolutionX(130);
		y1 = MkWidgetUtil.getDpAsPerResolutionX(242);
		defaultLineColor = Color.parseColor("#20383838");
		lineWidth = MkWidgetUtil.getDpAsPerResolutionX(4);
		// userAns counts down from the number of digits as bars that span more than one digit are
		// drawn.
		userAns = maxBar;
		this.context = context;
		 
		LayoutInflater myinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must be added before loadContainer, because its findViewById calls search
		// this view's children.
		rootContainer = (RelativeLayout) myinflater.inflate(R.layout.cbse_g08_s01_l06_t02_sc13a, null);
		addView(rootContainer);
		loadContainer();
		MediaHelper.triggerRedraw();
		// When the screen is destroyed, the view's resources and the main media player are
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Intro audio starts with no delay, and its completion is what releases upperlayout.
		playMyAudio(1, "cbse_g08_s01_l06_02_sc13_13", 0);
	}
		
	/**
	 * Looks up and styles every widget, builds the colour lists and the bar list with its adapter
	 * and footer, draws the baseline and finally adds the first empty bar.
	 */
	private void loadContainer() {
		
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_01")));
		
		upperlayout = (RelativeLayout)findViewById(R.id.upperlayout);
		upperlayout.setClickable(true);
		titlelayout = (RelativeLayout)findViewById(R.id.titlelayout);
		titlelayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_03")));
		titleqTxtview = (TextView) findViewById(R.id.titleqTxtview);
		titleqTxtview.setText(qText);

		checkbtn = (Button)findViewById(R.id.checkbtn);
		checkbtn.setVisibility(View.INVISIBLE);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_13")));
		checkbtn.setOnTouchListener(new buttonTouchListener());
		checkbtn.setOnClickListener(this);

		
		barlayout = (RelativeLayout) findViewById(R.id.barlayout);
		barlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_06")));
		noOfdigitTxtview = (TextView) findViewById(R.id.noOfdigitTxtview);		
		drawRect(noOfdigitTxtview, "#EC1561", MkWidgetUtil.getDpAsPerResolutionX(4), 1, "#EC1561");
		noOfdigitTxtview.setText("" + correctAns);
		
		noofdigitLayout = (RelativeLayout) findViewById(R.id.noofdigitLayout);
		drawRect(noofdigitLayout, "#FFFFFF", MkWidgetUtil.getDpAsPerResolutionX(3), 1,"#EEEEEE");
		noofdigitLayout.setVisibility(View.INVISIBLE);

		listColorList = new ArrayList<Integer>();
		DrawHelper.addColorToList("#00BCD4", listColorList);
		DrawHelper.addColorToList("#89C540", listColorList);
		DrawHelper.addColorToList("#FFC300", listColorList);
		DrawHelper.addColorToList("#FF9900", listColorList);
		DrawHelper.addColorToList("#FF5606", listColorList);
		DrawHelper.addColorToList("#F26092", listColorList);
		listColorList.add(Color.parseColor("#BA68C8"));

		subListColorList = new ArrayList<Integer>();
		DrawHelper.addColorToList("#E0F7FA", subListColorList);
		DrawHelper.addColorToList("#F1F8E9", subListColorList);
		DrawHelper.addColorToList("#FFF9c4", subListColorList);
		DrawHelper.addColorToList("#FFF8E1", subListColorList);
		DrawHelper.addColorToList("#FFE0B2", subListColorList);
		DrawHelper.addColorToList("#FCE4EC", subListColorList);
		subListColorList.add(Color.parseColor("#F3E5F5"));
		
		barlistView = (ExpandableListView)findViewById(R.id.barlistView);
		// Group indicator that uses one image for the expanded state and another for every other
		// state.
		states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_empty }, new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_08")));
		states.addState(new int[] { android.R.attr.state_expanded }, new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_07")));
		states.addState(new int[] { }, new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_08")));
		barlistView.setGroupIndicator(states);
		groupList = new ArrayList<String>();
        groupIsOpenList = new ArrayList<Boolean>();
		isbarDrawnList = new ArrayList<Boolean>();
        childCollection = new ArrayList<List<ArrayList<String>>>();
        
		// The adapter keeps references to these same lists, so the changes made by addBar, delete
		// and reset appear after notifyDataSetChanged.
		expListAdapter = new ExpandableListAdapter((Activity)context, groupList, childCollection,groupIsOpenList, isbarDrawnList);
		      
		addbarbtn = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s01_l06_t02_sc13listfooter, null, false);
		addbarbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_18")));
		addbarbtn.setVisibility(View.INVISIBLE);  
		addbarbtn.setOnClickListener(this);
		addbarbtn.setOnTouchListener(new buttonTouchListener());     
		barlistView.addFooterView(addbarbtn);
		barlistView.setAdapter(expListAdapter);
		
		// When a different group expands, the previously recorded one is collapsed and the new
		// position recorded; while expandedGroupId is -1 nothing is collapsed or recorded here.
		barlistView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				if (expandedGroupId != -1) {
					// Collapse expanded group first, then set current group id
					// to new one
					if (expandedGroupId != groupPosition)
						barlistView.collapseGroup(expandedGroupId);

					expandedGroupId = groupPosition;
				}
			}
		});
	
		resetbtn = (Button)findViewById(R.id.resetbtn);
		drawRect(resetbtn, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(16), 1, "#42A5F5");
		resetbtn.setOnTouchListener(new buttonTouchListener());
		resetbtn.setOnClickListener(this);
		
		showAnsbtn = (Button)findViewById(R.id.showAnsbtn);
		drawRect(showAnsbtn, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(16), 1, "#42A5F5");
		showAnsbtn.setOnTouchListener(new buttonTouchListener());
		showAnsbtn.setOnClickListener(this);
		
		msgcloseBtn = (Button) findViewById(R.id.msgcloseBtn);
		msgcloseBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_12")));
		msgcloseBtn.setOnClickListener(this);
		
		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_11")));
		msgtxtview = (TextView) findViewById(R.id.msgtxtview);

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		// The baseline runs from x1 to x1 + maxBar * digitLength, which covers all digit slots.
		DrawLine13 DrawLine = new DrawLine13(context,x1,y1,x1+(maxBar*digitLength),y1,defaultLineColor,lineWidth);
		defaultlinev = (View) DrawLine;		
		canvasLayout.addView(DrawLine);
		
		barDrawnDigit = new ArrayList<Integer>();
		
		// Holds 1 to maxBar, so barDrawnDigit.containsAll(allNoList) is true exactly when every
		// digit is covered.
		allNoList = new ArrayList<Integer>();
		for(int i=1;i<=maxBar;i++) {			
			allNoList.add(i);
		}
		
		overlapMsglayout = (RelativeLayout) findViewById(R.id.overlapMsglayout);
		gotittextview = (TextView) findViewById(R.id.gotittextview);
		gotittextview.setOnTouchListener(new buttonTouchListener());
		gotittextview.setOnClickListener(this);
		
		endingInActiveList = new ArrayList<Integer>();
		// The screen starts with one empty bar, which getGroupView expands automatically.
		addBar();
	}

	/**
	 * Sets a rounded-rectangle GradientDrawable as the view's background, with the fill set
	 * through DrawHelper and a stroke of the given width and colour.
	 */
	private void drawRect(View v,String fillColor,int cornerRadius,int stokeWidth,String stokeColor) {
		GradientDrawable shape =  new GradientDrawable();
		DrawHelper.setShapeColor(fillColor, shape, 0);
		shape.setCornerRadius(cornerRadius);
		shape.setStroke(stokeWidth, Color.parseColor(stokeColor));
		v.setBackground(shape);
	}
	
	/**
	 * Fades from fromAlpha to toAlpha while translating from (xfrom, yfrom) to (xto, yto). Callers
	 * hide panels by sliding them down 66dp while fading out and show them by the reverse.
	 * Visibility only changes in onAnimationEnd, so a getVisibility check made during the
	 * animation still sees the old state.
	 */
	private void animSet(int repeatCount,final View view,int fromAlpha,final int toAlpha,int duration,int offset,float xfrom,float xto,float yfrom,float yto){
		Animation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);
		// fillAfter keeps the final alpha after the animation, so a faded-out view stays
		// transparent until setVisibility takes over.
		alpha.setFillAfter(true);
		
		TranslateAnimation animnav = new TranslateAnimation(
				xfrom, xto, yfrom, yto);
		animnav.setDuration(duration);
		AnimationSet setnav = ViewHelper.createDelayedAnimationSet(animnav, offset, true, true);
		setnav.setFillAfter(true);
		setnav.addAnimation(alpha);
		setnav.addAnimation(animnav);
		
		view.clearAnimation();
		view.startAnimation(setnav);				
		
		setnav.setAnimationListener(new Animation.AnimationListener() {
				
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// A toAlpha of 1 makes the view visible; any other value hides it.
				view.setVisibility(toAlpha==1?View.VISIBLE:View.INVISIBLE);
			}
		});
	}
	
	/**
	 * Waits startOffset milliseconds and then plays the named audio through MediaHelper.
	 */
	private void playMyAudio(int repeatCount,final String audioPath,int startOffset) {
		
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener musListener = new MediaPlayer.OnCompletionListener() {
				
					@Override
					public void onCompletion(MediaPlayer mp) {
						// The player is released on completion, then upperlayout fades out over
						// 100 ms and stops taking clicks.
						mp.release();
						Animation animationfadeout = new AlphaAnimation(1.0f, 0.0f);
						animationfadeout.setDuration(100);
						animationfadeout.setStartOffset(0);
						animationfadeout.setFillAfter(true);
						upperlayout.startAnimation(animationfadeout);
						upperlayout.setClickable(false);
					}
			};

			MediaHelper.playMusic(audioPath, musListener);
		}
	}, startOffset);
}
	
	/**
	 * Converts dp to pixels, rounding to the nearest whole pixel; for example, 10 dp at density
	 * 2.0 gives 10 * 2 + 0.5 = 20.5, which truncates to 20.
	 */
	public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
	
	/**
	 * Appends an empty bar to every parallel list when fewer than maxBar bars exist, and does
	 * nothing at the cap. The current group is collapsed first so that the new bar can open.
	 */
	private void addBar() {
		
		if(groupList.size() < maxBar) {
			if (expandedGroupId != -1) {
				barlistView.collapseGroup(expandedGroupId);
			}
			barno++;
			groupList.add("BAR " + barno);
			groupIsOpenList.add(false);
			isbarDrawnList.add(false);
			
			// A fresh child list is made for each bar, so bars never share their [start, end]
			// pair.
			childList = new ArrayList<ArrayList<String>>();

			ArrayList<String> startEndNoList = new ArrayList<String>();
			startEndNoList.add("");
			startEndNoList.add("");
			childList.add(startEndNoList);
			childCollection.add(childList);
			expListAdapter.notifyDataSetChanged();
			// The add button stays hidden until this new bar is drawn.
			addbarbtn.setVisibility(View.INVISIBLE);
		}
	}
	
	public boolean isBarDraw() {
		for (int i = 0; i < childCollection.size(); i++) {
			ArrayList<String> startEndNoList = childCollection.get(i).get(0);
			String startValue = startEndNoList.get(0);
			String endValue = startEndNoList.get(1);
			if (startValue.length() > 0 && endValue.length() > 0) {
				continue;
			}
		}
		return false;
	}
	
	/**
	 * Expandable-list adapter over the shared per-bar lists, in which each bar is a group with one
	 * child row holding its start and end.
	 */
	public class ExpandableListAdapter extends BaseExpandableListAdapter {
		private ArrayList<String> barList;
		private ArrayList<List<ArrayList<String>>> childCollections;
		private ArrayList<Boolean> isOpenList;
		private ArrayList<Boolean> isdrawnList;
		private Activity context;

		public ExpandableListAdapter(Activity context, ArrayList<String> list,
				ArrayList<List<ArrayList<String>>> childCollections,
				ArrayList<Boolean> isOpenList,ArrayList<Boolean> isdrawnList) {
			this.context = context;
			this.childCollections = childCollections;
			this.barList = list;
			this.isOpenList = isOpenList;
			this.isdrawnList = isdrawnList;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return childCollections.get(groupPosition).get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Binds the start and end text, tints the row by bar position and sets the delete button's
		 * state. The click listeners are set again on every bind and capture this groupPosition.
		 */
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cbse_g08_s01_l06_t02_sc13subbar, null);
			}
			View starttxtview = convertView.findViewById(R.id.imageView3);
			starttxtview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_20")));
			RelativeLayout subbarlayout = (RelativeLayout)convertView.findViewById(R.id.subbarlayout);
			subbarlayout.setBackgroundColor(subListColorList.get(groupPosition));
			
			TextView starttextview =  (TextView) convertView.findViewById(R.id.starttxtview);
			starttextview.setText(""+childCollections.get(groupPosition).get(0).get(0));	
			starttextview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Any open message panels are slid away before the popup opens.
					if(msglayout.getVisibility() == View.VISIBLE){
						animSet(-1, msglayout, 1, 0, 100, 0, 0,0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(66));
					}
					if(overlapMsglayout.getVisibility() == View.VISIBLE){
						animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0,0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(66));
					}
					// The popup opens only for a bar that is not yet drawn; a drawn bar must be
					// deleted before its range can change.
					boolean barDraw = isdrawnList.get(groupPosition);
					if(!barDraw) {
						new CustomPopUp((Activity)CustomView.this.getContext(),groupPosition).show();
					}
				}
			});
			TextView endtextview =  (TextView) convertView.findViewById(R.id.endtxtview);
			endtextview.setText(""+childCollections.get(groupPosition).get(0).get(1));	
			endtextview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(msglayout.getVisibility() == View.VISIBLE){
						animSet(-1, msglayout, 1, 0, 100, 0, 0,0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(66));
					}
					if(overlapMsglayout.getVisibility() == View.VISIBLE){
						animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0,0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(66));
					}
					boolean barDraw = isdrawnList.get(groupPosition);
					if(!barDraw) {
						new CustomPopUp((Activity)CustomView.this.getContext(),groupPosition).show();
					}
				}
			});
			
			RelativeLayout deletebarBtn = (RelativeLayout)convertView.findViewById(R.id.deletebarBtn);
			// Delete is enabled and fully opaque only for drawn bars; undrawn bars show it dimmed
			// to 0.3 and disabled.
			boolean barDraw = isdrawnList.get(groupPosition);
			if(barDraw) {
				deletebarBtn.setAlpha(1.0f);
				deletebarBtn.setEnabled(true);
			}
			else {
				deletebarBtn.setAlpha(0.3f);
				deletebarBtn.setEnabled(false);
			}
			deletebarBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(msglayout.getVisibility() == View.VISIBLE){
						animSet(-1, msglayout, 1, 0, 100, 0, 0,0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(66));
					}
					// Opens the delete confirmation for this bar position.
					new CustomAlertDialog((Activity)CustomView.this.getContext(),"Delete this bar?",groupPosition).show();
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
		 * Binds the bar colour and label. The first time a group that is not yet marked open is
		 * bound, the newest group is expanded and recorded, so an added bar opens by itself.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.cbse_g08_s01_l06_t02_sc13bar, null);
			}
			RelativeLayout barlayout = (RelativeLayout)convertView.findViewById(R.id.barlayout);
			barlayout.setBackgroundColor(listColorList.get(groupPosition));
			TextView barnametxtview = (TextView) convertView.findViewById(R.id.barnametxtview);
			// The label comes from the position, so deleting a bar renumbers the ones after it.
			barnametxtview.setText("BAR "+(groupPosition+1));			
			if (barList.size() > 0) {
							
				boolean isOpen = isOpenList.get(groupPosition);
				if (!isOpen) {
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

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * Gives a pressed look on ACTION_DOWN and restores the normal look on ACTION_UP. It returns
	 * false so that onClick still fires.
	 */
	public class buttonTouchListener implements View.OnTouchListener {
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
	        switch (action) {
	            case MotionEvent.ACTION_DOWN:
	            {
	            	// Reset and show-answer get a thicker outline while pressed.
	            	if(v == resetbtn ||v == showAnsbtn ){
	            		drawRect(v, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(16), 2, "#42A5F5");
	            	}
	            	else if(v == gotittextview ){
	            		drawRect(v, "#15FFFFFF", MkWidgetUtil.getDpAsPerResolutionX(4), 1, "#15FFFFFF");
	            	}
	            	else if(v ==addbarbtn ){
	            		v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_19")));
	            	}
	            	else {
	            		v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_14")));
	            	}
	                break;
	            }
	            case MotionEvent.ACTION_UP:
	            {
	            	if(v == resetbtn ||v == showAnsbtn ){
	            		drawRect(v, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(16), 1, "#42A5F5");
	            	}
	            	else if(v == gotittextview ){
	            		drawRect(v, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(4), 1, "#0042A5F5");
	            	}
	            	else if(v ==addbarbtn ){
	            		v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_18")));
	            	}
	            	else {
	            		v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_13")));
	            	}
	               break;
	            }
	        }
			return false;
		}
	}
	
	/**
	 * Plays the click sound and closes any open message panels, then routes by view.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		MediaHelper.playSfx();
		if(msglayout.getVisibility() == View.VISIBLE){
			animSet(-1, msglayout, 1, 0, 100, 0, 0,0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(66));
		}
		if(overlapMsglayout.getVisibility() == View.VISIBLE){
			animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0,0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(66));
		}
		// The footer is matched by identity before the id switch, and adding a bar ends the
		// handler.
		if(v==addbarbtn){			
			addBar();
			return;
		}
		switch (id) {
			// The loop runs only when there are exactly four bars, because the if has no braces
			// and guards just the for. Any other bar count leaves both counters at 0 and fails.
			case R.id.checkbtn:
				boolean isCorrect = false;
				int c7=0,c2=0;
				if(childCollection.size() == 4)
				for(int i=0;i<childCollection.size();i++) {
					ArrayList<String> startEndNoList = childCollection.get(i).get(0);
					String startValue = startEndNoList.get(0);
					String endValue = startEndNoList.get(1);
					if (startValue.length() > 0 && endValue.length() > 0) {
						int s = Integer.parseInt(startValue);
						int e = Integer.parseInt(endValue);
						int sub = e-s;
						// A single-digit bar counts only when it sits on digit 7; a single on any
						// other digit zeroes both counters and stops the loop.
						if(sub==0) {
							if(e == 7) c7++;
							else {
								c7=c2=0;
								break;
							}
						}
						else if(sub==1 || sub == -1) {
							c2++;
						}
					}
				}
				
				// For example, bars 7-7, 6-5, 4-3 and 2-1 give c7 = 1 and c2 = 3, which is
				// correct, while 7-6, 5-4, 3-2 and 1-1 fail at the lone 1.
				isCorrect = (c7 == 1&&c2==3)?true:false;
				
				if(isCorrect){
					msgtxtview.setText("Well Done!");
					msgtxtview.setBackgroundColor(Color.parseColor("#109d59"));
					msgcloseBtn.setVisibility(View.INVISIBLE);
					msgcloseBtn.setEnabled(false);
					if(msglayout.getVisibility() == View.INVISIBLE){
						animSet(-1, msglayout, 0, 1, 100, 0, 0,0,
								MkWidgetUtil.getDpAsPerResolutionX(66), 0);
					}
					
					// Clearing every drawn flag dims and disables each delete button, and reset
					// and check are disabled after a correct answer.
					for(int i=0;i<isbarDrawnList.size();i++) {
						isbarDrawnList.set(i, false);
					}
					expListAdapter.notifyDataSetChanged();
					
					resetbtn.setEnabled(false);
					checkbtn.setEnabled(false);
				}
				else{
					msgtxtview.setText("That is not correct.");
					msgtxtview.setBackgroundColor(Color.parseColor("#e53935"));
					// After a wrong answer the close button is shown so the message can be
					// dismissed.
					msgcloseBtn.setVisibility(View.VISIBLE);
					msgcloseBtn.setEnabled(true);
					if(msglayout.getVisibility() == View.INVISIBLE){
						animSet(-1, msglayout, 0, 1, 100, 0, 0,0,
								MkWidgetUtil.getDpAsPerResolutionX(66), 0);
					}
				}
				break;
			// Empties all per-bar state and the canvas except the baseline, hides the check
			// button, overlap message and count panel, then adds one fresh empty bar.
			case R.id.resetbtn:
				
				noNo =1;
				userAns = maxBar; 
				
				// The canvas is emptied and only the baseline is put back.
				canvasLayout.removeAllViews();
				canvasLayout.addView(defaultlinev);
				
				groupList.clear();
				childCollection.clear();
				groupIsOpenList.clear();
				isbarDrawnList.clear();
				
				expListAdapter.notifyDataSetChanged();
				barDrawnDigit.clear();
				
				endingInActiveList.clear();
				
				if(checkbtn.getVisibility() == View.VISIBLE){
					MediaHelper.animateView(checkbtn, MkWidgetUtil.getDpAsPerResolutionX(59),MkWidgetUtil.getDpAsPerResolutionX(59), 1, 0, 100);
				}
				
				if(overlapMsglayout.getVisibility() == View.VISIBLE){
					animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0,0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(66));
				}
				
				if(noofdigitLayout.getVisibility() == View.VISIBLE){
					animSet(-1, noofdigitLayout, 1, 0, 100, 0, 0,0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(66));
				}
				addbarbtn.setVisibility(View.INVISIBLE);
				addBar();
				break;
			case R.id.showAnsbtn:
				ShowAnsDialogClass showAnsDialog = new ShowAnsDialogClass((Activity) getContext(),"t2_13_15");
				showAnsDialog.show();
				break;
			case R.id.msgcloseBtn:
				// Hides the message panel with the slide-down fade.
				if (msglayout.getVisibility() == View.VISIBLE) {

					animSet(-1, msglayout, 1, 0, 100, 0, 0,0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(66));
				}
				break;
			case R.id.gotittextview:
				if(overlapMsglayout.getVisibility() == View.VISIBLE){
					animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0,0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(66));
				}
				break;
		  }
	}
	
	/**
	 * Draws a bar for bNo over digits start to end, which may arrive in either order. If any digit
	 * in that range is already covered, it shows the overlap message instead. In both cases it
	 * then checks whether all digits are covered.
	 */
	private void drawBarOnNumber(int start,int end,int bNo) {
		if(msglayout.getVisibility() == View.VISIBLE){
			animSet(-1, msglayout, 1, 0, 100, 0, 0,0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(66));
		}
		// The ends are swapped so that start is not greater than end for the range checks and
		// geometry.
		if(start > end){
			int temp = start;
			start = end;
			end = temp;
		}
		boolean canDraw = true;
		// Every digit from start to end inclusive is checked for overlap before anything is
		// recorded.
		for(int i=0;i<=end-start;i++) {
			if (barDrawnDigit.contains(start+i)) {
				canDraw = false;
				break;
			}
		}
		if(canDraw) {
			boolean isDrawn = true;
			for(int i=0;i<=end-start;i++) {
				barDrawnDigit.add(start+i);
			}
			// For example, with start 3 and end 4, startX = x1 + 3 * digitLength and length = 2 *
			// digitLength. The line is inset by 4 px at each end so that bars on neighbouring
			// digits do not touch.
			int startX = x1 + ((maxBar - end) * digitLength);
			int length = ((end - start)+1) * digitLength ;
			int color = listColorList.get(bNo);
			DrawLine13 DrawLine = new DrawLine13(context, startX+4, y1, startX+length-4, y1, color, lineWidth);
			canvasLayout.addView(DrawLine);
			
			isbarDrawnList.set(bNo, isDrawn);
			// A bar spanning k digits lowers userAns by k - 1.
			userAns = userAns-(end-start);
		
			if(addbarbtn.getVisibility() == View.INVISIBLE) {
				addbarbtn.setVisibility(View.VISIBLE);
			}
			
			// The pair is filled from startNo and endNo in the order picked, not the swapped
			// values, which is why the check and delete code handle start > end.
			ArrayList<String> startEndNoList = (ArrayList<String>)expListAdapter.getChild(bNo, 0);
			startEndNoList.set(0, "" + startNo);
			startEndNoList.set(1, "" + endNo);

			ArrayList<ArrayList<String>> childList = new ArrayList<ArrayList<String>>();
			childList.add(startEndNoList);
			childCollection.set(bNo, childList);
			expListAdapter.notifyDataSetChanged();
			
		}
		else {
			// For an overlapping range only the overlap message is shown; no state changes.
			if (overlapMsglayout.getVisibility() == View.INVISIBLE) {
				animSet(-1, overlapMsglayout, 0, 1, 50, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(66), 0);
			}
		}
		
		// This runs on both branches, so the completion UI reflects the current coverage.
		boolean containsAll = barDrawnDigit.containsAll(allNoList);
		if(containsAll) {
			addbarbtn.setVisibility(View.INVISIBLE);
			if(checkbtn.getVisibility() == View.INVISIBLE){
				MediaHelper.animateView(checkbtn, MkWidgetUtil.getDpAsPerResolutionX(59),MkWidgetUtil.getDpAsPerResolutionX(59), 0, 1, 100);
			}
			// The panel reports how many bars were used to cover all the digits.
			noOfdigitTxtview.setText(""+childCollection.size());
			if(noofdigitLayout.getVisibility() == View.INVISIBLE) {
				animSet(-1, noofdigitLayout, 0, 1, 100, 0, 0,0, MkWidgetUtil.getDpAsPerResolutionX(66),
						0);
			}
		}
	}
	
	

	/**
	 * Two-step picker for bar p: a start digit is chosen first, which reveals the ending list, and
	 * choosing an end reveals the select button that draws the bar.
	 */
	public class CustomPopUp extends Dialog implements View.OnClickListener {

		public  Activity c;
	    public Dialog d;
	    public Button popupselectbtn;
	    public Button popupcancelbtn;
	    public int positiion;
	    public ListView startinglistView;
	    public ListView endinglistView;
	    public RelativeLayout popuplayout;
	    
	    public ArrayList<Integer> startColorList;
	    public ArrayList<Integer> endColorList;
	    public ArrayList<Integer> startSizeList;
	    public ArrayList<Integer> endSizeList;
	    
	    public int butonbgColor = Color.parseColor("#ECEFF1");
	    public int selectFrontColor = Color.parseColor("#2195F2");
	    public int cancelFrontColor = Color.parseColor("#87000000");
	    public int textDownColor = Color.parseColor("#FFFFFF");
	    
	    public int highTextColor = Color.parseColor("#2096F2");
	    public int normalTxtColor = Color.parseColor("#737373");
	    public int hightxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(32);
	    public int normaltxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(24);
	    
	    public int startSelNumber=0;
	    public int p;
	    
	    private boolean isendbarenable = false;
	    private boolean isDrawenable = false;
	    
	    public CustomPopUp(Activity a,int bPos) {
	      super(a);
	      this.c = a;
	      this.p = bPos;
	    }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	        setContentView(R.layout.cbse_g08_s01_l06_t02_sc13popup);
	        
	        // Stale disabled positions from an earlier popup are dropped before the adapters
	        // render.
	        endingInActiveList.clear();
	        
	        popuplayout = (RelativeLayout)findViewById(R.id.popuplayout);
	        popuplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_10")));
	        
	        startinglistView = (ListView)findViewById(R.id.startinglistView);
	        endinglistView = (ListView) findViewById(R.id.endinglistView);
	        
	        // The ending list stays hidden and disabled until a start digit is picked.
	        endinglistView.setEnabled(false);
	        endinglistView.setVisibility(View.INVISIBLE);
	        
	        startColorList = new ArrayList<Integer>();
	        endColorList = new ArrayList<Integer>();
	        startSizeList = new ArrayList<Integer>();
	        endSizeList = new ArrayList<Integer>();
	        // Every row starts in the normal colour and size; a picked row is switched to the
	        // highlight values.
	        for(int i=0;i<maxBar;i++) {
	        	startColorList.add(normalTxtColor);
	        	endColorList.add(normalTxtColor);
	        	startSizeList.add(normaltxtSize);
	        	endSizeList.add(normaltxtSize);
	        }
	        
	        // Both adapters take min and max from barDrawnDigit at this moment, so they reflect
	        // only the bars drawn before the popup opened.
	        final CustomListAdapter startAdaptor = new CustomListAdapter(context, maxBar, startColorList, startSizeList, false);
	        final CustomListAdapter endAdaptor = new CustomListAdapter(context, maxBar, endColorList, endSizeList, true);
	        
	        startinglistView.setAdapter(startAdaptor);
	        endinglistView.setAdapter(endAdaptor);
	        
	        // Picking a start highlights it, resets any end choice to 1 and rebuilds the reachable
	        // ends around the new start.
	        startinglistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        	@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						final int position, long id) {
	        		endingInActiveList.clear();
	        		
					startSelNumber = position + 1;
					// The previous start's row is un-highlighted using the old startNo before it
					// is overwritten.
					startColorList.set(outerView().startNo-1, normalTxtColor);
					startSizeList.set(outerView().startNo-1, normaltxtSize);
					
					startColorList.set(position, highTextColor);
					startSizeList.set(position, hightxtSize);
					startNo = startSelNumber;
					
					startAdaptor.notifyDataSetChanged();
					
					// The end highlight is cleared and endNo set back to 1, so an earlier end
					// choice cannot be reused with the new start.
					endColorList.set(outerView().endNo-1, normalTxtColor);
					endSizeList.set(outerView().endNo-1, normaltxtSize);
					endNo = 1;
					endAdaptor.refreshActiveNoList();
					endAdaptor.notifyDataSetChanged();
					
					if(!isendbarenable) {
						isendbarenable = true;
						endinglistView.setEnabled(true);
						endinglistView.setVisibility(View.VISIBLE);
					}
					// The select button is hidden again until a new end is picked.
					if(isDrawenable) {
						isDrawenable = false;
						popupselectbtn.setEnabled(false);
						popupselectbtn.setVisibility(View.INVISIBLE);
					}
				}
			});
	        
	        // Picking an end moves the highlight, stores endNo and reveals the select button.
	        endinglistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						final int position, long id) {
					endColorList.set(outerView().endNo-1, normalTxtColor);
					endSizeList.set(outerView().endNo-1, normaltxtSize);
					
					endColorList.set(position, highTextColor);
					endSizeList.set(position, hightxtSize);
					endNo = position+1;
					
					endAdaptor.notifyDataSetChanged();
					if(!isDrawenable) {
						isDrawenable = true;
						popupselectbtn.setEnabled(true);
						popupselectbtn.setVisibility(View.VISIBLE);
					}
				}
			});

	        
	        popupcancelbtn = (Button)findViewById(R.id.popupcancelbtn);
	        popupcancelbtn.setOnTouchListener(new buttonTouchListener());
	        popupcancelbtn.setOnClickListener(this);
	        
	        popupselectbtn = (Button)findViewById(R.id.popupselectbtn);
	        popupselectbtn.setOnTouchListener(new buttonTouchListener());
	        popupselectbtn.setOnClickListener(this);
	        popupselectbtn.setEnabled(false);
	        popupselectbtn.setVisibility(View.INVISIBLE);
	    }

		/**
		 * Fills a button with the background colour while pressed and clears it on release,
		 * restoring each button's own text colour.
		 */
		public class buttonTouchListener implements View.OnTouchListener {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				{
					v.setBackgroundColor(butonbgColor);
					((Button) v).setTextColor(textDownColor);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					v.setBackgroundColor(Color.TRANSPARENT);
					if(v==popupcancelbtn)
						((Button) v).setTextColor(cancelFrontColor);
					else if(v ==popupselectbtn)
						((Button) v).setTextColor(selectFrontColor);
					break;
				}
				}
				return false;
			}
		}


	    /**
	     * Select draws the bar from the shared startNo and endNo; both buttons close the dialog.
	     */
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()) {
	            case R.id.popupselectbtn:			
	            	drawBarOnNumber(startNo, endNo, p);
	            	break;
	            case R.id.popupcancelbtn:
	                break;
	            default:
	                break;
	        }
	        dismiss();
	    }
	    
	    /**
	     * Gives the listeners direct access to the enclosing view's startNo and endNo.
	     */
	    CustomView outerView() {
			return CustomView.this;
		}
	}
	
	/**
	 * Confirmation dialog that deletes the bar at positiion, frees its digits, shifts later bars
	 * down one position and redraws the canvas.
	 */
	public class CustomAlertDialog extends Dialog implements android.view.View.OnClickListener {

		  
	    public Activity c;
	    public Dialog d;
	    public Button deleteBtn;
	    public Button cancelbtn;
	    public TextView msgTextview;
	    public String msg;
	    public int positiion;
	    
	    public int backgrondColor = Color.parseColor("#2094F2");
	    public int textdownColor = Color.parseColor("#FFFFFF");
	    public CustomAlertDialog(Activity a,String msg,int positiion) {
	      super(a);
	      this.c = a;
	      this.msg = msg;
	      this.positiion =positiion;
	    }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	        setContentView(R.layout.cbse_g08_s01_l06_t02_sc13alert);
	        
	        View root = findViewById(R.id.alertlayout);
	        root.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_07_53")));
	        

	        deleteBtn = (Button)findViewById(R.id.alertdeletebtn);
	        deleteBtn.setOnTouchListener(new buttonTouchListener());
	        deleteBtn.setOnClickListener(this);
	        
	        cancelbtn = (Button)findViewById(R.id.alertcancelbtn);
	        cancelbtn.setOnTouchListener(new buttonTouchListener());
	        cancelbtn.setOnClickListener(this);
	        
	        msgTextview = (TextView)findViewById(R.id.msgTextview);
	        msgTextview.setText(msg);

	    }

		/**
		 * Gives a pressed look with a filled background and white text, restored on release.
		 */
		public class buttonTouchListener implements View.OnTouchListener {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				{
					v.setBackgroundColor(backgrondColor);
					((Button) v).setTextColor(textdownColor);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					v.setBackgroundColor(Color.TRANSPARENT);
					((Button) v).setTextColor(backgrondColor);
					break;
				}
				}
				return false;
			}
		}


	    /**
	     * On delete, a drawn bar's digits are returned, the bar is removed from all four parallel
	     * lists, and the remaining bars are redrawn and the add and check controls updated; both
	     * buttons dismiss.
	     */
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()) {
	            case R.id.alertdeletebtn:
	            {
	            	String startValue = childCollection.get(positiion).get(0).get(0);
					String endValue = childCollection.get(positiion).get(0).get(1);
					
	            	// A bar that was never drawn has empty strings, so it has no digits to free.
	            	if (startValue.length() > 0 && endValue.length() > 0) {
					
						int s = Integer.parseInt(startValue);
						int e = Integer.parseInt(endValue);
						
						int start = 0, end = 0;
						if(s > e){
							start = e;
							end = s;
						}
						else{
							start = s;
							end = e;
						}
		            	// Reverses the userAns decrease made when the bar was drawn.
		            	userAns = userAns+(end-start);
		            	for(int i=0;i<=end-start;i++) {
					        int value = start+i;
					        // Only indices that are found are removed, so a digit that is missing
					        // is skipped.
					        int ii = barDrawnDigit.indexOf(value);
					        if(ii > -1) {
					        	barDrawnDigit.remove(ii);
					        }
		            	}
					}
	            	// All four lists must lose the same index together, otherwise positions would
	            	// stop lining up across them.
	            	groupList.remove(positiion);
	                childCollection.remove(positiion);
	                groupIsOpenList.remove(positiion);
	                isbarDrawnList.remove(positiion);
	                expandedGroupId = -1;
		            // The canvas is rebuilt from scratch because the bars after the deleted one
		            // move to new positions and take the colour of their new index.
		            canvasLayout.removeAllViews();
					canvasLayout.addView(defaultlinev);
					
	                for(int i=0;i<childCollection.size();i++) {
	                	
						startValue = childCollection.get(i).get(0).get(0);
						endValue = childCollection.get(i).get(0).get(1);
						if (startValue.length() > 0 && endValue.length() > 0) {
							
							int s = Integer.parseInt(startValue);
							int e = Integer.parseInt(endValue);
							
							int start = 0, end = 0;
							if(s > e){
								start = e;
								end = s;
							}
							else{
								start = s;
								end = e;
							}

							int startX = x1+((maxBar-end)*digitLength);
							int length = (end-start+1) * digitLength;
							int color = listColorList.get(i);
							DrawLine13 DrawLine = new DrawLine13(context, startX + 4, y1, startX + length - 4, y1, color, lineWidth);
							canvasLayout.addView(DrawLine);
						}
					}
	                // True when every remaining bar has both ends set.
	                boolean isDrawn = true;
	                
	                for(int i=0;i<childCollection.size();i++) {
						startValue = childCollection.get(i).get(0).get(0);
						endValue = childCollection.get(i).get(0).get(1);
						if (startValue.length() == 0 || endValue.length() == 0) {
							isDrawn = false;
							break;
						}
					}
	                View addbarbtn = CustomView.this.addbarbtn;
	                
	                // When all remaining bars are drawn, the add button returns and the check
	                // button and count panel are hidden, since removing a bar leaves digits
	                // uncovered.
	                if(isDrawn) {
	                	addbarbtn.setVisibility(View.VISIBLE);
	                	if(checkbtn.getVisibility() == View.VISIBLE){
	        				MediaHelper.animateView(checkbtn, MkWidgetUtil.getDpAsPerResolutionX(59),MkWidgetUtil.getDpAsPerResolutionX(59), 1, 0, 100);
	        			}
	                	
	                	if(noofdigitLayout.getVisibility() == View.VISIBLE) {
	                		animSet(-1, noofdigitLayout, 1, 0, 100, 0, 0,0, 0, MkWidgetUtil.getDpAsPerResolutionX(66));
						}
	    			}
	                else {
	                	addbarbtn.setVisibility(View.INVISIBLE);
	                }
	                // Refreshing the list updates the bar labels and colours for the shifted
	                // positions.
	                expListAdapter.notifyDataSetChanged();
	                break;
	            }
	            default:
	                break;
	        }
	        dismiss();
	    }
	}
	
	/**
	 * Adapter for one column of the popup, listing digits 1 to mBar. As the ending list it dims
	 * and disables the ends that cannot be reached from startNo without crossing a drawn bar.
	 */
	public class CustomListAdapter extends BaseAdapter{

		/** The no list. */
		public ArrayList<Integer> noList;
		
		/** The color list. */
		public ArrayList<Integer> colorList;
		
		/** The action size list. */
		public ArrayList<Integer> sizeList;
		
		public boolean isEndingList;
		public ArrayList<Integer> activeNoList;
		
		public int min = 0;
		public int max = 0;
		
		/**
		 * The colour and size lists are the popup's own lists, so its highlight changes show after
		 * notifyDataSetChanged.
		 */
		public CustomListAdapter(Context c, int mBar, ArrayList<Integer> color, ArrayList<Integer> size,boolean isEndList) {
			this.noList  = new ArrayList<Integer>();
			int i=1;
			while (i <= mBar) {
			noList.add(i);
			i+=1;
			}
			this.colorList = color;
			this.sizeList = size;
			this.isEndingList = isEndList;
			endingInActiveList.clear();
			activeNoList = new ArrayList<Integer>();
			// min and max are computed once, when the adapter is built, from barDrawnDigit.
			// activeNoList also depends on startNo and is rebuilt when a new start is picked.
			if(barDrawnDigit.size() > 0) {
				// min and max are the smallest and largest covered digits; for example, covered
				// {1, 2, 5, 6} gives min 1 and max 6.
				min = barDrawnDigit.get(0);
				max = barDrawnDigit.get(0);
				for (int ii = 0; ii < barDrawnDigit.size(); ii++) {
					if (barDrawnDigit.get(ii) > max) {
						max = barDrawnDigit.get(ii);
					}
					else if (barDrawnDigit.get(ii) < min) {
						min = barDrawnDigit.get(ii);
					}
				}
				// With covered {1, 2, 5, 6} and startNo 3, walking down adds 3 and stops at 2, and
				// walking up adds 3 and 4 and stops at 5, so the free run around the start is 3 to
				// 4.
				if(startNo > min && startNo < max) {
					for(int ii=startNo;ii>min;ii--) {
						if(barDrawnDigit.contains(ii)) {
							break;
						}
						else {
							activeNoList.add(ii);
						}
					}
					for(int ii=startNo;ii<max;ii++) {
						if(barDrawnDigit.contains(ii)) {
							break;
						}
						else {
							activeNoList.add(ii);
						}
					}
				}
			}
		}
	
		/**
		 * Repeats the constructor's run-building for the new startNo, using the min and max taken
		 * at construction.
		 */
		private void refreshActiveNoList() {
			activeNoList.clear();
			if(barDrawnDigit.size() > 0 && startNo > min && startNo < max) {
				for(int ii=startNo;ii>min;ii--) {
					if(barDrawnDigit.contains(ii)) break;
					activeNoList.add(ii);
				}
				for(int ii=startNo;ii<max;ii++) {
					if(barDrawnDigit.contains(ii)) break;
					activeNoList.add(ii);
				}
			}
		}
	
		@Override
		public int getCount() {
			return noList.size();
		}
	
		@Override
		public Object getItem(int arg0) {
			// No item objects are used; rows are built from noList by position.
			return null;
		}
	
		@Override
		public long getItemId(int arg0) {
			
			return arg0;
		}
	
		/**
		 * Styles each row from the shared colour and size lists, then sets its alpha. A dimmed
		 * row's position is added to endingInActiveList, which isEnabled reads.
		 */
		@Override
		public View getView(int pos, View cv, ViewGroup parent) {
	
			if (cv == null){
				LayoutInflater li = LayoutInflater.from(getContext());
				cv = li.inflate(R.layout.cbse_g08_s01_l06_t02_sc13popuplist, null);
			}
		
			 TextView textV = (TextView) cv.findViewById(R.id.listTxtview);
			 MediaHelper.setTextSizeDp(textV, sizeList.get(pos));
			 textV.setTextColor(colorList.get(pos));
			 textV.setText(""+ String.valueOf(noList.get(pos) ));
			 
			 // A covered digit is always dimmed, in either list.
			 if(!barDrawnDigit.contains(noList.get(pos))) {
				 // In the starting list, or while nothing is drawn, every uncovered digit is
				 // selectable.
				 if(!isEndingList || barDrawnDigit.size() <= 0) {
					 textV.setAlpha(1f);
					 return cv;
				 }
				 // an ending number stays selectable only if no drawn bar lies between it and the start number
				 boolean isActive;
				 // For example, with covered {3, 4}: start 1 allows ends 1 and 2, start 6 allows
				 // 5, 6 and 7, and a start between min and max allows itself, its direct
				 // neighbours and the free run in activeNoList.
				 if(startNo < min) {
					 isActive = noList.get(pos) < min;
				 }
				 else if(startNo > max) {
					 isActive = noList.get(pos) > max;
				 }
				 else {
					 isActive = noList.get(pos) <= max && noList.get(pos) >= min
							 && (noList.get(pos)-startNo == -1 || noList.get(pos) - startNo == 0 
							 || noList.get(pos) - startNo == 1 || activeNoList.contains(noList.get(pos)));
				 }
				 if(isActive) {
					 textV.setAlpha(1f);
					 return cv;
				 }
			 }
			 // A dimmed row is recorded so that isEnabled rejects it.
			 textV.setAlpha(0.3f);
			 endingInActiveList.add(pos);
			
			return cv;
		}
		
		/**
		 * The starting list disables covered digits directly, while the ending list relies on the
		 * positions getView recorded, so it only covers rows that have been rendered.
		 */
		@Override
		public boolean isEnabled(int position) {
			if (isEndingList) {
				if (endingInActiveList.contains(position))
					return false;
				else
					return true;
			}
			else {
				if(barDrawnDigit.contains(position+1))
					return false;
				else {
					return true;
				}
			}
		}
	}
}
