/*
 * Builds an interactive screen where six draggable items are sorted into six circular drop areas.
 * The first three areas accept the items laid out as air, water and sunlight, and the last three
 * accept coal, petroleum and natural gas. The constructor inflates the layout, loads the pictures,
 * fades everything in on a staggered schedule, and plays the intro audio. Only when that audio
 * completes are the touch and drag listeners attached. MyOnTouchListener starts a drag and records
 * the dragged item in the shared dragview field. MyDragListener then checks that item against the
 * target area, restyles the area, and updates the shared fill flags and counter.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc03;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

//SC03 CLASS

public class CustomView3a extends MSView{
				/**
				 * Root of the inflated layout; every other view field is looked up inside it.
				 */
				public  RelativeLayout rootcontainer;
				public  RelativeLayout dropAreaOneCNPsc03, dropAreaTwoCNPsc03, dropAreaThreeCNPsc03, dropAreaFourCNPsc03, dropAreaFiveCNPsc03, dropAreaSixCNPsc03;
				public  RelativeLayout graybelowREL, dragAirRel, dragWaterRel, dragPetroleumRel, dragSunlightRel, dragNaturalGasRel, dragCoalRel, relLeftGraysc03, relRightGraysc03;
				public  ImageView dropArea1ImgVw, dropArea1AirImgVw, dropArea1waterImgVw, dropArea1SunlightImgVw, airdragImgVwsc03, waterdragImgVwsc03, sunlghtdragImgVwsc03,
				coaldragImgVwsc03, petrodragImgVwsc03, naturaldragImgVwsc03, dropArea2ImgVw, dropArea2AirImgVw, dropArea2waterImgVw, dropArea2SunlightImgVw, dropArea3ImgVw, dropArea3AirmgVw,
				dropArea3waterImgVw, dropArea3SunlightImgVw, dropArea4ImgVw, dropArea4CoalImgVw, dropArea4PetroImgVw, dropArea4NagturalGImgVw, dropArea5ImgVw, dropArea5CoalImgVw,
				dropArea5PetroImgVw, dropArea5NagturalGImgVw, dropArea6ImgVw, dropArea6CoalImgVw, dropArea6PetroImgVw, dropArea6NagturalGImgVw;
				public  TextView unlimitedtxtVw, limitedTxtVw, airTxtVwsc03, coalTxtVwsc03, petroleumTxtVwsc03, sunlightTxtVwsc03, naturalGasTxtVwsc03, watertxtvwsc03;
				public LayoutInflater inflator;
				/**
				 * Last DragEvent delivered to this container's own onDragEvent, kept as shared
				 * state.
				 */
				public DragEvent globalEvent;
				/**
				 * One flag per drop area, set to true once that area has received a matching item.
				 * After every drop, a set flag removes that area's drag listener so it cannot be
				 * filled twice.
				 */
				public boolean dropArea1 = false,dropArea2 = false, dropArea3 = false, dropArea4 = false, dropArea5 = false, dropArea6 = false;    
				/**
				 * Counts accepted drops starting from 10. There are six areas, and each area
				 * detaches its listener after one accepted drop. So six accepted drops give 10 + 6
				 * = 16, which is the value the drop handler checks to play the completion sound.
				 */
				public int counter =10;
				/**
				 * Item currently being dragged, written by MyOnTouchListener on ACTION_DOWN. The
				 * drop handler and onDragEvent read it, so it must be set before any drag event
				 * arrives.
				 */
				public RelativeLayout dragview;
				
				/**
				 * Audio names indexed by setAudioHandler: 0 is the intro clip, 1 the positive
				 * effect, 2 the negative effect, and 3 a further positive effect.
				 */
				public static String [] audioFileIds   = {"cbse_g08_s02_l05_t01_2b", "cbse_g08_s02_l05_t01_positive_sfx", "cbse_g08_s02_l05_t01_negative_sfx", "cbse_g08_s02_l13_t01_positive_sfx_01"};
				
				/**
				 * Plays the clip at index i of audioFileIds. An index outside 0..3 throws
				 * ArrayIndexOutOfBoundsException, so callers go through playAssociatedComponents,
				 * which ignores other values.
				 */
				public static void setAudioHandler(int i) {
				MediaHelper.playAudio(audioFileIds[i]);
				}
				
				
	
	//************************START MAIN CONSTRUCTOR**************************//
    public CustomView3a(Context cnt) {
                    super(cnt);
                    
                    // The inflater comes from the context's system service and is used once, for
                    // the screen layout.
                    inflator = (LayoutInflater) cnt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent and then attached with addView, so the layout's
                    // root parameters are resolved by this view.
                    rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l05_t01_sc03,null);
                     addView(rootcontainer);							   
                    
                    dropAreaOneCNPsc03=(RelativeLayout) rootcontainer.findViewById(R.id.reldropA111CNPsc03);
                    dropAreaTwoCNPsc03=(RelativeLayout) rootcontainer.findViewById(R.id.reldropB222CNPsc03);
                    dropAreaThreeCNPsc03=(RelativeLayout) rootcontainer.findViewById(R.id.reldropC333CNPsc03);
                    dropAreaFourCNPsc03=(RelativeLayout) rootcontainer.findViewById(R.id.reldropA444CNPsc03);
                    dropAreaFiveCNPsc03=(RelativeLayout) rootcontainer.findViewById(R.id.reldropB555CNPsc03);
                    dropAreaSixCNPsc03=(RelativeLayout) rootcontainer.findViewById(R.id.reldropC666CNPsc03);
                    
                    graybelowREL=(RelativeLayout) rootcontainer.findViewById(R.id.relgraybelowsc03);
                    dragAirRel=(RelativeLayout) rootcontainer.findViewById(R.id.relAIRCNPsc03);
                    dragWaterRel=(RelativeLayout) rootcontainer.findViewById(R.id.relWATERCNPsc03);
                    dragPetroleumRel=(RelativeLayout) rootcontainer.findViewById(R.id.relpetroleumCNPsc03);
                    dragSunlightRel=(RelativeLayout) rootcontainer.findViewById(R.id.relsunlightCNPsc03);
                    dragNaturalGasRel=(RelativeLayout) rootcontainer.findViewById(R.id.relnaturalgasCNPsc03);
                    dragCoalRel=(RelativeLayout) rootcontainer.findViewById(R.id.relCOALCNPsc03);
                    relLeftGraysc03=(RelativeLayout) rootcontainer.findViewById(R.id.leftgraysc03);
                    relRightGraysc03=(RelativeLayout) rootcontainer.findViewById(R.id.rightgraysc03);
                    
                    
                    dropArea1ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivdropA111CNPsc03);
                    dropArea1AirImgVw=(ImageView) rootcontainer.findViewById(R.id.iv1111dropAirCNPsc03);
                    dropArea1waterImgVw=(ImageView) rootcontainer.findViewById(R.id.iv1111dropWaterCNPsc03);
                    dropArea1SunlightImgVw=(ImageView) rootcontainer.findViewById(R.id.iv1111dropsunlightCNPsc03);                    
                    airdragImgVwsc03=(ImageView) rootcontainer.findViewById(R.id.ivairCNPsc03);
                    waterdragImgVwsc03=(ImageView) rootcontainer.findViewById(R.id.ivwaterCNPsc03);
                    sunlghtdragImgVwsc03=(ImageView) rootcontainer.findViewById(R.id.ivsunlightCNPsc03);
                    coaldragImgVwsc03=(ImageView) rootcontainer.findViewById(R.id.ivcoalCNPsc03);
                    petrodragImgVwsc03=(ImageView) rootcontainer.findViewById(R.id.ivpetroleumCNPsc03);
                    naturaldragImgVwsc03=(ImageView) rootcontainer.findViewById(R.id.ivnaturalgasCNPsc03);
                    
                    
                    // The six draggable items get their pictures here. The drop handler later
                    // reuses the same image names to show a dropped item inside its target area.
                    airdragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
                    coaldragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
                    petrodragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
                    sunlghtdragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    naturaldragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                    waterdragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
                    
                    
                    dropArea2ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivdropB222CNPsc03);
                    dropArea2AirImgVw=(ImageView) rootcontainer.findViewById(R.id.iv2222dropAirCNPsc03);
                    dropArea2waterImgVw=(ImageView) rootcontainer.findViewById(R.id.iv2222dropWaterCNPsc03);
                    dropArea2SunlightImgVw=(ImageView) rootcontainer.findViewById(R.id.iv2222dropsunlightCNPsc03);
                    
                    dropArea3ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivdropC333CNPsc03);
                    dropArea3AirmgVw=(ImageView) rootcontainer.findViewById(R.id.iv3333dropAirCNPsc03);
                    dropArea3waterImgVw=(ImageView) rootcontainer.findViewById(R.id.iv3333dropWaterCNPsc03);
                    dropArea3SunlightImgVw=(ImageView) rootcontainer.findViewById(R.id.iv3333dropsunlightCNPsc03);
                    
                    
                    dropArea4ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivdropA444CNPsc03);
                    dropArea4CoalImgVw=(ImageView) rootcontainer.findViewById(R.id.iv4444dropCoalCNPsc03);
                    dropArea4PetroImgVw=(ImageView) rootcontainer.findViewById(R.id.iv4444dropPetroCNPsc03);
                    dropArea4NagturalGImgVw=(ImageView) rootcontainer.findViewById(R.id.iv4444dropNaturalGCNPsc03);
                    
                    dropArea5ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivdropB555CNPsc03);
                    dropArea5CoalImgVw=(ImageView) rootcontainer.findViewById(R.id.iv555dropCoalCNPsc03);
                    dropArea5PetroImgVw=(ImageView) rootcontainer.findViewById(R.id.iv555dropPetroCNPsc03);
                    dropArea5NagturalGImgVw=(ImageView) rootcontainer.findViewById(R.id.iv555dropNaturalGCNPsc03);
                    
                    dropArea6ImgVw=(ImageView) rootcontainer.findViewById(R.id.ivdropC666CNPsc03);
                    dropArea6CoalImgVw=(ImageView) rootcontainer.findViewById(R.id.iv666dropCoalCNPsc03);
                    dropArea6PetroImgVw=(ImageView) rootcontainer.findViewById(R.id.iv666dropPetroCNPsc03);
                    dropArea6NagturalGImgVw=(ImageView) rootcontainer.findViewById(R.id.iv666dropNaturalGCNPsc03);
                    
                    
                    // All six drop areas start with the same placeholder picture. An accepted drop
                    // replaces it.
                    dropArea1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
                    dropArea2ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
                    dropArea3ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
                    dropArea4ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
                    dropArea5ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
                    dropArea6ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
                    
                    
                    unlimitedtxtVw=(TextView) rootcontainer.findViewById(R.id.tvUnlimitedresCNPsc03);
                    limitedTxtVw=(TextView) rootcontainer.findViewById(R.id.tvlimitedresCNPsc03);
                    airTxtVwsc03=(TextView) rootcontainer.findViewById(R.id.tvAirCNPsc03);
                    coalTxtVwsc03=(TextView) rootcontainer.findViewById(R.id.tvcoalsCNPsc03);
                    petroleumTxtVwsc03=(TextView) rootcontainer.findViewById(R.id.tvPetroleumCNPsc03);
                    sunlightTxtVwsc03=(TextView) rootcontainer.findViewById(R.id.tvSunlightCNPsc03);
                    naturalGasTxtVwsc03=(TextView) rootcontainer.findViewById(R.id.tvNaturalgasCNPsc03);
                    watertxtvwsc03=(TextView) rootcontainer.findViewById(R.id.tvWaterCNPsc03);
                    
                    
    // Each drop area's alpha is set twice, first to 0 and then to 0.5 further down. Only the later
    // value of 0.5 remains in effect when the fade-ins start.
    dropAreaOneCNPsc03.setAlpha(0f);
	dropAreaTwoCNPsc03.setAlpha(0f);
	dropAreaThreeCNPsc03.setAlpha(0f);
	dropAreaFourCNPsc03.setAlpha(0f);
	dropAreaFiveCNPsc03.setAlpha(0f);
	dropAreaSixCNPsc03.setAlpha(0f);                
                    
              
	// These alpha values are the view's own property. The AlphaAnimation fades started below are
	// drawn on top of it and do not change getAlpha().
	unlimitedtxtVw.setAlpha(0.5f);
	limitedTxtVw.setAlpha(0.5f);
	graybelowREL.setAlpha(0.5f);
	dragAirRel.setAlpha(0.5f);
	dragCoalRel.setAlpha(0.5f);
	dragPetroleumRel.setAlpha(0.5f);
	dragSunlightRel.setAlpha(0.5f);
	dragNaturalGasRel.setAlpha(0.5f);
	dragWaterRel.setAlpha(0.5f);
	
	dropAreaOneCNPsc03.setAlpha(0.5f);
	dropAreaTwoCNPsc03.setAlpha(0.5f);
	dropAreaThreeCNPsc03.setAlpha(0.5f);
	dropAreaFourCNPsc03.setAlpha(0.5f);
	dropAreaFiveCNPsc03.setAlpha(0.5f);
	dropAreaSixCNPsc03.setAlpha(0.5f);    
                    

                
                //*******************ANIMATION IN CONSTRUCTOR**********************************************
                    
                    runAnimationFade(graybelowREL, 0.5f,1f, 500, 2000);
                    // Fade-ins share a 500 ms duration but are staggered by start offset. The
                    // container starts at 2000 ms, the draggable items at 2100 ms, the two labels
                    // at 4200 ms, and the drop areas last at 6500 ms.
                    runAnimationFade(unlimitedtxtVw, 0.5f,1f, 500, 4200);
                    runAnimationFade(limitedTxtVw, 0.5f,1f, 500, 4200);
                    runAnimationFade(dragAirRel, 0.5f,1f, 500, 2100);
                    runAnimationFade(dragCoalRel, 0.5f,1f, 500, 2100);
                    runAnimationFade(dragPetroleumRel, 0.5f,1f, 500, 2100);
                    runAnimationFade(dragSunlightRel, 0.5f,1f, 500, 2100);
                    runAnimationFade(dragNaturalGasRel, 0.5f,1f, 500, 2100);
                    runAnimationFade(dragWaterRel, 0.5f,1f, 500, 2100);
                    
                    runAnimationFade(dropAreaOneCNPsc03, 0.5f,1f, 500, 6500);
                    runAnimationFade(dropAreaTwoCNPsc03, 0.5f,1f, 500, 6500);
                    runAnimationFade(dropAreaThreeCNPsc03, 0.5f,1f, 500, 6500);
                    runAnimationFade(dropAreaFourCNPsc03, 0.5f,1f, 500, 6500);
                    runAnimationFade(dropAreaFiveCNPsc03, 0.5f,1f, 500, 6500);
                    runAnimationFade(dropAreaSixCNPsc03, 0.5f,1f, 500, 6500);
                    
                    
                  //*******************AUDIOS IN CONSTRUCTOR**********************************************
                    
                    	MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
						

				// When the host screen is destroyed, this view's resources are disposed and the
				// main media player is released, so the intro audio and its completion callback do
				// not outlive the screen.
				@Override
				public void onScreenDestroy() {
					disposeAll();
					MediaHelper.releaseMainPlayer();
					
				}
	
			});
			
			// Asks MediaHelper to redraw after all views have been set up.
			MediaHelper.triggerRedraw();

				// Drag and drop is enabled only after the intro audio has finished
				MediaHelper.playMusic("cbse_g08_s02_l05_t01_3a", new MediaPlayer.OnCompletionListener() {
					
					// Each drop area gets its own MyDragListener instance. They share state
					// through this view's fields: dragview, counter and the dropArea flags.
					@Override
					public void onCompletion(MediaPlayer arg0) {
						// Items can be dragged from here on. Before this point no touch listener
						// exists, so touching an item does nothing.
						dragAirRel.setOnTouchListener(new MyOnTouchListener());
						dragWaterRel.setOnTouchListener(new MyOnTouchListener());
						dragPetroleumRel.setOnTouchListener(new MyOnTouchListener());
						dragCoalRel.setOnTouchListener(new MyOnTouchListener());
						dragSunlightRel.setOnTouchListener(new MyOnTouchListener());
						dragNaturalGasRel.setOnTouchListener(new MyOnTouchListener());
						dropAreaOneCNPsc03.setOnDragListener(new MyDragListener(getContext()));			            
						dropAreaTwoCNPsc03.setOnDragListener(new MyDragListener(getContext()));			            				            
						dropAreaThreeCNPsc03.setOnDragListener(new MyDragListener(getContext()));			            				            
						dropAreaFourCNPsc03.setOnDragListener(new MyDragListener(getContext()));			            				            
						dropAreaFiveCNPsc03.setOnDragListener(new MyDragListener(getContext()));			            				            
						dropAreaSixCNPsc03.setOnDragListener(new MyDragListener(getContext())); 

						
					}
				});
        } 
	
	/**
	 * Shrinks a view from 110% back to 100% about its centre over 100 ms, after a 100 ms delay.
	 * Alpha is first forced to 1 so the view is fully opaque. The pivot uses the current width and
	 * height, so a view not yet laid out (size 0) scales about its top-left corner.
	 */
	public void SCaleAnimDown(View v)
	{	v.setAlpha(1.0f);
						Animation scaleAnim=null;
						// Pivot values are absolute pixels: a 200x100 view gives pivot (100, 50).
						scaleAnim = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, v.getWidth()/2, v.getHeight()/2);
						scaleAnim.setDuration(100);
						// Fill-after keeps the final scale once the 100 ms animation ends.
						// Otherwise the view would snap back to its unscaled drawing.
						scaleAnim.setFillAfter(true);
						scaleAnim.setStartOffset(100);
	    				v.startAnimation(scaleAnim);	    				
	}
	
	
	/**
	 * Mirror of SCaleAnimDown: grows the view from 100% to 110% about its centre with the same
	 * timing and fill-after, so the enlarged size stays visible.
	 */
	public void SCaleAnimUp(View v)
	{	v.setAlpha(1.0f);
						Animation scaleAnim=null;
						scaleAnim = new ScaleAnimation(1.0f,1.1f, 1.0f, 1.1f, v.getWidth()/2, v.getHeight()/2);
						scaleAnim.setDuration(100);
						scaleAnim.setFillAfter(true);
						scaleAnim.setStartOffset(100);
	    				v.startAnimation(scaleAnim);	    				
	}
	
        
        /**
         * Drag events that reach this container itself, not a drop area. It returns true for every
         * action so the container keeps receiving the events of the current drag.
         */
        @Override
        public boolean onDragEvent(DragEvent event) {

			// Event coordinates are relative to this container and are truncated to whole pixels.
			int X_POS = (int)(event.getX());
			int Y_POS = (int)(event.getY());
            globalEvent = event;

            // On leaving the container, the dragged item is made visible again, and a translation
            // is set up from the pointer position back to the item's place.
            if (event.getAction() == DragEvent.ACTION_DRAG_EXITED) {

				    dragview.setVisibility(View.VISIBLE);

				    int[] topLeft = new int[2];
                    dragview.getLocationOnScreen(topLeft);


				    Animation transAnim = null;
                    // Start offsets place the item's centre under the pointer, relative to its
                    // screen position. For example, pointer (400, 300), item 100x80 at screen
                    // (200, 100) gives fromX = 400 - 50 - 200 = 150 and fromY = 300 - 40 + 10 -
                    // 100 = 170, ending at 0, 0.
                    transAnim = new TranslateAnimation(X_POS - dragview.getWidth()/2 - topLeft[0], 0, Y_POS - dragview.getHeight()/2+10 - topLeft[1], 0);
                    transAnim.setDuration(500);
                    transAnim.setFillAfter(true);                        
            }
            return true;
        }
	
	//****************CLASS ONTOUCH LISTENER************************************//
	public final class MyOnTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking with ACTION_MASK drops the pointer-index bits, so a first or any later
			// finger's DOWN is compared against the plain ACTION_DOWN code.
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
			{
                // The clip data is empty. The drop handler identifies the item through dragview
                // and the local state, not through the clip.
                ClipData data = ClipData.newPlainText("", "");
                DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
                // Passing v as local state lets the drop handler get the same view back through
                // event.getLocalState() to dim and disable it.
                v.startDrag(data, shadowBuilder, v, 0);
                
                int[] topLeft = new int[2];
                (dragview = (RelativeLayout) v).getLocationOnScreen(topLeft);
			}
			// Every touch is consumed. After an accepted drop the item is disabled, and a disabled
			// view does not deliver touches to this listener, so it cannot be dragged again.
			return true;
		}
	}
	
	
	
	//****************CLASS DROPSHADOW BUILDER*********************************//
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

                    // The drag shadow image, defined as a drawable thing
                    private static Drawable shadow;

                    /**
                     * Keeps the view passed to the constructor. The shadow itself is drawn by the
                     * base DragShadowBuilder from that view.
                     */
                    public View myView;
                    // Defines the constructor for myDragShadowBuilder
                    public MyDragShadowBuilder( View v) {

                        // Store the View parameter passed to myDragShadowBuilder.
                        super(v);
                        myView = v;
                    }
        }

	                    	
		//**************CLASS DRAG LISTENER**************************************//
	public class MyDragListener implements View.OnDragListener {
		/**
		 * Per-area drop handler. Its decisions read and write the outer view's shared fields, so
		 * every instance sees fills made through the others.
		 */
		public LayoutInflater mInflater;
		public boolean DEBUG = true;
		public Context context;

		public MyDragListener(Context c) {
			this.context = c;
		}
		
		

		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Starts as true and stays true for every non-drop action. Returning true on
			// ACTION_DRAG_STARTED is what lets this area receive the later ENTERED, EXITED and
			// DROP events.
			boolean flag = true;
			// The cast assumes the listener is attached only to RelativeLayout drop areas, as the
			// constructor does.
			RelativeLayout view = (RelativeLayout) v;

			final int action = event.getAction();

			
			switch (action) {
			case DragEvent.ACTION_DRAG_ENTERED:
				// Highlights the area while a dragged item hovers over it.
				view.setBackgroundResource(R.drawable.background_drop_cnp_sc03);
				int w = dropArea1ImgVw.getWidth();
				int h = dropArea1ImgVw.getHeight();
				
				break;

			case DragEvent.ACTION_DRAG_LOCATION:
				float x = event.getX();
				float y = event.getY();		
				
				if (DEBUG) {
						int upperBound = view.getTop();
				}
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				// Restores the area's colour from its content description. That text must be a
				// colour string Color.parseColor accepts, or parsing throws.
				view.setBackgroundColor(Color.parseColor(view.getContentDescription().toString()));
				break;
				
				
				
			case DragEvent.ACTION_DROP:						
				
				// Exactly one of the six id checks below matches, because each listener sits on
				// one area. Inside it, the switch on the dragged item's id accepts the three items
				// allowed for that area, and the default branch rejects anything else.
				if (view.getId() == R.id.reldropA111CNPsc03) {							
					
					switch (dragview.getId()) {
					case R.id.relAIRCNPsc03:{
						// Accepted drop: the area takes the item's coloured circle background, its
						// fill flag is set, and the item's picture goes into the slot reserved for
						// it inside the area.
						dropAreaOneCNPsc03.setBackgroundResource(R.drawable.circle_air_back_cnp_sc01);
						flag = true;								
						dropArea1 =true;
						dropArea1ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                        // Each area has one hidden ImageView per item it can accept. The matching
                        // one receives the same picture the draggable item shows.
                        dropArea1AirImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01"));                                        	
						
						// One increment per accepted drop. Six fills bring counter from 10 to 16.
						counter=counter+1;
						
	            	break;
					}
					
					case R.id.relWATERCNPsc03: {
						dropAreaOneCNPsc03.setBackgroundResource(R.drawable.circle_blue_water_cnp_sc01);
						flag = true;		
						dropArea1 =true;								
						dropArea1ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea1waterImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
						counter=counter+1;
	            	break;
					}
					case R.id.relsunlightCNPsc03: {
						dropAreaOneCNPsc03.setBackgroundResource(R.drawable.circle_orange_cnp_sc01);
						flag = true;									
						dropArea1 =true;
						dropArea1ImgVw.setImageBitmap(MediaHelper.loadImage(""));						
						dropArea1SunlightImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));						
						counter=counter+1;
	            	break;
					}
						// Rejected item: the area's colour is restored from its content
						// description, and flag becomes false so the negative sound plays and the
						// drop reports failure.
						default:
							view.setBackgroundColor(Color
									.parseColor(v
											.getContentDescription().toString()));
							flag = false;
						}
				}					
				
				
				// Second area accepts the same three items as the first, with the same backgrounds
				// and picture names.
				if (view.getId() == R.id.reldropB222CNPsc03) {	
					
					switch (dragview.getId()) {
					case R.id.relAIRCNPsc03: {
						dropAreaTwoCNPsc03.setBackgroundResource(R.drawable.circle_air_back_cnp_sc01);
						flag = true;					
						dropArea2 =true;
						dropArea2ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea2waterImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
						counter=counter+1;
						
	            	break;
					}
					case R.id.relWATERCNPsc03: {
						dropAreaTwoCNPsc03.setBackgroundResource(R.drawable.circle_blue_water_cnp_sc01);
						flag = true;	
						dropArea2 =true;
                                        dropArea2ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                        dropArea2waterImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
						counter=counter+1; 
	            	break;
					}
					case R.id.relsunlightCNPsc03: {
						dropAreaTwoCNPsc03.setBackgroundResource(R.drawable.circle_orange_cnp_sc01);
						flag = true;	
						dropArea2 =true;
                                        dropArea2ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                        dropArea2SunlightImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
						counter=counter+1;
	            	break;
					}
					default:
						view.setBackgroundColor(Color.parseColor(v.getContentDescription().toString()));
						flag = false;
					}
				}																
				
				
				// Third area repeats the rule of the first two for the same three items.
				if (view.getId() == R.id.reldropC333CNPsc03) {	
						
						switch (dragview.getId()) {
						case R.id.relAIRCNPsc03:{
							dropAreaThreeCNPsc03.setBackgroundResource(R.drawable.circle_air_back_cnp_sc01);
							flag = true;
							dropArea3 =true;						                        
							dropArea3ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                        dropArea3AirmgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01"));                                                        
							counter=counter+1;
							
		            	break;
						}							
						case R.id.relWATERCNPsc03: {
							dropAreaThreeCNPsc03.setBackgroundResource(R.drawable.circle_blue_water_cnp_sc01);
							flag = true;	
							dropArea3 =true;
                                                        dropArea3ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                        dropArea3waterImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_06"));                                                        
							counter=counter+1;
		            	break;
						}							
						case R.id.relsunlightCNPsc03: {
							dropAreaThreeCNPsc03.setBackgroundResource(R.drawable.circle_orange_cnp_sc01);
							flag = true;	
							dropArea3 =true;
                                                        dropArea3ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                        dropArea3SunlightImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));                                                        
							counter=counter+1;
		            	break;
						}										
							default:
								view.setBackgroundColor(Color.parseColor(v.getContentDescription().toString()));
								flag = false;
							}
					}
				
			
				
				// Fourth area accepts the second group of items, and each gets its own coloured
				// circle background.
				if (view.getId() == R.id.reldropA444CNPsc03) {	
					
					switch (dragview.getId()) {
					// For example, dropping the coal item here sets the blue circle background,
					// marks the area filled, shows picture t1_03_02 in the area's coal slot, and
					// adds one to counter.
					case R.id.relCOALCNPsc03: {
						dropAreaFourCNPsc03.setBackgroundResource(R.drawable.circle_blue_sc5_cnpt1);
						flag = true;												
						dropArea4	=true;												
                                                dropArea4ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                dropArea4CoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
						counter=counter+1;
							
		            	break;
					}							
					case R.id.relpetroleumCNPsc03: {
						dropAreaFourCNPsc03.setBackgroundResource(R.drawable.circle_red_sc5_cnpt1);
						flag = true;	
						dropArea4	=true;				
                                                dropArea4ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                dropArea4PetroImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
						counter=counter+1;
		            	break;
						}							
					case R.id.relnaturalgasCNPsc03: {
						dropAreaFourCNPsc03.setBackgroundResource(R.drawable.circle_green_sc5_cnpt1);
						flag = true;							
						dropArea4	=true;				
                                                dropArea4ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                dropArea4NagturalGImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_05"));						
						counter=counter+1;												
		            	break;
						}										
						default:
							view.setBackgroundColor(Color.parseColor(v.getContentDescription().toString()));
							flag = false;
						}
				
				}
	
			
				// Fifth area follows the same rule as the fourth.
				if (view.getId() == R.id.reldropB555CNPsc03) {	
		 				
					switch (dragview.getId()) {
					case R.id.relCOALCNPsc03: {
						dropAreaFiveCNPsc03.setBackgroundResource(R.drawable.circle_blue_sc5_cnpt1);
						flag = true;												
						dropArea5	=true;				
                                                dropArea5ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                dropArea5CoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
						counter=counter+1;
							
		            	break;
					}							
					case R.id.relpetroleumCNPsc03: {
						dropAreaFiveCNPsc03.setBackgroundResource(R.drawable.circle_red_sc5_cnpt1);
						flag = true;									
						dropArea5	=true;
                                                dropArea5ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                dropArea5PetroImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
						counter=counter+1;
		            	break;
						}							
					case R.id.relnaturalgasCNPsc03: {
						dropAreaFiveCNPsc03.setBackgroundResource(R.drawable.circle_green_sc5_cnpt1);
						flag = true;							
						dropArea5	=true;				
                                                dropArea5ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                dropArea5NagturalGImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
						counter=counter+1;
		            	break;
						}										
						default:
							view.setBackgroundColor(Color.parseColor(v.getContentDescription().toString()));
							flag = false;
						}
					}

			
				// Sixth area follows the same rule as the fourth and fifth.
				if (view.getId() == R.id.reldropC666CNPsc03) {
					
						switch (dragview.getId()) {
						case R.id.relCOALCNPsc03: {
							dropAreaSixCNPsc03.setBackgroundResource(R.drawable.circle_blue_sc5_cnpt1);
							flag = true;												
							dropArea6	=true;				
                                                        dropArea6ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                        dropArea6CoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
							counter=counter+1;
								
			            	break;
						}							
						case R.id.relpetroleumCNPsc03: {
							dropAreaSixCNPsc03.setBackgroundResource(R.drawable.circle_red_sc5_cnpt1);
							flag = true;	
							dropArea6 =true;				
                                                        dropArea6ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                        dropArea6CoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
							counter=counter+1;
			            	break;
						}							
						case R.id.relnaturalgasCNPsc03: {
							dropAreaSixCNPsc03.setBackgroundResource(R.drawable.circle_green_sc5_cnpt1);
							flag = true;	
							dropArea6	=true;				
                                                        dropArea6ImgVw.setImageBitmap(MediaHelper.loadImage(""));
                                                        dropArea6NagturalGImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
							counter=counter+1;
		            	break;
						}										
							default:
								view.setBackgroundColor(Color.parseColor(v.getContentDescription().toString()));
								flag = false;
							}
					}								
			
			
				// All six flags are checked after every drop. Any area already filled, by this
				// drop or an earlier one, has its listener removed and ignores all further drags.
				if(dropArea1 == true){
					dropAreaOneCNPsc03.setOnDragListener(null);
					}
				if(dropArea2 == true){
					dropAreaTwoCNPsc03.setOnDragListener(null);	
					}
				if(dropArea3 == true){
					dropAreaThreeCNPsc03.setOnDragListener(null);		
	            }
				if(dropArea4 == true){
					dropAreaFourCNPsc03.setOnDragListener(null);		
	            }
				
				if(dropArea5 == true){
					dropAreaFiveCNPsc03.setOnDragListener(null);		
	            }
				if(dropArea6 == true){
					dropAreaSixCNPsc03.setOnDragListener(null);		
	            }

                
                    // On success, the dragged item from the local state is dimmed to 0.2 alpha and
                    // disabled, and the positive effect (index 1) plays. A rejected drop plays the
                    // negative effect (index 2), and the item stays enabled for another try.
                    if(flag){
                            RelativeLayout vw = (RelativeLayout) event.getLocalState();
                            vw.setAlpha(0.2f);
							vw.setEnabled(false);
                            playAssociatedComponents(1);
				} else {
                                playAssociatedComponents(2);   
				}
				
                // Reaching 16 means all six areas have been filled, since counter starts at 10 and
                // each area adds exactly one.
                if(counter==16)
				{
                    MediaHelper.playAudio("cbse_g08_s02_l05_t01_positive_sfx_01");
				}
			 break;
			}
			// For ACTION_DROP, the returned value tells the drag framework whether the drop was
			// accepted.
			return flag;
		}	
			//************************END DRAGLISTENER************************//
	}
	
	//*****************SPECIFIC ANIM METHODS ********************//
	
	public void playAssociatedComponents(int soundNumber){
      
        // Maps 0..3 onto the same index of audioFileIds. Any other number plays nothing, which
        // keeps setAudioHandler's array access in range.
        switch (soundNumber) {
                            case 0 : {
                            	setAudioHandler(0);
                break;
            }
            case 1 : {
                            	setAudioHandler(1);
            
            break;
        }
        case 2 : {
        	setAudioHandler(2);
        break;
    }
        case 3 : {
        	setAudioHandler(3);
        break;
    }
        
        default : break;
        }        
       
 
}
	
	/**
	 * Fades v from alpha fa to tt over dur ms, starting after strtoff ms. This is a view
	 * animation, so v's alpha property is not changed. Fill-after keeps the final alpha drawn once
	 * the fade ends.
	 */
	public void runAnimationFade(final View v , float fa, float tt, int dur, int strtoff) {
		AnimatorSet animSetXY = new AnimatorSet();

		Animation fade = null;
		
		fade = new AlphaAnimation(fa,tt);
		fade.setDuration(dur);
		fade.setFillAfter(true);
		// The start offset is counted from when startAnimation is called, which is how the
		// constructor staggers its fades from one moment.
		fade.setStartOffset(strtoff);
		v.startAnimation(fade);
	}

	
	/**
	 * Animates the real property named by Ttype on v from vi to vii through an ObjectAnimator.
	 * Duration and start delay are set on the enclosing set, which applies them to the child
	 * animator before starting it. Unlike runAnimationFade, the property keeps its new value
	 * afterwards.
	 */
	public void runAnimationTrans(final View v , String Ttype, int dur, int strtdel, float vi, float vii ) {
		AnimatorSet animSetXY = new AnimatorSet();

		// Ttype must name a float property with a setter on v. Otherwise ObjectAnimator cannot
		// drive it.
		ObjectAnimator y = ObjectAnimator.ofFloat(v, Ttype, vi, vii);
		
		animSetXY.play(y);
		animSetXY.setDuration(dur);
		animSetXY.setStartDelay(strtdel);
		animSetXY.start();
	}
	// SC03//

}
