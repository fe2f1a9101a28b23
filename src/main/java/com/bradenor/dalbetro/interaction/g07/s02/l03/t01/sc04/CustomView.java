/*
 * Builds a sorting exercise in which eight shuffled fibre words are dragged into four boxes, and
 * each box accepts two specific words. The constructor inflates the layout and wires the views,
 * then starts the narration. Only when the narration finishes do the words get touch listeners and
 * the boxes get drag listeners. A touch records the word in dragtext and starts a drag that
 * carries the word's label view. The drop handler detaches that label and calls dragStr once per
 * box, which fills the receiving box's first free slot: correct words stay green and wrong ones
 * flash red. After each drop, if all eight slots are visible, a success sound and then a well-done
 * clip play.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l03.t01.sc04;

import app.helpers.DrawHelper;

import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public Context ctx;
	public RelativeLayout rootContainer;
	/**
	 * The *_1_tv and *_2_tv pairs are the two answer slots of each box, and their visibility
	 * tracks occupancy: INVISIBLE means the slot is free. automatic_txt_1 to automatic_txt_8 are
	 * the draggable word labels.
	 */
	public TextView plant_1_tv, plant_2_tv, plant_clickLay, animals_1_tv,
			animals_2_tv, animals_clickLay, mixedWith_1_tv, mixedWith_2_tv,
			mixedWith_clickLay, purelySynthetic_1_tv, purelySynthetic_2_tv,
			purelySynthetic_clickLay, automatic_txt_1, automatic_txt_2,
			automatic_txt_3, automatic_txt_4, automatic_txt_5, automatic_txt_6,
			automatic_txt_7, automatic_txt_8;
	public RelativeLayout rel_plant, rel_animals, rel_mixedWith, rel_purelySynthetic;
	/**
	 * AutomaticTextList holds the eight words in box order, two per box, before they are shuffled
	 * onto the labels.
	 */
	public ArrayList<String> PlantCorrectList, AutomaticTextList;
	/**
	 * dragtext carries the text of the word being dragged from the touch listener to dragStr,
	 * since the drag's ClipData holds only empty text.
	 */
	public String S1 = "", dragtext = "";
	/**
	 * The drop handler reads p1 to p4 to decide whether each box's dragStr call runs; at their
	 * starting value of 0, all four calls run.
	 */
	public int plantValue = 0, animalValue = 0, mixedWithValue = 0,
			purelyValue = 0, p1 = 0, p2 = 0, p3 = 0,
			p4 = 0, p5 = 0;
	/**
	 * The layout must be added as a child before loadContainer, because its findViewById lookups
	 * search the children added here.
	 */
	public CustomView(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s02_l03_t1_01, null);
		addView(rootContainer);

		loadContainer();
		// On screen teardown, disposeAll runs first and the main player is released after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	private void loadContainer() {
		plant_1_tv = (TextView) findViewById(R.id.plant_1_tv);
		plant_2_tv = (TextView) findViewById(R.id.plant_2_tv);
		plant_clickLay = (TextView) findViewById(R.id.plant_clickLay);

		animals_1_tv = (TextView) findViewById(R.id.animals_1_tv);
		animals_2_tv = (TextView) findViewById(R.id.animals_2_tv);
		animals_clickLay = (TextView) findViewById(R.id.animals_clickLay);

		mixedWith_1_tv = (TextView) findViewById(R.id.mixedWith_1_tv);
		mixedWith_2_tv = (TextView) findViewById(R.id.mixedWith_2_tv);
		mixedWith_clickLay = (TextView) findViewById(R.id.mixedWith_clickLay);

		purelySynthetic_1_tv = (TextView) findViewById(R.id.purelySynthetic_1_tv);
		purelySynthetic_2_tv = (TextView) findViewById(R.id.purelySynthetic_2_tv);
		purelySynthetic_clickLay = (TextView) findViewById(R.id.purelySynthetic_clickLay);

		automatic_txt_1 = (TextView) findViewById(R.id.automatic_txt_1);
		automatic_txt_2 = (TextView) findViewById(R.id.automatic_txt_2);
		automatic_txt_3 = (TextView) findViewById(R.id.automatic_txt_3);
		automatic_txt_4 = (TextView) findViewById(R.id.automatic_txt_4);
		automatic_txt_5 = (TextView) findViewById(R.id.automatic_txt_5);
		automatic_txt_6 = (TextView) findViewById(R.id.automatic_txt_6);
		automatic_txt_7 = (TextView) findViewById(R.id.automatic_txt_7);
		automatic_txt_8 = (TextView) findViewById(R.id.automatic_txt_8);
		
		rel_plant = (RelativeLayout) findViewById(R.id.rel_plant);
		rel_animals = (RelativeLayout) findViewById(R.id.rel_animals);
		rel_mixedWith = (RelativeLayout) findViewById(R.id.rel_mixedWith);
		rel_purelySynthetic = (RelativeLayout) findViewById(R.id.rel_purelySynthetic);
		
		

		AutomaticTextList = new ArrayList<String>();
		AutomaticTextList.add("Jute");
		AutomaticTextList.add("Cotton");

		AutomaticTextList.add("Wool");
		AutomaticTextList.add("Silk");

		AutomaticTextList.add("Elastane");
		AutomaticTextList.add("Rayon");

		AutomaticTextList.add("Acrylic");
		AutomaticTextList.add("Nylon");

		// Shuffling randomises which label shows which word on each load. Each label then takes
		// one list position, so the list must keep exactly eight entries.
		Collections.shuffle(AutomaticTextList);

		automatic_txt_1.setText(AutomaticTextList.get(0));
		automatic_txt_2.setText(AutomaticTextList.get(1));
		automatic_txt_3.setText(AutomaticTextList.get(2));
		automatic_txt_4.setText(AutomaticTextList.get(3));
		automatic_txt_5.setText(AutomaticTextList.get(4));	
		automatic_txt_6.setText(AutomaticTextList.get(5));
		automatic_txt_7.setText(AutomaticTextList.get(6));
		automatic_txt_8.setText(AutomaticTextList.get(7));				

		// All four boxes share one round background with radius 6, while answer slots and word
		// labels use radius 4 with their own colours.
		rel_plant.setBackground(MediaHelper.createColoredRoundButtonDrawable("#30000000",
				"#30000000", 6));
		rel_animals.setBackground(MediaHelper.createColoredRoundButtonDrawable("#30000000",
				"#30000000", 6));
		rel_mixedWith.setBackground(MediaHelper.createColoredRoundButtonDrawable("#30000000",
				"#30000000", 6));
		rel_purelySynthetic.setBackground(MediaHelper.createColoredRoundButtonDrawable("#30000000",
				"#30000000", 6));
		
		plant_1_tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
				"#47b401", 4));
		plant_2_tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
				"#47b401", 4));
		
		animals_1_tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
				"#47b401", 4));
		animals_2_tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
				"#47b401", 4));
		
		mixedWith_1_tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
				"#47b401", 4));
		mixedWith_2_tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
				"#47b401", 4));
		
		purelySynthetic_1_tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
				"#47b401", 4));
		purelySynthetic_2_tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
				"#47b401", 4));

		automatic_txt_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));
		automatic_txt_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));
		automatic_txt_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));
		automatic_txt_4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));
		automatic_txt_5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));		
		automatic_txt_6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));
		automatic_txt_7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));
		automatic_txt_8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));

		// Listeners are attached only in the completion callback, so no word can be dragged and no
		// box accepts drops until the narration clip has finished.
		MediaHelper.playMusic("cbse_g07_s02_l03_1", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				automatic_txt_1.setOnTouchListener(new MyTouchListener());
				automatic_txt_2.setOnTouchListener(new MyTouchListener());
				automatic_txt_3.setOnTouchListener(new MyTouchListener());
				automatic_txt_4.setOnTouchListener(new MyTouchListener());
				automatic_txt_5.setOnTouchListener(new MyTouchListener());
				automatic_txt_6.setOnTouchListener(new MyTouchListener());
				automatic_txt_7.setOnTouchListener(new MyTouchListener());
				automatic_txt_8.setOnTouchListener(new MyTouchListener());
				rel_plant.setOnDragListener(new MyDragListener());
				rel_animals.setOnDragListener(new MyDragListener());
				rel_mixedWith.setOnDragListener(new MyDragListener());
				rel_purelySynthetic.setOnDragListener(new MyDragListener());

			}
		});


	}
	/**
	 * Re-enables every word label; dragStr's delayed runnable calls this once a wrong answer's red
	 * flash ends.
	 */
	public void activeButtonStr() {
		automatic_txt_1.setEnabled(true);
		automatic_txt_2.setEnabled(true);
		automatic_txt_3.setEnabled(true);
		automatic_txt_4.setEnabled(true);
		automatic_txt_5.setEnabled(true);
		automatic_txt_6.setEnabled(true);
		automatic_txt_7.setEnabled(true);
		automatic_txt_8.setEnabled(true);
		
	}

	/**
	 * Disables every word label while a wrong answer is shown red. A disabled view's
	 * OnTouchListener isn't called, so no new drag can start during the one-second flash.
	 */
	public void disabledButtonStr() {
		automatic_txt_1.setEnabled(false);
		automatic_txt_2.setEnabled(false);
		automatic_txt_3.setEnabled(false);
		automatic_txt_4.setEnabled(false);
		automatic_txt_5.setEnabled(false);
		automatic_txt_6.setEnabled(false);
		automatic_txt_7.setEnabled(false);
		automatic_txt_8.setEnabled(false);
		
	}

	/**
	 * Starts a drag on ACTION_DOWN and reports every other action as unhandled.
	 */
	public final class MyTouchListener implements OnTouchListener {
		private MyTouchListener() {
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// The label itself is passed as the drag's local state, so the drop handler can move
			// that exact view, and dragtext keeps its word for dragStr.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				dragtext = ((TextView) view).getText().toString();
				DrawHelper.startDragAndHide(view, ClipData.newPlainText("", ""),
	                    view, 0, 0);
				return true;
			} else {
				return false;
			}
		}
	}
	
	// Shows the dropped word in the target box: green and kept if it belongs there,
	// otherwise red for a second before the word returns to the list.
	public void dragStr(View v, View view2, ViewGroup owner, final String S1,
			final String S2, RelativeLayout rel_layout, final TextView tv1,
			final TextView tv2, int autoValue) {

		// The drop handler calls this four times per drop, once for each box, so only the call
		// whose box is the drop target v acts; the others return with no change.
		if (v == rel_layout) {		

			// A word belongs here only if it equals one of the box's two words. For example,
			// dropping Silk on the plant box, whose words are Jute and Cotton, takes this
			// wrong-answer branch.
			if (!(dragtext.toString().equals(S1))
					&& !(dragtext.toString().equals(S2))) {
				// When both slots are already filled, the word goes back to its parent visible,
				// with no red flash and no sound.
				if (tv1.getVisibility() == View.VISIBLE && tv2.getVisibility() == View.VISIBLE) {
					owner.addView(view2);
					view2.setVisibility(View.VISIBLE);
					return;
				} else if (tv1.getVisibility() == View.INVISIBLE) {
					disabledButtonStr();
					tv1.setText(dragtext);
					tv1.setVisibility(View.VISIBLE);
					tv1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fe0000",
							"#fe0000", 4));
					Runnable r = new Runnable() {
						@Override
						public void run() {
							activeButtonStr();
							tv1.setVisibility(View.INVISIBLE);
						}
					};
					postThreadDelayed(r,1000);
				} else if (tv1.getVisibility() == View.VISIBLE) {
					disabledButtonStr();
					tv2.setText(dragtext);
					tv2.setVisibility(View.VISIBLE);
					tv2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fe0000",
							"#fe0000", 4));
					Runnable r = new Runnable() {
						@Override
						public void run() {
							activeButtonStr();
							tv2.setVisibility(View.INVISIBLE);
						}
					};
					postThreadDelayed(r,1000);
				}
				// The drop handler removed the label from this parent, so it has to be re-added
				// here for the word to return to the list.
				owner.addView(view2, 0);
				MediaHelper.playAudio("cbse_g07_s02_l03_negative_sfx");
			} else {
				owner.addView(view2);

				// A correct word fills slot one if it is free, otherwise slot two; for example,
				// Jute and then Cotton dropped on the plant box fill plant_1_tv and then
				// plant_2_tv.
				if (tv1.getVisibility() == View.INVISIBLE) {
					tv1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
							"#47b401", 4));
					tv1.setText(dragtext);
					tv1.setVisibility(View.VISIBLE);
				} else if (tv1.getVisibility() == View.VISIBLE) {	
					tv2.setText(dragtext);
					tv2.setVisibility(View.VISIBLE);
					tv2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#47b401",
							"#47b401", 4));	
				}

				// Hiding and disabling the label takes the placed word out of play, because a
				// disabled view no longer gets its touch listener called.
				view2.setVisibility(View.INVISIBLE);
				view2.setEnabled(false);
				MediaHelper.playAudio("cbse_g07_s02_l03_positive_sfx1");
			}
		}
	}

	public class MyDragListener implements OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {

			final int action = event.getAction();
			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
				break;

			case DragEvent.ACTION_DROP:

				// Dropped, reassign View to ViewGroup
				View view = (View) event.getLocalState();
				if (view != null) {
					// The dragged label leaves its parent here. Either the matching dragStr call
					// or one of the else branches below re-adds it.
					ViewGroup owner = (ViewGroup) view.getParent();
					owner.removeView(view);
					dragtext.toString();

					int state1 = p1;					
					int state11 = p2;
					int state2= p3;					
					int state22 = p4;
					
					// A value other than 0 or 1 skips this box's check and instead puts the word
					// back visible in its parent.
					if (state1 == 0 || state1 == 1) {
						dragStr(v, view, owner, "Jute", "Cotton",
								rel_plant, plant_1_tv, plant_2_tv,
								state1);
					}else
					{
						owner.addView(view);
						view.setVisibility(View.VISIBLE);
					}
					
					if (state11 == 0 || state11 == 1) {
						dragStr(v, view, owner, "Wool", "Silk",
								rel_animals, animals_1_tv, animals_2_tv,
								state11);
					}else
					{
						owner.addView(view);
						view.setVisibility(View.VISIBLE);
					}
					
					if (state2 == 0 || state2 == 1) {
						dragStr(v, view, owner, "Elastane", "Rayon",
								rel_mixedWith, mixedWith_1_tv, mixedWith_2_tv,
								state2);
					}else
					{
						owner.addView(view);
						view.setVisibility(View.VISIBLE);
					}
					
					if (state22 == 0 || state22 == 1) {
						dragStr(v, view, owner, "Acrylic", "Nylon",
								rel_purelySynthetic, purelySynthetic_1_tv, purelySynthetic_2_tv,
								state22);
					}else
					{
						owner.addView(view);
						view.setVisibility(View.VISIBLE);
					}
					
					// This check runs after every drop and tests only visibility. Once all eight
					// slots are visible, the positive sound plays and the well-done clip follows
					// when it completes.
					if(plant_1_tv.getVisibility() == View.VISIBLE && plant_2_tv.getVisibility() == View.VISIBLE &&
							animals_1_tv.getVisibility() == View.VISIBLE && animals_2_tv.getVisibility() == View.VISIBLE &&
							mixedWith_1_tv.getVisibility() == View.VISIBLE && mixedWith_2_tv.getVisibility() == View.VISIBLE &&
							purelySynthetic_1_tv.getVisibility() == View.VISIBLE && purelySynthetic_2_tv.getVisibility() == View.VISIBLE)
					{
						MediaHelper.playMusic("cbse_g07_s02_l03_positive_sfx1", new MediaPlayer.OnCompletionListener() {
							
							@Override
							public void onCompletion(MediaPlayer mp) {
									MediaHelper.playAudio("cbse_g07_s02_l03_welldone");
							}
						});
					}
				}
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				break;
			}
			// Returning true for every action, including ACTION_DRAG_STARTED, keeps this box
			// receiving the later ACTION_DROP event.
			return true;
		}
	}
}
