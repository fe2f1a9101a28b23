/*
 * Runs a drag-and-drop sorting exercise: crop items in a source row are dropped onto four group
 * targets and scored. onDrag routes each drop. On a group target it first updates the item's drop
 * counter through answerCounter, then that group's function checks the item label, adds points
 * through setScore, and either moves the item into the group's next free slot or sends it to the
 * end of the source row. Drops anywhere else animate the dragged view back. All state sits in
 * arrays passed to the constructor and shared with the caller, mainly index, scoreVal,
 * scoreCheckValue and the stored lists. onClick rebuilds the groups either from the user's
 * placements or from the full answer lists.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc08;

import app.helpers.ViewHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v4.media.CommonHelper;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * One instance acts as both the drag listener for the group targets and the click listener for the
 * two answer buttons, so both paths read and write the same arrays.
 */
public class DragListener  implements View.OnDragListener,View.OnClickListener {

	/**
	 * Slot views, one array per group in the order carbohydrate, protein, oil, fodder; slot k of a
	 * group is inserted at child position k when that group's k-th item is placed.
	 */
	public View[] addLayout1,addLayout2,addLayout3,addLayout4;
	/**
	 * Source items; index[0] selects the one being dragged, and its child at position 1 must be a
	 * TextView holding the label that every check compares against.
	 */
	public RelativeLayout[] dragrelative;
	/**
	 * Parallel to the slot arrays: entry k of a group's text and image arrays is filled just
	 * before slot k is added; textTS[1] shows the score and textTS[3] is enabled after the answer
	 * is shown.
	 */
	public TextView[] textCarbo,textPro,textOil,textTS,textFodder;
	public Context context;
	public ImageView[] imageOil,imageCarbo,imagePro,imageFodder;
	/**
	 * Shared image table indexed by the per-item numbers in the group functions; an item that fits
	 * two groups uses the same index in both, 8 for Oats and 7 for Soyabean.
	 */
	public Drawable drawable[];
	/**
	 * One flag per group (0 carbohydrate, 1 protein, 2 oil, 3 fodder), set once that group has
	 * taken its shared item; after that, the same label no longer matches there.
	 */
	public boolean dragValue[];
	/**
	 * Entries 0 to 3 are the group containers in the same order, and entry 4 is the source row the
	 * items are dragged from.
	 */
	public LinearLayout[] linear;
	public boolean textMatch1,textMatch2,textMatch3,textMatch4,oatFlag=true;
	public int dragvalue,imageindexOil;
	public MSView msView;
	public long time;
	/**
	 * Entry 0 is the dragged item's position in dragrelative; entries 2 to 5 count the filled
	 * slots of carbohydrate, protein, oil and fodder, which is also the next free slot.
	 */
	public int index[];
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * The view that callBack makes visible again and slides back into place.
	 */
	public RelativeLayout dragView;
	/**
	 * scoreVal[0] holds the running total shown in textTS[1].
	 */
	public int scoreVal[];
	public Vibrator vibe;
	public int scoreCheckValue[]; //0-wheat 1-millet 2-oats 3-rice 4-maize 5-sorghum 6-blackgram 7-green gram 8-soyabean 9-pea 10-pigeon pea 11-lentil
    /*12-sesame 13-castor 14-soyabean (second counter) 15-mustard 16-sunflower 17-ground nut 18-linseed 19-berseem 20-oats (second counter) 21-sudan grass*/
	public ArrayList<String> carbohydrateStored,proteinStored,oilStored,fodderStored;
	/**
	 * Entries 4 and 5 are set by onDrag for each target before answerCounter reads them; entries 0
	 * and 1 choose which Soyabean counter is scored, entries 2 and 3 which Oats counter.
	 */
	public boolean oatbeanCheck[];
	public GestureDetector mGestureDetector;
	public Context mContext;

	    /**
	     * Answer lists used only by showAnsFunction; each list must not be longer than the
	     * matching group's slot, text and image arrays.
	     */
	    public String carbohydrate[] = {"Wheat","Millets","Oats","Rice","Maize","Sorghum"};
	    public String protein[] = {"Black gram","Green gram","Soyabean","pea","Lentil","Pigeonpea"};
	    public String oil[] = { "Sesame","Castor","Soyabean","Mustard","Sunflower","Groundnut","Linseed"};
	    public String fodder[] = {"Berseem","Oats","Sudan grass"};

	    /**
	     * Image resource names loaded by MediaHelper.loadImage, matched by position to the answer
	     * lists above.
	     */
	    public String drawableStringCarbo[] = {"t1_01_01","t1_01_06","t1_01_04","t1_01_11","t1_01_09","t1_01_12"};
	    public String drawableStringProtein[] = {"t1_01_22","t1_01_14","t1_01_18","t1_01_21","t1_01_15","t1_01_16"};
	    public String drawableStringOil[] = {"t1_01_17","t1_01_02","t1_01_18","t1_01_13","t1_01_08","t1_01_03","t1_01_10" };
	    public String drawableStringFodder[] = {"t1_01_07","t1_01_04","t1_01_20"};
	
	/**
	 * Stores the references it is given rather than copies, so changes made here to index, the
	 * score arrays and the stored lists are seen by the caller, and the caller's changes are seen
	 * here.
	 */
	public DragListener(Context context, MSView msView,RelativeLayout[] dragrelative,LinearLayout[] linear,Drawable[] drawable,ImageView imageOil[],ImageView imageCarbo[],
			 ImageView imagePro[],ImageView imageFodder[],View[] addLayout1,View[] addLayout2,View[] addLayout3,View[] addLayout4,int[] index,
			 boolean[] dragValue,TextView[] textTS,RelativeLayout dragView,TextView[] textOil,TextView[] textCarbo,TextView[] textPro,TextView[] textFodder
			 ,int scoreVal[],int scoreCheckValue[],ArrayList<String> carbohydrateStored,ArrayList<String> proteinStored,ArrayList<String> oilStored,
			 ArrayList<String> fodderStored,boolean oatbeanCheck[]) {		
		
		this.context = context;
		this.msView = msView;
		this.drawable =drawable;
		this.dragrelative = dragrelative;
		this.dragValue = dragValue;
		this.imageOil=imageOil;
		this.imageCarbo=imageCarbo;
		this.imageFodder=imageFodder;
		this.imagePro=imagePro;
		this.textOil = textOil;
		this.textCarbo = textCarbo;
		this.textPro = textPro;
		this.textFodder = textFodder;
		this.addLayout1=addLayout1;
		this.addLayout2=addLayout2;
		this.addLayout3=addLayout3;
		this.addLayout4=addLayout4;
		this.linear = linear;
		this.index = index;
		this.textTS = textTS;
		this.dragView = dragView;
		this.scoreVal = scoreVal;
		this.scoreCheckValue = scoreCheckValue;
		this.carbohydrateStored = carbohydrateStored;
		this.proteinStored = proteinStored;
		this.oilStored = oilStored;
		this.fodderStored = fodderStored;
		this.oatbeanCheck = oatbeanCheck;

	}
	

	/**
	 * The answer-list button rebuilds the groups from the user's own placements, and the
	 * show-answer button replaces them with the full solution.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.myansText: 
				myAnsFunction();
				break;
			case R.id.showAnsText:
				showAnsFunction();
				// The view at textTS[3] becomes usable only once the full answer has been shown.
				textTS[3].setEnabled(true);
				break;
		}
	}
	
	
	
	/**
	 * Only ACTION_DROP does anything. Returning true for every event, including
	 * ACTION_DRAG_STARTED, keeps this view registered for the rest of the drag.
	 */
	@Override
	public boolean onDrag(View view,DragEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		switch (event.getAction()) {
			case DragEvent.ACTION_DROP:
					if (view.getId() == R.id.carbohydrate) {
						// The flags must be set before answerCounter runs, because it reads
						// oatbeanCheck[4] and [5]; answerCounter must run before the group
						// function so that the counter already includes this drop when setScore
						// reads it.
						msView.disposeAll();
						oatbeanCheck[4] = false;
						oatbeanCheck[5] = true;
						answerCounter();
						carbohydrateFunction();
				}else if (view.getId() == R.id.oil) {
					msView.disposeAll();
					oatbeanCheck[4] = true;
					oatbeanCheck[5] = false;
					answerCounter();
					oilFunction();
				}else if(view.getId() == R.id.protein){
					msView.disposeAll();
					oatbeanCheck[4] = true;
					oatbeanCheck[5] = false;
					answerCounter();
					proteinFunction();
				}else if(view.getId() == R.id.fodder){
					msView.disposeAll();
					oatbeanCheck[4] = false;
					oatbeanCheck[5] = true;
					answerCounter();
					fodderFunction();
				}else{
					// A drop on any other view sends the dragged view back instead of placing it.
					callBack(event);
				}	
				break;
			
		}
		return true;

	}
	
	
	// animates the dragged view back from the drop point to its place
	private void callBack(DragEvent event) {
		// The drop point in the receiving view's coordinates; it becomes the starting offset of
		// the return animation.
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
			case DragEvent.ACTION_DROP:
			case DragEvent.ACTION_DRAG_EXITED:
						dragView.setVisibility(View.VISIBLE);
						int location[] = new int[2];
						dragView.getLocationOnScreen(location);
						dragView.setAlpha(1);
						// Starts at the drop point, centred on the view and measured from its
						// on-screen position, then eases to 0. Example: x 400, width 100,
						// location[0] 150 gives a start of 400 - 50 - 150 = 200.
						ObjectAnimator obj = ObjectAnimator.ofFloat(dragView, "translationX",new float[] { (x - dragView.getWidth() / 2	- location[0]), 0 });
						ObjectAnimator obj1 = ObjectAnimator.ofFloat(dragView, "translationY",new float[] { (y - dragView.getHeight() / 2	- location[1]) +10 , 0 });
						AnimatorSet animatorSet = new AnimatorSet();
						// Both axes run together for 500 ms, so the view moves in a straight line
						// back to its layout position.
						animatorSet.setDuration(500);
						animatorSet.playTogether(obj, obj1);
						animatorSet.start();
			break;
		}
	
	}

	
	/**
	 * Checks a carbohydrate drop. A match picks an image index and adds points. If there is room,
	 * the item fills the next of the six slots; otherwise it goes to the end of the source row.
	 */
	public void carbohydrateFunction(){		
		int drawableIndex = 0;
		int countTest = index[6];
		// The label of the dragged source item; an exact, case-sensitive string comparison decides
		// the match.
		String textString = ((TextView)dragrelative[index[0]].getChildAt(1)).getText().toString();
		textMatch1=false;
		
				if(textString.equals("Wheat")){
					textMatch1=true;
					drawableIndex = 0;
					setScore(scoreCheckValue[0]);
				}else if(textString.equals("Millet")){
					textMatch1=true;
					drawableIndex =5;
					setScore(scoreCheckValue[1]);
				}
				else if(textString.equals("Oats") && !dragValue[0]){
					textMatch1=true;
					drawableIndex =8;
					// Which Oats counter scores depends on oatbeanCheck[2] and [3]; if neither is
					// set, no points are added.
					if(oatbeanCheck[2]){
						setScore(scoreCheckValue[2]);
					}else if(oatbeanCheck[3]){
						setScore(scoreCheckValue[20]);
					}
				}
				else if(textString.equals("Rice")){
					textMatch1=true;
					drawableIndex =3;
					setScore(scoreCheckValue[3]);
				}
				else if(textString.equals("Maize")){
					textMatch1=true;
					drawableIndex =12;
					setScore(scoreCheckValue[4]);
				}
				else if(textString.equals("Sorghum")){
					textMatch1=true;
					drawableIndex=4;
					setScore(scoreCheckValue[5]);
				}
			// Index[2] below 6 means a free slot remains; a matching item that arrives when the
			// group is full is also sent back to the row.
			if (textMatch1 && index[2]<6) { 
				msView.disposeAll();
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
					// oats can be placed in this group only once
					if(textString.equals("Oats")&& !dragValue[0]){	
						// The slot's text and image are set before the slot is added, and index[2]
						// is used as the position before it is incremented. Example: with two
						// items placed, this item goes into slot 2 and the count becomes 3.
						textCarbo[index[2]].setText(textString);
						imageCarbo[index[2]].setBackground(drawable[drawableIndex]);
						linear[0].addView(addLayout1[index[2]], index[2]);
						index[2]++;
						// Removal uses index[0], which still points at the dragged item because
						// nothing here changes it.
						linear[4].removeView(dragrelative[index[0]]);
						// Marks Oats as used in this group, so a later Oats drop here no longer
						// matches.
						dragValue[0] = true;
						carbohydrateStored.add(textString);
						index[6]++;
						// Shows the total that setScore already updated for this drop.
						CommonHelper.showTextWithNumber(ViewHelper.newBuilder("") ,scoreVal[0],textTS[1]);
					}else{
						if(textString.equals("Oats")){
							return;
						}else{
							textCarbo[index[2]].setText(textString);
							imageCarbo[index[2]].setBackground(drawable[drawableIndex]);
							linear[0].addView(addLayout1[index[2]], index[2]);
							index[2]++;
							carbohydrateStored.add(textString);
							carbohydrateStored.size();
							linear[4].removeView(dragrelative[index[0]]);
							CommonHelper.showTextWithNumber(ViewHelper.newBuilder("") ,scoreVal[0],textTS[1]);
						}
					}

			} else {
				// Reached when the label does not match or the group is full.
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
				// put the dragged item back at the end of the source row
				linear[4].removeView(dragrelative[index[0]]);
				int countDrag = linear[4].getChildCount();
				linear[4].addView(dragrelative[index[0]], countDrag);
			}

	}


	/**
	 * Checks a protein drop the same way, with a limit of six slots and the count kept in
	 * index[3].
	 */
	public void proteinFunction() {
		int drawableIndex = 7;
		int countTest = index[7];
		String textString = ((TextView)dragrelative[index[0]].getChildAt(1)).getText().toString();
		textMatch2=false;
		if(textString.equals("Black gram")){
			textMatch2=true;
			
			drawableIndex =14;
			setScore(scoreCheckValue[6]);
		}else if(textString.equals("Green gram")){
			textMatch2=true;
			
			drawableIndex =20;
			setScore(scoreCheckValue[7]);
		}
		else if(textString.equals("Soyabean") && !dragValue[1]){
			textMatch2=true;
			
			drawableIndex =7;
			// Uses counters 8 and 14, the same ones oilFunction uses, so a Soyabean placement in
			// either group reads the same drop count.
			if(oatbeanCheck[0]){
				setScore(scoreCheckValue[8]);
			}else if(oatbeanCheck[1]){
				setScore(scoreCheckValue[14]);
			}
		}
		else if(textString.equals("Pea")){
			textMatch2=true;
			
			drawableIndex =1;
			setScore(scoreCheckValue[9]);
		}
		else if(textString.equals("Pigeonpea")){
			textMatch2=true;
			
			drawableIndex =13;
			setScore(scoreCheckValue[10]);
		}
		else if(textString.equals("Lentil")){
			textMatch2=true;
			
			drawableIndex = 2;
			setScore(scoreCheckValue[11]);
		}
		else{
			drawableIndex = 0;
		}
		
		// The dragged item is removed from the source row only after its slot has been filled.
		if (textMatch2 && index[3]<6) { 
			MediaHelper.releaseMainPlayer();
			MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				// soyabean can be placed in this group only once
				if(textString.equals("Soyabean")&& !dragValue[1]){
					textPro[index[3]].setText(textString);
					imagePro[index[3]].setBackground(drawable[drawableIndex]);
					linear[1].addView(addLayout2[index[3]], index[3]);
					index[3]++;
					proteinStored.add(textString);
					linear[4].removeView(dragrelative[index[0]]);
					dragValue[1] = true;
					CommonHelper.showTextWithNumber(ViewHelper.newBuilder("") ,scoreVal[0],textTS[1]);
				}else{
					if(textString.equals("Soyabean")){
						return;
					}else{
						textPro[index[3]].setText(textString);
						imagePro[index[3]].setBackground(drawable[drawableIndex]);
						linear[1].addView(addLayout2[index[3]], index[3]);
						index[3]++;
						proteinStored.add(textString);
						linear[4].removeView(dragrelative[index[0]]);
						CommonHelper.showTextWithNumber(ViewHelper.newBuilder("") ,scoreVal[0],textTS[1]);
					}
				}

		} else {
			MediaHelper.releaseMainPlayer();
			MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
			linear[4].removeView(dragrelative[index[0]]);
			int countDrag = linear[4].getChildCount();
			linear[4].addView(dragrelative[index[0]], countDrag);
		}
	
	}

	/**
	 * Checks an oil drop, with a limit of seven slots and the count kept in index[4].
	 */
	public void oilFunction() {
		int countTest = index[8];
		String textString = ((TextView)dragrelative[index[0]].getChildAt(1)).getText().toString();
		textMatch3=false;
		// The image index is stored in the field imageindexOil rather than in a local variable; it
		// changes only when a label matches.
		if(textString.equals("Sesame")){
			setScore(scoreCheckValue[12]);
			textMatch3=true;
			
			imageindexOil =15;
		}else if(textString.equals("Castor")){
			textMatch3=true;
			
			imageindexOil = 6;
			setScore(scoreCheckValue[13]);
		}
		else if(textString.equals("Soyabean") && !dragValue[2]){
			textMatch3=true;
			
			imageindexOil =7;
			if(oatbeanCheck[0]){
				setScore(scoreCheckValue[8]);
			}else if(oatbeanCheck[1]){
				setScore(scoreCheckValue[14]);
			}
		}
		else if(textString.equals("Mustard")){
			textMatch3=true;
			
			imageindexOil = 17;
			setScore(scoreCheckValue[15]);
		}
		else if(textString.equals("Sunflower")){
			textMatch3=true;
			
			imageindexOil = 18;
			setScore(scoreCheckValue[16]);
		}
		else if(textString.equals("Ground nut")){
			textMatch3=true;
			
			imageindexOil = 9;
			setScore(scoreCheckValue[17]);
		}
		else if(textString.equals("Linseed")){
			textMatch3=true;
			
			imageindexOil = 10;
			setScore(scoreCheckValue[18]);
		}
		
		// Seven slots here, one more than the carbohydrate and protein groups, matching the seven
		// oil answers.
		if (textMatch3 && index[4]<7) { 
			MediaHelper.releaseMainPlayer();
			MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				// soyabean can be placed in this group only once
				if(textString.equals("Soyabean")&& !dragValue[2]){
					 // The label is added to oilStored before the slot is filled, the reverse of
					 // the order in the other branch; both branches end with the same state.
					 oilStored.add(textString);
					textOil[index[4]].setText(textString);
					imageOil[index[4]].setBackground(drawable[imageindexOil]);
					linear[2].addView(addLayout3[index[4]], index[4]);
					index[4]++;
					linear[4].removeView(dragrelative[index[0]]);
					dragValue[2] = true;
					CommonHelper.showTextWithNumber(ViewHelper.newBuilder("") ,scoreVal[0],textTS[1]);
				}else{
					if(textString.equals("Soyabean")){
						return;
					}else{
						textOil[index[4]].setText(textString);
						imageOil[index[4]].setBackground(drawable[imageindexOil]);
						linear[2].addView(addLayout3[index[4]], index[4]);
						index[4]++;
						oilStored.add(textString);
						linear[4].removeView(dragrelative[index[0]]);
						CommonHelper.showTextWithNumber(ViewHelper.newBuilder("") ,scoreVal[0],textTS[1]);
					}
				}

		} else {
			MediaHelper.releaseMainPlayer();
			MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
			linear[4].removeView(dragrelative[index[0]]);
			int countDrag = linear[4].getChildCount();
			linear[4].addView(dragrelative[index[0]], countDrag);
		}

	
	}

	
	/**
	 * Checks a fodder drop, with a limit of three slots and the count kept in index[5].
	 */
	public void fodderFunction(){
		int drawableIndex = 0;
		int countTest = index[9];
		String textString = ((TextView)dragrelative[index[0]].getChildAt(1)).getText().toString();
		textMatch4=false;
		if(textString.equals("Berseem")){
			
			textMatch4=true;
			drawableIndex =21;
			setScore(scoreCheckValue[19]);
		}else if(textString.equals("Oats") && !dragValue[3]){
			
			textMatch4=true;
			drawableIndex =8;
			if(oatbeanCheck[2]){
				setScore(scoreCheckValue[2]);
			}else if(oatbeanCheck[3]){
				setScore(scoreCheckValue[20]);
			}
		}
		else if(textString.equals("Sudan grass")){
			
			textMatch4=true;
			drawableIndex =16;
			setScore(scoreCheckValue[21]);
		}
		
		// Three slots, matching the three fodder answers.
		if (textMatch4 && index[5]<3) { 
			MediaHelper.releaseMainPlayer();
			MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				// oats can be placed in this group only once
				if(textString.equals("Oats")&& !dragValue[3]){
					textFodder[index[5]].setText(textString);
					imageFodder[index[5]].setBackground(drawable[drawableIndex]);
					linear[3].addView(addLayout4[index[5]], index[5]);
					index[5]++;
					fodderStored.add(textString);
					linear[4].removeView(dragrelative[index[0]]);
					dragValue[3] = true;
					CommonHelper.showTextWithNumber(ViewHelper.newBuilder("") ,scoreVal[0],textTS[1]);
				}else{
					if(textString.equals("Oats")){
						return;
					}else{
						textFodder[index[5]].setText(textString);
						imageFodder[index[5]].setBackground(drawable[drawableIndex]);
						linear[3].addView(addLayout4[index[5]], index[5]);
						index[5]++;
						fodderStored.add(textString);
						linear[4].removeView(dragrelative[index[0]]);
						CommonHelper.showTextWithNumber(ViewHelper.newBuilder("") ,scoreVal[0],textTS[1]);
					}
				}

		} else {
			MediaHelper.releaseMainPlayer();
			MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
			linear[4].removeView(dragrelative[index[0]]);
			int countDrag = linear[4].getChildCount();
			linear[4].addView(dragrelative[index[0]], countDrag);
		}

	
	}

	public void hideImages(int i){
	}


	// rebuilds the four groups from the items the user placed
	private void myAnsFunction() {
		int i =0,drawableIndex=0;
		int countChild;
		for(i=0;i<6;i++){
			 countChild = carbohydrateStored.size();
		}
		
		// Clearing the source row as well removes any items not yet placed, leaving only the
		// groups' contents on screen.
		linear[4].removeAllViews();
		
		linear[1].removeAllViews();
		linear[2].removeAllViews();
		linear[3].removeAllViews();
		linear[0].removeAllViews();
		
		 // Slot i is reused in the order the items were stored. Each list grows only when a
		 // placement succeeds within its group's limit, so its size stays within that group's slot
		 // arrays.
		 for(i=0;i< carbohydrateStored.size();i++){
			 
			 if(carbohydrateStored.get(i).equals("Wheat")){
				// Uses the same label-to-image indices as carbohydrateFunction, so a rebuilt slot
				// looks the same as when it was first placed.
				drawableIndex =0;
			}else if(carbohydrateStored.get(i).equals("Millet")){
				drawableIndex =5;
			}
			else if(carbohydrateStored.get(i).equals("Oats")){
				drawableIndex =8;
			}
			else if(carbohydrateStored.get(i).equals("Rice")){
				drawableIndex =3;
			}
			else if(carbohydrateStored.get(i).equals("Maize")){
				drawableIndex =12;
			}
			else if(carbohydrateStored.get(i).equals("Sorghum")){
				drawableIndex =4;
			}
			 
			textCarbo[i].setText(carbohydrateStored.get(i));
			imageCarbo[i].setBackground(this.drawable[drawableIndex]);
			linear[0].addView(addLayout1[i],i);				
		}
	    
	    drawableIndex = 0;
	    // Protein rebuild; a label that matches no entry keeps the previous item's index, or 0 for
	    // the first item.
	    for(i=0;i< proteinStored.size();i++){
	    	 if(proteinStored.get(i).equals("Black gram")){
	    		 drawableIndex =14;
			}else if(proteinStored.get(i).equals("Green gram")){
				drawableIndex =20;
			}
			else if(proteinStored.get(i).equals("Soyabean")){
				drawableIndex =7;
			}
			else if(proteinStored.get(i).equals("Pea")){
				drawableIndex =1;
			}
			else if(proteinStored.get(i).equals("Pigeonpea")){
				drawableIndex =13;
			}
			else if(proteinStored.get(i).equals("Lentil")){
				drawableIndex = 2;
			}
			
			textPro[i].setText(proteinStored.get(i));
			imagePro[i].setBackground(this.drawable[drawableIndex]);
			linear[1].addView(addLayout2[i], i);
		}
	    
	    drawableIndex = 0;
	    // Oil rebuild, using the same indices as oilFunction.
	    for(i=0;i< oilStored.size();i++){
	    	if(oilStored.get(i).equals("Sesame")){
				drawableIndex =15;
			}else if(oilStored.get(i).equals("Castor")){
				drawableIndex =6;
			}
			else if(oilStored.get(i).equals("Soyabean")){
				drawableIndex =7;
			}
			else if(oilStored.get(i).equals("Mustard")){
				drawableIndex = 17;
			}
			else if(oilStored.get(i).equals("Sunflower")){
				drawableIndex = 18;
			}
			else if(oilStored.get(i).equals("Ground nut")){
				drawableIndex = 9;
			}
			else if(oilStored.get(i).equals("Linseed")){
				drawableIndex =10;
			}
			
			textOil[i].setText(oilStored.get(i));
			imageOil[i].setBackground(this.drawable[drawableIndex]);
			linear[2].addView(addLayout3[i], i);
		}
	    
	    drawableIndex = 0;
	    // Fodder rebuild; Oats uses index 8, the same image it has in the carbohydrate group.
	    for(i=0;i< fodderStored.size();i++){
	    	if(fodderStored.get(i).equals("Berseem")){
				drawableIndex =21;
			}else if(fodderStored.get(i).equals("Oats")){
				textMatch4=true;
				drawableIndex =8;
			}
			else if(fodderStored.get(i).equals("Sudan grass")){
				drawableIndex =16;	
			}
			
			textFodder[i].setText(fodderStored.get(i));
			imageFodder[i].setBackground(this.drawable[drawableIndex]);
			linear[3].addView(addLayout4[i], i);
		}
	    
	}
	
	
	// fills the four groups with the complete correct answer
	private void showAnsFunction() {
		int i;
		
		 i=0;
		 
		 // Every container is emptied first, so the answer replaces both the placed and the
		 // unplaced items.
		 linear[4].removeAllViews();
		 linear[0].removeAllViews();
		 linear[1].removeAllViews();
		 linear[2].removeAllViews();
		 linear[3].removeAllViews();
		 
		 // Slot i of each group takes answer i; this needs at least 6, 6, 7 and 3 slot, text and
		 // image entries.
		 while (i < carbohydrate.length) {
			 textCarbo[i].setText(carbohydrate[i]);
			// Each image is loaded by resource name and wrapped in a new BitmapDrawable instead of
			// coming from the shared drawable table.
			imageCarbo[i].setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage(drawableStringCarbo[i])));
			
			linear[0].addView(addLayout1[i], i);
			i++;
		}
		 
		 i=0;
		 while (i < protein.length) {
			 textPro[i].setText(protein[i]);
			imagePro[i].setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage(drawableStringProtein[i])));
			
			linear[1].addView(addLayout2[i], i);
			i++;
		}
		 
		 i=0;
		 while (i < oil.length) {
			 textOil[i].setText(oil[i]);
			imageOil[i].setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage(drawableStringOil[i])));
			
			linear[2].addView(addLayout3[i], i);
			i++;
		}
		 
		 i=0;
		 while (i < fodder.length) {
			 textFodder[i].setText(fodder[i]);
			imageFodder[i].setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage(drawableStringFodder[i])));
			
			linear[3].addView(addLayout4[i], i);
			i++;
		}
	    
	}


	// counts how often each item has been dropped, used by setScore
	private void answerCounter() {
		// Reads the same label as the group functions; this runs before them, so their setScore
		// calls see the updated count.
		String textString = ((TextView)dragrelative[index[0]].getChildAt(1)).getText().toString();
		// Each item has its own counter. Example: Wheat dropped on oil makes counter 0 equal 1 and
		// is rejected; Wheat then dropped on carbohydrate makes it 2, so setScore adds 6.
		if(textString.equals("Wheat")){
			scoreCheckValue[0]++;
		}else if(textString.equals("Millet")){
			scoreCheckValue[1]++;
		}
		else if(textString.equals("Oats")){
			// Oats is counted only when oatbeanCheck[4] is true, which onDrag sets for the oil and
			// protein targets; both of its counters rise together.
			if(oatbeanCheck[4]){
				scoreCheckValue[2]++;
				scoreCheckValue[20]++;
			}
			
		}
		else if(textString.equals("Rice")){
			scoreCheckValue[3]++;
			
		}
		else if(textString.equals("Maize")){
			scoreCheckValue[4]++;
			
		}
		else if(textString.equals("Sorghum")){
			scoreCheckValue[5]++;
			
		}
		else if(textString.equals("Black gram")){
			scoreCheckValue[6]++;
		}else if(textString.equals("Green gram")){
			scoreCheckValue[7]++;
			
		}
		else if(textString.equals("Soyabean")){
			// Soyabean is counted only when oatbeanCheck[5] is true, which onDrag sets for the
			// carbohydrate and fodder targets.
			if(oatbeanCheck[5]){
				scoreCheckValue[8]++;
				scoreCheckValue[14]++;
			}
		}
		else if(textString.equals("Pea")){
			scoreCheckValue[9]++;
			
		}
		else if(textString.equals("Pigeonpea")){
			scoreCheckValue[10]++;
			
		}
		else if(textString.equals("Lentil")){
			scoreCheckValue[11]++;
			
		}
		else if(textString.equals("Sesame")){
			scoreCheckValue[12]++;
		}else if(textString.equals("Castor")){
			scoreCheckValue[13]++;
			
		}
		else if(textString.equals("Mustard")){
			scoreCheckValue[15]++;
			
		}
		else if(textString.equals("Sunflower")){
			scoreCheckValue[16]++;
			
		}
		else if(textString.equals("Ground nut")){
			scoreCheckValue[17]++;
			
		}
		else if(textString.equals("Linseed")){
			scoreCheckValue[18]++;
			
		}
		else if(textString.equals("Berseem")){
			scoreCheckValue[19]++;
			
		}
		else if(textString.equals("Sudan grass")){
			scoreCheckValue[21]++;
		}
	
	}


	// first attempt scores 10, second 6, later ones 3
	private void setScore(int i){
		// Only the total in scoreVal[0] changes. A count of 0 or below adds nothing. Example: a
		// total of 16 with a count of 3 becomes 19.
		if(i==1){
			scoreVal[0] = scoreVal[0]+10;
		}else if(i==2){
			scoreVal[0] = scoreVal[0]+6;
		}else if(i>2){
			scoreVal[0] = scoreVal[0]+3;
		}
	}
		
}
