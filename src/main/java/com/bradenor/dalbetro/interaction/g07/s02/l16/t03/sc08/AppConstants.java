/*
 * Holds constants for the screens in this package: a fifteen-value screen enum whose text matches
 * each constant's own name, a string key, and a set of numeric water-usage figures kept as static
 * fields.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t03.sc08;

public class AppConstants {
	/**
	 * Values are declared in page order, and CustomViewPagerAdapter maps pager position n to the
	 * value at index n, so position 0 is SCREEN1.
	 */
	public enum SCREEN_TYPE {
		SCREEN1("SCREEN1"), SCREEN2("SCREEN2"), SCREEN3("SCREEN3"), SCREEN4(
				"SCREEN4"), SCREEN5("SCREEN5"), SCREEN6("SCREEN6"), SCREEN7(
				"SCREEN7"), SCREEN8("SCREEN8"), SCREEN9("SCREEN9"), SCREEN10(
				"SCREEN10"), SCREEN11("SCREEN11"), SCREEN12("SCREEN12"), SCREEN13(
				"SCREEN13"), SCREEN14("SCREEN14"), SCREEN15("SCREEN15");

		private String screenName;

		SCREEN_TYPE(String text) {
			this.screenName = text;
		}

		public String getText() {
			return screenName;
		}

		/**
		 * Does a linear, case-insensitive search on the text, so "screen3" returns SCREEN3, while
		 * null or unknown text such as "SCREEN16" returns null instead of throwing.
		 */
		public static SCREEN_TYPE fromString(String text) {
			for (SCREEN_TYPE screenType : SCREEN_TYPE.values()) {
				if (screenType.getText().equalsIgnoreCase(text)) {
					return screenType;
				}
			}
			return null;
		}
	}

	public static final String SCREEN_NAME = "screenName";

	/**
	 * These figures are public and static but not final, so any code can change them at runtime,
	 * and every later reader sees the new value.
	 */
	public static double normalFlowShowerWaterUsagePerMIn = 5.0;

	public static double normalFlowBathroomTapWaterUsagePerMin = 5.0;

	public static double normalFlowKitchenTapWaterUsagePerMin = 6.0;

	public static double normalFlowFlushToiletWaterUsagePerTime = 6.0;

	public static double oldDishwasherWaterUsagePerTime = 8.0;

	public static double plantWaterUsage = 100.0;

	public static double waterEffDishwasherWaterUsagePerTime = 2.0;

	public static double lowFlowShowerWaterUsagePerMIn = 2.5;

	public static double lowFlowBathroomTapWaterUsagePerMin = 1.5;

	public static double lowFlowFlushToiletWaterUsagePerTime = 1.6;

	public static double bathWaterUsagePerTime = 18.0;

	public static double handWashWaterUsagePerTime = 10.0;

	public static double someShowerWaterUsagePerMIn = 3.5;

	public static double someFlowBathroomTapWaterUsagePerMin = 3;

	public static double someFlowFlushToiletWaterUsagePerTime = 3;

	/**
	 * This is the only negative figure among these fields.
	 */
	public static double rainBarrelWaterUsage = -2;

	public static double useAndThrowWaterUsagePerTime = 3;

	public static double carWashUseAndThrowWaterUsage = 8;

	public static double carWashGardenWaterUsage = 35;

	public static double carWashDriveWaterUsage = 45;

}
