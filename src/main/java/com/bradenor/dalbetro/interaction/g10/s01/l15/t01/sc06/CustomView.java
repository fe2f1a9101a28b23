/*
 * Runs a card-probability activity on a 52-card deck: the user marks suits and card ranks as the
 * event, types a trial count on an on-screen keypad, and the view draws random cards to compare
 * the experimental result with the theoretical one. The selections live in the shared arrays
 * selSuitArr and selCardArr, and setInputProb crosses them into the 52-entry inputCasesArr that
 * findInputCases samples, so it has to have run before Go is pressed. The inner listener classes
 * send every tap and drag to private helpers that update those arrays and switch Done, Go and Try
 * Again on or off. The constructor inflates the layout and has to call declareParams before the
 * keypad, grid and text setup, because those use the views and helpers it looks up.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l15.t01.sc06;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import compat.ResourceAccess;

public class CustomView extends MSView{
	
	private RelativeLayout rootContainer;
	public Context ctx = null; 
	
	public RelativeLayout keypadPanel, selNoLayout, trialNoLayout, outcomeNoLayout, cardNoLayout;
	public TextView txtVwSelDone, txtVwInstTxt, txtVwSelOptionArr[], txtVwSelCardArr[], keypadTxtVw[], txtVwCardNoArr[];
	public EditText edtTxtNoTrials;
	public ImageView  imgVwSelNoBg, imgVwSelSuitArr[], imgVwSelOptionArr[], imgVwStart, imgVwBkSp, imgVwEnter, imgVwGo, imgVwTryAgain, imgVwMarker[];
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	
	public String instText[]; 
	/**
	 * selSuitArr holds 4 suit flags and selCardArr 13 rank flags in the same order as the card
	 * labels (A first, K last). inputCasesArr is their 52-entry product, and outputCases holds one
	 * outcome per trial.
	 */
	public boolean selCardArr[], selSuitArr[], inputCasesArr[], outputCases[];
	/**
	 * minCardRange and maxCardRange are card indices of the two range ends, -1 while unset.
	 * selVwId is the index of the marker being dragged, -1 when none.
	 */
	public int edtTxtDefColor, edtTxtHlColor, cardHlColor, cardBgColor, minCardRange, maxCardRange, textColor, lineColor, cardStrokeColor, selVwId;
	/**
	 * Each entry is a card index 0..51: index/13 picks the suit and index%13+1 the rank, so 27 is
	 * rank 2 of suit 2.
	 */
	public int outputValueArr[]; 
	public Typeface fontTypeFace;
	
	/**
	 * selNoType is the number-selection mode: 0 picks single cards, 1 a marker range, 2 all cards.
	 * It also indexes instText and the option arrays. cursorPos is the insertion point in the
	 * trial field and is shared by the keypad and the field's touch handler.
	 */
	public int selNoType, cursorPos;
	/**
	 * Marker x positions are kept as multiples of BLOCK_SIZE so that dividing by it gives a card
	 * index. Both markers share one y.
	 */
	public float xvalMarker[], yvalMarker;
	public String modStr;
	public final float DULL_ALPHA = .4f;
	/**
	 * Width of one card cell in the range strip, in pixels scaled for the screen; marker snapping
	 * and hit tests all use it.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);

	public CustomView(Context context) {
		super(context);
		ctx = context;
		// Inflating with no parent and then adding the tree as a child lets the later findViewById
		// calls on this view reach its widgets.
		rootContainer = (RelativeLayout) ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g10_s01_l15_t01_sc03, null);
		addView(rootContainer);
		
		// declareParams must come first: initKaypad uses mathUtilObj, initGrid uses canvasObj,
		// lineColor and the trial and outcome layouts, and setTextFonts uses txtVwSelOptionArr and
		// txtVwInstTxt.
		declareParams();
		initKaypad();
		initGrid(13);
		setTextFonts();
	
		MediaHelper.playAudio("cbse_g10_s01_l15_1_03a");
		MediaHelper.triggerRedraw();
	}
	
	private void declareParams(){
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		// Only the first suit starts selected. checkUncheckSuit then refuses to deselect the last
		// selected suit, so at least one suit stays on.
		selSuitArr = new boolean[]{true, false, false, false};
		
		keypadPanel = (RelativeLayout)findViewById(R.id.keypadPanel);
	    selNoLayout = (RelativeLayout)findViewById(R.id.selectNoLayout);
	    trialNoLayout = (RelativeLayout)findViewById(R.id.trialNoLayout);
	    outcomeNoLayout = (RelativeLayout)findViewById(R.id.outcomeNoLayout);
	    cardNoLayout = (RelativeLayout)findViewById(R.id.cardNumbersLayout);
	    // Tapping the strip of card numbers opens the number-selection popup (see
	    // ToolsClickListener).
	    cardNoLayout.setOnClickListener(new ToolsClickListener());
	    
	    imgVwSelNoBg = (ImageView)findViewById(R.id.imageViewSelNoBg);
	    imgVwSelNoBg.setOnTouchListener(new IconsTouchListener());
	    // The popup's background image and its layout both get IconsTouchListener. The image
	    // closes the popup and the layout only swallows touches.
	    findViewById(R.id.layoutSelNoBg).setOnTouchListener(new IconsTouchListener());
	
	    txtVwSelDone = (TextView)findViewById(R.id.textViewSelDone);
	    txtVwSelDone.setOnTouchListener(new IconsTouchListener());
	    // Done starts disabled and dimmed. enableDisableDone turns it on once any card is
	    // selected.
	    txtVwSelDone.setEnabled(false);
	    txtVwSelDone.setAlpha(DULL_ALPHA);
	    
	    edtTxtNoTrials = (EditText)findViewById(R.id.editTextNoTrials);
	    edtTxtNoTrials.setOnTouchListener(new EditTextTouchListener());
	    
	    imgVwStart = (ImageView)findViewById(R.id.imageViewStart);
	    imgVwStart.setOnTouchListener(new IconsTouchListener());
	    
	    imgVwGo = (ImageView)findViewById(R.id.imageViewGo);
	    imgVwGo.setOnTouchListener(new IconsTouchListener());
	    // Go waits for enableGoButton and Try Again for the end of fadeInResetButton's animation.
	    imgVwGo.setEnabled(false);
	    
	    imgVwTryAgain = (ImageView)findViewById(R.id.imageViewTryAgain);
	    imgVwTryAgain.setOnTouchListener(new IconsTouchListener());
	    imgVwTryAgain.setEnabled(false);
	    
	    findViewById(R.id.canvasLayout).setOnTouchListener(new CanvasTouchListener());
	    // Markers start over blocks 0 and 1, so a fresh range covers just the first card (end is
	    // exclusive).
	    xvalMarker = new float[]{0, BLOCK_SIZE};
	    yvalMarker = MkWidgetUtil.getDpAsPerResolutionX(16);
	    
	    imgVwMarker = new ImageView[]{
		    	(ImageView)findViewById(R.id.imageViewMarker1),
		    	(ImageView)findViewById(R.id.imageViewMarker2)
		};
	
	    for(int i=0;i<imgVwMarker.length;i++){
	    	// Markers stay hidden until checkUncheckNumber switches to range mode.
	    	imgVwMarker[i].setVisibility(View.INVISIBLE);
	    	imgVwMarker[i].setX(xvalMarker[i]);
	    	imgVwMarker[i].setY(yvalMarker);
	    }
	
	    int imgViewSelSuitIdArr[] = new int[]{
	    		R.id.imageViewSuit1,
	    		R.id.imageViewSuit2,
	    		R.id.imageViewSuit3,
	    		R.id.imageViewSuit4
		    };
	
	    imgVwSelSuitArr = new ImageView[4];
	    for(int i=0;i<imgVwSelSuitArr.length;i++){
	    	imgVwSelSuitArr[i] = (ImageView)findViewById(imgViewSelSuitIdArr[i]);
	    	imgVwSelSuitArr[i].setOnClickListener(new ToolsClickListener());
	    }
	
	    int txtViewSelOptionIdArr[] = new int[]{
	    		R.id.textViewSelOption1,
	    		R.id.textViewSelOption2,
	    		R.id.textViewSelOption3
	    };
	
	    txtVwSelOptionArr = new TextView[txtViewSelOptionIdArr.length];
	    imgVwSelOptionArr = new ImageView[txtViewSelOptionIdArr.length];
	    int imgViewSelOptionArr[] = new int[]{
	    		R.id.imageViewSelOption1,
	    		R.id.imageViewSelOption2,
	    		R.id.imageViewSelOption3
	    };
	
	    for(int i=0;i<txtViewSelOptionIdArr.length;i++){
	    	txtVwSelOptionArr[i] = (TextView)findViewById(txtViewSelOptionIdArr[i]);
	    	txtVwSelOptionArr[i].setOnClickListener(new ToolsClickListener());
	    	imgVwSelOptionArr[i] = (ImageView)findViewById(imgViewSelOptionArr[i]);
	    	imgVwSelOptionArr[i].setOnClickListener(new ToolsClickListener());
	    }
		
	    int selCardIdArr[] = new int[]{
	    		R.id.textViewSelCard1,		R.id.textViewSelCard2,
	    		R.id.textViewSelCard3,		R.id.textViewSelCard4,
	    		R.id.textViewSelCard5,		R.id.textViewSelCard6,
	    		R.id.textViewSelCard7,		R.id.textViewSelCard8,
	    		R.id.textViewSelCard9,		R.id.textViewSelCard10,
	    		R.id.textViewSelCard11,		R.id.textViewSelCard12,
	    		R.id.textViewSelCard13
	    };
	
	    int cardNoIdArr[] = new int[]{
	    		R.id.textViewCardNo1,		R.id.textViewCardNo2,
	    		R.id.textViewCardNo3,		R.id.textViewCardNo4,
	    		R.id.textViewCardNo5,		R.id.textViewCardNo6,
	    		R.id.textViewCardNo7,		R.id.textViewCardNo8,
	    		R.id.textViewCardNo9,		R.id.textViewCardNo10,
	    		R.id.textViewCardNo11,		R.id.textViewCardNo12,
	    		R.id.textViewCardNo13
	    };
	    
	    // Label index i matches selCardArr[i], so index 0 is A and index 12 is K.
	    String cardVal[] = new String[]{"A", "2" ,"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
	    
	    txtVwSelCardArr = new TextView[selCardIdArr.length];
	    selCardArr = new boolean[selCardIdArr.length];
	    txtVwCardNoArr = new TextView[cardNoIdArr.length];
	    lineColor = Color.parseColor("#BDBDBD");
	    cardBgColor = Color.parseColor("#FAFBFC");
	    cardHlColor = Color.parseColor("#C8E6C9");
	    cardStrokeColor = Color.parseColor("#E0E1E0");
	    textColor = ResourceAccess.color(ctx, R.color.text_color);
	    for(int i=0;i<selCardIdArr.length;i++){
	    	txtVwSelCardArr[i] = (TextView)findViewById(selCardIdArr[i]);
	    	txtVwCardNoArr[i] = (TextView)findViewById(cardNoIdArr[i]);
	    	mathUtilObj.setBorderedBackground(txtVwSelCardArr[i], cardBgColor, cardStrokeColor, 1, 2.0f);
	    	mathUtilObj.setStyledText(ctx, txtVwSelCardArr[i], cardVal[i], 24, 'B', true);
	    	// The last number label (K) gets no text here. Its background comes from a separate
	    	// image pair in cardsTouchOutput and selectUnselectAllCards.
	    	if(i < selCardIdArr.length-1)
	    		mathUtilObj.setStyledText(ctx, txtVwCardNoArr[i], cardVal[i], 14, 'B', true);
	    	txtVwSelCardArr[i].setOnTouchListener(new IconsTouchListener());
	    	selCardArr[i] = false;
	    }
	    
	    txtVwInstTxt = (TextView)findViewById(R.id.textViewSelNo2);
	    // Passing true routes both image keys to KeypadClickListener.
	    imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);
	    imgVwEnter = defineAndSetIVListener(R.id.imageViewEnter, 6, true);
	    
	    selNoType = 0;
	    // -1 means no range end has been picked yet.
	    minCardRange = maxCardRange = -1;
	    edtTxtDefColor = Color.parseColor("#A7A7A7");
	    edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);
	    
	    fontTypeFace  = mathUtilObj.getStyledTypeface(ctx, 'R');
		
	    // Default border of the trial field. EditTextTouchListener swaps it for the highlight
	    // color while the field is pressed.
	    mathUtilObj.setBorderedBackground(edtTxtNoTrials, Color.WHITE, edtTxtDefColor, 2, 2.0f);
	    mathUtilObj.setRoundedBackground(txtVwSelDone, Color.parseColor("#42BD41"), 32.0f);
	}
	
	/**
	 * Sets the fixed labels and instructions. instText is ordered by selNoType so
	 * checkUncheckNumber can show the right hint by index, and entry 2 (all values) is blank.
	 */
	private void setTextFonts(){
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewInfoHdr), "Playing cards", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewInfoTxt), "INFORMATION", 24, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewSuit), "Select Suit(s):", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewNumber), "Select Number(s):", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewTrial), "Set No. of trials:", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewTrialHdr), "Trial", 18, 'B' ,false );
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewOutcomeHdr), "Outcome", 18, 'B', false);
	    findViewById(R.id.textViewTrialHdr).setLayoutParams(new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(80), LinearLayout.LayoutParams.MATCH_PARENT));
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent101), "No. of\ntrials", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent102), "No. of times\nevent occured", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent103), "No. of times\nevent did not\noccur", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent104), "Experimental\nProbability", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent105), "  =  ", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent106), " No. of trials in which \nevent occured", 18, 'R', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent107), "Total no. of trials", 18, 'R', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent201), "Theoretical\nProbability", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent202), " =  ", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent203), " No. of favourable outcomes (x) ", 18, 'R', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent204), "Total no. of cards (52)", 18, 'R', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent205), "  =  ", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent206), " ", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent207), " 52 ", 18, 'B', false);
	    mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent208), "  =  ", 18, 'B', false);
	    
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewSelNo1), "Select Number(s):", 24, 'B', false);
		mathUtilObj.setStyledText(ctx, txtVwSelOptionArr[0], "Select value(s)", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwSelOptionArr[1], "A range of values", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwSelOptionArr[2], "All values", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwSelDone, "DONE", 22, 'R', false);
	    
	    instText = new String[]{"Tap a card to select or deselect it.You may select more than one card\n .",
	    											 "Set the range by dragging the anchors.",
	    											 " \n "};
	    
	    mathUtilObj.setStyledText(ctx, txtVwInstTxt, instText[0], 18, 'R', false);
	}
	
	/**
	 * Handles clicks on the number strip, the four suit icons and the three number-mode options,
	 * where an option's text and image share the same action.
	 */
	public class ToolsClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// Any tool tap stops the narration that is playing.
			MediaHelper.releaseMainPlayer();
			switch(v.getId()){
			case R.id.cardNumbersLayout:
				// The strip is disabled while the popup is open so it can't reopen it. Done's
				// release or a tap on the popup background enables it again.
				cardNoLayout.setEnabled(false);
				txtVwSelDone.setEnabled(true);
				if(selNoLayout.getVisibility() != View.VISIBLE){
					imgVwSelNoBg.setEnabled(true);
					AnimationUtil.fadeView(selNoLayout, 0.0f, 1.0f, 300, 0);	
				}
				break;
			case R.id.imageViewSuit1: checkUncheckSuit(0);break;
			case R.id.imageViewSuit2: checkUncheckSuit(1);break;
			case R.id.imageViewSuit3: checkUncheckSuit(2);break;
			case R.id.imageViewSuit4: checkUncheckSuit(3);break;
			case R.id.textViewSelOption1: checkUncheckNumber(0);break;
			case R.id.imageViewSelOption1: checkUncheckNumber(0);break;
			case R.id.textViewSelOption2: checkUncheckNumber(1);break;
			case R.id.imageViewSelOption2: checkUncheckNumber(1);break;
			case R.id.textViewSelOption3: checkUncheckNumber(2);break;
			case R.id.imageViewSelOption3: checkUncheckNumber(2);break;
			}
		}
	}
	
	/**
	 * Toggles one suit, swaps its icon image to match the new state, and then rebuilds the
	 * favourable-card table.
	 */
	private void checkUncheckSuit(int index){
		// The toggle is skipped only when this suit is the single one selected. With only suit 0
		// on, tapping suit 0 does nothing, while tapping suit 1 turns it on.
		if(!(isOneSuitSelected() && selSuitArr[index])){
			selSuitArr[index] = !selSuitArr[index];
			imgVwSelSuitArr[index].setImageBitmap(MediaHelper.loadImage(selSuitArr[index] ? "t1_07_09" : "t1_07_08"));
		}
		// Runs even when the toggle was refused, so the theoretical labels always follow the
		// current flags.
		setInputProb();
	}
	
	/**
	 * Switches the number mode: it clears the card selection and range, shows the markers only for
	 * range mode, marks the chosen option and applies that mode's default selection.
	 */
	private void checkUncheckNumber(int index){
		// This reads selNoType before it is reassigned, so cards are left enabled only when
		// leaving single-pick mode.
		selectUnselectAllCards(false, -1, -1, selNoType == 0);
		minCardRange = maxCardRange = -1;
		selNoType = index;
		imgVwMarker[0].setVisibility(selNoType == 1 ? View.VISIBLE : View.INVISIBLE);
		imgVwMarker[1].setVisibility(selNoType == 1 ? View.VISIBLE : View.INVISIBLE);
		for(int i=0;i<imgVwSelOptionArr.length;i++){
			imgVwSelOptionArr[i].setImageBitmap(MediaHelper.loadImage("t1_07_10"));
			imgVwSelOptionArr[i].setEnabled(true);
			txtVwSelOptionArr[i].setEnabled(true);
		}
		// The chosen option is disabled so tapping it again can't re-run the reset.
		imgVwSelOptionArr[index].setImageBitmap(MediaHelper.loadImage("t1_07_11"));
		imgVwSelOptionArr[index].setEnabled(false);
		txtVwSelOptionArr[index].setEnabled(false);
		txtVwInstTxt.setText(instText[index]);
		// All-values mode highlights all 13 cards and leaves them enabled.
		if(selNoType == 2)
			selectUnselectAllCards(true, -1, -1, true);
		if(selNoType == 1){
			// Range mode puts the markers back on blocks 0 and 1 and highlights card 0 alone
			// (start 0, end 1 exclusive).
			imgVwMarker[0].setX(xvalMarker[0] = 0);
			imgVwMarker[1].setX(xvalMarker[1] = BLOCK_SIZE);
			selectUnselectAllCards(true, 0, 1, false);
		}
		enableDisableDone();
	}
	
	/**
	 * Applies a tap on a card tile. Single-pick mode toggles that card. Range mode moves one end
	 * of minCardRange..maxCardRange and repaints the range.
	 */
	private void cardsTouchOutput(View v){
		int index = returnSelectedCardPos((TextView)v);
		if(selNoType == 0){
			selCardArr[index] = !selCardArr[index];
			mathUtilObj.setBorderedBackground(v, selCardArr[index] ? cardHlColor : cardBgColor, cardStrokeColor, 1, 2.0f);
			// The number label under the card follows the tile's state. K's label uses a different
			// image pair, set just below.
			txtVwCardNoArr[index].setBackground(new BitmapDrawable(ctx.getResources(),  MediaHelper.loadImage(selCardArr[index] ? "t1_07_26" : "t1_07_25")));
			if(index == selCardArr.length-1){
				txtVwCardNoArr[index].setBackground(new BitmapDrawable(ctx.getResources(),  MediaHelper.loadImage(selCardArr[index] ? "t1_07_24" : "t1_07_23")));
			}
		}else if(selNoType == 1){
			// Clears every card and then repaints from the updated ends. For example, with both
			// ends unset, tapping card 4 sets min=4 and highlights card 4 alone; tapping card 2
			// then sets max=2.
			selectUnselectAllCards(false, -1, -1, false);
			if(minCardRange == -1)
				minCardRange = index;
			else if(minCardRange == index)
				minCardRange++;
			else if(maxCardRange == index)
				maxCardRange--;
			else
				maxCardRange = index;
			if(minCardRange == -1 || maxCardRange == -1){
				if(minCardRange != -1)
					mathUtilObj.setBorderedBackground(txtVwSelCardArr[minCardRange], cardHlColor, cardStrokeColor, 1, 2.0f );
				else
					selectUnselectAllCards(false, maxCardRange = -1, 0, false);
			}else{
				// The ends are swapped so min is never above max. In the example above, min=4 and
				// max=2 become 2 and 4.
				if(maxCardRange < minCardRange){
					int tempVar = minCardRange;
					minCardRange = maxCardRange;
					maxCardRange = tempVar;
				}
				// end is exclusive, so +1 includes maxCardRange: 2..4 paints cards 2, 3 and 4.
				selectUnselectAllCards(true, minCardRange, maxCardRange+1, false);
			}
		}
		enableDisableDone();
	}
	
	/**
	 * Linear search by reference over the 13 tiles. It returns -1 for a view that isn't a card
	 * tile.
	 */
	private int returnSelectedCardPos(TextView tv){
		for(int i=0;i<txtVwSelCardArr.length;i++){
			if(tv == txtVwSelCardArr[i]){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Sets cards start..end-1 to highlighted or not, and their enabled state. -1 for start means 0
	 * and -1 for end means 13. Every card in the span has its tile border, number-label image and
	 * selCardArr flag updated together, so (true, 0, 1, false) selects and disables card 0 only.
	 */
	private void selectUnselectAllCards(boolean hl, int start, int end, boolean enb){
		if(start == -1) start = 0;
		if(end == -1) end = txtVwSelCardArr.length;
		for(int i = start;i<end;i++){
			txtVwSelCardArr[i].setEnabled(enb);
			mathUtilObj.setBorderedBackground(txtVwSelCardArr[i], hl ? cardHlColor : cardBgColor, cardStrokeColor, 1, 2.0f);
			txtVwCardNoArr[i].setBackground(new BitmapDrawable(ctx.getResources(),  MediaHelper.loadImage(hl ? "t1_07_26" : "t1_07_25")));
			if(i == selCardArr.length-1){
				txtVwCardNoArr[i].setBackground(new BitmapDrawable(ctx.getResources(),  MediaHelper.loadImage(hl ? "t1_07_24" : "t1_07_23")));
			}
			selCardArr[i] = hl;
		}
	}
	
	/**
	 * Done is enabled and at full opacity only while at least one card flag is set; otherwise it
	 * is dimmed to DULL_ALPHA.
	 */
	private void enableDisableDone(){
		boolean enableflag = false;
		for(int i=0;i<selCardArr.length;i++)
			if(selCardArr[i]){
				enableflag = true;
				break;
			}
		txtVwSelDone.setEnabled(enableflag);
		txtVwSelDone.setAlpha(enableflag ? 1.0f : DULL_ALPHA);
	}
	
	/**
	 * Shows a pressed look on ACTION_DOWN and runs the action on ACTION_UP. Card tiles and the
	 * popup background act on ACTION_DOWN instead. It returns true, which consumes the event.
	 */
	public class IconsTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			 case MotionEvent.ACTION_DOWN:
				 switch(v.getId()){
				 case R.id.textViewSelDone:mathUtilObj.setRoundedBackground(txtVwSelDone, Color.parseColor("#259B24"), 32.0f);break;
				 case R.id.layoutSelNoBg: return true;
				 // A tap on the popup background closes it and rebuilds the favourable cards, but
				 // it does not call enableGoButton.
				 case R.id.imageViewSelNoBg: 
					 AnimationUtil.fadeView(selNoLayout, 1.0f, 0.0f, 300, 0);	
					 cardNoLayout.setEnabled(true);
					 imgVwSelNoBg.setEnabled(false);
					 setInputProb();
					 return true;
				 // Start also stops the narration as soon as it is pressed.
				 case R.id.imageViewStart: MediaHelper.releaseMainPlayer();imgVwStart.setImageBitmap(MediaHelper.loadImage("t1_07_13"));break;
				 case R.id.imageViewGo: imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_16"));break;
				 case R.id.imageViewTryAgain: imgVwTryAgain.setImageBitmap(MediaHelper.loadImage("t1_07_19"));break;
				 // The card tiles are the only other views given this listener, so the default
				 // case is a card tap.
				 default : cardsTouchOutput(v);break;
				 }
				 break;
			 case MotionEvent.ACTION_UP:
				 switch(v.getId()){
				 // Releasing Done closes the popup, restores Done's normal background, re-checks
				 // Go and recomputes the theoretical probability.
				 case R.id.textViewSelDone:
					 cardNoLayout.setEnabled(true);
					 txtVwSelDone.setEnabled(false);
					 mathUtilObj.setRoundedBackground(txtVwSelDone, Color.parseColor("#42BD41"), 32.0f);
					 AnimationUtil.fadeView(selNoLayout, 1.0f, 0.0f, 300, 0);
					 enableGoButton();
					 setInputProb();
					 break;
				 // Start hides the info panel, shows the activity panel and plays the second
				 // narration clip.
				 case R.id.imageViewStart:
					 imgVwStart.setImageBitmap(MediaHelper.loadImage("t1_07_12"));
					 imgVwStart.setEnabled(false);
					 AnimationUtil.fadeView(findViewById(R.id.infoLayout), 1.0f, 0.0f, 300, 0);
					 AnimationUtil.fadeView(findViewById(R.id.activityLayout), 0.0f, 1.0f, 300, 0);
					 MediaHelper.playAudio("cbse_g10_s01_l15_1_03b");
					 break;
				 case R.id.imageViewGo:
					imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_15"));
					imgVwGo.setVisibility(View.INVISIBLE);
					// Sampling reads inputCasesArr, which setInputProb built when the popup was
					// closed or a suit was toggled.
					findInputCases();
					edtTxtNoTrials.setEnabled(false);
					// Inputs stay locked while results show, until Try Again unlocks them.
					enableDisableView(false);
					fadeInResetButton();
					break;
				 // Try Again hides itself, shows Go again in its disabled image and restores the
				 // starting selections.
				 case R.id.imageViewTryAgain:
					imgVwTryAgain.setImageBitmap(MediaHelper.loadImage("t1_07_18"));
					imgVwTryAgain.setVisibility(View.INVISIBLE);
					imgVwTryAgain.setEnabled(false);
				 	imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_17"));
					imgVwGo.setVisibility(View.VISIBLE);
					resetInput();
					enableDisableView(true);
					break;
				 }
				 break;
			 }
			return true;
		}
	}
	
	/**
	 * Locks or unlocks the trial field, number options, card tiles, suit icons and number strip
	 * together. The three layout columns are dimmed to 0.6 while locked.
	 */
	private void enableDisableView(boolean enbFlag){
		edtTxtNoTrials.setEnabled(enbFlag);
		for(int i=0;i<imgVwSelOptionArr.length;i++){
			imgVwSelOptionArr[i].setEnabled(enbFlag);
			txtVwSelOptionArr[i].setEnabled(enbFlag);
		}
		for(int i=1;i<txtVwSelCardArr.length-1;i++)
			txtVwSelCardArr[i].setEnabled(enbFlag);
		for(ImageView in : imgVwSelSuitArr)
			in.setEnabled(enbFlag);
		cardNoLayout.setEnabled(enbFlag);
		findViewById(R.id.layoutCol1).setAlpha(enbFlag ? 1.0f : .6f);
		findViewById(R.id.layoutCol2).setAlpha(enbFlag ? 1.0f : .6f);
		findViewById(R.id.layoutCol3).setAlpha(enbFlag ? 1.0f : .6f);
	}
	
	/**
	 * Go is enabled only when at least one card is selected and the trial text is neither empty
	 * nor "0". For example, "12" with card A selected enables it, and "" disables it.
	 */
	private void enableGoButton(){
		boolean dataflag = false, noflag = false;
		for(boolean flag : selCardArr)
			noflag |= flag;
		String editStr = edtTxtNoTrials.getText().toString();
		if(!(editStr.equals("") || editStr.equals("0")) && noflag )
			dataflag = true; 
		if(dataflag){
			imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_15"));
			imgVwGo.setEnabled(true);
		}else{
			imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_17"));
			imgVwGo.setEnabled(false);
		}
	}
	
	/**
	 * Runs the trials and fills the result table. It only proceeds when the trial field is not
	 * empty and the count from EditTextUtil.length is positive. That also keeps totalTrial
	 * above zero for the division in populateOutputText.
	 */
	private void findInputCases(){
		if(!(ViewHelper.isTextEqual(edtTxtNoTrials, ""))){
			int noTrials = EditTextUtil.length(edtTxtNoTrials);
			// The array is allocated before the count is checked, so a count of 0 leaves an empty
			// array and skips the run.
			outputValueArr = new int[noTrials];
			if(noTrials>0){
				outputCases = new boolean[noTrials];
				int successCount = 0;
				for(int i=0;i<noTrials;i++){
					// Math.random() is in [0, 1), so this gives a card index from 0 to 51 with
					// equal chance.
					outputValueArr[i] = (int)(52*Math.random());
					// A trial is a success when the drawn card is one of the favourable cards.
					// Index 14 (suit 1, rank 2) succeeds only if suit 1 and rank 2 are both
					// selected.
					outputCases[i] = inputCasesArr[outputValueArr[i]];
					successCount += outputCases[i] ? 1 : 0;
				}
				populateOutputText(noTrials, successCount);
				populateOutputList();
			}
		}
	}
	
	/**
	 * Fills in the trial total, successes, failures and their ratio. For 10 trials with 3
	 * successes it shows 10, 3, 7 and formatDecimal(0.3).
	 */
	private void populateOutputText(int totalTrial, int successTrial){
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent108), String.valueOf(totalTrial), 20, 'R',false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent109), String.valueOf(successTrial), 20, 'R',false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent110), String.valueOf(totalTrial - successTrial), 20, 'R', false);
		// The float cast avoids integer division, which would turn 3/10 into 0.
		String decVal = mathUtilObj.formatDecimal(((float)successTrial)/totalTrial);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent111), decVal, 20, 'R',false);
	}
	
	/**
	 * Draws one row per trial: the trial number on the left, the drawn card in one of two outcome
	 * columns by suit, and a filled band behind the rows that were successes.
	 */
	private void populateOutputList(){
		// Clearing removes the previous run's labels, bands and grid lines, so the grid is drawn
		// again below.
		trialNoLayout.removeAllViews();
		outcomeNoLayout.removeAllViews();
		
		int lineH = MkWidgetUtil.getDpAsPerResolutionX(28);
		int lineW = MkWidgetUtil.getDpAsPerResolutionX(36);
		int leftPos = MkWidgetUtil.getDpAsPerResolutionX(16);
		int trialNoTotalWidth = MkWidgetUtil.getDpAsPerResolutionX(80);
		int outcomeNoTotalWidth = MkWidgetUtil.getDpAsPerResolutionX(132);
		int lineOffset = MkWidgetUtil.getDpAsPerResolutionX(6);
		
		String trialNoStr[] = new String[outputCases.length];
		Integer trialNoPos[][] = new Integer[outputCases.length][2];
		
		String successStr[] = new String[trialNoStr.length];
		Integer successPos[][] = new Integer[outputCases.length][2];
		String notSuccessStr[] = new String[trialNoStr.length];
		Integer notSuccessPos[][] = new Integer[outputCases.length][2];
		
		String iconVal[] = new String[]{
			String.valueOf('\u2666'),
			String.valueOf('\u2665'),
			String.valueOf('\u2660'),
			String.valueOf('\u2663')
		};
		int linePassColor = Color.parseColor("#C8E6C9");
		int lineFailColor = linePassColor;
		
		for(int i=0;i<outputCases.length;i++){
			trialNoStr[i] = String.valueOf(i+1);
			// Row i sits lineH below row i-1, starting at leftPos, and the trial and outcome
			// labels share that y.
			trialNoPos[i] = new Integer[]{lineW, leftPos+lineH*i};
			String blank = "";
			// Ranks below 10 get an extra space so they line up with the two-digit "10". Index 14
			// gives "2" + " " + "  " + the second suit symbol.
			if(outputValueArr[i]%13+1<10)
				blank = " ";
			// the first two suits (diamonds, hearts) go to the red column
			if(outputValueArr[i]/13<2){
				successStr[i] = returnCardValue(outputValueArr[i]%13+1)+blank+"  "+iconVal[outputValueArr[i]/13];
				notSuccessStr[i] = "";
			}else{
				successStr[i] = "";
				notSuccessStr[i] = returnCardValue(outputValueArr[i]%13+1)+blank+"  "+iconVal[outputValueArr[i]/13];
			}
			successPos[i] = new Integer[]{lineW, leftPos+lineH*i};
			notSuccessPos[i] = new Integer[]{lineW, leftPos+lineH*i};
			
			int lineWidth = i+1 == outputCases.length ? trialNoTotalWidth : trialNoTotalWidth;
			int yVal = trialNoPos[i][1] -lineOffset;
			// Success rows get a band lineH tall across both columns, moved up by lineOffset like
			// the grid lines.
			if(outputCases[i]){
				canvasObj.addLineView(ctx, trialNoLayout, new int[][]{{0, yVal},{lineWidth, yVal}}, linePassColor, lineH);					
				canvasObj.addLineView(ctx, outcomeNoLayout, new int[][]{{0, yVal},{outcomeNoTotalWidth, yVal}}, lineFailColor, lineH);					
			}
		}
		// The grid is resized to the number of trials, so the columns grow with the run.
		initGrid(outputCases.length);
		int textSize = MkWidgetUtil.getDpAsPerResolutionX(18);
		// The three label groups share the same row positions. In each row one outcome string is
		// empty, so only one column shows the card.
		canvasObj.addLabeledGridTyped(ctx, trialNoLayout, 101, trialNoPos, trialNoStr, textColor, textSize, 200, fontTypeFace);
		canvasObj.addLabeledGridTyped(ctx, outcomeNoLayout, 102, successPos, successStr, textColor, textSize, 200, fontTypeFace).setColor(Color.parseColor("#C32127"));
		canvasObj.addLabeledGridTyped(ctx, outcomeNoLayout, 103, notSuccessPos, notSuccessStr, textColor, textSize, 200, fontTypeFace);
	}
	
	/**
	 * Returns the screen to its starting state: an empty trial field, only the first suit
	 * selected, single-pick mode with no cards selected, and blank result labels.
	 */
	private void resetInput(){
		edtTxtNoTrials.setText("");
		edtTxtNoTrials.requestFocus();
		imgVwEnter.setEnabled(true);
		imgVwGo.setEnabled(false);
		trialNoLayout.removeAllViews();
		outcomeNoLayout.removeAllViews();
		cursorPos = 0;
		modStr = "";
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(.4f);
		initGrid(13);
		// Suit 0 is turned on before the others are turned off. checkUncheckSuit won't deselect
		// the only selected suit, so doing it the other way round would leave a lone suit such as
		// suit 2 stuck on.
		if(!selSuitArr[0])
			checkUncheckSuit(0);
		if(selSuitArr[1])
			checkUncheckSuit(1);
		if(selSuitArr[2])
			checkUncheckSuit(2);
		if(selSuitArr[3])
			checkUncheckSuit(3);
		// Switching to single-pick mode also hides the markers and clears the range ends.
		checkUncheckNumber(0);
		// Unlike the call inside checkUncheckNumber, this one always leaves every card enabled.
		selectUnselectAllCards(false, -1, -1, true);
		
		((TextView)findViewById(R.id.textViewContent108)).setText("");
		((TextView)findViewById(R.id.textViewContent109)).setText("");
		((TextView)findViewById(R.id.textViewContent110)).setText("");
		((TextView)findViewById(R.id.textViewContent111)).setText("");
		((TextView)findViewById(R.id.textViewContent206)).setText("");
		
		((TextView)findViewById(R.id.textViewContent209)).setText("");
		
	}
	
	/**
	 * Looks up an image key, sets its touch feedback and attaches the keypad listener when
	 * usePrimaryListener is true, or the tool listener otherwise.
	 */
	private ImageView defineAndSetIVListener(int id, int touchEffect, boolean usePrimaryListener){
		ImageView imgView =  (ImageView)findViewById(id);
		androidx.appcompat.widget.UiHelper.setTouchFeedback(touchEffect, imgView);
		imgView.setOnClickListener(usePrimaryListener ? new KeypadClickListener() : new ToolsClickListener());
		return imgView;
	}
	
	/**
	 * The text-key version gives touch feedback through a TouchFeedbackListener on the touch
	 * channel and keeps the click listener for the action.
	 */
	private TextView defineAndSetTVListener( int id, int touchEffect, boolean usePrimaryListener){
		TextView txtvw = (TextView)findViewById(id);
		txtvw.setOnTouchListener(new TouchFeedbackListener(touchEffect));
		txtvw.setOnClickListener(usePrimaryListener ? new KeypadClickListener() : new ToolsClickListener());
		return txtvw;
	}
	
	/**
	 * Sets up the 11 keys in the order of keysVal, all sized keyWidth square and routed to
	 * KeypadClickListener.
	 */
	private void initKaypad(){
		int keypadTxtVwIdArr[] = new int[]{
				R.id.textViewKey0,
				R.id.textViewKey1,	R.id.textViewKey2,
				R.id.textViewKey3,	R.id.textViewKey4,
				R.id.textViewKey5,	R.id.textViewKey6,
				R.id.textViewKey7,	R.id.textViewKey8,
		        R.id.textViewKey9,	R.id.textViewKeyMinus
		};
		String keysVal[] = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-"};
		keypadTxtVw = new TextView[keypadTxtVwIdArr.length];
		
		int keyWidth = MkWidgetUtil.getDpAsPerResolutionX(48);
		int keyMargin = MkWidgetUtil.getDpAsPerResolutionX(8);
		for(int i=0;i<keypadTxtVwIdArr.length;i++){
			keypadTxtVw[i] = defineAndSetTVListener(keypadTxtVwIdArr[i], 5, true);
			ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(keyWidth, keyWidth);
			// Keys after the first three get a top margin.
			if(i>2) params.setMargins(0, keyMargin, 0, 0);
			keypadTxtVw[i].setLayoutParams(params);
			mathUtilObj.setStyledText(ctx, keypadTxtVw[i], keysVal[i], 21, 'R', true);
		}
		// "0" and "-" start disabled and dimmed. KeypadClickListener turns "0" on once the field
		// has text.
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(.4f);
		keypadTxtVw[10].setEnabled(false);
		keypadTxtVw[10].setAlpha(.4f);
	}
	
	/**
	 * Edits the trial field at cursorPos and keeps modStr equal to the field text after each
	 * change. Enter closes the keypad and re-checks Go.
	 */
	public class KeypadClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.imageViewEnter:
				AnimationUtil.fadeView(keypadPanel, 1.0f, 0.0f, 300, 0);	
				enableGoButton();
				break;
			case R.id.imageViewBckSp: cursorPos = mathUtilObj.deleteChar(edtTxtNoTrials, cursorPos); modStr = edtTxtNoTrials.getText().toString();break;
			default: 
				// Digits are inserted only while the field holds fewer than 3 characters, which
				// caps the count at 999.
				if(app.helpers.ViewHelper.textLength(edtTxtNoTrials)<3){
					cursorPos = mathUtilObj.insertText(edtTxtNoTrials, ((TextView)v).getText().toString(), cursorPos);
					modStr = edtTxtNoTrials.getText().toString();
				}
				break;
			}
			// The "0" key is usable only when the field already has text. For example, it is off
			// in an empty field and on after "5" is typed.
			if(app.helpers.ViewHelper.textLength(edtTxtNoTrials)>0){
				keypadTxtVw[0].setEnabled(true);
				keypadTxtVw[0].setAlpha(1f);
			}else{
				keypadTxtVw[0].setEnabled(false);
				keypadTxtVw[0].setAlpha(.4f);
			}
		}	
	}
	
	/**
	 * Turns a touch on the trial field into focus plus the custom keypad. The soft keyboard is
	 * hidden, and the touch is consumed so the field's own handling does not run.
	 */
	public class EditTextTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			MediaHelper.releaseMainPlayer();
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				InputMethodManager imm=(InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(),0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtHlColor, 2, 4.0f);
				if(keypadPanel.getVisibility() != View.VISIBLE)
					AnimationUtil.fadeView(keypadPanel, 0.0f, 1.0f, 300, 0);	
				break;
			case MotionEvent.ACTION_UP:
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtDefColor, 2, 4.0f);
				// The caret from the field's selection is where the next keypad digit is inserted.
				cursorPos = ((EditText) v).getSelectionStart();
				modStr = edtTxtNoTrials.getText().toString();
				imgVwEnter.setEnabled(true);
				break;
			}
			return true;
		}
	}
	
	/**
	 * Picks a marker on ACTION_DOWN and drags it on ACTION_MOVE, repainting the selected cards
	 * after each accepted move.
	 */
	public class CanvasTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				selVwId = isMarkerTouched(event.getX(), event.getY());
			}else if(event.getAction() == MotionEvent.ACTION_MOVE && selVwId != -1){
				// snap the dragged marker to the card grid
				float mvX = event.getX() - event.getX()%BLOCK_SIZE;
				// The snapped x is clamped to 0..13 blocks. If BLOCK_SIZE were 50, x=263 would
				// snap to 250, and x=700 would snap to 700 and then clamp to 650.
				mvX = mvX < 0 ? 0 : 
					  (mvX > BLOCK_SIZE*13) ? (BLOCK_SIZE*13) : 
					   mvX;
				// A move is kept only if marker 0 stays left of marker 1 and marker 1 right of
				// marker 0, so the range never becomes empty or reversed.
				if( ( selVwId == 0 && mvX < xvalMarker[1] ) || ( selVwId == 1 && mvX > xvalMarker[0] ) ){
					xvalMarker[selVwId] = mvX;
					imgVwMarker[selVwId].setX(mvX);
					// All cards are cleared, then cards x0/BLOCK_SIZE up to x1/BLOCK_SIZE
					// (exclusive) are selected. With markers at 100 and 250 and BLOCK_SIZE 50,
					// that is cards 2, 3 and 4.
					selectUnselectAllCards(false, -1, -1, false);
					selectUnselectAllCards(true, (int)(xvalMarker[0]/BLOCK_SIZE), (int)(xvalMarker[1]/BLOCK_SIZE), false);
				}
					
			}
			return true;
		}
		
	}
	
	/**
	 * Hit-tests a BLOCK_SIZE square at each marker's position. Marker 0 is tested first and -1
	 * means neither was hit.
	 */
	private int isMarkerTouched(float x,float y){
		if(x >= xvalMarker[0] && x < xvalMarker[0]+BLOCK_SIZE
				&& y >= yvalMarker && y < yvalMarker+BLOCK_SIZE)
			return 0;
		else if(x >= xvalMarker[1] && x < xvalMarker[1]+BLOCK_SIZE
				&& y >= yvalMarker && y < yvalMarker+BLOCK_SIZE)
			return 1;
		else
			return -1;
	}
	
	/**
	 * Sizes the trial and outcome layouts to row rows of lineH and draws one thin rule per row
	 * across each.
	 */
	private void initGrid(int row){
		int lineH = MkWidgetUtil.getDpAsPerResolutionX(28);
		int trialNoWidth = MkWidgetUtil.getDpAsPerResolutionX(80);
		int outcomeNoWidth = MkWidgetUtil.getDpAsPerResolutionX(132);
		int yOffset = MkWidgetUtil.getDpAsPerResolutionX(4);
		
		trialNoLayout.setLayoutParams(new LinearLayout.LayoutParams(trialNoWidth, row*lineH));
		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(outcomeNoWidth, row*lineH);
		params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(1), 0, 0, 0);
		outcomeNoLayout.setLayoutParams(params);
		
		for(int i=0;i<row;i++){
			// Each rule is lifted by yOffset, so the rule for row 0 lies just above the layout's
			// top edge.
			int yPos = lineH*i - yOffset;
			canvasObj.addLineView(ctx, trialNoLayout, new int[][]{{0, yPos},{trialNoWidth, yPos}}, lineColor, 1);
			canvasObj.addLineView(ctx, outcomeNoLayout, new int[][]{{0, yPos},{outcomeNoWidth, yPos}}, lineColor, 1);
		}
	}
	
	/**
	 * Fades Try Again in after a delay and enables it only when the fade ends.
	 */
	private void fadeInResetButton(){
		Animation animation = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 200L);
		// The fade starts 2000 ms after the call and lasts 200 ms. Until onAnimationEnd runs, Try
		// Again stays disabled from Go's release.
		animation.setStartOffset(2000);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				imgVwTryAgain.setEnabled(true);
			}
		});
		imgVwTryAgain.startAnimation(animation);
		imgVwTryAgain.setVisibility(View.VISIBLE);
	}
	
	/**
	 * True only when exactly one of the four suit flags is set; it is false for zero or for two or
	 * more.
	 */
	public boolean isOneSuitSelected(){
		int count = 0;
		for(boolean b: selSuitArr)
			if(b)count++;
		
		return count == 1;
	}
	/**
	 * Maps rank 1..13 to its label: 1 gives "A", 11 to 13 give "J", "Q" and "K", and any other
	 * value is printed as a number, so 7 gives "7".
	 */
	private String returnCardValue(int value){
		switch(value){
		case 1: return "A";
		case 11: return "J";
		case 12: return "Q";
		case 13: return "K";
		default: return String.valueOf(value);
		}
	}
	
	/**
	 * Marks each of the 52 cards favourable when both its suit and its rank are selected, and
	 * counts them. For example, 2 suits and 3 ranks give 6 cards and show 6/52 and
	 * formatDecimal(6/52).
	 */
	private void setInputProb(){
		// one flag per card of the deck, ordered by suit
		inputCasesArr = new boolean[selSuitArr.length * selCardArr.length];
		int count = 0, i = 0;
		for(boolean suit : selSuitArr)
			for(boolean card : selCardArr){
				inputCasesArr[i] = suit && card;
				count += inputCasesArr[i++] ? 1 : 0; 
			}
		// When no card is favourable the labels keep their previous values, which resetInput
		// blanks.
		if(count>0){
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent206), String.valueOf(count), 20, 'B',false);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent207), " 52 ", 20, 'B',false);
			String decVal = mathUtilObj.formatDecimal(((float)count)/52f);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewContent209), decVal, 20, 'B',false);
		}
	}
}
