/*
 * Runs a simpler candle-dragging screen: moving the candle along a sloped track updates a cm
 * distance label and scales one flame layout, with no switch to an inverted flame. The constructor
 * inflates the layout, starts looping flame animations, records the container's screen position
 * and plays one narration clip. When that clip ends, this view becomes the candle's touch
 * listener. onTouch saves the touch-down position in location and touchDownX and uses them on each
 * move to place the candle and recompute the label and scale.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc13;

import app.helpers.SpriteHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_t3_05a extends MSView implements View.OnTouchListener {
    public RelativeLayout root, moveCandle, scaleCandel;
    public Context context;
    public int minX,gapWidth;
    /**
     * Candle's screen position saved on ACTION_DOWN and used by each following MOVE as the drag's
     * start point.
     */
    public final int location[] = new int[2];
    public int maxX = 5;
    public String value = "5";
    /**
     * Screen position of the dragCandelLay container, subtracted from location to get the candle's
     * offset inside it.
     */
    public int[] rootLocation = new int[2];
    public int touchDownX = 0;
    /**
     * Pixels of candle offset per displayed centimetre, used to turn an x offset into the cm
     * label.
     */
    public float interval;
    public float local = 0;
    public TextView distanceText;
    public int val2_factor;
    public ImageView dragCandelLight, scaleCandelLight;

    public CustomView_t3_05a(Context context) {
        super(context);
        this.context = context;

        final RelativeLayout view = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cbse_g07_s02_l15_t03_sc05_t3_05a, null);
        addView(view);

        moveCandle = (RelativeLayout) findViewById(R.id.dragCandelView);// draggin
        distanceText = (TextView) findViewById(R.id.distanceText);
        scaleCandel = (RelativeLayout) findViewById(R.id.scaleCandelLayout);
        scaleCandelLight = (ImageView) findViewById(R.id.scaleCandelLight);
        dragCandelLight = (ImageView) findViewById(R.id.dragCandelLight);

         maxX = MkWidgetUtil.getDpAsPerResolutionX(240);
         minX = 0;
        gapWidth = (MkWidgetUtil.getDpAsPerResolutionX(960) - context.getResources().getDisplayMetrics().widthPixels) / 2;
        int maxDistanceValue = 45;
        // The first division is int by int and truncated; the candle width is passed through
        // getDpAsPerResolutionX before it is subtracted.
        interval = (maxX - minX)
                / MkWidgetUtil.getDpAsPerResolutionX(maxDistanceValue)
                - MkWidgetUtil.getDpAsPerResolutionX(moveCandle.getWidth());

        // Extra-large screens use a fixed interval
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            interval = (float) 6.2;
        }

        root = (RelativeLayout) findViewById(R.id.dragCandelLay);
        doBlinking(scaleCandelLight);
        doBlinking(dragCandelLight);


            // After 100 ms scaleCandel grows from 1 to 1.325 over 50 ms; onTouch later overwrites
            // that scale directly.
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    float a = (float) 1.325;
                    scaleObject(scaleCandel, (float) 1, a,
                            50);// scaling
                }
            };

            postThreadDelayed(runnable, 100);
            ViewTreeObserver vto = root.getViewTreeObserver();
            // The position read below may predate layout, so it is read again on the first global
            // layout, after which the listener removes itself.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(
                            this);

                    root.getLocationOnScreen(rootLocation);
                }
            });
        root.getLocationOnScreen(rootLocation);

        // When the screen is destroyed, disposeAll runs and then the shared main player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
        // The candle gets this touch listener only when the clip completes, so dragging starts
        // after the narration.
        MediaHelper.playMusic("cbse_g07_s02_115_3_5a",
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        moveCandle.setOnTouchListener(CustomView_t3_05a.this);
                    }
                });

    }

    /**
     * Animates scaleX and scaleY together from from to to over duration milliseconds as one
     * AnimatorSet.
     */
    public void scaleObject(View v, float from, float to, int duration) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", from, to);
        scaleX.setDuration(duration);
        scaleY.setDuration(duration);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleY).with(scaleX);
        scaleDown.start();
    }

    /**
     * Makes view visible and gives it a looping background of 32 flame frames loaded through
     * MediaHelper.loadImage.
     */
    public void doBlinking(View view) {
        String[] imgIds = { "candle_flame_0001", "candle_flame_0002",
                "candle_flame_0003", "candle_flame_0004", "candle_flame_0005",
                "candle_flame_0006", "candle_flame_0007", "candle_flame_0008",
                "candle_flame_0009", "candle_flame_0010", "candle_flame_0011",
                "candle_flame_0012", "candle_flame_0013", "candle_flame_0014",
                "candle_flame_0015", "candle_flame_0016", "candle_flame_0017",
                "candle_flame_0018", "candle_flame_0019", "candle_flame_0020",
                "candle_flame_0021", "candle_flame_0022", "candle_flame_0023",
                "candle_flame_0024", "candle_flame_0025", "candle_flame_0026",
                "candle_flame_0027", "candle_flame_0028", "candle_flame_0029",
                "candle_flame_0030", "candle_flame_0031", "candle_flame_0032" };

        view.setVisibility(View.VISIBLE);

        AnimationDrawable anim = new AnimationDrawable();
        // 50 ms per frame, so one loop of 32 frames lasts 1.6 s; the loop bound 32 has to match
        // imgIds.
        int duration = 1000 / 20;

        for (int i = 0; i < 32; i++) {
            anim.addFrame(new BitmapDrawable(context.getResources(),
                    MediaHelper.loadImage(imgIds[i])), duration);

        }

        anim.setOneShot(false);
        view.setBackground(anim);
        anim.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Scaled to the screen by getDpAsPerResolutionX and passed with the angle to
        // SpriteHelper.sinOffset when computing y.
        int juttahX = MkWidgetUtil.getDpAsPerResolutionX(80);

        int sfactor = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                moveCandle.getLocationOnScreen(location);
                int sX = location[0];

                touchDownX = sfactor;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Offset is the candle's position inside root at touch-down plus finger travel
                // since then, clamped to minX..maxX; a candle 40 px in with the finger moved 60 px
                // gives 100.
                sfactor = (location[0] - rootLocation[0])
                        + (sfactor - touchDownX);
                if (sfactor > maxX)
                    sfactor = maxX;
                if (sfactor < minX)
                    sfactor = minX;

                // Move the candle along a line sloped at 160 degrees
                float difference = (float) (minX - sfactor);
                // cos(160°) is about -0.94 and difference is minus the offset, so newMinX is about
                // 0.94 of it: 100 gives 93.
                int newMinX = (int) (Math.cos(Math.toRadians(160)) * difference + minX);
                int newY = (int) SpriteHelper.sinOffset(160,
                        difference, juttahX);


                moveCandle.setX(newMinX);
                moveCandle.setY(newY);

                // Label is offset divided by interval plus 5, truncated: interval 6.2 and newMinX
                // 93 give 20, shown as "20 cm"; offset 0 reads 5 cm.
                value = String.valueOf((int) ((float) (newMinX-minX)/(interval) + 5) + " cm");

                distanceText.setText(value);
                // val2 grows as the candle moves further left of maxX; with maxX 240, interval 6.2
                // and newMinX 93 it is about 28.7.
                float val2 = (maxX - newMinX) / interval + 5;
                scaleCandel.setPivotX((float) (scaleCandel.getWidth() / 2));
                scaleCandel.setPivotY((scaleCandel.getHeight() / 2));

                // Scale is val2/40 with nothing added, so val2 of 28.7 gives about 0.72, scaled
                // around the centre pivot set above.
                scaleCandel.setScaleX((val2/40));
                scaleCandel.setScaleY((val2/40));
                break;
            }
            case MotionEvent.ACTION_UP: {

                break;
            }
            default:
                break;
        }
        // Returning true consumes each event so later MOVE events keep arriving at this listener.
        return true;
    }

}
