/*
 * Builds a drag-and-drop sorting screen in which six instrument images slide up into view and,
 * once the opening narration finishes, can be dragged onto six targets grouped under three
 * category labels. The constructor inflates the layout, loads the images and starts the intro
 * animations. It attaches the touch and drag listeners only in the narration's completion
 * callback. MyOnTouchListener starts each drag and records the touched container in the shared
 * static dragview, whose id MyDragListener compares with the target's id to accept or reject the
 * drop. Accepted drops fill and lock the target, dim the instrument and count toward drop_counter;
 * rejected ones are passed to onDragEvent, which plays the negative sound.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc02;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewD extends RelativeLayout {
	
	/**
	 * Starts at 10 and rises by one per accepted drop. Each of the six targets accepts one drop
	 * and each instrument can fill only one target, so the counter reaches 16 only after all six
	 * are filled (10 + 6 = 16), which triggers the closing sound.
	 */
	public int drop_counter = 10;
	
	/**
	 * Played by index through setAudioHandler: 2 after an accepted drop, 3 after a rejected one, 4
	 * once every target is filled. The first id is also played by name as the opening narration in
	 * the constructor.
	 */
	public static String[] audioFileIds = {
 
		"cbse_g08_s02_l13_t01_sc02_2a", 
		"cbse_g08_s02_l13_t01_sc02_2b", 
		"cbse_g08_s02_l13_t01_positive_sfx",
		"cbse_g08_s02_l13_t01_negative_sfx",
		"cbse_g08_s02_l13_t01_positive_sfx_01",
	};
	
	public LayoutInflater mInflator;
	/**
	 * Plays the id at the given index; an index outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void setAudioHandler(int index){  
			MediaHelper.playAudio(audioFileIds[index]);
	}
	
	/**
	 * Keeps the default shadow that View.DragShadowBuilder draws from the touched view, and stores
	 * that view in myView.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		private static Drawable shadow;
		public View myView;
		
		public MyDragShadowBuilder(View v) {
			super(v);
			this.myView  = v;
		}		
	}
	
	public RelativeLayout rootContainer;
	/**
	 * Each instrument has a draggable container (Drag) and a target container (DROP);
	 * MyDragListener compares their ids to decide whether a drop is accepted.
	 */
	public RelativeLayout guitarDragREL , guitarDROPREL,fluteDragREL,fluteDROPREL,drumDragREL,
	drumDROPREL,tablaDragREL,tablaDROPREL,voilinDragREL,voilinDROPREL,saxophnDragREL,saxophnDROPREL;
	
	public LinearLayout stretchedStringLIN,stretchedMembraneLIN,AircolumnLIN;
	
	public ImageView drumImgVwDrop,tablaImgVwDrop,guitarImgVwDrop,
	voilinImgVwDrop,fluteImgVwDrop,saxophnImgVwDrop;
	
	public TextView drumTxtVwDrop,tablaTxtVwDrop,guitarTxtVwDrop,
	voilinTxtVwDrop,fluteTxtVwDrop,saxophnTxtVwDrop;
	
	public ImageView dragguitarImgVw,dragvoilinImgVw,
	dragfluteImgVw,dragsaxophnImgVw,dragtablaImgVw,dragdrumImgVw;
	
	/**
	 * One flag per target, set on an accepted drop: SM1 drum target, SM2 tabla target, SS1 guitar
	 * target, SS2 violin target, AC1 flute target, AC2 saxophone target.
	 */
	public  boolean dropSM1 = false;
	public  boolean dropSM2 = false;
	public  boolean dropSS1 = false;
	public  boolean dropSS2 = false;
	public  boolean dropAC1 = false;
	public  boolean dropAC2 = false;
	
	/**
	 * Wraps one ObjectAnimator in an AnimatorSet so the duration and start delay, both in
	 * milliseconds, apply to it; ObjectAnimator resolves the "alpha" name to the view's setAlpha.
	 */
	public void runAnimationFade(View v, float start_alpha, float final_alpha,  int animTime, int timeDelay) {

		AnimatorSet as = new AnimatorSet();

		ObjectAnimator barrelRollAnimator1 = 

			ObjectAnimator.ofFloat(v,"alpha",start_alpha,final_alpha);
		as.play(barrelRollAnimator1);
		as.setDuration(animTime);
		as.setStartDelay(timeDelay);
		as.start();
	}
	
	/**
	 * Works like runAnimationFade but animates the property named by TransDir, here "y", from X1
	 * to X2 through the matching setter.
	 */
	public void runAnimationTrans(View v, String TransDir ,int animTime, int timeDelay, float X1 ,float X2) {

		AnimatorSet as = new AnimatorSet();

		ObjectAnimator barrelRollAnimator1 = 

			ObjectAnimator.ofFloat(v,TransDir,X1,X2);
		as.play(barrelRollAnimator1);
		as.setDuration(animTime);
		as.setStartDelay(timeDelay);
		as.start(); 
	}
	
	public CustomViewD(Context context) {
		super(context);
				
		mInflator = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the screen layout without a parent and adds it as this view's child; every
		// later lookup searches rootContainer.
		rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t01_sc02,null);
		addView(rootContainer);
		
		guitarDragREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.relguitarDRAGsc02); 
		guitarDROPREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.relguitarDROPsc2);
		
		fluteDragREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.relfluteDRAGsc02); 
		fluteDROPREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.relfluteDROPsc02);
		
		drumDragREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.reldrumDRAGsc02); 
		drumDROPREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.reldrumDROPsc02);
		
		tablaDragREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.reltablaDRAGsc02); 
		tablaDROPREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.reltablaDROPsc02);
		
		voilinDragREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.relvoilinDRAGsc02); 
		voilinDROPREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.relvoilinDROPsc02);
		
		saxophnDragREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.relsaxophnDRAGsc02); 
		saxophnDROPREL = (RelativeLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.relsaxophoneDROPsc02);

		stretchedStringLIN = (LinearLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.linStretchedstring);
		
		stretchedMembraneLIN = (LinearLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.linStretchedMebrane);
		AircolumnLIN = (LinearLayout) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.linAirColumn);
		
		// The labels start invisible so that the delayed fades scheduled below can reveal them.
		stretchedStringLIN.setAlpha(0);
		stretchedMembraneLIN.setAlpha(0);
		AircolumnLIN.setAlpha(0);
		
		drumImgVwDrop = (ImageView) rootContainer.findViewById(R.id.ivdrumDROPsc02);
		tablaImgVwDrop = (ImageView) rootContainer.findViewById(R.id.ivtablaDROPsc02);
		
		guitarImgVwDrop = (ImageView) rootContainer.findViewById(R.id.ivguitarDROPsc02);
		voilinImgVwDrop = (ImageView) rootContainer.findViewById(R.id.ivvoilinDROPsc02);
		
		fluteImgVwDrop = (ImageView) rootContainer.findViewById(R.id.ivfluteDROPsc02);
		saxophnImgVwDrop = (ImageView) rootContainer.findViewById(R.id.ivsaxophoneDROPsc02);
		
		drumTxtVwDrop = (TextView) rootContainer.findViewById(R.id.txtvdrumDROPsc02);
		tablaTxtVwDrop = (TextView) rootContainer.findViewById(R.id.txtvtablaDROPsc02);
		guitarTxtVwDrop = (TextView) rootContainer.findViewById(R.id.txtvguitarDROPsc02);
		voilinTxtVwDrop = (TextView) rootContainer.findViewById(R.id.txtvvoilinDROPsc02);
		
		fluteTxtVwDrop = (TextView) rootContainer.findViewById(R.id.txtvfluteDROPsc02);
		saxophnTxtVwDrop = (TextView) rootContainer.findViewById(R.id.txtvsaxophoneDROPsc02);
		
		dragguitarImgVw = (ImageView) rootContainer.findViewById(R.id.ivguitardragsc2);
		dragvoilinImgVw = (ImageView) rootContainer.findViewById(R.id.ivoilindragsc02);
		
		dragfluteImgVw = (ImageView) rootContainer.findViewById(R.id.ivflutedragsc2);
		dragsaxophnImgVw = (ImageView) rootContainer.findViewById(R.id.ivsaxophndragsc02);
		
		dragtablaImgVw = (ImageView) rootContainer.findViewById(R.id.ivtabladragsc02);
		dragdrumImgVw = (ImageView) rootContainer.findViewById(R.id.ivdrumdragsc02);
		
		Bitmap guitar = MediaHelper.loadImage("t1_010203_17");
		dragguitarImgVw.setImageBitmap(guitar);
		
		Bitmap voilin = MediaHelper.loadImage("t1_010203_18");
		dragvoilinImgVw.setImageBitmap(voilin);
		
		Bitmap flute = MediaHelper.loadImage("t1_010203_08");
		dragfluteImgVw.setImageBitmap(flute);
		
		Bitmap sax = MediaHelper.loadImage("t1_010203_07");
		dragsaxophnImgVw.setImageBitmap(sax);
		
		Bitmap tabla = MediaHelper.loadImage("t1_010203_09");
		dragtablaImgVw.setImageBitmap(tabla);
		
		Bitmap drum = MediaHelper.loadImage("t1_010203_10");
		dragdrumImgVw.setImageBitmap(drum);
		
		
		// fade in the category labels, then slide the instruments up from below
		
		runAnimationFade(stretchedStringLIN, 0, 1, 500, 1900);
		// Delays of 1800, 1900 and 2000 ms bring the membrane, string and air column labels in one
		// after another, after the instruments have begun arriving.
		runAnimationFade(stretchedMembraneLIN, 0, 1, 500, 1800);
		runAnimationFade(AircolumnLIN, 0, 1, 500, 2000);
		
		// Moves the container away from its layout position before the start delay runs out,
		// because an ObjectAnimator with a start delay leaves the view untouched until it starts.
		// Start delays step by 100 ms from guitar (1000) to drum (1500), so the instruments arrive
		// one by one and end at MkWidgetUtil.getDpAsPerResolutionX(440).
		drumDragREL.setY(1000);
		runAnimationTrans(drumDragREL,"y", 500, 1500,MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(440));
		
		tablaDragREL.setY(1000);
		runAnimationTrans(tablaDragREL,"y", 500, 1400,MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(440));
		
		guitarDragREL.setY(1000);
		runAnimationTrans(guitarDragREL,"y", 500, 1000,MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(440));
		
		fluteDragREL.setY(1000);
		runAnimationTrans(fluteDragREL,"y", 500, 1100,MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(440));
		
		voilinDragREL.setY(1000);
		runAnimationTrans(voilinDragREL,"y", 500, 1200,MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(440));
		
		saxophnDragREL.setY(1000);
		runAnimationTrans(saxophnDragREL,"y", 500, 1300,MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(440));
		
		
	    // Registers a destroy callback that calls MediaHelper.releaseMainPlayer when the screen
	    // goes away.
	    MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
		// dragging is enabled only after the intro narration has finished
		MediaHelper.playMusic("cbse_g08_s02_l13_t01_sc02_2a", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// Until this callback runs, touching an instrument starts no drag. Each container
				// and each target gets its own listener instance; both listener types are inner
				// classes that share this view's fields.
				saxophnDragREL.setOnTouchListener( new MyOnTouchListener());	
				guitarDragREL.setOnTouchListener( new MyOnTouchListener());
				
				fluteDragREL.setOnTouchListener( new MyOnTouchListener());
				voilinDragREL.setOnTouchListener( new MyOnTouchListener());
				
				drumDragREL.setOnTouchListener( new MyOnTouchListener());
				tablaDragREL.setOnTouchListener( new MyOnTouchListener());
				
				drumDROPREL.setOnDragListener(new MyDragListener(getContext()));
				tablaDROPREL.setOnDragListener(new MyDragListener(getContext()));
				
				guitarDROPREL.setOnDragListener(new MyDragListener(getContext()));
				voilinDROPREL.setOnDragListener(new MyDragListener(getContext()));
				
				fluteDROPREL.setOnDragListener(new MyDragListener(getContext()));
				saxophnDROPREL.setOnDragListener(new MyDragListener(getContext()));
			}
		});
	}
	
	public final class MyOnTouchListener implements View.OnTouchListener {			
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Masking removes the pointer-index bits so that a first-finger down is recognised.
			// Only ACTION_DOWN starts a drag, and every event returns true so the listener
			// consumes the whole gesture.
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");
				DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(view);
				// The touched container is passed as the drag's local state, which is read back on
				// an accepted drop.
				view.startDrag(data, shadowBuilder, view, 0);
				int[] pos = new int[2];
				// The cast holds because this listener is attached only to the six RelativeLayout
				// instrument containers.
				dragview = (RelativeLayout) view;
				dragview.getLocationOnScreen(pos);
				return true;
			} else {
				return true;
			}
		}
	}
	
	/**
	 * Shared by all instances and set on each ACTION_DOWN; onDragEvent and MyDragListener read it,
	 * and it stays null until the first touch.
	 */
	public static RelativeLayout dragview;
	/**
	 * Receives drag events on this view itself and is also called directly by MyDragListener with
	 * a rejected drop's event. Returning true keeps this view receiving the later events of the
	 * drag.
	 */
	@Override 
	public boolean onDragEvent(DragEvent event) {
		
		final int X = (int) event.getX();
		final int Y = (int) event.getY();
	
		// Any drop or exit that reaches here counts as a miss: the dragged container is made
		// visible, offsets from the drop point are computed and the negative sound (index 3) is
		// played.
		if (event.getAction() == DragEvent.ACTION_DROP || event.getAction() == DragEvent.ACTION_DRAG_EXITED) {
			
			dragview.setVisibility(View.VISIBLE);
			int[] coordinates = new int[2];
			dragview.getLocationOnScreen(coordinates);
			
			ObjectAnimator animatorX = ObjectAnimator.ofFloat(dragview, "translationX", X - dragview.getWidth()/2 - coordinates[0], 0);
			ObjectAnimator animatorY = ObjectAnimator.ofFloat(dragview, "translationY", Y - dragview.getHeight()/2 - coordinates[1] + 10, 0);
			AnimatorSet as = new AnimatorSet();
			as.setDuration(500);
			as.playTogether(animatorX, animatorY);
			playAssociatedComponents(3);
		}
		
		return true;
		
	}
	
	/**
	 * Attached to each of the six targets. Each target accepts the two instruments of its
	 * category: the drum and tabla targets take drum or tabla, the guitar and violin targets take
	 * guitar or violin, and the flute and saxophone targets take flute or saxophone.
	 */
	public class MyDragListener implements OnDragListener {
		
		public LayoutInflater mInflater;
		public boolean DEBUG = true;
		public Context context;

		public MyDragListener(Context cxt) {
			this.context = cxt;
		}
		
		@Override
		public boolean onDrag(View v, DragEvent event) {
			RelativeLayout dropView = (RelativeLayout) v;

			switch (event.getAction()) {
			// Returning true here makes the target receive the entered, exited and drop events
			// that follow.
			case DragEvent.ACTION_DRAG_STARTED:
				return true;
			case DragEvent.ACTION_DROP:
				// Undoes the enlargement from ACTION_DRAG_ENTERED whether or not the drop is
				// accepted.
				SCaleAnimDown(dropView);
				// The six target blocks are separate ifs; because a view has a single id, at most
				// one of them matches.
				if(dropView.getId() == R.id.reldrumDROPsc02)
				{
					if(dragview.getId() == R.id.reldrumDRAGsc02)
					{
						// An accepted drop shows the dropped instrument's own image and name on
						// the target, so either instrument of a pair may fill either target of
						// that pair.
						drumImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_01"));
						drumTxtVwDrop.setText("Drum");
						dropSM1 = true;
						drop_counter=drop_counter+1;
					}
					else if(dragview.getId() == R.id.reltablaDRAGsc02)
					{
						drumImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_04"));
						drumTxtVwDrop.setText("Tabla");
						dropSM1 = true;
						drop_counter=drop_counter+1;
					}
					else
					{
						// A mismatch passes this drop event to this view's own onDragEvent,
						// which plays the negative sound (index 3). The target's
						// background is then set back to the fixed idle colour.
						onDragEvent(event);
						dropView.setBackgroundColor(Color.parseColor("#FFFECE"));
						// Returning false reports the drop as not consumed and skips the locking
						// and the positive sound below, so the target stays open for another try.
						return false;
					}
					// This point is reached only after the flag was set, so the listener is
					// removed and the target ignores any later drags.
					if(dropSM1)
					{
						drumDROPREL.setOnDragListener(null);
					}
				}
					
				if(dropView.getId() == R.id.reltablaDROPsc02)
				{
					if(dragview.getId() == R.id.reldrumDRAGsc02)
					{
						tablaImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_01"));
						tablaTxtVwDrop.setText("Drum");
						dropSM2 = true;
						drop_counter=drop_counter+1;
					}
					else if(dragview.getId() == R.id.reltablaDRAGsc02)
					{
						tablaImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_04"));
						tablaTxtVwDrop.setText("Tabla");
						dropSM2 = true;
						drop_counter=drop_counter+1;
					}
					else
					{
						onDragEvent(event);
						dropView.setBackgroundColor(Color.parseColor("#FFFECE"));
						return false;
					}
					if(dropSM2)
					{
						tablaDROPREL.setOnDragListener(null);
					}
				}
					
				if(dropView.getId() == R.id.relguitarDROPsc2)
				{
					if(dragview.getId() == R.id.relguitarDRAGsc02)
					{
						guitarImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_02"));
						guitarTxtVwDrop.setText("Guitar");
						dropSS1 = true;
						drop_counter=drop_counter+1;
					}
					else if(dragview.getId() == R.id.relvoilinDRAGsc02)
					{
						guitarImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_05"));
						guitarTxtVwDrop.setText("Violin");
						dropSS1= true;
						drop_counter=drop_counter+1;
					}
					else
					{
						onDragEvent(event);
						dropView.setBackgroundColor(Color.parseColor("#FFFECE"));
						return false;
					}
					if(dropSS1)
					{
						guitarDROPREL.setOnDragListener(null);
					}
				}
				
				if(dropView.getId() == R.id.relvoilinDROPsc02)
				{
					if(dragview.getId() == R.id.relguitarDRAGsc02)
					{
						voilinImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_02"));
						voilinTxtVwDrop.setText("Guitar");
						dropSS2 = true;
						drop_counter=drop_counter+1;
					}
					else if(dragview.getId() == R.id.relvoilinDRAGsc02)
					{
						voilinImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_05"));
						voilinTxtVwDrop.setText("Violin");
						dropSS2= true;
						drop_counter=drop_counter+1;
					}
					else
					{
						onDragEvent(event);
						dropView.setBackgroundColor(Color.parseColor("#FFFECE"));
						return false;
					}
					if(dropSS2)
					{
						voilinDROPREL.setOnDragListener(null);
					}
				}
				
				if(dropView.getId() == R.id.relfluteDROPsc02)
				{
					if(dragview.getId() == R.id.relfluteDRAGsc02)
					{
						fluteImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_03"));
						fluteTxtVwDrop.setText("Flute");
						dropAC1 = true;
						drop_counter=drop_counter+1;
					}
					else if(dragview.getId() == R.id.relsaxophnDRAGsc02)
					{
						fluteImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_06"));
						fluteTxtVwDrop.setText("Saxophone");
						dropAC1 = true;
						drop_counter=drop_counter+1;
					}
					else
					{
						onDragEvent(event);
						dropView.setBackgroundColor(Color.parseColor("#FFFECE"));
						return false;
					}
					if(dropAC1)
					{
						fluteDROPREL.setOnDragListener(null);
					}
				}
				
				if(dropView.getId() == R.id.relsaxophoneDROPsc02)
				{
					if(dragview.getId() == R.id.relfluteDRAGsc02)
					{
						saxophnImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_03"));
						saxophnTxtVwDrop.setText("Flute");
						dropAC2 = true;
						drop_counter=drop_counter+1;
					}
					else if(dragview.getId() == R.id.relsaxophnDRAGsc02)
					{
						saxophnImgVwDrop.setImageBitmap(MediaHelper.loadImage("t1_010203_06"));
						saxophnTxtVwDrop.setText("Saxophone");
						dropAC2 = true;
						drop_counter=drop_counter+1;
					}
					else
					{
						onDragEvent(event);
						dropView.setBackgroundColor(Color.parseColor("#FFFECE"));
						return false;
					}
					if(dropAC2)
					{
						saxophnDROPREL.setOnDragListener(null);
					}
				}
				
				// a correct drop dims and locks the dragged instrument
				RelativeLayout dragView = (RelativeLayout) event.getLocalState();
				// The local state is the container passed to startDrag. Disabling it stops its
				// touch listener from being dispatched, so an instrument can fill only one target.
				dragView.setAlpha(0.5f);
				dragView.setEnabled(false);
				// The target's content description holds a colour string for Color.parseColor, and
				// the exit case uses the same value, so a missing or unparseable value throws.
				dropView.setBackgroundColor(Color.parseColor(dropView.getContentDescription().toString()));
				
				playAssociatedComponents(2);
				// Six accepted drops take the counter from 10 to 16; the positive sound (index 2)
				// is requested first, then the closing sound (index 4).
				if(drop_counter==16)
				{
					playAssociatedComponents(4);
				}
				return true;
				
			case DragEvent.ACTION_DRAG_ENTERED:
				// Highlights the target and enlarges it to 110% while the drag hovers over it;
				// break leads to the final return true.
				dropView.setBackgroundColor(Color.parseColor("#4FFEFF"));
				SCaleAnimUp(dropView);
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				// Restores the colour from the content description and shrinks the target back to
				// full size.
				dropView.setBackgroundColor(Color.parseColor(dropView.getContentDescription().toString()));
				SCaleAnimDown(dropView);
				break;

			case DragEvent.ACTION_DRAG_LOCATION:
				final float x = event.getX();
				final float y = event.getY();
				if (DEBUG) {
					final int top = v.getTop();
				}
				break;

			default:
				break;
			}
			return true;
		}
	}
	
	/**
	 * Shrinks the view from 110% to 100% about its centre in pixels, so a 200 px wide view pivots
	 * at x 100. The animation waits a 100 ms offset, then runs for 100 ms, and fillAfter keeps the
	 * final scale. Alpha is reset to 1 first.
	 */
	public void SCaleAnimDown(View scaleView)
	{
		scaleView.setAlpha(1);
		Animation scaleIN = new ScaleAnimation((float) 1.1, (float) 1.0, 
				(float) 1.1, (float) 1.0 , scaleView.getWidth()/2, scaleView.getHeight()/2 );
		scaleIN.setDuration(100);
		scaleIN.setFillAfter(true);
		scaleIN.setStartOffset(100);
		scaleView.startAnimation(scaleIN);
	}
	/**
	 * Mirrors SCaleAnimDown, scaling from 100% to 110%; fillAfter holds the enlarged size until
	 * SCaleAnimDown replaces the animation.
	 */
	public void SCaleAnimUp(View scaleView)
	{
		scaleView.setAlpha(1);
		Animation scaleIN = new ScaleAnimation((float) 1.0, (float) 1.1, 
				(float) 1.0, (float) 1.1,  scaleView.getWidth()/2, scaleView.getHeight()/2 );
		scaleIN.setDuration(100);
		scaleIN.setFillAfter(true); 
		scaleIN.setStartOffset(100);
		scaleView.startAnimation(scaleIN);
	}
		
	/**
	 * Maps codes 0 to 4 onto the audio index of the same number; any other code plays nothing.
	 */
	public void playAssociatedComponents(int str1) {
		switch (str1) {

		case 0:
			setAudioHandler(0); 
			break;

		case 1:
			setAudioHandler(1); 
			break;
		case 2:
			setAudioHandler(2); 
			break;
			
		case 3:
			setAudioHandler(3); 
			break;
			
		case 4:
			setAudioHandler(4); 
			break;
		}
	}
}
