/*
 * Builds one screen that inflates its layout, loads the instrument images and their frame
 * sequences, and queues its whole timed sequence in the constructor. Every fade gets an absolute
 * delay taken from a running startOffset1, so the order of the += and -= steps decides the
 * timeline. Three instruments fade in, then each swaps its still image for a looping frame
 * animation and back, followed by vibration lines, text and a final caption. Audio runs alongside
 * through playAudio, which chains the tracks through completion callbacks. A screen-destroy
 * listener releases the main player and stops the stored frame animation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc05;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomViewsc5 extends RelativeLayout {

        public RelativeLayout rootContainer;
        public MyAnimationsc05 animAccess;
        public LayoutInflater mInflator;
        /**
         * Tracks played one after another by playAudio; currentTrack indexes into this array.
         */
        public static String[] audioFileIds={"cbse_g08_s02_l13_t01_sc05_5a","cbse_g08_s02_l13_t01_sc05_5b"};
        /**
         * Static images of the instruments
         */
        public ImageView drumimgVw,fluteimgVw,guitarimgVw;
        /**
         * Image views that show the frame animations of the instruments
         */
        public ImageView drumAnimimgVw,fluteAnimimgVw,guitarAnimimgVw;
        /**
         * below images and text View are the last part of the frames
         */
        public ImageView lineLEFTimgVw,lineCENTERimgVw,lineRIGHTimgVw;
        public TextView VibtxtVw,lastframetxtVw;

        /**
         * Each runFrameAnimation call overwrites frameAnimation, so after the constructor it holds
         * the guitar sequence.
         */
        public AnimationDrawable frameAnimation,drumAnimation,guitarAnimation,fluteAnimation;
        public int currentTrack=0;

        public CustomViewsc5(final Context context) {
            super(context);

            mInflator 	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t01_sc05, null);
            this.addView(rootContainer);

            animAccess = new MyAnimationsc05();


            drumimgVw =(ImageView) rootContainer.findViewById(R.id.ivDRUMSC5);
            fluteimgVw =(ImageView) rootContainer.findViewById(R.id.ivFLUTESC5);
            guitarimgVw =(ImageView) rootContainer.findViewById(R.id.ivGUITARSC5);
            drumAnimimgVw =(ImageView) rootContainer.findViewById(R.id.ivDRUMSC5ANIM);
            fluteAnimimgVw =(ImageView) rootContainer.findViewById(R.id.ivFLUTESC5ANIM);
            guitarAnimimgVw =(ImageView) rootContainer.findViewById(R.id.ivGUITARSC5ANIM);
            lineLEFTimgVw =(ImageView) rootContainer.findViewById(R.id.ivLEFTLINESC5);
            lineCENTERimgVw =(ImageView) rootContainer.findViewById(R.id.ivCENTERLINESC5);
            lineRIGHTimgVw =(ImageView) rootContainer.findViewById(R.id.ivRIGHTLINESC5);
            VibtxtVw =(TextView) rootContainer.findViewById(R.id.tvVIBRATIONSC5);
            lastframetxtVw =(TextView) rootContainer.findViewById(R.id.tvlasttxtSC5);



            drumimgVw.setImageBitmap(MediaHelper.loadImage("t1_05_01"));
            fluteimgVw.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
            guitarimgVw.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
            // Each frame shows for 100 ms, so the 3 drum frames loop every 300 ms, the 4 flute
            // frames every 400 ms and the 10 guitar frames every 1000 ms.
            int frame_cnt_img_interval=100;

            // Running delay in ms: each fade below uses its current value, and an inline += or -=
            // changes it for that call and for every later one.
            int startOffset1=1000;


            // Every animated view starts transparent so that each stays hidden until its own
            // delayed fade begins.
            drumimgVw.setAlpha(0.0f);
            fluteimgVw.setAlpha(0.0f);
            guitarimgVw.setAlpha(0.0f);
            lineLEFTimgVw.setAlpha(0.0f);
            lineCENTERimgVw.setAlpha(0.0f);
            lineRIGHTimgVw.setAlpha(0.0f);
            VibtxtVw.setAlpha(0.0f);
            drumAnimimgVw.setAlpha(0.0f);
            fluteAnimimgVw.setAlpha(0.0f);
            guitarAnimimgVw.setAlpha(0.0f);
            lastframetxtVw.setAlpha(0.0f);

            final Bitmap frame_drm_bmap[] = {
                    MediaHelper.loadImage("t1_05_01_01"),MediaHelper.loadImage("t1_05_01_02"),MediaHelper.loadImage("t1_05_01_03")
            };
            final Bitmap frame_flt_bmap[] = {
                    MediaHelper.loadImage("t1_05_02_01"),MediaHelper.loadImage("t1_05_02_02"),MediaHelper.loadImage("t1_05_02_03"),MediaHelper.loadImage("t1_05_02_04")
            };
            final Bitmap frame_gtr_bmap[] = {
                    MediaHelper.loadImage("t1_05_03_01"),MediaHelper.loadImage("t1_05_03_02"),MediaHelper.loadImage("t1_05_03_03"),MediaHelper.loadImage("t1_05_03_04"),
                    MediaHelper.loadImage("t1_05_03_05"),MediaHelper.loadImage("t1_05_03_06"),MediaHelper.loadImage("t1_05_03_07"),MediaHelper.loadImage("t1_05_03_08"),
                    MediaHelper.loadImage("t1_05_03_09"),MediaHelper.loadImage("t1_05_03_10")
            };


            // The instruments appear 200 ms apart: drum at 1000, flute at 1200 and guitar at 1400
            // ms.
            animAccess.runAnimationFade(drumimgVw,0,1,500,startOffset1);
            animAccess.runAnimationFade(fluteimgVw,0,1,500,startOffset1+=200);
            animAccess.runAnimationFade(guitarimgVw,0,1,500,startOffset1+=200);

            // Drum swap: at 3700 ms the still image fades out as the animated one fades in, and at
            // 4700 ms they swap back.
            animAccess.runAnimationFade(drumimgVw,1,0,500,startOffset1+=2300);
            animAccess.runAnimationFade(drumAnimimgVw,0,1,500,startOffset1);
            // The frame loop starts now, not at 3700 ms; it is only hidden until its view fades
            // in.
            runFrameAnimation(drumAnimimgVw, frame_drm_bmap, frame_cnt_img_interval);
            animAccess.runAnimationFade(drumAnimimgVw,1,0,500,startOffset1+=1000);
            animAccess.runAnimationFade(drumimgVw,0,1,500,startOffset1);

            // Flute swap at 6000 ms, with the swap back at 7000 ms.
            animAccess.runAnimationFade(fluteimgVw,1,0,500,startOffset1+=1300);
            animAccess.runAnimationFade(fluteAnimimgVw,0,1,500,startOffset1);
            runFrameAnimation(fluteAnimimgVw, frame_flt_bmap, frame_cnt_img_interval);
            animAccess.runAnimationFade(fluteAnimimgVw,1,0,500,startOffset1+=1000);
            animAccess.runAnimationFade(fluteimgVw,0,1,500,startOffset1);

            // Subtracting 2000 puts the guitar swap at 5000 ms, before the flute's, and it ends at
            // 6500 ms.
            animAccess.runAnimationFade(guitarimgVw,1,0,500,startOffset1-=2000);
            animAccess.runAnimationFade(guitarAnimimgVw,0,1,500,startOffset1);
            runFrameAnimation(guitarAnimimgVw, frame_gtr_bmap, frame_cnt_img_interval);
            animAccess.runAnimationFade(guitarAnimimgVw,1,0,500,startOffset1+=1500);
            animAccess.runAnimationFade(guitarimgVw,0,1,500,startOffset1);

            // The lines and vibration text fade in together at 13000 ms and out at 14500 ms, and
            // the last caption fades in at 15000 ms.
            animAccess.runAnimationFade(lineLEFTimgVw,0,1,500,startOffset1+=6500);
            animAccess.runAnimationFade(lineCENTERimgVw,0,1,500,startOffset1);
            animAccess.runAnimationFade(lineRIGHTimgVw,0,1,500,startOffset1);
            animAccess.runAnimationFade( VibtxtVw,0,1,500,startOffset1);
            animAccess.runAnimationFade(lineLEFTimgVw,1,0,500,startOffset1+=1500);
            animAccess.runAnimationFade(lineCENTERimgVw,1,0,500,startOffset1);
            animAccess.runAnimationFade(lineRIGHTimgVw,1,0,500,startOffset1);
            animAccess.runAnimationFade( VibtxtVw,1,0,500,startOffset1);
            animAccess.runAnimationFade( lastframetxtVw,0,1,500,startOffset1+=500);


            MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
                @Override
                public void onScreenDestroy() {
                    // On screen teardown the main audio player is released and the frame loop held
                    // in frameAnimation is stopped; the drum and flute loops are not reachable
                    // here.
                    MediaHelper.releaseMainPlayer();

                    if(frameAnimation.isRunning()){

                        frameAnimation.stop();
                        frameAnimation = null;

                    }
                }
            });

            MediaHelper.triggerRedraw();
            playAudio();

        }

    /**
     * Plays audioFileIds[currentTrack], and when it completes, releases the player and moves to
     * the next index. With two tracks the chain stops after the second, leaving currentTrack at 2.
     * currentTrack must be below the array length when this is called.
     */
    private void playAudio() {
        MediaPlayer.OnCompletionListener completionTask = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                if (++currentTrack < audioFileIds.length)
                    playAudio();
            }
        };
        MediaHelper.playMusic(audioFileIds[currentTrack], completionTask);
    }

    /**
     * Wraps each bitmap in a drawable shown for timeInterval ms, sets the result as the target's
     * background and starts it looping at once; it also replaces frameAnimation, so only the last
     * call's animation is kept there.
     */
    public void runFrameAnimation(final ImageView target, final Bitmap[] frame_bmap, final int timeInterval){

        frameAnimation = new AnimationDrawable();
        for (int i = 0; i< frame_bmap.length; i++) {
            frameAnimation.addFrame(new BitmapDrawable(getResources(), frame_bmap[i]), timeInterval);
        }
        frameAnimation.setOneShot(false);

        target.setBackground(frameAnimation);
        frameAnimation.start();
    }

}
