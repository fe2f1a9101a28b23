/*
 * Builds a tiger-reserve screen from one inflated layout. The screen has a strip of three tabs,
 * three aim rows, one picture panel, red grazing and hunting items, and a nine-cell icon grid.
 * getComponentIds finds the views and hides every alternate screen and caption panel. setAsset
 * then shows only the parts this screen uses and schedules timed runnables. Three of these repaint
 * grid cells 6 to 8. A later one swaps a single text panel for two stacked panels that slide in.
 * The constructor also starts a narration track and registers a teardown that disposes the view,
 * clears its animations and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc07;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen3b3 extends MSView {

	/**
	 * screenLay, screenOstTxtLay1 and screenOstTxtLay2 pair by index with their id arrays; all are
	 * hidden at lookup, and later only screenLay[2] and the index-1 caption panels are shown.
	 */
	public RelativeLayout screenLay[] = new RelativeLayout[3];
	public int[] screenIds = new int[] { R.id.screen3a,
			R.id.screen3b1, R.id.screen3b3 };

	public RelativeLayout screenLayOst[] = new RelativeLayout[2];
	public int[] screenIdsOst = new int[] { R.id.ostForScreen3a,
			R.id.ostForScreen3b1 };

	public RelativeLayout screenOstTxtLay1[] = new RelativeLayout[2];
	public int[] screenIdsOstTxtLay1 = new int[] { R.id.ostForScreen3a,
			R.id.ostForScreen3b1 };

	public RelativeLayout screenOstTxtLay2[] = new RelativeLayout[2];
	public int[] screenIdsOstTxtLay2 = new int[] {
			R.id.ostLay2Screen3a, R.id.ostLay2Screen3b1 };

	/**
	 * tigerAim, tigerAimId and aimText are parallel: row k is found by tigerAimId[k] and shows
	 * aimText[k].
	 */
	public RelativeLayout tigerAim[] = new RelativeLayout[3];
	public int[] tigerAimId = new int[] { R.id.aim1, R.id.aim2,
			R.id.aim3, };
	public String[] aimText = new String[] {
			"To protect and conserve the tiger population",
			"Provide a safe habitat",
			"Advance population growth of tigers and\ntheir prey", };

	/**
	 * i is the counter of setAsset's scheduling loop and runs 5, 6, 7, ending at 8; j is the next
	 * grid cell the delayed runnables repaint, going from 6 up to 8.
	 */
	public int i = 5;
	public int j = 6;

	private RelativeLayout rootContainer, textLay1, textLay2, textLaySingle,
			belowLay;
	private LayoutInflater mInflater;

	public RelativeLayout[] topRel;
	public int[] topLayIds = { R.id.biosphereLay,
			R.id.wildLifeLay, R.id.nationalLay };
	public String[] topImgName = { "t2_03_35", "t2_03_37", "t2_03_38" };
	public String[] topImgTxt = { "Biosphere Reserves", "Wildlife Sanctuaries",
			"National Parks" };
	public String[] topColor = { "#9F9F98", "#00BFFF", "#9F9F98" };
	/**
	 * Kept so GridAdapter can build its cell views.
	 */
	public Context context;

	public GridView gView;
	public ImageView grazingIcon, grazingIconRed, houseIcon, ArrowIcon,
			cropIcon, huntTigerIcon;
	public TextView grazingText, grazingTxtRed, OstTop, huntTigerTxt;
	private RelativeLayout txtLayBird;

	public CustomViewScreen3b3(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l07_t02_sc03a, null);
		this.addView(rootContainer);
		// getComponentIds must run first because topLay, setAsset and declareAnimation all use the
		// views it finds; the listeners below also need topRel, which topLay creates.
		getComponentIds();
		topLay();
		setAsset();
		declareAnimation();

		// Only the two side tabs get listeners; the middle tab, drawn blue instead of grey, has
		// none.
		topRel[0].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.updateRightValue(3);
			}
		});

		topRel[2].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.updateLeftValue(2);
			}
		});

		MediaHelper.triggerRedraw();
		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc03_vob3",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {

					}
				});
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				CustomViewScreen3b3.this.disposeAll();
				CustomViewScreen3b3.this.clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	private void declareAnimation() {
		// OstTop fades in over 600 ms with no delay while sliding down from the scaled -20 on the
		// y axis; textLaySingle fades in from the scaled 300 on the right, starting after 2000 ms.
		transFade(OstTop, 0, 1, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-20), 0,
				600, 0);
		transFade(textLaySingle, 0, 1,
				MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0,
				600, 2000);
	}

	private void drawTopLay(RelativeLayout selectedRel, String id,
			String topImgTxt2) {
		ImageView Img = (ImageView) selectedRel.findViewById(R.id.Img);
		TextView txt = (TextView) CommonHelper.setImageAndFindView(id, Img, selectedRel,
				R.id.Txt);
		txt.setText(topImgTxt2);
		txt.setTextColor(Color.WHITE);
	}

	private void getComponentIds() {
		for (int i = 0; i < screenIds.length; i++) {
			screenLay[i] = (RelativeLayout) rootContainer
					.findViewById(screenIds[i]);
			screenLay[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < screenIdsOstTxtLay1.length; i++) {
			screenOstTxtLay1[i] = (RelativeLayout) rootContainer
					.findViewById(screenIdsOstTxtLay1[i]);
			screenOstTxtLay1[i].setVisibility(View.GONE);
		}

		for (int i = 0; i < screenIdsOstTxtLay2.length; i++) {
			screenOstTxtLay2[i] = (RelativeLayout) rootContainer
					.findViewById(screenIdsOstTxtLay2[i]);
			screenOstTxtLay2[i].setVisibility(View.GONE);
		}

		for (int i = 0; i < tigerAim.length; i++) {
			tigerAim[i] = (RelativeLayout) rootContainer
					.findViewById(tigerAimId[i]);
			// Each row's child lookups assume it contains R.id.bullet, an ImageView given the
			// green circle, and R.id.aimTxt, a TextView.
			tigerAim[i].setVisibility(View.VISIBLE);
			((ImageView) tigerAim[i].findViewById(R.id.bullet))
					.setBackgroundResource(R.drawable.green_circle);
			((TextView) tigerAim[i].findViewById(R.id.aimTxt))
					.setText(aimText[i]);
		}

		textLay1 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay1);
		textLay2 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay2);
		textLaySingle = (RelativeLayout) rootContainer
				.findViewById(R.id.txtLaySingle);
		OstTop = (TextView) rootContainer.findViewById(R.id.OstTop);
		belowLay = (RelativeLayout) rootContainer.findViewById(R.id.belowLay);
		gView = (GridView) rootContainer.findViewById(R.id.gridLay);

		huntTigerTxt = (TextView) rootContainer
				.findViewById(R.id.huntTigerTxt);
		huntTigerIcon = (ImageView) rootContainer
				.findViewById(R.id.huntTigerIcon);

		txtLayBird = (RelativeLayout) rootContainer
				.findViewById(R.id.txtLayBird);
		txtLayBird.setVisibility(View.GONE);

		ArrowIcon = (ImageView) rootContainer.findViewById(R.id.ArrowIcon);
		ArrowIcon.setVisibility(View.GONE);

		houseIcon = (ImageView) rootContainer.findViewById(R.id.houseIcon);
		houseIcon.setVisibility(View.GONE);

		cropIcon = (ImageView) rootContainer.findViewById(R.id.cropsIcon);

		grazingIcon = (ImageView) rootContainer
				.findViewById(R.id.grazingIcon);
		grazingIcon.setVisibility(View.GONE);

		// Of the grazing items, only the red icon and red text start visible; the plain variants
		// stay hidden.
		grazingIconRed = (ImageView) rootContainer
				.findViewById(R.id.grazingIconRed);
		grazingIconRed.setVisibility(View.VISIBLE);

		grazingText = (TextView) rootContainer.findViewById(R.id.grazingTxt);
		grazingText.setVisibility(View.GONE);

		grazingTxtRed = (TextView) rootContainer
				.findViewById(R.id.grazingTxtRed);
		grazingTxtRed.setVisibility(View.VISIBLE);
	}

	private void setAsset() {

		cropIcon.setImageBitmap(MediaHelper.loadImage("t2_03_41"));

		// screenLay[2] is the only screen panel shown here. Its first child is cast to ImageView,
		// sized to scaled 451 by 360 and pinned to the bottom.
		screenLay[2].setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(451), MkWidgetUtil.getDpAsPerResolutionX(360));
		pr.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		screenLay[2].getChildAt(0).setLayoutParams(pr);
		((ImageView) screenLay[2].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_03_17"));

		// Both text panels start hidden; the runnable posted with delay 11000 reveals them and
		// hides textLaySingle.
		textLay1.setVisibility(View.GONE);
		textLay2.setVisibility(View.GONE);
		
		RelativeLayout.LayoutParams singleLay = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(340));
		textLaySingle.setLayoutParams(singleLay);

		RelativeLayout.LayoutParams ost1 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(166));
		textLay1.setLayoutParams(ost1);
		
		RelativeLayout.LayoutParams ost2 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(166));
		// BELOW refers to textLay1 by its id, so textLay1 must have an id from the layout for
		// textLay2 to stack under it.
		ost2.addRule(RelativeLayout.BELOW, textLay1.getId());
		textLay2.setLayoutParams(ost2);

		String gradColor = "#A79998";
		// Both states get the same colour, so the pressed and normal backgrounds differ only in
		// how their corners are set.
		textLay1.setBackground(convertColorIntoBitmap(gradColor, gradColor));
		textLay2.setBackground(convertColorIntoBitmap(gradColor, gradColor));
		textLaySingle.setBackground(convertColorIntoBitmap(gradColor, gradColor));

		OstTop.setText("Tiger Reserve");
		belowLay.setBackgroundColor(Color.parseColor("#4e342e"));

		GridAdapter grAdap = new GridAdapter(context, 0);
		gView.setAdapter(grAdap);

		// The loop uses the field i rather than a local, so the three passes post with delays
		// 5*200+1000 = 2000, then 2200 and 2400. The runnables read j, not i, so they repaint
		// cells 6, 7 and 8 in turn.
		for (; i < 8; i++) {
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					// The swap is skipped while the grid has five or fewer children; j < 9 stops
					// after the last of the nine cells.
					if (gView.getChildCount() > 5 && j < 9) {
						((ImageView) gView.getChildAt(j))
								.setImageBitmap(MediaHelper.loadImage("t2_03_16"));
						j++;
					}
				}
			}, (i * 200 + 1000));
		}

		// At delay 11000 the single panel gives way to the two stacked panels; textLay1 slides in
		// at once and textLay2 waits a further 12000 ms animation offset.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Clearing first drops the fill-after state left by the earlier slide-in before
				// the panel is hidden.
				textLaySingle.clearAnimation();
				textLaySingle.setVisibility(View.GONE);
				textLay1.setVisibility(View.VISIBLE);
				textLay2.setVisibility(View.VISIBLE);

				transFade(textLay1, 0, 1,
						MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0,
						600, 0);
				transFade(textLay2, 0, 1,
						MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0,
						600, 12000);

				screenOstTxtLay1[1].setVisibility(View.VISIBLE);
				screenOstTxtLay2[1].setVisibility(View.VISIBLE);
				// In the newly shown caption panels, child 1 of the second and children 4 to 6 of
				// the first stay hidden, so mainly the headings set at the end of setAsset remain.
				screenOstTxtLay2[1].getChildAt(1).setVisibility(View.GONE);
				for (int i = 4; i < 7; i++) {
					screenOstTxtLay1[1].getChildAt(i).setVisibility(View.GONE);
				}
			}
		}, 11000);

		RelativeLayout.LayoutParams txtLayIcon = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(74), MkWidgetUtil.getDpAsPerResolutionX(74));
		txtLayIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
		huntTigerIcon.setLayoutParams(txtLayIcon);
		huntTigerIcon.setImageBitmap(MediaHelper.loadImage("t2_03_09"));
		huntTigerTxt.setText("Hunting of tigers");

		((TextView) screenOstTxtLay1[1].getChildAt(0))
				.setText("Aims of Project Tiger:");
		((TextView) screenOstTxtLay2[1].getChildAt(0)).setText("Strictly prohibited");

		grazingIconRed.setImageBitmap(MediaHelper.loadImage("t2_03_42"));
	}

	/**
	 * Supplies nine cells from an empty ArrayAdapter. getCount is fixed at 9, and getView builds a
	 * fresh ImageView with the same bitmap on every call, ignoring position and convertView. Cells
	 * look different only after the timed runnables repaint them.
	 */
	public class GridAdapter extends ArrayAdapter<Integer> {
		public GridAdapter(Context context, int resource) {
			super(context, resource);
		}

		public int getCount() {
			return 9;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView icon = new ImageView(context); // imageview
			icon.setLayoutParams(new AbsListView.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(101),
					MkWidgetUtil.getDpAsPerResolutionX(57)));
			icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			icon.setImageBitmap(MediaHelper.loadImage("t2_03_15"));
			icon.setOnClickListener(null);
			return icon;
		}
	}

	private void topLay() {
		topRel = new RelativeLayout[3];
		for (int i = 0; i < 3; i++) {
			topRel[i] = (RelativeLayout) rootContainer
					.findViewById(topLayIds[i]);
			topRel[i].setBackgroundColor(Color.parseColor(topColor[i]));
			drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
		}
	}

	public StateListDrawable convertColorIntoBitmap(String colourTheme,
			String colourTxt) {
		int[] clrs = new int[] { Color.BLUE,
				Color.rgb(255, 0, 0), // red
				Color.BLUE, };
		GradientDrawable gdSelect = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, clrs);
		ViewHelper.configureGradient(gdSelect, 1, 140, 0, .45f);
		gdSelect.setColor(Color.parseColor(colourTheme));
		float[] val = { 4, 4, 4, 4, 4, 4, 4, 4, 4 };
		gdSelect.setCornerRadii(val);

		GradientDrawable gdNormal = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, clrs);
		ViewHelper.configureGradient(gdNormal, 1, 140, 0, .45f);
		gdNormal.setColor(Color.parseColor(colourTxt));
		float[] val1 = { 10, 10, 10, 10, 10, 10, 10, 10, 10 };
		StateListDrawable sld = EditTextUtil.createStateList(gdNormal, val1);

		// Pressed is added before the wildcard because a StateListDrawable uses the first entry
		// that matches; reversed, the wildcard would always win.
		sld.addState(new int[] { android.R.attr.state_pressed }, gdSelect);
		sld.addState(StateSet.WILD_CARD, gdNormal);
		return sld;
	}

	/**
	 * Fade and slide run as one AnimationSet, so the duration and offset apply to both, and
	 * fillAfter holds the end alpha and position.
	 */
	public void transFade(View b, float start, float end, int x_start,
			int x_end, int y_start, int y_end, int duration, int startOffset) {
		TranslateAnimation translate = new TranslateAnimation(x_start, x_end,
				y_start, y_end);
		AlphaAnimation alpha = new AlphaAnimation(start, end);
		AnimationSet set = ViewHelper.combineAnimations(true, alpha, translate);
		set.setStartOffset(startOffset);
		set.setDuration(duration);
		set.setFillAfter(true);
		b.startAnimation(set);
	}
}
