/*
 * Shows an interactive grid of 18 elements. Tapping one highlights it in red, restores the others
 * to their original backgrounds, and fills the detail panel with its picture, name and electron
 * configuration. Parallel arrays indexed by grid position supply view ids, image names, names and
 * configurations, and colorCodes records each cell's starting color in the same order. The
 * constructor must wire the cells and record their colors before any click, since onClick reads
 * both by index.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc07;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;
import java.util.List;

import app.util2.MediaHelper;

public class CustomViewT2_02e extends MSView implements View.OnClickListener {

	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	public Context mContext;
	/**
	 * Position i here matches position i in images, elementNames, configurationNos and colorCodes,
	 * so all of them must keep the same length and order.
	 */
	public int[] elementsIds = { R.id.element1, R.id.element2,
			R.id.element3, R.id.element4, R.id.element5,
			R.id.element6, R.id.element7, R.id.element8,
			R.id.element9, R.id.element10, R.id.element11,
			R.id.element12, R.id.element13, R.id.element14,
			R.id.element15, R.id.element16, R.id.element17,
			R.id.element18 };
	public String[] images = { "t2_02a_3", "t2_02a_4", "t2_02a_5", "t2_02a_6",
			"t2_02a_7", "t2_02a_8", "t2_02a_9", "t2_02a_10", "t2_02a_11",
			"t2_02a_12", "t2_02a_13", "t2_02a_14", "t2_02a_15", "t2_02a_16",
			"t2_02a_17", "t2_02a_18", "t2_02a_19", "t2_02a_20" };
	public String[] elementNames = { "Hydrogen", "Helium", "Lithium",
			"Beryllium", "Boron", "Carbon", "Nitrogen", "Oxygen", "Fluorine",
			"Neon", "Sodium", "Magnesium", "Aluminium", "Silicon",
			"Phosphorus", "Sulphur", "Chlorine", "Argon" };
	public String[] configurationNos = { "1", "2", "2,1", "2,2", "2,3",
			"2,4", "2,5", "2,6", "2,7", "2,8", "2,8,1", "2,8,2", "2,8,3",
			"2,8,4", "2,8,5", "2,8,6", "2,8,7", "2,8,8" };
	public TextView[] elements;
	public TextView configurationNo, elementName;
	public ImageView img;
	public List<Integer> colorCodes = new ArrayList<Integer>();

	public CustomViewT2_02e(Context context) {
		super(context);

		this.mContext = context;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l05_t02_02_e, null);
		addView(rootcontainer);

		elements = new TextView[elementsIds.length];
		for (int i = 0; i < elementsIds.length; i++) {
			elements[i] = (TextView) findViewById(elementsIds[i]);
			elements[i].setOnClickListener(this);
			// Remember the original background so it can be restored on the next click
			ColorDrawable cd = (ColorDrawable) elements[i].getBackground();
			int colorCode = cd.getColor();
			colorCodes.add(colorCode);
		}
		img = (ImageView) findViewById(R.id.img);

		configurationNo = (TextView) findViewById(R.id.configurationNo);
		elementName = (TextView) findViewById(R.id.elementName);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}

		});
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g10_s02_l05_t2_02_d");

	}

	@Override
	public void onClick(View v) {
		findViewById(R.id.txt).setVisibility(View.VISIBLE);
		// Stays 0 if the clicked view is not a grid cell, which would show the first element's
		// details.
		int index = 0;
		for (int i = 0; i < elementsIds.length; i++) {
			// Every cell is reset first, so only the tapped cell keeps the red set at the end;
			// tapping Carbon (index 5) resets all 18 and then paints Carbon red.
			elements[i].setBackgroundColor(colorCodes.get(i));
			if (elements[i] == v) {
				index = i;
			}
		}
		img.setImageBitmap(MediaHelper.loadImage(images[index]));
		elementName.setText(elementNames[index]);
		configurationNo.setText(configurationNos[index]);
		v.setBackgroundColor(Color.parseColor("#b71c1c"));
	}
}
