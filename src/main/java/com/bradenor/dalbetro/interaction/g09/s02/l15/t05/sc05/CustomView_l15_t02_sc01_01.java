/*
 * Builds a click-to-learn screen that inflates a layout, plays an intro audio clip and then lets
 * the user switch between two topic buttons. The cow button reveals two category buttons, and each
 * one opens a popup filled with HTML text, two names and two images. The buffalo button fades in
 * an image and a sliding description. Both topic buttons stay disabled until the intro audio
 * completes. Each topic click disables both buttons, clears all content through hide_all_content,
 * and re-enables only the other topic button after a delay. When the screen is destroyed, a
 * listener registered with MediaHelper disposes the views and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc05;

import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Click-to-learn screen on cow and buffalo breeds.
 */
public class CustomView_l15_t02_sc01_01 extends
		com.bradenor.dalbetro.interaction.common.MSView {

	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	public TextView cow_btn, buffalo_btn, buffalo_desc;
	public ImageView buffalo_img;
	public RelativeLayout pop_up_box, cross_btn;
	public TextView local_breeds, exotic_breeds, cow_type_title,
			cow_type_details, cow_name_1,cow_name_2;
	public ImageView cow_img_1,cow_img_2;

	public CustomView_l15_t02_sc01_01(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l15_t02_sc01_01, null);
		this.addView(rootContainer);

		cow_btn = (TextView) findViewById(R.id.cow_btn);
		buffalo_btn = (TextView) findViewById(R.id.buffalo_btn);
		buffalo_img = (ImageView) findViewById(R.id.buffalo_img);
		
		buffalo_desc = (TextView) findViewById(R.id.buffalo_desc);
		String buffalo_desc_text = new String("Local breeds like Murrah and Nili Ravi"
				+ ":<br/><br/><ul><li>Produce 3-7 litres of milk per day</li>"
				+ "<li>Milk has high fat content</li></ul>");
	
		// The custom tag handler is passed so that the list tags in the text are handled by it
		// rather than by fromHtml alone.
		buffalo_desc.setText(Html.fromHtml(buffalo_desc_text, null,
				new TextViewHtmlTagHandler()));
		// The description stays transparent until the buffalo click fades it in.
		buffalo_desc.setAlpha(0.0f);

		buffalo_desc.setAlpha(0.0f);

		cross_btn = (RelativeLayout) findViewById(R.id.cross_btn);

		cow_btn.setText(Html.fromHtml("Cow (<i>Bos indicus</i>)"));
		buffalo_btn.setText(Html.fromHtml("Buffalo (<i>Bos bubalis</i>)"));

		cross_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable(
				"#4bc4f0", "#36474f", 20));

		pop_up_box = (RelativeLayout) findViewById(R.id.pop_up_box);
		// The popup is transparent until a category button fades it in.
		pop_up_box.setAlpha(0.0f);

		local_breeds = (TextView) findViewById(R.id.local_breeds);
		local_breeds.setBackground(MediaHelper.createColoredRoundButtonDrawable(
				"#5c1c8d", "#9b3ae4", 100));
		exotic_breeds = (TextView) findViewById(R.id.exotic_breeds);
		exotic_breeds.setBackground(MediaHelper.createColoredRoundButtonDrawable(
				"#1219b5", "#0996f1", 100));

		cow_type_title = (TextView) findViewById(R.id.cow_type_title);
		cow_type_details = (TextView) findViewById(R.id.cow_type_details);

		cow_name_1 = (TextView) findViewById(R.id.cow_name_1);
		cow_name_2 = (TextView) findViewById(R.id.cow_name_2);
		
		cow_img_1 = (ImageView) findViewById(R.id.cow_img_1);
		cow_img_2 = (ImageView) findViewById(R.id.cow_img_2);

		// Both topic buttons start disabled; the completion listener in playAudio enables them
		// once the intro audio ends.
		change_all_btn_state(false);

		cow_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				change_all_btn_state(false);
				// Clears whatever the other topic showed, so switching topics never leaves both
				// sets of content on screen.
				hide_all_content();
				
				cow_btn.setBackgroundColor(Color.parseColor("#f26522"));
				cow_btn.setTextColor(Color.parseColor("#ffffff"));
				
				buffalo_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				buffalo_btn.setTextColor(Color.parseColor("#3f3e3e"));

				// Fades in and scales from 0 to 1 around the centre over 600 ms.
				// alfaScaleAnimation also sets VISIBLE, which undoes the GONE set by
				// hide_all_content.
				runAnimationFade(local_breeds, 0, 1, 600, 0);
				runAnimationFade(exotic_breeds, 0, 1, 600, 0);
				alfaScaleAnimation(local_breeds, 0, 0f, 1f, 0f, 1f, 0.5f, 0.5f,
						600);
				alfaScaleAnimation(exotic_breeds, 0, 0f, 1f, 0f, 1f, 0.5f, 0.5f,
						600);
				
				local_breeds.setEnabled(true);
				exotic_breeds.setEnabled(true);

				// The other topic button becomes clickable at 700 ms, just after the 600 ms entry
				// animations end; this button stays disabled, so the active topic cannot be
				// re-clicked.
				enable_this(buffalo_btn,700);
			}
		});

		buffalo_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				change_all_btn_state(false);
				hide_all_content();
				
				buffalo_btn.setBackgroundColor(Color.parseColor("#f26522"));
				buffalo_btn.setTextColor(Color.parseColor("#ffffff"));
				
				cow_btn.setBackgroundColor(Color.parseColor("#ffffff"));
				cow_btn.setTextColor(Color.parseColor("#3f3e3e"));

				buffalo_img.setVisibility(View.VISIBLE);

				runAnimationFade(buffalo_img, 0, 1, 600, 0);
				// The description waits 600 ms, so it fades and slides in only after the image has
				// faded in over 600 ms.
				runAnimationFade(buffalo_desc, 0, 1, 600, 600);

				runAnimationTrans(buffalo_desc, "x", 600, 600, 0, 80);

				// 1200 ms is the description's 600 ms delay plus its 600 ms duration, so the cow
				// button unlocks only after all buffalo animations finish.
				enable_this(cow_btn, 1200);

			}
		});

		this.local_breeds.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opening the popup disables both category buttons, so a second popup cannot open
				// over the first; only the cross button can close it.
				runAnimationFade(pop_up_box, 0, 1, 600, 0);
				alfaScaleAnimation(pop_up_box, 0, 0f, 1f, 0f, 1f, 0.5f, 0.5f,
						600);
				
				local_breeds.setEnabled(false);
				exotic_breeds.setEnabled(false);
				
				cross_btn.setEnabled(true);
				
				
				cow_type_title.setText("Local breeds \n(Disease resistant)");
				String cow_type_details_text = new String("Local breeds like Red Sindhi and Sahiwal"
						+ ":<br/><br/><ul><li>Are resistant to heat and drought</li>"
						+ "<li>Have high milk production</li></ul>");

				cow_type_details.setText(Html.fromHtml(cow_type_details_text, null,
						new TextViewHtmlTagHandler()));
				cow_name_1.setText("Red Sindhi");
				cow_name_2.setText("Sahiwal");
				
				// Images are loaded by name on every click, and the first slot gets image 03 while
				// the second gets image 01.
				cow_img_1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_01_03")));
				cow_img_2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_01_01")));
				
				

			}
		});

		this.exotic_breeds.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				runAnimationFade(pop_up_box, 0, 1, 600, 0);
				alfaScaleAnimation(pop_up_box, 0, 0f, 1f, 0f, 1f, 0.5f, 0.5f,
						600);
				
				local_breeds.setEnabled(false);
				exotic_breeds.setEnabled(false);
				
				cross_btn.setEnabled(true);
				
				cow_type_title.setText("Exotic breeds\n(With long lactation period)");
				String cow_type_details_text = new String("Exotic breeds like Jersey and Brown Swiss"
						+ ":<br/><br/><ul><li>Milk production higher than local breeds</li>"
						+ "<li>Have low maintenance cost </li><li>High butter content in milk</li></ul>");

				cow_type_details.setText(Html.fromHtml(cow_type_details_text, null,
						new TextViewHtmlTagHandler()));
				cow_name_1.setText("Jersey");
				cow_name_2.setText("Brown Swiss");
				
				cow_img_1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_01_02")));
				cow_img_2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_01_04")));
			}
		});

		this.cross_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reverses the opening animation: alpha goes from 1 to 0 and scale from 1 to 0,
				// and fill-after leaves the popup collapsed.
				runAnimationFade(pop_up_box, 1, 0, 600, 0);
				alfaScaleAnimation(pop_up_box, 0, 1f, 0f, 1f, 0f, 0.5f, 0.5f,
						600);
				
				// The cross button disables itself until the next category click enables it again.
				v.setEnabled(false);
				
				local_breeds.setEnabled(true);
				exotic_breeds.setEnabled(true);
				
				
			}
		});

		// Starts the intro audio; its completion is the only point where both topic buttons are
		// enabled together.
		playAudio("cbse_g09_s02_l15_2_01_01_84");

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
	 * Sets both topic buttons to the same enabled state.
	 */
	private void change_all_btn_state(boolean bool) {

		cow_btn.setEnabled(bool);
		buffalo_btn.setEnabled(bool);

	}

	/**
	 * Re-enables v after delay milliseconds through postThreadDelayed; it is used to unlock the
	 * other topic button only after its animations end.
	 */
	private void enable_this(final View v,int delay) {

		postThreadDelayed(new Runnable() {
			public void run() {

				v.setEnabled(true);
			}
		}, delay);
	}

	/**
	 * Resets both topics to their hidden state. The category buttons are set to GONE and disabled,
	 * then scaled to 0 with zero duration, so the next entry animation starts from a collapsed
	 * view. The popup is only made transparent.
	 */
	private void hide_all_content() {
		buffalo_img.setVisibility(View.GONE);
		buffalo_desc.setAlpha(0.0f);
		
		
		
		local_breeds.setVisibility(View.GONE);
		local_breeds.setEnabled(false);
		alfaScaleAnimation(local_breeds, 0, 0f, 0f, 0f, 0f,
				0.5f, 0.5f, 0);
		
		exotic_breeds.setVisibility(View.GONE);
		exotic_breeds.setEnabled(false);
		alfaScaleAnimation(exotic_breeds, 0, 0f, 0f, 0f, 0f,
				0.5f, 0.5f, 0);
		pop_up_box.setAlpha(0.0f);
	}

	/**
	 * Plays the clip through MediaHelper; when playback completes, both topic buttons are enabled.
	 */
	public void playAudio(String audioId) {
		MediaHelper.playMusic(audioId, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				change_all_btn_state(true);

			}

		});
	}

	/**
	 * Animates the view's alpha property from start_alpha to end_alpha over play_time ms, starting
	 * after delay ms. For example, (0, 1, 600, 600) stays hidden for 600 ms and then fades in over
	 * 600 ms.
	 */
	public void runAnimationFade(View view, float start_alpha, float end_alpha,
			int play_time, int delay) {

		AnimatorSet trans = new AnimatorSet();
		ObjectAnimator trans1;

		trans1 = ObjectAnimator.ofFloat(view, "alpha", start_alpha, end_alpha);
		trans.play(trans1);
		trans.setDuration(play_time);
		trans.setStartDelay(delay);
		trans.start();
	}

	/**
	 * Animates the property named by axis. from and to pass through
	 * MkWidgetUtil.getDpAsPerResolutionX first, so the 0-to-80 slide of the buffalo text becomes a
	 * resolution-scaled distance. The delayed start is left to EditTextUtil.startWithDelay.
	 */
	public void runAnimationTrans(View view, String axis, int play_time,
			int delay, int from, int to) {

		AnimatorSet trans = new AnimatorSet();
		ObjectAnimator trans1;

		int toDpX = MkWidgetUtil.getDpAsPerResolutionX(to);
		int fromDpX = MkWidgetUtil.getDpAsPerResolutionX(from);
		trans1 = ObjectAnimator.ofFloat(view, axis, fromDpX, toDpX);

		trans.play(trans1);
		trans.setDuration(play_time);
		EditTextUtil.startWithDelay(trans, delay);

	}

	/**
	 * Makes the view visible, then runs a scale animation whose pivots are fractions of the view's
	 * own size, so 0.5, 0.5 is its centre. Fill-after keeps the final scale, which means a scale
	 * to 0 leaves the view collapsed until another scale animation runs.
	 */
	private void alfaScaleAnimation(View view, int delay, float sx, float ex,
			float sy, float ey, float pX, float pY, int duration) {
		view.setVisibility(View.VISIBLE);
		ScaleAnimation sa = new ScaleAnimation(sx, ex, sy, ey,
				Animation.RELATIVE_TO_SELF, pX, Animation.RELATIVE_TO_SELF, pY);
		sa.setDuration(duration);
		AnimationSet asc = ViewHelper.createDelayedAnimationSet(sa, delay, true, false);
		asc.addAnimation(sa);
		asc.setFillAfter(true);
		view.startAnimation(asc);
	}

}
