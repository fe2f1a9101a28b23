/*
 * Builds one lesson screen entirely in its constructor: it inflates a layout, looks up three image
 * views and fills each with a bitmap loaded by name through MediaHelper, then slides in the
 * heading and its shadow, starts narration audio and asks for a redraw. A destroy listener set on
 * MediaHelper disposes this view and releases the main player when the screen goes away. The
 * inflated layout must be added before any lookup, since every findViewById call searches that
 * tree.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc05;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_01_01 extends MSView
{

    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;

    public ImageView EuplecteleaImgVw;
    public ImageView SpongillaImgVw;

    public ImageView SyconImgVw;

    public ImageView refbuttont3_03_01_01;

    public CustomViewt3_03_01_01(Context context)
    {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout_* attributes on the XML root are not applied; addView
        // then gives the root default layout params from this container.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_01_01, null);
        addView(rootcontainer);

        refbuttont3_03_01_01 = (ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_03_01_01);

        SpongillaImgVw = (ImageView) rootcontainer.findViewById(R.id.ivSpongilla);

        SyconImgVw = (ImageView) rootcontainer.findViewById(R.id.ivSycon);

        EuplecteleaImgVw = (ImageView) rootcontainer.findViewById(R.id.ivEuplectelea);

        // Each bitmap is loaded by name and set right away, so the image views must already be
        // found above or these calls would hit null fields.
        SpongillaImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_01_01_02"));

        SyconImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_01_01_03"));

        EuplecteleaImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_01_01_01"));

        HeaderAnimationClass hac = new HeaderAnimationClass();

        // findViewById on this view reaches the heading views only because rootcontainer was added
        // as a child above.
        hac.transObject(findViewById(R.id.heading));
        hac.transObject(findViewById(R.id.headingshadow));

        MediaHelper.playAudio("cbse_g09_s02_l07_3_03_01_01");
        MediaHelper.triggerRedraw();
        
        // When the screen is torn down, disposeAll runs first and the main player is released
        // after it.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
        {
            
            @Override
            public void onScreenDestroy()
            {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

}
