/*
 * Runs a drag-and-swap matching exercise built from seven labels, F1 to F7. The labels fade and
 * slide in, and they stay disabled until the intro audio's completion callback enables them.
 * Long-pressing a label stores its text in dragtext and starts a drag, and dropping it on another
 * enabled label swaps the two texts. Then str() checks every label against its fixed word. A label
 * that matches turns green, is disabled, sets its a-flag, and runs animSet with a stage from 22 to
 * 28. That stage's end callback shrinks the label away and scales in its paired rows.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t02.sc05;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView { 

	public RelativeLayout rootContainer;

	/**
	 * Set by the long-press handler and read by the drop handler, so one drag sets it and the next
	 * drop consumes it; droptext holds the target's text before it is overwritten.
	 */
	public String dragtext = "";
	public String droptext = "";
	/**
	 * Flags a1 to a7 belong to labels F1 to F7. Each is 0 until its label matches and 1
	 * afterwards, so str() never reruns the reveal for a label already matched, even after later
	 * swaps.
	 */
	public int a1 = 0;
	public int a2 = 0;
	public int a3 = 0;
	public int a4 = 0;
	public int a5 = 0;
	public int a6 = 0;
	public int a7 = 0;
	/**
	 * F1 to F7 are both drag sources and drop targets, F11 to F77 are scaled in one per matched
	 * label, and tv32 and tv62 only receive the HTML text.
	 */
	public TextView F1, F2, F3, F4, F5, F6, F7,
	F11, F22, F33, F44, F55, F66, F77, tv32, tv62;
	public RelativeLayout TapF11, TapF12, TapF21, TapF22,
	TapF31, TapF32, TapF41, TapF42, TapF51, TapF52, 
	TapF61, TapF62, TapF71, TapF72;
	public String Ca11;
	public String Fe11;

	public CustomView(Context context) {
		super(context);
		// The layout is inflated with no parent and then attached with addView; loadContainer's
		// findViewById calls search this view's children, so they must come after this attach.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.activity_cbse_g10_s02_l03_t1_1_2, null);
		addView(rootContainer);

		// loadContainer must run before playAudio, because the audio's completion callback enables
		// F1 to F7 and needs those fields already assigned.
		loadContainer();

		playAudio("cbse_g10_s02_l03_t03_1_2");
		
		MediaHelper.triggerRedraw();
		// When the screen is destroyed, disposeAll runs and then the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				 MediaHelper.releaseMainPlayer();
			}
		});

	}

	private void loadContainer() {
		F1 = (TextView) findViewById(R.id.F1);
		F2 = (TextView) findViewById(R.id.F2);
		F3 = (TextView) findViewById(R.id.F3);
		F4 = (TextView) findViewById(R.id.F4);
		F5 = (TextView) findViewById(R.id.F5);
		F6 = (TextView) findViewById(R.id.F6);
		F7 = (TextView) findViewById(R.id.F7);

		F11 = (TextView) findViewById(R.id.F11);
		F22 = (TextView) findViewById(R.id.F22);
		F33 = (TextView) findViewById(R.id.F33);
		F44 = (TextView) findViewById(R.id.F44);
		F55 = (TextView) findViewById(R.id.F55);
		F66 = (TextView) findViewById(R.id.F66);
		F77 = (TextView) findViewById(R.id.F77);
		tv32 = (TextView) findViewById(R.id.tv32);
		tv62 = (TextView) findViewById(R.id.tv62);

		TapF11 = (RelativeLayout) findViewById(R.id.TapF11);
		TapF12 = (RelativeLayout) findViewById(R.id.TapF12);
		TapF21 = (RelativeLayout) findViewById(R.id.TapF21);
		TapF22 = (RelativeLayout) findViewById(R.id.TapF22);
		TapF31 = (RelativeLayout) findViewById(R.id.TapF31);
		TapF32 = (RelativeLayout) findViewById(R.id.TapF32);
		TapF41 = (RelativeLayout) findViewById(R.id.TapF41);
		TapF42 = (RelativeLayout) findViewById(R.id.TapF42);
		TapF51 = (RelativeLayout) findViewById(R.id.TapF51);
		TapF52 = (RelativeLayout) findViewById(R.id.TapF52);
		TapF61 = (RelativeLayout) findViewById(R.id.TapF61);
		TapF62 = (RelativeLayout) findViewById(R.id.TapF62);
		TapF71 = (RelativeLayout) findViewById(R.id.TapF71);
		TapF72 = (RelativeLayout) findViewById(R.id.TapF72);

		// Every label gets both listeners, so any label can be dragged onto any other.
		F1.setOnLongClickListener(new MyTouchListener());
		F2.setOnLongClickListener(new MyTouchListener());
		F3.setOnLongClickListener(new MyTouchListener());
		F4.setOnLongClickListener(new MyTouchListener());
		F5.setOnLongClickListener(new MyTouchListener());
		F6.setOnLongClickListener(new MyTouchListener());
		F7.setOnLongClickListener(new MyTouchListener());

		F1.setOnDragListener(new MyDragListener());
		F2.setOnDragListener(new MyDragListener());
		F3.setOnDragListener(new MyDragListener());
		F4.setOnDragListener(new MyDragListener());
		F5.setOnDragListener(new MyDragListener());
		F6.setOnDragListener(new MyDragListener());
		F7.setOnDragListener(new MyDragListener());

		
		// Disabled labels do not react to long presses, and the drop handler ignores them, so
		// nothing can be swapped before the audio completes.
		F1.setEnabled(false);
		F2.setEnabled(false);
		F3.setEnabled(false);
		F4.setEnabled(false);
		F5.setEnabled(false);
		F6.setEnabled(false);
		F7.setEnabled(false);

		Ca11 = "Calcium hydroxide, Ca(OH)<sub><small>2</small><sup></small></small>\u00A0and hydrogen gas.";
		Fe11 = "Iron oxide, Fe<sub><small>2</small><sup></small></small>0<sub><small>3</small><sup></small></small>\u00A0and hydrogen gas.";
		tv32.setText(Html.fromHtml(Ca11));
		tv62.setText(Html.fromHtml(Fe11));
		
		// Each label fades from 0 to 1 alpha while sliding horizontally from -100 or +100 (scaled
		// by getDpAsPerResolutionX) to 0, alternating sides, over 700 ms after a 1000 ms delay.
		// Stages 1 and 11 match none of the end-callback cases, so nothing follows.
		animSet(F1, 1, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0, 0, 0.0f, 1.0f,1.0f, 1.0f,1.0f, 1.0f, 700, 1000);
		animSet(F2, 1, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0.0f, 1.0f,1.0f, 1.0f,1.0f, 1.0f, 700, 1000);
		animSet(F3, 1, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0, 0, 0.0f, 1.0f,1.0f, 1.0f,1.0f, 1.0f, 700, 1000);
		animSet(F4, 1, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0.0f, 1.0f,1.0f, 1.0f,1.0f, 1.0f, 700, 1000);
		animSet(F5, 1, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0, 0, 0.0f, 1.0f,1.0f, 1.0f,1.0f, 1.0f, 700, 1000);
		animSet(F6, 1, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 0.0f, 1.0f,1.0f, 1.0f,1.0f, 1.0f, 700, 1000);
		
		animSet(F7,
				11,
				MkWidgetUtil.getDpAsPerResolutionX(-100),//TranslateX start
				0,//TranslateX end
				0,//TranslateY start
				0,//TranslateY end
				0.0f, 1.0f,//Alpha start and end
				1.0f, 1.0f,//Scale X start and end
				1.0f, 1.0f,//Scale Y start and end
				700,
				1000);
		
	}
	
	/**
	 * Runs five property animators together on one view, with alpha, translationY, translationX,
	 * scaleX and scaleY each going from its start value to its end value. Stage chooses what
	 * happens when they end: 22 to 28 trigger a reveal, and any other value does nothing.
	 */
	public void animSet(final View view, final int stage, int transXStart,
			int transXEnd, int transYStart, int transYEnd, float alphaStart,
			float alphaEnd, float scaleXStart, float scaleXEnd,
			float scaleYStart, float scaleYEnd, int duration, int startDelay) {

		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha",
				new float[] { alphaStart, alphaEnd });
		alpha.setDuration(duration);
		alpha.setStartDelay(startDelay);
		alpha.start();

		ObjectAnimator translateY = ViewHelper.animateFloatProperty(view,
				"translationY", new float[] { transYStart, transYEnd },
				duration, startDelay);

		ObjectAnimator translateX = ViewHelper.animateFloatProperty(view,
				"translationX", new float[] { transXStart, transXEnd },
				duration, startDelay);

		ObjectAnimator scaleX = ViewHelper.animateFloatProperty(view, "scaleX",
				new float[] { scaleXStart, scaleXEnd }, duration, startDelay);

		Animator scaleY = ViewHelper.animateFloatProperty(view, "scaleY",
				new float[] { scaleYStart, scaleYEnd }, duration, startDelay);

		
		// The listener sits only on scaleY; all five animators share the same duration and delay,
		// so its end marks the end of the set.
		scaleY.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// a matched element hides itself and reveals its answer row
				if(stage==22)
				{

					// For stage 22, F1 collapses vertically about its centre (pivot 0.5 of its own
					// size) from 1 to 0 over 600 ms after 400 ms. F11, TapF11 and TapF12 grow from
					// 0 to 1 over 500 ms after 800 ms, so they start appearing while F1 is still
					// shrinking.
					scaleView( F1, 2020, 1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f, 600, 400);
					scaleView( F11, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF11, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF12, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
				}
				
				if(stage==23)
				{

					scaleView( F2, 2020, 1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f, 600, 400);
					scaleView( F22, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF21, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF22, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
				}
				
				if(stage==24)
				{

					scaleView( F3, 2020, 1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f, 600, 400);
					scaleView( F33, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF31, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF32, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
				}
				
				if(stage==25)
				{

					scaleView( F4, 2020, 1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f, 600, 400);
					scaleView( F44, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF41, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF42, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
				
				}
				
				if(stage==26)
				{

					scaleView( F5, 2020, 1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f, 600, 400);
					scaleView( F55, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF51, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF52, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
				}
				
				if(stage==27)
				{

					scaleView( F6, 2020, 1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f, 600, 400);
					scaleView( F66, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF61, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF62, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
				}
				
				if(stage==28)
				{

					scaleView( F7, 2020, 1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f, 600, 400);
					scaleView( F77, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF71, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
					scaleView( TapF72, 222, 1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f, 500, 800);
				}
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		

		// playTogether starts all five at once, so each one's own startDelay alone decides when it
		// begins moving.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(alpha, translateY, translateX, scaleX, scaleY);
		animatorSet.start();

		// The view is forced visible so the animation shows even when the layout starts it hidden.
		view.setVisibility(View.VISIBLE);

	}
	
	/**
	 * Plays the named clip; its completion callback is the only place here that enables F1 to F7.
	 */
	public void playAudio(String filename)
	{
		MediaHelper.playMusic(filename, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				
				F1.setEnabled(true);
				F2.setEnabled(true);
				F3.setEnabled(true);
				F4.setEnabled(true);
				F5.setEnabled(true);
				F6.setEnabled(true);
				F7.setEnabled(true);
		
			}
		});
		
	}
	
	/**
	 * Applies a view-animation scale about a pivot given as a fraction of the view's own size.
	 * setFillAfter keeps the final scale on screen after the animation ends, which is how a
	 * collapsed label stays at height 0. Visibility and alpha are reset first, so a hidden or
	 * faded view still appears.
	 */
	public void scaleView(View v, int id,float scaleFromX, float scaleToX, float scaleFromY, float scaleToY,float pivotX, float pivotY, int duration, int delay) {
	    Animation anim = new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY, Animation.RELATIVE_TO_SELF,pivotX, Animation.RELATIVE_TO_SELF, pivotY);
	   
	    anim.setStartOffset(delay);
	    anim.setDuration(duration);
	    anim.setFillAfter(true);
	    v.setVisibility(View.VISIBLE);
	    v.setAlpha(1);
	

	    v.startAnimation(anim);
	    anim.setAnimationListener(new Animation.AnimationListener() {

	        @Override
	        public void onAnimationStart(Animation animation) {               
	        }

	        @Override
	        public void onAnimationRepeat(Animation animation) {
	        }

	        @Override
	        public void onAnimationEnd(Animation animation) {
	        }
	    });
	}
	
	/**
	 * Checks all seven labels, in this order: F1 Potassium, F2 Sodium, F3 Calcium, F4 Magnesium,
	 * F5 Zinc, F6 Iron, F7 Copper. A swap changes two labels, so one call can match two at once.
	 * For example, if dropping "Sodium" onto F2 puts Sodium there, a2 becomes 1 and stage 23
	 * reveals F22, TapF21 and TapF22. The animSet calls use zero movement and unit alpha and scale
	 * over 100 ms after 200 ms, so only the stage's end callback makes a visible change.
	 */
	public void str() {
		
		if (SpriteHelper.isTextEqual(F1, "Potassium") && a1 == 0) {

			F1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#067009", "#067009", 0.0f));
			F1.setEnabled(false);
			a1 = 1;
			animSet(F1, 22, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 100, 200);
		}
		if (SpriteHelper.isTextEqual(F2, "Sodium") && a2 == 0) {

			F2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#067009", "#067009", 0.0f));
			F2.setEnabled(false);
			a2 = 1;
			animSet(F2, 23, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 100, 200);
		}
		if (SpriteHelper.isTextEqual(F3, "Calcium") && a3 == 0) {

			F3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#067009", "#067009", 0.0f));
			F3.setEnabled(false);
			a3 = 1;
			animSet(F3, 24, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 100, 200);
		}
		if (SpriteHelper.isTextEqual(F4, "Magnesium") && a4 == 0) {

			F4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#067009", "#067009", 0.0f));
			F4.setEnabled(false);
			a4 = 1;
			animSet(F4, 25, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 100, 200);
		}
		if (SpriteHelper.isTextEqual(F5, "Zinc") && a5 == 0) {

			F5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#067009", "#067009", 0.0f));
			F5.setEnabled(false);
			a5 = 1;
			animSet(F5, 26, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 100, 200);
		}
		if (SpriteHelper.isTextEqual(F6, "Iron") && a6 == 0) {

			F6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#067009", "#067009", 0.0f));
			F6.setEnabled(false);
			a6 = 1;
			animSet(F6, 27, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 100, 200);
		}
		if (SpriteHelper.isTextEqual(F7, "Copper") && a7 == 0) {

			F7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#067009", "#067009", 0.0f));
			F7.setEnabled(false);
			a7 = 1;
			animSet(F7, 28, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 100, 200);
		}


	}
	public final class MyTouchListener implements View.OnLongClickListener {

		private MyTouchListener() {}

		@Override
		public boolean onLongClick(View view) {

			// The text is captured before the drag starts, because the drop handler reads dragtext
			// rather than the dragged view's text.
			dragtext = ((TextView) view).getText().toString();
			ClipData data = ClipData.newPlainText("", "");
			// The view is also passed as the drag's local state, which the drop handler reads back
			// with getLocalState as the view to swap with.
			DrawHelper.startDragAndHide(view, data, view, 0,
					0);

			// Returning true consumes the long press.
			return true;

		}

	}

	public class MyDragListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {

			// Only ACTION_DROP does work. Returning true for ACTION_DRAG_STARTED is what keeps a
			// view receiving the later events of a drag, including the drop.
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				break;
			case DragEvent.ACTION_DROP:
				// a matched label is disabled and keeps its text
				if (!v.isEnabled()) {
					break;
				}

				// Dropping a label onto itself leaves droptext equal to dragtext, so the swap
				// changes nothing.
				TextView targetView = ((TextView) v);
				droptext = targetView.getText().toString();
				// we get our view which has been dragged
				View view = (View) event.getLocalState();
				// Removing and re-adding the dragged view moves it to the end of its parent's
				// child list, so it draws above its siblings.
				ViewGroup qsParent = (ViewGroup) (view.getParent());
				qsParent.removeView(view);
				qsParent.addView(view);

				// swap the texts of the dragged and the target view
				targetView.setText(dragtext.toString());
				((TextView) view).setText(droptext.toString());

				// Only this branch makes the source visible again, and ACTION_DRAG_ENDED does
				// nothing. A drop anywhere else, or onto a matched label, leaves the source as the
				// drag start left it.
				view.setVisibility(View.VISIBLE);

				// Rechecks every label after the swap, so both the source and the target can match
				// in this call.
				str();

				break;
			case DragEvent.ACTION_DRAG_ENDED:
			default:
				break;
			}

			return true;
		}
	}
}
