/*
 * Runs a horizontally scrolling carousel of thirteen image tiles, each with an HTML caption, that
 * pops up a detail panel when a tile is tapped. setScreenCenterArea must run before any scrolling,
 * because it fills the view arrays and root container that onScrollChanged reads. It also installs
 * each tile's click handler. A tap scrolls to the tile, shrinks and shifts it, grows the white
 * panel and fades in the caption (and for some tiles one or two circle views). It also dims the
 * other tiles, blocks touches on the scroll view and sets a per-tile boolean. Tapping the panel
 * calls setEnable, which restores the tiles, fades out whatever the booleans mark in
 * checkPopUpElectons, and reverses the animations in actualImg. While scrolling, onScrollChanged
 * tracks which tile's centre lies in a screen band and highlights the matching indicator dot.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc05;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomScrollView extends HorizontalScrollView {

	/**
	 * Tiles in carousel order; setScreenCenterArea copies them into imgViewArray so that tile N
	 * sits at index N-1.
	 */
	public ImageView imageView1, imageView2, imageView3, imageView4, imageView5,
			imageView6, imageView7, imageView8, imageView9, imageView10,
			imageView11, imageView12, imageView13;

	public TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10,
			txt11, txt12, txt13;
	/**
	 * rootContainer is the layout passed to setScreenCenterArea; the popup layout, white panel and
	 * circle views are looked up inside it.
	 */
	public RelativeLayout rootContainer, layoutPopuop, FwhiteT2_2_1rel,
			relcircleelectronF1t2_2_1, relcircleelectronF2t2_2_1,
			relcircleelectronF3t2_2_1;
	/**
	 * Looked up by id in rootContainer, so it need not be this instance; smoothScrollTo and every
	 * touch listener are applied to it.
	 */
	public CustomScrollView scrollView;
	public DisplayMetrics displayMetrics;
	/**
	 * Returned by the first touch listener, where true consumes the touch and stops scrolling;
	 * setDisable sets it and setEnable clears it.
	 */
	public boolean scrollFlag = false;
	public boolean scaleFlag = false;
	/**
	 * Only flag starts true here. arrowUp/arrowDown record which arrow a tile click showed, so
	 * actualImg knows which to fade out. flag marks that currItem entered the band and has not yet
	 * been handled on leaving.
	 */
	public boolean arrowUp, arrowDown, flag = true;
	/**
	 * Gates touch handling in onTouchEvent and onInterceptTouchEvent; changed only through
	 * setScrollingEnabled.
	 */
	private boolean mScrollable = true;
	/**
	 * 99 means no tile is currently inside the centre band; real tile indices run from 0 to 12.
	 */
	public int currItem = 99;
	/**
	 * Index of the indicator dot drawn at full alpha by resetIndicators.
	 */
	public int indicatorItem = 0;
	public int moveto = 0;
	/**
	 * screenCenter is the per-tile scroll step in the units passed to
	 * MkWidgetUtil.getDpAsPerResolutionX; scrollTo multiplies it by the tile index.
	 */
	public int screenCenter, slide = 390;
	/**
	 * Left and right screen-pixel bounds of the centre band; a tile counts as centred only when
	 * its midpoint lies strictly between them.
	 */
	public float screenCenterX1, screenCenterX2;
	public ImageView popImage, arrowupT2_2_1, arrowdownT2_2_1;
	/**
	 * Both arrays are filled in tile order. setDisable and setEnable loop over a fixed 13 entries,
	 * so each array must hold 13 views.
	 */
	public TextView[] textArray = null;
	public ImageView[] imgViewArray = null;

	/**
	 * One flag per tile, set when its popup opens and read then cleared by checkPopUpElectons when
	 * the popup closes.
	 */
	public boolean Fbool, Hbool, Obool, Bbool, Clbool, Libool, Febool, Nabool, Mgbool,
			Albool, Sbool, Cubool, Ibool;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Binds the carousel to its surrounding layout and must be called once after inflation. a and
	 * b become the centre band bounds, cntx supplies display metrics, and rel is searched for the
	 * popup, panel, arrows, indicators and the scroll view.
	 */
	public void setScreenCenterArea(float a, float b, Context cntx,
			RelativeLayout rel) {
		screenCenterX1 = a;
		screenCenterX2 = b;
		rootContainer = rel;

		layoutPopuop = (RelativeLayout) rootContainer
				.findViewById(R.id.popupLay);

		FwhiteT2_2_1rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relFwhiteT2_2_1final);

		((GradientDrawable) FwhiteT2_2_1rel.getBackground())
				.setColor(Color.parseColor("#ffffff"));

		imageView1 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image);
		imageView2 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image2);
		imageView3 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image3);
		imageView4 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image4);
		imageView5 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image5);
		imageView6 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image6);
		imageView7 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image7);
		imageView8 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image8);
		imageView9 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image9);
		imageView10 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image10);
		imageView11 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image11);
		imageView12 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image12);
		imageView13 = (ImageView) rootContainer
				.findViewById(R.id.transparent_image13);

		relcircleelectronF1t2_2_1 = (RelativeLayout) rootContainer
				.findViewById(R.id.relcircleelectronF1t2_2_1final);
		relcircleelectronF2t2_2_1 = (RelativeLayout) rootContainer
				.findViewById(R.id.relcircleelectronF2t2_2_1final);
		relcircleelectronF3t2_2_1 = (RelativeLayout) rootContainer
				.findViewById(R.id.relcircleelectronF3t2_2_1final);

		arrowdownT2_2_1 = (ImageView) rootContainer
				.findViewById(R.id.ivarrowFdownT2_2_1final);
		arrowupT2_2_1 = (ImageView) rootContainer
				.findViewById(R.id.ivarrowFupT2_2_1final);
		popImage = (ImageView) rootContainer
				.findViewById(R.id.img_detail);

		scrollView = (CustomScrollView) rootContainer
				.findViewById(R.id.ScrollView01);

		LinearLayout indicators = (LinearLayout) rootContainer
				.findViewById(R.id.indicators);

		imgViewArray = new ImageView[13];
		imgViewArray[0] = imageView1;
		imgViewArray[1] = imageView2;
		imgViewArray[2] = imageView3;
		imgViewArray[3] = imageView4;
		imgViewArray[4] = imageView5;
		imgViewArray[5] = imageView6;
		imgViewArray[6] = imageView7;
		imgViewArray[7] = imageView8;
		imgViewArray[8] = imageView9;
		imgViewArray[9] = imageView10;
		imgViewArray[10] = imageView11;
		imgViewArray[11] = imageView12;
		imgViewArray[12] = imageView13;

		displayMetrics = cntx.getResources().getDisplayMetrics();
		// Fixed step per tile: the tile at index 3 is scrolled to getDpAsPerResolutionX(390 * 3 =
		// 1170).
		screenCenter = 390;

		// This first listener blocks scrolling while scrollFlag is true. scrollTo and actualImg
		// later replace it with listeners that always or never consume touches.
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return scrollFlag;
			}
		});

		// Integer division places the dots just left of centre and near the bottom. For example,
		// width 1080 gives x = 540 - 90 = 450, and height 1920 gives y = 960 + 640 = 1600.
		indicators.setX(displayMetrics.widthPixels / 2
				- displayMetrics.widthPixels / 12);
		indicators
				.setY((displayMetrics.heightPixels / 2 + displayMetrics.heightPixels / 3));

		// Captions are looked up under this scroll view rather than rootContainer, so they must be
		// its descendants.
		txt1 = (TextView) findViewById(R.id.txt1);
		txt2 = (TextView) findViewById(R.id.txt2);
		txt3 = (TextView) findViewById(R.id.txt3);
		txt4 = (TextView) findViewById(R.id.txt4);
		txt5 = (TextView) findViewById(R.id.txt5);
		txt6 = (TextView) findViewById(R.id.txt6);
		txt7 = (TextView) findViewById(R.id.txt7);
		txt8 = (TextView) findViewById(R.id.txt8);
		txt9 = (TextView) findViewById(R.id.txt9);
		txt10 = (TextView) findViewById(R.id.txt10);
		txt11 = (TextView) findViewById(R.id.txt11);
		txt12 = (TextView) findViewById(R.id.txt12);
		txt13 = (TextView) findViewById(R.id.txt13);

		// Html.fromHtml turns the br and sup/small tags into a line break and a small superscript
		// charge in the caption.
		txt1.setText(Html
				.fromHtml("F attracts 1 electron <br/>and becomes F<sup><small>-</small></sup>"));
		txt2.setText(Html
				.fromHtml("H loses 1 electron <br/>and becomes H<sup><small>+</small></sup> "));
		txt3.setText(Html
				.fromHtml("O attracts 2 electrons <br/>and becomes O<sup><small>2-</small></sup> "));
		txt4.setText(Html
				.fromHtml("B loses 3 electrons <br/>and becomes B<sup><small>3+</small></sup> "));
		txt5.setText(Html
				.fromHtml("Cl attracts 1 electron <br/>and becomes Cl<sup><small>-</small></sup> "));
		txt6.setText(Html
				.fromHtml("Li loses 1 electron <br/>and becomes Li<sup><small>+</small></sup> "));
		txt7.setText(Html
				.fromHtml("Fe loses 3 electrons <br/>and becomes Fe<sup><small>3+</small></sup> "));
		txt8.setText(Html
				.fromHtml("Na loses 1 electron <br/>and becomes Na<sup><small>+</small></sup> "));
		txt9.setText(Html
				.fromHtml("Mg loses 2 electrons <br/>and becomes Mg<sup><small>2+</small></sup> "));
		txt10.setText(Html
				.fromHtml("Al loses 3 electrons <br/>and becomes Al<sup><small>3+</small></sup> "));
		txt11.setText(Html
				.fromHtml("S attracts 2 electrons <br/>and becomes S <sup><small>2-</small></sup> "));
		txt12.setText(Html
				.fromHtml("Cu loses 2 electrons <br/>and becomes Cu<sup><small>2+</small></sup>"));
		txt13.setText(Html
				.fromHtml("I attracts 1 electron <br/>and becomes I<sup><small>-</small></sup> "));

		textArray = new TextView[13];
		textArray[0] = txt1;
		textArray[1] = txt2;
		textArray[2] = txt3;
		textArray[3] = txt4;
		textArray[4] = txt5;
		textArray[5] = txt6;
		textArray[6] = txt7;
		textArray[7] = txt8;
		textArray[8] = txt9;
		textArray[9] = txt10;
		textArray[10] = txt11;
		textArray[11] = txt12;
		textArray[12] = txt13;

		// Tile 1 handler. Unlike the others, it loads the popup image before showing the popup,
		// sets scaleFlag, and scrolls to index 0, i.e. offset 0.
		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_f")));
				layoutPopuop.setVisibility(View.VISIBLE);

				// visVal 1 makes the caption visible at alpha 0 before it fades to 1 over 200 ms
				// after a 300 ms delay.
				runAnimationFade(txt1, 0.0f, 1.0f, 200, 300, 1);

				scaleFlag = true;
				scaleImg(imageView1, FwhiteT2_2_1rel);
				// setDisable takes the 1-based tile number, so it leaves imgViewArray[0] enabled
				// and dims the rest.
				setDisable(1);

				scrollTo(imageView1, 0, 0);

				// The panel's click listener is replaced on every tile click, so closing always
				// restores the most recently opened tile.
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView1);
					}
				});
				// Marks txt1 for fading out the next time checkPopUpElectons runs.
				Fbool = true;
				arrowdownT2_2_1.setVisibility(View.VISIBLE);
				arrowDown = true;
			}
		});

		// Tile 2 handler; scrolls to index 1 and shows the up arrow instead of the down arrow.
		imageView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt2, 0.0f, 1.0f, 200, 300, 1);
				scaleImg(imageView2, FwhiteT2_2_1rel);
				scrollTo(imageView2, slide, 1);
				setDisable(2);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_h")));

				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView2);
					}
				});
				Hbool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		// Tile 3 handler; besides its caption it fades in the second circle view over 100 ms after
		// a 100 ms delay.
		imageView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);

				scrollTo(imageView3, slide, 2);
				scaleImg(imageView3, FwhiteT2_2_1rel);
				runAnimationFade(txt3, 0.0f, 1.0f, 200, 300, 1);
				setDisable(3);

				runAnimationFade(relcircleelectronF2t2_2_1, 0.0f, 1.0f, 100,
						100, 1);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_o")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView3);
					}
				});
				Obool = true;
				arrowdownT2_2_1.setVisibility(View.VISIBLE);
				arrowDown = true;

			}
		});

		// Tile 4 handler; fades in both the second and third circle views.
		imageView4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);
				scrollTo(imageView4, slide, 3);
				scaleImg(imageView4, FwhiteT2_2_1rel);
				runAnimationFade(txt4, 0.0f, 1.0f, 200, 300, 1);
				setDisable(4);
				runAnimationFade(relcircleelectronF2t2_2_1, 0.0f, 1.0f, 100,
						100, 1);
				runAnimationFade(relcircleelectronF3t2_2_1, 0.0f, 1.0f, 100,
						100, 1);
				layoutPopuop.setVisibility(View.VISIBLE);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_b")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						setEnable(FwhiteT2_2_1rel, imageView4);
					}
				});
				Bbool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		// Tile 5 handler; shows no circle views, though checkPopUpElectons still runs fade-outs on
		// circles two and three for this tile.
		imageView5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);
				scrollTo(imageView5, slide, 4);
				scaleImg(imageView5, FwhiteT2_2_1rel);
				runAnimationFade(txt5, 0.0f, 1.0f, 200, 300, 1);
				setDisable(5);
				layoutPopuop.setVisibility(View.VISIBLE);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_cl")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView5);
					}
				});
				Clbool = true;
				arrowdownT2_2_1.setVisibility(View.VISIBLE);
				arrowDown = true;
			}
		});

		// Tile 6 handler; caption, scroll to index 5 and the up arrow only.
		imageView6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt6, 0.0f, 1.0f, 200, 300, 1);
				scrollTo(imageView6, slide, 5);
				scaleImg(imageView6, FwhiteT2_2_1rel);
				setDisable(6);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_li")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView6);
					}
				});
				Libool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		// Tile 7 handler; both circle views fade in more slowly, over 500 ms after a 500 ms delay.
		imageView7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt7, 0.0f, 1.0f, 200, 300, 1);
				scaleImg(imageView7, FwhiteT2_2_1rel);
				setDisable(7);
				scrollTo(imageView7, slide, 6);

				runAnimationFade(relcircleelectronF2t2_2_1, 0.0f, 1.0f, 500,
						500, 1);
				runAnimationFade(relcircleelectronF3t2_2_1, 0.0f, 1.0f, 500,
						500, 1);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_fe")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView7);
					}
				});
				Febool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		// Tile 8 handler; caption, scroll to index 7 and the up arrow.
		imageView8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt8, 0.0f, 1.0f, 200, 300, 1);
				scaleImg(imageView8, FwhiteT2_2_1rel);
				setDisable(8);
				scrollTo(imageView8, slide, 7);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_na")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView8);
					}
				});
				Nabool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		// Tile 9 handler; fades in only the second circle view.
		imageView9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt9, 0.0f, 1.0f, 200, 300, 1);
				scaleImg(imageView9, FwhiteT2_2_1rel);
				setDisable(9);
				scrollTo(imageView9, slide, 8);
				runAnimationFade(relcircleelectronF2t2_2_1, 0.0f, 1.0f, 500,
						500, 1);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_mg")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView9);
					}
				});
				Mgbool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		// Tile 10 handler; fades in the second and third circle views.
		imageView10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt10, 0.0f, 1.0f, 200, 300, 1);
				scaleImg(imageView10, FwhiteT2_2_1rel);
				scrollTo(imageView10, slide, 9);
				setDisable(10);
				runAnimationFade(relcircleelectronF2t2_2_1, 0.0f, 1.0f, 500,
						500, 1);
				runAnimationFade(relcircleelectronF3t2_2_1, 0.0f, 1.0f, 500,
						500, 1);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_al")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView10);
					}
				});
				Albool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		// Tile 11 handler; scrolls to index 10, fades in the second circle and shows the down
		// arrow.
		imageView11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt11, 0.0f, 1.0f, 200, 300, 1);
				scaleImg(imageView11, FwhiteT2_2_1rel);
				scrollTo(imageView11, 0, 10);
				setDisable(11);
				runAnimationFade(relcircleelectronF2t2_2_1, 0.0f, 1.0f, 500,
						500, 1);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_s")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView11);
					}
				});
				Sbool = true;
				arrowdownT2_2_1.setVisibility(View.VISIBLE);
				arrowDown = true;
			}
		});

		// Tile 12 handler; scrolls to index 11, fades in the second circle and shows the up arrow.
		imageView12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPopuop.setVisibility(View.VISIBLE);
				runAnimationFade(txt12, 0.0f, 1.0f, 200, 300, 1);
				scaleImg(imageView12, FwhiteT2_2_1rel);
				scrollTo(imageView12, 0, 11);
				setDisable(12);
				runAnimationFade(relcircleelectronF2t2_2_1, 0.0f, 1.0f, 500,
						500, 1);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_cu")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView12);
					}
				});
				Cubool = true;
				arrowupT2_2_1.setVisibility(View.VISIBLE);
				arrowUp = true;
			}
		});

		// Tile 13 handler; the caption fade is started before the popup is shown, but its 300 ms
		// start delay means the order makes no visible difference.
		imageView13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				runAnimationFade(txt13, 0.0f, 1.0f, 200, 300, 1);
				layoutPopuop.setVisibility(View.VISIBLE);
				scaleImg(imageView13, FwhiteT2_2_1rel);
				scrollTo(imageView13, 0, 12);
				setDisable(13);
				popImage.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_2_1a_i")));
				FwhiteT2_2_1rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setEnable(FwhiteT2_2_1rel, imageView13);
					}
				});
				Ibool = true;
				arrowdownT2_2_1.setVisibility(View.VISIBLE);
				arrowDown = true;
			}
		});
	}

	/**
	 * Undoes what the open tile's click revealed. Each set flag fades out its caption and, for the
	 * listed tiles, the circle views. Captions are set INVISIBLE immediately, while circles use
	 * visVal 2 and become GONE when their 500 ms fade ends.
	 */
	public void checkPopUpElectons() {
		if (Fbool) {
			runAnimationFade(txt1, 1.0f, 0.0f, 500, 500, 0);
			txt1.setVisibility(View.INVISIBLE);
		}
		if (Hbool) {
			runAnimationFade(txt2, 1.0f, 0.0f, 500, 500, 0);
			txt2.setVisibility(View.INVISIBLE);
		}
		if (Obool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(txt3, 1.0f, 0.0f, 500, 500, 0);
			txt3.setVisibility(View.INVISIBLE);
		}
		if (Bbool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(relcircleelectronF3t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(txt4, 1.0f, 0.0f, 500, 500, 0);
			txt4.setVisibility(View.INVISIBLE);
		}
		if (Clbool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(relcircleelectronF3t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(txt5, 1.0f, 0.0f, 500, 500, 0);
			txt5.setVisibility(View.INVISIBLE);
		}
		if (Libool) {
			runAnimationFade(txt6, 1.0f, 0.0f, 500, 500, 0);
			txt6.setVisibility(View.INVISIBLE);
		}
		if (Febool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(relcircleelectronF3t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(txt7, 1.0f, 0.0f, 500, 500, 0);
			txt7.setVisibility(View.INVISIBLE);
		}
		if (Nabool) {
			runAnimationFade(txt8, 1.0f, 0.0f, 500, 500, 0);
			txt8.setVisibility(View.INVISIBLE);
		}
		if (Mgbool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(txt9, 1.0f, 0.0f, 500, 500, 0);
			txt9.setVisibility(View.INVISIBLE);
		}
		if (Albool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(relcircleelectronF3t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(txt10, 1.0f, 0.0f, 500, 500, 0);
			txt10.setVisibility(View.INVISIBLE);
		}
		if (Sbool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(txt11, 1.0f, 0.0f, 500, 500, 0);
			txt11.setVisibility(View.INVISIBLE);
		}
		if (Cubool) {
			runAnimationFade(relcircleelectronF2t2_2_1, 1.0f, 0.0f, 500, 500, 2);
			runAnimationFade(txt12, 1.0f, 0.0f, 500, 500, 0);
			txt12.setVisibility(View.INVISIBLE);
		}
		if (Ibool) {
			runAnimationFade(txt13, 1.0f, 0.0f, 500, 500, 0);
			txt13.setVisibility(View.INVISIBLE);
		}

		// Clearing every flag means the next close only fades the views marked by the tile opened
		// after this.
		Ibool = Cubool = Sbool = Albool = Mgbool = Nabool = Libool = Febool = Clbool = Bbool = Obool = Hbool = Fbool = false;

	}

	/**
	 * Fades view's alpha from value1 to value2 over duration ms after delay ms. visVal chooses the
	 * side effect: 1 shows the view at alpha 0 first, 2 sets it GONE when the fade ends, 3 sets it
	 * INVISIBLE and resets both arrows, and any other value does nothing extra.
	 */
	public void runAnimationFade(final View view, float value1, float value2,
			int duration, int delay, final int visVal) {

		if (visVal == 1) {
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0);
		}

		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", value1,
				value2);
		animatorSet.play(fadeAnim);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();

		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// visVal is final so the anonymous listener can read the value passed in.
				if (visVal == 2)
					view.setVisibility(View.GONE);
				if (visVal == 3) {
					view.setVisibility(View.INVISIBLE);
					// Once an arrow is hidden, its alpha is run back to 1 with visVal 0, so the
					// next setVisibility(VISIBLE) shows it fully opaque.
					runAnimationFade(arrowupT2_2_1, 0, 1, 10, 10, 0);
					runAnimationFade(arrowdownT2_2_1, 0, 1, 10, 10, 0);
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
	}

	/**
	 * Reverses scaleImg. The tile animates from 0.6 scale and the same converted (29, 130) offset
	 * back to full size at its own place over 300 ms, starting after 20 ms. The panel shrinks to
	 * nothing about its centre, starting at 200 ms.
	 */
	private void actualImg(final ImageView img1, final View FwhiteT2_2_1final) {

		img1.setEnabled(true);
		img1.setAlpha(1.0f);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f,
				1.0f);

		float x = (float) MediaHelper.sessionCount;
		// These offsets must match the ones scaleImg uses, so the tile starts its return from
		// exactly where scaleImg left it.
		x = MkWidgetUtil.getDpAsPerResolutionX(29);
		float x1 = MkWidgetUtil.getDpAsPerResolutionX(130);
		TranslateAnimation translateAnimation = new TranslateAnimation(x, 0x00,
				x1, 0x00);

		// Animation list
		AnimationSet animationSet = new AnimationSet(true);

		// Fill-after keeps the end state of the animation once it finishes, rather than snapping
		// back to the start.
		animationSet.setFillAfter(true);
		animationSet.setDuration(300);
		animationSet.setStartOffset(20);

		// Adding the scaleAnimation object in the list
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		img1.startAnimation(animationSet);

		ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 0.0f, 1.0f,
				0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		scaleAnimation1.setFillAfter(true);
		scaleAnimation1.setDuration(300);
		scaleAnimation1.setStartOffset(200);

		FwhiteT2_2_1final.startAnimation(scaleAnimation1);

		scaleAnimation1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Only once the panel has collapsed is the popup hidden and a touch listener
				// installed that never consumes touches, letting the scroll view scroll again.
				layoutPopuop.setVisibility(View.GONE);
				scrollView.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
			}
		});

		// Arrows fade out with visVal 3, which hides them and then restores their alpha for the
		// next time they are shown.
		if (arrowUp)
			runAnimationFade(arrowupT2_2_1, 1, 0, 100, 100, 3);
		if (arrowDown)
			runAnimationFade(arrowdownT2_2_1, 1, 0, 100, 100, 3);

	}

	/**
	 * Dims every indicator dot to 0.5 alpha except the child at index arg0. An arg0 of 99, or any
	 * value past the last child, leaves all dots dimmed.
	 */
	public static void resetIndicators(int arg0, RelativeLayout relative) {
		RelativeLayout layout = relative;
		LinearLayout linear = (LinearLayout) layout
				.findViewById(R.id.indicators);
		for (int i = 0; i < linear.getChildCount(); i++) {
			linear.getChildAt(i).setAlpha(i == arg0 ? 1.0f : 0.5f);
		}
	}

	/**
	 * k is 1-based: setDisable(3) skips index 2 and disables and dims the other twelve tiles and
	 * captions. The chosen tile's alpha is left unchanged.
	 */
	public void setDisable(int k) {
		scrollFlag = true;
		for (int i = 0; i < 13; i++) {
			if (i != k - 1) {
				imgViewArray[i].setEnabled(false);
				imgViewArray[i].setAlpha(0.5f);
				textArray[i].setAlpha(.5f);
			}
		}
	}

	/**
	 * Restores all tiles and captions to enabled and opaque, then fades out the open tile's extras
	 * before animating the tile and panel back in actualImg.
	 */
	public void setEnable(final View FwhiteT2_2_1final, final ImageView img1) {
		scrollFlag = false;
		for (int i = 0; i < 13; i++) {
			imgViewArray[i].setEnabled(true);
			imgViewArray[i].setAlpha(1.0f);
			textArray[i].setAlpha(1.0f);
		}
		checkPopUpElectons();
		actualImg(img1, FwhiteT2_2_1final);
	}

	public boolean isScrollable() {
		return mScrollable;
	}

	public void setScrollingEnabled(boolean enabled) {
		mScrollable = enabled;
	}

	/**
	 * While scrolling is off, ACTION_DOWN returns false, so this view is not sent the rest of that
	 * gesture; all other actions go to HorizontalScrollView.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) { // down
			if (mScrollable)
				return super.onTouchEvent(ev);
			else
				return mScrollable;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	/**
	 * Returning false while scrolling is off lets children keep their touches instead of the
	 * scroll view taking over the drag.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mScrollable)
			return false;
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * For each tile, takes its on-screen left edge plus half its measured width as its midpoint.
	 * Example: left 300 and width 200 give 400, which lies in a 324–756 band, so that tile becomes
	 * currItem at full alpha.
	 */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		for (int i = 0; i < imgViewArray.length; i++) {
			int[] location = new int[2];
			imgViewArray[i].getLocationOnScreen(location);

			float x = location[0];
			float centerOfImageView = x
					+ ((imgViewArray[i].getMeasuredWidth() / 2));

			// The currItem != i check keeps a tile that stays in the band from being processed
			// again on every scroll step.
			if (centerOfImageView > screenCenterX1
					&& centerOfImageView < screenCenterX2
					&& currItem != i) {
				imgViewArray[i].setAlpha(1.0f);
				flag = true;
				currItem = i;
				indicatorItem = i;
			} else if (centerOfImageView <= screenCenterX1
					|| centerOfImageView >= screenCenterX2) {

				// Handles the current tile leaving the band. It is dimmed only when the band
				// matches a 40% or 60% span exactly: for width 1080 those are 324–756 (alpha 0.8)
				// and 216–864 (alpha 0.4). The float comparison must be exact.
				if (currItem == i && flag) {
					if (screenCenterX1 == displayMetrics.widthPixels / 2
							- (displayMetrics.widthPixels / 2 * 0.4f)
							&& screenCenterX2 == displayMetrics.widthPixels / 2
									+ displayMetrics.widthPixels / 2 * 0.4f) {
						imgViewArray[currItem].setAlpha(0.8f);

					}
					if (screenCenterX1 == displayMetrics.widthPixels / 2
							- (displayMetrics.widthPixels / 2 * 0.6f)
							&& screenCenterX2 == displayMetrics.widthPixels / 2
									+ displayMetrics.widthPixels / 2 * 0.6f) {
						imgViewArray[currItem].setAlpha(0.4f);

					}
					// The dot of the tile that just left stays highlighted until another tile
					// enters the band.
					indicatorItem = currItem;
					currItem = 99;
					flag = false;
				}

			}

			// Runs once per tile on every scroll callback; the dots end up reflecting
			// indicatorItem after the last tile is checked.
			resetIndicators(indicatorItem, rootContainer);
		}

	}

	/**
	 * Scrolls smoothly to screenCenter * arg1, converted by MkWidgetUtil.getDpAsPerResolutionX.
	 * For example, arg1 = 4 passes 1560. It then installs a touch listener that consumes every
	 * touch, so the user cannot scroll away until actualImg replaces it.
	 */
	public void scrollTo(final ImageView obj, final int poss, final int arg1) {
		final int t = screenCenter * arg1;
		moveto = MkWidgetUtil.getDpAsPerResolutionX(t);
		scrollView.smoothScrollTo(moveto, 0);
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	/**
	 * Shows popimg and animates both views. obj shrinks to 0.6 about its top-left corner and moves
	 * by converted (29, 130) offsets with a bounce over 1300 ms after 200 ms, held by fill-after.
	 * popimg grows from 0 to 1.1 about its centre in 300 ms.
	 */
	public void scaleImg(final View obj, final View popimg) {
		popimg.setVisibility(View.VISIBLE);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, .6f, 1.0f,
				.6f);

		float x = (float) MediaHelper.sessionCount;
		x = MkWidgetUtil.getDpAsPerResolutionX(29);
		// actualImg uses these same offsets to move the tile back, so both must change together.
		float x1 = MkWidgetUtil.getDpAsPerResolutionX(130);
		TranslateAnimation translateAnimation = new TranslateAnimation(0x00, x,
				0x00, x1);

		// Animation list
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new BounceInterpolator());
		animationSet.setFillAfter(true);
		animationSet.setDuration(1300);
		animationSet.setStartOffset(200);

		// Adding the scaleAnimation object in the list
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		obj.startAnimation(animationSet);

		ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.0f, 1.1f, 0.0f,
				1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		scaleAnimation1.setDuration(300);
		scaleAnimation1.setStartOffset(20);
		// The overshoot to 1.1 is followed by a 1000 ms bounce back to 1.0 when the first scale
		// ends; fill-after keeps the panel at full size.
		scaleAnimation1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				// Declares a new local with the same name as the outer animation; this one settles
				// the panel from 1.1 back to 1.0.
				ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.1f, 1.0f,
						1.1f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				scaleAnimation1.setFillAfter(true);
				scaleAnimation1.setDuration(1000);
				scaleAnimation1.setInterpolator(new BounceInterpolator());
				popimg.startAnimation(scaleAnimation1);
			}
		});
		// Started only after the listener is attached, so the settle-back step is chained on this
		// run.
		popimg.startAnimation(scaleAnimation1);
	}
}
