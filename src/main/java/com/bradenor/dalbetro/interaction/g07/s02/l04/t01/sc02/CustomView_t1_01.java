/*
 * Runs a drag-and-drop sorting exercise in which twelve labelled items are dragged from a tray
 * into a hot region or a cold region. The constructor inflates the layout and sets up long-click
 * on each item and drag listening on both outer regions. It keeps the items disabled until the
 * opening narration finishes. A long press records the item in dragItem and starts the drag. A
 * drop sets region, checkHotcold tests the item's label against the matching list, and dropCalled
 * moves, scores and flashes the item, sending wrong items back to the tray after 2 seconds.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t01.sc02;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

@SuppressWarnings("deprecation")
public class CustomView_t1_01 extends MSView
		implements View.OnLongClickListener, View.OnDragListener {
	public Context context;
	/**
	 * Counts correct drops; it only ever increases, so it is not reduced when an item is moved
	 * again.
	 */
	private int correcCount = 0;
	public RelativeLayout dragItem;
	public TextView welldoneText;

	/**
	 * Labels are matched exactly, case-sensitively, against the text of an item's second child; an
	 * item counts as hot only if its label appears in this array.
	 */
	public String[] hotItems = new String[] { "Lava", "Hot tea", "Red hot rod",
			"Soup", "Pan on a stove", "Hot kettle" };
	public String[] coldItems = new String[] { "Water drops in soda bottle",
			"Ice cream", "Ice cube", "Juice", "Snowball", "Igloo" };

	/**
	 * Region of the latest drop: 1 for cold, 2 for hot, 0 before any drop; checkHotcold reads it,
	 * so onDrag sets it before calling that method.
	 */
	public int region = 0;

	public LinearLayout hotDropRegion, coldDropRegion;
	public RelativeLayout hotDropRegionOuter, coldDropRegionOuter;
	public LinearLayout dragLayoutParent;

	public Animation shake;

	public CustomView_t1_01(Context context) {
		super(context);

		/****** INFLATE THE LAYOUT ********/
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent and then added, so the root's layout_*
		// attributes from the XML are not applied.
		RelativeLayout rl = (RelativeLayout) inflater
				.inflate(R.layout.cbse_g07_s02_l04_t01_sc01_t1_1, null);
		addView(rl);

		/**** INITIALIZING AND REFERNCES *****/
		/** VIEWS **/
		hotDropRegion = (LinearLayout) findViewById(R.id.hotDropRegion);
		coldDropRegion = (LinearLayout) findViewById(R.id.coldDropRegion);

		hotDropRegionOuter = (RelativeLayout) findViewById(R.id.hotDropRegionOuter);
		coldDropRegionOuter = (RelativeLayout) findViewById(R.id.coldDropRegionOuter);
		dragLayoutParent = (LinearLayout) findViewById(R.id.hor_outer_layout_id);

		/** Drag objects **/
		findViewById(R.id.candleDrag).setOnLongClickListener(this);
		findViewById(R.id.flowerDrag).setOnLongClickListener(this);
		findViewById(R.id.icreamDrag).setOnLongClickListener(this);
		findViewById(R.id.teaDrag).setOnLongClickListener(this);
		findViewById(R.id.iceDrag).setOnLongClickListener(this);
		findViewById(R.id.microwaveDrag).setOnLongClickListener(this);

		findViewById(R.id.soupDrag).setOnLongClickListener(this);
		findViewById(R.id.waterDrag).setOnLongClickListener(this);
		findViewById(R.id.juiceDrag).setOnLongClickListener(this);
		findViewById(R.id.panDrag).setOnLongClickListener(this);
		findViewById(R.id.freezerDrag).setOnLongClickListener(this);
		findViewById(R.id.snowballDrag).setOnLongClickListener(this);

		// Items start disabled so they cannot be long-pressed until the narration completes and
		// its listener enables all twelve.
		findViewById(R.id.candleDrag).setEnabled(false);
		findViewById(R.id.flowerDrag).setEnabled(false);
		findViewById(R.id.icreamDrag).setEnabled(false);
		findViewById(R.id.teaDrag).setEnabled(false);
		findViewById(R.id.iceDrag).setEnabled(false);
		findViewById(R.id.microwaveDrag).setEnabled(false);

		findViewById(R.id.soupDrag).setEnabled(false);
		findViewById(R.id.waterDrag).setEnabled(false);
		findViewById(R.id.juiceDrag).setEnabled(false);
		findViewById(R.id.panDrag).setEnabled(false);
		findViewById(R.id.freezerDrag).setEnabled(false);
		findViewById(R.id.snowballDrag).setEnabled(false);

		MediaHelper.playMusic("cbse_g07_s02_l04_t1_1",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						findViewById(R.id.candleDrag).setEnabled(true);
						findViewById(R.id.flowerDrag).setEnabled(true);
						findViewById(R.id.icreamDrag).setEnabled(true);
						findViewById(R.id.teaDrag).setEnabled(true);
						findViewById(R.id.iceDrag).setEnabled(true);
						findViewById(R.id.microwaveDrag).setEnabled(true);

						findViewById(R.id.soupDrag).setEnabled(true);
						findViewById(R.id.waterDrag).setEnabled(true);
						findViewById(R.id.juiceDrag).setEnabled(true);
						findViewById(R.id.panDrag).setEnabled(true);
						findViewById(R.id.freezerDrag).setEnabled(true);
						findViewById(R.id.snowballDrag).setEnabled(true);
					}

				});

		// Only the outer containers listen for drags; onDrag tells them apart by id.
		hotDropRegionOuter.setOnDragListener(this);
		coldDropRegionOuter.setOnDragListener(this);

		shake = AnimationUtils.loadAnimation(context,
				R.anim.cbse_g07_s02_shake);
		// On screen destruction, disposeAll runs first and then the main player is released.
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
	 * Returns true only when name is in the list for the current region: coldItems for 1, hotItems
	 * for 2; any other region gives false. For example, "Soup" gives true with region 2 and false
	 * with region 1.
	 */
	public boolean checkHotcold(String name) {

		boolean flag = false;

		if (region == 1) {
			for (int i = 0; i < coldItems.length; i++) {
				if (name.equals(coldItems[i])) {
					flag = true;
				}
			}

		} else if (region == 2) {
			for (int i = 0; i < hotItems.length; i++) {
				if (name.equals(hotItems[i])) {
					flag = true;
				}
			}
		}

		return flag;
	}

	/**
	 * Moves dragItem into the chosen region whether or not the answer is right, then scores and
	 * flashes it; region 1 is cold and 2 is hot, and any other value does nothing.
	 */
	public void dropCalled(final int region, boolean flag) {
		Runnable r;
		switch (region) {

		case 1:
			((ViewGroup) dragItem.getParent()).removeView(dragItem);
			coldDropRegion.addView(dragItem, 0);
			coldDropRegion.getChildCount();

			final RelativeLayout addedView = (RelativeLayout) coldDropRegion
					.getChildAt(0);
			HorizontalScrollView hs = (HorizontalScrollView) findViewById(R.id.coldscroll);
			hs.fullScroll(View.FOCUS_LEFT);

			// Child 1 of each item is its label; its background turns green for a correct drop or
			// red for a wrong one, and back to black after the delay.
			final TextView text = (TextView) addedView.getChildAt(1);

			if (flag == true) {
				correcCount++;
				text.setBackgroundColor(Color.parseColor("#295e01"));

				// Success plays while items remain in the tray; once the tray is empty, well-done
				// plays instead. For example, a correct drop that leaves seven items plays
				// success, and the drop that empties the tray plays well-done. If 12 are counted
				// while the tray still has items, neither plays.
				if (correcCount != 12 && dragLayoutParent.getChildCount() != 0) {
					MediaHelper.playAudio("cbse_g07_s02_l04_success");

				} else if (dragLayoutParent.getChildCount() == 0) {
					MediaHelper.playAudio("cbse_g07_s02_l04_welldone");
				}

				r = new Runnable() {

					public void run() {
						text.setBackgroundColor(Color.parseColor("#000000"));
					}

				};

			} else {
				text.setBackgroundColor(Color.parseColor("#c62526"));
				coldDropRegion.startAnimation(shake);
				MediaHelper.playAudio("cbse_g07_s02_l04_flyback");
				r = new Runnable() {

					public void run() {
						text.setBackgroundColor(Color.parseColor("#000000"));
						// If the item has left this region within the 2 seconds, for example by
						// being dragged again, nothing is moved; adding it to the tray while it
						// has another parent would throw.
						if (addedView.getParent() != coldDropRegion)
							return;
						coldDropRegion.removeView(addedView);
						// Returned items go to the end of the tray.
						dragLayoutParent.addView(addedView,
								dragLayoutParent.getChildCount());
					}

				};

			}
			// Both branches schedule their runnable through postThreadDelayed with a 2000 delay.
			postThreadDelayed(r, 2000);
			break;
		case 2:
			((ViewGroup) dragItem.getParent()).removeView(dragItem);
			hotDropRegion.addView(dragItem, 0);
			hotDropRegion.getChildCount();

			final RelativeLayout f = (RelativeLayout) hotDropRegion
					.getChildAt(0);
			HorizontalScrollView hs2 = (HorizontalScrollView) findViewById(R.id.hotscroll);
			hs2.fullScroll(View.FOCUS_LEFT);

			final TextView textVal = (TextView) f.getChildAt(1);

			if (flag == true) {

				correcCount++;
				if (correcCount != 12 && dragLayoutParent.getChildCount() != 0) {
					MediaHelper.playAudio("cbse_g07_s02_l04_success");
				} else if (dragLayoutParent.getChildCount() == 0) {
					MediaHelper.playAudio("cbse_g07_s02_l04_welldone");
				}

				textVal.setBackgroundColor(Color.parseColor("#295e01"));

				r = new Runnable() {

					public void run() {
						textVal.setBackgroundColor(Color.parseColor("#000000"));
					}

				};

			} else {

				textVal.setBackgroundColor(Color.parseColor("#c62526"));
				MediaHelper.playAudio("cbse_g07_s02_l04_flyback");
				// In the hot region the item itself shakes, whereas the cold branch shakes the
				// whole region.
				f.startAnimation(shake);

				r = new Runnable() {

					public void run() {
						textVal.setBackgroundColor(Color.parseColor("#000000"));
						if (f.getParent() != hotDropRegion)
							return;
						hotDropRegion.removeView(f);
						dragLayoutParent.addView(f,
								dragLayoutParent.getChildCount());
					}

				};

			}

			postThreadDelayed(r, 2000);
			break;
		}

	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		boolean trueFalse;

		// The label is read from dragItem, set by the last long press, on every drag event and not
		// only on drops.
		TextView text = (TextView) dragItem.getChildAt(1);
		String name = text.getText().toString();

		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:
			switch (v.getId()) {
			case R.id.coldDropRegionOuter:
				region = 1;
				trueFalse = checkHotcold(name);
				dropCalled(region, trueFalse);

				break;

			case R.id.hotDropRegionOuter:
				region = 2;
				trueFalse = checkHotcold(name);
				dropCalled(region, trueFalse);

				break;
			}

			break;
		}

		// Returning true for every event, including ACTION_DRAG_STARTED, keeps the region
		// receiving the later ACTION_DROP.
		return true;
	}

	@Override
	public boolean onLongClick(View v) {
		String str = "";

		switch (v.getId()) {

		case R.id.candleDrag:
			dragItem = (RelativeLayout) v;
			// The item view is passed as local state, and the ClipData carries only empty text.
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Lava";
			break;
		case R.id.flowerDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Water drops in soda bottle";
			break;
		case R.id.icreamDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Ice cream";
			break;
		case R.id.teaDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Hot tea";
			break;
		case R.id.iceDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Ice cube";
			break;
		case R.id.microwaveDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Red hot rod";
			break;

		case R.id.soupDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Soup";
			break;
		case R.id.waterDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Igloo";
			break;
		case R.id.juiceDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Juice";
			break;
		case R.id.panDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Pan on a stove";
			break;
		case R.id.freezerDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Hot kettle";
			break;
		case R.id.snowballDrag:
			dragItem = (RelativeLayout) v;
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 1);
			str = "Snowball";
			break;
		default:
			return false;

		}

		// The tag takes the label chosen in the switch; onDrag scores by the visible label text,
		// not by this tag.
		v.setTag(str);
		// False is returned even after a drag starts, so the long click is reported as not
		// consumed.
		return false;
	}

	public static class MyDragShadowBuilder
			extends View.DragShadowBuilder {
		public View myView;
		/**
		 * Static, so all builders share one drawable and each new builder replaces it.
		 */
		private static Drawable shadow;

		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);

		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {

			int width = getView().getWidth();
			int height = getView().getHeight();

			// The bounds follow the dragged view's current width and height.
			shadow.setBounds(0, 0, width, height);

			int[] location = new int[2];

			// Touch point: x comes from the helper, y sits at the bottom edge
			touch.set(SpriteHelper.locationAndDivide(myView, location, size,
					width, height, width, 2), height);

		}

	}

	/**
	 * Hides the tray and fades in the well-done text, but only when the tray has no children left;
	 * otherwise it only looks up welldoneText.
	 */
	public void showWelldone() {

		welldoneText = (TextView) findViewById(R.id.welldoneText);
		ViewAnimation anim = new ViewAnimation();
		if (dragLayoutParent.getChildCount() == 0) {
			dragLayoutParent.setVisibility(View.INVISIBLE);
			anim.alphaAnimation(welldoneText, 0, 1, 500, 500);
		}

	}

}
