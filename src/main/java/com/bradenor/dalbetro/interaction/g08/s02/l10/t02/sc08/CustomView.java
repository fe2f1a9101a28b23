/*
 * Builds one timed screen in two parts. The first part fades in a ring of images around an inner
 * circle and slides three texts up. At 10500 ms it crosses over to a second view, and at 13500 ms
 * a bottom bar slides up. All animations are started from the constructor with offsets, except a
 * few that are posted as delayed runnables, so their start times come from those offsets and
 * delays. Narration plays two clips with a 400 ms gap. When the screen is destroyed, the listener
 * disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc08;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	private Context context;
	private LayoutInflater mInflater;
	public TextView teen, damage, infection, adol, sexEdu;
	private RelativeLayout firstView, secView, outerRing, bottomText;
	/**
	 * The loop below fills indices 0 to 7, one per entry of id. Code after it reaches views by
	 * index, such as image[3] for the inner circle and image[4] for the arrow.
	 */
	public ImageView[] image = new ImageView[9];
	public boolean active;
	/**
	 * 1 while the first narration clip plays; set to 2 when the second is scheduled, so the chain
	 * runs once.
	 */
	public int first;
	public ViewAnimation viewAnimation;
	/**
	 * Order matters, because image[i] is looked up from id[i]. For example, index 2 is girlsImage,
	 * 3 is innerCircle and 4 is arrow.
	 */
	public int id[] = { R.id.outerText, R.id.innerText, R.id.girlsImage, R.id.innerCircle, R.id.arrow,
			R.id.education, R.id.male, R.id.female };

	public CustomView(Context context) {
		super(context);
		viewAnimation = new ViewAnimation();
		first = 1;
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater
				.inflate(R.layout.cbse_g08_s02_l10_t02_sc08, null);
		addView(rootContainer);

		playAudio("cbse_g08_s02_l10_t02_f08a");
		bottomText = (RelativeLayout) findViewById(R.id.bottomText);
		teen = (TextView) findViewById(R.id.teen);
		damage = (TextView) findViewById(R.id.damage);
		infection = (TextView) findViewById(R.id.infection);
		adol = (TextView) findViewById(R.id.necAdol);
		sexEdu = (TextView) findViewById(R.id.sexEdu);

		firstView = (RelativeLayout) findViewById(R.id.firstView);
		secView = (RelativeLayout) findViewById(R.id.secondView);
		outerRing = (RelativeLayout) findViewById(R.id.outerCircle);
		// The loop bound 8 equals id's length. The two casts that follow need the outerCircle and
		// innerCircle layout backgrounds to be GradientDrawable shapes, or they throw
		// ClassCastException.
		for (int i = 0; i < 8; i++) {
			image[i] = (ImageView) findViewById(id[i]);
		}

		((GradientDrawable)outerRing.getBackground()).setColor(Color.parseColor("#d3c8bb"));
		((GradientDrawable)image[3].getBackground()).setColor(Color.parseColor("#b22d00"));
		// Both states get the same colour string, so the bar looks the same whether pressed or
		// not.
		bottomText.setBackground(convertColorIntoBitmap("#31af05", "#31af05"));
		image[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_04")));
		image[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_05")));
		image[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_06")));
		image[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_03")));
		image[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_09")));
		image[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_07")));
		image[7].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_08")));

		// Opening sequence, each fade lasting its given duration: firstView at 500 ms, the outer
		// ring and inner circle at 1500 ms, girlsImage at 2500 ms, innerText at 3000 ms and
		// outerText at 3500 ms.
		viewAnimation.alphaanimation(firstView, 500, 0f, 1f, 1, 500);
		viewAnimation.alphaanimation(outerRing, 1000, 0f, 1f, 1, 1500);
		viewAnimation.alphaanimation(image[3], 1000, 0f, 1f, 1, 1500);
		viewAnimation.alphaanimation(image[2], 1000, 0f, 1f, 1, 2500);
		viewAnimation.alphaanimation(image[1], 1000, 0f, 1f, 1, 3000);
		viewAnimation.alphaanimation(image[0], 1000, 0f, 1f, 1, 3500);
		// Each text rises into place from 400 scaled units below over 800 ms, starting at 7000,
		// 8000 and 9000 ms, so they appear one second apart.
		viewAnimation.transanimation(teen, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(400), 0f, 800, 7000);
		viewAnimation.transanimation(damage, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(400), 0f, 800, 8000);
		viewAnimation.transanimation(infection, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(400), 0f, 800, 9000);
		// At 10500 ms firstView fades out while secView fades in with the same offset, so the two
		// cross over.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.alphaanimation(firstView, 1000, 1f, 0f, 2, 0);
			}
		}, 10500);
		viewAnimation.alphaanimation(secView, 1000, 0f, 1f, 1, 10500);
		
		// The arrow moves down 114 scaled units between 6500 and 7300 ms, while the first view is
		// still showing.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.transanimation(image[4], 0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(114), 800, 0);
			}
		}, 6500);
		// The last step: the bottom bar rises from 800 scaled units below, starting at 13500 ms.
		viewAnimation.transanimation(bottomText, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(800), 0f, 800, 13500);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}
	/**
	 * Each GradientDrawable starts with a three-stop gradient passed to
	 * ViewHelper.configureGradient, and setColor then turns it into a single solid colour. Both
	 * strings must be formats that Color.parseColor accepts, or it throws
	 * IllegalArgumentException.
	 */
	public StateListDrawable convertColorIntoBitmap( String color1st, String color2nd) {
		GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(normal, 1, 140, 0, 0.45f);
		normal.setColor(Color.parseColor(color1st));
		normal.setCornerRadii(new float[] {4,4,4,4,4,4,4,4,4});
	
	   GradientDrawable pressed = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(pressed, 1, 140, 0, 0.45f);
		pressed.setColor(Color.parseColor(color2nd));
		
		// StateListDrawable uses the first entry that matches, so of the two entries added here
		// the pressed one must come before WILD_CARD, which matches every state. The pressed state
		// gets normal (color1st), and every other state gets pressed (color2nd).
		StateListDrawable states = EditTextUtil.createStateList(pressed, new float[] {4,4,4,4,4,4,4,4,4});
		states.addState(new int[] { android.R.attr.state_pressed}, normal);
		states.addState(StateSet.WILD_CARD, pressed);
		return states;
	}
	/**
	 * When the first clip completes, the handler waits 400 ms before playing the second clip.
	 * first is set to 2 beforehand, so the second clip's completion does nothing.
	 */
	public void playAudio(String str) {
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {

				if (first == 1) {
					first = 2;
					postThreadDelayed(new Runnable() {

						@Override
						public void run() {
							playAudio("cbse_g08_s02_l10_t02_f08b");
						}
					}, 400);
				}
			}
		});
	}

}
