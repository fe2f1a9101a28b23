/*
 * A periodic-table placement exercise: an image for the current item is shown in img, and the
 * learner taps the grid cell where it belongs. The constructor inflates the layout, shows item 0
 * and sizes an 18-column grid. ElementsAdapter is attached only once the narration finishes, so
 * the grid stays empty until then. The shared field index selects the current row of
 * correspondingPositions, imgAssets and imgResolutions, which run in parallel with 35 entries
 * each. ElementsAdapter.onClick reads index to test a tap; on a match it drops a copy of the image
 * onto the table and advances, until the last entry shows a well-done image.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t03.sc03;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_02h extends MSView {

	public Context mContext;
	public LayoutInflater inflator;
	public TextView wrongItem;
	public RelativeLayout periodicTableLay;
	public RelativeLayout rootcontainer;
	public ImageView img;
	public GridView gridView;
	public int index = 0;
	/**
	 * Entry 0 is the cell whose x position the placed image takes, and entry 1 the cell whose y it
	 * takes. For {97,97,78,97,116}, taps on 78, 97 or 116 place the image at cell 97.
	 */
	public int[][] correspondingPositions = {
			{97,97,78,97,116},{98,98,79,98,117},{19,19,0,18,19},{91,91,74,91,108},{150,150,132,149,150},{93,75,56,57,75,93},{92,111,92,109,110,111},{59,77,58,59,60,77},
			{96,115,96,113,114,115},{62,81,61,62,63,81},{99,99,80,99,118},{70,71,51,69,70,71},{83,82,64,82,83,100},{102,84,65,66,84,102},{53,35,52,53,35,17},
			{51,68,50,68},{124,125,106,123,124,125},{122,122,103,104,122},{95,94,76,94,95,112},{31,48,48,30,31,32},{34,51,33,34},{86,103,85,86},{107,107,88,89,107},{147,147,128,146,147},
			{130,148,129,130,131,148},
			{159,159,141,158,159},{154,154,135,136,153,154},{139,157,138,139,140,157},{120,121,101,119,120,121},{156,156,137,155,156},
			{152,152,133,134,151,152},{88,105,87,105},{73,55,36,37,55,73},{50,67,49,67},{73,72,54,72,90}
	};
	public String[] imgAssets = { "t2_02f08",
			"t2_02f012","t2_02f01","t2_02f03","t2_02f028","t2_02f04","t2_02f05","t2_02f07","t2_02f09","t2_02f011","t2_02f013","t2_02f024",
			"t2_02f014","t2_02f015","t2_02f017","t2_02f025","t2_02f018","t2_02f019","t2_02f010","t2_02f020","t2_02f021","t2_02f022","t2_02f023","t2_02f026","t2_02f027","t2_02f029",
			"t2_02f032","t2_02f030","t2_02f016","t2_02f031","t2_02f033","t2_02f034","t2_02f02","t2_02f035","t2_02f06" };
	/**
	 * Width and height for each item, scaled with getDpAsPerResolutionX the same way as the
	 * 43-unit grid cells.
	 */
	public int[][] imgResolutions  = { 
			{131,131},
			{131,131},{87 , 87},{131, 131},
			{87, 87},{87, 131},{131, 87},{131,87},
			{131 , 87},{131,87},{131,131},{131, 87},{87, 131},
			{87 , 131},{87, 131},{43,87 },{131,87},
			{87,87},{87, 131},{131,87},{87 , 43},{87, 43},
			{87,87},{87, 87},{131, 87},{87 , 87},{87 , 87},
			{131,87},{131,87},{ 87, 87},{87 , 87},{43, 87},
			{87 , 131},{ 43, 87},{ 43, 131}
	};

	public CustomViewT2_02h(Context context) {

		super(context);
		mContext = context;
		inflator = (LayoutInflater) mContext	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l05_t02_02_h, null);		
		this.addView(rootcontainer);

		wrongItem = (TextView) findViewById(R.id.wrongItem);

		img = (ImageView) findViewById(R.id.img);

		// Size and image come from row index (0 here), the same way onClick prepares each later
		// item.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(imgResolutions[index][0]), 
				MkWidgetUtil.getDpAsPerResolutionX(imgResolutions[index][1]));
		img.setLayoutParams(rlp);
		img.setImageBitmap(MediaHelper.loadImage(imgAssets[index]));
		// Slides down from -30 into place while fading in over 200 ms, with no delay, keeping the
		// end state.
		Animations.transFadeView(img, 0, 1,
				 0, MkWidgetUtil.getDpAsPerResolutionX(-30),
				 0, 0, 200, 0, true);

		periodicTableLay = (RelativeLayout) findViewById(R.id.periodicTableLay);

		gridView  = (GridView) findViewById(R.id.gridview);		
		gridView.setNumColumns(18);

		// vertSpacing is used as the horizontal spacing, horizSpacing as the vertical spacing
		int horizSpacing = 1;
		int vertSpacing = 2;
		// Only the size bits of screenLayout are compared. Normal screens get 9 and 2, xlarge gets
		// 2 and 2, and all others keep the defaults 2 and 1.
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;		
		switch(screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				vertSpacing = 9;
				horizSpacing = 2;
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				horizSpacing = 2;
				break;
		        
		}
		gridView.setHorizontalSpacing(MkWidgetUtil.getDpAsPerResolutionX(vertSpacing));
		gridView.setVerticalSpacing(MkWidgetUtil.getDpAsPerResolutionX(horizSpacing));
		
		// On screen teardown the main player is released before disposeAll runs.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});

		MediaHelper.triggerRedraw();
		
		// The adapter is set only in the completion callback, so no cells exist and no tap is
		// possible until the narration has played to its end.
		MediaHelper.playMusic("cbse_g10_s02_l05_t2_02_h", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				gridView.setAdapter(new ElementsAdapter(mContext));
			}
		});

	}

	/**
	 * Serves the 162 TextView cells of the table and handles taps on them itself. txtVw holds the
	 * most recent view it handed out.
	 */
	public class ElementsAdapter extends BaseAdapter implements View.OnClickListener {		

		private Context ctx;
		public ElementsAdapter(Context ctx) {
			this.ctx = ctx;
		}
		public TextView txtVw;

		@Override
		public int getCount() {
			// Nine rows of 18 columns.
			return 162;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup v) {

			// New cells start at 43 by 43. A recycled view keeps whatever size and listener it
			// already had.
			if(convertView==null) {
				txtVw = new TextView(mContext);			
				txtVw.setLayoutParams(new GridView.LayoutParams( MkWidgetUtil.getDpAsPerResolutionX(43), MkWidgetUtil.getDpAsPerResolutionX(43)));						
			}
			else 
			{
				txtVw = (TextView) convertView;				
			}	

			// Positions 126–143 form the eighth row, drawn taller (53) than the rest.
			if(pos >=126 && pos <=143)
				txtVw.setLayoutParams(new GridView.LayoutParams( MkWidgetUtil.getDpAsPerResolutionX(43),MkWidgetUtil.getDpAsPerResolutionX(53)));			

			// Each clause excludes one range, so cells 1–16, 20–29, 38–47, 126–127, 142–145 and
			// 160–161 get no listener here. Every other cell gets one.
			if( (pos <=0 || pos >=17)
					&& (pos <=19 || pos >=30)
					&& (pos <=37 || pos >= 48)
					&& (pos <=125 || pos >= 128)
					&& (pos <=141 || pos >= 146)
					&& (pos <=159 || pos >= 162)
					){	

				txtVw.setOnClickListener(this);
			}

			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));			

			return txtVw;
		}

		@Override
		public void onClick(View v) {

			// The adapter position of the tapped view is the cell number compared against the
			// accepted entries.
			int value = gridView.getPositionForView(v);
			final int id = value;
			RelativeLayout imgContainer = new RelativeLayout(mContext);

			final ImageView anim =  new ImageView(mContext);
			if(index < 35)
			{
				anim.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(imgResolutions[index][0]), 
						MkWidgetUtil.getDpAsPerResolutionX(imgResolutions[index][1])));
				anim.setImageBitmap(MediaHelper.loadImage(imgAssets[index]));
			}

			// entries from index 2 on are the grid cells accepted for the current element
			for (int c = 2; c < (correspondingPositions[index].length); c++) {

				if (id == correspondingPositions[index][c]) {

					imgContainer.setMinimumWidth(MkWidgetUtil.getDpAsPerResolutionX(imgResolutions[index][0]));
					imgContainer.setMinimumHeight(MkWidgetUtil.getDpAsPerResolutionX(imgResolutions[index][1]));
					// getChildAt takes an index among the currently laid-out children, which
					// equals the adapter position only while the grid shows its first row at the
					// top. The offsets 12 and 17 are added to the anchor cells' x and y.
					imgContainer.setX(gridView.getChildAt(correspondingPositions[index][0]).getX() + MkWidgetUtil.getDpAsPerResolutionX(12));
					imgContainer.setY(gridView.getChildAt(correspondingPositions[index][1]).getY() + MkWidgetUtil.getDpAsPerResolutionX(17));
					imgContainer.addView(anim);

					periodicTableLay.addView(imgContainer);

					// 34 is the last row, and index stays there. Later matches still add images,
					// but the visibility check keeps the well-done image and audio from repeating.
					if(index == 34){
						img.clearAnimation();
						img.setVisibility(View.INVISIBLE);
						if(findViewById(R.id.wellDoneImg).getVisibility() != View.VISIBLE)
						{
							findViewById(R.id.wellDoneImg).setVisibility(View.VISIBLE);
							findViewById(R.id.wellDoneImg).setOnClickListener(null);
							Animations.animatePopOutEffect(findViewById(R.id.wellDoneImg), 100);
							MediaHelper.playAudio("cbse_g10_s02_l05_t3_welldone");
						}
					}
					
					// Advances to the next item and shows its image. The slide-in waits 500 ms,
					// unlike the constructor's immediate one.
					if(index<34 )
					{
						index += 1;							
						RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(imgResolutions[index][0]), 
								MkWidgetUtil.getDpAsPerResolutionX(imgResolutions[index][1]));

						img.setLayoutParams(rlp);
						img.setImageBitmap(MediaHelper.loadImage(imgAssets[index]));
						Animations.transFadeView(img, 0, 1,
								0, MkWidgetUtil.getDpAsPerResolutionX(-30),0, 0, 200, 500, true);

					}
					// Stops at the first match, so the wrong-answer branch cannot run for this
					// tap.
					break;
				}
				else if (c == correspondingPositions[index].length - 1) {

					// Reached only when the last accepted entry also failed, so no entry matched.
					// The marker goes 57 right of the tapped cell, and 71 rather than 61 lower for
					// the taller row 126–143.
					wrongItem.setX(v.getX() + MkWidgetUtil.getDpAsPerResolutionX(57));
					if(id >=126 && id <=143)
					{
						wrongItem.setY(v.getY() + MkWidgetUtil.getDpAsPerResolutionX(71)); 
					}else
					{
						wrongItem.setY(v.getY() + MkWidgetUtil.getDpAsPerResolutionX(61)); 
					}
					// Shows the marker, fades it out over 100 ms after a 50 ms delay, and leaves
					// it INVISIBLE.
					Animations.fadeView(wrongItem, 1, 0, 100, 50);
				}
				
			}
		}
	}

}
