/*
 * Builds an interactive screen that shows the sum of the first N odd numbers and that it equals N
 * squared. N is entered through an in-view numeric keypad or stepped with plus and minus buttons.
 * The constructor inflates the layout, wires each view and builds the keypad through loadContainer
 * and initKeyboard, then starts narration and fades in the prompt. The keypad, edit-box and button
 * listeners share the fields Num, mod_edit, modStr and cursorPos, which have to stay in step with
 * the text of Input_box. Each path that commits a number sets Num and calls SetSeriesNo, which
 * redraws the series, the N-squared line and the plus/minus limits.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t01.sc17;

import app.helpers.SpriteHelper;

import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import ui.ToastUtil;

/**
 * Implements OnClickListener itself so the plus, minus and keypad-toggle buttons share one onClick
 * that dispatches on the view id.
 */
public class CustomView extends MSView implements View.OnClickListener
{
	private ImageView Keypad_button, shadowimgview;
	private TextView Count_text_result,Mid_text,Result, scrollInstructiontextview, topText, second_top_text;
	private EditText mod_edit, Input_box;
	private RelativeLayout upperlayout;
	public LinearLayout scrollLineLayout;
    private RelativeLayout rootContainer;
    private RelativeLayout keypadLayout,display2layout;
    public LinearLayout keypadCol3, keypadCol2, keypadCol1;
    private Button addNoBtn, subtractNoBtn;
    /**
     * Current N. It starts at 0; the bounds in onClick and the three-digit cap on keypad input
     * keep it at most 999.
     */
    private int Num = 0;
    public Context context;

    /**
     * Copy of the text last read from Input_box. The digit handler checks its length to cap input
     * at three characters, so it is re-read after every change to the box.
     */
    public String modStr = "";
    /**
     * Insertion point passed to MediaHelper's insert and delete calls, which return the new
     * position. It is static, so every instance of this view shares it.
     */
    public static int cursorPos;
    
	public CustomView(Context context) {
		super(context);
        MediaHelper.chapterId = "cbse_g08_s01_l06";
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added with addView, so the layout becomes this view's
		// only direct child and the later findViewById lookups search inside it.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l06_t01_sc17, null);
        addView(rootContainer);
        loadContainer();
        
        MediaHelper.triggerRedraw();
        // On screen destroy, the view's resources are disposed before the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        // Passing 1 as the first argument makes the completion callback fade out and unclick
        // upperlayout once this narration finishes.
        playMyAudio(1,"cbse_g08_s01_l06_01_sc18_18",0);
        // topText Animation
        fadeInAnim(-1, topText, 0, 1, 500, 2000);
        // Each fade waits 2000 ms and runs for 500 ms. fillAfter keeps the view at full opacity,
        // and the end listener in fadeInAnim sets it VISIBLE.
        fadeInAnim(-1, second_top_text, 0, 1, 500, 2000);
        fadeInAnim(-1, Input_box, 0, 1, 500, 2000);
        fadeInAnim(-1, Keypad_button, 0, 1, 500, 2000);
	}
	
	/**
	 * Redraws everything that depends on Num: the enabled state of plus and minus, the caption,
	 * the N-squared line and the written-out series. It also shows the scroll hint when the series
	 * is too wide to fit.
	 */
	private void SetSeriesNo() {

        //Disable/Enable the Minus and Plus buttons
        if (Num == 1) {
            subtractNoBtn.setEnabled(false);
            subtractNoBtn.setAlpha(0.4f);
        } else {
            subtractNoBtn.setEnabled(true);
            subtractNoBtn.setAlpha(1);
        }
        if (Num == 999) {
            addNoBtn.setEnabled(false);
            addNoBtn.setAlpha(0.4f);
        } else {
            addNoBtn.setEnabled(true);
            addNoBtn.setAlpha(1);
        }

        // For Num = 3 this reads "Sum of the first 3 odd numbers".
        Count_text_result.setText(app.helpers.ViewHelper.newBuilder("Sum of the first ").append(Num).append(" odd numbers").toString());
        // Html.fromHtml renders the sup/small tags as a superscript 2. For Num = 3 the text reads
        // 3² = 9. With Num at most 999 the product is at most 998001, so it cannot overflow.
        String str = Num + "<sup><small>2</small></sup> = " + Num * Num;
        Result.setText(Html.fromHtml(str));
        str = "&nbsp;&nbsp;&nbsp;";
        // Holds the next odd number to append; it grows by 2 for each term, so the k-th term is 2k
        // - 1.
        int lastVal = 1;

        // Index 0 is skipped, so the loop adds exactly Num terms with " + " between them but not
        // after the last. For Num = 3 it appends 1, 3 and 5, giving "1 + 3 + 5" between the
        // non-breaking-space padding.
        for (int i = 0; i <= Num; i++) {
            if (i == 0)
                continue;
            str = SpriteHelper.concatInt(str, lastVal);
            lastVal += 2;
            if (i < Num)
                str = SpriteHelper.concat(str, " + ");
        }
        str = SpriteHelper.concat(str, "&nbsp;&nbsp;&nbsp;");
        Mid_text.setText(Html.fromHtml(str));
        // measure(0,0) passes UNSPECIFIED specs, so getMeasuredWidth returns the text's natural
        // single-line width rather than the width the layout allows.
        Mid_text.measure(0,0);
        final int width = Mid_text.getMeasuredWidth();
        // If the series is wider than the scaled 920-unit limit, the scroll hint is shown;
        // otherwise it is hidden. The visibility checks only toggle between VISIBLE and INVISIBLE.
        if(width > MkWidgetUtil.getDpAsPerResolutionX(920))
        {	
        	if(scrollInstructiontextview.getVisibility()==View.INVISIBLE)
        		scrollInstructiontextview.setVisibility(View.VISIBLE);
        		
        }
        else
        {
        	if(scrollInstructiontextview.getVisibility()==View.VISIBLE)
        		scrollInstructiontextview.setVisibility(View.INVISIBLE);
        }
    }
	
	/**
	 * Makes the tapped EditText the keypad's target, hides the system soft keyboard and slides the
	 * custom keypad in if it is hidden. The cursor is placed at the end of Input_box's current
	 * text.
	 */
	public class EditTextClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v) {
			
			v.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            if (keypadLayout.getVisibility() == View.INVISIBLE) {
                // These are the same arguments used elsewhere to show the keypad; the hide calls
                // reverse only the last pair to 1, 0.
                MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
            }

            mod_edit = (EditText) v;

            modStr = Input_box.getText().toString();

            cursorPos = modStr.length();
		}
	}
	
	/**
	 * Builds the digit keys with ids 1000 to 1009, so a key's digit is its id minus 1000. Digits
	 * 0, 3, 6 and 9 go in column 1, digits 1, 4 and 7 in column 2, and digits 2, 5 and 8 in column
	 * 3.
	 */
	private void initKeyboard() {

        //create character buttons and add on touch listeners to the same
        for (int i = 0; i < 10; i++) {
            LinearLayout tempLayout = keypadCol1;
            if (i == 1 || i == 4 || i == 7)
                tempLayout = keypadCol2;
            else if (i == 2 || i == 5 || i == 8)
                tempLayout = keypadCol3;

            int Id = (1000 + i);
            int buttonSize = MkWidgetUtil.getDpAsPerResolutionX(49);
            String text = String.valueOf(i);
            int textColor = Color.parseColor("#383838");
            
            createKey(tempLayout, Id, buttonSize, textColor, text);
        }

        //setting on touch listeners of the enter and backspace buttons

		findViewById(R.id.imageViewBckSp).setOnTouchListener(new KeypadTouchListener());
		findViewById(R.id.imageViewEnter).setOnTouchListener(new KeypadTouchListener());

        // Starts with Input_box as the target and an empty modStr, so the first digit press
        // inserts at the box's current selection.
        Input_box.requestFocus();
        mod_edit = Input_box;
        modStr = "";
        cursorPos = mod_edit.getSelectionStart();
        
        // Runs after the keys exist, because it looks up key 1000 by id.
        enableDisableKeys();
        
        // The keypad starts hidden and is shown only through the keypad button or a touch on the
        // input box.
        keypadLayout.setVisibility(INVISIBLE);
    }
	
	/**
	 * Adds one square digit key of the given size to a column. Keys with ids below 1003, which are
	 * the first key in each column, get a top margin of 10 scaled units; the others get 9.
	 */
	private void createKey(LinearLayout parent, int id, int size, int textColor, String contentDescription) {
        int padding = 9;
        if (id < 1003)
            padding = 10;
        int leftMargin = MkWidgetUtil.getDpAsPerResolutionX(padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, leftMargin, 0, 0);
        TextView keyBtn = new TextView(context);
       
        //layout parameters and styling the buttons
        androidx.recyclerview.widget.StyleHelper.setKeyLabel(keyBtn, contentDescription, textColor, id);
        
		MediaHelper.setTextSizeDp(keyBtn, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(id == 1010 ? 36 : 22));
        keyBtn.setGravity(Gravity.CENTER);
        keyBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_05")));
        // The key works only through its touch listener; no click listener is set.
        keyBtn.setOnTouchListener(new KeypadTouchListener());

        // The key is appended to the column, so the order of the loop in initKeyboard fixes the
        // top-to-bottom order.
        parent.addView(keyBtn, params);
    }
	
	/**
	 * One listener serves the digit keys, backspace and Enter. On press it swaps in a pressed
	 * image; on release it restores the image and applies the key. Returning true takes every
	 * event, which is what lets ACTION_UP arrive after ACTION_DOWN.
	 */
	public class KeypadTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
            	int id = view.getId();
            	String keyColor = "t1_18_06";
            	// Enter and backspace have their own pressed images; any other view is treated as
            	// a digit key.
            	if (id == R.id.imageViewEnter)
                    keyColor = "t1_18_08";
                
            	else if (id == R.id.imageViewBckSp)
                    keyColor = "t1_18_02";
            	
            	view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(keyColor)));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                //reset the buttons and corresponding colors on getting action_up
            	int id = view.getId();
            	
            	if (id == R.id.imageViewBckSp) {
            		view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_01")));
                    // Deletes before the cursor and takes the returned position as the new cursor.
                    // The 0 key is then re-enabled only if the remaining text is a positive
                    // number, which keeps a leading zero from being typed.
                    cursorPos = MediaHelper.deleteCharacter(Input_box, cursorPos);
                    modStr = Input_box.getText().toString();
                    if(modStr.length()>0 && Integer.parseInt(modStr) > 0)
                    {
                        findViewById(1000).setEnabled(true);
                    	findViewById(1000).setAlpha(1f);
                    }
                    else {
                    		findViewById(1000).setEnabled(false);
                    		findViewById(1000).setAlpha(0.4f);
                    }
                    
                } else if (id == R.id.imageViewEnter) {
                	view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_07")));

                    String inputText = Input_box.getText().toString();

                    // An empty box only shows a toast and leaves Num and the display unchanged.
                    // Non-empty text holds only digits from the keypad and at most three of them,
                    // so parseInt cannot fail or overflow here.
                    if (inputText.length() > 0) {

                        Num = Integer.parseInt(inputText);

                        SetSeriesNo();
                        // The shadow image starts invisible and is set VISIBLE by its fade, so the
                        // result area fades in only on the first successful Enter.
                        if(shadowimgview.getVisibility()==INVISIBLE)
                        {
                        	fadeInAnim(-1, Result, 0, 1, 500, 0);
                			fadeInAnim(-1, shadowimgview, 0, 1, 500, 0);
                			fadeInAnim(-1, display2layout, 0, 1, 500, 0);
                        }
                    } else {
                    	ToastUtil.showToast(context, "Please enter a valid number!", 2);
                    }

                    // Enter also closes the keypad, whether or not the input was accepted.
                    if (keypadLayout.getVisibility() == VISIBLE) {
                        MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
                    }

                } else {
                	view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_05")));
                    // The digit is id % 1000; for key 1007 that is 7. It is inserted only while
                    // modStr is shorter than three characters, which caps input at 999.
                    int pos = cursorPos;
                    
                    // at most three digits
                    if (modStr.length() < 3)
                    	cursorPos = MediaHelper.insertText(mod_edit, String.valueOf(id % 1000), pos);
                    modStr = mod_edit.getText().toString();
                    // The 0 key is enabled only when the box holds a positive value, so zero can
                    // never be the first digit.
                    if(modStr.length()>0)
                	{
                        if (Integer.parseInt(modStr) > 0) {
                        	findViewById(1000).setEnabled(true);
                        	findViewById(1000).setAlpha(1f);
                        }
                        else {
                        	findViewById(1000).setEnabled(false);
                        	findViewById(1000).setAlpha(0.4f);
                        }
                    
                }
                	else {
                		findViewById(1000).setEnabled(false);
                		findViewById(1000).setAlpha(0.4f);
                	}
                }
            }
            return true;
        }

    }
	
	/**
	 * Handles touches on the input box with the custom keypad. Press hides the system keyboard and
	 * thickens the border; release restores the border, points the keypad at this box with the
	 * cursor at the end and shows the keypad. Returning true also stops the EditText's own touch
	 * handling.
	 */
	public class EditTextTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    view.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    drawCircle(view, "#FFFFFF", 4, 2, "#A2A5F5");
                    break;
                case MotionEvent.ACTION_UP:

                    // The cast to EditText assumes the listener is attached only to EditText
                    // views, as it is to Input_box.
                    if (view != null) {
                        drawCircle(view, "#FFFFFF", 4, 1, "#A09E7A");

                        mod_edit = (EditText) view;

                        modStr = Input_box.getText().toString();

                        cursorPos = modStr.length();

                        if (keypadLayout.getVisibility() == INVISIBLE) {
                            MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
                        }
                    }
                    break;
            }
            return true;
        }
    }
	
	/**
	 * Swaps the keypad button's pressed and normal images. It returns false so the view still
	 * handles the touch and onClick fires.
	 */
	public class buttonTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_11")));
                    break;
                case MotionEvent.ACTION_UP:
                	view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_10")));
                    break;
            }
            return false;
        }
    }
	
	/**
	 * Despite its name, this draws a rectangle: a solid fill, rounded corners of radius r, and a
	 * stroke t pixels wide in color c, set as the view's background.
	 */
	private void drawCircle(View view, String color, int r, int t, String c) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor(color));
        shape.setCornerRadius(r);
        shape.setStroke(t, Color.parseColor(c));
        view.setBackground(shape);
    }
	
	/**
	 * Darkens the rounded fill of the plus and minus buttons while pressed. It returns false so
	 * their clicks still reach onClick.
	 */
	public class Button2TouchListener implements OnTouchListener {
        private Button2TouchListener() {}

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    drawCircle(v, "#5AAFF5", MkWidgetUtil.getDpAsPerResolutionX(18), 1, "#10000000");
                    break;
                case MotionEvent.ACTION_UP:
                    drawCircle(v, "#2196F3", MkWidgetUtil.getDpAsPerResolutionX(18), 1, "#10000000");
                    break;
            }
            return false;
        }
    }
	
	private void loadContainer() {
		//LinearLayout
		scrollLineLayout = (LinearLayout) findViewById(R.id.scrollLineLayout);

		
		// The input box uses drawCircle's rounded border in place of its layout background, and
		// long-click is off.
		Input_box = (EditText) findViewById(R.id.Inputbox);
		drawCircle(Input_box, "#FFFFFF", 4, 1, "#A09E7A");
		
		Input_box.setOnTouchListener(new EditTextTouchListener());
		Input_box.setLongClickable(false);
		// handle keypadbtn
        Keypad_button = (ImageView) findViewById(R.id.keypadbtn);
        Keypad_button.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_10")));
        Keypad_button.setOnTouchListener(new buttonTouchListener());
        Keypad_button.setOnClickListener(this);
        
        // Count_text_result receives the caption text and Result receives the N-squared line in
        // SetSeriesNo; this is how the two fields are bound to those layout ids.
        Count_text_result = (TextView) findViewById(R.id.Result);
        
        Result = (TextView) findViewById(R.id.count_text_result);
       
        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_09")));

        keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
        keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
        keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
        ImageView bck= (ImageView) findViewById(R.id.imageViewBckSp);
       
        bck.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_01")));
        bck.setImageBitmap(MediaHelper.loadImage("t1_18_03"));
        ImageView enter= (ImageView) findViewById(R.id.imageViewEnter);
        enter.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_07")));
        enter.setImageBitmap(MediaHelper.loadImage("t1_18_04"));
       
        //Mid Text Box
        Mid_text = (TextView) findViewById(R.id.mid_text);
		subtractNoBtn = (Button) findViewById(R.id.subtractNoBtn);
		drawCircle(subtractNoBtn, "#2196F3", MkWidgetUtil.getDpAsPerResolutionX(18), 1, "#10000000");
		
		subtractNoBtn.setOnTouchListener(new Button2TouchListener());
		subtractNoBtn.setOnClickListener(this);
		
		addNoBtn = (Button) findViewById(R.id.addNoBtn);
		drawCircle(addNoBtn, "#2196F3", MkWidgetUtil.getDpAsPerResolutionX(18), 1, "#10000000");
		
		addNoBtn.setOnTouchListener(new Button2TouchListener());
		addNoBtn.setOnClickListener(this);
		
		//layout
		upperlayout= (RelativeLayout) findViewById(R.id.upperlayout);
		// While clickable, this layout consumes taps that reach it. playMyAudio turns this off
		// when it fades the layout out.
		upperlayout.setClickable(true);
		
		topText = (TextView) findViewById(R.id.topText);
		second_top_text = (TextView) findViewById(R.id.second_top_text);
		shadowimgview= (ImageView) findViewById(R.id.shadowimgview);
		shadowimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_12")));
		display2layout = (RelativeLayout) findViewById(R.id.display2layout);
		scrollInstructiontextview = (TextView) findViewById(R.id.scrollInstructiontextview);
		//onTouch
		Mid_text.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(scrollInstructiontextview.getVisibility()==View.VISIBLE)
				{
					scrollInstructiontextview.setVisibility(View.INVISIBLE);
				}
				return false;
			}
		});
		//initKeyboard
		initKeyboard();
	}
	

	// the 0 key starts disabled so the input cannot begin with zero
	private void enableDisableKeys() {
        // The null check guards against the 0 key not existing yet.
        if (findViewById(1000 + 0) != null) {
            findViewById(1000 + 0).setEnabled(false);
            findViewById(1000 + 0).setAlpha(0.4f);
        }
    }
	
	/**
	 * Plays the click sound, then dispatches on the view id. Plus and minus step Num within 1 to
	 * 999, write it into Input_box, and resync mod_edit, modStr and cursorPos, so later keypad
	 * input continues from the new value.
	 */
	@Override
    public void onClick(View view) {

        int id = view.getId();
        MediaHelper.playSfx();

        if (id == R.id.addNoBtn) {
        	int tempNum = Num + 1;
            // 999 + 1 gives 1000, which is refused with a toast. SetSeriesNo normally disables the
            // plus button at 999 first.
            if (tempNum < 1000) {
            Num = tempNum;
            Input_box.setText("" + Num);
            mod_edit = Input_box;
            modStr = Input_box.getText().toString();
            cursorPos = modStr.length();
            SetSeriesNo();
            }else {
                ToastUtil.showToast(context, "Please enter a number less than 1000!", 2);
            }
        } else if (id == R.id.keypadbtn) {
            if (keypadLayout.getVisibility() == INVISIBLE) {
                MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
            } else {
                MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
            }
        } else if (id == R.id.subtractNoBtn) {
        	int tempNum = Num - 1;

            // Num - 1 must stay positive, so from 1 this shows a toast instead. From an unset Num
            // of 0 the result is -1, which is also refused.
            if (tempNum > 0) {
                Num = tempNum;
                Input_box.setText("" + Num);
                mod_edit = Input_box;
                modStr = Input_box.getText().toString();
                cursorPos = modStr.length();
                SetSeriesNo();
            } else {

                ToastUtil.showToast(context, "Please enter a valid number!", 2);

            }
        }

    }
	
	/**
	 * After delayInMs, plays the named audio. When playback completes, the player is released, and
	 * if shouldFadeOut is 1, upperlayout is faded to transparent over 100 ms and stops consuming
	 * clicks.
	 */
	private void playMyAudio(final int shouldFadeOut, final String audioName, int delayInMs) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
		            @Override
		            public void onCompletion(MediaPlayer mp) {
		                mp.release();
		                if(shouldFadeOut==1)
		                {
		                	Animation anim = ViewHelper.createAlphaAnimation(1.0f, 0.0f, 100);
		                	anim.setStartOffset(0);
		                	// fillAfter keeps upperlayout transparent after the animation ends,
		                	// because an Animation alone does not change the view's properties.
		                	anim.setFillAfter(true);
		                	upperlayout.startAnimation(anim);
		                	upperlayout.setClickable(false);
		                }
		            }
		        };
		        
		        MediaHelper.playMusic(audioName, onCompletionListener);
		        
			}
		}, delayInMs);
	}
	
	
	/**
	 * Runs an alpha animation from start to last over interval ms, beginning after offset ms, and
	 * keeps the final alpha. Afterwards the view is set VISIBLE, which is how views that start
	 * INVISIBLE become permanent.
	 */
	private void fadeInAnim(final int time, final View view, int start, int last, int interval, int offset) {
		Animation anim1 = new AlphaAnimation(start, last);
        anim1.setDuration(interval);
        anim1.setStartOffset(offset);
        anim1.setFillAfter(true);
        view.startAnimation(anim1);
        // The listener is attached after startAnimation, but the animation does not start until
        // the next frame is drawn, so onAnimationEnd is still delivered.
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(VISIBLE);
            }
        });
	}

}
