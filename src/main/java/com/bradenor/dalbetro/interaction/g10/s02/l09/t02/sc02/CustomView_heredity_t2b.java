/*
 * Builds a narration screen by inflating its layout into this view, sliding and fading in the OST
 * text, and playing two audio clips back to back. A screen-destroy listener registered with
 * MediaHelper releases the main player and disposes this view when the screen is torn down.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t02.sc02;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_heredity_t2b extends MSView {
    public Context mContext;
    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;

    public CustomView_heredity_t2b(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        inflator = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added with addView, so findViewById
        // below can only find OST after this step.
        rootcontainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g10_s02_l09_t2b, null);
        addView(rootcontainer);

        TextView OST = (TextView) findViewById(R.id.OST);
        Animations.transFadeView(OST, 0, 1, 0,MkWidgetUtil.getDpAsPerResolutionX(70), 0, 0, 300, 700, true);

        // The second clip is started from the completion callback, so it plays only after the
        // first clip finishes, not alongside it.
        MediaHelper.playMusic("cbse_g10_s02_l09_2b1", new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.playAudio("cbse_g10_s02_l09_2b2");
            }
        });



        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });

        MediaHelper.triggerRedraw();

    }

}
