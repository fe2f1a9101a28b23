/*
 * Runs a memory-matching game with sixteen face-down cards. Eight cards carry functional-group
 * names and eight carry the matching naming patterns, placed at shuffled preset positions, with
 * each pair sharing a background colour. Taps are enabled only once the narration finishes. A tap
 * flips a card with FlipAnimation and appends it to tappedView, and all listeners stay off until
 * that flip ends. When the second card lands face-up, flipCard's end handler compares both cards'
 * content descriptions: a matched pair shrinks away through ZoomtoSmallAnimation, a mismatch flips
 * back, and reSetAllVal clears the turn state; after sixteen removals the well-done layout scales
 * in.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc30;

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

import app.util2.MediaHelper;

/**
 * Turn state lives in public fields shared by the click listener and the animation callbacks:
 * tapcounter, tappedView, samebool, nextset and resetbool together describe the turn in progress.
 */
public class CustomViewT3_03_b extends MSView{

	public LayoutInflater inflator;
	public int mydragPosition = 0;

	public RelativeLayout AuTopRel, CuTopRel, goldTopRel, copperTopRel;
	public RelativeLayout AuMainRel, CuMainRel, goldMainRel, copperMainRel;
	public RelativeLayout AuTxtRel, CuTxtRel, goldTxtRel, copperTxtRel;

	public ListView mylistview;
	public ListView mylistview2;
	/**
	 * Shuffled pair indices 0 to 7; card j of each row shows entry list.get(j) of strListElement
	 * or strListSymbol. It is static, so constructing another instance replaces it for all.
	 */
	public static ArrayList<Integer> list;
	/**
	 * Cleared when a mismatched pair starts flipping back and set again by reSetAllVal; while
	 * false, a face-up flip does not raise tapcounter.
	 */
	public boolean resetbool = true;
	public MediaPlayer mp;
	public Context ctx;
	/**
	 * Counts cards removed after matches, two per pair, so eight pairs bring it to 16.
	 */
	public int counterWellDone = 0;
	/**
	 * samebool is set once the current two cards match; nextset is set once a mismatch has been
	 * seen and a reset is due.
	 */
	public boolean samebool, nextset;
	public RelativeLayout[] cardsleve1, cardsleve2, cardsleve3, cardsAll;
	public static ArrayList<String> list2Element;
	public static ArrayList<String> list2Symbol;
	public static ArrayList<String> list3Element;
	public static ArrayList<String> list3Symbol;

	public static ArrayList<Integer> listX1;

	public static ArrayList<Integer> listY1;

	/**
	 * Holds 0 to 15 shuffled, then split so the first eight go to listX/listY and the last eight
	 * to listX1/listY1; the X and Y lists get identical values, so each card takes both
	 * coordinates of one preset slot.
	 */
	public static ArrayList<Integer> listXY;
	public ArrayList<String> listcolor;

	/**
	 * strListElement and strListSymbol are parallel: index i of each forms one pair, e.g.
	 * "Alcohol" at 4 matches "___ol" at 4.
	 */
	public String strListElement[] = {
			"Single\nbonds", "Double\nbond", "Triple\nbond","Halogen\n(chlorine)","Alcohol",
						"Carboxylic\nacid", "Aldehyde","Ketone" };


	public String strListSymbol[] = { "___ane", "___ene", "___yne",
			"Chloro___","___ol", "__oic acid", "___al", "___one" };
	/**
	 * Sixteen preset slots, read at the same index in both arrays and scaled by
	 * MkWidgetUtil.getDpAsPerResolutionX into margins; slot 5, for example, is (163, 380).
	 */
	public int posCardsX[] = {390,7,7,163,230,163,322,322,390,795,795,480,480,570,637,637};
	public int posCardsY[] = {140,140,270,40,195,380,10,405,280,140,270,405,10,200,40,380};
	public FlipAnimation flipCard;
	public RelativeLayout level1Rel, rootContainer;
	public static ArrayList<Integer> listX;
	public static ArrayList<Integer> listY;

	/**
	 * Ten colours, shuffled in the constructor; only the first eight are used, one per card
	 * position j.
	 */
	public String colorCards[] = {"#d97b01", "#a77c52", "#c26361", "#5c6bc0", "#536d7a", "#014f42", "#9e9e26",
			"#372f2d", "#3d0742", "#1477d2"};
	public RelativeLayout welldoneRelT5_2_b1;
	public ImageView welldoneImgVw;
	/**
	 * Cards turned up in the current turn, in tap order; reSetAllVal empties it when it holds two.
	 */
	public ArrayList<View> tappedView;
	/**
	 * Face-up cards in this turn, 0 to 2, raised in flipCard's end handler rather than on the tap
	 * itself.
	 */
	public int tapcounter = 0;
	public int tapcounterClick = 0;


	public CustomViewT3_03_b(Context context) {
		super(context);

		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l04_t03_03_b, null);
		level1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.rellevel1T3_3_b);
		welldoneRelT5_2_b1 = (RelativeLayout) rootContainer
				.findViewById(R.id.rell1welldoneT3_3_b);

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

		welldoneImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivwelldoneT3_3_b);

		HeaderAnimationClass hac = new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.Header));
		hac.transObject(findViewById(R.id.shadow));

		for(int l=0;l<colorCards.length;l++){
			listcolor.add(colorCards[l]);
		}

		// Colour j goes to both the element card and the symbol card built at position j, and both
		// show pair list.get(j), so matching cards share a background.
		Collections.shuffle(listcolor);

		// Shuffled slot indices: the first 8 place element cards, the next 8 place symbol cards
		for(int i=0; i<strListElement.length*2; i++){
			listXY.add(i);
		}

		Collections.shuffle(listXY);

		// k restarts the second half at 0, so listXY index 8 becomes listX1 index 0.
		int k=0;
		for(int i=0; i<listXY.size(); i++){
			if(i<8){
				listX.add(i, listXY.get(i));
				listY.add(i, listXY.get(i));
			}
			if(i<16 && i>7){

				listX1.add(k, listXY.get(i));
				listY1.add(k, listXY.get(i));
				k++;
			}
		}

		for (int i = 0; i < strListElement.length; i++) {
			list.add(i);
		}
		Collections.shuffle(list);

		tappedView = new ArrayList<View>();

		// Each wrapper gets the face layout as child 0 and the question cover as child 1; the
		// cover, added last, draws on top, and the flip code depends on this child order.
		for (int j = 0; j < list.size(); j++) {
			String v = String.valueOf(list.get(j));
			RelativeLayout cardsWrapperrl = new RelativeLayout(context);
			RelativeLayout cardsrl = new RelativeLayout(context);
			ImageView cardsIV = new ImageView(context);
			TextView cardsTv = new TextView(context);
			RelativeLayout cardsQuesrl = new RelativeLayout(context);

			ImageView cardsQuesIV = new ImageView(context);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsrl.setLayoutParams(params);
			cardsrl.setBackground(MediaHelper.createColoredRoundButtonDrawable(
					listcolor.get(j),listcolor.get(j),5));


			cardsrl.addView(cardsIV);
			RelativeLayout.LayoutParams paramscardsiv = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsIV.setLayoutParams(paramscardsiv);
			cardsIV.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_2a3")));

			RelativeLayout.LayoutParams paramscardTV = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsTv.setLayoutParams(paramscardTV);
			cardsTv.setTextSize(MkWidgetUtil
					.calculateTextDpAsPerResolutionRatio(22));
			cardsTv.setGravity(Gravity.CENTER);

			cardsTv.setText(strListElement[list.get(j)]);

			cardsrl.addView(cardsTv);
			cardsWrapperrl.addView(cardsrl);

			RelativeLayout.LayoutParams papramsQuesRl = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsQuesrl.setLayoutParams(papramsQuesRl);

			RelativeLayout.LayoutParams paramsQuesIV = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsQuesIV.setLayoutParams(paramsQuesIV);
			cardsQuesIV.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_2a7")));

			cardsQuesrl.addView(cardsQuesIV);

			RelativeLayout.LayoutParams finalparams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));

			// If listX.get(j) is 5, this card sits at left 163 and top 380 before scaling.
			finalparams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX.get(j)]), MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY.get(j)]), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			cardsWrapperrl.setLayoutParams(finalparams);
			// The description carries the card's text; the match test in flipCard compares it
			// against the arrays.
			cardsWrapperrl.setContentDescription(strListElement[list.get(j)]);
			cardsWrapperrl.addView(cardsQuesrl);
			level1Rel.addView(cardsWrapperrl);

		}

		// Symbol cards are built the same way but use listX1/listY1, so they fill the other eight
		// slots, and they reuse listcolor.get(j) with pair index list.get(j).
		for (int j = 0; j < list.size(); j++) {
			RelativeLayout cardsWrapperrl = new RelativeLayout(context);
			RelativeLayout cardsrl = new RelativeLayout(context);
			ImageView cardsIV = new ImageView(context);
			TextView cardsTv = new TextView(context);
			RelativeLayout cardsQuesrl = new RelativeLayout(context);

			ImageView cardsQuesIV = new ImageView(context);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsrl.setLayoutParams(params);
			cardsrl.setBackground(MediaHelper.createColoredRoundButtonDrawable(
					listcolor.get(j),listcolor.get(j),5));
			cardsrl.addView(cardsIV);
			RelativeLayout.LayoutParams paramscardsiv = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsIV.setLayoutParams(paramscardsiv);
			cardsIV.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t5_2a3")));

			RelativeLayout.LayoutParams paramscardTV = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsTv.setLayoutParams(paramscardTV);
			cardsTv.setTextSize(MkWidgetUtil
					.calculateTextDpAsPerResolutionRatio(22));
			cardsTv.setGravity(Gravity.CENTER);

			cardsTv.setText(strListSymbol[list.get(j)]);

			cardsrl.addView(cardsTv);
			cardsWrapperrl.addView(cardsrl);

			RelativeLayout.LayoutParams papramsQuesRl = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsQuesrl.setLayoutParams(papramsQuesRl);

			RelativeLayout.LayoutParams paramsQuesIV = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));
			cardsQuesIV.setLayoutParams(paramsQuesIV);
			cardsQuesIV.setImageBitmap(MediaHelper.loadImage("t5_2a7"));

			cardsQuesrl.addView(cardsQuesIV);

			RelativeLayout.LayoutParams finalparams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138), MkWidgetUtil.getDpAsPerResolutionX(108));

			finalparams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX1.get(j)]), MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY1.get(j)]), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			cardsWrapperrl.setLayoutParams(finalparams);
			cardsWrapperrl.setContentDescription(strListSymbol[list.get(j)]);
			cardsWrapperrl.addView(cardsQuesrl);
			level1Rel.addView(cardsWrapperrl);

		}

		for (int i = 0; i < list.size(); i++) {

			String element = strListElement[list.get(i)];
			String symbol = strListSymbol[list.get(i)];

		}

		// On screen destroy, views are disposed and the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Click listeners are attached only when the narration completes, so no card can be
		// flipped while it plays.
		MediaHelper.playMusic("cbse_g10_s02_l04_t3_03_b",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						for (int i = 0; i < level1Rel.getChildCount(); i++) {
							level1Rel.getChildAt(i).setOnClickListener(
									new MyClickListener());
						}
					}
				});

		MediaHelper.triggerRedraw();

	}



	/**
	 * Plays a 700 ms FlipAnimation on root from visibleview to invisibleview after delay ms. When
	 * nextboolVal is false, a card is turning face-up and its end runs the turn logic; when true,
	 * a card is turning back after a mismatch.
	 */
	private void flipCard(final View visibleview, final View invisibleview,
			final View root, int delay, final boolean nextboolVal, int delayvalue) {
		// During the flip-back both tapped cards are already counted, so their listeners are
		// dropped and they cannot be tapped mid-flip.
		if(tapcounter==2){
			tappedView.get(0).setOnClickListener(null);
			tappedView.get(1).setOnClickListener(null);
		}
		flipCard = new FlipAnimation(visibleview, invisibleview);
		flipCard.setStartOffset(delay);
		flipCard.setDuration(700);
		root.startAnimation(flipCard);

		flipCard.setAnimationListener(new Animation.AnimationListener() {

		@Override
			public void onAnimationStart(Animation animation) {
				// The turning card ignores taps until the end handler runs.
				root.setOnClickListener(null);
				root.setEnabled(false);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Taps come back for every card once the flip ends. After a face-up flip this
				// card's own listener is then cleared, so the face-up card cannot be tapped twice.
				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					level1Rel.getChildAt(i).setOnClickListener(
							new MyClickListener());
				}
				// Face-up branch: this card's listener is removed so it cannot be flipped again
				// while shown.
				if (!nextboolVal) {
					root.setOnClickListener(null);
					// The count rises only while no match or pending reset is in effect and
					// resetbool is set.
					if (tapcounter < 2 && !nextset && !samebool && resetbool) {
						tapcounter += 1;
					}
					// A nextset still set here means a reset is due; reSetAllVal zeroes tapcounter
					// and re-enables every card.
					if (nextset) {
						reSetAllVal();
					}
					if (tapcounter == 2) {
						for (int i = 0; i < level1Rel.getChildCount(); i++) {
							level1Rel.getChildAt(i).setOnClickListener(null);
						}
						// The two tapped cards match when both belong to the same element/symbol pair
						for(int i=0; i<8; i++){
							// Example: for "Alcohol" and "___ol", both checks pass at i=4 and the
							// pair shrinks. For "Alcohol" and "___al", the inner check fails at
							// i=4 and sets nextset; at i=6 the outer check fails for "Alcohol", so
							// the flags stand.
							if(tappedView.get(0).getContentDescription()==strListElement[i] || tappedView.get(0).getContentDescription()==strListSymbol[i]){
								if(tappedView.get(1).getContentDescription()==strListElement[i] || tappedView.get(1).getContentDescription()==strListSymbol[i]){
									tappedView.get(0).setOnClickListener(null);
									tappedView.get(1).setOnClickListener(null);
									tappedView.get(0).setEnabled(false);
									tappedView.get(1).setEnabled(false);
									ZoominView(tappedView);
									samebool = true;
								}else{
									samebool = false;
									nextset = true;
								}

							}
						}

					}
					// Mismatch: both cards flip back after 500 ms. resetbool false stops further
					// counting until reSetAllVal runs.
					if (tapcounter == 2 && !samebool) {
						samebool = false;
						for (int i = 0; i < level1Rel.getChildCount(); i++) {
							level1Rel.getChildAt(i).setOnClickListener(null);
						}
						View view1 = tappedView.get(0);
						View view2 = tappedView.get(1);

						if (!samebool) {
							flipCard(((ViewGroup) view1).getChildAt(0),
									((ViewGroup) view1).getChildAt(1),
									view1, 500, true, 10);
							flipCard(((ViewGroup) view2).getChildAt(0),
									((ViewGroup) view2).getChildAt(1),
									view2, 500, true, 10);

							tappedView.get(0).setOnClickListener(
									new MyClickListener());
							tappedView.get(1).setOnClickListener(
									new MyClickListener());

							resetbool = false;
						}

						nextset = true;

					}
				} else {
					// Both flip-backs end here. The first finds tapcounter 2 and resets the turn;
					// the second finds 0 and does nothing.
					if (tapcounter == 2) {
						reSetAllVal();
					}
				}
			};
		});
	}

	private void reSetAllVal() {
		if (tapcounter == 2) {
			// Index 1 is removed before index 0; removing 0 first would shift the list and the
			// second call would fail.
			tappedView.remove(1);
			tappedView.remove(0);
		}

		tapcounter = 0;

		samebool = nextset = false;
		resetbool = true;
		for (int i = 0; i < level1Rel.getChildCount(); i++) {
			level1Rel.getChildAt(i).setOnClickListener(new MyClickListener());
			level1Rel.getChildAt(i).setEnabled(true);
		}
	}



	/**
	 * Shrinks both cards of a matched pair, so tappedView must hold exactly those two cards.
	 */
	private void ZoominView(ArrayList<View> myimgvw){

		ZoomtoSmallAnimation(myimgvw.get(0), 2000);
		ZoomtoSmallAnimation(myimgvw.get(1), 2000);
	}

	/**
	 * Attached to every card wrapper, both at narration end and after each flip or reset.
	 */
	public class MyClickListener implements View.OnClickListener {


		@Override
		public void onClick(View view) {


			// tapcounter never exceeds 2 in this class, so the tap always flips the cover (child
			// 1) to the face (child 0).
			if (tapcounter < 3) {
				flipCard(((ViewGroup) view).getChildAt(1),
						((ViewGroup) view).getChildAt(0), view, 500,
						false, 0);
				view.setOnClickListener(null);
				{
					String currentstr = Objects.toString(view.getContentDescription());

				}
				tappedView.add(view);
				// Every listener is removed until the flip's end handler restores them, so a
				// second card cannot be tapped mid-flip.
				for(int i=0; i<level1Rel.getChildCount(); i++){
					level1Rel.getChildAt(i).setOnClickListener(null);
				}
			}
			if (tapcounter == 2) {
				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					level1Rel.getChildAt(i).setOnClickListener(null);
				}
				view.setOnClickListener(null);
			}
			view.setOnClickListener(null);
			// Disabled so the face-up card ignores taps until reSetAllVal re-enables it.
			view.setEnabled(false);
		}

	}

	/**
	 * Scales v from zero to full size, pivoting at the absolute pixel (width, height); a
	 * widgetcount of 1 makes it visible first.
	 */
	public void ZoomOut(View v ,int divider,int width,int height, int widgetcount){
		if(widgetcount==1){
			v.setVisibility(View.VISIBLE);
		}
		ScaleAnimation anim=new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,width, height);
		ViewHelper.configureScaleAnimation(anim, 500, true );
		v.startAnimation(anim);
	}

	/**
	 * Shrinks the card to nothing around its centre over 500 ms with accelerating speed;
	 * fill-after keeps it at zero size until it is removed.
	 */
	public void ZoomtoSmallAnimation( final View zoomedimageviewmini, int ml ){

		Animation ZoomtoSmallAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ZoomtoSmallAnimation.setDuration(500);
		ZoomtoSmallAnimation.setFillAfter(true);
		ZoomtoSmallAnimation.setInterpolator(new AccelerateInterpolator());
		zoomedimageviewmini.startAnimation(ZoomtoSmallAnimation);
		zoomedimageviewmini.setEnabled(false);
		zoomedimageviewmini.setClickable(false);
		ZoomtoSmallAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				zoomedimageviewmini.setEnabled(false);
				zoomedimageviewmini.setClickable(false);
				// Both tapped cards are locked as soon as the shrink starts.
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
				// The card is removed from level1Rel, so later loops over its children skip it.
				zoomedimageviewmini.setVisibility(View.GONE);
				level1Rel.removeView(zoomedimageviewmini);
				zoomedimageviewmini.setEnabled(false);
				counterWellDone++;
				// Each of the two matched cards resets in turn: the first, with tapcounter 2,
				// empties tappedView; the second finds tapcounter 0. At 16 there is no reset and
				// the well-done layout scales in instead.
				if(counterWellDone!=16){
					reSetAllVal();
				}

				if(counterWellDone==16){
					ZoomOut(welldoneRelT5_2_b1,500,210,80, 1);
				}

			}
		});
	}

}
