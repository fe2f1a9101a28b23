/*
 * Runs a twelve-page quiz that asks the learner to name a shape. Each page shows one shape image,
 * sized from a table, and four option rows with names drawn from a window of neighbouring shapes;
 * the correct name is always one of them. Tapping a row highlights it, snapshots the shape, locks
 * the options and marks the correct row, and also the wrong pick if there is one, while the
 * shape's audio plays. Pages change by tapping a page label or by flinging across the shape area.
 * switchScreen then slides the old shape out, loads the new one, and fades the option names out
 * and back in with fresh choices. Every handler reads the shared pageNo and option.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc09;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Random;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public ImageView				imgVwSnapShot;
	public ImageView				imgVwShape;
	/**
	 * The current page, counted from 1 (1 to 12). It is static, so every instance of this class
	 * shares it; declareParams resets it to 1.
	 */
	public static int				pageNo;
	/**
	 * The index (0 to 3) of the chosen option row, or -1 while nothing has been picked on the
	 * current page.
	 */
	public int 						option;
	public TextView					txtVwRb1,txtVwRb2,txtVwRb3,txtVwRb4;
	public RelativeLayout			shapeLayout,shapeImgLayout;
	public LinearLayout				layoutRb1,layoutRb2,layoutRb3,layoutRb4;
	public ImageView[]				imgVwOptions;
	public ImageView[]				imgVwFeedBack;
	/**
	 * These initializers run while the text view and layout fields are still null, so both arrays
	 * start as four nulls. declareParams fills each slot together with its matching field.
	 */
	public TextView[]				txtVwOptions = {txtVwRb1,txtVwRb2,txtVwRb3,txtVwRb4};
	public LinearLayout[]			rbLayout = {layoutRb1,layoutRb2,layoutRb3,layoutRb4};
	public TextView[]				pageNoArray;
	public MathsResourceUtil 		mathUtilObj;
	public GestureDetector 			gestureDetector;
	public Context					ctx;
	public String 					mPlayerVoice1;
	private RelativeLayout			rootContainer;
	
	/**
	 * Width and height of each shape in design units, indexed by page minus one. animateScreen
	 * scales both values with the X resolution factor, so each shape keeps its proportions.
	 */
	public int[][]					shapeDimens = 
								{ 
											{508,217},	
											{274,274},
											{358,268},
											{326,355},
											{487,282},
											{100,312},
											{365,281},
											{292,292},
											{292,292},
											{315,307},
											{224,333},
											{330,338}
										};
	
	
	/**
	 * One audio name per page, in the same order as shapeNames and imgResourceId. evaluateResponse
	 * plays the entry at pageNo - 1.
	 */
	public String[]					shapeVo =
	{
					"cbse_g08_s01_l03_t01_sc09_triangle",
					"cbse_g08_s01_l03_t01_sc09_square",
					"cbse_g08_s01_l03_t01_sc09_rectangle",
					"cbse_g08_s01_l03_t01_sc09_parallelogram",
					"cbse_g08_s01_l03_t01_sc09_rhombus",
					"cbse_g08_s01_l03_t01_sc09_kite",
					"cbse_g08_s01_l03_t01_sc09_trapezium",
					"cbse_g08_s01_l03_t01_sc09_pentagon",
					"cbse_g08_s01_l03_t01_sc09_hexagon",
					"cbse_g08_s01_l03_t01_sc09_heptagon",
					"cbse_g08_s01_l03_t01_sc09_octagon",
					"cbse_g08_s01_l03_t01_sc09_decagon"
					
	};
	
	/**
	 * The entry at pageNo - 1 is the correct answer, and returnVw finds the row that shows it by
	 * matching the text.
	 */
	public String[]					shapeNames = 
								{
											"Triangle"		,
											"Square" 		,
											"Rectangle"		,
											"Parallelogram"	,
											"Rhombus"		,
											"Kite"			,
											"Trapezium"		,
											"Pentagon" 		,
											"Hexagon" 		,
											"Heptagon"		,
											"Octagon"		,
											"Decagon"
								};
	
	/**
	 * The shape image name for each page, in the same order; animateScreen loads the entry at
	 * pageNo - 1.
	 */
	public String[]					imgResourceId = 
								{
										"t1_09_01",
										"t1_09_02",
										"t1_09_03",
										"t1_09_04",
										"t1_09_05",
										"t1_09_06",
										"t1_09_07",
										"t1_09_08",
										"t1_09_09",
										"t1_09_10",
										"t1_09_11",
										"t1_09_12",
								};
	
	
	/**
	 * The order matters here. declareParams must run before animateScreen, which reads pageNo and
	 * imgVwShape, and before playAudio, because declareParams sets mPlayerVoice1.
	 */
	public CustomView(Context context) {
		super(context);
		this.ctx = context;
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l03_t01_sc09,null);
		this.addView(rootContainer);
		MediaHelper.triggerRedraw();
	
		declareParams();
		animateScreen(true);
		MediaHelper.playAudio(mPlayerVoice1);
		disposeMediaPlayer();
	}
	
	// Declaring the parameters and defining the objects.
	private void declareParams(){	
		mathUtilObj = MathsResourceUtil.getInstance();
		rbLayout[0] = layoutRb1 = (LinearLayout) rootContainer.findViewById(R.id.LayoutRB1);
		rbLayout[1] = layoutRb2 = (LinearLayout) rootContainer.findViewById(R.id.LayoutRB2);
		rbLayout[2] = layoutRb3 = (LinearLayout) rootContainer.findViewById(R.id.LayoutRB3);
		rbLayout[3] = layoutRb4 = (LinearLayout) rootContainer.findViewById(R.id.LayoutRB4);
		
		shapeLayout = (RelativeLayout) rootContainer.findViewById(R.id.shapeLayout);
		shapeImgLayout = (RelativeLayout) rootContainer.findViewById(R.id.shapeImgLayout);
		
		imgVwOptions = new ImageView[4];
		imgVwFeedBack = new ImageView[4];
		imgVwOptions[0] = (ImageView) rootContainer.findViewById(R.id.imageViewRB1);
		imgVwOptions[1] = (ImageView) rootContainer.findViewById(R.id.imageViewRB2);
		imgVwOptions[2] = (ImageView) rootContainer.findViewById(R.id.imageViewRB3);
		imgVwOptions[3] = (ImageView) rootContainer.findViewById(R.id.imageViewRB4);
		
		imgVwFeedBack[0] = (ImageView) rootContainer.findViewById(R.id.imageViewFB1);
		imgVwFeedBack[1] = (ImageView) rootContainer.findViewById(R.id.imageViewFB2);
		imgVwFeedBack[2] = (ImageView) rootContainer.findViewById(R.id.imageViewFB3);
		imgVwFeedBack[3] = (ImageView) rootContainer.findViewById(R.id.imageViewFB4);
		
		imgVwSnapShot = (ImageView) rootContainer.findViewById(R.id.imageViewSnapShot);
		imgVwShape = (ImageView) rootContainer.findViewById(R.id.imageViewShape);
		
		txtVwOptions[0] = txtVwRb1 = (TextView) rootContainer.findViewById(R.id.textViewRB1);
		txtVwOptions[1] = txtVwRb2 = (TextView) rootContainer.findViewById(R.id.textViewRB2);
		txtVwOptions[2] = txtVwRb3 = (TextView) rootContainer.findViewById(R.id.textViewRB3);
		txtVwOptions[3] = txtVwRb4 = (TextView) rootContainer.findViewById(R.id.textViewRB4);
		
		pageNoArray = new TextView[12];
		pageNoArray[0] = (TextView) rootContainer.findViewById(R.id.textViewPage1);
		pageNoArray[1] = (TextView) rootContainer.findViewById(R.id.textViewPage2);
		pageNoArray[2] = (TextView) rootContainer.findViewById(R.id.textViewPage3);
		pageNoArray[3] = (TextView) rootContainer.findViewById(R.id.textViewPage4);
		pageNoArray[4] = (TextView) rootContainer.findViewById(R.id.textViewPage5);
		pageNoArray[5] = (TextView) rootContainer.findViewById(R.id.textViewPage6);
		pageNoArray[6] = (TextView) rootContainer.findViewById(R.id.textViewPage7);
		pageNoArray[7] = (TextView) rootContainer.findViewById(R.id.textViewPage8);
		pageNoArray[8] = (TextView) rootContainer.findViewById(R.id.textViewPage9);
		pageNoArray[9] = (TextView) rootContainer.findViewById(R.id.textViewPage10);
		pageNoArray[10] = (TextView) rootContainer.findViewById(R.id.textViewPage11);
		pageNoArray[11] = (TextView) rootContainer.findViewById(R.id.textViewPage12);
		
		// Page 1 starts highlighted with its own text colour and background image, since it is the
		// starting page.
		pageNoArray[0].setTextColor(ctx.getResources().getColor(R.color.l03_highlight_color));
		pageNoArray[0].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_09_18")));
		
		// Each label and option row gets its own listener, and MyClickListener tells them apart by
		// view id.
		for(int temp=0;temp<pageNoArray.length;temp++){
			pageNoArray[temp].setOnClickListener(new MyClickListener());
		}
		
		for(int temp=0;temp<rbLayout.length;temp++){
			rbLayout[temp].setOnClickListener(new MyClickListener());
		}	
		// A disabled view receives no clicks, so the current page cannot be picked again. Setting
		// alpha to 1 keeps the disabled label fully visible.
		pageNoArray[0].setEnabled(false);
		pageNoArray[0].setAlpha(1f);
		
		
		pageNo = 1; option = -1;
		
		// Both the live shape area and the snapshot overlay send their touches to the gesture
		// detector, so a fling works whichever of the two is showing.
		shapeLayout.setOnTouchListener(new MyTouchListener());
		imgVwSnapShot.setOnTouchListener(new MyTouchListener());
		gestureDetector = new GestureDetector(ctx,new MyGestureDetector());
		mPlayerVoice1 = "cbse_g08_s01_l03_t01_sc09";
		
	}
	
	
    /**
     * When the screen is destroyed, disposeAll runs first and the main player is released after
     * it.
     */
    private void disposeMediaPlayer() {
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }

        });
    }

	/**
	 * A tap on an option row calls setImageButton with that row's image view and index. A tap on a
	 * page label calls switchScreen from the current page to the label's number.
	 */
	public class MyClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			 switch(v.getId()){
			 	case R.id.LayoutRB1: 
			 		setImageButton(imgVwOptions[0],0); break;
			 	case R.id.LayoutRB2: 
			 		setImageButton(imgVwOptions[1],1); break;
			 	case R.id.LayoutRB3: 
			 		setImageButton(imgVwOptions[2],2); break;
			 	case R.id.LayoutRB4: 
			 		setImageButton(imgVwOptions[3],3); break;
			 		
			 		
			 	case R.id.textViewPage1: 
			 		switchScreen(pageNo,1); break;
			  	case R.id.textViewPage2: 
			  		switchScreen(pageNo,2); break;
			  	case R.id.textViewPage3: 
			  		switchScreen(pageNo,3); break;
			  	case R.id.textViewPage4: 
			  		switchScreen(pageNo,4); break;
			  	case R.id.textViewPage5: 
			  		switchScreen(pageNo,5); break;
			  	case R.id.textViewPage6: 
			  		switchScreen(pageNo,6); break;
			  	case R.id.textViewPage7: 
			  		switchScreen(pageNo,7); break;
			  	case R.id.textViewPage8: 
			  		switchScreen(pageNo,8); break;
			  	case R.id.textViewPage9: 
			  		switchScreen(pageNo,9); break;
			  	case R.id.textViewPage10: 
			  		switchScreen(pageNo,10); break;
			  	case R.id.textViewPage11: 
			  		switchScreen(pageNo,11); break;
			  	case R.id.textViewPage12: 
			  		switchScreen(pageNo,12); break;
			 }
		}	
	}
	
	/**
	 * Passing true unlocks the four image views and rows and disables the snapshot. Passing false
	 * does the reverse after an answer, so no second row can be picked until the page changes.
	 */
	private void enableDisableView(boolean isBool){
		imgVwSnapShot.setEnabled(!isBool);
		for(int temp =0;temp<imgVwOptions.length;temp++){
			imgVwOptions[temp].setEnabled(isBool);
			rbLayout[temp].setEnabled(isBool);
		}
	}
	
	/**
	 * Finds the row that shows the correct name, plays that shape's audio and marks that row with
	 * the correct-feedback image. If a different row was picked, that row gets the other image as
	 * well. With option -1, only the correct row is marked.
	 */
	private void evaluateResponse(){
		int iView = returnVw(shapeNames[pageNo -1]);
		MediaHelper.playAudio(shapeVo[pageNo-1]);
		
		if(iView == option ){
			imgVwFeedBack[iView].setImageBitmap(MediaHelper.loadImage("t2_09_02"));
		}
		else{
			if(option != -1)
				imgVwFeedBack[option].setImageBitmap(MediaHelper.loadImage("t2_09_01"));
			imgVwFeedBack[iView].setImageBitmap(MediaHelper.loadImage("t2_09_02"));
		}
	}
	
	
	private void insertText(){
		int startIndex = 0 , endIndex = 0;
		ArrayList<Integer> selectedPos = new ArrayList<Integer>();

		Random random = new Random();
		int randomNumber = 0;
		
		// The window holds four shape indices starting at the current one; for example, page 3
		// gives indices 2 to 5. From page 10 on it stays fixed at 8 to 11 so that it fits inside
		// the twelve names. Either way it contains the correct index, pageNo - 1.
		startIndex = pageNo - 1 ;
   		endIndex = pageNo + 3 ;
   		
   		if(pageNo > 9){
   			startIndex = 8 ;
   			endIndex = 12 ;
   		}
		
		
		selectedPos.clear();
		
		// Fill each option with a distinct random shape name from the current range
		for(int m = 0 ; m < 4 ; m++){
			// This draws from nextInt(4) + startIndex. If the index was already used, m is
			// decremented so the same row is tried again. Because the window has exactly four
			// indices, the rows end up as a shuffle of all four; page 11, for example, draws from
			// 8 to 11.
			randomNumber = random.nextInt(endIndex - startIndex) + startIndex;

				if(!selectedPos.contains(randomNumber)){
					txtVwOptions[m].setText(shapeNames[randomNumber]);
					selectedPos.add(randomNumber);
				}else{
					m--;
				}
		} 
	
	}
	
	/**
	 * Returns the first of rows 0 to 2 whose text equals vText, and 3 otherwise. insertText puts
	 * the correct name on some row.
	 */
	private int returnVw(String vText){
		if (txtVwRb1.getText().equals(vText))
			return 0;
		else if (txtVwRb2.getText().equals(vText))
			return 1;
		else if (txtVwRb3.getText().equals(vText))
			return 2;
		else
			return 3;
	}
	
	/**
	 * Resets all four rows to the unselected image, clears all feedback and records the index.
	 * switchScreen passes null and -1 so that only the reset happens. For a real row, the method
	 * highlights it, snapshots the shape area, locks the options and evaluates the answer, in that
	 * order.
	 */
	private void setImageButton(ImageView curImgVw,int index){
	
		for ( int temp = 0;temp <imgVwOptions.length;temp++ ){
			imgVwOptions[temp].setImageBitmap(MediaHelper.loadImage("t1_09_16"));
			imgVwFeedBack[temp].setImageBitmap(null);
		}
		
		option = index;
		if(curImgVw != null){
			curImgVw.setImageBitmap(MediaHelper.loadImage("t1_09_17"));
			mathUtilObj.createSnapShot(shapeImgLayout, imgVwSnapShot);
			enableDisableView(false);
			evaluateResponse();
		}		
	}
	
	 /**
	  * Loads the current page's image and sizes it from shapeDimens, centred in its parent. Only
	  * the first call fills the option text here; on page changes, insertText runs later, once the
	  * rows have faded out.
	  */
	 private void animateScreen(boolean isFirst) {
		 
		 imgVwShape.setImageBitmap(MediaHelper.loadImage(imgResourceId[pageNo -1]));
		 RelativeLayout.LayoutParams sizes = new RelativeLayout.LayoutParams
	 			(MkWidgetUtil.getDpAsPerResolutionX(shapeDimens[pageNo -1][0]),
	 					MkWidgetUtil.getDpAsPerResolutionX(shapeDimens[pageNo -1][1])
	 			);
		 sizes.addRule(RelativeLayout.CENTER_IN_PARENT);
		 imgVwShape.setLayoutParams(sizes);
		 if (isFirst){
			 insertText();
		 }
	 }
	 
	 public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A fling counts only when the horizontal travel is more than 150 scaled units.
				// Right to left goes to the next page unless this is page 12; left to right goes
				// back unless this is page 1. For example, at a scale of 1, a fling from x 800 to
				// x 600 travels 200 and moves forward.
				if(e1.getX() > e2.getX() + MkWidgetUtil.getDpAsPerResolutionX(150) && pageNo < pageNoArray.length){
					switchScreen(pageNo,pageNo + 1);
				}else if(e1.getX() + MkWidgetUtil.getDpAsPerResolutionX(150) < e2.getX() && pageNo > 1){
					switchScreen(pageNo,pageNo-1);
				}
	
				// The fling is reported as handled even when the page does not change.
				return true;
			}
		}
	
	
	/**
	 * The snapshot is taken after pageNo changes but before animateScreen swaps the shape image,
	 * so it still shows the old shape for the transition.
	 */
	private void switchScreen(int leavePos , int gotoPos){

		
		int movePixels = MkWidgetUtil.getDpAsPerResolutionX(960);
		setImageButton(null, -1);
		pageNo = gotoPos;
		
		mathUtilObj.createSnapShot(shapeImgLayout,imgVwSnapShot);
		TextView leaveTextView =  pageNoArray[leavePos-1];
		TextView gotoTextView = pageNoArray[gotoPos-1];
		// Moving forward uses -movePixels to +movePixels. Moving back, for example from page 5 to
		// page 4, swaps the signs.
		int tFrom = - movePixels ;
		int tTo =  movePixels;
		
		if (pageNo< leavePos ) {
			tFrom = movePixels ;
			tTo   = - movePixels;
		}
		
		AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, shapeImgLayout, tFrom, tTo, leaveTextView, gotoTextView);
		
		animateScreen(false);
		// After the transition starts, the snapshot is hidden, the live shape is shown, and the
		// options are unlocked for the new page.
		imgVwSnapShot.setVisibility(View.INVISIBLE);
		shapeImgLayout.setVisibility(View.VISIBLE);
		enableDisableView(true);
		// Only the last row's animation gets the end listener, so the fade-in and the text refill
		// run once per switch, after 250 ms.
		for(int m = 0 ; m < txtVwOptions.length ; m++ ){
			boolean lastVw = (m == txtVwOptions.length - 1) ? true : false;
			transFadeView(txtVwOptions[m], 0 , MkWidgetUtil.getDpAsPerResolutionX(50) , 1f , 0f, 250, lastVw);
		}
		
	}
		
	 /**
	  * Runs a horizontal slide and an alpha change together on the view. fillAfter keeps the end
	  * state, so rows that have faded out stay invisible until the reverse animation runs.
	  */
	 private void transFadeView(View view, int xFrom, int xTo,float aFrom,float aTo,int nDuration,	boolean checkForRepeat) {
		Animation translateAnim = new TranslateAnimation(xFrom, xTo, 0, 0);
		translateAnim.setDuration(nDuration);
		Animation alphaAnim = new AlphaAnimation(aFrom, aTo);
		alphaAnim.setDuration(nDuration);

		AnimationSet aniSet = new AnimationSet(false);
		aniSet.addAnimation(translateAnim);
		aniSet.addAnimation(alphaAnim);
		aniSet.setFillAfter(true);

		if (checkForRepeat) {
			aniSet.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Slides every row back from 50 to 0 while fading it in. Passing false keeps
					// these animations from adding another listener, so the chain stops.
					// insertText swaps the names while the rows are still almost transparent.
					for(int m = 0; m < txtVwOptions.length ; m++){
						transFadeView(txtVwOptions[m], MkWidgetUtil.getDpAsPerResolutionX(50), 0 , 0f , 1f, 250, false);
					}
					insertText();
				}
			});
		}
		view.startAnimation(aniSet);
	}

	public class MyTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			  // Every touch goes to the detector. Returning true consumes the down event, which
			  // Android needs before it will deliver the rest of the gesture to this listener.
			  gestureDetector.onTouchEvent(event);

			  return true;
        }	 
	}
}
