/*
 * Builds a screen of six tappable text cells and six matching graph images, where tapping cell N
 * highlights it, shows graph N alone and plays one tone. The constructor inflates the layout,
 * looks up every view through rootcontainer, loads bitmaps through MediaHelper, hides all graphs,
 * starts the screen's opening audio and registers cleanup for when the screen is destroyed.
 * MyClickListener then holds all later state: the highlighted cell, the one visible graph and
 * which cells still accept taps. Because the constructor hides every graph, no graph shows until
 * the first tap.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t02.sc16;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewST4_3b extends MSView {

	/**
	 * Kept as a field only because the constructor needs it to inflate the layout.
	 */
	public LayoutInflater inflator;
	/**
	 * Root of the inflated layout; every findViewById lookup below searches inside it, so the
	 * views exist only after the inflate call.
	 */
	public RelativeLayout rootcontainer;
	public TextView tap1TxtVw, tap2TxtVw, tap3TxtVw, tap4TxtVw, tap5TxtVw, tap6TxtVw,
			loudnessF1TxtVw;

	public ImageView graph1ImgVw, graph2ImgVw, graph3ImgVw, graph4ImgVw, graph6ImgVw,
			graph5ImgVw, pitchArraowImgVw, soundSrcImgVw;

	/**
	 * Both images get fixed bitmaps in the constructor and are not changed by any tap.
	 */
	public ImageView PitchT4_3b, loudnessArrowImgVw;

	/**
	 * Looked up from the layout but not used again in the shown code.
	 */
	public RelativeLayout gridTapRel, graphGridRel;
	public boolean loud1bool;

	public MediaPlayer mp;

	public CustomViewST4_3b(Context context) {
		super(context);

		// The view's own context provides the inflater, so the layout is built with the activity
		// that created this view.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout parameters from XML are not applied;
		// the root is attached explicitly on the next step instead.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l12_t04_3b, null);

		// Without this the inflated layout would never be part of this view and nothing would be
		// drawn.
		this.addView(rootcontainer);

		// ************** Grid View Relative Container ************

		gridTapRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relgridtap);

		graphGridRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relgridgraph);

		// ************** Intalize Row1 Text and its click listener **************

		tap1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtap1);
		tap2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtap2);
		tap3TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtap3);
		tap4TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtap4);
		tap5TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtap5);
		tap6TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtap6);

		// *************** Graph Images ****************

		graph1ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivgraph1T4_3b);
		graph2ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivgraph2T4_3b);
		graph3ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivgraph3T4_3b);
		graph4ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivgraph4T4_3b);
		graph6ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivgraph6T4_3b);
		graph5ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivgraph5T4_3b);

		pitchArraowImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivgraph5T4_3b);

		// ************ Pitch Loudness Image Views *************

		PitchT4_3b = (ImageView) rootcontainer
				.findViewById(R.id.ivPitchT4_3b);
		// Bitmaps are loaded by asset name through MediaHelper rather than set as drawable
		// resources from the layout.
		PitchT4_3b.setImageBitmap(MediaHelper.loadImage("t4_3b_6"));

		loudnessArrowImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivLoudnessT4_3b);
		loudnessArrowImgVw.setImageBitmap(MediaHelper.loadImage("t4_3b_7"));

		// ***********Set Click Listener on Row 1 Text ****************

		tap1TxtVw.setOnClickListener(new MyClickListener());
		tap2TxtVw.setOnClickListener(new MyClickListener());
		tap3TxtVw.setOnClickListener(new MyClickListener());
		tap4TxtVw.setOnClickListener(new MyClickListener());
		tap5TxtVw.setOnClickListener(new MyClickListener());
		tap6TxtVw.setOnClickListener(new MyClickListener());

		// ************ Graph Images ************
		graph1ImgVw.setImageBitmap(MediaHelper.loadImage("t4_3b_11"));
		graph2ImgVw.setImageBitmap(MediaHelper.loadImage("t4_3b_10"));
		graph4ImgVw.setImageBitmap(MediaHelper.loadImage("t4_3b_13"));
		graph6ImgVw.setImageBitmap(MediaHelper.loadImage("t4_3b_12"));
		graph5ImgVw.setImageBitmap(MediaHelper.loadImage("t4_3b_9"));
		graph3ImgVw.setImageBitmap(MediaHelper.loadImage("t4_3b_8"));

		// All six graphs start hidden; graph N is revealed only when cell N is tapped.
		graph1ImgVw.setVisibility(View.INVISIBLE);
		graph2ImgVw.setVisibility(View.INVISIBLE);
		graph3ImgVw.setVisibility(View.INVISIBLE);
		graph4ImgVw.setVisibility(View.INVISIBLE);
		graph5ImgVw.setVisibility(View.INVISIBLE);
		graph6ImgVw.setVisibility(View.INVISIBLE);

		// Starts the screen's opening narration as soon as the view is built, before any tap.
		MediaHelper.playAudio("cbse_g09_s02_l12_4_3b");

		// Cleanup runs on screen destroy: this view's resources are disposed first, then
		// MediaHelper's main player is released.
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
		// Called last, after every bitmap and listener is in place.
		MediaHelper.triggerRedraw();

	}

	/**
	 * Handles taps on the six cells; each tap re-applies the full state of all six cells and
	 * graphs, so the result does not depend on which cell was chosen before.
	 */
	public class MyClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// Stays null only on the default branch, which returns before playAudio, so playAudio
			// is never called with null.
			String audioName = null;
			// Each case sets the full screen state for one cell, for example a tap on tvtap3
			// colours it orange, turns the other five black, shows only graph3ImgVw, removes
			// tvtap3's listener and plays the 500hz_20db tone.
			switch (v.getId()) {

			case R.id.tvtap1:

				// Orange marks the chosen cell and black the rest; every case sets all six
				// colours, so the colour of the last selection never lingers.
				tap1TxtVw.setBackgroundColor(Color.parseColor("#ef6b00"));
				tap2TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap3TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap4TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap5TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap6TxtVw.setBackgroundColor(Color.parseColor("#000000"));

				// Graph Visibibilty

				graph1ImgVw.setVisibility(View.VISIBLE);
				graph2ImgVw.setVisibility(View.INVISIBLE);
				graph3ImgVw.setVisibility(View.INVISIBLE);
				graph4ImgVw.setVisibility(View.INVISIBLE);
				graph5ImgVw.setVisibility(View.INVISIBLE);
				graph6ImgVw.setVisibility(View.INVISIBLE);

				// The chosen cell loses its listener, so tapping it again does nothing and does
				// not replay its tone until another cell is picked.
				tap1TxtVw.setOnClickListener(null);
				// The other cells get listeners again because the cell chosen earlier had its
				// listener removed; without this, a cell once selected could never be tapped
				// again.
				tap2TxtVw.setOnClickListener(new MyClickListener());
				tap3TxtVw.setOnClickListener(new MyClickListener());
				tap4TxtVw.setOnClickListener(new MyClickListener());
				tap5TxtVw.setOnClickListener(new MyClickListener());
				tap6TxtVw.setOnClickListener(new MyClickListener());

				// Names the audio file for this cell; it is played only after the whole switch has
				// finished.
				audioName = "cbse_g09_s02_l12_350hz_20db";
				break;

			// Same steps as tvtap1, with tvtap2 chosen, graph2 shown and its own tone.
			case R.id.tvtap2:

				tap2TxtVw.setBackgroundColor(Color.parseColor("#ef6b00"));
				tap1TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap3TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap4TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap5TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap6TxtVw.setBackgroundColor(Color.parseColor("#000000"));

				// Graph Visibibilty

				graph1ImgVw.setVisibility(View.INVISIBLE);
				graph2ImgVw.setVisibility(View.VISIBLE);
				graph3ImgVw.setVisibility(View.INVISIBLE);
				graph4ImgVw.setVisibility(View.INVISIBLE);
				graph5ImgVw.setVisibility(View.INVISIBLE);
				graph6ImgVw.setVisibility(View.INVISIBLE);

				tap1TxtVw.setOnClickListener(new MyClickListener());
				tap2TxtVw.setOnClickListener(null);
				tap3TxtVw.setOnClickListener(new MyClickListener());
				tap4TxtVw.setOnClickListener(new MyClickListener());
				tap5TxtVw.setOnClickListener(new MyClickListener());
				tap6TxtVw.setOnClickListener(new MyClickListener());

				audioName = "cbse_g09_s02_l12_350hz_10db";
				break;

			// tvtap3 pairs with graph3ImgVw.
			case R.id.tvtap3:

				tap3TxtVw.setBackgroundColor(Color.parseColor("#ef6b00"));
				tap1TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap2TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap4TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap5TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap6TxtVw.setBackgroundColor(Color.parseColor("#000000"));

				// Graph Visibibilty

				graph1ImgVw.setVisibility(View.INVISIBLE);
				graph2ImgVw.setVisibility(View.INVISIBLE);
				graph3ImgVw.setVisibility(View.VISIBLE);
				graph4ImgVw.setVisibility(View.INVISIBLE);
				graph5ImgVw.setVisibility(View.INVISIBLE);
				graph6ImgVw.setVisibility(View.INVISIBLE);

				tap1TxtVw.setOnClickListener(new MyClickListener());
				tap2TxtVw.setOnClickListener(new MyClickListener());
				tap3TxtVw.setOnClickListener(null);
				tap4TxtVw.setOnClickListener(new MyClickListener());
				tap5TxtVw.setOnClickListener(new MyClickListener());
				tap6TxtVw.setOnClickListener(new MyClickListener());
				audioName = "cbse_g09_s02_l12_500hz_20db";
				break;

			// tvtap4 pairs with graph4ImgVw.
			case R.id.tvtap4:

				tap4TxtVw.setBackgroundColor(Color.parseColor("#ef6b00"));
				tap2TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap3TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap1TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap5TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap6TxtVw.setBackgroundColor(Color.parseColor("#000000"));

				// Graph Visibibilty

				graph1ImgVw.setVisibility(View.INVISIBLE);
				graph2ImgVw.setVisibility(View.INVISIBLE);
				graph3ImgVw.setVisibility(View.INVISIBLE);
				graph4ImgVw.setVisibility(View.VISIBLE);
				graph5ImgVw.setVisibility(View.INVISIBLE);
				graph6ImgVw.setVisibility(View.INVISIBLE);

				tap1TxtVw.setOnClickListener(new MyClickListener());
				tap2TxtVw.setOnClickListener(new MyClickListener());
				tap3TxtVw.setOnClickListener(new MyClickListener());
				tap4TxtVw.setOnClickListener(null);
				tap5TxtVw.setOnClickListener(new MyClickListener());
				tap6TxtVw.setOnClickListener(new MyClickListener());
				audioName = "cbse_g09_s02_l12_500hz_10db";
				break;

			// tvtap5 pairs with graph5ImgVw.
			case R.id.tvtap5:

				tap5TxtVw.setBackgroundColor(Color.parseColor("#ef6b00"));
				tap2TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap3TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap4TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap1TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap6TxtVw.setBackgroundColor(Color.parseColor("#000000"));

				// Graph Visibibilty

				graph1ImgVw.setVisibility(View.INVISIBLE);
				graph2ImgVw.setVisibility(View.INVISIBLE);
				graph3ImgVw.setVisibility(View.INVISIBLE);
				graph4ImgVw.setVisibility(View.INVISIBLE);
				graph5ImgVw.setVisibility(View.VISIBLE);
				graph6ImgVw.setVisibility(View.INVISIBLE);

				tap1TxtVw.setOnClickListener(new MyClickListener());
				tap2TxtVw.setOnClickListener(new MyClickListener());
				tap3TxtVw.setOnClickListener(new MyClickListener());
				tap4TxtVw.setOnClickListener(new MyClickListener());
				tap5TxtVw.setOnClickListener(null);
				tap6TxtVw.setOnClickListener(new MyClickListener());
				audioName = "cbse_g09_s02_l12_1000hz_20db";
				break;

			// tvtap6 pairs with graph6ImgVw.
			case R.id.tvtap6:

				tap6TxtVw.setBackgroundColor(Color.parseColor("#ef6b00"));
				tap2TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap3TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap4TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap5TxtVw.setBackgroundColor(Color.parseColor("#000000"));
				tap1TxtVw.setBackgroundColor(Color.parseColor("#000000"));

				// Graph Visibibilty

				graph1ImgVw.setVisibility(View.INVISIBLE);
				graph2ImgVw.setVisibility(View.INVISIBLE);
				graph3ImgVw.setVisibility(View.INVISIBLE);
				graph4ImgVw.setVisibility(View.INVISIBLE);
				graph5ImgVw.setVisibility(View.INVISIBLE);
				graph6ImgVw.setVisibility(View.VISIBLE);

				tap1TxtVw.setOnClickListener(new MyClickListener());
				tap2TxtVw.setOnClickListener(new MyClickListener());
				tap3TxtVw.setOnClickListener(new MyClickListener());
				tap4TxtVw.setOnClickListener(new MyClickListener());
				tap5TxtVw.setOnClickListener(new MyClickListener());
				tap6TxtVw.setOnClickListener(null);
				audioName = "cbse_g09_s02_l12_1000hz_10db";
				break;

			// A view id outside the six cells changes nothing and plays no sound.
			default:
				return;

			}

			// Plays the tone chosen by the case after the colours, graphs and listeners are
			// updated.
			MediaHelper.playAudio(audioName);

		}

	}
}
