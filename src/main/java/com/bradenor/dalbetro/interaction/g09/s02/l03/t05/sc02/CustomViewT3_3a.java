/*
 * Builds an animated screen that reveals a column of captions one after another in a fixed order.
 * The constructor inflates the layout and looks up each view. It then calls runAnimationFade and
 * runAnimationTransObj in pairs with the same duration and delay, so each caption fades in while
 * it slides down. Delays rise by 500 ms, from 1000 to 4500, and that sets the reading order. Audio
 * starts once all animators are scheduled, so sound and animation run together.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc02;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT3_3a extends MSView {

    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;
    public RelativeLayout onemoleREL;
    public ImageView tapImgVw;
    public TextView justLikeTxtVw,
    		 apairTxtVw,
    		 adozenTxtVw,
    		 afortnightTxtVw,
    		 acenturyTxtVw,
    		 agrossTxtVw,
    		 atomsTxtVw,
    		 circlegreenTxtVw,
    		 circlegreyTxtVw;
    public TextView onemoleTxtVw;
    public TextView sixtxtvw;

    public CustomViewT3_3a(Context context) {
        super(context);


        inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the XML root's layout attributes are ignored. The root must be a
            // RelativeLayout or the cast throws.
            rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t3_3a,
                    null);

        addView(rootcontainer);
        onemoleREL = (RelativeLayout)rootcontainer.findViewById(R.id.rel1moleT3_3a);
        onemoleTxtVw = (TextView)rootcontainer.findViewById(R.id.tv1mole);


        sixtxtvw = (TextView)rootcontainer.findViewById(R.id.tv6022);
        // Html.fromHtml lets the exponent 23 be drawn raised and shrunk instead of as plain
        // digits.
        sixtxtvw.setText(Html.fromHtml("=<b> </b>6.022 x 10<sup><small><small>23</small></small></sub>"));
        justLikeTxtVw = (TextView)rootcontainer.findViewById(R.id.tvJustlike);
        apairTxtVw = (TextView)rootcontainer.findViewById(R.id.tvApair);
        adozenTxtVw = (TextView)rootcontainer.findViewById(R.id.tvAdozen);
        afortnightTxtVw = (TextView)rootcontainer.findViewById(R.id.tvAfortnight);
        acenturyTxtVw = (TextView)rootcontainer.findViewById(R.id.tvAcentury);
        agrossTxtVw = (TextView)rootcontainer.findViewById(R.id.tvAgross);
        atomsTxtVw =(TextView)rootcontainer.findViewById(R.id.tvAtomsareT3_3a);
		// The background casts on the next lines need both circles to use a shape
		// (GradientDrawable) background in the layout, or a ClassCastException is thrown.
		circlegreenTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegreen);
		circlegreyTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegrey);
		((GradientDrawable)circlegreenTxtVw.getBackground()).setColor(Color.parseColor("#007378"));
		((GradientDrawable)circlegreyTxtVw.getBackground()).setColor(Color.parseColor("#838383"));

        // The offsets work out to start 0 and end 20, so this first caption fades in and moves 20
        // units down over 500 ms, after waiting 1000 ms.
        runAnimationFade(justLikeTxtVw, 0, 1, 500, 1000, 1);
        runAnimationTransObj(justLikeTxtVw, "y", 500, 1000,MkWidgetUtil.getDpAsPerResolutionX(0+MediaHelper.sessionCount-MediaHelper.sessionCount) ,MkWidgetUtil.getDpAsPerResolutionX(20+30-30));


        // Each later caption starts 500 ms after the previous one and 60 units lower, sliding 20:
        // pair 30 to 50, dozen 90 to 110, through gross 270 to 290.
        runAnimationFade(apairTxtVw, 0, 1, 500, 1500, 1);
        runAnimationTransObj(apairTxtVw, "y", 500, 1500,MkWidgetUtil.getDpAsPerResolutionX(30+30-30) ,MkWidgetUtil.getDpAsPerResolutionX(60-30+20));

        runAnimationFade(adozenTxtVw, 0, 1, 500, 2000, 1);
        runAnimationTransObj(adozenTxtVw, "y", 500, 2000,MkWidgetUtil.getDpAsPerResolutionX(90+30-30) ,MkWidgetUtil.getDpAsPerResolutionX(120-30+20));

        runAnimationFade(afortnightTxtVw, 0, 1, 500, 2500, 1);
        runAnimationTransObj(afortnightTxtVw, "y", 500, 2500,MkWidgetUtil.getDpAsPerResolutionX(150+30-30) ,MkWidgetUtil.getDpAsPerResolutionX(180-30+20));

        runAnimationFade(acenturyTxtVw, 0, 1, 500, 3000, 1);
        runAnimationTransObj(acenturyTxtVw, "y", 500, 3000,MkWidgetUtil.getDpAsPerResolutionX(210+30-30) ,MkWidgetUtil.getDpAsPerResolutionX(240-30+20));

        runAnimationFade(agrossTxtVw, 0, 1, 500, 3500, 1);
        runAnimationTransObj(agrossTxtVw, "y", 500, 3500,MkWidgetUtil.getDpAsPerResolutionX(270+30-30) ,MkWidgetUtil.getDpAsPerResolutionX(300-30+20));


        // The atoms caption moves only 10, from 370 to 380. The container shown last then slides
        // from 390 to 410, starting at 4500 ms.
        runAnimationFade(atomsTxtVw, 0, 1, 500, 4000, 1);
        runAnimationTransObj(atomsTxtVw, "y", 500, 4000,MkWidgetUtil.getDpAsPerResolutionX(355+45-30) ,MkWidgetUtil.getDpAsPerResolutionX(365+45-30));
        runAnimationFade(onemoleREL, 0, 1, 500, 4500, 1);
        runAnimationTransObj(onemoleREL, "y", 500, 4500,MkWidgetUtil.getDpAsPerResolutionX(380+10) ,MkWidgetUtil.getDpAsPerResolutionX(400+10));


        MediaHelper.playAudio("cbse_g09_s02_l03_sc3_3_a");
        MediaHelper.triggerRedraw();
    }

    /**
     * Only vis 1 forces the view visible at alpha 0 right away. This keeps it from showing at full
     * opacity during the start delay, because the animator applies its start value only once the
     * delay ends.
     */
    public void runAnimationFade(View TxtVw,float param1,float param2, int dur,int delay,int vis){
        if(vis==1)
        {
            TxtVw.setVisibility(View.VISIBLE);
            TxtVw.setAlpha(0.0f);
        }
        AnimatorSet ams1 = new AnimatorSet();
        ams1.play(ObjectAnimator.ofFloat(TxtVw, "alpha", param1,  param2));
        ams1.setDuration(dur);
        ams1.setStartDelay(delay);
        ams1.start();
    }

    /**
     * XorY names the float property that ObjectAnimator sets by reflection, so "y" calls setY.
     * Positions are therefore absolute within the parent, not offsets from the layout position.
     * Visibility is left alone here, so the paired fade has to make the view visible.
     */
    public void runAnimationTransObj(View TextView,String XorY,int dur,int sDelay,float initialposn,float finalposn){
        AnimatorSet ams1 = new AnimatorSet();
        ams1.play(ObjectAnimator.ofFloat(TextView, XorY, initialposn  ,finalposn ));
        ams1.setDuration(dur);
        ams1.setStartDelay(sDelay);
        ams1.start();
    }

}
