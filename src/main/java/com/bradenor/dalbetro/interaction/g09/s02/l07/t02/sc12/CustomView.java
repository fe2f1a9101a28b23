/*
 * Builds a lesson screen that reveals its content step by step: it inflates a layout into this
 * view, starts the narration, animates the heading and its shadow, and fades groups of child views
 * in on staggered delays. loadContainer caches the children through initView, then schedules each
 * fade with alphaAnimation; all fades share one start, so the offsets alone set the order. A
 * MediaHelper destroy listener calls disposeAll and releases the main player when the screen goes
 * away.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc12;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView{
	public ImageView ivThallophytaDot, ivIncludeCatDot;
	private TextView tvDicotYesLayout, tvIncludes, tvCryptograms,
			tvThallophyta;
	public RelativeLayout rootContainer;
	public RelativeLayout rlGymnosperm, rlGymnoDdLayout;
	public RelativeLayout rlAngiosperm, rlAngiospermDdLayout;
	public RelativeLayout rlDicot,rlMonocot;
	public Context ctx;

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l07_t3_02_02, null);
		addView(rootContainer);
		this.ctx=context;
		// Must follow addView: initView finds children with this view's findViewById, which only
		// sees the inflated layout once it has been added.
		loadContainer();
		MediaHelper.playAudio("cbse_g09_s02_l07_3_02_02");
		HeaderAnimationClass c=new HeaderAnimationClass();
		c.transObject(findViewById(R.id.heading));
		c.transObject(findViewById(R.id.headingshadow));
		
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
	 * Caches child views by id; an id missing from the layout gives null, and alphaAnimation would
	 * then fail on that view.
	 */
	private void initView() {
		rlGymnosperm=(RelativeLayout)findViewById(R.id.rl_gymnosperm);
		rlGymnoDdLayout=(RelativeLayout)findViewById(R.id.rl_gymno_dd_layout);
		rlAngiosperm=(RelativeLayout)findViewById(R.id.rl_angiosperm);
		rlAngiospermDdLayout=(RelativeLayout)findViewById(R.id.rl_angiosperm_dd_layout);
		rlDicot=(RelativeLayout)findViewById(R.id.rl_dicot);
		tvDicotYesLayout=(TextView) findViewById(R.id.tv_dicot_yes_layout);
		rlMonocot=(RelativeLayout)findViewById(R.id.rl_monocot);
		tvCryptograms=(TextView) findViewById(R.id.tv_cryptograms);
		tvIncludes=(TextView) findViewById(R.id.tv_includes);
		tvThallophyta=(TextView) findViewById(R.id.tv_thallophyta);
		ivIncludeCatDot=(ImageView) findViewById(R.id.iv_include_cat);
		ivThallophytaDot=(ImageView) findViewById(R.id.iv_thallophyta);

	}
	private void loadContainer() {
		initView();
		// Offsets are milliseconds from a shared start, so the reveal order is gymnosperm at 5000,
		// angiosperm at 7000, monocot at 10000, dicot at 11000, then the later items from 12000 to
		// 16000; monocot shows before dicot although it is scheduled later here.
		alphaAnimation(rlGymnosperm, 5000, 1000, 0.4f,1.0f);
		alphaAnimation(rlGymnoDdLayout, 5000, 1000, 0.4f,1.0f);
		
		
		alphaAnimation(rlAngiosperm, 7000, 1000, 0.4f, 1.0f);
		alphaAnimation(rlAngiospermDdLayout, 7000, 1000, 0.4f, 1.0f);
		
		alphaAnimation(rlDicot, 11000, 1000, 0.4f, 1.0f);
		alphaAnimation(tvDicotYesLayout, 11000, 1000, 0.4f, 1.0f);
		
		alphaAnimation(rlMonocot, 10000, 1000, 0.4f, 1.0f);
		
		// These start at alpha 0 rather than 0.4, and the ones after use 500 ms fades, so
		// tvThallophyta, for example, is fully opaque at 16000 + 500 = 16500 ms.
		alphaAnimation(tvCryptograms, 12000, 1000, 0.f, 1.0f);
		alphaAnimation(ivIncludeCatDot, 13000, 500, 0.f, 1.0f);
		alphaAnimation(tvIncludes, 14000, 500, 0.f, 1.0f);
		
		alphaAnimation(ivThallophytaDot, 15000, 500, 0.f, 1.0f);
		alphaAnimation(tvThallophyta, 16000, 500, 0.f, 1.0f);
	
		
	}

	public void alphaAnimation(final View view, int offset, int duration,
			float fromAlpha, float toAlpha) {
		Animation trans = new AlphaAnimation(fromAlpha, toAlpha);
		trans.setStartOffset(offset);
		trans.setDuration(duration);
		// setAnimation only attaches the animation; it runs as the view is drawn rather than
		// starting at once.
		view.setAnimation(trans);

		trans.setAnimationListener(new Animation.AnimationListener() {
			// the view shows up fully once its delayed fade starts
			public void onAnimationStart(Animation animation) {
				// Setting the view's own alpha to 1 keeps it fully visible after the fade ends,
				// since no fill-after is set and the view then falls back to its own alpha.
				view.setVisibility(view.VISIBLE);
				view.setAlpha(1.0f);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}
}
