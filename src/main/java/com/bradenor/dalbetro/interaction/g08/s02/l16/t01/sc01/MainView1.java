/*
 * Sets up a full-screen SurfaceView scene with four rotatable mirror sprites stacked in slots down
 * the right edge, five treasure boxes along the top, and a vertical ray segment that can be tested
 * against the mirrors' rotated pixels. The one-argument constructor reads the display size and
 * calls initTreasure, which turns fractions of width and height into every position and builds the
 * mirrors, their gizmos and the boxes. Surface callbacks set the run flag on an inner
 * Frame01Thread and start or interrupt it; its lockCal decides which mirrors stay locked from the
 * boxes' Filled flags. Static and instance geometry helpers compute line and segment
 * intersections, angles and bounding boxes. onDetachedFromWindow releases the MediaPlayer and
 * nulls most fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import app.helpers.SpriteHelper;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.IOException;

import app.util2.MediaHelper;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import java.util.List;
import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.graphics.Color;
import android.graphics.Point;

/**
 * ==public class MainView1==
 * The heart of the objects in the scene.
 * The handlers and the thread help us keep updating images and keep redrawing
 * to the canvas and also handles all the touches happening
 */
public class MainView1 extends SurfaceView
        implements SurfaceHolder.Callback, View.OnFocusChangeListener {

    /**
     * Cave background loaded in initTreasure; mat scales it to the full screen size.
     */
    public Bitmap img;
    public BitmapDrawable bmdrawable;
    /**
     * Canvas that onDetachedFromWindow unlocks and posts if it is still held.
     */
    public Canvas c;
    public long animStart;
    public long hintAnimLoopStart;



    /**
     * The default of 845 is replaced in initTreasure by 69.5% of the display width. This is the x
     * of the ray that checkCollision probes as a one-pixel-wide column.
     */
    public int startX = 845;
    public int startY = 0;



    /**
     * Set true in the constructor. findIntersection sets it false on entry and true again just
     * before its final on-segment test, so it stays false when that method returns early for
     * parallel lines.
     */
    public boolean finished;
    /**
     * All configured in initTreasure. TreasureBox.draw draws with paint4 and resets paint6's text
     * size on every call, so these instances are shared by the inner classes.
     */
    public Paint paint, paint2, paint3, paint4, paint5, paint6, paint7;
    public Paint paint8, paint9;



    /**
     * Leftmost top-row box; lockCal reads its Filled flag together with the other four boxes.
     */
    public TreasureBox treasure1;

    /**
     * initTreasure passes this to display.getSize, so it holds the screen size rather than a
     * location; startX and the treasure box x positions are fractions of its x.
     */
    public android.graphics.Point startPoint;
    /**
     * Endpoints of mirror2's two diagonal segments; mirror1, mirror3 and mirror4 keep theirs in
     * the prefixed fields below. All are mirror position plus the fixed offsets p0 to p3 in
     * initTreasure.
     */
    public android.graphics.Point mirrorbegin;
    public android.graphics.Point mirrorend;
    public android.graphics.Point mirrorbegin2;
    public android.graphics.Point mirrorend2;


    private Treasure treasureObj1;

    public boolean Treasure1 = false;
    private boolean Treasure1Anim;
    private float j = 0.1F;

    public boolean treasureHint1 = false;
    public boolean treasureLoot1 = false;



    public boolean touch2 = false;
    public boolean Wooden = false;
    public boolean caveAfter = false;

    private boolean middle1;
    /**
     * Cleared in onDetachedFromWindow along with the other geometry fields.
     */
    public android.graphics.Point CollisionPoint;

    /**
     * Set only by the one-argument constructor, to the wall-clock time at construction.
     */
    private long initTime;



    // HANDLER
    public Handler mHandler;
    /**
     * Surface holder from getHolder; the view registers itself as its callback so surfaceCreated
     * and surfaceDestroyed drive the frame thread.
     */
    public SurfaceHolder holder;

    /**
     * mirror1 to mirror4 are built in initTreasure at x equal to 84% of the width, one per
     * vertical slot; each keeps a back-link to its Gizmo.
     */
    public Mirror mirror1;
    public Mirror mirror2;
    public Mirror mirror3;
    public Mirror mirror4;
    public Mirror mirror5;
    public Mirror mirror6;
    public Gizmo gizmo1;
    public Gizmo gizmo2;
    public Gizmo gizmo3;
    public Gizmo gizmo4;
    public Gizmo gizmo5;
    public Gizmo gizmo6;
    /**
     * checkCollision sets mirror1Hit to true on a pixel hit and never clears it; frontHit and
     * backHit are reset to false on detach.
     */
    public boolean mirror1Hit = false;
    public boolean mirror2Hit = false;
    public boolean mirror3Hit = false;
    public boolean frontHit = false;
    public boolean backHit = false;
    public boolean backhit;
    public boolean mirror4Hit = false;
    public boolean mirror5Hit;
    public boolean mirror6Hit;
    public int prevRot = 0;

    public int mirrorTermX;
    public int mirrorTermY;

    public int mirrorTermXMiddle;
    public int mirrorTermYMiddle;

    public int mirror3TermX;
    public int mirror3TermY;
    private int mirror2TermX;
    private int mirror2TermY;

    public int mirror2TermXMiddle;
    public int mirror2TermYMiddle;

    public int terminalX;
    public int terminalY;
    public int mirror2TerminalX;
    public int mirror2TerminalY;
    public int mirror3TerminalX;
    public int mirror3TerminalY;
    public int mirror4TerminalX;
    public int mirror4TerminalY;


    /**
     * Frame01Thread's constructor sets all four to true, and lockCal rewrites them from the
     * treasure boxes' Filled flags.
     */
    public boolean mirror1Locked;
    public boolean mirror2Locked;
    public boolean mirror3Locked;
    public boolean mirror4Locked;
    /**
     * Top-left of mirror1; every mirror shares mirror1X, and only the y differs per slot.
     */
    public int mirror1X;
    public int mirror1Y;

    public int mirror2Y;
    /**
     * Horizontal extent of the slot column, as fractions of the width set in initTreasure.
     */
    public int rectOutX;
    public int rectOutXEnd;
    /**
     * The four RectY pairs split the right-hand column into bands at 3–25%, 28–48%, 52–71% and
     * 75–94% of the height; each mirror's y is derived from its band's top.
     */
    public int RectX;
    public int RectY;
    public int RectXEnd;
    public int RectYEnd;
    public int RectY2;
    public int RectY3;
    public int RectY4;
    public int RectY2End;
    public int RectY3End;
    public int RectY4End;
    public int mirror3Y;
    public int mirror4Y;
    public int mirror5Y;

    public double mirror2TermEndX;
    public double mirror2TermEndY;
    /**
     * Display size in pixels from Display.getSize, read in the constructors; every scene
     * coordinate is a fraction of one of these.
     */
    private int width, height;
    public WindowManager wm;
    public Display display;

    private int peakX;
    private int peakY;
    public int mirror2PeakX;
    public double mirror3PeakX;
    public int mirror2PeakY;
    public double mirror3PeakY;
    public int mirror4PeakX;
    public int mirror4PeakY;

    /**
     * Bottom of the ray column tested in checkCollision, set to 42.6% of the height in
     * initTreasure.
     */
    public int startpointy;

    /**
     * Replaced by the mirror's 110 by 110 box when checkCollision finds a hit.
     */
    public Rect r4;

    public android.graphics.Point mirror2Collision;
    public android.graphics.Point mirror3Collision;

    public android.graphics.Point mirror1begin, mirror1end, mirror1begin2;
    public android.graphics.Point mirror1end2;

    private boolean middle4;

    public android.graphics.Point mirror3begin, mirror3end, mirror3begin2;
    public android.graphics.Point mirror3end2;
    /**
     * Fixed screen points built from fractions of width and height in the one-argument
     * constructor. On a 1920 by 1080 display p2 = (115, 232), because 1920 × 0.06 = 115.2 and 1080
     * × 0.215 = 232.2, both truncated by the int cast.
     */
    public android.graphics.Point p2, p3, p4, p5, p6, p7, p8;
    public android.graphics.Point p9, p10, p11, p12, p13, p14, p15;
    public android.graphics.Point p16, p17, p18, p19, p20, mirror5Collision, mirror6Collision;
    public int alphaFade = 255;

    private int angle1;
    private int angle3;
    private int angle2;

    /**
     * Slot outlines in floating point, set in initTreasure slightly right of RectX (×1.03) and
     * stretched a little vertically.
     */
    private RectF rect1;
    private RectF rect2;
    private RectF rect3;
    private RectF rect4;
    public String storagePath;

    public android.graphics.Point mirror4begin;
    public android.graphics.Point mirror4end;
    public android.graphics.Point mirror4begin2;
    public android.graphics.Point mirror4end2;

    private android.graphics.Point mirror4Collision;

    public Rect r;
    public Rect r1;

    public long treasureFinished = 0;

    public boolean Treasure2Anim, Treasure3Anim, Treasure4Anim, Treasure5Anim;
    public boolean TreasureFade, TreasureFade2;
    /**
     * Five flags, all false, created in Frame01Thread's constructor.
     */
    public boolean[] quadrantTouched;

    public Treasure treasureObj2, treasureObj3, treasureObj4, treasureObj5;

    public Thread mThread;
    /**
     * Screen pixel of the most recent hit found by checkCollision; checkInterSection compares
     * rectangles against it.
     */
    private android.graphics.Point lastCollision;

    public TreasureBox treasure2, treasure3, treasure4, treasure5;

    /**
     * Built in initTreasure to scale the background to width and height independently.
     */
    public Matrix mat;

    public View.OnTouchListener ontouch;

    public boolean Treasure2;

    public boolean treasureHint2 = false;
    public boolean treasureHint3 = false;
    public boolean treasureHint4 = false;
    public boolean treasureHint5 = false;

    public boolean treasureLoot2 = false;
    public boolean treasureLoot3 = false;
    public boolean treasureLoot4 = false;
    public boolean treasureLoot5 = false;

    public boolean animLoopComplete = false;
    public int hintNumber = 0;
    public boolean Treasure3, Treasure4, Treasure5;
    public boolean middle2, middle3;


    /**
     * Frame thread created in every constructor before the surface exists; surfaceCreated starts
     * it.
     */
    public Frame01Thread f01;
    /**
     * Narration player; each constructor gives it a data source, and it is released on focus loss,
     * surface destruction or detach.
     */
    public MediaPlayer mp;
    /**
     * Two blink effects built in the one-argument constructor; blink sits near the first treasure
     * box and treasureloot at the screen centre.
     */
    public StarsBlink blink;
    public StarsBlink treasureloot;

    // CONSTRUCTOR
    public MainView1(Context context) {
        // ==super==
        super(context);
        // Records construction time in milliseconds.
        initTime = System.currentTimeMillis();
        setKeepScreenOn(true);
        // ==getHolder()==
        // The  interface abstracts the surface and provides control over it
        holder = getHolder();
        // ==holder==,
        // The callback that clients can implement to be notified of changes
        holder.addCallback(this);
        // ==f01==
        f01 = new Frame01Thread(holder, context);

        // Starts true so readers see the idle state until findIntersection runs.
        finished = true;

        // Ask for focus so that this view receives key events
        requestFocus();

        // ==wm==
        wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);

        // Origin point until checkCollision records a real hit, so checkInterSection can read it
        // before any hit.
        lastCollision = new android.graphics.Point();

        r4 = new Rect();
        // if External storage is mounted or NOT
        boolean isSDPresent = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        // Both flags test the same state, so the path is /storage/sdcard1 when external storage
        // reports MEDIA_MOUNTED and /storage/sdcard0 otherwise.
        boolean isMounted = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        // If the external storage is mounted
        if (isSDPresent) {
            this.storagePath = "/storage/sdcard1";
        } else if (isMounted) {
            this.storagePath = "/storage/sdcard1";
        } else {
            this.storagePath = "/storage/sdcard0";
        }

        // ==display==
        this.wm = ((WindowManager) context.getSystemService(""
                + Context.WINDOW_SERVICE));
        // display must be set before getSize below and before initTreasure, which calls
        // display.getSize again.
        this.display = this.wm.getDefaultDisplay();

        // ==sPoint==, Holds values which can describe a point on screen
        android.graphics.Point sPoint = new android.graphics.Point();
        // Fills sPoint with the display size; width and height are copied from it next.
        display.getSize(sPoint);
        // ==width==, coordinate width
        width = sPoint.x;
        // ==height==, coordinate height
        height = sPoint.y;

        // ==display==
        display = this.wm.getDefaultDisplay();

        // Each point is (fraction of width, fraction of height), truncated toward zero; p4 and p8
        // sit on the top edge because their y fraction is zero.
        p2 = new android.graphics.Point((int) (width * 0.06f), (int) (height * 0.215f));
        p3 = new android.graphics.Point((int) (width * 0.63f), (int) (height * 0.215f));
        p4 = new android.graphics.Point((int) (width * 0.63f), (int) (height * 0.0f));

        p5 = new android.graphics.Point((int) (width * 0.06f), (int) (height * 0.94f));
        p6 = new android.graphics.Point((int) (width * 0.758f), (int) (height * 0.43f));
        p7 = new android.graphics.Point((int) (width * 0.18f), (int) (height * 0.43f));
        p8 = new android.graphics.Point((int) (width * 0.758f), height * 0);

        p9 = new android.graphics.Point((int) (width * 0.06f), (int) (height * 0.94f));
        p10 = new android.graphics.Point((int) (width * 0.39f), (int) (height * 0.94f));
        p11 = new android.graphics.Point((int) (width * 0.18f), (int) (height * 0.53f));
        p12 = new android.graphics.Point((int) (width * 0.39f), (int) (height * 0.69f));
        p13 = new android.graphics.Point((int) (width * 0.758f), (int) (height * 0.53f));
        p14 = new android.graphics.Point((int) (width * 0.44f), (int) (height * 0.69f));
        p15 = new android.graphics.Point((int) (width * 0.44f), (int) (height * 0.94f));


        p16 = new android.graphics.Point((int) (width * 0.595f), (int) (height * 0.94f));
        p17 = new android.graphics.Point((int) (width * 0.595f), (int) (height * 0.8f));
        p18 = new android.graphics.Point((int) (width * 0.66f), (int) (height * 0.8f));
        p19 = new android.graphics.Point((int) (width * 0.66f), (int) (height * 0.685f));
        p20 = new android.graphics.Point((int) (width * 0.758f), (int) (height * 0.685f));

        // Points created at the origin, to be filled in later.
        mirror5Collision = new android.graphics.Point();
        mirror6Collision = new android.graphics.Point();


        // The player is not prepared here; startAudio prepares it asynchronously and starts it
        // from its prepared callback.
        mp = new MediaPlayer();
        try {
            // AUDIO_EXTENSION is a shared static field, so this write is seen by every later
            // reader, and it happens before setPlayerSource runs.
            MSConstants.AUDIO_EXTENSION = ".ogg";
            MediaHelper.setPlayerSource(mp, "cbse_g08_s02_l16_t01_sc01_frame1");
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {

                    // reset returns the MediaPlayer to its idle state, dropping the data source
                    // once playback completes.
                    player.reset();

                }
            });

        } catch (IOException e) {
            // An IOException is only printed, leaving mp created but without a working source.
            e.printStackTrace();
        }


        // Must follow the width, height and display setup above, because initTreasure scales
        // everything by those values and calls display.getSize.
        initTreasure();


        // blink sits at 3.1% of the width and 22.8% of the height; treasureloot is centred. Their
        // third argument differs.
        this.blink = new StarsBlink((int) (width * 0.031f), (int) (height * 0.228f), false);
        this.treasureloot = new StarsBlink((int) (width * 0.5f), (int) (height * 0.5f), true);


    }

    public MainView1(Context paramContext, AttributeSet paramAttributeSet) {
        // Layout-inflation constructor. It sets up the holder, thread, size and audio but does not
        // call initTreasure, so mirrors, gizmos, paints and treasure boxes are not created on this
        // path.
        super(paramContext, paramAttributeSet);
        // Call the getHolder() and get the SurfaceHolder
        this.holder = getHolder();
        // SurfaceHolder.Callback to the holder
        this.holder.addCallback(this);
        this.f01 = new Frame01Thread(this.holder, paramContext);


        // Fixed path; this constructor does not check the storage state.
        this.storagePath = "/storage/sdcard1";
        this.wm = ((WindowManager) paramContext.getSystemService(""
                + Context.WINDOW_SERVICE));
        Display defaultDisplay = this.wm.getDefaultDisplay();
        android.graphics.Point localPoint = new android.graphics.Point();
        defaultDisplay.getSize(localPoint);
        this.width = localPoint.x;
        this.height = localPoint.y;


        mp = new MediaPlayer();
        try {
            MSConstants.AUDIO_EXTENSION = ".ogg";
            MediaHelper.setPlayerSource(mp, "cbse_g08_s02_l16_t01_sc01_frame1");
            // prepare is synchronous and throws IOException on failure, which the catch below
            // prints.
            mp.prepare();

            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    public MainView1(Context paramContext, AttributeSet paramAttributeSet,
                     int paramInt) {
        // Three-argument inflation constructor; it has the same setup as the two-argument one plus
        // a completion listener, and it also skips initTreasure.
        super(paramContext, paramAttributeSet, paramInt);

        this.holder = getHolder();
        this.holder.addCallback(this);
        this.f01 = new Frame01Thread(this.holder, paramContext);

        this.storagePath = "/storage/sdcard1";

        // "window" is the value of Context.WINDOW_SERVICE, so this matches the other constructors'
        // lookup.
        this.wm = ((WindowManager) paramContext.getSystemService(""
                + "window"));
        Display defaultDisplay = this.wm.getDefaultDisplay();
        android.graphics.Point localPoint = new android.graphics.Point();
        defaultDisplay.getSize(localPoint);
        this.width = localPoint.x;
        this.height = localPoint.y;


        mp = new MediaPlayer();
        try {
            MSConstants.AUDIO_EXTENSION = ".ogg";
            MediaHelper.setPlayerSource(mp, "cbse_g08_s02_l16_t01_sc01_frame1");
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {

                    player.reset();

                }
            });
            // Synchronous prepare after the completion listener is attached.
            mp.prepare();

            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * 2×2 determinant of the matrix [a b; c d]; det(1, 2, 3, 4) = 1·4 − 2·3 = −2.
     */
    public static double det(double a, double b, double c, double d) {
        return a * d - b * c;
    }

    //FIND LINE LINE INTERSECTION
    public static android.graphics.Point getLineLineIntersection(double x1, double y1,
                                                                 double x2, double y2, double x3, double y3, double x4,
                                                                 double y4) {
        // Cramer's rule for the infinite lines through (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4), not
        // clipped to the segments. For (0,0)-(2,2) and (0,2)-(2,0): xnom = −8, ynom = −8 and denom
        // = −8, giving (1, 1).
        double detx1y1 = det(x1, y1, x2, y2);
        double detx3y3 = det(x3, y3, x4, y4);
        double x1mx2 = x1 - x2;
        double y1my2 = y1 - y2;
        double x3mx4 = x3 - x4;
        double y3my4 = y3 - y4;
        double xnom = det(detx1y1, x1mx2, detx3y3, x3mx4);
        double ynom = det(detx1y1, y1my2, detx3y3, y3my4);
        double denom = det(x1mx2, y1my2, x3mx4, y3my4);
        if (denom == 0.0) { // Lines are parallel
            return null;
        }

        double ixOn = xnom / denom;
        double iyOn = ynom / denom;
        // The int casts truncate toward zero, so 1.9 becomes 1 and −1.9 becomes −1.
        return new android.graphics.Point((int) ixOn, (int) iyOn);
    }

    //FIND THE QUADRANT POSITION OF POINT IN AXIS
    private static int getQuadrant(double x, double y) {
        // Points on the axes go to the quadrant with the non-negative side: (0, −5) is quadrant 4,
        // (−3, 0) is quadrant 2 and (0, 0) is quadrant 1.
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    /**
     * Always makes a 200×200 result. A filled circle of radius 50 centred at (50,50) is drawn
     * first, then SRC_IN copies the source's top-left 200×200 pixels only where that circle was
     * painted, leaving a 100-pixel disc in the corner and everything else transparent.
     */
    public static Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels) {
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(result);

            final Paint paint = new Paint();

            final Rect rect = new Rect(0, 0, 200, 200);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            canvas.drawCircle(50, 50, 50, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // Same source and destination rect, so the source is cropped, not scaled.
            canvas.drawBitmap(bitmap, rect, rect, paint);

        } catch (NullPointerException e) {
        } catch (OutOfMemoryError o) {
        }


        // After a caught NullPointerException or OutOfMemoryError this returns null if
        // createBitmap failed, or the partly drawn bitmap if it had already been made.
        return result;
    }

    //CLIP THE BITMAP TO A ROUNDED RECTANGLE
    public static Bitmap getRoundedRectBitmap2(Bitmap bitmap, int pixels) {
        Bitmap result = null;

        // Always 80×72. The rounded rect with 5-pixel corners acts as the mask, and SRC_IN keeps
        // the source's top-left 80×72 pixels only inside it, without scaling.
        result = Bitmap.createBitmap(80, 72, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        final Paint paint = new Paint();

        final RectF rectF = new RectF(0, 0, 80, 72);
        final Rect rect = new Rect(0, 0, 80, 72);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, 5, 5, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return result;
    }

    // Determine whether two line segments intersect
    // Return FALSE if the segments don't intersect
    public static boolean linesIntersect(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
        // Check if none of the lines are of length 0
        if ((x1 == x2 && y1 == y2) || (x3 == x4 && y3 == y4)) {
            // A zero-length segment counts as not intersecting, even when its point lies on the
            // other segment.
            return false;
        }

        // Solves p1 + t·a = p3 + s·(p4 − p3): ua/denominator is t along the first segment and
        // na/denominator is s along the second. Comparing the numerators with a denominator of the
        // same sign checks 0 ≤ t ≤ 1 and 0 ≤ s ≤ 1 without dividing.
        double ax = x2 - x1;
        double ay = y2 - y1;
        double bx = x3 - x4;
        double by = y3 - y4;
        double cx = x1 - x3;
        double cy = y1 - y3;

        // For (0,0)-(2,2) against (0,2)-(2,0), ua = −4 and the denominator is −8, so t = 0.5
        // passes; na = −4 gives s = 0.5, and the method returns true.
        final double ua = by * cx - bx * cy;
        double denominator = bx * ay - by * ax;

        if (denominator > 0) {
            if (ua < 0 || ua > denominator)
                return false;
        } else if (denominator < 0) {
            if (ua > 0 || ua < denominator)
                return false;
        }

        final double na = ax * cy - ay * cx;

        if (denominator > 0) {
            if (na < 0 || na > denominator)
                return false;
        } else if (denominator < 0) {
            if (na > 0 || na < denominator)
                return false;
        }

        // Parallel segments intersect only when collinear and overlapping
        if (denominator == 0)
            return ((y1 - y2) * x3 + ((y3 - y1) * x2 + (y2 - y3) * x1) == 0)
                    && ((x1 >= x3 && x1 <= x4) || (x1 <= x3 && x1 >= x4)
                    || (x2 >= x3 && x2 <= x4) || (x2 <= x3 && x2 >= x4)
                    || (x3 >= x1 && x3 <= x2) || (x3 <= x1 && x3 >= x2))
                    && ((y1 >= y3 && y1 <= y4) || (y1 <= y3 && y1 >= y4)
                    || (y2 >= y3 && y2 <= y4) || (y2 <= y3 && y2 >= y4)
                    || (y3 >= y1 && y3 <= y2) || (y3 <= y1 && y3 >= y2));

        // Reached only with a non-zero denominator once both parameters passed their range checks.
        return true;
    }

    //FIND THE RECTANGLE AFTER CHANGING THE ANGLE
    public Rect calculateRect(Rect rect, int angle) {

        // r aliases the argument but is only read, so the caller's rect is unchanged. Four corner
        // points are built from the top and bottom edges, with cosine terms on left and right
        // passed through SpriteHelper.sinOffset, and findMax and findMin turn them into an
        // axis-aligned bounding Rect.
        Rect r = rect;
        int x1 = (int) SpriteHelper.sinOffset(angle, r.top, (r.centerX() + Math.cos(Math.toRadians(angle)) * r.left));
        int x2 = (int) SpriteHelper.sinOffset(angle, r.top, (r.centerX() + Math.cos(Math.toRadians(angle)) * r.right));
        int x3 = (int) SpriteHelper.sinOffset(angle, r.bottom, (r.centerX() + Math.cos(Math.toRadians(angle)) * r.right));
        int x4 = (int) SpriteHelper.sinOffset(angle, r.bottom, (r.centerX() + (Math.cos(Math.toRadians(angle)) * r.left)));
        int y1 = (int) (SpriteHelper.sinOffset(angle, r.top, (r.centerY())) - (Math.cos(Math.toRadians(angle)) * r.left));
        int y2 = (int) (SpriteHelper.sinOffset(angle, r.top, (r.centerY())) - (Math.cos(Math.toRadians(angle)) * r.right));
        int y3 = (int) (SpriteHelper.sinOffset(angle, r.bottom, (r.centerY())) - (Math.cos(Math.toRadians(angle)) * r.right));
        int y4 = (int) (SpriteHelper.sinOffset(angle, r.bottom, (r.centerY())) - (Math.cos(Math.toRadians(angle)) * r.left));
        android.graphics.Point p1 = new android.graphics.Point(x1, y1);
        android.graphics.Point p2 = new android.graphics.Point(x2, y2);
        android.graphics.Point p3 = new android.graphics.Point(x3, y3);
        android.graphics.Point p4 = new android.graphics.Point(x4, y4);
        int maxX = findMax(p1.x, p2.x, p3.x, p4.x);
        int minX = findMin(p1.x, p2.x, p3.x, p4.x);
        int maxY = findMax(p1.y, p2.y, p3.y, p4.y);
        int minY = findMin(p1.y, p2.y, p3.y, p4.y);
        return new Rect(minX, minY, maxX, maxY);
    }


	public android.graphics.Point checkCollision(Mirror mirror)
	{

		// lr is a one-pixel-wide column from (startX, startY) down to startpointy. mr is a fixed
		// 110×110 box at the mirror's position, whatever the bitmap size.
		Rect lr = new Rect(this.startX, this.startY, this.startX + 1, this.startpointy + 1);
		Rect mr = new Rect(mirror.x, mirror.y, mirror.x + 110, mirror.y + 110);
		Rect orig = new Rect(mr);
		Rect lr2 = new Rect(lr);

		// Rect.intersect shrinks lr2 to the overlap when it returns true, so the loops scan only
		// shared pixels, column by column from left to right and top to bottom.
		if (lr2.intersect(mr))
		{

			for (int i = lr2.left; i < lr2.right; i++)
			{
				for (int j = lr2.top; j < lr2.bottom; j++)
				{
					// Reads the rotated copy bmp2 that Mirror.draw renders, so a hit reflects the
					// rotation as of the last draw; pixel value 0 (fully transparent black) is
					// skipped. getPixel needs the local offset inside bmp2.
					if (mirror.bmp2.getPixel(i - mr.left, j - mr.top) != 0)
					{
						// Because mr.left equals mirror.x and mr.top equals mirror.y, this
						// simplifies to (i, j), the screen pixel that was hit.
						lastCollision = new android.graphics.Point(mirror.x + i - mr.left,
								mirror.y + j - mr.top);
						r4 = mr;

						mirror1Hit = true;

						return lastCollision;

					}
				}
			}
		}
		// null when the boxes do not overlap or every overlapping pixel is 0; mirror1Hit and
		// lastCollision keep their previous values.
		return null;

	}
	public android.graphics.Point checkCollision2(Mirror mirror)
	{
		// Always returns a new (0, 0) point; the mirror argument is not read.
		return new android.graphics.Point();


	}

	public android.graphics.Point checkCollision3(Mirror mirror)
	{
		// Always returns a new (0, 0) point, like checkCollision2.
		return new android.graphics.Point();


	}
	public boolean checkImageIntersection(Bitmap x)
	{
		// Copies the bitmap's pixels into an array, but the result is false whatever they contain.
		int[] pixels = new int[x.getWidth() * x.getHeight()];
		x.getPixels(pixels, 0, x.getWidth(), 0, 0, x.getWidth() -1, x.getHeight() -1);
		return false;
	}

	public android.graphics.Point checkInterSection(android.graphics.Point pack, Rect rr)
	{

		// Applies only when all four edges of rr are less than lastCollision's coordinates, that
		// is, rr lies wholly above and to the left of the last hit.
		if (rr.right < lastCollision.x && rr.left < lastCollision.x && rr.bottom < lastCollision.y
				&& rr.top < lastCollision.y)
		{

			// Mutates pack in place: x is raised to at least rr.right and y to at least rr.left,
			// and the same object is returned.
			if (pack.x < rr.right)
				pack.x = rr.right;
			if (pack.y < rr.left)
				pack.y = rr.left;
		}

		rr.contains(pack.x, pack.y);

		return pack;

	}

	public android.graphics.Point checkIntersection(Rect rr, android.graphics.Point pack)
	{
		// Returns pack unchanged.
		return pack;
	}

	public android.graphics.Point checkIntersectionBMP(Bitmap bmp, Bitmap bmp2)
	{
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		// Returns (0, 0) whatever the bitmaps hold.
		return new android.graphics.Point(0, 0);

	}
	public double distance(android.graphics.Point p, android.graphics.Point p2)
	{
		// Euclidean distance; (0,0) to (3,4) gives 5.
		return Math.hypot(p2.x - p.x, p2.y - p.y);
	}
	/**
	 * Intersection of the segment l1p1-l1p2 with the segment l2p1-l2p2, or null when they are parallel or do not meet
	 */
	public android.graphics.Point findIntersection(android.graphics.Point l1p1, android.graphics.Point l1p2, android.graphics.Point l2p1, android.graphics.Point l2p2)
	{
		// Leaves finished false if the parallel test below returns early.
		this.finished = false;
		float a1, a2, b1, b2, c1, c2;
		float l1, l2, r;
		float d1, d2;

		// a is the first segment's direction, b the second's, and c the offset from l2p1 to l1p1.
		a1 = l1p2.x - l1p1.x;
		b1 = l2p2.x - l2p1.x;
		a2 = l1p2.y - l1p1.y;
		b2 = l2p2.y - l2p1.y;
		c1 = l1p1.x - l2p1.x;
		c2 = l1p1.y - l2p1.y;


		l1 = (float) Math.sqrt(a1 * a1 + a2 * a2);
		l2 = (float) Math.sqrt(b1 * b1 + b2 * b2);


		// |a·b| / (|a||b|) is the absolute cosine of the angle between the lines, and exactly 1
		// means parallel. The float equality lets nearly parallel lines through to the division
		// below.
		if (Math.abs((a1 * b1 + a2 * b2) / (l1 * l2)) == 1)
			return null;


		android.graphics.Point intersection = new android.graphics.Point(0, 0);
		// r is the parameter along the first line where it meets the second. For (0,0)-(2,2)
		// against (0,2)-(2,0): r = (2·−2 − (−2)·0) / (−2·2 − 2·2) = 0.5, giving (1, 1).
		r = (b1 * c2 - b2 * c1) / (b2 * a1 - b1 * a2);
		intersection.x = (int) (l1p1.x + r * a1);  // Collision pt X value
		intersection.y = (int) (l1p1.y + r * a2);

		// the point lies on a segment when its distances to both ends add up to the segment's length
		d1 = (float) (Math.sqrt((float) (intersection.x - l1p1.x) * (intersection.x - l1p1.x) + (float) (intersection.y - l1p1.y) * (intersection.y - l1p1.y)) + Math.sqrt((float) (intersection.x - l1p2.x) * (intersection.x - l1p2.x) + (float) (intersection.y - l1p2.y) * (intersection.y - l1p2.y)));
		// d1 and d2 equal the segment lengths only when the point lies between the ends. The test
		// uses the int-truncated point with a 0.01 tolerance, so in the (1,1) example both sums
		// match exactly and the point is returned.
		d2 = (float) (Math.sqrt((float) (intersection.x - l2p1.x) * (intersection.x - l2p1.x) + (float) (intersection.y - l2p1.y) * (intersection.y - l2p1.y)) + Math.sqrt((float) (intersection.x - l2p2.x) * (intersection.x - l2p2.x) + (float) (intersection.y - l2p2.y) * (intersection.y - l2p2.y)));

		this.finished = true;
		if (Math.abs(l1 - d1) > 0.01 || Math.abs(l2 - d2) > 0.01)
			return null;
		return intersection;
	}
	/**
	 * Returns the largest value, or -1 when the array is empty
	 */
	public int findMax(int... array)
	{
		// Seeding from the first element, not from −1, keeps negative inputs correct: findMax(−5,
		// −9) returns −5.
		int returnValue = -1;

		for (int i = 0; i < array.length; i++)
		{
			// An empty array returns -1.
			if (i == 0 || array[i] > returnValue)
				returnValue = array[i];
		}

		return returnValue;
	}

	/**
	 * Returns the smallest value, or -1 when the array is empty
	 */
	public int findMin(int... array)
	{
		int returnValue = -1;

		for (int i = 0; i < array.length; i++)
		{
			// findMin(4, −2, 7) seeds 4, then takes −2, and 7 does not replace it.
			if (i == 0 || array[i] < returnValue)
				returnValue = array[i];
		}

		return returnValue;
	}

	public double getAngle(double x, double y, android.graphics.Point p2)
	{
		// Moves the origin to p2 so the angle is measured around it.
		x = x - p2.x;
		y = y - p2.y;


		// Gives 0–360 degrees from +x toward +y, which is clockwise on screen because y grows
		// downward. asin covers ±90°, and each case shifts it into its quadrant: relative (−1, −1)
		// is quadrant 3, where asin gives −45° and 180 − (−45) = 225. At p2 itself hypot is 0, so
		// the ratio is 0/0 and the result is NaN.
		switch (getQuadrant(x, y))
		{
		case 1:
			return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		case 2:

			return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		case 3:

			return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		case 4:

			return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		default:

			return 0;

		}
	}
	public float getAngle2(android.graphics.Point p1, android.graphics.Point p2)
	{

		// atan2(dx, dy) has its arguments swapped, so it measures from +y toward +x. Subtracting
		// 90 and wrapping once yields 0–360: p2 directly to the right (dx 10, dy 0) gives 90 − 90
		// = 0, and directly below gives 0 − 90 + 360 = 270. The int cast truncates the degrees
		// before the float return.
		int angle = (int) Math.toDegrees(Math.atan2(p2.x - p1.x, p2.y - p1.y));


		angle -= 90;


		if (angle < 0)
		{
			angle += 360;
		}

		return angle;
	}


	public android.graphics.Point getIntersectionPoint(List<android.graphics.Point> pack)
	{


		// minPoint is reassigned on every outer pass, so the returned point comes from the last
		// pass only: the neighbour closest to the list's last element, with the wrapped first
		// element as the starting candidate. A one-element list returns that element. An empty
		// list skips the loop, and the println then dereferences null.
		android.graphics.Point minPoint = null;
		double minDist;

		for (int i = 0; i < pack.size(); i++)
		{
			android.graphics.Point interPoint1 = pack.get(i);
			android.graphics.Point interPoint2 = pack.get((i + 1) % pack.size());

			minDist = Math.hypot((interPoint2.x - interPoint1.x), (interPoint2.y - interPoint1.y));
			minPoint = interPoint2;

			for (int p = 0; p < pack.size(); p++)
			{
				if (i != p)
				{
					android.graphics.Point collisionPoint = pack.get(p);

					double distTemp = Math.hypot((interPoint1.x - collisionPoint.x),
							(interPoint1.y - collisionPoint.y));

					if (distTemp < minDist)
					{
						minPoint = collisionPoint;

						minDist = distTemp;

					}
				}

			}
		}

		System.out.println("minPoint:" + minPoint.x + "\t" + minPoint.y);
		return minPoint;


	}
	public void initTreasure()
	{
		// Must run after width, height and display are set; the one-argument constructor is its
		// only caller here.
		startPoint = new android.graphics.Point();

		paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setColor(0xFFFFFFFF);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(10);

		// Gives paint2's 10-pixel white stroke a 15-pixel normal blur on its edges.
		BlurMaskFilter bmf = new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);
		paint2.setMaskFilter(bmf);


		// Later setColor and setStrokeWidth calls override the earlier ones, so paint3 ends up
		// white, 2 pixels wide, at alpha 160; paint4 to paint6 are overridden the same way.
		paint3 = new Paint();
		paint3.setColor(0xFFFFFF00);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setStrokeWidth(3);
		paint3.setAntiAlias(true);
		paint3.setColor(0xFFFFFFFF);
		paint3.setStrokeWidth(2);
		paint3.setAlpha(160);
		paint3.setDither(true);


		paint4 = new Paint();
		paint4.setColor(0xFFFFFF00);
		paint4.setStyle(Paint.Style.STROKE);
		paint4.setAntiAlias(true);
		paint4.setColor(0xFFFFFFFF);
		paint4.setStrokeWidth(2);
		paint4.setDither(true);
		paint4.setTypeface(Typeface.SERIF);
		paint4.setTextSize(30);

		paint5 = new Paint();
		paint5.setColor(0xFFFFFF00);
		paint5.setStyle(Paint.Style.STROKE);
		paint5.setAntiAlias(true);
		paint5.setColor(0xFF0000FF);
		paint5.setStrokeWidth(2);
		paint5.setDither(true);

		paint6 = new Paint();
		paint6.setColor(0xFFFFFF00);
		paint6.setStyle(Paint.Style.STROKE);
		paint6.setAntiAlias(true);
		paint6.setColor(0xFFFFFFFF);
		paint6.setStrokeWidth(2);
		paint6.setDither(true);
		paint6.setTextSize(100);
		paint7 = new Paint();


		paint8 = new Paint();
		paint8.setColor(0xFFFFFFFF);
		paint8.setStrokeWidth(40);

		paint9 = new Paint();
		paint9.setColor(0xFFFFFFFF);
		paint9.setStrokeWidth(50);
		img = MediaHelper.loadJpgBitmap("cbse_g08_s02_l16_t01_sc01_maincave");


		float w = img.getWidth();
		float h2 = img.getHeight();

		mat = new Matrix();
		// Non-uniform scale so the background fills the screen exactly; a 1280-wide image on a
		// 1920-wide display scales x by 1.5.
		mat.setScale(width / w, height / h2);


		// Refreshes startPoint with the display size; on 1920×1080, startX = 1334 and startpointy
		// = (int)(1080 × 0.426) = 460.
		display.getSize(startPoint);
		this.startX = (int) (startPoint.x * 0.695F);
		this.startY = 0;
		this.startpointy = (int) (height * 0.426F);

		rectOutX = (int) (width * 0.80F);
		rectOutXEnd = (int) (width * 0.96F);
		
		// On a 1080-high display RectY = 32 and RectYEnd = 270; the other bands follow the same
		// pattern.
		RectX = (int) (width * 0.79F);
		RectXEnd = (int) (width * 0.94F);
		RectY = (int) (height * 0.03F);
		RectYEnd = (int) (height * 0.25F);

		RectY2 = (int) (height * 0.28F);
		RectY2End = (int) (height * 0.48F);

		RectY3 = (int) (height * 0.52F);
		RectY3End = (int) (height * 0.71F);


		RectY4 = (int) (height * 0.75F);
		RectY4End = (int) (height * 0.94F);



		// On 1920×1080, mirror1X = (int)(1612.8) = 1612 and mirror1Y = (int)(32 × 1.43) = 45.
		mirror1X = (int) (width * 0.84F);
		mirror1Y = (int) (RectY * 1.43F);


		// Offsets inside a mirror sprite for two parallel 45° segments running from lower-left to
		// upper-right: p0 to p1 is one, and p2 to p3 is the other, shifted 9 pixels up and left.
		android.graphics.Point p0 = new android.graphics.Point(22,96);


		android.graphics.Point p1 = new android.graphics.Point(96,22);


		android.graphics.Point p2 = new android.graphics.Point(13,86);


		android.graphics.Point p3 = new android.graphics.Point(86,13);


		// Existing mirrors are kept if initTreasure runs again, so their rotation survives, while
		// the endpoints below are always recomputed from the current x and y.
		if (mirror1 == null)
		{
			mirror1 = new Mirror(mirror1X, mirror1Y);
		}




		mirror1begin = new android.graphics.Point(mirror1.x + p0.x, mirror1.y + p0.y);
		mirror1end = new android.graphics.Point(mirror1.x + p1.x, mirror1.y + p1.y);



		mirror1begin2 = new android.graphics.Point(mirror1.x + p2.x, mirror1.y + p2.y);
		mirror1end2 = new android.graphics.Point(mirror1.x + p3.x, mirror1.y + p3.y);

		// Each mirror's y is just below its band's top; mirror1 uses its own factor of 1.43 above.
		mirror2Y = (int) (RectY2 * 1.002F);
		mirror3Y = (int) (RectY3 * 1.003F);
		mirror4Y = (int) (RectY4 * 1.01F);
		mirror5Y = (int) (RectY4 * 1.053F);

		if (mirror2 == null)
		{
			mirror2 = new Mirror(mirror1X, mirror2Y);
		}
		if (mirror3 == null)
		{
			mirror3 = new Mirror(mirror1X, mirror3Y);
		}
		if (mirror4 == null)
		{
			mirror4 = new Mirror(mirror1X, mirror4Y);
		}

		// mirror2's endpoints go into the unprefixed mirrorbegin fields, unlike mirror1, mirror3
		// and mirror4.
		mirrorbegin = new android.graphics.Point(mirror2.x + p0.x, mirror2.y + p0.y);
		mirrorend = new android.graphics.Point(mirror2.x + p1.x, mirror2.y + p1.y);

		mirrorbegin2 = new android.graphics.Point(mirror2.x + p2.x, mirror2.y + p2.y);
		mirrorend2 = new android.graphics.Point(mirror2.x + p3.x, mirror2.y + p3.y);

		mirror3begin = new android.graphics.Point(mirror3.x + p0.x, mirror3.y + p0.y);
		mirror3end = new android.graphics.Point(mirror3.x + p1.x, mirror3.y + p1.y);

		mirror3begin2 = new android.graphics.Point(mirror3.x + p2.x, mirror3.y + p2.y);
		mirror3end2 = new android.graphics.Point(mirror3.x + p3.x, mirror3.y + p3.y);

		mirror4begin = new android.graphics.Point(mirror4.x + p0.x, mirror4.y + p0.y);
		mirror4end = new android.graphics.Point(mirror4.x + p1.x, mirror4.y + p1.y);

		mirror4begin2 = new android.graphics.Point(mirror4.x + p2.x, mirror4.y + p2.y);
		mirror4end2 = new android.graphics.Point(mirror4.x + p3.x, mirror4.y + p3.y);

		// A new Gizmo is built for each mirror on every call. Each back-link set next is needed
		// because Gizmo.draw reaches its matrix through mirror.gizmo.
		gizmo1 = new Gizmo(mirror1);
		gizmo2 = new Gizmo(mirror2);
		gizmo3 = new Gizmo(mirror3);
		gizmo4 = new Gizmo(mirror4);

		mirror1.gizmo = gizmo1;
		mirror2.gizmo = gizmo2;
		mirror3.gizmo = gizmo3;
		mirror4.gizmo = gizmo4;



		// Boxes sit about 8.8% of the width apart along the top at 0.7% of the height; on a
		// 1920-wide display the first is at x = 153.
		treasure1 = new TreasureBox((int) (startPoint.x * 0.080F), (int) (height * 0.007F));
		treasure2 = new TreasureBox((int) (startPoint.x * 0.168F), (int) (height * 0.007F));
		treasure3 = new TreasureBox((int) (startPoint.x * 0.254F), (int) (height * 0.007F));
		treasure4 = new TreasureBox((int) (startPoint.x * 0.342F), (int) (height * 0.007F));
		treasure5 = new TreasureBox((int) (startPoint.x * 0.430F), (int) (height * 0.007F));
		// Slot outlines: x from 3% right of RectX to 1% past RectXEnd, with each band's y range
		// nudged by its own factors.
		rect1 = new RectF(RectX * 1.03F, RectY * 1.2F, RectXEnd * 1.01F, (float) (RectYEnd));
		rect2 = new RectF(RectX * 1.03F, RectY2 * 0.95F, RectXEnd * 1.01F, RectY2End * 1.02F);
		rect3 = new RectF(RectX * 1.03F, RectY3 * 1.0F, RectXEnd * 1.01F, RectY3End * 1.02F);
		rect4 = new RectF(RectX * 1.03F, RectY4 * 1.01F, RectXEnd * 1.01F, RectY4End * 1.02F);




	}
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

    @Override
    public void onDetachedFromWindow() {
        try {
            // Posts the canvas only if c is still held. An IllegalMonitorStateException from the
            // holder is printed and teardown continues.
            if (this.c != null && this.holder != null) {
                this.holder.unlockCanvasAndPost(this.c);
            }
        }
        catch (IllegalMonitorStateException e) {
            e.printStackTrace();
        }
        try {
            // Wakes the frame thread if it is blocked; any exception is printed so the rest of
            // teardown still runs.
            this.f01.interrupt();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Dropping these references lets the bitmaps, paints and thread be collected; code that
        // reads these fields after detach sees null.
        this.f01 = null;
        this.holder = null;
        this.mHandler = null;
        this.wm = null;
        this.mat = null;
        this.paint2 = null;
        this.paint3 = null;
        this.paint4 = null;
        this.paint5 = null;
        this.paint6 = null;
        this.paint7 = null;
        this.paint8 = null;
        this.paint9 = null;
        this.paint = null;
        this.mirror1 = null;
        this.mirror2 = null;
        this.mirror3 = null;
        this.mirror4 = null;
        this.r = null;
        this.r1 = null;
        this.r4 = null;
        this.startPoint = null;
        this.lastCollision = null;
        this.bmdrawable = null;
        this.storagePath = null;
        this.mirrorbegin = null;
        this.mirrorend = null;
        this.mirrorbegin2 = null;
        this.mirrorend2 = null;
        this.mirror3begin = null;
        this.mirror3end = null;
        this.mirror3begin2 = null;
        this.mirror3end2 = null;
        this.frontHit = false;
        this.backHit = false;
        this.mirror2Collision = null;
        this.mirror3Collision = null;
        this.mirror4Collision = null;
        this.mirror4begin = null;
        this.mirror4end = null;
        this.mirror4begin2 = null;
        this.mirror4end2 = null;
        this.treasureObj2 = null;
        this.treasureObj3 = null;
        this.treasureObj4 = null;
        this.treasureObj5 = null;
        // The finally block nulls mp even if release throws IllegalStateException.
        try {
            if (this.mp != null) {
                this.mp.release();
            }
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        finally {
            this.mp = null;
        }
        this.mirror5 = null;
        this.mirror6 = null;
        this.blink = null;
        this.treasureloot = null;
        this.ontouch = null;
        this.CollisionPoint = null;
        this.p2 = null;
        this.p3 = null;
        this.p4 = null;
        this.p5 = null;
        this.p6 = null;
        this.p7 = null;
        this.p8 = null;
        this.p9 = null;
        this.p10 = null;
        this.p11 = null;
        this.p12 = null;
        this.p13 = null;
        this.p14 = null;
        this.p15 = null;
        this.p16 = null;
        this.p17 = null;
        this.p18 = null;
        this.p19 = null;
        this.p20 = null;
        this.mirror1begin = null;
        this.mirror1end = null;
        this.mirror1begin2 = null;
        this.mirror1end2 = null;
        this.mirror5Collision = null;
        this.mirror6Collision = null;
        // Only requests a collection; the runtime may ignore it.
        System.gc();
    }

    @Override
    public void onFocusChange(View view, boolean gainedFocus) {
        // Checks the view's current hasFocus() instead of the gainedFocus argument, and releases
        // the player once the view has lost focus.
        if (!this.hasFocus() && this.mp != null) {
            this.mp.release();
            this.mp = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is the back key
        if (keyCode == 4) {
            // The back key (code 4) stops playback and returns true, consuming the event; every
            // other key returns false so normal handling continues.
            if (this.mp != null) {
                this.mp.stop();
            }
            return true;
        }
        return false;
    }

    public void start() {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // The run flag is set before start. A Thread can be started only once, so a second
        // surfaceCreated on the same thread throws IllegalThreadStateException, which is printed
        // here.
        this.f01.fRun = true;
        try {
            this.f01.start();
        }
        catch (IllegalThreadStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing fRun and interrupting lets the frame thread leave its loop. mp is released here but
     * the field is cleared.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // The player is released before the thread is signalled to stop.
        if (this.mp != null) {
            this.mp.release();
            this.mp = null;
        }
        this.f01.fRun = false;
        try {
            this.f01.interrupt();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAudio() {
        // Does nothing once mp has been released and nulled.
        if (this.mp == null) {
            return;
        }
        this.mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        // prepareAsync returns at once; playback begins in the onPrepared callback set just above.
        this.mp.prepareAsync();
    }

    /**
     * Frame thread created by each constructor. It shares state with the outer view through
     * MainView1.this, and lockCal derives the four mirror locks from the treasure boxes.
     */
    public class Frame01Thread
    extends Thread {
        public boolean Anim1;
        public boolean Anim1On;
        public boolean AnimMove;
        public SurfaceHolder frameholder;
        public Context framecon;
        public long endAnim1 = 0L;
        public ValueAnimator objAnim;
        /**
         * Written directly by the outer view's surfaceCreated and surfaceDestroyed.
         */
        private boolean fRun;
        private boolean AnimMoveOn;
        private boolean startFade;
        private boolean caveOn = false;
        private boolean TreasureOn = false;

        public Frame01Thread(SurfaceHolder surfaceholder, Context context) {
            this.Anim1 = false;
            this.Anim1On = false;
            this.AnimMove = true;
            this.AnimMoveOn = false;
            this.fRun = false;
            // All mirrors start locked; lockCal is what unlocks them.
            MainView1.this.mirror1Locked = true;
            MainView1.this.mirror2Locked = true;
            MainView1.this.mirror3Locked = true;
            MainView1.this.mirror4Locked = true;
            this.frameholder = surfaceholder;
            this.framecon = context;
            // Anim1 ends up true even though it was set false above.
            this.Anim1 = true;
            // Five flags, one more than the four slots.
            MainView1.this.quadrantTouched = new boolean[]{false, false, false, false, false};
        }

        public void lockCal() {
            // Each later condition overrides the earlier ones, so the last match wins. Box 1
            // alone, or boxes 1 and 2, lock only mirror1. Boxes 2 and 3 without box 1 unlock
            // everything. Boxes 1 to 3, or 1 to 4, lock mirrors 1 and 2. All five lock every
            // mirror. With no box filled, the flags keep their previous values.
            if (MainView1.this.treasure1 != null && MainView1.this.treasure1.Filled) {
                MainView1.this.mirror1Locked = true;
                MainView1.this.mirror2Locked = false;
                MainView1.this.mirror3Locked = false;
                MainView1.this.mirror4Locked = false;
            }
            if (MainView1.this.treasure1 != null && MainView1.this.treasure2 != null && MainView1.this.treasure1.Filled && MainView1.this.treasure2.Filled) {
                MainView1.this.mirror1Locked = true;
                MainView1.this.mirror2Locked = false;
                MainView1.this.mirror3Locked = false;
                MainView1.this.mirror4Locked = false;
            }
            if (MainView1.this.treasure2 != null && MainView1.this.treasure3 != null && MainView1.this.treasure2.Filled && MainView1.this.treasure3.Filled) {
                MainView1.this.mirror1Locked = false;
                MainView1.this.mirror2Locked = false;
                MainView1.this.mirror3Locked = false;
                MainView1.this.mirror4Locked = false;
            }
            if (MainView1.this.treasure1 != null && MainView1.this.treasure2 != null && MainView1.this.treasure3 != null && MainView1.this.treasure1.Filled && MainView1.this.treasure2.Filled && MainView1.this.treasure3.Filled) {
                MainView1.this.mirror1Locked = true;
                MainView1.this.mirror2Locked = true;
                MainView1.this.mirror3Locked = false;
                MainView1.this.mirror4Locked = false;
            }
            if (MainView1.this.treasure1 != null && MainView1.this.treasure2 != null && MainView1.this.treasure3 != null && MainView1.this.treasure4 != null && MainView1.this.treasure1.Filled && MainView1.this.treasure2.Filled && MainView1.this.treasure3.Filled && MainView1.this.treasure4.Filled) {
                MainView1.this.mirror1Locked = true;
                MainView1.this.mirror2Locked = true;
                MainView1.this.mirror3Locked = false;
                MainView1.this.mirror4Locked = false;
            }
            if (MainView1.this.treasure1 != null && MainView1.this.treasure2 != null && MainView1.this.treasure3 != null && MainView1.this.treasure4 != null && MainView1.this.treasure5 != null && MainView1.this.treasure1.Filled && MainView1.this.treasure2.Filled && MainView1.this.treasure3.Filled && MainView1.this.treasure4.Filled && MainView1.this.treasure5.Filled) {
                MainView1.this.mirror1Locked = true;
                MainView1.this.mirror2Locked = true;
                MainView1.this.mirror3Locked = true;
                MainView1.this.mirror4Locked = true;
            }
        }

        public void mirror1Cal() {
        }

        public void mirror2Cal() {
        }

        public void mirror3Cal() {
        }

        public void mirror4Cal() {
        }
    }

    public class Treasure {
        public Bitmap bmp;
        public Paint paint;
        public boolean animCompleted = false;
        public boolean Fade = false;
        public int i = 255;

        /**
         * Types 1 to 5 choose which image to load. Any other type returns before loading, leaving
         * bmp null.
         */
        public Treasure(int type) {
            this.paint = new Paint();
            this.paint.setAlpha(255);
            this.animCompleted = false;
            String string;
            switch (type) {
                case 1: {
                    string = "cbse_g08_s02_l16_t01_sc01_Gold coins";
                    break;
                }
                case 2: {
                    string = "cbse_g08_s02_l16_t01_sc01_treasurechest";
                    break;
                }
                case 3: {
                    string = "cbse_g08_s02_l16_t01_sc01_diamond";
                    break;
                }
                case 4: {
                    string = "cbse_g08_s02_l16_t01_sc01_lamp";
                    break;
                }
                case 5: {
                    string = "cbse_g08_s02_l16_t01_sc01_statue";
                    break;
                }
                default: {
                    return;
                }
            }
            this.bmp = MediaHelper.loadImage(string);
        }

        public void draw(Canvas canvas, Matrix matrix) {
            // Without Fade, draws the bitmap at full opacity through the matrix, with no paint.
            if (!this.Fade) {
                canvas.drawBitmap(this.bmp, matrix, null);
                return;
            }
            // Alpha falls by 8 per call from 255. After 31 calls it is 7, and the 32nd call drops
            // it below 2, so it is clamped to 1 and drawn. The 33rd call sets animCompleted,
            // zeroes i and draws nothing.
            if (this.i <= 1) {
                this.animCompleted = true;
                this.i = 0;
                return;
            }
            this.i -= 8;
            if (this.i <= 2) {
                this.i = 1;
            }
            this.paint.setAlpha(this.i);
            canvas.drawBitmap(this.bmp, matrix, this.paint);
        }

        public Bitmap getBmp() {
            return this.bmp;
        }

        public void setBmp(Bitmap bitmap) {
            this.bmp = bitmap;
        }

        public boolean isAnimCompleted() {
            return this.animCompleted;
        }

        public void setAnimCompleted(boolean animCompleted) {
            this.animCompleted = animCompleted;
        }
    }

	public class TreasureBox
	{
		/**
		 * Screen position where the box's image is drawn.
		 */
		public int x;
		public int y;
		/**
		 * Read by lockCal to decide mirror locks and by draw to decide whether anything is shown.
		 */
		public boolean Filled = false;
		public Bitmap bmp;
		public Bitmap bmp2;

		public TreasureBox(int x, int y)
		{
			this.x=x;
			this.y=y;
		}

		public void draw(Canvas canvas)
		{
			// Changes the shared outer paint6 on every draw, whatever its configured size.
			paint6.setTextSize(80);

			if(Filled)
			{
				// Clip the image to a rounded rectangle once and cache it
				if(bmp2 == null)
				{
					bmp2 = Bitmap.createBitmap(80, 72, Bitmap.Config.ARGB_8888);
					final RectF outerRect = new RectF(0, 0, 80, 72);
					Rect rectbmp1 = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
					Rect rectbmp2 = new Rect(0, 0, 80, 72);

					Paint paint = new Paint();
					paint.setAntiAlias(true);
					Canvas imageCanvas = new Canvas(bmp2);

					imageCanvas.drawARGB(0, 0, 0, 0);
					imageCanvas.drawRoundRect(outerRect, 5, 5, paint);

					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
					imageCanvas.drawColor(0);
					imageCanvas.drawBitmap(bmp, rectbmp1, rectbmp2, paint);
				}

				Paint paint2 = new Paint();
				canvas.drawARGB(0, 0, 0, 0);
				// Drawn at the box position with the outer paint4, so that paint's alpha and
				// filter settings apply.
				canvas.drawBitmap(bmp2, x, y, paint4);

			}

		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}
		public boolean isFilled()
		{
			return Filled;
		}
		public void setFilled(boolean filled)
		{
			Filled = filled;
		}
	}

	public class Gizmo
	{

		public int x, y;
		public Mirror mirror;

		public Bitmap bmp;
		public Bitmap bmpOrig;
		public boolean Selected = false;
		public Paint paint;
		public Matrix mt;

		public Gizmo(Mirror mirror)
		{
			// The sprite is fixed at 146×154 no matter the source image size.
			this.mirror = mirror;
			bmpOrig = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_ghizmo");
			bmp = Bitmap.createScaledBitmap(bmpOrig, 146, 154, false);
			x= mirror.x;
			y= mirror.y;

			paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.RED);
			paint.setStrokeWidth(3f);
			// Starts as translate plus 0.16 scale, but draw resets it on every call.
			mt = new Matrix();
			mt.preTranslate(mirror.x, mirror.y);
			mt.preScale(0.16f, 0.16f);

		}

		public void draw(Canvas canvas)
		{
			canvas.save();
			// Goes through mirror.gizmo, which is this gizmo only after initTreasure has set the
			// back-link.
			mirror.gizmo.mt.reset();

			// Centres the bitmap on the mirror's centre, then rotates it by the mirror's rotation
			// around that centre. With the centre at (1667, 100), the 146×154 bitmap is translated
			// to (1594, 23).
			mirror.gizmo.mt.setTranslate(mirror.center.x - bmp.getWidth() / 2, mirror.center.y - bmp.getHeight() / 2);

			mirror.gizmo.mt.postRotate(mirror.rotation, mirror.center.x, mirror.center.y);
			canvas.drawBitmap(bmp, mt, paint);

			canvas.restore();

		}

		public Paint getPaint() {
			return paint;
		}

		public void setPaint(Paint paint) {
			this.paint = paint;
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}

		public Mirror getMirror() {
			return mirror;
		}

		public void setMirror(Mirror mirror) {
			this.mirror = mirror;
		}

		public boolean isSelected() {
			return Selected;
		}

		public void setSelected(boolean selected) {
			Selected = selected;
		}

	}

	public class Mirror
	{
		public int x, y;
		public Bitmap bmp;
		public Rect rect;
		public Canvas canvas;
		public boolean Selected = false;
		public Paint paint;
		public boolean isPaper;
		public boolean isPressed;
		public boolean isWood;
		public boolean Up = false;
		public Point center;
		public int radius;
		public Gizmo gizmo;
		public Matrix mt;
		public Bitmap bmp2;
		public int rotation = 0;
		public boolean Filled = false;

		public Mirror(int x,int y, int i)
		{
			// center is (x + 55, y + 55) because radius − 15 = 55. rect and center are fixed here,
			// and setX and setY later move only where draw paints.
			this.x = x;
			this.y = y;
			radius = 70;
			center = new Point(x + (radius-15), y + (radius-15));

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.RED);
			paint.setStrokeWidth(10f);

			// i must be 1, 2 or 3, or bmp stays null when its size is read below.
			switch(i)
			{
				case 1 :bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_woodenplank");
					break;
				case 2 :bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_paper");
					break;
				case 3 :bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_Mirror_Hdpi");
					break;
			}
			rect = new Rect(x , y, x + bmp.getWidth(), y + bmp.getHeight());
			bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
			mt = new Matrix();
		}
		public Mirror(int x,int y)
		{
			this.x = x;
			this.y = y;
			radius = 70;
			center = new Point(x + (radius-15), y + (radius-15));

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.RED);
			paint.setStrokeWidth(10f);

			// Two-argument form, used for every mirror in initTreasure; it always loads the mirror
			// image.
			bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_Mirror_Hdpi");
			rect = new Rect(x , y, x + bmp.getWidth(), y + bmp.getHeight());
			bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
			mt = new Matrix();
		}

		public void Update()
		{
		}

		public void draw(Canvas canvas)
		{

			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(10f);
			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			// bmp2 is rebuilt every frame at the original bitmap size. The rotated image is drawn
			// into it around its own centre, so corners rotated past those bounds are clipped.
			// checkCollision reads this same bmp2.
			bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(bmp2);

			// Rotate the image around its own center into the off-screen bitmap
			mt.reset();
			mt.setTranslate(0,0);
			mt.postRotate(rotation, bmp2.getWidth() / 2, bmp2.getHeight() / 2);

			// Clears the off-screen bitmap to fully transparent before the rotated image is drawn
			// into it.
			canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.save();
			canvas.restore();

			paint.setMaskFilter(null);
			canvas2.drawBitmap(bmp, mt, paint);
			canvas.drawBitmap(bmp2, x, y, paint);

			// The gizmo is shown only when the mirror is not Up, is Selected, and the outer view's
			// Wooden flag is false; gizmo must be set by then.
			if(!Up)
				if(Selected && !Wooden)
					gizmo.draw(canvas);
		}

		public int getX() {
			return x;
		}

		/**
		 * Changes only where draw paints the mirror; center, rect and the gizmo position keep
		 * their construction values.
		 */
		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}

		public Point getCenter() {
			return center;
		}

		public void setCenter(Point center) {
			this.center = center;
		}

		public Gizmo getGizmo() {
			return gizmo;
		}

		public void setGizmo(Gizmo gizmo) {
			this.gizmo = gizmo;
		}

		public int getRotation() {
			return rotation;
		}

		/**
		 * Degrees passed to postRotate in both Mirror.draw and Gizmo.draw.
		 */
		public void setRotation(int rotation) {
			this.rotation = rotation;
		}

	}

	public class Intro
	{
		public Bitmap bmp;

		private int x = 0;
		private int y = 0;
		private int alpha = 255;

		public Intro()
		{
			// Loads its image at construction; x, y and alpha are plain state, starting at the
			// top-left corner with full opacity.
			bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_Treasure iland");
		}

		public Bitmap getBmp() {
			return bmp;
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}

		public int getAlpha() {
			return alpha;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}



	}
}
