/*
 * Builds one lesson screen from an inflated layout. It hides every sub-screen except the third,
 * styles three top tabs and fills that third screen with bird-sanctuary images and text. It then
 * schedules two delayed fade-and-slide animations. The constructor must call getComponentIds
 * first, because topLay, setAsset and declareAnimation all use the views it looks up. Narration
 * audio starts on creation, and MediaHelper's screen-destroy callback disposes the view, clears
 * its animations and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc08;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewScreen3b4 extends MSView {
	public Context context;
	public RelativeLayout[] topRel;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	/**
	 * Filled by getComponentIds from the ids at the same index in screenIds, so both arrays must
	 * have equal length; setAsset only shows index 2.
	 */
	public RelativeLayout[] screenLay = new RelativeLayout[3];
	public int screenIds[] = { R.id.screen3a, R.id.screen3b1,
			R.id.screen3b3};
	public RelativeLayout[] screenLayOst = new RelativeLayout[2];
	public int screenIdsOst[] = { R.id.ostForScreen3a,
			R.id.ostForScreen3b1 };

	public RelativeLayout[] screenOstTxtLay1 = new RelativeLayout[2];
	public int screenIdsOstTxtLay1[] = { R.id.ostForScreen3a,
			R.id.ostForScreen3b1 };

	public RelativeLayout[] screenOstTxtLay2 = new RelativeLayout[2];
	public int screenIdsOstTxtLay2[] = { R.id.ostLay2Screen3a,
			R.id.ostLay2Screen3b1 };

	/**
	 * topLayIds, topImgName, topImgTxt and topColor are read in parallel at the same index by
	 * topLay, so each needs at least as many entries as topRel has (3).
	 */
	public int[] topLayIds = { R.id.biosphereLay,
			R.id.wildLifeLay, R.id.nationalLay };
	public String[] topImgName = { "t2_03_35", "t2_03_37", "t2_03_38" };
	public String[] topImgTxt = { "Biosphere Reserves", "Wildlife Sanctuaries",
			"National Parks" };
	public String topColor[] = { "#9F9F98", "#00BFFF",
			"#9F9F98", };
	public TextView OstTop;
	public ImageView birdGroup;

	private RelativeLayout textLay1, textLay2, textLaySingle, txtLayBird;
	private RelativeLayout belowLay;

	public CustomViewScreen3b4(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l07_t02_sc03a, null);
		this.addView(rootContainer);
		// Must run before the next three calls, which dereference fields it assigns; otherwise
		// they hit null.
		getComponentIds();
		topLay();
		setAsset();
		declareAnimation();
		// Only the first and third tabs get click handlers; the middle tab does nothing when
		// tapped.
		topRel[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.updateRightValue(4);
			}
		});
		topRel[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaHelper.updateLeftValue(1);
			}
		});
		// The cast requires the hosting Context to be a ScreenBrowseActivity, otherwise
		// construction fails with ClassCastException.
		Prefs pref = ((ScreenBrowseActivity) context).lessonPrefs;
		pref.setMySwar(false);
		MediaHelper.setLeftValue(-5);
		MediaHelper.triggerRedraw();

		// The completion listener is empty, so nothing is triggered when this narration ends.
		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc03_vob4",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
					}
				});

		// Teardown runs here on destroy rather than in the constructor path, so animations started
		// below stay alive until the screen is destroyed.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){

			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void declareAnimation() {
		// Both animations use this as a base offset: OstTop starts at 2000 ms and runs 500 ms,
		// while txtLayBird starts at 2000 + 5000 = 7000 ms and runs 600 ms.
		int delayInterval = 2000;
		// Slides OstTop vertically from a resolution-scaled -20 up to 0 while fading in;
		// txtLayBird below slides horizontally from a scaled 300 to 0.
		transFade(OstTop, 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0,
				500, delayInterval);
		transFade(txtLayBird, 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0,
				0, 600, delayInterval + 5000);
	}

	private void drawTopLay(RelativeLayout rel, String imgName, String imgTxt) {
		ImageView img = (ImageView) rel.findViewById(R.id.Img);
		// CommonHelper puts the named image into img and returns the view with id R.id.Txt from
		// rel, which is then given the caption.
		TextView txt = (TextView) CommonHelper.setImageAndFindView(imgName, img, rel, R.id.Txt);
		txt.setText(imgTxt);
		txt.setTextColor(Color.WHITE);
	}

	/**
	 * findViewById returns null for an id absent from the inflated layout, which would make the
	 * setVisibility calls in these loops throw.
	 */
	private void getComponentIds() {
		for (int i = 0; i < screenLay.length; i++) {
			screenLay[i] = (RelativeLayout) rootContainer
					.findViewById(screenIds[i]);
			screenLay[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < screenOstTxtLay1.length; i++) {
			screenOstTxtLay1[i] = (RelativeLayout) rootContainer
					.findViewById(screenIdsOstTxtLay1[i]);
			screenOstTxtLay1[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < screenOstTxtLay2.length; i++) {
			screenOstTxtLay2[i] = (RelativeLayout) rootContainer
					.findViewById(screenIdsOstTxtLay2[i]);
			screenOstTxtLay2[i].setVisibility(View.GONE);
		}
		textLay1 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay1);
		textLay2 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay2);
		textLaySingle = (RelativeLayout) rootContainer.findViewById(R.id.txtLaySingle);
		txtLayBird = (RelativeLayout) rootContainer.findViewById(R.id.txtLayBird);
		OstTop = (TextView) rootContainer.findViewById(R.id.OstTop);
		belowLay = (RelativeLayout) rootContainer.findViewById(R.id.belowLay);
		birdGroup = (ImageView) rootContainer.findViewById(R.id.birdGroup);
	}

	private void setAsset() {
		// Of the three sub-screens hidden by getComponentIds, only index 2 is made visible here.
		screenLay[2].setVisibility(View.VISIBLE);
		textLaySingle.setVisibility(View.GONE);
		textLay1.setVisibility(View.GONE);
		textLay2.setVisibility(View.GONE);
		birdGroup.setImageBitmap(MediaHelper.loadImage("t2_03_14"));
		
		// Square of 390 scaled units pinned to the parent's bottom; it replaces whatever layout
		// params the XML gave child 0 of screenLay[2].
		RelativeLayout.LayoutParams birdGroupParams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(390),
				MkWidgetUtil.getDpAsPerResolutionX(390));
		birdGroupParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		screenLay[2].getChildAt(0).setLayoutParams(birdGroupParams);
		
		((ImageView)screenLay[2].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_03_40"));

		RelativeLayout.LayoutParams birdTxtlayParams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400),
				MkWidgetUtil.getDpAsPerResolutionX(190));
		txtLayBird.setLayoutParams(birdTxtlayParams);
		txtLayBird.setBackground(convertColorIntoBitmap("#A79998","#A79998"));
		OstTop.setText("Bird Sanctuary");
		belowLay.setBackgroundColor(Color.parseColor("#4e342e"));
	}

	private void topLay() {
		topRel = new RelativeLayout[3];
		for (int i = 0; i < topRel.length; i++) {
			topRel[i] = (RelativeLayout) rootContainer
					.findViewById(topLayIds[i]);
			topRel[i].setBackgroundColor(Color.parseColor(topColor[i]));
			drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
		}
	}
	
	/**
	 * Builds a pressed/default background: the pressed entry uses color1 with radius-4 corners and
	 * the default uses color2. Calling setColor after the gradient setup replaces the gradient's
	 * colors with a single solid color.
	 */
	public StateListDrawable convertColorIntoBitmap(String color1,String color2) {
		GradientDrawable backImg1 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper
				.configureGradient(backImg1, 1, 140f, 0f, 0.45f);
		backImg1.setColor(Color.parseColor(color1));
		backImg1.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		GradientDrawable backImg2 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper
				.configureGradient(backImg2, 1, 140f, 0f, 0.45f);
		backImg2.setColor(Color.parseColor(color2));

		StateListDrawable stateListDrawable = EditTextUtil.createStateList(
				backImg2, new float[] { 10, 10, 10,
						10, 10, 10, 10, 10, 10 });
		// Of the two states added here, the pressed one is added first, so it wins while pressed;
		// WILD_CARD matches any state and acts as the fallback.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				backImg1);
		stateListDrawable.addState(StateSet.WILD_CARD, backImg2);
		return stateListDrawable;
	}
	/**
	 * The pivot parameters are really TranslateAnimation deltas in pixels (fromX, toX, fromY, toY)
	 * relative to the view's laid-out position, and StartTiming is a delay in milliseconds.
	 */
	public void transFade(View v, float alphaStart, float alphaEnd,
			int pivotXStart, int pivotXend, int pivotYStart, int pivotYend,
			int animationDuration, int StartTiming) {

		TranslateAnimation transAnim = new TranslateAnimation(pivotXStart,
				pivotXend, pivotYStart, pivotYend);
		AlphaAnimation alphaAnim = new AlphaAnimation(alphaStart, alphaEnd);
		AnimationSet animationSet = ViewHelper.combineAnimations(true, alphaAnim,
				transAnim);
		animationSet.setStartOffset(StartTiming);
		animationSet.setDuration(animationDuration);
		// fillAfter keeps the view at its final alpha and offset after the animation ends instead
		// of snapping back to the start values.
		animationSet.setFillAfter(true);
		v.startAnimation(animationSet);
	}
}
