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

/**
 * ==public class MainView1==
 * The heart of the objects in the scene.
 * The handlers and the thread help us keep updating images and keep redrawing
 * to the canvas and also handles all the touches happening
 */
public class MainView1 extends SurfaceView
        implements SurfaceHolder.Callback, View.OnFocusChangeListener {

    public Bitmap img;
    public BitmapDrawable bmdrawable;
    public Canvas c;
    public long animStart;
    public long hintAnimLoopStart;



    public int startX = 845;
    public int startY = 0;



    public boolean finished;
    public Paint paint, paint2, paint3, paint4, paint5, paint6, paint7;
    public Paint paint8, paint9;



    public TreasureBox treasure1;

    public android.graphics.Point startPoint;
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
    public android.graphics.Point CollisionPoint;

    private long initTime;



    // HANDLER
    public Handler mHandler;
    public SurfaceHolder holder;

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


    public boolean mirror1Locked;
    public boolean mirror2Locked;
    public boolean mirror3Locked;
    public boolean mirror4Locked;
    public int mirror1X;
    public int mirror1Y;

    public int mirror2Y;
    public int rectOutX;
    public int rectOutXEnd;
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

    public int startpointy;

    public Rect r4;

    public android.graphics.Point mirror2Collision;
    public android.graphics.Point mirror3Collision;

    public android.graphics.Point mirror1begin, mirror1end, mirror1begin2;
    public android.graphics.Point mirror1end2;

    private boolean middle4;

    public android.graphics.Point mirror3begin, mirror3end, mirror3begin2;
    public android.graphics.Point mirror3end2;
    public android.graphics.Point p2, p3, p4, p5, p6, p7, p8;
    public android.graphics.Point p9, p10, p11, p12, p13, p14, p15;
    public android.graphics.Point p16, p17, p18, p19, p20, mirror5Collision, mirror6Collision;
    /**
     * 255 is fully opaque in the 0 to 255 alpha range that Paint uses.
     */
    public int alphaFade = 255;

    private int angle1;
    private int angle3;
    private int angle2;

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
    public boolean[] quadrantTouched;

    public Treasure treasureObj2, treasureObj3, treasureObj4, treasureObj5;

    public Thread mThread;
    private android.graphics.Point lastCollision;

    public TreasureBox treasure2, treasure3, treasure4, treasure5;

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


    public Frame01Thread f01;
    public MediaPlayer mp;
    public StarsBlink blink;
    public StarsBlink treasureloot;

    // CONSTRUCTOR
    public MainView1(Context context) {
        // ==super==
        super(context);
        // initTime is taken when the view is constructed, before the surface exists.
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

        finished = true;

        // Ask for focus so that this view receives key events
        requestFocus();

        // ==wm==
        wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);

        lastCollision = new android.graphics.Point();

        r4 = new Rect();
        // if External storage is mounted or NOT
        boolean isSDPresent = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        // Both flags test the same storage state, so the path is sdcard1 whenever external storage
        // is mounted and sdcard0 otherwise.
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
        this.display = this.wm.getDefaultDisplay();

        // ==sPoint==, Holds values which can describe a point on screen
        android.graphics.Point sPoint = new android.graphics.Point();
        // getSize reports the area available to the app, which can be smaller than the physical
        // screen. Every position below scales from it.
        display.getSize(sPoint);
        // ==width==, coordinate width
        width = sPoint.x;
        // ==height==, coordinate height
        height = sPoint.y;

        // ==display==
        display = this.wm.getDefaultDisplay();

        // Path points are fractions of the display size, so they follow the screen. On a 1280x800
        // display p2 is (76, 172), because 76.8 is truncated and 0.215 x 800 is exactly 172.
        p2 = new android.graphics.Point((int) (width * 0.06f), (int) (height * 0.215f));
        p3 = new android.graphics.Point((int) (width * 0.63f), (int) (height * 0.215f));
        p4 = new android.graphics.Point((int) (width * 0.63f), (int) (height * 0.0f));

        p5 = new android.graphics.Point((int) (width * 0.06f), (int) (height * 0.94f));
        p6 = new android.graphics.Point((int) (width * 0.758f), (int) (height * 0.43f));
        p7 = new android.graphics.Point((int) (width * 0.18f), (int) (height * 0.43f));
        p8 = new android.graphics.Point((int) (width * 0.758f), (int) (height * 0));

        // p9 has the same coordinates as p5.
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

        mirror5Collision = new android.graphics.Point();
        mirror6Collision = new android.graphics.Point();


        // This constructor sets the source but does not prepare the player or start playback here.
        mp = new MediaPlayer();
        try {
            MSConstants.AUDIO_EXTENSION = ".ogg";
            MediaHelper.setPlayerSource(mp, "cbse_g08_s02_l16_t01_sc01_frame1");
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {

                    // reset returns the player to the idle state, so it has to be given a source
                    // and prepared again before it can play.
                    player.reset();

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }


        initTreasure();


        // Star positions are also fractions of the display size. Only treasureloot is built with
        // true.
        this.blink = new StarsBlink((int) (width * 0.031f), (int) (height * 0.228f), false);
        this.treasureloot = new StarsBlink((int) (width * 0.5f), (int) (height * 0.5f), true);


    }

    public MainView1(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        // Call the getHolder() and get the SurfaceHolder
        this.holder = getHolder();
        // SurfaceHolder.Callback to the holder
        this.holder.addCallback(this);
        this.f01 = new Frame01Thread(this.holder, paramContext);


        // This constructor and the three-argument one leave the path points, treasures, star
        // effects and lastCollision unset, so those fields stay null when the view is created this
        // way.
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
        super(paramContext, paramAttributeSet, paramInt);

        this.holder = getHolder();
        this.holder.addCallback(this);
        this.f01 = new Frame01Thread(this.holder, paramContext);

        this.storagePath = "/storage/sdcard1";

        // "window" is the value of Context.WINDOW_SERVICE, so this looks up the same service as
        // the other constructors.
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
     * 2x2 determinant of the rows (a, b) and (c, d).
     */
    public static double det(double a, double b, double c, double d) {
        return a * d - b * c;
    }

    //FIND LINE LINE INTERSECTION
    public static android.graphics.Point getLineLineIntersection(double x1, double y1,
                                                                 double x2, double y2, double x3, double y3, double x4,
                                                                 double y4) {
        // Determinant form of where two infinite lines cross, one through (x1,y1)-(x2,y2) and one
        // through (x3,y3)-(x4,y4), so the point may lie outside both segments. For (0,0)-(10,10)
        // and (0,10)-(10,0): xnom = -1000, ynom = -1000, denom = -200, which gives (5,5).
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
        // The casts truncate toward zero, so 5.9 becomes 5 and -0.5 becomes 0.
        return new android.graphics.Point((int) ixOn, (int) iyOn);
    }

    //FIND THE QUADRANT POSITION OF POINT IN AXIS
    private static int getQuadrant(double x, double y) {
        // Points on an axis are given to a neighbouring quadrant: (0,0) and (0,5) give 1, (0,-5)
        // gives 4 and (-5,0) gives 2.
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    public static Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels) {
        Bitmap result = null;
        try {
            // The output is always 200x200, but the circle of radius 50 centred at (50,50) covers
            // only its top-left 100x100 area. pixels is not read.
            result = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(result);

            final Paint paint = new Paint();

            final Rect rect = new Rect(0, 0, 200, 200);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            canvas.drawCircle(50, 50, 50, paint);
            // SRC_IN keeps the source bitmap only where the circle was painted, so everything
            // outside the circle stays transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // The same rect is used as source and destination, so the top-left 200x200 of the
            // input is copied at 1:1 scale.
            canvas.drawBitmap(bitmap, rect, rect, paint);

        } catch (NullPointerException e) {
        } catch (OutOfMemoryError o) {
        }


        // If allocation runs out of memory the result is null. If bitmap is null and drawing
        // throws, the returned bitmap holds only the grey circle. Callers have to handle both
        // cases.
        return result;
    }

    //CLIP THE BITMAP TO A ROUNDED RECTANGLE
    public static Bitmap getRoundedRectBitmap2(Bitmap bitmap, int pixels) {
        Bitmap result = null;

        // The output is a fixed 80x72 with a corner radius of 5, and the top-left 80x72 of the
        // input is copied at 1:1. Unlike the circular version, nothing here catches a null bitmap
        // or a failed allocation.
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
            // A zero-length segment never counts as intersecting, even when its point lies on the
            // other segment.
            return false;
        }

        // a is the first segment's direction, b is the second segment's direction reversed, and c
        // runs from the second segment's start to the first segment's start.
        double ax = x2 - x1;
        double ay = y2 - y1;
        double bx = x3 - x4;
        double by = y3 - y4;
        double cx = x1 - x3;
        double cy = y1 - y3;

        // ua and na are the two segment parameters scaled by denominator. Keeping each between 0
        // and denominator, with the bounds flipped when denominator is negative, tests 0 <= t <= 1
        // without dividing. Segments that only touch at an endpoint count as intersecting.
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

        // Reached only with a nonzero denominator and both scaled parameters in range.
        return true;
    }

    //FIND THE RECTANGLE AFTER CHANGING THE ANGLE
    public Rect calculateRect(Rect rect, int angle) {

        // r refers to the caller's Rect. It is only read, and a new Rect is returned.
        Rect r = rect;
        int x1 = (int) SpriteHelper.sinOffset(angle, r.top, (r.centerX() + Math.cos(Math.toRadians(angle)) * r.left));
        int x2 = (int) SpriteHelper.sinOffset(angle, r.top, (r.centerY() + Math.cos(Math.toRadians(angle)) * r.right));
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
        Rect newR = new Rect(minX, minY, maxX, maxY);
        return newR;
    }
}
