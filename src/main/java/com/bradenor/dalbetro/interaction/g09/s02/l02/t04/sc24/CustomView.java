/*
 * Builds a drag-and-drop screen from an inflated layout, looking up six containers, eight
 * draggable images and eight drop images through parallel id arrays. The first two containers are
 * recoloured, then a LongTouchListener receives the looked-up views, the bottom text and a loaded
 * bitmap. Narration starts at the end of construction, and its completion attaches the long-press
 * listener to the first drag image. A destroy listener registered with MediaHelper disposes the
 * screen and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc24;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    public LongTouchListener longTouchListener;
    /**
     * Filled from relativeId in the same order, so relative[0] and relative[1] are the two
     * containers recoloured below.
     */
    public RelativeLayout[] relative = new RelativeLayout[6];
    public RelativeLayout bottomtext;
    public ClickListener click;
    public ViewAnimation viewAnimation = new ViewAnimation();
    /**
     * dragImage[i] and dropimage[i] come from dragid[i] and dropid[i], so each draggable shares
     * its index with its drop target.
     */
    public ImageView[] dragImage = new ImageView[8];
    public ImageView[] dropimage = new ImageView[8];
    
    public int[] relativeId = { R.id.chemical, R.id.physical,
			R.id.dragLay, R.id.dropLay,
			R.id.chemicalOuter, R.id.physicalOuter };
    
    public int[] dragid = {R.id.balloon,
			R.id.icecream, R.id.paper,
			R.id.boiling, R.id.iron,
			R.id.leaves, R.id.fruit,
			R.id.plants };
    
    public int[] dropid= { R.id.balloonDrop, R.id.icecreamDrop,
			R.id.paperDrop, R.id.boilingDrop,
			R.id.ironDrop, R.id.leavesDrop,
			R.id.fruitDrop, R.id.plantsDrop };
    
    public Drawable yelloImage;
    

    public CustomView(Context context) {
		super(context);
		
		  final LayoutInflater inflater = (LayoutInflater) context
		  .getSystemService(Context.LAYOUT_INFLATER_SERVICE); rootContainer =
		  (RelativeLayout)
		  inflater.inflate(R.layout.cbse_g09_s02_l02_t01_sc02, null);
		  addView(rootContainer);
		 
		  // Each loop is bounded by its view array, so the matching id array must be at least as
		  // long.
		  for (int i = 0; i < relative.length; i++) {
		  relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		  
		  }
		  
		  for (int i = 0; i < dropimage.length; i++) {
		  dropimage[i] = (ImageView) findViewById(dropid[i]);
		  }
		  
		  for (int i = 0; i < dragImage.length; i++) {
		  dragImage[i] = (ImageView) findViewById(dragid[i]);
		  }
			yelloImage = new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_02"));
		  
		  
		  // The casts require these two containers to have GradientDrawable backgrounds in the
		  // layout; any other type throws ClassCastException.
		  GradientDrawable cc = (GradientDrawable) relative[0].getBackground();
			cc.setColor(Color.parseColor("#071f24"));
			cc.setStroke(2, Color.parseColor("#035161"));
			
			GradientDrawable dd = (GradientDrawable) relative[1].getBackground();
			dd.setColor(Color.parseColor("#071f24"));
			dd.setStroke(2, Color.parseColor("#035161"));
		  
		  bottomtext = (RelativeLayout) findViewById(R.id.wellDoneText);
		  
		  // Built only after every array and bottomtext are filled, because it receives them at
		  // construction.
		  longTouchListener = new LongTouchListener(this,relative, dragImage,
					dropimage,bottomtext,yelloImage);
		  
			   playAudio("cbse_g09_s02_l02_t01_sc02");
				// On screen destroy, disposeAll runs before the main player is released.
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
		MediaHelper.playMusic(s,new MediaPlayer.OnCompletionListener() {
			
			// dragging starts only once the narration has finished
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Only dragImage[0] receives the listener at this point.
				dragImage[0].setOnLongClickListener(longTouchListener);
		
		}

		});
	  
 }
      
}
