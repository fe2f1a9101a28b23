/*
 * Builds an interactive screen where the learner types the digits of a decimal expansion into
 * eight single-character boxes using an on-screen keypad, and drags a marker leftward to draw a
 * bar over digits. The constructor inflates the layout, wires every view to one of three listener
 * classes, builds the keypad, sets the question for `screenNo` and plays the entry animation.
 * Typing advances focus to the next box through `changeInputFocus`, which extends `markerMaxPos`.
 * Dragging on the canvas sets `markerMinPos` in `BLOCK_SIZE` steps. Check runs `isValidNumber` and
 * then `evaluateResponse`, which compares the boxes and marker ends against per-screen answers and
 * shows the result through `dispBottomPanel`.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l01.t02.sc03;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import compat.ResourceAccess;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView
{
	
	
	public Context ctx;
	
	/**
	 * Selects the question text, answer image, expected digits and expected bar ends; the shown
	 * code handles the values 202, 204, 205 and 206.
	 */
	public int screenNo;
	/**
	 * Pixel step between adjacent boxes as the marker logic counts them, so marker positions are
	 * always multiples of it; for example, box index 3 maps to 3*BLOCK_SIZE.
	 */
	public final int BLOCK_SIZE;
	
	public int textColor,edtTxtDefColor,edtTxtHlColor;
	
	public String modStr;

	public String ansImage;
	
	/**
	 * Left end of the bar in pixels; dragging sets it, and it equals markerMaxPos when no bar is
	 * drawn.
	 */
	public int markerMinPos;
	/**
	 * Right end of the bar, raised by typing into later boxes and lowered only by backspace or
	 * reset.
	 */
	public int markerMaxPos;
		
	/**
	 * The box that keypad presses write into and delete from.
	 */
	public EditText modEditText;
	/**
	 * Boxes 0 and 1 start enabled; boxes 2 to 7 start dimmed and unlock one at a time as digits
	 * are typed.
	 */
	public EditText[] editTextInput;
	private RelativeLayout rootContainer;
	
	public RelativeLayout barLayout;
	public RelativeLayout keypadLayout;
	public RelativeLayout showAnsLayout;
	public RelativeLayout dialogLayout;
	public RelativeLayout feedbackLayout;

	public TextView[] keypadTxtVw;
	public TextView txtVwReset;
	public TextView txtVwDialogBtnYes;
	public TextView txtVwDialogBtnNo;
	public TextView txtVwShowAns;
	
	
		
	public ImageView imgVwShowAns;
	public ImageView imgVwMarker;
	public ImageView imgVwCheck;
	public ImageView imgVwBkSp;
	public ImageView imgVwCloseAns;
	public ImageView imgVwCloseResp;
	
	/**
	 * Set on finger-down only when the touch lands on the marker, so a drag elsewhere on the
	 * canvas draws nothing.
	 */
	public boolean isCreateBar;
	
	public int cursorPos;
	
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	
	public LinearLayout bottomPanel;
	
	public LinearLayout respLayout;

	public final float DULL_ALPHA=.4f;
	public final int STROKE_WIDTH;
		
	

    /**
     * The order matters: the layout must be added before declareParams looks views up, and
     * keypadTxtVw must exist before enableDisableInput can run on reset.
     */
    public CustomView(Context context, int code) {
        super(context);
        // These final fields are scaled once here, so every later pixel calculation uses the same
        // device-adjusted sizes.
        STROKE_WIDTH=MkWidgetUtil.getDpAsPerResolutionX(4);
        BLOCK_SIZE=MkWidgetUtil.getDpAsPerResolutionX(50);
        ctx =context;
        LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s01_l01_t02_sc02, null);
        this.addView(rootContainer);
        MediaHelper.triggerRedraw();
        this.screenNo=code;
        declareParams();
        initKaypad();
        initValues();
        animateScreen();
        MediaHelper.playAudio("cbse_g09_s01_l01_t02_sc02");
    	
    }

    /**
     * Staggers the entrances: the top panel slides down, the side panel slides in, and then the
     * content and check button fade in.
     */
    private void animateScreen()
    {
    	int toYDelta =0;
    	AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel),0,1,0,-90,toYDelta,0,450,500,false);
    	AnimationUtil.fadeTranslateView(findViewById(R.id.sidePanel),0,1,206,0,0,0,300,1000,false);
    	AnimationUtil.fadeView(findViewById(R.id.contentLayout),0,1,500,1500);
    	AnimationUtil.fadeView(imgVwCheck,0, 1, 500, 1500);
    }
    
    private void declareParams()
    {
    	canvasObj=ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
    	    	
    	bottomPanel=(LinearLayout)findViewById(R.id.bottomPanel);
    	respLayout=(LinearLayout)findViewById(R.id.instLayout);
    	     	
		keypadLayout=(RelativeLayout)findViewById(R.id.keypadLayout);
    	showAnsLayout=(RelativeLayout)findViewById(R.id.showAnsLayout);
    	barLayout=(RelativeLayout)findViewById(R.id.barLayout);
    	feedbackLayout=(RelativeLayout)findViewById(R.id.feedbackLayout);
    	dialogLayout=(RelativeLayout)findViewById(R.id.dialogLayout);
    	
		// Canvas drags move the bar; see CanvasTouchListener.
		findViewById(R.id.canvasLayout).setOnTouchListener(new CanvasTouchListener());
    	    	
    	imgVwCloseResp  = defineAndSetIVListener(R.id.imageViewCloseResp, 3, false);
    	imgVwCloseAns   = defineAndSetIVListener(R.id.imageViewCloseAns, 3, false);
    	// Backspace gets KeypadClickListener rather than ToolsClickListener because it edits the
    	// focused box like a key.
    	imgVwBkSp    = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);
    	
    	
    	int thickness=MkWidgetUtil.getDpAsPerResolutionX(1);
		int radius=MkWidgetUtil.getDpAsPerResolutionX(16);
		

    	textColor=ResourceAccess.color(ctx,R.color.text_color);
    	edtTxtDefColor = Color.parseColor("#A7A7A7");
    	edtTxtHlColor = ResourceAccess.color(ctx,R.color.highlight_color);
    	
                          
        imgVwMarker    = (ImageView)findViewById(R.id.imageViewMarker);
    	// Check starts disabled with the disabled drawable until some box holds text;
    	// isAllEditTextEmpty switches it after every key press.
    	imgVwCheck  = defineAndSetIVListener(R.id.imageViewCheck, 2, false);
    	imgVwCheck.setImageResource(R.drawable.check_disable);
    	imgVwCheck.setEnabled(false);
    	
    	txtVwDialogBtnYes  = defineAndSetTVListener(R.id.textViewDialogBtnYes, 8, false);
    	txtVwDialogBtnNo  = defineAndSetTVListener(R.id.textViewDialogBtnNo, 8, false);
    	txtVwReset = defineAndSetTVListener(R.id.textViewReset, 1, false);
    
    	txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1, false);
    	
    	mathUtilObj.setBorderedBackground(txtVwReset, Color.WHITE, Color.parseColor("#D4D4D4") ,thickness,radius);
    	UiHelper.setBorderedBackground("#D4D4D4", mathUtilObj, txtVwShowAns, Color.WHITE, thickness, radius);
    	
    	int[] editTextId={R.id.editTextInput1,R.id.editTextInput2,R.id.editTextInput3,R.id.editTextInput4,R.id.editTextInput5,R.id.editTextInput6,R.id.editTextInput7,R.id.editTextInput8};
    			
    	editTextInput=new EditText[8];


    	
    	// The loop assumes the id table holds exactly eight entries, one per box.
    	for(int i=0;i < 8;i++)
    	{
    		editTextInput[i]=(EditText)findViewById(editTextId[i]);
    		editTextInput[i].setOnTouchListener(new EditTextTouchListener());
    		mathUtilObj.setBorderedBackground(editTextInput[i],Color.WHITE,edtTxtDefColor,2,2);
    		// Only boxes 0 and 1 are usable at first; changeInputFocus enables each later box when
    		// the one before it is filled.
    		if(i>1){	    			
    			editTextInput[i].setEnabled(false);
    			editTextInput[i].setAlpha(DULL_ALPHA);
		    }
    	}
	    // Keypad input starts in box 1, not box 0.
	    modEditText=editTextInput[1];
		modEditText.requestFocus();
		
		cursorPos=0;
		markerMaxPos=0;
		
		// In Android, setting even a null click listener makes a view clickable, so taps on this
		// overlay and on the dialog background are consumed instead of reaching views underneath.
		feedbackLayout.setOnClickListener(null);
		imgVwShowAns=(ImageView) findViewById(R.id.imageViewShowAns);
		imgVwShowAns.setOnClickListener(null);
     	
    	int lightegray = ResourceAccess.color(ctx,R.color.screeninst_color);
    	mathUtilObj.setRoundedBackground(findViewById(R.id.instLayout), lightegray, 4);

    	WidgetHelper.setStyledText(ctx,(TextView)findViewById(R.id.textViewDialogHdr),ctx.getResources().getString(R.string.dialog_message),20,'R', false);
   	    	
    	WidgetHelper.setStyledText(ctx,txtVwDialogBtnYes,ctx.getResources().getString(R.string.dialog_txtyes),20,'R', false);
    	
    	WidgetHelper.setStyledText(ctx,txtVwDialogBtnNo,ctx.getResources().getString(R.string.dialog_txtno),20,'R', false);
    	findViewById(R.id.imageViewDialogBg).setOnClickListener(null);

    }

    /**
     * Turns a horizontal drag that starts on the marker into a bar from markerMaxPos leftward to
     * the snapped finger position.
     */
    public class CanvasTouchListener implements View.OnTouchListener 
	{
		@Override
		public boolean onTouch(View view, MotionEvent event) 
		{	
			switch(event.getAction()) 
			{
				case MotionEvent.ACTION_DOWN:
					isCreateBar=false;
					if(event.getX()>=imgVwMarker.getX() && event.getX() < imgVwMarker.getX()+imgVwMarker.getWidth())
					{
						isCreateBar=true;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(isCreateBar)
					{
							// restrictVal snaps x down to a BLOCK_SIZE multiple, and the check
							// below rejects any position right of markerMaxPos. With BLOCK_SIZE 50
							// and markerMaxPos 100, x=73 gives 50 and a bar from 100 to 50, while
							// x=180 clamps to 150 and is ignored.
							int param=restrictVal((int)event.getX(),BLOCK_SIZE,markerMaxPos);
							if(param<=markerMaxPos)
							{
								// Clears the previous line first, so only one bar exists at a
								// time.
								barLayout.removeAllViews();
								markerMinPos=param;
								canvasObj.addLineViewWithId(ctx, barLayout,-1, new int[][]{{markerMaxPos,STROKE_WIDTH/2},{param,STROKE_WIDTH/2}},Color.BLACK, STROKE_WIDTH);
								imgVwMarker.setX(markerMinPos);	
							}
					}	
					break;
			}
			// Returning true keeps the move events coming after the down event.
			return true;
		}
	}
    
    /**
     * Lets the learner pick a box by touch while hiding the soft keyboard, so the on-screen keypad
     * is the only input. The box is highlighted while pressed, and on release it becomes
     * modEditText with the cursor at its end.
     */
    public class EditTextTouchListener implements View.OnTouchListener
    {
		@Override
		public boolean onTouch(View view, MotionEvent motionevent) 
		{
			switch(motionevent.getAction()) 
			{
				case MotionEvent.ACTION_DOWN:
					view.requestFocus();
					InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					mathUtilObj.setBorderedBackground(view, Color.WHITE, edtTxtHlColor, 2, 4);
					break;
				case MotionEvent.ACTION_UP:
					mathUtilObj.setBorderedBackground(view, Color.WHITE, edtTxtDefColor, 2, 4);
					modEditText=(EditText)view;
					modStr=(modEditText.getText()+"");
					cursorPos=modStr.length();
					modEditText.setSelection(cursorPos);
					break;			
			}
			return true;
		}
	}
      
	public class KeypadClickListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View view)
		{
			
			if(view.getId()==R.id.imageViewBckSp)
			{
				// Whether the box held exactly one character is read before the delete, so
				// moveToPreviousIfLastInput knows this press emptied it.
				boolean isLogicTrue = app.helpers.ViewHelper.textLength(modEditText)==1;
				cursorPos= mathUtilObj.deleteChar(modEditText, cursorPos);
				modStr=(modEditText.getText()+"");
				moveToPreviousIfLastInput(isLogicTrue);
			}
			else
			{
				// Each box holds at most one character, so a key press on a filled box is ignored.
				if(app.helpers.ViewHelper.textLength(modEditText)<1)
				{
					cursorPos=mathUtilObj.insertText(modEditText,((TextView)view).getText().toString() , cursorPos);
					modStr=(modEditText.getText()+"");
					changeInputFocus();
				}
				
			}
			// Runs after every key, including ignored ones, so the check button always matches
			// whether any box has text.
			isAllEditTextEmpty();
		}
	}
	
	/**
	 * Uses the focused box's index n to set the candidate right end n*BLOCK_SIZE and move focus to
	 * box n+1. For example, typing into editTextInput3 (index 2) gives 2*BLOCK_SIZE and focuses
	 * index 3. The last box keeps focus on itself.
	 */
	private void changeInputFocus()
	{
		int tempMarkerMaxPos = 0;
		switch(modEditText.getId())
		{
			case R.id.editTextInput1:
			    tempMarkerMaxPos = 0*BLOCK_SIZE;
				modEditText=editTextInput[1];
				break;
			case R.id.editTextInput2:
				tempMarkerMaxPos = 1*BLOCK_SIZE;
				modEditText=editTextInput[2];
				break;
			case R.id.editTextInput3:
				tempMarkerMaxPos = 2*BLOCK_SIZE;
				modEditText=editTextInput[3];
				break;
			case R.id.editTextInput4:
				tempMarkerMaxPos = 3*BLOCK_SIZE;
				modEditText=editTextInput[4];
				break;
			case R.id.editTextInput5:
				tempMarkerMaxPos = 4*BLOCK_SIZE;
				modEditText=editTextInput[5];
				break;
			case R.id.editTextInput6:
			    tempMarkerMaxPos = 5*BLOCK_SIZE;
				modEditText=editTextInput[6];
				break;
			case R.id.editTextInput7:
			
			    tempMarkerMaxPos = 6*BLOCK_SIZE;
				modEditText=editTextInput[7];
				break;
				case R.id.editTextInput8:
				tempMarkerMaxPos = 7*BLOCK_SIZE;

				break;
		}	
		
		// Enabling here is what unlocks boxes 2 to 7 in order.
		modEditText.setEnabled(true);
		modEditText.setAlpha(1);
		modEditText.requestFocus();
		modStr=(modEditText.getText()+"");
		cursorPos=modStr.length();
		// markerMaxPos only grows, so editing an earlier box does not pull the bar's right end
		// back.
		markerMaxPos = markerMaxPos<tempMarkerMaxPos?tempMarkerMaxPos : markerMaxPos;
		// Any drawn bar is discarded, and the marker snaps to the new right end.
		markerMinPos=markerMaxPos;
		imgVwMarker.setX(markerMaxPos);
		barLayout.removeAllViews();	
	}
	
	/**
	 * Each action disables the button that started it and enables the one that ends it, so a
	 * second tap cannot replay an open animation.
	 */
	public class ToolsClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view) 
		{
			switch(view.getId())
			{
				case R.id.imageViewCheck:
					// Check stays disabled until the feedback panel is closed or a key press
					// re-enables it.
					imgVwCheck.setEnabled(false);
					imgVwCloseResp.setEnabled(true);
					
					if(isValidNumber())
					{
						evaluateResponse();
					}
					else
					{
						dispBottomPanel(false, "The number that you have entered is invalid");
					}
					break;
				
				case R.id.textViewShowAns:
					AnimationUtil.scaleFadeViewDp(showAnsLayout,0,1,500);
					imgVwShowAns.setImageBitmap(MediaHelper.loadImage(ansImage));		
					// Screen 205 uses a taller answer image, 1400 instead of 540 before resolution
					// scaling, at the same width of 960.
					int imgHeight = screenNo==205?1400:540;
					imgHeight=MkWidgetUtil.getDpAsPerResolutionX(imgHeight);
					imgVwShowAns.setLayoutParams(new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(960),imgHeight));
					imgVwCloseAns.setEnabled(true);
					break;
					
					
					
				case R.id.imageViewCloseAns:
					AnimationUtil.scaleFadeViewDp(showAnsLayout,1, 0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					break;
					
				case R.id.textViewDialogBtnNo:
					txtVwReset.setEnabled(true);
			    	txtVwDialogBtnNo.setEnabled(false);
			    	AnimationUtil.fadeView(dialogLayout,1,0, 150, 0);
					break;
					
				// Yes closes the confirmation dialog and then clears the whole screen.
				case R.id.textViewDialogBtnYes:
					txtVwReset.setEnabled(true);
					txtVwDialogBtnYes.setEnabled(false);
					AnimationUtil.fadeView(dialogLayout,1,0, 150, 0);	
					
					resetScreen();
					break;
					
				// Reset only opens the confirmation dialog; nothing is cleared until Yes is
				// pressed.
				case R.id.textViewReset:
					txtVwReset.setEnabled(false);
					txtVwDialogBtnYes.setEnabled(true);
					txtVwDialogBtnNo.setEnabled(true);
					AnimationUtil.fadeView(dialogLayout,0,1, 150, 0);	
					break;
					
				case R.id.imageViewCloseResp:
					AnimationUtil.fadeTranslateView(bottomPanel,1,0,0,0,0,50,300,0, false);
					AnimationUtil.fadeView(feedbackLayout, 1,0,300,0);
					imgVwCheck.setEnabled(true);
					imgVwCloseResp.setEnabled(false);
					break;	
					
			}
		}
	}
	
	
	/**
	 * Stops at the first non-empty box; otherwise it disables check and shows the disabled
	 * drawable.
	 */
	private void isAllEditTextEmpty(){
		boolean isAllEmpty = true;
		for(int i=0; i<editTextInput.length; i++){
			if(!ViewHelper.isTextEqual(editTextInput[i], ""))
			{
				isAllEmpty = false;
				break;
			}
		}
		
		if(isAllEmpty){
			imgVwCheck.setEnabled(false);
			imgVwCheck.setImageResource(R.drawable.check_disable);
		}else{
			imgVwCheck.setEnabled(true);
			imgVwCheck.setImageResource(R.drawable.check_default);		
		}

	}
	
	/**
	 * From box 2 onward, once an empty box appears, any later non-empty box fails the check, and
	 * boxes 0 and 1 are not checked. For example, boxes 2 to 4 holding "2", "", "5" fail, while
	 * "2", "5", "" pass.
	 */
	private boolean isValidNumber()
	{
		boolean b = false;
		for(int i=2; i<editTextInput.length;i++)
		{
			String value =editTextInput[i].getText().toString();
			if(b && !value.equals(""))
			{
				return false;
			}
			if(value.equals(""))
				b = true;
		}
		
		return true;
	}
	/**
	 * Moves focus back to the last non-empty box at or before the current one, or to box 0 if none
	 * is filled. The search starts at index 1, so focus on box 0 does nothing.
	 */
	private void moveToPreviousIfLastInput(boolean isEndOfChar)
	{
		// POSITION OF CURRENT EDITTEXT FOCUS.
		int mPos = -1;
				
		for(int i=1; i<editTextInput.length;i++)
		{
			if(modEditText==editTextInput[i])
			{
				mPos=i;
				break;
			}
		}
			
		if(mPos!=-1)
		{
			boolean allRestAreEmpty=true;
		
			int localMarkerPos = 0;
			for(int i=mPos;i<editTextInput.length;i++)
			{
				if(ViewHelper.isTextEqual(editTextInput[i],""))
				{
					

				}
				else
				{
					allRestAreEmpty=false;
					break;
				}
					 
			}

			// Scanning back from mPos gives the last filled box. For example, with boxes 1 to 3
			// filled and focus on box 4, a backspace deletes nothing and focus goes to box 3. A
			// second backspace empties box 3, focus goes to box 2, and the marker and bar reset to
			// 2*BLOCK_SIZE.
			for(int i=mPos;i>=1;i--)
			{
				if(ViewHelper.isTextEqual(editTextInput[i],""))
				{
				}
				else
				{
					localMarkerPos = (i)*BLOCK_SIZE;
					break;
				}
			}
				modEditText=editTextInput[(localMarkerPos/BLOCK_SIZE)];
				modEditText.requestFocus();
				modStr=(modEditText.getText()+"");
				cursorPos=modStr.length();
				// The marker moves back only when the press emptied a box and nothing after it
				// holds text, so clearing a middle box leaves the bar alone.
				if(isEndOfChar && allRestAreEmpty)
				{
					markerMaxPos=localMarkerPos;
					markerMinPos=localMarkerPos;
					imgVwMarker.setX(localMarkerPos);
					barLayout.removeAllViews();
				}
		}
	}
	
	/**
	 * Rounds pos down to a multiple of offset and clamps it to 0..max+BLOCK_SIZE. With offset 50
	 * and max 100, pos 137 gives 100, pos -20 gives 0, and pos 400 gives 150.
	 */
	private int restrictVal(int pos,int offset,int max)	
	{	
		int val=pos-pos%offset;
		
		if(val<=0)
			val=0;
		else if(val>=(max+BLOCK_SIZE))
			val=max+BLOCK_SIZE;
		

		return val;
	}
    
	
	/**
	 * Image buttons get feedback through UiHelper, and text buttons through TouchFeedbackListener;
	 * isKeypadBtn picks which click listener handles the view.
	 */
	private ImageView defineAndSetIVListener(int id,int code,boolean isKeypadBtn)
	{
		ImageView imageView=(ImageView)findViewById(id);
		UiHelper.setTouchFeedback(code,imageView);	
		imageView.setOnClickListener(isKeypadBtn ? new KeypadClickListener() : new ToolsClickListener());
    	return imageView;
	}
	
	private TextView defineAndSetTVListener(int id,int code,boolean isKeypadBtn)
	{
		TextView textView=(TextView)findViewById(id);
		textView.setOnTouchListener(new TouchFeedbackListener(code));
		textView.setOnClickListener(isKeypadBtn ? new KeypadClickListener() : new ToolsClickListener());
    	return textView;
	}
	
	/**
	 * On a correct answer the close button is hidden, so the panel stays up until reset.
	 */
	private void dispBottomPanel(boolean isCorrect,String txt)
	{
		 ((TextView)findViewById(R.id.textViewResp)).setText(txt);
		 findViewById(R.id.respLayout).setBackgroundColor(ResourceAccess.color(ctx,isCorrect ? R.color.correct_color : R.color.incorrect_color));
		 imgVwCloseResp.setVisibility(isCorrect ? View.GONE : View.VISIBLE);
		 AnimationUtil.fadeView(feedbackLayout,0,1,300, 0);
		 AnimationUtil.fadeTranslateView(bottomPanel,0,1,0,50,0,0,300,0,false);
	}
	
	/**
	 * Each screen sets eight expected box strings and the expected bar ends {min, max}. Screen 202
	 * requires no bar: its two ends must be equal.
	 */
	private void evaluateResponse()
	{
		boolean isCorrect = true;
		String[] ansString = {};	
		int[] ansCoordinates = {0,0};			
		boolean areMarkerCordReq=false;
		
		switch(screenNo)
		{
			case 204: areMarkerCordReq=true;
			ansString = new String[] {"0", "2", "7", "","","","",""};
			ansCoordinates = new int[] {0, BLOCK_SIZE*2};// CORDINATES OF MARKER = {X1,x2}
			break;
			case 206:areMarkerCordReq=true;
			ansString = new String[] {"0", "7", "6", "","","","",""};
			ansCoordinates = new int[] {BLOCK_SIZE, 2*BLOCK_SIZE};
			break;
			case 202:
			ansString = new String[] {"0", "3", "7", "5","","","",""};
			break;
			case 205:areMarkerCordReq=true;
			ansString = new String[] {"1", "8", "5", "7", "1", "4", "2", ""};
			ansCoordinates = new int[] {0, 6*BLOCK_SIZE};
			break;
			default:areMarkerCordReq=true;
			break;
		}


		// Every box must match exactly, except that box 0 may be left empty instead of holding its
		// expected value. For example, on 204, boxes "", "2", "7" with the rest empty match.
		for(int i=0;i<editTextInput.length;)
		{
			String input1=editTextInput[i].getText().toString();
			String ans=ansString[i];
			
			// the first input may also be left empty
			if(!input1.equals(ans))
			{
				if(i!=0||!input1.equals(""))
				{
					isCorrect=false;
					break;
				}
			}
			
				i++;
		}
			
		// Screen 202 gets a looser second pass in which each box may also be empty or "0".
		if(screenNo == 202 && !isCorrect)
		{
			isCorrect = evaluateScreen202(ansString);
		}
		
		// The digits can be right while the answer is still wrong if the bar ends differ.
		if(areMarkerCordReq)
		{
			if(markerMinPos!=ansCoordinates[0] || markerMaxPos!=ansCoordinates[1])
			{
				isCorrect=false;
			}
		}
		else if(markerMinPos!=markerMaxPos)
		{
			isCorrect=false;
		}
		
		
		if(isCorrect)
		{
			// Correct answers lock the boxes and the keypad; only reset unlocks them.
			enableDisableInput(false);
		}
		String txt = isCorrect ? ctx.getString(R.string.checkCorrectA) : ctx.getString(R.string.checkIncorrect);
		dispBottomPanel(isCorrect,txt);
	}
	
	/**
	 * Accepts each box that equals its expected string, is empty, or is "0". For example, "0",
	 * "3", "7", "5", "0" with the rest empty passes.
	 */
	private boolean evaluateScreen202(String[] ansString)
	{
		for(int i=0; i<editTextInput.length;i++)
		{
			String value =editTextInput[i].getText().toString();
			if(!value.equals(ansString[i]) && !value.equals("")&& !value.equals("0"))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Always dims and disables all eight boxes first. When enabling, it also clears their text and
	 * re-enables only boxes 0 and 1, which restores the starting state.
	 */
	private void enableDisableInput(boolean isEnabled)
	{
		for(EditText editText : editTextInput)
		{
			editText.setEnabled(false);
			editText.setAlpha(DULL_ALPHA);

			if(isEnabled)
			{
				editText.setText("");
			}
		}

		// The loop stops one short, leaving the last key, "-", as it is.
		for(int i=0; i<keypadTxtVw.length-1; i++)
		{
			keypadTxtVw[i].setEnabled(isEnabled);
			keypadTxtVw[i].setAlpha(isEnabled ? 1f : DULL_ALPHA);
		}
		
		imgVwBkSp.setEnabled(isEnabled);
		imgVwBkSp.setAlpha(isEnabled ? 1f : DULL_ALPHA);
		
		if(isEnabled)
		{
			editTextInput[0].setEnabled(true);
			editTextInput[0].setAlpha(1);
			editTextInput[1].setEnabled(true);
			editTextInput[1].setAlpha(1);
		}
	}
	
	/**
	 * The id and label tables must stay in the same order with equal length, because index i pairs
	 * a key view with its label. Every key after the first three gets a top margin.
	 */
	private void initKaypad()
	{
		int[] idKey   = {R.id.textViewKey0,R.id.textViewKey1,R.id.textViewKey2,R.id.textViewKey3,R.id.textViewKey4,R.id.textViewKey5,R.id.textViewKey6,R.id.textViewKey7,R.id.textViewKey8,R.id.textViewKey9,R.id.textViewKeyMinus};
		String[] valKey = {"0","1","2","3","4","5","6","7","8","9","-"};
		keypadTxtVw=new TextView[idKey.length];
		int keypadButtonDim = MkWidgetUtil.getDpAsPerResolutionX(48);
		int keypadcolGap = MkWidgetUtil.getDpAsPerResolutionX(8);
		for(int i=0; i<keypadTxtVw.length; i++)
		{
			keypadTxtVw[i]=defineAndSetTVListener(idKey[i], 5, true);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(keypadButtonDim,keypadButtonDim);
			if(i>2) params.setMargins(0, keypadcolGap, 0, 0);
			keypadTxtVw[i].setLayoutParams(params);
			keypadTxtVw[i].setGravity(Gravity.CENTER);
			keypadTxtVw[i].setBackgroundResource(R.drawable.key_default);
			WidgetHelper.setStyledText(ctx,keypadTxtVw[i],valKey[i],21,'R', true);
		}
	}

	

	
	private void resetScreen()
	{
		// The bar, marker, focus and cursor go back to their initial values before the inputs are
		// re-enabled and cleared.
		barLayout.removeAllViews();
		imgVwMarker.setX(0);
		editTextInput[1].requestFocus();
		modStr="";
		cursorPos = 0;
		markerMaxPos = 0;
		isAllEditTextEmpty();
	    modEditText=editTextInput[1];
		enableDisableInput(true);
		
		// The feedback panel is faded out only if it is showing, so a reset with no answer checked
		// plays no closing animation.
		if(feedbackLayout.getVisibility()==View.VISIBLE)
		{
			AnimationUtil.fadeView(feedbackLayout,1,0, 300, 0);
			AnimationUtil.fadeTranslateView(bottomPanel,1,0,0,0,0,50,300,0,false);
		}
		
	}

	/**
	 * Case 202 falls through into default, so 202 sets its image and shares the "3/8." question.
	 * Only the four listed screens set ansImage.
	 */
	private void initValues(){
		
		String title = "Find the decimal expansion of ";
		switch(screenNo)
		{
		case 202:
			ansImage   = "t2_02_01";
		default:
			title+="3/8.";
			break;
		case 204:			
			ansImage   = "t2_04_01";
			title+="3/11.";
			break;
		case 205:			
			ansImage   = "t2_05_01";
			title+="13/7.";
			break;
		case 206:			
			ansImage   = "t2_06_01";	
			title+="23/30.";
			break;
		}
		
    	WidgetHelper.setStyledText(ctx,(TextView)findViewById(R.id.textViewQues),title,22,'R', false);
    	
    	WidgetHelper.setStyledText(ctx,(TextView)findViewById(R.id.textViewInst1),"You may drag ",18,'I', false);
    	
    	WidgetHelper.setStyledText(ctx,(TextView)findViewById(R.id.textViewInst2)," to the left to draw a bar.",18,'I', false);
	}
}
