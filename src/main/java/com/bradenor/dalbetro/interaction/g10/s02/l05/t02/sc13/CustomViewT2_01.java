/*
 * Runs a nine-question multiple-choice quiz on one screen, driven by a single click counter. The
 * constructor inflates the layout, places the question image and wires four option views to this
 * listener. It also starts narration, and the options are enabled once that narration completes.
 * onClick keeps the latest tapped option in tappedOption, and each accepted submit press advances
 * counter: odd values grade the current question by colouring options, and even values load the
 * next image and option texts. When the screen is destroyed, the main player is released and
 * disposeAll runs.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc13;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

import app.util2.MediaHelper;

public class CustomViewT2_01 extends MSView implements View.OnClickListener {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public ImageView questionImg;
	/**
	 * Layout ids of the four answer views, in display order; optionTxts is filled in the same
	 * order, so the fixed correct-answer indices used in onClick refer to these positions.
	 */
	public int[] optionsId = { R.id.optionTxt1, R.id.optionTxt2, R.id.optionTxt3, R.id.optionTxt4 };
	public TextView[] optionTxts;
	/**
	 * tappedOption holds the answer chosen for the current question, or null when none is chosen;
	 * onClick acts on submit only while it is non-null.
	 */
	public TextView sbmtTxt, tappedOption, text;
	public ImageView arrowside, arrowup;
	/**
	 * Count of accepted submit presses: question n is graded at 2n-1 and question n+1 is loaded at
	 * 2n, so counter 3 grades question 2 and counter 4 loads question 3.
	 */
	public int counter = 0;
	/**
	 * Each array is written into optionTxts starting at index 0, so a two-entry array fills only
	 * the first two views.
	 */
	public String[] optionStings_1 = { "groups, periods", "periods, groups" };
	public String[] optionStings_2 = { "7, 16", "5, 18", "7, 18", "5, 14" };
	public String[] optionStings_3 = { "decreases", "increases" };
	public String[] optionStings_4 = { "increases,\nincreases", "increases,\ndecreases", "decreases,\nincreases", "decreases,\ndecreases" };
	public String[] optionStings_5 = { "basic, basic", "acidic, basic", "basic, acidic", "acidic, acidic" };
	public String[] optionStings_6 = { "increases, increases", "increases, decreases", "decreases, increases", "decreases, decreases" };

	public CustomViewT2_01(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l05_t2_01, null);
		// findViewById below searches this view's children, so the inflated layout has to be added
		// before any lookup.
		addView(rootcontainer);

		questionImg = (ImageView) findViewById(R.id.questionImg);
		// The image box is 253 by 71 with a left margin of 622 and a top margin of 119, each value
		// passed through MkWidgetUtil.getDpAsPerResolutionX; every load step in onClick replaces
		// these params with its own size.
		int srWidth = MkWidgetUtil.getDpAsPerResolutionX(253);
		int srHeight = MkWidgetUtil.getDpAsPerResolutionX(71);
		RelativeLayout.LayoutParams srParams = new RelativeLayout.LayoutParams(srWidth, srHeight);
		srParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(622), MkWidgetUtil.getDpAsPerResolutionX(119), 0, 0);
		questionImg.setLayoutParams(srParams);
		questionImg.setImageBitmap(MediaHelper.loadImage("t2_01a"));

		sbmtTxt = (TextView) findViewById(R.id.submitTxt);
		text = (TextView) findViewById(R.id.textt2_01);
		arrowside = (ImageView) findViewById(R.id.arrowside);
		arrowup = (ImageView) findViewById(R.id.arrowup);
		optionTxts = new TextView[optionsId.length];
		// The header has no increment clause, so this loop advances only through the helper's
		// return value; a helper that stops returning i + 1 would stall the loop or skip views.
		for (int i = 0; i < optionsId.length;) {
			optionTxts[i] = (TextView) findViewById(optionsId[i]);
			// The options share this listener with the submit view, and onClick tells them apart
			// by comparing references.
			optionTxts[i].setOnClickListener(this);
			// sets the option's default background and returns the next index
			i = DrawHelper.setBackgroundAndSum("#a9b6ff", "#536dfe", 3, optionTxts[i], i, 1);
		}
		// Submit starts with a light fill, a pink 3 px border and 3 px corners, the unpressed look
		// that each load step in onClick restores.
		drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
		MediaHelper.playMusic("cbse_g10_s02_l05_t2_01", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				// Options are enabled only here, once the narration has played to completion.
				for (int i = 0; i < optionsId.length; i++) {
					optionTxts[i].setEnabled(true);
				}
			}
		});
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();

			};
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Builds a new rectangle drawable with the given fill, stroke width and stroke colour (ARGB
	 * ints as from Color.parseColor). The corner radius is applied after setBackground to the same
	 * drawable object, so it still takes effect; a radius of 0 or less leaves square corners.
	 */
	private void drawRectWithStroke(View viewToBeApplied, int bgcolor, int border_color, int stroke_width,
			int corner_radii) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(bgcolor);
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setStroke(stroke_width, border_color);
		viewToBeApplied.setBackground(drawable);
		if (corner_radii > 0) {
			drawable.setCornerRadius(corner_radii);

		}

	}

	/**
	 * Handles both option taps and submit presses. A tap marks the tapped option purple, attaches
	 * the submit listener and records the view in tappedOption. An accepted submit press
	 * increments counter, turns submit pink, makes the options unclickable and runs the switch
	 * step for the new counter value.
	 */
	@Override
	public void onClick(View v) {

		for (int i = 0; i < optionsId.length; i++) {
			// This reset runs on every click, submit included, so a submit press clears the purple
			// highlight and any green or red marks before the switch paints new ones.
			optionTxts[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#a9b6ff", "#536dfe", 3));
			if (v == optionTxts[i]) {
				v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e35b1", "#5e35b1", 3));
				// The submit view gets its listener only here, so submit does nothing until the
				// first option is tapped.
				sbmtTxt.setOnClickListener(this);
				tappedOption = (TextView) v;
				Objects.toString(tappedOption.getText());
			}
		}
		// A load step sets tappedOption to null, so the next submit press is ignored and counter
		// stays put until a new option is tapped; a grading step leaves it set, so the following
		// press loads the next question.
		if (tappedOption != null) {
			if (v == sbmtTxt) {
				counter++;
				sbmtTxt.setTextColor(Color.parseColor("#efebe9"));
				drawRectWithStroke(sbmtTxt, Color.parseColor("#ec407a"), Color.parseColor("#ec407a"), 3, 3);
				// Accepted submit presses leave the options unclickable, and only the load steps
				// make them clickable again, so the answer cannot change while it is being graded.
				for (int i = 0; i < optionsId.length; i++) {
					optionTxts[i].setClickable(false);
				}
				// Odd cases paint the correct index green (#43a047), and paint the tapped view red
				// (#ef5350) when its text differs from the expected string. Even cases restore
				// submit, resize and swap questionImg, refill the option texts, make the options
				// clickable and clear tappedOption. For example, counter 5 grades against index 2,
				// "7, 18", and counter 6 loads image t2_01i with the label Atomic radius.
				switch (counter) {
				case 1:
					sbmtTxt.setText("Next");
					optionTxts[0].setBackgroundColor(Color.parseColor("#43a047"));
					// No code here sets the first question's option texts, so this string has to
					// match whatever optionTxts[0] shows at the start.
					if (tappedOption.getText().equals("atomic number")) {
						break;
					}
					// setBackgroundColor swaps the rounded drawable for a flat fill; the reset at
					// the top of the next click puts the rounded one back.
					tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
					break;
				case 2:
					// The second question has two answers, so views 3 and 4 are hidden and only
					// indices 0 and 1 are written; case 4 makes them visible again.
					findViewById(R.id.optionTxt3).setVisibility(View.GONE);
					findViewById(R.id.optionTxt4).setVisibility(View.GONE);
					drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
					sbmtTxt.setText("Submit");
					sbmtTxt.setTextColor(Color.parseColor("#37474f"));
					int width = MkWidgetUtil.getDpAsPerResolutionX(253);
					int height = MkWidgetUtil.getDpAsPerResolutionX(71);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
					params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(622),
							MkWidgetUtil.getDpAsPerResolutionX(119), 0, 0);
					questionImg.setLayoutParams(params);
					questionImg.setImageBitmap(MediaHelper.loadImage("t2_01b"));
					for (int i = 0; i < optionStings_1.length; i++) {
						optionTxts[i].setText(optionStings_1[i]);
						optionTxts[i].setClickable(true);
					}
					tappedOption = null;
					break;
				case 3:
					sbmtTxt.setText("Next");
					sbmtTxt.setTextColor(Color.parseColor("#efebe9"));
					drawRectWithStroke(sbmtTxt, Color.parseColor("#ec407a"), Color.parseColor("#ec407a"), 3, 3);
					optionTxts[1].setBackgroundColor(Color.parseColor("#43a047"));
					// The expected text is optionStings_1[1], the same index painted green just
					// above.
					if (tappedOption.getText().equals("periods, groups")) {
						break;
					}
					tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
					break;
				case 4:
					// The third question uses all four answers, so the views hidden in case 2 are
					// shown again.
					findViewById(R.id.optionTxt3).setVisibility(View.VISIBLE);
					findViewById(R.id.optionTxt4).setVisibility(View.VISIBLE);
					sbmtTxt.setText("Submit");
					drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
					sbmtTxt.setTextColor(Color.parseColor("#37474f"));
					int Width = MkWidgetUtil.getDpAsPerResolutionX(289);
					int Height = MkWidgetUtil.getDpAsPerResolutionX(35);
					RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(Width, Height);
					Params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(622),
							MkWidgetUtil.getDpAsPerResolutionX(119), 0, 0);
					questionImg.setLayoutParams(Params);
					questionImg.setImageBitmap(MediaHelper.loadImage("t2_01c"));
					for (int i = 0; i < optionsId.length; i++) {
						optionTxts[i].setText(optionStings_2[i]);
						optionTxts[i].setClickable(true);
					}
					tappedOption = null;
					break;
				case 5:
					sbmtTxt.setText("Next");
					sbmtTxt.setTextColor(Color.parseColor("#efebe9"));
					drawRectWithStroke(sbmtTxt, Color.parseColor("#ec407a"), Color.parseColor("#ec407a"), 3, 3);
					optionTxts[2].setBackgroundColor(Color.parseColor("#43a047"));
					// The expected text is optionStings_2[2], matching the green index.
					if (tappedOption.getText().equals("7, 18")) {
						break;
					}
					tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
					break;
					


					case 6:
						findViewById(R.id.optionTxt3).setVisibility(View.VISIBLE);
						findViewById(R.id.optionTxt4).setVisibility(View.VISIBLE);
						findViewById(R.id.arrowup).setVisibility(View.VISIBLE);
						findViewById(R.id.arrowside).setVisibility(View.VISIBLE);
						// The side arrow's scale is never reset on its own, so any flip set here
						// or in later steps carries over to the questions that follow.
						arrowside.setScaleY(-1);
						text.setVisibility(View.VISIBLE);
						text.setText("Atomic radius");
					
						drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
						sbmtTxt.setText("Submit");
						sbmtTxt.setTextColor(Color.parseColor("#37474f"));
						int aWidth = MkWidgetUtil.getDpAsPerResolutionX(293);
						int aHeight = MkWidgetUtil.getDpAsPerResolutionX(129);
						RelativeLayout.LayoutParams aParams = new RelativeLayout.LayoutParams(aWidth, aHeight);
						aParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(622),
								MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0);
						questionImg.setLayoutParams(aParams);
						questionImg.setImageBitmap(MediaHelper.loadImage("t2_01i"));
						for (int i = 0; i < optionStings_6.length; i++) {
							// Options are rendered through Html.fromHtml here, while case 10
							// writes the same array with plain setText.
							optionTxts[i].setText(Html.fromHtml(optionStings_6[i]));
							optionTxts[i].setClickable(true);
						}
						tappedOption = null;
						break;
				case 7:
					sbmtTxt.setText("Next");
					sbmtTxt.setTextColor(Color.parseColor("#efebe9"));
					drawRectWithStroke(sbmtTxt, Color.parseColor("#ec407a"), Color.parseColor("#ec407a"), 3, 3);
					
					// The red mark comes before the green one here, but the result matches the
					// other grading steps, because the tapped and correct views differ only when
					// the answer is wrong.
					if (!tappedOption.getText().equals("decreases, increases")) {
						tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
					}
					// Index 2 holds "decreases, increases" in optionStings_6.
					optionTxts[2].setBackgroundColor(Color.parseColor("#43a047"));
					break;
				case 8:
					findViewById(R.id.optionTxt3).setVisibility(View.VISIBLE);
					findViewById(R.id.optionTxt4).setVisibility(View.VISIBLE);
					findViewById(R.id.arrowup).setVisibility(View.VISIBLE);
					findViewById(R.id.arrowside).setVisibility(View.VISIBLE);
					// Both scales at -1 mirror the side arrow on both axes for this question.
					arrowside.setScaleX(-1);
					arrowside.setScaleY(-1);
					text.setVisibility(View.VISIBLE);
					text.setText("Electronegativity");
					
					drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
					sbmtTxt.setText("Submit");
					sbmtTxt.setTextColor(Color.parseColor("#37474f"));
					int xWidth = MkWidgetUtil.getDpAsPerResolutionX(297);
					int xHeight = MkWidgetUtil.getDpAsPerResolutionX(129);
					RelativeLayout.LayoutParams xParams = new RelativeLayout.LayoutParams(xWidth, xHeight);
					xParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(622),
							MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0);
					questionImg.setLayoutParams(xParams);
					questionImg.setImageBitmap(MediaHelper.loadImage("t2_01j"));
					for (int i = 0; i < optionStings_4.length; i++) {
						// Html.fromHtml turns the newline in optionStings_4 into a space, which
						// fits case 9 comparing against "increases, decreases" with a plain space.
						optionTxts[i].setText(Html.fromHtml(optionStings_4[i]));
						optionTxts[i].setClickable(true);
					}
					tappedOption = null;
					break;
				case 9:
					sbmtTxt.setText("Next");
					sbmtTxt.setTextColor(Color.parseColor("#efebe9"));
					drawRectWithStroke(sbmtTxt, Color.parseColor("#ec407a"), Color.parseColor("#ec407a"), 3, 3);
					
					if (!tappedOption.getText().equals("increases, decreases")) {
						tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
					}
					optionTxts[1].setBackgroundColor(Color.parseColor("#43a047"));
					break;
				case 10:
					// The arrows and label stay visible from case 8, and since no scale is set
					// here, the side arrow keeps case 8's flips.
					findViewById(R.id.arrowup).setVisibility(View.VISIBLE);
					findViewById(R.id.arrowside).setVisibility(View.VISIBLE);
					text.setVisibility(View.VISIBLE);
					text.setText("Electron affinity");
					
					drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
					sbmtTxt.setText("Submit");
					sbmtTxt.setTextColor(Color.parseColor("#37474f"));
					int qWidth = MkWidgetUtil.getDpAsPerResolutionX(292);
					int qHeight = MkWidgetUtil.getDpAsPerResolutionX(75);
					RelativeLayout.LayoutParams qParams = new RelativeLayout.LayoutParams(qWidth, qHeight);
					qParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(622),
							MkWidgetUtil.getDpAsPerResolutionX(119), 0, 0);
					questionImg.setLayoutParams(qParams);
					questionImg.setImageBitmap(MediaHelper.loadImage("t2_01k"));
					for (int i = 0; i < optionStings_6.length; i++) {
						optionTxts[i].setText(optionStings_6[i]);
						optionTxts[i].setClickable(true);
					}
					tappedOption = null;
					break;
				case 11:
					
					sbmtTxt.setText("Next");
					sbmtTxt.setTextColor(Color.parseColor("#efebe9"));
					drawRectWithStroke(sbmtTxt, Color.parseColor("#ec407a"), Color.parseColor("#ec407a"), 3, 3);
					optionTxts[1].setBackgroundColor(Color.parseColor("#43a047"));
					// The expected text is optionStings_6[1], the index painted green just above.
					if (tappedOption.getText().equals("increases, decreases")) {
						break;
					}
					tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
					break;
				case 12:
					findViewById(R.id.arrowup).setVisibility(View.VISIBLE);
					findViewById(R.id.arrowside).setVisibility(View.VISIBLE);

					// Setting X back to 1 undoes case 8's horizontal flip, while Y stays mirrored.
					arrowside.setScaleX(1);
					arrowside.setScaleY(-1);
					text.setVisibility(View.VISIBLE);
					text.setText("Metallic characteristic");
					
					drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
					sbmtTxt.setText("Submit");
					sbmtTxt.setTextColor(Color.parseColor("#37474f"));
					int yWidth = MkWidgetUtil.getDpAsPerResolutionX(292);
					int yHeight = MkWidgetUtil.getDpAsPerResolutionX(110);
					RelativeLayout.LayoutParams yParams = new RelativeLayout.LayoutParams(yWidth, yHeight);
					yParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(622),
							MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0);
					questionImg.setLayoutParams(yParams);
					questionImg.setImageBitmap(MediaHelper.loadImage("t2_01l"));
					for (int i = 0; i < optionStings_4.length; i++) {
						optionTxts[i].setText(optionStings_4[i]);
						optionTxts[i].setClickable(true);
					}
					
					tappedOption = null;
					break;
					// This grading step does not set the submit label, so it keeps the Submit text
					// while taking the pink look from the common code above the switch.
					case 13:
						optionTxts[2].setBackgroundColor(Color.parseColor("#43a047"));
						// Case 12 wrote optionStings_4 without Html.fromHtml, so the expected text
						// keeps its newline.
						if (tappedOption.getText().equals("decreases,\nincreases")) {
							break;
						}
						tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
						break;
				case 14:
						// The arrows and label are still visible from case 12; only the label text
						// and the arrow's flip change here.
						text.setText("Ionization energy");
						
						drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
						sbmtTxt.setText("Submit");arrowside.setScaleY(-1);arrowside.setScaleX(-1);
						sbmtTxt.setTextColor(Color.parseColor("#37474f"));
						int zWidth = MkWidgetUtil.getDpAsPerResolutionX(297);
						int zHeight = MkWidgetUtil.getDpAsPerResolutionX(93);
						RelativeLayout.LayoutParams zParams = new RelativeLayout.LayoutParams(zWidth, zHeight);
						zParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(622),
								MkWidgetUtil.getDpAsPerResolutionX(119), 0, 0);
						questionImg.setLayoutParams(zParams);
						questionImg.setImageBitmap(MediaHelper.loadImage("t2_01m"));
						for (int i = 0; i < optionStings_4.length; i++) {
							optionTxts[i].setText(optionStings_4[i]);
							optionTxts[i].setClickable(true);
						}
						tappedOption = null;
						break;
				case 15:
							// The arrows and label are hidden while question 7 is graded, and case
							// 16 does not show them again, so the last question appears without
							// them.
							findViewById(R.id.arrowup).setVisibility(View.GONE);
							findViewById(R.id.arrowside).setVisibility(View.GONE);
							text.setVisibility(View.GONE);
							optionTxts[1].setBackgroundColor(Color.parseColor("#43a047"));
							if (tappedOption.getText().equals("increases,\ndecreases")) {
								break;
							}
							tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
							break;
				case 16:
								drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
								sbmtTxt.setText("Submit");
								sbmtTxt.setTextColor(Color.parseColor("#37474f"));
								int bWidth = MkWidgetUtil.getDpAsPerResolutionX(296);
								int bHeight = MkWidgetUtil.getDpAsPerResolutionX(34);
								RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(bWidth, bHeight);
								bParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(622),
										MkWidgetUtil.getDpAsPerResolutionX(119), 0, 0);
								questionImg.setLayoutParams(bParams);
								questionImg.setImageBitmap(MediaHelper.loadImage("t2_01n"));
								// The final question uses optionStings_5, written with plain
								// setText into all four views.
								for (int i = 0; i < optionStings_5.length; i++) {
									optionTxts[i].setText(optionStings_5[i]);
									optionTxts[i].setClickable(true);
								}
								tappedOption = null;
								break;
				case 17:
								// The last grading step disables submit and dims it to half
								// opacity, so no further presses arrive, counter stops at 17 and
								// the default case is not reached through this flow.
								sbmtTxt.setEnabled(false);
								sbmtTxt.setAlpha(0.5f);
								optionTxts[2].setBackgroundColor(Color.parseColor("#43a047"));
								// The expected text is optionStings_5[2], matching the green
								// index.
								if (tappedOption.getText().equals("basic, acidic")) {
									break;
								}
								tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
								break;

				default:
					break;
				}
			}
		}
	}
}
