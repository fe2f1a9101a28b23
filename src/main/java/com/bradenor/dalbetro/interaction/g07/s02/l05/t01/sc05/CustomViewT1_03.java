/*
 * Runs a seven-tile ordering puzzle. The constructor inflates the layout, deals the seven imgresId
 * images onto the seven ImageViews in shuffled order, and tags each view with the name of the
 * image it shows. Dragging is enabled only after the intro audio's completion callback fires and
 * the grey overlay is then tapped. From then on, a long click starts a drag, and a drop on another
 * tile swaps images and tags between the two tiles. Each drop runs checkdroppedVals, which locks
 * every tile whose tag matches its own index in imgresId and shows the well-done text once all
 * seven are locked.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t01.sc05;

import app.helpers.SpriteHelper;

import android.animation.ObjectAnimator;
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

public class CustomViewT1_03 extends MSView {
	private RelativeLayout rootContainer;
	/**
	 * Holds the indices 0 to 6 in shuffled order, so entry i says which imgresId image imgs[i]
	 * starts with; for example, if it begins [2, 0, ...], then imgs[0] starts as imgresId[2].
	 */
	public ArrayList myInts;
	/**
	 * Tiles, parallel by index to imgId, imgresId, imgresGId and tap; the loops and
	 * checkdroppedVals rely on all five arrays having seven entries.
	 */
	public ImageView imgs[]= new ImageView[7];
	/**
	 * Tile being carried, set by MyLongTouchListener when a drag starts and read by MyDrag on the
	 * drop.
	 */
	public ImageView dragView;
	public int imgId[] = {
			R.id.ivone,R.id.ivtwo, R.id.ivthree, R.id.ivfour, 
			R.id.ivfive, R.id.ivsix, R.id.ivseven
	};
	
	/**
	 * Target order: position i is solved when imgs[i]'s tag equals imgresId[i]; each entry serves
	 * both as the MediaHelper.loadImage name and as the tile's tag.
	 */
	public String imgresId[] = new String[] {"l5_t1_03_2",  "l5_t1_03_6", "l5_t1_03_8", "l5_t1_03_10", "l5_t1_03_12", "l5_t1_03_4", "l5_t1_03_14"}  ;
	/**
	 * Image that replaces imgresId[i] at position i once that position is solved.
	 */
	public String imgresGId[] = new String[] {"l5_t1_03_1",  "l5_t1_03_5", "l5_t1_03_7", "l5_t1_03_9", "l5_t1_03_11", "l5_t1_03_3", "l5_t1_03_13"}  ;

	
	/**
	 * Per-position solved flag, set in checkdroppedVals and never cleared.
	 */
	public boolean tap[]={false, false,false, false,false, false,false};
	public CustomViewT1_03(final Context mContext) {
		
		super(mContext);
		
		
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added, so the findViewById calls below
		// resolve its ids inside this view.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s02_l05_t1_03, null);
		this.addView(rootContainer);
		
		myInts= new ArrayList();
		for(int i=0;i<7;i++){
			myInts.add(i);

			}
		// A shuffle can leave some tiles already in place; they are locked only by the first
		// checkdroppedVals run, which happens after a drop.
		Collections.shuffle(myInts) ;
		
			for(int i=0;i<imgs.length;i++){
				imgs[i]=(ImageView) findViewById(imgId[i]);
				imgs[i].setImageBitmap(MediaHelper.loadImage(imgresId[(int) myInts.get(i)]));
				// The tag is the only record of which image a tile holds; MyDrag swaps it along
				// with the picture, and checkdroppedVals compares it.
				imgs[i].setTag(imgresId[(int) myInts.get(i)]);

				
			}	
			// Listeners are attached only through this chain (audio completion, then a tap on the
			// grey overlay), so tiles cannot be dragged before both happen.
			MediaHelper.playMusic("cbse_g07_s02_l05_5",
									 new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											findViewById(R.id.relgreyT1_03).setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													for(int i=0;i<imgs.length;i++){
														findViewById(R.id.relgreyT1_03).setVisibility(View.GONE );	
														// Clearing the overlay's click listener keeps a
														// second tap from running this setup again.
														findViewById(R.id.relgreyT1_03).setOnClickListener(null);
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
 * Starts a drag on long click, passing the tile itself as the local state that onDragEvent reads
 * back, and records it in dragView for MyDrag.
 */
public final class MyLongTouchListener implements OnLongClickListener {
		private MyLongTouchListener() {}

		@Override
		public boolean onLongClick(final View v) {
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v), v, 0);
			dragView = (ImageView)v;
			
			Objects.toString(v.getTag());
			
			Objects.toString(imgs[0].getTag());
			Objects.toString(imgs[1].getTag());
			Objects.toString(imgs[2].getTag());
			Objects.toString(imgs[3].getTag());
            // Returning true consumes the long click.
            return true;
		}
	}

/**
 * Drag listener set on every unsolved tile: v is the tile receiving the event, while dragView is
 * the tile being carried.
 */
public class MyDrag implements OnDragListener {
	@Override
	public boolean onDrag(View v, DragEvent event) {
		int action = event.getAction();
		switch (action) {
		case DragEvent.ACTION_DRAG_STARTED:
			break;
		case DragEvent.ACTION_DROP:
				// temp keeps the carried tile's tag, because dragView's tag is overwritten before
				// v receives the old value.
				String temp=dragView.getTag().toString();
				// When the ids match, imgs[i] is v itself, so v gets the carried image and the
				// carried tile gets v's old image.
				for(int i=0;i<imgs.length;i++){
				if(v.getId()==imgId[i]){
					imgs[i].setImageBitmap(MediaHelper.loadImage(dragView.getTag().toString()));
					dragView.setImageBitmap(MediaHelper.loadImage(v.getTag().toString()));
					dragView.setVisibility(View.VISIBLE);
					
				}
				}
				// Tags are swapped after the images so each view's tag matches its picture;
				// dropping a tile onto itself changes nothing.
				dragView.setTag(v.getTag().toString());
				v.setTag(temp);
				// Example: imgs[0] holds imgresId[2] and imgs[2] holds imgresId[0]; dragging
				// imgs[2] onto imgs[0] swaps them, and this check then locks both positions.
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
		// Returning true, above all for ACTION_DRAG_STARTED, keeps this view receiving the later
		// events of the same drag, ACTION_DROP included.
		return true;
	}
}

	/**
	 * Checks all seven positions after each drop, so one swap can solve zero, one or two of them.
	 * A solved tile loses both listeners, so it can no longer be dragged or take a drop.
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
		if(imgs[4].getTag().toString().equals(imgresId[4])){
			imgs[4].setImageBitmap(MediaHelper.loadImage(imgresGId[4]));
			imgs[4].setOnLongClickListener(null);
			imgs[4].setOnDragListener(null);
			tap[4]=true;
		}
		if(imgs[5].getTag().toString().equals(imgresId[5])){
			imgs[5].setImageBitmap(MediaHelper.loadImage(imgresGId[5]));
			imgs[5].setOnLongClickListener(null);
			imgs[5].setOnDragListener(null);
			tap[5]=true;
		}
		if(imgs[6].getTag().toString().equals(imgresId[6])){
			imgs[6].setImageBitmap(MediaHelper.loadImage(imgresGId[6]));
			imgs[6].setOnLongClickListener(null);
			imgs[6].setOnDragListener(null);
			tap[6]=true;
		}
		
		// count reaches 7 only when every tap flag is true, so the text and audio come on the drop
		// that solves the last position; after that, no tile has listeners left.
		int count=0;
		for (int i = 0; i < tap.length; i++) {
			if(tap[i]){
				count++;
				if(count==7){
					findViewById(R.id.tvwelldone).setVisibility(View.VISIBLE);
					MediaHelper.playAudio("cbse_g07_s02_l05_welldone");
				}
			}
		}
		


	}
	
	
/**
 * Drag shadow for the long-pressed tile; shadow is a light-grey ColorDrawable whose bounds are set
 * to the tile's size.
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
		// The touch point's x is SpriteHelper.locationAndDivide's result for the view, a new
		// location array, size, width and height; its y is the full height, placing it on the
		// shadow's bottom edge.
		touch.set(SpriteHelper.locationAndDivide(myView, location,
				size, width, height, width, 2), height);
	}

}

/**
 * Container-level drag handler: a drop or a drag leaving this view makes the carried tile visible
 * and builds translation animators measured from the drop point.
 */
@Override
public boolean onDragEvent(DragEvent event) 
    {
	int dropX = (int) event.getX();
	int dropY = (int) event.getY();  
    switch (event.getAction()) 
    {  
    case DragEvent.ACTION_DRAG_ENTERED:  
            break;  
    case DragEvent.ACTION_DROP:
    case DragEvent.ACTION_DRAG_EXITED:
        // The local state is the tile passed to startDrag by MyLongTouchListener.
        View v = (View)event.getLocalState();
        v.setVisibility(View.VISIBLE);
        
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        
        // The start value centres the tile on the drop point relative to its screen position: with
        // dropX 300, width 100 and location[0] 180, it is 300 - 50 - 180 = 70, ending at 0. The Y
        // form adds 10.
        ObjectAnimator.ofFloat(v, "translationX",
				(float) dropX - (v.getWidth()/2) - location[0], 0f);
        ObjectAnimator.ofFloat(v, "translationY",
				(float) dropY - (v.getHeight()/2) - location[1]+10, 0f);
            break;  
    default:  
        break;  
    }

    // Returning true keeps the container subscribed to the remaining events of each drag.
    return true;

    } 



}
