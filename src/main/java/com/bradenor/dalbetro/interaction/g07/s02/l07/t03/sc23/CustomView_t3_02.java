/*
 * A two-item drag-and-drop quiz view. Once the intro audio finishes, tapping the tropical or polar
 * square enables the matching drag image, which the learner drops on the tropical region or on
 * either polar region. onTouch tags the touched image and starts the drag. onDrag previews hovers,
 * records each drop in count and the two flags, then calls callSubmit, which reveals the submit
 * button once both kinds of region hold a drop. Submitting compares the correctness slots of count
 * and shows feedback, and reset and showAnswer let the learner retry or switch between the correct
 * placement and their own.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc23;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import app.helpers.SpriteHelper;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import java.util.Objects;

import app.util2.MediaHelper;

/**
 * One instance serves as the touch listener for both drag images and as the drag listener for all
 * three regions, so all drag state lives in these fields.
 */
public class CustomView_t3_02 extends MSView implements View.OnTouchListener,
		View.OnDragListener {


	/**
	 * Set by any drop on either polar region. While true, ACTION_DRAG_ENTERED over a polar region
	 * returns before showing a preview. Only reset clears it.
	 */
	public boolean polarFlag;
	/**
	 * Set by a drop on the tropical region and cleared only by reset. While true, entering that
	 * region shows no preview.
	 */
	public boolean tropicalFlag;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView submitButtonBack, submit, feedback, tropicalSquare,
			polarSquare, polarTop, polarBottom, tropicalText,
			tropicalSquareText, polarSquareText, polarRegionTop,
			polarRegionBottom, tropicalRegion;
	/**
	 * dragView holds the image most recently passed to onTouch. ACTION_DROP reads its tag to
	 * decide which image was dropped.
	 */
	public ImageView polar, tropical, dragView, tropicalSquareImage,
			polarSquareImage;
	public ImageView country_names_polar, country_names_tropical;
	// [0], [1]: polar / tropical region filled; [2], [3]: that drop was correct
	public int[] count = { 0, 0, 0, 0 };

	/**
	 * After a square is clicked, only one of these is enabled. Android calls an OnTouchListener
	 * only for enabled views, so the enabled state decides which image can start a drag.
	 */
	public ImageView dragTropicalSquare, dragPolarSquare;
	public RelativeLayout tropicalSquareLay, polarSquareLay;
	public Context context;

	/**
	 * Inflates the screen layout, looks up every view and applies the starting button colours.
	 * Listeners for the squares and drag images are not attached here but in callClick, after the
	 * audio ends.
	 */
	public CustomView_t3_02(final Context context) {
		super(context);

		this.context = context;

		// main layout inflator
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// main layout resource file added
		RelativeLayout mainLayout = (RelativeLayout) layoutInflater.inflate(
				R.layout.cbse_g07_s02_l07_t03_sc02_t3_02, null);
		addView(mainLayout);

		submitButtonBack = (TextView) findViewById(R.id.submitButtonBack);
		submit = (TextView) findViewById(R.id.submit);
		feedback = (TextView) findViewById(R.id.feedback);
		tropicalSquare = (TextView) findViewById(R.id.tropicalSquare);
		polarSquare = (TextView) findViewById(R.id.polarSquare);
		polarTop = (TextView) findViewById(R.id.polarTop);
		polarBottom = (TextView) findViewById(R.id.polarBottom);
		tropicalText = (TextView) findViewById(R.id.tropicalText);
		tropicalSquareText = (TextView) findViewById(R.id.tropicalSquareText);
		polarSquareText = (TextView) findViewById(R.id.polarSquareText);
		polarRegionTop = (TextView) findViewById(R.id.polarRegionTop);
		polarRegionBottom = (TextView) findViewById(R.id.polarRegionBottom);
		tropicalRegion = (TextView) findViewById(R.id.tropicalRegion);

		country_names_tropical = (ImageView) findViewById(R.id.country_names_tropical);
		country_names_polar = (ImageView) findViewById(R.id.country_names_polar);

		// The country-name overlays stay hidden until the submit click reveals them.
		country_names_polar.setVisibility(View.INVISIBLE);
		country_names_tropical.setVisibility(View.INVISIBLE);

		tropicalSquareImage = (ImageView) findViewById(R.id.tropicalSquareImage);
		polarSquareImage = (ImageView) findViewById(R.id.polarSquareImage);

		tropicalSquareLay = (RelativeLayout) findViewById(R.id.tropicalSquareLay);
		polarSquareLay = (RelativeLayout) findViewById(R.id.polarSquareLay);

		dragTropicalSquare = (ImageView) findViewById(R.id.dragTropicalSquare);
		dragPolarSquare = (ImageView) findViewById(R.id.dragPolarSquare);

		polar = (ImageView) findViewById(R.id.polar);
		tropical = (ImageView) findViewById(R.id.tropical);

		submitButtonBack.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6));

		submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#ff00c0", 6));

		tropicalSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#dc8900", 0));

		polarSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#00a0f8", 0));

		tropicalSquareText.setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#5d4038", "#5d4038", 4));
		polarSquareText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5d4038", "#5d4038", 4));

		// callClick runs only from this completion callback, so the squares and drag images ignore
		// input until the intro audio has finished.
		MediaHelper.playMusic("cbse_g07_s02_l07_3_2",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer player) {

						callClick();

					}
				});

		findViewById(R.id.showanswer).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						showAnswer();

					}
				});

		findViewById(R.id.reset).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				reset();

			}
		});
		
		 // On screen destruction, disposeAll and the main player release run together so nothing
		 // from this view outlives the screen.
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
	 * Wires the squares, drag images and regions, leaving both drag images disabled so nothing can
	 * be dragged until a square is clicked. Called from the audio callback and at the end of
	 * reset, so it must rebuild the full starting listener state.
	 */
	public void callClick() {
		// Selecting tropical hides and disables the polar drag image, brings in the tropical one,
		// and highlights the tropical square while restoring the polar square's normal colours.
		tropicalSquare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dragPolarSquare.clearAnimation();
				dragPolarSquare.setVisibility(View.INVISIBLE);

				viewAnimation.alphaAnimation(dragPolarSquare, 1, 0, 0, 0);
				viewAnimation.alphaAnimation(dragTropicalSquare, 0, 1, 500, 0);

				tropicalSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff00c0", "#ff00c0",
						0));
				polarSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#00a0f8", 0));

				dragTropicalSquare.setEnabled(true);
				dragPolarSquare.setEnabled(false);

			}
		});

		// Mirror of the tropical handler: the tropical drag image is hidden and disabled, the
		// polar one is shown and enabled, and the highlight colours swap.
		polarSquare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dragTropicalSquare.clearAnimation();
				dragPolarSquare.clearAnimation();

				dragTropicalSquare.setVisibility(View.INVISIBLE);

				viewAnimation.alphaAnimation(dragTropicalSquare, 1, 0, 0, 0);

				tropicalSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#dc8900",
						0));
				polarSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff00c0", "#ff00c0", 0));

				viewAnimation.alphaAnimation(dragPolarSquare, 0, 1, 500, 0);

				dragPolarSquare.setEnabled(true);
				dragTropicalSquare.setEnabled(false);

			}
		});

		dragTropicalSquare.setOnTouchListener(this);
		dragPolarSquare.setOnTouchListener(this);

		dragTropicalSquare.setEnabled(false);
		dragPolarSquare.setEnabled(false);

		// All three regions share this listener, and onDrag branches on the view id to tell them
		// apart.
		polarRegionTop.setOnDragListener(this);
		polarRegionBottom.setOnDragListener(this);
		tropicalRegion.setOnDragListener(this);

	}

	/**
	 * Called after every drop. It does nothing until a polar region and the tropical region both
	 * hold a drop.
	 */
	public void callSubmit() {

		// A polar drop sets count[0] to 1 and a tropical drop sets count[1] to 2, so only one of
		// each gives 3. For example, polar then tropical gives 1+2=3, while two polar drops give
		// 1+0=1. A later drop leaves the sum at 3, so this block runs again and registers a fresh
		// submit listener.
		if (count[0] + count[1] == 3) {

			dragTropicalSquare.clearAnimation();
			dragPolarSquare.clearAnimation();

			viewAnimation.alphaAnimation(dragTropicalSquare, 1, 0, 0, 0);
			viewAnimation.alphaAnimation(dragPolarSquare, 1, 0, 0, 0);

			dragTropicalSquare.setVisibility(View.INVISIBLE);
			dragPolarSquare.setVisibility(View.INVISIBLE);
			tropicalSquareText.setVisibility(View.INVISIBLE);
			polarSquareText.setVisibility(View.INVISIBLE);
			tropicalSquareLay.setVisibility(View.INVISIBLE);
			polarSquareLay.setVisibility(View.INVISIBLE);

			dragTropicalSquare.setEnabled(false);
			dragPolarSquare.setEnabled(false);

			// Once the palette and drag images are hidden, submit becomes the only active control,
			// and tropicalSquare is disabled so a drag image cannot be re-enabled.
			submit.setEnabled(true);
			tropicalSquare.setEnabled(false);

			viewAnimation.alphaAnimation(submit, 0, 1, 500, 200);
			// Reveals the labels and country names, dims the palette images, judges the answer and
			// then freezes the board.
			submit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					submit.setEnabled(false);
					submit.clearAnimation();

					country_names_polar.setVisibility(View.VISIBLE);
					country_names_tropical.setVisibility(View.VISIBLE);

					viewAnimation.alphaAnimation(submit, 1, 0, 200, 200);

					viewAnimation.alphaAnimation(polarTop, 0, 1, 500, 500);
					viewAnimation.alphaAnimation(polarBottom, 0, 1, 500, 500);
					viewAnimation.alphaAnimation(tropicalText, 0, 1, 500, 500);

					tropicalSquareImage.setAlpha(0.4f);
					polarSquareImage.setAlpha(0.4f);

					// count[2] is 1 only if the latest polar-region drop used the polar image, and
					// count[3] only if the latest tropical drop used the tropical image. With the
					// polar image on the top polar region and the tropical image on the tropical
					// region, both are 1 and the answer is "Well done". A tropical image on a
					// polar region sets count[2] to 0, which takes the wrong branch.
					if (count[2] == 1 && count[3] == 1) {

						feedback.setBackground(MediaHelper.createColoredRoundButtonDrawable("#007024",
								"#007024", 0));
						feedback.setText("Well done");

						MediaHelper.playAudio("cbse_g07_s02_l07_welldone");
					} else {
						feedback.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ec008b",
								"#ec008b", 0));
						feedback.setText("That's wrong");

						// Retry and show-answer controls appear only after a wrong answer, and
						// reset hides them again.
						findViewById(R.id.reset)
								.setVisibility(View.VISIBLE);
						findViewById(R.id.showanswer)
								.setVisibility(View.VISIBLE);
					}

					viewAnimation.alphaAnimation(country_names_polar, 0, 1,
							500, 500);
					viewAnimation.alphaAnimation(country_names_tropical, 0, 1,
							500, 500);

					viewAnimation.alphaAnimation(feedback, 0, 1, 500, 500);

					// Removing the touch listeners and disabling the regions and squares stops
					// further drags. Only reset reattaches the listeners and re-enables these
					// views.
					dragTropicalSquare.setOnTouchListener(null);
					dragPolarSquare.setOnTouchListener(null);

					polarRegionTop.setEnabled(false);
					polarRegionBottom.setEnabled(false);
					tropicalRegion.setEnabled(false);
					polarSquare.setEnabled(false);
					tropicalSquare.setEnabled(false);
				}
			});
		}

	}

	/**
	 * Every path returns true, including ACTION_DRAG_STARTED, which keeps each region receiving
	 * the later events of the same drag.
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {
		int action = event.getAction();

		switch (action) {

		// Both previews are hidden first so that, at most, the preview for the region just entered
		// is visible.
		case DragEvent.ACTION_DRAG_ENTERED:
			polar.setVisibility(View.INVISIBLE);
			tropical.setVisibility(View.INVISIBLE);

			switch (v.getId()) {
			case R.id.polarRegionTop:
				// Once the flag is set this returns early, and both previews stay hidden from the
				// two lines above.
				if (!polarFlag) {
					tropical.setVisibility(View.INVISIBLE);
					polar.setVisibility(View.VISIBLE);
					polar.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t3_2_g")));

				} else
					return true;
				break;

			case R.id.polarRegionBottom:
				if (!polarFlag) {
					polar.setVisibility(View.VISIBLE);
					tropical.setVisibility(View.INVISIBLE);
					polar.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t3_2_g")));
				} else
					return true;
				break;

			case R.id.tropicalRegion:
				if (!tropicalFlag) {
					polar.setVisibility(View.INVISIBLE);
					tropical.setVisibility(View.VISIBLE);
					tropical.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t3_2_f")));
				} else
					return true;
				break;

			}
			break;

		// Starting a drag or leaving a region clears any hover preview.
		case DragEvent.ACTION_DRAG_STARTED:
		case DragEvent.ACTION_DRAG_EXITED:
			polar.setVisibility(View.INVISIBLE);
			tropical.setVisibility(View.INVISIBLE);

			break;

		case DragEvent.ACTION_DRAG_LOCATION:
			break;

		// ACTION_DRAG_ENDED hides both result images as well, whichever region received the drop.
		case DragEvent.ACTION_DRAG_ENDED:
			polar.setVisibility(View.INVISIBLE);
			tropical.setVisibility(View.INVISIBLE);
			break;

		// Each region case sets its flag, records fill and correctness in count, disables the
		// dragged image, loads the result image for a right or wrong match, and calls callSubmit.
		case DragEvent.ACTION_DROP:
			switch (v.getId()) {
			case R.id.polarRegionTop:
				polarFlag = true;

				Objects.toString(dragView.getTag());

				// The tag was written in onTouch. "polar" is the correct image for this region, so
				// count[2] becomes 1.
				if (dragView.getTag().equals("polar")) {
					count[0] = 1;
					count[2] = 1;

					dragPolarSquare.setEnabled(false);
					polar.setVisibility(View.VISIBLE);
					polar.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t3_2_c")));
					viewAnimation.alphaAnimation(polar, 0, 1, 100, 0);
				} else if (dragView.getTag().equals("tropical")) {
					dragTropicalSquare.setEnabled(false);
					count[0] = 1;
					count[2] = 0;

					polar.setVisibility(View.VISIBLE);
					polar.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t3_2_e")));
					viewAnimation.alphaAnimation(polar, 0, 1, 100, 0);
				}
				callSubmit();

				break;

			// Same logic as the top polar region, writing the same slots. Whichever polar region
			// receives the latest drop decides count[2].
			case R.id.polarRegionBottom:
				polarFlag = true;

				Objects.toString(dragView.getTag());

				if (dragView.getTag().equals("polar")) {
					count[0] = 1;
					count[2] = 1;

					dragPolarSquare.setEnabled(false);
					polar.setVisibility(View.VISIBLE);
					polar.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t3_2_c")));
					viewAnimation.alphaAnimation(polar, 0, 1, 100, 0);
				} else if (dragView.getTag().equals("tropical")) {
					count[0] = 1;
					count[2] = 0;

					dragTropicalSquare.setEnabled(false);
					polar.setVisibility(View.VISIBLE);
					polar.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t3_2_e")));

					viewAnimation.alphaAnimation(polar, 0, 1, 100, 0);
				}
				callSubmit();
				break;

			case R.id.tropicalRegion:

				tropicalFlag = true;

				Objects.toString(dragView.getTag());

				if (dragView.getTag().equals("polar")) {
					// count[1] is set to 2 rather than 1 so that count[0]+count[1] reaches 3 only
					// when both kinds of region are filled.
					count[1] = 2;
					count[3] = 0;

					dragPolarSquare.setEnabled(false);
					tropical.setVisibility(View.VISIBLE);
					tropical.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t3_2_d")));
					viewAnimation.alphaAnimation(tropical, 0, 1, 100, 0);
				} else if (dragView.getTag().equals("tropical")) {
					count[1] = 2;
					count[3] = 1;

					dragTropicalSquare.setEnabled(false);
					tropical.setVisibility(View.VISIBLE);
					tropical.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t3_2_b")));
					viewAnimation.alphaAnimation(tropical, 0, 1, 100, 0);
				}
				callSubmit();
				break;
			}

			break;
		// Actions not listed above are also accepted by returning true.
		default:
			return true;
		}
		return true;
	}

	/**
	 * Called for every touch event on an enabled drag image, and each call starts a drag with an
	 * empty plain-text ClipData and the touched view as local state. The tag set here is what
	 * ACTION_DROP compares.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		dragView = (ImageView) view;

		if (view.getId() == R.id.dragTropicalSquare) {
			dragView.setTag("tropical");
			ClipData data = ClipData.newPlainText("", "");
			MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 1);
		} else if (view.getId() == R.id.dragPolarSquare) {
			dragView.setTag("polar");
			ClipData data = ClipData.newPlainText("", "");
			MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 1);
		}
		return false;
	}

	/**
	 * Sizes the shadow to the dragged view. Because onDrawShadow is not overridden, the superclass
	 * draws the view itself as the shadow.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		// The drag shadow image, defined as a drawable object.
		private static Drawable shadow;
		/**
		 * Kept so that onProvideShadowMetrics can query the original view.
		 */
		public View myView;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {

			// Stores the View parameter passed to myDragShadowBuilder.
			super(v);
			myView = v;

			// Creates a draggable image that will fill the Canvas provided by
			// the system.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		// Defines a callback that sends the drag shadow dimensions and touch
		// point back to the
		// system.
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// Defines local variables
			int width, height;

			// Sets the width of the shadow to the width of the original View
			width = getView().getWidth() * 1;

			// Sets the height of the shadow to the height of the original View
			height = getView().getHeight() * 1;

			// The drag shadow is a ColorDrawable. This sets its dimensions to
			// be the same as the
			// Canvas that the system will provide. As a result, the drag shadow
			// will fill the
			// Canvas.
			shadow.setBounds(0, 0, width, height);

			int location[] = new int[2];
			myView.getLocationOnScreen(location);

			// Sets the size parameter's width and height values. These get back
			// to the system
			// through the size parameter.
			size.set(width, height);

			// Sets the touch point's position to the bottom-right corner of the
			// drag shadow
			touch.set(width, height);

		}

	}

	/**
	 * Zeroes the flags and count so that callSubmit waits for two new drops. It hides the results,
	 * feedback, labels and country names, shows the palette again, re-enables the regions and
	 * squares, and restores listeners and colours. It ends with callClick, which disables both
	 * drag images until a square is clicked.
	 */
	public void reset() {

		polarFlag=false;
		tropicalFlag=false;
		count[0] = 0;
		count[1] = 0;
		count[2] = 0;
		count[3] = 0;


		country_names_polar.clearAnimation();
		country_names_tropical.clearAnimation();

		country_names_polar.setVisibility(View.INVISIBLE);
		country_names_tropical.setVisibility(View.INVISIBLE);

		dragPolarSquare.clearAnimation();
		dragTropicalSquare.clearAnimation();

		dragTropicalSquare.setVisibility(View.INVISIBLE);
		dragPolarSquare.setVisibility(View.INVISIBLE);

		polar.clearAnimation();
		tropical.clearAnimation();
		feedback.clearAnimation();

		tropical.setVisibility(View.INVISIBLE);
		polar.setVisibility(View.INVISIBLE);
		feedback.setVisibility(View.INVISIBLE);

		polarTop.clearAnimation();
		polarBottom.clearAnimation();
		tropicalText.clearAnimation();

		polarTop.setVisibility(View.INVISIBLE);
		polarBottom.setVisibility(View.INVISIBLE);
		tropicalText.setVisibility(View.INVISIBLE);

		tropicalSquareText.setVisibility(View.VISIBLE);
		polarSquareText.setVisibility(View.VISIBLE);
		tropicalSquareLay.setVisibility(View.VISIBLE);
		polarSquareLay.setVisibility(View.VISIBLE);

		polarRegionTop.setEnabled(true);
		polarRegionBottom.setEnabled(true);
		tropicalRegion.setEnabled(true);
		polarSquare.setEnabled(true);
		tropicalSquare.setEnabled(true);

		tropicalSquareImage.setAlpha(1f);
		polarSquareImage.setAlpha(1f);

		country_names_polar.setVisibility(View.INVISIBLE);
		country_names_tropical.setVisibility(View.INVISIBLE);

		// Restores the touch listeners that the submit click removed, so dragging works again.
		dragTropicalSquare.setOnTouchListener(this);
		dragPolarSquare.setOnTouchListener(this);
		submit.clearAnimation();
		submit.setVisibility(View.GONE);

		findViewById(R.id.reset).setVisibility(View.INVISIBLE);
		findViewById(R.id.showanswer)
				.setVisibility(View.INVISIBLE);

		submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#ff00c0", 6));

		tropicalSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#dc8900", 0));

		polarSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#00a0f8", 0));

		tropicalSquareText.setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#5d4038", "#5d4038", 4));
		polarSquareText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5d4038", "#5d4038", 4));

		callClick();

	}

	/**
	 * The showanswer button is made visible only after a wrong submit. This method toggles on that
	 * button's label and flips the label each time.
	 */
	public void showAnswer() {

		tropicalSquareText.setVisibility(View.VISIBLE);
		polarSquareText.setVisibility(View.VISIBLE);
		tropicalSquareLay.setVisibility(View.VISIBLE);
		polarSquareLay.setVisibility(View.VISIBLE);
		tropicalSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#dc8900", 0));

		polarSquare.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3aafe3", "#00a0f8", 0));

		tropicalSquareText.setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#5d4038", "#5d4038", 4));
		polarSquareText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5d4038", "#5d4038", 4));

		// "Show answer" displays the images that onDrop loads for correct drops on both regions,
		// hides the feedback and relabels the button "My answer".
		if (SpriteHelper.isTextEqual(((TextView) findViewById(R.id.showanswer)), "Show answer")) {

			polar.setVisibility(View.VISIBLE);
			feedback.clearAnimation();
			feedback.setVisibility(View.INVISIBLE);

			polar.setBackground(new BitmapDrawable(getResources(), MediaHelper
					.loadImage("t3_2_c")));

			tropical.setVisibility(View.VISIBLE);

			tropical.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t3_2_b")));

			((TextView) findViewById(R.id.showanswer))
					.setText("My answer");
		} else if (SpriteHelper.isTextEqual(((TextView) findViewById(R.id.showanswer)),"My answer")) {
			// "My answer" displays the images that onDrop loads for mismatched drops, shows the
			// feedback again and relabels the button "Show answer".
			tropical.setVisibility(View.VISIBLE);
			feedback.clearAnimation();
			feedback.setVisibility(View.VISIBLE);

			tropical.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t3_2_d")));

			polar.setVisibility(View.VISIBLE);

			polar.setBackground(new BitmapDrawable(getResources(), MediaHelper
					.loadImage("t3_2_e")));
			((TextView) findViewById(R.id.showanswer))
					.setText("Show answer");
		}

	}

}
