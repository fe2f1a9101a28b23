/*
 * Builds an instrument-picking screen: it inflates a layout holding six instrument tiles and a
 * popup panel, loads the tile images, and starts a narration clip whose completion callback gives
 * each tile its own touch listener. Pressing a tile shrinks and tints it. Releasing it restores
 * the tile, runs shrink calls on all six tiles, fills the popup with that instrument's picture and
 * name, shows the popup and attaches the matching popup click listener. Clicking the popup hides
 * it and runs the reverse calls, so each tile listener is paired with one popup listener. All
 * twelve listeners share the popup layout and the one animation helper, so whichever tile was
 * released last decides the popup's content and click behaviour.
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

public class CustomView extends RelativeLayout {
	/**
	 * The six tile images are filled once in the constructor, while popImG and popTxt are
	 * rewritten on every tile release, so they show the most recently released instrument.
	 */
	public ImageView imgVwDrum, imgVwGuitar, imgVwFlute, imgVwTabla,
			imgVwViolin, imgVwSaxoPhn, popImG;
	public TextView popTxt;
	public Context context;
	/**
	 * Holds the inflated layout; every findViewById below searches this view, not the CustomView
	 * itself.
	 */
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;

	public RelativeLayout.LayoutParams layoutVal, drumExpLayout,
			drumOriginalLayout;
	public RelativeLayout drumREL, guitorREL, fluteREL, tablaREL, voilinREL,
			saxophnREL, RELPOPUP;
	public boolean drumExp = false;
	/**
	 * Holds a single clip id, so 0 is the only index setAudioHandler accepts; any other index
	 * throws ArrayIndexOutOfBoundsException. Being static, the array is shared by every instance.
	 */
	public static String[] audioFileIds = {
		"cbse_g08_s02_l13_t02_f1_vo1"};
	/**
	 * One helper instance serves all twelve listeners, so every animation call on this screen goes
	 * through the same object.
	 */
	public MyAnimationFinalSc1 animAccess;

	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root element's own layout_ attributes are not
		// applied; addView then gives the root RelativeLayout's default wrap_content parameters.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l13_t01_scn01, null);
		this.addView(rootContainer);

		// Each cast assumes the id names a view of that type in the layout, otherwise a
		// ClassCastException is thrown; an id missing from the layout gives null, which fails at
		// the first setImageBitmap call on it.
		imgVwDrum = (ImageView) rootContainer.findViewById(R.id.ivdrum);
		imgVwGuitar = (ImageView) rootContainer
				.findViewById(R.id.ivguitar);
		imgVwFlute = (ImageView) rootContainer.findViewById(R.id.ivflute);
		imgVwTabla = (ImageView) rootContainer.findViewById(R.id.ivtabla);
		imgVwViolin = (ImageView) rootContainer
				.findViewById(R.id.ivvoilin);
		imgVwSaxoPhn = (ImageView) rootContainer
				.findViewById(R.id.ivsaxophone);
		popImG = (ImageView) rootContainer.findViewById(R.id.ivpopupIMG);
		popTxt = (TextView) rootContainer.findViewById(R.id.tvpopuptext);

		// Tile images use ids ending 01 to 06, while the popup images used by the listeners use
		// ids ending 11 to 16.
		imgVwDrum.setImageBitmap(MediaHelper.loadImage("t1_010203_01"));
		imgVwGuitar.setImageBitmap(MediaHelper.loadImage("t1_010203_02"));
		imgVwFlute.setImageBitmap(MediaHelper.loadImage("t1_010203_03"));
		imgVwTabla.setImageBitmap(MediaHelper.loadImage("t1_010203_04"));
		imgVwViolin.setImageBitmap(MediaHelper.loadImage("t1_010203_05"));
		imgVwSaxoPhn.setImageBitmap(MediaHelper.loadImage("t1_010203_06"));
		// The listeners read child 0 and child 1 of each of these layouts, so each tile layout
		// must keep at least two children.
		drumREL = (RelativeLayout) rootContainer.findViewById(R.id.reldrum);
		guitorREL = (RelativeLayout) rootContainer
				.findViewById(R.id.relguitar);
		fluteREL = (RelativeLayout) rootContainer.findViewById(R.id.relflute);
		tablaREL = (RelativeLayout) rootContainer.findViewById(R.id.reltabla);
		voilinREL = (RelativeLayout) rootContainer
				.findViewById(R.id.relvoilin);
		saxophnREL = (RelativeLayout) rootContainer
				.findViewById(R.id.relsaxophone);
		RELPOPUP = (RelativeLayout) rootContainer.findViewById(R.id.relPOPUP);
		// Created before the narration starts, so the helper already exists by the time the
		// completion callback can enable any listener that uses it.
		animAccess = new MyAnimationFinalSc1();
		// The listener is stored in a static field, so constructing another screen replaces this
		// one; when MediaHelper reports the screen destroyed, it releases the main player.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		};
		MediaHelper.triggerRedraw();
		
		// The clip id here equals audioFileIds[0], so playAssociatedComponents(0) plays the same
		// narration again through playAudio instead of playMusic. If setClickableFalse runs before
		// this clip completes, the callback still attaches all six listeners afterwards.
		MediaHelper.playMusic("cbse_g08_s02_l13_t02_f1_vo1", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// instruments become touchable once the narration has finished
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
	 * Plays the clip at the given index of the shared static array; it needs no instance, so it
	 * works before any CustomView has been built.
	 */
	public static void setAudioHandler(int index) {
		MediaHelper.playAudio(audioFileIds[index]);
	}

	/**
	 * Only screen index 0 has a case; any other index falls through the switch and plays nothing.
	 */
	public void playAssociatedComponents(int mScreenIndex){
		switch(mScreenIndex){
		case 0:
			setAudioHandler(0);
			break;
		}
	}
	/**
	 * Field initializers such as this run after super(context) and before the rest of the
	 * constructor body, so the listener is non-null when onCompletion attaches it. Its body reads
	 * drumREL, RELPOPUP and animAccess only when a touch arrives, by which time the constructor
	 * has assigned them.
	 */
	public OnTouchListener DRUMCLICK = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN and ACTION_UP are handled; ACTION_MOVE, ACTION_CANCEL and any other
			// action fall to default and change nothing, so a cancelled press leaves the tile at
			// its pressed scale and tint.
			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:
				// On press the popup is switched to VISIBLE but at alpha 0, so it takes part in
				// layout while staying unseen until the release fades it in.
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0);
				// A press scales the tile to 80 percent on both axes; for example, a tile 200 px
				// wide is drawn 160 px wide until the release sets the scale back to 1.
				drumREL.setScaleX(0.8f);
				drumREL.setScaleY(0.8f);
				drumREL.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:
				drumREL.setScaleX(1f);
				drumREL.setScaleY(1f);
				drumREL.setBackgroundColor(Color.parseColor("#fffece"));
				// Both children of the tapped tile receive the same call with 1 then 0, before the
				// tile itself gets the equal call further down.
				animAccess.runAnimationFade(drumREL.getChildAt(0), 1, 0, 100,
						100);
				animAccess.runAnimationFade(drumREL.getChildAt(1), 1, 0, 100,
						100);

				// All six tiles receive the same shrink call with 100, the tapped tile included,
				// so the other tiles change along with it while the popup is open.
				animAccess.ZoomtoSmallAnimation(drumREL, 100);
				animAccess.ZoomtoSmallAnimation(guitorREL, 100);
				animAccess.ZoomtoSmallAnimation(fluteREL, 100);
				animAccess.ZoomtoSmallAnimation(tablaREL, 100);
				animAccess.ZoomtoSmallAnimation(voilinREL, 100);
				animAccess.ZoomtoSmallAnimation(saxophnREL, 100);

				animAccess.runAnimationFade(drumREL, 1, 0, 100, 100);

				// The popup's image and caption are set before the popup's own animation calls
				// start, so it never shows the previous instrument's content while appearing.
				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_14"));
				popTxt.setText("Drum");
				animAccess.runAnimationFade(RELPOPUP, 0, 1, 100, 100);
				// The width and height are converted with the same 400 and 240 values that
				// POPUPDRUMCLICK passes to ZoomInAnTRIM1, so the opening and closing calls work on
				// matching sizes.
				animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500,
						MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				// Android's setOnClickListener also makes RELPOPUP clickable, undoing the
				// setClickable(false) left by the previous popup click.
				RELPOPUP.setOnClickListener(POPUPDRUMCLICK);
				// This unqualified call resolves to the enclosing CustomView, since
				// OnTouchListener has no such method; it does not change the tapped tile or the
				// popup.
				setClickable(false);

				break;

			default:
				break;

			}
			// Returning true consumes ACTION_DOWN, which is what makes Android deliver the later
			// ACTION_UP of the same gesture to this listener.
			return true;
		}
	};

	/**
	 * Undoes DRUMCLICK's release step: it closes the popup, runs the enlarge call on all six tiles
	 * and the reverse fade arguments, 0 then 1, on the drum tile and its two children.
	 */
	public OnClickListener POPUPDRUMCLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			animAccess.ZoomInAnTRIM1(RELPOPUP, 500,
					MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(240));

			// GONE takes the popup out of layout right after the trim call is started; ACTION_DOWN
			// on any tile sets it back to VISIBLE.
			RELPOPUP.setVisibility(View.GONE);
			animAccess.runAnimationFade(drumREL, 0, 1, 100, 100);
			animAccess.ZoomOutToBigAnimation(drumREL, 100);
			animAccess.ZoomOutToBigAnimation(guitorREL, 100);
			animAccess.ZoomOutToBigAnimation(fluteREL, 100);
			animAccess.ZoomOutToBigAnimation(tablaREL, 100);
			animAccess.ZoomOutToBigAnimation(voilinREL, 100);
			animAccess.ZoomOutToBigAnimation(saxophnREL, 100);
			animAccess.runAnimationFade(drumREL.getChildAt(0), 0, 1, 100, 100);
			animAccess.runAnimationFade(drumREL.getChildAt(1), 0, 1, 100, 100);
			// The popup stays unclickable until the next tile release, whose setOnClickListener
			// call makes it clickable again.
			RELPOPUP.setClickable(false);

		}
	};
	/**
	 * Detaches all six tile touch listeners; within this class only the narration completion
	 * callback attaches them again. The popup's click listener is left in place, so a popup that
	 * is already open can still be closed.
	 */
	public void setClickableFalse(){
		drumREL.setOnTouchListener(null);
		guitorREL.setOnTouchListener(null);
		fluteREL.setOnTouchListener(null);
		tablaREL.setOnTouchListener(null);
		voilinREL.setOnTouchListener(null);
		saxophnREL.setOnTouchListener(null);
		
		
	}
	/**
	 * Does what DRUMCLICK does, but for the guitar tile; only the popup image id, the caption and
	 * the popup listener differ.
	 */
	public OnTouchListener GUITARCLICK = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0);
				guitorREL.setScaleX(0.8f);
				guitorREL.setScaleY(0.8f);
				guitorREL.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:
				guitorREL.setScaleX(1f);
				guitorREL.setScaleY(1f);
				guitorREL.setBackgroundColor(Color.parseColor("#fffece"));
				animAccess.runAnimationFade(guitorREL.getChildAt(0), 1, 0, 100,
						100);
				animAccess.runAnimationFade(guitorREL.getChildAt(1), 1, 0, 100,
						100);
				animAccess.ZoomtoSmallAnimation(guitorREL, 100);
				animAccess.ZoomtoSmallAnimation(drumREL, 100);
				animAccess.ZoomtoSmallAnimation(fluteREL, 100);
				animAccess.ZoomtoSmallAnimation(tablaREL, 100);
				animAccess.ZoomtoSmallAnimation(voilinREL, 100);
				animAccess.ZoomtoSmallAnimation(saxophnREL, 100);
				animAccess.runAnimationFade(guitorREL, 1, 0, 100, 100);

				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_11"));
				popTxt.setText("Guitar");
				animAccess.runAnimationFade(RELPOPUP, 0, 1, 100, 100);

				animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500,
						MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				RELPOPUP.setOnClickListener(POPUPGUITARCLICK);
				setClickable(false);

				break;

			default:

				break;

			}
			return true;
		}
	};

	/**
	 * Mirrors POPUPDRUMCLICK, restoring the guitar tile and its two children.
	 */
	public OnClickListener POPUPGUITARCLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			animAccess.ZoomInAnTRIM1(RELPOPUP, 500,
					MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(240));

			RELPOPUP.setVisibility(View.GONE);
			animAccess.runAnimationFade(guitorREL, 0, 1, 100, 100);

			animAccess.ZoomOutToBigAnimation(drumREL, 100);
			animAccess.ZoomOutToBigAnimation(guitorREL, 100);
			animAccess.ZoomOutToBigAnimation(fluteREL, 100);
			animAccess.ZoomOutToBigAnimation(tablaREL, 100);
			animAccess.ZoomOutToBigAnimation(voilinREL, 100);
			animAccess.ZoomOutToBigAnimation(saxophnREL, 100);

			animAccess.runAnimationFade(guitorREL.getChildAt(0), 0, 1, 100, 100);
			animAccess.runAnimationFade(guitorREL.getChildAt(1), 0, 1, 100, 100);
			RELPOPUP.setClickable(false);

		}
	};

	/**
	 * Mirrors DRUMCLICK for the flute tile, except that the popup image and caption are set before
	 * the flute tile's own fade call instead of after it.
	 */
	public OnTouchListener FLUTECLICK = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:

				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0);
				fluteREL.setScaleX(0.8f);
				fluteREL.setScaleY(0.8f);
				fluteREL.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:
				fluteREL.setScaleX(1f);
				fluteREL.setScaleY(1f);
				fluteREL.setBackgroundColor(Color.parseColor("#fffece"));
				animAccess.runAnimationFade(fluteREL.getChildAt(0), 1, 0, 100,
						100);
				animAccess.runAnimationFade(fluteREL.getChildAt(1), 1, 0, 100,
						100);
				animAccess.ZoomtoSmallAnimation(fluteREL, 100);
				animAccess.ZoomtoSmallAnimation(drumREL, 100);
				animAccess.ZoomtoSmallAnimation(guitorREL, 100);
				animAccess.ZoomtoSmallAnimation(tablaREL, 100);
				animAccess.ZoomtoSmallAnimation(voilinREL, 100);
				animAccess.ZoomtoSmallAnimation(saxophnREL, 100);

				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_12"));
				popTxt.setText("Flute");
				animAccess.runAnimationFade(fluteREL, 1, 0, 100, 100);
				animAccess.runAnimationFade(RELPOPUP, 0, 1, 100, 100);

				animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500,
						MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				RELPOPUP.setOnClickListener(POPUPFLUTECLICK);
				setClickable(false);

				break;

			default:

				break;

			}
			return true;
		}
	};

	/**
	 * Mirrors POPUPDRUMCLICK, restoring the flute tile and its two children.
	 */
	public OnClickListener POPUPFLUTECLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			animAccess.ZoomInAnTRIM1(RELPOPUP, 500,
					MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(240));

			RELPOPUP.setVisibility(View.GONE);
			animAccess.runAnimationFade(fluteREL, 0, 1, 100, 100);

			animAccess.ZoomOutToBigAnimation(drumREL, 100);
			animAccess.ZoomOutToBigAnimation(guitorREL, 100);
			animAccess.ZoomOutToBigAnimation(fluteREL, 100);
			animAccess.ZoomOutToBigAnimation(tablaREL, 100);
			animAccess.ZoomOutToBigAnimation(voilinREL, 100);
			animAccess.ZoomOutToBigAnimation(saxophnREL, 100);

			animAccess.runAnimationFade(fluteREL.getChildAt(0), 0, 1, 100, 100);
			animAccess.runAnimationFade(fluteREL.getChildAt(1), 0, 1, 100, 100);
			RELPOPUP.setClickable(false);

		}
	};

	/**
	 * Mirrors DRUMCLICK for the tabla tile; the popup fade call differs in its last argument.
	 */
	public OnTouchListener TABLACLICK = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0);
				tablaREL.setScaleX(0.8f);
				tablaREL.setScaleY(0.8f);
				tablaREL.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:
				tablaREL.setScaleX(1f);
				tablaREL.setScaleY(1f);
				tablaREL.setBackgroundColor(Color.parseColor("#fffece"));
				animAccess.runAnimationFade(tablaREL.getChildAt(0), 1, 0, 100,
						100);
				animAccess.runAnimationFade(tablaREL.getChildAt(1), 1, 0, 100,
						100);
				animAccess.ZoomtoSmallAnimation(tablaREL, 100);
				animAccess.ZoomtoSmallAnimation(drumREL, 100);
				animAccess.ZoomtoSmallAnimation(guitorREL, 100);
				animAccess.ZoomtoSmallAnimation(fluteREL, 100);
				animAccess.ZoomtoSmallAnimation(voilinREL, 100);
				animAccess.ZoomtoSmallAnimation(saxophnREL, 100);

				animAccess.runAnimationFade(tablaREL, 1, 0, 100, 100);

				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_15"));
				popTxt.setText("Tabla");
				// The last argument is 50 here, where the popup fade for every other instrument
				// passes 100.
				animAccess.runAnimationFade(RELPOPUP, 0, 1, 100, 50);

				animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500,
						MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				RELPOPUP.setOnClickListener(POPUPTABLACLICK);
				setClickable(false);

				break;

			default:

				break;

			}
			return true;
		}
	};

	/**
	 * Mirrors POPUPDRUMCLICK, restoring the tabla tile and its two children.
	 */
	public OnClickListener POPUPTABLACLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			animAccess.ZoomInAnTRIM1(RELPOPUP, 500,
					MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(240));
			RELPOPUP.setVisibility(View.GONE);
			animAccess.runAnimationFade(tablaREL, 0, 1, 100, 100);

			animAccess.ZoomOutToBigAnimation(drumREL, 100);
			animAccess.ZoomOutToBigAnimation(guitorREL, 100);
			animAccess.ZoomOutToBigAnimation(fluteREL, 100);
			animAccess.ZoomOutToBigAnimation(tablaREL, 100);
			animAccess.ZoomOutToBigAnimation(voilinREL, 100);
			animAccess.ZoomOutToBigAnimation(saxophnREL, 100);

			animAccess.runAnimationFade(tablaREL.getChildAt(0), 0, 1, 100, 100);
			animAccess.runAnimationFade(tablaREL.getChildAt(1), 0, 1, 100, 100);

			RELPOPUP.setClickable(false);

		}
	};

	/**
	 * Mirrors DRUMCLICK for the violin tile, with its own popup image, caption and popup listener.
	 */
	public OnTouchListener VOILINCLICK = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0);
				voilinREL.setScaleX(0.8f);
				voilinREL.setScaleY(0.8f);
				voilinREL.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:
				voilinREL.setScaleX(1f);
				voilinREL.setScaleY(1f);
				voilinREL.setBackgroundColor(Color.parseColor("#fffece"));
				animAccess.runAnimationFade(voilinREL.getChildAt(0), 1, 0, 100,
						100);
				animAccess.runAnimationFade(voilinREL.getChildAt(1), 1, 0, 100,
						100);
				animAccess.ZoomtoSmallAnimation(voilinREL, 100);
				animAccess.ZoomtoSmallAnimation(drumREL, 100);
				animAccess.ZoomtoSmallAnimation(guitorREL, 100);
				animAccess.ZoomtoSmallAnimation(fluteREL, 100);
				animAccess.ZoomtoSmallAnimation(tablaREL, 100);
				animAccess.ZoomtoSmallAnimation(saxophnREL, 100);

				animAccess.runAnimationFade(voilinREL, 1, 0, 100, 100);

				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_13"));
				popTxt.setText("Violin");
				animAccess.runAnimationFade(RELPOPUP, 0, 1, 100, 100);
				animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500,
						MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				RELPOPUP.setOnClickListener(POPUPVOILINCLICK);
				setClickable(false);

				break;

			default:

				break;

			}
			return true;
		}
	};

	/**
	 * Mirrors POPUPDRUMCLICK for the violin tile and its two children.
	 */
	public OnClickListener POPUPVOILINCLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			animAccess.ZoomInAnTRIM1(RELPOPUP, 500,
					MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(240));

			RELPOPUP.setVisibility(View.GONE);
			// The last argument is 200 here, while the same restore call for the other tiles
			// passes 100.
			animAccess.runAnimationFade(voilinREL, 0, 1, 100, 200);

			animAccess.ZoomOutToBigAnimation(drumREL, 100);
			animAccess.ZoomOutToBigAnimation(guitorREL, 100);
			animAccess.ZoomOutToBigAnimation(fluteREL, 100);
			animAccess.ZoomOutToBigAnimation(tablaREL, 100);
			animAccess.ZoomOutToBigAnimation(voilinREL, 100);
			animAccess.ZoomOutToBigAnimation(saxophnREL, 100);

			animAccess.runAnimationFade(voilinREL.getChildAt(0), 0, 1, 100, 100);
			animAccess.runAnimationFade(voilinREL.getChildAt(1), 0, 1, 100, 100);
			RELPOPUP.setClickable(false);

		}
	};

	/**
	 * Mirrors DRUMCLICK for the saxophone tile, with its own popup image, caption and popup
	 * listener.
	 */
	public OnTouchListener SAXOPHNCLICK = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:
				RELPOPUP.setVisibility(View.VISIBLE);
				RELPOPUP.setAlpha(0);
				saxophnREL.setScaleX(0.8f);
				saxophnREL.setScaleY(0.8f);
				saxophnREL.setBackgroundColor(Color.parseColor("#50feff"));
				break;
			case MotionEvent.ACTION_UP:
				saxophnREL.setScaleX(1f);
				saxophnREL.setScaleY(1f);
				saxophnREL.setBackgroundColor(Color.parseColor("#fffece"));
				animAccess.runAnimationFade(saxophnREL.getChildAt(0), 1, 0, 100,
						100);
				animAccess.runAnimationFade(saxophnREL.getChildAt(1), 1, 0, 100,
						100);
				animAccess.ZoomtoSmallAnimation(saxophnREL, 100);
				animAccess.ZoomtoSmallAnimation(drumREL, 100);
				animAccess.ZoomtoSmallAnimation(guitorREL, 100);
				animAccess.ZoomtoSmallAnimation(fluteREL, 100);
				animAccess.ZoomtoSmallAnimation(tablaREL, 100);
				animAccess.ZoomtoSmallAnimation(voilinREL, 100);

				animAccess.runAnimationFade(saxophnREL, 1, 0, 100, 100);

				popImG.setImageBitmap(MediaHelper.loadImage("t1_010203_16"));
				popTxt.setText("Saxophone");
				animAccess.runAnimationFade(RELPOPUP, 0, 1, 100, 100);
				animAccess.ZoomInOutAnEXPAND1(RELPOPUP, 500,
						MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				RELPOPUP.setOnClickListener(POPUPSAXOPHNCLICK);
				setClickable(false);

				break;

			default:

				break;

			}
			return true;
		}
	};

	/**
	 * Mirrors POPUPDRUMCLICK, restoring the saxophone tile and its two children.
	 */
	public OnClickListener POPUPSAXOPHNCLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			animAccess.ZoomInAnTRIM1(RELPOPUP, 500,
					MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(240));

			RELPOPUP.setVisibility(View.GONE);
			animAccess.runAnimationFade(saxophnREL, 0, 1, 100, 100);

			animAccess.ZoomOutToBigAnimation(drumREL, 100);
			animAccess.ZoomOutToBigAnimation(guitorREL, 100);
			animAccess.ZoomOutToBigAnimation(fluteREL, 100);
			animAccess.ZoomOutToBigAnimation(tablaREL, 100);
			animAccess.ZoomOutToBigAnimation(voilinREL, 100);
			animAccess.ZoomOutToBigAnimation(saxophnREL, 100);

			animAccess.runAnimationFade(saxophnREL.getChildAt(0), 0, 1, 100,
					100);
			animAccess.runAnimationFade(saxophnREL.getChildAt(1), 0, 1, 100,
					100);
			RELPOPUP.setClickable(false);

		}
	};

	/**
	 * Enables or disables all six tiles with the same flag. A disabled view does not pass touches
	 * to its OnTouchListener, so false blocks the tile listeners without detaching them, and true
	 * lets them run again. The popup is not touched.
	 */
	public void setRESTBACKPOPUPGONE(boolean t, RelativeLayout REL_BACKGROUND) {

		drumREL.setEnabled(t);
		guitorREL.setEnabled(t);
		fluteREL.setEnabled(t);
		tablaREL.setEnabled(t);
		voilinREL.setEnabled(t);
		saxophnREL.setEnabled(t);

	}

	/**
	 * Changes visibility only: scale, alpha, background and listeners on the tiles stay as the
	 * earlier calls left them.
	 */
	public void setTabsVisible() {

		drumREL.setVisibility(View.VISIBLE);
		guitorREL.setVisibility(View.VISIBLE);
		fluteREL.setVisibility(View.VISIBLE);
		tablaREL.setVisibility(View.VISIBLE);
		voilinREL.setVisibility(View.VISIBLE);
		saxophnREL.setVisibility(View.VISIBLE);

	}

}
