/*
 * Builds a timed map screen: it inflates a layout, looks up thirteen locator images and several
 * overlay layouts, loads their bitmaps, then schedules all entrance and exit animations at once
 * from the constructor, using start offsets counted from construction. The constructor order
 * matters, because getComponentIds fills the view fields that setAsset and declareAnimation
 * dereference. Narration starts alongside the animations, and a screen-destroy listener clears
 * animation and releases the main player. The locator, locatorId and locatorImg arrays are paired
 * by index, so all three must keep the same length and order.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc02;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.MediaHelper;

public class CustomViewScreen2 extends MSView {
  private LayoutInflater mInflater;
  private RelativeLayout rootContainer;
  public ImageView[] locator = new ImageView[13];
  public int[] locatorId =
      new int[] {
        R.id.locator1,
        R.id.locator2,
        R.id.locator3,
        R.id.locator4,
        R.id.locator5,
        R.id.locator6,
        R.id.locator7,
        R.id.locator8,
        R.id.locator9,
        R.id.locator10,
        R.id.locator11,
        R.id.locator12,
        R.id.locator13
      };
  /**
   * The first seven locators share one image and form the first animation group; indices 7 to 12
   * each have their own image and form the second group in declareAnimation.
   */
  public String[] locatorImg =
      new String[] {
        "t2_02_02",
        "t2_02_02",
        "t2_02_02",
        "t2_02_02",
        "t2_02_02",
        "t2_02_02",
        "t2_02_02",
        "t2_02_08",
        "t2_02_06",
        "t2_02_07",
        "t2_02_09",
        "t2_02_04",
        "t2_02_05"
      };
  public ImageView imgMap;
  public TextView mapOst;
  private RelativeLayout ostLay, ostLay2, belowLay, lawLay, policyLay;
  public ImageView tribalImg;

  public CustomViewScreen2(final Context cntext) {
    super(cntext);
    mInflater = (LayoutInflater) cntext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc02, null);
    addView(rootContainer);

    getComponentIds();
    setAsset();
    declareAnimation();

    ((ScreenBrowseActivity) cntext).lessonPrefs.getClass();
    // Sets the flag that CustomViewScreen3_main reads through Prefs.isMySwar() to decide whether
    // its icons wait for narration before becoming clickable.
    Prefs.setMySwar(true);
    MediaHelper.triggerRedraw();
    // The completion callback is empty, so nothing on this screen waits for the narration to end;
    // all timing comes from animation offsets and postDelayed.
    MediaHelper.playMusic(
        "cbse_g08_s02_l07_t02_sc02_vo",
        new MediaPlayer.OnCompletionListener() {
          @Override public void onCompletion(MediaPlayer mediaPlayer) {
          }
        });

    // On destroy, disposeAll runs first, then this view's animation is cleared and the main player
    // is released.
    MediaHelper.setScreenListener(
        new MediaHelper.ScreenDestroyListener() {
          @Override public void onScreenDestroy() {
            CustomViewScreen2.this.disposeAll();
            CustomViewScreen2.this.clearAnimation();
            MediaHelper.releaseMainPlayer();
          }
        });
  }

  /**
   * Offsets count from the constructor call: mapOst fades in at 5000 ms, locators 0 to 6 pop up at
   * 5500 + i*200 (5500 to 6700 ms), belowLay fades out at 8500 ms, tribalImg slides in at 9000 ms
   * and ostLay appears at 10000 ms.
   */
  private void declareAnimation() {
    fade(mapOst, 0, 1f, 400, 5000);
    for (int i = 0; i < 7; i++)
      fadeScale(locator[i], 0, 1, 0, 1, 0, 1, 0.5f, 1f, 300, 5500 + i * 200);

    fade(belowLay, 1, 0, 1000, 8500);
    transFade(tribalImg, 0, 1f, 0, 0, 20, 0, 600, 9000);

    fade(ostLay, 0, 1f, 400, 10000);
    // The offset uses the absolute index, so i = 7 starts at 10500 + 1400 = 11900 ms and i = 12 at
    // 12900 ms.
    for (int i = 7; i < locator.length; i++)
      fadeScale(locator[i], 0, 1, 0, 1, 0, 1, 0.5f, 1f, 300, 10500 + (i * 200));

		// Pivot (0.5, 0.5) grows policyLay from its centre, while the locators use (0.5, 1) and
		// grow from their bottom centre.
		fadeScale(policyLay, 0, 1, 0, 1, 0, 1, 0.5f, 0.5f, 700, 19600);

		// Hides ostLay at 19600 ms, as policyLay starts to grow; view alpha 0 hides it even though
		// its fill-after fade holds the animation alpha at 1.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				ostLay.setAlpha(0f);
			}
		}, 19600);

		// lawLay follows 350 ms later, at 19950 ms, with the same 700 ms centre growth.
		fadeScale(lawLay, 0, 1, 0, 1, 0, 1, 0.5f, 0.5f, 700, 19950);

		// ostLay2 moves from 20 px above its place down into it while fading in, starting at 23000
		// ms.
		transFade(ostLay2, 0, 1f, 0, 0, -20, 0, 400, 23000);

		// Also fires at 19600 ms; the fades inside use offset 0, so they begin when the runnable
		// runs, dimming tribalImg to 0.1 and hiding locators 7 to 12 over 200 ms.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				fade(tribalImg, 1, .1f, 700, 0);
				for (int i = 7; i < locator.length; i++)
					fade(locator[i], 1, 0f, 200, 0);
			}
		}, 19600);
	}

  /**
   * Makes the view visible at once, then fades alpha from strt to end after startOffset ms;
   * fill-after keeps the final alpha, so a fade to 0 leaves the view invisible while it is still
   * VISIBLE.
   */
  private void fade(
      final View vw,
      int strt,
      float end,
      int duration,
      int startOffset) {
    vw.setVisibility(VISIBLE);
    Animation anim_01 = new AlphaAnimation(strt, end);
    anim_01.setDuration(duration);
    anim_01.setStartOffset(startOffset);
    anim_01.setFillAfter(true);
    vw.startAnimation(anim_01);
  }

  /**
   * Grows the view from zero to full size in both axes over duration ms after startOffset ms,
   * around a pivot given as fractions of its own width and height.
   */
  private void fadeScale(
      final View vw,
      int strtalpha,
      int endalpha,
      int xstart,
      int xend,
      int ystart,
      int yend,
      float px,
      float py,
      int duration,
      int startOffset) {
    vw.setVisibility(VISIBLE);
    Animation anim_03 = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, px,
        Animation.RELATIVE_TO_SELF, py);
    anim_03.setDuration(duration);
    anim_03.setStartOffset(startOffset);
    anim_03.setFillAfter(true);

    vw.startAnimation(anim_03);
  }

  /**
   * Each findViewById result is cast without a null check, so every id must exist in the inflated
   * layout, or a later call on that field throws.
   */
  private void getComponentIds() {
    for (int i = 0; i < locator.length; i++) {
      locator[i] = (ImageView) rootContainer.findViewById(locatorId[i]);

    }
    ostLay = (RelativeLayout) rootContainer.findViewById(R.id.OstLay);
    ostLay.setBackground(
        convertColorIntoBitmap("#Ff5722", "#Ff5722"));
    ostLay2 = (RelativeLayout) rootContainer.findViewById(R.id.OstLay2);
    ostLay2.setBackground(
        convertColorIntoBitmap("#Ff5722", "#Ff5722"));
    mapOst = (TextView) rootContainer.findViewById(R.id.mapOst);
    belowLay = (RelativeLayout) rootContainer.findViewById(R.id.belowLay);
    tribalImg = (ImageView) rootContainer.findViewById(R.id.tribalImg);
    lawLay = (RelativeLayout) rootContainer.findViewById(R.id.lawLay);
    policyLay = (RelativeLayout) rootContainer.findViewById(R.id.policyLay);
    imgMap = (ImageView) rootContainer.findViewById(R.id.imgMap);
  }

  /**
   * Every bitmap is loaded by name through MediaHelper; locator i gets locatorImg[i].
   */
  private void setAsset() {
    imgMap.setImageBitmap(MediaHelper.loadImage("t2_02_01"));
    // The loop advances only through the helper's return value, so it ends only when that value
    // passes 12.
    for (int i = 0; i < locator.length; ) {
      // the helper returns the next index
      i = UiHelper.setImageAndNextIndex(locatorImg[i], locator[i], i, 1);
    }
    tribalImg.setImageBitmap(MediaHelper.loadImage("t2_02_03"));

    // The images are set as the background of each layout's first child, so both layouts need at
    // least one child.
    lawLay.getChildAt(0)
        .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_11")));

    policyLay.getChildAt(0)
        .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_10")));
  }

  /**
   * Returns a StateListDrawable whose pressed entry is filled with colorPressed and whose fallback
   * entry is filled with colorDisabled; setColor replaces the blue-red-blue gradient colours with
   * that one colour, so each state shows a flat fill.
   */
  public StateListDrawable convertColorIntoBitmap(String colorPressed, String colorDisabled) {
    int colors[] = new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE };

    GradientDrawable mGradientDrawable =
        new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
    ViewHelper.configureGradient(mGradientDrawable, GradientDrawable.LINEAR_GRADIENT, 140f, 0f,
        0.45f);
    mGradientDrawable.setColor(Color.parseColor(colorPressed));
    mGradientDrawable.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4 });

    GradientDrawable mGradientDrawable1 =
        new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
    ViewHelper.configureGradient(mGradientDrawable1, GradientDrawable.LINEAR_GRADIENT, 140f, 0f,
        0.45f);
    mGradientDrawable1.setColor(Color.parseColor(colorDisabled));
    StateListDrawable same = EditTextUtil.createStateList(mGradientDrawable1,
        new float[] { 10, 10, 10, 10, 10, 10, 10, 10, 10 });
    // Pressed is added before the wildcard because a StateListDrawable uses the first entry that
    // matches, and WILD_CARD matches every state.
    same.addState(new int[] { android.R.attr.state_pressed }, mGradientDrawable);
    same.addState(StateSet.WILD_CARD, mGradientDrawable1);

    return same;
  }

  /**
   * Runs a translate and an alpha animation together after start ms. TranslateAnimation takes
   * from-X, to-X, from-Y and to-Y in pixels, so transFade(tribalImg, 0, 1f, 0, 0, 20, 0, 600,
   * 9000) moves the view from 20 px below its place up into it while fading from 0 to 1 over 600
   * ms.
   */
  public void transFade(View vw, float strt, float end, int direction1, int direction2,
      int length1, int length2, int duration, int start) {

    Animation anim_01 = new TranslateAnimation(direction1, direction2, length1, length2);
    Animation anim_02 = new AlphaAnimation(strt, end);
    AnimationSet animationSet = ViewHelper.combineAnimations(true, (AlphaAnimation) anim_02, (TranslateAnimation) anim_01);
    animationSet.setStartOffset(start);
    animationSet.setDuration(duration);
    animationSet.setFillAfter(true);
    vw.startAnimation(animationSet);
  }
}
