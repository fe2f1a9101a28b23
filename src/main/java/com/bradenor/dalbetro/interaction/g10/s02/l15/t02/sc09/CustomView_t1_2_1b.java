/*
 * Builds a screen that inflates its layout into this view and then reveals it on a fixed timeline.
 * The container fades in at 1 s, and the labels and two line views follow one by one every 500 ms,
 * each fade lasting 100 ms. It also registers a screen-destroy listener that calls disposeAll and
 * releases the shared main player. All of this runs in the constructor, so the timeline starts as
 * soon as the view is created.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l15.t02.sc09;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView_t1_2_1b extends MSView

{
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;

	public TextView txtbanana, txtwood, txtpaperbag, txtegg, txttree, txtcotton,
			txtwaste, txtapple, txtbottle, txtalcan, txtcell, txtpolybag,
			txtmetal, txttire, txttincan, txtfoil,line1,line2;

	public CustomView_t1_2_1b(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s10_t1_4_1b, null);
		this.addView(rootContainer);
		// The lookups come after addView because findViewById on this view only searches views
		// already attached under it.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.view);
		txtbanana = (TextView) findViewById(R.id.txtbanana);
		txtwood = (TextView) findViewById(R.id.txtwood);
		txtpaperbag = (TextView) findViewById(R.id.txtpaperbag);
		txtegg = (TextView) findViewById(R.id.txtegg);
		txttree = (TextView) findViewById(R.id.txttree);
		txtcotton = (TextView) findViewById(R.id.txtcotton);
		txtwaste = (TextView) findViewById(R.id.txtwaste);
		txtapple = (TextView) findViewById(R.id.txtapple);
		txtbottle = (TextView) findViewById(R.id.txtbottle);
		txtalcan = (TextView) findViewById(R.id.txtalcan);
		txtcell = (TextView) findViewById(R.id.txtcell);
		txtpolybag = (TextView) findViewById(R.id.txtpolybag);
		txtmetal = (TextView) findViewById(R.id.txtmetal);
		txttire = (TextView) findViewById(R.id.txttire);
		txttincan = (TextView) findViewById(R.id.txttincan);
		txtfoil = (TextView) findViewById(R.id.txtfoil);
		line2=(TextView) findViewById(R.id.line2);
		line1=(TextView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.line1);

		txtbanana.setAlpha(0f);
		
		// Delays count from now. For example, txtwood starts at 2500 ms and is fully opaque at
		// 2600 ms, and line2, the last, finishes at 10600 ms.
		runAnimationFade(layout, 0f, 1f, 100, 1000);
		runAnimationFade(txtbanana, 0f, 1f, 100, 2000);
		runAnimationFade(txtwood, 0f, 1f, 100, 2500);
		
		runAnimationFade(txtpaperbag, 0f, 1f, 100, 3000);
		runAnimationFade(txtegg, 0f, 1f, 100, 3500);
		runAnimationFade(txttree, 0f, 1f, 100, 4000);
		runAnimationFade(txtcotton, 0f, 1f, 100, 4500);
		runAnimationFade(txtwaste, 0f, 1f, 100, 5000);
		runAnimationFade(txtapple, 0f, 1f, 100, 5500);
		runAnimationFade(line1, 0f, 1f, 100, 6000);
		runAnimationFade(txtbottle, 0f, 1f, 100, 6500);
		runAnimationFade(txtalcan, 0f, 1f, 100, 7000);
		runAnimationFade(txtcell, 0f, 1f, 100, 7500);
		runAnimationFade(txtpolybag, 0f, 1f, 100, 8000);
		runAnimationFade(txtmetal, 0f, 1f, 100, 8500);
		runAnimationFade(txttire, 0f, 1f, 100, 9000);
		runAnimationFade(txttincan, 0f, 1f, 100, 9500);
		runAnimationFade(txtfoil, 0f, 1f, 100, 10000);
		runAnimationFade(line2, 0f, 1f, 100, 10500);
		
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
	 * The start value is set at once, so the view is already hidden while startDelay counts down
	 * instead of waiting for the animator to apply it.
	 */
	public void runAnimationFade(View view, float from, float to,
			int duration, int startDelay) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha",
				new float[] { from, to });
		anim.setDuration(duration);
		anim.setStartDelay(startDelay);
		view.setAlpha(from);
		anim.start();
	}
}
