/*
 * Runs one timed screen. Four tiles drop into place, a prompt slides in from the left, and then
 * the tiles rise one at a time. Narration starts shortly after the view is built. Every step is
 * scheduled with postThreadDelayed, and each delay is counted from the constructor, not from the
 * step before it. The Active flag links the audio callback to the tile listeners: it starts false
 * and becomes true when the narration finishes, and only then do taps pass their values on.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc02;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{


    public Animation  slidedown1;
    public TextView polyster,nylon,acrylic,rayon;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private Context context;
    /**
     * False by default, so tile taps are ignored until playAudio's completion callback sets it
     * true. Nothing in this class sets it back to false.
     */
    public  boolean Active;
    /**
     * Holds the last runnable scheduled by setAudioHandler.
     */
    public Runnable audioThread = null;
    public int index = 1;
    public TextView text;

    @TargetApi(16)
    public CustomView(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent and then added by hand, so the root's layout
        // parameters are not resolved against this view.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t01_sc02, null);
        addView(rootContainer);
        // Narration begins about 800 ms after construction, because setAudioHandler posts the
        // playback with that delay.
        setAudioHandler("cbse_g08_s02_l03_t01_f02");
        context.getResources().getDisplayMetrics();
        rayon = (TextView) rootContainer.findViewById(R.id.rayon);
        nylon= (TextView) rootContainer.findViewById(R.id.nylon);
        polyster= (TextView) rootContainer.findViewById(R.id.polyster);
        acrylic= (TextView) rootContainer.findViewById(R.id.acrylic);
        text= (TextView) rootContainer.findViewById(R.id.tapText);

        // Each tile's picture is loaded by asset name through MediaHelper and wrapped with this
        // view's resources.
        rayon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_04")));
        nylon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
        polyster.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
        acrylic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_01")));

        // At 200 ms all four tiles drop from a scaled -500 vertical offset to their layout
        // position over 800 ms, so they finish at 1000 ms.
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                translateUp(rayon,0,0,MkWidgetUtil.getDpAsPerResolutionX(-500),0,800);
                translateUp(nylon,0,0,MkWidgetUtil.getDpAsPerResolutionX(-500),0,800);
                translateUp(polyster,0,0,MkWidgetUtil.getDpAsPerResolutionX(-500),0,800);
                translateUp(acrylic,0,0,MkWidgetUtil.getDpAsPerResolutionX(-500),0,800);
            }
        }, 200);

        // At 3200 ms the prompt slides in from a scaled -1000 horizontal offset over 500 ms.
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                translateUp(text, MkWidgetUtil.getDpAsPerResolutionX(-1000),0,0,0,500);
            }
        }, 3200);

        // The tiles rise one after another at 4200, 4400, 4800 and 5200 ms, each moving 160 scaled
        // units up over 300 ms. Each rise starts from offset 0, which is where the drop-in left
        // the tile, and fill-after keeps it raised.
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                translateUp(rayon, 0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-160),300);
            }
        }, 4200);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                translateUp(nylon,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-160),300);
            }
        }, 4400);


        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                translateUp(polyster,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-160),300);
            }
        }, 4800);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                translateUp(acrylic,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-160),300);
            }
        }, 5200);


        // Each tile passes its own value to UiHelper.setLeftValueAndPlaySfx, and only while Active is true.
        rayon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(Active) {
                    UiHelper.setLeftValueAndPlaySfx(1);
                }
            }

        });

        nylon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(Active) {
                    UiHelper.setLeftValueAndPlaySfx(3);
                }
            }
        });

        polyster.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(Active) {
                    UiHelper.setLeftValueAndPlaySfx(7);
                }
            }
        });

        acrylic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if(Active) {
                    UiHelper.setLeftValueAndPlaySfx(9);
                }
            }
        });

        // Cleanup is registered with MediaHelper: when the screen is destroyed, disposeAll runs
        // and then the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {

                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }
    /**
     * The prepared listener starts the clip. The completion listener sets Active to enable the
     * tiles and then releases the player it was handed.
     */
    public void playAudio(String audioPath) {

        MediaHelper.playMusicWithListeners(audioPath, new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();

            }
        }, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                Active=true;

                mp.release();

            }
        });
    }
    /**
     * Releases the main player first, then schedules playback of audioName 800 ms later and keeps
     * that runnable in audioThread.
     */
    public void setAudioHandler(final String audioName) {
        MediaHelper.releaseMainPlayer();
        audioThread =new Runnable() {
            @Override
            public void run() {
                playAudio(audioName);
            }
        };

        postThreadDelayed(audioThread, 800);

    }
    /**
     * Shows btn and plays a translation from (x1, y1) to (x2, y2), measured from its layout
     * position, over duration ms with an ease-in-out curve. Fill-after keeps the view drawn at the
     * end offset, but its layout bounds, and so its touch area, do not move. For example, (0, 0,
     * 0, -160) leaves a tile drawn 160 units above its laid-out place.
     */
    public void translateUp(View btn,float x1,float x2,float y1,float y2,int duration){
        Animation animation = new TranslateAnimation(x1,x2,y1,y2);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);
        animation.setDuration(duration);
        btn.setVisibility(View.VISIBLE);
        btn.startAnimation(animation);


    }
}
