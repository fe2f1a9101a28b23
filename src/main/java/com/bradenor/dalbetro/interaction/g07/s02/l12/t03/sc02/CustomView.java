/*
 * Runs a drag-and-drop labelling exercise with ten answer slots (llDrop1..llDrop10) and ten
 * draggable text labels that start in a tray (rlDragParentLayout). The constructor inflates the
 * layout and calls loadContainer, which fills the answer key, builds the views, paths and
 * fade-ins, and starts narration; drag and touch listeners are attached only when that audio
 * completes. onTouch starts a drag, and onDrag moves labels into slots, swapping out any label
 * already there; once the tray is empty the submit button appears and dragging stops. The submit
 * button's text then acts as a state machine that cycles through validateAnswer, showAnswer and
 * showMyAnswer, using positionPartMap as the key and myAnswerMap as the user's saved arrangement.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l12.t03.sc02;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnDragListener,
		View.OnTouchListener {
	/**
	 * Slot N (llDrop1..llDrop10) is checked against positionPartMap key N-1, and each one's first
	 * child is read as its label.
	 */
	public LinearLayout llDrop1, llDrop2, llDrop3, llDrop4, llDrop5, llDrop6,
			llDrop7, llDrop8, llDrop9, llDrop10;
	/**
	 * The draggable labels; touch listeners are set on all ten after narration and removed from
	 * all ten once the tray is empty.
	 */
	public TextView tvDrag1, tvDrag2, tvDrag3, tvDrag4, tvDrag5, tvDrag6, tvDrag7,
			tvDrag8, tvDrag9, tvDrag10;
	public RelativeLayout rootContainer;
	public TextView tvSubmit;
	public RelativeLayout rlSubmit, rlDragParentLayout;
	/**
	 * Answer key filled by setDataToMap: key i is the text expected in slot llDrop(i+1), for keys
	 * 0 to 9.
	 */
	public HashMap<Integer, String> positionPartMap = new HashMap<Integer, String>();
	/**
	 * Snapshot of the text in each slot, taken by validateAnswer under the same 0-9 keys, so
	 * showMyAnswer can restore the user's arrangement after showAnswer has overwritten the slot
	 * texts.
	 */
	public HashMap<Integer, String> myAnswerMap = new HashMap<Integer, String>();
	public RelativeLayout rlParentLayout;
	/**
	 * Scratch list for the path being built; initView assigns a fresh ArrayList before each path,
	 * so no two PathViews are given the same list.
	 */
	public List<Point> points;
	/**
	 * Holds only the last PathView created in initView; every earlier one is reachable only
	 * through rlParentLayout.
	 */
	public PathView pathView;
	public ImageView ivCircle1, ivCircle2, ivCircle3, ivCircle4, ivCircle5,
			ivCircle6, ivCircle7, ivCircle8, ivCircle9, ivCircle10;
	public Context context;

	public CustomView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated tree becomes this view's only content; initView finds every widget through
		// findViewById on it, so it has to be added before loadContainer runs.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l12_t3_1b_sc01, null);
		addView(rootContainer);
		loadContainer();

	}

	/**
	 * Looks up and styles every widget, wires the submit button, adds ten PathViews to
	 * rlParentLayout and schedules the staged fade-ins. It must run before the narration-complete
	 * callback in loadContainer, which uses the slot and label fields it assigns.
	 */
	private void initView() {
		rlDragParentLayout = (RelativeLayout) findViewById(R.id.rl_drag_parent_layout);
		rlSubmit = (RelativeLayout) findViewById(R.id.rl_submit);
		tvSubmit = (TextView) findViewById(R.id.tv_submit);
		
		ivCircle1 = (ImageView) findViewById(R.id.ivCircle1);
		ivCircle2 = (ImageView) findViewById(R.id.ivCircle2);
		ivCircle3 = (ImageView) findViewById(R.id.ivCircle3);
		ivCircle4 = (ImageView) findViewById(R.id.ivCircle4);
		ivCircle5 = (ImageView) findViewById(R.id.ivCircle5);
		ivCircle6 = (ImageView) findViewById(R.id.ivCircle6);
		ivCircle7 = (ImageView) findViewById(R.id.ivCircle7);
		ivCircle8 = (ImageView) findViewById(R.id.ivCircle8);
		ivCircle9 = (ImageView) findViewById(R.id.ivCircle9);
		ivCircle10 = (ImageView) findViewById(R.id.ivCircle10);
		ImageView iv_shadow_line = (ImageView) findViewById(R.id.iv_shadow_line);
		// The end colour uses the eight-digit #AARRGGBB form, which Color.parseColor accepts along
		// with #RRGGBB.
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",
				iv_shadow_line, GradientDrawable.Orientation.TOP_BOTTOM);
		// drop

		llDrop1 = (LinearLayout) findViewById(R.id.ll_drop1);
		llDrop2 = (LinearLayout) findViewById(R.id.ll_drop2);
		llDrop3 = (LinearLayout) findViewById(R.id.ll_drop3);
		llDrop4 = (LinearLayout) findViewById(R.id.ll_drop4);
		llDrop5 = (LinearLayout) findViewById(R.id.ll_drop5);
		llDrop6 = (LinearLayout) findViewById(R.id.ll_drop6);
		llDrop7 = (LinearLayout) findViewById(R.id.ll_drop7);
		llDrop8 = (LinearLayout) findViewById(R.id.ll_drop8);
		llDrop9 = (LinearLayout) findViewById(R.id.ll_drop9);
		llDrop10 = (LinearLayout) findViewById(R.id.ll_drop10);

		// Every slot gets the same fill colour and corner value; validateAnswer, showAnswer and
		// showMyAnswer later replace the backgrounds of the labels inside the slots, not the slots
		// themselves.
		llDrop1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		llDrop2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		llDrop3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		llDrop4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		llDrop5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		llDrop6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		llDrop7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		llDrop8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		llDrop9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		llDrop10.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b7b7b7", "#b7b7b7", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		// drag labels
		tvDrag1 = (TextView) findViewById(R.id.tv_drag1);
		tvDrag2 = (TextView) findViewById(R.id.tv_drag2);
		tvDrag3 = (TextView) findViewById(R.id.tv_drag3);
		tvDrag4 = (TextView) findViewById(R.id.tv_drag4);
		tvDrag5 = (TextView) findViewById(R.id.tv_drag5);
		tvDrag6 = (TextView) findViewById(R.id.tv_drag6);
		tvDrag7 = (TextView) findViewById(R.id.tv_drag7);
		tvDrag8 = (TextView) findViewById(R.id.tv_drag8);
		tvDrag9 = (TextView) findViewById(R.id.tv_drag9);
		tvDrag10 = (TextView) findViewById(R.id.tv_drag10);

		tvDrag1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		tvDrag2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		tvDrag3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		tvDrag4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		tvDrag5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		tvDrag6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		tvDrag7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		tvDrag8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		tvDrag9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		tvDrag10.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ab46bc", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		// showMyAnswer's mismatch branch rebuilds this same drawable, so the button looks the same
		// whenever it reads "Show Answer" again.
		rlSubmit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3cb5fa", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(42)));
		rlSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button text is the only state: Submit leads to validateAnswer (then "Show
				// Answer"), which leads to showAnswer (then "My Answer"), which leads to
				// showMyAnswer (back to "Show Answer", or "Well Done"). "Well Done" or any other
				// text matches no branch, so a click then does nothing.
				if (tvSubmit.getText().equals("Submit")) {
					validateAnswer();
				} else if (tvSubmit.getText().equals("Show Answer")) {
					showAnswer();
				} else if (tvSubmit.getText().equals("My Answer")) {
					showMyAnswer();
				}

			}
		});

		rlParentLayout = (RelativeLayout) findViewById(R.id.rl_parent_layout);
		// Switches this view to a software layer, so it and its children are drawn without a
		// hardware layer.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		points = new ArrayList<Point>();
		// 1
		points = new ArrayList<Point>();
		// Each point's x and y both go through getDpAsPerResolutionX. The first five paths end at
		// x=193 and the last five at x=766, with end y values stepping down the screen from 103 to
		// 342 in design units.
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(491), MkWidgetUtil.getDpAsPerResolutionX(146)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(491), MkWidgetUtil.getDpAsPerResolutionX(103)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(193), MkWidgetUtil.getDpAsPerResolutionX(103)));

		// The third argument steps 500, 1000, 1500, 2000, 2500 across the first five paths and
		// repeats the same values for the second five, so paths 1 and 01, 2 and 02 and so on are
		// paired.
		pathView = new PathView(context, points, 500);
		rlParentLayout.addView(pathView);
		// 2
		points = new ArrayList<Point>();
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(139)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(250), MkWidgetUtil.getDpAsPerResolutionX(139)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(250), MkWidgetUtil.getDpAsPerResolutionX(165)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(193), MkWidgetUtil.getDpAsPerResolutionX(165)));

		pathView = new PathView(context, points, 1000);
		rlParentLayout.addView(pathView);
		// 3
		points = new ArrayList<Point>();
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(462), MkWidgetUtil.getDpAsPerResolutionX(188)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(280), MkWidgetUtil.getDpAsPerResolutionX(188)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(280), MkWidgetUtil.getDpAsPerResolutionX(223)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(193), MkWidgetUtil.getDpAsPerResolutionX(223)));

		pathView = new PathView(context, points, 1500);
		rlParentLayout.addView(pathView);
		// 4
		points = new ArrayList<Point>();
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(451), MkWidgetUtil.getDpAsPerResolutionX(247)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil.getDpAsPerResolutionX(247)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil.getDpAsPerResolutionX(283)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(193), MkWidgetUtil.getDpAsPerResolutionX(283)));

		pathView = new PathView(context, points, 2000);
		rlParentLayout.addView(pathView);

		// 5
		points = new ArrayList<Point>();

		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(460), MkWidgetUtil.getDpAsPerResolutionX(295)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(340), MkWidgetUtil.getDpAsPerResolutionX(295)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(340), MkWidgetUtil.getDpAsPerResolutionX(342)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(193), MkWidgetUtil.getDpAsPerResolutionX(342)));

		pathView = new PathView(context, points, 2500);
		rlParentLayout.addView(pathView);

		// 01
		points = new ArrayList<Point>();
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(532), MkWidgetUtil.getDpAsPerResolutionX(196)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(532), MkWidgetUtil.getDpAsPerResolutionX(103)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(766), MkWidgetUtil.getDpAsPerResolutionX(103)));

		pathView = new PathView(context, points, 500);
		rlParentLayout.addView(pathView);
		// 02
		points = new ArrayList<Point>();
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(549), MkWidgetUtil.getDpAsPerResolutionX(255)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(549), MkWidgetUtil.getDpAsPerResolutionX(162)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(766), MkWidgetUtil.getDpAsPerResolutionX(162)));

		pathView = new PathView(context, points, 1000);
		rlParentLayout.addView(pathView);
		// 03
		points = new ArrayList<Point>();
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(531), MkWidgetUtil.getDpAsPerResolutionX(313)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(660), MkWidgetUtil.getDpAsPerResolutionX(313)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(660), MkWidgetUtil.getDpAsPerResolutionX(225)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(766), MkWidgetUtil.getDpAsPerResolutionX(225)));

		pathView = new PathView(context, points, 1500);
		rlParentLayout.addView(pathView);
		// 04
		points = new ArrayList<Point>();
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(567), MkWidgetUtil.getDpAsPerResolutionX(362)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(690), MkWidgetUtil.getDpAsPerResolutionX(362)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(690), MkWidgetUtil.getDpAsPerResolutionX(283)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(766), MkWidgetUtil.getDpAsPerResolutionX(283)));

		pathView = new PathView(context, points, 2000);
		rlParentLayout.addView(pathView);

		// 05
		points = new ArrayList<Point>();
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(478), MkWidgetUtil.getDpAsPerResolutionX(383)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(710), MkWidgetUtil.getDpAsPerResolutionX(383)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(710), MkWidgetUtil.getDpAsPerResolutionX(342)));
		points.add(new Point(MkWidgetUtil.getDpAsPerResolutionX(766), MkWidgetUtil.getDpAsPerResolutionX(342)));

		pathView = new PathView(context, points, 2500);
		rlParentLayout.addView(pathView);
		
		// Slots fade in as left/right pairs (1 with 6, 2 with 7, ...). Each pair starts 2200 ms
		// after its matching circle pair: circles 1 and 6 at 200 ms, slots 1 and 6 at 2400 ms,
		// through circles 5 and 10 at 2000 ms and slots 5 and 10 at 4200 ms.
		setAlphaAnimation(llDrop1, 2400, 1000);
		setAlphaAnimation(llDrop6, 2400, 1000);
		setAlphaAnimation(llDrop2, 2800, 1000);
		setAlphaAnimation(llDrop7, 2800, 1000);
		setAlphaAnimation(llDrop3, 3300, 1000);
		setAlphaAnimation(llDrop8, 3300, 1000);
		setAlphaAnimation(llDrop4, 3800, 1000);
		setAlphaAnimation(llDrop9, 3800, 1000);
		setAlphaAnimation(llDrop5, 4200, 1000);
		setAlphaAnimation(llDrop10, 4200, 1000);
		
		// Circles fade in over 200 ms, so the last pair is fully shown at 2000 + 200 = 2200 ms.
		setAlphaAnimation(ivCircle1, 200, 200);
		setAlphaAnimation(ivCircle6, 200, 200);
		setAlphaAnimation(ivCircle2, 600, 200);
		setAlphaAnimation(ivCircle7, 600, 200);
		setAlphaAnimation(ivCircle3, 1100, 200);
		setAlphaAnimation(ivCircle8, 1100, 200);
		setAlphaAnimation(ivCircle4, 1600, 200);
		setAlphaAnimation(ivCircle9, 1600, 200);
		setAlphaAnimation(ivCircle5, 2000, 200);
		setAlphaAnimation(ivCircle10, 2000, 200);
		
		// The label tray starts after the last slot pair (4200 ms) and finishes at 4500 + 2000 =
		// 6500 ms, the latest of all the fades.
		setAlphaAnimation(rlDragParentLayout, 4500, 2000);

	}

	/**
	 * Fills the answer key, builds the views, then starts narration. Slots become drop targets and
	 * labels become draggable only in the completion callback, because no listener is attached
	 * before it.
	 */
	private void loadContainer() {
		setDataToMap();
		initView();
		// dragging is enabled only once the narration has finished
		MediaHelper.playMusic("cbse_g07_s02_l12_t3_1b", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				llDrop1.setOnDragListener(CustomView.this);
				llDrop2.setOnDragListener(CustomView.this);
				llDrop3.setOnDragListener(CustomView.this);
				llDrop4.setOnDragListener(CustomView.this);
				llDrop5.setOnDragListener(CustomView.this);
				llDrop6.setOnDragListener(CustomView.this);
				llDrop7.setOnDragListener(CustomView.this);
				llDrop8.setOnDragListener(CustomView.this);
				llDrop9.setOnDragListener(CustomView.this);
				llDrop10.setOnDragListener(CustomView.this);
				tvDrag1.setOnTouchListener(CustomView.this);
				tvDrag2.setOnTouchListener(CustomView.this);
				tvDrag3.setOnTouchListener(CustomView.this);
				tvDrag4.setOnTouchListener(CustomView.this);
				tvDrag5.setOnTouchListener(CustomView.this);
				tvDrag6.setOnTouchListener(CustomView.this);
				tvDrag7.setOnTouchListener(CustomView.this);
				tvDrag8.setOnTouchListener(CustomView.this);
				tvDrag9.setOnTouchListener(CustomView.this);
				tvDrag10.setOnTouchListener(CustomView.this);
			}
		});

		// When the screen is destroyed, disposeAll runs first and then MediaHelper's main player
		// is released.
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
	 * Keys 0-9 must stay contiguous: showMyAnswer walks myAnswerMap by index from 0 to size-1 and
	 * compares each entry against this map's entry with the same key.
	 */
	private void setDataToMap() {
		positionPartMap.put(0, "Petal");
		positionPartMap.put(1, "Stigma");
		positionPartMap.put(2, "Style");
		positionPartMap.put(3, "Ovary");
		positionPartMap.put(4, "Ovule");
		positionPartMap.put(5, "Anther");
		positionPartMap.put(6, "Filament");
		positionPartMap.put(7, "Nectary");
		positionPartMap.put(8, "Sepal");
		positionPartMap.put(9, "Receptacle");

	}

	/**
	 * Overwrites each slot's label text with the key and gives every label the match fill. The
	 * label views stay where the user dropped them; only their text and background change, and
	 * myAnswerMap still holds what they said before.
	 */
	private void showAnswer() {
		tvSubmit.setText("My Answer");
		TextView tv0 = (TextView) llDrop1.getChildAt(0);
		tv0.setText(positionPartMap.get(0));
		tv0.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		TextView tv1 = (TextView) llDrop2.getChildAt(0);
		tv1.setText(positionPartMap.get(1));
		tv1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		TextView tv2 = (TextView) llDrop3.getChildAt(0);
		tv2.setText(positionPartMap.get(2));
		tv2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		TextView tv3 = (TextView) llDrop4.getChildAt(0);
		tv3.setText(positionPartMap.get(3));
		tv3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		TextView tv4 = (TextView) llDrop5.getChildAt(0);
		tv4.setText(positionPartMap.get(4));
		tv4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		TextView tv5 = (TextView) llDrop6.getChildAt(0);
		tv5.setText(positionPartMap.get(5));
		tv5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		TextView tv6 = (TextView) llDrop7.getChildAt(0);
		tv6.setText(positionPartMap.get(6));
		tv6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		TextView tv7 = (TextView) llDrop8.getChildAt(0);
		tv7.setText(positionPartMap.get(7));
		tv7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		TextView tv8 = (TextView) llDrop9.getChildAt(0);
		tv8.setText(positionPartMap.get(8));
		tv8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		TextView tv9 = (TextView) llDrop10.getChildAt(0);
		tv9.setText(positionPartMap.get(9));
		tv9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
	}

	/**
	 * Puts the saved texts back into the slots and recolours each one by comparing it with the
	 * key. It is reached only through "My Answer", which showAnswer sets after validateAnswer has
	 * stored all ten entries, so each myAnswerMap.get(i) here is non-null.
	 */
	private void showMyAnswer() {
		TextView tv0 = (TextView) llDrop1.getChildAt(0);

		tv0.setText(myAnswerMap.get(0));
		tv0.setBackground(myAnswerMap.get(0).equals(positionPartMap.get(0)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable(
				"#b71c1c", "#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		TextView tv1 = (TextView) llDrop2.getChildAt(0);
		tv1.setText(myAnswerMap.get(1));
		tv1.setBackground(myAnswerMap.get(1).equals(positionPartMap.get(1)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		TextView tv2 = (TextView) llDrop3.getChildAt(0);
		tv2.setText(myAnswerMap.get(2));
		tv2.setBackground(myAnswerMap.get(2).equals(positionPartMap.get(2)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		TextView tv3 = (TextView) llDrop4.getChildAt(0);
		tv3.setText(myAnswerMap.get(3));
		tv3.setBackground(myAnswerMap.get(3).equals(positionPartMap.get(3)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		TextView tv4 = (TextView) llDrop5.getChildAt(0);
		tv4.setText(myAnswerMap.get(4));
		tv4.setBackground(myAnswerMap.get(4).equals(positionPartMap.get(4)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		TextView tv5 = (TextView) llDrop6.getChildAt(0);
		tv5.setText(myAnswerMap.get(5));
		tv5.setBackground(myAnswerMap.get(5).equals(positionPartMap.get(5)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		TextView tv6 = (TextView) llDrop7.getChildAt(0);
		tv6.setText(myAnswerMap.get(6));
		tv6.setBackground(myAnswerMap.get(6).equals(positionPartMap.get(6)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		TextView tv7 = (TextView) llDrop8.getChildAt(0);
		tv7.setText(myAnswerMap.get(7));
		tv7.setBackground(myAnswerMap.get(7).equals(positionPartMap.get(7)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		TextView tv8 = (TextView) llDrop9.getChildAt(0);
		tv8.setText(myAnswerMap.get(8));
		tv8.setBackground(myAnswerMap.get(8).equals(positionPartMap.get(8)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

		TextView tv9 = (TextView) llDrop10.getChildAt(0);
		tv9.setText(myAnswerMap.get(9));
		tv9.setBackground(myAnswerMap.get(9).equals(positionPartMap.get(9)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		// The flag ends true only if every index matches. Example: entries 0-2 match and entry 3
		// does not, so the flag is set true three times, then set false at i=3, and the loop
		// breaks. With an empty map the loop never runs and the flag stays false.
		boolean isCorrect = false;
		for (int i = 0; i < myAnswerMap.size(); i++) {
			if (!myAnswerMap.get(i).equals(positionPartMap.get(i))) {
				isCorrect = false;
				break;
			} else {
				isCorrect = true;
			}
		}
		// A full match clears the button background, darkens its text and sets "Well Done", a text
		// the click handler ignores, so the exercise ends here. Otherwise the button is restyled
		// and returns to "Show Answer", and the show/restore cycle can repeat.
		if (isCorrect) {
			rlSubmit.setBackgroundColor(Color.TRANSPARENT);
			tvSubmit.setTextColor(Color.parseColor("#263238"));
			tvSubmit.setText("Well Done");
			MediaHelper.playAudio("cbse_g07_s02_l12_welldone");
		} else {
			rlSubmit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3cb5fa", "#ab46bc", MkWidgetUtil.findNoPixelsAsPerResolution(42)));
			tvSubmit.setTextColor(Color.parseColor("#ffffff"));
			tvSubmit.setText("Show Answer");
		}
	}

	/**
	 * Sets the button to "Show Answer" first, then for each slot colours its label by match or
	 * mismatch against the key and records the label text in myAnswerMap. It expects every slot to
	 * hold a label as its first child, because getChildAt(0) returns null for an empty slot.
	 */
	private void validateAnswer() {
		tvSubmit.setText("Show Answer");
		TextView tv0 = (TextView) llDrop1.getChildAt(0);
		boolean val = tv0.getText().equals(positionPartMap.get(0));
		tv0.setBackground(val ? MediaHelper.createColoredRoundButtonDrawable("#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6))
				: MediaHelper.createColoredRoundButtonDrawable("#b71c1c", "#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		// Stored as a String through toString so that later equals checks against the key's String
		// values compare text, not CharSequence types.
		myAnswerMap.put(0, tv0.getText().toString());
		TextView tv1 = (TextView) llDrop2.getChildAt(0);
		tv1.setBackground(tv1.getText().equals(positionPartMap.get(1)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		myAnswerMap.put(1, tv1.getText().toString());
		TextView tv2 = (TextView) llDrop3.getChildAt(0);
		tv2.setBackground(tv2.getText().equals(positionPartMap.get(2)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		myAnswerMap.put(2, tv2.getText().toString());
		TextView tv3 = (TextView) llDrop4.getChildAt(0);
		tv3.setBackground(tv3.getText().equals(positionPartMap.get(3)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		myAnswerMap.put(3, tv3.getText().toString());
		TextView tv4 = (TextView) llDrop5.getChildAt(0);
		tv4.setBackground(tv4.getText().equals(positionPartMap.get(4)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		myAnswerMap.put(4, tv4.getText().toString());
		TextView tv5 = (TextView) llDrop6.getChildAt(0);
		tv5.setBackground(tv5.getText().equals(positionPartMap.get(5)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		myAnswerMap.put(5, tv5.getText().toString());
		TextView tv6 = (TextView) llDrop7.getChildAt(0);
		tv6.setBackground(tv6.getText().equals(positionPartMap.get(6)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		myAnswerMap.put(6, tv6.getText().toString());
		TextView tv7 = (TextView) llDrop8.getChildAt(0);
		tv7.setBackground(tv7.getText().equals(positionPartMap.get(7)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		myAnswerMap.put(7, tv7.getText().toString());
		TextView tv8 = (TextView) llDrop9.getChildAt(0);
		tv8.setBackground(tv8.getText().equals(positionPartMap.get(8)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		myAnswerMap.put(8, tv8.getText().toString());
		TextView tv9 = (TextView) llDrop10.getChildAt(0);
		tv9.setBackground(tv9.getText().equals(positionPartMap.get(9)) ? MediaHelper.createColoredRoundButtonDrawable(
				"#33691e", "#33691e", MkWidgetUtil.findNoPixelsAsPerResolution(6)) : MediaHelper.createColoredRoundButtonDrawable("#b71c1c",
				"#b71c1c", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
		myAnswerMap.put(9, tv9.getText().toString());

	}

	/**
	 * View.setBackground was added in API level 16, which the annotation declares.
	 * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
	 */
	@TargetApi(16)
	public void gradientStartToEndColorForShadow(String startColorStr,
			String endColorStr, View view, GradientDrawable.Orientation orientation) {

		int startColor = Color.parseColor(startColorStr);
		int endColor = Color.parseColor(endColorStr);
		int[] colors = { startColor, endColor };
		// The two colours are spread along the given orientation; initView passes TOP_BOTTOM, so
		// the first colour is at the top of the view.
		GradientDrawable gd = new GradientDrawable(orientation, colors);
		view.setBackground(gd);
	}

	/**
	 * Registered only on the ten slots, so in the drop branch the view argument is always a slot
	 * and can be cast to LinearLayout. The dragged label is read from the event's local state,
	 * which onTouch supplies by passing the touched view to startDragWithShadow.
	 */
	@Override
	public boolean onDrag(View view, DragEvent event) {
		View v = (View) event.getLocalState();

		int action = event.getAction();

		switch (action) {
		case DragEvent.ACTION_DRAG_STARTED:
			// Returning false here means this slot gets no further events for the current drag.
			// onTouch always builds a plain-text clip, so drags started by the labels pass this
			// check.
			if (event.getClipDescription().hasMimeType(
					ClipDescription.MIMETYPE_TEXT_PLAIN)) {
				return true;
			} else {
				return false;
			}
		// Entering, moving over and leaving a slot change nothing; these cases fall through to the
		// final return true.
		case DragEvent.ACTION_DRAG_ENTERED:
			break;
		case DragEvent.ACTION_DRAG_LOCATION:
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			break;
		case DragEvent.ACTION_DROP:
			TextView view1 = (TextView) v;
			ViewGroup view_parent = (ViewGroup) view1.getParent();
			// The label is detached before the target is examined. When it is dropped back on its
			// own slot, that slot is already empty by the time its child count is read, so the
			// label is simply re-added.
			view_parent.removeView(view1);

			ViewGroup parent_parent = (ViewGroup) view_parent.getParent();

			// A LinearLayout parent stays in place as the spot that can receive a swapped-out
			// label. Any other parent is removed from its own parent, which is how the tray's
			// child count falls toward zero.
			if (view_parent instanceof LinearLayout) {
				view_parent.setOnDragListener(this);

			} else {
				parent_parent.removeView(view_parent);
			}

			// swap out a label already sitting in the target slot
			final LinearLayout target = (LinearLayout) view;
			int child = target.getChildCount();
			// Each slot holds at most one label. When the slot is occupied, its label moves into
			// the slot or wrapper the dragged label came from, and a detached wrapper goes back
			// into the tray, so the label count in the tray stays in step.
			if (child > 0) {
				TextView aTxt = (TextView) target.getChildAt(0);
				target.removeView(aTxt);
				view_parent.addView(aTxt);
				// A detached wrapper is re-attached only when it has received a swapped label;
				// addView appends it, so it goes to the end of its former parent's child list
				// rather than back to its old position.
				if (view_parent.getParent() == null) {
					parent_parent.addView(view_parent);
				}
			}

			target.addView(view1);

			// The tray is empty only after every label has left it, which with ten labels and ten
			// slots means each slot holds one. The submit button then appears and all touch
			// listeners are removed, so the arrangement is frozen before validation reads it.
			if (rlDragParentLayout.getChildCount() == 0) {
				rlSubmit.setVisibility(View.VISIBLE);
				tvDrag1.setOnTouchListener(null);
				tvDrag2.setOnTouchListener(null);
				tvDrag3.setOnTouchListener(null);
				tvDrag4.setOnTouchListener(null);
				tvDrag5.setOnTouchListener(null);
				tvDrag6.setOnTouchListener(null);
				tvDrag7.setOnTouchListener(null);
				tvDrag8.setOnTouchListener(null);
				tvDrag9.setOnTouchListener(null);
				tvDrag10.setOnTouchListener(null);
			}

			break;

		// Returning true on the end event for every slot that accepted the drag start; it changes
		// nothing.
		case DragEvent.ACTION_DRAG_ENDED:
			return true;

		default:
			return false;
		}
		return true;
	}

	/**
	 * Consumes only ACTION_DOWN, which starts the drag immediately. Every other action returns
	 * false and is left to the view's normal handling.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() ){			
		case MotionEvent.ACTION_DOWN:
			// The clip's label and text are both empty because onDrag checks only its plain-text
			// MIME type; the label itself travels as the local-state argument.
			ViewHelper.startDragWithShadow(view,
					ClipData.newPlainText("", ""), view, 0);
			return true;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			return false;
		}
		return false;

	}

	/**
	 * startOffSet and duration are in milliseconds. setFillAfter(true) keeps the view at full
	 * opacity once the fade ends instead of snapping back to its pre-animation state.
	 */
	public void setAlphaAnimation(View view, int startOffSet, int duration) {
		AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setStartOffset(startOffSet);
		fadeInAnimation.setDuration(duration);
		fadeInAnimation.setFillAfter(true);
		view.startAnimation(fadeInAnimation);
	}
}
