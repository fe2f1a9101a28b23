/*
 * Spinner adapter that shows each string of select in a row inflated from a shared spinner layout.
 * Sizes are scaled to the screen once in the constructor. Both the closed view and the drop-down
 * rows reuse a recycled view when one is given, resetting only text size and text.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc08;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

public class AdapterClass extends ArrayAdapter{
	public int textViewResourceId,heigth=60,textSize=18;
	public ArrayList<String> select;
	public int paddingSize=20;

	private Context context;
	public AdapterClass(final Context context,int textViewResourceId, ArrayList<String>select) {
		super(context, textViewResourceId, select);
		this.context=context;
		this.select=select;
		// heigth and textSize hold raw values until here and are then replaced by their
		// resolution-scaled versions, so each instance scales them exactly once.
		paddingSize=MkWidgetUtil.getDpAsPerResolutionX(20);
		heigth=MkWidgetUtil.getDpAsPerResolutionX(heigth);
		textSize=MkWidgetUtil.calculateTextDpAsPerResolutionRatio(textSize);
		this.textViewResourceId=textViewResourceId;
	}
	@Override
	public int getCount() {
		// The row count is read from select on each call, not cached.
		return select.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getDropDownView(int position, View convertView,ViewGroup parent) {
		// A recycled row is reused as is, so any other change made to that row carries over to the
		// next position.
		if (convertView == null) {				       
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView= inflater.inflate(R.layout.cbse_g09_s02_l02_t01_sc07_spinner, null);
		} 	
		final TextView textView = (TextView)convertView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
		textView.setTextSize(textSize);
		textView.setText(select.get(position));
		// setHeight and setWidth take pixels, so drop-down rows get a fixed 50 by 20 px box that,
		// unlike textSize, is not scaled.
		textView.setHeight(50);
		textView.setWidth(20);
		String val = select.get(position);
		return convertView;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		if (convertView == null) {				       
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView= inflater.inflate(R.layout.cbse_g09_s02_l02_t01_sc07_spinner, null);
		} 

		final TextView textView = (TextView)convertView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
		textView.setTextSize(textSize);
		textView.setText(select.get(position));
		String val = select.get(position);
		return convertView;
	}

}
