/*
 * Builds a lesson screen in its constructor: it inflates the layout, slides in the heading and its
 * shadow, finds a reference button and one image view, fills the image from a named bitmap and
 * starts narration. A destroy listener disposes the view and releases the main player when the
 * screen closes, and a redraw is requested last.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc08;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt3_03_01_02 extends MSView
{
    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;

    public ImageView SeaAnemoneImgVw;

    public RelativeLayout PlantaeRel;

    public ImageView refbuttont3_03_01_02;

    public CustomViewt3_03_01_02(Context context)
    {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the XML root's layout_* attributes are not applied; addView then
        // gives it default params.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_01_02, null);
        addView(rootcontainer);
        HeaderAnimationClass hac = new HeaderAnimationClass();
        // These lookups succeed only because rootcontainer has just been added as this view's
        // child.
        hac.transObject(findViewById(R.id.heading));
        hac.transObject(findViewById(R.id.headingshadow));

        refbuttont3_03_01_02 = (ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_03_01_02);

        SeaAnemoneImgVw = (ImageView) rootcontainer.findViewById(R.id.ivSeaAnemone);

        // The bitmap is set before the audio starts, so the image is in place when narration
        // begins.
        SeaAnemoneImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_02_02"));
        MediaHelper.playAudio("cbse_g09_s02_l07_3_03_02_02");
        
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
        {
            
            @Override
            public void onScreenDestroy()
            {
                // disposeAll runs first, then the main player is released.
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        
        MediaHelper.triggerRedraw();
    }

}
