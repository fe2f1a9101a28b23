/*
 * Builds an interactive crop-season screen with three coloured buttons, coded 1 rabi, 2 kharif and
 * 3 zayed. Selecting a season recolours its calendar cells, refills a swipeable flipper with its
 * crop pictures and names, slides the sown/harvested detail panels and moves a selection marker.
 * Each button's release handler calls setDetail, then setGreyCell on the old season, setColorCell
 * on the new one and setSelectedSlide, and finally stores the new code in prevCells, which the
 * handlers read to know what to undo. The first selection also reveals the hidden parts of the
 * layout, once, guarded by visible. Narration plays through MediaHelper after an 800 ms delay, and
 * a screen-destroy listener registered in the constructor disposes everything.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t01.sc04;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Extends MSView, whose postThreadDelayed and disposeAll the constructor uses for delayed
 * narration and cleanup.
 */
public class CustomView extends MSView {

	/**
	 * Static, so it is shared by all instances and overwritten by each new one; setAllFrames reads
	 * it to get resources.
	 */
	private static Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	/**
	 * Also static: the swipe and arrow listeners reach it through the class, so they act on the
	 * flipper of the most recently built instance.
	 */
	private static ViewFlipper flipper;		
	/**
	 * X coordinate recorded at ACTION_DOWN and compared with the one at ACTION_UP to pick the
	 * swipe direction.
	 */
	private float oldTouchValue;
	/**
	 * Headings put before the months in setDetails; their lengths, 6 and 11 including the newline,
	 * are hardcoded as span starts there, so changing this text means changing those numbers.
	 */
	private final String[] descHeads = {"Sown:\n","Harvested:\n"};
	/**
	 * Month pairs per season: index 0 is when the crop is sown, index 1 when it is harvested.
	 */
	private final String[] karifMonths = {"June","September"};
	private final String[] rabiMonths = {"October","March"};
	private final String[] zayedMonths = {"April","June or July"};
	/**
	 * Crop names, parallel by index to the frame images below; setAllFrames reads one name for
	 * each image.
	 */
	private String[] rabiCropNames = {"BARLEY","CHICKPEA", "GRAM", "WHEAT"};
	private String[] zayedCropNames = {"PUMPKIN","CUCUMBER", "WATERMELON", "BITTER GOURD"};
	private String[] karifCropNames = {"RICE","COTTON", "MAIZE", "GROUNDNUT"};
	/**
	 * Image names loaded as JPEG frame backgrounds, four per season.
	 */
	private String[] rabiFrameImgs = {"t1_04_09","t1_04_10", "t1_04_03", "t1_04_08"};
	private String[] zayedFrameImgs = {"t1_04_04","t1_04_11", "t1_04_12", "t1_04_13"};
	private String[] karifFrameImgs = {"t1_04_02","t1_04_06", "t1_04_07", "t1_04_05"};
	/**
	 * Calendar cell ids coloured for each season; kharif and zayed share cells 6 and 7, which is
	 * why the old season must be greyed before the new one is coloured.
	 */
	private int[] kharifCells = {R.id.cellRelLyout6,R.id.cellRelLyout7,R.id.cellRelLyout8,R.id.cellRelLyout9};
	private int[] zayedCells = {R.id.cellRelLyout4,R.id.cellRelLyout5,R.id.cellRelLyout6,R.id.cellRelLyout7};
	private int[] rabiCells = {R.id.cellRelLyout1,R.id.cellRelLyout2,R.id.cellRelLyout3,R.id.cellRelLyout10,R.id.cellRelLyout11,R.id.cellRelLyout12};
	/**
	 * Currently selected season: 0 before any choice, then 1 rabi, 2 kharif or 3 zayed.
	 */
	private int prevCells = 0;
	/**
	 * True until the first call to setVisibleAllViews reveals the hidden layout parts.
	 */
	private boolean visible = true;
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * Constructor Function: called and executed on object initialization
	 */
	
	public CustomView(final Context context) {
		super(context);
		
		CustomView.context = context;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout root's own layout parameters are ignored before
		// addView attaches it.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l01_t01_sc04, null);
		addView(rootContainer);
		rootContainer.setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadJpgBitmap("t1_04_01")));
		
		flipper = (ViewFlipper) rootContainer.findViewById(R.id.ViewFlipper01);
		// A rightward drag shows the next frame entering from the left, a leftward drag shows the
		// previous one entering from the right; an ACTION_UP at the same x changes nothing.
		flipper.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					oldTouchValue = event.getX();
					break;
				}
	
				case MotionEvent.ACTION_UP: {
					float currentX = event.getX();
	
					if (oldTouchValue < currentX) {
						flipper.setInAnimation(inFromLeftAnimation());
						flipper.setOutAnimation(outToRightAnimation());
						flipper.showNext();
					}
	
					if (oldTouchValue > currentX) {
						flipper.setInAnimation(inFromRightAnimation());
						flipper.setOutAnimation(outToLeftAnimation());
						flipper.showPrevious();
					}
					
					break;
				}
				}
	
				// Consuming every event, ACTION_DOWN included, is what lets the flipper receive
				// the matching ACTION_UP.
				return true;
			}
		});
		
		((ImageView) rootContainer.findViewById(R.id.rabi_icon)).setImageBitmap(MediaHelper.loadImage("t1_04_15"));
		((ImageView) rootContainer.findViewById(R.id.karif_icon)).setImageBitmap(MediaHelper.loadImage("t1_04_14"));
		((ImageView) rootContainer.findViewById(R.id.zayed_icon)).setImageBitmap(MediaHelper.loadImage("t1_04_16"));
		
		
		// The arrow named rigthArrow pages backward with the same animations as a leftward swipe,
		// and leftArrow pages forward like a rightward swipe.
		final ImageView backRightBtn = (ImageView) rootContainer.findViewById(R.id.rigthArrow);
		backRightBtn.setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t1_04_18")));
		backRightBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createClickSound();
				flipper.setInAnimation(inFromRightAnimation());
				flipper.setOutAnimation(outToLeftAnimation());
				flipper.showPrevious();
			}
		});

		final ImageView backLeftBtn = (ImageView) rootContainer.findViewById(R.id.leftArrow);
		backLeftBtn.setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t1_04_17")));
		backLeftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createClickSound();
				flipper.setInAnimation(inFromLeftAnimation());
				flipper.setOutAnimation(outToRightAnimation());
				flipper.showNext();
			}
		});
		final RelativeLayout redBtn = (RelativeLayout) rootContainer.findViewById(R.id.redBtn);
		// Each season button dims its first child and plays the click on ACTION_DOWN; on
		// ACTION_UP, if that season is not already selected, it runs the four update steps in
		// order and records the new code, while tapping the selected season again only restores
		// its alpha.
		redBtn.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						createClickSound();
						btnPress(redBtn);
						return true;
					case MotionEvent.ACTION_UP:
						btnRelease(redBtn);
						// setGreyCell has to run before setColorCell: zayed and kharif share
						// cells, so greying afterwards would wipe the new colour from them.
						if(prevCells != 3){
							setDetail(prevCells,zayedMonths);
							setGreyCell(prevCells);	
							setColorCell(3);
							// 705 is the marker position passed for zayed; rabi passes 235 and
							// kharif 470, the same offsets setSelectedSlide subtracts for the old
							// season.
							setSelectedSlide(R.id.redSelected,705,prevCells,3);
							prevCells = 3;
							return true;
						}
				}
				
				return false;
			}
		});
		
		final RelativeLayout blueBtn = (RelativeLayout) rootContainer.findViewById(R.id.blueBtn);
		blueBtn.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						createClickSound();
						btnPress(blueBtn);
						return true;
					case MotionEvent.ACTION_UP:
						btnRelease(blueBtn);
						if(prevCells != 1){
							setDetail(prevCells,rabiMonths);
							setGreyCell(prevCells);	
							setColorCell(1);
							setSelectedSlide(R.id.blueSelected,235,prevCells,1);
							prevCells = 1;
							return true;
						}	
				}
				
				return false;
			}
		});
		
		final RelativeLayout orangeBtn = (RelativeLayout) rootContainer.findViewById(R.id.orangeBtn);
		orangeBtn.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						createClickSound();
						btnPress(orangeBtn);
						return true;
					case MotionEvent.ACTION_UP:
						btnRelease(orangeBtn);
						if(prevCells != 2){
							setDetail(prevCells,karifMonths);
							setGreyCell(prevCells);	
							setColorCell(2);
							setSelectedSlide(R.id.orangeSelected,470,prevCells,2);
							prevCells = 2;
						}	
				}
				
				return false;
			}
		});
		
		// Intro narration starts 800 ms after construction.
		this.postThreadDelayed (new Runnable () {
			@Override
			public void run () {
				playAudio ("cbse_g08_s02_l01_t01_sc04_to1fr4vo1");
			}
		}, 800);
	int[] calender = new int[2];
		
		rootContainer.findViewById(R.id.calendarTable).getLocationOnScreen(calender);
		MediaHelper.triggerRedraw();
		// When the screen is destroyed, the views are disposed and the main audio player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	// --------------------------------------------------------------------------------------------------
	
	/*
	 * Animation to transition from one state to other; inFromLeftAnimation, outToRightAnimation, inFromRightAnimation and outToLeftAnimation are defined for left to right and vice versa
	 * transitions
	 */
		
	public static Animation inFromRightAnimation() {
		// Slides a view in from one parent width to the right over 350 ms; the other three helpers
		// share the duration and easing and differ only in start and end x, and they are paired so
		// the incoming and outgoing frames move the same way.
		Animation inFromRight = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
			);
			
		inFromRight.setDuration(350);
		inFromRight.setInterpolator(new AccelerateInterpolator(0.5f));
		
		
		return inFromRight;
	}
		
	public static Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
			);
			
		outtoLeft.setDuration(350);
		outtoLeft.setInterpolator(new AccelerateInterpolator(0.5f));
		
		
		return outtoLeft;
	}
		
	public static Animation inFromLeftAnimation() {
		
		Animation inFromLeft = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,   0.0f,
			Animation.RELATIVE_TO_PARENT,   0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
			);
		
		inFromLeft.setDuration(350);
		inFromLeft.setInterpolator(new AccelerateInterpolator(0.5f));
		
		return inFromLeft;
	}
	
	public static Animation outToRightAnimation() {
		
		Animation outtoRight = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
			);
					
		outtoRight.setDuration(350);
		outtoRight.setInterpolator(new AccelerateInterpolator(0.5f));
			
		return outtoRight;
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * making a view button to press state
	 */
	
	public void btnPress(RelativeLayout btn) {
		// Half alpha on the first child shows the pressed state; btnRelease sets it back to 1.
		btn.getChildAt(0).setAlpha(.5f);
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * making a view button to release state
	 */
	
	public void btnRelease(RelativeLayout btn) {
		btn.getChildAt(0).setAlpha(1f);
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * checking a view for animations to slide
	 */
	
	public int check(int newPos, int from, int to){
		int newPos1;
		// Turns the distance new minus old into old minus new, because the sign flips whenever the
		// first index is larger with a positive distance or smaller with a negative one. Example:
		// rabi to zayed gives 470 with from 3 and to 1, returned as -470.
		if( from > to && newPos > 0){
			newPos1 = - newPos;
			return newPos1;
		} else if ( to > from && newPos < 0){
			newPos1 = newPos * -1;
			return newPos1;
		}
		return newPos;
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * func to create a button click sound
	 */
	
	public void createClickSound() {
		MediaHelper.playSfx();
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * entering animation of details which comes from left side
	 */
	
	@SuppressLint("NewApi")
	public void inFromLeftDetailAnimation(int view, float n11, float n12){
		// Animates the currDetail panel whatever id is passed, sliding its translationX from n11
		// to n12 over 350 ms.
		ObjectAnimator flyIn = ObjectAnimator.ofFloat(((RelativeLayout) rootContainer.findViewById(R.id.currDetail)), "translationX", n11, n12);
		flyIn.setDuration(350);
		flyIn.setInterpolator(new AccelerateInterpolator(0.5f));
		flyIn.start();
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * exiting animation of details which goes to right side
	 */
	
	@SuppressLint("NewApi")
	public void outToRightDetailAnimation(int view, float n11, float n12){
		// Targets prevDetail whatever id is passed; it slides and fades to zero alpha together,
		// and the next call starts the fade from 1 again, so the panel reappears for each change.
		RelativeLayout targetView = ((RelativeLayout) rootContainer.findViewById(R.id.prevDetail));
		ObjectAnimator flyIn = ObjectAnimator.ofFloat(targetView, "translationX", n11, n12);
		flyIn.setDuration(350);
		flyIn.setInterpolator(new AccelerateInterpolator(0.5f));
		flyIn.start();
		ObjectAnimator flyOutFade = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f);
		flyOutFade.setDuration(350);
		flyOutFade.setInterpolator(new AccelerateInterpolator(0.5f));
		flyOutFade.start();
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * audio player func
	 */
	
	public void playAudio(String name){
		MediaHelper.playAudio(name);
	}
	
	// --------------------------------------------------------------------------------------------------
	
	/*
	 * initialization of frames at top of screen in slider
	 */
	
	public void setAllFrames(String[] frameImgs, String [] cropNames){
		// Old frames are cleared first so the flipper holds only this season's four; cropNames
		// must be at least as long as frameImgs because both are read by the same index.
		flipper.removeAllViews();
		int count = 0;
		for(String s : frameImgs){
			RelativeLayout cropFrame = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l01_t01_sc04_frame, null);
			 ((ImageView) cropFrame.findViewById(R.id.frameImage)).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadJpgBitmap(s)));
			 TextView cropName = (TextView) cropFrame.findViewById(R.id.cropName);
			 cropName.setText(cropNames[count]);
			 flipper.addView(cropFrame);
			 count++;
		}
		// Reveals the rest of the screen on the first selection; later calls do nothing.
		setVisibleAllViews();
	}
	
	// --------------------------------------------------------------------------------------------------
	
	
	/*
	 * setting handler to call the audio with delay time
	 */

		public void setAudioHandler (final String title) {
			// Called from setColorCell on every season change, so each selection releases the main
			// player and queues that season's narration 800 ms later.
			MediaHelper.releaseMainPlayer ();
			this.postThreadDelayed (new Runnable () {
				@Override
				public void run () {
					playAudio (title);
				}
			}, 800);
		}
		
	// --------------------------------------------------------------------------------------------------
	/*
	 * setting all the color and cells view colored
	 */
		
	@SuppressLint("NewApi")
	public void setCell(int[] array, String bg1, String bg2, boolean color){
		// Sets each cell's background and, when the cell has a first child, treats that child as a
		// TextView and sets its text colour. With color true the cell also fades in from
		// transparent over 500 ms; greying passes false, so reset cells change at once.
		for(int i = 0 ; i <array.length; i++){
			RelativeLayout cell1 = ((RelativeLayout) rootContainer.findViewById(array[i]));
			cell1.setBackgroundColor(Color.parseColor(bg1));
			if(cell1.getChildAt(0) != null){
				((TextView) cell1.getChildAt(0)).setTextColor(Color.parseColor(bg2));
			}
			if(color){
				ObjectAnimator flyIn = ObjectAnimator.ofFloat(cell1, "alpha", 0f, 1f);
				flyIn.setDuration(500);
				flyIn.setInterpolator(new AccelerateInterpolator(0.5f));
				flyIn.start();
			}
		}
	}
	
	// --------------------------------------------------------------------------------------------------
	
	/*
	 * setting a color to view depending upon its number
	 * 3 -> zayed
	 * 1 -> rabi
	 * 2 -> karif
	 */

	public void setColorCell(int id) {
		// Colours the new season: schedules its narration, refills the flipper with its frames and
		// paints its cells; codes other than 1 to 3 do nothing.
		switch (id) {
			case 3:
				setAudioHandler ("cbse_g08_s02_l01_t01_sc04_to1fr4vo3");
				setAllFrames(zayedFrameImgs,zayedCropNames);
				setCell(zayedCells, "#cd3300", "#ffffff",true);
				break;
			case 1:
				setAudioHandler ("cbse_g08_s02_l01_t01_sc04_to1fr4vo2");
				this.setAllFrames(rabiFrameImgs,rabiCropNames);
				setCell(rabiCells, "#9844C1", "#ffffff",true);
				break;
			case 2:
				setAudioHandler ("cbse_g08_s02_l01_t01_sc04_to1fr4vo4");
				this.setAllFrames(karifFrameImgs,karifCropNames);
				setCell(kharifCells, "#ff9900", "#ffffff",true);
				break;
		}
	}

	// --------------------------------------------------------------------------------------------------
	/*
	 *setting details with animation according to their id
	 */
	
	public void setDetail(int i, String[] name){
		// i is the previously selected season and name holds the months of the new one; the old
		// season's months go to the outgoing panel, and with no earlier selection (0) blank
		// strings leave only the headings.
		switch (i) {
			case 3:
				this.setDetailsAnimationToRight(name, zayedMonths);
				break;
			case 1:
				this.setDetailsAnimationToRight(name, rabiMonths);
				break;
			case 2:
				this.setDetailsAnimationToRight(name, karifMonths);
				break;
			default :
				this.setDetailsAnimationToRight(name, new String[]{"","",""});
			break;
		}
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * setting details of every gradient with time duration of sowing and harvestings
	 */
	
	public void setDetails(String[] desc, String[] desc1, int id, int reset){
		// Example: for rabi str1 is "Sown:\nOctober", so the span from index 6 enlarges only
		// "October" 1.5 times, and the span from 11 does the same for the month after
		// "Harvested:\n".
		String str1 = desc[0] + desc1[0];
		String str2 = desc[1] + desc1[1];
		SpannableString ss = new SpannableString(str1);
		ss.setSpan(new RelativeSizeSpan(1.5f), 6, str1.length(), 0); // set size
		// The helper receives the view with the given id, ss and str2; the span below assumes its
		// returned text is at least as long as str2, and that text is then set on the reset view.
		SpannableString ss2 = UiHelper.setTextAndStartSpannable(((TextView) rootContainer.findViewById(id)), ss, str2);
		ss2.setSpan(new RelativeSizeSpan(1.5f), 11, str2.length(), 0); // set size
		((TextView) rootContainer.findViewById(reset)).setText(ss2);
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * setting details with animation to left
	 */
	
	public void setDetailsAnimationToLeft(String[] desc,String[] desc1 ){
		// Mirror of setDetailsAnimationToRight: prevDetail leaves to the left (0 to -210) while
		// currDetail enters from the right (210 to 0).
		this.setDetails(this.descHeads, desc, R.id.currDetailDesc1, R.id.currDetailDesc2);
		this.setDetails(this.descHeads, desc1, R.id.prevDetailDesc1, R.id.prevDetailDesc2);
		this.outToRightDetailAnimation(R.id.currDetail,0f,-210f);
		this.inFromLeftDetailAnimation(R.id.prevDetail, 210f, 0f);
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * setting details with animation to right
	 */
	
	public void setDetailsAnimationToRight(String[] desc, String[] desc1 ){
		// currDetail gets the new months and prevDetail the old ones; prevDetail then slides 210
		// to the right while fading, and currDetail slides from -210 into place.
		this.setDetails(this.descHeads, desc, R.id.currDetailDesc1, R.id.currDetailDesc2);
		this.setDetails(this.descHeads, desc1, R.id.prevDetailDesc1, R.id.prevDetailDesc2);
		this.outToRightDetailAnimation(R.id.currDetail,0f,210f);
		this.inFromLeftDetailAnimation(R.id.prevDetail, -210f, 0f);
	}

	
	// --------------------------------------------------------------------------------------------------
	
	public void setGreyCell(int i){
		// Undoes a selection: hides that season's marker and paints its cells white with black
		// text, with no fade; 0 leaves everything as it is.
		switch (i) {
		case 1:
			((ImageView) rootContainer.findViewById(R.id.blueSelected)).setVisibility(View.INVISIBLE);
			setCell(rabiCells, "#ffffff", "#000000",false);
			break;
		case 2:
			((ImageView) rootContainer.findViewById(R.id.orangeSelected)).setVisibility(View.INVISIBLE);
			setCell(kharifCells, "#ffffff", "#000000",false);
			break;
		case 3:
			((ImageView) rootContainer.findViewById(R.id.redSelected)).setVisibility(View.INVISIBLE);
			setCell(zayedCells, "#ffffff", "#000000",false);
			break;
		}
	}
	
	// --------------------------------------------------------------------------------------------------
	
	public void setSelectedSlide(int id, int newPos, int oldPos, int newPos1){
		// The new marker is shown at once. newPos minus the old season's position gives their
		// distance, check turns it into old minus new, and slideAnimation starts the marker that
		// far away, at the old marker's place, then slides it home. Example: kharif (470) to rabi
		// (235) gives -235, flipped to 235; with no old season (0) the marker just appears.
		ImageView targetView = ((ImageView) rootContainer.findViewById(id));
		targetView.setVisibility(View.VISIBLE);
		switch (oldPos) {
		case 1:
			newPos -= 235;
			newPos = check(newPos, newPos1, oldPos);
			this.slideAnimation(id, 0.0f, newPos);
			break;
		case 2:
			newPos -= 470;
			newPos = check(newPos, newPos1, oldPos);
			this.slideAnimation(id,0.0f,newPos);
			break;	
		case 3:
			newPos -= 705;
			newPos = check(newPos, newPos1, oldPos);
			this.slideAnimation(id,0.0f,newPos);
			break;	
		}
	}
	
	// --------------------------------------------------------------------------------------------------
	/*
	 * sliding animation of the selection marker back to its place
	 */
	
	@SuppressLint("NewApi")
	public void slideAnimation(int view, float n11, float n12){
		// Animates translationX from n12 back to 0 over 500 ms, so the marker always ends at its
		// own layout position.
		ObjectAnimator slideView = ObjectAnimator.ofFloat(((ImageView) rootContainer.findViewById(view)), "translationX", n12, 0.0f);
		slideView.setDuration(500);
		slideView.setInterpolator(new AccelerateInterpolator(0.5f));
		slideView.start();
	}
	
	// --------------------------------------------------------------------------------------------------
	
	/*
	 * setting all the visibility to all the views
	 */
	
	@SuppressLint("NewApi")
	public void setVisibleAllViews(){
		// Hides the root's last child, shows the slide frame, details, crop and month sections,
		// and fades the flipper in over 1 s; clearing visible makes this happen only once.
		if(visible){
			rootContainer.getChildAt(rootContainer.getChildCount()-1).setVisibility(View.GONE);
			rootContainer.findViewById(R.id.slideFrame).setVisibility(View.VISIBLE);
			((TextView) rootContainer.findViewById(R.id.details)).setVisibility(View.VISIBLE);
			rootContainer.findViewById(R.id.someCrops).setVisibility(View.VISIBLE);
			rootContainer.findViewById(R.id.months).setVisibility(View.VISIBLE);
			rootContainer.findViewById(R.id.details).setVisibility(View.VISIBLE);
			ObjectAnimator flyIn = ObjectAnimator.ofFloat(rootContainer.findViewById(R.id.ViewFlipper01), "alpha",  0f, 1f);
			flyIn.setDuration(1000);
			flyIn.setInterpolator(new AccelerateInterpolator(0.5f));
			flyIn.start();	
			visible = false;	
		}
	}
}
