/*
 * Runs an interactive screen where the learner drags a candle along a sloped track and sees a
 * distance label in cm and a flame image change with it. The constructor inflates the layout,
 * starts looping flame frame animations, records the container's screen position and plays three
 * narration clips in a row. Only when the last clip ends is this view set as the candle's touch
 * listener. onTouch then turns finger travel into a clamped offset, places the candle, updates the
 * label and switches between an upright scaled flame and an inverted one, using the helpers
 * scaleObject, alphaTrans and doBlinking.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc09;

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
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_t3_04a extends MSView implements View.OnTouchListener {
    public RelativeLayout root, dragCandel, moveCandle, scaleCandel;
    public ImageView invertedCandelFlame, invertedCandelFlameAlpha;
    public ImageView dragCandelLight, scaleCandelLight;
    public Context context;
    public int minX, gapWidth;
    /**
     * Screen position of the candle captured on ACTION_DOWN; MOVE events reuse it as the drag's
     * starting point, so it has to be filled by a DOWN before any MOVE is handled.
     */
    public final int location[] = new int[2];
    /**
     * Right bound in pixels for the clamped drag offset; the initial 5 is replaced in the
     * constructor.
     */
    public int maxX = 5;
    public String value = "5";
    /**
     * Screen position of the dragCandelLay container, subtracted from location to get the candle's
     * offset inside it.
     */
    public int[] rootLocation = new int[2];
    /**
     * Raw finger x at ACTION_DOWN; MOVE subtracts it from the current raw x to get the finger's
     * travel.
     */
    public int touchDownX = 0;
    public float local = 0;
    public TextView distanceText;
    public int val2_factor;
    /**
     * True while the upright flame is showing; set false once the distance reaches 11 cm, so that
     * coming back below 11 plays the fade-in just once per crossing.
     */
    public boolean firstMove = true;
    /**
     * Pixels of candle offset per displayed centimetre; dividing an x offset by it gives the cm
     * label.
     */
    public float interval;

    public CustomView_t3_04a(Context context) {
        super(context);
        this.context = context;

        final RelativeLayout view = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cbse_g07_s02_l15_t03_sc05_t3_04a, null);
        addView(view);

        invertedCandelFlameAlpha = (ImageView) findViewById(R.id.invertedCandelFlameAlpha);
        invertedCandelFlame = (ImageView) findViewById(R.id.invertedCandelFlame);
        dragCandel = (RelativeLayout) findViewById(R.id.dragCandel);
        moveCandle = (RelativeLayout) findViewById(R.id.dragCandelView);// draggin candle
        distanceText = (TextView) findViewById(R.id.distanceText);
        scaleCandel = (RelativeLayout) findViewById(R.id.scaleCandelLayout);
        scaleCandelLight = (ImageView) findViewById(R.id.scaleCandelLight);
        dragCandelLight = (ImageView) findViewById(R.id.dragCandelLight);


        maxX = MkWidgetUtil.getDpAsPerResolutionX(240);
        minX = 0;
        int maxDistanceValue = 45;
        // The first division is int by int, so its result is truncated before the candle width is
        // subtracted.
        interval = (maxX - minX)
                / MkWidgetUtil.getDpAsPerResolutionX(maxDistanceValue)
                - moveCandle.getWidth();

        // Extra-large screens use a fixed interval
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            interval = (float) 6.2;
        }
        root = (RelativeLayout) findViewById(R.id.dragCandelLay);
        doBlinking(scaleCandelLight);
        doBlinking(dragCandelLight);

        // After 100 ms this grows scaleCandel from 1 to 1.625 (1.325 plus 0.3) over 50 ms; onTouch
        // later overwrites that scale directly.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                float a = (float) 1.325;
                scaleObject(scaleCandel, (float) 1, a + (float) 0.3, 50);// scaling
            }
        };

        postThreadDelayed(runnable, 100);
        ViewTreeObserver vto = root.getViewTreeObserver();
        // The position read just below may be taken before layout, so it is read again on the
        // first global layout; the listener removes itself so this runs once.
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

        // The three clips play back to back through nested completion listeners, and the candle
        // gets this touch listener only after the third finishes, so dragging starts after the
        // narration.
        MediaHelper.playMusic("cbse_g07_s02_l15_3_4a",
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        MediaHelper
                                .playMusic("cbse_g07_s02_l15_3_4a2",
                                        new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer arg0) {
                                                MediaHelper
                                                        .playMusic(
                                                                "cbse_g07_s02_l15_3_4a3",
                                                                new MediaPlayer.OnCompletionListener() {
                                                                    @Override
                                                                    public void onCompletion(
                                                                            MediaPlayer arg0) {
                                                                        moveCandle
                                                                                .setOnTouchListener(CustomView_t3_04a.this);
                                                                    }
                                                                });
                                            }
                                        });
                    }
                });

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
    }

    /**
     * Animates scaleX and scaleY together from from to to over duration milliseconds, played as
     * one AnimatorSet.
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
     * Fades v with a view AlphaAnimation starting after delay ms; setFillAfter keeps the final
     * alpha once it ends instead of snapping back.
     */
    public void alphaTrans(View v, float from, float to, int duration, int delay) {
        AlphaAnimation alphaFrom = new AlphaAnimation(from, to);
        alphaFrom.setDuration(duration);
        alphaFrom.setStartOffset(delay);
        alphaFrom.setFillAfter(true);
        v.startAnimation(alphaFrom);
    }

    /**
     * Makes view visible and gives it a looping background of 32 flame frames loaded through
     * MediaHelper.loadImage.
     */
    public void doBlinking(View view) {
        String[] imgIds = {"candle_flame_0001", "candle_flame_0002",
                "candle_flame_0003", "candle_flame_0004", "candle_flame_0005",
                "candle_flame_0006", "candle_flame_0007", "candle_flame_0008",
                "candle_flame_0009", "candle_flame_0010", "candle_flame_0011",
                "candle_flame_0012", "candle_flame_0013", "candle_flame_0014",
                "candle_flame_0015", "candle_flame_0016", "candle_flame_0017",
                "candle_flame_0018", "candle_flame_0019", "candle_flame_0020",
                "candle_flame_0021", "candle_flame_0022", "candle_flame_0023",
                "candle_flame_0024", "candle_flame_0025", "candle_flame_0026",
                "candle_flame_0027", "candle_flame_0028", "candle_flame_0029",
                "candle_flame_0030", "candle_flame_0031", "candle_flame_0032"};

        view.setVisibility(View.VISIBLE);

        AnimationDrawable anim = new AnimationDrawable();
        // 50 ms per frame, that is 20 frames a second, so one loop of 32 frames lasts 1.6 s.
        int duration = 1000 / 20;

        // The bound 32 has to match the length of imgIds.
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
        int juttahX = MkWidgetUtil.getDpAsPerResolutionX(90);

        // Raw screen x of the finger; on MOVE the variable is reused for the clamped offset.
        int sfactor = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Read at each touch-down so a new drag starts from where the candle was left.
                moveCandle.getLocationOnScreen(location);
                int sX = location[0];

                touchDownX = sfactor;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Offset is the candle's position relative to root at touch-down plus the finger's
                // travel since then, clamped to minX..maxX; for example a candle 40 px into root
                // and a finger moved 60 px right gives 100.
                sfactor = (location[0] - rootLocation[0])
                        + (sfactor - touchDownX);
                if (sfactor > maxX)
                    sfactor = maxX;
                if (sfactor < minX)
                    sfactor = minX;

                // Move the candle along a line sloped at 160 degrees
                float difference = (float) (minX - sfactor);
                // cos(160°) is about -0.94 and difference is minus the offset, so newMinX is about
                // 0.94 of the offset: 100 gives 93.
                int newMinX = (int) (Math.cos(Math.toRadians(160)) * difference + minX);
                // y comes from SpriteHelper.sinOffset with the same 160-degree angle and
                // difference, plus juttahX, so x and y are taken from one angle.
                int newY = (int) SpriteHelper.sinOffset(160, difference,
                        juttahX);

                moveCandle.setX(newMinX);
                moveCandle.setY(newY);
                // Label is offset divided by interval plus 5, truncated: with interval 6.2,
                // newMinX 93 gives 93/6.2 + 5 = 20, shown as "20 cm"; at offset 0 it reads 5 cm.
                value = String.valueOf((int) (((float) (newMinX-minX)/(interval))+5) + " cm");
                distanceText.setText(value);

                // val2 grows as the candle sits further left of maxX and drives the flame scale;
                // with maxX 240, interval 6.2 and newMinX 93 it is about 28.7.
                float val2 = (maxX - newMinX) / interval + 5;

                // Pivots at the centres so the scaling below grows and shrinks around the middle
                // of each layout.
                scaleCandel.setPivotX((scaleCandel.getWidth() / 2));
                scaleCandel.setPivotY((scaleCandel.getHeight() / 2));
                dragCandel.setPivotX(dragCandel.getWidth() / 2);
                dragCandel.setPivotY(dragCandel.getHeight() / 2);
                // Same truncated cm value as the label, used to pick which flame is shown.
                int cmIndex = (int) ((((float) (newMinX-minX)/(interval))) + 5);
                // Below 11 cm the upright scaled flame is shown and the inverted one stopped and
                // hidden.
                if(cmIndex < 11){
                    invertedCandelFlame.clearAnimation();
                    invertedCandelFlame.setVisibility(View.INVISIBLE);
                    scaleCandel.setVisibility(View.VISIBLE);
                    // Fade the alpha overlay in only when arriving from 11 cm or more, then reset
                    // the flag.
                    if(!firstMove){
                        alphaTrans(invertedCandelFlameAlpha,0,1,300,0);
                        firstMove = true;
                    }

                    // Scale is val2/40 plus 0.3; val2 of 28.7 gives about 1.02.
                    scaleCandel.setScaleX((val2/40)+(float).3);
                    scaleCandel.setScaleY((val2/40)+(float).3);

                }
                else{
                    // At 11 cm or more the inverted flame is shown with a frame animation rebuilt
                    // on each move event, and the upright flame is hidden.
                    doBlinking(invertedCandelFlame);
                    scaleCandel.clearAnimation();
                    // The overlay fade-out is started only when the value is exactly 11 cm.
                    if(cmIndex ==11)
                        alphaTrans(invertedCandelFlameAlpha,1,0,300,0);
                    invertedCandelFlame.setVisibility(View.VISIBLE);
                    scaleCandel.setVisibility(View.INVISIBLE);
                    firstMove = false;



                    // The inverted flame scales by val2/40 without the 0.3 added to the upright
                    // one.
                    invertedCandelFlame.setScaleX(((val2) / 40));
                    invertedCandelFlame.setScaleY(((val2) / 40));
                    // Beyond 36 cm the dragged candle shrinks to 0.8 and drops 22 px below the
                    // track; otherwise it is full size on the computed y.
                    if(cmIndex>36){
                        dragCandel.setScaleX((float) 0.8);
                        dragCandel.setScaleY((float) 0.8);
                        moveCandle.setY(newY + 22);
                    }
                    else{
                        dragCandel.setScaleX((float) 1);
                        dragCandel.setScaleY((float) 1);
                        moveCandle.setY(newY);
                    }

                }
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
