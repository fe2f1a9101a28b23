/*
 * Runs a tally-mark exercise: the constructor inflates the layout, declareParams binds six table
 * rows and the tool buttons, initValues fills the rows for screenNo 102, 103 or 104 and hides the
 * rows it does not need, and animateScreen fades the panels in. Tapping a row's icon adds a tally
 * stroke through insertLine and insertMarker, and tapping the row's content removes the last
 * stroke, with sumArr tracking the number shown in each frequency cell. The check button compares
 * each row's stroke count with ansArr in evaluateResponse and stores the results in respArr, which
 * the close button later reads to unlock only the wrong rows.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t01.sc02;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import compat.ResourceAccess;
import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

public class CustomView extends MSView {
	
	private RelativeLayout rootContainer;
	
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	
	public Context ctx;
	public int screenNo;

	/**
	 * Stroke width for every tally line drawn by insertMarker.
	 */
	public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
	
	public RelativeLayout[] contentLayouts;
	public ImageView[] imgVwIcon;
	public TextView[] txtVwTable;
	public TextView[] txtVwSum;
	public TextView[] txtVwHeaders;
	
	/**
	 * Per-row stroke count; insertLine and contentLayoutRemoval change it together with the row's
	 * child count, so it mirrors contentLayouts[i].getChildCount().
	 */
	public int[] sumArr;
	/**
	 * Expected stroke count per row, set by initValues for the current screen; its length decides
	 * how many rows evaluateResponse checks.
	 */
	public int[] ansArr;
	/**
	 * Result of the last check per row; read by the close-response button to decide which rows to
	 * unlock again.
	 */
	public boolean[] respArr;
	
	//tools
	public ImageView imgVwCheck, imgVwCloseResp, imgVwCloseAns, imgVwInfoBtn, imgVwShowAns;
	public TextView txtVwReset, txtVwShowAns;
	public LinearLayout bottomPanel;
	public RelativeLayout hintLayout, showAnsLayout;
	
	/**
	 * One scaled unit, used as the top margin between table cells; it must be set before
	 * defineTableTxtVw runs, because that method reads it.
	 */
	public int val1;
	/**
	 * Image name loaded into imgVwShowAns when the answer is shown.
	 */
	public String ansImage;
	
	public CustomView(Context ctx,int screenNo){
		super(ctx);
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s01_l14_t01_sc02, null);
		this.addView(rootContainer);
		MediaHelper.triggerRedraw();
		
		this.ctx = ctx;
		this.screenNo = screenNo;
		
		// Order matters: initValues writes into the arrays and text views created here, and
		// animateScreen fades views looked up here.
		declareParams();
		initValues();
		animateScreen();
	}
	
	/**
	 * Each of these views is faded from alpha 0 to 1, so the screen opens with them appearing
	 * rather than already shown.
	 */
	private void animateScreen() {
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 
				0, 1, 0, -90, 0, 0, 450, 300, false); 
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0, 1, 500, 600); 
		AnimationUtil.fadeView(imgVwInfoBtn, 0, 1, 500, 600); 
		AnimationUtil.fadeView(imgVwCheck, 0, 1, 500, 600); 
		AnimationUtil.fadeView(hintLayout, 0, 1, 500, 900); 
	}
	
	/**
	 * Removes the most recent stroke and decrements the count, keeping sumArr equal to the child
	 * count; on an empty row the count stays at 0. The row background is reset to white in both
	 * cases, which clears any colour left by a check.
	 */
	private void contentLayoutRemoval(int i){
		if (contentLayouts[i].getChildCount() > 0) {
			contentLayouts[i].removeViewAt(contentLayouts[i].getChildCount()-1);
			txtVwSum[i].setText(String.valueOf(--sumArr[i]));
		}
		((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
	}
	
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		
		// These four id tables are parallel: index i in each refers to the same table row.
		int[] tableArr = new int[]{R.id.textViewTable11, R.id.textViewTable21, R.id.textViewTable31, R.id.textViewTable41, R.id.textViewTable51, R.id.textViewTable61};
		int[] sumTxtVwArr = new int[]{R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3, R.id.textViewSum4, R.id.textViewSum5, R.id.textViewSum6};
		int[] iconImgVwArr = new int[]{R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3, R.id.imageViewIcon4, R.id.imageViewIcon5, R.id.imageViewIcon6};
		int[] contentLayoutsArr = new int[]{R.id.contentLayout1, R.id.contentLayout2, R.id.contentLayout3, R.id.contentLayout4, R.id.contentLayout5, R.id.contentLayout6};
		
		int headerH = MkWidgetUtil.getDpAsPerResolutionX(40);
		int cellH = MkWidgetUtil.getDpAsPerResolutionX(48);
		int iconH = MkWidgetUtil.getDpAsPerResolutionX(40);
		int iconPadding = MkWidgetUtil.getDpAsPerResolutionX(4);
		val1 = MkWidgetUtil.getDpAsPerResolutionX(1);

		int headerBg = ResourceAccess.color(ctx, R.color.table_headercolor);

		sumArr = new int[6];
		respArr = new boolean[6];
		txtVwSum = new TextView[6];
		imgVwIcon = new ImageView[6];
		txtVwTable = new TextView[6];
		contentLayouts = new RelativeLayout[6];
		for (int i = 0; i < 6; i++) {
			sumArr[i] = 0;
			respArr[i] = false;
			txtVwTable[i] = defineTableTxtVw(tableArr[i], cellH, Color.WHITE, Color.BLACK);
			txtVwSum[i] = defineTableTxtVw(sumTxtVwArr[i], cellH, Color.WHITE, Color.BLACK);
			
			imgVwIcon[i] = (ImageView) findViewById(iconImgVwArr[i]);
			// The first icon is pushed below the header (headerH + iconPadding); the others use
			// iconPadding*2 + val1 so that each icon lines up with its cell.
			imgVwIcon[i].setLayoutParams(retViewParams(iconH, iconH, 0, i == 0 ? headerH+iconPadding : iconPadding*2+val1, 0, 0));
			imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
			// Icons and content areas share one listener class, which acts on the view id: an icon
			// adds a stroke, a content area removes one.
			imgVwIcon[i].setOnTouchListener(new IconsTouchListener());
			
			contentLayouts[i] = (RelativeLayout) findViewById(contentLayoutsArr[i]);
			contentLayouts[i].setOnTouchListener(new IconsTouchListener());
		}

		txtVwHeaders = new TextView[3];
		txtVwHeaders[0] = defineTableTxtVw(R.id.textViewHeader1, headerH, headerBg, Color.WHITE);
		txtVwHeaders[1] = defineTableTxtVw(R.id.textViewHeader2, headerH, headerBg, Color.WHITE);
		txtVwHeaders[2] = defineTableTxtVw(R.id.textViewHeader3, headerH, headerBg, Color.WHITE);

		//tools
		imgVwCheck = defineAndSetIVListener(R.id.imageViewCheck, 2);
		imgVwCloseResp = defineAndSetIVListener(R.id.imageViewCloseResp, 3);
		imgVwCloseAns = defineAndSetIVListener(R.id.imageViewCloseAns, 3);
		
		imgVwInfoBtn = (ImageView) findViewById(R.id.imageViewInfoBtn);
		androidx.appcompat.widget.UiHelper.setTouchFeedback(4,imgVwInfoBtn);
		imgVwInfoBtn.setOnClickListener(new ToolsClickListener());
		
		imgVwShowAns = (ImageView) findViewById(R.id.imageViewShowAns);
		imgVwShowAns.setOnClickListener(null);

		// Tapping the dimmed hint background closes the hint; see the imageViewHintBg case in
		// ToolsClickListener.
		findViewById(R.id.imageViewHintBg).setOnClickListener(new ToolsClickListener());
		
		int borderW = MkWidgetUtil.getDpAsPerResolutionX(1);//to have borders of width 1dp 
		int cornerRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
		txtVwReset = defineAndSetTVListener(R.id.textViewReset, 1);
		txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1);
		mathUtilObj.setBorderedBackground(txtVwReset, Color.WHITE, Color.parseColor("#D4D4D4"), borderW, cornerRadius);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.WHITE, Color.parseColor("#D4D4D4"), borderW, cornerRadius);

		MediaHelper.playAudio("cbse_g09_s01_l14_t01_sc02");
		
		//set question text
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues), "Enter the frequencies for this data.", 20, 'B', false);
	}
	
	private ImageView defineAndSetIVListener(int viewId, int feedbackType){
		ImageView imgVw = (ImageView) findViewById(viewId);
		imgVw.setOnTouchListener(new TouchFeedbackListener(feedbackType));
		imgVw.setOnClickListener(new ToolsClickListener());
		return imgVw;
	}
	
	private TextView defineAndSetTVListener(int viewId, int feedbackType){
		TextView txtVw = (TextView) findViewById(viewId);
		txtVw.setOnTouchListener(new TouchFeedbackListener(feedbackType));
		txtVw.setOnClickListener(new ToolsClickListener());
		return txtVw;
	}
	
	/**
	 * Gives each table cell a fixed height, a val1 top margin, centred text and the given colours.
	 */
	private TextView defineTableTxtVw(int viewId, int layoutH, int bgColor, int txtColor){
		TextView txtVw = (TextView) findViewById(viewId);
		txtVw.setLayoutParams(retViewParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutH, 0, val1, 0, 0));
		txtVw.setBackgroundColor(bgColor);
		txtVw.setTextColor(txtColor);
		txtVw.setGravity(Gravity.CENTER);
		return txtVw;
	}
	
	/**
	 * A disabled view no longer receives its OnTouchListener calls, so this locks both adding and
	 * removing strokes for the row.
	 */
	private void enableDisableRowIcons(boolean enabled, int i){
		imgVwIcon[i].setEnabled(enabled);
		contentLayouts[i].setEnabled(enabled);
	}
	
	/**
	 * A row is correct when its stroke count equals ansArr[i]; on screen 103, for example, the
	 * first row needs exactly 7 strokes. Every checked row is locked and coloured green or red,
	 * and rows past ansArr.length (the hidden ones) are never visited.
	 */
	private void evaluateResponse(){
		int correctBg = Color.parseColor("#C8E6C9");
		int incorrectBg = Color.parseColor("#FFCDD2");

		boolean allCorrect = true;
		for (int i = 0; i < ansArr.length; i++) {
			respArr[i] = contentLayouts[i].getChildCount() == ansArr[i]; //check resp
			enableDisableRowIcons(false, i);
			((View) contentLayouts[i].getParent()).setBackgroundColor(respArr[i] ? correctBg : incorrectBg); //row background
			if (!respArr[i]) allCorrect = false;
		}

		findViewById(R.id.respLayout).setBackgroundColor(ResourceAccess.color(ctx, allCorrect ? R.color.correct_color : R.color.incorrect_color)); //feedback layout
		((TextView) findViewById(R.id.textViewResp)).setText(ctx.getString(allCorrect ? R.string.checkCorrectA : R.string.checkIncorrect)); //feedback text
		
		// When all rows are right the close button is hidden, so the rows stay locked until reset.
		imgVwCloseResp.setVisibility(allCorrect ? View.GONE : View.VISIBLE);
		
		AnimationUtil.fadeView(hintLayout, 0, 1, 300, 0); 
		AnimationUtil.fadeTranslateView(bottomPanel, 0, 1, 0, 50, 0, 0, 300, 0, false);
	}

	/**
	 * Element 0 of dataArr is the first header label, and the rest label the rows; ansArr lines up
	 * with those rows.
	 */
	private void initValues(){
		String[] dataArr;
		String dataStr = "";
		String quesStr = "";
		switch (screenNo) {
		case 102:
			dataArr = new String[]{"Marks", "35", "65", "70", "85", "95", "98"};
			ansArr = new int[]{2, 2, 4, 1, 3, 1};
			ansImage = "t1_02_07";
			dataStr = "65, 35, 70, 95, 85, 35, 65, 95, 95, 70, 70, 70, 98";
			quesStr = "The marks scored by Class IX students in a Maths test:";
			break;
		case 103:
			dataArr = new String[]{"Blood Group", "A-", "B+", "B-", "O+", "O-"};
			ansArr = new int[]{7, 9, 4, 6, 4};
			ansImage = "t1_03_01";
			dataStr = "A-, B+, B-, O+, O-, B+, B+, B+, O+, B-, O+, A-, A-, B+, A-, \nB+, O+, O-, B-, B+, B+, O+, O+, A-, B-, O-, O-, A-, B+, A-";
			quesStr = "Blood groups of 30 students in a class:";
			break;
		case 104:
			dataArr = new String[]{"Humidity Percentage", "50% - 54%", "55% - 59%", "60% - 64%", "65% - 69%"};
			ansArr = new int[]{7, 8, 3, 2};
			ansImage = "t1_04_01";
			dataStr = "50%, 55%, 60%, 66%, 52%, 50%, 55%, 55%, 55%, 50%, \n60%, 52%, 55%, 58%, 58%, 60%, 66%, 55%, 52%, 50%";
			quesStr = "Percentage humidity recorded for 20 consecutive days:";
			break;
		default:
			dataArr = null;
			break;
		}

		// Screen 102's data string is one line, while the strings for 103 and 104 contain a
		// newline, and the table is placed lower for them.
		findViewById(R.id.tableLayout).setY(MkWidgetUtil.getDpAsPerResolutionX(screenNo == 102 ? 132 : 162));
		
		for(int i = 0; i < txtVwTable.length; i++){
			// Only rows with i < dataArr.length-1 are shown: screen 104 has 5 entries, so rows 0–3
			// show and rows 4 and 5 are hidden. The label is dataArr[i+1] because index 0 is the
			// header.
			if (i < dataArr.length-1) {
				mathUtilObj.setStyledText(ctx, txtVwTable[i], dataArr[i+1], 18, 'R', false);
				mathUtilObj.setStyledText(ctx, txtVwSum[i], String.valueOf(sumArr[i]), 18, 'R', false);
			}else{
				txtVwSum[i].setVisibility(View.GONE);
				((View) contentLayouts[i].getParent()).setVisibility(View.GONE);
				txtVwTable[i].setVisibility(View.GONE);
				imgVwIcon[i].setVisibility(View.GONE);
			}
		}
		
		//set question text
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQuesTxt1), quesStr, 20, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQuesTxt2), dataStr, 18, 'R', false);

		mathUtilObj.setStyledText(ctx, txtVwHeaders[0], dataArr[0], 18, 'R', false); //table header
		mathUtilObj.setStyledText(ctx, txtVwHeaders[1], "Tally Marks", 18, 'R', false); //table header
		mathUtilObj.setStyledText(ctx, txtVwHeaders[2], "Frequency", 18, 'R', false); //table header
	}
	
	/**
	 * The highlight is placed at 44 + 49*i scaled units (row 2 gives 142, with 49 being the 48
	 * cell height plus the 1 gap) and then faded out. The icon's normal image is restored, undoing
	 * the swap made on ACTION_DOWN.
	 */
	private void insertLine(int i){
		ImageView imgVwIconHl = (ImageView) findViewById(R.id.imageViewIconHl);
		imgVwIconHl.setY(MkWidgetUtil.getDpAsPerResolutionX(44) + MkWidgetUtil.getDpAsPerResolutionX(49) * i);
		imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
		// A row holds at most 10 strokes; past that, a tap only flashes the highlight and clears
		// the row colour.
		if(contentLayouts[i].getChildCount() < 10){
			txtVwSum[i].setText(String.valueOf(++sumArr[i]));
			insertMarker(contentLayouts[i], sumArr[i]);
		}
		AnimationUtil.fadeView(imgVwIconHl, 1, 0, 300, 0); 
		((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
	}
	
	/**
	 * It always returns true, so it consumes the whole gesture: ACTION_DOWN only swaps an icon's
	 * image, and the add or remove action happens on ACTION_UP.
	 */
	public class IconsTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: 
				switch (v.getId()) {
				case R.id.imageViewIcon1: case R.id.imageViewIcon2: case R.id.imageViewIcon3: case R.id.imageViewIcon4: case R.id.imageViewIcon5: case R.id.imageViewIcon6:
					((ImageView) v).setImageBitmap(MediaHelper.loadImage("t1_02_06"));
					break;
				}
				break;
			case MotionEvent.ACTION_UP:
				switch (v.getId()) {
				case R.id.contentLayout1: contentLayoutRemoval(0); break;
				case R.id.contentLayout2: contentLayoutRemoval(1); break;
				case R.id.contentLayout3: contentLayoutRemoval(2); break;
				case R.id.contentLayout4: contentLayoutRemoval(3); break;
				case R.id.contentLayout5: contentLayoutRemoval(4); break;
				case R.id.contentLayout6: contentLayoutRemoval(5); break;
				case R.id.imageViewIcon1: insertLine(0); break;
				case R.id.imageViewIcon2: insertLine(1); break;
				case R.id.imageViewIcon3: insertLine(2); break;
				case R.id.imageViewIcon4: insertLine(3); break;
				case R.id.imageViewIcon5: insertLine(4); break;
				case R.id.imageViewIcon6: insertLine(5); break;
				}
				break;
			} 
			return true;
		}
	}

	/**
	 * num is the new count (1–10). Plain strokes are vertical at x = num*8, so num 3 draws from
	 * (26,2) to (26,34) before scaling. Num 5 draws from (10,2) to (36,34), and num 10 draws from
	 * (50,2) to (76,34), crossing strokes 6–9 at 56–80.
	 */
	private void insertMarker(RelativeLayout layout, int num){
		// every fifth tally mark is a slanted stroke across the previous four
		int x1 = (num == 5 || num == 10) ? (num == 5 ? 8 : 48) : num*8;
		int x2 = (num == 5 || num == 10) ? (num == 5 ? 34 : 74) : num*8;
		canvasObj.addLineView(ctx, layout, 
				mathUtilObj.scaleDpPairs(new int[][]{{x1+2, 2}, {x2+2, 34}}),
				Color.BLACK, STROKESIZE);
	}	
	
	/**
	 * Clears all strokes and counts and unlocks every row; respArr is left as it is, since the
	 * next check overwrites it.
	 */
	private void resetScreen(){		
		for(int i = 0; i < contentLayouts.length; i++){
			((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
			contentLayouts[i].removeAllViews();
			enableDisableRowIcons(true, i);
			sumArr[i] = 0;
			txtVwSum[i].setText(String.valueOf(sumArr[i]));
		}
		
		imgVwCheck.setImageResource(R.drawable.check_default);
		imgVwCheck.setEnabled(true);
		
		// The fades run only for panels that are showing, so a reset before any check does not
		// animate hidden views.
		if(hintLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(hintLayout, 1, 0, 300, 0); 
		
		if (bottomPanel.getVisibility() == View.VISIBLE) 
			AnimationUtil.fadeTranslateView(bottomPanel, 1, 0, 0, 0, 0, 50, 300, 0, false);
	}
	
	
	public class ToolsClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.textViewReset:
				resetScreen();
				break;
			case R.id.textViewShowAns:
				// While the answer panel is open its button is disabled and the close button
				// enabled; the imageViewCloseAns case reverses both.
				AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
				
				imgVwShowAns.setImageBitmap(MediaHelper.loadImage(ansImage));
				imgVwCloseAns.setEnabled(true);
				txtVwShowAns.setEnabled(false);
				break;
			// The check button disables itself until close-response or reset, so the same answer
			// cannot be evaluated twice.
			case R.id.imageViewCheck:
				imgVwCheck.setImageResource(R.drawable.check_disable);
				imgVwCheck.setEnabled(false);
				evaluateResponse();
				break;
			case R.id.imageViewCloseResp:
				AnimationUtil.fadeTranslateView(bottomPanel, 1, 0, 0, 0, 0, 50, 300, 0, false);
				AnimationUtil.fadeView(hintLayout, 1, 0, 300, 0); 
				imgVwCheck.setImageResource(R.drawable.check_default);
				imgVwCheck.setEnabled(true);
				
				// Only rows that were wrong are unlocked; correct rows stay locked at their right
				// count.
				for (int i = 0; i < respArr.length; i++) {
					enableDisableRowIcons(!respArr[i], i);
				}
				break;
			case R.id.imageViewCloseAns:
				AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
				txtVwShowAns.setEnabled(true);
				imgVwCloseAns.setEnabled(false);
				break;
			case R.id.imageViewInfoBtn:
				AnimationUtil.fadeView(findViewById(R.id.imageViewHintBg), 0, 1, 300, 0); 
				AnimationUtil.fadeView(hintLayout, 0, 1, 300, 0); 
				findViewById(R.id.imageViewHintBg).setEnabled(true);
				break;
			case R.id.imageViewHintBg:
				AnimationUtil.fadeView(findViewById(R.id.imageViewHintBg), 1, 0, 300, 0); 
				AnimationUtil.fadeView(hintLayout, 1, 0, 300, 0); 
				findViewById(R.id.imageViewHintBg).setEnabled(false);
				break;
			}
		}
	}
	
	
	
	/**
	 * Builds LinearLayout parameters centred by gravity, with the given size and margins, used for
	 * table cells and icons.
	 */
	private LinearLayout.LayoutParams retViewParams(int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		params.gravity = Gravity.CENTER;
		return params;
	}
}
