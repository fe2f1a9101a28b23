/*
 * Builds a screen that plays an intro, reveals five image tiles, and opens a paged popup for
 * whichever tile is tapped. The constructor inflates the layout, fills the tiles and the pager,
 * and starts a slide on the video image. When that slide ends, trans hides the video area and
 * calls initialAnimation, which fades the tiles in and only then enables them. A tile's touch-up
 * shows the popup, dims the background and moves the pager to that tile's page, and a touch-up on
 * the dimmed background hides the popup again. The pager page index, the tile number minus one and
 * the audios index all refer to the same item.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t01.sc01;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.core.view.ViewPagerCustomDuration;
import androidx.viewpager.widget.ViewPager;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomView extends MSView {
	public View bg;
	public ViewPagerCustomDuration myPager;
	private float scWidth, scHeight;
	public Bitmap img1, img2, img3, img4, img5;
	public LinearLayout indicators;
	public HorizontalScrollView flipperLayout;
	public ProgressBar mProgressBar;

	public boolean animFlag;
	public HashMap<ImageView, ArrayList<Float>> coords = new HashMap<ImageView, ArrayList<Float>>();
	public static float prevTouch;
	/**
	 * Holds the tile number (1 to 5) last pressed down. 99 matches no tile, so a touch-up that
	 * arrives before any touch-down does nothing.
	 */
	private int pressId = 99;
	public ImageView videoImg;

	private SoundPool soundPoolClick;
	private int soundclickId;
	/**
	 * Lists the five tile cells in page order. cell4 is not in this list and is animated on its
	 * own in initialAnimation.
	 */
	private int btnIds[] = { R.id.cell1, R.id.cell2, R.id.cell3,
			R.id.cell5, R.id.cell6 };
	/**
	 * Indexed by pager page and by tile number minus one, so it must keep the same length and
	 * order as btnIds and the adapter's pages.
	 */
	private String audios[] = { "cbse_g08_s02_l01_to1fr1vo3",
			"cbse_g08_s02_l01_to1fr1vo4", "cbse_g08_s02_l01_to1fr1vo5",
			"cbse_g08_s02_l01_to1fr1vo6", "cbse_g08_s02_l01_to1fr1vo7" };
	
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;

	public CustomView(final Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l01_t01_sc01, null);
		addView(rootContainer);
		
		String img[][] = {
				{ "t1_01_a_img_06", "t1_01_a_img_07" },
				{ "t1_01_a_img_08", "t1_01_a_img_09" },
				{ "t1_01_a_img_10", "t1_01_a_img_11" },
				{ "t1_01_a_img_12", "t1_01_a_img_13" },
				{ "t1_01_a_img_14", "t1_01_a_img_22" } };
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		scWidth = dm.widthPixels;
		scHeight = dm.heightPixels;

		bg = rootContainer.findViewById(R.id.crpBg1);
		bg.setBackground((new BitmapDrawable(context.getResources(),
				MediaHelper.loadJpgBitmap("t1_01_a_img_17"))));
		bg.setEnabled(false);
		videoImg = (ImageView) findViewById(R.id.videoView);

		// Slides the video image in from 40 scaled units to the left after a 3000 ms delay. The
		// end of this slide is what reveals the tiles.
		trans(videoImg, MkWidgetUtil.getDpAsPerResolutionX(-40),
				0, 0, 0);
		String imgNames[] = { "t1_01_a_img_01", "t1_01_a_img_02",
				"t1_01_a_img_03", "t1_01_a_img_04", "t1_01_a_img_05" };
		// x runs across both rows, so row1's children plus row2's children after the first must
		// total at most five, or imgNames is overrun.
		int x = 0;
		ViewGroup vg1 = (TableRow) rootContainer.findViewById(R.id.row1);
		for (int k = 0; k < vg1.getChildCount(); k++) {
			ViewGroup cellView = (RelativeLayout) vg1.getChildAt(k);
			ImageView imageView = (ImageView) cellView.getChildAt(0);
			imageView
					.setImageBitmap(MediaHelper.loadJpgBitmap(imgNames[x++]));
		}
		ViewGroup vg2 = (TableRow) rootContainer.findViewById(R.id.row2);
		// Starts at 1, so row2's first child gets no image from imgNames.
		for (int k = 1; k < vg2.getChildCount(); k++) {
			ViewGroup cellView = (RelativeLayout) vg2.getChildAt(k);
			ImageView imageView = (ImageView) cellView.getChildAt(0);
			imageView
					.setImageBitmap(MediaHelper.loadJpgBitmap(imgNames[x++]));
		}

		myPager = (ViewPagerCustomDuration) rootContainer
				.findViewById(R.id.myfivepanelpager);
		ViewPagerAdapter adapter = new ViewPagerAdapter(context, rootContainer,
				img, soundPoolClick, soundclickId, myPager);
		myPager.setAdapter(adapter);
		myPager.setCurrentItem(1);
		
		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// Swiping the pager refreshes the dots, label and text for the new page and plays
				// that page's narration.
				AnimationHandler.resetIndicators(arg0, rootContainer);
				AnimationHandler.fallingLabel(arg0, rootContainer, null);
				AnimationHandler.flyingText(arg0, rootContainer);
				playAudio(audios[arg0]);
			}

		});
		
		rootContainer.findViewById(R.id.popupWindow).setClickable(true);

		bg.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Returning true on down is what lets the up event reach this listener.
				case MotionEvent.ACTION_DOWN:
					MediaHelper.releaseMainPlayer();
					createClickSound();
					return true;
				// Undoes what a tile's touch-up set: it re-enables the tiles, hides the pager and
				// popup parts, restores full opacity, and disables the background again so it
				// stops catching touches.
				case MotionEvent.ACTION_UP:
					setOtherTilesEnable(true);
					rootContainer.findViewById(R.id.myfivepanelpager).setVisibility(
							View.INVISIBLE);
					rootContainer.findViewById(R.id.descLayout)
							.setVisibility(View.INVISIBLE);
					rootContainer.findViewById(R.id.framesLayout)
							.setVisibility(View.INVISIBLE);
					rootContainer.findViewById(R.id.popupWindow)
							.setVisibility(View.INVISIBLE);
					rootContainer.getChildAt(1).setEnabled(false);
					rootContainer.getChildAt(1).setAlpha(1);
					rootContainer.getChildAt(2).setEnabled(true);
					rootContainer.getChildAt(2).setAlpha(1);
					rootContainer.findViewById(R.id.crpBg1).setEnabled(false);
					rootContainer.findViewById(R.id.tilesLayout).setAlpha(1);
					myPager.setScrollDurationFactor(1);
					return true;
				case MotionEvent.ACTION_MOVE:
					break;
				default:
					break;
				}
				return false;
			}

		});

		// Passes 1-based tile numbers, which the touch handler turns into pages with btnNum-1.
		for (int x2 = 0; x2 < btnIds.length; x2++) {
			final int k = x2;
			final int btnId = btnIds[k];
			setListenerOnTouch(btnId, k + 1);
		}
		
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l01_t1_01a");

		// When the screen is torn down, the view disposes its resources and stops any narration
		// that is playing.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Gives the pressed look, slightly shrunk and partly transparent. btnTouchUp puts it back.
	 */
	public void btnTouchDown(View v) {
		v.setScaleX((float) 0.99);
		v.setScaleY((float) 0.99);
		v.setAlpha((float) 0.6);
	}

	public void btnTouchUp(View v) {
		v.setScaleX(1);
		v.setScaleY(1);
		v.setAlpha((float) 1);
	}

	// Pivot of the tapped tile relative to the popup, as a fraction of the popup's size
	public float[] getXYPivot(int n, int xy[], int xy1[]) {
		ViewGroup vg = (LinearLayout) rootContainer.findViewById(R.id.popupWindow);
		
		// Overwrites the screen-size fields with the popup's measured size, so the popup must
		// already have been measured for the divisions below to give a usable fraction.
		scWidth = vg.getMeasuredWidth();
		scHeight = vg.getMeasuredHeight();
		float a[] = new float[2];
		// The fixed 132 and 103 are added to the tile's screen corner before the offset from the
		// popup is taken.
		float x = xy[0] + 132;
		float y = xy[1] + 103;
		float newX, newY;

		// With the tile at (100, 200), the popup at (50, 50) and a popup of 800 by 600, x is 232
		// and y is 303, giving 0.2275 and about 0.4217.
		newX = ((x - xy1[0]) * 100) / scWidth;
		newY = ((y - xy1[1]) * 100) / scHeight;
		a[0] = newX * 0.01f;
		a[1] = newY * 0.01f;
		return a;
	}

	public void setListenerOnTouch(int id, final int btnNum) {
		RelativeLayout rl = (RelativeLayout) rootContainer.findViewById(id);
		final RelativeLayout btn = rl;
		rl.setOnTouchListener(new OnTouchListener() {
			@Override
			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Records which tile went down, so that only an up on the same tile opens the
				// popup.
				case MotionEvent.ACTION_DOWN:
					MediaHelper.releaseMainPlayer();
					pressId = btnNum;
					btnTouchDown(v);
					createClickSound();
					return true;
				case MotionEvent.ACTION_UP:
					if(pressId == btnNum){
						setOtherTilesEnable(false);
						btnTouchUp(v);

						int xyBtn[] = new int[2];
						btn.getLocationOnScreen(xyBtn);
						// The popup is made visible before its screen location is read and before
						// getXYPivot reads its size.
						View popUp=rootContainer.findViewById(R.id.popupWindow);
						popUp.setVisibility(View.VISIBLE);
						int xyPopup[] = new int[2];
						popUp.getLocationOnScreen(xyPopup);
					
						// Enabling the dimmed background turns it into the tap-outside area that
						// closes the popup.
						bg.setEnabled(true);
						bg.setAlpha(0.5f);
						rootContainer.getChildAt(2).setEnabled(false);
						rootContainer.getChildAt(2).setAlpha(0.5f);
						float a[] = getXYPivot(btnNum, xyBtn, xyPopup);
						// Tile numbers 1 to 5 map to pages 0 to 4.
						myPager.setCurrentItem(btnNum-1);
						rootContainer.findViewById(R.id.tilesLayout).setAlpha(0.5f);
						AnimationHandler.fadeInContents(btnNum-1,rootContainer, a, myPager);
						playAudio(audios[btnNum-1]);
					}
					return true;
				case MotionEvent.ACTION_MOVE:
					break;
				default:
					break;
				}
				return false;
			}
		});
	}

	public void createClickSound() {
		MediaHelper.playSfx();
	}

	public void setOtherTilesEnable(boolean b) {
		for (int x = 0; x < btnIds.length; x++) {
			rootContainer.findViewById(btnIds[x]).setEnabled(b);
		}
	}

	/**
	 * Fades the five tiles in one after another, 1000 ms each and 500 ms apart, starting at 0,
	 * 500, 1000, 1500 and 2000 ms. It then fades cell4 in from 2500 ms while sliding it up 20
	 * pixels. The tiles stay disabled until cell4's fade ends at 3500 ms, when the prompt
	 * narration plays.
	 */
	@SuppressLint("NewApi")
	public void initialAnimation() {
		setOtherTilesEnable(false);
		Animation anim = null;
		View view = null;
		RelativeLayout rl;
		int x3 = 0;
		for (x3 = 0; x3 < btnIds.length; x3++) {
			final RelativeLayout parent = rl = (RelativeLayout) rootContainer
					.findViewById(btnIds[x3]);
			rl.setVisibility(View.VISIBLE);
			anim = ViewHelper.createAlphaAnimation((float) 0.0, (float) 1.0,
					1000);
			anim.setStartOffset((x3) * 500);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
					parent.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {

				}
			});

			view = (View) rl;
			view.startAnimation(anim);
		}
		RelativeLayout parent2 = (RelativeLayout) rootContainer
				.findViewById(R.id.cell4);
		parent2.setVisibility(View.VISIBLE);

		// x3 equals btnIds.length after the loop, so with five tiles cell4 starts at 2500 ms.
		long duration = (x3 + 0) * 500;
		anim = ViewHelper.createAlphaAnimation((float) 0.0, (float) 1.0, 1000);
		anim.setStartOffset(duration);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				setOtherTilesEnable(true);
				playAudio("cbse_g08_s02_l01_to1fr1vo2");
			}
		});

		view = (View) parent2;
		view.startAnimation(anim);

		ObjectAnimator animY = ObjectAnimator.ofFloat(view,
				"translationY", new float[] { 20.0f, 0 });
		animY.setStartDelay(duration);
		animY.setDuration(1000);
		AccelerateInterpolator f = new AccelerateInterpolator(0.5f);
		animY.setInterpolator(f);
		animY.start();
	}

	/**
	 * The arguments are from-x, to-x, from-y and to-y in pixels. The move waits 3000 ms, lasts
	 * 10000 ms and stays at its end position.
	 */
	public void trans(final View view, int x1, int x2, int y1, int y2) {
		Animation anim = new TranslateAnimation(x1, x2, y1, y2);
		anim.setStartOffset(3000);
		anim.setDuration(10000);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			// Ends the intro: it stops narration, removes the video area from the layout and shows
			// the background before the tiles animate in.
			@Override
			public void onAnimationEnd(Animation arg0) {
				MediaHelper.releaseMainPlayer();
				findViewById(R.id.videoLay)
						.setVisibility(View.GONE);
				bg.setVisibility(View.VISIBLE);
				initialAnimation();
			}
		});
	}
	
	public void playAudio(String audioName) {
		MediaHelper.playAudio(audioName);
	}
	
	/**
	 * Stops the current narration at once, then plays audioName 800 ms later through
	 * postThreadDelayed.
	 */
	public void setAudioHandler(final String audioName){
		MediaHelper.releaseMainPlayer();
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				playAudio(audioName);
			}
		}, 800);
	}

}
