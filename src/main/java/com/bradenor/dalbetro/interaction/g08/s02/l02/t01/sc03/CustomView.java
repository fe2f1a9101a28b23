/*
 * Builds the carousel screen: the constructor inflates the main layout into this view, computes
 * the central band as 40% of half the screen width on each side of center, hands it to the
 * CustomScrollView, and starts a voice-over clip. The player is released when playback completes,
 * when setup throws, or when the view leaves its window.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc03;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {
	
	private GestureDetector gestureDetector;
	public ImageView image;
	public Context context;
	public float screenCenterX1, screenCenterX2;
	private final RelativeLayout rootContainer;
	public LinearLayout lnrlayout;
	public CustomScrollView scrollView;
	public TextView txt_detail;
	public int currItem=99;
	public MediaPlayer mp;
	
	private String[] picsDetail={"t01_sc03_img_01a","t01_sc03_img_02a","t01_sc03_img_03a","t01_sc03_img_04a","t01_sc03_img_05a"
			 ,"t01_sc03_img_06a","t01_sc03_img_07a"};
	
	public CustomView (Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l2_t01_sc03_main, null);
		this.addView(rootContainer);
		int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		// Must stay the same expression CustomScrollView compares against with ==; for a 1000 px
		// screen it gives 300 and 700, which selects the 0.8 dimming there.
		screenCenterX1 = widthPixels / 2 - widthPixels / 2*0.4f;
		screenCenterX2 = widthPixels / 2 + widthPixels / 2*0.4f;
		rootContainer.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t01_bg")));
		lnrlayout = (LinearLayout) rootContainer.findViewById(R.id.second_linearLayout);
		scrollView = (CustomScrollView) rootContainer.findViewById(R.id.ScrollView01);
		// Fills the scroll view's itemArr before any scroll event can reach onScrollChanged.
		scrollView.setScreenCenterArea(screenCenterX1, screenCenterX2, this.context,rootContainer);
		MediaHelper.triggerRedraw();
		mp=null;
		try {
			mp=new MediaPlayer();
			MediaHelper.setPlayerSource(mp,"cbse_g08_s02_l02_t01_sc03_vo3");
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
						mp.release();
				}
			});
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();

				}
			});
			// Prepares synchronously; the listener registered above then starts playback.
			mp.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			if (mp != null) {
				mp.release();
				mp=null;
				System.gc();
			}
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mp != null) {
			mp.release();
			mp=null;
			System.gc();
		}
	}
}
