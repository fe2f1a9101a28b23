/*
 * Runs an interactive exercise that finds the square root of 576 (when screenNo is SCREEN_NO1) or
 * otherwise 1600 by prime factorization, in three stages that share the fields below. First the
 * learner types divisors on an on-screen keypad into eight input fields. divisionMethod accepts a
 * divisor only if it is 2, 3 or 5 and divides the running number, then fills row 1 and opens the
 * next field. After the eighth division, slot positions are captured into SparseArrays and
 * DragTouchListener lets factors be dragged from row 1 into the paired slots of row 2, then one
 * factor per pair from row 2 into row 3. Once row 3 is full the output field opens, and the check
 * button compares it with 24 or 40 and explains the first unfinished stage.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc07;

import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * declareParams fills every public view field during construction. The four inner touch listeners
 * share these fields and read and change the stage state in number, counter, isRow1, modEdtTxt and
 * cursorPos.
 */
public class CustomView extends MSView
{
	private RelativeLayout rootContainer;
	
	public Context ctx;
	
	/**
	 * number is the running quotient: it starts at 576 or 1600 and is divided by each accepted
	 * factor. counter indexes the next input field and row-1 slot and runs from 0 to 8. retVwId is
	 * the key of the slot being dragged; each drag's ACTION_DOWN sets it and the end of the drag
	 * resets it to -1. cursorPos is the insertion point inside modEdtTxt used by the keypad.
	 */
	public int number, screenNo, counter, retVwId, cursorPos, hlColor;
	
	/**
	 * Alpha given to slots, fields, signs and buttons that are inactive or already used; an alpha
	 * of 1 marks them active again.
	 */
	public final float DULL_ALPHA = 0.4f;
	
	/**
	 * Screen numbers that select the puzzle: SCREEN_NO1 uses 576 and its images, and any other
	 * value uses 1600.
	 */
	public final int	SCREEN_NO1	= 207;
	public final int	SCREEN_NO2	= 208;
	
	public String	modStr;
	public String	audioPath	= "";
	
	/**
	 * isStrokedRow2 records that returnFeedbackTxt outlined incomplete pairs in red, so the next
	 * drag start restores their normal stroke. isRow1 is true in the row-1-to-row-2 drag stage and
	 * false in the row-2-to-row-3 stage.
	 */
	public boolean	isStrokedRow2, isRow1;
	
	/*
	 * All layouts being used *
	 */
	public RelativeLayout	keypadLayout, dragLayout, instLayout, ansLayout;
	public RelativeLayout	feedbackLayout, toastLayout;
	
	public LinearLayout	layoutRow1, layoutRow2, layoutRow3, layoutRow4;
	/**
	 * One container per pair of row-2 slots: container k holds slots 2k and 2k+1 and is the view
	 * that gets the red stroke.
	 */
	public LinearLayout[]	lnVwRow2;
	public LinearLayout	toastPopup, bottomPanel;
	
	/*
	 * All text views being used *
	 */
	public TextView	txtVwReset, txtVwShow;
	public TextView	txtVwOutput, txtVwDrag;
	public TextView	txtVwHeader2, txtVwHeader3, txtVwToastTxt;
	public TextView[]	keypadTxtVw;
	public TextView[]	txtVwRow1, txtVwRow2, txtVwDispArr;
	/**
	 * txtVwRow3 has one slot per pair. txtVwMSignArr holds the seven multiplication signs between
	 * the eight row-1 factors, which are lit as factors are found.
	 */
	public TextView[]	txtVwRow3, txtVwMSignArr;
	public TextView	txtVwCloseToast;
	
	/*
	 * All Image Views being used *
	 */
	public ImageView	checkBtn, infoBtn, imgVwBkSp, imgVwEnter, imgVwCloseAns;
	public ImageView	imgVwInstImg, imgVwRedoStep2;
	
	/*
	 * All EditText being used *
	 */
	public EditText	edtTxtOutput, modEdtTxt;
	/**
	 * The eight divisor fields, enabled one after another as divisions succeed.
	 */
	public EditText[]	edtTxtInputArr;
	
	/*
	 * Custom Objects being used
	 */
	public AnimResourceUtil	animUtilObj;
	public MathsResourceUtil	mathUtilObj;
	
	/*
	 * All SparseArray being used *
	 */
	public SparseArray<int[]>	txtVwPosRow1, txtVwPosRow2, txtVwPosRow3;
	
	public CustomView(Context context, int screenNo, String audioPath)
	{
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s01_l06_t02_sc08, null);
		addView(rootContainer);
		
		this.ctx = context;
		this.screenNo = screenNo;
		this.audioPath = audioPath;

		// declareParams must run after rootContainer is added, because it looks up views through
		// this view's findViewById.
		declareParams();
		playMyAudio(1, audioPath, 0);
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}

		});
		disposeMediaPlayer();
	}
	
	/**
	 * Uses trial division from 2 up to number/2, and reports 1 as not prime. Example: 9 tests 2, 3
	 * and 4, stops at 3 and gives false; 2 and 3 skip the loop and give true. Zero would also give
	 * true, so returnTxtString filters it out first.
	 */
	private boolean checkIfPrime(int number)
	{
		boolean isPrime = true;
		if(number == 1)
			isPrime = false;
		else
		{
			for(int i = 2; i <= number/2; i++)
			{
				if(number % i == 0)
				{
					isPrime = false;
					break;
				}
			}
		}
		return isPrime;
	}
	
	/**
	 * Looks up every view, attaches the listeners and sets the starting state: only the first
	 * input field is enabled and focused, row 1 is dimmed, redo is disabled, and the question and
	 * header texts end with the target number.
	 */
	private void declareParams()
	{
		mathUtilObj = MathsResourceUtil.getInstance();
		
		// One shared loop sized by row1ViewIds walks these ID arrays. The row-1, row-2, display
		// and input arrays must therefore hold eight IDs, and the shorter arrays must cover the
		// arrays they fill.
		int row1ViewIds[] = {R.id.textRow1View1, R.id.textRow1View2, R.id.textRow1View3, R.id.textRow1View4,					
							 R.id.textRow1View5, R.id.textRow1View6, R.id.textRow1View7, R.id.textRow1View8,
		};

		int row2ViewIds[] = {R.id.textRow2View1, R.id.textRow2View2, R.id.textRow2View3, R.id.textRow2View4,					
							 R.id.textRow2View5, R.id.textRow2View6, R.id.textRow2View7, R.id.textRow2View8,
		};
		
		int row2LnViewIds[] = {R.id.linearRow2View1, R.id.linearRow2View2, R.id.linearRow2View3, R.id.linearRow2View4,
		}; 
		
		int row3ViewIds[] = {R.id.textRow3View1, R.id.textRow3View2, R.id.textRow3View3, R.id.textRow3View4,
		};
		
		int txtVwDispViewIds[] = {R.id.txtvwdsp2, R.id.txtvwdsp3, R.id.txtvwdsp4, R.id.txtvwdsp5,					
				  			 	  R.id.txtvwdsp6, R.id.txtvwdsp7, R.id.txtvwdsp8, R.id.txtvwdsp9,
		};

		int edtTxtInputViewIds[] = {R.id.edtTxtInput1, R.id.edtTxtInput2, R.id.edtTxtInput3, R.id.edtTxtInput4,					
				 			 	    R.id.edtTxtInput5, R.id.edtTxtInput6, R.id.edtTxtInput7, R.id.edtTxtInput8,
		};

		int mulSingViewIds[] = {R.id.textViewMulti1, R.id.textViewMulti2, R.id.textViewMulti3, R.id.textViewMulti4,					
				 	  		  	R.id.textViewMulti5, R.id.textViewMulti6, R.id.textViewMulti7,
		};
		
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		dragLayout = (RelativeLayout) findViewById(R.id.dragLayout);
		instLayout = (RelativeLayout) findViewById(R.id.instLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
		
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		txtVwReset = (TextView) findViewById(R.id.resetbutton);
		txtVwShow = (TextView) findViewById(R.id.showbutton);
		txtVwDrag = (TextView) findViewById(R.id.textViewDrag);
		txtVwOutput = (TextView) findViewById(R.id.textViewOutput);
		txtVwHeader2 = (TextView) findViewById(R.id.textViewHeader2);
		txtVwHeader3 = (TextView) findViewById(R.id.textViewHeader3);
		txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
		txtVwToastTxt = (TextView) findViewById(R.id.textViewToastTxt);

		checkBtn = (ImageView) findViewById(R.id.checkImage);
		infoBtn = (ImageView) findViewById(R.id.infoBtn);
		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);

		edtTxtOutput = (EditText) findViewById(R.id.editTextOutput);
		
		toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
		toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
		imgVwInstImg = (ImageView) findViewById(R.id.imageViewInstImg);
		imgVwRedoStep2 = (ImageView) findViewById(R.id.imageViewRedoStep2);

		checkBtn.setOnTouchListener(new ToolsTouchListener());
		infoBtn.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShow.setOnTouchListener(new ToolsTouchListener());
		
		instLayout.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
		
		toastLayout.setOnTouchListener(new ToolsTouchListener());
		feedbackLayout.setOnTouchListener(new ToolsTouchListener());
		imgVwRedoStep2.setOnTouchListener(new ToolsTouchListener());
		
		hlColor = ctx.getResources().getColor(R.color.l07_hlcolor);
		
		txtVwRow1 = new TextView[row1ViewIds.length];
		txtVwRow2 = new TextView[row2ViewIds.length];
		txtVwDispArr = new TextView[txtVwDispViewIds.length];
		edtTxtInputArr = new EditText[edtTxtInputViewIds.length];
		
		// Four pairs, since floor(8 / 2.0) = 4; the same count sizes row 3. Seven signs sit
		// between eight factors.
		lnVwRow2 = new LinearLayout[(int) Math.floor(row1ViewIds.length/2.0)];
		txtVwRow3 = new TextView[lnVwRow2.length];
		txtVwMSignArr = new TextView[txtVwRow2.length - 1];
		
		layoutRow1 = (LinearLayout) findViewById(R.id.layoutRow1);
		layoutRow2 = (LinearLayout) findViewById(R.id.layoutRow2);
		layoutRow3 = (LinearLayout) findViewById(R.id.layoutRow3);
		layoutRow4 = (LinearLayout) findViewById(R.id.layoutRow4);
		
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);

		// 576 = 2^6·3^2 and 1600 = 2^6·5^2, so each has exactly eight prime factors, one per input
		// field.
		number = screenNo == SCREEN_NO1 ? 576: 1600;
		counter = 0;
		isRow1 = true;
		
		//set text
		TextView quesText = (TextView) findViewById(R.id.textViewQues);
		String quesTxtStr = quesText.getText().toString();
		quesText.setText(quesTxtStr + String.valueOf(number) + " using factorization.");
		
		TextView header1 = (TextView) findViewById(R.id.textViewHeader1);
		String header1Txt = header1.getText().toString();
		header1.setText(header1Txt + String.valueOf(number) + ":");
		
		TextView txtVwDisp1 = (TextView) findViewById(R.id.txtvwdsp1);
		txtVwDisp1.setText(String.valueOf(number));
		
		//imageview set
		ImageView imgExp = (ImageView) findViewById(R.id.imageViewExp);
		imgExp.setImageBitmap(MediaHelper.loadImage(screenNo == SCREEN_NO1 ? "t2_08_07": "t2_09_01"));
		
		ImageView imgSh = (ImageView) findViewById(R.id.imageViewShowAns);
		imgSh.setImageBitmap(MediaHelper.loadImage(screenNo == SCREEN_NO1 ? "t2_08_11": "t2_09_02"));
		
		// Fields after the first start disabled and dimmed. The i < length guards keep the
		// four-element pair and row-3 arrays and the seven signs in range.
		for(int i = 0; i < row1ViewIds.length; i++)
		{
			txtVwRow1[i] = (TextView) findViewById(row1ViewIds[i]);
			txtVwRow2[i] = (TextView) findViewById(row2ViewIds[i]);
			txtVwDispArr[i] = (TextView) findViewById(txtVwDispViewIds[i]);
			
			txtVwRow1[i].setAlpha(DULL_ALPHA);
			
			edtTxtInputArr[i] = (EditText) findViewById(edtTxtInputViewIds[i]);
			edtTxtInputArr[i].setOnTouchListener(new EditTextTouchListener());
			edtTxtInputArr[i].setLongClickable(false);
			
			mathUtilObj.fillRoundRectStroked(txtVwRow1[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0);
			mathUtilObj.fillRoundRectStroked(txtVwRow2[i], Color.parseColor("#A6E4FF"), Color.WHITE, 1, 0);
			mathUtilObj.fillRoundRectStroked(edtTxtInputArr[i], Color.parseColor("#FF9800"), Color.parseColor("#EEEEEE"), 1, 0);
			
			if(i > 0)
			{
				edtTxtInputArr[i].setEnabled(false);
				edtTxtInputArr[i].setAlpha(DULL_ALPHA);
			}
			if(i < lnVwRow2.length)
			{
				lnVwRow2[i] = (LinearLayout) findViewById(row2LnViewIds[i]);
				txtVwRow3[i] = (TextView) findViewById(row3ViewIds[i]);
				
				mathUtilObj.fillRoundRectStroked(lnVwRow2[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0);
				mathUtilObj.fillRoundRectStroked(txtVwRow3[i], Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
			}
			if(i < txtVwMSignArr.length)
			{
				txtVwMSignArr[i] = (TextView) findViewById(mulSingViewIds[i]);
				txtVwMSignArr[i].setAlpha(DULL_ALPHA);
			}
		}
		
		imgVwRedoStep2.setAlpha(DULL_ALPHA);
		imgVwRedoStep2.setEnabled(false);
		
		edtTxtOutput.setOnTouchListener(new EditTextTouchListener());
		edtTxtOutput.setLongClickable(false);
		
		// modEdtTxt is the field the keypad edits. The output field stays disabled until row 3 is
		// complete.
		modEdtTxt = edtTxtInputArr[0];
		modEdtTxt.requestFocus();
		edtTxtOutput.setEnabled(false);
		
		// Each key inserts its own displayed text, not its index in this array.
		int keypadViews[] = {R.id.textViewKey0, R.id.textViewKey1,
				 			 R.id.textViewKey2, R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5,
				 			 R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8, R.id.textViewKey9,
		};
		
		keypadTxtVw = new TextView[keypadViews.length];
		for(int i = 0; i < keypadTxtVw.length; i++)
		{
			keypadTxtVw[i] = (TextView) findViewById(keypadViews[i]);
			keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}
		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwEnter.setOnTouchListener(new KeypadTouchListener());
		
		mathUtilObj.fillRoundRectStroked(edtTxtOutput, Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
		mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShow, Color.TRANSPARENT, hlColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, hlColor, 1, 16);
		mathUtilObj.fillRoundRectBgColor(imgVwRedoStep2, Color.WHITE, 4);
	}
	
	/**
	 * Records each slot's top-left as the row layout's X plus the slot's X (for row 2, plus its
	 * pair container's X), with the row layout's Y; touch points are compared in this frame. With
	 * isCreateNew false all three maps are rebuilt, which makes every row-1 factor draggable and
	 * every row-2 and row-3 slot a free target. With true, only the row-2 map is rebuilt, so all
	 * row-2 slots become drag sources for the second stage.
	 */
	private void defineTxtVwPos(boolean isCreateNew)
	{
		txtVwPosRow2 = new SparseArray<int[]>();
		
		if(!isCreateNew)
		{
			txtVwPosRow1 = new SparseArray<int[]>();
			txtVwPosRow3 = new SparseArray<int[]>();
		}
		for(int i = 0; i < txtVwRow1.length; i++)
		{
			int temp[] = new int[2];
			txtVwRow2[i].getLocationOnScreen(temp);
			txtVwPosRow2.put(i, new int[] {(int) (layoutRow2.getX() + ((View)txtVwRow2[i].getParent()).getX() + txtVwRow2[i].getX()), (int) layoutRow2.getY()});
			if(!isCreateNew)
			{
				int temp1[] = new int[2];
				txtVwRow1[i].getLocationOnScreen(temp1);
				txtVwPosRow1.put(i, new int[] {(int) (layoutRow1.getX() + txtVwRow1[i].getX()), (int) layoutRow1.getY()});
				if(i < txtVwRow3.length)
				{
					int temp2[] = new int[2];
					txtVwRow3[i].getLocationOnScreen(temp2);
					txtVwPosRow3.put(i, new int[] {(int) (layoutRow3.getX() + txtVwRow3[i].getX()), (int) layoutRow3.getY()});
				}
			}
		}
	}
	
	private void disableDragGrp(int retVwId)
	{
		// Partner index within a pair: 4 gives 5, and 5 gives 4. Removing the partner from the
		// row-2 map means only one factor of each pair can go to row 3.
		int retGrpVw = retVwId % 2 == 0 ? retVwId+1: retVwId-1;
		txtVwRow2[retGrpVw].setAlpha(DULL_ALPHA);
		txtVwPosRow2.remove(retGrpVw);
	}
	
	/**
	 * True when the output or any divisor field is both focused and enabled, meaning typing is
	 * still possible. Closing the feedback uses this to decide whether to bring the keypad back.
	 */
	private boolean dispKeyboard()
	{
		boolean state = false;
		if(edtTxtOutput.hasFocus() && edtTxtOutput.isEnabled())
		{
			state = true;
		}
		else
		{
			for(int i  = 0; i < edtTxtInputArr.length; i++)
			{
				if(edtTxtInputArr[i].hasFocus() && edtTxtInputArr[i].isEnabled())
				{
					state = true;
					break;
				}
			}
		}
		return state;
	}
	
	private void displayToast(String string)
	{
		// Re-enables the close control, which its own ACTION_UP disables, so each toast can be
		// dismissed once.
		txtVwCloseToast.setEnabled(true);
		txtVwToastTxt.setText(string);
		
		AnimResourceUtil.transFadeView(toastPopup, 0.0f, 1.0f, 0, 60, 0, 200, 200, 0, false);
		AnimResourceUtil.fadeView(toastLayout, 0.0f, 1.0f, 0, 200);
	}
	
	/**
	 * Registers the destroy listener that disposes this view and releases the main player; the
	 * constructor calls this last.
	 */
	private void disposeMediaPlayer()
	{
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	/**
	 * Example with 576 and divisor 2: number becomes 288, row-1 slot 0 shows 2, display 0 shows
	 * 288, and counter becomes 1, so the next field opens. A rejected divisor clears the field and
	 * shows a message from returnTxtString: 7 is reported as not a factor, and 4 as not prime.
	 */
	private void divisionMethod(int divisor)
	{
		if(divisor == 2 || divisor == 3 || divisor == 5 )
		{
			if(number % divisor == 0)
			{
				number/=divisor;
				// The sign before this factor lights only from the second factor on.
				if(counter > 0)
				{
					txtVwMSignArr[counter-1].setAlpha(1);
				}
				txtVwRow1[counter].setAlpha(1);
				txtVwRow1[counter].setText(String.valueOf(divisor));
				
				// Post-increment: the display at the old counter gets the quotient and then
				// counter advances, so counter-1 below is the field just used.
				txtVwDispArr[counter++].setText(String.valueOf(number));
				
				edtTxtInputArr[counter-1].setEnabled(false);
				
				// Filling the eighth field ends the division stage. The keypad hides, slot
				// positions are captured, drag handling starts on dragLayout, and row 2 fades in
				// with new instructions.
				if(counter < edtTxtInputArr.length)
				{
					modEdtTxt = edtTxtInputArr[counter];
					
					modEdtTxt.setEnabled(true);
					modEdtTxt.setAlpha(1);
					modEdtTxt.requestFocus();
					
					cursorPos = 0;
				}
				else
				{
					AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
					defineTxtVwPos(false);
					dragLayout.setOnTouchListener(new DragTouchListener());
					
					AnimResourceUtil.fadeView(layoutRow2, 0, 1, 300, 0);
					AnimResourceUtil.fadeView(txtVwHeader2, 0, 1, 300, 0);
					
					imgVwInstImg.setImageBitmap(MediaHelper.loadImage("t2_08_23"));
					AnimResourceUtil.scaleFadeView(instLayout, 960, 540, 0, 1, 300);
					instLayout.setEnabled(true);
				}
			}
			else
			{
				modEdtTxt.setText("");
				cursorPos = 0;
				displayToast(returnTxtString(divisor, number));
			}
		}
		else
		{
			modEdtTxt.setText("");
			cursorPos = 0;
			displayToast(returnTxtString(divisor, number));
			
		}
	}
	
	/**
	 * Starts the file after delay milliseconds through postThreadDelayed, and releases the player
	 * passed to the completion callback when playback ends.
	 */
	private void playMyAudio(final int playerIndex, final String myAudioPath, final int delay)
	{
		this.postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				MediaPlayer.OnCompletionListener onAudioComplete = new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer player) 
					{
						player.release();
					}
				};
				MediaHelper.playMusic(myAudioPath, onAudioComplete);
			}
		}, delay);
	}

	/**
	 * Returns every row, field, flag and the number to the starting state. The position maps are
	 * left as they are; defineTxtVwPos(false) rebuilds them when the division stage ends again.
	 */
	private void resetScreen()
	{
		checkBtn.setEnabled(true);
		
		for(int i = 0; i < txtVwRow1.length; i++)
		{
			edtTxtInputArr[i].setText("");
			edtTxtInputArr[i].setAlpha(DULL_ALPHA);
			
			txtVwRow1[i].setText("");
			txtVwRow1[i].setAlpha(DULL_ALPHA);
			
			txtVwRow2[i].setText("");
			txtVwRow2[i].setAlpha(1);
			
			txtVwDispArr[i].setText("");
			if(i < txtVwRow3.length)
			{
				txtVwRow3[i].setText("");
			}
			if(i < txtVwMSignArr.length)
			{
				txtVwMSignArr[i].setAlpha(DULL_ALPHA);
			}
			if(i < lnVwRow2.length)
				mathUtilObj.fillRoundRectStroked(lnVwRow2[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0);
		}
		imgVwRedoStep2.setAlpha(DULL_ALPHA);
		
		edtTxtInputArr[0].setEnabled(true);
		edtTxtInputArr[0].requestFocus();
		edtTxtInputArr[0].setAlpha(1);
		modEdtTxt = edtTxtInputArr[0];
		
		txtVwHeader2.setVisibility(View.INVISIBLE);
		txtVwHeader3.setVisibility(View.INVISIBLE);
		layoutRow2.setVisibility(View.INVISIBLE);
		layoutRow3.setVisibility(View.INVISIBLE);
		layoutRow4.setVisibility(View.INVISIBLE);
		
		edtTxtOutput.setText("");
		keypadLayout.setVisibility(View.INVISIBLE);
		
		imgVwInstImg.setImageBitmap(MediaHelper.loadImage("t2_08_22"));
		AnimResourceUtil.scaleFadeView(instLayout, 960, 540, 0, 1, 300);
		instLayout.setEnabled(true);
		
		counter = 0;
		cursorPos = 0;
		isRow1 = true;
		number = screenNo == SCREEN_NO1 ? 576: 1600;
		
		mathUtilObj.fillRoundRectStroked(edtTxtOutput, Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
		
		// The feedback is faded out only when the bottom panel is visible.
		if(bottomPanel.getVisibility() == View.VISIBLE)
		{
			AnimResourceUtil.fadeView(feedbackLayout, 1.0f, 0.0f, 300, 300);
			AnimResourceUtil.transFadeView(bottomPanel, 1.0f, 0.0f, 0, 0, 0, 60, 300, 0, false);
		}
		feedbackLayout.setEnabled(true);
	}
	
	/**
	 * Hit-tests a point against each remaining slot's square of side 50 dp, scaled by
	 * getDpAsPerResolutionX, measured from the slot's stored top-left. It returns the first
	 * matching key in ascending key order, or -1. Example at scale 1: a slot stored at [100, 200]
	 * matches (120, 230) but not (160, 230), and not x = 100, because the bounds are strict.
	 */
	private int retOverlapVw(SparseArray<int[]> vwPos, int tx, int ty)
	{
		int retVal = -1;
		int minVal = 50;
	
		minVal = MkWidgetUtil.getDpAsPerResolutionX(minVal);
		int temp[];
		for(int i = 0; i < vwPos.size(); i++)
		{
			temp = vwPos.get(vwPos.keyAt(i));
			if(tx > temp[0] && tx < (temp[0] + minVal) && ty > temp[1] && ty < (temp[1] + minVal))
			{
				retVal = vwPos.keyAt(i);
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * For a wrong answer the message names the first unfinished stage, checked in stage order:
	 * divisions (counter below 8), pairing (row-1 map not empty), grouping (row-3 map not empty),
	 * then an empty output, and finally a wrong value.
	 */
	private String returnFeedbackTxt(boolean state)
	{
		if(!state)
		{
			if(counter < edtTxtInputArr.length)
			{
				return "You have not factorised the number.";
			}
			else if(txtVwPosRow1.size() != 0)
			{
				// Steps two at a time to visit each pair. A pair with either slot empty gets a red
				// stroke, and isStrokedRow2 is set so the next drag start clears it.
				for(int i = 0; i < txtVwRow2.length; i+=2)
				{
					if(app.helpers.SpriteHelper.isTextEqual(txtVwRow2[i], "") || app.helpers.SpriteHelper.isTextEqual(txtVwRow2[i+1], ""))
					{
						isStrokedRow2 = true;
						mathUtilObj.fillRoundRectStroked(lnVwRow2[i/2], Color.WHITE, ctx.getResources().getColor(R.color.l07_incorrect), 2, 0);
					}
				}
				return "You have not paired all the factors of the number.";
			}
			else if(txtVwPosRow3.size() != 0)
			{
				return "You have not grouped all the factors of the square root.";
			}
			else if(ViewHelper.isTextEqual(edtTxtOutput, ""))
			{
				return "You have not entered the square root.";
			}
			else
			{
				return "This is not the square root of the number.";
			}
		}
		
		return "Well Done! That is correct.";
	}
	
	/**
	 * Message for a rejected divisor. Zero is handled before checkIfPrime, which would call 0
	 * prime.
	 */
	private String returnTxtString(int text, int number)
	{
		String retVal = "";
		if(text == 0)
		{
			retVal = "Division by 0 is not defined.";
		}
		else
		{
			boolean isPrime = checkIfPrime(text);
			if(!isPrime)
			{
				retVal = "This is not a prime number. The factors must be prime numbers.";
			}
			else
			{
				retVal = "The prime number " + text + " is not a factor of " + number + ".";
			}
		}
		
		return retVal;
	}
	
	/**
	 * A row-2 slot accepts a factor only if its partner slot is empty or holds the same text,
	 * which keeps each pair to equal factors. Example: dropping 3 into slot 3 while slot 2 holds 2
	 * is refused; dropping 2 there is accepted.
	 */
	private boolean validateDropGroup(int retId)
	{
		boolean isValid = false;
		String dragText = txtVwDrag.getText().toString();
		
		String row2ItemText;
		TextView row2TxtVwTemp;
		if(retId%2 == 0) row2TxtVwTemp = txtVwRow2[retId+1];
		else row2TxtVwTemp = txtVwRow2[retId-1];
		
		row2ItemText = row2TxtVwTemp.getText().toString();
		if(row2ItemText.equals("") || row2ItemText.equals(dragText))
			isValid = true;
		
		return isValid;
	}
	
	/**
	 * ACTION_DOWN only shows the pressed look; the action runs on ACTION_UP. The listener returns
	 * true for every event so the view keeps receiving the rest of the gesture.
	 */
	public class ToolsTouchListener implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				String fileName = "";
				switch (v.getId())
				{
					case R.id.infoBtn:
						fileName = "t2_06_06";
						infoBtn.setImageBitmap(MediaHelper.loadImage(fileName));
						break;
					case R.id.checkImage:
						fileName = "t2_06_02";
						checkBtn.setImageBitmap(MediaHelper.loadImage(fileName));
						break;
					case R.id.imageViewRedoStep2:
						mathUtilObj.fillRoundRectBgColor(imgVwRedoStep2, hlColor, 4);
						break;
					case R.id.imageViewCloseAns:
						fileName = "t2_06_21";
						imgVwCloseAns.setImageBitmap(MediaHelper.loadImage(fileName));
						break;
					case R.id.textViewCloseToast:
						mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, hlColor, 2, 16);
						break;
					case R.id.resetbutton:
						mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, 2, 16);
						break;
					case R.id.showbutton:
						mathUtilObj.fillRoundRectStroked(txtVwShow, Color.TRANSPARENT, hlColor, 2, 16);
						break;
					default:
						break;
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				switch(v.getId())
				{
					case R.id.infoBtn:
						infoBtn.setImageBitmap(MediaHelper.loadImage("t2_06_05"));
						infoBtn.setEnabled(false);
						instLayout.setEnabled(true);
						
						AnimResourceUtil.scaleFadeView(instLayout, 960, 540, 0, 1, 300);
						if(keypadLayout.getVisibility() == View.VISIBLE)
							AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
						break;
						
					case R.id.checkImage:
						checkBtn.setImageBitmap(MediaHelper.loadImage("t2_06_01"));
						// The expected roots are 24 for 576 and 40 for 1600. The output is locked
						// while the feedback shows.
						int validNum = screenNo == SCREEN_NO1 ? 24: 40;
						
						edtTxtOutput.setEnabled(false);
						boolean res = ViewHelper.isTextEqual(edtTxtOutput, String.valueOf(validNum));
						
						int clr = ctx.getResources().getColor(res ? R.color.l07_correct: R.color.l07_incorrect);
						txtVwOutput.setText(returnFeedbackTxt(res));
						txtVwOutput.setBackgroundColor(clr);
						
						mathUtilObj.fillRoundRectStroked(edtTxtOutput, Color.WHITE, clr, 1, 4);
						
						AnimResourceUtil.fadeView(feedbackLayout, 0.0f, 1.0f, 300, 0);
						AnimResourceUtil.transFadeView(bottomPanel, 0.0f, 1.0f, 0, 60, 0, 0, 300, 300, false);
						
						checkBtn.setEnabled(false);
						findViewById(R.id.textViewFeedbackInst).setVisibility(res ? View.INVISIBLE: View.VISIBLE);
						// The feedback can be tapped away only after a wrong answer.
						feedbackLayout.setEnabled(!res);
						
						if(keypadLayout.getVisibility() == View.VISIBLE)
							AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
						
						break;
					case R.id.feedbackLayout:
						AnimResourceUtil.fadeView(feedbackLayout, 1.0f, 0.0f, 300, 300);
						AnimResourceUtil.transFadeView(bottomPanel, 1.0f, 0.0f, 0, 0, 0, 60, 300, 0, false);
						
						mathUtilObj.fillRoundRectStroked(edtTxtOutput, Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
						checkBtn.setEnabled(true);
						
						// The output reopens only once row 3 is complete. Before the drag stage
						// the map is still null, hence the null check.
						if((txtVwPosRow3 != null) && (txtVwPosRow3.size() == 0))
							edtTxtOutput.setEnabled(true);
						
						feedbackLayout.setEnabled(false);
						
						if(keypadLayout.getVisibility() != View.VISIBLE)
						{
							if(dispKeyboard())
							{
								AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
							}
						}
						break;
					case R.id.imageViewCloseAns:
						imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t2_06_20"));
						
						AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 300);
						txtVwShow.setEnabled(true);
						imgVwCloseAns.setEnabled(false);
						break;
					case R.id.textViewCloseToast:
						mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, hlColor, 1, 16);
						
						AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
						AnimResourceUtil.fadeView(toastLayout, 1.0f, 0.0f, 200, 200);
						
						txtVwCloseToast.setEnabled(false);
						break;
					case R.id.imageViewRedoStep2:
						mathUtilObj.fillRoundRectBgColor(imgVwRedoStep2, Color.WHITE, 4);
						
						// Restarts the pairing stage: rebuilding all maps makes every row-1 factor
						// draggable again, and the row-2 slots are cleared to match. isRow1 is
						// left unchanged.
						defineTxtVwPos(false);

						for(int i = 0; i < txtVwRow2.length; i++)
						{
							txtVwRow1[i].setAlpha(1);
							
							txtVwRow2[i].setText("");
							
							if(i < lnVwRow2.length)
								mathUtilObj.fillRoundRectStroked(lnVwRow2[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0);
						}
						break;
					case R.id.resetbutton:
						mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, 1, 16);
						
						resetScreen();
						break;
					case R.id.showbutton:
						mathUtilObj.fillRoundRectStroked(txtVwShow, Color.TRANSPARENT, hlColor, 1, 16);
						
						AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
						txtVwShow.setEnabled(false);
						imgVwCloseAns.setEnabled(true);
						break;
					case R.id.instLayout:
						AnimResourceUtil.scaleFadeView(instLayout, 960, 540, 1, 0, 300);
						instLayout.setEnabled(false);
						infoBtn.setEnabled(true);
						
						// The keypad comes back only while row 2 is hidden, which is the case
						// during the division stage.
						if((keypadLayout.getVisibility() != View.VISIBLE )&& (layoutRow2.getVisibility() != View.VISIBLE))
							AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
						break;
					default:
						break;	
				}
			}
			return true;
		}
	}
	
	/**
	 * Keeps the system soft keyboard hidden so digits come only from the on-screen keypad. On
	 * ACTION_UP the touched field becomes modEdtTxt and its caret becomes cursorPos. Android calls
	 * touch listeners only for enabled views, so a disabled field cannot become the target.
	 */
	public class EditTextTouchListener implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				v.requestFocus();
				
				InputMethodManager inputMethodManager =(InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				EditText txtVwTemp = (EditText) v;
				cursorPos = txtVwTemp.getSelectionStart();
				
				if(keypadLayout.getVisibility() == View.INVISIBLE)
					AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);

				modEdtTxt = txtVwTemp;
				modStr = modEdtTxt.getText().toString();
			}

			return true;
		}
	}
	
	/**
	 * Edits modEdtTxt at cursorPos through MathsResourceUtil, which returns the new caret
	 * position. Enter either submits the current divisor field to divisionMethod or, when the
	 * output is focused, hides the keypad.
	 */
	public class KeypadTouchListener implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				String fileName = (v == imgVwEnter) ? "t1_03_41": ((v == imgVwBkSp) ? "t1_03_35": "t1_03_39");
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(fileName)));
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				switch(v.getId())
				{
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					if(edtTxtOutput.hasFocus())
					{
						AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
					}
					else
					{
						// An empty field is ignored. The two-digit limit keeps the parsed value
						// small.
						if(!ViewHelper.isTextEqual(edtTxtInputArr[counter], ""))
							divisionMethod(Integer.parseInt(edtTxtInputArr[counter].getText().toString()));
					}

					return true;
					
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));
					cursorPos = mathUtilObj.delText(modEdtTxt, cursorPos);
					break;
					
				default:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));
					// at most two digits per field
					if(app.helpers.EditTextUtil.length(modEdtTxt) >= 2)
						return true;
					TextView txtVwTemp = (TextView) v;
					cursorPos = mathUtilObj.appendText(modEdtTxt, txtVwTemp.getText().toString(), cursorPos);
					break;
				}
				
				modStr = modEdtTxt.getText().toString();
			}
			
			return true;
		}
	}
	
	/**
	 * Handles both drag stages on dragLayout: while isRow1 is true, factors move from row 1 to
	 * row-2 pair slots, and afterwards from row 2 to row 3. A floating copy, txtVwDrag, follows
	 * the finger, and the release point is hit-tested against the destination map.
	 */
	public class DragTouchListener implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			int touchX, touchY, keyId;
			boolean isValid = true;
			
			SparseArray<int[]> txtVwPosTemp;
			TextView[] txtVwSrcArr, txtVwDestArr;
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					
					txtVwPosTemp = isRow1 ? txtVwPosRow1: txtVwPosRow2;
					txtVwSrcArr = isRow1 ? txtVwRow1: txtVwRow2;
					
					touchX = (int) event.getX();
					touchY = (int) event.getY();
					
					retVwId = retOverlapVw(txtVwPosTemp, touchX, touchY);
					if(retVwId != -1)
					{
						txtVwDrag.setVisibility(View.VISIBLE);
						txtVwSrcArr[retVwId].setAlpha(DULL_ALPHA);
						
						txtVwDrag.setText(txtVwSrcArr[retVwId].getText());
						mathUtilObj.fillRoundRectStroked(txtVwDrag, Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0);
						
						txtVwDrag.setX(txtVwPosTemp.get(retVwId)[0]);
						// The copy is drawn 40 dp (scaled) above the slot, and ACTION_MOVE keeps
						// it 20 by 40 dp up and to the left of the finger.
						txtVwDrag.setY(txtVwPosTemp.get(retVwId)[1] - MkWidgetUtil.getDpAsPerResolutionX(40));
						
						if(isStrokedRow2)
						{
							for(int i = 0; i < lnVwRow2.length; i++)
							{
								mathUtilObj.fillRoundRectStroked(lnVwRow2[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0);
							}
							isStrokedRow2 = false;
						}
					}
					break;
				
				case MotionEvent.ACTION_MOVE:
					if(retVwId != -1)
					{
						txtVwDrag.setX(event.getX() - MkWidgetUtil.getDpAsPerResolutionX(20));
						txtVwDrag.setY(event.getY() - MkWidgetUtil.getDpAsPerResolutionX(40));
					}
					break;
				
				case MotionEvent.ACTION_UP:
					if(retVwId != -1)
					{
						txtVwPosTemp = isRow1 ? txtVwPosRow1: txtVwPosRow2;
						SparseArray<int[]> txtVwPosTempDest = isRow1 ? txtVwPosRow2: txtVwPosRow3;
						
						txtVwSrcArr = isRow1 ? txtVwRow1: txtVwRow2;
						txtVwDestArr = isRow1 ? txtVwRow2: txtVwRow3;
						
						// The drop point is shifted 10 by 20 dp up and to the left of the finger
						// before hit-testing, half the offset used for the floating copy.
						touchX = (int) event.getX() - MkWidgetUtil.getDpAsPerResolutionX(10);
						touchY = (int) event.getY() - MkWidgetUtil.getDpAsPerResolutionX(20);
						
						keyId = retOverlapVw(txtVwPosTempDest, touchX, touchY);
						txtVwDrag.setVisibility(View.INVISIBLE);
						
						if(isRow1 && keyId != -1)
						{
							isValid = validateDropGroup(keyId);
						}
						
						if(keyId != -1 && isValid)
						{
							// Both entries are removed: the source can no longer be dragged and
							// the destination counts as filled. In the row-2 stage the partner is
							// removed too, so each pair yields one row-3 factor; eight row-1 drops
							// and four row-2 drops empty the maps.
							txtVwPosTemp.remove(retVwId);
							txtVwPosTempDest.remove(keyId);
							
							txtVwDestArr[keyId].setText(txtVwDrag.getText());
							
							if(!isRow1)
							{
								disableDragGrp(retVwId);
							}
							else
							{
								imgVwRedoStep2.setAlpha(1);
								imgVwRedoStep2.setEnabled(true);
							}
							
							// When row 1 is empty the stage switches. The row-2 map, which lost
							// its entries as slots filled, is rebuilt so all eight filled slots
							// become sources.
							if(txtVwPosRow1.size() == 0 && isRow1)
							{
								isRow1 = false;
								defineTxtVwPos(true);
							}
							
							if((txtVwPosRow1.size() == 0 && !isRow1) && layoutRow3.getVisibility() != View.VISIBLE)
							{
								AnimResourceUtil.fadeView(layoutRow3, 0, 1, 300, 0);
								AnimResourceUtil.fadeView(layoutRow4, 0, 1, 300, 0);
								AnimResourceUtil.fadeView(txtVwHeader3, 0, 1, 300, 0);
								
								imgVwInstImg.setImageBitmap(MediaHelper.loadImage("t2_08_24"));
								AnimResourceUtil.scaleFadeView(instLayout, 960, 540, 0, 1, 300);
								instLayout.setEnabled(true);
								
								imgVwRedoStep2.setAlpha(DULL_ALPHA);
								imgVwRedoStep2.setEnabled(false);
							}
							
							// When all four row-3 slots are filled, the output field opens for the
							// root and the keypad returns for it. During the first stage the row-3
							// map is still full, so this block does not run.
							if(txtVwPosRow3.size() == 0)
							{
								edtTxtOutput.setEnabled(true);
								edtTxtOutput.requestFocus();
								modEdtTxt = edtTxtOutput;
								cursorPos = 0;
								
								AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
							}
						}
						else
						{
							// A miss or a refused pair restores the source's full alpha; only a
							// refused pair shows a message.
							txtVwSrcArr[retVwId].setAlpha(1);
							if(!isValid)
							{
								displayToast("You cannot pair different numbers.");
							}
						}
						// Ends the drag, so later ACTION_MOVE events are ignored until the next
						// ACTION_DOWN finds a slot.
						retVwId = -1;
					}
					break;
			}
			return true;
		}
	}
}
