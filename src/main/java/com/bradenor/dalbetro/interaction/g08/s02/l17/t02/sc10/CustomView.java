/*
 * Runs a timed, narrated slide about asteroids, comets and meteors. Four layouts are inflated once
 * and the root is shown; one of the three topic layouts at a time is swapped into a shared holder.
 * Progress is driven by integer step numbers passed to fadeInAnim, animSet, zoomInOut and
 * playMyAudio. When an animation ends or a clip finishes, its listener switches on the step and
 * starts the next animations or clip, so each sequence is a chain of callbacks rather than a loop.
 * Negative or unmatched steps end a chain, and taps cancel narration and start the matching topic
 * chain.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc10;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Serves as both the view and the click listener for its six tiles; onClick dispatches on the
 * tapped view's id.
 */
public class CustomView extends MSView implements View.OnClickListener{

	/**
	 * Views looked up once by the load methods and then animated or restyled by the step handlers,
	 * so every load method must have run before any step reaches them.
	 */
	private RelativeLayout adjustlayout, celebodieslayout, leftcelebodieslayout,
	totallayout, astroidlayout, cometlayout, metroidlayout,
	leftastroidlayout, leftcometlayout, leftmetroidlayout,
	comet1layout, comet2layout, astroidtxtlayout, jupitertxtlayout,
	marstxtlayout, gravrellayout, astroidTotalLayout, astroid2TotalLayout,
	cometTotalLeyout, comettailtxtlayout, cometheadtxtlayout,
	comettoprellayout, metroidTotalLeyout, meteortxtlayout,
	meteorshwrtxtlayout, metroid2txtlayout, metroid4txtlayout,
	centerastroidlayout;
	
	private ImageView solarsysimgview, astroidimgview, cometimgview, metroidimgview,
	leftastroidimgview, leftcometimgview, leftmetroidimgview,
	comet2layoutimgview, comet2imgview, astroidtxtlineimgview, jupitertxtlineimgview, 
	marstxtlineimgview, juparrowimgview1, juparrowimgview2, juparrowimgview3, 
	solarsys2imgview, cometheadtailimgview, comettailtxtimgview, cometheadtxtimgview, 
	metroidtotallayoutimgview, metroidimgview1, metroidimgview2, materoid2txtimgview, 
	metroidimgview3, metroid3meteorimgview, meteorlineimgview, metroid3shwrimgview,
	meteorshwrlineimgview, metroidimgview4, metroidimgview5, centerastroidimgview;
	
	private TextView astroidtxtview, jupitertxtview, marstxtview, cometcomettxtview, 
	cometsuntxtview, cometearthtxtview, cometheadtxtview, comettoptxtview, 
	comettailtxtview, meteortxtview, meteorshwrtxtview, metroid2txtview, metroid4txtview;

	/**
	 * Modes accepted by flip; any other value makes flip return null.
	 */
	private static final int FLIP_VERTICAL = 1;
	private static final int FLIP_HORIZONTAL = 2;
	
    /**
     * Left tab currently drawn in the highlight fill. It stays null until the first tap, so the
     * reset of a previous tab is skipped then.
     */
    private RelativeLayout sellayout = null;
    
    private LayoutInflater mInflater;
    /**
     * The three topic layouts are inflated once and reused. adjustlayout receives one of them at a
     * time via removeAllViews and addView, so their child views and any state set on them, such as
     * metroidTotalLeyout's background, persist across visits.
     */
    private RelativeLayout rootContainer,metroidview,cometview,astroidview;
	public CustomView(Context context) {
		super(context);

		// Inflating with a null parent leaves the topic layouts detached until a step handler adds
		// them to adjustlayout.
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer  = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l17_t02_sc10, null);
		
		metroidview  = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l17_t02_sc10metroid, null);
		
		cometview  = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l17_t02_sc10comet, null);
		
		astroidview  = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l17_t02_sc10astroid, null);
		
		// Only the root is attached here. loadContainer uses this view's findViewById, which
		// searches its children, so this call must come before loadContainer.
		this.addView(rootContainer);
		
		// Each load method needs its layout inflated above, and all of them must finish before any
		// animation or clip step touches the fields.
		loadContainer();
		loadAstroidContainer();
		loadCometContainer();
		loadMetroidContainer();
		
		// Audio step 1 starts the intro and its completion plays step 2. Step 2's completion
		// attaches the click listeners, so no tile reacts to taps until both intro clips have
		// finished.
		playMyAudio(1, "cbse_g08_s02_l17_02_sc09_9_1");
  
        // Releases audio when the host screen is destroyed, through the same releaseAudio used on
        // every tap.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {       
            @Override
            public void onScreenDestroy() {
            	releaseAudio();
            }
        });
		
		// Step 100 starts the intro chain. The solar-system picture fades in over 2 s, then 101
		// dims it to 0.2 after a 4 s delay. The asteroid, comet and meteor tiles then fade in one
		// after another as 102, 103 and 104; 104 has no case and ends the chain.
		fadeInAnim(100, solarsysimgview, 0.0f, 1.0f, 2000, 0);
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Turns off taps on the three centre tiles; their listeners stay attached, but a non-clickable
	 * view does not deliver taps. Only SetTaPable, called from audio step 2, makes them clickable
	 * again.
	 */
	private void SetNotTaPable(){
		astroidlayout.setClickable(false);
		cometlayout.setClickable(false);
		metroidlayout.setClickable(false);
	}
	
	/**
	 * Attaches this listener to all six tiles. setOnClickListener also makes each view clickable,
	 * so this undoes any earlier SetNotTaPable or SetleftTabNotTaPable.
	 */
	private void SetTaPable(){
		astroidlayout.setOnClickListener(this);
		cometlayout.setOnClickListener(this);
		metroidlayout.setOnClickListener(this);
		leftastroidlayout.setOnClickListener(this);
		leftcometlayout.setOnClickListener(this);
		leftmetroidlayout.setOnClickListener(this);
	}
	
	/**
	 * Re-enables the left tabs. onClick calls this last, after SetleftTabNotTaPable, so the tabs
	 * are clickable again when the handler returns.
	 */
	private void SetleftTaPable(){
		leftastroidlayout.setClickable(true);
		leftcometlayout.setClickable(true);
		leftmetroidlayout.setClickable(true);
	}
	
	/**
	 * Disables the left tabs at the start of every tap handler.
	 */
	private void SetleftTabNotTaPable(){
		leftastroidlayout.setClickable(false);
		leftcometlayout.setClickable(false);
		leftmetroidlayout.setClickable(false);
	}
	
	/**
	 * Fades and slides a view together, using one duration and one start delay, then runs the
	 * animSet branch of the step table on end. These step numbers are separate from fadeInAnim's:
	 * 1005 here reveals the Mars label, while fadeInAnim's 1005 swaps in the asteroid layout. The
	 * alpha bounds are ints, so only whole values such as 0 or 1 fit. Translate values are pixel
	 * offsets from the laid-out position; for example, startY = dp(-10) and endY = 0 move the view
	 * down 10 dp into place.
	 */
	private void animSet(final int stepNo, final View v, int startAlpha, int endAlpha, int durationAlpha, int delayAlpha, float startX, float endX, float startY, float endY){

		final AlphaAnimation alphaAnimation = new AlphaAnimation(
				startAlpha, endAlpha);
		
		alphaAnimation.setDuration(durationAlpha);
		alphaAnimation.setStartOffset(delayAlpha);
		// Fill-after keeps the final alpha and position once the set ends, so views stay visible
		// after appearing.
		alphaAnimation.setFillAfter(true);
		
		TranslateAnimation transAnimation = new TranslateAnimation(startX, endX, startY, endY);
		transAnimation.setDuration(durationAlpha);
		// The helper builds the set that carries the delay; the alpha and translate animations are
		// then added to it so they play together.
		AnimationSet transAnimationSet = ViewHelper.createDelayedAnimationSet(
				transAnimation, delayAlpha, true, true);
		transAnimationSet.setFillAfter(true);
		
		transAnimationSet.addAnimation(alphaAnimation);
		transAnimationSet.addAnimation(transAnimation);

		// Cancels any animation left on the view by an earlier step or tap before the new set
		// starts.
		v.clearAnimation();

		v.startAnimation(transAnimationSet);
		transAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Asteroid label chain. 1005 grows the Mars line and slides in the Mars label as
				// 1006. 1006 does the same for Jupiter as 1007. 1007 fades out all labels and
				// lines after 2.5 s.
				switch (stepNo) {
				// Reached after the left panel slides in for the asteroid topic; starts narration
				// 3, which has no completion case.
				case 1001:
					playMyAudio(3, "cbse_g08_s02_l17_02_sc09_9a1");
					break;
				// Meteor topic entry: narration 7 starts, and metroidimgview1 fades in over 2 s as
				// step 116.
				case 1003:
					playMyAudio(7, "cbse_g08_s02_l17_02_sc09_9c1");
					fadeInAnim(116, metroidimgview1, 0, 1, 2000, 0);
					break;
				case 1005:
					// The line scales from 0 around a pivot 35,50 px from its top-left, ending at
					// 10+1000 = 1010 ms. The label slides down 10 dp and ends at 510+500 = 1010
					// ms, so both finish together.
					zoomInOut(-10001, marstxtlineimgview, 0, 1, 0, 1, 35, 50, 1000, 10);
					animSet(1006, marstxtlayout, 0, 1, 500, 510, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0);
					break;
				case 1006:
					zoomInOut(-10001, jupitertxtlineimgview, 0, 1, 0, 1, 45, 0, 1000, 10);
					// Jupiter label slides right 10 dp into place while its line grows.
					animSet(1007, jupitertxtlayout, 0, 1, 500, 510, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 0, 0);
					break;
				case 1007:
					// Only the Jupiter label fade carries a positive step (110). The other five
					// use -100, which has no case, so the arrow step runs once instead of six
					// times.
					fadeInAnim(-100, astroidtxtlineimgview, 1, 0, 100, 2500);
					fadeInAnim(-100, astroidtxtlayout, 1, 0, 100, 2500);
					fadeInAnim(-100, marstxtlineimgview, 1, 0, 100, 2500);
					fadeInAnim(-100, marstxtlayout, 1, 0, 100, 2500);
					fadeInAnim(-100, jupitertxtlineimgview, 1, 0, 100, 2500);
					fadeInAnim(110, jupitertxtlayout, 1, 0, 100, 2500);
					break;
				// After the comet label appears, the first comet picture fades out while
				// comet2layout and the head-tail picture fade in, all after 3 s. Only the
				// head-tail fade continues, as 114.
				case 1008:
					fadeInAnim(-114, comet1layout, 1, 0, 1000, 3000);
					fadeInAnim(-114, comet2layout, 0, 1, 1000, 3000);
					fadeInAnim(114, cometheadtailimgview, 0, 1, 1000, 3000);
					break;
				case 1009:
					// The tail line scales from its top-left corner while the label slides up from
					// 10 dp below after 600 ms; -1010 ends this chain.
					zoomInOut(-10002, comettailtxtimgview, 0, 1, 0, 1, 0, 0, 1000, 100);
					animSet(-1010, comettailtxtlayout, 0, 1, 500, 600, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0);
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Fills the view with bgColor, outlines it with a 2 dp stroke and sets a 200 dp square
	 * intrinsic size. The stroke string goes through Color.parseColor, which throws
	 * IllegalArgumentException if the string is malformed. onClick calls this again with the
	 * highlight colours to mark a centre tile as chosen.
	 */
	private void drawMidAstBackRect(View view, String bgColor, String strokColor){
		
		GradientDrawable gradientDrawable = new GradientDrawable();
		DrawHelper.setShapeColor(bgColor, gradientDrawable, 0);			
		gradientDrawable.setStroke(MkWidgetUtil.getDpAsPerResolutionX(2), Color.parseColor(strokColor));
		gradientDrawable.setSize(MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(200));
		view.setBackground(gradientDrawable);
		
	}
	
	/**
	 * Same fill as drawMidAstBackRect without a stroke. It serves the left tabs, where #6000ffff
	 * is the normal fill and #60fff200 the selected fill, and the translucent label backgrounds.
	 */
	private void drawleftBackRect(View view, String bgColor){
		
		GradientDrawable gradientDrawable = new GradientDrawable();
		DrawHelper.setShapeColor(bgColor, gradientDrawable, 0);					
		gradientDrawable.setSize(MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(200));
		view.setBackground(gradientDrawable);
		
	}
	
	/**
	 * Outline-only background: the shape from EditTextUtil gets a 2 dp stroke and becomes the
	 * border around each label layout.
	 */
	private void drawstrokRect(View view, String strokColor){
		
		GradientDrawable gradientDrawable = EditTextUtil.createShape(0, 0);						
		gradientDrawable.setStroke(MkWidgetUtil.getDpAsPerResolutionX(2), Color.parseColor(strokColor));
		gradientDrawable.setSize(MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(200));
		view.setBackground(gradientDrawable);
		
	}
	
	/**
	 * Fades a view between two alpha values after delayAlpha ms and keeps the end value. On end it
	 * runs the fadeInAnim branch of the step table. Calling it again on the same view replaces the
	 * running fade, since clearAnimation comes first.
	 */
	private void fadeInAnim(final int stepNo,final View v, float startAlpha, float endAlpha, int durationAlpha, int delayAlpha){
		final AlphaAnimation alphaAnimation = new AlphaAnimation(
				startAlpha, endAlpha);
		alphaAnimation.setDuration(durationAlpha);
		alphaAnimation.setStartOffset(delayAlpha);
		alphaAnimation.setFillAfter(true);

		v.clearAnimation();
		v.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Step numbers here mean something only to this switch. Negative values, and
				// positive ones with no case such as 104, end the chain.
				switch (stepNo) {
				case 100:
					fadeInAnim(101, solarsysimgview, 1, .2f, 1000, 4000);
					break;
				case 101:
					fadeInAnim(102, astroidlayout, 0, 1, 800, 0);
					break;
				case 102:
					fadeInAnim(103, cometlayout, 0, 1, 800, 600);
					break;
				// metroidimgview1 stays visible for 2 s, then fades out as 117, which brings in
				// metroidimgview2 and, through 1117, its label.
				case 116:
					fadeInAnim(117, metroidimgview1, 1, 0, 1000, 2000);
					break;
				// Comet topic entry: the Sun and Earth labels appear almost at once (10 ms), and
				// only the Earth fade continues, as 112.
				case 111:
					fadeInAnim(-112, cometsuntxtview, 0, 1, 10, 0);
					fadeInAnim(112, cometearthtxtview, 0, 1, 10, 0);
					break;
				// The comet label slides right 10 dp after 100 ms; its end, 1008, brings the
				// head-tail stage.
				case 113:
					animSet(1008, cometcomettxtview, 0, 1, 1000, 100, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 0, 0);
					break;
				// The label line widens from 0 to full width (y held at 1) from a pivot 66 dp in,
				// and the label slides right 20 dp. animSet has no 1010 case, so this branch stops
				// here and narration 7's completion moves the stage on.
				case 1117:
					zoomInOut(-10002, materoid2txtimgview, 0, 1, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(66), 0, 1000, 100);
					animSet(1010, metroid2txtlayout, 0, 1, 500, 600, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0);
					break;
				// Narration 5 starts and the second comet picture fades in after 2 s; its end,
				// 113, brings the comet label.
				case 112:
					playMyAudio(5, "cbse_g08_s02_l17_02_sc09_9b1");
					fadeInAnim(113, comet2imgview, 0, 1, 1000, 2000);
					break;
				// End of the asteroid label chain: narration 4 starts and the three Jupiter arrows
				// grow together. Only the third arrow carries 10001, so gravrellayout slides in
				// once.
				case 110:
					playMyAudio(4, "cbse_g08_s02_l17_02_sc09_9a2");
					zoomInOut(-10001, juparrowimgview1, 0, 1, 0, 1, 19, 38, 1000, 500);
					zoomInOut(-10001, juparrowimgview2, 0, 1, 0, 1, 19, 38, 1000, 500);
					zoomInOut(10001, juparrowimgview3, 0, 1, 0, 1, 19, 38, 1000, 500);
					break;
				// After the centre asteroid box fades out, the asteroid line grows and its label
				// slides in, which starts the label chain in animSet.
				case 109:
					zoomInOut(-10001, astroidtxtlineimgview, 0, 1, 0, 1, 35, 50, 1000, 10);
					animSet(1005, astroidtxtlayout, 0, 1, 500, 510, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0);
					break;
				case 103:
					fadeInAnim(104, metroidlayout, 0, 1, 800, 600);
					break;
				// The head label uses long delays (4.5 s for the line, 5 s for the label) so it
				// follows the head-tail picture. The label's end, 1009, brings the tail label.
				case 114:
					zoomInOut(-10002, cometheadtxtimgview, 0, 1, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(156), 1000, 4500);
					animSet(1009, cometheadtxtlayout, 0, 1, 500, 5000, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0);
					break;
				// Reached when narration 5 ends and comet1layout has faded back in:
				// comettoprellayout slides down from 100 dp above. animSet has no 1011 case, so
				// the comet topic ends here.
				case 115:
					animSet(1011, comettoprellayout, 0, 1, 1000, 100, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
					break;
				case 117:
					fadeInAnim(1117, metroidimgview2, 0, 1, 1000, 10);
					break;
				// The meteor picture grows from its top-left corner; its end, 10002, adds the
				// meteor line and label.
				case 118:
					zoomInOut(10002, metroid3meteorimgview, 0, 1, 0, 1, 0, 0, 1000, 200);
					break;
				// The shower picture scales around a pivot 147 dp across; its end, 10003, adds the
				// shower line and label about 5 s later.
				case 119:
					zoomInOut(10003, metroid3shwrimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(147), 0, 1000, 100);
					break;
				// Final meteor stage: narration 11 starts, and metroidimgview4 fades out while
				// metroidimgview5 fades in after 6 s over a gradient. 121 then slides in the last
				// label.
				case 120:
					playMyAudio(11, "cbse_g08_s02_l17_02_sc09_9c4");
					fadeInAnim(-121, metroidimgview4, 1, 0, 1000, 6000);
					gradientBack(metroidtotallayoutimgview);
					fadeInAnim(121, metroidimgview5, 0, 1, 1000, 6000);
					break;
				// Left meteor tab: the topic background is set back to its bitmap because audio
				// step 9 replaced it with a gradient. The meteor layout is then swapped in and the
				// chain restarts at 116 with narration 7.
				case 1007:
					metroidTotalLeyout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_09_13")));
					playMyAudio(7, "cbse_g08_s02_l17_02_sc09_9c1");
					adjustlayout.removeAllViews();
					adjustlayout.addView(metroidview);
					fadeInAnim(-111, adjustlayout, 0, 1, 1000, 0);
					fadeInAnim(116, metroidimgview1, 0, 1, 2000, 1000);
					break;
				// Left comet tab: swaps in the comet layout and restarts at 111, while
				// comet1layout fades in with no follow-up.
				case 1006:
					adjustlayout.removeAllViews();
					adjustlayout.addView(cometview);
					fadeInAnim(111, adjustlayout, 0, 1, 1000, 0);
					fadeInAnim(-115, comet1layout, 0, 1, 1000, 0);
					break;
				// Left asteroid tab: the same swap as 105, but narration 3 plays directly instead
				// of the left panel sliding in.
				case 1005:
					adjustlayout.removeAllViews();
					adjustlayout.addView(astroidview);
					fadeInAnim(108, adjustlayout, 0, 1, 1000, 0);
					fadeInAnim(-101, solarsys2imgview, 1, .4f, 1000, 0);
					playMyAudio(3, "cbse_g08_s02_l17_02_sc09_9a1");
					break;
				// Centre asteroid tile: swaps the asteroid layout into adjustlayout and fades it
				// in, with 108 starting the centre box. It also dims the topic's solar-system
				// picture to 0.4 and slides the left panel in from 100 dp left; 1001 then starts
				// narration 3.
				case 105:
					adjustlayout.removeAllViews();
					adjustlayout.addView(astroidview);
					fadeInAnim(108, adjustlayout, 0, 1, 1000, 0);
					fadeInAnim(-101, solarsys2imgview, 1, .4f, 1000, 0);
					animSet(1001, leftcelebodieslayout, 0, 1, 500, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0, 0);
					break;
				// Centre comet tile: astroidTotalLayout fades out so only the swapped-in comet
				// layout shows, and 111 starts the comet chain. animSet has no 1002 case, so the
				// panel slide only reveals the panel.
				case 106:
					fadeInAnim(-1111, astroidTotalLayout, 1, 0, 1000, 0);
					adjustlayout.removeAllViews();
					adjustlayout.addView(cometview);
					fadeInAnim(111, adjustlayout, 0, 1, 1000, 0);
					animSet(1002, leftcelebodieslayout, 0, 1, 500, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0, 0);
					break;
				// Centre meteor tile: the same pattern as 106, plus the bitmap background set
				// again as in 1007. The panel slide's end, 1003, starts narration 7 and the meteor
				// chain.
				case 107:
					metroidTotalLeyout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_09_13")));
					fadeInAnim(-1111, astroidTotalLayout, 1, 0, 1000, 0);
					adjustlayout.removeAllViews();
					adjustlayout.addView(metroidview);
					fadeInAnim(-111, adjustlayout, 0, 1, 1000, 0);
					animSet(1003, leftcelebodieslayout, 0, 1, 500, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0, 0);
					break;
				// The centre asteroid box grows around a pivot of 290,280 dp; 10004 fades it out 2
				// s later.
				case 108:
					zoomInOut(10004, centerastroidlayout, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(290), MkWidgetUtil.getDpAsPerResolutionX(280), 1000, 500);
					break;
				case 121:
					animSet(-1009, metroid4txtlayout, 0, 1, 1000, 100, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0);
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Returns a mirrored copy of bmp: FLIP_VERTICAL scales y by -1 and FLIP_HORIZONTAL scales x by
	 * -1, and createBitmap with filtering builds it from the whole source. Any other mode returns
	 * null without reading bmp. A null bmp with a valid mode throws NullPointerException at
	 * getWidth.
	 */
	public static Bitmap flip(Bitmap bmp, int mode)
	{
	    Matrix matrix;
	    matrix = new Matrix();
	    switch(mode)
	    {
	        case FLIP_VERTICAL:
	            matrix.preScale(1.0f, -1.0f);
	            break;
	        case FLIP_HORIZONTAL:
	            matrix.preScale(-1.0f, 1.0f);
	            break;
	        default:
	            return null;
	    }
	    return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
	}
	
	
	/**
	 * Fills the view with a vertical gradient running from the first colour at the bottom to the
	 * second at the top, with square corners. It is shared by the root, the comet layout and the
	 * late meteor stages.
	 */
	private void gradientBack(View view){
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {0xff15010e, 0xff000000});
		gradientDrawable.setCornerRadius(0f);
		view.setBackground(gradientDrawable);
	}
	
	/**
	 * Binds the asteroid topic views from astroidview rather than from this view, because that
	 * layout is not attached yet, and gives them backgrounds, borders and label fills. The same
	 * t2_09_23 line image serves the asteroid and Mars lines.
	 */
	private void loadAstroidContainer(){
		astroid2TotalLayout = (RelativeLayout) astroidview.findViewById(R.id.astroid2totallayout);
		solarsys2imgview = (ImageView) astroidview.findViewById(R.id.solarsys2imgview);
		solarsys2imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_09_01")));
		
		centerastroidlayout = (RelativeLayout) astroidview.findViewById(R.id.triastroidlayout);
		drawMidAstBackRect(centerastroidlayout, "#90000101", "#00ffff");
		centerastroidimgview = (ImageView) astroidview.findViewById(R.id.triastroidimgview);
		centerastroidimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_05")));
		
		jupitertxtlayout = (RelativeLayout) astroidview.findViewById(R.id.jupitertxtlayout);
		drawstrokRect(jupitertxtlayout, "#00ffff");
		jupitertxtview = (TextView) astroidview.findViewById(R.id.jupitertxtview);
		drawleftBackRect(jupitertxtview, "#80000000");
		jupitertxtlineimgview = (ImageView) astroidview.findViewById(R.id.juptxtimgview);
		
		marstxtlayout = (RelativeLayout) astroidview.findViewById(R.id.marstxtlayout);
		drawstrokRect(marstxtlayout, "#00ffff");
		marstxtview = (TextView) astroidview.findViewById(R.id.marstxtview);
		drawleftBackRect(marstxtview, "#80000000");
		marstxtlineimgview = (ImageView) astroidview.findViewById(R.id.marstxtimgview);
		marstxtlineimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_23")));
		
		astroidtxtlayout = (RelativeLayout) astroidview.findViewById(R.id.astroidtxtlayout);
		drawstrokRect(astroidtxtlayout, "#00ffff");
		astroidtxtview = (TextView) astroidview.findViewById(R.id.astroidtxtview);
		drawleftBackRect(astroidtxtview, "#80000000");
		astroidtxtlineimgview = (ImageView) astroidview.findViewById(R.id.astroidtxtimgview);
		astroidtxtlineimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_23")));
		
		gravrellayout = (RelativeLayout) astroidview.findViewById(R.id.gravrellayout);
		drawMidAstBackRect(gravrellayout, "#80000000", "#00ffff");
		juparrowimgview1 = (ImageView) astroidview.findViewById(R.id.juparrowimgview1);
		juparrowimgview1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_20")));
		juparrowimgview2 = (ImageView) astroidview.findViewById(R.id.juparrowimgview2);
		juparrowimgview2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_21")));
		juparrowimgview3 = (ImageView) astroidview.findViewById(R.id.juparrowimgview3);
		juparrowimgview3.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_22")));
	}

	/**
	 * Binds the comet topic views from cometview and gives them their pictures, borders and
	 * translucent label fills; comet2layoutimgview gets the shared gradient.
	 */
	private void loadCometContainer(){
		cometTotalLeyout = (RelativeLayout) cometview.findViewById(R.id.comettotallayout);
		comet1layout = (RelativeLayout) cometview.findViewById(R.id.comet1layout);
		comet1layout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_09_09")));
		comet2imgview = (ImageView) cometview.findViewById(R.id.comet2imgview);
		comet2imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_10")));
		cometcomettxtview = (TextView) cometview.findViewById(R.id.cometcomettxtview);
		cometsuntxtview = (TextView) cometview.findViewById(R.id.cometsuntxtview);
		cometearthtxtview = (TextView) cometview.findViewById(R.id.cometearthtxtview);

		comet2layout = (RelativeLayout) cometview.findViewById(R.id.comet2layout);
		comet2layoutimgview = (ImageView) cometview.findViewById(R.id.comet2layoutimgview);
		gradientBack(comet2layoutimgview);
		cometheadtailimgview = (ImageView) cometview.findViewById(R.id.cometheadtailimgview);
		cometheadtailimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_11")));
		
		comettailtxtlayout = (RelativeLayout) cometview.findViewById(R.id.comettailtxtlayout);
		drawstrokRect(comettailtxtlayout, "#00ffff");
		comettailtxtview = (TextView) cometview.findViewById(R.id.comettailtxtview);
		drawleftBackRect(comettailtxtview, "#26000000");
		comettailtxtimgview = (ImageView) cometview.findViewById(R.id.comettailtxtimgview);
		
		cometheadtxtlayout = (RelativeLayout) cometview.findViewById(R.id.cometheadtxtlayout);
		drawstrokRect(cometheadtxtlayout, "#00ffff");
		cometheadtxtview = (TextView) cometview.findViewById(R.id.cometheadtxtview);
		drawleftBackRect(cometheadtxtview, "#26000000");
		cometheadtxtimgview = (ImageView) cometview.findViewById(R.id.cometheadtxtimgview);
		
		comettoprellayout = (RelativeLayout) cometview.findViewById(R.id.comettoprellayout);
		drawstrokRect(comettoprellayout, "#00ffff");
		comettoptxtview = (TextView) cometview.findViewById(R.id.comettoptxtview);
		drawleftBackRect(comettoptxtview, "#31000000");
		
	}
	
	/**
	 * Binds the root views through this view's findViewById, so rootContainer must already be
	 * added. The centre tiles get the normal fill and stroke, and the left tabs get the unselected
	 * fill that onClick later swaps.
	 */
	private void loadContainer() {

		totallayout = (RelativeLayout) findViewById(R.id.totallayout);
		gradientBack(totallayout);

		astroidTotalLayout = (RelativeLayout) findViewById(R.id.astroidtotallayout);
		solarsysimgview = (ImageView) findViewById(R.id.solarsysimgview);
		solarsysimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_09_01")));
		celebodieslayout = (RelativeLayout) findViewById(R.id.celebodieslayout);
		
		astroidlayout = (RelativeLayout) findViewById(R.id.astroidlayout);
		drawMidAstBackRect(astroidlayout, "#6000ffff", "#7000ffff");
		astroidimgview = (ImageView) findViewById(R.id.astroidimgview);
		astroidimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_02")));
		
		cometlayout = (RelativeLayout) findViewById(R.id.cometlayout);
		drawMidAstBackRect(cometlayout, "#6000ffff", "#7000ffff");
		cometimgview = (ImageView) findViewById(R.id.cometimgview);
		cometimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_03")));
		
		metroidlayout = (RelativeLayout) findViewById(R.id.metroidlayout);
		drawMidAstBackRect(metroidlayout, "#6000ffff", "#7000ffff");
		metroidimgview = (ImageView) findViewById(R.id.metroidimgview);
		metroidimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_04")));
		
		
		adjustlayout = (RelativeLayout) findViewById(R.id.adjustlayout);
		leftcelebodieslayout = (RelativeLayout) findViewById(R.id.leftcelebodieslayout);
		
		leftmetroidlayout = (RelativeLayout) findViewById(R.id.leftmetroidlayout);
		drawleftBackRect(leftmetroidlayout, "#6000ffff");
		leftmetroidimgview = (ImageView) findViewById(R.id.leftmetroidimgview);
		leftmetroidimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_08")));
	
		leftastroidlayout = (RelativeLayout) findViewById(R.id.leftastroidlayout);
		drawleftBackRect(leftastroidlayout, "#6000ffff");
		leftastroidimgview = (ImageView) findViewById(R.id.leftastroidimgview);
		leftastroidimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_06")));
		
		leftcometlayout = (RelativeLayout) findViewById(R.id.leftcometlayout);
		drawleftBackRect(leftcometlayout, "#6000ffff");
		leftcometimgview = (ImageView) findViewById(R.id.leftcometimgview);
		leftcometimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_07")));
	}
	
	/**
	 * Binds the meteor topic views from metroidview. The shower line reuses t2_09_23 flipped top
	 * to bottom and, unlike the other lines, is set as the image rather than as the background.
	 */
	private void loadMetroidContainer(){
		metroidTotalLeyout = (RelativeLayout) metroidview.findViewById(R.id.metroidtotallayout);
		metroidTotalLeyout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_09_13")));
		metroidtotallayoutimgview = (ImageView) metroidview.findViewById(R.id.metroidtotallayoutimgview);
		
		metroidimgview1 = (ImageView) metroidview.findViewById(R.id.metroidimgview1);
		metroidimgview1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_12")));
		
		metroidimgview2 = (ImageView) metroidview.findViewById(R.id.metroidimgview2);
		metroidimgview2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_14")));
		
		metroid2txtlayout = (RelativeLayout) metroidview.findViewById(R.id.meteroid2txtlayout);
		drawstrokRect(metroid2txtlayout, "#00ffff");
		metroid2txtview = (TextView) metroidview.findViewById(R.id.materoid2txtview);
		drawleftBackRect(metroid2txtview, "#31000000");
		
		materoid2txtimgview = (ImageView) metroidview.findViewById(R.id.materoid2txtimgview);
		
		metroidimgview3 = (ImageView) metroidview.findViewById(R.id.metroidimgview3);
		metroidimgview3.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_09_15")));
		
		metroid3meteorimgview = (ImageView) metroidview.findViewById(R.id.metroid3meteorimgview);
		metroid3meteorimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_16")));

		meteortxtlayout = (RelativeLayout) metroidview.findViewById(R.id.meteortxtlayout);
		drawstrokRect(meteortxtlayout, "#00ffff");
		meteortxtview = (TextView) metroidview.findViewById(R.id.meteortxtview);
		drawleftBackRect(meteortxtview, "#40000000");
		
		meteorlineimgview = (ImageView) metroidview.findViewById(R.id.meteorlineimgview);
		metroid3shwrimgview = (ImageView) metroidview.findViewById(R.id.metroid3shwrimgview);
		metroid3shwrimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_17")));

		meteorshwrtxtlayout = (RelativeLayout) metroidview.findViewById(R.id.meteorshwrtxtlayout);
		drawstrokRect(meteorshwrtxtlayout, "#00ffff");
		meteorshwrtxtview = (TextView) metroidview.findViewById(R.id.meteorshwrtxtview);
		drawleftBackRect(meteorshwrtxtview, "#40000000");
		
		meteorshwrlineimgview = (ImageView) metroidview.findViewById(R.id.meteorshwrlineimgview);
		Bitmap bitmap = MediaHelper.loadImage("t2_09_23");
		Bitmap flipBitmap = flip(bitmap, FLIP_VERTICAL);
		meteorshwrlineimgview.setImageBitmap(flipBitmap);

		metroidimgview4 = (ImageView) metroidview.findViewById(R.id.metroidimgview4);
		metroidimgview4.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_09_18")));
		
		metroidimgview5 = (ImageView) metroidview.findViewById(R.id.metroidimgview5);
		metroidimgview5.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_19")));

		metroid4txtlayout = (RelativeLayout) metroidview.findViewById(R.id.metroid4txtlayout);
		drawstrokRect(metroid4txtlayout, "#00ffff");
		metroid4txtview = (TextView) metroidview.findViewById(R.id.metroid4txtview);
		drawleftBackRect(metroid4txtview, "#20000000");
		
	}
	
	/**
	 * Releases the helper's main player, then plays audName. When the clip completes, its player
	 * is released and the step decides what follows. Step 1 chains to 2, and 2 enables taps. Steps
	 * 5, 7, 8 and 9 advance the comet and meteor stages along with the next clip. Steps 3, 4, 6
	 * and 11 have no case and only play.
	 */
	private void playMyAudio(final int stepNo, String audName){
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(audName, new MediaPlayer.OnCompletionListener() {			
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				switch (stepNo) {
				case 1:
					playMyAudio(2, "cbse_g08_s02_l17_02_sc09_9_2");
					break;
				case 2:
					SetTaPable();
					break;
				// After narration 5, the head-tail views fade out and comet1layout fades back in
				// after 3 s, with 115 bringing comettoprellayout. Narration 6 starts at once.
				case 5:
					
					fadeInAnim(-115, comet2layout, 1, 0, 1000, 3000);
					fadeInAnim(-115, cometheadtailimgview, 1, 0, 1000, 3000);
					fadeInAnim(115, comet1layout, 0, 1, 1000, 3000);
					playMyAudio(6, "cbse_g08_s02_l17_02_sc09_9b2");
					break;
				// After narration 7, the first meteor views fade out after 1 s and metroidimgview3
				// fades in as 118, which grows the meteor picture. Narration 8 starts.
				case 7:
					
					fadeInAnim(-118, materoid2txtimgview, 1, 0, 1000, 1000);
					fadeInAnim(-118, metroid2txtlayout, 1, 0, 1000, 1000);
					fadeInAnim(-118, metroidimgview2, 1, 0, 1000, 1000);
					fadeInAnim(118, metroidimgview3, 0, 1, 1000, 1000);
					playMyAudio(8, "cbse_g08_s02_l17_02_sc09_9c2");
					break;
				// After narration 8, the meteor line, label and picture fade out. Only the picture
				// fade carries 119, which grows the shower picture. Narration 9 starts.
				case 8:
					
					fadeInAnim(-118, meteorlineimgview, 1, 0, 1000, 1000);
					fadeInAnim(-118, meteortxtlayout, 1, 0, 1000, 1000);
					fadeInAnim(119, metroid3meteorimgview, 1, 0, 1000, 1000);
					playMyAudio(9, "cbse_g08_s02_l17_02_sc09_9c3");
					break;
				// After narration 9, the shower views fade out after 2.5 s and metroidTotalLeyout
				// switches to the gradient. Only the metroidimgview4 fade-in (120) continues.
				case 9:
					
					fadeInAnim(-117, meteorshwrtxtlayout, 1, 0, 1000, 2500);
					fadeInAnim(-117, meteorshwrlineimgview, 1, 0, 1000, 2500);
					fadeInAnim(-117, metroid3shwrimgview, 1, 0, 1000, 2500);
					fadeInAnim(-117, metroidimgview3, 1, 0, 1000, 2500);
					gradientBack(metroidTotalLeyout);
					fadeInAnim(120, metroidimgview4, 0, 1, 1000, 2500);
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Called on screen destroy and on every tap, so switching topics stops the current narration
	 * before the new chain starts its own.
	 */
	private void releaseAudio(){
		disposeAll();
		MediaHelper.releaseMainPlayer();
	}

	/**
	 * Scales a view from (sx, sy) to (ex, ey) around a pivot given in pixels from its top-left,
	 * after offset ms, and keeps the end size. A 0→1 scale on one axis with 1→1 on the other makes
	 * a line grow in one direction only. On end it runs the zoomInOut step table.
	 */
	private void zoomInOut(final int stepNo, final View view, float sx, float ex, float sy, float ey, float px, float py, long duration, long offset){
		final ScaleAnimation scaleAnimation =  new ScaleAnimation(sx, ex, sy, ey, px, py);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setStartOffset(offset);
		scaleAnimation.setFillAfter(true);
		
		view.clearAnimation();
		view.startAnimation(scaleAnimation);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {	
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// 10001 slides gravrellayout up from 100 dp below after 2 s. 10002 and 10003 add a
				// line and label after the meteor or shower picture. 10004 hides the centre
				// asteroid box 2 s after it appears.
				switch (stepNo) {
				case 10001:
					animSet(-1008, gravrellayout, 0, 1, 1000, 2000, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 2);
					break;
				case 10002:
					zoomInOut(-10002, meteorlineimgview, 0, 1, 1, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(62), 1000, 1000);
					animSet(-1010, meteortxtlayout, 0, 1, 500, 1100, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0);
					break;
				case 10003:
					zoomInOut(-10002, meteorshwrlineimgview, 0, 1, 1, 1, 0, 0, 1000, 5000);
					animSet(-1011, meteorshwrtxtlayout, 0, 1, 500, 5500, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0);
					break;
				case 10004:
					fadeInAnim(109, centerastroidlayout, 1, 0, 500, 2000);
					break;
				default:
					break;
				}
			}
		});
		
	}
	
	/**
	 * Every branch plays the tap sound and releases narration. Centre tiles mark themselves with
	 * the highlight colours, disable all three centre tiles and move the left-tab highlight to the
	 * matching tab. They then fade celebodieslayout out in 10 ms, handing off to steps 105–107.
	 * Left tabs only move the highlight and run a 10 ms fade on adjustlayout, whose end
	 * (1005–1007) swaps the topic in.
	 */
	@Override
	public void onClick(View v) {
		
		MediaHelper.playSfx();
		
		switch (v.getId()) {
		case R.id.astroidlayout:
			SetleftTabNotTaPable();
			drawMidAstBackRect(astroidlayout, "#60fff200", "#4000ffff");
			releaseAudio();
			SetNotTaPable();
			// Returns the previous left tab to the normal fill; skipped on the first tap, when
			// sellayout is still null.
			if (sellayout != null) {
				drawleftBackRect(sellayout, "#6000ffff");
			}
			sellayout = leftastroidlayout;
			drawleftBackRect(sellayout, "#60fff200");
			
			
			fadeInAnim(105, celebodieslayout, 1, 0, 10, 10);
			// Negative step, so the solar-system fade-out has no follow-up; the topic starts from
			// the end of the celebodieslayout fade.
			fadeInAnim(-105, solarsysimgview, .2f, 0, 10, 10);
			SetleftTaPable();
			break;
		case R.id.cometlayout:
			SetleftTabNotTaPable();
			drawMidAstBackRect(cometlayout, "#60fff200", "#4000ffff");
			releaseAudio();
			SetNotTaPable();
			if (sellayout != null) {
				drawleftBackRect(sellayout, "#6000ffff");
			}
			sellayout = leftcometlayout;
			drawleftBackRect(sellayout, "#60fff200");
			
			
			fadeInAnim(106, celebodieslayout, 1, 0, 10, 10);
			fadeInAnim(-105, solarsysimgview, .2f, 0, 10, 10);
			
			SetleftTaPable();
			break;
		case R.id.metroidlayout:
			SetleftTabNotTaPable();
			drawMidAstBackRect(metroidlayout, "#60fff200", "#4000ffff");
			releaseAudio();
			SetNotTaPable();
			if (sellayout != null) {
				drawleftBackRect(sellayout, "#6000ffff");
			}
			sellayout = leftmetroidlayout;
			drawleftBackRect(sellayout, "#60fff200");

			
			fadeInAnim(107, celebodieslayout, 1, 0, 10, 10);
			fadeInAnim(-105, solarsysimgview, .2f, 0, 10, 10);
			
			SetleftTaPable();
			break;
		case R.id.leftastroidlayout:
			SetleftTabNotTaPable();
			releaseAudio();
			if (sellayout != null) {
				drawleftBackRect(sellayout, "#6000ffff");
			}
			sellayout = leftastroidlayout;
			drawleftBackRect(sellayout, "#60fff200");
			// Fades adjustlayout from 0 to 1 in 10 ms only to reach step 1005, which replaces its
			// content. The comet and meteor tabs fade from 1 to 0 instead, and in every case
			// 1005–1007 fade it back in over 1 s.
			fadeInAnim(1005, adjustlayout, 0, 1, 10, 0);
			SetleftTaPable();
			break;
		case R.id.leftcometlayout:
			SetleftTabNotTaPable();
			releaseAudio();
			if (sellayout != null) {
				drawleftBackRect(sellayout, "#6000ffff");
			}
			sellayout = leftcometlayout;
			drawleftBackRect(sellayout, "#60fff200");
			fadeInAnim(1006, adjustlayout, 1, 0, 10, 0);
			SetleftTaPable();
			break;
		case R.id.leftmetroidlayout:
			SetleftTabNotTaPable();
			releaseAudio();
			if (sellayout != null) {
				drawleftBackRect(sellayout, "#6000ffff");
			}
			sellayout = leftmetroidlayout;
			drawleftBackRect(sellayout, "#60fff200");
			fadeInAnim(1007, adjustlayout, 1, 0, 10, 0);
			SetleftTaPable();
			break;
		default:
			break;
		}
	}

}
