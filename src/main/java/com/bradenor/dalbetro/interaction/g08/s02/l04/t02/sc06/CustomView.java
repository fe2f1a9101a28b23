/*
 * Builds an interactive screen by inflating a layout, loading its pictures through MediaHelper,
 * fading and sliding in its panels, and playing narration. Views are collected into arrays in the
 * same order as their id arrays. Those arrays, the state flags and the loaded drawables are passed
 * to a ClickListener, which handles what happens next. The element images only take clicks once
 * the opening narration ends, and a screen-destroy hook frees resources and both media players.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc06;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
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

public class CustomView extends MSView{
    /**
     * Each view array is filled in the constructor by position, so element i comes from index i of
     * its id array; the arrays must keep matching lengths and order.
     */
    public RelativeLayout[] relative = new RelativeLayout[4];
    public TextView[] text = new TextView[10];
    public ImageView[] image = new ImageView[19];
    public ClickListener click;
    public int[] relativeId = {R.id.parentLayout, R.id.videoLayout,
            R.id.bottomView, R.id.ostImage};
    public int[] imageId = {R.id.backImage, R.id.iron, R.id.videoImageBackground,
            R.id.iron, R.id.copper, R.id.sulphur, R.id.carbon, R.id.sulphuricBack,
            R.id.hydroBack, R.id.ironCover, R.id.copperCover, R.id.sulphurCover,
            R.id.carbonCover, R.id.sulphuricCover, R.id.hydroCover, R.id.videoImage, R.id.imageIn,
            R.id.imageOut, R.id.labelCurveArrow};

    public int[] textId = {R.id.headerText, R.id.ostText, R.id.tapText,
            R.id.ironText, R.id.copperText, R.id.sulphurText, R.id.carbonText,
            R.id.sulphuricText, R.id.hydroText, R.id.carbonLabel};

    /**
     * Eight JPEG names, loaded one per slot into drawable by the constructor's first loop.
     */
    public String imageName[] = {"t2_06_01_coal_ha", "t2_06_01_iron_ha",
            "t2_06_02_iron_ha", "t2_06_01_sulphur_ha",
            "t2_06_01_coal_sa", "t2_06_01_iron_sa",
            "t2_06_02_iron_sa", "t2_06_01_sulphur_sa"};
    public boolean state[] = {true, true, true, true};
    /**
     * Indices 0, 1 and 2 give the backdrops of image[0], image[2] and relative[3]; indices 3 to 8
     * give the backgrounds of image[3] to image[8].
     */
    public String drawableString[] = {"t2_02_05", "t2_02_06", "t2_02_07", "t1_02_03",
            "t2_02_03", "t1_02_01", "t1_02_02", "t2_06_01", "t2_06_01"};
    /**
     * These ints are passed to ClickListener by value, so later changes to these fields do not
     * reach it.
     */
    public int checkValMetal = 1;
    public int checkValNonmetal = 1;

    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public Drawable drawable[] = new Drawable[8];
    public VideoView video;
    public Drawable curvedArrow, flipCurvedArrow;

    public CustomView(Context context) {
        super(context);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l04_t02_sc06, null);
        // rootContainer must be attached before the findViewById calls below, because they search
        // this view's children.
        this.addView(rootContainer);

        video = (VideoView) findViewById(R.id.videoView);

        for (int i = 0; i < 8; i++) {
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
        // Element images use loadImage here, while the backdrops below use the JPEG loader.
        for (int i = 3; i < 9; i++) {
            image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[i])));
        }

        curvedArrow = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_08"));
        // The mirrored arrow is built once here and handed to ClickListener alongside the
        // unflipped one.
        flipCurvedArrow = new BitmapDrawable(getResources(), flip(MediaHelper.loadImage("t2_02_08")));

        image[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[0])));
        relative[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[2])));
        image[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[1])));
        playAudio("cbse_g08_s02_l04_t02_sc06");
        text[2].setText(R.string.reactionAcid);
        text[0].setText(R.string.acidHeading);
        text[3].setText("IRON");
        text[4].setText("SODIUM");
        // Fades the whole screen from transparent to opaque over 1000 ms after 100 ms, and makes
        // it visible first. relative[3] and text[2] then slide down by 190 resolution-scaled units
        // after 3000 ms.
        viewAnimation.alphaanimation(relative[0], 1000, 0, 1,
                1, 100);
        viewAnimation.transanimation(relative[3], 0, 0, 0,
                MkWidgetUtil.getDpAsPerResolutionX(190), 800, 3000);
        viewAnimation.transanimation(text[2], 0, 0, 0,
                MkWidgetUtil.getDpAsPerResolutionX(190), 800, 3000);

        // playAudio was called before this line. Its completion callback reads the click field
        // only when the narration ends.
        click = new ClickListener(CustomView.this, relative, text, image,
                video, state, checkValMetal, checkValNonmetal, drawable,
                flipCurvedArrow, curvedArrow);

        // When the screen is destroyed, inherited resources are disposed and both media players
        // are released, so neither player outlives the screen.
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

    // Returns a horizontally mirrored copy of the bitmap.
    public Bitmap flip(Bitmap d) {
        Bitmap src = d;
        // The result is drawn into a new bitmap of the same size, so src is left as it was.
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);

        Matrix matrix = new Matrix();
        // Scaling x by -1 puts the image at negative x, and translating by the width brings it
        // back. With width 100, a pixel at x=10 goes to -10 and then to 90.
        matrix.setScale(-1, 1);
        matrix.postTranslate(src.getWidth(), 0);
        canvas.drawBitmap(src, matrix, null);

        return dst;

    }


    /**
     * Starts the named narration once it is prepared. When it completes, the player is released
     * and image[3] to image[6] get the click listener, so they ignore taps until the narration
     * ends.
     */
    public void playAudio(String filename) {

        MediaHelper.playMusicWithListeners(filename, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                for (int i = 3; i <= 6; i++) {
                    image[i].setOnClickListener(click);
                }
            }
        });
    }

}
