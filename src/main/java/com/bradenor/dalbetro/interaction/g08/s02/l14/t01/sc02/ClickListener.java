/*
 * Drives a three-choice screen. Tapping a choice plays a click sound, queues its narration 800 ms
 * later, hides that choice and builds its explanation panel with staggered animations. While a
 * panel is shown, text[20] to text[22] stay disabled; releasing a touch on image[14] closes the
 * panel, restores all three choices and enables them again. The arrays belong to the owning view
 * and are used by fixed index, so they need lengths of at least 21 for image, 23 for text, 12 for
 * arrow and 6 for relative.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc02;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	public Context mContext;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public MSView msView;
	public ImageView[] image;
	public TextView[] text;
	public RelativeLayout[] relative;
	public ImageView[] arrow;
	public Drawable drawable;
	/**
	 * Keeps references to the caller's arrays, not copies, and wires image[14] as the close
	 * control; drawable is applied later to image[16] in the bulb panel.
	 */
	public ClickListener(MSView msView,RelativeLayout[] relative,TextView[] text, 
			ImageView[] image,ImageView[] arrow,Drawable drawable, Context context) {
		mContext = context;
		this.msView=msView;
		this.relative=relative;
		this.image=image;
		this.text=text;
		this.arrow=arrow;
		this.drawable=drawable;
		image[14].setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Pressing shows image[15] as a pressed state, calls disposeAll and releases the
				// main player straight away.
				case MotionEvent.ACTION_DOWN:
					msView.disposeAll();
					MediaHelper.releaseMainPlayer();
					image[15].setVisibility(View.VISIBLE);
				break;
				// Releasing closes the panel: all three choices reappear, relative[3] is hidden
				// and the choices become enabled again.
				case MotionEvent.ACTION_UP:
					
					msView.disposeAll();
					MediaHelper.playSfx();
					hideshaddowLight(2, 0);
					relative[3].setVisibility(View.INVISIBLE);
					text[20].setEnabled(true);
					text[21].setEnabled(true);
					text[22].setEnabled(true);
					image[15].setVisibility(View.INVISIBLE);
					break;
				}
				// Returning true consumes every touch, which is what lets the ACTION_UP after an
				// ACTION_DOWN reach this listener.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The three choices are disabled before anything else, so a second selection is blocked
		// while a panel runs; only the image[14] release enables them again.
		text[20].setEnabled(false);
		text[21].setEnabled(false);
		text[22].setEnabled(false);
		switch (v.getId()) {
		// Each case passes its own key to hideshaddowLight (bulb 0, LED 1, compass 2), matching
		// the index of that choice's text and image.
		case R.id.bulbLay:
			MediaHelper.playSfx();
			msView.postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					MediaHelper.playAudio("cbse_g08_s02_l14_t01_f02a");
				}
			}, 800);
		bulbDescription();
		hideshaddowLight(1,0);
			break;
		case R.id.LEDLay:
			MediaHelper.playSfx();
			msView.postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					MediaHelper.playAudio("cbse_g08_s02_l14_t01_f02b");
				}
			}, 800);
			hideshaddowLight(1, 1);
			ledDescription();
			break;
		case R.id.compassLay:
			MediaHelper.playSfx();
			msView.postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					MediaHelper.playAudio("cbse_g08_s02_l14_t01_f02c");
				}
			}, 800);
			compassDescription();
			hideshaddowLight(1,2);
			break;

		}
	}

	// state 1 hides the chosen item, state 2 shows all three items again
	private void hideshaddowLight(int state,int key) {
		if (state==1) {
			text[key].setVisibility(View.INVISIBLE);
			image[key].setVisibility(View.INVISIBLE);
		}else if (state==2) {
			// Restores indexes 0 to 2, the three choices; any state other than 1 or 2 changes
			// nothing.
			for (int i = 0; i < 3; i++) {
				text[i].setVisibility(View.VISIBLE);
				image[i].setVisibility(View.VISIBLE);
			}
		}
		
	}

	/**
	 * The compass panel shows relative[5] rather than relative[4], fades its arrows in from 14400
	 * to 15000 ms and slides its text[17] in at 19500 ms.
	 */
	private void compassDescription() {
		image[20].setVisibility(View.INVISIBLE);
		image[3].setVisibility(View.INVISIBLE);
		image[4].setVisibility(View.INVISIBLE);
		clearAnimation();
		text[7].setVisibility(View.INVISIBLE);
		text[8].setVisibility(View.INVISIBLE);
		text[9].setVisibility(View.INVISIBLE);
		text[10].setVisibility(View.INVISIBLE);
		text[15].setVisibility(View.INVISIBLE);
		text[16].setVisibility(View.INVISIBLE);
		text[13].setVisibility(View.INVISIBLE);
		text[14].setVisibility(View.INVISIBLE);
		image[11].setVisibility(View.INVISIBLE);
		image[10].clearAnimation();
		relative[3].setVisibility(View.VISIBLE);
		relative[4].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.VISIBLE);
		image[5].setVisibility(View.VISIBLE);
		text[6].setText("Magnetic Compass");
		text[17].setText(R.string.compassTextChemical);
		viewAnimation.alphaanimation(image[10], 10, 0, 1, 1, 300);
		viewAnimation.alphaanimation(image[12], 10, 0, 1, 1, 300);
		viewAnimation.alphaanimation(arrow[8], 500, 0, 1, 1, 14400);
		viewAnimation.alphaanimation(arrow[9], 500, 0, 1, 1, 14600);
		viewAnimation.alphaanimation(arrow[10], 500, 0, 1, 1, 14800);
		viewAnimation.alphaanimation(arrow[11], 500, 0, 1, 1, 15000);
		viewAnimation.alphaanimation(image[13], 500, 0, 1, 1, 18000);
		viewAnimation.alphaTrans(text[17], 0f, 1, 0, 0, 60, 0, 500, 19500, 500, 19500);
		
	}

	/**
	 * The LED panel also uses relative[5]. Its arrows fade in from 5400 to 6000 ms and image[20]
	 * at 6000 ms, well before text[17] slides in at 13500 ms.
	 */
	private void ledDescription() {
		clearAnimation();
		image[3].setVisibility(View.INVISIBLE);
		image[5].setVisibility(View.INVISIBLE);
		image[12].setVisibility(View.INVISIBLE);
		image[13].setVisibility(View.INVISIBLE);
		text[7].setVisibility(View.INVISIBLE);
		text[8].setVisibility(View.INVISIBLE);
		text[9].setVisibility(View.INVISIBLE);
		text[10].setVisibility(View.INVISIBLE);
		text[18].setVisibility(View.INVISIBLE);
		text[19].setVisibility(View.INVISIBLE);
		text[16].setVisibility(View.VISIBLE);
		text[15].setVisibility(View.VISIBLE);
		text[13].setVisibility(View.VISIBLE);
		text[14].setVisibility(View.VISIBLE);
		relative[3].setVisibility(View.VISIBLE);
		relative[4].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.VISIBLE);
		image[4].setVisibility(View.VISIBLE);
		text[6].setText("LED");
		image[12].setVisibility(View.INVISIBLE);
		image[13].setVisibility(View.INVISIBLE);
		text[17].setText(R.string.ledTextChemical);
		viewAnimation.alphaanimation(image[10], 10, 0, 1, 1, 0);
		viewAnimation.alphaanimation(image[11], 10, 0, 1, 1, 0);
		viewAnimation.alphaanimation(arrow[8], 500, 0, 1, 1, 5400);
		viewAnimation.alphaanimation(arrow[9], 500, 0, 1, 1, 5600);
		viewAnimation.alphaanimation(arrow[10], 500, 0, 1, 1, 5800);
		viewAnimation.alphaanimation(arrow[11], 500, 0, 1, 1, 6000);
		viewAnimation.alphaanimation(image[20], 500, 0, 1, 1, 6000);
		viewAnimation.alphaTrans(text[17], 0f, 1, 0, 0, 60, 0, 500, 13500, 500, 13500);
	}

	/**
	 * The bulb panel is the only one that shows relative[4]. It runs two arrow groups, at 6600 to
	 * 7400 ms and at 14200 to 15000 ms, with its explanation texts sliding in at 11000 and 18200
	 * ms.
	 */
	private void bulbDescription() {
		clearAnimation();
		image[4].setVisibility(View.INVISIBLE);
		image[5].setVisibility(View.INVISIBLE);
		text[15].setVisibility(View.INVISIBLE);
		text[16].setVisibility(View.INVISIBLE);
		text[13].setVisibility(View.INVISIBLE);
		text[14].setVisibility(View.INVISIBLE);
		text[18].setVisibility(View.INVISIBLE);
		text[19].setVisibility(View.INVISIBLE);
		relative[3].setVisibility(View.VISIBLE);
		relative[4].setVisibility(View.VISIBLE);
		relative[5].setVisibility(View.INVISIBLE);
		image[3].setVisibility(View.VISIBLE);
		text[9].setVisibility(View.VISIBLE);
		text[10].setVisibility(View.VISIBLE);
		text[8].setVisibility(View.VISIBLE);
		text[7].setVisibility(View.VISIBLE);
		image[6].setVisibility(View.VISIBLE);
		image[8].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[16], 500, 0, 1, 1, 9000);
		viewAnimation.alphaanimation(arrow[0], 500, 0, 1, 1, 6600);
		viewAnimation.alphaanimation(arrow[1], 500, 0, 1, 1, 6800);
		viewAnimation.alphaanimation(arrow[2], 500, 0, 1, 1, 7200);
		viewAnimation.alphaanimation(arrow[3], 500, 0, 1, 1, 7400);
		viewAnimation.alphaanimation(image[17], 500, 0, 1, 1, 11000);
		// Swaps image[16]'s background at 10000 ms, after the fade that starts at 9000 ms and
		// lasts 500 ms has finished.
		msView.postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				image[16].setBackground(drawable);
			}
		}, 10000);
		viewAnimation.alphaTrans(text[11], 0f, 1, 0, 0, 60, 0, 500, 11000, 500, 11000);
		viewAnimation.scaleObject(image[19], 0, 1, 0, 0, 0, 1 , 200, 12000);
		viewAnimation.alphaanimation(image[7], 100, 0, 1, 1, 13200);
		viewAnimation.alphaanimation(image[9], 100, 0, 1, 1, 13200);
		viewAnimation.alphaanimation(arrow[4], 500, 0, 1, 1, 14200);
		viewAnimation.alphaanimation(arrow[5], 500, 0, 1, 1, 14600);
		viewAnimation.alphaanimation(arrow[6], 500, 0, 1, 1, 14800);
		viewAnimation.alphaanimation(arrow[7], 500, 0, 1, 1, 15000);
		viewAnimation.alphaTrans(text[12], 0f, 1, 0, 0, 60, 0, 500, 18200, 500, 18200);
		text[6].setText("Filament Bulb");
		
	}
	/**
	 * Cancels animations left over from the previous choice, so their queued fades cannot start on
	 * top of the new panel. It also hides text[19].
	 */
	private void clearAnimation() {
		text[7].clearAnimation();
		text[8].clearAnimation();
		text[9].clearAnimation();
		text[10].clearAnimation();
		text[15].clearAnimation();
		text[16].clearAnimation();
		text[13].clearAnimation();
		text[14].clearAnimation();
		text[18].clearAnimation();
		image[12].clearAnimation();
		image[13].clearAnimation();

		image[16].clearAnimation();
		image[17].clearAnimation();
		image[18].clearAnimation();
		image[19].clearAnimation();
		image[11].clearAnimation();
		text[19].setVisibility(View.INVISIBLE);
		image[20].clearAnimation();

	}

}
