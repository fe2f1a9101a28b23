/*
 * Shows five cells and a beaker, with a shape that grows or shrinks as the learner taps one of
 * five cover labels ordered from lowest to highest. The constructor inflates the layout and
 * collects the views. It then plays two narration clips one after the other. Only when both clips
 * have finished are the five covers given click listeners. Each click sets the heading and the
 * beaker picture, then asks increaseContractCellSize to animate the shared shape image[2]. The
 * start scale comes from whichever cell was clicked before, which checkForPrevClick records. The
 * chosen cell then fades in and only its label stays visible.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t02.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{

	public boolean flag1 = true;
	public boolean flag2 = true;
	public ImageView shadow1, shadow;
	public TextView Header;
	public TextView heading;
	/**
	 * Slots 0 to 4 are the cells in the order of the ids array in the constructor, lowest to
	 * highest, and slot 5 is the beaker whose background onClick replaces.
	 */
	public ImageView[] image = new ImageView[6];
	/**
	 * Slots 0 to 4 are the labels click1 to click5 and slots 5 to 9 are their covers, which are
	 * the views that receive clicks.
	 */
	public TextView[] text = new TextView[10];
	public ObjectAnimator scaleDown;
	public boolean first;
	/**
	 * Index into audio of the clip now playing; only the completion listener in playAudio advances
	 * it.
	 */
	public int k = 0;
	public String audio[] = { "cbse_g09_s02_l05_t01_sc4a",
			"cbse_g09_s02_l05_t01_sc4b" };

	public boolean audioFinish;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int textId[] = { R.id.click1, R.id.click2, R.id.click3,
			R.id.click4, R.id.click5, R.id.click1Cover,
			R.id.click2Cover, R.id.click3Cover, R.id.click4Cover,
			R.id.click5Cover };
	
	/**
	 * At most one entry is true, because setPrevClick clears every entry before the caller marks
	 * its own. The isotonic cell, index 2, is never marked, so a click made right after it starts
	 * from scale 1.
	 */
	public boolean[] checkForPrevClick = {false,
			false, false, false, false};// index is the cell index, the value tells whether that cell was the last one clicked
	public int seekValue=0;
	public CustomView(Context ctx) {
		super(ctx);

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout mainView = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l05_t01_sc04, null);

		addView(mainView);
		shadow = (ImageView) findViewById(R.id.shadow);
		shadow.setScaleType(ImageView.ScaleType.FIT_XY);
		int ids[] = { R.id.cellLowest, R.id.cellLow,
				R.id.cellNormal, R.id.cellHigh, R.id.cellHighest,
				R.id.beaker };
		DrawView dv = new DrawView(ctx);
		HeaderAnimationClass hac = new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.Header));
		hac.transObject(findViewById(R.id.shadow1));
		heading = ((TextView) findViewById(R.id.heading));
		for (int i = 0; i < image.length; i++) {
			image[i] = ((ImageView) findViewById(ids[i]));

		}
		for (int i = 0; i < text.length; i++) {
			text[i] = ((TextView) findViewById(textId[i]));

		}
		// The screen opens on the isotonic state: label 2 is shown, and cover 3 (text[7]) is
		// disabled to match the heading.
		text[2].setVisibility(View.VISIBLE);
		text[7].setEnabled(false);
		heading.setText("Isotonic Solution");
		// Starts the first clip; the completion chain in playAudio plays the second one and later
		// enables the covers.
		playAudio(audio[k]);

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
	 * Hides every cell and then animates image[2] towards the target scale for the clicked index:
	 * 1.3, 1.1, 1.01, 0.7 or 0.6 for indexes 0 to 4. The start scale is the target of the
	 * previously marked cell, or 1 if none is marked. This makes the shape resize from roughly
	 * where it was rather than jumping.
	 */
	private void increaseContractCellSize(int index) {

		disposeAll();
		for (int i = 0; i < 5; i++){
			image[i].clearAnimation();
			image[i].setVisibility(View.INVISIBLE);
		}

		// Example: cell 4 was clicked last, so checkForPrevClick[4] is true and image[2] scales
		// from 0.6 to 1.3. The flags are then cleared and entry 0 is marked.
		if (index == 0)
			if (checkForPrevClick[1]) {
				scaleObject(index, 1.1f, 1.3f, 1.1f, 1.3f);
				setPrevClick();
				checkForPrevClick[0] = true;
			} else if(checkForPrevClick[3]){
					scaleObject(index, 0.7f,1.3f,0.7f,1.3f);
					setPrevClick();
					checkForPrevClick[0] = true;
				}
				else if(checkForPrevClick[4]){
					scaleObject(index, 0.6f,1.3f,0.6f,1.3f);
					setPrevClick();
					checkForPrevClick[0] = true;
				}
				else {

					scaleObject(index, 1f, 1.3f, 1f, 1.3f);
					setPrevClick();
					checkForPrevClick[0] = true;			
				}

		else if (index == 1){

				if (checkForPrevClick[0]) {
					scaleObject(index, 1.3f, 1.1f, 1.3f, 1.1f);
					setPrevClick();
					checkForPrevClick[1] = true;
				}
				else if(checkForPrevClick[3]){
						scaleObject(index, 0.7f, 1.1f, 0.7f, 1.1f);
						setPrevClick();
						checkForPrevClick[1] = true;
					}
					else if(checkForPrevClick[4]){
							scaleObject(index, 0.6f, 1.1f, 0.6f, 1.1f);
							setPrevClick();
							checkForPrevClick[1] = true;
						}
					else {

					scaleObject(index, 1f, 1.1f, 1f, 1.1f);
					setPrevClick();
					checkForPrevClick[1] = true;
				}
		}

		else if (index == 2) {
			// The previous scale run may have faded image[2] out when it ended, so alpha and
			// visibility are restored first. It then only nudges from 1 to 1.01 and clears the
			// flags without marking itself.
			image[2].clearAnimation();
			image[2].setAlpha(1f);
			image[2].setVisibility(View.VISIBLE);
			scaleObject(index, 1f, 1.01f, 1f, 1.01f);
			setPrevClick();
		}

		else if (index == 3){

				if (checkForPrevClick[0]) {
					scaleObject(index, 1.2f, 0.7f, 1.2f, 0.7f);
					setPrevClick();
					checkForPrevClick[3] = true;
				}else if(checkForPrevClick[1]){
					scaleObject(index, 1.1f, 0.7f, 1.1f, 0.7f);
					setPrevClick();
					checkForPrevClick[3] = true;
					
				}else if(checkForPrevClick[4]){
					scaleObject(index, 0.6f, 0.7f, 0.6f, 0.7f);
					setPrevClick();
					checkForPrevClick[3] = true;
					
				}
					else {

					scaleObject(index, 1f, 0.7f, 1f, 0.7f);
					setPrevClick();
					checkForPrevClick[3] = true;
				}
		}

		else if (index == 4){

				if (checkForPrevClick[0]) {
					scaleObject(index, 1.2f, 0.6f, 1.2f, 0.6f);
					setPrevClick();
					checkForPrevClick[4] = true;
				}else if(checkForPrevClick[1]){
					scaleObject(index, 1.1f, 0.6f, 1.1f, 0.6f);
					setPrevClick();
					checkForPrevClick[4] = true;
					
				}else if(checkForPrevClick[3]){
					scaleObject(index, 0.7f, 0.6f, 0.7f, 0.6f);
					setPrevClick();
					checkForPrevClick[4] = true;
					
				}
					else {
					scaleObject(index, 1f, 0.6f, 1f, 0.6f);
					setPrevClick();
					checkForPrevClick[4] = true;
				}
		}
	}

	/**
	 * Builds two-keyframe float animators for alpha, translation and scale, all with the same
	 * duration and start delay, and plays them together in an AnimatorSet. The view is made
	 * visible at once, so during the delay it shows with its current properties.
	 */
	public void animSet(View v, int imgIndex, int startTransX, int endTransX,
			int startTransY, int endTransY, float startAlpha, float endAlpha,
			float startScaleX, float endScaleX, float startScaleY,
			float endScaleY, int duration, int startDelay) {
		ObjectAnimator alphaObj = ObjectAnimator.ofFloat(v, "alpha",
				new float[] { startAlpha, endAlpha });
		alphaObj.setDuration(duration);
		alphaObj.setStartDelay(startDelay);
		alphaObj.start();
		ObjectAnimator transYObj = ViewHelper.animateFloatProperty(v,
				"translationY", new float[] { startTransY, endTransY },
				duration, startDelay);
		ObjectAnimator transXObj = ViewHelper.animateFloatProperty(v,
				"translationX", new float[] { startTransX, endTransX },
				duration, startDelay);

		ObjectAnimator scaleXObjectAnimator = ViewHelper.animateFloatProperty(
				v, "scaleX", new float[] { startScaleX, endScaleX }, duration,
				startDelay);
		ObjectAnimator scaleYObjectAnimator = ViewHelper.animateFloatProperty(
				v, "scaleY", new float[] { startScaleY, endScaleY }, duration,
				startDelay);

		{
			scaleYObjectAnimator
					.addListener(new android.animation.Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {

						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}

						@Override
						public void onAnimationEnd(Animator animation) {

						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}
					});

		}

		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(alphaObj, transYObj, transXObj,
				scaleXObjectAnimator, scaleYObjectAnimator);
		animSet.start();
		v.setVisibility(View.VISIBLE);

	}

	/**
	 * Hides all five labels and re-enables all five covers, which undoes the initial disabling of
	 * text[7]. onClick then reveals only the label that was chosen.
	 */
	public void hide() {
		for (int index = 0; index < 5; index++) {
			text[index].setVisibility(View.INVISIBLE);
		}
		for (int index = 5; index < 10; index++) {
			text[index].setEnabled(true);
		}
	}

	/**
	 * Draws a white horizontal line at y = 38 - 21 = 17, scaled as a dp value, from x 14 to x 784.
	 * It also draws five vertical lines from raw y 38 up to raw y 2. They start at scaled x 15 and
	 * step by a scaled 192 each time, so before scaling they sit at 15, 207, 399, 591 and 783.
	 */
	public class DrawView extends View {
		public Paint paint;

		public DrawView(Context context) {
			super(context);
			paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(2);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			int circleY = 38;
			canvas.drawLine(MkWidgetUtil.getDpAsPerResolutionX(14), MkWidgetUtil.getDpAsPerResolutionX(circleY-21), MkWidgetUtil.getDpAsPerResolutionX(784), MkWidgetUtil.getDpAsPerResolutionX(circleY-21), paint);
			float start = MkWidgetUtil.getDpAsPerResolutionX(15);
			for (int i = 0; i < 5; i++) {
				canvas.drawLine(start, circleY, start, 2, paint); start += MkWidgetUtil.getDpAsPerResolutionX(192);
			}

		}
	}

	@Override
	public void onClick(View view) {
		// Only the five covers are handled; any other id falls through with no effect.
		switch (view.getId()) {

		case R.id.click1Cover:
			flag1 = true;
			heading.setText("Hypotonic Solution");
			image[5].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_1_2_a")));
			increaseContractCellSize(0);
			hide();
			text[0].setVisibility(View.VISIBLE);
			text[0].setEnabled(false);
			break;
		case R.id.click2Cover:

			heading.setText("Hypotonic Solution");
			image[5].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_1_2_d")));
			increaseContractCellSize(1);

			hide();
			text[1].setVisibility(View.VISIBLE);
			text[1].setEnabled(false);
			break;
		case R.id.click3Cover:
			flag1 = false;
			flag2 = false;

			heading.setText("Isotonic Solution");
			increaseContractCellSize(2);
			
			image[5].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_1_2_g")));
			hide();
			text[2].setVisibility(View.VISIBLE);

			text[2].setEnabled(false);
			break;
		case R.id.click4Cover:

			heading.setText("Hypertonic Solution");
			increaseContractCellSize(3);
			image[5].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_1_2_f")));

			hide();
			text[3].setVisibility(View.VISIBLE);
			text[3].setEnabled(false);
			break;
		case R.id.click5Cover:
			flag2 = true;
			heading.setText("Hypertonic Solution");
			image[5].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_1_2_j")));
			increaseContractCellSize(4);

			hide();
			text[4].setVisibility(View.VISIBLE);
			text[4].setEnabled(false);
			break;
		}
	}

	/**
	 * Each completion increments k. After the first clip, k is 1 and audio[1] plays. After the
	 * second, k is 2, which is past the array, so nothing more plays. The covers then get their
	 * listeners and audioFinish is set.
	 */
	public void playAudio(String music) {
		MediaHelper.playMusic(music, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				k = k + 1;

				if (k < audio.length)
					playAudio(audio[k]);
				if (k == 2) {
					seekBarListner();

					audioFinish = true;
				}
			}
		});
	}

	/**
	 * Always animates the shared shape image[2] over 1000 ms, with pivot values 0.75 and 1.0
	 * passed to setPivotX and setPivotY, which take pixels. For any other index, the target cell
	 * fades from 0 to 1 over 700 ms after a 1000 ms offset, so it appears as the scaling ends and
	 * image[2] fades out.
	 */
	public void scaleObject(int index, float scaleXStart, float scaleXEnd,
			float scaleYStart, float scaleYEnd) {

		image[2].clearAnimation();
		viewAnimation.scaleAnimation(image[2], scaleXStart, scaleXEnd,
				scaleYStart, scaleYEnd, 0.75f, 1.0f, 1000, 0,index);
		if(index!=2){
			viewAnimation.alphaanimation(image[index], 700,0,1, 1, 1000);
		}
	}

	/**
	 * The covers in text[5] to text[9] become clickable only from this point, once the narration
	 * has finished.
	 */
	public void seekBarListner() {
		for (int index = 5; index < 10; index++)
			text[index].setOnClickListener(this);
	}

	/**
	 * Clears every entry, so callers must call this before marking the newly clicked cell.
	 */
	public void setPrevClick() {
		for (int i = 0; i < 5; i++)
			checkForPrevClick[i] = false;
	}
}
