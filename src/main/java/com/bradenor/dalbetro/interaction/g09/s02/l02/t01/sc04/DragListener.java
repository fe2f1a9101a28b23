/*
 * Reacts to drags over the containers relative[8] (pure) and relative[9] (mixture), recoloring
 * their borders while a drag runs. On drop, the item code in index[0] decides whether the item
 * belongs there. A match plays a positive sound, reveals the item's image, cover and label,
 * disables its tile and adds one to the count in index[1]; a mismatch only plays a negative sound.
 * A count of 8 triggers the closing sequence.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener {

	public RelativeLayout [] dropRelative;
	public TextView [] text;
	public ImageView []dropimage;
	public LongTouchListener longTouch;
	public ClickListener click;
	public RelativeLayout relative[];
	public GestureDetector mGestureDetector;
	public Context mContext;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public MSView msView;
	public int dragvalue;
	public TextView[] dragText;
	public RelativeLayout dragView;
	public TextView[] showtext;
	/**
	 * Shared with LongTouchListener: [0] is the dragged item's code, [1] the number of correct
	 * drops and [2] the item's position in dragText.
	 */
	public int[] index;


	public DragListener(
			MSView msView,RelativeLayout relative [],TextView[] dragText,ImageView[] dropimage,TextView[] showtext,int[] index,RelativeLayout dragView) {
			this.msView = msView;
			this.relative = relative;
			this.dragText = dragText;
			this.dropimage = dropimage;
			this.index = index;
			this.showtext = showtext;
			this.dragView = dragView;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		
		// Returning true, including for ACTION_DRAG_STARTED, keeps the container receiving the
		// later events of the drag, among them ACTION_DROP.
		switch(event.getAction()) {
		
		// the drop containers are highlighted as soon as a drag starts
        case DragEvent.ACTION_DRAG_STARTED:
		case DragEvent.ACTION_DRAG_ENTERED:
			switch (v.getId()) {
			case R.id.puresubstance:
				GradientDrawable drawable = (GradientDrawable) relative[8].getBackground();
				drawable.setColor(Color.parseColor("#00746b"));
				drawable.setStroke(2, Color.parseColor("#69ad40"));
				break;
			case R.id.mixture:
				drawable = (GradientDrawable) relative[9].getBackground();
				drawable.setColor(Color.parseColor("#00746b"));
				drawable.setStroke(2, Color.parseColor("#69ad40"));
				break;
			
			}
		       break;
		       
		case DragEvent.ACTION_DROP:
			switch (v.getId()) {
			// Codes 1, 4 and 6 (salt, water, sugar) are accepted here. For salt,
			// dropImages(9,0,8,0,...) writes the label into showtext[9], shows dropimage[0] and
			// its cover dropimage[8], and disables tile relative[0].
			case R.id.puresubstance:
				if(index[0]==1) {
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					hideImages(1);
					dropImages(9,0,8,0,"Table salt");
					index[1]=index[1]+1;
				} else if(index[0]==4) {
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					hideImages(1);
					dropImages(9, 3,11,1,"Water in jar");
					index[1]=index[1]+1;
				} else if(index[0]==6) {
					hideImages(1);
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					dropImages(9, 5,13,6,"Sugar crystals \non watch glass");
					index[1]=index[1]+1;
				} else {
					MediaHelper.playAudio("cbse_g09_s02_l02_negative_sfx");
					// Breaking here skips endGame, so a wrong drop leaves the count unchanged.
					break;
			  }
				endGame();
				break;

				case R.id.mixture:
					// Codes 2, 3, 5, 7 and 8 (milk, juice, tomato, marble, mud) are accepted here,
					// with the label going to showtext[8].
					if(index[0]==2) {
						MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
						hideImages(2);
						dropImages(8,6,14,5,"Milk");
						index[1]=index[1]+1;

					} else if(index[0]==3) {
						MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
						hideImages(2);
						dropImages(8,2,10,3,"Lemonade");
						index[1]=index[1]+1;

					} else if(index[0]==5) {
						MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
						hideImages(2);
						dropImages(8,1,9,7,"Tomato ketchup");
						index[1]=index[1]+1;
						
					} else if(index[0]==7) {
						hideImages(2);
						MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
						dropImages(8,7,15,4,"Marbles");
						index[1]=index[1]+1;
						
					} else if(index[0]==8) {
						hideImages(2);
						MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
						dropImages(8,4,12,2,"Mud water in jar");
						index[1]=index[1]+1;
						
					} else {
						MediaHelper.playAudio("cbse_g09_s02_l02_negative_sfx");
						break;
					}
					endGame();
					break;
					
		    		default:
		    			break;
			}
		       break;
		       
		case DragEvent.ACTION_DRAG_ENDED:
			// Runs at the end of every drag, accepted or not, and puts both borders back to their
			// resting colors.
			dropText();
		       return true;
		    default:
		        break;
			
		}
		return true;
	}
	
	private void callBack( DragEvent event,int index ) 
	{
		// The view starts centered on the drop point, offset by its own screen position, and
		// animates back to translation 0. For example, drop x 400, width 100 and screen x 200 give
		// a start of 400 - 50 - 200 = 150.
		int x_cord = (int) event.getX();
		int y_cord = (int) event.getY();
		
		if(event.getAction() == DragEvent.ACTION_DROP || event.getAction() == DragEvent.ACTION_DRAG_EXITED ) {

			dragView.setVisibility(View.VISIBLE);
			
			int [] location = new int [2];
			dragView.getLocationOnScreen(location);

			dragView.setAlpha(1);

			// starting position is the center of the view
			ObjectAnimator positionX = ObjectAnimator.ofFloat(dragView,
					"translationX",
					x_cord - dragView.getWidth() / 2 - location[0], 0);
			ObjectAnimator positionY = ObjectAnimator.ofFloat(dragView,
					"translationY",
					y_cord - dragView.getHeight() / 2 - location[1] + 10, 0);

			AnimatorSet animSetXY = new AnimatorSet();

			animSetXY.setDuration(500);
		  	animSetXY.playTogether(positionX, positionY);
		  	positionY.start();
		    
		}
	}
	
	/**
	 * Hides every drop image of one side (1 is pure: salt, water, sugar; 2 is mixture: juice,
	 * tomato, mud, milk, marbles), so only the image shown next stays visible there. The covers at
	 * 8 to 15 are not touched.
	 */
	public void hideImages(int y) {
		if(y==1) {
			dropimage[0].setVisibility(View.INVISIBLE);
			dropimage[3].setVisibility(View.INVISIBLE);
			dropimage[5].setVisibility(View.INVISIBLE);
		} else if(y==2) {
			dropimage[2].setVisibility(View.INVISIBLE);
			dropimage[1].setVisibility(View.INVISIBLE);
			dropimage[4].setVisibility(View.INVISIBLE);
			dropimage[6].setVisibility(View.INVISIBLE);
			dropimage[7].setVisibility(View.INVISIBLE);
		}
		

	}
	
	/**
	 * x picks the container label in showtext, y the drop image, z its cover (always y + 8 in the
	 * calls above) and a the tile. b replaces the label text, so each container names the last
	 * item dropped on it.
	 */
	public void dropImages(int x,int y,int z,int a,String b) {
		showtext[x].setVisibility(View.VISIBLE);
		showtext[x].setText(b);
		dropimage[y].setVisibility(View.VISIBLE);
		dropimage[z].setVisibility(View.VISIBLE);
		dragText[index[2]].setText("");
		// Removing the long-click listener and disabling the tile keeps a placed item from being
		// long-pressed into another drag.
		relative[a].setOnLongClickListener(null);
		relative[a].setEnabled(false);
	}
	
	public void dropText() {  	
		GradientDrawable drawable = (GradientDrawable) relative[8].getBackground();
		drawable.setColor(Color.parseColor("#00746b"));
		drawable.setStroke(2, Color.parseColor("#07a99c"));	
		
		drawable = (GradientDrawable) relative[9].getBackground();
		drawable.setColor(Color.parseColor("#00746b"));
		drawable.setStroke(2, Color.parseColor("#07a99c"));

	}
	
	private void endGame() {
		// Only a count of exactly 8 starts the sequence. Three steps are posted with delays of
		// 500, 2500 and 12000: the well-done text, then relative[12] and relative[10], then
		// relative[10] and relative[11] again. Each step plays its own narration clip.
		if(index[1] == 8) {		
			
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					viewAnimation.alphaTrans(showtext[10], 1, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(100), 0, 800, 0, 800, 0);	
					MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc01_1");
				}
			}, 500);
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					viewAnimation.alphaTrans(relative[12], 0,1,0,0,0, 
							0, 800, 0, 800, 0);
					viewAnimation.alphaTrans(relative[10], 0,1,0,0,0, 
							0, 800, 0, 800, 0);
					MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc01_2");
				}
			}, 2500);
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					viewAnimation.alphaTrans(relative[10], 1,1,0,0,0, 
							MkWidgetUtil.getDpAsPerResolutionX(-150), 800, 0, 800, 0);
					viewAnimation.alphaTrans(relative[11], 0,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(100), 
							MkWidgetUtil.getDpAsPerResolutionX(90), 800, 0, 800, 0);
					MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc01_3");
				}
			}, 12000);
		}
	}
}
