/*
 * Handles clicks for a screen with ten indexed entries, each with a text view and a drop slot.
 * Tapping an entry shows its text and hides its drop slot, and the flag array keeps at most one
 * entry open at a time. Submit copies each slot's text into myAnswer and colors the slot by
 * whether it equals the name at the same index in cellpartNames. After that, two toggle views
 * switch the slots between the expected names and the saved answers. A DragListener built in the
 * constructor receives the same arrays.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc09;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	public Context mContext;
	public MSView msView;
	public TextView[] drag, dropText;
	public RelativeLayout[] dropRelative;
	/**
	 * Indices 0 to 9 are entries; text must also hold views at 10, 11 and 12, and relative a view
	 * at 10, since the methods below use those indices.
	 */
	public RelativeLayout[] relative;
	public ImageView[] image;
	public DragListener dragList;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * flag[i] is true while entry i's text is shown; its length of 10 bounds the loops in
	 * defaultLook and hideText.
	 */
	public boolean flag[] = { false, false, false, false, false, false, false, false,
			false, false, };
	public int dragNum = 0;
	public TextView[] text;
	public int[] dropDisableIndex;
	public String[] cellpartNames = new String[] { "Plasma Membrane", "Cell Wall",
			"Nucleus", "Cytoplasm", "Plastid", "Golgi Apparatus", "Lysosomes",
			"Mitochondria", "Vacuole", "Endoplasmic Reticulum" };
	/**
	 * Filled only by submitButton; until then every element is null.
	 */
	public String[] myAnswer = new String[10];

	public ClickListener(MSView msView, RelativeLayout[] relativeLayouts,
			TextView[] text, TextView[] drag, TextView[] droptext,
			RelativeLayout[] dropRelative, ImageView[] image,
			int[] dropDisableIndex) {
		this.msView = msView;
		this.relative = relativeLayouts;
		this.image = image;
		this.text = text;
		this.drag = drag;
		this.dropRelative = dropRelative;
		this.dropText = droptext;
		this.dropDisableIndex = dropDisableIndex;

		dragList = new DragListener(msView, relativeLayouts, text, drag,
				droptext, dropRelative, image, true, dropDisableIndex);
	}

	/**
	 * Resets all ten entries to their closed state, clearing the flags and stopping and hiding
	 * each entry's text.
	 */
	private void defaultLook() {
		for (int i = 0; i < flag.length; i++) {
			flag[i] = false;
            // dropDisableIndex is read through dragList; entries with a nonzero value keep
            // whatever enabled state they had.
            if (dragList.dropDisableIndex[i] == 0) {
                relative[i].setEnabled(true);
            }
			relative[i].setOnClickListener(this);
			dropRelative[i].setVisibility(RelativeLayout.VISIBLE);
			text[i].clearAnimation();
			text[i].setVisibility(View.INVISIBLE);
		}
	}

	public void playAudio(String s) {
		MediaHelper.playMusic(s,new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Each of the ten entry cases runs the same steps for its own index.
		switch (view.getId()) {
		case R.id.plasmaMembrane:
			msView.disposeAll();
			MediaHelper.playSfx();
			// hideText must run before defaultLook, because defaultLook clears the flags hideText
			// uses to find the open entry.
			hideText();
			defaultLook();
			// Disabling comes after defaultLook, which would otherwise re-enable this entry.
			relative[0].setEnabled(false);
			// The text rises from 70 (through getDpAsPerResolutionX) to its laid-out position in
			// 500 ms after a 20 ms offset, with alpha held at 1.
			viewAnimation.alphaTrans(text[0], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[0] = true;
			dropRelative[0].setVisibility(RelativeLayout.INVISIBLE);
			break;
		case R.id.cellWall:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			defaultLook();
			relative[1].setEnabled(false);
			viewAnimation.alphaTrans(text[1], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[1] = true;
			dropRelative[1].setVisibility(RelativeLayout.INVISIBLE);
			break;
		case R.id.nucleous:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			defaultLook();
			relative[2].setEnabled(false);
			viewAnimation.alphaTrans(text[2], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[2] = true;
			dropRelative[2].setVisibility(RelativeLayout.INVISIBLE);
			break;
		case R.id.cytoplasm:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			defaultLook();
			viewAnimation.alphaTrans(text[3], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[3] = true;
			relative[3].setEnabled(false);
			dropRelative[3].setVisibility(RelativeLayout.INVISIBLE);
			break;
		case R.id.chloroplast:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			defaultLook();
			viewAnimation.alphaTrans(text[4], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[4] = true;
			relative[4].setEnabled(false);
			dropRelative[4].setVisibility(RelativeLayout.INVISIBLE);
			break;
		case R.id.gaulgi:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			defaultLook();
			viewAnimation.alphaTrans(text[5], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[5] = true;
			relative[5].setEnabled(false);
			dropRelative[5].setVisibility(RelativeLayout.INVISIBLE);
			break;
		case R.id.lysosome:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			defaultLook();
			viewAnimation.alphaTrans(text[6], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[6] = true;
			dropRelative[6].setVisibility(RelativeLayout.INVISIBLE);
			relative[6].setEnabled(false);
			break;
		case R.id.mytochondria:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			defaultLook();
			viewAnimation.alphaTrans(text[7], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[7] = true;
			dropRelative[7].setVisibility(RelativeLayout.INVISIBLE);
			relative[7].setEnabled(false);
			break;
		case R.id.vacuole:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			defaultLook();
			viewAnimation.alphaTrans(text[8], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[8] = true;
			dropRelative[8].setVisibility(RelativeLayout.INVISIBLE);
			relative[8].setEnabled(false);
			break;
		case R.id.endoplasmicReticulam:
			msView.disposeAll();
			MediaHelper.playSfx();
			hideText();
			defaultLook();
			viewAnimation.alphaTrans(text[9], 1, 1, 0f, 0f,
					MkWidgetUtil.getDpAsPerResolutionX(70), 0, 500, 20,
					500, 20);
			flag[9] = true;
			dropRelative[9].setVisibility(RelativeLayout.INVISIBLE);
			relative[9].setEnabled(false);
			break;
		// The submit and toggle cases only redraw the slots and buttons; they leave the flags and
		// entry states unchanged.
		case R.id.submit:
			msView.disposeAll();
			MediaHelper.playSfx();
			submitButton();
			break;
		case R.id.correct:
			msView.disposeAll();
			MediaHelper.playSfx();
			correctButton();
			break;
		case R.id.myAns:
			msView.disposeAll();
			MediaHelper.playSfx();
			myAnswer();
			break;

		default:
			break;
		}

	}

	/**
	 * Restores the answers saved by submitButton: the view at 11 gets the first style, white text
	 * and no click handler, while the view at 12 becomes clickable. It needs submitButton to have
	 * run first, since myAnswer starts as all null.
	 */
	private void myAnswer() {

		text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ea5dd", "#37474f",
				(float) 0.0));
		text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ea5dd", "#aec0c2",
				(float) 0.0));
		text[11].setEnabled(false);
		text[12].setEnabled(true);
		text[11].setTextColor(Color.WHITE);
		text[12].setTextColor(Color.BLACK);
		text[11].setOnClickListener(null);
		text[12].setOnClickListener(this);
		for (int i = 0; i < 10; i++) {
			// Each slot is colored by the same test submitButton applies: saved text against the
			// name at the same index.
			if (myAnswer[i].equals(cellpartNames[i])) {
				dropText[i].setText(myAnswer[i]);

				dropText[i].setBackgroundColor(Color.parseColor("#2e7d32"));

			} else {
				dropText[i].setText(myAnswer[i]);
				dropText[i].setBackgroundColor(Color.parseColor("#e44945"));
			}
		}
	}

	/**
	 * Fills every slot with the expected name in the match color and swaps the toggle views, so
	 * the view at 11 becomes the clickable one.
	 */
	public void correctButton() {
		for (int i = 0; i < 10; i++) {
			dropText[i].setText(cellpartNames[i]);
			dropText[i].setBackgroundColor(Color.parseColor("#2e7d32"));
		}
		text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ea5dd", "#37474f",
				(float) 0.0));
		text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ea5dd", "#aec0c2",
				(float) 0.0));
		text[12].setTextColor(Color.WHITE);
		text[11].setTextColor(Color.BLACK);
		text[12].setEnabled(false);
		text[11].setEnabled(true);
		text[12].setOnClickListener(null);
		text[11].setOnClickListener(this);
	}

	/**
	 * Hides the two images and the views at relative[10] and text[10], shows both toggle views
	 * with the one at 11 selected, then records and grades each slot.
	 */
	public void submitButton() {
		image[0].setVisibility(ImageView.INVISIBLE);
		image[1].setVisibility(ImageView.INVISIBLE);
		relative[10].setVisibility(RelativeLayout.INVISIBLE);
		text[10].setVisibility(TextView.INVISIBLE);
		text[11].setVisibility(TextView.VISIBLE);
		text[12].setVisibility(TextView.VISIBLE);
		text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ea5dd", "#37474f",
				(float) 0.0));
		text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ea5dd", "#aec0c2",
				(float) 0.0));
		text[11].setTextColor(Color.WHITE);
		text[12].setTextColor(Color.BLACK);
		text[11].setEnabled(false);
		text[12].setEnabled(true);
		text[11].setOnClickListener(this);
		text[12].setOnClickListener(this);
		for (int i = 0; i < 10; i++) {
			String drag = dropText[i].getText().toString();
			// The text is saved before grading so myAnswer can later show what each slot held at
			// submit. For example, slot 2 reading Nucleus gets the match color, and any other text
			// gets the other color.
			myAnswer[i] = dropText[i].getText().toString();
			if (cellpartNames[i].equals(drag))

			{
				dropText[i].setBackgroundColor(Color.parseColor("#2e7d32"));

			} else {
				dropText[i].setBackgroundColor(Color.parseColor("#e44945"));
			}
		}
	}

	/**
	 * Slides each open entry's text down from its place by 70 over 500 ms after a 20 ms offset,
	 * with alpha held at 1; because onClick keeps at most one flag set, at most one text moves.
	 */
	public void hideText() {
		for (int i = 0; i < flag.length; i++) {
			if (flag[i]) {
				if (flag[i]) {
					viewAnimation.alphaTrans(text[i], 1, 1, 0f, 0f, 0f,
							MkWidgetUtil.getDpAsPerResolutionX(70),
							500, 20, 500, 20);
				}
			}
		}
	}

}
