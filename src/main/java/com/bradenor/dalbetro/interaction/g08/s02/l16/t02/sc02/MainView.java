/*
 * Animates a mirror-reflection scene on a SurfaceView: a drawing thread repaints dot, eye and
 * mirror sprites and the light rays every frame, while a touch listener lets the user drag the eye
 * and moves the points where rays meet the mirror's lower edge. Narration is queued 800 ms after
 * the drawing thread is built. Its prepared callback stamps soundStart, which sets when the
 * reflected rays appear (over 2 s later) and when the virtual-image arrow appears (over 8 s
 * later). Its completion callback sets Active, which allows dragging. Surface, detach and
 * screen-destroy callbacks clear frun to end the loop. The UI thread and the drawing thread read
 * and write the same plain fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc02;

import com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc03.Sprite;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class MainView extends SurfaceView implements SurfaceHolder.Callback, android.view.View.OnFocusChangeListener {

	public GameThread gamethread;
	public SurfaceHolder holder;
	
	/**
	 * arrowStart turns true once more than 8 s have passed since narration began; after that the
	 * arrow and its label are drawn on every frame.
	 */
	public boolean arrowStart,Two;
	public int angleScr2;
	public int reflAngle2;
	public int reflAngleScr2;
	public int width;
	public int height;
	/**
	 * Run flag of the draw loop: surfaceCreated sets it, and surfaceDestroyed,
	 * onDetachedFromWindow, the screen-destroy listener or a null canvas clear it.
	 */
	public boolean frun;
	/**
	 * down is true while a drag that began on the eye is in progress, Active is set when narration
	 * completes and is required to start a drag, and rays is set once the reflected rays are
	 * shown.
	 */
	public boolean down,Active, rays;
	/**
	 * terminal2X/Y is where the second reflected ray meets the eye, stop2X/Y is where the second
	 * incident ray hits the mirror, and previousX/Y is the last touch point recorded by a drag.
	 */
	public int terminal2X,terminal2Y,stop2X,stop2Y,previousY;
	public Paint paint4,paint5,paint6,paint7;
	public Context context;
	public Display display;
	public WindowManager wm;
	public int previousX;
	public Point size;
	public int density;
	/**
	 * Stays 0 until the narration is prepared. While it is 0, the draw loop holds back the rays
	 * and the arrow.
	 */
	public long soundStart=0;
	
	/**
	 * new Handler() binds to the looper of the thread that constructs the view; it runs the
	 * delayed narration start.
	 */
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	/**
	 * Owns the sprites, paints and ray end points, registers the touch handler and runs the frame
	 * loop until frun is cleared.
	 */
	public class GameThread extends Thread {
		 
		public Bitmap bmp1,bmp2, bmp3,bmp4;
		public Paint paint1,paint2,paint3;
		public SurfaceHolder holder;
		public Context con;
		public boolean Hit;
		public int startX, startY, stopX, stopY, terminalX, terminalY,terminal3X,terminal3Y,angleScr3,
				   mirrorY,angleScr,reflAngleScr,terminal4X,terminal4Y,reflAngle;
		public Object reflAngle3, reflAngleScr3;
		public Sprite dot,dot2,eye,mirror,arrow;
		public Typeface typeface;
		public String storagePath;
		/**
		 * Sets up the paints, loads and scales the bitmaps, places the sprites and sets the ray
		 * points; it also queues the narration, so the audio clock starts when the thread is
		 * built, not when it is started.
		 */
		public GameThread(SurfaceHolder h,Context c) {
			holder = h;
			con=c;
			
			paint1 = new Paint();
			paint1.setTextSize(MediaHelper.getTextSizePx(20));		// label sizes
			paint1.setColor(Color.WHITE);
			paint1.setDither(true);
			paint1.setAntiAlias(true);
			paint1.setTypeface(Typeface.SANS_SERIF);
			
			
			// Cyan 2-pixel stroke for the incident rays from the fixed source point.
			paint2 = new Paint();
			paint2.setStrokeWidth(2);
			paint2.setARGB(255, 17, 209, 209);
			paint2.setDither(true);
			paint2.setAntiAlias(true);
			paint2.setFilterBitmap(true);
			
			paint3 = new Paint();
			paint3.setStrokeWidth(2);
			paint3.setARGB(255, 0, 209, 0);		//color of the reflected ray
			paint3.setDither(true);
			paint3.setAntiAlias(true);
			paint3.setFilterBitmap(true);
			
			paint4 = new Paint();
			paint4.setStrokeWidth(1);
			paint4.setARGB(255, 0, 209, 0);
			paint4.setDither(true);
			paint4.setAntiAlias(true);
			paint4.setFilterBitmap(true);
			
			// Dashed green stroke (10 px on, 10 px off) for the lines from each mirror hit point
			// to terminal3/terminal4.
			paint5 = new Paint();
			paint5.setStrokeWidth(1);
			paint5.setARGB(255, 0, 209, 0);
			paint5.setDither(true);
			paint5.setAntiAlias(true);
			paint5.setFilterBitmap(true);
			paint5.setStyle(Paint.Style.STROKE);
			paint5.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
			
			// Blurred 3-pixel green stroke drawn along the same reflected segments as paint3,
			// giving them a glow.
			paint6=new Paint();
		       paint6.setAntiAlias(true);
		       paint6.setColor(Color.argb(255, 0, 209, 0));
		       paint6.setStrokeWidth(3);
		       paint6.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
			
			paint7 = new Paint();
			paint7.setColor(Color.WHITE);
			paint7.setStrokeWidth(1);
			paint7.setDither(true);
			paint7.setAntiAlias(true);
			paint7.setFilterBitmap(true);
			paint7.setStyle(Paint.Style.STROKE);
			paint7.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
			
			
			
			// Design coordinates are turned into screen pixels with getDpAsPerResolutionX, which
			// is used for y values as well as x values.
			terminalX = MkWidgetUtil.getDpAsPerResolutionX(814);
			terminalY=MkWidgetUtil.getDpAsPerResolutionX(458);
			previousX=terminalX;
			previousY=terminalY;
			setAudioHandler("cbse_g08_s02_l16_t02_f02");
			bmp1=MediaHelper.loadImage("t2_01_img_03");
			bmp2=MediaHelper.loadImage("t2_01_img_01");
			bmp3 = MediaHelper.loadImage("t1_03_img_05");
			bmp4=MediaHelper.loadImage("t2_02_img_03");
			// The sprites below take these scaled bitmaps, so sprite widths and heights, such as
			// the eye's in hit tests and clamping, come from the scaled sizes.
			bmp3=MediaHelper.scaleBitmap(590,21,bmp3);
			bmp2=MediaHelper.scaleBitmap(99,99,bmp2);
			bmp1=MediaHelper.scaleBitmap(47,47,bmp1);
			dot = new Sprite(MkWidgetUtil.getDpAsPerResolutionX(229), MkWidgetUtil.getDpAsPerResolutionX(400),bmp1);
			eye = new Sprite(MkWidgetUtil.getDpAsPerResolutionX(800), MkWidgetUtil.getDpAsPerResolutionX(411), bmp2);
			mirror = new Sprite(MkWidgetUtil.getDpAsPerResolutionX(258), MkWidgetUtil.getDpAsPerResolutionX(260),bmp3);
			dot2 = new Sprite(MkWidgetUtil.getDpAsPerResolutionX(229), MkWidgetUtil.getDpAsPerResolutionX(77),bmp1);
			// Alpha 150 out of 255 draws the second dot translucent; it is only drawn once rays
			// are on.
			dot2.getPaint().setAlpha(150);
			// width and height are already set by MainView before this thread is built, so on a
			// 1920x1080 display the arrow sits at (288, 216).
			arrow = new Sprite((int)(width*0.15f),(int)(height*0.20f) , bmp4);
			// Both incident rays start here. stopX/stopY start equal to it, so the incident line
			// drawn every frame has zero length until the rays switch on.
			startX = MkWidgetUtil.getDpAsPerResolutionX(254);
			startY = MkWidgetUtil.getDpAsPerResolutionX(424);
			stopX = startX;
			stopY = startY;
			terminal2X=MkWidgetUtil.getDpAsPerResolutionX(830);
			terminal2Y=MkWidgetUtil.getDpAsPerResolutionX(446);
			// stop2X is fixed; stop2Y stays 0 until the draw loop sets it when rays turn on.
			stop2X = MkWidgetUtil.getDpAsPerResolutionX(540);
			// Used by the touch handler as the reference for the upper limit of eye dragging.
			mirrorY=MkWidgetUtil.getDpAsPerResolutionX(260);
			terminalX=MkWidgetUtil.getDpAsPerResolutionX(822);
			terminalY=MkWidgetUtil.getDpAsPerResolutionX(466);
			int halfScreenWidth = width / 2;
			int halfMirrorWidth = bmp3.getWidth() / 2;
			int halfScreenHeight = height / 2;
			int halfMirrorHeight = bmp3.getHeight() / 2;
		}
		@Override
		public void run() {
			// The listener is registered each time run() starts and runs on the UI thread,
			// changing eye and ray fields that the loop reads while drawing.
			setOnTouchListener(new OnTouchListener()
      	  {
                  @Override
                  public boolean onTouch(View v, MotionEvent ev)
                  {
                      int x=(int) ev.getX();
                      int y=(int) ev.getY();
                      int j=eye.getX();
                      int k=eye.getY();
                      int l=eye.getX() + eye.getWidth();
                      int m=eye.getY() + eye.getHeight();
                      // A 1x1 rectangle at the touch point hits the eye rectangle when eye.x <= x
                      // < eye.x + width; with the eye at x=800 and width 99, that is x from 800 to
                      // 898.
                      Rect eyo = new Rect(j, k, l, m);
                      Rect orwell = new Rect(x,y,x+1,y+1);
                      switch(ev.getAction())
                      {
                      case MotionEvent.ACTION_DOWN:
                           
                           // A drag starts only after narration has completed and only when the
                           // press lands on the eye.
                           if (Active) 
                           {
                                if (Rect.intersects(eyo, orwell))
                                {
                                       down=true;
                                }
                           }
                           break;
                      // Only ACTION_UP ends a drag. ACTION_CANCEL and other actions go to default,
                      // which returns false and leaves down unchanged.
                      case MotionEvent.ACTION_UP:
                           down=false;
                           break;
                           
                      case MotionEvent.ACTION_MOVE:
                           if(down==true)		// eye is being dragged
                           {
                        	   
                        	   
                        	   // Keeps the eye's centre at least 100 px right of the mirror's left
                        	   // edge, else centres it on the finger, else puts it flush with the
                        	   // right edge. With width 99 (half 49), mirror.x 258 and finger x
                        	   // 300, the test 251 < 309 holds, so left becomes 309.
                        	   if(x - eye.getWidth()/2  < mirror.getX() + 100 - eye.getWidth()/2)
                               {
                                    
                            	   eye.setX(mirror.getX() + 100 - eye.getWidth()/2);
                                    
                               }    
                               
                               else if(x - eye.getWidth()/2  < width - eye.getWidth())
                               {
                                    eye.setX(x - eye.getWidth()/2);
                                    
                               }
                               
                               else
                               {
                                    eye.setX(width - eye.getWidth());
                                    
                               }
                               // Keeps the eye's bottom no higher than mirrorY + 150, else centres
                               // it on the finger vertically, else puts it flush with the bottom
                               // of the screen.
                               if(y - eye.getHeight()/2 < mirrorY + 150 - eye.getHeight()) 
                               {
                                    eye.setY(mirrorY + 150 - eye.getHeight());
                               }
                               
                               else if(y - eye.getHeight()/2 < height - eye.getHeight())
                               {
                                    eye.setY(y - eye.getHeight()/2);
                               }
                               
                               else
                               {
                                    eye.setY(height - eye.getHeight());
                                   
                               }
                               // Fixed pixel offsets from the eye's top-left corner; these points
                               // follow the eye as the far ends of the two reflected rays.
                               terminalX = eye.getX()+ 24;
                                terminalY = eye.getY() + 57;
                               terminal2X = eye.getX() + 33;
                                terminal2Y = eye.getY() + 37;
                               
                               // The mirror edge used for hit tests is a horizontal segment 7 px
                               // above the bottom of the mirror sprite, spanning its full width.
                               int p=mirror.getX();
                               int q=mirror.getY()+mirror.getHeight()-7;
                               int r=mirror.getX()+mirror.getWidth();
                               int s=mirror.getY()+mirror.getHeight()-7;
                              
                               /*
                                * GeometryUtil.segmentsIntersect: checks for intersection between the lines...
                                */
                               Point p4=new Point();
								// Tests the line from the eye point to terminal4 (the dashed-line
								// end) against the mirror edge. Only a crossing moves the first
								// reflection point. terminal4 is set by the draw loop once rays
								// are on and is 0,0 before that.
								if (GeometryUtil.segmentsIntersect(terminalX,
										terminalY,
										terminal4X,
										terminal4Y,
										p , q ,
										r, s)) {
                        	 	 		Point p1=new Point(terminalX,terminalY);
                        	 	 		Point p2=new Point(terminal4X,terminal4Y);
                        	 	 		Point p3=new Point(p,q);
                        	 	 		Point p70=new Point(r,s);
                        	 	 		Point intersection=findIntersection(p1, p2, p3, p70);
                        	 	 		// findIntersection can return null even when
                        	 	 		// segmentsIntersect agrees, for parallel lines or a crossing
                        	 	 		// outside its 0.01 tolerance. The old reflection point is
                        	 	 		// then kept.
                        	 	 		if(intersection!=null)
                        	 	 		{
                        	 	 		stopX=intersection.x;
                        	 	 		stopY=intersection.y;
                        	 	 		}
                 		}
                 			
                               // Same test for the second ray, from terminal2 to the same
                               // terminal4 point.
                               if (GeometryUtil.segmentsIntersect(terminal2X,
       										terminal2Y,
       										terminal4X,
       										terminal4Y,
       										p , q ,
       										r, s)) {
                               		 	 		Point p1=new Point(terminal2X,terminal2Y);
                               		 	 		Point p2=new Point(terminal4X,terminal4Y);
                               		 	 		Point p3=new Point(p,q);
                               		 	 		Point p70=new Point(r,s);
                               		 	 		Point intersection=findIntersection(p1, p2, p3, p70);
                               		 	 		if(intersection!=null)
                               		 	 		{
                               		 	 		stop2X=intersection.x;
                               		 	 		stop2Y=intersection.y;
                               		 	 		}
                               		 	 		// The last touch point is recorded only when the
                               		 	 		// second ray crosses the mirror edge.
                               		 	 		previousX=x;
                               		 	 		previousY=y;
                        			}
                           }
                         
                           break;
                      default:
                           // Returning false leaves unhandled actions unconsumed.
                           return false;
                      }
                      return true;
                  }
      	    });
			while (frun) {
				Canvas canvas = null;
				// Each pass locks the canvas, draws a full frame and posts it; a null canvas ends
				// the loop.
				canvas = this.holder.lockCanvas();
				if (canvas != null) {
					try {
						 canvas.drawColor(Color.parseColor("#2F333B"));

						// t2_01_img_03 dot
			            dot.draw(canvas);
			          // t2_01_img_01 eye
						eye.draw(canvas);
			            // t1_03_img_05 plane
						  mirror.draw(canvas);
						 // Drawn every frame; until the timer sets stopX/stopY it starts and ends
						 // at the same point.
						 canvas.drawLine(startX, startY,stopX, stopY,paint2); 
							if(rays){
								 canvas.drawLine(stopX,stopY,terminalX,terminalY,paint3);		//reflected ray
								 canvas.drawLine(stopX, stopY,terminalX,terminalY,paint6);
								 canvas.drawLine(startX,startY,stop2X,stop2Y,paint2);
								   // Both dashed lines end at one fixed point, which is also the
								   // far end of the segments the touch handler tests against the
								   // mirror.
								   terminal3X=MkWidgetUtil.getDpAsPerResolutionX(250);
									terminal3Y=MkWidgetUtil.getDpAsPerResolutionX(98);
									terminal4X=MkWidgetUtil.getDpAsPerResolutionX(250);
									terminal4Y=MkWidgetUtil.getDpAsPerResolutionX(98);
								canvas.drawLine(stop2X,stop2Y,terminal2X,terminal2Y,paint6);		//reflected ray
								canvas.drawLine(stop2X, stop2Y,terminal2X, terminal2Y,paint3);		//reflected ray
								 dot2.draw(canvas);// t2_01_img_03  Virtual image of object	
								canvas.drawLine(stop2X,stop2Y,terminal3X,terminal3Y, paint5);		
								canvas.drawLine(stopX,stopY,terminal4X,terminal4Y, paint5); 
									if(arrowStart){
										arrow.draw(canvas);// t2_02_img_03  virtual image of arrow
										canvas.drawText("Virtual image", width*0.109f, height*0.2f,paint1);
								       
								  	}
							}
							// Rays switch on once soundStart is set and more than 2000 ms have
							// passed. With soundStart at 10000, the first frame at 12001 or later
							// sets rays and moves both hit points to the fixed mirror positions
							// (stop2X keeps its constructor value).
							if(rays==false){
							    long timeStamp = System.currentTimeMillis();
								if(soundStart!=0 && timeStamp-soundStart> 2000){
									rays=true;
								
									  stopX=MkWidgetUtil.getDpAsPerResolutionX(522);
									  stopY=MkWidgetUtil.getDpAsPerResolutionX(276);
									  stop2Y=MkWidgetUtil.getDpAsPerResolutionX(276);
								}
								 
							}else{
								// The arrow follows once more than 8000 ms have passed since
								// narration began.
								long timeStamp = System.currentTimeMillis();
								if(timeStamp-soundStart> 8000 && !arrowStart){
									arrowStart=true;
								}
							}	
						
						
					} catch (Exception e) {
						// A drawing error is only printed; the finally block still posts the
						// canvas and the loop goes on.
						e.printStackTrace();
					} finally {
						try {
							// Posting must happen even after a drawing error, so that the next
							// lockCanvas can succeed.
							holder.unlockCanvasAndPost(canvas);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// When Canvas is null break run loop of this thread.
					frun = false;
					break;
				}
			}
		}
		
	}
	
	/**
	 * Reads the display size in pixels into width and height before building GameThread, whose
	 * constructor places the arrow from them; the thread starts later, in surfaceCreated.
	 */
	public MainView(Context context) {
		super(context);

				holder = getHolder();												// Initialise the surface. Request the surface holder by getHolder() and register the callback methods
				holder.addCallback(this);						
				wm = (WindowManager) context.
				                    getSystemService(Context.WINDOW_SERVICE);
				display = wm.getDefaultDisplay();
				this.size = new Point(0,0);
				display.getSize(size);
				width = size.x;
				height = size.y;
				density = getResources().getDisplayMetrics().densityDpi;
				gamethread = new GameThread(holder, context);

				// When the screen is destroyed, this cancels any pending narration start, stops
				// the loop, drops the thread and releases the media player.
				MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {
						handler.removeCallbacks(audioThread);
						frun = false;	
						
						gamethread = null;
						MediaHelper.releaseMainPlayer();
					}
				});
				MediaHelper.triggerRedraw();
			}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// remove gamethread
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
		paint4=null;
		paint5=null;
		paint6=null;
		paint7=null;
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		frun = true;
		try {
			if (gamethread == null) {
				gamethread = new GameThread(holder, getContext());
			}
			gamethread.start();
		} catch (IllegalThreadStateException e) {
			e.printStackTrace();
		}
	}
	 /**
	  * Solves o1 + t*d1 = o2 + s*d2 for t, with t = cross(o2-o1, d2) / cross(d1, d2), truncates
	  * the point to whole pixels, then accepts it only if its distances to both ends of each
	  * segment add up to that segment's length within 0.01. For (0,0)-(10,0) and (5,-5)-(5,5), t =
	  * 50/100 = 0.5, giving (5,0) with sums 10 and 10, so the point is returned.
	  */
	 public Point findIntersection(Point o1, Point p1, Point o2, Point p2) {
	        // o1: starting point of first line
	        // p1: end point of first line
	        // o2: starting point of second line
	        // p2: end point of second line
	        float dp1x, dp1y, dp2x, dp2y;
	        dp1x  = p1.x - o1.x;
	        dp1y  = p1.y - o1.y;
	        dp2x  = p2.x - o2.x;
	        dp2y  = p2.y - o2.y;
	        float dox, doy;
	        dox = o1.x - o2.x;
	        doy = o1.y - o2.y;
	        float leng1 = (float) Math.sqrt(dp1x * dp1x + dp1y * dp1y);
	        float leng2 = (float) Math.sqrt(dp2x * dp2x + dp2y * dp2y);
	        // Only a cosine of exactly ±1 counts as parallel; nearly parallel lines go on to the
	        // division.
	        if (Math.abs((dp1x * dp2x + dp1y * dp2y) / (leng1 * leng2)) == 1)
	            return null;        // Both lines are parallel

	        Point intersection = new Point(0,0);
	        float t = (dp2x * doy - dp2y * dox) / (dp2y * dp1x - dp2x * dp1y);
	        intersection.x = (int) (o1.x + dp1x * t);
	        intersection.y = (int) (o1.y + dp1y * t);
	        float d11, d12, d21, d22;
	        d11 = intersection.x - o1.x;
	        d12 = intersection.x - p1.x;
	        d21 = intersection.y - o1.y;
	        d22 = intersection.y - p1.y;
	        double dist1 = Math.sqrt(d11 * d11 + d21 * d21);
	        float dist2 = (float) (Math.sqrt(d12 * d12 + d22 * d22) + dist1);
	        d11 = intersection.x - o2.x;
	        d12 = intersection.x - p2.x;
	        d21 = intersection.y - o2.y;
	        d22 = intersection.y - p2.y;
	        dist1 = Math.sqrt(d11 * d11 + d21 * d21);
	        float dist3 = (float) (Math.sqrt(d12 * d12 + d22 * d22) + dist1);
	        // the point must lie on both segments
	        if (Math.abs(leng1 - dist2) > 0.01)
	            intersection= null;
	            else if (Math.abs(leng2 - dist3) > 0.01)
	            intersection= null;

	        return intersection;
	    }

	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// Stop and destroy the thread, when view has been destroyed.
		try {
			frun = false;
			this.gamethread = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	/**
	 * The prepared listener starts playback and stamps soundStart, which starts the draw loop's
	 * timers; the completion listener releases the player and sets Active, which allows dragging.
	 */
	public void playAudio(final String audioPath) {
		MediaHelper.playMusicWithListeners(audioPath, new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				soundStart=System.currentTimeMillis();
			}
		}, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Active=true;
			}
		});
	}
	
	/**
	 * Releases the current player and cancels any pending start before posting a new one, so
	 * repeated calls leave only one narration start queued.
	 */
	public void setAudioHandler(final String audioName){
		 
		MediaHelper.releaseMainPlayer();				
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(audioName);
			}
		};
		// Narration begins 800 ms after this call, on the handler's looper.
		handler.postDelayed(audioThread, 800);
	}

}
