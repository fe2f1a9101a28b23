/*
 * Plays a timed, narrated animation of light rays hitting a mirror on a SurfaceView. The
 * constructor loads bitmaps, builds six Line rays that meet below the back image, starts a render
 * thread and posts delayed runnables that switch the Boolean stage flags First to Sixth between 4
 * and 11 seconds. Each pass of run calls CalculateLogic to step alpha values for the current
 * stage, then draws the branch of the first true flag and a fade overlay. When the narration ends,
 * Seventh lets the user drag the bulb, and in the Sixth stage drawLineDDA samples the rays so
 * arrow bitmaps travel along them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc03;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * The view is its own render loop: the constructor hands this Runnable to a new Thread.
 * surfaceChanged, surfaceCreated and onFocusChange have empty bodies, so only surfaceDestroyed
 * reacts to surface or focus events.
 */
public class MainView extends SurfaceView implements Runnable,
		SurfaceHolder.Callback, OnFocusChangeListener {

	private static final int ALPHA_STEP = 10;
	private static final int FADE_MILLISECONDS = 3000;
	private static final int FADE_STEP = 120;
	/**
	 * Taken from getHolder in the constructor and read by run to lock and post each frame;
	 * onDetachedFromWindow sets it to null.
	 */
	public SurfaceHolder holder;
	public Canvas canvas;
	/**
	 * Only a reference to the render thread; clearing it does not stop the thread, which keeps
	 * looping while isRunning is true.
	 */
	public Thread mythread = null;
	public Bitmap back;
	public Bitmap vertical;
	/**
	 * The odd-numbered lines begin left of centre and are drawn light sky blue (135,206,250); the
	 * even-numbered ones begin right of centre and are drawn green. All six end near the
	 * horizontal centre at the bottom edge of the back bitmap.
	 */
	public Line line1, line2, line3, line4, line5, line6;
	public Display display;
	/**
	 * First filled from Display.getSize and then overwritten in the constructor with
	 * DisplayMetrics pixels, so every later layout value uses the DisplayMetrics size.
	 */
	public int width, height;
	/**
	 * Baseline of the "REFLECTION" text in the Forth stage; anim1 moves it from 80 px below the
	 * screen centre up to the centre.
	 */
	public int textY;
	public WindowManager wm;
	public Paint ball1Paint, ball2Paint, ball3Paint, ball4Paint, ball5Paint,
			ball6Paint, line1Paint, line2Paint, vertPaint, dotPaint, textPaint,
			backPaint, bluArPaint, greenArPaint, mirrorPaint, bluArPaint2,
			greenArPaint2, bluArPaint3, greenArPaint3;

	public Bitmap ball1, ball2, ball3, ball4, ball5, ball6, protractor;
	public Bitmap bluearrowfinal, greenarrowfinal;
	/**
	 * Set from the density switch in the constructor: 0 for medium density, 1 for TV density and 2
	 * for any other density.
	 */
	public int checkDeviceType = 0;
	private final String FILE_PATH = "cbse_g08_s02_l16";
	public Point p;
	public int density, drawWidth, drawHeight;
	public int bluearrowendX, bluearrowendY;
	/**
	 * Anchor points for the final blue and green arrow bitmaps in the Sixth stage. The delayed
	 * runnables give them starting values, then CalculateLogic moves them along the sampled rays
	 * each frame.
	 */
	public float bluearrowinitX, bluearrowinitY, greenarrowinitX,
			greenarrowinitY;
	/**
	 * Set to true by the runnable posted for 8 seconds, together with the start of anim2.
	 */
	public boolean REFL;
	/**
	 * Loop condition of run; it is set false by surfaceDestroyed, and also by run itself when
	 * lockCanvas returns null.
	 */
	public Boolean isRunning = true;
	/**
	 * Becomes true in the completion listener of the narration, at the same time as Seventh.
	 */
	public boolean Active;
	private String storagePath;
	/**
	 * Target frames per second; run derives 1000 / 60 = 16 ms per frame from it.
	 */
	public int PS = 60;
	private Paint paint2;
	public Typeface font;
	/**
	 * soundStart records the wall-clock time at which the narration player started.
	 */
	public long now, last, current, soundStart;
	private Matrix mat;
	public int a = 0;
	public int base;
	public int prevX, prevY;
	/**
	 * Stage flags that the delayed runnables in the constructor switch on and off. run and
	 * CalculateLogic test them in the order First, Second, Third, Forth, then Fifth and Sixth, so
	 * the first true flag picks the stage. Seventh is set only when the narration completes, and
	 * it gates touch handling.
	 */
	public Boolean First = false, Second = false, Third = false, Forth = false,
			Fifth = false, Sixth = false, Seventh = false;
	/**
	 * anim1 slides the title text, anim2 raises textPaint2's alpha, and anim3 and anim4 drive opac
	 * up and down for the fade overlay.
	 */
	public ValueAnimator anim1;
	private ValueAnimator anim2, anim3, anim4;
	private Handler handler;
	private boolean finish;
	public float val = 0, val2 = 0;
	/**
	 * Time of the last step of counter in the Sixth stage; the counter advances at most once every
	 * 40 ms.
	 */
	public long timeStampState;
	/**
	 * True while a touch that began on the bulb is being dragged. While it is true, CalculateLogic
	 * keeps the old sample list and run hides the final arrows.
	 */
	private Boolean moving = false;
	private boolean Cal = false;
	/**
	 * Alpha of the full-screen overlay drawn in the colour #2F333B at the end of every frame. At 1
	 * it is nearly invisible; at 255 it hides everything drawn beneath it.
	 */
	public int opac = 1;
	/**
	 * Top-left corner of the bulb bitmap. Touch handling keeps it inside the screen and no higher
	 * than y = 220.
	 */
	public float bulbPosX, bulbPosY;
	private Paint paint12;
	/**
	 * counter indexes the points that drawLineDDA returned for the blue ray; it starts at 0 and
	 * wraps back to 1 after the last point.
	 */
	private int counter, counter2;
	public Bitmap bulb;
	public Bitmap blueArrow,greenArrow,blueArrow2,greenArrow2,blueArrow3,greenArrow3;
	/**
	 * Each matrix rotates an arrow bitmap a few degrees around (9, 7), then moves it so that the
	 * bitmap is centred on the midpoint of one of the six lines.
	 */
	public Matrix matb1, matg1, matb2, matg2, matb3, matg3;
	/**
	 * Main-thread handler that holds the delayed narration start, so it can be cancelled again by
	 * setAudioHandler and by the screen-destroy listener.
	 */
	public Handler handler1 = new Handler();
	public Runnable audioThread = null;
	public Drawable bulbdr;
	private Paint paint13;
	private Paint proPaint;
	/**
	 * Rectangle the size of the scaled mirror, centred horizontally; in the Sixth stage its bottom
	 * edge is the point where both rays meet.
	 */
	public Rect r;
	/**
	 * Bounds of the back bitmap moved down by 7.5 % of the height, matching where run draws back;
	 * the shade is drawn directly below it.
	 */
	private Rect r2;
	/**
	 * Alpha values from 0 to 255 that CalculateLogic steps each frame and run copies into the
	 * matching paints or line colours before drawing.
	 */
	public int ball1Alpha, ball2Alpha, ball3Alpha, ball4Alpha, line1Alpha,
			line2Alpha, line3Alpha, line4Alpha, vertAlpha;
	public int blueArAlpha, greenArAlpha, blueArAlpha2, greenArAlpha2,
			blueArAlpha3, greenArAlpha3;
	public int backAlpha, mirrorAlpha;
	private Bitmap ground;
	public int alphaVal;
	/**
	 * al holds the sampled points of the blue ray, from the bulb to the mirror; al2 holds the
	 * points of the green ray, listed from the mirror outward.
	 */
	public ArrayList<Point> al = new ArrayList<Point>();
	private ArrayList<Point> al2 = new ArrayList<Point>();
	/**
	 * Reset and rebuilt every Sixth-stage frame to rotate and place the final blue and green arrow
	 * bitmaps.
	 */
	public Matrix finalmatBlue = new Matrix(), finalmatGreen = new Matrix();

	public MainView(Context context) {
		super(context);
		
		// Requesting focus and keeping the screen on both happen as soon as the view is built,
		// before any bitmap is loaded.
		requestFocus();
		
		setKeepScreenOn(true);
		
		al = new ArrayList<Point>();
		al2 = new ArrayList<Point>();

		// Only ball3 and ball4 start fully opaque; the other balls, lines and arrows start
		// invisible and fade in under CalculateLogic.
		ball1Alpha = 00;
		ball2Alpha = 00;
		ball3Alpha = 255;
		ball4Alpha = 255;
		line1Alpha = 0;
		line2Alpha = 0;
		line3Alpha = 0;
		line4Alpha = 0;
		line5Alpha = 0;
		line6Alpha = 0;

		vertAlpha = 00;
		blueArAlpha = 0;
		greenArAlpha = 0;
		
		blueArAlpha2=0;
		greenArAlpha2=0;
		blueArAlpha3=0;
		greenArAlpha3=0;
		

		backAlpha = 255;

		mirrorAlpha = 00;
		
		ball1Paint = new Paint();
		ball2Paint = new Paint();
		ball3Paint = new Paint();
		ball4Paint = new Paint();
		ball5Paint = new Paint();
		ball6Paint = new Paint();
		line1Paint = new Paint();
		line2Paint = new Paint();
		vertPaint = new Paint();
		vertPaint.setDither(true);
		vertPaint.setAntiAlias(true);
		vertPaint.setColor(Color.WHITE);
		vertPaint.setStyle(Paint.Style.STROKE);
		vertPaint.setStrokeWidth(2);
		// Dashes of 8 px drawn, then 8 px of gap, starting at phase 0.
		vertPaint.setPathEffect(new DashPathEffect(
				new float[] { 8, 8 }, 0));
		dotPaint = new Paint();
		dotPaint.setStrokeWidth(1);
		dotPaint.setColor(Color.WHITE);
		dotPaint.setDither(true);
		dotPaint.setAntiAlias(true);

		paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setColor(Color.WHITE);
		paint2.setStyle(Style.STROKE);
		paint2.setStrokeWidth(2);
		// A 6 px normal blur gives this stroke paint a soft glow.
		paint2.setMaskFilter(new BlurMaskFilter(6, Blur.NORMAL));
		textPaint = new Paint();
		textPaint2 = new Paint();
		backPaint = new Paint();
		mirrorPaint = new Paint();
		bluArPaint = new Paint();
		bluArPaint.setDither(true);
		bluArPaint.setAntiAlias(true);
		bluArPaint.setFilterBitmap(true);
		greenArPaint = new Paint();
		greenArPaint.setDither(true);
		greenArPaint.setAntiAlias(true);
		greenArPaint.setFilterBitmap(true);

		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		bluArPaint2 = new Paint();
		bluArPaint2.setDither(true);
		bluArPaint2.setAntiAlias(true);
		bluArPaint2.setFilterBitmap(true);
		greenArPaint2 = new Paint();
		greenArPaint2.setDither(true);
		greenArPaint2.setAntiAlias(true);
		greenArPaint2.setFilterBitmap(true);
		bluArPaint3 = new Paint();
		bluArPaint3.setDither(true);
		bluArPaint3.setAntiAlias(true);
		bluArPaint3.setFilterBitmap(true);

		mirrorPaint2 = new Paint();
		mirrorPaint2.setDither(true);
		mirrorPaint2.setAntiAlias(true);
		mirrorPaint2.setFilterBitmap(true);
		// This mirror paint is fixed at alpha 155, about 60 % opacity.
		mirrorPaint2.setAlpha(155);
		
		greenArPaint3 = new Paint();
		greenArPaint3.setDither(true);
		greenArPaint3.setAntiAlias(true);
		greenArPaint3.setFilterBitmap(true);
		mirrorPaint.setAlpha(mirrorAlpha);
		backPaint.setAlpha(backAlpha);
		proPaint = new Paint();
		// Protractor paint fixed at alpha 120.
		proPaint.setAlpha(120);

		font = Typeface.createFromAsset(context.getAssets(),
				"font/ROBOTO-REGULAR.TTF");
		textPaint.setTypeface(font);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(60);
		textPaint.setAlpha(255);
		textPaint.setAntiAlias(true);
		
		textPaint2.setTypeface(font);
		textPaint2.setColor(Color.WHITE);
		textPaint2.setDither(true);
		textPaint2.setAntiAlias(true);
		textPaint2.setTextSize(60);
		textPaint2.setFilterBitmap(true);
		// textPaint2 starts nearly transparent at alpha 1; anim2 later raises it to 150.
		textPaint2.setAlpha(1);

		paint12 = new Paint();
		paint12.setDither(true);
		paint12.setFilterBitmap(true);
		paint12.setAntiAlias(true);

		paint13 = new Paint();
		paint13.setAntiAlias(true);
		paint13.setColor(Color.WHITE);
		paint13.setStyle(Style.STROKE);
		paint13.setStrokeWidth(10);
		paint13.setMaskFilter(new BlurMaskFilter(15, Blur.NORMAL));

		// The bulb drawable is used only for its intrinsic size; the bitmap that is actually drawn
		// is loaded separately into bulb.
		bulbdr = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_img_06"));

		drawWidth = bulbdr.getIntrinsicWidth();
		drawHeight = bulbdr.getIntrinsicHeight();
		
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;

		// Starts 80 px below the centre, the same value at which anim1 begins, so the text does
		// not jump when the animation starts.
		textY = height / 2 + 80;
		// Initial bulb position: 300 px left of centre and 80 px below centre. The runnable posted
		// for 10.5 s reads it to seed the blue arrow anchor.
		bulbPosX = width / 2 - 300;
		bulbPosY = height / 2 +80;


		back = MediaHelper.loadJpgBitmap("t1_02_img_09");
		
		// The scaled back bitmap's height enters every line end point and r2 below, so back must
		// be loaded and scaled before the lines are built.
		back = MediaHelper.scaleBitmap(1024, 99, back);
		ground = MediaHelper.loadJpgBitmap("t1_02_img_08");
		// From here on, width and height are the DisplayMetrics pixels, which can differ from the
		// Display.getSize values read above.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		ground = MediaHelper.scaleBitmap(width, height, ground);
		// r2 has the size of back and sits at the same 7.5 % offset that run uses when it draws
		// back.
		r2 = new Rect(0, 0,back.getWidth(), back.getHeight());
		r2.offset(0, (int) (height * 0.075f));

		line1 = new Line();
		int lineOffset = MkWidgetUtil.getDpAsPerResolutionX(380);
		line1.setBeginPoint((width / 2)-lineOffset, (int) ((height) * 0.5f));
		// All rays end at 7.5 % of the height plus the back height. For example, with height 800
		// and a back height of 99 this is 60 + 99 = 159 px.
		line1.setEndPoint(width / 2+MkWidgetUtil.getDpAsPerResolutionX(5),(int) (height * 0.075f + back.getHeight()));
        // The blue ray starts with colour 0; run replaces the colour on its paint every frame
        // anyway.
        line1.setColor(0);

		line2 = new Line();
		line2.setBeginPoint((width / 2)+MkWidgetUtil.getDpAsPerResolutionX(385), (int) ((height) * 0.5f));
		line2.setEndPoint(width / 2 +5,(int) ((height) * 0.075f + back.getHeight()));

        line2.setColor(line1Alpha);
        line2.setColor2();

		line3 = new Line();
		line3.setBeginPoint((width / 2)-MkWidgetUtil.getDpAsPerResolutionX(300), (int) ((height) * 0.7f));
		line3.setEndPoint(width / 2 + 5, (int) ((height) * 0.075f + back.getHeight()));
        line3.setColor(line3Alpha);

		line4 = new Line();
		// The height * 0 term adds nothing, so the begin y is 70 % of the height.
		line4.setBeginPoint((width / 2)+MkWidgetUtil.getDpAsPerResolutionX(300), (int) ((height) * 0 + +(height) * 0.7f));
		line4.setEndPoint(width / 2 + 5, (int) ((height) * 0.075f + back.getHeight()));
		line4.setColor(line4Alpha);
		line4.setColor2();

		line5 = new Line();
		// Begin y is half the height plus the scaled 190, placing these two rays between the first
		// and second pairs.
		line5.setBeginPoint((width / 2)-MkWidgetUtil.getDpAsPerResolutionX(170), (height) * 0 + +height/2+ MkWidgetUtil.getDpAsPerResolutionX(190));
		line5.setEndPoint(width / 2 + 5, (int) ((height) * 0.075f + back.getHeight()));
		line5.setColor(line5Alpha);

		line6 = new Line();
		line6.setBeginPoint((width / 2)+MkWidgetUtil.getDpAsPerResolutionX(175), (height) * 0 + +height/2 + MkWidgetUtil.getDpAsPerResolutionX(190));
		line6.setEndPoint(width / 2 + 5, (int) ((height) * 0.075f + back.getHeight()));
		// line5Alpha and line6Alpha are both still 0 here, so either one gives the same starting
		// colour.
		line6.setColor(line5Alpha);
		line6.setColor2();



		ball1Paint.setAlpha(ball1Alpha);
		ball1Paint.setDither(true);
		ball1Paint.setAntiAlias(true);
		ball1Paint.setFilterBitmap(true);
		ball2Paint.setAlpha(ball2Alpha);
		ball2Paint.setDither(true);
		ball2Paint.setAntiAlias(true);
		ball2Paint.setFilterBitmap(true);
		ball3Paint.setAlpha(ball3Alpha);
		ball3Paint.setDither(true);
		ball3Paint.setAntiAlias(true);
		ball3Paint.setFilterBitmap(true);
		ball4Paint.setAlpha(ball4Alpha);
		ball4Paint.setDither(true);
		ball4Paint.setAntiAlias(true);
		ball4Paint.setFilterBitmap(true);
		

		// All six balls are separate copies of the same image, each scaled to 33 by 33 below.
		ball1 = MediaHelper.loadImage("t1_02_img_11");
		ball2 = MediaHelper.loadImage("t1_02_img_11");
		ball3 = MediaHelper.loadImage("t1_02_img_11");
		ball4 = MediaHelper.loadImage("t1_02_img_11");
		ball5 = MediaHelper.loadImage("t1_02_img_11");
		ball6 = MediaHelper.loadImage("t1_02_img_11");
		
		mirror = MediaHelper.loadImage("t1_03_img_05");
		bulb = MediaHelper.loadImage("t1_03_img_06");
		
        ball1 = MediaHelper.scaleBitmap(33,33, ball1);
        ball2 = MediaHelper.scaleBitmap(33,33, ball2);
        ball3 = MediaHelper.scaleBitmap(33,33, ball3);
        ball4 = MediaHelper.scaleBitmap(33,33, ball4);
        ball5 = MediaHelper.scaleBitmap(33,33, ball5);
        ball6 = MediaHelper.scaleBitmap(33,33, ball6);
        
        blueArrow = MediaHelper.loadImage("t1_03_img_07");
        greenArrow = MediaHelper.loadImage("t1_03_img_12");
        blueArrow2 = MediaHelper.loadImage("t1_03_img_08");
        greenArrow2 = MediaHelper.loadImage("t1_03_img_13");
        blueArrow3 = MediaHelper.loadImage("t1_03_img_09");
        greenArrow3 = MediaHelper.loadImage("t1_03_img_14");
        
        bluearrowfinal = MediaHelper.loadImage("t1_03_img_10");
        greenarrowfinal = MediaHelper.loadImage("t1_03_img_11");
        
        shade = MediaHelper.loadImage("t1_02_img_10");
        
        mirror = MediaHelper.scaleBitmap(590,21, mirror);
        shade = MediaHelper.scaleBitmap(1024,64, shade);
       
        r = new Rect(0, 0,MkWidgetUtil.getDpAsPerResolutionX(590), MkWidgetUtil.getDpAsPerResolutionX(21));
		// Centres r horizontally and places its top one mirror-height below 12.5 % of the height.
		// If the scaled size were 590 by 21 on a 1280 by 800 screen, r would span x 345 to 935 and
		// y 121 to 142.
		r.offset((int) (width * 0.5f - r.width() / 2),
				(int) (height * 0.125f + r.height()));
        
		matb1=new Matrix();
		// setRotate(degrees, px, py) turns the arrow by 2 degrees around (9, 7); postTranslate
		// then moves it so that its centre lies on the line's midpoint, with an extra pixel
		// upward.
		matb1.setRotate(2, 9, 7 );
        matb1.postTranslate(((line1.getBeginPoint().x+line1.getEndPoint().x)/2)-blueArrow2.getWidth()/2,((line1.getBeginPoint().y+line1.getEndPoint().y)/2)-blueArrow2.getHeight()/2-1);

        matg1=new Matrix();
        matg1.setRotate(0, 9, 7 );
        matg1.postTranslate(((line2.getBeginPoint().x+line2.getEndPoint().x)/2)-greenArrow2.getWidth()/2,((line2.getBeginPoint().y+line2.getEndPoint().y)/2)-greenArrow2.getHeight()/2);
		
        matb2=new Matrix();
        matb2.setRotate(3, 9, 7 );
        matb2.postTranslate(((line3.getBeginPoint().x+line3.getEndPoint().x)/2)-blueArrow.getWidth()/2+1,((line3.getBeginPoint().y+line3.getEndPoint().y)/2)-blueArrow.getHeight()/2);

        matg2=new Matrix();
        matg2.setRotate(0, 9, 7 );
        matg2.postTranslate(((line4.getBeginPoint().x+line4.getEndPoint().x)/2)-greenArrow.getWidth()/2,((line4.getBeginPoint().y+line4.getEndPoint().y)/2)-greenArrow.getHeight()/2);

        matb3=new Matrix();
        matb3.setRotate(3, 9, 7 );
        matb3.postTranslate(((line5.getBeginPoint().x+line5.getEndPoint().x)/2)-blueArrow3.getWidth()/2,((line5.getBeginPoint().y+line5.getEndPoint().y)/2)-greenArrow3.getHeight()/2);
        
        matg3=new Matrix();
        matg3.setRotate(3, 9, 7 );
        matg3.postTranslate(((line6.getBeginPoint().x+line6.getEndPoint().x)/2)-greenArrow3.getWidth()/2,((line6.getBeginPoint().y+line6.getEndPoint().y)/2)-greenArrow3.getHeight()/2);
		
		
		// anim1 moves the text baseline 80 px up over one second. The animated Integer is turned
		// into text and parsed back into an int.
		anim1 = ValueAnimator.ofInt(new int[] { height / 2 + 80, height / 2 });
		anim1.setDuration(1000);
		anim1.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				textY = Integer.parseInt(animation.getAnimatedValue()
						.toString());
			}
		});

		// Raises textPaint2's alpha from 1 to 150 over one second.
		anim2 = ValueAnimator.ofInt(new int[] { 1, 150 });
		anim2.setDuration(1000);
		anim2.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				textPaint2.setAlpha(Integer.parseInt(animation
						.getAnimatedValue().toString()));
			}
		});

		// anim3 makes the overlay opaque over 0.5 s and anim4 clears it again, giving a fade out
		// and fade in between the Forth and Sixth stages.
		anim3 = ValueAnimator.ofInt(new int[] { 1, 255 });
		anim3.setDuration(500);
		anim3.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				opac = Integer.parseInt(animation.getAnimatedValue().toString());

			}
		});

		anim4 = ValueAnimator.ofInt(new int[] { 255, 1 });
		anim4.setDuration(500);
		anim4.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				opac = Integer.parseInt(animation.getAnimatedValue().toString());
			}
		});

		// The render thread starts at once; run skips frames while the surface is not valid, so
		// drawing begins when the surface exists.
		holder = getHolder();
		mythread = new Thread(this);
		mythread.start();
		// Turning First on here starts stage one, the fade-in of the first blue and green ray
		// pair.
		First = true;
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches are handled only after the narration has finished; before that, the
				// listener returns false and the event passes on.
				if (Seventh) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						float x = event.getX();

						float y = event.getY();

						Rect touchRect = new Rect((int) x, (int) y,(int) x + 1, (int) y + 1);

						Rect newBucketRect = new Rect((int) bulbPosX,(int) bulbPosY, (int) (bulbPosX + bulb.getWidth()),(int) (bulbPosY + bulb.getHeight()));

						// The 1 by 1 touch rectangle intersects the bulb bounds only when the
						// touch lands inside the bulb, and only then does dragging start.
						moving = Rect.intersects(touchRect, newBucketRect);

						if (moving) {
							Thread.currentThread().getId();
							// The offsets of 35 and 42 keep the finger inside the bulb image. Y is
							// then clamped to [220, height − bulb height] and x to [0, width −
							// bulb width]; for example, a touch at (500, 100) gives (465, 58),
							// which is clamped to (465, 220).
							bulbPosX = event.getX() - (35);
							bulbPosY = event.getY() - (42);
							if (bulbPosY < 220) {
								bulbPosY = (220);
							}
							if (bulbPosY > height - bulb.getHeight()) {
								bulbPosY = height - bulb.getHeight();
							}
							if (bulbPosX < 0) {
								bulbPosX = 0;
							} else if (bulbPosX > width- bulb.getWidth()) {
								bulbPosX = width- bulb.getWidth();
							}
							// The blue ray starts at the bulb's horizontal centre, 8 px below its
							// top, so the ray follows the bulb while it is dragged.
							line1.setBeginPoint((int) bulbPosX + (bulb.getWidth()) / 2, (int) bulbPosY+8);

						}
						// Once Seventh is set, every touch-down is consumed, even outside the
						// bulb.
						return true;

					case MotionEvent.ACTION_MOVE:
						if (moving) {
							bulbPosX = event.getX() - (35);
							bulbPosY = event.getY() - (42);
							if (bulbPosY < 220) {
								bulbPosY = (220);
							}
							if (bulbPosY > height - bulb.getHeight()) {
								bulbPosY = height - bulb.getHeight();
							}
							if (bulbPosX < 0) {
								bulbPosX = 0;
							} else if (bulbPosX > width- bulb.getWidth()) {
								bulbPosX = width- bulb.getWidth();
							}
							line1.setBeginPoint((int) bulbPosX + (bulb.getWidth()) / 2, (int) bulbPosY+8);

						}
						return true;

					case MotionEvent.ACTION_UP:
						if (moving) {
							bulbPosX = event.getX() - (35);
							bulbPosY = event.getY() - (42);
							if (bulbPosY < 220) {
								bulbPosY = (220);
							}
							if (bulbPosY > height - bulb.getHeight()) {
								bulbPosY = height - bulb.getHeight();
							}
							if (bulbPosX < 0) {
								bulbPosX = 0;
							} else if (bulbPosX > width- bulb.getWidth()) {
								bulbPosX = width- bulb.getWidth();
							}
							line1.setBeginPoint((int) bulbPosX + (bulb.getWidth()) / 2, (int) bulbPosY+8);

							// Dragging ends only on ACTION_UP; after it, CalculateLogic samples
							// the moved ray again and the final arrows are drawn again.
							moving = false;

						}
						return true;

					}
				}
				return false;
			}
		});

		// Narration playback begins 800 ms after this call, through setAudioHandler.
		setAudioHandler("cbse_g08_s02_l16_t01_f03");

		density = getResources().getDisplayMetrics().densityDpi;

		switch (density) {
		// different logic for different densities
		case DisplayMetrics.DENSITY_MEDIUM:
			checkDeviceType = 0;
			break;
		case DisplayMetrics.DENSITY_TV:
			checkDeviceType = 1;
			break;
		default:
			checkDeviceType = 2;
		}

		// Stage timeline from construction: Second at 4 s, Third at 6 s, Forth with the text slide
		// at 7 s, text fade-in at 8 s, overlay fade-out at 10 s, then Sixth with the overlay
		// fade-in at 10.5 s, and a repeat of that Sixth setup at 11 s.
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Second = true;
				First = false;

				
			}
		}, 4000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Third = true;
				First = false;
				Second = false;

			}
		}, 6000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Forth = true;
				Third = false;
				Second = false;
				First = false;
				anim1.start();

			}
		}, 7000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				REFL = true;
				anim2.start();

			}
		}, 8000);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				Third = false;
				Second = false;
				First = false;
				anim3.start();

			}
		}, 10000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// The check on Sixth lets only the first of the two late runnables seed the arrow
				// anchors. The blue anchor starts at the bulb's top centre plus 8 px, and the
				// green one starts 190 px above the display centre.
				if (!Sixth) {
					Sixth = true;
					bluearrowinitX = (bulbPosX + (bulb.getWidth() / 2));
					bluearrowinitY = bulbPosY + 8;
					greenarrowinitX = (display.getWidth() / 2);
					greenarrowinitY = display.getHeight() / 2 - 190;
				}
				Fifth = false;
				Forth = false;
				Third = false;
				Second = false;
				First = false;
				anim4.start();

			}
		}, 10500);

		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (!Sixth) {
					Sixth = true;
					bluearrowinitX = (bulbPosX + (bulb.getWidth() / 2));
					bluearrowinitY = bulbPosY + 8;
					greenarrowinitX = display.getWidth() / 2;
					// This runnable offsets the green anchor by the scaled 190 instead of raw
					// pixels, but it runs only if Sixth is still false.
					greenarrowinitY = (display.getHeight() / 2
							- MkWidgetUtil.getDpAsPerResolutionX(190));
				}

				Fifth = false;
				Forth = false;
				Third = false;
				Second = false;
				First = false;
			}

		}, 11000);
		
		
		

		// When the screen is destroyed, a pending narration start is cancelled and the main player
		// is released, so audio does not start or keep playing afterwards.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				handler1.removeCallbacks(audioThread);

				MediaHelper.releaseMainPlayer();
			}
		});
		
		
		MediaHelper.triggerRedraw();


	}

	public void surfaceChanged(SurfaceHolder paramSurfaceHolder,
			int paramInt1, int paramInt2, int paramInt3) {

	}

	public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
	}

	public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
		// Ends the while loop in run after its current pass; setting mythread to null does not
		// interrupt the thread.
		this.isRunning = Boolean.valueOf(false);
		try {
			if (this.mythread != null)
				this.mythread = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Paint paint;
	private Bitmap shade;
	public Paint textPaint2;
	private Paint mirrorPaint2;
	public Bitmap mirror;
	public Point size;
	public int ball5Alpha;
	public int ball6Alpha;
	public int line5Alpha;
	public int line6Alpha;

	public void setAudioHandler(String PathName) {
		// Releases any current player and cancels any pending start first, so repeated calls
		// within 800 ms leave only the last narration scheduled.
		MediaHelper.releaseMainPlayer();
		handler1.removeCallbacks(audioThread);
		final String audioName = PathName;
		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(audioName);
			}
		};
		handler1.postDelayed(audioThread, 800);

	}

	public void playAudio(final String audioPath) {
		// The player is started in onPrepared. When it completes it is released and Seventh and
		// Active are set, which enables dragging the bulb and stops the mirror fade-in in
		// CalculateLogic.
		MediaHelper.playMusicWithListeners(audioPath,
				new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
						soundStart = System.currentTimeMillis();
					}
				}, new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						Seventh = true;
						Active = true;

					}
				});

	}

	/**
	 * Each pass steps the animation state and then draws one frame. Because CalculateLogic steps
	 * alpha values by a fixed amount per pass, how fast the fades run depends on how often this
	 * loop runs.
	 */
	public void run() {
		int frameDuration = 1000 / PS;
		Thread.currentThread().getId();
		while (isRunning.booleanValue()) {
			canvas = null;
			// an invalid surface is polled again until it becomes valid
			if ((holder == null) || (holder.getSurface().isValid())) {
				// The state is updated before the canvas is locked, so any touch change to line1
				// made since the last frame appears in this one.
				CalculateLogic();
				if (holder != null)
					canvas = holder.lockCanvas();
				if (canvas != null) {
					try {
						// Each frame first clears to #2F333B; the branches below then paint over
						// it.
						canvas.drawColor(Color.parseColor("#2F333B"));
						if (First) {
							// alphaVal is set to 255 at the start of every First frame, so the
							// test below always passes and ground and back are drawn fully opaque
							// in this stage.
							alphaVal = 255;
							backPaint.setAlpha(alphaVal);
							canvas.drawARGB(255, 71, 71, 71);
							
							if (alphaVal > 180) {
								canvas.drawBitmap(ground, new Rect(0, 0,
										ground.getWidth(), ground.getHeight()), new Rect(0, 0,width,height), backPaint);
								canvas.drawBitmap(back, 0, height * 0.075f,backPaint);
								backPaint.setAlpha(alphaVal);
								alphaVal -= 10;
								postInvalidateDelayed(120);
								
							}

							// The shade fills the band from r2's bottom edge down half of r2's
							// height; with r2 from y 60 to 159, that is y 159 to 208.
							canvas.drawBitmap(shade, new Rect(0, 0,MediaHelper.getScaledWidth(1024),MediaHelper.getScaledWidth(64)), new Rect(r2.left, r2.top + r2.height(),r2.left + r2.width(),(int)(r2.bottom+r2.height()*0.5f)), paint);
							

							vertPaint.setAlpha(vertAlpha);

							line1Paint.setAlpha(line1Alpha);
							line1Paint.setAlpha(line2Alpha);

							line2.setColor2();

							bluArPaint2.setAlpha(blueArAlpha2);
							greenArPaint2.setAlpha(greenArAlpha2);


							// Each ray is drawn twice with the paint it carries: a 2 px sharp
							// stroke, then a 5 px blurred glow on top. The mask filter is cleared
							// first because the glow pass of the previous frame left the blur on
							// that same paint.
							Paint paint1 = line1.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line1.getPaint();
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							paint1.setStrokeWidth(5);
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line1Alpha, 0, 255, 0));
							line2.setPaint(paint1);
							line2.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line1Alpha,0,255,0));
							line2.setPaint(paint1);
							line2.draw(canvas);

							canvas.drawPoint( MediaHelper.getScaledWidth(517),(int) (height * 0.33f), dotPaint);

							ball1Paint.setAlpha(ball1Alpha);
							ball2Paint.setAlpha(ball2Alpha);


							double ang1 = Math.atan2(line1.getBeginPoint().y - line1.getEndPoint().y,
									line1.getBeginPoint().x - line1.getEndPoint().x);
							// Balls sit at the begin point of a ray, moved 24 px outward
							// horizontally (left for the blue ray, right for the green one) and 8
							// px down.
							canvas.drawBitmap(ball1, (line1.getBeginPoint().x)- ball1.getWidth() / 2-24, line1.getBeginPoint().y- ball1.getHeight() / 2+8, ball1Paint);

							double ang2 = Math.atan2(line2.getBeginPoint().y- line2.getEndPoint().y,line2.getBeginPoint().x- line2.getEndPoint().x);

							canvas.drawBitmap(ball2, (line2.getBeginPoint().x)- ball2.getWidth() / 2+24,line2.getBeginPoint().y-ball2.getHeight() / 2+8, ball2Paint);



							// The arrows use fixed matrices built in the constructor; their fade
							// comes only from the alpha on their paints.
							canvas.drawBitmap(blueArrow2,matb1,bluArPaint2);

					    	canvas.drawBitmap(greenArrow2, matg1, greenArPaint2);
							
							
							
						} else if (Second) {
							canvas.drawARGB(255, 71, 71, 71);
							 
							// In Second, ground and back are first drawn with the paint's previous
							// alpha and only then set to 180, so the first Second frame still uses
							// 255.
							alphaVal = 180;
							canvas.drawBitmap(ground, new Rect(0, 0,
									ground.getWidth(), ground.getHeight()), new Rect(0, 0,
											width,height), backPaint);
							canvas.drawBitmap(back, 0, height * 0.075f,
									backPaint);
							backPaint.setAlpha(alphaVal);
							alphaVal -= 10;
							
							postInvalidateDelayed(120);
							canvas.drawBitmap(shade, new Rect(0, 0,
									shade.getWidth(), shade.getHeight()), new Rect(r2.left, r2.top + r2.height(),
											r2.left + r2.width(),(int)(r2.bottom+r2.height()*0.5f)), paint);

							
							

							vertPaint.setAlpha(vertAlpha);

							line1Paint.setAlpha(line1Alpha);
							line1Paint.setAlpha(line2Alpha);

							line1.setColor(line1Alpha);
							line2.setColor(line2Alpha);
							line2.setColor2();

							line3.setColor(line3Alpha);
							line4.setColor(line4Alpha);
							line4.setColor2();

							bluArPaint2.setAlpha(blueArAlpha2);
							greenArPaint2.setAlpha(greenArAlpha2);

							bluArPaint.setAlpha(blueArAlpha);
							greenArPaint.setAlpha(greenArAlpha);

							Paint paint1 = line1.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line1.getPaint();
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							paint1.setStrokeWidth(5);
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line2Alpha,0,255,0));
							line2.setPaint(paint1);
							line2.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line2Alpha,0,255,0));
							line2.setPaint(paint1);
							line2.draw(canvas);

							paint1 = line3.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line3Alpha,135,206,250));
							line3.setPaint(paint1);
							line3.draw(canvas);

							paint1 = line3.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line3Alpha,135,206,250));
							line3.setPaint(paint1);
							line3.draw(canvas);

							paint1 = line4.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line4Alpha,0,255,0));
							line4.setPaint(paint1);
							line4.draw(canvas);

							paint1 = line4.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line4Alpha,0,255,0));
							line4.setPaint(paint1);
							line4.draw(canvas);

							// Back is drawn again after the rays, so it covers the parts of the
							// rays that lie under the back image.
							canvas.drawBitmap(back, 0, height * 0.075f,backPaint);

							ball1Paint.setAlpha(ball1Alpha);
							ball2Paint.setAlpha(ball2Alpha);
							ball3Paint.setAlpha(ball3Alpha);
							ball4Paint.setAlpha(ball4Alpha);


							double ang1 = Math.atan2(line1.getBeginPoint().y- line1.getEndPoint().y,line1.getBeginPoint().x- line1.getEndPoint().x);
							canvas.drawBitmap(ball1, (line1.getBeginPoint().x)-ball1.getWidth()/2-24, line1.getBeginPoint().y-ball1.getHeight() / 2+8, ball1Paint);

							double ang2 = Math.atan2(line2.getBeginPoint().y-line2.getEndPoint().y,line2.getBeginPoint().x- line2.getEndPoint().x);
							canvas.drawBitmap(ball2, (line2.getBeginPoint().x)- ball2.getWidth() / 2+24,
									line2.getBeginPoint().y-ball2.getHeight() / 2+8, ball2Paint);

							double ang3 = Math.atan2(line3.getBeginPoint().y- line3.getEndPoint().y,line3.getBeginPoint().x-line3.getEndPoint().x);
							canvas.drawBitmap(ball3, (line3.getBeginPoint().x)-ball3.getWidth()/2-20,line3.getBeginPoint().y-ball3.getHeight() / 2+15, ball3Paint);

							double ang4 = Math.atan2(line4.getBeginPoint().y- line4.getEndPoint().y,  line4.getBeginPoint().x- line4.getEndPoint().x);
							canvas.drawBitmap(ball4, (line4.getBeginPoint().x) - ball4.getWidth()/ 2+20,line4.getBeginPoint().y-ball4.getHeight() / 2+15, ball4Paint);

							canvas.drawBitmap(blueArrow2,matb1,bluArPaint2);

						    canvas.drawBitmap(greenArrow2, matg1, greenArPaint2);

							canvas.drawBitmap(blueArrow,matb2,bluArPaint);

							canvas.drawBitmap(greenArrow,matg2,bluArPaint);

						
							
						} else if (Third) {
							
							// alphaVal is fixed at 100 here, so the branch always runs and
							// backPaint stays at alpha 100 for later Third frames.
							alphaVal = 100;
							canvas.drawARGB(255, 71, 71, 71);
							
							if (alphaVal > 20) {
								canvas.drawBitmap(ground, new Rect(0, 0,
										ground.getWidth(), ground.getHeight()), new Rect(0, 0,
												width,height), backPaint);
								canvas.drawBitmap(back, 0, height * 0.075f,backPaint);
								backPaint.setAlpha(alphaVal);
								alphaVal -= 10;
								postInvalidateDelayed(120);

							}

							canvas.drawBitmap(shade, new Rect(0, 0,
									shade.getWidth(), shade.getHeight()), new Rect(r2.left, r2.top + r2.height(),
											r2.left + r2.width(),(int)(r2.bottom+r2.height()*0.5f)), paint);

							
							
							vertPaint.setAlpha(vertAlpha);

							line1Paint.setAlpha(line1Alpha);
							line1Paint.setAlpha(line2Alpha);

							line1.setColor(line1Alpha);
							line2.setColor(line2Alpha);
							line2.setColor2();

							line3.setColor(line3Alpha);
							line4.setColor(line4Alpha);
							line4.setColor2();

							line5.setColor(line5Alpha);
							line6.setColor(line6Alpha);
							line6.setColor2();

							bluArPaint2.setAlpha(blueArAlpha2);
							greenArPaint2.setAlpha(greenArAlpha2);

							bluArPaint.setAlpha(blueArAlpha);
							greenArPaint.setAlpha(greenArAlpha);

							bluArPaint3.setAlpha(blueArAlpha3);
							greenArPaint3.setAlpha(greenArAlpha3);



							Paint paint1 = line1.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line1.getPaint();
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							paint1.setStrokeWidth(5);
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line2Alpha,0,255,0));
							line2.setPaint(paint1);
							line2.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line2Alpha,0,255,0));
							line2.setPaint(paint1);
							line2.draw(canvas);

							paint1 = line3.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line3Alpha,135,206,250));
							line3.setPaint(paint1);
							line3.draw(canvas);

							paint1 = line3.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line3Alpha,135,206,250));
							line3.setPaint(paint1);
							line3.draw(canvas);

							paint1 = line4.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line4Alpha,0,255,0));
							line4.setPaint(paint1);
							line4.draw(canvas);

							paint1 = line4.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line4Alpha,0,255,0));
							line4.setPaint(paint1);
							line4.draw(canvas);

							paint1 = line5.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line5Alpha,135,206,250));
							line5.setPaint(paint1);
							line5.draw(canvas);

							paint1 = line5.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line5Alpha,135,206,250));
							line5.setPaint(paint1);
							line5.draw(canvas);

							paint1 = line6.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line6Alpha,0,255,0));
							line6.setPaint(paint1);
							line6.draw(canvas);

							paint1 = line6.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line6Alpha,0,255,0));
							line6.setPaint(paint1);
							line6.draw(canvas);




							// In this stage back is placed at the scaled offset of 41 rather than
							// at 7.5 % of the height.
							canvas.drawBitmap(back, 0, MediaHelper.getScaledWidth(41),backPaint);

							ball1Paint.setAlpha(ball1Alpha);
							ball2Paint.setAlpha(ball2Alpha);
							ball3Paint.setAlpha(ball3Alpha);
							ball4Paint.setAlpha(ball4Alpha);
							ball5Paint.setAlpha(ball5Alpha);
							ball6Paint.setAlpha(ball6Alpha);

							

							double ang1 = Math.atan2(line1.getBeginPoint().y- line1.getEndPoint().y,line1.getBeginPoint().x- line1.getEndPoint().x);
							MediaHelper.getScaledWidth(180);
							
							// In Third, the outward ball offsets are scaled values instead of raw
							// pixels.
							int ball1X=MediaHelper.getScaledWidth(24);
							canvas.drawBitmap(ball1, (line1.getBeginPoint().x)-ball1.getWidth()/2-ball1X, line1.getBeginPoint().y-ball1.getHeight() / 2+8, ball1Paint);

							double ang2 = Math.atan2(line2.getBeginPoint().y-line2.getEndPoint().y,line2.getBeginPoint().x- line2.getEndPoint().x);
							int ball2X=MediaHelper.getScaledWidth(24);
							canvas.drawBitmap(ball2, (line2.getBeginPoint().x)- ball2.getWidth() / 2+ball2X,line2.getBeginPoint().y-ball2.getHeight() / 2+8, ball2Paint);

							double ang3 = Math.atan2(line3.getBeginPoint().y- line3.getEndPoint().y,line3.getBeginPoint().x-line3.getEndPoint().x);
							int ball3X=MediaHelper.getScaledWidth(20);
							canvas.drawBitmap(ball3, (line3.getBeginPoint().x)-ball3.getWidth()/2-ball3X,line3.getBeginPoint().y-ball3.getHeight() / 2+15, ball3Paint);

							double ang4 = Math.atan2(line4.getBeginPoint().y- line4.getEndPoint().y,line4.getBeginPoint().x- line4.getEndPoint().x);
							int ball4X=MediaHelper.getScaledWidth(20);
							canvas.drawBitmap(ball4,(line4.getBeginPoint().x) - ball4.getWidth()/2+ball4X,line4.getBeginPoint().y-ball4.getHeight() / 2+MediaHelper.getScaledWidth(15), ball4Paint);

							double ang5 = Math.atan2(line5.getBeginPoint().y- line5.getEndPoint().y,line5.getBeginPoint().x-line5.getEndPoint().x);
							int ball5X=MediaHelper.getScaledWidth(10);
							canvas.drawBitmap(ball5, (line5.getBeginPoint().x)-ball5.getWidth()/2-ball5X,line5.getBeginPoint().y-ball5.getHeight() / 2+22, ball5Paint);

							double ang6 = Math.atan2(line6.getBeginPoint().y- line6.getEndPoint().y,line6.getBeginPoint().x- line6.getEndPoint().x);
							int ball6X=MediaHelper.getScaledWidth(10);
							canvas.drawBitmap(ball6,(line6.getBeginPoint().x) - ball6.getWidth()/2+ball6X,line6.getBeginPoint().y-ball6.getHeight() / 2+MediaHelper.getScaledWidth(22), ball6Paint);

							
							canvas.drawBitmap(blueArrow2,matb1,bluArPaint2);

						    canvas.drawBitmap(greenArrow2, matg1, greenArPaint2);

							canvas.drawBitmap(blueArrow,matb2,bluArPaint);

							canvas.drawBitmap(greenArrow,matg2,bluArPaint);

							canvas.drawBitmap(blueArrow3,matb3,bluArPaint3);
							
							canvas.drawBitmap(greenArrow3,matg3,greenArPaint3);
							
						} else if (Forth) {
							
							// The Forth stage draws no ground or back; its background is the base
							// colour blended at the current overlay alpha.
							canvas.drawARGB(opac, 47, 51, 59);




							vertPaint.setAlpha(vertAlpha);

							vertPaint.setAlpha(vertAlpha);

							line1Paint.setAlpha(line1Alpha);
							line1Paint.setAlpha(line2Alpha);

							line1.setColor(line1Alpha);
							line2.setColor(line2Alpha);
							line2.setColor2();

							line3.setColor(line3Alpha);
							line4.setColor(line4Alpha);
							line4.setColor2();


							line5.setColor(line5Alpha);
							line6.setColor(line6Alpha);
							line6.setColor2();


							Paint paint1 = line1.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line1.getPaint();
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							paint1.setStrokeWidth(5);
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line2Alpha,0,255,0));
							line2.setPaint(paint1);
							line2.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line2Alpha,0,255,0));
							line2.setPaint(paint1);
							line2.draw(canvas);

							paint1 = line3.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line3Alpha,135,206,250));
							line3.setPaint(paint1);
							line3.draw(canvas);

							paint1 = line3.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line3Alpha,135,206,250));
							line3.setPaint(paint1);
							line3.draw(canvas);

							paint1 = line4.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line4Alpha,0,255,0));
							line4.setPaint(paint1);
							line4.draw(canvas);

							paint1 = line4.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line4Alpha,0,255,0));
							line4.setPaint(paint1);
							line4.draw(canvas);

							paint1 = line5.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line5Alpha,135,206,250));
							line5.setPaint(paint1);
							line5.draw(canvas);

							paint1 = line5.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line5Alpha,135,206,250));
							line5.setPaint(paint1);
							line5.draw(canvas);

							paint1 = line6.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line6Alpha,0,255,0));
							line6.setPaint(paint1);
							line6.draw(canvas);

							paint1 = line6.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line6Alpha,0,255,0));
							line6.setPaint(paint1);
							line6.draw(canvas);



							ball1Paint.setAlpha(ball1Alpha);
							ball2Paint.setAlpha(ball2Alpha);
							ball3Paint.setAlpha(ball3Alpha);
							ball4Paint.setAlpha(ball4Alpha);
							ball5Paint.setAlpha(ball5Alpha);
							ball6Paint.setAlpha(ball6Alpha);

							bluArPaint2.setAlpha(blueArAlpha2);
							greenArPaint2.setAlpha(greenArAlpha2);

							bluArPaint.setAlpha(blueArAlpha);
							greenArPaint.setAlpha(greenArAlpha);

							bluArPaint3.setAlpha(blueArAlpha3);
							greenArPaint3.setAlpha(greenArAlpha3);

							

							double ang1 = Math.atan2(line1.getBeginPoint().y- line1.getEndPoint().y,line1.getBeginPoint().x- line1.getEndPoint().x);
							int ball1X=MediaHelper.getScaledWidth(24);
							canvas.drawBitmap(ball1, (line1.getBeginPoint().x)-ball1.getWidth()/2-ball1X, line1.getBeginPoint().y-ball1.getHeight() / 2+8, ball1Paint);

							double ang2 = Math.atan2(line2.getBeginPoint().y-line2.getEndPoint().y,line2.getBeginPoint().x- line2.getEndPoint().x);
							int ball2X=MediaHelper.getScaledWidth(24);
							canvas.drawBitmap(ball2, (line2.getBeginPoint().x)- ball2.getWidth() / 2+ball2X,line2.getBeginPoint().y-ball2.getHeight() / 2+8, ball2Paint);

							double ang3 = Math.atan2(line3.getBeginPoint().y- line3.getEndPoint().y,line3.getBeginPoint().x-line3.getEndPoint().x);
							int ball3X=MediaHelper.getScaledWidth(20);
							canvas.drawBitmap(ball3, (line3.getBeginPoint().x)-ball3.getWidth()/2-ball3X,line3.getBeginPoint().y-ball3.getHeight() / 2+15, ball3Paint);

							double ang4 = Math.atan2(line4.getBeginPoint().y- line4.getEndPoint().y,line4.getBeginPoint().x- line4.getEndPoint().x);
							canvas.drawBitmap(ball4,(line4.getBeginPoint().x) - ball4.getWidth()/2+20,line4.getBeginPoint().y-ball4.getHeight() / 2+15, ball4Paint);

							double ang5 = Math.atan2(line5.getBeginPoint().y- line5.getEndPoint().y,line5.getBeginPoint().x-line5.getEndPoint().x);
							canvas.drawBitmap(ball5, (line5.getBeginPoint().x)-ball5.getWidth()/2-10,line5.getBeginPoint().y-ball5.getHeight() / 2+22, ball5Paint);

							double ang6 = Math.atan2(line6.getBeginPoint().y- line6.getEndPoint().y,line6.getBeginPoint().x- line6.getEndPoint().x);
							canvas.drawBitmap(ball6,(line6.getBeginPoint().x) - ball6.getWidth()/2+10,line6.getBeginPoint().y-ball6.getHeight() / 2+22, ball6Paint);

							

							canvas.drawBitmap(blueArrow2,matb1,bluArPaint2);

						    canvas.drawBitmap(greenArrow2, matg1, greenArPaint2);

							canvas.drawBitmap(blueArrow,matb2,bluArPaint);
							canvas.drawBitmap(greenArrow,matg2,bluArPaint);


							canvas.drawBitmap(blueArrow3,matb3,bluArPaint3);
							canvas.drawBitmap(greenArrow3,matg3,greenArPaint3);
							
							// The mirror is centred horizontally with its bottom 6 px below the
							// bottom of back, where the rays meet.
							canvas.drawBitmap(mirror, width * 0.5f - mirror.getWidth() /2,height * 0.075f + back.getHeight() - mirror.getHeight()+6,paint12);
							// The title is drawn at textY, which anim1 is sliding upward, 200 px
							// left of the display centre.
							canvas.drawText("REFLECTION",display.getWidth() / 2 - 200, textY,	textPaint);
							
						} else if (!Fifth && Sixth) {
							canvas.drawARGB(1, 71, 71, 71);
							float blueangle;
							float greenangle;
							Point p11=new Point(line1.getBeginPoint());
				        	Point p12=new Point(line1.getEndPoint());
				        	// The blue arrow's rotation is the ray's direction in degrees plus 90.
				        	// With begin (400, 500) and end (640, 159), atan2(−341, 240) is about
				        	// −54.9°, so blueangle is about 35.1°.
				        	blueangle=(float) (Math.atan2(p12.y-p11.y,p12.x-p11.x)*180/Math.PI+90);
				        	
				        	Point p21=new Point(line2.getBeginPoint());
				        	Point p22=new Point(line2.getEndPoint());
				        	
				        	greenangle=(float) (Math.atan2(p22.y-p21.y,p22.x-p21.x)*180/Math.PI);
				        	greenangle=90-(greenangle+180);
				        	// The three steps reduce to direction + 90. For the green ray from
				        	// (880, 500) to (640, 159), atan2(−341, −240) is about −125.1°, giving
				        	// about −35.1°, the mirror image of the blue angle.
				        	greenangle=greenangle*-1;
				        	
				        	Paint paint1 = line1.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line1.getPaint();
							paint1.setColor(Color.argb(line1Alpha,135,206,250));
							paint1.setStrokeWidth(5);
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							line1.setPaint(paint1);
							line1.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(null);
							paint1.setStrokeWidth(2.0f);
							paint1.setColor(Color.argb(line2Alpha,0,255,0));
							line2.setPaint(paint1);
							line2.draw(canvas);

							paint1 = line2.getPaint();
							paint1.setMaskFilter(new BlurMaskFilter(5,Blur.NORMAL));
							paint1.setStrokeWidth(5);
							paint1.setColor(Color.argb(line2Alpha,0,255,0));
							line2.setPaint(paint1);
							line2.draw(canvas);
				        	
				        	finalmatBlue.reset();
				        	finalmatBlue.setRotate(blueangle);

				        	float Fscale=0.6f;
				        	// Fscale follows how far blueangle is from vertical: 1 inside (−1, 1),
				        	// 0.8 for 1 to 17 degrees either way, and 0.6 otherwise, including
				        	// exactly ±1 and ±17. It scales only the horizontal offset of both
				        	// arrows.
				        	if((blueangle<17 && blueangle>1) || (blueangle<-1 && blueangle>-17)) Fscale=0.8f;
				        	if(blueangle<1 && blueangle>-1) Fscale=1f;

				        	// When the bulb is left of or level with the mirror point, the blue
				        	// arrow is raised by 70 % of its half-height; otherwise it is lowered
				        	// by the same amount.
				        	if(line1.getBeginPoint().x<=line1.getEndPoint().x)
				        	{	        		
				        		finalmatBlue.postTranslate((bluearrowinitX-(bluearrowfinal.getWidth()/2*Fscale)),(float) (bluearrowinitY-((bluearrowfinal.getHeight()/2)*0.7)));
				        	}
				        	else if(line1.getBeginPoint().x > line1.getEndPoint().x)
				        	{   
				        		finalmatBlue.postTranslate((bluearrowinitX-(bluearrowfinal.getWidth()/2*Fscale)),(float) (bluearrowinitY+((bluearrowfinal.getHeight()/2)*0.7)));
				        	}
				        	
				        	finalmatGreen.reset();
				        	finalmatGreen.setRotate(greenangle);

				        	
				        	// The green arrow's vertical shift flips on which side the green ray's
				        	// begin point lies relative to its end point.
				        	if(line2.getBeginPoint().x>=line2.getEndPoint().x)
				        	{	        		
				        		finalmatGreen.postTranslate((greenarrowinitX-(greenarrowfinal.getWidth()/2*Fscale)),(float) (greenarrowinitY+((greenarrowfinal.getHeight()/2)*0.7)));
				        	}
				        	else {
				        		finalmatGreen.postTranslate((greenarrowinitX-(greenarrowfinal.getWidth()/2*Fscale)),(float) (greenarrowinitY-((greenarrowfinal.getHeight()/2)*0.7)));
				        	}
				        	
							Paint paint22 = new Paint();
							paint22.setDither(true);
							paint22.setFilterBitmap(true);
							paint22.setAntiAlias(true);
				        	// Both final arrows are hidden during a drag. The green one appears
				        	// only after finish is set, once the blue arrow has walked its whole
				        	// ray the first time.
				        	if(!moving)
				        	{
				        		canvas.drawBitmap(bluearrowfinal,finalmatBlue,paint22);
					        	if(finish) canvas.drawBitmap(greenarrowfinal,finalmatGreen, paint22);		
				        	}
				        	
				        	canvas.drawBitmap(bulb,bulbPosX-5,bulbPosY, paint22);
				        	canvas.drawBitmap(mirror,MediaHelper.getScaledWidth(220),MediaHelper.getScaledWidth(98), paint22);

				        
						}
						
						
						
						// Runs after every stage branch, so the anim3 and anim4 fade covers
						// whatever stage is on screen.
						canvas.drawARGB(opac, 47, 51, 59);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							// Posting in finally returns the canvas to the surface even if a
							// drawing call threw.
							holder.unlockCanvasAndPost(canvas);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// no canvas could be locked: stop the render loop
					this.isRunning = Boolean.valueOf(false);
				}
			}

		}
	}

	/**
	 * Digital differential analyser: it walks the longer axis in equal steps and keeps 30 % of
	 * them, so the step count also sets how many points the list has.
	 */
	public ArrayList<Point> drawLineDDA(int X1, int Y1, int X2, int Y2) {
		
	    int dx, dy, step, k;
	    float x, y, inc_x, inc_y;
	    ArrayList<Point> allCoordinatesOfLine = new ArrayList<Point>();
	    dx = X2 - X1;
	    dy = Y2 - Y1;
	    if (Math.abs(dx) >= Math.abs(dy)) {
	        step = Math.abs(dx);
	    } else {
	        step = Math.abs(dy);
	    }
	    // only 30% of the pixel steps are kept, so the points are spread along the line
	    step = (int)(step*0.3f);
	    // If the longer side is 3 px or less, step becomes 0 and these divisions give infinite or
	    // NaN values, but the loop then does not run and the list is empty.
	    inc_x = dx / (float) step;
	    inc_y = dy / (float) step;

	    // The walk starts one pixel right of and below the first point, and the first increment is
	    // added before the first point is stored. For (0,0) to (100,40): step 30, increments 3.33
	    // and 1.33, first point (4,2), last point (101,41).
	    x = X1 + 1;
	    y = Y1 + 1;

	    for (k = 0; k < step; k++) {
	        x = x + inc_x;
	        y = y + inc_y;
	        allCoordinatesOfLine.add(new Point((int)x, (int)y));
	    }
	    
	    int listSize = allCoordinatesOfLine.size();
	   
	    return allCoordinatesOfLine;
	}

	
	/**
	 * Each call moves the alpha values of the current stage by a fixed step toward their targets,
	 * clamping at the target. It takes the branch of the first true flag, in the same order as
	 * run.
	 */
	private void CalculateLogic() {
		
		if (First) {
			// With steps of 4, a value rising from 0 reaches the cap of 255 on the 64th call.
			if (blueArAlpha2 < 255) {
				if ((blueArAlpha2 += 4) > 255) {
					blueArAlpha2 = 255;
				}
			} else {
				blueArAlpha2 = 255;
			}

			if (greenArAlpha2 < 255) {
				if ((greenArAlpha2 += 4) > 255) {
					greenArAlpha2 = 255;
				}
			} else {
				greenArAlpha2 = 255;
			}

			if (ball1Alpha < 255) {
				if ((ball1Alpha += 4) > 255) {
					ball1Alpha = 255;
				}
			} else {
				ball1Alpha = 255;
			}

			if (ball2Alpha <= 255) {
				if ((ball2Alpha += 4) > 255) {
					ball2Alpha = 255;
				}
			} else {
				ball2Alpha = 255;
			}

			if (line1Alpha <= 255) {
				if ((line1Alpha += 4) > 255) {
					line1Alpha = 255;
				}
			} else {
				line1Alpha = 255;
			}

			if (line2Alpha <= 252) {
				if ((line2Alpha += 4) > 255) {
					line2Alpha = 255;
				}
			} else {
				line2Alpha = 255;
			}

			if (vertAlpha <= 252) {
				if ((vertAlpha += 4) > 255) {
					vertAlpha = 255;
				}
			} else {
				vertAlpha = 255;
			}

		} else if (Second) {

			// In Second, the stage-one items dim to 100 while the second pair of rays and arrows
			// rises to full alpha.
			if (blueArAlpha < 255) {
				if ((blueArAlpha += 4) > 255) {
					blueArAlpha = 255;
				}
			} else {
				blueArAlpha = 255;
			}

			if (greenArAlpha < 255) {
				if ((greenArAlpha += 4) > 255) {
					greenArAlpha = 255;
				}
			} else {
				greenArAlpha = 255;
			}
			
			if (blueArAlpha2 > 100) {
				if ((blueArAlpha2 -= 4) < 100) {
					blueArAlpha2 = 100;
				}
			} else {
				blueArAlpha2 = 100;
			}

			if (greenArAlpha2 > 100) {
				if ((greenArAlpha2 -= 4) < 100) {
					greenArAlpha2 = 100;
				}
			} else {
				greenArAlpha2 = 100;
			}

			if (ball1Alpha > 100) {
				if ((ball1Alpha -= 4) < 100) {
					ball1Alpha = 100;
				}
			} else {
				ball1Alpha = 100;
			}

			if (ball2Alpha > 100) {
				ball2Alpha -= 4;
				if (ball1Alpha < 100) {
					ball1Alpha = 100;
				}
			} else {
				ball2Alpha = 100;
			}


			if (line1Alpha > 100) {
				if ((line1Alpha -= 4) < 100) {
					line1Alpha = 100;
				}
			} else {
				line1Alpha = 100;
			}

			if (line2Alpha > 100) {
				if ((line2Alpha -= 4) < 100) {
					line2Alpha = 100;
				}
			} else {
				line2Alpha = 100;
			}
			
			if (vertAlpha < 255) {
				if ((vertAlpha += 4) > 255) {
					vertAlpha = 255;
				}
			} else {
				vertAlpha = 255;
			}

			if (line3Alpha <= 255) {
				if ((line3Alpha += 4) > 255) {
					line3Alpha = 255;
				}
			} else {
				line3Alpha = 255;
			}

			if (line4Alpha <= 255) {
				if ((line4Alpha += 4) > 255) {
					line4Alpha = 255;
				}
			} else {
				line4Alpha = 255;
			}


			// ball3Alpha is stepped by two blocks in a row, so it moves by up to 8 per call until
			// it reaches 255.
			if (ball3Alpha < 252) {
				if ((ball3Alpha += 4) > 255) {
					ball3Alpha = 255;
				}
			} else {
				ball3Alpha = 255;
			}

			if (ball3Alpha <= 252) {
				if ((ball3Alpha += 4) > 255) {
					ball3Alpha = 255;
				}
			} else {
				ball3Alpha = 255;
			}

			

		} else if (Third) {
			
			// In Third, the third pair of arrows, rays and balls fades in while the earlier items
			// settle at alpha 100; vertAlpha is capped at 252 here.
			if (blueArAlpha3 < 255) {
				if ((blueArAlpha3 += 4) > 255) {
					blueArAlpha3 = 255;
				}
			} else {
				blueArAlpha3 = 255;
			}
			
			if (greenArAlpha3 < 255) {
				if ((greenArAlpha3 += 4) > 255) {
					greenArAlpha3 = 255;
				}
			} else {
				greenArAlpha3 = 255;
			}
			
			if (blueArAlpha > 100) {
				if ((blueArAlpha -= 4) < 100) {
					blueArAlpha = 100;
				}
			} else {
				blueArAlpha = 100;
			}

			if (greenArAlpha > 100) {
				if ((greenArAlpha -= 4) < 100) {
					greenArAlpha = 100;
				}
			} else {
				greenArAlpha = 100;
			}
			
			if (blueArAlpha2 > 100) {
				if ((blueArAlpha2 -= 4) < 100) {
					blueArAlpha2 = 100;
				}
			} else {
				blueArAlpha2 = 100;
			}

			if (greenArAlpha2 > 100) {
				if ((greenArAlpha2 -= 4) < 100) {
					greenArAlpha2 = 100;
				}
			} else {
				greenArAlpha2 = 100;
			}

			if (ball1Alpha > 100) {
				if ((ball1Alpha -= 4) < 100) {
					ball1Alpha = 100;
				}
			} else {
				ball1Alpha = 100;
			}

			if (ball2Alpha > 100) {
				if ((ball2Alpha -= 4) < 100) {
					ball2Alpha = 100;
				}
			} else {
				ball2Alpha = 100;
			}


			if (line1Alpha > 100) {
				if ((line1Alpha -= 4) < 100) {
					line1Alpha = 100;
				}
			} else {
				line1Alpha = 100;
			}

			if (line2Alpha > 100) {
				if ((line2Alpha -= 4) < 100) {
					line2Alpha = 100;
				}
			} else {
				line2Alpha = 100;
			}
			
			if (vertAlpha < 252) {
				if ((vertAlpha += 4) > 252) {
					vertAlpha = 252;
				}
			} else {
				vertAlpha = 252;
			}

			if (line3Alpha >= 100) {
				if ((line3Alpha -= 4) < 100) {
					line3Alpha = 100;
				}
			} else {
				line3Alpha = 100;
			}

			if (line4Alpha >= 100) {
				if ((line4Alpha -= 4) < 100) {
					line4Alpha = 100;
				}
			} else {
				line4Alpha = 100;
			}
			
			

			if (ball3Alpha >= 100) {
				if ((ball3Alpha -= 4) < 100) {
					ball3Alpha = 100;
				}
			} else {
				ball3Alpha = 100;
			}
			
			if (ball4Alpha >= 100) {
				if ((ball4Alpha -= 4) < 100) {
					ball4Alpha = 100;
				}
			} else {
				ball4Alpha = 100;
			}
			
			if (ball5Alpha <= 255) {
				if ((ball5Alpha += 4) > 255) {
					ball5Alpha = 255;
				}
			} else {
				ball5Alpha = 255;
			}
			
			if (ball6Alpha <= 255) {
				if ((ball6Alpha += 4) > 255) {
					ball6Alpha = 255;
				}
			} else {
				ball6Alpha = 255;
			}

			if (line5Alpha <= 255) {
				if ((line5Alpha += 4) > 255) {
					line5Alpha = 255;
				}
			} else {
				line5Alpha = 255;
			}
			
			if (line6Alpha <= 255) {
				if ((line6Alpha += 4) > 255) {
					line6Alpha = 255;
				}
			} else {
				line6Alpha = 255;
			}
			
			

		} else if (Forth) {

			// In Forth most values fall by 4 per call toward 100, while a rises by 2 per call up
			// to 255.
			if (blueArAlpha3 > 100) {
				if ((blueArAlpha3 -= 4) < 100) {
					blueArAlpha3 = 100;
				}
			} else {
				blueArAlpha3 = 100;
			}
			
			if (greenArAlpha3 > 100) {
				if ((greenArAlpha3 -= 4) < 100) {
					greenArAlpha3 = 100;
				}
			} else {
				greenArAlpha3 = 100;
			}

			if (ball1Alpha > 100) {
				ball1Alpha -= 4;
			} else {
				ball1Alpha = 100;
			}

			if (ball2Alpha > 100) {
				ball2Alpha -= 4;
			} else {
				ball2Alpha = 100;
			}

			if (line1Alpha > 100) {
				line1Alpha -= 4;
			} else {
				line1Alpha = 100;
			}

			if (line2Alpha > 100) {
				line2Alpha -= 4;
			} else {
				line2Alpha = 100;
			}
			
			if (vertAlpha > 102) {
				vertAlpha -= 4;
			} else {
				vertAlpha = 102;
			}
			
			if (line3Alpha >= 100) {
				line3Alpha -= 4;
			} else {
				line3Alpha = 100;
			}

			if (line4Alpha >= 100) {
				line4Alpha -= 4;
			} else {
				line4Alpha = 100;
			}
			
			

			if (ball3Alpha >= 100) {
				ball3Alpha -= 4;
			} else {
				ball3Alpha = 100;
			}
			
			if (ball4Alpha >= 100) {
				ball4Alpha -= 4;
			} else {
				ball4Alpha = 100;
			}
			
			if (ball5Alpha >= 100) {
				ball5Alpha -= 4;
			} else {
				ball5Alpha = 100;
			}
			
			if (ball6Alpha >= 100) {
				ball6Alpha -= 4;
			} else {
				ball6Alpha = 100;
			}
			
			if (line5Alpha >= 100) {
				line5Alpha -= 4;
			} else {
				line5Alpha = 100;
			}

			if (line6Alpha >= 100) {
				line6Alpha -= 4;
			} else {
				line6Alpha = 100;
			}
			
			if (backAlpha >= 100) {
				
				backAlpha -= 4;
			} else {
				backAlpha = 100;
			}


			
			
			if(a<255)
			{
				a+=2;
			}
			else
			{
				a=255;
			}

		} else if (Fifth) {

			// Fifth is a slow fade to 0 at 1 per call for most items. Here vertAlpha rises by 8
			// per call once it is above 4, and backAlpha falls by 4.
			if (ball1Alpha > 4) {
				ball1Alpha -= 1;
			} else {
				ball1Alpha = 0;
			}

			if (ball2Alpha > 4) {
				ball2Alpha -= 1;
			} else {
				ball2Alpha = 0;
			}

			if (line1Alpha > 4) {
				line1Alpha -= 1;
			} else {
				line1Alpha = 0;
			}

			if (line2Alpha > 4) {
				line2Alpha -= 1;
			} else {
				line2Alpha = 0;
			}
			
			if (vertAlpha > 4) {
				vertAlpha += 8;
			} else {
				vertAlpha = 0;
			}

			if (line3Alpha > 4) {
				line3Alpha -= 1;
			} else {
				line3Alpha = 0;
			}

			if (line4Alpha > 4) {
				line4Alpha -= 1;
			} else {
				line4Alpha = 0;
			}

			if (ball3Alpha > 4) {
				ball3Alpha -= 1;
			} else {
				ball3Alpha = 0;
			}
			
			if (ball4Alpha > 4) {
				ball4Alpha -= 1;
			} else {
				ball4Alpha = 0;
			}

			if (ball5Alpha > 4) {
				ball5Alpha -= 1;
			} else {
				ball5Alpha = 0;
			}
			
			if (ball6Alpha > 4) {
				ball6Alpha -= 1;
			} else {
				ball6Alpha = 0;
			}
			
			if (line5Alpha > 4) {
				line5Alpha -= 1;
			} else {
				line5Alpha = 0;
			}

			if (line6Alpha > 3) {
				line6Alpha -= 4;
			} else {
				line6Alpha = 0;
			}
			
			if (backAlpha > 4) {
				backAlpha -= 4;
			} else {
				backAlpha = 0;
			}

			// Moves the title up 4 px per call until it reaches the vertical centre.
			if (textY > height / 2) {
				textY -= 4;
			}
			

		} else if (Sixth) {
			
			if (!Seventh) {
				
				
				// The mirror keeps fading in only until the narration completes and Seventh is
				// set.
				if (mirrorAlpha < 255) {
					mirrorAlpha += 4;
				} else {
					mirrorAlpha = 255;
				}
				
				
			}
			
			
			
			if(line1!=null)
			{
				
				// Each frame the blue ray is rebuilt from the bulb's top centre plus 8 px down to
				// the bottom edge of r, the mirror rectangle.
				line1.setBeginPoint(((int) bulbPosX + (bulb.getWidth()) / 2), (int) bulbPosY+8);
				line1.setEndPoint(display.getWidth() / 2, (r.top+r.height()));
				line1.setColor(255);

				// the reflected ray starts mirrored around the screen centre
			    float totalWidth = (width*0.5f)-line1.getBeginPoint().x;
			    // For width 1280 and a blue begin x of 400, totalWidth is 240, so the green ray
			    // begins at x 880 at the same height.
			    float totalWidth2=(width*0.5f)+totalWidth;
				
				line2.setColor(255);
				line2.setColor2();
				
				line2.setBeginPoint((int)totalWidth2,line1.getBeginPoint().y);
				line2.setEndPoint(display.getWidth() / 2, (r.top+r.height()));


				if(!moving)
				{
					// The sample list is rebuilt on every frame without a drag, so it follows the
					// last position the bulb was dropped at.
					al=drawLineDDA(line1.getBeginPoint().x,line1.getBeginPoint().y, line1.getEndPoint().x, line1.getEndPoint().y);
				}
				

				// counter moves one point every 40 ms or more, so a list of 102 points takes about
				// 4 s to cross. When it reaches the last point, counter goes back to 1 and finish
				// is set, so the blue arrow loops; an empty list goes straight to that reset.
				if(counter<al.size()-1)
				{
					if(System.currentTimeMillis()-timeStampState>40)
					{
						counter++;
						timeStampState=System.currentTimeMillis();
					}
					
					Point p=al.get(counter);
					bluearrowinitX=p.x;
					bluearrowinitY=p.y;
					
					if(finish)
					{						
						// The green list runs from the mirror outward and is read at counter − 1,
						// so the green arrow trails the blue one by one point once finish is set.
						al2=drawLineDDA(line2.getEndPoint().x,line2.getEndPoint().y, line2.getBeginPoint().x, line2.getBeginPoint().y);
						
						if(counter>-1 && counter<al2.size()-1)
						{
							Point p2=al2.get(counter-1);
							greenarrowinitX=p2.x;
							greenarrowinitY=p2.y;
						}
						
					}
					
				}
				else
				{
					counter=1;
					finish=true;
				}
				
			}
		}

	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Removes all pending stage runnables, so no stage flag changes after the view leaves the
		// window.
		handler.removeCallbacksAndMessages(null);

		// anim1 and anim2 are cancelled and cleared only if they are still running; anim3 and
		// anim4 are left as they are.
		if (anim1 != null) {
			if (anim1.isRunning()) {
				anim1.cancel();
				anim1 = null;
			}
		}

		if (anim2 != null) {
			if (anim2.isRunning()) {
				anim2.cancel();
				anim2 = null;
			}
		}

		if (mythread != null) {
			isRunning = false;
			mythread = null;
		}
		// From here on, bitmaps, paints, lines, matrices and the display are dropped so their
		// memory can be collected.
		holder = null;
		isRunning = true;
		back = null;
		vertical = null;
		display = null;
		ball1 = null;
		ball2 = null;
		ball3 = null;
		ball4 = null;
		ball5 = null;
		ball6 = null;
		mirror = null;
		bulb = null;
		
		blueArrow = null;
        greenArrow = null;
        blueArrow2 = null;
        greenArrow2 = null;
        blueArrow3 = null;
        greenArrow3 = null;
        
        
        bluearrowfinal = null;
        greenarrowfinal = null;
        
		protractor = null;
		wm = null;
		p = null;
		line1 = null;
		line2 = null;
		line3 = null;
		line4 = null;
		line5 = null;
		line6 = null;

		ball1Paint = null;
		ball2Paint = null;
		ball3Paint = null;
		ball4Paint = null;
		ball5Paint = null;
		ball6Paint = null;
		textPaint = null;
		backPaint = null;
		bluArPaint = null;
		greenArPaint = null;
		
		bluArPaint2 = null;
		greenArPaint2 = null;
		bluArPaint3 = null;
		greenArPaint3 = null;
		
		
		dotPaint = null;
		vertPaint = null;
		mirrorPaint = null;
		font = null;
		size = null;
		// Removing the touch listener stops drag handling, which would otherwise read the cleared
		// bulb bitmap and line1.
		setOnTouchListener(null);
		storagePath = null;
		paint2 = null;
		

		matb1=null;
		matg1=null;
		matb2 =null;
		matg2 =null;
		matb3=null;
		matg3=null;
		mat = null;
		proPaint = null;


		// System.gc only asks the runtime to collect garbage; it may ignore the request.
		System.gc();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

}
