/*
 * Builds an interactive plant-tissue screen. The constructor inflates the layout, colours four
 * tissue labels, schedules their staggered entry and starts narration. When the narration
 * finishes, its completion callback runs callClick, which attaches onTouch to all ten views in
 * text. Releasing a touch on a tissue label hides the main layout and shows the popup. It then
 * fills tissueLay with a picture and drawn leader lines and captions, and fills pointLay with
 * bullet points; the inner DrawComponents view draws every overlay shape. The close button swaps
 * the two layouts back.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc06;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener {

	/**
	 * Kept so the touch handler can pass a Context to the DrawComponents factory methods.
	 */
	public Context ctx;
	private RelativeLayout rootContainer;
	/**
	 * popupLay holds the detail view, tissueLay receives the picture and its labels, pointLay
	 * receives the bullet list whose children fade in one by one, and crossLay closes the popup.
	 */
	private RelativeLayout popupLay, tissueLay, pointLay, crossLay;
	/**
	 * Filled in the constructor from textId at the same index. Entries 0 to 3 are the tappable
	 * tissue labels, and entries 4 to 9 are the connecting lines revealed before them.
	 */
	public TextView[] text = new TextView[10];

	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView headerTxt, headerTxtBelow;
	public RelativeLayout.LayoutParams params;
	/**
	 * Detached and re-added to tissueLay on every popup build, with a new size and bitmap for each
	 * tissue.
	 */
	public ImageView tissueImg;

	/**
	 * Order matters: the constructor indexes text by this array, so the first four ids must stay
	 * the labels whose backgrounds are set and later restored. The array must also hold at least
	 * ten ids or the fill loop throws.
	 */
	public int textId[] = { R.id.parenchymaClick, R.id.collenchymaClick,
			R.id.sclerenchymaClick, R.id.epidermisClick, R.id.columnarLine,
			R.id.equatorLine, R.id.parenchymaLine, R.id.collenchymaLine,
			R.id.sclerenchymaLine, R.id.epidermisLine };

	/**
	 * Must run on the UI thread because it inflates views and starts animations and playback.
	 * Touch handling stays off until the narration clip completes.
	 */
	public CustomView(Context context) {
		super(context);
		this.ctx = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l06_t01_sc21, null);
		// The inflated tree must be attached before the findViewById calls below, since they
		// search only this view's descendants.
		addView(rootContainer);

		popupLay = (RelativeLayout) findViewById(R.id.popupLay);
		tissueLay = (RelativeLayout) findViewById(R.id.tissueLay);
		pointLay = (RelativeLayout) findViewById(R.id.pointsLay);
		crossLay = (RelativeLayout) findViewById(R.id.crossLay);
		headerTxt = (TextView) findViewById(R.id.headerTxt);
		headerTxtBelow = (TextView) findViewById(R.id.headerTxtBelow);
		tissueImg = (ImageView) findViewById(R.id.tissueImg);

		// Each slot takes the view whose id sits at the same position in textId.
		for (int i = 0; i < text.length; i++)
			text[i] = (TextView) findViewById(textId[i]);

		RelativeLayout epiTissueHeading = (RelativeLayout) findViewById(R.id.epiTissueHeading);

		// Each label gets its own colour. onTouch restores these same four values after a press,
		// so a change here must be mirrored there.
		text[0].setBackground(MediaHelper.createShapeDrawable("#9b39e4"));
		text[1].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
		text[2].setBackground(MediaHelper.createShapeDrawable("#f56f0c"));
		text[3].setBackground(MediaHelper.createShapeDrawable("#3ab54a"));
		epiTissueHeading.setBackground(MediaHelper.createColoredRoundButtonDrawable(
				"#9e003a", "#9e003a", 6));
		crossLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#63b5e6",
				"#273238", 0));

		viewAnimation.alphaTrans(epiTissueHeading, 0f, 1f, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(-100), 0f, 500, 1000, 500,
				1000);
		viewAnimation.scaleObject(text[4], 1f, 1f, 0f, 1f, 0f, 0f, 500, 8000);
		viewAnimation.scaleObject(text[5], 0f, 1f, 1f, 1f, 0f, 0f, 500, 8000);
		viewAnimation.scaleObject(text[6], 1f, 1f, 0f, 1f, 0f, 0f, 500, 10000);

		viewAnimation.alphaTrans(text[0], 0f, 1f, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 500, 10500, 500,
				10500);
		viewAnimation.scaleObject(text[7], 1f, 1f, 0f, 1f, 0f, 0f, 500, 11000);
		viewAnimation.alphaTrans(text[1], 0f, 1f, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 500, 11500, 500,
				11500);
		viewAnimation.scaleObject(text[8], 1f, 1f, 0f, 1f, 0f, 0f, 500, 12000);
		viewAnimation.alphaTrans(text[2], 0f, 1f, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 500, 12500, 500,
				12500);
		viewAnimation.scaleObject(text[9], 1f, 1f, 0f, 1f, 0f, 0f, 500, 13000);
		viewAnimation.alphaTrans(text[3], 0f, 1f, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 500, 13500, 500,
				13500);

		// Touch listeners are attached only from this playback's completion callback, so the
		// labels ignore touches until the narration ends.
		playAudio("cbse_g09_s02_l06_t01_sc20");
		// On screen teardown, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Plays the named clip through MediaHelper and, on completion, enables touch on the ten views
	 * through callClick. A repeat call only re-registers the same listener, because
	 * setOnTouchListener replaces the previous one.
	 */
	public void playAudio(String file) {
		MediaHelper.playMusic(file, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				callClick();
			}
		});
	}

	/**
	 * Registers this view as the touch listener for every entry of text, including the six line
	 * views. It relies on the constructor having filled all ten slots.
	 */
	public void callClick() {
		for (int i = 0; i < text.length; i++) {
			text[i].setOnTouchListener(this);
		}
	}

	/**
	 * Reacts only to press and release. It returns true for every event, so the view keeps
	 * receiving the gesture through to ACTION_UP.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

			// Pressing highlights the touched view and stops any running bullet fade, so a rebuild
			// starts from rest.
			case MotionEvent.ACTION_DOWN:
				v.setBackground(MediaHelper.createShapeDrawable("#65b7e7"));
				for (int i = 0; i < pointLay.getChildCount(); i++) {
					pointLay.getChildAt(i).clearAnimation();
				}
				break;

			// Dims the touched view to 0.4 alpha as a visited mark. It then restores all four
			// label colours, which also undoes the press highlight on whichever label was touched.
			case MotionEvent.ACTION_UP:
				v.setAlpha(0.4f);
				text[0].setBackground(MediaHelper.createShapeDrawable("#9b39e4"));
				text[1].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
				text[2].setBackground(MediaHelper.createShapeDrawable("#f56f0c"));
				text[3].setBackground(MediaHelper.createShapeDrawable("#3ab54a"));
				popupLay.setVisibility(View.VISIBLE);
				findViewById(R.id.mainLay).setVisibility(View.INVISIBLE);

				// A new close listener replaces the previous one on each release. Closing slides
				// headerTxt back down from its lifted offset and clears the subtitle.
				crossLay.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						popupLay.setVisibility(View.INVISIBLE);
						findViewById(R.id.mainLay).setVisibility(View.VISIBLE);
						alphaTrans(headerTxt, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-8), 0f, 200, 100);
						headerTxtBelow.setText("");
					}
				});

				// Every case follows the same order: set the subtitle, lift the header and slide
				// the subtitle into place, clear both overlay layouts, then rebuild. Ids that no
				// case lists leave the popup showing whatever the last case built.
				switch (v.getId()) {
					case R.id.collenchymaClick: {
						headerTxtBelow.setText("Collenchyma");
						// The arguments map to TranslateAnimation's fromX, toX, fromY, toY. With 0
						// and 0 on x, the header moves only vertically, from 0 up to -8 scaled
						// units.
						alphaTrans(headerTxt, 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-8),
								200, 100);
						alphaTrans(headerTxtBelow, 0f, 0f,
								MkWidgetUtil.getDpAsPerResolutionX(8), 0f, 200, 100);
						pointLay.removeAllViews();
						// tissueLay must be emptied before tissueImg is re-added, because addView
						// throws IllegalStateException for a view that still has a parent.
						tissueLay.removeAllViews();
						tissueLay.addView(tissueImg);

						// The picture size differs per tissue and is scaled like every coordinate.
						// CENTER_IN_PARENT keeps it centred in tissueLay.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(192),
								MkWidgetUtil.getDpAsPerResolutionX(363));
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
						tissueImg.setLayoutParams(params);
						tissueImg.setBackground(
								new BitmapDrawable(getResources(), MediaHelper.loadImage("T1_2_2a2")));

						// All overlay coordinates are in base units that DrawComponents scales
						// with getDpAsPerResolutionX on both axes. Every line in tissueLay gets id
						// 1000 and every caption id 1500.
						createLine(ctx, tissueLay, 1000, new int[][] { { 367, 71 }, { 412, 71 } },
								Color.parseColor("#ffffff"), 5);
						createLine(ctx, tissueLay, 1000, new int[][] { { 364, 158 }, { 424, 158 } },
								Color.parseColor("#ffffff"), 5);
						createLine(ctx, tissueLay, 1000, new int[][] { { 337, 256 }, { 392, 256 } },
								Color.parseColor("#ffffff"), 5);
						createLine(ctx, tissueLay, 1000, new int[][] { { 497, 158 }, { 572, 158 } },
								Color.parseColor("#ffffff"), 5);
						createLine(ctx, tissueLay, 1000, new int[][] { { 494, 236 }, { 569, 236 } },
								Color.parseColor("#ffffff"), 5);
						createLine(ctx, tissueLay, 1000, new int[][] { { 522, 401 }, { 582, 401 } },
								Color.parseColor("#ffffff"), 5);

						// Each caption sits past its line's end with y 5 larger, because drawText
						// places the text baseline at y. A two-row caption steps y by 15, for
						// example "Intercellular" at 261 and "space" at 276.
						createText(ctx, tissueLay, 1500, new Integer[] { 270, 76 },
								Color.parseColor("#ffffff"), 18, "Cytoplasm");
						createText(ctx, tissueLay, 1500, new Integer[] { 290, 163 },
								Color.parseColor("#ffffff"), 18, "Nucleus");
						createText(ctx, tissueLay, 1500, new Integer[] { 237, 261 },
								Color.parseColor("#ffffff"), 18, "Intercellular");
						createText(ctx, tissueLay, 1500, new Integer[] { 237, 276 },
								Color.parseColor("#ffffff"), 18, "space");
						createText(ctx, tissueLay, 1500, new Integer[] { 577, 163 },
								Color.parseColor("#ffffff"), 18, "Vacuole");
						createText(ctx, tissueLay, 1500, new Integer[] { 575, 241 },
								Color.parseColor("#ffffff"), 18, "Chloroplast");
						createText(ctx, tissueLay, 1500, new Integer[] { 587, 402 },
								Color.parseColor("#ffffff"), 18, "Primary cell wall");

						// Each bullet is a radius-4 dot at x 580 with its text at x 600, 4 lower
						// in y. Bullets step 40 in y and continuation rows step 20. The insertion
						// order of dots and rows sets the fade order below.
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 70 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 74 },
								Color.parseColor("#ffffff"), 18,
								"Consists of living, elongated cells");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 110 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 114 },
								Color.parseColor("#ffffff"), 18,
								"Provides support and strength");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 134 },
								Color.parseColor("#ffffff"), 18, "to the plant");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 170 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 174 },
								Color.parseColor("#ffffff"), 18,
								"Allows bending of plant without");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 194 },
								Color.parseColor("#ffffff"), 18, "it breaking");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 230 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 234 },
								Color.parseColor("#ffffff"), 18,
								"Has limited intercellular spaces");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 270 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 274 },
								Color.parseColor("#ffffff"), 18,
								"Has thick cell wall which thickens at");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 294 },
								Color.parseColor("#ffffff"), 18, "the corner");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 330 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 334 },
								Color.parseColor("#ffffff"), 18,
								"Found in leaves below epidermis");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 354 },
								Color.parseColor("#ffffff"), 18,
								"(outermost layer of cells)");

						break;
					}

					case R.id.epidermisClick: {
						headerTxtBelow.setText("Epidermis");
						alphaTrans(headerTxt, 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-8),
								200, 100);
						alphaTrans(headerTxtBelow, 0f, 0f,
								MkWidgetUtil.getDpAsPerResolutionX(8), 0f, 200, 100);
						pointLay.removeAllViews();
						tissueLay.removeAllViews();
						tissueLay.addView(tissueImg);

						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(552),
								MkWidgetUtil.getDpAsPerResolutionX(215));
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
						tissueImg.setLayoutParams(params);
						tissueImg.setBackground(
								new BitmapDrawable(getResources(), MediaHelper.loadImage("T1_2_2a4")));

						// A vertical leader, since both x values are 637, so onDraw takes its
						// startX == stopX branch.
						createLine(ctx, tissueLay, 1000, new int[][] { { 637, 321 }, { 637, 376 } },
								Color.parseColor("#ffffff"), 5);
						createLine(ctx, tissueLay, 1000, new int[][] { { 262, 296 }, { 352, 296 } },
								Color.parseColor("#ffffff"), 5);
						// Neither coordinate matches between the two ends, so onDraw draws this
						// leader's inner stripe through its diagonal branch.
						createLine(ctx, tissueLay, 1000, new int[][] { { 282, 146 }, { 397, 196 } },
								Color.parseColor("#ffffff"), 5);

						createText(ctx, tissueLay, 1500, new Integer[] { 607, 396 },
								Color.parseColor("#ffffff"), 18, "Stomata");
						createText(ctx, tissueLay, 1500, new Integer[] { 172, 301 },
								Color.parseColor("#ffffff"), 18, "Guard cell");
						createText(ctx, tissueLay, 1500, new Integer[] { 199, 141 },
								Color.parseColor("#ffffff"), 18, "Epidermal cell");

						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 70 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 74 },
								Color.parseColor("#ffffff"), 18,
								"Consists of single layer of living cells");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 110 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 114 },
								Color.parseColor("#ffffff"), 18, "Has no intercellular space");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 150 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 154 },
								Color.parseColor("#ffffff"), 18, "Outer surface is covered with waxy,");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 174 },
								Color.parseColor("#ffffff"), 18,
								"waterproof cuticle layer which prevents");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 194 },
								Color.parseColor("#ffffff"), 18,
								"loss of water from leaves and stem");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 230 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 234 },
								Color.parseColor("#ffffff"), 18,
								"Consists of stomata which are enclosed");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 254 },
								Color.parseColor("#ffffff"), 18,
								"by kidney shaped cells called guard cells");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 290 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 294 },
								Color.parseColor("#ffffff"), 18,
								"Stomata enables exchange of gases and");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 314 },
								Color.parseColor("#ffffff"), 18, "allow transpiration");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 350 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 354 },
								Color.parseColor("#ffffff"), 18,
								"Root hairs absorb water and dissolved");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 374 },
								Color.parseColor("#ffffff"), 18, "ions from the soil");
						break;
					}

					case R.id.parenchymaClick: {
						headerTxtBelow.setText("Parenchyma");
						alphaTrans(headerTxt, 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-8),
								200, 100);
						alphaTrans(headerTxtBelow, 0f, 0f,
								MkWidgetUtil.getDpAsPerResolutionX(8), 0f, 200, 100);
						pointLay.removeAllViews();
						tissueLay.removeAllViews();
						tissueLay.addView(tissueImg);

						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(438),
								MkWidgetUtil.getDpAsPerResolutionX(443));
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
						tissueImg.setLayoutParams(params);
						tissueImg.setBackground(
								new BitmapDrawable(getResources(), MediaHelper.loadImage("T1_2_2a1")));

						createLine(ctx, tissueLay, 1000, new int[][] { { 482, 26 }, { 577, 26 } },
								Color.parseColor("#ffffff"), 5);
						createLine(ctx, tissueLay, 1000, new int[][] { { 297, 96 }, { 444, 96 } },
								Color.parseColor("#ffffff"), 5);
						createLine(ctx, tissueLay, 1000, new int[][] { { 527, 274 }, { 637, 274 } },
								Color.parseColor("#ffffff"), 5);
						createLine(ctx, tissueLay, 1000, new int[][] { { 539, 346 }, { 632, 346 } },
								Color.parseColor("#ffffff"), 5);

						createText(ctx, tissueLay, 1500, new Integer[] { 582, 31 },
								Color.parseColor("#ffffff"), 18, "Wall thickenings");
						createText(ctx, tissueLay, 1500, new Integer[] { 226, 101 },
								Color.parseColor("#ffffff"), 18, "Vacuole");
						createText(ctx, tissueLay, 1500, new Integer[] { 642, 279 },
								Color.parseColor("#ffffff"), 18, "Nucleus");
						createText(ctx, tissueLay, 1500, new Integer[] { 637, 351 },
								Color.parseColor("#ffffff"), 18, "Cell wall");


						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 70 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 74 },
								Color.parseColor("#ffffff"), 18,
								"Consists of unspecialized cells within");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 94 },
								Color.parseColor("#ffffff"), 18, "thin cell walls");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 130 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 134 },
								Color.parseColor("#ffffff"), 18, "Has large intercellular space");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 170 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 174 },
								Color.parseColor("#ffffff"), 18,
								"Provides support and stores food and");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 194 },
								Color.parseColor("#ffffff"), 18, "water");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 230 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 234 },
								Color.parseColor("#ffffff"), 18,
								"Enables exchanges of gases from the");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 254 },
								Color.parseColor("#ffffff"), 18, "intercellular spaces");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 290 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 294 },
								Color.parseColor("#ffffff"), 18,
								"Found in all leaves, flowers and fruits");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 330 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 334 },
								Color.parseColor("#ffffff"), 18,
								"Parenchyma which performs");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 354 },
								Color.parseColor("#ffffff"), 18,
								"photosynthesis is called Chlorenchyma");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 390 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 394 },
								Color.parseColor("#ffffff"), 18,
								"Parenchyma present in aquatic plants");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 414 },
								Color.parseColor("#ffffff"), 18,
								"which helps them to float is called");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 434 },
								Color.parseColor("#ffffff"), 18, "Aerenchyma");
						break;
					}

					case R.id.sclerenchymaClick: {
						headerTxtBelow.setText("Sclerenchyma");
						alphaTrans(headerTxt, 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-8),
								200, 100);
						alphaTrans(headerTxtBelow, 0f, 0f,
								MkWidgetUtil.getDpAsPerResolutionX(8), 0f, 200, 100);
						// Both layouts are emptied before tissueImg is re-added, which is the
						// order that matters; the order between the two clears does not.
						tissueLay.removeAllViews();
						pointLay.removeAllViews();
						tissueLay.addView(tissueImg);

						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(360),
								MkWidgetUtil.getDpAsPerResolutionX(348));
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
						tissueImg.setLayoutParams(params);
						tissueImg.setBackground(
								new BitmapDrawable(getResources(), MediaHelper.loadImage("T1_2_2a3")));

						createLine(ctx, tissueLay, 1000, new int[][] { { 287, 181 }, { 387, 181 } },
								Color.parseColor("#ffffff"), 5);
						createText(ctx, tissueLay, 1500, new Integer[] { 167, 186 },
								Color.parseColor("#ffffff"), 18, "Simple pit pair");

						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 70 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 74 },
								Color.parseColor("#ffffff"), 18,
								"Consists of long, narrow dead cells");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 110 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 114 },
								Color.parseColor("#ffffff"), 18,
								"Has thick cell walls due to the presence");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 134 },
								Color.parseColor("#ffffff"), 18, "of lignin");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 170 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 174 },
								Color.parseColor("#ffffff"), 18, "Has no intercellular space");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 210 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 214 },
								Color.parseColor("#ffffff"), 18, "Provides support");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 250 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 254 },
								Color.parseColor("#ffffff"), 18,
								"Makes the plant hard and stiff");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 290 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 294 },
								Color.parseColor("#ffffff"), 18,
								"Helps in the transportation of water");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 330 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 334 },
								Color.parseColor("#ffffff"), 18, "Stores starch granules");
						createCircle(ctx, pointLay, Color.parseColor("#ffffff"),
								new int[] { 580, 370 }, 4);
						createText(ctx, pointLay, 1500, new Integer[] { 600, 374 },
								Color.parseColor("#ffffff"), 18,
								"Found in stems, veins of leaves and in");
						createText(ctx, pointLay, 1500, new Integer[] { 600, 394 },
								Color.parseColor("#ffffff"), 18,
								"the hard covering of seeds and nuts");
						break;
					}
				}

				// Runs on every release, including ids that no case matched, so the tissue panel
				// animates even when its contents were not rebuilt.
				Animations.trans(tissueLay, 0,
						MkWidgetUtil.getDpAsPerResolutionX(-170),
						0, 0, 700, 2000);

				// The offset argument grows by 400 per pointLay child after 2800. Child 0, the
				// first dot, gets 2800 and child 2 gets 3600, so rows appear top to bottom in
				// insertion order.
				for (int i = 0; i < pointLay.getChildCount(); i++) {
					Animations.transFadeView(pointLay.getChildAt(i), 0,
							1, 0, MkWidgetUtil.getDpAsPerResolutionX(20),
							0, 0, 300, 2800 + (i * 400), true);
				}
				break;
		}
		return true;
	}

	/**
	 * Only translates, despite its name. The arguments become TranslateAnimation's fromX, toX,
	 * fromY, toY deltas in pixels. The view is made visible first, and setFillAfter holds it at
	 * the end offset once the animation stops.
	 */
	public void alphaTrans(View view, float start, float end, float startX,
			float endX, int duration, int startOffset) {
		Animation trans = new TranslateAnimation(start, end, startX, endX);
		trans.setDuration(duration);
		trans.setStartOffset(startOffset);
		trans.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(trans);
	}

	/**
	 * Draws one shape, chosen by type: "line", "text" or "circle". Each constructor fills only the
	 * fields its own shape needs, and onDraw reads only those. Any other type draws nothing.
	 */
	public class DrawComponents extends View {

		public Paint paint = new Paint(), paintInner = new Paint(), circlePaint = new Paint(), textPaint = new Paint();

		/**
		 * Line endpoints are stored already scaled. Text positions and circle centres are stored
		 * raw and scaled during onDraw.
		 */
		public int strokeWidth, startX, stopX, startY, stopY, radius;
		public Integer textPos[];
		public int arcStartPt[];
		public String type, text;

		/**
		 * Endpoints are converted to scaled pixels here, once, while strokeWidth stays raw and is
		 * scaled on each draw. paintInner has a fixed colour, so each line is a stripe of that
		 * colour edged by the colour passed in.
		 */
		public DrawComponents(Context context, int startX, int startY, int stopX, int stopY, int color, int strokeWidth, String type) {
			super(context);
			paint = new Paint();
			paint.setColor(color);
			paint.setAntiAlias(true);
			this.startX = startX;
			this.startY = startY;
			this.stopX = stopX;
			this.stopY = stopY;
			this.strokeWidth = strokeWidth;
			this.type = type;

			paintInner = new Paint();
			paintInner.setColor(Color.parseColor("#9e003a"));
			paintInner.setAntiAlias(true);

			this.startX = MkWidgetUtil.getDpAsPerResolutionX(this.startX);
			this.stopX = MkWidgetUtil.getDpAsPerResolutionX(this.stopX);
			this.startY = MkWidgetUtil.getDpAsPerResolutionX(this.startY);
			this.stopY = MkWidgetUtil.getDpAsPerResolutionX(this.stopY);
		}

		/**
		 * textSize arrives already in pixels, since createText converts it. The position array is
		 * kept as given and scaled at draw time.
		 */
		public DrawComponents(Context context, Integer textPos[],
				String text, int color, int textSize, String type) {
			super(context);
			textPaint.setColor(color);
			textPaint.setTextSize(textSize);
			this.textPos = textPos;
			this.text = text;
			this.type = type;
			textPaint.setAntiAlias(true);
		}

		/**
		 * The int array is the circle's centre, stored in arcStartPt. The fill style makes a solid
		 * dot.
		 */
		public DrawComponents(Context context, int color, int[] textPos,
				int radius, String type) {
			super(context);
			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);
			circlePaint.setStyle(Paint.Style.FILL);
			this.arcStartPt = textPos;
			this.radius = radius;
			this.type = type;
		}

		@Override
		public void onDraw(final Canvas canvas) {
			super.onDraw(canvas);

			// type is compared with equals on the field, so it must be non-null. The factory
			// methods always pass a literal.
			if (type.equals("text")) {
				canvas.drawText(text, MkWidgetUtil.getDpAsPerResolutionX(textPos[0]),
						MkWidgetUtil.getDpAsPerResolutionX(textPos[1]), textPaint);

			} else if (type.equals("line")) {
				// The inner stripe is 2 pixels narrower than the scaled outer stroke. If width 5
				// scales to 7, the outer line is 7 wide and the stripe 5, leaving a 1-pixel border
				// on each side.
				paintInner.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeWidth) - 2);
				paint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeWidth));
				canvas.drawLine(startX, startY, stopX, stopY, paint);

				// thinner inner line, slightly inset at the ends, drawn over the outer line
				if (startY == stopY) {
					// Each end moves 0.3 toward the other whichever way the line runs; for
					// example, x from 100 to 50 becomes 99.7 to 50.3.
					canvas.drawLine(
							(startX > stopX) ? startX - 0.3f : startX + 0.3f,
							startY,
							(startX > stopX) ? stopX + 0.3f : stopX - 0.3f,
							stopY, paintInner);
				} else if (startX == stopX) {
					// The same 0.3 inset, applied on y for a vertical line.
					canvas.drawLine(startX,
							(startY > stopY) ? startY - 0.3f : startY + 0.3f,
							stopX,
							(startY > stopY) ? stopY + 0.3f : stopY - 0.3f,
							paintInner);
				} else {
					// An end is pulled in only on each axis where start is greater than stop.
					// Where start is smaller on an axis, that axis keeps its full length.
					canvas.drawLine((startX > stopX) ? startX - 0.3f : startX,
							(startY > stopY) ? startY - 0.3f : startY,
							(startX > stopX) ? stopX + 0.3f : stopX,
							(startY > stopY) ? stopY + 0.3f : stopY, paintInner);
				}
			} else if (type.equals("circle")) {
				// The centre and radius are scaled here at draw time, unlike line endpoints, which
				// are scaled in the constructor.
				canvas.drawCircle(
						MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]),
						MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]),
						MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
			}
		}
	}

	/**
	 * linePt holds two points as {{x1, y1}, {x2, y2}}. The id is set after addView, and every line
	 * built with the same id shares it.
	 */
	public DrawComponents createLine(Context ctx, RelativeLayout layout, int id, int[][] linePt, int color, int strokeWidth) {
		DrawComponents line = new DrawComponents(ctx, linePt[0][0], linePt[0][1], linePt[1][0], linePt[1][1], color, strokeWidth, "line");
		layout.addView(line);
		line.setId(id);
		return line;
	}

	/**
	 * Converts textSize to pixels through MediaHelper before building the view. The int cast drops
	 * any fraction.
	 */
	public DrawComponents createText(Context ctx, RelativeLayout layout, int id, Integer[] textPos,
			int color, int textSize, String text) {
		int textSizePx = (int) MediaHelper.getTextSizePx(textSize);
		DrawComponents textDraw = new DrawComponents(ctx, textPos, text, color, textSizePx, "text");
		layout.addView(textDraw);
		textDraw.setId(id);
		return textDraw;
	}

	/**
	 * Adds a dot view without setting an id, so it keeps View.NO_ID.
	 */
	public DrawComponents createCircle(Context ctx, RelativeLayout layout, int color, int[] textPos, int radius) {
		DrawComponents circle = new DrawComponents(ctx, color, textPos, radius, "circle");
		layout.addView(circle);
		return circle;
	}

}
