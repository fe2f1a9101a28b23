/*
 * Runs a nine-step animated lesson about a coil placed between magnet poles. Each animationN
 * method picks which frame image, arrow overlays and finger labels are visible, and changes the
 * caption. While buttonNotClicked is true, each step also posts the next step six seconds later.
 * The constructor inflates the layout, binds views into the text, image and animationImage arrays
 * from parallel id tables, styles the step buttons and starts step one. After step nine, a delayed
 * task stops auto-advance and wires nine thumbnails so onClick can replay any single step, with
 * enableClick disabling the chosen thumbnail.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc15;

import app.helpers.DrawHelper;
import app.util2.MediaHelper;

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

/**
 * Other methods reach views only by index into the three arrays below, so the meaning of each
 * index comes from the order of the id tables in the constructor.
 */
public class CustomView_T2_02_01_a extends MSView
        implements View.OnClickListener {
    
    /**
     * One shared helper drives every fade and slide on this screen.
     */
    public ViewAnimation viewAnimation  = new ViewAnimation();
    /**
     * Indices 0-5 are the step buttons, 6-11 their shadows, 12 the caption, and 13-15 the three
     * finger labels.
     */
    public TextView[]    text           = new TextView[16];
    public Prefs         pref           = null;
    /**
     * Indices 0-8 are the per-step frames, 9 the center image, 10 the finger image, 11-19 the step
     * thumbnails, and 20-21 two further finger images.
     */
    public ImageView[]   image          = new ImageView[22];
    /**
     * Indices 0-1 are green arrows, 2-3 red, 4-5 yellow, 6 the circular arrow and 7 the center
     * circuit; showHide(int) resets only 0-6, so index 7 keeps whatever state it has.
     */
    public ImageView[]   animationImage = new ImageView[8];
    
    /**
     * Steps 1-3 set this to true, and steps 4-6 clear it, so a guarded fade-in runs only when a
     * step starts with it true. For example, in auto-play step 4 fades in image[20] and text[13],
     * then step 5 skips its guarded block.
     */
    public boolean notclicked         = true;
    public boolean anim4              = true;
    public boolean notFirst           = true;
    /**
     * Gates auto-advance in steps 1-8; in this class only animation9's delayed task clears it,
     * after which each replayed step runs alone.
     */
    public boolean buttonNotClicked   = true;
    public        Context           context;
    private RelativeLayout  rootContainer;
    /**
     * These hold the same views as image[9] and image[10], because they are looked up by the same
     * ids.
     */
    public ImageView centerImage, fingerImage;
    
    public CustomView_T2_02_01_a(final Context context)
    {
        super(context);
        this.context = context;
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // The layout is inflated without a parent and then attached with addView, so the view tree
        // becomes a child of this view.
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g10_s02_l13_sc_t2_02_01_1, null);
        addView(rootContainer);
        
        pref = Prefs.getInstance(context);
        
        int[] id = {
                R.id.step1,
                R.id.step2,
                R.id.step3,
                R.id.step4,
                R.id.step5,
                R.id.step6,
                R.id.step1Shadow,
                R.id.step2Shadow,
                R.id.step3Shadow,
                R.id.step4Shadow,
                R.id.step5Shadow,
                R.id.step6Shadow,
                R.id.bottomText,
                R.id.fingerText1,
                R.id.fingerText2,
                R.id.fingerText3
        };
        
        int[] img = {
                R.id.animation1,
                R.id.animation2,
                R.id.animation3,
                R.id.animation4,
                R.id.animation5,
                R.id.animation6,
                R.id.animation7,
                R.id.animation8,
                R.id.animation9,
                R.id.centerImage,
                R.id.fingerImage,
                R.id.animation11,
                R.id.animation22,
                R.id.animation33,
                R.id.animation44,
                R.id.animation55,
                R.id.animation66,
                R.id.animation77,
                R.id.animation88,
                R.id.animation99,
                R.id.fingerImage1,
                R.id.fingerImage2
        };
        
        int[] arrowIds = {
                R.id.greenArrow1,
                R.id.greenArrow2,
                R.id.redArrow1,
                R.id.redArrow2,
                R.id.yellowArrow1,
                R.id.yellowArrow2,
                R.id.circularArrow,
                R.id.centerCircuit
        };
        
        // The loops run to each target array's length, so each id table must hold at least that
        // many ids in the index order described on the fields.
        for (int i = 0; i < animationImage.length; i++) {
            animationImage[i] = (ImageView) findViewById(arrowIds[i]);
        }
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(id[i]);
        }
        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(img[i]);
        }
        centerImage = (ImageView) findViewById(R.id.centerImage);
        fingerImage = (ImageView) findViewById(R.id.fingerImage);
        
        // setBackgroundAndSum returns the next index to process
        for (int i = 0; i < 6; ) {
            i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#bedcc0", 180f,
                    text[i], i, 1);
        }
        // Replaces the background the loop above gave text[0], so step one gets its own border
        // colour.
        text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180f));
        // The shadow views 6-11 get black backgrounds through the same helper.
        for (int i = 6; i < 12; ) {
            i = DrawHelper.setBackgroundAndSum("#000000", "#000000", 180f,
                    text[i], i, 1);
        }
        
        // Writes state "11" before starting step one; the "1" checked below is written in this
        // class only by animation9's completion task.
        pref.setScreenState("11");
        // Starts the auto-advancing chain before any thumbnail listeners exist, so in a first run
        // taps cannot interrupt it.
        animation1();
        
        // With state "1", thumbnails 11-19 are made clickable at once; otherwise the intro audio
        // plays instead.
        if (pref.isScreenState("1")) {
            for (int i = 11; i < 20; i++) {
                image[i].setOnClickListener(this);
            }
        } else {
            MediaHelper.playAudio("cbse_g10_s02_l13_2_02_01");
        }
        
        // Each of the states "22" through "66" separately makes one of text[1] to text[5]
        // clickable and gives it a green border; onClick maps these to updateLeftValue(1) through
        // (5).
        if (pref.isScreenState("22")) {
            text[1].setOnClickListener(this);
            text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180f));
        }
        
        if (pref.isScreenState("33")) {
            text[2].setOnClickListener(this);
            text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180f));
        }
        if (pref.isScreenState("44")) {
            text[3].setOnClickListener(this);
            text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180f));
        }
        if (pref.isScreenState("55")) {
            text[4].setOnClickListener(this);
            text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180f));
        }
        if (pref.isScreenState("66")) {
            text[5].setOnClickListener(this);
            text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180f));
        }
        
        // When the screen is destroyed, this view's posted work is disposed first and then the
        // shared main player is released.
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
     * Fades the caption text[12] out over 200 ms, then 1000 ms later sets the new text and fades
     * it back in over 500 ms with an offset of 40 dp scaled to the screen resolution.
     */
    public void animation(final String textString, final String audioName)
    {
        viewAnimation.alphaTrans(text[12], 1f, 0f, 0f, 0f, 0f, 0f, 200, 0);
        postThreadDelayed(new Runnable()
        {
            
            @Override
            public void run()
            {
                text[12].setText(textString);
                viewAnimation.alphaTrans(text[12], 0f, 1f, 0f, 0f,
                        MkWidgetUtil.getDpAsPerResolutionX(40), 0f, 500, 0);
                
            }
        }, 1000);
        
    }
    
    /**
     * Step one shows frame 0, hides the finger labels, the finger images and all arrows, and
     * resets the flags. It queues animation2 after 6000 ms when auto-advance is on.
     */
    public void animation1()
    {
        disposeAll();
        showHide(false);
        
        showHide(0);
        
        image[20].clearAnimation();
        image[21].clearAnimation();
        image[20].setVisibility(View.INVISIBLE);
        image[21].setVisibility(View.INVISIBLE);
        
        animation(
                "An armature coil is placed between different poles of two magnets and is connected to a source of electricity",
                "t2_02_01_a04");
        
        notclicked = true;
        anim4 = true;
        notFirst = false;
        
        if (buttonNotClicked) {
            postThreadDelayed(new Runnable()
            {
                public void run()
                {
                    animation2();
                }
            }, 6000);
        }
        
    }
    
    /**
     * Step two shows frame 1 and fades in the two green arrows.
     */
    public void animation2()
    {
        disposeAll();
        showHide(false);
        
        image[20].clearAnimation();
        image[21].clearAnimation();
        image[20].setVisibility(View.INVISIBLE);
        image[21].setVisibility(View.INVISIBLE);
        
        // showHide(1) runs after the image[20] and image[21] hides; it also clears the arrows, so
        // the green fades must come after it.
        showHide(1);
        notclicked = true;
        anim4 = true;
        
        viewAnimation.alphaTrans(animationImage[0], 0f, 1f, 0f, 0f, 0f, 0f,
                500, 500);
        viewAnimation.alphaTrans(animationImage[1], 0f, 1f, 0f, 0f, 0f, 0f,
                500, 500);
        
        animation("The plane of the coil is parallel to the direction of the magnetic field", "t2_02_01_a05");
        
        if (buttonNotClicked) {
            postThreadDelayed(new Runnable()
            {
                public void run()
                {
                    animation3();
                }
            }, 6000);
        }
        
    }
    
    /**
     * Step three shows frame 2 with no arrows and no finger images.
     */
    public void animation3()
    {
        disposeAll();
        showHide(false);
        
        showHide(2);
        notclicked = true;
        image[20].clearAnimation();
        image[21].clearAnimation();
        image[20].setVisibility(View.INVISIBLE);
        image[21].setVisibility(View.INVISIBLE);
        
        anim4 = true;
        
        animation(
                "Applying the left-hand rule to side AB and CD of this coil",
                "t2_02_01_a04");
        
        if (buttonNotClicked) {
            postThreadDelayed(new Runnable()
            {
                public void run()
                {
                    animation4();
                }
            }, 6000);
        }
        
    }
    
    /**
     * Step four shows frame 3. showHide(true) first makes image[10] and all three labels visible,
     * then the lines after it hide image[10], text[14] and text[15] again. That leaves image[20]
     * and text[13], so the order of these calls sets the final visibility.
     */
    public void animation4()
    {
        disposeAll();
        showHide(3);
        showHide(true);
        
        image[10].clearAnimation();
        image[21].clearAnimation();
        image[10].setVisibility(View.INVISIBLE);
        image[21].setVisibility(View.INVISIBLE);
        
        image[20].clearAnimation();
        image[20].setVisibility(View.VISIBLE);
        
        viewAnimation.alphaTrans(animationImage[0], 0f, 1f, 0f, 0f, 0f, 0f,
                500, 500);
        viewAnimation.alphaTrans(animationImage[1], 0f, 1f, 0f, 0f, 0f, 0f,
                500, 500);
        
        anim4 = true;
        
        animation(
                "With the index finger pointing towards the direction of magnetic field",
                "t2_02_01_a05");
        
        // The finger image and its label fade in only when notclicked is still true from an
        // earlier step; the flag is then cleared.
        if (notclicked) {
            viewAnimation.alphaTrans(image[20], 0f, 1f, 0f, 0f, 0f, 0f, 500, 0);
            
            viewAnimation.alphaTrans(text[13], 0f, 1f, 0f, 0f,
                    MkWidgetUtil.getDpAsPerResolutionX(-10), 0f, 500, 400);
            
            notclicked = false;
        }
        
        text[14].setVisibility(View.INVISIBLE);
        text[15].setVisibility(View.INVISIBLE);
        
        if (buttonNotClicked) {
            postThreadDelayed(new Runnable()
            {
                public void run()
                {
                    animation5();
                }
            }, 6000);
        }
        
    }
    
    /**
     * Step five shows frame 4 and image[21], fades in the red arrows, and redisplays the green
     * ones. showHide(4) clears all arrows, so it must run before arrows 0 and 1 are set visible.
     */
    public void animation5()
    {
        disposeAll();
        
        showHide(true);
        showHide(4);
        
        image[10].clearAnimation();
        image[20].clearAnimation();
        image[10].setVisibility(View.INVISIBLE);
        image[20].setVisibility(View.INVISIBLE);
        
        image[21].clearAnimation();
        image[21].setVisibility(View.VISIBLE);
        
        viewAnimation.alphaTrans(animationImage[2], 0f, 1f, 0f, 0f, 0f, 0f,
                500, 500);
        viewAnimation.alphaTrans(animationImage[3], 0f, 1f, 0f, 0f, 0f, 0f,
                500, 500);
        animationImage[0].setVisibility(View.VISIBLE);
        animationImage[1].setVisibility(View.VISIBLE);
        
        animation("The middle finger in the direction of the current", "t2_02_01_a06");
        
        text[15].setVisibility(View.INVISIBLE);
        
        if (notclicked) {
            viewAnimation.alphaTrans(image[21], 0f, 1f, 0f, 0f, 0f, 0f, 500, 0);
            viewAnimation.alphaTrans(text[14], 0f, 1f, 0f, 0f,
                    MkWidgetUtil.getDpAsPerResolutionX(-10), 0f, 500, 400);
            notclicked = false;
        }
        // This fade runs whatever the value of notclicked, so text[14] fades in on every entry to
        // this step.
        viewAnimation.alphaTrans(text[14], 0f, 1f, 0f, 0f,
                MkWidgetUtil.getDpAsPerResolutionX(-10), 0f, 500, 400);
        
        if (buttonNotClicked) {
            postThreadDelayed(new Runnable()
            {
                public void run()
                {
                    animation6();
                }
            }, 6000);
        }
        
    }
    
    /**
     * Step six shows frame 5 with green and red arrows. image[10] stays visible from
     * showHide(true), and it fades in only when notclicked is true.
     */
    public void animation6()
    {
        disposeAll();
        image[21].clearAnimation();
        image[20].clearAnimation();
        image[21].setVisibility(View.INVISIBLE);
        image[20].setVisibility(View.INVISIBLE);
        
        showHide(true);
        showHide(5);
        animation("Thumb pointing towards the direction of force", "t2_02_01_a07");
        
        animationImage[0].setVisibility(View.VISIBLE);
        animationImage[1].setVisibility(View.VISIBLE);
        animationImage[2].setVisibility(View.VISIBLE);
        animationImage[3].setVisibility(View.VISIBLE);
        
        if (notclicked) {
            viewAnimation.alphaTrans(image[10], 0f, 1f, 0f, 0f, 0f, 0f, 500, 0);
            
            viewAnimation.alphaTrans(text[15], 0f, 1f, 0f, 0f,
                    MkWidgetUtil.getDpAsPerResolutionX(-10), 0f, 500, 400);
        }
        // Cleared outside the guard, so the flag is false after this step whatever its earlier
        // value.
        notclicked = false;
        
        if (buttonNotClicked) {
            postThreadDelayed(new Runnable()
            {
                public void run()
                {
                    animation7();
                }
            }, 6000);
        }
        
    }
    
    /**
     * Step seven shows frame 6 with the earlier four arrows and fades in the first yellow arrow.
     */
    public void animation7()
    {
        disposeAll();
        image[21].clearAnimation();
        image[20].clearAnimation();
        image[21].setVisibility(View.INVISIBLE);
        image[20].setVisibility(View.INVISIBLE);
        
        showHide(true);
        showHide(6);
        animation("On side AB, the direction of force is downwards", "t2_02_01_a08");
        
        animationImage[0].setVisibility(View.VISIBLE);
        animationImage[1].setVisibility(View.VISIBLE);
        animationImage[2].setVisibility(View.VISIBLE);
        animationImage[3].setVisibility(View.VISIBLE);
        
        viewAnimation.alphaTrans(animationImage[4], 0f, 1f, 0f, 0f, 0f, 0f,
                500, 500);
        
        if (buttonNotClicked) {
            postThreadDelayed(new Runnable()
            {
                public void run()
                {
                    animation8();
                }
            }, 6000);
        }
        
    }
    
    /**
     * Step eight shows frame 7 with arrows 0-4 and fades in the second yellow arrow.
     */
    public void animation8()
    {
        disposeAll();
        image[21].clearAnimation();
        image[20].clearAnimation();
        image[21].setVisibility(View.INVISIBLE);
        image[20].setVisibility(View.INVISIBLE);
        
        showHide(7);
        showHide(true);
        
        animationImage[0].setVisibility(View.VISIBLE);
        animationImage[1].setVisibility(View.VISIBLE);
        animationImage[2].setVisibility(View.VISIBLE);
        animationImage[3].setVisibility(View.VISIBLE);
        animationImage[4].setVisibility(View.VISIBLE);
        
        viewAnimation.alphaTrans(animationImage[5], 0f, 1f, 0f, 0f, 0f, 0f,
                500, 500);
        animation("On side CD, the direction of force is upwards", "t2_02_01_a09");
        
        if (buttonNotClicked) {
            postThreadDelayed(new Runnable()
            {
                public void run()
                {
                    animation9();
                }
            }, 6000);
        }
        
    }
    
    /**
     * Step nine shows frame 8 with arrows 0-5 and fades in the circular arrow. It queues no
     * further step, so the chain ends here.
     */
    public void animation9()
    {
        disposeAll();
        image[21].clearAnimation();
        image[20].clearAnimation();
        image[21].setVisibility(View.INVISIBLE);
        image[20].setVisibility(View.INVISIBLE);
        
        showHide(8);
        showHide(true);
        animation("The coil turns in anti-clockwise direction", "t2_02_01_a10");
        
        animationImage[0].setVisibility(View.VISIBLE);
        animationImage[1].setVisibility(View.VISIBLE);
        animationImage[2].setVisibility(View.VISIBLE);
        animationImage[3].setVisibility(View.VISIBLE);
        animationImage[4].setVisibility(View.VISIBLE);
        animationImage[5].setVisibility(View.VISIBLE);
        
        viewAnimation.alphaTrans(animationImage[6], 0f, 1f, 0f, 0f, 0f, 0f,
                500, 500);
        
        // Two seconds later this records state "1", stops auto-advance, makes all nine thumbnails
        // and text[1] clickable, disables image[19] because it is this step's thumbnail, and
        // recolours text[1] and text[0]. It runs on every entry to step nine, including replays.
        postThreadDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                pref.setScreenState("1");
                buttonNotClicked = false;
                for (int i = 11; i < 20; i++) {
                    image[i].setOnClickListener(CustomView_T2_02_01_a.this);
                }
                text[1].setOnClickListener(CustomView_T2_02_01_a.this);
                image[19].setEnabled(false);
                text[1].setBackground(MediaHelper
                        .createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 180f));
                text[0].setBackground(MediaHelper
                        .createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180f));
            }
        }, 2000);
        
    }
    
    /**
     * Expects p from 11 to 19. For example, enableClick(13) enables thumbnails 11-19 and then
     * disables 13, so only the step on screen cannot be tapped again.
     */
    public void enableClick(int p)
    {
        for (int i = 11; i < 20; i++) {
            image[i].setEnabled(true);
        }
        image[p].setEnabled(false);
    }
    
    /**
     * A thumbnail tap updates the enabled state and then replays its step; that step continues the
     * chain only if buttonNotClicked is still true.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            // step1 has no case, so a click on text[0] does nothing here.
            case R.id.step2:
                MediaHelper.updateLeftValue(1);
                break;
            case R.id.step3:
                MediaHelper.updateLeftValue(2);
                break;
            case R.id.step4:
                MediaHelper.updateLeftValue(3);
                break;
            case R.id.step5:
                MediaHelper.updateLeftValue(4);
                break;
            
            case R.id.step6:
                MediaHelper.updateLeftValue(5);
                break;
            
            case R.id.animation11:
                enableClick(11);
                animation1();
                break;
            
            case R.id.animation22:
                enableClick(12);
                animation2();
                break;
            case R.id.animation33:
                enableClick(13);
                animation3();
                break;
            case R.id.animation44:
                enableClick(14);
                animation4();
                break;
            case R.id.animation55:
                enableClick(15);
                animation5();
                break;
            case R.id.animation66:
                enableClick(16);
                animation6();
                break;
            case R.id.animation77:
                enableClick(17);
                animation7();
                break;
            case R.id.animation88:
                enableClick(18);
                animation8();
                break;
            case R.id.animation99:
                enableClick(19);
                animation9();
                break;
        }
        
    }
    
    /**
     * p indexes image and callers pass 0-8, so exactly one frame is left visible. The loop bounds
     * assume image holds at least 9 entries and animationImage at least 7.
     */
    public void showHide(int p)
    {
        for (int i = 0; i < 9; i++) {
            image[i].setVisibility(View.INVISIBLE);
        }
        image[p].setVisibility(View.VISIBLE);
        
        // Stops at index 6, leaving the center circuit, animationImage[7], untouched.
        for (int j = 0; j < 7; j++) {
            animationImage[j].clearAnimation();
            animationImage[j].setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * true shows, and false hides, the three finger labels and image[10]. Each view's animation is
     * cleared first, so a running fade does not go on drawing over the new visibility.
     */
    public void showHide(boolean val)
    {
        if (val) {
            
            text[13].clearAnimation();
            text[14].clearAnimation();
            text[15].clearAnimation();
            image[10].clearAnimation();
            text[13].setVisibility(View.VISIBLE);
            text[14].setVisibility(View.VISIBLE);
            text[15].setVisibility(View.VISIBLE);
            image[10].setVisibility(View.VISIBLE);
            
        } else {
            
            text[13].clearAnimation();
            text[14].clearAnimation();
            text[15].clearAnimation();
            image[10].clearAnimation();
            
            text[13].setVisibility(View.INVISIBLE);
            text[14].setVisibility(View.INVISIBLE);
            text[15].setVisibility(View.INVISIBLE);
            image[10].setVisibility(View.INVISIBLE);
            
        }
    }
}
