/*
 * Drives the seven-step heart blood-flow walkthrough once the step buttons are tapped. Each tap
 * plays a sound, resets the scene with defaultValues, writes that step's caption into text[14],
 * and marks the step in the status array shared with CustomView. It then calls
 * showOrgansFunctionality to unlock the next step, fade in the step's image and turn its organ
 * label red.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc03;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	
	public MSView msView;
	/**
	 * These are the same array instances CustomView fills. In text, indices 0 to 6 are the step
	 * buttons, 7 to 13 their shadows and 14 the caption.
	 */
	public TextView organText[],text[];
	public ImageView image[],imagedrop[];
	public RelativeLayout relative[];
	public int val[];
	
	/**
	 * Entries 0 to 6 record which steps have been visited, and entry 7 records whether the caption
	 * panel has already been revealed.
	 */
	public boolean status[];
	public ViewAnimation viewAnimation=new ViewAnimation();
	public ClickListener(MSView msView,ImageView image[],TextView organText[],TextView text[],RelativeLayout relative[],boolean status[])
	{
		this.msView=msView;
		this.organText=organText;
		this.text=text;
		this.image=image;
		this.status=status;
		this.relative=relative;
	}
	

	@Override
	public void onClick(View v) {
		
		// Steps are matched by view id, so a tap on any other view that shares this listener falls
		// to default and does nothing.
		switch(v.getId())
		{
		case R.id.step1:
									MediaHelper.playSfx();
									defaultValues();
									text[14].setText("Oxygen-rich blood from the lungs comes to the thin-walled upper chamber of\n"+
													  "      the heart in the left atrium through the pulmonary veins.");
									status[0]=true;
									// Step n passes n-1 as the index of its button, image and
									// organ label, and n as the next step to unlock.
									showOrgansFunctionality(0,0,1);
			
									break;
									
		case R.id.step2:
									MediaHelper.playSfx();
									defaultValues();
									text[14].setText("The left atrium relaxes when it is collecting this blood.");
									status[1]=true;
									
									showOrgansFunctionality(1,1,2);
		
									break;
									
		case R.id.step3:
		                            MediaHelper.playSfx();
									text[14].setText("The left atrium then contracts, and pushes the blood into the next chamber, the left ventricle through \n" +
											         "a one - way valve. The left ventricle  expands when the blood is transferred to it.");
									defaultValues();
									status[2]=true;
									
									showOrgansFunctionality(2,2,3);
									
									break;
									
		case R.id.step4:
		                            MediaHelper.playSfx();
									defaultValues();
									text[14].setText("When the muscular left ventricle contracts in its turn, it forces the blood  to pump out to the \n"+
												      "body through the largest artery in the body - the aorta.");
									status[3]=true;
									
									showOrgansFunctionality(3,3,4);
									
									break;
		case R.id.step5:
		                            MediaHelper.playSfx();
									defaultValues();
									text[14].setText("De-oxygenated blood comes from the body to the upper chamber on the right, \n"+
												      "the right atrium, as it expands. ");
									status[4]=true;
									showOrgansFunctionality(4,4,5);
									
									break;
									
		case R.id.step6:
                                    MediaHelper.playSfx();
									defaultValues();
									text[14].setText("As the right atrium contracts, the corresponding lower chamber, the right ventricle, dilates.");
									status[5]=true;
									showOrgansFunctionality(5,5,6);
									
									break;
									
		case R.id.step7:
                                    MediaHelper.playSfx();
									defaultValues();
									text[14].setText("This transfers blood to the right ventricle, which in turn pumps it to the lungs for oxygenation from the\n"+
													 "pulmonary arteries.The valves does not let the blood flow backwards when the atria or ventricles contract.");
									status[6]=true;
			
									// Step 7 passes 8 as the next index, so the index2<7 guard
									// skips unlocking because no eighth step exists.
									showOrgansFunctionality(6,6,8);
									
									break;
									
		default:
									break;
	}
	

}
	
	/**
	 * Example for step2, called as (1,1,2): text[2] is enabled with the unlock fill if step3 is
	 * unvisited, and text[1] is disabled with the current-step fill. image[1] then fades in over
	 * 500 ms after a 100 ms offset, and organText[1] turns red. In onClick, index and index1 are
	 * always equal.
	 */
	private void showOrgansFunctionality(int index,int index1,int index2) {
		
	
	/*Setting the text background activity*/	
   if(index2<7)	{
	// A visited next step was already re-enabled by defaultValues, so only an unvisited one gets
	// the unlock fill here.
	if(status[index2]==false)
	{
		text[index2].setEnabled(true);		
		text[index2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#fb015a",180.0f));
	}
	}
	
	
	
	// This runs after defaultValues has re-enabled visited steps, so the current step is switched
	// off again and can't be re-tapped until another step is chosen.
	text[index].setEnabled(false);	
	text[index].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#1665b2",180.0f));
	
	/*This show the text Description of the Activity*/
	if(status[7]==false)
	{
		// The first reveal slides the caption panel down from 60 dp above while fading it in.
		// Later taps only fade the caption text in again.
		viewAnimation.alphaTrans(relative[8], 0.0f, 1.0f,0.0f,0.0f,MkWidgetUtil.getDpAsPerResolutionX(-60), 0.0f, 500, 100, 500, 100);
		status[7]=true;
	}
	else
	{
		viewAnimation.alphaTrans(text[14], 0.0f,1.0f,0.0f, 0.0f,
                0.0f, 0.0f, 500, 100, 500, 100);
	}
	
	viewAnimation.alphaTrans(image[(index1)], 0.0f,1.0f,0.0f, 0.0f,
			0.0f, 0.0f, 500, 100, 500, 100);
   organText[index].setTextColor(Color.RED);
   
}

/*This function initializes all the organs to their default*/

   public void defaultValues()
	{
	    // Runs before each step's setup, so the previous step's organ label goes back to black.
	    for(int i=0;i<organText.length;i++)
		 organText[i].setTextColor(Color.BLACK);
	    
     // Only images 0 to 6 are hidden. image[7] stays as it is.
     for(int i=0;i<7;i++)
       {
    	 image[i].clearAnimation();
  	     image[i].setVisibility(ImageView.INVISIBLE);
       }
	
      // Every visited step comes back enabled with the visited fill, so any earlier step can be
      // replayed. Unvisited steps keep their current state.
      for(int i=0;i<7;i++)
       {
        if(status[i]==true)
        {
        	text[i].setEnabled(true);
        	/*Setting the background fill color for the text*/
     		text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#6200eb",180.0f));		
        } 	
       }
	

   }
	
		
}
