/*
 * Supplies the popup pager's pages, one for each row of the image-name table. The constructor adds
 * one indicator dot per page to the indicators layout. instantiateItem inflates a frame for a page
 * and fills its cells from that page's row of image names. Each page's key is its inflated view,
 * which is why isViewFromObject compares by identity.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t01.sc01;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewPagerCustomDuration;
import androidx.viewpager.widget.ViewPager;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkLinearLayout;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import androidx.viewpager.widget.PagerAdapter;

public class ViewPagerAdapter extends PagerAdapter 
{
	public Context context;
	public RelativeLayout rootContainer;
	public ViewPagerCustomDuration myPager;
	public int soundclickId;
	public String[][] imageArray;

	/**
	 * Holds the same tile cells as in CustomView and is read only by setOtherTilesEnable.
	 */
	private int[] btnIds = { R.id.cell1, R.id.cell2, R.id.cell3,
			R.id.cell5, R.id.cell6 };

	@SuppressLint("NewApi")
	public ViewPagerAdapter(Context context, RelativeLayout rootContainer, String[][] img,
			SoundPool pool, int soundclickId, ViewPagerCustomDuration myPager) 
	{
		imageArray=img;
		this.context = context;
		this.rootContainer=rootContainer;
		this.soundclickId = soundclickId;
		this.myPager = myPager;
		MkLinearLayout indicatorLayout =(MkLinearLayout) rootContainer
				.findViewById(R.id.indicators);
		// Builds the dots once here, one per page. Each dot is 10 by 10 scaled units with 10 units
		// of margin on each side and half transparency.
		for (int x = 0; x < imageArray.length; x++)
		{
			View indicator = new View(context);
				indicator.setAlpha(0.5f);
				int _wh[] = MkWidgetUtil.getDpAsPerResolutionXY(10,10);
				int margin_lr = MkWidgetUtil.getDpAsPerResolutionX(10);
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) (new LinearLayout.LayoutParams(_wh[0],_wh[1]));
				params.setMargins(margin_lr, 0, margin_lr, 0);
				indicator.setLayoutParams(params);
				
				indicator.setBackgroundResource(R.drawable.white_oval);

			indicatorLayout.addView(indicator);
		}
	}
	
	public void createClickSound() {
		MediaHelper.playSfx();
	}
	  
	  /**
	   * Removes the page view that instantiateItem added.
	   */
	  @Override
	  public void destroyItem(View container, int position, Object view)
	  {
		  ((ViewPager) container).removeView((View) view);
	  }
	  
	  @Override
	  public int getCount()
	  {
		  return imageArray.length;
	  }
	  
	  @Override
	  public Object instantiateItem(View container, int position) 
	  {
		  LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		  // Inflates each page fresh, so no view is reused between positions.
		  RelativeLayout viewLayout = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l01_t01_sc01_frame, null);
		  ViewGroup vg=(LinearLayout)viewLayout.getChildAt(0);
		  // Cell k of the first LinearLayout gets imageArray[position][k], so the frame must have
		  // no more cells than a row has names, which is two in the table passed in.
		  for (int k = 0; k < vg.getChildCount(); k++)
		  {
			  View cellView = vg.getChildAt(k);
			  cellView.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
						MediaHelper.loadJpgBitmap(imageArray[position][k])));		  
		  } 
			((ViewPager) container).addView(viewLayout, 0);
			// The view added to the container is also returned as the page key.
			return viewLayout;
	  }
	  
	  @Override
	  public boolean isViewFromObject(View arg0, Object arg1)
	  {
		  return arg0 == ((View) arg1);
	  }
	  
	  
	  public void setOtherTilesEnable(boolean b) {
			for (int x = 0; x < btnIds.length; x++) {
				rootContainer.findViewById(btnIds[x]).setEnabled(b);
			}
		}

	  /**
	   * Returning null means no pager state is saved or restored.
	   */
	  @Override
	  public Parcelable saveState() {return null;}
}
