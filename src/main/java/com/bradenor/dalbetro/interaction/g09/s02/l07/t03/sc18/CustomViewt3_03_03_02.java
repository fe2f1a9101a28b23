/*
 * Builds a static screen in the constructor. It inflates the layout into this MSView, animates the
 * heading and its shadow through HeaderAnimationClass, starts narration, and then sets the
 * cockroach image view's bitmap from MediaHelper. The only later work is the screen-destroy
 * listener, which disposes this view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc18;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_03_02 extends MSView {
    
    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;
	public ImageView CockroachImgVw,refbuttont3_03_03_02;
	

    public CustomViewt3_03_03_02(Context context) {
        super(context);
		inflator = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout_* attributes on the layout's root are not applied, so
        // addView attaches it with this container's default layout parameters.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_03_02,null);
        addView(rootcontainer);

        HeaderAnimationClass h1 = new HeaderAnimationClass();
		h1.transObject(findViewById(R.id.heading));
		h1.transObject(findViewById(R.id.headingshadow));
		refbuttont3_03_03_02=(ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_03_03_02);
		
		CockroachImgVw=(ImageView) rootcontainer.findViewById(R.id.ivCockroach);
		

		MediaHelper.playAudio("cbse_g09_s02_l07_3_03_03_02");
		
		CockroachImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_03_02"));
        MediaHelper.triggerRedraw();
		// Clean up when the screen is destroyed
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});    
    }
}
