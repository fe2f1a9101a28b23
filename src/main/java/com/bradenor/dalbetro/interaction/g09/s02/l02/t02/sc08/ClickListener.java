/*
 * Runs an 18-row Yes/No quiz. Submit copies each spinner's choice into a text row and into
 * myanswerText, hides the spinners and colours every row against the key. After that, text[19] and
 * text[20] switch the rows between the learner's answers and the key. The text array must hold at
 * least 21 views and spinner at least 18.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc08;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
public class ClickListener implements View.OnClickListener{
	public TextView text[];
	public Spinner spinner[];
	public RelativeLayout relative[],bottom;
	public Button submit;
	public Context context;
	public MSView msView;
	/**
	 * Answer key by row. spinnerText's codes match it: 1 where the key is Yes and 2 where it is
	 * No.
	 */
	public String answerText []={"Yes","No","No","No","Yes","Yes","No","Yes","Yes","No","No","Yes","No","Yes","Yes","Yes","No","No"};
	/**
	 * Filled only by submitCall, so myAnswer before any submit passes null entries to setText.
	 */
	public String myanswerText[]=new String[18],select[];
	public ViewAnimation viewAnimation=new ViewAnimation();
	public int first=1;;
	public ClickListener(MSView msView,TextView text[],RelativeLayout bottom,Spinner spinner[])
	{
		this.msView=msView;
		this.bottom=bottom;
		this.spinner=spinner;
		this.text=text;
	}
	private void myAnswer()
	{
		for(int i=0;i<myanswerText.length;i++)
		{
			text[i].setText(myanswerText[i]);
		
		}
		spinnerText();
	}
	private void showAnswer()
	{
		// The index advances only by what setBackgroundColorAndNextIndex returns, so that helper
		// must return a larger index for the loop to end.
		for(int i =0; i<answerText.length; )
		{		
			text[i].setText(answerText[i]);
			i = UiHelper.setBackgroundColorAndNextIndex("#209604", text[i], i, 1);
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The two branches mirror each other: one enables text[19] and disables text[20], the
		// other does the reverse, and the backgrounds swap to match.
		if (id == R.id.myanswerText) {
				MediaHelper.playSfx();
				myAnswer();
				text[19].setEnabled(true);
				text[20].setEnabled(false); 	
				text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#b843f2", 0));
				text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#7607ae", 0));
		} else if (id == R.id.correctanswerText) {
			showAnswer();
			MediaHelper.playSfx();
			text[20].setEnabled(true); 
			text[19].setEnabled(false); 
			text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#7607ae", 0));
			text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#b843f2", 0));
		} else if (id == R.id.submitText) {
			MediaHelper.playSfx();
			submitCall();
			spinnerText();
			text[20].setEnabled(false); 
		}
		
	}
	public void spinnerText(){
		checkSpinner(spinner[0], text[0], 1);				
		checkSpinner(spinner[1], text[1], 2);
		checkSpinner(spinner[2], text[2], 2);
		checkSpinner(spinner[3],text[3], 2);
		checkSpinner(spinner[4],text[4], 1);
		checkSpinner(spinner[5],text[5], 1);
		checkSpinner(spinner[6],text[6], 2);
		checkSpinner(spinner[7],text[7], 1);
		checkSpinner(spinner[8],text[8], 1);
		checkSpinner(spinner[9],text[9], 2);
		checkSpinner(spinner[10],text[10], 2);
		checkSpinner(spinner[11],text[11], 1);
		checkSpinner(spinner[12],text[12], 2);
		checkSpinner(spinner[13],text[13], 1);
		checkSpinner(spinner[14],text[14], 1);
		checkSpinner(spinner[15],text[15], 1);
		checkSpinner(spinner[16],text[16], 2);
		checkSpinner(spinner[17],text[17], 2);
	}
	/**
	 * Code 1 paints green #209604 for Yes and red #de0a0a for No, and code 2 swaps them. Row 1 has
	 * key No, so it passes 2 and a Yes choice turns it red. Other codes leave the colour
	 * unchanged.
	 */
	public void checkSpinner(Spinner spin,TextView txt,int check){
		switch(check){
		case 1:
			if(spin.getSelectedItem().toString() == "Yes"){				
				txt.setBackgroundColor(Color.parseColor("#209604"));
				
				}else if(spin.getSelectedItem().toString() == "No"){				
					txt.setBackgroundColor(Color.parseColor("#de0a0a"));
				
				}			
			break;
		case 2:
		if(spin.getSelectedItem().toString() == "Yes"){				
			txt.setBackgroundColor(Color.parseColor("#de0a0a"));
			
			}else if(spin.getSelectedItem().toString() == "No"){				
				txt.setBackgroundColor(Color.parseColor("#209604"));
			
			}
		break;
	}
		
	}

	public void submitCall(){
		// Each row's spinner choice becomes its text and stored answer, then the text takes the
		// spinner's place.
		text[18].setVisibility(View.INVISIBLE);
		for(int i=0;i<myanswerText.length;i++)
		{
			myanswerText[i]=spinner[i].getSelectedItem().toString();
			text[i].setText(spinner[i].getSelectedItem().toString());
			text[i].setVisibility(View.VISIBLE);
			spinner[i].setVisibility(View.INVISIBLE);
		}

		viewAnimation.alphaTrans(bottom, 1,1, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(100),0,500,1000,500,1000);
		// The toggle listeners are attached only here, so text[19] and text[20] do nothing before
		// the first submit.
		text[19].setOnClickListener(this);
		text[20].setOnClickListener(this);
	}

}
