/*
 * Runs an interactive screen where weights are dragged onto a nylon rope's balance and a steel
 * rope's balance until each rope stretches and breaks. The constructor inflates the layout, binds
 * the views, loads images and the click sound, and starts a timed intro through thirdAnimation.
 * Each drag runs in two steps: onTouch records which weight was picked up, then onDrag applies the
 * drop through hide or hideSt, brokeRope and addWeight. The drop counters dragValue and dragValue1
 * and the reading indexes ctrTimer1 and ctrTimer2 hold state across drops. Narration through
 * playAudio sets touchFlag while a clip plays, which blocks dragging; audioFlag decides when the
 * closing clip plays.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc08;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Serves both as the touch listener of the draggable weights and as the drag listener of the two
 * balances, so all drag state lives in this object's fields.
 */
public class CustomView extends MSView implements View.OnDragListener, View.OnTouchListener,Animation.AnimationListener {
	public TextView nylonA, steelB, rayon, nylon, polyster, acrylic,toughText,nylonReading,nylonReading1,steelReading,steelReading1;
	
	public ImageView indicator1,indicator2,indicator3,indicator4;
	/**
	 * onTouch forwards a touch to this helper only after it has identified the weight and recorded
	 * its side.
	 */
	public DragWeight drag;
	
	public ImageView nylonBalanceRope, steelBalanceRope,nyBrokenRope,stBrokenRope;
	public ImageView nylonInsideRope,steelInsideRope,nylonBroken,steelBroken;
	/**
	 * The nyWeight fields are the weight images on the nylon balance, which hide reveals one per
	 * drop. The nylonWeight fields are the six draggable weights.
	 */
	public ImageView nyWeight1,nyWeight2,nyWeight3,nyWeight4,nyWeight5,nyWeight6,nylonWeight1,nylonWeight2,nylonWeight3,nylonWeight4,nylonWeight5,nylonWeight6;
	/**
	 * stWeight1, stWeight3 and stWeight4 are the images on the steel balance, which hideSt
	 * reveals. Only steelWeight2 to steelWeight4 get a touch listener; steelWeight5 to
	 * steelWeight7 only receive the weight image.
	 */
	public ImageView stWeight1,stWeight3,stWeight4,steelWeight2,steelWeight3,steelWeight4,steelWeight5,steelWeight6,steelWeight7;
	public RelativeLayout secondView3,thirdView3;
	public RopeAnimation rope;
	public RelativeLayout nylonReadingLayout,steelReadingLayout,nylonBalanceLayout,steelBalanceLayout,nylonLayout,steelLayout;
	public ViewAnimation viewAnimation;
	/**
	 * Static, so the pool and volume are shared by every instance, and each call to loadClickSound
	 * replaces them.
	 */
	private static SoundPool soundPoolClick;
	private static int soundId,volume_level;
	public ImageView  nylonBalance, steelBalance;
	public ImageView nylonRopes,steelRope,nylonRopeGlow,steelRopeGlow;
	public Bitmap glowNylon;
	public Bitmap glowSteel;
	public Handler handler= new Handler();
	public Runnable audioThread =null;
	public TranslateAnimation slideTimeUp, slideTimeUpCopy;
	private RelativeLayout rootContainer;
	public Drawable back1,back2,climb,nylonImg,steelImg,NyRope,stRope,nyBalance,stBalance,nyBrRope,stBrRope;
	public Drawable nyInsideRope,stInsideRope,nyBroken,stBroken,weight,nyBalanceBroken,stBalanceBroken;
	public Animation slidedown1;
	private LayoutInflater mInflater;
	public TranslateAnimation transUp, transLeft;
	public ImageView background2,background3;
	public Thread nylonWeightThread = null,steelWeightThread=null;
	/**
	 * dragValue and dragValue1 count the drops accepted on the nylon and steel balances.
	 * referenceNum marks the last weight touched: 1 to 6 for nylon, 8 to 10 for steel. ctrTimer1
	 * and ctrTimer2 are the current indexes into the reading arrays. audioFlag counts broken
	 * ropes.
	 */
	public int index = 1,touch =0,audioFlag =0,index2 =1,ctrTimer1,ctrTimer2,val =1,val1=1,dragValue=0,dragValue1=0,referenceNum=0,sum=0;
	/**
	 * touchFlag is true while a narration clip plays, and onTouch ignores every touch during that
	 * time. timerClick1 and timerClick2 decide whether the counter helpers save their advanced
	 * index.
	 */
	public boolean timerClick1,timerClick2,touchFlag =false;
	/**
	 * Nylon readings, one step per drop. With seven entries, the sixth drop moves the display to
	 * "12000" without wrapping.
	 */
	public String[] timerTxtArray = new String[] {
			"00"+"000", "02"+"000", "04"+"000", "06"+"000",
			"08"+"000", "10"+"000", "12"+ "000" };
	/**
	 * Steel readings. The third and last steel drop moves the display to index 3, "06000".
	 */
	public String[] timerTxtArray1 = new String[] {
			"00" + "000", "02" + "000", "04" + "000", "06" + "000", "08" + "000"};
	/**
	 * nylonFlag and steelFlag tell onDrag which balance the last touched weight belongs to. At
	 * most one of them is true.
	 */
	public boolean ActiveState,nylonFlag = false,steelFlag = false;
	public TextView text;
	public Drawable back3;
	private Context context;
	/**
	 * Builds the whole screen in one pass: inflate, bind views, attach images, attach listeners,
	 * draw the indicator bitmaps, and register teardown.
	 */
	public CustomView(Context context) {
		 super(context);
		 this.context = context;
		 mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 rootContainer=(RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t01_sc08, null);
		 this.addView(rootContainer);


		 // Intro narration. While it plays, touchFlag stays true, so no weight can be dragged.
		 playAudio("cbse_g08_s02_l03_t01_f08");

		 context.getResources().getDisplayMetrics();
		 ctrTimer1 = 0;
		 ctrTimer2 = 0;
		 // The pool must exist before the first drop, because createClickSound plays from it.
		 this.loadClickSound();
		 // These helpers are created before thirdAnimation runs, since its posted steps call
		 // viewAnimation.
		 rope = new RopeAnimation();
		 viewAnimation = new ViewAnimation();
		 drag = new DragWeight();
		 
		 nylonA=(TextView)rootContainer.findViewById(R.id.nylonA);
		 steelB=(TextView)rootContainer.findViewById(R.id.steelB);
		 rayon=(TextView)rootContainer.findViewById(R.id.rayon);
		 nylon=(TextView)rootContainer.findViewById(R.id.nylon);
		 polyster=(TextView)rootContainer.findViewById(R.id.polyster);
		 acrylic=(TextView)rootContainer.findViewById(R.id.acrylic);
		 
		 indicator1=(ImageView)rootContainer.findViewById(R.id.indicator1);
		 indicator2=(ImageView)rootContainer.findViewById(R.id.indicator2);
		 indicator3=(ImageView)rootContainer.findViewById(R.id.indicator3);
		 indicator4=(ImageView)rootContainer.findViewById(R.id.indicator4);
		 
		 nylonReadingLayout =(RelativeLayout)rootContainer.findViewById(R.id.nylonReaderLayout);
		 steelReadingLayout =(RelativeLayout)rootContainer.findViewById(R.id.steelReaderLayout);
		 
		 nylonBalanceLayout =(RelativeLayout)rootContainer.findViewById(R.id.nylonBalanceLayout);
		 steelBalanceLayout =(RelativeLayout)rootContainer.findViewById(R.id.steelBalanceLayout);

		 secondView3 =(RelativeLayout)rootContainer.findViewById(R.id.secondView3);
		 
		 thirdView3 =(RelativeLayout)rootContainer.findViewById(R.id.thirdView3);


		 toughText =(TextView)rootContainer.findViewById(R.id.toughText);
		 
		 nylonReading =(TextView)rootContainer.findViewById(R.id.nylonReading);
		 nylonReading1 =(TextView)rootContainer.findViewById(R.id.nylonReading1);
		 
		 // The second TextView of each counter starts hidden; the reading first appears through
		 // the view that slides in.
		 nylonReading1.setVisibility(View.INVISIBLE);
		 
		 steelReading =(TextView)rootContainer.findViewById(R.id.steelReading);
		 steelReading1 =(TextView)rootContainer.findViewById(R.id.steelReading1);
		 
		 steelReading1.setVisibility(View.INVISIBLE);
		 
		 nylonLayout =(RelativeLayout)rootContainer.findViewById(R.id.nylonLayout);
		 steelLayout =(RelativeLayout)rootContainer.findViewById(R.id.steelLayout);
		 
		 System.gc();
		 nylonBalanceRope = (ImageView)rootContainer.findViewById(R.id.nylonBalanceRope);
		 steelBalanceRope = (ImageView)rootContainer.findViewById(R.id.steelBalanceRope);
		 
		 nyBrokenRope = (ImageView)rootContainer.findViewById(R.id.nylonBrokenRope);
		 stBrokenRope = (ImageView)rootContainer.findViewById(R.id.steelBrokenRope);
		 
		 // These use the same ids as nylonBalanceRope and steelBalanceRope, so they hold the same
		 // two views and get the same background again below.
		 nylonInsideRope = (ImageView)rootContainer.findViewById(R.id.nylonBalanceRope);
		 steelInsideRope = (ImageView)rootContainer.findViewById(R.id.steelBalanceRope);
		 
		 nylonBroken = (ImageView)rootContainer.findViewById(R.id.nylonBroken);
		 steelBroken = (ImageView)rootContainer.findViewById(R.id.steelBroken);
		 
		 nyWeight1=(ImageView)rootContainer.findViewById(R.id.nylonweight1);
		 nyWeight2=(ImageView)rootContainer.findViewById(R.id.nylonweight2);
		 nyWeight3=(ImageView)rootContainer.findViewById(R.id.nylonweight3);
		 nyWeight4=(ImageView)rootContainer.findViewById(R.id.nylonweight4);
		 nyWeight5=(ImageView)rootContainer.findViewById(R.id.nylonweight5);
		 nyWeight6=(ImageView)rootContainer.findViewById(R.id.nylonweight6);
		 nylonWeight1=(ImageView)rootContainer.findViewById(R.id.nyweight1);
		 nylonWeight2=(ImageView)rootContainer.findViewById(R.id.nyweight2);
		 nylonWeight3=(ImageView)rootContainer.findViewById(R.id.nyweight3);
		 nylonWeight4=(ImageView)rootContainer.findViewById(R.id.nyweight4);
		 nylonWeight5=(ImageView)rootContainer.findViewById(R.id.nyweight5);
		 nylonWeight6=(ImageView)rootContainer.findViewById(R.id.nyweight6);
		 
		 
		 stWeight1=(ImageView)rootContainer.findViewById(R.id.steelweight1);
		 stWeight3=(ImageView)rootContainer.findViewById(R.id.steelweight3);
		 stWeight4=(ImageView)rootContainer.findViewById(R.id.steelweight4);
		 steelWeight2=(ImageView)rootContainer.findViewById(R.id.stweight2);
		 steelWeight3=(ImageView)rootContainer.findViewById(R.id.stweight3);
		 steelWeight4=(ImageView)rootContainer.findViewById(R.id.stweight4);
		 steelWeight5=(ImageView)rootContainer.findViewById(R.id.stweight5);
		 steelWeight6=(ImageView)rootContainer.findViewById(R.id.stweight6); 
		 steelWeight7=(ImageView)rootContainer.findViewById(R.id.stweight7);
		 

		 background3=(ImageView)rootContainer.findViewById(R.id.backImg3);
		 background2=(ImageView)rootContainer.findViewById(R.id.backImg2);
		 
		 nylonRopes=(ImageView)rootContainer.findViewById(R.id.nylonRope);
		 steelRope=(ImageView)rootContainer.findViewById(R.id.steelRope);
		 nylonRopeGlow=(ImageView)rootContainer.findViewById(R.id.nylonRopeglow);
		 steelRopeGlow=(ImageView)rootContainer.findViewById(R.id.steelRopeglow);
		 nylonBalance=(ImageView)rootContainer.findViewById(R.id.nylonBalance);
		 steelBalance=(ImageView)rootContainer.findViewById(R.id.steelBalance);


		 // Images are loaded by name through MediaHelper. The single drawable weight is later
		 // shared by every weight view.
		 back1 = new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t1_03_01"));
		 back2 = new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t1_03_03"));
		 climb = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_02"));
		 nylonImg = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_04"));
		 steelImg = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_17"));
		 NyRope = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_25"));
		 stRope = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_24"));
		 nyBalance = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_30"));
		 stBalance = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_31"));
		 nyBrRope = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_26"));
		 stBrRope = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_27"));
		 nyInsideRope = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_19"));
		 stInsideRope = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_21"));
		 nyBroken = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_28"));
		 stBroken = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_29"));
		 weight = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_09"));
		 nyBalanceBroken = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_20"));
		 stBalanceBroken = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_08"));

		 MediaHelper.loadImage("t1_03_25");


		 nylonRopeGlow.setImageBitmap(glowNylon);
		 steelRopeGlow.setImageBitmap(glowSteel);
		 
		 background2.setBackground(back2);
		 background3.setBackground(back2);


		 nylonReadingLayout.setBackground(nylonImg);
		 steelReadingLayout.setBackground(steelImg);
		 
		 nylonRopes.setBackground(NyRope);
		 steelRope.setBackground(stRope);
		 nylonBalance.setBackground(nyBalance);
		 steelBalance.setBackground(stBalance);
		 
		 nylonBalanceRope.setBackground(nyInsideRope);
		 steelBalanceRope.setBackground(stInsideRope);
		 nyBrokenRope.setBackground(nyBrRope);
		 stBrokenRope.setBackground(stBrRope);
		 
		 nylonInsideRope.setBackground(nyInsideRope);
		 steelInsideRope.setBackground(stInsideRope); 
		 
		 nylonWeight1.setBackground(weight);
		 nylonWeight2.setBackground(weight);
		 nylonWeight3.setBackground(weight);
		 nylonWeight4.setBackground(weight);
		 nylonWeight5.setBackground(weight);
		 nylonWeight6.setBackground(weight);
		 
		 nyWeight1.setBackground(weight);
		 nyWeight2.setBackground(weight);
		 nyWeight3.setBackground(weight);
		 nyWeight4.setBackground(weight);
		 nyWeight5.setBackground(weight);
		 nyWeight6.setBackground(weight);
		 
		 steelWeight2.setBackground(weight);
		 steelWeight3.setBackground(weight);
		 steelWeight4.setBackground(weight);
		 steelWeight5.setBackground(weight);
		 steelWeight6.setBackground(weight);
		 steelWeight7.setBackground(weight);
		 
		 stWeight1.setBackground(weight);
		 stWeight3.setBackground(weight);
		 stWeight4.setBackground(weight);
		 
		 nylonBroken.setBackground(nyBroken);
		 steelBroken.setBackground(stBroken);
		 
		 rayon.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_04")));
		 nylon.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_03")));
		 polyster.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_02")));
		 acrylic.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_01")));
		 
		 
		 // Three of the four fibre labels react to a tap, each with its own value: 5 through
		 // updateRightValue, and 1 and 3 through setLeftValueAndPlaySfx. The nylon label gets no
		 // listener.
		 rayon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MediaHelper.playSfx();
					MediaHelper.updateRightValue(5);
				}
			});
		 
		 polyster.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UiHelper.setLeftValueAndPlaySfx(1);
				}
			});
		 
		 acrylic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					UiHelper.setLeftValueAndPlaySfx(3);
				}
			});

		 // Only these nine weights can start a drag. onDrag removes each listener once that weight
		 // has been dropped, so a weight can be used once.
		 nylonWeight1.setOnTouchListener(this);
		 nylonWeight2.setOnTouchListener(this);
		 nylonWeight3.setOnTouchListener(this);
		 nylonWeight4.setOnTouchListener(this);
		 nylonWeight5.setOnTouchListener(this);
		 nylonWeight6.setOnTouchListener(this);
		 
		 steelWeight2.setOnTouchListener(this);
		 steelWeight3.setOnTouchListener(this);
		 steelWeight4.setOnTouchListener(this);
		 
		 // The two balances are the only drop targets; onDrag tells them apart by id.
		 nylonBalance.setOnDragListener(this);
		 steelBalance.setOnDragListener(this);
		
		 // The resource is decoded only to borrow its bitmap config. A white stroked circle of
		 // radius 10 centred at (10, 10) on a 20 by 20 bitmap gives a ring that fills the bitmap.
		 Bitmap icon = BitmapFactory.decodeResource(context.getResources(),  R.drawable.t2_01_img_02);
 		 Bitmap mutableBitmap = Bitmap.createBitmap(20, 20, icon.getConfig());
         Canvas canvasBlank = new Canvas(mutableBitmap);
         Paint p = new Paint();
         p.setColor(Color.WHITE);
         p.setAntiAlias(true);
         p.setDither(true);
         p.setStyle(Paint.Style.STROKE);
         canvasBlank.drawCircle(10, 10, 10,p);
         
         // Same setup, but the FILL style gives a solid white disc instead of a ring.
         Bitmap red = BitmapFactory.decodeResource(context.getResources(),  R.drawable.t2_01_img_02);
  		 Bitmap mutableBitmap1 = Bitmap.createBitmap(20, 20, red.getConfig());
          Canvas canvasBlank1 = new Canvas(mutableBitmap1);
          Paint p1 = new Paint();
          p1.setColor(Color.WHITE);
          p1.setStyle(Paint.Style.FILL);
          thirdAnimation();
          canvasBlank1.drawCircle(10, 10, 10, p1);
          
          // The first three indicators show the ring and the fourth shows the solid disc.
          indicator1.setImageBitmap(mutableBitmap);
          indicator2.setImageBitmap(mutableBitmap);
          indicator3.setImageBitmap(mutableBitmap);
          indicator4.setImageBitmap(mutableBitmap1);


		 // On screen teardown, the view disposes its resources, releases the main player and drops
		 // its animation references.
		 MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			 @Override
			 public void onScreenDestroy() {
				 disposeAll();
				 MediaHelper.releaseMainPlayer();
				 slidedown1=null;
				 transUp=null;
				 transLeft=null;
			 }
		 });


		 MediaHelper.triggerRedraw();

	}

	/**
	 * Posts the intro as a timeline of delayed steps. The backdrop and title fade in and out
	 * between 200 and 2900 ms. From 3400 to 5900 the nylon reading, balance and rope drop in, then
	 * the steel ones. The nylonA and steelB labels fade in and out between 8300 and 16400. At
	 * 17800 and 18600 the draggable weights start fading in.
	 */
	private void thirdAnimation(){
		index2 =1;
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						viewAnimation.alphaanimation(secondView3, 800, 0, 1, 1);
						viewAnimation.alphaanimation(background2, 800, 0, 1, 1);
					}
				}, 200);	  
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						// The title fades in here and fades out at 2900 ms, when the second
						// background becomes visible.
						viewAnimation.alphaanimation(toughText, 800, 0, 1, 1);
					}
				}, 1300);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						viewAnimation.alphaanimation(toughText, 800, 1, 0, 1);
						background3.setVisibility(View.VISIBLE);
					}
				}, 2900);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						thirdView3.setVisibility(View.VISIBLE);
						// Each reading layout drops in before its balance and rope, and nylon
						// comes before steel.
						viewAnimation.downanimation(nylonReadingLayout, 1);
						
					}
				}, 3400);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						viewAnimation.downanimation(nylonBalanceLayout, 1);
						viewAnimation.downanimation(nylonRopes, 1);
					}
				}, 4000);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						viewAnimation.downanimation(steelReadingLayout, 1);
					}
				}, 4900);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						viewAnimation.downanimation(steelBalanceLayout, 1);
						viewAnimation.downanimation(steelRope, 1);
					}
				}, 5900);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						viewAnimation.alphaanimation(nylonA, 1500, 0, 1, 1);
					}
				}, 8300);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Each label is shown for about 3.5 to 3.7 seconds before its fade-out
						// starts.
						viewAnimation.alphaanimation(nylonA, 1000, 1, 0, 2);
						
					}
				}, 12000);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						viewAnimation.alphaanimation(steelB, 1500, 0, 1, 1);
					}
				}, 12900);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						viewAnimation.alphaanimation(steelB, 1000, 1, 0, 2);
						
					}
				}, 16400);
				
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						// The nylon weights start 800 ms before the steel weights, so the two
						// fade-in sequences are staggered.
						nylonweight();
					}
				}, 17800);

				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						steelweight();
					}
				}, 18600);
	}
	/**
	 * Reacts to the drop count num on balance 1 (nylon) or 2 (steel). Nylon stretches at its 4th
	 * and 5th drops and breaks at the 6th. Steel breaks at its 3rd drop. Every other count does
	 * nothing.
	 */
	private void brokeRope(int num, int balanceNum){
		switch (balanceNum) {
		case 1:
			// The balance layout and the rope get the same stretch call, so they move together. At
			// the 5th drop, the stretch continues from 20 to a resolution-scaled 40.
			if(num ==4){
				rope.stretchRope(nylonBalanceLayout, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 200);
				rope.stretchRope(nylonRopes, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 200);
				
			}
			if(num ==5){
				rope.stretchRope(nylonBalanceLayout, 20, MkWidgetUtil.getDpAsPerResolutionX(40), 200);
				rope.stretchRope(nylonRopes, 20, MkWidgetUtil.getDpAsPerResolutionX(40), 200);
			}
			if(num ==6){
				// When the rope breaks, the balance switches to its broken image, and cutRope
				// receives every view involved along with a duration of 12000 for nylon.
				nylonBalance.setBackground(nyBalanceBroken);
				rope.cutRope(nylonBalanceLayout, nylonRopes, nyWeight1,nyWeight2,nyWeight3,nyWeight4,nyWeight5,nyWeight6,  nylonBroken, nyBrokenRope, nylonBalance, nylonInsideRope, 12000);
				// audioFlag goes up once per broken rope. Once both ropes are broken it reaches 2,
				// and playAudio's completion handler then queues the closing clip.
				audioFlag ++;
					playAudio("cbse_g08_s02_l03_t01_f08a");
			}
			break;
		case 2:
			if(num ==3){
				steelBalance.setBackground(stBalanceBroken);
				// Steel has only three balance weights, so it passes null in the slots where nylon
				// passes nyWeight2, nyWeight5 and nyWeight6. Its duration is 6000.
				rope.cutRope(steelBalanceLayout, steelRope, stWeight1, null, stWeight3, stWeight4, null, null, steelBroken, stBrokenRope, steelBalance, steelInsideRope, 6000);
				audioFlag ++;
				playAudio("cbse_g08_s02_l03_t01_f08b");
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Reveals one weight image on the nylon balance for drop count nyWt. Counts 1 to 6 show
	 * nyWeight5, 6, 3, 4, 1 and 2 in that order; any other count shows nothing.
	 */
	private void hide(int nyWt){
		switch (nyWt) {
		case 1:
			nyWeight5.setVisibility(View.VISIBLE);
			break;
		case 2:
			nyWeight6.setVisibility(View.VISIBLE);
			break;
		case 3:
			nyWeight3.setVisibility(View.VISIBLE);
			break;
		case 4:
			nyWeight4.setVisibility(View.VISIBLE);
			break;
		case 5:
			nyWeight1.setVisibility(View.VISIBLE);
			break;
		case 6:
			nyWeight2.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	/**
	 * Steel version of hide. Counts 1, 2 and 3 reveal stWeight3, stWeight4 and stWeight1; any
	 * other count shows nothing.
	 */
	private void hideSt(int stWt){
		switch (stWt) {
		case 1:
			stWeight3.setVisibility(View.VISIBLE);
			break;
		case 2:
			stWeight4.setVisibility(View.VISIBLE);
			break;
		case 3:
			stWeight1.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	public void createClickSound() {
		// Plays at priority 1, with no loop and rate 2f, which is double speed in SoundPool.
		soundPoolClick.play(soundId, volume_level, volume_level, 1, 0, 2f);
		
	}
	
	@SuppressWarnings("deprecation")
	public void loadClickSound() {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Reads the music stream's current volume once, at load time; createClickSound reuses this
		// value.
		volume_level = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The pool allows up to 10 streams at the same time.
		soundPoolClick = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundId = MediaHelper.loadSound(context,"cbse_g08_s02_l16_t02_sc06_positive_sfx_02_01", soundPoolClick);
	}
	
	
	
	
	public boolean onTouch(View view, MotionEvent event) {
		// Touches are ignored while narration plays, because playAudio sets touchFlag on prepare
		// and clears it on completion.
		if(!touchFlag){
			switch(view.getId()){

			case R.id.nyweight1:
				referenceNum = 1;
				nylonFlag = true;
				steelFlag = false;
				break;
			case R.id.nyweight2:
				referenceNum = 2;
				nylonFlag = true;
				steelFlag = false;
				break;
			case R.id.nyweight3:
				referenceNum = 3;
				nylonFlag = true;
				steelFlag = false;
				break;
			// nyweight4 to nyweight6 can only be dragged once three nylon drops are counted. Their
			// flags are set before the check, so a rejected touch still marks nylon as the active
			// side and leaves referenceNum as it was.
			case R.id.nyweight4:
				nylonFlag = true;
				steelFlag = false;
				if(dragValue <3){
					return false;
				}
				referenceNum = 4;
				break;
			case R.id.nyweight5:
				nylonFlag = true;
				steelFlag = false;
				if(dragValue <3){
					return false;
				}
				referenceNum = 5;
				break;
			case R.id.nyweight6:
				nylonFlag = true;
				steelFlag = false;
				if(dragValue <3){
					return false;
				}
				referenceNum = 6;
				break;
			// Steel weights use 8 to 10, so no steel value can reach a nylon case in onDrag.
			case R.id.stweight2:
				referenceNum = 8;
				nylonFlag = false;
				steelFlag = true;
				break;
			case R.id.stweight3:
				referenceNum = 9;
				nylonFlag = false;
				steelFlag = true;
				break;
			case R.id.stweight4:
				referenceNum = 10;
				nylonFlag = false;
				steelFlag = true;
				break;
			default:
				return false;
			}
			// Only recognised weights reach the drag helper; unknown views return early through
			// default.
			drag.onTouch(view, event);
		}
		// Always returns false, so this listener never consumes the touch event.
		return false;
	}
	
	@Override
	public boolean onDrag(View img, DragEvent dragEvent) {
		// 3 is DragEvent.ACTION_DROP. Every other drag action skips this block and returns true,
		// which keeps the balance receiving the drag events.
		if(dragEvent.getAction() == 3){

			// The counters follow the weight last touched, and count only when that weight lands
			// on its own balance. A weight dropped on the other balance changes nothing.
			if(nylonFlag && img.getId() == R.id.nylonBalance){
				dragValue ++ ;
			}
			if(steelFlag && img.getId() == R.id.steelBalance){
				dragValue1 ++ ;
			}

			// Both flags are cleared on every drop; addWeight then sets only the one for the
			// balance hit, so only that counter saves its index.
			timerClick1 =false;
			timerClick2 =false;
			
			switch(img.getId()){
			
			case R.id.nylonBalance:
				
				
				// Example: dropping the third nylon weight gives dragValue 3. hide(3) shows
				// nyWeight3, brokeRope(3, 1) does nothing, and the counter rolls from "04000" to
				// "06000", leaving ctrTimer1 at 3.
				switch(referenceNum){
				case 1:
					hide(dragValue);
					nylonWeight1.setVisibility(View.INVISIBLE);
					nylonWeight1.setOnTouchListener(null);
					brokeRope(dragValue, 1);
					addWeight(dragValue, 1);
					break;
				case 2:
					nylonWeight2.setVisibility(View.INVISIBLE);
					nylonWeight2.setOnTouchListener(null);
					brokeRope(dragValue, 1);
					addWeight(dragValue,1);
					hide(dragValue);
					break;
				case 3:
					nylonWeight3.setVisibility(View.INVISIBLE);
					nylonWeight3.setOnTouchListener(null);
					brokeRope(dragValue, 1);
					addWeight(dragValue,1);
					hide(dragValue);
					break;
				case 4:
					hide(dragValue);
					nylonWeight4.setVisibility(View.INVISIBLE);
					nylonWeight4.setOnTouchListener(null);
					brokeRope(dragValue,1);
					addWeight(dragValue,1);
					break;
				case 6:
					hide(dragValue);
					nylonWeight6.setVisibility(View.INVISIBLE);
					nylonWeight6.setOnTouchListener(null);
					brokeRope(dragValue,1);
					addWeight(dragValue,1);
					break;
				case 5:
					hide(dragValue);
					nylonWeight5.setVisibility(View.INVISIBLE);
					nylonWeight5.setOnTouchListener(null);
					brokeRope(dragValue,1);
					addWeight(dragValue,1);
					break;
				
				// A steel weight dropped here leaves through default before the click sound plays,
				// and dragValue was not incremented because nylonFlag was false.
				default:
					return true;
				}
				// The click sound plays once for each accepted drop.
				createClickSound();
				
				break;
			case R.id.steelBalance:
				// Example: the third steel drop gives dragValue1 3. hideSt shows stWeight1,
				// brokeRope cuts the steel rope, and the counter reaches "06000".
				switch(referenceNum){
				case 8:
					hideSt(dragValue1);
					steelWeight2.setVisibility(View.INVISIBLE);
					steelWeight2.setOnTouchListener(null);
					brokeRope(dragValue1, 2);
					addWeight(dragValue1,2);
					break;
				case 9:
					hideSt(dragValue1);
					steelWeight3.setVisibility(View.INVISIBLE);
					steelWeight3.setOnTouchListener(null);
					brokeRope(dragValue1, 2);
					addWeight(dragValue1,2);
					break;
				case 10:
					steelWeight4.setVisibility(View.INVISIBLE);
					steelWeight4.setOnTouchListener(null);
					brokeRope(dragValue1,2);
					addWeight(dragValue1,2);
					hideSt(dragValue1);
					break;
				default:
					return true;
				}
				createClickSound();
				break;
			
			}
		}
		return true;
	}
	
	
	
	/**
	 * Fades in the six draggable nylon weights in the order 4, 5, 6, 1, 2, 3, one step every 150
	 * ms after a first delay of 50 ms.
	 */
	public void nylonweight(){
		val1 =1;
		// The Thread object is only used as a Runnable handed to postThreadDelayed; the code shown
		// never calls start on it.
		nylonWeightThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Once val1 passes 6, the runnable stops posting itself, which ends the sequence.
				if(val1 > 6){
					Thread.interrupted();
				}else{
					if(val1 ==1){
						viewAnimation.alphaanimation(nylonWeight4, 500, 0, 1,1);
					}else if(val1 ==2){
						viewAnimation.alphaanimation(nylonWeight5, 500, 0, 1,1);
					}else if(val1 ==3){
						viewAnimation.alphaanimation(nylonWeight6, 500, 0, 1,1);
					}else if(val1 ==4){
						viewAnimation.alphaanimation(nylonWeight1, 500, 0, 1,1);
					}else if(val1 ==5){
						viewAnimation.alphaanimation(nylonWeight2, 500, 0, 1,1);
					}else if(val1 ==6){
						viewAnimation.alphaanimation(nylonWeight3, 500, 0, 1,1);
					}
					val1++;
					// Posting itself again after each step keeps the sequence going; val1 is the
					// shared step counter.
					postThreadDelayed(nylonWeightThread, 150);
					
				}
			}
		});
		postThreadDelayed(nylonWeightThread, 50);
	}
	
	/**
	 * Fades in steelWeight4, steelWeight3 and steelWeight2 in that order, using the same
	 * self-posting runnable pattern as nylonweight. It stops once val passes 3.
	 */
	public void steelweight(){
		val =1;
		steelWeightThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(val >3){
				}else{
					if(val ==1){
						viewAnimation.alphaanimation(steelWeight4, 500, 0, 1,1);
					}else if(val ==2){
						viewAnimation.alphaanimation(steelWeight3, 500, 0, 1,1);
					}else if(val ==3){
						viewAnimation.alphaanimation(steelWeight2, 500, 0, 1,1);
					}
					
					val ++;
					postThreadDelayed(steelWeightThread, 150);
					
				}
			}
		});
		postThreadDelayed(steelWeightThread, 50);
	}



	
	/**
	 * Chooses the nylon counter when weightNum is 1 and the steel counter when it is 2. Each
	 * counter is advanced from its stored index ctrTimer1 or ctrTimer2, not from the drop count
	 * passed in as index.
	 */
	public void addWeight(int index,int weightNum){
		
		switch (weightNum) {
		case 1:    // for nylon
			timerClick1 =true;
			animateTimeUp(nylonReading, nylonReading1, nylonLayout, 500, ctrTimer1);
			
			break;
		case 2:    // for steel
			timerClick2 =true;
			animateTimeUp1(steelReading, steelReading1, steelLayout, 500, ctrTimer2);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Rolls the reading like an odometer. txtView2 keeps the old value and slides from 0 up out of
	 * view while txtView1 shows the new value and slides up from below to 0. TranslateAnimation's
	 * float constructor uses absolute pixel offsets.
	 */
	public void animateTimeUp(TextView txtView1,TextView txtView2,RelativeLayout des,int duration,int index) {
	     animateUpTxtVw(txtView1, txtView2,index);
	     // Integer division on the height. Example: des height 201 and text height 40 give 100 +
	     // 40, so the slide runs from 140 to 0 and the old text from 0 to -140.
	     float slideFrom = ((des.getHeight()) / 2) + txtView1.getHeight();
	     float slideTo = 0.0f;
	     slideTimeUp = new TranslateAnimation(0, 0, slideFrom, slideTo);
	     slideTimeUp.setDuration(duration);
	     // This object is the animation listener, but all three of its callbacks are empty.
	     slideTimeUp.setAnimationListener(this);
	     txtView1.startAnimation(slideTimeUp);
	     slideFrom = slideTo;
	     slideTo = -((des.getHeight()) / 2) - txtView1.getHeight();
	     slideTimeUpCopy = new TranslateAnimation(0, 0, slideFrom, slideTo);
	     slideTimeUpCopy.setDuration(duration);
	     txtView2.startAnimation(slideTimeUpCopy);
	}
	
	/**
	 * Same slide as animateTimeUp, but it fills the text through animateUpTxtVw1, which reads the
	 * steel array.
	 */
	public void animateTimeUp1(TextView txtView1,TextView txtView2,RelativeLayout des,int duration,int index) {
	     animateUpTxtVw1(txtView1, txtView2,index);
	     float slideFrom = ((des.getHeight()) / 2) + txtView1.getHeight();
	     float slideTo = 0.0f;
	     slideTimeUp = new TranslateAnimation(0, 0, slideFrom, slideTo);
	     slideTimeUp.setDuration(duration);
	     slideTimeUp.setAnimationListener(this);
	     txtView1.startAnimation(slideTimeUp);
	     slideFrom = slideTo;
	     slideTo = -((des.getHeight()) / 2) - txtView1.getHeight();
	     slideTimeUpCopy = new TranslateAnimation(0, 0, slideFrom, slideTo);
	     slideTimeUpCopy.setDuration(duration);
	     txtView2.startAnimation(slideTimeUpCopy);
	}
	
	/**
	 * Example: currentIndex 2 shows "04000" on txtView2 and "06000" on txtView1, then saves 3. At
	 * the last index, 6, the next value wraps to index 0.
	 */
	public void animateUpTxtVw(TextView txtView1,TextView txtView2,int currentIndex) {
	     txtView2.setText(timerTxtArray[currentIndex]);
	     if (currentIndex < timerTxtArray.length - 1) {
	      currentIndex += 1;
	      txtView1.setText(timerTxtArray[currentIndex]);
	     } else {
	      currentIndex = 0;
	      txtView1.setText(timerTxtArray[currentIndex]);
	     }
	     // timerClick1 is true whenever addWeight makes this call, so the nylon index advances
	     // once per drop.
	     if(timerClick1){
	    	 ctrTimer1 = currentIndex;
	     }
	    	 
	}
	
	/**
	 * Steel version with the five-entry array. Example: val 1 shows "02000" then "04000" and saves
	 * 2; at index 4 the next value wraps to 0.
	 */
	public void animateUpTxtVw1(TextView txtView1,TextView txtView2,int val) {
	     txtView2.setText(timerTxtArray1[val]);
	     if (val < timerTxtArray1.length - 1) {
	      val += 1;
	      txtView1.setText(timerTxtArray1[val]);
	     } else {
	      val = 0;
	      txtView1.setText(timerTxtArray1[val]);
	     }
	     if(timerClick2){
	    	 ctrTimer2 = val;
	     }
	}

	
	
	
	
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		
	}


	
	
	
	/**
	 * Plays a narration clip through MediaHelper. Touches stay blocked from prepare until
	 * completion, and completion can chain the closing clip.
	 */
	public void playAudio(String audio) {
		MediaHelper.playMusicWithListeners(audio, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mPlayer) {
				// Setting touchFlag before start blocks dragging for the whole clip.
				touchFlag = true;
				mPlayer.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mPlayer) {
				ActiveState = true;
				touchFlag = false;


				// Example: the nylon break raises audioFlag to 1 and the steel break to 2. When
				// that second clip finishes, f08d plays, and audioFlag becomes 3 so the closing
				// clip cannot be queued again.
				if (audioFlag == 2) {
					audioFlag = 3;
					String audio;
					audio = "cbse_g08_s02_l03_t01_f08d";
					playAudio(audio);
				}

				// The player is released only after the completion checks have run.
				mPlayer.release();
			}
		});
	}   
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
}
