/*
 * Builds a coin-toss screen with a manual mode, where each tap on the toss button flips one coin,
 * and an auto mode, where a chosen count of tosses (0–999) runs on a timer. The constructor
 * inflates the layout, and declareParams looks up the views, loads the coin frames and wires the
 * listeners. It then starts the intro animations and a chained audio sequence, and registers
 * cleanup for when the screen is destroyed. Touch listeners change tossCtr, the mode flags and the
 * timers. flipCoin and animateTimeUp share ctrNoToss, ctrNoHeads and ctrNoTails, which they
 * advance and show with a sliding-digit animation.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l05.t02.sc03;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{
	public Context ctx;
	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	private RelativeLayout rootContainer;
	
	public EditText edtTxtToss;
	public ImageView imgVwCoin1, imgVwCoin2,imgVwCoin3, imgVwDec, imgVwInc;
	public Bitmap[] coinImgBitmapArr;
	public ImageView imgVwCoin,imgVwToss;
	public AnimationDrawable frameAnimation,launchFrameAnim;
	
	
	public boolean isEven;
	public ImageView imgVwToggle;
	public TextView txtVwModeMan,txtVwModeAuto,txtVwReset;
	public LinearLayout layoutCol2;
	public TextView txtVwCtrToss,txtVwCtrHeads,txtVwCtrTails,txtVwCtrTossCopy,txtVwCtrHeadsCopy,txtVwCtrTailsCopy;
	public int textColor,btnColor;
	public String[] timerTxtArray;
	public int tossCtr=0,ctrNoToss=0,ctrNoHeads=0,ctrNoTails=0;
	public boolean isManMode,isInc;
	
	/**
	 * UPDATE_DELAY is the tick interval in ms used by timer1 while a count button is held;
	 * FLIP_DURATION is the time in ms each coin frame is shown.
	 */
	public final int UPDATE_DELAY = 50, FLIP_DURATION = 40;
	/**
	 * Thirteen frames whose last entry repeats the first, so one full cycle ends on the starting
	 * image; coinResArr.length/2+1 gives 7, the index where the second half begins.
	 */
	public String[] coinResArr = {"t2_02_07","t2_02_08","t2_02_09",
												"t2_02_10","t2_02_11","t2_02_12",
												"t2_02_13","t2_02_14","t2_02_15",
												"t2_02_16","t2_02_17","t2_02_18",
												"t2_02_07"};
	/**
	 * Indexed by tossCtr/100, so counts 0–999 map to indexes 0–9; for example, a count of 250 uses
	 * delayArr[2] = 100 ms per auto toss.
	 */
	public int[] delayArr = {150,120,100,80,80,80,80,80,80,80};
	
	public String mPlayer1,mPlayer2,mPlayer3;

	public TranslateAnimation slideTimeUp,slideTimeUpCopy;
	
	
	/**
	 * declareParams must run before animateScreen, because animateScreen uses imgVwCoin2,
	 * imgVwCoin3, imgVwCoin1 and coinImgBitmapArr, which declareParams sets.
	 */
	public CustomView(Context context) 
	{
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s01_l05_t02_sc03,null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		
			ctx = context;
			declareParams();
			animateScreen();
			disposeMediaPlayer();
	}
	
	private void animateScreen()
	{
		AnimResourceUtil.transFadeView(findViewById(R.id.textViewHeader), 0, 1, 0, -40, 0, 0, 300,500, false);		
		AnimResourceUtil.fadeView(findViewById(R.id.launchCoinLayout), 0, 1, 500, 4500);
		AnimResourceUtil.fadeView(findViewById(R.id.imageViewArrow), 0, 1, 500, 6000);
		AnimResourceUtil.fadeView(imgVwCoin2, 0, 1, 500, 8000);
		AnimResourceUtil.fadeView(imgVwCoin3, 0, 1, 500, 9000);
		launchFrameAnim=createLaunchAnimationDrawable();
		imgVwCoin1.setImageDrawable(launchFrameAnim);
		launchFrameAnim.start();	
		playAudio();
	}
		
	/**
	 * Each click, or each timer1 tick while a button is held, moves tossCtr by one in the
	 * direction set by isInc on ACTION_DOWN; the value is clamped to 0..999.
	 */
	private void changeValueTimer()
	{
		// capped at 999 so that timerTxtArray and delayArr stay in range
		if(isInc && tossCtr<999)
			tossCtr++;
		
		else if(!isInc && tossCtr>0)
			tossCtr--;
		
		edtTxtToss.setText(String.valueOf(tossCtr));
		
		// The toss button is usable only when at least one toss is requested, so auto mode can't
		// start with a count of zero.
		if (tossCtr>0)
		{
			imgVwToss.setEnabled(true);
			imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_20"));
		}
		else
		{
			imgVwToss.setEnabled(false);
			imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_26"));
		}
	}
	
	/**
	 * Builds a one-shot flip. If the last flip left the coin half-turned (isEven false, which is
	 * also the initial state), frames 7–12 come first to finish that turn. An odd flapCtr is
	 * lowered by one, and frames 0–6 are added at the end. For example, flapCtr 3 gives 2 full
	 * cycles (26 frames) plus 7 frames, for 33 frames, and leaves isEven false for the next call.
	 */
	private AnimationDrawable createAnimationDrawable(int flapCtr){
		
		AnimationDrawable ad = new AnimationDrawable();
		if(!isEven){
			for(int i = coinResArr.length/2+1;i<coinResArr.length;i++){
				ad.addFrame(new BitmapDrawable(getResources(),coinImgBitmapArr[i]), FLIP_DURATION);
			}
		}
		isEven = (flapCtr%2 == 0) ? true: false;
		//if not even remove one;
		if(!isEven)flapCtr--;
		for(int i = 0;i<flapCtr;i++){	
			for(int j = 0;j<coinResArr.length;j++){
				ad.addFrame(new BitmapDrawable(getResources(),coinImgBitmapArr[j]), FLIP_DURATION);
			} 
		}
		if(!isEven){
			for(int i = 0;i<coinResArr.length/2+1;i++){
				ad.addFrame(new BitmapDrawable(getResources(),coinImgBitmapArr[i]), FLIP_DURATION);
			} 
		}
		ad.setOneShot(true);
		return ad;
		
	}
	
	/**
	 * A looping spin through all 13 frames, used on imgVwCoin1 during the intro until the last
	 * audio clip starts.
	 */
	private AnimationDrawable createLaunchAnimationDrawable(){
		
		AnimationDrawable ad = new AnimationDrawable();
		for(int i = 0;i<coinResArr.length;i++){
			ad.addFrame(new BitmapDrawable(getResources(),coinImgBitmapArr[i]), FLIP_DURATION);
		}
		ad.setOneShot(false);
		return ad;
		
	}
	
	
	private void declareParams()
	{
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		edtTxtToss = (EditText)findViewById(R.id.editTextTosses);
		
		imgVwCoin1 = (ImageView)findViewById(R.id.imageViewCoin1);
		imgVwCoin2 = (ImageView)findViewById(R.id.imageViewCoin2);
		imgVwCoin3 = (ImageView)findViewById(R.id.imageViewCoin3);
		
		imgVwDec = (ImageView)findViewById(R.id.imageViewDec);
		imgVwInc = (ImageView)findViewById(R.id.ImageViewInc);
		imgVwCoin = (ImageView)findViewById(R.id.imageViewCoin);
		imgVwToss = (ImageView)findViewById(R.id.imageViewToss);
		imgVwToggle = (ImageView)findViewById(R.id.imageViewToggle);
		

		txtVwModeMan = (TextView)findViewById(R.id.textViewModeMan);
		txtVwModeAuto = (TextView)findViewById(R.id.textViewModeAuto);
		txtVwReset = (TextView)findViewById(R.id.textViewReset);
		
		layoutCol2 = (LinearLayout)findViewById(R.id.LayoutCol3);
		
		txtVwCtrToss = (TextView)findViewById(R.id.textViewCtrToss);
		txtVwCtrHeads = (TextView)findViewById(R.id.textViewCtrHead);
		txtVwCtrTails = (TextView)findViewById(R.id.textViewCtrTail);
		
		txtVwCtrTossCopy = (TextView)findViewById(R.id.textViewCtrTossCopy);
		txtVwCtrHeadsCopy = (TextView)findViewById(R.id.textViewCtrHeadCopy);
		txtVwCtrTailsCopy = (TextView)findViewById(R.id.textViewCtrTailCopy);
		
		
		

		textColor = ctx.getResources().getColor(R.color.l05_textcolor);
		btnColor = ctx.getResources().getColor(R.color.l05_hlcolor);
		
		// Bitmaps are loaded once here, and every drawable built later wraps these same bitmaps.
		coinImgBitmapArr = new Bitmap[coinResArr.length];
		for(int i = 0;i < coinResArr.length;i++){
			coinImgBitmapArr[i] = MediaHelper.loadImage(coinResArr[i]);
		} 
		
		// Each count button gets a touch listener that sets direction and stops repeats, a click
		// listener for a single step, and a long-click listener that starts the repeat timer.
		imgVwDec.setOnTouchListener(new TossCtrTouchListener());
		imgVwDec.setOnClickListener(new TossCtrClickListener());
		imgVwDec.setOnLongClickListener(new TossCtrLongClickListener());
		
		imgVwInc.setOnTouchListener(new TossCtrTouchListener());
		imgVwInc.setOnClickListener(new TossCtrClickListener());
		imgVwInc.setOnLongClickListener(new TossCtrLongClickListener());
		
		txtVwModeAuto.setOnTouchListener(new ToolsTouchListener());
		txtVwModeMan.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		imgVwToss.setOnTouchListener(new ToolsTouchListener());
		
		mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, btnColor, 1, 16.0f);
		txtVwReset.setTextColor(btnColor);
		
		// The strings "0" to "999" are built in advance so animateTimeUp can index them by count;
		// its index i+1 stays in range only while counts stay below 999.
		timerTxtArray = new String[1000];
		for (int i = 0; i < timerTxtArray.length; i++) 
		{
			timerTxtArray[i] = String.valueOf(i);
		}
		
		tossCtr = 0;
		ctrNoToss = 0;
		ctrNoHeads = 0;
		ctrNoTails = 0;
		
		isManMode = true;
		
		// The screen starts in manual mode: the auto count column is dimmed and its buttons are
		// disabled.
		layoutCol2.setAlpha((float) 0.3);
		imgVwInc.setEnabled(false);
		imgVwDec.setEnabled(false);
		edtTxtToss.setBackgroundColor(Color.TRANSPARENT);
		edtTxtToss.setText(String.valueOf(tossCtr));
		edtTxtToss.setEnabled(false);
		
		txtVwModeMan.setEnabled(false);
		
		mPlayer1 = "cbse_g08_s01_l05_t02_sc02_01";
		mPlayer2 = "cbse_g08_s01_l05_t02_sc02_02";
		mPlayer3 = "cbse_g08_s01_l05_t02_sc02_03";
	}
	

	/**
	 * When the screen is destroyed, disposeAll runs first and the main player is then released.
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
	
	/**
	 * Plays mPlayer1. When it finishes, layer1 fades out, layer2 and the panels fade in with
	 * staggered delays, and mPlayer2 plays. When mPlayer2 finishes, mPlayer3 plays and the looping
	 * launch animation stops.
	 */
	private void playAudio(){
		
		MediaPlayer.OnCompletionListener l = new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio(mPlayer3);
				launchFrameAnim.stop();	
			}
		};
		
		MediaPlayer.OnCompletionListener l2 = new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				MediaHelper.releaseMainPlayer();
				AnimResourceUtil.fadeView(findViewById(R.id.layoutLayer1), 1, 0, 500, 500);
				AnimResourceUtil.fadeView(findViewById(R.id.layoutLayer2), 0, 1, 500, 800);
				
				AnimResourceUtil.transFadeView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -116, 0, 0, 400,1500, false);
				AnimResourceUtil.fadeView(findViewById(R.id.coinLayout), 0, 1, 500, 2000);
				AnimResourceUtil.transFadeView(findViewById(R.id.bottomPanel), 0, 1, 0, 146, 0, 0, 400,2500, false);
				AnimResourceUtil.fadeView(imgVwToss, 0, 1, 500, 3000);
				MediaHelper.playMusic(mPlayer2, l);
				
			}
		};
		
		
		MediaHelper.playMusic(mPlayer1, l2);
		
		
	}

	/**
	 * ACTION_DOWN only shows the pressed state, such as a highlighted label or pressed image. The
	 * action itself runs on ACTION_UP.
	 */
	public class ToolsTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				switch (v.getId()) 
				{
					case R.id.textViewModeAuto :
							txtVwModeAuto.setTextColor(Color.parseColor("#39A3FB"));
							txtVwModeMan.setTextColor(textColor);
							return true;
							
					case R.id.textViewModeMan:
							txtVwModeMan.setTextColor(Color.parseColor("#39A3FB"));
							txtVwModeAuto.setTextColor(textColor);
							return true;
							
					case R.id.textViewReset:
							mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, btnColor, 2, 16.0f);
							return true;
							
					case R.id.imageViewToss:
						imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_21"));
						return true;	
					default:
						return true;
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				switch (v.getId()) 
				{
					case R.id.textViewModeMan:
							reset(false);
							
							txtVwModeMan.setEnabled(false);
							txtVwModeAuto.setEnabled(true);
							
							imgVwToggle.setX(MkWidgetUtil.getDpAsPerResolutionX(72));
							
							isManMode = true;
							layoutCol2.setAlpha((float) 0.3);
							imgVwInc.setEnabled(false);
							imgVwDec.setEnabled(false);
							
							return true;
							
					// Switching to auto clears all counts and rebuilds timer2. The toss button
					// stays disabled until changeValueTimer raises the count above zero.
					case R.id.textViewModeAuto:
							reset(false);
							resetTimer2();
							
							txtVwModeMan.setEnabled(true);
							txtVwModeAuto.setEnabled(false);
							
							imgVwToggle.setX(MkWidgetUtil.getDpAsPerResolutionX(112));
							
							isManMode = false;
							layoutCol2.setAlpha((float) 1);
							imgVwInc.setEnabled(true);
							imgVwDec.setEnabled(true);
							
							imgVwToss.setEnabled(false);
							imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_26"));
							return true;
							
					case R.id.textViewReset:
							mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, btnColor, 1, 16.0f);
							reset(true);
							resetTimer2();
							return true;
							
					// The button is disabled at once so a second tap can't start another flip
					// while one is running; in manual mode it is enabled again when the counter
					// slide ends.
					case R.id.imageViewToss:
							
							imgVwToss.setEnabled(false);
							imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_26"));
							
							if(isManMode)
							{
								flipCoin(true);
								
							}
							else
							{
								timer2.start();
								// enough flips to keep the coin spinning through the whole auto run
								frameAnimation = createAnimationDrawable(((delayArr[tossCtr/100]*tossCtr/((coinResArr.length-1)*FLIP_DURATION)+1)*2));
								imgVwCoin.setImageDrawable(frameAnimation);
								frameAnimation.start();
								
								imgVwToss.setEnabled(false);
								imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_26"));
								imgVwInc.setEnabled(false);
								imgVwDec.setEnabled(false);
							}
							
							
							return true;
					default:
							return true;
				}
				
			}
			
			return true;
		}
		
	}
	
	/**
	 * Records one toss. In manual mode it also starts a fresh flip animation. In auto mode it is
	 * called on each timer2 tick and cancels timer2 once ctrNoToss reaches the number in the edit
	 * text.
	 */
	private void flipCoin(boolean isManual)
	{
		// Gives 3 or 4 with equal chance; its parity later decides heads or tails.
		int noOfFlip = 3+(int)(Math.random() * ((4 - 3) + 1));
		int duration = 500;
		int delay;
		
		if(isManual)
		{
			frameAnimation = createAnimationDrawable(noOfFlip);
			imgVwCoin.setImageDrawable(frameAnimation);
			frameAnimation.start();
		}
		else
		{
			if (ctrNoToss>=EditTextUtil.intValue(edtTxtToss)) 
			{
				timer2.cancel();
				return;
			}
		}
		
		// Manual: delay is 500 and duration is 13×flips×40, which is 1560 or 2080 ms, so the
		// counter starts sliding 1060 or 1580 ms in and ends as the coin stops. Auto: both equal
		// the per-toss interval, so the slide starts at once and lasts one tick.
		if (isManual) 
		{
			delay = duration;
			duration = coinResArr.length * noOfFlip * FLIP_DURATION;
		}
		else
		{
			duration = delayArr[tossCtr/100];
			delay = duration;
		}
		
		
		ctrNoToss = animateTimeUp(txtVwCtrToss,txtVwCtrTossCopy,duration-delay,delay,ctrNoToss);
		
		// An even flip count is counted as heads and an odd one as tails, whether or not a flip
		// animation is shown.
		if(noOfFlip%2==0)
		{
			ctrNoHeads = animateTimeUp(txtVwCtrHeads,txtVwCtrHeadsCopy,duration-delay,delay,ctrNoHeads);
		}
		else
		{
			ctrNoTails = animateTimeUp(txtVwCtrTails,txtVwCtrTailsCopy,duration-delay,delay,ctrNoTails);
		}
	}
	
	/**
	 * Shows the old value i on the copy view and i+1 on the main view. The main view slides up
	 * from 1.5×yVal below into place while the copy slides 1.5×yVal up out of view. Both wait the
	 * given duration as a start offset and run for delay ms. Returns the incremented count.
	 */
	private int animateTimeUp(TextView txtVw, TextView txtVwCopy,int duration,int delay, int i)
	{
		
		int yVal = 96;
		yVal = MkWidgetUtil.getDpAsPerResolutionX(96);
		
		
		txtVwCopy.setText(timerTxtArray[i++]);
		txtVw.setText(timerTxtArray[i]);
		slideTimeUp= new TranslateAnimation(0, 0, yVal+yVal/2, 0); 
		slideTimeUp.setStartOffset(duration);
		slideTimeUp.setDuration(delay);
		txtVw.startAnimation(slideTimeUp); 

		slideTimeUpCopy= new TranslateAnimation(0, 0, 0, -yVal/2-yVal); 
		slideTimeUpCopy.setDuration(delay);
		slideTimeUpCopy.setStartOffset(duration);

		slideTimeUpCopy.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// In manual mode tossCtr stays 0, so ctrNoToss >= tossCtr holds after every manual
				// toss and the coin is reset to its first frame. In auto mode this happens only
				// after the last requested toss.
				if (isManMode) {
					imgVwToss.setEnabled(true);
					imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_20"));
				}
				if (ctrNoToss>=tossCtr) {
					frameAnimation.stop();	
					imgVwCoin.setImageBitmap(MediaHelper.loadImage(coinResArr[0]));
				}
				
			}
		});
		
		txtVwCopy.startAnimation(slideTimeUpCopy);
		
		return i;
		
	}
	
	/**
	 * Repeats count steps every UPDATE_DELAY ms until cancelled; Long.MAX_VALUE keeps onFinish
	 * from being reached in practice.
	 */
	public CountDownTimer timer1 = new CountDownTimer(Long.MAX_VALUE, UPDATE_DELAY) {
	     public void onTick(long millisUntilFinished) {
	    	 changeValueTimer();
	     }
	     public void onFinish() {
	    	 
	     }
	  };
	  
	  /**
	   * Runs auto tosses; its interval is read from tossCtr when the timer is built. Here that
	   * happens at field initialization, when tossCtr is 0.
	   */
	  public CountDownTimer timer2 = new CountDownTimer(Long.MAX_VALUE, delayArr[tossCtr/100]) {
		     public void onTick(long millisUntilFinished) {
		    	 flipCoin(false);
		     }
		     public void onFinish() {
		    	 
		     }
	  };
	  
	  /**
	   * Stops both timers, zeroes all counters and their copy views, and returns to manual mode.
	   */
	  private void reset(boolean isReset)
	  {
		  timer1.cancel();
		  timer2.cancel();
		  
		  tossCtr = 0;
		  ctrNoToss = 0;
		  ctrNoHeads = 0;
		  ctrNoTails = 0;
		  
		  isManMode = true;
		  layoutCol2.setAlpha((float) 0.3);
		  imgVwInc.setEnabled(false);
		  imgVwDec.setEnabled(false);
		  
		  txtVwModeMan.setEnabled(false);
		  txtVwModeAuto.setEnabled(true);
		  
		  imgVwToggle.setX(MkWidgetUtil.getDpAsPerResolutionX(72));
			
		  // Mode labels are recolored only on an explicit reset, because the mode taps already set
		  // these colors on ACTION_DOWN.
		  if(isReset)
		  {
			  txtVwModeMan.setTextColor(Color.parseColor("#39A3FB"));
			  txtVwModeAuto.setTextColor(textColor);
		  }
		  
		  imgVwCoin.setImageBitmap(MediaHelper.loadImage(coinResArr[0]));
		  
		  edtTxtToss.setText("0");
		  txtVwCtrHeads.setText("0");
		  txtVwCtrHeadsCopy.setText("0");
		  txtVwCtrTails.setText("0");
		  txtVwCtrTailsCopy.setText("0");
		  txtVwCtrToss.setText("0");
		  txtVwCtrTossCopy.setText("0");
		  
		  txtVwCtrHeadsCopy.setVisibility(View.INVISIBLE);
		  txtVwCtrTailsCopy.setVisibility(View.INVISIBLE);
		  txtVwCtrTossCopy.setVisibility(View.INVISIBLE);
		  
		  imgVwToss.setEnabled(true);
		  
		  // Pending counter slides are cancelled so their end listeners don't stop or reset the
		  // coin after the reset.
		  if (slideTimeUp != null)
			  slideTimeUp.cancel();
		  if (slideTimeUpCopy != null)
			slideTimeUpCopy.cancel();
		  
		  imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_20"));
	  }
	  
	  /**
	   * Replaces timer2 with a new timer whose interval is read from tossCtr at call time; both
	   * callers call it right after reset.
	   */
	  private void resetTimer2()
	  {
		  timer2 = new CountDownTimer(Long.MAX_VALUE, delayArr[tossCtr/100]) {
		     public void onTick(long millisUntilFinished) {
		    	 flipCoin(false);
		     }
		     public void onFinish() {
		    	 
		     }
		  };
	  }
	  
	  /**
	   * Stops the looping launch animation and both timers so none keep running after the view
	   * leaves the window.
	   */
	  @Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		launchFrameAnim.stop();	
		timer1.cancel();
		timer2.cancel();
	}
	  
	  /**
	   * Sets isInc on ACTION_DOWN before any click or long click fires, and swaps the button
	   * images for pressed or released. Releasing the button also ends any repeat started by a
	   * long press.
	   */
	  public class TossCtrTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction())
			{
    			case MotionEvent.ACTION_DOWN:
    				if (v==imgVwDec) 
    				{
    					isInc = false;
    					imgVwDec.setImageBitmap(MediaHelper.loadImage("t2_02_25"));
					}
    				else
    				{
    					isInc = true;
    					imgVwInc.setImageBitmap(MediaHelper.loadImage("t2_02_23"));
    				}
    				break;
    			 
    			case MotionEvent.ACTION_UP:
    				if (v==imgVwDec) 
    					imgVwDec.setImageBitmap(MediaHelper.loadImage("t2_02_24"));
    				else
    					imgVwInc.setImageBitmap(MediaHelper.loadImage("t2_02_22"));
    				
    				timer1.cancel();
    				break;
			}
			// Returning false leaves the event to the view, so its click and long-click listeners
			// still run.
			return false;
		} 
	 }
	 
	 /**
	  * A single tap changes the count by one in the direction set on touch-down.
	  */
	 public class TossCtrClickListener implements android.view.View.OnClickListener {
		 @Override
		 public void onClick(View arg0) {
			  changeValueTimer();
		}
	 }
	 
	 /**
	  * Returning false means a normal click can also follow when the press is released.
	  */
	 public class TossCtrLongClickListener implements OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			timer1.start();
			return false;
		}
	 }
}
