/*
 * Builds one lesson screen by inflating a shared layout, hiding its alternate panels and showing
 * only the second animal panel with its two text boxes, then restyling icons and text for this
 * step. The constructor runs a fixed sequence: look up views and set default visibility, fill the
 * three top tiles, load images and layout parameters, then schedule timed slide-and-fade
 * entrances. After setup it wires two tile clicks and a narration track through MediaHelper, and
 * registers a destroy listener that disposes views, stops animations and releases the player.
 * Views looked up in getComponentIds are shared as fields by every later step.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc05;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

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
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen3b1 extends MSView {

	private LayoutInflater mInflater;

	private RelativeLayout rootContainer;

	public TextView OstTop;
	/**
	 * Sized to match txtChangeId and changedTxt; the three arrays are read in parallel by index.
	 */
	public TextView[] txtChange = new TextView[3];
	public ImageView grazingIcon, grazingIconRed, huntingIcon, poachingIcon, habitationIcon, agriIcon, lawIcon;
	private RelativeLayout cropsLay, textLay1, textLay2, textLaySingle, belowLay, txtLayBird;
	public TextView lawTxt, grazingText, grazingTxtRed;

	public RelativeLayout[] topRel;
	public int[] txtChangeId = { R.id.poachingTxt, R.id.habitationTxt, R.id.agriTxt };
	public String[] changedTxt = { "Poaching", "     Human\ninhabitation", "Agriculture" };
	/**
	 * Each holder array is sized to its matching id array, so adding an id without growing the
	 * holder overflows the index in getComponentIds.
	 */
	public RelativeLayout[] screenLay = new RelativeLayout[3];
	public int[] screenIds = { R.id.screen3a, R.id.screen3b1, R.id.screen3b3 };
	public RelativeLayout[] screenLayOst = new RelativeLayout[2];
	public int[] screenIdsOst = { R.id.ostForScreen3a, R.id.ostForScreen3b1 };
	public RelativeLayout[] screenOstTxtLay1 = new RelativeLayout[2];
	public int[] screenIdsOstTxtLay1 = { R.id.ostForScreen3a, R.id.ostForScreen3b1 };
	public RelativeLayout[] screenOstTxtLay2 = new RelativeLayout[2];
	public int[] screenIdsOstTxtLay2 = { R.id.ostLay2Screen3a, R.id.ostLay2Screen3b1 };

	public int[] topLayIds = { R.id.biosphereLay, R.id.wildLifeLay, R.id.nationalLay };
	public String[] topImgName = { "t2_03_35", "t2_03_37", "t2_03_38" };
	public String[] topImgTxt = { "Biosphere Reserves", "Wildlife Sanctuaries", "National Parks" };
	public String[] topColor = { "#9F9F98", "#00BFFF", "#9F9F98" };
	public String[] animalName = { "t2_03_26", "t2_03_25", "t2_03_27" };

	/**
	 * The context must be a ScreenBrowseActivity, because the constructor casts it to reach
	 * lessonPrefs and otherwise throws ClassCastException.
	 */
	public CustomViewScreen3b1(Context context) {
		super(context);

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc03a, null);

		addView(rootContainer);

		// Must run first: topLay, setAsset and declareAnimation all read fields that are only
		// assigned here.
		getComponentIds();

		topLay();
		setAsset();
		declareAnimation();
		// topRel is created inside topLay, so these listeners can only be attached after that
		// call. Only tiles 0 and 2 respond to clicks, while the middle tile stays inactive.
		topRel[0].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.updateRightValue(1);

			}
		});
		topRel[2].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.updateLeftValue(4);

			}
		});
		MediaHelper.setRightValue(2);
		((ScreenBrowseActivity) context).lessonPrefs.setMySwar(false);
		MediaHelper.triggerRedraw();
		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc03_vob1", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

			}
		});
		// Teardown is deferred to this callback, so views, animations and the main player stay
		// live until MediaHelper reports the screen destroyed.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	/**
	 * Offsets are scaled through MkWidgetUtil and entrances are staggered. OstTop drops in from
	 * -20 over 500 ms after 2 s, then textLay1 and textLay2 slide in from 300 to the right over
	 * 600 ms, starting at 7 s and 15 s, so the second box finishes at 15600 ms.
	 */
	private void declareAnimation() {
		transFade(OstTop, 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 500, 2000);
		transFade(textLay1, 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0, 600, 7000);
		transFade(textLay2, 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0, 600, 15000);

	}

	private void drawTopLay(RelativeLayout relativeLay, String imageResName, final String btnName) {
		ImageView agnieIcon = (ImageView) relativeLay.findViewById(R.id.Img);
		TextView agnTxt = (TextView) CommonHelper.setImageAndFindView(imageResName, agnieIcon, relativeLay, R.id.Txt);
		agnTxt.setText(btnName);
		agnTxt.setTextColor(Color.WHITE);

	}

	/**
	 * Every panel in the three screen lists starts GONE, leaving setAsset to choose which ones to
	 * reveal. The single-text, bird-text, law text and law icon views are hidden too, and the red
	 * grazing pair is swapped out for the plain grazing pair.
	 */
	private void getComponentIds() {

		for (int i = 0; i < screenIds.length; i++) {
			screenLay[i] = (RelativeLayout) rootContainer.findViewById(screenIds[i]);
			screenLay[i].setVisibility(View.GONE);

		}
		// These ids repeat the entries of screenIdsOst, so the same views are fetched and hidden
		// here.
		for (int i = 0; i < screenIdsOstTxtLay1.length; i++) {
			screenOstTxtLay1[i] = (RelativeLayout) rootContainer.findViewById(screenIdsOstTxtLay1[i]);
			screenOstTxtLay1[i].setVisibility(View.GONE);

		}
		for (int i = 0; i < screenIdsOstTxtLay2.length; i++) {
			screenOstTxtLay2[i] = (RelativeLayout) rootContainer.findViewById(screenIdsOstTxtLay2[i]);
			screenOstTxtLay2[i].setVisibility(View.GONE);

		}
		textLay1 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay1);
		textLay2 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay2);
		OstTop = (TextView) rootContainer.findViewById(R.id.OstTop);

		belowLay = (RelativeLayout) rootContainer.findViewById(R.id.belowLay);
		textLaySingle = (RelativeLayout) rootContainer.findViewById(R.id.txtLaySingle);
		textLaySingle.setVisibility(View.GONE);
		cropsLay = (RelativeLayout) rootContainer.findViewById(R.id.cropsLay);
		huntingIcon = (ImageView) rootContainer.findViewById(R.id.huntingIcon);

		txtLayBird = (RelativeLayout) rootContainer.findViewById(R.id.txtLayBird);
		txtLayBird.setVisibility(View.GONE);
		habitationIcon = (ImageView) rootContainer.findViewById(R.id.habitationIcon);

		for (int j = 0; j < txtChangeId.length; j++) {
			txtChange[j] = (TextView) rootContainer.findViewById(txtChangeId[j]);
			txtChange[j].setText(changedTxt[j]);
		}
		lawTxt = (TextView) rootContainer.findViewById(R.id.lawTxt);
		lawTxt.setVisibility(View.GONE);
		lawIcon = (ImageView) rootContainer.findViewById(R.id.lawIcon);
		lawIcon.setVisibility(View.GONE);
		poachingIcon = (ImageView) rootContainer.findViewById(R.id.poachingIcon);
		grazingIcon = (ImageView) rootContainer.findViewById(R.id.grazingIcon);
		grazingIcon.setVisibility(View.VISIBLE);
		grazingIconRed = (ImageView) rootContainer.findViewById(R.id.grazingIconRed);
		grazingIconRed.setVisibility(View.GONE);
		grazingText = (TextView) rootContainer.findViewById(R.id.grazingTxt);
		grazingText.setVisibility(View.VISIBLE);
		grazingTxtRed = (TextView) rootContainer.findViewById(R.id.grazingTxtRed);
		grazingTxtRed.setVisibility(View.GONE);
		agriIcon = (ImageView) rootContainer.findViewById(R.id.agriIcon);
		agriIcon.setImageBitmap(MediaHelper.loadImage("t2_03_11"));

	}

	private void setAsset() {
		grazingIcon.setImageBitmap(MediaHelper.loadImage("t2_03_12"));
		poachingIcon.setImageBitmap(MediaHelper.loadImage("t2_03_09"));
		cropsLay.setVisibility(View.GONE);
		screenLay[1].setVisibility(View.VISIBLE);
		// The loop has no increment of its own. The index is advanced only by the value
		// setImageAndNextIndex returns, so the loop ends only when that value reaches
		// animalName.length. Child views of screenLay[1] are matched by position to animalName
		// entries.
		for (int i = 0; i < animalName.length;) {
			ImageView imgAnimal = (ImageView) screenLay[1].getChildAt(i);
			i = androidx.appcompat.widget.UiHelper.setImageAndNextIndex(animalName[i], imgAnimal, i, 1);
		}
		screenOstTxtLay1[1].setVisibility(View.VISIBLE);
		screenOstTxtLay2[1].setVisibility(View.VISIBLE);
		textLay1.setVisibility(View.VISIBLE);
		textLay2.setVisibility(View.VISIBLE);
		// Assigning new LayoutParams replaces any rules from the XML, so textLay1 keeps only its
		// size. textLay2 is then placed BELOW it explicitly so the two boxes stack.
		RelativeLayout.LayoutParams lay1Param = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(166));
		textLay1.setLayoutParams(lay1Param);
		RelativeLayout.LayoutParams lay2Param = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(166));
		lay2Param.addRule(RelativeLayout.BELOW, textLay1.getId());
		textLay2.setLayoutParams(lay2Param);
		textLay1.setBackground(convertColorIntoBitmap("#A79998", "#A79998"));
		textLay2.setBackground(convertColorIntoBitmap("#A79998", "#A79998"));

		OstTop.setText("Provide protection and suitable living conditions for wild animals, in their natural habitat");
		belowLay.setBackgroundColor(Color.parseColor("#4e342e"));
		RelativeLayout.LayoutParams hunting = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(140), MkWidgetUtil.getDpAsPerResolutionX(99));
		hunting.addRule(RelativeLayout.CENTER_HORIZONTAL);
		huntingIcon.setLayoutParams(hunting);
		huntingIcon.setImageBitmap(MediaHelper.loadImage("t2_03_13"));
		// These params carry no positioning rules, so habitationIcon falls back to the parent's
		// top-left alignment with this fixed scaled size.
		RelativeLayout.LayoutParams hab = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(79), MkWidgetUtil.getDpAsPerResolutionX(65));
		habitationIcon.setImageBitmap(MediaHelper.loadImage("t2_03_10"));
		habitationIcon.setLayoutParams(hab);

	}

	/**
	 * The loop bound of 3 is fixed and must match topLayIds, topColor, topImgName and topImgTxt,
	 * which are indexed together.
	 */
	private void topLay() {
		topRel = new RelativeLayout[3];
		for (int i = 0; i < 3; i++) {
			topRel[i] = (RelativeLayout) rootContainer.findViewById(topLayIds[i]);
			topRel[i].setBackgroundColor(Color.parseColor(topColor[i]));
			drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
		}
	}

	/**
	 * Builds two rounded GradientDrawables, and setColor overrides their gradient colours with a
	 * solid fill. The pressed state is added before the WILD_CARD state because StateListDrawable
	 * uses the first matching entry, so a wildcard added first would hide the pressed look.
	 */
	public StateListDrawable convertColorIntoBitmap(String colorPressed, String colorDefault) {

		GradientDrawable d1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });

		ViewHelper.configureGradient(d1, 1, 140, 0, 0.45f);
		d1.setColor(Color.parseColor(colorPressed));
		d1.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4, 4, });

		GradientDrawable d2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });

		ViewHelper.configureGradient(d2, 1, 140, 0, 0.45f);
		d2.setColor(Color.parseColor(colorDefault));
		StateListDrawable sld = EditTextUtil.createStateList(d2, new float[] { 10, 10, 10, 10, 10, 10, 10, 10, 10, });

		sld.addState(new int[] { android.R.attr.state_pressed }, d1);
		sld.addState(StateSet.WILD_CARD, d2);

		return sld;

	}

	/**
	 * Translation values are absolute pixel deltas from the view's laid-out position. Alpha and
	 * translate share the set's duration and start offset, and setFillAfter keeps the final
	 * position and opacity, so the view does not snap back once the animation ends.
	 */
	public void transFade(View obj, float fadeFrom, float fadeTo, int fromXvalue, int toXValue, int fromYValue, int toYValue,
			int duration, int delay) {
		TranslateAnimation tObj = new TranslateAnimation(fromXvalue, toXValue, fromYValue, toYValue);
		AlphaAnimation alphaIn = new AlphaAnimation(fadeFrom, fadeTo);
		AnimationSet transIn = ViewHelper.combineAnimations(true, alphaIn, tObj);
		transIn.setStartOffset(delay);
		transIn.setDuration(duration);
		transIn.setFillAfter(true);
		obj.startAnimation(transIn);
	}

}
