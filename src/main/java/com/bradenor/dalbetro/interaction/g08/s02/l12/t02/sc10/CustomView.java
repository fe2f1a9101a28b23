/*
 * Runs one interactive quiz screen. An intro grid shows for seven seconds. Then five question
 * tiles pop in, and tapping a tile opens a question with a curse/bless radio pair and three
 * checkbox options. Every tappable view sends its events to the single onTouch switch, which
 * dispatches by view id to helpers that highlight on ACTION_DOWN and do the real work on
 * ACTION_UP. Tile, radio and checkbox taps write shared state (currentOptionSelected,
 * radioButtonChecked, isRadioButtonSelected, currentCheckBoxArray, noOfCheckBoxSelected), and
 * doValidation reads it to mark answers against the radioBtnArray and checkBoxArray keys. After
 * validation the submit button becomes an explanation button that runs a timed image sequence with
 * narration; the back button resets state for another tile, and the close image dismisses the
 * explanation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc10;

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
 * Implements OnTouchListener itself, so one handler serves every tappable view and the view id
 * decides the branch.
 */
public class CustomView extends MSView implements View.OnTouchListener
{


	/**
	 * These texts are dimmed to #90FFFFFF after validation and set back to #90000000 when doAction
	 * opens a question; option1_10 is the view returned by the last chained setImageAndFindView
	 * call.
	 */
	private TextView option1_10, option2_10, option3_10, curse_text_10, bless_text_10;

	/**
	 * Question picture for each tile: doAction puts leftBitmap n into left_img_10 when tile n is
	 * released.
	 */
	private Bitmap leftBitmap1, leftBitmap2, leftBitmap3, leftBitmap4, leftBitmap5;

	private ImageView left_img_10;

	/**
	 * Right/wrong marks beside the radio pair and the three options; doValidation picks each
	 * bitmap and shows only the marks of what was chosen, and the back button sets them all GONE
	 * again.
	 */
	private ImageView curse_img_10,bless_img_10,option1_imgg_10,option2_img_10, option3_img_10;

	/**
	 * The five question tiles; they receive this view as touch listener only when the opening
	 * narration completes, and disableEnable switches them as one set.
	 */
	private RelativeLayout relativeLayout1_10, relativeLayout2_10, relativeLayout3_10, relativeLayout4_10, relativeLayout5_10;
	
	private TextView grid_tap_text_10;

	/**
	 * Hidden in the constructor, made visible by startGridAnimation, faded to alpha 0 by doAction
	 * and shown again by the back button.
	 */
	private RelativeLayout gridContainerReLayout_10;

	private RelativeLayout question_container10_10;

	/**
	 * Faded to alpha 0 by doExplanation while the explanation plays; the close and back handlers
	 * clear that animation, which brings it back, since the fade holds its end value only through
	 * setFillAfter.
	 */
	private RelativeLayout conatiner_layout10_10;
	private RelativeLayout not_applicable_layout10_10;

	private RelativeLayout backBtnLayout_10;
	private ImageView backBtnImgView_10;
	private RelativeLayout main_container10_10;

	private RelativeLayout left_layout_10;

	/**
	 * Slides in from the right together with left_layout_10 when a tile is released.
	 */
	private RelativeLayout right_upper_layout10_10;

	/**
	 * Checkbox panel: doAction sets it GONE, and toggleRadioBtn slides it in on the first radio
	 * press.
	 */
	private RelativeLayout right_lower_layout10_10;

	/**
	 * Shared tap target for submit and explanation; whichever of submit_button_10 and
	 * explanation_button_10 is visible decides the action.
	 */
	private RelativeLayout submit_button_layout10_10;

	private RelativeLayout explanation_button_layout10_10;

	private RelativeLayout curse_upper_layout_10,bless_upper_layout_10;

	private TextView headerQuestText_10;

	private TextView submit_button_10;

	private TextView explanation_button_10;

	private RelativeLayout option1_layout10_10, option2_layout10_10, option3_layout10_10;

	private ImageView close_img_10;

	private Bitmap rightBitmap, wrongBitmap;

	/**
	 * False until the first ACTION_UP on either radio choice of the current question; while false,
	 * toggleRadioBtn keeps sliding the lower panel in. doAction sets it false again.
	 */
	private boolean isRadioButtonSelected;

	/**
	 * 1-based tile number, 1 to 5, written on each event of a tile touch; doValidation and
	 * doExplanation index the keys with it minus one, so a tile must be tapped before submit.
	 */
	private int currentOptionSelected;

	/**
	 * 0 before any choice, 1 for curse, 2 for bless; compared directly with radioBtnArray entries.
	 */
	private int radioButtonChecked = 0;
	
	/**
	 * Correct radio choice per tile, indexed by tile number minus one, where 1 means curse and 2
	 * means bless: tile 1 expects curse and tiles 2 to 5 expect bless.
	 */
	private int[] radioBtnArray = {1,2,2,2,2};
	/**
	 * Correct option per tile as a 1-based option number; e.g. tile 5 maps to 3, so option3 is
	 * right and options 1 and 2 are wrong.
	 */
	private int[] checkBoxArray = {1,1,1,2,3};
	private ImageView explanation_img1_10;
	private ImageView explanation_img2_10;
	private ImageView explanation_img3_10;
	private ImageView explanation_img4_10;
	
	/**
	 * Check state of the three options, 1 checked and 0 not, indexed 0 to 2 to match option1 to
	 * option3.
	 */
	private int[] currentCheckBoxArray = {0,0,0};
	
	/**
	 * Count of checked options, kept in step with currentCheckBoxArray by doCheckedOption; the yes
	 * audio needs it to be exactly 1.
	 */
	public int noOfCheckBoxSelected = 0;
	
	
	/**
	 * Builds the whole screen and then schedules its start: the intro grid stays for 7000 ms, then
	 * fades while the question tiles pop in.
	 */
	public CustomView(Context context){
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root the inflater does not apply the root's layout_* attributes, so addView
		// gives the container default layout params.
		RelativeLayout containerLayout = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l12_t02_sc10, null);
		addView(containerLayout);

		main_container10_10 = (RelativeLayout) containerLayout.findViewById(R.id.main_container10_10);
		main_container10_10.setBackgroundColor(Color.parseColor("#DEDFCF"));
		// intro grid, faded out after the delay below.
		final RelativeLayout grid1ContainerReLayout = (RelativeLayout) containerLayout.findViewById(R.id.grid1_container_10);
		grid1ContainerReLayout.setVisibility(View.VISIBLE);

		// intro grid images.
		ImageView grid1ItemView1 = (ImageView) containerLayout.findViewById(R.id.grid1_item_image1_10);
		// The helper is called with an image key, the view from the previous step and the next id;
		// its return value feeds the next call, and the last result is cast to the item container.
		grid1ItemView1 = (ImageView) CommonHelper.setImageAndFindView("t2_09_01",grid1ItemView1,containerLayout,R.id.grid1_item_image2_10);
		grid1ItemView1 = (ImageView) CommonHelper.setImageAndFindView("t2_09_02",grid1ItemView1,containerLayout,R.id.grid1_item_image3_10);
		grid1ItemView1 = (ImageView) CommonHelper.setImageAndFindView("t2_09_03",grid1ItemView1,containerLayout,R.id.grid1_item_image4_10);
		grid1ItemView1 = (ImageView) CommonHelper.setImageAndFindView("t2_09_04",grid1ItemView1,containerLayout,R.id.grid1_item_image5_10);
		RelativeLayout relativeLayout1Item1_C1 = (RelativeLayout) CommonHelper.setImageAndFindView("t2_09_05",grid1ItemView1,containerLayout,R.id.grid1_item_container1_10);

		// The tile's second child gets the dark gradient overlay, while the tile itself gets a
		// solid colour further down.
		final View relativeLayout1Item1_C2 = relativeLayout1Item1_C1.getChildAt(1);
		
		// set custom background.
		fillCustomGradient(relativeLayout1Item1_C2);

		RelativeLayout relativeLayout1Item2_C1 = (RelativeLayout) containerLayout.findViewById(R.id.grid1_item_container2_10);
		final View relativeLayout1Item2_C2 = relativeLayout1Item2_C1.getChildAt(1);
		// set custom background.
		fillCustomGradient(relativeLayout1Item2_C2);

		RelativeLayout relativeLayout1Item3_C1 = (RelativeLayout) containerLayout.findViewById(R.id.grid1_item_container3_10);
		final View relativeLayout1Item3_C2 = relativeLayout1Item3_C1.getChildAt(1);
		// set custom background.
		fillCustomGradient(relativeLayout1Item3_C2);
		
		RelativeLayout relativeLayout1Item4_C1 = (RelativeLayout) containerLayout.findViewById(R.id.grid1_item_container4_10);
		final View relativeLayout1Item4_C2 = relativeLayout1Item4_C1.getChildAt(1);
		// set custom background.
		fillCustomGradient(relativeLayout1Item4_C2);
		
		RelativeLayout relativeLayout1Item5_C1 = (RelativeLayout) containerLayout.findViewById(R.id.grid1_item_container5_10);
		final View relativeLayout1Item5_C2 = relativeLayout1Item5_C1.getChildAt(1);
		// set custom background.
		fillCustomGradient(relativeLayout1Item5_C2);

		// The same five colours, in the same order, as the question tiles below.
		relativeLayout1Item1_C1.setBackgroundColor(Color.parseColor("#8D708E"));
		relativeLayout1Item2_C1.setBackgroundColor(Color.parseColor("#387E74"));
		relativeLayout1Item3_C1.setBackgroundColor(Color.parseColor("#A9A7D8"));
		relativeLayout1Item4_C1.setBackgroundColor(Color.parseColor("#C7625C"));
		relativeLayout1Item5_C1.setBackgroundColor(Color.parseColor("#C5A33A"));

		// question grid images.
		ImageView gridItemView1 = (ImageView) containerLayout.findViewById(R.id.grid_item_image1_10);
		gridItemView1 = (ImageView) CommonHelper.setImageAndFindView("t2_10_01",gridItemView1,containerLayout,R.id.grid_item_image2_10);
		gridItemView1 = (ImageView) CommonHelper.setImageAndFindView("t2_10_02",gridItemView1,containerLayout,R.id.grid_item_image3_10);
		gridItemView1 = (ImageView) CommonHelper.setImageAndFindView("t2_10_03",gridItemView1,containerLayout,R.id.grid_item_image4_10);
		gridItemView1 = (ImageView) CommonHelper.setImageAndFindView("t2_10_04",gridItemView1,containerLayout,R.id.grid_item_image5_10);
		// This chain ends with a cast to TextView, so the id after the last question image is the
		// first option text.
		option1_10 = (TextView) CommonHelper.setImageAndFindView("t2_10_05",gridItemView1,containerLayout,R.id.option1_10);

		option2_10 = (TextView) containerLayout.findViewById(R.id.option2_10);
		option3_10 = (TextView) containerLayout.findViewById(R.id.option3_10);

		curse_text_10 = (TextView) containerLayout.findViewById(R.id.curse_text_10);
		bless_text_10 = (TextView) containerLayout.findViewById(R.id.bless_text_10);

		// All five question pictures load up front; doAction only assigns them.
		leftBitmap1 = MediaHelper.loadImage("t2_10_06");
		leftBitmap2 = MediaHelper.loadImage("t2_10_07");
		leftBitmap3 = MediaHelper.loadImage("t2_10_08");
		leftBitmap4 = MediaHelper.loadImage("t2_10_09");
		leftBitmap5 = MediaHelper.loadImage("t2_10_10");
		left_img_10 = (ImageView) containerLayout.findViewById(R.id.left_img_10);

		rightBitmap = MediaHelper.loadImage("t2_09_28");
		wrongBitmap = MediaHelper.loadImage("t2_09_27");
		curse_img_10 = (ImageView) containerLayout.findViewById(R.id.curse_img_10);
		// Initial marks; doValidation reassigns each bitmap according to the key before showing
		// any mark.
		curse_img_10.setImageBitmap(wrongBitmap);
		bless_img_10 = (ImageView) containerLayout.findViewById(R.id.bless_img_10);
		bless_img_10.setImageBitmap(rightBitmap);
		option1_imgg_10 = (ImageView) containerLayout.findViewById(R.id.option1_imgg_10);
		option1_imgg_10.setImageBitmap(wrongBitmap);
		option2_img_10 = (ImageView) containerLayout.findViewById(R.id.option2_img_10);
		option2_img_10.setImageBitmap(rightBitmap);
		option3_img_10 = (ImageView) containerLayout.findViewById(R.id.option3_img_10);
		option3_img_10.setImageBitmap(wrongBitmap);
		
		
		relativeLayout1_10 = (RelativeLayout) containerLayout.findViewById(R.id.grid_item_container1_10);
		final View rlItem0 = relativeLayout1_10.getChildAt(1);

		// set custom background.
		fillCustomGradient(rlItem0);

		relativeLayout2_10 = (RelativeLayout) containerLayout.findViewById(R.id.grid_item_container2_10);
		final View rlItem1 = relativeLayout2_10.getChildAt(1);
		// set custom background.
		fillCustomGradient(rlItem1);

		relativeLayout3_10 = (RelativeLayout) containerLayout.findViewById(R.id.grid_item_container3_10);
		final View rlItem2 = relativeLayout3_10.getChildAt(1);
		// set custom background.
		fillCustomGradient(rlItem2);
		
		relativeLayout4_10 = (RelativeLayout) containerLayout.findViewById(R.id.grid_item_container4_10);
		final View rlItem3 = relativeLayout4_10.getChildAt(1);
		// set custom background.
		fillCustomGradient(rlItem3);
		
		relativeLayout5_10 = (RelativeLayout) containerLayout.findViewById(R.id.grid_item_container5_10);
		final View rlItem4 = relativeLayout5_10.getChildAt(1);
		// set custom background.
		fillCustomGradient(rlItem4);

		relativeLayout1_10.setBackgroundColor(Color.parseColor("#8D708E"));
		relativeLayout2_10.setBackgroundColor(Color.parseColor("#387E74"));
		relativeLayout3_10.setBackgroundColor(Color.parseColor("#A9A7D8"));
		relativeLayout4_10.setBackgroundColor(Color.parseColor("#C7625C"));
		relativeLayout5_10.setBackgroundColor(Color.parseColor("#C5A33A"));

		// tap-to-continue text.
		grid_tap_text_10 = (TextView) containerLayout.findViewById(R.id.grid_tap_text_10);

		gridContainerReLayout_10 = (RelativeLayout) containerLayout.findViewById(R.id.grid_container10_10);
		
		// hide.
		gridContainerReLayout_10.setVisibility(View.INVISIBLE);

		question_container10_10 = (RelativeLayout) containerLayout.findViewById(R.id.question_container10_10);
		
		conatiner_layout10_10 = (RelativeLayout) containerLayout.findViewById(R.id.conatiner_layout10_10);
		
		not_applicable_layout10_10 = (RelativeLayout) containerLayout.findViewById(R.id.not_applicable_layout10_10);
		
		not_applicable_layout10_10.setVisibility(View.INVISIBLE);
		
		ImageView not_applicable_icon = (ImageView) not_applicable_layout10_10.getChildAt(0);
		Bitmap not_applicable_Bitmap = MediaHelper.loadImage("t2_09_29");
		not_applicable_icon.setImageBitmap(not_applicable_Bitmap);
		
		not_applicable_layout10_10.setVisibility(View.INVISIBLE);
		backBtnLayout_10 = (RelativeLayout) containerLayout.findViewById(R.id.back_button_layout_10);
				backBtnImgView_10 = (ImageView) containerLayout.findViewById(R.id.back_button_img_10);
		Bitmap backBtnImgViewBitmap = MediaHelper.loadImage("t2_09_25");
		backBtnImgView_10.setImageBitmap(backBtnImgViewBitmap);
		// The back button listens from the start, unlike the tiles, which wait for the narration.
		backBtnLayout_10.setOnTouchListener(this);
		
		left_layout_10 = (RelativeLayout) containerLayout.findViewById(R.id.left_layout_10);
		
		right_upper_layout10_10 = (RelativeLayout) containerLayout.findViewById(R.id.right_upper_layout10_10);
		
		right_lower_layout10_10 = (RelativeLayout) containerLayout.findViewById(R.id.right_lower_layout10_10);
		
		submit_button_layout10_10 = (RelativeLayout) containerLayout.findViewById(R.id.submit_button_layout10_10);
		submit_button_layout10_10.setOnTouchListener(this);
		
		explanation_button_layout10_10 = (RelativeLayout) containerLayout.findViewById(R.id.explanation_button_layout10_10);
		
		// Stays hidden until doExplanation fades it in.
		explanation_button_layout10_10.setVisibility(View.INVISIBLE);
		
		curse_upper_layout_10 = (RelativeLayout) containerLayout.findViewById(R.id.curse_upper_layout_10);
		curse_upper_layout_10.setOnTouchListener(this);
				
		bless_upper_layout_10 = (RelativeLayout) containerLayout.findViewById(R.id.bless_upper_layout_10);
		bless_upper_layout_10.setOnTouchListener(this);
		
		headerQuestText_10 = (TextView) containerLayout.findViewById(R.id.header_text_10);
		
		submit_button_10 = (TextView) containerLayout.findViewById(R.id.submit_button_10);
		// Its onTouch branch returns false, so presses fall through to submit_button_layout10_10.
		submit_button_10.setOnTouchListener(this);
		
		explanation_button_10 = (TextView) containerLayout.findViewById(R.id.explanation_button_10);
		explanation_button_10.setOnTouchListener(this);
		
		option1_layout10_10 = (RelativeLayout) containerLayout.findViewById(R.id.option1_layout10_10);
		option1_layout10_10.setOnTouchListener(this);
		
		option2_layout10_10 = (RelativeLayout) containerLayout.findViewById(R.id.option2_layout10_10);
		option2_layout10_10.setOnTouchListener(this);
		
		option3_layout10_10 = (RelativeLayout) containerLayout.findViewById(R.id.option3_layout10_10);
		option3_layout10_10.setOnTouchListener(this);
		
		close_img_10 = (ImageView) containerLayout.findViewById(R.id.close_img_10);
		Bitmap close_img_09_Bitmap = MediaHelper.loadImage("t2_09_30");
		close_img_10.setImageBitmap(close_img_09_Bitmap);
		close_img_10.setOnTouchListener(this);
		
		explanation_img1_10 =  (ImageView) containerLayout.findViewById(R.id.explanation_img1_10);
		explanation_img2_10 =  (ImageView) containerLayout.findViewById(R.id.explanation_img2_10);
		explanation_img3_10 =  (ImageView) containerLayout.findViewById(R.id.explanation_img3_10);
		explanation_img4_10 =  (ImageView) containerLayout.findViewById(R.id.explanation_img4_10);
		
		
		// lower section custom layout.
		option1_layout10_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
		option2_layout10_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
		option3_layout10_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		curse_upper_layout_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
		bless_upper_layout_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		MediaHelper.triggerRedraw();
		// Tile listeners are attached only in onCompletion, so the tiles ignore taps while this
		// narration plays.
		MediaHelper.playMusic("cbse_g08_s02_l12_t02_sc10", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				relativeLayout1_10.setOnTouchListener(CustomView.this);
				relativeLayout2_10.setOnTouchListener(CustomView.this);
				relativeLayout3_10.setOnTouchListener(CustomView.this);
				relativeLayout4_10.setOnTouchListener(CustomView.this);
				relativeLayout5_10.setOnTouchListener(CustomView.this);
			
			}
		});
		
		

		// On screen teardown releases the main player, clears the container animation and calls
		// disposeAll.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				main_container10_10.clearAnimation();
				disposeAll();

			}
		});

		// Captured by the delayed runnable below, so it has to stay effectively final.
		int fadeOut_duration = 400;
	
		// timer : 7000ms : 7s.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				// hide : intro container.
				fadeOut(grid1ContainerReLayout, 1f, 0f, fadeOut_duration, 0);
				// start : grid-items-animation.
				startGridAnimation();

			}
		}, 7000);

	}

	/**
	 * startGridAnimation() : start-grid-animation.
	 */
	private void startGridAnimation() {

		// show.
		gridContainerReLayout_10.setVisibility(View.VISIBLE);

		// Each pop lasts 300 ms and they start 300 ms apart from 600, so each begins as the
		// previous ends. The last ends at 2100, and the tap text fades in from 2300 to 2700.
		int duration = 400;

		animatePopOutEffect(relativeLayout1_10, 600);
		animatePopOutEffect(relativeLayout2_10, 900);
		animatePopOutEffect(relativeLayout3_10, 1200);
		animatePopOutEffect(relativeLayout4_10, 1500);
		animatePopOutEffect(relativeLayout5_10, 1800);

		fadeIn(grid_tap_text_10, 0, 1, duration, 2300);

	}

	/**
	 * Ignores vg and switches the five question tiles; a disabled view does not pass touches to
	 * its OnTouchListener, so false stops tile taps while a question is open.
	 */
	private void disableEnable(ViewGroup vg, boolean status) {
		relativeLayout1_10.setEnabled(status);
		relativeLayout2_10.setEnabled(status);
		relativeLayout3_10.setEnabled(status);
		relativeLayout4_10.setEnabled(status);
		relativeLayout5_10.setEnabled(status);
		

	}

	/**
	 * animatePopOutEffect(layout,timeDelay) : pop-up-scale-animation.
	 */

	private void animatePopOutEffect(View popupView, int timeDelay) {
		popupView.setVisibility(View.VISIBLE);

		// Scales both axes from 0 to 1 about the absolute pixel point (160, 135) of the view;
		// setFillAfter keeps it at full size afterwards.
		ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, 160, 135);
		anim.setDuration(300);
		anim.setStartOffset(timeDelay);
		anim.setFillAfter(true);
		popupView.startAnimation(anim);
	}

	@Override
	public boolean onTouch(final View view, MotionEvent motionEvent) {

		switch (view.getId()) {
		
		// disposeAll and the white resets run on every event of the press, not only on ACTION_UP.
		case R.id.back_button_layout_10:
		
				disposeAll();
				option1_layout10_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
				option2_layout10_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
				option3_layout10_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
				curse_upper_layout_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
				bless_upper_layout_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
				
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					view.setBackgroundColor(Color.parseColor("#3BB9FF"));
				}

				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					
					// Resets what a question touched (checkbox count and array, marks,
					// submit/explanation state, explanation images), then shows the grid and
					// re-enables the tiles; radioButtonChecked and currentOptionSelected keep
					// their values.
					noOfCheckBoxSelected = 0;
				MediaHelper.releaseMainPlayer();
				MediaHelper.playSfx();
				
				activateCheckBoxRadioBtn();
				// Visible submit text makes the next submit-layout tap validate rather than
				// explain; the layout itself stays GONE until displaySubmit shows it after an
				// option is checked.
				submit_button_10.setVisibility(View.VISIBLE);
				explanation_button_10.setVisibility(View.GONE);
				option1_imgg_10.setVisibility(View.GONE);
				option2_img_10.setVisibility(View.GONE);
				option3_img_10.setVisibility(View.GONE);
				curse_img_10.setVisibility(View.GONE);
				bless_img_10.setVisibility(View.GONE);
				submit_button_layout10_10.setVisibility(View.GONE);
				submit_button_layout10_10.clearAnimation();
				question_container10_10.clearAnimation();
				gridContainerReLayout_10.clearAnimation();
				question_container10_10.setVisibility(View.GONE);
				gridContainerReLayout_10.setVisibility(View.VISIBLE);
				disableEnable(gridContainerReLayout_10, true);
				explanation_img1_10.setVisibility(View.INVISIBLE);
				explanation_img2_10.setVisibility(View.INVISIBLE);
				explanation_img3_10.setVisibility(View.INVISIBLE);
				explanation_img4_10.setVisibility(View.INVISIBLE);
				conatiner_layout10_10.clearAnimation();
				explanation_button_layout10_10.clearAnimation();
				explanation_button_layout10_10.setVisibility(View.GONE);
				currentCheckBoxArray[0] = 0;
				currentCheckBoxArray[1] = 0;
				currentCheckBoxArray[2] = 0;
				view.setBackgroundColor(Color.parseColor("#27AE60"));
				main_container10_10.setBackgroundColor(Color.parseColor("#DEDFCF"));

				}

				break;
			
		case R.id.grid_item_container1_10:
			// The tile number is stored after doAction and on every event of the touch; doAction
			// does not read it.
			doAction(view,motionEvent,gridContainerReLayout_10,leftBitmap1,"Grooves on shoes");
			 currentOptionSelected = 1;
			break;
		case R.id.grid_item_container2_10:
			doAction(view,motionEvent,gridContainerReLayout_10,leftBitmap2,"Gymnasts applying powder");
			currentOptionSelected = 2;
			break;
		case R.id.grid_item_container3_10:
			doAction(view,motionEvent,gridContainerReLayout_10,leftBitmap3,"Oil on gears and hinges");
			currentOptionSelected = 3;
			break;
		case R.id.grid_item_container4_10:
			doAction(view,motionEvent,gridContainerReLayout_10,leftBitmap4,"Ball bearings on moving parts");
			currentOptionSelected = 4;
			break;
		case R.id.grid_item_container5_10:
			doAction(view,motionEvent,gridContainerReLayout_10,leftBitmap5,"Smoothening the shape of a car");
			currentOptionSelected = 5;
			break;
			
		case R.id.submit_button_layout10_10:
			
			
			// Radio and option layouts are disabled on any event here, so once submit is pressed
			// they take no touches until the back button re-enables them.
			deActivateCheckBoxRadioBtn();
			
			// Before validation the submit text is visible; translate's end listener later hides
			// it and shows the explanation text, which moves the next tap to the else branch.
			if(submit_button_10.getVisibility() == View.VISIBLE ){
				
				doValidation(view,motionEvent);
				
			}else if(explanation_button_10.getVisibility() == View.VISIBLE){
				
				doExplanation(view,motionEvent);
			}
			break;
		case R.id.submit_button_10:
		case R.id.explanation_button_10:
			// Leave the touch to the enclosing button layout.
			return false;
		case R.id.curse_upper_layout_10:
			// Set before toggleRadioBtn so it can tell which side was just pressed and clear the
			// other.
			radioButtonChecked = 1 ;
			toggleRadioBtn(view,motionEvent);
			break;
		case R.id.bless_upper_layout_10:
			radioButtonChecked = 2 ;
			toggleRadioBtn(view,motionEvent);
			break;
			
		case R.id.option1_layout10_10:
			// Switch cases share one scope, so checkBoxPosition declared here is reused by the
			// next two cases, each of which assigns it before use.
			int checkBoxPosition = 0;
			doCheckedOption(view,motionEvent,checkBoxPosition);
			break;	
		case R.id.option2_layout10_10:
			checkBoxPosition = 1;
			doCheckedOption(view,motionEvent,checkBoxPosition);
			break;	
		case R.id.option3_layout10_10:
			checkBoxPosition = 2;
			doCheckedOption(view,motionEvent,checkBoxPosition);
			break;	
		
		case R.id.close_img_10:	
			
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				
				close_img_10.setImageBitmap(MediaHelper.loadImage("t2_09_31"));
				
			}
			// Ends the explanation: hides the four images and the explanation layout, restores the
			// close image and screen colour, and clears the fade on conatiner_layout10_10 so the
			// question content shows again.
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				
				disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.playSfx();
				
				conatiner_layout10_10.clearAnimation();
				explanation_button_layout10_10.clearAnimation();
				explanation_button_layout10_10.setVisibility(View.GONE);
				
				
				explanation_img1_10.setVisibility(View.INVISIBLE);
				explanation_img2_10.setVisibility(View.INVISIBLE);
				explanation_img3_10.setVisibility(View.INVISIBLE);
				explanation_img4_10.setVisibility(View.INVISIBLE);
				
				close_img_10.setImageBitmap(MediaHelper.loadImage("t2_09_30"));
				main_container10_10.setBackgroundColor(Color.parseColor("#DEDFCF"));
				
			}
			
			break;

		default:
			break;
		}

		// Returning true consumes every event that reaches here, which is what lets the ACTION_UP
		// branches be reached after ACTION_DOWN.
		return true;

	}
	
	
	/**
	 * Re-enables the radio pair and the three options after deActivateCheckBoxRadioBtn locked them
	 * at submit.
	 */
	private void activateCheckBoxRadioBtn() {
		curse_upper_layout_10.setEnabled(true);
		bless_upper_layout_10.setEnabled(true);
		option1_layout10_10.setEnabled(true);
		option2_layout10_10.setEnabled(true);
		option3_layout10_10.setEnabled(true);
	}


	private void deActivateCheckBoxRadioBtn() {
		curse_upper_layout_10.setEnabled(false);
		bless_upper_layout_10.setEnabled(false);
		option1_layout10_10.setEnabled(false);
		option2_layout10_10.setEnabled(false);
		option3_layout10_10.setEnabled(false);
		
	}


	/**
	 * On ACTION_UP colours both radio choices and all three options right or wrong from the
	 * current tile's keys and shows marks only beside what was chosen. It then slides the button
	 * away to swap it, dims the texts and plays yes or no audio.
	 */
	private void doValidation(View view,MotionEvent motionEvent) {
		
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

			view.setBackgroundColor(Color.parseColor("#3BB9FF"));

		}

		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playSfx();
			view.setBackgroundColor(Color.parseColor("#6A2E9F"));
			
				// Any radioButtonChecked other than 1, including 0 when no choice was made, takes
				// the bless branch below.
				if(radioButtonChecked==1){
					// E.g. tile 3: radioBtnArray[2] is 2 and curse was chosen, so bless gets the
					// right mark and #27AE60, curse gets the wrong mark and #E74C3C, and only
					// curse's mark shows.
					if(radioBtnArray[currentOptionSelected - 1] == 2){
						
						bless_img_10.setImageBitmap(rightBitmap);
						curse_img_10.setImageBitmap(wrongBitmap);
						
						bless_upper_layout_10.setBackgroundColor(Color.parseColor("#27AE60"));
						curse_upper_layout_10.setBackgroundColor(Color.parseColor("#E74C3C"));
						curse_img_10.setVisibility(View.VISIBLE);
						
					}else{
						
						curse_img_10.setImageBitmap(rightBitmap);
						bless_img_10.setImageBitmap(wrongBitmap);
						
						curse_upper_layout_10.setBackgroundColor(Color.parseColor("#27AE60"));
						bless_upper_layout_10.setBackgroundColor(Color.parseColor("#E74C3C"));
						curse_img_10.setVisibility(View.VISIBLE);

					}
					
				}else{
					
					if(radioBtnArray[currentOptionSelected - 1] == 2){
						curse_img_10.setImageBitmap(wrongBitmap);
						bless_img_10.setImageBitmap(rightBitmap);
						
						bless_upper_layout_10.setBackgroundColor(Color.parseColor("#27AE60"));
						curse_upper_layout_10.setBackgroundColor(Color.parseColor("#E74C3C"));
						bless_img_10.setVisibility(View.VISIBLE);
						
						
					}else{
						
						bless_img_10.setImageBitmap(wrongBitmap);
						curse_img_10.setImageBitmap(rightBitmap);
						
						curse_upper_layout_10.setBackgroundColor(Color.parseColor("#27AE60"));
						bless_upper_layout_10.setBackgroundColor(Color.parseColor("#E74C3C"));
						bless_img_10.setVisibility(View.VISIBLE);
						

					}
					
				}
				
				// optionNumber is 1 to 3; e.g. tile 4 gives checkBoxArray[3] = 2, so option 2 is
				// marked right and options 1 and 3 wrong.
				int optionNumber = checkBoxArray[currentOptionSelected-1];
				if(optionNumber==1){
					
					option1_imgg_10.setImageBitmap(rightBitmap);
					option2_img_10.setImageBitmap(wrongBitmap);
					option3_img_10.setImageBitmap(wrongBitmap);
					
					option1_layout10_10.setBackgroundColor(Color.parseColor("#27AE60"));
					option2_layout10_10.setBackgroundColor(Color.parseColor("#E74C3C"));
					option3_layout10_10.setBackgroundColor(Color.parseColor("#E74C3C"));
					
					
				}else{
					option1_imgg_10.setImageBitmap(wrongBitmap);
					
					if(optionNumber==2){
						option2_img_10.setImageBitmap(rightBitmap);
						option3_img_10.setImageBitmap(wrongBitmap);
						
						option1_layout10_10.setBackgroundColor(Color.parseColor("#E74C3C"));
						option2_layout10_10.setBackgroundColor(Color.parseColor("#27AE60"));
						option3_layout10_10.setBackgroundColor(Color.parseColor("#E74C3C"));
					}else{
						option2_img_10.setImageBitmap(wrongBitmap);
						option3_img_10.setImageBitmap(rightBitmap);
						
						option1_layout10_10.setBackgroundColor(Color.parseColor("#E74C3C"));
						option2_layout10_10.setBackgroundColor(Color.parseColor("#E74C3C"));
						option3_layout10_10.setBackgroundColor(Color.parseColor("#27AE60"));
					
					}
				}
				
				// show the marks of the checked options only.
				if(currentCheckBoxArray[0]==1){
					option1_imgg_10.setVisibility(View.VISIBLE);
				}
				if(currentCheckBoxArray[1]==1){
					option2_img_10.setVisibility(View.VISIBLE);
				}
				if(currentCheckBoxArray[2]==1){
					option3_img_10.setVisibility(View.VISIBLE);
				}
				
				// Slides the submit layout down by the scaled 100 over 500 ms; swapButtons makes
				// its end listener swap in the explanation button and slide back up.
				translate(view, 0, 0, 0, 100, 0, 500, true);
				option1_10.setTextColor(Color.parseColor("#90FFFFFF"));
				option2_10.setTextColor(Color.parseColor("#90FFFFFF"));
				option3_10.setTextColor(Color.parseColor("#90FFFFFF"));
				curse_text_10.setTextColor(Color.parseColor("#90FFFFFF"));
				bless_text_10.setTextColor(Color.parseColor("#90FFFFFF"));
				
				// Yes needs three things: the radio matches the key, exactly one box is checked,
				// and that box is the correct one. E.g. tile 1 (keys 1 and 1) with curse and
				// option1 alone gives yes; curse with options 1 and 2 gives no because the count
				// is 2.
				MediaHelper.playAudio(radioButtonChecked == radioBtnArray[currentOptionSelected - 1] && noOfCheckBoxSelected == 1 && currentCheckBoxArray[optionNumber - 1] == 1 ? "cbse_g08_s02_l12_t02_sc09_that_yes":"cbse_g08_s02_l12_t02_sc09_that_no");

		}
	}

	/**
	 * On ACTION_UP fades the question content out over 400 ms and the explanation layout in after
	 * 300 ms, darkens the screen, then chooses the image set, timings and narration for the
	 * current tile.
	 */
	private void doExplanation(View view,MotionEvent motionEvent) {
		
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

			view.setBackgroundColor(Color.parseColor("#3BB9FF"));

		}

		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playSfx();
			view.setBackgroundColor(Color.parseColor("#6A2E9F"));
			fadeIn(conatiner_layout10_10,1,0,400,0);
			fadeIn(explanation_button_layout10_10,0,1,100,300);
			
			main_container10_10.setBackgroundColor(Color.parseColor("#6F6E69"));
			explanation_button_layout10_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
				
			String audioTobeplayed = "";
			
			// Only tile 1 uses four images, at 100, 8100, 14200 and 15500 ms. The others pass null
			// as the third image and false for the fourth, so only the change at t1 happens; e.g.
			// tile 2 switches to its second image at 23000 ms.
			if(currentOptionSelected ==1 ){
				Bitmap bitmap1_exp = MediaHelper.loadImage("t2_10_21");
				Bitmap bitmap2_exp = MediaHelper.loadImage("t2_10_22");
				Bitmap bitmap3_exp = MediaHelper.loadImage("t2_10_11");
				Bitmap bitmap4_exp = MediaHelper.loadImage("t2_10_12");
			    doAnimationOfExplanation(bitmap1_exp,bitmap2_exp,bitmap3_exp, bitmap4_exp,100, 8100,14200,15500,true);
				audioTobeplayed = "cbse_g08_s02_l12_t02_sc10_a";
			}else if(currentOptionSelected ==2){
				Bitmap bitmap1_exp = MediaHelper.loadImage("t2_10_13");
				Bitmap bitmap2_exp = MediaHelper.loadImage("t2_10_20");
				doAnimationOfExplanation(bitmap1_exp,bitmap2_exp, null, null,100, 23000,2600, 8000,false);
				audioTobeplayed = "cbse_g08_s02_l12_t02_sc10_b";
			}else if(currentOptionSelected ==3){
				Bitmap bitmap1_exp = MediaHelper.loadImage("t2_10_14");
				Bitmap bitmap2_exp = MediaHelper.loadImage("t2_10_15");
				doAnimationOfExplanation(bitmap1_exp,bitmap2_exp, null, null,100, 14000, 5000,0,false);
				audioTobeplayed = "cbse_g08_s02_l12_t02_sc10_c";
			}else if(currentOptionSelected ==4){
				Bitmap bitmap1_exp = MediaHelper.loadImage("t2_10_17");
				Bitmap bitmap2_exp = MediaHelper.loadImage("t2_10_16");
				doAnimationOfExplanation(bitmap1_exp,bitmap2_exp, null, null,100,12500, 3000,0,false);
				audioTobeplayed = "cbse_g08_s02_l12_t02_sc10_d";
			}else{
				Bitmap bitmap1_exp = MediaHelper.loadImage("t2_10_18");
				Bitmap bitmap2_exp = MediaHelper.loadImage("t2_10_19");
				doAnimationOfExplanation(bitmap1_exp,bitmap2_exp, null, null,100, 21000, 4000,0,false);
				audioTobeplayed = "cbse_g08_s02_l12_t02_sc10_e";
			}
			
			MediaHelper.playAudio(audioTobeplayed);
			
		}
	}

	/**
	 * Schedules up to four image changes, each delay counted from this call rather than from the
	 * previous change. The first three skip themselves when their bitmap is null; the fourth is
	 * scheduled only when fourthLayout is true and does no null check, so bitmap4_exp must be set
	 * then.
	 */
	private void doAnimationOfExplanation(final Bitmap bitmap1_exp, final Bitmap bitmap2_exp,final Bitmap bitmap3_exp, final Bitmap bitmap4_exp, int t0,int t1, int t2, int t3, boolean fourthLayout) {
		
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(bitmap1_exp != null ){
					explanation_img1_10.setImageBitmap(bitmap1_exp);
					explanation_img1_10.setVisibility(View.VISIBLE);
				
				}
			}
		}, t0);
		
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(bitmap2_exp != null ){
					explanation_img2_10.setImageBitmap(bitmap2_exp);
					// Each later step hides the images before it, so the sequence shows one image
					// at a time when delays rise in order.
					explanation_img1_10.setVisibility(View.INVISIBLE);
					explanation_img2_10.setVisibility(View.VISIBLE);
				
				}
			}
		}, t1);
		
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(bitmap3_exp != null ){
					explanation_img3_10.setImageBitmap(bitmap3_exp);
					explanation_img1_10.setVisibility(View.INVISIBLE);
					explanation_img2_10.setVisibility(View.INVISIBLE);
					explanation_img3_10.setVisibility(View.VISIBLE);
				
				}
			}
		}, t2);
		
		if(fourthLayout){
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					explanation_img4_10.setImageBitmap(bitmap4_exp);	
					explanation_img1_10.setVisibility(View.INVISIBLE);
					explanation_img2_10.setVisibility(View.INVISIBLE);
					explanation_img3_10.setVisibility(View.INVISIBLE);
					explanation_img4_10.setVisibility(View.VISIBLE);
					}
			},t3);
	   }

	}

	/**
	 * On ACTION_UP toggles slot check_position (0 to 2), keeps noOfCheckBoxSelected in step,
	 * paints the layout #76BCFF when checked or white when not, and lets displaySubmit decide on
	 * the submit button. E.g. checking option 1 then option 3 leaves {1,0,1} and a count of 2.
	 */
	private void doCheckedOption(View view,MotionEvent motionEvent,int check_position) {
		
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

			view.setBackgroundColor(Color.parseColor("#3BB9FF"));

		}

		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playSfx();
			
			if(currentCheckBoxArray[check_position] ==0){
				currentCheckBoxArray[check_position] = 1;
				view.setBackgroundColor(Color.parseColor("#76BCFF"));
				noOfCheckBoxSelected++;
			}else{
				
				currentCheckBoxArray[check_position] = 0;
				view.setBackgroundColor(Color.parseColor("#FFFFFF"));
				noOfCheckBoxSelected--;
				
			}
			
			displaySubmit();
		}
	}

	/**
	 * Submit shows while at least one option is checked; unchecking the last one makes it
	 * INVISIBLE.
	 */
	private void displaySubmit() {
			if(currentCheckBoxArray[0] ==1 || currentCheckBoxArray[1]==1|| currentCheckBoxArray[2] ==1 ){
				submit_button_layout10_10.setVisibility(View.VISIBLE);
			}else{
				submit_button_layout10_10.setVisibility(View.INVISIBLE);
			}
			
		}

	/**
	 * On ACTION_UP paints the pressed side and, if a choice was already made, whitens the other
	 * side; the first release only records that a choice exists. radioButtonChecked was set just
	 * before the call, so 1 means curse was pressed and bless is cleared.
	 */
	private void toggleRadioBtn(View view,MotionEvent motionEvent) {
		
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			
			view.setBackgroundColor(Color.parseColor("#95D5F8"));
			
		}

		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			
			MediaHelper.playSfx();
			view.setBackgroundColor(Color.parseColor("#76BCFF"));
			
			if(isRadioButtonSelected && radioButtonChecked == 1 ){
				bless_upper_layout_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else if(isRadioButtonSelected && radioButtonChecked == 2 ){
				curse_upper_layout_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else{
				isRadioButtonSelected = true;
			}
		}
		// Runs on any event, not only ACTION_UP: until the first release the lower panel slides in
		// again from the scaled 1432 offset to 0 over 600 ms on each event, so it appears as soon
		// as the first choice is pressed.
		if(!isRadioButtonSelected){
			translate(right_lower_layout10_10, 1432, 0, 0, 0, 0, 600, false);
		}
		
	}
	
	/**
	 * Opens the question for a tile. ACTION_DOWN highlights the tile and clears both radio
	 * backgrounds; ACTION_UP resets the lower panel, text colours and radio flag, swaps the grid
	 * for the question view, sets the header and picture, and slides both upper panels in.
	 */
	private void doAction(View view,
			MotionEvent motionEvent,final RelativeLayout resetView,final Bitmap img,final String questText) {

		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(Color.parseColor("#3BB9FF"));
			curse_upper_layout_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
			bless_upper_layout_10.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}

		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playSfx();
			view.setBackgroundColor(Color.parseColor("#ffffff"));
			// reset.
			right_lower_layout10_10.clearAnimation();
			// Stays GONE until the first radio press slides it in through toggleRadioBtn.
			right_lower_layout10_10.setVisibility(View.GONE);	
			// #90000000 is ARGB with alpha 0x90; doValidation later switches the same texts to
			// #90FFFFFF.
			option1_10.setTextColor(Color.parseColor("#90000000"));
			option2_10.setTextColor(Color.parseColor("#90000000"));
			option3_10.setTextColor(Color.parseColor("#90000000"));
			curse_text_10.setTextColor(Color.parseColor("#90000000"));
			bless_text_10.setTextColor(Color.parseColor("#90000000"));
			
			isRadioButtonSelected =false;
			
			// hide.
			fadeIn(resetView, 1, 0, 500, 0);
			fadeIn(question_container10_10, 0, 1, 300, 200);
					
			// disable the grid items.
			disableEnable(resetView,false);
				
			headerQuestText_10.setText(questText);
			left_img_10.setImageBitmap(img);
			// Both panels slide from off-screen offsets to 0: the left one from the scaled -432,
			// the right one from the scaled 1432.
			translate(left_layout_10, -432, 0, 0, 0, 0, 600, false);
			translate(right_upper_layout10_10, 1432, 0, 0, 0, 0, 600, false);

		}
	}

	/**
	 * Makes the view visible first so a hidden view can fade in; setFillAfter holds the end alpha,
	 * but visibility and enabled state stay as set, so a view faded to 0 keeps its place.
	 */
	private void fadeIn(View view, float start, float end,
			int fadeDuration_in_ms, int startTime) {
		view.setVisibility(View.VISIBLE);
		AlphaAnimation anim = new AlphaAnimation(start, end);
		anim.setDuration(fadeDuration_in_ms);
		anim.setStartOffset(startTime);
		anim.setFillAfter(true);
		view.startAnimation(anim);

	}

	/**
	 * Unlike fadeIn it leaves visibility alone, so the intro grid stays VISIBLE at alpha 0 after
	 * its fade.
	 */
	private void fadeOut(View view, float start, float end,
			int fadeDuration_in_ms, int startTime) {

		AlphaAnimation anim = new AlphaAnimation(start, end);
		anim.setDuration(fadeDuration_in_ms);
		anim.setStartOffset(startTime);
		anim.setFillAfter(true);
		view.startAnimation(anim);

	}

	/**
	 * Loops three bitmap frames of 400 ms each, a 1200 ms cycle, as the view's background.
	 */
	private void doBlinking(View blinkView) {
		blinkView.setVisibility(View.VISIBLE);

		AnimationDrawable animation = new AnimationDrawable();
		BitmapDrawable bdf = new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_32"));
		
		animation.addFrame(bdf , 400);
		BitmapDrawable bd = new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_33"));
		
		animation.addFrame(bd, 400);
		BitmapDrawable bdl = new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_34"));
		
		animation.addFrame(bdl, 400);
		

		animation.setOneShot(false);

		blinkView.setBackground(animation);

		animation.start();

	}

	/**
	 * Every coordinate, y values included, goes through getDpAsPerResolutionX; setFillAfter holds
	 * the end offset while the view's layout position stays unchanged.
	 */
	private void translate(View animView, int x1, int x2, int y1, int y2,
			int leftDelay, int duration, boolean swapButtons) {

		final View animView_contr = animView;
		x1 = MkWidgetUtil.getDpAsPerResolutionX(x1);
		x2 = MkWidgetUtil.getDpAsPerResolutionX(x2);
		y1 = MkWidgetUtil.getDpAsPerResolutionX(y1);
		y2 = MkWidgetUtil.getDpAsPerResolutionX(y2);

		animView_contr.setVisibility(View.VISIBLE);

		TranslateAnimation translateAnim = new TranslateAnimation(x1,// from-X
				x2,// to-X
				y1,// fromY
				y2);// toY
		translateAnim.setDuration(duration);
		translateAnim.setFillAfter(true);
		translateAnim.setStartOffset(leftDelay);
		animView_contr.startAnimation(translateAnim);
		
		// after sliding out, swap submit for explanation and slide back in.
		if(swapButtons){
			// The listener is set just after startAnimation; the animation only begins on a later
			// frame, so onAnimationEnd still fires.
			translateAnim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					submit_button_10.setVisibility(View.INVISIBLE);
					explanation_button_10.setVisibility(View.VISIBLE);
					// Slides the same view back from 100 to 0 with swapButtons false, so the swap
					// happens once per validation.
					translate(animView_contr, 0, 0, 100, 0, 0, 500, false);
					
				}
			});
			
		}
	}
	
	/**
	 * Runs a move and a fade from alpha 0 to the given alpha together with the same duration and
	 * delay; AnimationSet(false) lets each keep its own interpolator, and fill-after is set on the
	 * set.
	 */
	private void transFadeView(View animView, int x1, int x2, int y1, int y2,
			int leftDelay, int duration, float alpha) {
		

		x1 = MkWidgetUtil.getDpAsPerResolutionX(x1);
		x2 = MkWidgetUtil.getDpAsPerResolutionX(x2);
		y1 = MkWidgetUtil.getDpAsPerResolutionX(y1);
		y2 = MkWidgetUtil.getDpAsPerResolutionX(y2);

		animView.setVisibility(View.VISIBLE);

		TranslateAnimation translateAnim = new TranslateAnimation(
				x1,
				x2,
				y1,
				y2);
		translateAnim.setDuration(duration);
		translateAnim.setStartOffset(leftDelay);
	
		
		AlphaAnimation alphaAnim = new AlphaAnimation(0f, alpha);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(leftDelay);

		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(translateAnim);
		animSet.addAnimation(alphaAnim);
		animSet.setFillAfter(true);
		
	
		animView.startAnimation(animSet);
	}

	/**
	 * The gradient spans from 0 to the height read at the moment of the call, repeating past that
	 * height.
	 */
	private void setGradiant(View v) {

		int height = v.getHeight();
		int width = v.getWidth();
		ShapeDrawable shape = new ShapeDrawable(new RectShape());
		shape.getPaint().setShader(
				new LinearGradient(0, 0, 0, height,Color.parseColor("#000000"),Color.parseColor("#CD5C5C"), Shader.TileMode.REPEAT));
		v.setBackground(shape);

	}

	/**
	 * Gives the view a vertical overlay from fully transparent at the top to #90000000 at the
	 * bottom. The shader factory is asked again when the drawable is resized, and it uses the
	 * view's own height rather than the height argument.
	 */
	private void fillCustomGradient(View relativeLayoutContainer) {

		

		// create-shaderfactory.
		final View view =relativeLayoutContainer;

		ShapeDrawable.ShaderFactory gradientFactory = new ShapeDrawable.ShaderFactory() {

			@Override
			public Shader resize(int width, int height) {
				return new LinearGradient(0, 0, 0, view.getHeight(),
						new int[] { Color.parseColor("#00000000"),
								Color.parseColor("#90000000") }, new float[] { 0, 1 },
						Shader.TileMode.CLAMP);
			}
		};

		// shape-drawable.
		PaintDrawable pDrawable = new PaintDrawable();
		pDrawable.setShape(new RectShape());
		pDrawable.setShaderFactory(gradientFactory);

		// layer-drawable.
		Drawable[] bgDrawables = { pDrawable };
		// Wraps the single paint drawable in a LayerDrawable before setting it as the background.
		LayerDrawable layerDrawable = new LayerDrawable(bgDrawables);

		// set-background.
		view.setBackground(layerDrawable);

	}
	
}
