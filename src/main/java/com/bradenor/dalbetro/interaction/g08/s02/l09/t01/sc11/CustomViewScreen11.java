/*
 * Builds a two-frame animated screen and narrates it with two voice-over clips played one after
 * the other. The constructor inflates the layout, fills the image views with bitmaps from
 * MediaHelper, schedules fades that swap the first frame's two images for the layFrame2 group, and
 * posts a delayed call to playAudio. playAudio and its completion listener share currentTrack to
 * walk through audioFileIds in order. A screen-destroy listener registered with MediaHelper
 * releases the main player and removes the pending audio callback.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc11;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
public class CustomViewScreen11 extends MSView{


    public Context context;
    private final RelativeLayout rootContainer;

    public ImageView img1Frame1,img2Frame1,img1Frame2,img2Frame2,img3Frame2,im4Frame2;
    public RelativeLayout layFrame2;
    /**
     * Voice-over ids are played in array order, and currentTrack indexes into this array, so an
     * entry added here extends the narration with no other change.
     */
    public String[] audioFileIds = {
            "cbse_g08_s02_l09_t01_sc11_vo1",
            "cbse_g08_s02_l09_t01_sc11_vo2"
    };
    /**
     * Index of the clip now playing; it starts at 0, only grows, and playback stops once it equals
     * audioFileIds.length.
     */
    public int currentTrack = 0;
    @SuppressLint("NewApi")
    @TargetApi(11)
    public CustomViewScreen11(Context context) {
        super(context);
        this.context = context;

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g08_s02_l09_t01_sc11, null);
        this.addView(rootContainer);

        // The second child of the inflated root gets the JPG background, so this index depends on
        // the child order in the layout file.
        rootContainer.getChildAt(1).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadJpgBitmap("t1_11_01")));

        layFrame2 = (RelativeLayout)findViewById(R.id.layFrame2);

        img1Frame1 = (ImageView)findViewById(R.id.imageView1);
        img1Frame1.setImageBitmap(MediaHelper.loadImage("t1_11_02"));

        img2Frame1= (ImageView)findViewById(R.id.imageView2);
        img2Frame1.setImageBitmap(MediaHelper.loadImage("t1_11_03"));

        img1Frame2= (ImageView)findViewById(R.id.img1Frame2);
        img1Frame2.setImageBitmap(MediaHelper.loadImage("t1_11_04"));

        img2Frame2= (ImageView)findViewById(R.id.img2Frame2);
        img2Frame2.setImageBitmap(MediaHelper.loadImage("t1_11_05"));

        img3Frame2= (ImageView)findViewById(R.id.img3Frame2);
        img3Frame2.setImageBitmap(MediaHelper.loadImage("t1_11_06"));

        im4Frame2 = (ImageView)findViewById(R.id.im4Frame2);
        im4Frame2.setImageBitmap(MediaHelper.loadImage("t1_11_07"));

        // Both frame-one images stay fully visible for 9000 ms, then fade to transparent over 9000
        // ms, ending at 18000 ms.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(img1Frame1, "alpha",1f,0f);
        anim1.setDuration(9000);
        anim1.setStartDelay(9000);
        anim1.start();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(img2Frame1, "alpha",1f,0f);
        anim2.setDuration(9000);
        anim2.setStartDelay(9000);
        anim2.start();

        // Frame two fades in from 9500 ms to 13500 ms, so it overlaps the frame-one fade and is
        // fully shown well before those images are gone.
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(layFrame2, "alpha",0f,1f);
        anim3.setDuration(4000);
        anim3.setStartDelay(9500);
        anim3.start();

       MediaHelper.triggerRedraw();

        btnThread = new Runnable() {
            @Override
            public void run() {
                playAudio();
            }
        };
        // handlerBtn is already set here because field initializers run after super and before the
        // rest of the constructor body.
        handlerBtn.postDelayed(btnThread, 300);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                handlerBtn.removeCallbacks(btnThread);
                handlerBtn=null;
                Thread th = new Thread(btnThread);
                th.interrupt();
                btnThread=null;
            }
        });
    }

    /**
     * Created on the thread that builds the view, so posted runnables run on that thread's looper.
     */
    public Handler handlerBtn = new Handler();
    public Runnable btnThread;
    /**
     * Starts the clip at currentTrack and chains the next one from its completion callback: track
     * 0 ends, currentTrack becomes 1, 1 < 2 so track 1 plays; when that ends currentTrack becomes
     * 2 and the chain stops.
     */
    private void playAudio(){

        MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // The finished clip's player is released before the index moves on and the next
                // clip starts.
                MediaHelper.releaseMainPlayer();

                currentTrack++;
                if (currentTrack < audioFileIds.length) {
                    playAudio();
                }
            }
        };

        MediaHelper.playMusic(audioFileIds[currentTrack], listener);

    }

}
