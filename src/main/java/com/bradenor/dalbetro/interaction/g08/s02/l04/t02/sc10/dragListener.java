/*
 * Runs a drag-and-drop ordering exercise: touching one of three tiles starts a drag and registers
 * this object as drop listener on some of the slots text[14] to text[16], chosen by the state
 * flags. A drop on a slot swaps the texts of two slots and slides the submit button in once.
 * Clicking relative[7] runs check(), which compares the slot texts with the six orders of Zn, Cu
 * and Fe and shows matching feedback, images and narration. The tiles are locked during narration,
 * and enable() unlocks them when the audio ends unless the winning order Zn, Fe, Cu set
 * clickButton. onTouch writes highlight and dragview, which the drag and drop methods then read.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc10;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class dragListener implements View.OnTouchListener,
		View.OnDragListener {

	public Drawable drawable[];
	public MSView msView;
	public RelativeLayout relative[];
	public ImageView image[];
	public TextView text[];
	public RelativeLayout dragview;
	public SoundPool soundPoolClick;
	public int soundId;
	public int volume_level;
	public Context context;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int val;
	public VideoView video;
	/**
	 * Which tile the last touch came from: 1, 2 or 3 for firstText, secondText or thirdText, and 0
	 * before any touch; callDragListener and the drop methods branch on it.
	 */
	public int highlight = 0;
	public int dragVal = 0;
	/**
	 * Cleared by the first drop so that showSubmit animates the submit button only once.
	 */
	public boolean firstTime = true;
	
	/**
	 * Set only by the winning branch of check(); once true, finished narration no longer unlocks
	 * the tiles.
	 */
	public boolean clickButton;

	/**
	 * Six flags read by callDragListener; each true flag adds slot registrations for the touched
	 * tile, and several flags may be true at once.
	 */
	public boolean state[];

	/**
	 * Two-digit code written on a swap; the tens digit is the drop slot (1, 2 or 3).
	 */
	public int check;

	public dragListener(Context context, MSView msView,
			RelativeLayout relative[], TextView text[], ImageView image[],
			VideoView video, int val, boolean state[], Drawable drawable[]) {
		super();
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;
		this.video = video;
		this.val = val;
		this.state = state;
		this.context = context;
		this.drawable = drawable;
		// Runs after context is assigned, because loadClickSound reads the audio service from it.
		loadClickSound();
		
		
		// Submit: grades the current order and then locks the tiles and their touch handling, so
		// nothing moves while narration plays; playAudio's completion handler unlocks them again.
		relative[7].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				text[1].setVisibility(View.INVISIBLE);
				MediaHelper.playSfx();
				
				image[3].setVisibility(View.VISIBLE);
				
				check();
				
				for (int i = 2; i < 8; i++) {
					text[i].setClickable(false);
				}
				for(int i=4; i<7;i++){
					relative[i].setOnTouchListener(null);;
				}
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Kept in a field because onDrag reads dragview's background on every drag event, so a
		// touch must come before any drop.
		dragview = (RelativeLayout) v;

		if (dragview.getId() == R.id.firstText) {
			image[3].setVisibility(View.INVISIBLE);
			
			highlight = 1;
			shadow(event, v);
			callDragListener();
		}

		if (dragview.getId() == R.id.secondText) {
			image[3].setVisibility(View.INVISIBLE);
			
			highlight = 2;
			shadow(event, v);
			callDragListener();
		}

		if (dragview.getId() == R.id.thirdText) {
			image[3].setVisibility(View.INVISIBLE);
			
			highlight = 3;
			shadow(event, v);
			callDragListener();
		}

		// Returns true for every event, so a touch is consumed even on a view that is none of the
		// three tiles.
		return true;
	}

	@Override
	public boolean onDrag(View tempView, DragEvent event) {
		
		// The cast requires the touched tile's background to be a ColorDrawable, or every drag
		// event throws.
		int containerId = ((ColorDrawable) dragview.getBackground()).getColor();
		// Only text[14], text[15] and text[16] ever receive this listener, so the cast holds for
		// them.
		TextView container = (TextView) tempView;
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			container.setBackgroundColor(Color.parseColor("#21e5d9"));
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			container.setBackgroundColor(Color.parseColor("#21e5d9"));
			break;
		// Leaving any slot resets all three slots to grey, not just the one that was left.
		case DragEvent.ACTION_DRAG_EXITED:
			text[14].setBackgroundColor(Color.parseColor("#aaaaaa"));
			text[15].setBackgroundColor(Color.parseColor("#aaaaaa"));
			text[16].setBackgroundColor(Color.parseColor("#aaaaaa"));
			break;
		// The drop slot is matched by id, and the drop method then picks the pair of slots to swap
		// from highlight.
		case DragEvent.ACTION_DROP:
			container.setBackgroundColor(Color.parseColor("#aaaaaa"));
			if (container.getId() == R.id.firstTextCov) {
				firstDrop();
				MediaHelper
						.playAudio("cbse_g08_s02_l04_positive_sfx");
			}

			if (container.getId() == R.id.secondTextCov) {
				secondDrop();
				MediaHelper
						.playAudio("cbse_g08_s02_l04_positive_sfx");
			}

			if (container.getId() == R.id.thirdTextCov) {
				thirdDrop();
				MediaHelper
						.playAudio("cbse_g08_s02_l04_positive_sfx");
			}
			break;
		case DragEvent.ACTION_DRAG_ENDED:
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Only ACTION_DOWN starts a drag, with an empty plain-text ClipData and the touched view as
	 * local state; other actions start nothing.
	 */
	public void shadow(MotionEvent event, View v) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			event.getRawX();
			event.getRawX();
			ClipData data = ClipData.newPlainText("", "");
			ViewHelper.startDragWithShadow(v, data, v, 0);
			MediaHelper.getRelativeTouchPosition(event, v);

			break;

		case MotionEvent.ACTION_MOVE:
			event.getRawX();
			event.getRawY();
			break;

		default:
			break;
		}

	}

	/**
	 * Registrations only accumulate and are never removed here, so a slot keeps listening after
	 * later touches. For example, with only state[0] true, highlight 1 registers text[15], while
	 * highlight 3 registers nothing.
	 */
	public void callDragListener() {
		if (state[0] == true) {

			if (highlight == 1) {
				
				text[15].setOnDragListener(this);

			}
			if (highlight == 2) {
				
				text[14].setOnDragListener(this);

			}
		}
		if (state[1] == true) {
			if (highlight == 3) {
				text[15].setOnDragListener(this);
			}
			if (highlight == 2) {
				text[16].setOnDragListener(this);
			}

		}
		if (state[2] == true) {
			if (highlight == 2) {
				text[14].setOnDragListener(this);
			}
			if (highlight == 1) {
				text[15].setOnDragListener(this);
			}

		}
		if (state[3] == true) {
			if (highlight == 3) {
				text[15].setOnDragListener(this);
			}
			if (highlight == 2) {
				text[16].setOnDragListener(this);
			}

		}
		if (state[4] == true) {
			if (highlight == 3) {
				text[14].setOnDragListener(this);
			}
			if (highlight == 1) {
				text[16].setOnDragListener(this);
			}

		}
		if (state[5] == true) {
			if (highlight == 3) {
				text[15].setOnDragListener(this);
			}
			if (highlight == 2) {
				text[16].setOnDragListener(this);
			}

		}

	}

	/**
	 * Swaps two slot texts and records check; highlight 1 falls through with no change.
	 */
	private void firstDrop() {

		// Example: text[14]="Cu" and text[16]="Zn" become text[14]="Zn" and text[16]="Cu", with
		// check=11.
		if (highlight == 3) {

			check = 11;
			String text12 = text[16].getText().toString();
			String text13 = text[14].getText().toString();

			text[14].setText(text12);
			text[16].setText(text13);
			showSubmit();

		}
		if (highlight == 2) {

			check = 12;
			String text12 = text[14].getText().toString();
			String text13 = text[15].getText().toString();

			text[15].setText(text12);
			text[14].setText(text13);
			showSubmit();

		}

	}

	/**
	 * highlight 1 swaps text[14] and text[15], and highlight 3 swaps text[15] and text[16];
	 * highlight 2 changes nothing.
	 */
	private void secondDrop() {

		if (highlight == 1) {
		
			check = 21;
			String text12 = text[15].getText().toString();
			String text13 = text[14].getText().toString();

			text[14].setText(text12);
			text[15].setText(text13);
			showSubmit();

		}

		if (highlight == 3) {
			String text12 = text[16].getText().toString();
			String text13 = text[15].getText().toString();

			text[15].setText(text12);
			text[16].setText(text13);
			showSubmit();
			check = 22;
		}

	}

	/**
	 * highlight 1 swaps text[14] and text[16], and highlight 2 swaps text[15] and text[16];
	 * highlight 3 changes nothing.
	 */
	private void thirdDrop() {

		if (highlight == 1) {

			check = 31;
			String text12 = text[16].getText().toString();
			String text13 = text[14].getText().toString();

			text[14].setText(text12);
			text[16].setText(text13);
			showSubmit();

		}
		if (highlight == 2) {

			check = 32;
			String text12 = text[16].getText().toString();
			String text13 = text[15].getText().toString();

			text[15].setText(text12);
			text[16].setText(text13);
			showSubmit();

		}

	}

	/**
	 * Runs after every swap, but the slide-in animation plays only while firstTime is still true,
	 * which is only on the first swap.
	 */
	private void showSubmit() {
		if (firstTime) {
			viewAnimation.transanimation(relative[7],0,0,
					(float) 300, 0, 400,
					10);

		}
		firstTime = false;
	}

	/**
	 * Each branch tests one order of the three symbols, so when the slots hold distinct symbols at
	 * most one branch runs. Each branch calls hide() first, which paints every slot red, and then
	 * turns only the correctly placed slots green.
	 */
	public void check() {
		
		if (SpriteHelper.isTextEqual(text[14], "Zn")
				&& SpriteHelper.isTextEqual(text[15], "Cu")
				&& SpriteHelper.isTextEqual(text[16], "Fe")) {
			playAudio("cbse_g08_s02_l04_t02_f10a");
			hide();
			text[14].setBackgroundColor(Color.parseColor("#51d85f"));
			image[4].setBackground(drawable[1]);
			viewAnimation.alphaanimation(image[4], 400, (float) 0.0, (float) 1.0, 1,
					0);
			text[17].setText("Iron displaces copper from copper sulphate.");
			viewAnimation.alphaanimation(text[17], 400, (float) 0.0, (float) 1.0, 1,
					0);

		}
		// The winning order: all slots turn green, submit and the tiles stay disabled, and
		// clickButton keeps playAudio's completion handler from unlocking them.
		if (SpriteHelper.isTextEqual(text[14], "Zn")
				&& SpriteHelper.isTextEqual(text[15], "Fe")
				&& SpriteHelper.isTextEqual(text[16], "Cu")) {
			
			hide();
			text[14].setBackgroundColor(Color.parseColor("#51d85f"));
			text[15].setBackgroundColor(Color.parseColor("#51d85f"));
			text[16].setBackgroundColor(Color.parseColor("#51d85f"));
			relative[7].setClickable(false);
			clickButton=true;
			for (int i = 2; i < 8; i++) {
				text[i].setClickable(false);
			}
			for(int i=4; i<7;i++){
				relative[i].setOnTouchListener(null);;
			}
			text[1].setText("Well done!");
			viewAnimation.alphaanimation(text[1], 400, (float) 0.0, (float) 1.0, 1,
					0);
			playAudio("cbse_g08_s02_l04_t02_f10WellDone");
		}
		if (SpriteHelper.isTextEqual(text[14], "Cu")
				&& SpriteHelper.isTextEqual(text[15], "Zn")
				&& SpriteHelper.isTextEqual(text[16], "Fe")) {
			playAudio("cbse_g08_s02_l04_t01_f10b");
			hide();
			image[4].setBackground(drawable[0]);
			viewAnimation.alphaanimation(image[4], 400, (float) 0.0, (float) 1.0, 1,
					0);
			viewAnimation.alphaanimation(text[17], 400, (float) 0.0, (float) 1.0, 1,
					0);
			text[17].setText("Zinc displaces copper from copper sulphate.");

		}

		// Shows two feedback images and sentences at once, then fades them out and fades in
		// image[4] and text[17] 8000 ms later.
		if (SpriteHelper.isTextEqual(text[14], "Cu")
				&& SpriteHelper.isTextEqual(text[15], "Fe")
				&& SpriteHelper.isTextEqual(text[16], "Zn")) {

			playAudio("cbse_g08_s02_l04_t01_f10c");
			hide();
			image[4].setBackground(drawable[1]);
			video.setVisibility(View.INVISIBLE);
			image[5].setBackground(drawable[7]);
			image[6].setBackground(drawable[6]);
			text[17].setText("Iron displaces copper from copper sulphate.");
			viewAnimation.alphaanimation(image[6], 400, (float) 0.0, (float) 1.0,
					1, 0);
			viewAnimation.alphaanimation(image[5], 400, (float) 0.0, (float) 1.0,
					1, 0);
			text[19].setText("Zinc displaces iron from iron sulphate.");
			viewAnimation.alphaanimation(text[18], 400, (float) 0.0, (float) 1.0,
					1, 0);
			viewAnimation.alphaanimation(text[19], 400, (float) 0.0, (float) 1.0,
					1, 0);
			text[18].setText("Zinc displaces copper from copper suplate.");
			
			// The delayed runnable reads image and text when it fires, so later changes to those
			// arrays show up in it.
			msView.postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					viewAnimation.alphaanimation(image[5], 800, (float) 1.0, (float) 0.0,
							2, 0);
					viewAnimation.alphaanimation(image[6], 800, (float) 1.0, (float) 0.0,
							2, 0);
					viewAnimation.alphaanimation(text[18], 800, (float) 1.0, (float) 0.0, 2, 0);
					viewAnimation.alphaanimation(text[19], 800, (float) 1.0, (float) 0.0, 2, 0);
					viewAnimation.alphaanimation(image[4], 800, (float) 0.0, (float) 1.0, 1, 0);
					viewAnimation.alphaanimation(text[17], 800, (float) 0.0, (float) 1.0, 1, 0);
					
				}
			}, 8000);

		}

		if (SpriteHelper.isTextEqual(text[14], "Fe")
				&& SpriteHelper.isTextEqual(text[15], "Zn")
				&& SpriteHelper.isTextEqual(text[16], "Cu")) {

			hide();
			text[16].setBackgroundColor(Color.parseColor("#51d85f"));
			playAudio("cbse_g08_s02_l04_t01_f10d");
			video.setVisibility(View.INVISIBLE);
			image[4].setBackground(drawable[4]);
			viewAnimation.alphaanimation(text[17], 400, (float) 0.0, (float) 1.0, 1,
					0);
			viewAnimation.alphaanimation(image[4], 400, (float) 0.0, (float) 1.0, 1,
					0);
			text[17].setText("Zinc displaces iron from iron sulphate.");

		}
		if (SpriteHelper.isTextEqual(text[14], "Fe")
				&& SpriteHelper.isTextEqual(text[15], "Cu")
				&& SpriteHelper.isTextEqual(text[16], "Zn")) {

			hide();
			playAudio("cbse_g08_s02_l04_t01_f10e");
			hide();
			video.setVisibility(View.INVISIBLE);
			image[5].setBackground(drawable[6]);
			viewAnimation.alphaanimation(image[5], 400, (float) 0.0, (float) 1.0,
					1, 0);
			viewAnimation.alphaanimation(image[6], 400, (float) 0.0, (float) 1.0,
					1, 0);
			text[18].setText("Zinc displaces iron from iron sulphate.");
			image[6].setBackground(drawable[7]);
			viewAnimation.alphaanimation(image[6], 400, (float) 0.0, (float) 1.0,
					1, 0);
			viewAnimation.alphaanimation(text[18], 400, (float) 0.0, (float) 1.0, 1,
					0);
			viewAnimation.alphaanimation(text[19], 400, (float) 0.0, (float) 1.0, 1,
					0);
			text[19].setText("Zinc displaces copper from copper sulphate.");

		}

	}

	/**
	 * Resets the screen before each branch of check(): it hides all feedback views and the video
	 * and marks all three slots red.
	 */
	public void hide() {

		text[17].setVisibility(View.INVISIBLE);
		text[18].setVisibility(View.INVISIBLE);
		text[19].setVisibility(View.INVISIBLE);
		video.setVisibility(View.INVISIBLE);
		image[4].setVisibility(View.INVISIBLE);
		image[5].setVisibility(View.INVISIBLE);
		image[6].setVisibility(View.INVISIBLE);
		text[14].setBackgroundColor(Color.parseColor("#fd4d4d"));
		text[15].setBackgroundColor(Color.parseColor("#fd4d4d"));
		text[16].setBackgroundColor(Color.parseColor("#fd4d4d"));

	}

	/**
	 * Rate 2f plays at double speed, loop 0 plays once, and priority is 1.
	 */
	public void createClickSound() {
		soundPoolClick.play(soundId, volume_level, volume_level, 1, 0, 2f);
	}

	/**
	 * volume_level is taken from the music stream once here and is not refreshed on later plays.
	 */
	public void loadClickSound() {
		AudioManager audio_Manager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		this.volume_level = audio_Manager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Allows up to 10 streams at once, using source quality 0.
		this.soundPoolClick = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		this.soundId = MediaHelper.loadSound(context,
				"cbse_g08_s02_l04_positive_sfx", this.soundPoolClick);
	}
	
	/**
	 * The player starts as soon as it is prepared and is released when it completes; completion
	 * also unlocks the tiles unless the winning order was reached.
	 */
	public void playAudio(String name) {
		MediaHelper.playMusicWithListeners(name,
				new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				}, new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						if(!clickButton)
							enable();
					}
				});
	}
	
	/**
	 * Undoes the locking done on submit: it makes text[2] to text[7] clickable and attaches this
	 * listener to relative[4] to relative[6], which lets touches start drags.
	 */
	public void enable(){
		for (int i = 2; i < 8; i++) {
			text[i].setClickable(true);
		}
		for(int i=4; i<7;i++){
			relative[i].setOnTouchListener(this);;
		}
	}

}
