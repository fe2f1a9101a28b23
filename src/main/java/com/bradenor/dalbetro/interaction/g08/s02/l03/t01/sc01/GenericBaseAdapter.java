package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc01;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows come from getAnimatedView: it keeps what the subclasses animate by -
 * which positions were shown already, the last position shown, the list's scroll speed and the
 * row's entry distance (the screen height).
 */
public abstract class GenericBaseAdapter extends BaseAdapter {

	protected final SpeedScrollListener scrollListener;
	protected final List<? extends Object> list;
	/** The row getAnimatedView built last. */
	protected View v;
	/** Positions whose row has been shown once (true). */
	protected SparseBooleanArray positionsMapper;
	protected int previousPostition = -1;
	protected double speed;
	protected long animDuration;
	protected Interpolator interpolator;
	/** How far below its place a row starts: the screen height in pixels. */
	protected int height;

	public GenericBaseAdapter(Context ctx, SpeedScrollListener scrollListener, List<? extends Object> list) {
		this.scrollListener = scrollListener;
		this.list = list;
		positionsMapper = new SparseBooleanArray(list.size());
		height = ctx.getResources().getDisplayMetrics().heightPixels;
		defineInterpolator();
	}

	public abstract void defineInterpolator();

	public abstract View getAnimatedView(int position, View convertView, ViewGroup viewGroup);

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getAnimatedView(position, convertView, parent);
	}
}
