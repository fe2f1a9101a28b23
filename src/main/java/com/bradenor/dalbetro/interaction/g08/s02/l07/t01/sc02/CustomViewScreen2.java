/*
 * Builds a screen listing five causes of forest loss. The layout is inflated, the five cause
 * buttons get their images and captions, a timed intro animation runs, and a voice-over plays. The
 * buttons are wired to a shared ListenerClass only when that voice-over finishes; ListenerClass
 * then drives the caption box and the feature images. The static animation helpers fade, trans and
 * transFade are also called from ListenerClass. A destroy listener registered with MediaHelper
 * disposes the screen and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc02;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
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

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen2 extends MSView
{
	private Context context;

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public ListenerClass clickListener;

	public TextView headerSc1Txt, TapTxt;

	public ImageView globeImg, forestImg;

	public RelativeLayout popupLay;

	public RelativeLayout topDropLay;
	/**
	 * Holds the five cause buttons; indices line up with topLayIds, topImgName and topImgTxt, so
	 * all four arrays must keep the same length and order.
	 */
	public RelativeLayout[] topRel;

	public int[] topLayIds =
	{ R.id.DropLay1, R.id.DropLay2, R.id.DropLay3, R.id.DropLay4,
			R.id.DropLay5 };

	public String[] topImgName =
	{ "t1_02_24", "t1_02_25", "t1_02_26", "t1_02_27", "t1_02_28" };

	public String[] topImgTxt =
	{ "Logging", "Agricultural\n  activities", "Urbanisation", "Mining",
			"Forest fires" };

	/**
	 * setAssetId and setAssetName are parallel arrays of eight entries, and setAsset pairs them by
	 * index.
	 */
	public int[] setAssetId =
	{ R.id.circleMiddleImg, R.id.circleLeft1Img, R.id.circleLeft2Img,
			R.id.circleRight1Img, R.id.circleRight2Img, R.id.globeImg,
			R.id.forestImg, R.id.rightFeature };

	public String[] setAssetName =
	{ "t1_02_04", "t1_02_02", "t1_02_03", "t1_02_06", "t1_02_05", "t1_02_01",
			"t1_02_11", "t1_02_10" };

	public RelativeLayout ostLay, mainLay;

	public CustomViewScreen2(Context mContext)
	{
		super(mContext);
		context = mContext;

		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l07_t01_sc02, null);
		this.addView(rootContainer);

		getCompoentsIds();

		getAnimationDeclaration();

		// Passing the same colour twice makes the pressed and normal states look identical.
		ostLay.setBackground(convertColorIntoBitmap("#B22D00", "#B22D00"));

		setAsset();

		MediaHelper.triggerRedraw();
		// Touch listeners are attached only in the completion callback, so taps during the intro
		// narration do nothing.
		MediaHelper.playMusic("cbse_g08_s02_l07_t01_sc02_voTap",
				new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer mp)
					{
						for (int i = 0; i < 5; i++)
						{
							topRel[i].setOnTouchListener(clickListener);
						}
					}
				});

		// The context must be a ScreenBrowseActivity, or this cast throws ClassCastException.
		ScreenBrowseActivity activity = (ScreenBrowseActivity) context;
		activity.lessonPrefs.setMySwar(true);
		
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener()
				{
					@Override
					public void onScreenDestroy()
					{
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
	}

	private void drawTopLay(RelativeLayout topRel, String img, String txt)
	{
		ImageView topDropImg = (ImageView) topRel.findViewById(R.id.Img);
		TextView topDropTxt = (TextView) CommonHelper.setImageAndFindView(img,
				topDropImg, topRel, R.id.Txt);
		topDropTxt.setText(txt);
	}

	/**
	 * clearAnimation cancels any fade already running on the view before the new one starts;
	 * startAlpha is an int, so it can only be 0 or 1.
	 */
	public static void fade(View viewId, int startAlpha, float finallAlpha,
			int duration, int delay)
	{
		viewId.clearAnimation();
		Animation fadeOut = new AlphaAnimation(startAlpha, finallAlpha);
		fadeOut.setStartOffset(delay);
		fadeOut.setDuration(duration);
		fadeOut.setFillAfter(true);
		viewId.startAnimation(fadeOut);
	}

	/**
	 * Sets the intro timeline (delays in milliseconds). At 200 the header fades in and the globe
	 * rises from 167 below its place. At 700 the popup grows from its bottom centre while rising
	 * 304. At 4000 the tap hint fades in, the button row drops from 70 above, and the forest rises
	 * from 93 below.
	 */
	private void getAnimationDeclaration()
	{

		fade(headerSc1Txt, 0, 1, 300, 200);
		fade(TapTxt, 0, 1, 300, 4000);
		trans(globeImg, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(167), 0, 500,
				200);

		scaleTrans(popupLay, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(304), 0,
				0, 1, 0, 1, 1000, 700);
		
		trans(topDropLay, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-70), 0,
				700, 4000);

		trans(forestImg, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(93), 0, 600,
				4000);

	}

	private void getCompoentsIds()
	{

		headerSc1Txt = (TextView) rootContainer
				.findViewById(R.id.headerSc1Txt);
		TapTxt = (TextView) rootContainer.findViewById(R.id.TapTxt);

		globeImg = (ImageView) rootContainer.findViewById(R.id.globeImg);
		forestImg = (ImageView) rootContainer.findViewById(R.id.forestImg);

		popupLay = (RelativeLayout) rootContainer
				.findViewById(R.id.popupLay);

		topDropLay = (RelativeLayout) rootContainer
				.findViewById(R.id.topDropLay);

		ostLay = (RelativeLayout) rootContainer.findViewById(R.id.OstLay);
		mainLay = (RelativeLayout) rootContainer.findViewById(R.id.mainLay);

		topRel = new RelativeLayout[5];
		for (int i = 0; i < 5; i++)
		{
			topRel[i] = (RelativeLayout) rootContainer
					.findViewById(topLayIds[i]);
			drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
			// Each button starts white; ListenerClass resets all five to white before highlighting
			// the chosen one.
			topRel[i].setBackgroundColor(Color.parseColor("#FFFFFF"));

			// The listener needs the layouts and arrays found above; the instance left in
			// clickListener after the loop is the one later attached to all five buttons.
			clickListener = new ListenerClass(ostLay, mainLay, topRel, TapTxt);
		}

	}

	private void scaleTrans(View view, int dx1, int dx2, int dy1, int dy2,
			int scaleX1, int scaleX2, int scaleY1, int scaleY2, int duration,
			int delay)
	{

		// The pivot is the horizontal centre and bottom edge (0.5 and 1.0 relative to self), so
		// the view grows upward from its base.
		ScaleAnimation scale = new ScaleAnimation(scaleX1, scaleX2, scaleY1,
				scaleY2, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 1.0f);

		TranslateAnimation animation1 = new TranslateAnimation(dx1, dx2, dy1,
				dy2);

		// true makes the children share the set's interpolator; the duration, offset and fill set
		// on the set apply to both animations.
		AnimationSet set = new AnimationSet(true);

		set.addAnimation(scale);
		set.addAnimation(animation1);
		set.setStartOffset(delay);
		set.setDuration(duration);
		set.setFillAfter(true);
		view.startAnimation(set);

		set.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation arg0)
			{

			}

			@Override
			public void onAnimationRepeat(Animation arg0)
			{

			}

			// After the grow-in, the popup waits 2000 ms, then slides 380 up while the globe
			// slides 167 down; startAnimation replaces the finished set, and fillAfter keeps both
			// views at their end positions.
			@Override
			public void onAnimationEnd(Animation arg0)
			{

				trans(popupLay, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(-380), 700, 2000);

				trans(globeImg, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(167), 700, 2000);

			}
		});

	}

	private void setAsset()
	{
		// Sized to match the eight ids and names.
		ImageView asset[] = new ImageView[8];

		// the update step hands each asset name and view to the helper, which returns the next index
		for (int i = 0; i < setAssetName.length; i = androidx.appcompat.widget.UiHelper.setImageAndNextIndex(setAssetName[i], asset[i], i, 1))
		{
			// The body runs before the update step, so each view is found before the helper
			// receives it.
			asset[i] = (ImageView) rootContainer.findViewById(setAssetId[i]);

		}
	}

	static public void trans(View view, int x1, int x2, int y1, int y2,
			int duration, int delay)
	{
		// Offsets are absolute pixels from the laid-out position; fillAfter keeps the view at x2,
		// y2 when done.
		Animation trans = new TranslateAnimation(x1, x2, y1, y2);
		trans.setStartOffset(delay);
		trans.setDuration(duration);
		trans.setFillAfter(true);
		view.startAnimation(trans);

	}

	static public void transFade(View view, float alphaStart, float alphaEnd,
			int posX1, int posX2, int posY1, int posY2, int duration, int delay)
	{
		// Used by ListenerClass to slide and fade the two side features in together on one shared
		// timing.
		AlphaAnimation fadeOut = new AlphaAnimation(alphaStart, alphaEnd);
		TranslateAnimation trans = new TranslateAnimation(posX1, posX2, posY1, posY2);

		AnimationSet animSet = ViewHelper.combineAnimations(true, fadeOut,
				trans);
		animSet.setStartOffset(delay);
		animSet.setDuration(duration);
		animSet.setFillAfter(true);
		view.startAnimation(animSet);

	}

	@SuppressWarnings("deprecation")
	public StateListDrawable convertColorIntoBitmap(String startColor,
			String endColor)
	{
		// setColor below turns each drawable into a single solid colour, so these gradient colours
		// never show; only the parsed colour is drawn.
		GradientDrawable startGrad = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[]
				{ Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });

		ViewHelper.configureGradient(startGrad, 1, 140, 0, 0.45f);
		startGrad.setColor(Color.parseColor(startColor));
		startGrad.setCornerRadii(new float[]
		{ 4, 4, 4, 4, 4, 4, 4, 4, 4 });

		GradientDrawable endGrad = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[]
				{ Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(endGrad, 1, 140, 0, 0.45f);
		endGrad.setColor(Color.parseColor(endColor));

		// StateListDrawable uses the first entry that matches. The pressed state therefore maps to
		// startGrad and every other state falls through to the wildcard endGrad, unless the helper
		// has already added an entry that matches.
		StateListDrawable states = EditTextUtil.createStateList(endGrad,
				new float[]
				{ 12, 12, 12, 12, 12, 12, 12, 12, 12 });
		states.addState(new int[]
		{ android.R.attr.state_pressed }, startGrad);
		states.addState(StateSet.WILD_CARD, endGrad);

		return states;

	}
}
