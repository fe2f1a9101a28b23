/*
 * Runs a three-row worked exercise. The learner taps one of two numerator buttons and one of seven
 * identity panels, then presses check, which either shows a message or opens the next row. The
 * constructor inflates the layout, wires every view in loadContainer and plays the opening audio;
 * when that audio completes, the upperlayout overlay fades out. Touch listeners record choices in
 * shared fields (firstSelno, selectedIdentity, current_row and the selected panel views), and
 * checkIdentity or showNextStep read them to move current_row forward and grow the next row with
 * the ani height animation. Row one accepts identity 5 with numerator 1, row two accepts identity
 * 4, and when the third row's fade ends the check and show-answer buttons are faded out and
 * disabled.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t01.sc13;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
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
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView{
private Context context;
public int initialHeight;
public int actualHeight;
private ScrollView stepScrollView;
/**
 * ruleTDownColor is the pressed fill for both the rule panels and the numerator buttons;
 * ruleSelColor is the fill a rule panel keeps after release while it is the chosen one.
 */
private int ruleBackColor = Color.parseColor("#FFFFFF") , ruleStrokeColor = Color.parseColor("#EEEEEE") , ruleTDownColor = Color.parseColor("#2DEAFF");
private int ruleSelColor = Color.parseColor("#D4D4D4");
private int textSelColor = Color.parseColor("#F1BECF") , textBackColor = Color.parseColor("#8f8f8f");
private RelativeLayout rootContainer,rightToppanallayout,secondrowlayout, thirdrowlayout,secondrowlayoutdown, thirdrowlayoutdown,msglayout,upperlayout;
private TextView textView1,row2HintTxtView, msgtxtview;
private ImageView imageView1,firstExpimgview,secExpimgview,thirdExpimgview, row1HintImgView, row1HImg,row2HImg,firstnum1wrngbtn, firstnum2wrngbtn;
private ImageView secidImgview,thirdidImgview;
private Button checkBtn , showAnsBtn , firstnum1btn ,firstnum2btn;
private int highlightColor =  Color.parseColor("#F1BECF");
private ImageView amnIntoRuleImgview,amnIntowrngimgView,amnDevideRuleImgview , amnDevidewrngimgView ,ampowernruleImgview , ampowernwrngimgView;
private ImageView ambIntoruleImgview , abmintowrngimgView,ambdevideruleImgview , abmdevidewrngimgView,a0ruleImgview , a0wrngimgView , aminusmruleImgview , aminusmwrngimgView;
private int textRound = MkWidgetUtil.getDpAsPerResolutionX(16),highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4);
private BitmapDrawable crossBitmap,tickBitmap;
/**
 * ruleSelBut and rulewrngBtn are the chosen rule and its cross, used to mark a wrong check.
 * panalbutsel and panalwrngcrossSel are the same pair, used to clear the choice after a right
 * check or show-answer. panalPreSel and rowOnePreButSel hold the last touched rule and numerator
 * so that the next touch can restore their idle look.
 */
private View ruleSelBut = null, rowOnePreButSel = null, rulewrngBtn = null, panalPreSel = null, panalbutsel = null, panalwrngcrossSel = null;
/**
 * current_row runs 1, 2, 3 as rows open; selectedIdentity is 0 for none, otherwise 1 to 7 as
 * assigned in checkRule; firstSelno is 0 for none, 1 or 2 for the numerator buttons.
 */
private int current_row = 1, selectedIdentity = 0,firstSelno = 0;
 public CustomView(Context context){
super(context);
                this.context = context;
                LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rootContainer = (RelativeLayout) layoutInflater
                .inflate(R.layout.cbse_g08_s01_l12_t02_sc05, null);
                // The inflated layout must be added before loadContainer, because findViewById
                // searches this view's children.
                addView(rootContainer);
loadContainer();
           // Step 1 is the only step whose audio completion does anything: it fades out
           // upperlayout and stops it taking clicks.
           playMyAudio(1, "cbse_g08_s01_l12_02_sc03_3", 0);
		   
                 MediaHelper.triggerRedraw();
                 // When the screen is destroyed, views are disposed and the shared main player is
                 // released.
                 MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
                 @Override
                 public void onScreenDestroy() {
				 disposeAll();
				 MediaHelper.releaseMainPlayer();
				 }
				 
				 });
}


/**
 * Looks up and styles every view the listeners later touch, so it must run before any touch can
 * arrive; the cross and tick drawables are built first because several indicators below reuse
 * them.
 */
private void loadContainer(){
crossBitmap = new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_19"));
		   					tickBitmap = new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_20"));
	        imageView1 = (ImageView) findViewById(R.id.imageView1);
		    imageView1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_18_12")));
		    textView1 = (TextView) findViewById(R.id.textView1);
		    Typeface font = Typeface.createFromAsset(getResources().getAssets(), "font/Dustismo_Roman_Italic.ttf");
                    // Bold covers 0 to 35, which is "Find the value of this expression. "
                    // including the trailing space. The custom font spans 54 to 55 and 60 to 61,
                    // which select the single letters "a" and "b".
                    SpannableString spannableString = new SpannableString(
                                    "Find the value of this expression. In the identities, a and b represent non-zero integers.");
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 35,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new CustomTypefaceSpan("sans-serif", font), 54, 55,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new CustomTypefaceSpan("sans-serif", font), 60, 61,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Everything from index 35, the second sentence, is drawn in white.
                    spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 35,
                                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView1.setText(spannableString);
		    
		    findViewById(R.id.amnIntoRuleTextImgview).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_01")));
		    findViewById(R.id.amnDevideRuleTextImgview).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_02")));
		    findViewById(R.id.ampowernruleTextImgview).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_03")));
		    findViewById(R.id.ambIntoruleTextImgview).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_04")));
		    findViewById(R.id.ambdevideruleTextImgview).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_05")));
		    findViewById(R.id.a0ruleTextImgview).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_06")));
		    findViewById(R.id.aminusmruleTextImgview).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_07")));
		    amnIntoRuleImgview = (ImageView) findViewById(R.id.amnIntoRuleImgview);
		    // Rule panels start with a white fill, a 1px grey stroke and square corners (radius
		    // 0), and send releases to checkRule through RuleButtonTouchListener.
		    drawRectWithStroke(amnIntoRuleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		    amnIntoRuleImgview.setOnTouchListener(new RuleButtonTouchListener());
		    
		    amnDevideRuleImgview = (ImageView) findViewById(R.id.amnDevideRuleImgview);
		    drawRectWithStroke(amnDevideRuleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
			amnDevideRuleImgview.setOnTouchListener(new RuleButtonTouchListener());
			
			ampowernruleImgview = (ImageView) findViewById(R.id.ampowernruleImgview);
		    drawRectWithStroke(ampowernruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		    ampowernruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		    
		    ambIntoruleImgview = (ImageView) findViewById(R.id.ambIntoruleImgview);
		    drawRectWithStroke(ambIntoruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		    ambIntoruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		    
		    ambdevideruleImgview = (ImageView) findViewById(R.id.ambdevideruleImgview);
		    drawRectWithStroke(ambdevideruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		    ambdevideruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		    
		    a0ruleImgview = (ImageView) findViewById(R.id.a0ruleImgview);
		    drawRectWithStroke(a0ruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		    a0ruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		    
		    aminusmruleImgview = (ImageView) findViewById(R.id.aminusmruleImgview);
		    drawRectWithStroke(aminusmruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		    aminusmruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		    
		    secondrowlayout = (RelativeLayout) findViewById(R.id.secondrowlayout);
		    thirdrowlayout = (RelativeLayout) findViewById(R.id.thirdrowlayout);
		    
		    checkBtn = (Button) findViewById(R.id.checkBtn);
		    // These green fill and stroke colours are restored on ACTION_UP in
		    // MyButtonTouchListener, so a change here must be repeated there.
		    drawRectWithStroke(checkBtn, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
		    checkBtn.setOnTouchListener(new MyButtonTouchListener());
		    
		    showAnsBtn = (Button) findViewById(R.id.showAnsBtn);
		    drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
		    showAnsBtn.setOnTouchListener(new MyButtonTouchListener());
		    
		    row1HintImgView = (ImageView) findViewById(R.id.row1InstImgview);
		    row1HintImgView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_22")));
		    
		    row2HintTxtView = (TextView) findViewById(R.id.textView4);
		    drawRoundRect(row2HintTxtView, textBackColor, textRound);
		    
		    row1HImg = (ImageView) findViewById(R.id.imageView2);
		    drawRoundRect(row1HImg, highlightColor, highlighBoxRound);
		    
		    firstExpimgview = (ImageView) findViewById(R.id.firstExpimgview);
		    firstExpimgview.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_01")));
			firstnum1btn = (Button) findViewById(R.id.firstnum1btn);
			drawRectWithStroke(firstnum1btn, Color.parseColor("#FFFFFF"), Color.parseColor("#8f8f8f"), 1, highlighBoxRound);
			firstnum1btn.setOnTouchListener(new FirstRowButTouchListener());
			firstnum1wrngbtn = (ImageView) findViewById(R.id.firstnum1wrngbtn);
			// The indicator beside numerator 1 is the tick and the one beside numerator 2 is the
			// cross; checkIdentity fades in the tick to confirm choice 1 and the cross to reject
			// choice 2.
			firstnum1wrngbtn.setBackground(tickBitmap);
			firstnum2btn = (Button) findViewById(R.id.firstnum2btn);
			drawRectWithStroke(firstnum2btn, Color.parseColor("#FFFFFF"), Color.parseColor("#8f8f8f"), 1, highlighBoxRound);
			firstnum2btn.setOnTouchListener(new FirstRowButTouchListener());
			firstnum2wrngbtn = (ImageView) findViewById(R.id.firstnum2wrngbtn);
			firstnum2wrngbtn.setBackground(crossBitmap);
			rightToppanallayout = (RelativeLayout) findViewById(R.id.rightToppanallayout);
			// This panel stays clickable until the first numerator release or the first
			// show-answer, which fade it out and clear clickable.
			rightToppanallayout.setClickable(true);
			
			secidImgview = (ImageView) findViewById(R.id.secidImgview);
		    secidImgview.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_02")));
		    secExpimgview = (ImageView) findViewById(R.id.secExpimgview);
		    secExpimgview.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_03")));
		    row2HImg = (ImageView) findViewById(R.id.imageView3);
		    drawRoundRect(row2HImg, highlightColor, highlighBoxRound);
		    
		    thirdidImgview = (ImageView) findViewById(R.id.thirdidImgview);
		    thirdidImgview.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_04")));
		    thirdExpimgview = (ImageView) findViewById(R.id.thirdExpimgview);
		    thirdExpimgview.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05_05")));		    	    
		    amnIntowrngimgView = (ImageView) findViewById(R.id.amnIntowrngimgView);
		    // Every rule's wrong indicator shares the same crossBitmap drawable.
		    amnIntowrngimgView.setBackground(crossBitmap);
		    amnDevidewrngimgView = (ImageView) findViewById(R.id.amnDevidewrngimgView);
		    amnDevidewrngimgView.setBackground(crossBitmap);
		    ampowernwrngimgView = (ImageView) findViewById(R.id.ampowernwrngimgView);
		    ampowernwrngimgView.setBackground(crossBitmap);
		    
		    abmintowrngimgView = (ImageView) findViewById(R.id.abmintowrngimgView);
		    abmintowrngimgView.setBackground(crossBitmap);
		    abmdevidewrngimgView = (ImageView) findViewById(R.id.abmdevidewrngimgView);
		    abmdevidewrngimgView.setBackground(crossBitmap);
		    
		    a0wrngimgView = (ImageView) findViewById(R.id.a0wrngimgView);
		    a0wrngimgView.setBackground(crossBitmap);
		    aminusmwrngimgView = (ImageView) findViewById(R.id.aminusmwrngimgView);
		    aminusmwrngimgView.setBackground(crossBitmap);
		    
		    msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		    msglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_11")));
		    msgtxtview = (TextView) findViewById(R.id.msgtxtview);
		    stepScrollView = (ScrollView) findViewById(R.id.scrollView1);
		    secondrowlayoutdown = (RelativeLayout) findViewById(R.id.secondrowlayoutdown);
		    thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);
		    upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		    // upperlayout stays clickable until the step-1 audio completes.
		    upperlayout.setClickable(true);
}

/**
 * The audio is played after timeinterval milliseconds via postThreadDelayed, and each player is
 * released in its own completion callback.
 */
private void playMyAudio(final int step, final String audioPath, int timeinterval) {
             postThreadDelayed(new Runnable() {
             public void run() {
             MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
			 @Override
             public void onCompletion(MediaPlayer mp) {
             mp.release();
             if(step==1) {
			 fadeInAnim(1, upperlayout, 1, 0, 100, 0);
			 upperlayout.setClickable(false);
			 }
			 }
			 };
             MediaHelper.playMusic(audioPath,listener);
			 }
			 },timeinterval);

		}	 

public class RuleButtonTouchListener implements OnTouchListener
{
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				// The previous panel is restored only when a different panel is touched, so
				// touching the chosen panel again does not flash it back to idle first.
				if(panalPreSel != null && panalPreSel != v)
					drawRectWithStroke(panalPreSel, ruleBackColor, ruleStrokeColor, 1, highlighBoxRound);
				drawRectWithStroke(v, ruleTDownColor, ruleTDownColor, 1, 0);
				break;
			case MotionEvent.ACTION_UP:		                		
				drawRectWithStroke(v, ruleSelColor, ruleStrokeColor, 1, 0);
				panalPreSel = v;
				// The panel is recorded before checkRule runs, so the next touch on another panel
				// restores this one.
				checkRule(v);
				break;
			default:
				break;
		}

		// Returning true claims the whole gesture; without it the image view would not receive the
		// ACTION_UP that selects the rule.
		return true;
	}
}

private void checkRule(View v){
	MediaHelper.playSfx();
	// Hiding the message fades alpha 1 to 0 while it slides down by 90 scaled dp.
	if(msglayout.getVisibility() == View.VISIBLE)
		animSet(msglayout, 1, 0, 500, 0, 0, 0, 0, (MkWidgetUtil.getDpAsPerResolutionX(90)));
	// Each branch first fades out the previously chosen rule's cross if showing, so at most one
	// cross is visible, then stores the new rule, its cross and its identity number. A view
	// matching no branch changes nothing.
	if(v == amnIntoRuleImgview)
	{
		panalbutsel = amnIntoRuleImgview;
		if(panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
			fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
		panalwrngcrossSel = amnIntowrngimgView;
		selectedIdentity = 1;
		ruleSelBut = amnIntoRuleImgview;
		rulewrngBtn = amnIntowrngimgView;
	}else if(v == amnDevideRuleImgview)
	{
		panalbutsel = amnDevideRuleImgview;
		if(panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
			fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
		panalwrngcrossSel = amnDevidewrngimgView;
		selectedIdentity = 2;
		ruleSelBut = amnDevideRuleImgview;
		rulewrngBtn = amnDevidewrngimgView;
	}else if(v == ampowernruleImgview)
	{
		panalbutsel = ampowernruleImgview;
		if(panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
			fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
		panalwrngcrossSel = ampowernwrngimgView;
		selectedIdentity = 3;
		ruleSelBut = ampowernruleImgview;
		rulewrngBtn = ampowernwrngimgView;
	}else if(v == ambIntoruleImgview)
	{
		panalbutsel = ambIntoruleImgview;
		if(panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
			fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
		panalwrngcrossSel = abmintowrngimgView;
		selectedIdentity = 4;
		ruleSelBut = ambIntoruleImgview;
		rulewrngBtn = abmintowrngimgView;
	}else if(v == ambdevideruleImgview)
	{
		panalbutsel = ambdevideruleImgview;
		if(panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
			fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
		panalwrngcrossSel = abmdevidewrngimgView;
		selectedIdentity = 5;
		ruleSelBut = ambdevideruleImgview;
		rulewrngBtn = abmdevidewrngimgView;
	}else if(v == a0ruleImgview)
	{
		panalbutsel = a0ruleImgview;
		if(panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
			fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
		panalwrngcrossSel = a0wrngimgView;
		selectedIdentity = 6;
		ruleSelBut = a0ruleImgview;
		rulewrngBtn = a0wrngimgView;
	}else if(v == aminusmruleImgview)
	{
		panalbutsel = aminusmruleImgview;
		if(panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
			fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
		panalwrngcrossSel = aminusmwrngimgView;
		selectedIdentity = 7;
		ruleSelBut = aminusmruleImgview;
		rulewrngBtn = aminusmwrngimgView;
	}
}

private void drawRectWithStroke(View v,int bColor,int sColor, int width,int padding)
{
	// createShape builds the filled shape; a corner radius is applied only when padding is
	// positive, so 0 keeps square corners.
	GradientDrawable gd = EditTextUtil.createShape(bColor,0);
	if(padding > 0)
		gd.setCornerRadius(padding);
	// GradientDrawable stroke width is in pixels, so 1 and 2 here are raw pixels, not dp.
	gd.setStroke(width, sColor);
	v.setBackground(gd);
}

/**
 * Same fill shape as drawRectWithStroke but with no stroke and the radius always applied.
 */
private void drawRoundRect(View v, int bgfillColor, int padding){
	GradientDrawable gd = EditTextUtil.createShape(bgfillColor, 0);
	gd.setCornerRadius(padding);
	v.setBackground(gd);
}

/**
 * Returns false so the Button's own touch handling still runs; buttons are clickable, so they keep
 * receiving the gesture and ACTION_UP still arrives.
 */
public class MyButtonTouchListener implements OnTouchListener
{
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				if(v == showAnsBtn)
				{
					showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
					drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
				}else{
				drawRectWithStroke(v, Color.parseColor("#317534"), Color.parseColor("#275E2A"), 2, textRound);
				}
				break;
			case MotionEvent.ACTION_UP:		                		
				// Show-answer reverts to white with dark text and advances a row; the check button
				// reverts to green and asks checkIdentity.
				if(v == showAnsBtn)
				{
					showAnsBtn.setTextColor(Color.parseColor("#383838"));
					drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
					showNextStep();
				}else{
				drawRectWithStroke(v, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
				if(!checkIdentity())
				{
					// Only a chosen rule is outlined in red. A false result with no identity
					// chosen, such as the "not selected any identity" case, leaves the panels
					// untouched.
					if(ruleSelBut != null)
					{
						drawRectWithStroke(ruleSelBut, Color.parseColor("#00000000"), Color.parseColor("#F44336"), 2, 0);
						fadeInAnim(-1, rulewrngBtn, 0, 1, 200, 0);
					}
				}else{
					// After a right answer the rule choice is cleared so that the next row starts
					// with no identity selected.
					if(panalbutsel != null)
					{
						drawRectWithStroke(panalbutsel, ruleBackColor, ruleStrokeColor, 1, 0);
					}
					panalbutsel = null;
					if(panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
						fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
					panalwrngcrossSel = null;
					selectedIdentity = 0;
					ruleSelBut = null;
					rulewrngBtn = null;
				}
				}
				break;
			default:
				break;
		}

		// Returning false leaves the button's default handling active.
		return false;
	}

}

/**
 * Handles the two numerator buttons: pressing highlights one and un-highlights the other, and
 * releasing records which was chosen in firstSelno.
 */
public class FirstRowButTouchListener implements OnTouchListener
{

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				// Any new numerator press hides an open message first.
				if(msglayout.getVisibility() == View.VISIBLE)
					animSet(msglayout, 1, 0, 500, 0, 0, 0, 0, (MkWidgetUtil.getDpAsPerResolutionX(90)));
				if(rowOnePreButSel != null)
					drawRectWithStroke(rowOnePreButSel, Color.parseColor("#FFFFFF"), Color.parseColor("#8f8f8f"), 1, highlighBoxRound);
				rowOnePreButSel = v;
				drawRectWithStroke(v, ruleTDownColor, ruleTDownColor, 1, highlighBoxRound);
				break;
			case MotionEvent.ACTION_UP:
				drawRectWithStroke(v, Color.parseColor("#FFFFFF"), textSelColor, 3, highlighBoxRound);
				// The else-if hides at most one indicator per release; if both were visible, the
				// second stays.
				if(firstnum1wrngbtn.getVisibility() == View.VISIBLE)
					fadeInAnim(-1, firstnum1wrngbtn, 1, 0, 100, 0);
				else if(firstnum2wrngbtn.getVisibility() == View.VISIBLE)
					fadeInAnim(-1, firstnum2wrngbtn, 1, 0, 100, 0);
				if(rightToppanallayout.getVisibility() == View.VISIBLE)
				{
					fadeInAnim(-1, rightToppanallayout, 1, 0, 100, 0);
					rightToppanallayout.setClickable(false);
				}
				// firstSelno is reset before matching, so a view that is neither numerator button
				// leaves it at 0.
				firstSelno = 0;
				if(v == firstnum1btn)
				{
					firstSelno = 1;
				}else if(v == firstnum2btn)
				{
					firstSelno = 2;
				}
				break;
			default:
				break;
			}

		return false;
	}

}

/**
 * Judges the current choices and returns true only when the row advances. Trace for row 1 with
 * numerator 2: the cross fades in, the "incorrect numerator" message shows, and false is returned
 * before identities are looked at. With numerator 1 and identity 5, row 2 opens, current_row
 * becomes 2 and true is returned.
 */
private boolean checkIdentity()
{
	RelativeLayout HeightAnim;
	int len;
	boolean judge = true;
	// Row 1 requires a numerator before anything else.
	if(firstSelno == 0 && current_row == 1)
	{
		msgtxtview.setText("You have not selected any numerator.");
		if(msglayout.getVisibility() == View.INVISIBLE)
			animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
		return false;
	}else if(current_row == 1){
		if(firstSelno == 1)
		{
			// correct numerator, go on to the identity check
		}else if(firstSelno == 2)
		{
			// Wrong numerator: the cross beside button 2 appears and the buttons stay enabled for
			// another try.
			fadeInAnim(-1, firstnum2wrngbtn, 0, 1, 100, 0);
			msgtxtview.setText("That is incorrect. Tap the correct numerator.");
			if(msglayout.getVisibility() == View.INVISIBLE)
				animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
			return false;
		}else{
			return false;
		}
	}
	// With no identity chosen the result is always false. Row 1 with numerator 1 also fades in the
	// tick and locks both numerator buttons once, guarded by isEnabled.
	if(selectedIdentity == 0)
	{
		if(firstSelno == 1)
		{
			if(firstnum1btn.isEnabled()){
				fadeInAnim(-1, firstnum1wrngbtn, 0, 1, 100, 0);
				firstnum1btn.setEnabled(false);
				firstnum2btn.setEnabled(false);
			}
			
		}
		msgtxtview.setText("You have not selected any identity.");
		judge = false;
		if(msglayout.getVisibility() == View.INVISIBLE)
			animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
		else{
			// When the message is already visible this returns at once; otherwise it falls through
			// to return judge, which is also false.
			return false;
		}
	}else if(current_row == 1){
		
		// In row 1 the only identity accepted is 5, the ambdevide panel.
		if(selectedIdentity == 5)
		{
			if(firstSelno == 1)
			{
				HeightAnim = secondrowlayout;
				len = MkWidgetUtil.getDpAsPerResolutionX(210);
				// The second row grows to 210 scaled dp over 300 ms. Its lower part fades in after
				// a 500 ms offset over 600 ms, so it finishes about 800 ms after the growth ends.
				ani anim = new ani(HeightAnim, (len));
				secondrowlayout.startAnimation(anim);
				fadeInAnim(11, secondrowlayoutdown, 0, 1, 600, 500);
				row1HintImgView.setVisibility(View.INVISIBLE);
				current_row = 2;
				selectedIdentity = 0;
				firstnum1btn.setEnabled(false);
				firstnum2btn.setEnabled(false);
			}else{
				msgtxtview.setText("Choose term(s) that can cancel or combine with other terms and simplify the expression in the next step.");
				if(msglayout.getVisibility() == View.INVISIBLE)
					animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
			}
		}else{
			msgtxtview.setText("That is incorrect. Tap the correct identity.");
			judge = false;
			if(msglayout.getVisibility() == View.INVISIBLE)
				animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
		}
		// Runs after both identity outcomes in row 1. A correct numerator gets its tick and locks
		// the buttons. After a correct identity the buttons are already disabled just above, so
		// nothing happens here.
		if((firstnum1btn.isEnabled()))
		{
			if(firstSelno == 1)
			{
				fadeInAnim(-1, firstnum1wrngbtn, 0, 1, 100, 0);
				firstnum1btn.setEnabled(false);
				firstnum2btn.setEnabled(false);
			}else{
				if(firstSelno == 2)
				{
					fadeInAnim(-1, firstnum2wrngbtn, 0, 1, 100, 0);
				}
			}
		}
	}else if(current_row == 2)
	{
		// In row 2 the only identity accepted is 4, the ambInto panel.
		if(selectedIdentity == 4){
			HeightAnim = thirdrowlayout;
			len = MkWidgetUtil.getDpAsPerResolutionX(150);
			ani anim = new ani(HeightAnim, (len));
			thirdrowlayout.startAnimation(anim);
			// Mode 12 makes fadeInAnim retire the check and show-answer buttons when this fade
			// ends, which closes the exercise.
			fadeInAnim(12, thirdrowlayoutdown, 0, 1, 500, 400);
			row2HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 3;
			selectedIdentity = 0;
		}else{
			msgtxtview.setText("That is incorrect. Tap the correct identity.");
			judge = false;
			if(msglayout.getVisibility() == View.INVISIBLE)
				animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
			else{
				return false;
			}
		}
	}else
	{
		// From row 3 on, every check returns false.
		return false;
	}
	return judge;
}

/**
 * Runs an alpha and a translation together, starting stoff milliseconds later, and sets the view's
 * final visibility when the translation ends.
 */
private void animSet(View v,float alphaf,float alphat,int durat,int stoff,float xfr,float xtr,float yfr,float ytr)
{
	AlphaAnimation anim1 = StyleHelper.setVisibleAndNewFade(v, alphaf, alphat);
	anim1.setDuration(durat);
	anim1.setStartOffset(stoff);
	anim1.setFillAfter(true);
	TranslateAnimation anim = new TranslateAnimation(xfr, xtr, yfr, ytr);
	anim.setDuration(durat);
	AnimationSet mAnimSet = ViewHelper.createDelayedAnimationSet(anim, stoff, true, true);		
	CommonHelper.setFillAfterAndAddBoth(mAnimSet, true, anim1, anim);
	v.startAnimation(mAnimSet);
	anim.setAnimationListener(new Animation.AnimationListener() {
		public void onAnimationStart(Animation paramAnimation) {}
		public void onAnimationRepeat(Animation paramAnimation) {}			
		public void onAnimationEnd(Animation paramAnimation) {
			// Hiding leaves the view INVISIBLE rather than GONE; checkIdentity only shows the
			// message when it is INVISIBLE, so this must stay as it is.
			int k = (alphat == 1)?View.VISIBLE:View.INVISIBLE;
	         	v.setVisibility(k);
			}
	});		
}

/**
 * mode -1 and 11 only fade; mode 12 also fades out and disables the outline image, show-answer and
 * check buttons once this fade ends.
 */
private void fadeInAnim(int mode,final View view,int from,int to,int duration,int offset)
{
	AlphaAnimation Falmbt = new AlphaAnimation(from, to);
	Falmbt.setDuration(duration);
      	Falmbt.setStartOffset(offset);
        Falmbt.setFillAfter(true);
	view.startAnimation(Falmbt);
	Falmbt.setAnimationListener(new Animation.AnimationListener(){

		public void onAnimationEnd(Animation arg0) {
		// The int from and to values widen to the floats AlphaAnimation takes, so the only values
		// used are 0 and 1.
		if(to == 1)
		view.setVisibility(View.VISIBLE);
		else{
		// A fade-out ends GONE, so later checks for VISIBLE on these indicators are false until
		// they are faded in again.
		view.setVisibility(View.INVISIBLE);
		view.setVisibility(View.GONE);
		}
		
		// By the time this runs, about 900 ms after the third row starts (400 ms offset plus 500
		// ms), ani has re-enabled the buttons at 300 ms. Disabling them here therefore comes last
		// and sticks.
		if(mode == 12){
		fadeInAnim(-1, findViewById(R.id.outlineImgview), 1, 0, 100, 0);
		fadeInAnim(-1, showAnsBtn, 1, 0, 100, 0);
		fadeInAnim(-1, checkBtn, 1, 0, 100, 0);
		showAnsBtn.setEnabled(false);
		checkBtn.setEnabled(false);
		}
		}

		public void onAnimationRepeat(Animation arg0) {
			
			
		}

		public void onAnimationStart(Animation arg0) {
				
		}
		});
}
/**
 * Advances one row without judging, using the same expansions as checkIdentity, then clears any
 * chosen rule. In row 3 it only hides the message and clears the choice.
 */
private void showNextStep()
{
	RelativeLayout HeightAnim;
	int len;
	if(msglayout.getVisibility() == View.VISIBLE)
		animSet(msglayout, 1, 0, 500, 0, 0, 0, 0, (MkWidgetUtil.getDpAsPerResolutionX(90)));
	if(current_row == 1)
	{
		HeightAnim = secondrowlayout;
		len = MkWidgetUtil.getDpAsPerResolutionX(210);
		ani anim = new ani(HeightAnim, (len));
		secondrowlayout.startAnimation(anim);
		// The fade timing here is 500 ms after a 400 ms offset, shorter than the 600 ms after 500
		// ms used for a correct check.
		fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
		row1HintImgView.setVisibility(View.INVISIBLE);
		current_row = 2;
		// The top-right panel and the numerator buttons are retired here, because skipping row 1
		// bypasses the numerator check.
		if(rightToppanallayout.getVisibility() == View.VISIBLE)
		{
			fadeInAnim(-1, rightToppanallayout, 1, 0, 100, 0);
			rightToppanallayout.setClickable(false);
		}
		firstnum1btn.setEnabled(false);
		firstnum2btn.setEnabled(false);
	}else if(current_row == 2)
	{
		HeightAnim = thirdrowlayout;
		len = MkWidgetUtil.getDpAsPerResolutionX(150);
		ani anim = new ani(HeightAnim, (len));
		thirdrowlayout.startAnimation(anim);
		fadeInAnim(12, thirdrowlayoutdown, 0, 1, 500, 400);
		row2HintTxtView.setVisibility(View.INVISIBLE);
		current_row = 3;
	}
	// The same reset as after a correct check: the idle look is restored, any cross is hidden, and
	// selection fields are cleared to 0 or null.
	if(panalbutsel != null)
	{
		drawRectWithStroke(panalbutsel, ruleBackColor, ruleStrokeColor, 1, 0);
	}
	panalbutsel = null;
	if(panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
		fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
	panalwrngcrossSel = null;
	selectedIdentity = 0;
	ruleSelBut = null;
	rulewrngBtn = null;
}
/**
 * Grows a row's height linearly from 0 to layHeight over 300 ms and keeps show-answer and check
 * disabled for that time.
 */
public class ani extends Animation implements Animation.AnimationListener 
{
    public RelativeLayout ril1;
    public int layHeight;

    public ani(RelativeLayout result, int height) {
        this.ril1 = result;
        layHeight = height;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // grows the row's height from 0 up to layHeight
        final int newHeight = (int)(layHeight * interpolatedTime);
        // The cast requires the row's parent to be a LinearLayout. With layHeight 210 and
        // interpolatedTime 0.5 the height becomes 105; at 1.0 it reaches the full 210.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ril1.getLayoutParams();
        linearParams.height = newHeight;
        ril1.setLayoutParams(linearParams);
        ril1.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Copies the outer actualHeight into initialHeight each time the animation is initialized.
        initialHeight = actualHeight;
        setDuration(300);
        setFillAfter(true);
	    setInterpolator(new LinearInterpolator());
        // The animation listens to itself so that its start and end can toggle the buttons.
        setAnimationListener(this);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    	// A disabled view's OnTouchListener is not called, so neither button can fire a second
    	// advance while the row is growing.
    	showAnsBtn.setEnabled(false);
    	checkBtn.setEnabled(false);
    }
	@Override
	public void onAnimationEnd(Animation animation) {
		showAnsBtn.setEnabled(true);
    	checkBtn.setEnabled(true);
		// The scroll is posted so that it runs after the new height is laid out; ScrollView clamps
		// the offset to its content, so this scrolls to the end where the new row appears.
		stepScrollView.post(new Runnable() {             
		  @Override
		  public void run() {                                                       
		    stepScrollView.scrollTo(0,stepScrollView.getBottom());
		  }
		});
		
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}

}
