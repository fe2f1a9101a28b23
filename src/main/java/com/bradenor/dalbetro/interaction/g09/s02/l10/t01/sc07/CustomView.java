/*
 * Builds an interactive screen from an inflated layout: it looks up seven images, six tap buttons
 * and fifteen text views by id, styles them, and hands them to a ClickListener together with the
 * shared arrays val, flag and textFlag. Two audio clips play one after the other. When the second
 * ends, the overlay clickLay appears; tapping it hides it and only then attaches the listener to
 * the buttons through callClick. A screen-destroy listener disposes the view and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc07;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView 
{

	
	private RelativeLayout rootContainer,bottomTextLay,middleCircleLay;
	public RelativeLayout clickLay;
	public ImageView []image=new ImageView[7]; 
	public TextView []text=new TextView[15];
	public int []val={0,0,0};
	public TextView []clickButton=new TextView[6];
	public int []imageid={R.id.brickImage,R.id.brickArrowLineImage,R.id.ballImage,R.id.ballArrowLineImage,R.id.brickArrow,R.id.ballArrow,R.id.botttomTextshadow};
public ClickListener click;
public int []clickid={R.id.brickLowClick,R.id.brickMidClick,R.id.brickHighClick,R.id.ballLowClick,R.id.ballMidClick,R.id.ballHighClick};
public Drawable []drawable=new Drawable[19];
/**
 * ClickListener receives these arrays by reference, so it and this view share their contents.
 * Indexes 1 and 4 start true, matching the middle buttons that are disabled further down.
 */
public boolean []flag={false,true,false,false,true,false,false};
public boolean []textFlag={false,true,false,false,true,false};
public int[] textid={	R.id.brickLow,R.id.brickMid,R.id.brickHigh,
										R.id.ballLow,R.id.ballMid,R.id.ballHigh,
										R.id.brickLowSmall,R.id.brickMidSmall,R.id.brickHighSmall,
										R.id.ballLowSmall,R.id.ballMidSmall,R.id.ballHighSmall,
										R.id.botttomText,R.id.brickMass,R.id.ballMass};

	public CustomView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)  inflater.inflate(R.layout.cbse_g09_s02_l10_t01_sc02, null);
		// The findViewById calls below search this view's children, so they work only after
		// rootContainer has been added here.
		addView(rootContainer);
		
		bottomTextLay =(RelativeLayout)findViewById(R.id.botttomTextLay);
		middleCircleLay=(RelativeLayout)findViewById(R.id.middleCircleLay);
		
		
		/**
		 * for getting the reference of all image view 
		 */
		for(int i=0;i<image.length;i++)
		{
			image[i]=(ImageView)findViewById(imageid[i]);
		}
		
		// the helper styles the button and returns the next index
		for(int i=0;i<clickButton.length;)
		{
			// The loop has no increment of its own and moves on only through the index returned on
			// the next line, so that value must exceed i or the loop never ends.
			clickButton[i]=(TextView)findViewById(clickid[i]);
			i = DrawHelper.setBackgroundAndSum("#93f1ff", "#00000000", 180.0f, clickButton[i], i, 1);
		}
		for(int i=0;i<text.length;i++)
		{
			text[i]=(TextView)findViewById(textid[i]);
			
			// Indexes 0 to 5 are the large value labels and 6 to 11 the small ones; 12 to 14
			// (bottom text and the two masses) keep their layout background.
			if(i<6)
			{
				text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67defc", "#596c7a", 180.0f));
			}
			else if(i>5 && i<12 )
			{
				text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 180.0f));
				
			}
			
		}
		
		clickLay=(RelativeLayout)findViewById(R.id.clickLay);
		// Of the small labels, only the middle brick and ball ones (7 and 10) are visible at the
		// start.
		text[7].setVisibility(View.VISIBLE);
		text[10].setVisibility(View.VISIBLE);
		
			click=new ClickListener(this,image,text, clickButton,middleCircleLay, bottomTextLay,val,flag,textFlag);
		clickButton[1].setEnabled(false);
		clickButton[4].setEnabled(false);
		text[13].setText("2");
		text[14].setText("2");
		
		playAudio("cbse_g09_s02_l10_sc02a");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() 
		{
		    
			@Override
		    public void onScreenDestroy() 
		    {
		       disposeAll();
		        MediaHelper.releaseMainPlayer();
		    }
		});
		MediaHelper.triggerRedraw();
	}
	public void callClick()
	{
		for(int g=0;g<clickButton.length;g++)
		{
			clickButton[g].setOnClickListener(click);
		}
	}

	public int k=0;
	/**
	 * Each completion increments the shared counter k: the first starts the second clip, the
	 * second reveals clickLay, and any later completion does nothing. A new call made after k has
	 * passed 1 therefore starts no further clip.
	 */
	public void playAudio(final String str)
	{
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() 
		{

			@Override
			public void onCompletion(MediaPlayer mp) 
			{

					k++;
					if(k==1)
					{
						playAudio("cbse_g09_s02_l10_sc02b");
					}
					else if(k==2)
					{
						clickLay.setVisibility(View.VISIBLE);
						clickLay.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								clickLay.setVisibility(View.INVISIBLE);
								// Disabling the overlay as well as hiding it stops it from
								// handling clicks, so callClick attaches the listeners only once.
								clickLay.setEnabled(false);
								callClick();
							}
						});
					}
			
			}
		});
	}

}
