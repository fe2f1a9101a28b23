/*
 * Runs the start of a drag for a 22-tile sorting screen. A touch on a tile whose id is in viewId
 * starts a platform drag with a light-grey shadow and records the tile's position in the shared
 * index array. It then builds a DragListener and sets it on the four LinearLayout drop areas.
 * Every array and list field is taken from the caller and handed on to DragListener by reference,
 * so changes made by either listener are seen by both and by the screen. The oatbeanCheck flags
 * record which of the two soyabean tiles and which of the two oats tiles was picked.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc08;

import app.helpers.SpriteHelper;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

public class LongTouchListener implements View.OnTouchListener{

	public Context context;	
	public MSView msView;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout[] dragrelative;
	public Drawable[] drawable;
	public int[] index;
	public RelativeLayout dragView;
	public int[] scoreVal;
	public TextView[] text,textTS;
	public ImageView[] imageOil,imageCarbo,imageFodder,imagePro;
	public TextView[] textOil,textCarbo,textPro,textFodder;
	public View[] addLayout1,addLayout2,addLayout3,addLayout4;
	public LinearLayout[] linear;
	public boolean[] dragValue;
	public int[] scoreCheckValue;
	public ArrayList<String> carbohydrateStored;
	public ArrayList<String> proteinStored;
	public ArrayList<String> oilStored;
	public ArrayList<String> fodderStored;
	public boolean[] oatbeanCheck;
	/**
	 * The position of an id here is the tile number: it is stored in index[0] and used to pick
	 * dragrelative[i], so this order has to match the order of dragrelative.
	 */
	public int[] viewId=new int[]{R.id.wheatDrag,R.id.peaDrag,R.id.lentilDrag,R.id.linseedDrag,
			R.id.sorghumDrag,R.id.milletDrag,R.id.castorDrag,R.id.soyabeanDrag1,R.id.oatsDrag1,R.id.groundnutDrag,
			R.id.riceDrag,R.id.oatsDrag2,R.id.maizeDrag,R.id.pigeonpeaDrag,R.id.blackgramDrag,R.id.sesameDrag,	
			R.id.sudangrassDrag,R.id.mustardDrag,R.id.sunflowerDrag,R.id.soyabeanDrag2,R.id.greenDrag,R.id.berseemDrag};	
	
	public LongTouchListener(Context context, MSView msView,RelativeLayout[] dragrelative,LinearLayout[] linear,Drawable[] drawable, ImageView[] imageOil, ImageView[] imageCarbo,ImageView[] imagePro, 
			ImageView[] imageFodder,View[] addLayout1,View[] addLayout2,View[] addLayout3,View[] addLayout4,TextView[] textTS,TextView[] textOil, TextView[] textCarbo,TextView[] textPro,
			TextView[] textFodder, int[] scoreVal,int[] index,boolean[] dragValue,int[] scoreCheckValue,ArrayList<String> carbohydrateStored,ArrayList<String> proteinStored,ArrayList<String> oilStored,
			ArrayList<String> fodderStored,boolean[] oatbeanCheck) {
		this.context = context;
		this.msView=msView;
		this.drawable=drawable;
		this.dragrelative=dragrelative;
		this.index=index;
		this.textTS=textTS;
		this.imageOil=imageOil;
		this.imageCarbo=imageCarbo;
		this.imageFodder=imageFodder;
		this.imagePro=imagePro;
		this.textOil=textOil;
		this.textCarbo=textCarbo;
		this.textPro=textPro;
		this.textFodder=textFodder;
		this.scoreVal=scoreVal;
		this.addLayout1=addLayout1;
		this.addLayout2=addLayout2;
		this.addLayout3=addLayout3;
		this.addLayout4=addLayout4;
		this.linear=linear;
		this.dragValue=dragValue;
		this.scoreCheckValue=scoreCheckValue;
		this.carbohydrateStored=carbohydrateStored;
		this.proteinStored=proteinStored;
		this.oilStored=oilStored;
		this.fodderStored=fodderStored;
		this.oatbeanCheck=oatbeanCheck;
	}

	/**
	 * Builds a new DragListener on each call because dragView is passed as a value at
	 * construction. It must run after onTouch sets dragView, and linear must hold at least four
	 * layouts.
	 */
	public void dragValue(){
		DragListener dragListener=new DragListener(context,msView,dragrelative, linear,drawable,imageOil, imageCarbo,imagePro, imageFodder,
				addLayout1,addLayout2,addLayout3,addLayout4,index,dragValue,textTS,dragView,textOil, textCarbo,textPro,textFodder, 
				scoreVal,scoreCheckValue,carbohydrateStored,proteinStored,oilStored,fodderStored,oatbeanCheck);
		linear[0].setOnDragListener(dragListener);
		linear[1].setOnDragListener(dragListener);
		linear[2].setOnDragListener(dragListener);
		linear[3].setOnDragListener(dragListener);
	}

	/**
	 * Needs text to be assigned with at least eight views before it is called, or the loop fails
	 * on the first missing entry.
	 */
	public void hideText(){

		for(int i=0;i<8;i++){
			text[i].setVisibility(View.INVISIBLE);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Every one of the 22 ids is compared. The event's action is not checked, so any touch
		// event on a matching view starts a drag.
		for(int i=0;i<22;i++){
			if(v.getId() == viewId[i]){
				// The touched view is passed as the drag's local state so the drop side can read
				// it from the DragEvent. Flags 0 means a plain drag.
				v.startDrag(ClipData.newPlainText("", ""),new MyDragShadowBuilder(v),  v, 0);	
				// For example, touching peaDrag (position 1) stores 1 in index[0] and sets
				// dragView to dragrelative[1], before dragValue() copies it into the new listener.
				index[0]=i;
				dragView=dragrelative[i];
				dragValue();
				// Slots 0 and 1 belong to the two soyabean tiles, and slots 2 and 3 to the two
				// oats tiles. Touching one tile of a pair sets its slot and clears the other.
				// Touching any other tile leaves all four flags as they were.
				if(v.getId() == R.id.soyabeanDrag1){
					oatbeanCheck[0]=true;
					oatbeanCheck[1]=false;
				}
				if(v.getId() == R.id.soyabeanDrag2){
					oatbeanCheck[1]=true;
					oatbeanCheck[0]=false;
				}
				if(v.getId() == R.id.oatsDrag1){
					oatbeanCheck[3]=false;
					oatbeanCheck[2]=true;
				}
				if(v.getId() == R.id.oatsDrag2){
					oatbeanCheck[3]=true;
					oatbeanCheck[2]=false;
				}
			}
		}
		// Returning false leaves the event unconsumed, so the view's other handlers still receive
		// it.
		return false;
	}

	/**
	 * The shadow drawable is static, so every builder shares it and each new builder replaces it
	 * with a fresh light-grey ColorDrawable.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {
		private static Drawable shadow;
		public View myView;

		public MyDragShadowBuilder(View v) {
			super(v);
			this.myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			int width = getView().getWidth();
			int height = getView().getHeight();

			shadow.setBounds(0, 0, width, height);

			int location[] = new int[2];

			int widthLocal=SpriteHelper.locationAndDivide(myView, location, size,width, height,width,2);

			touch.set(widthLocal, 1*height);
		}
	}
}
