/*
 * Runs one interactive pie-chart exercise: the learner types a degree value for each category of a
 * data table on an on-screen keypad, and the code checks that the values add up to 360, draws each
 * slice on a canvas and marks every value against fixed answers. The constructor inflates the
 * layout, declareParams looks up views and attaches listeners, initValues fills and sizes the
 * table for the chosen screen, and animateScreen fades the panels in. After that, three touch
 * listeners drive everything: EditTextTouchListener picks the field the keypad writes into,
 * KeypadTouchListener edits that field, and ToolsTouchListener handles check, reset, show-answer
 * and close actions. They share the target field modEdtTxt, its cursorPos and the isDrawPie and
 * isShowAns flags. A screenNo equal to SCNO1 selects a four-category variant; any other value
 * selects the six-category one.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l05.t01.sc23;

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

import app.util2.MediaHelper;

/**
 * Holds every view reference and flag of the screen, so the inner listener classes can read and
 * change them directly.
 */
public class CustomView extends MSView{
	/**
	 * Radius in resolution-scaled pixels; the canvas is sized to a square of twice this, and the
	 * grey base circle is centred at (ARC_RADIUS, ARC_RADIUS).
	 */
	public final int ARC_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(160);
	public Context ctx;
	private RelativeLayout rootContainer;
	/**
	 * Eight rows of two cells: row 0 is the header, rows 1 to 6 are categories, and row 7 holds
	 * the totals taken from textViewTable81 and textViewTable82.
	 */
	public TextView[][] txtVwTable;
	/**
	 * Degree field i belongs to table row i + 1; only the first four are shown when screenNo is
	 * SCNO1.
	 */
	public EditText[] edtTxtDegrees;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	/**
	 * The field that keypad digits and backspace act on; it is set by EditTextTouchListener and
	 * moved forward by the Enter key.
	 */
	public EditText modEdtTxt;
	/**
	 * isDrawPie turns true once a 360 total has been drawn, and keeps the fields locked when the
	 * answer panel closes; isShowAns turns true once the answer snapshot has been built.
	 */
	public boolean isShowAns, isDrawPie;
	/**
	 * edtTxtLen is the number of degree fields in use (4 or 6), and bounds the filled-check and
	 * the Enter advance.
	 */
	public int screenNo, edtTxtLen;
	public final int SCNO1 = 123;
	public LinearLayout bottomPanel, instLayout, toastPopup;
	public RelativeLayout keypadLayout, showAnsLayout, canvasLayout, toastLayout;
	public ImageView imgVwCloseInst, imgVwBkSp, imgVwEnter, imgVwCheck, imgVwCloseAns;
	public ImageView[] imgVwRespArr;
	public TextView txtVwReset, txtVwShowAns, txtVwInst, txtVwSum, txtVwCloseToast, txtVwToast;
	public TextView[] keypadTxtVw;
	/**
	 * Colour i paints slice i of the pie and the name cell of table row i + 1, so its length must
	 * equal the category count.
	 */
	public String[] colorArr;
	public String modStr;
	/**
	 * cursorPos is the insert position inside modEdtTxt; appendText and delText return its new
	 * value.
	 */
	public int cursorPos, edtDefColor, hlColor, correctColor, highltColor, incorrectColor;

	/**
	 * Order matters: the root layout must be added before any findViewById, and declareParams must
	 * run before initValues, which uses the looked-up views, colorArr and imgVwRespArr.
	 */
	public CustomView(Context mainActContext, int screenNo) {
		super(mainActContext);
		LayoutInflater layoutInflater = (LayoutInflater) mainActContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s01_l05_t01_sc23, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		this.ctx = mainActContext;
		this.screenNo = screenNo;
		declareParams();
		initValues();
		animateScreen();
		disposeMediaPlayer();
	}

	/**
	 * Fades in the top panel, the graph area and the check button, each with its own timing
	 * arguments, so they appear one after another.
	 */
	private void animateScreen() {
		AnimResourceUtil.transFadeView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0f, 1.0f, 0, -90, 0, 0, 450, 500, false);
		AnimResourceUtil.fadeView(findViewById(R.id.graphLayout), 0, 1.0f, 500, 1000);
		AnimResourceUtil.fadeView(imgVwCheck, 0f, 1.0f, 500, 1500);
	}

	/**
	 * Makes edt the keypad target, copies its text into modStr and puts the cursor back at
	 * position 0.
	 */
	private void changeFocusEditText(EditText edt) {
		modEdtTxt = edt;
		modEdtTxt.requestFocus();
		modStr = modEdtTxt.getText().toString();
		cursorPos = 0;
	}

	/**
	 * Shows the dimming overlay and the message popup; both are hidden again only by the toast's
	 * close button in ToolsTouchListener.
	 */
	private void createToast(String msg) {
		AnimResourceUtil.fadeView(toastLayout, 0f, 1.0f, 300, 0);
		AnimResourceUtil.transFadeView(toastPopup, 0f, 1.0f, 0, 60, 0, 0, 300, 0, false);
		txtVwToast.setText(msg);
	}

	/**
	 * Caches views and colours, gives each keypad key, degree field and tool its touch listener,
	 * and sets the start state: check disabled, response icons hidden, no pie drawn.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		int[][] ids = {{R.id.textViewTable11, R.id.textViewTable12},{R.id.textViewTable21, R.id.textViewTable22},{R.id.textViewTable31, R.id.textViewTable32},{R.id.textViewTable41, R.id.textViewTable42},{R.id.textViewTable51, R.id.textViewTable52},{R.id.textViewTable61, R.id.textViewTable62},{R.id.textViewTable71, R.id.textViewTable72},{R.id.textViewTable81, R.id.textViewTable82}};
		int[] idEdtTxt = {R.id.editTextDegree1, R.id.editTextDegree2, R.id.editTextDegree3, R.id.editTextDegree4, R.id.editTextDegree5, R.id.editTextDegree6};
		int[] idImgVw = {R.id.imageViewResp1, R.id.imageViewResp2, R.id.imageViewResp3, R.id.imageViewResp4, R.id.imageViewResp5, R.id.imageViewResp6};
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l05_hlcolor);
		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		hlColor = getResources().getColor(R.color.l03_highlight_color);
		int[] arrTxtIds = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8, R.id.textViewKey9};
		// Key i holds digit i, since appendText inserts the key's own text.
		keypadTxtVw = new TextView[10];
		for (int i = 0; i < arrTxtIds.length; i++) {
			keypadTxtVw[i] = (TextView) findViewById(arrTxtIds[i]);
			keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}
		if (screenNo == SCNO1) {
			colorArr = new String[]{"#CDDC39", "#F57F17", "#A1887F", "#00BCD4"};
		} else {
			colorArr = new String[]{"#F57F17", "#5D4037", "#AB47BC", "#259B24", "#FF5722", "#009688"};
		}
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseInst = (ImageView) findViewById(R.id.imageViewCloseInst);
		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwInst = (TextView) findViewById(R.id.textViewInst);
		txtVwSum = (TextView) findViewById(R.id.textViewTable83);
		txtVwToast = (TextView) findViewById(R.id.textViewToast);
		txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
		txtVwTable = new TextView[8][2];
		edtTxtDegrees = new EditText[6];
		imgVwRespArr = new ImageView[6];
		// One pass fills all eight table rows; the first six passes also pick up the matching
		// degree field and response icon.
		for (int i = 0; i < txtVwTable.length; i++) {
			txtVwTable[i][0] = (TextView) findViewById(ids[i][0]);
			txtVwTable[i][1] = (TextView) findViewById(ids[i][1]);
			MediaHelper.setTextSizeDp(txtVwTable[i][0], 16);
			MediaHelper.setTextSizeDp(txtVwTable[i][1], 16);
			if (i < edtTxtDegrees.length) {
				edtTxtDegrees[i] = (EditText) findViewById(idEdtTxt[i]);
				// Each field gets its own touch and focus listener, which hide the system keyboard
				// so that only the in-app keypad enters digits.
				edtTxtDegrees[i].setOnTouchListener(new EditTextTouchListener());
				edtTxtDegrees[i].setOnFocusChangeListener(new EdtTxtFocusChangeListener());
				edtTxtDegrees[i].setLongClickable(false);
				// White fill with a stroke in the default colour; a touch switches the stroke to
				// the highlight colour and back.
				mathUtilObj.fillRoundRectStroked(edtTxtDegrees[i], Color.WHITE, edtDefColor, 2, 4);
				imgVwRespArr[i] = (ImageView) findViewById(idImgVw[i]);
				imgVwRespArr[i].setVisibility(View.INVISIBLE);
			}
		}
		MediaHelper.setTextSizeDp((TextView) findViewById(R.id.textViewTable13), 16);
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseInst.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		toastLayout.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
		showAnsLayout.setOnTouchListener(new ToolsTouchListener());
		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwEnter.setOnTouchListener(new KeypadTouchListener());
		// The check button stays disabled until Enter finds every used field filled, or a pie is
		// drawn.
		imgVwCheck.setEnabled(false);
		isShowAns = false;
		isDrawPie = false;
		edtTxtLen = screenNo == SCNO1 ? 4 : 6;
		mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, highltColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, highltColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, hlColor, 1, 16);
		// Keeps the drawing area square and centred, so arcs of radius ARC_RADIUS fit inside it.
		RelativeLayout.LayoutParams canvasLayoutParam = new RelativeLayout.LayoutParams(ARC_RADIUS * 2, ARC_RADIUS * 2);
		canvasLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		canvasLayout.setLayoutParams(canvasLayoutParam);
		MediaHelper.playAudio("cbse_g08_s01_l05_t01_sc23");
	}

	/**
	 * Registers the cleanup that runs on screen destruction: disposeAll first, then the main media
	 * player is released.
	 */
	private void disposeMediaPlayer(){
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Adds up every non-empty field and shows the total with a degree sign; for example 90, 90,
	 * empty and 90 show "270°". A total of 0 leaves the label as it was.
	 */
	private void dispSum() {
		int val = 0;
		for (int i = 0; i < edtTxtDegrees.length; i++) {
			String str = edtTxtDegrees[i].getText().toString();
			if (!str.equals("")) {
				val += Integer.parseInt(str);
			}
		}
		if (val>0) {
			txtVwSum.setText(String.valueOf(val) + "\u00B0");
		}
	}

	/**
	 * Recomputes the total the same way as dispSum. Only an exact 360 draws the slices and grades
	 * the answers; any other total shows a toast and changes nothing else.
	 */
	private void drawPie() {
		int sum = 0;
		for (int i = 0; i < edtTxtDegrees.length; i++) {
			if (!ViewHelper.isTextEqual(edtTxtDegrees[i], "")) {
				sum += Integer.parseInt(edtTxtDegrees[i].getText().toString());
			}
		}
		if(sum>0) {
			txtVwSum.setText(String.valueOf(sum) + "\u00B0");
		}
		if (sum == 360) {
			// From here the fields are locked and the check button re-enabled; isDrawPie later
			// stops the answer panel from unlocking them.
			isDrawPie = true;
			imgVwCheck.setEnabled(true);
			imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
			if (keypadLayout.getVisibility() == View.VISIBLE) {
				AnimResourceUtil.scaleFadeView(keypadLayout, 0, 312, 1, 0, 200);
			}
			// Only the fields in use are drawn, so the two extra fields of the four-category
			// screen never add a slice.
			int n;
			if (screenNo == SCNO1) {
				n = 4;
			} else {
				n = 6;
			}
			int[] degrArr = new int[n];
			for (int i = 0; i < degrArr.length; i++) {
				String str = edtTxtDegrees[i].getText().toString();
				edtTxtDegrees[i].setEnabled(false);
				if (!str.equals("")) {
					degrArr[i] = Integer.parseInt(str);
				} else {
					degrArr[i] = 0;
				}
				// Each slice starts where the previous slices end
				int angle = i == 0 ? 0 : CustomView.this.retSum(i - 1);
				// Starting angles are shifted by -90. With 60, 90, 30 the third slice starts at
				// retSum(1) = 150 and is passed as 60, with a sweep of 30.
				canvasObj.createFillArc(ctx, canvasLayout, new int[]{0,0}, Color.parseColor(colorArr[i]), ARC_RADIUS, angle - 90, degrArr[i], 255);
			}
			// Grading runs only after a 360 total, so a wrong set of values can still draw a full
			// pie.
			evaluateResponse();
		} else {
			createToast("The sum is not 360 degrees.");
		}
	}

	/**
	 * Re-opens only the fields whose text differs from the expected answer, and hides their marks;
	 * correct fields stay locked. The comparison is on exact text, not on numeric value.
	 */
	private void enableIncorrectEdtTxt() {
		String[] arr;
		if (screenNo == SCNO1) {
			arr = new String[]{"90", "90", "90", "90"};
		} else {
			arr = new String[]{"60", "90", "30", "90", "30", "60"};
		}
		for (int i = 0; i < arr.length; i++) {
			if (!(edtTxtDegrees[i].getText().toString().equals(arr[i]))) {
				edtTxtDegrees[i].setEnabled(true);
				imgVwRespArr[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Locks every field, shows a tick or cross image beside each one, and sets the bottom panel's
	 * colour and message from whether any field was wrong.
	 */
	private void evaluateResponse() {
		canvasLayout.setEnabled(false);
		String[] arr;
		if (screenNo == SCNO1) {
			arr = new String[]{"90", "90", "90", "90"};
		} else {
			arr = new String[]{"60", "90", "30", "90", "30", "60"};
		}
		boolean isErr = false;
		for (int i = 0; i < arr.length; i++) {
			edtTxtDegrees[i].setEnabled(false);
			imgVwRespArr[i].setVisibility(View.VISIBLE);
			boolean isCorr = edtTxtDegrees[i].getText().toString().equals(arr[i]);
			if (isCorr) {
				imgVwRespArr[i].setImageBitmap(MediaHelper.loadImage("t1_11_03"));
			} else {
				imgVwRespArr[i].setImageBitmap(MediaHelper.loadImage("t1_11_04"));
				isErr = true;
			}
		}
		int col = isErr ? incorrectColor: correctColor;
		String str;
		if (isErr) {
			str = ctx.getString(R.string.l05_incorrect_text) + " Though the total is 360, the values you have entered are wrong.";
		} else {
			str = ctx.getString(R.string.l05_correct_text);
		}
		bottomPanel.setBackgroundColor(col);
		txtVwInst.setText(str);
		// The close button appears only after a wrong answer; closing re-opens the wrong fields
		// for another try.
		imgVwCloseInst.setVisibility(isErr ? View.VISIBLE : View.GONE);
		AnimResourceUtil.transFadeView(instLayout, 0f, 1.0f, 0, 50, 0, 0, 300, 0, false);
	}

	/**
	 * Builds the answer image once: fills in the expected values, hides column4, snapshots the
	 * table into ivTable, then puts back the learner's values and sum label and sets the graph
	 * image for this screen.
	 */
	private void generateShowAns() {
		isShowAns = true;
		canvasLayout.setEnabled(false);
		String[] edtStr = new String[edtTxtDegrees.length];
		String[] arr;
		if (screenNo == SCNO1) {
			arr = new String[]{"90", "90", "90", "90"};
		} else {
			arr = new String[]{"60", "90", "30", "90", "30", "60"};
		}
		// The label is saved before the answers go in: clearing a field's focus below runs dispSum
		// on the half-replaced fields.
		String str = txtVwSum.getText().toString();
		for (int i = 0; i < arr.length; i++) {
			edtStr[i] = edtTxtDegrees[i].getText().toString();
			edtTxtDegrees[i].setText(arr[i]);
			edtTxtDegrees[i].clearFocus();
		}
		txtVwSum.setText("360"+"\u00B0");
		// column4 is hidden only while the snapshot is taken, so it does not appear in the answer
		// image.
		findViewById(R.id.column4).setVisibility(View.INVISIBLE);
		ImageView ivTable = (ImageView) findViewById(R.id.ivTableShowAns);
		ImageView ivGraph = (ImageView) findViewById(R.id.ivGraphShowAns);
		mathUtilObj.createSnapShot(findViewById(R.id.tableLayout), ivTable);
		findViewById(R.id.column4).setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams ivTableParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ivTableParams.addRule(RelativeLayout.CENTER_VERTICAL);
		int leftMargin = screenNo == SCNO1 ? 40 : 20;
		ivTableParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(leftMargin), 0, 0, 0);
		ivTable.setLayoutParams(ivTableParams);
		// The learner's own entries go back after the snapshot, so showing the answer does not
		// overwrite them.
		for (int i = 0; i < arr.length; i++) {
			edtTxtDegrees[i].setText(edtStr[i]);
		}
		// Restores the saved label: "0" becomes empty, and an empty label or one already ending in
		// "°" is kept as is; any other text gets the sign added, so "270" becomes "270°".
		txtVwSum.setText(str.equals("0") ? "" : str.equals("") || str.endsWith("\u00B0") ? str : str + "\u00B0");
		String imgName = screenNo == SCNO1 ? "t1_25_03" : "t1_26_01";
		ivGraph.setImageBitmap(MediaHelper.loadImage(imgName));
		// Width and height of the graph image for each screen, passed through returnIntArr to get
		// the layout size.
		int[] arrIg = screenNo == SCNO1 ? new int[]{340, 366} : new int[]{450, 320};
		int[] res = mathUtilObj.returnIntArr(arrIg);
		RelativeLayout.LayoutParams graphParams = new RelativeLayout.LayoutParams(res[0], res[1]);
		int leftMar = screenNo == SCNO1 ? 460 : 400;
		graphParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(leftMar), MkWidgetUtil.getDpAsPerResolutionX(48), 0, 0);
		ivGraph.setLayoutParams(graphParams);
	}

	/**
	 * Fills the header and category rows with the chosen dataset, sizes cells and response icons,
	 * hides unused rows, colours the category cells and draws the grey base circle.
	 */
	private void initValues() {
		String[] keyArr, valArr;
		if (screenNo == SCNO1) {
			keyArr = new String[]{"Favourite\nCold Drinks", "Lemonade", "Orange", "Cola", "Energy Drinks"};
		} else {
			keyArr = new String[]{"Career\nPreferences", "Medicine", "Engineering", "Accountancy", "Academia", "Music", "Sports"};
		}
		if (screenNo == SCNO1) {
			valArr = new String[]{"Percentage\nof Students", "25%", "25%", "25%", "25%"};
		} else {
			valArr = new String[]{"Number\nof Students", "20", "30", "10", "30", "10", "20"};
		}
		int widthCol1 = MkWidgetUtil.getDpAsPerResolutionX(120);
		int heightCol1 = MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO1 ? 64 : 48);
		LinearLayout.LayoutParams headerLayoutParam = new LinearLayout.LayoutParams(widthCol1, heightCol1);
		int width = MkWidgetUtil.getDpAsPerResolutionX(120);
		int height = MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO1 ? 50 : 44);
		LinearLayout.LayoutParams rowLayoutParam = new LinearLayout.LayoutParams(width, height);
		rowLayoutParam.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(1), 0, 0);
		int width1 = MkWidgetUtil.getDpAsPerResolutionX(40);
		int height1 = MkWidgetUtil.getDpAsPerResolutionX(40);
		LinearLayout.LayoutParams imgLayoutParam = new LinearLayout.LayoutParams(width1, height1);
		imgLayoutParam.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO1 ? 74 : 50), 0, 0);
		int wid = MkWidgetUtil.getDpAsPerResolutionX(40);
		int hei = MkWidgetUtil.getDpAsPerResolutionX(40);
		LinearLayout.LayoutParams imageVwRespParams = new LinearLayout.LayoutParams(wid, hei);
		imageVwRespParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO1 ? 12 : 4), 0, 0);
		int widSumLayout = MkWidgetUtil.getDpAsPerResolutionX(192);
		int heiSumLayout = MkWidgetUtil.getDpAsPerResolutionX(312);
		RelativeLayout.LayoutParams sumLayoutParam = new RelativeLayout.LayoutParams(widSumLayout, heiSumLayout);
		int mar = screenNo == SCNO1 ? 450 : 420;
		int topMar = screenNo == SCNO1 ? 158 : 136;
		sumLayoutParam.setMargins(MkWidgetUtil.getDpAsPerResolutionX(mar), MkWidgetUtil.getDpAsPerResolutionX(topMar), 0, 0);
		keypadLayout.setLayoutParams(sumLayoutParam);
		int[] idRow = {R.id.layoutDegree1, R.id.layoutDegree2, R.id.layoutDegree3, R.id.layoutDegree4, R.id.layoutDegree5, R.id.layoutDegree6};
		RelativeLayout[] rowLayoutArr = new RelativeLayout[6];
		for (int i = 0; i < rowLayoutArr.length; i++) {
			rowLayoutArr[i] = (RelativeLayout) findViewById(idRow[i]);
			rowLayoutArr[i].setLayoutParams(rowLayoutParam);
			imgVwRespArr[i].setLayoutParams(i == 0 ? imgLayoutParam : imageVwRespParams);
		}
		TextView column8Row1 = (TextView) findViewById(R.id.textViewTable81);
		TextView column8Row2 = (TextView) findViewById(R.id.textViewTable82);
		column8Row1.setLayoutParams(rowLayoutParam);
		column8Row2.setLayoutParams(rowLayoutParam);
		txtVwSum.setLayoutParams(rowLayoutParam);
		// Total of the value column: 100 percent for the four-category data, 120 students for the
		// six-category data.
		column8Row2.setText(screenNo == SCNO1 ? "100" : "120");
		// The last table row holds totals and is skipped. For the four-category screen keyArr has
		// 5 entries, so rows 5 and 6 are hidden, together with row layouts 4 and 5.
		for (int i = 0; i < txtVwTable.length-1; i++) {
			for (int j = 0; j < txtVwTable[i].length; j++) {
				txtVwTable[i][j].setLayoutParams(rowLayoutParam);
				if(i < keyArr.length) {
					txtVwTable[i][j].setText(j == 0 ? keyArr[i] : valArr[i]);
				} else {
					txtVwTable[i][j].setVisibility(View.GONE);
					rowLayoutArr[i - 1].setVisibility(View.GONE);
				}
			}
			// Only category rows 1 to colorArr.length get a colour swatch; the header row 0 is
			// left alone.
			if (i > 0 && i < (colorArr.length + 1)) {
				txtVwTable[i][0].setBackgroundColor(Color.parseColor(colorArr[i - 1]));
				if (screenNo != SCNO1) {
					txtVwTable[i][0].setTextColor(Color.WHITE);
				}
			}
		}
		findViewById(R.id.textViewTable11).setLayoutParams(headerLayoutParam);
		findViewById(R.id.textViewTable12).setLayoutParams(headerLayoutParam);
		findViewById(R.id.textViewTable13).setLayoutParams(headerLayoutParam);
		// Each variant hides the dimension layout of the other; the six-category screen also
		// shifts the table and canvas left to make room.
		if (screenNo == SCNO1) {
			findViewById(R.id.layoutDegree5).setVisibility(View.GONE);
			findViewById(R.id.layoutDegree6).setVisibility(View.GONE);
			imgVwRespArr[4].setVisibility(View.GONE);
			imgVwRespArr[5].setVisibility(View.GONE);
			findViewById(R.id.dimensLayout2).setVisibility(View.INVISIBLE);
		} else {
			((View) findViewById(R.id.tableLayout).getParent()).setX(MkWidgetUtil.getDpAsPerResolutionX(-30));
			canvasLayout.setX(MkWidgetUtil.getDpAsPerResolutionX(-40));
			findViewById(R.id.dimensLayout1).setVisibility(View.INVISIBLE);
		}
		// Grey full circle drawn as the base before any slice; resetScreen redraws it after
		// clearing the canvas.
		canvasObj.createCircle(ctx, canvasLayout, Color.parseColor("#CCCCCC"), new int[]{ARC_RADIUS, ARC_RADIUS}, ARC_RADIUS, 255, 0, true);
	}

	/**
	 * Returns false at the first empty field among the first edtTxtLen fields; unused fields are
	 * ignored.
	 */
	private boolean isAllEdtTxtFilled() {
		boolean flag = true;
		for (int i = 0; i < edtTxtLen; i++) {
			if (ViewHelper.isTextEqual(edtTxtDegrees[i], "")) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	/**
	 * Clears all six fields, unlocks them, hides the marks, the instruction panel and the keypad,
	 * disables the check button and redraws an empty circle. isShowAns is not cleared, so the
	 * answer snapshot already built is kept.
	 */
	private void resetScreen() {
		isDrawPie = false;
		txtVwSum.setText("");
		for (int i = 0; i < edtTxtDegrees.length; i++) {
			edtTxtDegrees[i].setText("");
			edtTxtDegrees[i].setEnabled(true);
			if (i < (screenNo == SCNO1 ? 4 : 6)) {
				imgVwRespArr[i].setVisibility(View.INVISIBLE);
			}
		}
		edtTxtDegrees[0].requestFocus();
		if (instLayout.getVisibility() == View.VISIBLE) {
			AnimResourceUtil.transFadeView(instLayout, 1.0f, 0f, 0, 0, 0, 50, 300, 0, false);
		}
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);
		canvasLayout.removeAllViews();
		canvasObj.createCircle(ctx, canvasLayout, Color.parseColor("#CCCCCC"), new int[]{ARC_RADIUS, ARC_RADIUS}, ARC_RADIUS, 255, 0, true);
		if (keypadLayout.getVisibility() == View.VISIBLE) {
			AnimResourceUtil.scaleFadeView(keypadLayout, 0, 312, 1, 0, 200);
		}
	}

	/**
	 * Sums fields 0 to n inclusive, counting empty ones as 0; for example retSum(1) with 60 and 90
	 * gives 150, the start of the third slice.
	 */
	private int retSum(int n) {
		int val = 0;
		for (int i = 0; i <= n; i++) {
			String str = edtTxtDegrees[i].getText().toString();
			if (!str.equals("")) {
				val += Integer.parseInt(str);
			}
		}
		return val;
	}

	/**
	 * Every gain or loss of focus hides the system keyboard and refreshes the total label.
	 */
	public class EdtTxtFocusChangeListener implements EditText.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
			dispSum();
		}
	}

	/**
	 * On press it focuses the field and highlights its border; on release it restores the border,
	 * takes the cursor from the selection start, shows the keypad if hidden and makes this field
	 * the keypad target. Returning true consumes the touch, so the field's own touch handling does
	 * not run.
	 */
	public class EditTextTouchListener implements EditText.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					v.requestFocus();
					((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
					mathUtilObj.fillRoundRectStroked(v, Color.WHITE, highltColor, 2, 4);
					break;
				}
				case MotionEvent.ACTION_UP: {
					mathUtilObj.fillRoundRectStroked(v, Color.WHITE, edtDefColor, 2, 4);
					EditText ediTxtVw = (EditText) v;
					cursorPos = ediTxtVw.getSelectionStart();
					if (keypadLayout.getVisibility() == View.INVISIBLE) {
						AnimResourceUtil.scaleFadeView(keypadLayout, 0, 312, 0, 1, 200);
					}
					modEdtTxt = ediTxtVw;
					modStr = modEdtTxt.getText().toString();
					imgVwEnter.setEnabled(true);
					break;
				}
			}
			return true;
		}
	}

	/**
	 * A press swaps in a pressed image; the release runs the key's action and restores the normal
	 * image. modStr is refreshed after backspace and digits.
	 */
	public class KeypadTouchListener implements ImageView.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Enter and backspace have their own pressed images; every digit key shares one.
				String imgPath = v == imgVwEnter ? "t1_03_41" : v == imgVwBkSp ? "t1_03_35" : "t1_03_39";
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(imgPath)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
					case R.id.imageViewBckSp: {
						v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));
						cursorPos = CustomView.this.mathUtilObj.delText(modEdtTxt, cursorPos);
						break;
					}
					case R.id.imageViewEnter: {
						v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
						// While some field is empty, Enter moves focus from the focused field to
						// the next one, up to field edtTxtLen - 1; once all are filled it hides
						// the keypad and enables the check button.
						if (!isAllEdtTxtFilled()) {
							for (int i = 0; i < edtTxtLen - 1; i++) {
								if (edtTxtDegrees[i].hasFocus()) {
									edtTxtDegrees[i + 1].requestFocus();
									modEdtTxt = edtTxtDegrees[i + 1];
									modStr = modEdtTxt.getText().toString();
									cursorPos = 0;
									break;
								}
							}
						} else {
							AnimResourceUtil.scaleFadeView(keypadLayout, 0, 312, 1, 0, 200);
							imgVwEnter.setEnabled(false);
							imgVwCheck.setEnabled(true);
							imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
						}
						dispSum();
						// Enter returns here because modStr was already set when focus moved.
						return true;
					}
					default: {
						v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));
						String str = modEdtTxt.getText().toString();
						// Caps entries at 3 characters, or 4 if there is a decimal point; a field
						// already holding "360" ignores further digits.
						int n = str.contains(".") ? 4 : 3;
						if (str.length() >= n) {
							return true;
						}
						cursorPos = CustomView.this.mathUtilObj.appendText(modEdtTxt, ((TextView) v).getText().toString(), cursorPos);
					}
				}
				modStr = modEdtTxt.getText().toString();
			}
			return true;
		}
	}

	/**
	 * Handles the check, close, reset, show-answer and toast buttons. Touches on the overlay
	 * layouts fall to the default case and are consumed, so they do nothing.
	 */
	public class ToolsTouchListener implements ImageView.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String imgPath = "";
				ImageView imgVw = null;
				switch (v.getId()) {
					case R.id.imageViewCloseInst: {
						imgVw = imgVwCloseInst;
						imgPath = "t1_03_29";
						break;
					}
					case R.id.imageViewCheck: {
						imgVw = imgVwCheck;
						imgPath = "t1_03_19";
						break;
					}
					case R.id.textViewReset:
					// A press on either Reset or Show Answer builds the answer snapshot the first
					// time, before any release action.
					case R.id.textViewShowAns: {
						mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, highltColor, 2, 16);
						// The answer snapshot is prepared only once
						if (!isShowAns) {
							generateShowAns();
						}
						return true;
					}
					case R.id.textViewCloseToast: {
						mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, hlColor, 2, 16);
						return true;
					}
					case R.id.imageViewCloseAns: {
						imgVw = imgVwCloseAns;
						imgPath = "t1_03_31";
						break;
					}
					default: {
						return true;
					}
				}
				// imgVw is set here, because every case that reaches this line assigns it, and the
				// others return early.
				imgVw.setImageBitmap(MediaHelper.loadImage(imgPath));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
					case R.id.imageViewCheck: {
						imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
						imgVwCloseInst.setEnabled(true);
						imgVwCheck.setEnabled(false);
						// The check button is disabled before drawPie; drawPie enables it again
						// only when the total is 360.
						drawPie();
						break;
					}
					case R.id.imageViewCloseInst: {
						imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_28"));
						AnimResourceUtil.transFadeView(instLayout, 1.0f, 0f, 0, 0, 0, 50, 300, 0, false);
						// Closing the instructions re-opens only the wrong fields and enables the
						// check button for a new attempt.
						enableIncorrectEdtTxt();
						imgVwCloseInst.setEnabled(false);
						imgVwCheck.setEnabled(true);
						break;
					}
					case R.id.textViewReset: {
						mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, highltColor, 1, 16);
						resetScreen();
						break;
					}
					case R.id.textViewShowAns: {
						mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, highltColor, 1, 16);
						AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270, 0, 1, 500);
						txtVwShowAns.setEnabled(false);
						imgVwCloseAns.setEnabled(true);
						// The fields stay locked while the answer panel is open, so the snapshot
						// matches what is on screen.
						for (int i = 0; i < edtTxtDegrees.length; i++) {
							edtTxtDegrees[i].setEnabled(false);
						}
						if (keypadLayout.getVisibility() == View.VISIBLE) {
							AnimResourceUtil.scaleFadeView(keypadLayout, 0, 312, 1, 0, 200);
						}
						break;
					}
					case R.id.textViewCloseToast: {
						mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT, hlColor, 1, 16);
						AnimResourceUtil.fadeView(toastLayout, 1.0f, 0f, 300, 0);
						AnimResourceUtil.transFadeView(toastPopup, 1.0f, 0f, 0, 0, 0, 60, 200, 0, false);
						break;
					}
					case R.id.imageViewCloseAns: {
						imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_30"));
						AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270, 1, 0, 500);
						txtVwShowAns.setEnabled(true);
						imgVwCloseAns.setEnabled(false);
						canvasLayout.setEnabled(true);
						for (int i = 0; i < edtTxtDegrees.length; i++) {
							// Fields unlock again only if no pie has been drawn; after a drawn pie
							// only Reset or closing the instructions unlocks them.
							edtTxtDegrees[i].setEnabled(!isDrawPie);
						}
						break;
					}
				}
			}
			return true;
		}
	}
}
