/*
 * Runs the drop side of a five-item matching drag game. LongTouchListener creates one instance and
 * registers it on five drop containers. It shares the two-slot index array with that listener:
 * slot 0 holds the code of the item being dragged, and slot 1 counts correct drops. A drop whose
 * target matches the dragged code plays a positive sound, greys out the matching container and
 * locks the source image. callClick then re-enables the tap texts, or, on the fifth match,
 * disables them and animates the final text in.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc01;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public 	class DragListener implements View.OnDragListener{
	public RelativeLayout[] 	relative;
	public TextView[] 			showtext,tapText;
	public ImageView[] 		dragimage;
	public Drawable[] 			drawable;
	public GestureDetector 	mGestureDetector;
	public MSView 				msView;
	/**
	 * Same array instance as LongTouchListener.index. Slot 0 is written on long-press (1 atta, 2
	 * tea, 3 iron, 4 pin, 5 beaker), and slot 1 is incremented here on each match.
	 */
	public int[]				index;
	public int 				dragvalue;
	public Context 			mContext;
	public LinearLayout 		tabLay;
	public 	ClickListener 		click;
	public 	LongTouchListener 	longTouch;
	public ViewAnimation 		viewAnimation=new ViewAnimation();

	public DragListener(MSView msView,RelativeLayout[] relative,TextView[] tapText,
			ImageView[] dragimage,int[] index,Drawable[] drawable, LinearLayout tabLay) {

		this.msView=msView;
		this.relative=relative;
		this.tapText=tapText;
		this.dragimage=dragimage;
		this.index=index;
		this.drawable=drawable;
		this.tabLay=tabLay;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {

		// Only ACTION_DROP is acted on. Returning true for every event, including
		// ACTION_DRAG_STARTED, keeps the view subscribed to the rest of the drag, so the drop is
		// delivered.
		if (event.getAction() == DragEvent.ACTION_DROP) {
			switch (v.getId()) {
			// Every case follows the same pattern. For example, pinDrop accepts only code 4, set
			// when pinDrag was long-pressed. On a match it shows dragimage[1], dims and greys
			// relative[5], and gives dragimage[0] drawable[0] and disables it. The other targets
			// shift these indices by two, one and one.
			case R.id.pinDrop:
				MediaHelper.releaseMainPlayer();
				if(index[0]==4)

				{
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					dragimage[1].setVisibility(View.VISIBLE);
					relative[5].setAlpha(0.6f);
					dragimage[0].setBackground(drawable[0]);
					dragimage[0].setEnabled(false);
					relative[5].setBackgroundColor(Color.parseColor("#828282"));
					// Pre-increment passes the new count, so the first match calls callClick(1)
					// and the fifth calls callClick(5).
					callClick(++index[1]);
				}
				else
					MediaHelper.playAudio("cbse_g09_s02_l02_negative_sfx");
				break;	

			case R.id.ironDrop:
				MediaHelper.releaseMainPlayer();
				if(index[0]==3)

				{
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					dragimage[3].setVisibility(View.VISIBLE);
					relative[6].setAlpha(0.6f);
					dragimage[2].setBackground(drawable[1]);
					dragimage[2].setEnabled(false);
					relative[6].setBackgroundColor(Color.parseColor("#828282"));
					callClick(++index[1]);
				}
				else
					MediaHelper.playAudio("cbse_g09_s02_l02_negative_sfx");
				break;	

			case R.id.teaDrop:
				MediaHelper.releaseMainPlayer();
				if(index[0]==2)

				{
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					dragimage[5].setVisibility(View.VISIBLE);
					relative[7].setAlpha(0.6f);
					dragimage[4].setBackground(drawable[2]);
					dragimage[4].setEnabled(false);
					relative[7].setBackgroundColor(Color.parseColor("#828282"));
					callClick(++index[1]);
				}
				else
					MediaHelper.playAudio("cbse_g09_s02_l02_negative_sfx");
				break;	

			case R.id.attaDrop:
				MediaHelper.releaseMainPlayer();
				if(index[0]==1)

				{
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					dragimage[7].setVisibility(View.VISIBLE);
					relative[8].setAlpha(0.6f);
					dragimage[6].setBackground(drawable[3]);
					dragimage[6].setEnabled(false);
					relative[8].setBackgroundColor(Color.parseColor("#828282"));
					callClick(++index[1]);
				}
				else
					MediaHelper.playAudio("cbse_g09_s02_l02_negative_sfx");
				break;	

			case R.id.beakerDrop:
				// Unlike the other four targets, the main player is released here only on a match,
				// before the positive sound.
				if(index[0]==5)

				{
					MediaHelper.releaseMainPlayer();
					MediaHelper.playAudio("cbse_g09_s02_l02_positive_sfx");
					dragimage[9].setVisibility(View.VISIBLE);
					relative[9].setAlpha(0.6f);
					dragimage[8].setBackground(drawable[4]);
					dragimage[8].setEnabled(false);
					relative[9].setBackgroundColor(Color.parseColor("#828282"));
					callClick(++index[1]);
				}
				else
					MediaHelper.playAudio("cbse_g09_s02_l02_negative_sfx");
				break;	

			}
		}

		return true;
	}

	/**
	 * The parameter is the updated correct-drop count. Below 5 it re-enables tapText[0..9]. At
	 * exactly 5 it plays a clip after 700 ms, disables those texts and reveals tapText[10]. Counts
	 * above 5 change nothing.
	 */
	private void callClick(int index) {
		if(	index==5)
		{
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc01_1");
				}
			}, 700);
			for(int i=0;i<10;i++)

			{
				tapText[i].setEnabled(false);

			}

			// tapText[10] fades from 0 to 1 while sliding up from 50 dp below its place to rest,
			// both over 500 ms with no delay.
			viewAnimation.alphaTrans(tapText[10], 0, 1, 00, 0,MkWidgetUtil.getDpAsPerResolutionX(50), 0, 500,0,500,0);
		}else if(index<5){
			
			for(int i=0;i<10;i++)
			tapText[i].setEnabled(true);
		}
			
			
		}


	private void endGame() {
		
		// Reads the correct-drop total from the shared array's second slot.
		int count=index[1];
	}
}
