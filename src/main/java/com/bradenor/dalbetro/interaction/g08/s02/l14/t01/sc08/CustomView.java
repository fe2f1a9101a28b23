/*
 * Builds the screen. It inflates the layout, starts the intro narration, looks up views by id into
 * arrays and loads six pictures, then passes those arrays to a ClickListener. The covers are armed
 * only when the narration completes, through onTouch. Field initializers run after super and
 * before the rest of the constructor, so the arrays already exist when the loops fill them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc08;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView{

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout root = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l14_t01_sc08, null);
		addView(root);
		// Its completion callback calls onTouch, which uses click; click is assigned further down
		// in this constructor.
		playAudio("cbse_g08_s02_l14_t01_f08");
		LinearLayout headingRow = (LinearLayout) findViewById(R.id.headingRow);
		LinearLayout copperRow  =(LinearLayout) findViewById(R.id.copperRow); 
		
		// Each loop pairs array index i with the id at index i. The imageId order therefore sets
		// the slot numbers ClickListener uses: slot 9 is compassNeedle and slots 10–13 are the
		// covers.
		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}
		
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		// string[i] names the picture for drawable[i]. ClickListener reads drawable[1], [3], [4]
		// and [5].
		for (int i = 0; i < drawable.length; i++) {
			drawable[i] = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(string[i]));
		}
		// Bubble backgrounds are cast to GradientDrawable and tinted white. The layout must give
		// slots 0–7 and 19–26 a gradient background, or the cast throws ClassCastException.
		for(int i=0;i<8;i++){
			GradientDrawable drawable1 = (GradientDrawable) image[i].getBackground();
			drawable1.setColor(Color.WHITE);
		}
		for(int i=19;i<27;i++){
			GradientDrawable drawable1 = (GradientDrawable) image[i].getBackground();
			drawable1.setColor(Color.WHITE);
		}
		table = (LinearLayout) findViewById(R.id.table);
		click = new ClickListener(this,relative,text,image,table,
				drawable,context);
		// Corner radii run two values per corner, clockwise from top-left. The heading row's first
		// four values of 6 round its top corners, and the copper row's last four round its bottom.
		headingRow.setBackground(convertColorIntoBitmap("#311b92", "#311b92", 6f, 6f, 6f, 6f, 0f, 0f, 0f, 0f));
		copperRow.setBackground(convertColorIntoBitmap("#ebeff2", "#ebeff2", 0f, 0f, 0f, 0f, 6f, 6f, 6f, 6f));
		// The covers start nearly transparent and gain a touch listener only when the narration
		// ends.
		image[10].setAlpha(0.002f);
		image[11].setAlpha(0.002f);
		image[12].setAlpha(0.002f);
		image[13].setAlpha(0.002f);
		// When the screen is destroyed, pending work is disposed and the main player is released.
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
		MediaHelper.triggerRedraw();
	}
	
	public int textId[] = { R.id.rightBack, R.id.leftBack };
	public TextView text[] = new TextView[2];
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int imageId[] = { R.id.bubbleImage1, R.id.bubbleImage2,
			R.id.bubbleImage3, R.id.bubbleImage4,
			R.id.bubbleImage5, R.id.bubbleImage6,
			R.id.bubbleImage7, R.id.bubbleImage8,
			R.id.circuitImage,R.id.compassNeedle,
			R.id.sulphuricCover,R.id.waterCover,
			R.id.sodiumCover,R.id.copperCover,
			R.id.sulphuricCoverDown,R.id.waterCoverDown,
			R.id.sodiumCoverDown,R.id.copperCoverDown,
			R.id.circuitImage2,R.id.bubbleImage9,R.id.bubbleImage10,
			R.id.bubbleImage11,R.id.bubbleImage12,R.id.bubbleImage13,
			R.id.bubbleImage14,R.id.bubbleImage15,R.id.bubbleImage16};
	/**
	 * Has 27 slots, one for each imageId entry.
	 */
	public ImageView image[] = new ImageView[27];
	
	public RelativeLayout relative[] = new RelativeLayout[4];
	public int relativeId[] = {R.id.sulphuricVideo,R.id.waterVideo,
			R.id.sodiumVideo,R.id.copperVideo};
	
	public Drawable drawable [] = new Drawable[6];
	public LinearLayout table;
	public ClickListener click;
	/**
	 * Picture names passed to MediaHelper.loadImage, one for each drawable slot.
	 */
	public String string []={"t1_06_01","t1_06_02","t1_06_06","t1_06_04","t1_06_05","t1_06_03"};
	
	public int duration = 200;
	public int first = 1;
	public boolean active;
	public void playAudio(String name) {
		
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				onTouch();
			}
		});
	}
	/**
	 * Arms all four covers with the same listener. ClickListener later detaches and re-arms single
	 * covers.
	 */
	public void onTouch(){
		image[10].setOnTouchListener(click);
		image[11].setOnTouchListener(click);
		image[12].setOnTouchListener(click);
		image[13].setOnTouchListener(click);
	}
	
	/**
	 * Builds a state list background. The pressed state uses solid color s1 and every other state
	 * uses s2, because setColor replaces the three-color gradient. Parameters a–h are corner
	 * radii, two per corner clockwise from top-left. The pressed drawable gets them directly and
	 * the default drawable gets them through createStateList.
	 */
	public static StateListDrawable convertColorIntoBitmap(String s1,
			String s2, float a, float b, float c, float d, float e, float f,
			float g, float h) {
		int[] colors = {
	   			 Color.BLUE,
	   			 Color.rgb(255, 0, 0),
	   			 Color.BLUE
	   			};

	   	 GradientDrawable ns = new GradientDrawable(GradientDrawable.Orientation.TL_BR,colors);
	   	ViewHelper.configureGradient(ns, 1, 140, 0, 0.45f);
	   		 	
		ns.setColor(android.graphics.Color.parseColor(s1));
		ns.setCornerRadii(new float[] { a, b, c, d, e, f, g, h });
		
		GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TL_BR,colors);
		ViewHelper.configureGradient(normal, 1, 140, 0, 0.45f);
		normal.setColor(android.graphics.Color.parseColor(s2));
		
		StateListDrawable gd = EditTextUtil
				.createStateList(normal, new float[] {a,b,c,d,e,f,g,h});
		
		
		gd.addState(new int[] { android.R.attr.state_pressed }, ns);
		// The wildcard matches any state, so it is added after the pressed entry to leave that
		// entry reachable.
		gd.addState(StateSet.WILD_CARD, normal);

		return gd;
	}
	
}
