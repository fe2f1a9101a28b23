/*
 * Feeds a Spinner from a list of strings. The closed view (getView) and each drop-down row
 * (getDropDownView) inflate the same spinner layout when no recycled view is passed, then show the
 * string at that position in its text view. The constructor scales the base sizes to the screen
 * once, and both view methods apply the scaled textSize.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc06;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class AdapterClass extends ArrayAdapter
{
	private Context context;
	public  ArrayList<String> select;
	
	/**
	 * Base sizes that the constructor replaces with their screen-scaled values.
	 */
	public int heigth = 60, textSize = 18, paddingSize = 20;
	public int textViewResourceId;
	
	public AdapterClass(Context context, int textViewResourceId, ArrayList<String> select)
	{	
		super(context, textViewResourceId, select);
		this.context = context;
		this.select = select;
		
		paddingSize = MkWidgetUtil.getDpAsPerResolutionX(paddingSize);
		heigth = MkWidgetUtil.getDpAsPerResolutionX(heigth);
		
		textSize= MkWidgetUtil.calculateTextDpAsPerResolutionRatio(textSize);
		
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public int getCount() 
	{	
		// The row count comes straight from the list given to the constructor, so every position
		// asked for indexes into select.
		return select.size();
	}

	@Override
	public Object getItem(int id) 
	{
		
		return null;
	}

	@Override
	public long getItemId(int id) 
	{
	
		return 0;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{
		
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated only when no recycled row is supplied; a reused row keeps its views and
			// only gets new text.
			convertView = inflater.inflate(R.layout.cbse_g08_s02_l14_t01_sc06_spinner, null);
		}
		TextView tv = (TextView) convertView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
		MediaHelper.setTextSizeDp(tv, textSize);
		 tv.setText(select.get(position));
		 // Drop-down rows get a fixed height and width in pixels on top of the scaled text size,
		 // while the closed view keeps its layout size.
		 tv.setHeight(50);
         tv.setWidth(20);
        String data= select.get(position);
       
		return convertView;
	}
	
	@Override
    public View getView(final int pos, View cv, ViewGroup parent)  
	{
		if(cv == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cv = inflater.inflate(R.layout.cbse_g08_s02_l14_t01_sc06_spinner, null);
		}
		TextView tv;		
		tv = (TextView) cv.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
		
		MediaHelper.setTextSizeDp(tv, textSize);
		 tv.setText(select.get(pos));
		String data= select.get(pos);
            
		 
		return cv;
	}
}
