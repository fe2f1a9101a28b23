/*
 * Runs a drag-and-sort exercise: statements about electrical practice are shuffled onto a stack
 * and shown one card at a time in the drag area, and the user drops each card into a SAFE box or
 * an UNSAFE box. The constructor inflates the layout, fills the stack and shows the first card.
 * Dragging on the cards and both drop boxes is enabled only after the intro audio finishes.
 * onTouch starts a drag, onDrag places and grades the card, and each drop schedules the next card
 * from the stack until none remain.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc10;

import app.helpers.SpriteHelper;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

import app.util2.MediaHelper;

/**
 * The two answer lists decide correctness by exact text match. The stack holds the statements not
 * yet shown, and the text-view list holds every card created.
 */
public class CustomView extends MSView implements View.OnDragListener, View.OnTouchListener {

	public Context context;
	public RelativeLayout rootContainer;
	
	public LinearLayout llSecondaryDropLayout;
	public LinearLayout llPrimaryDropLayout;
	public LinearLayout llDragParentLayout;
	public TextView tvRightWrong;
	
	public CustomView(Context context) {
		super(context);
		this.context = context;
		
		LayoutInflater inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g07_s02_l12_t1_06_sc01,null);
		addView(rootContainer);
		
		loadContainer();

		// Listeners are attached only when the intro audio completes, so nothing can be dragged or
		// dropped while it plays. The first card was created without a touch listener and receives
		// it here, along with any other card already in the list.
		MediaHelper.playMusic("cbse_g07_s02_l14_t1_06", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				llSecondaryDropLayout.setOnDragListener(CustomView.this);
				llPrimaryDropLayout.setOnDragListener(CustomView.this);
				for (TextView element : safeUnsafeTextViewList) {
					element.setOnTouchListener(CustomView.this);
				}
			}
		});
		
		// On screen teardown, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		
		MediaHelper.triggerRedraw();
	}

	/**
	 * These are the correct answers for the SAFE box. Grading checks whether the card text is in
	 * this list, so a statement must match character for character.
	 */
	public ArrayList<String> safeArrayList = new ArrayList<String>();
	public ArrayList<String> unsafeArrayList = new ArrayList<String>();
	/**
	 * Holds every card ever created, including cards later removed from view, so the
	 * audio-completion handler can reach the cards that exist at that point.
	 */
	public ArrayList<TextView> safeUnsafeTextViewList = new ArrayList<TextView>();
	/**
	 * Holds the statements still to be shown. pop takes from the top, but wrongly placed cards are
	 * reinserted at index 0, the bottom, so they come back only after all the others.
	 */
	public Stack<String> safeUnsafeStack = new Stack<String>();
	/**
	 * This must run before initView, because initView pops the first card from the stack.
	 */
	private void addSafeUnsafeData(){
		
		safeArrayList.add("Holding the plastic part of the plug for plugging and unplugging");
		safeArrayList.add("Keeping electrical appliances away from water");
		safeArrayList.add("Reading and following the warning labels on electrical appliances");
		safeArrayList.add("Doing experiments using cells instead of mains");
		safeArrayList.add("Using ISI marked fuse of specified value");
		safeArrayList.add("Switching off the electrical equipment immediately after use");
		
		unsafeArrayList.add("Touching electric switches with wet hands");
		unsafeArrayList.add("Touching a lighted bulb connected through the mains with your hand");
		unsafeArrayList.add("Investigating an electric fuse connected to the main circuit on your own");
		unsafeArrayList.add("Using a strip of metal or any wire instead of a fuse");
		unsafeArrayList.add("Touching a socket with fingers or scissors");
		
		// The pool starts from the list returned by SpriteHelper.addStringToList, and both answer
		// lists are then appended, so every safe and unsafe statement enters the stack.
		ArrayList<String> unsafeList = SpriteHelper.addStringToList(unsafeArrayList, "Touching a lighted bulb connected through mains or inverter");
		unsafeList.addAll(safeArrayList);
		unsafeList.addAll(unsafeArrayList);
		
		// shuffle all statements into the stack
		while (unsafeList.size() > 0) {
			// Each pass picks a random index in [0, size) and moves that item onto the stack. For
			// example, with 3 items left, nextInt(3) may return 1 and push the middle one. The
			// loop ends when the pool is empty, which leaves the stack in random order.
			int stackSize = unsafeList.size();
			int row = new Random().nextInt(stackSize);
			safeUnsafeStack.push(unsafeList.get(row));
			unsafeList.remove(row);
        }
		
		
	}
	
	@Override
	public boolean onDrag(View view, DragEvent dragEvent) {
		// The drag's local state is read as the card being dragged.
		final View v = (View) dragEvent.getLocalState();
		switch (dragEvent.getAction()) {
        case DragEvent.ACTION_DRAG_STARTED:
            // Only plain-text drags are accepted. onTouch always starts the drag with a plain-text
            // clip, so card drags qualify and the boxes receive the later events.
            if (dragEvent.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                return true;
            } else {
                return false;
            }

        // Returning true for location, enter and exit keeps the box eligible for the drop without
        // giving any hover feedback.
        case DragEvent.ACTION_DRAG_LOCATION:
            return true;

        case DragEvent.ACTION_DRAG_ENTERED:
            return true;

        case DragEvent.ACTION_DRAG_EXITED:
            return true;

        case DragEvent.ACTION_DROP:
        	
        	// remove the text from the old place
            ((ViewGroup) v.getParent()).removeView(v);
            final LinearLayout insideContainer = (LinearLayout) view;

            // The placed card is resized to 472 by 62 units, scaled by the resolution helper,
            // which is slightly shorter than the 64 used at creation. A small top margin is added.
            int viewWidth = 0;
        	int viewHeight = 0;
        	
    		viewWidth = 472;
    		viewWidth = MkWidgetUtil.getDpAsPerResolutionX(viewWidth);
    		viewHeight = MkWidgetUtil.getDpAsPerResolutionX(62);

    		LinearLayout.LayoutParams lnrLp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
    		lnrLp.topMargin = MkWidgetUtil.getDpAsPerResolutionX(2);
    		lnrLp.gravity = Gravity.CENTER_HORIZONTAL;

    		v.setLayoutParams(lnrLp);
    		// Removing the touch listener stops a placed card from being dragged again.
    		v.setOnTouchListener(null);
    		
    		insideContainer.addView(v);
    		
    		// The primary box, ll_asexual_drop_layout, counts as SAFE, so the card text is checked
    		// against safeArrayList.
    		if (view.getId() == R.id.ll_asexual_drop_layout) {//SAFE
				// A correct card flashes green with the positive sound. After one second it
				// settles to a pale fill with dark text and stays in the box.
				if(safeArrayList.contains(((TextView)v).getText().toString())){
					v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10));
					MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10));
		                    ((TextView)v).setTextColor(Color.parseColor("#3a4750"));
						}
					}, 1000);
				}else{
					// A wrong card flashes red. After 500 ms it is removed from the box and its
					// text goes back to the bottom of the stack, so it is asked again after the
					// remaining cards.
					v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10));
					MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
					
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							insideContainer.removeView(v);
		                    safeUnsafeStack.add(0, ((TextView)v).getText().toString());
						}
					}, 500);
				}
				
				// After one second the next card is popped into the drag area. If the stack is
				// empty nothing is added, the area stays empty, and the well-done text and sound
				// play. A wrong card is requeued at 500 ms, before this runs, so a wrong drop
				// never ends the game.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						createAndAddTextView(llDragParentLayout, false);
						if (llDragParentLayout.getChildCount() == 0) {
							tvRightWrong.setVisibility(View.VISIBLE);
							tvRightWrong.setText("Well Done !");
							playWellDoneSound(context);
						}
						
					}
				}, 1000);
                
                
            } else if (view.getId() == R.id.ll_sexual_drop_layout) {//UNSAFE
                
            	// The UNSAFE box mirrors the SAFE branch but checks the card text against
            	// unsafeArrayList.
            	if(unsafeArrayList.contains(((TextView)v).getText().toString())){
					v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10));
					MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10));
		                    ((TextView)v).setTextColor(Color.parseColor("#3a4750"));
						}
					}, 1000);
				}else{
					v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10));
					MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
					
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							insideContainer.removeView(v);
		                    safeUnsafeStack.add(0, ((TextView)v).getText().toString());
						}
					}, 500);
				}
                // This is the same next-card and completion step as for the SAFE box.
                new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						createAndAddTextView(llDragParentLayout, false);
						if (llDragParentLayout.getChildCount() == 0) {
							tvRightWrong.setVisibility(View.VISIBLE);
							tvRightWrong.setText("Well Done !");
							playWellDoneSound(context);
						}
						
					}
				}, 1000);
            }
            return true;

        case DragEvent.ACTION_DRAG_ENDED:
        	// if you want to check outcome of drop use getResult()==true;
        	dragEvent.getResult();
            
            return true;

        default:
            break;
    }
		
		return false;
	}
	
	private void loadContainer() {
		
		addSafeUnsafeData();
		
		initView();
		
	}

	

	/**
	 * Looks up views in the inflated layout, styles the shadow strip and both box backgrounds,
	 * then shows the first card without a touch listener.
	 */
	private void initView() {
		ImageView topLeftShadow = (ImageView) findViewById(R.id.img_shadow_line);
		tvRightWrong = (TextView) findViewById(R.id.tv_right_wrong);
		
		String startColor = "#4c4c4c";
		// The colour is ARGB with a low alpha, so the shadow fades from grey to nearly clear, top
		// to bottom.
		String endColor = "#1a000000";
		gradientStartToEndColorForShadow(startColor, endColor,topLeftShadow, GradientDrawable.Orientation.TOP_BOTTOM);
		
		RelativeLayout asSexualParent = (RelativeLayout) findViewById(R.id.rl_asexual_parent);
		RelativeLayout sexualParent = (RelativeLayout) findViewById(R.id.rl_sexual_parent);
		String hexColor = "#37474f";
		asSexualParent.setBackground(MediaHelper.createColoredRoundButtonDrawable(hexColor, hexColor, 14));
		sexualParent.setBackground(MediaHelper.createColoredRoundButtonDrawable(hexColor, hexColor, 14));
		
		llPrimaryDropLayout = (LinearLayout) findViewById(R.id.ll_asexual_drop_layout);
		llSecondaryDropLayout = (LinearLayout) findViewById(R.id.ll_sexual_drop_layout);
		llDragParentLayout = (LinearLayout) findViewById(R.id.ll_drag_parent_layout);
		
		createAndAddTextView(llDragParentLayout, true);
		
	}
	
	/**
	 * Pops one statement and appends it as a styled card to the given layout. When the stack is
	 * empty it does nothing, which leaves the drag area empty for the completion check. Calls with
	 * isFirstTime false come only from drop handling, after the audio handler has run, so the
	 * listener must be attached here.
	 */
	private void createAndAddTextView(LinearLayout containerLayoutView,boolean isFirstTime){
		if (safeUnsafeStack.size() > 0) {
			TextView textView = new TextView(context);
			int viewWidth = 0;
			int viewHeight = 0;
			viewWidth = 472;
			viewWidth = MkWidgetUtil.getDpAsPerResolutionX(viewWidth);
			viewHeight = MkWidgetUtil.getDpAsPerResolutionX(64);
			textView.setHeight(viewHeight);
			textView.setWidth(viewWidth);
			textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
			// Two fixed lines give room for the longer statements. Sizes, padding and text size
			// are all scaled by the resolution helper.
			textView.setLines(2);
			textView.setTextColor(Color.parseColor("#37474f"));
			textView.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));
			textView.setGravity(Gravity.CENTER);
			textView.setText(safeUnsafeStack.pop());
			int padding = 10;
			textView.setPadding(MkWidgetUtil.getDpAsPerResolutionX(padding), 0, MkWidgetUtil.getDpAsPerResolutionX(padding), 0);
			String hexColor = "#e8f5e9";
			textView.setBackground(MediaHelper.createColoredRoundButtonDrawable(hexColor, hexColor, 10));
			LinearLayout.LayoutParams txtLp = new LinearLayout.LayoutParams(viewWidth,viewHeight);
			txtLp.gravity = Gravity.CENTER;
			txtLp.setMargins(MkWidgetUtil.getDpAsPerResolutionX(5), 0, 0, 0);
			textView.setLayoutParams(txtLp);
			containerLayoutView.addView(textView);
			// Every card is also recorded so the audio-completion handler can find it.
			safeUnsafeTextViewList.add(textView);
			if(!isFirstTime){
				textView.setOnTouchListener(this);
			}
						
		}
	}
	
	public static void playWellDoneSound(Context context){
		MediaHelper.playAudio("cbse_g07_s02_l14_welldone");
	}
	
	/**
	 * Sets a two-colour linear gradient in the given orientation as the view background.
	 * View.setBackground needs API 16, hence the target annotation.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void gradientStartToEndColorForShadow(String startColor, String endColor, View view, GradientDrawable.Orientation orientation) {
		int[] colorArray = new int[]{Color.parseColor(startColor),Color.parseColor(endColor)};
		GradientDrawable gradientDrawable = new GradientDrawable(orientation, colorArray);
		view.setBackground(gradientDrawable);
	}

	/**
	 * A press on a card starts a drag with an empty plain-text clip and passes the card itself,
	 * which onDrag reads back as local state. Other motion events are not consumed.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			ClipData data = ClipData.newPlainText("", "");
            ViewHelper.startDragWithShadow(view, data, view, 0);
            return true;
        }
		return false;
	}

	
	
}
