/*
 * Runs a four-level magnification screen in which four stacked layouts replace one another, each
 * switch pairing a scale animation with a fade while a two-part caption is rewritten. sizeVwCtr
 * tracks the current level from 1 to 4. The enableSizeZoomIn and enableSizeZoomOut flags decide
 * which zoom button comes back after the 1200 ms pause that follows each step. The constructor
 * binds the views, names two audio clips chained through completion listeners, and starts the
 * opening animation with the menu locked. A touch listener highlights the pressed control and
 * locks the others until release, and a click listener routes menu and zoom taps.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc11;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Screen view whose fields are filled by declareParams and declareAudio; most methods assume both
 * have already run.
 */
public class CustomViewScreen11 extends MSView {

	private final RelativeLayout rootContainer;
	public Context context;
	/**
	 * Built in playAudio; audioSize1 follows the first clip and starts the second, voCompListener
	 * follows the second.
	 */
	public MediaPlayer.OnCompletionListener voCompListener, audioSize1;

	public RelativeLayout   menuLayout, sizeScreenLayout1, menuOption1, menuOption2, menuOption3, sizeFirstView, sizeSecondView, sizeThirdView, sizeFourthView, sizeTextTimesLayout;

	public TextView         txtVwOption1, txtVwOption2, txtVwOption3, sizeHintTxtVw, sizeHintTxtVwII;

	public ImageView        sizeZoomInImgVw, sizeZoomOutImgVw, sizeFirstViewImg, sizeSecondViewImg, sizeThirdViewImg, sizeFourthViewImg;

	public String           mp1SizeScreen1, mp2SizeScreen1;

	public TranslateAnimation transAnim , transBCellAnim, transCellResp;

	public AlphaAnimation   fadeAnim, fadeInAnim, fadeOutAnim;

	public ScaleAnimation   zoomInAnim, zoomOutAnim;

	public AnimationSet     fadeSet, scaleFadeSet, transFadeSet, positiveEffectSet, negativeEffectSet;

	public Handler          handler;

	/**
	 * Set only at the ends of the zoom range so that enableZoomClicks leaves the matching button
	 * disabled at level 1 or level 4.
	 */
	public boolean          enableSizeZoomIn, enableSizeZoomOut;

	/**
	 * Current level: 1 is sizeFirstView through 4 is sizeFourthView; only the zoom methods change
	 * it, and resetSizeScreen1 returns it to 1.
	 */
	public int              sizeVwCtr;

	public GradientDrawable roundRect;

	public CustomViewScreen11(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, then attached to this view by the addView call that follows.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l08_t01_sc11, null);

		addView(rootContainer);
		ScreenBrowseActivity s = (ScreenBrowseActivity) context;
		s.lessonPrefs.setMySwar(false);
		MediaHelper.setRightValue(5);
		// Starting state: level 1, zooming in allowed, zooming out not.
		enableSizeZoomIn = true;
        enableSizeZoomOut = false;
        sizeVwCtr = 1;
		// Must run before animateSizeScreen1, which dereferences the bound views and the clip
		// names.
		declareParams();
		declareAudio();
		MediaHelper.triggerRedraw();
		animateSizeScreen1();
	}

	private void animateSizeScreen1() {
		// Creates audioSize1 before playMusic receives it; reversing these calls would pass a null
		// listener.
		playAudio();
		resetSizeScreen1();
		// Locks every control; the only unlock paths are voCompListener after the second clip and
		// a touch release.
		disableClicks();
		txtVwOption3.setTextColor(Color.parseColor("#039AFF"));

        MediaHelper.playMusic(mp1SizeScreen1, audioSize1);

		sizeScreenLayout1.setVisibility(View.VISIBLE);
		sizeFirstView.setVisibility(View.VISIBLE);
		// Grows the first view from scale 0 to 1 around the dp-converted point (480, 244) while it
		// fades in, 500 ms late and lasting 1000 ms.
		scaleFadeView(sizeFirstView, 0f, 1, 0f, 1, 480, 244, 0f, 1f, 500, 1000);
		sizeFirstView.setVisibility(View.VISIBLE);
		// Re-enables zoom-in straight after disableClicks, so zooming works during narration;
		// zoom-out stays disabled and dimmed to 0.4.
		sizeZoomInImgVw.setEnabled(true);
		sizeZoomInImgVw.setAlpha(1f);
		sizeZoomOutImgVw.setEnabled(false);
		sizeZoomOutImgVw.setAlpha(0.4f);
		fillRoundRectBgColor(sizeTextTimesLayout, "#6A676C");
		// Slides the caption block up from 100 dp-converted units below its place while it fades
		// in, starting after 3500 ms and lasting 500 ms.
		transFadeView(findViewById(R.id.sizeZoomTextLayout), 0, 0, 100, 0, 3500, 500, false);
		// The caption is split over two TextViews, and the second one holds the exponent text.
		delaySizeText("Visible through naked eye (1mm = 1 x 10", "-3");
	}

    private void animateZoomInScreen() {
        View vwOut = null, vwIn = null;
        // Example: at level 1 the first view leaves and the second enters, and zoom-out becomes
        // usable. At level 3 zoom-in is dimmed and its flag cleared, so it is not re-enabled.
        if (sizeVwCtr == 1) {
            vwOut = sizeFirstView;
            vwIn = sizeSecondView;
            sizeZoomOutImgVw.setAlpha(1f);
            enableSizeZoomOut = true;
            delaySizeText("Magnified thousand times (1\ufffdm = 1 x 10", "-6");
        } else if (sizeVwCtr == 2) {
            vwOut = sizeSecondView;
            vwIn = sizeThirdView;
            delaySizeText("Magnified million times (1\ufffdm = 1 x 10", "-6");
        } else if (sizeVwCtr == 3) {
            vwOut = sizeThirdView;
            vwIn = sizeFourthView;
            sizeZoomInImgVw.setAlpha(0.2f);
            enableSizeZoomIn = false;
            delaySizeText("Magnified billion times (1nm = 1 x 10", "-9");
        }
        // already at the deepest level
        if (vwOut == null) {
            return;
        }
        // The outgoing view doubles in size as it fades out while the incoming one grows from 0 to
        // 1 and fades in, both after 500 ms for 700 ms.
        scaleFadeView(vwOut, 1f, 2, 1f, 2, 480, 244, 1f, 0f, 500, 700);
        scaleFadeView(vwIn, 0f, 1, 0f, 1, 480, 244, 0f, 1f, 500, 700);
        // Visibility changes at once; fillAfter on the animation set holds each view's final frame
        // after the animation ends.
        vwOut.setVisibility(View.INVISIBLE);
        vwIn.setVisibility(View.VISIBLE);
        // Reached only after a real transition, so the counter cannot pass 4.
        sizeVwCtr++;
    }

    private void animateZoomOutScreen() {
        View vwOut = null, vwIn = null;
        // Mirrors animateZoomInScreen: leaving level 2 disables zoom-out, and leaving level 4
        // restores zoom-in and its flag.
        if (sizeVwCtr == 2) {
            vwOut = sizeSecondView;
            vwIn = sizeFirstView;
            enableSizeZoomOut = false;
            sizeZoomOutImgVw.setAlpha(0.2f);
            delaySizeText("Visible through naked eye (1mm = 1 x 10", "-3");
        } else if (sizeVwCtr == 3) {
            vwOut = sizeThirdView;
            vwIn = sizeSecondView;
            delaySizeText("Magnified thousand times (1\ufffdm = 1 x 10", "-6");
        } else if (sizeVwCtr == 4) {
            vwOut = sizeFourthView;
            vwIn = sizeThirdView;
            sizeZoomInImgVw.setAlpha(1f);
            enableSizeZoomIn = true;
            delaySizeText("Magnified million times (1\ufffdm = 1 x 10", "-6");
        }
        // already at the outermost level
        if (vwOut == null) {
            return;
        }
        // Shrinks the outgoing view to nothing while the incoming view shrinks from double size
        // back to 1, reversing the zoom-in motion.
        scaleFadeView(vwOut, 1f, 0, 1f, 0, 480, 244, 1f, 0f, 500, 700);
        scaleFadeView(vwIn, 2f, 1, 2f, 1, 480, 244, 0f, 1f, 500, 700);
        vwOut.setVisibility(View.INVISIBLE);
        vwIn.setVisibility(View.VISIBLE);
        // Reached only after a transition, so the counter cannot fall below 1.
        sizeVwCtr--;
    }

	/**
	 * Sets both caption parts at once; nothing here is delayed.
	 */
	private void delaySizeText(String text1, String text2) {
		sizeHintTxtVw.setText(text1);
		sizeHintTxtVwII.setText(text2);
	}

	private void declareAudio() {
		// Clip names handed to MediaHelper.playMusic: the first plays at start and the second is
		// chained from audioSize1.
		mp1SizeScreen1 = "cbse_g08_s02_l08_t01_f6c_01a";
		mp2SizeScreen1 = "cbse_g08_s02_l08_t01_f6c_01b";
	}

	private void disableClicks() {
		menuOption1.setEnabled(false);
		menuOption2.setEnabled(false);
		menuOption3.setEnabled(false);
		sizeZoomInImgVw.setEnabled(false);
		sizeZoomOutImgVw.setEnabled(false);
	}

	/**
	 * Locks everything, then unlocks only the touched view so that its own click can still arrive.
	 */
	private void disableClicks(View view) {
		disableClicks();
		view.setEnabled(true);
	}

	/**
	 * Locks only the two zoom buttons; the menu options keep their state.
	 */
	private void disableZoomClicks() {
		sizeZoomInImgVw.setEnabled(false);
		sizeZoomOutImgVw.setEnabled(false);
	}

	private void declareParams() {
		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
		sizeScreenLayout1 = (RelativeLayout) findViewById(R.id.sizeScreenLayout1);
		menuOption1 = (RelativeLayout) findViewById(R.id.menuOption1);
		menuOption2 = (RelativeLayout) findViewById(R.id.menuOption2);
		menuOption3 = (RelativeLayout) findViewById(R.id.menuOption3);
		menuOption1.setOnClickListener(new MyClickListener());
        menuOption2.setOnClickListener(new MyClickListener());
		menuOption1.setOnTouchListener(new MyTouchListener());
        menuOption2.setOnTouchListener(new MyTouchListener());

		txtVwOption1 = (TextView) findViewById(R.id.textViewOption1);
		txtVwOption2 = (TextView) findViewById(R.id.textViewOption2);
		txtVwOption3 = (TextView) findViewById(R.id.textViewOption3);
		sizeFirstViewImg = (ImageView) findViewById(R.id.imageViewSizeFirstView);
		sizeSecondViewImg = (ImageView) findViewById(R.id.imageViewSizeSecondView);
		sizeThirdViewImg = (ImageView) findViewById(R.id.imageViewSizeThirdView);
        sizeFourthViewImg = (ImageView) findViewById(R.id.imageViewSizeFourthView);
		sizeFirstViewImg.setImageBitmap(MediaHelper.loadImage("t1_06_78"));
		sizeSecondViewImg.setImageBitmap(MediaHelper.loadImage("t1_06_79"));
		sizeThirdViewImg.setImageBitmap(MediaHelper.loadImage("t1_06_80"));
        sizeFourthViewImg.setImageBitmap(MediaHelper.loadImage("t1_06_81"));
		sizeFirstView = (RelativeLayout) findViewById(R.id.sizeFirstView);
		sizeSecondView = (RelativeLayout) findViewById(R.id.sizeSecondView);
		sizeThirdView = (RelativeLayout) findViewById(R.id.sizeThirdView);
        sizeFourthView = (RelativeLayout) findViewById(R.id.sizeFourthView);
		sizeTextTimesLayout = (RelativeLayout) findViewById(R.id.sizeTextTimesLayout);
		sizeZoomInImgVw = (ImageView) findViewById(R.id.imageViewSizeZoomIn);
		sizeZoomOutImgVw = (ImageView) findViewById(R.id.imageViewSizeZoomOut);
		sizeZoomInImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_70"));
		sizeZoomOutImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_69"));
		sizeZoomInImgVw.setOnTouchListener(new MyTouchListener());
		sizeZoomOutImgVw.setOnTouchListener(new MyTouchListener());
        sizeZoomInImgVw.setOnClickListener(new MyClickListener());
        sizeZoomOutImgVw.setOnClickListener(new MyClickListener());

		sizeHintTxtVw = (TextView) findViewById(R.id.textViewSizeHint);
		sizeHintTxtVwII = (TextView) findViewById(R.id.textViewSizeHintii);
	}

	private void fillRoundRectBgColor(View vw, String s) {
		// The background must be a GradientDrawable for the cast to succeed; it is recoloured, and
		// its corners are rounded to 10 dp-converted units.
		vw.setBackgroundResource(R.drawable.cell_round_rect);
		roundRect = (GradientDrawable) vw.getBackground();
		roundRect.setColor(Color.parseColor(s));
		roundRect.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX(10));
	}

	private void loadScreen() {
		// Registers a destroy callback that disposes resources, clears animations and releases the
		// main player.
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void playAudio() {
		// Completion order: first clip, then audioSize1 plays the second clip, then voCompListener
		// releases the player and unlocks all controls.
		voCompListener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				enableClicks();
			}
		};
		audioSize1 = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mp2SizeScreen1, voCompListener);
			}
		};
	}

	/**
	 * Hides the zoom area and releases the current player.
	 */
	private void resetScreens() {
		sizeScreenLayout1.setVisibility(View.INVISIBLE);
		resetAudio();
	}

	private void resetAudio() {
		MediaHelper.releaseMainPlayer();
	}

	/**
	 * Clearing the animations drops frames held by fillAfter, so a replay starts from plain views
	 * at level 1.
	 */
	private void resetSizeScreen1() {
		sizeScreenLayout1.setVisibility(View.INVISIBLE);
		sizeFirstView.setVisibility(View.INVISIBLE);
		sizeSecondView.setVisibility(View.INVISIBLE);
        sizeThirdView.setVisibility(View.INVISIBLE);
        sizeFourthView.setVisibility(View.INVISIBLE);
		sizeFirstView.clearAnimation();
		sizeSecondView.clearAnimation();
        sizeThirdView.clearAnimation();
        sizeFourthView.clearAnimation();
        sizeVwCtr = 1;
	}

	private void resetMenuHeader() {
		// Greys all three menu labels so that only the one highlighted afterwards stands out.
		txtVwOption1.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption2.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption3.setTextColor(Color.parseColor("#4C494E"));
	}

	/**
	 * index1 and index2 are the end X and Y scales. Offset and duration are in milliseconds. With
	 * AnimationSet(false) each child keeps its own interpolator.
	 */
	private void scaleFadeView(View view, float fromXScale, int index1, float fromYScale, int index2, int pivotXVal, int pivotYVal, float fromAlpha, float toAlpha, int offsetInt, int durationInt) {
		float pivotX = MkWidgetUtil.getDpAsPerResolutionX(pivotXVal);
		float pivotY = MkWidgetUtil.getDpAsPerResolutionX(pivotYVal);
		long offset = offsetInt, duration = durationInt;
		// Overwrites the shared animation fields on each call, so they only ever hold the most
		// recent animation.
		zoomInAnim = new ScaleAnimation(fromXScale, index1, fromYScale, index2, pivotX, pivotY);
		zoomInAnim.setDuration(duration);
		zoomInAnim.setStartOffset(offset);
		fadeOutAnim = new AlphaAnimation(fromAlpha, toAlpha);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(offset);
		scaleFadeSet = new AnimationSet(false);
		scaleFadeSet.addAnimation(zoomInAnim);
		scaleFadeSet.addAnimation(fadeOutAnim);
		scaleFadeSet.setFillAfter(true);

		view.startAnimation(scaleFadeSet);
	}

	/**
	 * Moves the view between dp-converted offsets, and isFadeOut chooses whether the fade-out or
	 * the fade-in joins the move.
	 */
	private void transFadeView(View view, int fromX, int toX, int fromY, int toY, int offsetInt, int durationInt,
		boolean isFadeOut) {
		float fromXPx = MkWidgetUtil.getDpAsPerResolutionX(fromX);
		float toXPx = MkWidgetUtil.getDpAsPerResolutionX(toX);
		float fromYPx = MkWidgetUtil.getDpAsPerResolutionX(fromY);
		float toYPx = MkWidgetUtil.getDpAsPerResolutionX(toY);
		long offset = offsetInt, duration = durationInt;
		transAnim = new TranslateAnimation(fromXPx, toXPx, fromYPx, toYPx);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(offset);
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(duration);
		fadeOutAnim = SpriteHelper.alphaAnimate(fadeInAnim, offset, 1, 0);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(offset);
		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(isFadeOut ? fadeOutAnim : fadeInAnim);

		view.startAnimation(transFadeSet);
	}

	private void delayEnableSizeZoom() {
        // A new Handler on each call. 1200 ms is longer than the 500 ms offset plus 700 ms
        // duration, so the buttons return after the transition ends.
        handler = new Handler();
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enableZoomClicks();
            }
        }, 1200);
	}

	private void enableZoomClicks() {
        // Checks the flags so that a button at an end of the range stays disabled.
        if (enableSizeZoomIn)
            sizeZoomInImgVw.setEnabled(true);
        if (enableSizeZoomOut)
            sizeZoomOutImgVw.setEnabled(true);
	}

	/**
	 * Enables all five controls without checking the zoom flags.
	 */
	private void enableClicks() {
		menuOption1.setEnabled(true);
		menuOption2.setEnabled(true);
		menuOption3.setEnabled(true);
		sizeZoomInImgVw.setEnabled(true);
		sizeZoomOutImgVw.setEnabled(true);
	}

	public class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			// Compares by identity with the bound fields. menuOption1 also resets the zoom area
			// before loading, but menuOption2 only highlights its label and loads.
			if (v == menuOption1) {
				resetScreens();
				txtVwOption1.setTextColor(Color.parseColor("#039AFF"));
                MediaHelper.updateRightValue(4);
                loadScreen();
			} else if (v == menuOption2) {
				txtVwOption2.setTextColor(Color.parseColor("#039AFF"));
                MediaHelper.updateRightValue(2);
                loadScreen();
			} else if (v == sizeZoomInImgVw) {
				// Zoom path: lock both buttons, run the transition, then schedule the flag-checked
				// re-enable.
				sizeScreenLayout1.setVisibility(View.VISIBLE);
                disableZoomClicks();
                animateZoomInScreen();
                delayEnableSizeZoom();
            } else if (v == sizeZoomOutImgVw) {
                sizeScreenLayout1.setVisibility(View.VISIBLE);
                disableZoomClicks();
                animateZoomOutScreen();
                delayEnableSizeZoom();
            }
		}
	}

	public class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking removes pointer-index bits so that ACTION_DOWN and ACTION_UP match in
			// multi-touch events.
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			if (action == MotionEvent.ACTION_DOWN) {
				// While pressed, every other control is locked, and a menu press also resets all
				// the menu label colours.
				disableClicks(v);
				if (v == menuOption1 || v == menuOption2 || v == menuOption3)
					resetMenuHeader();
                v.setBackgroundColor(Color.parseColor("#00BFFF"));
			}
			else if (action == MotionEvent.ACTION_UP) {
				// On release all controls are unlocked and the highlight is cleared.
				enableClicks();
                v.setBackgroundColor(Color.TRANSPARENT);
            }
			// Returns false so the event is not consumed and the click listener still fires.
			return false;
		}
	}
}
