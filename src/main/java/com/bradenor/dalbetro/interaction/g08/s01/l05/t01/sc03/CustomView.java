/*
 * A data-handling activity screen in which the learner types a picture-graph unit on an on-screen
 * keypad and then builds each of four table rows from whole and half icons, which are checked
 * against per-unit answer counts. The constructor inflates the layout and runs setup in a fixed
 * order: view lookup and listener wiring, screen text and icons, entrance animation, the
 * show-answer panel, and a destroy hook. Control then passes through four touch listeners that
 * share state: the keypad and edit-text listeners feed validateUnit, which unlocks the icon rows;
 * the icon listener edits the rows and isHalfArr; and the tools listener runs check, reset and the
 * answer and instruction panels. Enabled flags on views act as the state machine for which step is
 * currently allowed.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l05.t01.sc03;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

public class CustomView extends MSView {
	public Context ctx;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;

	private RelativeLayout rootContainer;
	
	/**
	 * contentLayouts holds the four icon rows; each row's parent view is recoloured as check
	 * feedback and set back to white on any edit.
	 */
	public LinearLayout bottomPanel, instLayout, contentLayouts[];
	public RelativeLayout keypadLayout, showAnsLayout, overlayLayout;
	/**
	 * imgVwTable is four rows by two columns: column 0 adds a whole icon to its row and column 1
	 * adds a half icon.
	 */
	public ImageView imgVwCloseInst, imgVwBkSp, imgVwEnter, imgVwCloseAns, imgVwTable[][];
	public EditText edtTxtUnit;
	/**
	 * txtVwTable has five rows (a heading row plus four data rows) against four icon rows, so
	 * loops over it guard icon work with i < imgVwTable.length.
	 */
	public TextView txtVwReset, txtVwShowAns, txtVwInst, txtVwTable[][], keypadTxtVw[];
	public ImageView imgVwCheck;
	
	/**
	 * cursorPos is the insertion index that keypad edits use in edtTxtUnit; unitVal is the
	 * accepted unit (5, 10 or 100) that evaluateResponse picks its answers by.
	 */
	public int correctColor, incorrectColor, edtDefColor, highltColor, cursorPos, unitVal;
	/**
	 * modStr mirrors the edit-text content: it is refreshed after every keypad key except Enter
	 * and after each touch release on the field, and cleared on reset.
	 */
	public String modStr;
	
	/**
	 * isHalfArr[row] is true while that row ends in a half icon; whole icons are inserted at the
	 * front, so when it is set the half icon is always the last child.
	 */
	public boolean [] isHalfArr;
	/**
	 * isValidateUnit is true until validateUnit accepts a unit; the close-instruction and
	 * close-answer handlers branch on it.
	 */
	public boolean isValidateUnit;
	/**
	 * Snapshot of each row's enabled state, taken when the answer panel opens and restored when it
	 * closes.
	 */
	private boolean [] rowEnabledArr = new boolean [4];
	
	// screen type
	public int screenNo;
	
	// constants
	public final int INIT_SCREEN = 103;
	
	/**
	 * The call order matters: ctx and screenNo must be set before declareParams, which reads both;
	 * initValues needs the views that declareParams looked up; animateScreen needs imgVwCheck to
	 * be assigned.
	 */
	public CustomView(Context context, int id) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l05_t01_sc03, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		
		ctx = context;
		this.screenNo = id;
		
		declareParams();
		initValues();
		animateScreen();
		generateShowAns();
		disposeMediaPlayer();
	}
	
	/**
	 * Entrance animations for the top panel, sub panel, graph area and check button; the numbers
	 * are AnimResourceUtil arguments.
	 */
	private void animateScreen() {
		AnimResourceUtil.transFadeView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0, 450, 500, false);
		AnimResourceUtil.transFadeView(findViewById(R.id.subPanel), 0, 1, 0, -60, 0, 0, 300, 1000, false);
		AnimResourceUtil.fadeView(findViewById(R.id.graphLayout), 0, 1, 500, 1500);
		AnimResourceUtil.fadeView(imgVwCheck, 0, 1, 500, 1500);
	}
	
	/**
	 * Removes the last icon in a row, which is the half icon whenever one is present, so clearing
	 * isHalfArr here keeps the flag in step with the row.
	 */
	private void contentLayoutRemoval(int id) {
		if(contentLayouts[id].getChildCount() > 0) {
			contentLayouts[id].removeViewAt(contentLayouts[id].getChildCount() - 1);
		}
		if(isHalfArr[id]) {
			isHalfArr[id] = !isHalfArr[id];
		}
		((View) contentLayouts[id].getParent()).setBackgroundColor(Color.WHITE);
	}
	
	// declare parameters 
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		// Five text rows against four icon rows; the extra text row is the heading.
		int [][] txtVwTableID = {{R.id.textViewTable11, R.id.textViewTable12}, 
				{R.id.textViewTable21, R.id.textViewTable22}, {R.id.textViewTable31, 
						R.id.textViewTable32}, {R.id.textViewTable41, R.id.textViewTable42}, {R.id.textViewTable51, R.id.textViewTable52}};
		
		int [][] imgVwTableID = {{R.id.imageViewTable11, R.id.imageViewTable12},
				{R.id.imageViewTable21, R.id.imageViewTable22},
					{R.id.imageViewTable31, R.id.imageViewTable32}, {R.id.imageViewTable41, R.id.imageViewTable42}};
		
		int [] contentID = {R.id.contentLayout1, R.id.contentLayout2, R.id.contentLayout3, R.id.contentLayout4};
		
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		
		contentLayouts = new LinearLayout [4];
		txtVwTable = new TextView [5] [2];
		imgVwTable = new ImageView [4][2];
		isHalfArr = new boolean [4];
		
		// init default txt view level 1 questions
		for(int i=0; i<txtVwTable.length; i++) {
			for(int j=0; j<txtVwTable[i].length; j++) {
				txtVwTable[i][j] = (TextView) findViewById(txtVwTableID[i][j]);
			}
			
			// init image views values
			if(i < imgVwTable.length) {
				isHalfArr[i] = false;
				contentLayouts[i] = (LinearLayout) findViewById(contentID[i]);
				for(int j=0; j< imgVwTable[i].length; j++) {
					imgVwTable[i][j] = (ImageView) findViewById(imgVwTableID[i][j]);					
				}
				
				// setup listeners
				contentLayouts[i].setOnTouchListener(new IconsTouchListener());
				// Every row and button gets its own IconsTouchListener instance; the shared
				// listener class tells them apart by view id.
				imgVwTable[i][0].setOnTouchListener(new IconsTouchListener());
				imgVwTable[i][1].setOnTouchListener(new IconsTouchListener());
			}
		}
		
		int [] keypadID = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8,
				R.id.textViewKey9};
		// Keypad index equals the digit on the key, from 0 to 9.
		keypadTxtVw = new TextView[10];
		
		for(int i=0; i<keypadID.length; i++) {
			keypadTxtVw [i] = (TextView) findViewById(keypadID[i]); 
			keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}
		
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseInst = (ImageView) findViewById(R.id.imageViewCloseInst);
		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwInst = (TextView) findViewById(R.id.textViewInst);
		edtTxtUnit = (EditText) findViewById(R.id.editTextUnit);
		// The top shadow stays hidden until check feedback pins the instruction panel to the
		// bottom.
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
				
		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l05_hlcolor);
		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		
		// init listeners
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseInst.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		overlayLayout.setOnTouchListener(new ToolsTouchListener());
		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwEnter.setOnTouchListener(new KeypadTouchListener());
		edtTxtUnit.setOnTouchListener(new EditTextTouchListener());
		edtTxtUnit.setLongClickable(false);
		// Icons and the check button start disabled; only a valid unit in validateUnit enables
		// them.
		imgVwCheck.setEnabled(false);
		enableDisableIcons(false);
		
		isValidateUnit = true;
		
		// Reset and show-answer become outlined buttons; the edit box gets a white fill with the
		// default border.
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(edtTxtUnit, Color.WHITE, edtDefColor, 2, 4);
		
		// Starts the screen's narration as soon as the views are wired.
		MediaHelper.playAudio("cbse_g08_s01_l05_t01_sc03");
	}
	
	/**
	 * Registers a callback so that when the screen is destroyed, disposeAll runs and the main
	 * media player is released.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});
	}
	
	// enable - disable icons
	private void enableDisableIcons(boolean bool) {
		// Toggling enabled also gates touch input, because Android calls a view's OnTouchListener
		// only while that view is enabled.
		for(int i=0; i<imgVwTable.length; i++) {
			imgVwTable[i][0].setEnabled(bool);
			imgVwTable[i][1].setEnabled(bool);
			contentLayouts[i].setEnabled(bool);
		}
	}
	
	/**
	 * Locks or unlocks a single row: both add buttons and the row container that handles removal
	 * taps.
	 */
	private void enableDisableRowIcons(boolean bool, int index) {
			imgVwTable[index][0].setEnabled(bool);
			imgVwTable[index][1].setEnabled(bool);
			contentLayouts[index].setEnabled(bool);
	}
	
	// evaluate response
	private void evaluateResponse() {
		// Compares each row's child count and trailing-half flag with the answer for the current
		// screen and unit, colours each row, then shows the feedback panel at the bottom.
		int[] ansArr = null;
		
		boolean [] isHalfAns = null;
		
		// level 1 screen
		if(screenNo == INIT_SCREEN && unitVal == 5) {
			// Unit 5 against 35, 35, 30 and 40 children gives 7, 7, 6 and 8 whole icons with no
			// halves.
			ansArr = new int [] {7, 7, 6, 8};
			isHalfAns = new boolean [] {false, false, false, false};
		}
		else if(screenNo == INIT_SCREEN && unitVal == 10) {
			// Unit 10: 35 gives 3 whole icons plus a half, which is 4 child views with the half
			// flag set; 30 gives 3 whole and 40 gives 4 whole.
			ansArr = new int [] {4, 4, 3, 4};
			isHalfAns = new boolean [] {true, true, false, false};
		}
		
		// level two screen
		else if(screenNo == 104 && unitVal == 100) {
			// Unit 100 against 450, 350, 650 and 850 cars gives 5, 4, 7 and 9 child views, each
			// ending in a half icon.
			ansArr = new int [] {5, 4, 7, 9};
			isHalfAns = new boolean [] {true, true, true, true};
		}
		
		boolean isIncorrect = false;
		int color;
		for(int i=0; i<contentLayouts.length; i++) {		
			
			
			// Any other screen and unit pair leaves ansArr null, and the short-circuit then marks
			// every row incorrect without indexing the null arrays.
			if(ansArr == null || contentLayouts[i].getChildCount() != ansArr[i] || isHalfArr[i] != isHalfAns[i]) {
				View vw = ((View) contentLayouts[i].getParent());
				DrawHelper.setBackgroundColorRes(ctx, R.color.l05_incorrectfill, vw);
				isIncorrect = true;
			}
			else {
				View vw = ((View) contentLayouts[i].getParent());
				DrawHelper.setBackgroundColorRes(ctx, R.color.l05_correctfill, vw);
				// Correct rows are locked so they cannot be changed after passing; incorrect rows
				// stay editable.
				enableDisableRowIcons(false, i);
			}
		}
		
		color = incorrectColor;
		
		// check
		if(!isIncorrect) {
			color = correctColor;
		}
		
		bottomPanel.setBackgroundColor(color);
		
		// set instruction
		String inst = ctx.getString(!isIncorrect ? R.string.l05_correct_text : R.string.l05_incorrect_text);
		txtVwInst.setText(inst);
		// The close button appears only on incorrect feedback; closing re-enables check so the
		// learner can retry.
		imgVwCloseInst.setVisibility(isIncorrect ? View.VISIBLE : View.GONE);
		
		// animation
		AnimResourceUtil.transFadeView(instLayout, 0, 1, 0, 50, 0, 0, 300, 0, false);
		AnimResourceUtil.fadeView(overlayLayout, 0, 1, 300, 0);		
		
		// Check feedback anchors the instruction panel to the bottom, while unit-error feedback in
		// validateUnit anchors it to the top.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(params);
		
		// Shadows swap to match the bottom placement of the panel.
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
		
	}
	
	/**
	 * Builds the static answer panel once at start-up: table labels, the unit heading and prebuilt
	 * icon rows.
	 */
	private void generateShowAns() {
		int [][] showAnsID = {{R.id.textViewShowAns11, R.id.textViewShowAns12}, {R.id.textViewShowAns21, R.id.textViewShowAns22}, 
				{R.id.textViewShowAns31, R.id.textViewShowAns32}, {R.id.textViewShowAns41, R.id.textViewShowAns42},
				{R.id.textViewShowAns51, R.id.textViewShowAns52}};
		int [] contentID = {R.id.contentShowAns1, R.id.contentShowAns2, R.id.contentShowAns3, R.id.contentShowAns4};
		
		// values 
		String [] showAnsTxt = null;
		
		// level 1
		if(screenNo == INIT_SCREEN) { 
			showAnsTxt = new String [] {"Favourite Fruits", "Apple", "Grapes", "Strawberry", "Pineapple"};
		}
		// level 2
		else {
			showAnsTxt = new String [] {"City", "Mumbai", "Chennai", "Kolkata", "New Delhi"};
		}
		
		String [] showAnsTxtTwo = null;
		
		if(screenNo == INIT_SCREEN) {
			showAnsTxtTwo = new String [] {"Children", "35", "35", "30", "40"};
		} 
		else {
			showAnsTxtTwo = new String [] {"VIP cars", "450", "350", "650", "850"};
		}
		
		// Each list is one row of icon names. On screen 103 they spell the unit-10 answer (4 and 4
		// ending in a half, then 3 and 4 whole), even though unit 5 is also accepted.
		ArrayList< String [] > showAnsIconArr = new ArrayList< String [] > ();
		if(screenNo == INIT_SCREEN) {
			// Rows 0 and 1 are three whole icons followed by the row's half icon, which makes 3.5
			// × 10 = 35.
			String [] arr0 = {iconResSc3[0][0], iconResSc3[0][0], iconResSc3[0][0], iconResSc3[0][1]};
			String [] arr1 = {iconResSc3[1][0], iconResSc3[1][0], iconResSc3[1][0], iconResSc3[1][1]};
			String [] arr2 = {iconResSc3[2][0], iconResSc3[2][0], iconResSc3[2][0] };
			String [] arr3 = {iconResSc3[3][0], iconResSc3[3][0], iconResSc3[3][0], iconResSc3[3][0] };
			showAnsIconArr.add(arr0);
			showAnsIconArr.add(arr1);
			showAnsIconArr.add(arr2);
			showAnsIconArr.add(arr3);
		} 
		else {
			// Level two uses a single whole/half pair for all rows: 4 whole + half = 450, and 8
			// whole + half = 850.
			String [] arr0 = {iconResSc4[0], iconResSc4[0], iconResSc4[0], iconResSc4[0], iconResSc4[1]};
			String [] arr1 = {iconResSc4[0], iconResSc4[0], iconResSc4[0], iconResSc4[1]};
			String [] arr2 = {iconResSc4[0], iconResSc4[0], iconResSc4[0], iconResSc4[0], iconResSc4[0],
					iconResSc4[0], iconResSc4[1]};
			String [] arr3 = {iconResSc4[0], iconResSc4[0], iconResSc4[0], iconResSc4[0], iconResSc4[0],
					iconResSc4[0], iconResSc4[0], iconResSc4[0], iconResSc4[1]};
			
			showAnsIconArr.add(arr0);
			showAnsIconArr.add(arr1);
			showAnsIconArr.add(arr2);
			showAnsIconArr.add(arr3);
		}
		
		// Panel and icon-column widths differ by level, and each is converted through
		// MkWidgetUtil.getDpAsPerResolutionX before use.
		int dpScaleIconTwoTable = screenNo == INIT_SCREEN ? 320 : 530; 
		
		int widthDP = MkWidgetUtil.getDpAsPerResolutionX(dpScaleIconTwoTable);
		
		int dpWidthTable = screenNo == INIT_SCREEN ? 672 : 800;
		dpWidthTable = MkWidgetUtil.getDpAsPerResolutionX(dpWidthTable);
		
		// screen params
		RelativeLayout subContainer = (RelativeLayout) findViewById(R.id.showAnsTable);
		RelativeLayout.LayoutParams screenParams = new RelativeLayout.LayoutParams(dpWidthTable, MkWidgetUtil.getDpAsPerResolutionX(420));
		screenParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		subContainer.setLayoutParams(screenParams);
		
		// table parms
		int dpIconWidth = 24;
		LinearLayout.LayoutParams scaleIconColParams = new LinearLayout.LayoutParams(
				widthDP, LinearLayout.LayoutParams.WRAP_CONTENT);
		scaleIconColParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(dpIconWidth) ,0, 0, 0);
		View showAnsScaleTable = findViewById(R.id.showAnsContainer);
		showAnsScaleTable.setLayoutParams(scaleIconColParams);
		
		// show answer unit heading
		String inst = screenNo == INIT_SCREEN ? "One fruit = 10 children" : "One car = 100 VIP cars";
		TextView txtVw = (TextView)findViewById(R.id.textViewShowAnsUnit);
		txtVw.setText(inst);
		
				
		String secTxtInst = screenNo == INIT_SCREEN ? "Number of Children" : "Number of VIP cars";
		TextView secTxtVw = (TextView)findViewById(R.id.textViewShowAns13);
		secTxtVw.setText(secTxtInst);

		
		TextView [] [] showAnsTxtVw = new TextView [5] [2];
		LinearLayout [] showAnsIconVw = new LinearLayout [4];
		
		// Five label rows are filled; only the first four carry icons, so the i < 4 guard keeps
		// showAnsIconArr.get(i) inside its four entries.
		for(int i = 0; i < showAnsTxtVw.length; i++) {
			for(int j=0; j<showAnsTxtVw[i].length; j++) {
				showAnsTxtVw[i][j] = (TextView) findViewById(showAnsID[i][j]);
			}
			
			// init text views values
			showAnsTxtVw[i][0].setText(showAnsTxt[i]);
			showAnsTxtVw[i][1].setText(showAnsTxtTwo[i]);

			// init icons 
			if(i < showAnsIconVw.length) {
				showAnsIconVw[i] = (LinearLayout) findViewById(contentID[i]);
				
				for(int j = 0; j< showAnsIconArr.get(i).length; j++) {
					showAnsIconVw[i].addView(insertImageView(showAnsIconArr.get(i)[j]));
				}
			}
		}

	}
	
	// init values
	private void initValues() {
		// level 1 screen
		String [] showAnsTxt = null;
		// Fills the table labels, unit text and add-button images; the text arrays match the ones
		// used in generateShowAns.
		if(screenNo == INIT_SCREEN) { 
			showAnsTxt = new String [] {"Favourite Fruits", "Apple", "Grapes", "Strawberry", "Pineapple"};
		}
		// level 2
		else {
			showAnsTxt = new String [] {"City", "Mumbai", "Chennai", "Kolkata", "New Delhi"};
		}
		
		String [] showAnsTxt2 = null;
		String strUnt2, txtInst1;
		if(screenNo == INIT_SCREEN) {
			showAnsTxt2 = new String [] {"Children", "35", "35", "30", "40"};
			strUnt2 = "children";
			txtInst1 = "Number of Children";
		} 
		else {
			showAnsTxt2 = new String [] {"VIP cars", "450", "350", "650", "850"};
			strUnt2 = "VIP cars";
			txtInst1 = "Number of VIP cars";
		}
		
		String [][] resId = null ;
		// Screen 103 has a pressed/released-agnostic resting image pair per row; other screens
		// share one pair.
		if(screenNo == INIT_SCREEN) { 
			resId = new String [][] {{"t1_03_03", "t1_03_09"},
					{"t1_03_01", "t1_03_11"}, {"t1_03_05", "t1_03_13"},
					{"t1_03_07", "t1_03_15"}};
		}
		else {
			// A single entry, used for every row because j is never advanced on level two.
			resId = new String [][] {{"t1_04_01", "t1_04_03"}};
		}
		
		// init unit
		String strUnt = screenNo == INIT_SCREEN ? "One fruit = " :
			"One car = ";
		((TextView) findViewById(R.id.textViewUnit)).setText(strUnt);
		((TextView) findViewById(R.id.textViewUnit2)).setText(strUnt2);
		((TextView) findViewById(R.id.textViewTable13)).setText(txtInst1);
		
		// for table inst
		for(int i = 0, j=0; i < txtVwTable.length; i++) {
			txtVwTable[i][0].setText(showAnsTxt[i]);
			txtVwTable[i][1].setText(showAnsTxt2[i]);
			
			// set image view icons
			if(i < imgVwTable.length) {
				// j moves with i only on screen 103; otherwise it stays 0 and every row reuses
				// resId[0].
				imgVwTable[i][0].setImageBitmap(MediaHelper.loadImage(resId[j][0]));
				imgVwTable[i][1].setImageBitmap(MediaHelper.loadImage(resId[j][1]));
				
				if(screenNo == INIT_SCREEN) {
					j++;
				}
			}			
		}
		
		// Focus starts on the unit field so the keypad edits it at once.
		edtTxtUnit.requestFocus();
	}
	
	// icons touch listener1
	public class IconsTouchListener implements View.OnTouchListener {
		/**
		 * ACTION_DOWN swaps an add button to its pressed image; ACTION_UP either removes an icon
		 * (row container) or restores the released image and adds an icon (add button).
		 */
		@Override
		public boolean onTouch(View vw, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				switch(vw.getId()) {
					case R.id.imageViewTable11 : ((ImageView) vw).setImageBitmap(MediaHelper.loadImage(screenNo == INIT_SCREEN ? "t1_03_04" :
							"t1_04_02")); break;
					case R.id.imageViewTable12 : ((ImageView) vw).setImageBitmap(MediaHelper.loadImage(screenNo == INIT_SCREEN ? "t1_03_10" :
							"t1_04_04")); break;
					case R.id.imageViewTable21 : ((ImageView) vw).setImageBitmap(MediaHelper.loadImage(screenNo == INIT_SCREEN ? "t1_03_02" : 
						"t1_04_02")); break;
					case R.id.imageViewTable22 : ((ImageView) vw).setImageBitmap(MediaHelper.loadImage(screenNo == INIT_SCREEN ? "t1_03_12" : 
						"t1_04_04")); break;
					case R.id.imageViewTable31 : ((ImageView) vw).setImageBitmap(MediaHelper.loadImage(screenNo == INIT_SCREEN ? "t1_03_06" : 
						"t1_04_02")); break;
					case R.id.imageViewTable32 : ((ImageView) vw).setImageBitmap(MediaHelper.loadImage(screenNo == INIT_SCREEN ? "t1_03_14" : 
						"t1_04_04")); break;
					case R.id.imageViewTable41 : ((ImageView) vw).setImageBitmap(MediaHelper.loadImage(screenNo == INIT_SCREEN ? "t1_03_08" : 
						"t1_04_02")); break;
					case R.id.imageViewTable42 : ((ImageView) vw).setImageBitmap(MediaHelper.loadImage(screenNo == INIT_SCREEN ? "t1_03_16" : 
						"t1_04_04")); break;
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				switch(vw.getId()) {
					// remove icon
					case R.id.contentLayout1 : contentLayoutRemoval(0);
						break;
					case R.id.contentLayout2 : contentLayoutRemoval(1);
						break;
					case R.id.contentLayout3 : contentLayoutRemoval(2);
						break;
					case R.id.contentLayout4 : contentLayoutRemoval(3);
					break; 
					
					// add icons
					case R.id.imageViewTable11 : insertIcon(false, 0, vw, screenNo ==
							INIT_SCREEN ? "t1_03_03" : "t1_04_01");
						break;
					case R.id.imageViewTable12 : insertIcon(true, 0, vw, screenNo ==
							INIT_SCREEN ? "t1_03_09" : "t1_04_03");
						break;
					case R.id.imageViewTable21 : insertIcon(false, 1, vw, screenNo ==
							INIT_SCREEN ? "t1_03_01" : "t1_04_01");
						break;
					case R.id.imageViewTable22 : insertIcon(true, 1, vw, screenNo == 
							INIT_SCREEN ? "t1_03_11" : "t1_04_03");
						break;
					case R.id.imageViewTable31 : insertIcon(false, 2, vw, screenNo == 
							INIT_SCREEN ? "t1_03_05" : "t1_04_01");
						break;
					case R.id.imageViewTable32 : insertIcon(true, 2, vw, screenNo == 
							INIT_SCREEN ? "t1_03_13" : "t1_04_03");
						break;
					case R.id.imageViewTable41 : insertIcon(false, 3, vw, screenNo == 
							INIT_SCREEN ? "t1_03_07" : "t1_04_01");
						break;
					case R.id.imageViewTable42 : insertIcon(true, 3, vw, screenNo ==
							INIT_SCREEN ? "t1_03_15" : "t1_04_03");
						break;
				}
			}

			// Returning true consumes ACTION_DOWN; without that, the view would not receive the
			// matching ACTION_UP that does the real work.
			return true;
		}
	}
	
	// insert icon
	private void insertIcon(boolean isHalf, int row, View vw, String id) {
		((ImageView) vw).setImageBitmap(MediaHelper.loadImage(id));
		// count caps a row at 10 child views. Adding a half to a row that already ends in a half
		// merges the two into a whole, which removes one view first, so the cap is raised to 11 to
		// let a 10-view row complete.
		String icon = returnIconRes(row, isHalf);
		int count = 10;
		
		if(isHalf && isHalfArr[row]) {
			count = 11;
		}
		
		if(icon != null && contentLayouts[row].getChildCount() < count) {
			// Two halves make a whole: the trailing half icon is dropped here, and returnIconRes
			// has already chosen the whole icon to add.
			if(isHalf && isHalfArr[row] && contentLayouts[row].getChildCount() > 0) {
				contentLayouts[row].removeViewAt(contentLayouts[row].getChildCount() - 1);
			}
			// A new half goes to the end; a whole goes to index 0, so any half stays last.
			// Example: [W, H] plus a whole becomes [W, W, H].
			int startPos = isHalf ? contentLayouts[row].getChildCount() : 0;
			contentLayouts[row].addView(insertImageView(icon), startPos);
			// The flag flips both ways: it is set when a half is added, and cleared when a second
			// half merges into a whole.
			if(isHalf) { isHalfArr[row] = !isHalfArr[row]; }
		}
		((View) contentLayouts[row].getParent()).setBackgroundColor(Color.WHITE);
	}
	
	/**
	 * Creates one icon view at a 50 dp square with a 4 dp left margin, both scaled by
	 * MkWidgetUtil.
	 */
	private ImageView insertImageView(String id) {
		int dpIconWidth = 50;
		
		int imgWSize = MkWidgetUtil.getDpAsPerResolutionX(dpIconWidth);
		int imgHSize = MkWidgetUtil.getDpAsPerResolutionX(dpIconWidth);
		
		LinearLayout.LayoutParams imgVwParams = new LinearLayout.LayoutParams(imgWSize, imgHSize);
		int imgVwMarSize = MkWidgetUtil.getDpAsPerResolutionX(4);
		imgVwParams.setMargins(imgVwMarSize, 0, 0, 0);
		
		ImageView imgVW = new ImageView(ctx);
		imgVW.setImageBitmap(MediaHelper.loadImage(id));
		imgVW.setLayoutParams(imgVwParams);
		return imgVW;
	}
	
	// icons touch listener2
	public class ToolsTouchListener implements View.OnTouchListener {
		/**
		 * Dispatches by view id: ACTION_DOWN shows the pressed look, and ACTION_UP performs the
		 * action and restores the look.
		 */
		@Override
		public boolean onTouch(View vw, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				switch(vw.getId()) {
					case R.id.imageViewCloseAns : imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_31"));
						break;
					case R.id.imageViewCloseInst : imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_29"));
						break;
					case R.id.textViewShowAns : 
					// Show-answer and reset share the same pressed style: a thicker,
					// stroke-width-2 border.
					case R.id.textViewReset : mathUtilObj.fillRoundRectStroked(vw, 0, highltColor, 2, 16); break;
					case R.id.imageViewCheck : imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_19")); break;
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				switch(vw.getId()) {
					// Hides the answer panel, then re-enables show-answer and disables this close
					// button until the panel is shown again.
					case R.id.imageViewCloseAns : imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_30"));
						AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270,
								1, 0, 500);
						
						txtVwShowAns.setEnabled(true);
						imgVwCloseAns.setEnabled(false);
						
						// Each row gets back the state it had before the answer opened. The check
						// button comes back only after a valid unit and if no instruction panel
						// is still showing.
						for(int i=0; i<contentLayouts.length; i++) {
							enableDisableRowIcons(rowEnabledArr[i], i);
						}
						if(instLayout.getVisibility() != View.VISIBLE && !isValidateUnit) {
							imgVwCheck.setEnabled(true);
						}
						
						break;
					// The row states are snapshotted before all rows are disabled, so closing the
					// panel can restore them; taking the snapshot after disabling would lose the
					// rows that were still open.
					case R.id.textViewShowAns : mathUtilObj.fillRoundRectStroked(vw, 0, highltColor, 1, 16);

											AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270, 0, 1, 500);
											txtVwShowAns.setEnabled(false);
											imgVwCloseAns.setEnabled(true);
											for(int i=0; i<contentLayouts.length; i++) {
												rowEnabledArr[i] = contentLayouts[i].isEnabled();
											}
											enableDisableIcons(false);
											imgVwCheck.setEnabled(false);
						break;
					
					// While no unit is accepted, closing the error panel brings back the keypad
					// and clears the entry. After check feedback, it slides the bottom panel away
					// and re-enables check.
					case R.id.imageViewCloseInst : imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_28"));
						if(isValidateUnit) {
							AnimResourceUtil.transFadeView(instLayout, 1,
									0, 0, 0, 0, -50, 300, 0, false);
							AnimResourceUtil.fadeView(keypadLayout, 0, 1, 300,0);
							imgVwCloseInst.setEnabled(false);
							resetEditText();
						}
						else {
							imgVwCheck.setEnabled(true);
							AnimResourceUtil.transFadeView(instLayout, 1,
									0, 0, 0, 0, 50, 300, 0, false);
							AnimResourceUtil.fadeView(overlayLayout, 1, 0, 300,0);
						}

						break;
					// Check is disabled before evaluating, so it cannot run twice; only closing
					// incorrect feedback turns it back on.
					case R.id.imageViewCheck : imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
						imgVwCheck.setEnabled(false);
						evaluateResponse();
						break;
					// Restores the outline style, then clears the whole screen back to the
					// unit-entry step.
					case R.id.textViewReset : mathUtilObj.fillRoundRectStroked(vw, 0, highltColor, 1, 16);

											resetScreen(); 
										 break;
				}
			}
			return true;
		}
	}
	
	// reset
	private void resetScreen() {
		// Reshows the overlay content that validateUnit hid, so the unit has to be entered again.
		findViewById(R.id.overLayContent).setVisibility(View.VISIBLE);
		for(int i=0; i<contentLayouts.length; i++) {
			((View)contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
			contentLayouts[i].removeAllViews();
			isHalfArr[i] = false;
		}
		
		// Setting this first means the instruction panel below always exits with the upward
		// offset.
		isValidateUnit = true;
		imgVwCloseInst.setVisibility(View.VISIBLE);
		
		if(overlayLayout.getVisibility() == View.INVISIBLE) {
			AnimResourceUtil.fadeView(overlayLayout, 0, 1, 500, 0);
		}
		
		
		if(instLayout.getVisibility() == View.VISIBLE) {
			AnimResourceUtil.transFadeView(instLayout, 1, 0, 0, 0, 0,
					isValidateUnit ? -50 : 50, 300, 0, false);
		}
		
		
		// Resets the check image and disables it until a new unit is accepted.
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);
		
		enableDisableIcons(false);
		resetEditText();
	}
	
	// return icon res
	private String returnIconRes(int row, boolean isHalf) {
		// On screen 103 column 0 of a row is its whole icon and column 1 its half; other screens
		// use iconResSc4. A half request returns the whole icon when the row already ends in a
		// half, which is how two halves merge.
		if(screenNo == INIT_SCREEN) {
			if(!isHalf || (isHalf && isHalfArr[row])) {
				return iconResSc3[row][0];
			}
			else if(isHalf && !isHalfArr[row]){
				return iconResSc3[row][1];
			}
		}
		else {
			if(!isHalf || (isHalf && isHalfArr[row])) {
				return iconResSc4[0];
			}
			else if(isHalf && !isHalfArr[row]){
				return iconResSc4[1];
			}
		}
		return null;
	}
	
	// init resource level one and two
	public String [][] iconResSc3 = {{"t1_03_20", "t1_03_21"}, {"t1_03_22", "t1_03_23"}, {"t1_03_24", "t1_03_25"},
			{"t1_03_26", "t1_03_27"}};
	/**
	 * Icon names for each row on screen 103 (whole, half) and the shared pair for the other
	 * screens; returnIconRes and generateShowAns both index these.
	 */
	public String [] iconResSc4 = {"t1_04_05", "t1_04_06"};

	
	// keypad touch listener
	public class KeypadTouchListener implements View.OnTouchListener {

		/**
		 * Each key swaps its background by view identity on ACTION_DOWN and back on ACTION_UP, and
		 * the edit happens on release.
		 */
		@Override
		public boolean onTouch(View vw, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				// Enter, backspace and the digit keys each have their own pressed image; anything
				// else is treated as a digit.
				String drawableName = (vw == imgVwEnter) ? "t1_03_41" : (vw == imgVwBkSp) ? "t1_03_35" : "t1_03_39";
						vw.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(drawableName)));
			}
			
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				switch(vw.getId()) {
					// delText returns the new cursor position, which is stored so the next edit
					// lands in the right place.
					case R.id.imageViewBckSp : vw.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));
											cursorPos = mathUtilObj.delText(edtTxtUnit, cursorPos); 
										break;
					// Returns early, so modStr is not updated on Enter.
					case R.id.imageViewEnter : vw.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
										  validateUnit();
										  return true;
					default : vw.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));
								String str = edtTxtUnit.getText().toString();
								// Up to 3 characters, or 4 when the text holds a '.'. Example:
								// with "10" a third digit is accepted, while with "100" the key is
								// ignored.
								int maxDigits = 3;
								if(str.contains(".")) {
									maxDigits++;
								}
								if(str.length() >= maxDigits) {
									return true;
								}
								cursorPos = mathUtilObj.appendText(edtTxtUnit, ((TextView)vw).getText().toString(), cursorPos);
								break;
				}
				// Updated after backspace and digit keys only.
				modStr = edtTxtUnit.getText().toString();
			}
			return true;
			}
	}
	
	// reset
	private void resetEditText() {
		// Makes the unit field editable and empty again, with the cursor at 0 and the default
		// border.
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.fillRoundRectStroked(edtTxtUnit, Color.WHITE, edtDefColor, 2, 4);
	}
	
	
	
	// validate unit
	private void validateUnit() {
		// The field and Enter are locked while the value is judged; the empty-input branch unlocks
		// them again.
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		
		// Accepted units: 5 or 10 on screen 103, and 100 on any other screen.
		ArrayList<Integer> intArray = new ArrayList<Integer>();
		if(screenNo == INIT_SCREEN) {
			intArray.add(5);
			intArray.add(10);
		}
		else {
			intArray.add(100);
		}		
			
		// Empty input is ignored rather than reported as an error.
		if(!ViewHelper.isTextEqual(edtTxtUnit,"" )) {
			int value = EditTextUtil.intValue(edtTxtUnit);
			int i;
			for(i=0; i< intArray.size(); i++) {
				if(value == intArray.get(i)) {
					break;
				}
			}
			// valid input
			if(i != intArray.size() && value != 0) {
				
				// After the search loop, i equals the list size only when no match was found.
				// Example: on screen 103, typing 7 runs i to 2, which is invalid.
				findViewById(R.id.overLayContent).setVisibility(View.INVISIBLE);
				unitVal = value;
				
				isValidateUnit = false;
				AnimResourceUtil.fadeView(overlayLayout, 1,
						0, 500, 0);
				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
				imgVwCheck.setEnabled(true);
				enableDisableIcons(true);
			}
			// remove keypad
			else {
				// Invalid entry: colours the panel and edit-box border with the feedback colour
				// and slides the instruction panel in from the top in place of the keypad.
				int color = ctx.getResources().getColor(R.color.l05_feedback);
				
				// Zero gets its own message; any other wrong value gets the general one.
				String inst = ctx.getString(value == 0 ? 
						R.string.l05_t1sc03_inst2 : R.string.l05_t1sc03_inst);
				txtVwInst.setText(inst);
				bottomPanel.setBackgroundColor(color);		
				
				AnimResourceUtil.transFadeView(instLayout, 0, 1, 0, -50,
						0, 0, 300, 0, false);
				AnimResourceUtil.fadeView(keypadLayout, 1, 0, 300,	0);	
				mathUtilObj.fillRoundRectStroked(edtTxtUnit, Color.WHITE, color, 2, 4);
				imgVwCloseInst.setVisibility(View.VISIBLE);
				
				findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
				findViewById(R.id.ImageViewShadowDown).setVisibility(View.VISIBLE);
				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				// Anchoring to the top keeps the error panel away from the bottom, where check
				// feedback appears.
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				instLayout.setLayoutParams(params);
			}
		}
		else {
			// Empty field: the inputs are handed back, the panel is not shown, and the unit is not
			// accepted.
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
		}
	}
	
	// edittext listener
	public class EditTextTouchListener implements View.OnTouchListener {

		/**
		 * Tapping the field keeps input on the custom keypad: the border is highlighted while
		 * pressed, and on release the cursor is captured and the keypad is shown if it was hidden.
		 */
		@Override
		public boolean onTouch(View vw, MotionEvent event) {
			
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				vw.requestFocus();
				
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE); 
				// Hides the system soft keyboard, so only the on-screen keypad changes the text.
				imm.hideSoftInputFromWindow(vw.getWindowToken(), 0);
				mathUtilObj.fillRoundRectStroked(vw, Color.WHITE, highltColor, 2, 4);

			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.fillRoundRectStroked(vw, Color.WHITE, edtDefColor, 2, 4);
				
				// The keypad inserts at wherever the learner tapped, not only at the end.
				cursorPos = ((EditText)vw).getSelectionStart();
				if(keypadLayout.getVisibility() == View.INVISIBLE) {
					AnimResourceUtil.fadeView(keypadLayout, 0, 1, 300, 0);
				}
				
				// Enter is re-enabled, so a unit can be submitted after the field is touched
				// again.
				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);
			}
			
			return true;
		}
	}
}
