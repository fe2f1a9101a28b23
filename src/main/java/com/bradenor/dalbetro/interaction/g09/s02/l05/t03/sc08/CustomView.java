/*
 * Builds one animated screen: it inflates a layout, tints two line views, then schedules each
 * child's entrance on a shared timeline of ViewAnimation start offsets, from the header at 400 ms
 * to the bottom text at 6000 ms. It also installs the MediaHelper screen-destroy hook and starts
 * the screen's audio. All of this runs in the constructor, so the sequence begins as soon as the
 * view is created.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc08;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
    /**
     * ViewAnimation has no fields, so one instance serves every call below.
     */
    public ViewAnimation viewAnimation = new ViewAnimation();

    public CustomView(final Context mContext)
    {
        super(mContext);
        LayoutInflater m = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout mainLayout = (RelativeLayout) m.inflate(
                R.layout.cbse_g09_s02_l05_t01_sc10, null);
        // The inflated tree is added before any findViewById call, since those lookups search this
        // view's children.
        addView(mainLayout);

        ImageView headerShadow = (ImageView) findViewById(R.id.headerShadow);
        headerShadow.setScaleType(ImageView.ScaleType.FIT_XY);

        TextView txt2 = (TextView) findViewById(R.id.vacText);

        ImageView plantCell = (ImageView) findViewById(R.id.plantCell);
        ImageView animalCell = (ImageView) findViewById(R.id.animalCell);

        RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        TextView line1 = (TextView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.line1);
        // The cast requires the layout to give line1 a GradientDrawable background; any other
        // drawable type throws ClassCastException here, and the same holds for line2.
        GradientDrawable line1Drawable = (GradientDrawable) line1
                .getBackground();
        line1Drawable.setColor(Color.RED);
        line1Drawable.setStroke(1, Color.WHITE);
        TextView line2 = (TextView) findViewById(R.id.line2);
        GradientDrawable line2Drawable = (GradientDrawable) line2
                .getBackground();
        line2Drawable.setColor(Color.RED);
        line2Drawable.setStroke(1, Color.WHITE);
        TextView animalText = (TextView) findViewById(R.id.animalText);
        TextView plantText = (TextView) findViewById(R.id.plantText);
        TextView bottomText = (TextView) findViewById(R.id.bottomText);

        // The header slides on y from -100 (through getDpAsPerResolutionX) to 0 over 500 ms after
        // a 400 ms offset, so it settles at 900 ms, the moment headerShadow starts fading in.
        viewAnimation.alphaTrans(header, 1.0f, 1.0f, 0.0f, 0.0f,
                MkWidgetUtil.getDpAsPerResolutionX(-100), 0.0f, 500, 400, 500,
                400);
        viewAnimation.alphaTrans(headerShadow, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 500, 900, 500, 900);
        // The two cells slide in from opposite sides, plantCell from +400 and animalCell from -400
        // on x, both between 2000 and 2500 ms.
        viewAnimation.alphaTrans(plantCell, 1.0f, 1.0f,
                MkWidgetUtil.getDpAsPerResolutionX(400), 0.0f, 0.0f, 0.0f,
                500, 2000, 500, 2000);
        viewAnimation.alphaTrans(animalCell, 1.0f, 1.0f,
                MkWidgetUtil.getDpAsPerResolutionX(-400), 0.0f, 0.0f, 0.0f,
                500, 2000, 500, 2000);
        viewAnimation.alphaTrans(plantText, 0.0f, 1.0f, 0.0f, 0.0f,
                MkWidgetUtil.getDpAsPerResolutionX(90), 0.0f, 500, 3000, 500,
                3000);
        viewAnimation.alphaTrans(animalText, 0.0f, 1.0f, 0.0f, 0.0f,
                MkWidgetUtil.getDpAsPerResolutionX(90), 0.0f, 500, 3000, 500,
                3000);
        viewAnimation.alphaTrans(txt2, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 500,
                4000, 500, 4000);
        // Both lines grow in width from zero at 4500 ms; line1 pivots on its right edge (px 1.0)
        // and line2 on its left edge (px 0.0), so they extend in opposite directions.
        viewAnimation.scaleObject(line1, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f,
                500, 4500);
        viewAnimation.scaleObject(line2, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f,
                500, 4500);
        viewAnimation.alphaTrans(bottomText, 1.0f, 1.0f, 0.0f, 0.0f,
                MkWidgetUtil.getDpAsPerResolutionX(100), 0.0f, 500, 6000, 500,
                6000);

        // screenListener is a single static slot, so this replaces any earlier screen's hook; on
        // destroy it disposes this view's resources before releasing the main player.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener()
        {

            @Override
            public void onScreenDestroy()
            {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        };

        MediaHelper.playAudio("cbse_g09_s02_l05_t02_sc05");

        MediaHelper.triggerRedraw();
    }
}
