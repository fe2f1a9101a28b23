/*
 * Runs a five-tile quiz screen: the tiles pop in one after another and become touchable only when
 * the intro audio ends. Tapping a tile fades the grid out and brings in a question panel with that
 * tile's picture and header text. Tapping one of two choices slides in three checkbox options, and
 * checking any option shows a submit area. The first tap on that area marks the answers green or
 * red against two per-tile answer tables and plays a yes or no clip; the next tap plays a timed
 * picture sequence for the tile. State shared across these steps is the chosen tile, the chosen
 * choice and the checkbox flags, and the back and close controls return the screen to its earlier
 * states.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc09;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Listens to touches for every interactive view itself, so each control's behaviour is chosen by
 * view id in onTouch.
 */
public class CustomView extends MSView implements View.OnTouchListener {
	private RelativeLayout conatiner_layout_9, left_layout_9,
			right_upper_layout_9,
			right_lower_layout_9, bless_upper_layout_9,
			curse_upper_layout_9, option1_layout_9, option2_layout_9,
			option3_layout_9;

	private RelativeLayout explanation_button_layout_9,
			submit_button_layout_9, backBtnLayout_9;
	private RelativeLayout relativeLayout1_9, relativeLayout2_9,
			relativeLayout3_9, relativeLayout4_9, relativeLayout5_9;
	private RelativeLayout gridContainerReLayout_9, question_container_9,
			not_applicable_layout_9, explanation_layout3_9,
			explanation2_layout_9;
	private RelativeLayout main_container_9;
	private TextView submit_button_9, explanation_button_9, bless_text_9,
			curse_text_9, option1_9, option2_9, option3_9, headerQuestText_9,
			grid_tap_text_9;
	/**
	 * 1 after a tap on curse_upper_layout_9 and 2 after a tap on bless_upper_layout_9, and 0 only
	 * before any such tap; doValidation compares it with radioBtnArray and treats any value other
	 * than 1 like 2.
	 */
	private int radioButtonChecked = 0;
	/**
	 * Expected choice per tile, indexed by currentOptionSelected - 1 and using the same 1/2 coding
	 * as radioButtonChecked; for tile 5, radioBtnArray[4] = 1, so curse_upper_layout_9 is the
	 * right choice.
	 */
	private int radioBtnArray[] = { 2, 2, 2, 2, 1 };
	/**
	 * 1-based number of the one correct checkbox per tile, also indexed by currentOptionSelected -
	 * 1; for tile 4, checkBoxArray[3] = 3, so only the third option is right.
	 */
	private int checkBoxArray[] = { 1, 2, 1, 3, 3 };
	/**
	 * One 0/1 flag per checkbox option, toggled by doCheckedOption and cleared by the back button.
	 */
	private int currentCheckBoxArray[] = { 0, 0, 0 };
	/**
	 * Kept equal to the number of 1 flags in currentCheckBoxArray; validation needs it to be
	 * exactly 1 for a correct answer.
	 */
	public int noOfCheckBoxSelected = 0;

	private ImageView curse_img_9, bless_img_9,
			option1_imgg_9, option2_img_9, option3_img_9,
			close_img_9, backBtnImgView_9, explanation_img1_9,
			explanation_img2_9, explanation_img3_9, left_img_9;
	private Bitmap leftBitmap1, leftBitmap2, leftBitmap3, leftBitmap4,
			leftBitmap5, rightBitmap, wrongBitmap;
	/**
	 * Cleared each time a tile is opened, so that the first choice tap slides the checkbox panel
	 * in again.
	 */
	private boolean isRadioButtonSelected;
	/**
	 * 1-based tile number set in onTouch; it picks the answer-table entries, the explanation
	 * sequence and its audio.
	 */
	private int currentOptionSelected;

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added to this view, so the layout's root becomes this
		// view's only child at this point.
		RelativeLayout rootLayout = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l12_t02_sc09, null);

		addView(rootLayout);

		main_container_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.main_container_9);
		main_container_9.setBackgroundColor(Color.parseColor("#DEDFCF"));
		// Sets the five grid item images in turn, ending with the first option's text view
		option1_9 = (TextView) CommonHelper.setImageAndFindView("t2_09_05",
				(ImageView) CommonHelper.setImageAndFindView("t2_09_04", (ImageView) CommonHelper.setImageAndFindView("t2_09_03",
						(ImageView) CommonHelper.setImageAndFindView("t2_09_02", (ImageView) CommonHelper.setImageAndFindView("t2_09_01",
								(ImageView) rootLayout
										.findViewById(R.id.grid_item_image1_9),
								rootLayout, R.id.grid_item_image2_9),
						rootLayout, R.id.grid_item_image3_9), rootLayout,
						R.id.grid_item_image4_9), rootLayout,
				R.id.grid_item_image5_9), rootLayout, R.id.option1_9);
		option2_9 = (TextView) rootLayout.findViewById(R.id.option2_9);
		option3_9 = (TextView) rootLayout.findViewById(R.id.option3_9);
		curse_text_9 = (TextView) rootLayout
				.findViewById(R.id.curse_text_9);
		bless_text_9 = (TextView) rootLayout
				.findViewById(R.id.bless_text_9);
		// One picture per tile, in tile order; onTouch hands the matching one to doAction for the
		// question panel's left image.
		leftBitmap1 = MediaHelper.loadImage ("t2_09_06");
		leftBitmap2 = MediaHelper.loadImage ("t2_09_09");
		leftBitmap3 = MediaHelper.loadImage("t2_09_16");
		leftBitmap4 = MediaHelper.loadImage ("t2_09_19");
		leftBitmap5 = MediaHelper.loadImage ("t2_09_22");
		left_img_9 = (ImageView) rootLayout
				.findViewById(R.id.left_img_9);
		// rightBitmap and wrongBitmap are the two marks that doValidation assigns to the choice
		// and option images; the assignments here are only the starting state.
		rightBitmap = MediaHelper.loadImage ("t2_09_28");
		wrongBitmap = MediaHelper.loadImage ("t2_09_27");
		curse_img_9 = (ImageView) rootLayout
				.findViewById(R.id.curse_img_9);
		curse_img_9.setImageBitmap(wrongBitmap);
		bless_img_9 = (ImageView) rootLayout
				.findViewById(R.id.bless_img_9);
		bless_img_9.setImageBitmap(rightBitmap);
		option1_imgg_9 = (ImageView) rootLayout
				.findViewById(R.id.option1_imgg_9);
		option1_imgg_9.setImageBitmap(wrongBitmap);
		option2_img_9 = (ImageView) rootLayout
				.findViewById(R.id.option2_img_9);
		option2_img_9.setImageBitmap(rightBitmap);
		option3_img_9 = (ImageView) rootLayout
				.findViewById(R.id.option3_img_9);
		option3_img_9.setImageBitmap(wrongBitmap);

		// The three children of this layout hold pictures that doAnimationOfExplanation fades in
		// one after another when its isLayout flag is set; child 2 gets its picture in the call
		// just below.
		explanation_layout3_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.explanation_layout3_9);
		explanation_layout3_9.setVisibility(View.INVISIBLE);
		((ImageView) explanation_layout3_9.getChildAt(0))
				.setImageBitmap(MediaHelper.loadImage ("t2_09_13"));
		((ImageView) explanation_layout3_9.getChildAt(1))
				.setImageBitmap(MediaHelper.loadImage ("t2_09_14"));

		explanation2_layout_9 = (RelativeLayout) CommonHelper.setImageAndFindView("t2_09_15",
				(ImageView) explanation_layout3_9.getChildAt(2), rootLayout,
				R.id.explanation2_layout_9);

		explanation2_layout_9.setVisibility(View.INVISIBLE);
		// Child 1 of each tile gets a dark gradient overlay, while the tile itself gets a solid
		// colour further down.
		relativeLayout1_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.grid_item_container1_9);
		fillCustomGradient(relativeLayout1_9.getChildAt(1));
		relativeLayout2_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.grid_item_container2_9);
		fillCustomGradient(relativeLayout2_9.getChildAt(1));
		relativeLayout3_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.grid_item_container3_9);
		fillCustomGradient(relativeLayout3_9.getChildAt(1));
		relativeLayout4_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.grid_item_container4_9);
		fillCustomGradient(relativeLayout4_9.getChildAt(1));
		relativeLayout5_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.grid_item_container5_9);
		fillCustomGradient(relativeLayout5_9.getChildAt(1));
		relativeLayout1_9.setBackgroundColor(Color.parseColor("#8D708E"));
		relativeLayout2_9.setBackgroundColor(Color.parseColor("#387E74"));
		relativeLayout3_9.setBackgroundColor(Color.parseColor("#A9A7D8"));
		relativeLayout4_9.setBackgroundColor(Color.parseColor("#C7625C"));
		relativeLayout5_9.setBackgroundColor(Color.parseColor("#C5A33A"));
		grid_tap_text_9 = (TextView) rootLayout
				.findViewById(R.id.grid_tap_text_9);
		gridContainerReLayout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.grid_container_9);
		question_container_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.question_container_9);
		conatiner_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.conatiner_layout_9);
		not_applicable_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.not_applicable_layout_9);
		// Hidden from the start; its first child gets its picture in the next call, which also
		// returns the back button area.
		not_applicable_layout_9.setVisibility(View.INVISIBLE);
		backBtnLayout_9 = (RelativeLayout) CommonHelper.setImageAndFindView("t2_09_29",
				(ImageView) not_applicable_layout_9.getChildAt(0), rootLayout,
				R.id.back_button_layout_9);
		backBtnImgView_9 = (ImageView) rootLayout
				.findViewById(R.id.back_button_img_9);
		backBtnImgView_9.setImageBitmap(MediaHelper.loadImage ("t2_09_25"));
		backBtnLayout_9.setOnTouchListener(this);

		left_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.left_layout_9);

		right_upper_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.right_upper_layout_9);
		right_lower_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.right_lower_layout_9);

		submit_button_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.submit_button_layout_9);
		submit_button_layout_9.setOnTouchListener(this);

		explanation_button_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.explanation_button_layout_9);
		// Kept invisible until doExplanation fades it in.
		explanation_button_layout_9.setVisibility(View.INVISIBLE);

		curse_upper_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.curse_upper_layout_9);
		curse_upper_layout_9.setOnTouchListener(this);

		bless_upper_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.bless_upper_layout_9);
		bless_upper_layout_9.setOnTouchListener(this);

		headerQuestText_9 = (TextView) rootLayout
				.findViewById(R.id.header_text_9);

		submit_button_9 = (TextView) rootLayout
				.findViewById(R.id.submit_button_9);
		// Both button labels get this listener, but onTouch returns false for them so the submit
		// area handles the gesture.
		submit_button_9.setOnTouchListener(this);

		explanation_button_9 = (TextView) rootLayout
				.findViewById(R.id.explanation_button_9);
		explanation_button_9.setOnTouchListener(this);

		option1_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.option1_layout_9);
		option1_layout_9.setOnTouchListener(this);

		option2_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.option2_layout_9);
		option2_layout_9.setOnTouchListener(this);

		option3_layout_9 = (RelativeLayout) rootLayout
				.findViewById(R.id.option3_layout_9);
		option3_layout_9.setOnTouchListener(this);

		close_img_9 = (ImageView) rootLayout
				.findViewById(R.id.close_img_9);
		close_img_9.setImageBitmap(MediaHelper.loadImage ("t2_09_30"));
		close_img_9.setOnTouchListener(this);

		explanation_img1_9 = (ImageView) rootLayout
				.findViewById(R.id.explanation_img1_9);

		explanation_img2_9 = (ImageView) rootLayout
				.findViewById(R.id.explanation_img2_9);

		explanation_img3_9 = (ImageView) rootLayout
				.findViewById(R.id.explanation_img3_9);
		// White is the neutral, unanswered background; the back button and doAction restore it
		// after validation paints these views green or red.
		option1_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
		option2_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
		option3_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
		curse_upper_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
		bless_upper_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
		MediaHelper.triggerRedraw();
		// The grid only becomes touchable once the intro audio has finished
		MediaHelper.playMusic ("cbse_g08_s02_l12_t02_sc09", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				relativeLayout1_9.setOnTouchListener(CustomView.this);
				relativeLayout2_9.setOnTouchListener(CustomView.this);
				relativeLayout3_9.setOnTouchListener(CustomView.this);
				relativeLayout4_9.setOnTouchListener(CustomView.this);
				relativeLayout5_9.setOnTouchListener(CustomView.this);

			}
		});
		// When the screen is torn down, the player is released and the root animation cleared
		// before disposeAll runs.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				main_container_9.clearAnimation();
				disposeAll();
			}
		});
		// Starts right after the intro audio is requested; the tiles play their pop-in animation
		// before the audio's completion listener makes them touchable.
		startGridAnimation();
	}

	/**
	 * Switches only the five grid tiles, whatever view is passed; a disabled view no longer passes
	 * touches to its OnTouchListener, so this blocks tile taps while a question is open.
	 */
	private void disableEnable(ViewGroup view, boolean isEnable) {
		relativeLayout1_9.setEnabled(isEnable);
		relativeLayout2_9.setEnabled(isEnable);
		relativeLayout3_9.setEnabled(isEnable);
		relativeLayout4_9.setEnabled(isEnable);
		relativeLayout5_9.setEnabled(isEnable);
	}

	/**
	 * Gives the view a one-layer background: a rectangle whose shader fades from fully transparent
	 * at the top to semi-opaque black at the bottom.
	 */
	private void fillCustomGradient(View view) {
		Drawable[] layers = new Drawable[1];
		ShapeDrawable.ShaderFactory circularFactory = new ShapeDrawable.ShaderFactory() {
			@Override
			public Shader resize(int width, int height) {
				// The shader is rebuilt on every resize; start and end x are both 0, so the
				// gradient is purely vertical and runs from y 0 to the view's current height, for
				// example 0 to 200 on a 200-pixel-tall view.
				int x, y;
				x = y = 0;
				float startX = x + (width * 0);
				float startY = y + (height * 0);
				float endX = x + (width * 0);
				float endY = view.getHeight();
				int[] colors = new int[] { Color.parseColor("#00000000"),
						Color.parseColor("#90000000") };
				float[] positions = new float[] { 0.0f, 1.0f };
				return new LinearGradient(startX,
						startY, endX, endY, colors, positions, Shader.TileMode.CLAMP);
			}
		};
		PaintDrawable paintDrawable = new PaintDrawable();
		paintDrawable.setShape(new RectShape());
		paintDrawable.setShaderFactory(circularFactory);
		layers[0] = paintDrawable;
		view.setBackground(new LayerDrawable(layers));
	}

	/**
	 * Reads the view's size at the time of the call; the gradient runs from black at y 0 to red at
	 * y h and repeats past that.
	 */
	private void setGradiant(View view) {
		int h = view.getHeight();
		int w = view.getWidth();
		ShapeDrawable shape = new ShapeDrawable(new RectShape());

		shape.getPaint().setShader(
				new LinearGradient(0, 0, 0, h, Color.parseColor("#000000"),
						Color.parseColor("#CD5C5C"), Shader.TileMode.REPEAT));
		view.setBackground(shape);
	}

	/**
	 * The pop-ins start 300 ms apart, and each lasts 300 ms, so tile 5 finishes at 2100 + 300 =
	 * 2400 ms; the hint text then fades in from 2600 to 3000 ms, after every tile is fully shown.
	 */
	private void startGridAnimation() {
		animatePopOutEffect(relativeLayout1_9, 900);
		animatePopOutEffect(relativeLayout2_9, 1200);
		animatePopOutEffect(relativeLayout3_9, 1500);
		animatePopOutEffect(relativeLayout4_9, 1800);
		animatePopOutEffect(relativeLayout5_9, 2100);
		fadeIn(grid_tap_text_9, 0, 1, 400, 2600);
	}

	/**
	 * Scales the view from nothing to full size around the fixed pixel point (160, 135) in the
	 * view's own coordinates; fillAfter keeps it at full size after the animation ends.
	 */
	private void animatePopOutEffect(View view, int delay) {
		view.setVisibility(View.VISIBLE);
		Animation popOut = new ScaleAnimation(0, 1, 0, 1, 160, 135);

		popOut.setDuration(300);
		popOut.setStartOffset(delay);
		popOut.setFillAfter(true);

		view.startAnimation(popOut);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// Returns true for every id except the two button labels, so the whole gesture stays with
		// this listener and ACTION_UP reaches the same branch that saw ACTION_DOWN. The labels
		// return false so the touch goes on to the enclosing submit area.
		switch (arg0.getId()) {
		// Each grid case passes the tile's picture and header to doAction on every event phase and
		// then records the tile number; doAction reads nothing from currentOptionSelected, so the
		// order of these two steps does not matter.
		case R.id.grid_item_container1_9:
			doAction(arg0, event, gridContainerReLayout_9, leftBitmap1,
					"Holding an object");
			this.currentOptionSelected = 1;
			break;
		case R.id.grid_item_container2_9:
			doAction(arg0, event, gridContainerReLayout_9, leftBitmap2,
					"Lighting a match");
			this.currentOptionSelected = 2;
			break;
		case R.id.grid_item_container3_9:
			doAction(arg0, event, gridContainerReLayout_9, leftBitmap3,
					"Applying brakes");
			this.currentOptionSelected = 3;
			break;
		case R.id.grid_item_container4_9:
			doAction(arg0, event, gridContainerReLayout_9, leftBitmap4,
					"Smoothening a wooden surface");
			this.currentOptionSelected = 4;
			break;
		case R.id.grid_item_container5_9:
			doAction(arg0, event, gridContainerReLayout_9, leftBitmap5,
					"Wearing out of machines");
			this.currentOptionSelected = 5;
			break;
		// disposeAll and the white reset run for every event phase on this button, while the
		// return to the grid happens only on ACTION_UP.
		case R.id.back_button_layout_9:
			disposeAll();
			option1_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
			option2_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
			option3_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
			curse_upper_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
			bless_upper_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				arg0.setBackgroundColor(Color.parseColor("#3BB9FF"));
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playSfx();
				// Undoes the lock that the submit area sets, so the choices and checkboxes can be
				// tapped again for the next tile.
				activateCheckBoxRadioBtn();
				submit_button_9.setVisibility(View.VISIBLE);
				explanation_button_9.setVisibility(View.GONE);
				option1_imgg_9.setVisibility(View.GONE);
				option2_img_9.setVisibility(View.GONE);
				option3_img_9.setVisibility(View.GONE);
				curse_img_9.setVisibility(View.GONE);
				bless_img_9.setVisibility(View.GONE);
				submit_button_layout_9.setVisibility(View.GONE);
				submit_button_layout_9.clearAnimation();
				question_container_9.clearAnimation();
				// Clearing the grid's animation drops the faded-out end state that doAction kept
				// with fillAfter, so the grid is drawn fully opaque again.
				gridContainerReLayout_9.clearAnimation();
				question_container_9.setVisibility(View.GONE);
				gridContainerReLayout_9.setVisibility(View.VISIBLE);
				explanation2_layout_9.setVisibility(View.GONE);
				explanation2_layout_9.clearAnimation();
				disableEnable(gridContainerReLayout_9, true);
				explanation_img1_9.setVisibility(View.INVISIBLE);
				explanation_img2_9.setVisibility(View.INVISIBLE);
				explanation_img3_9.setVisibility(View.INVISIBLE);
				explanation_layout3_9.setVisibility(View.INVISIBLE);
				conatiner_layout_9.clearAnimation();
				explanation_button_layout_9.clearAnimation();
				explanation_button_layout_9.setVisibility(View.GONE);
				// Flags and count are cleared together so that noOfCheckBoxSelected keeps matching
				// the flags; radioButtonChecked and currentOptionSelected keep their old values
				// until the next taps set them.
				currentCheckBoxArray[0] = 0;
				currentCheckBoxArray[1] = 0;
				currentCheckBoxArray[2] = 0;
				arg0.setBackgroundColor(Color.parseColor("#27AE60"));
				main_container_9.setBackgroundColor(Color.parseColor("#DEDFCF"));
				noOfCheckBoxSelected = 0;
			}
			break;
		// The choice value is stored before toggleRadioBtn runs, because toggleRadioBtn reads it
		// to decide which other choice to clear.
		case R.id.curse_upper_layout_9:
			radioButtonChecked = 1;
			toggleRadioBtn(arg0, event);
			break;
		case R.id.bless_upper_layout_9:
			radioButtonChecked = 2;
			toggleRadioBtn(arg0, event);
			break;
		case R.id.option1_layout_9:
			doCheckedOption(arg0, event, 0);
			break;
		case R.id.option2_layout_9:
			doCheckedOption(arg0, event, 1);
			break;
		case R.id.option3_layout_9:
			doCheckedOption(arg0, event, 2);
			break;
		// Returns from the explanation to the answered question: clearing conatiner_layout_9's
		// animation drops the faded-out state set by doExplanation, so the container shows again.
		case R.id.close_img_9:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				close_img_9.setImageBitmap(MediaHelper.loadImage ("t2_09_31"));
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.playSfx();
				conatiner_layout_9.clearAnimation();
				explanation_button_layout_9.clearAnimation();
				explanation_button_layout_9.setVisibility(View.GONE);
				explanation_img1_9.setVisibility(View.INVISIBLE);
				explanation_img2_9.setVisibility(View.INVISIBLE);
				explanation_img3_9.setVisibility(View.INVISIBLE);
				explanation_layout3_9.setVisibility(View.INVISIBLE);
				explanation2_layout_9.setVisibility(View.GONE);
				explanation2_layout_9.clearAnimation();
				close_img_9
						.setImageBitmap(MediaHelper.loadImage ("t2_09_30"));
				main_container_9.setBackgroundColor(Color.parseColor("#DEDFCF"));
			}
			break;

		case R.id.submit_button_9:
		case R.id.explanation_button_9:
			return false;
		// The choices and checkboxes are locked on the first event of any tap here; which label is
		// visible decides the action, and translate swaps the labels once validation's slide-out
		// ends.
		case R.id.submit_button_layout_9:
			deActivateCheckBoxRadioBtn();
			if (submit_button_9.getVisibility() == View.VISIBLE) {
				doValidation(arg0, event);
			} else if (explanation_button_9.getVisibility() == View.VISIBLE) {
				doExplanation(arg0, event);
			}
			break;
		}
		return true;
	}

	/**
	 * Acts only on ACTION_DOWN (highlight) and ACTION_UP (judge); currentOptionSelected must
	 * already be 1 to 5, because it indexes both answer tables.
	 */
	private void doValidation(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(Color.parseColor("#3BB9FF"));
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playSfx();
			view.setBackgroundColor(Color.parseColor("#6A2E9F"));
			// The mark is shown on the option the user picked
			if (radioButtonChecked == 1) {
				// Both outer branches paint the same result for the expected answer (green and
				// right mark on the expected choice, red and wrong mark on the other); they differ
				// only in which choice's mark becomes visible. For tile 1, radioBtnArray[0] = 2,
				// so with radioButtonChecked = 1, bless turns green, curse red, and curse_img_9
				// shows the wrong mark.
				if (radioBtnArray[currentOptionSelected - 1] == 2) {
					bless_img_9.setImageBitmap(rightBitmap);
					curse_img_9.setImageBitmap(wrongBitmap);
					bless_upper_layout_9.setBackgroundColor(Color
							.parseColor("#27AE60"));
					curse_upper_layout_9.setBackgroundColor(Color
							.parseColor("#E74C3C"));
					curse_img_9.setVisibility(View.VISIBLE);
				} else {
					curse_img_9.setImageBitmap(rightBitmap);
					bless_img_9.setImageBitmap(wrongBitmap);
					curse_upper_layout_9.setBackgroundColor(Color
							.parseColor("#27AE60"));
					bless_upper_layout_9.setBackgroundColor(Color
							.parseColor("#E74C3C"));
					curse_img_9.setVisibility(View.VISIBLE);
				}
			} else {
				if (radioBtnArray[currentOptionSelected - 1] == 2) {
					curse_img_9.setImageBitmap(wrongBitmap);
					bless_img_9.setImageBitmap(rightBitmap);
					bless_upper_layout_9.setBackgroundColor(Color
							.parseColor("#27AE60"));
					curse_upper_layout_9.setBackgroundColor(Color
							.parseColor("#E74C3C"));
					bless_img_9.setVisibility(View.VISIBLE);
				} else {
					bless_img_9.setImageBitmap(wrongBitmap);
					curse_img_9.setImageBitmap(rightBitmap);
					curse_upper_layout_9.setBackgroundColor(Color
							.parseColor("#27AE60"));
					bless_upper_layout_9.setBackgroundColor(Color
							.parseColor("#E74C3C"));
					bless_img_9.setVisibility(View.VISIBLE);
				}
			}
			// currentCheck is 1, 2 or 3; the final else branch handles 3, making the third option
			// the green one.
			int currentCheck = checkBoxArray[currentOptionSelected - 1];
			if (currentCheck == 1) {
				option1_imgg_9.setImageBitmap(rightBitmap);
				option2_img_9.setImageBitmap(wrongBitmap);
				option3_img_9.setImageBitmap(wrongBitmap);
				option1_layout_9.setBackgroundColor(Color.parseColor("#27AE60"));
				option2_layout_9.setBackgroundColor(Color.parseColor("#E74C3C"));
				option3_layout_9.setBackgroundColor(Color.parseColor("#E74C3C"));
			} else if (currentCheck==2) {
				option1_imgg_9.setImageBitmap(wrongBitmap);
				option2_img_9.setImageBitmap(rightBitmap);
				option3_img_9.setImageBitmap(wrongBitmap);
				option1_layout_9.setBackgroundColor(Color.parseColor("#E74C3C"));
				option2_layout_9.setBackgroundColor(Color.parseColor("#27AE60"));
				option3_layout_9.setBackgroundColor(Color.parseColor("#E74C3C"));
			} else {
				option1_imgg_9.setImageBitmap(wrongBitmap);
				option2_img_9.setImageBitmap(wrongBitmap);
				option3_img_9.setImageBitmap(rightBitmap);
				option1_layout_9.setBackgroundColor(Color.parseColor("#E74C3C"));
				option2_layout_9.setBackgroundColor(Color.parseColor("#E74C3C"));
				option3_layout_9.setBackgroundColor(Color.parseColor("#27AE60"));
			}
			// Marks appear only on the options the user checked, so an unchecked right option
			// stays green but shows no mark.
			if (currentCheckBoxArray[0] == 1) {
				option1_imgg_9.setVisibility(View.VISIBLE);
			}
			if (currentCheckBoxArray[1] == 1) {
				option2_img_9.setVisibility(View.VISIBLE);
			}
			if (currentCheckBoxArray[2] == 1) {
				option3_img_9.setVisibility(View.VISIBLE);
			}

			// Slides the submit area 100 units down over 500 ms; passing true makes translate swap
			// in the explanation label and slide the area back when the slide-out ends.
			translate(view, 0, 0, 0, 100, 0, 500, true);
			option1_9.setTextColor(Color.parseColor("#90FFFFFF"));
			option2_9.setTextColor(Color.parseColor("#90FFFFFF"));
			option3_9.setTextColor(Color.parseColor("#90FFFFFF"));
			curse_text_9.setTextColor(Color.parseColor("#90FFFFFF"));
			bless_text_9.setTextColor(Color.parseColor("#90FFFFFF"));

			// For tile 2, radioBtnArray[1] = 2 and checkBoxArray[1] = 2, so the yes clip needs
			// radioButtonChecked = 2 and flags {0,1,0}; flags {1,1,0} give a count of 2 and the no
			// clip.
			String audioName = "";
			
			// Correct only with the right radio choice and exactly the one right checkbox
			if (radioButtonChecked == radioBtnArray[currentOptionSelected - 1] && noOfCheckBoxSelected == 1
					&& currentCheckBoxArray[currentCheck - 1] == 1) {
				audioName = "cbse_g08_s02_l12_t02_sc09_that_yes";
			} else {
				audioName = "cbse_g08_s02_l12_t02_sc09_that_no";
			}

			MediaHelper.playAudio (audioName);
		
		}
	}

	/**
	 * ACTION_DOWN highlights the tile and whitens both choices; ACTION_UP opens the question for
	 * this tile, and the caller records which tile it was.
	 */
	private void doAction(final View arg0, MotionEvent event,
			RelativeLayout layout, Bitmap bitmap, String text) {
		final Bitmap bitmap1 = bitmap;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			arg0.setBackgroundColor(Color.parseColor("#3BB9FF"));
			curse_upper_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
			bless_upper_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playSfx();
			arg0.setBackgroundColor(Color.parseColor("#ffffff"));
			// Hides the checkbox panel, so that it only comes back when toggleRadioBtn slides it
			// in after a choice is tapped.
			right_lower_layout_9.clearAnimation();
			right_lower_layout_9.setVisibility(View.GONE);

			// Puts back the dark option and choice text that doValidation dimmed to translucent
			// white on the last answer.
			option1_9.setTextColor(Color.parseColor("#90000000"));
			option2_9.setTextColor(Color.parseColor("#90000000"));
			option3_9.setTextColor(Color.parseColor("#90000000"));

			curse_text_9.setTextColor(Color.parseColor("#90000000"));
			bless_text_9.setTextColor(Color.parseColor("#90000000"));
			isRadioButtonSelected = false;
			// The grid fades from 1 to 0 over 500 ms while the question fades in from 200 to 500
			// ms; the grid keeps its faded end state until the back button clears its animation.
			fadeIn(gridContainerReLayout_9, 1, 0, 500, 0);
			fadeIn(question_container_9, 0, 1, 300, 200);
			disableEnable(gridContainerReLayout_9, false);
			headerQuestText_9.setText(text);
			left_img_9.setImageBitmap(bitmap1);
			// Both panels slide to their layout positions over 600 ms, the left one from 432
			// scaled units to the left and the upper right one from 1432 to the right.
			translate(left_layout_9, -432, 0, 0, 0, 0, 600, false);
			translate(right_upper_layout_9, 1432, 0, 0, 0, 0, 600, false);
		}
	}

	/**
	 * Runs from the second tap on the submit area, after validation has swapped the labels;
	 * ACTION_UP fades the question container out over 400 ms and fades the explanation button area
	 * in from 300 to 400 ms.
	 */
	private void doExplanation(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(Color.parseColor("#3BB9FF"));
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playSfx();
			view.setBackgroundColor(Color.parseColor("#6A2E9F"));
			explanation_button_layout_9
					.setBackgroundColor(Color.parseColor("#FFFFFF"));
			fadeIn(conatiner_layout_9, 1, 0, 400, 0);
			fadeIn(explanation_button_layout_9, 0, 1, 100, 300);

			main_container_9.setBackgroundColor(Color.parseColor("#6F6E69"));
			String audioName = "";
			// Each tile has its own picture timing and audio clip; any value other than 1 to 4
			// takes the tile 5 sequence.
			if (currentOptionSelected == 1) {
				// Tile 1: picture one at delay 100, picture two at 4000, then at 12000 the
				// three-part layout fades in its children at 0, 800 and 1500 ms.
				doAnimationOfExplanation(
						MediaHelper.loadImage ("t2_09_07"),
						MediaHelper.loadImage ("t2_09_08"),
						null, true, 100, 4000, 12000, 0, false);
				audioName = "cbse_g08_s02_l12_t02_sc09_a";
			} else if (currentOptionSelected == 2) {
				// Tile 2: pictures at delays 100, 2000 and 2600, then the looping three-frame
				// blink from 8000.
				doAnimationOfExplanation(
						MediaHelper.loadImage ("t2_09_10"),
						MediaHelper.loadImage ("t2_09_11"),
						MediaHelper.loadImage ("t2_09_12"),
						false, 100, 2000, 2600, 8000, true);
				audioName = "cbse_g08_s02_l12_t02_sc09_b";
			} else if (currentOptionSelected == 3) {
				// Tile 3: pictures at delays 100 and 6300; with no third picture and isLayout
				// false, the task at 5000 changes nothing.
				doAnimationOfExplanation(
						MediaHelper.loadImage ("t2_09_17"),
						MediaHelper.loadImage ("t2_09_18"),
						null, false, 100, 6300, 5000, 0, false);
				audioName = "cbse_g08_s02_l12_t02_sc09_c";
			} else if (currentOptionSelected == 4) {
				// Tile 4 shows no timed pictures, only a looping two-frame animation on
				// explanation2_layout_9.
				doPaperHandBlinking(explanation2_layout_9);
				audioName = "cbse_g08_s02_l12_t02_sc09_d";
			} else {
				doAnimationOfExplanation(
						MediaHelper.loadImage ("t2_09_23"),
						MediaHelper.loadImage ("t2_09_24"),
						null, false, 100, 9000, 4000, 0, false);
				audioName = "cbse_g08_s02_l12_t02_sc09_e";
			}

			MediaHelper.playAudio (audioName);
		}
	}

	/**
	 * Replaces the view's background with two 400 ms frames repeated without end, giving an 800 ms
	 * cycle that runs until the view is hidden or its background is replaced.
	 */
	private void doPaperHandBlinking(View view) {
		view.setVisibility(View.VISIBLE);
		AnimationDrawable animation = new AnimationDrawable();
		animation.addFrame(
				new BitmapDrawable(getResources(), MediaHelper.loadImage ("t2_09_20")), 400);
		animation.addFrame(
				new BitmapDrawable(getResources(), MediaHelper.loadImage ("t2_09_21")), 400);
		animation.setOneShot(false);
		view.setBackground(animation);
		animation.start();
	}

	/**
	 * Posts up to four independent tasks, each with its delay counted from this call and not from
	 * the task before it. Each picture task does nothing when its bitmap is null, so nulls can
	 * skip steps; a later picture also hides the earlier ones.
	 */
	private void doAnimationOfExplanation(final Bitmap bitmap1,
			final Bitmap bitmap2, final Bitmap bitmap3, final boolean isLayout,
			int imgTextDelay1, int imgTextDelay2, int explanantioAnimDelay,
			int doBlinking, final boolean isDoBlinking) {
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				if (bitmap1 != null) {
					explanation_img1_9.setImageBitmap(bitmap1);
					explanation_img1_9.setVisibility(View.VISIBLE);
				}
			}
		}, imgTextDelay1);

		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				if (bitmap2 != null) {
					explanation_img2_9.setImageBitmap(bitmap2);
					explanation_img1_9.setVisibility(View.INVISIBLE);
					explanation_img2_9.setVisibility(View.VISIBLE);
				}
			}
		}, imgTextDelay2);

		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				if (bitmap3 != null) {
					explanation_img3_9.setImageBitmap(bitmap3);
					explanation_img1_9.setVisibility(View.INVISIBLE);
					explanation_img2_9.setVisibility(View.INVISIBLE);
					explanation_img3_9.setVisibility(View.VISIBLE);
				}
				// Hides all three single pictures and fades in the layout's three children 800 and
				// 1500 ms apart, each over 200 ms.
				if (isLayout) {
					explanation_layout3_9.setVisibility(View.VISIBLE);
					explanation_img1_9.setVisibility(View.INVISIBLE);
					explanation_img2_9.setVisibility(View.INVISIBLE);
					explanation_img3_9.setVisibility(View.INVISIBLE);
					fadeIn(explanation_layout3_9.getChildAt(0), 0, 1, 200, 0);
					fadeIn(explanation_layout3_9.getChildAt(1), 0, 1, 200,
							0 + 800);
					fadeIn(explanation_layout3_9.getChildAt(2), 0, 1, 200,
							0 + 1500);
				}
			}
		}, explanantioAnimDelay);
		// The blink task hides the pictures and the three-part layout, then starts a frame
		// animation on explanation2_layout_9.
		if (isDoBlinking) {
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					explanation2_layout_9.setVisibility(View.VISIBLE);
					explanation_layout3_9.setVisibility(View.INVISIBLE);

					explanation_img1_9.setVisibility(View.INVISIBLE);
					explanation_img2_9.setVisibility(View.INVISIBLE);
					explanation_img3_9.setVisibility(View.INVISIBLE);
					doBlinking(explanation2_layout_9);
				}
			}, doBlinking);
		}
	}

	/**
	 * Three 400 ms frames repeated without end, giving a 1200 ms cycle.
	 */
	private void doBlinking(View view) {
		view.setVisibility(View.VISIBLE);
		AnimationDrawable animation = new AnimationDrawable();
		animation.addFrame(
				new BitmapDrawable(getResources(), MediaHelper.loadImage ("t2_09_32")), 400);
		animation.addFrame(
				new BitmapDrawable(getResources(), MediaHelper.loadImage ("t2_09_33")),
				400);
		animation.addFrame(
				new BitmapDrawable(getResources(), MediaHelper.loadImage ("t2_09_34")),
				400);
		animation.setOneShot(false);
		view.setBackground(animation);
		animation.start();
	}

	/**
	 * ACTION_DOWN only highlights the option; ACTION_UP flips its flag, colours it selected or
	 * white, and moves the count by one in the same direction. Tapping option 1 and then option 3
	 * leaves flags {1,0,1} and a count of 2.
	 */
	private void doCheckedOption(View view, MotionEvent event, int index) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(Color.parseColor("#3BB9FF"));
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playSfx();
			if (currentCheckBoxArray[index] == 0) {
				currentCheckBoxArray[index] = 1;
				view.setBackgroundColor(Color.parseColor("#76BCFF"));
				noOfCheckBoxSelected++;
			} else {
				currentCheckBoxArray[index] = 0;
				view.setBackgroundColor(Color.parseColor("#FFFFFF"));
				noOfCheckBoxSelected--;
			}
			displaySubmit();
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the submit area's space in the layout while no option is
	 * checked.
	 */
	private void displaySubmit() {
		if ((currentCheckBoxArray[0] == 1) || (currentCheckBoxArray[1] == 1)
				|| (currentCheckBoxArray[2] == 1)) {
			submit_button_layout_9.setVisibility(View.VISIBLE);
		} else {
			submit_button_layout_9.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Offsets are converted to screen units first, the vertical ones through the same X-resolution
	 * call; fillAfter holds the view at its end position.
	 */
	private void translate(View view, int x1, int x2, int y1, int y2,
			int offset, int duration, final boolean isShowBut) {
		x1 = MkWidgetUtil.getDpAsPerResolutionX (x1);
		x2 = MkWidgetUtil.getDpAsPerResolutionX (x2);
		y1 = MkWidgetUtil.getDpAsPerResolutionX (y1);
		y2 = MkWidgetUtil.getDpAsPerResolutionX (y2);
		final View animView = view;

		view.setVisibility(View.VISIBLE);
		Animation translate = new TranslateAnimation(x1, x2, y1, y2);
		translate.setDuration(duration);
		translate.setFillAfter(true);
		translate.setStartOffset(offset);

		animView.startAnimation(translate);
		// Attaching the listener just after startAnimation still catches the end, because the
		// animation runs on later frames; the slide back passes false, so it does not trigger
		// another swap.
		if (isShowBut) {
			// Swap the submit button for the explanation button once it has slid out
			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					submit_button_9.setVisibility(View.INVISIBLE);
					explanation_button_9.setVisibility(View.VISIBLE);
					translate(animView, 0, 0, 100, 0, 0, 500, false);
				}
			});
		}
	}

	/**
	 * Moves the view and fades it from 0 to f alpha over the same duration and offset, and the set
	 * keeps the end state.
	 */
	private void transFadeView(View view, int x1, int x2, int y1, int y2,
			int offset, int duration, float f) {
		x1 = MkWidgetUtil.getDpAsPerResolutionX (x1);
		x2 = MkWidgetUtil.getDpAsPerResolutionX (x2);
		y1 = MkWidgetUtil.getDpAsPerResolutionX (y1);
		y2 = MkWidgetUtil.getDpAsPerResolutionX (y2);
		final View animView = view;
		view.setVisibility(View.VISIBLE);
		Animation translate = new TranslateAnimation(x1, x2, y1, y2);
		translate.setDuration(duration);
		translate.setStartOffset(offset);
		Animation alpha = new AlphaAnimation(0, f);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(translate);
		animationSet.addAnimation(alpha);
		animationSet.setFillAfter(true);
		animView.startAnimation(animationSet);
	}

	/**
	 * Arguments are start alpha, end alpha, duration in ms and start delay in ms.
	 */
	private void fadeOut(View view, float f, float e, int duration, int offset) {
		final View v = view;
		Animation fadeOut = new AlphaAnimation(f, e);
		fadeOut.setDuration(duration);
		fadeOut.setStartOffset(offset);
		fadeOut.setFillAfter(true);
		v.startAnimation(fadeOut);
		view.setVisibility(View.INVISIBLE);
	}

	/**
	 * Used for fading in both directions (doAction passes 1 to 0); the view is made visible first
	 * so the animation is drawn, and fillAfter keeps the end alpha until clearAnimation is called.
	 */
	private void fadeIn(View view, float f, float e, int duration, int offset) {
		final View v = view;
		view.setVisibility(View.VISIBLE);
		Animation fadeout = new AlphaAnimation(f, e);
		fadeout.setDuration(duration);
		fadeout.setStartOffset(offset);
		fadeout.setFillAfter(true);
		v.startAnimation(fadeout);
	}

	/**
	 * The caller has already set radioButtonChecked to the tapped choice; ACTION_DOWN shows a
	 * light highlight and ACTION_UP sets the selected colour.
	 */
	private void toggleRadioBtn(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(Color.parseColor("#95D5F8"));
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playSfx();
			view.setBackgroundColor(Color.parseColor("#76BCFF"));
			// Once a choice is held, tapping curse (1) whitens bless and tapping bless (2) whitens
			// curse; the first tap after a tile opens only marks that a choice is held.
			if (isRadioButtonSelected && radioButtonChecked == 1) {
				bless_upper_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (isRadioButtonSelected && radioButtonChecked == 2) {
				curse_upper_layout_9.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else {
				isRadioButtonSelected = true;
			}
		}
		// Slides in the checkbox part until a radio option has been chosen
		if (!isRadioButtonSelected) {
			// Because the flag is set only on ACTION_UP, this slide-in starts on the ACTION_DOWN
			// of the first choice tap; later taps skip it.
			translate(right_lower_layout_9, 1432, 0, 0, 0, 0, 600, false);
		}
	}

	/**
	 * Called on each touch of the submit area so answers cannot change after submitting; disabled
	 * views get no OnTouchListener calls.
	 */
	private void deActivateCheckBoxRadioBtn() {
		curse_upper_layout_9.setEnabled(false);
		bless_upper_layout_9.setEnabled(false);
		option1_layout_9.setEnabled(false);
		option2_layout_9.setEnabled(false);
		option3_layout_9.setEnabled(false);
	}

	/**
	 * Reverses deActivateCheckBoxRadioBtn; the back button calls it when it returns to the grid.
	 */
	private void activateCheckBoxRadioBtn() {
		curse_upper_layout_9.setEnabled(true);
		bless_upper_layout_9.setEnabled(true);
		option1_layout_9.setEnabled(true);
		option2_layout_9.setEnabled(true);
		option3_layout_9.setEnabled(true);
	}
}
