/*
 * Builds the screen. It inflates the layout, slides in the header, and finds four topic buttons
 * and five layouts by id. All of them share one ClickListener. The screen then opens with index 3
 * selected, the same state a tap on preparationClick produces, and starts the narration. A destroy
 * listener disposes playback and releases the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc03;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	
	/**
	 * The first four ids line up index for index with textid, which ClickListener relies on. The
	 * fifth is the animalClick view itself, used as a button rather than a panel.
	 */
	public RelativeLayout[] relative=new RelativeLayout[5];
	public int[] relativeid=
	{
		R.id.transportationLay,
		R.id.growthLay,
		R.id.transpirationLay,
		R.id.preparationLay,
		R.id.animalClick
	};
	
	public TextView[] text=new TextView[4];
	public int[] textid=
	{ 
			R.id.transportationPlantsClick,R.id.growthClick,R.id.transpirationClick,R.id.preparationClick
	};
	public ClickListener click;
	
	public CustomView(Context context)
	{
		super(context);
		inflator=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l14_t01_sc06b,null);
		addView(rootContainer);
		
		HeaderAnimationClass hac = new HeaderAnimationClass();
		
		hac.transObject(this.findViewById(R.id.heading));
		hac.transObject(this.findViewById(R.id.headingshadow));
		
		for(int i=0;i<text.length;i++)
		{
			text[i]=(TextView)findViewById(textid[i]);
		}
		for(int i=0;i<relative.length;i++)
		{
			relative[i]=(RelativeLayout)findViewById(relativeid[i]);
		}
		
		click=new ClickListener(this,text,relative);
		for(int i=0;i<text.length;i++)
		{
			text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7e42be","#a162e4",0));
			text[i].setOnClickListener(click);
		}
		// Only the fifth layout gets a click listener among the layouts; ClickListener matches it
		// by its animalClick id.
		relative[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#e3e7e8",0));
		relative[4].setOnClickListener(click);
		
		// defaultVal must run first so every panel is hidden before panel 3 is faded in; otherwise
		// earlier panels could stay visible.
		click.defaultVal();
		text[3].setEnabled(false);
		click.showLayout(3);
		
		MediaHelper.playAudio("cbse_g09_s02_l14_t02_sc03");
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
}
