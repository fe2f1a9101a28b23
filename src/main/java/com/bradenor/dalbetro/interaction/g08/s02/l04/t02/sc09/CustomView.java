/*
 * Builds the displacement screen: inflates the layout, looks up views into index-ordered arrays,
 * loads seven frame bitmaps and several backgrounds, fades in the parent layout and slides two
 * views down. The same arrays go to a ClickListener, which reads views and frames by these
 * indices. Narration runs as a chain counted by first, and only after the second clip ends do the
 * two reaction images get the listener, so earlier taps do nothing.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc09;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    public RelativeLayout[] relative = new RelativeLayout[3];
    public TextView[] text = new TextView[6];
    public ImageView image[] = new ImageView[11];
    public boolean active;
    public VideoView video;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public ClickListener click;
    /**
     * Counts this view's finished narration clips, starting at 1; ClickListener's clips use their
     * own callback and never change it.
     */
    public int first = 1;
    public String imageName[] = {"t2_09_01_copper_sn", "t2_09_02_copper_sn", "t2_09_03_copper_sn", "t2_09_01_iron_cs", "t2_09_02_iron_cs", "t2_09_03_iron_cs", "t2_09_04_copper_sn"};
    /**
     * Filled from imageName in the same order; ClickListener picks frames by these indices.
     */
    public Drawable[] drawable = new Drawable[7];
    public String[] drawableString = {"t2_09_01", "t2_09_03", "t2_09_02", "t2_09_04", "t2_09_05"};
    public int[] relativeId = {R.id.parentLayout, R.id.videoLayout, R.id.ostImage};
    /**
     * image[i] is found by imageId[i]; ClickListener depends on this order: 3 and 4 are the tap
     * targets, 5 and 6 their covers, 8 and 9 the cross-faded frames, 10 the arrow.
     */
    public int[] imageId = {R.id.backImage, R.id.ironCopper, R.id.videoImageBackground, R.id.ironCopper, R.id.copperSilver, R.id.ironCopperCover, R.id.copperSilverCover, R.id.videoImage, R.id.imageIn, R.id.imageOut, R.id.labelCurveArrow};
    /**
     * text[2] is the tap prompt and text[5] the solution label that ClickListener hides and later
     * fades in.
     */
    public int[] textId = {R.id.headerText, R.id.ostText, R.id.tapText, R.id.ironCopperText, R.id.copperSilverText, R.id.solutionText};
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;

    public CustomView(Context context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l04_t02_sc09, null);
        addView(rootContainer);
        video = (VideoView) findViewById(R.id.videoView);
        // Narration starts before the lookups below; its callback touches views only after the
        // second clip ends.
        playAudio("cbse_g08_s02_l04_t02_sc09_first");
        for (int i = 0; i < 7; i++) {
            drawable[i] = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(imageName[i]));
        }
        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
        }
        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageId[i]);
        }
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }

        // drawableString[i] goes to image[i] for i = 2, 3, 4; indices 0 and 1 are assigned
        // separately below.
        for (int i = 2; i < 5; i++) {
            image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[i])));
        }
        relative[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[1])));
        image[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[0])));
        image[10].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_08")));

        text[0].setText(R.string.displacementHeading);
        text[2].setText(R.string.reaction);
        // relative[0] fades in from 100 to 1100 ms after this call.
        viewAnimation.alphaanimation(relative[0], 1000, 0, 1, 1, 100);
        // relative[2] and text[2] move together from translationY 0 down by a resolution-scaled
        // 190 dp, starting 3000 ms after this call and ending at 4000 ms.
        viewAnimation.transanimation(relative[2], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800, 3000);
        viewAnimation.transanimation(text[2], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 800, 3000);
        // The listener gets these same arrays, so it sees the views and drawables filled above.
        click = new ClickListener(this, relative, text, image, video, drawable);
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
                // After the second clip the two reaction images become tappable
                if (++first == 2) {
                    playAudio("cbse_g08_s02_l04_t02_sc09_second");
                }
                if (first == 3) {
                    image[3].setOnClickListener(click);
                    image[4].setOnClickListener(click);
                }
            }
        });
    }
}
