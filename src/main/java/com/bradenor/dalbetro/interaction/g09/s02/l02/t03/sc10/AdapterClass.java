/*
 * Supplies spinner rows from a list of strings. Each row is inflated from one layout, and its text
 * view gets the item string at a resolution-scaled text size. getView builds the closed spinner
 * face and getDropDownView builds the list entries, both reusing convertView when one is given.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t03.sc10;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

public class AdapterClass extends ArrayAdapter
{
	public int heigth = 60;
	public int textSize = 18;
	public int paddingSize = 20;
	private Context context;
	public ArrayList<String> select;
	public int textViewResourceId;

	/**
	 * The size fields start as design values and are converted once here, so afterwards they hold
	 * device values; textSize uses the text-specific ratio helper instead of the width one.
	 */
	public AdapterClass(Context context, int textResourceID, ArrayList<String> select) 
	{
		super(context, textResourceID, select);
		this.context = context;
		this.select = select;
		paddingSize = MkWidgetUtil.getDpAsPerResolutionX( paddingSize);
		heigth = MkWidgetUtil.getDpAsPerResolutionX(heigth);
		textSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(textSize);
		this.textViewResourceId=textResourceID;
	}

	@Override
	public int getCount()
	{
		// The count is read from select on each call rather than cached.
		return select.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{		
		View row = convertView;
		// A recycled row already holds the layout, so inflation happens only when convertView is
		// null; with a null parent, the layout_* attributes of the row's root are ignored.
		if(row == null)
		{			
			LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflate.inflate(R.layout.cbse_g09_s02_l02_t01_sc07_spinner, null);				
		}		
		TextView textView = (TextView)row.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
		
		
		// setTextSize takes scaled pixels, so the converted textSize is applied as sp, while
		// setHeight and setWidth take raw pixels and fix each drop-down entry at 50 by 20
		// unscaled.
		textView.setTextSize(textSize);
		textView.setText(select.get(position));
		textView.setHeight(50);
		textView.setWidth(20);

		String answer = select.get(position);
				
		return row;
	
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View row = convertView;

		if(row == null)
		{			
			LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflate.inflate(R.layout.cbse_g09_s02_l02_t01_sc07_spinner, null);				
		}
		
		TextView textView = (TextView)row.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
		// Unlike the drop-down rows, the closed spinner face keeps the layout's own height and
		// width.
		textView.setTextSize(textSize);
		textView.setText(select.get(position));
		
		String answer = select.get(position);
		
		return row;
	}	
}
