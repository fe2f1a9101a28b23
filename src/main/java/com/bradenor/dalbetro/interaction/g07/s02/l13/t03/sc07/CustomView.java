/*
 * Builds an animated screen that explains pie charts. It inflates a layout, puts HTML text in the
 * header, and draws a dark base circle with five colored rings over it. It also draws a small
 * colored marker in each of five fruit legend circles, then reveals everything step by step. The
 * reveal is a chain: the base circle's fade ends in a listener that shows one legend entry and
 * fades in the next ring. That ring's fade gets the next listener, up to the fifth ring. Audio
 * starts with the screen, and the destroy callback calls disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc07;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

public class CustomView extends MSView {
	
	private RelativeLayout rootContainer;
	public LinearLayout middleHeaderLayout;
	/**
	 * Holds the most recent fade. alphaAnimation overwrites it on every call, so a listener must
	 * be attached right after the call that created the fade it should follow.
	 */
	public AlphaAnimation alphaAnim;
	public ScaleAnimation scaleAnim;
	public TranslateAnimation translate;
	public RelativeLayout[] fruitCirclelayoutIdsArr;
	public TextView[] fruitsTextViewIdsArr;
	
	public ViewFactory canvasObj;
	public RelativeLayout pieChartLayout,exampleLayout,tableLayout;
	public TextView bottomHeader;
	/**
	 * Top-left offset for the rings, one pixel outside the RADIUS circle so rings drawn with
	 * RADIUS+1 stay centered on it. If the converted values are 131 and 130, both entries come to
	 * 131-130-1 = 0.
	 */
	public int[] arcPoints;
	public final int RADIUS=MkWidgetUtil.getDpAsPerResolutionX(130);
	public final int CENTER_X=MkWidgetUtil.getDpAsPerResolutionX(131);
	/**
	 * CENTER_Y also goes through the X-resolution conversion, so the circle scales evenly in both
	 * directions.
	 */
	public final int CENTER_Y=MkWidgetUtil.getDpAsPerResolutionX(131);
	public final int RADIUS_iNDICATOR=MkWidgetUtil.getDpAsPerResolutionX(10);
	public Context ctx=null;
	public TextView middleHeaderText_TV;
	public WidgetHelper mathUtilObj;
	/**
	 * The index order apple, mango, grapes, banana, orange is shared by the legend circles, their
	 * labels and the rings, so each legend marker matches its ring color.
	 */
	public int[] fruitCircleColor={Color.parseColor("#f48fb1"),Color.parseColor("#26a69a"),Color.parseColor("#7cb342"),Color.parseColor("#ffab40"),Color.parseColor("#ff5722")};
	public int pieChartColor;
	/**
	 * Index 0 is the base circle and 1 to 5 are the rings, so fruit i's ring is customViews[i+1].
	 */
	public View[] customViews;
	
	public CustomView(final Context context) {
		super(context);
		this.ctx=context;
		// Inflated without a parent, then added to this view, so the id lookups below search
		// inside it.
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g07_s02_l13_t03_sc07, null);
		this.addView(rootContainer);
		
		// Must run first, since it creates canvasObj and finds the layouts that the drawing steps
		// below use.
		declareParams();
		setTextOnMiddleHeader();
		
		drawFruitCircle();

		// Each ring gets its id at once, because the lookup below finds rings only by id. A ring
		// without one would come back null and throw when it is hidden.
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints,	fruitCircleColor[0], RADIUS+1,0,-90).setId(R.id.appleArc_ID);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints,	fruitCircleColor[1], RADIUS+1,360,108).setId(R.id.mangoArc_ID);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints,	fruitCircleColor[2], RADIUS+1,108,72).setId(R.id.grapesArc_ID);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints,	fruitCircleColor[3], RADIUS+1, -126, -54).setId(R.id.bananaArc_ID);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints,	fruitCircleColor[4], RADIUS+1, -90, -36).setId(R.id.orangeArc_ID); //orange color
		
		
		// Must follow drawFruitCircle and the ring calls, since those set the ids used here.
		customViews=new View[]{findViewById(R.id.pieChartCircle_ID),findViewById(R.id.appleArc_ID),findViewById(R.id.mangoArc_ID),
				findViewById(R.id.grapesArc_ID),findViewById(R.id.bananaArc_ID),findViewById(R.id.orangeArc_ID)};
		
		// Hidden so each appears only when its fade starts in screenAnimations.
		for(int itr=0;itr<customViews.length;itr++){
			customViews[itr].setVisibility(INVISIBLE);
		}

		screenAnimations();
		
		MediaHelper.playAudio("cbse_g07_s02_l13_sc_t3_03_a");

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
	 * Creates the helpers, ring geometry and view references, and hides the legend circles and
	 * labels. Every id named here must exist in the layout, or hiding it throws.
	 */
	public void declareParams() {
		
		canvasObj=ViewFactory.getInstance(ctx);
		mathUtilObj=WidgetHelper.getInstance();
		
		
		arcPoints = new int[2];
		arcPoints[0] = CENTER_X - RADIUS-1;
		arcPoints[1] = CENTER_Y - RADIUS-1;
		
		middleHeaderLayout=(LinearLayout)findViewById(R.id.middleHeaderLayout_c);
		pieChartLayout=(RelativeLayout)findViewById(R.id.pieChartcircle);
		exampleLayout=(RelativeLayout)findViewById(R.id.example_c);
		tableLayout=(RelativeLayout)findViewById(R.id.tableLayout);	

		middleHeaderText_TV=(TextView)findViewById(R.id.tv_middleHeader_03a);
		bottomHeader=(TextView)findViewById(R.id.tv_bottomHeader_c);
		
		int[] fruitCircleIds={R.id.appleCircle,R.id.mangoCircle,R.id.grapesCircle,R.id.bananaCircle,R.id.orangeCircle};
		// Both arrays are fixed at five and filled in the same fruit order as fruitCircleColor.
		fruitCirclelayoutIdsArr=new RelativeLayout[5];
		for (int itr = 0; itr < fruitCirclelayoutIdsArr.length; itr++) {
			
			fruitCirclelayoutIdsArr[itr]=(RelativeLayout)findViewById(fruitCircleIds[itr]);
			fruitCirclelayoutIdsArr[itr].setVisibility(INVISIBLE);
			
		}
		
		int[] fruitTextViewIds={R.id.appleText_tv,R.id.mangoText_tv,R.id.grapesText_tv,R.id.bananaText_tv,R.id.orangeText_tv};
		fruitsTextViewIdsArr=new TextView[5];
		for (int itr = 0; itr < 5; itr++) {
			
			fruitsTextViewIdsArr[itr]=(TextView)findViewById(fruitTextViewIds[itr]);
			fruitsTextViewIdsArr[itr].setVisibility(INVISIBLE);
			
		}
		
		pieChartColor=Color.parseColor("#455a64");
		
		}

	/**
	 * Scales the view about a pivot given as a fraction of its own size. The visibility is set at
	 * once, not when the start offset runs out.
	 */
	private void ScaleAnimation(int duration,int startOffset,float fromX,float toX,float fromY,float toY,float pivotX,float pivotY,View view,int visibility){
		scaleAnim=new ScaleAnimation(fromX,toX,fromY,toY,Animation.RELATIVE_TO_SELF,pivotX,Animation.RELATIVE_TO_SELF,pivotY);
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(startOffset);
		view.startAnimation(scaleAnim);
		view.setVisibility(visibility);
		
	}
	
	private void alphaAnimation(int startOffset,int duration,float fromAlpha,float toAlpha,View view){
		alphaAnim=new AlphaAnimation(fromAlpha,toAlpha);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(startOffset);
		view.startAnimation(alphaAnim);
		// Only a fade ending at exactly 1 leaves the view visible.
		view.setVisibility(toAlpha==1 ? VISIBLE : INVISIBLE);
		
	}
	
	/**
	 * Offsets are pixels from the view's laid-out position, which is why callers pass converted dp
	 * values.
	 */
	private void translateAnimation(int startOffset,int duration,View view,int visiblity,float fromX,float toX,float fromY,float toY){
		translate=new TranslateAnimation(fromX, toX, fromY, toY);
		translate.setDuration(duration);
		translate.setStartOffset(startOffset);
		view.startAnimation(translate);
		view.setVisibility(visiblity);
		
	}
	
	/**
	 * Draws a marker of RADIUS_iNDICATOR in each legend circle in its fruit color, then the base
	 * circle of RADIUS in pieChartColor.
	 */
	private void drawFruitCircle(){

		for(int itr=0;itr<fruitCirclelayoutIdsArr.length;itr++){
			canvasObj.addArcView(ctx,fruitCirclelayoutIdsArr[itr], fruitCircleColor[itr], new int[]{RADIUS_iNDICATOR,RADIUS_iNDICATOR}, RADIUS_iNDICATOR, MkWidgetUtil.getDpAsPerResolutionX(2),true);
		}
		
		canvasObj.addArcView(ctx,pieChartLayout, pieChartColor, new int[]{RADIUS,RADIUS}, RADIUS, MkWidgetUtil.getDpAsPerResolutionX(2),true).setId(R.id.pieChartCircle_ID);
		
		
		
	}

	/**
	 * Offsets count from this call: the header starts at 1 s, the bottom text at 3 s, the example
	 * at 6 s, the table at 6.5 s and the base circle at 7.5 s. The base circle ends at 8.5 s, when
	 * the listener chain begins.
	 */
	private void screenAnimations() {
		
		translateAnimation(1000, 1000,middleHeaderLayout, VISIBLE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
		
		translateAnimation(3000, 1100,bottomHeader, VISIBLE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-120), 0);
		
		alphaAnimation(6000, 1100,0,1,exampleLayout);
		
		// The table slides in from 369 dp to the left.
		translateAnimation(6500, 1000, tableLayout, VISIBLE,MkWidgetUtil.getDpAsPerResolutionX(-369), 0, 0, 0);
		
		alphaAnimation(7500, 1000, 0, 1, customViews[0]);
		
		// each listener shows one fruit's circle and label, then fades in the next arc
		alphaAnim.setAnimationListener(new AppleLayoutAnimationListener());
		
	}
	
	/**
	 * First link in the chain, reached when the base circle's fade ends.
	 */
	public class AppleLayoutAnimationListener implements Animation.AnimationListener{
		
		@Override
		public void onAnimationEnd(Animation animation) {

			// The legend circle grows from nothing to 1.3 times its size around its center, from
			// 800 ms to 1300 ms after the fade ends. fillAfter is not set, so it then snaps back
			// to normal size.
			ScaleAnimation(500, 800, 0, 1.3f, 0, 1.3f, 0.5f, 0.5f, fruitCirclelayoutIdsArr[0], VISIBLE);
			
			// The label is posted at 1.5 s, starts 200 ms later and slides in from 50 dp right
			// over 1 s, landing at 2.7 s.
			fruitCirclelayoutIdsArr[0].postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					translateAnimation(200, 1000, fruitsTextViewIdsArr[0], VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0);
					
				}
			}, 1500);
			// The apple ring fades in from 3 s to 4 s. The next line reads the new alphaAnim, so
			// it must come after this call.
			alphaAnimation(3000, 1000, 0, 1, customViews[1]);
			alphaAnim.setAnimationListener(new MAngoLayoutAnimationListener());
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
	}
	
/**
 * Same steps for mango, but the next ring waits 4 s instead of 3 s.
 */
public class MAngoLayoutAnimationListener implements Animation.AnimationListener{
		
		@Override
		public void onAnimationEnd(Animation animation) {
			
			ScaleAnimation(500, 800, 0, 1.3f, 0, 1.3f, 0.5f, 0.5f, fruitCirclelayoutIdsArr[1], VISIBLE);
			fruitCirclelayoutIdsArr[1].postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					translateAnimation(200, 1000, fruitsTextViewIdsArr[1], 
							VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0);
					
				}
			}, 1500);
			alphaAnimation(4000, 1000, 0, 1, customViews[2]);
			alphaAnim.setAnimationListener(new GrapesAnimationListener());
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
	}

/**
 * Same steps for grapes; from here on, labels start 60 dp to the right instead of 50.
 */
public class GrapesAnimationListener implements Animation.AnimationListener{
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
	
		ScaleAnimation(500, 800, 0, 1.3f, 0, 1.3f, 0.5f, 0.5f, fruitCirclelayoutIdsArr[2], VISIBLE);
		fruitCirclelayoutIdsArr[2].postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				translateAnimation(200, 1000, fruitsTextViewIdsArr[2], 
						VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(60), 0, 0, 0);
			}
		}, 1500);
		alphaAnimation(4000, 1000, 0, 1, customViews[3]);
		alphaAnim.setAnimationListener(new BananaAnimationListener());

		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}

/**
 * Same steps for banana, leading on to the orange ring.
 */
public class BananaAnimationListener implements Animation.AnimationListener{
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
	
		ScaleAnimation(500, 800, 0, 1.3f, 0, 1.3f, 0.5f, 0.5f, fruitCirclelayoutIdsArr[3], VISIBLE);
		fruitCirclelayoutIdsArr[3].postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				translateAnimation(200, 1000, fruitsTextViewIdsArr[3], 
						VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(60), 0, 0, 0);
				
			}
		}, 1500);

		alphaAnimation(4000, 1000, 0, 1, customViews[4]);
		alphaAnim.setAnimationListener(new OrangeAnimationListener());
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}

/**
 * Last link: it fades in customViews[5] and attaches no listener, so the chain stops here.
 */
public class OrangeAnimationListener implements Animation.AnimationListener{
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
	
		ScaleAnimation(500, 800, 0, 1.3f, 0, 1.3f, 0.5f, 0.5f, fruitCirclelayoutIdsArr[4], VISIBLE);
		fruitCirclelayoutIdsArr[4].postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				translateAnimation(200, 1000,fruitsTextViewIdsArr[4], 
						VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(60), 0, 0, 0);
			}
		}, 1500);
		
		alphaAnimation(4000, 1000, 0, 1, customViews[5]);
		
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}



	/**
	 * Html.fromHtml turns the b tags into bold spans and the br tag into a line break.
	 */
	private void setTextOnMiddleHeader() {

		middleHeaderText_TV.setText(Html.fromHtml("A<b> circular graph </b>  in which <b> data is shown as sectors of a circle</b> is called a<b> PIE CHART</b>. <br/> A pie chart is used when data<b> comprises quanties which are parts of a whole</b> (i.e. percentage)."));
		
	}
	
}
