/*
 * Shows a mass-and-weight scene for three bodies. After an intro clip, tapping a body in the first
 * container switches to the second container, and that container's buttons replay the scene for
 * any body. Each on_*_pressed method disables the buttons, hides the figures, marks the chosen
 * button, sets texts and images, then schedules timed fade and move animations. The last fade of
 * each sequence re-enables the other buttons, so a tap cannot start a sequence while one is
 * running. Both animation helpers build a separate AnimatorSet on every call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t04.sc03;

import app.helpers.EditTextUtil;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_l10_t02_01 extends MSView{
	public RelativeLayout rootContainer; public LayoutInflater inflator; public RelativeLayout container_1, container_2;
	public TextView tapTitle;
	public RelativeLayout earth, moon, jupiter;
	public RelativeLayout earth_btn, moon_btn, jupiter_btn;
	public ImageView bg_img, ground_img, man_stone, man_stone_2,
	red_label_img, green_label_img, arrow;
	public TextView gravityText, green_label_txt, red_label_txt;
	/**
	 * Counts completions reported by the intro clip's player; only the first completion attaches
	 * the body tap handlers, so later completions add nothing.
	 */
	public int audioCompletions = 0;
	public CustomView_l10_t02_01(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l10_t02_sc01, null);
		addView(rootContainer);
		container_1 = (RelativeLayout) findViewById(R.id.container_1);
		container_2 = (RelativeLayout) findViewById(R.id.container_2);
		tapTitle = (TextView) findViewById(R.id.tap_title);
		earth = (RelativeLayout) findViewById(R.id.earth);
		moon = (RelativeLayout) findViewById(R.id.moon);
		jupiter = (RelativeLayout) findViewById(R.id.jupiter);
		earth_btn = (RelativeLayout) findViewById(R.id.earth_btn);
		moon_btn = (RelativeLayout) findViewById(R.id.moon_btn);
		jupiter_btn = (RelativeLayout) findViewById(R.id.jupiter_btn);
		bg_img = (ImageView) findViewById(R.id.bg_img);
		ground_img = (ImageView) findViewById(R.id.ground_img);
		man_stone = (ImageView) findViewById(R.id.man_stone);
		man_stone_2 = (ImageView) findViewById(R.id.man_stone_2);
		red_label_img = (ImageView) findViewById(R.id.red_label_img);
		green_label_img = (ImageView) findViewById(R.id.green_label_img);
		green_label_txt = (TextView) findViewById(R.id.green_label_txt);
		red_label_txt = (TextView) findViewById(R.id.red_label_txt);
		arrow= (ImageView) findViewById(R.id.arrow);
		gravityText = (TextView) findViewById(R.id.gravityText);
		
		// Figures, labels and arrow start fully transparent; the fades in each on_*_pressed bring
		// them in.
		hide_contents();
		
		playAudio("cbse_g09_s02_l10_sc05");
		
		// These button handlers are live at once, while the earth, moon and jupiter areas only get
		// handlers when the intro clip ends.
		earth_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				on_earth_pressed();
			}
		});
		
		moon_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				on_moon_pressed();
			}
		});
		
		jupiter_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				on_jupiter_pressed();
			}
		});

		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Called first in every sequence; the final fade with is_to 1 reverses it through enable_all.
	 */
	private void disable_all_btn(){
		earth_btn.setEnabled(false); moon_btn.setEnabled(false); jupiter_btn.setEnabled(false);
	}
	
	private void enable_all(){
		earth_btn.setEnabled(true); moon_btn.setEnabled(true); jupiter_btn.setEnabled(true);
	}
	
	/**
	 * Resets alpha only; label positions are set again by the zero-duration moves in each
	 * sequence.
	 */
	private void hide_contents(){
		man_stone.setAlpha(0); man_stone_2.setAlpha(0);
		red_label_img.setAlpha(0); green_label_img.setAlpha(0);
		red_label_txt.setAlpha(0); green_label_txt.setAlpha(0);
		arrow.setAlpha(0);
	}
	
	private void on_earth_pressed(){
		MediaHelper.playAudio("cbse_g09_s02_l10_sc05_earth");
		disable_all_btn();
		tapTitle.setVisibility(View.INVISIBLE);
		// Clearing alpha before new images load means a repeat tap starts from an empty stage
		// instead of the previous body's figures.
		hide_contents();
		reset_bg_color();
		set_bg_color(earth_btn);
		SpannableString spanText = new SpannableString("Mass 25 kg");
		// Characters 5 to 7 of "Mass 25 kg" are "25", which is drawn 1.6 times larger.
		StyleHelper.setRelativeSizeSpan(1.6F, spanText, 5, 7, 33);
		SpannableString forceText = UiHelper.setTextAndStartSpannable(green_label_txt, spanText, "Force 245 N");
		// The 6..9 span assumes the returned text is the force string: in "Force 245 N",
		// characters 6 to 9 are "245".
		StyleHelper.setRelativeSizeSpan(1.6F, forceText, 6, 9, 33);
		red_label_txt.setText(forceText);
		gravityText.setText(Html.fromHtml("g = 9.8 m/s<sup><small>2</small></sup>"));
		// Zero duration snaps gravityText back to x 0 with no visible motion.
		runAnimationTrans(gravityText, "x", 0, 1, 0, 0);
		bg_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_29")));
		ground_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_5")));
		man_stone.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_8")));
		man_stone_2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_9")));
		// Zero-duration moves place the labels at their starting spots: green at x 430, y 340 and
		// red at x 405, y 305, each value scaled through getDpAsPerResolutionX.
		runAnimationTrans(green_label_img, "x", 0, 10, 0, 430);
		runAnimationTrans(green_label_txt, "x", 0, 10, 150, 455);
		runAnimationTrans(red_label_img, "x", 0, 10, 150, 405);
		runAnimationTrans(red_label_txt, "x", 0, 10, 150, 425);
		runAnimationTrans(green_label_img, "y", 0, 1, 0, 340);
		runAnimationTrans(green_label_txt, "y", 0, 1, 150, 338);
		runAnimationTrans(red_label_img, "y", 0, 10, 150, 305);
		runAnimationTrans(red_label_txt, "y", 0, 10, 150, 303);
		
		runAnimationFade(green_label_txt, 0, 1, 600, 0, "no", earth_btn,2);
		runAnimationFade(green_label_img, 0, 1, 600, 0, "no", earth_btn,2);
		
		runAnimationFade(man_stone, 0, 1, 600, 0, "no", earth_btn,2);
		// man_stone fades out from 1800 to 2400 and takes the "t2a_10" image when that fade ends.
		// When it fades back in at 3600 it shows that new image, and man_stone_2 covers the gap in
		// between.
		runAnimationFade(man_stone, 1, 0, 600, 1800, "t2a_10", earth_btn,2);
		runAnimationFade(man_stone_2, 0, 1, 600, 1800, "no", earth_btn,2);
		runAnimationFade(man_stone_2, 1, 0, 600, 3600, "no", earth_btn,2);
		runAnimationFade(man_stone, 0, 1, 600, 3600, "no", earth_btn,2);
		
		// The green label rises from y 340 to 220 between 3600 and 4200, then the arrow fades in
		// starting at 4200.
		runAnimationTrans(green_label_img, "y", 600, 3600, 340, 220);
		runAnimationTrans(green_label_txt, "y", 600, 3600, 338, 218);
		runAnimationFade(arrow, 0, 1, 600, 4200, "no",earth_btn,2);
		runAnimationFade(red_label_txt, 0, 1, 600, 4800, "no",earth_btn,2);
		// Only this fade has is_to 1. It ends at 5400, the latest point in the sequence, and
		// re-enables every button except earth_btn.
		runAnimationFade(red_label_img, 0, 1, 600, 4800, "no", earth_btn,1);
	}
	
	private void on_jupiter_pressed(){
		disable_all_btn();
		hide_contents();
		reset_bg_color();
		tapTitle.setVisibility(View.INVISIBLE);
		set_bg_color(jupiter_btn);
		MediaHelper.playAudio("cbse_g09_s02_l10_sc05_jupiter");
		SpannableString spanText = new SpannableString("Mass 25 kg");
		StyleHelper.setRelativeSizeSpan(1.6F, spanText, 5, 7, 33);
		// In "Force 650N", characters 6 to 9 are "650", so the same 6..9 span as the earth case
		// applies.
		SpannableString forceText = UiHelper.setTextAndStartSpannable(green_label_txt, spanText, "Force 650N");
		StyleHelper.setRelativeSizeSpan(1.6F, forceText, 6, 9, 33);
		red_label_txt.setText(forceText);
		gravityText.setText(Html.fromHtml("g = 26 m/s<sup><small>2</small></sup>"));
		runAnimationTrans(gravityText, "x", 0, 1, 0, 0);
		bg_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_28")));
		ground_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_16")));
		man_stone.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_17")));
		man_stone_2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_18")));
		runAnimationTrans(green_label_img, "x", 0, 1, 0, 430);
		runAnimationTrans(green_label_txt, "x", 0, 1, 150, 455);
		runAnimationTrans(red_label_img, "x", 0, 1, 150, 405);
		runAnimationTrans(red_label_txt, "x", 0, 1, 150, 425);
		runAnimationTrans(green_label_img, "y", 0, 1, 0, 340);
		runAnimationTrans(green_label_txt, "y", 0, 1, 150, 338);
		runAnimationTrans(red_label_img, "y", 0, 10, 150, 305);
		runAnimationTrans(red_label_txt, "y", 0, 10, 150, 303);
		
		runAnimationFade(green_label_txt, 0, 1, 600, 0, "no",  jupiter_btn,2);
		runAnimationFade(green_label_img, 0, 1, 600, 0, "no", jupiter_btn,2);
		
		runAnimationFade(man_stone, 0, 1, 600, 0, "no", jupiter_btn,2);
		// Same timing as the earth sequence, but the image loaded when man_stone's fade-out ends
		// is "t2a_19".
		runAnimationFade(man_stone, 1, 0, 600, 1800, "t2a_19", jupiter_btn,2);
		runAnimationFade(man_stone_2, 0, 1, 600, 1800, "no", jupiter_btn,2);
		runAnimationFade(man_stone_2, 1, 0, 600, 3600, "no", jupiter_btn,2);
		runAnimationFade(man_stone, 0, 1, 600, 3600, "no", jupiter_btn,2);
		
		runAnimationTrans(green_label_img, "y", 600, 3600, 340, 220);
		runAnimationTrans(green_label_txt, "y", 600, 3600, 338, 218);
		runAnimationFade(arrow, 0, 1, 600, 4200, "no", jupiter_btn,2);
		runAnimationFade(red_label_txt, 0, 1, 600, 4800, "no", jupiter_btn,2);
		// Ends the sequence at 5400 and leaves jupiter_btn disabled while the other two buttons
		// come back.
		runAnimationFade(red_label_img, 0, 1, 600, 4800, "no", jupiter_btn,1);
	}
	
	private void on_moon_pressed(){
		disable_all_btn();
		tapTitle.setVisibility(View.INVISIBLE);
		hide_contents();
		reset_bg_color();
		set_bg_color(moon_btn);
		MediaHelper.playAudio("cbse_g09_s02_l10_sc05_moon");
		SpannableString spanText = new SpannableString("Mass 25 kg");
		StyleHelper.setRelativeSizeSpan(1.6F, spanText, 5, 7, 33);
		SpannableString forceText = UiHelper.setTextAndStartSpannable(green_label_txt, spanText, "Force 40 N");
		// Characters 6 to 8 of "Force 40 N" are "40", so this span is one shorter than for the
		// other bodies.
		StyleHelper.setRelativeSizeSpan(1.6F, forceText, 6, 8, 33);
		red_label_txt.setText(forceText);
		gravityText.setText(Html.fromHtml("g = 1.6 m/s<sup><small>2</small></sup>"));
		runAnimationTrans(gravityText, "x", 0, 1, 0, 0);
		bg_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_28")));
		ground_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_12")));
		man_stone.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_13")));
		man_stone_2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2a_14")));
		runAnimationTrans(green_label_img, "x", 0, 1, 0, 430);
		runAnimationTrans(green_label_txt, "x", 0, 1, 150, 455);
		runAnimationTrans(red_label_img, "x", 0, 1, 150, 405);
		runAnimationTrans(red_label_txt, "x", 0, 1, 150, 425);
		runAnimationTrans(green_label_img, "y", 0, 1, 0, 340);
		runAnimationTrans(green_label_txt, "y", 0, 1, 150, 338);
		runAnimationTrans(red_label_img, "y", 0, 10, 150, 305);
		runAnimationTrans(red_label_txt, "y", 0, 10, 150, 303);
		runAnimationFade(green_label_txt, 0, 1, 600, 0, "no", moon_btn, 2);
		runAnimationFade(green_label_img, 0, 1, 600, 0, "no", moon_btn,2);
		runAnimationFade(man_stone, 0, 1, 600, 0, "no",  moon_btn, 2);
		// The image loaded when man_stone's fade-out ends is "t2a_15"; it shows once man_stone
		// fades back in at 3600.
		runAnimationFade(man_stone, 1, 0, 600, 1800, "t2a_15",  moon_btn,2);
		runAnimationFade(man_stone_2, 0, 1, 600, 1800, "no", moon_btn, 2);
		runAnimationFade(man_stone_2, 1, 0, 600, 3600, "no", moon_btn, 2);
		runAnimationFade(man_stone, 0, 1, 600, 3600, "no",  moon_btn, 2);
		runAnimationTrans(green_label_img, "y", 600, 3600, 340, 220);
		runAnimationTrans(green_label_txt, "y", 600, 3600, 338, 218);
		runAnimationFade(arrow, 0, 1, 600, 4200, "no", moon_btn,2);
		runAnimationFade(red_label_txt, 0, 1, 600, 4800, "no", moon_btn, 2);
		runAnimationFade(red_label_img, 0, 1, 600, 4800, "no", moon_btn,1);
	}
	/**
	 * Paints all three buttons the same unselected colour, so only the one passed to set_bg_color
	 * stands out afterwards.
	 */
	private void reset_bg_color(){
		earth_btn.setBackgroundColor(Color.parseColor("#465A65"));
		moon_btn.setBackgroundColor(Color.parseColor("#465A65"));
		jupiter_btn.setBackgroundColor(Color.parseColor("#465A65"));
	}
	private void set_bg_color(View btn){
		btn.setBackgroundColor(Color.parseColor("#DE2B02"));
	}
	/**
	 * Plays the intro clip through MediaHelper.playMusic; the listener runs whenever that player
	 * reports completion.
	 */
	public void playAudio(String str){
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// the planet choices only become tappable after the intro audio finished once
				if(++audioCompletions == 1){
					earth.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Swaps the picker container for the scene container, then calls
							// disposeAll and releases the main player before the earth sequence
							// plays its own clip.
							container_1.setVisibility(View.GONE);
							container_2.setVisibility(View.VISIBLE);
							disposeAll();
						    MediaHelper.releaseMainPlayer();
							on_earth_pressed();
						}
					});
					moon.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							container_1.setVisibility(View.GONE);
							container_2.setVisibility(View.VISIBLE);
							disposeAll();
						    MediaHelper.releaseMainPlayer();
							on_moon_pressed();
						}
					});
					jupiter.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							container_1.setVisibility(View.GONE);
							container_2.setVisibility(View.VISIBLE);
							disposeAll();
						    MediaHelper.releaseMainPlayer();
							on_jupiter_pressed();
						}
					});
				}
			}
		});
	}
	/**
	 * Fades the view's alpha from startFade to stopFade after delay. When the fade ends, a
	 * change_man other than "no" loads that image as the view's background, and is_to 1 re-enables
	 * all buttons except btn_not_to_enable.
	 */
	public void runAnimationFade(final View txt1, float startFade, final float stopFade, 
	final int duration, int delay, final String change_man, final View btn_not_to_enable,
				final int is_to){
	final AnimatorSet set = new AnimatorSet();
	Animator an1 = ObjectAnimator.ofFloat(txt1, "alpha", startFade, stopFade);
	set.play(an1);
	set.setDuration(duration);
	set.setStartDelay(delay);
	set.start();
	an1.addListener(new Animator.AnimatorListener() {
		
		@Override
		public void onAnimationStart(Animator arg0) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animator arg0) {
			
		}
		
		@Override
		public void onAnimationEnd(Animator arg0) {
			// "no" is the marker for keeping the current image; any other value is passed as an
			// image name to MediaHelper.loadImage.
			if(!change_man.equals("no"))
				txt1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(change_man)));
			// the last animation of a sequence re-enables every button except the one just chosen
			if(is_to == 1){
				enable_all();
				btn_not_to_enable.setEnabled(false);
			}
		}
		
		@Override
		public void onAnimationCancel(Animator arg0) {
			
		}
		
	});
}
	
	 /**
	  * Animates the property named by direction_ent ("x" or "y" in this file) from start to end
	  * over dur; both ends go through getDpAsPerResolutionX, y moves included.
	  */
	 public void runAnimationTrans(final View view, String direction_ent,int dur, int delay, int start, int end){
		 
		 
		 int forward = MkWidgetUtil.getDpAsPerResolutionX(end);
		 int backward = MkWidgetUtil.getDpAsPerResolutionX(start);

		 final AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, direction_ent, backward, forward));
		set.setDuration(dur);
		// Starting is handed to EditTextUtil.startWithDelay along with delay, whereas
		// runAnimationFade calls setStartDelay and start itself.
		EditTextUtil.startWithDelay(set, delay);
	}
}
