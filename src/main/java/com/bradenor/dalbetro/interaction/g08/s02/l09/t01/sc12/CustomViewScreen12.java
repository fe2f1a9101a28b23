/*
 * Shows four closed eggs that the learner taps to open, each revealing its label, once the first
 * voice-over has finished. The constructor inflates the layout, loads closed and opened egg
 * bitmaps, registers this view as click listener on the four closed eggs, slides the heading text,
 * and starts the first clip with a listener that sets touchable. onClick swaps the tapped egg for
 * its opened image, fades in its label and bumps count. At four, it plays the second clip through
 * playAssociatedComponents and cross-fades text to text1. Leaving the screen releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc12;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen12 extends RelativeLayout implements View.OnClickListener {

	/**
	 * Static and set to the application context, so each new instance overwrites it with the same
	 * long-lived context rather than the one passed in.
	 */
	public static Context context;
	private final RelativeLayout rootContainer;

	public TextView turtleTxt, ostrichTxt, chickenTxt, snakeTxt,text,text1;
	public ImageView chickenEggImg, ostrichEggImg, snakeEggImg, turtleEggImg,
			chickenEggImg2, ostrichEggImg2, snakeEggImg2, turtleEggImg2;
	/**
	 * Number of eggs opened so far; each egg adds one at most because its closed view is set GONE
	 * and then gets no more clicks, so it tops out at 4.
	 */
	public int count = 0;
	/**
	 * False until the first voice-over completes; egg taps change nothing while it is false.
	 */
	public boolean touchable = false;
	/**
	 * Static so setAudioHandler can reach it without an instance; index 0 is the opening clip and
	 * index 1 is the closing clip.
	 */
	public static String audioFileIds[] = { "cbse_g08_s02_l09_t01_sc12_vo1",
			"cbse_g08_s02_l09_t01_sc12_vo2" };


	public CustomViewScreen12(Context context) {
		super(context);
		CustomViewScreen12.context = context.getApplicationContext();
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) li.inflate(
				R.layout.cbse_g08_s02_l09_t01_sc12, null);
		this.addView(rootContainer);

		text = (TextView) findViewById(R.id.textView1);
		text1 = (TextView) findViewById(R.id.textView2);

		turtleTxt = (TextView) findViewById(R.id.txtTurtle);
		ostrichTxt = (TextView) findViewById(R.id.txtOstrich);
		chickenTxt = (TextView) findViewById(R.id.txtChicken);
		snakeTxt = (TextView) findViewById(R.id.txtSnake);

		turtleEggImg = (ImageView) findViewById(R.id.TurtleEggImg);
		ostrichEggImg = (ImageView) findViewById(R.id.OstrichEggImg);
		chickenEggImg = (ImageView) findViewById(R.id.ChickenEggImg);
		snakeEggImg = (ImageView) findViewById(R.id.SnakeEggImg);

		// The second set holds the opened eggs, shown only once the matching closed egg is tapped.
		turtleEggImg2 = (ImageView) findViewById(R.id.TurtleEggImg2);
		ostrichEggImg2 = (ImageView) findViewById(R.id.OstrichEggImg2);
		chickenEggImg2 = (ImageView) findViewById(R.id.ChickenEggImg2);
		snakeEggImg2 = (ImageView) findViewById(R.id.SnakeEggImg2);

		turtleEggImg.setImageBitmap(MediaHelper.loadImage("t1_12_01"));
		ostrichEggImg.setImageBitmap(MediaHelper.loadImage("t1_12_02"));
		chickenEggImg.setImageBitmap(MediaHelper.loadImage("t1_12_03"));
		snakeEggImg.setImageBitmap(MediaHelper.loadImage("t1_12_04"));

		turtleEggImg2.setImageBitmap(MediaHelper.loadImage("t1_12_05"));
		ostrichEggImg2.setImageBitmap(MediaHelper.loadImage("t1_12_06"));
		chickenEggImg2.setImageBitmap(MediaHelper.loadImage("t1_12_07"));
		snakeEggImg2.setImageBitmap(MediaHelper.loadImage("t1_12_08"));

		turtleEggImg.setOnClickListener(this);
		ostrichEggImg.setOnClickListener(this);
		chickenEggImg.setOnClickListener(this);
		snakeEggImg.setOnClickListener(this);

		// Arguments map to fromX 0, toX 0, fromY 0, toY getDpAsPerResolutionX(-200), start offset
		// 6000 ms and duration 500 ms, so the heading waits six seconds and then slides up over
		// half a second.
		transFadeView(text, 0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-200), 6000, 500);


		MediaHelper.triggerRedraw();

		MediaPlayer.OnCompletionListener listenerAudioBtn = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				touchable = true;

			}
		};

		MediaHelper.playMusic(audioFileIds[0], listenerAudioBtn);

		// runs when the screen is left
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		};
	}

	/**
	 * Plays audioFileIds[i] through MediaHelper.playAudio; i must be 0 or 1 or the array access
	 * throws.
	 */
	public static void setAudioHandler(final int i) {
		MediaHelper.playAudio(audioFileIds[i]);

	}
	/**
	 * Only translates, with offsets in pixels relative to the view's layout position; fillAfter on
	 * the set keeps the view drawn at its end position after the animation finishes.
	 */
	private void transFadeView(View viewToAnimateId, int fromXval, int toXval,
			int fromYval, int toYval, int startTime, int duration) {
		TranslateAnimation anim = new TranslateAnimation(fromXval, toXval,
				fromYval, toYval);
		anim.setDuration(duration);
		anim.setStartOffset(startTime);

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(anim);
		animSet.setFillAfter(true);
		viewToAnimateId.startAnimation(animSet);
	}

	@Override
	public void onClick(View v) {

		ObjectAnimator obj;
		// Taps made before the first clip ends skip the switch and reach the count check with
		// count unchanged.
		if(touchable){
		switch (v.getId()) {
		// Each case follows the same steps: click sound, hide the closed egg, show the opened egg,
		// fade the label in over 700 ms, and add one to count.
		case R.id.TurtleEggImg:
			MediaHelper.playSfx();
			turtleEggImg.setVisibility(View.GONE);
			turtleEggImg2.setVisibility(View.VISIBLE);
			obj = ObjectAnimator.ofFloat(turtleTxt, "alpha", 0f, 1f);
			obj.setDuration(700);
			obj.start();
			count++;
			break;
		case R.id.OstrichEggImg:
			MediaHelper.playSfx();
			ostrichEggImg.setVisibility(View.GONE);
			ostrichEggImg2.setVisibility(View.VISIBLE);
			count++;
			obj = ObjectAnimator.ofFloat(ostrichTxt, "alpha", 0f, 1f);
			obj.setDuration(700);
			obj.start();
			break;
		case R.id.ChickenEggImg:
			MediaHelper.playSfx();
			chickenEggImg.setVisibility(View.GONE);
			chickenEggImg2.setVisibility(View.VISIBLE);
			count++;
			obj = ObjectAnimator.ofFloat(chickenTxt, "alpha", 0f, 1f);
			obj.setDuration(700);
			obj.start();
			break;
		case R.id.SnakeEggImg:
			MediaHelper.playSfx();
			snakeEggImg.setVisibility(View.GONE);
			snakeEggImg2.setVisibility(View.VISIBLE);
			obj = ObjectAnimator.ofFloat(snakeTxt, "alpha", 0f, 1f);
			obj.setDuration(700);
			obj.start();
			count++;
			break;
		}
		}
		// Reached on the tap that opens the fourth egg: the closing clip plays, and text fades out
		// while text1 fades in, one second each.
		if (count >= 4) {
			playAssociatedComponents(1);
			obj = ObjectAnimator.ofFloat(text, "alpha", 1f, 0f);
			obj.setDuration(1000);
			obj.start();
			obj = ObjectAnimator.ofFloat(text1, "alpha", 0f, 1f);
			obj.setDuration(1000);
			obj.start();
		}
	}

	/**
	 * Maps an id to a clip: 0 plays the opening clip, 1 plays the closing clip, and any other id
	 * does nothing.
	 */
	public void playAssociatedComponents(int id) {

		switch (id) {
		case 0:
			setAudioHandler(0);
			break;
		case 1:
			setAudioHandler(1);
			break;
		}
	}

}
