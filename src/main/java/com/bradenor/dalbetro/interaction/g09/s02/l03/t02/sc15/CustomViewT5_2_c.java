/*
 * Runs an exercise screen where the learner types the chemical symbols of seven elements into
 * answer fields using a custom on-screen keyboard with lower- and upper-case layouts, then submits
 * them for checking. The constructor inflates the layout, binds the views, hides the system
 * keyboard, starts the entry animations and plays the narration; once the narration finishes,
 * touching a field shows the keypad and makes that field the target, modEditTxt. Every key press
 * goes through clickListener, which inserts or deletes at the shared cursorPos through appendText
 * and delText, moves to the next field on Enter, swaps case layouts, and then recolors filled
 * labels and shows Submit once all seven fields hold text. Submit compares each field with
 * strCorr, counts matches in counterAll and shows the success or try-again state; Try again clears
 * only the wrong fields. Keys act on modEditTxt, which is set only by touching a field after the
 * narration ends.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc15;

import app.helpers.ViewHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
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
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Single view that owns the layout, the keyboard state and the checking logic; the nested
 * clickListener and the static text helpers share its fields.
 */
public class CustomViewT5_2_c extends MSView{

	public Context context;
	public RelativeLayout rootContainer, checkCAPSRelT5_2c, checkRelT5_2c, editTxtREl, welldoneT5_2c, centerRel;
	public LayoutInflater inflator;
	public ImageView backspace, capT5_2c, caplowT5_2c, checkCAPST5_2c, checkT5_2c, backspace1, backT5_2c, welldoneImgVwT5_2c, shadow;
	public TextView AlTxtVwT5_2c, PoTxtVwT5_2c, CoTxtVwT5_2c, CuTxtVwT5_2c, B1TxtVwT5_2c, B2TxtVwT5_2c, SoTxtVwT5_2c, Header, tryAgainTxtVw, continueBtn;
	public EditText[] editTxt;
	public TextView[] txtView, keyboardTxtArray, keyboardTxtArrayCap;
	/**
	 * Insertion index inside modEditTxt; it is set from the return value of appendText and delText
	 * and re-read from the field's selection at the end of every click.
	 */
	public static int cursorPos = 0;
	public TextView submitBtn;
	/**
	 * Text of the target field as last read; the length check on it in onClick caps each answer at
	 * two characters, enough for the longest symbol, such as "Al".
	 */
	public String modStr;
	/**
	 * Field that key presses write into; only the touch listener installed after the narration
	 * assigns it.
	 */
	public EditText modEditTxt;
	/**
	 * counterAll counts fields that match on Submit and is set back to 0 by Try again.
	 */
	public int counter = 0, counterAll = 0;
	/**
	 * Index i names the letter typed by keyboardTxtArray[i], in QWERTY row order; for example
	 * index 10 is "a", bound to tvaT5_2c.
	 */
	public String[] keyboardStrArray = {"q","w","e","r","t","y","u","i","o","p","a","s","d","f","g","h","j","k","l","z","x","c","v","b","n","m"};
	public String[] keyboardStrArrayCaps = {"Q","W","E","R","T","Y","U","I","O","P","A","S","D","F","G","H","J","K","L","Z","X","C","V","B","N","M"};
	/**
	 * Field k is checked against strCorr[k], and its label is txtView[k], so these three arrays
	 * must keep the same order and length.
	 */
	public int[] editTxtId = {R.id.etAluminium,
			R.id.etPotassium,
			R.id.etCobalt,
			R.id.etCopper,
			R.id.etBarium,
			R.id.etBoron,
			R.id.etSodium};

	public int[] txtId = {R.id.tvAlT5_2c,
			R.id.tvPoT5_2c,
			R.id.tvCOT5_2c,
			R.id.tvCuT5_2c,
			R.id.tvBT5_2c,
			R.id.tvB1T5_2c,
			R.id.tvSoT5_2c};

	/**
	 * Exact expected answers; for example field 1 (etPotassium) must read "K" and field 6
	 * (etSodium) "Na".
	 */
	public String[] strCorr = {"Al", "K", "Co", "Cu", "Ba", "B", "Na"};
	public RelativeLayout keypadLayout, keypadLayoutCaps, doneRel, enterRel, enterRelCAPS, backRel, backRelCAPS, capOffRel, capOnRel;
	public LinearLayout customKeyBoard, customKeyBoardCAPS;
	/**
	 * firstclickbool lets the keypad fade in only on the first touch; submitbool lets Submit fade
	 * in and get its listener only once per round, until Try again clears it.
	 */
	public boolean firstclickbool, submitbool;
	public Intent myintent ; 


	public CustomViewT5_2_c(final Context context) {
		super(context);

		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The whole screen lives in rootContainer, which is added as this view's only child here.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t01_t5_2_c,null);
		addView(rootContainer);

		centerRel = (RelativeLayout) rootContainer.findViewById(R.id.relcenterT5_2c);
		editTxtREl = (RelativeLayout) rootContainer.findViewById(R.id.releditTextsT5_2c);
		welldoneT5_2c = (RelativeLayout) rootContainer.findViewById(R.id.relwelldoneT5_2c);
		checkCAPSRelT5_2c = (RelativeLayout) rootContainer.findViewById(R.id.relcheckCAPST5_2c);
		checkRelT5_2c = (RelativeLayout) rootContainer.findViewById(R.id.relcheckT5_2c);

		// The cast needs the layout to give these backgrounds as shape drawables; any other
		// drawable type makes it throw ClassCastException.
		GradientDrawable backgroundShape = ((GradientDrawable)(checkCAPSRelT5_2c.getBackground()));
		backgroundShape.setColor(Color.parseColor("#4db7ad"));
		backgroundShape = ((GradientDrawable)(checkRelT5_2c.getBackground()));
		backgroundShape.setColor(Color.parseColor("#4db7ad"));


		/**
		 * Setting the images for the backspace, shift and check keys
		 */
		backspace = (ImageView) rootContainer.findViewById(R.id.ivbackspaceCAPST5_2c);
		backspace1 = (ImageView) rootContainer.findViewById(R.id.ivbackspaceT5_2c);
		capT5_2c = (ImageView) rootContainer.findViewById(R.id.tvcapT5_2c);
		checkCAPST5_2c = (ImageView) rootContainer.findViewById(R.id.ivcheckCAPST5_2c);
		caplowT5_2c = (ImageView) rootContainer.findViewById(R.id.tvcaplowT5_2c);
		checkT5_2c = (ImageView) rootContainer.findViewById(R.id.ivcheckT5_2c);

		HeaderAnimationClass h = new HeaderAnimationClass();
		h.transObject(findViewById(R.id.Header));
		h.transObject(findViewById(R.id.shadow));

		backspace.setImageBitmap(MediaHelper.loadImage("backspace"));
		backspace1.setImageBitmap(MediaHelper.loadImage("backspace"));
		capT5_2c.setImageBitmap(MediaHelper.loadImage("sift_green"));
		checkCAPST5_2c.setImageBitmap(MediaHelper.loadImage("checkmark"));
		caplowT5_2c.setImageBitmap(MediaHelper.loadImage("shift_gray"));


		/**
		 * Finding the answer fields and their labels and adding touch events
		 */
		this.context = context;
		// Seven slots to match editTxtId and txtId.
		editTxt = new EditText[7];
		txtView = new TextView[7];
		AlTxtVwT5_2c = (TextView) rootContainer.findViewById(R.id.tvAlT5_2c);
		PoTxtVwT5_2c = (TextView) rootContainer.findViewById(R.id.tvPoT5_2c);
		CoTxtVwT5_2c = (TextView) rootContainer.findViewById(R.id.tvCOT5_2c);
		CuTxtVwT5_2c = (TextView) rootContainer.findViewById(R.id.tvCuT5_2c);
		B1TxtVwT5_2c = (TextView) rootContainer.findViewById(R.id.tvBT5_2c);
		B2TxtVwT5_2c = (TextView) rootContainer.findViewById(R.id.tvB1T5_2c);
		SoTxtVwT5_2c = (TextView) rootContainer.findViewById(R.id.tvSoT5_2c);
		submitBtn = (TextView) rootContainer.findViewById(R.id.tvSubmitT5_2c);
		tryAgainTxtVw = (TextView) rootContainer.findViewById(R.id.tvTryAgainT5_2c);

		// Binds each answer field and hides the system keyboard for it, so typing goes only
		// through the custom keypad; each pass also sets every label to the unfilled color
		// #4c004a.
		for(int k =0;k<editTxtId.length;k++){
			editTxt[k]=(EditText)findViewById(editTxtId[k]);

			for(int i =0;i<txtId.length;i++){
				txtView[i]=(TextView)findViewById(txtId[i]);

				txtView[i].setBackgroundColor(Color.parseColor("#4c004a"));
			}

			InputMethodManager imm = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editTxt[k].getWindowToken(), 0);

			// until the narration ends a touch only records the cursor position
			editTxt[k].setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					EditText edittext = (EditText)v;
					cursorPos = edittext.getSelectionStart();
					InputMethodManager imm = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);

					// Returning true consumes the touch, so the field's own touch handling (focus,
					// caret placement) does not run while the narration plays.
					return true;
				}
			});
		}

		/**
		 * Declaring all the textviews for keyboard in Small Case
		 */
		keyboardTxtArray = new TextView[26];
		// Both arrays hold 26 keys in the same order as keyboardStrArray and keyboardStrArrayCaps.
		keyboardTxtArrayCap = new TextView[26];

		keyboardTxtArray[0] = (TextView) findViewById(R.id.tvqT5_2c);
		keyboardTxtArray[1] = (TextView) findViewById(R.id.tvwT5_2c);
		keyboardTxtArray[2] = (TextView) findViewById(R.id.tveT5_2c);
		keyboardTxtArray[3] = (TextView) findViewById(R.id.tvrT5_2c);
		keyboardTxtArray[4] = (TextView) findViewById(R.id.tvtT5_2c);
		keyboardTxtArray[5] = (TextView) findViewById(R.id.tvyT5_2c);
		keyboardTxtArray[6] = (TextView) findViewById(R.id.tvuT5_2c);
		keyboardTxtArray[7] = (TextView) findViewById(R.id.tviT5_2c);
		keyboardTxtArray[8] = (TextView) findViewById(R.id.tvoT5_2c);
		keyboardTxtArray[9] = (TextView) findViewById(R.id.tvpT5_2c);

		keyboardTxtArray[10] = (TextView) findViewById(R.id.tvaT5_2c);
		keyboardTxtArray[11] = (TextView) findViewById(R.id.tvsT5_2c);
		keyboardTxtArray[12] = (TextView) findViewById(R.id.tvdT5_2c);
		keyboardTxtArray[13] = (TextView) findViewById(R.id.tvfT5_2c);
		keyboardTxtArray[14] = (TextView) findViewById(R.id.tvgT5_2c);
		keyboardTxtArray[15] = (TextView) findViewById(R.id.tvhT5_2c);
		keyboardTxtArray[16] = (TextView) findViewById(R.id.tvjT5_2c);
		keyboardTxtArray[17] = (TextView) findViewById(R.id.tvkT5_2c);
		keyboardTxtArray[18] = (TextView) findViewById(R.id.tvlT5_2c);

		keyboardTxtArray[19] = (TextView) findViewById(R.id.tvzT5_2c);
		keyboardTxtArray[20] = (TextView) findViewById(R.id.tvxT5_2c);
		keyboardTxtArray[21] = (TextView) findViewById(R.id.tvcT5_2c);
		keyboardTxtArray[22] = (TextView) findViewById(R.id.tvvT5_2c);
		keyboardTxtArray[23] = (TextView) findViewById(R.id.tvbT5_2c);
		keyboardTxtArray[24] = (TextView) findViewById(R.id.tvnT5_2c);
		keyboardTxtArray[25] = (TextView) findViewById(R.id.tvmT5_2c);

		/**
		 * Declaring all the textviews for keyboard in Capital Letters
		 */

		keyboardTxtArrayCap[0] = (TextView) findViewById(R.id.tvQT5_2c);
		keyboardTxtArrayCap[1] = (TextView) findViewById(R.id.tvWT5_2c);
		keyboardTxtArrayCap[2] = (TextView) findViewById(R.id.tvET5_2c);
		keyboardTxtArrayCap[3] = (TextView) findViewById(R.id.tvRT5_2c);
		keyboardTxtArrayCap[4] = (TextView) findViewById(R.id.tvTT5_2c);
		keyboardTxtArrayCap[5] = (TextView) findViewById(R.id.tvYT5_2c);
		keyboardTxtArrayCap[6] = (TextView) findViewById(R.id.tvUT5_2c);
		keyboardTxtArrayCap[7] = (TextView) findViewById(R.id.tvIT5_2c);
		keyboardTxtArrayCap[8] = (TextView) findViewById(R.id.tvOT5_2c);
		keyboardTxtArrayCap[9] = (TextView) findViewById(R.id.tvPT5_2c);

		keyboardTxtArrayCap[10] = (TextView) findViewById(R.id.tvAT5_2c);
		keyboardTxtArrayCap[11] = (TextView) findViewById(R.id.tvST5_2c);
		keyboardTxtArrayCap[12] = (TextView) findViewById(R.id.tvDT5_2c);
		keyboardTxtArrayCap[13] = (TextView) findViewById(R.id.tvFT5_2c);
		keyboardTxtArrayCap[14] = (TextView) findViewById(R.id.tvGT5_2c);
		keyboardTxtArrayCap[15] = (TextView) findViewById(R.id.tvHT5_2c);
		keyboardTxtArrayCap[16] = (TextView) findViewById(R.id.tvJT5_2c);
		keyboardTxtArrayCap[17] = (TextView) findViewById(R.id.tvKT5_2c);
		keyboardTxtArrayCap[18] = (TextView) findViewById(R.id.tvLT5_2c);

		keyboardTxtArrayCap[19] = (TextView) findViewById(R.id.tvZT5_2c);
		keyboardTxtArrayCap[20] = (TextView) findViewById(R.id.tvXT5_2c);
		keyboardTxtArrayCap[21] = (TextView) findViewById(R.id.tvCT5_2c);
		keyboardTxtArrayCap[22] = (TextView) findViewById(R.id.tvVT5_2c);
		keyboardTxtArrayCap[23] = (TextView) findViewById(R.id.tvBBT5_2c);
		keyboardTxtArrayCap[24] = (TextView) findViewById(R.id.tvNT5_2c);
		keyboardTxtArrayCap[25] = (TextView) findViewById(R.id.tvMT5_2c);

		myintent = new Intent(context, CustomViewT5_2_c.class); 
		myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;  

		/**
		 * Declaring all the relative layouts for backspace, shift, check and Enter
		 */

		backRel = (RelativeLayout) findViewById(R.id.relbackT5_2c);
		backRelCAPS = (RelativeLayout) findViewById(R.id.relbackCAPST5_2c);
		enterRel = (RelativeLayout) findViewById(R.id.relnextcircleT5_2c);
		enterRelCAPS = (RelativeLayout) findViewById(R.id.relnextcircleCAPST5_2c);
		capOffRel = (RelativeLayout) findViewById(R.id.relarrGreyT5_2c);
		capOnRel = (RelativeLayout) findViewById(R.id.relarrblueT5_2c);
		doneRel = (RelativeLayout) findViewById(R.id.relcheckT5_2c);

		backT5_2c = (ImageView) rootContainer.findViewById(R.id.ivbackT5_2c);
		welldoneImgVwT5_2c = (ImageView) rootContainer.findViewById(R.id.ivwelldoneT5_2c);
		backT5_2c.setImageBitmap(MediaHelper.loadImage("t1_01_04"));
		welldoneImgVwT5_2c.setImageBitmap(MediaHelper.loadImage("t5_2a5"));
		/**
		 * Declaring all the layouts with keyboard with CAPS and SMALLS
		 */

		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayoutT5_2c);
		keypadLayoutCaps = (RelativeLayout) findViewById(R.id.keypadLayoutT5_2c);
		customKeyBoard = (LinearLayout) findViewById(R.id.customKeyBoard);
		customKeyBoardCAPS = (LinearLayout) findViewById(R.id.customKeyBoardCaps);

		/**
		 * Adding listener to all the keyboard views in SMALL 
		 */
		for(int i=0;i<keyboardTxtArray.length;i++){
			keyboardTxtArray[i].setOnClickListener(new clickListener());
		}
		/**
		 * Adding listener to all the keyboard views in CAPS 
		 */
		for(int i=0;i<keyboardTxtArrayCap.length;i++){
			keyboardTxtArrayCap[i].setOnClickListener(new clickListener());
		}

		/**
		 * Adding listener to back, Enter, shift and try again
		 */


		backRel.setOnClickListener(new clickListener());
		backRelCAPS.setOnClickListener(new clickListener());
		enterRel.setOnClickListener(new clickListener());
		enterRelCAPS.setOnClickListener(new clickListener());
		capOffRel.setOnClickListener(new clickListener());
		capOnRel.setOnClickListener(new clickListener());
		tryAgainTxtVw.setOnClickListener(new clickListener());


		/**
		 * Run the entry animations
		 */
		runAnimationTrans(centerRel, "x", 1000, 500, MkWidgetUtil.getDpAsPerResolutionX(320), MkWidgetUtil.getDpAsPerResolutionX(60));
		runAnimationFade(editTxtREl, 0, 1, 500, 1500, 1);

		centerRel.requestFocus();
		// When the narration completes, the touch listeners installed above are replaced with ones
		// that also select a target field and reveal the keypad.
		MediaHelper.playMusic("cbse_g09_s02_l03_5_2_c_31_01", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				for(int k =0;k<editTxtId.length;k++){
					editTxt[k]=(EditText)findViewById(editTxtId[k]);

					for(int i =0;i<txtId.length;i++){
						txtView[i]=(TextView)findViewById(txtId[i]);

						txtView[i].setBackgroundColor(Color.parseColor("#4c004a"));
					}

					InputMethodManager imm = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editTxt[k].getWindowToken(), 0);

					editTxt[k].setOnTouchListener(new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							EditText ed = (EditText)v;
							cursorPos = ed.getSelectionStart();
							InputMethodManager imm = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
							// Hides the system keyboard for every field's window token; the other
							// steps in the loop repeat with the same values on each pass.
							for(int a =0;a<editTxtId.length;a++){
								imm.hideSoftInputFromWindow(editTxt[a].getWindowToken(), 0);
								cursorPos = ed.getSelectionStart();

								// The keypad and back image fade in only on the first qualifying
								// touch, and firstclickbool is never cleared, so later touches
								// only change the target.
								if(keypadLayout.getVisibility()==View.GONE &&  (firstclickbool != true)){ 
									runAnimationFade(keypadLayout, 0, 1, 500, 500, 1);
									runAnimationFade(backT5_2c, 0, 1, 500, 500, 1);
									firstclickbool = true;
								}
								// The touched field becomes the target, and modStr is taken from
								// it so the two-character cap applies to that field's current
								// text.
								modEditTxt = ed;
								modEditTxt.setFocusableInTouchMode(true);
								modEditTxt.setFocusable(true);
								modEditTxt.requestFocus();
								modStr = modEditTxt.getText().toString();
							}

							return true;
						}
					});
				}
			}
		});
		MediaHelper.triggerRedraw();


	}

/**
 * Class for Click listener
 *
 */
	public class clickListener implements OnClickListener {


		@Override
		public void onClick(View v) {

			v.requestFocus();

			InputMethodManager imm = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
			// Keeps the system keyboard hidden after any press.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			// Both keyboard layouts have their own backspace key, and both delete the character
			// before cursorPos.
			if(v == backRel){
				cursorPos = delText(modEditTxt, cursorPos);

				modStr = modEditTxt.getText().toString();
			}

			if(v == backRelCAPS){
				cursorPos = delText(modEditTxt, cursorPos);
				modStr = modEditTxt.getText().toString();
			}
			// Submit and Try again are TextViews too, so they pass this test but match no key and
			// leave the text as it is.
			if(v instanceof TextView){
				for(int i=0;i<keyboardTxtArray.length;i++){
					if(v == keyboardTxtArray[i]){
						// Letters past the second are ignored; with "Al" in the field, further key
						// presses change nothing.
						if(modStr.length()<2){
							cursorPos = appendText(modEditTxt, keyboardStrArray[i], cursorPos);
							modStr = modEditTxt.getText().toString();
						}
						break;
					}
				}


			}
			if(v instanceof TextView){
				for(int i=0;i<keyboardTxtArrayCap.length;i++){
					if(v == keyboardTxtArrayCap[i]){
						if(modStr.length()<2){
							cursorPos = appendText(modEditTxt, keyboardStrArrayCaps[i], cursorPos);
							modStr = modEditTxt.getText().toString();
						}
						break;
					}

				}
			}
			// Moves the target to the field after the focused one; for example, focus on field 2
			// (Cobalt) makes field 3 (Copper) the target, and on the last field nothing changes.
			// The requestFocus at the end of onClick then gives the new target focus.
			if(v == enterRel){
				for(int k =0;k<editTxt.length;k++){
					if(editTxt[k].hasFocus()){
						k = k+1;
						if(k<editTxt.length){
							modEditTxt = editTxt[k];
						}
					}
				}
			}
			if(v == enterRelCAPS){
				for(int k =0;k<editTxt.length;k++){
					if(editTxt[k].hasFocus()){
						k = k+1;
						if(k<editTxt.length){
							modEditTxt = editTxt[k];
						}
					}
				}
			}
			// The grey shift key shows the upper-case keyboard; the blue one switches back to
			// lower case.
			if(v==capOffRel){
				customKeyBoard.setVisibility(View.GONE);	
				customKeyBoardCAPS.setVisibility(View.VISIBLE);		
			}
			if(v == capOnRel){
				customKeyBoard.setVisibility(View.VISIBLE);	
				customKeyBoardCAPS.setVisibility(View.GONE);	
			}

			// Disables every field and marks each white if it matches strCorr[k] or red if not,
			// counting matches in counterAll.
			if(v == submitBtn){

				for(int k =0;k<editTxt.length;k++){
					editTxt[k].setEnabled(false);
					String str = ""+editTxt[k].getText().toString();
					// Matching is a case-sensitive exact test, so "co" fails for "Co".
					if(str.equals(""+strCorr[k])){
						editTxt[k].setBackgroundColor(Color.WHITE);
						counterAll++;
					}else{
						editTxt[k].setBackgroundColor(Color.RED);
					}

				}
				// All seven correct shows the green panel with its image; for example, five
				// matches give counterAll 5 and show the red panel and the Try again button
				// instead.
				if(counterAll==7){
					runAnimationFade(welldoneT5_2c, 0, 1, 500, 500, 1);
					runAnimationFade(welldoneImgVwT5_2c, 0, 1, 500, 500, 1);
					runAnimationFade(submitBtn, 1, 0, 500, 500, 3);
					welldoneT5_2c.setBackgroundColor(Color.parseColor("#00a650"));
				}else{
					welldoneT5_2c.setBackgroundColor(Color.parseColor("#e63935"));
					runAnimationFade(welldoneT5_2c, 0, 1, 500, 500, 1);
					runAnimationFade(welldoneImgVwT5_2c, 1, 0, 500, 500, 3);
					runAnimationFade(submitBtn, 1, 0, 500, 500, 3);

					runAnimationFade(tryAgainTxtVw, 0, 1, 500, 500, 1);
				}
				// A type 3 fade sets the keypad to GONE when it ends, so it no longer takes
				// touches while results are shown.
				runAnimationFade(keypadLayout, 1, 0, 500, 500, 3);
				runAnimationFade(keypadLayoutCaps, 1, 0, 500, 500, 3);

			}

			// Correct fields keep their text and stay disabled; wrong ones are cleared, re-enabled
			// and get the unfilled label color. Clearing submitbool lets Submit reappear once all
			// seven fields hold text again.
			if(v==tryAgainTxtVw){
				counter = 0;
				runAnimationFade(welldoneT5_2c, 1, 0, 500, 500, 3);
				runAnimationFade(tryAgainTxtVw, 1, 0, 500, 500, 3);
				runAnimationFade(keypadLayout, 0, 1, 500, 500, 1);
				counter = 0;
				counterAll = 0;
				submitbool = false;
				for(int i =0;i<editTxt.length;i++){
					String text = ""+editTxt[i].getText().toString();

					if(text.equals(""+strCorr[i])){
						editTxt[i].setBackgroundColor(Color.WHITE);
					}else{
						editTxt[i].getText().clear();
						editTxt[i].setEnabled(true);
						editTxt[i].setBackgroundColor(Color.WHITE);
						txtView[i].setBackgroundColor(Color.parseColor("#4c004a"));
					}
				}

			}
			
			// Any field with text gets its label in #ec407a, so labels show progress after every
			// press.
			for(int k =0;k<editTxt.length;k++){
				if(ViewHelper.textLength(editTxt[k])>0){
					counter ++;
					int len = editTxt[k].getText().toString().length();
					txtView[k].setBackgroundColor(Color.parseColor("#ec407a"));
				}
			}
			
			// Submit gets its click listener only here, so it does nothing until all seven fields
			// have text for the first time in a round.
			if(ViewHelper.textLength(editTxt[0])>0 && ViewHelper.textLength(editTxt[1])>0 && ViewHelper.textLength(editTxt[2])>0 && ViewHelper.textLength(editTxt[3])>0 && ViewHelper.textLength(editTxt[4])>0 && ViewHelper.textLength(editTxt[5])>0 && ViewHelper.textLength(editTxt[6])>0 && (submitbool != true)){
				runAnimationFade(submitBtn, 0, 1, 500, 500, 1);
				submitBtn.setOnClickListener(new clickListener());
				submitbool = true;
			}
			// Re-reads the caret from the target's selection so the next key lands where the caret
			// now is, for example at the new field's caret after Enter.
			modEditTxt.requestFocus();
			cursorPos = modEditTxt.getSelectionStart();
			modStr = modEditTxt.getText().toString();

		}

	}

	/**
	 * Inserts keyboardStr at cursorPosition and puts the caret just after it; "l" with cursor 0
	 * and key "A" gives "Al" and returns 1. cursorPosition must lie between 0 and the text length
	 * or substring throws, and the single step forward assumes a one-character key.
	 */
	public static int appendText(EditText editTxt, String keyboardStr, int cursorPosition){
		String tempStr = editTxt.getText().toString();
		int cPos = cursorPosition;
		int len = tempStr.length();
		if(cPos<len){
			tempStr = tempStr.substring(0,cPos)+keyboardStr+tempStr.substring(cPos,tempStr.length());
		}else{
			tempStr = tempStr.substring(0,cPos)+keyboardStr;
		}
		cPos++;
		editTxt.setText(tempStr);
		editTxt.setSelection(cPos);
		return cPos;
	}

	/**
	 * Removes the character before the cursor and returns the cursor moved back by one; "Na" with
	 * cursor 2 gives "N" and returns 1, and with cursor 1 gives "a" and returns 0.
	 */
	public static int delText(EditText editTxt1, int cursorPosition){
		String tempStr1 = editTxt1.getText().toString();
		int cPos1 = cursorPosition;
		int len = tempStr1.length();
		// With the cursor at 0 there is nothing before it, so the text stays unchanged and the
		// cursor stays at 0.
		if(cPos1 == 0){
			tempStr1 = tempStr1.substring(0,len);
		}else if(cPos1<len){
			tempStr1 = tempStr1.substring(0,cPos1-1)+tempStr1.substring(cPos1,tempStr1.length());
		}else{
			tempStr1 = tempStr1.substring(0,cPos1-1);

		}

		if(cPos1 >0){
			cPos1 = cPos1-1;
		}
		editTxt1.setText(tempStr1.toString());
		editTxt1.setSelection(cPos1);
		return cPos1;

	}
	// method provided to use fading which you can pass duration,start delay and values of fade using float
			public void runAnimationFade(final View v, float fadein,float fadeOut, int duration, int startDelay, int type)
			{

				// Type 1 first makes the view visible at alpha 0 so it neither stays hidden nor
				// shows at full opacity during the start delay.
				if(type==1)
				{
					v.setVisibility(View.VISIBLE);
					v.setAlpha((float) 0.0);
				}

				AnimatorSet s = new AnimatorSet();

				// Animates the view's alpha property from fadein to fadeOut; the name order means
				// a fade-out passes 1 then 0.
				s.play( ObjectAnimator.ofFloat(v, "alpha", fadein,fadeOut));
				s.setDuration(duration);
				s.setStartDelay(startDelay);
				s.start();

				s.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

						// On end, type 1 leaves the view visible and type 3 sets it to GONE; any
						// other type leaves visibility as it is.
						if(type==1)
						{
							v.setVisibility(View.VISIBLE);
						}
						if(type==3)
						{

							v.setVisibility(View.GONE);
						}

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});

			}	// have made a method for calling from any screen...on demand translate animation
			/**
			 * Animates the property named by xy, such as "x", from val to val2 after startdelay;
			 * unlike runAnimationFade it never changes visibility.
			 */
			public void runAnimationTrans(final View view,String xy,int duration,int startdelay,float val,float val2)
			{
				AnimatorSet s;
				s = new AnimatorSet();
				s.play(ObjectAnimator.ofFloat(view,xy,val,val2));
				s.setDuration(duration);
				s.setStartDelay(startdelay);
				s.start();
			}
}
