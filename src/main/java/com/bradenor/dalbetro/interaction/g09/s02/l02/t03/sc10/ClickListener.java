/*
 * Runs a yes/no answer sheet of 18 spinners paired with text views. A submit click copies each
 * spinner's choice into text[0] to text[17] and myanswerText, hides the spinners, slides in the
 * bottom bar and wires up text[19] and text[20]. Those two then switch between the learner's
 * answers, coloured by spinnerText, and the key in answerText. text needs at least 21 entries and
 * spinner at least 18.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t03.sc10;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ClickListener  implements View.OnClickListener 
{	
	public Spinner[] spinner;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout bottom;
	public String[] select;
	public int first = 1;
	/**
	 * Expected answer for each spinner index; the id argument that spinnerText passes to
	 * checkSpinner encodes the same key, 1 where this holds "Yes" and 2 where it holds "No".
	 */
	public String[] answerText = {"Yes", "No", "No", "No", "Yes", "Yes",
			 			   "No", "Yes", "Yes", "No", "No", "Yes", 
			 			   "No", "Yes", "Yes", "Yes", "No", "No"};
	/**
	 * Holds nulls until submitCall fills it from the spinners.
	 */
	public String[] myanswerText = new String[18];
	public Button submit;
	public Context context;
	public TextView[] text;
	public RelativeLayout[] relative;
	public MSView msView;
	
	public ClickListener(MSView msView, TextView[] text, RelativeLayout bottom, Spinner[] spinner)
	{
		this.msView = msView;
		this.bottom = bottom;
		this.spinner = spinner;
		this.text = text;
	}
	
	public void spinnerText()
	{
		checkSpinner(spinner[0], text[0],1);
		checkSpinner(spinner[1], text[1],2);
		checkSpinner(spinner[2], text[2],2);
		checkSpinner(spinner[3], text[3],2);
		checkSpinner(spinner[4], text[4],1);
		checkSpinner(spinner[5], text[5],1);
		checkSpinner(spinner[6], text[6],2);
		checkSpinner(spinner[7], text[7],1);
		checkSpinner(spinner[8], text[8],1);
		checkSpinner(spinner[9], text[9],2);
		checkSpinner(spinner[10], text[10],2);
		checkSpinner(spinner[11], text[11],1);
		checkSpinner(spinner[12], text[12],2);
		checkSpinner(spinner[13], text[13],1);
		checkSpinner(spinner[14], text[14],1);
		checkSpinner(spinner[15], text[15],1);
		checkSpinner(spinner[16], text[16],2);
		checkSpinner(spinner[17], text[17],2);
	}
	
	/**
	 * id 1 marks a question whose key is "Yes" and id 2 one whose key is "No". A matching choice
	 * gets #209604, the colour showAnswer also uses, and a mismatch gets #de0a0a. For example,
	 * spinner[1] has id 2, so picking "No" colours text[1] #209604. Any other selection leaves the
	 * background unchanged.
	 */
	public void checkSpinner(Spinner spinner,TextView text,int id)
	{
		
		if(id ==1)
		{
			if(spinner.getSelectedItem().toString() == "Yes")
			{
				text.setBackgroundColor(Color.parseColor("#209604"));
			}
			else if(spinner.getSelectedItem().toString() == "No")
			{
				text.setBackgroundColor(Color.parseColor("#de0a0a"));
			}	
		}
		else if(id ==2)
		{
			if(spinner.getSelectedItem().toString() == "Yes")
			{
				text.setBackgroundColor(Color.parseColor("#de0a0a"));
			}
			else if(spinner.getSelectedItem().toString() == "No")
			{
				text.setBackgroundColor(Color.parseColor("#209604"));
			}	
		}
		
	}
	
	/**
	 * Hides text[18] and replaces each spinner with a text view showing its choice; the loop is
	 * bounded by the 18 entries of myanswerText.
	 */
	public void submitCall()
	{
		text[18].setVisibility(View.INVISIBLE);
		for (int i = 0; i < myanswerText.length; i++) 
		{
			myanswerText[i] = spinner[i].getSelectedItem().toString();
			text[i].setText(spinner[i].getSelectedItem().toString());
			text[i].setVisibility(View.VISIBLE);
			spinner[i].setVisibility(View.INVISIBLE);
		}
		
		// bottom slides in Y from the scaled 100 to 0 over 500 ms after 1000 ms; both alpha
		// arguments are 1.
		viewAnimation.alphaTrans(bottom, 1, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 1000, 500, 1000);
		// The two review buttons get this listener only after submit, so they do nothing before
		// it.
		text[19].setOnClickListener(this);
		text[20].setOnClickListener(this);	
	}		
	
	private void showAnswer() 
	{
		// the helper colours the view and returns the next index
		for (int i=0; i<answerText.length; ) 
		{			
			text[i].setText(answerText[i]);			
			i=UiHelper.setBackgroundColorAndNextIndex("#209604", text[i], i,1);
		}
	}

	
	/**
	 * Puts the learner's saved choices back into the text views and reapplies the per-answer
	 * colours, replacing showAnswer's single colour.
	 */
	private void myAnswer() 
	{
		for (int i=0; i<myanswerText.length; i++) 
		{			
			text[i].setText(myanswerText[i]);	
		}
		spinnerText();
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		
			// After submit the views already show the learner's coloured answers, so text[20]
			// starts disabled while text[19] stays clickable.
			case R.id.submitText:
				MediaHelper.playSfx();
				submitCall();
				spinnerText();
				text[20].setEnabled(false);
				break;

			// Each review click enables the other button and swaps the two drawables, so the
			// enabled button always gets the #49cef6 and #b843f2 pair.
			case R.id.myanswerText:
				MediaHelper.playSfx();
				myAnswer();
				text[19].setEnabled(true);
				text[20].setEnabled(false);
				text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#b843f2", 0));
				text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#7607ae", 0));
				break;

			case R.id.correctanswerText:
				showAnswer();
				MediaHelper.playSfx();
				text[20].setEnabled(true);
				text[19].setEnabled(false);
				text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#7607ae", 0));
				text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#b843f2", 0));
				break;

			default:
				break;
		}
	}
}
