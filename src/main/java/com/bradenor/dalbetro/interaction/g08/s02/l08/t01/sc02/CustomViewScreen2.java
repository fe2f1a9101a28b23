/*
 * Builds an interactive screen with three panels (human, hydra, amoeba). Each panel starts as a
 * home image that crossfades into a tappable layout; taps then step it forward through
 * zoom-and-crossfade image changes with sliding captions and an audio clip, and the text views
 * step it back. Progress for each panel lives in humanCtr, hydraCtr and amoebaCtr. The init*Images
 * helpers increment these counters, and onAnimationEnd, as listener on selected animations, reads
 * them to chain the next step. Forward taps keep all views disabled until the clip's completion
 * listener runs enableClickListener; back taps re-enable through a delayed Handler post instead.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc02;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as its own AnimationListener, so every animation given setAnimationListener(this) reports
 * to onAnimationEnd, which tells them apart only by comparing against the current field values.
 */
public class CustomViewScreen2 extends RelativeLayout implements Animation.AnimationListener
{
	/**
	 * Each panel has a crossfade pair, imgVw*1 and imgVw*2: before each transition the init*Images
	 * helpers hide view 1, show view 2 and load fresh bitmaps into both.
	 */
	public ImageView imgVwHuman1, imgVwHuman2, imgVwHydra1, imgVwHydra2;
	public ImageView imgVwAmoeba1, imgVwAmoeba2, imgVwAmoebaHome, imgVwHumanHome;
	public ImageView imgVwHydraHome, imgVwHydraShadow, imgVwWaterHydra;
	/**
	 * All three arrows get the same bitmap in declareParams and start invisible until a caption
	 * level shows them.
	 */
	public ImageView humanArrow1, humanArrow2, hydraArrow;
	/**
	 * Shared animation slots. The helpers replace them on every call, so onAnimationEnd and the
	 * destroy hook only ever see the most recently built instance.
	 */
	public AlphaAnimation fadeInAnim, fadeOutAnimHuman, fadeOutAnimHumanNerve;
	public ScaleAnimation zoomInAnim, zoomOutAnim, zoomInBlinkAnim, zoomOutBlinkAnim;
	public TranslateAnimation slideDownAnim;
	public AnimationSet transFadeSet, blinkSet, scaleFadeSet;
	/**
	 * Resource names passed to MediaHelper.playMusic; declareAudios only stores them.
	 */
	public String mPlayerVoice1, mPlayerVoice2, mPlayerHuman1, mPlayerHuman2, mPlayerHuman3, mPlayerHydra1, mPlayerHydra2, mPlayerAmoeba1;
	/**
	 * Completion callback built in playAudio: it releases the player and re-enables views
	 * according to the enable* flags. Every forward tap passes it to playMusic.
	 */
	public MediaPlayer.OnCompletionListener mPlayer2Finish; 
	/**
	 * Planned enable states. Setting a flag has no effect until enableClickListener,
	 * enableHumanClick or enableHydraClick copies it into setEnabled.
	 */
	public boolean enableHumanClick1, enableHumanClick2, enableHumanClick3, enableHydraClick1, enableHydraClick2;
	public boolean enableHydraClick3, enableAmoebaClick;
	/**
	 * Start true so the three layouts become tappable after the intro. They are set false after a
	 * panel's last forward step, so that layout stays off until a back tap.
	 */
	public boolean enableHumanLayout, enableHydraLayout, enableAmoebaLayout;
	/**
	 * By what the code does, layout1 is faded out at the home step, layout2 is faded in and takes
	 * taps, and the Txt layouts are the captions slid in and out.
	 */
	public RelativeLayout humanLayout1, hydraLayout1, amoebaLayout1;
	public LinearLayout humanLayout2, hydraLayout2, amoebaLayout2;
	public RelativeLayout humanTxtLayout, hydraTxtLayout, amoebaTxtLayout;
	public TextView txtVwHuman1, txtVwHuman2, txtVwHuman3, txtVwHydra1, txtVwHydra2, txtVwAmoeba1;
	public TextView txtVwHumanLabel, txtVwHumanLabel2;
	public TextView txtVwHumanClick1, txtVwHumanClick2, txtVwHumanClick3;
	public TextView txtVwHydraClick1, txtVwHydraClick2, txtVwHydraClick3;
	/**
	 * Indexed by labelCtr through animateHumanLabel. The tap-driven first call passes 0; the two
	 * calls chained in onAnimationEnd pass 1 and 2.
	 */
	public String humanLabel[] = {"", "Lungs", "Brain"};
	/**
	 * humanCtr goes 0→1 when the home fade ends, then 1→5, 5→7 and 7→9 across the three forward
	 * taps; back taps set it to 1, 5 or 7. labelCtr is reset to 0 on back taps so the next first
	 * step chains its labels again.
	 */
	public int humanCtr , hydraCtr, amoebaCtr, labelCtr;
	/**
	 * The declare*Params methods build a new object on every call, so views already holding an
	 * older instance keep it. dispParams fills the parent and is used for the zoomed images.
	 */
	public LayoutParams humanParams, hydraParams, amoebaParams, initHumanParams, dispParams;
	public TranslateAnimation moveTxtLeft, moveTextRight, moveLabel;
	public AlphaAnimation fadeInAnimAmoeba, fadeInAnimHuman, fadeInAnimHydra;
	public AlphaAnimation fadeOutAnimAmoeba, fadeOutAnimHydra, fadeOutLabelAnim; 
	private final RelativeLayout rootContainer;
	/**
	 * Replaced on each enableHumanClick or enableHydraClick call; runnables posted earlier still
	 * run.
	 */
	public Handler handler;
	public Context context;

	public CustomViewScreen2(Context context) {
		super(context);	
		this.context = context;		
		LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s02_l08_t01_sc02, null);
		// Must come before declareParams: findViewById on this view searches only children that
		// are already attached.
		addView(rootContainer);

		// Zero counters mean each panel is waiting for its home fade; the ctr 0 branches of
		// onAnimationEnd make that first swap.
		humanCtr = hydraCtr = amoebaCtr = labelCtr =  0;
		enableHumanLayout = enableHydraLayout = enableAmoebaLayout = true;
		
		// Creates the three fadeIn animations that animateHomeLayout configures below, and
		// disables every tappable view until the intro audio ends.
		declareParams();
		declareAudios();
		
		// Replaces the wrap-content defaults from declareParams with fixed sizes, scaled by
		// getDpAsPerResolutionX, for the home images.
		declareInitHumanParams(133, 433);
		declareHydraParams(263, 401);	
		declareAmoebaParams(263, 170);	
		// Staggered by 3 s: the human layout fades in at 3000 ms, hydra at 6000 ms and amoeba at
		// 9000 ms, each over 1000 ms. Each fade's end moves its counter from 0 to 1.
		animateHomeLayout(imgVwHuman1, "t1_02_04", initHumanParams, humanTxtLayout, humanLayout1, humanLayout2, fadeInAnimHuman, fadeOutAnimHuman, 3000);
		animateHomeLayout(imgVwHydra1, "t1_02_05", hydraParams, hydraTxtLayout, hydraLayout1, hydraLayout2, fadeInAnimHydra, fadeOutAnimHydra, 6000);
		animateHomeLayout(imgVwAmoeba1, "t1_02_06", amoebaParams, amoebaTxtLayout, amoebaLayout1, amoebaLayout2, fadeInAnimAmoeba, fadeOutAnimAmoeba, 9000);
		// The water hydra pulses from 4000 ms. The end of its zoom-out also reaches the
		// zoomOutBlinkAnim branch of onAnimationEnd.
		blinkImgVw(imgVwWaterHydra, 4000, MkWidgetUtil.getDpAsPerResolutionX(16), MkWidgetUtil.getDpAsPerResolutionX(16));
		// The hydra home image grows from 1x to 2x around a scaled (160, 490) pivot between 5000
		// and 6000 ms and keeps the end scale.
		scaleView(imgVwHydraHome, 1, 2, 1, 2, 160, 490, 5000, 1000);
		
		MediaHelper.triggerRedraw();
		// Starts the two-clip intro; taps become possible only when the second clip completes.
		playAudio();
		// Registered last, after zoomInAnim and both blink animations exist, because the hook
		// cancels those without null checks.
		clearScreen();
	}

	/**
	 * Crossfades a panel's home: layout2 fades in while layout1 fades out, both starting at
	 * startOffset and lasting 1000 ms. The fadeInAnim passed must be the panel's field instance so
	 * onAnimationEnd recognises it. layout1 has no fillAfter and would reappear; the ctr 0 branch
	 * hides it when the fade-in ends.
	 */
	private void animateHomeLayout(ImageView imgVwHome, String path, LayoutParams params, RelativeLayout txtLayout, RelativeLayout layout1, LinearLayout layout2, AlphaAnimation fadeInAnim, AlphaAnimation fadeOutAnim, int startOffset) 
	{		
		imgVwHome.setImageBitmap(MediaHelper.loadImage(path));
		imgVwHome.setLayoutParams(params);
		txtLayout.setVisibility(View.INVISIBLE);
		
		fadeInAnim.setDuration(1000);
		fadeInAnim.setStartOffset(startOffset);
		fadeInAnim.setAnimationListener(this);
		layout2.startAnimation(fadeInAnim);
		
		Animation layoutFadeOut = ViewHelper.createAlphaAnimation(1.0f, 0.0f, 1000);
		layoutFadeOut.setStartOffset(startOffset);
		layout1.startAnimation(layoutFadeOut);
	}
	
	/**
	 * Places a label at scaled margins, sets its text from humanLabel[labelIndex], and slides it
	 * 50 px in from the left or right while fading it in, holding the end state. Only when
	 * labelCtr is 0 does the set include fadeOutLabelAnim, whose end shows the next two labels.
	 * Example: startOffset 2500 becomes 3000, so the slide runs 3000–3700 ms and the fade-out
	 * 5000–5700 ms.
	 */
	private void animateHumanLabel(TextView txtVw, int marginLeft, int marginTop, int labelIndex, int startOffset, boolean fromLeft) 
	{
		LayoutParams txtParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(marginLeft), MkWidgetUtil.getDpAsPerResolutionX(marginTop), 0, 0);
		txtVw.setLayoutParams(txtParams);
		txtVw.setText(humanLabel[labelIndex]);
		
		startOffset += 500;	//delay t/ increase starting of animations.
		float fromXDel = (fromLeft) ? -50f : 50f;
		moveLabel = new TranslateAnimation(fromXDel, 0, 0, 0);
		moveLabel.setDuration(700);
		moveLabel.setStartOffset(startOffset);
		
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(700);
		
		// The duration and start offset set next apply to the returned animation, and it alone
		// carries the listener.
		fadeOutLabelAnim = SpriteHelper.alphaAnimate(fadeInAnim, startOffset, 1.0f, 0.0f);
		fadeOutLabelAnim.setDuration(700);
		fadeOutLabelAnim.setStartOffset(startOffset + 2000);
		fadeOutLabelAnim.setAnimationListener(this);
			
		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(moveLabel);
		transFadeSet.addAnimation(fadeInAnim);
		//only the first label fades out; its end starts the next labels.
		if(labelCtr == 0) {	
			transFadeSet.addAnimation(fadeOutLabelAnim);
		}			
		transFadeSet.setFillAfter(true);
		txtVw.startAnimation(transFadeSet);	
		
		// Incremented after starting, so the check above sees the value from before this call.
		++labelCtr;
	}

	/**
	 * Shifts txtVw1 left by txtLeftOffset and txtVw2 right by txtRightOffset, both scaled, while
	 * the arrow and txtVw2 fade in. Backward runs the same paths from the shifted positions back
	 * to layout position and fades them out. Example: forward with 120 and 110 leaves txtVw1 at
	 * −120 and txtVw2 at +110, held by fillAfter.
	 */
	private void animateTextLevel1(TextView txtVw1, TextView txtVw2, ImageView arrow1, int txtLeftOffset, int txtRightOffset, boolean backward) 
	{
		//txt & move to left showing txt2 with arrow.
		arrow1.setVisibility(View.VISIBLE);	
		txtVw2.setVisibility(View.VISIBLE);

		// Negated so that a positive argument gives a leftward shift.
		txtLeftOffset = -txtLeftOffset;
		moveTxtLeft = (backward) ?	new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(txtLeftOffset), 0, 0, 0)
									: new TranslateAnimation(0, MkWidgetUtil.getDpAsPerResolutionX(txtLeftOffset), 0, 0);	
		moveTxtLeft.setDuration(700);
		moveTxtLeft.setFillAfter(true);
		txtVw1.startAnimation(moveTxtLeft);
		
		fadeInAnim = (backward) ?	new AlphaAnimation(1.0f, 0.0f)
									:new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(700);
		// The same alpha instance runs on the arrow and inside txtVw2's set.
		arrow1.startAnimation(fadeInAnim);
		
		moveTextRight = (backward) ?	new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(txtRightOffset), 0, 0, 0)
										: new TranslateAnimation(0, MkWidgetUtil.getDpAsPerResolutionX(txtRightOffset), 0, 0);			
		moveTextRight.setDuration(700);		
		
		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(fadeInAnim);
		transFadeSet.addAnimation(moveTextRight);
		transFadeSet.setFillAfter(true);
		txtVw2.startAnimation(transFadeSet);			
	}	
	
	/**
	 * Second caption level: the two arrows spread 60 (scaled) each way, txtVw1 returns from +110
	 * to its layout position, and txtVw2 fades in; backward reverses each. txtVw1 starts at +110
	 * because the human level-one step left txtVwHuman2 there, so the replacing animation begins
	 * without a jump.
	 */
	private void animateTextLevel2(TextView txtVw1, TextView txtVw2, ImageView arrow1, ImageView arrow2, boolean backward) 
	{
		//txt & move to left showing txt3 with arrow.
		arrow2.setVisibility(View.VISIBLE);	
		txtVw2.setVisibility(View.VISIBLE);
		txtVwHuman3.setAlpha(1.0f);

		moveTxtLeft = (backward) ?	new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-60), 0, 0, 0)
									: new TranslateAnimation(0, MkWidgetUtil.getDpAsPerResolutionX(-60), 0, 0);	
		moveTxtLeft.setDuration(700);
		moveTxtLeft.setFillAfter(true);
		arrow1.startAnimation(moveTxtLeft);
		
		moveTextRight = (backward) ?	new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(60), 0, 0, 0)
				: new TranslateAnimation(0, MkWidgetUtil.getDpAsPerResolutionX(60), 0, 0);			
		moveTextRight.setDuration(700);
		moveTextRight.setFillAfter(true);
		arrow2.startAnimation(moveTextRight);		
	
		moveTxtLeft = (backward) ?	new TranslateAnimation(0, MkWidgetUtil.getDpAsPerResolutionX(110), 0, 0)
									: new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(110), 0, 0, 0);
		moveTxtLeft.setDuration(700);
		moveTxtLeft.setFillAfter(true);
		moveTxtLeft.setStartOffset(0);
		txtVw1.startAnimation(moveTxtLeft);

		fadeInAnim = (backward) ?	new AlphaAnimation(1.0f, 0.0f)
									:new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(700);
		fadeInAnim.setStartOffset(0);
		txtVw2.startAnimation(fadeInAnim);
	}

	/**
	 * Undoes both human caption levels at once. After a 700 ms delay, txtVwHuman3 slides 120 left
	 * and fades out, txtVwHuman2 fades out with the same alpha instance, and txtVwHuman1 slides
	 * back from −120. A parent still draws a child whose animation is running, so hiding the views
	 * below lets these play and then leaves the views hidden.
	 */
	private void animateTextReverse() 
	{
		//3rd txt shifting to left and fading out		
		moveTxtLeft = new TranslateAnimation(0, MkWidgetUtil.getDpAsPerResolutionX(-120), 0, 0);
		moveTxtLeft.setDuration(700);
		moveTxtLeft.setStartOffset(700);
				
		fadeInAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeInAnim.setDuration(700);
		fadeInAnim.setStartOffset(700);
		fadeInAnim.setFillAfter(true);

		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(moveTxtLeft);
		transFadeSet.addAnimation(fadeInAnim);
		transFadeSet.setFillAfter(true);
		txtVwHuman3.startAnimation(transFadeSet);
		txtVwHuman2.startAnimation(fadeInAnim);				
				
		//1st txt sliding back in from the left					
		moveTextRight = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-120), 0, 0, 0);			
		moveTextRight.setDuration(700);
		moveTextRight.setStartOffset(700);
		moveTextRight.setFillAfter(true);		
		txtVwHuman1.startAnimation(moveTextRight);		
	
		// Clearing drops the arrows' held fillAfter transforms, so setting them invisible takes
		// effect at once.
		humanArrow1.clearAnimation();
		humanArrow2.clearAnimation();
		txtVwHuman2.setVisibility(View.INVISIBLE);
		txtVwHuman3.setVisibility(View.INVISIBLE);
		humanArrow1.setVisibility(View.INVISIBLE);
		humanArrow2.setVisibility(View.INVISIBLE);
	}	

	/**
	 * Looks up every view, attaches a click and a touch listener to each tappable view, loads the
	 * fixed bitmaps, hides the second-level captions and arrows, and builds wrap-content default
	 * params. The three fadeIn animations are created here, before animateHomeLayout configures
	 * them and before clearScreen's hook cancels them unguarded.
	 */
	private void declareParams()
	{		
		humanLayout1 = (RelativeLayout) findViewById(R.id.humanLayout1);
		humanLayout2 = (LinearLayout) findViewById(R.id.humanLayout2);
		hydraLayout1 = (RelativeLayout) findViewById(R.id.hydraLayout1);
		hydraLayout2 = (LinearLayout) findViewById(R.id.hydraLayout2);
		amoebaLayout1 = (RelativeLayout) findViewById(R.id.amoebaLayout1);
		amoebaLayout2 = (LinearLayout) findViewById(R.id.amoebaLayout2);
		humanTxtLayout = (RelativeLayout) findViewById(R.id.humanTxtLayout);
		hydraTxtLayout = (RelativeLayout) findViewById(R.id.hydraTxtLayout);
		amoebaTxtLayout = (RelativeLayout) findViewById(R.id.amoebaTxtLayout);
	
		// The listeners hold no state and dispatch on view identity, so separate instances per
		// view behave the same.
		humanLayout2.setOnClickListener(new MyClickListener());
		hydraLayout2.setOnClickListener(new MyClickListener());
		amoebaLayout2.setOnClickListener(new MyClickListener());
		humanLayout2.setOnTouchListener(new MyTouchListener());
		hydraLayout2.setOnTouchListener(new MyTouchListener());
		amoebaLayout2.setOnTouchListener(new MyTouchListener());
		
		imgVwHuman1 = (ImageView) findViewById(R.id.imageViewHuman1);
		imgVwHuman2 = (ImageView) findViewById(R.id.imageViewHuman2);
		imgVwHydra1 = (ImageView) findViewById(R.id.imageViewHydra1);
		imgVwHydra2 = (ImageView) findViewById(R.id.imageViewHydra2);
		imgVwAmoeba1 = (ImageView) findViewById(R.id.imageViewAmoeba1);
		imgVwAmoeba2 = (ImageView) findViewById(R.id.imageViewAmoeba2);
		imgVwHumanHome = (ImageView) findViewById(R.id.imageViewHumanHome);
		imgVwAmoebaHome = (ImageView) findViewById(R.id.imageViewAmoebaHome);
		imgVwHydraHome = (ImageView) findViewById(R.id.imageViewHydraHome);
		imgVwHydraShadow = (ImageView) findViewById(R.id.imageViewHydraShadow);
		imgVwWaterHydra = (ImageView) findViewById(R.id.imageViewWaterHydra);
		
		imgVwHumanHome.setImageBitmap(MediaHelper.loadImage("t1_02_01"));
		imgVwAmoebaHome.setImageBitmap(MediaHelper.loadImage("t1_02_03"));
		imgVwHydraHome.setImageBitmap(MediaHelper.loadImage("t1_02_02"));
		imgVwWaterHydra.setImageBitmap(MediaHelper.loadImage("t1_02_21"));
		
		txtVwHuman1 = (TextView) findViewById(R.id.textViewHuman1);
		txtVwHuman2 = (TextView) findViewById(R.id.textViewHuman2);
		txtVwHuman3 = (TextView) findViewById(R.id.textViewHuman3);

		txtVwHydra1 = (TextView) findViewById(R.id.textViewHydra1);
		txtVwHydra2 = (TextView) findViewById(R.id.textViewHydra2);
		txtVwAmoeba1 = (TextView) findViewById(R.id.textViewAmoeba);
		txtVwHumanLabel = (TextView) findViewById(R.id.textViewHumanLabel);
		txtVwHumanLabel2 = (TextView) findViewById(R.id.textViewHumanLabel2);

		txtVwHumanClick1 = (TextView) findViewById(R.id.textViewHumanClick1);
		txtVwHumanClick2 = (TextView) findViewById(R.id.textViewHumanClick2);
		txtVwHumanClick3 = (TextView) findViewById(R.id.textViewHumanClick3);
		txtVwHydraClick1 = (TextView) findViewById(R.id.textViewHydraClick1);
		txtVwHydraClick2 = (TextView) findViewById(R.id.textViewHydraClick2);
		txtVwHydraClick3 = (TextView) findViewById(R.id.textViewHydraClick3);

		txtVwHumanClick1.setOnClickListener(new MyClickListener());
		txtVwHumanClick2.setOnClickListener(new MyClickListener());
		txtVwHumanClick3.setOnClickListener(new MyClickListener());
		txtVwHydraClick1.setOnClickListener(new MyClickListener());
		txtVwHydraClick2.setOnClickListener(new MyClickListener());
		txtVwHydraClick3.setOnClickListener(new MyClickListener());
		txtVwAmoeba1.setOnClickListener(new MyClickListener());
		txtVwHumanClick1.setEnabled(false);
		txtVwHumanClick3.setEnabled(false);
		txtVwHydraClick2.setEnabled(false);
		txtVwHydraClick3.setEnabled(false);

		txtVwHumanClick1.setOnTouchListener(new MyTouchListener());
		txtVwHumanClick2.setOnTouchListener(new MyTouchListener());
		txtVwHumanClick3.setOnTouchListener(new MyTouchListener());
		txtVwHydraClick1.setOnTouchListener(new MyTouchListener());
		txtVwHydraClick2.setOnTouchListener(new MyTouchListener());
		txtVwHydraClick3.setOnTouchListener(new MyTouchListener());
		txtVwAmoeba1.setOnTouchListener(new MyTouchListener());
		
		humanArrow1 = (ImageView) findViewById(R.id.imageViewHumanArrow1);
		humanArrow2 = (ImageView) findViewById(R.id.imageViewHumanArrow2);
		hydraArrow = (ImageView) findViewById(R.id.imageViewHydraArrow);
		
		humanArrow1.setImageBitmap(MediaHelper.loadImage("t1_02_20"));
		humanArrow2.setImageBitmap(MediaHelper.loadImage("t1_02_20"));
		hydraArrow.setImageBitmap(MediaHelper.loadImage("t1_02_20"));
		
		humanArrow1.setVisibility(View.INVISIBLE);
		humanArrow2.setVisibility(View.INVISIBLE);
		txtVwHuman2.setVisibility(View.INVISIBLE);
		txtVwHuman3.setVisibility(View.INVISIBLE);
		hydraArrow.setVisibility(View.INVISIBLE);
		txtVwHydra2.setVisibility(View.INVISIBLE);
	
		dispParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// −1 selects wrap-content in the declare*Params methods. The constructor later replaces
		// the init, hydra and amoeba params with fixed sizes.
		declareInitHumanParams(-1, -1);
		declareHumanParams(-1, -1);
		declareHydraParams(-1, -1);	
		declareAmoebaParams(-1, -1);		
					
		fadeInAnimHuman = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimHydra = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimAmoeba = new AlphaAnimation(0.0f, 1.0f);
			
		// Every view stays off until the intro's mPlayer2Finish calls enableClickListener.
		disableClickListener();
	}
	
	private void declareAudios()
	{

		mPlayerVoice1 = "cbse_g08_s02_l08_t01_f2_vo1_01";
		mPlayerVoice2 = "cbse_g08_s02_l08_t01_f2_vo2_01";
		
		mPlayerHuman1 = "cbse_g08_s02_l08_t01_f2_01_01";
		mPlayerHuman2 = "cbse_g08_s02_l08_t01_f2_01_02";
		mPlayerHuman3 = "cbse_g08_s02_l08_t01_f2_01_03";
		mPlayerHydra1 = "cbse_g08_s02_l08_t01_f2_02_01";
		mPlayerHydra2 = "cbse_g08_s02_l08_t01_f2_02_02";
		mPlayerAmoeba1 = "cbse_g08_s02_l08_t01_f2_03_01";
	}
	
	/**
	 * Stores a hook in MediaHelper.screenListener, replacing any earlier one. It releases the
	 * player and cancels the instances now held in the animation fields. Animations built during
	 * construction are cancelled directly; null checks cover those that only taps create.
	 */
	private void clearScreen() 
	{
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener()
		{			
			@Override
			public void onScreenDestroy() {
				
				MediaHelper.releaseMainPlayer();
				fadeInAnimHuman.cancel();
				fadeInAnimHydra.cancel();
				fadeInAnimAmoeba.cancel();
				if (fadeInAnim != null) fadeInAnim.cancel();
				if (fadeOutAnimHuman != null) fadeOutAnimHuman.cancel();
				if (fadeOutAnimHumanNerve != null) fadeOutAnimHumanNerve.cancel();
				if (fadeOutAnimHydra != null) fadeOutAnimHydra.cancel();
				if (fadeOutAnimAmoeba != null) fadeOutAnimAmoeba.cancel();
				if (fadeOutLabelAnim != null) fadeOutLabelAnim.cancel();
				zoomInAnim.cancel();
				if (zoomOutAnim != null) zoomOutAnim.cancel();
				zoomInBlinkAnim.cancel();
				zoomOutBlinkAnim.cancel();
				if (slideDownAnim != null) slideDownAnim.cancel();
				if (moveTxtLeft != null) moveTxtLeft.cancel();
				if (moveTextRight != null) moveTextRight.cancel();
				if (moveLabel != null) moveLabel.cancel();
			}
		};
	}
		
	/**
	 * Pulse made of two 500 ms scales around the given pivot: up to 1.5x from startOffset, then
	 * 0.7x from startOffset + 500, with fillAfter on the set. The pivot is used as passed, so
	 * callers scale it themselves if needed.
	 */
	private void blinkImgVw(ImageView imgVw, int startOffset, int pivotXX, int pivotYY) 
	{		
		zoomInBlinkAnim = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, pivotXX, pivotYY);
		zoomInBlinkAnim.setDuration(500);
		zoomInBlinkAnim.setStartOffset(startOffset);		

		zoomOutBlinkAnim = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, pivotXX, pivotYY);
		zoomOutBlinkAnim.setDuration(500);
		zoomOutBlinkAnim.setStartOffset(startOffset + 500);
		zoomOutBlinkAnim.setAnimationListener(this);
		
		blinkSet = new AnimationSet(false);
		blinkSet.addAnimation(zoomInBlinkAnim);
		blinkSet.addAnimation(zoomOutBlinkAnim);
		blinkSet.setFillAfter(true);
		imgVw.startAnimation(blinkSet);
	}
	
	/**
	 * A resX of −1 selects wrap-content. Otherwise both sizes go through the X-resolution scale,
	 * so proportions follow the given numbers. The params are always centred in the parent.
	 */
	private void declareInitHumanParams(int resX, int resY)
	{
		if(resX == -1) {			
			initHumanParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		else {
			resX = MkWidgetUtil.getDpAsPerResolutionX(resX);		resY = MkWidgetUtil.getDpAsPerResolutionX(resY);
			initHumanParams = new LayoutParams(resX, resY);			
		}
		initHumanParams.addRule(RelativeLayout.CENTER_IN_PARENT);		
	}
	
	/**
	 * Same sizing rule, but anchored bottom-centre. onAnimationEnd and the human taps rebuild it
	 * at 320×410 before each use.
	 */
	private void declareHumanParams(int resX, int resY)
	{
		if(resX == -1) {			
			humanParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		else {
			resX = MkWidgetUtil.getDpAsPerResolutionX(resX);		resY = MkWidgetUtil.getDpAsPerResolutionX(resY);
			humanParams = new LayoutParams(resX, resY);			
		}
		humanParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		humanParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	}

	/**
	 * Same sizing rule as the other declare methods, centred in the parent.
	 */
	private void declareHydraParams(int resX, int resY)
	{
		if(resX == -1) {			
			hydraParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		else {
			resX = MkWidgetUtil.getDpAsPerResolutionX(resX);		resY = MkWidgetUtil.getDpAsPerResolutionX(resY);
			hydraParams = new LayoutParams(resX, resY);			
		}
		hydraParams.addRule(RelativeLayout.CENTER_IN_PARENT);		
	}

	private void declareAmoebaParams(int resX, int resY)
	{
		if(resX == -1) {			
			amoebaParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		else {
			resX = MkWidgetUtil.getDpAsPerResolutionX(resX);		resY = MkWidgetUtil.getDpAsPerResolutionX(resY);
			amoebaParams = new LayoutParams(resX, resY);			
		}
		amoebaParams.addRule(RelativeLayout.CENTER_IN_PARENT);		
	}
	
	/**
	 * Prepares a crossfade: hides view 1, shows view 2, loads both bitmaps and applies params
	 * unless null (null keeps the current ones). The increment of humanCtr is what advances the
	 * human step machine; back taps overwrite the counter afterwards.
	 */
	private void initHumanImages(String imgSrc1, String imgSrc2, LayoutParams firstParams, LayoutParams secParams) 
	{		
		//img1 disappears, img2 appears.
		imgVwHuman1.setVisibility(View.INVISIBLE);
		imgVwHuman2.setVisibility(View.VISIBLE);
		
		imgVwHuman1.setImageBitmap(MediaHelper.loadImage(imgSrc1));
		imgVwHuman2.setImageBitmap(MediaHelper.loadImage(imgSrc2));		

		if(firstParams != null)
			imgVwHuman1.setLayoutParams(firstParams);
		if(secParams != null)
			imgVwHuman2.setLayoutParams(secParams);
		
		++humanCtr;
	}
	
	/**
	 * Like initHumanImages, but applies both params unconditionally; bumps hydraCtr.
	 */
	private void initHydraImages(String imgSrc1, String imgSrc2, LayoutParams firstParams, LayoutParams secParams) 
	{		
		//img1 disappears, img2 appears.
		imgVwHydra1.setVisibility(View.INVISIBLE);
		imgVwHydra2.setVisibility(View.VISIBLE);
		
		imgVwHydra1.setImageBitmap(MediaHelper.loadImage(imgSrc1));
		imgVwHydra2.setImageBitmap(MediaHelper.loadImage(imgSrc2));

		imgVwHydra1.setLayoutParams(firstParams);
		imgVwHydra2.setLayoutParams(secParams);
			
		++hydraCtr;
	}	

	/**
	 * Like initHydraImages, for the amoeba pair; bumps amoebaCtr.
	 */
	private void initAmoebaImages(String imgSrc1, String imgSrc2, LayoutParams firstParams, LayoutParams secParams) 
	{
		//img1 disappears, img2 appears.
		imgVwAmoeba1.setVisibility(View.INVISIBLE);
		imgVwAmoeba2.setVisibility(View.VISIBLE);
		
		imgVwAmoeba1.setImageBitmap(MediaHelper.loadImage(imgSrc1));
		imgVwAmoeba2.setImageBitmap(MediaHelper.loadImage(imgSrc2));		

		imgVwAmoeba1.setLayoutParams(firstParams);
		imgVwAmoeba2.setLayoutParams(secParams);

		++amoebaCtr;
	}
	
	/**
	 * Turns every tappable view off without touching the enable* flags, so enableClickListener can
	 * later restore exactly the planned set.
	 */
	private void disableClickListener() 
	{
		humanLayout2.setEnabled(false);
		hydraLayout2.setEnabled(false);
		amoebaLayout2.setEnabled(false);
		txtVwAmoeba1.setEnabled(false);
		txtVwHumanClick1.setEnabled(false);
		txtVwHumanClick2.setEnabled(false);
		txtVwHumanClick3.setEnabled(false);
		txtVwHydraClick1.setEnabled(false);
		txtVwHydraClick2.setEnabled(false);
		txtVwHydraClick3.setEnabled(false);
	}
	
	/**
	 * Copies each enable* flag into its view; runs when a clip completes through mPlayer2Finish.
	 */
	private void enableClickListener() 
	{
		enableDisableClick(enableHumanLayout, humanLayout2);
		enableDisableClick(enableHydraLayout, hydraLayout2);
		enableDisableClick(enableAmoebaLayout, amoebaLayout2);
		enableDisableClick(enableHumanClick1, txtVwHumanClick1);
		enableDisableClick(enableHumanClick2, txtVwHumanClick2);
		enableDisableClick(enableHumanClick3, txtVwHumanClick3);
		enableDisableClick(enableHydraClick1, txtVwHydraClick1);
		enableDisableClick(enableHydraClick2, txtVwHydraClick2);
		enableDisableClick(enableHydraClick3, txtVwHydraClick3);
		enableDisableClick(enableAmoebaClick, txtVwAmoeba1);
	}

	private void enableDisableClick(boolean flag, View vw) {
		vw.setEnabled(flag);
	}	
		
	/**
	 * After delay ms on the looper of the calling thread, applies the three human text flags and
	 * forces the human layout back on. Back taps use this because they play no clip that would
	 * trigger mPlayer2Finish.
	 */
	private void enableHumanClick(int delay)
	{	
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				enableDisableClick(enableHumanClick1, txtVwHumanClick1);
				enableDisableClick(enableHumanClick2, txtVwHumanClick2);
				enableDisableClick(enableHumanClick3, txtVwHumanClick3);
				enableHumanLayout = true;
				humanLayout2.setEnabled(true);
			}			
		}, delay);
	}	

	/**
	 * Hydra counterpart of enableHumanClick.
	 */
	private void enableHydraClick(int delay)
	{	
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				enableDisableClick(enableHydraClick1, txtVwHydraClick1);
				enableDisableClick(enableHydraClick2, txtVwHydraClick2);
				enableDisableClick(enableHydraClick3, txtVwHydraClick3);
				enableHydraLayout = true;
				hydraLayout2.setEnabled(true);
			}			
		}, delay);
	}
	
	/**
	 * Clears both the flags and the views, so a later enableClickListener keeps them off unless a
	 * handler sets a flag again.
	 */
	private void resetHumanClickFlags() 
	{
		enableHumanClick1 = false;
		enableHumanClick2 = false;
		enableHumanClick3 = false;
		txtVwHumanClick1.setEnabled(false);
		txtVwHumanClick2.setEnabled(false);
		txtVwHumanClick3.setEnabled(false);
	}
	
	private void resetHydraClickFlags() 
	{
		enableHydraClick1 = false;
		enableHydraClick2 = false;
		enableHydraClick3 = false;
		txtVwHydraClick1.setEnabled(false);
		txtVwHydraClick2.setEnabled(false);
		txtVwHydraClick3.setEnabled(false);
	}
	
	/**
	 * The caption is marked visible at once, and the slide from 32 (scaled) above starts after
	 * offset ms. Stored in slideDownAnim so the destroy hook can cancel it.
	 */
	private void slideDownText(RelativeLayout layout, int offset) 
	{
		float fromYDel = MkWidgetUtil.getDpAsPerResolutionX(-32);			//txt starts 32dp above.
		slideDownAnim = new TranslateAnimation(0, 0, fromYDel, 0);
		slideDownAnim.setDuration(500);
		slideDownAnim.setStartOffset(offset);
		layout.startAnimation(slideDownAnim);	
		
		layout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Mirror of slideDownText. The view is marked invisible at once but is still drawn while its
	 * animation runs, and stays hidden afterwards because no fillAfter is set.
	 */
	private void slideUpText(RelativeLayout layout, int offset) 
	{
		float fromYDel = MkWidgetUtil.getDpAsPerResolutionX(-32);			//txt ends 32dp above.
		slideDownAnim = new TranslateAnimation(0, 0, 0, fromYDel);
		slideDownAnim.setDuration(500);
		slideDownAnim.setStartOffset(offset);
		layout.startAnimation(slideDownAnim);	
		
		layout.setVisibility(View.INVISIBLE);
	}	
	
	/**
	 * Creates the fadeInAnimHydra instance whose end, with hydraCtr at 2, starts the hydra zoom
	 * step in onAnimationEnd.
	 */
	private void fadeInHydraShadow(ImageView imgVw, int offset) 
	{
		fadeInAnimHydra = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimHydra.setDuration(700);
		fadeInAnimHydra.setStartOffset(offset);
		fadeInAnimHydra.setAnimationListener(this);
		imgVw.startAnimation(fadeInAnimHydra);	
	}

	/**
	 * Image 1 scales from 1x to endX/endY around the scaled pivot for 700 ms from offset, then
	 * fades out over the next 700 ms while image 2 fades in. Example: offset 1000 gives the zoom
	 * at 1000–1700 ms and the crossfade at 1700–2400 ms. Image 1 was hidden by init*Images, so it
	 * shows only while animating.
	 */
	private void scaleFadeAmoebaImages(ImageView imgVw1, ImageView imgVw2, int offset, float endX, float endY, int pivotXX, int pivotYY) 
	{
		//img2 to be invisible at start via anim	
		pivotXX = MkWidgetUtil.getDpAsPerResolutionX(pivotXX);		pivotYY = MkWidgetUtil.getDpAsPerResolutionX(pivotYY);
		
		zoomInAnim = new ScaleAnimation(	1.0f, endX, 
											1.0f, endY, pivotXX, pivotYY);

		zoomInAnim.setDuration(700);
		zoomInAnim.setStartOffset(offset);

		fadeOutAnimAmoeba = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimAmoeba.setDuration(700);
		fadeOutAnimAmoeba.setStartOffset(offset + 700);

		scaleFadeSet = new AnimationSet(false);
		scaleFadeSet.addAnimation(zoomInAnim);
		scaleFadeSet.addAnimation(fadeOutAnimAmoeba);
		imgVw1.startAnimation(scaleFadeSet);
		
		//fade in the second amoeba 		
		fadeInAnimAmoeba = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimAmoeba.setDuration(700);
		fadeInAnimAmoeba.setStartOffset(offset + 700);
		fadeInAnimAmoeba.setAnimationListener(this);
		imgVw2.startAnimation(fadeInAnimAmoeba);	
	}

	/**
	 * Same timing as scaleFadeAmoebaImages. The new fadeInAnimHuman carries the listener, so its
	 * end drives the next humanCtr case.
	 */
	private void scaleFadeHumanImages(ImageView imgVw1, ImageView imgVw2, int offset, float endX, float endY, int pivotXX, int pivotYY) 
	{
		//img2 to be invisible at start via anim	
		pivotXX = MkWidgetUtil.getDpAsPerResolutionX(pivotXX);		pivotYY = MkWidgetUtil.getDpAsPerResolutionX(pivotYY);
		zoomInAnim = new ScaleAnimation(	1.0f, endX, 
											1.0f, endY, pivotXX, pivotYY);
		zoomInAnim.setDuration(700);
		zoomInAnim.setStartOffset(offset);

		fadeOutAnimHuman = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimHuman.setDuration(700);
		fadeOutAnimHuman.setStartOffset(offset + 700);

		scaleFadeSet = new AnimationSet(false);
		scaleFadeSet.addAnimation(zoomInAnim);
		scaleFadeSet.addAnimation(fadeOutAnimHuman);
		imgVw1.startAnimation(scaleFadeSet);
		
		//fade in the second human 		
		fadeInAnimHuman = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimHuman.setDuration(700);
		fadeInAnimHuman.setStartOffset(offset + 700);
		fadeInAnimHuman.setAnimationListener(this);
		imgVw2.startAnimation(fadeInAnimHuman);	
	}	

	/**
	 * Same timing again; the new fadeInAnimHydra drives the next hydraCtr case.
	 */
	private void scaleFadeHydraImages(ImageView imgVw1, ImageView imgVw2, int offset, float endX, float endY, int pivotXX, int pivotYY) 
	{
		//img2 to be invisible at start via anim	
		pivotXX = MkWidgetUtil.getDpAsPerResolutionX(pivotXX);		pivotYY = MkWidgetUtil.getDpAsPerResolutionX(pivotYY);
		zoomInAnim = new ScaleAnimation(	1.0f, endX, 
				1.0f, endY, pivotXX, pivotYY);
		zoomInAnim.setDuration(700);
		zoomInAnim.setStartOffset(offset);

		fadeOutAnimHydra = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimHydra.setDuration(700);
		fadeOutAnimHydra.setStartOffset(offset + 700);

		scaleFadeSet = new AnimationSet(false);
		scaleFadeSet.addAnimation(zoomInAnim);
		scaleFadeSet.addAnimation(fadeOutAnimHydra);
		imgVw1.startAnimation(scaleFadeSet);

		//fade in the second hydra 		
		fadeInAnimHydra = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimHydra.setDuration(700);
		fadeInAnimHydra.setStartOffset(offset + 700);
		fadeInAnimHydra.setAnimationListener(this);
		imgVw2.startAnimation(fadeInAnimHydra);	
	}	

	/**
	 * Hides the view and plays a zoom and then a fade on it, so it is drawn only during those 1400
	 * ms. No listener is attached.
	 */
	private void scaleFadeHydraShadow(ImageView imgVw1, int offset, float endX, float endY, int pivotXX, int pivotYY) 
	{
		imgVw1.setVisibility(View.INVISIBLE);
		pivotXX = MkWidgetUtil.getDpAsPerResolutionX(pivotXX);		pivotYY = MkWidgetUtil.getDpAsPerResolutionX(pivotYY);
		zoomInAnim = new ScaleAnimation(	1.0f, endX, 
											1.0f, endY, pivotXX, pivotYY);
		zoomInAnim.setDuration(700);
		zoomInAnim.setStartOffset(offset);

		fadeOutAnimHydra = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimHydra.setDuration(700);
		fadeOutAnimHydra.setStartOffset(offset + 700);

		scaleFadeSet = new AnimationSet(false);
		scaleFadeSet.addAnimation(zoomInAnim);
		scaleFadeSet.addAnimation(fadeOutAnimHydra);
		imgVw1.startAnimation(scaleFadeSet);
	}	
	
	/**
	 * Backward crossfade: image 1 shrinks from startX/startY to 1x while fading in, and image 2
	 * fades out, all over 700 ms from offset. It writes fadeInAnimAmoeba and fadeOutAnimAmoeba for
	 * whichever panel it animates and sets no listener, so reverse steps trigger nothing in
	 * onAnimationEnd.
	 */
	private void scaleFadeImagesReverse(ImageView imgVw1, ImageView imgVw2, int offset, float startX, float startY, int pivotXX, int pivotYY) 
	{
		pivotXX = MkWidgetUtil.getDpAsPerResolutionX(pivotXX);		pivotYY = MkWidgetUtil.getDpAsPerResolutionX(pivotYY);
		zoomOutAnim = new ScaleAnimation(startX, 1.0f, 
											startY, 1.0f, pivotXX, pivotYY);
		zoomOutAnim.setDuration(700);
		zoomOutAnim.setStartOffset(offset);

		fadeInAnimAmoeba = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimAmoeba.setDuration(700);
		fadeInAnimAmoeba.setStartOffset(offset);

		scaleFadeSet = new AnimationSet(false);
		scaleFadeSet.addAnimation(zoomOutAnim);
		scaleFadeSet.addAnimation(fadeInAnimAmoeba);
		imgVw1.startAnimation(scaleFadeSet);	
		
		//2nd img fade out.
		fadeOutAnimAmoeba = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimAmoeba.setDuration(700);
		fadeOutAnimAmoeba.setStartOffset(offset);
		imgVw2.startAnimation(fadeOutAnimAmoeba);
	}

	/**
	 * A single scale with fillAfter, so the view keeps the end scale. It fills zoomInAnim during
	 * construction, which is why the destroy hook cancels that field unguarded.
	 */
	private void scaleView(View vw, float startX, int endX, float startY, int endY, int pivotXX, int pivotYY, int offset, int duration)
	{		
		pivotXX = MkWidgetUtil.getDpAsPerResolutionX(pivotXX);		pivotYY = MkWidgetUtil.getDpAsPerResolutionX(pivotYY);
		zoomInAnim = new ScaleAnimation(	startX, endX, 
				startY, endY, pivotXX, pivotYY);

		zoomInAnim.setDuration(duration);
		zoomInAnim.setStartOffset(offset);

		zoomInAnim.setFillAfter(true);	
		vw.startAnimation(zoomInAnim);	
	}
	

	/**
	 * Matches the finished animation against the current field instances, then chooses the step
	 * from that panel's counter.
	 */
	@Override
	public void onAnimationEnd(Animation anim) {

		// Human chain: ctr 2 and 3 follow the tap at ctr 1, because each initHumanImages call here
		// bumps the counter before the next fade ends (2→3→4). Cases 4, 6 and 8 only advance to
		// the resting states 5, 7 and 9 that the layout tap checks.
		if(anim == fadeInAnimHuman) {
			//human booklet
			if(humanCtr == 0) {
				humanLayout1.setVisibility(View.INVISIBLE);
				humanLayout2.setVisibility(View.VISIBLE);	
				++humanCtr;
			}
			else if(humanCtr == 2) {
				declareHumanParams(320, 410);
				// Passing null keeps image 1's current params.
				initHumanImages("t1_02_07", "t1_02_08", null, humanParams);
				scaleFadeHumanImages(imgVwHuman1, imgVwHuman2, 1500, 2.8f, 2.8f, 72, -18);
			}
			else if(humanCtr == 3) {
				declareHumanParams(320, 410);
				initHumanImages("t1_02_08", "t1_02_10", humanParams, humanParams);
				scaleFadeHumanImages(imgVwHuman1, imgVwHuman2, 1000, 1.0f, 1.0f, 160, 205);
			}
			else if((humanCtr == 4) || (humanCtr == 6) || (humanCtr == 8)) {
				++humanCtr;
			}
		}
	
		else if(anim == fadeInAnimHydra) {
			//hydra booklet
			if(hydraCtr == 0) {
				hydraLayout1.setVisibility(View.INVISIBLE);
				hydraLayout2.setVisibility(View.VISIBLE);
				++hydraCtr;
			}
			else if(hydraCtr == 2) {
				initHydraImages("t1_02_05", "t1_02_16", hydraParams, dispParams);
				blinkImgVw(imgVwHydraShadow, 0, 27, 27);
				scaleFadeHydraImages(imgVwHydra1, imgVwHydra2, 2500, 3.0f, 3.0f, 120, 200);
			}
			else if(hydraCtr == 4) {
				initHydraImages("t1_02_17", "t1_02_18", dispParams, dispParams);
				scaleFadeHydraImages(imgVwHydra1, imgVwHydra2, 0, 3.0f, 3.0f, 160, 229);
			}
		}
		
		else if(anim == zoomOutBlinkAnim) {
			scaleFadeHydraShadow(imgVwHydraShadow, 1500, 3.0f, 3.0f, 0, 24);
		}
		
		else if(anim == fadeInAnimAmoeba) {
			//amoeba booklet
			if(amoebaCtr == 0) {
				amoebaLayout1.setVisibility(View.INVISIBLE);
				amoebaLayout2.setVisibility(View.VISIBLE);
				++amoebaCtr;
			}
		}
		
		else if(anim == fadeOutLabelAnim) {
			animateHumanLabel(txtVwHumanLabel, 240, 310, labelCtr, 3500, true);
			animateHumanLabel(txtVwHumanLabel2, 80, 125, labelCtr, 3000, false);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Routes a tap by view identity. Forward taps on the layouts disable everything, play a clip
	 * that re-enables views by flag on completion, and advance the counter through init*Images.
	 * Back taps on the text views reset flags, run a reverse crossfade, set the counter to an
	 * earlier resting state and re-enable views after a delay.
	 */
	public class MyClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View clickVw) 
		{
			// Plays for every tap, including one that matches no branch or counter case.
			MediaHelper.playSfx();

			if(clickVw == humanLayout2) {
				disableClickListener();
				// First step: the counter goes 1→2 here, and onAnimationEnd carries it on until it
				// rests at 5.
				if(humanCtr == 1) {
					MediaHelper.playMusic(mPlayerHuman1, mPlayer2Finish);
					slideDownText(humanTxtLayout, 2000);
					animateHumanLabel(txtVwHumanLabel, 190, 60, labelCtr, 2500, true);
					initHumanImages("t1_02_04", "t1_02_07", initHumanParams, initHumanParams);
					scaleFadeHumanImages(imgVwHuman1, imgVwHuman2, 2000, 1.0f, 1.0f, 0, 0);
					enableHumanClick2 = true;
				}
				else if(humanCtr == 5) {
					MediaHelper.playMusic(mPlayerHuman2, mPlayer2Finish);
					txtVwHumanLabel.setText("");
					txtVwHumanLabel2.setText("");
					declareHumanParams(320, 410);
					initHumanImages("t1_02_10", "t1_02_11", humanParams, dispParams);
					scaleFadeHumanImages(imgVwHuman1, imgVwHuman2, 0, 2.6f, 2.6f, 160, 0);
					animateTextLevel1(txtVwHuman1, txtVwHuman2, humanArrow1, 120, 110, false);
					enableHumanClick1 = enableHumanClick3 = true;
				}
				else if(humanCtr == 7) {
					MediaHelper.playMusic(mPlayerHuman3, mPlayer2Finish);
					initHumanImages("t1_02_11", "t1_02_12", dispParams, dispParams);
					scaleFadeHumanImages(imgVwHuman1, imgVwHuman2, 1000, 2.4f, 2.4f, 110, 70);
					humanArrow2.setAlpha(1.0f);
					animateTextLevel2(txtVwHuman2, txtVwHuman3, humanArrow1, humanArrow2, false);
					enableHumanClick1 = enableHumanClick2 = enableHumanClick3 = true;
					enableHumanLayout = false;
				}
			}
			else if(clickVw == hydraLayout2) {
				// Clears the hydra text flags so that only those set by this step come back when
				// the clip ends.
				resetHydraClickFlags();
				disableClickListener();
				// The counter goes 1→2 here; the shadow fade-in, ending at 5000 + 700 ms, then
				// runs the ctr 2 step.
				if(hydraCtr == 1) {
					MediaHelper.playMusic(mPlayerHydra1, mPlayer2Finish);
					slideDownText(hydraTxtLayout, 5000);
					imgVwHydraShadow.setImageBitmap(MediaHelper.loadImage("t1_02_15"));
					fadeInHydraShadow(imgVwHydraShadow, 5000);
					enableHydraClick1 = true;
					++hydraCtr;
				}
				else if(hydraCtr == 3) {
					MediaHelper.playMusic(mPlayerHydra2, mPlayer2Finish);
					initHydraImages("t1_02_16", "t1_02_17", dispParams, dispParams);
					scaleFadeHydraImages(imgVwHydra1, imgVwHydra2, 0, 3.1f, 3.1f, 280, 105);
					animateTextLevel1(txtVwHydra1, txtVwHydra2, hydraArrow, 110, 110, false);
					enableHydraClick2 = enableHydraClick3 = true;
					enableHydraLayout = false;
				}
			}
			else if(clickVw == amoebaLayout2) {
				disableClickListener();
				if(amoebaCtr == 1) {
					MediaHelper.playMusic(mPlayerAmoeba1, mPlayer2Finish);
					slideDownText(amoebaTxtLayout, 1000);
					initAmoebaImages("t1_02_06", "t1_02_19", amoebaParams, dispParams);
					scaleFadeAmoebaImages(imgVwAmoeba1, imgVwAmoeba2, 1000, 3.6f, 3.6f, 130, 70);
					enableAmoebaLayout = false;			//and we can change it back only if we again click on textbox.
					enableAmoebaClick = true;
				}
			}
			else if(clickVw == txtVwAmoeba1) {
				// The zoomed image goes to hidden view 1 and the home image to shown view 2.
				// scaleFadeImagesReverse then receives them swapped, so the zoomed image fades out
				// while the home image shrinks back. initAmoebaImages leaves the counter at 3
				// before it is reset to 1.
				initAmoebaImages("t1_02_19", "t1_02_06", dispParams, amoebaParams);
				scaleFadeImagesReverse(imgVwAmoeba2, imgVwAmoeba1, 500, 3.6f, 3.6f, 130, 70);
				slideUpText(amoebaTxtLayout, 1000);

				amoebaCtr = 1;	
				enableAmoebaLayout = true;		//click possible now.
				amoebaLayout2.setEnabled(true);
				enableAmoebaClick = false;
				txtVwAmoeba1.setEnabled(false);
			}
			else if(clickVw == txtVwHydraClick1) {
				resetHydraClickFlags();
				initHydraImages("t1_02_16", "t1_02_05", dispParams, hydraParams);
				scaleFadeImagesReverse(imgVwHydra2, imgVwHydra1, 500, 3.0f, 3.0f, 160, 229);
				slideUpText(hydraTxtLayout, 1000);

				// Back to the state after the home fade. The re-enable comes after 1500 ms, when
				// the slide-up (1000 + 500 ms) has finished.
				hydraCtr = 1;
				enableHydraClick1 = true;	
				enableHydraClick(1500);
			}
			else if(clickVw == txtVwHydraClick2) {
				resetHydraClickFlags();
				initHydraImages("t1_02_18", "t1_02_16", dispParams, dispParams);
				scaleFadeImagesReverse(imgVwHydra2, imgVwHydra1, 500, 3.6f, 3.6f, 130, 229);
				animateTextLevel1(txtVwHydra1, txtVwHydra2, hydraArrow, 110, 110, true);
				hydraArrow.setVisibility(View.INVISIBLE);

				enableHydraClick1 = true;	
				// Back to the resting state before the second hydra step.
				hydraCtr = 3;
				enableHydraClick(700);
			}
			else if(clickVw == txtVwHydraClick3) {
				resetHydraClickFlags();
				initHydraImages("t1_02_18", "t1_02_05", dispParams, hydraParams);
				animateTextLevel1(txtVwHydra1, txtVwHydra2, hydraArrow, 110, 110, true);
				scaleFadeImagesReverse(imgVwHydra2, imgVwHydra1, 500, 3.0f, 3.0f, 160, 229);
				slideUpText(hydraTxtLayout, 1000);
				hydraArrow.setVisibility(View.INVISIBLE);

				enableHydraClick1 = true;	
				hydraCtr = 1;
				enableHydraClick(1500);
			}
			else if(clickVw == txtVwHumanClick2) {
				resetHumanClickFlags();
				// Above 5 means a later human step has run: both caption levels are undone at once
				// and the panel returns to state 5.
				if(humanCtr > 5) {
					declareHumanParams(320, 410);
					initHumanImages("t1_02_12", "t1_02_10", dispParams, humanParams);
					scaleFadeImagesReverse(imgVwHuman2, imgVwHuman1, 500, 3.0f, 3.0f, 320, 205);
					animateTextReverse();
					enableHumanClick2 = true;
					humanCtr = 5;
					enableHumanClick(700);
				}
				else {
					declareHumanParams(320, 410);
					initHumanImages("t1_02_10", "t1_02_04", humanParams, initHumanParams);
					scaleFadeImagesReverse(imgVwHuman2, imgVwHuman1, 500, 3.0f, 3.0f, 66, 216);
					txtVwHumanLabel.setText("");	//blank the labels on reverse.
					txtVwHumanLabel2.setText("");
					slideUpText(humanTxtLayout, 1000);
					humanCtr = 1;
					labelCtr = 0;
					enableHumanClick1 = true;
					enableHumanClick(1500);
				}	
			}
			else if(clickVw == txtVwHumanClick3) {
				resetHumanClickFlags();
				// Above 7 means the third step is done: only level two is undone, back to state 7.
				// Otherwise level one is undone, back to state 5.
				if(humanCtr > 7) {
					initHumanImages("t1_02_12", "t1_02_11", dispParams, dispParams);
					scaleFadeImagesReverse(imgVwHuman2, imgVwHuman1, 500, 3.0f, 3.0f, 160, 205);
					animateTextLevel2(txtVwHuman2, txtVwHuman3, humanArrow1, humanArrow2, true);
					humanArrow2.setVisibility(View.INVISIBLE);
					humanArrow2.setAlpha(0.0f);
					enableHumanClick3 = enableHumanClick1 = true;
					txtVwHuman3.setVisibility(View.INVISIBLE);
					humanCtr = 7;
				}
				else {
					declareHumanParams(320, 410);
					initHumanImages("t1_02_11", "t1_02_10", dispParams, humanParams);
					scaleFadeImagesReverse(imgVwHuman2, imgVwHuman1, 500, 3.0f, 3.0f, 160, 205);
					animateTextLevel1(txtVwHuman1, txtVwHuman2, humanArrow1, 120, 110, true);
					humanArrow1.setVisibility(View.INVISIBLE);
					enableHumanClick2 = true;
					humanCtr = 5;
				}
				enableHumanClick(700);
			}			
			else if(clickVw == txtVwHumanClick1) {
				resetHumanClickFlags();
				// From either later state back to the home image and state 1. How the captions are
				// undone depends on how many levels are shown.
				if(humanCtr > 7) {
					initHumanImages("t1_02_12", "t1_02_04", dispParams, initHumanParams);
					scaleFadeImagesReverse(imgVwHuman2, imgVwHuman1, 500, 3.0f, 3.0f, 66, 216);
					animateTextReverse();
				}
				else {
					initHumanImages("t1_02_11", "t1_02_04", dispParams, initHumanParams);
					scaleFadeImagesReverse(imgVwHuman2, imgVwHuman1, 500, 3.0f, 3.0f, 66, 216);
					animateTextLevel1(txtVwHuman1, txtVwHuman2, humanArrow1, 120, 110, true);
					humanArrow1.setVisibility(View.INVISIBLE);
				}
				slideUpText(humanTxtLayout, 1000);
				enableHumanClick2 = true;
				humanCtr = 1;
				labelCtr = 0;
				enableHumanClick(1500);
			}
		}		
	}	

	/**
	 * Touch feedback only: the view is coloured on press and restored on release, layouts to a
	 * fixed colour and text views to transparent. Returning false leaves the event to the view, so
	 * its click listener still fires. Disabled views never reach this listener, and other actions,
	 * ACTION_CANCEL included, leave the pressed colour in place.
	 */
	public class MyTouchListener implements OnTouchListener 
	{
		@Override
		public boolean onTouch(View v, MotionEvent ev) 
		{
			final int action = ev.getAction();
			// Masking removes the pointer-index bits so that the plain action constants match.
			switch(action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				v.setBackgroundColor(Color.parseColor("#00BFFF"));
				break;
			}

			case MotionEvent.ACTION_UP: {
				if(	(v == humanLayout2) || (v == hydraLayout2) || (v == amoebaLayout2)) {
					v.setBackgroundColor(Color.parseColor("#F7EFFD"));
				}
				else {
					v.setBackgroundColor(Color.TRANSPARENT);
				}
				break;
			}

			default:
				break;
			}

			return false;

		}
	} 
	
	/**
	 * Intro sequence: voice1 plays, its completion starts voice2, and voice2's completion,
	 * mPlayer2Finish, releases the player and enables taps. mPlayer2Finish is kept in a field
	 * because every forward tap reuses it.
	 */
	private void playAudio()
	{
		mPlayer2Finish = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				MediaHelper.releaseMainPlayer();
				enableClickListener();
			}
		};
		
		MediaPlayer.OnCompletionListener voice1Finish = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				MediaHelper.playMusic(mPlayerVoice2, mPlayer2Finish);
			}
		};		
	
		MediaHelper.playMusic(mPlayerVoice1, voice1Finish);			
	}
}
