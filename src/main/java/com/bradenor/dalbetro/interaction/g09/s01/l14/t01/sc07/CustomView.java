/*
 * Runs a two-step exercise for building a grouped frequency table, configured by screen number
 * inside an inflated layout. In step 1 the learner picks class limits from spinners. The check
 * button calls evaluateDropDowns, which locks and colors each spinner. Closing the response panel
 * then either re-opens only the wrong spinners or, when all are right, unlocks the tally rows and
 * clears isStep1. In step 2, releasing a row's icon adds a tally stroke and releasing on the row
 * removes the last one, with sumArr tracking the count; evaluateResponse compares each row with
 * tallymarksAnsArr. The constructor must run declareParams before initValues, because initValues
 * fills views and arrays that declareParams creates, and resetScreen returns everything to step 1.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t01.sc07;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

import compat.ResourceAccess;

public class CustomView extends MSView{

	public Context ctx;
	private RelativeLayout rootContainer;

	/**
	 * bottomPanel holds the response banner, and respLayout is the part of it whose background
	 * turns to the correct or incorrect color after a check.
	 */
	public LinearLayout bottomPanel, respLayout;
	public RelativeLayout showAnsLayout,hintLayout;

	public TextView txtVwReset, txtVwShowAns;
	/**
	 * txtVwTableCol1 and spnrTableCol1 are parallel arrays of ten first-column cells, two limits
	 * per row. For each cell, at most one of the two holds a view, chosen by isInputSpnr; the
	 * other stays null, which is why reset and close paths null-check spinners.
	 */
	public TextView[] txtVwHeaders,txtVwSum,txtVwTableCol1;
	public Spinner[] spnrTableCol1;

	public ImageView[] imgVwIcon;

	public ImageView imgVwCloseResp,  imgVwCloseAns;
	public ImageView imgVwShowAns, imgVwCheck, imgVwInfoBtn;

	public RelativeLayout[] contentLayouts;
	/**
	 * sumArr holds the tally count shown in each row. spnrAnsArr holds the expected spinner
	 * position per cell, with -1 for a fixed text cell. tallymarksAnsArr holds the expected
	 * frequency per row.
	 */
	public int[] sumArr,spnrAnsArr,tallymarksAnsArr;
	public boolean[] isInputSpnr;
	
	/**
	 * val1 is 1 dp scaled to the screen; it is used as the top margin of table cells and in the
	 * icon spacing.
	 */
	public int screenNo, val1;

	/**
	 * isStep1 selects which evaluation the check button runs. isCorrectSpinners keeps the result
	 * of the last spinner check so the close button knows whether to advance to step 2.
	 */
	public boolean isStep1, isCorrectSpinners;
	/**
	 * respArr marks which tally rows matched on the last step-2 check. spnrArrStep1 marks which
	 * cells passed the last step-1 check, with fixed cells always counted as passed.
	 */
	public boolean[] respArr,spnrArrStep1;

	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;

	public String ansImage;
	public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);

	public CustomView(Context c, int screenNo) {
		super(c);
		// The string is the value of Context.LAYOUT_INFLATER_SERVICE. Inflating with a null root
		// means the layout's own root layout params are not applied.
		LayoutInflater inflater = ((LayoutInflater) c.getSystemService("layout_inflater"));
		this.rootContainer = ((RelativeLayout) inflater.inflate(R.layout.cbse_g09_s01_l14_t01_sc05, null));
		// The inflated tree must be attached before declareParams, because every findViewById call
		// there searches this view's children.
		this.addView(this.rootContainer);
       
		MediaHelper.triggerRedraw();
		this.ctx = c;
		this.screenNo = screenNo;
		declareParams();
		initValues();
		animateScreen();
	}

	/**
	 * Handles touches on both the tally icons and the row areas. Row views are mapped to indexes 0
	 * to 5 for contentLayoutRemoval and icons to indexes for insertLine. Returning true consumes
	 * every event, so these views never see a click.
	 */
	public class IconsTouchListener implements OnTouchListener{

		public boolean onTouch(View v, MotionEvent event) {			
			// On press, the icon only shows its pressed image; the stroke is added on release, and
			// insertLine restores the normal image.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int id = v.getId();
				switch (id) {

				case R.id.imageViewIcon1:	
				case R.id.imageViewIcon2:	
				case R.id.imageViewIcon3:	
				case R.id.imageViewIcon4:
				case R.id.imageViewIcon5:
				case R.id.imageViewIcon6:	
					((ImageView)v).setImageBitmap(MediaHelper.loadImage("t1_02_06")); 
					break;
				default:
					break;
				}
			}

			else if (event.getAction() == MotionEvent.ACTION_UP) {

				int id = v.getId();
				switch (id) {

				case R.id.contentLayout1:
					contentLayoutRemoval(0);
					break;
				case R.id.contentLayout2:
					contentLayoutRemoval(1);
					break;
				case R.id.contentLayout3:
					contentLayoutRemoval(2);
					break;
				case R.id.contentLayout4:
					contentLayoutRemoval(3);
					break;
				case R.id.contentLayout5:
					contentLayoutRemoval(4);
					break;
				case R.id.contentLayout6:
					contentLayoutRemoval(5);
					break;
				case R.id.imageViewIcon1:
					insertLine(0);
					break;
				case R.id.imageViewIcon2:
					insertLine(1);
					break;
				case R.id.imageViewIcon3:
					insertLine(2);
					break;
				case R.id.imageViewIcon4:
					insertLine(3);
					break;
				case  R.id.imageViewIcon5:
					insertLine(4);
					break;
				case  R.id.imageViewIcon6:
					insertLine(5);
					break;
				default:
					break;
				}
			}
			return true;
		}

	}

	/**
	 * Dispatches every button in the screen by view id; one instance is created per view it is
	 * attached to.
	 */
	public class ToolsClickListener implements OnClickListener{

		public void onClick(View v) {
			int id = v.getId();

			switch (id) {

			case R.id.textViewReset:
				resetScreen();
				break;			

			case R.id.textViewShowAns:
				// Opening the answer image disables the show-answer button and enables its close
				// button, so the two toggles cannot both be active.
				AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);				
				imgVwShowAns.setImageBitmap(MediaHelper.loadImage(ansImage));
				imgVwCloseAns.setEnabled(true);
				txtVwShowAns.setEnabled(false);
				break;

			// Closing the response banner re-enables the check button. What gets unlocked next
			// depends on the step and on the last result.
			case R.id.imageViewCloseResp:
				AnimationUtil.fadeTranslateView(bottomPanel, 1f, 0f, 0, 0, 0,  50, 300, 0,false);
				AnimationUtil.fadeView(hintLayout,1f,0f,300,0);

				imgVwCheck.setImageResource(R.drawable.check_default);
				imgVwCheck.setEnabled(true);

				if(isStep1){
					// All limits were right, so the tally icons switch to their active image,
					// every row is unlocked and the screen moves to step 2.
					if(isCorrectSpinners){ 
						for(int i = 0; i < imgVwIcon.length; i++){
							imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
							enableDisableRowIcons(true, i);
						}
						isStep1 = false;
					}
					else{
						// Only the spinners marked wrong in spnrArrStep1 are unlocked and given
						// the default background again; correct ones stay locked with their green
						// state.
						for(int i = 0; i < spnrArrStep1.length; i++){
							if(!spnrArrStep1[i]){
								if(spnrTableCol1[i] != null){
									spnrTableCol1[i].setEnabled(true);
									spnrTableCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t2_08_05")));
								}
							}
						}
					}
				}
				else{
					// In step 2, only rows that were wrong are unlocked again, so correct rows
					// keep their count.
					for(int i = 0; i < respArr.length; i++){
						enableDisableRowIcons(!respArr[i], i);
					}
				}
				break;

			case R.id.imageViewInfoBtn:			
				AnimationUtil.fadeView(findViewById(R.id.imageViewHintBg), 0, 1, 300, 0);
				AnimationUtil.fadeView(hintLayout, 0, 1, 300, 0);
				// The hint background is enabled only while the hint is shown; tapping it hides
				// the hint and disables it again.
				findViewById(R.id.imageViewHintBg).setEnabled(true);
				break;

			case R.id.imageViewHintBg:
				AnimationUtil.fadeView(findViewById(R.id.imageViewHintBg), 1f, 0, 300, 0);
				AnimationUtil.fadeView(hintLayout, 1f, 0, 300, 0);
				findViewById(R.id.imageViewHintBg).setEnabled(false);
				break;

			case R.id.imageViewCloseAns:
				AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
				txtVwShowAns.setEnabled(true);
				imgVwCloseAns.setEnabled(false);
				break;


			case R.id.imageViewCheck:
				// The check button locks itself until the banner is closed or the screen is reset,
				// which prevents a second evaluation on top of a shown result.
				imgVwCheck.setImageResource(R.drawable.check_disable);
				imgVwCheck.setEnabled(false);

				if(isStep1)
					evaluateDropDowns();
				else
					evaluateResponse();
				break;

			default:
				break;
			}
		}
	}

	private void animateScreen(){
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0f, 1f, 0, -90, 0, 0, 450, 300, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0f, 1f, 500, 600);
		AnimationUtil.fadeView(imgVwCheck, 0f, 1f, 500, 600);
		AnimationUtil.fadeView(hintLayout, 0f, 1f, 500, 900);
	}


	/**
	 * Removes the most recently added stroke from the row and decrements its count, so a row with
	 * 3 strokes shows 2. An empty row is left at 0. In both cases the row's red or green verdict
	 * is cleared to white.
	 */
	private void contentLayoutRemoval(int layNo){
		if(contentLayouts[layNo].getChildCount() > 0){
			contentLayouts[layNo].removeViewAt(contentLayouts[layNo].getChildCount()-1);
			txtVwSum[layNo].setText(String.valueOf(--sumArr[layNo]));
		}
		((View)contentLayouts[layNo].getParent()).setBackgroundColor(Color.WHITE);
	}


	private void declareParams(){
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		bottomPanel = (LinearLayout)findViewById(R.id.bottomPanel);
		respLayout = (LinearLayout)findViewById(R.id.respLayout);
		showAnsLayout = (RelativeLayout)findViewById(R.id.showAnsLayout);
		hintLayout = (RelativeLayout)findViewById(R.id.hintLayout);
		
		int tableHeaderColor = ResourceAccess.color(ctx,(R.color.table_headercolor));

		// Screens 109 and 110 use taller header cells (60 dp instead of 40), presumably for their
		// two-line headers. The same difference appears as 64 versus 44 in insertLine.
		int cellHeight = screenNo == 109 || screenNo == 110 ? 60 : 40;
		cellHeight = MkWidgetUtil.getDpAsPerResolutionX(cellHeight);
		int headerHeight = MkWidgetUtil.getDpAsPerResolutionX(48);
		int iconSize = MkWidgetUtil.getDpAsPerResolutionX(40);
		int maxDashHeight =  MkWidgetUtil.getDpAsPerResolutionX(4);
		val1 = MkWidgetUtil.getDpAsPerResolutionX(1);

		int[] sumTxtVw = {R.id.textViewSum1,R.id.textViewSum2,R.id.textViewSum3,
				R.id.textViewSum4,R.id.textViewSum5};		

		int[] icons = {R.id.imageViewIcon1,R.id.imageViewIcon2,R.id.imageViewIcon3,
				R.id.imageViewIcon4,R.id.imageViewIcon5};

		int[] contentLayoutId = {R.id.contentLayout1,R.id.contentLayout2,R.id.contentLayout3,
				R.id.contentLayout4,R.id.contentLayout5};

		int[] dash = {R.id.textViewDash1,R.id.textViewDash2,R.id.textViewDash3,R.id.textViewDash4,R.id.textViewDash5};

		isStep1 = true;

		// Five tally rows are always created. Screens 109 and 110 hide the fifth one later in
		// initValues.
		sumArr = new int[5];	
		respArr = new boolean[5];

		txtVwSum = new TextView[5];
		imgVwIcon = new ImageView[5];
		contentLayouts = new RelativeLayout[5];

		for(int i = 0; i < txtVwSum.length; i++){

			sumArr[i] = 0;
			respArr[i] = false;

			mathUtilObj.setStyledText(ctx, (TextView)findViewById(dash[i]), " - ", 20, 'R', false);

			txtVwSum[i] = defineTableTxtVw(sumTxtVw[i], headerHeight, Color.WHITE, Color.BLACK, true);
			mathUtilObj.setStyledText(ctx, txtVwSum[i], String.valueOf(sumArr[i]), 18, 'R', false);

			contentLayouts[i] = (RelativeLayout)findViewById(contentLayoutId[i]);
			// Touches are delivered to this listener only while the view is enabled, so
			// enableDisableRowIcons is what gates tally input.
			contentLayouts[i].setOnTouchListener(new IconsTouchListener());

			imgVwIcon[i] = (ImageView)findViewById(icons[i]);
			// The first icon is offset by a header cell plus 4 dp; each later one by 2×4+1 = 9 dp.
			// With 40 dp icons this gives a 49 dp pitch. That matches insertLine, which places the
			// highlight at 44 + index×49 dp on normal screens (40+4 for the first row).
			imgVwIcon[i].setLayoutParams(retLinearLayoutParams(iconSize, iconSize, 0, i == 0 ? cellHeight+maxDashHeight : (2*maxDashHeight)+val1, 0, 0));
			imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_05_05"));
			imgVwIcon[i].setOnTouchListener(new IconsTouchListener());
			// Icons start disabled because tallying opens only after the spinners are correct.
			imgVwIcon[i].setEnabled(false);
		}

		txtVwHeaders = new TextView[3];
		txtVwHeaders[0] = defineTableTxtVw(R.id.textViewHeader1, cellHeight, tableHeaderColor, Color.WHITE, true);	       
		txtVwHeaders[1] = defineTableTxtVw(R.id.textViewHeader2, cellHeight, tableHeaderColor, Color.WHITE, true);
		txtVwHeaders[2] = defineTableTxtVw(R.id.textViewHeader3, cellHeight, tableHeaderColor, Color.WHITE, true);

		imgVwCheck = defineAndSetIVListener(R.id.imageViewCheck, 2);
		imgVwCloseResp = defineAndSetIVListener(R.id.imageViewCloseResp, 3);
		imgVwCloseAns = defineAndSetIVListener(R.id.imageViewCloseAns, 3);
		
		// The info button is assigned inside the call, so imgVwInfoBtn is set before its listener
		// is attached on the next line.
		androidx.appcompat.widget.UiHelper.setTouchFeedback(4, imgVwInfoBtn = (ImageView)findViewById(R.id.imageViewInfoBtn));
		imgVwInfoBtn.setOnClickListener(new ToolsClickListener());

		imgVwShowAns = (ImageView)findViewById(R.id.imageViewShowAns);
		imgVwShowAns.setOnClickListener(null);
		
		findViewById(R.id.imageViewHintBg).setOnClickListener(new ToolsClickListener());
		
		int borderCorner2 = MkWidgetUtil.getDpAsPerResolutionX(1);
		int borderRound = MkWidgetUtil.getDpAsPerResolutionX(16);

		txtVwReset = defineAndSetTVListener(R.id.textViewReset, 1);
		txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1);

		mathUtilObj.setBorderedBackground(txtVwReset, Color.WHITE, Color.parseColor("#D4D4D4"), borderCorner2, borderRound);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.WHITE, Color.parseColor("#D4D4D4"), borderCorner2, borderRound);

		MediaHelper.playAudio("cbse_g09_s01_l14_t01_sc05"); 

	}

	/**
	 * Gives an image button both a press-feedback touch listener in the given mode and the shared
	 * click dispatcher.
	 */
	private ImageView defineAndSetIVListener(int vwId, int mode){
		ImageView imgVw = (ImageView)findViewById(vwId);
		imgVw.setOnTouchListener(new TouchFeedbackListener(mode));        
		imgVw.setOnClickListener(new ToolsClickListener());
		return imgVw;
	}

	private TextView defineAndSetTVListener(int vwId, int mode){
		TextView txtVw = (TextView)findViewById(vwId);
		txtVw.setOnTouchListener(new TouchFeedbackListener(mode));        
		txtVw.setOnClickListener(new ToolsClickListener());
		return txtVw;
	}


	/**
	 * isMarginReq chooses LinearLayout params when true and RelativeLayout params when false. The
	 * choice must match the parent's type, because a layout casts its children's params to its own
	 * class; both variants set a val1 top margin and center the view.
	 */
	private TextView defineTableTxtVw(int vwId, int params, int bgColor, int txtColor, boolean isMarginReq){  

		TextView txtVw = (TextView)findViewById(vwId);
		txtVw.setLayoutParams(isMarginReq ? retLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params, 0, val1, 0,0) : 
			retRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params, 0, val1, 0,0));
		txtVw.setBackgroundColor(bgColor);
		txtVw.setTextColor(txtColor);
		txtVw.setGravity(Gravity.CENTER);

		return txtVw;
	}

	/**
	 * Locks or unlocks a row's icon and its stroke area together, so a row is never half enabled.
	 */
	private void enableDisableRowIcons(boolean flag, int i){
		imgVwIcon[i].setEnabled(flag);
		contentLayouts[i].setEnabled(flag);
	}

	private void evaluateDropDowns(){

		isCorrectSpinners = true;
		// Rebuilt on every check, so results from an earlier attempt never carry over.
		spnrArrStep1 = new boolean[spnrTableCol1.length];

		// Iterates spnrAnsArr rather than the spinner array. For screen 110 this checks eight
		// cells, since its last row is hidden.
		for(int i = 0; i < spnrAnsArr.length; i++){
			boolean flag;
			if(spnrAnsArr[i] != -1){
				// The chosen position is compared, not the text. For example, screen 106 cell 2
				// expects position 2, which is "60" among {"58","59","60"}.
				flag = (spnrTableCol1[i].getSelectedItemPosition() == spnrAnsArr[i]);
				// Once any spinner is wrong, the flag stays false for the rest of the loop.
				isCorrectSpinners = !flag ? false : isCorrectSpinners;

				spnrTableCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(flag ? "t2_08_07" : "t2_08_06")));
				spnrTableCol1[i].setEnabled(false);
			}
			else
				flag = true;

			// Fixed text cells (expected -1) are recorded as correct, so the close handler never
			// tries to re-enable them.
			spnrArrStep1[i] = flag;
		}

		((TextView)findViewById(R.id.textViewResp)).setText(isCorrectSpinners ? "Well done! Now enter the frequencies." : "One or more values of class limits are incorrect.");
		int n = ResourceAccess.color(ctx, (R.color.correct_color));
		int m = ResourceAccess.color(ctx, (R.color.incorrect_color));
		
		respLayout.setBackgroundColor(!isCorrectSpinners ? m : n);
		AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 150, 0, 0, 300, 0,false);
	}

	/**
	 * Checks each visible row at once: four rows on screens 109 and 110, five on the others. Every
	 * row is locked and colored green or red, and the banner is shown with the combined result.
	 */
	private void evaluateResponse(){

		boolean isCorrectAns = true;
		int greenCode = Color.parseColor("#C8E6C9");
		int redCode = Color.parseColor("#FFCDD2");

		for(int i = 0; i < tallymarksAnsArr.length; i++){
			// A row is right when its number of stroke views equals the expected frequency. On
			// screen 106, a third row holding 6 strokes against an expected 6 turns green.
			respArr[i] = (contentLayouts[i].getChildCount() == tallymarksAnsArr[i]);
			enableDisableRowIcons(false, i);
			((View)contentLayouts[i].getParent()).setBackgroundColor(respArr[i] ? greenCode : redCode);
			// One wrong row makes the whole answer wrong, and later rows cannot set it back to
			// true.
			isCorrectAns = isCorrectAns ? respArr[i] : false;
		}

		findViewById(R.id.respLayout).setBackgroundColor(ResourceAccess.color(ctx,isCorrectAns ? R.color.correct_color : R.color.incorrect_color));
		((TextView)findViewById(R.id.textViewResp)).setText(ctx.getString(isCorrectAns ? R.string.checkCorrectA : R.string.checkIncorrect));


		// When every row is right, the close button is hidden. Only Reset can leave the finished
		// state, so correct rows are never reopened.
		imgVwCloseResp.setVisibility(isCorrectAns ? View.GONE : View.VISIBLE);

		AnimationUtil.fadeView(hintLayout,0f, 1f, 300, 0);

		AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 50, 0, 0, 300, 0, false);
	}


	/**
	 * Binds a first-column spinner to its options and gives it its default background and a fixed
	 * 84×36 dp size. The size comes with a 16 dp left margin and centering in its RelativeLayout
	 * parent.
	 */
	private Spinner initSpinner(int id, String[] temp, String spnrBgPath){

		Spinner spnr = (Spinner)findViewById(id);

		ArrayList<String> spinnerArray = new ArrayList<String>();

		// Copying the options into an ArrayList gives the adapter a resizable list, unlike the
		// fixed-size view returned by Arrays.asList.
		spinnerArray.addAll(Arrays.asList(temp));   

		int[] dim = mathUtilObj.scaleDpArray(new int[]{84,36});

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, spinnerArray);

		spnr.setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage(spnrBgPath)));
		spnr.setAdapter(spinnerArrayAdapter);
		spnr.setEnabled(true);
		spnr.setLayoutParams(retRelativeLayoutParams(dim[0], dim[1], MkWidgetUtil.getDpAsPerResolutionX(16), 0, 0, 0));

		return spnr;
	}


	private void initValues(){

		String quesTxt1 = "", quesTxt2 = "", quesTxt3="Enter the class limits and frequencies.";
		String[] tableValues = null;
		View hintImage1 = (ImageView)findViewById(R.id.hintImage1);
		View hintImage3 = (ImageView)findViewById(R.id.hintImage3);
        
		// Each case fills tableValues, whose element 0 is the first column's header and element
		// i+1 is the text of cell i. The case also sets the per-cell spinner flags and expected
		// positions and the expected row frequencies. screenNo must be one of the four handled
		// values, since the loop below reads tableValues.
		switch (screenNo) {

		case 105:
			tableValues = new String[]{"Weights (in kg)", "\t50", "59\t\t", "\t60", "69\t\t", "","","",""
                                                ,"",""};

			isInputSpnr = new boolean[]{false, false, false, false, true, true, true, true, true, true};
			spnrAnsArr = new int[]{-1, -1, -1, -1, 1, 0, 2, 1, 2, 0};
			// These frequencies sum to 30, matching the 30 weights in the question. The lists for
			// screens 106, 109 and 110 sum to 20, 10 and 10 in the same way.
			tallymarksAnsArr = new int[]{8,9,7,4,2};
			ansImage = "t1_05_06";

			quesTxt1="Weights of 30 students in kg:";
			quesTxt2="56, 53, 62, 86, 91, 55, 65, 69, 70, 72, 77, 84, 81, 57, 60, \n66, 58, 52, 73, 76, 78, 61, 64, 55, 54, 64, 73, 81, 92, 66";
			quesTxt3="Enter the class limits and frequencies.";

			break;

		case 106: quesTxt1="Marks scored by 20 students in a test:";
		quesTxt2="56, 57, 65, 87, 95, 97, 76, 81, 93, 72, \n79, 84, 50, 52, 98, 75, 76, 71, 86, 90";
		quesTxt3="Enter the class limits and frequencies.";
		tableValues = new String[]{"Marks", "\t50", "59\t\t", "", "","","","","","",""};

		isInputSpnr = new boolean[]{false, false, true, true, true, true, true, true, true, true};
		spnrAnsArr = new int[]{-1, -1, 2, 2, 1, 1, 0, 1, 0, 2};
		tallymarksAnsArr = new int[]{4,1,6,4,5};

		ansImage = "t1_06_01";
		break;

		case 109: quesTxt1="Distance covered by a car everyday over a period of 10 days:";
		quesTxt2="40, 42, 65, 75.6, 64, 56, 65.5, 65.5, 69, 79.5";
		quesTxt3="Create a continuous grouped frequency distribution\ntable with a class size of 10.";

		tableValues = new String[]{"Distance Covered\nper Day (in km)", "", "", "", "59.5","","",
                                                "69.5",""};
		isInputSpnr = new boolean[]{true, true, true, false, true, true, false, true, false, false};
		spnrAnsArr = new int[]{0,2,1,-1,1,2,-1,2,-1,-1};
		tallymarksAnsArr = new int[]{2,1,5,2};

		ansImage = "t1_09_01";

		hintImage1.setX(hintImage1.getX()-(MkWidgetUtil.getDpAsPerResolutionX(72)));
		hintImage3.setY(hintImage3.getX() + MkWidgetUtil.getDpAsPerResolutionX(24));	
		break;

		case 110:  quesTxt1="Weights of 15 mangoes:";
		quesTxt2="0.20, 0.21, 0.22, 0.25, 0.30, 0.35, 0.44, 0.45, 0.46, 0.48";
		quesTxt3="Create a continuous grouped frequency distribution\ntable with a class size of 0.1.";

		tableValues = new String[]{"Weights of Mangoes\n(in kg)", "0.15", "", "",  "","", "0.45","",""};

		isInputSpnr = new boolean[]{false, true, true, true, true, false, true, true, false, false};
		spnrAnsArr = new int[]{-1,2,0,1,2,-1,1,2};
		tallymarksAnsArr = new int[]{3,2,2,3};

		ansImage = "t1_10_01";
		hintImage3.setY(hintImage3.getX() + MkWidgetUtil.getDpAsPerResolutionX(24));
		break;

		default: 
			break;
		}

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewQues), quesTxt3, 20, 'B', false); 
		findViewById(R.id.tableLayout).setY(MkWidgetUtil.getDpAsPerResolutionX(screenNo == 102 ? (132) : 162));

		int col1TxtVwId[] = {R.id.textViewRow11, R.id.textViewRow12,
				R.id.textViewRow21, R.id.textViewRow22,
				R.id.textViewRow31, R.id.textViewRow32,
				R.id.textViewRow41, R.id.textViewRow42,
				R.id.textViewRow51, R.id.textViewRow52};

		int spinnerColIds[] = {R.id.spinnerRow11, R.id.spinnerRow12, 
				R.id.spinnerRow21, R.id.spinnerRow22, 
				R.id.spinnerRow31, R.id.spinnerRow32, 
				R.id.spinnerRow41, R.id.spinnerRow42, 
				R.id.spinnerRow51, R.id.spinnerRow52}; 

		int maxCellSize = 48;
		maxCellSize = MkWidgetUtil.getDpAsPerResolutionX(maxCellSize);

		txtVwTableCol1 = new TextView[10];
		spnrTableCol1 = new Spinner[10];


		String[][] spinnerOptions =  returnSpinnerOptions();

		// Nine values on screens 109 and 110 give only eight cells. The fifth row's two cells are
		// therefore skipped and left null, and that row is hidden below.
		for(int i = 0; i < txtVwTableCol1.length; i++){
			if(i >= tableValues.length - 1) continue;


			// Spinner cells get their options from returnSpinnerOptions by the same cell index;
			// fixed cells show the matching tableValues text.
			if(isInputSpnr[i]){
				spnrTableCol1[i] = initSpinner(spinnerColIds[i], spinnerOptions[i], "t2_08_05");
			}
			else{
				txtVwTableCol1[i] = defineTableTxtVw(col1TxtVwId[i], maxCellSize, Color.WHITE, Color.BLACK, false);
				mathUtilObj.setStyledText(ctx, txtVwTableCol1[i], tableValues[i+1], 18, 'R', false);				
			}
		}	

		if(screenNo == 109 || screenNo == 110){
			txtVwSum[txtVwSum.length-1].setVisibility(View.GONE);
			imgVwIcon[imgVwIcon.length-1].setVisibility(View.GONE);
			findViewById(R.id.tableLayoutRow5).setVisibility(View.GONE);
			((View)contentLayouts[contentLayouts.length-1].getParent()).setVisibility(View.GONE);
		}

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewQuesTxt1), quesTxt1, 20, 'B', false); 
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewQuesTxt2), quesTxt2, 18, 'R', false); 
		mathUtilObj.setStyledText(ctx, txtVwHeaders[0], tableValues[0], 18, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwHeaders[1], "Tally Marks", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwHeaders[2], "Frequency", 18, 'R', false);

	}

	/**
	 * Returns ten option lists of three strings, one per first-column cell. Lists of "NA" sit at
	 * cells that are fixed text on that screen and are never read. Any other screen number gets
	 * null.
	 */
	private String[][] returnSpinnerOptions(){

		switch (screenNo) {

		case 109:	
			return new String[][]{{"39.5", "40", "41.5"}, {"48", "48.5", "49.5"}, {"48.5", "49.5", "50.5"}, {"NA","NA","NA"}, 
					{"58.5", "59.5", "60.5"}, {"67", "67.5", "69.5"}, {"NA", "NA", "NA"}, {"78.5", "79", "79.5"}, {"NA","NA","NA"},{"NA", "NA", "NA"}};

		case 110:	return new String[][]{{"NA", "NA", "NA"}, {"0.21", "0.22", "0.25"}, {"0.25", "0.27", "0.29"}, {"0.31", "0.35", "0.39"}, 
				{"0.33", "0.34", "0.35"}, {"NA", "NA", "NA"}, {"0.43", "0.45", "0.47"}, {"0.5", "0.53", "0.55"}, {"NA","NA","NA"},{"NA", "NA", "NA"}};

		case 105: return new String[][]{{"NA", "NA", "NA"}, {"NA", "NA", "NA"}, {"NA", "NA", "NA"}, {"NA", "NA", "NA"}, 
				{"69", "70", "71"}, {"79", "80", "81"}, {"77", "78", "80"}, {"88", "89", "91"}, {"87", "89", "90"},{"99", "100", "101"}};

		case 106: return new String[][]{{"NA", "NA", "NA"}, {"NA", "NA", "NA"}, {"58", "59", "60"}, {"67", "68", "69"}, 
				{"69", "70", "72"}, {"78", "79", "81"}, {"80", "81", "82"}, {"88", "89", "90"}, {"90", "91", "92"},{"97", "98", "99"}};

		default:
			break;
		}
		return null;
	}

	/**
	 * The four margins are passed to setMargins as left, top, right and bottom, in that order.
	 */
	private LinearLayout.LayoutParams retLinearLayoutParams(int w, int h, int startM, int topM, int endM, int bottomM){

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		params.setMargins(startM, topM, endM, bottomM);
		params.gravity = Gravity.CENTER;

		return params;
	}

	private RelativeLayout.LayoutParams retRelativeLayoutParams(int w, int h, int startM, int topM, int endM, int bottomM){

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.setMargins(startM, topM, endM, bottomM);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		return params;
	}


	/**
	 * Flashes a highlight bar at the tapped row and restores the icon's normal image after its
	 * pressed state. It then adds a stroke, up to ten per row.
	 */
	private void insertLine(int index){

		ImageView iv = (ImageView)findViewById(R.id.imageViewIconHl);

		int yAdd = (screenNo == 109 || screenNo == 110) ? 64 : 44;
		yAdd = MkWidgetUtil.getDpAsPerResolutionX(yAdd);

		int baseHeight = MkWidgetUtil.getDpAsPerResolutionX(49);

		// On screens 109 and 110 the third row's highlight sits at 64 + 2×49 = 162 dp (scaled).
		iv.setY(yAdd + (index * baseHeight));
		imgVwIcon[index].setImageBitmap(MediaHelper.loadImage("t1_02_05"));

		if(contentLayouts[index].getChildCount() < 10){
			// The count is incremented first, so insertMarker receives the 1-based position of the
			// new stroke.
			txtVwSum[index].setText(String.valueOf(++sumArr[index]));
			insertMarker(contentLayouts[index], sumArr[index]);
		}

		AnimationUtil.fadeView(iv,1f,0f,300,0);
		((View)contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
	}

	private void insertMarker(RelativeLayout rl, int drawID){
		
		int crossMarkSize = 8;
		int start=0,end=0;
		
		// the 5th and 10th marks are drawn as diagonal strokes across their group
		if(drawID == 5 || drawID == 10)
		{
		if(drawID == 5)	
		start = 8;
		else 
		start = 48;
		
		if(drawID == 5)
		end = 34;
		else  
		end = 74;
		}
			
		else {
		start = drawID * crossMarkSize ;
		end = drawID * crossMarkSize ;	
		}
		
		// All x values are shifted by 2 dp, and the pairs are scaled from dp before drawing in the
		// row's own coordinates.
		canvasObj.addLineView(ctx, rl, mathUtilObj.scaleDpPairs(new int[][]{{start + 2,2},{end + 2, 34}}), Color.BLACK, STROKESIZE);
	}

	/**
	 * Returns to step 1. It clears strokes, counts and colors, locks the rows and restores every
	 * spinner to position 0 with its default background. It also re-enables the check button and
	 * hides the hint and banner when they are showing.
	 */
	private void resetScreen(){

		isStep1 = true;

		for(int i = 0 ; i < contentLayouts.length; i++){
			((View)contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
			contentLayouts[i].removeAllViews();
			enableDisableRowIcons(false, i);
			imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_05_05"));
			sumArr[i] = 0;
			txtVwSum[i].setText("0");
		}

		for(int i = 0; i < spnrTableCol1.length; i++){
			if(spnrTableCol1[i] != null){
				spnrTableCol1[i].setSelection(0);
				spnrTableCol1[i].setEnabled(true);
				spnrTableCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t2_08_05")));
			}
		}

		// Made visible again because a fully correct step-2 check hides the close button.
		imgVwCloseResp.setVisibility(View.VISIBLE);
		imgVwCheck.setImageResource(R.drawable.check_default);
		imgVwCheck.setEnabled(true);
		if(hintLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(hintLayout, 1f, 0, 300, 0);

		if(bottomPanel.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateView(bottomPanel, 1f, 0, 0, 0, 0, 50, 300, 0,false);
	}
}
