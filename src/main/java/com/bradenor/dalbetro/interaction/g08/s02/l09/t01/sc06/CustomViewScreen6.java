/*
 * Builds an interactive screen of eight organ images where the learner is meant to pick the two
 * reproductive organs. The constructor places every image and label, starts the first voice-over
 * and fades out the tap hint, then attaches click handling after a delay. A tap on a wrong organ
 * plays a negative sound and outlines it in red. A tap on either reproductive organ plays a
 * positive sound, outlines it in green and queues the next voice-over. Once both are found, the
 * runnables posted on the shared handler fade out the other organs and labels and move the pair
 * toward the final text. The screen-destroy listener cancels those pending runnables.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc06;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
@TargetApi(11)
public class CustomViewScreen6 extends RelativeLayout implements View.OnClickListener {

	/**
	 * Holds the application context, not the activity, so this static field does not keep the
	 * activity alive after the screen is gone.
	 */
	public static Context context;
	private final RelativeLayout rootContainer;
	private SoundPool soundPoolClick;
	public ImageView brain, femaleOrgan, lungs, kidney, heart, stomach,
			maleOrgan, maleDuplicate, liver, originalMale;
	public TextView tappTxt, brainTxt, liverTxt, lungsTxt, kidneyTxt, heartTxt,
			stomachTxt, maleOrganTxt, femaleOrganTxt, FinalTxt;
	/**
	 * Shared by every delayed step (enabling taps, the end animation and the last voice-over); the
	 * destroy listener cancels through it and then sets it to null.
	 */
	public static Handler handlerTab = new Handler();

	/**
	 * counter counts correct picks and only the two reproductive-organ taps increase it; y is a
	 * vertical offset added to every row position; duration is the length of every end-of-screen
	 * animation; glowRadius is both the blur radius and the inset of the original bitmap inside
	 * the glow bitmap.
	 */
	public int counter = 0, y = 55, duration = 2500, glowRadius = 10, currentTrack = 0;
	public int deduct = 35;
	public Bitmap btmpMale;
	public boolean isSoundPlayed;
	/**
	 * Sample IDs returned by SoundPool for the loaded positive and negative clips, used with
	 * soundPoolClick.
	 */
	private int posSnd, negSnd;

	/**
	 * Voice-over IDs indexed by playAssociatedComponents: 0 plays at start, 1 after the male
	 * organ, 2 after the female organ, 3 after both are found.
	 */
	public static String[] audioFileIds = { "cbse_g08_s02_l09_t01_sc06_vo1",
			"cbse_g08_s02_l09_t01_sc06_vo2", "cbse_g08_s02_l09_t01_sc06_vo3", "cbse_g08_s02_l09_t01_sc06_vo4" };

	@SuppressLint("NewApi")
	@TargetApi(11)
	public CustomViewScreen6(Context context) {
		super(context);
		// Stored statically so the static audio helpers and loadClickSound can reach a context
		// without a view instance.
		CustomViewScreen6.context = context.getApplicationContext();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added to this layout, so the findViewById calls below
		// search through this view.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l09_t01_sc06, null);
		addView(rootContainer);

		// finding control
		brain = (ImageView) findViewById(R.id.imgBrain);
		brain.setImageBitmap(MediaHelper.loadImage("t1_06_01"));
		liver = (ImageView) findViewById(R.id.imgLiver);
		liver.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		lungs = (ImageView) findViewById(R.id.imgLungs);
		lungs.setImageBitmap(MediaHelper.loadImage("t1_06_07"));
		kidney = (ImageView) findViewById(R.id.imgKidney);
		kidney.setImageBitmap(MediaHelper.loadImage("t1_06_04"));
		heart = (ImageView) findViewById(R.id.imgHeart);
		heart.setImageBitmap(MediaHelper.loadImage("t1_06_05"));
		stomach = (ImageView) findViewById(R.id.imgStomach);
		stomach.setImageBitmap(MediaHelper.loadImage("t1_06_06"));
		maleOrgan = (ImageView) findViewById(R.id.imgMaleOrgan);
		maleOrgan.setImageBitmap(MediaHelper.loadImage("t1_06_08"));
		femaleOrgan = (ImageView) findViewById(R.id.imgFemaleorgan);
		femaleOrgan.setImageBitmap(MediaHelper.loadImage("t1_06_02"));
		maleDuplicate = (ImageView) findViewById(R.id.imgMaleOrganDuplicate);

		tappTxt = (TextView) findViewById(R.id.TapTextView);
		brainTxt = (TextView) findViewById(R.id.txtBrain);
		liverTxt = (TextView) findViewById(R.id.txtLiver);
		lungsTxt = (TextView) findViewById(R.id.txtLungs);
		kidneyTxt = (TextView) findViewById(R.id.txtKidney);
		heartTxt = (TextView) findViewById(R.id.txtHeart);
		stomachTxt = (TextView) findViewById(R.id.txtStomach);
		maleOrganTxt = (TextView) findViewById(R.id.txtMaleOrgan);
		femaleOrganTxt = (TextView) findViewById(R.id.txtFemaleOrgan);
		FinalTxt = (TextView) findViewById(R.id.FinalTextView);
		// setting position
		brain.setX(MkWidgetUtil.getDpAsPerResolutionX(62 - deduct));
		brain.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 73));
		brainTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(105 - deduct));
		brainTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(115 - y));
		femaleOrgan.setX(MkWidgetUtil.getDpAsPerResolutionX(292 - deduct));
		femaleOrgan.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 63));
		femaleOrganTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(250 - deduct));
		femaleOrganTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(115 - y));
		liver.setX(MkWidgetUtil.getDpAsPerResolutionX(538 - deduct));
		liver.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 89));
		liverTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(570 - deduct));
		liverTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(115 - y));
		kidney.setX(MkWidgetUtil.getDpAsPerResolutionX(787 - deduct));
		kidney.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 80));
		kidneyTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(830 - deduct));
		kidneyTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(115 - y));
		maleOrgan.setX(MkWidgetUtil.getDpAsPerResolutionX(814 - deduct));
		maleOrgan.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 272));
		maleOrganTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(784 - deduct));
		maleOrganTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 430));

		// The duplicate is placed exactly over maleOrgan so the end animation can hide the glowing
		// original and animate this plain copy from the same spot.
		maleDuplicate.setX(MkWidgetUtil.getDpAsPerResolutionX(814 - deduct));
		maleDuplicate.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 272));
		lungs.setX(MkWidgetUtil.getDpAsPerResolutionX(541 - deduct));
		lungs.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 274));

		lungsTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(573 - deduct));
		lungsTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 430));
		stomach.setX(MkWidgetUtil.getDpAsPerResolutionX(303 - deduct));
		stomach.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 274));
		stomachTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(325 - deduct));
		stomachTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 430));
		heart.setX(MkWidgetUtil.getDpAsPerResolutionX(84 - deduct));
		heart.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 266));
		heartTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(110 - deduct));
		heartTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 430));
		tappTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(30));
		FinalTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(485));

		getGlowRadius(MediaHelper.loadImage("t1_06_05"));

		// Fades the tap hint from opaque to transparent while sliding it 500 units up, starting
		// after 500 ms and lasting 9000 ms. Taps are enabled at about the time it finishes.
		transFadeView(tappTxt, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-500), 9000, 500);

		MediaHelper.triggerRedraw();

		loadClickSound();
		playAssociatedComponents(0);
		// Listeners are attached only after 9000 ms, so taps during the opening hint and first
		// voice-over do nothing.
		btnThread = new Runnable() {

			@Override
			public void run() {
				setListener();
			}
		};
		// The destroy listener sets handlerTab to null, so a new screen instance creates a fresh
		// handler before posting.
		if (handlerTab == null) {
			handlerTab = new Handler();
		}
		handlerTab.postDelayed(btnThread, 9000);

		// Releases the main player and removes every pending runnable from the handler, so no
		// delayed step runs against this screen after it is destroyed.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();

				handlerTab.removeCallbacks(btnThread);
				handlerTab.removeCallbacks(audioThread);
				handlerTab.removeCallbacks(animThread);
				handlerTab = null;
				new Thread(btnThread).interrupt();
				new Thread(audioThread).interrupt();
				new Thread(animThread).interrupt();

				btnThread = null;
				audioThread = null;
				animThread = null;
			}
		};
	}

	/**
	 * Resizes the ImageView to the bitmap's size and shows it. Its position is shifted by half the
	 * size difference against the brain view's measured size. For example, with the brain measured
	 * at 100 px and a 120 px glow bitmap, the view moves 10 px left and up. Every caller then sets
	 * X and Y itself, which replaces this position.
	 */
	private void imageLocation(Bitmap btm, ImageView iv) {
		int width = btm.getWidth();
		int height = btm.getHeight();

		int bwidth = brain.getMeasuredWidth();
		int bheight = brain.getMeasuredHeight();

		int[] location = new int[2];

		iv.getLocationOnScreen(location);
		LayoutParams lp = new LayoutParams(width, height);
		iv.setLayoutParams(lp);
		iv.setImageBitmap(btm);

		iv.setX((location[0] - (width - bwidth) / 2));
		iv.setY((location[1] - (height - bheight) / 2));
	}

	/**
	 * Plays the voice-over at the given index of audioFileIds through MediaHelper; valid indexes
	 * are 0 to 3.
	 */
	public static void setAudioHandler(int index) {
		MediaHelper.playAudio(audioFileIds[index]);
	}

	/**
	 * Attaches this screen as click handler for the eight organ images. It does not attach one to
	 * maleDuplicate, which stays passive.
	 */
	private void setListener() {
		brain.setOnClickListener(this);
		femaleOrgan.setOnClickListener(this);
		liver.setOnClickListener(this);
		kidney.setOnClickListener(this);
		maleOrgan.setOnClickListener(this);
		lungs.setOnClickListener(this);
		stomach.setOnClickListener(this);
		heart.setOnClickListener(this);

	}

	/**
	 * Combines a translation with a fade from opaque to transparent. Fill-after keeps the view
	 * invisible at its end position once the animation finishes.
	 */
	private void transFadeView(View v, int fromXDelta, int toXDelta,
			int fromYDelta, int toYDelta, int durationMillis, int offset) {
		TranslateAnimation transAnim = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);

		AlphaAnimation aplhaAnim = new AlphaAnimation(1, 0);

		AnimationSet viewAnimationSet = ViewHelper
				.combineAnimations(false, aplhaAnim, transAnim);

		viewAnimationSet.setDuration(durationMillis);
		viewAnimationSet.setStartOffset(offset);
		viewAnimationSet.setFillAfter(true);

		v.startAnimation(viewAnimationSet);
	}

	/**
	 * Setting isSoundPlayed first lets the male-organ case play the positive clip at most once;
	 * the clip plays at half volume on both channels with no loop.
	 */
	public void createClickSound(int snd) {
		isSoundPlayed = true;
		soundPoolClick.play(snd, 0.5f, 0.5f, 1, 0, 1.0f);
		MediaHelper.playSfx();
	}

	public int getGlowRadius(Bitmap srcBitmap) {

		return (int) (((int) (srcBitmap.getWidth() * 0.2) * 0.5));
	}

	/**
	 * Returns a new bitmap 20% larger in each dimension with a coloured blurred halo behind the
	 * original. For a 100x80 source, gw = 20 and gh = 16, giving a 120x96 result with the original
	 * drawn at (10, 10) when glowRadius is 10.
	 */
	public Bitmap glowImage(Bitmap bitmap, int r, int g, int b) {

		int gw = (int) (bitmap.getWidth() * 0.2);
		int gh = (int) (bitmap.getHeight() * 0.2);

		Bitmap glow = Bitmap.createBitmap(bitmap.getWidth() + gw,
				(bitmap.getHeight() + gh), Bitmap.Config.ARGB_8888);
		Canvas offtCanvas = new Canvas(glow);
		int[] offset = new int[2];
		Paint trickPaint = new Paint();
		trickPaint.setColor(Color.rgb(r, g, b));

		Paint blurPaint = new Paint();
		blurPaint.setMaskFilter(new BlurMaskFilter(glowRadius,
				BlurMaskFilter.Blur.OUTER));
		// extractAlpha with an OUTER blur returns only the blurred outline and writes its shift
		// into offset. Adding glowRadius to that shift lines the halo up with the original, which
		// is drawn glowRadius in from the corner.
		Bitmap alpha = bitmap.extractAlpha(blurPaint, offset);
		trickPaint.setAntiAlias(true);
		// clear canvas
		offtCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		// paint alpha as glow;
		offtCanvas.drawBitmap(alpha, offset[0] + glowRadius,
				offset[1] + glowRadius, trickPaint);

		// paint original bitmap
		offtCanvas.drawBitmap(bitmap, glowRadius, glowRadius, null);

		// The caller owns this new bitmap; every tap creates a fresh one from a freshly loaded
		// source image.
		return glow;
	}

	public Runnable btnThread, audioThread, animThread;

	/**
	 * Creates a pool of up to 10 simultaneous streams on the music stream and loads the positive
	 * and negative clips into it. This must run before createClickSound uses posSnd.
	 */
	public void loadClickSound() {
		soundPoolClick = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		posSnd = MediaHelper.loadSound(context,
				"cbse_g08_s02_l09_t01_sc06_positive_sfx", soundPoolClick);
		negSnd = MediaHelper.loadSound(context,
				"cbse_g08_s02_l16_t02_sc06_negative_sfx", soundPoolClick);

	}

	@Override
	public void onClick(View vs) {

		// Each tapped organ shows its label, stops taking clicks and is swapped for its glowing
		// version. Subtracting glowRadius from the resting position keeps the original image in
		// place, because the glow bitmap draws it glowRadius in from its corner. For example, the
		// brain moves from X 27 to 17 and Y 128 to 118.
		switch (vs.getId()) {
		case R.id.imgBrain:
			MediaHelper.playAudio("cbse_g08_s02_l09_t01_sc06_negative_sfx");
			brainTxt.setVisibility(View.VISIBLE);
			brain.setClickable(false);
			imageLocation(
					glowImage(MediaHelper.loadImage("t1_06_01"), 204, 0, 0), brain);
			brain.setX(MkWidgetUtil.getDpAsPerResolutionX(62 - glowRadius - deduct));
			brain.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 73 - glowRadius));
			break;

		case R.id.imgFemaleorgan:
			femaleOrganTxt.setVisibility(View.VISIBLE);
			femaleOrgan.setClickable(false);
			playAssociatedComponents(2);
			imageLocation(
					glowImage(MediaHelper.loadImage("t1_06_02"), 51, 102, 0),
					femaleOrgan);
			femaleOrgan.setX(MkWidgetUtil.getDpAsPerResolutionX(292 - glowRadius
					- deduct));
			femaleOrgan
					.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 63 - glowRadius));
			// Only this case and the male-organ case count toward the two correct answers; wrong
			// picks never change counter.
			counter++;
			break;

		case R.id.imgHeart:
			MediaHelper.playAudio("cbse_g08_s02_l09_t01_sc06_negative_sfx");
			heartTxt.setVisibility(View.VISIBLE);
			heart.setClickable(false);
			imageLocation(
					glowImage(MediaHelper.loadImage("t1_06_05"), 204, 0, 0), heart);
			heart.setX(MkWidgetUtil.getDpAsPerResolutionX(84 - glowRadius - deduct));
			heart.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 266 - glowRadius));
			break;

		case R.id.imgKidney:
			MediaHelper.playAudio("cbse_g08_s02_l09_t01_sc06_negative_sfx");
			kidneyTxt.setVisibility(View.VISIBLE);
			kidney.setClickable(false);
			kidney.setImageBitmap(glowImage(
					MediaHelper.loadImage("t1_06_04"), 204, 0, 0));
			imageLocation(
					glowImage(MediaHelper.loadImage("t1_06_04"), 204, 0, 0),
					kidney);
			kidney.setX(MkWidgetUtil.getDpAsPerResolutionX(787 - glowRadius - deduct));
			kidney.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 80 - glowRadius));
			break;

		case R.id.imgLiver:
			MediaHelper.playAudio("cbse_g08_s02_l09_t01_sc06_negative_sfx");
			liverTxt.setVisibility(View.VISIBLE);
			liver.setClickable(false);
			imageLocation(
					glowImage(MediaHelper.loadImage("t1_06_03"), 204, 0, 0), liver);
			liver.setX(MkWidgetUtil.getDpAsPerResolutionX(538 - glowRadius - deduct));
			liver.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 89 - glowRadius));
			break;

		case R.id.imgMaleOrgan:
			// Unlike the female case, this path also fires the SoundPool positive clip before the
			// positive music and voice-over 1 from playAssociatedComponents.
			if (!isSoundPlayed) {
				createClickSound(posSnd);
			}
			maleOrganTxt.setVisibility(View.VISIBLE);
			maleOrgan.setClickable(false);
			btmpMale = glowImage(MediaHelper.loadImage("t1_06_08"), 51, 102, 0);
			playAssociatedComponents(1);
			imageLocation(btmpMale, maleOrgan);
			maleOrgan
					.setX(MkWidgetUtil.getDpAsPerResolutionX(814 - glowRadius - deduct));
			maleOrgan.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 272 - glowRadius));
			originalMale = maleOrgan;
			counter++;
			break;

		case R.id.imgStomach:
			MediaHelper.playAudio("cbse_g08_s02_l09_t01_sc06_negative_sfx");
			stomachTxt.setVisibility(View.VISIBLE);
			stomach.setClickable(false);
			imageLocation(
					glowImage(MediaHelper.loadImage("t1_06_06"), 204, 0, 0), stomach);
			stomach.setX(MkWidgetUtil.getDpAsPerResolutionX(303 - glowRadius - deduct));
			stomach.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 274 - glowRadius));
			break;

		case R.id.imgLungs:
			MediaHelper.playAudio("cbse_g08_s02_l09_t01_sc06_negative_sfx");
			lungsTxt.setVisibility(View.VISIBLE);
			lungs.setClickable(false);
			imageLocation(
					glowImage(MediaHelper.loadImage("t1_06_07"), 255, 0, 0), lungs);
			lungs.setX(MkWidgetUtil.getDpAsPerResolutionX(541 - glowRadius - deduct));
			lungs.setY(MkWidgetUtil.getDpAsPerResolutionX(y + 274 - glowRadius));
			break;

		}

		// Both correct organs have been tapped, so every organ is locked against further taps
		// before the ending is scheduled.
		if (counter >= 2) {

			maleOrgan.setClickable(false);
			femaleOrgan.setClickable(false);
			brain.setClickable(false);
			stomach.setClickable(false);
			liver.setClickable(false);
			lungs.setClickable(false);
			heart.setClickable(false);
			kidney.setClickable(false);

			animThread = new Runnable() {

				@Override
				public void run() {
					// Hides the glowing male image and shows the plain copy that sits beneath it,
					// and resets the female organ to its plain image, so the pair animates without
					// halos.
					maleOrgan.setVisibility(View.GONE);
					maleDuplicate.setImageBitmap(MediaHelper
							.loadImage("t1_06_08"));
					femaleOrgan.setImageBitmap(MediaHelper
							.loadImage("t1_06_02"));
					ImageView[] arrImg = { brain, liver, kidney, heart,
							stomach, lungs };
					TextView[] arrTxt = { brainTxt, liverTxt, kidneyTxt,
							heartTxt, stomachTxt, lungsTxt, maleOrganTxt,
							femaleOrganTxt };
					// Fades out all eight labels and the six other organs over duration ms, while
					// FinalTxt fades in below.
					for (int i = 0; i < arrTxt.length; i++) {
						ObjectAnimator objAnim = ObjectAnimator.ofFloat(
								arrTxt[i], "alpha", 1f, 0f);
						objAnim.setDuration(duration);
						objAnim.start();
					}

					for (int i = 0; i < arrImg.length; i++) {
						ObjectAnimator objAnim = ObjectAnimator.ofFloat(
								arrImg[i], "alpha", 1f, 0f);
						objAnim.setDuration(duration);
						objAnim.start();
					}

					ObjectAnimator obj = ObjectAnimator.ofFloat(FinalTxt,
							"alpha", 0f, 1f);
					obj.setDuration(duration);
					obj.start();
					// Both sets reuse this one scale to 1.3 about each view's centre. The female
					// organ then moves 65 units left and 20 down, and the male copy 480 left and
					// 235 up, bringing the pair together near the left of the screen.
					ScaleAnimation trans = new ScaleAnimation(1, 1.3f, 1, 1.3f,
							Animation.RELATIVE_TO_SELF, .5f,
							Animation.RELATIVE_TO_SELF, .5f);

					TranslateAnimation trans2 = new TranslateAnimation(
							MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-65), MkWidgetUtil.getDpAsPerResolutionX(0),
							MkWidgetUtil.getDpAsPerResolutionX(20));
					TranslateAnimation trans3 = new TranslateAnimation(
							MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-480), MkWidgetUtil.getDpAsPerResolutionX(0),
							MkWidgetUtil.getDpAsPerResolutionX(-235));

					// The set's duration applies to its child animations, and fill-after keeps
					// both views scaled and moved once it ends.
					AnimationSet set = new AnimationSet(true);

					set.setFillAfter(true);
					set.setDuration(duration);
					set.addAnimation(trans);
					set.addAnimation(trans2);
					femaleOrgan.startAnimation(set);

					AnimationSet set2 = new AnimationSet(true);

					set2.setFillAfter(true);
					set2.setDuration(duration);
					set2.addAnimation(trans);
					set2.addAnimation(trans3);
					maleDuplicate.startAnimation(set2);

				}
			};
			// The ending starts 3500 ms after the second correct tap, and the final voice-over
			// follows 1500 ms later.
			handlerTab.postDelayed(animThread, 3500);

			audioThread = new Runnable() {

				@Override
				public void run() {
					playAssociatedComponents(3);
				}
			};

			handlerTab.postDelayed(audioThread, 5000);
		}
	}

	/**
	 * Indexes 1 and 2 first play the positive clip through the main player. When that clip
	 * completes, the player is released and the matching voice-over starts, so the clip and
	 * voice-over never overlap. Indexes 0 and 3 start their voice-over at once, and any other
	 * index does nothing.
	 */
	public void playAssociatedComponents(int index) {

		switch (index) {
		case 3:
			setAudioHandler(3);
			break;
		case 2:
			MediaHelper.playMusic("cbse_g08_s02_l09_t01_sc06_positive_sfx",
					new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {
							MediaHelper.releaseMainPlayer();
							setAudioHandler(2);
						}

					});
			break;

		case 1:
			MediaHelper.playMusic("cbse_g08_s02_l09_t01_sc06_positive_sfx",
					new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {
							MediaHelper.releaseMainPlayer();
							setAudioHandler(1);

						}
					});
			break;
		case 0:
			setAudioHandler(0);
			break;

		default:
			break;

		}

	}
}
