/*
 * Builds a memory-match board of face-down cards, one card with a metal's name and one with its
 * symbol for each of seven metals, placed at shuffled slots, and lets the user turn two cards at a
 * time. A tap starts a flip on the card and records the card in tappedView. When that flip ends,
 * tapcounter goes up, and on the second card the two content descriptions are checked against the
 * same metal. A matching pair shrinks away and is removed, while a mismatched pair is flipped back
 * and the flags are cleared by reSetAllVal. The counters tapcounter and counterWellDone, the flags
 * samebool, nextset and resetbool, and the click listeners of every card are shared state that all
 * these callbacks read and rewrite, and the well-done panel appears with audio once fourteen
 * removals have finished.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomViewT5_2_aDLevelTwo extends MSView{
	public Context ctx;
	public MediaPlayer mp;
	public ListView mylistview, mylistview2;
	public int mydragPosition = 0;
	public RelativeLayout AuMainRel, AuTopRel, AuTxtRel, CuMainRel, CuTopRel, CuTxtRel, copperMainRel, copperTopRel, copperTxtRel,
			goldMainRel, goldTopRel, goldTxtRel;
	public FlipAnimation flipCard;
	public LayoutInflater inflator;
	public RelativeLayout rootContainer,level1Rel,welldoneRelT5_2_a3;
	public String[] strListElement = { "Silver", "Aluminium", "Copper", "Iron", "Gold", "Zinc", "Nickel", "Manganese" };
	public String[] strListSymbol = { "Ag", "Al", "Cu", "Fe", "Au", "Zn", "Ni", "Mn" };
	public int[] posCardsX = { 7, 7, 163, 230, 163, 322, 322, 795, 795, 480, 480, 570, 637, 637 };
	public int[] posCardsY = { 130, 260, 40, 195, 350, 10, 385, 130, 260, 385, 10, 200, 40, 350 };
	/**
	 * These lists are static, so all instances share them, and each construction replaces them
	 * with fresh empty lists.
	 */
	public static ArrayList<Integer> listX, listX1, list, listY, listY1,listXY;
	public static ArrayList<String> list2Element, list2Symbol, list3Element, list3Symbol;
	public ArrayList<String> listcolor;
	public String[] colorCards = { "#d97b01", "#a77c52", "#c26361", "#5c6bc0", "#536d7a", "#014f42", "#9e9e26", "#372f2d" };
	public boolean nextset,samebool;
	public int tapcounter = 0,tapcounterClick = 0,counterWellDone = 0;
 	public boolean resetbool = true;
	public RelativeLayout[] cardsAll,cardsleve1,cardsleve2,cardsleve3;
	public ArrayList<View> tappedView;
	/**
	 * Cards are built in two passes over the same shuffled metal order, element cards first and
	 * symbol cards second, so a metal's name card and its symbol card both come from the same
	 * index i.
	 */
	public CustomViewT5_2_aDLevelTwo(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t01_t5_2_addlevel3,null);
		level1Rel = (RelativeLayout)rootContainer.findViewById(R.id.rellevel1T5_2addlevel3);
		welldoneRelT5_2_a3 = (RelativeLayout)rootContainer.findViewById(R.id.rell1welldoneT5_2_a3level3);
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
		for (int i = 0; i < colorCards.length; i++) {
			listcolor.add(colorCards[i]);
		}
		// Only the first seven shuffled colours are used, and card i of each pass takes colour i,
		// so a metal's name card and symbol card share one colour; for example with i equal to 2
		// both cards get listcolor.get(2).
		Collections.shuffle(listcolor);
		for (int i = 0; i < 14; i++) {
			listXY.add(i);
		}
		// The fourteen slot indices are shuffled so each card gets a distinct entry of posCardsX
		// and posCardsY; the X and Y lists hold the same index, which keeps each slot's two
		// coordinates paired.
		Collections.shuffle(listXY);
		// first seven shuffled positions go to the element cards, the rest to the symbol cards
		int counter = 0;
		for (int i = 0; i < listXY.size(); i++) {
			if(i < 7){
				listX.add(i,listXY.get(i));
				listY.add(i,listXY.get(i));
			}
			if(i<14 && i>6){
				listX1.add(counter,listXY.get(i));
				listY1.add(counter,listXY.get(i));
				counter++;
			}
		}
		
		for (int i = 0; i < 7; i++) {
			list.add(i);
		}
		// Shuffling 0 to 6 fixes which metals appear and in what order; only the first seven
		// entries of strListElement and strListSymbol can be picked, so the eighth pair never gets
		// a card.
		Collections.shuffle(list);
 
		tappedView = new ArrayList<View>();
		for (int i = 0; i < list.size(); i++) {
			list.get(i);
			
			RelativeLayout rootlevel = new RelativeLayout(context);
		
		    RelativeLayout backRel1 = new RelativeLayout(context);
		    ImageView backImg1 = new ImageView(context);
		    TextView txt = new TextView(context);
		    
		    RelativeLayout frontRel1 = new RelativeLayout(context);
		    ImageView frontImg1 = new ImageView(context);
		  
		   
		    // front flip part
		    //front background image
		    frontRel1.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
		    frontRel1.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor.get(i), listcolor.get(i),5));
		    frontRel1.addView(frontImg1);
		    
		    frontImg1.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
		    Resources resField = getResources();
		    Bitmap dbField = MediaHelper.loadImage("t5_2a3");
			frontImg1.setBackground(new BitmapDrawable(resField, dbField));
			
			txt.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
			txt.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
			txt.setGravity(Gravity.CENTER);
			txt.setText(strListElement[list.get(i)]);
			frontRel1.addView(txt);
			
			rootlevel.addView(frontRel1);
			
			  // back flip part
		    //back background image
			backRel1.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
		    backImg1.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
		   
		    Resources resField2 = getResources();
		    Bitmap dbField2 = MediaHelper.loadImage("t5_2a7");
			backImg1.setBackground(new BitmapDrawable(resField2, dbField2));
			
			backRel1.addView(backImg1);
			
			RelativeLayout.LayoutParams paramsHeroesField = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117));
			// The margins place the card at slot listX.get(i), scaled by
			// MkWidgetUtil.getDpAsPerResolutionX; for example slot 5 gives a left margin from 322
			// and a top margin from 10.
			paramsHeroesField.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX.get(i)]), MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY.get(i)]),MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			
			rootlevel.setLayoutParams(paramsHeroesField);
			
			// The description is the same String object taken from strListElement, which is what
			// the match check in flipCard compares against.
			rootlevel.setContentDescription(strListElement[list.get(i)]);
			// The back is added after the front, so it is child 1 and is drawn over child 0; the
			// card therefore starts face down, and MyClickListener hands child 1 and then child 0
			// to flipCard.
			rootlevel.addView(backRel1);
			level1Rel.addView(rootlevel);
		}
		for (int i = 0; i < list.size(); i++) {
			RelativeLayout rootlevel1 = new RelativeLayout(context);
		
		    RelativeLayout backRel2 = new RelativeLayout(context);
		    ImageView backImg2 = new ImageView(context);
		    TextView txt = new TextView(context);
		    
		    RelativeLayout frontRel2 = new RelativeLayout(context);
		    ImageView frontImg2 = new ImageView(context);
		    

			    // front flip part
			    //front background image
		    frontRel2.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
		    // Using the same colour index as the element pass pairs this symbol card visually with
		    // its metal's name card.
		    frontRel2.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor.get(i), listcolor.get(i),5));
			    frontRel2.addView(frontImg2);
			    
			    frontImg2.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
			    Resources resField2 = getResources();
			    Bitmap dbField2 = MediaHelper.loadImage("t5_2a3");
			    frontImg2.setBackground(new BitmapDrawable(resField2, dbField2));
				
				txt.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
				txt.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
				txt.setGravity(Gravity.CENTER);
				txt.setText(strListSymbol[list.get(i)]);
				frontRel2.addView(txt);
				
				rootlevel1.addView(frontRel2);
			  // back flip part
			    //back background image
		  
		    backRel2.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
		    backImg2.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
				 
		    Resources resField3 = getResources();
		    Bitmap dbField3 = MediaHelper.loadImage("t5_2a7");
		    backImg2.setBackground(new BitmapDrawable(resField3, dbField3));
				
		    backRel2.addView(backImg2);
				
			RelativeLayout.LayoutParams paramsHeroesField = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152),MkWidgetUtil.getDpAsPerResolutionX(117));
			paramsHeroesField.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX1.get(i)]), MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY1.get(i)]),MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
				
			rootlevel1.setLayoutParams(paramsHeroesField);
				
			// Holds the String from strListSymbol, the other half of what the match check
			// compares.
			rootlevel1.setContentDescription(strListSymbol[list.get(i)]);
			rootlevel1.addView(backRel2);
			level1Rel.addView(rootlevel1);
		}
		// Listeners are attached only after both passes, so every card starts tappable; later taps
		// strip and reattach them across all children.
		for (int i = 0; i < level1Rel.getChildCount(); i++) {
			level1Rel.getChildAt(i).setOnClickListener(new MyClickListener());
		}
		for (int i = 0; i < list.size(); i++) {
		 String strlistEle = strListElement[list.get(i)];
		 String strlistSym = strListSymbol[list.get(i)];
		}
	}
	/**
	 * Shrinks both cards of a matched pair at once, so the list must hold at least two views.
	 */
	private void ZoominView(ArrayList<View> listview){
		View view1 = listview.get(0);
		View view2 = listview.get(1);
		ZoomtoSmallAnimation(view1, 2000);
		ZoomtoSmallAnimation(view2, 2000);
	}
	/**
	 * Starts a 700 ms flip of rootLayout after startOffset ms. A nextboolVal of false marks a flip
	 * caused by a tap, and true marks the automatic flip back of a mismatched pair; only the first
	 * kind counts taps and checks for a match.
	 */
	private void flipCard(final View front,final View back, final View rootLayout, int startOffset,final boolean nextboolVal,int i) {
		
		// When two cards are already counted, as in the flip back of a mismatch, the pair's own
		// listeners are removed before the animation begins.
		if (tapcounter == 2) {
			tappedView.get(0).setOnClickListener(null);
			tappedView.get(1).setOnClickListener(null);
		}
		flipCard = new FlipAnimation(front, back);
		flipCard.setStartOffset(startOffset);
		flipCard.setDuration(700);
		rootLayout.startAnimation(flipCard);
	
		flipCard.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				// While it turns, the card takes no clicks and is disabled.
				rootLayout.setOnClickListener(null);
				rootLayout.setEnabled(false);
				
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Every card is made tappable again when any flip ends, and the card just flipped
				// then loses its listener so it cannot be counted twice.
				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					level1Rel.getChildAt(i).setOnClickListener(new MyClickListener());
				}
				rootLayout.setOnClickListener(null);
				if (nextboolVal == false) {
					
					// A tap is counted only when no mismatch is pending, no match was just found
					// and no flip back is under way, and the count stops at 2.
					if (tapcounter < 2 && nextset != true && samebool != true && resetbool == true) {
						tapcounter++;
					}

					// If a mismatch is still flagged, reSetAllVal clears the pair and the flags
					// and reopens every card.
					if (nextset == true) {
						reSetAllVal();
					}
					// After the second counted flip, all cards lose their listeners until the pair
					// is settled.
					if (tapcounter == 2) {
						for (int i = 0; i < level1Rel.getChildCount(); i++) {
							
							level1Rel.getChildAt(i).setOnClickListener(null);
						}
						// the two tapped cards match when they hold the element and symbol of the same metal
						for (int i = 0; i < 7; i++) {
							// The descriptions are compared by reference with the array entries;
							// this works because each card's description was set from those same
							// String objects. For example, Cu and then Copper both match at i
							// equal to 2, so samebool becomes true, while Cu and then Gold match
							// the first card at 2 but not the second, which sets nextset.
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
								} else {
									samebool = false;
									nextset = true;
								}
								tapcounter = tapcounter;
							}
						}

					}

					// On a mismatch both cards flip back with nextboolVal true after a 500 ms
					// delay; resetbool false blocks tap counting until reSetAllVal sets it back,
					// and nextset stays set until then.
					if (tapcounter == 2 && samebool != true) {
						samebool = false;
						for (int i = 0; i < level1Rel.getChildCount(); i++) {
							level1Rel.getChildAt(i).setOnClickListener(null);
						}
						View view1 = tappedView.get(0);
						View view2 = tappedView.get(1);
						if (samebool == false) {
							flipCard(((ViewGroup) view1).getChildAt(0), ((ViewGroup) view1).getChildAt(1), view1, 500,
									true, 10);
							flipCard(((ViewGroup) view2).getChildAt(0), ((ViewGroup) view2).getChildAt(1), view2, 500,
									true, 10);
							tapcounter = tapcounter;
							tappedView.get(0).setOnClickListener(new MyClickListener());
							tappedView.get(1).setOnClickListener(new MyClickListener());
							resetbool = false;
						}
						nextset = true;
					}

				} else if(nextboolVal == true){
					// The first flip back to end still sees tapcounter at 2 and runs reSetAllVal,
					// which empties tappedView and sets the count to 0, so the end of the second
					// flip back does nothing here.
					if(tapcounter == 2){
						reSetAllVal();	
					}
					
				}
			}
		});
	}
	/**
	 * Handles a tap on a card: it flips the card from back to front, appends it to tappedView and
	 * strips every card's listener until the flip ends and reattaches them.
	 */
	public class MyClickListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(tapcounter < 3){
				flipCard(((ViewGroup)v).getChildAt(1), ((ViewGroup)v).getChildAt(0), v, 500, false,0);
				v.setOnClickListener(null);
				v.getContentDescription();
				// tappedView keeps the order of the taps; index 0 and index 1 are the pair judged
				// later.
				tappedView.add(v);
				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					level1Rel.getChildAt(i).setOnClickListener(null);
				}
				
			}
			if(tapcounter == 2){
				for (int i = 0; i < level1Rel.getChildCount(); i++) {
					level1Rel.getChildAt(i).setOnClickListener(null);
				}
				v.setOnClickListener(null);
			}
			
			
			v.setOnClickListener(null);
			// Disabling the tapped card keeps it inert until reSetAllVal enables all cards again.
			v.setEnabled(false);
		}
		
	}
	/**
	 * Ends a turn. When two cards were counted it drops both from tappedView, then clears all
	 * flags and makes every card in level1Rel clickable and enabled. Removing index 1 before index
	 * 0 keeps the second index valid.
	 */
	private void reSetAllVal() {
		if(tapcounter == 2){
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
	 * Grows the view from zero to full size about the pixel point fromXgrow, fromYgrow; a goal of
	 * 1 makes the view visible first, as the well-done panel needs.
	 */
	public void ZoomOut(View view, int duration, int fromXgrow,int fromYgrow,int goal){
		if (goal == 1) {
			view.setVisibility(View.VISIBLE);
		}
		ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, fromXgrow, fromYgrow);
		ViewHelper.configureScaleAnimation(scale, 500L, true);
		view.startAnimation(scale);
	}
	/**
	 * Shrinks a view to nothing about its centre over 500 ms and keeps the final frame; when the
	 * animation ends, the view is removed from level1Rel and counted toward completion.
	 */
	public void ZoomtoSmallAnimation(View view, int duration) {
		Animation anim = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateInterpolator());
		view.startAnimation(anim);
		view.setEnabled(false);
		view.setClickable(false);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				view.setEnabled(false);
				view.setClickable(false);
				// The pair is locked again as each of the two shrinks starts, so no tap reaches
				// them in mid animation.
				tappedView.get(0).setOnClickListener(null);
				tappedView.get(0).setEnabled(false);
				tappedView.get(1).setOnClickListener(null);
				tappedView.get(1).setEnabled(false);
				
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				view.setVisibility(GONE);
				level1Rel.removeView(view);
				view.setEnabled(false);
				counterWellDone++;
				// Each matched card adds one, so seven pairs bring the count to 14. Until then
				// reSetAllVal frees the board: for each pair the first end empties tappedView and
				// the second end only resets the flags.
				if(counterWellDone!= 14){
					reSetAllVal();
				}
				// The fourteenth removal shows the well-done panel growing from the point 210, 80
				// and plays its sound.
				if(counterWellDone==14){
					ZoomOut(welldoneRelT5_2_a3,500,210,80,1);
					MediaHelper.playAudio("cbse_g09_s02_l03_t01_WellDone");
				}
				
				

			}
		});
	}

}
