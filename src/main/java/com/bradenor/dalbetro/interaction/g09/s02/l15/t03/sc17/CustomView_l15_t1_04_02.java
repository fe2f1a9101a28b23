/*
 * Builds an interactive screen of six touchable boxes. Releasing a box swaps its picture and opens
 * a shared popup with an image, title and text, and a cross button closes it. The constructor
 * inflates the layout, finds the views, starts the narration and disables the boxes, and
 * playAudio's completion callback enables them again. onTouch opens each popup through
 * set_pop_image_size, alfaScaleAnimation and disable_all, and the cross case reverses this with
 * enable_all. All boxes share the popup views, so each one that opens overwrites what the last one
 * showed.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc17;

import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView_l15_t1_04_02 extends MSView implements View.OnTouchListener {
	/**
	 * The six boxes take touches, while pop_up with its image and text views is a single panel
	 * reused by every box, and cross_btn closes it.
	 */
	public RelativeLayout rootContainer, canal_box, tube_well_box, river_lift_box,
			tanks_box, wells_box, rain_box, pop_up, cross_btn;
	public ImageView  canal_img, river_img, tank_img, tube_well_img, well_img,
			rain_img, pop_up_img;
	public LayoutInflater inflator;

	public TextView desc_text, pop_title;

	public CustomView_l15_t1_04_02(Context activity) {
		super(activity);
		inflator = (LayoutInflater) activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added to this view, so the findViewById
		// calls below search this view's children and reach the ids inside it.
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l15_t1_sc04_02, null);
		addView(rootContainer);
		canal_box = (RelativeLayout) findViewById(R.id.canal_box);
		
		river_lift_box = (RelativeLayout) findViewById(R.id.river_lift_box);
		tanks_box = (RelativeLayout) findViewById(R.id.tanks_box);
		tube_well_box = (RelativeLayout) findViewById(R.id.tube_well_box);
		wells_box = (RelativeLayout) findViewById(R.id.wells_box);
		rain_box = (RelativeLayout) findViewById(R.id.rain_box);
		pop_up = (RelativeLayout) findViewById(R.id.pop_up);
		cross_btn = (RelativeLayout) findViewById(R.id.cross_btn);
		
		// Each box and the cross button share this class's onTouch, which tells them apart by view
		// id.
		canal_box.setOnTouchListener(this);
		rain_box.setOnTouchListener(this);
		river_lift_box.setOnTouchListener(this);
		tanks_box.setOnTouchListener(this);
		tube_well_box.setOnTouchListener(this);
		wells_box.setOnTouchListener(this);
		cross_btn.setOnTouchListener(this);
		
		
		canal_img = (ImageView) findViewById(R.id.canal_img);
		river_img = (ImageView) findViewById(R.id.river_img);
		tank_img = (ImageView) findViewById(R.id.tank_img);
		tube_well_img = (ImageView) findViewById(R.id.tube_well_img);
		well_img = (ImageView) findViewById(R.id.well_img);
		rain_img = (ImageView) findViewById(R.id.rain_img);
		pop_up_img = (ImageView) findViewById(R.id.pop_up_img);
		
		
		desc_text = (TextView) findViewById(R.id.desc_text);
		pop_title = (TextView) findViewById(R.id.pop_title);
		
		// Order matters: the boxes are disabled right after playback starts, and only the
		// narration's completion callback enables them, so no popup can open while it plays.
		playAudio("cbse_g09_s02_l15_1_04_02_64");
		disable_all();
		

		// On screen teardown, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});
		
		MediaHelper.triggerRedraw();
	}                                       

	public void playAudio(String clipName) {
		// the boxes become clickable once the narration has finished
		MediaHelper.playMusic(clipName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				enable_all();
			}
		});
		
	}

	/**
	 * Android skips a disabled view's touch listener, so this blocks every box while the cross
	 * button stays able to close an open popup.
	 */
	private void disable_all(){
	canal_box.setEnabled(false);
	river_lift_box.setEnabled(false);
	tanks_box.setEnabled(false);
	tube_well_box.setEnabled(false);
	wells_box.setEnabled(false);
	rain_box.setEnabled(false);
	cross_btn.setEnabled(true);
	}
	
	/**
	 * cross_btn is left as it is here; the cross case disables it itself after calling this.
	 */
	private void enable_all(){
		canal_box.setEnabled(true);
		river_lift_box.setEnabled(true);
		tanks_box.setEnabled(true);
		tube_well_box.setEnabled(true);
		wells_box.setEnabled(true);
		rain_box.setEnabled(true);
	}
	
	/**
	 * Makes the view visible and scales it about a pivot over 400 ms, starting after the given
	 * offset.
	 */
	private void alfaScaleAnimation(View v,int offset, float start,float end, float startScaleX, float endScaleX, float pivotX, float pivotY) {
		v.setVisibility(View.VISIBLE);
		// start and end feed the horizontal scale and startScaleX and endScaleX the vertical one;
		// the pivots are fractions of the view's own size, so .5f, .5f is its centre.
		ScaleAnimation scale = new ScaleAnimation(start, end, startScaleX, endScaleX, Animation.RELATIVE_TO_SELF, pivotX,Animation.RELATIVE_TO_SELF, pivotY);
		scale.setDuration(400);
		
		AnimationSet set = ViewHelper.createDelayedAnimationSet(scale, offset, true, false);
		set.addAnimation(scale);
		// The end scale is kept after the animation, so a popup closed with end 0 stays at zero
		// size even though its visibility is still VISIBLE.
		set.setFillAfter(true);
		v.startAnimation(set);
	}

	

	/**
	 * Fades the target's alpha property from start to end with a property animator, beginning
	 * after delay milliseconds.
	 */
	public void runAnimationFade(View target, float start, float end, int duration, int delay) {
		AnimatorSet fadeAnim = new AnimatorSet();
		ObjectAnimator fade = ObjectAnimator.ofFloat(target, "alpha", start, end);
		fadeAnim.play(fade);
		fadeAnim.setDuration(duration);
		fadeAnim.setStartDelay(delay);
		fadeAnim.start();
		
	}

	
	
	/**
	 * Sizes the popup image from design values, converting both axes with getDpAsPerResolutionX;
	 * for the canal, 471 and 332 go in, and the converted width and height are written into the
	 * image's layout params.
	 */
	private void set_pop_image_size(int x, int y) {
		ViewGroup.LayoutParams layout_pop_up = pop_up_img.getLayoutParams();
		layout_pop_up.width = MkWidgetUtil.getDpAsPerResolutionX(x);
		// getLayoutParams returns the same object that took the width, so both changes land on one
		// params instance.
		pop_up_img.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every path returns true, so after ACTION_DOWN the later events of the gesture, ACTION_UP
		// included, keep coming to this view.
		switch (v.getId()) {
		case R.id.canal_box:
			// Masking drops the pointer index bits, so the action is compared as a plain down or
			// up code.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// A press shows the box's pressed picture, and the release swaps in another one
				// and opens the popup.
				canal_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_18")));
				break;
			case MotionEvent.ACTION_UP:
				//CAnal pop up
				set_pop_image_size(471, 332);
				canal_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_03")));
				pop_up.setVisibility(View.VISIBLE);
				pop_up_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_08")));
				desc_text.setText("An extensive system of canals helps in using river water for irrigation of fields far away.");
				pop_title.setText("Canal");
				// The popup grows from 0 to 1 on both axes about its centre, with no delay.
				alfaScaleAnimation(pop_up,0, 0, 1, 0, 1, .5f, .5f);
				// Blocks the other boxes while the popup is open and turns cross_btn on.
				disable_all();
				break;

			default:
				// Other actions, such as ACTION_MOVE, are consumed without any change.
				return true;
			}
			break;
		case R.id.cross_btn:
			// The action type is not checked here, and cross_btn is disabled right after, so only
			// the first event of the gesture reaches this case and the popup shrinks from 1 to 0
			// about its centre on touch-down.
			alfaScaleAnimation(pop_up,0, 1, 0, 1, 0, .5f, .5f);
			enable_all();
			cross_btn.setEnabled(false);
			break;
		case R.id.rain_box:
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				rain_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_17")));
				break;
			case MotionEvent.ACTION_UP:
				//RAIN pop up
				set_pop_image_size(328, 272);
				rain_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_02")));
				pop_up.setVisibility(View.VISIBLE);
				pop_up_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_07")));
				desc_text.setText("Monsoon rain is the main source of irrigation in India. A poor rain leads to drought, while excess rain leads to flood which also affects crops.");
				pop_title.setText("Rain");
				alfaScaleAnimation(pop_up,0, 0, 1, 0, 1, .5f, .5f);
				disable_all();
				break;

			default:
				return true;
			}
			break;
		case R.id.river_lift_box:
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				river_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_15")));
				break;
			case MotionEvent.ACTION_UP:
				//RIVER LIFT pop up
				set_pop_image_size(437, 376);
				river_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_01")));
				pop_up.setVisibility(View.VISIBLE);
				pop_up_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_09")));
				// This description is built as HTML with a list, while the other boxes set plain
				// text.
				String s1 = new String("Water is directly lifted from the river.<br/>"
						+ "Useful in areas where:"
						+ "<ul>"
						+ "<li>Canal systems do not work.<br/></li>"
						+ "<li>Reservoirs do not contain adequate amount of water.</li>"
			                   + "</ul>");
				// Html.fromHtml passes tags it does not handle itself to the given tag handler.
				desc_text.setText(Html.fromHtml(s1, null, new TextViewHtmlTagHandler()));
				pop_title.setText("River-lift system");
				alfaScaleAnimation(pop_up,0, 0, 1, 0, 1, .5f, .5f);
				disable_all();
				break;

			default:
				return true;
			}
			break;
		case R.id.tanks_box:
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				tank_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_16")));
				break;
			case MotionEvent.ACTION_UP:
				//TANKS pop up
				set_pop_image_size(488, 356);
				tank_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_06")));
				pop_up.setVisibility(View.VISIBLE);
				pop_up_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_12")));
				desc_text.setText("Small water reservoirs provide water as and when required by the fields."); 
				pop_title.setText("Tank");
				alfaScaleAnimation(pop_up,0, 0, 1, 0, 1, .5f, .5f);
				disable_all();
				break;

			default:
				return true;
			}
			break;
		case R.id.tube_well_box:
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				tube_well_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_13")));
				break;

			case MotionEvent.ACTION_UP:
				//TUBE WELl pop up
				set_pop_image_size(574, 349);
				tube_well_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_04")));
				pop_up.setVisibility(View.VISIBLE);
				pop_up_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_10")));
				desc_text.setText("Underground water that is deep below the surface is pumped up and fed into a temporary reservoir near agricultural field.");
				pop_title.setText("Tube Well");
				alfaScaleAnimation(pop_up,0, 0, 1, 0, 1, .5f, .5f);
				disable_all();
				break;

			default:
				return true;
			}
			break;
		case R.id.wells_box:
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				well_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_14")));
				break;
			case MotionEvent.ACTION_UP:
				//WELL pop up
				set_pop_image_size(499, 342);
				well_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_05")));
				pop_up.setVisibility(View.VISIBLE);
				pop_up_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02_11")));
				desc_text.setText("Wells are a source of water that is not very deep below the surface.");
				pop_title.setText("Well");
				alfaScaleAnimation(pop_up,0, 0, 1, 0, 1, .5f, .5f);
				disable_all();
				break;

			default:
				return true;
			}
			break;
		}
				
		// A touch on any other id is also reported as handled.
		return true;
	}
		
}
