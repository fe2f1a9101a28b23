/*
 * Runs one quiz screen about an element. The learner types eight counts (protons, neutrons,
 * electrons, the K, L, M and N shells, and valency) with an on-screen digit keypad, and picks one
 * of three options. Submit then marks each field and the chosen option against answer tables in
 * CustomView_main. Those tables are indexed by the shared static screenCounter, which the
 * constructor sets to 5, uses to fill the screen through setScreen, and then increments. The
 * shared static counter decides whether the fields wait for a narration clip to finish before they
 * accept input. Touches on fields, keypad keys, options, cards and buttons all go through the
 * single onClick.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewAl extends MSView implements View.OnClickListener {

    public LinearLayout quesLay2;
    public TextView option1, option2, continueBtn, Ques2_txt;
    private RelativeLayout option3, rootContainer, submitLay, nextBtnLay;
    /**
     * Views found from relLayIds. Index 0 and index 1 are the two faces that flipCard swaps, and
     * index 1 holds the element structure image.
     */
    private RelativeLayout[] relLay;
    public Context ctx;
    public LayoutInflater mInflater;
    public View optionClicked;
    public ScreenBrowseActivity screenBrowseCtx;
	public int cursorPos;
	public View focussedVw;
	/**
	 * Filled in edtTxtIds order, and code elsewhere depends on that order. Indices 0 to 2 get the
	 * image background and the selection highlight, indices 3 to 7 get a plain background, and
	 * submit compares each index with its own answer table.
	 */
	public EditText modEditTxt, edtTxts[];
	public TextView[] keyboardTxtArray;
	public LinearLayout keypadLayout;
	/**
	 * modStr mirrors the text of modEditTxt after each edit, and its length caps keypad entry at
	 * two characters. typedEditText is filled only at submit.
	 */
	public String modStr, typedEditText[];
	
	public int[] relLayIds = new int[]{
			R.id.card1,R.id.card2,R.id.editLay1
	};

	public int[] edtTxtIds = new int[]{
			R.id.edtTxt_protons,R.id.edtTxt_neutons,R.id.edtTxt_electons,
			R.id.edtTxt_K,R.id.edtTxt_L,R.id.edtTxt_M,R.id.edtTxt_N,R.id.edtTxt_valency
	};

	/**
	 * Digit keys in the order 1 to 9 and then 0. The keypad loop maps them to keyboardTxtArray by
	 * position, so this order must match the keypad's child order.
	 */
	public int[] KeyboardTxtIds = new int[]{
			R.id.textView1,R.id.textView2,R.id.textView3,R.id.textView4,R.id.textView5,
			R.id.textView6,R.id.textView7,R.id.textView8,R.id.textView9,R.id.textView0
	};


    public CustomViewAl(ScreenBrowseActivity context) {
        super(context);
        ctx = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g09_s02_l04_t02_sc02b, null);

        addView(rootContainer);
		screenBrowseCtx = context;
		Prefs.setMySwar(false);

		Ques2_txt = (TextView) findViewById(R.id.Ques2_txt);

		relLay = new RelativeLayout[relLayIds.length];

		// CustomView_main.colors is indexed by the same i, so it needs at least as many entries as
		// relLayIds (three).
		for(int i=0;i<relLayIds.length;i++) {
			relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
			relLay[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c", CustomView_main.colors[i], 4));
		}

		((ImageView)relLay[1].getChildAt(0)).setImageBitmap(MediaHelper.loadImage(("t2_02_b0_beryllium")));

		quesLay2 = (LinearLayout)findViewById(R.id.questionLay2);
		quesLay2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c", "#006064", 4));
		option1 = (TextView) findViewById(R.id.option1);
		option2 = (TextView) findViewById(R.id.option2);
		option3 = (RelativeLayout) findViewById(R.id.option3);
		continueBtn = (TextView) findViewById(R.id.continueBtn);
		submitLay = (RelativeLayout) findViewById(R.id.submitLay);
		nextBtnLay = (RelativeLayout) findViewById(R.id.nextBtnLay);
		nextBtnLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));
		option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option1.setTag(1);
		option2.setTag(2);
		option3.setTag(3);
		continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#338083", "#006064", 4));

		keypadLayout = (LinearLayout)findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));
        // Styles every keypad child except the last one. The loop at 115 styles all of them again
        // anyway.
        for(int i=0;i < keypadLayout.getChildCount()-1;i++){
            keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
        }

		keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));

		keyboardTxtArray = new TextView[KeyboardTxtIds.length];

		// Only the first ten children are recorded as digit keys. Any further children, such as
		// the back and enter keys, still get the background and this click listener, and onClick
		// tells them apart by id.
		for(int i=0;i<keypadLayout.getChildCount();i++) {
			if (i < KeyboardTxtIds.length)
				keyboardTxtArray[i] = (TextView) findViewById(KeyboardTxtIds[i]);
			keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
			keypadLayout.getChildAt(i).setOnClickListener(this);
		}

		edtTxts = new EditText[edtTxtIds.length];

		// Fields start unfocusable and the soft keyboard is hidden, because input comes only from
		// the custom keypad. Focus in touch mode is turned on later, when listeners are wired.
		for(int i=0;i<edtTxtIds.length;i++) {
			edtTxts[i] = (EditText) findViewById(edtTxtIds[i]);
			edtTxts[i].setFocusable(false);
			InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edtTxts[i].getWindowToken(), 0);
		}

		// When counter is 1, the fields and cards stay inert until the narration clip completes.
		// Completion then wires them and increments counter, so later constructions take the
		// default branch and are wired at once. A counter below 1 leaves the fields and cards
		// unwired.
		switch (CustomView_main.counter) {

			case 1:

				MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74", new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {

						for(int i=0;i<edtTxtIds.length;i++) {
							edtTxts[i].setOnClickListener(CustomViewAl.this);
							edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
							InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(edtTxts[i].getWindowToken(), 0);
							edtTxts[i].setFocusableInTouchMode(true);
						}

						relLay[0].setOnClickListener(CustomViewAl.this);
						relLay[1].setOnClickListener(CustomViewAl.this);

						CustomView_main.counter++;
					}
				});

				break;

			default:
				if(CustomView_main.counter > 1) {
					for (int i = 0; i < edtTxtIds.length; i++) {
						edtTxts[i].setOnClickListener(this);
						edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
						InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(edtTxts[i].getWindowToken(), 0);
						edtTxts[i].setFocusableInTouchMode(true);
					}
					relLay[0].setOnClickListener(CustomViewAl.this);
					relLay[1].setOnClickListener(CustomViewAl.this);
					break;
				}
		}


		continueBtn.setOnClickListener(this);
		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		option3.setOnClickListener(this);
		submitLay.setOnClickListener(this);
		// Submit stays unclickable until an option is picked. The option branch of onClick is what
		// enables it.
		submitLay.setClickable(false);
		nextBtnLay.setOnClickListener(this);

		// screenCounter is forced to 5. setScreen loads the texts at index 5, and the increment
		// leaves 6, which is the index the submit checks read.
		CustomView_main.screenCounter = 5;

		setScreen(CustomView_main.screenCounter);
		CustomView_main.screenCounter++;

        // When the screen is destroyed, disposeAll runs and the main media player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

	/**
	 * Returning false leaves the touch unconsumed, so the field's own handling and its click
	 * listener still run. ACTION_DOWN only moves focus to the field and keeps the soft keyboard
	 * hidden.
	 */
	public class MyTouchListenerEditText implements OnTouchListener {
		@Override
		public boolean onTouch(View editText1, MotionEvent arg1) {
			if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
				editText1.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText1.getWindowToken(), 0);
				
			}
			return false;
		}
	}

    /**
     * The animation runs on animView, the container, while fromView and toView only swap
     * visibility halfway through, inside FlipAnimation.
     */
    private void flipCard(View fromView, View toView, View animView) {
        Animation animation = new FlipAnimation(fromView, toView);
        animation.setDuration(700);
        animView.startAnimation(animation);
    }

	/**
	 * Resets the screen for index screencount. It hides the keypad, flips back to the first card
	 * if the second is showing, and dims and locks submit. It hides the next button and the second
	 * question, and clears and re-enables all fields. It resets the options, then loads the
	 * element's texts and image from the CustomView_main tables at that index.
	 */
	private void setScreen(int screencount){
		if(keypadLayout.getVisibility() == View.VISIBLE){
			Animations.fadeView(keypadLayout,1,0,200,0 + 300);
		}
		keypadLayout.setVisibility(View.INVISIBLE);
		keypadLayout.clearAnimation();
		if(relLay[0].getVisibility() == View.INVISIBLE)
			flipCard(this.relLay[1],this.relLay[0] ,findViewById(R.id.flipCard));
		submitLay.setVisibility(VISIBLE);
		submitLay.setClickable(false);
		submitLay.getChildAt(0).setAlpha(0.5f);
		nextBtnLay.setVisibility(View.GONE);
		findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
		quesLay2.setVisibility(View.GONE);
		for(int i=0; i < edtTxtIds.length; i++){
			edtTxts[i].getText().clear();
			edtTxts[i].setEnabled(true);
			// The first three fields get the image background and the rest a plain colour. This
			// matches the split that onClick uses for highlighting.
			if(i < 3)
				edtTxts[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			else
				edtTxts[i].setBackgroundColor(Color.parseColor("#ffffff"));
		}
		option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option1.setClickable(true);
		option2.setClickable(true);
		option3.setClickable(true);
		((TextView)findViewById(R.id.atomicNo)).setText(CustomView_main.atomicNoStr[screencount]);
		((TextView)findViewById(R.id.symbolicTxt)).setText(CustomView_main.symbolicTxtStr[screencount]);
		((TextView)findViewById(R.id.elementName)).setText(CustomView_main.elementNameStr[screencount]);
		((TextView)findViewById(R.id.massNo)).setText(CustomView_main.massNoStr[screencount]);
		ImageView overViewImg = new ImageView(ctx);
		// Both the width and the height come from elementDimens[screencount], as {width, height}.
		// Both are scaled with the X-resolution helper, so the image keeps its aspect ratio across
		// screens.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[screencount][0]),MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[screencount][1]));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		overViewImg.setLayoutParams(params);
		overViewImg.setImageBitmap(MediaHelper.loadImage(CustomView_main.elementStructureStr[screencount]));
		// Clearing the card replaces whatever image it held before, including the one the
		// constructor loaded, with this element's structure image.
		if (this.relLay[1] != null) {
			this.relLay[1].removeAllViews();
		}
		this.relLay[1].addView(overViewImg);
		Ques2_txt.setText(CustomView_main.Ques2_txtStr[screencount]);
		option1.setText(CustomView_main.option1Str[screencount]);
		option2.setText(CustomView_main.option2Str[screencount]);
		((TextView) option3.getChildAt(0)).setText(CustomView_main.option3Str[screencount]);
	}


    /**
     * Rotates a view around its vertical centre line with a Camera. It hides fromView and shows
     * toView once the interpolated time reaches half, so the second half of the turn shows the new
     * face.
     */
    public class FlipAnimation extends Animation {
        private View fromView;
        private View toView;
        private float centerX;
        private float centerY;
        private Camera camera;
        private boolean forward = true;

        public FlipAnimation(View fromView, View toView) {
            this.fromView = fromView;
            this.toView = toView;
            setDuration(700);
            setFillAfter(false);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Integer division: a 401-pixel width gives a centre of 200, not 200.5.
            centerX = (width / 2);
            centerY = (height / 2);
            camera = new Camera();
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            float deg = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180.0, Math.PI);

            // swap the visible card at the halfway point of the rotation
            if (interpolatedTime >= 0.5f) {
                // Subtracting 180 from the second half turns the new face toward the viewer
                // instead of showing it mirrored, while the swap makes the card change.
                deg -= 180.f;
                this.fromView.setVisibility(View.INVISIBLE);
                this.toView.setVisibility(View.VISIBLE);
            } 

            // forward is never changed from true, so the angle is always negated, which sets the
            // direction of the turn.
            if (forward)
                deg = -deg;

            final Matrix matrix = t.getMatrix();
            camera.save();
            camera.rotateY(deg);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the origin to the view's centre before the rotation, and back after it, makes
            // the card turn about its middle rather than its left edge.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }


	@Override
	public void onClick(View v) {

		// The soft keyboard is hidden on every click, whatever the source, because only the custom
		// keypad should enter text.
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// EditText is a subclass of TextView, so this check must come before the TextView branch,
		// or field taps would be treated as keypad keys.
		if (v instanceof EditText){

			for(int i=0;i< edtTxtIds.length;i++) {
				if(v == edtTxts[i]) {

					edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
					edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
					edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
					findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
					if(relLay[0].getVisibility() == View.INVISIBLE)
						flipCard(this.relLay[1],this.relLay[0] ,findViewById(R.id.flipCard));

					// The tapped field becomes the target of the keypad. cursorPos and modStr are
					// taken from it so that appendText and delText start where the user placed the
					// caret.
					modEditTxt = (EditText) v;
					cursorPos = modEditTxt.getSelectionStart();

					if(keypadLayout.getVisibility() == View.INVISIBLE){
						Animations.fadeView(keypadLayout,0,1,200,0);
					}
					modStr = modEditTxt.getText().toString();
				}
			}

		}
		else if (v instanceof TextView ){

			for(int i=0;i< keyboardTxtArray.length;i++) {
				if (v == keyboardTxtArray[i]) {

					// Two-character limit per field. With modStr "12", further digit presses are
					// ignored until a character is deleted.
					if (modStr.length() < 2) {
						cursorPos = appendText(modEditTxt, keyboardTxtArray[i].getText().toString(), cursorPos);
						modStr = modEditTxt.getText().toString();
					}
					break;
				}
			}
		}

		// Picking an option puts the chosen highlight on only that option, and makes submit
		// clickable and fully opaque.
		if (v == option1 || v == option2 || v == option3) {
			option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
			option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
			option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
			v.setBackgroundColor(Color.parseColor("#f9a825"));

			submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));
			submitLay.setClickable(true);
			submitLay.getChildAt(0).setAlpha(1f);

			// optionClicked keeps the chosen option. Submit compares its tag (1, 2 or 3, set in
			// the constructor) with the correct tag for the current screenCounter.
			View truefalseVw = new View(ctx);
			truefalseVw = optionClicked = v;
			truefalseVw.setTag(v.getTag());
		}


		switch (v.getId()) {

			// The three cases below move the highlight to the tapped one of the first three fields
			// and restore the image background on the other two.
			case R.id.edtTxt_protons:
				edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
				edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
				v.setBackgroundColor(Color.parseColor("#1abc9c"));
				break;

			case R.id.edtTxt_neutons:
				edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
				edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
				v.setBackgroundColor(Color.parseColor("#1abc9c"));
				break;

			case R.id.edtTxt_electons:
				edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
				edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
				v.setBackgroundColor(Color.parseColor("#1abc9c"));
				break;

			// Continue locks all eight fields, hides the keypad and shows the second question,
			// which holds the options and submit.
			case R.id.continueBtn:
				continueBtn.setVisibility(View.INVISIBLE);
				findViewById(R.id.blankSpace).setVisibility(View.GONE);
				quesLay2.setVisibility(VISIBLE);
				for(int i=0;i< edtTxtIds.length;i++)
					edtTxts[i].setEnabled(false);
				Animations.fadeView(keypadLayout,1,0,200,0 +300);
				keypadLayout.setVisibility(View.INVISIBLE);
				keypadLayout.clearAnimation();
				break;

			case R.id.backRL:
				cursorPos = delText(modEditTxt, cursorPos);
				modStr = modEditTxt.getText().toString();
				break;

			// Finds the focused field and retargets the keypad at the next one. For example, with
			// focus on index 2, i becomes 3 and modEditTxt becomes edtTxts[3]. Because 3 is not
			// below 3, focussedVw stays the new detached View, so the highlight at 441 shows on no
			// field. Focus only moves at 443, after the loop, so one press advances a single
			// field.
			case R.id.enterRL:

				// move input to the next field; after the last one hide the keypad
				focussedVw = new View(ctx);
				for(int i=0;i<edtTxtIds.length;i++) {
					if (edtTxts[i].hasFocus()) {
						i++;
						if (i < edtTxtIds.length) {
							if (i < 3)
								focussedVw=edtTxts[i];
							modEditTxt = edtTxts[i];
						} else {
							modEditTxt = edtTxts[0];
							Animations.fadeView(keypadLayout,1,0,200,0 + 300);
							keypadLayout.setVisibility(View.INVISIBLE);
							keypadLayout.clearAnimation();
							int count = 0;
							for(EditText  textLength:edtTxts){
								if(ViewHelper.textLength(textLength) > 0){
									count ++;
								}
							}
							if(count == edtTxts.length)
								continueBtn.setVisibility(VISIBLE);
						}

					}
				}
				edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
				edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
				edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
				focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));

				modEditTxt.requestFocus();
				cursorPos = modEditTxt.getSelectionStart();
				modStr = modEditTxt.getText().toString();
				break;
			// Submit locks the options and hides the keypad. While screenCounter is below 9 it
			// swaps submit for the next button. Otherwise it dims submit and leaves next
			// unclickable.
			case R.id.submitLay:
				option1.setClickable(false);
				option2.setClickable(false);
				option3.setClickable(false);
				if(keypadLayout.getVisibility() == View.VISIBLE){
					Animations.fadeView(keypadLayout,1,0,200,0 + 300);
				}
				keypadLayout.setVisibility(View.INVISIBLE);
				keypadLayout.clearAnimation();
				submitLay.getChildAt(0).setAlpha(1f);
				if(CustomView_main.screenCounter < 9) {
					submitLay.setVisibility(View.GONE);
					nextBtnLay.setVisibility(View.VISIBLE);
				}
				else{
					submitLay.setEnabled(false);
					submitLay.getChildAt(0).setAlpha(0.5f);
					submitLay.setAlpha(0.5f);
					nextBtnLay.setClickable(false);
				}

				typedEditText= new String[edtTxtIds.length];

				for(int i=0;i< edtTxtIds.length;i++)
					typedEditText[i] = edtTxts[i].getText().toString();

				// The checks run only when screenCounter is a valid index into protonNo. Each
				// field gets one colour for a match with its table entry and another for a
				// mismatch. Because the keypad enters only digits, equals and equalsIgnoreCase
				// give the same result here.
				if(CustomView_main.screenCounter < CustomView_main.protonNo.length) {
					if (typedEditText[0].equals(CustomView_main.protonNo[CustomView_main.screenCounter])) {
						edtTxts[0].setBackgroundColor(Color.parseColor("#72d447"));

					} else {
						edtTxts[0].setBackgroundColor(Color.parseColor("#f76f6c"));
					}
					if (typedEditText[1].equalsIgnoreCase(CustomView_main.neutronNo[CustomView_main.screenCounter])) {
						edtTxts[1].setBackgroundColor(Color.parseColor("#72d447"));

					} else {
						edtTxts[1].setBackgroundColor(Color.parseColor("#f76f6c"));
					}
					if(typedEditText[2].equalsIgnoreCase(CustomView_main.electronNo[CustomView_main.screenCounter])){
						edtTxts[2].setBackgroundColor(Color.parseColor("#72d447"));

					}else{
						edtTxts[2].setBackgroundColor(Color.parseColor("#f76f6c"));
					}
					if(typedEditText[3].equalsIgnoreCase(CustomView_main.K_No[CustomView_main.screenCounter])){
						edtTxts[3].setBackgroundColor(Color.parseColor("#72d447"));

					}else{
						edtTxts[3].setBackgroundColor(Color.parseColor("#f76f6c"));
					}
					if(typedEditText[4].equalsIgnoreCase(CustomView_main.L_No[CustomView_main.screenCounter])){
						edtTxts[4].setBackgroundColor(Color.parseColor("#72d447"));

					}else{
						edtTxts[4].setBackgroundColor(Color.parseColor("#f76f6c"));
					}
					if(typedEditText[5].equalsIgnoreCase(CustomView_main.M_No[CustomView_main.screenCounter])){
						edtTxts[5].setBackgroundColor(Color.parseColor("#72d447"));

					}else{
						edtTxts[5].setBackgroundColor(Color.parseColor("#f76f6c"));
					}
					if(typedEditText[6].equalsIgnoreCase(CustomView_main.N_No[CustomView_main.screenCounter])){
						edtTxts[6].setBackgroundColor(Color.parseColor("#72d447"));

					}else{
						edtTxts[6].setBackgroundColor(Color.parseColor("#f76f6c"));
					}
					if(typedEditText[7].equalsIgnoreCase(CustomView_main.valency_No[CustomView_main.screenCounter])){
						edtTxts[7].setBackgroundColor(Color.parseColor("#72d447"));

					}else{
						edtTxts[7].setBackgroundColor(Color.parseColor("#f76f6c"));
					}
				}


				// A wrong choice is marked, and the correct option is found by its tag and
				// highlighted as well.
				if(optionClicked.getTag().equals(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]))
					optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#72d447", "#72d447", 4));
				else {
					optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f76f6c", "#f76f6c", 4));
					findViewWithTag(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]).setBackgroundColor(Color.parseColor("#72d447"));
				}
				break;
			case R.id.nextBtnLay:
				// The next screen comes from ViewGenerator and replaces all of this view's
				// children.
				ViewGenerator viewGen = new ViewGenerator();
				View viewSet = viewGen.getView(screenBrowseCtx);
				removeAllViews();
				addView(viewSet);
				break;

			// Tapping either card flips to the other one, with the same container animated.
			case R.id.card1:
				flipCard(this.relLay[0],this.relLay[1] ,findViewById(R.id.flipCard));
				break;

			case R.id.card2:
				flipCard(this.relLay[1],this.relLay[0] ,findViewById(R.id.flipCard));
				break;
		}

	}
	
	/**
	 * Inserts str at cursorPos and returns the caret position just after it. For example, text "5"
	 * with cursor 0 and str "3" gives "35" and returns 1. At or past the end, substring(0,
	 * cursorPos) keeps the whole text and str is appended: "5" with cursor 1 gives "53".
	 */
	public int appendText(EditText editText, String str, int cursorPos) {
	if (cursorPos < editText.getText().toString().length()) {
		String acct = editText.getText().toString();
		String preStr = acct.substring(0, cursorPos);
		String postStr = acct.substring(cursorPos, acct.length());
		acct = preStr + str + postStr;
		cursorPos = cursorPos+1;
		editText.setText(acct);
		editText.setSelection(cursorPos);

		return cursorPos;
	} else {
String acct = editText.getText().toString();
acct = acct.substring(0, cursorPos)
			+ str;

cursorPos += 1;
editText.setText(acct);
editText.setSelection(cursorPos);

return cursorPos;
	}
	}
	
	/**
	 * Deletes the character before the caret and returns the new caret position. "12" with cursor
	 * 2 becomes "1" with cursor 1. "12" with cursor 1 becomes "2" with cursor 0. With cursor 0 the
	 * whole text is kept and 0 is returned.
	 */
	public int delText(EditText editText, int cursorPos) {
		int cursorPositon = cursorPos;
		String acct = editText.getText().toString();
		int len = editText.getText().toString().length();
		if (cursorPositon != 0) {
			if (cursorPositon < len) {
				acct = acct.substring(0, (cursorPositon - 1)) +
					acct.substring((cursorPositon), acct.length());

			} else
				acct = acct.substring(0, cursorPositon - 1);
		} else
			acct = acct.substring(0, len);
		
		if (cursorPositon > 0)
			cursorPositon -= 1;
		
		editText.setText(acct.toString());
		editText.setSelection(cursorPositon);
		return cursorPositon;
}
	
}
