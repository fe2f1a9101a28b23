/*
 * Builds a tabbed quiz screen. The constructor inflates one layout, binds the tab headers, the
 * option images and the equation texts, and starts an audio track whose completion callback wires
 * the four tab headers (CS, VS, BCracker, RF). Tapping a header highlights it with setColorOfTabs,
 * shows its page with setTabsViewVisible, and arms that tab's first true/false pair if it is
 * unanswered. MyClickTab handles every option area and page button by switching on the view id.
 * Options record an answer in the boolean flags shared by all handler instances, while NEXT/PREV
 * buttons swap the visible question group. A screen-destroy listener registered with MediaHelper
 * calls disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l06.t03.sc03;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Holds no answer state other than the public flag fields. Each listener object created below
 * reads and writes those outer fields, so creating a fresh MyClickTab for every binding behaves
 * the same as sharing one.
 */
public class CustomViewt3_02_a1 extends MSView 
{
    /**
     * The single child that is added to this view. Every findViewById in the class looks for views
     * inside it.
     */
    public RelativeLayout rootContainer;
    /**
     * Obtained once in the constructor and used only there, to inflate the screen layout.
     */
    public LayoutInflater inflator;
    /**
     * There is one image per true option, per question, per tab. CS and BCracker have four
     * questions and VS and RF have three, which makes fourteen images. An answer case sets a
     * bitmap on the image that belongs to the tapped option.
     */
    public ImageView true1q1Img,true2q1Img,true3q1Img,true4q1Img,true1qVSImg,true2qVSImg,true3qVSImg,true1qRFImg,true2qRFImg,true3qRFImg,true1qBCrackerImg,true2qBCrackerImg,true3qBCrackerImg,true4qBCrackerImg;
    /**
     * These are the matching images for the false options, with the same count and the same
     * per-tab layout as the true images above.
     */
    public ImageView false1q1Img,false2q1Img,false3q1Img,false4q1Img,false1qVSImg,false2qVSImg,false3qVSImg,false1qRFImg,false2qRFImg,false3qRFImg,false1qBCrackerImg,false2qBCrackerImg,false3qBCrackerImg,false4qBCrackerImg;
    /**
     * There is one true/false pair of flags per question and tab, with q4 pairs only for CS and
     * BCracker. An answer case sets one flag of its pair. A tab header or NEXT button re-arms a
     * question's options only while both flags of its pair are still false, so these flags are
     * what stop a question from being answered twice.
     */
    public boolean q1atrue,q1afalse,q1atrueVS,q1afalseVS,q1atrueRF,q1afalseRF,q1atrueBCracker,q1afalseBCracker,q2atrue,q2afalse,q2atrueVS,q2afalseVS,q2atrueRF,q2afalseRF,q2atrueBCracker,q2afalseBCracker,q3atrue,q3afalse,q3atrueVS,q3afalseVS,q3atrueRF,q3afalseRF,q3atrueBCracker,q3afalseBCracker,q4atrue,q4afalse,q4atrueBCracker,q4afalseBCracker;
    /**
     * The first four fields are the tab headers whose colours setColorOfTabs rewrites. The other
     * three fields receive the equation texts set in the constructor.
     */
    public TextView CSTxtVw,BCTxtVw, RFTxtVw, VSTxtVw, txtTap1, txtTap2, txtTap2pop;

    /**
     * The order of the steps matters. The layout must be added before any lookup, the texts are
     * set before the audio starts, and the destroy listener is registered before triggerRedraw is
     * called last. The tab headers get no click listener here. They are wired only once the
     * playback completion callback runs.
     */
    public CustomViewt3_02_a1(Context context)
    {
        super(context);
        // getSystemService returns a plain Object for this service name, so the cast to
        // LayoutInflater is required.
        inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing a null root means the inflated RelativeLayout has no parent yet, and addView on
        // the next line is what attaches it to this view.
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l06_t3_02_a, null);
        addView(rootContainer);


        // These lookups use this view's own findViewById. They can reach the inflated children
        // only because addView has already run. Moving them above addView would leave every field
        // null.
        CSTxtVw=(TextView) findViewById(R.id.tvCSt3_02a);
        BCTxtVw=(TextView) findViewById(R.id.tvBCrackert3_02a);
        RFTxtVw=(TextView) findViewById(R.id.tvRFt3_02a);
        VSTxtVw=(TextView) findViewById(R.id.tvVSt3_02a);


        // Each ImageView here starts with whatever the layout gives it. A bitmap is set on it only
        // by the matching answer case in MyClickTab.
        true1q1Img=(ImageView) findViewById(R.id.ivq1trueCSt3_02a);
        true2q1Img=(ImageView) findViewById(R.id.ivq2trueCSt3_02a);
        true3q1Img=(ImageView) findViewById(R.id.ivq3trueCSt3_02a);
        true4q1Img=(ImageView) findViewById(R.id.ivq4trueCSt3_02a);

        true1qVSImg=(ImageView) findViewById(R.id.ivq1trueVSt3_02a);
        true2qVSImg=(ImageView) findViewById(R.id.ivq2trueVSt3_02a);
        true3qVSImg=(ImageView) findViewById(R.id.ivq3trueVSt3_02a);
        txtTap1 = (TextView) findViewById(R.id.tvCSeqnt3_02a);
        // Html.fromHtml turns the br tag into a line break and the b tag into a bold span, so the
        // second line of the text shows in bold.
        txtTap1.setText(Html.fromHtml("The equation for this reaction is:<br/><b>Copper sulphate solution (blue) + iron --> Iron sulphate (green) + copper</b>"));
        txtTap2 = (TextView)findViewById(R.id.tvVSeqnt3_02a);
        txtTap2.setText(Html.fromHtml("The equation for this reaction is:<br/><b>Vinegar (Acetic acid) + Baking soda (Sodium hydrogencarbonate) --> Carbon dioxide + other substances</b>"));
        txtTap2pop = (TextView)findViewById(R.id.tvVSeqnpopupt3_02a);
        // The nested sub and small tags render each formula digit as a lowered, reduced-size
        // subscript inside the bold span.
        txtTap2pop.setText(Html.fromHtml("The equation for this reaction is:<br/><b>Carbon dioxide (CO<sub><small><small>2</small></small></sub>) + Lime water [Ca(OH)<sub><small><small>2</small></small></sub>] --> Calcium carbonate (CaCO<sub><small><small>3</small></small></sub>)+ Water (H<sub><small><small>2</small></small></sub>O)</b>"));

        true1qRFImg=(ImageView) findViewById(R.id.ivq1trueRFt3_02a);
        true2qRFImg=(ImageView) findViewById(R.id.ivq2trueRFt3_02a);
        true3qRFImg=(ImageView) findViewById(R.id.ivq3trueRFt3_02a);

        true1qBCrackerImg=(ImageView) findViewById(R.id.ivq1trueBCrackert3_02a);
        true2qBCrackerImg=(ImageView) findViewById(R.id.ivq2trueBCrackert3_02a);
        true3qBCrackerImg=(ImageView) findViewById(R.id.ivq3trueBCrackert3_02a);
        true4qBCrackerImg=(ImageView) findViewById(R.id.ivq4trueBCrackert3_02a);



        // The false-option images are bound in the same tab and question order as the true ones
        // above. A mismatched id here would put an answer image on the wrong question.
        false1q1Img=(ImageView) findViewById(R.id.ivq1falseCSt3_02a);
        false2q1Img=(ImageView) findViewById(R.id.ivq2falseCSt3_02a);
        false3q1Img=(ImageView) findViewById(R.id.ivq3falseCSt3_02a);
        false4q1Img=(ImageView) findViewById(R.id.ivq4falseCSt3_02a);

        false1qVSImg=(ImageView) findViewById(R.id.ivq1falseVSt3_02a);
        false2qVSImg=(ImageView) findViewById(R.id.ivq2falseVSt3_02a);
        false3qVSImg=(ImageView) findViewById(R.id.ivq3falseVSt3_02a);

        false1qRFImg=(ImageView) findViewById(R.id.ivq1falseRFt3_02a);
        false2qRFImg=(ImageView) findViewById(R.id.ivq2falseRFt3_02a);
        false3qRFImg=(ImageView) findViewById(R.id.ivq3falseRFt3_02a);

        false1qBCrackerImg=(ImageView) findViewById(R.id.ivq1falseBCrackert3_02a);
        false2qBCrackerImg=(ImageView) findViewById(R.id.ivq2falseBCrackert3_02a);
        false3qBCrackerImg=(ImageView) findViewById(R.id.ivq3falseBCrackert3_02a);
        false4qBCrackerImg=(ImageView) findViewById(R.id.ivq4falseBCrackert3_02a);



        // The four tab headers get their click listeners only inside this completion callback in
        // this file. Until the callback runs, tapping a header does nothing.
        MediaHelper.playMusic("cbse_g07_s02_l06_3_2_a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Each call only sets a click listener on a different header view, so the order of
                // these four calls does not affect behaviour.
                CopperSulphateClick();
                VinegerBakingSodaClick();
                BurstingCrackerClick();
                RottingFoodClick();
            }
        });

        // Each circle container receives a drawable built by
        // MediaHelper.createColoredRoundButtonDrawable from two identical colour strings and the
        // same float argument. Only relcircleVSt3_02a gets a click listener, and only after the VS
        // tab has been opened.
        findViewById(R.id.relcirclebVSt3_02a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#6ca6fa", "#6ca6fa", 180.0F));
        findViewById(R.id.relcircleVSt3_02a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#d81a60", "#d81a60", 180.0F));
        findViewById(R.id.relcircleXVSt3_02a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6090", "#ee6090", 180.0F));

        // Registering this listener ties cleanup to the screen's lifetime. Without it, the player
        // started above would not be released from this class.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                // disposeAll runs before releaseMainPlayer, so the view's own teardown happens
                // first and the shared player is released afterwards.
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        // This is called after every text, background and listener in the constructor has been
        // set, so the redraw reflects the finished setup.
        MediaHelper.triggerRedraw();
    }

    /**
     * All four headers are reset to the unselected fill and black text first, and then the passed
     * header gets the selected fill and white text. The passed header is one of the four, so
     * reversing the order would wipe out the highlight straight away.
     */
    private void setColorOfTabs(TextView txtTab) {
        CSTxtVw.setBackgroundColor(Color.parseColor("#fecd40"));
        VSTxtVw.setBackgroundColor(Color.parseColor("#fecd40"));
        BCTxtVw.setBackgroundColor(Color.parseColor("#fecd40"));
        RFTxtVw.setBackgroundColor(Color.parseColor("#fecd40"));
        CSTxtVw.setTextColor(Color.BLACK);
        VSTxtVw.setTextColor(Color.BLACK);
        BCTxtVw.setTextColor(Color.BLACK);
        RFTxtVw.setTextColor(Color.BLACK);
        txtTab.setBackgroundColor(Color.parseColor("#f7600f"));
        txtTab.setTextColor(Color.WHITE);
    }

    /**
     * Hides all four tab pages and then shows the given one, which must be one of them for the
     * hide-then-show order to matter. Only these outer containers are toggled. The question group
     * visible inside a tab is left alone, so coming back to a tab shows the page it was left on.
     */
    private void setTabsViewVisible(RelativeLayout layout) {
        findViewById(R.id.relCSt3_02a).setVisibility(View.GONE);
        findViewById(R.id.relVSt3_02a).setVisibility(View.GONE);
        findViewById(R.id.relBCrackert3_02a).setVisibility(View.GONE);
        findViewById(R.id.relRFt3_02a).setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }


    /**
     * Registers the CS header's listener and does nothing else. Calling the method again replaces
     * that listener with an identical one.
     */
    public void CopperSulphateClick()
    {
        //Copper sulphate tab

        CSTxtVw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This looks up tvCSt3_02a again, which is the same id CSTxtVw was bound to in the
                // constructor, so it highlights that same header.
                setColorOfTabs((TextView) findViewById(R.id.tvCSt3_02a));
                setTabsViewVisible((RelativeLayout)findViewById(R.id.relCSt3_02a));

                // For example, on the first visit both q1 flags are false, so both option areas
                // get listeners. After a true tap, q1atrue is set and the answer case clears both
                // listeners. On the next visit this test fails and the pair stays unarmed.
                if(!q1afalse && !q1atrue)
                {
                    findViewById(R.id.relq1trueCSt3_02a).setOnClickListener(new MyClickTab());
                    findViewById(R.id.relq1falseCSt3_02a).setOnClickListener(new MyClickTab());
                }
            }
        });
    }
    /**
     * Works like CopperSulphateClick for the VS page, and in addition wires the reaction circle
     * and its popup on every tap of the VS header.
     */
    public void VinegerBakingSodaClick()
    {


        //Vinegar + baking soda tab
        VSTxtVw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the field itself, not a fresh lookup as the other tabs do. Both refer to
                // the header bound in the constructor.
                setColorOfTabs(VSTxtVw);
                setTabsViewVisible((RelativeLayout) findViewById(R.id.relVSt3_02a));

                // Re-arms the first VS question only while neither of its flags is set. Once
                // NEXTVS has been used, q1VS is no longer the visible group, and that is not reset
                // here.
                if(!q1afalseVS && !q1atrueVS)
                {
                    findViewById(R.id.relq1trueVSt3_02a).setOnClickListener(new MyClickTab());
                    findViewById(R.id.relq1falseVSt3_02a).setOnClickListener(new MyClickTab());
                }

                //tapping the circle shows the reaction popup
                findViewById(R.id.relcircleVSt3_02a).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Setting this listener replaces any earlier one, so repeated visits to
                        // the tab leave a single circle handler. Disabling the circle while the
                        // popup is shown stops a second tap from stacking another popup listener.
                        findViewById(R.id.rel1VSPOPUPt3_02a).setVisibility(View.VISIBLE);
                        findViewById(R.id.relcircleVSt3_02a).setEnabled(false);

                        //close the popup
                        findViewById(R.id.rel1VSPOPUPt3_02a).setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // To close, the popup is hidden, its own listener is removed so it
                                // no longer takes clicks, and then the circle is re-enabled so the
                                // popup can be opened again.
                                findViewById(R.id.rel1VSPOPUPt3_02a).setVisibility(View.GONE);
                                findViewById(R.id.rel1VSPOPUPt3_02a).setOnClickListener(null);

                                findViewById(R.id.relcircleVSt3_02a).setEnabled(true);
                            }
                        });

                    }
                });
            }
        });
    }
    /**
     * Registers the BCracker header's listener. When tapped, it highlights the header, shows the
     * BCracker page and arms its first question if that question is still unanswered.
     */
    public void BurstingCrackerClick()
    {


        //Bursting cracker tab
        BCTxtVw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setColorOfTabs((TextView) findViewById(R.id.tvBCrackert3_02a));
                setTabsViewVisible((RelativeLayout) findViewById(R.id.relBCrackert3_02a));
                // The guard reads only the q1 BCracker flags, so answering the first question here
                // has no effect on the other tabs' first questions.
                if(!q1afalseBCracker && !q1atrueBCracker)
                {
                    findViewById(R.id.relq1trueBCrackert3_02a).setOnClickListener(new MyClickTab());
                    findViewById(R.id.relq1falseBCrackert3_02a).setOnClickListener(new MyClickTab());
                }


            }
        });
    }

    /**
     * Registers the RF header's listener, using the same highlight, show and arm-if-unanswered
     * steps as the other tabs.
     */
    public void RottingFoodClick()
    {
        //Rotting food tab

        RFTxtVw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setColorOfTabs((TextView) findViewById(R.id.tvRFt3_02a));
                setTabsViewVisible((RelativeLayout) findViewById(R.id.relRFt3_02a));

                // For example, if q1afalseRF is true because a false tap was recorded, the
                // condition fails and relq1trueRFt3_02a and relq1falseRFt3_02a keep the null
                // listeners set by the answer case.
                if(!q1afalseRF && !q1atrueRF)
                {
                    findViewById(R.id.relq1trueRFt3_02a).setOnClickListener(new MyClickTab());
                    findViewById(R.id.relq1falseRFt3_02a).setOnClickListener(new MyClickTab());
                }
            }
        });
    }


    /**
     * The one click handler used for every option area and page button in the four tabs. It
     * dispatches on the tapped view's id, and any id without a case is ignored.
     */
    public class MyClickTab implements OnClickListener
    {

        /**
         * Page cases follow one pattern. NEXT hides the current group, shows the next one and its
         * PREV button, and arms the next options only if both flags are false. PREV does the
         * reverse and disarms the options it leaves. Answer cases set one image, disarm both
         * options, raise a flag and, where a next page exists, show and arm NEXT.
         */
        @Override
        public void onClick(View v)
        {
            // Case labels must be compile-time constants, so this switch compiles only while the
            // R.id fields are constant ints.
            switch(v.getId())
            {
                // This returns from q2 to q1 in CS. NEXT is shown again and keeps the listener it
                // already has. The q1 options are disarmed because NEXT is armed only by the two
                // q1 answer cases, so q1 must already have been answered to reach q2.
                case R.id.ivimgPREVt3_02a:
                    findViewById(R.id.relq1CSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2CSt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq1falseCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq1trueCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2falseCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2trueCSt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXTt3_02a).setVisibility(View.VISIBLE);

                    // The q2 options are not disarmed here, but they are hidden along with their
                    // group. ivimgNEXTt3_02a reapplies the q2 guard on the way forward.
                    findViewById(R.id.relq1trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseCSt3_02a).setOnClickListener(null);


                    findViewById(R.id.ivimgPREVt3_02a).setVisibility(View.GONE);



                    break;
                // This moves from q1 to q2 in CS. NEXT hides itself and PREV is shown, so the pair
                // of buttons always matches the visible question.
                case R.id.ivimgNEXTt3_02a:
                    findViewById(R.id.relq1CSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2CSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq1falseCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq1trueCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2falseCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2trueCSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgPREVt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXTt3_02a).setVisibility(View.GONE);

                    // For example, if q2 was answered with the false option earlier and the user
                    // went back, q2afalse is true, so the q2 options stay unarmed and the earlier
                    // answer image remains.
                    if(!q2afalse && !q2atrue)
                    {
                        findViewById(R.id.relq2trueCSt3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq2falseCSt3_02a).setOnClickListener(new MyClickTab());
                    }

                    // PREV needs a listener here because none of the PREV-button cases gives one
                    // to the button being pressed.
                    findViewById(R.id.ivimgPREVt3_02a).setOnClickListener(new MyClickTab());

                    // The q1 options were already cleared when q1 was answered. This clears them
                    // again whether or not that happened.
                    findViewById(R.id.relq1trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseCSt3_02a).setOnClickListener(null);


                    break;
                // This returns from q3 to q2 in CS. ivimgNEXT2t3_02a sits over PREV's position for
                // q2, so PREV is shown and re-armed here because ivimgNEXT2t3_02a hid it.
                case R.id.ivimgPREV2t3_02a:

                    findViewById(R.id.relq2CSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3CSt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq2falseCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2trueCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3falseCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3trueCSt3_02a).setVisibility(View.GONE);

                    // ivimgNEXT2t3_02a keeps the listener it got in a q2 answer case, and reaching
                    // q3 required that listener. Showing the button is enough to let the user move
                    // forward again.
                    findViewById(R.id.ivimgNEXT2t3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq2trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseCSt3_02a).setOnClickListener(null);


                    findViewById(R.id.ivimgPREV2t3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgPREVt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREVt3_02a).setOnClickListener(new MyClickTab());

                    findViewById(R.id.relq2trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseCSt3_02a).setOnClickListener(null);




                    break;
                // This moves from q2 to q3 in CS. PREV2 replaces PREV, so only one back button is
                // visible for each question group.
                case R.id.ivimgNEXT2t3_02a:
                    findViewById(R.id.relq2CSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3CSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq2falseCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2trueCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3falseCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3trueCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREV2t3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREVt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXT2t3_02a).setVisibility(View.GONE);



                    // Arms the q3 options when neither q3 flag is set. If either flag is set, the
                    // options stay as the answer case left them.
                    if(!q3afalse && !q3atrue)
                    {
                        findViewById(R.id.relq3trueCSt3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq3falseCSt3_02a).setOnClickListener(new MyClickTab());
                    }

                    findViewById(R.id.relq2trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseCSt3_02a).setOnClickListener(null);

                    // PREV2 is armed here, the only place besides ivimgPREV3t3_02a where it gets a
                    // listener. That makes each backward step available only after the matching
                    // forward step.
                    findViewById(R.id.ivimgPREV2t3_02a).setOnClickListener(new MyClickTab());


                    break;
                // This returns from q4 to q3 in CS and restores PREV2 for q3. The q4 options are
                // disarmed when leaving, and ivimgNEXT3t3_02a re-arms them on return only while
                // both q4 flags are still false.
                case R.id.ivimgPREV3t3_02a:
                    findViewById(R.id.relq3CSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq4CSt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq3falseCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3trueCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq4falseCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq4trueCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.ivimgNEXT3t3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq3trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseCSt3_02a).setOnClickListener(null);


                    findViewById(R.id.ivimgPREV3t3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgPREV2t3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREV2t3_02a).setOnClickListener(new MyClickTab());


                    findViewById(R.id.relq4trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq4falseCSt3_02a).setOnClickListener(null);


                    break;
                // This moves from q3 to q4, the last CS question, so no further NEXT exists. PREV3
                // becomes the only navigation button shown.
                case R.id.ivimgNEXT3t3_02a:
                    findViewById(R.id.relq3CSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq4CSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq3falseCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3trueCSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq4falseCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq4trueCSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREV3t3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREV2t3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXT3t3_02a).setVisibility(View.GONE);



                    // Arms the last CS question only if neither q4atrue nor q4afalse has been set.
                    if(!q4afalse && !q4atrue)
                    {
                        findViewById(R.id.relq4trueCSt3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq4falseCSt3_02a).setOnClickListener(new MyClickTab());
                    }

                    findViewById(R.id.relq3falseCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3trueCSt3_02a).setOnClickListener(null);

                    // PREV3 gets its listener only in this case, after the user has stepped onto
                    // q4.
                    findViewById(R.id.ivimgPREV3t3_02a).setOnClickListener(new MyClickTab());

                    break;
                // This returns from q3 to q2 in VS and restores ivimgPREVVSt3_02a for q2, which
                // ivimgNEXT2VSt3_02a hid.
                case R.id.ivimgPREV2VSt3_02a:

                    findViewById(R.id.relq2VSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3VSt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq2falseVSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2trueVSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3falseVSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3trueVSt3_02a).setVisibility(View.GONE);

                    // ivimgNEXT2VSt3_02a keeps its listener from the q2 VS answer case, so showing
                    // it again lets the user move forward to q3.
                    findViewById(R.id.ivimgNEXT2VSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq2trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseVSt3_02a).setOnClickListener(null);


                    findViewById(R.id.ivimgPREV2VSt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgPREVVSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREVVSt3_02a).setOnClickListener(new MyClickTab());

                    findViewById(R.id.relq2trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseVSt3_02a).setOnClickListener(null);


                    break;
                // This moves from q2 to q3, the last VS question. No NEXT button follows, and
                // PREV2VS is the only way back.
                case R.id.ivimgNEXT2VSt3_02a:
                    findViewById(R.id.relq2VSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3VSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq3falseVSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3trueVSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2falseVSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2trueVSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.ivimgPREV2VSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREVVSt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXT2VSt3_02a).setVisibility(View.GONE);

                    // The q3 VS options are armed only while neither q3 VS flag is set, so an
                    // answer recorded earlier stays locked when the page is revisited.
                    if(!q3afalseVS && !q3atrueVS)
                    {
                        findViewById(R.id.relq3trueVSt3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq3falseVSt3_02a).setOnClickListener(new MyClickTab());
                    }

                    findViewById(R.id.relq2trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseVSt3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgPREV2VSt3_02a).setOnClickListener(new MyClickTab());

                    break;
                // This moves from q1 to q2 in VS. It can only be reached after a q1 VS answer,
                // because that answer is what gives this button its listener.
                case R.id.ivimgNEXTVSt3_02a:
                    findViewById(R.id.relq1VSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2VSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq1falseVSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq1trueVSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2falseVSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2trueVSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgPREVVSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXTVSt3_02a).setVisibility(View.GONE);



                    // For example, on a first visit both q2 VS flags are false and the options are
                    // armed. After an answer and a trip back and forth, one flag is true and the
                    // options stay unarmed.
                    if(!q2afalseVS && !q2atrueVS)
                    {
                        findViewById(R.id.relq2trueVSt3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq2falseVSt3_02a).setOnClickListener(new MyClickTab());
                    }

                    findViewById(R.id.ivimgPREVVSt3_02a).setOnClickListener(new MyClickTab());

                    findViewById(R.id.relq1trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseVSt3_02a).setOnClickListener(null);

                    break;
                // This returns from q2 to q1 in VS. It shows NEXTVS again and disarms the q1
                // options, which can only be answered once.
                case R.id.ivimgPREVVSt3_02a:
                    findViewById(R.id.relq1VSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2VSt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq1falseVSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq1trueVSt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2falseVSt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2trueVSt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXTVSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq1trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseVSt3_02a).setOnClickListener(null);


                    findViewById(R.id.ivimgPREVVSt3_02a).setVisibility(View.GONE);
                    break;
                // This returns from q4 to q3 in BCracker, restoring PREV2 for q3 and disarming the
                // q4 options as it leaves, as ivimgPREV3t3_02a does for CS.
                case R.id.ivimgPREV3BCrackert3_02a:
                    findViewById(R.id.relq3BCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq4BCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq3falseBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3trueBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq4falseBCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq4trueBCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXT3BCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq3trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseBCrackert3_02a).setOnClickListener(null);


                    findViewById(R.id.ivimgPREV3BCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgPREV2BCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREV2BCrackert3_02a).setOnClickListener(new MyClickTab());

                    findViewById(R.id.relq4trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq4falseBCrackert3_02a).setOnClickListener(null);


                    break;
                // This moves from q3 to q4, the last BCracker question. NEXT3 hides itself and
                // PREV3 becomes the way back.
                case R.id.ivimgNEXT3BCrackert3_02a:
                    findViewById(R.id.relq3BCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq4BCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq4falseBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq4trueBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3falseBCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3trueBCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgPREV3BCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREV2BCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXT3BCrackert3_02a).setVisibility(View.GONE);


                    // The q4 BCracker options are armed only while both of their flags read false
                    // at the moment of navigation.
                    if(!q4afalseBCracker && !q4atrueBCracker)
                    {
                        findViewById(R.id.relq4trueBCrackert3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq4falseBCrackert3_02a).setOnClickListener(new MyClickTab());
                    }

                    findViewById(R.id.relq3trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseBCrackert3_02a).setOnClickListener(null);

                    // PREV3BCracker gets its listener only here, so the back step from q4 exists
                    // only after this forward step.
                    findViewById(R.id.ivimgPREV3BCrackert3_02a).setOnClickListener(new MyClickTab());

                    break;
                // This returns from q3 to q2 in BCracker. PREV is shown and re-armed because
                // ivimgNEXT2BCrackert3_02a hid it on the way forward.
                case R.id.ivimgPREV2BCrackert3_02a:
                    findViewById(R.id.relq2BCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3BCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq2falseBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2trueBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3falseBCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3trueBCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXT2BCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq2trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseBCrackert3_02a).setOnClickListener(null);


                    findViewById(R.id.ivimgPREV2BCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgPREVBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREVBCrackert3_02a).setOnClickListener(new MyClickTab());

                    findViewById(R.id.relq2trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseBCrackert3_02a).setOnClickListener(null);


                    break;
                // This moves from q2 to q3 in BCracker, showing PREV2 in place of PREV.
                case R.id.ivimgNEXT2BCrackert3_02a:
                    findViewById(R.id.relq2BCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3BCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq2falseBCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2trueBCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3falseBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3trueBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREV2BCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREVBCrackert3_02a).setVisibility(View.GONE);


                    findViewById(R.id.ivimgNEXT2BCrackert3_02a).setVisibility(View.GONE);



                    // Arms the q3 BCracker options only while neither q3 BCracker flag is set.
                    if(!q3afalseBCracker && !q3atrueBCracker)
                    {
                        findViewById(R.id.relq3trueBCrackert3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq3falseBCrackert3_02a).setOnClickListener(new MyClickTab());
                    }

                    findViewById(R.id.relq2trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseBCrackert3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgPREV2BCrackert3_02a).setOnClickListener(new MyClickTab());


                    break;
                // This returns from q3 to q2 in RF and re-shows PREVRF, which ivimgNEXT2RFt3_02a
                // hid.
                case R.id.ivimgPREV2RFt3_02a:
                    findViewById(R.id.relq2RFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3RFt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq2falseRFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2trueRFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3falseRFt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3trueRFt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXT2RFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq2trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseRFt3_02a).setOnClickListener(null);


                    findViewById(R.id.ivimgPREV2RFt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgPREVRFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREVRFt3_02a).setOnClickListener(new MyClickTab());

                    findViewById(R.id.relq2trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseRFt3_02a).setOnClickListener(null);


                    break;
                // This moves from q2 to q3, the last RF question, so PREV2RF is the only
                // navigation button left visible.
                case R.id.ivimgNEXT2RFt3_02a:
                    findViewById(R.id.relq2RFt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3RFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq2falseRFt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2trueRFt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq3falseRFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq3trueRFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREV2RFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.ivimgPREVRFt3_02a).setVisibility(View.GONE);


                    findViewById(R.id.ivimgNEXT2RFt3_02a).setVisibility(View.GONE);


                    // Arms the q3 RF options only while both q3 RF flags are still false.
                    if(!q3afalseRF && !q3atrueRF)
                    {
                        findViewById(R.id.relq3trueRFt3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq3falseRFt3_02a).setOnClickListener(new MyClickTab());
                    }

                    findViewById(R.id.relq2trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseRFt3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgPREV2RFt3_02a).setOnClickListener(new MyClickTab());

                    break;
                // This returns from q2 to q1 in RF. It shows NEXTRF, which already holds its
                // listener from a q1 RF answer, and disarms the q1 options.
                case R.id.ivimgPREVRFt3_02a:
                    findViewById(R.id.relq1RFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2RFt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq1falseRFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq1trueRFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2falseRFt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2trueRFt3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXTRFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq1trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseRFt3_02a).setOnClickListener(null);


                    findViewById(R.id.ivimgPREVRFt3_02a).setVisibility(View.GONE);
                    break;
                // This moves from q1 to q2 in RF. Unlike the CS, VS and BCracker NEXT cases, it
                // clears the q1 options before hiding itself, which has the same effect.
                case R.id.ivimgNEXTRFt3_02a:
                    findViewById(R.id.relq1RFt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2RFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq1falseRFt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq1trueRFt3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2falseRFt3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2trueRFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgPREVRFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq1trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseRFt3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgNEXTRFt3_02a).setVisibility(View.GONE);


                    // Arms the q2 RF options when neither q2 RF flag has been set.
                    if(!q2afalseRF && !q2atrueRF)
                    {
                        findViewById(R.id.relq2trueRFt3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq2falseRFt3_02a).setOnClickListener(new MyClickTab());
                    }

                    findViewById(R.id.ivimgPREVRFt3_02a).setOnClickListener(new MyClickTab());

                    break;


                // This moves from q1 to q2 in BCracker. It can only be reached after a q1 BCracker
                // answer, the only place this button gets a listener.
                case R.id.ivimgNEXTBCrackert3_02a:
                    findViewById(R.id.relq1BCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2BCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq1falseBCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq1trueBCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2falseBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2trueBCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgPREVBCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq1trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseBCrackert3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgNEXTBCrackert3_02a).setVisibility(View.GONE);

                    // Arms the q2 BCracker options only while both of their flags are false.
                    if(!q2afalseBCracker && !q2atrueBCracker)
                    {
                        findViewById(R.id.relq2trueBCrackert3_02a).setOnClickListener(new MyClickTab());
                        findViewById(R.id.relq2falseBCrackert3_02a).setOnClickListener(new MyClickTab());
                    }

                    findViewById(R.id.ivimgPREVBCrackert3_02a).setOnClickListener(new MyClickTab());


                    break;
                // This returns from q2 to q1 in BCracker, showing NEXT again and disarming the q1
                // options.
                case R.id.ivimgPREVBCrackert3_02a:
                    findViewById(R.id.relq1BCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2BCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.relq1falseBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq1trueBCrackert3_02a).setVisibility(View.VISIBLE);
                    findViewById(R.id.relq2falseBCrackert3_02a).setVisibility(View.GONE);
                    findViewById(R.id.relq2trueBCrackert3_02a).setVisibility(View.GONE);

                    findViewById(R.id.ivimgNEXTBCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.relq1trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseBCrackert3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgPREVBCrackert3_02a).setVisibility(View.GONE);
                    break;
                // Answer cases show an image on the tapped option and clear both options'
                // listeners, so a second tap on either one does nothing. Each case also reveals
                // and arms its page's NEXT button and raises the flag that keeps the pair disarmed
                // on later visits.
                case R.id.relq1trueCSt3_02a:
                    true1q1Img.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq1trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXTt3_02a).setVisibility(View.VISIBLE);

                    // This is the only binding in the file for ivimgNEXTt3_02a besides the
                    // false-option case below, so moving past q1 requires an answer to q1.
                    findViewById(R.id.ivimgNEXTt3_02a).setOnClickListener(new MyClickTab());
                    // Setting this flag makes the q1 CS guards fail from now on. The listeners
                    // cleared above therefore stay cleared when the user comes back to this tab or
                    // page.
                    q1atrue = true;
                    break;
                // This mirrors the true case but shows the false-option image, loading the other
                // resource name, and sets q1afalse instead.
                case R.id.relq1falseCSt3_02a:
                    false1q1Img.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq1falseCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1trueCSt3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgNEXTt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXTt3_02a).setOnClickListener(new MyClickTab());
                    q1afalse = true;
                    break;

                // This is the VS q1 true answer. It uses the same image resource as the CS q1 true
                // option and reveals NEXTVS.
                case R.id.relq1trueVSt3_02a:
                    true1qVSImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq1trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXTVSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXTVSt3_02a).setOnClickListener(new MyClickTab());
                    q1atrueVS = true;
                    break;
                // This is the VS q1 false answer. It disarms both options, arms NEXTVS and records
                // q1afalseVS.
                case R.id.relq1falseVSt3_02a:
                    false1qVSImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq1falseVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1trueVSt3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgNEXTVSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXTVSt3_02a).setOnClickListener(new MyClickTab());
                    q1afalseVS = true;
                    break;


                // This is the RF q1 true answer. It arms NEXTRF, which is the only way to reach q2
                // in RF.
                case R.id.relq1trueRFt3_02a:
                    true1qRFImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq1trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseRFt3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgNEXTRFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXTRFt3_02a).setOnClickListener(new MyClickTab());
                    q1atrueRF = true;
                    break;
                // This is the RF q1 false answer. It shows the false-option image and records
                // q1afalseRF.
                case R.id.relq1falseRFt3_02a:
                    false1qRFImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq1falseRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1trueRFt3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgNEXTRFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXTRFt3_02a).setOnClickListener(new MyClickTab());
                    q1afalseRF = true;
                    break;

                // This is the BCracker q1 true answer. It arms NEXTBCracker and records
                // q1atrueBCracker.
                case R.id.relq1trueBCrackert3_02a:
                    true1qBCrackerImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq1trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1falseBCrackert3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgNEXTBCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXTBCrackert3_02a).setOnClickListener(new MyClickTab());
                    q1atrueBCracker = true;
                    break;
                // This is the BCracker q1 false answer. It follows the same steps as the true case
                // and sets the false flag.
                case R.id.relq1falseBCrackert3_02a:
                    false1qBCrackerImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq1falseBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq1trueBCrackert3_02a).setOnClickListener(null);

                    findViewById(R.id.ivimgNEXTBCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXTBCrackert3_02a).setOnClickListener(new MyClickTab());
                    q1afalseBCracker = true;
                    break;

                // Each question fixes which image each option gets. For CS q2, the true option
                // loads l06_t2_02_18 and the false option loads l06_t2_02_17, the reverse of CS
                // q1.
                case R.id.relq2trueCSt3_02a:
                    true2q1Img.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq2trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT2t3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT2t3_02a).setOnClickListener(new MyClickTab());
                    q2atrue = true;
                    break;
                // This is the CS q2 false answer. It arms ivimgNEXT2t3_02a, the only forward route
                // to q3, and sets q2afalse.
                case R.id.relq2falseCSt3_02a:
                    false2q1Img.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq2falseCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT2t3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT2t3_02a).setOnClickListener(new MyClickTab());
                    q2afalse = true;
                    break;

                // This is the VS q2 true answer. It reveals and arms NEXT2VS, which leads to the
                // last VS question.
                case R.id.relq2trueVSt3_02a:
                    true2qVSImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq2trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT2VSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT2VSt3_02a).setOnClickListener(new MyClickTab());
                    q2atrueVS = true;
                    break;
                // This is the VS q2 false answer. It disarms both q2 VS options and records
                // q2afalseVS.
                case R.id.relq2falseVSt3_02a:
                    false2qVSImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq2falseVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT2VSt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT2VSt3_02a).setOnClickListener(new MyClickTab());
                    q2afalseVS = true;
                    break;

                // This is the RF q2 true answer. It reveals and arms NEXT2RF, which leads to the
                // last RF question.
                case R.id.relq2trueRFt3_02a:
                    true2qRFImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq2trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT2RFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT2RFt3_02a).setOnClickListener(new MyClickTab());
                    q2atrueRF = true;
                    break;
                // This is the RF q2 false answer. It shows the false-option image and records
                // q2afalseRF.
                case R.id.relq2falseRFt3_02a:
                    false2qRFImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq2falseRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT2RFt3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT2RFt3_02a).setOnClickListener(new MyClickTab());
                    q2afalseRF = true;
                    break;

                // Like CS q2, BCracker q2 gives the true option l06_t2_02_18 and the false option
                // l06_t2_02_17.
                case R.id.relq2trueBCrackert3_02a:
                    true2qBCrackerImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq2trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2falseBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT2BCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT2BCrackert3_02a).setOnClickListener(new MyClickTab());
                    q2atrueBCracker = true;
                    break;
                // This is the BCracker q2 false answer. It arms ivimgNEXT2BCrackert3_02a and sets
                // q2afalseBCracker.
                case R.id.relq2falseBCrackert3_02a:
                    false2qBCrackerImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq2falseBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq2trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT2BCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT2BCrackert3_02a).setOnClickListener(new MyClickTab());
                    q2afalseBCracker = true;
                    break;


                // This is the CS q3 true answer. It reveals and arms ivimgNEXT3t3_02a, the only
                // forward route to q4.
                case R.id.relq3trueCSt3_02a:
                    true3q1Img.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq3trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT3t3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT3t3_02a).setOnClickListener(new MyClickTab());
                    q3atrue = true;
                    break;
                case R.id.relq3falseCSt3_02a:
                    false3q1Img.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq3trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT3t3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT3t3_02a).setOnClickListener(new MyClickTab());
                    q3atrue = true;
                    break;

                // q3 is the last VS question, so the answer only sets the image, disarms both
                // options and raises the flag. No NEXT button is revealed.
                case R.id.relq3trueVSt3_02a:
                    true3qVSImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq3trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseVSt3_02a).setOnClickListener(null);
                    q3atrueVS=true;
                    break;
                // This is the VS q3 false answer. It likewise has no NEXT button to reveal.
                case R.id.relq3falseVSt3_02a:
                    false3qVSImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq3trueVSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseVSt3_02a).setOnClickListener(null);
                    q3afalseVS=true;
                    break;

                // q3 is also the last RF question, so this case stops after the image, the disarm
                // and the flag.
                case R.id.relq3trueRFt3_02a:
                    true3qRFImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq3trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseRFt3_02a).setOnClickListener(null);
                    q3atrueRF=true;
                    break;
                // This is the RF q3 false answer. It disarms both options and records q3afalseRF.
                case R.id.relq3falseRFt3_02a:
                    false3qRFImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq3trueRFt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseRFt3_02a).setOnClickListener(null);
                    q3afalseRF=true;
                    break;
                // BCracker has a q4, so unlike the VS and RF q3 cases, this one reveals and arms
                // ivimgNEXT3BCrackert3_02a.
                case R.id.relq3trueBCrackert3_02a:
                    true3qBCrackerImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq3trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT3BCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT3BCrackert3_02a).setOnClickListener(new MyClickTab());
                    q3atrueBCracker = true;
                    break;
                case R.id.relq3falseBCrackert3_02a:
                    false3qBCrackerImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq3trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq3falseBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.ivimgNEXT3BCrackert3_02a).setVisibility(View.VISIBLE);

                    findViewById(R.id.ivimgNEXT3BCrackert3_02a).setOnClickListener(new MyClickTab());
                    q3atrueBCracker = true;
                    break;

                // q4 is the last CS question, so no NEXT button is revealed. Like q2, it gives the
                // true option l06_t2_02_18.
                case R.id.relq4trueCSt3_02a:
                    true4q1Img.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq4trueCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq4falseCSt3_02a).setOnClickListener(null);
                    q4atrue = true;
                    break;
                // This is the CS q4 false answer. It records q4afalse, and after that
                // ivimgNEXT3t3_02a no longer re-arms the q4 options.
                case R.id.relq4falseCSt3_02a:
                    false4q1Img.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq4falseCSt3_02a).setOnClickListener(null);
                    findViewById(R.id.relq4trueCSt3_02a).setOnClickListener(null);

                    q4afalse = true;
                    break;

                case R.id.relq4trueBCrackert3_02a:
                    true4qBCrackerImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_17"));
                    findViewById(R.id.relq4falseBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq4trueBCrackert3_02a).setOnClickListener(null);

                    q4afalseBCracker = true;
                    break;
                case R.id.relq4falseBCrackert3_02a:
                    false4qBCrackerImg.setImageBitmap(MediaHelper.loadImage("l06_t2_02_18"));
                    findViewById(R.id.relq4trueBCrackert3_02a).setOnClickListener(null);
                    findViewById(R.id.relq4falseBCrackert3_02a).setOnClickListener(null);

                    q4atrueBCracker = true;
                    break;
            }

        }
    }
}
