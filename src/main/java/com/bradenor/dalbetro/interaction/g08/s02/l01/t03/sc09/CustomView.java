/*
 * Builds a screen that fills an inflated layout with a JPEG background and five bitmaps, styles a
 * dashed circle that spins without end, and scatters small nutrient icons at random points in
 * three containers. Two of those containers fade in after a five-second offset. A narration clip
 * starts 800 ms after construction. A screen-destroy listener disposes the views and releases the
 * main player. All of this runs from the constructor, which calls the helper methods below.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc09;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkImageView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public float scWidth;
	public float scHeight;
	public double scale = 1.0;
	/**
	 * imgIds and imgNames are parallel arrays: the bitmap named at index i goes into the view with
	 * id imgIds[i], so both must keep the same length.
	 */
	public int[] imgIds = { R.id.t39img1, R.id.t39rightImg,R.id.t39leftImg,R.id.t39leftImg4 ,R.id.t39leftImg5};
	public String[] imgNames = { "t3_08_img_06", "t3_08_img_02" ,"t3_08_img_01","t3_08_img_03","t3_08_img_03" };

	public CustomView(Context c) {
		super(c);
		context = c;
		mInflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t03_sc09, null);

		DisplayMetrics m = c.getResources().getDisplayMetrics();

		// Integer division happens before the widening to float, so a width of 1081 px gives 540,
		// not 540.5; these half-screen values are used only to place the label.
		scWidth = m.widthPixels / 2;
		scHeight = m.heightPixels / 2;

		
		addView(rootContainer);

		
		// Only the layout's first child gets the JPEG background; the loop below fills the image
		// views.
		rootContainer.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadJpgBitmap("t3_08_img_07")));
		for (int i = 0; i < imgIds.length; i++) {
			MkImageView img = (MkImageView) rootContainer
					.findViewById(imgIds[i]);
			img.setImageBitmap(MediaHelper.loadImage(imgNames[i]));
		}
		
		//Dotted circle
		
		ImageView dash = (ImageView) rootContainer.findViewById(R.id.dottedCircle);
		dash.setBackgroundResource(R.drawable.dash_circle);
		GradientDrawable gd = (GradientDrawable)dash.getBackground();	
		int space = MkWidgetUtil.getDpAsPerResolutionX(5);
		// The dash pattern is an 8-unit dash followed by a gap of space (both scaled the same way
		// as the 2-unit stroke), drawn in a translucent black.
		gd.setStroke(MkWidgetUtil.getDpAsPerResolutionX(2), Color.parseColor("#30000000"), MkWidgetUtil.getDpAsPerResolutionX(8),space);
		Rect padding =  new Rect();
		gd.getPadding(padding);
		
		
		//Dotted Circle lable shape
		GradientDrawable drawable = (GradientDrawable)((TextView)rootContainer.findViewById(R.id.crop1)).getBackground();
		drawable.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX(15));

		drawable = (GradientDrawable)((TextView)rootContainer.findViewById(R.id.season1)).getBackground();
		drawable.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX(15));
				
		padding.set(space, space, space,space );
		
		
		Animation an = new RotateAnimation(0.0f, 360.0f,
				182,
				182);
		
		an.setRepeatCount(Animation.INFINITE);
		an.setDuration(12000);
		an.start();
		// The visible rotation comes from the rotate_indefinite animation resource.
		dash.startAnimation(AnimationUtils.loadAnimation(context,R.anim.rotate_indefinite));
		
		//Random Nutrients
		
		
		int size = MkWidgetUtil.getDpAsPerResolutionX(13);
		
		RelativeLayout left = (RelativeLayout)rootContainer.findViewById(R.id.nutrients);
		int x = MkWidgetUtil.getDpAsPerResolutionX(76);
		int y = MkWidgetUtil.getDpAsPerResolutionX(80);
		int w = x - size*2;
		int h = y - size*2;
		
		// The left region gets 10 icons, the right 20 and the middle 10; only right and middle are
		// faded in.
		createNutients(left, 10,x,y,w,h,size/2);
		
		RelativeLayout right = (RelativeLayout)rootContainer.findViewById(R.id.nutrients1);
		x = MkWidgetUtil.getDpAsPerResolutionX(116);
		y = MkWidgetUtil.getDpAsPerResolutionX(65);
		w = x - size*2;
		h = y - size*2;
		createNutients(right, 20,x,y,w,h,size/2);
		
		RelativeLayout middle = (RelativeLayout)rootContainer.findViewById(R.id.nutrients3);
		x = MkWidgetUtil.getDpAsPerResolutionX(76);
		y = MkWidgetUtil.getDpAsPerResolutionX(37);
		w = x - size*2;
		h = y - size*2;
		createNutients(middle, 10,x,y,w,h,size/2);
		
		// Both fades wait 5000 ms and then run for 2000 ms, so these two regions appear together.
		alphaAnimation(right, 5000);
		alphaAnimation(middle, 5000);
		
		
		//position labels
		View nuteLabel = rootContainer.findViewById(R.id.label);
		// The label is placed 110 px left of and 50 px above the half-screen point.
		nuteLabel.setX(scWidth-110);
		nuteLabel.setY(scHeight-50);
		
		setAudioHandler("cbse_g08_s02_l01_t3sc9_audio");
		MediaHelper.triggerRedraw();
		
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}

			});
	}
	
	/**
	 * Makes the container visible only when the fade actually begins, so it is not switched on
	 * during the start offset.
	 */
	public void alphaAnimation(final RelativeLayout nutrientsContainer, long delay)
	{
		Animation alphaAnim = ViewHelper.createAlphaAnimation(0f, 1f, 2000);
		alphaAnim.setStartOffset(delay);
		alphaAnim.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationEnd(Animation arg0) {
				
				
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}

			@Override
			public void onAnimationStart(Animation arg0) {
				nutrientsContainer.setVisibility(View.VISIBLE);
			}
			
		});
		nutrientsContainer.startAnimation(alphaAnim);
	}
	
	/**
	 * Adds count icons, each a scaled 13-unit square showing the same bitmap; a count of zero or
	 * less adds nothing.
	 */
	public void createNutients(RelativeLayout container, int count,float x, float y, int w, int h,int size){
		for(int i =count;i>0;i--)
		{
			int[] pos = getRandomPosInCircle(x,y,w,h, size);
			ImageView img = new ImageView(context);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(13), 
						MkWidgetUtil.getDpAsPerResolutionX(13));
			img.setLayoutParams(params);
			img.setImageBitmap(MediaHelper.loadImage("t3_08_img_03"));
			img.setX(pos[0]);
			img.setY(pos[1]);
			
			container.addView(img);
			
		}
	}
	
	/**
	 * r is uniform in [0,1) and t serves as the angle. The offsets are sqrt(width*r)*size along
	 * cos(t) and sqrt(height*r)*size along sin(t), added to (a, b) and truncated to int. The
	 * square root spreads points over the area instead of crowding the centre. A different width
	 * and height give an ellipse. For example, width 50, r 0.5 and size 6 give sqrt(25) * 6 = 30
	 * px, and the largest reach is about 42 px.
	 */
	public int[] getRandomPosInCircle (float a, float b, int width, int height, int size) {
	    double r = Math.random();
	    double t = ((long) (Math.random() * 5.29536135994114E14) - 15549001010L) / 10000.0;
		int[] pos = new int[2];
		pos[0] =(int) (Math.sqrt(width*r) * size * Math.cos(t) + a);
		pos[1] = (int)(Math.sqrt(height*r) * size * Math.sin(t) + b);
		
		
		Math.sqrt(height*r);
		
		
	    return pos;
	}
	
	
	public void playAudio(String code){
		
	
		MediaHelper.playAudio(code);
	}

	/**
	 * Any playing clip is released at once, and the new one is requested 800 ms later on the
	 * view's delayed post.
	 */
	public void setAudioHandler(final String audioName) {
		MediaHelper.releaseMainPlayer();
		postThreadDelayed(new Runnable() {
			public void run() {
				playAudio(audioName);
			}
		}, 800);
	}
}
