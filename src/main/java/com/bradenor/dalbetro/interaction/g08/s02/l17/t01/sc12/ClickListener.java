/*
 * Handles touches on the eight targets of one screen, relative[3] to relative[10], working on view
 * arrays shared with the owning view. onTouch maps each view id to a code. eventAction flashes a
 * pressed colour on down; on up it recolours the targets, runs the one-time scene change in
 * showThirdView and fades in one of image[16] to image[19]. The field first records whether the
 * scene change has already run.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc12;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class ClickListener implements View.OnTouchListener {
	public RelativeLayout[] relative;
	/**
	 * Holds 1 until showThirdView has played the scene change once, then 2 from then on.
	 */
	public int first = 1;
	public ImageView[] image;
	public TextView[] text;
	public int changeViewValue = 0;
	public ClickListener(RelativeLayout[] relative, TextView[] textView,
			ImageView[] image) {
		this.relative = relative;
		this.image = image;
		this.text = textView;

	}
	public ViewAnimation viewAnimation = new ViewAnimation();


	/**
	 * Acts only on the first call: relative[1] fades out and is hidden while relative[2] fades in.
	 * The given image and layout fade in 1.2 s later, after that crossfade is done.
	 */
	private void showThirdView(ImageView image,
			RelativeLayout layout) {
		if (first == 1) {
		
			viewAnimation.alphaanimation(relative[1],
					800, 1, 0, 2, 10);
			viewAnimation
					.alphaanimation(relative[2], 800, 0, 1, 1, 10);
			 viewAnimation.alphaanimation(image, 400, 0, 1, 1, 1200);
			viewAnimation.alphaanimation(layout, 400, 0, 1, 1, 1200);
			
			first=2;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The four button ids get codes 7 to 10 and also switch which of relative[13] to
		// relative[16] is shown; the four layout ids get codes 3 to 6. Every event is consumed by
		// returning true, so the up event always reaches this listener.
		switch (v.getId()) {
		case R.id.summerButton:// Summer
			eventAction(v, event, 7);
			// hideAndShowText runs for every event on the view, not only on release, and each run
			// restarts the fade-in.
			hideAndShowText(1);
			return true;

		case R.id.winterButton:// Winter
			eventAction(v, event, 8);
			hideAndShowText(2);
			return true;

		case R.id.autmnButton:// Autumn
			eventAction(v, event, 9);
			hideAndShowText(3);

			return true;

		case R.id.springButton:// Spring
			eventAction(v, event, 10);
			hideAndShowText(4);

			return true;

		case R.id.summerLayout:// Summer
			eventAction(v, event, 3);

			return true;

		case R.id.winterLayout:// Winter
			eventAction(v, event, 4);

			return true;

		case R.id.autmnLayout:// Autumn
			eventAction(v, event, 5);

			return true;

		case R.id.springLayout:// Spring
			eventAction(v, event, 6);
			return true;

		default:
			return true;
		}

	}


	/**
	 * The down event gives feedback only; all state changes wait for the up event. Each code
	 * highlights one of relative[7] to relative[10]. Codes 3 to 6 also pass an image and one of
	 * relative[13] to relative[16] to showThirdView.
	 */
	private void eventAction(View v, MotionEvent event, int val) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			MediaHelper.playSfx();
			v.setBackgroundColor(Color.parseColor("#00d2e9"));
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundColor(Color.parseColor("#22371e"));

			if (val == 3) {
				showThirdView(image[16], relative[13]);
				changeButtonColour(relative[7]);
			} else if (val == 4) {
				showThirdView(image[17], relative[14]);
				changeButtonColour(relative[8]);
			} else if (val == 5) {
				showThirdView(image[18], relative[15]);
				changeButtonColour(relative[9]);
			} else if (val == 6) {
				showThirdView(image[19], relative[16]);
				changeButtonColour(relative[10]);
			} else if (val == 7) {
				showThirdView(null, null);
				changeButtonColour(relative[7]);
				fadeInFadeOutView(image[16]);
			} else if (val == 8) {
				showThirdView(null, null);
				changeButtonColour(relative[8]);
				fadeInFadeOutView(image[18]);

			} else if (val == 9) {
				showThirdView(null, null);
				changeButtonColour(relative[9]);
				fadeInFadeOutView(image[17]);

			} else if (val == 10) {
				showThirdView(null, null);
				changeButtonColour(relative[10]);
				fadeInFadeOutView(image[19]);

			}
		
		}

	}

	/**
	 * Resets all eight touch targets, relative[3] to relative[10], to the base colour, then
	 * highlights only the view passed in, so exactly one target stays marked.
	 */
	private void changeButtonColour(RelativeLayout relativeLayout) {
		relative[3].setBackgroundColor(Color.parseColor("#0a1e23"));
		relative[4].setBackgroundColor(Color.parseColor("#0a1e23"));
		relative[5].setBackgroundColor(Color.parseColor("#0a1e23"));
		relative[6].setBackgroundColor(Color.parseColor("#0a1e23"));
			
		
		for (int i = 7; i < 11; i++) {
			relative[i].setBackgroundColor(Color.parseColor("#0a1e23"));
		}
		relativeLayout.setBackgroundColor(Color.parseColor("#22371e"));
	}

	/**
	 * Hides and stops image[16] to image[19], then fades in the chosen image. Each startAnimation
	 * on the same view replaces the previous one, so the fade-outs queued in the loop are
	 * superseded and only the final 400 ms fade-in plays, starting 10 ms later.
	 */
	private void fadeInFadeOutView(ImageView imageView) {
       for(int i=16;i<20;i++){
    	   image[i].setVisibility(View.INVISIBLE);
    	   image[i].clearAnimation();
    	   viewAnimation.alphaanimation(imageView, 100, 1, 0, 2, 10);
       }  
       viewAnimation.alphaanimation(imageView, 400, 0, 1, 1, 10);
	}

	/**
	 * Clears and hides relative[13] to relative[16], then fades in relative[12 + val] over 500 ms;
	 * for example, val 2 shows relative[14]. A val outside 1 to 4 leaves all four hidden.
	 */
	private void hideAndShowText(int val) {
		for (int i = 13; i < 17; i++) {
			relative[i].clearAnimation();
			relative[i].setVisibility(View.INVISIBLE);
		}
		if (val == 1) {
			viewAnimation.alphaanimation(relative[13], 500, 0, 1, 1, 0);

		} else if (val == 2) {
			viewAnimation.alphaanimation(relative[14], 500, 0, 1, 1, 0);

		} else if (val == 3) {
			viewAnimation.alphaanimation(relative[15], 500, 0, 1, 1, 0);

		} else if (val == 4) {
			viewAnimation.alphaanimation(relative[16], 500, 0, 1, 1, 0);

		}

	}

}
