/*
 * Runs a four-step exercise on finding the mean of a data set, all on one screen: tally marks per
 * observation, products typed into the table, two totals, then the mean, followed by a solution
 * view built from snapshots of the finished steps. The constructor inflates the layout, then
 * declareParams, initKeypad and generateStep1 set up the shared views and state; each
 * generateStepN moves currentStep forward and readies that step's fields. In step 1, touching
 * icons and stroke areas adds or removes tally strokes; later steps take digits from an on-screen
 * keypad into whichever EditText was last touched (modEditText, at cursorPos). Check runs the
 * evaluate method for currentStep, which on success locks the step and reveals the next arrow, and
 * tapping step numbers swaps the live step with stored snapshots.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t03.sc05;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import compat.ResourceAccess;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.anim.TouchFeedbackListener;

public class CustomView extends MSView
{
	
	
		
	/**
	 * Stored in the constructor before declareParams runs, because declareParams and every later
	 * helper call read this field rather than the constructor parameter.
	 */
	public Context ctx;
	public LinearLayout stepLayout,bottomBtnsLayout;
	public RelativeLayout keypadLayout,buttonsPanel;
	/**
	 * keypadTxtVw follows the key order built in initKeypad: index 0 is the "0" key and the last
	 * index is the "-" key.
	 */
	public TextView[] txtVwStepNo, keypadTxtVw;
	public TextView txtVwStepHeader, txtVwShowAns, txtVwCheck;
	/**
	 * Answer fields for steps 2, 3 and 4, each filled by initEditText only when its step begins,
	 * so they are null until then.
	 */
	public EditText[] edtTxtCol5,edtTxtStep3,edtTxtStep4;
	public WidgetHelper mathUtilObj;
	public ImageView imgVwBkSp, imgVwNext,imgVwViewSol;
	/**
	 * cursorPos is the keypad's insertion point in modEditText; edtTxtDefColor and edtTxtHlColor
	 * are assigned in generateStep2, before the first answer fields are built with them.
	 */
	public int cursorPos, edtTxtDefColor, edtTxtHlColor, incorectColor;
	/**
	 * modStr mirrors modEditText's text after each focus change or key press.
	 */
	public String modStr;
	/**
	 * The field that keypad presses edit; set by setEnabledEditText on step start and on every
	 * touch of an answer field.
	 */
	public EditText modEditText;
	public ViewFactory canvasObj;
	private RelativeLayout rootContainer;
	/**
	 * One image per step, in step order; each stands in for its step when that step is revisited
	 * through the step numbers, and all are moved into the solution layout at the end.
	 */
	public ImageView[] imgVwSnapShots;
	public ImageView[] imgVwIcon;
	public TextView[] txtVwTable,txtVwSum;
	public RelativeLayout[] contentLayouts;
	/**
	 * respArr records, per tally row, whether the stroke count matched on the last check.
	 */
	public boolean []respArr;
	/**
	 * ansArr holds the expected stroke count per row and sumArr the count shown in the row's sum
	 * cell; both are indexed by row 0 to 3.
	 */
	public int []ansArr,sumArr;
	public TextView txtVwOutputStep4;
	public LinearLayout layoutStep4;
	/**
	 * A 1dp size used as the margin between table cells; it is set in generateStep1, so helpers
	 * that read it must run after that.
	 */
	public int val1;
	/**
	 * currentStep is the step being worked on (1 to 4); curViewStep is the step whose number was
	 * last tapped; prevStep is -1 from the start of each step until a number is tapped, then names
	 * the step to hide on the next tap.
	 */
	public int prevStep,curViewStep,currentStep;
	/**
	 * Stroke width, in pixels, of the tally lines drawn by insertMarker.
	 */
	public final int STROKESIZE=MkWidgetUtil.getDpAsPerResolutionX(2);
   public CustomView(Context ctx) 
	{
	
		// The layout is inflated without a parent and added as a child so that the findViewById
		// calls that follow can search it.
		super(ctx);
		rootContainer = (RelativeLayout) ((LayoutInflater)ctx
				.getSystemService(ctx.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.cbse_g09_s01_l14_t03_sc04, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		// Order matters here: declareParams sets mathUtilObj, which initKeypad uses, and
		// initKeypad creates the keys and backspace that enableDisableKeypad touches in later
		// steps.
		this.ctx=ctx;		
		declareParams();
		initKeypad();
		generateStep1();
		
	}

    /* Looks up the views and sets up the question text, step numbers and buttons */
	private void declareParams()
	{
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		stepLayout = (LinearLayout)findViewById(R.id.stepLayout);
		keypadLayout=(RelativeLayout)findViewById(R.id.keypadLayout);
		buttonsPanel=(RelativeLayout)findViewById(R.id.buttonsPanel);
		bottomBtnsLayout=(LinearLayout)findViewById(R.id.bottomButtonsLayout);
		layoutStep4=(LinearLayout)findViewById(R.id.layoutStep4);
		
		// Snapshot views for steps 1 to 4, looked up in that order so index i belongs to step i+1.
		int[] imgVwSnapshotIds={R.id.snapshotStep1,R.id.snapshotStep2,R.id.snapshotStep3,R.id.snapshotStep4};
		imgVwSnapShots = new ImageView[]
		{(ImageView)findViewById(imgVwSnapshotIds[0]),(ImageView)findViewById(imgVwSnapshotIds[1]),(ImageView)findViewById(imgVwSnapshotIds[2]),(ImageView)findViewById(imgVwSnapshotIds[3])};
		
		mathUtilObj.setStyledText(ctx, ((TextView)findViewById(R.id.textViewQues)), "Compute the mean of the observations.", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, ((TextView)findViewById(R.id.textViewData)), "Data: ", 22, 'B', false);
		mathUtilObj.setStyledText(ctx, ((TextView)findViewById(R.id.textViewQuesData)), "50, 55, 50, 55, 30, 45, 50, 50, 50, 45" ,22, 'R', true);
		mathUtilObj.setStyledText(ctx, ((TextView)findViewById(R.id.textViewStep)), "STEPS:", 24, 'R', false);
		
		int[] txtVwStepNoIds = {R.id.textViewStep1,R.id.textViewStep2,R.id.textViewStep3,R.id.textViewStep4};
		txtVwStepNo=new TextView[4];
		// Numbers for steps 2 to 4 stay invisible until Next reveals them; every number sends its
		// clicks to ToolsClickListener's default branch and gets press feedback.
		for (int i = 0; i < txtVwStepNo.length; i++) 
		{
			txtVwStepNo[i] = ((TextView)findViewById(txtVwStepNoIds[i]));
			mathUtilObj.setStyledText(ctx, txtVwStepNo[i], String.valueOf(i+1), 20, 'R', true);
			txtVwStepNo[i].setOnClickListener(new ToolsClickListener());
			txtVwStepNo[i].setOnTouchListener(new ToolsTouchEffectListener());
			
			if(i >0)
			{
				txtVwStepNo[i].setVisibility(View.INVISIBLE);
			}
		}
		// Step 1 is the step on screen, so its number starts disabled like any current step.
		txtVwStepNo[0].setEnabled(false);
		cursorPos = 0;
		prevStep=-1;
		txtVwStepHeader = ((TextView)findViewById(R.id.textViewHeaderStep1));
		txtVwCheck = ((TextView)findViewById(R.id.textViewCheck));
		txtVwShowAns = (TextView)findViewById(R.id.textViewShowAns);
		imgVwNext = (ImageView)findViewById(R.id.imageViewNext);
		imgVwNext.setOnClickListener(new ToolsClickListener());
		imgVwNext.setOnTouchListener(new ToolsTouchEffectListener());
		
		imgVwViewSol = (ImageView)findViewById(R.id.imageViewViewSol);
		imgVwViewSol.setOnClickListener(new ToolsClickListener());
		imgVwViewSol.setOnTouchListener(new ToolsTouchEffectListener());
		
		incorectColor=ResourceAccess.color(ctx,R.color.incorrect_color);
		
		// Border width and side padding shared by the Show Answer and Check buttons.
		final int STROKE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(1);
		final int PADDING_LEFT_RIGHT = MkWidgetUtil.getDpAsPerResolutionX(16);

        // Both action buttons route clicks through ToolsClickListener, which chooses the action by
        // view id and currentStep.
        txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1, false);
        mathUtilObj.setBorderedBackground(txtVwShowAns, Color.WHITE, Color.parseColor("#D4D4D4"), STROKE_WIDTH, PADDING_LEFT_RIGHT);

        txtVwCheck = defineAndSetTVListener(R.id.textViewCheck, 7, false);
        mathUtilObj.setRoundedBackground(txtVwCheck, Color.parseColor("#FF5722"), PADDING_LEFT_RIGHT);
        
        MediaHelper.playAudio("cbse_g09_s01_l14_t03_sc02");
			
		
		

	}
	
	/**
	 * Looks up an image view, attaches touch feedback of the given type, and sends its clicks to
	 * KeypadClickListener when isDigits is true, otherwise to ToolsClickListener; the backspace
	 * key is built this way.
	 */
	private ImageView defineAndSetIVListener(int id, int feedbackType, boolean isDigits) {
        ImageView imgVw = (ImageView) findViewById(id);
        androidx.appcompat.widget.UiHelper.setTouchFeedback(feedbackType, imgVw);
        imgVw.setOnClickListener(isDigits ? (new KeypadClickListener()) : (new ToolsClickListener()));
        return imgVw;
    }
	/**
	 * Text-view counterpart of the helper above, using TouchFeedbackListener for press feedback;
	 * used for the keypad keys and the two action buttons.
	 */
	private TextView defineAndSetTVListener(int id, int feedbackType, boolean isDigits) {
        TextView txtVw = (TextView) findViewById(id);
        txtVw.setOnTouchListener(new TouchFeedbackListener(feedbackType));
        txtVw.setOnClickListener(isDigits ? (new KeypadClickListener()) : (new ToolsClickListener()));
        return txtVw;
    }
	
	/**
	 * Styles a table cell at full width and the given height, with a bottom margin of val1 and
	 * also a left margin of val1 when hasLeftMargin is set; val1 must already be assigned.
	 */
	private TextView defineTableTxtVw(int id, int txtVwHight, int bgColor, int txtColor, boolean hasLeftMargin) {
        TextView tableTxtVw = (TextView) findViewById(id);
        tableTxtVw.setLayoutParams(retViewParams(LayoutParams.MATCH_PARENT, txtVwHight, hasLeftMargin?val1:0, 0, 0, val1));
        tableTxtVw.setBackgroundColor(bgColor);
        tableTxtVw.setTextColor(txtColor);
        tableTxtVw.setGravity(Gravity.CENTER);
        return tableTxtVw;
    }
	
	/**
	 * false dims the whole keypad to 0.4 alpha and disables every key and backspace; true turns
	 * every key on, including the "0" and "-" keys that initKeypad left disabled.
	 */
	private void enableDisableKeypad(boolean state) 
	{
		keypadLayout.setAlpha(state ? 1.0F : 0.4F);
		
		for (int i = 0; i < keypadTxtVw.length; i++) 
		{
			keypadTxtVw[i].setEnabled(state);
		}
		imgVwBkSp.setEnabled(state);
	}
	
	 /**
	  * Turns all step numbers on or off together with matching alpha; they are turned off when a
	  * step is solved and back on when Next is pressed.
	  */
	 private void enableDisablePageNo(boolean state) {

	        for (int i = 0; i < txtVwStepNo.length; i++) {
	            txtVwStepNo[i].setEnabled(state);
	            txtVwStepNo[i].setAlpha(state ? 1.0F : 0.4F);
	        }
	    }
	
	/**
	 * Disabling a solved row's icon and stroke area stops their touch listeners from being called,
	 * so the row can no longer be edited.
	 */
	private void enableDisableRowIcons(boolean state, int column)
	{
		imgVwIcon[column].setEnabled(state);
		contentLayouts[column].setEnabled(state);
	}
	

	/**
	 * Makes the given field the keypad target and puts cursorPos at the end of its text so typed
	 * digits append; for empty text cursorPos is 0 and no selection is set.
	 */
	private void setEnabledEditText(EditText edtTxtVw) 
	{
		modEditText = edtTxtVw;
        modEditText.requestFocus();
        modStr = modEditText.getText().toString();
        if (modStr.equals("")) {
            cursorPos = 0;
        } else {
            cursorPos = modStr.length();
            modEditText.setSelection(cursorPos);
        }
	}
	
	/**
	 * Handles touches on answer fields; returning true consumes the event, so the EditText's own
	 * touch handling does not run and the on-screen keypad is the only input path.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) 
        {
         switch (event.getAction()) 
         {
         case MotionEvent.ACTION_DOWN:
             // The field takes focus while the system soft keyboard is dismissed, so only the
             // custom keypad appears.
             v.requestFocus();
             InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
              imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
              // The field carries a thicker highlighted border while pressed, and the default
              // border comes back on release.
              mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtHlColor, 2, 1.0F);
              break;
         case MotionEvent.ACTION_UP:
        	 mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtDefColor, 1, 1.0F);

             // The first touch on a field fades the keypad in if it is still invisible.
             if (keypadLayout.getVisibility() == View.INVISIBLE) {
                 AnimationUtil.fadeView(keypadLayout, 0.0F, 1.0F, 300, 0);
             }

             setEnabledEditText((EditText) v);
             // The "0" key works only while the field holds text; with an empty field it is
             // disabled and drawn at 0.4 alpha.
             keypadTxtVw[0].setEnabled(ViewHelper.textLength(modEditText) > 0);
             keypadTxtVw[0].setAlpha(ViewHelper.textLength(modEditText) > 0 ? 1.0F : 0.4F);

             break;
         }
           
            
            return true;
        }

    }
	
	 public class KeypadClickListener implements View.OnClickListener {

	        @Override
	        public void onClick(View v) 
	        {
	        	// Fields that evaluateEditText disabled as correct ignore key presses, so a solved
	        	// answer cannot be changed.
	        	if(!modEditText.isEnabled())
	        		return;
	        	if(v.getId() == R.id.imageViewBckSp)
	        	{
	        		// The helper deletes at cursorPos and returns the new cursor position, which
	        		// the next key press uses.
	        		cursorPos = mathUtilObj.deleteChar(modEditText, cursorPos);
	                modStr = modEditText.getText().toString();
	           }
	        	else
	        	{
	        		
	        		String curText=modEditText.getText().toString();
	        		// Caps the field at 3 characters, or 4 if the text contains a "."; e.g. with
	        		// "250" entered, further digit presses are ignored, while backspace is never
	        		// capped.
	        		int modStrLength=curText.contains(".") ? 4 : 3;
	        		if(curText.length() < modStrLength)
	        		{
	        			cursorPos = mathUtilObj.insertText(modEditText, ((TextView)v).getText().toString(), cursorPos);
	        			modStr = modEditText.getText().toString();
	        		}
		        }
	            // The "0" key state is recomputed after every press, e.g. deleting the last digit
	            // of "3" turns it off again.
	            keypadTxtVw[0].setEnabled(ViewHelper.textLength(modEditText) > 0);
	            keypadTxtVw[0].setAlpha(ViewHelper.textLength(modEditText) > 0 ? 1.0F : 0.4F);

	        }
	    }
	 	
	 public class ToolsClickListener implements View.OnClickListener {
		        @Override
		        public void onClick(View v) 
		        {
		        	switch (v.getId()) 
		        	{
					case R.id.textViewShowAns:
						generateAns();
						break;
					
					case R.id.imageViewNext:
						// All numbers are re-enabled first; the generateStepN call then raises
						// currentStep, so currentStep-1 indexes the new step's number and
						// currentStep-2 the step just finished, e.g. from step 1, number 2 appears
						// disabled and number 1 becomes tappable.
						enableDisablePageNo(true);
						if(currentStep==1)
							generateStep2();
						else if(currentStep==2)
							generateStep3();
						else if(currentStep==3)
							generateStep4();
						
						txtVwStepNo[currentStep-1].setVisibility(View.VISIBLE);
						txtVwStepNo[currentStep-2].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_08")));
						txtVwStepNo[currentStep-2].setEnabled(true);
						txtVwStepNo[currentStep-1].setEnabled(false);
							
						break;
					case R.id.textViewCheck:
						// Check runs the evaluation that matches currentStep.
						if(currentStep==1)
							{evaluateTallyMarks();}
						else if(currentStep==2)
						{evaluateEdtTxtStep2();}
						else if(currentStep==3)
						{evaluateEdtTxtStep3();}
						else if(currentStep==4)
						{evaluateEdtTxtStep4();}
							 
						break;
					case R.id.imageViewViewSol:
						generateSolution();
						break;
					default:
						// a step number was tapped: show that step and hide the one shown before
						prevStep=prevStep==-1?currentStep:curViewStep;
						// On the first tap since the step began, the live step is what is showing,
						// so it is the one to hide; later taps hide the last tapped step, e.g. on
						// step 3, tapping 1 hides the live step 3, and then tapping 2 hides
						// snapshot 1.
						txtVwStepNo[prevStep-1].setEnabled(true);
						txtVwStepNo[prevStep-1].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_08")));
						// The tapped number is disabled and given the current-step background so
						// it cannot be tapped again while its step is shown.
						v.setEnabled(false);
						v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_06")));
						// Default used if the view matches none of the four numbers checked below.
						curViewStep=1;
						
						
						if(v==txtVwStepNo[0])
							curViewStep=1;
						else if(v==txtVwStepNo[1])
							curViewStep=2;
						else if(v==txtVwStepNo[2])
							curViewStep=3;
						else if(v==txtVwStepNo[3])
							curViewStep=4;
							
						LinearLayout stepContentLayout=(LinearLayout)findViewById(R.id.stepLayout);
						// The live step is shown through stepLayout and earlier steps through
						// their snapshots, while step 4 always maps to layoutStep4, whether live
						// or not.
						View prevView = prevStep==currentStep?stepContentLayout:imgVwSnapShots[prevStep-1];
						View curView =  curViewStep==currentStep?stepContentLayout:imgVwSnapShots[curViewStep-1];
						prevView=prevStep==4?layoutStep4:prevView;
						curView=curViewStep==4?layoutStep4:curView;
						(curView).setVisibility(View.VISIBLE);
						(prevView).setVisibility(View.GONE);
						// The keypad and the Check/Show Answer buttons work only while the live
						// step is on screen; viewing an earlier step disables and hides them.
						enableDisableKeypad(curViewStep==currentStep?true:false);
						bottomBtnsLayout.setVisibility(curViewStep==currentStep?View.VISIBLE:View.GONE);
						break;
					}
		        }
		        
		    }	 
	 	/**
	 	 * Press feedback for the next arrow, the solution button and the step numbers: image views
	 	 * swap between pressed and normal bitmaps, and text views change text colour and
	 	 * background until release. Returning false leaves the event to the view, so its click
	 	 * listener still fires.
	 	 */
	 	public class ToolsTouchEffectListener implements View.OnTouchListener {

	        @Override
	        public boolean onTouch(View v, MotionEvent event) 
	        {

	            if (event.getAction() == MotionEvent.ACTION_DOWN) 
	            {
	            	if(v==imgVwNext)
	            		imgVwNext.setImageBitmap(MediaHelper.loadImage("t3_04_14"));
	            	else if(v==imgVwViewSol)
	            		imgVwViewSol.setImageBitmap(MediaHelper.loadImage("t3_04_16"));
	            	else
	            	{
	            		((TextView) v).setTextColor(Color.parseColor("#388E3C"));
	            		v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_07")));
	            	}

	            } 
	            else if (event.getAction() == MotionEvent.ACTION_UP) 
	            {
	            	if(v==imgVwNext)
	            		imgVwNext.setImageBitmap(MediaHelper.loadImage("t3_04_13"));
	            	else if(v==imgVwViewSol)
	            		imgVwViewSol.setImageBitmap(MediaHelper.loadImage("t3_04_15"));
	            	else
	            	{
	            		((TextView) v).setTextColor(Color.WHITE);
	            		v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t3_04_08")));
	            	}
	            }

	            return false;
	        }

	    }
	 	/**
	 	 * Step-1 row touches: pressing an icon shows its pressed bitmap; releasing on an icon adds
	 	 * a stroke to that row, and releasing on a row's stroke area removes its last stroke.
	 	 * Returning true consumes the event, so these actions run on release without click
	 	 * listeners.
	 	 */
	 	public class IconsTouchListener implements View.OnTouchListener {

	        @Override
	        public boolean onTouch(View v, MotionEvent event) {

	            if (event.getAction() == MotionEvent.ACTION_DOWN) 
	            {
	            	switch (v.getId()) 
					{
					 case R.id.imageViewIcon1 :
					 case R.id.imageViewIcon2 :
					 case R.id.imageViewIcon3 :
					 case R.id.imageViewIcon4 :
						 ((ImageView)v).setImageBitmap(MediaHelper.loadImage("t1_02_06"));
						 break;
					}
	            } 
	            else if (event.getAction() == MotionEvent.ACTION_UP) 
	            {
	            	switch (v.getId()) 
					{
					 
					 case R.id.imageViewIcon1 :
						 insertLine(0, true);
						 break;
					 case R.id.imageViewIcon2 :
						 insertLine(1, true);
						 break;
					 case R.id.imageViewIcon3 :
						 insertLine(2, true);
						 break;
					 case R.id.imageViewIcon4 :
						 insertLine(3, true);
						 break;
					 case R.id.contentLayout1 :
						contentLayoutRemoval(0);
						 break;
					 case R.id.contentLayout2 :
						contentLayoutRemoval(1);
						 break;
					 case R.id.contentLayout3 :
						contentLayoutRemoval(2);
					   break;
					 case R.id.contentLayout4 :
						contentLayoutRemoval(3);
						 break;
					}
	            }

	            return true;
	        }

	    }
	 /**
	  * Removes the newest stroke in row i and lowers its count; on an empty row only the
	  * background is reset. Setting the parent back to white clears the colour left by the last
	  * check.
	  */
	 private void contentLayoutRemoval(int i) 
	 {
		 if(contentLayouts[i].getChildCount()>0)
			{
				contentLayouts[i].removeViewAt(contentLayouts[i].getChildCount()-1);
				txtVwSum[i].setText(String.valueOf(--sumArr[i]));
			}
			((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
	}
	
	 
	 /**
	  * Show Answer fills in the expected entries for currentStep and then runs that step's check,
	  * which passes with them and moves the screen to its Next state; e.g. in step 2 the product
	  * fields get 30, 90, 250 and 110.
	  */
	 private void generateAns() {

	        
		    int[] values1=new int[]{30,90,250,110};
		    int[] values2=new int[]{10,480};
		    int[] values3=new int[]{480,10};
	        switch (currentStep) {
	            case 1:
	            	
	            	for (int i = 0; i < ansArr.length; i++) 
					{
						 // The row is cleared and its count zeroed first, so repeated Show Answer
						 // draws exactly ansArr[i] strokes, e.g. 5 for the row of 50, where
						 // insertMarker draws the fifth as the slanted stroke.
						 contentLayouts[i].removeAllViews();
						 sumArr[i]=0;
						 for (int j = 0; j < ansArr[i]; j++) 
						 {
							 insertLine(i, false);
						 }
						 
					}
	            	evaluateTallyMarks();
	                
					break;
	            case 2:
	            	 for (int i = 0; i < edtTxtCol5.length; i++) 
	                 {
						 edtTxtCol5[i].setText(String.valueOf(values1[i]));
	                 }
	            	 evaluateEdtTxtStep2();
	                 break;
	            case 3:
	            	 for (int i = 0; i < edtTxtStep3.length; i++) 
	                 {
						 edtTxtStep3[i].setText(String.valueOf(values2[i]));
	                 }
	            	 evaluateEdtTxtStep3();
	                 break;
	            case 4:
	            	 for (int i = 0; i < edtTxtStep4.length; i++) 
	                 {
						 edtTxtStep4[i].setText(String.valueOf(values3[i]));
	                 }
	            	 evaluateEdtTxtStep4();
	                 break;
	        }
	        
	    }
	 
	
	 /**
	  * Builds the step-1 tally table: four rows for observations 30, 45, 50 and 55, with expected
	  * counts 1, 2, 5 and 2, the frequencies of those values in the data, sum cells starting at 0,
	  * and touch listeners on each icon and stroke area. It resets prevStep, sets currentStep to 1
	  * and assigns val1 before the cells that read it.
	  */
	 private void generateStep1() 
	 {
		 	
		 	prevStep=-1;
	        currentStep=1;
	        
	        int[] txtColumn51ids={R.id.textViewTable11,R.id.textViewTable21,R.id.textViewTable31,R.id.textViewTable41};
	        int[] txtVwSumIds={R.id.textViewSum1,R.id.textViewSum2,R.id.textViewSum3,R.id.textViewSum4};
	        int[] imgVwIconsIds={R.id.imageViewIcon1,R.id.imageViewIcon2,R.id.imageViewIcon3,R.id.imageViewIcon4};
	        int[] contentLayoutIds={R.id.contentLayout1,R.id.contentLayout2,R.id.contentLayout3,R.id.contentLayout4};

	        
	        // The product column stays hidden until step 2.
	        findViewById(R.id.layoutColumn5).setVisibility(View.GONE);
	        
	        final int HEADER_HEIGHT=MkWidgetUtil.getDpAsPerResolutionX(40);
			final int TALLY_MARKS_HEIGHT=MkWidgetUtil.getDpAsPerResolutionX(48);
			final int ICON_HEIGHT_WIDTH=MkWidgetUtil.getDpAsPerResolutionX(40);
			final int PADDING_LEFT_RIGHT=MkWidgetUtil.getDpAsPerResolutionX(4);
			 
			val1=MkWidgetUtil.getDpAsPerResolutionX(1);
			
			int txtColumnHeaderBgCol = ResourceAccess.color(ctx, R.color.table_headercolor);

	        String[] observationArr=new String[] {"30","45","50","55"};
			
			ansArr=new int[] {1,2,5,2};
			sumArr=new int[4];
			respArr=new boolean[4];
			txtVwSum=new TextView[4];
			imgVwIcon=new ImageView[4];
			txtVwTable=new TextView[4];
			contentLayouts=new RelativeLayout[4];
			for (int i = 0; i < ansArr.length; i++) 
			{
				sumArr[i]=0;
				respArr[i]=false;
				txtVwTable[i]= defineTableTxtVw(txtColumn51ids[i], TALLY_MARKS_HEIGHT, Color.WHITE, Color.BLACK, true);
				txtVwSum[i]=defineTableTxtVw(txtVwSumIds[i], TALLY_MARKS_HEIGHT, Color.WHITE, Color.BLACK, false);
				imgVwIcon[i]=(ImageView) findViewById(imgVwIconsIds[i]);
				// The first icon's top margin clears the header (40dp + 4dp); each later icon sits
				// 8dp + 1dp below the previous one.
				imgVwIcon[i].setLayoutParams(retViewParams(ICON_HEIGHT_WIDTH,ICON_HEIGHT_WIDTH, 0, i==0?(HEADER_HEIGHT+PADDING_LEFT_RIGHT):(PADDING_LEFT_RIGHT*2+val1), 0, 0));
				imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
				
				imgVwIcon[i].setOnTouchListener(new IconsTouchListener());
				
				
				contentLayouts[i]=(RelativeLayout)findViewById(contentLayoutIds[i]);
				contentLayouts[i].setOnTouchListener(new IconsTouchListener());
				mathUtilObj.setStyledText(ctx, txtVwTable[i], observationArr[i], 18, 'R', false);
				mathUtilObj.setStyledText(ctx, txtVwSum[i], String.valueOf(sumArr[i]), 18, 'R', false);
			}
			
			
			mathUtilObj.setStyledText(ctx, txtVwStepHeader, "Step 1: Enter the frequency of each observation.", 18, 'B', false);
			
			
			TextView txtVwTallyMarks=(TextView)findViewById(R.id.textViewHeader2);
			txtVwTallyMarks.setLayoutParams(retViewParams(LayoutParams.MATCH_PARENT, HEADER_HEIGHT, 0, val1, 0, 0));
			txtVwTallyMarks.setBackgroundColor(txtColumnHeaderBgCol);
			txtVwTallyMarks.setTextColor(Color.WHITE);
			mathUtilObj.setStyledText(ctx, txtVwTallyMarks, "Tally Marks", 18, 'R', false);
			
			
			ImageView imgVwHeader1=(ImageView)findViewById(R.id.imageViewHeader1);
			imgVwHeader1.setLayoutParams(retViewParams(LayoutParams.MATCH_PARENT, HEADER_HEIGHT, 0, val1, 0, 0));
			imgVwHeader1.setBackgroundColor(txtColumnHeaderBgCol);
			imgVwHeader1.setImageBitmap(MediaHelper.loadImage("t3_04_11"));
			imgVwHeader1.setScaleType(ScaleType.CENTER);
			
			ImageView imgVwHeader3=(ImageView)findViewById(R.id.imageViewHeader3);
			imgVwHeader3.setLayoutParams(retViewParams(LayoutParams.MATCH_PARENT, HEADER_HEIGHT, 0, val1, 0, 0));
			imgVwHeader3.setBackgroundColor(txtColumnHeaderBgCol);
			imgVwHeader3.setImageBitmap(MediaHelper.loadImage("t3_04_12"));
			imgVwHeader3.setScaleType(ScaleType.CENTER);
	    }
	    
	    /**
	     * Compares each row's stroke count with ansArr; matching rows are locked and given one
	     * background colour, the rest another, and the step passes only when every row matches.
	     */
	    private void evaluateTallyMarks() 
	    {
			
	    	boolean evaluate=true;
	    
	    	for (int i = 0; i < ansArr.length; i++) 
			{
				 respArr[i]=(contentLayouts[i].getChildCount()==ansArr[i]);
				 
				 if(respArr[i])
					{
						enableDisableRowIcons(false, i);
					}
				((View) contentLayouts[i].getParent()).setBackgroundColor(Color.parseColor(!respArr[i]?"#FFCDD2":"#C8E6C9"));
				// evaluate stays true only while every row so far matched; once a row misses it
				// stays false, e.g. rows matching true, false, true, true give false.
				evaluate=!evaluate?false:(evaluate==respArr[i]?respArr[i]:false);
			}
		
			
	
	    	
	    	// On a full pass the step numbers are locked, the bottom buttons fade out and the next
	    	// arrow fades in.
	    	if(evaluate)
	    	{
	    		enableDisablePageNo(false);
	    		AnimationUtil.fadeView(bottomBtnsLayout, 1.0F, 0.0F, 300, 0);
				AnimationUtil.fadeView(imgVwNext, 0.0F, 1.0F, 300, 0);
	    	}
			
	    	
		}

		/**
		 * Adds one stroke to the row; a user tap (isAnim) also moves the highlight image over the
		 * row's icon, fades it, and restores the icon's normal bitmap.
		 */
		private void insertLine(int row,boolean isAnim)
	    {
			
			if(isAnim)
			{
				ImageView imgVwIconHl = (ImageView) findViewById(R.id.imageViewIconHl);
		        final int ICON_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(44);
		        final int ICON_MAX_TOP_MARGIN = MkWidgetUtil.getDpAsPerResolutionX(49);
		        // Highlight position is 44dp + 49dp per row, e.g. row 2 sits at 142dp in scaled
		        // pixels.
		        imgVwIconHl.setY(ICON_HEIGHT+ICON_MAX_TOP_MARGIN*row);
		        imgVwIcon[row].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
				AnimationUtil.fadeView(imgVwIconHl, 1.0F, 0.0F, 300, 0);
			}
			
			// A row holds at most 10 strokes; sumArr is incremented before insertMarker, so the
			// marker is placed by the new 1-based count.
			if(contentLayouts[row].getChildCount()<10)
			{
				txtVwSum[row].setText(String.valueOf(++sumArr[row]));
				insertMarker(contentLayouts[row], sumArr[row]);
			}
			((View) contentLayouts[row].getParent()).setBackgroundColor(Color.WHITE);
	    }
		
	    
	
	    
	    
	       
	    /**
	     * Moves to step 2: step 1's table is copied into snapshot 0 before the layout changes,
	     * then columns 2 and 3 give way to the product column, its header is set, and four product
	     * fields are built with the first taking keypad input.
	     */
	    private void generateStep2() {
	        prevStep=-1;
	        currentStep=2;
	        mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[0]);
			AnimationUtil.fadeView(imgVwSnapShots[0], 1.0F, 0.0F, 300, 0);
	        AnimationUtil.fadeView(stepLayout, 0.0F, 1.0F, 300, 0);
	        AnimationUtil.fadeView(bottomBtnsLayout, 0.0F, 1.0F, 300, 0);
	        AnimationUtil.fadeView(imgVwNext, 1.0F, 0.0F, 300, 0);
	        
	        
	        findViewById(R.id.layoutColumn2).setVisibility(View.GONE);
	        findViewById(R.id.layoutColumn3).setVisibility(View.GONE);
	        findViewById(R.id.layoutColumn5).setVisibility(View.VISIBLE);
	        
	        final int HEADER_HEIGHT=MkWidgetUtil.getDpAsPerResolutionX(40);
			
			int txtColumnHeaderBgCol = ResourceAccess.color(ctx, R.color.table_headercolor);

			txtVwStepHeader.setText("Step 2: Multiply each observation with its frequency and enter the product.");
			
			ImageView imgVwHeader3=(ImageView)findViewById(R.id.imageViewHeader4);
			imgVwHeader3.setLayoutParams(retViewParams(LayoutParams.MATCH_PARENT, HEADER_HEIGHT, 0, val1, 0, 0));
			imgVwHeader3.setBackgroundColor(txtColumnHeaderBgCol);
			imgVwHeader3.setImageBitmap(MediaHelper.loadImage("t3_04_17"));
			imgVwHeader3.setScaleType(ScaleType.CENTER);
			
			// Colours are assigned before initEditText because it draws each field's border with
			// edtTxtDefColor.
			edtTxtDefColor = Color.parseColor("#A7A7A7");
	        edtTxtHlColor=ResourceAccess.color(ctx,R.color.highlight_color);
			
	        int[] editTxtzCol5Ids={R.id.editTextRow1,R.id.editTextRow2,R.id.editTextRow3,R.id.editTextRow4};
	        edtTxtCol5 = initEditText(editTxtzCol5Ids);
	        
	        enableDisableKeypad(true);
	        setEnabledEditText(edtTxtCol5[0]);
	       
	    }
	       
	    /**
	     * Moves to step 3: shows the two total rows under the table with their " = " labels, sets
	     * the step header and builds the two total fields, the first taking keypad input.
	     */
	    private void generateStep3()
		{
			prevStep=-1;
	        currentStep=3;
	    	
	    	AnimationUtil.fadeView(imgVwSnapShots[1], 1.0F, 0.0F, 300, 0);
	        AnimationUtil.fadeView(stepLayout, 0.0F, 1.0F, 300, 0);
	        AnimationUtil.fadeView(bottomBtnsLayout, 0.0F, 1.0F, 300, 0);
	        AnimationUtil.fadeView(imgVwNext, 1.0F, 0.0F, 300, 0);
	        

	        findViewById(R.id.textViewTable51).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutStep31).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutStep32).setVisibility(View.VISIBLE);
			
			keypadTxtVw[0].setEnabled(false);
	        keypadTxtVw[0].setAlpha(0.4F);
	        
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewEquals31), " = ", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewEquals32), " = ", 22, 'R', false);
			// The step-2 fields drop their background, leaving their values in the table.
			for (int i = 0; i < edtTxtCol5.length; i++) {
				edtTxtCol5[i].setBackgroundColor(Color.TRANSPARENT);
			}
			// The header is composed from this text, the " and " view and two header images made
			// visible below.
			txtVwStepHeader.setText("Step 3: Enter the values of ");
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewHeaderStep2), " and ", 18, 'B', false);
			
			((TextView)findViewById(R.id.textViewHeaderStep2)).setVisibility(View.VISIBLE);
			findViewById(R.id.imageViewHeaderStep1).setVisibility(View.VISIBLE);
			findViewById(R.id.imageViewHeaderStep2).setVisibility(View.VISIBLE);
			
	        int[] editTxtStep3Ids={R.id.editTextStep31,R.id.editTextStep32};
	        edtTxtStep3 = initEditText(editTxtStep3Ids);
	        enableDisableKeypad(true);
	        setEnabledEditText(edtTxtStep3[0]);
	        
	        
		}
	    
		/**
		 * Moves to step 4: scrolls the content to the top, replaces stepLayout with layoutStep4,
		 * hides step 3's header pieces, prepares the " = 48" result text and builds the two fields
		 * of the mean fraction.
		 */
		private void generateStep4()
		{
			prevStep=-1;
	        currentStep=4;
	        findViewById(R.id.contentScrollVw).setScrollY(0);
	    	AnimationUtil.fadeView(imgVwSnapShots[2], 1.0F, 0.0F, 300, 0);
	        AnimationUtil.fadeView(stepLayout, 0.0F, 1.0F, 300, 0);
	        AnimationUtil.fadeView(bottomBtnsLayout, 0.0F, 1.0F, 300, 0);
	        AnimationUtil.fadeView(imgVwNext, 1.0F, 0.0F, 300, 0);
			
	        keypadTxtVw[0].setEnabled(false);
	        keypadTxtVw[0].setAlpha(0.4F);
	        
	        AnimationUtil.fadeView(layoutStep4, 0.0F, 1.0F, 300, 0);
	        // stepLayout is set GONE here, so layoutStep4 is the only live view of step 4, which
	        // is why the step-number handler maps step 4 to layoutStep4.
	        AnimationUtil.fadeView(findViewById(R.id.stepLayout), 1.0F, 0.0F, 300, 0);
	        findViewById(R.id.stepLayout).setVisibility(View.GONE);
	        findViewById(R.id.textViewHeaderStep2).setVisibility(View.GONE);
			findViewById(R.id.imageViewHeaderStep1).setVisibility(View.GONE);
			findViewById(R.id.imageViewHeaderStep2).setVisibility(View.GONE);
			txtVwOutputStep4=(TextView)findViewById(R.id.textViewOutputStep4);
			imgVwViewSol=(ImageView)findViewById(R.id.imageViewViewSol);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMean), "Mean ", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewEquals41), " = ", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, txtVwOutputStep4, " = 48", 22, 'R', false);
			
			
			for (int i = 0; i < edtTxtCol5.length; i++) {
				edtTxtCol5[i].setBackgroundColor(Color.TRANSPARENT);
			}
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewHeaderStep4), "Step 4: Find the mean of the observations.", 18, 'B', false);
			
			int[] editTxtStep4Ids={R.id.editTextStep41,R.id.editTextStep42};
	        edtTxtStep4 = initEditText(editTxtStep4Ids);
	        enableDisableKeypad(true);
	        setEnabledEditText(edtTxtStep4[0]);
		}
		
	  /**
	   * Builds the solution view: snapshots step 4 into image 3, fades the solution layout in and
	   * the steps and side panel out, then moves the snapshots in step order into
	   * solContentLayout.
	   */
	  private void generateSolution() 
	    {
	    	
	    	mathUtilObj.copyViewToImage(layoutStep4, imgVwSnapShots[3]);
	    	AnimationUtil.fadeView(findViewById(R.id.solutionLayout), 0.0F, 1.0F, 300, 0);
	    	AnimationUtil.fadeView(findViewById(R.id.stepsContentLayout), 1.0F, 0.0F, 300, 0);
	    	AnimationUtil.fadeView(findViewById(R.id.sidePanel), 1.0F, 0.0F, 300, 0);
	    	
	    	final int SOLUTION_STEP_MARGIN=MkWidgetUtil.getDpAsPerResolutionX(16);
	    	LinearLayout.LayoutParams lastImageParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lastImageParams.setMargins(0, SOLUTION_STEP_MARGIN, 0, 0);
			lastImageParams.gravity = Gravity.CENTER;
	    	LinearLayout.LayoutParams imgParam=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    	imgParam.setMargins(0, SOLUTION_STEP_MARGIN, 0,SOLUTION_STEP_MARGIN);
	    	imgParam.gravity = Gravity.CENTER;
	    	RelativeLayout imageParentLayout=(RelativeLayout)imgVwSnapShots[0].getParent();
	    	LinearLayout layout=(LinearLayout)findViewById(R.id.solContentLayout);
			layout.setPadding(0, 0, 0, SOLUTION_STEP_MARGIN);
			// Each snapshot is removed from the shared parent of snapshot 0 before being added,
			// because a view cannot be added while it still has a parent. The last image has only
			// a top margin; the container's bottom padding supplies the space after it.
			for (int i = 0; i < imgVwSnapShots.length; i++) 
			{
				imageParentLayout.removeView(imgVwSnapShots[i]);
				layout.addView(imgVwSnapShots[i], i<imgVwSnapShots.length-1?imgParam:lastImageParams);
				imgVwSnapShots[i].setVisibility(View.VISIBLE);
			}
	    }
		/**
		 * The products must read exactly "30", "90", "250" and "110" (30×1, 45×2, 50×5, 55×2); on
		 * success, the step numbers and keypad are locked, Next appears and the finished table is
		 * copied into snapshot 1.
		 */
		private void evaluateEdtTxtStep2() 
		{
			String[] ansStr=new String[] {"30","90","250","110"};
			if(evaluateEditText(edtTxtCol5, ansStr))
			{
				
		        enableDisablePageNo(false);
				enableDisableKeypad(false);
				AnimationUtil.fadeView(bottomBtnsLayout, 1.0F, 0.0F, 300, 0);
				AnimationUtil.fadeView(imgVwNext, 0.0F, 1.0F, 300, 0);
				mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[1]);
			
			}
		}
	    
		private void evaluateEdtTxtStep3() 
		{
			// Expected totals: 1+2+5+2 = 10 frequencies and 30+90+250+110 = 480 for the products.
			String[] ansStr=new String[] {"10","480"};
			if(evaluateEditText(edtTxtStep3, ansStr))
			{
				enableDisablePageNo(false);
				enableDisableKeypad(false);
				AnimationUtil.fadeView(bottomBtnsLayout, 1.0F, 0.0F, 300, 0);
				AnimationUtil.fadeView(imgVwNext, 0.0F, 1.0F, 300, 0);
				mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[2]);
			
			}
		}
	    
		private void evaluateEdtTxtStep4() 
		{
			
			// The fields hold the mean as a fraction, 480 over 10, which gives the " = 48" shown
			// on success; the solution button fades in instead of Next.
			String[] ansStr=new String[] {"480","10"};
			if(evaluateEditText(edtTxtStep4, ansStr))
			{
				enableDisablePageNo(false);
				txtVwOutputStep4.setVisibility(View.VISIBLE);
				AnimationUtil.fadeView(txtVwOutputStep4, 0.0F, 1.0F, 300, 0);
				enableDisableKeypad(false);
				AnimationUtil.fadeView(bottomBtnsLayout, 1.0F, 0.0F, 300, 0);
				AnimationUtil.fadeView(imgVwViewSol, 0.0F, 1.0F, 300, 0);
			}
		}
	    
		/**
		 * Compares each field's text to ansStr as exact strings, so "030" does not match "30".
		 * Every field is checked even after a miss, so each wrong one gets the incorrect-colour
		 * border, while correct ones are disabled and tinted; returns true only when all match.
		 * ansStr must be at least as long as edtObj.
		 */
		private boolean evaluateEditText(EditText[] edtObj,String[] ansStr) {
	        boolean evaluate=true;
	        for (int i = 0; i < edtObj.length; i++) 
	        {
	        	if(edtObj[i].getText().toString().equals(ansStr[i]))
	        	{
	        		edtObj[i].setEnabled(false);
	        		mathUtilObj.setBorderedBackground(edtObj[i], Color.parseColor("#C8E6C9"), Color.parseColor("#C8E6C9"), 1, 1.0F);
	        	}
	        	else 
	        	{
	        		evaluate=false;
	        		mathUtilObj.setBorderedBackground(edtObj[i], Color.WHITE, incorectColor, 1, 1.0F);
				}
	 		}
	        return evaluate;
		}
	
	    /**
	     * Looks up each field, sends its touches to EditTextTouchListener, and applies the font
	     * and default border.
	     */
	    private EditText[] initEditText(int []editTextIds) {
	        EditText[] editTxt = new EditText[editTextIds.length];
	        for (int i = 0; i < editTextIds.length; i++) 
	        {
	        	editTxt[i] = (EditText) findViewById(editTextIds[i]);
	            editTxt[i].setOnTouchListener(new EditTextTouchListener());
	            mathUtilObj.applyFont(ctx, editTxt[i]);
	            mathUtilObj.setBorderedBackground(editTxt[i], Color.WHITE, edtTxtDefColor, 1, 1.0F);
	        }
	        return editTxt;
	    }
	
	    /**
	     * Builds 11 keys in the order 0 to 9 then "-"; keys from index 3 on get a top margin. "0"
	     * and "-" start disabled, and the whole keypad is then disabled until step 2 enables it.
	     */
	    private void initKeypad() {
	        int[] keypadIds={R.id.textViewKey0,R.id.textViewKey1,R.id.textViewKey2,R.id.textViewKey3,R.id.textViewKey4,R.id.textViewKey5,R.id.textViewKey6,R.id.textViewKey7,R.id.textViewKey8,R.id.textViewKey9,R.id.textViewKeyMinus};
	        String[] keypadTxt={"0","1","2","3","4","5","6","7","8","9","-"};
	        keypadTxtVw = new TextView[keypadIds.length];
	        
	        final int KEYPAD_BTN_HEIGHT_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(48);
	   		final int KEYPAD_BTN_TOP_MARGIN = MkWidgetUtil.getDpAsPerResolutionX(8);
	        
	        
	        for (int i = 0; i < keypadIds.length; i++) {
	            keypadTxtVw[i]=defineAndSetTVListener(keypadIds[i], 5, true);
	            LinearLayout.LayoutParams txtVwParams = new LinearLayout.LayoutParams(KEYPAD_BTN_HEIGHT_WIDTH, KEYPAD_BTN_HEIGHT_WIDTH);
	            if(i>2)
	            {
	            	txtVwParams.setMargins(0, KEYPAD_BTN_TOP_MARGIN, 0, 0);
	            }
	            keypadTxtVw[i].setLayoutParams(txtVwParams);
	            mathUtilObj.setStyledText(ctx, keypadTxtVw[i], keypadTxt[i], 21, 'B', true);
	            keypadTxtVw[i].setBackgroundResource(R.drawable.key_default);
	            keypadTxtVw[i].setTextColor(Color.BLACK);
	            if(i ==0 || i==keypadIds.length-1)
	            {
	            	keypadTxtVw[i].setEnabled(false);
	                keypadTxtVw[i].setAlpha(0.4F);
	            }
	        }
	        imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);
	        
	        enableDisableKeypad(false);
	    }
	
	    
	  	/**
	  	 * Draws the stroke for the given count as one line from (start+2, 2) to (end+2, 34), in dp
	  	 * pairs scaled by the helper.
	  	 */
	  	private void insertMarker(RelativeLayout layout,int value) 
	  	{
	  		
	          int startPoint = value==5?8:48;
	          int endPoint = value==5?34:74;
	          
	       // marks other than the 5th and 10th are vertical strokes placed by their count
	          if(value!=5 && value!=10)
	          {
	        	  // Counts other than 5 and 10 give vertical strokes at x = count×8 + 2, e.g.
	        	  // count 3 at x 26, strokes 1 to 4 at x 10 to 34, and 6 to 9 at x 50 to 74.
	        	  startPoint = value*8;
	              endPoint = value*8;
	          }
	          
	          // Count 5 draws a slanted line from (10, 2) to (36, 34) across strokes 1 to 4; count
	          // 10 draws one from (50, 2) to (76, 34) across strokes 6 to 9.
	          if(value==5)
	          {
	              startPoint = 8;
	              endPoint = 34;
	          }
	          if(value==10)
	          {
	              startPoint = 48;
	              endPoint = 74;
	          }

	          canvasObj.addLineView(ctx, layout, mathUtilObj.scaleDpPairs(
	                  new int[][]{
	                          {startPoint+2,2},
	                          {endPoint+2,34}
	                  }
	          ), Color.BLACK, STROKESIZE);

	  	}
	
	/**
	 * Builds centred LinearLayout parameters with the given size and margins; used for table
	 * cells, headers and icons.
	 */
	private LinearLayout.LayoutParams retViewParams(int width,int height,int leftMargin,int topMargin,int rightMargin, int bottomMargin)
	{
		LinearLayout.LayoutParams txtVwParams = new LinearLayout.LayoutParams(width, height);
	    txtVwParams.setMargins(leftMargin,topMargin, rightMargin, bottomMargin);
	    txtVwParams.gravity=Gravity.CENTER;
	    return txtVwParams;
	}
   
}
