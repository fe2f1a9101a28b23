/*
 * Runs a quiz screen that steps through six pairs of water-use statements. Each pair is shown in a
 * left box and a right box, with a dustbin target under each box. Touching a dustbin marks the
 * shown pair as answered in the flags q1–q6 and plays a positive or negative sound. The arrow
 * overlays step backward and forward, and forward is unlocked only once the shown pair has been
 * answered. The current position is not kept as an index; every handler finds the pair by
 * comparing Text_leftside's text with text11…text61. After the sixth pair, going forward opens a
 * summary panel whose twelve items fade in one after another the first time it is shown.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t04.sc02;

import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

/**
 * All view references and answer state live in public fields that the inner touch listener and the
 * helper methods read and write directly, so the screen's state is spread across these fields
 * rather than passed between calls.
 */
public class CustomView extends MSView implements View.OnClickListener {


    public RelativeLayout SummaryLay,Box_leftside,Dustbin_leftside,Box_rightside,Dustbin_rightside;
    public TextView txt1,txt2,txt3,txt4,txt5,txt6,Text_leftside,Text_rightside,Next,Previous;
    public ImageView Image1,Image2,Image3,Image4,Image5,Image6,Arrow_Leftside,Arrow_rightside,Arrow_LeftsideLay,Arrow_rightsideLay;
    /**
     * Six statement pairs: textN1 goes on the left box and textN2 on the right. Handlers identify
     * the current pair by comparing strings, so every left string must stay distinct or stepping
     * between pairs becomes ambiguous.
     */
    public String text11,text12,text21,text22,text31,text32,text41,text42,text51,text52,text61,text62;

    public Context ctx;
    public RelativeLayout rootContainer;
    /**
     * q1–q6 are set to 1 by questionStr when the pair whose left text is text11…text61 is
     * answered, and nothing here resets them to 0. CountSummaryLay is 0 until the summary has been
     * animated once, then 1. q7 becomes 1 when the summary opens.
     */
    public int q6 = 0, q2 = 0

            ,q3 = 0,q4 = 0,q5 = 0,q1 = 0,q7 = 0,CountSummaryLay = 0,a1 =0;


    /**
     * Inflates the layout, binds views and sets the initial locked state, then registers cleanup
     * for when the screen is destroyed.
     */
    public CustomView(Context context) {
        super(context);


        this.ctx = context;
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // load the layout
        rootContainer = (RelativeLayout)layoutInflater.inflate(R.layout.cbse_g07_s02_l18_t4_1,
                null);

        addView(rootContainer);

        // Must run after addView, because findViewById searches this view's children; called
        // earlier, the lookups return null and the listener setup that follows throws.
        loadContainer();

        /* Release resources when the screen is destroyed */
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
     * Binds every view, attaches touch listeners, loads the six statement pairs, shows pair 1 with
     * all controls locked, and starts the intro audio whose completion unlocks the dustbins.
     */
    private void loadContainer() {

        SummaryLay = (RelativeLayout)findViewById(R.id.SummaryLay);

        Box_leftside = (RelativeLayout)findViewById(R.id.Box_leftside);
        Dustbin_leftside = (RelativeLayout)findViewById(R.id.Dustbin_leftside);

        Box_rightside = (RelativeLayout)findViewById(R.id.Box_rightside);
        Dustbin_rightside = (RelativeLayout)findViewById(R.id.Dustbin_rightside);

        txt1 = (TextView)findViewById(R.id.txt1);
        txt2 = (TextView)findViewById(R.id.txt2);
        txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        txt5 = (TextView)findViewById(R.id.txt5);
        txt6 = (TextView)findViewById(R.id.txt6);


        Image1 = (ImageView)findViewById(R.id.Image1);
        Image2 = (ImageView)findViewById(R.id.Image2);
        Image3 = (ImageView)findViewById(R.id.Image3);
        Image4 = (ImageView)findViewById(R.id.Image4);
        Image5 = (ImageView)findViewById(R.id.Image5);
        Image6 = (ImageView)findViewById(R.id.Image6);

        Text_leftside = (TextView)findViewById(R.id.Text_leftside);
        Text_rightside = (TextView)findViewById(R.id.Text_rightside);
        Next = (TextView)findViewById(R.id.Next);
        Previous = (TextView)findViewById(R.id.Previous);

        Arrow_rightside = (ImageView)findViewById(R.id.Arrow_rightside);
        Arrow_Leftside = (ImageView)findViewById(R.id.Arrow_Leftside);
        Arrow_rightsideLay = (ImageView)findViewById(R.id.Arrow_rightsideLay);
        Arrow_LeftsideLay = (ImageView)findViewById(R.id.Arrow_LeftsideLay);

        // One listener instance per view; onTouch tells the views apart by comparing references,
        // so only views tested there get any behaviour.
        Dustbin_leftside.setOnTouchListener(new CustomTouchListener());
        Dustbin_leftside.setOnTouchListener(new CustomTouchListener());
        Dustbin_rightside.setOnTouchListener(new CustomTouchListener());

        Arrow_rightsideLay.setOnTouchListener(new CustomTouchListener());
        Arrow_LeftsideLay.setOnTouchListener(new CustomTouchListener());

        text11 = "Throw oil and fats into the drain";
        text12 = "Throw oil and fats in the dustbin";

        text21 = "Turn off water while brushing teeth";
        text22 = "Keep the water running";

        text31 = "Use hose pipes to wash your vehicles";
        text32 = "Use water buckets to wash your vehicles";

        text41 = "Use dishwasher to wash utensils";
        text42 = "Use tap water to wash utensils";

        text51 = "Wash vegetables in running water";
        text52 = "Store the water in a pan and wash the vegetables from it";

        text61 = "Use hose to clean driveways and sidewalks";
        text62 = "Use broom to clean driveways and sidewalks";

        // The screen opens on pair 1, and the rest of the logic reads this text to know where it
        // is.
        Text_leftside.setText(text11);
        Text_rightside.setText(text12);

        // Android does not call an OnTouchListener on a disabled view, so disabling the arrows and
        // dustbins blocks all input until playAudio's completion callback enables the dustbins;
        // the 0.3 alpha dims the Next/Previous labels to match.
        Arrow_rightsideLay.setEnabled(false);
        Arrow_LeftsideLay.setEnabled(false);
        Previous.setAlpha((float)0.3);
        Next.setAlpha((float)0.3);
        Dustbin_leftside.setEnabled(false);
        Dustbin_rightside.setEnabled(false);

        // Audio id 1 is the only id that triggers the follow-up clip and the delayed dustbin
        // unlock in playAudio.
        playAudio(1, "cbse_g07_s02_l18_t4_1");

    }

    /**
     * Animates alpha, translation and scale of one view from their start to end values over
     * durationAnim ms after delay ms, all together, and makes the view visible straight away. The
     * summary calls pass translation 0→0 and scale 1→1, so only the fade from 0 to 1 is seen.
     */
    public void animSet(final View layoutParent, int rep, int translateXStart, int translateXEnd, int translateYStart, int translateYEnd,
                        float fadeInStart, float fadeInEnd, float fromX,float toX,float fromY,float toY,int durationAnim,int delay){

        // fadeIn animation.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(layoutParent, "alpha", fadeInStart, fadeInEnd);
        fadeIn.setDuration(durationAnim);
        fadeIn.setStartDelay(delay);
        fadeIn.start();

        // Translate animations.
        final ObjectAnimator translateY = ViewHelper.animateFloatProperty(layoutParent, "translationY", new float[]
                {translateYStart, translateYEnd}, durationAnim, delay);
        final ObjectAnimator translateX = ViewHelper.animateFloatProperty(layoutParent, "translationX", new float[]
                {translateXStart, translateXEnd}, durationAnim, delay);

        ObjectAnimator scaleX = ViewHelper.animateFloatProperty(layoutParent,"scaleX",new float[]{fromX,toX},durationAnim,delay);

        ObjectAnimator scaleY = ViewHelper.animateFloatProperty(layoutParent,"scaleY",new float[]{fromY,toY},durationAnim,delay);


        scaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Play fade, translate and scale animations together.
        AnimatorSet translateAndFadeSet = new AnimatorSet();
        translateAndFadeSet.playTogether(fadeIn, translateY, translateX,scaleX,scaleY);
        translateAndFadeSet.start();
        // Visibility is set as soon as the animations start, so a view hidden earlier shows at
        // whatever alpha it currently has until its delayed fade begins.
        layoutParent.setVisibility(View.VISIBLE);
    }

    /**
     * Handles press feedback on ACTION_DOWN and the actual action on ACTION_UP for both dustbins
     * and both arrow overlays.
     */
    public class CustomTouchListener implements View.OnTouchListener {

        private CustomTouchListener() {}

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            int eventID = event.getAction();

            switch (eventID) {

                // Swaps in a pressed image for visual feedback. Returning true claims the gesture,
                // which is what lets the same view receive the matching ACTION_UP.
                case MotionEvent.ACTION_DOWN: {

                    if (view == Dustbin_leftside) {

                        Box_leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_1b")));}

                    else if (view == Dustbin_rightside) {
                        Box_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_1b")));

                    }

                    else if (view == Arrow_LeftsideLay) {
                        Arrow_Leftside.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow3")));

                    }

                    else if (view == Arrow_rightsideLay) {
                        Arrow_rightside.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow3")));

                    }



                    return true;
                }

                case MotionEvent.ACTION_UP: {

                    // Answering via the left dustbin: questionStr records the answer and updates
                    // the boxes, and then the sound is picked. The left text is read after
                    // questionStr, which does not change it.
                    if (view == Dustbin_leftside) {
                        questionStr();
                        // The left dustbin plays the positive sound only on pair 2 (text21) and
                        // the negative sound on every other pair.
                        if (Text_leftside.getText().toString().equals(text21)) {
                            MediaHelper.playAudio("cbse_g07_s02_l18_positive_sfx1");
                        }

                        else{

                            MediaHelper.playAudio("cbse_g07_s02_l18_negative_sfx");
                        }
                    }


                    else if (view == Dustbin_rightside) {
                        // The right dustbin uses the mirror rule: negative on pair 2, positive on
                        // all others.
                        questionStr();
                        if (Text_leftside.getText().toString().equals(text21)) {
                            MediaHelper.playAudio("cbse_g07_s02_l18_negative_sfx");
                        }
                        else{

                            MediaHelper.playAudio("cbse_g07_s02_l18_positive_sfx1");
                        }

                    }



                    else if (view == Arrow_LeftsideLay) {

                        // Steps back one pair. The calls run in ascending order, so exactly one
                        // step happens. For example, at text31 the first call finds no match, the
                        // second moves the screen to text21, and the later calls look for text41
                        // and above, which no longer match. In descending order, text61 would
                        // cascade all the way down to text11.
                        previousStr(text21,text11,text12,"t4_1d","t4_1c","t4a2","t4a1");
                        previousStr(text31,text21,text22,"t4_1c","t4_1d","t4b2","t4b1");
                        previousStr(text41,text31,text32,"t4_1d","t4_1c","t4c1","t4c2");
                        previousStr(text51,text41,text42,"t4_1d","t4_1c","t4d1","t4d2");
                        previousStr(text61,text51,text52,"t4_1d","t4_1c","t4e1","t4e2");

                        // When Previous is pressed from the summary, the chain above has already
                        // stepped the text from text61 to text51. This block puts pair 6 back,
                        // hides the summary and zeroes the item alphas so that the next opening
                        // starts hidden.
                        if(SummaryLay.getVisibility() == View.VISIBLE) {
                            SummaryLay.setVisibility(View.INVISIBLE);

                            Image1.setAlpha((float) 0);
                            Image2.setAlpha((float) 0);
                            Image3.setAlpha((float) 0);
                            Image4.setAlpha((float) 0);
                            Image5.setAlpha((float) 0);
                            Image6.setAlpha((float) 0);

                            txt1.setAlpha((float) 0);
                            txt2.setAlpha((float) 0);
                            txt3.setAlpha((float) 0);
                            txt4.setAlpha((float) 0);
                            txt5.setAlpha((float) 0);
                            txt6.setAlpha((float) 0);


                            Text_leftside.setText(text61);
                            Text_rightside.setText(text62);
                            Box_leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_1d")));
                            Box_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_1c")));

                            Dustbin_leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4f2")));
                            Dustbin_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4f1")));

                            // Pair 6 must have been answered to reach the summary, so Next is
                            // re-enabled and the dustbins stay locked.
                            Arrow_rightsideLay.setEnabled(true);
                            Dustbin_rightside.setEnabled(false);
                            Dustbin_leftside.setEnabled(false);

                        }


                        // On pair 1 there is nothing further back, so the Previous arrow is greyed
                        // out and disabled; otherwise it stays active.
                        if (Text_leftside.getText().toString().equals(text11)) {
                            Arrow_Leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow1")));
                            Previous.setAlpha((float) 0.3);
                            Arrow_LeftsideLay.setEnabled(false);
                        }

                        else{

                            Arrow_Leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow2")));
                            Previous.setAlpha((float) 1);
                        }


                        // Back on pair 1, which must be answered for the user to have left it, so
                        // the Next arrow is shown as active.
                        if (Text_leftside.getText().toString().equals(text11)) {

                            Arrow_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow2")));
                            Next.setAlpha((float) 1);
                            Arrow_rightside.setAlpha((float)1);}

                    }


                    else if (view == Arrow_rightsideLay) {
                        Text_leftside.getText().toString();

                        // Moves forward one pair. The flag tested belongs to the destination pair:
                        // moving from text11 checks q2, which questionStr sets on text21.
                        if (Text_leftside.getText().toString().equals(text11)) {
                            // Unanswered destination: the dustbins are unlocked and both boxes get
                            // the neutral image t4_1a. Answered destination: the dustbins stay
                            // locked and the boxes get the same answered images that questionStr
                            // would set for that pair.
                            if (q2 == 0) {
                                Dustbin_leftside.setEnabled(true);
                                Dustbin_rightside.setEnabled(true);
                                nextStr(text11,text21,text22,"t4_1a","t4_1a","t4b2","t4b1");
                            }
                            else if (q2 == 1) {
                                Dustbin_leftside.setEnabled(false);
                                Dustbin_rightside.setEnabled(false);
                                nextStr(text11,text21,text22,"t4_1c","t4_1d","t4b2","t4b1");
                            }}

                        else if (Text_leftside.getText().toString().equals(text21)) {
                            if (q3 == 0) {
                                Dustbin_leftside.setEnabled(true);
                                Dustbin_rightside.setEnabled(true);
                                nextStr(text21,text31,text32,"t4_1a","t4_1a","t4c1","t4c2");
                            }
                            else if (q3 == 1) {
                                Dustbin_leftside.setEnabled(false);
                                Dustbin_rightside.setEnabled(false);
                                nextStr(text21,text31,text32,"t4_1d","t4_1c","t4c1","t4c2");
                            }}

                        else if (Text_leftside.getText().toString().equals(text31)) {
                            if (q4 == 0) {
                                Dustbin_leftside.setEnabled(true);
                                Dustbin_rightside.setEnabled(true);
                                nextStr(text31,text41,text42,"t4_1a","t4_1a","t4d1","t4d2");
                            }
                            else if (q4 == 1) {
                                Dustbin_leftside.setEnabled(false);
                                Dustbin_rightside.setEnabled(false);
                                nextStr(text31,text41,text42,"t4_1d","t4_1c","t4d1","t4d2");
                            }}

                        else if (Text_leftside.getText().toString().equals(text41)) {
                            if (q5 == 0) {
                                Dustbin_leftside.setEnabled(true);
                                Dustbin_rightside.setEnabled(true);
                                nextStr(text41,text51,text52,"t4_1a","t4_1a","t4e1","t4e2");
                            }
                            else if (q5 == 1) {
                                Dustbin_leftside.setEnabled(false);
                                Dustbin_rightside.setEnabled(false);
                                nextStr(text41,text51,text52,"t4_1d","t4_1c","t4e1","t4e2");
                            }}

                        else if (Text_leftside.getText().toString().equals(text51)) {
                            if (q6 == 0) {
                                Dustbin_leftside.setEnabled(true);
                                Dustbin_rightside.setEnabled(true);
                                nextStr(text51,text61,text62,"t4_1a","t4_1a","t4f2","t4f1");
                            }
                            else if (q6 == 1) {
                                Dustbin_leftside.setEnabled(false);
                                Dustbin_rightside.setEnabled(false);
                                nextStr(text51,text61,text62,"t4_1d","t4_1c","t4f2","t4f1");
                            }}

                        else if (Text_leftside.getText().toString().equals(text61)) {

                            // Forward from pair 6 opens the summary instead of changing the pair,
                            // so Text_leftside keeps text61 while the summary is up.
                            SummaryLay.setVisibility(View.VISIBLE);

                            if(CountSummaryLay == 0) {

                                // Staggered reveal: each item fades over 500 ms, and each start is
                                // 500 ms after the previous one. Image1 starts at 400 ms and ends
                                // at 900 ms, exactly when txt1 starts, and so on up to txt6, which
                                // starts at 5900 ms and ends at 6400 ms.
                                animSet(Image1, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 400);
                                animSet(txt1, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 900);
                                animSet(Image2, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 1400);
                                animSet(txt2, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 1900);
                                animSet(Image3, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 2400);
                                animSet(txt3, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 2900);
                                animSet(Image4, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 3400);
                                animSet(txt4, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 3900);
                                animSet(Image5, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 4400);
                                animSet(txt5, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 4900);
                                animSet(Image6, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 5400);
                                animSet(txt6, 1, 0, 0, 0, 0,(float)0, (float)1,(float)1,(float)1,(float)1,(float)1, 500, 5900);

                                // Later openings skip the animation and use the else branch.
                                CountSummaryLay = 1;
                            }
                            else{

                                // Items appear at once, undoing the zero alphas set when the
                                // summary was left through Previous.
                                Image1.setAlpha((float) 1);
                                Image2.setAlpha((float) 1);
                                Image3.setAlpha((float) 1);
                                Image4.setAlpha((float) 1);
                                Image5.setAlpha((float) 1);
                                Image6.setAlpha((float) 1);

                                txt1.setAlpha((float) 1);
                                txt2.setAlpha((float) 1);
                                txt3.setAlpha((float) 1);
                                txt4.setAlpha((float) 1);
                                txt5.setAlpha((float) 1);
                                txt6.setAlpha((float) 1);
                            }

                            // The summary is the last step, so Next is greyed out and disabled.
                            Arrow_rightsideLay.setEnabled(false);
                            Arrow_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow1")));
                            Next.setAlpha((float) 0.3);
                            q7 = 1;}

                        // Keeps the dustbins locked while the summary covers the pair.
                        if(SummaryLay.getVisibility() == View.VISIBLE) {
                            Dustbin_rightside.setEnabled(false);
                            Dustbin_leftside.setEnabled(false);
                        }

                    }

                    // Breaking out reaches the return false below, as do actions other than DOWN
                    // and UP.
                    break;



                }




            }
            return false;
        }
    }

    /**
     * Moves back to sEdit1/sEdit2 with the given box and dustbin images, but only when the left
     * text currently equals check; otherwise only the two steps after the if run. Every call
     * re-enables the Next overlay and reapplies the answered-state rules.
     */
    public void previousStr(String check, String sEdit1,String sEdit2,String img1,String img2,String img3,String img4) {

        if (SpriteHelper.isTextEqual(Text_leftside, check)) {

            Text_leftside.setText(sEdit1);
            Text_rightside.setText(sEdit2);
            Box_leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage(img1)));
            Box_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage(img2)));
            Dustbin_leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage(img3)));
            Dustbin_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage(img4)));
        }

        // Going back always lands on an earlier pair, which had to be answered before the user
        // could move past it, so Next is re-enabled unconditionally.
        Arrow_rightsideLay.setEnabled(true);

        // Each call acts only for the pair now shown; the other five find no text match and do
        // nothing.
        nextCheckStr(text11,q1);
        nextCheckStr(text21,q2);
        nextCheckStr(text31,q3);
        nextCheckStr(text41,q4);
        nextCheckStr(text51,q5);
        nextCheckStr(text61,q6);

    }

    /**
     * If the shown pair equals check and its answered flag x is 1, activates the Next arrow and
     * locks the dustbins. x is the flag's value at call time, so this must run after questionStr
     * has set the flag. When x is 0 or the text differs, nothing changes; enabling the dustbins
     * for unanswered pairs is left to the forward handler.
     */
    public void nextCheckStr(String check,int x) {

        if(SpriteHelper.isTextEqual(Text_leftside,check)) {
            if (x == 1) {
                Arrow_rightside.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow2")));
                Next.setAlpha((float) 1);
                Arrow_rightsideLay.setEnabled(true);

                if (q1 == 1) {

                    Dustbin_rightside.setEnabled(false);
                    Dustbin_leftside.setEnabled(false);
                }

                // The outer test already requires x == 1, so the dustbins always end up disabled
                // in this branch whatever the other flags hold.
                if (x == 1) {
                    Dustbin_rightside.setEnabled(false);
                    Dustbin_leftside.setEnabled(false);
                }

                if (q3 == 1) {

                    Dustbin_rightside.setEnabled(false);
                    Dustbin_leftside.setEnabled(false);
                }

                if (q4 == 1) {

                    Dustbin_rightside.setEnabled(false);
                    Dustbin_leftside.setEnabled(false);
                }

                if (q5 == 1) {

                    Dustbin_rightside.setEnabled(false);
                    Dustbin_leftside.setEnabled(false);
                }
                if (q6 == 1) {

                    Dustbin_rightside.setEnabled(false);
                    Dustbin_leftside.setEnabled(false);
                }
                if (SummaryLay.getVisibility() == View.VISIBLE) {

                    Dustbin_rightside.setEnabled(false);
                    Dustbin_leftside.setEnabled(false);
                }
            }}
    }

    /**
     * Advances from check to sEdit1/sEdit2 with the given images, then locks Next until the new
     * pair is known to be answered.
     */
    public void nextStr(String check,String sEdit1,String sEdit2,String img1,String img2,String img3,String img4) {

        // Disabling first means Next stays locked unless a nextCheckStr call below finds that the
        // newly shown pair is already answered.
        Arrow_rightsideLay.setEnabled(false);
        if (SpriteHelper.isTextEqual(Text_leftside, check)) {
            Text_leftside.setText(sEdit1);
            Text_rightside.setText(sEdit2);
            Box_leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage(img1)));
            Box_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage(img2)));
            Dustbin_leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage(img3)));
            Dustbin_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage(img4)));
        }

        // Arriving on pair 2 is the first time a step back is possible, so the Previous arrow is
        // enabled and shown as active.
        if (Text_leftside.getText().toString().equals(text21)) {
            Arrow_LeftsideLay.setEnabled(true);
            Arrow_Leftside.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow2")));
            Previous.setAlpha((float) 1);
        }

        Arrow_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow1")));
        Next.setAlpha((float) 0);

        // The overlay was disabled at the top and nothing since has re-enabled it, so this
        // resolves to the dimmed arrow with Next at 0.3 until nextCheckStr changes it.
        if (Arrow_rightsideLay.isEnabled()) {

            Arrow_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow2")));
            Next.setAlpha((float) 1);
        }

        else{

        Arrow_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow1")));
        Next.setAlpha((float) 0.3);
        }

        // Pair 1 is not checked because this method always moves off it; only the five destination
        // pairs can need Next re-enabled.
        nextCheckStr(text21,q2);
        nextCheckStr(text31,q3);
        nextCheckStr(text41,q4);
        nextCheckStr(text51,q5);
        nextCheckStr(text61,q6);
    }

    /**
     * Records an answer for the shown pair: sets the answered box images, unlocks Next, locks both
     * dustbins so the pair can be answered only once, and sets that pair's flag to 1.
     */
    public void questionStr() {

        // Captured once; the flag chain at the end compares against this snapshot.
        String textChecking = Text_leftside.getText().toString();

        // Pair 2 gets t4_1c on the left and t4_1d on the right, and every other pair gets them
        // swapped. The forward branches for answered pairs (q2 == 1 versus the others) and the
        // previousStr calls use the same left/right choice, so the boxes look the same whether the
        // pair was just answered or revisited.
        if (Text_leftside.getText().toString().equals(text21)) {

            Box_leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_1c")));
            Box_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_1d")));
        }

        else{

            Box_leftside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_1d")));
            Box_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_1c")));
        }

        Arrow_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow2")));
        Next.setAlpha((float) 1);
        Dustbin_leftside.setEnabled(false);
        Dustbin_rightside.setEnabled(false);

        if (Text_leftside.getText().toString().equals(text11)) {

            Arrow_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow2")));
            Next.setAlpha((float) 1);
            Arrow_rightsideLay.setEnabled(true);

        }
        // Whatever the pair, answering always leaves the Next overlay enabled and shown as active.
        Arrow_rightsideLay.setEnabled(true);
        Arrow_rightside.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_arrow2")));
        Next.setAlpha((float) 1);

        Text_leftside.getText().toString().equals(text61);

        // Maps the shown pair to its flag. For example, answering on text31 sets q3, which the
        // forward handler later reads when moving from text21 to text31 and so shows pair 3 locked
        // with its answered images.
        if (textChecking.equals(text11)) {

            q1 = 1;

        }
        else if (textChecking.equals(text21)) {

            q2 = 1;

        }

        else if (textChecking.equals(text31)) {

            q3 = 1;

        }
        else if (textChecking.equals(text41)) {

            q4 = 1;

        }
        else if (textChecking.equals(text51)) {

            q5 = 1;

        }

        else if (textChecking.equals(text61)) {

            q6 = 1;

        }
    }

    @Override
    public void onClick(View v) {

        v.getId();
    }

    /* Play Audio */

    public void playAudio(final int audioId, final String audioString){
        // Plays the clip and, when it finishes, releases that player. For audioId 1 it plays the
        // follow-up clip and passes postThreadDelayed a task, with a 1000 ms delay, that enables
        // both dustbins. This is the only path that first unlocks answering.
        MediaHelper.playMusic(audioString, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                // Only id 1 is used in this file; any other id simply releases the player on
                // completion.
                if(audioId==1){

                    MediaHelper.playAudio("cbse_g07_s02_l18_4_1b");

                    // The dustbins are enabled from the delayed task rather than immediately, so
                    // answering cannot begin the moment the intro ends.
                    CustomView.this.postThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Dustbin_leftside.setEnabled(true);
                            Dustbin_rightside.setEnabled(true);
                        }
                    },1000L);
                }
            }
        });
    }


}
