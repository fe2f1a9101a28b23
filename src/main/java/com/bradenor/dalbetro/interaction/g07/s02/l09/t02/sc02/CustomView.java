/*
 * Builds an interactive screen with three touchable circles, each paired with a glass image and a
 * rounded rectangle, plus a video area and a soil image. The constructor inflates the layout,
 * looks up views and colours in declareParams, then draws the default circle outlines and
 * rectangle backgrounds. The top tint layout stays up until the intro audio completes.
 * WaterSelectClass moves each circle through touch, release and visited colours, and every release
 * plays a step video. The last released circle is kept in preSelectedCircleLayout so the next
 * release can repaint it.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t02.sc02;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

public class CustomView extends MSView {
	public Context ctx = null;
	private RelativeLayout rootContainer;
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	
	public int circleTouchColor;
	public int circleDefaultColor;
	public int touchUpColor;
	public int touchVisitedColor;
	public int roundRecColor;
	
	/**
	 * Circle from the most recent release. It is null until the first ACTION_UP, and at the start
	 * of each later release it is repainted in touchVisitedColor.
	 */
	public RelativeLayout preSelectedCircleLayout;
	private RelativeLayout topTintLayout;
	
	public RelativeLayout _15mlCirclelayout;
	public RelativeLayout _10mlCirclelayout ;
	public RelativeLayout _5mlCirclelayout ;

	public ImageView _15mlglass_img,_10mlglass_img,_5mlglass_img, soilImage;
	
	/**
	 * Every addArcView call in this class uses these values with centre {RADIUS, RADIUS}, so each
	 * circle keeps the same geometry in every colour state.
	 */
	public final int RADIUS = MkWidgetUtil.getDpAsPerResolutionX(40);
	public final int STROKEWIDTH = MkWidgetUtil.getDpAsPerResolutionX(2);
	public VideoView videoView;

	
	public CustomView(Context context) {
		super(context);
		ctx = context;
		LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g07_s02_l09_t02_sc1a,null);
		// findViewById searches this view's children, so the inflated layout must be added before
		// declareParams looks anything up.
		addView(rootContainer);

		// Order matters: declareParams fills the layout and colour fields that drawCircle,
		// drawROundRec and the listeners read, so it must run first.
		declareParams();
		drawCircle();
		drawROundRec();
		
		// Each circle gets its own listener instance, but all of them read and write the same
		// outer fields, including preSelectedCircleLayout.
		_15mlCirclelayout.setOnTouchListener(new WaterSelectClass());
		_10mlCirclelayout.setOnTouchListener(new WaterSelectClass());
		_5mlCirclelayout.setOnTouchListener(new WaterSelectClass());


		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        // The tint layout stays visible and clickable until the intro audio finishes, then it is
        // removed from layout and stops taking clicks.
        MediaHelper.playMusic("cbse_g07_s02_l09_t2_1a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                topTintLayout.setVisibility(View.GONE);
                topTintLayout.setClickable(false);
            }
        });

        MediaHelper.triggerRedraw();
	}

	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		
		_15mlCirclelayout=(RelativeLayout)findViewById(R.id.circle_15mlLayout);
		_10mlCirclelayout=(RelativeLayout)findViewById(R.id.circle_10mlLayout);
		_5mlCirclelayout=(RelativeLayout)findViewById(R.id.circle_5mlLayout);
		soilImage=(ImageView)findViewById(R.id.soilImage_t2_1A);

		videoView = (VideoView) findViewById(R.id.playVideolayout);
		// Starts invisible; no code in this class sets it visible again.
		videoView.setVisibility(View.INVISIBLE);
		
		_15mlglass_img=(ImageView)findViewById(R.id.imageview15mlglass);
		// Each glass starts with its white image, and the same image is set again when its circle
		// is released.
		_15mlglass_img.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("glass_15mlwhite")));
		_10mlglass_img=(ImageView)findViewById(R.id.imageview10mlglass);
		_10mlglass_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("glass_10mlwhite")));
		_5mlglass_img=(ImageView)findViewById(R.id.imageview5mlglass);
		_5mlglass_img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("glass_5mlwhite")));
		
		
		circleDefaultColor=Color.parseColor("#5d4037");
		circleTouchColor=Color.parseColor("#4d829c");
		touchUpColor=Color.parseColor("#9030b8");
		// touchVisitedColor differs from circleDefaultColor only in its last hex digit.
		touchVisitedColor=Color.parseColor("#5d4038");
		
		roundRecColor=Color.parseColor("#757575");
		
		topTintLayout = (RelativeLayout) findViewById(R.id.topTintLayout);
	}
	
	
	
	private void drawCircle() {
		// All three circles start in circleDefaultColor with identical centre, radius, stroke and
		// final flag, matching every later redraw.
		canvasObj.addArcView(ctx, _15mlCirclelayout, circleDefaultColor, new int[]{RADIUS,RADIUS},RADIUS, STROKEWIDTH,true);
		canvasObj.addArcView(ctx, _10mlCirclelayout, circleDefaultColor, new int[]{RADIUS,RADIUS},RADIUS, STROKEWIDTH,true);
		canvasObj.addArcView(ctx, _5mlCirclelayout,circleDefaultColor, new int[]{RADIUS,RADIUS},RADIUS, STROKEWIDTH,true);
	}
	
	private void drawROundRec() {
		int [] idArray=new int[]{R.id.roundRec_15ml,R.id.roundRec_10ml,R.id.roundRec_5ml};
		for (int i = 0; i < idArray.length; i++) {
			mathUtilObj.setRoundedBackground(findViewById(idArray[i]), roundRecColor, 12.0F);
		}
	}
	
	public class WaterSelectClass implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			// Only DOWN and UP change anything; any other action skips both branches and still
			// returns true.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The view id picks which circle turns circleTouchColor; with any other id no
				// circle is repainted, but soilImage is still hidden.
				switch (v.getId()) {
				case R.id.circle_15mlLayout:
					canvasObj.addArcView(ctx, _15mlCirclelayout, circleTouchColor, new int[]{RADIUS,RADIUS},RADIUS, STROKEWIDTH,true);
					break;

				case R.id.circle_10mlLayout:
					canvasObj.addArcView(ctx, _10mlCirclelayout, circleTouchColor, new int[]{RADIUS,RADIUS},RADIUS, STROKEWIDTH,true);
					break;

				case R.id.circle_5mlLayout:
					canvasObj.addArcView(ctx, _5mlCirclelayout, circleTouchColor, new int[]{RADIUS,RADIUS},RADIUS, STROKEWIDTH,true);
					break;
					}
				// No code in this class shows the soil image again after the first press.
				soilImage.setVisibility(View.GONE);
				break;
			case MotionEvent.ACTION_UP:

				// The visited colour is painted before the touched circle. So releasing the same
				// circle twice, such as 15 ml then 15 ml, first paints it touchVisitedColor and
				// then touchUpColor, and it ends in touchUpColor.
				if (preSelectedCircleLayout != null) {
				    canvasObj.addArcView(ctx, preSelectedCircleLayout, touchVisitedColor,new int[]{RADIUS,RADIUS}, RADIUS, STROKEWIDTH,true);
				}
				switch (v.getId()) {
				case R.id.circle_15mlLayout:

					canvasObj.addArcView(ctx, _15mlCirclelayout, touchUpColor, new int[]{RADIUS,RADIUS},RADIUS, STROKEWIDTH,true);
					_15mlglass_img.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("glass_15mlwhite")));
					// Sizes map to steps in reverse: 15 ml plays step3, 10 ml plays step2 and 5 ml
					// plays step1, all in the one videoView.
					MediaHelper.playVideo(videoView, "cbse_g07_s02_l09_t02_sc1a_step3");
					preSelectedCircleLayout = _15mlCirclelayout;
					
					break;

				case R.id.circle_10mlLayout:

					canvasObj.addArcView(ctx, _10mlCirclelayout, touchUpColor,new int[]{RADIUS,RADIUS}, RADIUS, STROKEWIDTH,true);
					_10mlglass_img.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("glass_10mlwhite")));
					MediaHelper.playVideo(videoView, "cbse_g07_s02_l09_t02_sc1a_step2");
					preSelectedCircleLayout = _10mlCirclelayout;
					
					
					break;

				case R.id.circle_5mlLayout:

					canvasObj.addArcView(ctx, _5mlCirclelayout,touchUpColor, new int[]{RADIUS,RADIUS},RADIUS, STROKEWIDTH,true);
					_5mlglass_img.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("glass_5mlwhite")));
				
					MediaHelper.playVideo(videoView, "cbse_g07_s02_l09_t02_sc1a_step1");
					preSelectedCircleLayout = _5mlCirclelayout;

					break;
					}
				}
			// Returning true consumes ACTION_DOWN; without that, Android would not deliver the
			// following ACTION_UP to this listener.
			return true;
			}

		}
	}
