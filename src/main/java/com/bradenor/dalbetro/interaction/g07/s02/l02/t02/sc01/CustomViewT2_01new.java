/*
 * Runs a drag-and-drop matching exercise. Touching any source item starts a drag whose local state
 * is that item, and five left and six right label slots judge each drop by comparing content
 * descriptions. A correct drop disables both views, sets the slot's flag in leftBool or rightBool,
 * reveals a paired center image and counts toward dragCounter. A wrong drop flashes the label and
 * returns the item to relsct2_01. Drops or exits that reach this container slide the item home,
 * narration starts in the constructor and media is released when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l02.t02.sc01;

import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.Objects;

import app.util2.MediaHelper;

public class CustomViewT2_01new extends MSView {

	public RelativeLayout rootContainer;

	public LayoutInflater inflator;

	/**
	 * Strip that holds the draggable items; chngLocOfBotElemnts reinserts wrongly dropped items
	 * here.
	 */
	public LinearLayout relsct2_01;

	/**
	 * Item being dragged, set only by MyLongTouchListener. Every MyDrag branch dereferences it, so
	 * a drag has to start through that listener.
	 */
	public ImageView dragView;

	/**
	 * Right slots pair by index: imgsRid[i] is the image shown with label txtsRid[i], and
	 * rightBool[i] records that slot as solved.
	 */
	public int[] imgsRid = { R.id.img1drpRT2_01, R.id.img2drpRT2_01,
			R.id.img3drpRT2_01, R.id.img4drpRT2_01,
			R.id.img5drpRT2_01, R.id.img6drpRT2_01 };

	/**
	 * Left counterpart of imgsRid with five entries, aligned with txtsLid and leftBool.
	 */
	public int[] imgsLid = { R.id.img1drpLT2_01, R.id.img2drpLT2_01,
			R.id.img3drpLT2_01, R.id.img4drpLT2_01,
			R.id.img5drpLT2_01 };

	public int[] txtsRid = { R.id.tvtext1RT2_01,
			R.id.tvtext2RT2_01, R.id.tvtext3RT2_01,
			R.id.tvtext4RT2_01, R.id.tvtext5RT2_01,
			R.id.tvtext6RT2_01 };
	public int[] txtsLid = { R.id.tvtext1LT2_01,
			R.id.tvtext2LT2_01, R.id.tvtext3LT2_01,
			R.id.tvtext4LT2_01, R.id.tvtext5LT2_01 };
	/**
	 * Draggable source items; the constructor gives each one a MyLongTouchListener.
	 */
	public int[] imgsScid = { R.id.img1scT2_01, R.id.img2scT2_01,
			R.id.img3scT2_01, R.id.img4scT2_01,
			R.id.img5scT2_01, R.id.img6scT2_01,
			R.id.img7scT2_01, R.id.img8scT2_01,
			R.id.img9scT2_01, R.id.img9scT2_01,
			R.id.img10scT2_01, R.id.img11scT2_01 };

	public ImageView[] imgsL;
	public ImageView[] imgsR;
	public TextView[] txtsR;
	public TextView[] txtsL;
	public ImageView[] imgsSc;

	public int[] imgscenterid = { R.id.centerimg1T2_01,
			R.id.centerimg2T2_01, R.id.centerimg3T2_01,
			R.id.centerimg4T2_01, R.id.centerimg5T2_01,
			R.id.centerimg6T2_01, R.id.centerimg7T2_01,
			R.id.centerimg8T2_01, R.id.centerimg9T2_01,
			R.id.centerimg10T2_01,R.id.centerimg11T2_01,
			R.id.centerimg12T2_01 };

	/**
	 * Center images split by side. Entry i of imgscenteridL is revealed when left slot i is
	 * solved, and entry i of imgscenteridR when right slot i is solved.
	 */
	public int[] imgscenteridL = { R.id.centerimg2T2_01,
			R.id.centerimg4T2_01, R.id.centerimg5T2_01,
			R.id.centerimg7T2_01, R.id.centerimg12T2_01};
	
	public int[] imgscenteridR = { R.id.centerimg1T2_01,
			R.id.centerimg3T2_01, R.id.centerimg6T2_01,
			R.id.centerimg8T2_01, R.id.centerimg9T2_01, R.id.centerimg10T2_01};

	public ImageView[] imgscenterL;
	public ImageView[] imgscenterR;

	/**
	 * Lengths match the label counts, five left and six right. A true entry means that slot has
	 * received its matching item.
	 */
	public boolean[] leftBool = new boolean[5];
	public boolean[] rightBool = new boolean[6];

	/**
	 * Incremented once per correct drop; callWelldone reacts at 11, the total of both sides.
	 */
	public int dragCounter = 0;

	/**
	 * Holds only the most recently posted color-reset task.
	 */
	public Runnable r;

	/**
	 * A no-argument Handler binds to the constructing thread's looper, so the delayed resets run
	 * on that thread.
	 */
	public Handler handler = new Handler();

	public CustomViewT2_01new(Context context) {
		super(context);

		// Each view array is sized from its id array, which keeps the index pairing between ids,
		// views and flags.
		imgsL = new ImageView[imgsLid.length];
		imgsR = new ImageView[imgsRid.length];
		txtsR = new TextView[txtsRid.length];
		txtsL = new TextView[txtsLid.length];
		imgsSc = new ImageView[imgsScid.length];
		
		imgscenterL = new ImageView[imgscenteridL.length];
		imgscenterR = new ImageView[imgscenteridR.length];

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g07_s02_l02_t2_1, null);
		addView(rootContainer);

		// destination layout, where the dropped elements would be added
		relsct2_01 = (LinearLayout) rootContainer
				.findViewById(R.id.relsct2_01);

		// Each image and label gets its own MyDrag instance. findViewById searches the inflated
		// tree added just above.
		for (int i = 0; i < imgsL.length; i++) {
			imgsL[i] = (ImageView) findViewById(imgsLid[i]);

			imgsL[i].setOnDragListener(new MyDrag());

		}
		for (int i = 0; i < imgsR.length; i++) {
			imgsR[i] = (ImageView) findViewById(imgsRid[i]);

			imgsR[i].setOnDragListener(new MyDrag());

		}
		for (int i = 0; i < txtsR.length; i++) {
			txtsR[i] = (TextView) findViewById(txtsRid[i]);

			txtsR[i].setOnDragListener(new MyDrag());

		}
		
		for (int i = 0; i < txtsL.length; i++) {
			txtsL[i] = (TextView) findViewById(txtsLid[i]);

			txtsL[i].setOnDragListener(new MyDrag());

		}
		
		for (int i = 0; i < imgsSc.length; i++) {
			imgsSc[i] = (ImageView) findViewById(imgsScid[i]);

			// A touch listener, not a long-click one, so any touch event on a source item starts a
			// drag.
			imgsSc[i].setOnTouchListener(new MyLongTouchListener());

		}
		// Center images are only looked up here; correct drops later change their visibility.
		for (int i = 0; i < imgscenterL.length; i++) {
 
		 imgscenterL[i] = (ImageView) findViewById(imgscenteridL[i]);

		}
		
		
		for (int i = 0; i < imgscenterR.length; i++) {
			 
			 imgscenterR[i] = (ImageView) findViewById(imgscenteridR[i]);

			}
		
		
		// Starts this screen's narration by name; its completion callback does nothing.
		MediaHelper.playMusic("cbse_g07_s02_l02_sc_2_1", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
			}
		});

		// When the screen is destroyed, disposes this view's resources and releases the main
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
	 * for checking of all boolean array data
	 * 
	 */

	private void checkalldropped() {
		// Counts the set flags on each side. Only 5 left and 6 right, meaning every slot is
		// solved, recolors all labels.
		int union = 0;
		for (int i = 0; i < leftBool.length; i++) {
			if (leftBool[i]) {
				union++;
			}
		}
		int union2 = 0;
		for (int i = 0; i < rightBool.length; i++) {
			if (rightBool[i]) {
				union2++;
			}
		}

		if (union == 5 && union2 == 6) {
			// The loop advances only by the index UiHelper returns after coloring label i, with a
			// step of 1.
			for (int i = 0; i < leftBool.length; i = UiHelper.setBackgroundColorAndNextIndex("#056061", txtsL[i], i, 1)) {
			}
			for (int i = 0; i < rightBool.length; i = UiHelper.setBackgroundColorAndNextIndex("#056061", txtsR[i], i, 1)) {
			}
		}

	}

	/**
	 * moves the view back into the bottom layout if it is still enabled
	 */
	private void chngLocOfBotElemnts(View view) {

		// Correct drops disable the matched item, so only unmatched items move back.
		if (view.isEnabled()) {

			// A view can have only one parent, so it is detached before being added again.
			ViewGroup owner = (ViewGroup) view.getParent();
			if (owner != null) {
				owner.removeView(view);
			}

			// Inserts at child index 10, so relsct2_01 must already hold at least ten children or
			// addView throws IndexOutOfBoundsException.
			relsct2_01.addView(view, 10);

		}

	}

	/**
	 *Feedback color for textview
	 */
	private void setViewColor(final TextView view, boolean check,
			final View img) {
		// Wrong drop: shows error colors, restores the label's neutral colors after 1000 ms and
		// sends the dragged item back to the strip.
		if (!check) {
			view.setBackgroundColor(Color.parseColor("#e53935"));
			view.setTextColor(Color.parseColor("#ffffff"));
			r = new Runnable() {
				@Override
				public void run() {
					view.setBackgroundColor(Color.parseColor("#b8c5a7"));
					view.setTextColor(Color.parseColor("#63665f"));
				}
			};
			handler.postDelayed(r, 1000);
			chngLocOfBotElemnts(img);

		}

		// Correct drop: shows success colors, then after 1000 ms settles the label into its solved
		// colors.
		if (check) {
			view.setBackgroundColor(Color.parseColor("#00a650"));
			view.setTextColor(Color.parseColor("#ffffff"));
			r = new Runnable() {
				@Override
				public void run() {
					view.setBackgroundColor(Color.parseColor("#ffffff"));
					view.setTextColor(Color.parseColor("#005d62"));
				}
			};
			handler.postDelayed(r, 1000);

		}

	}

	public final class MyLongTouchListener implements View.OnTouchListener {
		private MyLongTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The clip data is empty because drop handling reads content descriptions and local
			// state, not the clip.
			ClipData data = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
			// Passing v as local state lets onDragEvent fetch it with getLocalState and animate it
			// back.
			v.startDrag(data, shadowBuilder, v, 0);

			 dragView = (ImageView) v;

			 Objects.toString(dragView.getContentDescription());

			// Attaches a fresh MyDrag to every unsolved label so it accepts this drag. Solved
			// labels keep their listener but stay disabled.
			for (int i = 0; i < txtsR.length; i++) {
				if (!rightBool[i]) {
					txtsR[i].setOnDragListener(new MyDrag());

				}

			}	
			for (int i = 0; i < txtsL.length; i++) {
				if (!leftBool[i]) {
					txtsL[i].setOnDragListener(new MyDrag());

				}

			}
			
			// Consumes the event so no further touch handling runs.
			return true;

		}

	}

	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		public View myView;

		// The drag shadow image, defined as a drawable thing
		private static Drawable shadow;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {

			// Stores the View parameter passed to myDragShadowBuilder.
			super(v);
			myView = v;
			// The field is static, so each new builder replaces the drawable that all instances
			// share.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		@Override
		public void onProvideShadowMetrics(Point shadowSize,
				Point shadowTouchPoint) {
			int width;

			int height;

			// the shadow has the full size of the original View
			width = getView().getWidth();

			height = getView().getHeight();
			// Sizes the shadow drawable to the full size of the view.
			shadow.setBounds(0, 0, width, height);
			int[] location = { 0, 0 };
			// The touch point's x comes from SpriteHelper.locationAndDivide, and its y is the full
			// height, which puts the finger at the shadow's bottom edge.
			shadowTouchPoint.set(SpriteHelper.locationAndDivide(myView, location,
					shadowSize, width, height, width, 2), height);

		}

	}

	public class MyDrag implements OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Only entered, exited and drop are handled. Other actions reach return true, which
			// keeps this view receiving the drag.
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_ENTERED: {

				dragView.setVisibility(View.VISIBLE);
				int[] viewcoord = new int[2];
				dragView.getLocationOnScreen(viewcoord);

				Objects.toString(dragView.getContentDescription());
				Objects.toString(v.getContentDescription());

				// Scans the six right indices; the i < 5 guard keeps txtsLid, which has five
				// entries, in range. For example, entering txtsLid[2] highlights imgsL[2] and
				// txtsL[2].
				for (int i = 0; i < imgsR.length; i++) {
					if (v.getId() == txtsRid[i]) {

						imgsR[i].setBackgroundColor(Color.parseColor("#3ab9fe"));
						txtsR[i].setBackgroundColor(Color.parseColor("#3ab9fe"));
					}
					if (i < 5) {
						if (v.getId() == txtsLid[i]) {

							imgsL[i].setBackgroundColor(Color
									.parseColor("#3ab9fe"));
							txtsL[i].setBackgroundColor(Color
									.parseColor("#3ab9fe"));
						}
					}
				}

			}
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				// The side is read from the dragged item's description. One containing "R" resets
				// the target slot's image and label, whichever side the target is on.
				if (dragView.getContentDescription().toString().contains("R")) {

					for (int i = 0; i < imgsR.length; i++) {
						if (v.getId() == txtsRid[i]) {

							imgsR[i].setVisibility(View.INVISIBLE);
							imgsR[i].setBackgroundColor(Color
									.parseColor("#ffffff"));
							txtsR[i].setBackgroundColor(Color
									.parseColor("#b8c5a7"));
						}
						if (i < 5) {
							if (v.getId() == txtsLid[i]) {

								imgsL[i].setVisibility(View.INVISIBLE);
								imgsL[i].setBackgroundColor(Color
										.parseColor("#ffffff"));
								txtsL[i].setBackgroundColor(Color
										.parseColor("#b8c5a7"));
							}
						}
					}

				}

				// Same reset for descriptions containing "L"; a description containing both
				// letters runs both blocks.
				if (dragView.getContentDescription().toString().contains("L")) {

					for (int i = 0; i < imgsL.length; i++) {
						if (v.getId() == txtsLid[i]) {

							imgsL[i].setVisibility(View.INVISIBLE);
							imgsL[i].setBackgroundColor(Color
									.parseColor("#ffffff"));
							txtsL[i].setBackgroundColor(Color
									.parseColor("#b8c5a7"));
						}
						if (i <= 5) {
							if (v.getId() == txtsRid[i]) {

								imgsR[i].setVisibility(View.INVISIBLE);
								imgsR[i].setBackgroundColor(Color
										.parseColor("#ffffff"));
								txtsR[i].setBackgroundColor(Color
										.parseColor("#b8c5a7"));
							}
						}
					}

				}

				// When the descriptions differ, also resets the sixth right slot if it is the
				// target.
				if (!v.getContentDescription() 
						.toString()
						.equals(dragView.getContentDescription().toString())) { 
					if (v.getId() == txtsRid[5]) {
						imgsR[5].setVisibility(View.INVISIBLE);
						imgsR[5].setBackgroundColor(Color.parseColor("#ffffff"));
						txtsR[5].setBackgroundColor(Color.parseColor("#b8c5a7"));

					}

				}

				break;

			case DragEvent.ACTION_DROP: {

				// A drop is accepted only at the index whose txtsRid entry is the target's id, and
				// only when the descriptions match. Matching descriptions on any other target
				// leave the loop without a change.
				if (dragView.getContentDescription().toString().contains("R")) {

					for (int i = 0; i < imgsR.length; i++) {
						if (v.getContentDescription()
								.toString()
								.equals(dragView.getContentDescription()
										.toString())) {
							if (v.getId() != txtsRid[i]) {
								continue;
							}
							if (v.getId() == txtsRid[i]) {
								imgsR[i].setVisibility(View.INVISIBLE);
								imgsR[i].setBackgroundColor(Color
										.parseColor("#ffffff"));
								txtsR[i].setBackgroundColor(Color
										.parseColor("#ffffff"));
							}
							dragView.setEnabled(false);
							v.setEnabled(false);

							dragView.setBackgroundColor(Color
									.parseColor("#3abbfd"));
							setViewColor((TextView) v, true, dragView);
							// Marks the slot solved. With i = 3, a description containing "3" also
							// reveals imgscenterR[3].
							rightBool[i] = true;
							if(dragView.getContentDescription().toString().contains(i+"")){

								imgscenterR[i].setVisibility(View.VISIBLE);
							}
							MediaHelper.playPositiveSfx();
							// The break ends the scan so a single drop counts once.
							dragCounter++;
							break;

						} else {
							// Runs on each loop pass while the descriptions differ, since that
							// comparison does not depend on i.
							setViewColor((TextView) v, false, dragView);
							MediaHelper.playNegativeSfx();
						}
					}
				}
				// Left-side mirror of the block above, which writes leftBool and imgscenterL
				// instead.
				if (dragView.getContentDescription().toString().contains("L")) {

					for (int i = 0; i < imgsL.length; i++) {
						if (v.getContentDescription()
								.toString()
								.equals(dragView.getContentDescription()
										.toString())) {
							if (v.getId() != txtsLid[i]) {
								continue;
							}
							if (v.getId() == txtsLid[i]) {
								imgsL[i].setVisibility(View.INVISIBLE);
								imgsL[i].setBackgroundColor(Color
										.parseColor("#ffffff"));
								txtsL[i].setBackgroundColor(Color
										.parseColor("#ffffff"));
							}
							dragView.setEnabled(false);
							v.setEnabled(false);

							dragView.setBackgroundColor(Color
									.parseColor("#3abbfd"));
							setViewColor((TextView) v, true, dragView);
							leftBool[i] = true;
							if(dragView.getContentDescription().toString().contains(i+"")){

								imgscenterL[i].setVisibility(View.VISIBLE);
							}
							
							
							MediaHelper.playPositiveSfx();
							dragCounter++;
							break;

						} else {
							setViewColor((TextView) v, false, dragView);
							MediaHelper.playNegativeSfx();
						}
					}
				}
				
				// Checked after every drop, whether it was correct or not.
				callWelldone();

			}
				break;

			}
			return true;
		}
		public void callWelldone() {

			// Uses exact equality, so the clip plays only on the drop that brings the count to 11.
			if (dragCounter == 11) {
				MediaHelper.playAudio("cbse_g07_s02_l02_welldone");
			}

		}
	}

	@Override
	public boolean onDragEvent(DragEvent event) {
		// These coordinates are relative to this container.
		int x = (int)event.getX();
		int y = (int)event.getY();
		switch (event.getAction()) {	
		// Handles drops and exits that this container itself receives; both slide the dragged item
		// back.
		case DragEvent.ACTION_DROP:
		case DragEvent.ACTION_DRAG_EXITED:
			{
			// animates the dragged view back to its original position
			View drgView = (View)event.getLocalState();
			drgView.setVisibility(View.VISIBLE);
			int[] viewCoOrd = new int[2];
			drgView.getLocationOnScreen(viewCoOrd);
			// The start offset puts the item's center under the drop point, measured from its
			// screen position, and then animates to 0. For example, x = 400, width 100 and screen
			// x 150 give a start of 400 - 50 - 150 = 200.
			ObjectAnimator animator1=ObjectAnimator.ofFloat(drgView,"translationX",( x-(drgView.getWidth()/2) -viewCoOrd[0]),0f);
	        // Same calculation for y, shifted down by a further 10 pixels.
	        ObjectAnimator animator2= ObjectAnimator.ofFloat(drgView,"translationY",( y-(drgView.getHeight()/2) -viewCoOrd[1]) + 10,0f);
	        AnimatorSet ss = new AnimatorSet();
	        ss.setDuration(500);
	        ss.playTogether(animator1,animator2
	        		);
	        ss.start();
	        // The listener is added after start, but the end callback still fires because the 500
	        // ms run finishes later.
	        ss.addListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animator arg0) {
				}
				
				@Override
				public void onAnimationEnd(Animator arg0) {

					// Makes sure the item is visible once it has slid home.
					drgView.setVisibility(View.VISIBLE);
		            dragView.setVisibility(View.VISIBLE);

						
				}
				
				@Override
				public void onAnimationCancel(Animator arg0) {
				}
			});
	        break;}
	        
		}	
        // Returning true keeps this container receiving events for the rest of the drag.
        return true;
}

}
