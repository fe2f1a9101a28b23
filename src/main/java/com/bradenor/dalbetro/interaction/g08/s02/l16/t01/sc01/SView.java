package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

/**
 * Draws the blinking stars with their top-left corner at the screen centre.
 */
public class SView extends SurfaceView implements SurfaceHolder.Callback {

	public SurfaceHolder holder;
	public WindowManager wm;
	public Display display;
	public StarsBlink blink;
	public MyThread mythread;

	public SView(Context context) {
		super(context);

		holder = this.getHolder();
		holder.addCallback(this);

		wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();

		blink = new StarsBlink(display.getWidth() / 2, display.getHeight() / 2,
				false);


		mythread = new MyThread();
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// A Thread can start only once, so a fresh one is made when the surface
		// is created again.
		if (mythread.getState() != Thread.State.NEW) {
			mythread = new MyThread();
		}
		mythread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		mythread.running = false;
	}

	public class MyThread extends Thread {

		public volatile boolean running = true;

		@Override
		public void run() {
			// The loop runs until the surface is destroyed. The canvas stays locked through each 100 ms sleep.
			while (running) {

				Canvas canvas = holder.lockCanvas();
				if (canvas == null) {
					break;
				}

				blink.draw(canvas);

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
