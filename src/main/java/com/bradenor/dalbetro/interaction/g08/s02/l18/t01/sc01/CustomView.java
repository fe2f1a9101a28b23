/*
 * Builds an interactive scene in which five sliders change which cars, factories, trees, thermal
 * plants, windmills and solar panels are shown, and moves an arrow along a bar by a weighted sum
 * of the slider levels. The constructor inflates the layout, loads every image through MediaHelper
 * and starts the car animations. It also schedules the narration audio. The sliders stay disabled
 * until 5 seconds after playback begins, or until the play icon is touched once Active is true.
 * Sliders 4 and 5 drive each other to mirrored values, so raising one lowers the other. A
 * screen-destroy listener removes the pending runnables, releases the player and drops the
 * animation objects.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc01;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as the single change listener for all five SeekBars and tells them apart by view id in
 * onProgressChanged.
 */
public class CustomView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private Context context;
	/**
	 * Containers behind the five sliders; each gets its own copy of the same track image in the
	 * constructor.
	 */
	public RelativeLayout lineback1, lineback2, lineback3, lineback4, lineback5;
	
	public ImageView playIcon, playIconBack;
	/**
	 * progress1 to progress5 hold the last level (0, 1 or 2 in the handled cases) of each slider,
	 * and setPollutionLevel reads them to place the arrow.
	 */
	public int gap = 10, progress1 = 0, progress2 = 0, progress3 = 0, progress4 = 0, progress5 = 0, i = 1, index=1;
	/**
	 * Runs the delayed audio start posted by setAudioHandler.
	 */
	public Handler handler = new Handler();
	/**
	 * audioThread is the pending audio start; activeThread enables the sliders after playback
	 * begins. Both are kept so the destroy listener can remove them.
	 */
	public Runnable audioThread = null;
	public Runnable activeThread = null;
	public Bitmap line;
	public Canvas canvas, canvas2;
	public Bitmap circle;
	public Handler handlerLeft;
	public int pos, dx;
	public ImageView barImage, arrowImage;
	public LinearLayout cityImage;
	/**
	 * Images loaded once in the constructor and then set as the background of several ImageViews
	 * each.
	 */
	public Drawable ind, spup, sp1, sp2, tp, wmup, wm, t2, t3;
	public boolean flag;
	
	public ImageView treePic;
	public ImageView industryPic;
	public ImageView thermalPic;
	public ImageView windsolarPic;	
	public SeekBar sliderLine1;
	public SeekBar sliderLine2;
	public SeekBar sliderLine3;
	public SeekBar sliderLine4;
	public SeekBar sliderLine5;
	
	public ImageView windMillUpper1, windMillUpper2, windMillUpper3, windMillUpper4, windMillUpper5, windMillUpper6;
	public ImageView windMill1, windMill2, windMill3, windMill4, windMill5, windMill6;
	public Animation rotateAnim,scaleAnim;
	
	public ImageView solarPlate1, solarPlate2, solarPlate3, solarPlate4, solarPlate5, solarPlate6;//down solar planes
	public ImageView solarPlate7, solarPlate8;
	public ImageView solarPlateUp4, solarPlateUp5, solarPlateUp6;//upper red painted  palnes
	public ImageView thermalPower1, thermalPower2, thermalPower3;
	public ImageView industry1, industry2, industry3, industry4;
	public ImageView tree1, tree2, tree3, tree4, tree5, tree6, tree7, tree8;
	/**
	 * Active becomes true after playback and gates the play icon's touch handler.
	 */
	public  boolean Play, Active;
	public int x1=80,x,y;
	

	public Drawable pointer;
	public ImageView carPic;
	public ImageView car1, car2, car3, car4, car5;
	
	/**
	 * Created and started in the constructor and set to null on screen destroy, which is why every
	 * use in onProgressChanged checks for null.
	 */
	public TranslateAnimation car1Anim, car2Anim, car3Anim, car4Anim, car5Anim;
	public ObjectAnimator moveLeftToRight, moveRightToLeft;
	

	/**
	 * View.setBackground, used throughout, was added in API 16; this annotation declares that
	 * level to lint.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added as this layout's only child, so every later
		// findViewById goes through rootContainer.
		rootContainer = (RelativeLayout) mInflater.inflate(
				(R.layout.cbse_g08_s02_l18_t01_sc01), null);
		addView(rootContainer);

		// Only posts a delayed runnable, so the views looked up below exist before any playback
		// callback touches them.
		setAudioHandler("cbse_g08_s02_l18_t01_f01");
		lineback1=(RelativeLayout) rootContainer.findViewById(R.id.lineback1);
		lineback2=(RelativeLayout) rootContainer.findViewById(R.id.lineback2);
		lineback3=(RelativeLayout) rootContainer.findViewById(R.id.lineback3);
		lineback4=(RelativeLayout) rootContainer.findViewById(R.id.lineback4);
		lineback5=(RelativeLayout) rootContainer.findViewById(R.id.lineback5);
		playIcon = (ImageView) rootContainer.findViewById(R.id.playIcon);
		playIconBack=(ImageView) rootContainer.findViewById(R.id.playIconBack);
		barImage=(ImageView) rootContainer.findViewById(R.id.barPic);
		arrowImage=(ImageView) rootContainer.findViewById(R.id.arrowPics);
		cityImage=(LinearLayout) rootContainer.findViewById(R.id.cityLandscape);
		carPic = (ImageView) rootContainer.findViewById(R.id.carPic);
		treePic = (ImageView) rootContainer.findViewById(R.id.treePic);
		industryPic=(ImageView) rootContainer.findViewById(R.id.industryPic);
		thermalPic=(ImageView) rootContainer.findViewById(R.id.thermalPower);
		windsolarPic=(ImageView) rootContainer.findViewById(R.id.windSolar);
		
		carPic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_13")));
		treePic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_15")));
		industryPic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_14")));
		thermalPic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_16")));
		windsolarPic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_17")));
		
		// These drawables are built once and shared by the windmill, solar, thermal, industry and
		// tree views below.
		sp1=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_08"));
		sp2=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_07"));
		spup=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_20"));
		tp=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_05"));
		wm=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_21"));
		wmup=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_04"));
		ind=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_06"));
		t3=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_03"));
		t2=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_02"));
		 
		
		// The fully qualified R names the same class as the imported R, so line1 and line3 resolve
		// to the same ids either way.
		sliderLine1 = (SeekBar) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.line1);
		sliderLine2 = (SeekBar) rootContainer.findViewById(R.id.line2);
		sliderLine3 = (SeekBar) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.line3);
		sliderLine4 = (SeekBar) rootContainer.findViewById(R.id.line4);
		sliderLine5 = (SeekBar) rootContainer.findViewById(R.id.line5);		
		
		
		windMillUpper1 = (ImageView) rootContainer.findViewById(R.id.windMillUp1);
		windMillUpper2 = (ImageView) rootContainer.findViewById(R.id.windMillUp2);
		windMillUpper3 = (ImageView) rootContainer.findViewById(R.id.windMillUp3);
		windMillUpper4 = (ImageView) rootContainer.findViewById(R.id.windMillUp4);
		windMillUpper5 = (ImageView) rootContainer.findViewById(R.id.windMillUp5);
		windMillUpper6 = (ImageView) rootContainer.findViewById(R.id.windMillUp6);
		
		windMill1= (ImageView) rootContainer.findViewById(R.id.windMill1);
		windMill2= (ImageView) rootContainer.findViewById(R.id.windMill2);
		windMill3= (ImageView) rootContainer.findViewById(R.id.windMill3);
		windMill4= (ImageView) rootContainer.findViewById(R.id.windMill4);
		windMill5= (ImageView) rootContainer.findViewById(R.id.windMill5);
		windMill6= (ImageView) rootContainer.findViewById(R.id.windMill6);
		
		windMill1.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill2.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill3.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill4.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill5.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		windMill6.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
		
		windMillUpper1.setBackground(wmup);
		windMillUpper2.setBackground(wmup);
		windMillUpper3.setBackground(wmup);
		windMillUpper4.setBackground(wmup);
		windMillUpper5.setBackground(wmup);
		windMillUpper6.setBackground(wmup);
		
		// rotateAnim is attached to whichever windmill tops should spin, and scaleAnim to the
		// thermal plants.
		rotateAnim= AnimationUtils.loadAnimation(context, R.anim.rotate);
		scaleAnim= AnimationUtils.loadAnimation(context, R.anim.g08_s01_l01_t01_sc14_scaleup);
		// Starting state: only the fourth windmill top spins, matching slider 4 being set to level
		// 1 further down.
		windMillUpper4.setAnimation(rotateAnim);
		
		solarPlate1=(ImageView) rootContainer.findViewById(R.id.solarPlate1);
		solarPlate2=(ImageView) rootContainer.findViewById(R.id.solarPlate2);
		solarPlate3=(ImageView) rootContainer.findViewById(R.id.solarPlate3);
		solarPlate4=(ImageView) rootContainer.findViewById(R.id.solarPlate4);
		solarPlate5=(ImageView) rootContainer.findViewById(R.id.solarPlate5);
		solarPlate6=(ImageView) rootContainer.findViewById(R.id.solarPlate6);		
		
		
		solarPlate1.setBackground(sp1);
		solarPlate2.setBackground(sp1);
		solarPlate3.setBackground(sp1);
		solarPlate4.setBackground(sp2);
		solarPlate5.setBackground(sp2);
		solarPlate6.setBackground(sp2);		
		
		
		solarPlateUp4=(ImageView) rootContainer.findViewById(R.id.solarPlateUp4);
		solarPlateUp5=(ImageView) rootContainer.findViewById(R.id.solarPlateUp5);
		solarPlateUp6=(ImageView) rootContainer.findViewById(R.id.solarPlateUp6);
		
		solarPlateUp4.setBackground(spup);
		solarPlateUp5.setBackground(spup);
		solarPlateUp6.setBackground(spup);
		
		
		thermalPower1=(ImageView) rootContainer.findViewById(R.id.thermalPower1);
		thermalPower1.setBackground(tp);
		thermalPower2=(ImageView) rootContainer.findViewById(R.id.thermalPower2);
		thermalPower2.setBackground(tp);
		thermalPower3=(ImageView) rootContainer.findViewById(R.id.thermalPower3);
		thermalPower3.setBackground(tp);
		
		industry1=(ImageView) rootContainer.findViewById(R.id.industry1);
		industry1.setBackground(ind);
		industry2=(ImageView) rootContainer.findViewById(R.id.industry2);
		industry2.setBackground(ind);
		industry3=(ImageView) rootContainer.findViewById(R.id.industry3);
		industry3.setBackground(ind);
		industry4=(ImageView) rootContainer.findViewById(R.id.industry4);
		industry4.setBackground(ind);
		
		
		tree1=(ImageView) rootContainer.findViewById(R.id.tree1);
		tree2=(ImageView) rootContainer.findViewById(R.id.tree2);
		tree3=(ImageView) rootContainer.findViewById(R.id.tree3);
		tree4=(ImageView) rootContainer.findViewById(R.id.tree4);
		tree5=(ImageView) rootContainer.findViewById(R.id.tree5);
		tree6=(ImageView) rootContainer.findViewById(R.id.tree6);
		tree7=(ImageView) rootContainer.findViewById(R.id.tree7);
		tree8=(ImageView) rootContainer.findViewById(R.id.tree8);
		
		tree1.setBackground(t2);
		tree2.setBackground(t3);
		tree3.setBackground(t2);
		tree4.setBackground(t3);
		tree5.setBackground(t2);
		tree6.setBackground(t3);
		tree7.setBackground(t2);
		tree8.setBackground(t3);

		car1 = (ImageView) rootContainer.findViewById(R.id.car1);
		car2 = (ImageView) rootContainer.findViewById(R.id.car2);
		car3 = (ImageView) rootContainer.findViewById(R.id.car3);
		car4 = (ImageView) rootContainer.findViewById(R.id.car4);
		car5 = (ImageView) rootContainer.findViewById(R.id.car5);
		
		car1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_09")));
		car5.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_09")));
		car2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_10")));
		car3.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_11")));
		car4.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_12")));		
		
		
		// The sliders start disabled and are enabled only by activeThread or by a play icon touch
		// after Active is set.
		sliderLine1.setEnabled(false);
		sliderLine2.setEnabled(false);
		sliderLine3.setEnabled(false);
		sliderLine4.setEnabled(false);
		sliderLine5.setEnabled(false);
		
		BitmapDrawable dd = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_01_23"));
		// Both sides come from the X-resolution helper, so the thumb stays square at 30 scaled
		// units.
		int h = MkWidgetUtil.getDpAsPerResolutionX(30);
		int w = MkWidgetUtil.getDpAsPerResolutionX(30);
		Bitmap bitmapDraw = dd.getBitmap();
		Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapDraw, h, w, true);

		// These locals shadow the int fields progress1 to progress5, so the fields are not changed
		// here and stay 0 until a slider callback sets them.
		Drawable progress1 = new BitmapDrawable(getResources(), smallMarker);
		progress1.setBounds(0, 0, progress1.getIntrinsicWidth(),
				progress1.getIntrinsicHeight());

		Drawable progress2 = new BitmapDrawable(getResources(), smallMarker);
		progress2.setBounds(0, 0, progress2.getIntrinsicWidth(),
				progress2.getIntrinsicHeight());

		Drawable progress3 = new BitmapDrawable(getResources(), smallMarker);
		progress3.setBounds(0, 0, progress3.getIntrinsicWidth(),
				progress3.getIntrinsicHeight());

		Drawable progress4 = new BitmapDrawable(getResources(), smallMarker);

		progress4.setBounds(0, 0, progress4.getIntrinsicWidth(),
				progress4.getIntrinsicHeight());

		Drawable progress5 = new BitmapDrawable(getResources(), smallMarker);
		progress5.setBounds(0, 0, progress5.getIntrinsicWidth(),
				progress5.getIntrinsicHeight());
		// Each SeekBar gets its own Drawable around the shared scaled bitmap, because a Drawable
		// holds only one set of bounds and state.
		sliderLine1.setThumb(progress1);
		sliderLine2.setThumb(progress2);
		sliderLine3.setThumb(progress3);
		sliderLine4.setThumb(progress4);
		sliderLine5.setThumb(progress5);
	
		// Listeners are registered before the setProgress calls below, so those calls run
		// onProgressChanged and bring the scene in line with the starting levels.
		sliderLine1.setOnSeekBarChangeListener(this);
		sliderLine2.setOnSeekBarChangeListener(this);
		sliderLine3.setOnSeekBarChangeListener(this);
		sliderLine4.setOnSeekBarChangeListener(this);
		sliderLine5.setOnSeekBarChangeListener(this);
		
		playIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_25")));
		playIcon.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches before audio has made Active true are ignored, so the sliders cannot be
				// enabled early.
				if (Active)
				{					
				playIcon.setVisibility(View.INVISIBLE);
				playIconBack.setVisibility(View.INVISIBLE);
				
				sliderLine1.setEnabled(true);
				sliderLine2.setEnabled(true);
				sliderLine3.setEnabled(true);
				sliderLine4.setEnabled(true);
				sliderLine5.setEnabled(true);
				
				}
						
				// Returning false leaves the touch unconsumed, so the view's other handling still
				// sees the event.
				return false;
			}
		});
		
		
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.t2_01_img_02);
		
		Bitmap pointerIn = MediaHelper.loadImage("t2_05_img_03");
		pointer = new BitmapDrawable(getResources(), pointerIn);
		
		// Five separate drawables from one image, one per slider background, so no two views share
		// a Drawable.
		Drawable lineback510 = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_01_22"));
		lineback1.setBackground(lineback510);
		
		Drawable lineback5110 = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_01_22"));
		lineback2.setBackground(lineback5110);
		
		Drawable lineback5120 = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_01_22"));
		lineback3.setBackground(lineback5120);
		
		Drawable lineback5130 = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_01_22"));
		lineback4.setBackground(lineback5130);
		
		Drawable lineback5140 = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_01_22"));
		lineback5.setBackground(lineback5140);
		
		
		// Fires onProgressChanged before the car animations exist. Slider 1 at level 2 only makes
		// cars 1, 4 and 5 visible, and the animations are started below. Slider 4 at level 1 also
		// pushes slider 5 to level 1.
		sliderLine1.setProgress(2);
		sliderLine4.setProgress(1);
		
		// Cars 1, 3 and 5 cross from 800 to -150 scaled units (right to left), and cars 2 and 4 go
		// the other way; the different durations keep them out of step.
		car1Anim =  new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(800), MkWidgetUtil.getDpAsPerResolutionX(-150), 0, 0);
		car1Anim.setRepeatCount(1000); 
		car1Anim.setRepeatMode(Animation.INFINITE);
		car1Anim.setDuration(4000);
		car1Anim.setFillAfter(true);
		car1.startAnimation(car1Anim);
		
		car2Anim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-150), MkWidgetUtil.getDpAsPerResolutionX(800), 0, 0);
				car2Anim.setRepeatCount(1000); 
				car2Anim.setRepeatMode(Animation.INFINITE);
				car2Anim.setDuration(7000);
				car2Anim.setFillAfter(true);
				car2.startAnimation(car2Anim);
	
	
	car3Anim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(800), MkWidgetUtil.getDpAsPerResolutionX(-150), 0, 0);
		car3Anim.setRepeatCount(1000); 
		car3Anim.setRepeatMode(Animation.INFINITE);
		car3Anim.setDuration(8000);
		car3Anim.setFillAfter(true);
		car3.startAnimation(car3Anim);
	
	car4Anim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-150), MkWidgetUtil.getDpAsPerResolutionX(800), 0, 0);
	car4Anim.setRepeatCount(1000); 
	car4Anim.setRepeatMode(Animation.INFINITE);
	car4Anim.setDuration(9000);
	car4Anim.setFillAfter(true);
	car4.startAnimation(car4Anim);
		
	car5Anim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(800), MkWidgetUtil.getDpAsPerResolutionX(-150), 0, 0);
	car5Anim.setRepeatCount(1000); 
	car5Anim.setRepeatMode(Animation.INFINITE);
	car5Anim.setDuration(3000);
	car5Anim.setFillAfter(true);
	car5.startAnimation(car5Anim);
	
	
	// Bar and arrow images used by setPollutionLevel; the arrow's X is later set from the bar's
	// measured width.
	Drawable barImageName=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_18"));
	barImage.setBackground(barImageName);
	
	Drawable arrowImageName=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_19"));
	arrowImage.setBackground(arrowImageName);
	
	Drawable cityImageName=new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_01_01"));
	cityImage.setBackground(cityImageName);
	
	// The setProgress calls above ran setPollutionLevel while the views were still unmeasured,
	// with widths of 0, which put the arrow at 0; this moves it to a fixed 10 instead.
	arrowImage.setX(10);
	
	
	// Cleanup on screen exit: removes the pending runnables from handler, releases the main player
	// and drops the animation references.
	MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
		@Override
		public void onScreenDestroy() {
			
			handler.removeCallbacks(audioThread);
			handler.removeCallbacks(activeThread);
			
			handlerLeft = null;
			
			MediaHelper.releaseMainPlayer();
			// Nulling these makes later slider callbacks skip cancel and start on the cars,
			// through the null checks in onProgressChanged.
			car1Anim=null;
			car2Anim=null;
			car3Anim=null;
			car4Anim=null;
			car5Anim=null;
			moveLeftToRight=null;
			moveRightToLeft=null;
			
			scaleAnim=null;
			rotateAnim=null;
					
	}
 });


// Asks MediaHelper for a redraw once the whole scene has been built.
MediaHelper.triggerRedraw();

}  //constuctor ends


	// moves the arrow along the bar according to the weighted slider levels
	private void setPollutionLevel() {
		
		handlerLeft = new Handler();
		
		final int val1 = progress1;
		
		
		final int val2 =progress2;
		final int val3 = progress3;
		final int val4 = progress4;
		final int val5 = progress5;
		
		// Sliders 1, 2 and 4 raise the level and sliders 3 and 5 lower it, around a base of 10.
		// With independent values from 0 to 2, the sum runs from 0 to 24, matching the divisor
		// below. Example: levels 2,0,0,1,1 give 2+0+3-0-3+10 = 12, the middle of the bar.
		final int sum = (val1 + val2*3 + val4*3) + (-val3*2) +(-val5*3)+ 10;
		
		
		MkWidgetUtil.getXYByDp(5, 0);
		MkWidgetUtil.getXYByDp(250, 0);
		// Integer division sets a step of barWidth/24 per unit, and half the arrow's width is
		// subtracted so the arrow is centered on its point. Example: bar 480, arrow 40 gives 20*12
		// - 20 = 220. A bar of 500 still gives a step of 20, so the far end is 480.
		final float x = barImage.getMeasuredWidth() / 24 * sum - arrowImage.getMeasuredWidth() / 2;
		
		MkWidgetUtil.getXYByDp((int) x, 0);
		
		arrowImage.setX(x);
		
	}
	
	//setting computation according to the windmills
	private void windThermal(int x) {
		// Both switches run on every call, but their case values don't overlap, so a given x is
		// handled by one of them. The exception is 42, which first recurses with 50.
		switch(x)
		{
			// Level 0 of slider 4: all six windmill tops spin and are shown, along with solar
			// plates 1-3 and the upper plates 4-6.
			case 40://0 level
			{
				windMillUpper1.setAnimation(rotateAnim);
				windMillUpper2.setAnimation(rotateAnim);
				windMillUpper3.setAnimation(rotateAnim);
				windMillUpper4.setAnimation(rotateAnim);
				windMillUpper5.setAnimation(rotateAnim);
				windMillUpper6.setAnimation(rotateAnim);
				
				windMillUpper1.setVisibility(View.VISIBLE);
				windMillUpper2.setVisibility(View.VISIBLE);
				windMillUpper3.setVisibility(View.VISIBLE);
				windMillUpper4.setVisibility(View.VISIBLE);
				windMillUpper5.setVisibility(View.VISIBLE);
				windMillUpper6.setVisibility(View.VISIBLE);
				
				windMill1.setVisibility(View.VISIBLE);
				windMill2.setVisibility(View.VISIBLE);
				windMill3.setVisibility(View.VISIBLE);
				windMill4.setVisibility(View.VISIBLE);
				windMill5.setVisibility(View.VISIBLE);
				windMill6.setVisibility(View.VISIBLE);
				
				
				solarPlate1.setVisibility(View.VISIBLE);
				solarPlate2.setVisibility(View.VISIBLE);
				solarPlate3.setVisibility(View.VISIBLE);
				
				solarPlateUp4.setVisibility(View.VISIBLE);
				solarPlateUp5.setVisibility(View.VISIBLE);
				solarPlateUp6.setVisibility(View.VISIBLE);
				
				
			}
			break;
			
			// Middle level: windmills 2, 3 and 5 and solar plate 1 are shown with upper plates 4
			// and 5; the rest are hidden, and their spin is cleared.
			case 41://1 level
			{
				windMillUpper1.clearAnimation();
				windMillUpper2.setAnimation(rotateAnim);
				windMillUpper3.setAnimation(rotateAnim);
				windMillUpper4.clearAnimation();
				windMillUpper5.setAnimation(rotateAnim);
				windMillUpper6.clearAnimation();
				windMillUpper1.setVisibility(View.INVISIBLE);
				windMillUpper2.setVisibility(View.VISIBLE);
				windMillUpper3.setVisibility(View.VISIBLE);
				windMillUpper4.setVisibility(View.INVISIBLE);
				windMillUpper5.setVisibility(View.VISIBLE);
				windMillUpper6.setVisibility(View.INVISIBLE);
				
				windMill1.setVisibility(View.INVISIBLE);
				windMill2.setVisibility(View.VISIBLE);
				windMill3.setVisibility(View.VISIBLE);
				windMill4.setVisibility(View.INVISIBLE);
				windMill5.setVisibility(View.VISIBLE);
				windMill6.setVisibility(View.INVISIBLE);
				
				
				solarPlate1.setVisibility(View.VISIBLE);
				solarPlate2.setVisibility(View.INVISIBLE);
				solarPlate3.setVisibility(View.INVISIBLE);
				
				solarPlateUp4.setVisibility(View.VISIBLE);
				solarPlateUp5.setVisibility(View.VISIBLE);
				solarPlateUp6.setVisibility(View.INVISIBLE);
			}
			break;
			
			case 42://2 level
			{
				// The nested call matches only the thermal switch, so it shows all three thermal
				// plants with scaling before the windmill and solar views are cut down below.
				windThermal(50);
				windMillUpper1.clearAnimation();
				windMillUpper2.clearAnimation();
				windMillUpper3.clearAnimation();
				windMillUpper4.setAnimation(rotateAnim);
				windMillUpper5.clearAnimation();
				windMillUpper6.clearAnimation();
				windMillUpper1.setVisibility(View.INVISIBLE);
				windMillUpper2.setVisibility(View.INVISIBLE);
				windMillUpper3.setVisibility(View.INVISIBLE);
				windMillUpper4.setVisibility(View.VISIBLE);
				windMillUpper5.setVisibility(View.INVISIBLE);
				windMillUpper6.setVisibility(View.INVISIBLE);

				windMill1.setVisibility(View.INVISIBLE);
				windMill2.setVisibility(View.INVISIBLE);
				windMill3.setVisibility(View.INVISIBLE);
				windMill4.setVisibility(View.VISIBLE);
				windMill5.setVisibility(View.INVISIBLE);
				windMill6.setVisibility(View.INVISIBLE);
				
				solarPlate1.setVisibility(View.INVISIBLE);
				solarPlate2.setVisibility(View.INVISIBLE);
				solarPlate3.setVisibility(View.INVISIBLE);
				solarPlateUp4.setVisibility(View.INVISIBLE);
				solarPlateUp5.setVisibility(View.VISIBLE);
				solarPlateUp6.setVisibility(View.INVISIBLE);
			}
			break;
		}
		
		switch(x)
		{
			// Full thermal: plants 1 and 3 scale and all three are visible.
			case 50://0 level
			{
				thermalPower1.setAnimation(scaleAnim);
				thermalPower3.setAnimation(scaleAnim);
				thermalPower1.setVisibility(View.VISIBLE);
				thermalPower2.setVisibility(View.VISIBLE);
				thermalPower3.setVisibility(View.VISIBLE);
			}
			break;
			
			// Middle thermal: plant 1 keeps scaling and plant 3 is hidden with its animation
			// cleared; plant 2 is left as it was.
			case 51://1 level
			{
				thermalPower1.setAnimation(scaleAnim);
				thermalPower1.setVisibility(View.VISIBLE);
				thermalPower1.setVisibility(View.VISIBLE);
				thermalPower3.clearAnimation();
				thermalPower3.setVisibility(View.INVISIBLE);
			}
			break;
			
			// Least thermal: only plant 2 is shown, and neither scaling animation stays attached.
			case 52://2 level
			{
				thermalPower1.clearAnimation();
				thermalPower3.clearAnimation();
				thermalPower1.setVisibility(View.INVISIBLE);
				thermalPower2.setVisibility(View.VISIBLE);
				thermalPower3.setVisibility(View.INVISIBLE);
			}
			break;
			
		}
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Handles both user drags and programmatic setProgress calls, including the mirrored calls
	 * between sliders 4 and 5, which re-enter this method before the outer call returns.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
		boolean fromUser) {

			progress = seekBar.getProgress();
		
		// Each case stores the level in its field first, so a nested call and the final
		// setPollutionLevel see the new value.
		switch (seekBar.getId()) {
			case com.bradenor.dalbetro.cbse.g09.s02.R.id.line1:
			{
				progress1 = progress;
				
				switch (progress) {
				// Hides all three cars and cancels their animations. The null checks cover both
				// the constructor call made before the animations exist and calls after screen
				// destroy has nulled them.
				case 0:// farthest
					i = 1;
					if(car1Anim != null)
					{	car1Anim.cancel();}
					car1.setVisibility(View.INVISIBLE);
					if(car4Anim != null)
					{car4Anim.cancel();}
					car4.setVisibility(View.INVISIBLE);
					if (car5Anim != null) {					
					car5Anim.cancel();}
					car5.setVisibility(View.INVISIBLE);
					break;
				// Level 1 keeps only car 5 on screen and restarts its animation.
				case 1:
					i = 2;
					if(car1Anim != null)
					{car1Anim.cancel();}
					car1.setVisibility(View.INVISIBLE);
					if(car4Anim != null)
					{car4Anim.cancel();}
					car4.setVisibility(View.INVISIBLE);
					car5.setVisibility(View.VISIBLE);
					if (car5Anim != null) {
					car5.startAnimation(car5Anim);
					}
					break;
					
				// startAnimation restarts each animation from its beginning, so moving to this
				// level sends the cars from the start of their run.
				case 2:// nearest
					i = 3;
					car1.setVisibility(View.VISIBLE);
					if(car1Anim != null)
					{car1.startAnimation(car1Anim);}
					car4.setVisibility(View.VISIBLE);
					if(car4Anim != null)
					{car4.startAnimation(car4Anim);}
					car5.setVisibility(View.VISIBLE);
					if(car5Anim != null)
					{car5.startAnimation(car5Anim);}
					
					break;			

				}
				break;
			}
			
			case R.id.line2:
			{
				
				progress2 = progress;
				
				
				// Level 0 still shows factory 3, level 1 adds factory 1, and level 2 shows all
				// four.
				switch (progress) {
				case 0:// farPoint
					 i = 1;
					 industry1.setVisibility(View.INVISIBLE);
					 industry2.setVisibility(View.INVISIBLE);
					 industry3.setVisibility(View.VISIBLE);
					 industry4.setVisibility(View.INVISIBLE);
					 
					break;
				case 1:
					 i = 2;					 
					 industry1.setVisibility(View.VISIBLE);
					 industry2.setVisibility(View.INVISIBLE);
					 industry3.setVisibility(View.VISIBLE);
					 industry4.setVisibility(View.INVISIBLE);
					break;
					
				case 2:// nearPoint
					 i = 3;
					 industry1.setVisibility(View.VISIBLE);
					 industry2.setVisibility(View.VISIBLE);
					 industry3.setVisibility(View.VISIBLE);
					 industry4.setVisibility(View.VISIBLE);
					 
				
					break;			
				}
				break;
			}
			
			case com.bradenor.dalbetro.cbse.g09.s02.R.id.line3:
			{
				progress3 = progress;
				
				
				// Level 0 keeps trees 5 and 7, level 1 shows the odd-numbered trees, and level 2
				// shows all eight.
				switch (progress) {
				case 0:// farPoint
					 i = 1;
					 tree1.setVisibility(View.INVISIBLE);
					 tree2.setVisibility(View.INVISIBLE);
					 tree3.setVisibility(View.INVISIBLE);
					 tree4.setVisibility(View.INVISIBLE);
					 tree5.setVisibility(View.VISIBLE);
					 tree6.setVisibility(View.INVISIBLE);
					 tree7.setVisibility(View.VISIBLE);
					 tree8.setVisibility(View.INVISIBLE);
					 
					break;
				case 1:
					 i = 2;
					 tree1.setVisibility(View.VISIBLE);
					 tree2.setVisibility(View.INVISIBLE);
					 tree3.setVisibility(View.VISIBLE);
					 tree4.setVisibility(View.INVISIBLE);
					 tree5.setVisibility(View.VISIBLE);
					 tree6.setVisibility(View.INVISIBLE);
					 tree7.setVisibility(View.VISIBLE);
					 tree8.setVisibility(View.INVISIBLE);
					break;
					
				case 2:// nearPoint
					 i = 3;
					 tree1.setVisibility(View.VISIBLE);
					 tree2.setVisibility(View.VISIBLE);
					 tree3.setVisibility(View.VISIBLE);
					 tree4.setVisibility(View.VISIBLE);
					 tree5.setVisibility(View.VISIBLE);
					 tree6.setVisibility(View.VISIBLE);
					 tree7.setVisibility(View.VISIBLE);
					 tree8.setVisibility(View.VISIBLE);
					 
					 
				
					break;			
				}
				break;
			}
			
			case R.id.line4:
			{
				progress4 = progress;
				
				switch (progress) {
				// Slider 4 at 0 means all windmills and solar plus one thermal plant.
				case 0:// farPoint thermal n solar
					 windThermal(40);
					 i = 1;
					 // Re-enters this method for slider 5 at level 2. That branch sets slider 4 to
					 // 0, which already is its value, so SeekBar raises no further callback. The
					 // thermal lines after this then run last and set the final state.
					 sliderLine5.setProgress(2);
					 
					 thermalPower1.clearAnimation();
					 thermalPower3.clearAnimation();
					 thermalPower1.setVisibility(View.INVISIBLE);
					 thermalPower2.setVisibility(View.VISIBLE);
					 thermalPower3.setVisibility(View.INVISIBLE);
					 
					break;
				case 1:
					 // windThermal(41) sets the middle windmill and solar state; slider 5 is then
					 // mirrored to 1, whose branch runs windThermal(51) and leaves slider 4
					 // unchanged at 1.
					 windThermal(41);
					 i = 2;
					 sliderLine5.setProgress(1);
					 
					 thermalPower1.setAnimation(scaleAnim);
					 thermalPower1.setVisibility(View.VISIBLE);
					 thermalPower1.setVisibility(View.VISIBLE);
					 thermalPower3.clearAnimation();
					 thermalPower3.setVisibility(View.INVISIBLE);
					 
					break;
					
				case 2:// nearPoint
					 // windThermal(42) also runs windThermal(50), giving full thermal with one
					 // windmill; slider 5 is then pushed to 0, and its branch repeats the same
					 // windmill and solar layout.
					 windThermal(42);
					 i = 3;
					 sliderLine5.setProgress(0);
					 
					 thermalPower1.setAnimation(scaleAnim);
					 thermalPower3.setAnimation(scaleAnim);
					 thermalPower1.setVisibility(View.VISIBLE);
					 thermalPower2.setVisibility(View.VISIBLE);
					 thermalPower3.setVisibility(View.VISIBLE);
					break;			
				}
				break;
			}
			
			// Slider 5 is the mirror of slider 4: its level 2 gives the most windmills and solar,
			// and its level 0 gives the most thermal.
			case R.id.line5:
			{
				progress5 = progress;
				
				switch (progress) {
				case 0:// farPoint thermal n solar
					 
					 // Full thermal state, then the same single-windmill layout that
					 // windThermal(42) applies, repeated inline here.
					 windThermal(50);
					 windMillUpper1.clearAnimation();
					 windMillUpper2.clearAnimation();
					 windMillUpper3.clearAnimation();
					 windMillUpper4.setAnimation(rotateAnim);
					 windMillUpper5.clearAnimation();
					 windMillUpper6.clearAnimation();
					 
					 // Mirrors slider 4 to 2 - 0; when this branch was itself reached from slider
					 // 4, that value is already set, so the chain stops.
					 sliderLine4.setProgress(2);
					 
					 windMillUpper1.setVisibility(View.INVISIBLE);
					 windMillUpper2.setVisibility(View.INVISIBLE);
					 windMillUpper3.setVisibility(View.INVISIBLE);
					 windMillUpper4.setVisibility(View.VISIBLE);
					 windMillUpper5.setVisibility(View.INVISIBLE);
					 windMillUpper6.setVisibility(View.INVISIBLE);
					 
					 windMill1.setVisibility(View.INVISIBLE);
					 windMill2.setVisibility(View.INVISIBLE);
					 windMill3.setVisibility(View.INVISIBLE);
					 windMill4.setVisibility(View.VISIBLE);
					 windMill5.setVisibility(View.INVISIBLE);
					 windMill6.setVisibility(View.INVISIBLE);

					 
					 solarPlate1.setVisibility(View.INVISIBLE);
					 solarPlate2.setVisibility(View.INVISIBLE);
					 solarPlate3.setVisibility(View.INVISIBLE);
					 solarPlateUp4.setVisibility(View.INVISIBLE);
					 solarPlateUp5.setVisibility(View.VISIBLE);
					 solarPlateUp6.setVisibility(View.INVISIBLE);
					  
					break;
				case 1:
					 windThermal(51);
					 // Mirrors slider 4 to the middle level so the two sliders stay opposite.
					 sliderLine4.setProgress(1);
					 i = 2;
					 
					 windMillUpper1.clearAnimation();
					 windMillUpper2.setAnimation(rotateAnim);
					 windMillUpper3.setAnimation(rotateAnim);
					 windMillUpper4.clearAnimation();
					 windMillUpper5.setAnimation(rotateAnim);
					 windMillUpper6.clearAnimation();
					 
					 windMillUpper1.setVisibility(View.INVISIBLE);
					 windMillUpper2.setVisibility(View.VISIBLE);
					 windMillUpper3.setVisibility(View.VISIBLE);
					 windMillUpper4.setVisibility(View.INVISIBLE);
					 windMillUpper5.setVisibility(View.VISIBLE);
					 windMillUpper6.setVisibility(View.INVISIBLE);
					 
					 windMill1.setVisibility(View.INVISIBLE);
					 windMill2.setVisibility(View.VISIBLE);
					 windMill3.setVisibility(View.VISIBLE);
					 windMill4.setVisibility(View.INVISIBLE);
					 windMill5.setVisibility(View.VISIBLE);
					 windMill6.setVisibility(View.INVISIBLE);
					
					 
					 solarPlate1.setVisibility(View.VISIBLE);
					 solarPlate2.setVisibility(View.INVISIBLE);
					 solarPlate3.setVisibility(View.INVISIBLE);
					 solarPlateUp4.setVisibility(View.VISIBLE);
					 solarPlateUp5.setVisibility(View.VISIBLE);
					 solarPlateUp6.setVisibility(View.INVISIBLE);
					 
					break;
					
				case 2:// nearPoint
					
					 // Least thermal first, then slider 4 is mirrored to 0, and all windmills and
					 // solar plates are shown and spinning.
					 windThermal(52);
					 sliderLine4.setProgress(0);
					 windMillUpper1.setAnimation(rotateAnim);
					 
					 windMillUpper2.setAnimation(rotateAnim);
					 
					 windMillUpper3.setAnimation(rotateAnim);
					 windMillUpper4.setAnimation(rotateAnim);
					 windMillUpper5.setAnimation(rotateAnim);
					 windMillUpper6.setAnimation(rotateAnim);
					 
					 windMillUpper1.setVisibility(View.VISIBLE);
					 windMillUpper2.setVisibility(View.VISIBLE);
					 windMillUpper3.setVisibility(View.VISIBLE);
					 windMillUpper4.setVisibility(View.VISIBLE);
					 windMillUpper5.setVisibility(View.VISIBLE);
					 windMillUpper6.setVisibility(View.VISIBLE);
					 
					 windMill1.setVisibility(View.VISIBLE);
					 windMill2.setVisibility(View.VISIBLE);
					 windMill3.setVisibility(View.VISIBLE);
					 windMill4.setVisibility(View.VISIBLE);
					 windMill5.setVisibility(View.VISIBLE);
					 windMill6.setVisibility(View.VISIBLE);
					 
					 solarPlate1.setVisibility(View.VISIBLE);
					 solarPlate2.setVisibility(View.VISIBLE);
					 solarPlate3.setVisibility(View.VISIBLE);
					 solarPlateUp4.setVisibility(View.VISIBLE);
					 solarPlateUp5.setVisibility(View.VISIBLE);
					 solarPlateUp6.setVisibility(View.VISIBLE);
			
					break;			
				}
				break;
			}
			


		}
		
		// Runs after every change, nested ones included, so the outer call places the arrow from
		// all five fields after the mirrored update has been stored.
		setPollutionLevel();
	
	}
	
	
	/**
	 * Plays src through MediaHelper. On prepare, playback starts and a runnable is scheduled to
	 * enable the sliders 5 seconds later; on completion, the player is released.
	 */
	public void playAudio(final String src) {
		
		MediaHelper.playMusicWithListeners(src, new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				// Hides the play icon, enables all five sliders and sets Active, the same effect
				// as a play icon touch but without needing one.
				activeThread = new Runnable() {
					
					@Override
					public void run() {						
						Active=true;
						playIcon.setVisibility(View.INVISIBLE);
						playIconBack.setVisibility(View.INVISIBLE);
						sliderLine1.setEnabled(true);
						sliderLine2.setEnabled(true);
						sliderLine3.setEnabled(true);
						sliderLine4.setEnabled(true);
						sliderLine5.setEnabled(true); 						 
					}
				};
				
				// Posted to activeHandler, not handler, with the delay counted from when playback
				// starts and not from when it ends.
				activeHandler.postDelayed(activeThread, 5000);
			}
		}, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Releases the MediaPlayer passed to this callback. Active ends up true from
				// whichever of this callback or activeThread runs first.
				mp.release();
				Active=true;
			}
		});
	}
	

	/**
	 * Schedules playAudio(src) 800 ms from now; calling it again within that time removes the
	 * earlier pending start, so only the last src plays.
	 */
	public void setAudioHandler(final String src) {
		
		// Stops any current main playback before the new clip is queued.
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);

		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(src);
			}
		};
		handler.postDelayed(audioThread, 800);

	}
	
	/**
	 * Field initializers run before the constructor body whatever their position, so this handler
	 * exists by the time playAudio posts to it.
	 */
	public Handler activeHandler = new Handler();
	
	
}
