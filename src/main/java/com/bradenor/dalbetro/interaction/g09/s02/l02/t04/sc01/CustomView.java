/*
 * Builds a screen with five draggable items and five method tabs, and wires both only after the
 * opening narration ends. The constructor inflates the layout and binds the relative, image and
 * text arrays by position from their id arrays. It then creates a LongTouchListener over those
 * arrays and the drawable array, fills that drawable array from five named images, and creates the
 * ClickListener. When narration completes, long-press handling goes to the five even-index images
 * and click handling to the first ten texts.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc01;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
private RelativeLayout rootContainer;
/**
 * relative[i] is bound from relativeid[i]: indexes 0 to 4 hold the five drop ids and 5 to 9 the
 * five layout ids.
 */
public RelativeLayout relative[]=new RelativeLayout[10];
public int relativeid[]=new int[]{ 
		R.id.pinDrop,
		R.id.ironDrop,
		R.id.teaDrop,
		R.id.attaDrop,
		R.id.beakerDrop,

		R.id.pinLay,
		R.id.ironLay,
		R.id.teaLay,
		R.id.attalay,
		R.id.beakerLay};
public LongTouchListener longTouchListener;
public ClickListener click;
public ViewAnimation viewAnimation=new ViewAnimation();
public ImageView dragimage[]=new ImageView[10];
public TextView tapText[]=new TextView[11];

	
	public LinearLayout tabLay;
	public TextView bottomText;
	public Drawable drawable[]=new Drawable[5];

    public String string[]=new String[]{
    		"t2_3_011","t2_3_010","t2_3_07","t2_3_09","t2_3_08"};
    
    /**
     * Each item has two entries: even indexes hold the Drag ids and odd indexes the plain ids, and
     * only the even entries get the long-press listener.
     */
    public int dragid[]=new int[]{ 
    		 	R.id.pinDrag, 
		 		R.id.pin,
		 		R.id.ironDrag,
		 		R.id.iron,
		 		R.id.teaDrag,
		 		R.id.tea,
		 		R.id.attaDrag,
		 		R.id.atta,
		 		R.id.beakerDrag,
		 		R.id.beaker};
		 		
		 		
/**
 * This order fixes what ClickListener sees: 0 to 4 are the tabs, 5 to 9 their panels in the same
 * tab order, and 10 is the bottom text.
 */
public int[] tapid= new int [] { 
		R.id.handpicking,
		R.id.magnetic,
        R.id.filtration,
	    R.id.sieving,
		R.id.sedimentation,
		R.id.handpickingText,			
		R.id.magneticText,
		R.id.filtrationText,
		R.id.seivingText,
		R.id.sedimentationText,
		R.id.bottomText
		};		 		
		
	 public CustomView(Context context) {
		super(context);
		
	// initialising the layout of this screen
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			rootContainer = (RelativeLayout) inflater.inflate(
							R.layout.cbse_g09_s02_l02_t01_sc15, null);
			addView(rootContainer);
			
		for(int i=0;i<relative.length;i++)
		{
			relative[i]=(RelativeLayout)findViewById(relativeid[i]);
		}
			
		
		for(int i=0;i<dragimage.length;i++)
		{
			dragimage[i]=(ImageView)findViewById(dragid[i]);
		}	
		
		
		for(int i=0;i<tapText.length;i++)
		{
			tapText[i]=(TextView)findViewById(tapid[i]);
		}	
		
	
	
		tabLay=(LinearLayout)findViewById(R.id.tabLay);
		longTouchListener = new LongTouchListener(this,relative, tapText,dragimage,drawable,tabLay);
			 // The completion callback reads longTouchListener and click when it runs, so both
			 // must be assigned before the narration ends.
			 playAudio("cbse_g09_s02_l02_t01_sc15");
			
			 
		// the listener holds the same array, so it sees these drawables once loaded
		for(int i=0;i<5;i++)
			drawable[i]=new BitmapDrawable(getResources(),MediaHelper.loadImage(string[i]));
		

			 click= new ClickListener(this, dragimage,tapText,tabLay);
		

				MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					
					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
				MediaHelper.triggerRedraw();
	}

	 public void playAudio(String s){

		 MediaHelper.playMusic(s, new MediaPlayer.OnCompletionListener() {
			 
			@Override
			public void onCompletion(MediaPlayer mp) {
				dragimage[0].setOnLongClickListener(longTouchListener);
				dragimage[2].setOnLongClickListener(longTouchListener);
				dragimage[4].setOnLongClickListener(longTouchListener);
				dragimage[6].setOnLongClickListener(longTouchListener);
				dragimage[8].setOnLongClickListener(longTouchListener);
							
				// The loop stops at 10, so tapText[10], the bottom text, never gets the click
				// handler.
				for(int i=0;i<10;i++)
					tapText[i].setOnClickListener(click);
			}

			
		});
	}

	}
