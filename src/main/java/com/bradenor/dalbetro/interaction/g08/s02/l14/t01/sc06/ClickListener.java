/*
 * Drives a quiz screen whose eight spinners each hold a Yes or No answer. Pressing one of the four
 * option panels highlights it, and releasing it restores all panel colours, dims the chosen panel,
 * swaps the image[0] background and rotates image[1]. Submit colours result labels text[3..10]
 * from the spinners, and checkCorrectNess then either plays the success audio or slides in the
 * bottom panel and enables text[1]. The arrays are shared with the caller, and spinner i pairs
 * with text[3+i]. text needs at least twelve entries, spinner eight, and relative four.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc06;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnTouchListener{

	public Spinner [] spinner;
	public TextView [] text;
	public Drawable []  drawable;
	public ImageView [] image;
	public Button submit;
	public String [] select;
	public int first = 1;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout [] relative;
	public RelativeLayout bottom;
	public Context mContext;
	public Context context;
	public MSView msView;
	
	public ClickListener(MSView msView, TextView [] text, ImageView [] image, RelativeLayout [] relative, RelativeLayout bottom, Drawable []  drawable, Spinner [] spinner, Button submit, String [] select, Context mconText)
	{
		mContext = mconText;
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.bottom = bottom;
		this.spinner = spinner;
		this.text = text;
		this.drawable  = drawable;
		this.submit = submit;
		this.select = select;
		this.context = mconText;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// Only release and press are handled; any other action skips both switches but is still
		// consumed by the final return.
		int action = event.getAction();
		int id = v.getId();
		switch (action) 
		{
			case MotionEvent.ACTION_UP:
			{
				switch (id) 
				{
					// Each option follows the same order. setColor resets and re-enables all four
					// panels, hide restores full alpha, and then only the chosen panel is dimmed
					// and disabled, so one panel at a time stays greyed. For example, copper maps
					// to relative[3], drawable[2] and direction 4.
					case R.id.copper:
					{
						setColor();
						hide();
						MediaHelper.playSfx();
						relative[3].setAlpha(0.5f);
						relative[3].setEnabled(false);
						image[0].setBackground(drawable[2]);
						arrowComapssDirection(4);
						break;
					}
					case R.id.distilled:
					{
						setColor();
						hide();
						MediaHelper.playSfx();
						relative[1].setAlpha(0.5f);
						relative[1].setEnabled(false);
						image[0].setBackground(drawable[1]);
						// Direction 2 rotates from 0 to 0, so image[1] stays unturned, unlike the
						// other three options.
						arrowComapssDirection(2);
					
						break ;
					}	
					case R.id.sodium:
					{
						setColor();
						hide();
						MediaHelper.playSfx();
						relative[2].setAlpha(0.5f);
						relative[2].setEnabled(false);
						image[0].setBackground(drawable[1]);
						arrowComapssDirection(3);
						break ;
					}
					case R.id.sulphuric:
					{
						setColor();
						hide();
						MediaHelper.playSfx();
						arrowComapssDirection(1);
						relative[0].setAlpha(0.5f);	
						relative[0].setEnabled(false);
						image[0].setBackground(drawable[1]);
					
						break;
					}
					case R.id.submit:		
					{
						MediaHelper.playSfx();
						// Grading runs before submit and the panels are disabled, so the labels
						// are coloured and the outcome branch has run by the time the button dims.
						spinnerText();
						submit.setAlpha(0.4f);
						submit.setEnabled(false);
						relative[0].setEnabled(false);
						relative[1].setEnabled(false);
						relative[2].setEnabled(false);
						relative[3].setEnabled(false);
						break;
					}
					case R.id.showAnswer:
					{
						relative[0].setEnabled(false);
						relative[1].setEnabled(false);
						relative[2].setEnabled(false);
						relative[3].setEnabled(false);
						MediaHelper.playSfx();
						showAnswer();
						break;
					}				
				}
				break;
			}
			case MotionEvent.ACTION_DOWN:
			{
				switch (id) 
				{
					case R.id.distilled:					
				{
					// This press highlight lasts only until a release, when setColor repaints
					// every panel with its own colour.
					v.setBackgroundColor(Color.parseColor("#52a4d5"));
					break;
				}
				case R.id.sodium:					
				{
					v.setBackgroundColor(Color.parseColor("#52a4d5"));
					break ;
				}
				case R.id.sulphuric:					
				{
					v.setBackgroundColor(Color.parseColor("#52a4d5"));
					break ;
				}
				case R.id.copper:					
				{
					v.setBackgroundColor(Color.parseColor("#52a4d5"));
					break ;
				}
			}
		}
	}
	// Returning true for every event consumes the gesture, so the ACTION_UP that follows a handled
	// ACTION_DOWN is delivered here.
	return true;
	}
	                                                                                                
	public void setColor()
	{
		relative[0].setBackgroundColor(Color.parseColor("#00a88f"));
		relative[1].setBackgroundColor(Color.parseColor("#6b439b"));
		relative[2].setBackgroundColor(Color.parseColor("#e54198"));
		relative[3].setBackgroundColor(Color.parseColor("#8b5225"));
		relative[0].setEnabled(true);
		relative[1].setEnabled(true);
		relative[2].setEnabled(true);
		relative[3].setEnabled(true);
	}
	
	public void hide()
	{
		relative[0].setAlpha(1);
		relative[1].setAlpha(1);
		relative[2].setAlpha(1);
		relative[3].setAlpha(1);
	}
	
	public void spinnerText()
	{
		// Mode 1 treats Yes as the right answer and mode 2 treats No as right. Spinners 2 and 3
		// use mode 2, matching the No expected at those indexes in checkCorrectNess and
		// showAnswer.
		checkSpinner(spinner[0],text[3], 1);
		checkSpinner(spinner[1],text[4], 1);
		checkSpinner(spinner[2],text[5], 2);
		checkSpinner(spinner[3],text[6], 2);
		checkSpinner(spinner[4],text[7], 1);
		checkSpinner(spinner[5],text[8], 1);
		checkSpinner(spinner[6],text[9], 1);
		checkSpinner(spinner[7],text[10], 1);
		checkCorrectNess();
	}
	
	public void refresh()
	{
		for (int i = 3; i < 11; i++) 
		{
			text[i].setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i < spinner.length; i++) 
		{
			int id = spinner[i].getSelectedItemPosition();
			spinner[i].setEnabled(true);
		}
		
    	// This is the same call as the delayed one in checkCorrectNess, with the 200 dp value in
    	// the sixth argument instead of the fifth used when bottom is first shown.
    	viewAnimation.alphaTrans(bottom, 1f, 1f, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 0, 800, 500);
		text[1].setOnTouchListener(this);
		submit.setAlpha(1f);
		submit.setEnabled(true);
		text[1].setAlpha(1f);
		// Clearing the animation straight after starting it, then setting GONE, removes bottom
		// from the layout at once.
		bottom.clearAnimation();
		bottom.setVisibility(View.GONE);
	}
	
	public void checkSpinner(Spinner spinner, TextView text, int id)
	{
		// Yes takes the colour that showAnswer uses for correct answers, and No takes the other
		// colour; mode 2 swaps them. A " " item gets a neutral colour, and any other item leaves
		// the label unchanged.
		if(id == 1)
		{
			if(spinner.getSelectedItem().toString() == "Yes" )
			{
				text.setBackgroundColor(Color.parseColor("#8cc24a"));
			}
			else if(spinner.getSelectedItem().toString() == "No" )
			{
				text.setBackgroundColor(Color.parseColor("#e57275"));
			}
			else if(spinner.getSelectedItem().toString() == " ")
			{
				text.setBackgroundColor(Color.parseColor("#dddddd"));
			}
		}
		else if(id == 2)
		{
			if(spinner.getSelectedItem().toString() == "Yes" )
			{
				text.setBackgroundColor(Color.parseColor("#e57275"));
			}
			else if(spinner.getSelectedItem().toString() == "No" )
			{
				text.setBackgroundColor(Color.parseColor("#8cc24a"));
			}
			else if(spinner.getSelectedItem().toString() == " ")
			{
				text.setBackgroundColor(Color.parseColor("#dddddd"));
			}
		}
	}
	
	public void checkCorrectNess()
	{
		// The winning set is Yes, Yes, No, No, Yes, Yes, Yes, Yes for spinners 0 to 7.
		if(spinner[0].getSelectedItem().toString() == "Yes" && spinner[1].getSelectedItem().toString() == "Yes" && spinner[2].getSelectedItem().toString() == "No" && spinner[3].getSelectedItem().toString() == "No" && spinner[4].getSelectedItem().toString() == "Yes" && spinner[5].getSelectedItem().toString() == "Yes" && spinner[6].getSelectedItem().toString() == "Yes" && spinner[7].getSelectedItem().toString() == "Yes")
		{
			viewAnimation.alphaTrans(text[11], 1f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 0, 0, 800, 500);
			for (int i = 0; i < 8; i++)
			{
				spinner[i].setEnabled(false);
			}
			
			// The music starts at once and the spoken clip follows 600 ms later through msView's
			// delayed post.
			MediaHelper.playAudio("cbse_g08_s02_l14_t01_welldone_music");
			msView.postThreadDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					MediaHelper.playAudio("cbse_g08_s02_l14_t01_welldone");
				}
			}, 600); 
			// After a win, text[1] loses its listener and the panels are cut off as well, so
			// nothing on screen can reopen the quiz.
			text[1].setEnabled(false);
			text[1].setOnTouchListener(null);
			relative[0].setOnTouchListener(null);
			relative[1].setOnTouchListener(null);
			relative[2].setOnTouchListener(null);
			relative[3].setOnTouchListener(null);
			text[1].setAlpha(0.4f);
		}
		else if
		(spinner[0].getSelectedItem().toString() != "Select" && spinner[1].getSelectedItem().toString() != "Select" && spinner[2].getSelectedItem().toString() != "Select" && spinner[3].getSelectedItem().toString() != "Select" && spinner[4].getSelectedItem().toString() != "Select" && spinner[5].getSelectedItem().toString() != "Select" && spinner[6].getSelectedItem().toString() != "Select" && spinner[7].getSelectedItem().toString() != "Select")
		{
			// bottom slides in now, and 2000 ms later the delayed call runs the same animation
			// with the 200 dp value moved to the sixth argument.
			viewAnimation.alphaTrans(bottom, 1f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 0, 0, 800, 500);
			for (int i = 0; i < 8; i++)
			{
				spinner[i].setEnabled(false);
			}
			relative[0].setOnTouchListener(null);
			relative[1].setOnTouchListener(null);
			relative[2].setOnTouchListener(null);
			relative[3].setOnTouchListener(null);
			// text[1] is re-armed with this listener and full alpha, while the panels stay
			// detached until refresh or a new listener.
			text[1].setEnabled(true);
			text[1].setOnTouchListener(this);
			text[1].setAlpha(1f);
			MediaHelper.playAudio("cbse_g08_s02_l14_t01_tryagain_music");
			msView.postThreadDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					viewAnimation.alphaTrans(bottom, 1f, 1f, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 0, 800, 500);
				}
			}, 2000); 
			
			// Each label shows its spinner's text. For example, spinner[2] on "No" puts "No" in
			// text[5] above the colour spinnerText already set. This needs text.length of at least
			// 3 + spinner.length.
			for (int i = 0; i < spinner.length; i++) 
			{
				text[3+i].setVisibility(View.VISIBLE);
				text[3+i].setText(spinner[i].getSelectedItem().toString());
			}
		}
	}
	
	/**
	 * Fills labels 3 to 10 with Yes in the correct colour, then overwrites 5 and 6 with No while
	 * keeping that colour, mirroring the mode 2 spinners. It then disables every control.
	 */
	private void showAnswer()
	{
		bottom.clearAnimation();
		bottom.setVisibility(View.INVISIBLE);
		for (int i = 3; i < 11; i++) 
		{
			text[i].setVisibility(View.VISIBLE); 
			text[i].setBackgroundColor(Color.parseColor("#8cc24a"));
			text[i].setText("Yes");
			
		}
		text[5].setText("No");
		text[6].setText("No");
		text[1].setEnabled(false);
		submit.setEnabled(false);
		text[1].setAlpha(0.4f);
		submit.setAlpha(0.4f);
		for (int i = 0; i < 8; i++)
		{
			spinner[i].setEnabled(false);
		}
		relative[0].setOnTouchListener(null);
		relative[1].setOnTouchListener(null);
		relative[2].setOnTouchListener(null);
		relative[3].setOnTouchListener(null);
	}
	
	/**
	 * Maps an option to a needle angle: 1 (sulphuric), 3 (sodium) and 4 (copper) turn to 40
	 * degrees, and 2 (distilled) stays at 0. Each call starts again from 0, so a new choice
	 * replaces the last rotation instead of adding to it.
	 */
	private void arrowComapssDirection(final int id) 
	{
		
		switch (id) 
		{
		case 1:
		{
			arrowComapssRotation(0,40,true);
		}
			break;
		case 2:
		{
			arrowComapssRotation(0,0,false);
			
		}
			break;
			
			
		case 3:
		{
			arrowComapssRotation(0,40,true);
			
		}
			break;	
		
		case 4:
		{
			arrowComapssRotation(0,40,true);
		}		
			break;
		}
	}
	
	// The rotation is always kept after it ends; aBfillAfter is not consulted.
	private void arrowComapssRotation(int aStart,int aEnd,boolean aBfillAfter)
	{
		// The pivot is the centre of image[1], since 0.5 is relative to the view's own size on
		// both axes.
		RotateAnimation rotation = new RotateAnimation(aStart, aEnd, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    rotation.setDuration(200);			
	    rotation.setFillAfter(true);
	    // The 200 ms turn first swings back and then overshoots 40 before settling, with a tension
	    // of 6.
	    rotation.setInterpolator(new AnticipateOvershootInterpolator(6));
	    image[1].startAnimation(rotation);
	}
}
