/*
 * Runs one interactive step of an algebra exercise: factorising p4 - 81 by picking one of four
 * identity rows and entering the variables a and b on an on-screen keypad, over two rows that
 * unfold one after the other. The constructor inflates the layout, loadContainer looks up, styles
 * and wires every view and builds the keypad, and an intro clip plays once. Picking a rule in
 * RuleTouchListener unlocks the open row's fields, and keypad touches edit whichever EditText
 * modEditTxt points at. The check button runs checkIdentity and the answer button runs
 * showNextStep; on success both grow the next row and move current_row from 1 to 2 to 3. Handlers
 * share state through fields rather than arguments, so any code that changes the target field must
 * update modEditTxt, cursorPos and modStr together.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc18;

import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import ui.ToastUtil;

/**
 * All screen state lives in fields that the inner listener classes read and write directly;
 * current_row and selectedIdentity decide which fields are enabled and what a check accepts.
 */
public class CustomView extends MSView{
	
	

	/**
	 * The four identity rows are apb2, amb2, apbamb and xab. Each has a touchable layout, a radio
	 * image, a text view and a verdict image, and RuleTouchListener maps them to selectedIdentity
	 * 1 to 4 in that order.
	 */
	private RelativeLayout rootContainer,xablayout,amb2layout,apb2layout,apbamblayout;
	private RelativeLayout msglayout, keypadLayout,keypadtoplayout;
	private RelativeLayout secondrowlayout,secondrowlayoutdown,thirdrowlayout,thirdrowlayoutdown;
	/**
	 * Loaded once in loadContainer; the same two drawable instances are set on all four radio
	 * images.
	 */
	private BitmapDrawable radioOff,radioOn;
	private ImageView xabimgview,apb2imgview,amb2imgview,apbambimgview;
	private ImageView firstexpimgview,secondexpimgview;
	private TextView toptxtview,xabtxtview,apb2txtview,amb2txtview,apbambtxtview;
	
	private RelativeLayout upperlayout;
	  private LinearLayout keypadCol1, keypadCol2, keypadCol3,keypadCol4;
	  /**
	   * selRuleimgView is the radio image of the rule picked in the open row, or null before a
	   * pick. selWrngimgView is the verdict image beside that rule, and it keeps its value after a
	   * row completes.
	   */
	  private ImageView selRuleimgView=null,selWrngimgView=null;
	  private ScrollView myScrollView;
	  /**
	   * Shared tick and cross images, reused for every verdict icon on the screen.
	   */
	  private BitmapDrawable crossImg, tickImg;
	  private Button checkBtn,showAnsBtn;
	  private Button welldoneclosemsgbtn;
	  private TextView msgtxtview;
	  private BitmapDrawable msgCloseDownBtn, msgCloseNBtn;
	  public Context context;
	  private TextView row1Hinttxtview,row2hinttext ;
	 /**
	  * Verdict images beside each identity row; checkIdentity fades in only the one held in
	  * selWrngimgView.
	  */
	 private ImageView apb2wrngimgView,amb2wrngimgView, apbambwrngimgView,xabwrngimgView;
	  /**
	   * Row 1 takes a, the exponent of a and b; row 2 takes a and b. Each field has a matching
	   * verdict image in the next declarations.
	   */
	  private EditText row1aedittext,row1bedittext,row1apoweredittext,row2aedittext,row2bedittext;
	  /**
	   * The field that keypad input goes to. Touches, the Enter key, each check and each revealed
	   * answer change it.
	   */
	  private EditText modEditTxt;
	  private ImageView row1aeditwrngimgView,row1beditwrngimgView, row1apowereditwrngimgView,row2aeditwrngimgView,row2beditwrngimgView;
	  private TextView firstExpimgview,secondrowAnstextview,thirdrowAnstextview,secondExptxtview;
	 private TextView row1atxtview,row1btxtview,row2atxtview,row2btxtview;
	 private int highlightColor=Color.parseColor("#F1BECF");
	  /**
	   * Radii are converted from dp to pixels by MkWidgetUtil when the view is constructed.
	   */
	  private int highlighBoxRound=MkWidgetUtil.getDpAsPerResolutionX(4);
	  private int textRound=MkWidgetUtil.getDpAsPerResolutionX(16),textBackColor=Color.parseColor("#8f8f8f");
	  private int etTxtNormClr=Color.parseColor("#FFFFFF"),etTxtNormStrkClr=Color.parseColor("#616161"),etTxtDownClr=Color.parseColor("#278df3");
	  
	 
	  
	  private TextView  row2identityTxt, rowthirdidentityTxt;
	  
	  /**
	   * Static so that the static formatExpression and setSpannable can use it. loadContainer sets
	   * it, and it must be set before any CustomTypefaceSpan is built.
	   */
	  public static Typeface myTypeface;
	 
	  /**
	   * Snapshot of the target field's text, used by the keypad's length limit. Every path that
	   * changes the target or its text refreshes it.
	   */
	  public String modStr="";
	  /**
	   * Caret position in the target field. It is passed into MediaHelper's insert and delete, and
	   * their result is stored back. It is static, so all instances of this view share it.
	   */
	  public static int cursorPos;
	  /**
	   * current_row is 1 or 2 while a row is open and 3 once both rows are done. selectedIdentity
	   * is 0 when no rule is picked, otherwise 1 to 4.
	   */
	  private int current_row=1,selectedIdentity=0;
	  /**
	   * Scratch span that setSpannable writes and formatExpression reads straight after.
	   */
	  public static Spannable spanChar;
	public int actualHeight, initialHeight;
	
	
	/**
	 * The order matters here. The layout must be inflated before loadContainer can find its views,
	 * and loadContainer must set upperlayout before the intro clip's completion handler uses it.
	 */
	public CustomView(Context context1)
	 {
	  super(context1);
	  this.context = context1;
	  
	  initAppLayout();
	  
	  loadContainer();
	 
		  // Intro clip with zero delay; mode 1 makes its completion fade out upperlayout.
		  playMyAudio(1,"cbse_g08_s01_l14_01_sc18_18",0);
	  
	 
	  MediaHelper.triggerRedraw();
	  // When the host screen is destroyed, the view's resources are disposed and the main player
	  // is released.
	  MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

	   @Override
	   public void onScreenDestroy() {
	    disposeAll();
	    MediaHelper.releaseMainPlayer();
	   }    
	  });
	  
	 }
	 
	 
	 /**
	  * Inflates the screen layout with no parent and adds it as this view's child, so later
	  * findViewById calls search its tree.
	  */
	 private void initAppLayout() {

	  LayoutInflater mInflater = (LayoutInflater) 
	    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  
	  rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s01_l14_t01_sc17, null);
	  addView(rootContainer);
	  
	 }
	 
	 /**
	  * Serves both the check button and the show-answer button, told apart by comparing v with
	  * showAnsBtn. Press gives a darker look, and release restores the normal look and then acts.
	  * It returns false, so the button's own touch handling still runs.
	  */
	 public class MyButtonTouchListener implements OnTouchListener{

	  @Override
	  public boolean onTouch(View v, MotionEvent event) {
	   switch (event.getAction()) {
	   case MotionEvent.ACTION_DOWN:
	    if(v==showAnsBtn){
	     showAnsBtn.setTextColor(Color.parseColor( "#FFFFFF"));
	     drawRoundRect(v,Color.parseColor("#42A5F5"),textRound);
	    }else{
	     drawRectWithStroke(v,Color.parseColor( "#317534"),Color.parseColor( "#275E2A"),2,textRound);
	    }
	    break;

	   case MotionEvent.ACTION_UP:
	    if(v==showAnsBtn){
	     showAnsBtn.setTextColor(Color.parseColor("#383838"));
	     drawRoundRect(v,Color.parseColor("#FFFFFF"),textRound);
	     showNextStep();
	    }else{
	     drawRectWithStroke(v,Color.parseColor( "#43A047"), Color.parseColor( "#368139"),2,textRound);
	     checkIdentity();
	    }
	   }
	   return false;
	  }
	 }
	 
	 /**
	  * Grades the open row. It passes only with identity 3 and the expected values, compared
	  * case-insensitively: row 1 needs a = p, exponent 2 and b = 9, and row 2 needs a = p and b =
	  * 3. A pass grows the next row, locks the fields and advances current_row. A fail marks each
	  * field that is still enabled, locking the ones already right, and explains in the message
	  * box. It returns whether the row passed; the callers here ignore the result.
	  */
	 private boolean checkIdentity() {
		 boolean isCorrect=false;
		 // With no rule picked only the message appears, and nothing is graded or locked.
		 if (selectedIdentity==0) {
			msgtxtview.setText("You have not selected any identity.");
			// The message box fades in while sliding up from 90 dp below its place. The visibility
			// check stops the animation replaying while the box is already up.
			if (msglayout.getVisibility()==View.INVISIBLE) {
				animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
			}
		 } else {
			 switch (current_row) {
			case 1:
				String a1=row1aedittext.getText().toString();
				String apower=row1apoweredittext.getText().toString();
				String b1=row1bedittext.getText().toString();
				if (selectedIdentity==3 && a1.equalsIgnoreCase("p") && b1.equalsIgnoreCase("9") && apower.equalsIgnoreCase("2")) {
					isCorrect=true;
					
					// Grows the second row from 0 to 364 dp over 600 ms and starts its lower
					// part's fade at 600 ms, so that part shows once the row is fully open. Tag 11
					// adds no extra work at the end.
					final ani animation = new ani(secondrowlayout, MkWidgetUtil.getDpAsPerResolutionX(364), 600);
					secondrowlayout.startAnimation(animation);
					fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 600);
					row1Hinttxtview.setVisibility(View.INVISIBLE);
					// Only the a and b icons get ticks here. Each fades in only when hidden,
					// because a field locked by an earlier partial pass already shows its tick.
					row1aeditwrngimgView.setBackground(tickImg);
					row1beditwrngimgView.setBackground(tickImg);
					if (row1aeditwrngimgView.getVisibility()==View.INVISIBLE) {
						fadeInAnim(-1, row1aeditwrngimgView, 0, 1, 100, 0);
						row1aeditwrngimgView.clearFocus();
					}
					if(row1beditwrngimgView.getVisibility()==View.INVISIBLE){
						fadeInAnim(-1, row1beditwrngimgView, 0, 1, 100, 0);
						row1beditwrngimgView.clearFocus();
						row1beditwrngimgView.setFocusable(false);
					}

					

					// Locks all three row 1 fields, so neither touch nor the keypad's focus logic
					// can reach them again.
					row1aedittext.setEnabled(false);
					row1bedittext.setEnabled(false);
					row1apoweredittext.setEnabled(false);

					row1aedittext.setFocusable(false);
					row1bedittext.setFocusable(false);
					row1apoweredittext.setFocusable(false);

					row1aedittext.setFocusableInTouchMode(false);
					row1bedittext.setFocusableInTouchMode(false); 
					row1apoweredittext.setFocusableInTouchMode(false);

					row1aedittext.setClickable(false);
					row1bedittext.setClickable(false);
					row1apoweredittext.setClickable(false);


					// Hands keypad input to row 2's first field and keeps modEditTxt, cursorPos
					// and modStr in step.
					row2aedittext.requestFocus();
					modEditTxt=row2aedittext;
					cursorPos = modEditTxt.getSelectionStart();
					modStr=modEditTxt.getText().toString(); 

					
					// Clearing selectedIdentity forces a new rule pick for row 2.
					current_row=2;
					selectedIdentity=0;

				} else {
					// The verdict beside the chosen rule depends only on the rule: a tick for
					// identity 3, otherwise a cross.
					if(selectedIdentity==3) selWrngimgView.setBackground(tickImg);else selWrngimgView.setBackground(crossImg);
					fadeInAnim(-1, selWrngimgView, 0, 1, 100, 0);
					// Each enabled field is graded on its own. A correct value gets a tick and is
					// locked for good, a wrong non-empty value gets a cross and stays editable,
					// and an empty field gets no mark. For example, a = p, exponent 3 and b empty
					// locks a, puts a cross on the exponent and leaves b unmarked.
					if (row1aedittext.isEnabled()) {
						if (a1.equalsIgnoreCase("p")) {
							row1aeditwrngimgView.setBackground(tickImg);
							fadeInAnim(-1, row1aeditwrngimgView, 0, 1, 100, 0);
							row1aedittext.setEnabled(false);
							row1aedittext.setFocusable(false);
							row1aedittext.setFocusableInTouchMode(false);
							row1aedittext.setClickable(false); 
						} else if (a1.length()>0) {
							row1aeditwrngimgView.setBackground(crossImg);
							fadeInAnim(-1, row1aeditwrngimgView, 0, 1, 100, 0);
						}
					}
					if (row1bedittext.isEnabled()) {
						if (b1.equalsIgnoreCase("9")) {
							row1beditwrngimgView.setBackground(tickImg);
							fadeInAnim(-1, row1beditwrngimgView, 0, 1, 100, 0);
							row1bedittext.setEnabled(false);
							row1bedittext.setFocusable(false);
							row1bedittext.setFocusableInTouchMode(false);
							row1bedittext.setClickable(false);
						}else if (b1.length()>0) {
							row1beditwrngimgView.setBackground(crossImg);
							fadeInAnim(-1, row1beditwrngimgView, 0, 1, 100, 0);
						}
					}
					
					if (row1apoweredittext.isEnabled()) {
						if (apower.equalsIgnoreCase("2")) {
							row1apowereditwrngimgView.setBackground(tickImg);
							fadeInAnim(-1, row1apowereditwrngimgView, 0, 1, 100, 0);
							row1apoweredittext.setEnabled(false);
							row1apoweredittext.setFocusable(false);
							row1apoweredittext.setFocusableInTouchMode(false);
							row1apoweredittext.setClickable(false);
						}else if(apower.length()>0) {
							row1apowereditwrngimgView.setBackground(crossImg);
							fadeInAnim(-1, row1apowereditwrngimgView, 0, 1, 100, 0);
						}
					}
					
					
	

					msgtxtview.setText("This is not correct.");
					// The more specific message replaces the generic one only when the rule is
					// right and all three fields are empty.
					if (selectedIdentity==3 && a1.equals("") && b1.equals("") && apower.equals("")) {
						msgtxtview.setText("You have not entered the values of the variables of the identity.");
					}
					if (msglayout.getVisibility()==View.INVISIBLE) {
						animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
					}
					
					
					// Sends the keypad to the first field still editable, in the order a,
					// exponent, b, with the caret at the end of its text.
					if (row1aedittext.isEnabled()) {
						row1aedittext.requestFocus();
						modEditTxt=row1aedittext;
						modStr=modEditTxt.getText().toString();
						cursorPos = modStr.length();
						row2aedittext.getSelectionStart();
					}else if (row1apoweredittext.isEnabled()) {
						row1apoweredittext.requestFocus();
						modEditTxt=row1apoweredittext;
						modStr=modEditTxt.getText().toString();
						cursorPos = modStr.length();
					}else if (row1bedittext.isEnabled()) {
						row1bedittext.requestFocus();
						modEditTxt=row1bedittext;
						modStr=modEditTxt.getText().toString();
						cursorPos = modStr.length();
					}
				}
				break;

			// Row 2 follows the same pattern with two fields, expecting a = p and b = 3.
			case 2:
				String a2=row2aedittext.getText().toString();
				String b2=row2bedittext.getText().toString();
				if (selectedIdentity==3 && a2.equalsIgnoreCase("p") && b2.equalsIgnoreCase("3")) {
					isCorrect=true;
					
					// Grows the third row to 120 dp over 500 ms. Its lower part fades in from 400
					// ms to 900 ms, and tag 12 then hides and disables the check and answer
					// buttons. That runs after ani has re-enabled them at 500 ms, so the final
					// disable holds.
					final ani animation = new ani(thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(120), 500);
					thirdrowlayout.startAnimation(animation);
					fadeInAnim(12, thirdrowlayoutdown, 0, 1, 500, 400);
					row2hinttext.setVisibility(View.INVISIBLE);
					row2aeditwrngimgView.setBackground(tickImg);
					row2beditwrngimgView.setBackground(tickImg);
					if (row2aeditwrngimgView.getVisibility()==View.INVISIBLE) {
						fadeInAnim(-1, row2aeditwrngimgView, 0, 1, 100, 0);
						row2aeditwrngimgView.setFocusable(false);
					}
					if (row2beditwrngimgView.getVisibility()==View.INVISIBLE) {
						fadeInAnim(-1, row2beditwrngimgView, 0, 1, 100, 0);
						row2beditwrngimgView.setFocusable(false);
					}

					

					row2aedittext.setEnabled(false);
					row2bedittext.setEnabled(false);
					
					row2aedittext.setFocusable(false);
					row2bedittext.setFocusable(false);
					
					row2aedittext.setFocusableInTouchMode(false);
					row2bedittext.setFocusableInTouchMode(false);
					
					row2aedittext.setClickable(false);
					row2bedittext.setClickable(false);

					// Row 3 ends grading; case 3 below does nothing.
					current_row=3;
					selectedIdentity=0;

				}else {
					if(selectedIdentity==3) selWrngimgView.setBackground(tickImg);else selWrngimgView.setBackground(crossImg);
					fadeInAnim(-1, selWrngimgView, 0, 1, 100, 0);
					if (row2aedittext.isEnabled()) {
						if (a2.equalsIgnoreCase("p")) {
							row2aeditwrngimgView.setBackground(tickImg);
							fadeInAnim(-1, row2aeditwrngimgView, 0, 1, 100, 0);
							row2aedittext.setEnabled(false);
							row2aedittext.setFocusable(false);
							row2aedittext.setFocusableInTouchMode(false);
							row2aedittext.setClickable(false);
						}else if (a2.length()>0) {
							row2aeditwrngimgView.setBackground(crossImg);
							fadeInAnim(-1, row2aeditwrngimgView, 0, 1, 100, 0);
						}
					}
					if (row2bedittext.isEnabled()) {
						if (b2.equalsIgnoreCase("3")) {
							row2beditwrngimgView.setBackground(tickImg);
							fadeInAnim(-1, row2beditwrngimgView, 0, 1, 100, 0);
							row2bedittext.setEnabled(false);
							row2bedittext.setFocusable(false);
							row2bedittext.setFocusableInTouchMode(false);
							row2bedittext.setClickable(false);
						}else if (b2.length()>0) {
							row2beditwrngimgView.setBackground(crossImg);
							fadeInAnim(-1, row2beditwrngimgView, 0, 1, 100, 0);
						}
					}
					
					msgtxtview.setText("This is not correct.");
					// As in row 1, the empty-values message is used only when the rule is right
					// and both fields are empty.
					if (selectedIdentity==3 && a2.equals("") && b2.equals("")) {
						msgtxtview.setText("You have not entered the values of the variables of the identity.");
					}
					if (msglayout.getVisibility()==View.INVISIBLE) {
						animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
					}
					// Focus returns to a if it is still editable, otherwise to b, with the caret
					// at the end.
					if (row2aedittext.isEnabled()) {
						row2aedittext.requestFocus();
						modEditTxt=row2aedittext;
						modStr=modEditTxt.getText().toString();
						cursorPos = modStr.length();
					}else if (row2bedittext.isEnabled()) {
						row2bedittext.requestFocus();
						modEditTxt=row2bedittext;
						modStr=modEditTxt.getText().toString();
						cursorPos = modStr.length();
					}
				}
				break;
			case 3:
				
				break;
			}
		 }
		 
		 // After a pass the chosen radio is cleared and selRuleimgView goes back to null.
		 // RuleTouchListener reads that null as the first pick of the next row and uses it to
		 // unlock that row's fields.
		 if (isCorrect) {
			if (selRuleimgView!=null) {
				selRuleimgView.setBackground(radioOff);
			}
			keypadtoplayout.setClickable(true);
			selRuleimgView=null;
		}
		 return isCorrect;
	}
	 


	/**
	 * Builds the keypad in four columns and wires the backspace and Enter images from the layout.
	 * It then points input at row 1's a field with an empty text snapshot.
	 */
	@SuppressWarnings("deprecation")
	private void initKeyboard() {
	  int i = 0;
	  // Digits are spread across the columns: 0, 4 and 8 in column 1; 1, 5 and 9 in column 2; 2
	  // and 6 in column 3; 3 and 7 in column 4. Each key's id is 1000 plus its digit, which
	  // KeypadTouchListener turns back into the digit with id % 1000.
	  for(i=0;i<=9;i++)
	  {
	   LinearLayout ll = keypadCol1;
	   if(i==1||i==5||i==9) ll = keypadCol2;
	   else if(i==2||i==6) ll = keypadCol3;
	   else if(i==3||i==7) ll = keypadCol4;
	   createKey(ll,1000+i,MkWidgetUtil.getDpAsPerResolutionX(49),Color.parseColor("#383838"),String.valueOf(i),false);
	  }

	  // Letters and signs take ids 1010 to 1014, and only the letters are drawn in the italic
	  // face.
	  createKey(keypadCol1,1010,MkWidgetUtil.getDpAsPerResolutionX(49),Color.parseColor("#383838"),"p",true);
	  createKey(keypadCol2,1011,MkWidgetUtil.getDpAsPerResolutionX(49),Color.parseColor("#383838"),"q",true);
	  createKey(keypadCol3,1012,MkWidgetUtil.getDpAsPerResolutionX(49),Color.parseColor("#383838"),"-",false);
	  createKey(keypadCol3,1013,MkWidgetUtil.getDpAsPerResolutionX(49),Color.parseColor("#383838"),"r",true);
	  createKey(keypadCol4,1014,MkWidgetUtil.getDpAsPerResolutionX(49),Color.parseColor("#383838"),"+",false);
	  
	  // Removing and re-adding the backspace image moves it to the end of column 4, below the keys
	  // just added there.
	  ImageView backBtn = (ImageView) findViewById(R.id.imageViewBckSp);
	  keypadCol4.removeView(backBtn);
	  keypadCol4.addView(backBtn);
	  backBtn.setOnTouchListener(new KeypadTouchListener());
	  backBtn.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_01")));	
	  backBtn.setImageBitmap(MediaHelper.loadImage("t1_16_03"));	

	  ImageView enterBtn = (ImageView) findViewById(R.id.imageViewEnter);
	  enterBtn.setOnTouchListener(new KeypadTouchListener());
	  enterBtn.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_09")));  
	  enterBtn.setImageBitmap(MediaHelper.loadImage("t1_16_04"));  
	  // The + key (id 1014) is dimmed and disabled; findViewById finds it by the id that createKey
	  // gave it.
	  findViewById(1014).setEnabled(false);
	  findViewById(1014).setAlpha(0.4f);
	  
	  // Starting target for the keypad; it must run after loadContainer has found row1aedittext.
	  row1aedittext.requestFocus();
	  modEditTxt=row1aedittext;
	  cursorPos = modEditTxt.getSelectionStart();
	  modStr="";
	 }
	 
	 /**
	  * Adds one square key, size pixels on each side, to a column with a top margin of 10 dp for
	  * ids below 1003 and 9 dp for all others. The minus key uses text size 36 instead of 22. For
	  * italic keys the typeface span covers only the first character, which is the whole label for
	  * the one-letter keys.
	  */
	 private void createKey(LinearLayout layout, int keyId,int size, int txtColor, String strId, boolean isItalic){
	  int margin = keyId<1003 ?10:9;
	  margin = MkWidgetUtil.getDpAsPerResolutionX(margin);
	 
	  int normal_resize_txt=22;
	  
	  if(keyId==1012){
	   normal_resize_txt=36;
	  }
	 
	  LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(size, size);
	  layParams.setMargins(0, margin, 0, 0);
	  TextView txtViewRow = new TextView(context);
	  if(isItalic)
	  {
	   SpannableString newcharspn = new SpannableString(strId);
	   // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the flag used for every span in this file.
	   newcharspn.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),0, 1, 33);
	   txtViewRow.setText(newcharspn);
	  }
	  else
		  txtViewRow.setText(strId);
	  txtViewRow.setTextColor(txtColor);
	  txtViewRow.setId(keyId);
	  txtViewRow.setGravity(Gravity.CENTER);
	  MediaHelper.setTextSizeDp(txtViewRow, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(normal_resize_txt));
	  txtViewRow.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t1_16_01")));
	  txtViewRow.setOnTouchListener(new KeypadTouchListener());
	  layout.addView(txtViewRow, layParams);
	 }

	 /**
	  * Replaces the view's background with a new shape filled with fillColor. The corners are
	  * rounded only when cornerRadius is positive, and a stroke strokeWidth pixels wide outlines
	  * it.
	  */
	 private void drawRectWithStroke(View v, int fillColor, int strokeColor, int strokeWidth, int cornerRadius) {
		  GradientDrawable shape = app.helpers.EditTextUtil.createShape(fillColor, 0);
		  if (cornerRadius > 0) {
			  shape.setCornerRadius(cornerRadius);
		  }
		  shape.setStroke(strokeWidth, strokeColor);
		  v.setBackground(shape);
	 }

	 /**
	  * Like drawRectWithStroke without the outline; here the corner radius is always applied.
	  */
	 private void drawRoundRect(View v, int fillColor, int cornerRadius) {
		  GradientDrawable shape = app.helpers.EditTextUtil.createShape(fillColor, 0);
		  shape.setCornerRadius(cornerRadius);
		  v.setBackground(shape);
	 }
	  
	 /**
	  * Looks up, styles and wires every view, builds the spanned formula texts, and builds the
	  * keypad last, because initKeyboard focuses row1aedittext, which is found here.
	  */
	 private void loadContainer() {

 	 findViewById(R.id.imageView1).setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_08")));
	  findViewById(R.id.imageView2).setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_08")));
	  findViewById(R.id.imageView3).setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_08")));
	  
	  // These drawables are shared by every radio and verdict icon; the views hold references to
	  // them rather than copies.
	  radioOn = new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_11"));
	  radioOff = new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_12"));
	  crossImg=new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_05"));
	  tickImg=new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_06"));
	  
	  
	  keypadtoplayout=(RelativeLayout) findViewById(R.id.keypadtoplayout);
	  keypadtoplayout.setClickable(true);
	  keypadLayout=(RelativeLayout) findViewById(R.id.keypadLayout);
	  keypadLayout.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_13")));
	  
	  keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
	  keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
	  keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
	  keypadCol4 = (LinearLayout) findViewById(R.id.keypadCol4);
	  // This must run before the first CustomTypefaceSpan below, and the static formatExpression
	  // relies on it too.
	  myTypeface=Typeface.createFromAsset(getResources().getAssets(),
	                 "font/Dustismo_Roman_Italic.ttf");


	// In "Factorise p4 - 81", index 10 is p and index 11 is the exponent 4. The helper gets the
	// letter's range, its result is set over the exponent, and the RelativeSizeSpan then shrinks
	// the exponent to 75 percent.
	SpannableString newcharspn = new SpannableString("Factorise p4 - 81");
	newcharspn.setSpan(ViewHelper.setSuperscriptSpan(newcharspn,
	                    new CustomTypefaceSpan("sans-serif",
	                                   myTypeface), 10, 11, 33), 11, 12, 33);
	StyleHelper.setRelativeSizeSpan(0.75f, newcharspn, 11, 12, 33);

   	toptxtview= (TextView) findViewById(R.id.toptxtview);
   	
   	// Each span built here is passed into the next setTextAndStartSpannable call along with the
   	// next view. Span offsets count characters of the literal string: in "(a + b)2 = a2 + 2ab +
   	// b2" the letters are at 1, 5, 11, 17-18 and 22, and the exponents at 7, 12 and 23. Changing a
   	// literal means recounting its offsets.
   	SpannableString spn_text = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(toptxtview,newcharspn,"(a + b)2 = a2 + 2ab + b2");
	spn_text.setSpan(new CustomTypefaceSpan("sans-serif",
	                    myTypeface), 1, 2, 33);
	spn_text.setSpan(ViewHelper.setSuperscriptSpan(spn_text,
	                    new CustomTypefaceSpan("sans-serif",
	                                   myTypeface), 5, 6, 33), 7, 8, 33);
	spn_text.setSpan(new RelativeSizeSpan(0.75f),7,8,33);
	spn_text.setSpan(ViewHelper.setSuperscriptSpan(spn_text,
	                    new CustomTypefaceSpan("sans-serif",
	                                   myTypeface), 11, 12, 33), 12, 13, 33);
	spn_text.setSpan(new RelativeSizeSpan(0.75f),12,13,33);
	spn_text.setSpan(new CustomTypefaceSpan("sans-serif",
	                    myTypeface), 17, 19, 33);
	spn_text.setSpan(ViewHelper.setSuperscriptSpan(spn_text,
	                    new CustomTypefaceSpan("sans-serif",
	                                   myTypeface), 22, 23, 33), 23, 24, 33);
	StyleHelper.setRelativeSizeSpan(0.75f, spn_text, 23, 24, 33);


  	 apb2layout=(RelativeLayout) findViewById(R.id.apb2layout);apb2layout.setOnTouchListener(new RuleTouchListener());
	  apb2imgview=(ImageView) findViewById(R.id.apb2imgview);
	  apb2imgview.setBackground(radioOff);
	 
	   apb2txtview= (TextView) findViewById(R.id.apb2txtview);
	  // "(a - b)2 = a2 - 2ab + b2" has the same length and layout as the previous string, so the
	  // offsets are identical.
	  SpannableString spn_textapb2 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apb2txtview, spn_text ,"(a - b)2 = a2 - 2ab + b2");
	  spn_textapb2.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 1, 2, 33);
	  spn_textapb2.setSpan(ViewHelper.setSuperscriptSpan(spn_textapb2,
	                      new CustomTypefaceSpan("sans-serif",
	                                     myTypeface), 5, 6, 33), 7, 8, 33);
	  spn_textapb2.setSpan(new RelativeSizeSpan(0.75f),7,8,33);
	  spn_textapb2.setSpan(ViewHelper.setSuperscriptSpan(spn_textapb2,
	                      new CustomTypefaceSpan("sans-serif",
	                                     myTypeface), 11, 12, 33), 12, 13, 33);
	  spn_textapb2.setSpan(new RelativeSizeSpan(0.75f),12,13,33);
	  spn_textapb2.setSpan(new CustomTypefaceSpan("sans-serif",
			 myTypeface), 17, 19, 33);
	  spn_textapb2.setSpan(ViewHelper.setSuperscriptSpan(spn_textapb2,
			 new CustomTypefaceSpan("sans-serif",
					myTypeface), 22, 23, 33), 23, 24, 33);
	  StyleHelper.setRelativeSizeSpan(0.75f, spn_textapb2, 23, 24, 33);

	  amb2layout=(RelativeLayout) findViewById(R.id.amb2layout);	
	  amb2layout.setOnTouchListener(new RuleTouchListener());
	  amb2imgview=(ImageView) findViewById(R.id.amb2imgview);
	  amb2imgview.setBackground(radioOff);
	  
	  amb2txtview= (TextView) findViewById(R.id.amb2txtview);
	  // In "(a + b) (a - b) = a2 - b2" the letters are at 1, 5, 9, 13, 18 and 23, and the
	  // exponents at 19 and 24.
	  SpannableString spn_textamb2 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(amb2txtview, spn_textapb2,"(a + b) (a - b) = a2 - b2");
	  spn_textamb2.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 1, 2, 33);
	  spn_textamb2.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 5, 6, 33);
	  spn_textamb2.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 9, 10, 33);
	  spn_textamb2.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 13, 14, 33);
	  spn_textamb2.setSpan(ViewHelper.setSuperscriptSpan(spn_textamb2,
			 new CustomTypefaceSpan("sans-serif",
					myTypeface), 18, 19, 33), 19, 20, 33);
	  spn_textamb2.setSpan(new RelativeSizeSpan(0.75f),19,20,33);
	  spn_textamb2.setSpan(ViewHelper.setSuperscriptSpan(spn_textamb2,
			 new CustomTypefaceSpan("sans-serif",
					myTypeface), 23, 24, 33), 24, 25, 33);
	  StyleHelper.setRelativeSizeSpan(0.75f, spn_textamb2, 24, 25, 33);

	  apbamblayout=(RelativeLayout) findViewById(R.id.apbamblayout);
	  apbamblayout.setOnTouchListener(new RuleTouchListener());
	  apbambimgview=(ImageView) findViewById(R.id.apbambimgview);
	  apbambimgview.setBackground(radioOff);
	  
	  
	  apbambtxtview= (TextView) findViewById(R.id.apbambtxtview);
	  // In "(x + a) (x + b) = x2 + (a + b)x + ab" the italic spans cover x, a and b at 1, 5, 9,
	  // 13, 18, 24, 28 and 30, and the closing ab at 34 to 36. The one exponent is at 19.
	  SpannableString spn_textapbamb = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apbambtxtview, spn_textamb2,"(x + a) (x + b) = x2 + (a + b)x + ab");
	  spn_textapbamb.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 1, 2, 33);
	  spn_textapbamb.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 5, 6, 33);
	  spn_textapbamb.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 9, 10, 33);
	  spn_textapbamb.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 13, 14, 33);
	  spn_textapbamb.setSpan(ViewHelper.setSuperscriptSpan(spn_textapbamb,
	                      new CustomTypefaceSpan("sans-serif",
	                                     myTypeface), 18, 19, 33), 19, 20, 33);
	  spn_textapbamb.setSpan(new RelativeSizeSpan(0.75f),19,20,33);
	  spn_textapbamb.setSpan(new CustomTypefaceSpan("sans-serif",
			 myTypeface), 24, 25, 33);
	  spn_textapbamb.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 28, 29, 33);
	  spn_textapbamb.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 30, 31, 33);
	  spn_textapbamb.setSpan(new CustomTypefaceSpan("sans-serif",
	                      myTypeface), 34, 36, 33);
	  
	  xablayout=(RelativeLayout) findViewById(R.id.xablayout);
	  xablayout.setOnTouchListener(new RuleTouchListener());
	  xabimgview=(ImageView) findViewById(R.id.xabimgview);
	  xabimgview.setBackground(radioOff);
	  xabtxtview= (TextView) findViewById(R.id.xabtxtview);
	  xabtxtview.setText(spn_textapbamb);
	 
	  checkBtn=(Button) findViewById(R.id.checkBtn);
	  // The check button is green with a darker stroke and the answer button is white with rounded
	  // corners; MyButtonTouchListener swaps these looks on press.
	  drawRectWithStroke(checkBtn,Color.parseColor( "#43A047"), Color.parseColor( "#368139"),2,textRound);
	  checkBtn.setOnTouchListener(new MyButtonTouchListener());
	  
	  showAnsBtn=(Button) findViewById(R.id.showAnsBtn);
	  drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"),textRound);
	  showAnsBtn.setOnTouchListener(new MyButtonTouchListener());
	  
	  // The italic spans on the hint sit at fixed offsets in this exact sentence, so any change of
	  // wording needs them recounted.
	  SpannableString hintSpn = new SpannableString("First select an identity to simplify the highlighted terms and then enter the values of variables a and b.");
	  hintSpn.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 103, 104, 33);
	  hintSpn.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 97, 98, 33);
	  row1Hinttxtview=(TextView) findViewById(R.id.textView3);
	  row1Hinttxtview.setText(hintSpn);
	  
	  drawRoundRect(row1Hinttxtview,textBackColor,textRound);
	  
	  // In "p4 - 81", p is at 0 and its exponent is at 1.
	  SpannableString spn = new SpannableString("p4 - 81");
	  spn.setSpan(ViewHelper.setSuperscriptSpan(spn,
              new CustomTypefaceSpan("sans-serif",
                             myTypeface), 0, 1, 33), 1, 2, 33);
	  StyleHelper.setRelativeSizeSpan(0.75f, spn, 1, 2, 33);
	  firstExpimgview=(TextView) findViewById(R.id.firstExpimgview);
	  firstExpimgview.setText(spn);
	   firstexpimgview=(ImageView) findViewById(R.id.firstexpimgview);
	  // The ImageView firstexpimgview draws the highlight box behind the expression shown in the
	  // TextView firstExpimgview.
	  drawRoundRect(firstexpimgview,highlightColor,highlighBoxRound);
	  
	// "a = " is italicised at index 0, and the span returned for "b = " gets the same treatment;
	// row 2 reuses both labels.
	SpannableString aLabelSpn = new SpannableString("a = ");
	aLabelSpn.setSpan(new CustomTypefaceSpan("sans-serif",
                  myTypeface), 0, 1, 33);
	  
	  row1atxtview=(TextView) findViewById(R.id.row1atxtview);
	  SpannableString bLabelSpn = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(row1atxtview,aLabelSpn,"b = ");
	  bLabelSpn.setSpan(new CustomTypefaceSpan("sans-serif",
              myTypeface), 0, 1, 33);
	  row1btxtview=(TextView) findViewById(R.id.row1btxtview);
	  row1btxtview.setText(bLabelSpn);
	  row1aedittext=(EditText) findViewById(R.id.row1aedittext);
	  // Fields start at 40 percent opacity. RuleTouchListener brings them to full opacity when a
	  // rule is first picked in their row.
	  row1aedittext.setAlpha(0.4f);
	  drawRectWithStroke(row1aedittext,etTxtNormClr,etTxtNormStrkClr,1,highlighBoxRound);
	  row1aedittext.setOnTouchListener(new MyEditTouchListener());
	  row1aedittext.setOnClickListener(new EditTextClickListener());
	  row1aedittext.setLongClickable(false);
	  row1bedittext=(EditText) findViewById(R.id.row1bedittext);
	  drawRectWithStroke(row1bedittext,etTxtNormClr,etTxtNormStrkClr,1,highlighBoxRound);
	  row1bedittext.setAlpha(0.4f);
	  row1bedittext.setOnTouchListener(new MyEditTouchListener());
	  row1bedittext.setOnClickListener(new EditTextClickListener());
	  row1bedittext.setLongClickable(false);
	  row1aeditwrngimgView=(ImageView) findViewById(R.id.row1aeditwrngimgView);
	  row1beditwrngimgView=(ImageView) findViewById(R.id.row1beditwrngimgView);
	  row1apowereditwrngimgView=(ImageView) findViewById(R.id.row1apowereditwrngimgView);
	  row1apoweredittext=(EditText) findViewById(R.id.row1apoweredittext);
	  drawRectWithStroke(row1apoweredittext,etTxtNormClr,etTxtNormStrkClr,1,highlighBoxRound);
	  row1apoweredittext.setAlpha(0.4f);
	  row1apoweredittext.setOnTouchListener(new MyEditTouchListener());
	  row1apoweredittext.setOnClickListener(new EditTextClickListener());
	  row1apoweredittext.setLongClickable(false);
	  
	  msglayout=(RelativeLayout) findViewById(R.id.msglayout);
	  // Message box used for every check result and hint. animSet shows and hides it, and several
	  // handlers slide it away on their next touch.
	  msglayout.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_13_11")));
	  msgtxtview = (TextView)findViewById(R.id.msgtxtview);
	  welldoneclosemsgbtn=(Button) findViewById(R.id.welldoneclosemsgbtn);
	  welldoneclosemsgbtn.setOnTouchListener(new CloseMsgTouchListener());
	  msgCloseDownBtn = new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_16"));
	  msgCloseNBtn = new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_16_15"));
	  welldoneclosemsgbtn.setBackground(msgCloseNBtn);
	  myScrollView = (ScrollView) findViewById(R.id.myScrollView);
	  myScrollView.setVerticalScrollBarEnabled(true);
	  // FOCUS_BEFORE_DESCENDANTS together with focusable-in-touch-mode lets the scroll view take
	  // focus itself before any child. Its touch listener requests focus on every touch and
	  // returns false, so scrolling still works.
	  myScrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
	  myScrollView.setFocusable(true);
	  myScrollView.setFocusableInTouchMode(true);
	   myScrollView.setOnTouchListener(new View.OnTouchListener() {

	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
	     v.requestFocusFromTouch();
	     return false;
	    }
	   });
	   apb2wrngimgView=(ImageView) findViewById(R.id.apb2wrngimgView);
	   amb2wrngimgView=(ImageView) findViewById(R.id.amb2wrngimgView);
	   apbambwrngimgView=(ImageView) findViewById(R.id.apbambwrngimgView);
	   xabwrngimgView=(ImageView) findViewById(R.id.xabwrngimgView);
	   
	   
	   
	   // ani grows secondrowlayout; its lower part, secondrowlayoutdown, is faded in separately by
	   // fadeInAnim.
	   secondrowlayout=(RelativeLayout) findViewById(R.id.secondrowlayout);
	   secondrowlayoutdown=(RelativeLayout) findViewById(R.id.secondrowlayoutdown);
	   
	   
	   // In "= (p2) 2 - (9) 2", p is at 3 with its exponent at 4, and plain superscripts at 7 and
	   // 15 mark the outer squares.
	   spn = new SpannableString("= (p2) 2 - (9) 2");
	   spn.setSpan(ViewHelper.setSuperscriptSpan(spn,
	                       new CustomTypefaceSpan("sans-serif",
	                                      myTypeface), 3, 4, 33), 4, 5, 33);
	   spn.setSpan(new RelativeSizeSpan(0.75f),4,5,33);
	   spn.setSpan(new SuperscriptSpan(), 7, 8, 33);
	   spn.setSpan(new RelativeSizeSpan(0.75f),7,8,33);
	   spn.setSpan(new SuperscriptSpan(), 15, 16, 33);
	   StyleHelper.setRelativeSizeSpan(0.75f, spn, 15, 16, 33);
	   secondrowAnstextview=(TextView) findViewById(R.id.secondrowAnstextview);
	   secondrowAnstextview.setText(spn);
	  
	  // Row 2's hint reuses the same spanned sentence as row 1.
	  row2hinttext=(TextView) findViewById(R.id.row2hinttext);
	  drawRoundRect(row2hinttext,textBackColor,textRound);
	  row2hinttext.setText(hintSpn);
	  secondexpimgview=(ImageView) findViewById(R.id.secondexpimgview);
	  drawRoundRect(secondexpimgview,highlightColor,highlighBoxRound);
	  
	  // In "= (p2 + 9) (p2 - 9)" the letters are at 3 and 12 and their exponents at 4 and 13.
	  spn = new SpannableString("= (p2 + 9) (p2 - 9)");
	   spn.setSpan(ViewHelper.setSuperscriptSpan(spn,
	                       new CustomTypefaceSpan("sans-serif",
	                                      myTypeface), 3, 4, 33), 4, 5, 33);
	   spn.setSpan(new RelativeSizeSpan(0.75f),4,5,33);
	   spn.setSpan(ViewHelper.setSuperscriptSpan(spn,
	            new CustomTypefaceSpan("sans-serif",
	                           myTypeface), 12, 13, 33), 13, 14, 33);
	   StyleHelper.setRelativeSizeSpan(0.75f, spn, 13, 14, 33);
	   
	   
	   secondExptxtview=(TextView) findViewById(R.id.secondExptxtview);
	   secondExptxtview.setText(spn);
	   row2atxtview=(TextView) findViewById(R.id.row2atxtview);
	   row2atxtview.setText(aLabelSpn);
	   row2btxtview=(TextView) findViewById(R.id.row2btxtview);
	   row2btxtview.setText(bLabelSpn);
      // Row 2's fields get the same dimmed start, frame and listeners as row 1's.
      row2aedittext=(EditText) findViewById(R.id.row2aedittext);
      row2aedittext.setAlpha(0.4f);
      drawRectWithStroke(row2aedittext,etTxtNormClr,etTxtNormStrkClr,1,highlighBoxRound);
      row2aedittext.setOnTouchListener(new MyEditTouchListener());
      row2aedittext.setOnClickListener(new EditTextClickListener());
      row2aedittext.setLongClickable(false);
      row2bedittext=(EditText) findViewById(R.id.row2bedittext);
      row2bedittext.setAlpha(0.4f);
      drawRectWithStroke(row2bedittext,etTxtNormClr,etTxtNormStrkClr,1,highlighBoxRound);
      row2bedittext.setOnTouchListener(new MyEditTouchListener());
      row2bedittext.setOnClickListener(new EditTextClickListener());
      row2bedittext.setLongClickable(false);
      row2aeditwrngimgView=(ImageView) findViewById(R.id.row2aeditwrngimgView);
      row2beditwrngimgView=(ImageView) findViewById(R.id.row2beditwrngimgView);
      
      thirdrowlayout=(RelativeLayout) findViewById(R.id.thirdrowlayout);
	  thirdrowlayoutdown=(RelativeLayout) findViewById(R.id.thirdrowlayoutdown);
	  thirdrowAnstextview=(TextView) findViewById(R.id.thirdrowAnstextview);
	  // In "= (p2 + 9) (p + 3) (p - 3)" only the first p has an exponent; the p at 12 and the p at
	  // 20 are just italic.
	  spn = new SpannableString("= (p2 + 9) (p + 3) (p - 3)");
	   spn.setSpan(ViewHelper.setSuperscriptSpan(spn,
	                       new CustomTypefaceSpan("sans-serif",
	                                      myTypeface), 3, 4, 33), 4, 5, 33);
	   spn.setSpan(new RelativeSizeSpan(0.75f),4,5,33);
	   
	   
	   spn.setSpan(new CustomTypefaceSpan("sans-serif",
               myTypeface), 12, 13, 33);
	   
	   spn.setSpan(new CustomTypefaceSpan("sans-serif",
               myTypeface), 20, 21, 33);

	   
	   thirdrowAnstextview.setText(spn);
	   
	   thirdrowAnstextview.setText(spn);
	   
	   // Both explanation lines embed the "(a + b) (a - b) = a2 - b2" span built above, the
	   // identity that checkIdentity accepts as number 3.
	   row2identityTxt=(TextView) findViewById(R.id.row2identityTxt);
	   row2identityTxt.setText("Using the identity  ");
	   row2identityTxt.append(spn_textamb2);
	   row2identityTxt.append("  we get,");

	   rowthirdidentityTxt=(TextView) findViewById(R.id.rowthirdidentityTxt);
	   rowthirdidentityTxt.setText("Using the identity  ");
	   rowthirdidentityTxt.append(spn_textamb2);
	   rowthirdidentityTxt.append("  we get,");
	   
	   
	   // upperlayout stays clickable until the intro clip completes and playMyAudio turns that
	   // off.
	   upperlayout=(RelativeLayout) findViewById(R.id.upperlayout);
	  upperlayout.setClickable(true);
	  initKeyboard();
	 }
	 
	 
	 
	 /**
	  * Fades a view between alpha 0 and 1 after delay ms and keeps the end state; when done, it
	  * sets the visibility to match. Visibility checks elsewhere therefore see the new state only
	  * after the fade ends. tempRow 12 marks the last row's fade and, at its end, fades out and
	  * disables the outline, answer and check buttons; the other tags add nothing.
	  */
	 private void fadeInAnim(final int tempRow, final View view, final int fromAlpha, final int toAlpha, int duration, int delay) {
		  Animation animFadeIn = new AlphaAnimation(fromAlpha, toAlpha);
		  animFadeIn.setDuration(duration);
			animFadeIn.setStartOffset(delay);
		    // Without fillAfter the view would jump back to its starting alpha when the animation
		    // ends.
		    animFadeIn.setFillAfter(true);
		  view.startAnimation(animFadeIn);
		  
		  /* set AnimationListener */
		  animFadeIn.setAnimationListener(new Animation.AnimationListener() {
		   
		   @Override
		   public void onAnimationStart(Animation animation) {}
		   
		   @Override
		   public void onAnimationRepeat(Animation animation) {}
		   
		   @Override
		   public void onAnimationEnd(Animation animation) {
		    if (toAlpha==1) {
				 view.setVisibility(View.VISIBLE);
			} else {
				 view.setVisibility(View.INVISIBLE);
			}
		    // Only the third row's fade, started with tag 12, ends the exercise this way.
		    if(tempRow==12){
		    	fadeInAnim(-1, findViewById(R.id.outlineImgview), 1, 0, 100, 0);
		    	fadeInAnim(-1, showAnsBtn, 1, 0, 100, 0);
		    	fadeInAnim(-1, checkBtn, 1, 0, 100, 0);
		    	showAnsBtn.setEnabled(false);
				checkBtn.setEnabled(false);	
		    	
		    }
		    
		   }
		  });
		 }

	 
	 /**
	  * Slides and fades a RelativeLayout together. The alpha runs from fromAlpha to toAlpha while
	  * a translation moves the layout from (startXVal, startYVal) to (endXVal, endYVal), both
	  * lasting duration ms after a start delay of start ms. Callers show the message box with Y
	  * going from 90 dp to 0 and hide it with Y going from 0 to 90 dp.
	  */
	 private void animSet(RelativeLayout v,float fromAlpha,float toAlpha,int duration,int start,float startXVal,float endXVal,float startYVal,float endYVal){
		  
		  AlphaAnimation alpha = StyleHelper.setVisibleAndNewFade(v, fromAlpha, toAlpha);
		  alpha.setDuration(duration);
		  alpha.setStartOffset(start);
		  alpha.setFillAfter(true);
		  
		  TranslateAnimation anim = new TranslateAnimation(startXVal, endXVal,startYVal, endYVal);
		  anim.setDuration(duration);
		  
		  AnimationSet animSet= app.helpers.ViewHelper.createDelayedAnimationSet(anim, start, true, true);
		  CommonHelper.setFillAfterAndAddBoth(animSet, true, alpha, anim);
		  v.startAnimation(animSet);
		  
		 // When the translation ends, the final visibility is set, and the callers' VISIBLE and
		 // INVISIBLE checks rely on it.
		 anim.setAnimationListener(new Animation.AnimationListener() {

			 @Override
			 public void onAnimationStart(Animation animation) {
				 
				 
			 }

			 @Override
			 public void onAnimationRepeat(Animation animation) {

			 }

			 @Override
			 public void onAnimationEnd(Animation animation) {
					
				 if (toAlpha==1) {
					v.setVisibility(View.VISIBLE);
				}else {
					v.setVisibility(View.INVISIBLE);
				}
		    }
		   });
		  
		 }
	 
	 
	 
	 /**
	  * Animates a row's height from 0 to layHeight pixels. While it runs both action buttons are
	  * disabled; at its end they are re-enabled and the scroll view moves to the bottom so the new
	  * row comes into view. The row must sit in a LinearLayout, because its layout params are cast
	  * to LinearLayout.LayoutParams.
	  */
	 public class ani extends Animation implements Animation.AnimationListener {
		  public RelativeLayout ril1;
		  public int layHeight;
		  public int duration;

		  public ani(RelativeLayout ril1, int layHeight, int duration) {
		   this.ril1 = ril1;
		   this.layHeight = layHeight;
		   this.duration = duration;
		  }

		  @Override
		  public void applyTransformation(float interpolatedTime, Transformation t) {
		   // Height grows linearly with time. With layHeight equal to 364 dp in pixels, the row is
		   // 182 dp tall at interpolatedTime 0.5 and reaches full height at 1, which fillAfter
		   // keeps.
		   int newHeight = (int) (layHeight * interpolatedTime);
		   LinearLayout.LayoutParams paramsThumb = (LinearLayout.LayoutParams) ril1.getLayoutParams();
		   paramsThumb.height = newHeight;
		   ril1.setLayoutParams(paramsThumb);
		   ril1.requestLayout();
		  }

		  @Override
		  public void initialize(int width, int height, int parentWidth,int parentHeight) {
		   super.initialize(width, height, parentWidth, parentHeight);
		   initialHeight = actualHeight;
		   setDuration(duration);
		      setFillAfter(true);
		      setInterpolator(new LinearInterpolator());
		      setAnimationListener(this);
		  }

		  @Override
		  public boolean willChangeBounds() {
		   return true;
		  }

		  @Override
		  public void onAnimationStart(Animation animation) {
		   
		   showAnsBtn.setEnabled(false);
		   checkBtn.setEnabled(false);
		   
		  }

		  @Override
		  public void onAnimationEnd(Animation animation) {
		   
		   showAnsBtn.setEnabled(true);
		   checkBtn.setEnabled(true);
		      // Posted to the scroll view's queue, so the scroll runs after the current pass
		      // rather than inside the animation callback.
		      myScrollView.post(new Runnable() { 
		            @Override
		            public void run() { 
		                myScrollView.smoothScrollTo(0, myScrollView.getBottom()); 
		            } 
		      });
		  }

		  @Override
		  public void onAnimationRepeat(Animation animation) {
		   
		  }
		 }
	 
	 
	 
	 
	 /**
	  * Reveals the answer for the open row. It clears that row's marks, shows the tick beside
	  * identity 3, fills in and locks the expected values, grows the next row as a passing check
	  * would, and advances current_row. In row 3 only the reset at the end runs.
	  */
	 private void showNextStep() {
		 
		  // The message box slides 90 dp down while fading out, then becomes invisible.
		  if (msglayout.getVisibility()==View.VISIBLE) animSet(msglayout,1, 0, 500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
		   
		  switch (current_row) {
		 case 1:
		  
		  if (row1aeditwrngimgView.getVisibility()==View.VISIBLE) {
		    // A 1 ms fade to alpha 0 hides the row's verdict icons almost at once and sets them
		    // invisible at its end.
		    fadeInAnim(-1, row1aeditwrngimgView, 1, 0, 1, 0);
		   }
		   if (row1apowereditwrngimgView.getVisibility()==View.VISIBLE) {
		    fadeInAnim(-1, row1apowereditwrngimgView, 1, 0, 1, 0);
		   }
		   if (row1beditwrngimgView.getVisibility()==View.VISIBLE) {
		    fadeInAnim(-1, row1beditwrngimgView, 1, 0, 1, 0);
		   }
		   // Only the first visible wrong-identity icon, in the order apb2, amb2, xab, is faded
		   // out; checkIdentity fades in just the one icon in selWrngimgView.
		   if (apb2wrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, apb2wrngimgView, 1, 0, 100, 0);
		   else if(amb2wrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, amb2wrngimgView, 1, 0, 100, 0);
		   else if (xabwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, xabwrngimgView, 1, 0, 100, 0);
		   // Identity 3's icon always gets a tick here, and it becomes selWrngimgView only when
		   // newly shown.
		   apbambwrngimgView.setBackground(tickImg);
		   
		   if (apbambwrngimgView.getVisibility()==View.INVISIBLE) {
			   fadeInAnim(-1, apbambwrngimgView, 0, 1, 100, 0);
			   selWrngimgView=apbambwrngimgView;
		   }
		   

		   // Same growth and fade timings as a passing row 1 check: 600 ms to open and a fade of
		   // the lower part from 600 ms to 1100 ms.
		   final ani animation = new ani(secondrowlayout, MkWidgetUtil.getDpAsPerResolutionX(364), 600);
		   secondrowlayout.startAnimation(animation);
		   fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 600);
		   row1Hinttxtview.setVisibility(View.INVISIBLE);
		   // setText replaces the text without italic spans, so formatExpression runs afterwards
		   // to italicise the p.
		   row1aedittext.setText("p");
		   row1apoweredittext.setText("2");
		   row1bedittext.setText("9");
		   formatExpression(row1aedittext);
		   formatExpression(row1apoweredittext);
		   formatExpression(row1bedittext);

		   

		   row1aedittext.setEnabled(false);
		   row1bedittext.setEnabled(false);
		   row1apoweredittext.setEnabled(false);

		   row1aedittext.setFocusable(false);
		   row1bedittext.setFocusable(false);
		   row1apoweredittext.setFocusable(false);

		   row1aedittext.setFocusableInTouchMode(false);
		   row1bedittext.setFocusableInTouchMode(false); 
		   row1apoweredittext.setFocusableInTouchMode(false);

		   row1aedittext.setClickable(false);
		   row1bedittext.setClickable(false);
		   row1apoweredittext.setClickable(false);


		   // Moves keypad input to row 2's a field, as a passing check does.
		   row2aedittext.requestFocus();
		   modEditTxt=row2aedittext;
		   cursorPos = modEditTxt.getSelectionStart();
		   modStr=modEditTxt.getText().toString(); 
		   current_row=2;
		   break;
		  case 2:
		   // Row 2 repeats the steps with its two fields and the values p and 3.
		   if (row2aeditwrngimgView.getVisibility()==View.VISIBLE)  fadeInAnim(-1, row2aeditwrngimgView, 1, 0, 1, 0);
		   if (row2beditwrngimgView.getVisibility()==View.VISIBLE)  fadeInAnim(-1, row2beditwrngimgView, 1, 0, 1, 0);
		   if (apb2wrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, apb2wrngimgView, 1, 0, 100, 0);
		   else if(amb2wrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, amb2wrngimgView, 1, 0, 100, 0);
		   else if (xabwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, xabwrngimgView, 1, 0, 100, 0);
		   apbambwrngimgView.setBackground(tickImg);
		   if (apbambwrngimgView.getVisibility()==View.INVISIBLE) {
			   fadeInAnim(-1, apbambwrngimgView, 0, 1, 100, 0);
			   selWrngimgView=apbambwrngimgView;
		   }
		   
		   
		   // Third row opens in 500 ms, and its tag 12 fade later disables both action buttons.
		   final ani animation2 = new ani(thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(120), 500);
		   thirdrowlayout.startAnimation(animation2);
		   fadeInAnim(12, thirdrowlayoutdown, 0, 1, 500, 400);
		   row2hinttext.setVisibility(View.INVISIBLE);
		   row2aedittext.setText("p");
		   row2bedittext.setText("3");
		   formatExpression(row2aedittext);
		   formatExpression(row2bedittext);

		   

		   row2aedittext.setEnabled(false);
		   row2bedittext.setEnabled(false);
		   
		   row2aedittext.setFocusable(false);
		   row2bedittext.setFocusable(false);
		   
		   row2aedittext.setFocusableInTouchMode(false);
		   row2bedittext.setFocusableInTouchMode(false);
		   
		   row2aedittext.setClickable(false);
		   row2bedittext.setClickable(false);
		   
		   current_row=3;
		   break;
		  case 3:
		   break;



		  }
		  
		  // Same reset as after a passing check, so the next rule pick counts as the row's first
		  // and unlocks its fields.
		  if (selRuleimgView!=null) {
			selRuleimgView.setBackground(radioOff);
		}
		  keypadtoplayout.setClickable(true);
			selRuleimgView=null;
		  
		 }
	 
	 
	 
	 public class EditTextFocusChangeListner implements OnFocusChangeListener{

		  @Override
		  public void onFocusChange(View v, boolean hasFocus) {
		   if (v != null && hasFocus) {   
		    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		    modEditTxt=(EditText) v;
		    cursorPos = modEditTxt.getSelectionStart();
		    modStr=modEditTxt.getText().toString();
		   }
		  }
		 }
	 
	 /**
	  * Handles every keypad key plus backspace and Enter. Press swaps in a pressed image. Release
	  * restores the image, slides away any message, applies the key to modEditTxt, then reformats
	  * that field and puts its caret at the end. It returns true, so the keys consume the whole
	  * gesture.
	  */
	 public class KeypadTouchListener implements OnTouchListener{
	  @Override
	     public boolean onTouch(View v, MotionEvent event) {
	         
	       if(event.getAction() == MotionEvent.ACTION_DOWN){
	        if(v.getId()==R.id.imageViewEnter) v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_10")));
	        else v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_02")));
	       }else if(event.getAction() == MotionEvent.ACTION_UP){
	        
	        // Any key release dismisses a showing message before the key takes effect.
	        if(msglayout.getVisibility()==View.VISIBLE) animSet(msglayout,1,0,500,0,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90));
	        
	        int id = v.getId();
	        if(id==R.id.imageViewBckSp)
	        {
	         v.setBackground(new BitmapDrawable(CustomView.this.getResources(),  MediaHelper.loadImage("t1_16_01")));
	         
	         // Backspace edits only an enabled field. MediaHelper.deleteCharacter returns the new
	         // caret position, which is stored back in cursorPos.
	         if(modEditTxt.isEnabled()){
	          
	          cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
	          modStr=modEditTxt.getText().toString();
	          
	          
	          // Hides the verdict icon beside the field just edited, for the open row only.
	          if(current_row==1){
	           if(modEditTxt==row1aedittext){
	            if (row1aeditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row1aeditwrngimgView, 1, 0, 1, 0);
	           }else if(modEditTxt==row1bedittext){
	            if (row1beditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row1beditwrngimgView, 1, 0, 1, 0);
	           }
	           else if(modEditTxt==row1apoweredittext){
		            if (row1apowereditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row1apowereditwrngimgView, 1, 0, 1, 0);
		           }
	          }else if(current_row==2){
	           if(modEditTxt==row2aedittext){
	            if (row2aeditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row2aeditwrngimgView, 1, 0, 1, 0);
	           }else if(modEditTxt==row2bedittext){
	            if (row2beditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row2beditwrngimgView, 1, 0, 1, 0);
	           }
	          }
	          
	         }         
	              }else if(id==R.id.imageViewEnter)
	              {
	                // Enter moves along the row, skipping locked fields: a, then exponent, then b
	                // in row 1, and a then b in row 2. It moves only when the current field is
	                // non-empty, and from the last open field it runs checkIdentity. For example,
	                // with a filled, the exponent locked and b open, Enter moves to b.
	                v.setBackground(new BitmapDrawable(CustomView.this.getResources(),  MediaHelper.loadImage("t1_16_09")));

	                if (modEditTxt==row1aedittext) {
	        			if(row1aedittext.getText().toString().length()>0){
	        				if (row1apoweredittext.isEnabled()) {
	        					row1apoweredittext.requestFocus();
	        					modEditTxt=row1apoweredittext;
			        			cursorPos = row1apoweredittext.getSelectionStart();
			        			modStr=modEditTxt.getText().toString(); 
							}else if (!row1bedittext.isEnabled()) {
								checkIdentity();
							}else {
								row1bedittext.requestFocus();
								modEditTxt=row1bedittext;
								cursorPos = row1bedittext.getSelectionStart();
								modStr=modEditTxt.getText().toString();
							}
	        			}
					}else if (modEditTxt==row1apoweredittext) {
						if(row1apoweredittext.getText().toString().length()>0){
	        				if (row1bedittext.isEnabled()) {
	        					row1bedittext.requestFocus();
	        					modEditTxt=row1bedittext;
			        			cursorPos = row1bedittext.getSelectionStart();
			        			modStr=modEditTxt.getText().toString(); 
							}else {
								checkIdentity();
							}
						}
					}
					else if (modEditTxt==row1bedittext) {
						checkIdentity();
					}
					else if (modEditTxt==row2aedittext) {
						if(row2aedittext.getText().toString().length()>0){
	        				if (row2bedittext.isEnabled()) {
	        					row2bedittext.requestFocus();
	        					modEditTxt=row2bedittext;
			        			cursorPos = row2bedittext.getSelectionStart();
			        			modStr=modEditTxt.getText().toString(); 
							}else {
								checkIdentity();
							}
						}
					}
					else if (modEditTxt==row2bedittext) {
						checkIdentity();
					}else{
						// The target is none of the five input fields.
						ToastUtil.showToast(getContext(),"Please enter all the value!",2);		                	  
					}
	               
	              }
	        else
	         {
	          // Digit and letter keys. The pressed image is replaced first, then at most one
	          // character is inserted at cursorPos.
	          v.setBackground(new BitmapDrawable(CustomView.this.getResources(),  MediaHelper.loadImage("t1_16_01")));
	                
	                // One character per field, two when a sign has been entered
	                boolean valid = true;
	                // Length limit: one character normally, two when the text already holds a
	                // sign. Starting from an empty field, pressing - gives "-", which still allows
	                // one key, so "-3" is the longest entry; a lone "3" blocks further keys.
	                if(modStr.contains("-") || modStr.contains("+")) valid=false;
	                if(modStr.length()<(valid?1:2)) {
	                    // Letter and sign keys map by id; any other key is a digit, taken from the
	                    // id, so 1007 % 1000 gives "7".
	                    if(id==1010) cursorPos = MediaHelper.insertText(modEditTxt,"p",cursorPos);
	                    else if(id==1011) cursorPos = MediaHelper.insertText(modEditTxt,"q",cursorPos);
	                    else if(id==1012) cursorPos = MediaHelper.insertText(modEditTxt,"-",cursorPos);
	                    else if(id==1013) cursorPos = MediaHelper.insertText(modEditTxt,"r",cursorPos);
	                    else cursorPos = MediaHelper.insertText(modEditTxt,String.valueOf(id%1000),cursorPos);
	                   }
	                   modStr=modEditTxt.getText().toString();
	          }
	          // Runs after every key, including backspace and Enter, on whichever field is the
	          // target by then.
	          formatExpression(modEditTxt);

	          int n=modEditTxt.getText().length();
	          // Places the caret after the last character of the field just reformatted.
	          modEditTxt.setSelection(n);
	         }
	         return true;
	     }
	  
	 }
	 
	 /**
	  * Builds the one-character italic span that formatExpression swaps in, storing it in the
	  * static spanChar.
	  */
	 private static void setSpannable(String letter){
		  
		  spanChar = new SpannableString(letter);
		  spanChar.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1, 33);
		 }
		 
		 // Shows the variable letters of the field in the italic typeface
		 private static void formatExpression(EditText et){
		  String s = et.getText().toString();
		  // Each recognised letter is replaced by a span of the same length, so index i stays
		  // aligned with s. For example, "p3" becomes an italic p followed by a plain 3.
		  SpannableStringBuilder formattedText = new SpannableStringBuilder(s);
		  for(int i=0;i<s.length();i++)
		  {
		   char c = formattedText.charAt(i);
		   switch (c) {
		   case 'p':
		    setSpannable("p");
		    break;
		   case 'b':
		    setSpannable("b");
		    break;
		   case 'a':
		    setSpannable("a");
		    break;
		   case 'x':
		    setSpannable("x");
		    break;
		   case 'y':
		    setSpannable("y");
		    break;
		   case 'z':
		    setSpannable("z");
		    break;
		   
		   case 'q':
		    setSpannable("q");
		    break;
		   case 'r':
		    setSpannable("r");
		    break;
		   // Characters other than these letters keep no span; continue skips the replace below.
		   default:
		    continue;
		   } 

		   formattedText.replace(i, i+1, spanChar);
		  }

		  // Writing back replaces the field's whole text, which is why the keypad sets the caret
		  // again afterwards.
		  et.setText(formattedText);
		 }
	
	 /**
	  * Picks an identity row. Press un-marks the previously marked radio. Release hides any
	  * message and the old verdict, unlocks the open row's fields if this is the row's first pick,
	  * then marks the new radio and records selectedIdentity with its verdict icon. It returns
	  * false.
	  */
	 public class RuleTouchListener implements OnTouchListener{
		 
		  @Override
		  public boolean onTouch(View v, MotionEvent event) {
		   
		   switch (event.getAction()) {
		   case MotionEvent.ACTION_DOWN:
		    if (selRuleimgView!=null) selRuleimgView.setBackground(radioOff);
		    break;
		   case MotionEvent.ACTION_UP:
		    
		    if(msglayout.getVisibility()==View.VISIBLE) animSet(msglayout,1,0,500,0,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90));    
		    

		    // The verdict from the last check is hidden, so a new pick starts without a tick or
		    // cross beside any rule.
		    if (selWrngimgView!=null) {
		    	if(selWrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, selWrngimgView, 1, 0, 100, 0);
			}
		    
		    // selRuleimgView is null at the start and after each passed or revealed row, so this
		    // runs once per row. keypadtoplayout stops being clickable, and the row's fields go to
		    // full opacity and are enabled. Locks from failed checks come later, while
		    // selRuleimgView is set, so this step never undoes them.
		    if (selRuleimgView==null) {
		    	keypadtoplayout.setClickable(false);
		    	switch (current_row) {
				case 1:
					row1aedittext.setAlpha(1.0f);
					row1aedittext.setEnabled(true);
					 
					 row1bedittext.setAlpha(1.0f);
						row1bedittext.setEnabled(true);
						
						row1apoweredittext.setAlpha(1.0f);
						row1apoweredittext.setEnabled(true);
						
					break;

					case 2:
						row2aedittext.setAlpha(1.0f);
						row2aedittext.setEnabled(true);
						
						row2bedittext.setAlpha(1.0f);
						row2bedittext.setEnabled(true);
						
						break;
					default:
						break;
				}
		    
		    }
		    
		    // The layouts map to identities 1 to 4 in the order apb2, amb2, apbamb, xab; only 3
		    // passes checkIdentity.
		    if (v==apb2layout) {
				apb2imgview.setBackground(radioOn);
				  selRuleimgView=apb2imgview;
				  selWrngimgView=apb2wrngimgView;
				  selectedIdentity=1;
				
			} else if (v==amb2layout) {
				 amb2imgview.setBackground(radioOn);
				  selRuleimgView=amb2imgview;
				  selWrngimgView=amb2wrngimgView;
				  selectedIdentity=2;
			}else if (v==apbamblayout) {
				apbambimgview.setBackground(radioOn);
				  selRuleimgView=apbambimgview;
				  selWrngimgView=apbambwrngimgView;
				  selectedIdentity=3;
			}else if (v==xablayout) {
				xabimgview.setBackground(radioOn);
				  selRuleimgView=xabimgview;
				  selWrngimgView=xabwrngimgView;
				  selectedIdentity=4;
			}else {
				// A view that is none of the four rows returns here, before any selection is
				// recorded.
				return false;
			}
		    
		    break;
		   }
		   return false;
		  }

		 }

	 /**
	  * Close button of the message box. Press and release swap its images, and release slides the
	  * box 90 dp down while fading it out if it is showing. It returns true, consuming the
	  * gesture.
	  */
	 public class CloseMsgTouchListener implements OnTouchListener{

		  @Override
		  public boolean onTouch(View v, MotionEvent event) {
		   switch (event.getAction()) {
		   case MotionEvent.ACTION_DOWN:
		    v.setBackground(msgCloseDownBtn);
		    break;

		   case MotionEvent.ACTION_UP:
		    v.setBackground(msgCloseNBtn);
		    if (msglayout.getVisibility()==View.VISIBLE) animSet(msglayout, 1,  0, 500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
		    break;
		   }
		   return true;
		  }
	 }

	 /**
	  * Makes a touched field the keypad target. Android calls this listener only while the field
	  * is enabled, so locked fields cannot become the target by touch. Press focuses the field,
	  * hides the soft keyboard and draws the etTxtDownClr frame. Release restores the normal
	  * frame, slides away any message, updates modEditTxt, cursorPos and modStr, and hides all
	  * five field verdict icons.
	  */
	 public class MyEditTouchListener implements OnTouchListener{

		  @Override
		  public boolean onTouch(View v, MotionEvent event) {
		   
		   switch (event.getAction()) {
		   case MotionEvent.ACTION_DOWN:
		    v.requestFocus();
		    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		    drawRectWithStroke(v,Color.parseColor( "#FFFFFF"),etTxtDownClr,1,highlighBoxRound);
		    break;

		   case MotionEvent.ACTION_UP:
		    if (v!=null) {
		     
		     drawRectWithStroke(v,Color.parseColor( "#FFFFFF"),etTxtDownClr,1,highlighBoxRound);
		     drawRectWithStroke(v,etTxtNormClr,etTxtNormStrkClr,1,highlighBoxRound);
		     if (msglayout.getVisibility()==View.VISIBLE) animSet(msglayout,1,0,500,0,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90));
		     // The three shared values are set together, as the keypad expects.
		     modEditTxt=(EditText) v;
				cursorPos = modEditTxt.getSelectionStart();
				modStr=modEditTxt.getText().toString();
		     
		     if (row1aeditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row1aeditwrngimgView, 1, 0, 1, 0);
				   if (row1apowereditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row1apowereditwrngimgView, 1, 0, 1, 0);
				   if (row1beditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row1beditwrngimgView, 1, 0, 1, 0);
				   if (row2aeditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row2aeditwrngimgView, 1, 0, 1, 0);
				   if (row2beditwrngimgView.getVisibility()==View.VISIBLE) fadeInAnim(-1, row2beditwrngimgView, 1, 0, 1, 0);
		     
		    }
		    break;
		   }
		   
		   // Returning true consumes the gesture, so the field's own touch handling does not run.
		   return true;
		  }

		 }

	 /**
	  * Click handler for the input fields. It focuses the clicked field, hides the soft keyboard
	  * and makes the field the keypad target.
	  */
	 public class EditTextClickListener implements OnClickListener{

		  @Override
		  public void onClick(View v) {
		   v.requestFocus();
		    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		    modEditTxt=(EditText) v;
			cursorPos = modEditTxt.getSelectionStart();
			modStr=modEditTxt.getText().toString();
		  }

	 }
	 
	 /**
	  * Hands the playback runnable to postThreadDelayed with myint as the delay argument, which is
	  * 0 for the intro. When the clip completes, its player is released.
	  */
	 private void playMyAudio(final int i,final String pstring,int myint)
		{
			 postThreadDelayed(new Runnable() {
		     
		     @Override
		     public void run() {
		    	 
		    	 MediaPlayer.OnCompletionListener myListener=new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer player) {
							player.release();
							// For mode 1, upperlayout fades to alpha 0 in 100 ms, stays there
							// through fillAfter, and stops being clickable.
							if (i==1) {
								Animation aniFadeIn = ViewHelper.createAlphaAnimation(1, 0, 100);
				
								aniFadeIn.setStartOffset(0);
								aniFadeIn.setFillAfter(true);
								upperlayout.startAnimation(aniFadeIn);
								upperlayout.setClickable(false);
							}
							
						}
					};
				 MediaHelper.playMusic(pstring, myListener);
		     }
		    }, myint);
			
		}

	 
}
