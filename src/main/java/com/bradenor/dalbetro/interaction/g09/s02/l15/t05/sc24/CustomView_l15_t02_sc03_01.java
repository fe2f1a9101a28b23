/*
 * Runs a drag-and-drop sorting exercise: four fish cards start in cat_container and must each be
 * dropped on their level container. Catla belongs on level_1, Rohu on level_2, and Carp and Mrigal
 * on level_3. The cards stay disabled until the intro audio finishes. Each drop disables them
 * again, and drop_analyser compares the target with the expected level. A wrong drop plays a
 * sound, vibrates, shakes and fades the card, then returns it to cat_container. A right drop keeps
 * the card, swaps its title for its text and, once cat_container is empty, shows the finish
 * message. The dragged card travels through the shared field view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc24;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView_l15_t02_sc03_01 extends MSView {

	public Context mycontext;
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	public TextView txt;

	public TextView title;

	public LinearLayout level_1, level_2, level_3, cat_container;
	public LinearLayout cat_carp, cat_catla, cat_mrigal, cat_rohu;
	/**
	 * The card of the current drop, taken from the drag's local state; drop_analyser and the
	 * fade-end listener read this field instead of a parameter.
	 */
	public View view;
	public View.DragShadowBuilder shadowBuilder;

	public CustomView_l15_t02_sc03_01(Context context) {
		super(context);

		mycontext = context;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l15_t02_sc03_01, null);
		addView(rootContainer);

		// Animates the heading and its shadow into place through HeaderAnimationClass.
		HeaderAnimationClass hac = new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.heading));
		hac.transObject(findViewById(R.id.headingshadow));

		/* Level Set up start */

		level_1 = (LinearLayout) findViewById(R.id.level_1);
		level_2 = (LinearLayout) findViewById(R.id.level_2);
		level_3 = (LinearLayout) findViewById(R.id.level_3);

		/* On Drag Listeners */
		level_1.setOnDragListener(new MyDragListener());
		level_2.setOnDragListener(new MyDragListener());
		level_3.setOnDragListener(new MyDragListener());

		/* Level Set up ends */

		/*
		 * Objects set up start
		 */

		cat_container = (LinearLayout) findViewById(R.id.cat_container);

		cat_carp = (LinearLayout) findViewById(R.id.cat_carp);
		cat_catla = (LinearLayout) findViewById(R.id.cat_catla);
		cat_mrigal = (LinearLayout) findViewById(R.id.cat_mrigal);
		cat_rohu = (LinearLayout) findViewById(R.id.cat_rohu);

		/* OnTouch Listener */
		cat_carp.setOnTouchListener(new MyTouchListener());
		cat_rohu.setOnTouchListener(new MyTouchListener());
		cat_mrigal.setOnTouchListener(new MyTouchListener());
		cat_catla.setOnTouchListener(new MyTouchListener());

		/*
		 * intro audio; dragging is enabled once it has finished
		 */
		playAudio("cbse_g09_s02_l15_2_03_01_99");

		// Disabled cards do not receive onTouch calls, so no drag can start until the intro's
		// completion listener in playAudio re-enables them.
		change_state_all(false);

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
 * Enables or disables all four cards together.
 */
private void change_state_all(boolean bool) {

		cat_carp.setEnabled(bool);
		cat_rohu.setEnabled(bool);
		cat_mrigal.setEnabled(bool);
		cat_catla.setEnabled(bool);

	}

public final class MyTouchListener implements View.OnTouchListener {

		private MyTouchListener() {
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// On ACTION_DOWN a drag starts with empty clip data, and the card itself is passed as
			// local state so the drop handler can tell which card was dropped. Any other action
			// returns false.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");
				shadowBuilder = new View.DragShadowBuilder(view);
				view.startDrag(data, shadowBuilder, view, 0);
				return true;
			} else {
				return false;
			}
		}
	}

	public class MyDragListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();

			switch (event.getAction()) {
			// All cards are disabled while the drop is judged. A right drop re-enables them at
			// once; a wrong drop re-enables them only after the fade ends.
			case DragEvent.ACTION_DROP:

				cat_catla.setEnabled(false);
				cat_mrigal.setEnabled(false);
				cat_carp.setEnabled(false);
				cat_rohu.setEnabled(false);


				view = (View) event.getLocalState();
				switch (view.getId()) {
				// Each case picks the card's title and text views and its expected level, so
				// changing a card's answer means changing only the container passed here.
				case R.id.cat_catla:

					title = (TextView) findViewById(R.id.catla_title);
					txt = (TextView) findViewById(R.id.catla_txt);
					drop_analyser(v, level_1, title, txt);

					break;

				case R.id.cat_carp:
					title = (TextView) findViewById(R.id.carp_title);
					txt = (TextView) findViewById(R.id.carp_txt);

					drop_analyser(v, level_3, title, txt);
					break;

				case R.id.cat_rohu:
					title = (TextView) findViewById(R.id.rohu_title);
					txt = (TextView) findViewById(R.id.rohu_txt);

					drop_analyser(v, level_2, title, txt);
					break;

				case R.id.cat_mrigal:
					title = (TextView) findViewById(R.id.mrigal_title);
					txt = (TextView) findViewById(R.id.mrigal_txt);

					drop_analyser(v, level_3, title, txt);
					break;

				}
			}
			// Returning true for every event, including ACTION_DRAG_STARTED, keeps this level
			// subscribed, so it receives the later ACTION_DROP.
			return true;
		}
	}

	/**
	 * v is the container that received the drop and container is the card's expected level. The
	 * two are matched by view id.
	 */
	private void drop_analyser(View v, LinearLayout container, TextView title, TextView txt2) {
		// Wrong level: the card is briefly placed in the dropped-on container, then shaken and
		// faded before it is sent back.
		if (v.getId() != container.getId()) {
			MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
			((ViewGroup) view.getParent()).removeView(view);
			((LinearLayout) v).addView(view);
			view.setVisibility(View.VISIBLE);
			Vibrator vibrator = (Vibrator) mycontext.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 600 ms.
			vibrator.vibrate(600);
			Animation shake = AnimationUtils.loadAnimation(mycontext, R.anim.shake);

			view.startAnimation(shake);
			// Fades alpha from 1 to 0 over 1000 ms with no delay. When the fade ends, the card
			// goes back to cat_container.
			runAnimationFade(view, 1, 0, 1000, 0);
		} else {

			MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
			((ViewGroup) view.getParent()).removeView(view);
			((LinearLayout) v).addView(view);
			view.setVisibility(View.VISIBLE);
			title.setVisibility(View.GONE);
			txt2.setVisibility(View.VISIBLE);
			// With its touch listener removed, a correctly placed card can no longer be dragged.
			view.setOnTouchListener(null);

			cat_catla.setEnabled(true);
			cat_mrigal.setEnabled(true);
			cat_carp.setEnabled(true);
			cat_rohu.setEnabled(true);

			// The container reaches zero children only after all four cards are placed correctly,
			// because wrong drops send cards back into it.
			if (cat_container.getChildCount() == 0) {
				TextView finish_msg = (TextView) findViewById(R.id.finish_msg);
				// The finish message shows at once, and the well-done audio follows 800 ms later.
				postThreadDelayed(new Runnable() {

					@Override
					public void run() {
						MediaHelper.playAudio("cbse_g09_s02_l15_t01_WellDone");
					}
				}, 800);

				finish_msg.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Plays the clip and re-enables every card when it completes.
	 */
	public void playAudio(String MP3s) {

		MediaHelper.playMusic(MP3s, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				change_state_all(true);
			}
		});

	}

	/**
	 * f and g are the start and end alpha values, gg is the duration in milliseconds and fg is the
	 * start delay.
	 */
	public void runAnimationFade(View ivSource, float f, float g, int gg, int fg) {
		final AnimatorSet animSetXY = new AnimatorSet();

		Animator anim1 = ObjectAnimator.ofFloat(ivSource, "alpha", f, g);

		animSetXY.play(anim1);

		animSetXY.setDuration(gg);
		animSetXY.setStartDelay(fg);
		animSetXY.start();

		anim1.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// return the dragged item to the start container
				view.setAlpha(1);
				((ViewGroup) view.getParent()).removeView(view);
				cat_container.addView(view);
				cat_catla.setEnabled(true);
				cat_mrigal.setEnabled(true);
				cat_carp.setEnabled(true);
				cat_rohu.setEnabled(true);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});
	}

}
