package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc01;

import android.widget.AbsListView;

/**
 * Measures how fast a list scrolls: the rows passed per second between the last two changes of
 * its first visible row. It is 0 until the list has scrolled.
 */
public class SpeedScrollListener implements AbsListView.OnScrollListener {

	private int previousFirstVisibleItem = 0;
	private long previousEventTime = 0;
	private double speed = 0;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (previousFirstVisibleItem != firstVisibleItem) {
			long currTime = System.currentTimeMillis();
			long timeToScrollOneElement = currTime - previousEventTime;
			// Rows per second; two changes within the same millisecond keep the last speed.
			if (timeToScrollOneElement > 0) {
				speed = ((double) Math.abs(firstVisibleItem - previousFirstVisibleItem) / timeToScrollOneElement) * 1000;
			}
			previousFirstVisibleItem = firstVisibleItem;
			previousEventTime = currTime;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public double getSpeed() {
		return speed;
	}
}
