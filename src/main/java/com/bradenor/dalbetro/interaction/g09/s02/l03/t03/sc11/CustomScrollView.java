/*
 * Runs a horizontally scrolling strip of thirteen element images. It brightens whichever image
 * sits in a central screen band and opens an animated detail popup when an image is tapped.
 * setScreenCenterArea must run first: it looks up every child view from the given root, fills the
 * parallel imgViewArray and textArray, stores the band and, when activestate is true, attaches one
 * click handler per image. On each scroll, onScrollChanged brightens the image entering the band,
 * dims the one leaving it and updates the indicator dots. A tap shrinks the image, pops the popup
 * in, dims and disables the others, scrolls to the image and locks touch; tapping the popup runs
 * setEnable, which reverses all of this through checkPopUpElectons and actualImg, guided by
 * per-element boolean flags raised at the tap.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc11;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.media.CommonHelper;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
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
	 * Set in setScreenCenterArea; onScrollChanged uses it to recognise the two known band sizes,
	 * and it also places the indicator row.
	 */
	public DisplayMetrics displayMetrics;
	/**
	 * Per-index step that scrollTo multiplies by the item index; it is 0 until setScreenCenterArea
	 * sets it to 390.
	 */
	public int screenCenter;

	/**
	 * Record which arrow a tap has shown, so that actualImg fades that arrow out when the popup
	 * closes.
	 */
	public boolean arrowUp;
	public boolean arrowDown;

	/**
	 * scrollFlag is set true by setDisable while the strip is dimmed and false by setEnable when
	 * it is restored.
	 */
	public boolean scrollFlag = false;
	public boolean scaleFlag = false;

	/**
	 * The constructors only delegate to HorizontalScrollView; none of the fields below are filled
	 * until setScreenCenterArea runs.
	 */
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
	 * Popup layer made visible by every tap and set GONE only when the closing scale animation
	 * ends.
	 */
	public RelativeLayout layoutPopuop;
	/**
	 * Popup card that scales in and out; setScreenCenterArea casts its background to
	 * GradientDrawable, so the layout must give it one.
	 */
	public RelativeLayout FwhiteT2_2_1rel;

	// moves the image back to its place and closes the popup
	private void actualImg(ImageView img, final View aniPop) {
		// Restores the tapped image to enabled and full opacity before it animates back.
		img.setEnabled(true);
		img.setAlpha(1f);

		// Mirror of scaleImg: scales from 0.6 back to 1 about the top-left corner while
		// translating from the offset scaleImg ended on back to 0. Here 29 feeds the X offset and
		// 130 the Y offset, both passed through MkWidgetUtil.getDpAsPerResolutionX.
		ScaleAnimation aScale = new ScaleAnimation(.6f, 1f, .6f, 1f);
		int channelHeight = 29;
		int channelWidth = 130;
		TranslateAnimation aAnimation = new TranslateAnimation(
                MkWidgetUtil.getDpAsPerResolutionX(channelHeight), 0f,
                MkWidgetUtil.getDpAsPerResolutionX(channelWidth), 0f);
		AnimationSet aSet = new AnimationSet(true);
		// fillAfter keeps the final transform once the 300 ms run ends; the 20 ms offset starts
		// the image moving well before the popup shrinks.
		aSet.setFillAfter(true);
		aSet.setDuration(300);
		aSet.setStartOffset(20);

		aSet.addAnimation(aScale);
		aSet.addAnimation(aAnimation);
		img.startAnimation(aSet);
		// for popup animation
		final Animation aniPop_2 = new ScaleAnimation(1f, 0f, 1f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		// The popup shrinks to nothing about its centre after a 200 ms offset, so the returning
		// image is already under way when it starts.
		aniPop_2.setFillAfter(true);
		aniPop_2.setDuration(300);
		aniPop_2.setStartOffset(200);
		aniPop.startAnimation(aniPop_2);
		aniPop_2.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation1) {
				// Only after the shrink finishes is the popup layer hidden and touch unlocked: the
				// new listener returns false, replacing the consuming one from scrollTo, so drags
				// reach the scroll view again.
				layoutPopuop.setVisibility(View.GONE);
				scrollView.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						return false;
					}
				});

			}

			public void onAnimationRepeat(Animation animation1) {
			}

			public void onAnimationStart(Animation animation1) {
			}
		});
		// Fades each shown arrow out in mode 3, which hides it and then restores arrow alpha to 1,
		// so the next tap can show it just by setting VISIBLE.
		if (arrowUp) {
			runAnimationFade(arrowupT2_2_1, 1, 0, 100, 100, 3);
		}
		if (arrowDown) {
			runAnimationFade(arrowdownT2_2_1, 1, 0, 100, 100, 3);
		}

	}

	/**
	 * Static, and looks the indicator row up on each call. The dot at index gets alpha 1 and every
	 * other dot 0.5; an index outside 0 to childCount - 1 leaves all dots at 0.5. Example: index 2
	 * with five dots gives 0.5, 0.5, 1, 0.5, 0.5.
	 */
	public static void resetIndicators(int index, RelativeLayout root) {
		LinearLayout mIndicators = (LinearLayout) root.findViewById(
				R.id.indicators);
		
		final int indiSize = mIndicators.getChildCount();
		for (int i = 0; i < indiSize; i++) {

			mIndicators.getChildAt(i).setAlpha(i != index ? 0.5f : 1f);
		}
	}

	/**
	 * Scroll-tracking state. currItem is the index now inside the band, with 99 meaning none
	 * because valid indices run 0 to 12. indicatorItem is the dot to light and keeps the last item
	 * even after it leaves. flag is true while an item is inside and lets the leaving branch run
	 * once.
	 */
	public boolean flag = true;
	public int currItem = 99;
	public int indicatorItem = 0;
	
	/**
	 * When false, onInterceptTouchEvent and onTouchEvent stop this view from taking gestures.
	 */
	private boolean mScrollable = true;  
	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    // Returning false lets children keep the whole gesture instead of the scroll view taking
	    // it over for a drag.
	    if (!mScrollable)
	    	return false;
	    else
	    	return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {

		// Relies on setScreenCenterArea having filled imgViewArray, rootContainer and
		// displayMetrics before the first scroll.
		super.onScrollChanged(l, t, oldl, oldt);

		for (int i = 0; i < imgViewArray.length; i++) {
			int location[] = new int[2];
			// Screen coordinates are used, so the test is against the fixed screen band rather
			// than the scroll offset l.
			imgViewArray[i].getLocationOnScreen(location); // get x on screen
			int xOnScreenOfImageView1 = location[0]; // get x on screen
			// The half width is an integer division before widening: x 300 with width 201 gives a
			// centre of 400.
			float x_center = xOnScreenOfImageView1
					+ imgViewArray[i].getMeasuredWidth() / 2;

			// Entering branch: the centre lies strictly inside the band and this item is not
			// already current. Example: with widthPixels 1080 and a band of 324 to 756, a centre
			// of 400 makes the item current and fully opaque.
			if (x_center > screenCenterX1 && x_center < screenCenterX2 && currItem != i) {
				imgViewArray[i].setAlpha(1f);
				flag = true;

				currItem = i;
				indicatorItem = i;

			} else if ((x_center > screenCenterX1 && x_center < screenCenterX2) == false && currItem == i && flag == true) {

				
				// Leaving branch, run once per item because flag then drops to false. The dim
				// alpha depends on the band the caller chose, matched by exact float equality:
				// half the width minus and plus 40% gives 0.8, and 60% gives 0.4. For 1080 pixels
				// these bands are 324 to 756 and 216 to 864; any other band leaves the alpha as it
				// is.
				if (screenCenterX1 == displayMetrics.widthPixels / 2 - displayMetrics.widthPixels / 2 * 0.4f && screenCenterX2 == displayMetrics.widthPixels / 2
						+ displayMetrics.widthPixels / 2 * 0.4f)
					imgViewArray[currItem].setAlpha(0.8f);
				if (screenCenterX1 == displayMetrics.widthPixels / 2 - displayMetrics.widthPixels / 2 * 0.6f && screenCenterX2 == displayMetrics.widthPixels / 2
						+ displayMetrics.widthPixels / 2 * 0.6f)
					imgViewArray[currItem].setAlpha(0.4f);
				// Keeps the leaving item's dot lit and resets currItem to the none value, so a
				// later index in the same pass can still become current.
				indicatorItem = currItem;
				currItem = 99;
				flag = false;
			}

			// Called once per item on every scroll event; the last call, made with the final
			// indicatorItem, decides which dot stays lit.
			resetIndicators(indicatorItem, rootContainer);

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN with mScrollable false it returns false, so the view does not claim the
		// gesture and receives no further events from it; every other action goes to
		// HorizontalScrollView.
		if (ev.getAction()==MotionEvent.ACTION_DOWN){
			if (mScrollable) 
				return super.onTouchEvent(ev);
			else
				return mScrollable;
		}
		return super.onTouchEvent(ev);
	}


	/**
	 * Animates the view's alpha property from fromAlpha to toAlpha after startOffset ms. A val of
	 * 0, or anything outside 1 to 3, just runs the fade with no visibility change.
	 */
	public void runAnimationFade(final View img, float fromAlpha, float toAlpha,
			int duration, int startOffset, final int val) {

		// 1 = show before fading, 2 = hide (GONE) after fading,
		// 3 = hide (INVISIBLE) after fading and fade the arrows back in

		if (val == 1) {
			// Mode 1 sets alpha 0 before the delayed start, so the view does not show at full
			// opacity during startOffset.
			img.setVisibility(View.VISIBLE);
			img.setAlpha(0);
		}

		AnimatorSet animatorSet = new AnimatorSet();
		final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(img,
				"alpha", fromAlpha, toAlpha);
		animatorSet.play(objectAnimator); // setting animatorset
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startOffset);
		animatorSet.start();// starting animation

		animatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (val == 2) {
					img.setVisibility(View.GONE);
				}

				// Mode 3: after hiding the view, both arrows get alpha 1 back over 10 ms while
				// staying INVISIBLE, so a later setVisibility(VISIBLE) shows them fully. When both
				// arrows close together each one triggers this, which repeats the same restore.
				if (val == 3) {
					img.setVisibility(View.INVISIBLE);
					(CustomScrollView.this).runAnimationFade(arrowupT2_2_1, 0, 1, 10, 10, 0);
					(CustomScrollView.this).runAnimationFade(arrowdownT2_2_1, 0, 1, 10, 10, 0);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	// shrinks the image into the popup and pops the popup up
	public void scaleImg(View scaleView, final View aniPop) {
		// The popup is made visible before its scale starts from 0, so it grows in rather than
		// flashing at full size.
		aniPop.setVisibility(View.VISIBLE);
		// Scales to 0.6 about the top-left corner while moving by the X and Y offsets that
		// actualImg later undoes. The BounceInterpolator is shared by both parts, and fillAfter
		// holds the image at its shrunken spot.
		ScaleAnimation aScale_1 = new ScaleAnimation(1f, 0.6f, 1f, 0.6f);
		
		int channelHeight = 29;
		int channelWidth = 130;
		TranslateAnimation aAnimation = new TranslateAnimation(0f,
                MkWidgetUtil.getDpAsPerResolutionX(channelHeight),
				0f,
                MkWidgetUtil.getDpAsPerResolutionX(channelWidth));
		AnimationSet aSet = new AnimationSet(true);
		aSet.setInterpolator(new BounceInterpolator());
		aSet.setFillAfter(true);
		aSet.setDuration(500);
		aSet.setStartOffset(200);
		
		aSet.addAnimation(aScale_1);
		aSet.addAnimation(aAnimation);
		
		scaleView.startAnimation(aSet);

		// The popup overshoots to 1.1 about its centre in 300 ms. It has no fillAfter, but its end
		// listener at once starts a 1000 ms bounce from 1.1 to 1, which is kept with fillAfter.
		final Animation aniPop_2 = new ScaleAnimation(0f, 1.1f, 0f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		aniPop_2.setDuration(300);
		aniPop_2.setStartOffset(20);
		aniPop_2.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				Animation aniPop_3 = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				aniPop_3.setFillAfter(true);
				aniPop_3.setDuration(1000);
				aniPop_3.setInterpolator(new BounceInterpolator());
				aniPop.startAnimation(aniPop_3);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		aniPop.startAnimation(aniPop_2);
	}

	/**
	 * moveto holds the last scroll target from scrollTo; scrollView is the strip found by id
	 * ScrollView01, the view that every scroll and touch lock acts on.
	 */
	public int moveto = 0;
	public CustomScrollView scrollView;
	public int slide = 390;

	// scrolls to the clicked image and blocks touch scrolling

	public void scrollTo(final ImageView img, int x, int a) {
		// The target is screenCenter times the item index, converted by
		// MkWidgetUtil.getDpAsPerResolutionX. With screenCenter 390 and index 3, the value 1170 is
		// converted; index 0 gives 0, the start of the strip.
		final int width = screenCenter;
		moveto = MkWidgetUtil.getDpAsPerResolutionX(width * a);
		
		scrollView.smoothScrollTo(moveto, 0);

		// A touch listener returning true consumes every event before the view's own onTouchEvent,
		// locking manual scrolling until actualImg swaps in one that returns false.
		scrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

	}

	/**
	 * Indexed 0 to 12 in the same order as textArray; setDisable's 1-based positions and
	 * scrollTo's indices both refer to this order.
	 */
	public ImageView[] imgViewArray = null;// contains all imageview


	/**
	 * Screen X range counted as the centre; onScrollChanged excludes both end points.
	 */
	public float screenCenterX1;
	public float screenCenterX2;
	/**
	 * When false, no click listeners are attached, so the items only react to scrolling.
	 */
	public boolean activestate;
	/**
	 * Must run before any scroll or tap: it stores the band, resolves every view under
	 * rootContainer, builds both arrays and wires the taps.
	 */
	public void setScreenCenterArea(float screenCenterX1,
			float screenCenterX2, Context context, RelativeLayout rootContainer, boolean activestate) {
		this.screenCenterX1 = screenCenterX1;
		this.screenCenterX2 = screenCenterX2;
		this.rootContainer = rootContainer;
		this.activestate = activestate;
		
		layoutPopuop = (RelativeLayout) this.rootContainer
				.findViewById(R.id.popupLay);
		FwhiteT2_2_1rel = (RelativeLayout) this.rootContainer
				.findViewById(R.id.relFwhiteT2_2_1final);

		((GradientDrawable) FwhiteT2_2_1rel.getBackground()).setColor(Color.parseColor("#ffffff"));

		imageView1 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image);
		imageView2 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image2);
		imageView3 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image3);
		imageView4 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image4);
		imageView5 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image5);
		imageView6 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image6);
		imageView7 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image7);
		imageView8 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image8);
		imageView9 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image9);
		imageView10 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image10);
		imageView11 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image11);
		imageView12 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image12);
		imageView13 = (ImageView) this.rootContainer
				.findViewById(R.id.transparent_image13);

		relcircleelectronF1t2_2_1 = (RelativeLayout) this.rootContainer.findViewById(R.id.relcircleelectronF1t2_2_1final);
		relcircleelectronF2t2_2_1 = (RelativeLayout) this.rootContainer.findViewById(R.id.relcircleelectronF2t2_2_1final);
		relcircleelectronF3t2_2_1 = (RelativeLayout) this.rootContainer.findViewById(R.id.relcircleelectronF3t2_2_1final);
		arrowdownT2_2_1 = (ImageView) this.rootContainer.findViewById(R.id.ivarrowFdownT2_2_1final);
		arrowupT2_2_1 = (ImageView) this.rootContainer.findViewById(R.id.ivarrowFupT2_2_1final);

		// loading the element images
		imageView2.setImageBitmap(MediaHelper.loadImage("t2_2_1a_h"));
		imageView3.setImageBitmap(MediaHelper.loadImage("t2_2_1a_o"));
		imageView4.setImageBitmap(MediaHelper.loadImage("t2_2_1a_b"));
		imageView5.setImageBitmap(MediaHelper.loadImage("t2_2_1a_cl"));
		imageView6.setImageBitmap(MediaHelper.loadImage("t2_2_1a_li"));
		imageView7.setImageBitmap(MediaHelper.loadImage("t2_2_1a_fe"));
		imageView8.setImageBitmap(MediaHelper.loadImage("t2_2_1a_na"));
		imageView9.setImageBitmap(MediaHelper.loadImage("t2_2_1a_mg"));
		imageView10.setImageBitmap(MediaHelper.loadImage("t2_2_1a_al"));
		
		// popImage, the image inside the popup, comes from CommonHelper.setImageAndFindView; each
		// tap then loads its own element's bitmap into it.
		popImage = (ImageView) CommonHelper.setImageAndFindView("t2_2_1a_s", imageView11, this.rootContainer, R.id.img_detail);

		scrollView = (CustomScrollView) this.rootContainer
				.findViewById(R.id.ScrollView01);
		LinearLayout mIndicators = (LinearLayout) this.rootContainer
				.findViewById(R.id.indicators);

		// The order set here fixes what every index means in the rest of the class.
		imgViewArray = new ImageView[13];
		// stroring images
		imgViewArray[0] = imageView1;
		imgViewArray[1] = imageView2;
		imgViewArray[2] = imageView3;
		imgViewArray[3] = imageView4;
		imgViewArray[4] = imageView5;
		imgViewArray[5] = imageView6;
		imgViewArray[6] = imageView7;
		imgViewArray[7] = imageView8;
		imgViewArray[8] = imageView9;
		imgViewArray[9] = imageView10;
		imgViewArray[10] = imageView11;
		imgViewArray[11] = imageView12;
		imgViewArray[12] = imageView13;

		// getting display screen metrics
		displayMetrics = context.getResources().getDisplayMetrics();

		// Fixed at 390 whatever the display; scrollTo converts screenCenter times the index as one
		// value.
		screenCenter = 390;

		scrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return scrollFlag;

			}
		});

		// Places the dot row from the display size with integer division: on 1080 by 1920 pixels,
		// x is 540 - 90 = 450 and y is 640 + 960 = 1600.
		mIndicators.setX(displayMetrics.widthPixels / 2
				- displayMetrics.widthPixels / 12);
		mIndicators.setY(displayMetrics.heightPixels / 3 + displayMetrics.heightPixels / 2);

		txt1 = (TextView) this.rootContainer.findViewById(R.id.txt1);
        // Html.fromHtml renders the line break and the small superscript charge, such as the minus
        // after F.
        txt1.setText(Html.fromHtml("F attracts 1 electron" + " <br/>" + "and becomes F<sup><small>-</small></sup>"));

		txt2 = (TextView) this.rootContainer.findViewById(R.id.txt2);
        txt2.setText(Html.fromHtml("H loses 1 electron" + " <br/>" + "and becomes "+ "H<sup><small>+</small></sup> "));

		txt3 = (TextView) this.rootContainer.findViewById(R.id.txt3);
        txt3.setText(Html.fromHtml("O attracts 2 electrons" + " <br/>" + "and becomes "+ "O<sup><small>2-</small></sup> "));

		txt4 = (TextView) this.rootContainer.findViewById(R.id.txt4);
        txt4.setText(Html.fromHtml("B loses 3 electrons" + " <br/>" + "and becomes "+ "B<sup><small>3+</small></sup> "));

		txt5 = (TextView) this.rootContainer.findViewById(R.id.txt5);
        txt5.setText(Html.fromHtml("Cl attracts 1 electron" + " <br/>" + "and becomes "+ "Cl<sup><small>-</small></sup> "));

		txt6 = (TextView) this.rootContainer.findViewById(R.id.txt6);
        txt6.setText(Html.fromHtml("Li loses 1 electron" + " <br/>" + "and becomes "+ "Li<sup><small>+</small></sup> "));

		txt7 = (TextView) this.rootContainer.findViewById(R.id.txt7);
        txt7.setText(Html.fromHtml("Fe loses 3 electrons" + " <br/>" + "and becomes "+ "Fe<sup><small>3+</small></sup> "));

		txt8 = (TextView) this.rootContainer.findViewById(R.id.txt8);
        txt8.setText(Html.fromHtml("Na loses 1 electron" + " <br/>" + "and becomes "+ "Na<sup><small>+</small></sup> "));

		txt9 = (TextView) this.rootContainer.findViewById(R.id.txt9);
        txt9.setText(Html.fromHtml("Mg loses 2 electrons" + " <br/>" + "and becomes "+ "Mg<sup><small>2+</small></sup> "));

		txt10 = (TextView) this.rootContainer.findViewById(R.id.txt10);
        txt10.setText(Html.fromHtml("Al loses 3 electrons <br/>and becomes "+ "Al<sup><small>3+</small></sup> "));

		txt11 = (TextView) this.rootContainer.findViewById(R.id.txt11);
        txt11.setText(Html.fromHtml("S attracts 2 electrons" + " <br/>" + "and becomes "+ "S <sup><small>2-</small></sup> "));

		txt12 = (TextView) this.rootContainer.findViewById(R.id.txt12);
        txt12.setText(Html.fromHtml("Cu loses 2 electrons" + " <br/>" + "and becomes "+ "Cu<sup><small>2+</small></sup>"));

		txt13 = (TextView) this.rootContainer.findViewById(R.id.txt13);
        txt13.setText(Html.fromHtml("I attracts 1 electron" + " <br/>" + "and becomes "+ "I<sup><small>-</small></sup> "));

		// Kept parallel to imgViewArray so setDisable and setEnable can dim and restore an image
		// and its caption with one index.
		textArray = new TextView[13];
		// stroring textview
		textArray[0] = txt1;
		textArray[1] = txt2;
		textArray[2] = txt3;
		textArray[3] = txt4;
		textArray[4] = txt5;
		textArray[5] = txt6;
		textArray[6] = txt7;
		textArray[7] = txt8;
		textArray[8] = txt9;
		textArray[9] = txt10;
		textArray[10] = txt11;
		textArray[11] = txt12;
		textArray[12] = txt13;
		// setOnTouchListener replaces the listener set above; returning false hands touches to the
		// scroll view's own onTouchEvent. scrollTo and actualImg later swap the lock on and off.
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;

			}
		});
		// clicking image
		
		if(activestate)
		{
		// Every handler follows one pattern: show the popup layer, fade the caption in with mode
		// 1, shrink the image toward the popup, dim the others by its 1-based position, and scroll
		// to its 0-based index with touch locked. It then points the popup's click at setEnable
		// for this image, raises its element flag and shows one arrow.
		imageView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_f"));
				layoutPopuop.setVisibility(View.VISIBLE);

				runAnimationFade(txt1, 0, 1, 200, 300, 1);

				scaleFlag = true;
				scaleImg(imageView1, FwhiteT2_2_1rel);
				setDisable(1);
				scrollTo(imageView1, 0, 0);

				// Each tap replaces the popup's click listener, so closing always restores the
				// image tapped last.
				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView1);
					}
				});
				// Raised so checkPopUpElectons knows which caption to fade when the popup closes.
				Fbool = true;
				 arrowdownT2_2_1.setVisibility(View.VISIBLE);
				 arrowDown = true;
			}
		});

		imageView2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt2, 0, 1, 200, 300, 1);
				scaleImg(imageView2, FwhiteT2_2_1rel);
				scrollTo(imageView2, slide, 1);
				 setDisable(2);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_h"));

				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {

						setEnable(FwhiteT2_2_1rel, imageView2);
					}
				});
				Hbool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;

			}
		});

		imageView3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				layoutPopuop.setVisibility(View.VISIBLE);
				scrollTo(imageView3, slide, 2);
				scaleImg(imageView3, FwhiteT2_2_1rel);
				runAnimationFade(txt3, 0, 1, 200, 300, 1);

				setDisable(3);
				// Some elements also fade in one or both electron-circle views; checkPopUpElectons
				// hides them again in mode 2.
				runAnimationFade(relcircleelectronF2t2_2_1, 0, 1, 100, 100, 1);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_o"));

				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
 
						setEnable(FwhiteT2_2_1rel, imageView3);
					}
				});
				Obool = true;
				arrowdownT2_2_1.setVisibility(View.VISIBLE);
				arrowDown = true;

			}
		});

		imageView4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				layoutPopuop.setVisibility(View.VISIBLE);
				scrollTo(imageView4, slide, 3);
				scaleImg(imageView4, FwhiteT2_2_1rel);
				runAnimationFade(txt4, 0, 1, 200, 300, 1);

				setDisable(4);
				runAnimationFade(relcircleelectronF2t2_2_1, 0, 1, 100, 100, 1);
				runAnimationFade(relcircleelectronF3t2_2_1, 0, 1, 100, 100, 1);
				layoutPopuop.setVisibility(View.VISIBLE);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_b"));
				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						setEnable(FwhiteT2_2_1rel, imageView4);
					}
				});
				Bbool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;

			}
		});

		imageView5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				layoutPopuop.setVisibility(View.VISIBLE);
				scrollTo(imageView5, slide, 4);
				scaleImg(imageView5, FwhiteT2_2_1rel);
				runAnimationFade(txt5, 0, 1, 200, 300, 1);

				setDisable(5);

				layoutPopuop.setVisibility(View.VISIBLE);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_cl"));

				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						setEnable(FwhiteT2_2_1rel, imageView5);
					}
				});
				Clbool = true;
				arrowdownT2_2_1.setVisibility(View.VISIBLE);
				arrowDown = true;
			}
		});

		imageView6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt6, 0, 1, 200, 300, 1);
				scrollTo(imageView6, slide, 5);
				scaleImg(imageView6, FwhiteT2_2_1rel);
				setDisable(6);

				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_li"));
				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						setEnable(FwhiteT2_2_1rel, imageView6);
						
					}
				});
				Libool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		imageView7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt7, 0, 1, 200, 300, 1);
				scaleImg(imageView7, FwhiteT2_2_1rel);
				setDisable(7);
				scrollTo(imageView7, slide, 6);

				runAnimationFade(relcircleelectronF2t2_2_1, 0, 1, 100, 100, 1);
				runAnimationFade(relcircleelectronF3t2_2_1, 0, 1, 100, 100, 1);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_fe"));
				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

						setEnable(FwhiteT2_2_1rel, imageView7);
					}
				});
				Febool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		imageView8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				//imageView8:na
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt8, 0, 1, 200, 300, 1);
				scaleImg(imageView8, FwhiteT2_2_1rel);
				setDisable(8);
				scrollTo(imageView8, slide, 7);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_na"));


				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

						setEnable(FwhiteT2_2_1rel, imageView8);
					}
				});
				Nabool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		imageView9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//imageView9:mg

				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt9, 0, 1, 200, 300, 1);
				scaleImg(imageView9, FwhiteT2_2_1rel);
				setDisable(9);
				scrollTo(imageView9, slide, 8);
				runAnimationFade(relcircleelectronF2t2_2_1, 0, 1, 100, 100, 1);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_mg"));
				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

						setEnable(FwhiteT2_2_1rel, imageView9);
					}
				});
				Mgbool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		imageView10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// imageView10:al
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt10, 0, 1, 200, 300, 1);

				scaleImg(imageView10,FwhiteT2_2_1rel);
				scrollTo(imageView10, slide, 9);
				setDisable(10);
				runAnimationFade(relcircleelectronF2t2_2_1, 0, 1, 100, 100, 1);
				runAnimationFade(relcircleelectronF3t2_2_1, 0, 1, 100, 100, 1);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_al"));
				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						setEnable(FwhiteT2_2_1rel, imageView10);
					}
				});
				Albool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		imageView11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//imageView11:s

				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt11, 0, 1, 200, 300, 1);
				scaleImg(imageView11, FwhiteT2_2_1rel);
				scrollTo(imageView11, 0, 10);
				setDisable(11);
				runAnimationFade(relcircleelectronF2t2_2_1, 0, 1, 100, 100, 1);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_s"));

				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {

						setEnable(FwhiteT2_2_1rel, imageView11);
					}
				});
				Sbool = true;
				arrowdownT2_2_1.setVisibility(View.VISIBLE);
				arrowDown = true;
			}
		});

		imageView12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//imageView12:cu

				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt12, 0, 1, 200, 300, 1);
				scaleImg(imageView12, FwhiteT2_2_1rel);
				scrollTo(imageView12, 0, 11);
				setDisable(12);
				runAnimationFade(relcircleelectronF2t2_2_1, 0, 1, 100, 100, 1);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_cu"));
				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

						setEnable(FwhiteT2_2_1rel, imageView12);
					}
				});
				Cubool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		imageView13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//imageView13:i

				runAnimationFade(txt13, 0, 1, 200, 300, 1);
				layoutPopuop.setVisibility(View.VISIBLE);
				scaleImg(imageView13, FwhiteT2_2_1rel);
				scrollTo(imageView13, 0, 12);
				setDisable(13);
				popImage.setImageBitmap(MediaHelper.loadImage("t2_2_1a_i"));
				FwhiteT2_2_1rel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						setEnable(FwhiteT2_2_1rel, imageView13);
					}
				});
				Ibool = true;
				arrowdownT2_2_1.setVisibility(View.VISIBLE);
				arrowDown = true;
			}
		});

		}
	}

	// to set the imageview disable except the cliked image
	public void setDisable(int currentPosition) {

		// Marks the strip as locked; setEnable clears it again.
		scrollFlag = true;
		for (int i = 0; i < 13; i++) {
			// currentPosition is 1-based: setDisable(4) keeps index 3 active and halves the alpha
			// of the other twelve images and captions. Disabled images do not run their click
			// listeners while the popup is open.
			if (i != currentPosition - 1) {
				imgViewArray[i].setEnabled(false);
				imgViewArray[i].setAlpha(0.5f);
				textArray[i].setAlpha(0.5f);
			}
		}

	}

	
	// reset the state
	public void setEnable(View poprel, ImageView imgi) {
		// Restores all thirteen items whichever one was tapped, then fades the popup content out
		// and animates the image back.
		scrollFlag = false;

		for (int i = 0; i < 13; i++) {
			imgViewArray[i].setEnabled(true);
			imgViewArray[i].setAlpha(1f);
			textArray[i].setAlpha(1f);
		}
		
		
		// checkPopUpElectons reads and then clears the element flags, so it must run before they
		// are raised again; a second call would find them all false and do nothing.
		checkPopUpElectons();
		actualImg(imgi, poprel);
	}

	/**
	 * One flag per element, raised by its tap and all cleared together at the end of
	 * checkPopUpElectons.
	 */
	public boolean Fbool;
	public boolean Hbool;
	public boolean Obool;
	public boolean Bbool;
	public boolean Clbool;
	public boolean Cubool;
	public boolean Libool;
	public boolean Febool;
	public boolean Nabool;
	public boolean Mgbool;
	public boolean Albool;
	public boolean Sbool;
	public boolean Ibool;

	// fading out the text and electrons of the shown element
	public void checkPopUpElectons() {
		if (Fbool) {

			
			// The caption fades from 1 to 0 over 500 ms after 500 ms in mode 0, but it is set
			// INVISIBLE at once. It therefore vanishes immediately, and the fade only leaves its
			// alpha at 0 until the next mode-1 fade-in resets it.
			runAnimationFade(txt1, 1, 0, 500, 500, 0);
			txt1.setVisibility(View.INVISIBLE);
		}
		if (Hbool) {
			
			runAnimationFade(txt2, 1, 0, 500, 500, 0);
			txt2.setVisibility(View.INVISIBLE);
		}
		if (Obool) {

			// Electron circles fade over 100 ms after 100 ms and then go GONE in mode 2; several
			// element flags drive the same two circle views.
			runAnimationFade(relcircleelectronF2t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(txt3, 1, 0, 500, 500, 0);
			txt3.setVisibility(View.INVISIBLE);
		}
		if (Bbool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(relcircleelectronF3t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(txt4, 1, 0, 500, 500, 0);
			txt4.setVisibility(View.INVISIBLE);
		}
		if (Clbool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(relcircleelectronF3t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(txt5, 1, 0, 500, 500, 0);
			txt5.setVisibility(View.INVISIBLE);
		}
		if (Libool) {
			
			runAnimationFade(txt6, 1, 0, 500, 500, 0);
			txt6.setVisibility(View.INVISIBLE);
		}
		if (Febool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(relcircleelectronF3t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(txt7, 1, 0, 500, 500, 0);
			txt7.setVisibility(View.INVISIBLE);
		}
		if (Nabool) {
			
			runAnimationFade(txt8, 1, 0, 500, 500, 0);
			txt8.setVisibility(View.INVISIBLE);
		}
		if (Mgbool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1, 0, 100, 100, 2);
			
			runAnimationFade(txt9, 1, 0, 500, 500, 0);
			txt9.setVisibility(View.INVISIBLE);
		}
		if (Albool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(relcircleelectronF3t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(txt10, 1, 0, 500, 500, 0);
			txt10.setVisibility(View.INVISIBLE);
		}
		if (Sbool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1, 0, 100, 100, 2);

			runAnimationFade(txt11, 1, 0, 500, 500, 0);
			txt11.setVisibility(View.INVISIBLE);
		}

		if (Cubool) {

			runAnimationFade(relcircleelectronF2t2_2_1, 1, 0, 100, 100, 2);
			runAnimationFade(txt12, 1, 0, 500, 500, 0);
			txt12.setVisibility(View.INVISIBLE);
		}
		if (Ibool) {

			runAnimationFade(txt13, 1, 0, 500, 500, 0);
			txt13.setVisibility(View.INVISIBLE);
		}

		// Clears every flag in one chained assignment, so the next tap starts with none raised.
		Fbool = Hbool = Obool = Bbool = Clbool = Cubool = Libool = Febool = Nabool = Mgbool = Albool = Sbool = Ibool = false;
	}

	public ImageView arrowupT2_2_1;
	public ImageView arrowdownT2_2_1;
	public ImageView imageView1;
	public ImageView imageView2;
	public ImageView imageView3;
	public ImageView imageView4;
	public ImageView imageView5;
	public ImageView imageView6;
	public ImageView imageView7;
	public ImageView imageView8;
	public ImageView imageView9;
	public ImageView imageView10;
	public ImageView imageView11;
	public ImageView imageView12;
	public ImageView imageView13;

	public RelativeLayout relcircleelectronF1t2_2_1;
	public RelativeLayout relcircleelectronF2t2_2_1;
	public RelativeLayout relcircleelectronF3t2_2_1;

	/**
	 * Root searched by every lookup in setScreenCenterArea and by resetIndicators.
	 */
	public RelativeLayout rootContainer;

	public ImageView popImage;
	public TextView txt1;
	public TextView txt2;
	public TextView txt3;
	public TextView txt4;
	public TextView txt5;
	public TextView txt6;
	public TextView txt7;
	public TextView txt8;
	public TextView txt9;
	public TextView txt10;
	public TextView txt11;
	public TextView txt12;
	public TextView txt13;
	public TextView[] textArray;
}
