/*
 * Builds the electrical-conductivity screen. It inflates the layout, looks up three layouts, nine
 * images and three captions by id, loads their bitmaps, and starts the intro animations and
 * narration. It then creates a ClickListener that shares its view arrays, state array and
 * drawables. The element images get that listener only when the intro narration completes. When
 * the screen is destroyed, the view is disposed and the main and video players are released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc06;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private RelativeLayout rootContainer;
    public RelativeLayout[] relative = new RelativeLayout[3];
    public TextView[] text = new TextView[3];
    public ImageView[] image = new ImageView[9];
    /**
     * Each id array is copied position by position into its matching view array, so the order here
     * fixes what every index used in ClickListener refers to.
     */
    public int[] relativeId = {R.id.parentLayout, R.id.videoLayout, R.id.ostImage};
    public int[] imageId = {R.id.backImage, R.id.iron, R.id.videoImageBackground, R.id.iron, R.id.copper, R.id.sulphur, R.id.carbon, R.id.videoImage, R.id.rockImages};
    public int [] textId = {R.id.headerText, R.id.ostText, R.id.tapText};
    /**
     * One flag per element, true while untapped. The array is passed by reference, so
     * ClickListener's changes land here.
     */
    public boolean state[] = {true, true, true, true};
    public String drawableString[] = {"t1_02_07", "t1_02_08", "t1_02_09", "t1_02_03", "t1_02_04", "t1_02_01", "t1_02_02", "t1_06_01"};
    /**
     * Starting values for the per-group counters; ClickListener receives copies of them.
     */
    public int checkValMetal = 1;
    public int checkValNonmetal = 1;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public ClickListener click;
    /**
     * Filled from drawString in the same order; each tap puts two of these entries on images 7 and
     * 8.
     */
    public Drawable drawable[] = new Drawable[6];
    public boolean active;
    public String drawString[] = {"t1_02_03", "t1_02_04", "t1_02_01", "t1_02_02", "t1_06_01", "t1_06_02"};
    private LayoutInflater mInflater;

    public CustomView(final Context context) {
        super(context);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc02, null);
        addView(rootContainer);
        // The completion callback reads click when the clip ends, not now, which is what lets
        // click be assigned further down.
        playAudio("cbse_g08_s02_l04_t01_sc06");

        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
        }

        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageId[i]);
        }
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }

        // Covers indices 2 to 7, each taking the drawableString entry at the same index. Image 0
        // gets a JPEG below, and image 8 gets a background only when an element is tapped.
        for (int i = 2; i < image.length - 1; i++)
            image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[i])));

        relative[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[1])));
        image[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[0])));
        for (int i = 0; i < drawable.length; i++) {
            drawable[i] = new BitmapDrawable(getResources(), MediaHelper.loadImage(drawString[i]));
        }
        image[7].setVisibility(View.VISIBLE);
        // Makes the parent layout visible, then fades it from transparent to opaque over 1000 ms
        // after a 100 ms offset.
        viewAnimation.alphaanimation(relative[0], 1000, 0f, 1f, 1, 100);
        text[2].setText(R.string.tapElecConductivity);
        // Slides the caption layout and the tap prompt down by 190 dp, scaled to the screen width,
        // 5000 ms from now.
        viewAnimation.transanimation(relative[2], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800, 5000);         //ost
        viewAnimation.transanimation(text[2], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800, 5000);
        // Created only after every view is looked up, because its constructor writes to text[0]
        // straight away.
        click = new ClickListener(this, relative, text, image, state, checkValMetal, checkValNonmetal, drawable);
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

    public void playAudio(String str) {

        MediaHelper.playMusicWithListeners(str,
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(
                            final MediaPlayer mediaPlayer1) {
                        mediaPlayer1.start();

                    }
                },
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        // The listener is attached only here, so images 3 to 6 respond to taps
                        // only once the intro clip has ended.
                        for (int i = 3; i <= 6; i++)
                            image[i]
                                    .setOnClickListener(click);
                    }
                });
    }
}
