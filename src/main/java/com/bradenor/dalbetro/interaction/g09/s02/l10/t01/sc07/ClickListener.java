/*
 * Drives a two-choice comparison screen: three buttons pick a brick level and three pick a ball
 * level. Each click resets its group, disables the chosen button and records the pick in textFlag.
 * It then runs a per-level method that animates the images and refreshes the explanation in
 * text[12]. The flag and textFlag arrays come from the constructor's caller, so that caller shares
 * their state. flag[6] splits every level method into a first-choice reveal and a later move
 * between levels. textFlag must be set before the level method runs, because setText reads it to
 * pick the message.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc07;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	/**
	 * Handed in by the caller. onClick calls its disposeAll before every selection, and the level
	 * methods use its postThreadDelayed to schedule the delayed text refresh.
	 */
	public MSView msView;
	/**
	 * Owned by this listener; every scale, move and fade below goes through it.
	 */
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * image[0] and image[1] are scaled for the brick and image[2] and image[3] for the ball.
	 * image[4] and image[5] are shifted sideways, and image[6] is animated only on the first
	 * choice.
	 */
	public ImageView image[];
	/**
	 * Indexes 0 to 2 are the brick buttons and 3 to 5 the ball buttons; setToDefault re-enables
	 * them by that split.
	 */
	public TextView clickButton[];
	/**
	 * bottomTextLay is revealed on the first choice and has its animation cleared whenever a group
	 * is reset. middleCircleLay is lifted on the first choice by every level method except
	 * ballMid.
	 */
	public RelativeLayout middleCircleLay,bottomTextLay;
	public int val[];
	// flag[0..2]: brick low/mid/high, flag[3..5]: ball low/mid/high, flag[6]: first choice already made
	public boolean flag[];
	/**
	 * textFlag[0..2] mark the chosen brick level and textFlag[3..5] the ball level. After onClick
	 * at most one per group is true, because each click clears its own group first.
	 */
	public boolean textFlag[];
	/**
	 * text[6..8] and text[9..11] are per-level labels for brick and ball. text[12] holds the
	 * explanation, and text[13] and text[14] show the chosen brick and ball level numbers.
	 */
	public TextView text[];
	
	/**
	 * Holds the passed array references, which Java assignment does not copy, so later writes to
	 * flag and textFlag are visible to the caller that supplied them.
	 */
	public ClickListener(MSView msView,ImageView image[],TextView text[],TextView clickButton[],RelativeLayout middleCircleLay, RelativeLayout bottomTextLay,
			int val[],boolean flag[],boolean textFlag[]){
		this.msView=msView;
		this.text=text;
		this.image=image;
		this.clickButton=clickButton;
		this.val=val;
		this.flag=flag;
		this.middleCircleLay=middleCircleLay;
		this.bottomTextLay=bottomTextLay;
		this.textFlag=textFlag;
	}
	
	/**
	 * Clears the flags of one group, 1 for brick and 2 for ball; any other value leaves every flag
	 * untouched.
	 */
	private void setTextFlagToDefault(int a){
		if(a==1){
			textFlag[0]=false;
			textFlag[1]=false;
			textFlag[2]=false;
		}else if(a==2){
			textFlag[3]=false;
			textFlag[4]=false;
			textFlag[5]=false;
		}
	}
	
	
	/**
	 * Resets one group before a new pick. It hides that group's three level labels and re-enables
	 * its three buttons, so the button disabled by the previous pick is clickable again. Any value
	 * other than 1 or 2 does nothing.
	 */
	private void setToDefault(int a){
		if(a==1){
			for(int j=6;j<9;j++){
				bottomTextLay.clearAnimation();
				text[j].setVisibility(View.INVISIBLE);
			}
			for(int k=0;k<3;k++){
				clickButton[k].setEnabled(true);
			}
		}
		else if(a==2){
			for(int j=9;j<12;j++){
				bottomTextLay.clearAnimation();
				text[j].setVisibility(View.INVISIBLE);
			}
			for(int k=3;k<6;k++){
				clickButton[k].setEnabled(true);
			}
		}
	}

	/**
	 * The first true entry among textFlag[0..2] picks the outer branch, and the first true entry
	 * among textFlag[3..5] picks the inner one. For example, brick mid (textFlag[1]) with ball low
	 * (textFlag[3]) gives the brick-heavier message, while matching positions such as 1 and 4 give
	 * the equal-acceleration message. If either group has no flag set, text[12] keeps whatever it
	 * already shows.
	 */
	private void setText(){
		if(textFlag[0]){
			if(textFlag[3]){
				text[12].setText("When the mass of the brick and the ball is same, the acceleration experienced by both the objects is same.");
			}else if(textFlag[4]){
				text[12].setText("When the mass of the ball is greater than that of the brick, the acceleration experienced by the brick is comparatively larger than what is\u00a0experienced by the ball.");
			}else if(textFlag[5]){
				text[12].setText("When the mass of the ball is greater than that of the brick, the acceleration experienced by the brick is comparatively larger than what is\u00a0experienced by the ball.");
			}
		}else if(textFlag[1]){
			if(textFlag[3]){
				text[12].setText("Since the mass of the brick is greater than that of the ball, the acceleration experienced by the brick is comparatively smaller than what is\u00a0experienced by the ball.");
			}else if(textFlag[4]){
				text[12].setText("When the mass of the brick and the ball is same, the acceleration experienced by both the objects is same.");
			}else if(textFlag[5]){
				text[12].setText("Since the mass of the ball is greater than that of the brick, the acceleration experienced by the brick is comparatively larger than what is\u00a0experienced by the ball.");
			}
		}else if(textFlag[2]){
			if(textFlag[3]){
				text[12].setText("Since the mass of the brick is greater than that of the ball, the acceleration experienced by the brick is comparatively smaller than what is\u00a0experienced by the ball.");
			}else if(textFlag[4]){
				text[12].setText("Since the mass of the brick is greater than that of the ball, the acceleration experienced by the brick is comparatively smaller than what is\u00a0experienced by the ball.");
			}else if(textFlag[5]){
				text[12].setText("When the mass of the brick and the ball is same, the acceleration experienced by both the objects is same.");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.brickLowClick: 
			msView.disposeAll();
			// Cancels any text[12] animation still running from an earlier click before the level
			// method starts a new one.
			text[12].clearAnimation();
			setToDefault(1);
			clickButton[0].setEnabled(false);
			text[6].setVisibility(View.VISIBLE);
			setTextFlagToDefault(1);
			textFlag[0]=true;
			brickLow();
			// text[13] shows the brick level as 1, 2 or 3; the ball cases write text[14] instead.
			text[13].setText("1");
			break;
		case R.id.brickMidClick: 
			msView.disposeAll();
			text[12].clearAnimation();
			MediaHelper.playSfx();
			setToDefault(1);
			clickButton[1].setEnabled(false);
			text[7].setVisibility(View.VISIBLE);
			setTextFlagToDefault(1);
			textFlag[1]=true;
			brickMid();
			text[13].setText("2");
			break;
		case R.id.brickHighClick: 
			msView.disposeAll();
			text[12].clearAnimation();
			MediaHelper.playSfx();
			setToDefault(1);
			clickButton[2].setEnabled(false);
			text[8].setVisibility(View.VISIBLE);
			setTextFlagToDefault(1);
			textFlag[2]=true;
			brickHigh();
			text[13].setText("3");
			break;
		case R.id.ballLowClick:
			msView.disposeAll();
			text[12].clearAnimation();
			MediaHelper.playSfx();
				setToDefault(2);
				clickButton[3].setEnabled(false);
				text[9].setVisibility(View.VISIBLE);
				setTextFlagToDefault(2);
				textFlag[3]=true;
				ballLow();
				text[14].setText("1");
				break;
		case R.id.ballMidClick: 
			msView.disposeAll();
			text[12].clearAnimation();
			MediaHelper.playSfx();
				setToDefault(2);
				clickButton[4].setEnabled(false);
				text[10].setVisibility(View.VISIBLE);
				setTextFlagToDefault(2);
				textFlag[4]=true;
				ballMid();
				text[14].setText("2");
				break;
		case R.id.ballHighClick: 
			msView.disposeAll();
			text[12].clearAnimation();
			MediaHelper.playSfx();
				setToDefault(2);
				clickButton[5].setEnabled(false);
				text[11].setVisibility(View.VISIBLE);
				setTextFlagToDefault(2);
				textFlag[5]=true;
				ballHigh();
				text[14].setText("3");
				break;
		}
		
	}
	
	/**
	 * Moves the brick display to the low level. On the first choice it also reveals bottomTextLay
	 * and image[6], lifts middleCircleLay and sets flag[6]. Later calls choose a branch by the
	 * level held in flag[1] or flag[2], because each scale call names both its start and end
	 * factor. If the first choice was a ball, no brick flag is set, so only the text swap runs and
	 * the brick flags stay false.
	 */
	public void brickLow(){
		// The first-choice path calls setText at once, without the delayed swap used later.
		if(!flag[6]){
			setText();
			viewAnimation.alphaTrans(bottomTextLay, 0,1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0, 500, 700, 500, 700);
			viewAnimation.alphaTrans(image[6], 0, 1, 0, 0, 0, 0, 500, 1000, 500, 1000);
			viewAnimation.transObject(middleCircleLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), "translationY", 500);
			viewAnimation.scaleObject(image[0],1,0.6f, 1,0.6f, 0.5f, 0.5f, 500, 0);
			viewAnimation.scaleObject(image[1],1,0.6f, 1,1, 0.5f, 0.5f, 500, 0);
			viewAnimation.transObject(image[4], 0, MkWidgetUtil.getDpAsPerResolutionX(-20), "translationX", 500);
			flag[0]=true;
			flag[1]=false;
			flag[2]=false;
			flag[6]=true;
		}else{
			if(flag[1]){
				viewAnimation.scaleObject(image[0],1,0.6f, 1,0.6f, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[1],1,0.6f, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[4], 0, MkWidgetUtil.getDpAsPerResolutionX(-20), "translationX", 500);
				flag[0]=true;
				flag[1]=false;
				flag[2]=false;
			}else if(flag[2]){
				viewAnimation.scaleObject(image[0],1.6f,0.6f, 1.6f,0.6f, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[1],1.4f, 0.6f, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[4],MkWidgetUtil.getDpAsPerResolutionX(12), MkWidgetUtil.getDpAsPerResolutionX(-20),  "translationX", 500);
				flag[0]=true;
				flag[1]=false;
				flag[2]=false;
			}
			// Starts the outgoing animation on text[12]. The 800 ms delay below equals the 400 and
			// 400 passed here added together.
			viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-6), 400, 400, 400, 400);
			// The runnable calls setText again after 800 ms and reads textFlag at that moment, so
			// a click in the other group made in the meantime is reflected in the message too.
			msView.postThreadDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	setText();
	    			viewAnimation.alphaTrans(text[12], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 400, 200, 400, 200);
	            }
	        }, 800);
		}
		
	}
	
	/**
	 * Moves the brick display to the mid level. Unlike the other first-choice paths, it swaps
	 * image[0] out and image[1] in through alphaTrans rather than scaling them, and it does not
	 * move image[4].
	 */
	public void brickMid(){
		if(!flag[6]){
			viewAnimation.alphaTrans(image[1],0,  1, 0,  0, 0, 0, 500, 100, 500, 100);
			viewAnimation.alphaTrans(image[0], 1, 0, 0,  0, 0, 0, 500, 100, 500, 100);
			flag[1]=true;
			flag[0]=false;
			flag[2]=false;
			setText();
			viewAnimation.alphaTrans(bottomTextLay, 0,1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0, 500, 700, 500, 700);
			viewAnimation.alphaTrans(image[6], 0, 1, 0, 0, 0, 0, 500, 1000, 500, 1000);
			viewAnimation.transObject(middleCircleLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), "translationY", 500);
			flag[6]=true;
			// From here, clicks on text[0] also run onClick; they act only if text[0]'s id matches
			// one of its cases.
			text[0].setOnClickListener(this);
		}else{
			// Coming from low, the scales go from 0.6 back to 1; coming from high, image[0] goes
			// from 1.8 down to 1 and image[4] shifts back to 0.
			if(flag[0]){
				viewAnimation.scaleObject(image[0],0.6f, 1, 0.6f, 1, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[1], 0.6f, 1, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[4], MkWidgetUtil.getDpAsPerResolutionX(-12), 0, "translationX", 600);
				flag[1]=true;
				flag[0]=false;
				flag[2]=false;
			}else if(flag[2]){
				// Sets the message at once on this path; the delayed runnable below sets it again
				// after the outgoing animation.
				setText();
				viewAnimation.scaleObject(image[0],1.8f, 1, 1.8f, 1, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[1], 1.4f, 1, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[4], MkWidgetUtil.getDpAsPerResolutionX(12), 0, "translationX", 500);
				flag[1]=true;
				flag[0]=false;
				flag[2]=false;
			}
			viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-6), 400, 400, 400, 400);
			msView.postThreadDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	setText();
	    			viewAnimation.alphaTrans(text[12], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 400, 200, 400, 200);
	            }
	        }, 800);
		}
	}
	
	/**
	 * Moves the brick display to the high level. image[0] grows to 1.8 on both axes, image[1]
	 * grows to 1.4 on its first axis only, and image[4] ends at 12. Like brickMid, the
	 * first-choice path registers this listener on text[0].
	 */
	public void brickHigh(){
		if(!flag[6]){
			flag[2]=true;
			flag[1]=false;
			flag[0]=false;
			setText();
			viewAnimation.alphaTrans(bottomTextLay, 0,1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0, 500, 700, 500, 700);
			viewAnimation.alphaTrans(image[6], 0, 1, 0, 0, 0, 0, 500, 1000, 500, 1000);
			viewAnimation.scaleObject(image[0],1, 1.8f, 1, 1.8f, 0.5f, 0.5f, 500, 0);
			viewAnimation.scaleObject(image[1], 1, 1.4f, 1,1, 0.5f, 0, 500, 0);
			viewAnimation.transObject(image[4], 0, MkWidgetUtil.getDpAsPerResolutionX(12), "translationX", 500);
			viewAnimation.transObject(middleCircleLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), "translationY", 500);
			flag[6]=true;
			text[0].setOnClickListener(this);
		}else{
			if(flag[0]){
				viewAnimation.scaleObject(image[0],0.8f, 1.8f, 0.8f, 1.8f, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[1], 0.6f, 1.4f, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[4],MkWidgetUtil.getDpAsPerResolutionX(-20), MkWidgetUtil.getDpAsPerResolutionX(12), "translationX", 500);
				flag[2]=true;
				flag[0]=false;
				flag[1]=false;
			}else if(flag[1]){
				viewAnimation.scaleObject(image[0], 1, 1.8f, 1, 1.8f, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[1], 1, 1.4f, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[4], 0, MkWidgetUtil.getDpAsPerResolutionX(12), "translationX", 500);
				flag[2]=true;
				flag[0]=false;
				flag[1]=false;
			}
			viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-6), 400, 400, 400, 400);
			msView.postThreadDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	setText();
	    			viewAnimation.alphaTrans(text[12], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 400, 200, 400, 200);
	            }
	        }, 800);
		}
	
	}
	
	/**
	 * Moves the ball display to the low level. Unlike the other five level methods, its text[12]
	 * animation and delayed setText run after either branch, so the first ball choice also swaps
	 * the message after 800 ms.
	 */
	public void ballLow(){
		if(!flag[6]){
			viewAnimation.transObject(middleCircleLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), "translationY", 500);
			viewAnimation.scaleObject(image[2],1,0.6f, 1,0.6f, 0.5f, 0.5f, 500, 0);
			viewAnimation.scaleObject(image[3],1,0.6f, 1,1, 0.5f, 0.5f, 500, 0);
			viewAnimation.transObject(image[5],MkWidgetUtil.getDpAsPerResolutionX(-12),MkWidgetUtil.getDpAsPerResolutionX(22),  "translationX", 480);
			setText();
			viewAnimation.alphaTrans(bottomTextLay, 0,1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0, 500, 700, 500, 700);
			viewAnimation.alphaTrans(image[6], 0, 1, 0, 0, 0, 0, 500, 1000, 500, 1000);
			flag[3]=true;
			flag[4]=false;
			flag[5]=false;
			flag[6]=true;
		}else if(flag[4]){
			viewAnimation.scaleObject(image[2],1,0.6f, 1,0.6f, 0.5f, 0.5f, 500, 0);
			viewAnimation.scaleObject(image[3],1,0.6f, 1,1, 0.5f, 0.5f, 500, 0);
			viewAnimation.transObject(image[5],0,MkWidgetUtil.getDpAsPerResolutionX(20),  "translationX", 480);
			flag[3]=true;
			flag[4]=false;
			flag[5]=false;
		}else if(flag[5]){
			viewAnimation.scaleObject(image[2],1.4f, 0.6f, 1.4f, 0.6f, 0.5f, 0.5f, 500, 0);
			viewAnimation.scaleObject(image[3], 1.4f, 0.6f, 1,1, 0.5f, 0.5f, 500, 0);
			viewAnimation.transObject(image[5],MkWidgetUtil.getDpAsPerResolutionX(-12),MkWidgetUtil.getDpAsPerResolutionX(20),  "translationX", 480);
			flag[3]=true;
			flag[4]=false;
			flag[5]=false;
		}
		viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-6), 400, 400, 400, 400);
		msView.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
            	setText();
    			viewAnimation.alphaTrans(text[12], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 400, 200, 400, 200);
            }
        }, 800);
	}
	
	/**
	 * Moves the ball display to the mid level. Its first choice reveals bottomTextLay and image[6]
	 * but neither scales the ball images nor moves middleCircleLay, which leaves them at the scale
	 * 1 that later moves treat as mid.
	 */
	public void ballMid(){
		if(!flag[6]){
			flag[4]=true;
			flag[3]=false;
			flag[5]=false;
			setText();
			viewAnimation.alphaTrans(bottomTextLay, 0,1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0, 500, 700, 500, 700);
			viewAnimation.alphaTrans(image[6], 0, 1, 0, 0, 0, 0, 500, 1000, 500, 1000);
			// text[3] gets this listener here; its clicks act only if its id matches a case in
			// onClick.
			text[3].setOnClickListener(this);
			flag[6]=true;
		}else{
			if(flag[3]){
				viewAnimation.scaleObject(image[2],0.6f, 1, 0.6f, 1, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[3], 0.6f, 1, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[5], MkWidgetUtil.getDpAsPerResolutionX(20), 0, "translationX", 500);
				flag[4]=true;
				flag[3]=false;
				flag[5]=false;
			}else if(flag[5]){
				viewAnimation.scaleObject(image[2],1.4f, 1, 1.4f, 1, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[3], 1.4f, 1, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[5], MkWidgetUtil.getDpAsPerResolutionX(-12), 0, "translationX", 500);
				flag[4]=true;
				flag[3]=false;
				flag[5]=false;
			}
			viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-6), 400, 400, 400, 400);
			msView.postThreadDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	setText();
	    			viewAnimation.alphaTrans(text[12], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 400, 200, 400, 200);
	            }
	        }, 800);
		}
	}
	
	/**
	 * Moves the ball display to the high level. image[2] grows to 1.4 on both axes, image[3] grows
	 * to 1.4 on its first axis, and image[5] ends at -12. On the first choice, middleCircleLay is
	 * lifted over 200 rather than the 500 used by the other first-choice paths.
	 */
	public void ballHigh(){
		if(!flag[6]){
			viewAnimation.scaleObject(image[2],1,1.4f, 1,1.4f, 0.5f, 0.5f, 500, 0);
			viewAnimation.scaleObject(image[3],1 ,1.4f, 1,1, 0.5f, 0.5f, 500, 0);
			viewAnimation.transObject(image[5], 0, MkWidgetUtil.getDpAsPerResolutionX(-12), "translationX", 500);
			viewAnimation.transObject(middleCircleLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), "translationY", 200);
			flag[5]=true;
			flag[4]=false;
			flag[3]=false;
			setText();
			viewAnimation.alphaTrans(bottomTextLay, 0,1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0, 500, 700, 500, 700);
			viewAnimation.alphaTrans(image[6], 0, 1, 0, 0, 0, 0, 500, 1000, 500, 1000);
			flag[6]=true;
			text[3].setOnClickListener(this);
		}else{
			if(flag[3]){
				// Coming from low, image[2] starts at 0.6, while image[3] starts at 1 as in the
				// mid branch.
				viewAnimation.scaleObject(image[2],0.6f,1.4f, 0.6f,1.4f, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[3],1 ,1.4f, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[5], 0, MkWidgetUtil.getDpAsPerResolutionX(-12), "translationX", 500);
				flag[5]=true;
				flag[3]=false;
				flag[4]=false;
			}else if(flag[4]){
				viewAnimation.scaleObject(image[2],1,1.4f, 1,1.4f, 0.5f, 0.5f, 500, 0);
				viewAnimation.scaleObject(image[3],1 ,1.4f, 1,1, 0.5f, 0.5f, 500, 0);
				viewAnimation.transObject(image[5], 0, MkWidgetUtil.getDpAsPerResolutionX(-12), "translationX", 500);
				flag[5]=true;
				flag[3]=false;
				flag[4]=false;
			}
			viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-6), 400, 400, 400, 400);
			msView.postThreadDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	setText();
	    			viewAnimation.alphaTrans(text[12], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 400, 200, 400, 200);
	            }
	        }, 800);
		}
	}
}
