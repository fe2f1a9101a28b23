/*
 * Shows progress as a layered bar: a colored View, an ImageView with the ic_downloading drawable,
 * and a centred percentage label, added in that order so each later child draws over the earlier
 * ones. Each constructor creates the three children and then calls one init variant, which adds
 * them with their layout params and styling. setProgress shrinks the colored view's height to the
 * share not yet done and updates the label.
 */
package com.bradenor.dalbetro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public class MkProgressView extends RelativeLayout{

	/**
	 * Full bar height in pixels and the scale for setProgress; the attribute constructors read it
	 * from yBoundBoxInDp as a dimension.
	 */
	public int height = 41;
	public View backgroundColor;
	public ImageView icon;
	public TextView progressText;
	
	public MkProgressView(Context context) {
		super(context);
		
		backgroundColor = new View(context);
		icon = new ImageView(context);
		progressText = new TextView(context);
		
		init();
	}
	
	public MkProgressView(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		
		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.stylables);
		height = attributeArray.getDimensionPixelSize(R.styleable.ukl_yBoundBoxInDp, 41);
		
		// The bar color comes from the fontColorInHex attribute, gray when absent.
		int bgColor = attributeArray.getColor(R.styleable.ukl_fontColorInHex, Color.parseColor("#B0BEC5"));
		// -1 when absent here, while the three-argument constructor defaults to 20.
		int txtSize = attributeArray.getDimensionPixelSize(R.styleable.ukl_tsize, -1);
		
		backgroundColor = new View(context);
		icon = new ImageView(context);
		progressText = new TextView(context);
		
		// -1 as a color int is 0xFFFFFFFF, opaque white, matching the fixed white in init().
		init(bgColor, txtSize, -1);
		
		attributeArray.recycle();
	}
	
	public MkProgressView(Context context, AttributeSet attrs, int style)
	{
		super(context,attrs, style);
		
		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.stylables);
		height = attributeArray.getDimensionPixelSize(R.styleable.ukl_yBoundBoxInDp, 41);
		
		int bgColor = attributeArray.getColor(R.styleable.ukl_fontColorInHex, Color.parseColor("#B0BEC5"));
		int txtSize = attributeArray.getDimensionPixelSize(R.styleable.ukl_tsize, 20);
		
		backgroundColor = new View(context);
		icon = new ImageView(context);
		progressText = new TextView(context);
		
		init(bgColor, txtSize, -1);
		
		attributeArray.recycle();
	}
	/**
	 * Uses a fixed gray and 20 sp text; each init variant adds the children, so only one may run
	 * per instance.
	 */
	public void init()
	{	
		//Background area of bar
		addView(backgroundColor);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		backgroundColor.setLayoutParams(layoutParams);
		backgroundColor.setBackgroundColor(Color.parseColor("#B0BEC5"));
		
		//Common progress icon
		addView(icon);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		icon.setLayoutParams(layoutParams);
		icon.setBackgroundResource(R.drawable.ic_downloading);
		
		//text progress
		addView(progressText);
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// -1 equals RelativeLayout.TRUE, so the label is centred.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		progressText.setLayoutParams(layoutParams);
		progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.Sp2Px(progressText.getContext(),20));
		progressText.setTextColor(Color.WHITE);
	}
	
	public void init(int color, int txtSize, int txtColor)
	{	
		//Background area of bar
		addView(backgroundColor);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		backgroundColor.setLayoutParams(layoutParams);
		backgroundColor.setBackgroundColor(color);
		
		//Common progress icon
		addView(icon);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		icon.setLayoutParams(layoutParams);
		icon.setBackgroundResource(R.drawable.ic_downloading);
		
		//text progress
		addView(progressText);
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		progressText.setLayoutParams(layoutParams);
		// Taken as pixels, matching getDimensionPixelSize in the constructors.
		progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		progressText.setTextColor(txtColor);
	}
	
	/**
	 * Expects 0 to 100; e.g. height 41 at 25 percent gives 41*75/100 = 30.75, cast to 30, so the
	 * colored view, drawn beneath the icon, covers only the top 30 px.
	 */
	public void setProgress(int percent)
	{
		// The new params carry no rules, so the colored view stays pinned to the top-left.
		backgroundColor.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,(int) (height * (100-percent)/100f)));
		backgroundColor.requestLayout();
		progressText.setText(percent+"%");
	}
}
