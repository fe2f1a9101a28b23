/*
 * Responds to taps on four element buttons by playing a short narrated animation for the tapped
 * element and then unlocking only the buttons not yet used. onClick hides the shared overlays,
 * dims the tapped button, locks all four buttons and starts a timeline of delayed cross-fades
 * between image[12] and image[13], with captions on text[1], text[7] and text[8]. playAudio's
 * completion handler then drives the rest: it counts finished clips in flag, uses playSecondAudio
 * to chain the element's second clip, and after both clips calls enableClick. The state array and
 * the four element booleans are shared between the tap handling and these audio callbacks.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc02;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	public MSView msView = null;
	public RelativeLayout[] relative = null;
	public ImageView[] image = null;
	public TextView[] text = null;
	public VideoView video = null;
	/**
	 * Availability per element, read by enableClick: index 0 iron, 1 copper, 2 sulphur, 3 carbon,
	 * matching buttons image[3] to image[6]. Each animation method sets its entry to false, so a
	 * used button stays locked. The array is the caller's own, so the caller sees these writes.
	 */
	public boolean[] state;
	public int checkValMetal, checkValNonmetal;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public Drawable[] drawable = null;
	public SoundPool soundPoolClick;
	public int soundId;
	public int volume_level;
	/**
	 * Progress counter for the narration. A tap sets it to 1, and each finished clip adds one, so
	 * a value of 3 means both clips are done.
	 */
	public int flag = 0;
	/**
	 * Selects which second clip playSecondAudio chains. hide() clears all four, so at most one is
	 * true after a tap.
	 */
	public boolean iron = false;
	public boolean carbon = false;
	public boolean copper = false;
	public boolean sulphur = false;

	public ClickListener(MSView msView, RelativeLayout[] relative,
			TextView[] text, ImageView[] image, VideoView video, boolean[] state,
			int checkValMetal, int checkValNonmetal, Drawable[] drawable) {
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;
		this.video = video;
		this.state = state;
		this.checkValMetal = checkValMetal;
		this.checkValNonmetal = checkValNonmetal;
		this.drawable = drawable;
	}


	@Override
	public void onClick(View view) {
		
		// Metal taps (iron, copper) return inside their case and handle locking and counting
		// themselves. Non-metal taps (sulphur, carbon) break out to the shared code below. Any
		// other view id returns without changing anything.
		switch (view.getId()) {
		case R.id.iron:
			text[8].clearAnimation();
			text[7].clearAnimation();
			image[14].clearAnimation();

			image[14].setVisibility(View.INVISIBLE);

			text[8].setVisibility(View.INVISIBLE);
			text[7].setVisibility(View.INVISIBLE);
			flag = 1;
			// hide() resets all four element booleans, so the element's own flag must be set after
			// this call, or its second clip would never play.
			hide();
			iron = true;
			playAudio("cbse_g08_s02_l04_t02_sc02_iron1");
			image[3].setAlpha(0.5f);
			text[2].clearAnimation();
			text[2].setVisibility(View.INVISIBLE);
			MediaHelper.playSfx();
			displayIronImages();
			disableClick();
			// Doubles the metal tally on every metal tap, so a starting value of 1 becomes 2 and
			// then 4.
			checkValMetal = checkValMetal + checkValMetal;
			return;
		case R.id.copper:
			text[8].clearAnimation();
			text[7].clearAnimation();
			image[14].clearAnimation();

			image[14].setVisibility(View.INVISIBLE);

			text[8].setVisibility(View.INVISIBLE);
			text[7].setVisibility(View.INVISIBLE);
			flag = 1;
			hide();
			image[4].setAlpha(0.5f);
			text[2].clearAnimation();
			text[2].setVisibility(View.INVISIBLE);
			
			MediaHelper.playSfx();
			playAudio("cbse_g08_s02_l04_t02_sc02_sodium1");

			sodium();
			disableClick();
			copper = true;
			checkValMetal = checkValMetal + checkValMetal;
			return;
		case R.id.sulphur:
			text[8].clearAnimation();
			text[7].clearAnimation();
			image[14].clearAnimation();

			image[14].setVisibility(View.INVISIBLE);

			text[8].setVisibility(View.INVISIBLE);
			text[7].setVisibility(View.INVISIBLE);
			flag = 1;
			hide();
			image[5].setAlpha(0.5f);
			text[2].clearAnimation();
			text[2].setVisibility(View.INVISIBLE);
			sulphur = true;
			MediaHelper.playSfx();
			playAudio("cbse_g08_s02_l04_t02_sc02_sulphur1");
			sulphur();
			break;
		case R.id.carbon:
			text[8].clearAnimation();
			text[7].clearAnimation();
			image[14].clearAnimation();

			image[14].setVisibility(View.INVISIBLE);

			text[8].setVisibility(View.INVISIBLE);
			text[7].setVisibility(View.INVISIBLE);
			flag = 1;
			hide();
			image[6].setAlpha(0.5f);
			
			MediaHelper.playSfx();
			playAudio("cbse_g08_s02_l04_t02_sc02_carbon1");
			
			text[2].clearAnimation();
			text[2].setVisibility(View.INVISIBLE);

			carbon();
			carbon = true;
			break;
		default:
			return;
		}
		// only the non-metals reach this point
		disableClick();
		checkValNonmetal = checkValNonmetal + checkValNonmetal;
	}

	/**
	 * Clears the overlays image[7] to image[10] and every element boolean before a new element's
	 * sequence starts.
	 */
	private void hide() {

		image[7].setVisibility(View.INVISIBLE);
		image[8].setVisibility(View.INVISIBLE);
		image[9].setVisibility(View.INVISIBLE);
		image[10].setVisibility(View.INVISIBLE);
		iron = false;
		 copper = false;
		 sulphur = false;
		 carbon = false;
			

	}

	private void iron() {
		
	}

	/**
	 * Runs the copper button's sequence. Each step swaps the drawable on whichever of image[12] or
	 * image[13] is hidden, then reverses their animations, stepping through drawable[14] to
	 * drawable[18].
	 */
	private void sodium() {

		state[1] = false;
		image[12].setVisibility(View.VISIBLE);

		image[12].setBackground(drawable[14]);
		image[13].setBackground(drawable[15]);

		viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 4600);
		viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 4600);
		text[1].setText(R.string.sodiumOxygen);

		// Each getXYByDp call converts two values: index 0 is the first placement (text[7], or
		// image[14] at first) and index 1 is the second (text[8], or image[14] later).
		int[] textCoordXTemp = MkWidgetUtil.getXYByDp(230, 160);
		int[] textCoordYTemp = MkWidgetUtil.getXYByDp(130, 120);

		int[] imageCoordXTemp = MkWidgetUtil.getXYByDp(300, 230);
		int[] imageCoordYTemp = MkWidgetUtil.getXYByDp(150, 140);

		text[7].setX(textCoordXTemp[0]);
		text[7].setY(textCoordYTemp[0]);

		text[7].setText("Sodium peroxide");

		text[8].setX(textCoordXTemp[1]);
		text[8].setY(textCoordYTemp[1]);
		text[8].setText("Red litmus paper turns blue");

		image[14].setX(imageCoordXTemp[0]);
		image[14].setY(imageCoordYTemp[0]);

		viewAnimation.alphaanimation(image[14], 800, 0, 1, 1, 13000);
		// Moves image[14] to its second spot at the same delay (22000) that text[8] fades in, so
		// the marker reappears beside the second label.
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[14].setX(imageCoordXTemp[1]);
				image[14].setY(imageCoordYTemp[1]);
				viewAnimation.alphaanimation(image[14], 800, 0, 1, 1, 0);
			}
		}, 22000);
		viewAnimation.alphaanimation(text[7], 800, 0, 1, 1, 13000);
		viewAnimation.alphaanimation(text[8], 800, 0, 1, 1, 22000);
		// At 16000, between the two placements, hides the first label and the marker again.
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaanimation(text[7], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[14], 800, 1, 0, 2, 0);
			}
		}, 16000);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[12].setBackground(drawable[16]);
				viewAnimation.alphaanimation(image[13], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[12], 800, 0, 1, 1, 0);
			}
		}, 11200);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[13].setBackground(drawable[17]);
				viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 0);
			}
		}, 17200);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				text[1].setText(R.string.sodiumLitmus);
				image[12].setBackground(drawable[18]);
				viewAnimation.alphaanimation(image[13], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[12], 800, 0, 1, 1, 0);
			}
		}, 20700);
	}

	/**
	 * Runs the carbon sequence in the same pattern as sodium(), using drawable[8] to drawable[13]
	 * at steps 10700, 16500, 22000 and 26200. The marker moves to its second spot at 26200, the
	 * same delay as text[8] and the final caption change.
	 */
	private void carbon() {

		state[3] = false;
		image[12].setVisibility(View.VISIBLE);

		image[12].setBackground(drawable[8]);
		image[13].setBackground(drawable[9]);

		viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 5000);
		viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 5000);
		text[1].setText(R.string.carbonOxygen);

		int[] textCoordXTemp = MkWidgetUtil.getXYByDp(160, 20);
		int[] textCoordYTemp = MkWidgetUtil.getXYByDp(110, 10);

		int[] imageCoordXTemp = MkWidgetUtil.getXYByDp(220, 80);
		int[] imageCoordYTemp = MkWidgetUtil.getXYByDp(130, 30);

		text[7].setX(textCoordXTemp[0]);
		text[7].setY(textCoordYTemp[0]);

		text[7].setText("Carbon dioxide");

		text[8].setX(textCoordXTemp[1]);
		text[8].setY(textCoordYTemp[1]);
		text[8].setText("Blue litmus paper turns red");

		image[14].setX(imageCoordXTemp[0]);
		image[14].setY(imageCoordYTemp[0]);

		viewAnimation.alphaanimation(image[14], 800, 0, 1, 1, 13600);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[14].setX(imageCoordXTemp[1]);
				image[14].setY(imageCoordYTemp[1]);
				viewAnimation.alphaanimation(image[14], 800, 0, 1, 1, 0);
			}
		}, 26200);
		viewAnimation.alphaanimation(text[8], 800, 0, 1, 1, 26200);
		viewAnimation.alphaanimation(text[7], 800, 0, 1, 1, 13600);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaanimation(text[7], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[14], 800, 1, 0, 2, 0);
			}
		}, 16800);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[12].setBackground(drawable[10]);
				viewAnimation.alphaanimation(image[13], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[12], 800, 0, 1, 1, 0);
			}
		}, 10700);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[13].setBackground(drawable[11]);
				viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 0);
			}
		}, 16500);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[12].setBackground(drawable[12]);
				viewAnimation.alphaanimation(image[13], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[12], 800, 0, 1, 1, 0);
			}
		}, 22000);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				text[1].setText(R.string.carbonLitmus);
				image[13].setBackground(drawable[13]);
				viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 0);
			}
		}, 26200);

	}

	/**
	 * Runs the sulphur sequence with drawable[4] to drawable[7]. The second placement and the
	 * litmus caption both use the 19000 step, and the first label is withdrawn at 15000.
	 */
	private void sulphur() {
		state[2] = false;

		int[] textCoordXTemp = MkWidgetUtil.getXYByDp(90, 10);
		int[] textCoordYTemp = MkWidgetUtil.getXYByDp(100, 140);

		int[] imageCoordXTemp = MkWidgetUtil.getXYByDp(190, 110);
		int[] imageCoordYTemp = MkWidgetUtil.getXYByDp(120, 30);

		text[7].setX(textCoordXTemp[0]);
		text[7].setY(textCoordYTemp[0]);

		text[7].setText("Sulphur dioxide and sulphur trioxide");

		text[8].setX(textCoordXTemp[1]);
		text[8].setY(textCoordYTemp[1]);
		text[8].setText("Blue litmus paper turns red");

		image[14].setX(imageCoordXTemp[0]);
		image[14].setY(imageCoordYTemp[0]);

		viewAnimation.alphaanimation(image[14], 800, 0, 1, 1, 11500);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[14].setX(imageCoordXTemp[1]);
				image[14].setY(imageCoordYTemp[1]);
				viewAnimation.alphaanimation(image[14], 800, 0, 1, 1, 0);
			}
		}, 19000);
		viewAnimation.alphaanimation(text[8], 800, 0, 1, 1, 19000);
		viewAnimation.alphaanimation(text[7], 800, 0, 1, 1, 11500);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaanimation(text[7], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[14], 800, 1, 0, 2, 0);
			}
		}, 15000);
		image[12].setVisibility(View.VISIBLE);

		image[12].setBackground(drawable[4]);
		image[13].setBackground(drawable[5]);

		viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 4400);
		viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 4400);
		text[1].setText(R.string.sulphurOxygen);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[12].setBackground(drawable[6]);
				viewAnimation.alphaanimation(image[13], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[12], 800, 0, 1, 1, 0);
			}
		}, 15000);

		// Both setText calls run in the same step, so sulphurLitmus is the caption left showing.
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[13].setBackground(drawable[7]);
				
				text[1].setText(R.string.ironLitmus);
				viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 0);
				 text[1].setText(R.string.sulphurLitmus);
			}
		}, 19000);

	}

	/**
	 * Runs the iron sequence with drawable[0] to drawable[3]. Only text[8] and image[14] are
	 * placed, using a single resolution-scaled position each, so text[7] stays hidden after the
	 * tap cleared it.
	 */
	private void displayIronImages() {

		state[0] = false;
		image[12].setVisibility(View.VISIBLE);
		image[12].setBackground(drawable[0]);
		image[13].setBackground(drawable[1]);

		viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 4000);
		viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 4000);
		text[1].setText(R.string.ironOxygen);

		// The y positions are also scaled with getDpAsPerResolutionX.
		text[8].setX(MkWidgetUtil.getDpAsPerResolutionX(20));
		text[8].setY(MkWidgetUtil.getDpAsPerResolutionX(80));

		image[14].setX(MkWidgetUtil.getDpAsPerResolutionX(120));
		image[14].setY(MkWidgetUtil.getDpAsPerResolutionX(100));

		viewAnimation.alphaanimation(image[14], 800, 0, 1, 1, 13200);
		text[8].setText("Red litmus paper turns blue");
		viewAnimation.alphaanimation(text[8], 800, 0, 1, 1, 13200);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[12].setBackground(drawable[2]);
				viewAnimation.alphaanimation(image[13], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[12], 800, 0, 1, 1, 0);
			}
		}, 7000);

		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				image[13].setBackground(drawable[3]);
				text[1].setText(R.string.ironLitmus);
				viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 0);
			}
		}, 13000);
	}

	/**
	 * Locks all four element buttons, image[3] to image[6], while a sequence plays, so a second
	 * tap cannot start another timeline or reset flag.
	 */
	private void disableClick() {
		for (int i = 3; i < 7; i++) {
			image[i].setClickable(false);
		}

	}

	/**
	 * Maps image[i] to state[i - 3], so image[3] uses state[0]. Only elements not yet played
	 * become clickable again.
	 */
	private void enableClick() {
		for (int i = 3; i < 7; i++) {
			image[i].setClickable(state[i - 3]);
		}

	}

	/**
	 * Plays a clip and releases its player when it ends. The completion handler is what chains the
	 * second clip and unlocks the buttons not yet tapped.
	 */
	public void playAudio(String url) {
		// The clip is started only once prepared, and the completion listener releases that player
		// before anything is chained.
		MediaHelper.playMusicWithListeners(url,new MediaPlayer.OnPreparedListener() {


			@Override
			public void onPrepared(MediaPlayer player) {
				player.start();

			}
		},new MediaPlayer.OnCompletionListener() {


			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
				// Trace: a tap sets flag to 1. The first clip ends, flag becomes 2 and the second
				// clip starts. The second clip ends, flag becomes 3, playSecondAudio finds every
				// boolean cleared, and the buttons unlock.
				flag++;
				playSecondAudio();
				// both narration clips have finished
				if (flag == 3) {
					enableClick();
				}
			}
		});
		
	}

	/**
	 * Checks iron, sulphur, copper and carbon in turn. It clears the flag it acts on, so the
	 * second clip's completion finds none set and the chain stops after two clips.
	 */
	public void playSecondAudio() {

		if (iron) {
			playAudio("cbse_g08_s02_l04_t02_sc02_iron2");
			iron = false;
		} else if (sulphur) {
			playAudio("cbse_g08_s02_l04_t02_sc02_sulphur2");
			sulphur = false;
		} else if (copper) {
			playAudio("cbse_g08_s02_l04_t02_sc02_sodium2");
			copper = false;
		} else if (carbon) {
			playAudio("cbse_g08_s02_l04_t02_sc02_carbon2");
			carbon = false;
		}
	}
	
}
