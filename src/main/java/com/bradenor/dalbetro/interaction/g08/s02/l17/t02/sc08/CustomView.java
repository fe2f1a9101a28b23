/*
 * Runs a two-clip narrated sequence across three stacked layers. loadContainer binds each view and
 * gives it an image, a dark gradient or a stroked frame. The moon frame then fades in, and when it
 * ends the moon slides left while the satellite frame grows. When clip 1 ends, layer 1 fades out,
 * layer 3 fades in with a shrinking rocket, and clip 2 starts. The end of the rocket zoom swaps to
 * totalleyout2, whose path images then fade in. The integer passed to fadeInAnim and zoomInOut
 * selects what their listener does when the animation ends.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc08;


import android.content.Context;
import app.helpers.EditTextUtil;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    /**
     * Layers in the order shown: totallayout1 first, then totallayout3 after clip 1, then
     * totalleyout2 after the rocket zoom.
     */
    private RelativeLayout totallayout1, totallayout3;
    private ImageView totallayout3imgview, rocketimgview, earthimgview, moon2imgview, artsatimgview1, artsatimgview2,
            artsatimgview3, path1imgview, path2imgview, path3imgview, path4imgview, path5imgview, satelliteimgview;
    private RelativeLayout moonlayout, satellitelayout, rocketlayout, totalimgview, moon2layout, totalleyout2;
    private ImageView moonimgview;


    public CustomView(Context context) {
        super(context);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l17_t02_sc08, null);
        addView(rootContainer);

        // Views must be bound before the clip and the first fade start, because both read these
        // fields.
        loadContainer();

        playMyAudio(1, "cbse_g08_s02_l17_02_sc07_7a");
        // Stage 1 fades moonlayout from transparent to opaque over 1000 ms with no delay. Its end
        // starts the moon slide and the satellite zoom.
        fadeInAnim(1, moonlayout, 0, 1, 1000, 0);
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    private void loadContainer() {
        totallayout1 = (RelativeLayout) findViewById(R.id.totallayout);
        totalimgview = (RelativeLayout) findViewById(R.id.totalimgview);

        gradientBack(totalimgview);

        moonlayout = (RelativeLayout) findViewById(R.id.moonlayout);
        // Frame sizes are design units passed through getDpAsPerResolutionX: 430 x 430 for the
        // moon and satellite, and 736 x 430 for the rocket.
        drawstrokRect(moonlayout, 430, 430);
        moonimgview = (ImageView) findViewById(R.id.moonimgview);
        moonimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_01")));

        satellitelayout = (RelativeLayout) findViewById(R.id.satellitelayout);
        drawstrokRect(satellitelayout, 430, 430);
        satelliteimgview = (ImageView) findViewById(R.id.satelliteimgview);
        satelliteimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_02")));

        totallayout3 = (RelativeLayout) findViewById(R.id.totallayout3);
        totallayout3imgview = (ImageView) findViewById(R.id.totallayout3imgview);

        gradientBack(totallayout3imgview);

        rocketlayout = (RelativeLayout) findViewById(R.id.rocketlayout);
        drawstrokRect(rocketlayout, 736, 430);
        rocketimgview = (ImageView) findViewById(R.id.rocketimgview);
        rocketimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadJpgBitmap("t2_07_13")));

        totalleyout2 = (RelativeLayout) findViewById(R.id.totallayout2);
        totalleyout2.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadJpgBitmap("t2_08_08")));
        earthimgview = (ImageView) findViewById(R.id.earthimgview);
        earthimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_03")));
        path1imgview = (ImageView) findViewById(R.id.path1imgview);
        path1imgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_08")));
        path2imgview = (ImageView) findViewById(R.id.path2imgview);
        path2imgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_09")));
        path3imgview = (ImageView) findViewById(R.id.path3imgview);
        path3imgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_10")));
        path4imgview = (ImageView) findViewById(R.id.path4imgview);
        path4imgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_12")));
        path5imgview = (ImageView) findViewById(R.id.path5imgview);
        path5imgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_11")));
        moon2imgview = (ImageView) findViewById(R.id.moon2imgview);
        moon2imgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_07")));
        artsatimgview2 = (ImageView) findViewById(R.id.artsatimgview1);
        artsatimgview2.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_05")));
        artsatimgview2 = (ImageView) findViewById(R.id.artsatimgview2);
        artsatimgview2.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_04")));
        artsatimgview2 = (ImageView) findViewById(R.id.artsatimgview3);
        artsatimgview2.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_06")));
        moon2layout = (RelativeLayout) findViewById(R.id.moonrellayout);
    }

    private void gradientBack(View view) {
        // The gradient runs bottom to top, from opaque #ff15010e at the bottom to black at the
        // top.
        GradientDrawable gradientbg = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor("#ff15010e"),Color.BLACK	});
        view.setBackground(gradientbg);
    }

    private void drawstrokRect(View view, int i, int e) {
        // The base shape comes from EditTextUtil.createShape. A 2-unit stroke of #8000FFFF (alpha
        // 0x80, about half opaque) and the given size are then applied, both scaled by
        // getDpAsPerResolutionX.
        GradientDrawable sectorlayoutbg = EditTextUtil.createShape(0, 0);
        sectorlayoutbg.setStroke(MkWidgetUtil.getDpAsPerResolutionX(2), Color.parseColor("#8000FFFF"));
        sectorlayoutbg.setSize(MkWidgetUtil.getDpAsPerResolutionX(i), MkWidgetUtil.getDpAsPerResolutionX(e));
        view.setBackground(sectorlayoutbg);
    }

    private void playMyAudio(final int i, String name) {
        // Any main player is released before the clip starts, and the finished player is released
        // in its own callback. Only clip 1 chains onward.
        MediaHelper.releaseMainPlayer();
        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                if (i == 1) {

                    // A cross-fade: both fades take 500 ms after 100 ms. The rocket shrinks from
                    // 2x to 1x around pixel (200, 220) over 4000 ms after 300 ms, so it ends about
                    // 4300 ms after clip 1.
                    fadeInAnim(-2, totallayout1, 1, 0, 500, 100);
                    fadeInAnim(2, totallayout3, 0, 1, 500, 100);
                    zoomInOut(101, rocketimgview, 2, 1, 2, 1, 200, 220, 4000, 300);
                    playMyAudio(2, "cbse_g08_s02_l17_02_sc07_7b");
                }
            }
        }
        );
    }

    private void zoomInOut(final int i, final View imgview, float k, float l, float m,
                           float n, float x, float y, long dur, long offset) {
        // Scales imgview from (k, m) to (l, n) around the absolute pixel pivot (x, y), and
        // fill-after holds the end scale. Stage 101 is the only stage with a follow-up.
        ScaleAnimation zoomINOUTAnimA = new ScaleAnimation(k, l, m, n, x, y);
        zoomINOUTAnimA.setDuration(dur);
        zoomINOUTAnimA.setStartOffset(offset);
        zoomINOUTAnimA.setFillAfter(true);
        imgview.startAnimation(zoomINOUTAnimA);
        zoomINOUTAnimA.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (i == 101) {
                    // This second cross-fade waits 1000 ms and lasts 1000 ms, so totalleyout2 is
                    // fully shown about 2000 ms after the zoom ends. The end of fade 4 then starts
                    // the paths.
                    fadeInAnim(3, totallayout3, 1, 0, 1000, 1000);
                    fadeInAnim(4, totalleyout2, 0, 1, 1000, 1000);
                }

            }
        });
    }

    private void fadeInAnim(final int i, final View view, float f, float g, int h, int j) {
        // Fades view from alpha f to g over h ms after j ms, and fill-after keeps a faded-out
        // layer hidden. Values 1, 4 and 8 chain onward, 2 has an empty branch, and any other
        // value, -2 included, ends quietly.
        Animation fade = new AlphaAnimation(f, g);
        fade.setDuration(h);
        fade.setStartOffset(j);
        fade.setFillAfter(true);
        view.startAnimation(fade);

        fade.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (i == 1) {
                    // The moon frame moves 230 units left over 1000 ms, and the satellite frame
                    // grows from nothing around (220, 225) over 1500 ms. Both wait 2000 ms first.
                    translate(101, moonlayout, 0, MkWidgetUtil.getDpAsPerResolutionX(-230), 0, 0, 1000, 2000);
                    zoomInOut(102, satellitelayout, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(220),
                            MkWidgetUtil.getDpAsPerResolutionX(225), 1500, 2000);
                } else if (i == 2) {

                } else if (i == 4) {
                    // Four paths fade in together and finish 2000 ms after totalleyout2 is shown.
                    // path4 waits for the end of path5's fade (stage 8) plus another 2000 ms, so
                    // it is fully shown 3000 ms later.
                    fadeInAnim(5, path1imgview, 0, 1, 1000, 1000);
                    fadeInAnim(6, path2imgview, 0, 1, 1000, 1000);
                    fadeInAnim(7, path3imgview, 0, 1, 1000, 1000);
                    fadeInAnim(8, path5imgview, 0, 1, 1000, 1000);
                } else if (i == 8) {
                    fadeInAnim(9, path4imgview, 0, 1, 1000, 2000);
                }

            }
        });
    }

    private void translate(int i, View imgview, float j, float k, float l, float m, long duration,
                           int offSet) {
        // Moves imgview from (j, l) to (k, m) in pixels relative to its laid-out position, and
        // fill-after keeps it at the end point.
        TranslateAnimation translateALtoX = new TranslateAnimation(j, k, l, m);
        translateALtoX.setDuration(duration);
        translateALtoX.setStartOffset(offSet);
        translateALtoX.setFillAfter(true);
        imgview.startAnimation(translateALtoX);
    }
}
