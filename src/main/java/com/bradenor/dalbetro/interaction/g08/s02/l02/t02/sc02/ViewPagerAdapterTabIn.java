/*
 * Builds the pages of a ViewPager for an animated lesson screen. There are seven positions, 0 to
 * 6, and each is inflated from its own layout and set up by child index with images, scale and
 * tilt values, and AnimatorSets that have start delays. The constructor fills an indicator
 * LinearLayout with one dot per page and makes the first dot opaque. instantiateItem builds a
 * page, attaches it and starts all of that page's animations and delayed Handler posts at once, so
 * every timeline counts from when the page is created. destroyItem detaches a page, and because
 * getItemPosition reports every page as changed, refresh() rebuilds all pages and restarts their
 * timelines. On pages 2 and 5 the controls stay disabled until a delayed runnable enables them;
 * after that, clicks or touches reveal hidden children, and on page 2 they also play one of two
 * audio clips through playAssociatedComponents.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t02.sc02;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import androidx.viewpager.widget.PagerAdapter;

public class ViewPagerAdapterTabIn extends PagerAdapter implements
		Animation.AnimationListener {
	/**
	 * Supplies the LayoutInflater service and the Resources used for every BitmapDrawable built in
	 * instantiateItem.
	 */
	public Context context;
	public String pathname = "cbse_g08_s02_l02";
	/**
	 * Holds one dot view per page; only the constructor touches it, setting each dot's starting
	 * alpha.
	 */
	public LinearLayout indicators;
	public RelativeLayout rootContainer;
	public Runnable audioThread = null;
	/**
	 * Built with the no-argument constructor, so it posts to the Looper of the thread that created
	 * the adapter. Positions 2 and 5 use it to enable their controls after a delay, and nothing in
	 * this class removes those posts.
	 */
	public Handler				handlerBtn = new Handler();
	/**
	 * Page count: getCount returns it and the constructor creates that many indicator dots, while
	 * instantiateItem builds views only for positions 0 to 6.
	 */
	public int imageArray;
	public SoundPool soundPoolClick;
	public int soundclickId;
	/**
	 * Bound by findViewById each time position 2 is instantiated. Its click listeners and delayed
	 * runnable read these fields when they run, so they act on the views from the most recent
	 * instantiation of that page.
	 */
	public TextView Potentuseful, Potentdisease, Weakuseful, Weakdisease;
	/**
	 * Page-2 image views that get their backgrounds there. The four YELLOW ones (potentUSE,
	 * potentDISEASE, weakUSE, weakDISEASE) are made INVISIBLE by the matching TextView click, and
	 * like the TextViews each field holds the latest page-2 views.
	 */
	public ImageView potentUSE, potentUSERED, potentDISEASE, potentDISEASERED, weakUSE, weakUSERED, weakDISEASE, weakDISEASEGREEN;
	
	public ImageButton bmBigBtn, bmSmallBtn, gmBigBtn, gmSmallBtn;
	
	/**
	 * Stores the collaborators and fills the indicator layout with imageArray dots. Each dot is 10
	 * units square with 5 units of margin on the left and right, in units from
	 * MkWidgetUtil.getDpAsPerResolutionX. With 7 pages that gives 7 dots of 10 + 5 + 5 = 20 units
	 * each, 140 units wide in all.
	 */
	@SuppressLint("NewApi")
	public ViewPagerAdapterTabIn(Context context,
			RelativeLayout rootContainer, int imageArray,
			SoundPool soundPoolClick, int soundclickId,
			LinearLayout indicatorLayout) {
		this.imageArray = imageArray;
		this.context = context;
		this.rootContainer = rootContainer;
		this.soundPoolClick = soundPoolClick;
		this.soundclickId = soundclickId;
		this.indicators = indicatorLayout;
		// Stays 0; it only picks which dot is drawn fully opaque.
		int currentPage = 0;
		// Clears dots left by any earlier adapter on the same layout, so building the adapter
		// again does not add a second row of dots.
		indicators.removeAllViews();
		for (int k = 0; k < imageArray; k++) {
			View bubbleView = new View(context);
			// Every dot starts half transparent; the first one is raised to full alpha below.
			bubbleView.setAlpha(0.5f);
			LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil
							.getDpAsPerResolutionX(10));
			bubbleParams.setMargins(
					MkWidgetUtil.getDpAsPerResolutionX(5),
					MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil
							.getDpAsPerResolutionX(5),
					MkWidgetUtil.getDpAsPerResolutionX(0));
			bubbleParams.gravity = Gravity.CENTER;

			bubbleView.setLayoutParams(bubbleParams);
			bubbleView
					.setBackgroundResource(R.drawable.g08_s02_l1_whitefilledcircle);

			this.indicators.addView(bubbleView);
			// Runs after each addView, so child 0 exists from the first pass. After the loop dot 0
			// has alpha 1 and the others 0.5. When imageArray is 0 the body never runs and the
			// layout stays empty.
			this.indicators.getChildAt(currentPage).setAlpha(1f);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	/**
	 * PagerAdapter's ViewGroup overload delegates to this View overload. It detaches the page view
	 * that instantiateItem returned as the key. AnimatorSets already started and runnables already
	 * posted to handlerBtn for that page are left as they are.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	/**
	 * Only delegates to PagerAdapter; no work is batched between startUpdate and finishUpdate
	 * here.
	 */
	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);

	}

	/**
	 * ViewPager asks instantiateItem for positions 0 to imageArray − 1.
	 */
	@Override
	public int getCount() {
		return imageArray;
	}

	// -2 marks every page as changed so it is rebuilt on refresh
	@Override
	public int getItemPosition(Object object) {
		return -2;
	}

	/**
	 * Reached through PagerAdapter's ViewGroup overload. Each case inflates one layout and
	 * configures its children only by index, so the child order in each XML file is a contract:
	 * moving a view in a layout changes which element every getChildAt line affects. ViewPager
	 * also creates neighbouring pages offscreen, so a page's timeline may already be running when
	 * the user swipes to it.
	 */
	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(View container, int position) {
		// Inflating with a null root means the root element's layout_ attributes from XML are not
		// applied; ViewPager assigns its own layout params when the view is added after the
		// switch.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout wrapperLayout;
		// These locals are reused. Each AnimatorSet is started before its variable is reassigned,
		// so earlier sets keep running on their own and no reference to them remains for stopping
		// them.
		AnimatorSet mSetTab;
		AnimatorSet mSet;
		AnimatorSet mSetAlpha;
		AnimatorSet animset;

		switch (position) {

		case 0:
			wrapperLayout = (RelativeLayout) inflater.inflate(
					R.layout.tabinjsc1, null);
			
			// The BitmapDrawable is built with the context's Resources so the bitmap from
			// loadImage gets the display density. Every image in this method is set the same way.
			MediaHelper.applyBackground(wrapperLayout.getChildAt(0),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_04_img_01")));
			
			
			// Non-uniform scale, 95% wide and 90% tall, about the view's pivot, which defaults to
			// its centre.
			wrapperLayout.getChildAt(0).setScaleX(0.95f);
			wrapperLayout.getChildAt(0).setScaleY(0.90f);

			break;

		case 1:
			wrapperLayout = (RelativeLayout) inflater.inflate(
					R.layout.tabinjsc2, null);

			animset = new AnimatorSet();
			MediaHelper.applyBackground(wrapperLayout.getChildAt(0),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_02")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(1),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_03")));
			
			
			
			// Background layers 0 and 1 start transparent; the first two sets further down fade
			// them in.
			wrapperLayout.getChildAt(0).setAlpha(0f);
			wrapperLayout.getChildAt(1).setAlpha(0f);
			
			
			
			// Children 2 to 17 start at 30% size with various X-axis tilts, and child 2 is also
			// tilted on Y. Children 2–9 form the group that later slides in from the left, and
			// 10–17 the group that comes from the right.
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 2, 0.3f, 2, 0.3f);

			wrapperLayout.getChildAt(2).setRotationX(50f);
			wrapperLayout.getChildAt(2).setRotationY(25f);

			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 3, 0.3f, 3, 0.3f);
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 4, 0.3f, 4, 0.3f);
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 5, 0.3f, 5, 0.3f);
			wrapperLayout.getChildAt(5).setRotationX(50f);

			wrapperLayout.getChildAt(6).setScaleX(0.3f);
			wrapperLayout.getChildAt(6).setScaleY(0.3f);

			wrapperLayout.getChildAt(6).setRotationX(50f);

			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 7, 0.3f, 7, 0.3f);
			wrapperLayout.getChildAt(7).setRotationX(150f);

			wrapperLayout.getChildAt(8).setScaleX(0.3f);
			wrapperLayout.getChildAt(8).setScaleY(0.3f);

			wrapperLayout.getChildAt(8).setRotationX(30f);

			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 9, 0.3f, 9, 0.3f);
			wrapperLayout.getChildAt(9).setRotationX(180f);

			wrapperLayout.getChildAt(10).setScaleX(0.3f);
			wrapperLayout.getChildAt(10).setScaleY(0.3f);
			wrapperLayout.getChildAt(10).setRotationX(50f);

			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 11, 0.3f, 11, 0.3f);
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 12, 0.3f, 12, 0.3f);
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 13, 0.3f, 13, 0.3f);
			wrapperLayout.getChildAt(13).setRotationX(50f);

			wrapperLayout.getChildAt(14).setScaleX(0.3f);
			wrapperLayout.getChildAt(14).setScaleY(0.3f);
			wrapperLayout.getChildAt(14).setRotationX(50f);

			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 15, 0.3f, 15, 0.3f);
			wrapperLayout.getChildAt(15).setRotationX(150f);

			wrapperLayout.getChildAt(16).setScaleX(0.3f);
			wrapperLayout.getChildAt(16).setScaleY(0.3f);

			wrapperLayout.getChildAt(16).setRotationX(30f);

			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 17, 0.3f, 17, 0.3f);
			wrapperLayout.getChildAt(17).setRotationX(360f);

			// The images split both groups the same way. In 2–9, children 2–5 get the red image
			// and 6–9 get img_5; in 10–17, children 10–13 get red and 14–17 get img_4.
			MediaHelper.applyBackground(wrapperLayout.getChildAt(2),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(3),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(4),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(5),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(10),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(11),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(12),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(13),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));

			MediaHelper.applyBackground(wrapperLayout.getChildAt(6),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_5")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(7),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_5")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(8),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_5")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(9),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_5")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(14),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_4")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(15),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_4")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(16),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_4")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(17),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_4")));

			
			
			// Timeline from page creation: child 0 fades in from 500 to 1500 ms, child 1 fades in
			// from 1000 to 3000 ms, and both groups slide from 3500 to 4000 ms.
			mSet = new AnimatorSet();
			// The 90% scale is applied before the fade starts, so child 0 never shows at full
			// size.
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 0, 0.9f, 0, 0.9f);
			mSet.play(ObjectAnimator.ofFloat(wrapperLayout.getChildAt(0), "alpha", 0, 1));
			mSet.setDuration(1000);
			mSet.setStartDelay(500);
			mSet.start();
			
			mSetTab = new AnimatorSet();
			mSetTab.play(ObjectAnimator.ofFloat(wrapperLayout.getChildAt(1), "alpha", 0, 1));
			mSetTab.setDuration(2000);
			mSetTab.setStartDelay(1000);
			mSetTab.start();
			
			
			
			
			// Read from the innermost call outward: child 2 takes the first value pair, and each
			// nested call passes mSetTab, the layout and the next child index (3 to 9), so the
			// eight X pairs line up with children 2 to 9 in the order written. The last pair goes
			// straight to ObjectAnimator.ofFloat. Each item starts at getScaledWidth(1) and ends
			// between 140 and 228; for example child 2 ends at 228 and child 9 at 145.
			mSetTab = new AnimatorSet();
			mSetTab.play(
					ObjectAnimator
							.ofFloat( 
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(2),"X",
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(228)},mSetTab,wrapperLayout,3),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(209)},mSetTab,wrapperLayout,4),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(218)},mSetTab,wrapperLayout,5),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(205)},mSetTab,wrapperLayout,6),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(160)},mSetTab,wrapperLayout,7),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(140)},mSetTab,wrapperLayout,8),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(150)},mSetTab,wrapperLayout,9),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(145)}
							));
			mSetTab.setDuration(500);
			mSetTab.setStartDelay(3500);
			mSetTab.start();
			
			// Same chain shape for children 10 to 17, starting at getScaledWidth(800) and ending
			// between 388 and 439; for example child 10 moves from 800 to 428. Both groups share
			// the 500 ms duration and 3500 ms delay, so they move at the same time.
			mSetTab = new AnimatorSet();
			mSetTab.play(
					ObjectAnimator
							.ofFloat( 
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(10),"X",
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(428)},mSetTab,wrapperLayout,11),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(429)},mSetTab,wrapperLayout,12),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(439)},mSetTab,wrapperLayout,13),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(430)},mSetTab,wrapperLayout,14),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(388)},mSetTab,wrapperLayout,15),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(390)},mSetTab,wrapperLayout,16),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(392)},mSetTab,wrapperLayout,17),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(395)}
							));
			mSetTab.setDuration(500);
			mSetTab.setStartDelay(3500);
			mSetTab.start();

			break;

		case 2:

			// Interactive page: once enabled, four TextViews act as buttons, and each reveals one
			// hidden child and plays a clip.
			wrapperLayout = (RelativeLayout) inflater.inflate(
					R.layout.tabinjsc5final, null);
			// Final copy so the anonymous click listeners can reach this layout.
			final RelativeLayout frame = wrapperLayout;
			
			Potentuseful = (TextView) wrapperLayout
					.findViewById(R.id.textpotentuseful);
			Potentdisease = (TextView) wrapperLayout
					.findViewById(R.id.textpodiseasecausing);
			Weakuseful = (TextView) wrapperLayout
					.findViewById(R.id.textwealordeaduseful);
			Weakdisease = (TextView) wrapperLayout
					.findViewById(R.id.textweakordeaddisease);
			
			// A disabled view does not fire its click listener, so clicks are ignored until
			// enableButton runs.
			Potentuseful.setEnabled(false);
			Potentdisease.setEnabled(false);
			Weakuseful.setEnabled(false);
			Weakdisease.setEnabled(false);

			potentUSE = (ImageView) wrapperLayout.findViewById(R.id.potentusefulYELLOW);
			potentUSERED = (ImageView) wrapperLayout.findViewById(R.id.potentusefulRED);
			potentDISEASE = (ImageView) wrapperLayout.findViewById(R.id.potentdiseaseYELLOW);
			potentDISEASERED = (ImageView) wrapperLayout.findViewById(R.id.potentdiseaseRED);
			weakUSE = (ImageView) wrapperLayout.findViewById(R.id.weakordeadusefulYELLOW);
			weakUSERED = (ImageView) wrapperLayout.findViewById(R.id.weakordeadusefulRED);
			weakDISEASE = (ImageView) wrapperLayout.findViewById(R.id.weakordeadYELLOW);
			weakDISEASEGREEN = (ImageView) wrapperLayout.findViewById(R.id.weakordeadGREEN);
			
			// Each YELLOW view gets t2_06_img_01, each RED view t2_06_img_02 and the GREEN view
			// t2_06_img_03.
			MediaHelper.applyBackground(potentUSE,
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_06_img_01")));
			MediaHelper.applyBackground(potentUSERED,
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_06_img_02")));
			MediaHelper.applyBackground(potentDISEASE,
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_06_img_01")));
			MediaHelper.applyBackground(potentDISEASERED,
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_06_img_02")));
			MediaHelper.applyBackground(weakUSE,
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_06_img_01")));
			MediaHelper.applyBackground(weakUSERED,
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_06_img_02")));
			MediaHelper.applyBackground(weakDISEASEGREEN,
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_06_img_03")));
			MediaHelper.applyBackground(weakDISEASE,
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_06_img_01")));
			
			
			MediaHelper.applyBackground(wrapperLayout.getChildAt(8),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_06_img_04")));

			// Hides every child; the helper returns the next index
			for (int i = 0; i < wrapperLayout.getChildCount(); i = EditTextUtil.nextIndex(wrapperLayout, i, 0f, i, 1)) {
			}
			// After every child is hidden, child 8 is the only view visible when the page appears.
			wrapperLayout.getChildAt(8).setAlpha(1f);

			Runnable enableButton = new Runnable() {
				
				@Override
				public void run() {
					// Enables the four TextViews held in the fields when it runs; if the page was
					// rebuilt within the 12 seconds, these are the newer page's views.
					Potentuseful.setEnabled(true);
					Potentdisease.setEnabled(true);
					Weakuseful.setEnabled(true);
					Weakdisease.setEnabled(true);
				}
			};
			// The delay counts from instantiation, not from when the page is shown. The fades
			// below end at 6000 ms, so the buttons unlock six seconds after the last fade
			// finishes.
			handlerBtn.postDelayed(enableButton, 12000);
	
			
			// Fade sequence, one second each: child 17 from 1000 ms; children 0, 2 and 3 from 2000
			// ms; 4, 6 and 7 from 3000 ms; 9, 11 and 12 from 4000 ms; 13, 15 and 16 from 5000 ms.
			// Among children 0 to 17 this leaves only 1, 5, 10 and 14 transparent, and those are
			// the four children the click handlers reveal.
			mSetAlpha = new AnimatorSet();
			mSetAlpha.play(
					ObjectAnimator.ofFloat(wrapperLayout.getChildAt(17), "alpha",
							0, 1));
			mSetAlpha.setDuration(1000);
			mSetAlpha.setStartDelay(1000);
			mSetAlpha.start();
			
			mSetAlpha = new AnimatorSet();
			mSetAlpha.play(
					ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(0),"alpha",
							new float[]{0, 1},mSetAlpha,wrapperLayout,2),"alpha",
							new float[]{0, 1},mSetAlpha,wrapperLayout,3),"alpha",
							new float[]{0, 1}
					
					));
			mSetAlpha.setDuration(1000);
			mSetAlpha.setStartDelay(2000);
			mSetAlpha.start();
			
			mSetAlpha = new AnimatorSet();
			mSetAlpha.play(
					ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(4),"alpha",
							new float[]{0, 1},mSetAlpha,wrapperLayout,6),"alpha",
							new float[]{0, 1},mSetAlpha,wrapperLayout,7),"alpha",
							new float[]{0, 1}

					));
			mSetAlpha.setDuration(1000);
			mSetAlpha.setStartDelay(3000);
			mSetAlpha.start();
			
			mSetAlpha = new AnimatorSet();
			
			mSetAlpha.play(
					ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(9),"alpha",
							new float[]{0, 1},mSetAlpha,wrapperLayout,11),"alpha",
							new float[]{0, 1},mSetAlpha,wrapperLayout,12),"alpha",
							new float[]{0, 1}
					
					));
			mSetAlpha.setDuration(1000);
			mSetAlpha.setStartDelay(4000);
			mSetAlpha.start();

			mSetAlpha = new AnimatorSet();
			
			mSetAlpha.play(
					ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(13),"alpha",
							new float[]{0, 1},mSetAlpha,wrapperLayout,15),"alpha",
							new float[]{0, 1},mSetAlpha,wrapperLayout,16),"alpha",
							new float[]{0, 1}
					
					));
			mSetAlpha.setDuration(1000);
			mSetAlpha.setStartDelay(5000);
			mSetAlpha.start();

			// Reveals child 1 and plays clip 10. The child is found through frame, while potentUSE
			// is read from the field at click time.
			Potentuseful.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					potentUSE.setVisibility(View.INVISIBLE);
					frame.getChildAt(1).setAlpha(1f);
					playAssociatedComponents(10);
				}
			});
			// Reveals child 10 and plays the same clip 10.
			Potentdisease.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					potentDISEASE.setVisibility(View.INVISIBLE);
					frame.getChildAt(10).setAlpha(1f);
					playAssociatedComponents(10);
				}
			});
			// Reveals child 5, again with clip 10.
			Weakuseful.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					weakUSE.setVisibility(View.INVISIBLE);
					frame.getChildAt(5).setAlpha(1f);
					playAssociatedComponents(10);
				}
			});
			// The fourth TextView reveals child 14 and plays clip 9 instead of 10. It also
			// disables the other three TextViews and leaves itself enabled, so clicking it again
			// repeats these steps.
			Weakdisease.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					weakDISEASE.setVisibility(View.INVISIBLE);
					frame.getChildAt(14).setAlpha(1f);
					playAssociatedComponents(9);
					Potentuseful.setEnabled(false);
					Potentdisease.setEnabled(false);
					Weakuseful.setEnabled(false);
				}
			});

			
			
			break;

		case 3:
			// Uses page 1's item set: children 2–17 get the same sizes and images and the same
			// tilts except child 17. Children 18 to 20 are added for later steps.
			wrapperLayout = (RelativeLayout) inflater.inflate(
					R.layout.tabinjsc4, null);
			
			mSet = new AnimatorSet();
			MediaHelper.applyBackground(wrapperLayout.getChildAt(0),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_09")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(1),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_10")));
			wrapperLayout.getChildAt(1).setAlpha(0f);
			
			
			
			// Child 1 is shrunk to 90% and stays transparent until the swap at 11500 ms.
			wrapperLayout.getChildAt(1).setScaleX(0.9f);
			wrapperLayout.getChildAt(1).setScaleY(0.9f);
			
			
			wrapperLayout.getChildAt(0).setAlpha(0f);
			wrapperLayout.getChildAt(1).setAlpha(0f);
			
			wrapperLayout.getChildAt(2).setScaleX(0.3f);
			wrapperLayout.getChildAt(2).setScaleY(0.3f);
			wrapperLayout.getChildAt(2).setRotationX(50f);
			wrapperLayout.getChildAt(2).setRotationY(25f);
			
			wrapperLayout.getChildAt(3).setScaleX(0.3f);
			wrapperLayout.getChildAt(3).setScaleY(0.3f);
			
			wrapperLayout.getChildAt(4).setScaleX(0.3f);
			wrapperLayout.getChildAt(4).setScaleY(0.3f);
			
			wrapperLayout.getChildAt(5).setScaleX(0.3f);
			wrapperLayout.getChildAt(5).setScaleY(0.3f);
			wrapperLayout.getChildAt(5).setRotationX(50f);
			
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 6, 0.3f, 6, 0.3f);

			wrapperLayout.getChildAt(6).setRotationX(50f);

			wrapperLayout.getChildAt(7).setScaleX(0.3f);
			wrapperLayout.getChildAt(7).setScaleY(0.3f);
			wrapperLayout.getChildAt(7).setRotationX(150f);
			
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 8, 0.3f, 8, 0.3f);

			wrapperLayout.getChildAt(8).setRotationX(30f);

			wrapperLayout.getChildAt(9).setScaleX(0.3f);
			wrapperLayout.getChildAt(9).setScaleY(0.3f);
			wrapperLayout.getChildAt(9).setRotationX(180f);

			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 10, 0.3f, 10, 0.3f);
			wrapperLayout.getChildAt(10).setRotationX(50f);

			wrapperLayout.getChildAt(11).setScaleX(0.3f);
			wrapperLayout.getChildAt(11).setScaleY(0.3f);
			
			wrapperLayout.getChildAt(12).setScaleX(0.3f);
			wrapperLayout.getChildAt(12).setScaleY(0.3f);
			
			wrapperLayout.getChildAt(13).setScaleX(0.3f);
			wrapperLayout.getChildAt(13).setScaleY(0.3f);
			wrapperLayout.getChildAt(13).setRotationX(50f);

			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 14, 0.3f, 14, 0.3f);
			wrapperLayout.getChildAt(14).setRotationX(50f);

			wrapperLayout.getChildAt(15).setScaleX(0.3f);
			wrapperLayout.getChildAt(15).setScaleY(0.3f);
			wrapperLayout.getChildAt(15).setRotationX(150f);

			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 16, 0.3f, 16, 0.3f);
			wrapperLayout.getChildAt(16).setRotationX(30f);

			wrapperLayout.getChildAt(17).setScaleX(0.3f);
			wrapperLayout.getChildAt(17).setScaleY(0.3f);

			
			MediaHelper.applyBackground(wrapperLayout.getChildAt(2),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(3),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(4),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(5),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(10),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(11),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(12),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(13),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_red")));

			MediaHelper.applyBackground(wrapperLayout.getChildAt(6),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_5")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(7),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_5")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(8),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_5")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(9),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_5")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(14),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_4")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(15),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_4")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(16),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_4")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(17),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_05_img_4")));
			
			// getScreenPosition returns an {x, y} pair. Child 18 is placed there while transparent
			// and fades in at 11500 ms.
			wrapperLayout.getChildAt(18).setAlpha(0f);
			int pos[] = MediaHelper.getScreenPosition(450, 120);
			wrapperLayout.getChildAt(18).setX(pos[0]);
			wrapperLayout.getChildAt(18).setY(pos[1]);					
			MediaHelper.applyBackground(wrapperLayout.getChildAt(18),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_07")));
			
			
			// Children 19 and 20 get their images now but stay transparent until the fade at 14000
			// ms.
			wrapperLayout.getChildAt(19).setAlpha(0f);
			MediaHelper.applyBackground(wrapperLayout.getChildAt(19),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_11")));
			
			wrapperLayout.getChildAt(20).setAlpha(0f);
			MediaHelper.applyBackground(wrapperLayout.getChildAt(20),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_12")));
			
			
			
			
			// Timeline from creation: child 0 fades in from 500 to 1500 ms; both groups slide in
			// from 9500 to 10000 ms; at 11500 ms child 0 and children 2–17 fade out while 1 and 18
			// fade in; child 18 slides at 12000 ms; at 14000 ms children 1 and 18 give way to 19
			// and 20; at 15000 ms both groups return.
			mSet = new AnimatorSet();
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 0, 0.9f, 0, 0.9f);
			mSet.play(ObjectAnimator.ofFloat(wrapperLayout.getChildAt(0), "alpha", 0, 1));
			mSet.setDuration(1000);
			mSet.setStartDelay(500);
			mSet.start();
			
			mSetTab = new AnimatorSet();
			
			// The left group lands further right than on page 1, between 221 and 320; for example
			// child 2 ends at 320 and child 9 at 225.
			mSetTab.play(
					ObjectAnimator
							.ofFloat( 
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(2),"X",
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(320)},mSetTab,wrapperLayout,3),"X",
							new float[]{MediaHelper.getScaledWidth(1),
						MediaHelper.getScaledWidth(290)},mSetTab,wrapperLayout,4),"X",
							new float[]{MediaHelper.getScaledWidth(1),
						MediaHelper.getScaledWidth(298)},mSetTab,wrapperLayout,5),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
						MediaHelper.getScaledWidth(295)},mSetTab,wrapperLayout,6),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
						MediaHelper.getScaledWidth(247)},mSetTab,wrapperLayout,7),"X",
							new float[]{MediaHelper.getScaledWidth(1),
						MediaHelper.getScaledWidth(222)},mSetTab,wrapperLayout,8),"X",
							new float[]{MediaHelper.getScaledWidth(1),
						MediaHelper.getScaledWidth(221)},mSetTab,wrapperLayout,9),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
						MediaHelper.getScaledWidth(225)}));
			
			mSetTab.setDuration(500);
			mSetTab.setStartDelay(9500);
			mSetTab.start();
			
			// The right group lands between 300 and 355; for example child 10 ends at 352 and
			// child 15 at 309.
			mSetTab = new AnimatorSet();
			mSetTab.play(
					ObjectAnimator
							.ofFloat( 
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(10),"X",
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(352)},mSetTab,wrapperLayout,11),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(347)},mSetTab,wrapperLayout,12),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(349)},mSetTab,wrapperLayout,13),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(355)},mSetTab,wrapperLayout,14),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(300)},mSetTab,wrapperLayout,15),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(309)},mSetTab,wrapperLayout,16),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(302)},mSetTab,wrapperLayout,17),"X",	
							new float[]{MediaHelper.getScaledWidth(800),
							MediaHelper.getScaledWidth(305)}
							));
			mSetTab.setDuration(500);
			mSetTab.setStartDelay(9500);
			mSetTab.start();

			
			// Nineteen targets in one chain. Child 0 and children 2–17 fade from 1 to 0, then
			// indices 1 and 18 take the last two pairs and fade from 0 to 1. Changing the order of
			// a pair or of the index list changes which views disappear.
			mSetAlpha = new AnimatorSet();
			
			mSetAlpha.play(
		ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
		wrapperLayout.getChildAt(0),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,2),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,3),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,4),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,5),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,6),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,7),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,8),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,9),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,10),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,11),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,12),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,13),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,14),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,15),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,16),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,17),"alpha",
			new float[]{1, 0},mSetAlpha,wrapperLayout,1),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,18),"alpha",
			new float[]{0, 1})
			
			);
			mSetAlpha.setDuration(1000);
			mSetAlpha.setStartDelay(11500);
			mSetAlpha.start();
			
			
			// Only the x from getScreenPosition is used. Child 18 moves left from the x for 450 to
			// the x for 400 and keeps the y set earlier.
			mSetAlpha = new AnimatorSet();
			mSetAlpha.play(ObjectAnimator.ofFloat(wrapperLayout.getChildAt(18),"X",MediaHelper.getScreenPosition(450, 0)[0],MediaHelper.getScreenPosition(400, 0)[0]));
			mSetAlpha.setDuration(1000);
			mSetAlpha.setStartDelay(12000);
			mSetAlpha.start();
			
			
			
  			// Set before the fade at 14000 ms so child 19 appears already at 90% size.
  			wrapperLayout.getChildAt(19).setScaleX(0.9f);
			wrapperLayout.getChildAt(19).setScaleY(0.9f);
			
			// At 14000 ms children 1 and 18 fade out and children 19 and 20 fade in over one
			// second.
			mSetAlpha = new AnimatorSet();
			mSetAlpha.play(
					ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(1),"alpha",new float[]{1, 0},mSetAlpha,wrapperLayout,18),"alpha",
					new float[]{1, 0},mSetAlpha,wrapperLayout,19),"alpha",
					new float[]{0, 1},mSetAlpha,wrapperLayout,20),"alpha",
					new float[]{0, 1})
					
					);
			mSetAlpha.setDuration(1000);
			mSetAlpha.setStartDelay(14000);
			mSetAlpha.start();

			// Sixteen pairs: first a 0→1 alpha for each of children 2 to 9, then index 2 again
			// starts an X pair for each of 2 to 9. The slide starts again from getScaledWidth(1)
			// while the group is still transparent after the fade at 11500 ms, and ends between
			// 150 and 220.
			mSetAlpha = new AnimatorSet();
			mSetAlpha.play(
					ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(2),"alpha", new float[]{0, 1},mSetAlpha,wrapperLayout,3),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,4),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,5),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,6),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,7),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,8),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,9),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,2),"X",
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(214)},mSetAlpha,wrapperLayout,3),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(215)},mSetAlpha,wrapperLayout,4),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(217)},mSetAlpha,wrapperLayout,5),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(220)},mSetAlpha,wrapperLayout,6),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(150)},mSetAlpha,wrapperLayout,7),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(152)},mSetAlpha,wrapperLayout,8),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(151)},mSetAlpha,wrapperLayout,9),"X",	
							new float[]{MediaHelper.getScaledWidth(1),
							MediaHelper.getScaledWidth(155)}
					
					
					
					));
			mSetAlpha.setDuration(500);
			mSetAlpha.setStartDelay(15000);
			mSetAlpha.start();
			
			// Same for children 10 to 17: they fade in and slide from getScaledWidth(800) to
			// between 385 and 459; for example child 10 ends at 452.
			mSetAlpha = new AnimatorSet();
			mSetAlpha.play(
					ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(10),"alpha", new float[]{0, 1},mSetAlpha,wrapperLayout,11),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,12),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,13),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,14),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,15),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,16),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,17),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,10),"X",
								new float[]{MediaHelper.getScaledWidth(800),
								MediaHelper.getScaledWidth(452)},mSetAlpha,wrapperLayout,11),"X",	
								new float[]{MediaHelper.getScaledWidth(800),
								MediaHelper.getScaledWidth(457)},mSetAlpha,wrapperLayout,12),"X",	
								new float[]{MediaHelper.getScaledWidth(800),
								MediaHelper.getScaledWidth(459)},mSetAlpha,wrapperLayout,13),"X",	
								new float[]{MediaHelper.getScaledWidth(800),
								MediaHelper.getScaledWidth(455)},mSetAlpha,wrapperLayout,14),"X",	
								new float[]{MediaHelper.getScaledWidth(800),
								MediaHelper.getScaledWidth(398)},mSetAlpha,wrapperLayout,15),"X",	
								new float[]{MediaHelper.getScaledWidth(800),
								MediaHelper.getScaledWidth(385)},mSetAlpha,wrapperLayout,16),"X",	
								new float[]{MediaHelper.getScaledWidth(800),
								MediaHelper.getScaledWidth(395)},mSetAlpha,wrapperLayout,17),"X",	
								new float[]{MediaHelper.getScaledWidth(800),
								MediaHelper.getScaledWidth(400)}
						
						
						
						
						));
			mSetAlpha.setDuration(500);
			mSetAlpha.setStartDelay(15000);
			mSetAlpha.start();
			
						
		
			
			break;
		case 4:
			// Every child in this layout starts transparent through the same helper loop; only the
			// sets below make children visible.
			wrapperLayout = (RelativeLayout) inflater.inflate(
					R.layout.tabinjsc5, null);
			for (int i = 0; i < wrapperLayout.getChildCount(); i = EditTextUtil.nextIndex(wrapperLayout, i, 0f, i, 1)) {

			}
			// Only the width is scaled, to 80%.
			wrapperLayout.getChildAt(0).setScaleX(0.8f);
			MediaHelper.applyBackground(wrapperLayout.getChildAt(0),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_02")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(1),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_03")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(2),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_04")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(3),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_05")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(4),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_07_img_06")));

			// Children 9 and 10 are turned 20 degrees counter-clockwise in the plane of the
			// screen.
			wrapperLayout.getChildAt(9).setRotation(-20);
			wrapperLayout.getChildAt(10).setRotation(-20);

			// Child 0 and child 13 fade in together from 1000 to 2000 ms.
			mSet = new AnimatorSet();
			mSet.play(
					ObjectAnimator.ofFloat(ViewHelper.animateAndGetChild(wrapperLayout.getChildAt(0), "alpha", new float[]{0, 1},mSet,wrapperLayout,13), "alpha", 0, 1));
			mSet.setDuration(1000);
			mSet.setStartDelay(1000);
			mSet.start();
			
			
			// At 12000 ms child 0 moves x from getScaledHeight(180) to getScaledHeight(350), and
			// child 13 from 280 to 465: shifts of 170 and 185 input units. The lowercase "x" maps
			// to the same setX setter as "X".
			mSet = new AnimatorSet();
			mSet.play(	ObjectAnimator.ofFloat(ViewHelper.animateAndGetChild(wrapperLayout.getChildAt(0), "x", new float[]{MediaHelper.getScaledHeight(180), MediaHelper.getScaledHeight(350)},mSet,wrapperLayout,13),
					"x",MediaHelper.getScaledHeight(280), MediaHelper.getScaledHeight(465)));
			mSet.setDuration(1000);
			mSet.setStartDelay(12000);
			mSet.start();
			
			// At 13000 ms children 1 to 12 fade in together; this is the latest-starting animation
			// on this page.
			AnimatorSet mSetanimation = new AnimatorSet();
			mSetanimation.play(
					ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(1),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,2),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,3),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,4),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,5),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,6),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,7),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,8),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,9),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,5),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,10),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,11),"alpha",
			new float[]{0, 1},mSetanimation,wrapperLayout,12),"alpha",
			new float[]{0, 1}));
			
			mSetanimation.setDuration(1000);
			mSetanimation.setStartDelay(13000);
			mSetanimation.start();
			
			
			
			break;
		case 5:

			// Layout with three touch targets, children 1, 3 and 5. Each one shows a matching
			// image (2, 4 or 6) and a set of overlays from children 7–12.
			wrapperLayout = (RelativeLayout) inflater.inflate(
					R.layout.tabinjsc6, null);

			for (int i = 0; i < wrapperLayout.getChildCount(); i = EditTextUtil.nextIndex(wrapperLayout, i, 0f, i, 1)) {
			}
			// A disabled view gets neither OnTouchListener callbacks nor clicks, so the touch
			// handlers below do nothing until enableTabs06 runs.
			for (int j = 1; j <= 6; j++) {
				wrapperLayout.getChildAt(j).setEnabled(false);
			}
			final RelativeLayout frame1 = wrapperLayout;
			Runnable enableTabs06 = new Runnable() {
				
				@Override
				public void run() {
					// Uses frame1, so it enables the children of the page that posted it, even if
					// that page has since been destroyed.
					for (int j = 1; j <= 6; j++) {
						frame1.getChildAt(j).setEnabled(true);
					}
				}
			};
			// The fades below finish at 5000 ms, so the touch targets unlock eleven seconds after
			// the last fade.
			handlerBtn.postDelayed(enableTabs06, 16000);
			
			// Child 0 is scaled to 80% here, and children 3 to 6 to 90% below.
			android.support.v4.media.CommonHelper.scaleChildXAndY(wrapperLayout, 0, 0.8f, 0, 0.8f);
			MediaHelper.applyBackground(wrapperLayout.getChildAt(0),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_08_img_03")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(1),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_08_img_05")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(2),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_08_img_06")));
			wrapperLayout.getChildAt(3).setScaleX(0.9f);
			wrapperLayout.getChildAt(3).setScaleY(0.9f);
			MediaHelper.applyBackground(wrapperLayout.getChildAt(3),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_08_img_07")));
			
			wrapperLayout.getChildAt(4).setScaleX(0.9f);
			wrapperLayout.getChildAt(4).setScaleY(0.9f);
			MediaHelper.applyBackground(wrapperLayout.getChildAt(4),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_08_img_08")));

			wrapperLayout.getChildAt(5).setScaleX(0.9f);
			wrapperLayout.getChildAt(5).setScaleY(0.9f);
			MediaHelper.applyBackground(wrapperLayout.getChildAt(5),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_08_img_09")));
			
			wrapperLayout.getChildAt(6).setScaleX(0.9f);
			wrapperLayout.getChildAt(6).setScaleY(0.9f);
			MediaHelper.applyBackground(wrapperLayout.getChildAt(6),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_08_img_10")));

			// Fades at 1000, 2000, 3000 and 4000 ms for children 0, 1, 3 and 5. Children 2, 4, 6
			// and 7–12 stay transparent until a touch reveals them.
			mSet = new AnimatorSet();
			mSet.play(ObjectAnimator.ofFloat(wrapperLayout.getChildAt(0),
					"alpha", 0, 1));
			mSet.setDuration(1000);
			mSet.setStartDelay(1000);
			mSet.start();

			mSet = new AnimatorSet();
			mSet.play(ObjectAnimator.ofFloat(wrapperLayout.getChildAt(1),
					"alpha", 0, 1));
			mSet.setDuration(1000);
			mSet.setStartDelay(2000);
			mSet.start();

			mSet = new AnimatorSet();
			mSet.play(ObjectAnimator.ofFloat(wrapperLayout.getChildAt(3),
					"alpha", 0, 1));
			mSet.setDuration(1000);
			mSet.setStartDelay(3000);
			mSet.start();

			mSet = new AnimatorSet();
			mSet.play(ObjectAnimator.ofFloat(wrapperLayout.getChildAt(5),
					"alpha", 0, 1));
			mSet.setDuration(1000);
			mSet.setStartDelay(4000);
			mSet.start();

			// TOUCH

			wrapperLayout.getChildAt(1).setOnTouchListener(
					new View.OnTouchListener() {
						
						@SuppressLint("NewApi")
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// On ACTION_DOWN only, touching child 1 shows children 2, 3, 5 and 7
							// and hides 4, 6 and 8–12; child 1's own alpha is left unchanged.
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								frame1.getChildAt(2).setAlpha(1f);
								frame1.getChildAt(3).setAlpha(1f);
								frame1.getChildAt(4).setAlpha(0f);
								frame1.getChildAt(5).setAlpha(1f);
								frame1.getChildAt(6).setAlpha(0f);
								frame1.getChildAt(7).setAlpha(1f);
								frame1.getChildAt(8).setAlpha(0f);
								frame1.getChildAt(9).setAlpha(0f);
								frame1.getChildAt(10).setAlpha(0f);
								frame1.getChildAt(11).setAlpha(0f);
								frame1.getChildAt(12).setAlpha(0f);
							}
							// Returning false leaves the event to the view's own onTouchEvent.
							return false;
						}

					});

			wrapperLayout.getChildAt(3).setOnTouchListener(
					new View.OnTouchListener() {

						@SuppressLint("NewApi")
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Touching child 3 shows 1, 4, 5, 8 and 9 and hides 2, 6, 7 and 10–12.
							// So after any touch at most one of children 2, 4 and 6 is visible.
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								frame1.getChildAt(1).setAlpha(1f);
								frame1.getChildAt(2).setAlpha(0f); 
								frame1.getChildAt(4).setAlpha(1f);
								frame1.getChildAt(5).setAlpha(1f);
								frame1.getChildAt(6).setAlpha(0f);
								frame1.getChildAt(7).setAlpha(0f);
								frame1.getChildAt(8).setAlpha(1f);
								frame1.getChildAt(9).setAlpha(1f);
								frame1.getChildAt(10).setAlpha(0f);
								frame1.getChildAt(11).setAlpha(0f);
								frame1.getChildAt(12).setAlpha(0f);
							}
							return false;
						}

					});

			wrapperLayout.getChildAt(5).setOnTouchListener(
					new View.OnTouchListener() {

						@SuppressLint("NewApi")
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Touching child 5 shows 1, 3, 6 and 10–12 and hides 2, 4 and 7–9.
							// Each of the three handlers also shows the other two touch targets
							// again.
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								frame1.getChildAt(1).setAlpha(1f); 
								frame1.getChildAt(2).setAlpha(0f);
								frame1.getChildAt(3).setAlpha(1f);
								frame1.getChildAt(4).setAlpha(0f); 
								frame1.getChildAt(6).setAlpha(1f);
								frame1.getChildAt(7).setAlpha(0f);
								frame1.getChildAt(8).setAlpha(0f);
								frame1.getChildAt(9).setAlpha(0f);
								frame1.getChildAt(10).setAlpha(1f);
								frame1.getChildAt(11).setAlpha(1f);
								frame1.getChildAt(12).setAlpha(1f);
							}
							return false;
						}

					});

			break;
		case 6:

			// Closing page: every child starts transparent, and children 0 to 6 fade in together
			// from 2000 to 3000 ms; only children 0 and 1 get images here.
			wrapperLayout = (RelativeLayout) inflater.inflate(
					R.layout.tabinjsc7, null);

			for (int i = 0; i < wrapperLayout.getChildCount(); i = EditTextUtil.nextIndex(wrapperLayout, i, 0f, i, 1)) {

			}

			MediaHelper.applyBackground(wrapperLayout.getChildAt(0),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_08_img_11")));
			MediaHelper.applyBackground(wrapperLayout.getChildAt(1),
					new BitmapDrawable(context.getResources(),
							MediaHelper.loadImage("t2_08_img_12")));

		
			mSetAlpha = new AnimatorSet();
			
			mSetAlpha.play(
					ObjectAnimator.ofFloat(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(ViewHelper.animateAndGetChild(
					wrapperLayout.getChildAt(0),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,1),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,2),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,3),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,4),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,5),"alpha",
			new float[]{0, 1},mSetAlpha,wrapperLayout,6),"alpha",
			new float[]{0, 1})
			
			);
			mSetAlpha.setDuration(1000);
			mSetAlpha.setStartDelay(2000);
			mSetAlpha.start();


			break;
		// Positions outside 0–6 return null before addView, so no view is attached for them.
		default:
			return null;

		}
		((ViewPager) container).addView(wrapperLayout, 0);
		// The page view itself is the key object; isViewFromObject compares it and destroyItem
		// removes it.
		return wrapperLayout;
	}

	/**
	 * Identity comparison, which works because instantiateItem returns the attached view as its
	 * key.
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == ((View) arg1);
	}

	// Plays the audio clip for the given click id; other ids are ignored
	public void playAssociatedComponents(int i) {
		// Left unassigned on the default path, which returns before it is used.
		String audioToBePlayed;
		// Clip 10 is triggered by three of page 2's TextViews and clip 9 by the fourth; any other
		// id returns before MediaHelper is called.
		switch (i) {
		case 9:
			audioToBePlayed = "cbse_g08_s02_l02_t02_sc06_audio13b";
			break;
		case 10:
			audioToBePlayed = "cbse_g08_s02_l02_t02_sc06_audio13c";
			break;
		default:
			return;
		}
		MediaHelper.playAudio(audioToBePlayed);
	}

	/**
	 * Returning null tells ViewPager there is no adapter state to save or restore.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	/**
	 * Because getItemPosition returns -2, this destroys every live page and instantiates it again.
	 * That restarts the page's timeline and, for positions 2 and 5, posts another enabling
	 * runnable on handlerBtn.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}
}
