/*
 * Runs a timed animation screen on MSView. The constructor inflates the layout, binds its views
 * and fills a 16-cell grid with one tree image. It then schedules posted runnables and view
 * animations on one timeline measured from construction. At 2.5 s the left tree shrinks and
 * changes image, and from 3 s nine grid cells change image 300 ms apart. At 9.5 s the side panels
 * dim and the second header gives way to the third, while the narration audio starts once the
 * constructor ends.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc14;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

import java.util.Objects;

import app.util2.MediaHelper;

public class CustomViewScreen6 extends MSView{
	
	public ImageView equalToImg, paperPilesImg, recycleImg, leftTree;
	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public RelativeLayout leftScreen6Lay,rightScreen6Lay, gridParentLay;
	public GridView gView;
	public TextView screen5Header2Txt, screen5Header3Txt, oneTonneTxt, treesTxt;
	/**
	 * Counts the swap runnables as they are posted; it only sets each one's delay.
	 */
	public int i = 0 ;
	/**
	 * Shared by every swap runnable as the index of the next grid child to change; it advances
	 * only after a successful swap.
	 */
	public int j = 0;
	public CustomViewScreen6(final Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l07_t01_sc06, null);
		addView(rootContainer);
		
		disposeAll();
		// Every view field is null until this runs, so it must come before any use of them.
		getIds();
		leftTree.setImageBitmap(MediaHelper.loadImage("t1_06_04"));
		// 66x93 matches the grid cell size, so the left tree looks like a cell until the 2500 ms
		// shrink.
		RelativeLayout.LayoutParams treeParams = new RelativeLayout.LayoutParams( 
				MkWidgetUtil.getDpAsPerResolutionX(66), MkWidgetUtil.getDpAsPerResolutionX(93));
				treeParams.addRule(RelativeLayout.CENTER_VERTICAL);
				leftTree.setLayoutParams(treeParams);
				
		gridParentLay.setX(MkWidgetUtil.getDpAsPerResolutionX(70));
		// Resource id 0 goes unused because getView builds its own views; 66 and 93 are unscaled
		// sizes.
		gView.setAdapter(new GridAdapter(context,0,66,93));
		
		
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				// At 2500 ms the left tree shrinks to a scaled 40x45 with the second image.
				int w = MkWidgetUtil.getDpAsPerResolutionX(40); 
				int h = MkWidgetUtil.getDpAsPerResolutionX(45);
				RelativeLayout.LayoutParams leftTreeParams = new RelativeLayout.LayoutParams( 
						w, h);
						leftTreeParams.addRule(RelativeLayout.CENTER_VERTICAL);
						leftTree.setLayoutParams(leftTreeParams);
						leftTree.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
			}
		},2500);
		
		// Swap the grid's trees one by one, 300 ms apart
		while(i<9){
			// The delay reads i when posted: i=0 gives 3000 ms and i=8 gives 5400 ms.
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					Objects.toString(gView.getChildAt(j));
					// If the grid has no children yet, the tick skips without advancing j.
					// getChildAt counts only the cells on screen.
					if(gView.getChildCount()>0){
						((ImageView)gView.getChildAt(j)).setImageBitmap(MediaHelper.loadImage("t1_06_03"));
						j+=1;
					}
					
				}
			}, 3000+(i*300));
			i+=1;
		}
		
		setAssets();
		declareAnimation();
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l07_t01_sc06_vo");
	}
	
	private void declareAnimation(){
		// Slides down 115 raw pixels over 2000 ms, running from 2500 to 4500 ms.
		trans(paperPilesImg, 0, 0, 0, 115, 2000, 2500);
		fade(recycleImg, 0, 1f, 600, 9500);
		fade(leftScreen6Lay, 1, 0.1f, 300, 9500);
		fade(rightScreen6Lay, 1, 0.1f, 300, 9500);
		fade(screen5Header2Txt, 1, 0f, 300, 9500);
		fade(screen5Header3Txt, 0, 1f, 300, 9500);
		// These appear at 2900 ms, just before the grid swaps start at 3000 ms.
		fade(oneTonneTxt, 0, 1f, 300, 2900);
		fade(treesTxt, 0, 1f, 300, 2900);
	}
	
	/**
	 * The backing list stays empty; getCount alone sets the cell number.
	 */
	public class GridAdapter extends ArrayAdapter<Integer> {
		public int gridItemX, gridItemY;
		public GridAdapter(Context context, int textViewResourceId, int gridItemX, int gridItemY){
			super(context, textViewResourceId);
			this.gridItemX = gridItemX;
			this.gridItemY = gridItemY;
		}


		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			// convertView is ignored, so any new getView call rebuilds a cell with the first
			// image.
			ImageView imageView = new ImageView(context);
			int w = MkWidgetUtil.getDpAsPerResolutionX(gridItemX); 
			int h = MkWidgetUtil.getDpAsPerResolutionX(gridItemY);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(w, h);  
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			imageView.setLayoutParams(layoutParams);
			imageView.setImageBitmap(MediaHelper.loadImage("t1_06_04"));
			imageView.setOnClickListener(null);

			return imageView;
		}


		@Override
		public int getCount() {
			return 16;
		}
	}
	
	private void fade(View view, int from, float to, int duration, int delay) {
		
		// This clears the screen view's own animation; the target's animation is replaced by
		// startAnimation.
		clearAnimation();
		Animation SetIt = new AlphaAnimation(from, to);
		SetIt.setStartOffset(delay);
		SetIt.setDuration(duration);
		// Keeps the final alpha, so the panels stay at 0.1 and the hidden header stays hidden.
		SetIt.setFillAfter(true);
		view.startAnimation(SetIt);

	}
	
	private void getIds(){
		equalToImg = (ImageView)rootContainer.findViewById(R.id.equalToImg);
		paperPilesImg = (ImageView)rootContainer.findViewById(R.id.paperPilesImg);
		recycleImg = (ImageView)rootContainer.findViewById(R.id.recycleImg);
		leftTree = (ImageView)rootContainer.findViewById(R.id.leftTree);
		leftScreen6Lay = (RelativeLayout)rootContainer.findViewById(R.id.leftScreen6Lay);
		rightScreen6Lay = (RelativeLayout)rootContainer.findViewById(R.id.rightScreen6Lay);
		gView = (GridView)rootContainer.findViewById(R.id.gridLay);
		gridParentLay = (RelativeLayout)rootContainer.findViewById(R.id.gridParentLay);
		
		screen5Header2Txt = (TextView)rootContainer.findViewById(R.id.screen5Header2Txt);
		screen5Header3Txt = (TextView)rootContainer.findViewById(R.id.screen5Header3Txt);
		oneTonneTxt = (TextView)rootContainer.findViewById(R.id.oneTonneTxt);
		treesTxt = (TextView)rootContainer.findViewById(R.id.treesTxt);
		
	}
	
	private void setAssets(){
		recycleImg.setImageBitmap(MediaHelper.loadImage("t1_06_05"));
		paperPilesImg.setImageBitmap(MediaHelper.loadImage("t1_06_06"));
		equalToImg.setImageBitmap(MediaHelper.loadImage("t1_06_07"));
	}
	
	private void trans(View view, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration,
			int delay) {
		// Deltas are pixels relative to the view's laid-out position; the fill-after keeps the end
		// offset.
		Animation SetIt = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);

		SetIt.setStartOffset(delay);
		SetIt.setDuration(duration);
		SetIt.setFillAfter(true);
		view.startAnimation(SetIt);
	}

}
