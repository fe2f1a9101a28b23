/*
 * Builds a screen where tapping temperature buttons in order runs a timed animation and fills one
 * row of a temperature-and-amount table per tap. The constructor inflates the layout, binds views
 * through the parallel id arrays, pre-fills the 20 row and starts narration whose completion
 * enables the button30 view. onClick highlights the tapped button, disables it and hands
 * startAnimation the values to write, the next button index and the two table cells to fill.
 * startAnimation queues delayed steps that roll the score display through animateTimeUp, write the
 * cells, and enable the next button while counter[0] stays below 5; ctrTimer1 carries the score
 * position between taps.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc09;

import app.helpers.ViewHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

public class CustomView extends MSView implements Animation.AnimationListener, View.OnClickListener {

	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Entry i is bound to imageid[i]; indices 5 to 10 are the buttons and 11 to 16 their highlight
	 * images, so onClick, enableButton and hideAllButtons depend on this order.
	 */
	public ImageView image[] = new ImageView[17];
	public int imageid[] = { R.id.saltMachine, R.id.beaker,
			R.id.stick, R.id.salt, R.id.beaker2,
			R.id.button20, R.id.button30, R.id.button40,
			R.id.button50, R.id.button60, R.id.button70,
			R.id.button20Image, R.id.button30Image,
			R.id.button40Image, R.id.button50Image,
			R.id.button60Image, R.id.button70Image };
	/**
	 * Entry i is bound to textid[i]; index 0 is the temperature header, 1 to 6 the temperature
	 * cells, 7 to 12 the amount cells, 13 the heading and 14 the water header.
	 */
	public TextView text[] = new TextView[15];
	public int textid[] = { R.id.tempText, R.id.tempText20,
			R.id.tempText30, R.id.tempText40, R.id.tempText50,
			R.id.tempText60, R.id.tempText70, R.id.amountText20,
			R.id.amountText30, R.id.amountText40,
			R.id.amountText50, R.id.amountText60,
			R.id.amountText70, R.id.heading2, R.id.tempWater };
	public RelativeLayout scoreLay;
	/**
	 * Index into timerTxtArray of the value the score currently shows; animateUpTxtVw advances it
	 * and wraps from 5 back to 0.
	 */
	public int ctrTimer1 = 0;
	public TextView score1, score2;
	public String[] timerTxtArray = { "34", "37", "40", "43", "46", "49" };
	/**
	 * Counts taps from button30 onward; the last step of startAnimation enables the next button
	 * only while it is below 5.
	 */
	public int[] counter = {0};

	public Animation shake;
	public TranslateAnimation slideTimeUp, slideTimeUpCopy;
	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l02_t01_sc12, null);
		addView(rootContainer);

		for (int i = 0; i < text.length; i++)
			text[i] = (TextView) findViewById(textid[i]);

		for (int i = 0; i < image.length; i++)
			image[i] = (ImageView) findViewById(imageid[i]);

		shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		
		// Pre-fills the 20 row so the user starts from button30, matching score1's initial "34".
		text[1].setText("20");
		text[7].setText("34");
		
		image[6].setOnClickListener(this);
		// Stays disabled until narration ends; the completion listener in playAudio enables it.
		image[6].setEnabled(false);
		
		playAudio("cbse_g09_s02_l02_t01_sc13");

		image[5].setEnabled(true);
		
		/* score board */
		scoreLay = (RelativeLayout) findViewById(R.id.scoreLayout);
		score1 = (TextView) findViewById(R.id.scoreVal1);
		score2 = (TextView) findViewById(R.id.scoreVal2);

		// The small superscript 0 renders as a degree mark before C.
		text[0].setText(Html.fromHtml("Temperature (<sup><small><small>0</small></small></sup>C)"));
		text[14].setText(Html.fromHtml("Temperature of water (<sup><small><small>0</small></small></sup>C)"));
		score1.setText("34");
		text[13].setText("Effect of Temperature in Potassium Chloride");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
		    @Override
		    public void onScreenDestroy() {
		        // release the view's resources and the media player when the screen goes away
		        disposeAll();
		        MediaHelper.releaseMainPlayer();
		    }
		});
		
		MediaHelper.triggerRedraw();
	}

	public void animateTimeUp(TextView view1, final TextView view2,RelativeLayout scoreBoard, int duration, final int counter) {
		animateUpTxtVw(view1, view2,counter);
		// Half the score board height plus the text height, with the half taken by integer
		// division; a 101 px board and 30 px text give 50 + 30 = 80.
		final float distance = scoreBoard.getHeight() / 2 + view1.getHeight();
		// view1 slides in from that distance below while view2 slides from its place to the same
		// distance above, so the new value replaces the old one in a vertical roll.
		slideTimeUp = new TranslateAnimation(0, 0, distance, 0);
		slideTimeUp.setDuration(duration);
		// Only the incoming animation reports to this listener, and its callbacks do nothing.
		slideTimeUp.setAnimationListener(this);
		view1.startAnimation(slideTimeUp);
		float distanceCopy = ((-scoreBoard.getHeight()) / 2 - view1.getHeight());
		slideTimeUpCopy = new TranslateAnimation(0, 0, 0, distanceCopy);
		slideTimeUpCopy.setDuration(duration);
		view2.startAnimation(slideTimeUpCopy);
	}
	
	/**
	 * view2 gets the value at counter and view1 the next one, wrapping at the end: counter 0 gives
	 * "34" and "37" with ctrTimer1 set to 1, counter 5 gives "49" and "34" with ctrTimer1 set to
	 * 0.
	 */
	public void animateUpTxtVw(TextView view1, final TextView view2, final int counter) {
		view2.setText(timerTxtArray[counter]);
		view1.setText((counter < timerTxtArray.length - 1) ? timerTxtArray[counter + 1] : timerTxtArray[0]);
		ctrTimer1 = (counter < timerTxtArray.length - 1) ? counter + 1 : 0;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		
		
	}
		
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	/**
	 * The listener is attached here because the constructor registers one only on image[6].
	 */
	public void enableButton(int buttonBuild) {
		image[buttonBuild].setEnabled(true);
		image[buttonBuild].setOnClickListener(this);
	}
	
	/**
	 * Hides only the highlight images at indices 11 to 16; the buttons themselves stay visible.
	 */
	public void hideAllButtons() {
		for(int i = 11; i < 17; i++)
			image[i].setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Each case passes the temperature and amount, the image index to enable next, and the
		// temperature and amount cell indices; button30 writes "30" into text[2] and "37" into
		// text[8], then enables image[7], which is button40.
		switch (v.getId()) {
			case R.id.button20:
				hideAllButtons();
				image[11].setVisibility(View.VISIBLE);
				image[5].setEnabled(false);
				startAnimation("20", "34", 6,1,7);
				break;
			case R.id.button30:
				hideAllButtons();
				image[12].setVisibility(View.VISIBLE);
				image[6].setEnabled(false);
				startAnimation("30", "37", 7,2,8);
				// Incremented right after startAnimation, before its final step reads counter[0]:
				// button30 to button60 raise it to 1 through 4 and each enables the next button,
				// while button70 raises it to 5 so nothing more is enabled.
				counter[0]++;
				break;
			case R.id.button40:
				hideAllButtons();
				image[13].setVisibility(View.VISIBLE);
				image[7].setEnabled(false);
				startAnimation("40", "40", 8,3,9);
				counter[0]++;
				break;
			case R.id.button50:
				hideAllButtons();
				image[14].setVisibility(View.VISIBLE);
				image[8].setEnabled(false);
				startAnimation("50", "43", 9,4,10);
				counter[0]++;
				break;
			case R.id.button60:
				hideAllButtons();
				image[15].setVisibility(View.VISIBLE);
				image[9].setEnabled(false);
				startAnimation("60", "46", 10,5,11);
				counter[0]++;
				break;
			case R.id.button70:
				hideAllButtons();
				image[16].setVisibility(View.VISIBLE);
				image[10].setEnabled(false);
				startAnimation("70", "49", 10,6,12);
				counter[0]++;
				break;
		}
	}

	public void playAudio(String name) {

		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Unlocks the first tappable button, button30, only once the narration finishes.
				image[6].setEnabled(true);
			}
		});

	}

	/**
	 * Because the tapped button is disabled and the next one is enabled only by the last queued
	 * step, one sequence finishes before another can be started.
	 */
	public void startAnimation(final String temp, final String amount,final int buttonBuild,final int textStart,final int textEnd) {
		
		viewAnimation.alphaTrans(image[0], 1, 1, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(250), 0,0, 500, 500, 500,500);
		viewAnimation.alphaScaleanimation(image[3], 1, 1, 0, 1, 0, 0, 1, 1, 800,1100);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// ctrTimer1 is read when this step runs, so the score rolls on from wherever the
				// previous tap left it.
				animateTimeUp(score1, score2, scoreLay, 500,
						ctrTimer1);
			}
		}, 2000);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Reverses the opening animations of image[3] and image[0].
				viewAnimation.alphaScaleanimation(image[3], 1, 0, 1, 1, 1, 1, 1, 1, 400, 0);
				viewAnimation.alphaTrans(image[0], 1, 1, MkWidgetUtil.getDpAsPerResolutionX(250), 0.0f, 0,0, 500, 400, 500,400);
				viewAnimation.alphaTrans(image[2], 0, 1, 0, 0, 0, 0, 500, 3900, 500, 3900);										//glass rod to beaker
				viewAnimation.alphaTrans(image[4], 0, 1, 0, 0, 0, 0, 500, 1200, 500, 1200);										//beaker appear to constant one
				viewAnimation.alphaTrans(image[1], 1, 0, 0, 0, 0, 0, 500, 1200, 500, 1200);										//beaker disappear
			}
		}, 3000);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// The shake begins after the rod fade-in queued in the 3000 step has started.
				image[2].startAnimation(shake);		
			}
		}, 4400);

		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Fills the tapped row's temperature and amount cells chosen by onClick.
				StyleHelper.appendAndShow(ViewHelper.newBuilder(""), temp, text[textStart]);
				StyleHelper.appendAndShow(ViewHelper.newBuilder(""), amount, text[textEnd]);
			}
		}, 4500);

		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[2], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);
			}
		}, 5500);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				if(counter[0] < 5)
					enableButton(buttonBuild);
			}
		}, 6000);
	}
}
