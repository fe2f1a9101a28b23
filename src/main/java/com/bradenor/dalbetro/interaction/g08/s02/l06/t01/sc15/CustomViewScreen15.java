/*
 * Shows an instruction panel over two tappable panels, leftLay and rightLay, and hides the
 * OstLay18 layout. If the Prefs flag set by CustomViewScreen14 is true, the click listeners are
 * attached only when this screen's narration completes, and the panel fades out at that moment;
 * otherwise they are attached at once. Each tap plays a sound effect, recolours the tapped panel
 * and passes 1 for left or 2 for right to MediaHelper.updateLeftValue, after setLeftValue(3) set
 * the starting value.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc15;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.MediaHelper;

public class CustomViewScreen15 extends MSView implements View.OnClickListener {
	public Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private RelativeLayout ostLay;
	private ImageView matchBoxImg;
	private ImageView burnedSticksImg;
	private ImageView candleBurnedImg;
	
	private RelativeLayout leftLay, rightLay;
	public TextView ostTxt;

	public CustomViewScreen15(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l06_t01_sc15, null);
		addView(rootContainer);
		getComponentIds();
		declareAnimation();
		MediaHelper.triggerRedraw();
		// Starting value before any tap; onClick later updates it with 1 or 2.
		MediaHelper.setLeftValue(3);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		ScreenBrowseActivity activity = (ScreenBrowseActivity) context;
		if (Prefs.isMySwar()) {
			MediaHelper.playMusic("cbse_g08_s02_l06_t01_sc15_vo", new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Runs only on narration completion, so the panel stays visible and taps stay
					// unavailable until the voice-over ends.
					fade(ostLay, 1f, 0f, 300, 0);
					leftLay.setOnClickListener(CustomViewScreen15.this);
					rightLay.setOnClickListener(CustomViewScreen15.this);
				}
			});
		}
		else{
			leftLay.setOnClickListener(CustomViewScreen15.this);
			rightLay.setOnClickListener(CustomViewScreen15.this);
		}
	}

	private void declareAnimation() {
		// The panel appears after 700 ms and is fully opaque at 1000 ms.
		fade(ostLay, 0f, 1f, 300, 700);
	}

	private void fade(View view, float initial, float final1, final int dur,
			final int delay) {
		view.setVisibility(View.VISIBLE);
		view.clearAnimation();
		final Animation anim = new AlphaAnimation(initial, final1);
		anim.setDuration(dur);
		anim.setStartOffset(delay);
		anim.setFillAfter(true);

		view.startAnimation(anim);

	}

	private void getComponentIds() {
		((RelativeLayout)rootContainer.findViewById(R.id.OstLay18)).setVisibility(View.GONE);
		leftLay = (RelativeLayout) rootContainer.findViewById(R.id.leftLay);
		rightLay = (RelativeLayout) rootContainer.findViewById(R.id.rightLay);
		ostLay = (RelativeLayout) rootContainer.findViewById(R.id.OstLay15);
		ostLay.setBackground(convertColorIntoBitmap("#D74315", "#D74315"));
		matchBoxImg = (ImageView) rootContainer
				.findViewById(R.id.matchBoxImg);
		matchBoxImg.setImageBitmap(MediaHelper.loadImage("t1_14_01"));
		
		
		burnedSticksImg = (ImageView) rootContainer
				.findViewById(R.id.burnedSticksImg);
		burnedSticksImg.setImageBitmap(MediaHelper.loadImage("t1_14_07"));
		candleBurnedImg = (ImageView) rootContainer
				.findViewById(R.id.candleBurnedImg);
		candleBurnedImg.setImageBitmap(MediaHelper.loadImage("t1_14_05"));
		// The panel's first child must be a TextView, or this cast throws ClassCastException.
		ostTxt = (TextView) ostLay.getChildAt(0);
		ostTxt.setText("Tap on each to learn more.");
		
	}
	/**
	 * setColor switches each GradientDrawable to a solid fill, so the blue and red gradient
	 * colours end up replaced by code1 and code2. The pressed state uses code1 with 4 px corners
	 * and every other state uses code2 with 12 px corners.
	 */
	public StateListDrawable convertColorIntoBitmap(String code1, String code2) {

		GradientDrawable gradientform = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gradientform,
				GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);

		gradientform.setColor(Color.parseColor(code1));
		gradientform.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		GradientDrawable gradientform1 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gradientform1,
				GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		gradientform1.setColor(Color.parseColor(code2));
		float[] radii = { 12, 12, 12, 12, 12, 12, 12, 12, 12 };
		StateListDrawable stateListDrawable = EditTextUtil.createStateList(
				gradientform1, radii);
		// StateListDrawable picks the first entry whose state matches, so this pressed entry has
		// to be added before the WILD_CARD entry, which matches every state.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				gradientform);
		stateListDrawable.addState(StateSet.WILD_CARD, gradientform1);
		return stateListDrawable;
	}

	

	@Override
	public void onClick(View view) {
		MediaHelper.playSfx();
		// setBackgroundColor replaces the whole background drawable, so the rounded state-list
		// look and press feedback are gone from the tapped panel after this.
		view.setBackgroundColor(Color.parseColor("#147586"));
		// The two ids are distinct, so a tap runs at most one of these updates.
		if(view.getId() == R.id.leftLay){
			MediaHelper.updateLeftValue(1);
		}
		if(view.getId() == R.id.rightLay){
			MediaHelper.updateLeftValue(2);
		}
	}

	
}
