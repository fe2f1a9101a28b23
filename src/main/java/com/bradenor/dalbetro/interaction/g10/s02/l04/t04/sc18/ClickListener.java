/*
 * Drives a screen where the user picks one of five chemical reactions, sees its equation, then
 * picks one of five reaction-type options and submits that pick for checking. onClick routes each
 * view id: the example ids run showSecondLay, which switches layouts and later calls the matching
 * reactionN; the example11..example55 ids call defaultValue and then reactionN; the option ids
 * call defaultValueOfbuttons and record the pick; submit colours the pick against the fixed
 * answer. All state lives in the arrays indexCheck, clickEnable and indexValue, so each reaction
 * keeps its submitted pick and myAnswer can redraw it when the user returns.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t04.sc18;

import app.helpers.DrawHelper;

import android.media.MediaPlayer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener
{
	/**
	 * Indices in use: 0..9 are disabled together in showSecondLay, 4+N marks reaction N, 10..14
	 * are the answer options, 15..18 take the reactant, product and condition lines, and 19 and 20
	 * are faded in with the second layout.
	 */
	public TextView[] text;
	public LinearLayout[] linear;
	public RelativeLayout[] relative;
	public MSView msView;
	/**
	 * Stays 0 until voStr has started the narration; voStr sets it to 1 so later example clicks
	 * stay silent.
	 */
	public int k=0;
	/**
	 * Slots 0..4 become true once reaction 1..5 has been submitted. Slot 5 becomes true after any
	 * reaction has been shown, and that switches the fade from relative[3] to relative[4].
	 */
	public boolean[] clickEnable;
	/**
	 * Slot 1 holds the current reaction number 1..5, slot 2 the code of the picked option (0 after
	 * a reset), and slot 3 the text index of the picked option.
	 */
	public int[] indexCheck;
	/**
	 * Slot N-1 keeps the text index that was picked when reaction N was submitted; myAnswer reads
	 * it back.
	 */
	public int[] indexValue;
	public ViewAnimation viewAnimation=new ViewAnimation();
	public ImageView rightShadow;
    /**
     * Keeps the caller's arrays by reference, so writes to indexCheck, clickEnable and indexValue
     * made here are seen by the caller and persist across clicks.
     */
    public ClickListener( MSView msView, TextView[] text, LinearLayout[] linear, RelativeLayout[] relative, int[] indexCheck, boolean[] clickEnable, final int[] indexValue, ImageView rightShadow)
	{
    	
		this.msView=msView;
		this.linear=linear;
		this.relative=relative;
		this.indexCheck=indexCheck;	
		this.clickEnable=clickEnable;
		this.text=text;
		this.indexValue=indexValue;
		this.rightShadow=rightShadow;
	}

	/**
	 * Redraws the saved result for the current reaction. After the option reset, the saved pick
	 * indexValue[N-1] gets #227b00 if it equals that reaction's answer index and #ed145b
	 * otherwise, then the answer index gets #227b00. It is only called when clickEnable marks the
	 * reaction as submitted, so indexValue then holds a real index.
	 */
	private void myAnswer() 
	{
		
		// the helper resets the option background and returns the next index
		for (int i = 10; i < 15; i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#ba68c8", 0, text[i], i, 1)) 
		{
		}

		int option = indexCheck[1];

		// Answer index per reaction: 1→11, 2→13, 3→10, 4→14, 5→12. Example: reaction 2 saved as 10
		// paints text[10] #ed145b and text[13] #227b00.
		if (option == 1)
		{
			if (indexValue[0] == 11)
			{
				text[indexValue[0]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			} 
			else 
			{
				text[indexValue[0]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
			text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		} 
		else if (option == 2) 
		{

			if (indexValue[1] == 13)
			{
				text[indexValue[1]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			} 
			else 
			{
			text[indexValue[1]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
			text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		} 
		else if (option == 3) 
		{
			if (indexValue[2] == 10)
			{
				text[indexValue[2]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			}
			else 
			{

				text[indexValue[2]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
			text[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		} 
		else if (option == 4) 
		{

			if (indexValue[3] == 14)
			{
				text[indexValue[3]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			} 
			else 
			{	
				text[indexValue[3]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
			text[14].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		} 
		else if (option == 5) 
		{

			if (indexValue[4] == 12)
			{
				text[indexValue[4]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			} 
			else 
			{
				text[indexValue[4]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
			text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		}

	}

	/**
	 * Shows reaction 1. If it was already submitted, its result is redrawn and the options are
	 * locked so the pick cannot change; otherwise the options keep their current state.
	 */
	private void reaction1()
	{
		indexCheck[1] = 1;
		if (clickEnable[0])
		{

			myAnswer();	
			for (int i = 10; i < 15; i++)
			{
				text[i].setEnabled(false);
			}
		}
		// Re-enables all five reaction buttons before this one is disabled below, so only the
		// reaction on screen is not clickable.
		for (int i = 5; i < 10; i++)
		{
			text[i].setEnabled(true);
			
		}
		
		// The first reaction shown fades in relative[3] and later ones fade relative[4], because
		// each reactionN sets clickEnable[5] at its end.
		if (!clickEnable[5])
		{
			viewAnimation.alphaTrans(relative[3], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		}
		else
		{
			viewAnimation.alphaTrans(relative[4], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		}
		

		// Marks this reaction's button with #00b0ff and disables it, so tapping it again does
		// nothing.
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
		text[5].setEnabled(false);
		// Html.fromHtml renders the sub/small tags as subscript formula digits; text[15] gets the
		// reactants and text[16] the products.
		text[15].setText(Html.fromHtml("C<sub><small>2</small></sub>H<sub><small>4</small></sub> + H<sub><small>2</small></sub>"));
		text[16].setText(Html.fromHtml("C<sub><small>2</small></sub>H<sub><small>6</small></sub>"));
		// text[17] and text[18] carry the reaction conditions, split over two lines.
		text[17].setText("Nickel or");
		text[18].setText("Palladium");
		clickEnable[5] = true;

	}


	/**
	 * Same steps as reaction1 for reaction 2, gated by clickEnable[1] and marking text[6].
	 */
	private void reaction2()
	{
		indexCheck[1] = 2;

		if (clickEnable[1])
		{

			myAnswer();
			
			for (int i = 10; i < 15; i++) 
			{
				text[i].setEnabled(false);
			}
		}
		for (int i = 5; i < 10; i++) 
		{
			text[i].setEnabled(true);

		}

		if (!clickEnable[5])
		{
			viewAnimation.alphaTrans(relative[3], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		} 
		else 
		{
			viewAnimation.alphaTrans(relative[4], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		}

		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
		text[6].setEnabled(false);
		text[15].setText(Html.fromHtml("CH<sub><small>3</small></sub>COOH + C<sub><small>2</small></sub>H<sub><small>5</small></sub>OH"));
		text[16].setText(Html.fromHtml("CH<sub><small>3</small></sub>COOC<sub><small>2</small></sub>H<sub><small>5</small></sub> + H<sub><small>2</small></sub>O"));
		text[17].setText("Conc.");
		text[18].setText("Sulphuric acid");
		clickEnable[5] = true;
	
	}

	/**
	 * Same steps as reaction1 for reaction 3, gated by clickEnable[2] and marking text[7].
	 */
	private void reaction3() 
	{
		indexCheck[1] = 3;
		if (clickEnable[2])
		{
			
			myAnswer();
			
			for (int i = 10; i < 15; i++) 
			{
				text[i].setEnabled(false);
			}
		}
		for (int i = 5; i < 10; i++) {
			
			text[i].setEnabled(true);

		}

		if (!clickEnable[5])
		{
			viewAnimation.alphaTrans(relative[3], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		}
		else 
		{
			viewAnimation.alphaTrans(relative[4], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		}

		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
		text[7].setEnabled(false);
		text[15].setText(Html.fromHtml("2C<sub><small>12</small></sub>H<sub><small>26</small></sub> + 37O<sub><small>2</small></sub>(g)"));
		text[16].setText(Html.fromHtml("24CO<sub><small>2</small></sub>+ 26H<sub><small>2</small></sub>O " + "+ Heat and Light"));
		// Blank strings clear any condition text that a previous reaction left in text[17] and
		// text[18].
		text[17].setText(""); 
		text[18].setText("");
		clickEnable[5] = true;
	
	}

	/**
	 * Same steps as reaction1 for reaction 4, gated by clickEnable[3] and marking text[8].
	 */
	private void reaction4()
	{
		indexCheck[1] = 4;
		if (clickEnable[3])
		{
			
			myAnswer();
			for (int i = 10; i < 15; i++) 
			{
				text[i].setEnabled(false);
			}
		}
		for (int i = 5; i < 10; i++)
		{
			text[i].setEnabled(true);

		}

		if (!clickEnable[5])
		{
			viewAnimation.alphaTrans(relative[3], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		} 
		else
		{
			viewAnimation.alphaTrans(relative[4], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		}

		text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
		text[8].setEnabled(false);
		text[15].setText(Html.fromHtml("3C<sub><small>2</small></sub>H<sub><small>5</small></sub>OH "));
		text[16].setText(Html.fromHtml("3CH<sub><small>3</small></sub>COOH + Heat and Light"));
		text[17].setText(Html.fromHtml("Alk. KMnO<sub><small>4</small></sub>"));
		text[18].setText("");
		clickEnable[5] = true;
	
	}

	/**
	 * Shows only the answer for the current reaction. The options are reset, then the answer index
	 * from the same table as myAnswer gets #227b00, with no mark for the user's pick. It also
	 * relabels text[19] and sets clickEnable[1].
	 */
	private void showAnswer()
	{
		
		text[19].setText("My Answer");
		clickEnable[1] = true;

		for (int i = 10; i < 15; i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#ba68c8", 0, text[i], i, 1))
		{
		}

		int option = indexCheck[1];

		if (option == 1) 
		{

			text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		} 
		else if (option == 2)
		{

			text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		} 
		else if (option == 3)
		{

			text[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		}
		else if (option == 4) 
		{

			text[14].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		} 
		else if (option == 5) 
		{

			text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
		}

	}

	/**
	 * Disables buttons 0..9 for the transition and fades relative[0] out and the second layout's
	 * views in. It then shows reaction layIndex after 2000 ms and enables text[5..9] after 6000
	 * ms. A layIndex outside 1..5 only runs the transition.
	 */
	private void showSecondLay(final int layIndex)
	{

		for (int i = 0; i < 10; i++)
		{
			text[i].setEnabled(false);
		}
		viewAnimation.alphaTrans(relative[0], 1, 0, 0, 0, 0, 0, 500, 500, 500, 500);
		viewAnimation.alphaTrans(relative[1], 0, 1, 0, 0, 0, 0, 500,500, 500, 500);

		viewAnimation.alphaTrans(linear[0], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 0, 0, 500, 1500, 500,1500);
		viewAnimation.alphaTrans(linear[1], 0, 1, 0, 0, 0, 0, 500, 3500, 500,3500);
		viewAnimation.alphaTrans(linear[2], 0, 1, 0, 0, 0, 0, 500, 3800, 500,3800);
		viewAnimation.alphaTrans(text[19], 0, 1, 0, 0, 0, 0, 500, 4000, 500,4000);
		viewAnimation.alphaTrans(rightShadow, 0, 1, 0, 0, 0, 0, 500, 2000,500, 2000);
		viewAnimation.alphaTrans(text[20], 0, 1, 0, 0, 0, 0, 500, 4500, 500,4500);	
		// layIndex is final so this anonymous Runnable can read it; both callbacks run later
		// through msView.postThreadDelayed, not during this click.
		msView.postThreadDelayed(new Runnable()
		{
			public void run()
			{
				if (layIndex == 1) 
				{
					reaction1();
				}
				else if (layIndex == 2) 
				{
					reaction2();
				}
				else if (layIndex == 3) 
				{
					reaction3();
				}
				else if (layIndex == 4)
				{
					reaction4();
				}
				else if (layIndex == 5)
				{
					reaction5();
				}
			}
		}, 2000);
		// Enables the five reaction buttons 4000 ms after the reaction was shown.
		msView.postThreadDelayed(new Runnable()
		{
			public void run()
			{
				for (int j = 5; j < 10; j++)
				{
					text[j].setEnabled(true);
				}
			}
		}, 6000);

	}

	/**
	 * Locks the options and grades the pick for the current reaction. It stores indexCheck[3] in
	 * indexValue[N-1] and sets clickEnable[N-1] so later visits redraw the result. The pick gets
	 * #227b00 when the option code in indexCheck[2] equals the reaction's code and #ed145b
	 * otherwise, and then the answer index is painted #227b00.
	 */
	private void submit() 
	{
		
		for (int i = 10; i < 15; i++) 
		{
			text[i].setEnabled(false);
		}

		// Codes per reaction: 1→2, 2→4, 3→1, 4→5, 5→3. Each code belongs to one option index
		// (2↔11, 4↔13, 1↔10, 5↔14, 3↔12), so this test agrees with myAnswer's index test. Example:
		// reaction 1 with combustion picked gives code 1 ≠ 2, so text[10] turns #ed145b and
		// text[11] turns #227b00.
		if (indexCheck[1] == 1) 
		{
			clickEnable[0] = true;
			indexValue[0] = indexCheck[3];

			if (indexCheck[2] == 2) 
			{
				text[indexValue[0]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
						
			}
			else
			{
				text[indexValue[0]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
			
			text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		} 
		else if (indexCheck[1] == 2) 
		{

			clickEnable[1] = true;
			indexValue[1] = indexCheck[3];
		
			if (indexCheck[2] == 4)
			{			
				text[indexValue[1]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			} 
			else 
			{
				text[indexValue[1]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
			
			text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		}
		else if (indexCheck[1] == 3) 
		{
			clickEnable[2] = true;
			indexValue[2] = indexCheck[3];			
			if(indexCheck[2] == 1)
			{
				
				text[indexValue[2]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			}
			else
			{
				text[indexValue[2]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));

			}
			
			text[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		} 
		else if (indexCheck[1] == 4)
		{
			
			indexValue[3] = indexCheck[3];
			clickEnable[3] = true;
			
			if (indexCheck[2] == 5) 
			{
				text[indexCheck[3]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			} 
			else 
			{	
			
				text[indexCheck[3]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}
			text[14].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));

		}
		else if (indexCheck[1] == 5) 
		{

			clickEnable[4] = true;
			indexValue[4] = indexCheck[3];
			if (indexCheck[2] == 3) 
			{
				
				text[indexValue[4]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
			} 
			else 
			{
				
				text[indexValue[4]].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ed145b", "#ed145b", 0));
			}

			text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#227b00", "#227b00", 0));
		}

		// Dims and disables text[19] so the same pick is not submitted twice; only
		// defaultValueOfbuttons makes it active again. If indexCheck[1] is outside 1..5, this and
		// the option lock are the only effects.
		text[19].setAlpha((float) 0.4);
		text[19].setEnabled(false);
		
	}
	
	/**
	 * Resets the screen before a reaction is drawn. text[19] is dimmed and disabled until an
	 * option is picked, and buttons 5..14 are enabled with fresh backgrounds.
	 */
	public void defaultValue()
	{
		text[19].setEnabled(false);
		text[19].setAlpha((float) 0.4);
		for (int i = 5; i < 15; i++) 
		{
			text[i].setEnabled(true);

				// A reaction button's second colour shows whether that reaction was submitted;
				// text[i] checks clickEnable[i-5], so i=7 checks reaction 3.
				if (i < 10) 
				{
					if (clickEnable[i - 5]) 
					{
						text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#896b9d", 0));
					} 
					else 
					{
					
						text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ffffff", 0));
					}			
				}
				
				if (i > 9 && i < 15)
				{					
					text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8", 0));
				}
					

		}

	}

	/**
	 * Clears the previous option pick before a new one is recorded. The option code returns to 0,
	 * all five options are reset and enabled, and text[19] is activated with this as its listener.
	 */
	public void defaultValueOfbuttons() 
	{
		indexCheck[2] = 0;

		// The body runs with i before the helper advances it, so each of text[10..14] is enabled.
		for (int i = 10; i < 15; i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#ba68c8", 0, text[i], i, 1)) 
		{

			text[i].setEnabled(true);

		}

		text[19].setEnabled(true);
		text[19].setAlpha((float) 1);
		text[19].setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) 
	{

		switch (v.getId())
		{

		case R.id.example1:
			showSecondLay(1);
			// voStr is called after every example click but only plays once.
			voStr();
			break;

		case R.id.example2:
			showSecondLay(2);
			voStr();
			break;

		case R.id.example3:
			showSecondLay(3);
			voStr();
			break;

		case R.id.example4:
			showSecondLay(4);
			voStr();
			break;

		case R.id.example5:
			showSecondLay(5);
			voStr();
			break;

		// defaultValue runs first so that its reset does not overwrite the reaction's own
		// highlight and lock.
		case R.id.example11:
			defaultValue();
			reaction1();
			break;

		case R.id.example22:
			defaultValue();
			reaction2();
			break;

		case R.id.example33:
			defaultValue();
			reaction3();
			break;

		case R.id.example44:
			defaultValue();
			reaction4();
			break;

		case R.id.example55:
			defaultValue();
			reaction5();
			break;

		// Each option resets the options first, then records its code in indexCheck[2] and its
		// index in indexCheck[3], and highlights and disables itself. Reversing this order would
		// let the reset clear the highlight.
		case R.id.hydrogenation:
			defaultValueOfbuttons();
			indexCheck[2] = 2;
			indexCheck[3] = 11;
			text[11].setEnabled(false);
			text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
			break;

		case R.id.combustion:
			defaultValueOfbuttons();
			indexCheck[2] = 1;
			indexCheck[3] = 10;
			text[10].setEnabled(false);
			text[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
			break;

		case R.id.saponification:
			defaultValueOfbuttons();
			indexCheck[2] = 4;
			indexCheck[3] = 13;
			text[13].setEnabled(false);
			text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
			break;

		case R.id.oxidation:
			defaultValueOfbuttons();
			indexCheck[2] = 5;
			indexCheck[3] = 14;
			text[14].setEnabled(false);
			text[14].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
			break;

		case R.id.substitution:
			defaultValueOfbuttons();
			indexCheck[2] = 3;
			indexCheck[3] = 12;
			text[12].setEnabled(false);
			text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
			break;
		case R.id.submit:
			submit();
			break;
		}

	}
	
	/**
	 * Same steps as reaction1 for reaction 5, gated by clickEnable[4] and marking text[9].
	 */
	public void reaction5() 
	{
		indexCheck[1] = 5;

		if (clickEnable[4])
		{

			myAnswer();
			
			for (int i = 10; i < 15; i++) 
			{
				text[i].setEnabled(false);
			}
		}
		for (int i = 5; i < 10; i++) 
		{
			text[i].setEnabled(true);

		}

		if (!clickEnable[5])
		{
			viewAnimation.alphaTrans(relative[3], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		} 
		else
		{
			viewAnimation.alphaTrans(relative[4], 0, 1, 0, 0, 0, 0, 500, 500,500, 500);
		}
		
		text[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b0ff", "#00b0ff", 0));
		text[9].setEnabled(false);
		text[15].setText(Html.fromHtml("CH<sub><small>4</small></sub> + Cl<sub><small>2</small></sub>"));
		text[16].setText(Html.fromHtml("CH<sub><small>3</small></sub>Cl + HCl"));
		text[17].setText(Html.fromHtml(""));
		text[18].setText("");
		clickEnable[5] = true;
	
	}
	
	/**
	 * Plays the narration clip on the first call only and releases the player in its completion
	 * callback. k is set right after playback starts, so later calls skip playback even while the
	 * clip is still playing.
	 */
	public void voStr()
	{
		if(k==0)
		{
			MediaHelper.playMusic("cbse_g10_s02_l04_t4_01_01_b", new MediaPlayer.OnCompletionListener() 
			{
				
				public void onCompletion(MediaPlayer mp) 
				{
					mp.release();
					
				}
			});
			k=1;
		}
	}


}
