/*
 * Builds one screen of a timed, narrated lesson on current routes and short circuits. The
 * constructor inflates a layout, starts an audio track and hooks screen teardown. initView then
 * schedules five step methods and a final unlock. Each step sets the visibility of every panel,
 * text and image, and recolours five round step buttons as selected, visited, enabled or disabled.
 * After the unlock, tapping a button runs onClick, which redraws that step's screen and uses
 * updateButtonBgColor to mark the other buttons visited. The view fields and colour strings set in
 * initView are shared by every step and click, so initView must run before any of them.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t02.sc07;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * A lesson screen that is both a timed slideshow and, once unlocked, a tappable step menu, with
 * itself as the click listener.
 */
public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * Hex colour strings set in initView and passed as the fill colour to
	 * createColoredRoundButtonDrawable. tapColor always goes in the first argument slot.
	 */
	public String disableColor;
	public String enableColor;
	public Context context;
	private RelativeLayout rootContainer;
	public String tapColor;
	private ImageView ivBigCircle, ivBigCircleFire, ivBatteryBlack,
			ivBatteryRed;
	public Activity activity;
	private TextView tvCurrentCanFlow, tvAbc, tvShortCircuit, step2text;
	private RelativeLayout rlCurrentInRouteParent, rlLowFlowCurrentParent,
			rlHeavyFlowCurrentParent, rlInstruction;
	private RelativeLayout rlButton1, rlButton2, rlButton3, rlButton4,
			rlButton5;
	/**
	 * A button shows selectedColor for the step on screen, visitedColor for steps already passed,
	 * enableColor for the next step and disableColor for steps not yet reached.
	 */
	public String selectedColor, visitedColor;
	/**
	 * Order matters: updateButtonBgColor treats list position i-1 as button i, so buttons 1 to 5
	 * must be added in that order.
	 */
	public ArrayList<RelativeLayout> btnList;

	/**
	 * The inflated layout is added to this view before loadContainer runs, because the
	 * findViewById calls in initView search this view's own children.
	 */
	public CustomView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater
				.inflate(R.layout.cbse_g07_s02_l12_t2_05_a_sc01, null);
		this.addView(rootContainer);
		loadContainer();
		// The completion callback is empty, so nothing is chained to the end of the narration; the
		// step timing comes only from the delays in initView.
		MediaHelper.playMusic("cbse_g07_s02_l14_t2_05_a",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

					}
				});
		// On screen destruction this calls disposeAll and then releaseMainPlayer, in that order.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	private void loadContainer() {
		// Throws ClassCastException if the view was built with a Context that is not an Activity.
		activity = (Activity) context;
		initView();
	}

	private void initView() {

		// These colours must be set before any of the drawables below or the scheduled steps read
		// them.
		disableColor = "#2d3b42";
		enableColor = "#b7b7b7";
		tapColor = "#3bb9ff";
		selectedColor = "#d500f9";
		visitedColor = "#2e7d32";

		// call for shadow background
		gradientStartToEndColorForShadow(
				"#4c4c4c", "#1a000000",
				(ImageView) findViewById(R.id.iv_shadow_line),
				GradientDrawable.Orientation.TOP_BOTTOM);
		// Each lookup returns null if the id is absent from the inflated layout, which would fail
		// later at the first setVisibility or setText call.
		rlInstruction = (RelativeLayout) findViewById(R.id.rl_instruction);
		rlCurrentInRouteParent = (RelativeLayout) findViewById(R.id.rl_current_in_route_parent);
		rlLowFlowCurrentParent = (RelativeLayout) findViewById(R.id.rl_low_flow_current_parent);
		rlHeavyFlowCurrentParent = (RelativeLayout) findViewById(R.id.rl_heavy_flow_current_parent);
		tvCurrentCanFlow = (TextView) findViewById(R.id.tv_current_can_flow);
		step2text = (TextView) findViewById(R.id.tv_current_in_route_A);
		tvAbc = (TextView) findViewById(R.id.tv_abc);
		tvShortCircuit = (TextView) findViewById(R.id.tv_short_circuit);
		ivBigCircle = (ImageView) findViewById(R.id.iv_big_circle);
		ivBigCircleFire = (ImageView) findViewById(R.id.iv_big_circle_fire);
		ivBatteryBlack = (ImageView) findViewById(R.id.iv_battery_black);
		ivBatteryRed = (ImageView) findViewById(R.id.iv_battery_red);

		TextView letterC = (TextView) findViewById(R.id.tv_letter_c);
		TextView letterB = (TextView) findViewById(R.id.tv_letter_b);
		TextView letterA = (TextView) findViewById(R.id.tv_letter_a);
		// Both colour arguments are the same here, so each letter badge keeps one solid colour
		// with no separate tap colour.
		letterC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#42a5f5", "#42a5f5", 360));
		letterB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e97f17", "#e97f17", 360));
		letterA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff0000", "#ff0000", 360));

		rlButton1 = (RelativeLayout) findViewById(R.id.rl_button1);
		rlButton2 = (RelativeLayout) findViewById(R.id.rl_button2);
		rlButton3 = (RelativeLayout) findViewById(R.id.rl_button3);
		rlButton4 = (RelativeLayout) findViewById(R.id.rl_button4);
		rlButton5 = (RelativeLayout) findViewById(R.id.rl_button5);

		// Only button 1 starts in the enabled colour; each step method enables the next button as
		// the timeline moves on.
		rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, enableColor, 360));
		rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, disableColor, 360));
		rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, disableColor, 360));
		rlButton4.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, disableColor, 360));
		rlButton5.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, disableColor, 360));

		btnList = new ArrayList<RelativeLayout>();
		btnList.add(rlButton1);
		btnList.add(rlButton2);
		btnList.add(rlButton3);
		btnList.add(rlButton4);
		btnList.add(rlButton5);

		// This text is set once and never changed by any step or click.
		step2text
				.setText("Route A has no appliance. "
						+ "Route B has Light 1. Route C has Light 1 and Light 2. "
						+ "Hence,Current through route A > Current through route B > Current through route C");

		// Step 1 for animation
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {

				// All six runnables are posted back to back from initView, so each delay counts
				// from about the same moment rather than from the step before. The steps therefore
				// begin at 500, 5000, 10000, 22000 and 30000, giving gaps of 4500, 5000, 12000 and
				// 8000.
				stepOneAnimation();

			}
		}, 500);

		// Step 2 for animation
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {

				stepTwoAnimation();

			}
		}, 5000);

		// Step 3 for animation
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {

				stepThreeAnimation();

			}
		}, 10000);

		// Step 4 for animation
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				stepFourAnimation();

			}
		}, 22000);

		// Step 5 for animation
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				stepFiveAnimation();

			}
		}, 30000);

		postThreadDelayed(new Runnable() {

			@Override
			public void run() {

				// At 35000 every button turns visited, including button 5, which step five left
				// selected, so no step is highlighted until the learner taps one.
				rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor,
						360));
				rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor,
						360));
				rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor,
						360));
				rlButton4.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor,
						360));
				rlButton5.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor,
						360));
				// Hides all step content and leaves only the black battery, so the screen matches
				// none of the five steps until a tap.
				rlCurrentInRouteParent.setVisibility(View.INVISIBLE);
				rlLowFlowCurrentParent.setVisibility(View.INVISIBLE);
				rlHeavyFlowCurrentParent.setVisibility(View.INVISIBLE);
				tvCurrentCanFlow.setVisibility(View.INVISIBLE);
				tvAbc.setVisibility(View.INVISIBLE);
				tvShortCircuit.setVisibility(View.INVISIBLE);

				ivBigCircle.setVisibility(View.INVISIBLE);
				ivBigCircleFire.setVisibility(View.INVISIBLE);
				ivBatteryBlack.setVisibility(View.VISIBLE);
				ivBatteryRed.setVisibility(View.INVISIBLE);
				// Click listeners are attached only here, so taps before the timeline ends do
				// nothing, and a tap cannot clash with a scheduled step.
				rlButton1.setOnClickListener(CustomView.this);
				rlButton2.setOnClickListener(CustomView.this);
				rlButton3.setOnClickListener(CustomView.this);
				rlButton4.setOnClickListener(CustomView.this);
				rlButton5.setOnClickListener(CustomView.this);
				rlInstruction.setOnClickListener(CustomView.this);
				// The instruction overlay first appears here; tapping it hides it through the
				// rl_instruction case in onClick.
				rlInstruction.setVisibility(View.VISIBLE);

			}
		}, 35000);

	}

	/**
	 * Hides only the direct children of the layout; the layout itself and deeper descendants keep
	 * their own visibility flags.
	 */
	private void invisibleAllChild(RelativeLayout layout) {

		for (int i = 0; i < layout.getChildCount(); i++) {

			layout.getChildAt(i).setVisibility(View.INVISIBLE);

		}

	}

	/**
	 * Like every step method, this sets the state of every panel, text and image instead of
	 * changing only what differs, so the result does not depend on which step ran before.
	 */
	private void stepOneAnimation() {
		rlCurrentInRouteParent.setVisibility(View.INVISIBLE);
		rlLowFlowCurrentParent.setVisibility(View.INVISIBLE);
		rlHeavyFlowCurrentParent.setVisibility(View.INVISIBLE);
		tvCurrentCanFlow.setVisibility(View.VISIBLE);
		tvAbc.setVisibility(View.VISIBLE);
		tvCurrentCanFlow.setText("Current can flow through");
		tvAbc.setText("A, B, C");
		tvShortCircuit.setVisibility(View.INVISIBLE);

		ivBigCircle.setVisibility(View.INVISIBLE);
		ivBigCircleFire.setVisibility(View.INVISIBLE);
		ivBatteryBlack.setVisibility(View.VISIBLE);
		ivBatteryRed.setVisibility(View.INVISIBLE);

		// Marks button 1 as the current step and moves button 2 from disabled to enabled as the
		// next one.
		rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor, 360));
		rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, enableColor, 360));

	}

	/**
	 * Shows the route-comparison panels with the low-flow panel and hides the two text lines from
	 * step one.
	 */
	private void stepTwoAnimation() {

		rlCurrentInRouteParent.setVisibility(View.VISIBLE);
		rlLowFlowCurrentParent.setVisibility(View.VISIBLE);
		rlHeavyFlowCurrentParent.setVisibility(View.INVISIBLE);
		tvCurrentCanFlow.setVisibility(View.INVISIBLE);
		tvAbc.setVisibility(View.INVISIBLE);
		tvShortCircuit.setVisibility(View.INVISIBLE);

		ivBigCircle.setVisibility(View.INVISIBLE);
		ivBigCircleFire.setVisibility(View.INVISIBLE);
		ivBatteryBlack.setVisibility(View.VISIBLE);
		ivBatteryRed.setVisibility(View.INVISIBLE);

		// Button 2 becomes current, button 1 visited and button 3 enabled; buttons 4 and 5 keep
		// the disabled colour from initView.
		rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor, 360));
		rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor, 360));
		rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, enableColor, 360));

	}

	/**
	 * First step to swap the black battery for the red one, shown next to the heavy-flow panel and
	 * the text naming route A.
	 */
	private void stepThreeAnimation() {
		rlCurrentInRouteParent.setVisibility(View.INVISIBLE);
		rlLowFlowCurrentParent.setVisibility(View.VISIBLE);
		rlHeavyFlowCurrentParent.setVisibility(View.VISIBLE);
		tvCurrentCanFlow.setVisibility(View.VISIBLE);
		tvAbc.setVisibility(View.VISIBLE);
		tvCurrentCanFlow.setText("Heavy current flow in route");
		tvAbc.setText("A");
		tvShortCircuit.setVisibility(View.INVISIBLE);

		ivBigCircle.setVisibility(View.INVISIBLE);
		ivBigCircleFire.setVisibility(View.INVISIBLE);
		ivBatteryBlack.setVisibility(View.INVISIBLE);
		ivBatteryRed.setVisibility(View.VISIBLE);

		rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor, 360));
		rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor, 360));
		rlButton4.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, enableColor, 360));

	}

	/**
	 * Replaces the route text with the short-circuit causes text and shows the big circle without
	 * the fire image.
	 */
	private void stepFourAnimation() {
		rlCurrentInRouteParent.setVisibility(View.INVISIBLE);
		rlLowFlowCurrentParent.setVisibility(View.VISIBLE);
		rlHeavyFlowCurrentParent.setVisibility(View.VISIBLE);
		tvCurrentCanFlow.setVisibility(View.INVISIBLE);
		tvAbc.setVisibility(View.INVISIBLE);
		tvShortCircuit.setVisibility(View.VISIBLE);
		tvShortCircuit
				.setText("\nShort Circuit is caused by:\n.   Direct touching of wires\n.   Loss of insulation");
		ivBigCircle.setVisibility(View.VISIBLE);
		ivBigCircleFire.setVisibility(View.INVISIBLE);
		ivBatteryBlack.setVisibility(View.INVISIBLE);
		ivBatteryRed.setVisibility(View.VISIBLE);

		rlButton4.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor, 360));
		rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor, 360));
		rlButton5.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, enableColor, 360));

	}

	/**
	 * Same layout as step four, but with the consequences text and the fire image shown. Button 4
	 * turns visited and no button is enabled next, since this is the last step.
	 */
	private void stepFiveAnimation() {
		rlCurrentInRouteParent.setVisibility(View.INVISIBLE);
		rlLowFlowCurrentParent.setVisibility(View.VISIBLE);
		rlHeavyFlowCurrentParent.setVisibility(View.VISIBLE);
		tvCurrentCanFlow.setVisibility(View.INVISIBLE);
		tvAbc.setVisibility(View.INVISIBLE);
		tvShortCircuit.setVisibility(View.VISIBLE);
		tvShortCircuit
				.setText("\nShort Circuit leads to:\n\n.   Fire or even explosion");
		ivBigCircle.setVisibility(View.VISIBLE);
		ivBigCircleFire.setVisibility(View.VISIBLE);
		ivBatteryBlack.setVisibility(View.INVISIBLE);
		ivBatteryRed.setVisibility(View.VISIBLE);

		rlButton5.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor, 360));
		rlButton4.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor, 360));

	}

	/**
	 * Builds a two-colour linear gradient in the given direction. Color.parseColor throws
	 * IllegalArgumentException on a malformed string. View.setBackground requires API 16, hence
	 * the annotation.
	 */
	@TargetApi(16)
	public void gradientStartToEndColorForShadow(String startColor,
			String endColor, View view, GradientDrawable.Orientation orientation) {
		int[] startToEndColorForGradient = { Color.parseColor(startColor),
				Color.parseColor(endColor) };
		GradientDrawable gradient = new GradientDrawable(orientation,
				startToEndColorForGradient);
		view.setBackground(gradient);

	}

	/**
	 * Each button case repeats the state of its timed step method. Instead of enabling the next
	 * button, it marks every other button visited, because after the unlock every step counts as
	 * seen.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_button1:
			rlCurrentInRouteParent.setVisibility(View.INVISIBLE);
			rlLowFlowCurrentParent.setVisibility(View.INVISIBLE);
			rlHeavyFlowCurrentParent.setVisibility(View.INVISIBLE);
			tvCurrentCanFlow.setVisibility(View.VISIBLE);
			tvAbc.setVisibility(View.VISIBLE);
			tvCurrentCanFlow.setText("Current can flow through");
			tvAbc.setText("A, B, C");
			tvShortCircuit.setVisibility(View.INVISIBLE);
			ivBigCircle.setVisibility(View.INVISIBLE);
			ivBigCircleFire.setVisibility(View.INVISIBLE);
			ivBatteryBlack.setVisibility(View.VISIBLE);
			ivBatteryRed.setVisibility(View.INVISIBLE);

			// The selected colour is set before updateButtonBgColor so the call can skip this
			// index and leave the highlight in place.
			rlButton1.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor,
					360));
			updateButtonBgColor(btnList, 1);

			break;

		case R.id.rl_button2:
			rlCurrentInRouteParent.setVisibility(View.VISIBLE);
			rlLowFlowCurrentParent.setVisibility(View.VISIBLE);
			rlHeavyFlowCurrentParent.setVisibility(View.INVISIBLE);
			tvCurrentCanFlow.setVisibility(View.INVISIBLE);
			tvAbc.setVisibility(View.INVISIBLE);
			tvShortCircuit.setVisibility(View.INVISIBLE);
			ivBigCircle.setVisibility(View.INVISIBLE);
			ivBigCircleFire.setVisibility(View.INVISIBLE);
			ivBatteryBlack.setVisibility(View.VISIBLE);
			ivBatteryRed.setVisibility(View.INVISIBLE);

			rlButton2.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor,
					360));
			updateButtonBgColor(btnList, 2);

			break;

		case R.id.rl_button3:
			rlCurrentInRouteParent.setVisibility(View.INVISIBLE);
			rlLowFlowCurrentParent.setVisibility(View.VISIBLE);
			rlHeavyFlowCurrentParent.setVisibility(View.VISIBLE);
			tvCurrentCanFlow.setVisibility(View.VISIBLE);
			tvAbc.setVisibility(View.VISIBLE);
			tvCurrentCanFlow.setText("Heavy current flow in route");
			tvAbc.setText("A");
			tvShortCircuit.setVisibility(View.INVISIBLE);
			ivBigCircle.setVisibility(View.INVISIBLE);
			ivBigCircleFire.setVisibility(View.INVISIBLE);
			ivBatteryBlack.setVisibility(View.INVISIBLE);
			ivBatteryRed.setVisibility(View.VISIBLE);

			rlButton3.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor,
					360));
			updateButtonBgColor(btnList, 3);

			break;

		case R.id.rl_button4:
			rlCurrentInRouteParent.setVisibility(View.INVISIBLE);
			rlLowFlowCurrentParent.setVisibility(View.VISIBLE);
			rlHeavyFlowCurrentParent.setVisibility(View.VISIBLE);
			tvCurrentCanFlow.setVisibility(View.INVISIBLE);
			tvAbc.setVisibility(View.INVISIBLE);
			tvShortCircuit.setVisibility(View.VISIBLE);
			tvShortCircuit
					.setText("\nShort circuit is caused by:\n.   Direct touching of wires\n.   Loss of insulation");
			ivBigCircle.setVisibility(View.VISIBLE);
			ivBigCircleFire.setVisibility(View.INVISIBLE);
			ivBatteryBlack.setVisibility(View.INVISIBLE);
			ivBatteryRed.setVisibility(View.VISIBLE);

			rlButton4.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor,
					360));
			updateButtonBgColor(btnList, 4);

			break;

		case R.id.rl_button5:
			rlCurrentInRouteParent.setVisibility(View.INVISIBLE);
			rlLowFlowCurrentParent.setVisibility(View.VISIBLE);
			rlHeavyFlowCurrentParent.setVisibility(View.VISIBLE);
			tvCurrentCanFlow.setVisibility(View.INVISIBLE);
			tvAbc.setVisibility(View.INVISIBLE);
			tvShortCircuit.setVisibility(View.VISIBLE);
			tvShortCircuit
					.setText("\nShort Circuit leads to:\n\n.   Fire or even explosion");
			ivBigCircle.setVisibility(View.VISIBLE);
			ivBigCircleFire.setVisibility(View.VISIBLE);
			ivBatteryBlack.setVisibility(View.INVISIBLE);
			ivBatteryRed.setVisibility(View.VISIBLE);

			rlButton5.setBackground(MediaHelper.createColoredRoundButtonDrawable(tapColor, selectedColor,
					360));

			updateButtonBgColor(btnList, 5);
			break;

		// Only hides the overlay; nothing in this view shows it again after the unlock.
		case R.id.rl_instruction:
			rlInstruction.setVisibility(View.INVISIBLE);
			break;

		// Clicks from any other view with this listener are ignored.
		default:
			break;
		}

	}

	/**
	 * Uses a 1-based index. For example, with five buttons and index 3, i runs 1 to 5 and skips 3,
	 * so list positions 0, 1, 3 and 4 turn visited and button 3 keeps its current background. An
	 * index outside 1 to size marks every button visited.
	 */
	private void updateButtonBgColor(ArrayList<RelativeLayout> list, int index) {
		for (int i = 1; i <= list.size(); i++) {

			if (i != index) {
				list.get(i - 1).setBackground(
						MediaHelper.createColoredRoundButtonDrawable(tapColor, visitedColor, 360));

			}
		}

	}

}
