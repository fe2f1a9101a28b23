/*
 * Runs a four-tile ordering puzzle built the same way as its seven-tile counterpart. Four imgresId
 * images are dealt in shuffled order onto four ImageViews, and each view's tag records the image
 * it shows. After the intro audio completes and the grey overlay is tapped, long clicks start
 * drags. Drops swap picture and tag between the carried tile and the target tile. checkdroppedVals
 * then locks tiles that reached their own index, swaps in the imgresGId image, and plays the
 * well-done audio when all four are locked.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t01.sc08;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.util2.MediaHelper;

public class CustomViewT1_05 extends MSView {
	private RelativeLayout rootContainer;
	/**
	 * Shuffled indices 0 to 3; imgs[i] starts with imgresId[myInts.get(i)].
	 */
	public ArrayList myInts;
	/**
	 * Tiles, index-aligned with imgId, imgresId, imgresGId and tap, all of which have four
	 * entries.
	 */
	public ImageView imgs[]= new ImageView[4];
	/**
	 * Set to the long-pressed tile and read by MyDrag when a drop lands.
	 */
	public ImageView dragView;
	public int imgId[] = {
			R.id.ivone,R.id.ivtwo, R.id.ivthree, R.id.ivfour
	};
	
	/**
	 * Position i counts as solved once imgs[i]'s tag equals imgresId[i].
	 */
	public String imgresId[] = new String[] {"l5_t1_04_1", "l5_t1_04_2", "l5_t1_04_3", "l5_t1_04_4"}  ;

	/**
	 * Image shown at position i after it is solved.
	 */
	public String imgresGId[] = new String[] {"l5_t1_04_5", "l5_t1_04_6", "l5_t1_04_7", "l5_t1_04_8"}  ;

	/**
	 * Solved flags; once a flag becomes true it is never reset.
	 */
	public boolean tap[]={false, false,false, false};
	public CustomViewT1_05(final Context mContext) {
		
		super(mContext);
		
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and attached here, so the findViewById lookups below find the
		// layout's tiles.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s02_l05_t1_05, null);
		this.addView(rootContainer);
		
		myInts= new ArrayList();
		for(int i=0;i<4;i++){
			myInts.add(i);

			}
		// A tile dealt into its own position stays unlocked until some drop triggers
		// checkdroppedVals.
		Collections.shuffle(myInts) ;
		
			for(int i=0;i<imgs.length;i++){
				imgs[i]=(ImageView) findViewById(imgId[i]);
				imgs[i].setImageBitmap(MediaHelper.loadImage(imgresId[(int) myInts.get(i)]));
				// The tag mirrors the tile's image name; the drop swap and the solved check both
				// work on tags.
				imgs[i].setTag(imgresId[(int) myInts.get(i)]);

				
			}	
			// Drag handling waits for two steps: this completion callback, then a tap on the
			// overlay.
			MediaHelper.playMusic("cbse_g07_s02_l05_7",
					 new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							findViewById(R.id.relgreyT1_05).setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									for(int i=0;i<imgs.length;i++){
										findViewById(R.id.relgreyT1_05).setVisibility(View.GONE );	
										// Dropping the overlay's click listener stops later taps
										// from attaching listeners again.
										findViewById(R.id.relgreyT1_05).setOnClickListener(null);
										imgs[i].setOnLongClickListener(new MyLongTouchListener());
										imgs[i].setOnDragListener(new MyDrag());
									}
								}});
						
						}});
		
		MediaHelper.setScreenListener(
				new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});

		MediaHelper.triggerRedraw();
	}
	
	
/**
 * Begins a drag with the tile as local state and stores it in dragView so the drop target knows
 * which tile to swap with.
 */
public final class MyLongTouchListener implements OnLongClickListener {
		private MyLongTouchListener() {}

		@Override
		public boolean onLongClick(final View v) {
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 0);
			dragView = (ImageView)v;
			
			Objects.toString(v.getTag());
            return true;
		}
	}

/**
 * Handles drops on an unsolved tile v by exchanging picture and tag with dragView.
 */
public class MyDrag implements OnDragListener {
	@Override
	public boolean onDrag(View v, DragEvent event) {
		int action = event.getAction();
		switch (action) {
		case DragEvent.ACTION_DRAG_STARTED:
			break;
		case DragEvent.ACTION_DROP:
				// Saved first because dragView's tag is replaced before v is given the old one.
				String temp=dragView.getTag().toString();
				// Each branch matches v to its slot; imgs[k] is then v itself, so v shows the
				// carried image and the carried tile shows v's former image.
				if(v.getId()==imgId[0]){
					imgs[0].setImageBitmap(MediaHelper.loadImage(dragView.getTag().toString()));
					dragView.setImageBitmap(MediaHelper.loadImage(v.getTag().toString()));
					dragView.setVisibility(View.VISIBLE);
					Objects.toString(dragView.getTag());
					Objects.toString(v.getTag());
				}
				if(v.getId()==imgId[1]){
					imgs[1].setImageBitmap(MediaHelper.loadImage(dragView.getTag().toString()));
					dragView.setImageBitmap(MediaHelper.loadImage(v.getTag().toString()));
					dragView.setVisibility(View.VISIBLE);
					
				}
				if(v.getId()==imgId[2]){
					imgs[2].setImageBitmap(MediaHelper.loadImage(dragView.getTag().toString()));
					dragView.setImageBitmap(MediaHelper.loadImage(v.getTag().toString()));
					dragView.setVisibility(View.VISIBLE);
					
				}
				if(v.getId()==imgId[3]){
					imgs[3].setImageBitmap(MediaHelper.loadImage(dragView.getTag().toString()));
					dragView.setImageBitmap(MediaHelper.loadImage(v.getTag().toString()));
					dragView.setVisibility(View.VISIBLE);
					
				}

				// The tag swap follows the image swap so tags keep matching pictures; a self-drop
				// leaves both tiles as they were.
				dragView.setTag(v.getTag().toString());
				v.setTag(temp);
				// Example: imgs[1] holds imgresId[3] and imgs[3] holds imgresId[1]; dragging
				// imgs[3] onto imgs[1] swaps them, and both positions lock here.
				checkdroppedVals();
			break;
		case DragEvent.ACTION_DRAG_ENTERED: {
			int location[] = new int[2];
			dragView.getLocationOnScreen(location);
			}
			break;
		case DragEvent.ACTION_DRAG_LOCATION: {
			int location[] = new int[2];
			dragView.getLocationOnScreen(location);
		}
			break;
		case DragEvent.ACTION_DRAG_ENDED:
			v.getLocationOnScreen(new int[2]);
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			break;
		default:
			break;
		}
		// Returning true for ACTION_DRAG_STARTED is what keeps ACTION_DROP and the later events of
		// that drag coming to this view.
		return true;
	}
}

	/**
	 * Checks each of the four positions; a match swaps in the imgresGId picture and strips both
	 * listeners, so the tile can no longer move or be dropped on.
	 */
	private void checkdroppedVals(){
		if(imgs[0].getTag().toString().equals(imgresId[0])){
			imgs[0].setImageBitmap(MediaHelper.loadImage(imgresGId[0]));
			imgs[0].setOnLongClickListener(null);
			imgs[0].setOnDragListener(null);
			tap[0]=true;
		}
		if(imgs[1].getTag().toString().equals(imgresId[1])){
			imgs[1].setImageBitmap(MediaHelper.loadImage(imgresGId[1]));
			imgs[1].setOnLongClickListener(null);
			imgs[1].setOnDragListener(null);
			tap[1]=true;
		}
		if(imgs[2].getTag().toString().equals(imgresId[2])){
			imgs[2].setImageBitmap(MediaHelper.loadImage(imgresGId[2]));
			imgs[2].setOnLongClickListener(null);
			imgs[2].setOnDragListener(null);
			tap[2]=true;
		}
		if(imgs[3].getTag().toString().equals(imgresId[3])){
			imgs[3].setImageBitmap(MediaHelper.loadImage(imgresGId[3]));
			imgs[3].setOnLongClickListener(null);
			imgs[3].setOnDragListener(null);
			tap[3]=true;
		}

		
		// count hits 4 only when all flags are set, so the audio plays and the text appears once,
		// on the drop that completes the set.
		int count=0;
		for (int i = 0; i < tap.length; i++) {
			if(tap[i]){
				count++;
				if(count==4){
				MediaHelper.playAudio("cbse_g07_s02_l05_welldone");
				findViewById(R.id.tvwelldone).setVisibility(View.VISIBLE);
				}
			}
		}
		


	}
	
	
/**
 * Drag shadow for the carried tile; shadow is a light-grey ColorDrawable resized to the tile.
 */
public static class MyDragShadowBuilder extends View.DragShadowBuilder {
	public View myView;

	@SuppressWarnings("deprecation")
	public MyDragShadowBuilder(View v) {
		super(v);
		myView = v;
		shadow = new ColorDrawable(Color.LTGRAY);
	}

	private static Drawable shadow;

	// Defines a callback that sends the drag shadow dimensions and touch point
	// back to the
	// system.
	@Override
	public void onProvideShadowMetrics(Point size, Point touch) {

		int width = getView().getWidth();
		int height = getView().getHeight();
		shadow.setBounds(0, 0, width, height);
		int[] location = new int[2];
		// x comes from SpriteHelper.locationAndDivide with the view, a new array, size and the
		// tile's dimensions; y is the tile height, so the touch point sits on the shadow's bottom
		// edge.
		touch.set(SpriteHelper.locationAndDivide(myView, location,
				size, width, height, width, 2), height);
	}

}

/**
 * Container-level drag handler that shows the carried tile again on a drop or when the drag leaves
 * the container.
 */
@Override
public boolean onDragEvent(DragEvent event) 
    {
	event.getX();
	event.getY();  
    switch (event.getAction()) 
    {  
    case DragEvent.ACTION_DRAG_ENTERED:  
            break;  
    case DragEvent.ACTION_DROP:
    case DragEvent.ACTION_DRAG_EXITED:
        // Local state is the tile handed to startDrag in MyLongTouchListener.
        View v = (View)event.getLocalState();
        v.setVisibility(View.VISIBLE);
        
        int[] location = new int[2];
        v.getLocationOnScreen(location);
            break;  
    default:  
        break;  
    }

    // Returning true keeps the container receiving every event of each drag.
    return true;

    } 



}
