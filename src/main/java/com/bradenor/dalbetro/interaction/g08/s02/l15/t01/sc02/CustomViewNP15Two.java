/*
 * Builds a screen from an inflated layout and plays a timed intro on it, with an audio clip. Right
 * after inflation the constructor staggers four fade-and-slide animations through ViewAnimation.
 * It also blocks touch on the scroll view, and 11 seconds later slides the water strip further up
 * and fades out the text. It then registers a static destroy listener on MediaHelper that disposes
 * the screen and releases the main player, starts audio and asks for a redraw.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc02;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewNP15Two extends MSView
{
	public LinearLayout waterScroll;
	public RelativeLayout seaImageUpper,didTxtVw;
	public ScrollView waterscrollview;
	public ImageView seaImageLower,seaImageMiddle;
	public RelativeLayout happenTxtVw;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView sunamiText;

	@SuppressWarnings({ "unused" })
	public CustomViewNP15Two(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l15_t01_sc02,  null);

		addView(root);

		// These lookups go through root, while the scroll view below uses this view's
		// findViewById, which can only find it because root was already added.
		seaImageUpper=(RelativeLayout)root.findViewById(R.id.seaImageUpper);
		didTxtVw=(RelativeLayout)root.findViewById(R.id.tvdid1);
		happenTxtVw=(RelativeLayout)root.findViewById(R.id.tvHappen);
		waterScroll=(LinearLayout)root.findViewById(R.id.waterscroll);
		sunamiText = (TextView) root.findViewById(R.id.textView3);
		seaImageLower = (ImageView) root.findViewById(R.id.seaImageLower);
		seaImageMiddle = (ImageView) root.findViewById(R.id.seaImageMiddle);
		waterscrollview = (ScrollView) findViewById(R.id.waterscrollview);
		// Arguments are alpha from/to, X from/to, Y from/to, alpha duration and offset, then
		// translation duration and delay, all in milliseconds. The text fades in over 1000 ms
		// after 1700 ms while sliding up from 50 scaled dp below its place.
		viewAnimation.alphaTrans(sunamiText, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50),0, 1000, 1700, 1000, 1700);
		viewAnimation.alphaTrans(seaImageUpper, 0, 1, 0, 0, 0, 0, 3000, 2400, 3000, 2400);
		// The water strip fades in over 6000 ms after 3400 ms while rising from 0 to 50 scaled dp
		// above its place.
		viewAnimation.alphaTrans(waterScroll, 0, 1, 0, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(-50), 6000, 3400, 6000, 3400);
		viewAnimation.alphaTrans(didTxtVw, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 1000, 6600, 1000, 6600);
		// The listener returns true for every event, so the scroll view never gets touches and the
		// user cannot scroll it.
		waterscrollview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				return true;
			}
		});

		// Runs 11000 ms after construction, when the earlier animations (the longest ends at 3400
		// + 6000 = 9400 ms) have finished.
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Picks up from the -50 offset the earlier animation left and moves the strip on
				// to -1080 scaled dp over 1000 ms with no delay.
				viewAnimation.alphaTrans(waterScroll, 1, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50),MkWidgetUtil.getDpAsPerResolutionX(-1080), 1000, 0, 1000, 0);
				// A 100 ms fade from 1 to 0. Mode 2 sets the text INVISIBLE, so it stays hidden
				// once the fade ends.
				viewAnimation.alphaanimation(didTxtVw, 100,1,0, 2, 0);
			}
		}, 11000);

		// Assigning the static field replaces any listener set by an earlier screen, so only this
		// screen is cleaned up on destroy.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		};

		String fileNames = "cbse_g08_s02_l15_t01_sc02_2";
		MediaHelper.playAudio(fileNames);
		MediaHelper.triggerRedraw();
	}
}
