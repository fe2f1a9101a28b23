/*
 * Builds a screen that plays four timed steps. Each step shows one of the pictures image[0..3], a
 * subset of arrow and circuit overlays, and a caption in text[12]. The constructor inflates the
 * layout, fills the view arrays by index from parallel id arrays, styles the step buttons and
 * starts animation1. While buttonNotClicked is true, animation1 to animation3 each post the next
 * step after 6000 ms. animation4 posts a 2000 ms task that ends the automatic run and wires the
 * replay thumbnails image[6..9]; after that, onClick replays single steps. The shared Prefs screen
 * state decides which later step buttons become clickable.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc18;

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

public class CustomView_T2_02_01_d extends MSView implements View.OnClickListener
{
    private RelativeLayout rootContainer;

    public ViewAnimation viewAnimation = new ViewAnimation();
    /**
     * Indices 0–5 are step1–step6, 6–11 their shadows, 12 the caption bottomText and 13–15 the
     * finger labels, following the textId order in the constructor.
     */
    public TextView[] text = new TextView[16];
    /**
     * Indices 0–3 are the step pictures switched by showHide(int), 4 is the center circuit, 5 the
     * finger image, and 6–9 the replay thumbnails animation11–animation44 handled in onClick.
     */
    public ImageView[] image = new ImageView[10];
    /**
     * Filled in animationId order, so 0–5 are the yellow, green and red arrows, 12 is the grey
     * circuit and 13–15 the thin and thick circuit overlays; showHide(int) hides all 16 before
     * each step re-shows its own subset.
     */
    public ImageView[] animationImage = new ImageView[16];
    public Context context;

    public ImageView centerImage, fingerImage;
    public Prefs pref = null;

    /**
     * Starts true so the steps chain into each other; the task posted by animation4 sets it false,
     * and from then on a replayed step does not schedule its successor.
     */
    public boolean buttonNotClicked = true;

    public CustomView_T2_02_01_d(final Context context)
    {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g10_s02_l13_sc_t2_02_01_4, null);

        this.addView(rootContainer);

        pref = Prefs.getInstance(context);
        
        // Each id array must list at least as many ids as the field it fills, in the order the
        // field comments describe, because the loops below index by the length of the target
        // array.
        int[] textId =
        { R.id.step1, R.id.step2, R.id.step3, R.id.step4,
                R.id.step5, R.id.step6, R.id.step1Shadow,
                R.id.step2Shadow, R.id.step3Shadow,
                R.id.step4Shadow, R.id.step5Shadow,
                R.id.step6Shadow, R.id.bottomText,
                R.id.fingerText1, R.id.fingerText2,
                R.id.fingerText3 };

        int[] imageId =
        { R.id.animation1, R.id.animation2, R.id.animation3,
                R.id.animation4, R.id.centerCircuitImage,
                R.id.fingerImage, R.id.animation11,
                R.id.animation22, R.id.animation33,
                R.id.animation44 };

        int[] animationId =
        { R.id.yellowArrow1, R.id.yellowArrow2, R.id.greenArrow1,
                R.id.greenArrow2, R.id.redArrow1, R.id.redArrow2,
                R.id.yellowArrowThin, R.id.yellowArrowThick,
                R.id.threeArrow, R.id.twoArrow,
                R.id.threeArrowThick, R.id.twoArrowThick1,
                R.id.centerCircuitGrey, R.id.centerCircuitThin,
                R.id.centerCircuitThick, R.id.centerCircuitThick2 };

        for(int i = 0; i < animationImage.length; i++)
            animationImage[i] = (ImageView) findViewById(animationId[i]);

        for(int i = 0; i < text.length; i++)
            text[i] = (TextView) findViewById(textId[i]);

        for(int i = 0; i < image.length; i++)
            image[i] = (ImageView) findViewById(imageId[i]);
        centerImage = (ImageView) findViewById(R.id.centerImage);

        // Uses the same id as image[5], so fingerImage and image[5] refer to one view.
        fingerImage = (ImageView) findViewById(R.id.fingerImage);
        int i = 0;
        // the helper sets the gradient background and returns the next index
        for(i = 0; i < 6;)
        {
            i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#bedcc0", 180, text[i], i, 1);
        }
        // These overrides replace the loop's fill: step4 gets its own color, while steps 1–3 get
        // the fill that animation4 later also gives step4, and they are the buttons wired to
        // onClick below.
        text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180));
        text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));

        // The shadows step1Shadow–step6Shadow are painted solid black.
        for(i = 6; i < 12;)
        {
           i = DrawHelper.setBackgroundAndSum("#000000", "#000000", 180, text[i], i, 1);
        }

        text[0].setOnClickListener(this);
        text[1].setOnClickListener(this);
        text[2].setOnClickListener(this);

        // Starts the sequence before the screen-state checks below run, so the 6000 ms chain is
        // already queued when they wire extra buttons.
        animation1();

        // Records this screen as "44" in the shared Prefs state; the checks below read that state
        // to decide whether the replay thumbnails and the step5 and step6 buttons are live right
        // away.
        Prefs.setScreenState("44");
        if(Prefs.isScreenState("4"))
        {
            for(i = 6; i < 10; i++)
                image[i].setOnClickListener(this);
        }
        // "55" is the state the sc19 screen sets in its constructor; when it matches, step5
        // becomes clickable and gets the button fill.
        if(Prefs.isScreenState("55"))
        {
            text[4].setOnClickListener(this);
            text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        }
        if(Prefs.isScreenState("66"))
        {
            text[5].setOnClickListener(this);
            text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        }
        // The destroy callback repeats the disposeAll that each step calls, and also releases the
        // shared main player.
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
     * Swaps the caption in text[12]: it hides the caption at once, then after 1000 ms sets the new
     * text and animates it back in with alphaTrans.
     */
    public void animation(final String textString, final String audioID)
    {
        // The fade-out is started and then cleared immediately, so in effect text[12] just turns
        // invisible until the delayed task runs.
        text[12].clearAnimation();
        viewAnimation.alphaTrans(text[12], 1f, 0f, 0, 0, 0, 0, 200, 0);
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
     * With true, clears any running animation on the finger labels text[13..15] and the finger
     * image image[5] and makes them visible; false changes nothing.
     */
    public void showHide(boolean pos)
    {
        if(pos)
        {
            text[13].clearAnimation();
            text[14].clearAnimation();
            text[15].clearAnimation();            
            image[5].clearAnimation();
            
            text[13].setVisibility(VISIBLE);
            text[14].setVisibility(VISIBLE);
            text[15].setVisibility(VISIBLE);
            image[5].setVisibility(VISIBLE);
            
        }
    }

    /**
     * Leaves only image[position] visible among the four step pictures and hides every overlay, so
     * each step starts from an empty overlay set; callers pass 0–3.
     */
    public void showHide(int position)
    {
        for(int i = 0; i < 4; i++)
            image[i].setVisibility(INVISIBLE);
        image[position].setVisibility(VISIBLE);

        for(int i = 0; i < 16; i++)
        {
            animationImage[i].clearAnimation();
            animationImage[i].setVisibility(INVISIBLE);
        }

    }

    /**
     * First step: picture 0 with arrows animationImage[0..5] and the grey circuit [12].
     */
    public void animation1()
    {
        disposeAll();
        showHide(true);
        showHide(0);

        for(int i = 0; i < 6; i++)
        {
            animationImage[i].clearAnimation();
            animationImage[i].setVisibility(VISIBLE);
        }
        animationImage[12].setVisibility(VISIBLE);
        animation("The force is maximum when the coil and the magnetic field are in the same plane", "t2_02_01_a24");
       

        // Queues animation2 after 6000 ms only while buttonNotClicked is still true.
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
     * Second step: picture 1 with the thin circuit [13], the thin yellow arrow [6] and the
     * three-arrow and two-arrow overlays [8] and [9].
     */
    public void animation2()
    {
        disposeAll();
        showHide(true);
        showHide(1);

        animationImage[13].setVisibility(VISIBLE);
        animationImage[6].setVisibility(VISIBLE);

        animationImage[8].setVisibility(VISIBLE);
        animationImage[9].setVisibility(VISIBLE);

        animation("Force is minimum when the planes of the coil and the magnetic field are perpendicular to each other ", "t2_02_01_a25");
        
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
     * Third step: picture 2 with arrows [0..5], the thick circuit [14], the thick yellow arrow [7]
     * and the thick three-arrow and two-arrow overlays [10] and [11].
     */
    public void animation3()
    {
        disposeAll();
        showHide(true);
        showHide(2);

        for(int i = 0; i < 6; i++)
            animationImage[i].setVisibility(VISIBLE);
        animationImage[14].setVisibility(VISIBLE);

        animationImage[7].setVisibility(VISIBLE);

        animationImage[10].setVisibility(VISIBLE);
        animationImage[11].setVisibility(VISIBLE);
        animation("If other coil is added perpendicular to the first one", "t2_02_01_a26");
        if(buttonNotClicked)
            postThreadDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    animation4();
                }
            }, 6000);
    }

    /**
     * Last step: picture 3 with only the thick overlays; unlike the other steps, it posts its
     * follow-up whatever the value of buttonNotClicked.
     */
    public void animation4()
    {
        disposeAll();
        showHide(true);
        showHide(3);
        animation("Fluctuation in the speed of rotation reduces", "t2_02_01_a26");
        animationImage[14].setVisibility(VISIBLE);
        animationImage[7].setVisibility(VISIBLE);
        animationImage[10].setVisibility(VISIBLE);
        animationImage[11].setVisibility(VISIBLE);
// After 2000 ms this task stops the chaining, records screen state "4", wires the replay
// thumbnails and step5, disables thumbnail image[9] as enableClick(9) would, and restyles step5
// and step4.
postThreadDelayed(new Runnable()
{

    @Override
    public void run()
    {
        buttonNotClicked = false;
        Prefs.setScreenState("4");
        for(int i = 6; i < 10; i++)
            image[i].setOnClickListener(CustomView_T2_02_01_d.this);
        text[4].setOnClickListener(CustomView_T2_02_01_d.this);
        image[9].setEnabled(false);
        text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 180));
        text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
    }
}, 2000);

    }

    /**
     * Re-enables all replay thumbnails image[6..9] and then disables the one at position, so the
     * thumbnail of the step being replayed can't be tapped again; for example, enableClick(7)
     * leaves only image[7] disabled.
     */
    public void enableClick(int position)
    {
        for(int i = 6; i < 10; i++)
            image[i].setEnabled(true);
        image[position].setEnabled(false);
    }

    /**
     * A replay thumbnail passes its own image index to enableClick and then runs the matching
     * step. step1–step3 send 3, 2 and 1 through updateRightValue, and step5 and step6 send 1 and 2
     * through updateLeftValue; step4 has no case.
     */
    @Override
	public void onClick(View boxClicked) {
		int idClicked = boxClicked.getId();
		
		switch (idClicked) {
		
		
		case R.id.animation11:
			enableClick(6);
			animation1();
			break;
		case R.id.animation22:
			enableClick(7);
			animation2();
			break;
		case R.id.animation33:
			enableClick(8);
			animation3();
			break;
		case R.id.animation44:
			enableClick(9);
			animation4();
			break;
		case R.id.step1:
			MediaHelper.updateRightValue(3);
			break;
		case R.id.step2:
			MediaHelper.updateRightValue(2);
			break;
		case R.id.step3:
			MediaHelper.updateRightValue(1);
			break;
			
		case R.id.step5:
			MediaHelper.updateLeftValue(1);
			break;
		case R.id.step6:
			MediaHelper.updateLeftValue(2);
			break;	
		   
		}

	}
    
    public void callClass(int position)
    {
    }
}
