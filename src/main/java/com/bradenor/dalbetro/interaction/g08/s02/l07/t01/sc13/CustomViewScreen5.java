/*
 * Builds a two-panel lesson screen whose contents appear on a timed schedule while a voice-over
 * plays. The constructor inflates the layout, finds the top-level containers and headings, and
 * gives both header bars solid backgrounds. It then starts every animation with a start offset:
 * the headings at 0.5 and 1 s, the first panel's items between 6 and 22 s, and at 24.5 s the first
 * panel slides left while the second fades in on the right, its items following until 34.5 s. Both
 * panels use the same child ids, so their children are looked up inside each panel rather than
 * from the root.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc13;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen5 extends MSView {
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private Context context;

	public RelativeLayout reforestationLay;
	public RelativeLayout afforestationLay;
	public RelativeLayout reforestationHeaderLay;
	public RelativeLayout afforestationHeaderLay;
	public TextView screen5Header1Txt;
	public TextView screen5Header2Txt;
	/**
	 * Reassigned by both panel methods. Because the second-panel method runs last, once the
	 * constructor returns these fields down to rightTxt hold the second panel's views.
	 */
	public TextView subHeading;
	public ImageView leftImg;
	public TextView leftTxt;
	public ImageView rightImg;
	public TextView rightTxt;

	public int[] setAssetId = new int[] { 
			R.id.bottomImg1, R.id.bottomImg2, R.id.bottomImg3 
			};
	public String[] setAssetName = { 
			"t1_05_04", "t1_05_05","t1_05_06" 
			};

	public CustomViewScreen5(Context ctxtIpt) {
		super(ctxtIpt);
		this.context = ctxtIpt;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t01_sc05, null);
		addView(rootContainer);
		getComponentsIds();
		// The pressed and normal colours are the same, so each header bar shows one solid colour
		// whether or not it is pressed.
		StateListDrawable gd = convertColorIntoBitmap("#4c6600", "#4c6600");
		reforestationHeaderLay.setBackground(gd);
		gd = convertColorIntoBitmap("#b25900", "#b25900");
		afforestationHeaderLay.setBackground(gd);
		// Moves the first panel left by 240 scaled units, starting at 24500 ms and running for 600
		// ms, and fill-after keeps it there. The fade on the second panel begins at the same
		// moment.
		trans(reforestationLay,0,MkWidgetUtil.getDpAsPerResolutionX(-240), 0, 0, 600, 24500);
		fade(afforestationLay, 0, 1, 600, 24500);
		setAsset();
		// Runs after getComponentsIds because it animates the fields that method sets.
		declareOtherAnimations();
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l07_t01_sc05_vo");
	}

	private void declareOtherAnimations() {
		fade(screen5Header1Txt, 0, 1, 500, 500);
		transFade(screen5Header2Txt, 0, 0, -20, 0, 0, 1, 500, 1000);
		forReforestationLay(reforestationLay);
		forAfforestationLay(afforestationLay);
	}

	private void fade(View view, int start, float end, int duration,int offset) {
		// Applies only to the second panel: before animating, its layout params are replaced by a
		// fixed 480 by 540 scaled box. Afterwards ALIGN_PARENT_RIGHT is its only rule. The change
		// takes effect at once, not when the fade reaches its offset.
		if(view==afforestationLay){
			int dpAsPerResolutionWidth2 = MkWidgetUtil.getDpAsPerResolutionX(480);
			int dpAsPerResolutionHeight2 = MkWidgetUtil.getDpAsPerResolutionX(540);
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(dpAsPerResolutionWidth2, dpAsPerResolutionHeight2);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			view.setLayoutParams(params);
		}
		AlphaAnimation fadeIn = new AlphaAnimation(start, end);
		fadeIn.setStartOffset(offset);
		fadeIn.setDuration(duration);
		fadeIn.setFillAfter(true);
		view.startAnimation(fadeIn);
	}

	/**
	 * Lookups are scoped to the panel passed in, so the shared ids resolve to this panel's
	 * children. The parameter shadows the field of the same name. The sequence starts at 24500 ms,
	 * as the first panel moves aside, and ends with the right text at 34500 ms.
	 */
	private void forAfforestationLay(RelativeLayout afforestationLay) {
		subHeading = (TextView) afforestationLay.findViewById(R.id.subHeading);
		fade(afforestationHeaderLay, 0, 1, 500, 24500);
		transFade(subHeading, 0, 0, -20, 0, 0, 1, 700, 26700);
		leftImg = (ImageView) afforestationLay.findViewById(R.id.leftImg);
		// Reuses the first panel's left bitmap, t1_05_01; only the right image, t1_05_03, differs.
		leftImg.setImageBitmap(MediaHelper.loadImage("t1_05_01"));
		fade(leftImg, 0, 1, 500, 30000);
		leftTxt = (TextView) afforestationLay.findViewById(R.id.leftTxt);
		transFade(leftTxt, 0, 0, -20, 0, 0, 1, 700, 32000);
		rightImg = (ImageView) afforestationLay.findViewById(R.id.rightImg);
		rightImg.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
		fade(rightImg, 0, 1, 500, 34000);
		rightTxt = (TextView) afforestationLay.findViewById(R.id.rightTxt);
		transFade(rightTxt, 0, 0, -20, 0, 0, 1, 700, 34500);
	}

	/**
	 * Timeline for the first panel: header at 6000 ms, sub-heading at 9000, left image and text at
	 * 11000 and 13000, right image at 16000, and both right texts together at 18000. The three
	 * bottom images follow 500 ms apart from 20000, each fading for 300 ms, and the text below
	 * comes at 22000.
	 */
	private void forReforestationLay(RelativeLayout reforestationLay) {
		subHeading = (TextView) reforestationLay.findViewById(R.id.subHeading);
		fade(reforestationHeaderLay, 0, 1, 500, 6000);
		transFade(subHeading, 0, 0, -20, 0, 0, 1, 600, 9000);
		leftImg = (ImageView) reforestationLay.findViewById(R.id.leftImg);
		leftImg.setImageBitmap(MediaHelper.loadImage("t1_05_01"));
		fade(leftImg, 0, 1, 500, 11000);
		leftTxt = (TextView) reforestationLay.findViewById(R.id.leftTxt);
		transFade(leftTxt, 0, 0, -20, 0, 0, 1, 700, 13000);
		rightImg = (ImageView) reforestationLay.findViewById(R.id.rightImg);
		rightImg.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
		fade(rightImg, 0, 1, 500, 16000);
		rightTxt = (TextView) reforestationLay.findViewById(R.id.rightTxt);
		transFade(rightTxt, 0, 0, -20, 0, 0, 1, 700, 18000);
		TextView rightTxt1 = (TextView) reforestationLay.findViewById(R.id.rightTxt1);
		transFade(rightTxt1, 0, 0, -20, 0, 0, 1, 700, 18000);
		// Only animated here; setAsset loads bitmaps into the views with these ids.
		ImageView bottomImg1 = (ImageView) reforestationLay.findViewById(R.id.bottomImg1);
		ImageView bottomImg2 = (ImageView) reforestationLay.findViewById(R.id.bottomImg2);
		ImageView bottomImg3 = (ImageView) reforestationLay.findViewById(R.id.bottomImg3);
		fade(bottomImg1, 0, 1, 300, 20000);
		fade(bottomImg2, 0, 1, 300, 20500);
		fade(bottomImg3, 0, 1, 300, 21000);
		TextView leftBelowText = (TextView) reforestationLay.findViewById(R.id.leftBelowText);
		transFade(leftBelowText, 0, 0, -20, 0, 0, 1, 700, 22000);
	}

	private void getComponentsIds() {
		reforestationLay = (RelativeLayout) rootContainer.findViewById(R.id.reforestationLay);
		afforestationLay = (RelativeLayout) rootContainer.findViewById(R.id.afforestationLay);
		reforestationHeaderLay = (RelativeLayout) rootContainer.findViewById(R.id.reforestationHeaderLay);
		afforestationHeaderLay = (RelativeLayout) rootContainer.findViewById(R.id.afforestationHeaderLay);
		screen5Header1Txt = (TextView) rootContainer.findViewById(R.id.screen5Header1Txt);
		screen5Header2Txt = (TextView) rootContainer.findViewById(R.id.screen5Header2Txt);
	}

	/**
	 * setAssetName[i] is loaded into the ImageView with id setAssetId[i]. Both arrays hold three
	 * entries and must stay in matching order.
	 */
	private void setAsset() {
		ImageView[] nodeViews = new ImageView[setAssetName.length];
		for (int i = 0; i < setAssetName.length; i++) {
			nodeViews[i] = (ImageView) rootContainer.findViewById(setAssetId[i]);
			nodeViews[i].setImageBitmap(MediaHelper.loadImage(setAssetName[i]));
		}
	}

	private void trans(View view, int fromX, int toX, int fromY, int toY,int duration, int offset) {
		TranslateAnimation t1 = new TranslateAnimation(fromX, toX, fromY, toY);
		t1.setStartOffset(offset);
		t1.setDuration(duration);
		t1.setFillAfter(true);
		view.startAnimation(t1);
	}

	/**
	 * The translation is in raw pixels, unlike the scaled distance the constructor passes to
	 * trans. Every caller uses fromY -20, so the view drops 20 pixels into place while fading in.
	 * Offset, duration and fill-after are set on the shared set, so both parts start and stop
	 * together.
	 */
	private void transFade(View view, int fromX, int toX, int fromY, int toY,float fadeStart, float fadeEnd, int duration, int offset) {
		TranslateAnimation t1 = new TranslateAnimation(fromX, toX, fromY, toY);
		AlphaAnimation fade = new AlphaAnimation(fadeStart, fadeEnd);
		AnimationSet combo = new AnimationSet(true);
		combo.setStartOffset(offset);
		combo.setDuration(duration);
		combo.setFillAfter(true);
		combo.addAnimation(fade);
		combo.addAnimation(t1);
		view.startAnimation(combo);
	}

	/**
	 * setColor gives each GradientDrawable a single solid fill, replacing the blue and red
	 * gradient colours passed to its constructor. p is the pressed drawable, with a corner radius
	 * of 4; p1 is the normal one, passed with a radius of 30 to EditTextUtil.createStateList.
	 */
	public StateListDrawable convertColorIntoBitmap(String pressedCol,String normalCol) {
		int[] colorsPressed = { Color.BLUE, Color.rgb(255, 0, 0),Color.BLUE };
		GradientDrawable p = new GradientDrawable(GradientDrawable.Orientation.TL_BR,colorsPressed);
		float float3 = .45f;
		ViewHelper.configureGradient(p, GradientDrawable.RADIAL_GRADIENT, 140.0f, 0.0f, float3);
		p.setColor(Color.parseColor(pressedCol));
		p.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		int[] colorsPressed1 = { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE };
		GradientDrawable p1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR,colorsPressed1);
		float float4 = .45f;
		ViewHelper.configureGradient(p1, GradientDrawable.RADIAL_GRADIENT, 140.0f, 0.0f, float4);
		p1.setColor(Color.parseColor(normalCol));
		float radius = 30;
		StateListDrawable states1 = EditTextUtil.createStateList(p1, new float[] { radius, radius,
				radius, radius, radius, radius, radius, radius, radius });
		// The pressed entry is added before the WILD_CARD entry because a StateListDrawable uses
		// the first entry that matches, and the wildcard matches every state.
		states1.addState(new int[] { android.R.attr.state_pressed }, p);
		states1.addState(StateSet.WILD_CARD, p1);
		return states1;
	}

}
