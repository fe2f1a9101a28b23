/*
 * Builds the screen. It inflates the layout, fades out the heading, gathers the menu views into
 * arrays and hands them to a ClickListener. ClickListener relies on the index order of textid,
 * relativeid, linearid and shadowid, so reordering an id array changes which button opens which
 * panel. The top buttons become clickable only after the opening clip finishes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t02.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	/**
	 * After the two sliding containers come the detail panels, in the same order as text[5..13],
	 * then the panels for higher and shorter.
	 */
	public int[] relativeid = { R.id.leftLay, R.id.rightLay,
			R.id.diseasesLay, R.id.insectsLay, R.id.nematodesLay,
			R.id.hotLay, R.id.droughtLay, R.id.salinityLay,
			R.id.durationLay, R.id.soilLay, R.id.geographicalLay,
			R.id.higherLay, R.id.shorterLay };
	public int[] linearid = { R.id.abiobiotic, R.id.bioticExpand,
			R.id.abioticExpand, R.id.widerExpand };
	public int textid[] = { R.id.improvement, R.id.improved,
			R.id.higher, R.id.shorter, R.id.wider, R.id.diseases,
			R.id.insects, R.id.nematodes, R.id.hot, R.id.drought,
			R.id.salinity, R.id.duration, R.id.soil,
			R.id.geographical, R.id.biotic, R.id.abiotic };
	/**
	 * Four shadows are looked up, but ClickListener animates only the first three.
	 */
	public int[] shadowid = { R.id.shadow1, R.id.shadow2,
			R.id.shadow3, R.id.rightLayShadow };

	private RelativeLayout[] relative = new RelativeLayout[13];
	public LinearLayout[] linear = new LinearLayout[4];
	public TextView[] text = new TextView[16];
	public ImageView[] shadow = new ImageView[4];
	public ViewAnimation viewAnimation = new ViewAnimation();
	public boolean firstClick;
	public ClickListener click;

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l15_t01_sc04, null);
		addView(rootContainer);
		viewAnimation.alphaAnimation(
				findViewById(R.id.heading), 1.0f, 0.0f,
				500, 1500);
		viewAnimation.alphaAnimation(
				findViewById(R.id.headingshadow), 1.0f,
				0.0f, 500, 1500);

		// Indices 1 to 13 get the menu button look, 14 and 15 get a different second colour, and 0
		// is styled separately below.
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textid[i]);
			if (i > 0 && i < 14) {
				text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#9ccc65", 0));
			}
		}
		text[14].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		text[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));

		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeid[i]);
		}

		for (int i = 0; i < shadow.length; i++) {
			shadow[i] = (ImageView) findViewById(shadowid[i]);
		}

		for (int i = 0; i < linear.length; i++) {
			linear[i] = (LinearLayout) findViewById(linearid[i]);
		}
		// Sets relative[0]'s x offset from 0 to 50 dp in 20 ms. firstClickCheck later slides it
		// again, starting from 500 dp.
		viewAnimation.transObject(relative[0], 0,
				MkWidgetUtil.getDpAsPerResolutionX(50), 20);
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 180));
		// firstClick is still false here, so the first top-level tap gets the 700 ms delay and the
		// slide-in.
		click = new ClickListener(this, relative, linear, shadow, text,
				firstClick);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		playAudio("cbse_g09_s02_l15_1_03_01_02_27");
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String audio) {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The four top buttons get their listener only when the clip completes, so taps
				// during playback do nothing. If completion never fires, the menu stays inert.
				text[1].setOnClickListener(click);
				text[2].setOnClickListener(click);
				text[3].setOnClickListener(click);
				text[4].setOnClickListener(click);
			}
		});
	}
}
