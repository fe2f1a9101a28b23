/*
 * Builds an interactive screen. The constructor inflates its layout and starts narration. It then
 * colours six circle views and six label views, so that each label's normal fill matches the
 * circle at the same position and turns to one shared translucent colour while pressed. A figure
 * image is loaded through MediaHelper. A destroy listener is registered so that leaving the screen
 * disposes the view's work and releases the main player. The id and colour arrays are
 * index-parallel: circle id k, color[k] and label ids[10 + k] belong together.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc04;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public Runnable audioThread = null;
	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public DrawCircle drawCircle;
	public TextView line[] = new TextView[18];

	public TextView text[] = new TextView[16];

	private RelativeLayout ovaryLay,testesLay;
	public ImageView manImage;
	public ImageView pituitaryCircle, adrenalCircle, ovaryCircle,
	thyroidCircle, pancreasCircle, testeCircle;

	/**
	 * Must hold at least text.length entries, because the constructor looks up text[i] by ids[i].
	 * Entries 10 to 15 follow the same order as the circle ids in id, and the label colouring
	 * depends on that order.
	 */
	public int[] ids = { R.id.ovaryHeading, R.id.ovarydescription1,
		R.id.ovarydescription2, R.id.ovarydescription3,
		R.id.ovarydescription4, R.id.testesHeading,
		R.id.testesdescription1, R.id.testesdescription2,
		R.id.testesdescription3, R.id.testesdescription4, R.id.pituitary,
		R.id.adrenal, R.id.ovary, R.id.thyroid, R.id.pancreas, R.id.testes };
	public int[] id = { R.id.pituitaryCircle, R.id.adrenalCircle,
		R.id.ovaryCircle, R.id.thyroidCircle, R.id.pancreasCircle,
		R.id.testesCircle };
	public ImageView[] circle = new ImageView[id.length];
	/**
	 * Entries 0 to 5 fill the six circles by index. Entry 6 has eight hex digits, which
	 * Color.parseColor reads as ARGB with an alpha byte, and it is used only as the pressed fill
	 * of the labels.
	 */
	public String[] color = { "#1abc9c", "#745af3", "#e6567a", "#eac14d",
		"#00c0e4", "#cc6fd7", "#660099FF" };

	public ViewAnimation viewAnimation = new ViewAnimation();

	public CustomView(Context context) {
		super(context);

		this.context = context;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l10_t02_sc04, null);
		addView(rootContainer);

		drawCircle = new DrawCircle(context);

		playAudio("cbse_g08_s02_l10_t02_f04");

		postThreadDelayed(audioThread, 800);

		manImage = (ImageView) findViewById(R.id.manWoman);

		ovaryLay= (RelativeLayout) findViewById(R.id.ovaryLayout);
		testesLay= (RelativeLayout) findViewById(R.id.testesLayout);


		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(ids[i]);
		}
		for (int i = 0; i < id.length; i++) {
			circle[i] = (ImageView) findViewById(id[i]);
		}
		for (int i = 0; i < circle.length; i++) {
			// Each circle's background from the layout must be a GradientDrawable, or this cast
			// throws. setColor then replaces that shape's fill with a solid colour.
			GradientDrawable backgroundGradient = (GradientDrawable) circle[i]
					.getBackground();
			backgroundGradient.setColor(Color.parseColor(color[i]));
		}

		// text[10 + k] gets color[k] as its normal fill. For example, text[12], found by
		// R.id.ovary, matches circle[2], found by R.id.ovaryCircle, in color[2].
		text[10].setBackground(convertColorIntoBitmap((color[6]), (color[0])));
		text[11].setBackground(convertColorIntoBitmap((color[6]), (color[1])));
		text[12].setBackground(convertColorIntoBitmap((color[6]), (color[2])));
		text[13].setBackground(convertColorIntoBitmap((color[6]), (color[3])));
		text[14].setBackground(convertColorIntoBitmap((color[6]), (color[4])));
		text[15].setBackground(convertColorIntoBitmap((color[6]), (color[5])));

		Bitmap SourceImg1 = MediaHelper.loadImage("t2_03_01");
		Drawable bending_elbow = new BitmapDrawable(getResources(), SourceImg1);
		manImage.setBackground(bending_elbow);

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
	 * Returns a drawable that shows color1 while pressed and color2 otherwise. Both layers end up
	 * as solid fills because setColor overrides the blue-red-blue gradient passed to the
	 * constructor. The pressed layer gets radius 4 on both axes of every corner, and r1 is also
	 * handed to EditTextUtil.createStateList together with the default layer.
	 */
	public StateListDrawable convertColorIntoBitmap(String color1,
			String color2) {

		int i[] = { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE };

		// =======================setPressed=========================//
		GradientDrawable g = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, i);

		ViewHelper.configureGradient(g, 1, 140.0F, 0.0F, 0.45F);

		g.setColor(Color.parseColor(color1));

		float[] r1 = { 4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f };
		g.setCornerRadii(r1);

		// =======================default state=========================//



		GradientDrawable g1 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, i);


		ViewHelper.configureGradient(g1, 1, 140.0F, 0.0F, 0.45F);

		g1.setColor(Color.parseColor((color2)));

		StateListDrawable stateListDrawable = EditTextUtil.createStateList(g1, r1);

		// Of the two entries added here, the pressed one comes first because a StateListDrawable
		// uses the first entry whose state set matches, and the wildcard matches every state.
		stateListDrawable.addState(
				new int[] { android.R.attr.state_pressed }, g);
		stateListDrawable.addState(StateSet.WILD_CARD, g1);




		return stateListDrawable;
	}

	// ================playAudio =========================
	public void playAudio(String audio_name) {

		// The completion callback is empty, so the end of the narration changes nothing on this
		// screen.
		MediaHelper.playMusic(audio_name, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});

	}

}
