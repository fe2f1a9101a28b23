/*
 * Builds a three-step screen in which each step shows one of the pictures image[0..2], a caption
 * in text[12] and its own overlays. The constructor inflates the layout, fills the view arrays
 * from parallel id arrays, styles the step buttons, sets the shared screen state "55" and starts
 * animation1. While buttonNotClicked is true, animation1 and animation2 each post the next step
 * after 6000 ms. animation3 posts a 2000 ms task that ends the run, records state "5" and wires
 * the replay thumbnails image[5..7] and step6; after that, onClick replays single steps.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc19;

import app.helpers.DrawHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_T2_02_01_e extends MSView implements View.OnClickListener
{
    private RelativeLayout rootContainer;
    public ViewAnimation viewAnimation = new ViewAnimation();
    /**
     * Same layout as in sc18: 0–5 are step1–step6, 6–11 their shadows, 12 the caption and 13–15
     * the finger labels.
     */
    public TextView[] text = new TextView[16];
    /**
     * Indices 0–2 are the step pictures, 3 is the center circuit, 4 the finger image, and 5–7 the
     * replay thumbnails animation11–animation33.
     */
    public ImageView[] image = new ImageView[8];
    /**
     * 0 and 1 are the yellow arrows, 2 and 3 the red arrows, 4 the grey circular arrow, 5 the grey
     * circuit and 6 the thick circuit.
     */
    public ImageView[] animationImage = new ImageView[7];
    public Context context;
    public ImageView centerImage, fingerImage;
    /**
     * Cleared by the task posted in animation3; while it is true, steps chain automatically.
     */
    public boolean buttonNotClicked = true;
    
    public Prefs pref = null;

    public CustomView_T2_02_01_e(final Context context)
    {
        super(context);
        this.context = context;
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g10_s02_l13_sc_t2_02_01_5,null);
        this.addView(rootContainer);
        pref = Prefs.getInstance(context);
        
        int[] textId = { R.id.step1, R.id.step2, R.id.step3, R.id.step4, 
                         R.id.step5, R.id.step6, R.id.step1Shadow, R.id.step2Shadow, R.id.step3Shadow, R.id.step4Shadow, 
                         R.id.step5Shadow, R.id.step6Shadow, R.id.bottomText, R.id.fingerText1, R.id.fingerText2, R.id.fingerText3 };
        
        int[] imageId = { R.id.animation1, R.id.animation2, R.id.animation3, R.id.centerCircuitImage, R.id.fingerImage,
                          R.id.animation11, R.id.animation22, R.id.animation33};
        
        int[] animationId = { R.id.yellowArrow1, R.id.yellowArrow2, R.id.redArrow1, R.id.redArrow2, 
                              R.id.circularArrowGrey, R.id.centerCircuitGrey, R.id.centerCircuitThick };
        
        for(int i = 0; i < animationImage.length; i++)
            animationImage[i] = (ImageView)findViewById(animationId[i]);
        
        for(int i = 0; i < text.length; i++)
            text[i] = (TextView)findViewById(textId[i]);
        
        for(int i = 0; i < image.length; i++)
            image[i] = (ImageView)findViewById(imageId[i]);
        
        
       
        int i = 0;
        // the helper sets the gradient background and returns the next index
        for(i = 0; i < 6;)
        {
            i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#007236", 180, text[i], i, 1);
        }
        // step5 and step6 then get their own fills, while steps 1–4 keep the loop's fill and are
        // the buttons wired to onClick below.
        text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180));
        text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#bedcc0", 180));
    

        // The shadows are painted solid black.
        for(i = 6; i < 12;)
        {
           i = DrawHelper.setBackgroundAndSum("#000000", "#000000", 180, text[i], i, 1);
        }

       
        
        // Set before animation1 and the checks below; the sc18 screen tests for "55" to make its
        // step5 button live.
        Prefs.setScreenState("55");
        
        text[0].setOnClickListener(this);
        text[1].setOnClickListener(this);
        text[2].setOnClickListener(this);
        text[3].setOnClickListener(this);
        
        animation1();
        // The replay thumbnails image[5..7] are wired here only if the Prefs check for "5" passes;
        // otherwise the end-of-run task in animation3 wires them.
        if(Prefs.isScreenState("5"))
        {
            for(i = 5; i < 8; i++)
                image[i].setOnClickListener(this);
        }
        // step6 becomes clickable with the button fill when the state matches "66".
        if(Prefs.isScreenState("66"))
        {
            text[5].setOnClickListener(this);
            text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        }
        
        
        // On destroy, runs disposeAll and releases the shared main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
        {
            
            @Override
            public void onScreenDestroy()
            {
                disposeAll();

                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }
    
    /**
     * Hides text[12] without a fade-out, then after 1000 ms sets the new caption and animates it
     * in with alphaTrans.
     */
    public void animation(final String textString, final String audioID)
    {
        text[12].clearAnimation();
        text[12].setVisibility(INVISIBLE);
        
     postThreadDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                text[12].setText(textString);
                viewAnimation.alphaTrans(text[12], 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 500, 0);

            }
        }, 1000);
    } 


    /**
     * With true, clears any animation on the finger labels text[13..15] and the finger image
     * image[4] and shows them.
     */
    public void showHide(boolean pos)
    {
        if(pos)
        {
            text[13].clearAnimation();
            text[14].clearAnimation();
            text[15].clearAnimation();            
            image[4].clearAnimation();
            
            text[13].setVisibility(VISIBLE);
            text[14].setVisibility(VISIBLE);
            text[15].setVisibility(VISIBLE);
            image[4].setVisibility(VISIBLE);            
        }
    }
    
    /**
     * Shows only image[position] among pictures 0–2 and hides all seven overlays; callers pass
     * 0–2.
     */
    public void showHide(int position)
    {
        for(int i = 0; i < 3; i++)
            image[i].setVisibility(INVISIBLE);
        image[position].setVisibility(VISIBLE);
        
        for(int i = 0; i < 7; i++)
        {
            animationImage[i].clearAnimation();
            animationImage[i].setVisibility(INVISIBLE);
        }
        
    }

    /**
     * First step: picture 0 with the grey circuit [5].
     */
    public void animation1()
    {
        disposeAll();
        showHide(true);
        showHide(0);
        animation("As more and more coils are added", "t2_02_01_a27");
        
        animationImage[5].clearAnimation();
        animationImage[5].setVisibility(VISIBLE);
        
        
       
        
        // Queues animation2 after 6000 ms only while buttonNotClicked is true.
        if(buttonNotClicked)
            postThreadDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    animation2();
                }
            }, 6000);
    }
    
    /**
     * Second step: picture 1 with the thick circuit [6]; the yellow arrows [0] and [1] are brought
     * in through alphaTrans instead of being made visible directly.
     */
    public void animation2()
    {
        disposeAll();
        showHide(true);
        showHide(1);
        
        animationImage[6].setVisibility(VISIBLE);
        
        viewAnimation.alphaTrans(animationImage[0], 0f, 1f, 0, 0, 0, 0, 500, 500);
        viewAnimation.alphaTrans(animationImage[1], 0f, 1f, 0, 0, 0, 0, 500, 500);
        animation("Total force applied on the coils tends towards a constant amount ", "t2_02_01_a28");
        
       
        
        if(buttonNotClicked)
            postThreadDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    animation3();
                }
            }, 6000);  
    }
    
    /**
     * Last step: picture 3's counterpart here is picture 2; the yellow arrows and thick circuit
     * are shown directly, the red arrows and circular arrow are animated in, and the 2000 ms
     * follow-up is posted whatever buttonNotClicked is.
     */
    public void animation3()
    {
        disposeAll();
        showHide(true);
        showHide(2);
        animation("Electrical energy thus is converted to mechanical energy", "t2_02_01_a29");
        
        animationImage[0].setVisibility(VISIBLE);
        animationImage[1].setVisibility(VISIBLE);
        animationImage[6].setVisibility(VISIBLE);
        
        viewAnimation.alphaTrans(animationImage[2], 0f, 1f, 0, 0, 0, 0, 500, 500);
        viewAnimation.alphaTrans(animationImage[3], 0f, 1f, 0, 0, 0, 0, 500, 500);
        viewAnimation.alphaTrans(animationImage[4], 0f, 1f, 0, 0, 0, 0, 500, 500);
        

// This task stops the chaining, records state "5", wires image[5..7], enables and wires step6,
// disables thumbnail image[7] as enableClick(7) would, and restyles step6 and step5.
postThreadDelayed(new Runnable()
{

    @Override
    public void run()
    {
        buttonNotClicked = false;
        Prefs.setScreenState("5");
        for(int i = 5; i < 8; i++)
        
        
            image[i].setOnClickListener(CustomView_T2_02_01_e.this);
        text[5].setEnabled(true);
        text[5].setOnClickListener(CustomView_T2_02_01_e.this);
        image[7].setEnabled(false);        
        text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 180));
        text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        
        
    }
}, 2000);
        
        
       
    }
    
    /**
     * Re-enables thumbnails image[5..7] and then disables the one at position, for example
     * image[6] for enableClick(6).
     */
    public void enableClick(int position)
    {
        for(int i = 5; i < 8; i++)
            image[i].setEnabled(true);
        image[position].setEnabled(false);
    }

    /**
     * A thumbnail passes its image index to enableClick and replays its step. step1–step4 send 4,
     * 3, 2 and 1 through updateRightValue, and step6 sends 1 through updateLeftValue; step5 has no
     * case.
     */
    @Override
    public void onClick(View boxClicked) 
	{
        int idClicked = boxClicked.getId();

        switch(idClicked)
        {
        case R.id.animation11:
        	enableClick(5);
			animation1();
			break;
		case R.id.animation22:
			enableClick(6);
			animation2();
			break;
		case R.id.animation33:
			enableClick(7);
			animation3();
			break;
		case R.id.step1:
			MediaHelper.updateRightValue(4);
			break;
		case R.id.step2:
			MediaHelper.updateRightValue(3);
			break;
		case R.id.step3:
			MediaHelper.updateRightValue(2);
			break;
		case R.id.step4:
			MediaHelper.updateRightValue(1);
			break;
		case R.id.step6:
			MediaHelper.updateLeftValue(1);
			break;		
		}
	}
    
    
    
    
    public void callClass(int position)
    {
    }
}
