/*
 * Shared static values: a run's duration in seconds, four vehicle distances in metres that
 * UnderstandingMotion overwrites after each run, and a screen size.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc04;

public class MotionConstants {

	// it may vary on rendring time ...
	public static float timeDuration = 13.26f;
	public static float carX = 221.04f;
	public static float cycleX = 92.02f;
	public static float truckX = 165.75f;
	public static float autX = 128.89f;

	public static float screenHight = 540;
	public static float screenWidth = 960;

}
