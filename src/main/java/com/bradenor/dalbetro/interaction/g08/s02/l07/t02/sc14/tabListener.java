/*
 * Handles taps on the category tabs. Each tap restores the previously selected tab to its normal
 * height and category color and highlights the tapped one. It then loads the images and three
 * texts for index id minus 1000 and replays a shorter version of the screen's entrance animation.
 * The selected tab is kept in a static field that every instance shares.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc14;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class tabListener implements View.OnClickListener{
	
	public RelativeLayout rootContainer;
	public ImageView leftImg,rightImg;
	public TextView Category_Ost,animalTxt,plantTxt;
	
	
	
	/**
	 * Static, so it is shared by every listener instance and reset by each new one; it must always
	 * hold a tab with an id from 1000 to 1006.
	 */
	public static Button prevBtn;
	
	/**
	 * These colors match CustomViewScreen8.color in the same order, so a deselected tab gets back
	 * its original background.
	 */
	public int [] color = {Color.parseColor("#04903f"),Color.parseColor("#7a9801"),Color.parseColor("#74b30f"),Color.parseColor("#ff9800"),Color.parseColor("#f4511e"),Color.parseColor("#c73406"),Color.parseColor("#a20202")};
	public  int[] tappedOst={R.string.leastconcernOST,R.string.NearThreatenedOST,R.string.VulnerableOST,R.string.EndangeredOST,R.string.CriticallyEndangeredOST,R.string.ExtinctWildOST,R.string.ExtinctOST};
	public int [] tappedAnimal={R.string.leastAnimal,R.string.ThreatenedAnimal,R.string.VulnerableAnimal,R.string.EndangeredAnimal,R.string.CriticallyEndangeredAnimal,R.string.ExtinctWildAnimal,R.string.ExtinctAnimal};
	public int [] tappedPlant={R.string.leastPlant,R.string.ThreatenedPlant,R.string.VulnerablePlant,R.string.EndangeredPlant,R.string.CriticallyEndangeredPlant,R.string.ExtinctWildPlant,R.string.ExtinctPlant};
	
	 public String[] leftImages = {"t2_08_01","t2_08_03","t2_08_05","t2_08_07","t2_08_09","t2_08_11","t2_08_13"};
	 public String[] rightImages = {"t2_08_02","t2_08_04","t2_08_06","t2_08_08","t2_08_10","t2_08_12","t2_08_14"};
	

	

	public tabListener(Button prevButton,RelativeLayout rootContainer,ImageView leftImg,ImageView rightImg,TextView Category_Ost,TextView animalTxt,TextView plantTxt){
		tabListener.prevBtn=prevButton;
		this.rootContainer=rootContainer;
		this.leftImg=leftImg;
		this.rightImg=rightImg;
		this.Category_Ost=Category_Ost;
		this.animalTxt=animalTxt;
		this.plantTxt=plantTxt;
		
	}



	/**
	 * The tapped tab slides down 10 at full opacity, since alpha goes from 1 to 1. The images then
	 * fade in over 0 to 1000 ms, the captions over 1000 to 1500, and the category box over 1500 to
	 * 2100.
	 */
	private void declareAnimation(View view){


		
		/*animation*/
		CustomViewScreen8.transFade(view, 1f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500, 0);

		CustomViewScreen8.fade(leftImg, 0, 1.0f, 1000, 0);
		CustomViewScreen8.fade(rightImg, 0, 1.0f, 1000, 0);

		CustomViewScreen8.transFade(animalTxt, 0.0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500, 1000);
		CustomViewScreen8.transFade(plantTxt, 0.0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500, 1000);

		CustomViewScreen8.transFade((View) Category_Ost.getParent(), 0.0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 600, 1500);
	}

	@Override
	public void onClick(View arg0) {
		MediaHelper.playSfx();
	  // The new layout params carry no rules; the tab keeps its horizontal place because that was
	  // set with setX.
	  prevBtn.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),MkWidgetUtil.getDpAsPerResolutionX(58)));
	  prevBtn.setBackgroundColor(color[prevBtn.getId()-1000]);
 	 

		arg0.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),MkWidgetUtil.getDpAsPerResolutionX(66)));
		arg0.setBackgroundColor(Color.parseColor("#0277bd"));
       // Must be updated before the lookups below, which read the index from prevBtn; for example,
       // tapping id 1003 gives index 3, which selects "t2_08_07", "t2_08_08" and the Endangered
       // strings.
       prevBtn=(Button) arg0;

         int a=leftImg.getId();
        leftImg.setImageBitmap(MediaHelper.loadImage(leftImages[(prevBtn.getId()-1000)]));
		rightImg.setImageBitmap(MediaHelper.loadImage(rightImages[(prevBtn.getId()-1000)]));
		Category_Ost.setText(tappedOst[(prevBtn.getId()-1000)]);
		animalTxt.setText(tappedAnimal[(prevBtn.getId()-1000)]);
		plantTxt.setText(tappedPlant[(prevBtn.getId()-1000)]);
				
				

		
		declareAnimation(arg0);

	}


	


}
