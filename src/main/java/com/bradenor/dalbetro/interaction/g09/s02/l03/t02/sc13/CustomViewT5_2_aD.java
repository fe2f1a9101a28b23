/*
 * Builds a memory-matching game in which seven element-name cards and seven symbol cards are laid
 * face down at shuffled positions, and the player reveals two at a time. Setup happens in the
 * constructor, and taps are enabled only when the intro audio finishes. Each tap goes from
 * MyClickListener to flipCard, whose animation-end handler counts open cards, checks the pair and
 * then either shrinks both cards away through ZoomtoSmallAnimation or flips them back. The fields
 * tapcounter, tappedView, samebool, nextset and resetbool carry the round's state between these
 * callbacks, and reSetAllVal clears them. After all fourteen cards are removed, a success panel
 * appears with a link to the next level.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13;

import app.helpers.EditTextUtil;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.util2.MediaHelper;

import util.IndexListUtil;

/**
 * Game screen for one level; all of its state lives in the fields below and changes only from view
 * and animation callbacks.
 */
public class CustomViewT5_2_aD extends MSView {

	public ScreenBrowseActivity screenBrowseCtx;
	public LayoutInflater inflator;
	/**
	 * level1Rel holds all fourteen card views; the match logic iterates its children and removes
	 * matched cards from it.
	 */
	public RelativeLayout rootContainer, level1Rel,welldoneRelT5_2_b1;
	/**
	 * firstclick guards a one-time clearing of level1Rel; samebool marks that the open pair
	 * matched; nextset marks that a mismatched pair must be reset.
	 */
	public boolean firstclick, nextset, samebool;
	public TextView Level2T5_2_a1,ConceptmapT5_2_a1TxtVw;
	public RelativeLayout[] cardsleve1, cardsleve2, cardsleve3, cardsAll;
	/**
	 * Element and symbol arrays are parallel: index i of one matches index i of the other, and a
	 * pair is recognised through this shared index.
	 */
	public String[] strListElement = { "Oxygen", "Hydrogen", "Nitrogen", "Fluorine",
			"Carbon", "Lithium", "Helium" };
	public String[] strListSymbol = { "O", "H", "N", "F", "C", "Li", "He" };
	/**
	 * These lists are static, so each new instance's constructor replaces the ones any earlier
	 * instance used.
	 */
	public static ArrayList<Integer> listXY, listX, listY, listX1, listY1,
			list;
	public ArrayList<String> listcolor;
	/**
	 * posCardsX and posCardsY are read with the same index, giving fourteen fixed slots; for
	 * example index 2 is the slot at (163, 40) before resolution scaling.
	 */
	public int[] posCardsX = { 7, 7, 163, 230, 163, 322, 322, 795, 795, 480, 480, 570,
			637, 637 };
	public int[] posCardsY = { 130, 260, 40, 195, 350, 10, 385, 130, 260, 385, 10,
			200, 40, 350 };
	/**
	 * Eight colours for seven pairs, so after shuffling one colour stays unused.
	 */
	public String[] colorCards = { "#d97b01", "#a77c52", "#c26361", "#5c6bc0",
			"#536d7a", "#014f42", "#9e9e26", "#372f2d" };
	public static ArrayList<String> list3Element, list2Element, list3Symbol,
			list2Symbol;
	/**
	 * Counts cards whose reveal flip has finished in the current round, from 0 to 2; it is raised
	 * only in flipCard's end handler.
	 */
	public int tapcounter = 0;
	/**
	 * Holds the cards tapped this round in tap order; the match check and the removal animation
	 * read entries 0 and 1.
	 */
	public ArrayList<View> tappedView;
	public int tapcounterClick = 0;
	public FlipAnimation flipCard;
	/**
	 * Counts finished removal animations; reaching 14 means every card is gone.
	 */
	public int counterWellDone = 0;
	/**
	 * Cleared after a mismatch so that later flip ends in that round do not raise tapcounter
	 * again.
	 */
	public boolean resetbool = true;
	public ViewGenerator1 viewLevel1;
	
	public CustomViewT5_2_aD(ScreenBrowseActivity context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.screenBrowseCtx = context;

		// Inflates the level layout and wires up the card area, the success panel and its two text
		// links before anything else runs.
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l03_t01_t5_2_add, null);
		level1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.rellevel1T5_2add);
		welldoneRelT5_2_b1=(RelativeLayout) rootContainer
				.findViewById(R.id.rell1welldoneT5_2_a1);
		this.addView(rootContainer);
		Level2T5_2_a1=(TextView) rootContainer
				.findViewById(R.id.tvLevel2T5_2_a1);
		ConceptmapT5_2_a1TxtVw=(TextView) rootContainer
				.findViewById(R.id.tvConceptmapT5_2_a1);
		
		HeaderAnimationClass trasn_obj = new HeaderAnimationClass();
		trasn_obj.transObject(findViewById(R.id.Header));
		trasn_obj.transObject(findViewById(R.id.shadow));

		// Each list is created fresh here, so earlier contents never carry over into a new game.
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
		Collections.shuffle(listcolor);

		// IndexListUtil.advanceIndex steps i and fills listXY; the shuffle that follows randomises
		// which of the fourteen slots each card gets.
		for (int i = 0; i < 14; i = IndexListUtil.advanceIndex(i, listXY, i, 1))
			;
		Collections.shuffle(listXY);

		// first seven shuffled positions go to the element cards, the rest to the symbol cards
		for (int j = 0, k = 0; k < listXY.size(); k++) {
			// listX and listY receive the same slot index, so each card takes one x and one y from
			// the same pair of position arrays.
			if (k < 7) {
				listX.add(k, listXY.get(k));
				listY.add(k, listXY.get(k));
			}
			if (k < 14 && k > 6) {
				listX1.add(j, listXY.get(k));
				listY1.add(j, listXY.get(k));
				j++;
			}
		}

		// The same helper fills list, and after the shuffle it decides which element goes in which
		// card order; both card loops read it by the same i.
		for (int i = 0; i < 7; i = IndexListUtil.advanceIndex(i, list, i,
				1))
			;
		Collections.shuffle(list);

		tappedView = new ArrayList<View>();
		for (int i = 0; i < list.size(); i++) {
			Objects.toString(list.get(i));
			// Each card is a container whose child 0 is the coloured face with its text and whose
			// child 1 is the cover image; the cover is added last, so it draws on top.
			RelativeLayout relBigImageCont1 = new RelativeLayout(context);
			RelativeLayout relbluediamoundcont1 = new RelativeLayout(context);
			ImageView imgbluediamoundcont1 = new ImageView(context);
			TextView middleTextInDiamond1 = new TextView(context);
			RelativeLayout relwhitebgdiamoundcont1 = new RelativeLayout(context);
			ImageView imgwhitebgdiamoundcont1 = new ImageView(context);
			relbluediamoundcont1.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			// listcolor.get(i) is used here and in the symbol loop for the same i, so an element
			// card and its symbol card share a colour.
			relbluediamoundcont1.setBackground(MediaHelper
					.createColoredRoundButtonDrawable(listcolor.get(i),
							listcolor.get(i), 5f));
			imgbluediamoundcont1
					.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			imgbluediamoundcont1
			.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t5_2a3")));
			
			relbluediamoundcont1.addView(imgbluediamoundcont1);
			middleTextInDiamond1
					.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			middleTextInDiamond1
					.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
			middleTextInDiamond1.setGravity(Gravity.CENTER);
			middleTextInDiamond1.setText(strListElement[list.get(i)]);
			relbluediamoundcont1.addView(middleTextInDiamond1);
			relBigImageCont1.addView(relbluediamoundcont1);
			relwhitebgdiamoundcont1
					.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			imgwhitebgdiamoundcont1
					.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			imgwhitebgdiamoundcont1
			.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t5_2a7")));
			
			relwhitebgdiamoundcont1.addView(imgwhitebgdiamoundcont1);
			RelativeLayout.LayoutParams layout_param_rel1 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117));
			layout_param_rel1.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX.get(i)]),
					MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY.get(i)]),
					MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			relBigImageCont1.setLayoutParams(layout_param_rel1);
			// The content description holds the card's text, and the match check compares it
			// against the two arrays.
			relBigImageCont1.setContentDescription(strListElement[list.get(i)]);
			relBigImageCont1.addView(relwhitebgdiamoundcont1);

			// Runs only before the first card is added, emptying whatever the inflated layout put
			// in level1Rel.
			if (firstclick == false) {
				level1Rel.removeAllViews();
				firstclick = true;
			}
			level1Rel.addView(relBigImageCont1);

		}

		// Same construction as above, but the cards show symbols, are placed at the slots in
		// listX1 and listY1, and use the same colour order.
		for (int i = 0; i < list.size(); i++) {
			RelativeLayout relBigImageCont1 = new RelativeLayout(context);
			RelativeLayout relbluediamoundcont1 = new RelativeLayout(context);
			ImageView imgbluediamoundcont1 = new ImageView(context);
			TextView middleTextInDiamond1 = new TextView(context);
			RelativeLayout relwhitebgdiamoundcont1 = new RelativeLayout(context);
			ImageView imgwhitebgdiamoundcont1 = new ImageView(context);
			relbluediamoundcont1.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			relbluediamoundcont1.setBackground(MediaHelper
					.createColoredRoundButtonDrawable(listcolor.get(i),
							listcolor.get(i), 5f));
			imgbluediamoundcont1
					.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			imgbluediamoundcont1
			.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t5_2a3")));
			
			
			relbluediamoundcont1.addView(imgbluediamoundcont1);
			middleTextInDiamond1
					.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			middleTextInDiamond1
					.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
			middleTextInDiamond1.setGravity(Gravity.CENTER);
			middleTextInDiamond1.setText(strListSymbol[list.get(i)]);
			relbluediamoundcont1.addView(middleTextInDiamond1);
			relBigImageCont1.addView(relbluediamoundcont1);
			relwhitebgdiamoundcont1
					.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			imgwhitebgdiamoundcont1
					.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117)));
			imgwhitebgdiamoundcont1
			.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t5_2a7")));
			
			
			relwhitebgdiamoundcont1.addView(imgwhitebgdiamoundcont1);
			RelativeLayout.LayoutParams layout_param_rel1 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117));
			layout_param_rel1.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX1.get(i)]),
					MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY1.get(i)]),
					MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			relBigImageCont1.setLayoutParams(layout_param_rel1);
			relBigImageCont1
					.setContentDescription(strListSymbol[list.get(i)]);
			relBigImageCont1.addView(relwhitebgdiamoundcont1);

			level1Rel.addView(relBigImageCont1);

		}
	
	
		// No card has a click listener until this audio completes, so taps are ignored during the
		// intro.
		MediaHelper.playMusic("cbse_g09_s02_l03_5_2_a_24", new MediaPlayer.OnCompletionListener() {
		
		@Override
		public void onCompletion(MediaPlayer mp) {

			// cards become tappable once the intro audio is done
			for (int i = 0; i < level1Rel.getChildCount(); i++) {
				level1Rel.getChildAt(i).setOnClickListener(
						new MyClickListener());
			}

		}
	});
		
		for (int i = 0; i < list.size(); i++) {
			String val1 = strListElement[list.get(i)];
			String val2 = strListSymbol[list.get(i)];


		}
		
		MediaHelper.triggerRedraw();
	
	}
	
	/**
	 * Starts the removal animation on the first two tapped cards, which are the matched pair.
	 */
	private void ZoominView(ArrayList<View> lists) {
		ZoomtoSmallAnimation(lists.get(0), 2000);
		ZoomtoSmallAnimation(lists.get(1), 2000);
	}
	
	/**
	 * Flips truechild from childAt to childAt2 after timer ms; nextboolVal is false for a reveal
	 * and true for a flip back, and i is unused here.
	 */
	private void flipCard(final View childAt, final View childAt2,
			final View truechild, int timer, boolean nextboolVal, int i) {
		if (tapcounter == 2) {
			tappedView.get(0).setOnClickListener(null);
			tappedView.get(1).setOnClickListener(null);
		}
		// Starting the animation before the listener is set works because the start callback fires
		// when drawing begins, which happens later.
		flipCard = new FlipAnimation(childAt, childAt2);
		flipCard.setStartOffset(timer);
		flipCard.setDuration(700);
		truechild.startAnimation(flipCard);
		flipCard.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				truechild.setOnClickListener(null);
				truechild.setEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Gives every remaining card a fresh listener, then removes the listener from the
				// card that just flipped so it cannot be tapped again while open.
				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					level1Rel.getChildAt(i).setOnClickListener(
							new MyClickListener());
				}
				truechild.setOnClickListener(null);
				// A reveal increments tapcounter only while fewer than two cards are open and no
				// mismatch is pending; for example, the second reveal of a round takes it from 1
				// to 2 and starts the check below.
				if (nextboolVal == false) {
					if (tapcounter < 2 && nextset == false
							&& samebool == false && resetbool == true) {
						tapcounter = tapcounter + 1;
					}
					if (nextset == true) {
						reSetAllVal();
					}
					if (tapcounter == 2) {
						// Passes null as the listener argument for each child through the helper,
						// the same pattern used whenever taps must be blocked.
						for (int i = 0; i < level1Rel.getChildCount(); i = EditTextUtil.setChildListenerAndIncrementIndex(
								level1Rel, i, null, i, 1))
							;
						// two cards are open: a matching element/symbol pair gets removed
						for (int i = 0; i < 7; i++) {
							// The inner test passes for index i only when both cards belong to
							// pair i; for example Oxygen and O match at i = 0, while Oxygen and H
							// set nextset because H is not pair 0.
							if (tappedView.get(0).getContentDescription() == strListElement[i]
									|| tappedView.get(0)
											.getContentDescription() == strListSymbol[i]) {
								if (tappedView.get(1)
										.getContentDescription() == strListElement[i]
										|| tappedView.get(1)
												.getContentDescription() == strListSymbol[i]) {
									tappedView.get(0).setOnClickListener(
											null);
									tappedView.get(1).setOnClickListener(
											null);
									tappedView.get(0).setEnabled(false);
									tappedView.get(1).setEnabled(false);
									ZoominView(tappedView);
									samebool = true;
								} else {
									samebool = false;
									nextset = true;
								}
							}
						}

					}
					// On a mismatch both cards flip back with nextboolVal true and a 500 ms delay;
					// their end handlers take the else branch below.
					if (tapcounter == 2 && samebool == false) {
						samebool = false;
						for (int i = 0; i < level1Rel.getChildCount(); i = EditTextUtil.setChildListenerAndIncrementIndex(
								level1Rel, i, null, i, 1))
							;
						View viewTap1 = tappedView.get(0);
						View viewTap2 = tappedView.get(1);
						if (samebool == false) {
							// no match: flip both cards back
							flipCard(
									((ViewGroup) viewTap1).getChildAt(0),
									((ViewGroup) viewTap1).getChildAt(1),
									viewTap1, 500, true, 10);
							flipCard(
									((ViewGroup) viewTap2).getChildAt(0),
									((ViewGroup) viewTap2).getChildAt(1),
									viewTap2, 500, true, 10);
							tappedView.get(0).setOnClickListener(
									new MyClickListener());
							tappedView.get(1).setOnClickListener(
									new MyClickListener());
							// Keeps the flip-back ends from raising tapcounter again before the
							// reset.
							resetbool = false;
						}
						nextset = true;
					}

				} else {
					// The first flip-back to finish calls reSetAllVal, which sets tapcounter to 0,
					// so the second flip-back's end does nothing.
					if (tapcounter == 2) {
						reSetAllVal();
					}
				}
			}
		});

	}
	
	/**
	 * Ends a round by dropping both tapped cards (when two are open), clearing the flags and
	 * re-enabling every remaining card.
	 */
	private void reSetAllVal() {
		if (tapcounter == 2) {
			// Index 1 is removed before index 0 so the second removal still finds its element at
			// index 0.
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
	 * On a tap, reveals the card by flipping from its cover (child 1) to its face (child 0) and
	 * records the card in tappedView.
	 */
	public class MyClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			// tapcounter never goes above 2 in the code shown, so this branch runs on every tap;
			// the count still reflects only finished flips, so it is 0 or 1 during the tap.
			if (tapcounter < 3) {
				flipCard(((ViewGroup) v).getChildAt(1),
						((ViewGroup) v).getChildAt(0), v, 500, false, 0);
				v.setOnClickListener(null);
				Objects.toString(v.getContentDescription());
				tappedView.add(v);
				for (int i = 0; i < level1Rel.getChildCount(); i = EditTextUtil.setChildListenerAndIncrementIndex(level1Rel, i, null, i, 1))
					;
			}
			if (tapcounter == 2) {
				for (int i = 0; i < level1Rel.getChildCount(); i = EditTextUtil.setChildListenerAndIncrementIndex(level1Rel, i, null, i, 1))
					;
				v.setOnClickListener(null);
			}
			// Disables the tapped card at once, so repeated taps cannot queue a second flip.
			v.setOnClickListener(null);
			v.setEnabled(false);
		}

	}
	
	/**
	 * Scales the view from 0 to full size around an absolute pixel pivot, using yaxis as its x and
	 * xaxis as its y; the call below passes 210 and 80, which puts the pivot at x 210, y 80.
	 */
	public void ZoomOut(View view, int size, int yaxis, int xaxis, int visible) {
		if (visible == 1) {
			view.setVisibility(View.VISIBLE);
		}
		int pivotX = yaxis;
		int pivotY = xaxis;
		ScaleAnimation ZoomoutAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
				pivotX, pivotY);
		ViewHelper.configureScaleAnimation(ZoomoutAnimation, 500L, true);

		view.startAnimation(ZoomoutAnimation);

	}
	
	/**
	 * Shrinks a card to nothing around its centre over 500 ms; fill-after keeps it at zero size
	 * until its end handler removes it.
	 */
	public void ZoomtoSmallAnimation(final View view, int duration) {
		Animation ZoomImageAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 0,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		// configure the animation
		ZoomImageAnimation.setDuration(500);
		ZoomImageAnimation.setFillAfter(true);
		ZoomImageAnimation.setInterpolator(new AccelerateInterpolator());

		view.startAnimation(ZoomImageAnimation);
		view.setEnabled(false);
		view.setClickable(false);

		ZoomImageAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				view.setEnabled(false);
				view.setClickable(false);

				// Both matched cards start shrinking together, so both are still at indices 0 and
				// 1 of tappedView when this runs.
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
				view.setVisibility(View.GONE);
				level1Rel.removeView(view);
				view.setEnabled(false);
				// Each matched pair adds two here, one per card, so 14 means all seven pairs are
				// found; until then each end calls reSetAllVal, and only the first call clears
				// tappedView because it resets tapcounter.
				counterWellDone++;
				if (counterWellDone != 14) {
					reSetAllVal();
				}
				// all 14 cards removed
				if (counterWellDone == 14) {
					MediaHelper.playAudio("cbse_g09_s02_l03_t01_WellDone");
					ZoomOut(welldoneRelT5_2_b1, 500, 210, 80, 1);

					// Replaces this whole screen with the view from ViewGenerator1.
					Level2T5_2_a1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							viewLevel1 = new ViewGenerator1();
							View Vw = viewLevel1.getView(screenBrowseCtx);
							removeAllViews();
							addView(Vw);

						}
					});

					ConceptmapT5_2_a1TxtVw.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});

				}

			}
		});

	}
}
