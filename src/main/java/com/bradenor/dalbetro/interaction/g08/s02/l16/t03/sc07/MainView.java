/*
 * Draws one bitmap again and again onto a SurfaceView from a background thread. The constructor
 * measures the screen and builds a MainThread, whose constructor loads the bitmap and fills the
 * outer paint1 and mat fields. surfaceCreated sets frun and starts the thread, and
 * surfaceDestroyed clears frun so the loop in run stops. The thread reads these outer fields, so
 * they are set before start. After the surface is destroyed the thread is dropped, so the next
 * surfaceCreated builds a fresh one.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc07;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Environment;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.Objects;

import app.util2.MediaHelper;

public class MainView extends SurfaceView implements SurfaceHolder.Callback {
    public MainThread mainthread;
    public boolean frun;
    public Bitmap bmp1;
    public SurfaceHolder holder;
    private WindowManager windowManager;

    /**
     * Full display size in pixels, read once here and used by the thread's matrix to place the
     * bitmap.
     */
    private int width, height;
    private String path;
    public Paint paint1;
    public Matrix mat;

    public MainView(Context context) {
        super(context);
        holder = getHolder();
        holder.addCallback(this);
        /**
         * Get the screen width or height
         */
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        /*
         * Check for the SD Card
         */
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = "/storage/sdcard1";
        } else {
            path = "/storage/sdcard0";
        }

        // the thread loads the image
        mainthread = new MainThread(holder, context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the references on detach releases the bitmap; if a surface is created again,
        // surfaceCreated builds a new thread from the holder it is given, which reloads bmp1,
        // paint1 and mat.
        holder = null;
        mainthread = null;
        bmp1 = null;
        path = null;
        windowManager = null;
        paint1 = null;
        mat = null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        frun = true;
        // A Thread can be started only once, so a surface created again gets a new thread.
        if (mainthread == null) {
            mainthread = new MainThread(holder, getContext());
        }
        mainthread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing frun ends the draw loop after its current frame.
        frun = false;
        mainthread = null;
    }

    public class MainThread extends Thread {
        public Context context;
        public SurfaceHolder holder;

        /**
         * Construction runs on the caller's thread, so the image load finishes before start(), and
         * each new thread reloads bmp1 and rebuilds paint1 and mat.
         */
        public MainThread(SurfaceHolder holder, Context context) {
            this.holder = holder;
            this.context = context;
            bmp1 = MediaHelper.loadImage("cbse_g08_s02_l16_t03_sc07_horsescreen7");
            paint1 = new Paint();
            paint1.setDither(true);
            paint1.setAntiAlias(true);
            paint1.setFilterBitmap(true);
            mat = new Matrix();
            mat.setScale(0.6f, 0.6f);
            // Offsets the bitmap by a tenth of the screen size; on a 1280x720 display that is 128
            // px right and 72 px down.
            mat.setTranslate(0.1f * width, 0.1f * height);
            Objects.toString(bmp1);
        }

        @Override
        public void run() {
            // Each pass locks the surface, draws the bitmap through mat and posts the frame,
            // repeating until frun is false or no canvas is returned.
            while (frun) {
                Canvas canvas = holder.lockCanvas();
                // A null canvas means the surface is gone, so the loop ends.
                if (canvas == null) {
                    break;
                }
                if (bmp1 != null) {
                    canvas.drawBitmap(bmp1, mat, paint1);
                }
                holder.unlockCanvasAndPost(canvas);
            }
        }

    }

}
