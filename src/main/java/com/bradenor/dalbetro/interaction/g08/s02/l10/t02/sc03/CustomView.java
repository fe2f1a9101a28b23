/*
 * Builds an interactive screen by inflating a layout, starting narration and looking up six groups
 * of views (pituitary, adrenal, ovary, thyroid, pancreas, testes) through parallel id arrays. It
 * colors each group's circle and first text, then schedules a staggered reveal: each circle fades
 * in, its three lines grow, and its text slides in. Only when the narration completes does
 * playAudio attach one shared ClickListener to the six first texts, handing it the text, flag,
 * active and textLayout state. A screen-destroy listener disposes the view and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc03;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	/**
	 * Sized to match the id array, which holds six groups of three lines, so line[3g] to
	 * line[3g+2] belong to group g (0 = pituitary through 5 = testes).
	 */
	public TextView line[] = new TextView[18];
	/**
	 * Sized to match ids, whose groups hold 5+4+6+5+3+6 = 29 entries.
	 */
	public TextView text[] = new TextView[29];

	public ClickListener click;
	/**
	 * One description container per group, filled in the order of relativeid.
	 */
	private RelativeLayout[] textLayout = new RelativeLayout[6];
	public Runnable audioThread = null;
	/**
	 * Copied by value into the ClickListener when narration ends, so later changes to this field
	 * do not reach that listener.
	 */
	public boolean active;
	public ImageView manImage, pituitaryCircle, adrenalCircle, ovaryCircle,
			thyroidCircle, pancreasCircle, testeCircle;
	
	/**
	 * Each group is a first id, a heading, then that group's descriptions, so the first id of each
	 * group lands at text index 0, 5, 9, 15, 20 and 23, the indices that are styled and made
	 * clickable below.
	 */
	public int[] ids = new int[] {
			R.id.pituitary,
			R.id.pituitaryHeading,
			R.id.pituitarydescription1,
			R.id.pituitarydescription2,
			R.id.pituitarydescription3,

			R.id.adrenal,
			R.id.adrenalHeading,
			R.id.adrenaldescription1,
			R.id.adrenaldescription2,

			R.id.ovary,
			R.id.ovaryHeading,
			R.id.ovarydescription1,
			R.id.ovarydescription2,
			R.id.ovarydescription3,
			R.id.ovarydescription4,

			R.id.thyroid,
			R.id.thyroidHeading,
			R.id.thyroiddescription1,
			R.id.thyroiddescription2,
			R.id.thyroiddescription3,

			R.id.pancreas,
			R.id.pancreasHeading,
			R.id.pancreasdescription1,

			R.id.testes,
			R.id.testesHeading,
			R.id.testesdescription1,
			R.id.testesdescription2,
			R.id.testesdescription3,
			R.id.testesdescription4 };

	/**
	 * Three line ids per group, in the same group order as ids, read into line[] by position.
	 */
	public int id[] = new int[] { R.id.pituitaryLine1,
			R.id.pituitaryLine2, R.id.pituitaryLine3,

			R.id.adrenalLine1, R.id.adrenalLine2,
			R.id.adrenalLine3,

			R.id.ovaryLine1, R.id.ovaryLine2, R.id.ovaryLine3,

			R.id.thyroidLine1, R.id.thyroidLine2,
			R.id.thyroidLine3,

			R.id.pancreasLine1, R.id.pancreasLine2,
			R.id.pancreasLine3, R.id.testesLine1,
			R.id.testesLine2, R.id.testesLine3 };

	public int relativeid[] = new int[] { R.id.pituitarydescription,
			R.id.adrenaldescription, R.id.ovarydescription,
			R.id.thyroiddescription, R.id.pancreasdescription,
			R.id.testesdescription };

	public DrawCircle drawCircle;
	/**
	 * Entries 0 to 5 are the per-group fills for circles and normal text backgrounds, in group
	 * order; entry 6 is an eight-digit #AARRGGBB value with partial alpha, used as the pressed
	 * fill for every group.
	 */
	public String[] color = { "#1abc9c", "#745af3", "#e6567a", "#eac14d",
			"#00c0e4", "#cc6fd7", "#660099FF" };
	public ViewAnimation viewAnimation = new ViewAnimation();

	/**
	 * One entry per group, passed to ClickListener together with text and textLayout.
	 */
	public boolean flag[] = new boolean[] { true, true, true, true, true, true };

	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l10_t02_sc03, null);

		// Must come before the findViewById lookups, which search this view's children; before the
		// inflated layout is attached they would find nothing.
		addView(rootContainer);
		// Starts the narration; the headings get their click listener only in its completion
		// callback, so they cannot be clicked while it plays.
		playAudio("cbse_g08_s02_l10_t02_f03");
		postThreadDelayed(audioThread, 800);
		manImage = (ImageView) findViewById(R.id.manWoman);
		// The loop bounds 6, 29 and 18 equal the lengths of relativeid, ids and id; changing an id
		// array means changing its bound here.
		for (int i = 0; i < 6; i++)
			textLayout[i] = (RelativeLayout) findViewById(relativeid[i]);
		for (int i = 0; i < 29; i++)
			text[i] = (TextView) findViewById(ids[i]);
		for (int i = 0; i < 18; i++)
			line[i] = (TextView) findViewById(id[i]);

		drawCircle = new DrawCircle(context);

		pituitaryCircle = (ImageView) findViewById(R.id.pituitaryCircle);
		adrenalCircle = (ImageView) findViewById(R.id.adrenalCircle);
		ovaryCircle = (ImageView) findViewById(R.id.ovaryCircle);
		thyroidCircle = (ImageView) findViewById(R.id.thyroidCircle);
		pancreasCircle = (ImageView) findViewById(R.id.pancreasCircle);
		testeCircle = (ImageView) findViewById(R.id.testesCircle);

		// The casts assume each circle's background in the layout is a GradientDrawable; any other
		// drawable type throws ClassCastException here.
		manImage.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_03_01")));
		((GradientDrawable) pituitaryCircle.getBackground()).setColor(Color
				.parseColor(color[0]));
		((GradientDrawable) adrenalCircle.getBackground()).setColor(Color
				.parseColor(color[1]));
		((GradientDrawable) ovaryCircle.getBackground()).setColor(Color
				.parseColor(color[2]));
		((GradientDrawable) thyroidCircle.getBackground()).setColor(Color
				.parseColor(color[3]));
		((GradientDrawable) pancreasCircle.getBackground()).setColor(Color
				.parseColor(color[4]));
		((GradientDrawable) testeCircle.getBackground()).setColor(Color
				.parseColor(color[5]));

		// Each group's first text gets a two-state background that shows its group color normally
		// and color[6] while pressed, e.g. text[0] shows #1abc9c and turns #660099FF when touched.
		text[0].setBackground(convertColorIntoBitmap(color[6], color[0]));
		text[5].setBackground(convertColorIntoBitmap(color[6], color[1]));
		text[9].setBackground(convertColorIntoBitmap(color[6], color[2]));
		text[15].setBackground(convertColorIntoBitmap(color[6], color[3]));
		text[20].setBackground(convertColorIntoBitmap(color[6], color[4]));
		text[23].setBackground(convertColorIntoBitmap(color[6], color[5]));

		// Per group, the circle fades in over 400 ms, then the three lines are scheduled one after
		// another and the text with the last line. For pituitary the circle is offset 200 ms, the
		// lines get 700, 900 and 1000, and text[0] gets 1000. Later circles start at 1400, 3000,
		// 4300, 5900 and 7500.
		viewAnimation.alphaanimation(manImage, 1600, 0f, 1f, 1, 100);
		viewAnimation.alphaanimation(pituitaryCircle, 400, 0f, 1f, 1, 200);
		// scaleanimation pivots at the bottom-right corner, so the outer lines (x from 0 to 1)
		// grow leftward and the middle line (y from 0 to 1) grows upward.
		viewAnimation.scaleanimation(line[2], 0f, 1f, 1f, 1f, 400, 700);
		viewAnimation.scaleanimation(line[1], 1f, 1f, 0f, 1f, 200, 900);
		viewAnimation.scaleanimation(line[0], 0f, 1f, 1f, 1f, 400, 1000);
		// The first three texts start 500 scaled units to the left of their laid-out place and
		// slide right into it; the last three use +500 and come from the right.
		viewAnimation.transanimation(text[0],
				MkWidgetUtil.getDpAsPerResolutionX(-500), 0, 0, 0, 400, 1000);
		viewAnimation.alphaanimation(adrenalCircle, 400, 0f, 1f, 1, 1400);
		viewAnimation.scaleanimation(line[5], 0f, 1f, 1f, 1f, 400, 1900);
		viewAnimation.scaleanimation(line[4], 1f, 1f, 0f, 1f, 400, 2200);
		viewAnimation.scaleanimation(line[3], 0f, 1f, 1f, 1f, 400, 2600);
		viewAnimation.transanimation(text[5],
				MkWidgetUtil.getDpAsPerResolutionX(-500), 0, 0, 0, 400, 2600);
		viewAnimation.alphaanimation(ovaryCircle, 400, 0f, 1f, 1, 3000);
		viewAnimation.scaleanimation(line[8], 0f, 1f, 1f, 1f, 400, 3400);
		viewAnimation.scaleanimation(line[7], 1f, 1f, 0f, 1f, 200, 3800);
		viewAnimation.scaleanimation(line[6], 0f, 1f, 1f, 1f, 400, 3900);
		viewAnimation.transanimation(text[9],
				MkWidgetUtil.getDpAsPerResolutionX(-500), 0, 0, 0, 400, 3900);
		viewAnimation.alphaanimation(thyroidCircle, 400, 0f, 1f, 1, 4300);
		// From thyroid on, the outer lines use scaleObject, whose scale pivots at the top-left
		// corner, so they grow rightward instead of leftward.
		viewAnimation.scaleObject(line[11], 0f, 1f, 1f, 1f, 400, 4700);
		viewAnimation.scaleanimation(line[10], 1f, 1f, 0f, 1f, 400, 5200);
		viewAnimation.scaleObject(line[9], 0f, 1f, 1f, 1f, 400, 5500);
		viewAnimation.transanimation(text[15],
				MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 400, 5500);
		viewAnimation.alphaanimation(pancreasCircle, 400, 0f, 1f, 1, 5900);
		viewAnimation.scaleObject(line[14], 0f, 1f, 1f, 1f, 400, 6300);
		viewAnimation.scaleanimation(line[13], 1f, 1f, 0f, 1f, 400, 6700);
		viewAnimation.scaleObject(line[12], 0f, 1f, 1f, 1f, 400, 7100);
		viewAnimation.transanimation(text[20],
				MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 400, 7100);
		viewAnimation.alphaanimation(testeCircle, 400, 0f, 1f, 1, 7500);
		viewAnimation.scaleObject(line[17], 0f, 1f, 1f, 1f, 400, 7900);
		viewAnimation.scaleanimation(line[16], 1f, 1f, 0f, 1f, 200, 8200);
		viewAnimation.scaleObject(line[15], 0f, 1f, 1f, 1f, 400, 8400);
		viewAnimation.transanimation(text[23],
				MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 400, 8800);

		Runnable hideBasics = new Runnable() {

			@Override
			public void run() {
			}
		};
		postThreadDelayed(hideBasics, 9200);

		// Registered so that leaving the screen disposes this view and releases the shared main
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Returns a StateListDrawable whose pressed state is filled with color and whose other states
	 * use color1. The gradient colors passed to each GradientDrawable are replaced when setColor
	 * switches it to a single solid fill, so only the two parsed colors show.
	 */
	public StateListDrawable convertColorIntoBitmap(String color, String color1) {

		GradientDrawable pressed = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { 0xFF0000FF,
						Color.rgb(255, 0, 0), 0xFF0000FF });
		ViewHelper.configureGradient(pressed, GradientDrawable.RADIAL_GRADIENT,
				140f, 0, 0.45f);
		// Color.parseColor throws IllegalArgumentException on a malformed string, so both
		// arguments must be valid #RRGGBB or #AARRGGBB values.
		pressed.setColor(Color.parseColor(color));
		pressed.setCornerRadii(new float[] { 4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f,
				4f });

		GradientDrawable normal = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { 0xFF0000FF,
						Color.rgb(255, 0, 0), 0xFF0000FF });

		ViewHelper.configureGradient(normal, GradientDrawable.RADIAL_GRADIENT,
				140f, 0, 0.45f);
		normal.setColor(Color.parseColor(color1));
		StateListDrawable stateListDrawable = 

				EditTextUtil.createStateList(

						normal, new float[] { 4f, 4f, 4f, 4f, 4f,

						4f, 4f, 4f, 4f });

		// Order matters because a StateListDrawable uses the first state that matches; WILD_CARD
		// matches every state, so adding it before the pressed entry would hide the pressed fill.
		stateListDrawable.addState(

				new int[] { android.R.attr.state_pressed }, pressed);

		stateListDrawable.addState(StateSet.WILD_CARD, normal);

		return stateListDrawable;

	}


	
	/**
	 * Plays the named clip through MediaHelper, starts it as soon as it is prepared, and arms the
	 * heading clicks when it ends.
	 */
	public void playAudio(String audioPath) {
		MediaHelper.playMusicWithListeners(audioPath,
				new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				}, new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// The player is released first; the wiring below runs in this same
						// callback, so each completion builds a new listener and replaces click.
						mp.release();

						// Receives the arrays themselves, so the listener and this view share
						// their contents, but only the current boolean value of active.
						click = new ClickListener(text, flag, active,
								textLayout);
						text[0].setOnClickListener(click);
						text[5].setOnClickListener(click);
						text[9].setOnClickListener(click);
						text[15].setOnClickListener(click);
						text[20].setOnClickListener(click);
						text[23].setOnClickListener(click);
					}
				});
	}

}
