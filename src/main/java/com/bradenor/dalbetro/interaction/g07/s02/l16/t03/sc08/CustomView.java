/*
 * Runs a multi-page household water-use questionnaire in a ViewPager whose swiping is replaced by
 * custom next, previous and replay buttons. Answers are kept in this view, mostly in qAHashMap
 * keyed by question number (page index plus one), plus int fields for the two multi-load pages.
 * onPageSelected copies stored answers back onto the page fragment when a page is revisited.
 * onTouch moves between pages, and enables Next only when the arriving page already has an answer.
 * On the final page it turns all answers into one rounded water total.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t03.sc08;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.util2.MediaHelper;

import compat.ResourceAccess;

/**
 * Acts as both the button touch listener and the pager's page listener, so navigation and answer
 * restoring share the fields below.
 */
public class CustomView extends MSView implements View.OnTouchListener, ViewPager.OnPageChangeListener {

	/**
	 * Self reference handed to the adapter, because inside the anonymous listener and the adapter
	 * constructor call `this` would not name this view.
	 */
	public CustomView customView;
	public RelativeLayout rootContainer;
	public NonSwipeableViewPager viewPager;
	public RelativeLayout retryLayout, parentLayout, nextButtonLayout, previousButtonLayout;
	/**
	 * Answer for page index p is stored under key p + 1 as a string, e.g. the people count under 1
	 * and "times,days" under 4.
	 */
	public HashMap<Integer, String> qAHashMap;
	public Context ctx;
	public FragmentManager fragmentManager;
	private ImageView nextButton;
	private ImageView previousButton;
	private ImageView replayButton;
	/**
	 * Gate read by onTouch; a disabled Next ignores touches entirely but still consumes them.
	 */
	private boolean	isNextButtonEnable;
	public TextView tvNext, tvPrevious;
	/**
	 * Zero means no choice has been made, which makes onPageSelected skip restoring that page.
	 */
	public int screen10SelectedRadioButton, screen14SelectedRadioButton;
	/**
	 * Load counts and day counts for page 9; a day count of 0 means none was chosen and is treated
	 * as 1 when dividing in the summary.
	 */
	public int screen10Load1, screen10DayCount1, screen10Load2, screen10DayCount2, screen10Load3, screen10DayCount3, screen10Load4, screen10DayCount4;
	public int screen14Load1, screen14DayCount1, screen14Load2, screen14DayCount2, screen14Load3, screen14DayCount3;
	public CustomViewPagerAdapter customViewPagerAdapter;
	public T35Fragment t35Fragment;

	/**
	 * Builds the layout, wires the pager and listeners, and ties cleanup to the media helper's
	 * screen-destroy callback.
	 */
	public CustomView(final Context ctx, FragmentManager fragmentManager) {
		super(ctx);
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l16_t3_5, null);
		// The inflated tree must be attached before loadContainer, since its findViewById calls
		// search this view's children.
		addView(rootContainer);
		this.ctx = ctx;
		this.fragmentManager = fragmentManager;
		customView = this;
		// Called only after ctx and fragmentManager are assigned, because the adapter is built
		// from both.
		loadContainer();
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
	 * Also creates an empty answer map, so every page starts unanswered.
	 */
	private void loadContainer() {
		qAHashMap = new HashMap<>();
		tvNext = (TextView) findViewById(R.id.tv_next);
		tvPrevious = (TextView) findViewById(R.id.tv_previous);
		viewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);
		nextButton = (ImageView) findViewById(R.id.next_button);
		replayButton = (ImageView) findViewById(R.id.image_view_replay);
		previousButton = (ImageView) findViewById(R.id.previous_button);
		previousButtonLayout = (RelativeLayout) findViewById(R.id.previous_button_layout);
		nextButtonLayout = (RelativeLayout) findViewById(R.id.next_button_layout);
		retryLayout = (RelativeLayout) findViewById(R.id.retry_layout);
		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);


		// The adapter is given this view so its pages can reach the shared answer fields.
		customViewPagerAdapter = new CustomViewPagerAdapter(fragmentManager, ctx, customView);
		viewPager.setAdapter(customViewPagerAdapter);
		nextButton.setOnTouchListener(this);
		previousButton.setOnTouchListener(this);
		replayButton.setOnTouchListener(this);
		viewPager.addOnPageChangeListener(this);
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Restores saved answers into the selected page's fragment; only pages 0, 3, 9 and 13 need it,
	 * other indices fall through.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onPageSelected(int position) {
		// Looks up the fragment by current item, assuming it matches position and is already
		// registered with the adapter.
		t35Fragment = (T35Fragment) customViewPagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
		switch (position) {
			case 0:
				if (qAHashMap.get(1) != null) {
					int imageCount = Integer.parseInt(qAHashMap.get(1));
					// One human image may already be present, so one fewer is added; e.g. answer
					// "4" with one child adds 3, giving 4.
					if (t35Fragment.humanLayout.getChildCount() ==1) {
						imageCount = imageCount - 1;
					}
					// Skips adding when more than one image exists, so revisiting page 0 does not
					// duplicate the figures.
					if (t35Fragment.humanLayout.getChildCount() <= 1) {
						for (int i = 0; i < imageCount; i++) {
							int width = 60;
							int height = 122;
							// Both sizes are scaled with the X-resolution helper, keeping the
							// 60:122 aspect ratio across screens.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									MkWidgetUtil.getDpAsPerResolutionX(width),
									MkWidgetUtil.getDpAsPerResolutionX(height));
							ImageView imageView = new ImageView(ctx);
							imageView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5human")));
							t35Fragment.humanLayout.addView(imageView, params);
						}
					}
				}
				break;
			case 3:
				// Revisiting an answered page 3 also re-enables Next, since the answer already
				// exists.
				if (qAHashMap.get(4) != null) {
					setNextButtonEnable(true);
					// Stored as "times,days"; e.g. "2,3" shows "2" and "3 Day", while "2,0" leaves
					// the day text untouched.
					List<String> stringList = Arrays.asList(qAHashMap.get(4).split(","));
					int times = Integer.parseInt(stringList.get(0));
					int days = Integer.parseInt(stringList.get(1));
					t35Fragment.tvNoOfBath.setText(String.valueOf(times));
					if (days != 0) {
						t35Fragment.tvNoOfDay.setText(days + " Day");
					}
				}
				break;
			case 9:
				switch (screen10SelectedRadioButton) {
					case 0:
						// Returns before the labels are touched when no radio choice was saved.
						return;
					case 1:
						t35Fragment.screen10RadioButton1.performClick();
						break;
					case 2:
						t35Fragment.screen10RadioButton2.performClick();
						break;
					case 3:
						t35Fragment.screen10RadioButton3.performClick();
						break;
					case 4:
						t35Fragment.screen10RadioButton4.performClick();
						break;
				}
				// Load labels are always written, zeros included; day labels only when a day count
				// was chosen.
				t35Fragment.screen10Layout1TextView1.setText(String.valueOf(screen10Load1));
				t35Fragment.screen10Layout2TextView1.setText(String.valueOf(screen10Load2));
				t35Fragment.screen10Layout3TextView1.setText(String.valueOf(screen10Load3));
				t35Fragment.screen10Layout4TextView1.setText(String.valueOf(screen10Load4));
				if (screen10DayCount1 != 0) {
					t35Fragment.screen10Layout1TextView2.setText(screen10DayCount1 + " Day");
				}
				if (screen10DayCount2 != 0) {
					t35Fragment.screen10Layout2TextView2.setText(screen10DayCount2 + " Day");
				}
				if (screen10DayCount3 != 0) {
					t35Fragment.screen10Layout3TextView2.setText(screen10DayCount3 + " Day");
				}
				if (screen10DayCount4 != 0) {
					t35Fragment.screen10Layout4TextView2.setText(screen10DayCount4 + " Day");
				}
				break;
			case 13:
				// Page 13 restores through the fragment's screen10-named radio buttons and text
				// views, with three choices instead of four.
				switch (screen14SelectedRadioButton) {
					case 0:
						return;
					case 1:
						t35Fragment.screen10RadioButton1.performClick();
						break;
					case 2:
						t35Fragment.screen10RadioButton2.performClick();
						break;
					case 3:
						t35Fragment.screen10RadioButton3.performClick();
						break;
				}
				t35Fragment.screen10Layout1TextView1.setText(String.valueOf(screen14Load1));
				t35Fragment.screen10Layout2TextView1.setText(String.valueOf(screen14Load2));
				t35Fragment.screen10Layout3TextView1.setText(String.valueOf(screen14Load3));
				if (screen14DayCount1 != 0) {
					t35Fragment.screen10Layout1TextView2.setText(screen14DayCount1 + " Day");
				}
				if (screen14DayCount2 != 0) {
					t35Fragment.screen10Layout2TextView2.setText(screen14DayCount2 + " Day");
				}
				if (screen14DayCount3 != 0) {
					t35Fragment.screen10Layout3TextView2.setText(screen14DayCount3 + " Day");
				}
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}


	/**
	 * Handles all three buttons, swapping images on press and release and acting on release.
	 * Returning true for every event keeps the ACTION_UP that follows each ACTION_DOWN coming to
	 * this listener.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (view.getId()) {
			case R.id.previous_button:
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						previousButton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5next03")));
						break;
					case MotionEvent.ACTION_UP:
						// Going back always lands on a page that was answered before, so Next is
						// turned on.
						setNextButtonEnable(true);
						previousButton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5next02")));
						int currentScreen = viewPager.getCurrentItem();
						// On page 0 there is nothing to go back to; moving from page 1 to page 0
						// hides Previous.
						if (currentScreen > 0) {
							if (currentScreen == 1) {
								previousButtonLayout.setVisibility(View.GONE);
							}
							viewPager.setCurrentItem(currentScreen - 1);
						}
						break;
				}
				break;
			case R.id.next_button:
				// A disabled Next ignores both press and release, so neither its image nor the
				// page changes.
				if (!isNextButtonEnable) {
					break;
				}
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						nextButton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5next03")));
						break;
					case MotionEvent.ACTION_UP:
						nextButton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5next02")));
						int currentScreen = viewPager.getCurrentItem();
						// Leaving page 0 is the only case where Previous must be shown again.
						if (currentScreen==0 && previousButtonLayout.getVisibility()==View.GONE) {
							previousButtonLayout.setVisibility(View.VISIBLE);
						}
						if (currentScreen < customViewPagerAdapter.getCount()) {
							String userSelectedAnswer = qAHashMap.get(currentScreen);
							// Page 13 is only shown when answer 13 is not "2"
							if (currentScreen==12 && qAHashMap.get(13).equals("2")) {
								viewPager.setCurrentItem(currentScreen + 2);
							} else {
								viewPager.setCurrentItem(currentScreen + 1);
							}
						}
						// Enable the next button on the new page only if it was already answered
						switch (viewPager.getCurrentItem()) {
							case 1:
								if (qAHashMap.get(2) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 2:
								if (qAHashMap.get(3) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 3:
								if (qAHashMap.get(4) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 4:
								if (qAHashMap.get(5) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 5:
								if (qAHashMap.get(6) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 6:
								if (qAHashMap.get(7) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 7:
								if (qAHashMap.get(8) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 8:
								if (qAHashMap.get(9) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 9:
								// Page 9 counts as answered once any of its four load counts is
								// non-zero, since it stores fields rather than map entries.
								if (screen10Load1 != 0 || screen10Load2 != 0 || screen10Load3 != 0 || screen10Load4 !=0) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 10:
								if (qAHashMap.get(11) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 11:
								if (qAHashMap.get(12) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 12:
								if (qAHashMap.get(13) != null) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 13:
								// Same rule as page 9, but over page 13's three loads.
								if (screen14Load1 != 0 || screen14Load2 != 0 || screen14Load3 != 0) {
									setNextButtonEnable(true);
									return true;
								}
								break;
							case 14:
								// Summary page: estimate the total water consumed from all answers
								nextButtonLayout.setVisibility(View.GONE);
								previousButtonLayout.setVisibility(View.GONE);
								retryLayout.setVisibility(View.VISIBLE);
								parentLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t3_05_summary_bg")));
								// Every term below reads answers with Integer.parseInt and no null
								// check, so it relies on the answers it reads being stored by now.
								double totalWaterConsumed = 0;
								// Person count multiplies the shower, bath and toilet terms, but
								// not the tap, kitchen or later terms.
								int persons = Integer.parseInt(qAHashMap.get(1));
								int bathDurationInMin = 0;
								// Answer 2 maps a choice to shower minutes: 1→5, 2→8, 3→13, 4→15;
								// any other value leaves 0, so the shower term adds nothing.
								switch (Integer.parseInt(qAHashMap.get(2))) {
									case 1:
										bathDurationInMin = 5;
										break;
									case 2:
										bathDurationInMin = 8;
										break;
									case 3:
										bathDurationInMin = 13;
										break;
									case 4:
										bathDurationInMin = 15;
										break;
								}
								// Shower term is minutes × per-minute rate for the chosen flow ×
								// persons; e.g. choice 2 with 4 persons is 8 × rate × 4.
								switch (Integer.parseInt(qAHashMap.get(3))) {
									case 1:
										totalWaterConsumed += bathDurationInMin * AppConstants.lowFlowShowerWaterUsagePerMIn * persons;
										break;
									case 2:
										totalWaterConsumed += bathDurationInMin * AppConstants.normalFlowShowerWaterUsagePerMIn * persons;
										break;
									case 3:
										totalWaterConsumed += bathDurationInMin * AppConstants.someShowerWaterUsagePerMIn * persons;
										break;
								}
								List<String> stringList = Arrays.asList(qAHashMap.get(4).split(","));
								int times = Integer.parseInt(stringList.get(0));
								int days = Integer.parseInt(stringList.get(1));
								// A day count of 0 (none chosen) is treated as 1 so the division
								// cannot be by zero; e.g. "3,0" counts 3 baths over 1 day.
								if (days == 0) {
									days = 1;
								}
								totalWaterConsumed += times * AppConstants.bathWaterUsagePerTime / days * persons;
								int bathRoomTapTurnOnDuration = 0;
								// Answer 5 maps to bathroom tap minutes 5, 8, 20 or 30, then
								// answer 6 picks the per-minute rate.
								switch (Integer.parseInt(qAHashMap.get(5))) {
									case 1:
										bathRoomTapTurnOnDuration = 5;
										break;
									case 2:
										bathRoomTapTurnOnDuration = 8;
										break;
									case 3:
										bathRoomTapTurnOnDuration = 20;
										break;
									case 4:
										bathRoomTapTurnOnDuration = 30;
										break;
								}
								switch (Integer.parseInt(qAHashMap.get(6))) {
									case 1:
										totalWaterConsumed += bathRoomTapTurnOnDuration * AppConstants.lowFlowBathroomTapWaterUsagePerMin;
										break;
									case 2:
										totalWaterConsumed += bathRoomTapTurnOnDuration * AppConstants.normalFlowBathroomTapWaterUsagePerMin;
										break;
									case 3:
										totalWaterConsumed += bathRoomTapTurnOnDuration * AppConstants.someFlowBathroomTapWaterUsagePerMin;
								}
								// Toilet term is one per-flush usage for the chosen flush type,
								// multiplied by persons.
								switch (Integer.parseInt(qAHashMap.get(8))) {
									case 1:
										totalWaterConsumed += persons * AppConstants.lowFlowFlushToiletWaterUsagePerTime;
										break;
									case 2:
										totalWaterConsumed += persons * AppConstants.normalFlowFlushToiletWaterUsagePerTime;
										break;
									case 3:
										totalWaterConsumed += persons * AppConstants.someFlowFlushToiletWaterUsagePerTime;
										break;
								}
								int kitchenTapTurnOnDuration = 0;
								// Answer 9 maps to kitchen tap minutes 5, 13, 33 or 45, always at
								// the normal-flow rate.
								switch (Integer.parseInt(qAHashMap.get(9))) {
									case 1:
										kitchenTapTurnOnDuration = 5;
										break;
									case 2:
										kitchenTapTurnOnDuration = 13;
										break;
									case 3:
										kitchenTapTurnOnDuration = 33;
										break;
									case 4:
										kitchenTapTurnOnDuration = 45;
										break;
								}
								totalWaterConsumed += kitchenTapTurnOnDuration * AppConstants.normalFlowKitchenTapWaterUsagePerMin;
								// These replace zero day counts in the fields themselves, not in
								// local copies; only replay sets them back to 0.
								if (screen10DayCount1 == 0) {
									screen10DayCount1 = 1;
								}
								if (screen10DayCount2 == 0) {
									screen10DayCount2 = 1;
								}
								if (screen10DayCount3 == 0) {
									screen10DayCount3 = 1;
								}
								if (screen10DayCount4 == 0) {
									screen10DayCount4 = 1;
								}
								// Each load count times its per-use amount is spread over its day
								// count, e.g. 2 loads over 1 day adds twice the per-use amount.
								totalWaterConsumed += screen10Load1 * AppConstants.oldDishwasherWaterUsagePerTime / screen10DayCount1;
								totalWaterConsumed += screen10Load2 * AppConstants.waterEffDishwasherWaterUsagePerTime / screen10DayCount2;
								totalWaterConsumed += screen10Load3 * AppConstants.handWashWaterUsagePerTime / screen10DayCount3;
								totalWaterConsumed += screen10Load4 * AppConstants.useAndThrowWaterUsagePerTime / screen10DayCount4;


								// Answers 11 and 12 add a fixed amount only when the choice is 1;
								// any other choice adds nothing.
								totalWaterConsumed += Integer.parseInt(qAHashMap.get(11)) == 1 ? AppConstants.plantWaterUsage : 0;
								totalWaterConsumed += Integer.parseInt(qAHashMap.get(12)) == 1 ? AppConstants.rainBarrelWaterUsage : 0;
								// The car-wash terms count only when answer 13 is 1, the same
								// answer that decides whether page 13 is shown.
								if (Integer.parseInt(qAHashMap.get(13)) == 1) {
									if (screen14DayCount1 == 0) {
										screen14DayCount1 = 1;
									}
									if (screen14DayCount2 == 0) {
										screen14DayCount2 = 1;
									}
									if (screen14DayCount3 == 0) {
										screen14DayCount3 = 1;
									}
									totalWaterConsumed += screen14Load1* AppConstants.carWashGardenWaterUsage / screen14DayCount1;
									totalWaterConsumed += screen14Load2 * AppConstants.carWashDriveWaterUsage / screen14DayCount2;
									totalWaterConsumed += screen14Load3 * AppConstants.carWashUseAndThrowWaterUsage / screen14DayCount3;
								}
								((T35Fragment) customViewPagerAdapter.getRegisteredFragment(viewPager.getCurrentItem())).textViewTotalWater
										.setText(String.valueOf(Math.round(totalWaterConsumed)));
								// Returns before the final disable, leaving the summary with only
								// Retry visible.
								return true;
							// Any other page index leaves the Next state as it was.
							default:
								return true;
						}
						// Reached when the newly shown page has no stored answer, so Next stays
						// off until something calls setNextButtonEnable(true).
						setNextButtonEnable(false);
						break;
				}
				break;
			case R.id.image_view_replay:
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						replayButton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5replay_02")));
						break;
					case MotionEvent.ACTION_UP:
						replayButton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5replay_01")));
						// Replay throws away every answer by replacing the map and zeroing all
						// load, day and radio fields, so no page can restore old values.
						qAHashMap = new HashMap<>();
						screen10SelectedRadioButton = 0;
						screen14SelectedRadioButton = 0;
						screen10Load1 = 0;
						screen10DayCount1 = 0;
						screen10Load2 = 0;
						screen10DayCount2 = 0;
						screen10Load3 = 0;
						screen10DayCount3 = 0;
						screen10Load4 = 0;
						screen10DayCount4 = 0;
						screen14Load1 = 0;
						screen14DayCount1 = 0;
						screen14Load2 = 0;
						screen14DayCount2 = 0;
						screen14Load3 = 0;
						screen14DayCount3 = 0;
						// A fresh adapter is set so the pager builds new fragments instead of
						// showing the old filled-in pages.
						customViewPagerAdapter = new CustomViewPagerAdapter(fragmentManager, ctx, customView);
						viewPager.setAdapter(customViewPagerAdapter);
						viewPager.setCurrentItem(0);
						nextButtonLayout.setVisibility(View.VISIBLE);
						setNextButtonEnable(false);
						previousButtonLayout.setVisibility(View.GONE);
						retryLayout.setVisibility(View.GONE);
						// Replaces the summary image background from the last page with the plain
						// questionnaire color.
						parentLayout.setBackgroundColor(getResources().getColor(R.color.light_yellow));
						replayButton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5replay_02")));
						break;
				}
				break;
		}
		return true;
	}

	/**
	 * Sets the gate that onTouch reads and updates Next's look to match: the normal image with
	 * colored text when on, a dimmed image with grey text when off.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setNextButtonEnable(boolean isPageSelected) {
		if (isPageSelected) {
			isNextButtonEnable = true;
			nextButton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5next02")));
			tvNext.setTextColor(Color.parseColor("#12c3a9"));
		} else {
			isNextButtonEnable = false;
			nextButton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_5next01")));
			tvNext.setTextColor(ResourceAccess.color(getContext(), R.color.light_grey));
		}
	}

}
