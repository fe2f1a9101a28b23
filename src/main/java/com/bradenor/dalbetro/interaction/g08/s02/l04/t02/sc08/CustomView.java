/*
 * Runs one narrated screen: the constructor inflates its layout, looks up views by id into
 * index-ordered arrays, sets bitmap backgrounds and starts the first narration clip. Each clip's
 * completion callback reads and advances the shared counter first to start the next clip. The
 * first completion also calls aluminium(), which schedules fades, a slide and an arrow move, all
 * timed from that moment. A listener registered with MediaHelper disposes the view and releases
 * both players when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc08;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    public TextView[] text = new TextView[5];
    public ImageView[] image = new ImageView[4];
    /**
     * image[i] and text[i] are filled from imageId[i] and textId[i], so image[0] is imageIn and
     * image[3] is labelCurveArrow; aluminium() reaches views only through these indices, so
     * reordering the ids changes which view each step animates.
     */
    public int[] imageId = {R.id.imageIn, R.id.imageOut, R.id.back, R.id.labelCurveArrow};
    public int[] textId = {R.id.headerText, R.id.ostText, R.id.sodiumHydroText, R.id.hydrogenText,
            R.id.nmText};
    /**
     * Narration step read and advanced by playAudio's completion callback: 1 until the first clip
     * ends, 2 while the metal clip plays, 3 afterwards.
     */
    public int first = 1;
    public boolean[] state = {true, true, true, true};
    public String[] drawableString = {"t2_08_04", "t2_02_07", "t2_08_03"};
    public int checkValMetal = 1, checkValNonmetal = 1;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public String[] imageName = {"t2_06_01_aluminium_sh", "t2_06_02_aluminium_sh"};
    /**
     * Holds the two frames named in imageName, loaded once here and later shown in image[0] and
     * image[1] by aluminium().
     */
    public Drawable[] drawable = new Drawable[2];
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer, background;

    public CustomView(Context context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l04_t02_sc08, null);
        addView(rootContainer);
        // Narration starts before the views are looked up below; aluminium() is called only from
        // the completion callback, so it runs after this lookup.
        playAudio("cbse_g08_s02_l04_t02_sc08_first");
        for (int i = 0; i < 2; i++) {
            drawable[i] = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(imageName[i]));
        }
        for (int i = 0; i < image.length; i++) {
            image[i] = findViewById(imageId[i]);
        }
        background = findViewById(R.id.background);
        for (int i = 0; i < text.length; i++) {
            text[i] = findViewById(textId[i]);
        }
        // image[3], the arrow, gets its own bitmap; image[2] takes drawableString[0], text[1]
        // drawableString[1] and the full background drawableString[2].
        image[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_08")));
        image[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[0])));
        background.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[2])));
        text[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[1])));
        text[0].setText(R.string.basesHeading);
        // text[4] is made visible now and fades in from 4400 to 5200 ms after this call;
        // aluminium() fades it out again.
        viewAnimation.alphaanimation(text[4], 800, 0, 1, 1, 4400);
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
                MediaHelper.releaseVideoPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Runs once, from the first clip's completion, and times everything from that call: image[0]
     * fades in and text[4] fades out at 100 ms, text[1] slides at 7000 ms, image[0] and image[1]
     * cross-fade at 9400 ms, and the arrow and its labels follow from 11000 ms.
     */
    private void aluminium() {
        state[1] = false;
        image[0].setVisibility(VISIBLE);
        // Both frames are assigned before any fade, so the 9400 ms cross-fade swaps the two
        // preloaded bitmaps.
        image[0].setBackground(drawable[0]);
        image[1].setBackground(drawable[1]);
        viewAnimation.alphaanimation(image[0], 800, 0, 1, 1, 100);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(text[4], 800, 1, 0, 2, 0);
            }
        }, 100);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Slides text[1] down from a resolution-scaled offset of -200 dp on Y to its
                // laid-out position.
                viewAnimation.transanimation(text[1], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-200),
                        0, 800, 0);
            }
        }, 7000);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(image[0], 800, 1, 0, 2, 0);
                viewAnimation.alphaanimation(image[1], 800, 0, 1, 1, 0);
            }
        }, 9400);
        // Index 0 of X1 and Y1 places the arrow at first; index 1 is used for the move at 13400
        // ms.
        final int[] X1 = MkWidgetUtil.getXYByDp(270, 250);
        final int[] Y1 = MkWidgetUtil.getXYByDp(220, 120);

        // The curved arrow label is shown at the first position, then moved to the second one
        text[1].setText(R.string.aluminiumBases);
        image[3].setX(X1[0]);
        image[3].setY(Y1[0]);
        // These offsets count from this call: text[2] and the arrow appear at 11000 ms, text[3] at
        // 13400 ms.
        viewAnimation.alphaanimation(text[2], 800, 0, 1, 1, 11000);
        viewAnimation.alphaanimation(image[3], 800, 0, 1, 1, 11000);
        viewAnimation.alphaanimation(text[3], 800, 0, 1, 1, 13400);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The arrow's 400 ms fade ends at 13200 ms, before the 13400 ms move, so it jumps
                // to its second position while invisible.
                viewAnimation.alphaanimation(image[3], 400, 1, 0, 2, 0);
                viewAnimation.alphaanimation(text[2], 800, 1, 0, 2, 0);
            }
        }, 12800);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                image[3].setX(X1[1]);
                image[3].setY(Y1[1]);
                viewAnimation.alphaanimation(image[3], 800, 0, 1, 1, 0);
            }
        }, 13400);
    }

    /**
     * Each clip's player starts once prepared and is released on completion before the next clip
     * is requested.
     */
    public void playAudio(String url) {
        MediaHelper.playMusicWithListeners(url, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
                // Chains the narration clips: first -> metal -> aluminium
                if (first == 1) {
                    // aluminium() is called just before the metal clip is requested, so its timers
                    // and that narration begin together.
                    aluminium();
                    playAudio("cbse_g08_s02_l04_t02_sc08_metal");
                    first = 2;
                } else if (first == 2) {
                    first = 3;
                    playAudio("cbse_g08_s02_l04_t02_sc08_aluminium");
                }
            }
        });
    }
}
