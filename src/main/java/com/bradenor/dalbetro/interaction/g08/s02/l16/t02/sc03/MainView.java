/*
 * Runs an interactive mirror-reflection scene on a SurfaceView: three dot sprites sit on one side
 * of a vertical mirror line, translucent copies sit reflected across the mirror's x, and touching
 * a dot draws sight lines from two eye points to the mirror and on to both the image and the real
 * dot. The MainView constructor builds GameThread, whose constructor lays out every sprite, point
 * and line array, writes many of them into MainView's own fields, and queues the narration.
 * surfaceCreated starts GameThread.run, which installs the touch listener and redraws in a loop
 * while frun holds. Touches change selection flags and mirror meeting points that the loop reads
 * on its next frame. Narration callbacks, delayed handler posts and a timer flip the flags that
 * unlock touch input and reveal the dots.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc03;

import com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc03.Sprite;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import geometry.GeometryUtil;

import app.util2.MediaHelper;

/**
 * Owns the surface, the click sound pool, the narration handler and the scene state shared with
 * its inner GameThread. Most public fields are written by GameThread's constructor rather than by
 * this class's own code, so they keep default values until that constructor has run inside
 * MainView's constructor.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback, View.OnFocusChangeListener {

    /**
     * Display size in pixels from the default display; GameThread's constructor replaces it with a
     * fresh Point, and onDetachedFromWindow nulls it.
     */
    public Point size;
    /**
     * Created and configured in GameThread's constructor, not here. In the render loop paint5
     * draws the dashed mirror-to-image legs, paint8 the grey lines between the real dots and
     * paint10 the lines between the mirror images.
     */
    public Paint paint4, paint5, paint6, paint7, paint8, paint9, paint10, paint11;
    /**
     * bmp5 and bmp6 are the blue and yellow dot bitmaps, loaded and resized in GameThread's
     * constructor.
     */
    public Bitmap bmp5, bmp6;
    /**
     * Matrix passed to mirror.draw. GameThread's constructor builds it only while it is still
     * null, and that same null check also gates moving the mirror sprite.
     */
    public Matrix mirrorMat;
    /**
     * Sound pool for the click effect, created by loadClickSound and released in
     * onDetachedFromWindow.
     */
    private SoundPool soundPoolClick;
    /**
     * Sample id returned by MediaHelper.loadSound for the click sound inside soundPoolClick.
     */
    private int downSnd;
    /**
     * Render-loop flag: surfaceCreated sets it; surfaceDestroyed, a null canvas,
     * onDetachedFromWindow and the screen-destroy listener clear it, and GameThread.run exits at
     * its next loop check.
     */
    private boolean frun;
    public SurfaceHolder holder;
    /**
     * Set to null by the screen-destroy listener and by detach, after which surfaceCreated returns
     * without starting a loop.
     */
    public GameThread gamethread;
    /**
     * Posts the three timed dot reveals scheduled in the constructor.
     */
    private Handler handler;
    /**
     * width and height start as the display's pixel size, then GameThread's constructor overwrites
     * them with the 1024 by 552 design size passed through MkWidgetUtil; density is the screen
     * dpi.
     */
    public int width, height, density;
    public WindowManager wm;
    public Display display;
    /**
     * Translucent (alpha 150) copies of the three dots, placed by reflecting each dot's x across
     * the mirror's x as it stood when they were built.
     */
    public Sprite redDotMirror, blueDotMirror, yellowDotMirror;
    /**
     * Edges of the three dot sprites, captured in GameThread's constructor after the dots are
     * placed.
     */
    public int redLeft, redRight, redTop, redBottom, blueLeft, blueRight, blueTop, blueBottom, yellowLeft, yellowRight,
            yellowTop, yellowBottom;
    /**
     * eyePoint1 and eyePoint2 are where the two sight lines start; redPoint, bluePoint and
     * yellowPoint are the mirror-image centers; the Orig points are the real dot centers;
     * mirrorPoint1 and mirrorPoint2 are the top and bottom of the mirror line used in the
     * intersection tests.
     */
    public Point eyePoint1, eyePoint2, redPoint, p4, bluePoint, yellowPoint, redPointOrig,
            bluePointOrig, yellowPointOrig, mirrorPoint1, mirrorPoint2;
    /**
     * This class only ever sets these to true. A Discover flag turns on the first time its dot is
     * touched and shows that dot's mirror image; all three together show the mirrored figure
     * lines. The Draw flags are turned on by the constructor's timed posts.
     */
    public boolean redDotDiscover, blueDotDiscover, yellowDotDiscover, redDotDraw, blueDotDraw, yellowDotDraw;

    /**
     * Active turns true when the narration finishes and gates all touch input; dotOn gates drawing
     * of the real dots; isPlaying is set once all three dots have been discovered.
     */
    public boolean Two, Active, rays, isPlaying, dotOn;

    public boolean arrowStart;
    /**
     * stop2X and stop2Y hold where the second eye's sight line meets the mirror for the selected
     * dot; terminal2X and terminal2Y are that eye's point, set in GameThread's constructor.
     */
    public int stop2X, stop2Y, angleScr2, terminal2X, terminal2Y, reflAngle2, reflAngleScr2;

    /**
     * w and h are the scaled offsets used to reposition the mirror sprite; mirrorPoint1X/Y and
     * mirrorPoint2X/Y are the ends of the mirror line, with x fixed at the scaled 512.
     */
    public int w, h, mirrorPoint1X, mirrorPoint1Y, mirrorPoint2X, mirrorPoint2Y;
    /**
     * down tracks whether a finger is on the screen; isSoundPlayed blocks createClickSound from
     * playing again until the touch handler resets it.
     */
    public boolean down, isSoundPlayed;
    /**
     * Created when the view is built, so it posts to that thread's Looper; it runs the delayed
     * narration start.
     */
    public Handler handler1 = new Handler();
    /**
     * The pending narration runnable, kept so setAudioHandler and the screen-destroy listener can
     * cancel it before it fires.
     */
    public Runnable audioThread = null;
    public Context context;
    /**
     * Wall-clock time the narration started playing, set in playAudio's prepared callback and
     * compared in the render loop to turn dotOn on.
     */
    public long soundStart = 0;
    /**
     * Set once to GameThread's first terminalX and terminalY values.
     */
    public int previousX, previousY;

    /**
     * Centers of the three mirror-image sprites, copied into redPoint, bluePoint and yellowPoint.
     */
    public int terminalXRed, terminalXBlue, terminalXYellow, terminalYRed, terminalYBlue, terminalYYellow;

    /**
     * Order matters here: wm and context must be set before GameThread and loadClickSound are
     * built, because GameThread's constructor reads wm and loadClickSound passes context to
     * MediaHelper.
     */
    public MainView(Context context) {
        super(context);

        holder = getHolder();
        holder.addCallback(this);

        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        size = new Point(0, 0);
        display.getSize(size);

        width = size.x;
        height = size.y;

        density = getResources().getDisplayMetrics().densityDpi;

        this.context = context;
        loadClickSound();

        gamethread = new GameThread(holder, context);
        handler = new Handler();
        // Reveal the dots one second apart: red after 6.3 s, blue after 7.3 s, yellow after 8.3 s.
        // Each dot still draws only while dotOn is also true.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                redDotDraw = true;
            }
        }, 6300);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                blueDotDraw = true;
            }
        }, 7300);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                yellowDotDraw = true;
            }
        }, 8300);

        // When the hosting screen is destroyed, drop the thread reference, stop the loop, cancel a
        // narration start that hasn't fired yet and release the main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                gamethread = null;
                frun = false;
                handler1.removeCallbacks(audioThread);
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Size changes are ignored; the layout is computed once in GameThread's constructor.
     */
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        // Set before starting so the loop's first check passes.
        frun = true;
        // The thread reference is cleared after a screen destroy or detach, and then nothing
        // restarts.
        if (gamethread == null) {
            return;
        }
        try {
            // A Thread can be started only once, so when the surface is created again the render
            // loop runs on a new thread.
            if (gamethread.getState() == Thread.State.NEW) {
                gamethread.start();
            } else {
                new Thread(gamethread).start();
            }
        } catch (java.lang.IllegalThreadStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // Stops the render loop; run leaves the loop once the frame in progress is posted.
        frun = false;
    }

    /**
     * Builds the whole scene in its constructor, then in run installs the touch listener and loops
     * drawing frames onto the holder's canvas. surfaceCreated starts it directly the first time
     * and otherwise runs it wrapped in a new Thread.
     */
    public class GameThread extends Thread {
        public SurfaceHolder holder;
        /**
         * First set to the scaled (814, 458) to seed previousX/previousY, then reset further down
         * to the scaled (154, 437), which becomes the first eye point.
         */
        public int terminalX,
                terminalY;
        public int terminal3X, terminal3Y, terminal4X, terminal4Y;
        public Bitmap bmp1, bmp2, bmp3, bmp4;
        public boolean Hit;
        public Path path;
        public Paint paint1, paint2, paint3;
        public Sprite arrow, eye, mirror, redDot, blueDot, yellowDot;
        /**
         * stopX and stopY hold where the first eye's sight line meets the mirror for the selected
         * dot. They start at the red dot's center and keep their old value when a touched dot's
         * line misses the mirror.
         */
        public int startX, startY, stopX, stopY, angleScr, angleScr3, mirrorY;
        /**
         * Each array holds two line segments for Canvas.drawLines as x0, y0, x1, y1 pairs;
         * dotLine1 links the real dots and dotLine2 links their mirror images.
         */
        public float[] dotLine1 = new float[8];
        public float[] dotLine2 = new float[8];
        private Point p1, p2, p3;
        public int reflAngle;
        public int reflAngleScr;
        public Object reflAngle3, reflAngleScr3;
        public String storagePath;
        public Typeface typeface;
        /**
         * Which dot's sight lines are drawn. Each touch branch sets one and clears the other two,
         * so at most one is true.
         */
        public boolean redDotMirrorOn, blueDotMirrorOn, yellowDotMirrorOn;
        public Context con;

        /**
         * Runs on the thread that constructs MainView, before run starts, and fills both this
         * thread's fields and many of MainView's.
         */
        public GameThread(SurfaceHolder holder, Context con) {
            this.holder = holder;
            this.con = con;

            paint1 = new Paint();
            paint1.setTextSize(20);
            paint1.setColor(Color.WHITE);
            paint1.setDither(true);
            paint1.setAntiAlias(true);
            paint1.setTypeface(Typeface.SANS_SERIF);

            // paint2 draws the lines from each mirror meeting point back to the real dot, and
            // paint3 the lines from each eye to the mirror.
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

            // Dashed line from the mirror to the reflected image
            paint5 = new Paint();
            paint5.setStrokeWidth(1);
            paint5.setARGB(255, 0, 209, 0);
            paint5.setDither(true);
            paint5.setAntiAlias(true);
            paint5.setFilterBitmap(true);
            paint5.setStyle(Paint.Style.STROKE);
            paint5.setPathEffect(new DashPathEffect(
                    new float[]{10, 10}, 0));

            paint6 = new Paint();
            paint6.setAntiAlias(true);
            paint6.setColor(Color.WHITE);
            paint6.setStrokeWidth(6);
            paint6.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.OUTER));

            paint7 = new Paint();
            paint7.setColor(Color.WHITE);
            paint7.setStrokeWidth(1);
            paint7.setDither(true);
            paint7.setAntiAlias(true);
            paint7.setFilterBitmap(true);
            paint7.setStyle(Paint.Style.STROKE);
            paint7.setPathEffect(new DashPathEffect(
                    new float[]{5, 5}, 0));

            // Thick grey fill-style paint for the lines between the real dots.
            paint8 = new Paint();
            paint8.setStrokeWidth(20);
            paint8.setARGB(255, 204, 204, 204);
            paint8.setColor(Color.parseColor("#cccccc"));
            paint8.setDither(true);
            paint8.setAntiAlias(true);
            paint8.setFilterBitmap(true);
            paint8.setStyle(Paint.Style.FILL);

            paint9 = new Paint();
            paint9.setStrokeWidth(15);
            paint9.setARGB(255, 204, 204, 204);
            paint9.setDither(true);
            paint9.setAntiAlias(true);
            paint9.setFilterBitmap(true);
            paint9.setStyle(Paint.Style.FILL);

            paint10 = new Paint();
            paint10.setStrokeWidth(20);
            paint10.setARGB(255, 204, 204, 204);
            paint10.setDither(true);
            paint10.setAntiAlias(true);
            paint10.setFilterBitmap(true);
            paint10.setStyle(Paint.Style.FILL);

            // paint11 starts nearly transparent (alpha 55); the render loop raises it and paint10
            // to 150 once all three dots are found.
            paint11 = new Paint();
            paint11.setStrokeWidth(15);
            paint11.setARGB(55, 204, 204, 204);
            paint11.setDither(true);
            paint11.setAntiAlias(true);
            paint11.setFilterBitmap(true);
            paint11.setStyle(Paint.Style.FILL);
            if (MediaHelper.sessionCount == 0) {
            }
            // Seed values copied into previousX/previousY; both fields are reassigned further
            // down.
            terminalX = MkWidgetUtil.getDpAsPerResolutionX(814);
            terminalY = MkWidgetUtil.getDpAsPerResolutionX(458);

            previousX = terminalX;
            previousY = terminalY;

            // p1 to p4 are scaled anchor points; the first dotLine1 values are derived from them,
            // and the dot positions from those.
            p1 = new Point();
            p1.x = MkWidgetUtil.getDpAsPerResolutionX(256);
            p1.y = MkWidgetUtil.getDpAsPerResolutionX(110);

            p2 = new Point();
            p2.x = MkWidgetUtil.getDpAsPerResolutionX(102);
            p2.y = MkWidgetUtil.getDpAsPerResolutionX(237);

            p3 = new Point();
            p3.x = MkWidgetUtil.getDpAsPerResolutionX(204);
            p3.y = MkWidgetUtil.getDpAsPerResolutionX(292);

            p4 = new Point();
            p4.x = MkWidgetUtil.getDpAsPerResolutionX(51);
            p4.y = MkWidgetUtil.getDpAsPerResolutionX(237);

            // This first dotLine1 only serves to place the dot sprites below; it is overwritten
            // with the real dot centers later in this constructor.
            dotLine1[0] = p1.x;
            dotLine1[1] = p1.y - MkWidgetUtil.getDpAsPerResolutionX(10);
            dotLine1[2] = p2.x + MkWidgetUtil.getDpAsPerResolutionX(30);
            dotLine1[3] = p2.y + MkWidgetUtil.getDpAsPerResolutionX(20);

            dotLine1[4] = p4.x - MkWidgetUtil.getDpAsPerResolutionX(45);
            dotLine1[5] = p4.y + MkWidgetUtil.getDpAsPerResolutionX(5);
            dotLine1[6] = p3.x;
            dotLine1[7] = p3.y + MkWidgetUtil.getDpAsPerResolutionX(20);

            // Reads MainView's wm, which is why MainView sets it before constructing this thread.
            display = wm.getDefaultDisplay();
            size = new Point(0, 0);
            display.getSize(size);

            // From here on width and height are the scaled design size, not the screen size, and
            // all centering below uses them.
            width = MkWidgetUtil.getDpAsPerResolutionX(1024);
            height = MkWidgetUtil.getDpAsPerResolutionX(552);

            path = new Path();

            // Queue the narration; it starts 800 ms later, and its completion is what enables
            // touch input.
            setAudioHandler("cbse_g08_s02_l16_t02_f03");

            bmp1 = MediaHelper.loadImage("t2_03_img_05");
            bmp2 = MediaHelper.loadImage("t2_01_img_01");
            bmp3 = MediaHelper.loadImage("t2_03_img_02");
            bmp4 = MediaHelper.loadImage("t2_02_img_03");
            bmp5 = MediaHelper.loadImage("t2_03_img_04");
            bmp6 = MediaHelper.loadImage("t2_01_img_03");


            // The layout below reads the resized bitmaps, so these calls must stay before any
            // position math.
            bmp3 = MediaHelper.scaleBitmap(18, 399, bmp3);
            bmp2 = MediaHelper.scaleBitmap(99, 99, bmp2);
            bmp1 = MediaHelper.scaleBitmap(50, 44, bmp1);
            bmp5 = MediaHelper.scaleBitmap(43, 44, bmp5);
            bmp6 = MediaHelper.scaleBitmap(47, 47, bmp6);

            // Starting positions for the dots; blue and yellow share the same one, and all three
            // are replaced by setX/setY right below.
            int[] coOrdRedMdl = MkWidgetUtil.getXYByDp(width / 2 - bmp1.getWidth() / 2 - 250,
                    height / 2 - bmp2.getHeight() / 2 + 190);
            int[] coOrdGreenMdl = MkWidgetUtil.getXYByDp(width / 2 - bmp1.getWidth() / 2 - 250,
                    height / 2 - bmp3.getHeight() / 2 - 210);
            int[] coOrdYellowMdl = MkWidgetUtil.getXYByDp(width / 2 - bmp1.getWidth() / 2 - 250,
                    height / 2 - bmp3.getHeight() / 2 - 210);
            redDot = new Sprite(coOrdRedMdl[0], coOrdRedMdl[1], bmp1);
            blueDot = new Sprite(coOrdGreenMdl[0], coOrdGreenMdl[1], bmp5);
            yellowDot = new Sprite(coOrdYellowMdl[0], coOrdYellowMdl[1], bmp6);

            // Each dot is centered on a dotLine1 point plus an offset; e.g. the red center lands
            // at dotLine1[0] + 10 and dotLine1[1] + 30 scaled units, which is about p1 moved 10
            // right and 20 down.
            redDot.setX((int) dotLine1[0] - redDot.getWidth() / 2
                    + MkWidgetUtil.getDpAsPerResolutionX(10));
            redDot.setY((int) dotLine1[1] - redDot.getHeight() / 2
                    + MkWidgetUtil.getDpAsPerResolutionX(30));

            blueDot.setX((int) dotLine1[2] - blueDot.getWidth() / 2
                    + MkWidgetUtil.getDpAsPerResolutionX(30));
            blueDot.setY((int) dotLine1[3] - blueDot.getHeight() / 2
                    - MkWidgetUtil.getDpAsPerResolutionX(30));

            yellowDot.setX((int) dotLine1[6] - yellowDot.getWidth() / 2
                    + MkWidgetUtil.getDpAsPerResolutionX(20));
            yellowDot.setY((int) dotLine1[7] - yellowDot.getHeight() / 2
                    - MkWidgetUtil.getDpAsPerResolutionX(13));

            // The eye sprite is created at the scaled (40, 400), flipped, and then moved to the x
            // of the scaled (100, 400).
            int[] coOrdEye = MkWidgetUtil.getXYByDp(40, 400);
            eye = new Sprite(coOrdEye[0], coOrdEye[1], bmp2);

            eye.flip();

            // Centered in the design area for now; the mirror images below are reflected across
            // this x before the mirrorMat block moves the sprite.
            mirror = new Sprite((int) (width * .5f - bmp3.getWidth() / 2),
                    (int) (height * .5f - bmp3.getHeight() / 2), bmp3);

            int[] coOrdArrow = MkWidgetUtil.getXYByDp(100, 400);
            eye.setX(coOrdArrow[0]);

            // Mirror image x is 2 * mirror.x - dot.x with the dot's own y; e.g. mirror at 470 and
            // red dot at 300 gives 640. Alpha 150 makes the copy translucent.
            redDotMirror = new Sprite((mirror.getX()) + (mirror.getX() - redDot.getX()),
                    redDot.getY(), bmp1);
            redDotMirror.getPaint()
                    .setAlpha(150);

            blueDotMirror = new Sprite((mirror.getX()) + (mirror.getX() - blueDot.getX()),
                    blueDot.getY(), bmp5);
            blueDotMirror.getPaint()
                    .setAlpha(150);

            yellowDotMirror = new Sprite((mirror.getX()) + (mirror.getX() - yellowDot.getX()),
                    yellowDot.getY(), bmp6);
            yellowDotMirror.getPaint()
                    .setAlpha(150);

            // Two segments: from the red image center to a point near the blue image center, and
            // from another point near the blue image center to the yellow image center.
            dotLine2[0] = redDotMirror.getX() + redDotMirror.getWidth() / 2;
            dotLine2[1] = redDotMirror.getY() + redDotMirror.getHeight() / 2;
            dotLine2[2] = blueDotMirror.getX() + blueDotMirror.getWidth() / 2
                    + (MkWidgetUtil.getDpAsPerResolutionX(10));
            dotLine2[3] = (blueDotMirror.getY() + blueDotMirror.getHeight() / 2 + (MkWidgetUtil
                    .getDpAsPerResolutionX(5)));
            dotLine2[4] = (blueDotMirror.getX() + blueDotMirror.getWidth() / 2 + (MkWidgetUtil
                    .getDpAsPerResolutionX(10)));
            dotLine2[5] = blueDotMirror.getY() + blueDotMirror.getHeight() / 2 - (MkWidgetUtil
                    .getDpAsPerResolutionX(10));
            dotLine2[6] = yellowDotMirror.getX() + yellowDotMirror.getWidth() / 2;
            dotLine2[7] = yellowDotMirror.getY() + yellowDotMirror.getHeight() / 2;

            // Placed at 15% and 20% of the design width and height.
            arrow = new Sprite((int) (width * .15f),
                    (int) (height * .20f), bmp4);

            // The first eye's meeting point starts at the red dot's center until a touch sets it.
            startX = redDot.getX() + redDot.getWidth() / 2;
            startY = redDot.getY() + redDot.getHeight() / 2;
            stopX = startX;
            stopY = startY;
            // Raw values, replaced by scaled ones a few lines down.
            terminal2X = 826;
            terminal2Y = 440;

            mirrorY = mirror.getY() + mirror.getHeight();

            redLeft = redDot.getX();
            redTop = redDot.getY();
            redRight = redDot.getX() + redDot.getWidth();
            redBottom = redDot.getY() + redDot.getHeight();

            blueLeft = blueDot.getX();
            blueTop = blueDot.getY();
            blueRight = blueDot.getX() + blueDot.getWidth();
            blueBottom = blueDot.getY() + blueDot.getHeight();

            yellowLeft = yellowDot.getX();
            yellowTop = yellowDot.getY();
            yellowRight = yellowDot.getX() + yellowDot.getWidth();
            yellowBottom = yellowDot.getY() + yellowDot.getHeight();

            mirrorY = mirror.getY() + mirror.getHeight();

            // Eye points: the first at the scaled (154, 437), the second at the scaled (172, 455).
            terminalX = MkWidgetUtil.getDpAsPerResolutionX(154);
            terminalY = MkWidgetUtil.getDpAsPerResolutionX(437);

            terminal2X = MkWidgetUtil.getDpAsPerResolutionX(172);
            terminal2Y = MkWidgetUtil.getDpAsPerResolutionX(455);

            // Centers of the mirror images; these become the targets of both eyes' sight lines.
            terminalXRed = redDotMirror.getX() + redDotMirror.getWidth() / 2;
            terminalYRed = redDotMirror.getY() + redDotMirror.getHeight() / 2;
            terminalXBlue = blueDotMirror.getX() + blueDotMirror.getWidth() / 2;
            terminalYBlue = blueDotMirror.getY() + blueDotMirror.getHeight() / 2;
            terminalXYellow = yellowDotMirror.getX() + yellowDotMirror.getWidth() / 2;
            terminalYYellow = yellowDotMirror.getY() + yellowDotMirror.getHeight() / 2;

            eyePoint1 = new Point(terminalX, terminalY);
            eyePoint2 = new Point(terminal2X, terminal2Y);
            redPoint = new Point(terminalXRed, terminalYRed);
            bluePoint = new Point(terminalXBlue, terminalYBlue);
            yellowPoint = new Point(terminalXYellow, terminalYYellow);

            // Runs only while mirrorMat is null, so the matrix and the mirror's new position are
            // set once per MainView. The matrix scales by 0.85 and then shifts; the sprite moves
            // to w + 50 and h - 10 scaled units.
            if (mirrorMat == null) {
                mirrorMat = new Matrix();
                mirrorMat.setScale(0.85f, 0.85f, 0, 0);
                mirrorMat.postTranslate(MkWidgetUtil.getDpAsPerResolutionX(512),
                        MkWidgetUtil.getDpAsPerResolutionX((int) (height * .5f - bmp3.getHeight() / 2)));

                // w is 90% of half the design width and h is 20% of half the design height, each
                // passed through getDpAsPerResolutionX.
                w = MkWidgetUtil.getDpAsPerResolutionX((int) ((width / 2) * .9f));
                h = MkWidgetUtil.getDpAsPerResolutionX((int) ((height / 2) * .2f));
                mirror.setX((w) + (MkWidgetUtil.getDpAsPerResolutionX(50)));
                mirror.setY(h - (MkWidgetUtil.getDpAsPerResolutionX(10)));
            }

            // Real dot centers, measured after the dots are placed; they are the far ends of the
            // mirror-to-dot lines.
            redPointOrig = new Point(redDot.getX() + redDot.getWidth() / 2, redDot.getY()
                    + redDot.getHeight() / 2);
            bluePointOrig = new Point(blueDot.getX() + blueDot.getWidth() / 2, blueDot.getY()
                    + blueDot.getHeight() / 2);
            yellowPointOrig = new Point(yellowDot.getX() + yellowDot.getWidth() / 2, yellowDot.getY()
                    + yellowDot.getHeight() / 2);

            // Replace the first dotLine1 with lines through the real dot centers: red to just left
            // of blue, then from a point left of and above blue to yellow.
            dotLine1[0] = redPointOrig.x;
            dotLine1[1] = redPointOrig.y;
            dotLine1[2] = bluePointOrig.x - (MkWidgetUtil.getDpAsPerResolutionX(3));
            dotLine1[3] = bluePointOrig.y;
            dotLine1[4] = bluePointOrig.x - (MkWidgetUtil.getDpAsPerResolutionX(5));
            dotLine1[5] = bluePointOrig.y - (MkWidgetUtil.getDpAsPerResolutionX(10));
            dotLine1[6] = yellowPointOrig.x;
            dotLine1[7] = yellowPointOrig.y;

            // The mirror is modeled as a vertical segment at x = scaled 512, from the mirror
            // sprite's top to its bottom, read after the sprite was moved.
            mirrorPoint1X = MkWidgetUtil.getDpAsPerResolutionX(512);
            mirrorPoint1Y = mirror.getY();

            mirrorPoint2X = MkWidgetUtil.getDpAsPerResolutionX(512);
            mirrorPoint2Y = mirror.getY() + mirror.getHeight();
            mirrorPoint1 = new Point(mirrorPoint1X, mirrorPoint1Y);

            mirrorPoint2 = new Point(mirrorPoint2X, mirrorPoint2Y);

            int mAx = mirrorPoint1.x;
            int mAy = mirrorPoint1.y;
            int mBx = mirrorPoint2.x;
            int mBy = mirrorPoint2.y;
            int eAx = redPoint.x;
            int eAy = redPoint.y;
            int eBx = (int) (width * .5f - bmp3.getWidth() / 2);
            int eBy = (int) (height * .5f - bmp3.getHeight() / 2);
        }

        @Override
        public void run() {

            setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    Rect r1 = new Rect(redDot.getX(), redDot.getY(), redDot.getX() + redDot.getWidth(),
                            redDot.getY() + redDot.getHeight());
                    Rect r2 = new Rect(blueDot.getX(), blueDot.getY(), blueDot.getX() + blueDot.getWidth(),
                            blueDot.getY() + blueDot.getHeight());
                    Rect r3 = new Rect(yellowDot.getX(), yellowDot.getY(), yellowDot.getX() + yellowDot.getWidth(),
                            yellowDot.getY() + yellowDot.getHeight());
                    // A 1x1 rectangle at the touch point. Rect.intersects(a, b) is static, so each
                    // call below tests a dot rectangle against it, counting the left and top edges
                    // as inside but not the right and bottom.
                    Rect r4 = new Rect(x, y, x + 1, y + 1);

                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            // Touches are ignored, though still consumed, until the narration has
                            // finished and set Active.
                            if (!Active) {
                                return true;
                            } else {
                                down = true;
                            }

                            if (r1.intersects(r1, r4)) {
                                // Touching the dot that is already selected skips the
                                // recomputation; only the sound plays again.
                                if (!redDotMirrorOn) {
                                    redDotMirrorOn = true;
                                    blueDotMirrorOn = false;
                                    yellowDotMirrorOn = false;
                                    if (!redDotDiscover) {
                                        redDotDiscover = true;
                                    }

                                    Point redReflPoint = new Point();

                                    // Left Eye Reflect Point
                                    if (GeometryUtil.segmentsIntersect(eyePoint1.x, eyePoint1.y,
                                            redPoint.x, redPoint.y,
                                            mirrorPoint1.x, mirrorPoint1.y,
                                            mirrorPoint2.x,
                                            mirrorPoint2.y)) {
                                        Point cepointSquare = new Point(terminalX, terminalY);
                                        Point squareCepointTerminal = new Point(terminal4X, terminal4Y);
                                        Point squareCepoint = new Point(mirrorPoint1X, mirrorPoint1Y);
                                        Point squareSePoint = new Point(mirrorPoint2X, mirrorPoint2Y);

                                        // findIntersection returns where the eye-to-image line
                                        // crosses the mirror segment, or null. When the segment
                                        // test fails or the result is null, stopX/stopY keep their
                                        // previous value, which may come from another dot.
                                        redReflPoint = findIntersection(eyePoint1, redPoint,
                                                mirrorPoint1, mirrorPoint2);
                                        if (redReflPoint != null) {
                                            stopX = redReflPoint.x;
                                            stopY = redReflPoint.y;
                                        }
                                    }

                                    // Right Eye Reflect Point
                                    if (GeometryUtil.segmentsIntersect(eyePoint2.x, eyePoint2.y,
                                            redPoint.x, redPoint.y,
                                            mirrorPoint1.x, mirrorPoint1.y,
                                            mirrorPoint2.x,
                                            mirrorPoint2.y)) {
                                        Point cepointSquare = new Point(terminalX, terminalY);
                                        Point squareCepointTerminal = new Point(terminal4X, terminal4Y);
                                        Point squareCepoint = new Point(mirrorPoint1X, mirrorPoint1Y);
                                        Point squareSePoint = new Point(mirrorPoint2X, mirrorPoint2Y);

                                        // Same for the second eye, which writes stop2X/stop2Y
                                        // instead.
                                        redReflPoint = findIntersection(eyePoint2, redPoint,
                                                mirrorPoint1, mirrorPoint2);
                                        if (redReflPoint != null) {
                                            stop2X = redReflPoint.x;
                                            stop2Y = redReflPoint.y;

                                        }
                                    }
                                }

                                // Reset so the next createClickSound call can play; the effect
                                // itself comes from MediaHelper.playSfx.
                                isSoundPlayed = false;
                                MediaHelper.playSfx();
                            }
                            // Blue repeats the red steps with bluePoint. If the touch falls in
                            // more than one dot rectangle, the later branch replaces the selection
                            // made by the earlier one.
                            if (r2.intersects(r2, r4)) {
                                if (!blueDotMirrorOn) {
                                    blueDotMirrorOn = true;
                                    redDotMirrorOn = false;

                                    yellowDotMirrorOn = false;
                                    if (!blueDotDiscover) {
                                        blueDotDiscover = true;
                                    }

                                    Point yellowReflPoint = new Point();

                                    // Left Eye Reflect Point
                                    if (GeometryUtil.segmentsIntersect(eyePoint1.x, eyePoint1.y,
                                            bluePoint.x, bluePoint.y,
                                            mirrorPoint1.x, mirrorPoint1.y,
                                            mirrorPoint2.x,
                                            mirrorPoint2.y)) {
                                        Point cepointSquare = new Point(terminalX, terminalY);
                                        Point squareCepointTerminal = new Point(terminal4X, terminal4Y);
                                        Point squareCepoint = new Point(mirrorPoint1X, mirrorPoint1Y);
                                        Point squareSePoint = new Point(mirrorPoint2X, mirrorPoint2Y);

                                        yellowReflPoint = findIntersection(eyePoint1, bluePoint,
                                                mirrorPoint1, mirrorPoint2);
                                        if (yellowReflPoint != null) {
                                            stopX = yellowReflPoint.x;
                                            stopY = yellowReflPoint.y;
                                        }
                                    }

                                    // Right Eye Reflect Point
                                    if (GeometryUtil.segmentsIntersect(eyePoint2.x, eyePoint2.y,
                                            bluePoint.x, bluePoint.y,
                                            mirrorPoint1.x,
                                            mirrorPoint1.y, mirrorPoint2.x,
                                            mirrorPoint2.y)) {
                                        Point cepointSquare = new Point(terminalX, terminalY);
                                        Point squareCepointTerminal = new Point(terminal4X, terminal4Y);
                                        Point squareCepoint = new Point(mirrorPoint1X, mirrorPoint1Y);
                                        Point squareSePoint = new Point(mirrorPoint2X, mirrorPoint2Y);

                                        yellowReflPoint = findIntersection(eyePoint2, bluePoint,
                                                mirrorPoint1, mirrorPoint2);
                                        if (yellowReflPoint != null) {
                                            stop2X = yellowReflPoint.x;
                                            stop2Y = yellowReflPoint.y;
                                        }
                                    }
                                }
                                isSoundPlayed = false;
                                MediaHelper.playSfx();
                            }
                            // Yellow follows the same steps with yellowPoint; its sound comes only
                            // from the shared call after the branches.
                            if (r3.intersects(r3, r4)) {
                                if (!yellowDotMirrorOn) {
                                    yellowDotMirrorOn = true;
                                    redDotMirrorOn = false;
                                    blueDotMirrorOn = false;
                                    if (!yellowDotDiscover) {
                                        yellowDotDiscover = true;
                                    }

                                    Point greenReflPoint = new Point();

                                    // Left Eye Reflect Point
                                    if (GeometryUtil.segmentsIntersect(eyePoint1.x, eyePoint1.y,
                                            yellowPoint.x, yellowPoint.y, mirrorPoint1.x,
                                            mirrorPoint1.y, mirrorPoint2.x,
                                            mirrorPoint2.y)) {
                                        Point cepointSquare = new Point(terminalX, terminalY);
                                        Point squareCepointTerminal = new Point(terminal4X, terminal4Y);
                                        Point squareCepoint = new Point(mirrorPoint1X, mirrorPoint1Y);
                                        Point squareSePoint = new Point(mirrorPoint2X, mirrorPoint2Y);

                                        greenReflPoint = findIntersection(eyePoint1, yellowPoint,
                                                mirrorPoint1, mirrorPoint2);
                                        if (greenReflPoint != null) {
                                            stopX = greenReflPoint.x;
                                            stopY = greenReflPoint.y;

                                        }
                                    }

                                    // Right Eye Reflect Point
                                    if (GeometryUtil.segmentsIntersect(eyePoint2.x, eyePoint2.y,
                                            yellowPoint.x, yellowPoint.y, mirrorPoint1.x,
                                            mirrorPoint1.y, mirrorPoint2.x,
                                            mirrorPoint2.y)) {
                                        Point cepointSquare = new Point(terminalX, terminalY);
                                        Point squareCepointTerminal = new Point(terminal4X, terminal4Y);
                                        Point squareCepoint = new Point(mirrorPoint1X, mirrorPoint1Y);
                                        Point squareSePoint = new Point(mirrorPoint2X, mirrorPoint2Y);

                                        greenReflPoint = findIntersection(eyePoint2, yellowPoint,
                                                mirrorPoint1, mirrorPoint2);
                                        if (greenReflPoint != null) {
                                            stop2X = greenReflPoint.x;
                                            stop2Y = greenReflPoint.y;

                                        }
                                    }
                                }
                            }

                            // Runs for every accepted ACTION_DOWN, including touches that miss all
                            // three dots.
                            isSoundPlayed = false;
                            MediaHelper.playSfx();

                            return true;

                        // Moves and lifts are consumed; every other action returns false.
                        case MotionEvent.ACTION_MOVE:

                            return true;
                        case MotionEvent.ACTION_UP:
                            down = false;
                            return true;
                    }
                    return false;
                }

            });

            while (frun) {
                Canvas canvas = null;
                // lockCanvas returns null when the surface cannot be drawn, and the else branch
                // then ends the loop.
                canvas = holder.lockCanvas();

                if (canvas != null) {
                    try {
                        // Clear the frame, then paint back to front: figure lines, dots, mirrored
                        // figure, images, sight lines, then the eye and the mirror last, so they
                        // cover the lines beneath them.
                        canvas.drawColor(Color.parseColor("#2F333B"));
                        canvas.drawLines(dotLine1, paint8);

                        // A real dot needs both dotOn and its own timed Draw flag.
                        if (dotOn) {
                            if (redDotDraw) {
                                redDot.draw(canvas);
                            }
                            if (blueDotDraw) {
                                blueDot.draw(canvas);
                            }
                            if (yellowDotDraw) {
                                yellowDot.draw(canvas);
                            }
                        }

                        // Once all three dots have been touched, show the mirrored figure lines.
                        if (redDotDiscover && blueDotDiscover && yellowDotDiscover) {

                            if (!isPlaying) {
                                isPlaying = true;
                            }

                            paint10.setAlpha(150);
                            paint11.setAlpha(150);

                            canvas.drawLines(dotLine2, paint10);

                        }
                        if (redDotDiscover) {
                            redDotMirror.draw(canvas);
                        }
                        if (blueDotDiscover) {
                            blueDotMirror.draw(canvas);
                        }
                        if (yellowDotDiscover) {
                            yellowDotMirror.draw(canvas);
                        }

                        // For the selected dot, draw per eye: eye to meeting point solid with
                        // paint3, meeting point to the image dashed with paint5, and meeting point
                        // back to the real dot with paint2.
                        if (redDotMirrorOn) {
                            canvas.drawLine(eyePoint1.x, eyePoint1.y, stopX, stopY, paint3);
                            canvas.drawLine(stopX, stopY, redPoint.x, redPoint.y, paint5);

                            canvas.drawLine(eyePoint2.x, eyePoint2.y, stop2X, stop2Y, paint3);
                            canvas.drawLine(stop2X, stop2Y, redPoint.x, redPoint.y, paint5);

                            canvas.drawLine(stopX, stopY, redPointOrig.x, redPointOrig.y, paint2);
                            canvas.drawLine(stop2X, stop2Y, redPointOrig.x, redPointOrig.y, paint2);
                        }

                        // Same three lines per eye for the blue dot.
                        if (blueDotMirrorOn) {
                            canvas.drawLine(eyePoint1.x, eyePoint1.y, stopX, stopY, paint3);
                            canvas.drawLine(stopX, stopY, bluePoint.x, bluePoint.y, paint5);

                            canvas.drawLine(eyePoint2.x, eyePoint2.y, stop2X, stop2Y, paint3);
                            canvas.drawLine(stop2X, stop2Y, bluePoint.x, bluePoint.y, paint5);

                            canvas.drawLine(stopX, stopY, bluePointOrig.x, bluePointOrig.y, paint2);
                            canvas.drawLine(stop2X, stop2Y, bluePointOrig.x, bluePointOrig.y, paint2);
                        }

                        // Same three lines per eye for the yellow dot.
                        if (yellowDotMirrorOn) {
                            canvas.drawLine(eyePoint1.x, eyePoint1.y, stopX, stopY, paint3);
                            canvas.drawLine(stopX, stopY, yellowPoint.x, yellowPoint.y, paint5);

                            canvas.drawLine(eyePoint2.x, eyePoint2.y, stop2X, stop2Y, paint3);
                            canvas.drawLine(stop2X, stop2Y, yellowPoint.x, yellowPoint.y, paint5);

                            canvas.drawLine(stopX, stopY, yellowPointOrig.x, yellowPointOrig.y, paint2);
                            canvas.drawLine(stop2X, stop2Y, yellowPointOrig.x, yellowPointOrig.y, paint2);
                        }

                        eye.draw(canvas);

                        mirror.draw(canvas, mirrorMat);

                        // dotOn is only ever set to true, once more than 6000 ms have passed since
                        // soundStart.
                        if (!dotOn) {
                            if ((System.currentTimeMillis() - soundStart) > 6000) {
                                dotOn = true;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Post the canvas even after a drawing error so the surface isn't left
                            // locked.
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    frun = false;
                }
            }
        }

    }

    /**
     * Treats both point pairs as segments: finds t along AB where it meets the line CD, truncates
     * the hit to int, and returns it only if it lies on both segments within 0.01. Example: cep
     * (0,0), cet (10,10), se (5,0), sep (5,10) give t = 50 / 100 = 0.5 and hit (5,5); 7.07 + 7.07
     * = 14.14 matches AB and 5 + 5 = 10 matches CD, so (5,5) is returned.
     */
    public Point findIntersection(Point cep, Point cet, Point se, Point sep) {

        // Direction of line AB (cep to cet) and of line CD (se to sep)
        float abX = cet.x - cep.x;
        float cdX = sep.x - se.x;
        float abY = cet.y - cep.y;
        float cdY = sep.y - se.y;
        float offsetX = cep.x - se.x;
        float offsetY = cep.y - se.y;

        // Segment lengths, used both for the parallel test and for the on-segment test.
        float distance_ab = (float) Math.sqrt(abY * abY + abX * abX);
        float distance_cdd = (float) Math.sqrt(cdY * cdY + cdX * cdX);

        // If lines are parallel or coincident there is no single intersection
        if (Math.abs((abY * cdY + abX * cdX) / (distance_ab * distance_cdd)) == 1.0f) {
            // The test compares the absolute cosine of the angle between the two directions with
            // exactly 1.
            return null;
        } else {
            Point intersection = new Point(0, 0);
            // Position of the intersection along AB
            float t = (cdX * offsetY - cdY * offsetX) / (cdY * abX - cdX * abY);
            // The cast truncates toward zero, and the on-segment checks below measure from this
            // truncated point.
            intersection.x = (int) (abX * t + cep.x);
            intersection.y = (int) (t * abY + cep.y);

            // Sum of the distances from the point to A and to B; it equals the length of AB only
            // when the point lies between them.
            float startDx = intersection.x - cep.x;
            float endDx = intersection.x - cet.x;
            float startDy = intersection.y - cep.y;
            float endDy = intersection.y - cet.y;
            float distance_eSract = (float) (Math.sqrt(endDy * endDy + endDx * endDx)
                    + Math.sqrt(startDy * startDy + startDx * startDx));

            float mirrorStartDx = intersection.x - se.x;
            float mirrorEndDx = intersection.x - sep.x;
            float mirrorStartDy = intersection.y - se.y;
            float mirrorEndDy = intersection.y - sep.y;
            float distance_cd = (float) (Math.sqrt(mirrorEndDy * mirrorEndDy + mirrorEndDx * mirrorEndDx)
                    + Math.sqrt(mirrorStartDy * mirrorStartDy + mirrorStartDx * mirrorStartDx));

            // The intersection lies on both segments only if its distances to each segment's ends add up to that segment's length
            if (Math.abs(distance_eSract - distance_ab) > 0.01
                    || Math.abs(distance_cd - distance_cdd) > 0.01)
                return null;
            else
                return intersection;
        }

    }

    /**
     * Zero counts as positive on both axes: (0, 0) is quadrant 1, and x = 0 with negative y is
     * quadrant 4.
     */
    private static int getQuadrant(double x, double y) {
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    /**
     * Euclidean distance between the two points via Math.hypot.
     */
    public double distance(Point cep, Point cet) {
        return Math.hypot(cet.x - cep.x, cet.y - cep.y);
    }

    /**
     * Angle in degrees from fulcrum to target in [0, 360), using raw screen y, so angles grow
     * toward +y. Examples: offset (0, 10) gives 90, (-10, 0) gives 180 - 0 = 180, (10, -10) gives
     * asin(-0.707) + 360 = 315. A target on the fulcrum gives NaN from 0 / 0.
     */
    public double getAngle(double targetX, double targetY, Point fulcrum) {
        double angleTemp = 0;
        double dx = targetX - fulcrum.x;
        double dy = targetY - fulcrum.y;

        switch (getQuadrant(dx, dy)) {
            case 1:
                angleTemp = Math.asin(dy / Math.hypot(dx, dy)) * 180 / Math.PI;
                break;

            case 2:
            case 3:
                angleTemp = 180 - (Math.asin(dy / Math.hypot(dx, dy)) * 180 / Math.PI);
                break;

            case 4:
                angleTemp = (Math.asin(dy / Math.hypot(dx, dy)) * 180 / Math.PI) + 360;
                break;
        }

        return angleTemp;
    }

    public void loadClickSound() {
        // Pool of up to 10 streams on the music stream; it must run after context is set, because
        // the sample is loaded through it.
        soundPoolClick = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        downSnd = MediaHelper.loadSound(context, "cbse_g08_s02_l16_t03_sc010_button_click", soundPoolClick);

    }

    /**
     * Plays the given sample at half volume on both channels, priority 1, no loop, at a 2.0
     * playback rate, then blocks repeats until isSoundPlayed is reset to false.
     */
    public void createClickSound(int clickState) {
        if (!isSoundPlayed) {
            soundPoolClick.play(clickState, 0.5f, 0.5f, 1, 0, 2.0f);
            isSoundPlayed = true;
        }
    }

    /**
     * Releases the click pool, stops the loop and drops the thread so a later surfaceCreated does
     * nothing, then clears references to paints, bitmaps, sprites and points.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        soundPoolClick.release();
        try {
            if (gamethread != null) {
                frun = false;
                gamethread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder = null;
        context = null;
        display = null;
        wm = null;
        size = null;
        paint4 = null;
        paint5 = null;
        paint6 = null;
        paint7 = null;
        mirrorMat = null;
        bmp5 = null;
        bmp6 = null;
        paint8 = null;
        paint9 = null;
        redDotMirror = null;
        blueDotMirror = null;
        yellowDotMirror = null;
        eyePoint1 = null;
        eyePoint2 = null;
        redPoint = null;
        bluePoint = null;
        yellowPoint = null;
        mirrorPoint1 = null;
        mirrorPoint2 = null;
        redPointOrig = null;
        bluePointOrig = null;
        yellowPointOrig = null;
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {

    }

    /**
     * Starts the player as soon as it is prepared and records soundStart; on completion it
     * releases the player and sets Active, which is what lets the touch listener accept input.
     */
    public void playAudio(final String fileName) {
        MediaHelper.playMusicWithListeners(fileName,
                new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        soundStart = System.currentTimeMillis();
                    }
                }, new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        Active = true;
                    }
                });
    }

    /**
     * Stops any current main player and cancels an unfired start before posting a new one, so at
     * most one delayed narration start is pending; it fires 800 ms later on handler1.
     */
    public void setAudioHandler(final String fileName) {
        MediaHelper.releaseMainPlayer();
        handler1.removeCallbacks(audioThread);
        audioThread = new Runnable() {
            @Override
            public void run() {
                playAudio(fileName);
            }
        };
        handler1.postDelayed(audioThread, 800);
    }
}
