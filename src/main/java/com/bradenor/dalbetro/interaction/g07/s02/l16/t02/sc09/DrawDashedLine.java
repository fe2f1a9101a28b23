/*
 * A custom View that paints a row of dashed lines, stepping them rightward across its parent until
 * a width limit is reached. The constructor fixes the first line's endpoints, the stroke, and an
 * 8-on/6-off dash pattern. In each onDraw, the rain type and soil state select either the fixed
 * gap or one of the random gap lists from AppConstants. Up to noOfLine segments are appended to
 * one shared Path, and after each segment both x endpoints are shifted by the chosen gap. Since
 * the coordinates and the path persist between draws, each redraw continues where the previous one
 * stopped.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t02.sc09;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

import com.bradenor.dalbetro.interaction.g07.s02.l16.t02.sc09.AppConstants.RainType;
import com.bradenor.dalbetro.interaction.g07.s02.l16.t02.sc09.AppConstants.SoilType;

import java.util.List;
import java.util.Random;

public class DrawDashedLine extends View {

	/**
	 * onDraw moves startX and stopX right after every segment and never restores them. startY and
	 * stopY stay fixed, so each added segment is a horizontal translate of the first.
	 */
	public int startX, startY, stopX, stopY;
	/**
	 * The path is created once and never reset, so it holds every segment added by every onDraw so
	 * far.
	 */
	private Path path;
	private PathEffect effects;
	public Paint paint = new Paint();
	public boolean isDispLine, isDispMeasure;
	public String measureText;
	public RainType rainType;
	public SoilType soilType;
	/**
	 * Holds the gap most recently added to the x coordinates. It is overwritten on each step.
	 */
	public int randomNumber;
	public Random RANDOM = new Random();
	/**
	 * noOfLine caps how many segments one onDraw call can add. parentWidth is the limit that stopX
	 * must not exceed for a segment to be added.
	 */
	public int noOfLine = 0, parentWidth = 0;

	public DrawDashedLine(Context context, int startX, int startY, int stopX,
			int stopY, int color, int width, int lines, RainType rainType,
			SoilType soilType, int parentWidth) {
		super(context);

		// This replaces the Paint created by the field initializer, so only this instance is ever
		// configured.
		paint = new Paint();
		paint.setColor(color);

		this.startX = startX;
		this.startY = startY;

		this.stopX = stopX;
		this.stopY = stopY;

		this.noOfLine = lines;
		this.rainType = rainType;
		this.soilType = soilType;
		this.parentWidth = parentWidth;

		isDispLine = true;
		isDispMeasure = false;

		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(width);

		path = new Path();

		paint.setColor(color);
		// The intervals are 8 drawn and 6 skipped, repeating with phase 0, so the dash pattern
		// repeats every 14 along each line. The effect is only stored here and is attached to the
		// paint in onDraw.
		effects = new DashPathEffect(new float[] { 8, 6, 8, 6 }, 0);

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setPathEffect(effects);

		// Switching on a null rainType throws NullPointerException. NormalRain is the only case
		// that never reads soilType.
		switch (rainType) {
		case NormalRain:
			// Example: with startX = stopX = 0, parentWidth 25 and noOfLine 5, segments are added
			// at x 0, 10 and 20. stopX then becomes 30, which exceeds 25, so the loop breaks after
			// three segments.
			for (int i = 0; i < noOfLine; i++) {
				// Only stopX is tested, so the segment's startX end is never checked against the
				// width.
				if (stopX <= parentWidth) {
					randomNumber = AppConstants.NORMAL_RAIN_LINE_GAP;

					// moveTo starts a new contour, so consecutive segments are not joined to each
					// other. drawPath then paints all segments collected so far, not just the new
					// one.
					path.moveTo(startX, startY);
					path.lineTo(stopX, stopY);
					canvas.drawPath(path, paint);

					// Shifting both ends by the same gap keeps every segment the same shape and
					// length.
					startX += randomNumber;
					stopX += randomNumber;
				} else
					break;
			}
			break;

		case LowRain:
			// For the non-normal rain types, a null soilType makes this switch throw
			// NullPointerException.
			switch (soilType) {
			case SoilState1:
				// A new random gap is drawn for each segment. For example, nextInt(2) returns 0 or
				// 1 here, so the next segment lands 25 or 50 to the right.
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.LowRainSoilState1GapSet
								.get(RANDOM
										.nextInt(AppConstants.LowRainSoilState1GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState2:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.LowRainSoilState2GapSet
								.get(RANDOM
										.nextInt(AppConstants.LowRainSoilState2GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState3:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.LowRainSoilState3GapSet
								.get(RANDOM
										.nextInt(AppConstants.LowRainSoilState3GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState4:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.LowRainSoilState4GapSet
								.get(RANDOM
										.nextInt(AppConstants.LowRainSoilState4GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;

			default:
				break;
			}
			break;

		// Same stepping as LowRain, but using the ModerateRain lists. For example, SoilState1
		// picks 22, 32 or 38 through nextInt(3).
		case ModerateRain:
			switch (soilType) {
			case SoilState1:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.ModerateRainSoilState1GapSet
								.get(RANDOM
										.nextInt(AppConstants.ModerateRainSoilState1GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState2:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.ModerateRainSoilState2GapSet
								.get(RANDOM
										.nextInt(AppConstants.ModerateRainSoilState2GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState3:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.ModerateRainSoilState3GapSet
								.get(RANDOM
										.nextInt(AppConstants.ModerateRainSoilState3GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState4:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.ModerateRainSoilState4GapSet
								.get(RANDOM
										.nextInt(AppConstants.ModerateRainSoilState4GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;

			default:
				break;
			}
			break;

		// Same stepping again with the HeavyRain lists. For example, SoilState4 picks 16, 23 or
		// 26.
		case HeavyRain:
			switch (soilType) {
			case SoilState1:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.HeavyRainSoilState1GapSet
								.get(RANDOM
										.nextInt(AppConstants.HeavyRainSoilState1GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState2:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.HeavyRainSoilState2GapSet
								.get(RANDOM
										.nextInt(AppConstants.HeavyRainSoilState2GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState3:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.HeavyRainSoilState3GapSet
								.get(RANDOM
										.nextInt(AppConstants.HeavyRainSoilState3GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState4:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.HeavyRainSoilState4GapSet
								.get(RANDOM
										.nextInt(AppConstants.HeavyRainSoilState4GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;

			default:
				break;
			}
			break;

		// Same stepping with the VeryHeavyRain lists, which hold the smallest gaps for each soil
		// state, for example 16, 22 or 26 for SoilState4.
		case VeryHeavyRain:
			switch (soilType) {
			case SoilState1:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.VeryHeavyRainSoilState1GapSet
								.get(RANDOM
										.nextInt(AppConstants.VeryHeavyRainSoilState1GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState2:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.VeryHeavyRainSoilState2GapSet
								.get(RANDOM
										.nextInt(AppConstants.VeryHeavyRainSoilState2GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState3:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.VeryHeavyRainSoilState3GapSet
								.get(RANDOM
										.nextInt(AppConstants.VeryHeavyRainSoilState3GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;
			case SoilState4:
				for (int i = 0; i < noOfLine; i++) {
					if (stopX <= parentWidth) {
						randomNumber = AppConstants.VeryHeavyRainSoilState4GapSet
								.get(RANDOM
										.nextInt(AppConstants.VeryHeavyRainSoilState4GapSet
												.size()));

						path.moveTo(startX, startY);
						path.lineTo(stopX, stopY);
						canvas.drawPath(path, paint);

						startX += randomNumber;
						stopX += randomNumber;
					} else
						break;
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}

		// Once stopX is past parentWidth a later onDraw adds no segment, so the path kept from the
		// earlier draws is painted again.
		canvas.drawPath(path, paint);
	}

	/**
	 * invalidate only schedules a redraw, so a color set after it still applies to that redraw.
	 * One Paint draws the whole accumulated path, so every earlier segment is recolored as well.
	 */
	public void setColors(int color) {
		super.invalidate();
		paint.setColor(color);
	}

	/**
	 * As with setColors, the new width takes effect on the scheduled redraw and applies to all
	 * segments in the path, old and new alike.
	 */
	public void setStrokeWidth(int width) {
		super.invalidate();
		paint.setStrokeWidth(width);
	}

}
