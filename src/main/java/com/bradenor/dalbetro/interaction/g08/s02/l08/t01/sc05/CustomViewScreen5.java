/*
 * Builds a timed animation sequence over an inflated layout while one voice-over plays. The
 * constructor schedules every animation at once using start offsets: the scientist at 1000 ms, the
 * name texts at 2500, the microscope at 3500, the cork blink at 5500, the cell zoom at 10000 and
 * the cell text at 13500. It then registers a destroy hook. The helpers store each animation they
 * build in shared fields, so a field holds the last one built. onAnimationEnd relies on scaleAnim
 * holding the cell zoom, and uses its end to slide the microscope aside and hide the cork.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc05;

import android.content.Context;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

/**
 * Custom view handles the interaction logic
 */
public class CustomViewScreen5 extends RelativeLayout implements
		Animation.AnimationListener {
	public Context context;

	public String mPlayer;

	public Animation scaleAnim;
	public Animation translateAnim;
	public Animation fadeInAnim;
	public Animation fadeOutAnim;
	public AnimationSet scaleFadeAnimSet;
	public AnimationSet transFadeAnimSet;
	public AnimationSet fadeSet;
	public AnimationSet blinkSet;

	public ScaleAnimation zoomInBlinkAnim;
	public ScaleAnimation zoomOutBlinkAnim;
	private final RelativeLayout rootContainer;
	public RelativeLayout baseLayout;
	public ImageView scientistImgVw;
	public ImageView cellImageView;
	public ImageView microscopeImgVw;

	public ImageView corkImgVw;
	public TextView nameTxtVw;
	public TextView spanTxtVw;
	public TextView cellTxtVw;

	public CustomViewScreen5(Context context) {
		super(context);
		this.context = context;

		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(infService);
		rootContainer = (RelativeLayout) li.inflate(
				R.layout.cbse_g08_s02_l08_t01_sc05, null);
		this.addView(rootContainer);

		// declareParams fills the view fields that every animation call below reads, so it must
		// come first. The cast on the next line requires context to be a ScreenBrowseActivity, or
		// it throws ClassCastException.
		declareParams();

		((ScreenBrowseActivity) context).lessonPrefs.setMySwar(true);
		// show data
		transFadeView(scientistImgVw, -350, 0, 0, 1000, false);
		transFadeView(nameTxtVw, 0, 0, 70, 2500, false);
		transFadeView(spanTxtVw, 0, 0, 70, 2500, false);
		scaleFadeView(microscopeImgVw, 3500);
		blinkImgVw(corkImgVw, 5500, 8, 7);
		// animateCell must stay after scaleFadeView, because both assign scaleAnim. onAnimationEnd
		// only reacts to the animation left in that field, which here is the cell zoom.
		animateCell();
		MediaHelper.triggerRedraw();
		// play audio
		MediaHelper.playAudio(mPlayer);
		// Registered last, so the destroy hook cancels whichever animation objects the fields hold
		// at that moment.
		clearScreen();
	}

	/**
	 * Animates the cell image and its text after a delay.
	 */
	private void animateCell() {

		// Grows from nothing to full size around pivot (350, 430) px over 500 ms, starting 10 s
		// in. It ends at 10.5 s, which fires onAnimationEnd.
		scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1f,
				350f, 430f);
		scaleAnim.setDuration(500);
		scaleAnim.setStartOffset(10000);
		scaleAnim.setAnimationListener(this);
		cellImageView.startAnimation(scaleAnim);

		transFadeView(cellTxtVw, 0, 0, -100, 13500, false);

	}

	/**
	 * Apply blinking animation on the images
	 * 
	 * @param imgVw
	 */
	private void blinkImgVw(ImageView imgVw, int start, int fPivX, int fPivY) {
		// Example with start 5500: the image grows from 0 to 1.5x between 5500 and 6000 ms, then
		// the zoom-out shrinks it from 1x to 0 between 6000 and 6500 ms, both around pixel pivot
		// (fPivX, fPivY).
		zoomInBlinkAnim = new ScaleAnimation(0f, 1.5f, 0f, 1.5f, fPivX, fPivY);
		zoomInBlinkAnim.setDuration(500);
		zoomInBlinkAnim.setStartOffset(start);
		zoomOutBlinkAnim = new ScaleAnimation(1f, 0f, 1f, 0f, fPivX, fPivY);
		zoomOutBlinkAnim.setDuration(500);
		zoomOutBlinkAnim.setStartOffset(start + 500);
		zoomOutBlinkAnim.setAnimationListener(this);
		blinkSet = new AnimationSet(false);
		blinkSet.addAnimation(zoomInBlinkAnim);
		blinkSet.addAnimation(zoomOutBlinkAnim);
		imgVw.startAnimation(blinkSet);
	}

	/**
	 * Creates a listener that releases the player and cancels the animations
	 * on destroy of screen
	 */
	private void clearScreen() {
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				scaleAnim.cancel();
				translateAnim.cancel();
				fadeInAnim.cancel();
				fadeOutAnim.cancel();
				zoomInBlinkAnim.cancel();
				zoomOutBlinkAnim.cancel();
			}
		};
	}

	/**
	 * declare and initialize all params
	 */
	private void declareParams() {
		baseLayout = (RelativeLayout) this.findViewById(R.id.baseLayout);

		// image view
		scientistImgVw = (ImageView) findViewById(R.id.scientistImgVw);

		cellImageView = (ImageView) findViewById(R.id.imageViewCell);

		microscopeImgVw = (ImageView) findViewById(R.id.imageViewMicroscope);

		corkImgVw = (ImageView) findViewById(R.id.imageViewCork);

		// set images
		scientistImgVw.setImageBitmap(MediaHelper
				.loadImage("t1_05_01"));
		cellImageView.setImageBitmap(MediaHelper
				.loadImage("t1_05_02"));
		microscopeImgVw.setImageBitmap(MediaHelper
				.loadImage("t1_05_03"));
		corkImgVw.setImageBitmap(MediaHelper
				.loadImage("t1_05_04"));

		// text view
		nameTxtVw = (TextView) findViewById(R.id.scientistNameTxtVw);
		spanTxtVw = (TextView) findViewById(R.id.scientistSpanTxtVw);
		cellTxtVw = (TextView) findViewById(R.id.textViewCellTxt);

		// audio

		mPlayer = "cbse_g08_s02_l08_t01_f5_vo1";
	}

	/**
	 * Microscope will appear with scale animation along with fade in after
	 * the given delay.
	 * 
	 * @param imgVw
	 * @param start
	 */
	private void scaleFadeView(ImageView imgVw, int start) {

		// Shrinks from 1.5x to normal size around pivot (148, 163) px over 800 ms while fading in.
		scaleAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, 148f, 163f);
		scaleAnim.setDuration(800);
		scaleAnim.setStartOffset(start);

		// fades in while scaling down
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(800);

		// The set is built by CommonHelper from the fade-in and the start delay; adding both
		// animations lets one startAnimation call drive them.
		scaleFadeAnimSet = CommonHelper.setStartOffsetAndNewSet(fadeInAnim, start, false);
		scaleFadeAnimSet.addAnimation(scaleAnim);
		scaleFadeAnimSet.addAnimation(fadeInAnim);

		imgVw.startAnimation(scaleFadeAnimSet); 

	}

	/**
	 * Translate and fade animation of the elements
	 * 
	 * @param v
	 * @param xSrc
	 * @param xDest
	 * @param ySrc
	 * @param start
	 * @param isFadeOut
	 */
	private void transFadeView(View v, int xSrc, int xDest, int ySrc,
			int start, boolean isFadeOut) {
		// The y end is fixed at 0, so callers only choose where the view comes from vertically.
		// With (0, 80, 0) the microscope instead slides 80 px right on its own row.
		translateAnim = new TranslateAnimation(xSrc, xDest, ySrc, 0);
		translateAnim.setDuration(500);
		translateAnim.setStartOffset(start);

		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(500);
		fadeInAnim.setStartOffset(start);

		// Only dims to half opacity over 700 ms, and is used only when isFadeOut is true, as
		// onAnimationEnd does for the microscope.
		fadeOutAnim = new AlphaAnimation(1, 0.5f);
		fadeOutAnim.setDuration(700);

		transFadeAnimSet = CommonHelper.setStartOffsetAndNewSet(fadeOutAnim, start, false);
		transFadeAnimSet.addAnimation(translateAnim);
		if (isFadeOut) {
			transFadeAnimSet.addAnimation(fadeOutAnim);
		} else {
			transFadeAnimSet.addAnimation(fadeInAnim);
		}
		// Keeps the final transform, so the microscope stays shifted and dimmed after its fade-out
		// instead of snapping back.
		transFadeAnimSet.setFillAfter(true);
		v.startAnimation(transFadeAnimSet);

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Listener for end of animation
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// on end of the cell zoom
		if (animation == scaleAnim) {
			// Reached when the cell zoom ends, about 10.5 s in. The microscope moves 80 px right
			// and dims straight away (start 0), and the cork image is hidden.
			transFadeView(microscopeImgVw, 0, 80, 0, 0, true);
			corkImgVw.setVisibility(View.INVISIBLE);
		}

	}

}
