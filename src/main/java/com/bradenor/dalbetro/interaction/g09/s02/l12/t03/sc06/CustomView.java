/*
 * Interactive screen where a slider knob picks one of five marked distances, and a play button
 * then animates a vibration image travelling across the screen with sound. Touch is enabled only
 * after the intro narration completes, and play is first armed for the "5" position. onTouch drags
 * the knob, snaps it to a stop on release and re-arms play with that stop's clip, offset and
 * distance. play only installs a click listener, so nothing moves until the button is tapped.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t03.sc06;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener{
	private RelativeLayout rootContainer;
	public ImageView playButton;
	public ImageView vibrations1;
	public ImageView vibrations2;
	public TextView slidingTxt;
	private RelativeLayout slidingKnobLay;
	private RelativeLayout vibrationLay2;
	public boolean touched = false;
	private RelativeLayout vibrationLay1;
	
	public MediaPlayer mp;
	public LayoutInflater mInflater;
	public Context ctx;
	public CustomView(Context context) {
		super(context);
		ctx = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l12_t02_sc01, null);
		addView(rootContainer);
		slidingKnobLay = ((RelativeLayout) findViewById(R.id.slidingKnobLay));
		playButton = ((ImageView) findViewById(R.id.playButton));
		vibrationLay1 = ((RelativeLayout) findViewById(R.id.vibrationLay1));
		vibrationLay2 = ((RelativeLayout) findViewById(R.id.vibrationLay2));
		// These two image views are created once and reused on every tap, and onTouch empties the
		// layouts that hold them.
		vibrations1 = new ImageView(ctx);
		vibrations2 = new ImageView(ctx);
		slidingTxt = ((TextView) findViewById(R.id.slidingTxt));

		MediaHelper.playMusic("cbse_g09_s02_l12_2_1a1", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The knob accepts touches only once the intro clip has completed, so it cannot be
				// dragged during narration.
				slidingKnobLay.setOnTouchListener(CustomView.this);
				// Arms the button for the "5" stop: offset 705 and distance 0.
				play("cbse_g09_s02_l12_hello", 705, 0);
			}
		});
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
	 * Shows the button if it is hidden and replaces its click listener, so the latest call decides
	 * what a tap does. On a tap, the first image is placed at delay1 + 60 scaled dp, and its
	 * layout slides right by dist while fading out over 600 ms. For example, the "20" stop gives a
	 * margin of 261 and a slide of 510.
	 */
	private void play(final String audio, final int delay1, final int dist) {
		if (playButton.getVisibility() == INVISIBLE) {
			Animations.fadeView(playButton, 0, 1, 300, 0);
		}
		
		playButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playButton.setVisibility(View.INVISIBLE);
				MediaHelper.releaseMainPlayer();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(58), MkWidgetUtil.getDpAsPerResolutionX(58));

				params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(delay1+60), MkWidgetUtil.getDpAsPerResolutionX(250), 0, 0);
				vibrations1.setLayoutParams(params);
				vibrations1.setImageBitmap(MediaHelper.loadImage("t2_1a1_6"));
				vibrationLay1.addView(vibrations1);
				Animations.transFadeView(vibrationLay1, 1, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(dist), 0, 600, 0, true);
				// Only the two farthest stops, with distances 510 and 660, pass this test. They
				// add a second, flipped image whose layout slides back by dist from 700 ms, and
				// they chain a second clip after the chosen one; nearer stops play only the single
				// clip.
				if (dist > 500) {
					params = new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(58), MkWidgetUtil.getDpAsPerResolutionX(58));

					params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(760), MkWidgetUtil.getDpAsPerResolutionX(250), 0, 0);
					vibrations2.setLayoutParams(params);
					vibrations2.setImageBitmap(MediaHelper.loadImage("t2_1a1_6"));
					vibrations2.setRotation(180);
					vibrationLay2.addView(vibrations2);
					Animations.transFadeView(vibrationLay2, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-dist), 0, 600, 700, true);

					// The 100 ms fade that starts at 1200 ends at 1300, together with the 600 ms
					// slide that began at 700.
					Animations.fadeView(vibrations2, 1, 0, 100, 1200);
					MediaHelper.releaseMainPlayer();
					MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {

	                        @Override
	                        public void onCompletion(MediaPlayer arg0) {

	                                MediaHelper.playAudio("cbse_g09_s02_l12_hello_hello_002");
	                        }
	                });
									} else {
										MediaHelper.playAudio(audio);
									}

			}
		});
	}
	
	/**
	 * Adds a circle view to the given layout and returns it. Centre and radius are scaled when the
	 * circle is drawn, not here.
	 */
	public DrawComponents createCircle(Context ctx, RelativeLayout layout,
            int color, int[] arcStartPt, int radius, int alpha, int circThickness, boolean fill) {

        DrawComponents circle = new DrawComponents(ctx, color,
                     arcStartPt, radius, alpha, circThickness, fill, "circle");

        layout.addView(circle);

        return circle;
}

	/**
	 * Every touch event hides the button and clears both vibration layouts, so a running animation
	 * disappears as soon as the knob is handled. Returning true consumes each event, which keeps
	 * MOVE and UP arriving after DOWN.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		playButton.setVisibility(View.INVISIBLE);
		if (vibrationLay1.getChildCount() > 0) {
			vibrationLay1.removeAllViews();
		}
		if (vibrationLay2.getChildCount() > 0) {
			vibrationLay2.removeAllViews();
		}
		 // This is raw screen X, not relative to the touched view; it is compared with scaled
		 // thresholds and also written to setX directly.
		 final int xCord = (int) event.getRawX();
        
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            	break;

            case MotionEvent.ACTION_MOVE:

            	// The label is cleared while dragging. A finger beyond 727 scaled leaves the knob
            	// at 727.
            	slidingTxt.setText("");
            	
            	// keep the slider knob between the two end positions
            	if (xCord > MkWidgetUtil.getDpAsPerResolutionX(727)) {
            		findViewById(R.id.slidingLay).setX(MkWidgetUtil.getDpAsPerResolutionX(727));
				} else if (xCord < MkWidgetUtil.getDpAsPerResolutionX(27)) {
					findViewById(R.id.slidingLay).setX(MkWidgetUtil.getDpAsPerResolutionX(27));
				} else {
					findViewById(R.id.slidingLay).setX(xCord);
				}
                break;

            case MotionEvent.ACTION_UP:
            	
				// snap the knob to the nearest marked distance
				if (xCord < MkWidgetUtil.getDpAsPerResolutionX(116)) {
					slidingTxt.setText("25");
					findViewById(R.id.slidingLay).setX(MkWidgetUtil.getDpAsPerResolutionX(27));
					
					play("cbse_g09_s02_l12_hello_hello_001", 37, 660);
				} else if (xCord < MkWidgetUtil.getDpAsPerResolutionX(288)) {
					play("cbse_g09_s02_l12_hello_hello_001", 201, 510);
					slidingTxt.setText("20");
					findViewById(R.id.slidingLay).setX(MkWidgetUtil.getDpAsPerResolutionX(201));
				} else if (xCord < MkWidgetUtil.getDpAsPerResolutionX(460)) {
					slidingTxt.setText("15");
					findViewById(R.id.slidingLay).setX(MkWidgetUtil.getDpAsPerResolutionX(377));
					play("cbse_g09_s02_l12_hello", 377, 320);
				} else if (xCord < MkWidgetUtil.getDpAsPerResolutionX(631)) {
					slidingTxt.setText("10");
					findViewById(R.id.slidingLay).setX(MkWidgetUtil.getDpAsPerResolutionX(550));
					play("cbse_g09_s02_l12_hello", 550, 155);
				}  else {
					slidingTxt.setText("5");
					findViewById(R.id.slidingLay).setX(MkWidgetUtil.getDpAsPerResolutionX(727));
					play("cbse_g09_s02_l12_hello", 705, 0);
				} 
				
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
		return true;
	}
	
	/**
	 * Draws only when type is "circle"; any other type draws nothing. A filled paint takes the
	 * given alpha, while a stroked one ignores alpha and uses circThickness, scaled, as its stroke
	 * width. arcStartPt holds the centre x and y.
	 */
	public class DrawComponents extends View {
   


		public Paint circlePaint;

    public String type;
    public int[] arcStartPt;
    public int radius;

    public DrawComponents(Context context, int color,
                    int[] arcStartPt, int radius, int alpha,
                    int circThickness, boolean fill, String type) {

            super(context);
            circlePaint = new Paint();
            circlePaint.setColor(color);
            circlePaint.setAntiAlias(true);

            this.type = type;
            this.arcStartPt = arcStartPt;
            this.radius = radius;

            if (fill) {
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setAlpha(alpha);
            } else {
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(circThickness));
            }

            this.arcStartPt = arcStartPt;
            this.radius = radius;

    }

    @Override
    public void onDraw(Canvas canvas) {

            super.onDraw(canvas);

            if (type.equals("circle")) {
                    canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]),
                                     MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]), 
                                     MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
            }

    }
}
}
