/*
 * Runs a timed, three-box number-entry exercise on one screen. The constructor builds a left
 * formula panel, a row of three formula images, three single-digit entry boxes and an on-screen
 * keypad, then posts delayed runnables that slide, drop and reveal these pieces over about fifteen
 * seconds. Input waits for Active, which only the intro audio's completion sets. Keypad presses
 * write into Value1..Value3 for whichever of tv1On/tv2On/tv3On is set, and Calculate recolours
 * each box by comparing its value with Ans1..Ans3. Enter checks the selected box, plays a positive
 * or negative sound and moves the selection on; once the boxes read 7, 3 and 3, final audio is
 * queued whose start clears Active and Active1. onDetachedFromWindow removes pending runnables,
 * cancels running animators and releases both sound pools.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc07;

import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.CommonHelper;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * The whole screen is one LinearLayout whose only child is mainLayout; the overridden onLayout
 * pins that child at the padding origin instead of using LinearLayout stacking.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)

public class MainView extends LinearLayout implements View.OnFocusChangeListener {

	/**
	 * Kept so Calculate and loadClickSound can reach system services and assets after
	 * construction.
	 */
	public Context context;
	/**
	 * bmp1 is the tall image shown in the left scroll view; it is scaled to 215x550 to match its
	 * 215-wide frame.
	 */
	public Bitmap bmp1;
	/**
	 * Images for the three formula views in the top row, each scaled in the constructor before
	 * being assigned.
	 */
	private Bitmap bmp2, bmp3, bmp4;
	/**
	 * Its alpha starts at 1 out of 255 and is the only target of the Anim2 and Anim3 updates.
	 */
	private Drawable back;
	/**
	 * Three-stream pool created in the constructor and released in onDetachedFromWindow; the click
	 * sounds use soundPoolClick instead.
	 */
	private SoundPool snd;

	/**
	 * Layout tree: mainLayout fills the view, mainLayoutCenter is a centred scaled 960x540 area,
	 * split into a 215-wide left panel and a 745-wide right panel, which holds top, middle and
	 * bottom rows.
	 */
	private RelativeLayout mainLayout, mainLayoutCenter, mainLayoutLeft,
			mainLayoutRight, mainLayoutRightTop, mainLayoutRightMiddle,
			mainLayoutRightBottom;
	/**
	 * buttons is the keypad grid: seven columns and two rows, digits 0-4 plus Enter on row 0 and
	 * digits 5-9 plus Back on row 1.
	 */
	private GridLayout buttons, buttons2;
	/**
	 * Digit keys; each touch listener appends its own digit to the selected box's value.
	 */
	private Button button0, button1, button2, button3, button4, button5,
			button6, button7, button8, button9;
	/**
	 * Image buttons that each span grid columns 5 and 6 beside the digits.
	 */
	private ImageButton buttonEnter, buttonBack;
	/**
	 * back1tvN is a box's background while empty and unselected, back2tvN while empty and
	 * selected; Calculate and runnable t8 choose between them.
	 */
	private Drawable back1tv1, back2tv1, back1tv2, back2tv2, back1tv3, back2tv3;
	private Drawable boxgreen;
	/**
	 * Feedback backgrounds picked by Calculate: the blue pair is used for the selected box, the
	 * black pair for the others, the Green variant when the value equals its answer and the Red
	 * variant when it is non-empty and different.
	 */
	private Drawable blueBackRed, blueBackGreen, blackBackRed, blackBackGreen;
	/**
	 * tv1..tv3 are created as EditText, so their getText() is Editable, which the Selection calls
	 * in the keypad handlers depend on.
	 */
	private TextView tv1;
	public TextView tv2, tv3;
	private RelativeLayout scrollContainer;
	/**
	 * formula sits in the left scroll view; formula1..formula3 are the three images dropped into
	 * the top row.
	 */
	private ImageView formula, formula1, formula2, formula3;

	/**
	 * formulaAnim slides the left panel in; formulaAnim2..4 lower formula1..formula3 one by one.
	 */
	private ValueAnimator formulaAnim, formulaAnim2, formulaAnim3, formulaAnim4;
	private ValueAnimator Anim2, Anim3;
	/**
	 * Start and end translationY of the keypad row for Anim4, worked out from the screen height in
	 * the constructor.
	 */
	private float val1Anim, val2Anim;
	private ValueAnimator Anim4;

	/**
	 * Which box the keypad edits; the handlers set at most one of them true, and all three false
	 * once the exercise is solved.
	 */
	public boolean tv1On, tv2On, tv3On;

	/**
	 * Active stays false until the intro audio completes, and every touch handler except the 9 key
	 * checks it first; Active1 is an extra gate on Enter only, cleared when the final audio
	 * starts.
	 */
	public boolean Active = false;
	public boolean Active1 = true;
	/**
	 * enterButton lets createClickSound play one sound and is reset by it; welldoneSound is true
	 * while the final audio plays and keeps playWellDoneSound from queueing it again.
	 */
	public boolean backButton, onTouchSound, enterButton, welldoneSound;

	/**
	 * Typed digits per box, kept in step with the box text; the keypad limits each one to at most
	 * one character.
	 */
	public String Value1 = "", Value2 = "", Value3 = "";
	/**
	 * Expected answers compared in Calculate and Enter; the solved check in Enter and
	 * playWellDoneSound uses the literals 7, 3 and 3 rather than these fields.
	 */
	public int Ans1 = 7, Ans2 = 3, Ans3 = 3;
	/**
	 * Screen size in pixels, read once in the constructor and used in translation and box-size
	 * maths.
	 */
	private int width, height;

	/**
	 * Sample IDs returned by loading into soundPoolClick; createClickSound passes them back to
	 * play.
	 */
	private int negSnd, posSnd, negSnd2, downSnd;

	/**
	 * Name prefix joined to each click-sound asset name in loadClickSound.
	 */
	private final String FILE_PATH = "cbse_g08_s02_l16";
	private SoundPool soundPoolClick;

	/**
	 * Runs the delayed reveal runnables; each one is also stored in threadList so detaching can
	 * cancel what has not yet run.
	 */
	private Handler handler;

	public Drawable upButton, downButton, widedownButton, wideupButton;
	/**
	 * Screen density in dpi, read from the display metrics in the constructor.
	 */
	public int density;

	/**
	 * Builds every view, loads images and sounds, wires all touch listeners and animators, and
	 * schedules the timed reveal sequence; nothing responds to touch until the intro audio started
	 * here completes.
	 */
	@SuppressLint("NewApi")
	public MainView(final Context context) {

		super(context);
		this.context = context;
		// The default display size drives the screen-relative maths below, while the fixed-size
		// parts are scaled through MediaHelper.
		WindowManager w = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Point size = new Point();

		Display d = w.getDefaultDisplay();
		d.getSize(size);
		width = size.x;
		height = size.y;

		// Queues the intro audio 800 ms from now; handler1 exists already because field
		// initialisers run before this constructor body.
		this.setAudioHandler("cbse_g08_s02_l16_t02_f07");
		// The click pool and its sample IDs must exist before any Enter press reaches
		// createClickSound.
		this.loadClickSound();
		// ///////////////BITMAP STARTS HERE
		bmp1 = MediaHelper.loadImage("t2_07_img_01");
		bmp2 = MediaHelper.loadImage("t2_07_img_02");
		bmp3 = MediaHelper.loadImage("t2_07_img_03");
		bmp4 = MediaHelper.loadImage("t2_07_img_04");
		back = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_img_13"));

		snd = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		// ///////////////BITMAP Ends HERE

		// ///////////////SET DIMENSIONS FOR BITMAP

		bmp1 = MediaHelper.scaleBitmap(215, 550, bmp1);

		// Each target size roughly matches the view that later shows the bitmap: 102x205 for the
		// formula1..formula3 frames.
		bmp2 = MediaHelper.scaleBitmap(102, 205, bmp2);
		bmp3 = MediaHelper.scaleBitmap(166, 202, bmp3);
		bmp4 = MediaHelper.scaleBitmap(208, 202, bmp4);
		// Nearly transparent to begin with, so Anim2 or Anim3 can fade it up to full opacity
		// (255).
		back.setAlpha(1);

		// ///////////////SET DIMENSIONS FOR BITMAP ENDS HERE

		back1tv1 = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_img_05"));
		// Each box gets its own empty-state pair of drawables; the selected-empty variant is
		// loaded through loadJpgBitmap and the idle one through loadImage.
		back2tv1 = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_07_img_06"));
		back1tv2 = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_img_05"));
		back2tv2 = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_07_img_06"));
		back1tv3 = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_img_05"));
		back2tv3 = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_07_img_06"));
		
		// creating Drawable from Bitmap
		boxgreen = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_07_img_06"));
		blueBackRed = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_07_img_08"));
		blueBackGreen = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_07_img_10"));
		blackBackRed = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_img_07"));
		blackBackGreen = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_img_09"));

		// densityDpi is the bucketed dots-per-inch value, for example 320 on a 2x screen, and is
		// stored as-is.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.densityDpi;

		mainLayout = new RelativeLayout(context);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// Both sides go through getScaledWidth, so the centre area keeps a 960:540 (16:9) shape
		// whatever the screen's own height.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				MediaHelper.getScaledWidth(960), MediaHelper.getScaledWidth(540));
		// The second argument 1 stands for RelativeLayout.TRUE in the addRule(verb, subject) form.
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		mainLayoutCenter = new RelativeLayout(context);
		mainLayoutCenter.setLayoutParams(rlp);

		mainLayoutLeft = new RelativeLayout(context);
		mainLayoutLeft.setBackgroundColor(Color.parseColor("#2F333B"));
		// Id 1 is the anchor for rpRight's RIGHT_OF rule; changing it breaks the placement of the
		// right panel.
		mainLayoutLeft.setId(1);

		mainLayoutRight = new RelativeLayout(context);
		mainLayoutRight.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mainLayoutRight.setBackgroundColor(Color.parseColor("#2F333B"));

		mainLayoutRightTop = new RelativeLayout(context);
		mainLayoutRightTop
				.setLayoutParams(new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		mainLayoutRightTop.setId(6);
		mainLayoutRightTop.setPadding(0, 0, 0, 0);

		mainLayoutRightMiddle = new RelativeLayout(context);
		mainLayoutRightMiddle
				.setLayoutParams(new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		mainLayoutRightMiddle.setBackgroundColor(Color.parseColor("#2F333B"));
		mainLayoutRightTop.setId(7);
		// A scaled 20-unit top padding pushes the entry boxes down inside their row.
		mainLayoutRightMiddle.setPadding(0, MediaHelper.getScaledWidth(20), 0, 0);

		mainLayoutRightBottom = new RelativeLayout(context);
		mainLayoutRightBottom.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mainLayoutRightBottom.setBackgroundColor(Color.parseColor("#2F333B"));

		// Cells are placed by the explicit row and column specs below, not by insertion order.
		buttons = new GridLayout(context);
		buttons.setColumnCount(7);
		// Default margins apply on top of the 1-unit margins set on each button below.
		buttons.setUseDefaultMargins(true);
		buttons.setRowCount(2);

		// Every digit key is centred, shows 26dp text and has no listener until later in the
		// constructor.
		button0 = new Button(context);
		button0.setGravity(Gravity.CENTER);
		MediaHelper.setTextSizeDp(button0, 26);
		button0.setText("0");

		button1 = new Button(context);
		button1.setGravity(Gravity.CENTER);
		button1.setText("1");
		MediaHelper.setTextSizeDp(button1, 26);

		button2 = new Button(context);
		button2.setGravity(Gravity.CENTER);
		button2.setText("2");
		MediaHelper.setTextSizeDp(button2, 26);

		button3 = new Button(context);
		button3.setGravity(Gravity.CENTER);
		button3.setText("3");
		MediaHelper.setTextSizeDp(button3, 26);

		button4 = new Button(context);
		button4.setGravity(Gravity.CENTER);
		button4.setText("4");
		MediaHelper.setTextSizeDp(button4, 26);

		button5 = new Button(context);
		button5.setGravity(Gravity.CENTER);
		button5.setText("5");
		MediaHelper.setTextSizeDp(button5, 26);

		button6 = new Button(context);
		button6.setGravity(Gravity.CENTER);
		button6.setText("6");
		MediaHelper.setTextSizeDp(button6, 26);

		button7 = new Button(context);
		button7.setGravity(Gravity.CENTER);
		button7.setText("7");
		MediaHelper.setTextSizeDp(button7, 26);

		button8 = new Button(context);
		button8.setGravity(Gravity.CENTER);
		button8.setText("8");
		MediaHelper.setTextSizeDp(button8, 26);

		button9 = new Button(context);
		button9.setGravity(Gravity.CENTER);
		button9.setText("9");
		MediaHelper.setTextSizeDp(button9, 26);

		// Enter and Back show only an image, so their pressed state is signalled by background
		// colour alone.
		buttonEnter = new ImageButton(context);
		Bitmap entPressed = MediaHelper.loadImage("t2_06_img_11");
		buttonEnter.setImageBitmap(entPressed);

		buttonBack = new ImageButton(context);
		Bitmap backPressed = MediaHelper.loadImage("t2_06_img_10");
		buttonBack.setImageBitmap(backPressed);

		// Pattern for each key: build params with a row and column spec, attach them, read them
		// back and set a scaled 64x64 size with 1-unit margins, then attach again.
		GridLayout.LayoutParams lp1 = new GridLayout.LayoutParams(
				GridLayout.spec(0, 1, GridLayout.FILL),
				GridLayout.spec(0, 1, GridLayout.FILL));
		button0.setLayoutParams(lp1);
		GridLayout.LayoutParams params0 = (GridLayout.LayoutParams) button0
				.getLayoutParams();
		params0.width = MediaHelper.getScaledWidth(64);
		params0.height = MediaHelper.getScaledWidth(64);
		params0.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button0.setLayoutParams(params0);

		lp1 = new GridLayout.LayoutParams(GridLayout.spec(0, 1,
				GridLayout.FILL), GridLayout.spec(1, 1, GridLayout.FILL));
		button1.setLayoutParams(lp1);
		GridLayout.LayoutParams params1 = (GridLayout.LayoutParams) button1
				.getLayoutParams();
		params1.width = MediaHelper.getScaledWidth(64);
		params1.height = MediaHelper.getScaledWidth(64);
		params1.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button1.setLayoutParams(params1);

		lp1 = new GridLayout.LayoutParams(GridLayout.spec(0, 1,
				GridLayout.FILL), GridLayout.spec(2, 1, GridLayout.FILL));
		button2.setLayoutParams(lp1);
		GridLayout.LayoutParams params2 = (GridLayout.LayoutParams) button2
				.getLayoutParams();
		params2.width = MediaHelper.getScaledWidth(64);
		params2.height = MediaHelper.getScaledWidth(64);
		params2.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button2.setLayoutParams(params2);

		lp1 = new GridLayout.LayoutParams(GridLayout.spec(0, 1,
				GridLayout.FILL), GridLayout.spec(3, 1, GridLayout.FILL));
		button3.setLayoutParams(lp1);
		GridLayout.LayoutParams params3 = (GridLayout.LayoutParams) button3
				.getLayoutParams();
		params3.width = MediaHelper.getScaledWidth(64);
		params3.height = MediaHelper.getScaledWidth(64);
		params3.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button3.setLayoutParams(params3);

		lp1 = new GridLayout.LayoutParams(GridLayout.spec(0, 1,
				GridLayout.FILL), GridLayout.spec(4, 1, GridLayout.FILL));
		button4.setLayoutParams(lp1);
		GridLayout.LayoutParams params4 = (GridLayout.LayoutParams) button4
				.getLayoutParams();
		params4.width = MediaHelper.getScaledWidth(64);
		params4.height = MediaHelper.getScaledWidth(64);
		params4.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button4.setLayoutParams(params4);

		// Enter takes row 0, columns 5-6 (span 2), so the grid is seven columns wide.
		lp1 = new GridLayout.LayoutParams(GridLayout.spec(0, 1,
				GridLayout.FILL), GridLayout.spec(5, 2, GridLayout.FILL));
		buttonEnter.setLayoutParams(lp1);
		GridLayout.LayoutParams params5 = (GridLayout.LayoutParams) buttonEnter
				.getLayoutParams();
		// Width is 120 raw pixels, not passed through getScaledWidth like the height and the digit
		// keys.
		params5.width = 120;
		params5.height = MediaHelper.getScaledWidth(64);
		params5.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		buttonEnter.setLayoutParams(params5);

		// Row 1 begins: digits 5 to 9 take columns 0 to 4.
		lp1 = new GridLayout.LayoutParams(GridLayout.spec(1, 1,
				GridLayout.FILL), GridLayout.spec(0, 1, GridLayout.FILL));
		button5.setLayoutParams(lp1);
		GridLayout.LayoutParams params6 = (GridLayout.LayoutParams) button5
				.getLayoutParams();
		params6.width = MediaHelper.getScaledWidth(64);
		params6.height = MediaHelper.getScaledWidth(64);
		params6.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button5.setLayoutParams(params6);

		lp1 = new GridLayout.LayoutParams(GridLayout.spec(1, 1,
				GridLayout.FILL), GridLayout.spec(1, 1, GridLayout.FILL));
		button6.setLayoutParams(lp1);
		GridLayout.LayoutParams params7 = (GridLayout.LayoutParams) button6
				.getLayoutParams();
		params7.width = MediaHelper.getScaledWidth(64);
		params7.height = MediaHelper.getScaledWidth(64);
		params7.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button6.setLayoutParams(params7);

		lp1 = new GridLayout.LayoutParams(GridLayout.spec(1, 1,
				GridLayout.FILL), GridLayout.spec(2, 1, GridLayout.FILL));
		button7.setLayoutParams(lp1);
		GridLayout.LayoutParams params8 = (GridLayout.LayoutParams) button7
				.getLayoutParams();
		params8.width = MediaHelper.getScaledWidth(64);
		params8.height = MediaHelper.getScaledWidth(64);
		params8.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button7.setLayoutParams(params8);

		lp1 = new GridLayout.LayoutParams(GridLayout.spec(1, 1,
				GridLayout.FILL), GridLayout.spec(3, 1, GridLayout.FILL));
		button8.setLayoutParams(lp1);
		GridLayout.LayoutParams params9 = (GridLayout.LayoutParams) button8
				.getLayoutParams();
		params9.width = MediaHelper.getScaledWidth(64);
		params9.height = MediaHelper.getScaledWidth(64);
		params9.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button8.setLayoutParams(params9);

		lp1 = new GridLayout.LayoutParams(GridLayout.spec(1, 1,
				GridLayout.FILL), GridLayout.spec(4, 1, GridLayout.FILL));
		button9.setLayoutParams(lp1);
		GridLayout.LayoutParams params10 = (GridLayout.LayoutParams) button9
				.getLayoutParams();
		params10.width = MediaHelper.getScaledWidth(64);
		params10.height = MediaHelper.getScaledWidth(64);
		params10.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		button9.setLayoutParams(params10);

		// Back mirrors Enter's placement on row 1, spanning columns 5 and 6.
		lp1 = new GridLayout.LayoutParams(GridLayout.spec(1, 1,
				GridLayout.FILL), GridLayout.spec(5, 2, GridLayout.FILL));
		buttonBack.setLayoutParams(lp1);
		GridLayout.LayoutParams params11 = (GridLayout.LayoutParams) buttonBack
				.getLayoutParams();
		params11.width = 120;
		params11.height = MediaHelper.getScaledWidth(64);
		params11.setMargins(MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1),
				MediaHelper.getScaledWidth(1), MediaHelper.getScaledWidth(1));
		buttonBack.setLayoutParams(params11);

		// Text reaches this EditText only through the keypad; its touch listener consumes every
		// event, so the view's own touch handling does not run.
		tv1 = new EditText(context);
		tv1.setPadding(0, MediaHelper.getScaledWidth(30), 0, MediaHelper.getScaledWidth(30));
		MediaHelper.applyBackground(tv1, back1tv1);

		// Hidden until runnable t4 makes it visible at 13 s.
		tv1.setVisibility(INVISIBLE);
		tv1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches before the intro audio ends, or after the final audio starts, are
				// swallowed without effect.
				if (Active) {

					// Clearing enterButton means any later createClickSound call stays silent
					// until Enter sets it again.
					MainView.this.enterButton = false;
					MainView.this.onTouchSound = false;
					// Selection changes on finger down only; move and up events are still
					// consumed.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MediaHelper.playSfx();
						tv1.requestFocus();
						tv1On = true;
						tv2On = false;
						tv3On = false;
						// Repaints so the newly selected box takes its blue variant and the
						// previous one its black variant.
						Calculate();
					}
				}
				// Returning true consumes the event, so the EditText does not place a cursor or
				// open a soft keyboard on its own.
				return true;
			}

		});
		// Second entry box; same touch behaviour as tv1 but selects tv2.
		tv2 = new EditText(context);
		tv2.setPadding(0, MediaHelper.getScaledWidth(30), 0, MediaHelper.getScaledWidth(30));
		MediaHelper.applyBackground(tv2, back1tv2);

		// Shown by runnable t5 at 13.5 s.
		tv2.setVisibility(INVISIBLE);
		tv2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (Active) {

					MainView.this.enterButton = false;
					MainView.this.onTouchSound = false;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MediaHelper.playSfx();
						tv2.requestFocus();
						tv1On = false;
						tv2On = true;
						tv3On = false;

						Calculate();

					}
				}
				return true;
			}

		});
		// Third entry box; touching it selects tv3 and repaints.
		tv3 = new EditText(context);
		tv3.setPadding(0, MediaHelper.getScaledWidth(30), 0, MediaHelper.getScaledWidth(30));
		MediaHelper.applyBackground(tv3, back1tv3);

		// Shown by runnable t6 at 14.5 s.
		tv3.setVisibility(INVISIBLE);
		tv3.setOnTouchListener(new OnTouchListener() {

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (Active) {

					MainView.this.enterButton = false;
					MainView.this.onTouchSound = false;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MediaHelper.playSfx();
						tv3.requestFocus();
						tv1On = false;
						tv2On = false;
						tv3On = true;

						Calculate();

					}
				}
				return true;
			}

		});

		// Left panel content: a "Formula" header over a scroll view, 215 scaled units wide.
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				MediaHelper.getScaledWidth(215), ViewGroup.LayoutParams.WRAP_CONTENT);
		scrollContainer = new RelativeLayout(context);
		scrollContainer.setLayoutParams(rp);

		// Parked off to the left; formulaAnim then moves it from -290 to 0, so the first frame
		// jumps from -270 to -290.
		scrollContainer.setTranslationX(-270);
		scrollContainer.setTranslationY(0);

		// Header height uses getScaledWidthAlt, unlike the width, which uses getScaledWidth.
		RelativeLayout.LayoutParams rp0 = new RelativeLayout.LayoutParams(
				MediaHelper.getScaledWidth(215), MediaHelper.getScaledWidthAlt(100));
		rp0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rp0.addRule(RelativeLayout.CENTER_HORIZONTAL);

		TextView formulaText = new TextView(context);
		formulaText.setLayoutParams(rp0);
		MediaHelper.setTextSizeDp(formulaText, 18);
		formulaText.setGravity(Gravity.CENTER);
		formulaText.setText("Formula");
		formulaText.setTextColor(Color.WHITE);
		formulaText.setBackgroundColor(Color.BLACK);
		// A 60-unit top padding pushes the label text towards the bottom of the black header.
		formulaText.setPadding(0, MediaHelper.getScaledWidth(60), 0, 0);
		scrollContainer.addView(formulaText);

		RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(
				MediaHelper.getScaledWidth(215), ViewGroup.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The scroll view starts 98 scaled units from the top so it sits under the header.
		rp1.setMargins(0, MediaHelper.getScaledWidth(98), 0, 0);
		ScrollView scrollLayout = new ScrollView(context);
		scrollLayout.setLayoutParams(rp1);
		// Both scrollbars are hidden; dragging still scrolls the content.
		scrollLayout.setVerticalScrollBarEnabled(false);
		scrollLayout.setHorizontalScrollBarEnabled(false);
		scrollContainer.addView(scrollLayout);

		// FIT_XY stretches bmp1 to fill exactly the 215x550 frame, whatever its own aspect ratio.
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
				MediaHelper.getScaledWidth(215), MediaHelper.getScaledWidthAlt(550));
		formula = new ImageView(context);
		formula.setLayoutParams(fp);
		formula.setImageBitmap(bmp1);
		scrollLayout.addView(formula);
		formula.setScaleType(ImageView.ScaleType.FIT_XY);

		// These initial params are replaced by rpF1..rpF3 further down; only the padding and image
		// carry over.
		formula1 = new ImageView(context);
		formula1.setLayoutParams(new RelativeLayout.LayoutParams(
				MediaHelper.getScaledWidth(102), MediaHelper.getScaledWidthAlt(205)));
		formula1.setImageBitmap(bmp2);
		formula1.setPadding(0, MediaHelper.getScaledWidth(60), 0, 0);
		formula1.setId(3);

		formula2 = new ImageView(context);
		formula2.setLayoutParams(new RelativeLayout.LayoutParams(
				MediaHelper.getScaledWidth(102), MediaHelper.getScaledWidthAlt(205)));
		formula2.setImageBitmap(bmp3);
		formula2.setPadding(0, MediaHelper.getScaledWidth(60), 0, 0);
		formula.setId(4);

		formula3 = new ImageView(context);
		formula3.setLayoutParams(new RelativeLayout.LayoutParams(
				MediaHelper.getScaledWidth(102), MediaHelper.getScaledWidthAlt(205)));
		formula3.setImageBitmap(bmp4);
		formula3.setPadding(0, MediaHelper.getScaledWidth(60), 0, 0);
		formula3.setId(5);

		// Left 215 plus right 745 gives 960, the full scaled width of the centre area.
		RelativeLayout.LayoutParams rpLeft = new RelativeLayout.LayoutParams(
				MediaHelper.getScaledWidth(215),
				ViewGroup.LayoutParams.MATCH_PARENT);
		rpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		RelativeLayout.LayoutParams rpRight = new RelativeLayout.LayoutParams(
				MediaHelper.getScaledWidth(745),
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Places the right panel after the view with id 1, the left panel.
		rpRight.addRule(RelativeLayout.RIGHT_OF, 1);
		rpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		mainLayoutLeft.setLayoutParams(rpLeft);
		mainLayoutRight.setLayoutParams(rpRight);

		// Each top image is 23% of the screen width; for a 1920-pixel screen that is 441 pixels.
		RelativeLayout.LayoutParams rpF1 = new RelativeLayout.LayoutParams(
				(int) (width * .23f), ViewGroup.LayoutParams.WRAP_CONTENT);
		formula1.setLayoutParams(rpF1);
		// Horizontal positions are 2%, 28.7% and 56% of screen width minus a scaled correction; at
		// 1920 wide, formula1 sits at 38.4 minus the 10-unit correction.
		formula1.setTranslationX((width * .02f) - MediaHelper.getScaledWidth(10));
		// Starts 560 pixels up; formulaAnim2 later jumps it to -300 and brings it down to -0.5.
		formula1.setTranslationY(-560);

		RelativeLayout.LayoutParams rpF2 = new RelativeLayout.LayoutParams(
				(int) (width * .23f), ViewGroup.LayoutParams.WRAP_CONTENT);
		formula2.setLayoutParams(rpF2);
		// At 1920 wide this is 551.04 minus the 36-unit correction.
		formula2.setTranslationX((width * .287f) - MediaHelper.getScaledWidth(36));
		formula2.setTranslationY(-560);

		RelativeLayout.LayoutParams rpF3 = new RelativeLayout.LayoutParams(
				(int) (width * .23f), ViewGroup.LayoutParams.WRAP_CONTENT);
		rpF3.addRule(RelativeLayout.ALIGN_RIGHT);
		formula3.setLayoutParams(rpF3);
		// At 1920 wide this is 1075.2 minus the 60-unit correction.
		formula3.setTranslationX((width * .56f) - MediaHelper.getScaledWidth(60));
		formula3.setTranslationY(-560);

		RelativeLayout.LayoutParams rp5 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// One params object sized 26.8% of width minus 15 scaled units by 17% of height, shared by
		// all three boxes; at 1920x1080 the height is 183 pixels.
		RelativeLayout.LayoutParams rp6 = new RelativeLayout.LayoutParams(
				(int) (((width * .268f) - MediaHelper.getScaledWidth(15))),
				(int) ((height * .17f)));
		rp6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rp6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// alignWithParent lets the rules fall back to the parent when an anchor is missing.
		rp6.alignWithParent = true;
		tv1.setLayoutParams(rp6);
		tv1.setTextColor(Color.BLACK);
		tv2.setTextColor(Color.BLACK);
		tv3.setTextColor(Color.BLACK);
		// Only the text alignment and size are set per box; the text colour is black for all
		// three.
		tv1.setGravity(Gravity.CENTER);
		MediaHelper.setTextSizeDp(tv1, 30);
		MediaHelper.setTextSizeDp(tv2, 30);
		MediaHelper.setTextSizeDp(tv3, 30);
		// All three boxes get the same params, so they start stacked on one spot until
		// onGlobalLayout spreads them.
		tv2.setLayoutParams(rp6);
		tv2.setGravity(Gravity.CENTER);
		tv3.setLayoutParams(rp6);
		tv3.setGravity(Gravity.CENTER);
		mainLayoutRightMiddle.setLayoutParams(rp5);

		// Runs once after the first layout, when widths are known, to spread the stacked boxes
		// horizontally.
		mainLayoutRightMiddle.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						tv1.setTranslationX(0);
						// At 1920 wide, tv2 moves 528.96 pixels minus 17 resolution-adjusted units
						// to the right.
						tv2.setTranslationX((width * .2755f) - MkWidgetUtil.getDpAsPerResolutionX(17));
						// Stretches tv1 horizontally by 5.8% about its centre.
						tv1.setScaleX(1.058f);
						// tv3 starts right where tv2 ends, using tv2's measured width, which is
						// why this waits for layout.
						tv3.setTranslationX(tv2.getTranslationX() + tv2.getWidth());

						// Removing the listener stops these translations from being applied again
						// on every later layout pass.
						mainLayoutRightMiddle
								.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		// The tree is attached only now, after every child has its params.
		mainLayout.addView(mainLayoutCenter);
		mainLayoutCenter.addView(mainLayoutLeft);
		mainLayoutCenter.addView(mainLayoutRight);
		mainLayoutRight.addView(mainLayoutRightTop);
		mainLayoutRight.addView(mainLayoutRightMiddle);
		mainLayoutRight.addView(mainLayoutRightBottom);
		mainLayoutLeft.addView(scrollContainer);
		mainLayoutRightTop.addView(formula1);
		mainLayoutRightTop.addView(formula2);
		mainLayoutRightTop.addView(formula3);
		mainLayoutRightMiddle.addView(tv1);
		mainLayoutRightMiddle.addView(tv2);
		mainLayoutRightMiddle.addView(tv3);
		// Moves the box row down by half the screen height minus 17 scaled units; at 1080 high
		// that is 540 minus the scaled 17.
		mainLayoutRightMiddle.setTranslationY(height * 0.5f - MediaHelper.getScaledWidth(17));

		RelativeLayout.LayoutParams rpp1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams rpp2 = new RelativeLayout.LayoutParams(
				(int) (width * .15f), ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonEnter.setEnabled(true);

		// Idle key colour is opaque (82,97,110); while a key is held it turns (51,181,229) and
		// returns to idle on finger up.
		button0.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button0.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button0);
		button1.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button1.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button1);
		button2.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button2.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button2);
		button3.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button3.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button3);
		button4.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button4.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button4);
		button5.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button5.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button5);
		button6.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button6.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button6);
		button7.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button7.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button7);
		button8.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button8.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button8);
		button9.setBackgroundColor(Color.argb(255, 82, 97, 110));
		button9.setTextColor(Color.argb(200, 255, 255, 255));
		buttons.addView(button9);
		buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
		buttons.addView(buttonEnter);
		buttonBack.setBackgroundColor(Color.argb(255, 82, 97, 110));
		buttons.addView(buttonBack);

		// Digit key flow: on finger down it clicks, highlights and appends its digit to the
		// selected box's value, and on finger up it restores the colour; the box is not repainted
		// until the next Calculate.
		button0.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any keypad touch clears enterButton, so a pending createClickSound stays silent.
				MainView.this.enterButton = false;
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						button0.setBackgroundColor(Color.argb(255, 82, 97, 110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						playSoundEffect(SoundEffectConstants.CLICK);
						button0.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {
							// A box that already holds a digit ignores further presses, so each
							// value stays at one character until Back removes it; with tv1 holding
							// "5", pressing 0 changes nothing.
							if (Value1.length() >= 1)
								return true;
							Value1 += "0";
							tv1.setText(Value1);
							// Puts the cursor after the single digit; the cast holds because the
							// boxes are EditText views.
							Selection.setSelection((Editable) tv1.getText(),
									Value1.length());
							tv1.requestFocus();
							// Always true once the append passes the guard, since the value was
							// empty before it.
							if (Value1.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}
						} else if (tv2On) {
							if (Value2.length() >= 1)
								return true;
							Value2 += "0";
							tv2.setText(Value2);
							Selection.setSelection((Editable) tv2.getText(),
									Value2.length());

							if (Value2.length() == 1) {

								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv3On) {
							if (Value3.length() >= 1)
								return true;
							Value3 += "0";
							tv3.setText(Value3);
							Selection.setSelection((Editable) tv3.getText(),
									Value3.length());

							if (Value3.length() == 1) {

								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						}
					}

				}
				return true;
			}

		});
		// Key 1; same flow as the 0 key, appending "1".
		button1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainView.this.enterButton = false;
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						button1.setBackgroundColor(Color.argb(255, 82, 97, 110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						playSoundEffect(SoundEffectConstants.CLICK);
						button1.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {
							// The one-character guard repeats in each box branch of every digit
							// key.
							if (Value1.length() >= 1)
								return true;
							Value1 += "1";
							tv1.setText(Value1);
							Selection.setSelection((Editable) tv1.getText(),
									Value1.length());

							if (Value1.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv2On) {
							if (Value2.length() >= 1)
								return true;
							Value2 += "1";
							tv2.setText(Value2);
							Selection.setSelection((Editable) tv2.getText(),
									Value2.length());

							if (Value2.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv3On) {
							if (Value3.length() >= 1)
								return true;
							Value3 += "1";
							tv3.setText(Value3);
							Selection.setSelection((Editable) tv3.getText(),
									Value3.length());

							if (Value3.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						}
					}

				}
				return true;
			}

		});
		// Key 2; appends "2" to the selected box.
		button2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainView.this.enterButton = false;
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						button2.setBackgroundColor(Color.argb(255, 82, 97, 110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						playSoundEffect(SoundEffectConstants.CLICK);
						button2.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {
							if (Value1.length() >= 1)
								return true;
							Value1 += "2";
							tv1.setText(Value1);
							Selection.setSelection((Editable) tv1.getText(),
									Value1.length());

							if (Value1.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv2On) {
							if (Value2.length() >= 1)
								return true;
							Value2 += "2";
							tv2.setText(Value2);
							Selection.setSelection((Editable) tv2.getText(),
									Value2.length());

							if (Value2.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv3On) {
							if (Value3.length() >= 1)
								return true;
							Value3 += "2";
							tv3.setText(Value3);
							Selection.setSelection((Editable) tv3.getText(),
									Value3.length());

							if (Value3.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						}
					}

				}
				return true;
			}

		});
		// Key 3; appends "3", the answer for boxes two and three.
		button3.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainView.this.enterButton = false;
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						button3.setBackgroundColor(Color.argb(255, 82, 97, 110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						playSoundEffect(SoundEffectConstants.CLICK);
						button3.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {
							if (Value1.length() >= 1)
								return true;
							Value1 += "3";
							tv1.setText(Value1);
							Selection.setSelection((Editable) tv1.getText(),
									Value1.length());

							if (Value1.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv2On) {
							if (Value2.length() >= 1)
								return true;
							Value2 += "3";
							tv2.setText(Value2);
							Selection.setSelection((Editable) tv2.getText(),
									Value2.length());

							if (Value2.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv3On) {
							if (Value3.length() >= 1)
								return true;
							Value3 += "3";
							tv3.setText(Value3);
							Selection.setSelection((Editable) tv3.getText(),
									Value3.length());

							if (Value3.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						}
					}

				}
				return true;
			}

		});
		// Key 4; appends "4" to the selected box.
		button4.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainView.this.enterButton = false;
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						button4.setBackgroundColor(Color.argb(255, 82, 97, 110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						playSoundEffect(SoundEffectConstants.CLICK);
						button4.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {
							if (Value1.length() >= 1)
								return true;
							Value1 += "4";
							tv1.setText(Value1);
							Selection.setSelection((Editable) tv1.getText(),
									Value1.length());

							if (Value1.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv2On) {
							if (Value2.length() >= 1)
								return true;
							Value2 += "4";
							tv2.setText(Value2);
							Selection.setSelection((Editable) tv2.getText(),
									Value2.length());

							if (Value2.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv3On) {
							if (Value3.length() >= 1)
								return true;
							Value3 += "4";
							tv3.setText(Value3);
							Selection.setSelection((Editable) tv3.getText(),
									Value3.length());

							if (Value3.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						}
					}

				}
				return true;
			}

		});
		// Key 5, in row 1, column 0; appends "5".
		button5.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainView.this.enterButton = false;
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						button5.setBackgroundColor(Color.argb(255, 82, 97, 110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						playSoundEffect(SoundEffectConstants.CLICK);
						button5.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {
							if (Value1.length() >= 1)
								return true;
							Value1 += "5";
							tv1.setText(Value1);
							Selection.setSelection((Editable) tv1.getText(),
									Value1.length());

							if (Value1.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv2On) {
							if (Value2.length() >= 1)
								return true;
							Value2 += "5";
							tv2.setText(Value2);
							Selection.setSelection((Editable) tv2.getText(),
									Value2.length());

							if (Value2.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv3On) {
							if (Value3.length() >= 1)
								return true;
							Value3 += "5";
							tv3.setText(Value3);
							Selection.setSelection((Editable) tv3.getText(),
									Value3.length());

							if (Value3.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						}
					}

				}
				return true;
			}

		});
		// Key 6; appends "6" to the selected box.
		button6.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainView.this.enterButton = false;
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						button6.setBackgroundColor(Color.argb(255, 82, 97, 110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						playSoundEffect(SoundEffectConstants.CLICK);
						button6.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {
							if (Value1.length() >= 1)
								return true;
							Value1 += "6";
							tv1.setText(Value1);
							Selection.setSelection((Editable) tv1.getText(),
									Value1.length());

							if (Value1.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv2On) {
							if (Value2.length() >= 1)
								return true;
							Value2 += "6";
							tv2.setText(Value2);
							Selection.setSelection((Editable) tv2.getText(),
									Value2.length());

							if (Value2.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv3On) {
							if (Value3.length() >= 1)
								return true;
							Value3 += "6";
							tv3.setText(Value3);
							Selection.setSelection((Editable) tv3.getText(),
									Value3.length());

							if (Value3.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						}
					}

				}
				return true;
			}

		});
		// Key 7; appends "7", the answer for the first box.
		button7.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainView.this.enterButton = false;
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						button7.setBackgroundColor(Color.argb(255, 82, 97, 110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						playSoundEffect(SoundEffectConstants.CLICK);
						button7.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {
							if (Value1.length() >= 1)
								return true;
							Value1 += "7";
							tv1.setText(Value1);
							Selection.setSelection((Editable) tv1.getText(),
									Value1.length());

							if (Value1.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv2On) {
							if (Value2.length() >= 1)
								return true;
							Value2 += "7";
							tv2.setText(Value2);
							Selection.setSelection((Editable) tv2.getText(),
									Value2.length());

							if (Value2.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv3On) {
							if (Value3.length() >= 1)
								return true;
							Value3 += "7";
							tv3.setText(Value3);
							Selection.setSelection((Editable) tv3.getText(),
									Value3.length());

							if (Value3.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						}
					}

				}
				return true;
			}

		});
		// Key 8; appends "8" to the selected box.
		button8.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainView.this.enterButton = false;
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

						button8.setBackgroundColor(Color.argb(255, 82, 97, 110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						playSoundEffect(SoundEffectConstants.CLICK);
						button8.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {
							if (Value1.length() >= 1)
								return true;
							Value1 += "8";
							tv1.setText(Value1);
							Selection.setSelection((Editable) tv1.getText(),
									Value1.length());

							if (Value1.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv2On) {
							if (Value2.length() >= 1)
								return true;
							Value2 += "8";
							tv2.setText(Value2);
							Selection.setSelection((Editable) tv2.getText(),
									Value2.length());

							if (Value2.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						} else if (tv3On) {
							if (Value3.length() >= 1)
								return true;
							Value3 += "8";
							tv3.setText(Value3);
							Selection.setSelection((Editable) tv3.getText(),
									Value3.length());

							if (Value3.length() == 1) {
								buttonEnter.setEnabled(true);
								buttonEnter.setBackgroundColor(Color.BLUE);
							}

						}
					}

				}
				return true;
			}

		});

		// Key 9; appends "9" when the selected box is empty.
		button9.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainView.this.enterButton = false;
				if (event.getAction() == MotionEvent.ACTION_UP) {

					button9.setBackgroundColor(Color.argb(255, 82, 97, 110));
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					playSoundEffect(SoundEffectConstants.CLICK);
					button9.setBackgroundColor(Color.argb(255, 51, 181, 229));
					if (tv1On) {
						if (Value1.length() >= 1)
							return true;
						Value1 += "9";
						tv1.setText(Value1);
						Selection.setSelection((Editable) tv1.getText(), Value1.length());

						if (Value1.length() == 1) {
							buttonEnter.setEnabled(true);
							buttonEnter.setBackgroundColor(Color.BLUE);
						}

					} else if (tv2On) {
						if (Value2.length() >= 1)
							return true;
						Value2 += "9";
						tv2.setText(Value2);
						Selection.setSelection((Editable) tv2.getText(), Value2.length());

						if (Value2.length() == 1) {
							buttonEnter.setEnabled(true);
							buttonEnter.setBackgroundColor(Color.BLUE);
						}

					} else if (tv3On) {
						if (Value3.length() >= 1)
							return true;
						Value3 += "9";
						tv3.setText(Value3);
						Selection.setSelection((Editable) tv3.getText(), Value3.length());

						if (Value3.length() == 1) {
							buttonEnter.setEnabled(true);
							buttonEnter.setBackgroundColor(Color.BLUE);
						}

					}
				}

				return true;
			}

		});

		// Back: on finger down it highlights and removes the last character from the selected box,
		// and on every event it sets backButton and Active1 and then repaints through Calculate.
		buttonBack.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (Active) {
					Active1 = true;
					MainView.this.enterButton = false;
					backButton = true;

					if (event.getAction() == MotionEvent.ACTION_UP) {

						buttonBack.setBackgroundColor(Color.argb(255, 82, 97,
								110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// enterButton was cleared just above, so createClickSound returns without
						// playing here.
						createClickSound(downSnd);
						buttonBack.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						if (tv1On) {

							// The length check keeps deleteCharAt from getting index -1 when the
							// box is already empty.
							if (Value1.length() > 0) {
								StringBuilder strBuild = new StringBuilder(
										Value1);
								// With at most one digit stored, removing the last character
								// leaves the value empty; for example "3" becomes "".
								strBuild.deleteCharAt(Value1.length() - 1);
								Value1 = strBuild.toString();
								tv1.setText(Value1);

								Selection.setSelection((Editable) tv1.getText(),
										Value1.length());
								tv1.setEnabled(true);
								tv1.requestFocus();
							}

						} else if (tv2On) {
							if (Value2.length() > 0) {
								StringBuilder strBuild = new StringBuilder(
										Value2);
								strBuild.deleteCharAt(Value2.length() - 1);
								Value2 = strBuild.toString();
								tv2.setText(Value2);

								Selection.setSelection((Editable) tv2.getText(),
										Value2.length());
								tv2.setEnabled(true);
								tv2.requestFocus();
							}

						} else if (tv3On) {
							if (Value3.length() > 0) {
								StringBuilder strBuild = new StringBuilder(
										Value3);
								strBuild.deleteCharAt(Value3.length() - 1);
								Value3 = strBuild.toString();
								tv3.setText(Value3);

								Selection.setSelection((Editable) tv3.getText(),
										Value3.length());
								tv3.setEnabled(true);
								tv3.requestFocus();
							}

						}

					}

					// Runs for every event that reaches the listener while active, so the selected
					// box returns to its empty-state background after a deletion.
					Calculate();
				}
				return true;
			}

		});

		// Enter: on finger down it repaints, grades the selected box with a sound, moves the
		// selection to the next box, and then checks for completion.
		buttonEnter.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Both gates are needed; Active1 drops only when the final audio starts, which
				// also drops Active.
				if (Active && Active1) {
					backButton = false;
					welldoneSound = false;
					onTouchSound = true;
					// Set on every event so the sound call below can play; createClickSound resets
					// it after one play.
					MainView.this.enterButton = true;

					if (event.getAction() == MotionEvent.ACTION_UP) {

						buttonEnter.setBackgroundColor(Color.argb(255, 82, 97,
								110));
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						playSoundEffect(SoundEffectConstants.CLICK);
						buttonEnter.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						enterButton = true;
						// Repaints before grading so the boxes reflect their values before the
						// selection moves.
						Calculate();
						if (tv1On) {

							// Solved state: tv1 reads 7 and the other two boxes read 3, so the
							// selection is cleared and a positive sound plays.
							if (tv1.getText().toString().equals("7")
									&& SpriteHelper.isTextEqual(tv2, "3")
									&& SpriteHelper.isTextEqual(tv3, "3")) {
								tv1On = false;
								tv2On = false;
								tv3On = false;
								
								createClickSound(posSnd);

								tv1.clearFocus();
								tv2.clearFocus();
								tv3.clearFocus();
							} else {
								// Value1 mirrors tv1's text because the keypad and Back set both
								// together; one digit parses to a number from 0 to 9.
								if (!("".equals(tv1.getText().toString()))) {
									(tv1.getText().toString()).length();
									// Example: Value1 "5" against Ans1 7 plays negSnd2, and "7"
									// plays posSnd; either way the selection then moves to tv2.
									int v1 = Integer.parseInt(Value1);
									if (v1 == Ans1)
										createClickSound(posSnd);
									else
										createClickSound(negSnd2);
								}
								// The selection moves on even when tv1 is empty, so Enter on an
								// empty box just advances without a sound.
								tv1On = false;
								tv2On = true;
								tv3On = false;
								tv2.requestFocus();

								Calculate();
							}

						}

						else if (tv2On) {

							// The same solved check repeats whichever box is selected.
							if (tv1.getText().toString().equals("7")
									&& SpriteHelper.isTextEqual(tv2, "3")
									&& SpriteHelper.isTextEqual(tv3, "3")) {
								tv1On = false;
								tv2On = false;
								tv3On = false;
								createClickSound(posSnd);

								tv1.clearFocus();
								tv2.clearFocus();
								tv3.clearFocus();
							} else {
								if (!(SpriteHelper.isTextEqual(tv2, "")))

								{

									// Value2 is non-empty here, because tv2's text, which mirrors
									// it, was checked just above.
									int v1 = Integer.parseInt(Value2);
									if (v1 == Ans2)
										createClickSound(posSnd);
									else
										createClickSound(negSnd2);
								}
								// From box two the selection moves to box three.
								tv1On = false;
								tv2On = false;
								tv3On = true;
								tv3.requestFocus();

								Calculate();
							}

						}

						else if (tv3On) {

							if (tv1.getText().toString().equals("7")
									&& SpriteHelper.isTextEqual(tv2, "3")
									&& SpriteHelper.isTextEqual(tv3, "3")) {
								tv1On = false;
								tv2On = false;
								tv3On = false;
								createClickSound(posSnd);

								tv1.clearFocus();
								tv2.clearFocus();
								tv3.clearFocus();
							} else {
								if (!(SpriteHelper.isTextEqual(tv3, "")))

								{
									tv3.getText().toString();
									int v1 = Integer.parseInt(Value3);
									if (v1 == Ans3)
										createClickSound(posSnd);
									else
										createClickSound(negSnd2);

								}

								// From the last box the selection wraps back to tv1, so Enter
								// keeps cycling tv1, tv2, tv3.
								tv1On = true;
								tv2On = false;
								tv3On = false;

								tv1.requestFocus();

								Calculate();
							}

						}
					}

					// Called on every Enter event, down and up, while both gates are open;
					// welldoneSound was reset above, so each call in the solved state queues the
					// final audio again, and setAudioHandler2 cancels the previous one, leaving
					// one pending playback.
					playWellDoneSound();
				}
				return true;
			}

		});

		RelativeLayout.LayoutParams rpb = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Centres the keypad grid inside the bottom row.
		rpb.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout.LayoutParams rpb2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rpb2.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

		buttons.setLayoutParams(rpb);

		mainLayoutRightBottom.addView(buttons);
		// The keypad starts just below the screen, at height plus 60 scaled units; Anim4 later
		// brings it up.
		mainLayoutRightBottom.setTranslationY(height * 1.0f
				+ MediaHelper.getScaledWidth(60));

		addView(mainLayout);

		// Slides the left panel from -290 to 0 over 500 ms; started by runnable t0.
		CommonHelper.setLinearInterpolator(formulaAnim = ValueAnimator.ofFloat(-290, 0));
		formulaAnim.setDuration(500);
		formulaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animated value is a boxed Float, and parsing its text gives the same number
				// back.
				scrollContainer.setTranslationX(Float.parseFloat(animation
						.getAnimatedValue().toString()));

			}

		});

		// Lowers formula1 from -300 to -0.5 over 500 ms; started by t1 at 8 s.
		CommonHelper.setLinearInterpolator(formulaAnim2 = ValueAnimator.ofFloat(-300, -.5f));
		formulaAnim2.setDuration(500);
		formulaAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				formula1.setTranslationY(Float.parseFloat(animation
						.getAnimatedValue().toString()));

			}

		});

		// Same drop for formula2, started by t2 at 9 s.
		CommonHelper.setLinearInterpolator(formulaAnim3 = ValueAnimator.ofFloat(-300, -.5f));
		formulaAnim3.setDuration(500);
		formulaAnim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				formula2.setTranslationY(Float.parseFloat(animation
						.getAnimatedValue().toString()));

			}

		});

		// Same drop for formula3, started by t3 at 10 s.
		CommonHelper.setLinearInterpolator(formulaAnim4 = ValueAnimator.ofFloat(-300, -.5f));
		formulaAnim4.setDuration(500);
		// A repeat count of 0 means a single run; the listener added next has only empty
		// callbacks.
		formulaAnim4.setRepeatCount(0);
		formulaAnim4.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationStart(Animator animation) {

			}

		});
		formulaAnim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				formula3.setTranslationY(Float.parseFloat(animation
						.getAnimatedValue().toString()));

			}

		});

		// Anim2 and Anim3 each fade back's alpha from 1 to 255 over 500 ms; the value is a boxed
		// Integer parsed from its text.
		CommonHelper.setLinearInterpolator(Anim2 = ValueAnimator.ofInt(1, 255));
		Anim2.setDuration(500);
		Anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				back.setAlpha(Integer.parseInt(animation.getAnimatedValue()
						.toString()));

			}

		});

		CommonHelper.setLinearInterpolator(Anim3 = ValueAnimator.ofInt(1, 255));
		Anim3.setDuration(500);
		Anim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				back.setAlpha(Integer.parseInt(animation.getAnimatedValue()
						.toString()));

			}

		});

		// Example at 1080 high: the keypad moves from y 1080 up to 810 minus 26 scaled units.
		val1Anim = 1.0f * height;
		val2Anim = 0.75f * height - MediaHelper.getScaledWidth(26);
		// Anim4 begins at exactly the screen height, a 60-unit jump up from where the keypad was
		// parked.
		CommonHelper.setLinearInterpolator(Anim4 = ValueAnimator.ofFloat(val1Anim, val2Anim));
		Anim4.setDuration(500);
		Anim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mainLayoutRightBottom.setTranslationY(Float.parseFloat(animation
						.getAnimatedValue().toString()));

			}

		});

		// A no-argument Handler binds to the constructing thread's Looper, so every runnable below
		// runs on that thread.
		handler = new Handler();

		// Timeline from construction: 0.5 s left panel, 8, 9 and 10 s top images, 13, 13.5 and
		// 14.5 s boxes shown, 15 s keypad rises, 15.5 s tv1 selected.
		Runnable t0 = new Runnable() {

			@Override
			public void run() {
				formulaAnim.start();
			}
		};
		handler.postDelayed(t0, 500);
		// threadList is usable here even though it is declared further down, because field
		// initialisers run before the constructor body.
		threadList.add(t0);
		Runnable t1 = new Runnable() {

			@Override
			public void run() {
				formulaAnim2.start();
			}
		};
		handler.postDelayed(t1, 8000);
		threadList.add(t1);

		Runnable t2 = new Runnable() {

			@Override
			public void run() {
				formulaAnim3.start();
			}
		};
		handler.postDelayed(t2, 9000);
		threadList.add(t2);

		Runnable t3 = new Runnable() {

			@Override
			public void run() {
				formulaAnim4.start();
			}
		};
		handler.postDelayed(t3, 10000);
		threadList.add(t3);

		Runnable t4 = new Runnable() {

			@Override
			public void run() {
				tv1.setVisibility(VISIBLE);
			}
		};
		handler.postDelayed(t4, 13000);
		threadList.add(t4);

		Runnable t5 = new Runnable() {

			@Override
			public void run() {
				tv2.setVisibility(VISIBLE);
			}
		};
		handler.postDelayed(t5, 13500);
		threadList.add(t5);

		Runnable t6 = new Runnable() {

			@Override
			public void run() {
				tv3.setVisibility(VISIBLE);
			}
		};
		handler.postDelayed(t6, 14500);
		threadList.add(t6);

		Runnable t7 = new Runnable() {

			@Override
			public void run() {
				Anim4.start();
			}
		};
		handler.postDelayed(t7, 15000);
		threadList.add(t7);

		Runnable t8 = new Runnable() {

			@Override
			public void run() {
				// Sets the starting backgrounds; the Calculate call below then repaints each box
				// from its current value.
				tv1.setBackground(back2tv1);
				tv2.setBackground(back1tv2);
				tv3.setBackground(back1tv3);

				// Selects the first box, so keypad input goes to tv1 from 15.5 s on.
				tv1On = true;
				tv2On = false;
				tv3On = false;

				// With all values empty, this gives tv1 its selected-empty look (back2tv1) and the
				// others their idle look.
				Calculate();


			}
		};
		handler.postDelayed(t8, 15500);
		threadList.add(t8);

		// When MediaHelper reports the screen being destroyed, any queued audio is dropped and the
		// main player released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				handler1.removeCallbacks(audioThread);
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();

	}

	/**
	 * Completes the exercise: if the boxes read 7, 3 and 3 and the final audio is not playing, it
	 * clears the selection, repaints, hides cursors and queues the final audio, whose start shuts
	 * off input.
	 */
	private void playWellDoneSound() {
		// Cleared on every call, whether or not the boxes are solved.
		backButton = false;
		if (SpriteHelper.isTextEqual(tv1, "7")
				&& SpriteHelper.isTextEqual(tv2, "3")
				&& SpriteHelper.isTextEqual(tv3, "3")) {
			if (!welldoneSound) {
				tv1On = false;
				tv2On = false;
				tv3On = false;

				// With no box selected and every value matching, Calculate gives all three boxes
				// blackBackGreen.
				Calculate();

				// Hiding the cursors keeps the finished boxes from showing a blinking caret.
				tv1.setCursorVisible(false);
				tv2.setCursorVisible(false);
				tv3.setCursorVisible(false);
				// Goes through the same 800 ms delay and player release as the intro audio.
				MainView.this.setAudioHandler2("cbse_g08_s02_l16_t02_f07_finalVO");
			}
		}

	}

	/**
	 * This constructor, and the two-argument one below, only set up the base LinearLayout; the
	 * exercise views, sounds and timers come only from the single-argument constructor.
	 */
	public MainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Every delayed runnable posted in the constructor, kept so onDetachedFromWindow can remove
	 * the ones still pending.
	 */
	private ArrayList<Runnable> threadList = new ArrayList<Runnable>();

	/**
	 * Tears down when the view leaves the window: pending timeline runnables are removed, running
	 * animators cancelled, sound pools released and view and drawable references dropped.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Removing a runnable that has already run does nothing, so looping over the whole list is
		// harmless.
		for (Runnable p : threadList) {
			handler.removeCallbacks(p);
		}

		// Animators are cancelled only when running; the whole group is set to null further down
		// in any case.
		if (formulaAnim != null && formulaAnim.isRunning()) {
			formulaAnim.cancel();
			formulaAnim = null;
		}

		if (Anim2 != null && Anim2.isRunning()) {
			Anim2.cancel();
			Anim2 = null;
		}

		if (Anim3 != null && Anim3.isRunning()) {
			Anim3.cancel();
			Anim3 = null;
		}

		if (Anim4 != null && Anim4.isRunning()) {
			Anim4.cancel();
			Anim4 = null;
		}

		if (formulaAnim != null && formulaAnim.isRunning()) {
			formulaAnim.cancel();
			formulaAnim = null;
		}

		if (formulaAnim2 != null && formulaAnim2.isRunning()) {
			formulaAnim2.cancel();
			formulaAnim2 = null;
		}

		if (formulaAnim3 != null && formulaAnim3.isRunning()) {
			formulaAnim3.cancel();
			formulaAnim3 = null;
		}

		if (formulaAnim4 != null && formulaAnim4.isRunning()) {
			formulaAnim4.cancel();
			formulaAnim4 = null;
		}

		// snd is released and nulled here; soundPoolClick is released without the null check.
		if (snd != null) {
			snd.release();
			snd = null;
		}
		soundPoolClick.release();

		// Dropping these references leaves the bitmaps and drawables to the garbage collector once
		// the views are gone too.
		bmp1 = null;
		bmp2 = null;
		bmp3 = null;
		bmp4 = null;
		back = null;
		back1tv1 = null;
		back2tv1 = null;
		back1tv2 = null;
		back2tv2 = null;
		back1tv3 = null;
		back2tv3 = null;

		mainLayout = mainLayoutLeft = mainLayoutRight = mainLayoutRightTop = mainLayoutRightMiddle = mainLayoutRightBottom = null;

		buttons = buttons2 = null;

		button0 = button1 = button2 = button3 = button4 = button5 = button6 = button7 = button8 = button9 = null;

		buttonEnter = buttonBack = null;

		tv1 = tv2 = tv3 = null;

		formula = formula1 = formula2 = formula3 = null;

		Value1 = Value2 = Value3 = null;

		formulaAnim = formulaAnim2 = formulaAnim3 = formulaAnim4 = null;

		Anim2 = Anim3 = Anim4 = null;

	}

	/**
	 * Plays the intro clip; on completion it releases the player and sets Active, the only place
	 * in the shown code where input is enabled.
	 */
	public void playAudio(final String audio) {
		MediaHelper.playMusicWithListeners(audio, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				// Records the wall-clock start time of the intro clip in soundStart.
				soundStart = System.currentTimeMillis();
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Active = true;
			}
		});
	}

	/**
	 * Plays the closing clip; as it starts, both input gates drop and welldoneSound goes up, and
	 * on completion only welldoneSound is cleared, so input stays off.
	 */
	public void playAudio2(final String audio) {
		MediaHelper.playMusicWithListeners(audio, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				Active1 = false;
				Active = false;
				welldoneSound = true;
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				welldoneSound = false;
			}
		});
	}

	/**
	 * Repaints the three boxes: a value equal to its answer gets the green look, a non-empty wrong
	 * value the red look, and an empty box its plain look, each in the selected (blue) or
	 * unselected (black) form.
	 */
	public void Calculate() {

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		int vv1 = 0;
		int vv2 = 0;
		int vv3 = 0;

		// an empty entry counts as 0
		vv1 = !"".equals(Value1) ? Integer.parseInt(Value1) : 0;
		if (vv1 == Ans1) {
			if (tv1On) {
				tv1.setBackground(blueBackGreen);
			} else {
				tv1.setBackground(blackBackGreen);
			}
		} else {
			// Because empty counts as 0, an empty box reaches the green branch only if its answer
			// is 0; with answers 7, 3 and 3 it always falls through to here.
			if (!"".equals(Value1)) {
				if (tv1On) {
					tv1.setBackground(blueBackRed);
				}

				else {
					tv1.setBackground(blackBackRed);
				}
			} else {

				if (tv1On) {
					tv1.setBackground(back2tv1);
				}

				else {
					tv1.setBackground(back1tv1);
				}
			}
		}

		// Same rule for box two against Ans2.
		vv2 = !"".equals(Value2) ? Integer.parseInt(Value2) : 0;
		if (vv2 == Ans2) {
			if (tv2On) {
				tv2.setBackground(blueBackGreen);
			} else {
				tv2.setBackground(blackBackGreen);
			}
		} else {
			if (!"".equals(Value2)) {
				if (tv2On) {
					tv2.setBackground(blueBackRed);
				} else {
					tv2.setBackground(blackBackRed);
				}
			} else {

				if (tv2On) {
					tv2.setBackground(back2tv2);
				}
				else {
					tv2.setBackground(back1tv2);
				}
			}
		}

		// Same rule for box three against Ans3.
		vv3 = !"".equals(Value3) ? Integer.parseInt(Value3) : 0;
		if (vv3 == Ans3) {
			if (tv3On) {
				tv3.setBackground(blueBackGreen);
			} else {
				tv3.setBackground(blackBackGreen);
			}
		} else {
			if (!"".equals(Value3)) {
				if (tv3On) {
					tv3.setBackground(blueBackRed);
				} else {
					tv3.setBackground(blackBackRed);
				}
			} else {

				if (tv3On) {
					tv3.setBackground(back2tv3);
				}
				else {
					tv3.setBackground(back1tv3);
				}
			}
		}

	}

	/**
	 * No focus handling; the method is empty.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	/**
	 * Plays the given sample only while enterButton is set, then clears it, so each Enter press
	 * gives at most one sound.
	 */
	public void createClickSound(int snd) {
		if (enterButton == true) {
			int volume = MediaHelper.volume;
			// Both channels use MediaHelper.volume, priority 1 and no loop, at rate 2f, the top of
			// SoundPool's 0.5 to 2.0 range, so the clip plays at double speed.
			soundPoolClick.play(snd, volume, volume, 1, 0, 2f);
			enterButton = false;
		}
	}

	/**
	 * Creates a 10-stream pool and loads four clips named from FILE_PATH, storing the returned IDs
	 * for createClickSound.
	 */
	public void loadClickSound() {
		soundPoolClick = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		downSnd = MediaHelper.loadSound(context, FILE_PATH + "_t03_sc010_button_click",
				soundPoolClick);
		negSnd = MediaHelper.loadSound(context, FILE_PATH + "_t03_sc010_negative_sfx_12_01",
				soundPoolClick);
		posSnd = MediaHelper.loadSound(context, FILE_PATH + "_t02_sc06_positive_sfx_02_01",
				soundPoolClick);
		negSnd2 = MediaHelper.loadSound(context, FILE_PATH + "_t02_sc06_negative_sfx_02_01",
				soundPoolClick);

	}

	/**
	 * Wall-clock milliseconds when the intro clip started, set in playAudio's prepared callback.
	 */
	public long soundStart;
	/**
	 * Created by its field initialiser, so it exists before the constructor body calls
	 * setAudioHandler.
	 */
	public Handler handler1 = new Handler();
	/**
	 * The single pending audio task; each setAudioHandler call removes the old one before posting
	 * a new one.
	 */
	public Runnable audioThread = null;

	/**
	 * Stops whatever the main player is doing, cancels any queued clip and queues playAudio for
	 * 800 ms later, so at most one clip waits at a time.
	 */
	public void setAudioHandler(final String string) {
		MediaHelper.releaseMainPlayer();
		handler1.removeCallbacks(audioThread);
		audioThread = new Runnable() {

			@Override
			public void run() {
				playAudio(string);
			}

		};
		handler1.postDelayed(audioThread, 800);
	}

	/**
	 * Same cancel-and-requeue step as setAudioHandler, but leads to playAudio2 and its input
	 * shutdown.
	 */
	public void setAudioHandler2(final String string) {
		MediaHelper.releaseMainPlayer();
		handler1.removeCallbacks(audioThread);
		audioThread = new Runnable() {

			@Override
			public void run() {
				playAudio2(string);
			}

		};
		handler1.postDelayed(audioThread, 800);
	}

	/**
	 * Places each non-GONE child at the top-left padding corner with its measured size, with no
	 * vertical stacking; INVISIBLE children are still laid out.
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = super.getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final int childLeft = getPaddingLeft();
				final int childTop = getPaddingTop();
				child.layout(childLeft, childTop,
						childLeft + child.getMeasuredWidth(), childTop
								+ child.getMeasuredHeight());
			}
		}
	}

	
}
