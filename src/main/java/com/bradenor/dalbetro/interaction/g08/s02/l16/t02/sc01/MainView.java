/*
 * Draws an interactive reflection scene on a SurfaceView: a render thread repeatedly locks the
 * canvas, paints the background, three sprites and a ray from a fixed start point to wherever the
 * user drags. Each touch move is tested against the mirror sprite's bottom edge, and when the drag
 * crosses it the crossing point becomes the ray's end and a reflected ray is derived from the
 * incidence angle. An introductory audio clip is posted with a delay, and its completion sets
 * insOn and Active, which shows a hint overlay and enables dragging until the first touch release.
 * Flags such as frun, insOn, Hit and the ray coordinates are written by the touch listener or
 * audio callbacks and read by the render loop.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc01;

import com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc03.Sprite;
import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

import app.util2.MediaHelper;

/**
 * Owns the surface callbacks, the click sound pool and the delayed audio handler; the nested
 * GameThread holds the scene geometry, sprites and the render loop.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback, View.OnFocusChangeListener {

    public SurfaceHolder holder;
    private Typeface font;
    public GameThread gamethread;
    /**
     * Built with no looper argument, so it binds to the looper of the thread that constructs the
     * view, and the delayed audio runnables run there.
     */
    public Handler handler=new Handler();
    /**
     * The pending delayed audio runnable, kept so it can be removed before a new one is posted or
     * when the screen is destroyed.
     */
    public Runnable audioThread=null;
    public Context context;
    public String storagePath;
    /**
     * paint4 through paint8 are assigned in the GameThread constructor; backpaint1 to backpaint3
     * are only tested for null in the render loop, and while they stay null the sprite dimming is
     * reapplied on every hint frame.
     */
    public Paint paint4,paint5,paint6,paint7,paint8, backpaint1, backpaint2, backpaint3;
    public Bitmap finger1, finger2;
    /**
     * frun keeps the render loop alive; insOn is true while the hint overlay is shown, set by
     * audio completion and cleared on the first touch release.
     */
    public boolean frun,Two,insOn = false;
    public Canvas c;

    public boolean isPlaying;

    public int height, width, density;

    public Display display;

    /**
     * Active gates dragging: down becomes true on ACTION_DOWN only once Active is set, and is
     * cleared on every ACTION_UP.
     */
    public boolean Active,down;
    public Vibrator vibe;
    private SoundPool soundPoolClick;
    private int soundclickId, downSnd;
    /**
     * Set by createClickSound and checked in the hit branch so the hit sound is triggered only
     * once.
     */
    public boolean isSoundPlayed;

    public WindowManager wm;
    public Point size;



    public int terminal2X, terminal2Y,reflAngle2,angleScr2,reflAngleScr2, backupColor,stop2X,stop2Y;
    /**
     * backupColor keeps the original background while the hint dims it; a value of 0 means nothing
     * has been saved yet.
     */
    public int backColor = Color.parseColor("#2F333B");
    public Sprite finger1Sprite, finger2Sprite;

    public MainView(Context context) {
        super(context);
        this.context=context;

        font = Typeface.createFromAsset(context.getAssets(), "font/ROBOTO-REGULAR.TTF");
        holder = getHolder();
        holder.addCallback(this);

        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        display = wm.getDefaultDisplay();


        size = new Point(0, 0);
        display.getSize(size);
        width = size.x;
        height = size.y;
        density = getResources().getDisplayMetrics().densityDpi;

        // Must follow the font and display size setup above, because the GameThread constructor
        // reads font, width and height, assigns the outer paint fields and posts the intro audio.
        gamethread = new GameThread(holder, context);

        /**
         * Stop pending audio when the screen is destroyed
         */
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // Cancels a delayed playback that has not fired yet before releasing the main
                // player, so no audio starts after the screen is gone.
                handler.removeCallbacks(audioThread);
                MediaHelper.releaseMainPlayer();
            }
        });

        // The pool must exist before createClickSound is called from the hit branch, and before
        // onDetachedFromWindow releases it.
        loadClickSound();
        MediaHelper.triggerRedraw();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the click pool and drops the view's references; the render loop itself is
        // stopped through frun in surfaceDestroyed.
        soundPoolClick.release();
        try {
            if (gamethread != null) {
                gamethread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder = null;
        context = null;
        gamethread = null;
        display =null;
        wm = null;
        size =null;
        paint4=paint5=paint6=paint7=null;
        storagePath = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // frun is set before start so the new loop does not exit immediately; if surfaceDestroyed
        // dropped the thread, a fresh one is built, which reloads images and posts the audio
        // again.
        frun = true;
        if (gamethread == null) {
            gamethread = new GameThread(holder, context);
        }
        try {
            // Starting a thread that was already started throws IllegalThreadStateException, which
            // is caught and printed here.
            gamethread.start();
        } catch (IllegalThreadStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing frun ends the while loop after its current frame; dropping the reference makes
        // the next surfaceCreated build a new thread.
        frun = false;
        try {
            gamethread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadClickSound() {
        // Up to 10 simultaneous streams on the music stream; downSnd receives the id returned by
        // MediaHelper.loadSound.
        soundPoolClick = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        downSnd = MediaHelper.loadSound(context, "cbse_g08_s02_l16_t02_sc06_positive_sfx_02_01", soundPoolClick);
    }


    public void createClickSound(int sound) {
        isSoundPlayed = true;
        // Plays at half volume on both channels, priority 1, no repeat, at rate 2.0, the top of
        // SoundPool's 0.5 to 2.0 range, so the clip sounds at double speed.
        soundPoolClick.play(sound, 0.5f, 0.5f, 1, 0, 2.0f);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Holds the sprites, ray endpoints, reflection angles and paints; run installs the touch
     * listener and then draws frames from this state.
     */
    public class GameThread extends Thread {

        public SurfaceHolder holder;
        public Context con;
        public Paint paint1, paint2, paint3;
        public Bitmap bmp1, bmp2, bmp3;
        public Sprite dot, eye, mirror, dot2;
        /**
         * startX and startY are the fixed ray origin, stopX and stopY its current end, and the
         * terminal pairs are end points of reflected or mirrored rays.
         */
        public int startX, startY, stopX, stopY, mirrorY,
                terminalX, terminalY,terminal3X, terminal3Y,terminal4X, terminal4Y;
        /**
         * Inter is true while the last drag crossed the mirror edge; Hit is set when the crossing
         * lands inside the target window.
         */
        public boolean Inter;
        public boolean Hit;

        public int angleScr,reflAngleScr,reflAngle,angleScr3;
        public Object reflAngleScr3, reflAngle3;


        public Typeface typeface;

        public GameThread(SurfaceHolder holder, Context con) {
            this.holder = holder;
            this.con = con;
            paint1 = new Paint();
            paint1.setTextSize(MediaHelper.getTextSizePx(20));
            paint1.setColor(Color.WHITE);
            paint1.setDither(true);
            paint1.setAntiAlias(true);
            paint1.setTypeface(font);
            paint2 = new Paint();
            paint2.setStrokeWidth(2);
            paint2.setARGB(255, 17, 209, 209);
            paint2.setDither(true);
            paint2.setAntiAlias(true);
            paint2.setFilterBitmap(true);

            paint3 = new Paint();
            paint3.setStrokeWidth(2);
            paint3.setARGB(255, 0, 209, 0);
            paint3.setDither(true);
            paint3.setAntiAlias(true);
            paint3.setFilterBitmap(true);

            paint4 = new Paint();
            paint4.setStrokeWidth(1);
            paint4.setARGB(255, 0, 209, 0);
            paint4.setDither(true);
            paint4.setAntiAlias(true);
            paint4.setFilterBitmap(true);

            paint5 = new Paint();
            paint5.setStrokeWidth(1);
            paint5.setARGB(255, 0, 209, 0);
            paint5.setDither(true);
            paint5.setAntiAlias(true);
            paint5.setFilterBitmap(true);

            // Dashed stroke, 10 on and 10 off, used for the lines toward the fixed virtual-image
            // point.
            paint5.setStyle(Paint.Style.STROKE);
            paint5.setPathEffect(new DashPathEffect(new float[]{10, 10},0));

            paint6 = new Paint();
            paint6.setAntiAlias(true);
            paint6.setColor(Color.argb(255, 0, 209, 0));
            paint6.setStrokeWidth(3);
            // Wider stroke with a normal blur, drawn with paint3 over the same segment to give the
            // reflected rays a glow.
            paint6.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

            paint7 = new Paint();
            paint7.setColor(Color.WHITE);
            paint7.setStrokeWidth(1);
            paint7.setDither(true);
            paint7.setAntiAlias(true);
            paint7.setFilterBitmap(true);
            paint7.setStyle(Paint.Style.STROKE);
            // Tighter 7 on, 7 off white dashes, used for the vertical lines under the two
            // reflection points.
            paint7.setPathEffect(new DashPathEffect(new float[]{7, 7},0));


            paint8 = new Paint();
            paint8.setAntiAlias(true);
            paint8.setFilterBitmap(true);
            paint8.setDither(true);

            /**
             * Audio name, no extension
             */
            setAudioHandler("cbse_g08_s02_l16_t02_f01");

            /**
             * Image names are given without extension
             */
            bmp1 = MediaHelper.loadImage("t2_01_img_03");
            bmp2 = MediaHelper.loadImage("t2_01_img_01");
            bmp3 = MediaHelper.loadImage("t1_03_img_05");
            finger1 = MediaHelper.loadImage("t2_01_img_04");
            finger2 = MediaHelper.loadImage("t2_01_img_05");

            // The scaled mirror bitmap sets the width and height of the mirror sprite, whose
            // bottom edge is the line all hit tests use.
            bmp3 = MediaHelper.scaleBitmap(590, 21, bmp3);
            bmp2 = MediaHelper.scaleBitmap(99, 99, bmp2);
            bmp1 = MediaHelper.scaleBitmap(47, 47, bmp1);

            /* dot_sprite Position */
            int [] dot_sprite_pos = MkWidgetUtil.getXYByDp(246,410);
            /* dot2_sprite Position */
            int [] dot2_spriteXY = MkWidgetUtil.getXYByDp(246, 100);
            /* eye_sprite Position */
            int [] eye_sprite_pos = MkWidgetUtil.getXYByDp(710, 410);
            /* mirror_sprite Position */
            int [] mirror_spriteX = MkWidgetUtil.getXYByDp(232, 290);


            dot = new Sprite(dot_sprite_pos[0], dot_sprite_pos[1], bmp1);
            eye = new Sprite(eye_sprite_pos[0], eye_sprite_pos[1], bmp2);
            mirror = new Sprite(mirror_spriteX[0], mirror_spriteX[1], bmp3);



            int x1 = MkWidgetUtil.getDpAsPerResolutionX(270);
            int y1 = MkWidgetUtil.getDpAsPerResolutionX(426);



            // Hint finger for the drag gesture, placed from two separately scaled coordinates.
            finger1Sprite = new Sprite(x1, y1, finger1);

            // Centres finger2 under the mirror and shifts it 56 px left, top-aligned with the
            // mirror's bottom; e.g. mirror x 100, width 590, finger width 40 gives 100 + 295 - 20
            // - 56 = 319.
            x1 = mirror.getX() + mirror.getWidth()/2 - finger2.getWidth()/2 - 56;
            y1 = mirror.getY() + mirror.getHeight();
            finger2Sprite = new Sprite(x1, y1, finger2);

            dot2 = new Sprite(dot2_spriteXY[0], dot2_spriteXY[1], bmp1);
            int [] dot2_startXY = MkWidgetUtil.getXYByDp(269, 436);
            // Alpha 150 of 255 draws the second dot partly transparent; it is only drawn in the
            // hit state.
            dot2.getPaint().setAlpha(150);
            startX = dot2_startXY[0];
            startY = dot2_startXY[1];
            // Start and stop match, so the ray drawn each frame has zero length until the first
            // qualifying move.
            stopX = startX;
            stopY = startY;
            mirrorY = MkWidgetUtil.getDpAsPerResolutionX(290);
            int centerX = width / 2;
            int mirrorHalfWidth = bmp3.getWidth() / 2;
            int centerY = height / 2;
            int mirrorHalfHeight = bmp3.getHeight() / 2;


        }

        @Override
        public void run() {
            // Installed once when the thread starts; it updates the shared geometry that the loop
            // below reads on every frame.
            setOnTouchListener(new OnTouchListener() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Touch coordinates are truncated to whole pixels before any geometry.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (Active)
                                down = true;
                            break;
                        case MotionEvent.ACTION_MOVE:






                            // Moves count only after the hint is dismissed, while a finger is down
                            // and before a hit; once Hit is set this block no longer runs, so the
                            // hit geometry stays fixed.
                            if (!insOn && down && !Hit) {
                                final int startXX = startX;
                                final int startYY = startY;
                                // The tested edge is the mirror's bottom, from (x, y + h) to (x +
                                // w, y + h), against the segment from the ray origin to the
                                // finger.
                                if (linesIntersect(mirror.getX(), mirror.getY() + mirror.getHeight(), mirror.getX() + mirror.getWidth(), mirror.getY() + mirror.getHeight(), startX, startY, x, y)) {
                                    Inter = true;
                                    stopX = (getLineLineIntersection(mirror.getX(), mirror.getY() + mirror.getHeight(), mirror.getX() + mirror.getWidth(), mirror.getY() + mirror.getHeight(),
                                            startX, startY, x, y).x);
                                    stopY = (getLineLineIntersection(mirror.getX(), mirror.getY() + mirror.getHeight(), mirror.getX() + mirror.getWidth(), mirror.getY() + mirror.getHeight(),
                                            startX, startY, x, y).y);

                                    // A hit needs the crossing x strictly between the scaled
                                    // values of 505 and 510, a window only a few pixels wide.
                                    if(stopX > MkWidgetUtil.getDpAsPerResolutionX(505) && stopX < MkWidgetUtil.getDpAsPerResolutionX(510)){
                                        Hit = true;
                                    }

                                    Point C =new Point(startXX,startYY);
                                    Point D =new Point(stopX,stopY);

                                    // Example: start (100, 400) and stop (200, 300) give offsets
                                    // (100, -100), quadrant 4, asin of -0.707 is -45, so the angle
                                    // is 315.
                                    angleScr = (int) getAngle(stopX, stopY, C);
                                    int lineLength=(int) distance(C,D);
                                    // Continuing the example: angleScr becomes 495, reflAngleScr
                                    // is 180 - 2 * |495 - 180| = -450, and reflAngle is 495 - 450
                                    // = 45 degrees.
                                    angleScr+=180;
                                    reflAngleScr=180-(2*Math.abs(angleScr-180));
                                    reflAngle=angleScr+reflAngleScr;

                                    // The reflected end lies lineLength from the stop point along
                                    // reflAngle; terminal4 below uses reflAngle - 180, the
                                    // opposite direction.
                                    terminalX = (int) (stopX + lineLength * Math.cos(Math.toRadians(reflAngle)));
                                    terminalY = (int) (SpriteHelper.sinOffset(reflAngle, lineLength, stopY));

                                    terminal4X = (int) (stopX + lineLength * Math.cos(Math.toRadians(reflAngle-180)));
                                    terminal4Y = (int) (SpriteHelper.sinOffset(reflAngle-180, lineLength, stopY));

                                    if(Hit) {
                                        // The second reflection point sits at a fixed scaled x of
                                        // 526 on the same height as the first.
                                        stop2X = MkWidgetUtil.getDpAsPerResolutionX(526);
                                        stop2Y = stopY;

                                        C = new Point(startXX,startYY);
                                        new Point(stopX,stopY);

                                        int angle2 = (int) getAngle(stop2X, stop2Y, C);
                                        // Measured from the origin to the first stop point D, so
                                        // it equals lineLength.
                                        int lineLength2 = (int) distance(new Point(startXX, startYY), D);

                                        angleScr2 = angleScr;
                                        reflAngleScr2 = 180-(2 * Math.abs(angle2));
                                        reflAngle2 = angleScr2 + reflAngleScr2;

                                        terminal2X = (int) (stop2X + lineLength2 * Math.cos(Math.toRadians(reflAngle2)));
                                        terminal2Y = (int) (SpriteHelper.sinOffset(reflAngle2, lineLength2, stop2Y));


                                        terminal3X =(int) (stop2X + lineLength2 * Math.cos(Math.toRadians(reflAngle2-180)));
                                        terminal3Y = (int) (SpriteHelper.sinOffset(reflAngle2-180, lineLength2, stop2Y));
                                    }
                                } else {
                                    Inter = false;
                                    // On a miss the ray simply follows the finger and both
                                    // reflection flags are cleared.
                                    stopX = x;
                                    stopY = y;
                                    Hit = false;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // The first release during the hint restores the saved background,
                            // clears the dimming filters on all three sprites and leaves hint
                            // mode.
                            if (insOn) {
                                backColor = backupColor;

                                /**
                                 * Remove sprite focus
                                 */
                                Paint p1 = dot.getPaint();
                                p1.setColorFilter(null);
                                dot.setPaint(p1);

                                p1 = eye.getPaint();
                                p1.setColorFilter(null);
                                eye.setPaint(p1);

                                p1 = mirror.getPaint();
                                p1.setColorFilter(null);
                                mirror.setPaint(p1);

                                insOn = false;
                            }
                            down = false;
                            break;
                        default:

                            // Actions other than down, move and up are reported as not consumed.
                            return false;
                    }
                    return true;
                }
            });
            while (frun) {
                c = null;
                // lockCanvas returns null when the surface is not available, which ends the loop
                // instead of drawing.
                c = holder.lockCanvas();

                if (c == null) {
                    frun = false;
                    break;
                } else {
                    try {
                        // The whole background is repainted each frame, so nothing from the
                        // previous frame remains.
                        c.drawColor(backColor);

                        dot.draw(c);
                        eye.draw(c);
                        mirror.draw(c);

                        c.drawLine(startX, startY, stopX, stopY, paint2);
                        if(insOn) {
                            // The original background is saved only once, then replaced with a
                            // translucent version (alpha 55) for the hint overlay.
                            if(backupColor == 0){
                                backupColor = backColor;
                                backColor = Color.argb(55, 47, 51, 59);
                            }

                            // Multiplying by gray 123 scales each colour channel to about 123/255,
                            // roughly 48 percent, dimming the sprite behind the hint.
                            if(backpaint1 == null){

                                Paint p1 = dot.getPaint();
                                p1.setColorFilter(new PorterDuffColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY));
                                dot.setPaint(p1);

                            }
                            if(backpaint2 == null){

                                Paint p1 = eye.getPaint();
                                p1.setColorFilter(new PorterDuffColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY));
                                eye.setPaint(p1);

                            }
                            if(backpaint3 == null){

                                Paint p1 = mirror.getPaint();
                                p1.setColorFilter(new PorterDuffColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY));
                                mirror.setPaint(p1);

                            }

                            finger1Sprite.draw(c);
                            finger2Sprite.draw(c);

                            // Drag hint text starts 50 scaled units right of finger1, vertically
                            // at its middle.
                            c.drawText(getResources().getString(R.string.dragrays), finger1Sprite.getX() + finger1Sprite.getWidth() + MediaHelper.getScaledWidth(50),
                                    finger1Sprite.getY() + finger1Sprite.getHeight() / 2,
                                    paint1);

                            // Swipe hint text is placed left of finger2's centre and just below
                            // it.
                            c.drawText(getResources().getString(R.string.swipeleft), finger2Sprite.getX() - finger2Sprite.getWidth() / 2 - MediaHelper.getScaledWidth(50),
                                    finger2Sprite.getY() + finger2Sprite.getHeight() + MediaHelper.getScaledWidth(10),
                                    paint1);

                        }

                        if(Inter){
                            if(!Hit){
                                // Without a hit the reflected ray runs to the computed end shifted
                                // by +20 in x and -40 in y.
                                c.drawLine(stopX, stopY, terminalX + 20, terminalY - 40, paint3);
                            } else {
                                if (Hit) {
                                    Objects.toString(vibe);
                                    // isPlaying is shared with audio playback, set on start and
                                    // cleared on completion, so this vibration only runs when no
                                    // audio is flagged as playing, and then sets the flag itself.
                                    if(!isPlaying){
                                        isPlaying = true;
                                        vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                        if (vibe != null) {
                                            Objects.toString(vibe);
                                            vibe.vibrate(1000);
                                        }
                                    }
                                    Objects.toString(vibe);
                                    // The same segment is drawn solid with paint3 and blurred with
                                    // paint6 toward a fixed scaled point.
                                    c.drawLine(stopX + 3, stopY - 6, MediaHelper.getScaledWidth(735), MediaHelper.getScaledWidth(466), paint3);
                                    c.drawLine(stopX + 3, stopY - 6, MediaHelper.getScaledWidth(735), MediaHelper.getScaledWidth(466), paint6);



                                    // Second incident ray from the origin to the second reflection
                                    // point, offset slightly to meet the drawn mirror edge.
                                    c.drawLine(startX, startY, stop2X + 9, stop2Y - 6, paint2);
                                    c.drawLine(stop2X + 3, stop2Y - 6, MediaHelper.getScaledWidth(743), MediaHelper.getScaledWidth(450), paint6);
                                    c.drawLine(stop2X + 3, stop2Y - 6, MediaHelper.getScaledWidth(743), MediaHelper.getScaledWidth(450), paint3);




                                    // The fixed point overwrites the terminal3 and terminal4
                                    // values from the touch handler on every hit frame, so the
                                    // dashed lines below always meet there.
                                    terminal3X = MediaHelper.getScaledWidth(260);

                                    terminal3Y = MediaHelper.getScaledWidth(120);

                                    terminal4X = MediaHelper.getScaledWidth(260);

                                    terminal4Y = MediaHelper.getScaledWidth(120);

                                    dot2.draw(c);

                                    c.drawLine(stop2X + 5, (stop2Y - 6), terminal3X, terminal3Y, paint5);
                                    c.drawLine(stopX + 5, (stopY - 6), terminal4X, terminal4Y, paint5);


                                    c.drawLine(stopX, stopY - 6, stopX, stopY + 175, paint7);
                                    c.drawLine(stop2X + 6, stopY - 6, stop2X + 6, stopY + 175, paint7);

                                    // isSoundPlayed lets the sound and this second vibration
                                    // happen only once per hit.
                                    if(!isSoundPlayed){
                                        createClickSound(downSnd);
                                        vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                        vibe.vibrate(1000);
                                    }
                                }
                            }
                        }

                    } catch (NullPointerException e) {
                        // A NullPointerException while drawing is printed, and finally still posts
                        // the locked canvas.
                        e.printStackTrace();
                    } finally {
                        try {
                            // Every successful lockCanvas must be paired with this post, so it
                            // sits in finally.
                            holder.unlockCanvasAndPost(c);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * Releases the current player, cancels any pending clip and posts the new one 800 ms later, so
     * only the most recent request plays.
     */
    public void setAudioHandler(String s) {
        MediaHelper.releaseMainPlayer();
        final String sFinal = s;
        handler.removeCallbacks(audioThread);
        audioThread = new Runnable() {
            @Override
            public void run() {
                playAudio(sFinal);
            }
        };
        handler.postDelayed(audioThread, 800);
    }

    /**
     * The player starts once prepared; on completion it is released and insOn and Active are set,
     * which opens the hint overlay and enables dragging.
     */
    public void playAudio(String s) {
        MediaHelper.playMusicWithListeners(s, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                isPlaying = true;
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                insOn = true;
                Active = true;
                isPlaying = false;
            }
        });
    }



    /**
     * Euclidean distance; the argument order given to hypot does not change the result, e.g. (0,
     * 0) and (3, 4) give 5.
     */
    public double distance(Point P1,Point p2)
    {
        double a=P1.x-p2.x;
        double b=P1.y-p2.y;
        return Math.hypot(b,a);
    }


    /**
     * Returns the direction from C to (x, y) in degrees within [0, 360) with screen y downward:
     * offsets (1, 1) give 45, (-1, 1) give 135, (-1, -1) give 225, (1, -1) give 315. If the point
     * equals C, 0/0 gives NaN, and the callers' int cast turns that into 0.
     */
    public double getAngle(double x,double y, Point C)
    {
        double ax=x-C.x;
        double ay=y-C.y;
        int quadrantvalue = getQuadrant(ax,ay);
        switch (quadrantvalue)
        {
            case 1:
                double value=Math.asin(ay/Math.hypot(ax,ay))*180d/Math.PI;
                return value;
            case 2:
                value=Math.asin(ay/Math.hypot(ax,ay))*180d/Math.PI;
                value=180-value;
                return value;

            case 3:
                value=Math.asin(ay/Math.hypot(ax,ay))*180d/Math.PI;
                value=180-value;
                return value;

            case 4:
                value=Math.asin(ay/Math.hypot(ax,ay))*180d/Math.PI;
                return value+360;

        }
        return 0;
    }
    /**
     * Tests whether segment AB meets segment PQ without dividing: the two crossing parameters are
     * kept as numerators and compared with the shared denominator d.
     */
    public static boolean linesIntersect(double xa,double ya,double xb,double yb,double xp,double yp,double xq,double yq){

        // A segment whose ends coincide has no direction, so it is reported as not intersecting.
        if ((xa == xb && ya == yb) || (xp == xq && yp == yq))
        {
            //one of the lines is in fact a point
            return false;
        }
        double abx = xb - xa;
        double aby = yb - ya;
        double pqx = xp - xq;
        double pqy = yp - yq;
        double apx = xa - xp;
        double apy = ya - yp;
        double npqy = pqy * apx - pqx * apy;
        double npqx = abx * apy - aby * apx;
        // Example: AB (0,0)-(10,0) and PQ (5,-5)-(5,5) give npqy = 50, npqx = 50 and d = 100; both
        // ratios are 0.5, so they cross halfway along each segment.
        double d = pqx * aby - pqy * abx;
        if (d > 0)
        {
            // For positive d each numerator must lie in [0, d], meaning each parameter is within
            // [0, 1]; for negative d the range flips to [d, 0].
            if (npqy < 0 || npqy > d)
            {
                return false;
            }
            if (npqx < 0 || npqx > d)
            {
                return false;
            }
        }
        else if (d < 0)
        {

            if (npqx > 0 || npqx < d)
            {
                return false;
            }
            if (npqy > 0 || npqy < d)
            {
                return false;
            }

        }
        // Parallel case: cross is zero only when P lies on line AB; the segments then overlap only
        // if their x and y ranges share a point.
        if (d == 0)
        {
            //collinear!

            double cross = (ya - yb) * xp + ((yp - ya) * xb + (yb - yp) * xa);
            if (cross != 0)
            {
                return false;
            }
            if ((xa >= xp && xa <= xq) || (xa <= xp && xa >= xq) || (xb >= xp && xb <= xq) || (xb <= xp && xb >= xq) || (xp >= xa && xp <= xb) || (xp <= xa && xp >= xb))
            {
                if ((ya >= yq && ya <= yp) || (ya <= yq && ya >= yp) || (yb >= yq && yb <= yp) || (yb <= yq && yb >= yp) || (yp >= ya && yp <= yb) || (yp <= ya && yp >= yb))
                {
                    return (true);
                }
            }
            return false;


        }
        return (true);
    }


    /**
     * Zero counts as positive, so (0, 0) is quadrant 1 and (-1, 0) quadrant 2.
     */
    private static int getQuadrant(double a, double b) {
        if (a >= 0.0) {
            if (b >= 0) {
                return 1;
            } else {
                return 4;
            }
        }
        else {
            if (b >= 0) {
                return 2;
            } else {
                return 3;
            }
        }
    }
    /**
     * Intersects the two infinite lines with determinant formulas, so the point may lie outside
     * both segments; the caller checks linesIntersect first. Example: (0,0)-(10,0) and
     * (5,-5)-(5,5) give xnom 500, ynom 0 and denom 100, so the point is (5, 0). Returns null when
     * denom is 0, and coordinates are truncated to int.
     */
    public static Point getLineLineIntersection(double l1p1x,double l1p1y,double l1p2x,double l1p2y, double l2p1x, double l2p1y, double l2p2x,double l2p2y) {

        double d = det(l1p1x, l1p1y, l1p2x, l1p2y);
        double e = det(l2p1x, l2p1y, l2p2x, l2p2y);
        double x1mx2 = l1p1x - l1p2x;
        double x3mx4 = l2p1x - l2p2x;
        double y1my2 = l1p1y - l1p2y;
        double y3my4 = l2p1y - l2p2y;

        double xnom = det(d, x1mx2, e, x3mx4);
        double ynom = det(d, y1my2, e, y3my4);
        double denom = det(x1mx2, y1my2, x3mx4, y3my4);
        if(denom == 0.0)
        {//Lines are parallel
            return null;
        }

        double ixOut = xnom / denom;
        double iyOut = ynom / denom;

        return new Point((int)ixOut, (int) iyOut);
    }
    /**
     * 2x2 determinant of the rows (a, b) and (c, d).
     */
    public static double det(double a, double b, double c, double d) {
        return a * d - b * c;
    }
}
