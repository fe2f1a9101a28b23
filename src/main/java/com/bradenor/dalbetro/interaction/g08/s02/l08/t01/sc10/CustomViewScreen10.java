/*
 * Runs a drag-and-drop matching exercise in which four cell pictures sit in random drag slots and
 * each must be dropped onto its own drop area. A long press starts a drag and records the picture
 * in dragImgVw; the drag listener on the screen layout highlights the drop area under the pointer
 * and, on drop, passes that picture's matching area to swapImgVw. A hit puts a colored copy and
 * label in that area and grays the source picture; a miss flies a copy back with vibration and a
 * negative sound. When the hit counter dropCtr reaches four, a well-done clip plays after a delay.
 * Tapping a drop area flips it between its text and description layouts, and clicks stay disabled
 * until the opening voice-over ends.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc10;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Implements AnimationListener only to learn when fadeShapeBgAnim ends, so it can schedule the
 * fade-out of the background image.
 */
public class CustomViewScreen10 extends MSView implements Animation.AnimationListener {
	//declaring a context variable
	public Context context;


	/**
	 * Root of the inflated layout; every findViewById below searches this subtree once it has been
	 * added as a child.
	 */
	private final RelativeLayout rootContainer;

	//declaring image views
	public ImageView shapeBgImgVw, shapeSkinCellImgVw, shapeNerveCellImgVw, shapeMuscleCellImgVw, shapeBloodCellImgVw,
			shapeSkinDragBgImgVw, shapeNerveDragBgImgVw, shapeMuscleDragBgImgVw, shapeBloodDragBgImgVw, flyBackImgVw,
			dragImgVw;

	//declaring shape relative layout views
	public RelativeLayout shapeShapeLayout;

	//declaring text views
	public TextView shape2SkinTxtVw, shape2NerveTxtVw, shape2MuscleTxtVw, shape2BloodTxtVw,
			 shapeInstTxtVw1, shapeInstTxtVw2;
	//menu text views
	public TextView txtVwOption1, txtVwOption2, txtVwOption3;

	//declaring relative layouts
	public RelativeLayout menuLayout, menuOption1, menuOption2, menuOption3, shapeScreenLayout2, skinCellDragLayout,
			nerveCellDragLayout, muscleCellDragLayout, bloodCellDragLayout, skinDescLayout, nerveDescLayout,
			muscleDescLayout, bloodDescLayout, skinTextLayout, nerveTextLayout, muscleTextLayout, bloodTextLayout,
			skinCellDropLayout, nerveCellDropLayout, muscleCellDropLayout, bloodCellDropLayout, shapeFunctionLayout,
			flyBackLayout;

	/**
	 * Java evaluates these initializers while the named fields are still null, so each array
	 * starts with four nulls; declareParams fills the slots by index, and the slot order (skin,
	 * nerve, muscle, blood) must match that fill order.
	 */
	public RelativeLayout[] cellLayoutArray = { skinCellDragLayout, nerveCellDragLayout, muscleCellDragLayout, bloodCellDragLayout }; 
	public RelativeLayout[] shapeTextLayoutArray = { skinTextLayout, nerveTextLayout, muscleTextLayout, bloodTextLayout };

	/**
	 * Filled in addCellImages with freshly created ImageViews; index i in cellImagesArray and
	 * cellBgImagesArray always refers to the same cell, which the random placement loop relies on.
	 */
	public ImageView[] cellImagesArray = { shapeSkinCellImgVw, shapeNerveCellImgVw, shapeMuscleCellImgVw, shapeBloodCellImgVw } ; 
	public ImageView[] cellBgImagesArray = { shapeSkinDragBgImgVw, shapeNerveDragBgImgVw, shapeMuscleDragBgImgVw, shapeBloodDragBgImgVw } ; 

	public int arrayPos;

	//declaring animation variables
	public TranslateAnimation transAnim, transCellResp, transBCellAnim;
	public ScaleAnimation zoomInAnim, zoomOutAnim;
	/**
	 * These fields are shared scratch slots: transFadeView overwrites fadeInAnim and fadeOutAnim
	 * on each call, and onAnimationEnd replaces fadeOutAnim again, so no caller can hold on to an
	 * earlier instance through them.
	 */
	public AlphaAnimation fadeInAnim, fadeOutAnim, fadeInUniCellAnim, fadeAnim, fadeShape2Anim,
			fadeOutShape1Anim, fadeOutShape2Anim, fadeShapeBgAnim;
	/**
	 * transFadeSet is likewise rebuilt by each transFadeView call.
	 */
	public AnimationSet transFadeSet, positiveEffectSet, negativeEffectSet, scaleFadeSet, fadeSet;

	//declaring handler
	public Handler handler;

	//declaring the voice-over completion listener
	public MediaPlayer.OnCompletionListener voCompListener;

	//declaring variables that store the screen visible status
	public boolean  shapeScreen2Visible;

	//declaring audio file names
	public String mp1ShapeScreen2, mpPositiveEffect, mpNegativeEffect, mpWellDone;

	//declaring a vibrator to vibrate the device in case of a wrong drop
	public Vibrator vibe;

	/**
	 * The context must be a ScreenBrowseActivity, because the constructor casts it to reach
	 * lessonPrefs; any other Context throws ClassCastException here.
	 */
	public CustomViewScreen10(Context context) {
		super(context);
		this.context = context;

		// inflates the layout with the same name as of screen into a view
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the layout's root params are not applied until addView
		// attaches it to this view.
		rootContainer = (RelativeLayout) inflater
				.inflate(R.layout.cbse_g08_s02_l08_t01_sc10, null);
		addView(rootContainer);

		/**
		 * myswar mute for whole stand alone
		 */
		((ScreenBrowseActivity)context).lessonPrefs.setMySwar(false);

		MediaHelper.setLeftValue(-4);

		//initializing for current screen SHOW CASE screen
		shapeScreen2Visible = false; 

		// Order matters: declareParams looks up the layouts and declareAudio sets the clip names,
		// and addCellImages uses both when it starts the voice-over and builds the cells.
		declareParams();
		declareAudio();
		MediaHelper.triggerRedraw();
		addCellImages();
	}

	/**
	 * Binds every view field from the inflated layout and attaches the click, touch and drag
	 * listeners; it must run before any method that reads those fields.
	 */
	private void declareParams() {
		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
		menuOption1 = (RelativeLayout) findViewById(R.id.menuOption1);
		menuOption2 = (RelativeLayout) findViewById(R.id.menuOption2);
		menuOption3 = (RelativeLayout) findViewById(R.id.menuOption3);
		// Only options 1 and 3 get click and touch listeners; option 2 has its enabled state
		// toggled with the others and its text color set in addCellImages.
		menuOption1.setOnClickListener(new MyClickListener());
		menuOption3.setOnClickListener(new MyClickListener());
		menuOption1.setOnTouchListener(new MyTouchListener());
		menuOption3.setOnTouchListener(new MyTouchListener());
		txtVwOption1 = (TextView) findViewById(R.id.textViewOption1);
		txtVwOption2 = (TextView) findViewById(R.id.textViewOption2);
		txtVwOption3 = (TextView) findViewById(R.id.textViewOption3);

		// declaring relative layouts
		shapeScreenLayout2 = (RelativeLayout) findViewById(R.id.shapeScreenLayout2);
		// Every drag event on the screen arrives through this one listener, whichever drop area
		// the pointer is over.
		shapeScreenLayout2.setOnDragListener(new MyDragListener());

		// Each chained assignment sets both the named field and its array slot, which replaces the
		// null put there by the field initializer.
		cellLayoutArray[0] = skinCellDragLayout = (RelativeLayout) findViewById(R.id.skinCellDragLayout);
		cellLayoutArray[1] = nerveCellDragLayout = (RelativeLayout) findViewById(R.id.nerveCellDragLayout);
		cellLayoutArray[2] = muscleCellDragLayout = (RelativeLayout) findViewById(R.id.muscleCellDragLayout);
		cellLayoutArray[3] = bloodCellDragLayout = (RelativeLayout) findViewById(R.id.bloodCellDragLayout);
		skinDescLayout = (RelativeLayout) findViewById(R.id.skinDescLayout);
		nerveDescLayout = (RelativeLayout) findViewById(R.id.nerveDescLayout);
		muscleDescLayout = (RelativeLayout) findViewById(R.id.muscleDescLayout);
		bloodDescLayout = (RelativeLayout) findViewById(R.id.bloodDescLayout);
		shapeTextLayoutArray[0] = skinTextLayout = (RelativeLayout) findViewById(R.id.skinTextLayout);
		shapeTextLayoutArray[1] = nerveTextLayout = (RelativeLayout) findViewById(R.id.nerveTextLayout);
		shapeTextLayoutArray[2] = muscleTextLayout = (RelativeLayout) findViewById(R.id.muscleTextLayout);
		shapeTextLayoutArray[3] = bloodTextLayout = (RelativeLayout) findViewById(R.id.bloodTextLayout);
		skinCellDropLayout = (RelativeLayout) findViewById(R.id.skinCellDropLayout);
		nerveCellDropLayout = (RelativeLayout) findViewById(R.id.nerveCellDropLayout);
		muscleCellDropLayout = (RelativeLayout) findViewById(R.id.muscleCellDropLayout);
		bloodCellDropLayout = (RelativeLayout) findViewById(R.id.bloodCellDropLayout);
		shapeFunctionLayout = (RelativeLayout) findViewById(R.id.shapeFunctionLayout);
		shapeShapeLayout = (RelativeLayout) findViewById(R.id.shapeShapeLayout);
		shapeBgImgVw = (ImageView) findViewById(R.id.imageViewShapeBg);
		shape2NerveTxtVw = (TextView) findViewById(R.id.textViewNerveText);
		shape2SkinTxtVw = (TextView) findViewById(R.id.textViewSkinText);
		shape2MuscleTxtVw = (TextView) findViewById(R.id.textViewMuscleText);
		shape2BloodTxtVw = (TextView) findViewById(R.id.textViewBloodText);
		shapeInstTxtVw1 = (TextView) findViewById(R.id.textViewShapeInstruction1);
		shapeInstTxtVw2 = (TextView) findViewById(R.id.textViewShapeInstruction2);

		// A click on a drop area flips it between its text and description layouts.
		skinCellDropLayout.setOnClickListener(new MyClickListener());
		nerveCellDropLayout.setOnClickListener(new MyClickListener());
		muscleCellDropLayout.setOnClickListener(new MyClickListener()); 
		bloodCellDropLayout.setOnClickListener(new MyClickListener());
		flyBackImgVw = (ImageView) findViewById(R.id.imageViewFlyBack);
		flyBackLayout = (RelativeLayout) findViewById(R.id.flyBackLayout);

		// get instance of Vibrator from current Context
        vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Stores clip names that MediaHelper resolves when playing; mp1ShapeScreen2 is the opening
	 * voice-over started by addCellImages.
	 */
	private void declareAudio() {
		// declaration of audio for shape screen 2
		mp1ShapeScreen2 = "cbse_g08_s02_l08_t01_f6b_02a";
		mpPositiveEffect = "cbse_g08_s02_l08_t01_sc06_positive_sfx_02_01";
		mpNegativeEffect = "cbse_g08_s02_l08_t01_sc06_negative_sfx_02_01";
		mpWellDone = "cbse_g08_s02_l08_t01_f6b_02_welldone";
	}

	/**
	 * Disables only the three menu options; the cell images and drop areas are switched
	 * separately.
	 */
	private void disableClicks() {
		menuOption1.setEnabled(false);
		menuOption2.setEnabled(false);
		menuOption3.setEnabled(false);
	}

	/**
	 * Used on touch down so the pressed option stays enabled while its two siblings are locked
	 * out.
	 */
	private void disableClicks(View v) {
		disableClicks();
		v.setEnabled(true);
	}

	/**
	 * Highlights the drop area that contains the drag point and restores the base color on the
	 * rest. The areas are tested in the order skin, nerve, blood, muscle and the first match wins;
	 * resetDropLayout runs first in every branch, so at most one area is highlighted at a time.
	 */
	private void dragResponseImgVw(DragEvent event, ImageView imgVw) {
		int[] skinCellResp = { 0, 0 }, nerveCellResp = { 0, 0 }, bloodCellResp = { 0, 0 },
				muscleCellResp = { 0, 0 };
		skinCellDropLayout.getLocationOnScreen(skinCellResp);
		nerveCellDropLayout.getLocationOnScreen(nerveCellResp);
		bloodCellDropLayout.getLocationOnScreen(bloodCellResp);
		muscleCellDropLayout.getLocationOnScreen(muscleCellResp);

		// The bounds are strict: with an area at screen position (100, 200) and size 150 by 120, a
		// point counts as inside only when 100 < x < 250 and 200 < y < 320, so a point on the edge
		// matches nothing.
		if (event.getX() > skinCellResp[0]
				&& event.getX() < skinCellResp[0]
						+ skinCellDropLayout.getWidth()
				&& event.getY() > skinCellResp[1]
				&& event.getY() < skinCellResp[1]
						+ skinCellDropLayout.getHeight()) {
			resetDropLayout();
			skinCellDropLayout.setBackgroundColor(Color
					.parseColor("#007FFF"));
		} else if (event.getX() > nerveCellResp[0]
				&& event.getX() < nerveCellResp[0]
						+ nerveCellDropLayout.getWidth()
				&& event.getY() > nerveCellResp[1]
				&& event.getY() < nerveCellResp[1]
						+ nerveCellDropLayout.getHeight()) {
			resetDropLayout();
			nerveCellDropLayout.setBackgroundColor(Color
					.parseColor("#007FFF"));
		} else if (event.getX() > bloodCellResp[0]
				&& event.getX() < bloodCellResp[0]
						+ bloodCellDropLayout.getWidth()
				&& event.getY() > bloodCellResp[1]
				&& event.getY() < bloodCellResp[1]
						+ bloodCellDropLayout.getHeight()) {
			resetDropLayout();
			bloodCellDropLayout
					.setBackgroundColor(Color.parseColor("#007FFF")); 
		} else if (event.getX() > muscleCellResp[0]
				&& event.getX() < muscleCellResp[0]
						+ muscleCellDropLayout.getWidth()
				&& event.getY() > muscleCellResp[1]
				&& event.getY() < muscleCellResp[1]
						+ muscleCellDropLayout.getHeight()) {
			resetDropLayout();
			muscleCellDropLayout.setBackgroundColor(Color
					.parseColor("#007FFF"));
		} else {
			// No area contains the point, so all four go back to the base color.
			resetDropLayout();
		}
	}

	/**
	 * Re-enables the menu options and all four drop areas; the cell images are enabled only once
	 * shapeScreen2Visible is true.
	 */
	private void enableClicks() {
		menuOption1.setEnabled(true);
		menuOption2.setEnabled(true);
		menuOption3.setEnabled(true);

		if(shapeScreen2Visible){
			for (int i = 0; i < cellImagesArray.length; i++) {
				cellImagesArray[i].setEnabled(true);
			}
		}

		skinCellDropLayout.setEnabled(true);
		nerveCellDropLayout.setEnabled(true);
		muscleCellDropLayout.setEnabled(true);
		bloodCellDropLayout.setEnabled(true);
	}

	/**
	 * Redraws and registers a destroy callback that disposes this screen, clears its animation and
	 * releases the main player; it is called only after a menu option is clicked.
	 */
	private void loadScreen() {
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Builds the completion listener without playing anything; addCellImages must call it before
	 * playMusic, or the field passed there is still null.
	 */
	private void playAudio() {

		voCompListener = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// stop
				MediaHelper.releaseMainPlayer();
				// Clicks stay off from addCellImages until the voice-over finishes, which makes
				// this the point where the screen becomes interactive.
				enableClicks();
			}
		};
	}

	/**
	 * Restores the base color on all four drop areas; it runs before each highlight and again when
	 * a drag ends.
	 */
	private void resetDropLayout() {
		skinCellDropLayout
				.setBackgroundColor(Color.parseColor("#A07BB9"));
		nerveCellDropLayout.setBackgroundColor(Color
				.parseColor("#A07BB9"));
		bloodCellDropLayout.setBackgroundColor(Color.parseColor("#A07BB9"));
		muscleCellDropLayout.setBackgroundColor(Color
				.parseColor("#A07BB9"));
	}

	/**
	 * Run when a new drag starts: any area whose text layout is hidden is showing its description,
	 * so it is flipped back and the text layouts are visible again before the next drop.
	 */
	private void resetFlipLayouts() {
		if (skinTextLayout.getVisibility() == View.INVISIBLE) {
			animateShapeFlip(skinCellDropLayout, skinTextLayout,
					skinDescLayout);
		}
		if (nerveTextLayout.getVisibility() == View.INVISIBLE) {
			animateShapeFlip(nerveCellDropLayout, nerveTextLayout,
					nerveDescLayout);
		}
		if (bloodTextLayout.getVisibility() == View.INVISIBLE) {
			animateShapeFlip(bloodCellDropLayout, bloodTextLayout,
					bloodDescLayout);
		}
		if (muscleTextLayout.getVisibility() == View.INVISIBLE) {
			animateShapeFlip(muscleCellDropLayout, muscleTextLayout,
					muscleDescLayout);
		}
	}

	/**
	 * Gives all three menu labels the same neutral color before the touched option is highlighted.
	 */
	private void resetMenuHeader() {
		txtVwOption1.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption2.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption3.setTextColor(Color.parseColor("#4C494E"));
	}

	/**
	 * Writes a 4x5 color matrix with the identity in the first four columns and the same offset
	 * added to red, green and blue. scale is value + 1, so the offset is zero when value is 0.
	 */
	private static void setBrightness(ColorMatrix cm, float value) {
		float scale = value + 1.f;
		// Worked example: value 150 gives scale 151 and translate (-75.5 + 0.5) * 255 = -19125.
		float translate = (-.5f * scale + .5f) * 255.f;
		cm.set(new float[] { 1, 0, 0, 0, translate, 0, 1, 0, 0, translate, 0,
				0, 1, 0, translate, 0, 0, 0, 1, 0 });
	}

	/**
	 * Moves targetView by the given offsets and fades it in or out over the same duration. All
	 * four offsets, including the Y values, are scaled with getDpAsPerResolutionX. xStartOffset
	 * delays both the move and the fade-out; the fade-in starts at once.
	 */
	private void transFadeView(View targetView, int x1fromXValue,
			int x2toXValue, int y1fromYValue, int y2toYValue, int xStartOffset,
			int duration, boolean fadeOut) {
		// From/to X and Y are relative to the view's own position, so 0, 0, 0, 50 slides it
		// straight down by the scaled 50.
		transAnim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(x1fromXValue),
				MkWidgetUtil.getDpAsPerResolutionX(x2toXValue), MkWidgetUtil.getDpAsPerResolutionX(y1fromYValue),
				MkWidgetUtil.getDpAsPerResolutionX(y2toYValue));
		transAnim.setDuration(duration);
		transAnim.setStartOffset(xStartOffset);
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(duration);
		// Built by SpriteHelper from fadeInAnim; its duration and offset are then set to match the
		// translation.
		fadeOutAnim = SpriteHelper.alphaAnimate(fadeInAnim, xStartOffset, 1, 0);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(xStartOffset);
		// false keeps each child's own interpolator instead of sharing one across the set.
		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(transAnim);
		// Only one of the two alpha animations joins the set, chosen by fadeOut.
		transFadeSet.addAnimation((fadeOut == true) ? fadeOutAnim : fadeInAnim); 

		targetView.startAnimation(transFadeSet);
	}

	/**
	 * Handles the menu options and the four drop areas; every click plays the click sound first.
	 */
	public class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			if (v == menuOption1) {
				txtVwOption1.setTextColor(Color.parseColor("#039AFF"));
				// Option 1 raises the right value by 3 and option 3 raises the left value by 1
				// through MediaHelper, then both call loadScreen to register teardown.
				MediaHelper.updateRightValue(3);
				loadScreen();
			} else if (v == menuOption3) {
				txtVwOption3.setTextColor(Color.parseColor("#039AFF"));
				MediaHelper.updateLeftValue(1);
				loadScreen();
			} else if (v == skinCellDropLayout || v == nerveCellDropLayout
					|| v == bloodCellDropLayout || v == muscleCellDropLayout) {
				// Each drop area flips between its own text and description layouts;
				// animateShapeFlip picks the direction from the text layout's current visibility.
				if (v == skinCellDropLayout) {
					animateShapeFlip(skinCellDropLayout, skinTextLayout,
							skinDescLayout);
				} else if (v == nerveCellDropLayout) {
					animateShapeFlip(nerveCellDropLayout, nerveTextLayout,
							nerveDescLayout);
				} else if (v == bloodCellDropLayout) {
					animateShapeFlip(bloodCellDropLayout, bloodTextLayout,
							bloodDescLayout);
				} else if (v == muscleCellDropLayout) {
					animateShapeFlip(muscleCellDropLayout, muscleTextLayout,
							muscleDescLayout);
				}
				// On the first flip or drag the two instruction lines slide down and fade out; the
				// visibility check keeps this to one run.
				if (shapeInstTxtVw1.getVisibility() == View.VISIBLE) {
					transFadeView(shapeInstTxtVw1, 0, 0, 0, 50, 0, 500, true);
					transFadeView(shapeInstTxtVw2, 0, 0, 0, 50, 0, 500, true);
					shapeInstTxtVw1.setVisibility(View.INVISIBLE);
					shapeInstTxtVw2.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Receives every drag event on the screen layout; returning true from each branch keeps this
	 * view receiving the rest of the drag.
	 */
	public class MyDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			switch (action) {
			// Location updates only break out of the switch, so they reach the highlight call
			// below.
			case DragEvent.ACTION_DRAG_LOCATION:
				break;
			case DragEvent.ACTION_DROP:
				// Dropped, reassign Cell Layout to the Drag Image View
				if (dragImgVw == shapeSkinCellImgVw) {
					swapImgVw(event, skinCellDropLayout, skinTextLayout,
							shapeSkinCellImgVw, shapeSkinDragBgImgVw,
							"Skin Cells", "t1_06_02");
				} else if (dragImgVw == shapeNerveCellImgVw) {
					swapImgVw(event, nerveCellDropLayout, nerveTextLayout,
							shapeNerveCellImgVw, shapeNerveDragBgImgVw,
							"Neuron Cells", "t1_06_01");
				} else if (dragImgVw == shapeMuscleCellImgVw) {
					swapImgVw(event, muscleCellDropLayout, muscleTextLayout,
							shapeMuscleCellImgVw, shapeMuscleDragBgImgVw,
							"Muscle Cells", "t1_06_04");
				} else if (dragImgVw == shapeBloodCellImgVw) {
					swapImgVw(event, bloodCellDropLayout, bloodTextLayout,
							shapeBloodCellImgVw, shapeBloodDragBgImgVw,
							"Red Blood Cells", "t1_06_03");
				}
				// After the drop is handled, control falls to dragResponseImgVw, which highlights
				// the area under the drop point.
				break;
			// A drag end clears every highlight and returns early, skipping the highlight call
			// below.
			case DragEvent.ACTION_DRAG_ENDED:
				resetDropLayout();
				return true;
			default:
				return true;
			}
			// Reached only from the location and drop cases; dragImgVw is the picture recorded by
			// the long-press listener.
			dragResponseImgVw(event, dragImgVw);
			return true;
		}
	}

	/**
	 * Highlights a menu option while it is pressed and locks out the other options until release.
	 */
	public class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking with ACTION_MASK removes the pointer index bits, so multi-touch variants of
			// down and up still match these cases.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Disables all menu options, then re-enables v, so only the pressed option can
				// still be clicked.
				disableClicks(v); 
				if (v == menuOption1 || v == menuOption2 || v == menuOption3) {
					resetMenuHeader();
				}
				v.setBackgroundColor(Color.parseColor("#00BFFF"));
				break;

			case MotionEvent.ACTION_UP:
				enableClicks();
				v.setBackgroundColor(Color.TRANSPARENT);
				break;
			}
			// Returning false leaves the event unconsumed, so the click listener still fires on
			// release.
			return false;
		}
	}

	/**
	 * fadeShapeBgAnim animates alpha from 1 to 1, so it only holds the background for 500 ms; when
	 * it ends, a 500 ms fade-out is scheduled after a 4000 ms offset, about 5 seconds after
	 * addCellImages starts it.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == fadeShapeBgAnim) {
			fadeOutAnim = new AlphaAnimation(1, 0);
			fadeOutAnim.setDuration(500);
			fadeOutAnim.setStartOffset(4000);
			shapeBgImgVw.startAnimation(fadeOutAnim);
			// Set to INVISIBLE at once, but a view with a running animation is still drawn by its
			// parent, so the fade-out stays visible until it finishes.
			shapeBgImgVw.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Builds the shadow for a dragged cell; shadow is static, so each new builder replaces the
	 * drawable seen by every instance.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		//The drag shadow image, defined as a drawable thing
		private static Drawable shadow;
		/**
		 * The same view is also reachable through getView(); this field passes it to SpriteHelper
		 * below.
		 */
		public View myView;

		//Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {
			//Stores the View parameter passed to myDragShadowBuilder
			super(v);
			myView = v;
			//Creates a draggable image that will fill the Canvas provided by the system
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
		    // Defines local variables
			int width, height;
			// Sets the width of the shadow to the width of the original View
			width = getView().getWidth();
			//Sets the height of the shadow to the height of the original View
			height = getView().getHeight();
			//Sets the shadow drawable's bounds to the view's size
			shadow.setBounds(0, 0, width, height);
			// Scratch array handed to SpriteHelper.locationAndDivide together with size and the
			// view's width and height; its result becomes the touch X and the full view height
			// becomes the touch Y.
			int[] yPosArray = { 0 , 0 };
			//Sets the touch point's position; it gets back to the system through the touch parameter
			touch.set(SpriteHelper.locationAndDivide(myView, yPosArray, size, width, height, width, 2), height);
		}
	}

	/**
	 * Builds the matching round: resets the hit counter, starts the voice-over with clicks off,
	 * creates the eight cell views, places the cells in random slots and shows the background and
	 * instructions.
	 */
	public void addCellImages() {
		//declaring ctr variable for specifying no. of drop events
		dropCtr = 0;

		// Must come before playMusic so voCompListener is set when it is passed in.
		playAudio();
		disableClicks();
		// When this clip completes, voCompListener releases the player and calls enableClicks.
		MediaHelper.playMusic(mp1ShapeScreen2, voCompListener);
		txtVwOption2.setTextColor(Color.parseColor("#039AFF"));
		// Set before the voice-over ends, so enableClicks will also enable the cell images.
		shapeScreen2Visible = true;
		RelativeLayout.LayoutParams shapeCellImgLayoutParams, cellBgImgLayoutParams;
		
		// One params object is shared by all four cell images, and one by all four backgrounds;
		// each view is added to a different slot.
		shapeCellImgLayoutParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.CENTER_IN_PARENT);
		cellBgImgLayoutParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.CENTER_IN_PARENT);
		
		
		// New ImageViews are created on each call, so none has a parent yet, which the placement
		// loop below depends on.
		cellImagesArray[0] = shapeSkinCellImgVw = new ImageView(context); 
		cellImagesArray[1] = shapeNerveCellImgVw = new ImageView(context); 
		cellImagesArray[2] = shapeMuscleCellImgVw = new ImageView(context); 
		cellImagesArray[3] = shapeBloodCellImgVw = new ImageView(context); 
		cellBgImagesArray[0] = shapeSkinDragBgImgVw = new ImageView(context); 
		cellBgImagesArray[1] = shapeNerveDragBgImgVw = new ImageView(context); 
		cellBgImagesArray[2] = shapeMuscleDragBgImgVw = new ImageView(context); 
		cellBgImagesArray[3] = shapeBloodDragBgImgVw = new ImageView(context); 
		// Each image is loaded by the same name that swapImgVw later reloads in grayscale for that
		// cell.
		cellImagesArray[0].setImageBitmap(MediaHelper.loadImage("t1_06_02"));  
		cellImagesArray[1].setImageBitmap(MediaHelper.loadImage("t1_06_01"));  
		cellImagesArray[2].setImageBitmap(MediaHelper.loadImage("t1_06_04"));  
		cellImagesArray[3].setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		 

		// The drop areas stay disabled until enableClicks runs after the voice-over.
		skinCellDropLayout.setEnabled(false);
		nerveCellDropLayout.setEnabled(false);
		muscleCellDropLayout.setEnabled(false);
		bloodCellDropLayout.setEnabled(false);
		//setting the txt layout to transparent backgrounds
		skinTextLayout.setBackgroundColor(Color.TRANSPARENT);
		nerveTextLayout.setBackgroundColor(Color.TRANSPARENT);
		bloodTextLayout.setBackgroundColor(Color.TRANSPARENT);
		muscleTextLayout.setBackgroundColor(Color.TRANSPARENT);

		// Every cell image gets the long-press listener that starts a drag, but stays disabled
		// until enableClicks.
		for (int i = 0; i < cellImagesArray.length; i++) {
			cellImagesArray[i].setOnLongClickListener(new MyLongTouchListener());
			cellImagesArray[i].setBackgroundColor(Color.WHITE);
			cellBgImagesArray[i].setBackgroundColor(Color.parseColor("#FFFFFF")); 
			// Empties each text layout, so the text views added below become its only children.
			shapeTextLayoutArray[i].removeAllViews();
			cellImagesArray[i].setEnabled(false);
		}

		 
		// Each drop area shows its label text until a correct drop replaces it with the cell
		// picture.
		skinTextLayout. addView(shape2SkinTxtVw);
		nerveTextLayout.addView(shape2NerveTxtVw);
		bloodTextLayout.addView(shape2BloodTxtVw);
		muscleTextLayout.addView(shape2MuscleTxtVw);  

		// ///////////////////////
		// inserting shape cells into relative layouts in random order
		// /////////////////
		int ImgVwIdx = 0;
		// Draws a random index from 0 to 3 and places that cell only if it has no parent yet;
		// layoutIdx advances only on success, so repeats are drawn again until all four slots are
		// filled. Example: rand 2.7 gives index 2 (muscle); if muscle is already placed, the draw
		// repeats.
		for (int layoutIdx = 0; layoutIdx < cellLayoutArray.length;) {
			double rand = (Math.random() * (4));
			ImgVwIdx = (int) rand + 0;
			// A placed image has a parent, so this check is what keeps each cell to a single slot.
			if (cellImagesArray[ImgVwIdx].getParent() == null) {   
				cellLayoutArray[layoutIdx].removeAllViews();
				cellLayoutArray[layoutIdx].addView(cellBgImagesArray[ImgVwIdx],
						cellBgImgLayoutParams);
				cellLayoutArray[layoutIdx].addView(cellImagesArray[ImgVwIdx],
						shapeCellImgLayoutParams);
				layoutIdx++;
			} 
		}
		// The background and both instruction lines start visible; the background is faded out
		// later by onAnimationEnd.
		shapeBgImgVw.setVisibility(View.VISIBLE);
		shapeInstTxtVw1.setVisibility(View.VISIBLE);
		shapeInstTxtVw2.setVisibility(View.VISIBLE);

		// This hold animation exists only so its end callback can start the fade-out.
		fadeShapeBgAnim = new AlphaAnimation(1.0f, 1.0f);
		fadeShapeBgAnim.setDuration(500);
		fadeShapeBgAnim.setAnimationListener(this);
		shapeBgImgVw.startAnimation(fadeShapeBgAnim);
	
	}

	/**
	 * Flips cellDropLay over 700 ms, swapping which of the two inner layouts is visible at the
	 * halfway point.
	 */
	public void animateShapeFlip(RelativeLayout cellDropLay,
			RelativeLayout fadeOutTxtLay, RelativeLayout fadeInTxtLay) {
		FlipAnimation rotation = new FlipAnimation(fadeOutTxtLay, fadeInTxtLay);
		// A hidden text layout means the description is showing, so the flip is reversed to bring
		// the text back.
		if (fadeOutTxtLay.getVisibility() == View.INVISIBLE) {
			rotation.reverse();
		}
		rotation.setDuration(700);
		// The flip is applied to the outer drop area, so both inner layouts turn with it.
		cellDropLay.startAnimation(rotation);
	}
	/**
	 * First Puts the dropped image view to the visible coordinate where is was
	 * dragged from and then flies it to the pos where the image was initailly
	 * present with an animation lasting 500ms long,
	 * 
	 * @param event
	 * @param imgVw
	 */
	public void flyBack(DragEvent event, ImageView imgVw) {
		// The local state is the view passed to startDrag in the long-press listener, which is the
		// dragged cell image.
		View view = (View) event.getLocalState();
		// Requires the cell's drawable to be a BitmapDrawable; the cells are set with
		// setImageBitmap, so they are.
		flyBackImgVw.setImageBitmap(((BitmapDrawable) imgVw.getDrawable())
				.getBitmap());
		flyBackImgVw.setLayoutParams(imgVw.getLayoutParams());
		int[] dragImgVwCoordinates = { 0, 0 }; // X and Y co-ordinates where the
												// image is being dragged from
		int[] flyBackLayCoordinates = { 0, 0 }; // X and Y co-ordinates where
												// the flyBack Image view will
												// be dropped
		view.getLocationOnScreen(dragImgVwCoordinates);
		flyBackLayout.getLocationOnScreen(flyBackLayCoordinates);
		// Places the copy at the dragged view's screen coordinates before animating it.
		flyBackImgVw.setX(dragImgVwCoordinates[0]);
		flyBackImgVw.setY(dragImgVwCoordinates[1]); 
		// Worked example for the animation built next, with the view 100 by 80 at (300, 200) and
		// the drop at (500, 400): X runs from 500 - 50 - 300 = 150 to -50, and Y runs from 400 -
		// 80 - 200 = 120 to -40.
		flyBackImgVw.setVisibility(View.VISIBLE); 
		//creating an animation for the fly back effect
		Animation animation = new TranslateAnimation(event.getX()
				- (view.getWidth() / 2) - dragImgVwCoordinates[0], 0
				- (view.getWidth() / 2), event.getY() - view.getHeight()
				- dragImgVwCoordinates[1], 0 - (view.getHeight() / 2));
		animation.setDuration(500);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// Once the copy lands, the source view is made visible and the copy is hidden
				// again.
				view.setVisibility(View.VISIBLE); 
				flyBackImgVw.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		flyBackImgVw.startAnimation(animation);

		// The device vibrates for 500 ms, and the negative sound starts 300 ms later on the
		// handler below.
		vibe.vibrate(500);

		// Play Negative Sfx
		handler = new Handler();
		// handler is replaced on every call, so earlier handlers are dropped while their posted
		// runnables still run.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				MediaHelper.playAudio(mpNegativeEffect);
			}
		}, 300);
	}

	/**
	 * Rotates a view about its vertical center line and, from the halfway point on, hides fromView
	 * and shows toView.
	 */
	public class FlipAnimation extends Animation {
		private Camera camera;

		private View fromView;
		private View toView;
		
		private float centerX;
		private float centerY;

		/**
		 * true rotates with negated angles; reverse sets it false, which turns the flip the other
		 * way.
		 */
		private boolean forward = true;

		/**
		 * Creates a 3D flip animation between two views.
		 * 
		 * @param fromView
		 *            First view in the animation sequence.
		 * @param toView
		 *            Second view in the animation sequence.
		 */
		public FlipAnimation(View fromView, View toView) {
			// The constructor sets 700 ms, and animateShapeFlip sets it again to the same value.
			this.fromView = fromView;
			this.toView = toView;

			setDuration(700);
			setFillAfter(false);
			setInterpolator(new AccelerateDecelerateInterpolator());
		}

		/**
		 * Swaps the two views and flips the direction, so one instance can undo a previous forward
		 * flip.
		 */
		public void reverse() {
			forward = false;
			View switchView = toView;
			toView = fromView;
			fromView = switchView;
		}

		/**
		 * Called by the framework before the first frame with the target's size; the center and a
		 * new Camera are fixed here for the whole run.
		 */
		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// Integer division happens before the float conversion, so a width of 201 gives a
			// centerX of 100.
			centerX = width / 2;
			centerY = height / 2;
			camera = new Camera();
		}

		/**
		 * The angle comes from the helper for each interpolated time; at 0.5 and after, 180 is
		 * subtracted so the incoming view is not drawn mirrored.
		 */
		@Override
		public void applyTransformation(float interpolatedTime,
				Transformation t) {
			// Angle around the y-axis of the rotation at the given time,
			// in degrees.
			float degrees = (float) app.helpers.ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180.0, Math.PI);

			// Once we reach the midpoint in the animation, we need to hide the
			// source view and show the destination view. We also need to change
			// the angle by 180 degrees so that the destination does not come in
			// flipped around.
			if (interpolatedTime >= 0.5f) {
				degrees -= 180.f;
				fromView.setVisibility(View.INVISIBLE);
				toView.setVisibility(View.VISIBLE);
			}

			if (forward)
				degrees = -degrees; // determines direction of rotation when
									// flip begins

			final Matrix matrix = t.getMatrix();
			// save and restore keep the camera's rotation from building up across frames.
			camera.save();
			 camera.rotateY(degrees);
			camera.getMatrix(matrix);
			camera.restore();
			// The pre- and post-translations move the pivot from the top-left corner to the view's
			// center.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
		
	}

	/**
	 * Starts a drag when a cell image is long-pressed and records it for the drag listener.
	 */
	public final class MyLongTouchListener implements View.OnLongClickListener {

		/**
		 * The private constructor still allows the outer class to create instances, as
		 * addCellImages does.
		 */
		private MyLongTouchListener() {
		}

		@Override
		public boolean onLongClick(View v) {
			// Create a new ClipData and start dragging the long-pressed view
			ClipData dragData = ClipData.newPlainText("", "");
			// The dragged view is passed both as the shadow source and as local state, which
			// flyBack reads back with getLocalState.
			DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(dragData, shadowBuilder, v, 0);
			// The source stays visible while dragging, so a hit or a miss never has to restore it
			// here.
			v.setVisibility(View.VISIBLE);
			// The drag listener uses this field to choose the matching drop area when the drop
			// arrives.
			dragImgVw = (ImageView) v;
			// Any area showing its description flips back to its text before a drop can land.
			resetFlipLayouts();
			// Hides the instructions on the first drag, as a click on a drop area does.
			if (shapeInstTxtVw1.getVisibility() == View.VISIBLE) {
				transFadeView(shapeInstTxtVw1, 0, 0, 0, 50, 0, 500, true);
				transFadeView(shapeInstTxtVw2, 0, 0, 0, 50, 0, 500, true);
				shapeInstTxtVw1.setVisibility(View.INVISIBLE);
				shapeInstTxtVw2.setVisibility(View.INVISIBLE);
			}
			return true;
		}
	}

	/**
	 * Counts hits across the round; addCellImages resets it to 0 and the well-done clip fires only
	 * when it equals exactly 4.
	 */
	public int dropCtr;

	/**
	 * Tests whether the drop point lies strictly inside cellDropLay's screen bounds. On a hit, the
	 * area's contents are replaced by a colored copy of the cell under a half-transparent label
	 * strip, the source cell is disabled and grayed, and the counter rises; on a miss the cell
	 * flies back.
	 */
	public void swapImgVw(DragEvent event, RelativeLayout cellDropLay,
			RelativeLayout cellTextLay, final ImageView dropImgVw,
			ImageView imgVwBg, String tag, String pathStr) {
		// Dropped, check whether the drop occurred on the matching layout; if so
		// show the dropped cell there, otherwise fly it back.
		int[] cellDropLayCoordinates = { 0, 0 }; // X and Y co-ordinates of the
													// layout where a view will
													// be dropped onto screen
		cellDropLay.getLocationOnScreen(cellDropLayCoordinates);
		RelativeLayout.LayoutParams flowTxtLayoutParams;
		
		// Height of the label strip, scaled like the other sizes on this screen.
		int height = MkWidgetUtil.getDpAsPerResolutionX(31); 		

		// The strip spans the full width and sits at the top of the drop area.
		flowTxtLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		flowTxtLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		RelativeLayout.LayoutParams textParams, imgParams;
			textParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		
		// With the scaled top margin of 35, the picture sits just under the 31-high strip.
		imgParams = ViewHelper.createRelativeLayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.CENTER_HORIZONTAL);
		imgParams.setMargins(5, MkWidgetUtil.getDpAsPerResolutionX(35), 5, 5);
		
		
		// Same strict bounds rule as dragResponseImgVw, so a drop on the edge counts as a miss.
		if ((event.getX() > cellDropLayCoordinates[0]
				&& event.getX() < cellDropLayCoordinates[0]
						+ cellDropLay.getWidth()
				&& event.getY() > cellDropLayCoordinates[1] && event.getY() < cellDropLayCoordinates[1]
				+ cellDropLay.getHeight())) {
			// Play Positive Sfx
			handler = new Handler();
			// The positive sound waits 500 ms.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					MediaHelper.playAudio(mpPositiveEffect);
				}
			}, 500);
			// creating a new view to inflate into the drop layout
			
			final ImageView dropImgStepBg = new ImageView(context); 
			TextView descTxtVw = new TextView(context); 
			RelativeLayout logoImageLayout = new RelativeLayout( context);

			// The copy takes the colored bitmap before the source's drawable is replaced below, so
			// the drop area keeps the original colors.
			dropImgStepBg.setImageBitmap(((BitmapDrawable) dropImgVw.getDrawable())
					.getBitmap());
			dropImgStepBg.setLayoutParams(dropImgVw.getLayoutParams());

			logoImageLayout.setBackgroundColor(Color.parseColor("#000000"));
			logoImageLayout.setAlpha(.5f);

			descTxtVw.setText(tag);
			descTxtVw.setTextColor(Color.parseColor("#FFFFFF"));
			MediaHelper.setTextSizeDp(descTxtVw, 18);
			descTxtVw.setTypeface(Typeface.DEFAULT_BOLD);
			imgVwBg.setBackgroundColor(Color.parseColor("#FFFFFF"));
			
			// Disabling the source cell stops its long press from starting another drag.
			dropImgVw.setEnabled(false);
			
			// Reloads the same image by name and replaces the source with a grayscale version.
			dropImgVw.setImageDrawable(toGrayscale(MediaHelper.loadImage(pathStr)));
			 
			logoImageLayout.addView(descTxtVw, textParams);
			
			// Removes the label text view placed in addCellImages before the picture and strip are
			// added.
			cellTextLay.removeAllViews();
			cellTextLay.setBackgroundColor(Color.parseColor("#FFFFFF"));
			
			cellTextLay.addView(dropImgStepBg, imgParams);

			cellTextLay.addView(logoImageLayout, flowTxtLayoutParams);
	 
			//checking if the dropCtr is 4 then feed the well done audio
			dropCtr++;
			// Only the fourth hit schedules the well-done clip, 2000 ms later; any further hits do
			// not play it again.
			if(dropCtr == 4){
				// Play Well Done Sfx 
				handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MediaHelper.playAudio(mpWellDone);
					}
				}, 2000); 
			}

		} else {
			// A miss leaves the counter unchanged and animates a copy back to the drag origin.
			flyBack(event, dropImgVw);
		}
	}

	/**
	 * Returns a drawable built from a mutable ARGB_8888 copy of the bitmap, with the original
	 * redrawn over it through a zero-saturation filter.
	 */
	public Drawable toGrayscale(Bitmap bmpOriginal) {
		Bitmap bmpGrayscale = bmpOriginal
				.copy(Bitmap.Config.ARGB_8888, true);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 0 maps each pixel to gray.
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		// Sets the brightness matrix on cm after the filter has already been built from it.
		setBrightness(cm, 150);
		// Drawing the original onto its own copy through the filtered paint replaces the copy's
		// pixels with the filtered result.
		c.drawBitmap(bmpOriginal, 0, 0, paint);

		// Uses this view's resources so the drawable is scaled for the screen density.
		return new BitmapDrawable(this.getResources(), bmpGrayscale);
	}
}
