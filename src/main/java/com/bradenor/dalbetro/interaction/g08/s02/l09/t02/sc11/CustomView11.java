/*
 * Runs one quiz screen of six two-choice groups. The constructor inflates the layout, slides the
 * top bar in, hides each group's two feedback children, wires a listener to every radio button and
 * plays the opening clip. Each listener shows one feedback child, locks buttons and asks
 * playAssociatedComponents for a clip from audioFileIds. One listener per group counts as the
 * scoring choice: it raises the shared counter from 10, and the sixth such click brings it to 16
 * and plays the closing clip.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc11;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * The view's only child is the inflated root, so every lookup below searches that tree.
 */
public class CustomView11 extends LinearLayout
  {

    /**
     * Clip indices: 0 plays on construction, 1 after a scoring choice, 2 after a non-scoring one,
     * and 3 once counter reaches 16. The array is public and static, so replacing an entry changes
     * the clip for every instance.
     */
    public static String[] audioFileIds = {"cbse_g08_s02_l09_t02_f11_vo1","cbse_g08_s02_l09_t02_f3_positive","cbse_g08_s02_l09_t02_f3_negative","cbse_g08_s02_l09_t02_f11_vo2"};

    public LayoutInflater  mInflater;
    public RelativeLayout  rootContainer;
    public RelativeLayout  rootLayout;

    /**
     * Set to 10 in the constructor. Each of the six scoring listeners adds 1 and then checks for
     * 16, so the closing clip needs all six: 10 + 6 = 16.
     */
    public int             counter;

    public RelativeLayout  LEFTContainer;

    public LinearLayout    NOP;
    public RelativeLayout  NOPONE, NOPTWO;
    public RadioButton     NOPONERB1, NOPONERB2, NOPTWORB1, NOPTWORB2;
    /**
     * Found by id and given the "wrong" (r) or "right" (w) bitmap in the constructor; no listener
     * changes them afterwards.
     */
    public ImageView       r1, r2, w1, w2;

    public LinearLayout    ZF;
    public RelativeLayout  ZFONE, ZFTWO;
    public RadioButton     ZFONERB1, ZFONERB2, ZFTWORB1, ZFTWORB2;
    public ImageView       r3, r4, w3, w4;

    public LinearLayout    RP;
    public RelativeLayout  RPONE, RPTWO;
    public RadioButton     RPONERB1, RPONERB2, RPTWORB1, RPTWORB2;
    public ImageView       r5, r6, w5, w6;

    public LinearLayout    topright, grayLayout;

    public CustomView11( Context context )
      {
        super(context);

        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc11, null);
        // Must come before the findViewById calls on this view, which only reach views already
        // attached below it.
        addView(rootContainer);

        counter = 10;

        r1 = (ImageView)findViewById(R.id.REDBUTTON1);
        r2 = (ImageView)findViewById(R.id.REDBUTTON2);
        r3 = (ImageView)findViewById(R.id.REDBUTTON3);
        r4 = (ImageView)findViewById(R.id.REDBUTTON4);
        r5 = (ImageView)findViewById(R.id.REDBUTTON5);
        r6 = (ImageView)findViewById(R.id.REDBUTTON6);
        w1 = (ImageView)findViewById(R.id.GREENBUTTON1);
        w2 = (ImageView)findViewById(R.id.GREENBUTTON2);
        w3 = (ImageView)findViewById(R.id.GREENBUTTON3);
        w4 = (ImageView)findViewById(R.id.GREENBUTTON4);
        w5 = (ImageView)findViewById(R.id.GREENBUTTON5);
        w6 = (ImageView)findViewById(R.id.GREENBUTTON6);

        // With the numbers passed below, the bar's Y moves from the scaled -500 to the scaled 10
        // over 1000 ms with no delay.
        topright = (LinearLayout) rootContainer.findViewById(R.id.llTOP);


        // slide the top bar down into view
        runAnimationTrans( topright, "Y",1000,0,MkWidgetUtil.getDpAsPerResolutionX(-500),MkWidgetUtil.getDpAsPerResolutionX(10));

        NOPONE = (RelativeLayout) rootContainer.findViewById(R.id.rlNOPBUTTON1);
        NOPTWO = (RelativeLayout) rootContainer.findViewById(R.id.rlNOPBUTTON2);

        ZFONE = (RelativeLayout) rootContainer.findViewById(R.id.rlZFBUTTON1);
        ZFTWO = (RelativeLayout) rootContainer.findViewById(R.id.rlZFBUTTON2);

        RPONE = (RelativeLayout) rootContainer.findViewById(R.id.rlRPBUTTON1);
        RPTWO = (RelativeLayout) rootContainer.findViewById(R.id.rlRPBUTTON2);

        // Children 0 and 1 of each group are cast to RadioButton, so the layout must keep them
        // first or these casts throw ClassCastException. Children 2 and 3 are the feedback views
        // that the listeners fade in.
        NOPONERB1 = (RadioButton) NOPONE.getChildAt(0);
        NOPONERB2 = (RadioButton) NOPONE.getChildAt(1);
        NOPTWORB1 = (RadioButton) NOPTWO.getChildAt(0);
        NOPTWORB2 = (RadioButton) NOPTWO.getChildAt(1);

        ZFONERB1 = (RadioButton) ZFONE.getChildAt(0);
        ZFONERB2 = (RadioButton) ZFONE.getChildAt(1);
        ZFTWORB1 = (RadioButton) ZFTWO.getChildAt(0);
        ZFTWORB2 = (RadioButton) ZFTWO.getChildAt(1);

        RPONERB1 = (RadioButton) RPONE.getChildAt(0);
        RPONERB2 = (RadioButton) RPONE.getChildAt(1);
        RPTWORB1 = (RadioButton) RPTWO.getChildAt(0);
        RPTWORB2 = (RadioButton) RPTWO.getChildAt(1);

        r1.setImageBitmap( MediaHelper.loadImage("wrong"));
        w1.setImageBitmap( MediaHelper.loadImage("right"));
        r2.setImageBitmap( MediaHelper.loadImage("wrong"));
        w2.setImageBitmap( MediaHelper.loadImage("right"));
        r3.setImageBitmap( MediaHelper.loadImage("wrong"));
        w3.setImageBitmap( MediaHelper.loadImage("right"));
        r4.setImageBitmap( MediaHelper.loadImage("wrong"));
        w4.setImageBitmap( MediaHelper.loadImage("right"));
        r5.setImageBitmap( MediaHelper.loadImage("wrong"));
        w5.setImageBitmap( MediaHelper.loadImage("right"));
        r6.setImageBitmap( MediaHelper.loadImage("wrong"));
        w6.setImageBitmap( MediaHelper.loadImage("right"));

        // Every group starts with children 2 and 3 at alpha 0. The buttons sit in a RelativeLayout
        // rather than a RadioGroup, so Android does not uncheck one button when the other is
        // picked, and the scoring listeners do that by hand.
        NOPONE.getChildAt(0).setOnClickListener(NOPONE1clicklistener);
        NOPONE.getChildAt(2).setAlpha(0f);
        NOPONE.getChildAt(1).setOnClickListener(NOPONE2clicklistener);
        NOPONE.getChildAt(3).setAlpha(0f);

        NOPTWO.getChildAt(0).setOnClickListener(NOPTWO1clicklistener);
        NOPTWO.getChildAt(2).setAlpha(0f);
        NOPTWO.getChildAt(1).setOnClickListener(NOPTWO2clicklistener);
        NOPTWO.getChildAt(3).setAlpha(0f);

        ZFONE.getChildAt(3).setAlpha(0f);
        ZFONE.getChildAt(0).setOnClickListener(ZFONE1clicklistener);
        ZFONE.getChildAt(2).setAlpha(0f);
        ZFONE.getChildAt(1).setOnClickListener(ZFONE2clicklistener);
        ZFONE.getChildAt(3).setAlpha(0f);

        ZFTWO.getChildAt(3).setAlpha(0f);
        ZFTWO.getChildAt(0).setOnClickListener(ZFTWO1clicklistener);
        ZFTWO.getChildAt(2).setAlpha(0f);
        ZFTWO.getChildAt(1).setOnClickListener(ZFTWO2clicklistener);
        ZFTWO.getChildAt(3).setAlpha(0f);

        RPONE.getChildAt(3).setAlpha(0f);
        RPONE.getChildAt(0).setOnClickListener(RPONE1clicklistener);
        RPONE.getChildAt(2).setAlpha(0f);
        RPONE.getChildAt(1).setOnClickListener(RPONE2clicklistener);
        RPONE.getChildAt(3).setAlpha(0f);

        RPTWO.getChildAt(3).setAlpha(0f);
        RPTWO.getChildAt(0).setOnClickListener(RPTWO1clicklistener);
        RPTWO.getChildAt(2).setAlpha(0f);
        RPTWO.getChildAt(1).setOnClickListener(RPTWO2clicklistener);
        RPTWO.getChildAt(3).setAlpha(0f);


        // Plays audioFileIds[0] once the screen is built.
        playAssociatedComponents(0);

        MediaHelper.triggerRedraw();
      }

    /**
     * Static, so it needs no instance. An index outside 0 to 3 would throw
     * ArrayIndexOutOfBoundsException, but playAssociatedComponents only passes 0 to 3.
     */
    public static void setAudioHandler( int index )
      {
        MediaHelper.playAudio(audioFileIds[index]);
      }

    /**
     * Non-scoring choice: shows child 3, locks only this button and plays clip 2, so the second
     * button stays open for a retry.
     */
    public View.OnClickListener NOPONE1clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            NOPONE.getChildAt(2).setAlpha(0f);
            NOPONE.getChildAt(3).setAlpha(1f);
            NOPONE.getChildAt(0).setClickable(false);
            NOPONERB1.setClickable(false);
            playAssociatedComponents(2);
        }
    };

    /**
     * Scoring choice for this group: shows child 2, locks both buttons and clears the first
     * button's check. It plays clip 1 and then raises counter.
     */
    public View.OnClickListener NOPONE2clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            NOPONE.getChildAt(2).setAlpha(1f);
            NOPONE.getChildAt(3).setAlpha(0f);
            playAssociatedComponents(1);
            NOPONERB2.setClickable(false);
            NOPONERB1.setChecked(false);
            NOPONERB1.setClickable(false);
            counter++;
            // The test is equality, so clip 3 plays on the click that brings counter from 15 to
            // 16.
            if(counter == 16)
            {
                playAssociatedComponents(3);
            }
        }

    };

    /**
     * In this group the first button scores, so this mirrors NOPONE2clicklistener: child 3 is
     * shown, and the second button is cleared and locked.
     */
    public View.OnClickListener NOPTWO1clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            NOPTWO.getChildAt(2).setAlpha(0f);
            NOPTWO.getChildAt(3).setAlpha(1f);
            NOPTWORB2.setClickable(false);
            NOPTWORB2.setChecked(false);
            NOPTWORB1.setClickable(false);
            playAssociatedComponents(1);
            counter++;
            if(counter == 16)
            {
                playAssociatedComponents(3);
            }
        }

    };

    /**
     * Non-scoring: only the second button is locked, so the first can still be picked.
     */
    public View.OnClickListener NOPTWO2clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            NOPTWO.getChildAt(2).setAlpha(1f);
            NOPTWO.getChildAt(3).setAlpha(0f);
            NOPTWORB2.setClickable(false);
            playAssociatedComponents(2);
        }

    };

    /**
     * Scoring choice: clears and locks the second button, locks this one, and counts.
     */
    public View.OnClickListener ZFONE1clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            ZFONE.getChildAt(2).setAlpha(0f);
            ZFONE.getChildAt(3).setAlpha(1f);
            ZFONERB2.setChecked(false);
            ZFONERB2.setClickable(false);
            ZFONERB1.setClickable(false);
            counter++;
            playAssociatedComponents(1);
            if(counter == 16)
            {
                playAssociatedComponents(3);
            }
        }

    };

    /**
     * Non-scoring: locks only the second button and plays clip 2.
     */
    public View.OnClickListener ZFONE2clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            ZFONE.getChildAt(2).setAlpha(1f);
            ZFONE.getChildAt(3).setAlpha(0f);
            ZFONERB2.setClickable(false);
            playAssociatedComponents(2);
        }

    };

    /**
     * Non-scoring: child 0 is the same view as ZFTWORB1, so only the first button is locked.
     */
    public View.OnClickListener ZFTWO1clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            ZFTWO.getChildAt(2).setAlpha(0f);
            ZFTWO.getChildAt(3).setAlpha(1f);
            ZFTWO.getChildAt(0).setClickable(false);
            playAssociatedComponents(2);
        }

    };

    /**
     * Scoring choice: locks children 1 and 0 and also ZFTWORB1, which is child 0 again, then
     * clears its check and counts.
     */
    public View.OnClickListener ZFTWO2clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            ZFTWO.getChildAt(2).setAlpha(1f);
            ZFTWO.getChildAt(3).setAlpha(0f);
            ZFTWO.getChildAt(1).setClickable(false);
            ZFTWO.getChildAt(0).setClickable(false);
            ZFTWORB1.setChecked(false);
            ZFTWORB1.setClickable(false);
            playAssociatedComponents(1);
            counter++;
            if(counter == 16)
            {
                playAssociatedComponents(3);
            }
        }

    };

    /**
     * Non-scoring: locks the first button and leaves the second open.
     */
    public View.OnClickListener RPONE1clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            RPONE.getChildAt(2).setAlpha(0f);
            RPONE.getChildAt(3).setAlpha(1f);
            RPONERB1.setClickable(false);
            playAssociatedComponents(2);
        }

    };

    /**
     * Scoring choice: clears the first button's check, locks both buttons and counts before
     * playing clip 1.
     */
    public View.OnClickListener RPONE2clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            RPONE.getChildAt(2).setAlpha(1f);
            RPONE.getChildAt(3).setAlpha(0f);
            RPONERB1.setChecked(false);
            RPONERB1.setClickable(false);
            RPONERB2.setClickable(false);
            counter++;
            playAssociatedComponents(1);
            if(counter == 16)
            {
                playAssociatedComponents(3);
            }
        }

    };

    /**
     * Scoring choice: clears and locks the second button, locks the first, and counts.
     */
    public View.OnClickListener RPTWO1clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            RPTWO.getChildAt(2).setAlpha(0f);
            RPTWO.getChildAt(3).setAlpha(1f);
            RPTWORB2.setChecked(false);
            RPTWORB2.setClickable(false);
            RPTWORB1.setClickable(false);
            counter++;
            playAssociatedComponents(1);
            if(counter == 16)
            {
                playAssociatedComponents(3);
            }
        }

    };

    /**
     * Non-scoring: locks the second button only and plays clip 2.
     */
    public View.OnClickListener RPTWO2clicklistener        = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            RPTWO.getChildAt(2).setAlpha(1f);
            RPTWO.getChildAt(3).setAlpha(0f);
            RPTWORB2.setClickable(false);
            playAssociatedComponents(2);
        }

    };

    /**
     * The parameter shadows the field counter and is only a clip index. Cases 0 to 3 pass the same
     * number to setAudioHandler, and any other value plays nothing, so an out-of-range index never
     * reaches the array.
     */
    public void playAssociatedComponents(int counter)
      {
        switch (counter)
          {
            case 0:setAudioHandler(0);
              break;
            case 1:setAudioHandler(1);
              break;
            case 2:setAudioHandler(2);
              break;
            case 3:setAudioHandler(3);
              break;
          }
      }

    /**
     * Wraps one ObjectAnimator in an AnimatorSet. The property string names a float setter on the
     * view, so "Y" drives setY. Duration and delay are set on the set, which passes the duration
     * to its child. No reference is kept, so the animation cannot be cancelled later.
     */
    public void runAnimationTrans(View view, String property, int duration, int delay, float from, float to)
      {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, property, from, to);
        set.play(anim);
        set.setDuration(duration);
        set.setStartDelay(delay);
        set.start();
      }
  }
