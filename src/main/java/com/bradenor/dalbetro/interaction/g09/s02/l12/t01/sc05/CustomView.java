/*
 * Builds the screen view for this interaction: it inflates a layout, loops a tuning fork frame
 * animation and plays the screen's audio. Timed steps then slide in the bottom panel and later
 * shrink the fork and reveal a second panel. A destroy listener frees the view's resources and the
 * main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc05;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public ImageView turningforkImg;
    public Context ctx;
    public MediaPlayer mp;
    public LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    public CustomView(final Context context) {
        super(context);
        ctx = context;
        mInflater = (LayoutInflater) ctx.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added to this view, so findViewById
        // below searches it.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l12_t01_sc01, null);
        this.addView(rootContainer);

        turningforkImg = (ImageView) findViewById(R.id.turningforkImg);
        final AnimationDrawable frameAnimation = new AnimationDrawable();
        // forkArray is an instance field whose initializer runs after super returns, so it is
        // filled by the time this loop runs.
        for (int i = 0; i < forkArray.length; i++) {
            BitmapDrawable frame = new BitmapDrawable(getResources(), MediaHelper.loadImage(forkArray[i]));
            // Thirteen frames at 100 ms each give a 1.3 second loop.
            frameAnimation.addFrame(frame, 100);
        }
        frameAnimation.setOneShot(false);

        turningforkImg.setBackground(frameAnimation);
        frameAnimation.start();


        final View bottomlayView = findViewById(R.id.bottomLay);
        // Slides the panel up from 200dp below and fades it in over 500 ms, starting after 1800
        // ms.
        Animations.transFadeView(bottomlayView, 0.0f, 1.0f, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 0, 500, 1800, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                turningforkImg.setScaleX(0.8f);
                turningforkImg.setScaleY(0.8f);
                View view = turningforkImg;
                view.setY((float) MkWidgetUtil.getDpAsPerResolutionX(30));
                // The 1000 ms offset on top of the 2000 ms post means this panel appears about 3
                // seconds after construction.
                Animations.transFadeView(findViewById(R.id.OST), 0.0f, 1.0f, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 0, 500, 500 * 2, true);
            }
        }, 2000);

        MediaHelper.playAudio("cbse_g09_s02_l12_1_1");
        // On screen destroy, the listener releases this view's resources before the shared main
        // player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
        	@Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    public String[] forkArray = {

            "t1_1_a1",
            "t1_1_a2",
            "t1_1_a3",
            "t1_1_a4",
            "t1_1_a5",
            "t1_1_a6",
            "t1_1_a7",
            "t1_1_a8",
            "t1_1_a9",
            "t1_1_a10",
            "t1_1_a11",
            "t1_1_a12",
            "t1_1_a13",


    };
}
