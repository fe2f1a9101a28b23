/*
 * Builds a memory game board of face-down cards: some show an element name and the rest show the
 * matching chemical symbol. Turning over the pair that belongs together clears it from the board.
 * The constructor shuffles card colours, board slots and which elements appear, then places each
 * card in level1Rel with a click listener. A tap starts flipCard, whose animation end counts the
 * tap and, on the second card, compares the two cards' content descriptions. A match shrinks both
 * cards away through ZoomtoSmallAnimation and a miss flips both back. The fields tapcounter,
 * tappedView, samebool, nextset and resetbool carry one turn across these callbacks, and
 * reSetAllVal clears them for the next turn.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

import util.IndexListUtil;

/**
 * Each card is a RelativeLayout holding a face layer as child 0 and a cover image as child 1,
 * added after the face so it draws on top; the click and flip code relies on that child order.
 */
public class CustomViewT5_2_aDLevelOne extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public ScreenBrowseActivity screenBrowseCtx;
	public Context ctx;

	/**
	 * These lists are static, so every instance shares them; each constructor call replaces them
	 * with new empty lists before filling them.
	 */
	public static ArrayList<Integer> listXY;
	public static ArrayList<Integer> listX;
	public static ArrayList<Integer> listY;
	public static ArrayList<Integer> listX1;
	public static ArrayList<Integer> listY1;
	public static ArrayList<Integer> list;
	public static ArrayList<String> list3Element;
	public static ArrayList<String> list2Element;
	public static ArrayList<String> list3Symbol;
	public static ArrayList<String> list2Symbol;

	public RelativeLayout AuMainRel;
	public RelativeLayout AuTopRel;
	public RelativeLayout AuTxtRel;
	public RelativeLayout CuMainRel;
	public RelativeLayout CuTopRel;
	public RelativeLayout CuTxtRel;
	public RelativeLayout[] cardsAll;
	public RelativeLayout[] cardsleve1;
	public RelativeLayout[] cardsleve2;
	public RelativeLayout[] cardsleve3;
	public RelativeLayout copperMainRel;
	public RelativeLayout copperTopRel;
	public RelativeLayout copperTxtRel;
	public RelativeLayout goldMainRel;
	public RelativeLayout goldTopRel;
	public RelativeLayout goldTxtRel;

	public ArrayList<String> listcolor;
	public int mydragPosition = 0;
	public ListView mylistview;
	public ListView mylistview2;
	public RelativeLayout level1Rel;
	public RelativeLayout welldoneRelT5_2_b1;
	public TextView Level3T5_2_a1TxtVw;

	/**
	 * Names and symbols are paired by index, so strListElement[k] and strListSymbol[k] describe
	 * the same element; the match test in flipCard depends on this pairing.
	 */
	public String[] strListElement = { "Iodine", "Chlorine", "Neon", "Potassium",
			"Calcium", "Sulphur", "Magnesium", "Silicon" };
	public String[] strListSymbol = { "I", "Cl", "Ne", "K", "Ca", "S", "Mg", "Si" };

	/**
	 * Slot n sits at (posCardsX[n], posCardsY[n]) in unscaled units, so both arrays must keep the
	 * same length and order.
	 */
	public int[] posCardsX = { 7, 7, 163, 230, 163, 322, 322, 795, 795, 480,
			480, 570, 637, 637 };
	public int[] posCardsY = { 130, 260, 40, 195, 350, 10, 385, 130, 260, 385,
			10, 200, 40, 350 };

	public String[] colorCards = { "#d97b01", "#a77c52", "#c26361", "#5c6bc0",
			"#536d7a", "#014f42", "#9e9e26", "#372f2d" };

	/**
	 * The layout is inflated and attached first because every card is added into level1Rel, which
	 * is found inside that layout.
	 */
	public CustomViewT5_2_aDLevelOne(ScreenBrowseActivity ctx) {
		super(ctx);
		inflator = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l03_t01_t5_2_addlevel2, null);
		screenBrowseCtx = ctx;
		level1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.rellevel1T5_2addlevel2);
		welldoneRelT5_2_b1 = (RelativeLayout) rootContainer
				.findViewById(R.id.rell1welldoneT5_2_a1level2);
		addView(rootContainer);
		Level3T5_2_a1TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvLevel2T5_2_a1level2);

		listX = new ArrayList<Integer>();
		listX1 = new ArrayList<Integer>();
		listY = new ArrayList<Integer>();
		listY1 = new ArrayList<Integer>();
		list = new ArrayList<Integer>();
		listXY = new ArrayList<Integer>();
		listcolor = new ArrayList<String>();
		list3Element = new ArrayList<String>();
		list2Element = new ArrayList<String>();
		list3Symbol = new ArrayList<String>();
		list2Symbol = new ArrayList<String>();

		for (int i = 0; i < colorCards.length; i++) {
			listcolor.add(colorCards[i]);
		}
		// Element card i and symbol card i both read listcolor.get(i), so a matching pair always
		// shares a colour, and the shuffle picks which colour per game.
		Collections.shuffle(listcolor);

		// The loop body is empty and the index only moves through IndexListUtil.advanceIndex with
		// listXY; the code below reads listXY as slot indexes into posCardsX and posCardsY.
		for (int i = 0; i < 14; i = IndexListUtil.advanceIndex(i, listXY, i, 1)) {
		}
		Collections.shuffle(listXY);

		// first seven shuffled positions go to the element cards, the rest to the symbol cards
		for (int i = 0; i < listXY.size(); i++) {
			if (i < 7) {
				listX.add(i, listXY.get(i));
				listY.add(i, listXY.get(i));
			}
			// Entries seven to thirteen are shifted down by seven so listX1 starts at 0. X and Y
			// lists get the same value, keeping a card's x and y from one slot; for example, if
			// listXY.get(9) is 4, symbol card 2 goes to (163, 350) before scaling.
			if (i < 14 && i > 6) {
				listX1.add(i - 7, listXY.get(i));
				listY1.add(i - 7, listXY.get(i));
			}
		}

		// Same pattern as above; list is read as indexes into strListElement and strListSymbol, so
		// after the shuffle list.get(i) picks the element shown on element card i and symbol card
		// i.
		for (int cnt2 = 0; cnt2 < 7; cnt2 = IndexListUtil.advanceIndex(cnt2, list, cnt2, 1)) {
		}
		Collections.shuffle(list);
		tappedView = new ArrayList<View>();
		// Builds the element cards: a coloured face with the t5_2a3 image and the name text,
		// covered by dropLayout2 carrying the t5_2a7 image.
		for (int i = 0; i < list.size(); i++) {

			RelativeLayout dropLayout = new RelativeLayout(ctx);
			RelativeLayout flipLayout = new RelativeLayout(ctx);
			ImageView cardImg = new ImageView(ctx);
			TextView elementTV = new TextView(ctx);
			RelativeLayout dropLayout2 = new RelativeLayout(ctx);
			ImageView cardImg2 = new ImageView(ctx);

			// Every layer uses the same 152 by 117 size scaled for the screen, so the cover fully
			// hides the face.
			int cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			int cardy = MkWidgetUtil.getDpAsPerResolutionX(117);

			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(cardx, cardy);
			flipLayout.setLayoutParams(rl);
			flipLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor
					.get(i), listcolor.get(i), 5));
			flipLayout.addView(cardImg);

			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);

			RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(cardx, cardy);
			cardImg.setLayoutParams(rl2);
			Bitmap cardBack = MediaHelper.loadImage("t5_2a3");
			cardImg.setBackground(new BitmapDrawable(getResources(), cardBack));

			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);

			RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(cardx, cardy);
			elementTV.setLayoutParams(rl3);
			elementTV.setTextSize(MkWidgetUtil
					.calculateTextDpAsPerResolutionRatio(22));
			elementTV.setGravity(Gravity.CENTER);
			elementTV.setText(strListElement[list.get(i)]);

			flipLayout.addView(elementTV);

			dropLayout.addView(flipLayout);

			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);
			RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(cardx, cardy);
			dropLayout2.setLayoutParams(rl4);
			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);
			RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(cardx, cardy);
			cardImg2.setLayoutParams(rl5);
			cardBack = MediaHelper.loadImage("t5_2a7");
			cardImg2.setBackground(new BitmapDrawable(getResources(), cardBack));
			dropLayout2.addView(cardImg2);

			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					cardx, cardy);

			// The slot values become left and top margins inside level1Rel; both axes are scaled
			// with the X helper.
			int xdim = posCardsX[listX.get(i)];
			int ydim = posCardsY[listY.get(i)];
			xdim = MkWidgetUtil.getDpAsPerResolutionX(xdim);
			ydim = MkWidgetUtil.getDpAsPerResolutionX(ydim);
			param.setMargins(xdim, ydim, MkWidgetUtil.getDpAsPerResolutionX(0),
					MkWidgetUtil.getDpAsPerResolutionX(0));

			dropLayout.setLayoutParams(param);
			// The content description holds the text shown on the face and is what flipCard
			// compares when checking a match.
			dropLayout.setContentDescription(strListElement[list.get(i)]);

			dropLayout.addView(dropLayout2);

			level1Rel.addView(dropLayout);

		}
		// Builds the symbol cards the same way, differing only in the symbol text and in taking
		// slots from listX1 and listY1, the second half of the shuffled slots.
		for (int i = 0; i < list.size(); i++) {

			RelativeLayout dropLayout = new RelativeLayout(ctx);
			RelativeLayout flipLayout = new RelativeLayout(ctx);
			ImageView cardImg = new ImageView(ctx);
			TextView elementTV = new TextView(ctx);
			RelativeLayout dropLayout2 = new RelativeLayout(ctx);
			ImageView cardImg2 = new ImageView(ctx);

			int cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			int cardy = MkWidgetUtil.getDpAsPerResolutionX(117);

			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(cardx, cardy);
			flipLayout.setLayoutParams(rl);
			flipLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor
					.get(i), listcolor.get(i), 5));
			flipLayout.addView(cardImg);

			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);

			RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(cardx, cardy);
			cardImg.setLayoutParams(rl2);
			Bitmap cardBack = MediaHelper.loadImage("t5_2a3");
			cardImg.setBackground(new BitmapDrawable(getResources(), cardBack));

			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);

			RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(cardx, cardy);
			elementTV.setLayoutParams(rl3);
			elementTV.setTextSize(MkWidgetUtil
					.calculateTextDpAsPerResolutionRatio(22));
			elementTV.setGravity(Gravity.CENTER);
			elementTV.setText(strListSymbol[list.get(i)]);

			flipLayout.addView(elementTV);

			dropLayout.addView(flipLayout);

			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);
			RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(cardx, cardy);
			dropLayout2.setLayoutParams(rl4);
			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);
			RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(cardx, cardy);
			cardImg2.setLayoutParams(rl5);
			cardBack = MediaHelper.loadImage("t5_2a7");
			cardImg2.setBackground(new BitmapDrawable(getResources(), cardBack));
			dropLayout2.addView(cardImg2);

			cardx = MkWidgetUtil.getDpAsPerResolutionX(152);
			cardy = MkWidgetUtil.getDpAsPerResolutionX(117);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					cardx, cardy);

			int xdim = posCardsX[listX1.get(i)];
			int ydim = posCardsY[listY1.get(i)];
			xdim = MkWidgetUtil.getDpAsPerResolutionX(xdim);
			ydim = MkWidgetUtil.getDpAsPerResolutionX(ydim);
			param.setMargins(xdim, ydim, MkWidgetUtil.getDpAsPerResolutionX(0),
					MkWidgetUtil.getDpAsPerResolutionX(0));

			dropLayout.setLayoutParams(param);
			dropLayout.setContentDescription(strListSymbol[list.get(i)]);

			dropLayout.addView(dropLayout2);

			level1Rel.addView(dropLayout);

		}

		// Every card, element and symbol alike, gets its own MyClickListener; all turn state lives
		// on the outer instance, so the listeners are interchangeable.
		for (int i = 0; i < level1Rel.getChildCount(); i++) {
			level1Rel.getChildAt(i).setOnClickListener(
					new MyClickListener());
		}

		for (int i = 0; i < list.size(); i++) {
			String temp = strListElement[list.get(i)];
			String temp2 = strListSymbol[list.get(i)];
		}

		MediaHelper.triggerRedraw();
	}

	/**
	 * tapcounter counts face-up cards of the current turn from 0 to 2, tappedView holds those
	 * cards in tap order, samebool records a found match, nextset marks a turn needing reset, and
	 * resetbool false blocks tap counting until reSetAllVal sets it back.
	 */
	public FlipAnimation flipCard;
	public ArrayList<View> tappedView;

	public int tapcounter = 0;
	public int tapcounterClick = 0;
	/**
	 * Counts cards removed after matching; each pair adds two, so 14 means the board is cleared.
	 */
	public int counterWellDone = 0;
	public boolean nextset;
	public boolean samebool;
	public boolean resetbool = true;

	/**
	 * Runs a FlipAnimation between the two layers on rootLayout, delayed by i milliseconds and
	 * lasting 700 ms. nextboolVal false marks a tap flip that counts toward the turn; true marks
	 * the flip back of a missed pair, whose end only resets the turn.
	 */
	private void flipCard(final View visibleview, final View flipView,
			final View rootLayout, int i, final boolean nextboolVal,
			int jInt) {

		// On a flip back, both cards are already in tappedView, so they lose their listeners to
		// stop taps during the return.
		if (tapcounter == 2) {
			tappedView.get(0).setOnClickListener(null);
			tappedView.get(1).setOnClickListener(null);
		}

		flipCard = new FlipAnimation(visibleview, flipView);

		flipCard.setStartOffset(i);
		flipCard.setDuration(700);
		rootLayout.startAnimation(flipCard);

		flipCard.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(final Animation animation) {
				// Listeners go back on every card first, then come off the card just flipped so it
				// cannot be tapped again while face up.
				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					level1Rel.getChildAt(i).setOnClickListener(
							new MyClickListener());
				}
				rootLayout.setOnClickListener(null);

				if (nextboolVal == false) {
					// Counting waits for the flip to finish, not the click: the first tap ends
					// with tapcounter 1 and the second with 2, and only then is the pair compared.
					if (tapcounter < 2 && nextset == false && samebool == false && resetbool == true) {

						tapcounter += 1;
					}
					if (nextset == true) {
						reSetAllVal();

					}

					// With two cards up, every card is passed to the helper with a null listener
					// before the comparison, so a third card cannot join the turn.
					if (tapcounter == 2) {
						for (int i = 0; i < level1Rel.getChildCount(); i = EditTextUtil
								.setChildListenerAndIncrementIndex(level1Rel, i, null, i, 1)) {
						}
						// the two tapped cards match when they show the element and symbol of the same index
						for (int k = 0; k < 7; k++) {
							// For each k, a pair matches when both descriptions equal the name or
							// symbol of element k; for example, Neon and Ne both hit k = 2. If the
							// first card hits k but the second does not, the turn is marked as a
							// miss.
							if (tappedView.get(0).getContentDescription() == strListElement[k]
									|| tappedView.get(0).getContentDescription() == strListSymbol[k]) {
								if (tappedView.get(1).getContentDescription() == strListElement[k]
										|| tappedView.get(1)
												.getContentDescription() == strListSymbol[k]) {
									tappedView.get(0).setOnClickListener(null);
									tappedView.get(1).setOnClickListener(null);

									tappedView.get(0).setEnabled(false);
									tappedView.get(1).setEnabled(false);
									// Both matched cards are disabled, then shrunk and removed by
									// ZoomtoSmallAnimation, whose end resets the turn.
									ZoominView(tappedView);
									samebool = true;

								} else {
									samebool = false;
									nextset = true;
								}
							}
						}
					}

					// On a miss both cards flip back with nextboolVal true after a 500 ms offset
					// and get fresh listeners, and resetbool false keeps any further flip from
					// being counted as a tap.
					if (tapcounter == 2 && samebool == false) {
						samebool = false;
						for (int i = 0; i < level1Rel.getChildCount(); i = EditTextUtil
								.setChildListenerAndIncrementIndex(level1Rel, i, null, i, 1)) {
						}
						final ViewGroup tapped1 = (ViewGroup) tappedView
								.get(0);
						final ViewGroup tapped2 = (ViewGroup) tappedView
								.get(1);
						if (samebool == false) {
							// flip both unmatched cards back face down
							flipCard(tapped1.getChildAt(0), tapped1
									.getChildAt(1), tapped1, 500, true, 10);
							flipCard(tapped2.getChildAt(0), tapped2
									.getChildAt(1), tapped2, 500, true, 10);

							tappedView.get(0).setOnClickListener(
									new MyClickListener());
							tappedView.get(1).setOnClickListener(
									new MyClickListener());
							resetbool = false;
						}

						nextset = true;

					}
				}

				else if (tapcounter == 2) {
					// Runs at the end of a flip back. The first of the two flip backs to end
					// resets tapcounter to 0, so the second skips this branch and the turn is
					// reset once.
					reSetAllVal();

				}
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {

			}

			@Override
			public void onAnimationStart(final Animation animation) {
				// Disabling the card for the whole flip stops a repeat tap on it while it turns.
				rootLayout.setOnClickListener(null);
				rootLayout.setEnabled(false);
			}

		});
	}

	/**
	 * Shrinks the two cards of a matched pair at the same time.
	 */
	private void ZoominView(final ArrayList<View> tappedView) {

		ZoomtoSmallAnimation(tappedView.get(0), 2000);

		ZoomtoSmallAnimation(tappedView.get(1), 2000);

	}

	/**
	 * Entries are removed from tappedView only when two cards were up, index 1 before index 0,
	 * since removing 0 first would leave a single entry and make removing index 1 fail. Every
	 * remaining card then gets a fresh listener and is enabled again.
	 */
	private void reSetAllVal() {
		int tc = tapcounter;
		if (tc == 2) {
			tappedView.remove(1);
			tappedView.remove(0);
		}
		tapcounter = 0;
		samebool = false;
		nextset = false;
		resetbool = true;
		for (int i = 0; i < level1Rel.getChildCount(); i++) {
			level1Rel.getChildAt(i).setOnClickListener(
					new MyClickListener());
			level1Rel.getChildAt(i).setEnabled(true);
		}
	}

	public class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View view) {

			// tapcounter only reaches 2 after a flip ends, so a tapped card turns from cover
			// (child 1) to face (child 0) and joins tappedView. Every card is then passed to the
			// helper with a null listener until the flip's end restores them.
			if (tapcounter < 3) {
				ViewGroup tapped = (ViewGroup) view;
				flipCard(tapped.getChildAt(1), tapped.getChildAt(0), view, 500,
						false, 0);
				view.setOnClickListener(null);
				view.getContentDescription();
				tappedView.add(view);
				for (int i = 0; i < level1Rel.getChildCount(); i = EditTextUtil
						.setChildListenerAndIncrementIndex(level1Rel, i, null, i, 1)) {
				}
			}

			if (tapcounter == 2) {
				for (int i = 0; i < level1Rel.getChildCount(); i = EditTextUtil
						.setChildListenerAndIncrementIndex(level1Rel, i, null, i, 1)) {
				}
				view.setOnClickListener(null);
			}

			// The tapped card stays disabled until reSetAllVal enables it again or it is removed
			// after a match.
			view.setOnClickListener(null);
			view.setEnabled(false);
		}

	}

	/**
	 * Scales the view from full size to nothing about its own centre over 500 ms, holding the zero
	 * size with fill-after, then removes it from the board when the animation ends.
	 */
	public void ZoomtoSmallAnimation(final View currentError, int timeDelay) {
		int durationZoomin = 500;

		Animation zoom;

		zoom = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF,
				.5f, Animation.RELATIVE_TO_SELF, .5f);
		zoom.setDuration(durationZoomin);
		zoom.setFillAfter(true);

		zoom.setInterpolator(new AccelerateInterpolator());
		currentError.startAnimation(zoom);
		currentError.setEnabled(false);
		currentError.setClickable(false);
		zoom.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(final Animation arg0) {

				// Once removed from level1Rel, a matched card is no longer touched by later loops
				// over the board's children.
				currentError.setVisibility(View.GONE);
				level1Rel.removeView(currentError);
				currentError.setEnabled(false);
				counterWellDone++;
				// Each card of the pair ends separately, so reSetAllVal runs twice per pair; the
				// second run finds tapcounter already 0 and only refreshes listeners.
				if (counterWellDone != 14) {
					reSetAllVal();
				}

				// all fourteen cards have been matched
				if (counterWellDone == 14) {
					MediaHelper.playAudio("cbse_g09_s02_l03_t01_WellDone");
					ZoomOut(welldoneRelT5_2_b1, 500, 210, 80, 1);
					// After the last pair the well-done panel scales in, and tapping the level
					// text replaces this whole view with the one built by ViewGenerator2.
					Level3T5_2_a1TxtVw.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							viewLevel2 = new ViewGenerator2();
							View view = viewLevel2.getView(screenBrowseCtx);

							removeAllViews();
							addView(view);
						}
					});
				}

			}

			@Override
			public void onAnimationRepeat(final Animation arg0) {

			}

			@Override
			public void onAnimationStart(final Animation arg0) {
				currentError.setEnabled(false);
				currentError.setClickable(false);
				// Both pair cards are locked when either shrink starts, which needs tappedView to
				// still hold two entries at that moment.
				tappedView.get(0).setOnClickListener(null);
				tappedView.get(0).setEnabled(false);
				tappedView.get(1).setOnClickListener(null);
				tappedView.get(1).setEnabled(false);

			}

		});
	}

	public ViewGenerator2 viewLevel2;

	/**
	 * Scales ZoomOutObject from zero to full size about the pixel pivot (ZoompivotX, zoomPivotY)
	 * measured from its top-left; ZoomvisibleVal 1 makes it visible first so the growth can be
	 * seen.
	 */
	public void ZoomOut(View ZoomOutObject, int durationZoomOut,
			int ZoompivotX, int zoomPivotY, int ZoomvisibleVal) {

		int durationZoomin = 500;

		Animation animation = null;

		if (ZoomvisibleVal == 1) {
			ZoomOutObject.setVisibility(View.VISIBLE);
		}

		animation = new ScaleAnimation(0f, 1f, 0f, 1f, ZoompivotX,
				zoomPivotY);
		ViewHelper.configureScaleAnimation((ScaleAnimation) animation, durationZoomin, true);

		ZoomOutObject.startAnimation(animation);

	}
}
