/*
 * Runs a sorting activity in which eleven labelled boxes are dragged onto six left-hand slots or
 * five right-hand slots. The constructor inflates the layout and resolves each slot and box view
 * into arrays that line up index for index with their id arrays. Input is wired only after the
 * opening narration finishes. Tapping the grey overlay unlocks box taps, and tapping a box reveals
 * its second child and enables long press on every box. A long press starts a platform drag and
 * arms MyDrag only on the side named by the box's content description; MyDrag fills the target
 * slot, counts the drop and announces completion at eleven. dropFlag and dragView are shared state
 * written by the long press and read by the drag callbacks, so each drag must begin through
 * MyLongTouchListener.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t01.sc09;

import app.helpers.SpriteHelper;

import android.animation.ObjectAnimator;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT1_01 extends MSView {

	/**
	 * Counts successful drops across both sides; the completion check compares it with 11, which
	 * is the six left slots plus the five right slots.
	 */
	public int dropcounter = 0;
	/**
	 * Each view array is filled in the constructor from the id array with the matching prefix,
	 * index for index. An array must therefore be at least as long as its id array, or the lookup
	 * loop throws ArrayIndexOutOfBoundsException.
	 */
	public TextView dropTextLeft[] = new TextView[6];
	public TextView dropTextRight[] = new TextView[5];

	public ImageView dropImgLeft[] = new ImageView[6];
	public ImageView dropImgRight[] = new ImageView[5];

	public RelativeLayout dropRelLeft[] = new RelativeLayout[6];
	public RelativeLayout dropRelRight[] = new RelativeLayout[5];

	// boxes
	public RelativeLayout touchRel[] = new RelativeLayout[11];
	public ImageView touchImg[] = new ImageView[11];
	public TextView touchTxt[] = new TextView[11];

	/**
	 * Index i here, in dropImgLeftId and in dropRelLeftId names the same left slot. MyDrag finds
	 * the slot by matching the target's id against dropRelLeftId, then writes to dropImgLeft[i]
	 * and dropTextLeft[i].
	 */
	public int[] dropTextLeftId = { R.id.tv1acidicsubs, R.id.tv2acidicsubs, R.id.tv3acidicsubs,
			R.id.tv4acidicsubs, R.id.tv5acidicsubs, R.id.tv6acidicsubs };
	public int[] dropTextRightId = { R.id.tv1basicsubs, R.id.tv2basicsubs, R.id.tv3basicsubs,
			R.id.tv4basicsubs, R.id.tv5basicsubs };

	public int[] dropImgLeftId = { R.id.iv1acidicsubs, R.id.iv2acidicsubs, R.id.iv3acidicsubs,
			R.id.iv4acidicsubs, R.id.iv5acidicsubs, R.id.iv6acidicsubs };
	public int[] dropImgRightId = { R.id.iv1basicsubs, R.id.iv2basicsubs, R.id.iv3basicsubs,
			R.id.iv4basicsubs, R.id.iv5basicsubs };

	public int[] dropRelLeftId = { R.id.rel1acidicsubs, R.id.rel2acidicsubs, R.id.rel3acidicsubs,
			R.id.rel4acidicsubs, R.id.rel5acidicsubs, R.id.rel6acidicsubs };
	public int[] dropRelRightId = { R.id.rel1baseicsubs, R.id.rel2baseicsubs, R.id.rel3baseicsubs,
			R.id.rel4baseicsubs, R.id.rel5baseicsubs };

	/**
	 * Each box needs a content description, which MyLongTouchListener and MyDrag read to pick its
	 * side and item. Each box also needs at least two children, because a tap shows getChildAt(1).
	 */
	public int[] touchRelId = { R.id.rel1subs, R.id.rel2subs, R.id.rel3subs, R.id.rel4subs,
			R.id.rel5subs, R.id.rel6subs, R.id.rel7subs, R.id.rel8subs, R.id.rel9subs,
			R.id.rel10subs, R.id.rel11subs, };
	public int[] touchImgId = { R.id.iv1subs, R.id.iv2subs, R.id.iv3subs, R.id.iv4subs, R.id.iv5subs,
			R.id.iv6subs, R.id.iv7subs, R.id.iv8subs, R.id.iv9subs, R.id.iv10subs,
			R.id.iv11subs

	};
	public int[] touchTextId = { R.id.tv1subs, R.id.tv2subs, R.id.tv3subs, R.id.tv4subs, R.id.tv5subs,
			R.id.tv6subs, R.id.tv7subs, R.id.tv8subs, R.id.tv9subs, R.id.tv10subs,
			R.id.tv11subs

	};

	/**
	 * The box currently being dragged. It is set on long press and read by MyDrag on every drop,
	 * and it keeps pointing at the last box after the drag ends.
	 */
	public RelativeLayout dragView;

	private RelativeLayout rootContainer;

	public CustomViewT1_01(Context context) {
		super(context);
		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added here, so the findViewById calls
		// below can reach its children through this view.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l05_t1_01, null);
		this.addView(rootContainer);

		for (int i = 0; i < dropTextLeftId.length; i++) {
			dropTextLeft[i] = (TextView) findViewById(dropTextLeftId[i]);
		}
		for (int i = 0; i < dropTextRightId.length; i++) {
			dropTextRight[i] = (TextView) findViewById(dropTextRightId[i]);
		}
		for (int i = 0; i < dropImgLeftId.length; i++) {
			dropImgLeft[i] = (ImageView) findViewById(dropImgLeftId[i]);
		}
		for (int i = 0; i < dropImgRightId.length; i++) {
			dropImgRight[i] = (ImageView) findViewById(dropImgRightId[i]);
		}
		for (int i = 0; i < dropRelLeftId.length; i++) {
			dropRelLeft[i] = (RelativeLayout) findViewById(dropRelLeftId[i]);
		}
		for (int i = 0; i < dropRelRightId.length; i++) {
			dropRelRight[i] = (RelativeLayout) findViewById(dropRelRightId[i]);
		}
		for (int i = 0; i < touchRelId.length; i++) {
			touchRel[i] = (RelativeLayout) findViewById(touchRelId[i]);
		}
		for (int i = 0; i < touchImgId.length; i++) {
			touchImg[i] = (ImageView) findViewById(touchImgId[i]);

		}
		for (int i = 0; i < touchTextId.length; i++) {
			touchTxt[i] = (TextView) findViewById(touchTextId[i]);

		}

		// Every listener below is attached only when this narration clip completes, so nothing
		// responds to taps while it plays.
		MediaHelper.playMusic("cbse_g07_s02_l05_3", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				findViewById(R.id.relgreyT1_01).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The overlay is hidden and its listener dropped, so a second tap cannot
						// register the box listeners again.
						findViewById(R.id.relgreyT1_01).setVisibility(View.GONE);
						findViewById(R.id.relgreyT1_01).setOnClickListener(null);
						int i;
						for (i = 0; i < touchRelId.length; i++) {
							// The loop variable is copied into a final local because the anonymous
							// listener must capture a fixed index.
							final int index = i;
							touchRel[index].setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									View view = touchRel[index].getChildAt(1);
									view.setVisibility(View.VISIBLE);
									// Any box tap arms long press on all eleven boxes, not only
									// the tapped one, and each tap replaces those listeners with
									// fresh instances.
									for (int j = 0; j < touchRelId.length; j++) {

										touchRel[j].setOnLongClickListener(new MyLongTouchListener());

									}
								}
							});

						}

					}
				});
				findViewById(R.id.reltextacidsbtn).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Opening the acids panel restyles its button with a flat round fill and
						// shows the panel with its close button. The close handler below hides
						// both and shows the open button again, and the base pair further down
						// mirrors this.
						findViewById(R.id.reltextacidsbtn)
								.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d4d0b5", "#d4d0b5", 0));
						findViewById(R.id.reltextacids).setVisibility(View.VISIBLE);
						findViewById(R.id.reltextacidsbtn2).setVisibility(View.VISIBLE);
					}
				});
				findViewById(R.id.reltextacidsbtn2).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						findViewById(R.id.reltextacids).setVisibility(View.GONE);
						findViewById(R.id.reltextacidsbtn2).setVisibility(View.GONE);
						findViewById(R.id.reltextacidsbtn).setVisibility(View.VISIBLE);
					}
				});
				findViewById(R.id.reltextbasebtn).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						findViewById(R.id.reltextbasebtn).setBackground(MediaHelper.createColoredRoundButtonDrawable("#d4d0b5", "#d4d0b5", 0));
						findViewById(R.id.reltextbase).setVisibility(View.VISIBLE);
						findViewById(R.id.reltextbasebtn2).setVisibility(View.VISIBLE);
					}
				});
				findViewById(R.id.reltextbasebtn2).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						findViewById(R.id.reltextbase).setVisibility(View.GONE);
						findViewById(R.id.reltextbasebtn2).setVisibility(View.GONE);
						findViewById(R.id.reltextbasebtn).setVisibility(View.VISIBLE);
					}
				});

			}
		});

		// When the screen is destroyed, the view disposes its resources and releases the main
		// player.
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
	 * Only the outer class can create it, since its constructor is private.
	 */
	public final class MyLongTouchListener implements OnLongClickListener {
		private MyLongTouchListener() {}

		@Override
		public boolean onLongClick(View view) {

			// Cleared before each drag so the DRAG_ENDED handler can tell whether this drag
			// reached a drop.
			dropFlag = false;
			// Both info panels are made invisible at the start of every drag, whichever one was
			// open.
			findViewById(R.id.reltextbase).setVisibility(View.INVISIBLE);
			findViewById(R.id.reltextacids).setVisibility(View.INVISIBLE);

			// The clip data carries empty text. The box itself travels as the local state, which
			// onDragEvent reads back with getLocalState.
			ClipData data = ClipData.newPlainText("", "");

			MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 0);
			dragView = (RelativeLayout) view;
			// The side is chosen by substring. A description containing L arms all six left slots
			// and disarms the right ones, so the box can only land on its own side. The i <
			// dropRelRight.length guard keeps the six-step loop inside the five-element right
			// array.
			if (dragView.getContentDescription().toString().contains("L")) {
				for (int i = 0; i < dropRelLeft.length; i++) {
					dropRelLeft[i].setOnDragListener(new MyDrag());
					if (i < dropRelRight.length) {
						dropRelRight[i].setOnDragListener(null);
					}
				}
			}
			// For R, the five-step loop clears left slots 0 to 4, and left slot 5 is cleared
			// explicitly because the loop never reaches it. This check runs after the L check, so
			// a description holding both letters ends up armed on the right.
			if (dragView.getContentDescription().toString().contains("R")) {
				for (int i = 0; i < dropRelRight.length; i++) {
					dropRelRight[i].setOnDragListener(new MyDrag());
					dropRelLeft[i].setOnDragListener(null);
					dropRelLeft[5].setOnDragListener(null);
				}
			}

			return true;
		}
	}

	/**
	 * Attached only to the drop slots on the dragged box's side, so v in onDrag is always one of
	 * the dropRel views.
	 */
	public class MyDrag implements OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			int[] loc;
			int[] loc2;
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_LOCATION:
			case DragEvent.ACTION_DRAG_ENTERED:
				loc = new int[2];

				dragView.getLocationOnScreen(loc);

				break;

			// If a drag ends without a drop, dropFlag is still false from the long press and the
			// negative sound plays. If a drop happened, DROP has already set the flag to true.
			case DragEvent.ACTION_DRAG_ENDED:
				loc2 = new int[2];
				v.getLocationOnScreen(loc2);
				if (dropFlag) {
					break;
				} else
					MediaHelper.playAudio("cbse_g07_s02_l05_negative_sfx");

				break;

			// Leaving an armed slot plays the negative sound, even when the drag goes on to
			// another slot.
			case DragEvent.ACTION_DRAG_EXITED:
				MediaHelper.playAudio("cbse_g07_s02_l05_negative_sfx");

				break;

			case DragEvent.ACTION_DROP:

				// Set first so the DRAG_ENDED event that follows this drop skips the negative
				// sound.
				dropFlag = true;
				// false when the dragged item has none of the known descriptions
				boolean matched = true;
				// Each exact description maps to one picture and caption, and the loop finds the
				// slot whose id equals the target's. For example, dropping L2 on rel3acidicsubs
				// gives i = 2, so dropImgLeft[2] and dropTextLeft[2] are filled and dropcounter
				// rises by one.
				if (dragView.getContentDescription().toString().equals("L1")) {

					for (int i = 0; i < dropImgLeft.length; i++) {

						if (v.getId() == dropRelLeftId[i]) {
							dropImgLeft[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_9"));
							dropTextLeft[i].setText("Soft drink");
							dropTextLeft[i].setVisibility(View.VISIBLE);
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
							dropcounter++;
						}
					}
				} else if (dragView.getContentDescription().toString().equals("L2")) {
					for (int i = 0; i < dropImgLeft.length; i++) {

						if (v.getId() == dropRelLeftId[i]) {
							dropImgLeft[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_10"));
							dropTextLeft[i].setText("Tomato juice");
							dropTextLeft[i].setVisibility(View.VISIBLE);
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
							dropcounter++;
						}
					}
				} else if (dragView.getContentDescription().toString().equals("L3")) {
					for (int i = 0; i < dropImgLeft.length; i++) {

						if (v.getId() == dropRelLeftId[i]) {
							dropImgLeft[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_3"));
							dropTextLeft[i].setText("Curd");
							dropTextLeft[i].setVisibility(View.VISIBLE);
							dropcounter++;
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
						}
					}

				} else if (dragView.getContentDescription().toString().equals("L4")) {
					for (int i = 0; i < dropImgLeft.length; i++) {

						if (v.getId() == dropRelLeftId[i]) {
							dropImgLeft[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_4"));
							dropTextLeft[i].setText("Orange juice");
							dropTextLeft[i].setVisibility(View.VISIBLE);
							dropcounter++;
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
						}
					}

				} else if (dragView.getContentDescription().toString().equals("L5")) {
					for (int i = 0; i < dropImgLeft.length; i++) {

						if (v.getId() == dropRelLeftId[i]) {
							dropImgLeft[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_2"));
							dropTextLeft[i].setText("Lemon");
							dropTextLeft[i].setVisibility(View.VISIBLE);
							dropcounter++;
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
						}
					}

				} else if (dragView.getContentDescription().toString().equals("L6")) {
					for (int i = 0; i < dropImgLeft.length; i++) {
						if (v.getId() == dropRelLeftId[i]) {
							dropImgLeft[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_12"));
							dropTextLeft[i].setText("Vinegar");
							dropTextLeft[i].setVisibility(View.VISIBLE);
							dropcounter++;
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
						}
					}
				} else if (dragView.getContentDescription().toString().equals("R1")) {

					// Right-hand items go through the five right slots in the same way, with the
					// index found in dropRelRightId.
					for (int i = 0; i < dropImgRight.length; i++) {
						if (v.getId() == dropRelRightId[i]) {
							dropImgRight[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_8"));
							// The embedded newline splits this caption over two lines.
							dropTextRight[i].setText("Milk of\nMagnesia");
							dropTextRight[i].setVisibility(View.VISIBLE);
							dropcounter++;
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
						}
					}
				} else if (dragView.getContentDescription().toString().equals("R2")) {
					for (int i = 0; i < dropImgRight.length; i++) {

						if (v.getId() == dropRelRightId[i]) {
							dropImgRight[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_11"));
							dropTextRight[i].setText("Utensil Cleaner");
							dropTextRight[i].setVisibility(View.VISIBLE);
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
							dropcounter++;
						}
					}
				} else if (dragView.getContentDescription().toString().equals("R3")) {
					for (int i = 0; i < dropImgRight.length; i++) {

						if (v.getId() == dropRelRightId[i]) {
							dropImgRight[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_5"));
							dropTextRight[i].setText("Hand wash");
							dropTextRight[i].setVisibility(View.VISIBLE);
							dropcounter++;
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
						}
					}

				} else if (dragView.getContentDescription().toString().equals("R4")) {
					for (int i = 0; i < dropImgRight.length; i++) {

						if (v.getId() == dropRelRightId[i]) {
							dropImgRight[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_7"));
							dropTextRight[i].setText("Basil juice");
							dropTextRight[i].setVisibility(View.VISIBLE);
							dropcounter++;
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
						}
					}

				} else if (dragView.getContentDescription().toString().equals("R5")) {
					for (int i = 0; i < dropImgRight.length; i++) {

						if (v.getId() == dropRelRightId[i]) {
							dropImgRight[i].setImageBitmap(MediaHelper.loadImage("l5_t1_1_6"));
							dropTextRight[i].setText("Bitter gourd juice");
							dropTextRight[i].setVisibility(View.VISIBLE);
							dropcounter++;
							MediaHelper.playAudio("cbse_g07_s02_l05_positive_sfx");
						}
					}

				} else {
					// An unknown description leaves the slot and the dragged box untouched,
					// although dropFlag is already true.
					matched = false;
				}
				// A filled slot is disabled and stops listening. The dragged box is made
				// invisible, so it no longer receives the touches that start a long press.
				if (matched) {
					v.setEnabled(false);
					v.setOnDragListener(null);

					dragView.setVisibility(View.INVISIBLE);
				}
				// Compared with ==, so the well-done branch runs on the drop that brings the count
				// to exactly eleven.
				if (dropcounter == 11) {
					// The positive sound is started through playMusic so that its completion
					// callback can chain the well-done clip.
					MediaHelper.playMusic("cbse_g07_s02_l05_positive_sfx", new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {

							MediaHelper.playAudio("cbse_g07_s02_l05_welldone");
						}
					});

					// The success label appears and both panel buttons are hidden.
					findViewById(R.id.tvwelldoneT1_01).setVisibility(View.VISIBLE);
					findViewById(R.id.reltextacidsbtn).setVisibility(View.INVISIBLE);
					findViewById(R.id.reltextbasebtn).setVisibility(View.INVISIBLE);

				}
				break;
			}

			// Returning true for every action, including DRAG_STARTED, keeps this slot receiving
			// events for the whole drag.
			return true;
		}
	}

	// shadow as point which dragged

	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		// The drag shadow image, defined as a drawable thing
		private static Drawable shadow;
		/**
		 * The view this shadow is built from; it is used when computing the touch point.
		 */
		public View myView;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {

			// Stores the View parameter passed to myDragShadowBuilder.
			super(v);
			myView = v;

			// Creates a draggable image that will fill the Canvas provided by
			// the system.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		/**
		 * The shadow bounds take the view's current size. The touch point's x comes from
		 * SpriteHelper.locationAndDivide, and its y is set to the view's height, which places the
		 * touch point on the shadow's bottom edge.
		 */
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {

			int width, height;
			width = getView().getWidth();
			height = getView().getHeight();

			shadow.setBounds(0, 0, width, height);
			int[] loc = new int[2];
			touch.set(SpriteHelper.locationAndDivide(myView, loc, size, width, height, width, 2), height);

		}
	}

	/**
	 * Shared between a drag's long press, which clears it, and MyDrag, which sets it on DROP and
	 * reads it on DRAG_ENDED.
	 */
	public boolean dropFlag;

	/**
	 * Handles drag events that reach this container itself. On a drop or exit here, the local
	 * state passed to startDrag is the dragged box, and it is made visible again.
	 */
	@Override
	public boolean onDragEvent(DragEvent event) {

		final int xpos = (int) event.getX();
		final int ypos = (int) event.getY();

		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:
		case DragEvent.ACTION_DRAG_EXITED:

			final View view = (View) event.getLocalState();
			view.setVisibility(View.VISIBLE);
			int[] loc = new int[2];
			view.getLocationOnScreen(loc);

			// Builds translation animators that run from the gap between the event point and the
			// box's centre back to 0. For example, an event x of 300 with the box at screen x 100
			// and width 80 gives 300 - 100 - 40 = 160. The Y offset adds a further 10 pixels.
			ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX",
					xpos - loc[0] - (view.getWidth() / 2), 0f);
			ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY",
					ypos - loc[1] - (view.getHeight() / 2) + 10, 0f);

			break;
		}
		// Returning true for every action, including DRAG_STARTED, makes this container receive
		// events for every drag.
		return true;

	}

}
