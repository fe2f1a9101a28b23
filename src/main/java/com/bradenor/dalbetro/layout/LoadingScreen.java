/*
 * Supplies a centred loading image that the caller must add to a layout itself; no image is
 * attached to this view here.
 */
package com.bradenor.dalbetro.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class LoadingScreen extends RelativeLayout{

	public RelativeLayout loadingLayout;

	public LoadingScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each call builds a new ImageView, 100 scaled units square. Its CENTER_IN_PARENT rule takes
	 * effect only once a RelativeLayout parent holds it.
	 */
	public ImageView getLoadingImage() {
		ImageView loadingImage = new ImageView(getContext());
		loadingImage.setImageResource(R.drawable.loading);

		int width = MkWidgetUtil.getDpAsPerResolutionX(100);
		int height = MkWidgetUtil.getDpAsPerResolutionX(100);

		RelativeLayout.LayoutParams paramForMsLogo = new RelativeLayout.LayoutParams(width, height);
		paramForMsLogo.addRule(RelativeLayout.CENTER_IN_PARENT);

		loadingImage.setLayoutParams(paramForMsLogo);

		return loadingImage;

	}
}
