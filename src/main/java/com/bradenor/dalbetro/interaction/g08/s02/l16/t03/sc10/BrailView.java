/*
 * Shows a timed two-stage braille screen inside a full-screen LinearLayout. The constructor builds
 * an intro of a fading background image and a captioned card, schedules narration audio, and
 * queues delayed runnables on handler that slide the card in and out and, at 15 s, call addViews
 * to replace the whole hierarchy with a panel of four text-example buttons and braille images.
 * Button touches are ignored until the narration's completion callback sets Active; after that
 * each press plays a click and shows only that button's braille image. Detaching from the window
 * drops pending runnables, cancels running intro animators and clears most fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc10;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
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
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLayoutChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import android.support.v4.media.CommonHelper;
import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

/**
 * A full-screen view whose layout is driven by timers and animators rather than by user input
 * until the narration finishes; its children are positioned by translation on top of the simple
 * top-left placement done in onLayout.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class BrailView extends LinearLayout implements OnFocusChangeListener,
		OnLayoutChangeListener {

	public int checkDeviceType = 0;

	/**
	 * Carries only the delayed narration runnable; the intro timeline uses the separate handler
	 * field, which is the one cleared on detach.
	 */
	public Handler handler1 = new Handler();
	public Runnable audioThread = null;
	public Drawable sc1Draw;
	public Context context;
	public Drawable buttonscrDr;
	public ImageView iv;
	public Drawable footerdr;
	public Drawable headerdr;
	/**
	 * Sound id returned by MediaHelper.loadSound into soundPoolClick, passed to createClickSound
	 * on each button press.
	 */
	private int downSnd;
	/**
	 * Display size in pixels, read once in the constructor; the animators multiply their
	 * fractional values by width or height to get pixel offsets.
	 */
	private int width;
	public int density;
	private int height;
	private SoundPool snd;
	/**
	 * Gates all four button touch handlers; it starts false and is set to true only in playAudio's
	 * completion callback.
	 */
	private boolean Active;
	/**
	 * Wall-clock time at which the narration player started, recorded in the prepared callback.
	 */
	public long soundStart;
	public Drawable brailDr1;
	public Drawable brailDr2;
	public Drawable brailDr3;
	public Drawable alphabetDr;
	public ImageView brail1;
	public ImageView brail2;
	public ImageView brail3;
	public ImageView brail4;
	public ImageView alphabetIv;
	/**
	 * Background of the currently selected button; buttonbackOff is the background of every other
	 * button.
	 */
	private BitmapDrawable buttonbackOn;
	private BitmapDrawable buttonbackOff;
	public RelativeLayout.LayoutParams lp;
	private WindowManager wm;
	private Bitmap sc2Draw;
	public ImageView iv2;
	private String storagePath;
	public ValueAnimator anim1;
	public ValueAnimator anim7;
	public RelativeLayout rellay, rellay2, rellay3, rellayParent;
	public TextView tv1;
	public TextView tv2;
	public RelativeLayout.LayoutParams lp2;
	public RelativeLayout.LayoutParams lp6;
	public RelativeLayout.LayoutParams lp7;
	public Button button1;
	public Button button2;
	public Button button3;
	public Button button4;
	public Button header;
	public ImageView footer;
	public boolean Anim1;
	public boolean Anim2;
	private SoundPool soundPoolClick;
	public Animation animationFade;
	private Drawable sc2Draw1;
	public ValueAnimator anim;
	public ValueAnimator anim2;
	public ValueAnimator anim3;
	public ValueAnimator anim4;
	public ValueAnimator anim5;
	public ValueAnimator anim6;
	/**
	 * Runs the intro timeline; all its pending runnables are removed in onDetachedFromWindow
	 * before the field is nulled.
	 */
	private Handler handler;

	public BrailView(Context context) {
		super(context);
		// Must be assigned before loadClickSound, which passes the context field to
		// MediaHelper.loadSound.
		this.context = context;

		loadClickSound();
		android.widget.LinearLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(lp);
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();

		Point size = new Point();

		display.getSize(size);

		// getSize gives the usable display area in pixels, so these values may exclude system
		// decorations.
		width = size.x;

		height = size.y;

		snd = new SoundPool(3, 3, 0);
		// Narration starts 800 ms after construction; its completion is what unlocks the buttons.
		setAudioHandler("cbse_g08_s02_l16_t03_f10");

		density = getResources().getDisplayMetrics().densityDpi;

		iv = new ImageView(context);

		sc1Draw = new BitmapDrawable(getResources(),
				MediaHelper.loadJpgBitmap("t3_10_img_01"));
		brailDr1 = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_10_img_09"));
		brailDr2 = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_10_img_07"));
		brailDr3 = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_10_img_08"));
		alphabetDr = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_10_img_10"));
		buttonbackOn = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_10_img_05"));
		buttonbackOff = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_10_img_04"));
		headerdr = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_10_img_03"));
		footerdr = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_10_img_06"));

		iv.setBackground(sc1Draw);

		rellay3 = new RelativeLayout(context);

		LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams llparams2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams llparams3 = new LinearLayout.LayoutParams(
				(int) (0.4f * width), (int) (0.9f * height));

		RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);

		// The background image size is scaled through MkWidgetUtil from a 1024 by 660 design size,
		// so it keeps the same proportions on every screen.
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(1024),
				MkWidgetUtil.getDpAsPerResolutionX(660));

		LinearLayout.LayoutParams llparams4 = new LinearLayout.LayoutParams(
				(int) (1f * width), (int) (1f * height));

		iv.setLayoutParams(rp);
		rellay3.setLayoutParams(llparams2);

		iv2 = new ImageView(context);

		sc2Draw = MediaHelper.loadJpgBitmap("t3_10_img_02");

		RelativeLayout.LayoutParams rpiv2 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(344),
				MkWidgetUtil.getDpAsPerResolutionX(344));
		rpiv2.addRule(RelativeLayout.CENTER_VERTICAL);
		rpiv2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iv2.setLayoutParams(rpiv2);
		iv2.setImageBitmap(sc2Draw);
		// iv2 gets id 3 and tv1 id 4 so RelativeLayout rules inside rellay2 can refer to them;
		// they must stay distinct.
		iv2.setId(3);

		lp6 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(344),
				MkWidgetUtil.getDpAsPerResolutionX(30));
		lp6.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp7 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(344),
				MkWidgetUtil.getDpAsPerResolutionX(30));
		
		// The 400-unit top margin puts the first caption below the 344-unit image that sits
		// centred in the same card.
		lp6.setMargins(MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(400),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		button1 = new Button(context);
		button2 = new Button(context);
		button3 = new Button(context);
		button4 = new Button(context);

		// Buttons stay dim at 0.4 alpha until the narration completes and playAudio raises them to
		// 1.0.
		button1.setAlpha((float) 0.4);
		button2.setAlpha((float) 0.4);
		button3.setAlpha((float) 0.4);
		button4.setAlpha((float) 0.4);

		tv1 = new TextView(context);
		tv1.setLayoutParams(lp6);
		tv1.setMaxWidth(400);
		tv1.setGravity(Gravity.CENTER);
		MediaHelper.setTextSizeDp(tv1,18);
		tv1.setBackgroundColor(Color.parseColor("#000000"));
		tv1.setTextColor(Color.WHITE);
		tv1.setText(R.string.louise_braille);
		tv1.setId(4);
		tv1.setAlpha((float) 0.8);

		tv1.setPadding(0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 0);

		lp7.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Uses tv1's id, so setId(4) above must run before this rule is added; the second caption
		// then sits directly under the first.
		lp7.addRule(RelativeLayout.BELOW, tv1.getId());

		tv2 = new TextView(context);
		tv2.setLayoutParams(lp7);
		tv2.setGravity(Gravity.CENTER);
		tv2.setBackgroundColor(Color.parseColor("#000000"));
		tv2.setMaxWidth(400);
		tv2.setPadding(0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10));
		tv2.setAlpha((float) 0.8);
		MediaHelper.setTextSizeDp(tv2,14);
		tv2.setTextColor(Color.WHITE);
		tv2.setText(R.string.life);

		rellay = new RelativeLayout(context);
		rellay2 = new RelativeLayout(context);

		rellay.setLayoutParams(llparams);
		rellay2.setLayoutParams(params);

		rellay.addView(iv);
		rellay.setBackgroundColor(Color.parseColor("#CCCDCF"));

		animationFade = AnimationUtils.loadAnimation(context,
				android.R.anim.fade_out);
		// The fade runs for the full 15 s before addViews replaces the intro, so the background
		// image dims steadily for the whole intro.
		animationFade.setDuration(15000);

		iv.startAnimation(animationFade);
		rellay2.addView(iv2);
		rellay2.addView(tv1);
		rellay2.addView(tv2);
		// Starts the card one full screen height below its resting place, off screen, until anim
		// slides it up.
		rellay2.setTranslationY(1f * height);
		rellay3.addView(rellay);
		rellay3.addView(rellay2);

		addView(rellay3);

		// Timed intro: slide the portrait card in and out, then swap in the examples screen.
		anim = ValueAnimator.ofFloat(1.0f, 0.0f);
		anim.setDuration(1000);
		CommonHelper.setLinearInterpolator(anim);
		anim.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				String val = animation.getAnimatedValue().toString();

				// The null check keeps a late frame from failing after onDetachedFromWindow has
				// cleared rellay2.
				if (rellay2 != null)
					rellay2.setTranslationY(Float.parseFloat(animation
							.getAnimatedValue().toString())
							* height);

			}
		});

		// Moves the card from rest to -1.05 times the height, e.g. to -840 px when height is 800,
		// so it ends just past the top edge.
		anim2 = ValueAnimator.ofFloat(0.0f, -1.05f);
		anim2.setDuration(500);
		CommonHelper.setLinearInterpolator(anim2);
		anim2.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				String val = animation.getAnimatedValue().toString();
				if (rellay2 != null)
					rellay2.setTranslationY(Float.parseFloat(animation
							.getAnimatedValue().toString())
							* height);

			}
		});

		// Fades the whole BrailView from opaque to transparent over 500 ms by writing its own
		// alpha.
		anim3 = ValueAnimator.ofFloat(1.0f, 0.0f);
		anim3.setDuration(500);
		CommonHelper.setLinearInterpolator(anim3);
		anim3.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				String val = animation.getAnimatedValue().toString();
				if (context != null)
					setAlpha(Float.parseFloat(animation.getAnimatedValue()
							.toString()));
				;
			}
		});
		// Fades the whole view back from transparent to opaque; it starts at the same scheduled
		// time as anim3, so both write the view's alpha during the same 500 ms.
		anim4 = ValueAnimator.ofFloat(0.0f, 1.0f);
		anim4.setDuration(500);
		CommonHelper.setLinearInterpolator(anim4);
		anim4.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				String val = animation.getAnimatedValue().toString();

				setAlpha(Float.parseFloat(animation.getAnimatedValue()
						.toString()));
				;
			}
		});

		// Maps -0.3 to 0.0 onto translationX, e.g. from -240 px to 0 when width is 800.
		anim5 = ValueAnimator.ofFloat(-0.3f, 0.0f);
		anim5.setDuration(500);
		CommonHelper.setLinearInterpolator(anim5);
		anim5.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				String val = animation.getAnimatedValue().toString();
				if (rellay2 != null)
					rellay2.setTranslationX(Float.parseFloat(animation
							.getAnimatedValue().toString())
							* width);
				;

			}
		});
		// Its frames only request a redraw of this view; the animated value is not applied to any
		// property.
		anim6 = ValueAnimator.ofFloat(1.0f, 0.85f);
		anim6.setDuration(1000);
		CommonHelper.setLinearInterpolator(anim6);
		anim6.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				invalidate();
			
			}
		});
		
		handler = new Handler();
		
		
		// Timeline measured from construction: 7 s card slides in, 14 s card slides out, 15 s fade
		// plus rebuild via addViews, 16 s field reset, 19 s anim6. The fixed delays must stay in
		// this order because later steps assume the earlier ones have run.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
			
				if( anim!=null) anim.start();
				
			}
		}, 7000  );
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				if( anim2!=null) anim2.start();
				
			}
		}, 14000  );
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				// anim3 is started before addViews swaps the hierarchy, so the rebuild happens as
				// the view begins its alpha animation.
				if( anim3!=null) 
				{ 	anim3.start();
					addViews(context);
				}
				
			}
		}, 15000  );
		
		// Posted with the same 15 s delay after the anim3 runnable, so it runs right after it on
		// the same looper.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				anim4.start();
				
			}
		}, 15000  );
		
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				// At this point rellay refers to the layout created in addViews; setting the field
				// to null does not remove that view from rellayParent.
				if( BrailView.this!=null)
					if( rellay3!=null)
						if( rellay!=null)
						{
							rellay = null;
							invalidate();
						}
				
			}
		}, 16000  );

		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				if( anim5 !=null) 	
				{
				}
				
			}
		}, 16500  );
		
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				if( anim6!=null) 	
				{
					anim6.start();
				}
				
			}
		}, 19000  );
		
		// When the hosting screen is destroyed, the pending narration runnable is removed and the
		// shared main player is released, so narration cannot begin after the screen is gone.
		MediaHelper.setScreenListener(new ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				handler1.removeCallbacks(audioThread);
				MediaHelper.releaseMainPlayer();
				
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	/**
	 * Returns a new bitmap of the same size and config with value added to each red, green and
	 * blue channel, alpha kept, and each result clamped to 0..255. For example, with value 20 a
	 * red of 250 becomes 255, and with value -30 a red of 10 becomes 0. The source is not
	 * modified. It makes one getPixel and one setPixel call per pixel, so the cost grows with
	 * width times height.
	 */
	public Bitmap SetBrightness(Bitmap src, int value) {
		// original measurement
		int w = src.getWidth();
		int h = src.getHeight();
		// create output bitmap
		Bitmap bmOut = Bitmap.createBitmap(w, h, src.getConfig());
		// color information
		int A, R, G, B;
		int pixel;

		// scan through all pixels
		for (int x = 0; x < w; ++x) {
			for (int y = 0; y < h; ++y) {
				// get pixel color
				pixel = src.getPixel(x, y);

				// get color on each channel
				A = Color.alpha(pixel);
				R = Color.red(pixel);
				G = Color.green(pixel);
				B = Color.blue(pixel);

				// increase/decrease each channel
				R += value;
				if (R > 255) {
					R = 255;
				} else if (R < 0) {
					R = 0;
				}

				G += value;
				if (G > 255) {
					G = 255;
				} else if (G < 0) {
					G = 0;
				}

				B += value;
				if (B > 255) {
					B = 255;
				} else if (B < 0) {
					B = 0;
				}

				// apply new pixel color to output bitmap
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		// return final image
		return bmOut;
	}

	/**
	 * Replaces the intro with the examples screen: it empties the old layouts, builds rellayParent
	 * holding rellay holding rellay2, adds the header, the four shared buttons and four braille
	 * images, then wires the touch handlers. It expects the constructor to have created the
	 * buttons and drawables and relies on rellay, rellay2 and rellay3 being non-null.
	 */
	public void addViews(final Context context1) {

		rellay3.removeAllViews();
		rellay3.invalidate();
		rellay.removeAllViews();
		rellay.invalidate();
		removeView(rellay);
		rellay2.removeAllViews();
		invalidate();
		// Detaches rellay3 and everything else from this view, so only the hierarchy built below
		// is shown.
		removeAllViews();
		rellay = new RelativeLayout(context1);
		rellayParent = new RelativeLayout(context1);
		header = new Button(context1);
		header.setBackground(headerdr);
		RelativeLayout.LayoutParams tv1param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(960),
				MkWidgetUtil.getDpAsPerResolutionX(540));
		params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

		rellay.setLayoutParams(params);

		// This second call replaces params, so rellay fills its parent instead of using the 960 by
		// 540 size.
		rellay.setLayoutParams(tv1param);
		final int height = context1.getResources().getDisplayMetrics().heightPixels;
		int sz[] = MkWidgetUtil.getXYByDp(214, 60);
		int sz1[] = MkWidgetUtil.getXYByDp(214, 120);

		// The header uses lp, while all four buttons share lp2, so every button starts at the same
		// top-left spot and is only separated later by translation.
		lp = new RelativeLayout.LayoutParams(sz[0], sz[1]);
		lp2 = new RelativeLayout.LayoutParams(sz1[0], sz1[1]);

		button1.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10),
				MkWidgetUtil.getDpAsPerResolutionX(40),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		button2.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10),
				MkWidgetUtil.getDpAsPerResolutionX(40),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		button3.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10),
				MkWidgetUtil.getDpAsPerResolutionX(40),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		button4.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10),
				MkWidgetUtil.getDpAsPerResolutionX(40),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));

		header.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10),
				MkWidgetUtil.getDpAsPerResolutionX(20),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(960),
				MkWidgetUtil.getDpAsPerResolutionX(540));
		params2.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

		header.setLayoutParams(lp);
		header.setTextColor(Color.WHITE);
		MediaHelper.setTextSizeDp(header,20);

		
		header.setText("Text Examples");
		header.setGravity(Gravity.LEFT);
		button1.setGravity(Gravity.LEFT);
		button2.setGravity(Gravity.LEFT);
		button3.setGravity(Gravity.LEFT);

		button4.setGravity(Gravity.LEFT);
		// lp2 is shared, so a later change to one button's layout parameters applies to all four.
		button1.setLayoutParams(lp2);
		button1.setTextColor(Color.WHITE);

		button1.setText("All the world's a stage");
		MediaHelper.setTextSizeDp(button1, 18);
		button1.setBackground(buttonbackOff);

		button2.setLayoutParams(lp2);
		button2.setTextColor(Color.WHITE);
		MediaHelper.setTextSizeDp(button2, 18);
		button2.setBackground(buttonbackOff);
		button2.setText("A picture is worth a thousand words");

		button3.setLayoutParams(lp2);
		button3.setTextColor(Color.WHITE);
		MediaHelper.setTextSizeDp(button3, 18);
		button3.setBackground(buttonbackOff);
		button3.setText("Truth is stranger than fiction");

		button4.setLayoutParams(lp2);
		button4.setTextColor(Color.WHITE);
		button4.setText("View Braille alphabet");
		MediaHelper.setTextSizeDp(button4, 16);
		button4.setBackground(buttonbackOff);

		rellay2 = new RelativeLayout(context1);
		// The panel is a 960 by 540 box scaled through MkWidgetUtil and centred in rellay, with a
		// dark background behind the buttons.
		rellay2.setLayoutParams(params2);
		rellay2.addView(button1);
		rellay2.addView(button2);
		rellay2.addView(button3);
		rellay2.addView(button4);

		rellay2.addView(header);

		rellay2.setBackgroundColor(Color.parseColor("#2F333B"));

		alphabetIv = new ImageView(context1);

		alphabetIv.setBackground(alphabetDr);

		RelativeLayout.LayoutParams brailParam = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(634),
				MkWidgetUtil.getDpAsPerResolutionX(164));

		RelativeLayout.LayoutParams brailParam2 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(481),
				MkWidgetUtil.getDpAsPerResolutionX(164));

		RelativeLayout.LayoutParams brailParam3 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(352),
				MkWidgetUtil.getDpAsPerResolutionX(164));

		RelativeLayout.LayoutParams brailParam4 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(563),
				MkWidgetUtil.getDpAsPerResolutionX(244));
		

		brail1 = new ImageView(context1);
		brail2 = new ImageView(context1);
		brail3 = new ImageView(context1);
		brail4 = new ImageView(context1);

		brail1.setLayoutParams(brailParam3);
		brail2.setLayoutParams(brailParam);
		brail3.setLayoutParams(brailParam2);
		brail4.setLayoutParams(brailParam4);

		brail1.setBackground(brailDr1);

		brail2.setBackground(brailDr2);

		brail3.setBackground(brailDr3);

		// The fourth image shows the alphabet drawable rather than a fourth braille phrase image.
		brail4.setBackground(alphabetDr);

		rellay2.addView(brail1);
		rellay2.addView(brail2);
		rellay2.addView(brail3);
		rellay2.addView(brail4);

		// Stack the buttons under the header and place each braille image beside its button once sizes are known.
		rellay2.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						// Stacks the buttons by translation: with a 60 px header and 120 px
						// buttons they land at 60, 180, 300 and 420 px. Each braille image is then
						// moved right of its button and vertically centred on it, plus a fixed
						// per-image offset.
						button1.setTranslationY(header.getTranslationY()
								+ header.getHeight());
						button2.setTranslationY(button1.getTranslationY()
								+ button1.getHeight());
						button3.setTranslationY(button2.getTranslationY()
								+ button2.getHeight());
						button4.setTranslationY(button3.getTranslationY()
								+ button3.getHeight());

						brail1.setTranslationX(button1.getWidth()
								+ MkWidgetUtil.getDpAsPerResolutionX(200));

						brail1.setTranslationY(button1.getTranslationY()
								+ button1.getHeight() / 2 - brail1.getHeight()
								/ 2 + MkWidgetUtil.getDpAsPerResolutionX(130)

						);

						brail2.setTranslationX(button2.getWidth()
								+ MkWidgetUtil.getDpAsPerResolutionX(60));

						brail2.setTranslationY(button2.getTranslationY()
								+ button2.getHeight() / 2 - brail2.getHeight()
								/ 2 + MkWidgetUtil.getDpAsPerResolutionX(20)

						);

						brail3.setTranslationX(button3.getWidth()
								+ MkWidgetUtil.getDpAsPerResolutionX(140));

						brail3.setTranslationY(button3.getTranslationY()
								+ button3.getHeight() / 2 - brail3.getHeight()
								/ 2 - MkWidgetUtil.getDpAsPerResolutionX(120)

						);

						brail4.setTranslationX(button4.getWidth()
								+ MkWidgetUtil.getDpAsPerResolutionX(101));

						brail4.setTranslationY(button4.getTranslationY()
								+ button4.getHeight() / 2 - brail4.getHeight()
								/ 2 - 62f - MkWidgetUtil.getDpAsPerResolutionX(176)  );

						// Removing the listener means positions are computed once, on the first
						// layout pass; later size changes do not move the buttons or images again.
						rellay2.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				}

		);

		addView(rellayParent);

		rellayParent.addView(rellay);

		rellay.addView(rellay2);

		ValueAnimator anim7 = ValueAnimator.ofFloat(0.0f, 0.85f);

		ValueAnimator anim10 = ValueAnimator.ofFloat(0.85f, 0.0f);
		anim10.setDuration(1000);
		anim10.setInterpolator(new AccelerateDecelerateInterpolator());

		anim10.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				String val = animation.getAnimatedValue().toString();

			}
		});

		button1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {

				// Touches before the narration ends are still consumed (the method returns true)
				// but have no effect.
				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager mgrd = (AudioManager) context1
								.getSystemService(Context.AUDIO_SERVICE);
						float streamVolumeCurrentd = mgrd
								.getStreamVolume(AudioManager.STREAM_MUSIC);

						// Click playback needs soundPoolClick, which is released on detach.
						createClickSound(downSnd);

						// Selection is exclusive: this button gets the on background and its
						// braille image is shown, while the other three are reset.
						button1.setBackground(buttonbackOn);
						button2.setBackground(buttonbackOff);
						button3.setBackground(buttonbackOff);
						button4.setBackground(buttonbackOff);

						brail1.setVisibility(View.VISIBLE);
						brail2.setVisibility(View.INVISIBLE);
						brail3.setVisibility(View.INVISIBLE);
						brail4.setVisibility(View.INVISIBLE);

						invalidate();
					}
				}

				return true;
			}
		});

		button2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {

				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						String text = context1.getResources().getString(
								R.string.hide);
						createClickSound(downSnd);

						AudioManager mgrd = (AudioManager) context1
								.getSystemService(Context.AUDIO_SERVICE);
						float streamVolumeCurrentd = mgrd
								.getStreamVolume(AudioManager.STREAM_MUSIC);

						brail1.setVisibility(View.INVISIBLE);
						brail2.setVisibility(View.VISIBLE);
						brail3.setVisibility(View.INVISIBLE);
						brail4.setVisibility(View.INVISIBLE);

						button1.setBackground(buttonbackOff);
						button2.setBackground(buttonbackOn);
						button3.setBackground(buttonbackOff);
						button4.setBackground(buttonbackOff);

						invalidate();

					}

				}
				return true;
			}
		});

		button3.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {

				if (Active) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						createClickSound(downSnd);

						AudioManager mgrd = (AudioManager) context1
								.getSystemService(Context.AUDIO_SERVICE);
						float streamVolumeCurrentd = mgrd
								.getStreamVolume(AudioManager.STREAM_MUSIC);

						brail1.setVisibility(View.INVISIBLE);
						brail2.setVisibility(View.INVISIBLE);
						brail3.setVisibility(View.VISIBLE);
						brail4.setVisibility(View.INVISIBLE);

						button1.setBackground(buttonbackOff);
						button2.setBackground(buttonbackOff);
						button3.setBackground(buttonbackOn);
						button4.setBackground(buttonbackOff);

						invalidate();

					}
				}

				return true;
			}
		});

		button4.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {

				if (Active) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						createClickSound(downSnd);

						AudioManager mgrd = (AudioManager) context1
								.getSystemService(Context.AUDIO_SERVICE);
						float streamVolumeCurrentd = mgrd
								.getStreamVolume(AudioManager.STREAM_MUSIC);

						brail1.setVisibility(View.INVISIBLE);
						brail2.setVisibility(View.INVISIBLE);
						brail3.setVisibility(View.INVISIBLE);
						brail4.setVisibility(View.VISIBLE);

						button1.setBackground(buttonbackOff);
						button2.setBackground(buttonbackOff);
						button3.setBackground(buttonbackOff);
						button4.setBackground(buttonbackOn);

						invalidate();

					}
				}
				return true;
			}
		});

		// All braille images start hidden, so nothing appears beside a button until it is pressed.
		brail1.setVisibility(View.INVISIBLE);
		brail2.setVisibility(View.INVISIBLE);
		brail3.setVisibility(View.INVISIBLE);
		brail4.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	/**
	 * Places every non-GONE child at the top-left padding corner with its measured size, instead
	 * of letting LinearLayout arrange children in a row or column; visible offsets come only from
	 * translations.
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {

		final int count = super.getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = this.getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				// Place the child
				int left = this.getPaddingLeft();
				int top = this.getPaddingTop();

				childView.layout(left, top,
						left + childView.getMeasuredWidth(),
						top + childView.getMeasuredHeight());
			}
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Passing null removes every pending runnable, so the remaining timeline steps, including
		// the addViews rebuild, cannot run after detach.
		handler.removeCallbacksAndMessages(null);
		if (soundPoolClick != null) {
			soundPoolClick.release();
		}
		// Each intro animator is cancelled and cleared only if it is still running; one that has
		// finished keeps its reference.
		if(anim!=null)
		{
			if(anim.isRunning())
			{
				anim.cancel();
				anim=  null;
				
			}
		}

		if(anim1!=null)
		{
			if(anim1.isRunning())
			{
				anim1.cancel();
				anim1=  null;
				
			}
		}
		

		if(anim2!=null)
		{
			if(anim2.isRunning())
			{
				anim2.cancel();
				anim2=  null;
				
			}
		}

		if(anim3!=null)
		{
			if(anim3.isRunning())
			{
				anim3.cancel();
				anim3=  null;
				
			}
		}
		
		if(anim4!=null)
		{
			if(anim4.isRunning())
			{
				anim4.cancel();
				anim4=  null;
				
			}
		}

		
		
		if(anim5!=null)
		{
			if(anim5.isRunning())
			{
				anim5.cancel();
				anim5=  null;
				
			}
		}
		
		
		sc1Draw = null;
		iv = null;
		iv2 = null;
		storagePath = null;
		sc2Draw = null;
		wm = null;
		rellay = null;
		rellay2 = null;
		rellay3 = null;
		// After this the handler field is null, so code that posts to it must not run after
		// detach.
		handler = null;
		context = null;
		tv1 = null;
		tv2 = null;
		button1 = null;
		button2 = null;
		button3 = null;
		brailDr1 = null;
		brailDr2 = null;
		brailDr3 = null;
		alphabetDr = null;
		buttonscrDr = null;
		brail1 = null;
		brail2 = null;
		brail3 = null;
		alphabetIv = null;	
		

	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

	}

	/**
	 * The local volume starts at 0, so the check always sets it to 0.5; the sound plays at half
	 * volume on both channels, priority 1, no loop, at double speed (2.0 is the top of SoundPool's
	 * rate range).
	 */
	public void createClickSound(int click) {
		float streamVolumeCurrent = 0;

		if (streamVolumeCurrent == 0) {
			streamVolumeCurrent = 0.5f;
		}

		soundPoolClick.play(click, streamVolumeCurrent, streamVolumeCurrent, 1,
				0, 2.0f);
	}

	public void loadClickSound() {
		// A ten-stream pool on the music stream, so rapid presses can overlap instead of cutting
		// each other off.
		soundPoolClick = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		downSnd = MediaHelper.loadSound(context,
				"cbse_g08_s02_l16_t03_sc010_button_click", soundPoolClick);

	}
	
	public void playAudio(final String audName) {
		// The prepared callback starts playback and records soundStart. The completion callback
		// releases the player, raises the buttons to full opacity and sets Active, which is the
		// only place the buttons become usable.
		MediaHelper.playMusicWithListeners(audName,
				new OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
						soundStart = System.currentTimeMillis();
					}
				}, new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						// This callback uses button1 to button4, which onDetachedFromWindow sets
						// to null for the first three.
						button1.setAlpha(1.0f);
						button2.setAlpha(1.0f);
						button3.setAlpha(1.0f);
						button4.setAlpha(1.0f);
						Active = true;

					}
				});
	}

	public void setAudioHandler(final String audName) {
		// Stops any narration already playing and removes a still-pending runnable, so only one
		// delayed narration is queued at a time.
		MediaHelper.releaseMainPlayer();
		handler1.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			public void run() {
				playAudio(audName);
			}
		};
		// The 800 ms delay is measured from this call; the screen-destroy listener removes the
		// runnable if the screen closes first.
		handler1.postDelayed(audioThread, 800);
	}

}
