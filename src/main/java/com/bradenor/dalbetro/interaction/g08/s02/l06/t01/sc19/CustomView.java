/*
 * Builds a screen with two tables. One has a row per substance with its autoignition temperature,
 * and the other has a row per flame or spark source with its temperature and an image. Parallel
 * string arrays feed the rows by index: getItem and getItemNext each inflate one row, and the
 * constructor adds the rows to the two lists. The constructor then fades table1 in and moves both
 * tables with ViewAnimation. Audio starts during construction, and the destroy listener frees the
 * views and the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc19;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	
	public LinearLayout listView1;
	public LinearLayout listView2;
	public LinearLayout table1;
	public LinearLayout table2;
	private RelativeLayout circle1,circle2,circle3;
	private RelativeLayout wickLayout;
	
	/**
	 * Index i of textSubstance, textAutoPoint, color1 and color2 describes one row, so these four
	 * arrays must all have 8 entries. getItem reads all four at the same index.
	 */
	public String[] textSubstance = {"White phosphorus","Diethyl ether","Gasoline","Ethanol","Butane","Paper","Magnesium","Hydrogen"};
	public String[] textAutoPoint = {"34","160","247-280","363","405","218-246","473","536"};
	/**
	 * textFlame, textTemperature and drawable hold 6 entries each and are read at the same index.
	 * getItemNext also uses the first 6 entries of color1 and color2.
	 */
	public String[] textFlame = {"Cigarettes","Match","Candle flame","Electric spark","Bunsen burner","Lightning"};
	public String[] textTemperature = {"400-780","600-800","600-1400","1316","1570","30000"};
	public String[] color1 = {"#9FA8DA","#7986CB","#5C6BC0","#3F51B5","#3949AB","#303F9F","#283593","#1A237E"};
	public String[] color2 = {"#F69988","#F36C60","#E84E40","#E51C23","#DD191D","#D01716","#C41411","#B0120A"};
	public String[] drawable = {"t1_19_04","t1_19_05","t1_19_06","t1_19_07","t1_19_08","t1_19_09"};
	
	private RelativeLayout rootContainer;
	public Context context;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public boolean first;
	
	public CustomView(final Context context) {
		super(context);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l06_t01_sc19, null);
		addView(rootContainer);
		
		playAudio("cbse_g08_s02_l06_t01_f19");
		
		listView1 = (LinearLayout) rootContainer.findViewById(R.id.list);
		listView2 = (LinearLayout) rootContainer.findViewById(R.id.list2);
		table1 = (LinearLayout) rootContainer.findViewById(R.id.table1);
		table2 = (LinearLayout) rootContainer.findViewById(R.id.table2);

		// Row counts come from the label arrays, giving 8 rows in listView1 and 6 in listView2.
		for(int i=0;i<textSubstance.length;i++)
	    {
	        listView1.addView(getItem(i));
	    }
		for(int i=0;i<textFlame.length;i++)
	    {
	        listView2.addView(getItemNext(i));
	    }	
		// table1 fades from 0 to 1 over 0.5 s after a 0.4 s offset, and option 1 makes it VISIBLE
		// before the fade starts.
		viewAnimation.alphaanimation(table1, 500, 0, 1, 1, 400);
		// At 5 s both tables move over 0.6 s. table1 shifts left by 170 resolution-scaled units
		// (posted, so its fade runs first), and table2 slides in from 500 to its own place.
		// Fill-after holds both.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.Trans(table1, 0, MkWidgetUtil.getDpAsPerResolutionX(-170), 0, 0, 600, 0);
			}
		}, 5000);
		viewAnimation.Trans(table2, MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 600, 5000);
	
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
				MediaHelper.triggerRedraw();
		
	}//End of constructor
	
	/**
	 * The colours cross over: color2 paints the left cell with the name and color1 the right cell
	 * with the temperature. Index 3 gives Ethanol on #E51C23 and 363 °C on #3F51B5.
	 */
	public RelativeLayout getItem(int index){
    	RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.cbse_g08_s02_l06_t01_sc19_row, null);
    	
    	TextView txtRight = (TextView)layout.findViewById(R.id.row_text_rights);
    	TextView txtLeft = (TextView)layout.findViewById(R.id.row_text_left);
    	RelativeLayout rightLayout = (RelativeLayout)layout.findViewById(R.id.row_text_right_lay);
    	RelativeLayout leftLayout = (RelativeLayout)layout.findViewById(R.id.row_text_left_lay);
    	
    	txtLeft.setText(textSubstance[index]);
    	rightLayout.setBackgroundColor(Color.parseColor(color1[index]));
    	// Appends a space and the degree sign, e.g. "247-280 °C".
    	txtRight.setText(textAutoPoint[index]+" \u00B0C");
    	leftLayout.setBackgroundColor(Color.parseColor(color2[index]));
	
    	return layout;
    }

    /**
     * Unlike getItem, this colours the right TextView itself, and the row's image comes from
     * drawable[index] loaded through MediaHelper. Index 5 yields Lightning at 30000 °C with image
     * t1_19_09.
     */
    public RelativeLayout getItemNext(int index){
    	RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.cbse_g08_s02_l06_t01_sc19_row2, null);
    	
    	TextView txtRight = (TextView)layout.findViewById(R.id.row_text_right);
    	TextView txtLeft = (TextView)layout.findViewById(R.id.row_text_left);
    	LinearLayout leftLayout = (LinearLayout)layout.findViewById(R.id.row_left);
    	ImageView image = (ImageView)layout.findViewById(R.id.row_left_image);
    	
    	txtLeft.setText(textFlame[index]);
    	leftLayout.setBackgroundColor(Color.parseColor(color2[index]));
    	image.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawable[index])));
    	txtRight.setText(textTemperature[index]+" \u00B0C");
    	txtRight.setBackgroundColor(Color.parseColor(color1[index]));
		return layout;
    }
    
	/**
	 * Starts the clip through MediaHelper.playMusic. The completion listener is empty, so nothing
	 * follows when the clip ends.
	 */
	public void playAudio(String audioPath) {
		MediaHelper.playMusic(audioPath, new MediaPlayer.OnCompletionListener(){
		@Override
		public void onCompletion(MediaPlayer mediaplayer) {
		
		}
		});
	}
}
