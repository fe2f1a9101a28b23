/*
 * Handles drops on two targets: on each drag event it outlines the target's label, and on a drop
 * it compares the item code that LongTouchListener stored in indexVal[0] with the codes that
 * target accepts. A match plays the positive sound, hides that target's group of drop images and
 * calls dropImages, which places the item and, after a delay, shifts the row and unlocks the next
 * item. A miss plays the negative sound and callBack slides the dragged view back. When the drag
 * ends, dropText resets both labels.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc24;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class DragListener implements View.OnDragListener{
	public RelativeLayout[] relative;
	public ImageView[] dragImage, dropImage;
	public RelativeLayout[] dropRelative;
	public TextView[] text;
	public ImageView dragView;
	public ViewAnimation viewAnimation=new ViewAnimation();
	public RelativeLayout bottomtext;
	public ClickListener click;
	public Context context;
	public GestureDetector mGestureDetector;
	public Drawable yelloImage;
	public MSView msView;
	public LongTouchListener longTouch;
	/**
	 * Shared with the LongTouchListener that built this listener: slot 0 is the code of the
	 * dragged item, and slot 1 counts accepted drops.
	 */
	public int[] indexVal;
	public int dragvalue;
	public DragListener(MSView msView,
			RelativeLayout[] relative,
			ImageView[] dragImage,
			ImageView[] dropImage,
			int[] index,
			RelativeLayout bottomtext,
			Drawable yelloImage,
			ImageView dragView) {
			this.msView=msView;
			this.relative=relative;
			this.dragImage=dragImage;
			this.dropImage=dropImage;
			this.indexVal=index;
			this.bottomtext=bottomtext;
			this.yelloImage=yelloImage;
			this.dragView=dragView;
			// This is a separate instance with its own index array; dropImages gives it to the
			// next image, so the next drag records its code there.
			longTouch=new LongTouchListener(msView, relative, dragImage, dropImage, bottomtext, yelloImage);
	}
	/**
	 * Returns true for every event so the target keeps receiving the rest of the drag, including
	 * the drop.
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {
		switch (event.getAction()) {
		// DRAG_STARTED has no break, so it runs the ENTERED highlighting as well, and a target is
		// outlined as soon as any drag begins.
		case DragEvent.ACTION_DRAG_STARTED:
			
		case DragEvent.ACTION_DRAG_ENTERED:
			// highlight the label that belongs to the drop target
			switch (v.getId()) {
				// chemicalOuter outlines relative[1] and physicalOuter outlines relative[0]; only
				// the stroke differs from the state dropText restores.
				case R.id.chemicalOuter :
					GradientDrawable bgShape5 = (GradientDrawable) relative[1].getBackground();
					bgShape5.setColor(Color.parseColor("#071f24"));
				    bgShape5.setStroke(2, Color.parseColor("#f7cf12"));
				break;
	
				case R.id.physicalOuter :
					GradientDrawable reactantsBg5 = (GradientDrawable) relative[0].getBackground();
				    reactantsBg5.setColor(Color.parseColor("#071f24"));
				    reactantsBg5.setStroke(2, Color.parseColor("#f7cf12"));
				break;
	
			}
		    break;

		// Leaving a target changes nothing, so an outline stays until DRAG_ENDED calls dropText.
		case DragEvent.ACTION_DRAG_EXITED:
			  
	    break;
			  
		 case DragEvent.ACTION_DROP:
	        switch (v.getId()) {
			case R.id.chemicalOuter:
				
				// This target accepts codes 4, 6, 7 and 8, and each of them hides drop images 4 to
				// 7.
				if(indexVal[0]==4){
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					hideImages(2);
					dropImages(4, 4, 3, 3, 3,3,7);
				}
				else if(indexVal[0]==6){
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					hideImages(2);
					dropImages(5, 5, 7, 3, 7,4,5);
				}
				else if(indexVal[0]==7){
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					hideImages(2);
					dropImages(6, 6, 2, 3, 2,7,3);
				}
				else if(indexVal[0]==8){
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					hideImages(2);
					dropImages(7, 7, 4, 3, 4,3,6);
					
				}
				else {
					MediaHelper.playAudio("cbse_g09_s02_l02_negative_sfx");
					callBack(event, 60);
					break;
				}
				indexVal[1]++;
				break;
				
				case R.id.physicalOuter :
					// This target accepts codes 1, 2, 3 and 5 and hides drop images 0 to 3; the
					// increment sits in each branch, so a miss never counts.
					if(indexVal[0]==1){
						hideImages(1);
						MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
						dropImages(3, 3, 3, 3, 3,3,8);
						indexVal[1]++;
					}
					else if(indexVal[0]==2){
						hideImages(1);
						MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
						indexVal[1]++;
						dropImages(1, 1, 6, 4, 5,6,2);
					}
					else if(indexVal[0]==3){
						hideImages(1);
						MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
						indexVal[1]++;
						dropImages(0, 0, 1, 4, 5,6,1);
					}
					else if(indexVal[0]==5){
						hideImages(1);
						MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
						dropImages(2, 2, 5, 7, 3,3,4);
						indexVal[1]++;
					}
					else {
						MediaHelper.playAudio("cbse_g09_s02_l02_negative_sfx");
						callBack(event, -60);
						break;
					}
			}
		
			break;

	  	// Every listening target gets this event, whether or not a drop happened, so the labels
	  	// always reset; the case then falls into default.
	  	case DragEvent.ACTION_DRAG_ENDED:
	  		dropText();
	  		
	    default:
	    	break;

		}
		return true;
	}
	/**
	 * Shows the dragged item again and slides it home. Its vertical start is the drop y minus half
	 * its height minus its screen top, plus 20. With y 400, height 100 and top 300, that gives 400
	 * - 50 - 300 + 20 = 70, so it starts 70 px low and returns to 0.
	 */
	private void callBack(DragEvent event,int value) {
		int x,y;
		x = (int) event.getX();
        y = (int) event.getY();
		if (event.getAction() == DragEvent.ACTION_DROP ||  event.getAction() == DragEvent.ACTION_DRAG_EXITED)  {
			
			dragView.setVisibility(View.VISIBLE);
			int location1[]=new int[2];
			dragView.getLocationOnScreen(location1);
			dragView.setAlpha(1);
			ObjectAnimator yTrans = ObjectAnimator.ofFloat(dragView, "translationX", value, 0);
			ObjectAnimator xTrans = ObjectAnimator.ofFloat(dragView, "translationY", y-dragView.getHeight()/2 - location1[1]+20,0);
			
			AnimatorSet animSetXY = new AnimatorSet();
			animSetXY.setDuration(500);
			animSetXY.playTogether(yTrans, xTrans);
			xTrans.start();
		}
	}
	/**
	 * Casts both label backgrounds to GradientDrawable, as the highlighting does, and restores the
	 * base fill and stroke.
	 */
	public void dropText(){
		
		GradientDrawable reactantsBg1 = (GradientDrawable) relative[0].getBackground();
	    reactantsBg1.setColor(Color.parseColor("#071f24"));
	    reactantsBg1.setStroke(2, Color.parseColor("#035161"));
	    
	    GradientDrawable reactantsBg = (GradientDrawable) relative[1].getBackground();
	    reactantsBg.setColor(Color.parseColor("#071f24"));
	    reactantsBg.setStroke(2, Color.parseColor("#035161"));
	}
	/**
	 * 1 hides drop images 0 to 3 and 2 hides 4 to 7; any other value does nothing.
	 */
	public void hideImages(int value){
		if(value==1){
			dropImage[0].setVisibility(View.INVISIBLE);
			dropImage[1].setVisibility(View.INVISIBLE);
			dropImage[2].setVisibility(View.INVISIBLE);
			dropImage[3].setVisibility(View.INVISIBLE);
		}
		else if(value==2){
			dropImage[4].setVisibility(View.INVISIBLE);
			dropImage[5].setVisibility(View.INVISIBLE);
			dropImage[6].setVisibility(View.INVISIBLE);
			dropImage[7].setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * dragindex is the dropped image, index1 its placeholder, index3 the image unlocked next,
	 * index4 to index6 the images shifted, and value the step. Traced through onDrag, images
	 * unlock in the chain 0, 1, 6, 2, 5, 7, 4, 3, with steps 1 to 8 in that order.
	 */
	public void dropImages(final int dragindex,final int index1,final int index3,final int index4,final int index5,
			final int index6,final int value) {
		dragImage[dragindex].setBackground(yelloImage);
		dropImage[index1].setVisibility(View.VISIBLE);
		// Clearing the listener and disabling the image stop a placed item from being picked up
		// again.
		dragImage[dragindex].setOnLongClickListener(null);
		dragImage[dragindex].setEnabled(false);
		// The 800 ms wait lets the placement show before the image leaves relative[2].
		msView.postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				relative[2].removeView(dragImage[dragindex]);
				dragImage[index3].setOnLongClickListener(longTouch);
				// relative[2] starts each step where the last one ended: 0, 50, 90, 50, 20, -20,
				// -70, -60 in scaled units. Steps 4 to 6 shift fewer images, and step 7 moves only
				// the container.
				if(value==1){
					viewAnimation.transObject(dragImage[index4],0,MkWidgetUtil.getDpAsPerResolutionX(-80));
					viewAnimation.transObject(dragImage[index5],0,MkWidgetUtil.getDpAsPerResolutionX(-80));
					viewAnimation.transObject(dragImage[index6],0,MkWidgetUtil.getDpAsPerResolutionX(-80));
					viewAnimation.transObject(relative[2],0,MkWidgetUtil.getDpAsPerResolutionX(50));
				}
				else if(value==2){
					viewAnimation.transObject(dragImage[index4],MkWidgetUtil.getDpAsPerResolutionX(-80),MkWidgetUtil.getDpAsPerResolutionX(-160));
					viewAnimation.transObject(dragImage[index5],MkWidgetUtil.getDpAsPerResolutionX(-80),MkWidgetUtil.getDpAsPerResolutionX(-160));
					viewAnimation.transObject(dragImage[index6],MkWidgetUtil.getDpAsPerResolutionX(-80),MkWidgetUtil.getDpAsPerResolutionX(-160));
					viewAnimation.transObject(relative[2],MkWidgetUtil.getDpAsPerResolutionX(50),MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				else if(value==3){
					viewAnimation.transObject(dragImage[index4],MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(80));
					viewAnimation.transObject(dragImage[index5],MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(80));
					viewAnimation.transObject(dragImage[index6],MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(80));
					viewAnimation.transObject(relative[2],MkWidgetUtil.getDpAsPerResolutionX(90),MkWidgetUtil.getDpAsPerResolutionX(50));
				}
				else if(value==4){
					viewAnimation.transObject(dragImage[index4],MkWidgetUtil.getDpAsPerResolutionX(80),MkWidgetUtil.getDpAsPerResolutionX(160));
					viewAnimation.transObject(dragImage[index5],MkWidgetUtil.getDpAsPerResolutionX(80),MkWidgetUtil.getDpAsPerResolutionX(160));
					viewAnimation.transObject(relative[2],MkWidgetUtil.getDpAsPerResolutionX(50),MkWidgetUtil.getDpAsPerResolutionX(20));
				}
				else if(value==5){
					viewAnimation.transObject(dragImage[index4],MkWidgetUtil.getDpAsPerResolutionX(160),MkWidgetUtil.getDpAsPerResolutionX(240));
					viewAnimation.transObject(dragImage[index5],MkWidgetUtil.getDpAsPerResolutionX(160),MkWidgetUtil.getDpAsPerResolutionX(240));
					viewAnimation.transObject(relative[2],MkWidgetUtil.getDpAsPerResolutionX(20),MkWidgetUtil.getDpAsPerResolutionX(-20));
				}
				else if(value==6){
					viewAnimation.transObject(dragImage[index4],MkWidgetUtil.getDpAsPerResolutionX(240),MkWidgetUtil.getDpAsPerResolutionX(310));
					viewAnimation.transObject(relative[2],MkWidgetUtil.getDpAsPerResolutionX(-20),MkWidgetUtil.getDpAsPerResolutionX(-70));
				}
				else if(value==7){
					viewAnimation.transObject(relative[2],MkWidgetUtil.getDpAsPerResolutionX(-70),MkWidgetUtil.getDpAsPerResolutionX(-60));
				}
				else if(value==8){
					endGame();
				}
			}
		},800);
	}
	/**
	 * After 1.5 s, fades bottomtext in over 800 ms, shows relative[3] at 0.2 alpha while it moves
	 * 170 scaled units up, and plays the closing audio.
	 */
	private void endGame() {
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(bottomtext, 0, 1, 0, 0, 0, 0, 800, 0, 800, 0);
				relative[3].setAlpha(0.2f);
				viewAnimation.alphaTrans(relative[3], 1, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(-170), 800, 0, 800, 0);
				MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc01_1");
			}
		}, 1500);
	}
}
