package com.bradenor.dalbetro.interaction.g08.s01.l01.numberline;

/**
 * One segment of the animated number line in PrintStructureLine: the label drawn under the
 * divider that starts it, interval (the length drawn so far) growing towards size, the colours of
 * the divider, the axis and the bar above the segment, and x2, the bar's current length.
 */
public class Line {

	public String lebal;
	public int interval;
	public int size;
	public boolean heighlight;
	public int deviderColor;
	public int horColor;
	public int upperLineColor;
	public int x2;
	public boolean drawUpperLine;

	public Line(String lebal, int interval, int size, boolean heighlight, int deviderColor,
			int horColor, int upperLineColor, int x2, boolean drawUpperLine) {
		this.lebal = lebal;
		this.interval = interval;
		this.size = size;
		this.heighlight = heighlight;
		this.deviderColor = deviderColor;
		this.horColor = horColor;
		this.upperLineColor = upperLineColor;
		this.x2 = x2;
		this.drawUpperLine = drawUpperLine;
	}
}
