/*
 * Runs a drag-and-drop labelling exercise in which eight text items are dragged onto eight drop
 * zones. Each drop is checked against the label expected for that zone, and the item is then
 * either locked in place or sent back after a second. The items stay disabled until the opening
 * audio finishes. Each drop sets a per-zone flag, and once all eight flags are true two clips play
 * in turn and isBeforeAllCorrect turns false. From then on the same touch listener stops starting
 * drags and instead shows a definition for the touched item in tvOST.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t02.sc02;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.HashMap;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * Acts as the touch listener for every drag item in both phases, and owns the flags and maps that
 * the inner drop listener reads and writes.
 */
public class CustomView extends MSView implements View.OnTouchListener {
	public Context ctx = null;
	private RelativeLayout rootContainer;

	public String[] storeDropItem = new String[8];
	public Drawable[] storeBgImage = new Drawable[8];
	public boolean[] isdrop={false,false,false,false,false,false,false,false};

	// Shows the definition of the touched part
	public TextView tvOST;

	// Buttons
	public TextView submit_btn, showAns_btn, myAns_btn;
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;

	// Drag Items array and its id
	public TextView[] dragitemsIdsArr;
	/**
	 * Parallel to dragitemsIdsArr: entry i here is the resource id of the TextView at entry i
	 * there, so the two arrays must keep the same length and order.
	 */
	public int[] dragitemsIds;

	// Drop Items array and its id
	public LinearLayout[] dropItemsIdsArr;
	public RelativeLayout dragItemsLayout;
	
	/**
	 * Holds the same eight labels, in the same order, as positionPartMap; the drop checks read the
	 * map, not this array.
	 */
	public String[] correctAns;
	/**
	 * Key i holds the label expected in drop zone i+1, so drop1_tv is checked against key 0 and
	 * drop8_tv against key 7. The comparison ignores case.
	 */
	public HashMap<Integer, String> positionPartMap=new HashMap<Integer, String>();
	public int touchViewvalue;
	public String storeTextOnTouchEvent;

	/**
	 * Inflates the layout, wires the listeners and starts the intro audio. The drag items stay
	 * disabled until that audio completes.
	 */
	public CustomView(Context context) {
		super(context);
		ctx = context;

		final LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s02_l13_t03_sc15, null);
		// The inflated layout must be attached before declareParams runs, because its findViewById
		// calls search this view's children.
		this.addView(rootContainer);
		
		// Must run before the next line and the listener loops, since they dereference tvOST and
		// the arrays that this call fills; otherwise they would hit null.
		declareParams();
		// The corner radius is scaled to the screen resolution, so it stays visually the same
		// across densities.
		tvOST.setBackground(MediaHelper.createColoredRoundButtonDrawable("#CC000000", "#CC000000", MkWidgetUtil.findNoPixelsAsPerResolution(5)));
		setDataToMap();
		
		//Setting drag items onTouch listener
		for (TextView view : dragitemsIdsArr) {
			// Listeners are attached while the items are still disabled; the items only take part
			// once the completion callback below enables them.
			view.setOnTouchListener(this);
		}
		
		// Enabling happens only when the intro clip completes, so no drag can start during the
		// narration. The loop is bounded by dragitemsIds.length and so relies on the two drag
		// arrays having equal length.
		MediaHelper.playMusic("cbse_g07_s02_l16_14", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				for(int i=0;i<dragitemsIds.length;i++){
					dragitemsIdsArr[i].setEnabled(true);
				}
			}
		});
		
		//Setting Drop items onDrag listener
		for (LinearLayout dropitems : dropItemsIdsArr) {
			// Each zone gets its own listener instance, but all instances share the outer flags
			// and positionPartMap.
			dropitems.setOnDragListener(new DropOptionOnScreenBoxClass());
		}
		
		
		// When the screen is destroyed, the view's resources are disposed and the main player is
		// released, so audio does not outlive the screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Looks up every view this screen uses and builds the drag and drop arrays in a fixed order.
	 * It also disables each drag item.
	 */
	public void declareParams(){
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		correctAns=new String[]{"Precipitation","Transpiration","Condensation","Surface runoff","Evaporation","Plant Uptake","Infiltration","Groundwater"};
		
		dragItemsLayout = (RelativeLayout) findViewById(R.id.dragitemsLayout);
		tvOST = (TextView) findViewById(R.id.tvOST);
		submit_btn = (TextView) findViewById(R.id.submit_tv);
		showAns_btn = (TextView) findViewById(R.id.showAnswer_tv);
		myAns_btn = (TextView) findViewById(R.id.myAnswer_tv);

		//Drag items
		dragitemsIds = new int[] { 
					R.id.Evaporation_tv,
					R.id.Condensation_tv,
					R.id.Transpiration_tv,
					R.id.Precipitation_tv,
					R.id.Groundwater_tv,
					R.id.Surface_runoff_tv,
					R.id.Infiltration_tv,
					R.id.Water_table_tv
					};
		
		dragitemsIdsArr = new TextView[dragitemsIds.length];

		for (int i = 0; i < dragitemsIds.length; i++) {
			dragitemsIdsArr[i] = (TextView) findViewById(dragitemsIds[i]);
			// Kept disabled until the intro audio's completion callback in the constructor enables
			// it again.
			dragitemsIdsArr[i].setEnabled(false);
		}

		// DROP FOR KEYS
		int[] dropKeyIds = new int[] {
				R.id.drop1_tv,
				R.id.drop2_tv,
				R.id.drop3_tv, 
				R.id.drop4_tv, 
				R.id.drop5_tv, 
				R.id.drop6_tv, 
				R.id.drop7_tv, 
				R.id.drop8_tv };
		
		// Drop zones are later told apart by view id in onDrag, not by their position in this
		// array.
		dropItemsIdsArr = new LinearLayout[dropKeyIds.length];

		for (int i = 0; i < dropKeyIds.length; i++) {
			dropItemsIdsArr[i] = (LinearLayout) findViewById(dropKeyIds[i]);
		}
	}
	
	
	/**
	 * Fills the expected label for each drop zone index; the drop checks call get with keys 0 to
	 * 7.
	 */
	private void setDataToMap(){
		positionPartMap.put(0, "Precipitation");
		positionPartMap.put(1, "Transpiration");
		positionPartMap.put(2, "Condensation");
		positionPartMap.put(3, "Surface runoff");
		positionPartMap.put(4, "Evaporation");
		positionPartMap.put(5, "Plant Uptake");
		positionPartMap.put(6, "Infiltration");
		positionPartMap.put(7, "Groundwater");
	}
	
	/**
	 * True for the whole exercise. Only the final audio callback sets it to false, and nothing
	 * shown sets it back.
	 */
	public boolean isBeforeAllCorrect = true;
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// In the exercise phase, only ACTION_DOWN is handled: it starts a drag that passes the
		// touched view as local state, which the drop listener reads back. Every other action
		// falls through to return false.
		if(isBeforeAllCorrect){
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				// Plain-text clip data is used so that the ACTION_DRAG_STARTED MIME check in the
				// drop listener accepts this drag.
				ViewHelper.startDragWithShadow(view, ClipData.newPlainText("", ""), view, 0);
				return true;
			}
		}else{
			// In the review phase, every touched item swaps its background on press and restores
			// it on release, setting its definition text on release. Returning true consumes
			// ACTION_DOWN, which Android requires before it will deliver the matching ACTION_UP.
			tvOST.setVisibility(View.VISIBLE);
			switch (view.getId()) {
			case R.id.Precipitation_tv:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_d")));
					break;
				case MotionEvent.ACTION_UP:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
					tvOST.setText("The process by which heavier water droplets in the clouds come down in the form of rain or snow");
					break;
				}
				return true;

			// Same press and release handling as the case above, with this item's own definition
			// text.
			case R.id.Transpiration_tv:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_d")));
					break;
				case MotionEvent.ACTION_UP:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
					tvOST.setText("The process by which plants lose excess water through pores in their leaves");
					break;
				}
				return true;

			case R.id.Condensation_tv:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_d")));
					break;
				case MotionEvent.ACTION_UP:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
					tvOST.setText("The process by which water vapour rise into the air and cool down due to cooler temperature and from water droplets again");
					break;
				}
				return true;

			case R.id.Surface_runoff_tv:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_d")));
					break;
				case MotionEvent.ACTION_UP:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
					tvOST.setText("The process by which rain water flows down from the surface of the soil to the rivers, lakes, streams and gets collected in the ocean");
					break;
				}
				return true;

			case R.id.Groundwater_tv:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_d")));
					break;
				case MotionEvent.ACTION_UP:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
					tvOST.setText("Water found below the water table");
					break;
				}
				return true;

			case R.id.Infiltration_tv:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_d")));
					break;
				case MotionEvent.ACTION_UP:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
					tvOST.setText("This process of water seeping into the ground");
					break;
				}
				return true;

			case R.id.Water_table_tv:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_d")));
					break;
				case MotionEvent.ACTION_UP:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
					tvOST.setText("The process of absorption of water present in the soil by the roots of the plants");
					break;
				}
				return true;
				
			case R.id.Evaporation_tv:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_d")));
					break;
				case MotionEvent.ACTION_UP:
					view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
					tvOST.setText("The process by which water from the oceans, lakes and rivers rises into the air in the form of water vapour due to the heat from the sun");
					break;
				}
				return true;

			// Touches on any other id are consumed without any visual change.
			default:
				return true;
			}
			
		}
		// Reached only in the exercise phase for actions other than ACTION_DOWN, so those events
		// are not consumed.
		return false;
	}

	/**
	 * One flag per drop zone, set true by a correct drop into that zone and false by a wrong one.
	 * All eight together decide completion.
	 */
	public boolean isDrag1Correct=false, isDrag2Correct=false, isDrag3Correct=false, isDrag4Correct=false;
	public boolean isDrag5Correct=false, isDrag6Correct=false, isDrag7Correct=false, isDrag8Correct=false;
	/**
	 * Handles drops on one zone. It moves the dragged item into the zone, grades it against
	 * positionPartMap, shows feedback and, once every zone is solved, starts the closing audio.
	 */
	public class DropOptionOnScreenBoxClass implements View.OnDragListener {

		@Override
		public boolean onDrag(View view, DragEvent event) {
			// This is the TextView that onTouch passed as local state when the drag started.
			View draggedView = (View) event.getLocalState();

			switch (event.getAction()) {
			// Returning true registers this zone for the rest of the drag's events. Returning
			// false makes the zone ignore this drag entirely.
			case DragEvent.ACTION_DRAG_STARTED:
				if (event.getClipDescription().hasMimeType(
						ClipDescription.MIMETYPE_TEXT_PLAIN)) {
					return true;
				}
				return false;
				
			// Entering, exiting and ending a drag give no hover feedback; they just break and
			// reach the final return true.
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				break;
			// The item is moved into the zone before it is graded, so a wrong answer is shown in
			// place and then taken back.
			case DragEvent.ACTION_DROP:
				final TextView draggedImageView = (TextView) draggedView;
				// The original parent is captured before removal, so the wrong-answer runnable can
				// later return the item to it.
				ViewGroup draggedImageViewParentLayout = (ViewGroup) draggedImageView
						.getParent();
				// A view that already has a parent cannot be added to another one, so it must be
				// detached first or addView throws.
				draggedImageViewParentLayout.removeView(draggedImageView);

				final LinearLayout dropLayout = (LinearLayout) view;
				dropLayout.addView(draggedImageView);

				// The zone's id selects which map key and which flag this drop is graded against.
				switch (view.getId()) {
				case R.id.drop1_tv:
					// For example, an item whose text reads evaporation dropped on drop5_tv
					// matches key 4, "Evaporation", and counts as correct. The same item dropped
					// on drop1_tv fails against "Precipitation".
					if (draggedImageView.getText().toString().equalsIgnoreCase(positionPartMap.get(0))) { // Right Ans
						isDrag1Correct=true;
						// With the drop listener removed, a solved zone accepts no more drops.
						// That is why its flag can never be cleared again.
						dropLayout.setOnDragListener(null);
						draggedImageView.setOnTouchListener(null);	//Disabling Ontouch listener for correct ans
						//Calling common helper which applies the feedback background and returns the handler object
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_positive_sfx");
						
						//calling postdelayed method of handler to reset the background after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// After the second of feedback the item stays in the zone and only
								// its background returns to the normal image.
								draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
							}
						}, 1000);

					} else { // Wrong Ans
						// The item keeps its touch listener, so it can be dragged again after it
						// returns.
						isDrag1Correct=false;
						
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_negative_sfx");
						
						//calling postdelayed method of handler to move the item back after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// If the item has already left this zone within the second, for
								// example by being dragged again, nothing happens, so it is not
								// pulled out of its new place.
								if (draggedImageView.getParent() == dropLayout) {
									dropLayout.removeView(draggedImageView);
									draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
									// Puts the item back into the parent captured at drop time,
									// with the normal background restored.
									draggedImageViewParentLayout.addView(draggedImageView);
								}
							}
						}, 1000);
					}
					break;

				// Same flow as drop1_tv, graded against key 1 and recorded in isDrag2Correct.
				case R.id.drop2_tv:
					if (draggedImageView.getText().toString().equalsIgnoreCase(positionPartMap.get(1))) { //Correct Ans
						isDrag2Correct=true;
						dropLayout.setOnDragListener(null);
						draggedImageView.setOnTouchListener(null);
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_positive_sfx");
						
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
							}
						}, 1000);
						
					} else { //Wrong Ans
						isDrag2Correct=false;
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_negative_sfx");
						
						//calling postdelayed method of handler to move the item back after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (draggedImageView.getParent() == dropLayout) {
									dropLayout.removeView(draggedImageView);
									draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
									draggedImageViewParentLayout.addView(draggedImageView);
								}
							}
						}, 1000);
					}
					break;

				// Same flow as drop1_tv, graded against key 2 and recorded in isDrag3Correct.
				case R.id.drop3_tv:
					if (draggedImageView.getText().toString().equalsIgnoreCase(positionPartMap.get(2))) { // Right Ans
						isDrag3Correct=true;
						dropLayout.setOnDragListener(null);
						draggedImageView.setOnTouchListener(null);	//Disabling Ontouch listener for correct ans
						//Calling common helper which applies the feedback background and returns the handler object
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_positive_sfx");
						
						//calling postdelayed method of handler to reset the background after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
							}
						}, 1000);

					} else { // Wrong Ans
						isDrag3Correct=false;
						
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_negative_sfx");
						
						//calling postdelayed method of handler to move the item back after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (draggedImageView.getParent() == dropLayout) {
									dropLayout.removeView(draggedImageView);
									draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
									draggedImageViewParentLayout.addView(draggedImageView);
								}
							}
						}, 1000);
					}
					break;

				// Same flow as drop1_tv, graded against key 3 and recorded in isDrag4Correct.
				case R.id.drop4_tv:
					if (draggedImageView.getText().toString().equalsIgnoreCase(positionPartMap.get(3))) { //Correct Ans
						isDrag4Correct=true;
						dropLayout.setOnDragListener(null);
						draggedImageView.setOnTouchListener(null);
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_positive_sfx");
						
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
							}
						}, 1000);
						
					} else { //Wrong Ans
						isDrag4Correct=false;
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_negative_sfx");
						
						//calling postdelayed method of handler to move the item back after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (draggedImageView.getParent() == dropLayout) {
									dropLayout.removeView(draggedImageView);
									draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
									draggedImageViewParentLayout.addView(draggedImageView);
								}
							}
						}, 1000);
					}
					break;

				// Same flow as drop1_tv, graded against key 4 and recorded in isDrag5Correct.
				case R.id.drop5_tv:
					if (draggedImageView.getText().toString().equalsIgnoreCase(positionPartMap.get(4))) { // Right Ans
						isDrag5Correct=true;
						dropLayout.setOnDragListener(null);
						draggedImageView.setOnTouchListener(null);	//Disabling Ontouch listener for correct ans
						//Calling common helper which applies the feedback background and returns the handler object
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_positive_sfx");
						
						//calling postdelayed method of handler to reset the background after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
							}
						}, 1000);

					} else { // Wrong Ans
						isDrag5Correct=false;
						
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_negative_sfx");
						
						//calling postdelayed method of handler to move the item back after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (draggedImageView.getParent() == dropLayout) {
									dropLayout.removeView(draggedImageView);
									draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
									draggedImageViewParentLayout.addView(draggedImageView);
								}
							}
						}, 1000);
					}
					break;

				// Same flow as drop1_tv, graded against key 5 and recorded in isDrag6Correct.
				case R.id.drop6_tv:
					if (draggedImageView.getText().toString().equalsIgnoreCase(positionPartMap.get(5))) { //Correct Ans
						isDrag6Correct=true;
						dropLayout.setOnDragListener(null);
						draggedImageView.setOnTouchListener(null);
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_positive_sfx");
						
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
							}
						}, 1000);
						
					} else { //Wrong Ans
						isDrag6Correct=false;
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_negative_sfx");
						
						//calling postdelayed method of handler to move the item back after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (draggedImageView.getParent() == dropLayout) {
									dropLayout.removeView(draggedImageView);
									draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
									draggedImageViewParentLayout.addView(draggedImageView);
								}
							}
						}, 1000);
					}
					break;

				// Same flow as drop1_tv, graded against key 6 and recorded in isDrag7Correct.
				case R.id.drop7_tv:
					if (draggedImageView.getText().toString().equalsIgnoreCase(positionPartMap.get(6))) { // Right Ans
						isDrag7Correct=true;
						dropLayout.setOnDragListener(null);
						draggedImageView.setOnTouchListener(null);	//Disabling Ontouch listener for correct ans
						//Calling common helper which applies the feedback background and returns the handler object
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_positive_sfx");
						
						//calling postdelayed method of handler to reset the background after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
							}
						}, 1000);

					} else { // Wrong Ans
						isDrag7Correct=false;
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_negative_sfx");
						
						//calling postdelayed method of handler to move the item back after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (draggedImageView.getParent() == dropLayout) {
									dropLayout.removeView(draggedImageView);
									draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
									draggedImageViewParentLayout.addView(draggedImageView);
								}
							}
						}, 1000);
					}
					break;

				// Same flow as drop1_tv, graded against key 7 and recorded in isDrag8Correct.
				case R.id.drop8_tv:
					if (draggedImageView.getText().toString().equalsIgnoreCase(positionPartMap.get(7))) { //Correct Ans
						isDrag8Correct=true;
						dropLayout.setOnDragListener(null);
						draggedImageView.setOnTouchListener(null);
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#2f7d32", "#2f7d32", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_positive_sfx");
						
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
							}
						}, 1000);
						
					} else { //Wrong Ans
						isDrag8Correct=false;
						Handler handler = ViewHelper.applyBackgroundAndCreateHandler("#ed1b24", "#ed1b24", MkWidgetUtil.findNoPixelsAsPerResolution(8), draggedImageView, "cbse_g07_s02_l16_negative_sfx");
						
						//calling postdelayed method of handler to move the item back after 1000ms
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (draggedImageView.getParent() == dropLayout) {
									dropLayout.removeView(draggedImageView);
									draggedImageView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_5_b")));
									draggedImageViewParentLayout.addView(draggedImageView);
								}
							}
						}, 1000);
					}
					break;
				}
				
				// Checked after every drop. A solved zone takes no further drops, so its flag
				// stays true, and the test first passes on the drop that solves the last zone. A
				// wrong drop always leaves that zone's flag false.
				if(isDrag1Correct && isDrag2Correct && isDrag3Correct && isDrag4Correct &&
						isDrag5Correct && isDrag6Correct && isDrag7Correct && isDrag8Correct){
					// The 1400 ms delay is longer than the 1000 ms feedback, so the last item's
					// background is restored before the closing audio starts.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							MediaHelper.playMusic("cbse_g07_s02_l16_welldone", new MediaPlayer.OnCompletionListener() {
								
								@Override
								public void onCompletion(MediaPlayer mp) {
									// The second clip is chained from the first one's completion,
									// so the two never overlap.
									MediaHelper.playMusic("cbse_g07_s02_l16_1_3", new MediaPlayer.OnCompletionListener() {
										
										@Override
										public void onCompletion(MediaPlayer mp) {
											// Switches onTouch into the review phase. Touch
											// listeners are attached again because each correct
											// drop had set its item's listener to null.
											isBeforeAllCorrect=false;
											for (TextView view : dragitemsIdsArr) {
												view.setOnTouchListener(CustomView.this);
											}
											
										}
									});
								}
							});
						}
					}, 1400);
				}
				// Leaves the outer switch and reaches the shared return true.
				break;
			}

			// Every action except ACTION_DRAG_STARTED, which returned earlier, reports the event
			// as handled.
			return true;
		}
	}
}
