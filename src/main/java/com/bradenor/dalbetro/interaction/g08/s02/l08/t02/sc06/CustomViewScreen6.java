/*
 * Runs an interactive sorting screen in which fourteen organelle rows are moved between a centre
 * list, a plant list and an animal list by touching arrows, then checked and compared with the
 * correct sort. A touch on an arrow calls clickRightLeft, which moves a floating label copy of the
 * row across and then down in two chained animations. onAnimationEnd, the listener for both legs,
 * then moves the row to its new parent list. The submit button marks each row by the list it sits
 * in and snapshots the centre list into image views; once the side lists slide out, the screen
 * flips from the unmarked snapshot to the marked one, and the answer and image buttons flip
 * between further faces. State is shared through public fields, above all transAnim, which holds
 * only the latest translation, so onAnimationEnd acts only on whichever translation was started
 * last.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc06;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Extends MSView and is itself the AnimationListener for the translations and flips that need an
 * end callback, so onAnimationEnd tells them apart by identity against the fields transAnim,
 * flipAnimation and submitFadeAnim.
 */
public class CustomViewScreen6 extends MSView implements Animation.AnimationListener {
	public RelativeLayout submitLayout, showImgLayout, showAnsLayout;

	public ImageView imgVwSubmit1, imgVwSubmit2;
	public ImageView imgVwShowImg1, imgVwShowImg2;
	public ImageView imgVwShowAns1, imgVwShowAns2;

	public TextView orgTxtVw, txtVwShowAns;
	public TextView swipeTextView;

	private final RelativeLayout rootContainer;
	public Context context;

	public View swipeVw;
	/**
	 * Height of one organelle row in unscaled units; slide distances and drop heights are
	 * multiples of it, passed through MkWidgetUtil.getDpAsPerResolutionX where scaled. Example:
	 * two rows already in the plant list give a stacking term of 2 * 75 = 150.
	 */
	public final int SLIDE_VIEW_HEIGHT = 75;
	public final int SLIDE_VIEW_WIDTH = 300;
	/**
	 * pCellCtr and aCellCtr count rows sent from the centre list to the plant and animal lists,
	 * and drop by one when a row returns. location holds the swiped row's screen x and y from
	 * clickRightLeft and is read again when the drop starts, so nothing may overwrite it in
	 * between. transWidth doubles as a sentinel, with -1 meaning no move was chosen.
	 */
	public int pCellCtr, aCellCtr, dropHeight, location[] = new int[2], transWidth, transHeight;
	/**
	 * vertTrans marks that the sideways leg of a row move is done and the drop is running.
	 * flipView switches onAnimationEnd from row moves to the result flow, and only
	 * animateSubmitClick sets it. submitResp and correctResp pick which result to flip to,
	 * isFlipOut marks that the side lists are sliding back, and isShowImgLayout and isAns track
	 * which button started the latest flip.
	 */
	public boolean swipeLeft, vertTrans, correctResp, submitResp, isShowImgLayout, isFlipOut, evaluateAns, isAns,
			isCenterEmpty;
	/**
	 * transAnim is overwritten by every slideView, transView and transFadeView call, so it always
	 * names the latest translation; the listener reacts only to that one, which is why callers
	 * start the animation they want a callback for last.
	 */
	public Animation transAnim, fadeAnim, submitFadeAnim, transIconAnim;
	public AnimationSet transFadeSet;
	public String mPlayer1, mPlayer2;

	public GradientDrawable roundRect;

	public ScrollView commonOrgScrollVw, animalCellScrollVw, plantCellScrollVw;
	public LinearLayout commonOrgsList, plantCellOrgsList, animalCellOrgsList;
	public RelativeLayout commonOrgs, animalCellOrgs, plantCellOrgs, orgListLayout, orgsFlipLayout, flipOrgsLayout,
			flipImgLayout,
			instructionLayout, imageRespLayout;
	public LinearLayout nucleusLayout, cellWallLayout, cellMembLayout, smallVacLayout, largeVacLayout, riboLayout,
			cytoplasmLayout, vesiclesLayout, chloroLayout,
			cytoskeletonLayout, mitoLayout, golgiAppLayout, endoRetiLayout, lysoLayout;
	public ImageView nucleusStatusImg, cellWallStatusImg, cellMembStatusImg, smallVacStatusImg, largeVacStatusImg,
			riboStatusImg, cytoplasmStatusImg, vesiclesStatusImg, chloroStatusImg, cytoskeletonStatusImg, mitoStatusImg,
			golgiAppStatusImg, endoRetiStatusImg, lysoStatusImg;

	public ImageView correctPlantCell, correctAnimalCell, correctCommonCell;
	public ImageView orgListImgVw, orgFlipImgVw, impVwDispCell;
	public ImageView imgVwShadow1, imgVwShadow2, imgVwArrow1, imgVwArrow2;

	/**
	 * Holds only nulls at construction, because the named fields are still unset when field
	 * initializers run; declareParams stores the real rows by index. The index order is shared
	 * with statusImgVwArray and organellesName.
	 */
	public LinearLayout[] orgsLayoutArray = { nucleusLayout, cellWallLayout, cellMembLayout, smallVacLayout, largeVacLayout,
			riboLayout,
			cytoplasmLayout, vesiclesLayout, chloroLayout, cytoskeletonLayout, mitoLayout, golgiAppLayout,
			endoRetiLayout, lysoLayout };
	/**
	 * Right and left arrow ids, two per row in the same row order as orgsLayoutArray, 28 in all;
	 * the submit and result flows hide or disable all of them.
	 */
	public int[] rightLeftArrow = { R.id.rightArrowNucleus, R.id.leftArrowNucleus, R.id.rightArrowCellW,
			R.id.leftArrowCellW,
			R.id.rightArrowCellM, R.id.leftArrowCellM, R.id.rightArrowSmallvac,
			R.id.leftArrowSmallvac, R.id.rightArrowVacuole, R.id.leftArrowVacuole,
			R.id.rightArrowRibo,
			R.id.leftArrowRibo, R.id.rightArrowCytoplasm, R.id.leftArrowCytoplasm,
			R.id.rightArrowVesicles, R.id.leftArrowVesicles, R.id.rightArrowChloro,
			R.id.leftArrowChloro, R.id.rightArrowCyto, R.id.leftArrowCyto, R.id.rightArrowMito,
			R.id.leftArrowMito,
			R.id.rightArrowGolgi, R.id.leftArrowGolgi, R.id.rightArrowEndo, R.id.leftArrowEndo,
			R.id.rightArrowLyso, R.id.leftArrowLyso };

	/**
	 * Status mark for each row, aligned by index with orgsLayoutArray and, like it, filled in
	 * declareParams.
	 */
	public ImageView[] statusImgVwArray = { nucleusStatusImg, cellWallStatusImg, cellMembStatusImg, smallVacStatusImg,
			largeVacStatusImg,
			riboStatusImg, cytoplasmStatusImg, vesiclesStatusImg, chloroStatusImg, cytoskeletonStatusImg,
			mitoStatusImg, golgiAppStatusImg, endoRetiStatusImg,
			lysoStatusImg };

	public boolean flipView;
	public FlipAnimation flipAnimation;

	/**
	 * Label text for the floating swipeTextView, looked up by the row's index in orgsLayoutArray.
	 */
	public String[] organellesName = { "Nucleus", "Cell wall", "Cell membrane", "Small vacuole", "Large vacuole",
			"Ribosomes", "Cytoplasm",
			"Vesicles", "Chloroplast", "Cytoskeleton", "Mitochondria", "Golgi apparatus", "Endoplasmic reticulum",
			"Lysosomes" };

	/**
	 * Inflates the layout, looks up all views, resets the move counters and flags, then starts the
	 * two-part audio and registers the destroy cleanup. declareParams must run first, because the
	 * lines after it use instructionLayout and the arrays it fills.
	 */
	public CustomViewScreen6(Context context) {
		super(context);
		this.context = context;

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s02_l08_t02_sc06, null);
		addView(rootContainer);

		declareParams();

		pCellCtr = 0;
		aCellCtr = 0;
		dropHeight = -1;
		transWidth = 0;
		transHeight = 0;
		vertTrans = false;
		correctResp = false;
		submitResp = false;
		isShowImgLayout = false;
		isFlipOut = false;
		evaluateAns = false;
		isCenterEmpty = false;

		instructionLayout.setEnabled(true);
		MediaHelper.triggerRedraw();
		playAudio();
		clearScreen();
	}

	/**
	 * Handles the answer button in three cases. On its first use outside the image face, it
	 * snapshots the three lists, hides the centre list behind its snapshot and slides the side
	 * lists out, so that onAnimationEnd, with correctResp set, rebuilds the lists in the correct
	 * arrangement and flips to them. Later uses flip between the my-answer and correct-answer
	 * faces, or flip back from the image face. Both buttons stay disabled until the flip's end
	 * enables them again.
	 */
	private void animateAnsClick() {

		// correctResp true and submitResp false steer the next result-flow end to correctResponse
		// instead of the submit marking; isFlipOut false lets that end run the slide-out half.
		submitResp = false;
		correctResp = true;
		isAns = true;
		isFlipOut = false;
		showAnsLayout.setEnabled(false);
		showImgLayout.setEnabled(false);

		// evaluateAns records that the correct arrangement has already been built, so any later
		// press only flips.
		if (evaluateAns) {
			if (txtVwShowAns.getText().equals("SHOW CORRECT ANSWER")) {
				txtVwShowAns.setText("MY ANSWER");
			} else {
				txtVwShowAns.setText("SHOW CORRECT ANSWER");
			}

			if (isShowImgLayout) {
				animateVerticalFlip();
			} else {
				animateAnsFlip();
			}
		} else {
			// From the image face, the screen first flips back to the organelle face and the
			// button text toggles; otherwise this is the first reveal.
			if (isShowImgLayout) {
				animateVerticalFlip();
				if (txtVwShowAns.getText().equals("SHOW CORRECT ANSWER")) {
					txtVwShowAns.setText("MY ANSWER");
				} else {
					txtVwShowAns.setText("SHOW CORRECT ANSWER");
				}
			} else {
				evaluateAns = true;
				txtVwShowAns.setText("MY ANSWER");

				// Each list's first scroll child is captured into its correct-answer image only
				// when the list has rows.
				if (commonOrgsList.getChildCount() > 0) {
					createSnapShot(commonOrgScrollVw.getChildAt(0), correctCommonCell);
				}

				if (plantCellOrgsList.getChildCount() > 0) {
					createSnapShot(plantCellScrollVw.getChildAt(0), correctPlantCell);
				}

				if (animalCellOrgsList.getChildCount() > 0) {
					createSnapShot(animalCellScrollVw.getChildAt(0), correctAnimalCell);
				}

				if (commonOrgsList.getChildCount() > 0) {
					createSnapShot(orgListLayout, orgListImgVw);
				}

				orgListLayout.setVisibility(View.INVISIBLE);
				orgListImgVw.setVisibility(View.VISIBLE);
				// The plant list slides 320 scaled units right and the animal list 320 left. Only
				// the animal translation has the listener and it is started last, so its end alone
				// drives the result flow.
				transView(plantCellOrgs, 0, MkWidgetUtil.getDpAsPerResolutionX(320), 0, 0, 500, 0, false);
				transView(animalCellOrgs, 0, MkWidgetUtil.getDpAsPerResolutionX(-320), 0, 0, 500, 0, true);
			}
		}

		// On every path the image face is no longer the target, and the image button returns to
		// its two-tone green.
		isShowImgLayout = false;
		fillRoundRectBgColor(imgVwShowImg1, "#99CC00");
		fillRoundRectBgColor(imgVwShowImg2, "#669900");
	}

	/**
	 * Flips flipOrgsLayout between the my-answer and correct-answer faces. When the my-answer face
	 * is already hidden, reverse swaps the pair so the flip goes back to it. The 800 ms duration
	 * replaces the FlipAnimation default.
	 */
	private void animateAnsFlip() {

		View RootView = findViewById(R.id.flipOrgsLayout);
		View MyAnswerView = findViewById(R.id.orgsMyAnsLayout);
		View CorrectAnswerView = findViewById(R.id.orgsCorrectAnsLayout);

		flipAnimation = new FlipAnimation(MyAnswerView, CorrectAnswerView);

		if (MyAnswerView.getVisibility() == View.INVISIBLE) {
			flipAnimation.reverse();
		}

		flipAnimation.setDuration(800);
		flipAnimation.setAnimationListener(this);
		RootView.startAnimation(flipAnimation);
	}

	/**
	 * Uses the same flip pattern on orgsFlipLayout for any pair of views, lasting 500 ms.
	 * onAnimationEnd calls it to turn a snapshot into its marked or corrected counterpart.
	 */
	public void animateHorizontalFlip(View MyAnswerView, View CorrectAnswerView) {
		View RootView = orgsFlipLayout;

		flipAnimation = new FlipAnimation(MyAnswerView, CorrectAnswerView);

		if (MyAnswerView.getVisibility() == View.INVISIBLE) {
			flipAnimation.reverse();
		}

		flipAnimation.setDuration(500);
		flipAnimation.setAnimationListener(this);
		RootView.startAnimation(flipAnimation);
	}

	/**
	 * Flips between the organelle face and the image face inside flipVerticalContainer;
	 * FlipAnimation only ever rotates about the Y axis, here as in the other flips.
	 */
	public void animateVerticalFlip() {
		final View RootView = findViewById(R.id.flipVerticalContainer);
		final View orgView = findViewById(R.id.flipOrgsLayout);
		final View imgView = findViewById(R.id.flipImgLayout);

		flipAnimation = new FlipAnimation(orgView, imgView);

		if (orgView.getVisibility() == View.INVISIBLE) {
			flipAnimation.reverse();
		}

		flipAnimation.setDuration(800);
		flipAnimation.setAnimationListener(this);
		RootView.startAnimation(flipAnimation);
	}

	/**
	 * Gives a pressed look by shifting the top layer of a two-layer button down by pxels (4 on
	 * press, 0 on release) over its darker bottom layer. Any view other than the answer or image
	 * button is treated as submit.
	 */
	private void animateButtonTouchEffect(View touchVw, int pxels) {
		ImageView holderVw;

		if (touchVw == showAnsLayout) {
			holderVw = imgVwShowAns1;
		} else if (touchVw == showImgLayout) {
			holderVw = imgVwShowImg1;
		} else {
			holderVw = imgVwSubmit1;
		}

		holderVw.setY(pxels);
	}

	/**
	 * Closes the gap a departing row leaves in the centre list. If the list can still scroll
	 * further, every row below the swiped one slides up one row height; otherwise every row above
	 * it slides down one. The 470 ms slides end before the 500 ms label move, and onAnimationEnd
	 * clears their fillAfter offsets once the row is reparented.
	 */
	private void animateCommonList() {
		int swipeVwPos = commonOrgsList.indexOfChild(swipeVw);

		if (commonOrgScrollVw.getScrollY() < commonOrgScrollVw.getMaxScrollAmount()) {
			// getChildAt returns null past the last child, which ends the loop.
			while (commonOrgsList.getChildAt(swipeVwPos + 1) != null) {
				slideView(commonOrgsList.getChildAt(swipeVwPos + 1), 0, 0, 0, -SLIDE_VIEW_HEIGHT, 470);
				swipeVwPos++;
			}
		} else {
			for (int position = 0; position < swipeVwPos; position++) {
				slideView(commonOrgsList.getChildAt(position), 0, 0, 0, SLIDE_VIEW_HEIGHT, 470);
			}
		}
	}

	/**
	 * Flips to the image face, toggles the answer button text and paints the image button blue
	 * while that face shows. isAns false keeps the image button disabled after the flip ends, so
	 * only the answer button can return.
	 */
	private void animateImgClick() {

		if (txtVwShowAns.getText().equals("SHOW CORRECT ANSWER")) {
			txtVwShowAns.setText("MY ANSWER");
		} else {
			txtVwShowAns.setText("SHOW CORRECT ANSWER");
		}

		isShowImgLayout = true;
		isAns = false;
		showAnsLayout.setEnabled(false);
		showImgLayout.setEnabled(false);
		animateVerticalFlip();
		fillRoundRectBgColor(imgVwShowImg1, "#007FFF");
		fillRoundRectBgColor(imgVwShowImg2, "#007FFF");
	}

	/**
	 * Closes the gap in a side list when a row leaves it. At the top of the scroll with more than
	 * 7 rows, the rows below slide up one row height; otherwise the rows above slide down one.
	 * Example: for a row at index 2 of a 5-row list, rows 0 and 1 slide down by 75 scaled units.
	 */
	private void animateOrgList(ScrollView scrollVw, LinearLayout orgList) {
		int swipeVwPos = orgList.indexOfChild(swipeVw);

		if (scrollVw.getScrollY() == 0 && orgList.getChildCount() > 7) {
			while (orgList.getChildAt(swipeVwPos + 1) != null) {
				slideView(orgList.getChildAt(swipeVwPos + 1), 0, 0, 0, -SLIDE_VIEW_HEIGHT, 470);
				swipeVwPos++;
			}
		} else {
			for (int position = 0; position < swipeVwPos; position++) {
				slideView(orgList.getChildAt(position), 0, 0, 0, SLIDE_VIEW_HEIGHT, 470);
			}
		}
	}

	/**
	 * Drops all 14 rows in from 1064 scaled units above, each over 1200 ms, staggered so the last
	 * row starts first: index 13 starts at 0 ms and index 0 at 1300 ms, finishing at 2500 ms. The
	 * submit button then fades from half to full opacity between 2800 and 3000 ms, and the end of
	 * that fade enables it.
	 */
	private void animateStackFall() {
		int yVal, offset;
		yVal = MkWidgetUtil.getDpAsPerResolutionX(1064);
		offset = orgsLayoutArray.length - 1;
		for (int i = 0; i < orgsLayoutArray.length; i++) {

			transIconAnim = new TranslateAnimation(0, 0, -yVal, 0);
			transIconAnim.setDuration(1200);
			transIconAnim.setStartOffset(offset * 100);
			orgsLayoutArray[i].startAnimation(transIconAnim);
			offset--;
		}

		submitFadeAnim = new AlphaAnimation(0.5f, 1.0f);
		submitFadeAnim.setDuration(200);
		submitFadeAnim.setStartOffset(2800);
		submitFadeAnim.setAnimationListener(this);
		submitLayout.startAnimation(submitFadeAnim);
	}

	/**
	 * Locks the sort, marks the rows and starts the result flow. flipView true routes later
	 * translation ends into the result branch of onAnimationEnd. The centre list is snapshotted
	 * before evaluateResponse adds marks, which gives the unmarked face that the later horizontal
	 * flip starts from.
	 */
	private void animateSubmitClick() {
		flipView = true;
		submitResp = true;
		correctResp = false;
		submitLayout.setVisibility(View.INVISIBLE);
		submitLayout.setEnabled(false);
		commonOrgsList.setEnabled(false);
		plantCellOrgsList.setEnabled(false);
		animalCellOrgsList.setEnabled(false);

		for (int arrPos = 0; arrPos < rightLeftArrow.length; arrPos++) {
			findViewById(rightLeftArrow[arrPos]).setVisibility(View.INVISIBLE);
			findViewById(rightLeftArrow[arrPos]).setEnabled(false);
		}

		if (commonOrgsList.getChildCount() > 0) {
			// isCenterEmpty is set when the centre list does have rows; the correct-answer flow
			// uses it to decide whether to snapshot again.
			isCenterEmpty = true;
			createSnapShot(orgListLayout, orgListImgVw);
		}
		evaluateResponse(false);

		orgListLayout.setVisibility(View.INVISIBLE);
		// The submit button drifts 70 scaled units down while fading out. The animal-list
		// translation is started last and has the listener, so its end, not the fade's, drives
		// onAnimationEnd.
		transFadeView(submitLayout, 0, 0, 0, 70, 0, 500, 1, 0);
		transView(plantCellOrgs, 0, MkWidgetUtil.getDpAsPerResolutionX(320), 0, 0, 500, 0, false);
		transView(animalCellOrgs, 0, MkWidgetUtil.getDpAsPerResolutionX(-320), 0, 0, 500, 0, true);
	}

	/**
	 * Registers a destroy hook on MediaHelper that releases the main player and cancels transAnim
	 * and fadeAnim; only the animations those fields hold at that moment are cancelled.
	 */
	private void clearScreen() {
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				if (transAnim != null) transAnim.cancel();
				if (fadeAnim != null) fadeAnim.cancel();

			}
		};
	}

	/**
	 * Starts moving the touched arrow's row. A row already in the plant or animal list always goes
	 * back to the centre; a centre row goes to the plant list for pos 1 or to the animal list for
	 * pos 2. The row's arrows are restored or hidden, the gap in the source list is closed, the
	 * counters change and a floating label moves sideways; onAnimationEnd then drops the label and
	 * reparents the row.
	 */
	private void clickRightLeft(int pos) {
		// Screen position of the row, read again in onAnimationEnd for the drop leg.
		swipeVw.getLocationOnScreen(location);
		vertTrans = false;
		// -1 stays only when a centre row gets a pos other than 1 or 2, and in that case nothing
		// moves.
		transWidth = -1;

		// A row leaving a side list has both of its arrows (children 0 and 3) shown and enabled
		// again, and its label goes 288 scaled units to the right.
		if (swipeVw.getParent() == plantCellOrgsList) {
			((LinearLayout) swipeVw).getChildAt(0).setVisibility(View.VISIBLE);
			((LinearLayout) swipeVw).getChildAt(0).setEnabled(true);
			((LinearLayout) swipeVw).getChildAt(3).setVisibility(View.VISIBLE);
			((LinearLayout) swipeVw).getChildAt(3).setEnabled(true);
			animateOrgList(plantCellScrollVw, plantCellOrgsList);
			initDropWidthHeight(false, location[0] + MkWidgetUtil.getDpAsPerResolutionX(288));
			pCellCtr--;
		} else if (swipeVw.getParent() == animalCellOrgsList) {
			((LinearLayout) swipeVw).getChildAt(0).setVisibility(View.VISIBLE);
			((LinearLayout) swipeVw).getChildAt(0).setEnabled(true);
			((LinearLayout) swipeVw).getChildAt(3).setVisibility(View.VISIBLE);
			((LinearLayout) swipeVw).getChildAt(3).setEnabled(true);
			// The animal-list case mirrors the plant case: the label goes 352 scaled units to the
			// left, back to the centre.
			animateOrgList(animalCellScrollVw, animalCellOrgsList);
			initDropWidthHeight(true, location[0] - MkWidgetUtil.getDpAsPerResolutionX(352));
			aCellCtr--;
		} else {
			animateCommonList();
			// pos 1 hides child 0 and aims 352 scaled units left, with a drop height that lands
			// the label below the rows already stacked there. Example with unit scaling, a row at
			// y 200 and two rows already moved: 438 - 200 - 75 - 150 - 1 = 12.
			if (pos == 1) {
				((LinearLayout) swipeVw).getChildAt(0).setVisibility(View.INVISIBLE);
				((LinearLayout) swipeVw).getChildAt(0).setEnabled(false);
				swipeLeft = true;
				transWidth = location[0] - MkWidgetUtil.getDpAsPerResolutionX(352);
				dropHeight = MkWidgetUtil.getDpAsPerResolutionX(438) - location[1] - MkWidgetUtil.getDpAsPerResolutionX(75)
						- MkWidgetUtil.getDpAsPerResolutionX(pCellCtr * SLIDE_VIEW_HEIGHT) - 1;
				pCellCtr++;
			} else if (pos == 2) {
				((LinearLayout) swipeVw).getChildAt(3).setVisibility(View.INVISIBLE);
				((LinearLayout) swipeVw).getChildAt(3).setEnabled(false);
				// pos 2 mirrors this for the animal list: child 3 is hidden, the target is 288
				// scaled units right, and the label stacks on aCellCtr rows.
				swipeLeft = false;
				transWidth = location[0] + MkWidgetUtil.getDpAsPerResolutionX(288);
				dropHeight = MkWidgetUtil.getDpAsPerResolutionX(438) - location[1] - MkWidgetUtil.getDpAsPerResolutionX(75)
						- MkWidgetUtil.getDpAsPerResolutionX(aCellCtr * SLIDE_VIEW_HEIGHT) - 1;
				aCellCtr++;
			}
		}

		// While the label moves, every arrow and all three lists are disabled so a second move
		// cannot start; onAnimationEnd enables them again after the drop.
		if (transWidth != -1) {
			for (int i = 0; i < rightLeftArrow.length; i++) {
				findViewById(rightLeftArrow[i]).setEnabled(false);
			}
			commonOrgsList.setEnabled(false);
			plantCellOrgsList.setEnabled(false);
			animalCellOrgsList.setEnabled(false);

			swipeTextView.setAlpha(0.7f);
			swipeTextView.setBackgroundColor(Color.parseColor("#007FFF"));
			swipeTextView.setText(getOrganelleName(swipeVw));
			swipeVw.setVisibility(View.INVISIBLE);

			// The sideways leg runs for 500 ms from the row's x to transWidth, one row height
			// above the row's y, and its end starts the drop. The values are raw units, because
			// transView does no scaling.
			transView(swipeTextView, location[0], transWidth, location[1] - SLIDE_VIEW_HEIGHT,
					location[1] - SLIDE_VIEW_HEIGHT, 500, 0, true);
		}
	}

	/**
	 * Rebuilds the three lists in the correct arrangement. Small vacuole and lysosome rows go to
	 * the animal list; cell wall, large vacuole and chloroplast rows go to the plant list; the
	 * other nine go to the centre. Rows are added in array order, and each shows the status image
	 * that evaluateResponse gives correctly placed rows.
	 */
	private void correctResponse() {
		// Every row is detached first, because addView throws for a view that still has a parent.
		animalCellOrgsList.removeAllViews();
		plantCellOrgsList.removeAllViews();
		commonOrgsList.removeAllViews();

		for (int orgLayoutPos = 0; orgLayoutPos < orgsLayoutArray.length; orgLayoutPos++) {
			statusImgVwArray[orgLayoutPos].setVisibility(View.VISIBLE);
			statusImgVwArray[orgLayoutPos].setImageBitmap(MediaHelper.loadImage("t2_06_04"));

			LinearLayout layout;
			if (orgsLayoutArray[orgLayoutPos] == smallVacLayout
					|| orgsLayoutArray[orgLayoutPos] == lysoLayout) {
				layout = animalCellOrgsList;
			} else if (orgsLayoutArray[orgLayoutPos] == cellWallLayout
					|| orgsLayoutArray[orgLayoutPos] == largeVacLayout
					|| orgsLayoutArray[orgLayoutPos] == chloroLayout) {
				layout = plantCellOrgsList;
			} else {
				layout = commonOrgsList;
			}

			layout.addView(orgsLayoutArray[orgLayoutPos]);
		}
	}

	/**
	 * Renders parentView through its drawing cache and copies the result, so the image keeps a
	 * bitmap of its own after the cache is switched off again.
	 */
	private void createSnapShot(View parentView, ImageView image) {

		parentView.setDrawingCacheEnabled(true);
		Bitmap drawingCache = Bitmap.createBitmap(parentView.getDrawingCache());
		parentView.setDrawingCacheEnabled(false);
		image.setImageBitmap(drawingCache);
	}

	/**
	 * Binds every view from the inflated layout, loads the fixed bitmaps and registers listeners
	 * on the buttons and on each of the 28 arrows. It also sets the starting button state: submit
	 * stays disabled at half opacity until the fade in animateStackFall ends.
	 */
	private void declareParams() {
		plantCellOrgsList = (LinearLayout) findViewById(R.id.plantCellOrgsList);
		animalCellOrgsList = (LinearLayout) findViewById(R.id.animalCellOrgsList);
		commonOrgsList = (LinearLayout) findViewById(R.id.commomOrgsListLayout);

		plantCellOrgs = (RelativeLayout) findViewById(R.id.plantCellOrgs);
		animalCellOrgs = (RelativeLayout) findViewById(R.id.animalCellOrgs);
		commonOrgs = (RelativeLayout) findViewById(R.id.commonOrgs);
		orgListLayout = (RelativeLayout) findViewById(R.id.orgListLayout);
		orgsFlipLayout = (RelativeLayout) findViewById(R.id.orgFlipLayout);
		flipOrgsLayout = (RelativeLayout) findViewById(R.id.flipOrgsLayout);
		flipImgLayout = (RelativeLayout) findViewById(R.id.flipImgLayout);
		orgListImgVw = (ImageView) findViewById(R.id.orgListImageView);
		orgFlipImgVw = (ImageView) findViewById(R.id.orgFlipImageView);
		impVwDispCell = (ImageView) findViewById(R.id.imageView4);
		imgVwShadow1 = (ImageView) findViewById(R.id.ImageView10);
		imgVwShadow2 = (ImageView) findViewById(R.id.ImageView07);
		imgVwArrow1 = (ImageView) findViewById(R.id.imageView2);
		imgVwArrow2 = (ImageView) findViewById(R.id.imageView7);
		impVwDispCell.setImageBitmap(MediaHelper.loadJpgBitmap("t2_06_01"));
		imgVwShadow1.setImageBitmap(MediaHelper.loadImage("t2_06_05"));
		imgVwShadow2.setImageBitmap(MediaHelper.loadImage("t2_06_05"));
		imgVwArrow1.setImageBitmap(MediaHelper.loadImage("t2_06_02"));
		imgVwArrow2.setImageBitmap(MediaHelper.loadImage("t2_06_02"));

		commonOrgScrollVw = (ScrollView) findViewById(R.id.commonCellScrollView);
		plantCellScrollVw = (ScrollView) findViewById(R.id.plantCellScrollView);
		animalCellScrollVw = (ScrollView) findViewById(R.id.animalCellScrollView);

		// Each row is stored both in its named field and at its fixed index in orgsLayoutArray;
		// the index order must stay in step with statusImgVwArray and organellesName.
		orgsLayoutArray[0] = nucleusLayout = (LinearLayout) findViewById(R.id.nucleusLayout);
		orgsLayoutArray[1] = cellWallLayout = (LinearLayout) findViewById(R.id.cellWallLayout);
		orgsLayoutArray[2] = cellMembLayout = (LinearLayout) findViewById(R.id.cellMembLayout);
		orgsLayoutArray[3] = smallVacLayout = (LinearLayout) findViewById(R.id.smallVacLayout);
		orgsLayoutArray[4] = largeVacLayout = (LinearLayout) findViewById(R.id.largeVacLayout);
		orgsLayoutArray[5] = riboLayout = (LinearLayout) findViewById(R.id.riboLayout);
		orgsLayoutArray[6] = cytoplasmLayout = (LinearLayout) findViewById(R.id.cytoplasmLayout);
		orgsLayoutArray[7] = vesiclesLayout = (LinearLayout) findViewById(R.id.vesiclesLayout);
		orgsLayoutArray[8] = chloroLayout = (LinearLayout) findViewById(R.id.chloroplastLayout);
		orgsLayoutArray[9] = cytoskeletonLayout = (LinearLayout) findViewById(R.id.cytoskeletonLayout);
		orgsLayoutArray[10] = mitoLayout = (LinearLayout) findViewById(R.id.mitoLayout);
		orgsLayoutArray[11] = golgiAppLayout = (LinearLayout) findViewById(R.id.golgiAppLayout);
		orgsLayoutArray[12] = endoRetiLayout = (LinearLayout) findViewById(R.id.endoRetiLayout);
		orgsLayoutArray[13] = lysoLayout = (LinearLayout) findViewById(R.id.lysoLayout);

		statusImgVwArray[0] = nucleusStatusImg = (ImageView) findViewById(R.id.imgVwNucleusStatus);
		statusImgVwArray[1] = cellWallStatusImg = (ImageView) findViewById(R.id.imgVwCellWallStatus);
		statusImgVwArray[2] = cellMembStatusImg = (ImageView) findViewById(R.id.imgVwCellMembStatus);
		statusImgVwArray[3] = smallVacStatusImg = (ImageView) findViewById(R.id.imgVwSmallVacStatus);
		statusImgVwArray[4] = largeVacStatusImg = (ImageView) findViewById(R.id.imgVwLargeVacStatus);
		statusImgVwArray[5] = riboStatusImg = (ImageView) findViewById(R.id.imgVwRiboStatus);
		statusImgVwArray[6] = cytoplasmStatusImg = (ImageView) findViewById(R.id.imgVwCytoplasmStatus);
		statusImgVwArray[7] = vesiclesStatusImg = (ImageView) findViewById(R.id.imgVwVesiclesStatus);
		statusImgVwArray[8] = chloroStatusImg = (ImageView) findViewById(R.id.imgVwChloroplastStatus);
		statusImgVwArray[9] = cytoskeletonStatusImg = (ImageView) findViewById(R.id.imgVwCytoskeletonStatus);
		statusImgVwArray[10] = mitoStatusImg = (ImageView) findViewById(R.id.imgVwMitoStatus);
		statusImgVwArray[11] = golgiAppStatusImg = (ImageView) findViewById(R.id.imgVwGolgiAppStatus);
		statusImgVwArray[12] = endoRetiStatusImg = (ImageView) findViewById(R.id.imgVwEndoRetiStatus);
		statusImgVwArray[13] = lysoStatusImg = (ImageView) findViewById(R.id.imgVwLysoStatus);

		submitLayout = (RelativeLayout) findViewById(R.id.submitRespLayout);
		showImgLayout = (RelativeLayout) findViewById(R.id.showImgLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		instructionLayout = (RelativeLayout) findViewById(R.id.instLayout);
		imageRespLayout = (RelativeLayout) findViewById(R.id.imageRespLayout);

		imgVwSubmit1 = (ImageView) findViewById(R.id.imageViewSubmit1);
		imgVwSubmit2 = (ImageView) findViewById(R.id.imageViewSubmit2);
		imgVwShowImg1 = (ImageView) findViewById(R.id.imageViewShowImg1);
		imgVwShowImg2 = (ImageView) findViewById(R.id.imageViewShowImg2);
		imgVwShowAns1 = (ImageView) findViewById(R.id.imageViewShowAns1);
		imgVwShowAns2 = (ImageView) findViewById(R.id.imageViewShowAns2);
		swipeTextView = (TextView) findViewById(R.id.swipeTextView);
		orgTxtVw = (TextView) findViewById(R.id.textViewCommonOrg);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);

		correctPlantCell = (ImageView) findViewById(R.id.correctPlantCell);
		correctAnimalCell = (ImageView) findViewById(R.id.correctAnimalCell);
		correctCommonCell = (ImageView) findViewById(R.id.correctCommonCell);

		// The buttons get both a touch listener, for the press effect, and a click listener;
		// MyTouchListener returns false for them, so the click still fires.
		instructionLayout.setOnClickListener(new MyClickListener());
		submitLayout.setOnTouchListener(new MyTouchListener());
		showImgLayout.setOnTouchListener(new MyTouchListener());
		showAnsLayout.setOnTouchListener(new MyTouchListener());
		submitLayout.setOnClickListener(new MyClickListener());
		showImgLayout.setOnClickListener(new MyClickListener());
		showAnsLayout.setOnClickListener(new MyClickListener());

		submitLayout.setEnabled(false);
		submitLayout.setAlpha(0.5f);
		fillRoundRectBgColor(imgVwSubmit1, "#99CC00");
		fillRoundRectBgColor(imgVwSubmit2, "#669900");
		fillRoundRectBgColor(imgVwShowImg1, "#99CC00");
		fillRoundRectBgColor(imgVwShowImg2, "#669900");
		fillRoundRectBgColor(imgVwShowAns1, "#99CC00");
		fillRoundRectBgColor(imgVwShowAns2, "#669900");

		// Names of the two instruction audio clips, which playAudio plays in sequence.
		mPlayer1 = "cbse_g08_s02_l08_t02_f6a";
		mPlayer2 = "cbse_g08_s02_l08_t02_f6b";

		for (int arrPos = 0; arrPos < rightLeftArrow.length; arrPos++) {
			findViewById(rightLeftArrow[arrPos]).setOnTouchListener(new MyFlingTouchListener());
		}
	}

	/**
	 * With reset false, gives each row a status image by list: t2_06_04 where the row sits in its
	 * correct list (animal for small vacuole and lysosome, plant for cell wall, large vacuole and
	 * chloroplast, centre for the rest) and t2_06_03 otherwise. It makes visible only the marks of
	 * rows outside the side lists. With reset true, it only makes every mark visible and keeps the
	 * images set earlier.
	 */
	private void evaluateResponse(boolean reset) {
		for (int orgLayoutPos = 0; orgLayoutPos < orgsLayoutArray.length; orgLayoutPos++) {
			if (reset) {
				statusImgVwArray[orgLayoutPos].setVisibility(View.VISIBLE);
			} else {
				if (orgsLayoutArray[orgLayoutPos].getParent() != animalCellOrgsList
						&& orgsLayoutArray[orgLayoutPos].getParent() != plantCellOrgsList) {
					statusImgVwArray[orgLayoutPos].setVisibility(View.VISIBLE);
				}

				if (orgsLayoutArray[orgLayoutPos] == smallVacLayout
						|| orgsLayoutArray[orgLayoutPos] == lysoLayout) {
					if (orgsLayoutArray[orgLayoutPos].getParent() != animalCellOrgsList) {
						statusImgVwArray[orgLayoutPos].setImageBitmap(MediaHelper.loadImage("t2_06_03"));
					} else {
						statusImgVwArray[orgLayoutPos].setImageBitmap(MediaHelper.loadImage("t2_06_04"));
					}
				} else if (orgsLayoutArray[orgLayoutPos] == cellWallLayout
						|| orgsLayoutArray[orgLayoutPos] == largeVacLayout
						|| orgsLayoutArray[orgLayoutPos] == chloroLayout) {
					if (orgsLayoutArray[orgLayoutPos].getParent() != plantCellOrgsList) {
						statusImgVwArray[orgLayoutPos].setImageBitmap(MediaHelper.loadImage("t2_06_03"));
					} else {
						statusImgVwArray[orgLayoutPos].setImageBitmap(MediaHelper.loadImage("t2_06_04"));
					}
				} else {
					if (orgsLayoutArray[orgLayoutPos].getParent() != commonOrgsList) {
						statusImgVwArray[orgLayoutPos].setImageBitmap(MediaHelper.loadImage("t2_06_03"));
					} else {
						statusImgVwArray[orgLayoutPos].setImageBitmap(MediaHelper.loadImage("t2_06_04"));
					}
				}
			}
		}
	}

	/**
	 * Sets the rounded-rect drawable as the background and then colours it; the cast requires
	 * cell_round_rect to inflate to a GradientDrawable.
	 */
	private void fillRoundRectBgColor(View holderVw, String color) {
		holderVw.setBackgroundResource(R.drawable.cell_round_rect);
		roundRect = (GradientDrawable) holderVw.getBackground();
		roundRect.setColor(Color.parseColor(color));
		roundRect.setCornerRadius(4.0f);
	}

	/**
	 * Searches by identity for the row's index and returns the name at that index; the view passed
	 * must be one of the rows in orgsLayoutArray.
	 */
	private String getOrganelleName(View selectedOrg) {

		int nameArrPos;

		for (nameArrPos = 0; nameArrPos < orgsLayoutArray.length; nameArrPos++) {
			if (selectedOrg != orgsLayoutArray[nameArrPos]) {
				continue;
			}

			return organellesName[nameArrPos];
		}

		return organellesName[nameArrPos];
	}

	/**
	 * Uses the same search to return the index, or orgsLayoutArray.length (14) when the view is
	 * not a row.
	 */
	private int getOrganellePos(View selectedOrg) {

		int orgPosition;

		for (orgPosition = 0; orgPosition < orgsLayoutArray.length; orgPosition++) {
			if (selectedOrg != orgsLayoutArray[orgPosition]) {
				continue;
			}

			return orgPosition;
		}

		return orgPosition;
	}

	/**
	 * Sets the direction and horizontal target for a row returning to the centre list, and a drop
	 * height that lands the label below the centre list's rows. Example with unit scaling: 6
	 * centre rows give 6 * 75 = 450, so a row at y 300 gets a drop of 150.
	 */
	private void initDropWidthHeight(boolean isSwipeLeft, int dropWidthVal) {

		swipeLeft = isSwipeLeft;
		transWidth = dropWidthVal;
		int totalListHeight = commonOrgsList.getChildCount() * SLIDE_VIEW_HEIGHT;
		dropHeight = MkWidgetUtil.getDpAsPerResolutionX(totalListHeight) - location[1];
	}

	/**
	 * Plays the first clip, then the second from the first clip's completion callback. Only after
	 * the second completes is the instruction layout enabled again, and the main player is
	 * released before each next step.
	 */
	private void playAudio() {

		MediaPlayer.OnCompletionListener oCompletion2 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				instructionLayout.setEnabled(true);
			}
		};

		MediaPlayer.OnCompletionListener oCompletion1 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mPlayer2, oCompletion2);
			}
		};

		MediaHelper.playMusic(mPlayer1, oCompletion1);
	}

	/**
	 * Translates a view by amounts given in unscaled units, each passed through
	 * MkWidgetUtil.getDpAsPerResolutionX, and keeps the end position (fillAfter) until the
	 * animation is cleared. It has no listener but still replaces transAnim.
	 */
	private void slideView(View slideVw, int fromDPX, int toDPX, int fromDPY, int toDPY, int duration) {
		float fromX = MkWidgetUtil.getDpAsPerResolutionX(fromDPX);
		float toX = MkWidgetUtil.getDpAsPerResolutionX(toDPX);
		float fromY = MkWidgetUtil.getDpAsPerResolutionX(fromDPY);
		float toY = MkWidgetUtil.getDpAsPerResolutionX(toDPY);

		transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		transAnim.setDuration(duration);
		transAnim.setFillAfter(true);
		slideVw.startAnimation(transAnim);
	}

	/**
	 * Runs a translation and an alpha fade together in one AnimationSet, both delayed by
	 * shiftDuration and lasting duration. Positions are scaled as in slideView; fadeFrom and
	 * fadeTo are ints, so callers pass whole alpha values, 1 to 0 to fade out and 0 to 1 to fade
	 * in.
	 */
	private void transFadeView(View transView, int fromDPX, int toDPX, int fromDPY, int toDPY, int shiftDuration,
			int duration, int fadeFrom, int fadeTo) {
		float fromX = MkWidgetUtil.getDpAsPerResolutionX(fromDPX);
		float toX = MkWidgetUtil.getDpAsPerResolutionX(toDPX);
		float fromY = MkWidgetUtil.getDpAsPerResolutionX(fromDPY);
		float toY = MkWidgetUtil.getDpAsPerResolutionX(toDPY);

		transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(shiftDuration);

		fadeAnim = new AlphaAnimation(fadeFrom, fadeTo);
		fadeAnim.setDuration(duration);

		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, shiftDuration, false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);

		transView.startAnimation(transFadeSet);
	}

	/**
	 * Unlike slideView, takes positions in raw units with no scaling, so callers scale their own
	 * values. When eventListener is true, this screen receives the end callback; fillAfter keeps
	 * the view at the target until the animation is replaced or cleared.
	 */
	private void transView(View transView, int fromX, int toX, int fromY, int toY, int duration, int shiftDuration,
			boolean eventListener) {

		transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(shiftDuration);

		if (eventListener) {
			transAnim.setAnimationListener(this);
		}

		transAnim.setFillAfter(true);
		transView.startAnimation(transAnim);
	}

	/**
	 * Rotates the animated container about its vertical axis through its centre. From the midpoint
	 * on, it hides fromView and shows toView, so the second half shows the other face turning in.
	 * The camera is created in initialize, which the framework runs before the first
	 * applyTransformation.
	 */
	public class FlipAnimation extends Animation {
		private Camera camera;

		private View fromView;
		private View toView;

		private float centerX;
		private float centerY;

		private boolean forward = true;

		public FlipAnimation(View fromView, View toView) {
			this.fromView = fromView;
			this.toView = toView;
			// The default duration is 15 s; every caller in this class sets 500 or 800 ms instead.
			setDuration(15000);
			setFillAfter(false);
			setInterpolator(new AccelerateDecelerateInterpolator());
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			final Matrix matrix = t.getMatrix();
			float degree = (float) ViewHelper.multiplyDivide(interpolatedTime, 3.1415926535897932384626433832795, 180.0,
					Math.PI);

			// Past the halfway point the target view is shown instead of the source view
			if (interpolatedTime >= 0.5f) {
				degree -= 180.f;
				fromView.setVisibility(View.INVISIBLE);
				toView.setVisibility(View.VISIBLE);
			}
			// Forward flips use the negated angle and reversed flips the plain angle, so a flip
			// back turns in the opposite direction.
			if (forward)
				degree = -degree;

			camera.save();
			camera.rotateY(degree);
			camera.getMatrix(matrix);
			camera.restore();
			// Translating by minus the centre before the rotation and back after it makes the turn
			// pivot on the view's centre instead of its top-left corner.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// This is integer division: a view 301 pixels wide gives a centerX of 150.
			centerX = (width / 2);
			centerY = (height / 2);
			camera = new Camera();
		}

		/**
		 * Swaps the two faces and the rotation direction; callers use it when fromView is already
		 * hidden, so the flip returns to it.
		 */
		public void reverse() {
			forward = false;
			View switchView = toView;
			toView = fromView;
			fromView = switchView;
		}
	}

	/**
	 * Single end callback for all listened animations. For transAnim, it either finishes a row
	 * move in two legs (flipView false) or steps the result flow (flipView true). A FlipAnimation
	 * end enables the answer button again and, after an answer flip, the image button. The end of
	 * the submit fade enables submit.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		if (animation == transAnim) {
			int j;

			// Row move: the first end (vertTrans false) starts the 400 ms drop from the same x;
			// the second end restores the controls and reparents the row.
			if (!flipView) {
				if (vertTrans) {
					for (j = 0; j < rightLeftArrow.length; j++) {
						findViewById(rightLeftArrow[j]).setEnabled(true);
					}
					// The real row reappears and the floating label turns fully transparent before
					// the row changes list.
					swipeVw.setVisibility(View.VISIBLE);
					swipeTextView.setAlpha(0);
					commonOrgsList.setEnabled(true);
					plantCellOrgsList.setEnabled(true);
					animalCellOrgsList.setEnabled(true);

					// A plant row with swipeLeft false and an animal row with swipeLeft true are
					// appended to the end of the centre list. A centre row goes to the top (index
					// 0) of the plant or animal list, chosen by swipeLeft.
					if (swipeVw.getParent() == plantCellOrgsList && !swipeLeft) {
						plantCellOrgsList.removeView(swipeVw);
						commonOrgsList.addView(swipeVw);
					} else if (swipeVw.getParent() == animalCellOrgsList && swipeLeft) {
						animalCellOrgsList.removeView(swipeVw);
						commonOrgsList.addView(swipeVw);
					} else if (swipeVw.getParent() == commonOrgsList) {
						commonOrgsList.removeView(orgsLayoutArray[getOrganellePos(swipeVw)]);
						if (swipeLeft) {
							plantCellOrgsList.addView(orgsLayoutArray[getOrganellePos(swipeVw)], 0);
						} else {
							animalCellOrgsList.addView(orgsLayoutArray[getOrganellePos(swipeVw)], 0);
						}
					}

					// Clears the fillAfter offsets left by the gap-closing slides so the rows take
					// their new layout positions.
					for (j = 0; j < orgsLayoutArray.length; j++) {
						orgsLayoutArray[j].clearAnimation();
					}
				} else {
					vertTrans = true;
					// The vertical leg runs from one row height above the row down by dropHeight;
					// its end enters the other branch, since vertTrans is now true.
					transView(swipeTextView, transWidth, transWidth, location[1] - SLIDE_VIEW_HEIGHT,
							location[1] + dropHeight, 400, 0, true);
				}
			} else {

				// First result end (isFlipOut false): marks or corrects the lists, flips the
				// centre snapshot and slides both side lists back in after 800 ms. The animal
				// slide is again started last with a listener, and its end takes the else branch.
				if (!isFlipOut) {
					if (submitResp) {
						// All marks become visible, the response image rises 70 scaled units while
						// fading in, and the marked centre list is snapshotted as the far face of
						// the flip from the unmarked snapshot.
						evaluateResponse(true);
						imageRespLayout.setVisibility(View.VISIBLE);
						transFadeView(imageRespLayout, 0, 0, 70, 0, 0, 500, 0, 1);

						if (commonOrgsList.getChildCount() > 0) {
							createSnapShot(orgListLayout, orgFlipImgVw);
						}
						animateHorizontalFlip(orgListImgVw, orgFlipImgVw);
					}

					if (correctResp) {
						// The correct arrangement is built, and the flip goes from the snapshot to
						// the live centre list.
						correctResponse();
						if (isCenterEmpty) {
							createSnapShot(orgListLayout, orgFlipImgVw);
						}
						animateHorizontalFlip(orgListImgVw, orgListLayout);
					}

					for (int arrPos = 0; arrPos < rightLeftArrow.length; arrPos++) {
						findViewById(rightLeftArrow[arrPos]).setEnabled(false);
					}

					transView(plantCellOrgs, MkWidgetUtil.getDpAsPerResolutionX(320), 0, 0, 0, 500, 800, false);
					transView(animalCellOrgs, MkWidgetUtil.getDpAsPerResolutionX(-320), 0, 0, 0, 500, 800,
							true);
					isFlipOut = true;
				} else {
					// Second result end: the flip snapshot is hidden and the live centre list is
					// shown.
					orgFlipImgVw.setVisibility(View.INVISIBLE);
					orgListLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if (animation == flipAnimation) {
			// Only a flip started by the answer button (isAns true) enables the image button
			// again.
			if (isAns)
				showImgLayout.setEnabled(true);
			showAnsLayout.setEnabled(true);
		} else if (animation == submitFadeAnim) {
			submitLayout.setEnabled(true);
			submitLayout.setAlpha(1);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Plays the click effect and dispatches by identity: the instruction layout starts the stack
	 * fall, and the submit, image and answer buttons run their flows.
	 */
	public class MyClickListener implements OnClickListener {

		@Override
		public void onClick(View clickedVw) {

			MediaHelper.playSfx();
			if (clickedVw == instructionLayout) {
				instructionLayout.setVisibility(View.INVISIBLE);
				orgTxtVw.setText("Common to plant and animal cells");
				animateStackFall();
			} else if (clickedVw == submitLayout) {
				animateSubmitClick();
			} else if (clickedVw == showImgLayout) {
				animateImgClick();
			} else if (clickedVw == showAnsLayout) {
				animateAnsClick();
			}
		}
	}

	/**
	 * Press effect for the three buttons. For any other view, it highlights the parent as swipeVw
	 * in blue on press and restores the pale background on release. Returning false leaves the
	 * event to the click listener.
	 */
	public class MyTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View touchedVw, MotionEvent touchEvent) {

			switch (touchEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (touchedVw == submitLayout || touchedVw == showImgLayout || touchedVw == showAnsLayout) {
					animateButtonTouchEffect(touchedVw, 4);
					return false;
				}

				swipeVw = (View) touchedVw.getParent();
				swipeVw.setBackgroundColor(Color.parseColor("#007FFF"));
				break;

			case MotionEvent.ACTION_UP:
				if (touchedVw == submitLayout || touchedVw == showImgLayout || touchedVw == showAnsLayout) {
					animateButtonTouchEffect(touchedVw, 0);
					return false;
				}

				swipeVw.setBackgroundColor(Color.parseColor("#F0F0E1"));
				break;
			}

			return false;
		}
	}

	/**
	 * On an arrow touch, takes the arrow's parent row as swipeVw, restores its background and
	 * passes the arrow's tag, parsed as an int, to clickRightLeft; the tag must be a numeric
	 * string. It returns true, which consumes the event.
	 */
	public class MyFlingTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(final View touchedVw, MotionEvent touchEvent) {

			swipeVw = (View) touchedVw.getParent();

			if (swipeVw != null) {
				swipeVw.setBackgroundColor(Color.parseColor("#F0F0E1"));
				int pos = Integer.valueOf((String) touchedVw.getTag());
				clickRightLeft(pos);
			}
			return true;
		}
	}
}
