/*
 * Builds a memory matching game of twenty face-down cards, ten showing an element name prefix and
 * ten showing the matching number, placed in twenty fixed slots with shuffled pairing and colors.
 * The constructor inflates the layout, creates the cards inside level1Rel and lets cards take taps
 * only after the narration finishes playing. A tap flips a card through flipCard, and when two
 * cards are face up the end of the flip compares their content descriptions, zooming a matching
 * pair away or flipping a mismatched pair back. tapcounter, tappedView, samebool, nextset and
 * resetbool carry the turn state between these callbacks, and reSetAllVal clears it; after twenty
 * cards are removed the well-done panel zooms in.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc29;

import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

import util.IndexListUtil;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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
import com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13.FlipAnimation;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class CustomViewT3_03_a extends MSView {

	public Context ctx;
	public LayoutInflater inflator;
	public RelativeLayout level1Rel,welldoneRelT5_2_b1;
	public RelativeLayout AuTopRel, AuMainRel, AuTxtRel;
	public RelativeLayout CuTopRel, CuMainRel, CuTxtRel;
	public RelativeLayout goldTopRel, goldMainRel, goldTxtRel,rootContainer;
	public RelativeLayout copperTopRel, copperMainRel, copperTxtRel;
	public RelativeLayout[] cardsAll, cardsleve1, cardsleve2, cardsleve3;
	/**
	 * These lists are static, so every instance shares them; the constructor replaces each with a
	 * fresh list. listX and listY hold the slot indices for the element cards, listX1 and listY1
	 * those for the number cards, and each pair of lists carries identical values.
	 */
	public static ArrayList<Integer> list, listX1, listX, listY1, listY, listXY;
	public static ArrayList<String> list3Element, list2Element, list3Symbol, list2Symbol;
	public ArrayList<String> listcolor;
	public ListView mylistview, mylistview2;
	/**
	 * Element card i and number card i take entries at the same index here, which is what the
	 * match check pairs up; index 2 gives "Prop" and "3".
	 */
	public String strListElement[] = { "Meth", "Eth", "Prop", "But", "Pent", "Hex", "Hept", "Oct", "Non", "Dec" };
	public String strListSymbol[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
	public int mydragPosition = 0;
	public MediaPlayer mp;
	public ImageView welldoneImgVw;
	/**
	 * Twenty slot offsets, read in step with posCardsY; slot 14, for example, puts a card's
	 * top-left margin at (480, 10) before MkWidgetUtil.getDpAsPerResolutionX scales it.
	 */
	public int posCardsX[] = { 7, 7, 7, 163, 230, 230, 400, 163, 322, 322, 795, 795, 795, 480, 480, 400, 570, 570,
			637, 637 };
	public int posCardsY[] = { 100, 230, 360, 40, 155, 280, 155, 395, 10, 420, 100, 230, 360, 420, 10, 280, 280, 155,
			40, 395 };

	/**
	 * samebool records that the last two face-up cards matched. nextset records that a mismatch
	 * has been handled, so the turn is reset at the next flip end.
	 */
	public boolean samebool, nextset;
	public String[] colorCards = { "#d97b01", "#a77c52", "#c26361", "#5c6bc0", "#536d7a", "#014f42", "#9e9e26",
			"#372f2d", "#3d0742", "#1477d2" };
	/**
	 * Holds the face-up cards of the current turn in tap order; the match logic reads only indices
	 * 0 and 1.
	 */
	public ArrayList<View> tappedView;
	/**
	 * counterWellDone counts cards removed after a match, two per pair, so it reaches 20 when all
	 * ten pairs are found.
	 */
	public int tapcounter = 0, tapcounterClick = 0, counterWellDone = 0;
	public FlipAnimation flipCard;

	public CustomViewT3_03_a(final Context context) {
		super(context);

		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// This must start true, or the first flip end would never count a tap toward tapcounter.
		resetbool = true;

		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l04_t03_03_a, null);
		level1Rel = (RelativeLayout) rootContainer.findViewById(R.id.rellevel1T3_3_a);
		welldoneRelT5_2_b1 = (RelativeLayout) rootContainer.findViewById(R.id.rell1welldoneT3_3_a);

		this.addView(rootContainer);

		{
			{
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

				welldoneImgVw = (ImageView) rootContainer.findViewById(R.id.ivwelldoneT3_3_a);

				HeaderAnimationClass hac = new HeaderAnimationClass();
				hac.transObject(findViewById(R.id.Header));
				hac.transObject(findViewById(R.id.shadow));

				// Colors are shuffled once and then picked by loop position, so element card i and
				// number card i both get listcolor.get(i) and a pair shares its color.
				for (int i = 0; i < colorCards.length; i++) {
					listcolor.add(i, colorCards[i]);
				}
				Collections.shuffle(listcolor);

				// builds the list of the 20 card position indices
				for (int i = 0; i < 20; i = IndexListUtil.advanceIndex(i, listXY, i, 1)) {
				}

				// The twenty slot indices are shuffled and then split, the first ten going to
				// element cards and the last ten to number cards, so each card gets its own slot.
				Collections.shuffle(listXY);

				for (int i = 0, i2 = 0; i < listXY.size(); i++) {

					if (i < 10) {
						listX.add(i, listXY.get(i));
						listY.add(i, listXY.get(i));
					}
					if (i < 20 && i > 9) {
						listX1.add(i2, listXY.get(i));
						listY1.add(i2, listXY.get(i));
						i2++;
					}
				}

				// builds the list of the 10 card pair indices
				for (int i = 0; i < 10; i = IndexListUtil.advanceIndex(i, list, i, 1)) {
				}

				// Shuffling the pair indices decides which element sits at each card position; if
				// list begins with 7, the first element card reads "Oct" and the first number card
				// reads "8".
				Collections.shuffle(list);

			}

			{// for cards
				tappedView = new ArrayList<View>();

				// Builds the element cards. Each card is a RelativeLayout whose child 0 is the
				// colored front with text and child 1 the back image; the back is added last, so
				// it covers the front until the card is flipped.
				for (int i = 0; i < list.size(); i++) {
					Objects.toString(list.get(i));
					RelativeLayout rel = new RelativeLayout(context);
					RelativeLayout frontRel = new RelativeLayout(context);
					ImageView frontRel_cardImg = new ImageView(context);
					TextView frontRel_tmpFront_txt = new TextView(context);
					RelativeLayout backRel = new RelativeLayout(context);
					ImageView backRel_cardImg = new ImageView(context);

					frontRel.setLayoutParams(
							new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),
									MkWidgetUtil.getDpAsPerResolutionX(108)));
					frontRel.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor.get(i), listcolor.get(i), 5f));
					frontRel.addView(frontRel_cardImg);

					frontRel_cardImg.setLayoutParams(
							new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),
									MkWidgetUtil.getDpAsPerResolutionX(108)));
					frontRel_cardImg
							.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_2a3")));

					frontRel_tmpFront_txt.setLayoutParams(
							new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),
									MkWidgetUtil.getDpAsPerResolutionX(108)));
					frontRel_tmpFront_txt.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
					frontRel_tmpFront_txt.setGravity(Gravity.CENTER);
					frontRel_tmpFront_txt.setText(strListElement[list.get(i)]);
					frontRel.addView(frontRel_tmpFront_txt);

					rel.addView(frontRel);

					backRel.setLayoutParams(new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108)));
					backRel_cardImg.setLayoutParams(new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108)));

					backRel_cardImg.setImageBitmap(MediaHelper.loadImage("t5_2a7"));

					backRel.addView(backRel_cardImg);

					ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
					params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX.get(i)]),
							MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY.get(i)]),
							MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
					rel.setLayoutParams(params);
					// The content description carries the card's text, so the match check can
					// identify the card without reading its child views.
					rel.setContentDescription(strListElement[list.get(i)]);
					rel.addView(backRel);

					level1Rel.addView(rel);

				}
				// Builds the number cards the same way, but with the number text and the second
				// half of the shuffled slots.
				for (int i = 0; i < list.size(); i++) {
					RelativeLayout rel = new RelativeLayout(context);
					RelativeLayout frontRel = new RelativeLayout(context);
					ImageView frontRel_cardImg = new ImageView(context);
					TextView frontRel_tmpFront_txt = new TextView(context);
					RelativeLayout backRel = new RelativeLayout(context);
					ImageView backRel_cardImg = new ImageView(context);

					frontRel.setLayoutParams(
							new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),
									MkWidgetUtil.getDpAsPerResolutionX(108)));
					frontRel.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor.get(i), listcolor.get(i), 5f));
					frontRel.addView(frontRel_cardImg);

					frontRel_cardImg.setLayoutParams(
							new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),
									MkWidgetUtil.getDpAsPerResolutionX(108)));
					frontRel_cardImg
							.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_2a3")));

					frontRel_tmpFront_txt.setLayoutParams(
							new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),
									MkWidgetUtil.getDpAsPerResolutionX(108)));
					frontRel_tmpFront_txt.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
					frontRel_tmpFront_txt.setGravity(Gravity.CENTER);
					frontRel_tmpFront_txt.setText(strListSymbol[list.get(i)]);
					frontRel.addView(frontRel_tmpFront_txt);

					rel.addView(frontRel);

					backRel.setLayoutParams(new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108)));
					backRel_cardImg.setLayoutParams(new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108)));

					backRel_cardImg.setImageBitmap(MediaHelper.loadImage("t5_2a7"));

					backRel.addView(backRel_cardImg);

					ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
					params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX1.get(i)]),
							MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY1.get(i)]),
							MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
					rel.setLayoutParams(params);
					rel.setContentDescription(strListSymbol[list.get(i)]);
					rel.addView(backRel);

					level1Rel.addView(rel);

				}

				for (int i = 0; i < list.size(); i++) {
					String strElm = strListElement[list.get(i)];
					String strSym = strListSymbol[list.get(i)];

				}

			}

		}

		// When the screen is torn down, the view disposes its children and releases the shared
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				
				CustomViewT3_03_a.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		// Cards get click listeners only when the narration finishes, so no card can be flipped
		// while it plays.
		MediaHelper.playMusic("cbse_g10_s02_l04_t3_03_a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				for (int l = 0; l < level1Rel.getChildCount(); l++) {
					level1Rel.getChildAt(l).setOnClickListener(new MyClickListener());
				}
			}
		});
		MediaHelper.triggerRedraw();

	}

	/**
	 * Shrinks both cards of a matched pair at the same time; the end of each shrink handles that
	 * card's own removal and counting.
	 */
	private void ZoominView(ArrayList<View> tappedView2) {
		
		ZoomtoSmallAnimation(tappedView2.get(0), 2000);
		ZoomtoSmallAnimation(tappedView2.get(1), 2000);

	}

	/**
	 * Handles one tap. It flips the tapped card face up, records it and disarms every card, so no
	 * further tap lands until the end of flipCard re-arms them.
	 */
	public class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// tapcounter is raised only in the flip end callback, so at this point it counts the
			// cards already face up this turn.
			if (tapcounter < 3) {
				// Child 1 (the back) flips away to reveal child 0 (the front).
				flipCard(((ViewGroup) v).getChildAt(1), ((ViewGroup) v).getChildAt(0), v, 500, false, 0);
				v.setOnClickListener(null);

				Objects.toString(v.getContentDescription());
				tappedView.add(v);

				// Walks every child of level1Rel passing a null listener, which blocks taps while
				// this card animates.
				for (int l = 0; l < level1Rel.getChildCount(); l = EditTextUtil.setChildListenerAndIncrementIndex(level1Rel, l, null, l, 1)) {
				}

			}
			if (tapcounter == 2) {
				for (int m = 0; m < level1Rel.getChildCount(); m = EditTextUtil.setChildListenerAndIncrementIndex(level1Rel, m, null, m, 1)) {
				}
				v.setOnClickListener(null);

			}


			v.setOnClickListener(null);
			v.setEnabled(false);

		}
	}

	public boolean resetbool;

	/**
	 * Runs the flip animation on rootView, and in its end callback re-arms the cards and advances
	 * the turn. A nextbool of false marks a tap flip, which counts and may start the match check;
	 * a nextbool of true marks a flip back after a mismatch.
	 */
	private void flipCard(final View fromView, final View toView, final View rootView, int timer,
                          final boolean nextbool, int anim) {

		if (tapcounter == 2) {
			tappedView.get(0).setOnClickListener(null);
			tappedView.get(1).setOnClickListener(null);
		}

		flipCard = new FlipAnimation(fromView, toView);
		flipCard.setStartOffset(timer);

		flipCard.setDuration(700);
		rootView.startAnimation(flipCard);

		flipCard.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

				rootView.setOnClickListener(null);
				rootView.setEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// All cards are re-armed first; the later branches disarm them again when two
				// cards are face up.
				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					level1Rel.getChildAt(i).setOnClickListener(new MyClickListener());
				}

				rootView.setOnClickListener(null);
				if (!nextbool) {
					// The tap is counted only when no reset is pending; resetbool is false while a
					// mismatched pair is flipping back.
					if (tapcounter < 2 && !nextset && !samebool && resetbool) {
						tapcounter++;

					}

					if (nextset) {
						reSetAllVal();

					}

					if (tapcounter == 2) {
						for (int j = 0; j < level1Rel.getChildCount(); j = EditTextUtil.setChildListenerAndIncrementIndex(level1Rel, j, null,
								j, 1)) {
						}
						// both cards match when their descriptions belong to the same element/symbol pair
						for (int i = 0; i < 10; i++) {
							// The comparison is by reference against the same array entries the
							// cards were labeled with. For example, "Prop" and "3" both hit i = 2,
							// giving a match; with "Prop" and "5" only the first card hits i = 2,
							// so samebool stays false and nextset is set.
							if (tappedView.get(0).getContentDescription() == strListElement[i]
									|| tappedView.get(0).getContentDescription() == strListSymbol[i]) {

								if (tappedView.get(1).getContentDescription() == strListElement[i]
										|| tappedView.get(1).getContentDescription() == strListSymbol[i]) {

									tappedView.get(0).setOnClickListener(null);
									tappedView.get(1).setOnClickListener(null);

									tappedView.get(0).setEnabled(false);
									tappedView.get(1).setEnabled(false);

									ZoominView(tappedView);

									samebool = true;
									break;

								}

								samebool = false;
								nextset = true;

								break;
							}

						}

					}

					// On a mismatch, both cards flip back face down as nextbool flips, and
					// resetbool stops any counting until the reset.
					if (tapcounter == 2 && !samebool) {
						samebool = false;

						for (int n = 0; n < level1Rel.getChildCount(); n = EditTextUtil.setChildListenerAndIncrementIndex(level1Rel, n, null, n,
								1)) {
						}

						View rootView = tappedView.get(0);
						View rootView2 = tappedView.get(1);

						if (!samebool) {
							flipCard(((ViewGroup) rootView).getChildAt(0),
									((ViewGroup) rootView).getChildAt(1), rootView, 500, true, 10);
							flipCard(((ViewGroup) rootView2).getChildAt(0),
									((ViewGroup) rootView2).getChildAt(1), rootView2, 500, true, 10);

							tappedView.get(0).setOnClickListener(new MyClickListener());
							tappedView.get(1).setOnClickListener(new MyClickListener());
							resetbool = false;

						}

						nextset = true;

					}
				} else {
					// Both flip-backs end here. The first one resets the turn and sets tapcounter
					// to 0, so the second skips the reset and tappedView is emptied only once.
					if (tapcounter == 2) {
						reSetAllVal();
					}

				}

			}
		});
	}

	/**
	 * Shrinks a matched card to nothing around its centre, keeps it shrunk, and removes it from
	 * level1Rel when the animation ends.
	 */
	public void ZoomtoSmallAnimation(final View myview, int timer) {
		Animation anim = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateInterpolator());
		myview.startAnimation(anim);

		myview.setEnabled(false);
		myview.setClickable(false);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

				myview.setEnabled(false);
				myview.setClickable(false);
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
				myview.setVisibility(View.GONE);
				level1Rel.removeView(myview);

				myview.setEnabled(false);
				// Two cards end per pair. The first card's reSetAllVal clears tappedView and
				// tapcounter, and the second finds tapcounter at 0 and only re-arms the remaining
				// cards. On the twentieth removal no reset runs, and the well-done panel appears
				// instead.
				counterWellDone++;
				if (counterWellDone != 20) {
					reSetAllVal();
				}

				{
					if (counterWellDone == 20) {
						ZoomOut(welldoneRelT5_2_b1, 500, 210, 80, 1);
					}

				}

			}
		});

	}

	/**
	 * Grows v from nothing to full size around the pivot (x, y), given in pixels from the view's
	 * top-left. An anim value of 1 makes the view visible first, so the growth can be seen.
	 */
	public void ZoomOut(View v, int timer, int x, int y, int anim) {
		

		if (anim == 1) {
			v.setVisibility(VISIBLE);

		}

		ScaleAnimation zoomanimation;
		zoomanimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, x, y);
		ViewHelper.configureScaleAnimation(zoomanimation, 500, true);
		v.startAnimation(zoomanimation);

	}

	/**
	 * Ends a turn: it drops the two recorded cards, clears the turn flags, and re-arms and enables
	 * every remaining card.
	 */
	private void reSetAllVal() {
		if (tapcounter == 2) {
			// Index 1 is removed before index 0, because removing index 0 first would shift the
			// list and leave no index 1.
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

}
