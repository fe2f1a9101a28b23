/*
 * Shows a five-item grid; releasing an item hides the grid and fills an explanation panel with
 * that item's colour, three images, two captions and a timed highlight of lines in
 * propertyList_layout, while a close button brings the grid back. The constructor loads bitmaps,
 * binds views, staggers the grid's pop-in and starts the intro narration. Grid items get their
 * touch listener only when that narration completes. onTouch dispatches by view id: grid items go
 * to doAction with their own colour, image keys and audio, and the close id resets the panel.
 * currentOptionSelected is the state linking onTouch to doAction's choice of highlight sequence.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc11;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView9 extends MSView implements View.OnTouchListener {

	public Context context;
	private RelativeLayout rootContainer; 
	
	private RelativeLayout propertyList_layout, grid_container;
	private ImageView right_img, top_img, below_img, close_imgVierw;
	private TextView grid_tap_text, right_img_txt, top_img_txt, below_img_txt;
	private RelativeLayout explanation_container;
	private RelativeLayout relativeLayout1,relativeLayout2,relativeLayout3,relativeLayout4,relativeLayout5;
	/**
	 * Written by onTouch on every event of a grid item. Because ACTION_DOWN stores it before
	 * ACTION_UP arrives, doAction sees the tapped item's number on release. Its initial 0 would
	 * fall into doAction's final else branch.
	 */
	private int currentOptionSelected;
	
	public CustomView9(Context context) {
		super(context);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc12,null);
		addView(rootContainer);
		
		//========setting the grid images=========
		ImageView gridImage1 = (ImageView) rootContainer.findViewById(R.id.grid_item_image1);
		// Grid slots get fixed bitmaps here; each slot's detail images are picked later in
		// onTouch.
		gridImage1.setImageBitmap(MediaHelper.loadImage("t1_11_03"));
		
		ImageView gridImage2 = (ImageView) rootContainer.findViewById(R.id.grid_item_image2);
		gridImage2.setImageBitmap(MediaHelper.loadImage("t1_11_02"));
		
		ImageView gridImage3 = (ImageView) rootContainer.findViewById(R.id.grid_item_image3);
		gridImage3.setImageBitmap(MediaHelper.loadImage("t1_11_01"));
		
		ImageView gridImage4 = (ImageView) rootContainer.findViewById(R.id.grid_item_image4);
		gridImage4.setImageBitmap(MediaHelper.loadImage("t1_11_32"));
		
		ImageView gridImage5 = (ImageView) rootContainer.findViewById(R.id.grid_item_image5);
		gridImage5.setImageBitmap(MediaHelper.loadImage("t1_11_31"));
		//=========grid image sets complete======
		
		//======setting close button=======
		close_imgVierw = (ImageView) rootContainer.findViewById(R.id.closeBtn_imgView);
		close_imgVierw.setImageBitmap(MediaHelper.loadImage("t1_11_33"));
		// Unlike the grid items, the close button listens from the start.
		close_imgVierw.setOnTouchListener(this);
		
		//=====setup  grid tap text ===========
		grid_tap_text = (TextView) rootContainer.findViewById(R.id.grid_tap_text);
		
		//=====setting image extra text ======
		below_img_txt = (TextView) rootContainer.findViewById(R.id.below_img_txt);
		top_img_txt = (TextView) rootContainer.findViewById(R.id.top_img_txt);
		right_img_txt =  (TextView) rootContainer.findViewById(R.id.right_img_txt);
		// Only option 3 shows this caption, and the close handler hides it again.
		right_img_txt.setVisibility(MSView.INVISIBLE);
		
		//======initializing explanation_container compoents======
		propertyList_layout = (RelativeLayout) findViewById(R.id.propertyList_layout);
		below_img = (ImageView) findViewById(R.id.below_img);
		top_img = (ImageView) findViewById(R.id.top_img);
		right_img =  (ImageView) findViewById(R.id.right_img);
		explanation_container = (RelativeLayout) findViewById(R.id.explanation_container);
		// Stays hidden until a grid item is released.
		explanation_container.setVisibility(MSView.INVISIBLE);
		
		grid_container = (RelativeLayout) rootContainer.findViewById(R.id.grid_container);
		relativeLayout1 = (RelativeLayout) rootContainer.findViewById(R.id.grid_item_container1);
		relativeLayout2 = (RelativeLayout) rootContainer.findViewById(R.id.grid_item_container2);
		relativeLayout3 = (RelativeLayout) rootContainer.findViewById(R.id.grid_item_container3);
		relativeLayout4 = (RelativeLayout) rootContainer.findViewById(R.id.grid_item_container4);
		relativeLayout5 = (RelativeLayout) rootContainer.findViewById(R.id.grid_item_container5);
		
		startGridAnimation();
		
		MediaHelper.triggerRedraw();
		
		// On screen destroy only the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		
		// Grid items become tappable only after this clip completes, so touches during the intro
		// reach no listener of this class.
		MediaHelper.playMusic("cbse_g08_s02_l04_t01_sc12", new MediaPlayer.OnCompletionListener() {
			public void onCompletion (MediaPlayer mp) {
				relativeLayout1.setOnTouchListener(CustomView9.this);
				relativeLayout2.setOnTouchListener(CustomView9.this);
				relativeLayout3.setOnTouchListener(CustomView9.this);
				relativeLayout4.setOnTouchListener(CustomView9.this);
				relativeLayout5.setOnTouchListener(CustomView9.this);
			}
		});
	}
	
	/**
	 * The second argument is used as the start delay; the length is fixed at 500 ms. The scale
	 * runs from 0 to 1 about the absolute pivot (160, 135) in the view's own pixels, and
	 * fill-after holds full size.
	 */
	private void animatePopOutEffect(View view, int duartion) {
		view.setVisibility(MSView.VISIBLE);
		ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, 160, 135);
		anim.setDuration(500);
		anim.setStartOffset(duartion);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}
	
	
	/**
	 * Hides the whole grid so the explanation panel can take its place.
	 */
	private void disableEnable (ViewGroup vg, boolean flag) {
		grid_container.setVisibility(MSView.INVISIBLE);
	}
	
	private void doAction(View view, MotionEvent event, ImageView imageView, TextView textView, String upToColor, String downToColor) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(Color.parseColor(upToColor));
		}
		if(event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.parseColor(downToColor));
			transFadeView(imageView, 0, 0, 50, 0, 0, 400, (float) 0.33);
			transFadeView(textView, 0, 0, 50, 0, 0, 400, 1);
		}
	}
	
	/**
	 * On press the item takes a fixed highlight colour and the click sound plays. On release its
	 * narration starts, its own colour returns, and the grid gives way to the explanation panel in
	 * that colour. The three images are loaded from the given keys, and the branch for
	 * currentOptionSelected runs.
	 */
	private void doAction (View view, MotionEvent event, String color, String top_img_res, String below_img_res, String right_img_res, String audio) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(Color.parseColor("#3BB9FF"));
			MediaHelper.playSfx();
		}
		if(event.getAction() == MotionEvent.ACTION_UP) {
			MediaHelper.playAudio(audio);
			view.setBackgroundColor(Color.parseColor(color));

			disableEnable ((ViewGroup) grid_container, false);
			explanation_container.setVisibility(MSView.VISIBLE);
			explanation_container.setBackgroundColor(Color.parseColor(color));
			
			top_img.setImageBitmap(MediaHelper.loadImage(top_img_res));
			right_img.setImageBitmap(MediaHelper.loadImage(right_img_res));
			below_img.setImageBitmap(MediaHelper.loadImage(below_img_res));
			
			below_img_txt.setVisibility(MSView.VISIBLE);
			top_img_txt.setVisibility(MSView.VISIBLE);
			
			// Each branch enlarges one line with scaleFadeIn and fades two others in, staggered by
			// start offset. For option 1, child 6 lights at 1000 ms, child 1 at 2400 ms and child
			// 2 at 4500 ms, each over 200 ms from alpha 0.2 to 1.
			if(currentOptionSelected==1){//====Set for Option 1 
				scaleFadeIn(propertyList_layout.getChildAt(6),(float) 0.2, 1, 200, 1000);
				fadeIn(propertyList_layout.getChildAt(1),(float) 0.2, 1, 200, 2400);
				fadeIn(propertyList_layout.getChildAt(2),(float) 0.2, 1, 200, 4500);
				below_img_txt.setText("Gold coins");
				top_img_txt.setText("Jewellery");
			}else if(currentOptionSelected==2){//====Set for Option 2 
				fadeIn(propertyList_layout.getChildAt(0),(float) 0.2, 1, 200, 1000);
				scaleFadeIn(propertyList_layout.getChildAt(1),(float) 0.2, 1, 200, 7200);
				fadeIn(propertyList_layout.getChildAt(2),(float) 0.2, 1, 200, 9500);
				below_img_txt.setText("Grills");
				top_img_txt.setText("Locks");
			}else if(currentOptionSelected==3){//====Set for Option 3 
				scaleFadeIn(propertyList_layout.getChildAt(3),(float) 0.2, 1, 200, 1000);
				fadeIn(propertyList_layout.getChildAt(1),(float) 0.2, 1, 200, 2000);
				fadeIn(propertyList_layout.getChildAt(2),(float) 0.2, 1, 200, 4000);
				below_img_txt.setText("Cymbals");
				top_img_txt.setText("Bells");
				// The only option that uses the right-side caption.
				right_img_txt.setVisibility(MSView.VISIBLE);
			}else if(currentOptionSelected==4){//====Set for Option 4 
				scaleFadeIn(propertyList_layout.getChildAt(4),(float) 0.2, 1, 200, 1000);
				fadeIn(propertyList_layout.getChildAt(1),(float) 0.2, 1, 200, 7500);
				fadeIn(propertyList_layout.getChildAt(2),(float) 0.2, 1, 200, 5000);
				below_img_txt.setText("Aluminium");
				top_img_txt.setText("Copper");
			}else{//====Set for Option 5 
				scaleFadeIn(propertyList_layout.getChildAt(5),(float) 0.2, 1, 200, 1500);
				fadeIn(propertyList_layout.getChildAt(1),(float) 0.2, 1, 200, 10000);
				fadeIn(propertyList_layout.getChildAt(2),(float) 0.2, 1, 200, 10700);
				below_img_txt.setVisibility(MSView.INVISIBLE);
				top_img_txt.setVisibility(MSView.INVISIBLE);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {	
		switch (v.getId()) {
			case R.id.grid_item_container1:
				doAction(v, event, "#673AB7", "t1_11_30" , "t1_11_29", "t1_11_28", "cbse_g08_s02_l04_t01_sc12_a");
				// Assigned after doAction, but the same gesture's ACTION_DOWN has already stored
				// this number before ACTION_UP reaches doAction.
				currentOptionSelected=1;
				break;
			case R.id.grid_item_container2:
				doAction(v, event, "#009688", "t1_11_27" , "t1_11_26", "t1_11_25", "cbse_g08_s02_l04_t01_sc12_b");
				currentOptionSelected=2;
				break;
			case R.id.grid_item_container3:
				doAction(v, event, "#1F5A4F", "t1_11_24" , "t1_11_23", "t1_11_35", "cbse_g08_s02_l04_t01_sc12_c");
				currentOptionSelected=3;
				break;
			case R.id.grid_item_container4:
				doAction(v, event, "#1684BE", "t1_11_21" , "t1_11_05", "t1_11_16", "cbse_g08_s02_l04_t01_sc12_d");
				currentOptionSelected=4;
				break;
			case R.id.grid_item_container5:
				doAction(v, event, "#795548", "t1_11_18" , "t1_11_17", "t1_11_36", "cbse_g08_s02_l04_t01_sc12_e");
				currentOptionSelected=5;
				break;
			case  R.id.closeBtn_imgView:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					// The pressed image shows while the button is held and is restored on release.
					close_imgVierw.setImageBitmap(MediaHelper.loadImage("t1_11_37"));
				}
				if(event.getAction() == MotionEvent.ACTION_UP) {
					// Undoes every highlight. Children 0 to 6 return to alpha 0.2 and lose any
					// fill-after animation that would keep the animated alpha. Their text drops
					// from scaleFadeIn's 24 dp to 20 dp. The layout must hold at least seven
					// children, each a TextView, or the cast fails.
					for(int i=0 ; i<=6; i++) {
						propertyList_layout.getChildAt(i).setAlpha((float) 0.2);
						propertyList_layout.getChildAt(i).clearAnimation();
						MediaHelper.setTextSizeDp((TextView) propertyList_layout.getChildAt(i), 20);
					}
					
					
					grid_container.setVisibility(MSView.VISIBLE);
					explanation_container.setVisibility(MSView.INVISIBLE);
					// Cleared because option 3 may have shown it.
					right_img_txt.setVisibility(MSView.INVISIBLE);
					
					// Stops the item's narration if it is still playing, then plays the click
					// sound.
					MediaHelper.releaseMainPlayer();
					MediaHelper.playSfx();		
					
					close_imgVierw.setImageBitmap(MediaHelper.loadImage("t1_11_33"));
				}
				break;
		}
		// Consuming every event keeps the gesture's later events, ACTION_UP included, coming to
		// this listener.
		return true;
	}
	
	private void transFadeView(View view, int xFromValue, int xToValue, int yFromValue, int yToValue, int startOffset, int duration, float alpha) {
		int xF = MkWidgetUtil.getDpAsPerResolutionX(xFromValue);
		
		int xT = MkWidgetUtil.getDpAsPerResolutionX(xToValue);
		int yF = MkWidgetUtil.getDpAsPerResolutionX(yFromValue);
		int yT = MkWidgetUtil.getDpAsPerResolutionX(yToValue);
		
		view.setVisibility(MSView.VISIBLE);
		
		TranslateAnimation tranAnim = new TranslateAnimation(xF, xT, yF, yT);//pix value assign relational dp(density pixel)value with respect to current-screen-size
		tranAnim.setDuration(duration);
		tranAnim.setStartOffset(startOffset);

		AlphaAnimation alphaAnim = new AlphaAnimation(0, alpha);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(startOffset);
		
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(tranAnim);
		animationSet.addAnimation(alphaAnim);
		animationSet.setFillAfter(true);
		
		view.startAnimation(animationSet);
	}
	
	private void translate (View view, int fromX, int toX, int fromY, int toY, int startOffset, int duration) {
		view.setVisibility(MSView.VISIBLE);

		TranslateAnimation translateAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		translateAnim.setDuration(duration);
		translateAnim.setFillAfter(true);
		translateAnim.setStartOffset(startOffset);
		
		view.startAnimation(translateAnim);
	}
	
	/**
	 * The animation comes from UiHelper.setAlphaAndNewFade and gets this duration and delay.
	 * Fill-after holds its end state, and the view is made visible after the animation starts.
	 */
	private void fadeIn (View view, float fromAlpha, float toAlpha, int duration, int startOffset) {				
		Animation anim = UiHelper.setAlphaAndNewFade(view, 1.0f, fromAlpha, toAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		
		view.setVisibility(MSView.VISIBLE);

	}

	private void fadeOut (View view, float fromAlpha, float toAlpha, int duration, int startOffset) {
		AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		
		view.setVisibility(MSView.INVISIBLE);
	}
	/**
	 * Marks the emphasised line. View alpha is reset to 1 and the text set to 24 dp, which the
	 * close handler reverts to 20 dp. An alpha fade from fromAlpha to toAlpha then starts after
	 * startOffset. The view must be a TextView.
	 */
	private void scaleFadeIn(View view, float fromAlpha, float toAlpha, int duration, int startOffset) {
		view.setAlpha(1);
		MediaHelper.setTextSizeDp((TextView) view, 24);
		AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		anim.setFillAfter(true);
		view.startAnimation(anim);
				
		view.setVisibility(MSView.VISIBLE);
	}
	
	/**
	 * Items pop in 400 ms apart, starting at 900 ms and ending with the last at 2500 ms, each over
	 * 500 ms. The last finishes at 3000 ms, exactly when the tap hint starts its 400 ms fade.
	 */
	private void startGridAnimation() {
		animatePopOutEffect(relativeLayout1, 900);
		animatePopOutEffect(relativeLayout2, 1300);
		animatePopOutEffect(relativeLayout3, 1700);
		animatePopOutEffect(relativeLayout4, 2100);
		animatePopOutEffect(relativeLayout5, 2500);
		fadeIn(grid_tap_text, 0, 1, 400, 3000);
	}
}
