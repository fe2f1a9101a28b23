/*
 * Sets up a screen of six coloured rounded boxes and five arrow images on a dark background, then
 * starts its narration. The constructor fills each box through convertColorIntoBitmap and loads
 * the same arrow bitmap into every arrow view. It repositions only the left and right arrows and
 * finishes by asking MediaHelper to redraw and play audio.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc11;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen8 extends MSView {
    public static Context context;
    private final RelativeLayout rootContainer;
    public int layoutIds[] = {R.id.ppLay1, R.id.ppLay2, R.id.ppLay3, R.id.ppLay4, R.id.ppLay5, R.id.ppLay6};
    public ImageView leftArrow, rightArrow, primaryArrow,mentalArrow, secondaryArrow;
    public RelativeLayout roundedRectangleArray[];

    public CustomViewScreen8(Context context) {
        super(context);
        // The static field is shared by every instance, so each new screen overwrites the context
        // stored by the previous one.
        CustomViewScreen8.context = context.getApplicationContext();

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l10_t01_sc03, null);
        addView(rootContainer);

        RelativeLayout categoriesLayout = (RelativeLayout) rootContainer.findViewById(R.id.categoriesLayout);
        categoriesLayout.setBackgroundColor(Color.parseColor("#383838"));


        // The array is sized to six to match layoutIds; the loop runs to layoutIds.length, so a
        // longer id array would overrun it.
        roundedRectangleArray = new RelativeLayout[6];

        for(int i = 0; i < layoutIds.length; i ++){
            roundedRectangleArray[i] = (RelativeLayout) findViewById(layoutIds[i]);
            roundedRectangleArray[i].setBackground(convertColorIntoBitmap("#1C8268", "#1C8268"));
        }


        leftArrow = (ImageView) findViewById(R.id.leftArrow);
        rightArrow = (ImageView) findViewById(R.id.rightArrow);

        leftArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
        rightArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));

        // The values 114 and 569 pass through MkWidgetUtil.getDpAsPerResolutionX before use; the
        // other three arrows keep their layout positions.
        leftArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(114));
        rightArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(569));

        primaryArrow = (ImageView) findViewById(R.id.primaryArrow);
        primaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));

        mentalArrow = (ImageView) findViewById(R.id.mentalArrow);
        mentalArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));

        secondaryArrow = (ImageView) findViewById(R.id.secondaryArrow);
        secondaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));

        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l10_t01_sc11_vo");


    }

    /**
     * Returns a state list with a pressed entry and a fallback entry. Each entry is a
     * GradientDrawable whose three-colour gradient is replaced by one solid colour through
     * setColor. The constructor passes the same colour for both arguments.
     */
    public StateListDrawable convertColorIntoBitmap(String pressColor, String normalColor){
        GradientDrawable gradientDrawablepressColor = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{0xFF0000FF, Color.rgb(255, 0, 0), 0xFF0000FF});

        ViewHelper.configureGradient(gradientDrawablepressColor, 1, 140, 0, 0.45f);
        gradientDrawablepressColor.setColor(Color.parseColor(pressColor));
        // The radii are pixels read as x/y pairs per corner, starting at top-left, so every corner
        // gets a 4 px radius.
        gradientDrawablepressColor.setCornerRadii(new float[]{4, 4, 4, 4, 4, 4, 4, 4, 4});

        GradientDrawable gradientDrawablenormalColor = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{0xFF0000FF, Color.rgb(255, 0, 0), 0xFF0000FF});
        ViewHelper.configureGradient(gradientDrawablenormalColor, 1, 140,0, 0.45f);
        gradientDrawablenormalColor.setColor(Color.parseColor(normalColor));


        StateListDrawable states = EditTextUtil.createStateList(gradientDrawablenormalColor, new float[]{4, 4, 4, 4, 4, 4, 4, 4, 4});

        // The pressed entry is added before the wildcard because a StateListDrawable uses the
        // first entry that matches, and WILD_CARD matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablepressColor);
        states.addState(StateSet.WILD_CARD, gradientDrawablenormalColor);
        return  states;
    }



}
