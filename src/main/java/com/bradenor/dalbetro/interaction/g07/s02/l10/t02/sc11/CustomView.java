/*
 * Runs a drag-and-drop labelling exercise in which seven shuffled option labels are dragged onto
 * seven fixed target text views over a body image. The constructor inflates the layout, and
 * loadContainer then sets up images, lists and listeners; options only become draggable once the
 * narration finishes. Each drop writes the dragged text into userAnsList at the target's slot
 * index, and a drop onto a filled slot swaps captions instead. The submit button alternates
 * between checkAnswer, which shows the user's answers marked right or wrong, and showAnswer, which
 * shows the correct labels. A MediaHelper screen-destroy listener disposes the view and releases
 * the main player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc11;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import app.helpers.SpriteHelper;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	private RelativeLayout rootContainer;

	/**
	 * Backgrounds for an unused option, a correct slot, a wrong slot and a used (dulled) option;
	 * the drop handler loads its own bitmaps by the same asset names rather than reusing these
	 * fields.
	 */
	private BitmapDrawable optTxtBackImg, wrightTxtBackImg, wrongTxtBackImg, optTxtDullImg;
	private TextView  nasaltextView, mouthtextView, pharynxtextView, tracheatextView, lungstextView, ribstextView, diaphragmtextView,
					  optiontextView1, optiontextView2, optiontextView3, optiontextView4, optiontextView5, optiontextView6, optiontextView7,
					  submitButton;
	/**
	 * userDropCount counts only drops onto empty slots. butVar is the submit button's state: 3
	 * means the next press checks the answers, and 2 means it shows the correct ones.
	 */
	private int userDropCount, butVar;
	/**
	 * userAnsList and correctAnsList are both indexed by slot: nasal 0, mouth 1, pharynx 2,
	 * trachea 3, lungs 4, ribs 5, diaphragm 6. optionList only holds the shuffled captions for the
	 * option views.
	 */
	private ArrayList<String> optionList, userAnsList, correctAnsList;

	
	private Context myCtx;
	public CustomView(Context context) {
		super(context);
		myCtx = context;
		LayoutInflater inflater = (LayoutInflater) myCtx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l10_t03_sc01b, null);
		// The inflated layout must be attached before loadContainer runs, because findViewById
		// only searches this view's own children.
		addView(rootContainer);
		loadContainer();
		// When the screen is destroyed, this view's resources are disposed first and the shared
		// main player is released after that.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	/* ----------------------------------------------
	   ---------LOAD CONTAINER FUNCTION STARTS-------
	   ---------------------------------------------- */
	private void loadContainer() {

		findViewById(R.id.bodyimageView).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t3_1b_5")));

		// The three shadow strips get the same two-colour gradient, each running in a different
		// direction.
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", findViewById(R.id.headshwimgview),GradientDrawable.Orientation.TOP_BOTTOM);
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", findViewById(R.id.optionshwimgview),GradientDrawable.Orientation.RIGHT_LEFT);
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", findViewById(R.id.ansshwimgview),GradientDrawable.Orientation.BOTTOM_TOP);
		
		nasaltextView = (TextView) findViewById(R.id.nasaltextView);
		mouthtextView = (TextView) findViewById(R.id.mouthtextView);
		pharynxtextView = (TextView) findViewById(R.id.pharynxtextView);
		tracheatextView = (TextView) findViewById(R.id.tracheatextView);
		lungstextView = (TextView) findViewById(R.id.lungstextView);
		ribstextView = (TextView) findViewById(R.id.ribstextView);
		diaphragmtextView = (TextView) findViewById(R.id.diaphragmtextView);
		
		optTxtBackImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t3_1b_1"));
		wrightTxtBackImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t3_1b_3"));
		wrongTxtBackImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t3_1b_4"));
		optTxtDullImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t3_1b_2"));
		
		optiontextView1 = (TextView) findViewById(R.id.optiontextView1);
		optiontextView1.setBackground(optTxtBackImg);
		
		optiontextView2 = (TextView) findViewById(R.id.optiontextView2);
		optiontextView2.setBackground(optTxtBackImg);
		
		optiontextView3 = (TextView) findViewById(R.id.optiontextView3);
		optiontextView3.setBackground(optTxtBackImg);
		
		optiontextView4 = (TextView) findViewById(R.id.optiontextView4);
		optiontextView4.setBackground(optTxtBackImg);
		
		optiontextView5 = (TextView) findViewById(R.id.optiontextView5);
		optiontextView5.setBackground(optTxtBackImg);
		
		optiontextView6 = (TextView) findViewById(R.id.optiontextView6);
		optiontextView6.setBackground(optTxtBackImg);
		
		optiontextView7 = (TextView) findViewById(R.id.optiontextView7);
		optiontextView7.setBackground(optTxtBackImg);
		
		optionList = new ArrayList<String>();
		userAnsList = new ArrayList<String>();
		correctAnsList = new ArrayList<String>();
		
		optionList.add("Nasal Cavity");
		optionList.add("Mouth Cavity");
		optionList.add("Pharynx");
		optionList.add("Trachea");
		optionList.add("Lungs");
		optionList.add("Ribs");
		optionList.add("Diaphragm");
		
		// Shuffling changes which option view shows which label each time the screen is built; the
		// target slots themselves stay fixed.
		Collections.shuffle(optionList);
		
		optiontextView1.setText(optionList.get(0));
		optiontextView2.setText(optionList.get(1));
		optiontextView3.setText(optionList.get(2));
		optiontextView4.setText(optionList.get(3));
		optiontextView5.setText(optionList.get(4));
		optiontextView6.setText(optionList.get(5));
		optiontextView7.setText(optionList.get(6));
		
		
		// This order must match the slot indices used in addUserAnswerToList and the literal
		// labels compared in checkAnswer.
		correctAnsList.add("Nasal Cavity");
		correctAnsList.add("Mouth Cavity");
		correctAnsList.add("Pharynx");
		correctAnsList.add("Trachea");
		correctAnsList.add("Lungs");
		correctAnsList.add("Ribs");
		correctAnsList.add("Diaphragm");

		
		// Seven empty placeholders are required because ArrayList.set, used in
		// addUserAnswerToList, throws if the index does not already exist.
		userAnsList.add("");
		userAnsList.add("");
		userAnsList.add("");
		userAnsList.add("");
		userAnsList.add("");
		userAnsList.add("");
		userAnsList.add("");
		
		
		
		submitButton = (TextView) findViewById(R.id.submitButton);
		butVar=3;
		// Press lightens the button and release restores its colour, then toggles the state. For
		// example, the first release with butVar 3 relabels it "SHOW ANSWER", runs checkAnswer and
		// sets butVar to 2; the next release relabels it "MY ANSWER", runs showAnswer and sets 3
		// again. Returning true consumes every touch event.
		submitButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					submitButton.setBackgroundColor(Color.parseColor("#ffb3cd"));
					break;
				case MotionEvent.ACTION_UP:
					submitButton.setBackgroundColor(Color.parseColor("#ff4081"));

					if (butVar == 2) {
						submitButton.setText("MY ANSWER");
						showAnswer();
						butVar = 3;
						
					} else if (butVar == 3) {
						submitButton.setText("SHOW ANSWER");
						checkAnswer();
						butVar = 2;
						
					}
					break;
				}
				return true;
			}

		});
		
		userDropCount = 0; 

		// Each target gets its own listener instance; the listener only reacts to the drop itself.
		nasaltextView.setOnDragListener(new MyDragListener());
		mouthtextView.setOnDragListener(new MyDragListener());
		pharynxtextView.setOnDragListener(new MyDragListener());
		tracheatextView.setOnDragListener(new MyDragListener());
		lungstextView.setOnDragListener(new MyDragListener());
		ribstextView.setOnDragListener(new MyDragListener());
		diaphragmtextView.setOnDragListener(new MyDragListener());

		// options become draggable only once the narration has finished
		MediaHelper.playMusic("cbse_g07_s02_l10_t3_01b", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// Each option gets a fresh long-click listener, which MyTouchListener's private
				// constructor still allows from inside CustomView.
				optiontextView1.setOnLongClickListener(new MyTouchListener());
				optiontextView2.setOnLongClickListener(new MyTouchListener());
				optiontextView3.setOnLongClickListener(new MyTouchListener());
				optiontextView4.setOnLongClickListener(new MyTouchListener());
				optiontextView5.setOnLongClickListener(new MyTouchListener());
				optiontextView6.setOnLongClickListener(new MyTouchListener());
				optiontextView7.setOnLongClickListener(new MyTouchListener());
			}
		});
	}
	/* ----------------------------------------------
	   ---------LOAD CONTAINER FUNCTION ENDS---------
	   ---------------------------------------------- */

	/* ----------------------------------------------
	   ---------UTILITY FUNCTIONS STARTS-------------
	   ----------------------------------------------  */

	public void gradientStartToEndColorForShadow(String colorTop, String colorBottom, View shdow, GradientDrawable.Orientation orientation) {
		// Each colour string is parsed by Color.parseColor, which throws IllegalArgumentException
		// on a malformed string; the gradient then replaces the view's background.
		int[] colors = new int[]{Color.parseColor(colorTop), Color.parseColor(colorBottom)};
		GradientDrawable gd = new GradientDrawable(orientation, colors);
		shdow.setBackground(gd);
	}

	/* ----------------------------------------------
	   ---------UTILITY FUNCTIONS ENDS---------------
	   ---------------------------------------------- */

	@Override
	public void onClick(View v) {

		int clickId = v.getId();

	}
	

	/* ----------------------------------------------
	   ---------CLASS FOR DRAG-DROP STARTS-----------
	   ----------------------------------------------  */
	public final class MyTouchListener implements OnLongClickListener {
		/**
		 * The private constructor means instances can only be created inside CustomView.
		 */
		private MyTouchListener() {}

		@Override
		public boolean onLongClick(View view) {

			// The dragged view itself is passed as the drag's local state, which is how
			// MyDragListener finds the source option on drop; the clip data is only an empty
			// placeholder.
			DrawHelper.startDragAndHide(view, ClipData.newPlainText("", ""), view, 0, 0);
			return true;
		}
	}

	public class MyDragListener implements OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {

			// Every event, ACTION_DRAG_STARTED included, returns true; Android only delivers the
			// later drop to a view that accepted the drag's start.
			int dragEvent = event.getAction();
			switch (dragEvent) {
			case DragEvent.ACTION_DROP:
				View view = (View) event.getLocalState();
				TextView dropTarget = (TextView) v;
				// The slot's caption before the drop decides whether this is a first fill or a
				// swap; a slot counts as empty only while its text is the empty string.
				String dropPreviousCap = dropTarget.getText().toString();
				// The answer is recorded before branching, so in both the fill and the swap case
				// the slot's entry becomes the dragged label.
				addUserAnswerToList(v, ((TextView) view).getText().toString()); //adding the user choice to the list
				// First fill: the slot takes the label, the option is dulled and disabled, and the
				// count rises by one.
				if (dropPreviousCap.equals("")) {

					dropTarget.setText(((TextView) view).getText().toString());
					v.setBackground(new BitmapDrawable(MediaHelper.loadImage("l10_t3_1b_1")));
					view.setBackground(new BitmapDrawable(MediaHelper.loadImage("l10_t3_1b_2")));
					((TextView) view).setTextColor(Color.parseColor("#6b7380"));
					userDropCount++;
					view.setEnabled(false);
				}

				else {
					// Swap: ViewHelper.copyText is applied from the dragged view to the target and
					// to the first option whose text equals the previous caption, ignoring case.
					// The dragged view is then relabelled with that previous caption, and the
					// count does not change. For example, dropping "Lungs" onto a slot showing
					// "Ribs" records "Lungs" for that slot, and the dragged view ends up showing
					// "Ribs".
					ViewHelper.copyText((TextView) view, dropTarget);
					if (optiontextView1.getText().toString().equalsIgnoreCase(dropPreviousCap)) {
						ViewHelper.copyText((TextView) view, optiontextView1);
					}

					else if (optiontextView2.getText().toString().equalsIgnoreCase(dropPreviousCap)) {
						ViewHelper.copyText((TextView) view, optiontextView2);
					}
					else if (optiontextView3.getText().toString().equalsIgnoreCase(dropPreviousCap)) {
						ViewHelper.copyText((TextView) view, optiontextView3);
					}
					else if (optiontextView4.getText().toString().equalsIgnoreCase(dropPreviousCap)) {
						ViewHelper.copyText((TextView) view, optiontextView4);
					}
					else if (optiontextView5.getText().toString().equalsIgnoreCase(dropPreviousCap)) {
						ViewHelper.copyText((TextView) view, optiontextView5);
					}
					else if (optiontextView6.getText().toString().equalsIgnoreCase(dropPreviousCap)) {
						ViewHelper.copyText((TextView) view, optiontextView6);
					}
					else if (optiontextView7.getText().toString().equalsIgnoreCase(dropPreviousCap)) {
						ViewHelper.copyText((TextView) view, optiontextView7);
					}
					((TextView) view).setText(dropPreviousCap);
				}
				
				// Because only drops onto empty slots are counted, reaching 7 means seven first
				// fills have happened; at that point the button is styled and enabled.
				if (userDropCount == 7) {
		
					submitButton.setBackgroundColor(Color.parseColor("#ff4081"));
					submitButton.setTextColor(Color.parseColor("#FFFFFF"));
					submitButton.setEnabled(true);
				}

				break;
			}
			return true;
		}
	}
	
	/**
	 * Maps a target view, by identity, to its slot index; a view that is not one of the seven
	 * targets leaves the list unchanged.
	 */
	private void addUserAnswerToList(View viewId, String stringAnswer){
		if (viewId==nasaltextView){
			userAnsList.set(0, stringAnswer);
		}
		else if (viewId==mouthtextView){
			userAnsList.set(1, stringAnswer);
		}
		else if (viewId==pharynxtextView){
			userAnsList.set(2, stringAnswer);
		}
		else if (viewId==tracheatextView){
			userAnsList.set(3, stringAnswer);
		}
		else if (viewId==lungstextView){
			userAnsList.set(4, stringAnswer);
		}
		else if (viewId==ribstextView){
			userAnsList.set(5, stringAnswer);
		}
		else if (viewId==diaphragmtextView){
			userAnsList.set(6, stringAnswer);
		}
		
	}
	
	/**
	 * Writes each slot's recorded answer back onto its target and compares it via
	 * SpriteHelper.isTextEqual against the fixed label for that slot, choosing the right or wrong
	 * background. This lets the user's answers come back after showAnswer has overwritten the
	 * texts.
	 */
	private void checkAnswer(){
		
		nasaltextView.setText(userAnsList.get(0));
		if (SpriteHelper.isTextEqual(nasaltextView, "Nasal Cavity")) {
			nasaltextView.setBackground(wrightTxtBackImg);
		} else {
			nasaltextView.setBackground(wrongTxtBackImg);
		}
		
		mouthtextView.setText(userAnsList.get(1));
		if (SpriteHelper.isTextEqual(mouthtextView, "Mouth Cavity")) {
			mouthtextView.setBackground(wrightTxtBackImg);
		} else {
			mouthtextView.setBackground(wrongTxtBackImg);
		}
		
		pharynxtextView.setText(userAnsList.get(2));
		if (SpriteHelper.isTextEqual(pharynxtextView, "Pharynx")) {
			pharynxtextView.setBackground(wrightTxtBackImg);
		} else {
			pharynxtextView.setBackground(wrongTxtBackImg);
		}
		
		tracheatextView.setText(userAnsList.get(3));
		if (SpriteHelper.isTextEqual(tracheatextView, "Trachea")) {
			tracheatextView.setBackground(wrightTxtBackImg);
		} else {
			tracheatextView.setBackground(wrongTxtBackImg);
		}
		
		lungstextView.setText(userAnsList.get(4));
		if (SpriteHelper.isTextEqual(lungstextView, "Lungs")) {
			lungstextView.setBackground(wrightTxtBackImg);
		} else {
			lungstextView.setBackground(wrongTxtBackImg);
		}
		
		ribstextView.setText(userAnsList.get(5));
		if (SpriteHelper.isTextEqual(ribstextView, "Ribs")) {
			ribstextView.setBackground(wrightTxtBackImg);
		} else {
			ribstextView.setBackground(wrongTxtBackImg);
		}
		
		diaphragmtextView.setText(userAnsList.get(6));
		if (SpriteHelper.isTextEqual(diaphragmtextView, "Diaphragm")) {
			diaphragmtextView.setBackground(wrightTxtBackImg);
		} else {
			diaphragmtextView.setBackground(wrongTxtBackImg);
		}
		
	}
	
	/**
	 * Overwrites every slot with its correct label and the right background; userAnsList is left
	 * untouched, so the next press restores the user's answers through checkAnswer.
	 */
	private void showAnswer(){
		
		nasaltextView.setText(correctAnsList.get(0));
		nasaltextView.setBackground(wrightTxtBackImg);
		mouthtextView.setText(correctAnsList.get(1));
		mouthtextView.setBackground(wrightTxtBackImg);
		pharynxtextView.setText(correctAnsList.get(2));
		pharynxtextView.setBackground(wrightTxtBackImg);
		tracheatextView.setText(correctAnsList.get(3));
		tracheatextView.setBackground(wrightTxtBackImg);
		lungstextView.setText(correctAnsList.get(4));
		lungstextView.setBackground(wrightTxtBackImg);
		ribstextView.setText(correctAnsList.get(5));
		ribstextView.setBackground(wrightTxtBackImg);
		diaphragmtextView.setText(correctAnsList.get(6));
		diaphragmtextView.setBackground(wrightTxtBackImg);
	}
}
