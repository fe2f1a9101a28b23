/*
 * Builds an animated scene from an inflated layout. It fills image views with bitmaps loaded
 * through MediaHelper, draws one dashed white line bitmap shared by six line views, and schedules
 * a fixed timeline on a Handler. At 1 s ray() starts three arrows and grows three lines, and at
 * 4.5 s reflectedRays() starts three more arrows and resizes three lines. From 5 s to 7 s three
 * circles appear rotating while carback fades; at 7.5 s insideTemp widens, and at 9.3 s the inside
 * reading changes from 20 to 45 degrees. Narration is posted 800 ms after construction, and a
 * screen-destroy listener cancels it and drops the animation references.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc08;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout
{

	private Context						context;

	private LayoutInflater				mInflater;

	private RelativeLayout				rootContainer;
	public RelativeLayout				back, bar1, bar2;

	public Handler						handler	= new Handler();							// for the
																							// audio
	public Handler						handlerLeft, handlerLeft1;

	/**
	 * bar holds the unflipped source for both bars; drawnline is the dashed line image given to
	 * line1 through line6.
	 */
	public Bitmap						bar, drawnline, drawnline2, drawnline3;

	public Thread						d	= null, d1 = null;

	public int							index			= 1, index1 = 0;

	/**
	 * length and width are 290 and 4 scaled through MkWidgetUtil.getDpAsPerResolutionX; width is
	 * reused as the line width while lines grow in ray().
	 */
	public int							length, width, mIndex = 0, mDelay = 100;

	public RelativeLayout.LayoutParams	params, params2;
	public ImageView					car, sun, carback, circle1, circle2, circle3, line1, line2, line3, line4, line5, line6;
	public ImageView					insideTemp, outsideTemp;
	public ImageView					arrow1, arrow2, arrow3, arrow4, arrow5, arrow6;

	public long							soundStart		= 0;

	public ImageView					redCircle;



	public TextView						inside, outside;

	public Animation					rotate, rotate1, rotate2;
	public AlphaAnimation				alphaAnim, alphaAnim1, alphaAnim2;
	public ScaleAnimation				scaleLeftArrow8;
	public TranslateAnimation			transAnimation;

	public Canvas						canvas, canvas2, canvas3;

	public View							v;

	/**
	 * Final, so each is built exactly once in the constructor; arrow1Anim drives arrows 1 to 3,
	 * arrow2Anim arrows 5 and 6, arrow3Anim arrow 4.
	 */
	public final TranslateAnimation		arrow1Anim, arrow2Anim, arrow3Anim;

	/**
	 * Field initializers such as handler and audioThread have already run when this body starts,
	 * so setAudioHandler can use them at once. Every later animation is queued with postDelayed,
	 * so the constructor returns before any of it plays.
	 */
	@TargetApi (Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context)
	{
		super(context);
		this.context = context;

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Passing no parent means the XML root's layout_ attributes are not applied; addView then
		// gives the root default layout params.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l18_t01_sc08, null);
		addView(rootContainer);

		String AUDIO_NAME = "cbse_g08_s02_l18_t01_f08";
		setAudioHandler(AUDIO_NAME);
		back = (RelativeLayout) (rootContainer.findViewById(R.id.background));
		sun = (ImageView) rootContainer.findViewById(R.id.sun);
		car = (ImageView) rootContainer.findViewById(R.id.car);
		carback = (ImageView) rootContainer.findViewById(R.id.carback);
		circle1 = (ImageView) rootContainer.findViewById(R.id.circle1);
		circle2 = (ImageView) rootContainer.findViewById(R.id.circle2);
		circle3 = (ImageView) rootContainer.findViewById(R.id.circle3);
		bar1 = (RelativeLayout) rootContainer.findViewById(R.id.bar1);

		insideTemp = (ImageView) rootContainer.findViewById(R.id.insideTempMax);
		outsideTemp = (ImageView) rootContainer.findViewById(R.id.outsideTempMax);

		inside = (TextView) rootContainer.findViewById(R.id.insideTemp);
		outside = (TextView) rootContainer.findViewById(R.id.outsideTemp);

		line1 = (ImageView) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.line1);
		line2 = (ImageView) rootContainer.findViewById(R.id.line2);
		line3 = (ImageView) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.line3);
		line4 = (ImageView) rootContainer.findViewById(R.id.line4);
		line5 = (ImageView) rootContainer.findViewById(R.id.line5);

		line55 = (ImageView) rootContainer.findViewById(R.id.line55);
		line44 = (ImageView) rootContainer.findViewById(R.id.line44);
		line66 = (ImageView) rootContainer.findViewById(R.id.line66);

		line6 = (ImageView) rootContainer.findViewById(R.id.line6);
		bar2 = (RelativeLayout) rootContainer.findViewById(R.id.bar2);
		arrow1 = (ImageView) rootContainer.findViewById(R.id.arrow1);
		arrow2 = (ImageView) rootContainer.findViewById(R.id.arrow2);
		arrow3 = (ImageView) rootContainer.findViewById(R.id.arrow3);

		arrow1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_03")));
		arrow2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_03")));
		arrow3.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_03")));

		arrow4 = (ImageView) rootContainer.findViewById(R.id.arrow4);
		arrow5 = (ImageView) rootContainer.findViewById(R.id.arrow5);
		arrow6 = (ImageView) rootContainer.findViewById(R.id.arrow6);

		arrow4.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_03")));
		arrow5.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_03")));
		arrow6.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_03")));

		// Moves from 5 px above its place to 500 px below over 6.2 s; fillAfter keeps the arrow at
		// the end position once it stops.
		arrow1Anim = new TranslateAnimation(0, 0, -5, 500);
		arrow1Anim.setRepeatCount(200);
		arrow1Anim.setRepeatMode(Animation.INFINITE);
		arrow1Anim.setDuration(6200);
		arrow1Anim.setFillAfter(true);

		// Moves 520 px upward over 6 s; arrow3Anim below makes the same kind of move but only 50
		// px.
		arrow2Anim = new TranslateAnimation(0, 0, 0, -520);
		arrow2Anim.setRepeatCount(200);
		arrow2Anim.setRepeatMode(Animation.INFINITE);
		arrow2Anim.setDuration(6000);
		arrow2Anim.setFillAfter(true);

		arrow3Anim = new TranslateAnimation(0, 0, 0, -50);
		arrow3Anim.setRepeatCount(200);
		arrow3Anim.setRepeatMode(Animation.INFINITE);
		arrow3Anim.setDuration(6000);
		arrow3Anim.setFillAfter(true);

		// 0x00B0 is the degree sign, so both labels read 20 °C until the 9.3 s step changes the
		// inside one.
		inside.setText("Temperature " + "20" + (char) 0x00B0 + "C");
		outside.setText("Temperature " + "20" + (char) 0x00B0 + "C");

		bar = MediaHelper.loadImage("t1_08_07");

		back.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_08_01")));
		car.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_04")));
		carback.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_08")));
		sun.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_02")));

		circle1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_05")));
		circle2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_05")));
		circle3.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_05")));

		bar2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_08_07")));

		// bar1 shows the bar bitmap mirrored left to right, while bar2 gets the original.
		BitmapDrawable bar1_drawable = new BitmapDrawable(getResources(), flip(bar));

		bar1.setBackground(bar1_drawable);

		// The pixel config is taken from a decoded drawable, so the 8 px wide, 600 px tall bitmap
		// matches that image's format.
		drawnline = Bitmap.createBitmap(8, 600,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.t2_01_img_02).getConfig());

		canvas = new Canvas(drawnline);
		Paint myPaint = new Paint();
		myPaint.setColor(Color.WHITE);
		myPaint.setStrokeWidth(9);
		myPaint.setStyle(Paint.Style.STROKE);
		// Dashes of 15 px with 5 px gaps, phase 15; the 9 px stroke is centred on x = 0, so only
		// its right half lands inside the 8 px bitmap.
		myPaint.setPathEffect(new DashPathEffect(new float[] { 15, 5 }, 15));
		canvas.drawLine(0, 0, 0, 600, myPaint);
		line1.setImageBitmap(drawnline);
		line2.setImageBitmap(drawnline);
		line3.setImageBitmap(drawnline);

		drawnline3 = Bitmap.createBitmap(400, 600,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.t2_01_img_02).getConfig());

		canvas3 = new Canvas(drawnline3);

		canvas3.drawLine(0, 100, 0, 600, myPaint);

		transAnimation = new TranslateAnimation(-100, 000, 0, 0);
		transAnimation.setDuration(2000);

		// line4 to line6 share the very same bitmap object as line1 to line3, so drawing on
		// drawnline would change all six.
		line4.setImageBitmap(drawnline);
		line5.setImageBitmap(drawnline);
		line6.setImageBitmap(drawnline);

		length = MkWidgetUtil.getDpAsPerResolutionX(290);
		width = MkWidgetUtil.getDpAsPerResolutionX(4);

		params = new RelativeLayout.LayoutParams(width, length);

		handlerLeft = new Handler();
		// Timeline steps are posted to the same Handler with delays counted from construction, so
		// their order depends only on these millisecond values.
		handlerLeft.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				ray();
			}

		}, 1000);

		handlerLeft.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				reflectedRays();
			}

		}, 4500);

		handlerLeft.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// The steps at 5, 6 and 7 s each show one circle with the rotate2 animation and
				// fade carback: 0 to 0.8, 0.8 to 0.5, then 0.5 to 0.3 opacity, one second each. No
				// fillAfter is set, so carback returns to its own alpha when each fade ends.
				alphaAnim = new AlphaAnimation(0.0f, 0.8f);
				alphaAnim.setDuration(1000);
				rotate = AnimationUtils.loadAnimation(context, R.anim.rotate2);

				circle1.setVisibility(View.VISIBLE);
				circle1.startAnimation(rotate);
				carback.startAnimation(alphaAnim);

			}

		}, 5000);

		handlerLeft.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{

				alphaAnim1 = new AlphaAnimation(0.8f, 0.5f);
				alphaAnim1.setDuration(1000);
				rotate1 = AnimationUtils.loadAnimation(context, R.anim.rotate2);

				circle2.setVisibility(View.VISIBLE);
				circle2.startAnimation(rotate1);

				carback.setVisibility(View.VISIBLE);
				carback.startAnimation(alphaAnim1);
			}

		}, 6000);

		handlerLeft.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{

				alphaAnim2 = new AlphaAnimation(0.5f, 0.3f);
				alphaAnim2.setDuration(1000);
				rotate2 = AnimationUtils.loadAnimation(context, R.anim.rotate2);

				circle3.setVisibility(View.VISIBLE);
				circle3.startAnimation(rotate2);

				carback.setVisibility(View.VISIBLE);
				carback.startAnimation(alphaAnim2);
			}

		}, 7000);

		handlerLeft.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{

				// X scales from 0 to 1 while Y stays 1, pivoted at the view's right and bottom
				// edges, so the image grows leftward from its right edge; with the 500 ms offset
				// it finishes at about 9 s and fillAfter holds it fully shown.
				scaleLeftArrow8 = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
				scaleLeftArrow8.setDuration(1000);
				scaleLeftArrow8.setStartOffset(500);
				scaleLeftArrow8.setFillAfter(true);

				if (scaleLeftArrow8 != null)
				{
					insideTemp.startAnimation(scaleLeftArrow8);
				}

			}

		}, 7500);

		handlerLeft.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Runs about 300 ms after the insideTemp scale finishes.
				inside.setText("Temperature " + "45" + (char) 0x00B0 + "C");

			}

		}, 9300);

		// A detached view whose translationX animation in ray() serves only as a repeating timer.
		v = new ImageView(context);

		soundStart = System.currentTimeMillis();
		long diff = System.currentTimeMillis() - soundStart;

		handlerLeft = new Handler();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{

			@Override
			public void onScreenDestroy()
			{
				// Removing the pending runnable keeps narration from starting if the screen closes
				// within the first 800 ms.
				handler.removeCallbacks(audioThread);
				handlerLeft = null;
				MediaHelper.releaseMainPlayer();

				if (alphaAnim != null)
				{
					alphaAnim = null;
				}
				if (alphaAnim1 != null)
				{
					alphaAnim1 = null;
				}
				if (alphaAnim2 != null)
				{
					alphaAnim2 = null;
				}

				if (scaleLeftArrow8 != null)
				{
					scaleLeftArrow8 = null;
				}

				if (rotate != null)
				{
					rotate = null;
				}
				if (rotate1 != null)
				{
					rotate1 = null;
				}
				if (rotate2 != null)
				{
					rotate2 = null;
				}
				transAnimation = null;

			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Mirrors horizontally: scaling by -1 sends x to -x, then the translate adds the width, so a
	 * pixel at x lands at width - x. For a 100 px wide source, column 0 goes to 100 and column 100
	 * goes to 0. The result is ARGB_8888 whatever the source config.
	 */
	public Bitmap flip(Bitmap src)
	{
		Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dst);
		Matrix matrix = new Matrix();
		matrix.setScale(-1, 1);
		matrix.postTranslate(src.getWidth(), 0);
		canvas.drawBitmap(src, matrix, null);
		return dst;
	}

	public void playAudio(String Myaudio)
	{

		// The player starts only once prepared, and the completion listener releases the player it
		// receives.
		MediaHelper.playMusicWithListeners(Myaudio, new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				mp.start();

			}

		}, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
			}
		});

	}

	/**
	 * Starts arrows 1 to 3, all sharing arrow1Anim, then grows line1 to line3 in steps.
	 */
	public void ray()

	{
		arrow1.setVisibility(View.VISIBLE);
		arrow1.startAnimation(arrow1Anim);
		arrow2.setVisibility(View.VISIBLE);
		arrow2.startAnimation(arrow1Anim);
		arrow3.setVisibility(View.VISIBLE);
		arrow3.startAnimation(arrow1Anim);

		// 110 ms per pass repeated 100 times gives 101 passes, about 11.1 s; only the repeat
		// callbacks matter, not the animated value.
		ObjectAnimator lineAnim = ObjectAnimator.ofFloat(v, "translationX", 0, 100);

		lineAnim.addListener(new Animator.AnimatorListener()
		{
			public int	i	= 0;

			@Override
			public void onAnimationStart(Animator animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{

				// Each repeat adds 10 px of height with no density scaling, so the lines are 30 px
				// tall after the third repeat and 1000 px after the hundredth.
				i = i + 10;
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.VISIBLE);
				line3.setVisibility(View.VISIBLE);

				line1.setLayoutParams(new RelativeLayout.LayoutParams(width, i));
				line2.setLayoutParams(new RelativeLayout.LayoutParams(width, i));
				line3.setLayoutParams(new RelativeLayout.LayoutParams(width, i));

				line2.invalidate();
				line3.invalidate();
				line1.invalidate();

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{

			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}
		});
		lineAnim.setDuration(110);
		lineAnim.setRepeatCount(100);

		lineAnim.start();

	}

	public ImageView	line55, line66, line44;

	/**
	 * Starts arrows 4 to 6, then resizes line55, line66 and line44 on a repeating animator, much
	 * as ray() does for its lines.
	 */
	public void reflectedRays()
	{

		arrow5.setVisibility(View.VISIBLE);
		arrow5.startAnimation(arrow2Anim);
		arrow6.setVisibility(View.VISIBLE);
		arrow6.startAnimation(arrow2Anim);
		arrow4.setVisibility(View.VISIBLE);
		arrow4.startAnimation(arrow3Anim);

		// These locals shadow the fields with the same values; the listener below reads the local
		// width.
		int length = MkWidgetUtil.getDpAsPerResolutionX(290);
		int width = MkWidgetUtil.getDpAsPerResolutionX(4);

		// Overwrites the shared params field; params2 is a fixed 10 by 130 px size.
		params = new RelativeLayout.LayoutParams(width, length);
		params2 = new RelativeLayout.LayoutParams(10, 130);

		ImageView circle = new ImageView(context);
		ScaleAnimation scaleObject = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
		scaleObject.setDuration(1000);
		scaleObject.setStartOffset(500);
		scaleObject.setFillAfter(true);

		// circle is never added to the layout; the animator on it only supplies 100 repeats at 100
		// ms each, about 10.1 s in all.
		ObjectAnimator lineAnim = ObjectAnimator.ofFloat(circle, "translationX", 0, 100);
		lineAnim.addListener(new Animator.AnimatorListener()
		{
			public int	i			= 0;
			public int	test;
			public int	test1;
			public int	test2;
			public int	finalTest;

			{
				// Start heights in scaled units: 340 and 420 for the two shrinking lines, 48 for
				// the growing one.
				test = MkWidgetUtil.getDpAsPerResolutionX(340);
				test1 = MkWidgetUtil.getDpAsPerResolutionX(420);
				test2 = MkWidgetUtil.getDpAsPerResolutionX(48);
				finalTest = MkWidgetUtil.getDpAsPerResolutionX(70);
			}

			@Override
			public void onAnimationStart(Animator animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
				// Per repeat, line55 and line66 lose 10 px and line44 gains 2 px; if 340 scales to
				// 340, line55 is 240 px tall after ten repeats while line44 goes from 48 to 68.
				test = test - 10;
				test1 = test1 - 10;
				test2 = test2 + 2;
				finalTest = finalTest + 10;

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, test);
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, test1);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, test2);
				line55.setLayoutParams(params);
				line66.setLayoutParams(params1);
				line44.setLayoutParams(params2);

				// The views invalidated and made visible here are line4 to line6, while the
				// resized ones are line55, line66 and line44.
				line4.invalidate();
				line5.invalidate();
				line6.invalidate();

				line4.setVisibility(View.VISIBLE);
				line5.setVisibility(View.VISIBLE);
				line6.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{

			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}
		});
		lineAnim.setDuration(100);
		lineAnim.setRepeatCount(100);

		lineAnim.start();

	}

	/**
	 * Holds the pending narration runnable so a later call or the destroy listener can remove it
	 * from handler.
	 */
	public Runnable	audioThread	= null;

	/**
	 * Stops any main player and any pending narration before scheduling the named audio 800 ms
	 * later, so repeated calls leave at most one queued start.
	 */
	public void setAudioHandler(final String audioName)
	{
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable()
		{
			@Override
			public void run()
			{
				playAudio(audioName);
			}
		};
		handler.postDelayed(audioThread, 800);
	}

}
