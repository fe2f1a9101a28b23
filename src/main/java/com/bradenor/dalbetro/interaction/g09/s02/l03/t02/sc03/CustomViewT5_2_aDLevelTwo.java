/*
 * Builds a memory game of seven element-name cards and seven matching symbol cards, each dealt
 * face down to a shuffled slot with a shuffled pair colour. A tap on a card calls flipCard, which
 * turns the card over, counts the tap once the animation ends and, on the second card, compares
 * the two cards' content descriptions. A matching pair shrinks away through ZoomtoSmallAnimation;
 * a mismatched pair is flipped back with capR set and then cleared by reSetAllVal. The fields
 * tapcounter, nextset, samebool, resetbool and tappedView carry the state of the current pair
 * between these animation callbacks. Once all fourteen cards are removed, the well-done panel
 * scales into view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc03;

import android.content.Context;
import android.media.MediaPlayer;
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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13.FlipAnimation;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomViewT5_2_aDLevelTwo extends MSView {

	public Context ctx;

	public MediaPlayer mp;

	public FlipAnimation flipCard;

	public RelativeLayout goldMainRel, goldTopRel, goldTxtRel, copperMainRel, copperTopRel, copperTxtRel;
	public RelativeLayout AuMainRel, AuTopRel, AuTxtRel, CuMainRel, CuTopRel, CuTxtRel;

	public RelativeLayout[] cardsAll, cardsleve1, cardsleve2, cardsleve3;

	public ImageView welldoneImgVw;

	public ListView mylistview, mylistview2;

	public int mydragPosition = 0;

	public RelativeLayout level1Rel;

	public RelativeLayout welldoneRelT5_2_a3;

	public RelativeLayout rootContainer;

	/**
	 * Parallel to strListSymbol: index i of each array names the same element, so a pair is
	 * matched by sharing an index.
	 */
	public String[] strListElement = { "Silver", "Aluminium", "Copper", "Iron", "Gold", "Zinc", "Nickel", "Manganese" };

	public String[] strListSymbol = { "Ag", "Al", "Cu", "Fe", "Au", "Zn", "Ni", "Mn" };

	/**
	 * Fourteen slot coordinates, one per card; posCardsX[k] and posCardsY[k] together give the
	 * left and top margin of slot k before resolution scaling.
	 */
	public int[] posCardsX = new int[] { 7, 7, 163, 230, 163, 322, 322, 795, 795, 480, 480, 570, 637, 637 };
	public int[] posCardsY = new int[] { 130, 260, 40, 195, 350, 10, 385, 130, 260, 385, 10, 200, 40, 350 };

	/**
	 * One face colour per pair; the constructor shuffles these and gives pair i the colour at
	 * shuffled index i.
	 */
	public String[] colorCards = new String[] { "#d97b01", "#a77c52", "#c26361", "#5c6bc0", "#536d7a", "#014f42", "#9e9e26",
			"#372f2d" };

	public LayoutInflater inflator;

	public CustomViewT5_2_aDLevelTwo(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The inflated layout supplies the board container level1Rel and the hidden well-done
		// panel that appears at the end.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t01_t5_2_addlevel3, null);

		level1Rel = (RelativeLayout) rootContainer.findViewById(R.id.rellevel1T5_2addlevel3);
		welldoneRelT5_2_a3 = (RelativeLayout) rootContainer.findViewById(R.id.rell1welldoneT5_2_a3level3);

		addView(rootContainer);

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

		// The colours are shuffled, and only the first seven are read below, one for each pair.
		for (int i = 0; i < colorCards.length; i++) {
			listcolor.add(colorCards[i]);
		}
		Collections.shuffle(listcolor);

		// shuffled board positions: the first seven go to element cards, the rest to symbol cards
		for (int i = 0; i < 14; i++) {
			listXY.add(i, i);
		}
		Collections.shuffle(listXY);

		int xsetIn = 0;
		// The permutation is split in two: entries 0 to 6 become element-card slots and entries 7
		// to 13 become symbol-card slots. For example, listXY = [5, 12, 0, …] puts the first
		// element card at slot 5, margins (322, 10). Because x and y come from the same slot
		// index, no two cards share a slot.
		for (int i = 0; i < listXY.size(); i++) {
			if (i < 7) {
				listX.add(i, listXY.get(i));
				listY.add(i, listXY.get(i));
			}
			if (i < 14 && i > 6) {
				listX1.add(xsetIn, listXY.get(i));
				listY1.add(xsetIn, listXY.get(i));
				xsetIn++;
			}

		}

		// A shuffled order of pair indices 0 to 6. Card i in both loops below uses list.get(i), so
		// the element card and the symbol card built at the same i form a pair.
		for (int i = 0; i < 7; i++) {
			list.add(i, i);
		}
		Collections.shuffle(list);

		tappedView = new ArrayList<View>();

		for (int i = 0; i < list.size(); i++) {

			// Each card holds the coloured face with its text as child 0 and the back image as
			// child 1. Child 1 is added last, so it is drawn on top and the card starts face down;
			// flipCard depends on this child order.
			RelativeLayout cards = new RelativeLayout(context);

			RelativeLayout parentfront = new RelativeLayout(context);

			ImageView front = new ImageView(context);

			TextView frontTxt = new TextView(context);

			RelativeLayout parentback = new RelativeLayout(context);

			ImageView back = new ImageView(context);


			parentfront.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));

			// Uses the same listcolor entry as the symbol card built at the same i, so the two
			// cards of a pair share a face colour.
			parentfront.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor.get(i),
					listcolor.get(i), 5.0f));

			parentfront.addView(front);

			front.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));
			front.setImageBitmap(MediaHelper.loadImage("t5_2a3"));

			frontTxt.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));

			frontTxt.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));

			frontTxt.setGravity(Gravity.CENTER);

			frontTxt.setText(strListElement[list.get(i)]);

			parentfront.addView(frontTxt);

			cards.addView(parentfront);

			parentback.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));

			back.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));
			back.setImageBitmap(MediaHelper.loadImage("t5_2a7"));

			parentback.addView(back);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117));

			params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX.get(i)]),
					MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY.get(i)]), MkWidgetUtil.getDpAsPerResolutionX(0),
					MkWidgetUtil.getDpAsPerResolutionX(0));

			cards.setLayoutParams(params);

			// The content description carries the card's text and is what the pair check in
			// flipCard compares.
			cards.setContentDescription(strListElement[list.get(i)]);

			cards.addView(parentback);

			level1Rel.addView(cards);
		}

		// Same construction as the element cards, but showing the symbol and placed in the slots
		// from listX1.
		for (int i = 0; i < list.size(); i++) {

			RelativeLayout cards = new RelativeLayout(context);

			RelativeLayout parentfront = new RelativeLayout(context);

			ImageView front = new ImageView(context);

			TextView frontTxt = new TextView(context);

			RelativeLayout parentback = new RelativeLayout(context);

			ImageView back = new ImageView(context);


			parentfront.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));

			parentfront.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor.get(i),
					listcolor.get(i), 5.0f));

			parentfront.addView(front);

			front.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));
			front.setImageBitmap(MediaHelper.loadImage("t5_2a3"));

			frontTxt.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));

			frontTxt.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));

			frontTxt.setGravity(Gravity.CENTER);

			frontTxt.setText(strListSymbol[list.get(i)]);

			parentfront.addView(frontTxt);

			cards.addView(parentfront);

			parentback.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));

			back.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117)));
			back.setImageBitmap(MediaHelper.loadImage("t5_2a7"));

			parentback.addView(back);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),
					MkWidgetUtil.getDpAsPerResolutionX(117));

			params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX1.get(i)]),
					MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY1.get(i)]), MkWidgetUtil.getDpAsPerResolutionX(0),
					MkWidgetUtil.getDpAsPerResolutionX(0));

			cards.setLayoutParams(params);

			cards.setContentDescription(strListSymbol[list.get(i)]);

			cards.addView(parentback);

			level1Rel.addView(cards);
		}

		// Every card gets its own listener. The flip callbacks later detach and reattach these
		// listeners to block taps while a pair is being resolved.
		for (int i = 0; i < level1Rel.getChildCount(); i++) {

			ViewGroup vg = (ViewGroup) level1Rel.getChildAt(i);

			vg.setOnClickListener(new MyClickListener());
		}

		MediaHelper.playAudio("bse_g09_s02_l03_5_2_a_24");

		for (int i = 0; i < list.size(); i++) {
			String Element = strListElement[list.get(i)];
			String Symbol = strListSymbol[list.get(i)];
		}

		MediaHelper.triggerRedraw();
	}

	/**
	 * Shrinks both cards of a matched pair; both must still be at positions 0 and 1 of tappedView.
	 */
	private void ZoominView(ArrayList<View> tappedView) {
		ZoomtoSmallAnimation(tappedView.get(0), 2000);
		ZoomtoSmallAnimation(tappedView.get(1), 2000);
	}

	/**
	 * Animates view front from visibleView to hiddenView after a delay of duration ms, then runs
	 * the pair logic when the animation ends. capR is false for a tap that turns a card face up
	 * and true for a flip back; capRDelay is not read here.
	 */
	private void flipCard(View visibleView, View hiddenView, View front, int duration, boolean capR,
			int capRDelay) {

		// tapcounter is 2 on entry only during a flip back, so both cards of the failed pair stop
		// taking taps.
		if (tapcounter == 2) {

			tappedView.get(0).setOnClickListener(null);
			tappedView.get(1).setOnClickListener(null);
		}

		flipCard = new FlipAnimation(visibleView, hiddenView);
		flipCard.setStartOffset(duration);
		flipCard.setDuration(700);
		front.startAnimation(flipCard);
		flipCard.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				front.setOnClickListener(null);
				front.setEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// All cards get listeners back, but cards disabled while face up still ignore
				// taps, because a disabled view delivers no clicks.
				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					level1Rel.getChildAt(i).setOnClickListener(new MyClickListener());
				}

				front.setOnClickListener(null);

				// capR is set when a mismatched pair is being turned back face down
				if (capR == false) {
					// Counts the tap only when no pair is being resolved. resetbool stays false
					// from a mismatch flip back until reSetAllVal runs, so taps during that window
					// are not counted.
					if (tapcounter < 2 && nextset != true && samebool != true && resetbool == true) {
						tapcounter = tapcounter + 1;

					}

					// A nextset left over from an earlier pair clears the pair state before this
					// tap is evaluated.
					if (nextset) {
						reSetAllVal();
					}

					if (tapcounter == 2) {

						for (int i = 0; i < level1Rel.getChildCount(); i++) {
							ViewGroup vg = (ViewGroup) level1Rel.getChildAt(i);
							vg.setOnClickListener(null);
						}

						// a pair matches when both cards describe the same element, one by name and one by symbol
						for (int i = 0; i < 7; i++) {

							// For each index i, this checks whether the first card is element i or
							// symbol i, and then whether the second card is too. For example,
							// "Gold" and "Au" both meet the test at i = 4.
							if ((tappedView.get(0).getContentDescription() == strListElement[i])
									|| (tappedView.get(0).getContentDescription() == strListSymbol[i])) {
								if ((tappedView.get(1).getContentDescription() == strListElement[i])
										|| (tappedView.get(1).getContentDescription() == strListSymbol[i])) {

									// On a match, both cards are locked and shrunk away. The card
									// count and the reset happen when the shrink animation ends.
									tappedView.get(0).setOnClickListener(null);
									tappedView.get(1).setOnClickListener(null);
									tappedView.get(0).setEnabled(false);
									tappedView.get(1).setEnabled(false);
									ZoominView(tappedView);
									samebool = true;

								} else {
									// The first card belongs to index i but the second does not,
									// so the pair is a mismatch.
									samebool = false;
									nextset = true;
								}

							}
						}

					}

					// For a mismatch, both cards are turned back face down. The roles of child 0
					// and child 1 are swapped compared with the tap flip, and capR is true so the
					// tap-counting branch is skipped.
					if (tapcounter == 2 && samebool != true) {

						samebool = false;

						for (int i = 0; i < level1Rel.getChildCount(); i++) {
							ViewGroup vg = (ViewGroup) level1Rel.getChildAt(i);
							vg.setOnClickListener(null);
						}

						View view = tappedView.get(0);
						View view1 = tappedView.get(1);

						if (samebool != true) {

							flipCard(((ViewGroup) view).getChildAt(0), ((ViewGroup) view).getChildAt(1), view, 500,
									true, 10);

							flipCard(((ViewGroup) view1).getChildAt(0), ((ViewGroup) view1).getChildAt(1), view1, 500,
									true, 10);


							tappedView.get(0).setOnClickListener(new MyClickListener());
							tappedView.get(1).setOnClickListener(new MyClickListener());
							// Blocks tap counting until the flip back ends and reSetAllVal sets
							// resetbool to true again.
							resetbool = false;
						}

						nextset = true;
					}

				} else {

					// Both flip-back animations end here. The first finds tapcounter at 2 and
					// resets the state; the second then sees 0 and does nothing.
					if (tapcounter == 2) {

						reSetAllVal();

					}

				}

			}

		});

	}

	/**
	 * Clears the current pair and makes every remaining card tappable and enabled again.
	 */
	private void reSetAllVal() {
		if (tapcounter == 2) {

			// Index 1 is removed before index 0 because removing 0 first would shift the second
			// card down and leave index 1 out of range.
			tappedView.remove(1);
			tappedView.remove(0);

		}

		tapcounter = 0;
		samebool = false;
		nextset = false;
		resetbool = true;

		for (int i = 0; i < level1Rel.getChildCount(); i++) {
			level1Rel.getChildAt(i).setOnClickListener(new MyClickListener());
			level1Rel.getChildAt(i).setEnabled(true);
		}

	}

	/**
	 * tapcounter counts face-up cards in the current pair, from 0 to 2; counterWellDone counts
	 * cards removed from the board.
	 */
	public int tapcounter = 0, tapcounterClick = 0;
	public int counterWellDone = 0;

	public boolean resetbool = true;

	/**
	 * nextset marks a mismatched pair waiting to be cleared, and samebool marks that the current
	 * pair matched.
	 */
	public boolean nextset = false, samebool = false;

	/**
	 * These lists are static, so every new instance replaces them for all instances.
	 */
	public static ArrayList<Integer> list, listX, listX1, listY, listY1, listXY;

	public ArrayList<String> listcolor;

	public static ArrayList<String> list3Element, list2Element, list3Symbol, list2Symbol;

	/**
	 * Holds the cards tapped in the current pair in tap order; the pair logic reads positions 0
	 * and 1.
	 */
	public ArrayList<View> tappedView;

	public class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// The back, child 1, is the visible side and the face, child 0, is revealed after the
			// 500 ms start offset. Every listener is detached so no other card can be tapped
			// before the flip ends.
			if (tapcounter < 3) {
				flipCard(((ViewGroup) v).getChildAt(1), ((ViewGroup) v).getChildAt(0), v, 500, false, 0);

				v.setOnClickListener(null);

				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					ViewGroup vg = (ViewGroup) level1Rel.getChildAt(i);
					vg.setOnClickListener(null);
				}
				tappedView.add(v);
			}

			if (tapcounter == 2) {

				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					ViewGroup vg = (ViewGroup) level1Rel.getChildAt(i);
					vg.setOnClickListener(null);
				}

				v.setOnClickListener(null);

			}

			// Disabling the tapped card stops it from being tapped again while it is face up. It
			// stays disabled until reSetAllVal re-enables it, or is removed if matched.
			v.setOnClickListener(null);
			v.setEnabled(false);

		}
	}

	/**
	 * When a is 1, the view is made visible first, then it grows from zero size to full size
	 * around the pixel pivot (px, py).
	 */
	public void ZoomOut(final View view, int duration, int px, int py, int a) {
		if (a == 1)
			view.setVisibility(View.VISIBLE);

		ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, px, py);
		ViewHelper.configureScaleAnimation(animation, 500L, true);
		view.startAnimation(animation);

	}

	/**
	 * Shrinks v to nothing around its own centre. fillAfter keeps it at zero size until the end
	 * callback removes it.
	 */
	public void ZoomtoSmallAnimation(final View v, int duration) {
		Animation a = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		a.setDuration(500);
		a.setFillAfter(true);
		a.setInterpolator(new AccelerateInterpolator());
		v.startAnimation(a);
		v.setEnabled(false);
		v.setClickable(false);
		a.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				v.setEnabled(false);
				v.setClickable(false);
				// Locks both cards of the pair for as long as they are shrinking.
				tappedView.get(0).setOnClickListener(null);
				tappedView.get(0).setEnabled(false);
				tappedView.get(1).setOnClickListener(null);
				tappedView.get(1).setEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Each matched card is removed from the board here, so reSetAllVal no longer
				// re-enables it.
				v.setVisibility(View.GONE);
				level1Rel.removeView(v);

				v.setEnabled(false);

				// all 14 cards cleared: show the well-done panel
				counterWellDone++;
				// Each of the two shrink animations in a pair adds 1, so 14 means all seven pairs
				// are cleared. Before that, the board is reset for the next pair.
				if (counterWellDone != 14) {
					reSetAllVal();
				}
				if (counterWellDone == 14) {
					ZoomOut(welldoneRelT5_2_a3, 500, 210, 80, 1);
				}

			}
		});

	}

}
