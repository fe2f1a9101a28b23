/*
 * Static values shown in the solved results table: four distances and one time shared by all four.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc06;

public class MotionConstants {

	public static float screenWidth = 960, screenHight = 540;
	
	public static float cycleX = 92.02f;
	public static float autX   = 128.89f;
	public static float truckX = 165.75f;
	public static float carX   = 221.04f;
	
	public static float timeDuration = 13.26f;
}
