/*
 * Builds an interactive screen with three tabs from an inflated layout and hands their taps to
 * three listener classes that share its view arrays. The constructor resolves each view by id into
 * parallel arrays, loads and tints backgrounds, starts the intro clip and fades in the opening
 * images. The intro clip's completion plays a prompt clip through the same method. Only when that
 * second clip ends are the tabs and the five circle layouts given their listeners, so taps do
 * nothing before both clips finish. On screen teardown the media is released and the tabs fall
 * back to flat colors.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc06;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer, header;
	public ViewAnimation viewAnimation;
	public NutritiousClass nutriClass;
	public HygieneClass hygieneClass;
	public ExerciseClass exerciseClass;
	public static boolean active = false;

	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l10_t02_sc06, null);
		addView(rootContainer);

		viewAnimation = new ViewAnimation();
		// The helpers receive references to the same arrays, which the field initializers already
		// created before this body runs, so views stored into them below are visible to the
		// helpers too.
		nutriClass = new NutritiousClass(this, relative, text, image, image2);
		hygieneClass = new HygieneClass(this, relative, text, image, image2);
		exerciseClass = new ExerciseClass(this, relative, text, image, image2);

		// Each id array is walked in the same order as its view array, so text[i] is the view
		// whose id is textId[i]; each loop bound equals its array's length.
		for (int i = 0; i < 12; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		for (int i = 0; i < 12; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}
		for (int i = 0; i < 21; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		for (int i = 0; i < 11; i++) {
			image2[i] = (ImageView) findViewById(imageId2[i]);
		}

		// Index 0 is skipped because image[0] gets a JPEG background loaded separately below, so
		// drawable[0] stays null.
		for (int i = 1; i < 21; i++) {
			drawable[i] = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawableString[i]));
		}

		// These casts require each background to be a GradientDrawable, otherwise a
		// ClassCastException is thrown; the first three circles get one tint and the remaining
		// eight plain white.
		for (int i = 0; i < 3; i++) {
			GradientDrawable src2 = (GradientDrawable) image2[i].getBackground();

			src2.setColor(Color.parseColor("#f1fdeb"));
		}
		for (int i = 3; i < 11; i++) {
			GradientDrawable src2 = (GradientDrawable) image2[i].getBackground();

			src2.setColor(Color.WHITE);
		}
		// relative[6] to relative[10] are the five circle layouts that later receive the hygiene
		// listener.
		for (int i = 6; i < 11; i++) {
			GradientDrawable src2 = (GradientDrawable) relative[i]
					.getBackground();

			src2.setColor(Color.parseColor("#bbbba9"));
		}
		// Starting this clip begins the two-step completion chain in playAudio that eventually
		// wires up the tab listeners.
		playAudio("cbse_g08_s02_l10_t02_f06_start");
		image[0].setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadJpgBitmap(drawableString[0])));

		for (int i = 1; i < 21; i++) {

			image[i].setBackground(drawable[i]);

		}

		text[3].setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_06_23")));

		// Each tab's unpressed color is its resting color, and its pressed color is #007fff, the
		// same color every listener class gives to the selected tab.
		text[0].setBackground(convertColorIntoBitmap("#007fff", "#336600"));
		text[1].setBackground(convertColorIntoBitmap("#007fff", "#698c00"));
		text[2].setBackground(convertColorIntoBitmap("#007fff", "#85b200"));

		// The opening calls pass a rising final argument: 1000, 2300 and 4000 for the fades, then
		// 6400 for the text[3] slide.
		viewAnimation.alphaanimation(image[0], 600, 0, 1, 1, 1000);
		viewAnimation.alphaanimation(image[1], 800, 0, 1, 1, 2300);
		viewAnimation.alphaanimation(image[2], 800, 0, 1, 1, 4000);
		viewAnimation.transanimation(text[3], 0, 0, 600, 0, 800, 6400);

		// On teardown, the tabs' state-list backgrounds are replaced with plain colors after
		// disposal and after the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();

				text[0].setBackgroundColor(Color.parseColor("#336600"));
				text[1].setBackgroundColor(Color.parseColor("#698c00"));
				text[2].setBackgroundColor(Color.parseColor("#85b200"));

			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Shared by reference with the three listener classes; an index here is the position of that
	 * view's id in the matching id array below.
	 */
	public RelativeLayout[] relative = new RelativeLayout[12];
	public TextView[] text = new TextView[12];
	public ImageView[] image = new ImageView[21];
	public ImageView[] image2 = new ImageView[11];

	public int[] relativeId = { R.id.header, R.id.middleView,
			R.id.nutritiousLayout, R.id.nutritiousLeft,
			R.id.nutritiousRight, R.id.hygeineLayout,
			R.id.bathingCircleLayout, R.id.bodyCircleLayout,
			R.id.hairCircleLayout, R.id.oralCircleLayout,
			R.id.mensCircleLayout, R.id.exerciseLayout };
	public int[] textId = { R.id.nutritious, R.id.personal,
			R.id.physical, R.id.firsttext, R.id.healthyText,
			R.id.unhealthyText, R.id.bathingText, R.id.bodyText,
			R.id.hairText, R.id.oralText, R.id.mensText,
			R.id.physical };
	public int[] imageId = { R.id.background, R.id.midArrow,
			R.id.textImage, R.id.spoons, R.id.forks,
			R.id.healthyFood, R.id.unhealthyFood, R.id.exercise1,
			R.id.exercise2, R.id.exercise3, R.id.exercise4,
			R.id.exercise5, R.id.exercise6, R.id.exercise7,
			R.id.exercise8, R.id.exercise9, R.id.bath, R.id.body,
			R.id.hair, R.id.oral, R.id.menstrual, };
	public int[] imageId2 = { R.id.nutribigCircleLeft,
			R.id.nutribigCircleRight, R.id.hygienebigCircle,
			R.id.nutrismallCircleLeft, R.id.nutrismallCircleRight,
			R.id.hygienesmallCircle, R.id.bathCircle, R.id.bodyCircle,
			R.id.hairCircle, R.id.oralCircle, R.id.mensCircle, };
	public Drawable[] drawable = new Drawable[21];
	/**
	 * Asset names for the image array, index for index: entry 0 is read with loadJpgBitmap and
	 * entries 1 to 20 with loadImage.
	 */
	public String drawableString[] = { "t2_06_01", "t2_06_02", "t2_06_03",
			"t2_06_04", "t2_06_05", "t2_06_07", "t2_06_08", "t2_06_09",
			"t2_06_10", "t2_06_11", "t2_06_12", "t2_06_13", "t2_06_14",
			"t2_06_15", "t2_06_16", "t2_06_17", "t2_06_18", "t2_06_19",
			"t2_06_20", "t2_06_21", "t2_06_22", };

	// Pressed state shows topColor, every other state shows bottomColor.
	public StateListDrawable convertColorIntoBitmap(String topColor,
			String bottomColor) {
		// setColor replaces this three-color gradient with a single solid fill, so only topColor
		// and bottomColor ever show.
		GradientDrawable pressed = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		pressed.setGradientType(GradientDrawable.RADIAL_GRADIENT);

		pressed.setColor(Color.parseColor(topColor));

		GradientDrawable normal = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		normal.setGradientType(GradientDrawable.RADIAL_GRADIENT);

		normal.setColor(Color.parseColor(bottomColor));

		StateListDrawable stateListDrawable = new StateListDrawable();
		// StateListDrawable uses the first state that matches, so the pressed entry has to be
		// added before the wildcard, which matches every state.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressed);
		stateListDrawable.addState(StateSet.WILD_CARD, normal);
		return stateListDrawable;
	}

	/**
	 * Each clip started here adds one to firstTime when it ends: the intro brings it to 1 and
	 * plays the prompt through this same method, and the prompt's end brings it to 2.
	 */
	public void playAudio(String str) {
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mPlayer) {
				firstTime++;
				// After the intro and the "tap" prompt have both played, enable the tabs
				if (firstTime == 2) {
					text[0].setOnClickListener(nutriClass);
					text[1].setOnClickListener(hygieneClass);
					text[2].setOnClickListener(exerciseClass);
					// These five layouts carry the circle ids that HygieneClass's switch handles,
					// and text[1] carries the id of its tab case.
					relative[6].setOnClickListener(hygieneClass);
					relative[7].setOnClickListener(hygieneClass);
					relative[8].setOnClickListener(hygieneClass);
					relative[9].setOnClickListener(hygieneClass);
					relative[10].setOnClickListener(hygieneClass);
				}
				if (firstTime == 1) {
					playAudio("cbse_g08_s02_l10_t02_f06_tap");
					viewAnimation.transanimation(relative[0], 0, 0, -100, 0,
							800, 10);
					// A static field is shared by every CustomView instance and keeps its value
					// after this view is gone.
					active = true;
				}

			}
		});
	}

	/**
	 * Counts the finished clips started via playAudio; only the values 1 and 2 trigger anything.
	 */
	public int firstTime = 0;

}
