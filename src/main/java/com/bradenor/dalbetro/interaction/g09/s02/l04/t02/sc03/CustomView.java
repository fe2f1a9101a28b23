/*
 * Interactive atom builder: six arrow images add or remove protons, neutrons and electrons, while
 * text views show atomic number, net charge, mass number, element name and symbol. A touch-down on
 * an arrow swaps its image and calls removeViews for the first three arrows or addViews for the
 * last three, then recomputes the texts and runs stabilityCases; a touch-up restores every arrow
 * image. Protons and neutrons are image views in innerShell at slots from nucleusMarginsXY, and
 * states marks the taken slots. Electrons fill middleShell with two, then outerShell with up to
 * eight.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc03;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Random;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener
{
	public Context ctx;
	public LayoutInflater mInflater;
	private RelativeLayout rootContainer, innerShell, middleShell, outerShell;
	/**
	 * Row 0 holds left margins and row 1 top margins for outer-shell electrons 3 to 10, read at
	 * index electronNo - 3.
	 */
	public int[][] electronsMarginsX = new int[][]{{0, 51, 175, 299, 341, 290, 175, 46}, {175, 51, 0, 51, 175, 294, 341, 283}};
	public int defaultElectronMarginY = MkWidgetUtil.getDpAsPerResolutionX(127);
	/**
	 * One flag per nucleus slot, true while a proton or neutron sits there; 23 slots cover the
	 * caps of 10 protons and 13 neutrons.
	 */
	public boolean[] states = new boolean[23];
	/**
	 * Left (row 0) and top (row 1) margins of the 23 nucleus slots, indexed by the same slot
	 * number as states.
	 */
	public int[][] nucleusMarginsXY = new int[][]{
	        {73, 73, 98, 98, 73, 48, 48, 123, 123, 98, 73, 48, 23, 23, 23, 48, 73, 98, 123, 26, 120, 26, 120},
	        {73, 102, 87, 59, 44, 59, 87, 73, 45, 30, 15, 30, 45, 73, 102, 116, 131, 116, 102, 19, 19, 129, 129}
	};


	public Random randomGenerator = new Random();

	public ImageView[] arrows;
	/**
	 * Order matters: indices 0 to 2 are the minus arrows and 3 to 5 the plus arrows, which the
	 * constructor, addViews and onTouch all rely on.
	 */
	public int arrowIds[] = {R.id.protonMinus, R.id.electronMinus, R.id.neutronMinus, R.id.protonPlus, R.id.electronPlus, R.id.neutronPlus};
	public TextView atomicNo, netChargeNo, massNo, symbolicTxt, elementName;
	public int protonNo = 0;
	public int electronNo = 0;
	public int neutronNo = 0;
	public String atomicTxt;

	public int marginX = 0, marginY = 0;

	/**
	 * Index 0 is the idle minus image, 1 the idle plus, 2 the pressed minus and 3 the pressed
	 * plus, as chosen in the constructor and onTouch.
	 */
	public String arrowImgs[] = {"l4e", "l4d", "l4g", "l4f"};

	public int width;
	public int height;

	public String netChargeTxt, massTxt;

	public boolean removeFlag = false;
	/**
	 * Count of particle views added to innerShell; removeViews starts its backward search at
	 * indexlen - 1.
	 */
	public int indexlen = 0;

	public CustomView(Context context)
	{
		super(context);
		this.ctx = context;
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l04_tl4, null);
		this.addView(rootContainer);

		atomicNo = (TextView) findViewById(R.id.atomicNo);
		netChargeNo = (TextView) findViewById(R.id.netChargeNo);
		massNo = (TextView) findViewById(R.id.massNo);
		symbolicTxt = (TextView) findViewById(R.id.symbolicTxt);
		elementName = (TextView) findViewById(R.id.elementName);

		innerShell = (RelativeLayout) findViewById(R.id.innerShell);
		middleShell = (RelativeLayout) findViewById(R.id.middleShell);
		outerShell = (RelativeLayout) findViewById(R.id.outerShell);

		arrows = new ImageView[arrowIds.length];

		for (int i = 0; i < arrowIds.length; i++)
		{
			arrows[i] = (ImageView) findViewById(arrowIds[i]);

			if (i < 3)
				arrows[i].setImageBitmap(MediaHelper.loadImage(arrowImgs[0]));

			else
				arrows[i].setImageBitmap(MediaHelper.loadImage(arrowImgs[1]));

			arrows[i].setOnTouchListener(this);
		}

		// Scales the tables in place, once per instance; both rows use the X-based conversion.
		for (int i = 0; i < nucleusMarginsXY[0].length; i++)
		{
			nucleusMarginsXY[0][i] = MkWidgetUtil.getDpAsPerResolutionX(nucleusMarginsXY[0][i]);
			nucleusMarginsXY[1][i] = MkWidgetUtil.getDpAsPerResolutionX(nucleusMarginsXY[1][i]);
		}
		for (int i = 0; i < electronsMarginsX[0].length; i++)
		{
			electronsMarginsX[0][i] = MkWidgetUtil.getDpAsPerResolutionX(electronsMarginsX[0][i]);
			electronsMarginsX[1][i] = MkWidgetUtil.getDpAsPerResolutionX(electronsMarginsX[1][i]);
		}
		width = MkWidgetUtil.getDpAsPerResolutionX(29);
		height = MkWidgetUtil.getDpAsPerResolutionX(29);

		HeaderAnimationClass h = new HeaderAnimationClass();
		h.transObject(this.findViewById(R.id.Header));
		h.transObject(this.findViewById(R.id.shadow));
		playAudio(1, "cbse_g09_s02_l04_L4");

		// On screen destroy, disposeAll runs and the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

	/**
	 * Handles a plus arrow. Protons (up to 10) and neutrons (up to 13) take the lowest free
	 * nucleus slot while innerShell holds fewer than 23 children, and electrons (up to 10) go to
	 * the shells. Each new view is tagged with its type, which removeViews matches.
	 */
	private void addViews(View view)
	{
		ImageView imgVw = new ImageView(ctx);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

		String bitmapkey = null;
		if (innerShell.getChildCount() < 23)
		{
			if (view == arrows[3] || view == arrows[5])
			{
				if (view.getId() == R.id.protonPlus && (protonNo < 10))
				{
					int rand = getFreePosition();
					marginX = nucleusMarginsXY[0][rand];
					marginY = nucleusMarginsXY[1][rand];

					states[rand] = true;
					layoutParams.setMargins(marginX, marginY, 0, 0);
					imgVw.setLayoutParams(layoutParams);
					// The slot index is kept under a keyed tag so removeViews can free it in
					// states.
					imgVw.setTag(R.id.innerShell, rand);
					innerShell.addView(imgVw);
					indexlen++;

					imgVw.setTag("proton");
					protonNo++;

					bitmapkey = "l4h";

				}

				else if (view.getId() == R.id.neutronPlus && neutronNo < 13)
				{
					int rand = getFreePosition();
					marginX = nucleusMarginsXY[0][rand];
					marginY = nucleusMarginsXY[1][rand];
					states[rand] = true;
					layoutParams.setMargins(marginX, marginY, 0, 0);
					imgVw.setLayoutParams(layoutParams);
					innerShell.addView(imgVw);
					imgVw.setTag(R.id.innerShell, rand);
					indexlen++;

					imgVw.setTag("neutron");

					neutronNo++;
					bitmapkey = "l4i";

				}

				imgVw.setImageBitmap(MediaHelper.loadImage(bitmapkey));
				// Returning here keeps a nucleus touch from reaching the electron branch.
				return;
			}

		}
		if (view.getId() == R.id.electronPlus && (electronNo < 10))
		{
			String tagName = "electron";
			imgVw.setTag(tagName);
			electronNo++;
			// The same params object is changed below, so the margins and rule set afterwards
			// still apply.
			imgVw.setLayoutParams(layoutParams);

			// The first electron sits at the left of middleShell and the second is aligned to its
			// right. From the third on, index electronNo - 3 picks the outerShell spot; for
			// example, electronNo 3 uses index 0.
			if (electronNo < 3)
			{
				layoutParams.setMargins(0, defaultElectronMarginY, 0, 0);
				if (electronNo == 2)
				{
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				middleShell.addView(imgVw);
			}
			else
			{
				layoutParams.setMargins(electronsMarginsX[0][electronNo - 3], electronsMarginsX[1][electronNo - 3], 0, 0);
				outerShell.addView(imgVw);
			}
			bitmapkey = "l4j";
		}

		imgVw.setImageBitmap(MediaHelper.loadImage(bitmapkey));
	}

	private void doBlinking(View vw)
	{
		vw.setVisibility(View.VISIBLE);

		// Two frames of 150 ms loop until the background is replaced, which stabilityCases does at
		// the start of every call.
		AnimationDrawable animation = new AnimationDrawable();
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("l4p01")), 150);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("l4p02")), 150);
		animation.setOneShot(false);
		vw.setBackground(animation);

		animation.start();
	}

	/**
	 * Returns the lowest free slot, not a random one, or 0 when every slot is taken.
	 */
	private int getFreePosition()
	{
		for (int i = 0; i < states.length; i++)
			if (!states[i])
				return i;
		return 0;
	}

	/**
	 * Handles a minus arrow. For protons or neutrons it lowers the count and removes the newest
	 * view of that type, clearing its slot, and returns true only when such a view was removed.
	 * Electrons come off outerShell while more than two exist, else off middleShell, newest first.
	 */
	private boolean removeViews(View view, RelativeLayout container)
	{
		int i = view.getId();
		boolean intRemove = false;
		if (i == R.id.protonMinus)
		{
			if (protonNo > 0)
				--protonNo;
			for (int k = indexlen - 1; k >= 0; k--)
			{
				if (((String) container.getChildAt(k).getTag()).equalsIgnoreCase("proton"))
				{
					states[((Integer) container.getChildAt(k).getTag(R.id.innerShell))] = false;
					container.removeViewAt(k);
					indexlen--;
					intRemove = true;
					break;
				}
			}
		}
		else if (i == R.id.neutronMinus)
		{
			if (neutronNo > 0)
				--neutronNo;
			for (int k = indexlen - 1; k >= 0; k--)
			{
				if (((String) container.getChildAt(k).getTag()).equalsIgnoreCase("neutron"))
				{
					states[((Integer) container.getChildAt(k).getTag(R.id.innerShell))] = false;
					container.removeViewAt(k);
					indexlen--;
					intRemove = true;
					break;
				}
			}
		}
		else if (i == R.id.electronMinus)
		{
			if (electronNo > 2)
				outerShell.removeViewAt(outerShell.getChildCount() - 1);
			else if (electronNo > 0)
				middleShell.removeViewAt(middleShell.getChildCount() - 1);
			if (electronNo > 0)
				--electronNo;
		}

		return intRemove;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				for (int i = 0; i < arrows.length; i++)
				{
					if (arrows[i] == view && i < 3)
					{
						arrows[i].setImageBitmap(MediaHelper.loadImage(arrowImgs[2]));
						removeFlag = removeViews(view, innerShell);
					}
					else if (arrows[i] == view && i > 2)
					{
						arrows[i].setImageBitmap(MediaHelper.loadImage(arrowImgs[3]));
						addViews(view);
					}

				}

				// Net charge is protons minus electrons, and positive values get a plus sign: 3
				// protons and 1 electron show +2, while negatives keep the minus from valueOf.
				netChargeTxt = String.valueOf(protonNo - electronNo);
				if ((protonNo - electronNo < 11) && (protonNo - electronNo) > 0)
				{
					netChargeTxt = ViewHelper.newBuilder("+").append(netChargeTxt).toString();
				}
				netChargeNo.setText(netChargeTxt);

				massTxt = String.valueOf(protonNo + neutronNo);
				// Mass gets a leading 0 when innerShell has fewer than 10 child views; for
				// example, 3 protons and 4 neutrons show 07.
				if (innerShell.getChildCount() < 10)
				{
					massTxt = ViewHelper.newBuilder("0").append(massTxt).toString();
				}
				massNo.setText(massTxt);

				// Two digits: 7 protons show 07, 10 show 10.
				atomicTxt = (protonNo < 10) ? ViewHelper.newBuilder("0").append(String.valueOf(protonNo)).toString() : String.valueOf(protonNo);

				atomicNo.setText(String.valueOf(atomicTxt));
				stabilityCases();
				return true;

			case MotionEvent.ACTION_UP:
				// the helper returns the next index
				for (int i = 0; i < arrows.length; )
				{
					if (i < 3)
						i = UiHelper.setImageAndNextIndex(arrowImgs[0], arrows[i], i, 1);
					else
						i = UiHelper.setImageAndNextIndex(arrowImgs[1], arrows[i], i, 1);
				}
				return true;
		}

		return true;
	}

	/**
	 * Resets the unstable label and the static nucleus background, then names the element for 1 to
	 * 10 protons; with 0 protons the previous name stays. The early returns list stable proton and
	 * neutron pairs plus the empty atom, and anything else shows the label and starts blinking.
	 */
	private void stabilityCases()
	{
		findViewById(R.id.unstableLabel).setVisibility(View.INVISIBLE);
		innerShell.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("l4k")));
		switch (protonNo)
		{
			case 1:
				elementName.setText("Hydrogen");
				symbolicTxt.setText("H");
				break;

			case 2:
				elementName.setText("Helium");
				symbolicTxt.setText("He");
				break;

			case 3:
				elementName.setText("Lithium");
				symbolicTxt.setText("Li");
				break;

			case 4:
				elementName.setText("Beryllium");
				symbolicTxt.setText("Be");
				break;

			case 5:
				elementName.setText("Boron");
				symbolicTxt.setText("B");
				break;

			case 6:
				elementName.setText("Carbon");
				symbolicTxt.setText("C");
				break;

			case 7:
				elementName.setText("Nitrogen");
				symbolicTxt.setText("N");
				break;

			case 8:
				elementName.setText("Oxygen");
				symbolicTxt.setText("O");
				break;

			case 9:
				elementName.setText("Fluorine");
				symbolicTxt.setText("F");
				break;

			case 10:
				elementName.setText("Neon");
				symbolicTxt.setText("Ne");
				break;
		}
		if (protonNo == 0 && neutronNo == 0 && electronNo == 0)
			return;

		if (protonNo == 1 && neutronNo <= 1)
			return;

		if (protonNo == 2 && (neutronNo == 1 || neutronNo == 2))
			return;

		if (protonNo == 3 && (neutronNo == 3 || neutronNo == 4))
			return;

		if (protonNo == 4 && (neutronNo == 5))
			return;

		if (protonNo == 5 && (neutronNo == 5 || neutronNo == 6))
			return;

		// For example, 6 protons with 6 neutrons return here as stable Carbon, while 6 with 9 fall
		// through to the unstable path. Electrons matter only for the empty check, so a lone
		// electron counts as unstable.
		if (protonNo == 6 && (neutronNo == 6 || neutronNo == 7))
			return;

		if (protonNo == 7 && (neutronNo == 7 || neutronNo == 8))
			return;

		if (protonNo == 8 && (neutronNo == 8 || neutronNo == 9 || neutronNo == 10))
			return;

		if (protonNo == 9 && (neutronNo == 10))
			return;

		if (protonNo == 10 && (neutronNo == 10 || neutronNo == 11 || neutronNo == 12))
			return;

		findViewById(R.id.unstableLabel).setVisibility(View.VISIBLE);
		doBlinking(innerShell);

	}

	public void playAudio(final int dialogNo, final String audioName)
	{

		// Each completed track releases its own player.
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
			}
		});
	}

}
