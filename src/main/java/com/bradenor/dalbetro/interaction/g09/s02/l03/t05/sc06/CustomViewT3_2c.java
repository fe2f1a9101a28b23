/*
 * Builds a screen with radius labels for an orange, peas, mustard seeds and an atom. It inflates
 * the layout, passes the header and shadow to HeaderAnimationClass, and fills the labels with
 * size-styled and HTML text. It also tints the circle backgrounds, loads three bitmaps and starts
 * narration. Each fade or slide runs as its own AnimatorSet whose delay counts from construction,
 * so no animation waits for another.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc06;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT3_2c extends MSView {

    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;
    public TextView imagineTxtVwT3_2c, ifcountingTxtVwT3_2c, atomSizeTxtVw, orangeSizeTxtVw, peasSizeTxtVw, mustardSizeTxtVw;
    public TextView circlegreenT3_2cTxtVw, circlegreyT3_2cTxtVw, circlegrey2T3_2cTxtVw, circleRedHT3_2cTxtVw;

    public RelativeLayout orangeRelT3_2c, peasRelT3_2c, mustardRelT3_2c, anatomRElT3_2c;
    public ImageView orangeImgVwT3_2c, peasImgVwT3_2c, mustardImgVwT3_2c;
    public TextView Header;
    public ImageView shadow, tapImgVw;

    public CustomViewT3_2c(Context context) {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t3_2c, null);
        addView(rootcontainer);
        HeaderAnimationClass hca = new HeaderAnimationClass();
        hca.transObject(findViewById(R.id.Header));
        hca.transObject(findViewById(R.id.shadow));
        String text = "imagine, how difficult it is to count atoms";
        SpannableString spantxt = new SpannableString(text);
        // The span ends are exclusive and sizes are in pixels. 13–23 is "difficult " at 30, 32–37
        // is "count" at 24, and 37–43 is " atoms" at 30. Rewording the 43-character sentence
        // shifts these offsets, and an end past its length throws.
        spantxt.setSpan(new AbsoluteSizeSpan(30), 13, 23, 0);
        spantxt.setSpan(new AbsoluteSizeSpan(24), 32, 37, 0);
        spantxt.setSpan(new AbsoluteSizeSpan(30), 37, 43, 0);
        imagineTxtVwT3_2c = (TextView) findViewById(R.id.tvimagineT3_2c);
        imagineTxtVwT3_2c.setText(spantxt);
        ifcountingTxtVwT3_2c = (TextView) findViewById(R.id.tvIfcounting);

        orangeRelT3_2c = (RelativeLayout) rootcontainer.findViewById(R.id.relorangeT3_2c);
        peasRelT3_2c = (RelativeLayout) rootcontainer.findViewById(R.id.relpeasT3_2c);
        mustardRelT3_2c = (RelativeLayout) rootcontainer.findViewById(R.id.relmustardseedsT3_2c);
        anatomRElT3_2c = (RelativeLayout) rootcontainer.findViewById(R.id.relanatomT3_2c);

        circlegreenT3_2cTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegreent3_2c);
        circlegreyT3_2cTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegreyt3_2c);
        circlegrey2T3_2cTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegrey2t3_2c);
        circleRedHT3_2cTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcircleredHt3_2c);
        atomSizeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvanatomsize);
        // Html.fromHtml turns sup and small into a raised, smaller exponent. The peas and mustard
        // labels use br to wrap onto a second line.
        atomSizeTxtVw.setText(Html.fromHtml("Radius = 10<sup><small>-10</small></sup> m = 1\u00c5"));
        orangeSizeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvorangesizeT3_2c);
        orangeSizeTxtVw.setText(Html.fromHtml("Radius = 3 x 10<sup><small>-2</small></sup> m = 3 cm"));
        peasSizeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvpeassizeT3_2c);
        peasSizeTxtVw.setText(Html.fromHtml("Radius = 5 x 10<sup><small>-3</small></sup> m <br/>= 0.5 cm"));
        mustardSizeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvmustardseedssizeT3_2c);
        mustardSizeTxtVw.setText(Html.fromHtml("Radius = 0.5 x 10<sup><small>-3</small></sup> m <br/>= 0.5 mm"));

        orangeImgVwT3_2c = (ImageView) rootcontainer.findViewById(R.id.ivorangeT3_2c);
        peasImgVwT3_2c = (ImageView) rootcontainer.findViewById(R.id.ivpeasT3_2c);
        mustardImgVwT3_2c = (ImageView) rootcontainer.findViewById(R.id.ivmustardseedsT3_2c);

        ((GradientDrawable) circlegreenT3_2cTxtVw.getBackground()).setColor(Color.parseColor("#075346"));
        ((GradientDrawable) circlegreyT3_2cTxtVw.getBackground()).setColor(Color.parseColor("#838383"));
        ((GradientDrawable) circlegrey2T3_2cTxtVw.getBackground()).setColor(Color.parseColor("#838383"));
        ((GradientDrawable) circleRedHT3_2cTxtVw.getBackground()).setColor(Color.parseColor("#d32d2d"));


        // Each image view gets a bitmap that MediaHelper loads by asset name.
        peasImgVwT3_2c.setImageBitmap(MediaHelper.loadImage("t3_2a3"));
        orangeImgVwT3_2c.setImageBitmap(MediaHelper.loadImage("t3_2a2"));
        mustardImgVwT3_2c.setImageBitmap(MediaHelper.loadImage("t3_2a4"));


        // The "if counting" text fades in and slides from y 0 to 30 (scaled) between 1000 and 1500
        // ms. The object groups then fade in over 1000 ms, starting 100 ms apart at 2100, 2200 and
        // 2300 ms.
        runAnimationFade(ifcountingTxtVwT3_2c, 0f, 1f, 500, 1000, 1);
        runAnimationTransObj(ifcountingTxtVwT3_2c, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(30));
        runAnimationFade(orangeRelT3_2c, 0f, 1f, 1000, 2100, 1);
        runAnimationFade(peasRelT3_2c, 0f, 1f, 1000, 2200, 1);
        runAnimationFade(mustardRelT3_2c, 0f, 1f, 1000, 2300, 1);
        // The sentence fades in while moving from 330 to 350 between 5000 and 5500 ms. The atom
        // group appears last, at 7000 ms.
        runAnimationFade(imagineTxtVwT3_2c, 0f, 1f, 500, 5000, 1);
        runAnimationTransObj(imagineTxtVwT3_2c, "y", 500, 5000, MkWidgetUtil.getDpAsPerResolutionX(330), MkWidgetUtil.getDpAsPerResolutionX(350));

        runAnimationFade(anatomRElT3_2c, 0f, 1f, 500, 7000, 1);
        MediaHelper.triggerRedraw();

        // Audio starts now, so it lines up with the animations only through these fixed delays.
        MediaHelper.playAudio("cbse_g09_s02_l03_sct3_2c");
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Animates alpha from "from" to "to" over time ms, starting after startTime ms.
     */
    public void runAnimationFade(View v, float from, float to, int time, int startTime, int fade) {
        // When fade is 1, the view is made visible at alpha 0 so it stays hidden during the delay.
        // Any other value keeps the current visibility, so a GONE view stays hidden.
        if (fade == 1) {
            v.setVisibility(View.VISIBLE);
            v.setAlpha(0f);
        }
        AnimatorSet as = new AnimatorSet();
        as.play(ObjectAnimator.ofFloat(v, "alpha", from, to));
        as.setDuration(time);
        as.setStartDelay(startTime);
        as.start();
    }

    /**
     * orientation is used as the ObjectAnimator property name, so it must match a float setter on
     * View. "y" sets the absolute top position in the parent, in pixels.
     */
    public void runAnimationTransObj(View v, String orientation, int time, int startTime, float from, float to) {
        AnimatorSet as = new AnimatorSet();
        as.play((ObjectAnimator.ofFloat(v, orientation, from, to)));
        as.setDuration(time);
        as.setStartDelay(startTime);
        as.start();
    }


}
