/*
 * Runs an interactive ray-diagram lesson for a lens with six tabs, one for each object position,
 * and each tab's diagram is revealed in three steps. The constructor inflates the layout, then
 * loadContainer binds every view, fades the lens in and plays the intro audio, whose completion
 * enables the tabs. A tab click goes through strAll, which wipes the previous diagram, records the
 * tab in touch and disables all tabs, then starts a chain of scaleView animations whose numeric
 * codes decide what comes next. Tapping step2_Circle runs strImageFormation and tapping
 * step3_Circle draws the image, and each stage ends by making the tabs clickable again.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t02.sc21;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as its own click listener for the six tabs and both step circles, so onClick dispatches on
 * the clicked view's id.
 */
public class CustomView extends MSView implements View.OnClickListener 
	{
	/**
	 * Context passed to the constructor, used to get the layout inflater.
	 */
	public Context ctx;

	/**
	 * Root of the inflated layout and the only child added to this view, so every findViewById in
	 * loadContainer resolves inside it.
	 */
	public RelativeLayout rootContainer;

	/**
	 * Labels toggled per tab. Each *_2 focal label replaces its plain twin: tab3 swaps
	 * doubleFocal1, tab5 swaps focal1 and code 310 swaps doubleFocal2. strAll restores all three
	 * plain labels.
	 */
	public TextView 	
	bottomLabelTxt,
	step1_txt,
	step2_txt,
	step3_txt,
	focal1_Txt,
	focal1_Txt_2,
	doubleFocal1_Txt_2,
	doubleFocal1_Txt,
	doubleFocal2_Txt, 
	doubleFocal2_Txt_2,
	tab2_objectLabel_Txt,tab3_objectLabel_Txt,tab4_objectLabel_Txt,tab5_objectLabel_Txt,tab6_objectLabel_Txt,
	tab2_imageLabel_Txt,tab3_imageLabel_Txt,tab4_imageLabel_Txt,tab6_imageLabel_Txt;
	
	/**
	 * Tap targets that advance to step 2 and step 3. Each appears when the previous stage's
	 * animation chain ends, and each hides itself when tapped.
	 */
	public TextView step2_Circle,step3_Circle;
	/**
	 * Tab whose diagram is on screen, set by strAll and null until the first tab click. The
	 * step-circle handler and strImageFormation compare it by reference with tab1..tab6 to choose
	 * their branch.
	 */
	public TextView touch = null;

	/**
	 * Shifted left by two scaled units when tab3 is chosen, and returned to translationX 0 by
	 * strAll.
	 */
	public ImageView	
	dotImg_F2;

	/**
	 * Lens group. It starts transparent and INVISIBLE, fades in during loadContainer and slides
	 * right on the first tab click.
	 */
	public RelativeLayout 	relLay_LensImg;
	
	// set to 1 once the lens has been moved into place
	public int a1 = 0;
	
	/**
	 * The six tab buttons. They start disabled and are always enabled or disabled together, so a
	 * new tab cannot be picked while a stage is still animating.
	 */
	public TextView 
	tab1,
	tab2,
	tab3,
	tab4,
	tab5,
	tab6;
	
	/**
	 * Diagram pieces that scaleView or setVisibility reveal and strAll hides again.
	 * img_tab1_straight_line1 is also used by the tab2 chain, and img_tab1_rotated_line1 by the
	 * tab2, tab5 and tab6 chains, so those views are shared between tabs.
	 */
	public ImageView 
	img_tab1_straight_line1,
	img_tab1_straight_line2,
	img_tab1_straight_line3,
	img_tab1_straight_line4,
	img_tab1_rotated_line1,img_tab3_rotated_line1,
	img_tab1_rotated_line2,
	img_tab1_rotated_line3,
	img_tab1_rotated_line4,
	tab1_ArrowBlue1_Img,
	tab1_ArrowBlue2_Img,
	tab1_ArrowBlue3_Img,
	tab1_ArrowBlue4_Img,
	tab1_ArrowBlue5_Img,
	tab1_ArrowBlue6_Img,
	tab1_ArrowBlue7_Img,
	tab1_ArrowBlue8_Img,
	tab1_ArrowRed1_Img,
	tab1_ArrowRed2_Img,
	tab1_ArrowRed3_Img,
	dotImg_F2_1,
	
	
	img_tab2_rotated_line_Green,
	tab2_ArrowBlue1_Img,
	tab2_ArrowBlue3_Img,
	tab2_ArrowBlue2_Img,
	tab2_Arrowgreen1_Img,
	tab2_Arrowgreen2_Img,
	tab2_Arrowgreen3_Img,
	tab2_ObjectImg,
	tab2_Image_Img,
	
	img_tab3_straight_line1,
	tab3_Arrowgreen1_Img,
	tab3_Arrowgreen2_Img,
	tab3_ArrowBlue1_Img,
	tab3_ArrowBlue2_Img,
	tab3_ObjectImg,
	tab3_Image_Img,
	img_tab3_rotated_line_Green,
	
	img_tab4_straight_line1,
	img_tab4_rotated_line1,
	tab4_Arrowgreen1_Img,
	tab4_Arrowgreen2_Img,
	tab4_ArrowBlue1_Img,
	tab4_ArrowBlue2_Img,
	tab4_ObjectImg,
	tab4_Image_Img,
	img_tab4_rotated_line_Green,
	
	img_tab5_straight_line1,
	img_tab5_dotted_line1,
	img_tab5_dotted_line2,
	tab5_Arrowgreen1_Img,
	tab5_Arrowgreen2_Img,
	tab5_ArrowBlue1_Img,
	tab5_ArrowBlue2_Img,
	tab5_ObjectImg,
	
	img_tab5_rotated_line_Green,
	img_tab6_dotted_line1,
	img_tab6_dotted_line2,
	img_tab6_straight_line1,
	tab6_Arrowgreen1_Img,
	tab6_Arrowgreen2_Img,
	tab6_ArrowBlue1_Img,
	tab6_ArrowBlue2_Img,
	tab6_ObjectImg,
	tab6_Image_Img,
	img_tab6_rotated_line_Green;
	
	/**
	 * ost_tab1..ost_tab6 are the conclusion texts written to bottomLabelTxt when step 3 of the
	 * matching tab finishes.
	 */
	public String 
	txt1,txt2,txt3,ost_tab1,ost_tab2,ost_tab3,ost_tab4,ost_tab5,ost_tab6;

	public CustomView(Context context) 
	{
		super(context);
		this.ctx = context;
		// The layout is inflated with a null parent and then added by hand, so layout attributes
		// on its root element are not applied as params against this view.
		LayoutInflater _mInflater = (LayoutInflater)ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) _mInflater.inflate(
				R.layout.cbse_g10_s02_l10_t2_1_2_2_1, null);					
		addView(rootContainer);
		
		// Must come after addView, because findViewById only finds views that already sit below
		// this one.
		loadContainer();

		// When the screen is torn down, disposeAll runs and the main media player that audio
		// playback relies on is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
			@Override
			public void onScreenDestroy(){
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
		private void loadContainer() {

			bottomLabelTxt = (TextView)findViewById(R.id.bottomLabelTxt);
			step1_txt = (TextView)findViewById(R.id.step1_txt);
			step2_txt = (TextView)findViewById(R.id.step2_txt);
			step3_txt = (TextView)findViewById(R.id.step3_txt);
			focal1_Txt = (TextView)findViewById(R.id.focal1_Txt);
			focal1_Txt_2 = (TextView)findViewById(R.id.focal1_Txt_2);
			doubleFocal1_Txt_2 = (TextView)findViewById(R.id.doubleFocal1_Txt_2);
			doubleFocal1_Txt = (TextView)findViewById(R.id.doubleFocal1_Txt);
			doubleFocal2_Txt  = (TextView)findViewById(R.id.doubleFocal2_Txt);
			doubleFocal2_Txt_2  = (TextView)findViewById(R.id.doubleFocal2_Txt_2);
			tab2_objectLabel_Txt = (TextView)findViewById(R.id.tab2_objectLabel_Txt);
			tab3_objectLabel_Txt = (TextView)findViewById(R.id.tab3_objectLabel_Txt);
			
			tab4_objectLabel_Txt = (TextView)findViewById(R.id.tab4_objectLabel_Txt);
			tab5_objectLabel_Txt = (TextView)findViewById(R.id.tab5_objectLabel_Txt);
			tab6_objectLabel_Txt = (TextView)findViewById(R.id.tab6_objectLabel_Txt);
			tab2_imageLabel_Txt = (TextView)findViewById(R.id.tab2_imageLabel_Txt);
			tab3_imageLabel_Txt = (TextView)findViewById(R.id.tab3_imageLabel_Txt);
			tab4_imageLabel_Txt = (TextView)findViewById(R.id.tab4_imageLabel_Txt);
			tab6_imageLabel_Txt = (TextView)findViewById(R.id.tab6_imageLabel_Txt);

			dotImg_F2 = (ImageView)findViewById(R.id.dotImg_F2);
			step2_Circle = (TextView)findViewById(R.id.step2_Circle);
			step3_Circle = (TextView)findViewById(R.id.step3_Circle);

			relLay_LensImg = (RelativeLayout) findViewById(R.id.relLay_LensImg);
			// Alpha 0 together with INVISIBLE keeps the lens hidden until the animSet call below
			// fades it in and makes it visible.
			relLay_LensImg.setAlpha(0);
			relLay_LensImg.setVisibility(View.INVISIBLE);
			
			tab1 = (TextView)findViewById(R.id.tab1);
			img_tab1_straight_line1= (ImageView)findViewById(R.id.img_tab1_straight_line1);
			img_tab1_straight_line2= (ImageView)findViewById(R.id.img_tab1_straight_line2);
			img_tab1_straight_line3= (ImageView)findViewById(R.id.img_tab1_straight_line3);
			img_tab1_straight_line4= (ImageView)findViewById(R.id.img_tab1_straight_line4);
			img_tab1_rotated_line1= (ImageView)findViewById(R.id.img_tab1_rotated_line1);
			img_tab1_rotated_line2= (ImageView)findViewById(R.id.img_tab1_rotated_line2);
			img_tab1_rotated_line3= (ImageView)findViewById(R.id.img_tab1_rotated_line3);
			img_tab1_rotated_line4= (ImageView)findViewById(R.id.img_tab1_rotated_line4);
			tab1_ArrowBlue1_Img= (ImageView)findViewById(R.id.tab1_ArrowBlue1_Img);
			tab1_ArrowBlue2_Img= (ImageView)findViewById(R.id.tab1_ArrowBlue2_Img);
			tab1_ArrowBlue3_Img= (ImageView)findViewById(R.id.tab1_ArrowBlue3_Img);
			tab1_ArrowBlue4_Img= (ImageView)findViewById(R.id.tab1_ArrowBlue4_Img);
			tab1_ArrowBlue5_Img= (ImageView)findViewById(R.id.tab1_ArrowBlue5_Img);
			tab1_ArrowBlue6_Img= (ImageView)findViewById(R.id.tab1_ArrowBlue6_Img);
			tab1_ArrowBlue7_Img= (ImageView)findViewById(R.id.tab1_ArrowBlue7_Img);
			tab1_ArrowBlue8_Img= (ImageView)findViewById(R.id.tab1_ArrowBlue8_Img);
			tab1_ArrowRed1_Img= (ImageView)findViewById(R.id.tab1_ArrowRed1_Img);
			tab1_ArrowRed2_Img= (ImageView)findViewById(R.id.tab1_ArrowRed2_Img);
			tab1_ArrowRed3_Img= (ImageView)findViewById(R.id.tab1_ArrowRed3_Img);
			dotImg_F2_1= (ImageView)findViewById(R.id.dotImg_F2_1);
			
			
			tab2 = (TextView)findViewById(R.id.tab2);
			img_tab2_rotated_line_Green= (ImageView)findViewById(R.id.img_tab2_rotated_line_Green);
			tab2_ArrowBlue1_Img= (ImageView)findViewById(R.id.tab2_ArrowBlue1_Img);
			tab2_ArrowBlue2_Img= (ImageView)findViewById(R.id.tab2_ArrowBlue2_Img);
			tab2_ArrowBlue3_Img= (ImageView)findViewById(R.id.tab2_ArrowBlue3_Img);
			tab2_Arrowgreen1_Img= (ImageView)findViewById(R.id.tab2_Arrowgreen1_Img);
			tab2_Arrowgreen2_Img= (ImageView)findViewById(R.id.tab2_Arrowgreen2_Img);
			tab2_Arrowgreen3_Img= (ImageView)findViewById(R.id.tab2_Arrowgreen3_Img);
			tab2_ObjectImg= (ImageView)findViewById(R.id.tab2_ObjectImg);
			tab2_Image_Img= (ImageView)findViewById(R.id.tab2_Image_Img);
			
			tab3 = (TextView)findViewById(R.id.tab3);
			img_tab3_straight_line1= (ImageView)findViewById(R.id.img_tab3_straight_line1);
			tab3_Arrowgreen1_Img= (ImageView)findViewById(R.id.tab3_Arrowgreen1_Img);
			tab3_Arrowgreen2_Img= (ImageView)findViewById(R.id.tab3_Arrowgreen2_Img);
			tab3_ArrowBlue1_Img= (ImageView)findViewById(R.id.tab3_ArrowBlue1_Img);
			tab3_ArrowBlue2_Img= (ImageView)findViewById(R.id.tab3_ArrowBlue2_Img);
			tab3_ObjectImg= (ImageView)findViewById(R.id.tab3_ObjectImg);
			tab3_Image_Img= (ImageView)findViewById(R.id.tab3_Image_Img);
			img_tab3_rotated_line_Green= (ImageView)findViewById(R.id.img_tab3_rotated_line_Green);
			img_tab3_rotated_line1= (ImageView)findViewById(R.id.img_tab3_rotated_line1);
			
			tab4 = (TextView)findViewById(R.id.tab4);
			img_tab4_straight_line1 = (ImageView)findViewById(R.id.img_tab4_straight_line1);
			img_tab4_rotated_line1= (ImageView)findViewById(R.id.img_tab4_rotated_line1);
			tab4_Arrowgreen1_Img= (ImageView)findViewById(R.id.tab4_Arrowgreen1_Img);
			tab4_Arrowgreen2_Img= (ImageView)findViewById(R.id.tab4_Arrowgreen2_Img);
			tab4_ArrowBlue1_Img= (ImageView)findViewById(R.id.tab4_ArrowBlue1_Img);
			tab4_ArrowBlue2_Img= (ImageView)findViewById(R.id.tab4_ArrowBlue2_Img);
			tab4_ObjectImg= (ImageView)findViewById(R.id.tab4_ObjectImg);
			tab4_Image_Img= (ImageView)findViewById(R.id.tab4_Image_Img);
			img_tab4_rotated_line_Green= (ImageView)findViewById(R.id.img_tab4_rotated_line_Green);
			
			tab5 = (TextView)findViewById(R.id.tab5);
			img_tab5_straight_line1= (ImageView)findViewById(R.id.img_tab5_straight_line1);
			img_tab5_dotted_line1= (ImageView)findViewById(R.id.img_tab5_dotted_line1);
			img_tab5_dotted_line2= (ImageView)findViewById(R.id.img_tab5_dotted_line2);
			tab5_Arrowgreen1_Img= (ImageView)findViewById(R.id.tab5_Arrowgreen1_Img);
			tab5_Arrowgreen2_Img= (ImageView)findViewById(R.id.tab5_Arrowgreen2_Img);
			tab5_ArrowBlue1_Img= (ImageView)findViewById(R.id.tab5_ArrowBlue1_Img);
			tab5_ArrowBlue2_Img= (ImageView)findViewById(R.id.tab5_ArrowBlue2_Img);
			tab5_ObjectImg= (ImageView)findViewById(R.id.tab5_ObjectImg);
			img_tab5_rotated_line_Green= (ImageView)findViewById(R.id.img_tab5_rotated_line_Green);
			
			tab6 = (TextView)findViewById(R.id.tab6);
			img_tab6_dotted_line1= (ImageView)findViewById(R.id.img_tab6_dotted_line1);
			img_tab6_dotted_line2= (ImageView)findViewById(R.id.img_tab6_dotted_line2);
			img_tab6_straight_line1= (ImageView)findViewById(R.id.img_tab6_straight_line1);
			tab6_Arrowgreen1_Img= (ImageView)findViewById(R.id.tab6_Arrowgreen1_Img);
			tab6_Arrowgreen2_Img= (ImageView)findViewById(R.id.tab6_Arrowgreen2_Img);
			tab6_ArrowBlue1_Img= (ImageView)findViewById(R.id.tab6_ArrowBlue1_Img);
			tab6_ArrowBlue2_Img= (ImageView)findViewById(R.id.tab6_ArrowBlue2_Img);
			tab6_ObjectImg= (ImageView)findViewById(R.id.tab6_ObjectImg);
			tab6_Image_Img= (ImageView)findViewById(R.id.tab6_Image_Img);
			img_tab6_rotated_line_Green= (ImageView)findViewById(R.id.img_tab6_rotated_line_Green);

			// Instruction texts for the three steps.
			txt1 = "From the top of the object, draw the incident ray parallel to the principal axis.After refraction, make this ray pass through the principal focus point, F2.  ";
		
			txt2 = "Draw another ray from the top of the object passing through the optic center of the lens without facing any deviation on its path.";
			
			txt3 = "Extend the above two rays behind the lens. Draw the image at the intersection point.";
			
			// The embedded newline splits each conclusion over two lines in bottomLabelTxt.
			ost_tab1 = "The image is formed at the point F2 and is real,\n inverted, highly diminished and point- sized.";
			
			ost_tab2 = "The image is formed between F2 and 2F2 and it is real,\n inverted and diminished.";
			
			ost_tab3 = "The image is formed at the point 2F2 and is real,\n inverted and the same size as the object.";
			
			ost_tab4 = "The image is formed beyond 2F2 and it is real,\n inverted and enlarged.";
			
			ost_tab5 = "The image is formed at infinity and it is real,\n inverted and highly enlarged.";
			
			ost_tab6 = "The image is formed  on the same side of the lens as the\n object and it is virtual, erect and enlarged in nature.";
			
			// Every tab and both step circles route to onClick.
			tab1.setOnClickListener(this);
			tab2.setOnClickListener(this);
			tab3.setOnClickListener(this);
			tab4.setOnClickListener(this);
			tab5.setOnClickListener(this);
			tab6.setOnClickListener(this);
			step2_Circle.setOnClickListener(this);
			step3_Circle.setOnClickListener(this);
			
			// Tabs stay disabled until the intro audio completes (playAudio case 1).
			tab1.setEnabled(false);
			tab2.setEnabled(false);
			tab3.setEnabled(false);
			tab4.setEnabled(false);
			tab5.setEnabled(false);
			tab6.setEnabled(false);
			
			// Fades the lens from alpha 0 to 1 over 200 ms after a 300 ms delay. translationX is
			// held at -100 scaled units and scale stays at 1, so the lens appears left of its
			// final place.
			animSet(relLay_LensImg, 2, MkWidgetUtil.getDpAsPerResolutionX(-100),MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0, 0, 1, 1, 1, 1, 1, 200, 300);
			// Unselected tab background. strAll reapplies these same arguments, and onClick swaps
			// in the highlighted variant for the chosen tab.
			tab1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			// The bottom label gets rounded corners of 6 resolution-scaled units.
			bottomLabelTxt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5c6bc0", "#5c6bc0", MkWidgetUtil.getDpAsPerResolutionX(6)));


			// Intro audio. Id 1 is the only id whose completion acts, and it enables all six tabs.
			playAudio(1, "cbse_g10_s02_l10_t2_1_2_2_1");		
		}
		
		/**
		 * Animates alpha, translationX/Y and scaleX/Y of obj from start to end values, all with
		 * the same duration and delay. The translations are raw pixel offsets as passed, so some
		 * callers scale them with MkWidgetUtil and others pass plain numbers. For example, startY
		 * 50 and endY 0 slide the view up 50 units into its laid-out spot.
		 */
		public void animSet(final View obj, final int animType, final int startX,
				final int endX, final int startY, final int endY,
				final float alphaStart, final float alphaEnd, final float scaleStartX,
				final float scaleEndX, final float scaleStartY, final float scaleEndY,
				int mDuration, final int mDelay) {
			ObjectAnimator objectAnimatorAlpha;
			// Alpha goes from alphaStart to alphaEnd. Callers that pass 1, 1 only want the slide;
			// callers that pass 0, 1 want a fade-in.
			objectAnimatorAlpha = ObjectAnimator.ofFloat(obj, "alpha", alphaStart, alphaEnd);
			objectAnimatorAlpha.setDuration(mDuration);
			objectAnimatorAlpha.setStartDelay(mDelay);
			objectAnimatorAlpha.start();

			// ** animate translation y
			ObjectAnimator translationYAnim = ViewHelper.animateFloatProperty(obj, "translationY",
					new float[]{startY,endY}, mDuration, mDelay);

			// ** animate translation x
			ObjectAnimator translationXAnim = ViewHelper.animateFloatProperty(obj, "translationX",
					new float[]{startX,endX}, mDuration, mDelay);
								
			// ** animate scaleX
			Animator scaleXAnim = ViewHelper.animateFloatProperty(obj, "scaleX",
					new float[]{scaleStartX, scaleEndX}, mDuration, mDelay);
			scaleXAnim.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {

				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});

			// ** animate scaleY
			ObjectAnimator scaleYAnim = ViewHelper.animateFloatProperty(obj, "scaleY",
					new float[]{scaleStartY, scaleEndY},	mDuration, mDelay);

			// playTogether starts all five animators at once. With equal duration and delay, they
			// finish together.
			AnimatorSet set = new AnimatorSet();
			set.playTogether(objectAnimatorAlpha, 
					translationYAnim,
					translationXAnim,
					scaleXAnim,
					scaleYAnim
				);
			set.start();
			// obj is made VISIBLE right after the animators start, which is what shows views that
			// strAll or loadContainer left INVISIBLE.
			obj.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tab1:
				// strAll runs first because it resets all six backgrounds; the selected tab's
				// highlight is applied afterwards.
				strAll(tab1);
				tab1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#f4511e", 0.0f));
				// Grows the four straight rays along X from their left edge (scaleX 0 to 1, pivot
				// 0,0) over 800 ms after 900 ms. Each ray ends at 1700 ms and fires code 102.
				scaleView(img_tab1_straight_line1, 102, 0, 1, 1, 1, 0, 0, 800, 900);
				scaleView(img_tab1_straight_line2, 102, 0, 1, 1, 1, 0, 0, 800, 900);
				scaleView(img_tab1_straight_line3, 102, 0, 1, 1, 1, 0, 0, 800, 900);
				scaleView(img_tab1_straight_line4, 102, 0, 1, 1, 1, 0, 0, 800, 900);

				break;
			case R.id.tab2:
				strAll(tab2);
				tab2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#f4511e", 0.0f));
				// Grows the object upward from its bottom edge (scaleY 0 to 1, pivot y 1). Code
				// 201 then starts the tab2 ray chain.
				scaleView(tab2_ObjectImg, 201, 1, 1, 0, 1, 0, 1, 800, 900);
				break;
			case R.id.tab3:
				strAll(tab3);
				// Moves the dot two scaled units left at once (duration and delay 0). strAll moves
				// it back on the next tab click.
				animSet(dotImg_F2, 2, MkWidgetUtil.getDpAsPerResolutionX(-2),MkWidgetUtil.getDpAsPerResolutionX(-2), 0, 0, 0, 1, 1, 1, 1, 1, 0, 0);
				doubleFocal1_Txt.setVisibility(View.INVISIBLE);
				doubleFocal1_Txt_2.setVisibility(View.VISIBLE);
				tab3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#f4511e", 0.0f));
				// Same object grow-in as tab2, with code 301 leading into the tab3 chain.
				scaleView(tab3_ObjectImg, 301, 1, 1, 0, 1, 0, 1, 800, 900);
				break;
			case R.id.tab4:
				strAll(tab4);
				tab4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#f4511e", 0.0f));
				scaleView(tab4_ObjectImg, 401, 1, 1, 0, 1, 0, 1, 800, 900);				
				break;
			case R.id.tab5:
				strAll(tab5);
				tab5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#f4511e", 0.0f));
				// Tab5 shows the alternate focal label instead of the plain one.
				focal1_Txt_2.setVisibility(View.VISIBLE);
				focal1_Txt.setVisibility(View.INVISIBLE);
				scaleView(tab5_ObjectImg, 501, 1, 1, 0, 1, 0, 1, 800, 900);				
				break;
			case R.id.tab6:
				strAll(tab6);
				tab6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#f4511e", 0.0f));
				scaleView(tab6_ObjectImg, 601, 1, 1, 0, 1, 0, 1, 800, 900);				
				break;
			// Step 2. Tabs are disabled while the green ray animates, then strImageFormation picks
			// the ray for the tab in touch.
			case R.id.step2_Circle:
				step2_Circle.setVisibility(View.INVISIBLE);
				step2_txt.setVisibility(View.VISIBLE);
				
				tab1.setEnabled(false);
				tab2.setEnabled(false);
				tab3.setEnabled(false);
				tab4.setEnabled(false);
				tab5.setEnabled(false);
				tab6.setEnabled(false);
				
				strImageFormation();
				break;
			// Step 3. Tabs are disabled here, and they are re-enabled directly for tab1 and tab5,
			// or by the end of the image animation for the other tabs.
			case R.id.step3_Circle:
					tab1.setEnabled(false);
					tab2.setEnabled(false);
					tab3.setEnabled(false);
					tab4.setEnabled(false);
					tab5.setEnabled(false);
					tab6.setEnabled(false);
					
					step3_Circle.setVisibility(View.INVISIBLE);
					step3_txt.setVisibility(View.VISIBLE);
					// Tab1 has no image animation, so its conclusion is shown and the tabs are
					// enabled right away.
					if(touch == tab1){
						bottomLabelTxt.setText(ost_tab1);
						step3_txt.setVisibility(View.VISIBLE);
						// translationY 50 to 0 with alpha held at 1 slides the label up into place
						// over 100 ms after a 200 ms delay. animSet also makes it visible again
						// after strAll hid it.
						animSet(bottomLabelTxt, 20, 0, 0, 50, 0, 1, 1, 1, 1, 1, 1, 100, 200);
						tab1.setEnabled(true);
						tab2.setEnabled(true);
						tab3.setEnabled(true);
						tab4.setEnabled(true);
						tab5.setEnabled(true);
						tab6.setEnabled(true);
					}
					else if(touch == tab2){
						// The image grows downward from its top edge (scaleY 0 to 1, pivot 0,0)
						// over 800 ms after 200 ms. Code 211 then shows its label and conclusion.
						scaleView(tab2_Image_Img, 211, 1, 1, 0, 1, 0, 0, 800, 200);
					}
					else if(touch == tab3){
						scaleView(tab3_Image_Img, 311, 1, 1, 0, 1, 0, 0, 800, 200);
					}
					else  if(touch == tab4){
						scaleView(tab4_Image_Img, 411, 1, 1, 0, 1, 0, 0, 800, 200);
					}
					else if(touch == tab5){
						animSet(bottomLabelTxt, 20, 0, 0, 50, 0, 1, 1, 1, 1, 1, 1, 100, 200);
						bottomLabelTxt.setText(ost_tab5);
						tab1.setEnabled(true);
						tab2.setEnabled(true);
						tab3.setEnabled(true);
						tab4.setEnabled(true);
						tab5.setEnabled(true);
						tab6.setEnabled(true);
					}
					else if(touch == tab6){
						// The dotted lines grow leftward from their right edge (scaleX 0 to 1,
						// pivot x 1) between 200 ms and 1000 ms. Code 612 has no branch, so their
						// ends do nothing.
						scaleView(img_tab6_dotted_line1, 612, 0, 1, 1, 1, 1, 0, 800, 200);
						scaleView(img_tab6_dotted_line2, 612, 0, 1, 1, 1, 1, 0, 800, 200);
						// The image grows upward from its bottom edge between 1100 ms and 1900 ms,
						// after the dotted lines finish. Code 611 then ends the stage.
						scaleView(tab6_Image_Img, 611, 1, 1, 0, 1, 0, 1, 800, 1100);
					}
				break;
				
			default:
				break;
			}
		}

		// plays the given audio; when audio 1 finishes the tabs become clickable
		public void playAudio(final int audioId, final String partialAudioFullPath) {
			MediaHelper.playMusic(partialAudioFullPath, new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// audioId is captured at call time, so each completion listener knows which
					// clip finished.
					switch (audioId) {
					case 1:
						tab1.setEnabled(true);
						tab2.setEnabled(true);
						tab3.setEnabled(true);
						tab4.setEnabled(true);
						tab5.setEnabled(true);
						tab6.setEnabled(true);
						break;

					default:
						break;
					}
				}
			});
		}
		
		// counterTouch names the step that just ended (tab number * 100 + step) and decides what follows it
		public void scaleView(View v,final int counterTouch, float startScalex,float EndScalex,float startScaleY, float EndScaleY
				,float cornerx,float cornery, int duration, int offSet)
		{
			// The pivots are fractions of the view's own size: 0,0 is the top-left corner and 1,1
			// the bottom-right. A start scale of 0 on one axis makes the view grow out from that
			// edge.
			ScaleAnimation anim = new ScaleAnimation(startScalex, EndScalex, startScaleY, EndScaleY
					, Animation.RELATIVE_TO_SELF, cornerx, Animation.RELATIVE_TO_SELF,cornery);
			// The view reaches its final scale at offSet plus duration. For tab1's first rays that
			// is 900 + 800 = 1700 ms after the call.
			anim.setStartOffset(offSet);
			anim.setDuration(duration);
			// fillAfter keeps the final scale after the animation ends. strAll's clearAnimation
			// calls are what remove it before the next diagram.
			anim.setFillAfter(true);
			// These views are usually INVISIBLE after strAll, so they must be made visible before
			// the scale can show.
			v.setVisibility(View.VISIBLE);
			v.startAnimation(anim);

			// Every chain step is decided here. Branches that return leave the tabs disabled
			// because another animation follows; branches that fall through end a stage and enable
			// the tabs below.
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override 
				public void onAnimationStart(Animation arg0) {
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				@Override
				public void onAnimationEnd(Animation arg0) {
					// All four tab1 straight rays carry code 102, so this branch runs once for
					// each of them. Each run shows the first blue arrows and the focus dot, then
					// starts the four rotated rays with code 101 and no delay.
					if(counterTouch == 102){
						tab1_ArrowBlue1_Img.setVisibility(View.VISIBLE);
						tab1_ArrowBlue2_Img.setVisibility(View.VISIBLE);
						tab1_ArrowBlue3_Img.setVisibility(View.VISIBLE);
						tab1_ArrowBlue4_Img.setVisibility(View.VISIBLE);
						dotImg_F2_1.setVisibility(View.VISIBLE);
						scaleView(img_tab1_rotated_line1, 101, 0, 1, 1, 1, 0, 0, 800, 0);
						scaleView(img_tab1_rotated_line2, 101, 0, 1, 1, 1, 0, 0, 800, 0);
						scaleView(img_tab1_rotated_line3, 101, 0, 1, 1, 1, 0, 0, 800, 0);
						scaleView(img_tab1_rotated_line4, 101, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 101){
						tab1_ArrowBlue5_Img.setVisibility(View.VISIBLE);
						tab1_ArrowBlue6_Img.setVisibility(View.VISIBLE);
						tab1_ArrowBlue7_Img.setVisibility(View.VISIBLE);
						tab1_ArrowBlue8_Img.setVisibility(View.VISIBLE);
						step2_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 201){
						tab2_objectLabel_Txt.setVisibility(View.VISIBLE);
						scaleView(img_tab1_straight_line1, 202, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 202){
						tab2_ArrowBlue1_Img.setVisibility(View.VISIBLE);
						scaleView(img_tab1_rotated_line1, 203, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 203){
						tab2_ArrowBlue2_Img.setVisibility(View.VISIBLE);
						tab2_ArrowBlue3_Img.setVisibility(View.VISIBLE);
						step2_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 210){
						tab2_Arrowgreen1_Img.setVisibility(View.VISIBLE);
						tab2_Arrowgreen2_Img.setVisibility(View.VISIBLE);
						tab2_Arrowgreen3_Img.setVisibility(View.VISIBLE);
						step3_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 211){
						{
							tab2_imageLabel_Txt.setVisibility(View.VISIBLE);
							animSet(bottomLabelTxt, 20, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 1, 1, 1, 1, 1, 1, 100, 200);
							bottomLabelTxt.setText(ost_tab2);
						}
					}
					else if(counterTouch == 301){
						tab3_objectLabel_Txt.setVisibility(View.VISIBLE);
						scaleView(img_tab3_straight_line1, 302, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 302){
						tab3_ArrowBlue1_Img.setVisibility(View.VISIBLE);
						scaleView(img_tab3_rotated_line1, 303, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 303){
						tab3_ArrowBlue2_Img.setVisibility(View.VISIBLE);
						step2_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 310){
						doubleFocal2_Txt.setVisibility(View.INVISIBLE);
						doubleFocal2_Txt_2.setVisibility(View.VISIBLE);
						tab3_Arrowgreen1_Img.setVisibility(View.VISIBLE);
						tab3_Arrowgreen2_Img.setVisibility(View.VISIBLE);
						step3_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 311){
						
						{
						tab3_imageLabel_Txt.setVisibility(View.VISIBLE);
							animSet(bottomLabelTxt, 20, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 1, 1, 1, 1, 1, 1, 100, 200);
							bottomLabelTxt.setText(ost_tab3);
						}
					}
					else if(counterTouch == 401){
						tab4_objectLabel_Txt.setVisibility(View.VISIBLE);
						scaleView(img_tab4_straight_line1, 402, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 402){
						tab4_ArrowBlue1_Img.setVisibility(View.VISIBLE);
						scaleView(img_tab4_rotated_line1, 403, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 403){
						tab4_ArrowBlue2_Img.setVisibility(View.VISIBLE);
						step2_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 410){
						tab4_Arrowgreen1_Img.setVisibility(View.VISIBLE);
						tab4_Arrowgreen2_Img.setVisibility(View.VISIBLE);
						step3_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 411){
						
						{
						tab4_imageLabel_Txt.setVisibility(View.VISIBLE);
							animSet(bottomLabelTxt, 20, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 1, 1, 1, 1, 1, 1, 100, 200);
							bottomLabelTxt.setText(ost_tab4);
						}
					}
					else if(counterTouch == 501){
						tab5_objectLabel_Txt.setVisibility(View.VISIBLE);
						scaleView(img_tab5_straight_line1, 502, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 502){
						tab5_ArrowBlue1_Img.setVisibility(View.VISIBLE);
						scaleView(img_tab1_rotated_line1, 503, 0, 1, 1, 1, 0, 0, 500, 0);
						return;
					}
					else if(counterTouch == 503){
						scaleView(img_tab5_dotted_line1, 504, 0, 1, 1, 1, 0, 0, 500, 0);
						tab5_ArrowBlue2_Img.setVisibility(View.VISIBLE);
						step2_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 510){
						tab5_Arrowgreen1_Img.setVisibility(View.VISIBLE);
						tab5_Arrowgreen2_Img.setVisibility(View.VISIBLE);
						scaleView(img_tab5_dotted_line2, 511, 0, 1, 1, 1, 0, 0, 500, 0);
						step3_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 511){
						return;
					}
					else if(counterTouch == 601){
						tab6_objectLabel_Txt.setVisibility(View.VISIBLE);
						scaleView(img_tab6_straight_line1, 602, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 602){
						tab6_ArrowBlue1_Img.setVisibility(View.VISIBLE);
						scaleView(img_tab1_rotated_line1, 603, 0, 1, 1, 1, 0, 0, 800, 0);
						return;
					}
					else if(counterTouch == 603){
						tab6_ArrowBlue2_Img.setVisibility(View.VISIBLE);
						step2_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 610){
						tab6_Arrowgreen1_Img.setVisibility(View.VISIBLE);
						tab6_Arrowgreen2_Img.setVisibility(View.VISIBLE);
						step3_Circle.setVisibility(View.VISIBLE);
					}
					else if(counterTouch == 611){
						{
						tab6_imageLabel_Txt.setVisibility(View.VISIBLE);
							animSet(bottomLabelTxt, 20, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 1, 1, 1, 1, 1, 1, 100, 200);
							bottomLabelTxt.setText(ost_tab6);
						}
					}
					else {
						return;
					}
					// Reached only by the stage-ending codes 101, 203, 210, 211, 303, 310, 311,
					// 403, 410, 411, 503, 510, 603, 610 and 611.
					tab1.setEnabled(true);
					tab2.setEnabled(true);
					tab3.setEnabled(true);
					tab4.setEnabled(true);
					tab5.setEnabled(true);
					tab6.setEnabled(true);
				}
			});
		}
		
		/**
		 * Clears the stage before a tab draws its diagram. It resets the tab backgrounds, hides
		 * labels, rays, arrows and both step controls, restores the plain focal labels and drops
		 * the fill-after scale transforms. Then it records tabT in touch and disables all tabs.
		 */
		public void strAll(TextView tabT){
			
			tab1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			tab6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#806ec4bb", "#009788", 0.0f));
			
			// Returns the dot to translationX 0 after tab3 shifted it, fading it from 0 to 1 at
			// once.
			animSet(dotImg_F2, 2, 0, 0, 0, 0, 0,1,1,1,1,1,0,0);
			tab2_objectLabel_Txt.setVisibility(View.INVISIBLE);
			tab3_objectLabel_Txt.setVisibility(View.INVISIBLE);
			tab4_objectLabel_Txt.setVisibility(View.INVISIBLE);
			tab5_objectLabel_Txt.setVisibility(View.INVISIBLE);
			tab6_objectLabel_Txt.setVisibility(View.INVISIBLE);
			tab2_imageLabel_Txt.setVisibility(View.INVISIBLE);
			tab3_imageLabel_Txt.setVisibility(View.INVISIBLE);
			tab4_imageLabel_Txt.setVisibility(View.INVISIBLE);
			tab6_imageLabel_Txt.setVisibility(View.INVISIBLE);
			bottomLabelTxt.setVisibility(View.INVISIBLE);
			// Alpha 0 keeps the label hidden until a later animSet fades it back or sets alpha to
			// 1.
			bottomLabelTxt.setAlpha(0);
			step2_txt.setVisibility(View.INVISIBLE);
			step2_Circle.setVisibility(View.INVISIBLE);
			step3_txt.setVisibility(View.INVISIBLE);
			step3_Circle.setVisibility(View.INVISIBLE);
			focal1_Txt.setVisibility(View.VISIBLE);
			doubleFocal1_Txt.setVisibility(View.VISIBLE);
			doubleFocal2_Txt.setVisibility(View.VISIBLE);
			focal1_Txt_2.setVisibility(View.INVISIBLE);
			doubleFocal1_Txt_2.setVisibility(View.INVISIBLE);
			doubleFocal2_Txt_2.setVisibility(View.INVISIBLE);
			dotImg_F2_1.setVisibility(View.INVISIBLE);
			// Without clearAnimation the fillAfter transforms from scaleView would persist.
			// Clearing them lets the next scaleView start from each view's base scale.
			img_tab1_straight_line1.clearAnimation();
			img_tab1_straight_line2.clearAnimation();
			img_tab1_straight_line3.clearAnimation();
			img_tab1_straight_line4.clearAnimation();
			img_tab1_rotated_line1.clearAnimation();img_tab3_rotated_line1.clearAnimation();
			img_tab1_rotated_line2.clearAnimation();
			img_tab1_rotated_line3.clearAnimation();
			img_tab1_rotated_line4.clearAnimation();
			img_tab2_rotated_line_Green.clearAnimation();
			tab2_ArrowBlue1_Img.clearAnimation();
			tab2_ArrowBlue2_Img.clearAnimation();
			tab2_ArrowBlue3_Img.clearAnimation();
			tab2_Arrowgreen1_Img.clearAnimation();
			tab2_Arrowgreen2_Img.clearAnimation();
			tab2_Arrowgreen3_Img.clearAnimation();
			tab2_ObjectImg.clearAnimation();
			tab2_Image_Img.clearAnimation();
			img_tab3_straight_line1.clearAnimation();
			tab3_ObjectImg.clearAnimation();
			tab3_Image_Img.clearAnimation();
			img_tab3_rotated_line_Green.clearAnimation();
			img_tab4_straight_line1.clearAnimation();
			img_tab4_rotated_line1.clearAnimation();
			tab4_ObjectImg.clearAnimation();
			tab4_Image_Img.clearAnimation();
			img_tab4_rotated_line_Green.clearAnimation();
			img_tab5_straight_line1.clearAnimation();
			img_tab5_dotted_line1.clearAnimation();
			img_tab5_dotted_line2.clearAnimation();
			tab5_ObjectImg.clearAnimation();
			img_tab5_rotated_line_Green.clearAnimation();
			img_tab6_dotted_line1.clearAnimation();
			img_tab6_dotted_line2.clearAnimation();
			img_tab6_straight_line1.clearAnimation();
			tab6_ObjectImg.clearAnimation();
			tab6_Image_Img.clearAnimation();
			img_tab6_rotated_line_Green.clearAnimation();
			
			// Hiding follows the clearing, so each piece stays out of sight until its own chain
			// step shows it again.
			img_tab1_straight_line1.setVisibility(View.INVISIBLE);
			img_tab1_straight_line2.setVisibility(View.INVISIBLE);
			img_tab1_straight_line3.setVisibility(View.INVISIBLE);
			img_tab1_straight_line4.setVisibility(View.INVISIBLE);
			img_tab1_rotated_line1.setVisibility(View.INVISIBLE);img_tab3_rotated_line1.setVisibility(View.INVISIBLE);
			img_tab1_rotated_line2.setVisibility(View.INVISIBLE);
			img_tab1_rotated_line3.setVisibility(View.INVISIBLE);
			img_tab1_rotated_line4.setVisibility(View.INVISIBLE);
			tab1_ArrowBlue1_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowBlue2_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowBlue3_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowBlue4_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowBlue5_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowBlue6_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowBlue7_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowBlue8_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowRed1_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowRed2_Img.setVisibility(View.INVISIBLE);
			tab1_ArrowRed3_Img.setVisibility(View.INVISIBLE);
			img_tab2_rotated_line_Green.setVisibility(View.INVISIBLE);
			tab2_ArrowBlue1_Img.setVisibility(View.INVISIBLE);
			tab2_ArrowBlue2_Img.setVisibility(View.INVISIBLE);
			tab2_ArrowBlue3_Img.setVisibility(View.INVISIBLE);
			tab2_Arrowgreen1_Img.setVisibility(View.INVISIBLE);
			tab2_Arrowgreen2_Img.setVisibility(View.INVISIBLE);
			tab2_Arrowgreen3_Img.setVisibility(View.INVISIBLE);
			tab2_ObjectImg.setVisibility(View.INVISIBLE);
			tab2_Image_Img.setVisibility(View.INVISIBLE);
			img_tab3_straight_line1.setVisibility(View.INVISIBLE);
			tab3_Arrowgreen1_Img.setVisibility(View.INVISIBLE);
			tab3_Arrowgreen2_Img.setVisibility(View.INVISIBLE);
			tab3_ArrowBlue1_Img.setVisibility(View.INVISIBLE);
			tab3_ArrowBlue2_Img.setVisibility(View.INVISIBLE);
			tab3_ObjectImg.setVisibility(View.INVISIBLE);
			tab3_Image_Img.setVisibility(View.INVISIBLE);
			img_tab3_rotated_line_Green.setVisibility(View.INVISIBLE);
			img_tab4_straight_line1.setVisibility(View.INVISIBLE);
			img_tab4_rotated_line1.setVisibility(View.INVISIBLE);
			tab4_Arrowgreen1_Img.setVisibility(View.INVISIBLE);
			tab4_Arrowgreen2_Img.setVisibility(View.INVISIBLE);
			tab4_ArrowBlue1_Img.setVisibility(View.INVISIBLE);
			tab4_ArrowBlue2_Img.setVisibility(View.INVISIBLE);
			tab4_ObjectImg.setVisibility(View.INVISIBLE);
			tab4_Image_Img.setVisibility(View.INVISIBLE);
			img_tab4_rotated_line_Green.setVisibility(View.INVISIBLE);
			img_tab5_straight_line1.setVisibility(View.INVISIBLE);
			img_tab5_dotted_line1.setVisibility(View.INVISIBLE);
			img_tab5_dotted_line2.setVisibility(View.INVISIBLE);
			tab5_Arrowgreen1_Img.setVisibility(View.INVISIBLE);
			tab5_Arrowgreen2_Img.setVisibility(View.INVISIBLE);
			tab5_ArrowBlue1_Img.setVisibility(View.INVISIBLE);
			tab5_ArrowBlue2_Img.setVisibility(View.INVISIBLE);
			tab5_ObjectImg.setVisibility(View.INVISIBLE);
			img_tab5_rotated_line_Green.setVisibility(View.INVISIBLE);
			img_tab6_dotted_line1.setVisibility(View.INVISIBLE);
			img_tab6_dotted_line2.setVisibility(View.INVISIBLE);
			img_tab6_straight_line1.setVisibility(View.INVISIBLE);
			tab6_Arrowgreen1_Img.setVisibility(View.INVISIBLE);
			tab6_Arrowgreen2_Img.setVisibility(View.INVISIBLE);
			tab6_ArrowBlue1_Img.setVisibility(View.INVISIBLE);
			tab6_ArrowBlue2_Img.setVisibility(View.INVISIBLE);
			tab6_ObjectImg.setVisibility(View.INVISIBLE);
			tab6_Image_Img.setVisibility(View.INVISIBLE);
			img_tab6_rotated_line_Green.setVisibility(View.INVISIBLE);
			
			// Only the first tab click slides the lens from -100 to 40 scaled units over 200 ms
			// after a 100 ms delay. a1 keeps it from sliding again.
			if(a1 == 0){
				animSet(relLay_LensImg, 3, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(40), 0, 0, 1, 1, 1, 1, 1, 1, 200, 100);
				a1=1;
			}
			step1_txt.setVisibility(View.VISIBLE);
			// touch must be set here, because the step-circle handler and strImageFormation branch
			// on it later.
			touch = tabT;
			// The chain started by onClick re-enables the tabs when its first stage finishes.
			tab1.setEnabled(false);
			tab2.setEnabled(false);
			tab3.setEnabled(false);
			tab4.setEnabled(false);
			tab5.setEnabled(false);
			tab6.setEnabled(false);
		}
		
		/**
		 * Step 2 for the tab in touch. Tabs 2 to 6 draw their green ray over 2000 ms with code N10
		 * and show two red arrows straight away. Tab1 has no ray, so it finishes immediately.
		 */
		public void strImageFormation(){
			if(touch== tab2){
				// The green ray grows along X from its left edge. Code 210 then shows its arrows
				// and the step 3 circle.
				scaleView(img_tab2_rotated_line_Green, 210, 0, 1, 1, 1, 0, 0, 2000, 0);
				tab1_ArrowRed1_Img.setVisibility(View.VISIBLE);
				tab1_ArrowRed3_Img.setVisibility(View.VISIBLE);
			}
			else if(touch== tab3){
				scaleView(img_tab3_rotated_line_Green, 310, 0, 1, 1, 1, 0, 0, 2000, 0);
				tab1_ArrowRed1_Img.setVisibility(View.VISIBLE);
				tab1_ArrowRed3_Img.setVisibility(View.VISIBLE);
			}
			else if(touch== tab4){
				// Tabs 4 and 5 show a different pair of red arrows (3 and 2) than tabs 2, 3 and 6
				// (1 and 3).
				scaleView(img_tab4_rotated_line_Green, 410, 0, 1, 1, 1, 0, 0, 2000, 0);
				tab1_ArrowRed3_Img.setVisibility(View.VISIBLE);
				tab1_ArrowRed2_Img.setVisibility(View.VISIBLE);
			}
			else if(touch== tab5){
				scaleView(img_tab5_rotated_line_Green, 510, 0, 1, 1, 1, 0, 0, 2000, 0);
				tab1_ArrowRed3_Img.setVisibility(View.VISIBLE);
				tab1_ArrowRed2_Img.setVisibility(View.VISIBLE);
			}
			else if(touch== tab6){
				scaleView(img_tab6_rotated_line_Green, 610, 0, 1, 1, 1, 0, 0, 2000, 0);
				tab1_ArrowRed1_Img.setVisibility(View.VISIBLE);
				tab1_ArrowRed3_Img.setVisibility(View.VISIBLE);
			}
			else if(touch == tab1){
				step2_txt.setVisibility(View.VISIBLE);
				step3_Circle.setVisibility(View.VISIBLE);
				tab1_ArrowRed1_Img.setVisibility(View.VISIBLE);
				tab1_ArrowRed3_Img.setVisibility(View.VISIBLE);
				tab1.setEnabled(true);
				tab2.setEnabled(true);
				tab3.setEnabled(true);
				tab4.setEnabled(true);
				tab5.setEnabled(true);
				tab6.setEnabled(true);
			}
		}
	}
