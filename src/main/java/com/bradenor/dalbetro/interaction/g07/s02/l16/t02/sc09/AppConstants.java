/*
 * Tuning values for the dashed rain lines drawn by DrawDashedLine: a stroke width, one fixed gap
 * for normal rain, and sixteen gap lists, one per pairing of the four heavier rain types with the
 * four soil states. DrawDashedLine picks a gap from a list at random before each line it adds.
 * Within each rain type, the gaps get smaller or stay equal from SoilState1 to SoilState4, so
 * later soil states pack lines closer together across the same width.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t02.sc09;

import java.util.Arrays;
import java.util.List;

public class AppConstants {

	public static final int RAIN_LINE_WIDTH = 2;
	/**
	 * Used for every NormalRain step, so normal rain lines are spaced exactly 10 apart no matter
	 * which soil state is given.
	 */
	public static final int NORMAL_RAIN_LINE_GAP = 10;

	// LowRain
	public static List<Integer> LowRainSoilState1GapSet = Arrays.asList(25, 50);
	/**
	 * Each list must stay non-empty, because DrawDashedLine passes its size to Random.nextInt,
	 * which throws IllegalArgumentException for a bound of 0. Arrays.asList returns a fixed-size
	 * list, so set works on it but add and remove throw.
	 */
	public static List<Integer> LowRainSoilState2GapSet = Arrays.asList(22, 30,
			40);
	public static List<Integer> LowRainSoilState3GapSet = Arrays.asList(20, 25,
			34);
	public static List<Integer> LowRainSoilState4GapSet = Arrays.asList(18, 22,
			28);

	// ModerateRain
	public static List<Integer> ModerateRainSoilState1GapSet = Arrays.asList(
			22, 32, 38);
	public static List<Integer> ModerateRainSoilState2GapSet = Arrays.asList(
			20, 30, 35);
	public static List<Integer> ModerateRainSoilState3GapSet = Arrays.asList(
			20, 25, 30);
	public static List<Integer> ModerateRainSoilState4GapSet = Arrays.asList(
			18, 22, 28);

	// HeavyRain
	public static List<Integer> HeavyRainSoilState1GapSet = Arrays.asList(20,
			30, 35);
	public static List<Integer> HeavyRainSoilState2GapSet = Arrays.asList(18,
			28, 30);
	public static List<Integer> HeavyRainSoilState3GapSet = Arrays.asList(18,
			25, 28);
	public static List<Integer> HeavyRainSoilState4GapSet = Arrays.asList(16,
			23, 26);

	// VeryHeavyRain
	public static List<Integer> VeryHeavyRainSoilState1GapSet = Arrays.asList(
			18, 28, 32);
	public static List<Integer> VeryHeavyRainSoilState2GapSet = Arrays.asList(
			18, 26, 30);
	public static List<Integer> VeryHeavyRainSoilState3GapSet = Arrays.asList(
			17, 24, 28);
	public static List<Integer> VeryHeavyRainSoilState4GapSet = Arrays.asList(
			16, 22, 26);

	/**
	 * NormalRain uses the fixed gap and ignores SoilType. Every other value selects one of the
	 * gap-list groups above.
	 */
	public enum RainType {
		NormalRain, LowRain, ModerateRain, HeavyRain, VeryHeavyRain
	}

	/**
	 * Chooses which of the four gap lists to use within a rain type.
	 */
	public enum SoilType {
		SoilState1, SoilState2, SoilState3, SoilState4
	}

}
