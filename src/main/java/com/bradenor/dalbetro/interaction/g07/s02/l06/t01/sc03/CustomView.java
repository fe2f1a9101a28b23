/*
 * Runs a matching exercise in which three statement pairs, each a left statement and its fixed
 * counterpart, are dragged into one of two drop boxes and then checked. Setup shuffles the left
 * statements into three source rows, fills each row's counterpart and images, starts narration,
 * and wires the row touch listeners only inside the narration's completion callback. Each drop
 * fills the next result row, chosen by the shared counter k. The dragged text, kept in the shared
 * dragtext field from touch-down, goes on the side that belongs to the target box, and its
 * counterpart goes on the other side. After the third drop the result texts are collected into
 * MyAnswer_box and the submit control is enabled. From then on it toggles between grading the
 * user's rows and showing the model answer.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l06.t01.sc03;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

/**
 * Every view reference and all exercise state live in public fields. The listeners read and write
 * them directly, so loadContainer must bind them all before any touch or drag event can arrive.
 */
public class CustomView extends MSView {
	public Context ctx;
	public RelativeLayout rootContainer;
	/**
	 * Holds the left statements S1, S2 and S3 in shuffled order, so index i is the statement shown
	 * in source row i+1. At submit time contains() on this list is what grades each result row.
	 */
	public ArrayList<String> dragtxt_List_left;
	/**
	 * Holds the counterparts in fixed order, where entry i pairs with S(i+1). dropStr,
	 * SubmitSetTxtImgStr and the model answer all rely on this index pairing.
	 */
	public ArrayList<String> dragtxt_List_right;
	public ArrayList<String> Answer_box_physicalChange;
	public ArrayList<String> Answer_box_chemicalChange;
	/**
	 * Filled once, after the third drop, with the six result texts in the order left rows 1 to 3
	 * then right rows 1 to 3. Indices 0 to 2 are therefore left cells and 3 to 5 are right cells.
	 */
	public ArrayList<String> MyAnswer_box;
	public ArrayList<String> MyAnswer_box_chemicalChange;
	/**
	 * Every pair lookup compares against these exact strings, including the line break in S3. A
	 * row's text must come from them unchanged for the lookups to match.
	 */
	public String S1, S2, S3;
	public LinearLayout box_chemicalChange, box_physicalChange;
	public TextView submit_txt, rightSideBox_txtBox_1, rightSideBox_txtBox_2,
			rightSideBox_txtBox_3;
	public TextView leftSideBox_txtBox_1, leftSideBox_txtBox_2,
			leftSideBox_txtBox_3;
	public TextView linearLay_rightSideBox_txtBox_1,
			linearLay_rightSideBox_txtBox_2, linearLay_rightSideBox_txtBox_3;
	public TextView linearLay_leftSideBox_txtBox_1,
			linearLay_leftSideBox_txtBox_2, linearLay_leftSideBox_txtBox_3;
	public RelativeLayout dragTxt_LeftSide_1, dragTxt_LeftSide_2,
			dragTxt_LeftSide_3, dragTxt_RightSide_1, dragTxt_RightSide_2,
			dragTxt_RightSide_3;
	public RelativeLayout linearLay_dragTxt_LeftSide_1,
			linearLay_dragTxt_LeftSide_2, linearLay_dragTxt_LeftSide_3,
			linearLay_dragTxt_RightSide_1, linearLay_dragTxt_RightSide_2,
			linearLay_dragTxt_RightSide_3;
	public ImageView leftSideBox_img_1, leftSideBox_img_2, leftSideBox_img_3,
			rightSideBox_img_1, rightSideBox_img_2, rightSideBox_img_3;

	public ImageView linearLay_leftSideBox_img_1, linearLay_leftSideBox_img_2,
			linearLay_leftSideBox_img_3, linearLay_rightSideBox_img_1,
			linearLay_rightSideBox_img_2, linearLay_rightSideBox_img_3;

	/**
	 * Written on touch-down and read when the drop lands, so only one drag at a time can be
	 * tracked.
	 */
	public String dragtext = "";
	/**
	 * Counts the drops handled by either box. It picks the result row (0, 1 or 2) for the next
	 * drop, and on reaching 3 it triggers answer collection.
	 */
	public int k = 0;
	public int n = 0;
	public int k1 = 0;
	public int n1 = 0;

	public CustomView(final Context ctx) {
		super(ctx);
		this.ctx = ctx;
		rootContainer = (RelativeLayout) ((LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g07_s02_l06_t1_03, null);
		this.addView(rootContainer);
		// loadContainer calls findViewById on this view, so the inflated layout must be added
		// first or every lookup would return null.
		loadContainer();

		// When the screen is torn down, disposeAll runs first and then the shared main player is
		// released.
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
	 * Binds all views, builds the statement lists, fills the source rows, starts narration and
	 * installs listeners. The order matters because the source rows' left texts must be set before
	 * BottomBoxSetTxtStr compares them.
	 */
	private void loadContainer() {

		// box_physicalChange
		box_physicalChange = (LinearLayout) findViewById(R.id.box_physicalChange);
		box_chemicalChange = (LinearLayout) findViewById(R.id.box_chemicalChange);
		dragTxt_LeftSide_1 = (RelativeLayout) findViewById(R.id.dragTxt_LeftSide_1);
		dragTxt_LeftSide_2 = (RelativeLayout) findViewById(R.id.dragTxt_LeftSide_2);
		dragTxt_LeftSide_3 = (RelativeLayout) findViewById(R.id.dragTxt_LeftSide_3);
		dragTxt_RightSide_1 = (RelativeLayout) findViewById(R.id.dragTxt_RightSide_1);
		dragTxt_RightSide_2 = (RelativeLayout) findViewById(R.id.dragTxt_RightSide_2);
		dragTxt_RightSide_3 = (RelativeLayout) findViewById(R.id.dragTxt_RightSide_3);
		linearLay_dragTxt_LeftSide_1 = (RelativeLayout) findViewById(R.id.linearLay_dragTxt_LeftSide_1);
		linearLay_dragTxt_LeftSide_2 = (RelativeLayout) findViewById(R.id.linearLay_dragTxt_LeftSide_2);
		linearLay_dragTxt_LeftSide_3 = (RelativeLayout) findViewById(R.id.linearLay_dragTxt_LeftSide_3);
		linearLay_dragTxt_RightSide_1 = (RelativeLayout) findViewById(R.id.linearLay_dragTxt_RightSide_1);
		linearLay_dragTxt_RightSide_2 = (RelativeLayout) findViewById(R.id.linearLay_dragTxt_RightSide_2);
		linearLay_dragTxt_RightSide_3 = (RelativeLayout) findViewById(R.id.linearLay_dragTxt_RightSide_3);
		submit_txt = (TextView) findViewById(R.id.submit_txt);
		rightSideBox_txtBox_1 = (TextView) findViewById(R.id.rightSideBox_txtBox_1);
		rightSideBox_txtBox_2 = (TextView) findViewById(R.id.rightSideBox_txtBox_2);
		rightSideBox_txtBox_3 = (TextView) findViewById(R.id.rightSideBox_txtBox_3);
		leftSideBox_txtBox_1 = (TextView) findViewById(R.id.leftSideBox_txtBox_1);
		leftSideBox_txtBox_2 = (TextView) findViewById(R.id.leftSideBox_txtBox_2);
		leftSideBox_txtBox_3 = (TextView) findViewById(R.id.leftSideBox_txtBox_3);
		leftSideBox_img_1 = (ImageView) findViewById(R.id.leftSideBox_img_1);
		leftSideBox_img_2 = (ImageView) findViewById(R.id.leftSideBox_img_2);
		leftSideBox_img_3 = (ImageView) findViewById(R.id.leftSideBox_img_3);
		rightSideBox_img_1 = (ImageView) findViewById(R.id.rightSideBox_img_1);
		rightSideBox_img_2 = (ImageView) findViewById(R.id.rightSideBox_img_2);
		rightSideBox_img_3 = (ImageView) findViewById(R.id.rightSideBox_img_3);

		linearLay_rightSideBox_txtBox_1 = (TextView) findViewById(R.id.linearLay_rightSideBox_txtBox_1);
		linearLay_rightSideBox_txtBox_2 = (TextView) findViewById(R.id.linearLay_rightSideBox_txtBox_2);
		linearLay_rightSideBox_txtBox_3 = (TextView) findViewById(R.id.linearLay_rightSideBox_txtBox_3);
		linearLay_leftSideBox_txtBox_1 = (TextView) findViewById(R.id.linearLay_leftSideBox_txtBox_1);
		linearLay_leftSideBox_txtBox_2 = (TextView) findViewById(R.id.linearLay_leftSideBox_txtBox_2);
		linearLay_leftSideBox_txtBox_3 = (TextView) findViewById(R.id.linearLay_leftSideBox_txtBox_3);
		linearLay_leftSideBox_img_1 = (ImageView) findViewById(R.id.linearLay_leftSideBox_img_1);
		linearLay_leftSideBox_img_2 = (ImageView) findViewById(R.id.linearLay_leftSideBox_img_2);
		linearLay_leftSideBox_img_3 = (ImageView) findViewById(R.id.linearLay_leftSideBox_img_3);
		linearLay_rightSideBox_img_1 = (ImageView) findViewById(R.id.linearLay_rightSideBox_img_1);
		linearLay_rightSideBox_img_2 = (ImageView) findViewById(R.id.linearLay_rightSideBox_img_2);
		linearLay_rightSideBox_img_3 = (ImageView) findViewById(R.id.linearLay_rightSideBox_img_3);

		// data for drag text properties

		S1 = "The substance present in the beginning does not change.";
		S2 = "The shape, size or state changes.";
		S3 = "The changes are generally \nreversible (can be undone).";
		dragtxt_List_left = new ArrayList<String>();
		dragtxt_List_left.add(S1);
		dragtxt_List_left.add(S2);
		dragtxt_List_left.add(S3);
		// Only the left list is shuffled, which randomises which source row holds which pair. The
		// right list stays in fixed order, so its index still identifies the partner of S1, S2 or
		// S3.
		Collections.shuffle(dragtxt_List_left);

		leftSideBox_txtBox_1.setText(dragtxt_List_left.get(0));
		leftSideBox_txtBox_2.setText(dragtxt_List_left.get(1));
		leftSideBox_txtBox_3.setText(dragtxt_List_left.get(2));
		dragtxt_List_right = new ArrayList<String>();
		dragtxt_List_right.add("The substance present in the beginning changes.");
		dragtxt_List_right.add("A new substance is formed");
		dragtxt_List_right.add("The changes are irreversible \n(cannot be undone).");

		// Each source row is tried against all three statements, and only the call matching the
		// row's left text changes it. For example, if shuffling left S2 in row 3, only the second
		// of these three calls takes effect: row 3 gets the second right-hand text and the images
		// l06_t1_02_13 and l06_t1_02_9.
		BottomBoxSetTxtStr(leftSideBox_txtBox_3, S1, rightSideBox_txtBox_3,
				dragtxt_List_right.get(0), leftSideBox_img_3,
				"l06_t1_02_15", rightSideBox_img_3, "l06_t1_02_1");

		BottomBoxSetTxtStr(leftSideBox_txtBox_3, S2, rightSideBox_txtBox_3,
				dragtxt_List_right.get(1), leftSideBox_img_3,
				"l06_t1_02_13", rightSideBox_img_3, "l06_t1_02_9");

		BottomBoxSetTxtStr(leftSideBox_txtBox_3, S3, rightSideBox_txtBox_3,
				dragtxt_List_right.get(2), leftSideBox_img_3,
				"l06_t1_02_6", rightSideBox_img_3, "l06_t1_02_10");

		BottomBoxSetTxtStr(leftSideBox_txtBox_2, S1, rightSideBox_txtBox_2,
				dragtxt_List_right.get(0), leftSideBox_img_2,
				"l06_t1_02_15", rightSideBox_img_2, "l06_t1_02_1");

		BottomBoxSetTxtStr(leftSideBox_txtBox_2, S2, rightSideBox_txtBox_2,
				dragtxt_List_right.get(1), leftSideBox_img_2,
				"l06_t1_02_13", rightSideBox_img_2, "l06_t1_02_9");

		BottomBoxSetTxtStr(leftSideBox_txtBox_2, S3, rightSideBox_txtBox_2,
				dragtxt_List_right.get(2), leftSideBox_img_2,
				"l06_t1_02_6", rightSideBox_img_2, "l06_t1_02_10");

		BottomBoxSetTxtStr(leftSideBox_txtBox_1, S1, rightSideBox_txtBox_1,
				dragtxt_List_right.get(0), leftSideBox_img_1,
				"l06_t1_02_15", rightSideBox_img_1, "l06_t1_02_1");

		BottomBoxSetTxtStr(leftSideBox_txtBox_1, S2, rightSideBox_txtBox_1,
				dragtxt_List_right.get(1), leftSideBox_img_1,
				"l06_t1_02_13", rightSideBox_img_1, "l06_t1_02_9");

		BottomBoxSetTxtStr(leftSideBox_txtBox_1, S3, rightSideBox_txtBox_1,
				dragtxt_List_right.get(2), leftSideBox_img_1,
				"l06_t1_02_6", rightSideBox_img_1, "l06_t1_02_10");

		// MyAnswer_box starts empty; the k == 3 branch of the drag listener is what appends the
		// six result texts to it.
		MyAnswer_box = new ArrayList<String>();
		MyAnswer_box_chemicalChange = new ArrayList<String>();

		Answer_box_physicalChange = new ArrayList<String>();
		Answer_box_physicalChange.add(S1);
		Answer_box_physicalChange.add(S2);
		Answer_box_chemicalChange = SpriteHelper.addStringToList(
				Answer_box_physicalChange, S3);
		Answer_box_chemicalChange.add(dragtxt_List_right.get(0));
		Answer_box_chemicalChange.add(dragtxt_List_right.get(1));
		Answer_box_chemicalChange.add(dragtxt_List_right.get(2));

		// SoundControl
		MediaHelper.playMusic("cbse_g07_s02_l06_t1_3",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						// The six source rows become draggable only inside this completion
						// callback, so no drag can start before it runs.
						dragTxt_LeftSide_1.setOnTouchListener(new MyTouchListener());
						dragTxt_LeftSide_2.setOnTouchListener(new MyTouchListener());
						dragTxt_LeftSide_3.setOnTouchListener(new MyTouchListener());
						dragTxt_RightSide_1.setOnTouchListener(new MyTouchListener());
						dragTxt_RightSide_2.setOnTouchListener(new MyTouchListener());
						dragTxt_RightSide_3.setOnTouchListener(new MyTouchListener());
					}
				});

		// The submit control gets its listener now but is disabled on the next line. Android does
		// not call a touch listener on a disabled view, so submit stays inert until the third drop
		// enables it.
		submit_txt.setOnTouchListener(new MyTouchListener());

		submit_txt.setEnabled(false);
		// Only these two boxes get drag listeners, so a drop counts only when it lands on one of
		// them.
		box_physicalChange.setOnDragListener(new MyDragListener());
		box_chemicalChange.setOnDragListener(new MyDragListener());

	}

	/**
	 * When isTextEqual reports that the row's left text matches checkstrLeft, this sets the row's
	 * right text and both images; otherwise it changes nothing. Callers try each statement in
	 * turn, so only the call for the statement the row holds has any effect.
	 */
	public void BottomBoxSetTxtStr(TextView bottomTxt, String checkstrLeft,
			TextView setTxt, String setTxtChemicalChangetStr, ImageView bottomImg,
			String leftimgSrc, ImageView rightImageView,
			String imgSrcChemicalChange) {
		if (SpriteHelper
				.isTextEqual(bottomTxt, checkstrLeft)) {
			setTxt.setText(setTxtChemicalChangetStr);
			bottomImg.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage(leftimgSrc)));
			rightImageView
					.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage(imgSrcChemicalChange)));

		}

	}

	/**
	 * Chooses a result row's two images from the text in txt_id. A left statement gets its usual
	 * pair of images, while a right-hand text gets the same two images swapped between the cells,
	 * so each image stays beside its own text. Text matching none of the six leaves the images
	 * unchanged.
	 */
	public void SubmitSetTxtImgStr(TextView txt_id,
			ImageView leftSideBox_img_id, ImageView rightSideBox_img) {
		if (txt_id.getText().toString().equals(S1)) {

			leftSideBox_img_id
					.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t1_02_15")));
			rightSideBox_img.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_1")));

		} else if (txt_id.getText().toString().equals(S2)) {
			leftSideBox_img_id
					.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t1_02_13")));
			rightSideBox_img.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_9")));
		} else if (txt_id.getText().toString().equals(S3)) {
			leftSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_6")));
			rightSideBox_img.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_10")));
		} else if (txt_id.getText().toString()
				.equals(dragtxt_List_right.get(0))) {
			leftSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_1")));
			rightSideBox_img.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_15")));

		} else if (txt_id.getText().toString()
				.equals(dragtxt_List_right.get(1))) {
			leftSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_9")));
			rightSideBox_img.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_13")));
		} else if (txt_id.getText().toString()
				.equals(dragtxt_List_right.get(2))) {
			leftSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_10")));
			rightSideBox_img.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_6")));

		}

	}

	/**
	 * Sets the images for the dragged text and puts its paired text into the
	 * given text view.
	 **/
	public void dropStr(ImageView leftSideBox_img_id,
			ImageView rightSideBox_img_id, TextView Txt_id) {
		// The branch is picked by dragtext, not by the views. S1 to S3 put their partner from
		// dragtxt_List_right into Txt_id, and a right-hand text puts its S partner there. Callers
		// pass the images in swapped order for the other box, so the first image argument is
		// always the cell holding dragtext and gets that text's image.
		if (dragtext.equals(S1)) {
			leftSideBox_img_id
					.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t1_02_15")));
			rightSideBox_img_id
					.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t1_02_1")));
			Txt_id.setText(dragtxt_List_right.get(0));
		} else if (dragtext.equals(S2)) {
			leftSideBox_img_id
					.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t1_02_13")));
			rightSideBox_img_id
					.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("l06_t1_02_9")));
			Txt_id.setText(dragtxt_List_right.get(1));
		} else if (dragtext.equals(S3)) {
			leftSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_6")));
			rightSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_10")));
			Txt_id.setText(dragtxt_List_right.get(2));
		} else if (dragtext.equals(dragtxt_List_right.get(0))) {
			leftSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_1")));
			rightSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_15")));
			Txt_id.setText(S1);
		} else if (dragtext.equals(dragtxt_List_right.get(1))) {
			leftSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_9")));
			rightSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_13")));
			Txt_id.setText(S2);

		} else if (dragtext.equals(dragtxt_List_right.get(2))) {
			leftSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_10")));
			rightSideBox_img_id.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("l06_t1_02_6")));
			Txt_id.setText(S3);
		}

	}

	/**
	 * Hides the source row pair that holds the given dragged row.
	 */
	private void hideSourcePair(View view) {
		// Comparison is by reference, so the dragged row still matches after the drop has removed
		// it from its parent. Both halves of the pair are hidden, so the pair then appears only in
		// its result row.
		if (view == dragTxt_LeftSide_1 || view == dragTxt_RightSide_1) {
			dragTxt_LeftSide_1.setVisibility(View.INVISIBLE);
			dragTxt_RightSide_1.setVisibility(View.INVISIBLE);
		} else if (view == dragTxt_LeftSide_2 || view == dragTxt_RightSide_2) {
			dragTxt_LeftSide_2.setVisibility(View.INVISIBLE);
			dragTxt_RightSide_2.setVisibility(View.INVISIBLE);
		} else if (view == dragTxt_LeftSide_3 || view == dragTxt_RightSide_3) {
			dragTxt_LeftSide_3.setVisibility(View.INVISIBLE);
			dragTxt_RightSide_3.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Handles touch-down on the submit control and on the six source rows. Any other action
	 * returns false, so the touch is not consumed.
	 */
	public final class MyTouchListener implements OnTouchListener {
		private MyTouchListener() {
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				if (view == submit_txt) {
					// update submit to my answer, show answer and vice versa
					if (SpriteHelper.isTextEqual(
							submit_txt, "Submit")
							|| SpriteHelper
									.isTextEqual(submit_txt,
											"My\nAnswer")) {
						// Restores the user's own result texts, because the Show Answer branch may
						// have replaced them with the model answer.
						linearLay_rightSideBox_txtBox_1
								.setText(MyAnswer_box.get(3));
						linearLay_rightSideBox_txtBox_2
								.setText(MyAnswer_box.get(4));
						linearLay_rightSideBox_txtBox_3
								.setText(MyAnswer_box.get(5));
						linearLay_leftSideBox_txtBox_1
								.setText(MyAnswer_box.get(0));
						linearLay_leftSideBox_txtBox_2
								.setText(MyAnswer_box.get(1));
						linearLay_leftSideBox_txtBox_3
								.setText(MyAnswer_box.get(2));

						// Images are chosen from each row's left text only; SubmitSetTxtImgStr
						// sets both cells of the row from it.
						SubmitSetTxtImgStr(linearLay_leftSideBox_txtBox_1,
								linearLay_leftSideBox_img_1,
								linearLay_rightSideBox_img_1);

						SubmitSetTxtImgStr(linearLay_leftSideBox_txtBox_2,
								linearLay_leftSideBox_img_2,
								linearLay_rightSideBox_img_2);
						SubmitSetTxtImgStr(linearLay_leftSideBox_txtBox_3,
								linearLay_leftSideBox_img_3,
								linearLay_rightSideBox_img_3);

						// A row gets the colour that Show Answer gives every row only when its
						// left cell holds one of S1 to S3, meaning the pair went into
						// box_physicalChange with its left statement leading; otherwise it gets
						// #cb0b0a. For example, dragging the left half of the S2 row into
						// box_chemicalChange leaves the second right-hand text in the left cell,
						// so that row is marked #cb0b0a.
						for (int i = 0; i < dragtxt_List_left.size(); i++) {
							if (dragtxt_List_left.contains(MyAnswer_box
									.get(i))) {
								if (i == 0) {
									linearLay_leftSideBox_txtBox_1
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
													"#099e40", 0f));
									linearLay_rightSideBox_txtBox_1
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
													"#099e40", 0f));

								} else if (i == 1) {
									linearLay_leftSideBox_txtBox_2
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
													"#099e40", 0f));
									linearLay_rightSideBox_txtBox_2
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
													"#099e40", 0f));
								} else if (i == 2) {
									linearLay_leftSideBox_txtBox_3
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
													"#099e40", 0f));
									linearLay_rightSideBox_txtBox_3
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
													"#099e40", 0f));
								}
							} else {
								if (i == 0) {
									linearLay_leftSideBox_txtBox_1
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cb0b0a",
													"#cb0b0a", 0f));
									linearLay_rightSideBox_txtBox_1
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cb0b0a",
													"#cb0b0a", 0f));

								} else if (i == 1) {
									linearLay_leftSideBox_txtBox_2
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cb0b0a",
													"#cb0b0a", 0f));
									linearLay_rightSideBox_txtBox_2
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cb0b0a",
													"#cb0b0a", 0f));
								} else if (i == 2) {
									linearLay_leftSideBox_txtBox_3
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cb0b0a",
													"#cb0b0a", 0f));
									linearLay_rightSideBox_txtBox_3
											.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cb0b0a",
													"#cb0b0a", 0f));
								}

							}

						}

						// Changing the label makes the next touch take the Show Answer branch.
						submit_txt.setText("Show Answer");
					} else if (SpriteHelper
							.isTextEqual(submit_txt, "Show Answer")) {
						// Shows the fixed model answer: every row gets the same colour, S1 to S3
						// go into the left cells in order with their partners on the right, and
						// each cell gets its matching image.
						linearLay_leftSideBox_txtBox_3
								.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
										"#099e40", 0f));
						linearLay_rightSideBox_txtBox_3
								.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
										"#099e40", 0f));

						linearLay_leftSideBox_txtBox_2
								.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
										"#099e40", 0f));
						linearLay_rightSideBox_txtBox_2
								.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
										"#099e40", 0f));

						linearLay_leftSideBox_txtBox_1
								.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
										"#099e40", 0f));
						linearLay_rightSideBox_txtBox_1
								.setBackground(MediaHelper.createColoredRoundButtonDrawable("#099e40",
										"#099e40", 0f));
						// set text answer
						linearLay_rightSideBox_txtBox_1
								.setText(dragtxt_List_right.get(0));
						linearLay_rightSideBox_txtBox_2
								.setText(dragtxt_List_right.get(1));
						linearLay_rightSideBox_txtBox_3
								.setText(dragtxt_List_right.get(2));
						linearLay_leftSideBox_txtBox_1.setText(S1);
						linearLay_leftSideBox_txtBox_2.setText(S2);
						linearLay_leftSideBox_txtBox_3.setText(S3);
						linearLay_leftSideBox_img_1
								.setBackground(new BitmapDrawable(
										getResources(), MediaHelper
												.loadImage("l06_t1_02_15")));
						linearLay_rightSideBox_img_1
								.setBackground(new BitmapDrawable(
										getResources(), MediaHelper
												.loadImage("l06_t1_02_1")));

						linearLay_leftSideBox_img_2
								.setBackground(new BitmapDrawable(
										getResources(), MediaHelper
												.loadImage("l06_t1_02_13")));
						linearLay_rightSideBox_img_2
								.setBackground(new BitmapDrawable(getResources(),
										MediaHelper.loadImage("l06_t1_02_9")));
						linearLay_leftSideBox_img_3
								.setBackground(new BitmapDrawable(getResources(),
										MediaHelper.loadImage("l06_t1_02_6")));
						linearLay_rightSideBox_img_3
								.setBackground(new BitmapDrawable(getResources(),
										MediaHelper.loadImage("l06_t1_02_10")));

						// The next touch returns to the user's answer through the first branch,
						// which also accepts this label.
						submit_txt.setText("My\nAnswer");
					}
				} else {

					// start dragging the touched container, remembering its text
					ViewGroup dragContainerId;
					TextView createText;
					// Each source row is a ViewGroup whose first child is the text view holding
					// its statement. This cast and getChildAt(0) depend on that layout.
					dragContainerId = (ViewGroup) view;
					createText = (TextView) dragContainerId
							.getChildAt(0);
					ClipData data = ClipData.newPlainText("", "");
					// The text is kept in a field rather than in the clip data, which is left
					// empty; the drop handler reads dragtext back.
					dragtext = createText.getText().toString();
					// The row itself is passed as the third argument. The drop handler expects
					// getLocalState to return this row, which it then detaches.
					DrawHelper.startDragAndHide(view, data, view, 0, 0);

				}
				// Consuming touch-down keeps the rest of this gesture's events coming to this
				// listener.
				return true;

			} else {
				return false;
			}
		}
	}

	/**
	 * Attached only to the two drop boxes, and reacts only to ACTION_DROP.
	 */
	public class MyDragListener implements OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			final int action = event.getAction();

			if (event.getAction() == DragEvent.ACTION_DROP) {

				if (v == box_physicalChange) {
					// The local state is the dragged source row. A null here skips the drop
					// entirely, so k does not advance.
					View view = (View) event.getLocalState();
					if (view != null) {
						// Detaching and disabling the row takes it out of play; its text was
						// already captured in dragtext.
						ViewGroup parent = ((ViewGroup) view.getParent());
						parent.removeView(view);
						view.setVisibility(View.VISIBLE);
						view.setEnabled(false);

						// k picks the next empty result row in drop order, whichever box took the
						// earlier drops. For example, the second drop always fills row 2 even if
						// the first drop went to the other box.
						if (k == 0) {
							linearLay_dragTxt_LeftSide_1
									.setVisibility(View.VISIBLE);
							linearLay_dragTxt_RightSide_1
									.setVisibility(View.VISIBLE);
							// In this box the dragged text goes into the left cell, and dropStr
							// fills the right cell with its partner.
							linearLay_leftSideBox_txtBox_1.setText(dragtext);
							dropStr(linearLay_leftSideBox_img_1,
									linearLay_rightSideBox_img_1,
									linearLay_rightSideBox_txtBox_1);
							// Each drop hides the source pair that holds the dragged row.
							hideSourcePair(view);
							MediaHelper.playSfx();
						}

						else if (k == 1) {
							linearLay_dragTxt_LeftSide_2
									.setVisibility(View.VISIBLE);
							linearLay_dragTxt_RightSide_2
									.setVisibility(View.VISIBLE);
							linearLay_leftSideBox_txtBox_2.setText(dragtext);
							dropStr(linearLay_leftSideBox_img_2,
									linearLay_rightSideBox_img_2,
									linearLay_rightSideBox_txtBox_2);
							hideSourcePair(view);
							MediaHelper.playSfx();

						} else if (k == 2) {
							linearLay_dragTxt_LeftSide_3
									.setVisibility(View.VISIBLE);
							linearLay_dragTxt_RightSide_3
									.setVisibility(View.VISIBLE);
							linearLay_leftSideBox_txtBox_3.setText(dragtext);
							dropStr(linearLay_leftSideBox_img_3,
									linearLay_rightSideBox_img_3,
									linearLay_rightSideBox_txtBox_3);
							hideSourcePair(view);
							MediaHelper.playSfx();
						}
						k++;

					}
				}

				else if (v == box_chemicalChange) {
					View view = (View) event.getLocalState();
					if (view != null) {
						ViewGroup parent = ((ViewGroup) view.getParent());
						parent.removeView(view);
						view.setVisibility(View.VISIBLE);
						view.setEnabled(false);

						if (k == 0) {
							linearLay_dragTxt_LeftSide_1
									.setVisibility(View.VISIBLE);
							linearLay_dragTxt_RightSide_1
									.setVisibility(View.VISIBLE);
							// Mirrors the other box: the dragged text goes into the right cell,
							// and the image arguments are swapped so dropStr still gives that text
							// its own image. For example, dropping S1 here puts S1 with
							// l06_t1_02_15 on the right, and the first right-hand text with
							// l06_t1_02_1 on the left.
							linearLay_rightSideBox_txtBox_1.setText(dragtext);
							dropStr(linearLay_rightSideBox_img_1,
									linearLay_leftSideBox_img_1,
									linearLay_leftSideBox_txtBox_1);
							hideSourcePair(view);
							MediaHelper.playSfx();

						}

						else if (k == 1) {
							linearLay_dragTxt_LeftSide_2
									.setVisibility(View.VISIBLE);
							linearLay_dragTxt_RightSide_2
									.setVisibility(View.VISIBLE);
							linearLay_rightSideBox_txtBox_2.setText(dragtext);
							dropStr(linearLay_rightSideBox_img_2,
									linearLay_leftSideBox_img_2,
									linearLay_leftSideBox_txtBox_2);

							hideSourcePair(view);
							MediaHelper.playSfx();

						} else if (k == 2) {
							linearLay_dragTxt_LeftSide_3
									.setVisibility(View.VISIBLE);
							linearLay_dragTxt_RightSide_3
									.setVisibility(View.VISIBLE);
							linearLay_rightSideBox_txtBox_3.setText(dragtext);
							dropStr(linearLay_rightSideBox_img_3,
									linearLay_leftSideBox_img_3,
									linearLay_leftSideBox_txtBox_3);
							hideSourcePair(view);
							MediaHelper.playSfx();
						}
						k++;

					}
				}

				else {
					// A drop on any other view using this listener puts the row back into its own
					// parent as the last child and makes it visible, without changing k.
					View view = (View) event.getLocalState();

					if (view != null) {
						ViewGroup parent = ((ViewGroup) view.getParent());
						parent.removeView(view);
						parent.addView(view);
						view.setVisibility(View.VISIBLE);
					}
				}

				// Checked after every drop. When k has just reached 3, all three result rows are
				// filled, so their six texts are gathered into MyAnswer_box in the left-then-right
				// order the grading expects, and submit is restyled and enabled.
				if (k == 3) {
					// left answers
					ViewHelper.collectViewText(linearLay_leftSideBox_txtBox_1,
							MyAnswer_box);
					ViewHelper.collectViewText(linearLay_leftSideBox_txtBox_2,
							MyAnswer_box);
					ViewHelper.collectViewText(linearLay_leftSideBox_txtBox_3,
							MyAnswer_box);
					// right answers
					ViewHelper.collectViewText(linearLay_rightSideBox_txtBox_1,
							MyAnswer_box);
					ViewHelper.collectViewText(linearLay_rightSideBox_txtBox_2,
							MyAnswer_box);
					ViewHelper.collectViewText(linearLay_rightSideBox_txtBox_3,
							MyAnswer_box);
					submit_txt
							.setBackground(new BitmapDrawable(
									getResources(),
									MediaHelper.loadImage("l06_t1_03_1")));
					submit_txt.setEnabled(true);
				}

			}

			// Returning true for every event, ACTION_DRAG_STARTED included, is what Android's drag
			// framework requires for this box to receive the later drop.
			return true;
		}

	}

}
