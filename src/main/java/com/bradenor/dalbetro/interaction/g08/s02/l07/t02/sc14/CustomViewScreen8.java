/*
 * Builds a screen of seven colored tabs for the conservation categories, with a left image, a
 * right image, two captions and a category text box. The constructor inflates the layout and
 * collects its views. setAssets then creates the tabs with ids 1000 to 1006, highlights the first
 * one and builds a tabListener. declareAnimation runs a staggered entrance. The tabs become
 * clickable only when the voice-over completes, and the screen-destroy callback releases
 * animations and the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc14;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen8 extends MSView
{
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	/**
	 * Reassigned on every pass of the loop in setAssets, so the listener built on the last pass is
	 * the one attached to all seven tabs.
	 */
	public tabListener listener ;
	
	
	public TextView Category_Ost,animalTxt,plantTxt;
	/**
	 * btnTxt, color, leftImages and rightImages are parallel arrays indexed by tab position 0 to
	 * 6, so their lengths must stay in step with the loop bound of 7.
	 */
	public String[] btnTxt={"Least \nConcern","Near \nThreatened","Vulnerable","Endangered","Critically Endangered","Extinct in \nthe Wild","Extinct"};
	public String[] color={"#04903f","#7a9801","#74b30f","#ff9800","#f4511e","#c73406","#a20202"};
	public int tappedIndex=0;
 public String[] leftImages = {"t2_08_01","t2_08_03","t2_08_05","t2_08_07","t2_08_09","t2_08_11","t2_08_13"};
 public String[] rightImages = {"t2_08_02","t2_08_04","t2_08_06","t2_08_08","t2_08_10","t2_08_12","t2_08_14"};
	 /**
	  * Tabs get ids initialId to initialId+6; the completion loop and tabListener hard-code 1000
	  * as the base, so changing this breaks both.
	  */
	 public int initialId=1000;
	 public ImageView leftImg,rightImg;
	private RelativeLayout iconLay,Category_OstLay;
	 
	public Context context;
	
	public CustomViewScreen8(Context context) {
		super(context);
		this.context = context;

		/*. Grabbing layout-inflator from the context as system service **/
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc08, null, false);

		addView(rootContainer);

		getComponentIds();
		MediaHelper.triggerRedraw();
		
		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc08_vo", new MediaPlayer.OnCompletionListener()
		{
			
			@Override
			public void onCompletion(MediaPlayer arg0)
			{
				// The tabs become tappable once the voice-over has finished
				for(int i=1000;i<1007;i++){
					// findViewById finds these ids because setAssets already added the buttons to
					// iconLay inside rootContainer, which is a child of this view.
					findViewById(i).setOnClickListener(listener);
				}
			
			}
		});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy() {
				disposeAll();
				
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
		
	}
	
	private void declareAnimation()
	{
	
		
	// Entrance timeline in milliseconds: the tab strip slides down from -100 and fades in at 700
	// to 1700, the images fade at 1700 to 2700, the captions at 2700 to 3200 and the category box
	// at 3500 to 4100.
	transFade(iconLay, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100),0, 1000, 700);
		
		fade(leftImg, 0, 1.0f, 1000, 1700);
		fade(rightImg, 0, 1.0f, 1000, 1700);
		
	    transFade(animalTxt, 0.0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500, 2700);
		transFade(plantTxt, 0.0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500, 2700);
		
		// Animates the layout around Category_Ost rather than the text view, so the box and its
		// text move together.
		transFade((View) Category_Ost.getParent(), 0.0f, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 600, 3500);
	}

	/*. Getting Handle for Components here **/
	private void getComponentIds()
	{
		
		iconLay=(RelativeLayout) rootContainer.findViewById(R.id.iconLay);
		leftImg=(ImageView) rootContainer.findViewById(R.id.animalVw);
		rightImg=(ImageView) rootContainer.findViewById(R.id.plantVw);
		Category_OstLay=(RelativeLayout) rootContainer.findViewById(R.id.Category_OstLay);
		Category_Ost=(TextView) rootContainer.findViewById(R.id.Category_Ost);
		animalTxt=(TextView) rootContainer.findViewById(R.id.animalTxt);
		plantTxt=(TextView) rootContainer.findViewById(R.id.plantTxt);
		
		/*. Set the assets and Properties here **/
		setAssets();
	}
	
	/**
	 * Makes the view visible before animating, and fillAfter keeps the final alpha once the
	 * animation ends.
	 */
	public static void fade(View v, int start, float end, int dur, int offset){

		v.setVisibility(View.VISIBLE);
		AlphaAnimation alpha = new AlphaAnimation(start, end);
		alpha.setDuration(dur);
		alpha.setStartOffset(offset);
		alpha.setFillAfter(true);
		v.startAnimation(alpha);
	}
	
	/**
	 * Only the parent is forced visible, not v itself; callers pass views whose visibility is
	 * already set or whose parent holds them.
	 */
	public static void transFade(View v, float start, float end, int strtX, int endX, int strtY, int endY, int dur, int offset){

        ((View) v.getParent()).setVisibility(View.VISIBLE);

        // The argument order is fromX, toX, fromY, toY in pixels relative to the view's own
        // position, so strtY of -10 slides the view down by 10 into place.
        TranslateAnimation tAnim = new TranslateAnimation(strtX, endX, strtY, endY);
        AlphaAnimation aAnim = new AlphaAnimation(start, end);
        AnimationSet aSet = ViewHelper.combineAnimations(true, aAnim, tAnim);
        aSet.setStartOffset(offset);
        aSet.setDuration(dur);
        aSet.setFillAfter(true);
        v.startAnimation(aSet);
	}
	
	/**
	 * Returns a state list with a pressed and a normal box; the names mention bitmaps, but only
	 * drawables are built.
	 */
	public StateListDrawable convertColorIntoBitmap(String color,String color2){
		

		GradientDrawable backPressedBox = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0),
						Color.BLUE });
		ViewHelper.configureGradient(backPressedBox, 1, 140f,
				0, 0.45f);
		// setColor replaces the three-color gradient with one solid fill, so only the passed color
		// shows.
		backPressedBox.setColor(Color.parseColor(color));
	
		// GradientDrawable reads the first eight values as four corner x/y radius pairs.
		backPressedBox.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		
		GradientDrawable backNormalBox = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0),
						Color.BLUE });
		ViewHelper.configureGradient(backNormalBox, 1, 140f,
				0, 0.45f);
		backNormalBox.setColor(Color.parseColor(color2));
		
		StateListDrawable backdr = EditTextUtil
				.createStateList(backNormalBox, new float[] { 10, 10, 10, 10, 10, 10, 10, 10, 10 });
		// The pressed state is added before the wildcard because a state list uses the first
		// match, and the wildcard would match every state.
		backdr.addState(new int[] { android.R.attr.state_pressed },backPressedBox);
		backdr.addState(StateSet.WILD_CARD, backNormalBox);
		
		return backdr;
		
	}
	
	
	public void setAssets()
	{
		leftImg.setImageBitmap(MediaHelper.loadImage(leftImages[0]));
		rightImg.setImageBitmap(MediaHelper.loadImage(rightImages[0]));
		// Both colors are the same, so the box looks the same whether pressed or not.
		Category_OstLay.setBackground(convertColorIntoBitmap("#004D3F", "#004D3F"));
		for(int i=0;i<7;i++){
			
			Button b=new Button(context);
			b.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),MkWidgetUtil.getDpAsPerResolutionX(58)));
		    b.setBackgroundColor(Color.parseColor(color[i]));
		    int a;
		    if(i==0){
		    	a=0;
		    }else{
		    	// Places each tab one scaled 138 width right of the previous tab; if 138 scales to
		    	// 138 pixels, tabs 0, 1 and 2 sit at x 0, 138 and 276.
		    	a=(int) findViewById(initialId+i-1).getX()+MkWidgetUtil.getDpAsPerResolutionX(138);
		    }
		   
		    b.setX(a);
			b.setId(initialId+i);
			b.setText(btnTxt[i]);
			b.setTextColor(Color.parseColor("#ffffff"));
			MediaHelper.setTextSizeDp(b, 16);
			b.setTypeface(Typeface.DEFAULT_BOLD);
            tappedIndex=i;
            
            // The first tab starts selected, 66 tall instead of 58 and in the highlight blue,
            // matching how tabListener marks the tapped tab.
            if(i==0)
            {
                 
           	 b.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(138),MkWidgetUtil.getDpAsPerResolutionX(66)));
       		 b.setBackgroundColor(Color.parseColor("#0277bd"));
            	
            }
		    iconLay.addView(b);
			// Each construction resets the static prevBtn to tab 1000, so the listener starts out
			// treating the first tab as the selected one.
			listener=new tabListener((Button)findViewById(1000),rootContainer,leftImg, rightImg, Category_Ost,animalTxt,plantTxt);
			
			
		}
	
		// Runs after every tab has been added so that iconLay animates in with all seven tabs in
		// place.
		declareAnimation();
	}

}
