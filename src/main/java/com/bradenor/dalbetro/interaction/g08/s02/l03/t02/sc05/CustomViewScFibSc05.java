/*
 * Runs a drag-and-drop sorting exercise: six item tiles (ball, bottle, comb, kitchenware, coffee
 * maker, telephone) are dragged into six empty slots split into two groups of three. Touching a
 * tile opens only the slots of its group, dropping fills the slot with the tile's image, label and
 * background color and retires both, and a completion message and sound follow once all six slots
 * are filled. Tiles become draggable only 6.5 s after construction, and MediaHelper's
 * screen-destroy hook cancels that pending step. The shared fields dragview, counterWelldone and
 * the six dropA1..dropF1 flags carry state between the touch listener, the drag listeners and the
 * screen's own drag handler.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc05;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomViewScFibSc05 extends RelativeLayout{
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public TextView tvtap,tvWelldone;
	
	/**
	 * Labels of the six draggable tiles, each sitting in one of the rl* containers that is
	 * actually dragged.
	 */
	public TextView bottleTXT,kwareTXT,ballTXT,coffeMakerTXT,telephoneTXT,combTXT;
	public ImageView kitchenwareImgVw,BottleImgVw,BallImgVw,CoffeMakerImgVw,TelephoneImgVw,CombImgVw;
	/**
	 * Text and image of each of the six slots, empty until a matching tile is dropped there; slots
	 * 1-3 hold ball, bottle or comb, slots 4-6 hold kitchenware, coffee maker or telephone.
	 */
	public TextView dropThermo1TxtVw,dropThermo2TxtVw,dropThermo3TxtVw,dropThermo4TxtVw,dropThermo5TxtVw,dropThermo6TxtVw;
	public ImageView dropThermo1ImgVw,dropThermo2ImgVw,dropThermo3ImgVw,dropThermo4ImgVw,dropThermo5ImgVw,dropThermo6ImgVw;
	
	/**
	 * Slot containers that get a MyDragListener while a tile of their group is dragged; each one's
	 * content description must hold a color string that Color.parseColor accepts, used to restore
	 * its background when a drag leaves it.
	 */
	private RelativeLayout DROPAREA1Thermo,DROPAREA2Thermo,DROPAREA3Thermo,DROPAREA4Thermo,DROPAREA5Thermo,DROPAREA6Thermo;	

	
	public AlphaAnimation alphaAnim;
	public Context context;
	
	/**
	 * Container of the tile currently being dragged; the touch listener sets it before startDrag,
	 * and both drag handlers read its id and background from it.
	 */
	public RelativeLayout dragview;
	public MediaPlayer mp;
	public int glowRadius = 10;
	
	/**
	 * Attaches the touch listeners to all six tiles; posted with a delay so nothing can be dragged
	 * at first.
	 */
	public Runnable setEnableButtons;
	
     private RelativeLayout rlKitchenware,rlBottle,rlBall,rlCoffeMaker,rlTelephone,rlComb;
     
	public Handler handleaudio;
	/**
	 * Completion counter: starts at 10 and each accepted drop adds one, so six filled slots give
	 * 10 + 6 = 16, the value checked after every drop.
	 */
	public int counterWelldone=10;
	
	public int currentTrack = 0;
	public int deduct = 35;
	/**
	 * One flag per slot (A..F for slots 1..6), set once that slot holds a tile; a set flag keeps
	 * the touch listener from reattaching a drag listener to that slot, so each slot takes one
	 * drop.
	 */
	public boolean dropA1,dropB1,dropC1,dropD1,dropE1,dropF1;

	/**
	 * Audio names picked by index in playAssociatedComponents: 0 is played on start, 1 on
	 * completion, 2 on a successful drop and 3 when this view gets a drag-exited event.
	 */
	public static String[] audioFileIds = {
		"cbse_g08_s02_l03_t02_sc05_5a",// 0 
	    "cbse_g08_s02_l03_t02_sc05_5b", // 1
		"cbse_g08_s02_l03_t02_sc01_positive_sfx_02_01",// 2 positive sfx
		"cbse_g08_s02_l03_t02_sc01_negative_sfx_02_01", // 3 failure sfx
	};

	/**
	 * Builds the screen from the inflated layout, wires every view, schedules the fade of the tap
	 * hint and the delayed enabling of the tiles, registers the teardown hook and starts audio 0.
	 */
	public CustomViewScFibSc05(final Context context) {
		super(context);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so it can be added as this view's only child later with
		// addView.
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l03_t02_sc05,null);		

		rlKitchenware = (RelativeLayout)rootContainer.findViewById(R.id.relKitchenWare);
		kwareTXT = (TextView)rootContainer.findViewById(R.id.tvkwareTXT);
		rlBottle = (RelativeLayout)rootContainer.findViewById(R.id.relBottle);
		bottleTXT = (TextView)rootContainer.findViewById(R.id.tvbottleTXT);
		rlBall = (RelativeLayout)rootContainer.findViewById(R.id.relBall);
		ballTXT = (TextView)rootContainer.findViewById(R.id.tvballTXT);
		
		rlCoffeMaker = (RelativeLayout)rootContainer.findViewById(R.id.relCoffeMaker);
		coffeMakerTXT = (TextView)rootContainer.findViewById(R.id.tvCoffeMakerTXT);
		rlTelephone = (RelativeLayout)rootContainer.findViewById(R.id.relTelephone);
		telephoneTXT = (TextView)rootContainer.findViewById(R.id.tvTelephoneTXT);
		rlComb = (RelativeLayout)rootContainer.findViewById(R.id.relComb);
		combTXT = (TextView)rootContainer.findViewById(R.id.tvCombTXT);
		
		dropThermo1ImgVw = (ImageView)rootContainer.findViewById(R.id.imdropA1);
		dropThermo2ImgVw = (ImageView)rootContainer.findViewById(R.id.imdropA2);
		dropThermo3ImgVw = (ImageView)rootContainer.findViewById(R.id.imdropA3);
		dropThermo4ImgVw = (ImageView)rootContainer.findViewById(R.id.imdropPA4);
		dropThermo5ImgVw = (ImageView)rootContainer.findViewById(R.id.imdropPA5);
		dropThermo6ImgVw = (ImageView)rootContainer.findViewById(R.id.imdropPA6);
		
		kitchenwareImgVw = (ImageView)rootContainer.findViewById(R.id.ivKitchenWare);
		BottleImgVw = (ImageView)rootContainer.findViewById(R.id.ivBottle);
		BallImgVw = (ImageView)rootContainer.findViewById(R.id.ivBall);
		CoffeMakerImgVw = (ImageView)rootContainer.findViewById(R.id.ivCoffeMaker);
		TelephoneImgVw = (ImageView)rootContainer.findViewById(R.id.ivTelephone);
		CombImgVw = (ImageView)rootContainer.findViewById(R.id.ivComb);

		
		// Each tile shows its picture from MediaHelper; the drop handler loads the same image name
		// into a slot when that tile lands there.
		kitchenwareImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_01"));
		BottleImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_02"));
		BallImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_03"));
		CoffeMakerImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_04"));
		TelephoneImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_05"));
		CombImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_06"));
		
		dropThermo1TxtVw = (TextView)rootContainer.findViewById(R.id.tvdropA1);
		dropThermo2TxtVw = (TextView)rootContainer.findViewById(R.id.tvdropA2);
		dropThermo3TxtVw = (TextView)rootContainer.findViewById(R.id.tvdropA3);
		dropThermo4TxtVw = (TextView)rootContainer.findViewById(R.id.tvdropPA4);
		dropThermo5TxtVw = (TextView)rootContainer.findViewById(R.id.tvdropPA5);
		dropThermo6TxtVw = (TextView)rootContainer.findViewById(R.id.tvdropPA6);
		tvWelldone =(TextView) rootContainer.findViewById(R.id.tvWelldone);	
		tvtap = (TextView) rootContainer.findViewById(R.id.tvtap);
		
		// Tap hint stays fully visible for 8000 ms, then fades to transparent over 1000 ms, so it
		// is gone by about 9 s.
		runAnimationFade(tvtap,1.0f,0.0f,1000,8000);

		DROPAREA2Thermo = (RelativeLayout) rootContainer
				.findViewById(R.id.relDROPAREA2Thermo);
		DROPAREA1Thermo = (RelativeLayout) rootContainer
				.findViewById(R.id.relDROPAREA1Thermo);
		DROPAREA3Thermo = (RelativeLayout) rootContainer
				.findViewById(R.id.relDROPAREA3Thermo);
		DROPAREA4Thermo = (RelativeLayout) rootContainer
				.findViewById(R.id.relDROPAREA4Thermo);	
		DROPAREA5Thermo = (RelativeLayout) rootContainer
				.findViewById(R.id.relDROPAREA5Thermo);
		DROPAREA6Thermo = (RelativeLayout) rootContainer
				.findViewById(R.id.relDROPAREA6Thermo);
		
		handleaudio = new Handler();

		// Creates a new listener instance per tile; the listener holds no state of its own, so the
		// instances behave the same.
		setEnableButtons = new Runnable() {
			@Override
			public void run() {				
				rlKitchenware.setOnTouchListener(new MyOnLongClickListener());
				rlBottle.setOnTouchListener(new MyOnLongClickListener());
				rlBall.setOnTouchListener(new MyOnLongClickListener());
				rlCoffeMaker.setOnTouchListener(new MyOnLongClickListener());
				rlTelephone.setOnTouchListener(new MyOnLongClickListener());
				rlComb.setOnTouchListener(new MyOnLongClickListener());
				
			}
		};
		// For the first 6500 ms the tiles have no touch listener and cannot be dragged.
		handleaudio.postDelayed(setEnableButtons,6500);
		
		addView(rootContainer);			
		MediaHelper.triggerRedraw();

		// Replaces whatever hook MediaHelper held before; on teardown it releases the main player
		// and removes the pending enable task so tiles are not wired on a screen that is gone.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				
				MediaHelper.releaseMainPlayer();
				
				handleaudio.removeCallbacks(setEnableButtons);
				(new Thread(setEnableButtons)).interrupt();

				handleaudio = null;
				setEnableButtons = null;
			}
		};		
		// Audio 0 starts as soon as the view is built, while the tiles are still locked.
		playAssociatedComponents(0);			
	}
	
	/**
	 * Detaches any view animation from the given view and cancels the alphaAnim field if it is
	 * set, clearing the field so a second call does nothing more.
	 */
	public void clearanimationBack(View view){
		view.setAnimation(null);
        if(alphaAnim != null){
        	alphaAnim.cancel();
	    	alphaAnim = null;
	    }  	
	}
    
    // Starts dragging the touched item and enables the drop areas of its group
    public final class MyOnLongClickListener implements OnTouchListener {

            /**
             * Runs for every touch event a tile receives, not only the first; a tile disabled
             * after a drop no longer passes touches to its listener, so a placed tile cannot be
             * dragged again.
             */
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                    int[] location1 = new int[2];
                    int[] location2 = new int[2];
                    view.getLocationOnScreen(location1);
                    view.getLocationInWindow(location2);
                    // The clip data carries nothing; the tile itself goes along as the drag's
                    // local state and the handlers find it through dragview instead.
                    ClipData data = ClipData.newPlainText("", "");
                    MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder( view);
                    
                    // Must be set before startDrag, because the drag listeners read dragview as
                    // soon as drag events arrive.
                    dragview = (RelativeLayout)view;

                    // when user selects image
                	if (dragview.getId() == R.id.relKitchenWare || dragview.getId() == R.id.relCoffeMaker || dragview.getId() == R.id.relTelephone) {
                		// Kitchenware, coffee maker and telephone open slots 4-6, skipping any
                		// slot whose flag shows it is already filled.
                		if(!dropD1)
                			DROPAREA4Thermo.setOnDragListener(new MyDragListener(context));
                		if(!dropE1)
                			DROPAREA5Thermo.setOnDragListener(new MyDragListener(context));
                		if(!dropF1)	
                			DROPAREA6Thermo.setOnDragListener(new MyDragListener(context));
                	}
                	else {	
                		// Any other tile closes slots 4-6, so they ignore the drag and a drop
                		// there is not accepted.
                		DROPAREA4Thermo.setOnDragListener(null);
                		DROPAREA5Thermo.setOnDragListener(null);
                		DROPAREA6Thermo.setOnDragListener(null);				
            		}

                	if (dragview.getId() == R.id.relBall || dragview.getId() == R.id.relBottle || dragview.getId() == R.id.relComb) {
                		// Ball, bottle and comb open slots 1-3 the same way, each only while
                		// empty; the following else closes them for the other group.
                		if(!dropB1)
                			DROPAREA2Thermo.setOnDragListener(new MyDragListener(context));
                			if(!dropA1)
                			DROPAREA1Thermo.setOnDragListener(new MyDragListener(context));
                		if(!dropC1)	
                			DROPAREA3Thermo.setOnDragListener(new MyDragListener(context));
                	}
                	else {	
                		DROPAREA1Thermo.setOnDragListener(null);
                		DROPAREA2Thermo.setOnDragListener(null);
                		DROPAREA3Thermo.setOnDragListener(null);				
            		}    

                    // Starts the system drag with the default shadow drawn from the tile; the
                    // return value tells the framework whether the touch was consumed.
                    return view.startDrag(data, shadowBuilder, view, 0);
            }
    }

    /**
     * Adds nothing to View.DragShadowBuilder, so the shadow is a copy of the touched tile at its
     * own size.
     */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {
  
            public MyDragShadowBuilder(View v) {
                    super(v);
            }
    }
    
    /**
     * Drag handler of the screen itself; returning true for every action keeps it subscribed to
     * the rest of each drag.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {

            // Drag position in this view's coordinates, used only to compute the start offsets of
            // the return animators below.
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            
           // Only the drag-exited action is handled here; every other action just returns true.
           if (event.getAction() == DragEvent.ACTION_DRAG_EXITED) {
            	 dragview.setVisibility(View.VISIBLE);

                    int[] coordinates = new int[2];
                    dragview.getLocationOnScreen(coordinates);

                    ObjectAnimator xAnim = ObjectAnimator.ofFloat(dragview,
                                    "translationX",
                                    x - (dragview.getWidth() / 2) - coordinates[0],
                                    0);

                    ObjectAnimator yAnim = ObjectAnimator.ofFloat(dragview,
                                    "translationY",
                                    y - (dragview.getHeight() / 2) - coordinates[1] + 10,
                                    0);
                    
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(500);
                    set.playTogether(xAnim, yAnim);
                    
                    // Re-enables the dragged tile and plays audio 3, the failure sound.
                    dragview.setEnabled(true);
                    playAssociatedComponents(3);
            }
            return true;
    }

	/**
	 * Per-slot drag handler; the touch listener creates a fresh one for each open slot, and a slot
	 * loses it again after its drop.
	 */
	public class MyDragListener implements OnDragListener {
            public boolean DEBUG = true;
            public LayoutInflater mInflater;
            public Context context;

            public MyDragListener(Context context) {
                    this.context = context;
            }

            /**
             * Highlights the slot while a tile hovers over it, restores its color when the tile
             * leaves, and on drop fills the slot, retires the tile and checks for completion.
             */
            public boolean onDrag(View v, DragEvent e) {
           
            	// Read on every event, so each tile container must have a plain ColorDrawable
            	// background or the cast throws.
            	int bg = ((ColorDrawable)dragview.getBackground()).getColor();

                    RelativeLayout zoneView = (RelativeLayout) v;
                    
                    switch (e.getAction()) {
                    // Hover look while a tile is over the slot.
                    case DragEvent.ACTION_DRAG_ENTERED:
                            zoneView.setBackgroundResource(R.drawable.container_dropshadow);
                            break;
                    case DragEvent.ACTION_DRAG_EXITED:
                            // Puts back the slot's base color, taken from its content description,
                            // e.g. a description of "#FFFFFF" restores white.
                            zoneView.setBackgroundColor(Color.parseColor(zoneView.getContentDescription().toString()));
                            break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                                    e.getX();
                                    e.getY();
                                    if (DEBUG) {
                                            v.getTop();
                                    }
                            break;

                    case DragEvent.ACTION_DROP:
                                            // Builds a #RRGGBB string from the tile's color by
                                            // dropping the alpha byte; for 0xFF33AA55 toHexString
                                            // gives "ff33aa55", substring(2) gives "33aa55" and
                                            // the result is "#33aa55".
                                            String color = "#" + Integer.toHexString(bg).substring(2);
                                            
                                            // Slot 1 only ever has a listener while a ball, bottle
                                            // or comb is dragged, so one of the three branches
                                            // below matches.
                                            if (zoneView.getId() == R.id.relDROPAREA1Thermo) {
                                            		// Counted before the tile is checked; six drops in
                                            		// total bring the counter from 10 to 16.
                                            		counterWelldone++;
                                            	if (dragview.getId() == R.id.relBall) {
                                            		playAssociatedComponents(2);
                                            		dropThermo1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_03"));
                                            		dropThermo1TxtVw.setText("Ball");
                                            		// Disabling the tile stops further touches from
                                            		// reaching its listener, and the half alpha marks it
                                            		// as used.
                                            		rlBall.setEnabled(false);
                                            		rlBall.setAlpha(0.5f);	               
                                                	dropA1 = true;
                                            	}
                                            	else if (dragview.getId() == R.id.relBottle) {
                                            		playAssociatedComponents(2);
                                            		dropThermo1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_02"));
                                            		dropThermo1TxtVw.setText("Bottle");
                                            		rlBottle.setEnabled(false);
                                            		rlBottle.setAlpha(0.5f);	               
                                                	dropA1 = true;
                                            	}
                                            	else if (dragview.getId() == R.id.relComb) {
                                            		playAssociatedComponents(2);
                                            		dropThermo1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_06"));
                                            		dropThermo1TxtVw.setText("Comb");
                                            		rlComb.setEnabled(false);
                                            		rlComb.setAlpha(0.5f);	               
                                                	dropA1 = true;
                                            	}

                                                // Removing the listener makes the slot ignore later
                                                // drags; the flag keeps the touch listener from
                                                // giving it a new one.
                                                if(dropA1){
                                                    
                                                	DROPAREA1Thermo.setOnDragListener(null);
                							}
                                            	
                                            }
                                            
                                            // Slot 2 repeats the slot 1 steps for the same three
                                            // tiles, recording its state in dropB1.
                                            if (zoneView.getId() == R.id.relDROPAREA2Thermo) {
                                            		counterWelldone++;
                                            	if (dragview.getId() == R.id.relBall) {
                                            		playAssociatedComponents(2);
                                            		dropThermo2ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_03"));
                                            		dropThermo2TxtVw.setText("Ball");
                                            		rlBall.setEnabled(false);
                                            		rlBall.setAlpha(0.5f);	               
                                                	dropB1 = true;
                                            	}
                                            	else if (dragview.getId() == R.id.relBottle) {
                                            		playAssociatedComponents(2);
                                            		dropThermo2ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_02"));
                                            		dropThermo2TxtVw.setText("Bottle");
                                            		rlBottle.setEnabled(false);
                                            		rlBottle.setAlpha(0.5f);	               
                                                	dropB1 = true;
                                            	}
                                            	else if (dragview.getId() == R.id.relComb) {
                                            		playAssociatedComponents(2);
                                            		dropThermo2ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_06"));
                                            		dropThermo2TxtVw.setText("Comb");
                                            		rlComb.setEnabled(false);
                                            		rlComb.setAlpha(0.5f);	               
                                                	dropB1 = true;
                                            	}
                                               
                                                if (dropB1) {
                                                    
                                                	DROPAREA2Thermo.setOnDragListener(null);
                                                }
    							
                                            }
                                            
                                            // Slot 3 repeats the same steps, recording its state
                                            // in dropC1.
                                            if (zoneView.getId() == R.id.relDROPAREA3Thermo) {
                                            		counterWelldone++;
                                            	if (dragview.getId() == R.id.relBall) {
                                            		playAssociatedComponents(2);
                                            		dropThermo3ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_03"));
                                            		dropThermo3TxtVw.setText("Ball");
                                            		rlBall.setEnabled(false);
                                            		rlBall.setAlpha(0.5f);	               
                                                	dropC1 = true;
                                            	}
                                            	else if (dragview.getId() == R.id.relBottle) {
                                            		playAssociatedComponents(2);
                                            		dropThermo3ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_02"));
                                            		dropThermo3TxtVw.setText("Bottle");
                                            		rlBottle.setEnabled(false);
                                            		rlBottle.setAlpha(0.5f);	               
                                                	dropC1 = true;
                                            	}
                                            	else if (dragview.getId() == R.id.relComb) {
                                            		playAssociatedComponents(2);
                                            		dropThermo3ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_06"));
                                            		dropThermo3TxtVw.setText("Comb");
                                            		rlComb.setEnabled(false);
                                            		rlComb.setAlpha(0.5f);	               
                                                	dropC1 = true;
                                            	}
                                                if (dropC1) {
                                               
                                                	DROPAREA3Thermo.setOnDragListener(null);
                                                }
    							
                                            }
                                            
                                            // Slot 4 belongs to the other group: it accepts
                                            // kitchenware, coffee maker or telephone and records
                                            // its state in dropD1.
                                            if (zoneView.getId() == R.id.relDROPAREA4Thermo) {
                                            	counterWelldone++;
                                            	 if (dragview.getId() == R.id.relKitchenWare) {
                                            		playAssociatedComponents(2);
                                            		dropThermo4ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_01"));
                                            		dropThermo4TxtVw.setText("Kitchenware");
                                            		rlKitchenware.setEnabled(false);
                                            		rlKitchenware.setAlpha(0.5f);	               
                                                	dropD1 = true;
                                            	}
                                            	else if (dragview.getId() == R.id.relCoffeMaker) {
	                                            	 	playAssociatedComponents(2);
	                                         		dropThermo4ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_04"));
	                                         		dropThermo4TxtVw.setText("Coffee maker");
	                                         		rlCoffeMaker.setEnabled(false);
	                                         		rlCoffeMaker.setAlpha(0.5f);	               
	                                             	dropD1 = true;
                                            	}
                                            	
                                             	else if (dragview.getId() == R.id.relTelephone) {
                                            		playAssociatedComponents(2);
                                            		dropThermo4ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_05"));
                                            		rlTelephone.setAlpha(0.5f);
                                            		rlTelephone.setEnabled(false);
                                            		dropThermo4TxtVw.setText("Telephone");
                                                	dropD1 = true;
                                            	}
                                            	
                                                if (dropD1) {

                                                	DROPAREA4Thermo.setOnDragListener(null);
                                                }

                                            }
                                            
                                            // Slot 5 repeats the slot 4 steps, recording its state
                                            // in dropE1.
                                            if (zoneView.getId() == R.id.relDROPAREA5Thermo) {
                                            	counterWelldone++;
                                            	 if (dragview.getId() == R.id.relKitchenWare) {
                                           		playAssociatedComponents(2);
                                           		dropThermo5ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_01"));
                                           		dropThermo5TxtVw.setText("Kitchenware");
                                           		rlKitchenware.setEnabled(false);
                                           		rlKitchenware.setAlpha(0.5f);	               
                                               	dropE1 = true;
                                           	}
                                           	else if (dragview.getId() == R.id.relCoffeMaker) {
	                                           	 	playAssociatedComponents(2);
		                                     		dropThermo5ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_04"));
		                                     		dropThermo5TxtVw.setText("Coffee Maker");
		                                     		rlCoffeMaker.setEnabled(false);
		                                     		rlCoffeMaker.setAlpha(0.5f);	               
		                                         	dropE1 = true;
                                           	}
                                           	
                                            	else if (dragview.getId() == R.id.relTelephone) {
                                           		playAssociatedComponents(2);
                                           		dropThermo5ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_05"));
                                           		rlTelephone.setAlpha(0.5f);
                                           		rlTelephone.setEnabled(false);
                                           		dropThermo5TxtVw.setText("Telephone");
                                               	dropE1 = true;
                                           	}
                                               if (dropE1) {

                                            	DROPAREA5Thermo.setOnDragListener(null);
                                               }

                                           }
                                            
                                            // Slot 6 repeats the slot 4 steps, recording its state
                                            // in dropF1.
                                            if (zoneView.getId() == R.id.relDROPAREA6Thermo) {
                                            	counterWelldone++;
                                            	 if (dragview.getId() == R.id.relKitchenWare) {
                                           		playAssociatedComponents(2);
                                           		dropThermo6ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_01"));
                                           		dropThermo6TxtVw.setText("Kitchenware");
                                           		rlKitchenware.setEnabled(false);
                                           		rlKitchenware.setAlpha(0.5f);	               
                                               	dropF1 = true;
                                           	}
                                           	else if (dragview.getId() == R.id.relCoffeMaker) {
	                                           	 	playAssociatedComponents(2);
		                                     		dropThermo6ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_04"));
		                                     		dropThermo6TxtVw.setText("Coffee Maker");
		                                     		rlCoffeMaker.setEnabled(false);
		                                     		rlCoffeMaker.setAlpha(0.5f);	               
		                                         	dropF1 = true;
                                           	}
                                           	
                                            	else if (dragview.getId() == R.id.relTelephone) {
                                           		playAssociatedComponents(2);
                                           		dropThermo6ImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_05"));
                                           		rlTelephone.setAlpha(0.5f);
                                           		rlTelephone.setEnabled(false);
                                           		dropThermo6TxtVw.setText("Telephone");
                                               	dropF1 = true;
                                           	}
                                               if (dropF1) {

                                            	DROPAREA6Thermo.setOnDragListener(null);
                                               }

                                           }
                                            
                                            // Whichever slot took the drop is painted with the
                                            // tile's color computed above, replacing the hover
                                            // look.
                                            zoneView.setBackgroundColor(Color.parseColor(color));
                                            
                                            // Exactly 16 means six drops have been counted since
                                            // the start value of 10; the message is shown and
                                            // audio 1 plays once, on that sixth drop.
                                            if(counterWelldone==16){
                                            	tvWelldone.setVisibility(View.VISIBLE);
                                            	playAssociatedComponents(1);
                                            }
                            break;

                    default:
                            break;
                    }
                    return true;
            } 
    }

	// EXTERNAL UTIL FUNCTIONS //
	public void playAssociatedComponents(int key) {
		// Plays the sound at the given index of audioFileIds through MediaHelper; the key must be
		// 0 to 3, since any other value is outside the array.
		MediaHelper.playAudio(audioFileIds[key]);
	}

	/**
	 * Fades a view's alpha from fval to lval over duration ms once animationDelay ms have passed;
	 * the animator set is started here, so callers only pass the values.
	 */
	public void runAnimationFade(View v,float fval,float lval,int duration,
			int animationDelay) {
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(v, View.ALPHA, fval, lval));
		set.setDuration(duration);
		set.setStartDelay(animationDelay);
		set.start();
	}
}
