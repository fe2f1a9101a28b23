/*
 * Builds an interactive screen from an inflated layout of three pipe images, each with a matching
 * tap label, styled with rounded colored backgrounds, plus a description card that explains
 * whichever item is touched. The constructor disables every touchable view, starts a narration
 * clip and re-enables the views only in that clip's completion callback, so no touch is handled
 * before the audio ends. All six touchable views report to onTouch. On press, setToDefaultImage
 * resets every item and then the touched pair is highlighted; on release, showDescription changes
 * the card's text. The firstTime flag, kept between calls, decides whether the card fades in for
 * the first time or cross-fades from old text to new.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t01.sc08;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Acts as its own touch listener, so one onTouch method serves every pipe image and tap label.
 */
public class CustomView_t1_07 extends MSView implements View.OnTouchListener{
	
	public ImageView combinedpipe;
	public ImageView foulpipe;
	public ImageView surfacepipe;
	
	public TextView surfaceTap;
	public TextView surfaceCircleSmall;
	
	public TextView foulTap;
	public TextView foulCircleSmall;
	
	public TextView combinedTap;
	public TextView combinedCircleSmall;
	
	public ImageView highlightedImage;
	
	public RelativeLayout descriptionLay;
	public TextView descriptionHeading;
	public TextView descriptionText;
	
	/**
	 * Stays true until the first release on any item. After that, showDescription cross-fades the
	 * text instead of fading the whole card in.
	 */
	public boolean firstTime=true;

	public CustomView_t1_07(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then attached through addView, so the
		// findViewById calls below can reach its children.
		RelativeLayout rel_mainLayout = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s02_l18_sc_t1_07, null);
		addView(rel_mainLayout);
		
		// The large circles and the second surface pair are kept only as locals, because they are
		// styled once here and never changed later. The small circles and tap labels are fields
		// because onTouch recolors them.
		RelativeLayout surfaceTapBox=(RelativeLayout) findViewById(R.id.surfaceTapBox);
		surfaceTap=(TextView) findViewById(R.id.surfaceTap);
		TextView surfaceCircleBig=(TextView) findViewById(R.id.surfaceCircleBig);
		TextView surfaceCircleBig2=(TextView) findViewById(R.id.surfaceCircleBig2);
		surfaceCircleSmall=(TextView) findViewById(R.id.surfaceCircleSmall);
		TextView surfaceCircleSmall2=(TextView) findViewById(R.id.surfaceCircleSmall2);
		
		RelativeLayout foulTapBox=(RelativeLayout) findViewById(R.id.foulTapBox);
		foulTap=(TextView) findViewById(R.id.foulTap);
		TextView foulCircleBig=(TextView) findViewById(R.id.foulCircleBig);
		foulCircleSmall=(TextView) findViewById(R.id.foulCircleSmall);
		
		RelativeLayout combinedTapBox=(RelativeLayout) findViewById(R.id.combinedTapBox);
		combinedTap=(TextView) findViewById(R.id.combinedTap);
		TextView combinedCircleBig=(TextView) findViewById(R.id.combinedCircleBig);
		combinedCircleSmall=(TextView) findViewById(R.id.combinedCircleSmall);
		
		combinedpipe=(ImageView) findViewById(R.id.combinedPipe);
		foulpipe=(ImageView) findViewById(R.id.foulPipe);
		surfacepipe=(ImageView) findViewById(R.id.surfacePipe);
		
		highlightedImage=(ImageView) findViewById(R.id.highlightedImage);
		
		descriptionLay=(RelativeLayout) findViewById(R.id.descriptionTextLay);
		descriptionHeading=(TextView) findViewById(R.id.descriptionTextHeading);
		descriptionText=(TextView) findViewById(R.id.descriptionText);
		//CREATE ROUNDED BACKGROUNDS
		descriptionLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 6));
		
		// Each tap box, tap label and circle gets a rounded drawable in the idle colors.
		// setToDefaultImage restores these same colors for the labels and small circles.
		surfaceTapBox.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#fff200", 6));
		surfaceTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 6));
		surfaceCircleBig.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#fff200", 180));
		surfaceCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 180));
		surfaceCircleBig2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#fff200", 180));
		surfaceCircleSmall2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 180));
		
		foulTapBox.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#fff200", 6));
		foulTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 6));
		foulCircleBig.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#fff200", 180));
		foulCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 180));
		
		combinedTapBox.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#fff200", 6));
		combinedTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 6));
		combinedCircleBig.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#fff200", 180));
		combinedCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 180));
		
		/******LISTENERS********/
		combinedTap.setOnTouchListener(this);
		// Each pipe image shares its branch in onTouch with its tap label, so touching either one
		// has the same effect.
		foulTap.setOnTouchListener(this);
		surfaceTap.setOnTouchListener(this);
		combinedpipe.setOnTouchListener(this);
		foulpipe.setOnTouchListener(this);
		surfacepipe.setOnTouchListener(this);
		
		// Touch stays disabled until the narration has finished
		combinedTap.setEnabled(false);
		foulTap.setEnabled(false);
		surfaceTap.setEnabled(false);
		combinedpipe.setEnabled(false);
		foulpipe.setEnabled(false);
		surfacepipe.setEnabled(false);
		// The completion callback is the only place that re-enables the six views. If the clip
		// never completes, the screen stays untouchable.
		MediaHelper.playMusic("cbse_g07_s02_l18_t1_6", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				combinedTap.setEnabled(true);
				foulTap.setEnabled(true);
				surfaceTap.setEnabled(true);
				combinedpipe.setEnabled(true);
				foulpipe.setEnabled(true);
				surfacepipe.setEnabled(true);
			}
		});
		// When the screen is destroyed, the view is disposed and the main player is released,
		// which stops the narration.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	/**
	 * Runs a fade and a slide together for the given duration after the given delay, with
	 * fill-after so the view keeps its end alpha and offset. For example, (0, 1, 0, 0, -10, 0,
	 * 500, 500) waits 500 ms and then, over 500 ms, fades the view in while it slides down 10 px
	 * into place.
	 */
	public void alphaTrans(final View view,float from, float to,float fromX,float toX, float fromY, float toY, int duration, int delay){
		AlphaAnimation a = new AlphaAnimation(from,to);
		a.setDuration(duration);
		a.setStartOffset(delay);
		a.setFillAfter(true);
		
		TranslateAnimation t = new TranslateAnimation(fromX, toX, fromY, toY);
		t.setDuration(duration);
		AnimationSet set = ViewHelper.createDelayedAnimationSet(t, delay, true, true);
		CommonHelper.addBothAndSetFillAfter(set, a, t, true);
		
		// The view is made visible before the animation starts. A fade-out therefore depends on
		// fill-after to leave the view transparent, not on a visibility change.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(set);
	}
	/**
	 * Press highlights the touched item, and release shows its description. Other actions fall
	 * through the switch with no effect.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		
		// The raw action is compared without masking, so secondary-pointer events match neither
		// case.
		int eventaction = event.getAction();
			
		switch (eventaction) 
		{
			// Every item is reset first, so at most one item is highlighted after a press.
			case MotionEvent.ACTION_DOWN:
				setToDefaultImage();
				// Each branch loads the highlight image for its item, turns the label text black
				// and gives the label and small circle the pressed colors.
				if(view.getId()== R.id.combinedPipe || view.getId()== R.id.combinedTap){
					highlightedImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_7_sewerage_hl")));
					combinedTap.setTextColor(Color.BLACK);
					combinedTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#1de9b6", 6));
					combinedCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#1de9b6", 180));
				}else if(view.getId()== R.id.foulPipe || view.getId()== R.id.foulTap){
					foulTap.setTextColor(Color.BLACK);
					highlightedImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_7_manhole_hl")));
					foulTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#1de9b6", 6));
					foulCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#1de9b6", 180));
				}else if(view.getId()== R.id.surfacePipe || view.getId()== R.id.surfaceTap){
					surfaceTap.setTextColor(Color.BLACK);
					highlightedImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_7_sewers_hl")));
					surfaceTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 6));
					surfaceTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#1de9b6", 6));
					surfaceCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#1de9b6", 180));
				}
				break;
			// The label text stays black after release. Only the next press, through
			// setToDefaultImage, turns it white again.
			case MotionEvent.ACTION_UP:
				
				if(view.getId()== R.id.combinedPipe || view.getId()== R.id.combinedTap){
					showDescription(1);
					highlightedImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_7_sewerage_hl")));
					combinedTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff200", "#fff200", 6));
					combinedCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff200", "#8e24aa", 180));
				}else if(view.getId()== R.id.foulPipe || view.getId()== R.id.foulTap){
					showDescription(2);
					highlightedImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_7_manhole_hl")));
					foulTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff200", "#fff200", 6));
					foulCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff200", "#8e24aa", 180));
				}else if(view.getId()== R.id.surfacePipe || view.getId()== R.id.surfaceTap){
					showDescription(3);
					highlightedImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_7_sewers_hl")));
					surfaceTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff200", "#fff200", 6));
					surfaceCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff200", "#8e24aa", 180));
				}
				
				break;
		}
		// Returning true consumes the press, so this view also receives the matching ACTION_UP.
		return true;
	}
	/**
	 * Reloads the idle pipe images and restores the idle colors and white text for all three
	 * labels and small circles, undoing any earlier highlight.
	 */
	public void setToDefaultImage(){
		combinedpipe.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_7a_combine1")));
		foulpipe.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_7a_foul1")));
		surfacepipe.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_7_surface1")));
		
		surfaceTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 6));
		surfaceCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 180));
		foulTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 6));
		foulCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 180));
		combinedTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 6));
		combinedCircleSmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#8e24aa", 180));
		
		foulTap.setTextColor(Color.WHITE);
		combinedTap.setTextColor(Color.WHITE);
		surfaceTap.setTextColor(Color.WHITE);
	}
	/**
	 * Index 1, 2 or 3 selects the heading and text for the sewerage, manhole or sewers item. Any
	 * other index changes no text, so the card animates with whatever text it already shows.
	 */
	public void showDescription(final int index){
		// The flag is cleared before the animations start, so only the first call ever fades the
		// card itself in.
		if(firstTime){
			firstTime=false;
			// The entrances are staggered: the card starts at 500 ms, the heading at 700 ms and
			// the body at 1000 ms. Each runs for 500 ms, so the last one ends at 1500 ms.
			alphaTrans(descriptionLay, 0.0f, 1.0f, 0.0f, 0.0f, -10.0f, 0.0f, 500, 500);
			alphaTrans(descriptionHeading, 0.0f, 1.0f, 0.0f, 0.0f, -4.0f, 0.0f, 500, 700);
			alphaTrans(descriptionText, 0.0f, 1.0f, 0.0f, 0.0f, -4.0f, 0.0f, 500, 1000);
			
			if(index==1){
				descriptionHeading.setText("Sewerage");
				descriptionText.setText("The network of these big and small pipes is called sewerage. It is a transport system that carries sewage from the point of being produced to the point of disposal, i.e. treatment plant.");
			}else if(index==2){
				descriptionHeading.setText("Manhole");
				descriptionText.setText("In the sewerage, at the junction of two or more sewers and at points where there is a change in direction, manholes are located. These manholes are located at every 50 m to 60 m in the sewerage.");
			}else if(index==3){
				descriptionHeading.setText("Sewers");
				descriptionText.setText("The wastewater in homes, offices as well as in any building are made to flow through sets of pipes called sewers.");
			}
		}else{
			// Fade the old text out, then swap it and fade the new text in
			alphaTrans(descriptionHeading, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, -4.0f, 500, 100);
			// Both fade-outs start after 100 ms and run for 500 ms, so they end at 600 ms.
			alphaTrans(descriptionText, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, -4.0f, 500, 100);
			// The 600 ms delay matches the end of the fade-out, so the text changes only once the
			// old text is invisible. With a shorter delay, the new text would appear while the old
			// text is still fading.
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					if(index==1){
						descriptionHeading.setText("Sewerage");
						descriptionText.setText("The network of these big and small pipes is called sewerage. It is a transport system that carries sewage from the point of being produced to the point of disposal, i.e. treatment plant.");
					}else if(index==2){
						descriptionHeading.setText("Manhole");
						descriptionText.setText("In the sewerage, at the junction of two or more sewers and at points where there is a change in direction, manholes are located. These manholes are located at every 50 m to 60 m in the sewerage.");
					}else if(index==3){
						descriptionHeading.setText("Sewers");
						descriptionText.setText("The wastewater in homes, offices as well as in any building are made to flow through sets of pipes called sewers.");
					}
				
					// The new text slides 4 px down into place while it fades in. It starts 100 ms
					// after the swap and runs for 500 ms.
					alphaTrans(descriptionHeading, 0.0f, 1.0f,0.0f, 0.0f,-4.0f,0.0f, 500, 100);
					alphaTrans(descriptionText, 0.0f, 1.0f,0.0f, 0.0f,-4.0f,0.0f, 500, 100);
				}
			}, 600);
		}
		
		
	}
}
