package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import app.util2.MediaHelper;

/**
 * SurfaceView holding mirrors, treasure boxes and a frame thread. Most fields are cleared in
 * onDetachedFromWindow and surfaceDestroyed once the view goes away.
 */
public class MainView1
extends SurfaceView
implements SurfaceHolder.Callback,
View.OnFocusChangeListener {
    public android.graphics.Point CollisionPoint;
    public BitmapDrawable bmdrawable;
    public Canvas c;
    public Handler mHandler;
    public Matrix mat;
    public Mirror mirror1;
    public boolean mirror1Locked;
    public android.graphics.Point mirror1begin;
    public android.graphics.Point mirror1begin2;
    public android.graphics.Point mirror1end;
    public android.graphics.Point mirror1end2;
    public Mirror mirror2;
    public android.graphics.Point mirror2Collision;
    public boolean mirror2Locked;
    public Mirror mirror3;
    public android.graphics.Point mirror3Collision;
    public boolean mirror3Locked;
    public android.graphics.Point mirror3begin;
    public android.graphics.Point mirror3begin2;
    public android.graphics.Point mirror3end;
    public android.graphics.Point mirror3end2;
    public Mirror mirror4;
    private android.graphics.Point mirror4Collision;
    public boolean mirror4Locked;
    public android.graphics.Point mirror4begin;
    public android.graphics.Point mirror4begin2;
    public android.graphics.Point mirror4end;
    public android.graphics.Point mirror4end2;
    public Mirror mirror5;
    public Mirror mirror6;
    public android.graphics.Point mirrorbegin;
    public android.graphics.Point mirrorbegin2;
    public android.graphics.Point mirrorend;
    public android.graphics.Point mirrorend2;
    public View.OnTouchListener ontouch;
    public Paint paint;
    public Paint paint2;
    public Paint paint3;
    public Paint paint4;
    public Paint paint5;
    public Paint paint6;
    public Paint paint7;
    public Paint paint8;
    public Paint paint9;
    public boolean[] quadrantTouched;
    public Rect r;
    public Rect r1;
    public android.graphics.Point startPoint;
    public TreasureBox treasure1;
    public TreasureBox treasure2;
    public TreasureBox treasure3;
    public TreasureBox treasure4;
    public TreasureBox treasure5;
    public Treasure treasureObj2;
    public Treasure treasureObj3;
    public Treasure treasureObj4;
    public Treasure treasureObj5;
    public boolean frontHit = false;
    public boolean backHit = false;
    public SurfaceHolder holder;
    public Frame01Thread f01;
    public WindowManager wm;
    private android.graphics.Point lastCollision;
    public Rect r4;
    public String storagePath;
    public android.graphics.Point p2;
    public android.graphics.Point p3;
    public android.graphics.Point p4;
    public android.graphics.Point p5;
    public android.graphics.Point p6;
    public android.graphics.Point p7;
    public android.graphics.Point p8;
    public android.graphics.Point p9;
    public android.graphics.Point p10;
    public android.graphics.Point p11;
    public android.graphics.Point p12;
    public android.graphics.Point p13;
    public android.graphics.Point p14;
    public android.graphics.Point p15;
    public android.graphics.Point p16;
    public android.graphics.Point p17;
    public android.graphics.Point p18;
    public android.graphics.Point p19;
    public android.graphics.Point p20;
    public android.graphics.Point mirror5Collision;
    public android.graphics.Point mirror6Collision;
    public MediaPlayer mp;
    public StarsBlink blink;
    public StarsBlink treasureloot;

    /**
     * Posts any canvas still held so the surface lock is released before the holder reference is
     * dropped. Each teardown step is in its own try block, so one failure does not stop the fields
     * after it from being cleared.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            if (this.c != null && this.holder != null) {
                this.holder.unlockCanvasAndPost(this.c);
            }
        }
        catch (IllegalMonitorStateException e) {
            e.printStackTrace();
        }
        // If f01 is already null, the NullPointerException is caught here and teardown continues.
        try {
            this.f01.interrupt();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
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
        // The finally block clears mp even if release() throws, so later calls that check mp for
        // null skip it.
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
        System.gc();
    }

    /**
     * Tests the view's own hasFocus() rather than the gainedFocus argument. The player is released
     * and cleared only when this view has no focus.
     */
    @Override
    public void onFocusChange(View view, boolean gainedFocus) {
        if (!this.hasFocus() && this.mp != null) {
            this.mp.release();
            this.mp = null;
        }
    }

    /**
     * Returning true consumes the back key, so the default back handling does not run. Playback is
     * stopped but the player is kept. All other keys are left to other handlers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is the back key
        if (keyCode == 4) {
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

    /**
     * Sets the loop flag before start() so the thread sees it as soon as it runs. A Thread can
     * only be started once, so a second surfaceCreated throws IllegalThreadStateException; it is
     * caught and the thread is not restarted.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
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
     * the field is not cleared.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        if (this.mp != null) {
            this.mp.release();
        }
        this.f01.fRun = false;
        try {
            this.f01.interrupt();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mp must already be created and have its data source set. prepareAsync returns at once, and
     * playback starts only in the onPrepared callback, so preparing does not block the caller.
     */
    public void startAudio() {
        this.mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        this.mp.prepareAsync();
    }

    public class Frame01Thread
    extends Thread {
        public boolean Anim1;
        public boolean Anim1On;
        public boolean AnimMove;
        public SurfaceHolder frameholder;
        public Context framecon;
        public long endAnim1 = 0L;
        public ValueAnimator objAnim;
        private boolean fRun;
        private boolean AnimMoveOn;
        private boolean startFade;
        private boolean caveOn = false;
        private boolean TreasureOn = false;

        /**
         * All four mirrors start locked, and lockCal changes them as treasure boxes fill. Anim1
         * ends up true because it is set again after the first reset.
         */
        public Frame01Thread(SurfaceHolder surfaceholder, Context context) {
            this.Anim1 = false;
            this.Anim1On = false;
            this.AnimMove = true;
            this.AnimMoveOn = false;
            this.fRun = false;
            MainView1.this.mirror1Locked = true;
            MainView1.this.mirror2Locked = true;
            MainView1.this.mirror3Locked = true;
            MainView1.this.mirror4Locked = true;
            this.frameholder = surfaceholder;
            this.framecon = context;
            this.Anim1 = true;
            // Five entries, one flag per index.
            MainView1.this.quadrantTouched = new boolean[]{false, false, false, false, false};
        }

        /**
         * The checks run in order and each one that matches overwrites all four lock flags, so the
         * last matching rule wins. With all five boxes filled, every mirror ends up locked. With
         * boxes 2 and 3 filled but not box 1, every mirror ends up unlocked. A null box makes its
         * rules skip.
         */
        public void lockCal() {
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

    /**
     * Image for one treasure type. It can fade out over successive draw calls, and animCompleted
     * reports when the fade has finished.
     */
    public class Treasure {
        public Bitmap bmp;
        public Paint paint;
        public boolean animCompleted = false;
        public boolean Fade = false;
        public int i = 255;

        /**
         * Types 1 to 5 each pick one image name. Any other type returns before loading, so bmp
         * stays null.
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

        /**
         * Without Fade the bitmap is drawn fully opaque. With Fade, alpha drops by 8 per call from
         * 255 and is held at 1 once it reaches 2 or less. For example, 255 → 247 → … → 7 → -1,
         * which is held at 1. That is 32 faded frames, and the next call sets animCompleted and
         * draws nothing.
         */
        public void draw(Canvas canvas, Matrix matrix) {
            if (!this.Fade) {
                canvas.drawBitmap(this.bmp, matrix, null);
                return;
            }
            // Once alpha has reached 1, this call only sets animCompleted and i = 0. Later calls
            // keep returning here without drawing.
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

}
