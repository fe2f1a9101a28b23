/*
 * Builds a screen of six instrument tiles and one shared popup on top of a RelativeLayout. The
 * constructor inflates the layout, looks up every view, loads the tile bitmaps and plays a
 * voice-over; the tiles get their touch listeners only when that playback completes. Pressing a
 * tile shrinks and tints it. Releasing it shrinks all six tiles, fades the pressed one out, fills
 * the popup with that instrument's image and name, expands the popup and points its click listener
 * at the matching close handler. Clicking the popup collapses and hides it, then grows the tiles
 * back and fades the pressed tile in. The popup views, the animation helper and the tile fields
 * are shared by all twelve listeners, so whichever tile was released last decides what the popup
 * shows and restores.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc01;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Every view and listener is a public field, so outside code can reach the tiles and the popup
 * directly; the tile set is fixed at six and each handler lists all six by name.
 */
public class CustomViewOne extends RelativeLayout {
	public Context context;
	private LayoutInflater mInflater;
	/**
	 * Root of the inflated layout; every findViewById below searches under it rather than under
	 * this outer layout.
	 */
	private RelativeLayout rootContainer;

	/**
	 * Each tile image gets its bitmap once in the constructor and is not changed afterwards.
	 * popImG is the single popup image, overwritten on every release with the instrument just
	 * chosen.
	 */
	public ImageView imgVwDrum, imgVwGuitar, imgVwFlute, imgVwTabla,
			imgVwViolin, imgVwSaxoPhn,popImG;
	/**
	 * Children 0 and 1 of each tile are faded out and back in by the handlers, so the layout must
	 * give every tile at least two children. RELPOPUP is one popup shared by all six instruments.
	 */
	public RelativeLayout drumREL, guitorREL, fluteREL, tablaREL, voilinREL,
			saxophnREL,RELPOPUP;
	/**
	 * Popup caption; each release handler sets it to the instrument's name before the popup
	 * expands.
	 */
	public TextView popTxt;
	public RelativeLayout.LayoutParams layoutVal;

	// ////////////CLASSES CALLING/////////////////
	public MyAnimationFinalSc1 animAccess;// FOR ANIMATION
	// ///////////ANIMATION VARIABLES//////////////
	public boolean drumExp = false;// FOR DRUM
	public LayoutParams drumOriginalLayout, drumExpLayout;
	public CustomViewOne(Context context) {
		super(context);
		this.context = context;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent, so the layout_ attributes on the XML root are dropped and
		// addView gives the root this RelativeLayout's default params.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l13_t01_scn01, null);
		addView(rootContainer);

		/////////////////INITIALISE IMAGEVIEWS//////////////////
		imgVwDrum = (ImageView) rootContainer.findViewById(R.id.ivdrum);
		imgVwGuitar = (ImageView) rootContainer.findViewById(R.id.ivguitar);
		imgVwFlute = (ImageView) rootContainer.findViewById(R.id.ivflute);
		imgVwTabla = (ImageView) rootContainer.findViewById(R.id.ivtabla);
		imgVwViolin = (ImageView) rootContainer.findViewById(R.id.ivvoilin);
		imgVwSaxoPhn = (ImageView) rootContainer
				.findViewById(R.id.ivsaxophone);
		popImG = (ImageView) rootContainer
				.findViewById(R.id.ivpopupIMG);
		popTxt=(TextView) rootContainer
				.findViewById(R.id.tvpopuptext);
		/////////////////SET IMAGE TO IMAGEVIEW//////////////////
		imgVwDrum.setImageBitmap(MediaHelper.loadImage("t1_010203_01"));
		imgVwGuitar.setImageBitmap(MediaHelper.loadImage("t1_010203_02"));
		imgVwFlute.setImageBitmap(MediaHelper.loadImage("t1_010203_03"));
		imgVwTabla.setImageBitmap(MediaHelper.loadImage("t1_010203_04"));
		imgVwViolin.setImageBitmap(MediaHelper.loadImage("t1_010203_05"));
		imgVwSaxoPhn.setImageBitmap(MediaHelper.loadImage("t1_010203_06"));

		//////////////INITIALISE RELATIVELAYOUTS////////////////////////
		drumREL = (RelativeLayout) rootContainer.findViewById(R.id.reldrum);
		guitorREL = (RelativeLayout) rootContainer
				.findViewById(R.id.relguitar);
		fluteREL = (RelativeLayout) rootContainer.findViewById(R.id.relflute);
		tablaREL = (RelativeLayout) rootContainer.findViewById(R.id.reltabla);
		voilinREL = (RelativeLayout) rootContainer
				.findViewById(R.id.relvoilin);
		saxophnREL = (RelativeLayout) rootContainer
				.findViewById(R.id.relsaxophone);
		RELPOPUP=(RelativeLayout) rootContainer
				.findViewById(R.id.relPOPUP);
		
	

		// /////////////ANIMATION INITIALISING//////////////////
		animAccess = new MyAnimationFinalSc1();

		
		MediaHelper.triggerRedraw();

		// instruments become touchable once the voice-over has finished
		MediaHelper.playMusic("cbse_g08_s02_l13_t02_f1_vo1",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						drumREL.setOnTouchListener(DRUMCLICK);
						guitorREL.setOnTouchListener(GUITARCLICK);
						fluteREL.setOnTouchListener(FLUTECLICK);
						tablaREL.setOnTouchListener(TABLACLICK);
						voilinREL.setOnTouchListener(VOILINCLICK);
						saxophnREL.setOnTouchListener(SAXOPHNCLICK);
						
					}
				});		

	}


	/**
	 * Drum tile handler, the pattern that the other five touch handlers repeat for their own tile.
	 * ACTION_DOWN gives visual press feedback only; ACTION_UP runs the whole transition into the
	 * popup.
	 */
	public OnTouchListener DRUMCLICK = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN and ACTION_UP are handled. Any other action, including ACTION_MOVE
			// and ACTION_CANCEL, leaves the tile in the pressed state set on ACTION_DOWN until an
			// ACTION_UP arrives.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The popup is made visible but fully transparent on press, so the fade on release
				// starts from alpha 0 rather than from the popup's last alpha.
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0.0f);
				// With the default centre pivot, 0.8 shrinks the tile about its middle; a 200 px
				// wide tile shows as 160 px while held.
				drumREL.setScaleX((float) 0.8);
				drumREL.setScaleY((float) 0.8);
				drumREL.setBackgroundColor((Color.parseColor("#50feff")));         
				break;
			// Scale and background are reset before any animation starts, so the shrink and fade
			// below run from the tile's normal size and resting colour.
			case MotionEvent.ACTION_UP:
				drumREL.setScaleX((float) 1.0);
				drumREL.setScaleY((float) 1.0);
				drumREL.setBackgroundColor((Color.parseColor("#fffece")));							
				animAccess.runAnimationFade(drumREL.getChildAt(0), 1.0f, 0.0f,
						100, 100);
				animAccess.runAnimationFade(drumREL.getChildAt(1), 1.0f, 0.0f,
						100, 100);
				// All six tiles shrink, the pressed one included, which clears the space the popup
				// expands into.
				animAccess.ZoomtoSmallAnimation(drumREL,
						100);
				animAccess.ZoomtoSmallAnimation(guitorREL,
						100);
				animAccess.ZoomtoSmallAnimation(fluteREL,
						100);
				animAccess.ZoomtoSmallAnimation(tablaREL,
						100);
				animAccess.ZoomtoSmallAnimation(voilinREL,
						100);
				animAccess.ZoomtoSmallAnimation(saxophnREL,
						100);
				// The pressed tile is faded out as a whole, on top of the fades already started on
				// its two children.
				animAccess.runAnimationFade(drumREL,
						1.0f, 0.0f, 100, 100);					
		
				// Popup content is swapped before the fade-in and expand begin, so the popup never
				// shows the previous instrument's image or name while growing.
				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_14"));
				popTxt.setText("Drum");
				animAccess.runAnimationFade(RELPOPUP, 0.0f, 1.0f, 100,
						100);
				// The popup expands using the values 400 and 240 passed through
				// MkWidgetUtil.getDpAsPerResolutionX; the matching close handler passes the same
				// pair to ZoomInAnTRIM1, so the collapse mirrors this expand.
				animAccess.ZoomInOutAnEXPAND1(RELPOPUP,
						500, MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				// Replaces whatever close handler the last release installed. setOnClickListener
				// also makes the popup clickable again after the previous close set it
				// unclickable.
				RELPOPUP.setOnClickListener(POPUPDRUMCLICK);
				// This call acts on the outer CustomViewOne, not on the drum tile or the popup.
				setClickable(false);
				RELPOPUP.setVisibility(VISIBLE);

				break;
			}
			// Returning true consumes ACTION_DOWN; without it the view would receive no later
			// events of the gesture, and the ACTION_UP branch would never run.
			return true;

		}
	};
	/*************************** POPUP ONCLICK FIRST DRUM ***********************/
	public OnClickListener POPUPDRUMCLICK=new OnClickListener(){
		// Closes the drum popup and restores the screen by reversing the drum release steps: tile
		// fade, grow-back for all six tiles, then the fade-in of the drum tile's two children.
		@Override
		public void onClick(View v) {
			
			 animAccess.ZoomInAnTRIM1(RELPOPUP,
					 500, MkWidgetUtil.getDpAsPerResolutionX(400),
					 MkWidgetUtil.getDpAsPerResolutionX(240));
			 
			 
			 // The popup is set GONE in the same call that starts the trim, with no wait for that
			 // animation to finish.
			 RELPOPUP.setVisibility(GONE);
			 
			 // Undoes the whole-tile fade applied to the drum tile on release.
			 animAccess.runAnimationFade(drumREL,
						0.0f, 1.0f, 100, 100);					
				animAccess.ZoomOutToBigAnimation(drumREL,
						100);
				animAccess.ZoomOutToBigAnimation(guitorREL,
						100);
				animAccess.ZoomOutToBigAnimation(fluteREL,
						100);
				animAccess.ZoomOutToBigAnimation(tablaREL,
						100);
				animAccess.ZoomOutToBigAnimation(voilinREL,
						100);
				animAccess.ZoomOutToBigAnimation(saxophnREL,
						100);
				animAccess.runAnimationFade(drumREL.getChildAt(0), 0.0f, 1.0f,
						100, 100);
				animAccess.runAnimationFade(drumREL.getChildAt(1), 0.0f, 1.0f,
						100, 100);	
				// Makes the hidden popup ignore clicks until the next tile release calls
				// setOnClickListener, which makes it clickable again.
				RELPOPUP.setClickable(false);

		}
	};

	/***************************** GUITAR *********************************/

	public OnTouchListener GUITARCLICK = new OnTouchListener() {
		// Repeats DRUMCLICK with guitorREL as the pressed tile and the guitar image and caption;
		// it makes no setClickable call on this layout.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0.0f);
				guitorREL.setScaleX((float) 0.8);
				guitorREL.setScaleY((float) 0.8);
				guitorREL.setBackgroundColor((Color.parseColor("#50feff")));
				break;
			case MotionEvent.ACTION_UP:
				guitorREL.setScaleX((float) 1.0);
				guitorREL.setScaleY((float) 1.0);
				guitorREL.setBackgroundColor((Color.parseColor("#fffece")));							
				animAccess.runAnimationFade(guitorREL.getChildAt(0),
						1.0f, 0.0f, 100, 100);
				animAccess.runAnimationFade(guitorREL.getChildAt(1),
						1.0f, 0.0f, 100, 100);
				animAccess.ZoomtoSmallAnimation(guitorREL, 100);
				animAccess.ZoomtoSmallAnimation(drumREL, 100);
				animAccess.ZoomtoSmallAnimation(fluteREL, 100);
				animAccess.ZoomtoSmallAnimation(tablaREL, 100);
				animAccess.ZoomtoSmallAnimation(voilinREL, 100);
				animAccess.ZoomtoSmallAnimation(saxophnREL, 100);
				animAccess.runAnimationFade(guitorREL, 1.0f, 0.0f,
						100, 100);					
				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_11"));
				popTxt.setText("Guitar");
				animAccess.runAnimationFade(RELPOPUP, 0.0f, 1.0f, 100, 100);
				animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500, MkWidgetUtil.getDpAsPerResolutionX(400),
				 MkWidgetUtil.getDpAsPerResolutionX(240));
				RELPOPUP.setOnClickListener(POPUPGUITARCLICK);
				
				break;
			}
			return true;
		}
	};
	/***************************** POPUP ONCLICK ************************/
	public OnClickListener POPUPGUITARCLICK=new OnClickListener(){
		// Mirrors POPUPDRUMCLICK for the guitar tile, restoring guitorREL and its two children.
		@Override
		public void onClick(View v) {
			
			 animAccess.ZoomInAnTRIM1(RELPOPUP, 500, MkWidgetUtil.getDpAsPerResolutionX(400),
					 MkWidgetUtil.getDpAsPerResolutionX(240));
			 
			 
					RELPOPUP.setVisibility(GONE);
					
						animAccess.runAnimationFade(guitorREL,
								 0.0f, 1.0f, 100, 100);

						animAccess.ZoomOutToBigAnimation(drumREL,
								100);
						animAccess.ZoomOutToBigAnimation(guitorREL,
								100);
						animAccess.ZoomOutToBigAnimation(fluteREL,
								100);
						animAccess.ZoomOutToBigAnimation(tablaREL,
								100);
						animAccess.ZoomOutToBigAnimation(voilinREL,
								100);
						animAccess.ZoomOutToBigAnimation(saxophnREL,
								100);
						animAccess.runAnimationFade(guitorREL.getChildAt(0), 0.0f,
								1.0f, 100, 100);
						animAccess.runAnimationFade(guitorREL.getChildAt(1), 0.0f,
								1.0f, 100, 100);
					
				
				RELPOPUP.setClickable(false);

		}
	};

	/***************************** FLUTE *********************************/

	public OnTouchListener FLUTECLICK = new OnTouchListener() {
		// Repeats DRUMCLICK for the flute tile, except that the flute tile's own fade-out starts
		// after the popup content is set instead of before.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0.0f);
				fluteREL.setScaleX((float) 0.8);
				fluteREL.setScaleY((float) 0.8);
				fluteREL.setBackgroundColor((Color.parseColor("#50feff")));
				break;
			case MotionEvent.ACTION_UP:
				fluteREL.setScaleX((float) 1.0);
				fluteREL.setScaleY((float) 1.0);
				fluteREL.setBackgroundColor((Color.parseColor("#fffece")));							
				animAccess.runAnimationFade(fluteREL.getChildAt(0),
						1.0f, 0.0f, 100, 100);
				animAccess.runAnimationFade(fluteREL.getChildAt(1),
						1.0f, 0.0f, 100, 100);
				animAccess.ZoomtoSmallAnimation(fluteREL,
						100);
				animAccess.ZoomtoSmallAnimation(drumREL,
						100);
				animAccess.ZoomtoSmallAnimation(guitorREL,
						100);
				animAccess.ZoomtoSmallAnimation(tablaREL,
						100);
				animAccess.ZoomtoSmallAnimation(voilinREL,
						100);
				animAccess.ZoomtoSmallAnimation(saxophnREL,
						100);
					
				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_12"));
				popTxt.setText("Flute");
				animAccess.runAnimationFade(fluteREL, 1.0f, 0.0f, 100,100);					
				animAccess.runAnimationFade(RELPOPUP, 0.0f, 1.0f, 100, 100);
				animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500, MkWidgetUtil.getDpAsPerResolutionX(400),
				MkWidgetUtil.getDpAsPerResolutionX(240));
				RELPOPUP.setOnClickListener(POPUPFLUTECLICK);
				setClickable(false);
				
				break;
			}
			return true;
		}
	};
	/***************************** POPUP FLUTE CLICK ***********************/
	public OnClickListener POPUPFLUTECLICK=new OnClickListener(){

		// Mirrors POPUPDRUMCLICK for the flute tile, restoring fluteREL and its two children.
		@Override
		public void onClick(View v) {
			 animAccess.ZoomInAnTRIM1(RELPOPUP, 500, MkWidgetUtil.getDpAsPerResolutionX(400),
					 MkWidgetUtil.getDpAsPerResolutionX(240));      
			 RELPOPUP.setVisibility(GONE);
			 
		
						animAccess.runAnimationFade(fluteREL,
								 0.0f, 1.0f, 100, 100);
						animAccess.ZoomOutToBigAnimation(drumREL,
								100);
						animAccess.ZoomOutToBigAnimation(guitorREL,
								100);
						animAccess.ZoomOutToBigAnimation(fluteREL,
								100);
						animAccess.ZoomOutToBigAnimation(tablaREL,
								100);
						animAccess.ZoomOutToBigAnimation(voilinREL,
								100);
						animAccess.ZoomOutToBigAnimation(saxophnREL,
								100);
						animAccess.runAnimationFade(fluteREL.getChildAt(0), 0.0f,
								1.0f, 100, 100);
						animAccess.runAnimationFade(fluteREL.getChildAt(1), 0.0f,
								1.0f, 100, 100);										
				RELPOPUP.setClickable(false);
		}
	};


	/***************************** TABLA *********************************/
	public OnTouchListener TABLACLICK = new OnTouchListener() {
		// Repeats DRUMCLICK for the tabla tile with the tabla image and caption.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0.0f);
				tablaREL.setScaleX((float) 0.8);
				tablaREL.setScaleY((float) 0.8);
				tablaREL.setBackgroundColor((Color.parseColor("#50feff")));
				break;
			case MotionEvent.ACTION_UP:
				tablaREL.setScaleX((float) 1.0);
				tablaREL.setScaleY((float) 1.0);
				tablaREL.setBackgroundColor((Color.parseColor("#fffece")));							
				animAccess.runAnimationFade(tablaREL.getChildAt(0),
						1.0f, 0.0f, 100, 100);
				animAccess.runAnimationFade(tablaREL.getChildAt(1),
						1.0f, 0.0f, 100, 100);
				animAccess.ZoomtoSmallAnimation(tablaREL,
						100);
				animAccess.ZoomtoSmallAnimation(drumREL,
						100);
				animAccess.ZoomtoSmallAnimation(guitorREL,
						100);
				animAccess.ZoomtoSmallAnimation(fluteREL,
						100);
				animAccess.ZoomtoSmallAnimation(voilinREL,
						100);
				animAccess.ZoomtoSmallAnimation(saxophnREL,
						100);
				animAccess.runAnimationFade(tablaREL, 1.0f, 0.0f,
						100, 100);	
				
				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_15"));
				popTxt.setText("Tabla");
				// The tabla popup fade passes 50 as its last argument, where the other instruments
				// pass 100.
				animAccess.runAnimationFade(RELPOPUP, 0.0f, 1.0f, 100,
						50);
				animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500 , MkWidgetUtil.getDpAsPerResolutionX(400),
						 MkWidgetUtil.getDpAsPerResolutionX(240));
				RELPOPUP.setOnClickListener(POPUPTABLACLICK);
						setClickable(false);
				
				break;
			}
			return true;
		}
	};
	/*************************** POPUP TABLA ONCLICK **************************/
	public OnClickListener POPUPTABLACLICK=new OnClickListener(){

		// Mirrors POPUPDRUMCLICK for the tabla tile, restoring tablaREL and its two children.
		@Override
		public void onClick(View v) {
			 animAccess.ZoomInAnTRIM1(RELPOPUP, 500, MkWidgetUtil.getDpAsPerResolutionX(400),
					 MkWidgetUtil.getDpAsPerResolutionX(240));
			 
			 
					RELPOPUP.setVisibility(View.GONE);
						
						animAccess.runAnimationFade(tablaREL,
								 0.0f, 1.0f, 100, 100);
						animAccess.ZoomOutToBigAnimation(drumREL,
								100);
						animAccess.ZoomOutToBigAnimation(guitorREL,
								100);
						animAccess.ZoomOutToBigAnimation(fluteREL,
								100);
						animAccess.ZoomOutToBigAnimation(tablaREL,
								100);
						animAccess.ZoomOutToBigAnimation(voilinREL,
								100);
						animAccess.ZoomOutToBigAnimation(saxophnREL,
								100);
						animAccess.runAnimationFade(tablaREL.getChildAt(0), 0.0f,
								1.0f, 100, 100);
						animAccess.runAnimationFade(tablaREL.getChildAt(1), 0.0f,
								1.0f, 100, 100);
				
				RELPOPUP.setClickable(false);

		}
	};

	/***************************** VOILIN *********************************/
	public OnTouchListener VOILINCLICK = new OnTouchListener() {
		// Repeats DRUMCLICK for the violin tile with the violin image and caption; like the guitar
		// handler, it makes no setClickable call.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0.0f);
				voilinREL.setScaleX((float) 0.8);
				voilinREL.setScaleY((float) 0.8);
				voilinREL.setBackgroundColor((Color.parseColor("#50feff")));
				break;
			case MotionEvent.ACTION_UP:
				voilinREL.setScaleX((float) 1.0);
				voilinREL.setScaleY((float) 1.0);
				voilinREL.setBackgroundColor((Color.parseColor("#fffece")));							
				animAccess.runAnimationFade(voilinREL.getChildAt(0),
						1.0f, 0.0f, 100, 100);
				animAccess.runAnimationFade(voilinREL.getChildAt(1),
						1.0f, 0.0f, 100, 100);
				animAccess.ZoomtoSmallAnimation(voilinREL,
						100);
				animAccess.ZoomtoSmallAnimation(drumREL,
						100);
				animAccess.ZoomtoSmallAnimation(guitorREL,
						100);
				animAccess.ZoomtoSmallAnimation(fluteREL,
						100);
				animAccess.ZoomtoSmallAnimation(tablaREL,
						100);
				animAccess.ZoomtoSmallAnimation(saxophnREL,
						100);
				animAccess.runAnimationFade(voilinREL, 1.0f, 0.0f,
						100, 100);					
				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_13"));
				popTxt.setText("Violin");
				animAccess.runAnimationFade(RELPOPUP, 0.0f, 1.0f, 100,
						100);
				animAccess.ZoomInOutAnEXPAND1(RELPOPUP,
						500, MkWidgetUtil.getDpAsPerResolutionX(400),
						 MkWidgetUtil.getDpAsPerResolutionX(240));
				RELPOPUP.setOnClickListener(POPUPVOILINCLICK);
				
				break;
			}
			return true;
		}
	};
	/*********************************** POPUP VOILIN CLICK ******************************/
	public OnClickListener POPUPVOILINCLICK=new OnClickListener(){

		// Mirrors POPUPDRUMCLICK for the violin tile.
		@Override
		public void onClick(View v) {
			 animAccess.ZoomInAnTRIM1(RELPOPUP, 500, MkWidgetUtil.getDpAsPerResolutionX(400),
					 MkWidgetUtil.getDpAsPerResolutionX(240));

			 		RELPOPUP.setVisibility(View.GONE);
			 	
				
						// The violin tile's fade-in passes 200 as its last argument; every other
						// fade-in in the close handlers passes 100.
						animAccess.runAnimationFade(voilinREL,
								 0.0f, 1.0f, 100, 200);
						animAccess.ZoomOutToBigAnimation(drumREL,
								100);
						animAccess.ZoomOutToBigAnimation(guitorREL,
								100);
						animAccess.ZoomOutToBigAnimation(fluteREL,
								100);
						animAccess.ZoomOutToBigAnimation(tablaREL,
								100);
						animAccess.ZoomOutToBigAnimation(voilinREL,
								100);
						animAccess.ZoomOutToBigAnimation(saxophnREL,
								100);
						animAccess.runAnimationFade(voilinREL.getChildAt(0), 0.0f,
								1.0f, 100, 100);
						animAccess.runAnimationFade(voilinREL.getChildAt(1), 0.0f,
								1.0f, 100, 100);
				
				RELPOPUP.setClickable(false);
		}
	};
	
	/***************************** SAXOPHONE *********************************/
	public OnTouchListener SAXOPHNCLICK = new OnTouchListener() {
		// Repeats DRUMCLICK for the saxophone tile with the saxophone image and caption.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0.0f);
				saxophnREL.setScaleX((float) 0.8);
				saxophnREL.setScaleY((float) 0.8);
				saxophnREL.setBackgroundColor((Color.parseColor("#50feff")));
				break;
			case MotionEvent.ACTION_UP:
				saxophnREL.setScaleX((float) 1.0);
				saxophnREL.setScaleY((float) 1.0);
				saxophnREL.setBackgroundColor((Color.parseColor("#fffece")));
					animAccess.runAnimationFade(saxophnREL.getChildAt(0),
							1.0f, 0.0f, 100, 100);
					animAccess.runAnimationFade(saxophnREL.getChildAt(1),
							1.0f, 0.0f, 100, 100);
					animAccess.ZoomtoSmallAnimation(saxophnREL,
							100);
					animAccess.ZoomtoSmallAnimation(drumREL,
							100);
					animAccess.ZoomtoSmallAnimation(guitorREL,
							100);
					animAccess.ZoomtoSmallAnimation(fluteREL,
							100);
					animAccess.ZoomtoSmallAnimation(tablaREL,
							100);
					animAccess.ZoomtoSmallAnimation(voilinREL,
							100);
					animAccess.runAnimationFade(saxophnREL, 1.0f, 0.0f,
							100, 100);					
					popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_16"));
					popTxt.setText("Saxophone");
					animAccess.runAnimationFade(RELPOPUP, 0.0f, 1.0f, 100,
							100);
					animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500 , MkWidgetUtil.getDpAsPerResolutionX(400),
							 MkWidgetUtil.getDpAsPerResolutionX(240));
					RELPOPUP.setOnClickListener(POPUPSAXOPHNCLICK);
					setClickable(false);
				break;
			}
			return true;
		}
	};

	/********************************** POPUP SAXOPHONE CLICK **********************/
	public OnClickListener POPUPSAXOPHNCLICK=new OnClickListener(){

		// Mirrors POPUPDRUMCLICK for the saxophone tile, restoring saxophnREL and its two
		// children.
		@Override
		public void onClick(View v) {
			 animAccess.ZoomInAnTRIM1(RELPOPUP, 500, MkWidgetUtil.getDpAsPerResolutionX(400),
					 MkWidgetUtil.getDpAsPerResolutionX(240));
			 
			 
					RELPOPUP.setVisibility(View.GONE);
					
					
					
					
						animAccess.runAnimationFade(saxophnREL,
								 0.0f, 1.0f, 100, 100);

						animAccess.ZoomOutToBigAnimation(drumREL,
								100);
						animAccess.ZoomOutToBigAnimation(guitorREL,
								100);
						animAccess.ZoomOutToBigAnimation(fluteREL,
								100);
						animAccess.ZoomOutToBigAnimation(tablaREL,
								100);
						animAccess.ZoomOutToBigAnimation(voilinREL,
								100);
						animAccess.ZoomOutToBigAnimation(saxophnREL,
								100);
						animAccess.runAnimationFade(saxophnREL.getChildAt(0), 0.0f,
								1.0f, 100, 100);
						animAccess.runAnimationFade(saxophnREL.getChildAt(1), 0.0f,
								1.0f, 100, 100);
					
				
				RELPOPUP.setClickable(false);
		}
	};
	/**
	 * Enables or disables all six tiles together based on the flag. A disabled view does not pass
	 * touches to its OnTouchListener, so passing false stops every tile handler above until true
	 * is passed again.
	 */
	public void setRESTBACKPOPUPGONE(boolean visible,RelativeLayout relTouchHide)
	{
		
		drumREL.setEnabled(visible);
		guitorREL.setEnabled(visible);
		fluteREL.setEnabled(visible);
		tablaREL.setEnabled(visible);
		voilinREL.setEnabled(visible);
		saxophnREL.setEnabled(visible);
		
	}
	/**
	 * Sets all six tiles to VISIBLE together. It changes only the visibility flag, not the alpha
	 * or scale applied by the fade and zoom animations.
	 */
	public void setTabsVisible()
	{
		drumREL.setVisibility(VISIBLE);
		guitorREL.setVisibility(VISIBLE);
		fluteREL.setVisibility(VISIBLE);
		tablaREL.setVisibility(VISIBLE);
		voilinREL.setVisibility(VISIBLE);
		saxophnREL.setVisibility(VISIBLE);
	}

}
