/*
 * Runs a timed screen in which three caption/underline pairs appear, a background is swapped at 21
 * s while image[1] flashes out, then image[2], five arrows and a text panel come in, while two
 * voice-over clips play one after the other. Views are gathered into arrays by index from matching
 * id arrays. Most steps are animations started in the constructor that wait out their start
 * offsets. The 21 s step runs through postThreadDelayed, and k tracks which clip in audio is
 * playing.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc24;

import android.content.Context;
import app.util2.MediaHelper;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;


public class CustomView extends MSView {


    private RelativeLayout rootContainer;

    /**
     * image[i] is filled from imageId[i], so the order matters: index 0 gets the new background, 1
     * fades out, and 2 to 7 fade in.
     */
    public int imageId[] = new int[]{
            R.id.cloud3,
            R.id.lightning,
            R.id.current,
            R.id.arrow1,
            R.id.arrow2,
            R.id.arrow3,
            R.id.arrow4,
            R.id.arrow5
    };

    public ImageView image[] = new ImageView[8];
    /**
     * Even indices are captions that fade in, and each odd index is the underline that then grows
     * beside its caption.
     */
    public int textId[] = new int[]{
            R.id.lightText,
            R.id.lightTextLine,
            R.id.copperText,
            R.id.copperTextLine,
            R.id.groundText,
            R.id.groundTextLine
    };

    public TextView text[] = new TextView[6];
    /**
     * k indexes audio; it starts at 0 and only increases, in playAudio's completion callback.
     */
    public int k = 0;
    public String audio[] = new String[]{
            "cbse_g08_s02_l15_t02_f24a",
            "cbse_g08_s02_l15_t02_f24b"
    };
    public ViewAnimation viewAnimation = new ViewAnimation();
    public String color[] = {"#d43131", "#1766c0", "#558b2f", "#e64a19"};
    public boolean first;
    public ScrollView verticalScrollview;

    public CustomView(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l15_t02_sc24, null);
        addView(rootContainer);

        RelativeLayout resisTextLayout = (RelativeLayout) findViewById(R.id.resisTextLayout);
        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageId[i]);
        }
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }

        viewAnimation.alphaanimation(text[0],500,0.0f,1.0f,1,7000);
        // The underline widens from zero to full width from its left edge (pivot 0,0) with height
        // unchanged, starting 500 ms after its caption's 500 ms fade began, so it follows just as
        // the fade ends.
        viewAnimation.scaleObject(text[1],0,1,1,1,0,0,500,7500);
        viewAnimation.alphaanimation(text[2],500,0.0f,1.0f,1,13000);
        viewAnimation.scaleObject(text[3],0,1,1,1,0,0,500,13500);
        viewAnimation.alphaanimation(text[4],500,0.0f,1.0f,1,17000);
        viewAnimation.scaleObject(text[5],0,1,1,1,0,0,500,17500);


        // This step changes a background and visibility rather than only animating, so it runs on
        // a 21000 ms timer instead of a start offset.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                image[0].setBackground(new BitmapDrawable(CustomView.this.getResources(), MediaHelper.loadImage("t2_23_02")));
                // image[1] fades from full to zero opacity over 100 ms with no delay.
                viewAnimation.alphaanimation(image[1],100,1.0f,0.0f,1,0);
                // The 100 ms delay matches the fade's length; because the fade has no fill-after,
                // image[1] would otherwise snap back to full opacity when it ends.
                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        image[1].setVisibility(View.INVISIBLE);
                    }
                }, 100);
            }
        }, 21000);
        viewAnimation.alphaanimation(image[2],500,0.0f,1.0f,1,23000);
        // The arrows start 300 ms apart (24000 to 25200 ms), so each 500 ms fade overlaps the next
        // one.
        viewAnimation.alphaanimation(image[3],500,0.0f,1.0f,1,24000);
        viewAnimation.alphaanimation(image[4],500,0.0f,1.0f,1,24300);
        viewAnimation.alphaanimation(image[5],500,0.0f,1.0f,1,24600);
        viewAnimation.alphaanimation(image[6],500,0.0f,1.0f,1,24900);
        viewAnimation.alphaanimation(image[7],500,0.0f,1.0f,1,25200);
        // The panel fades in and slides 200 px from the right into its place, with both parts
        // starting at 25000 ms.
        viewAnimation.alphaTrans(resisTextLayout, 0.0f, 1.0f,  200f, 0f,0f, 0f, 500,25000,500, 25000);



        // k is 0 here, so the first clip starts and the completion chain plays the rest.
        playAudio(audio[k]);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    // plays the clips in order, starting the next one when the current one completes
    public void playAudio(String name) {
        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With two clips, the first completion makes k 1 and starts audio[1]; the second
                // makes k 2, which fails the bound check, so playback stops.
                k++;
                if(k<audio.length)playAudio(audio[k]);
            }
        });
    }
}
