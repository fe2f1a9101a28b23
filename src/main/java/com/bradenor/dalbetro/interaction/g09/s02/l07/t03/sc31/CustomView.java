/*
 * Builds one lesson screen by inflating its layout and attaching it, passing the heading and
 * heading-shadow views to HeaderAnimationClass, and asking MediaHelper to play a named clip. It
 * then registers a destroy callback that calls disposeAll before releasing the main player, and
 * requests a redraw.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc31;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView
{

	public Context ctx;
	public RelativeLayout rootContainer;

	public CustomView(final Context context) {
		super(context);
		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root the inflated RelativeLayout has no parent yet. addView below attaches
		// it, and the heading lookups on this view only find their ids after that.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_04_01_1 , null);
		addView(rootContainer);

		final HeaderAnimationClass classObj=new HeaderAnimationClass();
		
		classObj.transObject(findViewById(R.id.heading));
		classObj.transObject(findViewById(R.id.headingshadow));
		
		ctx = context;

		loadContainer();

		MediaHelper.playAudio("cbse_g09_s02_l07_109");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	private void loadContainer() 
	{
		
		
		
		
	}
}
