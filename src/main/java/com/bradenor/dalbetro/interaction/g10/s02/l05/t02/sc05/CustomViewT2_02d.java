/*
 * Shows a periodic table image that reacts to touch only after the narration finishes. Pressing
 * inside the table highlights the 44-unit-wide column under the finger. Lifting shows that
 * column's group image with its group number, an electron count and a valency string. The
 * constructor inflates the layout, caches the image and text views, registers a destroy listener
 * and starts the narration, whose completion callback attaches onTouch to periodicImg. onTouch
 * stores X and Y on ACTION_DOWN and reuses them on ACTION_UP, so the two branches must keep
 * identical column bounds.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc05;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_02d extends MSView implements View.OnTouchListener {

	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public Context mContext;
	public ImageView periodicImg, periodicSingleImg;
	public TextView periodNoTxt, electronsNoTxt, valencyNoTxt;
	/**
	 * Position of the last ACTION_DOWN, truncated to int; the ACTION_UP branch reads these rather
	 * than the coordinates of its own event.
	 */
	public int X, Y;
	/**
	 * Set only by the ACTION_UP branch and kept until a later lift matches a column; both are 0
	 * until then.
	 */
	public int groupNo, electronNo;
	/**
	 * Eighteen entries, one per group, read at index groupNo - 1; groups 3 to 12 all map to "-".
	 */
	public String[] valencyNo = { "+1", "+2", "-", "-", "-", "-", "-", "-", "-", "-",
			"-", "-", "+3", "+/-4", "-3", "-2", "-1", "0" };

	public CustomViewT2_02d(Context context) {
		super(context);
		mContext = context;
		inflator = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l05_t02_02_d, null);
		addView(rootcontainer);

		periodicImg = (ImageView) findViewById(R.id.periodicImg);
		periodicSingleImg = (ImageView) findViewById(R.id.periodicSingleImg);
		// periodNoTxt is bound to the groupNoTxt view and displays groupNo, not a period number.
		periodNoTxt = (TextView) findViewById(R.id.groupNoTxt);
		electronsNoTxt = (TextView) findViewById(R.id.electronsNoTxt);
		valencyNoTxt = (TextView) findViewById(R.id.valencyNoTxt);

		// On screen destroy, the main player is released before the view disposes its contents.
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						MediaHelper.releaseMainPlayer();
						CustomViewT2_02d.this.disposeAll();

					}
				});
		MediaHelper.triggerRedraw();

		// the table becomes touchable once the narration has finished
		MediaHelper.playMusic("cbse_g10_s02_l05_t2_02_e", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// CustomViewT2_02d.this is needed because a plain this here would be the
				// completion listener, not the view.
				periodicImg.setOnTouchListener(CustomViewT2_02d.this);
			}
		});
		

	}

	/**
	 * Returns true for every action, including ignored ones; consuming the ACTION_DOWN is what
	 * keeps the following ACTION_UP of the same gesture coming to this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN and ACTION_UP have cases; ACTION_MOVE and any other action change
		// nothing and fall through to return true.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			// Coordinates are relative to periodicImg, and the cast truncates, so 99.8 becomes 99
			// and still falls in the first column.
			X = (int) event.getX();
			Y = (int) event.getY();

			// ignore touches outside the periodic table area
			if (X < MkWidgetUtil.getDpAsPerResolutionX(56)
					|| Y < MkWidgetUtil.getDpAsPerResolutionX(25)
					|| X > MkWidgetUtil.getDpAsPerResolutionX(845)
					|| Y > MkWidgetUtil.getDpAsPerResolutionX(359)) {

				// Returning here skips the highlight, and because X and Y keep these values, the
				// ACTION_UP of the same gesture returns early as well.
				return true;
			}

			// Clears what the previous lift left behind: the label box is hidden, the table is
			// restored to full opacity and the group image is removed before the new highlight is
			// placed.
			findViewById(R.id.labelBox).setVisibility(View.INVISIBLE);
			periodicImg.setAlpha(1f);
			periodicSingleImg.setImageBitmap(null);

			// highlight the touched group column (one column per group, 1 to 18)
			if (X >= MkWidgetUtil.getDpAsPerResolutionX(56)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(99)) {

				// Each branch covers 44 scaled units starting at 56 + 44 × (column − 1). For
				// example, a touch at scaled X 300 fails the first five tests and matches 276–319,
				// the sixth column. The highlight color and its scaled Y of 22 are the same in
				// every branch; only its X changes.
				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(56));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(100)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(143)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(100));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(144)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(187)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(144));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(188)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(231)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(188));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(232)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(275)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(232));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(276)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(319)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(276));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(320)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(363)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(320));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(364)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(407)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(364));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(408)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(451)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(408));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(452)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(495)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(452));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(496)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(539)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(496));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(540)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(583)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(540));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(584)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(627)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(584));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(628)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(671)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(628));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(672)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(715)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(672));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(716)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(759)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(716));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(760)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(803)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(760));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(804)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(847)) {

				periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
				periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(804));
				periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(22));
			}

			break;
		}

		case MotionEvent.ACTION_UP: {


			// Tests the stored ACTION_DOWN position, not where the finger lifted. A drag that ends
			// outside the table therefore still shows the pressed group, and a press that began
			// outside shows nothing.
			if (X < MkWidgetUtil.getDpAsPerResolutionX(56)
					|| Y < MkWidgetUtil.getDpAsPerResolutionX(25)
					|| X > MkWidgetUtil.getDpAsPerResolutionX(845)
					|| Y > MkWidgetUtil.getDpAsPerResolutionX(359)) {
				return true;
			}

			// Switches to the result view: the label box is shown, the whole table is dimmed to
			// 0.2 and the highlight color is dropped so only the loaded group image stands out.
			findViewById(R.id.labelBox).setVisibility(View.VISIBLE);
			periodicImg.setAlpha(0.2f);
			periodicSingleImg.setBackgroundColor(Color.TRANSPARENT);

			// show the touched group with its number of valence electrons
			if (X >= MkWidgetUtil.getDpAsPerResolutionX(56)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(99)) {

				// Each branch loads the image t2_02eNN for its column NN and sets groupNo and
				// electronNo from constants. For example, X at scaled 780 matches 760–803, which
				// loads t2_02e17 with groupNo 17 and electronNo 7.
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e01"));
				groupNo = 1;
				electronNo = 1;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(100)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(143)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e02"));
				groupNo = 2;
				electronNo = 2;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(144)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(187)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e03"));
				groupNo = 3;
				electronNo = 2;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(188)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(231)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e04"));
				groupNo = 4;
				electronNo = 2;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(232)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(275)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e05"));
				groupNo = 5;
				electronNo = 2;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(276)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(319)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e06"));
				groupNo = 6;
				electronNo = 1;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(320)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(363)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e07"));
				groupNo = 7;
				electronNo = 2;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(364)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(407)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e08"));
				groupNo = 8;
				electronNo = 2;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(408)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(451)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e09"));
				groupNo = 9;
				electronNo = 2;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(452)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(495)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e10"));
				groupNo = 10;
				electronNo = 2;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(496)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(539)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e11"));
				groupNo = 11;
				electronNo = 1;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(540)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(583)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e12"));
				groupNo = 12;
				electronNo = 2;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(584)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(627)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e13"));
				groupNo = 13;
				electronNo = 3;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(628)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(671)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e14"));
				groupNo = 14;
				electronNo = 4;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(672)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(715)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e15"));
				groupNo = 15;
				electronNo = 5;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(716)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(759)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e16"));
				groupNo = 16;
				electronNo = 6;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(760)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(803)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e17"));
				groupNo = 17;
				electronNo = 7;
			} else if (X >= MkWidgetUtil.getDpAsPerResolutionX(804)
					&& X <= MkWidgetUtil.getDpAsPerResolutionX(847)) {
				periodicSingleImg.setImageBitmap(MediaHelper
						.loadImage("t2_02e18"));
				groupNo = 18;
				electronNo = 8;
			}

			// When no branch matched, these show the values from the previous lift, or 0 before
			// any group has been chosen.
			electronsNoTxt.setText(Integer.toString(electronNo));
			periodNoTxt.setText(Integer.toString(groupNo));
			// Reads groupNo - 1 for groups 1 to 18; group 0 (no column matched yet) shows "-". For
			// example, group 14 reads index 13, "+/-4", and group 17 reads index 16, "-1".
			valencyNoTxt.setText(groupNo > 0 ? valencyNo[groupNo - 1] : "-");

			break;
		}
		}

		// Reached by both handled cases after their break and by every unhandled action.
		return true;
	}
}
