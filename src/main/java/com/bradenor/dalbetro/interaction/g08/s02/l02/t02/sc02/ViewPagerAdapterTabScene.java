/*
 * Supplies a ViewPager with three hand-built pages and a row of page-indicator dots, one dot per
 * imageArray entry. The constructor loads every bitmap and creates fresh static AnimatorSets.
 * instantiateItem then inflates the layout for position 0, 1 or 2, assigns bitmaps to children by
 * index, wires touch handlers (page 0) or fills AnimatorSets (pages 1 and 2), and adds the page to
 * the pager. Nothing animates until a caller invokes the static startAnimation with 1 or 2, which
 * starts the sets that page filled. Delayed fade and audio work goes through the static handler
 * and is recorded in RunnableList so removeRunnable can cancel it. playWellDone and
 * playAssociatedComponents turn numeric codes into audio played through MediaHelper.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t02.sc02;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.media.CommonHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class ViewPagerAdapterTabScene extends PagerAdapter
{
	/**
	 * Bitmaps decoded by the constructor through MediaHelper.loadImage: the plain group feeds page
	 * 1, the sc2 group page 2 and the SC1 group page 0, where the shad bitmaps go to children 10
	 * to 16. Every build of a page shares them, so a rebuild after refresh reuses them without
	 * decoding again.
	 */
	private Bitmap one,two,three,four,five,six, seven,eight,
					onesc2,twosc2,threesc2,foursc2,fivesc2,sixsc2,sevensc2,eightsc2,
					oneSC1,twoSC1,threeSC1,fourSC1,fiveSC1,sixSC1,sevenSC1,eightSC1,nineSC1,tenSC1,
					shadoneSC1,shadtwoSC1,shadthreeSC1,shadfourSC1,shadfiveSC1,shadsixSC1,shadsevenSC1;
	/**
	 * The length of imageArray alone sets both getCount and the number of indicator dots; this
	 * class never reads its elements.
	 */
	public String imageArray[], pathname = "cbse_g08_s02_l02";
	public Context context;
	public int startX = 0, startY = 0, startXBONE = 0, startYBONE = 0,
				startXNAIL = 0, startYNAIL = 0, startXFRUIT = 0, startYFRUIT = 0, startXPLASTIC = 0, 
				startYPLASTIC = 0, startXLEAF = 0, startYLEAF = 0 , 
				Phase;
	public boolean val, done = false, welldone = false, lastSound = true, leafB = false, fruitB = false, boneB = false,
			nailB = false, plasticB = false, glassB = false ,checkBONE, checkNAIL, checkFRUIT, checkPLASTIC, checkLEAF;
	public RelativeLayout rootContainer;
	public SoundPool soundPoolClick;
	public int soundclickId;
	/**
	 * Static, so every adapter instance shares them and the latest constructor call replaces them.
	 * instantiateItem fills the page 1 sets for position 1 and the page 2 sets for position 2,
	 * animfade is filled only by the runnable posted for page 2, and startAnimation starts them.
	 */
	public static AnimatorSet anim2, animA, animB, animC, animD, animPLANT, animSec, animGlass, animfade, 	animLeaf,
										animPlastic, animFruit, anim, animBone;
	public boolean check, checkEnable;
	public Runnable audioThread = null;
	/**
	 * handlerBtn carries the delayed re-enable of page 0's children; it is separate from the
	 * static handler, so removeRunnable does not withdraw that post.
	 */
	public Handler audioHandler = new Handler(),  handlerFade = new Handler(), 
											handlerBtn = new Handler();
	/**
	 * Static handler for the delayed page 2 fade and the second playWellDone clip; each runnable
	 * posted to it is also added to RunnableList.
	 */
	public static Handler handler = new Handler();
	public MediaController media_Controller;
	/**
	 * Static; set to 10 each time page 2 is built.
	 */
	public static int counter;

	public ViewPager vTabScene;
	public LinearLayout indicators;
		
    /**
     * Stores the pager, indicator row and sound pool, rebuilds the indicator dots, loads all page
     * bitmaps and creates empty AnimatorSets. It must run before instantiateItem or
     * startAnimation, since both use the bitmaps and static sets made here; before the first
     * construction those static fields are null.
     */
    public ViewPagerAdapterTabScene(Context context,RelativeLayout rootContainer, String[] imageArray,SoundPool soundPoolClick, int soundclickId,ViewPager vTabScene,LinearLayout indicators,int Phase) 
    { 
    	this.imageArray = imageArray;
    	this.context=context;
    	this.rootContainer=rootContainer;
    	this.soundPoolClick=soundPoolClick;
    	this.soundclickId=soundclickId;
    	
    	this.vTabScene=vTabScene;
    	this.indicators = indicators;
    	this.Phase=Phase;

    	
    	// Clearing first keeps dots from piling up when a new adapter is built on the same
    	// indicator row.
    	indicators.removeAllViews();
    	
    	for(int i=0;i<this.imageArray.length;i++)
		{
			// Each dot starts at half opacity; only the first is raised below.
			View view = new View(context);
			view.setAlpha(0.5f);
			
			// A 10 by 10 dot with 5 on each side, all passed through getDpAsPerResolutionX so size
			// and spacing follow the horizontal screen scale.
			LinearLayout.LayoutParams linearParams=new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(10));
			linearParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(0));
			linearParams.gravity=Gravity.CENTER;
			view.setLayoutParams(linearParams);
				view.setBackgroundResource(R.drawable.g08_s02_l1_whitefilledcircle);

			indicators.addView(view);
			// Runs on every pass, leaving dot 0 at full opacity and the rest at 0.5, so the first
			// page is marked as current. With an empty imageArray the loop never runs and no dot
			// is touched.
			indicators.getChildAt(0).setAlpha(1f);
			
			
				// These loads sit inside the per-dot loop, so they run once per imageArray entry
				// and each field keeps the last load. With an empty imageArray they never run and
				// every bitmap field stays null.
				one = MediaHelper.loadImage("t2_12_img_01");
				two = MediaHelper.loadImage("t2_12_img_02");
				three = MediaHelper.loadImage("t2_12_img_06");
				four = MediaHelper.loadImage("t2_12_img_07");
				five = MediaHelper.loadImage("t2_12_img_08");
				six = MediaHelper.loadImage("t2_12_img_09");
				seven = MediaHelper.loadImage("t2_12_img_10");
				eight = MediaHelper.loadImage("t2_12_img_11");
			
				
				onesc2 = MediaHelper.loadImage("t2_13_img_01"); 
				twosc2 = MediaHelper.loadImage("t2_13_img_02"); 
				threesc2 = MediaHelper.loadImage("t2_13_img_03"); 
				foursc2 =  MediaHelper.loadImage("t2_13_img_04");  
				fivesc2 =  MediaHelper.loadImage("t2_13_img_05"); 
				sixsc2 =  MediaHelper.loadImage("t2_13_img_06");
				sevensc2 =  MediaHelper.loadImage("t2_13_img_07");
				eightsc2 =  MediaHelper.loadImage("t2_13_img_08");
				
				oneSC1 =  MediaHelper.loadImage("t2_10_img_02"); 
				twoSC1 =  MediaHelper.loadImage("t2_10_img_01");
				threeSC1 =  MediaHelper.loadImage("t2_10_img_03");
				fourSC1 =  MediaHelper.loadImage("t2_10_arrow_02"); 
				fiveSC1 =  MediaHelper.loadImage("t2_10_arrow_01");
				sixSC1 =  MediaHelper.loadImage("t2_10_arrow_03");
				sevenSC1 =  MediaHelper.loadImage("t2_10_arrow_05");
				eightSC1 =  MediaHelper.loadImage("t2_10_arrow_06"); 
				nineSC1 =  MediaHelper.loadImage("t2_10_arrow_07");
				tenSC1 =  MediaHelper.loadImage("t2_10_arrow_04"); 
				shadoneSC1 =  MediaHelper.loadImage("t2_10_arrow_02a"); 
				shadtwoSC1 =  MediaHelper.loadImage("t2_10_arrow_01a");
				shadthreeSC1 =  MediaHelper.loadImage("t2_10_arrow_03a");
				shadfourSC1 =  MediaHelper.loadImage("t2_10_arrow_05a");
				shadfiveSC1 =  MediaHelper.loadImage("t2_10_arrow_06a");
				shadsixSC1 =  MediaHelper.loadImage("t2_10_arrow_07a");
				shadsevenSC1 =  MediaHelper.loadImage("t2_10_arrow_04a");
				
		}
    	
    	// Fresh, empty sets; because the fields are static this replaces any sets an earlier
    	// adapter built, and instantiateItem adds the animators later.
    	anim2 = new AnimatorSet();
    	animA = new AnimatorSet();
    	animB = new AnimatorSet();
    	animC = new AnimatorSet();
    	animD = new AnimatorSet();
    	animPLANT = new AnimatorSet();
    	animSec = new AnimatorSet();
    	animGlass = new AnimatorSet();
    	animfade = new AnimatorSet();
    	animLeaf = new AnimatorSet();
    	animPlastic = new AnimatorSet();
    	animFruit = new AnimatorSet();
    	anim = new AnimatorSet();
    	animBone = new AnimatorSet();
    
    }
    
    /**
     * Static list of runnables posted to handler with a delay. They are Thread objects but are
     * never started here; handler calls their run() directly, and removeRunnable uses this list to
     * cancel them.
     */
    public static ArrayList<Thread> RunnableList = new ArrayList<Thread>();
    
    /**
     * A null b is ignored. After recycle() the bitmap can no longer be drawn.
     */
    public static void clearBitmap(Bitmap b){
 	   	if (b != null) b.recycle();
 	   	// The collection request runs on every call, including one with a null argument.
 	   	System.gc();
    }	
    
    /**
     * Withdraws every recorded runnable still waiting on handler, then empties the list; for a
     * runnable that already ran, removeCallbacks finds nothing to remove. Posts made through
     * handlerBtn, audioHandler or handlerFade are not affected.
     */
    public static void removeRunnable() {
		for(Thread thread : RunnableList) {
			handler.removeCallbacks(thread);
			thread.interrupt();
 	    	System.gc();
		}
		RunnableList.clear();
	}
    
    /**
     * Starts the page 1 sets for i == 1 and the page 2 sets for i == 2; any other value does
     * nothing. Each set waits out its own start delay, so the order of the start calls does not
     * change the timeline. The matching page should already be built so its sets hold animators.
     */
    public static void startAnimation(int i)
    {
    	if( i ==1){
    	animSec.start();
    	animPLANT.start();
    	animD.start();
    	animC.start();
    	animB.start();
    	animA.start();
    	anim2.start();
    	}
    	if(i == 2){
    		animBone.start();
    		anim.start();
    		animFruit.start();
    		animPlastic.start();
    		animLeaf.start();
    		// animfade only receives animators when page 2's delayed runnable runs, and that
    		// runnable starts it again itself.
    		animGlass.start();
    		animfade.start();
    	}
    }
    
    
    
    
    /**
     * Builds the page for position 0, 1 or 2 from its own layout, adds it to the pager at index 0
     * and returns the view itself as the page key, which isViewFromObject relies on. Any other
     * position falls through the switch and returns null with nothing added.
     */
    @Override
    @SuppressLint("NewApi")
    public Object instantiateItem(View container, int position)
    {
		Object obj = null;
        LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
    	switch(position) {
    	case 0: {
    		// The player releases run only when page 0 is built. Pages 1 and 2 leave the
    		// players as they are.
    		MediaHelper.releaseMainPlayer();	
        	MediaHelper.releaseVideoPlayer();
    		// Page 0 shows an arrow diagram. Some children start disabled and come back after a
    		// delay; touching an arrow highlights it with its labels, and touching the page
    		// elsewhere resets every arrow.
    		RelativeLayout frame = (RelativeLayout) inflater.inflate(
			R.layout.tabscenesc1, null);
    		
    		// Child 0 is the base picture; children 3 to 9 are the ones that receive the seven
    		// arrow bitmaps below, kept disabled until RH runs.
    		frame.getChildAt(0).setEnabled(true);
    		for (int child = 3; child <= 9; child++) {
				frame.getChildAt(child).setEnabled(false);
			}
    		final RelativeLayout f = frame;
    		
    		// Re-enables the same children 3 to 9 disabled above. It captures this build's frame,
    		// so a rebuild posts a second runnable for the new frame while the earlier one still
    		// targets the old frame.
    		Runnable RH = new Runnable() {
    	    	@Override
    	    	public void run() {
    	    		for (int child = 3; child <= 9; child++) {
    	    			f.getChildAt(child).setEnabled(true);
    	    		}
    	    	}
    	    };
    	    
    	    // Fires 26000 ms after the page is built; this post is not recorded in RunnableList.
    	    handlerBtn.postDelayed(RH, 26000);
    		
    		//Animation Alpha start
    		for (int frameid = 10; frameid < 31; frameid = EditTextUtil.nextIndex(frame, frameid, 0.0f, frameid, 1)) {
    		}
    		//Animation Alpha end
    		
    		
    		ImageView arrDnLeft = (ImageView) frame.findViewById(R.id.iarrow1);
    		// The seven arrow images, their blurred copies and their label pairs are fetched by id
    		// once; every touch listener below captures these locals.
    		ImageView arrUP = (ImageView) frame.findViewById(R.id.iarrow2);
    		ImageView arrbelowN = (ImageView) frame.findViewById(R.id.iarrow3);
    		ImageView afromNtoLight = (ImageView) frame.findViewById(R.id.iarrow4);
    		ImageView doubleafromN = (ImageView) frame.findViewById(R.id.iarrow5);
    		ImageView afromGroundToRoot = (ImageView) frame.findViewById(R.id.iarrow6);
    		ImageView afromRabbitToPlant = (ImageView) frame.findViewById(R.id.iarrow7);
    		
    		// Blurred copies: a touch on one arrow shows the blurred copy of each of the other six
    		// and hides its own.
    		ImageView arrDnLeftB = (ImageView) frame.findViewById(R.id.iarrow1blur);
    		ImageView arrUPB = (ImageView) frame.findViewById(R.id.iarrow2blur);
    		ImageView arrbelowNB = (ImageView) frame.findViewById(R.id.iarrow3blur);
    		ImageView afromNtoLightB = (ImageView) frame.findViewById(R.id.iarrow4blur);
    		ImageView doubleafromNB = (ImageView) frame.findViewById(R.id.iarrow5blur);
    		ImageView afromGroundToRootB = (ImageView) frame.findViewById(R.id.iarrow6blur);
    		ImageView afromRabbitToPlantB = (ImageView) frame.findViewById(R.id.iarrow7blur);
    		
    		// Each arrow has a text label and an angle label; both appear only while their arrow
    		// is selected.
    		TextView arrUPBText = (TextView) frame.findViewById(R.id.tvarrTonitogen);
    		TextView arrUPBTextA = (TextView) frame.findViewById(R.id.textviewarrTonitogenA);
    		TextView arrDnLeftText = (TextView) frame.findViewById(R.id.tvarrfromdead);
    		TextView arrDnLeftTextA = (TextView) frame.findViewById(R.id.tvarrfromdeadangle);
    		TextView arrbelowNText = (TextView) frame.findViewById(R.id.textviewarrfromNitro);
    		TextView arrbelowNTextA = (TextView) frame.findViewById(R.id.textviewarrfromNitroangle);
    		TextView afromNtoLightBText = (TextView) frame.findViewById(R.id.textviewarrtolight);
    		TextView afromNtoLightBTextA = (TextView) frame.findViewById(R.id.textviewarrtolightangle);
    		TextView doubleafromNText = (TextView) frame.findViewById(R.id.tvdoublearr);
    		TextView doubleafromNTextA = (TextView) frame.findViewById(R.id.tvdoublearrangle);
    		TextView afromGroundToRootBText = (TextView) frame.findViewById(R.id.tvarrtoroot);
    		TextView afromGroundToRootBTextA = (TextView) frame.findViewById(R.id.tvarrtorootangle);
    		TextView afromRabbitToPlantText = (TextView) frame.findViewById(R.id.tvarrtoplant);
    		TextView afromRabbitToPlantTextA = (TextView) frame.findViewById(R.id.tvarrtoplantangle);
			
    		
    		// Only the plain labels get the rounded white background; the angle labels keep the
    		// background from the layout.
    		arrUPBText.setBackgroundResource(R.drawable.roundcorner_rect_white);
    		arrDnLeftText.setBackgroundResource(R.drawable.roundcorner_rect_white);
    		arrbelowNText.setBackgroundResource(R.drawable.roundcorner_rect_white);
    		afromNtoLightBText.setBackgroundResource(R.drawable.roundcorner_rect_white);
    		doubleafromNText.setBackgroundResource(R.drawable.roundcorner_rect_white);
    		afromGroundToRootBText.setBackgroundResource(R.drawable.roundcorner_rect_white);
    		afromRabbitToPlantText.setBackgroundResource(R.drawable.roundcorner_rect_white);
    		
    		// Children are addressed by index, so the layout's child order must match: 0 to 2 take
    		// the base pictures, 3 to 9 the arrow bitmaps and 10 to 16 the shad bitmaps, several
    		// with per-child scaling.
    		frame.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),oneSC1));
    		frame.getChildAt(1).setScaleX(0.88f);
    		frame.getChildAt(1).setScaleY(0.98f);
    		frame.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),twoSC1));
    		frame.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),threeSC1));
    		frame.getChildAt(2).setScaleX(0.7f);
    		frame.getChildAt(2).setScaleY(0.70f);
    		frame.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),fourSC1));
    		frame.getChildAt(4).setScaleX(0.68f);
    		frame.getChildAt(4).setScaleY(0.76f);
    		frame.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),fiveSC1));
    		frame.getChildAt(5).setScaleX(0.88f);
    		frame.getChildAt(5).setScaleY(0.70f);
    		frame.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),sixSC1));
    		frame.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),sevenSC1));
    		frame.getChildAt(7).setScaleX(0.7f);
    		frame.getChildAt(7).setScaleY(0.78f);
    		frame.getChildAt(7).setBackground(new BitmapDrawable(context.getResources(),eightSC1));
    		frame.getChildAt(8).setBackground(new BitmapDrawable(context.getResources(),nineSC1));
    		frame.getChildAt(9).setBackground(new BitmapDrawable(context.getResources(),tenSC1)); 
    		
    		
    		// Children 11, 12 and 14 are scaled like 4, 5 and 7, except that child 12 uses a Y
    		// scale of 0.60 where child 5 uses 0.70.
    		frame.getChildAt(10).setBackground(new BitmapDrawable(context.getResources(),shadoneSC1)); 
    		frame.getChildAt(11).setScaleX(0.68f);
    		frame.getChildAt(11).setScaleY(0.76f);
    		frame.getChildAt(11).setBackground(new BitmapDrawable(context.getResources(),shadtwoSC1)); 
    		
    		frame.getChildAt(12).setScaleX(0.88f);
    		frame.getChildAt(12).setScaleY(0.60f);
    		frame.getChildAt(12).setBackground(new BitmapDrawable(context.getResources(),shadthreeSC1)); 
    		
    		frame.getChildAt(13).setBackground(new BitmapDrawable(context.getResources(),shadfourSC1)); 
    		frame.getChildAt(14).setScaleX(0.7f);
    		frame.getChildAt(14).setScaleY(0.78f);
    		frame.getChildAt(14).setBackground(new BitmapDrawable(context.getResources(),shadfiveSC1)); 
    		
    		frame.getChildAt(15).setBackground(new BitmapDrawable(context.getResources(),shadsixSC1)); 
    		frame.getChildAt(16).setBackground(new BitmapDrawable(context.getResources(),shadsevenSC1)); 
    		
    		
    		if(oneSC1==null)
    			clearBitmap(oneSC1);	
          	if(twoSC1==null)
          		clearBitmap(twoSC1);	
          	if(threeSC1==null)
          		clearBitmap(threeSC1);			
          	if(fourSC1==null)
          		clearBitmap(fourSC1);		
          	if(sixSC1==null)
          		clearBitmap(sixSC1);
          	if(sevenSC1==null)
          		clearBitmap(sevenSC1);			
          	if(eightSC1==null)
          		clearBitmap(eightSC1);								
          	if((shadoneSC1==null))
          		clearBitmap(shadoneSC1);
          	if((shadtwoSC1==null))
          		clearBitmap(shadtwoSC1);
          	if((shadthreeSC1==null))
          		clearBitmap(shadthreeSC1);
          	if((shadfourSC1==null))
          		clearBitmap(shadfourSC1);	
          	if((shadsixSC1==null))
          		clearBitmap(shadsixSC1);
          	if((shadsevenSC1==null))
          		clearBitmap(shadsevenSC1);
    		
			
			// Tilts each angle label 45 degrees; the plain labels stay level.
			arrDnLeftTextA.setRotation(45);
    		arrUPBTextA.setRotation(45);
    		arrbelowNTextA.setRotation(45);
    		afromNtoLightBTextA.setRotation(45);
    		doubleafromNTextA.setRotation(45);
    		afromGroundToRootBTextA.setRotation(45);
    		afromRabbitToPlantTextA.setRotation(45);
    		
    		
    		

    		// Touches on the page background reset the diagram: all seven arrows fully visible,
    		// every blurred copy and label hidden. Returning true for ACTION_DOWN keeps later
    		// events of that gesture coming here; actions other than DOWN and UP return false.
    		OnTouchListener dragTouchListener= new OnTouchListener()
    		{
    			@SuppressLint("NewApi")
				@Override
    			public boolean onTouch(View v, MotionEvent motionEvent) {

    				switch (motionEvent.getAction()) {
    			     case MotionEvent.ACTION_DOWN:
    			    	 
    			    	 arrDnLeft.setAlpha(1.0f);
    			    	 arrUP.setAlpha(1.0f);
    			    	 arrbelowN.setAlpha(1.0f);
    			    	 afromNtoLight.setAlpha(1.0f);
    			    	 doubleafromN.setAlpha(1.0f);
    			    	 afromGroundToRoot.setAlpha(1.0f);
    			    	 afromRabbitToPlant.setAlpha(1.0f);
    			    	 
    			    	 arrDnLeftB.setAlpha(0.0f);
    			    	 arrUPB.setAlpha(0.0f);
    			    	 arrbelowNB.setAlpha(0.0f);
    			    	 afromNtoLightB.setAlpha(0.0f);
    			    	 doubleafromNB.setAlpha(0.0f);
    			    	 afromGroundToRootB.setAlpha(0.0f);
    			    	 afromRabbitToPlantB.setAlpha(0.0f);
    			    	 
    			    	 // Text and angle labels are hidden together so no caption from an earlier
    			    	 // selection remains.
    			    	 arrDnLeftText.setAlpha(0.0f);
    			    	 arrDnLeftTextA.setAlpha(0.0f);
    			    	 arrUPBText.setAlpha(0.0f);
    			    	 arrUPBTextA.setAlpha(0.0f);
    			    	 arrbelowNText.setAlpha(0.0f);
    			    	 arrbelowNTextA.setAlpha(0.0f);
    			    	 afromNtoLightBText.setAlpha(0.0f);
    			    	 afromNtoLightBTextA.setAlpha(0.0f);
    			    	 doubleafromNText.setAlpha(0.0f);
    			    	 doubleafromNTextA.setAlpha(0.0f);
    			    	 afromGroundToRootBText.setAlpha(0.0f);
    			    	 afromGroundToRootBTextA.setAlpha(0.0f);
    			    	 afromRabbitToPlantText.setAlpha(0.0f);
    			    	 afromRabbitToPlantTextA.setAlpha(0.0f);	    			    	 
    					
    			     break;
    			     // ACTION_UP is consumed but changes nothing, so the last state stays on
    			     // screen after the finger lifts.
    			     case MotionEvent.ACTION_UP:
    			     break;
    				 default:
    					 return false;
    				}
    				return true;
    			}
    		};
    		
    		frame.setOnTouchListener(dragTouchListener);
    		
    		
    		//Touch on Arrow down left Listener
    		 OnTouchListener mListener1 = new OnTouchListener() 
 	    	{
 	    		// Selecting iarrow1: it alone stays at full alpha, its blurred copy is hidden
 	    		// while the other six blurred copies show, and only the tvarrfromdead label pair
 	    		// appears.
 	    		@SuppressLint("NewApi")
				@Override
 	    		public boolean onTouch(View v, MotionEvent motionEvent) 
 	    		{
 	    	        switch (motionEvent.getAction()) 
 	    	        {
 	    	        	case MotionEvent.ACTION_DOWN:
 	    	        		
 	    	        		// Every view in the group is set explicitly, so the outcome never
 	    	        		// depends on which arrow was selected before.
 	    	        		arrDnLeft.setAlpha(1.0f);
 	    	        		arrUP.setAlpha(0.0f);
 	    	        		arrbelowN.setAlpha(0.0f);
 	    	        		afromNtoLight.setAlpha(0.0f);
 	    	        		doubleafromN.setAlpha(0.0f);
 	    	        		afromGroundToRoot.setAlpha(0.0f);
 	    	        		afromRabbitToPlant.setAlpha(0.0f);
 	    	        		
 	    	        		arrDnLeftB.setAlpha(0.0f);
 	    	        		arrUPB.setAlpha(1.0f);
 	    	        		arrbelowNB.setAlpha(1.0f);
 	    	        		afromNtoLightB.setAlpha(1.0f);
 	    	        		doubleafromNB.setAlpha(1.0f);
 	    	        		afromGroundToRootB.setAlpha(1.0f);
 	    	        		afromRabbitToPlantB.setAlpha(1.0f);
 	    	        		
 	    	        		arrDnLeftText.setAlpha(1.0f);
 	    	        		arrDnLeftTextA.setAlpha(1.0f);
 	    	        		arrUPBText.setAlpha(0.0f);
 	    	        		arrUPBTextA.setAlpha(0.0f);
 	    	        		arrbelowNText.setAlpha(0.0f);
 	    	        		arrbelowNTextA.setAlpha(0.0f);
 	    	        		afromNtoLightBText.setAlpha(0.0f);
 	    	        		afromNtoLightBTextA.setAlpha(0.0f);
 	    	        		doubleafromNText.setAlpha(0.0f);
 	    	        		doubleafromNTextA.setAlpha(0.0f);
 	    	        		afromGroundToRootBText.setAlpha(0.0f);
 	    	        		afromGroundToRootBTextA.setAlpha(0.0f);
 	    	        		afromRabbitToPlantText.setAlpha(0.0f);
 	    	        		afromRabbitToPlantTextA.setAlpha(0.0f);
								
 	    	            break;
 	    	        	case MotionEvent.ACTION_UP:
 	    	            break;
 	    	            default:
 	    	                return false;
 	    	        }
 	    	        return true;

 	    		}
 	    	};
 	    	
 	    	// While an arrow's listener consumes ACTION_DOWN, that touch does not also reach the
 	    	// page listener on the frame.
 	    	arrDnLeft.setOnTouchListener(mListener1);
 	    	
 	    	//Touch on Arrow up Listener
 	    	
 	    	OnTouchListener mListener2 = new OnTouchListener() 
 	    	{
 	    		// Selecting iarrow2 follows the same pattern, showing only the tvarrTonitogen and
 	    		// textviewarrTonitogenA labels.
 	    		@SuppressLint("NewApi")
				@Override
 	    		public boolean onTouch(View v, MotionEvent motionEvent) 
 	    		{
 	    			switch (motionEvent.getAction()) 
 	    			{
 	    				case MotionEvent.ACTION_DOWN:
 	    	        		
 	    	        		arrDnLeft.setAlpha(0.0f);
 	    	        		arrUP.setAlpha(1.0f);
 	    	        		arrbelowN.setAlpha(0.0f);
 	    	        		afromNtoLight.setAlpha(0.0f);
 	    	        		doubleafromN.setAlpha(0.0f);
 	    	        		afromGroundToRoot.setAlpha(0.0f);
 	    	        		afromRabbitToPlant.setAlpha(0.0f);
 	    	        		
 	    	        		arrDnLeftB.setAlpha(1.0f);
 	    	        		arrUPB.setAlpha(0.0f);
 	    	        		arrbelowNB.setAlpha(1.0f);
 	    	        		afromNtoLightB.setAlpha(1.0f);
 	    	        		doubleafromNB.setAlpha(1.0f);
 	    	        		afromGroundToRootB.setAlpha(1.0f);
 	    	        		afromRabbitToPlantB.setAlpha(1.0f);
 	    	        			
 	    	    	        arrDnLeftText.setAlpha(0.0f);
 	    	    	        arrDnLeftTextA.setAlpha(0.0f);
 	    	    	        arrUPBText.setAlpha(1.0f);
 	    	    	        arrUPBTextA.setAlpha(1.0f);
 	    	    	        arrbelowNText.setAlpha(0.0f);
 	    	    	        arrbelowNTextA.setAlpha(0.0f);
 	    	    	        afromNtoLightBText.setAlpha(0.0f);
 	    	    	        afromNtoLightBTextA.setAlpha(0.0f);
 	    	    	        doubleafromNText.setAlpha(0.0f);
 	    	    	        doubleafromNTextA.setAlpha(0.0f);
 	    	    	        afromGroundToRootBText.setAlpha(0.0f);
 	    	    	        afromGroundToRootBTextA.setAlpha(0.0f);
 	    	    	        afromRabbitToPlantText.setAlpha(0.0f);
 	    	    	        afromRabbitToPlantTextA.setAlpha(0.0f);	

 	    	            break;
 	    				case MotionEvent.ACTION_UP:
 	    	            break;
 	    	            default:
 	    	                return false;
 	    	        }
 	    	        return true;

 	    		}
 	    	};
 	    	
 	    	arrUP.setOnTouchListener(mListener2);
 	    	
 	    	//Touch on Arrow Elbow Listener
 	    	
 	    	OnTouchListener mListener3 = new OnTouchListener() 
 	    	{
 	    		// Selecting iarrow3 shows only the textviewarrfromNitro label pair and hides
 	    		// iarrow3blur.
 	    		@SuppressLint("NewApi")
 				@Override
 	    		public boolean onTouch(View v, MotionEvent motionEvent) 
 	    		{
 	    			switch (motionEvent.getAction()) 
 	    			{
 	    			case MotionEvent.ACTION_DOWN:
 	    	        		
 	    	        		arrDnLeft.setAlpha(0.0f);
 	    	        		arrUP.setAlpha(0.0f);
 	    	        		arrbelowN.setAlpha(1.0f);
 	    	        		afromNtoLight.setAlpha(0.0f);
 	    	        		doubleafromN.setAlpha(0.0f);
 	    	        		afromGroundToRoot.setAlpha(0.0f);
 	    	        		afromRabbitToPlant.setAlpha(0.0f);
 	    	        		
 	    	        		arrDnLeftB.setAlpha(1.0f);
 	    	        		arrUPB.setAlpha(1.0f);
 	    	        		arrbelowNB.setAlpha(0.0f);
 	    	        		afromNtoLightB.setAlpha(1.0f);
 	    	        		doubleafromNB.setAlpha(1.0f);
 	    	        		afromGroundToRootB.setAlpha(1.0f);
 	    	        		afromRabbitToPlantB.setAlpha(1.0f);
 	    	        			
 	    	    	         arrDnLeftText.setAlpha(0.0f);
 	    	    	         arrDnLeftTextA.setAlpha(0.0f);
 	    	    	         arrUPBText.setAlpha(0.0f);
 	    	    	         arrUPBTextA.setAlpha(0.0f);
 	    	    	         arrbelowNText.setAlpha(1.0f);
 	    	    	         arrbelowNTextA.setAlpha(1.0f);
 	    	    	         afromNtoLightBText.setAlpha(0.0f);
 	    	    	         afromNtoLightBTextA.setAlpha(0.0f);
 	    	    	         doubleafromNText.setAlpha(0.0f);
 	    	    	         doubleafromNTextA.setAlpha(0.0f);
 	    	    	         afromGroundToRootBText.setAlpha(0.0f);
 	    	    	         afromGroundToRootBTextA.setAlpha(0.0f);
 	    	    	         afromRabbitToPlantText.setAlpha(0.0f);
 	    	    	         afromRabbitToPlantTextA.setAlpha(0.0f);	

 	    	            break;
 	    			case MotionEvent.ACTION_UP:
 	    	            break;
 	    	            default:
 	    	                return false;
 	    	        }
 	    	        return true;

 	    		}
 	    	};
 	    	
 	    	arrbelowN.setOnTouchListener(mListener3);
 	    	
 	    //Touch on Arrow From N to Light Listener
 	    	
 	    	OnTouchListener mListener4 = new OnTouchListener() 
 	    	{
 	    		// Selecting iarrow4 shows only the textviewarrtolight label pair and hides
 	    		// iarrow4blur.
 	    		@SuppressLint("NewApi")
 				@Override
 	    		public boolean onTouch(View v, MotionEvent motionEvent) 
 	    		{
 	    	        switch (motionEvent.getAction()) 
 	    	        {
 	    	        	case MotionEvent.ACTION_DOWN:
 	    	        		
 	    	        		arrDnLeft.setAlpha(0.0f);
 	    	        		arrUP.setAlpha(0.0f);
 	    	        		arrbelowN.setAlpha(0.0f);
 	    	        		afromNtoLight.setAlpha(1.0f);
 	    	        		doubleafromN.setAlpha(0.0f);
 	    	        		afromGroundToRoot.setAlpha(0.0f);
 	    	        		afromRabbitToPlant.setAlpha(0.0f);
 	    	        		
 	    	        		arrDnLeftB.setAlpha(1.0f);
 	    	        		arrUPB.setAlpha(1.0f);
 	    	        		arrbelowNB.setAlpha(1.0f);
 	    	        		afromNtoLightB.setAlpha(0.0f);
 	    	        		doubleafromNB.setAlpha(1.0f);
 	    	        		afromGroundToRootB.setAlpha(1.0f);
 	    	        		afromRabbitToPlantB.setAlpha(1.0f);
 	    	        			
 	    	    	         arrDnLeftText.setAlpha(0.0f);
 	    	    	         arrDnLeftTextA.setAlpha(0.0f);
 	    	    	         arrUPBText.setAlpha(0.0f);
 	    	    	         arrUPBTextA.setAlpha(0.0f);
 	    	    	         arrbelowNText.setAlpha(0.0f);
 	    	    	         arrbelowNTextA.setAlpha(0.0f);
 	    	    	         afromNtoLightBText.setAlpha(1.0f);
 	    	    	         afromNtoLightBTextA.setAlpha(1.0f);
 	    	    	         doubleafromNText.setAlpha(0.0f);
 	    	    	         doubleafromNTextA.setAlpha(0.0f);
 	    	    	         afromGroundToRootBText.setAlpha(0.0f);
 	    	    	         afromGroundToRootBTextA.setAlpha(0.0f);
 	    	    	         afromRabbitToPlantText.setAlpha(0.0f);
 	    	    	         afromRabbitToPlantTextA.setAlpha(0.0f);	

 	    	            break;
 	    	        	case MotionEvent.ACTION_UP:
 	    	            break;
 	    	            default:
 	    	                return false;
 	    	        }
 	    	        return true;

 	    		}
 	    	};
 	    	
 	    	afromNtoLight.setOnTouchListener(mListener4);
 	    	
 	    	//Touch on Arrow Double Listener
 	    	
 	    	OnTouchListener mListener5 = new OnTouchListener() 
 	    	{
 	    		// Selecting iarrow5 shows only the tvdoublearr label pair and hides iarrow5blur.
 	    		@SuppressLint("NewApi")
 				@Override
 	    		public boolean onTouch(View v, MotionEvent motionEvent) 
 	    		{
 	    	        switch (motionEvent.getAction()) 
 	    	        {
 	    	        	case MotionEvent.ACTION_DOWN:
 	    	        		
 	    	        		arrDnLeft.setAlpha(0.0f);
 	    	        		arrUP.setAlpha(0.0f);
 	    	        		arrbelowN.setAlpha(0.0f);
 	    	        		afromNtoLight.setAlpha(0.0f);
 	    	        		doubleafromN.setAlpha(1.0f);
 	    	        		afromGroundToRoot.setAlpha(0.0f);
 	    	        		afromRabbitToPlant.setAlpha(0.0f);
 	    	        		
 	    	        		arrDnLeftB.setAlpha(1.0f);
 	    	        		arrUPB.setAlpha(1.0f);
 	    	        		arrbelowNB.setAlpha(1.0f);
 	    	        		afromNtoLightB.setAlpha(1.0f);
 	    	        		doubleafromNB.setAlpha(0.0f);
 	    	        		afromGroundToRootB.setAlpha(1.0f);
 	    	        		afromRabbitToPlantB.setAlpha(1.0f);
 	    	        			
 	    	    	         arrDnLeftText.setAlpha(0.0f);
 	    	    	         arrDnLeftTextA.setAlpha(0.0f);
 	    	    	         arrUPBText.setAlpha(0.0f);
 	    	    	         arrUPBTextA.setAlpha(0.0f);
 	    	    	         arrbelowNText.setAlpha(0.0f);
 	    	    	         arrbelowNTextA.setAlpha(0.0f);
 	    	    	         afromNtoLightBText.setAlpha(0.0f);
 	    	    	         afromNtoLightBTextA.setAlpha(0.0f);
 	    	    	         doubleafromNText.setAlpha(1.0f);
 	    	    	         doubleafromNTextA.setAlpha(1.0f);
 	    	    	         afromGroundToRootBText.setAlpha(0.0f);
 	    	    	         afromGroundToRootBTextA.setAlpha(0.0f);
 	    	    	         afromRabbitToPlantText.setAlpha(0.0f);
 	    	    	         afromRabbitToPlantTextA.setAlpha(0.0f);	

 	    	            break;
 	    	        	case MotionEvent.ACTION_UP:
 	    	            break;
 	    	            default:
 	    	                return false;
 	    	        }
 	    	        return true;

 	    		}
 	    	};
 	    	
 	    	doubleafromN.setOnTouchListener(mListener5);
 	    	
 	       //Touch on Arrow From Ground To Root Listener
 	    	
 	    	OnTouchListener mListener6 = new OnTouchListener() 
 	    	{
 	    		// Selecting iarrow6 shows only the tvarrtoroot label pair and hides iarrow6blur.
 	    		@SuppressLint("NewApi")
 				@Override
 	    		public boolean onTouch(View v, MotionEvent motionEvent) 
 	    		{
 	    	        switch (motionEvent.getAction()) 
 	    	        {
 	    	        	case MotionEvent.ACTION_DOWN:
 	    	        		
 	    	        		arrDnLeft.setAlpha(0.0f);
 	    	        		arrUP.setAlpha(0.0f);
 	    	        		arrbelowN.setAlpha(0.0f);
 	    	        		afromNtoLight.setAlpha(0.0f);
 	    	        		doubleafromN.setAlpha(0.0f);
 	    	        		afromGroundToRoot.setAlpha(1.0f);
 	    	        		afromRabbitToPlant.setAlpha(0.0f);
 	    	        	         		
 	    	        		arrDnLeftB.setAlpha(1.0f);
 	    	        		arrUPB.setAlpha(1.0f);
 	    	        		arrbelowNB.setAlpha(1.0f);
 	    	        		afromNtoLightB.setAlpha(1.0f);
 	    	        		doubleafromNB.setAlpha(1.0f);
 	    	        		afromGroundToRootB.setAlpha(0.0f);
 	    	        		afromRabbitToPlantB.setAlpha(1.0f);
 	    	        			
 	    	    	         arrDnLeftText.setAlpha(0.0f);
 	    	    	         arrDnLeftTextA.setAlpha(0.0f);
 	    	    	         arrUPBText.setAlpha(0.0f);
 	    	    	         arrUPBTextA.setAlpha(0.0f);
 	    	    	         arrbelowNText.setAlpha(0.0f);
 	    	    	         arrbelowNTextA.setAlpha(0.0f);
 	    	    	         afromNtoLightBText.setAlpha(0.0f);
 	    	    	         afromNtoLightBTextA.setAlpha(0.0f);
 	    	    	         doubleafromNText.setAlpha(0.0f);
 	    	    	         doubleafromNTextA.setAlpha(0.0f);
 	    	    	         afromGroundToRootBText.setAlpha(1.0f);
 	    	    	         afromGroundToRootBTextA.setAlpha(1.0f);
 	    	    	         afromRabbitToPlantText.setAlpha(0.0f);
 	    	    	         afromRabbitToPlantTextA.setAlpha(0.0f);	

 	    	            break;
 	    	        	case MotionEvent.ACTION_UP:
 	    	            break;
 	    	            default:
 	    	                return false;
 	    	        }
 	    	        return true;

 	    		}
 	    	};
 	    	
 	    	afromGroundToRoot.setOnTouchListener(mListener6);
 	    	
 	    	 	    	
 	    	//Touch on Arrow From Ground To Rabbit To plant Listener
 	    	
 	    	OnTouchListener mListener7 = new OnTouchListener() 
 	    	{
 	    		// Selecting iarrow7 shows only the tvarrtoplant label pair and hides iarrow7blur.
 	    		@SuppressLint("NewApi")
 				@Override
 	    		public boolean onTouch(View v, MotionEvent motionEvent) 
 	    		{
 	    	        switch (motionEvent.getAction()) 
 	    	        {
 	    	        	case MotionEvent.ACTION_DOWN:
 	    	        		
 	    	        		arrDnLeft.setAlpha(0.0f);
 	    	        		arrUP.setAlpha(0.0f);
 	    	        		arrbelowN.setAlpha(0.0f);
 	    	        		afromNtoLight.setAlpha(0.0f);
 	    	        		doubleafromN.setAlpha(0.0f);
 	    	        		afromGroundToRoot.setAlpha(0.0f);
 	    	        		afromRabbitToPlant.setAlpha(1.0f);
 	    	        		
 	    	        		arrDnLeftB.setAlpha(1.0f);
 	    	        		arrUPB.setAlpha(1.0f);
 	    	        		arrbelowNB.setAlpha(1.0f);
 	    	        		afromNtoLightB.setAlpha(1.0f);
 	    	        		doubleafromNB.setAlpha(1.0f);
 	    	        		afromGroundToRootB.setAlpha(1.0f);
 	    	        		afromRabbitToPlantB.setAlpha(0.0f);
 	    	        			
 	    	    	         arrDnLeftText.setAlpha(0.0f);
 	    	    	         arrDnLeftTextA.setAlpha(0.0f);
 	    	    	         arrUPBText.setAlpha(0.0f);
 	    	    	         arrUPBTextA.setAlpha(0.0f);
 	    	    	         arrbelowNText.setAlpha(0.0f);
 	    	    	         arrbelowNTextA.setAlpha(0.0f);
 	    	    	         afromNtoLightBText.setAlpha(0.0f);
 	    	    	         afromNtoLightBTextA.setAlpha(0.0f);
 	    	    	         doubleafromNText.setAlpha(0.0f);
 	    	    	         doubleafromNTextA.setAlpha(0.0f);
 	    	    	         afromGroundToRootBText.setAlpha(0.0f);
 	    	    	         afromGroundToRootBTextA.setAlpha(0.0f);
 	    	    	         afromRabbitToPlantText.setAlpha(1.0f);
 	    	    	         afromRabbitToPlantTextA.setAlpha(1.0f);	

 	    	            break;
 	    	        	case MotionEvent.ACTION_UP:
 	    	            break;
 	    	            default:
 	    	                return false;
 	    	        }
 	    	        return true;

 	    		}
 	    	};
 	    	
 	    	afromRabbitToPlant.setOnTouchListener(mListener7);
    		
    		
    		
    		
    		
			((ViewPager) container).addView(frame, 0);
			// Returning the frame itself satisfies the identity check in isViewFromObject.
			return frame;
    	}
    		
    	// Page 1 is a stack of ten images shown in sequence by the page 1 AnimatorSets once
    	// startAnimation(1) is called.
    	case 1: {
			final RelativeLayout frame1 = (RelativeLayout) inflater.inflate(
				R.layout.tabscenesc2, null);
			
			
				for(int i=0;i<=6;i++)
				{
					if(frame1.getChildAt(i)==null)
						System.gc();
				}
				
				// hide children 1..10
				for(int i=1;i<11;i=EditTextUtil.nextIndex(frame1, i, 0.0f, i, 1)) {
				}
				
				// Children 7 and 8 reuse bitmaps five and seven, the same ones given to children 4
				// and 6.
				frame1.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),one));
				frame1.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),two));
				frame1.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),three));
				frame1.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),four));
				frame1.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),five));
				frame1.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),six));
				frame1.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),seven));
				frame1.getChildAt(7).setBackground(new BitmapDrawable(context.getResources(),five));
				frame1.getChildAt(8).setBackground(new BitmapDrawable(context.getResources(),seven));
				frame1.getChildAt(9).setBackground(new BitmapDrawable(context.getResources(),eight));
				
				if((one==null))
	          		clearBitmap(one);
	          	if((two==null))
	          		clearBitmap(two);		
	          	if((three==null))
	          		clearBitmap(three);		
	          	if((four==null))
	          		clearBitmap(four);		
	          	if((six==null))
	          		clearBitmap(six);		
	          	if((seven==null))
	          		clearBitmap(seven);		
	          	if((eight==null))
	          		clearBitmap(eight);
				
				// anim2 cross-fades child 0 out and child 1 in together; setDuration on a set
				// applies to each child animation, so both take 2000 ms, running from 3500 to 5500
				// ms after startAnimation(1).
				ObjectAnimator anim1A = ObjectAnimator.ofFloat(frame1.getChildAt(0), "alpha", 1f,0f);
				ObjectAnimator anim2B = ObjectAnimator.ofFloat(frame1.getChildAt(1), "alpha", 0f,1.0f);
			    anim2.play(anim1A).with(anim2B);
			    anim2.setDuration(2000);
			    anim2.setStartDelay(3500);
			    
			    // animA and animB continue the chain: child 1 to child 2 from 6000 to 9000 ms,
			    // then child 2 to child 3 from 9000 to 12000 ms, each hand-off starting as the
			    // previous one ends.
			    ObjectAnimator anim3 = ObjectAnimator.ofFloat(frame1.getChildAt(1), "alpha", 1f,0f);
				ObjectAnimator anim4 = ObjectAnimator.ofFloat(frame1.getChildAt(2), "alpha", 0f,1.0f);
			    animA.play(anim3).with(anim4);
			    animA.setDuration(3000);
			    animA.setStartDelay(6000);
			    
			    ObjectAnimator anim5 = ObjectAnimator.ofFloat(frame1.getChildAt(2), "alpha", 1f,0f);
				ObjectAnimator anim6 = ObjectAnimator.ofFloat(frame1.getChildAt(3), "alpha", 0f,1.0f);
			    animB.play(anim5).with(anim6);
			    animB.setDuration(3000);
			    animB.setStartDelay(9000);
			    
			    // animC runs both of its animators on child 7 together, for 800 ms starting 14500
			    // ms after the start call.
			    ObjectAnimator anim9 = ObjectAnimator.ofFloat(frame1.getChildAt(7), "alpha", 0f,1.0f);
				ObjectAnimator anim10 = ObjectAnimator.ofFloat(frame1.getChildAt(7), "alpha", 1f,0.0f);
			    animC.play(anim9).with(anim10);
			    animC.setDuration(800);
			    animC.setStartDelay(14500);
			    
			    ObjectAnimator anim11 = ObjectAnimator.ofFloat(frame1.getChildAt(8), "alpha", 0f,1.0f);
				ObjectAnimator anim12 = ObjectAnimator.ofFloat(frame1.getChildAt(8), "alpha", 1f,0.0f);
				ObjectAnimator anim13 = ObjectAnimator.ofFloat(frame1.getChildAt(9), "alpha", 0f,1.0f);
			    // after(anim11) makes child 8 fade in first; then child 8 fades out while child 9
			    // fades in. With 800 ms steps and a 15000 ms delay, child 8 is fully visible at
			    // 15800 ms and child 9 at 16600 ms.
			    animD.play(anim12).with(anim13).after(anim11);
			    animD.setDuration(800);
			    animD.setStartDelay(15000);
			    
			    ObjectAnimator anim14 = ObjectAnimator.ofFloat(frame1.getChildAt(4), "alpha", 0f,1.0f);
				ObjectAnimator anim15 = ObjectAnimator.ofFloat(frame1.getChildAt(4), "alpha", 1f,0.0f);
			    // animPLANT, like animC, runs both animators on one child, here child 4, together
			    // for 1000 ms from 16500 ms.
			    animPLANT.play(anim14).with(anim15);
			    animPLANT.setDuration(1000);
			    animPLANT.setStartDelay(16500);
			    
			    ObjectAnimator anim17 = ObjectAnimator.ofFloat(frame1.getChildAt(5), "alpha", 0f,1.0f);
				ObjectAnimator anim18 = ObjectAnimator.ofFloat(frame1.getChildAt(5), "alpha", 1f,0.0f);
				ObjectAnimator anim19 = ObjectAnimator.ofFloat(frame1.getChildAt(6), "alpha", 0f,1.0f);
			    // Same pattern as animD on children 5 and 6 with 1000 ms steps: child 5 full at
			    // 18000 ms, child 6 full at 19000 ms, the last step of page 1.
			    animSec.play(anim18).with(anim19).after(anim17);
			    animSec.setDuration(1000);
			    animSec.setStartDelay(17000);
			
			((ViewPager) container).addView(frame1, 0);
			return frame1;
    	}
			
    	// Page 2 disables children 2 to 7, gives them bitmaps, moves them along fixed paths with
    	// the page 2 sets, and 25000 ms later plays audio and fades three of them.
    	case 2: {
    		counter = 10;
			final RelativeLayout frame2 = (RelativeLayout) inflater.inflate(
					R.layout.tabscenesc3, null);
			
			// Children 2 to 7 are the six pieces animated below; they start disabled.
			for (int child = 2; child <= 7; child++) {
				frame2.getChildAt(child).setEnabled(false);
			}
			
			if(onesc2==null)
				clearBitmap(onesc2);
			if(twosc2==null)
				clearBitmap(twosc2);
			if(threesc2==null)
				clearBitmap(threesc2);			
			if(foursc2==null)
				clearBitmap(foursc2);			
			if(sixsc2==null)
				clearBitmap(sixsc2);
			if(sevensc2==null)
				clearBitmap(sevensc2);
			if(eightsc2==null)
				clearBitmap(eightsc2);
				
			
			CommonHelper.scaleChildXAndY(frame2, 0, 0.88f, 0,0.98f);
		
			// Backgrounds follow the sc2 bitmaps in order, child 0 onesc2 through child 7
			// eightsc2.
			frame2.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),onesc2));
			frame2.getChildAt(1).setScaleX(0.88f);
			frame2.getChildAt(1).setScaleY(0.98f);
			frame2.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),twosc2));
			frame2.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),threesc2));
			frame2.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),foursc2));
			frame2.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),fivesc2));
			frame2.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),sixsc2));
			frame2.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),sevensc2));
			frame2.getChildAt(7).setBackground(new BitmapDrawable(context.getResources(),eightsc2));
			
			
			//Animation start
			
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(frame2.getChildAt(2), "X", MkWidgetUtil.getDpAsPerResolutionX(110),MkWidgetUtil.getDpAsPerResolutionX(250));
			// Within this case the local ObjectAnimator anim2 hides the static AnimatorSet anim2,
			// so anim2 here means child 2's vertical animator. Both X and y values come from
			// getDpAsPerResolutionX, so vertical positions use the horizontal scale factor.
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(frame2.getChildAt(2), "y", MkWidgetUtil.getDpAsPerResolutionX(105), MkWidgetUtil.getDpAsPerResolutionX(235));
			// animBone moves child 2 from (110, 105) to (250, 235) in converted units, over 500 ms
			// starting 2000 ms after startAnimation(2).
			animBone.play(anim1).with(anim2);
			animBone.setDuration(500);
			animBone.setStartDelay(2000);
			
			
			
			ObjectAnimator anim3 = ObjectAnimator.ofFloat(frame2.getChildAt(3), "X", MkWidgetUtil.getDpAsPerResolutionX(315), MkWidgetUtil.getDpAsPerResolutionX(470));
			ObjectAnimator anim4 = ObjectAnimator.ofFloat(frame2.getChildAt(3), "y", MkWidgetUtil.getDpAsPerResolutionX(105), MkWidgetUtil.getDpAsPerResolutionX(230));
			// The remaining sets move children 3 to 7 the same way, each for 500 ms, starting at
			// 3000, 4000, 5000, 6200 and 7500 ms, so the last move ends at 8000 ms.
			anim.play(anim3).with(anim4);
			anim.setDuration(500);
			anim.setStartDelay(3000);
			
			ObjectAnimator anim5 = ObjectAnimator.ofFloat(frame2.getChildAt(4), "X", MkWidgetUtil.getDpAsPerResolutionX(295), MkWidgetUtil.getDpAsPerResolutionX(240));
			ObjectAnimator anim6 = ObjectAnimator.ofFloat(frame2.getChildAt(4), "y", MkWidgetUtil.getDpAsPerResolutionX(105), MkWidgetUtil.getDpAsPerResolutionX(255));
			animFruit.play(anim5).with(anim6);
			animFruit.setDuration(500);
			animFruit.setStartDelay(4000);
			
			
			ObjectAnimator anim7 = ObjectAnimator.ofFloat(frame2.getChildAt(5), "X", MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(485));
			ObjectAnimator anim8 = ObjectAnimator.ofFloat(frame2.getChildAt(5), "y", MkWidgetUtil.getDpAsPerResolutionX(105), MkWidgetUtil.getDpAsPerResolutionX(285));
			animPlastic.play(anim7).with(anim8);
			animPlastic.setDuration(500);
			animPlastic.setStartDelay(5000);

			
			ObjectAnimator anim9 = ObjectAnimator.ofFloat(frame2.getChildAt(6), "X", MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(200));
			ObjectAnimator anim10 = ObjectAnimator.ofFloat(frame2.getChildAt(6), "y", MkWidgetUtil.getDpAsPerResolutionX(105), MkWidgetUtil.getDpAsPerResolutionX(300));
			animLeaf.play(anim9).with(anim10);
			animLeaf.setDuration(500);
			animLeaf.setStartDelay(6200);
			
			ObjectAnimator anim11 = ObjectAnimator.ofFloat(frame2.getChildAt(7), "X", MkWidgetUtil.getDpAsPerResolutionX(580), MkWidgetUtil.getDpAsPerResolutionX(400));
			// Child 7 alone starts from y 70 rather than 105.
			ObjectAnimator anim12 = ObjectAnimator.ofFloat(frame2.getChildAt(7), "y", MkWidgetUtil.getDpAsPerResolutionX(70), MkWidgetUtil.getDpAsPerResolutionX(290));
			animGlass.play(anim11).with(anim12);
			animGlass.setDuration(500);
			animGlass.setStartDelay(7500);
			
			
			
			//Alpha Animation
			
			
			
			final RelativeLayout frame = frame2;
			// Posted to handler instead of started, so run() executes on handler's thread 25000 ms
			// after this page is built; it is recorded in RunnableList so removeRunnable can
			// cancel it before then.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The runnable builds animfade and starts it, so children 4, 6 and 2 fade out
					// 1000 ms after it runs.
					playWellDone();
					ObjectAnimator fade1 = ObjectAnimator.ofFloat(frame.getChildAt(4), "alpha", 1f, 0f);
					ObjectAnimator fade2 = ObjectAnimator.ofFloat(frame.getChildAt(6), "alpha", 1f, 0f);
					ObjectAnimator fade3 = ObjectAnimator.ofFloat(frame.getChildAt(2), "alpha", 1f, 0f);
					animfade.play(fade1).with(fade2).with(fade3);
					animfade.setDuration(500);
					animfade.setStartDelay(1000);
					animfade.start();
				}
			});
			handler.postDelayed(thread, 25000);
			RunnableList.add(thread);
			
			
			((ViewPager) container).addView(frame2, 0);
			return frame2;
    	}
		
		
    	}
		// Reached only for positions other than 0, 1 and 2, for example position 3 when imageArray
		// has four entries: nothing is added and null is returned.
		return obj;
    }
    
    /**
     * Because getItemPosition answers POSITION_NONE, this makes the ViewPager destroy and rebuild
     * every live page: page 0 releases the players and posts another re-enable, page 1 adds its
     * animators to the shared sets again, and page 2 posts another delayed runnable.
     */
    public void refresh(){
			
		notifyDataSetChanged();
	}
	
    @Override
    public void finishUpdate(ViewGroup container) {
    	super.finishUpdate(container);
    }
    
  
    /**
     * Every page is reported as gone, so any data change rebuilds the pages instead of keeping
     * them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    
    /**
     * Page count equals imageArray.length, which can exceed the three positions instantiateItem
     * builds.
     */
    @Override
    public int getCount() {
        return imageArray.length;
    }
    
    /**
     * Identity test; it works because instantiateItem returns the page view as its own key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }
    
    /**
     * No adapter state is kept across saves, so a restored pager rebuilds its pages from scratch.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
    
    /**
     * Only detaches the view; animators, handler posts and bitmaps tied to the page are left as
     * they are.
     */
    @Override 
	public void destroyItem(View collection, int position, Object view) 
	{
	    ((ViewPager) collection).removeView((View) view);
	}
    
    
    
    
/**
 * Maps a code from 9 to 14 to an audio asset name and plays it through MediaHelper.playAudio; any
 * other code returns before playing. For example, 12 selects the sc13 guess clip and 13 the sc13
 * audio23c clip, the pair playWellDone uses.
 */
public void playAssociatedComponents( int celeratex){
		
		// The empty start value is never played: every case assigns a name and default returns
		// first.
		String audioPath = "";
		
		switch(celeratex) {
		
			
		case 9: 
				
		       	audioPath =  "cbse_g08_s02_l02_t02_sc06_welldone"; 
		       	
		       	break;
		       	
		case 10: 
	    	
		       	audioPath =  "cbse_g08_s02_l02_t02_sc06_tryagain";
		       	
		       	break;
		       	
		case 11: 
	    	
		       	audioPath = "cbse_g08_s02_l02_t02_sc13_welldone";
		       	
		       	break;
		case 12:
	    	
		       	audioPath = "cbse_g08_s02_l02_t02_sc13_guess";
		       	
		       	break;
		       	
		case 13:
	    	
		       	audioPath = "cbse_g08_s02_l02_t02_sc13_audio23c";
		       	
		       	break;
		             	
		case 14:
	    	
		       	audioPath = "cbse_g08_s02_l02_t02_sc12_22";
		       	
		       	break;
		
		// Unknown codes, such as 8 or 15, leave without calling MediaHelper.
		default:
				return;
   }
	
	MediaHelper.playAudio(audioPath);

	
}

/**
 * Plays code 12 now and posts code 13 to handler 6000 ms later. Called from page 2's runnable,
 * this gives audio at 25000 ms and 31000 ms after page 2 is built, with the fade running from
 * 26000 to 26500 ms.
 */
public void playWellDone(){
	playAssociatedComponents(12);
	Thread thread = new Thread(new Runnable() {
		@Override
		public void run() {
			playAssociatedComponents(13);
		}
	});
	handler.postDelayed(thread, 6000);
	// Recorded so removeRunnable can cancel the second clip if it has not played yet.
	RunnableList.add(thread);
}
    
}
