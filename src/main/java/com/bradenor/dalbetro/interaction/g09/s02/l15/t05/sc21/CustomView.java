/*
 * Shows a fish-production slide: it inflates a layout, looks up six fish images and their labels,
 * and fades them in on a fixed timeline while narration plays. The inland heading, Rohu, Catla,
 * Carp and "etc." come first, and the marine heading, Tuna, Sardine, Prawn and "etc." follow from
 * 11 s. animateView makes each view visible only when its delayed fade actually begins. Before it
 * is destroyed, the screen's views are disposed and the main media player is released.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc21;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	/**
	 * Holds the inflated layout; initView finds every view inside it.
	 */
	private RelativeLayout rootContainer;

	private ImageView ivRohu, ivCatla, ivCarp, ivTuna, ivSardine, ivPrawn;
	private TextView tvRohu, tvCatla, tvCarp, tvTuna, tvSardine, tvPrawn, tvProductionMarine, tvProductionInland,
	        tvEtcInland, tvEtcMarine;

	public CustomView(Context context) {
		super(context);
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then attached by addView, so findViewById on
		// this view can reach its children.
		rootContainer = (RelativeLayout) factory.inflate(R.layout.cbse_g09_s02_l15_t03_sc04, null);
		addView(rootContainer);

		// This must run after addView and before the animateView calls, or the lookups and the
		// animated fields would be null.
		initView();

		// Each offset is measured from this point, not from the previous animation's end. For
		// example, tvProductionInland starts at 3000 ms and is opaque at 4000 ms, when ivRohu
		// begins; ivRohu is opaque at 5000 ms, when tvRohu starts.
		animateView(tvProductionInland, 1000, 3000);
		animateView(ivRohu, 1000, 4000);
		animateView(tvRohu, 500, 5000);
		animateView(ivCatla, 1000, 5500);
		animateView(tvCatla, 500, 6500);
		animateView(ivCarp, 1000, 7000);
		animateView(tvCarp, 500, 8000);
		animateView(tvEtcInland, 500, 8500);

		// The marine group starts 2500 ms after the inland "etc." label starts at 8500 ms, which
		// leaves a 2000 ms pause after that label finishes at 9000 ms.
		animateView(tvProductionMarine, 500, 11000);
		animateView(ivTuna, 1000, 11500);
		animateView(tvTuna, 500, 12500);
		animateView(ivSardine, 1000, 13000);
		animateView(tvSardine, 500, 14000);
		animateView(ivPrawn, 1000, 14500);
		animateView(tvPrawn, 500, 15500);
		animateView(tvEtcMarine, 500, 16000);

		MediaHelper.playAudio("cbse_g09_s02_l15_t03_4");
		// On screen destroy, the views are disposed and the shared main player is released, so
		// narration does not outlive the screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Fades the view from fully transparent to opaque. i is the duration and j is the start delay,
	 * both in milliseconds.
	 */
	private void animateView(final View view, int i, int j) {
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(i);
		anim.setStartOffset(j);
		view.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Visibility is switched on only once the start offset has passed, so a view that
				// begins hidden appears exactly when its fade begins.
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}

	private void initView() {
		ivRohu = (ImageView) findViewById(R.id.iv_rohu);
		ivCatla = (ImageView) findViewById(R.id.iv_catla);
		ivCarp = (ImageView) findViewById(R.id.iv_carp);
		ivTuna = (ImageView) findViewById(R.id.iv_tuna);
		ivSardine = (ImageView) findViewById(R.id.iv_sardine);
		ivPrawn = (ImageView) findViewById(R.id.iv_prawn);

		tvRohu = (TextView) findViewById(R.id.tv_rohu);
		tvCatla = (TextView) findViewById(R.id.tv_catla);
		tvCarp = (TextView) findViewById(R.id.tv_carp);
		tvTuna = (TextView) findViewById(R.id.tv_tuna);
		tvSardine = (TextView) findViewById(R.id.tv_sardine);
		tvPrawn = (TextView) findViewById(R.id.tv_prawn);

		tvProductionMarine = (TextView) findViewById(R.id.tv_production_marine);
		tvProductionInland = (TextView) findViewById(R.id.tv_production_inland);

		tvEtcInland = (TextView) findViewById(R.id.tv_etc_inland);
		tvEtcMarine = (TextView) findViewById(R.id.tv_etc_marine);

		ImageView lineshadow = (ImageView) findViewById(R.id.img_shadow_line);
		// Paints the shadow line's background as a two-color gradient running top to bottom.
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", lineshadow, GradientDrawable.Orientation.TOP_BOTTOM);

	}

	/**
	 * As parameters it takes two colors, the view whose background gets the
	 * gradient and the GradientDrawable direction
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void gradientStartToEndColorForShadow(String startColor, String endColor, View imgView,
	        GradientDrawable.Orientation gradientDirection) {
		// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
		// for text it cannot parse.
		int[] colors = new int[2];
		colors[0] = Color.parseColor(startColor);
		colors[1] = Color.parseColor(endColor);

		GradientDrawable gradientDrawable = new GradientDrawable(gradientDirection, colors);

		// View.setBackground exists only from API 16, which is why the method carries the
		// TargetApi annotation.
		imgView.setBackground(gradientDrawable);
	}

}
