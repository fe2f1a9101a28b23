/*
 * Runs a horizontal carousel of seven images with a row of dot indicators beneath it.
 * setScreenCenterArea must be called first: it stores the central screen band, looks up and fills
 * the seven ImageViews, dims images two to seven when the band has one of two recognised widths,
 * builds one dot per picture and wires each image to a detail dialog. After that, every scroll
 * change re-measures where each image's center sits on screen, brightens the one inside the band
 * and dims the one that leaves it, with currItem, indicatorItem and flag carrying state between
 * calls. setScrollingEnabled switches the touch handlers between normal scrolling and letting
 * touches pass to the images.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc03;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomScrollView extends HorizontalScrollView {
	
	/**
	 * Left and right edges of the central band in screen pixels; an image is highlighted while its
	 * center lies strictly between them.
	 */
	public float	screenCenterX1, screenCenterX2;
	public ImageView	im1,im2,im3,im4,im5,im6,im7;
	public RelativeLayout rootContainer,text_detailLayout;
	public LinearLayout lnrlayout;
	/**
	 * Set in setScreenCenterArea and read by onScrollChanged to tell which band width is in use.
	 */
	public DisplayMetrics displayMetrics;
	private ScrollViewListener scrollViewListener = null;
	
	public Runnable removePressed = null;
	public Handler handler = null;
	private final static int WHAT = 1;
	/**
	 * currItem is the index of the highlighted image, or 99 when none is; indicatorItem is the dot
	 * kept bright, and it stays on the last item even after that item leaves the band.
	 */
	public int currItem=99, indicatorItem=0;
	/**
	 * Bitmap names passed to MediaHelper.loadImage; entry i goes to itemArr[i], and picsDetail[i]
	 * is the picture shown in that image's dialog.
	 */
	private String[] pics={"t01_sc03_img_01","t01_sc03_img_02","t01_sc03_img_03","t1_03_img_04","t01_sc03_img_05"
			,"t01_sc03_img_06","t01_sc03_img_07"};
	private String[] picsDetail={"t01_sc03_img_01a","t01_sc03_img_02a","t01_sc03_img_03a","t01_sc03_img_04a","t1_03_img_05a",
			 "t01_sc03_img_06a","t01_sc03_img_07a"};
	/**
	 * Null until setScreenCenterArea runs, so the view must not scroll before that call.
	 */
	public ImageView itemArr[]=null;
	/**
	 * True while the current item is still highlighted, so the leave branch dims it only once.
	 */
	public boolean flag=true;
	public Dialog dialog;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Makes the dot at index fully opaque and every other dot half transparent; an index outside
	 * 0..childCount-1 leaves every dot at 0.5.
	 */
	public static void resetIndicators(int index, RelativeLayout rootContainer) {
		
		LinearLayout lnrLayout1 = (LinearLayout) rootContainer.findViewById(R.id.indicators);
		for (int i = 0; i < lnrLayout1.getChildCount(); i++) {
			View v = lnrLayout1.getChildAt(i);
			float alpha = 0.5f;
			if (i == index) {
				alpha = 1.0f;
			}
			v.setAlpha(alpha);
		}
	}
	private boolean mScrollable = true;
	public boolean isScrollable() {
        return mScrollable;
    }
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!mScrollable){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		for(int i=0; i<itemArr.length; i++){
			// Screen coordinates are used because the band is given in screen pixels, not in the
			// scrolled content's coordinates.
			int[] locations = new int[2];
			itemArr[i].getLocationOnScreen(locations);

			// highlight the item whose center enters the central band, dim it again when it leaves
			float viewX2 = locations[0] + itemArr[i].getMeasuredWidth()/2;
			if (viewX2 > screenCenterX1 && viewX2 < screenCenterX2 && currItem!=i) {
				itemArr[i].setEnabled(true);
				itemArr[i].setAlpha(1f);
				flag=true;
				currItem=i;
				indicatorItem=i;
			} 
			else if((viewX2<=screenCenterX1 || viewX2>= screenCenterX2) && currItem==i && flag){
				// The dimming level depends on which band was set: exact float equality with the
				// 40% formula gives alpha 0.8, with the 60% formula 0.4, and any other band leaves
				// the leaving image bright and enabled.
				if(screenCenterX1==displayMetrics.widthPixels/2-displayMetrics.widthPixels/2*0.4f && screenCenterX2==displayMetrics.widthPixels/2+(displayMetrics.widthPixels/2*0.4f)){
					itemArr[currItem].setEnabled(false);
					itemArr[currItem].setAlpha(0.8f);
				}
				if(screenCenterX1==displayMetrics.widthPixels/2-displayMetrics.widthPixels/2*0.6f && screenCenterX2==displayMetrics.widthPixels/2+(displayMetrics.widthPixels/2*0.6f)){
					itemArr[currItem].setEnabled(false);
					itemArr[currItem].setAlpha(0.4f);
				}
				indicatorItem=currItem;
				// 99 means no image is highlighted, so the first branch can pick this or another
				// image up again when its center re-enters the band.
				currItem=99;
				flag=false;
			}
			// Runs on every loop pass, so the dots follow indicatorItem as soon as it changes.
			resetIndicators(indicatorItem, rootContainer);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if(mScrollable){
			return super.onTouchEvent(ev);
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(mScrollable){
				return super.onTouchEvent(ev);
			}
			return mScrollable;
		}
		return super.onTouchEvent(ev);
	}
	
	/**
	 * Read by both touch handlers; it does not change which image is highlighted.
	 */
	public void setScrollingEnabled(boolean enabled){
        mScrollable = enabled;
    }
	
	/**
	 * x1 and x2 must come from the same width*0.4f or width*0.6f expressions used in the checks
	 * below, or no image is dimmed at start and none is dimmed on leaving the band.
	 */
	public void setScreenCenterArea(float x1, float x2, final Context ctx,RelativeLayout rootContainer) {
		this.screenCenterX1 = x1;
		this.screenCenterX2 = x2;
		this.rootContainer = rootContainer;
		
		im1 = (ImageView) rootContainer.findViewById(R.id.transparent_image);
		im2 = (ImageView) rootContainer.findViewById(R.id.transparent_image2);
		im3 = (ImageView) rootContainer.findViewById(R.id.transparent_image3);
		im4 = (ImageView) rootContainer.findViewById(R.id.transparent_image4);
		im5 = (ImageView) rootContainer.findViewById(R.id.transparent_image5);
		im6 = (ImageView) rootContainer.findViewById(R.id.transparent_image6);
		im7 = (ImageView) rootContainer.findViewById(R.id.transparent_image7);
		
		// This order fixes the index used for currItem, for the dots and for pics and picsDetail.
		itemArr = new ImageView[] {im1,im2,im3,im4,im5,im6,im7};
		
		im1.setImageBitmap(MediaHelper.loadImage(pics[0]));
		im2.setImageBitmap(MediaHelper.loadImage(pics[1]));
		im3.setImageBitmap(MediaHelper.loadImage(pics[2]));
		im4.setImageBitmap(MediaHelper.loadImage(pics[3]));
		im5.setImageBitmap(MediaHelper.loadImage(pics[4]));
		im6.setImageBitmap(MediaHelper.loadImage(pics[5]));
		im7.setImageBitmap(MediaHelper.loadImage(pics[6]));
		
		// Needed by the band checks below and later by onScrollChanged.
		displayMetrics= ctx.getResources().getDisplayMetrics();
		
		// With a 1000 px screen this branch matches x1 300 and x2 700; image one stays at full
		// alpha as the starting item while the others are dimmed and disabled, so they do not
		// respond to clicks until they reach the band.
		if(screenCenterX1==displayMetrics.widthPixels/2-displayMetrics.widthPixels/2*0.4f && screenCenterX2==displayMetrics.widthPixels/2+(displayMetrics.widthPixels/2*0.4f)){
			im2.setEnabled(false);
			im2.setAlpha(0.8f);
			im3.setEnabled(false);
			im3.setAlpha(0.8f);
			im4.setEnabled(false);
			im4.setAlpha(0.8f);
			im5.setEnabled(false);
			im5.setAlpha(0.8f);
			im6.setEnabled(false);
			im6.setAlpha(0.8f);
			im7.setEnabled(false);
			im7.setAlpha(0.8f);
		}
		if(screenCenterX1==displayMetrics.widthPixels/2-displayMetrics.widthPixels/2*0.6f && screenCenterX2==displayMetrics.widthPixels/2+(displayMetrics.widthPixels/2*0.6f)){
			im2.setEnabled(false);
			im2.setAlpha(0.4f);
			im3.setEnabled(false);
			im3.setAlpha(0.4f);
			im4.setEnabled(false);
			im4.setAlpha(0.4f);
			im5.setEnabled(false);
			im5.setAlpha(0.4f);
			im6.setEnabled(false);
			im6.setAlpha(0.4f);
			im7.setEnabled(false);
			im7.setAlpha(0.4f);
		}
		
		LinearLayout lnrLayout1 = (LinearLayout) rootContainer.findViewById(R.id.indicators);
		// For a 1000x600 screen the dot row goes to x 417 (500 minus 500/6 in integer math) and y
		// 500 (300 plus 200).
		lnrLayout1.setX(displayMetrics.widthPixels/2-(displayMetrics.widthPixels/2)/6);
		lnrLayout1.setY(displayMetrics.heightPixels/2+(displayMetrics.heightPixels/3));
		// One 10x10 px dot per picture with 5 px on each side; calling this method again appends
		// another full set of dots and listeners.
		for (int i = 0; i < pics.length; i++) {
			View v = new View(ctx);
			v.setAlpha(0.5f);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					10, 10);
			layoutParams.setMargins(5, 0, 5, 0);
			layoutParams.gravity=17;
			v.setLayoutParams(layoutParams);

			v.setBackgroundResource(R.drawable.g08_s02_l1_whitefilledcircle);
			lnrLayout1.addView(v);
			// Re-run after each add so that, once the loop ends, the first dot is the bright one.
			resetIndicators(0, rootContainer);
		}
		
		
		// Every image gets the same dialog flow with its own width, detail picture and caption;
		// the dialog field is overwritten on each tap, so it refers to the most recently opened
		// dialog.
		im1.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				dialog=new Dialog(ctx);
				// Must come before setContentView, since Android rejects window features requested
				// after the content is set.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.cbse_g08_s02_l2_t01_sc03_dialoglayout);
			    dialog.getWindow().setLayout(MkWidgetUtil.getDpAsPerResolutionX(580), LayoutParams.WRAP_CONTENT);
			    ImageView img_detail=(ImageView) dialog.findViewById(R.id.img_detail);
				img_detail.setImageBitmap(MediaHelper.loadImage(picsDetail[0]));
			    TextView txt_detail=(TextView) dialog.findViewById(R.id.txt_detail);
			    txt_detail.setText("A fungus called 'Baker's yeast' is found in bread.");
			    // A transparent window background so only the layout's own content shows around
			    // the picture and caption.
			    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    dialog.show();
			    // Tapping the enlarged picture closes this dialog.
			    img_detail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						int[] locations = new int[2];
						im1.getLocationOnScreen(locations);
						
					}
				});
			}
		});
		
		im2.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				dialog=new Dialog(ctx);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.cbse_g08_s02_l2_t01_sc03_dialoglayout);
				dialog.getWindow().setLayout(MkWidgetUtil.getDpAsPerResolutionX(492), LayoutParams.WRAP_CONTENT);
			    ImageView img_detail=(ImageView) dialog.findViewById(R.id.img_detail);
				img_detail.setImageBitmap(MediaHelper.loadImage(picsDetail[1]));
			    TextView txt_detail=(TextView) dialog.findViewById(R.id.txt_detail);
			    txt_detail.setText("Lactobacillus bacteria are found in dahi.");
			    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    dialog.show();
			    img_detail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						int[] locations = new int[2];
						im2.getLocationOnScreen(locations);
						
					}
				});
			}
		});
		
		im3.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				dialog=new Dialog(ctx);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.cbse_g08_s02_l2_t01_sc03_dialoglayout);
			    dialog.getWindow().setLayout(MkWidgetUtil.getDpAsPerResolutionX(650), LayoutParams.WRAP_CONTENT);
			    ImageView img_detail=(ImageView) dialog.findViewById(R.id.img_detail);
				img_detail.setImageBitmap(MediaHelper.loadImage(picsDetail[2]));
			    TextView txt_detail=(TextView) dialog.findViewById(R.id.txt_detail);
			    txt_detail.setText("Influenza virus is found in the sneeze droplets of affected people.");
			    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    dialog.show();
			    img_detail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						int[] locations = new int[2];
						im3.getLocationOnScreen(locations);
						
					}
				});
			}
		});
		
		im4.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				dialog=new Dialog(ctx);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.cbse_g08_s02_l2_t01_sc03_dialoglayout);
				dialog.getWindow().setLayout(MkWidgetUtil.getDpAsPerResolutionX(650), LayoutParams.WRAP_CONTENT);
			    ImageView img_detail=(ImageView) dialog.findViewById(R.id.img_detail);
				img_detail.setImageBitmap(MediaHelper.loadImage(picsDetail[3]));
			    TextView txt_detail=(TextView) dialog.findViewById(R.id.txt_detail);
			    txt_detail.setText("Fungi that cause 'Athlete's foot' are found on the foot of affected people.");
			    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    dialog.show();
			    img_detail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						int[] locations = new int[2];
						im4.getLocationOnScreen(locations);
						
					}
				});
			}
		});
		
		im5.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				dialog=new Dialog(ctx);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.cbse_g08_s02_l2_t01_sc03_dialoglayout);
				dialog.getWindow().setLayout(MkWidgetUtil.getDpAsPerResolutionX(520), LayoutParams.WRAP_CONTENT);
			    ImageView img_detail=(ImageView) dialog.findViewById(R.id.img_detail);
				img_detail.setImageBitmap(MediaHelper.loadImage(picsDetail[4]));
			    TextView txt_detail=(TextView) dialog.findViewById(R.id.txt_detail);
			    txt_detail.setText("Chlamydomonas-algae is found in pond water.");
			    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    dialog.show();
			    img_detail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						int[] locations = new int[2];
						im5.getLocationOnScreen(locations);
						
					}
				});
			}
		});
		
		im6.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				dialog=new Dialog(ctx);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.cbse_g08_s02_l2_t01_sc03_dialoglayout);
				dialog.getWindow().setLayout(MkWidgetUtil.getDpAsPerResolutionX(650), LayoutParams.WRAP_CONTENT);
			    ImageView img_detail=(ImageView) dialog.findViewById(R.id.img_detail);
				img_detail.setImageBitmap(MediaHelper.loadImage(picsDetail[5]));
			    TextView txt_detail=(TextView) dialog.findViewById(R.id.txt_detail);
			    txt_detail.setText("Protozoa such as Amoeba and Paramecium are found in moist soil.");
			    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    dialog.show();
			    img_detail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						int[] locations = new int[2];
						im6.getLocationOnScreen(locations);
						
					}
				});
			}
		});
		
		im7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog=new Dialog(ctx);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.cbse_g08_s02_l2_t01_sc03_dialoglayout);
				dialog.getWindow().setLayout(MkWidgetUtil.getDpAsPerResolutionX(650), LayoutParams.WRAP_CONTENT);
			    ImageView img_detail=(ImageView) dialog.findViewById(R.id.img_detail);
				img_detail.setImageBitmap(MediaHelper.loadImage(picsDetail[6]));
			    TextView txt_detail=(TextView) dialog.findViewById(R.id.txt_detail);
			    txt_detail.setText("Polio virus is found inside the body of the affected person.");
			    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    dialog.show();
			    img_detail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						int[] locations = new int[2];
						im7.getLocationOnScreen(locations);
						
					}
				});
			}
		});
	}
}
