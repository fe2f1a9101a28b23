/*
 * Builds a narrated, timed screen from an inflated layout. The constructor binds the views and
 * gives four labels image backgrounds, then draws two small white circle bitmaps for the
 * indicators. It sets click handlers on three labels and starts the secAnimation timeline. The
 * timeline uses the shared ViewAnimation helper to slide two circle images in, fade captions in
 * and out, and finally reveal four texts one after another. Narration goes through
 * setAudioHandler, which adds a further delay before playAudio runs. The listener registered with
 * MediaHelper tears the screen down in a set order: disposeAll first, then the main player is
 * released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc12;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    public int i;
    /**
     * Holds the runnable most recently scheduled by setAudioHandler; each call replaces it.
     */
    public Runnable audioThread = null;
    public Thread animationThread = null;
    public int index = 1, touch = 0;

    private RelativeLayout rootContainer;
    public RelativeLayout firstView2;
    private LayoutInflater mInflater;
    private Context context;
    public TextView rayon, nylon, polyster, acrylic,text,
        acrylic1, acrylic2, woollen, middleText1, middleText2;

    /**
     * One stateless helper shared by every step of the timeline.
     */
    public ViewAnimation viewAnimation;

    public ImageView acrylicCircle, woolenCircle, indicator1, indicator2;
    public TextView popularText1, popularText2, popularText3, popularText4;

    public Drawable acryCircle, woolCircle;
    public Animation slidedown1;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public CustomView(Context mContext) {
        super(mContext);
        this.context = mContext;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent and then attached to this view by addView
        // below.
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l03_t01_sc12, null);
        addView(rootContainer);
        mContext.getResources().getDisplayMetrics();

        rayon = (TextView) rootContainer.findViewById(R.id.rayon);
        nylon = (TextView) rootContainer.findViewById(R.id.nylon);
        polyster = (TextView) rootContainer.findViewById(R.id.polyster);
        acrylic = (TextView) rootContainer.findViewById(R.id.acrylic);

        indicator1 = (ImageView) rootContainer.findViewById(R.id.indicator1);
        indicator2 = (ImageView) rootContainer.findViewById(R.id.indicator2);

        popularText1 = (TextView) rootContainer.findViewById(R.id.popularText1);
        popularText2 = (TextView) rootContainer.findViewById(R.id.popularText2);
        popularText3 = (TextView) rootContainer.findViewById(R.id.popularText3);
        popularText4 = (TextView) rootContainer.findViewById(R.id.popularText4);

        viewAnimation = new ViewAnimation();

        // Each background is a bitmap loaded by name through MediaHelper and wrapped for these
        // labels' resources.
        rayon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_04")));
        nylon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
        polyster.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
        acrylic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_01")));


        // Creates a 20x20 bitmap with the same pixel config as the decoded drawable, so both
        // indicator bitmaps share that image's format.
        Bitmap drawnBitmap = Bitmap.createBitmap(20, 20,
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.t2_01_img_02)
                        .getConfig());
        Canvas canvas = new Canvas(drawnBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);

        // A stroked circle centred at (10,10) with radius 10 gives indicator1 an outlined ring.
        canvas.drawCircle(10, 10, 10, paint);


        Bitmap drawnBitmap1 = Bitmap.createBitmap(20, 20,
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.t2_01_img_02)
                .getConfig());
        Canvas canvas1 = new Canvas(drawnBitmap1);
        Paint paint1 = new Paint();
        paint1.setColor(Color.WHITE);
        paint1.setStyle(Paint.Style.FILL);
        // The same geometry with FILL and no anti-aliasing gives indicator2 a solid disc, so the
        // two indicators differ only in fill.
        canvas1.drawCircle(10, 10, 10, paint1);

        indicator1.setImageBitmap(drawnBitmap);
        indicator2.setImageBitmap(drawnBitmap1);


        rootContainer.clearAnimation();

        /* second time var initialisation */
        acryCircle = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_05_01"));
        woolCircle = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_05_02"));

        firstView2 = (RelativeLayout) rootContainer.findViewById(R.id.firstView2);
        acrylic1 = (TextView) rootContainer.findViewById(R.id.acrylic1);
        acrylic2 = (TextView) rootContainer.findViewById(R.id.acrylic2);
        woollen = (TextView) rootContainer.findViewById(R.id.woolen);
        middleText1 = (TextView) rootContainer.findViewById(R.id.midText1);
        middleText2 = (TextView) rootContainer.findViewById(R.id.midText1);

        acrylicCircle = (ImageView) rootContainer.findViewById(R.id.acrylicCircle);
        woolenCircle = (ImageView) rootContainer.findViewById(R.id.woolCircle);

        acrylicCircle.setBackground(acryCircle);
        woolenCircle.setBackground(woolCircle);

        // Only rayon, polyster and nylon get listeners; each plays the effect sound and then
        // passes its own value (9, 3 or 7) to updateRightValue.
        rayon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.playSfx();
                MediaHelper.updateRightValue(9);
            }
        });

        polyster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.playSfx();
                MediaHelper.updateRightValue(3);
            }
        });

        nylon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.playSfx();
                MediaHelper.updateRightValue(7);
            }
        });

        // The timeline starts last, after every view it touches has been bound above.
        secAnimation();

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // disposeAll runs before the player is released; the animation field is cleared
                // last.
                disposeAll();
                MediaHelper.releaseMainPlayer();
                slidedown1= null;

            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Every step is posted with a fixed delay counted from this call, not chained to the previous
     * step. Changing one delay therefore moves only that step. For example, captions fade in at
     * 2400 and 3800, and at 7600 everything fades out again.
     */
    private void secAnimation() {
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // setAudioHandler adds its own 800 delay, so this first narration plays at 400 +
                // 800 = 1200.
                setAudioHandler("cbse_g08_s02_l03_t01_f12a");
            }
        }, 400);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                firstView2.setVisibility(VISIBLE);
                // The circle starts a scaled 100 units to the left of its layout position and
                // slides to rest there. fillAfter holds the end position.
                viewAnimation.leftanimation(acrylicCircle, MkWidgetUtil.getDpAsPerResolutionX(-100), 0.0f, 0.0f, 0.0f, 600);
            }
        }, 1600);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(acrylic1, 500, 0.0f, 1.0f, 1);
            }
        }, 2400);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // This mirrors the acrylic circle: it enters from a scaled 100 to the right.
                viewAnimation.leftanimation(woolenCircle, MkWidgetUtil.getDpAsPerResolutionX(100), 0.0f, 0.0f, 0.0f, 600);
            }
        }, 3000);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(woollen, 500, 0.0f, 1.0f, 1);
            }
        }, 3800);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(middleText1, 1000, 0.0f, 1.0f, 1);
            }
        }, 4400);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The two circles move 283 scaled units toward and past each other, while the
                // three captions fade out with visibility code 2. The second narration starts 800
                // later, at 8400.
                viewAnimation.leftanimation(acrylicCircle, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(283), 0.0f, 0.0f, 600);
                viewAnimation.leftanimation(woolenCircle, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-283), 0.0f, 0.0f, 600);
                viewAnimation.alphaanimation(middleText1, 800, 1.0f, 0.0f, 2);
                viewAnimation.alphaanimation(acrylic1, 800, 1.0f, 0.0f, 2);
                viewAnimation.alphaanimation(woollen, 800, 1.0f, 0.0f, 2);
                setAudioHandler("cbse_g08_s02_l03_t01_f12b");

            }
        }, 7600);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(acrylic2, 800, 0.0f, 1.0f, 1);
            }
        }, 8400);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The four popular texts appear 500 apart, from 10800 to 12300, each over a 500
                // fade.
                viewAnimation.alphaanimation(popularText1, 500, 0.0f, 1.0f, 1);
            }
        }, 10800);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(popularText2, 500, 0.0f, 1.0f, 1);
            }
        }, 11300);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(popularText3, 500, 0.0f, 1.0f, 1);
            }
        }, 11800);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(popularText4, 500, 0.0f, 1.0f, 1);
            }
        }, 12300);
    }

    /**
     * Each call hands its own prepared and completion listeners to MediaHelper. The player starts
     * once prepared and is released when playback completes.
     */
    public void playAudio(String path) {
        MediaHelper.playMusicWithListeners(path, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
    }

    public void setAudioHandler(final String audioName) {
        // The main player is released before the new clip is scheduled.
        MediaHelper.releaseMainPlayer();
        audioThread = new Runnable() {
            @Override
            public void run() {
                playAudio(audioName);
            }
        };
        // The clip plays 800 after this call, not at once.
        postThreadDelayed(audioThread, 800);
    }
}
