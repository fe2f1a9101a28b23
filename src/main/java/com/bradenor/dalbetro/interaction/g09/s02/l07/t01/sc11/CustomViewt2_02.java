/*
 * Builds a static lesson screen by inflating its layout, loading two bitmaps by asset key and
 * giving three labels matching rounded backgrounds. After the layout is attached, it animates the
 * heading and its shadow and plays narration. A MediaHelper destroy listener calls disposeAll and
 * then releases the main player. Everything is done once in the constructor, and the public fields
 * only keep references to the views it found.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc11;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt2_02 extends MSView{
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,PlantaeRel;
	public ImageView leftImgVw,ameobaImgVw ;
	public TextView ciliaTxtVw, FlagellaTxtVw , PseudopodTxtVw ;



	public CustomViewt2_02(Context context) {
		super(context);

		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent leaves the layout detached until addView. Until then, the
		// findViewById calls have to go through rootcontainer.
		rootcontainer =  (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t2_02, null);

		leftImgVw = (ImageView) rootcontainer.findViewById(R.id.ivLeft02);

		ameobaImgVw = (ImageView) rootcontainer.findViewById(R.id.ivAmoeba);

		ciliaTxtVw = (TextView) rootcontainer.findViewById(R.id.tvyellow4Cilia);
		FlagellaTxtVw = (TextView) rootcontainer.findViewById(R.id.tvyellow4Flagella);
		PseudopodTxtVw = (TextView) rootcontainer.findViewById(R.id.tvyellow4Pseudopod);

		leftImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_02"));

		ameobaImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_03"));


		// The three labels share identical background arguments. To give one label its own style,
		// change only that label's call.
		ciliaTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5f));
		FlagellaTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5f));
		PseudopodTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5f));

		// The heading and headingshadow lookups below use this view's own search. They depend on
		// this attach having happened first.
		addView(rootcontainer);

		HeaderAnimationClass hdr = new HeaderAnimationClass();
		hdr.transObject(findViewById(R.id.heading));
		hdr.transObject(findViewById(R.id.headingshadow));


		MediaHelper.playAudio("cbse_g09_s02_l07_2_02");
		// When the screen is destroyed, views are disposed before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

}
