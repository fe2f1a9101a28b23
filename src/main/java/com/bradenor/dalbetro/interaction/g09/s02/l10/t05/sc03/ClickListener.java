/*
 * Drives an Android buoyancy demo: one click handler takes wood, brick or ice from either of two
 * button rows, recolors and enables the buttons, swaps which object layout is shown and schedules
 * the density explanation and a staged reveal of the fluid diagram. The first-row path fades that
 * row out and the second row in, then through msView runs massAnimation after 600 ms and
 * calculateGravitation after 800 ms; the second-row path calls killAnim, massAnimation and
 * calculateGravitation directly. All methods share the view arrays, the clickVal flags and
 * viewAnimation, which rotation and the prepare methods replace, so later sequence calls reach
 * whichever instance was built last.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t05.sc03;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class ClickListener implements OnClickListener{
	
	/**
	 * Replaced by rotation and every prepare method, so a reference taken before those calls
	 * points at an older instance.
	 */
	public ViewAnimation viewAnimation ;
	public Context context;
	public TextView[] text;
	public ImageView[] image;
	public Drawable[] drawable;
	public RelativeLayout[] relative;
	/**
	 * Animation property lists picked by position 0 to 8 in the prepare methods and by position 6
	 * in rotation; the list must hold at least nine entries for all of them to work.
	 */
	public ArrayList<ArrayList<AnimationProperty[]>> aims;
	public RelativeLayout goLayout,waterLayout,parentLayout ;
	/**
	 * Three flags, one per object, held by reference so the caller sees every change; killAnim
	 * reads them to choose which layout to move and then sets exactly one again.
	 */
	public boolean[] clickVal;
	public MSView msView;
	
	public ClickListener(Context context,MSView msView,TextView[] text,ImageView[] image,RelativeLayout goLayout,
			RelativeLayout waterLayout,boolean[] clickVal,ArrayList<ArrayList<AnimationProperty[]>> aims,
			RelativeLayout parentLayout,Drawable[] drawable,RelativeLayout relative[]){
		this.drawable = drawable;
		this.msView=msView;
		this.context = context;
		this.text = text;
		this.image = image;
		this.clickVal = clickVal;
		this.goLayout = goLayout;
		this.waterLayout = waterLayout;
		this.aims =aims;
		this.parentLayout = parentLayout;
		viewAnimation = new ViewAnimation();
		this.relative = relative;
	}

	
	/**
	 * Recolors the object buttons: value 1 is the first row (relative 0 to 2) and value 2 the
	 * second row (relative 3 to 5); the last two arguments are used only for value 2 and both
	 * index image and drawable, not text.
	 */
	private void defaultColor(int value,int clickVal,int textId,int imgId){
	
		
		// On the first row only the chosen button is highlighted; all three are then disabled so a
		// second tap there does nothing.
		if(value==1){
			relative[clickVal].setBackground(MediaHelper.createColoredRoundButtonDrawable("#fd0059", "#fd0059", 180));
			for(int i=0;i<3;i++){
			relative[i].setEnabled(false);
			}
		}
		else if(value==2){
			// Resets the second row before highlighting, so only one button stays marked: each
			// button gets the default colors and is re-enabled, and images 13 to 15 get drawables
			// 0 to 2.
			for (int i = 3; i < 6; i++) {
				relative[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67defc", "#ffffff", 180));
				relative[i].setEnabled(true);
				image[i+10].setBackground(drawable[i-3]);
			}
			
			// For woodRightLay, defaultColor(2, 3, 13, 3) highlights and disables relative[3] and
			// sets image[13] to drawable[3], so a tapped button can't be tapped again until
			// another is chosen.
			relative[clickVal].setBackground(MediaHelper.createColoredRoundButtonDrawable("#fd0059", "#fd0059", 180));
			relative[clickVal].setEnabled(false);
			image[textId].setBackground(drawable[imgId]);
		}
		
	}
	/**
	 * Shows the object layout for the chosen case: value 1 uses relative[6] with label text[16],
	 * values 2 and 3 use relative[7] with label text[17] and differ only in the drawable set on
	 * image[12] (6 or 7); any other value does nothing.
	 */
	private  void massAnimation(int value){
		
		if(value ==1) {
			relative[7].clearAnimation();
			relative[7].setVisibility(View.INVISIBLE);
			viewAnimation.alpha(relative[7], 1f, 0.0f, 0, 0);
			
			relative[6].clearAnimation();
			relative[6].setVisibility(View.VISIBLE);
			viewAnimation.alpha(relative[6], 0.0f, 1f, 0, 0);
			text[17].setVisibility(View.INVISIBLE);
			text[16].setVisibility(View.VISIBLE);
			// rotation replaces viewAnimation first, so the sequence call below runs on the
			// instance built from aims entry 6.
			rotation();
			viewAnimation.prepareSeqAnimation(relative[6], 0);
		}
		else if(value ==2) {
			relative[6].clearAnimation();
			relative[6].setVisibility(View.INVISIBLE);
			
			relative[7].clearAnimation();
			relative[7].setVisibility(View.VISIBLE);
			
			image[12].setBackground(drawable[6]);
			viewAnimation.alpha(relative[7], 0.0f, 1f, 0, 0);
			text[16].setVisibility(View.INVISIBLE);
			text[17].setVisibility(View.VISIBLE);
			rotation();
			viewAnimation.prepareSeqAnimation(relative[7], 0);
		}
		else if(value ==3) {
			relative[6].clearAnimation();
			relative[6].setVisibility(View.INVISIBLE);
			
			relative[7].clearAnimation();
			relative[7].setVisibility(View.VISIBLE);
			
			image[12].setBackground(drawable[7]);
			viewAnimation.alpha(relative[7], 0.0f, 1f, 0, 0);
			text[16].setVisibility(View.INVISIBLE);
			text[17].setVisibility(View.VISIBLE);
			rotation();
			viewAnimation.prepareSeqAnimation(relative[7], 0);
		}
	}
	
	/**
	 * Hides text[14] at once, then after 600 ms sets the explanation text, starts the staged
	 * reveal and volume reading, and starts sequences 0 and 1 on the instance just built; a value
	 * other than 1 to 3 only hides text[14].
	 */
	public  void calculateGravitation(int grvValue){
		
		text[14].setVisibility(View.INVISIBLE);
		if(grvValue == 1 ){
			msView.postThreadDelayed(new Runnable() {
				
				
				public void run() {
					text[8].setText("If the density of the object is less than the density of the fluid, initially the object experiences greater buoyant force than its weight, "
									+"due to which it rises. When the water is displaced, the buoyant force becomes equal to the weight of the object and the object starts floating.");
					// A base delay of 5000 ms puts the last reveal step at 7700 ms; the sinking
					// case uses 2000 ms, so its diagram appears three seconds sooner.
					showText(9,2,1,11,6,5,8,10,5000);
					// Must come before the two sequence calls, which use positions 0 and 1 of the
					// two-entry list built here.
					prepare2KgAnim();
					viewAnimation.prepareSeqAnimation(relative[6],0);
					viewAnimation.prepareSeqAnimation(image[9],1);
					text[13].setText("105 L");
					text[16].setVisibility(View.INVISIBLE);
				}
			}, 600);
		}
		else if(grvValue == 2){
			msView.postThreadDelayed(new Runnable() {
				
			
				public void run() {
					text[8].setText("If the density of the object is greater than the density of the fluid, the object experiences less buoyant force than its weight, due to which the object sinks.");
					showText(10,4,3,12,8,7,8,10,2000);
					text[17].setVisibility(View.INVISIBLE);
					preparedensityAnim2Kg();
					viewAnimation.prepareSeqAnimation(relative[7],0);
					viewAnimation.prepareSeqAnimation(image[9],1);
					text[13].setText("101 L");
					
				}
			}, 600);
		}
		else if(grvValue == 3){
			msView.postThreadDelayed(new Runnable() {
				
				
				public void run() {
					text[8].setText("If the density of the object is equal to the density of the fluid, the object experiences the same amount of buoyant force as its weight. Due to this, the object gets completely immersed but does not sink.");
					showText(9,2,1,11,6,5,8,10,5000);
					prepare4KgAnim();
					text[17].setVisibility(View.INVISIBLE);
					viewAnimation.prepareSeqAnimation(relative[7],0);
					viewAnimation.prepareSeqAnimation(image[9],1);
					text[13].setText("102 L");
					
				}
			}, 600);
		}
		
	}
	
	/**
	 * Handles a first-row choice: densityVal picks the explanation, clickDel the second-row button
	 * to mark, grVal the layout and clickVal2 the flag to set.
	 */
	public void callFirstAnimation(final int densityVal,int clickDel,final int grVal,int clickVal2){
		text[18].setVisibility(View.VISIBLE);
		viewAnimation.alpha(text[18],0.0f, 1f, 300,100);
		
		// Hides the first row and shows the second, so the same object can then be re-chosen
		// through its second-row button.
		viewAnimation.alpha(relative[8],1f, 0.0f, 500, 100);
		viewAnimation.alpha(relative[9],1f, 0.0f, 500, 100);
		
		for(int i=0;i<3;i++){
		viewAnimation.alpha(relative[i],1f, 0.0f, 300, 100);
		relative[i].setEnabled(false);
		relative[i].setVisibility(View.INVISIBLE);
		}
		for(int i=3;i<6;i++){
			viewAnimation.alpha(relative[i],0f, 1.0f, 500, 100);
			relative[i].setVisibility(View.VISIBLE);
			relative[i].setEnabled(true);
			
			}
		viewAnimation.alpha(relative[10],0f, 1.0f, 500, 100);
		viewAnimation.alpha(relative[11],0f, 1.0f, 500, 100);
		
		
		// massAnimation runs 200 ms before calculateGravitation, whose own 600 ms wait puts the
		// explanation about 1400 ms after the click.
		msView.postThreadDelayed(new Runnable() {
			
			
			public void run() {
				massAnimation(grVal);	
			}
		}, 600);
		
		// Marks the second-row button matching the first-row choice, such as relative[3] for wood,
		// matching what defaultColor(2, 3, ...) would mark.
		relative[clickDel].setBackground(MediaHelper.createColoredRoundButtonDrawable("#fd0059", "#fd0059", 180));
		msView.postThreadDelayed(new Runnable() {
			
			
			public void run() {
				calculateGravitation(densityVal);	
			}
		}, 800);
		
		clickVal[clickVal2] = true;
		
		
	}
	
	/**
	 * Clears all three object flags; killAnim calls it just before setting the one for the new
	 * choice.
	 */
	public void defaultFlag(){
		for(int i=0;i<3;i++){
		clickVal[i] = false;
		}
	}
	
	/**
	 * Stops the running sequences and resets the diagram before a second-row choice; it must run
	 * before massAnimation and calculateGravitation, which replace viewAnimation, or the old
	 * sequences would not be cancelled.
	 */
	public void killAnim(int value){
		viewAnimation.cancelSeqAnim(0);viewAnimation.cancelSeqAnim(1);
		relative[6].clearAnimation();
		relative[7].clearAnimation();
		image[9].clearAnimation();
		// Shown here but hidden again at the start of calculateGravitation.
		text[14].setVisibility(View.VISIBLE);
		// The wood case always moves relative[7] by the getDpAsPerResolutionX(-200) offset and
		// switches to relative[6], whichever object was shown before.
		if(value==1){
			msView.postThreadDelayed(new Runnable() {
				
				
				public void run() {
					viewAnimation.transObject(relative[7],MkWidgetUtil.getDpAsPerResolutionX (-200),0 ,relative[7].getY(),0);
				}
			}, 0);
			
			msView.postThreadDelayed(new Runnable() {
				
				
				public void run() {
					viewAnimation.alpha(relative[7], 1.0f, 0, 0, 0);
					viewAnimation.alpha(relative[6], 0.0f, 1f, 0, 0);
					relative[7].setVisibility(View.INVISIBLE);
					relative[6].setVisibility(View.VISIBLE);
				}
			}, 0);
			defaultFlag();
				clickVal[0] = true;
		}
		else if(value==2){
			// Brick and ice act only when another object's flag is set; when their own flag is
			// already set, neither branch runs and the flags stay as they are.
			if(clickVal[0]){
				msView.postThreadDelayed(new Runnable() {
					
					
					public void run() {
						viewAnimation.transObject(relative[6],MkWidgetUtil.getDpAsPerResolutionX (-200),0 ,relative[6].getY(),0);
					}
				}, 0);
				
				
				
				msView.postThreadDelayed(new Runnable() {
					
					
					public void run() {
						viewAnimation.alpha(relative[6], 1.0f, 0, 0, 0);
						viewAnimation.alpha(relative[7], 0.0f, 1f, 0, 0);
						
					}
				}, 0);
				
				defaultFlag();
				clickVal[1] = true;
			}
			else if(clickVal[2]){

				msView.postThreadDelayed(new Runnable() {
					
					
					public void run() {
						viewAnimation.transObject(relative[7],MkWidgetUtil.getDpAsPerResolutionX (-200),0 ,relative[7].getY(),0);
					}
				}, 0);
				
				
				
				msView.postThreadDelayed(new Runnable() {
					
					
					public void run() {
						viewAnimation.alpha(relative[7], 0.0f, 1f, 0, 0);
						
					}
				}, 0);
				defaultFlag();
				clickVal[1] = true;
			}
			
		}
		else if(value==3){
			if(clickVal[0]){
				msView.postThreadDelayed(new Runnable() {
					
					
					public void run() {
						viewAnimation.transObject(relative[6],MkWidgetUtil.getDpAsPerResolutionX (-200),0 ,relative[6].getY(),0);
					}
				}, 0);
				
				msView.postThreadDelayed(new Runnable() {
					
					
					public void run() {
						viewAnimation.alpha(relative[6], 1.0f, 0, 0, 0);
						viewAnimation.alpha(relative[7], 0.0f, 1f, 0, 0);
					}
				}, 0);
				
				defaultFlag();
				clickVal[2] = true;
			}
			else if(clickVal[1]){
				msView.postThreadDelayed(new Runnable() {
					
					
					public void run() {
						viewAnimation.transObject(relative[7],MkWidgetUtil.getDpAsPerResolutionX (-200),0 ,relative[7].getY(),0);
					}
				}, 0);
				msView.postThreadDelayed(new Runnable() {
					
					
					public void run() {
						viewAnimation.alpha(relative[7], 0.0f, 1f, 0, 0);
					}
				}, 0);
				defaultFlag();
				clickVal[2] = true;
			}
		}
		// Hides every view that showText can reveal: texts 8 to 12, images 1 to 8 and 10, and the
		// water layout, so a repeated choice begins from an empty diagram.
		for(int i=8;i<13;i++){
			text[i].clearAnimation();
			text[i].setVisibility(View.INVISIBLE);
		}
		for(int i=1;i<9;i++){
			image[i].clearAnimation();
			image[i].setVisibility(View.INVISIBLE);
		}
		image[10].clearAnimation();
		image[10].setVisibility(View.INVISIBLE);
		
		waterLayout.clearAnimation();
		waterLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Each object has a first-row id, which runs callFirstAnimation, and a second-row id,
		// which runs killAnim, massAnimation and calculateGravitation directly; every branch first
		// calls disposeAll and plays the click sound.
		switch (v.getId()) {
		case R.id.woodMidLay:
			msView.disposeAll();
			MediaHelper.playSfx();
			text[18].setText("Density of object (wood) < Density of fluid (water)" +"\nDensity of wood = 0.40kg/l"+"\nDensity of water = 1kg/l" );
			defaultColor(1, 0, 13, 3);
			callFirstAnimation(1, 3, 1, 0);
			break;

			case R.id.woodRightLay:
				msView.disposeAll();
				MediaHelper.playSfx();
				text[18].setText("Density of object (wood) < Density of fluid (water)" +"\nDensity of wood = 0.40kg/l"+"\nDensity of water = 1kg/l" );
				defaultColor(2, 3, 13, 3);
				killAnim(1);
				massAnimation(1);
				calculateGravitation(1);
			break;
			
			
			case R.id.brickMidLay:
				msView.disposeAll();
				MediaHelper.playSfx();
				text[18].setText("Density of object (brick) > Density of fluid (water)" +"\nDensity of brick = 2 kg/l"+"\nDensity of water = 1kg/l" );
				defaultColor(1, 1, 14, 4);
				callFirstAnimation(2, 4, 2, 1);
			break;
			
			
			case R.id.brickRightLay:
				msView.disposeAll();
				MediaHelper.playSfx();
				text[18].setText("Density of object (brick) > Density of fluid (water)" +"\nDensity of brick = 2 kg/l"+"\nDensity of water = 1kg/l" );
				defaultColor(2, 4, 14, 4);
				killAnim(2);
				massAnimation(2);
				calculateGravitation(2);
			break;
			case R.id.iceMidLay:
				msView.disposeAll();
				MediaHelper.playSfx();
				text[18].setText("Density of object (ice) = Density of fluid (water)"+ "\nDensity of ice= 0.92kg/l" +"\nDensity of water = 1kg/l");
				defaultColor(1, 2, 15, 5);
				callFirstAnimation(3, 5, 3, 2);
			break;
			case R.id.iceRightLay:
				msView.disposeAll();
				MediaHelper.playSfx();
				text[18].setText("Density of object (ice) = Density of fluid (water)"+ "\nDensity of ice= 0.92kg/l" +"\nDensity of water = 1kg/l");
				// Unlike the other second-row cases, defaultColor comes after massAnimation here;
				// it only recolors views, so the result is the same.
				killAnim(3);
				massAnimation(3);
				defaultColor(2, 5, 15, 5);
				calculateGravitation(3);
			break;
		default:
			break;
		}
		
	}
	

	/**
	 * Each prepare method builds a new two-entry list from aims and replaces viewAnimation with an
	 * instance made from it; this one pairs entries 0 and 4.
	 */
	public void prepare2KgAnim(){
		
		ArrayList<ArrayList<AnimationProperty[]>> temp  = new ArrayList<ArrayList<AnimationProperty[]>>();
		temp.add(aims.get(0));
		temp.add(aims.get(4));
		
		viewAnimation=new ViewAnimation(temp);
		viewAnimation.loadNoOfAnimComp(2);
	}
	public void prepare4KgAnim(){
		
		ArrayList<ArrayList<AnimationProperty[]>> temp  = new ArrayList<ArrayList<AnimationProperty[]>>();
		temp.add(aims.get(1));
		temp.add(aims.get(4));
		
		viewAnimation=new ViewAnimation(temp);
		viewAnimation.loadNoOfAnimComp(2);
	}
	
	public void prepare8KgAnim(){
		
		ArrayList<ArrayList<AnimationProperty[]>> temp  = new ArrayList<ArrayList<AnimationProperty[]>>();
		temp.add(aims.get(2));
		temp.add(aims.get(4));
		
		viewAnimation=new ViewAnimation(temp);
		viewAnimation.loadNoOfAnimComp(2);
	}
	
	/**
	 * Pairs entries 7 and 5; the sinking case uses it before starting sequences 0 and 1 on
	 * relative[7] and image[9].
	 */
	public void preparedensityAnim2Kg(){
		
		ArrayList<ArrayList<AnimationProperty[]>> temp  = new ArrayList<ArrayList<AnimationProperty[]>>();
		temp.add(aims.get(7));
		temp.add(aims.get(5));
		
		viewAnimation=new ViewAnimation(temp);
		viewAnimation.loadNoOfAnimComp(2);
	}
	
public void preparedensityAnim8Kg1(){
		
		ArrayList<ArrayList<AnimationProperty[]>> temp  = new ArrayList<ArrayList<AnimationProperty[]>>();
		temp.add(aims.get(3));
		temp.add(aims.get(5));
		
		viewAnimation=new ViewAnimation(temp);
		viewAnimation.loadNoOfAnimComp(2);
	}
	
	public void preparedensityAnim8Kg2(){
		
		ArrayList<ArrayList<AnimationProperty[]>> temp  = new ArrayList<ArrayList<AnimationProperty[]>>();
		temp.add(aims.get(8));
		temp.add(aims.get(5));
		
		viewAnimation=new ViewAnimation(temp);
		viewAnimation.loadNoOfAnimComp(2);
	}
	
	/**
	 * Builds the instance from aims entry 6 alone, and massAnimation starts sequence 0 on it.
	 */
	public void rotation(){
		
		ArrayList<ArrayList<AnimationProperty[]>> temp  = new ArrayList<ArrayList<AnimationProperty[]>>();
		temp.add(aims.get(6));
		
		viewAnimation=new ViewAnimation(temp);
		viewAnimation.loadNoOfAnimComp(2);
	}
	
	/**
	 * Reveals the diagram in steps offset from delay: the water layout at delay, text1 and image1
	 * at +500, image2 at +900, text2 and image3 at +1500, image4 at +1900, text3 at +2500 and
	 * image5 at +2700.
	 */
	public void showText(int text1,int image1,int image2,int text2,int image3,int image4,int text3,int image5,int delay){
		
		
		viewAnimation.alphaTrans(waterLayout, 0, 1, 0, 0,MkWidgetUtil.getDpAsPerResolutionX (-10), 0, 500, delay);
		// The first pair slides in from a -10 offset and the second pair from +10, while the
		// single images fade in place.
		viewAnimation.alphaTrans(text[text1], 0, 1, 0, 0,MkWidgetUtil.getDpAsPerResolutionX (-10), 0, 500, delay+500);
		
		viewAnimation.alphaTrans(image[image1], 0, 1, 0, 0,MkWidgetUtil.getDpAsPerResolutionX (-10), 0, 500, delay+500);
		viewAnimation.alphaTrans(image[image2], 0, 1, 0, 0,0, 0, 200, delay+900);
		
		viewAnimation.alphaTrans(text[text2], 0, 1, 0, 0,MkWidgetUtil.getDpAsPerResolutionX (10), 0, 500, delay+1500);
		viewAnimation.alphaTrans(image[image3], 0, 1, 0, 0,MkWidgetUtil.getDpAsPerResolutionX (10), 0, 500, delay+1500);
		viewAnimation.alphaTrans(image[image4], 0, 1, 0, 0,0, 0, 200, delay+1900);
		
		
		viewAnimation.alphaTrans(text[text3], 0, 1, 0, 0,MkWidgetUtil.getDpAsPerResolutionX (-30), 0, 500, delay+2500);
		viewAnimation.alphaTrans(image[image5], 0, 1, 0, 0,0, 0, 500, delay+2700);
	}
}
