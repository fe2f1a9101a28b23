/*
 * Shows a grid of seven plating tiles, each filled from parallel arrays by index. Tapping a tile
 * moves that tile's overlay into the root container, zooms it out from the tile's centre and plays
 * the tile's narration. The cross button or a tap on the overlay hides it again and releases the
 * player. The shared active flag stays false until the intro prompt finishes, so taps do nothing
 * before then.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t02.sc03;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewScreen3 extends MSView {

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	
	/**
	 * Recomputed on every tile tap as absolute pixel pivots for the zoom.
	 */
	public float pivotX, pivotY;
	/**
	 * Reassigned for each tile in setAsset, so after setup it refers to the last tile's header.
	 */
	public TextView overLayHeader;
	public LinearLayout upperRow,bottomRow;
	
	/**
	 * Parallel arrays: entry k of every array describes the same tile. getComponentIds loops over
	 * includedIds.length and indexes all the others and view, so each must keep at least seven
	 * entries in the same order.
	 */
	public int[] includedIds={R.id.zincLay, R.id.tinLay, R.id.goldLay,R.id.silverLay, R.id.copperLay, R.id.nickelLay, R.id.chromiumLay};
	public String[] metalNameTxt={"Zinc plating","Tin plating","Gold plating","Silver plating","Copper plating","Nickel plating","Chromium plating"};
	public String[] headerNameTxt={"Zinc Plating","Tin Plating","Gold Plating","Silver Plating","Copper Plating","Nickel Plating","Chromium Plating"};
	public String[] gridImages={"t2_03_01","t2_03_02","t2_03_03","t2_03_04","t2_03_05","t2_03_06","t2_03_07"};
	public String[] overLayImages={"t2_03_08","t2_03_09","t2_03_10","t2_03_11","t2_03_12","t2_03_13","t2_03_14"};
	public String[] OST={"Low cost plating to make nuts and bolts rust-free",
						"Corrosion-resistant, inexpensive and food grade plating",
						"Making jewellery affordable",
						"Affordable jewellery, sparkling cutlery and tableware",
						"Heating food faster, thus saving fuel",
						"Shiny and corrosion-resistant",
						"Hardness of metal surface, corrosion-resistance and shine"};
	
	public String[] audioName={"cbse_g08_s02_l14_t02_sc03_zinc","cbse_g08_s02_l14_t02_sc03_tin","cbse_g08_s02_l14_t02_sc03_gold",
							   "cbse_g08_s02_l14_t02_sc03_silver","cbse_g08_s02_l14_t02_sc03_copper","cbse_g08_s02_l14_t02_sc03_nickel",
							   "cbse_g08_s02_l14_t02_sc03_chromium"};
	public View[] view=new View[7];
	public boolean active=false;
	public CustomViewScreen3(Context context) {
		super(context);
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l14_t02_sc03, null);
		addView(rootContainer);
		getComponentIds();
		MediaHelper.triggerRedraw();
		
		// The completion of the intro prompt is the only place that enables tile taps.
		MediaHelper.playMusic("cbse_g08_s02_l14_t02_sc03Tap_vo", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				active=true;
			}
		});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void getComponentIds() {
		upperRow = (LinearLayout) rootContainer.findViewById(R.id.upperRow);
		bottomRow = (LinearLayout) rootContainer.findViewById(R.id.bottomRow);
		
		for (int i = 0; i < includedIds.length; i++) {
			// Each id is a tile layout. Inner ids such as R.id.overLay are then looked up inside
			// that tile, so every tile can reuse the same child ids.
			view[i] = findViewById(includedIds[i]);
			setAsset(view[i], metalNameTxt[i],gridImages[i],overLayImages[i],OST[i],audioName[i], headerNameTxt[i]);
		}
	}
	
	/**
	 * v and audioNam are final because the listeners below capture them.
	 */
	private void setAsset(final View v, String metalName,String image,String OverLayImages,String setOST,final  String audioNam, String headerNameTxt){
		final RelativeLayout overLay = (RelativeLayout) v.findViewById(R.id.overLay);

		overLay.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(OverLayImages)));
		
		overLayHeader  = (TextView) v.findViewById(R.id.overLayHeader);
		overLayHeader.setText(headerNameTxt);
		
		TextView ost = (TextView) v.findViewById(R.id.OST);
		ost.setBackground(MediaHelper.createColoredRoundButtonDrawable("#03A9F4", "#03A9F4", 4));
		ost.setText(setOST);
		TextView name = (TextView) v.findViewById(R.id.txtName);
		name.setText(metalName);
		ImageView isActive = (ImageView) v.findViewById(R.id.gridImg);
		isActive.setImageBitmap(MediaHelper.loadJpgBitmap(image));
		final ImageView crossButton = (ImageView) v.findViewById(R.id.crossButton);
		final ImageView crossCover = (ImageView) v.findViewById(R.id.crossCover);
		isActive.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				if (active) {
					MediaHelper.playSfx();
					// Zoom the overlay out of the centre of the tapped tile
					pivotX = v.getX() + v.getWidth() / 2;
					pivotY = ((View) v.getParent()).getY() + v.getHeight() / 2;
					// Moves the overlay out of the tile and into the root container. On a later
					// tap its parent is already the root, so it is removed and re-added there,
					// which places it last among the root's children.
					ViewGroup rem = (ViewGroup) overLay.getParent();
					rem.removeView(overLay);
					rootContainer.addView(overLay);
					overLay.setVisibility(View.VISIBLE);
					ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f,pivotX,pivotY);
					anim.setFillAfter(true);
					anim.setDuration(500);
					overLay.startAnimation(anim);
					MediaHelper.playAudio(audioNam);
				
				}
			}
		});
	

		// Pressing shows the cross cover, and releasing closes the overlay. Returning true
		// consumes the down event, so the up event reaches this listener.
		crossButton.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					crossCover.setVisibility(View.VISIBLE);
					break;
				case MotionEvent.ACTION_UP:
					MediaHelper.releaseMainPlayer();
					MediaHelper.playSfx();
					// Drops the scale held by fillAfter, so the overlay hides and the next zoom
					// starts from scratch.
					overLay.clearAnimation();
					overLay.setVisibility(View.GONE);
				        crossCover.setVisibility(View.INVISIBLE);
				        break;
				}
				return true;
			}
		});

		// Tapping the overlay itself also closes it, but the player is released after hiding
		// rather than before.
		overLay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
				v.clearAnimation();
				overLay.setVisibility(View.GONE);
				MediaHelper.releaseMainPlayer();
			}
		});
	}

}
