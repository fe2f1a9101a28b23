/*
 * Shows an interactive evolution timeline in which a knob is dragged along a vertical track; on
 * release it snaps to one of nine positions and shows that stage's image, header and text. The
 * knob only gets a touch listener after the intro audio finishes and the user taps away the
 * instruction overlay, so it cannot be dragged before then. onTouch records the finger offset on
 * down, moves and clamps the knob on move, and on up chooses a stage from yCord and calls display
 * with an image name and index. display colours the labels in txtLabelLay and reads imgHeaderStr
 * and OST_Str at that index, so the labels and both arrays share one index order.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t02.sc07;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_heredity_t2_3 extends MSView implements View.OnTouchListener {
	public Context mContext;
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	/**
	 * Stage titles read by display at index pos, where pos is 0 to 8 for the nine release bands in
	 * onTouch.
	 */
	public String[] imgHeaderStr = { "Formation of Solar System",
			" Formation of Earth’s crust and Oceans",
			"Formation of Rocks and Sediments", "Evolution of Bacteria",
			"Evolution of Eukaryotes", "Evolution of Multicellular Organisms",
			"Formation of Fossils", " Evolution of Dinosaurs",
			" Evolution of Humans", };
	/**
	 * Body text for each stage, indexed like imgHeaderStr, so both arrays need nine entries.
	 */
	public String[] OST_Str = {
			"Our solar system was formed following the explosion of a giant cloud of dust and gas. The cloud\n"
					+ "grew hotter and denser in the center, forming the sun, with a disk of gas and dust surrounding it. Some\n"
					+ "particles stuck together to form clumps which led to the formation of planets and moons.",
			"Meteorites bombarded earth, bringing along water and other elements.\n"
					+ "The earth cooled down and the crust formed.\n"
					+ "The condensation of water in the atmosphere led to the formation of oceans.",
			"About 3.5 billion years ago, the molten surface of earth solidified.",
			"The evolution of cyanobacteria took place around 3 billion years ago.\n"
					+ "These blue-green algae converted light into chemical energy and the formation\n"
					+ "of oxygen molecules transformed the atmosphere for the growth of biodiversity.",
			"2 billion years ago, organisms with membrane- bound organelles\n"
					+ "such as nucleus and chloroplasts began to evolve.",
			"Organisms with multiple cells to perform different functions\n"
					+ "appeared around 1 billion years ago.",
			"The Cambrian explosion began around 540 million years ago, \n"
					+ "during which the body structure of some major animals \n"
					+ "appeared in the form of fossils.",
			"Around 150 million years ago, dinosaurs inhabited the earth.\n"
					+ "It is assumed that a large asteroid impact led to their mass extinction.",
			"Around 200,000 years ago, modern humans, Homo sapiens evolved \n"
					+ "from their ancestor, Homo erectus." };
	public ImageView evolutionImg;
	public TextView imgHeaderTxt;
	public TextView OST;
	public RelativeLayout OSTLay;
	public LinearLayout txtLabelLay, knobLay;
	/**
	 * Knob y last set during ACTION_MOVE and read on ACTION_UP to choose the stage, so a tap with
	 * no move reuses the value from the previous drag.
	 */
	public float yCord;

	public CustomView_heredity_t2_3(Context mContext) {
		super(mContext);
		this.mContext = mContext;
		inflator = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l09_t2_3, null);
		addView(rootcontainer);

		evolutionImg = (ImageView) findViewById(R.id.evolutionImg);
		imgHeaderTxt = (TextView) findViewById(R.id.imgHeaderTxt);
		OST = (TextView) findViewById(R.id.OST);
		OSTLay = (RelativeLayout) findViewById(R.id.OSTLay);
		txtLabelLay = (LinearLayout) findViewById(R.id.txtLabelLay);
		knobLay = (LinearLayout) findViewById(R.id.knobLay);

		Animations.transFadeView(OSTLay, 0, 1, 0,MkWidgetUtil.getDpAsPerResolutionX(80), 0, 0, 300, 300, true);

		MediaHelper.playMusic("cbse_g10_s02_l09_2_3", new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						// The instruction overlay appears only once the intro narration completes;
						// tapping it hides it and only then attaches this view as the knob's touch
						// listener.
						findViewById(R.id.instructionLay).setVisibility(
								View.VISIBLE);
						findViewById(R.id.instructionLay)
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										findViewById(R.id.instructionLay)
												.setVisibility(View.INVISIBLE);
										knobLay.setOnTouchListener(CustomView_heredity_t2_3.this);
									}
								});

					}
				});

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});

		MediaHelper.triggerRedraw();

	}

	/**
	 * Replays the text-panel animation, colours the label at pos white and every other label dark
	 * grey, loads the named image and sets the header and body from the arrays at pos. pos must be
	 * valid for both arrays, and every child of txtLabelLay must be a TextView, or the lookup or
	 * cast throws.
	 */
	private void display(String imageBasicStr, int pos) {

		Animations.transFadeView(OSTLay, 0, 1, 0,MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 300, 300, true);
		for (int i = 0; i < txtLabelLay.getChildCount(); i++) {

			if (i == pos) {
				((TextView) txtLabelLay.getChildAt(pos)).setTextColor(Color
						.parseColor("#ffffff"));
			} else {
				((TextView) txtLabelLay.getChildAt(i)).setTextColor(Color
						.parseColor("#37474f"));
			}
		}
		evolutionImg.setImageBitmap(MediaHelper.loadImage(imageBasicStr));

		imgHeaderTxt.setText(imgHeaderStr[pos]);
		OST.setText(OST_Str[pos]);
	}

	/**
	 * Offset from the finger's raw screen y to the knob's y, captured on ACTION_DOWN so the knob
	 * keeps the same grip point while it follows the finger.
	 */
	public float dY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// Example: a knob at y 100 touched at raw y 400 gives dY -300, so moving the finger to
			// 450 puts the knob at 150.
			dY = v.getY() - event.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:

			yCord = event.getRawY() + dY;
			// Clamps the knob between the scaled 9 and 442 positions, which are also the snap
			// points for the first and last stages.
			if (yCord > MkWidgetUtil.getDpAsPerResolutionX(442))
				yCord = MkWidgetUtil.getDpAsPerResolutionX(442);
			if (yCord < MkWidgetUtil.getDpAsPerResolutionX(9))
				yCord =MkWidgetUtil.getDpAsPerResolutionX( 9);
			v.animate().y(yCord).setDuration(0).start();

			// No stage is selected while dragging, so every label returns to dark grey until a
			// release picks one.
			for (int i = 0; i < txtLabelLay.getChildCount(); i++) {
				((TextView) txtLabelLay.getChildAt(i)).setTextColor(Color
						.parseColor("#37474f"));
			}

			break;

		case MotionEvent.ACTION_UP:

			// Each band of the int-cast yCord maps to a stage index and a fixed snap position. For
			// example, a release between the scaled 70 and 112 values snaps the knob to 92 and
			// shows stage 2. A value above the scaled 370 snaps it to the bottom end.
			if ((int) yCord <= MkWidgetUtil.getDpAsPerResolutionX(25)) {
				v.animate().y(MkWidgetUtil.getDpAsPerResolutionX( 9)).setDuration(0).start();
				display("t2_3d", 0);
			} else if ((int) yCord > MkWidgetUtil.getDpAsPerResolutionX(25)
					&& (int) yCord <= MkWidgetUtil.getDpAsPerResolutionX(70)) {
				v.animate().y(MkWidgetUtil.getDpAsPerResolutionX( 50)).setDuration(0).start();
				display("t2_3e", 1);
			} else if ((int) yCord > MkWidgetUtil.getDpAsPerResolutionX(70)
					&& (int) yCord <= MkWidgetUtil.getDpAsPerResolutionX(112)) {
				v.animate().y(MkWidgetUtil.getDpAsPerResolutionX( 92)).setDuration(0).start();
				display("t2_3f", 2);
			} else if ((int) yCord > MkWidgetUtil.getDpAsPerResolutionX(112)
					&& (int) yCord <= MkWidgetUtil.getDpAsPerResolutionX(155)) {
				v.animate().y(MkWidgetUtil.getDpAsPerResolutionX( 135)).setDuration(0).start();
				display("t2_3g", 3);
			} else if ((int) yCord > MkWidgetUtil.getDpAsPerResolutionX(155)
					&& (int) yCord <= MkWidgetUtil.getDpAsPerResolutionX(196)) {
				v.animate().y(MkWidgetUtil.getDpAsPerResolutionX( 176)).setDuration(0).start();
				display("t2_3h", 4);
			} else if ((int) yCord > MkWidgetUtil.getDpAsPerResolutionX(196)
					&& (int) yCord <= MkWidgetUtil.getDpAsPerResolutionX(240)) {
				v.animate().y(MkWidgetUtil.getDpAsPerResolutionX( 220)).setDuration(0).start();
				display("t2_3i", 5);
			} else if ((int) yCord > MkWidgetUtil.getDpAsPerResolutionX(240)
					&& (int) yCord <= MkWidgetUtil.getDpAsPerResolutionX(283)) {
				v.animate().y(MkWidgetUtil.getDpAsPerResolutionX( 262)).setDuration(0).start();
				display("t2_3j", 6);
			} else if ((int) yCord > MkWidgetUtil.getDpAsPerResolutionX(283)
					&& (int) yCord <= MkWidgetUtil.getDpAsPerResolutionX(370)) {
				v.animate().y(MkWidgetUtil.getDpAsPerResolutionX( 304)).setDuration(0).start();
				display("t2_3k", 7);
			} else if ((int) yCord > MkWidgetUtil.getDpAsPerResolutionX(370)) {
				v.animate().y(MkWidgetUtil.getDpAsPerResolutionX( 442)).setDuration(0).start();
				display("t2_3l", 8);
			}

			break;
		}
		// Returning true consumes the event, so this listener keeps receiving MOVE and UP after
		// DOWN.
		return true;
	}
}
