package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc08;

import app.helpers.DrawHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R.ViewIds;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * Screen that builds its views from fixed id tables and plays two narration clips in turn. Only
 * after both clips finish does it wire the controls to the shared ClickListener.
 */
public class CustomView extends MSView implements View.OnClickListener {

	private RelativeLayout					rootContainer;
	public ImageView						skater;
	public ViewAnimation					viewAnimation	= new ViewAnimation();

	/**
	 * Each view array must keep the same length as its id table, because the lookup loops below
	 * index both by the same position.
	 */
	public ImageView[]						image			= new ImageView[7];
	public int[]							imageId			= { ViewIds.mass1_weight_img, ViewIds.mass2_weight_img, ViewIds.mass3_weight_img,
			ViewIds.hole1_weight_img, ViewIds.hole2_weight_img, ViewIds.hole3_weight_img, ViewIds.goClick };
	public TextView[]						text			= new TextView[21];
	public int[]							textId			= { ViewIds.massThread, ViewIds.heightClick, ViewIds.massClick, ViewIds.mass1, ViewIds.mass2,
			ViewIds.mass3, ViewIds.height1, ViewIds.height2, ViewIds.height3, ViewIds.h1Dot, ViewIds.h2Dot, ViewIds.h3Dot, ViewIds.m1Dot, ViewIds.m2Dot,
			ViewIds.m3Dot, ViewIds.lineMass1, ViewIds.lineMass2, ViewIds.lineMass3, ViewIds.lineHeight1, ViewIds.lineHeight2, ViewIds.lineHeight3, };

	public RelativeLayout[]					relative		= new RelativeLayout[6];
	public int[]							relativeId		= { ViewIds.heightLay, ViewIds.massLay, ViewIds.massWeight, ViewIds.goClickLay, ViewIds.resetLay,
			ViewIds.massWeightLayout };

	public LinearLayout[]					linear			= new LinearLayout[2];
	public int[]							linearId		= { ViewIds.heightClickLay, ViewIds.massClickLay };

	public boolean[]						clickVal		= { false, false, false, false, false, false, false, false, false, false, true, false, false };
	public boolean							check			= false;
	public ClickListener					click;

	/**
	 * Counts finished narration clips and is never reset, so the clip chain and clickEnable run at
	 * most once per view.
	 */
	public int								k				= 0;

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l11_t01_sc07, null);
		this.addView(rootContainer);

		for (int id = 0; id < text.length; id++) {
			text[id] = (TextView) findViewById(textId[id]);
		}

		for (int id = 0; id < image.length; id++) {
			image[id] = (ImageView) findViewById(imageId[id]);
		}

		for (int id = 0; id < relative.length; id++) {
			relative[id] = (RelativeLayout) findViewById(relativeId[id]);
		}

		for (int id = 0; id < linear.length; id++) {
			linear[id] = (LinearLayout) findViewById(linearId[id]);
		}

		// Styles text[1] to text[8] and leaves text[0] as laid out. The loop advances only through
		// the value the helper returns, so it ends only once that value reaches 9.
		int id = 1;
		while (id < 9) {

			id = DrawHelper.setBackgroundAndSum("#67defc", "#ffffff", 0f, text[id], id, 1);

		}

		id = 9;
		String gradientColorFrom = null;
		String gradientColorTO = null;
		// The height dots text[9..11] and the mass dots text[12..14] each get a solid fill,
		// because the start and end colours are equal.
		while (id < 15) {
			if (id < 12) {
				gradientColorFrom = "#039be5";
				gradientColorTO = gradientColorFrom;
				id = DrawHelper.setBackgroundAndSum(gradientColorFrom, gradientColorTO, 180f, text[id], id, 1);
			} else {
				gradientColorFrom = "#00695c";
				gradientColorTO = gradientColorFrom;
				id = DrawHelper.setBackgroundAndSum(gradientColorFrom, gradientColorTO, 180f, text[id], id, 1);
			}
		}

		relative[3].setBackground(MediaHelper.createGradient("#51caf3", "#ec407a", 180f));
		relative[4].setBackground(MediaHelper.createGradient("#51caf3", "#ec407a", 180f));

		// A two-step sequence. First slide left by 140 scaled dp. Then rotate to -80 degrees while
		// moving a further 140 left and 280 down. Every part lasts 500 ms.
		ArrayList<AnimationProperty[]> props1 = new ArrayList<>();
		props1.add(new AnimationProperty[] { new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(-140), "translationX", 500) });
		props1.add(new AnimationProperty[] { new AnimationProperty(0, -80, "rotation", 500), new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-140), MkWidgetUtil.getDpAsPerResolutionX(-280), "translationX", 500),
				new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(280), "translationY", 500) });

		ArrayList<ArrayList<AnimationProperty[]>> animProps1 = new ArrayList<>();
		// This sequence is the only one supplied, so it sits at slot 0 of the outer list.
		animProps1.add(props1);
		click = new ClickListener(context, this, text, image, relative, linear, clickVal, animProps1);
		// Controls get listeners only after both clips complete; see playAudio.
		playAudio("cbse_g09_s02_l11_2_2_1a_1");
		relative[3].setEnabled(false);
		relative[4].setEnabled(false);

		// On screen teardown, dispose this view and release the shared main player so neither
		// outlives the screen.
		MediaHelper.addScreenDestroyListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();

	}

	/**
	 * Runs after the second clip ends. Attaches one listener to the eight styled text views and to
	 * heightLay, massLay, goClickLay and resetLay. massWeight and massWeightLayout get none.
	 */
	public void clickEnable() {
		for (int i = 1; i < 9; i++) {
			text[i].setOnClickListener(click);
		}
		relative[3].setOnClickListener(click);
		relative[4].setOnClickListener(click);
		relative[0].setOnClickListener(click);
		relative[1].setOnClickListener(click);
	}

	@Override
	public void onClick(View v) {

	}


	/**
	 * Each call registers a completion listener that increments k. A third completion changes
	 * nothing.
	 */
	public void playAudio(String path) {
		MediaHelper.playMusic(path, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// first clip done: play the second; second clip done: enable the controls
				k++;
				if (k == 1) {
					playAudio("cbse_g09_s02_l11_2_2_1a_2");
				} else if (k == 2) {
					clickEnable();
				}
			}
		});
	}

}
