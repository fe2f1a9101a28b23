/*
 * Builds one lesson screen from an inflated layout. It slides in the heading and its shadow, fills
 * the Ascaris image with a bitmap that MediaHelper loads by name, starts the narration audio and
 * asks for a redraw. A screen-destroy listener is registered last. When MediaHelper reports that
 * the screen is torn down, the listener disposes the views and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc12;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_01_04 extends MSView {

	public RelativeLayout rootcontainer;
	public ImageView refbuttont3_03_01_04,AscarisImgVw;
	public LayoutInflater inflator;

	public CustomViewt3_03_01_04(final Context ctx) {
		super(ctx);
		
		inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_01_04, null);
		addView(rootcontainer);
		HeaderAnimationClass headerAnimationClass = new HeaderAnimationClass();
		headerAnimationClass.transObject(findViewById(R.id.heading));
		headerAnimationClass.transObject(findViewById(R.id.headingshadow));
		
		refbuttont3_03_01_04 = (ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_03_01_04);
		AscarisImgVw = (ImageView) rootcontainer.findViewById(R.id.ivAscaris);
		
		AscarisImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_02_04"));
		
		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_02_04");
		MediaHelper.triggerRedraw();
		// Only this callback frees the screen's views and player; nothing else in the class
		// releases them.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
}
