/*
 * Shows a screen with five box buttons, three tabs that open detail panels, and three close
 * crosses. The constructor styles and wires every box except index 3 and starts narration audio.
 * Tabs and crosses are looked up and given listeners only when the audio completes, so until then
 * their array slots are null. Opening a tab scales in its cross and detail panel; closing through
 * a cross scales them out and makes the tabs clickable again.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc11;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3d extends MSView implements View.OnClickListener{
    private RelativeLayout rootContainer;
	public int boxId[] = {R.id.box1, R.id.box2,
			R.id.box3, R.id.box4, R.id.box5};
	/**
	 * Parallel to crossBoxId: tab i, cross i and detail i+1 belong together.
	 */
	public int contentBoxId[] = {R.id.tab1, R.id.tab2,
			R.id.tab3};
	public int crossBoxId[] = {R.id.cross1, R.id.cross2,
			R.id.cross3};
	public Context ctx;

	/**
	 * contentBoxLay slots stay null until the narration's completion callback fills them.
	 */
	private RelativeLayout[] boxLay, contentBoxLay;
	public ImageView[] crossBoxLay;

	public MediaPlayer mp;

	public Atom_Molecule_CustomViewScreen3d(Context context) 
	{
		super(context);
		this.ctx = context;

		LayoutInflater inflater  = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l03_t05_sc03d, null);
		addView(rootContainer);

		boxLay = new RelativeLayout[boxId.length];

		for(int i = 0; i < boxId.length; i++) {
			boxLay[i] = (RelativeLayout) findViewById(boxId[i]);
			// Index 3 (box4) gets no style or listener, and onClick has no branch for it.
			if (i != 3) {
				boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#00acc1", "#cfd8dc", 0));
				boxLay[i].getChildAt(0).setOnClickListener(this);
			}
		}

		contentBoxLay = new RelativeLayout[contentBoxId.length];
		crossBoxLay = new ImageView[crossBoxId.length];

		playAudio("cbse_g09_s02_l03_5_3_18");

		MediaHelper.triggerRedraw();
    }

	@Override
	public void onClick(View v) {

		// Box branches report a value and then fall through to the code below, where box ids match
		// no case.
		if(v == boxLay[0].getChildAt(0)){
			int value = 5;
			MediaHelper.updateRightValue(value);
		}
		else if(v == boxLay[1].getChildAt(0)){
			int value = -4;
			MediaHelper.updateLeftValue(value);
		}
		else if(v == boxLay[2].getChildAt(0)){
			int value = -2;
			MediaHelper.updateLeftValue(value);
		}
		else if(v == boxLay[4].getChildAt(0)){
			int value = 1;
			MediaHelper.updateLeftValue(value);
		}

		// Every click handled here, box clicks included, makes the tabs unclickable, and only a
		// cross case turns them back on; the null check covers box clicks before the narration
		// ends.
		for(int i = 0 ; i < crossBoxLay.length; i++){
			if(contentBoxLay[i] != null)
				contentBoxLay[i].setClickable(false);
		}

		// Clears an animation on this screen view only, not on its children.
		clearAnimation();

		switch (v.getId()) {

			case R.id.tab1:

				// Visibility is set first so the scale-in that follows is seen; pivot x 0 makes
				// the panel grow rightwards from its left edge over 300 ms.
				crossBoxLay[0].setVisibility(View.VISIBLE);
				findViewById(R.id.detail1).setVisibility(View.VISIBLE);
				Animations.scaleFade(crossBoxLay[0], 0f, 1f, 1f, 1f, 0, 0.5f, 0, 1, 300, 0);
				Animations.scaleFade(findViewById(R.id.detail1), 0f, 1f, 1f, 1f, 0, 0.5f, 0, 1, 300, 0);

				break;

			case R.id.tab2:
				crossBoxLay[1].setVisibility(View.VISIBLE);
				findViewById(R.id.detail2).setVisibility(View.VISIBLE);
				Animations.scaleFade(crossBoxLay[1], 0f, 1f, 1f, 1f, 0, 0.5f, 0, 1, 300, 0);
				Animations.scaleFade(findViewById(R.id.detail2), 0f, 1f, 1f, 1f, 0, 0.5f, 0, 1, 300, 0);
				break;

			case R.id.tab3:
				crossBoxLay[2].setVisibility(View.VISIBLE);
				findViewById(R.id.detail3).setVisibility(View.VISIBLE);
				// Pivot x 1 makes the third panel grow leftwards from its right edge.
				Animations.scaleFade(crossBoxLay[2], 0f, 1f, 1f, 1f, 1, 0.5f, 0, 1, 300, 0);
				Animations.scaleFade(findViewById(R.id.detail3), 0f, 1f, 1f, 1f, 1, 0.5f, 0, 1, 300, 0);
				break;

			case R.id.cross1:
				// The cross and panel are hidden at once, then get a 100 ms shrink-and-fade.
				crossBoxLay[0].setVisibility(View.INVISIBLE);
				findViewById(R.id.detail1).setVisibility(View.INVISIBLE);
				Animations.scaleFade(crossBoxLay[0], 1f, 0f, 1f, 1f, 0, 0.5f, 1, 0, 100, 0);
				Animations.scaleFade(findViewById(R.id.detail1), 1f, 0f, 1f, 1f, 0, 0.5f, 1, 0, 100, 0);

				// No null check: crosses get their listeners in the same callback that fills
				// contentBoxLay, so a cross click means every slot is set.
				for(int i = 0 ; i < crossBoxLay.length; i++){
					contentBoxLay[i].setClickable(true);
				}
				break;

			case R.id.cross2:
				crossBoxLay[1].setVisibility(View.INVISIBLE);
				findViewById(R.id.detail2).setVisibility(View.INVISIBLE);
				Animations.scaleFade(crossBoxLay[1], 1f, 0f, 1f, 1f, 0, 0.5f, 1, 0, 100, 0);
				Animations.scaleFade(findViewById(R.id.detail2), 1f, 0f, 1f, 1f, 0, 0.5f, 1, 0, 100, 0);

				for(int i = 0 ; i < crossBoxLay.length; i++){
					contentBoxLay[i].setClickable(true);
				}
				break;

			case R.id.cross3:
				crossBoxLay[2].setVisibility(View.INVISIBLE);
				findViewById(R.id.detail3).setVisibility(View.INVISIBLE);
				Animations.scaleFade(crossBoxLay[2], 1f, 0f, 1f, 1f, 1, 0.5f, 1, 0, 100, 0);
				Animations.scaleFade(findViewById(R.id.detail3), 1f, 0f, 1f, 1f, 1, 0.5f, 1, 0, 100, 0);

				for(int i = 0 ; i < crossBoxLay.length; i++){
					contentBoxLay[i].setClickable(true);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Besides wiring listeners, the callback is the only place that fills contentBoxLay and
	 * crossBoxLay, which onClick indexes.
	 */
	public void playAudio(String fileName){
		MediaHelper.playMusic(fileName, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// the tabs and close buttons become clickable once the narration has finished
				for(int i = 0 ; i < contentBoxId.length ; i++){
					contentBoxLay[i] = (RelativeLayout) findViewById(contentBoxId[i]);
					contentBoxLay[i].setOnClickListener(Atom_Molecule_CustomViewScreen3d.this);

					crossBoxLay[i] = (ImageView) findViewById(crossBoxId[i]);
					crossBoxLay[i].setOnClickListener(Atom_Molecule_CustomViewScreen3d.this);

                }
			}
		});
	}
}
