/*
 * Builds a lesson screen in its constructor: it inflates the layout, slides in the heading and its
 * shadow, finds a reference button and one image view, and fills the image from a named bitmap. It
 * then requests a redraw, starts narration and registers a destroy listener that disposes the view
 * and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc10;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_01_03 extends MSView
{
    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;
    public ImageView FlatwormImgVw;
    public RelativeLayout PlantaeRel;
    public ImageView refbuttont3_03_01_03;
    public CustomViewt3_03_01_03(Context context)
    {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the XML root's layout_* attributes are not applied; addView then
        // gives it default params.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_01_03, null);
        addView(rootcontainer); 
        HeaderAnimationClass hac = new HeaderAnimationClass();
        // These lookups depend on rootcontainer having been added above, since findViewById
        // searches this view's children.
        hac.transObject(findViewById(R.id.heading));
        hac.transObject(findViewById(R.id.headingshadow));
        refbuttont3_03_01_03=(ImageView)rootcontainer.findViewById(R.id.ivrefbuttont3_03_01_03);
        FlatwormImgVw = (ImageView) rootcontainer.findViewById(R.id.ivFlatworm);
        FlatwormImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_02_03"));
        
        // Here the redraw is requested before the audio starts and before the destroy listener is
        // set.
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g09_s02_l07_3_03_02_03");
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
        {
            @Override
            public void onScreenDestroy()
            {
                // disposeAll runs before the main player is released.
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }
}
