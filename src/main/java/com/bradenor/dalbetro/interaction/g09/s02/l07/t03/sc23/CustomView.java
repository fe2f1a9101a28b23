/*
 * Runs a narrated, timed reveal. It inflates the layout, animates the heading and its shadow, and
 * starts narration. It then fades a sequence of views from 0.6 to full opacity at staggered
 * offsets. When two later steps finish, earlier steps are dimmed back to 0.6 so the newest stays
 * emphasised. A destroy listener disposes the view and releases the main player when the screen
 * goes away.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc23;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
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

public class CustomView extends MSView {

	public RelativeLayout rootContainer;

	public Context ctx;
	
	public CustomView(Context context) {
		super(context);

		rootContainer = (RelativeLayout) ((LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l07_t3_03_04, null);
		 
		addView(rootContainer);
		
		// The same header animation is applied to the heading and its shadow so they move
		// together.
		HeaderAnimationClass hac = new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.heading));
		hac.transObject(findViewById(R.id.headingshadow));
		
		ctx = context;
		
		loadContainer();
		MediaHelper.triggerRedraw();
		// The listener runs when the screen is destroyed. It calls the inherited disposeAll and
		// releases the main media player, which stops the narration started in loadContainer.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	public ImageView ivAnimalsWithEndoLine, ivChordataLine, ivEchinodermataArrow,
	ivHardCalciumArrow, ivProtochordataArrow, ivVertebrataArrow;
	
	public TextView tvAnimalsWithEndo;
	
	public RelativeLayout rlChordata, rlEchinodermata, rlEchinodermata2, rlHardCalcium, rlProtochordata, 
	rlVertebrata, rlNotochord, rlNotochord2;
	
	/**
	 * This must run before any alphaAnimation call, because those calls use these fields and would
	 * hit null otherwise. loadContainer calls it first.
	 */
	private void initView() {
		tvAnimalsWithEndo = (TextView) findViewById(R.id.tv_animals_with_endo);
		ivAnimalsWithEndoLine = (ImageView) findViewById(R.id.iv_animals_with_endo_line);
		rlEchinodermata = (RelativeLayout) findViewById(R.id.rl_echinodermata);
		ivEchinodermataArrow = (ImageView) findViewById(R.id.iv_echinodermata_arrow);
		rlChordata = (RelativeLayout) findViewById(R.id.rl_chordata);
		ivChordataLine = (ImageView) findViewById(R.id.iv_chordata_line);
		rlHardCalcium = (RelativeLayout) findViewById(R.id.rl_hard_calcium);
		ivHardCalciumArrow = (ImageView) findViewById(R.id.iv_hard_calcium_arrow);
		rlProtochordata = (RelativeLayout) findViewById(R.id.rl_protochordata);
		ivProtochordataArrow = (ImageView) findViewById(R.id.iv_protochordata_arraw);
		rlVertebrata = (RelativeLayout) findViewById(R.id.rl_vertebrata);
		ivVertebrataArrow = (ImageView) findViewById(R.id.iv_vertebrata_arrow);
		rlEchinodermata2 = (RelativeLayout) findViewById(R.id.rl_echinodermata2);
		rlNotochord = (RelativeLayout) findViewById(R.id.rl_notochord);
		rlNotochord2 = (RelativeLayout) findViewById(R.id.rl_notochord2);
	}
	
	/**
	 * The annotation only silences lint's API-level checks for this method.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void loadContainer() {
		
		initView();
		
		// The completion listener is empty, so nothing happens when the narration ends.
		MediaHelper.playMusic("cbse_g09_s02_l07_103", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
		
		// Each step fades over 500 ms after its offset. The text starts at 1.5 s, its line at 2.5
		// s, echinodermata at 3 s, chordata at 4 s, the chordata line at 6.5 s, protochordata at 9
		// s and vertebrata at 10 s.
		alphaAnimation(tvAnimalsWithEndo, 1500, 500, 0.6f, 1.0f);
		alphaAnimation(ivAnimalsWithEndoLine, 2500, 500, 0.6f, 1.0f);
		alphaAnimation(rlEchinodermata, 3000, 500, 0.6f, 1.0f);
		alphaAnimation(rlChordata, 4000, 500, 0.6f, 1.0f);
		alphaAnimation(ivChordataLine, 6500, 500, 0.6f, 1.0f);
		alphaAnimation(rlProtochordata, 9000, 500, 0.6f, 1.0f);
		alphaAnimation(rlVertebrata, 10000, 500, 0.6f, 1.0f);
	}
	
	/**
	 * setAnimation attaches the animation without starting it. The clock starts when the view is
	 * next drawn, and startOffset delays from there.
	 */
	public void alphaAnimation(final View view, int startOffset, int duration, 
			final float startAlpha, final float endAlpha) {
		AlphaAnimation a = new AlphaAnimation(startAlpha, endAlpha);
		a.setStartOffset(startOffset);
		a.setDuration(duration);
		view.setAnimation(a);
		a.setAnimationListener(new AlphaAnimation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Visibility is forced on when the fade begins, and view alpha is reset to 1 so an
				// earlier dim does not lower the fade's range.
				view.setVisibility(View.VISIBLE);
				view.setAlpha(1.0f);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Dim the previous step once the next one has appeared
				switch(view.getId()) {
					// Echinodermata finishes at 3.5 s and dims the text above it. Vertebrata
					// finishes at 10.5 s and dims the chordata box.
					case R.id.rl_echinodermata:
							tvAnimalsWithEndo.setAlpha(0.6f);
						break;
					case R.id.rl_vertebrata:
							rlChordata.setAlpha(0.6f);
						break;
					default:
						break;
				}
				View v;
				// The second switch picks the connecting line to dim for the same two views. Every
				// other view returns here, so v is always assigned before use.
				switch(view.getId()) {
					case R.id.rl_echinodermata:
							v = ivAnimalsWithEndoLine;
						break;
					case R.id.rl_vertebrata:
							v = ivChordataLine;
						break;
					default:
						return;
				}
				v.setAlpha(0.6f);
			}
		});
	}
	
}
