/*
 * Builds an animated, six-step explanation screen from an inflated layout and fills three arrays
 * with its text labels, step images and arrow images. Each step method hides the other step
 * images, shows its own, fades in some arrows and swaps the bottom caption. While buttonNotClicked
 * is true, each step posts the next one after 6000 ms. Step six then posts a 3000 ms task that
 * stops this chain, wires the thumbnail and tap-label click listeners, and writes screen states to
 * Prefs. Clicks either jump to a step or replace this view's content with another generated view.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc10;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_T2_03_02_b extends MSView implements View.OnClickListener 
{
	public Prefs pref = null; 
	public Context context;
	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Filled in text_id order: 0-1 are the step labels, 2-3 their shadows, 4-5 the tap labels, 6-7
	 * their shadows, and 8 the bottom caption.
	 */
	public TextView[] text = new TextView[3 * 3];
	/**
	 * In image_id order: 0-5 are the step images that showHide toggles, 6-11 are the clickable
	 * step thumbnails, and 12 is the centre image.
	 */
	public ImageView[] image = new ImageView[13];
	public ImageView[] animationImage = new ImageView[8];
	public boolean notclicked = true,anim4 = true,notFirst = true;
	/**
	 * Gates the automatic step-to-step chain. Only step six's delayed task sets it to false, and
	 * nothing here sets it back, so later steps reached by click do not schedule a following step.
	 */
	public boolean buttonNotClicked = true;
	
	public CustomView_T2_03_02_b(Context context) 
	{
		super(context);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g10_s02_l13_sc_t2_03_02_2, null);
		addView(rootContainer);
		pref=Prefs.getInstance(context);
		
		// Each loop below runs to its destination array's length and indexes the matching id array
		// by that bound. Each id array must therefore hold at least 9, 13 and 8 entries
		// respectively.
		int[] text_id = {R.id.step1,R.id.step2,R.id.step1Shadow,R.id.step2Shadow,R.id.acTap,R.id.dcTap,R.id.acTapShadow,R.id.dcTapShadow,R.id.bottomText}; 
		int[] image_id = {R.id.animation1,R.id.animation2,R.id.animation3,R.id.animation4,R.id.animation5,R.id.animation6,R.id.animation11,R.id.animation22,R.id.animation33,R.id.animation44,R.id.animation55,R.id.animation66,R.id.centerImage}; 
		int[] animationImage_id = {R.id.greenArrow1,R.id.greenArrow2,R.id.redArrow1,R.id.redArrow2,R.id.yellowArrow1,R.id.yellowArrow2,R.id.circularArrow,R.id.circularArrowBig};

		for(int i = 0;i<animationImage.length;i++)
		{
			animationImage[i] = (ImageView)findViewById(animationImage_id[i]);
		}
		for(int i = 0;i<text.length;i++)
		{
			text[i] = (TextView)findViewById(text_id[i]);
		}
		for(int i = 0;i<image.length;i++)
		{
			image[i] = (ImageView)findViewById(image_id[i]);
		}
		// The step labels get rounded backgrounds with a 180 radius, while the tap labels and
		// their shadows use a 6 radius.
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff",180.0F));
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236",180.0F));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000",180.0F));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000",180.0F));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#bedcc0",6.0F));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#bedcc0",6.0F));
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000",6.0F));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000",6.0F));
		// The automatic sequence starts before the saved-state checks below decide which listeners
		// to attach.
		animation1();
		pref.setScreenState("88");
		// The tap labels start disabled; they become clickable only through the state checks below
		// or step six's delayed task.
		text[4].setEnabled(false);
		text[5].setEnabled(false);
		if(pref.isScreenState("8"))
		{
			// Only the six thumbnails (indexes 6-11) get listeners; the centre image at 12 is left
			// out.
			for(int i = 6;i<12;i++)
			{
				image[i].setOnClickListener(this);
			}
		}

		if(pref.isScreenState("99"))
		{
			text[4].setOnClickListener(this);
			text[4].setEnabled(true);
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236",6.0F));
		}
		if(pref.isScreenState("111"))
		{
			text[5].setOnClickListener(this);
			text[5].setEnabled(true);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236",6.0F));
		}
		text[0].setOnClickListener(this);

		// When the screen is destroyed, the listener calls disposeAll and releases the main media
		// player.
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
	 * Fades the caption text[8] out over 200 ms. After 1000 ms it sets the new text and fades it
	 * back in, passing a resolution-scaled 40 dp offset.
	 */
	public void animation(final String textString,String audioKey)
	{
		viewAnimation.alphaTrans(text[8], 1, 0, 0, 0, 0, 0, 200, 0);
		postThreadDelayed(new Runnable() 
		{
			public void run()
			{
				text[8].setText(textString);
				viewAnimation.alphaTrans(text[8], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 500, 0);
			}
		}, 1000);
	}
	public void animation1()
	{
		disposeAll();
		showHide(0);
		animation("After half rotation", "t2_03_02_a14");
		// Only the first step clears notFirst; the other steps leave it unchanged.
		notclicked = true;anim4 = true;notFirst = false;
		if(buttonNotClicked)
		{
			postThreadDelayed(new Runnable() 
			{
				public void run()
				{
					animation2();
				}
			}, 6000);
		}
	}
	public void animation2()
	{
		disposeAll();
		showHide(1);
		notclicked = true;anim4 = true;
		// Index 6 is the circular arrow, faded in after a 500 ms delay.
		viewAnimation.alphaTrans(animationImage[6], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("The coil continues to rotate in the clockwise direction", "t2_03_02_a15");
		if(buttonNotClicked)
		{
			postThreadDelayed(new Runnable() 
			{
				public void run()
				{
					animation3();
				}
			}, 6000);
		}
	}
	public void animation3()
	{
		disposeAll();
		showHide(2);
		notclicked = true;anim4 = true;
		viewAnimation.alphaTrans(animationImage[4], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[5], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("The direction of FORCE in the coil is reversed", "t2_03_02_a16");
		if(buttonNotClicked)
		{
			postThreadDelayed(new Runnable() 
			{
				public void run()
				{
					animation4();
				}
			}, 6000);
		}
	}
	public void animation4()
	{
		disposeAll();
		showHide(3);
		anim4 = true;
		viewAnimation.alphaTrans(animationImage[5], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("On side CD, the direction of force is upwards", "t2_03_02_a17");
		if(buttonNotClicked)
		{
			postThreadDelayed(new Runnable() 
			{
				public void run()
				{
					animation5();
				}
			}, 6000);
		}
	}

	public void animation5()
	{
		disposeAll();
		showHide(4);
		// showHide has just hidden every arrow, so arrow 5 from step four is shown again at once,
		// and only arrow 4 fades in.
		animationImage[5].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[4], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("On side AB, the direction of force is downwards", "t2_03_02_a18");
		if(buttonNotClicked)
		{
			postThreadDelayed(new Runnable() 
			{
				public void run()
				{
					animation6();
				}
			}, 6000);	
		}
	}
	public void animation6()
	{
		disposeAll();
		showHide(5);
		animation("The direction of induced potential difference will thus be DCAB\n","t2_03_02_a19");
		// Arrows 4 and 5 from earlier steps are restored without fading; arrows 2, 3 and 7 fade
		// in.
		animationImage[4].setVisibility(View.VISIBLE);
		animationImage[5].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[2], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[3], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[7], 0, 1, 0, 0, 0, 0, 500, 500);
		// This task has no buttonNotClicked check, so it runs both at the end of the automatic
		// chain and whenever step six is chosen by click.
		postThreadDelayed(new Runnable() 
		{
			public void run()
			{
				buttonNotClicked = false;
				pref.setScreenState("8");
				if(!buttonNotClicked)
				{
					for(int i = 6;i<12;i++)
					{
						image[i].setOnClickListener(CustomView_T2_03_02_b.this);
					}
					text[4].setEnabled(true);
					text[5].setEnabled(true);
					text[4].setOnClickListener(CustomView_T2_03_02_b.this);
					text[5].setOnClickListener(CustomView_T2_03_02_b.this);
					pref.setScreenState("999");
					// The step-six thumbnail is disabled because step six is the step now shown,
					// which matches what enableClick(11) does.
					image[11].setEnabled(false);
					text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9",6.0F));
					text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9",6.0F));
					text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236",180.0F));
					text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236",180.0F));
				}
			}
		}, 3000);
	}
	/**
	 * Maps 1-4 to a view generator and swaps that view in for all current children. Any other
	 * value returns without changing anything. The cast throws a ClassCastException if context is
	 * not a ScreenBrowseActivity.
	 */
	public void callClass(int param) 
	{
		View ll;
		if(param == 1)
		{
			ViewGenerator v_Gen=new ViewGenerator();					
			ll=v_Gen.getView((ScreenBrowseActivity)context);
		}
		else if(param == 2)
		{
			ViewGenerator_T2_03_02_b v_Gen=new ViewGenerator_T2_03_02_b();					
			ll=v_Gen.getView((ScreenBrowseActivity)context);	
		}
		else if(param == 3)
		{
			ViewGenerator_T2_03_02_c v_Gen=new ViewGenerator_T2_03_02_c();					
			ll=v_Gen.getView((ScreenBrowseActivity)context);
		}
		else if(param == 4)
		{
			ViewGenerator_T2_03_02_d v_Gen=new ViewGenerator_T2_03_02_d();					
			ll=v_Gen.getView((ScreenBrowseActivity)context);
		}
		else
		{
			return;
		}
		removeAllViews();
		addView(ll);
	}
	/**
	 * Expects p in 6-11. Example: p = 8 re-enables thumbnails 6-11 and then disables 8, so the
	 * current step's thumbnail cannot be clicked again.
	 */
	public void enableClick(int p)
	{
		for(int i = 6;i<12;i++)
		{
			image[i].setEnabled(true);
		}
		image[p].setEnabled(false);
	}
	@Override
	public void onClick(View Vclicked) 
	{
		// Thumbnail ids map to steps in order: animation11 to step one through animation66 to step
		// six. Each case first passes the thumbnail's image index (6-11) to enableClick.
		switch (Vclicked.getId()) 
		{
		case R.id.step1:
			callClass(1);
			break;
		case R.id.animation11:
		{
			enableClick(6);
			animation1();
		}break;
		case R.id.animation22:
		{
			enableClick(7);
			animation2();
		}break;
		case R.id.animation33:
		{
			enableClick(8);
			animation3();
		}break;
		case R.id.animation44:
		{
			enableClick(9);
			animation4();
		}break;
		case R.id.animation55:
		{
			enableClick(10);
			animation5();
		}break;
		case R.id.animation66:
		{
			enableClick(11);
			animation6();
		}break;
		// acTap and dcTap swap in the views for generators 3 and 4.
		case R.id.acTap:
			callClass(3);
			break;
		case R.id.dcTap:
			callClass(4);
			break;
		}
	}
	/**
	 * index must be 0-5, one of the step images.
	 */
	public void showHide(int index)
	{
		int i;
		for(i = 0;i<6;i++)
		{
			image[i].setVisibility(View.INVISIBLE);
		}
		image[index].setVisibility(View.VISIBLE);
		for(i = 0;i<8;i++)
		{
			// Clearing the animation stops any fade still running on that arrow, so it cannot
			// carry over into the next step before the arrow is hidden.
			animationImage[i].clearAnimation();
			animationImage[i].setVisibility(View.INVISIBLE);
		}
	}
}
