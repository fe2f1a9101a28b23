/*
 * Builds a drag-and-drop screen where organelle icons from a three-page side menu are dropped onto
 * a cell view, and each correct drop reveals the matching organelle images. The constructor
 * inflates the layout, binds views and listeners in declareParams, and fills page one of the menu.
 * It then plays three narration clips in a chain, and the last clip's completion enables the tabs
 * and icons. Long-pressing an icon starts a drag; the root's drag listener checks the icon slot,
 * pageCtr and dropCtr, then either shows organelles or sends the icon flying back, and redraws
 * that page's icons. Tapping an icon toggles a description panel, and tapping a page tab swaps in
 * four other icons with a snapshot-and-slide animation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc01;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.media.CommonHelper;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import app.helpers.ViewHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Root view of the screen; every piece of state sits in its public fields and is changed only from
 * the constructor and the UI callbacks below.
 */
public class CustomViewScreen1 extends RelativeLayout {

	public Context context;


	public TextView txtVwIcon1, txtVwIcon2, txtVwIcon3, txtVwIcon4,
			txtVwIconsPage1, txtVwIconsPage2, txtVwIconsPage3;
	/**
	 * Built while the four fields above are still null, so every slot is null until declareParams
	 * stores the found views in it.
	 */
	public TextView[] iconsTxtVwArray = { txtVwIcon1, txtVwIcon2,
			txtVwIcon3, txtVwIcon4 };
	public RelativeLayout layoutIcon1, layoutIcon2, layoutIcon3, layoutIcon4;
	public ImageView imgVwIcon1, imgVwIcon2, imgVwIcon3, imgVwIcon4;
	/**
	 * Holds nulls at construction for the same reason; declareParams fills slots 0 to 3 before any
	 * loop reads them.
	 */
	public ImageView[] iconsImgVwArray = { imgVwIcon1, imgVwIcon2,
			imgVwIcon3, imgVwIcon4 };
	public ImageView imgVwHomeOrgs, imgVwHomeOrgsBg;
	public ImageView imgVwNucleus, imgVwDummy, imgVwCellMemb,
			imgVwRiboLayer, imgVwEndoReti, imgVwVesiclesLayer,
			imgVwDummy2, imgVwLyso1, imgVwMito1, imgVwGolgiApp,
			imgVwCyto1;
	public ImageView imgVwMito2, imgVwCyto2;
	public ImageView imgVwVacoule1, imgVwVacoule2, imgVwVacoule3;
	public ImageView imgVwLyso2;
	/**
	 * Indexed like orgIconsNameArray, so slot i is the view that shows organelle i once dropped;
	 * slots 1 and 7 become hidden placeholder views.
	 */
	public ImageView[] organellesImgVwArray = { imgVwNucleus, imgVwDummy,
			imgVwCellMemb, imgVwVacoule1, imgVwRiboLayer,
			imgVwEndoReti, imgVwVesiclesLayer, imgVwDummy2,
			imgVwLyso1, imgVwMito1, imgVwGolgiApp, imgVwCyto1 };
	/**
	 * The four arrays below run in parallel over 12 organelles, four per menu page: page 1 uses
	 * 0–3, page 2 uses 4–7 and page 3 uses 8–11.
	 */
	public String[] orgIconsNameArray = { "Nucleus", "Cell wall",
			"Cell membrane and cytoplasm", "Vacuoles", "Ribosomes",
			"Endoplasmic reticulum", "Vesicles", "Chloroplast", "Lysosomes",
			"Mitochondria", "Golgi apparatus", "Cytoskeleton", };

	/**
	 * Image names given to MediaHelper.loadImage for each organelle's menu icon.
	 */
	public String[] orgIconsIdArray = { "t2_01_50", "t2_01_46", "t2_01_49",
			"t2_01_40", "t2_01_48", "t2_01_51", "t2_01_47", "t2_01_45",
			"t2_01_42", "t2_01_43", "t2_01_41", "t2_01_44" };

	/**
	 * Width and height pairs for each icon, passed unscaled to declareIconsParams; for example,
	 * index 6 (Vesicles) gets 91 × 47.
	 */
	public int[][] orgIconsSizes = { { 73, 69 }, { 68, 51 }, { 69, 59 }, { 65, 53 },
			{ 79, 73 }, { 73, 63 }, { 91, 47 }, { 73, 55 }, { 67, 61 },
			{ 61, 39 }, { 75, 41 }, { 67, 48 } };

	/**
	 * Read in animateDescLayout as slot index plus 4 × (pageCtr − 1); page 2, slot 3 gives index
	 * 6, "Transport substances".
	 */
	public String[] orgIconsDesc = { "Brain and control centre of the cell",
			"Provides shape and rigidity to  the cell",
			"Shapes and protects the cell. Medium for chemical reactions",
			"Food, water storage", "Synthesizes and stores proteins",
			"Materials  passageway", "Transport substances",
			"Prepares food in plants by photosynthesis",
			"Cell's waste disposal system", "Energy provider",
			"Nutrients packager", "Provides support to the cell" };

	public TextView txtVwHomeOrgs, txtVwHeader, txtVwDesc;
	public ImageView imgVwSnapShot;
	public RelativeLayout rootLayout, cellViewLayout, descLayout, homeLayout;
	public LinearLayout iconsLayout, iconListLayout, flyBackLayout;
	public RelativeLayout.LayoutParams iconsParams;

	private final RelativeLayout rootContainer;
	// Variable

	public boolean isDescLayoutVisible;
	/**
	 * pageCtr is the shown menu page (1 to 3), dropCtr counts correct drops, and descViewCtr is
	 * the icon slot (1 to 4) whose description was last opened, or -1 for none.
	 */
	public int dropCtr, pageCtr, descViewCtr;// other variables
	/**
	 * These hold whichever animation a helper created last; each helper call overwrites them, and
	 * the screen-destroy hook cancels whatever they hold at that moment.
	 */
	public Animation transAnim, scaleAnim, fadeAnim; // animation types
	public AnimationSet transFadeSet, scalefadeSet, scaleRotateSet;// animation
																	// types
	public AnimationSet positiveEffectSet;
	/**
	 * Set once ten correct drops are reached, so the completion clip plays only once.
	 */
	public boolean isFinished;
	public String strAudio = "";
	public ImageView flyBackImageView;
	/**
	 * The icon being dragged, stored on long press and read by the drop handler to pick the case.
	 */
	public ImageView iconImg;
	public Vibrator vibe;

	/**
	 * The order matters: declareParams must run before animateMenuIcons because the view arrays
	 * hold nulls until it fills them, and mPlayer1 is only set inside declareParams.
	 */
	public CustomViewScreen1(Context context) {
		super(context);
		this.context = context;

		// Inflating the root layout
		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g08_s02_l08_t02_sc01, null);
		// The inflated tree is added as a child, so the findViewById calls in declareParams search
		// it through this layout.
		this.addView(rootContainer);

		// Initializing the screens current state
		pageCtr = 1;
		dropCtr = 0;
		// -1 means no description panel has been opened for any icon slot.
		descViewCtr = -1;
		isDescLayoutVisible = false;
		isFinished = false;

		declareParams();
		animateMenuIcons(0);
		strAudio = mPlayer1;
		// Runs the home intro while the first narration clip plays.
		animateHomeScreen();

		// redraw the screen
		MediaHelper.triggerRedraw();

		// initializing and playing audio
	    playAudio();
		// screen destroyer
		clearScreen();
		
	}

	public String mPlayer1, mPlayer2, mPlayer3, mPlayerComplete, mPlayerIncorrect,
			mPlayerCorrect;

	/**
	 * The organelle picture scales in over 500 ms and rotates a full turn from 1000 ms (twice its
	 * scale time); the background scales over 2500 ms and rotates back; the title pops out at 3800
	 * ms.
	 */
	private void animateHomeScreen() {
		scaleRotateView(imgVwHomeOrgs, 0, 360, 500, 500, 1000, 246, 246);
		scaleRotateView(imgVwHomeOrgsBg, 360, 0, 2500, 250, 500, 117, 117);
		animatePopOutEffect(txtVwHomeOrgs, 3800);
	}

	/**
	 * Binds every view, loads the images, attaches listeners and sets the audio names, then leaves
	 * all tabs and icons disabled until the narration ends.
	 */
	private void declareParams() {

		// Gathering all layouts
		cellViewLayout = (RelativeLayout) findViewById(R.id.cellViewLayout);
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		descLayout = (RelativeLayout) findViewById(R.id.descLayout);
		homeLayout = (RelativeLayout) findViewById(R.id.homeLayout);
		iconsLayout = (LinearLayout) findViewById(R.id.iconsLayout);
		iconListLayout = (LinearLayout) findViewById(R.id.iconListLayout);

		// Gathering all textviews
		txtVwHeader = (TextView) findViewById(R.id.textViewHeader);
		txtVwDesc = (TextView) findViewById(R.id.textViewDesc);
		txtVwHomeOrgs = (TextView) findViewById(R.id.textViewHomeOrgs);
		txtVwIconsPage1 = (TextView) findViewById(R.id.textViewIconPage1);
		txtVwIconsPage2 = (TextView) findViewById(R.id.textViewIconPage2);
		txtVwIconsPage3 = (TextView) findViewById(R.id.textViewIconPage3);

		// Page one starts highlighted as the selected tab.
		txtVwIconsPage1.setBackgroundColor(Color.parseColor("#0099FF"));

		txtVwIconsPage1.setOnClickListener(new MyClickListener());
		txtVwIconsPage2.setOnClickListener(new MyClickListener());
		txtVwIconsPage3.setOnClickListener(new MyClickListener());

		txtVwIconsPage1.setOnTouchListener(new MyTouchListener());
		txtVwIconsPage2.setOnTouchListener(new MyTouchListener());
		txtVwIconsPage3.setOnTouchListener(new MyTouchListener());

		// Gathering all imageViews Header and top layer
		imgVwHomeOrgs = (ImageView) findViewById(R.id.imageViewHomeOrgs);
		imgVwHomeOrgsBg = (ImageView) findViewById(R.id.imageViewHomeOrgsBg);

		imgVwHomeOrgs.setImageBitmap(MediaHelper.loadImage("t2_01_38"));
		imgVwHomeOrgsBg.setImageBitmap(MediaHelper.loadImage("t2_01_39"));

		// Icons
		iconsTxtVwArray[0] = txtVwIcon1 = (TextView) findViewById(R.id.textViewIcon1);
		iconsTxtVwArray[1] = txtVwIcon2 = (TextView) findViewById(R.id.textViewIcon2);
		iconsTxtVwArray[2] = txtVwIcon3 = (TextView) findViewById(R.id.textViewIcon3);
		iconsTxtVwArray[3] = txtVwIcon4 = (TextView) findViewById(R.id.textViewIcon4);
		iconsImgVwArray[0] = imgVwIcon1 = (ImageView) findViewById(R.id.imageViewIcon1);
		iconsImgVwArray[1] = imgVwIcon2 = (ImageView) findViewById(R.id.imageViewIcon2);
		iconsImgVwArray[2] = imgVwIcon3 = (ImageView) findViewById(R.id.imageViewIcon3);
		iconsImgVwArray[3] = imgVwIcon4 = (ImageView) findViewById(R.id.imageViewIcon4);

		layoutIcon1 = (RelativeLayout) findViewById(R.id.layoutIcon1);
		layoutIcon2 = (RelativeLayout) findViewById(R.id.layoutIcon2);
		layoutIcon3 = (RelativeLayout) findViewById(R.id.layoutIcon3);
		layoutIcon4 = (RelativeLayout) findViewById(R.id.layoutIcon4);

		// Cell view
		organellesImgVwArray[0] = imgVwNucleus = (ImageView) findViewById(R.id.imageViewNucleus);
		// The Cell wall slot gets a detached view that is set invisible below, so the Cell wall
		// icon is never greyed and can always be dragged.
		organellesImgVwArray[1] = imgVwDummy = new ImageView(context); // dummy
		organellesImgVwArray[2] = imgVwCellMemb = (ImageView) findViewById(R.id.imageViewCellMemb);

		organellesImgVwArray[3] = imgVwVacoule1 = (ImageView) findViewById(R.id.imageViewVacoule1);
		organellesImgVwArray[4] = imgVwRiboLayer = (ImageView) findViewById(R.id.imageViewRiboLayer);
		organellesImgVwArray[5] = imgVwEndoReti = (ImageView) findViewById(R.id.imageViewEndoReti);
		organellesImgVwArray[6] = imgVwVesiclesLayer = (ImageView) findViewById(R.id.imageViewVesiclesLayer);
		// The same placeholder for Chloroplast, the other wrong answer.
		organellesImgVwArray[7] = imgVwDummy2 = new ImageView(context); // dummy
		organellesImgVwArray[8] = imgVwLyso1 = (ImageView) findViewById(R.id.imageViewLyso1);
		organellesImgVwArray[9] = imgVwMito1 = (ImageView) findViewById(R.id.imageViewMito1);
		organellesImgVwArray[10] = imgVwGolgiApp = (ImageView) findViewById(R.id.imageViewGolgiApp);
		organellesImgVwArray[11] = imgVwCyto1 = (ImageView) findViewById(R.id.imageViewCyto1);

		// extra imageviews
		imgVwMito2 = (ImageView) findViewById(R.id.imageViewMito2);
		imgVwCyto2 = (ImageView) findViewById(R.id.imageViewCyto2);
		imgVwVacoule2 = (ImageView) findViewById(R.id.imageViewVacoule2);
		imgVwVacoule3 = (ImageView) findViewById(R.id.imageViewVacoule3);
		imgVwLyso2 = (ImageView) findViewById(R.id.imageViewLyso2);

		// organelles setImageBitmap
		imgVwNucleus.setImageBitmap(MediaHelper.loadImage("t2_01_10"));
		imgVwCellMemb.setImageBitmap(MediaHelper.loadImage("t2_01_01"));
		imgVwVacoule1.setImageBitmap(MediaHelper.loadImage("t2_01_06"));
		// The extra vacuole, mitochondria, cytoplasm and lysosome copies are not in
		// organellesImgVwArray; the drop handler shows them alongside the first copy.
		imgVwVacoule2.setImageBitmap(MediaHelper.loadImage("t2_01_06"));
		imgVwVacoule3.setImageBitmap(MediaHelper.loadImage("t2_01_06"));
		imgVwRiboLayer.setImageBitmap(MediaHelper.loadImage("t2_01_33"));
		imgVwEndoReti.setImageBitmap(MediaHelper.loadImage("t2_01_07"));
		imgVwVesiclesLayer
				.setImageBitmap(MediaHelper.loadImage("t2_01_32"));
		imgVwCyto1.setImageBitmap(MediaHelper.loadImage("t2_01_04"));
		imgVwCyto2.setImageBitmap(MediaHelper.loadImage("t2_01_04"));
		imgVwMito1.setImageBitmap(MediaHelper.loadImage("t2_01_05"));
		imgVwMito2.setImageBitmap(MediaHelper.loadImage("t2_01_05"));
		imgVwGolgiApp.setImageBitmap(MediaHelper.loadImage("t2_01_09"));
		imgVwLyso1.setImageBitmap(MediaHelper.loadImage("t2_01_11"));
		imgVwLyso2.setImageBitmap(MediaHelper.loadImage("t2_01_11"));

		imgVwDummy.setVisibility(View.INVISIBLE);
		imgVwDummy2.setVisibility(View.INVISIBLE);

		// Gathering all icons imageViews
		imgVwSnapShot = (ImageView) findViewById(R.id.imageViewSnapShot);
		// Each icon gets long-press (drag), click (description) and touch (highlight) handlers;
		// the page tabs only get click and touch.
		for (int i = 0; i < iconsImgVwArray.length; i++) {
			iconsImgVwArray[i].setOnLongClickListener(new MyLongClickListener());
			iconsImgVwArray[i].setOnClickListener(new MyClickListener());
			iconsImgVwArray[i].setOnTouchListener(new MyTouchListener());
		}

		
		
		flyBackLayout = (LinearLayout) findViewById(R.id.flyBackLayout);
		flyBackImageView = (ImageView) findViewById(R.id.imageViewFlyback);

		// audio names

		
		mPlayer1 = "cbse_g08_s02_l08_t02_f1a";
		mPlayer2 = "cbse_g08_s02_l08_t02_f1b";
		mPlayer3 = "cbse_g08_s02_l08_t02_f1c";
		
		mPlayerComplete = "cbse_g08_s02_l08_t02_f1_complete";
		mPlayerIncorrect = "cbse_g08_s02_l08_t02_f1_wrong";
		mPlayerCorrect = "cbse_g08_s02_l08_positive_sfx";		  

		// The listener sits on the root, so it receives drops anywhere on the screen and decides
		// by X position whether the drop hit the cell.
		rootLayout.setOnDragListener(new MyDragListener());
		vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Interaction stays off until audioFinish3 runs.
		disableClicks();

	}

	// to disable click on the shapes and icons
	private void disableClicks() {
		txtVwIconsPage1.setEnabled(false);
		txtVwIconsPage2.setEnabled(false);
		txtVwIconsPage3.setEnabled(false);

		for (int i = 0; i < iconsImgVwArray.length; i++) {
			iconsImgVwArray[i].setEnabled(false);
		}
	}
	/**
	 * After clip one: slides the icon menu in from the left while it fades in, fades the home
	 * layout out, slides the header in after 500 ms, and starts clip two.
	 */
	private MediaPlayer.OnCompletionListener audioFinish1 = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer arg0) {
			MediaHelper.releaseMainPlayer();
			transFadeView(iconsLayout, -240, 0, 0, 0, 0, 1, 0, 500);
			iconsLayout.setVisibility(View.VISIBLE);
			MediaHelper.playMusic(mPlayer2, audioFinish2);

			fadeAnim = new AlphaAnimation(1, 0);
			fadeAnim.setDuration(500);
			homeLayout.startAnimation(fadeAnim);
			homeLayout.setVisibility(View.INVISIBLE);

			transFadeView(txtVwHeader, 60, 0, 0, 0, 0, 1, 500, 500);
			txtVwHeader.setVisibility(View.VISIBLE);

		}
	};
	/**
	 * After clip two, plays clip three and chains to audioFinish3.
	 */
	private MediaPlayer.OnCompletionListener audioFinish2 = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer arg0) {
			MediaHelper.releaseMainPlayer();
			MediaHelper.playMusic(mPlayer3, audioFinish3);
		}
	};
	/**
	 * Ends the narration chain by enabling the tabs and icons.
	 */
	private MediaPlayer.OnCompletionListener audioFinish3 = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			MediaHelper.releaseMainPlayer();

			enableClicks();
			// Page one is already shown, so its tab stays disabled, just as a selected tab does
			// after a click.
			txtVwIconsPage1.setEnabled(false);
		}
	};
	private void enableClicks() {

		txtVwIconsPage1.setEnabled(true);
		txtVwIconsPage2.setEnabled(true);
		txtVwIconsPage3.setEnabled(true);

		for (int i = 0; i < iconsImgVwArray.length; i++) {
			iconsImgVwArray[i].setEnabled(true);
		}

	}

	private void playAudio() {
		MediaHelper.playMusic(mPlayer1, audioFinish1);

	}
	// to enable the page tabs and reset their background colour
	private void enablePageIconsClick() {
		txtVwIconsPage1.setEnabled(true);
		txtVwIconsPage2.setEnabled(true);
		txtVwIconsPage3.setEnabled(true);

		txtVwIconsPage1.setBackgroundColor(Color.parseColor("#565656"));
		txtVwIconsPage2.setBackgroundColor(Color.parseColor("#565656"));
		txtVwIconsPage3.setBackgroundColor(Color.parseColor("#565656"));
	}

	// To clear the screen
	private void clearScreen() {
		// A single static slot on MediaHelper, so it replaces any listener set before.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				fadeAnim.cancel();
				scaleAnim.cancel();
				transAnim.cancel();

			}
		};
	}

	/**
	 * A new LayoutParams each call, centring the icon in its tile at the given unscaled pixel
	 * size.
	 */
	private void declareIconsParams(View imageVw, int width, int height) {
		iconsParams = new RelativeLayout.LayoutParams(width, height);
		iconsParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		imageVw.setLayoutParams(iconsParams);
	}

	/**
	 * Slides the new icon list in from the left after 200 ms while the snapshot of the old list
	 * fades and shrinks to 0.8 around point (120, 240).
	 */
	private void animateMenuAnimation() {
		float left = MkWidgetUtil.getDpAsPerResolutionX(-240);
		transAnim = new TranslateAnimation(left, 0, 0, 0);
		transAnim.setDuration(500);
		transAnim.setStartOffset(200);
		iconListLayout.startAnimation(transAnim);

		fadeAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeAnim.setDuration(700);

		scaleAnim = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, 120, 240);
		scaleAnim.setDuration(700);
		scalefadeSet = new AnimationSet(false);
		scalefadeSet.addAnimation(fadeAnim);
		scalefadeSet.addAnimation(scaleAnim);
		// Keeps the snapshot faded out after the animation ends instead of reappearing.
		scalefadeSet.setFillAfter(true);
		imgVwSnapShot.startAnimation(scalefadeSet);

	}

	/**
	 * Captures the icon list as it looks now, so it must run before animateMenuIcons changes the
	 * icons; the bitmap is made before the drawing cache is turned off again.
	 */
	private void createSnapShot() {
		iconListLayout.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(iconListLayout.getDrawingCache());
		iconListLayout.setDrawingCacheEnabled(false);
		imgVwSnapShot.setImageBitmap(bitmap);
	}

	// fill the four menu icons starting at the given organelle index
	private void animateMenuIcons(int iconCtr) {
		for (int idx = 0; idx < 4; idx++, iconCtr++) {

			iconsTxtVwArray[idx].setText(orgIconsNameArray[iconCtr]);
			iconsImgVwArray[idx].setImageBitmap(MediaHelper
					.loadImage(orgIconsIdArray[iconCtr]));
			declareIconsParams(iconsImgVwArray[idx],
					orgIconsSizes[iconCtr][0], orgIconsSizes[iconCtr][1]);

			// An organelle already shown on the cell greys out its icon at 30% opacity and blocks
			// long press, so it cannot be dragged again.
			if (organellesImgVwArray[iconCtr].getVisibility() == View.VISIBLE) {
				iconsImgVwArray[idx].setAlpha(0.3f);
				iconsImgVwArray[idx].setImageDrawable(toGrayscale(MediaHelper
						.loadImage(orgIconsIdArray[iconCtr])));
				iconsTxtVwArray[idx].setAlpha(0.3f);
				iconsImgVwArray[idx].setLongClickable(false);
			} else {
				// Restores full opacity and dragging; the colour image was already set above.
				iconsImgVwArray[idx].setLongClickable(true);
				iconsImgVwArray[idx].setAlpha(1.0f);
				iconsTxtVwArray[idx].setAlpha(1.0f);
			}

		}
	}

	private void descLayoutCondition(int count, int top) {
		// The click handler hides an open panel before this runs, so the test hinges on
		// descViewCtr: the same slot twice closes it (resetting to -1), and a different slot opens
		// that slot's text.
		if (!isDescLayoutVisible && descViewCtr != count) {
			descViewCtr = count;
			animateDescLayout(top, count - 1);
		} else {
			descViewCtr = -1;
		}
	}

	// Desc Layout invoked on any of the shape click
	private void animateDescLayout(int top, int layoutIdx) {

		int layoutWidth = MkWidgetUtil.getDpAsPerResolutionX(200);
		int layoutHeight = MkWidgetUtil.getDpAsPerResolutionX(108);
		LayoutParams temLayParams = new RelativeLayout.LayoutParams(
				layoutWidth, layoutHeight);
		temLayParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(top), 0,
				0);
		descLayout.setLayoutParams(temLayParams);
		descLayout.setBackgroundColor(Color.parseColor("#626060"));

		if (pageCtr == 1) {
			txtVwDesc.setText(orgIconsDesc[layoutIdx]);
		} else if (pageCtr == 2) {
			txtVwDesc.setText(orgIconsDesc[layoutIdx + 4]);
		} else if (pageCtr == 3) {
			txtVwDesc.setText(orgIconsDesc[layoutIdx + 8]);
		}

		// An end position of 0 marks the panel shown and dims the cell view.
		slideView(descLayout, -200, 0, 400);

	}

	/**
	 * Greys every tab's text, whitens the chosen one, and forgets the opened description slot.
	 */
	private void resetMenuIcon(TextView selectedTextVw) {

		txtVwIconsPage1.setTextColor(Color.parseColor("#838383"));
		txtVwIconsPage2.setTextColor(Color.parseColor("#838383"));
		txtVwIconsPage3.setTextColor(Color.parseColor("#838383"));
		selectedTextVw.setTextColor(Color.parseColor("#FFFFFF"));

		descViewCtr = -1;
	}

	/**
	 * The title scales from 0 to 1.2 after the given delay and then shrinks by 0.85; while both
	 * apply the scales multiply, e.g. 1.2 × 0.85 = 1.02.
	 */
	private void animatePopOutEffect(View alignObj, int startOffSet) {
		int pivotScaleX = MkWidgetUtil.getDpAsPerResolutionX(100);
		int pivotScaleY = MkWidgetUtil.getDpAsPerResolutionX(20);

		Animation scaleAnim1 = new ScaleAnimation(0.0f, 1.2f, 0.0f, 1.2f,
				pivotScaleX, pivotScaleY);
		scaleAnim1.setDuration(500);
		scaleAnim1.setStartOffset(startOffSet);
		scaleAnim1.setFillAfter(true);

		ScaleAnimation shrinkAnim = new ScaleAnimation(1, (float) 0.85, 1,
				(float) 0.85, pivotScaleX, pivotScaleY);
		shrinkAnim.setDuration(250);

		positiveEffectSet = ViewHelper.createDelayedAnimationSet(shrinkAnim, startOffSet + 500, true,
				false);
		positiveEffectSet.addAnimation(scaleAnim1);
		positiveEffectSet.addAnimation(shrinkAnim);

		alignObj.startAnimation(positiveEffectSet);
	}

	// Slides the view horizontally and dims the cell view while it is shown
	private void slideView(View view, int startPos, int endPos, int time) {

		transAnim = new TranslateAnimation(startPos, endPos, 0, 0);
		transAnim.setDuration(time);
		view.startAnimation(transAnim);

		if (endPos < 0) {
			view.setVisibility(View.INVISIBLE);
			isDescLayoutVisible = false;
			cellViewLayout.setAlpha(1f);
		} else {
			view.setVisibility(View.VISIBLE);
			isDescLayoutVisible = true;
			cellViewLayout.setAlpha(0.3f);
		}
	}

	/**
	 * Icon image views map to their tile layouts so the whole tile is coloured; any other view,
	 * such as a page tab, is coloured itself.
	 */
	private void fillMenuTouchBgColor(View imgVwRef, int touchColor) {
		if (imgVwRef == iconsImgVwArray[0])
			imgVwRef = layoutIcon1;
		else if (imgVwRef == iconsImgVwArray[1])
			imgVwRef = layoutIcon2;
		else if (imgVwRef == iconsImgVwArray[2])
			imgVwRef = layoutIcon3;
		else if (imgVwRef == iconsImgVwArray[3])
			imgVwRef = layoutIcon4;

		imgVwRef.setBackgroundColor(touchColor);
	}

	/**
	 * The rotation starts at twice the scale duration, so the view finishes growing and waits that
	 * long again before turning; pivot values are raw pixels.
	 */
	private void scaleRotateView(View imgVw, int fromDegree, int toDegree,
			int scaleDuration, int startOffset, int rotateDuration, int pivotX,
			int pivotY) {

		Animation rotateAnim = new RotateAnimation(fromDegree, toDegree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnim.setDuration(rotateDuration);
		rotateAnim.setStartOffset(scaleDuration * 2);

		scaleAnim = new ScaleAnimation(0, 1.0f, 0, 1.0f, pivotX,
				pivotY);
		scaleAnim.setDuration(scaleDuration);

		scaleRotateSet = CommonHelper.setStartOffsetAndNewSet(scaleAnim, startOffset, false);
		scaleRotateSet.addAnimation(rotateAnim);
		scaleRotateSet.addAnimation(scaleAnim);

		imgVw.startAnimation(scaleRotateSet);
	}

	/**
	 * All four translation values are scaled for the screen; the fade runs for the same time as
	 * the slide.
	 */
	private void transFadeView(View view, int fromXDelta, int toXDelta,
			int fromYDelta, int toYDelta, float fromAlpha, float toAlpha,
			int offSetTime, int time) {

		float left = MkWidgetUtil.getDpAsPerResolutionX(fromXDelta);
		float right = MkWidgetUtil.getDpAsPerResolutionX(toXDelta);
		float up = MkWidgetUtil.getDpAsPerResolutionX(fromYDelta);
		float down = MkWidgetUtil.getDpAsPerResolutionX(toYDelta);

		transAnim = new TranslateAnimation(left, right, up, down);
		transAnim.setDuration(time);
		transAnim.setStartOffset(offSetTime);

		fadeAnim = new AlphaAnimation(fromAlpha, toAlpha);
		fadeAnim.setDuration(time);

		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, offSetTime, false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);

		view.startAnimation(transFadeSet);
	}

	// To identify the position where the drop occured and execute the respective
	// case
	public class MyDragListener implements OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {

			int action = event.getAction();
			switch (action) {
			case DragEvent.ACTION_DROP:

				// A drop left of the cell view's X flies back with no message.
				if (event.getX() > cellViewLayout.getX()) {
					switch (iconImg.getId()) {
					case R.id.imageViewIcon1:
						// dropCtr of 0 means the membrane has not been placed yet, so every icon
						// other than page one's third slot flies back with the hint toast.
						if (dropCtr > 0) {
							// Nucleus
							if (pageCtr == 1) {
								imgVwNucleus.setVisibility(View.VISIBLE);
								MediaHelper.playAudio(mPlayerCorrect);
								dropCtr++;
							}
							// Ribosomes
							else if (pageCtr == 2) {
								imgVwRiboLayer.setVisibility(View.VISIBLE);
								MediaHelper.playAudio(mPlayerCorrect);
								dropCtr++;
							}
							// Lysosomes
							else if (pageCtr == 3) {
								imgVwLyso1.setVisibility(View.VISIBLE);
								imgVwLyso2.setVisibility(View.VISIBLE);
								MediaHelper.playAudio(mPlayerCorrect);
								dropCtr++;
							}

						} else {
							flyBack(event, iconImg, true);
						}

						break;
					case R.id.imageViewIcon2:
						if (dropCtr > 0) {
							// Cell wall
							if (pageCtr == 1) {
								// Cell wall is a wrong answer: it flies back with the incorrect
								// sound and no toast, and dropCtr does not change.
								flyBack(event, iconImg, false);
								MediaHelper.playAudio(mPlayerIncorrect);
							}

							// Endoplasmic reticulum
							else if (pageCtr == 2) {
								imgVwEndoReti.setVisibility(View.VISIBLE);
								MediaHelper.playAudio(mPlayerCorrect);
								dropCtr++;
							}

							// Mitochondria
							else if (pageCtr == 3) {
								imgVwMito1.setVisibility(View.VISIBLE);
								imgVwMito2.setVisibility(View.VISIBLE);
								MediaHelper.playAudio(mPlayerCorrect);
								dropCtr++;
							}

						} else {
							flyBack(event, iconImg, true);
						}
						break;
					case R.id.imageViewIcon3:
						// Cell mem
						if (pageCtr == 1 && dropCtr == 0) {
							imgVwCellMemb.setVisibility(View.VISIBLE);
							MediaHelper.playAudio(mPlayerCorrect);
							dropCtr++;
						}

						// Vesicle
						else if (pageCtr == 2 && dropCtr > 0) {
							imgVwVesiclesLayer.setVisibility(View.VISIBLE);
							MediaHelper.playAudio(mPlayerCorrect);
							dropCtr++;
						}

						// Golgi app
						else if (pageCtr == 3 && dropCtr > 0) {
							imgVwGolgiApp.setVisibility(View.VISIBLE);
							MediaHelper.playAudio(mPlayerCorrect);
							dropCtr++;
						} else {
							flyBack(event, iconImg, true);
						}
						break;
					case R.id.imageViewIcon4:
						if (dropCtr > 0) {
							// Vacoule
							if (pageCtr == 1) {
								imgVwVacoule1.setVisibility(View.VISIBLE);
								imgVwVacoule2.setVisibility(View.VISIBLE);
								imgVwVacoule3.setVisibility(View.VISIBLE);
								MediaHelper.playAudio(mPlayerCorrect);
								dropCtr++;
							}
							// Chloroplast
							else if (pageCtr == 2) {
								// Chloroplast is the other wrong answer and is handled like Cell
								// wall.
								MediaHelper.playAudio(mPlayerIncorrect);
								flyBack(event, iconImg, false);
							}
							// Cytoskeleton
							else if (pageCtr == 3) {
								imgVwCyto1.setVisibility(View.VISIBLE);
								imgVwCyto2.setVisibility(View.VISIBLE);
								MediaHelper.playAudio(mPlayerCorrect);
								dropCtr++;
							}

						} else {
							flyBack(event, iconImg, true);
						}

						break;
					}
				} else {
					flyBack(event, iconImg, false);
				}

				// Refresh the menu icons of the current page
				if (pageCtr == 1) {
					animateMenuIcons(0);
				} else if (pageCtr == 2) {
					animateMenuIcons(4);
				} else if (pageCtr == 3) {
					animateMenuIcons(8);
				}

				// Page one allows 3 correct drops, page two 3 and page three 4, so 10 drops finish
				// the screen.
				if (dropCtr > 9) {
					if (!isFinished) {
						MediaHelper.playAudio(mPlayerComplete);
					}
					isFinished = true;

				}

				break;

			// Fires when any drag ends, so the touch highlight on every tile is cleared.
			case DragEvent.ACTION_DRAG_ENDED:

				layoutIcon1.setBackgroundColor(Color.parseColor("#414141"));
				layoutIcon2.setBackgroundColor(Color.parseColor("#414141"));
				layoutIcon3.setBackgroundColor(Color.parseColor("#414141"));
				layoutIcon4.setBackgroundColor(Color.parseColor("#414141"));

				break;
			default:
				break;
			}

			// Returning true for every event keeps the root receiving the rest of the drag,
			// including the drop.
			return true;
		}
	}

	// calls when the drop fails
	@SuppressWarnings("deprecation")
	public void flyBack(DragEvent event, ImageView imageView, boolean toast) {
		int[] prevViewLoc = new int[2];
		int[] newViewLoc = new int[2];

		// The local state is the icon view passed to startDrag in the long-click handler.
		View view = (View) event.getLocalState();
		Drawable draw = imageView.getDrawable();
		flyBackImageView.setImageDrawable(draw);
		flyBackImageView.getLayoutParams().height = view.getHeight();
		flyBackImageView.getLayoutParams().width = view.getWidth();

		view.getLocationOnScreen(prevViewLoc);
		flyBackLayout.getLocationOnScreen(newViewLoc);

		flyBackImageView.setX(prevViewLoc[0]);
		flyBackImageView.setY(prevViewLoc[1]);

		flyBackImageView.setVisibility(View.VISIBLE);
		// Worked example: a drop at x 600 with view width 80 and x 20 starts the copy at 600 − 40
		// − 20 = 540 px to the right; y 400, height 60 and screen y 150 give 220.
		TranslateAnimation trans = new TranslateAnimation(
				event.getX() - view.getWidth() / 2 - view.getX(), 0,
				event.getY() - view.getHeight() / 2 - prevViewLoc[1], 0);

		trans.setDuration(500);
		trans.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// The real icon is made visible and the copy hidden once the slide ends.
				view.setVisibility(View.VISIBLE);
				flyBackImageView.setVisibility(View.INVISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

		});

		flyBackImageView.startAnimation(trans);

		vibe.vibrate(500);

		// The toast is shown only for drops made before the membrane is placed.
		if (toast) {
			Toast toastObj = Toast
					.makeText(
							context,
							"You first need the shell to accommodate the cell organelles.",
							Toast.LENGTH_LONG);
			toastObj.setMargin(0.1f, 0.0f);
			toastObj.show();
		}

	}

	// to convert image to grayscale and also control brightness
	public Drawable toGrayscale(Bitmap bmpOriginal) {
		Bitmap bmpGrayscale = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();

		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		setBrightness(cm, +150);
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return new BitmapDrawable(getResources(), bmpGrayscale);

	}

	/**
	 * Overwrites all 20 values of the matrix with an identity plus one offset on red, green and
	 * blue; brightness 150 gives (151 × −0.5 + 0.5) × 255 = −19125, and brightness 0 gives 0.
	 */
	private static void setBrightness(ColorMatrix matrix, float brightness) {
		float offset = ((brightness + 1.0f) * -0.5f + 0.5f) * 255.0f;
		matrix.set(new float[] { 1, 0, 0, 0, offset, 0, 1, 0, 0,
				offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0 });
	}

	// Starts dragging the long-pressed icon
	public final class MyLongClickListener implements OnLongClickListener {
		private MyLongClickListener() {
		}

		@Override
		@SuppressWarnings("deprecation")
		public boolean onLongClick(View v) {
			if (isDescLayoutVisible)
				slideView(descLayout, 0, -200, 400);
			descViewCtr = -1;
			// The clip data is empty; the drop handler reads iconImg and the local state instead.
			ClipData dragData = ClipData.newPlainText("", "");
			DragShadowBuilder shadow = new MyDragShadowBuilder(v);
			v.startDrag(dragData, shadow, v, 0);
			v.setVisibility(View.VISIBLE);
			// Stored after startDrag, so the drop handler reads this icon when the drop arrives.
			iconImg = (ImageView) v;
			return true;
		}
	}

	public class MyClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			// Any click first hides an open description panel, which is why descLayoutCondition
			// sees it as hidden.
			if (isDescLayoutVisible) {
				slideView(descLayout, 0, MkWidgetUtil
						.getDpAsPerResolutionX(-200), 400);
			}

			if (v == txtVwIconsPage1) {
				enablePageIconsClick();
				txtVwIconsPage1.setEnabled(false);
				txtVwIconsPage1.setBackgroundColor(Color
						.parseColor("#0099FF"));
				pageCtr = 1;
				// The snapshot is taken before animateMenuIcons swaps in the new page's icons, so
				// the old list can be animated out.
				createSnapShot();
				resetMenuIcon(txtVwIconsPage1);
				animateMenuIcons(0);
			} else if (v == txtVwIconsPage2) {
				enablePageIconsClick();
				txtVwIconsPage2.setEnabled(false);
				txtVwIconsPage2.setBackgroundColor(Color
						.parseColor("#0099FF"));
				pageCtr = 2;
				createSnapShot();
				resetMenuIcon(txtVwIconsPage2);
				animateMenuIcons(4);
			} else if (v == txtVwIconsPage3) {
				enablePageIconsClick();
				txtVwIconsPage3.setEnabled(false);
				txtVwIconsPage3.setBackgroundColor(Color
						.parseColor("#0099FF"));
				pageCtr = 3;
				createSnapShot();
				resetMenuIcon(txtVwIconsPage3);
				animateMenuIcons(8);
			} else if (v == imgVwIcon1) {
				// Tops of 108, 216, 324 and 432 are multiples of the panel's height of 108, one
				// row per icon slot.
				descLayoutCondition(1, 108);
			} else if (v == imgVwIcon2) {
				descLayoutCondition(2, 216);
			} else if (v == imgVwIcon3) {
				descLayoutCondition(3, 324);
			} else if (v == imgVwIcon4) {
				descLayoutCondition(4, 432);
			}

			if (v == txtVwIconsPage1 || v == txtVwIconsPage2
					|| v == txtVwIconsPage3) {

				animateMenuAnimation();
			}

		}
	}

	/**
	 * Colours the pressed tab or tile while the finger is down and restores its idle colour on
	 * release.
	 */
	public class MyTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				fillMenuTouchBgColor(v, Color.parseColor("#00BFFF"));
				break;
			case MotionEvent.ACTION_UP:
				if (v == txtVwIconsPage1 || v == txtVwIconsPage2
						|| v == txtVwIconsPage3) {
					v.setBackgroundColor(Color.parseColor("#565656"));
				} else {
					fillMenuTouchBgColor(v, Color.parseColor("#414141"));
				}
				break;
			}
			// Returning false leaves the event to the click and long-click handlers.
			return false;
		}
	}

	public static class MyDragShadowBuilder extends View.DragShadowBuilder {
		/**
		 * Static, so every builder shares one drawable, replaced with a new light grey one each
		 * time a builder is made.
		 */
		private static Drawable shadow;
		public View myView;

		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);

		}

		// Defines a callback that sends the drag shadow dimensions and touch
		// point back to the
		// system.
		@SuppressWarnings("unused")
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {

			int width, height, touchPointOffset;
			width = getView().getWidth();
			height = getView().getHeight();

			shadow.setBounds(0, 0, width, height);
			int[] myLoc = new int[2];
			touchPointOffset = SpriteHelper.locationAndDivide(myView ,myLoc, size, width, height,
					width, 2);

			// The touch point's Y is 1.5 × the view height (for example, 60 gives 90); X comes
			// from SpriteHelper.
			touch.set(touchPointOffset, height + height / 2);

		}

	}

}
