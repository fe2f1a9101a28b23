/*
 * Runs a two-panel tap exercise. An intro clip plays first, and its completion attaches click
 * listeners to both solution panels. The first tap locks both panels and plays a negative or
 * positive sound depending on the panel. It then reveals that panel's text, reveals the other
 * panel's text 5 s later, and at 8 s resets everything, plays a second clip and rewrites the
 * heading. That clip's completion re-enables the panels. From then on, each tap shows that panel's
 * concentration text. The shared fields counter and clickVal select each stage.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc12;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04.ViewAnimation;

public class CustomView extends MSView implements View.OnClickListener
{
	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout solution1,solution2;
	private RelativeLayout sol1Text,sol2Text;
	public TextView[] text = new TextView[3];
	public int textid[] = {R.id.conc1Text, R.id.conc2Text, R.id.headingQuestion};
	
	/**
	 * Counts completed clips started through playAudio. Only 0 (the intro) and 1 (the clip played
	 * at the 8 s reset) trigger work; later completions just increment it.
	 */
	public int counter = 0;
	/**
	 * Stays 0 until the first tap on either panel, then is set to 1 and never reset. This switches
	 * onClick from the timed reveal to the concentration display.
	 */
	public int clickVal = 0;
	
	public CustomView(Context context) 
	{
		super(context);
		// The layout is inflated without a parent and then added to this view. The findViewById
		// calls below search this view's children, so they must run after addView.
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l02_t01_sc11, null);
		
		addView(rootContainer);
		
		solution1 = (RelativeLayout) findViewById(R.id.sugarSolution1);
		solution2 = (RelativeLayout) findViewById(R.id.sugarSolution2);
		
		sol1Text = (RelativeLayout) findViewById(R.id.sol1Text);
		sol2Text = (RelativeLayout) findViewById(R.id.sol2Text);
		
		for(int i=0; i < text.length; i++)
		{
			// Fills text from textid by index. The last entry, text[2], is the heading whose
			// wording changes after the reveal.
			text[i] = (TextView) findViewById(textid[i]);
		}
		
		solution1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#016064", 0));
		solution2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#016064", 0));
		
		// This clip's completion arrives with counter at 0 and calls enable, so neither panel
		// reacts to taps until the intro has finished.
		playAudio("cbse_g09_s02_l02_t01_sc11a");
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){

			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}			
		});
		
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Gives solution1 the same single-colour drawable that the 8 s reset applies to both panels.
	 */
	public void defaultVal()
	{
		solution1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 0));
	}
	
	public void enable()
	{
		solution1.setOnClickListener(this);
		solution2.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.sugarSolution1:
			{
				MediaHelper.playSfx();
				// The first tap sets clickVal to 1 at once and disables both panels. Further taps
				// are ignored until the second clip's completion re-enables them, and from then on
				// they take the concentration branch.
				if(clickVal == 0)
				{
					MediaHelper.playNegativeSfx();
					clickVal = 1;
					solution1.setEnabled(false);
					solution2.setEnabled(false);
					
					solution1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#666666", 0));
					
					sol1Text.setVisibility(View.VISIBLE);
					
					// Example: tapping at t=0 shows sol1Text. At t=5000 ms the highlight moves to
					// solution2 and sol2Text appears. At t=8000 ms the next runnable hides both.
					postThreadDelayed(new Runnable()
					{
						@Override
						public void run() 
						{
							solution1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 0));
							solution2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#666666", 0));
							
							sol2Text.setVisibility(View.VISIBLE);
						}
						
					}, 5000);
					
					postThreadDelayed(new Runnable()
					{
						@Override
						public void run() 
						{
							sol1Text.setVisibility(View.INVISIBLE);
							sol2Text.setVisibility(View.INVISIBLE);
							solution1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 0));
							solution2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 0));
							// The completion of this clip arrives with counter at 1 and re-enables
							// both panels.
							playAudio("cbse_g09_s02_l02_t01_sc11b");
							text[2].setText("Can you also calculate the concentration of both the solutions? Tap on each to find out!");
						}
						
					}, 8000);
				}
				else if(clickVal == 1)
				{
					// Greys the tapped panel and restores the other to its starting drawable. Only
					// conc1Text is shown, so the two concentration texts never appear together.
					solution1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#666666", "#666666", 0));
					solution2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#016064", 0));
					text[0].setVisibility(View.VISIBLE);
					text[1].setVisibility(View.INVISIBLE);
				}
			}
			break;
			
			case R.id.sugarSolution2:
			{
				MediaHelper.playSfx();
				if(clickVal == 0)
				{
					// Mirrors the solution1 branch with the roles swapped. This panel gets the
					// positive sound, and solution1 is revealed second at 5 s.
					MediaHelper.playPositiveSfx();
					clickVal = 1;
					solution1.setEnabled(false);
					solution2.setEnabled(false);
					
					solution2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#666666", 0));
					
					sol2Text.setVisibility(View.VISIBLE);
					
					postThreadDelayed(new Runnable()
					{
						@Override
						public void run() 
						{
							solution2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 0));
							solution1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#666666", 0));
							sol1Text.setVisibility(View.VISIBLE);
						}
						
					}, 5000);
					
					postThreadDelayed(new Runnable()
					{
						@Override
						public void run() 
						{
							sol1Text.setVisibility(View.INVISIBLE);
							sol2Text.setVisibility(View.INVISIBLE);
							solution1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 0));
							solution2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016064", "#016064", 0));
							playAudio("cbse_g09_s02_l02_t01_sc11b");
							text[2].setText("Can you also calculate the concentration of both the solutions? Tap on each to find out!");
						}
					}, 8000);
				}
				else if(clickVal == 1)
				{
					solution2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#666666", "#666666", 0));
					solution1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#016064", 0));
					
					text[0].setVisibility(View.INVISIBLE);
					text[1].setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}

	/**
	 * Each call registers a new completion listener, but all listeners share the counter field.
	 * The order of clips therefore decides which action a completion performs.
	 */
	public void playAudio(String str)
	{
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer arg0)
			{
				if(counter == 0)
				{
					enable();
				}
				else if(counter == 1)
				{
					solution1.setEnabled(true);
					solution2.setEnabled(true);
				}
				counter++;
			}
			
		});
	}
}
