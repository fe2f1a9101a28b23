/*
 * Builds the fill-in-the-blank sentences for several lesson screens by appending text, inputs and
 * answers, in reading order, to rows the caller supplies. Each screen method takes an array of
 * LinearLayout rows and a mode flag. In question mode it places EditText and Spinner inputs
 * through MathsResourceUtil and stores them at fixed indices in the shared editTxtArr and
 * spinnerArr, so the caller can read them back afterwards. In answer mode it instead reads the
 * entries at the same indices of editTextAns and spinnerAns and shows each as a grey rounded
 * TextView in that slot. The constructor must run first, because it fixes the sizes, colour and
 * arrays that every method uses.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.commonclasses;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Holds the shared sizing values and the input and answer arrays for all screen methods; one
 * instance can serve any screen, because each method only writes the array slots it uses.
 */
public class FITBTextInsertions {
	
	public Context ctx;
	public MathsResourceUtil mathUtilObj;
	/**
	 * Pixel values already scaled for the screen resolution, except viewHeight, which the caller
	 * passes in and which is used as-is for every input and answer box height.
	 */
	public int textColor, leftMargin, textSize, editTextWidth, viewHeight;
	/**
	 * Answer strings shown in answer mode; index i of spinnerAns or editTextAns fills the same
	 * slot that spinnerArr[i] or editTxtArr[i] occupies in question mode.
	 */
	public String[] spinnerAns, editTextAns;
	/**
	 * Filled by the screen methods in question mode; the caller must size these arrays to the
	 * highest index a screen writes, for example six spinners for screen 3.8.
	 */
	public Spinner[] spinnerArr;
	public EditText[] editTxtArr;
	
	//setting values for various layout parameters
	public FITBTextInsertions(Context ctx,MathsResourceUtil mathUtilObj,int viewHeight, Spinner[] spinnerArr,EditText[] editTxtArr,String[] spinnerAns,String[] editTextAns){
		this.ctx = ctx;
		this.mathUtilObj = mathUtilObj;
		Resources r = ctx.getResources();
		// Looked up once here and reused for every label, answer box and divider line built later.
		textColor = r.getColor(R.color.l03_text_color);
		// Base sizes in dp, converted to pixels for the current resolution; leftMargin is the gap
		// placed before most inserted views.
		leftMargin = MkWidgetUtil.getDpAsPerResolutionX(12);
		textSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(20);
		editTextWidth = MkWidgetUtil.getDpAsPerResolutionX(64);

		// The caller owns these arrays; they are stored by reference, so inputs written into
		// spinnerArr and editTxtArr here are visible to the caller.
		this.viewHeight = viewHeight;
		this.spinnerAns = spinnerAns;
		this.editTextAns = editTextAns;
		this.spinnerArr = spinnerArr;
		this.editTxtArr = editTxtArr;
		
	}
	
	//insert an answer as a textview
	private void insertAnsTextView(Context ctx,LinearLayout layout, String ans, int leftMargin, int minWidth){
		// The minWidth argument is converted to pixels and used as the fixed box width, so the box
		// does not grow with its text.
		int width = MkWidgetUtil.getDpAsPerResolutionX(minWidth);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, viewHeight);
		lp.setMargins(leftMargin, 0, 0, 0);
		// BOTTOM gravity keeps the answer box aligned with the bottom of its row, matching where
		// the inputs sit; the 2.10 variant centres instead.
		lp.gravity = Gravity.BOTTOM;
		int padding = MkWidgetUtil.getDpAsPerResolutionX(6);
		TextView tv = new TextView(ctx);
		tv.setText(ans);
		tv.setTextColor(textColor);
		MediaHelper.setTextSizeDp(tv, textSize);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(padding, padding, padding, padding);
		// Grey rounded background marks the text as a revealed answer rather than an editable
		// field.
		mathUtilObj.fillRoundRectBgColor(tv, Color.parseColor("#D4D4D4"), 4);
		
		layout.addView(tv, lp);
	}
	
	//insert an answer as a textview, centered in its layout
	private void insertAnsTextView210(Context ctx,LinearLayout layout, String ans, int leftMargin, int minWidth){
		int width = MkWidgetUtil.getDpAsPerResolutionX(minWidth);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, viewHeight);
		lp.setMargins(leftMargin, 0, 0, 0);
		lp.gravity = Gravity.CENTER;
		int padding = MkWidgetUtil.getDpAsPerResolutionX(6);
		TextView tv = new TextView(ctx);
		tv.setText(ans);
		tv.setTextColor(textColor);
		MediaHelper.setTextSizeDp(tv, textSize);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(padding, padding, padding, padding);
		mathUtilObj.fillRoundRectBgColor(tv, Color.parseColor("#D4D4D4"), 4);
		
		layout.addView(tv, lp);
	}
	
	//insert an expression in a vertical linear layout
	private void insertExpression(LinearLayout expLayout, boolean isAns, int editTxtWidth){
		LinearLayout vLayout = new LinearLayout(ctx);
		vLayout.setOrientation(LinearLayout.VERTICAL);

		// The top slot is either the input stored in editTxtArr[1] or the answer editTextAns[1],
		// so screen 2.10 relies on this method to fill index 1.
		if (!isAns) {
			editTxtArr[1] = mathUtilObj.insertEditText(ctx, vLayout,
					textSize, editTxtWidth, viewHeight,
					MkWidgetUtil.getDpAsPerResolutionX(2));
		} else {
			insertAnsTextView(ctx, vLayout, editTextAns[1],
					MkWidgetUtil.getDpAsPerResolutionX(2), editTxtWidth);
		}
		
		// The bar is 80 scaled dp wide and 1 pixel tall, with a 6 scaled dp gap above it
		// separating it from the top value.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(80), 1);
		lp.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);

		ImageView line = new ImageView(ctx);
		line.setBackgroundColor(textColor);
		vLayout.addView(line, lp);
		
		// Indenting "60" by two left margins plus 4 scaled dp moves it towards the middle of the
		// bar beneath the top value.
		mathUtilObj.insertTextView(ctx, vLayout, "60",textColor, textSize, 2 * leftMargin + MkWidgetUtil.getDpAsPerResolutionX(4));

		expLayout.addView(vLayout);

	}
	
	//inserting all the Question fill in the blanks in Screen 2.10
	public void insertFITBTextSc210(LinearLayout[] txtArr, boolean isAns){
		// Overwrites the shared editTextWidth field, so after this runs every later call on the
		// same object uses 72 scaled dp instead of the 64 set by the constructor.
		editTextWidth = MkWidgetUtil.getDpAsPerResolutionX(72);
		LinearLayout.LayoutParams editTxtLayout = new LinearLayout.LayoutParams(editTextWidth, viewHeight);
		editTxtLayout.setMargins(leftMargin, 0, 0, 0);
		editTxtLayout.gravity = Gravity.CENTER_VERTICAL;
		
		// Wrap-content params with only vertical centring; applying them to a label replaces its
		// earlier params, and the new params carry no margins.
		LinearLayout.LayoutParams textViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textViewLayout.gravity = Gravity.CENTER_VERTICAL;
		
		mathUtilObj.insertTextView(ctx, txtArr[0],"The total measure of all exterior angles would be ", textColor, textSize, 0);
		if(!isAns){
			editTxtArr[0] = mathUtilObj.insertEditText(ctx, txtArr[0],textSize,editTextWidth , viewHeight, leftMargin);	
		}else{
			insertAnsTextView(ctx, txtArr[0], editTextAns[0], leftMargin, editTextWidth);
		}
		mathUtilObj.insertTextView(ctx, txtArr[0],"degrees.", textColor, textSize, leftMargin);
		mathUtilObj.insertTextView(ctx, txtArr[1],"The measure of each exterior angle is given as 60\u00b0.", textColor, textSize, 0);
		// Labels on either side of the fraction are re-laid-out with centred gravity so that they
		// sit at the bar's height rather than at the top of the row.
		mathUtilObj.insertTextView(ctx, txtArr[2],"Therefore, the number of exterior angles = \t", textColor, textSize, 0).setLayoutParams(textViewLayout);
		
		// Placed after the label and before the "=" text so that row 2 reads label, fraction,
		// equals sign, result.
		insertExpression(txtArr[2], isAns, editTextWidth);
		
		mathUtilObj.insertTextView(ctx, txtArr[2],"\t = ", textColor, textSize, leftMargin).setLayoutParams(textViewLayout);
		if (!isAns) {
			editTxtArr[2] = mathUtilObj.insertEditText(ctx, txtArr[2],
					textSize, editTextWidth, viewHeight, leftMargin);
		}else{
			insertAnsTextView210(ctx, txtArr[2], editTextAns[2], leftMargin, 56);
		}
		// Only inputs need their params replaced here; in answer mode insertAnsTextView210 already
		// builds a centred box.
		if (!isAns) {
			editTxtArr[2].setLayoutParams(editTxtLayout);
		}
		
		mathUtilObj.insertTextView(ctx, txtArr[3],"Hence, the polygon has ", textColor, textSize, 0);
		if(!isAns){
			editTxtArr[3] = mathUtilObj.insertEditText(ctx, txtArr[3],textSize,editTextWidth, viewHeight, leftMargin);
		} else {
			insertAnsTextView(ctx, txtArr[3], editTextAns[3], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[3],"sides.", textColor, textSize, leftMargin);	
	}

	//inserting all the Question fill in the blanks in Screen 2.21
	public void insertFITBTextSc221(LinearLayout[] txtArr, boolean isAns){
		// The first entry is empty, so each spinner starts on a blank choice until the learner
		// picks one, since a Spinner shows position 0 by default.
		String[] spinnerVal = {"","Corresponding","Opposite","Adjacent"};
		
		mathUtilObj.insertTextView(ctx, txtArr[0], "In a parallelogram, the", textColor, textSize, 0);
		if(!isAns){
			spinnerArr[0] = mathUtilObj.insertSpinner(ctx, txtArr[0], MkWidgetUtil.getDpAsPerResolutionX(172), viewHeight, leftMargin, spinnerVal);	
		}else{
			insertAnsTextView(ctx, txtArr[0], spinnerAns[0], leftMargin, 120);
		}
		mathUtilObj.insertTextView(ctx, txtArr[0], "sides have same length.", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[1], "Therefore, ", textColor, textSize, 0);
		String[] spinnerVal2 = {"", "AB\t","BC\t", "AD\t"};
		if(!isAns){
			// The second spinner and its answer box go into row 2, not row 1, and the answer box
			// has no left margin, so it sits at the start of that row.
			spinnerArr[1] = mathUtilObj.insertSpinner(ctx, txtArr[2], MkWidgetUtil.getDpAsPerResolutionX(64), viewHeight, leftMargin, spinnerVal2);		
		}else{
			insertAnsTextView(ctx, txtArr[2], spinnerAns[1], 0, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[2], "= CD = 8 units.", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[3], "BC = AD =", textColor, textSize, 0);
		
		if(!isAns){
			editTxtArr[0] = mathUtilObj.insertEditText(ctx, txtArr[3],textSize,editTextWidth, viewHeight, leftMargin);
		}else{
			
			insertAnsTextView(ctx, txtArr[3], editTextAns[0], leftMargin, 56);
		}	
		mathUtilObj.insertTextView(ctx, txtArr[3], "units.", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[4], "So, Perimeter = AB + BC + CD + AD", textColor, textSize, 0);
		
		// The 75 scaled dp indent lines this continuation up under the earlier "Perimeter" line;
		// the three blanks that follow fill indices 1, 2 and 3 in order.
		mathUtilObj.insertTextView(ctx, txtArr[5], " = 8 + 5 +", textColor, textSize, MkWidgetUtil.getDpAsPerResolutionX(75));
		if(!isAns){
			editTxtArr[1] = mathUtilObj.insertEditText(ctx, txtArr[5],textSize, editTextWidth, viewHeight, leftMargin);
		}else{
			insertAnsTextView(ctx, txtArr[5], editTextAns[1], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[5], "+", textColor, textSize, leftMargin);
		if(!isAns){
			editTxtArr[2] = mathUtilObj.insertEditText(ctx, txtArr[5],textSize, editTextWidth, viewHeight, leftMargin);
		}else{
			insertAnsTextView(ctx, txtArr[5], editTextAns[2], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[5], "=", textColor, textSize,leftMargin);
		if(!isAns){
			editTxtArr[3] = mathUtilObj.insertEditText(ctx, txtArr[5],textSize, editTextWidth, viewHeight, leftMargin);
		}else{
			insertAnsTextView(ctx, txtArr[5], editTextAns[3], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[5], "units.", textColor, textSize, leftMargin);
		
	}
	
	//inserting all the Question fill in the blanks in Screen 2.22
	public void insertFITBTextSc222(LinearLayout[] txtArr, boolean isAns){
		
		mathUtilObj.insertTextView(ctx, txtArr[0], "Vertex B is opposite to vertex D", textColor, textSize, 0);
		
		mathUtilObj.insertTextView(ctx, txtArr[1], "Using the property of opposite angles,", textColor, textSize, 0);
		
		mathUtilObj.insertTextView(ctx, txtArr[2], "\u2220x = ", textColor, textSize, 0);
		if(!isAns){
			editTxtArr[0] = mathUtilObj.insertEditText(ctx, txtArr[2], textSize, editTextWidth, viewHeight, leftMargin);			
		}else{
			insertAnsTextView(ctx, txtArr[2], editTextAns[0], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[2], "degrees.", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[3], "Since \u2220x and \u2220y are corresponding angles,", textColor, textSize, 0);
		
		mathUtilObj.insertTextView(ctx, txtArr[4], "\u2220y = ", textColor, textSize, 0);
		if(!isAns){
			editTxtArr[1] = mathUtilObj.insertEditText(ctx, txtArr[4], textSize, editTextWidth, viewHeight, leftMargin);
		}else{
			insertAnsTextView(ctx, txtArr[4], editTextAns[1], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[4], "degrees.", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[5], "As \u2220y and \u2220z form a linear pair,", textColor, textSize, 0);
		
		mathUtilObj.insertTextView(ctx, txtArr[6], "\u2220z = ", textColor, textSize, 0);
		if(!isAns){
			editTxtArr[2] = mathUtilObj.insertEditText(ctx, txtArr[6], textSize, editTextWidth, viewHeight, leftMargin);
		}else{
			insertAnsTextView(ctx, txtArr[6], editTextAns[2], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[6], "degrees.", textColor, textSize, leftMargin);
	}
	
	//inserting all the Question fill in the blanks in Screen 2.24
	public void insertFITBTextSc224(LinearLayout[] txtArr, boolean isAns){
		
		// Shared width for the two angle spinners, whose options are short; the side spinner in
		// row 1 uses 72 scaled dp instead.
		int spinnerWidth = MkWidgetUtil.getDpAsPerResolutionX(60);
		// Uses rows 0 to 6 and spinner indices 0 to 2 only; rows 4 to 6 are fixed statements with
		// no blanks.
		mathUtilObj.insertTextView(ctx, txtArr[0], "Applying ASA congruency rule to \u2206AOB and \u2206COD, we have", textColor,textSize, 0);
		String[] spinnerVal1 = {"","BC\t","AD\t","CD\t"};
		mathUtilObj.insertTextView(ctx, txtArr[1], "AB = ", textColor, textSize, 0);
		if(!isAns){
			spinnerArr[0] = mathUtilObj.insertSpinner(ctx, txtArr[1], MkWidgetUtil.getDpAsPerResolutionX(72), viewHeight, leftMargin, spinnerVal1);			
		}else{
			insertAnsTextView(ctx, txtArr[1], spinnerAns[0], leftMargin, 56);
		}
		String[] spinnerVal2 = {"","4\t","3\t","2\t"};
		mathUtilObj.insertTextView(ctx, txtArr[2], "\u22201 = \u2220", textColor, textSize, 0);
		if(!isAns){
			spinnerArr[1] = mathUtilObj.insertSpinner(ctx, txtArr[2], spinnerWidth , viewHeight, leftMargin, spinnerVal2);		
		}else{
			insertAnsTextView(ctx, txtArr[2], spinnerAns[1], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[2], "(alternate interior angles)", textColor, textSize, leftMargin);
		
		String[] spinnerVal3 = {"","4\t","2\t","1\t"};
		mathUtilObj.insertTextView(ctx, txtArr[3], "\u22203 = \u2220", textColor, textSize, 0);
		if(!isAns){
			spinnerArr[2] = mathUtilObj.insertSpinner(ctx, txtArr[3], spinnerWidth , viewHeight, leftMargin, spinnerVal3 );
		}else{
			insertAnsTextView(ctx, txtArr[3], spinnerAns[2], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[3], "(alternate interior angles)", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[4], "\u2206AOB \u2245 \u2206COD", textColor, textSize, 0);
		
		mathUtilObj.insertTextView(ctx, txtArr[5], "This gives AO = CO and BO = DO", textColor, textSize, 0);
		
		mathUtilObj.insertTextView(ctx, txtArr[6], "In other words, the diagonals AC and BD have been bisected at point O.", textColor, textSize, 0);
		
	}
	
	//inserting all the Question fill in the blanks in Screen 2.25
	public void insertFITBTextSc225(LinearLayout[] txtArr, boolean isAns){
		
		mathUtilObj.insertTextView(ctx, txtArr[0], "If OB is 4 units, then OD = ", textColor, textSize, 0);
		if(!isAns)
		{
			editTxtArr[0] = mathUtilObj.insertEditText(ctx, txtArr[0], textSize, editTextWidth, viewHeight, leftMargin);	
		}else{
			insertAnsTextView(ctx, txtArr[0], editTextAns[0], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[0], "units (diagonals bisect each other).", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[1], "So, BD = ", textColor, textSize, 0);
		if(!isAns){
			editTxtArr[1] = mathUtilObj.insertEditText(ctx, txtArr[1], textSize, editTextWidth, viewHeight, leftMargin);		
		}else{
			insertAnsTextView(ctx, txtArr[1], editTextAns[1], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[1], "units.", textColor, textSize, leftMargin);
		
		
		String[] spinnerVal4 = {"","BC\t","AB\t","AC\t"};
		mathUtilObj.insertTextView(ctx, txtArr[2], "Therefore,", textColor, textSize, 0);
		if(!isAns){
			// This spinner is 2 scaled dp taller than viewHeight, while the answer box in its
			// place keeps viewHeight.
			spinnerArr[0] = mathUtilObj.insertSpinner(ctx, txtArr[2], MkWidgetUtil.getDpAsPerResolutionX(72),  viewHeight + MkWidgetUtil.getDpAsPerResolutionX(2), leftMargin, spinnerVal4);		
		}else{
			insertAnsTextView(ctx, txtArr[2], spinnerAns[0], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[2], " = 2 + BD = 2 + 8 = ", textColor, textSize, leftMargin);
		
		if(!isAns){
			editTxtArr[2] = mathUtilObj.insertEditText(ctx, txtArr[2], textSize, editTextWidth, viewHeight, leftMargin);	
		}else{
			insertAnsTextView(ctx, txtArr[2], editTextAns[2], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[2], "units.", textColor, textSize, leftMargin);
		
		
		mathUtilObj.insertTextView(ctx, txtArr[3], "OA = ", textColor, textSize, 0);
		if(!isAns){
			editTxtArr[3] = mathUtilObj.insertEditText(ctx, txtArr[3], textSize, editTextWidth, viewHeight, leftMargin);	
		}else{
			insertAnsTextView(ctx, txtArr[3], editTextAns[3], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[3], "units.", textColor, textSize, leftMargin);
				
	}
	
	//inserting all the Question fill in the blanks in Screen 3.3
	public void insertFITBTextSc303(LinearLayout[] txtArr, boolean isAns){
		
		int w = MkWidgetUtil.getDpAsPerResolutionX(72);
		int padding = MkWidgetUtil.getDpAsPerResolutionX(4);
		mathUtilObj.insertTextView(ctx, txtArr[0], "x = OD = ", textColor, textSize, 0);
		// Added to viewHeight for spinner heights only; edit texts keep viewHeight.
		int extraHeight = MkWidgetUtil.getDpAsPerResolutionX(2);
		
		String[] spinnerVal1 = {"","OA\t","OB\t","OC\t"};
		if(!isAns){
			spinnerArr[0] = mathUtilObj.insertSpinner(ctx, txtArr[0], w , viewHeight + extraHeight, leftMargin, spinnerVal1);
		}else{
			insertAnsTextView(ctx, txtArr[0], spinnerAns[0], leftMargin, 56);
		}		
		mathUtilObj.insertTextView(ctx, txtArr[0], "(rhombus diagonals are bisectors) = ", textColor, textSize, leftMargin);
		
		if(!isAns){
			editTxtArr[0] = mathUtilObj.insertEditText(ctx, txtArr[0], textSize, editTextWidth, viewHeight, leftMargin);		
		}else{
			insertAnsTextView(ctx, txtArr[0], editTextAns[0], leftMargin, 56);
		}
		// The closing full stop uses the small 4 scaled dp gap instead of leftMargin so that it
		// sits close to the blank before it.
		mathUtilObj.insertTextView(ctx, txtArr[0], ".", textColor, textSize, padding);
		
		mathUtilObj.insertTextView(ctx, txtArr[1], "y = OA = ", textColor, textSize, 0);
		String[] spinnerVal2 = {"","OA\t","OB\t","OC\t"};
		if(!isAns){
			spinnerArr[1] = mathUtilObj.insertSpinner(ctx, txtArr[1], w, viewHeight + extraHeight, leftMargin, spinnerVal2);			
		}else{
			insertAnsTextView(ctx, txtArr[1], spinnerAns[1], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[1], "(rhombus diagonals are bisectors) = ", textColor, textSize, leftMargin);		
		if(!isAns){
			editTxtArr[1] = mathUtilObj.insertEditText(ctx, txtArr[1], textSize, editTextWidth, viewHeight, leftMargin);
		}else{
			insertAnsTextView(ctx, txtArr[1], editTextAns[1], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[1], ".", textColor, textSize, padding);
		
		mathUtilObj.insertTextView(ctx, txtArr[2], "z = AB = ", textColor, textSize, 0);
		String[] spinnerVal3 = {"","OB\t","OC\t","AD\t"};
		if(!isAns){
			spinnerArr[2] = mathUtilObj.insertSpinner(ctx, txtArr[2], w, viewHeight + extraHeight, leftMargin, spinnerVal3);
		}else{
			insertAnsTextView(ctx, txtArr[2], spinnerAns[2], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[2], "(rhombus sides are equal) = ", textColor, textSize, leftMargin);
		if(!isAns){
			editTxtArr[2] = mathUtilObj.insertEditText(ctx, txtArr[2], textSize, editTextWidth, viewHeight, leftMargin);
		}else{
			insertAnsTextView(ctx, txtArr[2], editTextAns[2], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[2], " (using", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[3], "Pythagoras' Theorem).", textColor, textSize, 0);		
	}
	
	//inserting all the Question fill in the blanks in Screen 3.6
	public void insertFITBTextSc306(LinearLayout[] txtArr, boolean isAns){
		
		
		mathUtilObj.insertTextView(ctx, txtArr[0], "OC is ", textColor, textSize, 0);
		
		// This one array backs both spinners in rows 0 and 1, so any change to it applies to both
		// choices.
		String[] spinnerVal1 = {"","Equal to","Double","Half of"};		
		if(!isAns){
			spinnerArr[0] = mathUtilObj.insertSpinner(ctx, txtArr[0], MkWidgetUtil.getDpAsPerResolutionX(120), viewHeight, leftMargin, spinnerVal1);	
		}else{
			// Answer boxes here are 86 scaled dp wide so that phrases like "Equal to" fit,
			// narrower than the 120 scaled dp spinners they replace.
			insertAnsTextView(ctx, txtArr[0], spinnerAns[0], leftMargin, 86);
		}
		mathUtilObj.insertTextView(ctx, txtArr[0], " the diagonal AC.", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[1], "OD is ", textColor, textSize, 0);
		
		if(!isAns){
			spinnerArr[1] = mathUtilObj.insertSpinner(ctx, txtArr[1], MkWidgetUtil.getDpAsPerResolutionX(120), viewHeight, leftMargin, spinnerVal1);	
		}else{
			insertAnsTextView(ctx, txtArr[1], spinnerAns[1], leftMargin, 86);
		}
		
		
		mathUtilObj.insertTextView(ctx, txtArr[1], "the diagonal BD.", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[2], "Since, diagonals of a rectangle are equal their halves are also equal.", textColor, textSize, 0);
		
		mathUtilObj.insertTextView(ctx, txtArr[3], "Therefore, 3x + ", textColor, textSize, 0);
		
		if(!isAns){
			editTxtArr[0] = mathUtilObj.insertEditText(ctx, txtArr[3], textSize, editTextWidth, viewHeight, leftMargin);		
		}else{
			insertAnsTextView(ctx, txtArr[3], editTextAns[0], leftMargin, 56);
		}
		
		
		mathUtilObj.insertTextView(ctx, txtArr[3], " =\t2x + 4", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[4], "x\t\t=\t\t", textColor, textSize, 0);
		
		if(!isAns){
			editTxtArr[1] = mathUtilObj.insertEditText(ctx, txtArr[4], textSize, editTextWidth, viewHeight, leftMargin);		
		}else{
			insertAnsTextView(ctx, txtArr[4], editTextAns[1], leftMargin, 56);
		}
	}
	
	//inserting all the Question fill in the blanks in Screen 3.8
	public void insertFITBTextSc308(LinearLayout[] txtArr, boolean isAns){
		int spinnerWidth = MkWidgetUtil.getDpAsPerResolutionX(72);
		mathUtilObj.insertTextView(ctx, txtArr[0], "To prove the property, we need to prove that the diagonals are", textColor, textSize, 0);
		
		String[] spinnerVal1 = {"","BOD\t","AOC\t","COD\t"};
		mathUtilObj.insertTextView(ctx, txtArr[1], "perpendicular, that is, \u2220AOD = \u2220", textColor, textSize, 0);
		
		if(!isAns){
			spinnerArr[0] = mathUtilObj.insertSpinner(ctx, txtArr[1], MkWidgetUtil.getDpAsPerResolutionX(88), viewHeight, leftMargin, spinnerVal1);
		}else{
			insertAnsTextView(ctx, txtArr[1], spinnerAns[0], leftMargin, 70);
		}		
		mathUtilObj.insertTextView(ctx, txtArr[1], "= 90\u00b0.", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[2], "We already know that the diagonals of any parallelogram are",textColor, textSize, 0);
		
		
		String[] spinnerVal2 = {"","Copies","Sections", "Bisectors"};
		if(!isAns){
			// Zero left margin because this spinner opens row 3 and continues the sentence ended
			// on row 2; row 11 does the same for the sentence on row 10.
			spinnerArr[1] = mathUtilObj.insertSpinner(ctx, txtArr[3], MkWidgetUtil.getDpAsPerResolutionX(126), viewHeight, 0, spinnerVal2);	
		}else{
			insertAnsTextView(ctx, txtArr[3], spinnerAns[1], 0, 106);
		}
		mathUtilObj.insertTextView(ctx, txtArr[3], "of each other.", textColor, textSize, leftMargin);
		
		mathUtilObj.insertTextView(ctx, txtArr[4], "Using SSS congruency criteria for triangles AOD and COD, we find", textColor, textSize, 0);
		mathUtilObj.insertTextView(ctx, txtArr[5], "AO = ", textColor, textSize, 0);
		
		String[] spinnerVal3 = {"","AB\t","BD\t","CO\t"};
		if(!isAns){
			spinnerArr[2] = mathUtilObj.insertSpinner(ctx, txtArr[5], spinnerWidth, viewHeight, leftMargin, spinnerVal3);	
		}else{
			insertAnsTextView(ctx, txtArr[5], spinnerAns[2], leftMargin, 56);
		}
		
		mathUtilObj.insertTextView(ctx, txtArr[5], "(bisected halves of the diagonal)", textColor, textSize, leftMargin);
		mathUtilObj.insertTextView(ctx, txtArr[6], "AD = ", textColor, textSize, 0);
		String[] spinnerVal4 = {"","AO\t","BD\t","CD\t"};
		if(!isAns){
			spinnerArr[3] = mathUtilObj.insertSpinner(ctx, txtArr[6], spinnerWidth, viewHeight, leftMargin, spinnerVal4);
		}else{
			insertAnsTextView(ctx, txtArr[6], spinnerAns[3], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[6], "(equal sides of a square)", textColor, textSize, leftMargin);
		mathUtilObj.insertTextView(ctx, txtArr[7], "OD = ", textColor, textSize, 0);
		String[] spinnerVal5 = {"","AD\t","CD\t","OD\t"};
		if(!isAns){
			spinnerArr[4] = mathUtilObj.insertSpinner(ctx, txtArr[7], spinnerWidth, viewHeight, leftMargin, spinnerVal5);
		}else{
			insertAnsTextView(ctx, txtArr[7], spinnerAns[4], leftMargin, 56);
		}
		mathUtilObj.insertTextView(ctx, txtArr[7], "(common side)", textColor, textSize, leftMargin);
		mathUtilObj.insertTextView(ctx, txtArr[8], "We find triangle AOD is congruent to triangle COD.", textColor, textSize, 0);
		mathUtilObj.insertTextView(ctx, txtArr[9], "Hence, \u2220AOD = \u2220COD", textColor, textSize, 0);
		mathUtilObj.insertTextView(ctx, txtArr[10], "We also know that angle AOD and angle COD form a", textColor, textSize, 0);
		
		String[] spinnerVal6 = {"","Complementary pair","Reflex angle","Linear pair"};
		if(!isAns){
			spinnerArr[5] = mathUtilObj.insertSpinner(ctx, txtArr[11], MkWidgetUtil.getDpAsPerResolutionX(220), viewHeight, 0, spinnerVal6);	
		}else{
			// The 126 scaled dp answer width covers the longest option, "Complementary pair",
			// while the spinner it replaces is 220 scaled dp wide.
			insertAnsTextView(ctx, txtArr[11], spinnerAns[5], 0, 126);
		}
		mathUtilObj.insertTextView(ctx, txtArr[11], ".", textColor, textSize, MkWidgetUtil.getDpAsPerResolutionX(4));
		
		mathUtilObj.insertTextView(ctx, txtArr[12], "\u2220AOD + \u2220COD = 180\u00b0", textColor, textSize, 0);
		mathUtilObj.insertTextView(ctx, txtArr[13], "2\u2220AOD = 180\u00b0 thus, \u2220AOD = 90\u00b0", textColor, textSize, 0);
		mathUtilObj.insertTextView(ctx, txtArr[14], " Hence, \u2220AOD = \u2220COD = 90\u00b0", textColor, textSize, 0);
		
	}
	
}
