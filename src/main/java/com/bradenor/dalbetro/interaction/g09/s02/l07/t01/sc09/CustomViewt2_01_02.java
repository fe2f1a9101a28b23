/*
 * Builds a static lesson screen by inflating one layout, loading bitmaps by asset key into three
 * image views and giving three text labels identical rounded-button backgrounds. It then animates
 * the heading and its shadow and starts the screen's narration. A destroy listener registered with
 * MediaHelper tears the screen down by calling disposeAll and then releasing the main player. All
 * of the work happens in the constructor, and nothing in this class reads the fields after it
 * returns.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc09;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt2_01_02 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,PlantaeRel;
	public ImageView leftImgVw , CyanoImgVw, MethanImgVw;
	public TextView DecompositionTxtVw, DigestionTxtVw, CausingTxtVw ;
	public ImageView refbuttont2_01_02;


	public CustomViewt2_01_02(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent, so it is not yet attached. That is why the
		// lookups below search rootcontainer directly instead of this view.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t2_01_02, null);

		leftImgVw = (ImageView) rootcontainer.findViewById(R.id.ivLeftt2_01_02);
		CyanoImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCyano);
		MethanImgVw = (ImageView) rootcontainer.findViewById(R.id.ivMethan);
		DecompositionTxtVw = (TextView) rootcontainer.findViewById(R.id.tvyellow3Decomposition);
		DigestionTxtVw = (TextView) rootcontainer.findViewById(R.id.tvyellow4Digestion);
		CausingTxtVw = (TextView) rootcontainer.findViewById(R.id.tvyellow4Causing);

		refbuttont2_01_02 = (ImageView) rootcontainer.findViewById(R.id.ivrefbuttont2_01_02);



		// Each bitmap comes from MediaHelper by its string key. Two views load distinct keys here,
		// and the third loads a different key again.
		leftImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_09"));
		CyanoImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_08"));
		MethanImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_06"));



		// All three labels get the same two color arguments and the same 5f, so they look
		// identical.
		DecompositionTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5f));
		DigestionTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5f));
		CausingTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5f));



		// This must run before the heading lookups below. This view's findViewById only searches
		// children that are already added, so it would return null for the heading views before
		// this line.
		addView(rootcontainer);

		HeaderAnimationClass hdr = new HeaderAnimationClass();
		hdr.transObject(findViewById(R.id.heading));
		hdr.transObject(findViewById(R.id.headingshadow));


		MediaHelper.playAudio("cbse_g09_s02_l07_2_01_02");


		// On destroy, disposeAll runs first and MediaHelper's main player is released second.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// The redraw is requested last, once every view, background and listener is in place.
		MediaHelper.triggerRedraw();
	}

}
