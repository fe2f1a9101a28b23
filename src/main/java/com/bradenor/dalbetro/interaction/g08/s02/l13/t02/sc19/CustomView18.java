/*
 * Shows a noise-detector screen: it inflates the screen layout, hands the detector its background
 * and decibel text views, and starts the screen's narration. When the narration finishes the
 * detector's moving mask is switched on. A static MediaHelper listener tears the screen down by
 * disposing views, releasing both players and deleting the detector's recorded file.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc19;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView18 extends MSView {
	public Thread noiseDetectorEnableThread;
	public Runnable noiseDetectorRunnable;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public NoiseDetecter noiseDetecter;
	public Context context;
	public CustomView18(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc18, null);
		addView(rootContainer);
		// findViewById searches only this view's children, so the lookups must come after addView
		// or they return null.
		noiseDetecter = (NoiseDetecter) findViewById(R.id.noiseDetecter);
		View imgBg = findViewById(R.id.noiceDectecterBg);
		View imgBgBottom = findViewById(R.id.relBottomsc18);
		TextView txtvDBBottom = (TextView) findViewById(R.id.txtvDBbottom);
		TextView txtvDBcondition = (TextView) findViewById(R.id.txtvDBCondition);
		TextView txtvDBcenter = (TextView) findViewById(R.id.txtvDBCENTER);
		noiseDetecter.setBackgroundColor(imgBg,imgBgBottom,txtvDBBottom,txtvDBcondition,txtvDBcenter);
		// screenListener is a single static field, so this assignment replaces whatever listener
		// an earlier screen registered.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				CustomView18.this.disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseSecondaryPlayer();
				// Any exception from deleting the file is caught so it does not escape the
				// teardown callback.
				try {
					noiseDetecter.deleteFile();
				} catch (Exception e) {
					e.getMessage();
				}
			}
		};
		
		MediaHelper.triggerRedraw();
		// The mask is activated only from the completion callback, so the detector stays inactive
		// until the narration has played through.
		MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc18", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				noiseDetecter.activateMoveMask();
			
			}
		});
	}// end of Constructor

}
