/*
 * An interactive periodic-table screen: a layout is inflated into this view, a narration clip
 * plays, and only after it finishes does the table image start taking touches. A press inside
 * either of two hit rectangles hides the label box and moves a coloured overlay, plus a second one
 * for the sixth and seventh rows, onto the pressed row. A release reuses the press coordinates
 * stored in X and Y to pick the same row, dims the table, loads that row's images and shows its
 * period number and count. A screen-destroy listener releases the main player and calls
 * disposeAll.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc03;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_02b extends MSView implements View.OnTouchListener{
	public Context mContext;
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public ImageView periodicImg, periodicSingleImg, periodicSingleImg_a;
	public TextView periodNoTxt, elementsNoTxt;
	/**
	 * Press position in the touched view's own pixels, written only on ACTION_DOWN and read again
	 * on ACTION_UP; both stay 0 until the first press.
	 */
	public int X, Y;
	/**
	 * Set per row on release and written to the two text views; they keep their last values when a
	 * release matches no row band.
	 */
	public int periodNo, accommodationNo;
	/**
	 * Subtracted from each row's top before scaling, so the main overlay starts 3 units above its
	 * band, for example row 2 at scaled 102 instead of 105; the second overlay's positions do not
	 * use it.
	 */
	public int marginIssueCount=3;
	
	public CustomViewT2_02b(Context context) {
		super(context);
		this.mContext=context;
		inflator=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then attached by addView, so the findViewById lookups below
		// can find the layout's children.
		rootcontainer=(RelativeLayout)inflator.inflate(R.layout.cbse_g10_s02_l05_t02_02_b, null);
		addView(rootcontainer);
		periodicImg = (ImageView)findViewById(R.id.periodicImg);
		periodicSingleImg = (ImageView)findViewById(R.id.periodicSingleImg);
		periodicSingleImg_a = (ImageView)findViewById(R.id.periodicSingleImg_a);
		periodNoTxt = (TextView)findViewById(R.id.periodNoTxt);
		elementsNoTxt = (TextView)findViewById(R.id.elementsNoTxt);

		// On screen destroy the main player is released first, then disposeAll runs.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});
		MediaHelper.triggerRedraw();
		
		// The touch listener is attached only in the completion callback, so touches on the table
		// do nothing while the narration is playing.
		MediaHelper.playMusic("cbse_g10_s02_l05_t2_02_b", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				periodicImg.setOnTouchListener(CustomViewT2_02b.this);
			}
		});
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{ 
			case MotionEvent.ACTION_DOWN:
			{
				X = (int)event.getX();
				Y = (int)event.getY();
				// Two hit rectangles: the main grid spans 22 to 825 across and 61 to 368 down, and
				// the lower block spans 146 to 737 across and 378 to 466 down. Every bound, the Y
				// ones included, is scaled with the X-resolution helper. A press outside both
				// changes nothing.
				if((X >= MkWidgetUtil.getDpAsPerResolutionX(22) && Y >= MkWidgetUtil.getDpAsPerResolutionX(61) && X <= MkWidgetUtil.getDpAsPerResolutionX(825) && Y <= MkWidgetUtil.getDpAsPerResolutionX(368))
					|| (X >= MkWidgetUtil.getDpAsPerResolutionX(146) && Y >= MkWidgetUtil.getDpAsPerResolutionX(378) && X <= MkWidgetUtil.getDpAsPerResolutionX(737) && Y <= MkWidgetUtil.getDpAsPerResolutionX(466)))
				{
					findViewById(R.id.labelBox).setVisibility(View.INVISIBLE);
					// Clears the previous selection's look: full opacity and no row bitmaps, so
					// only the overlay colours show while pressed.
					periodicImg.setAlpha((float) 1.0);
					periodicSingleImg.setImageBitmap(null);
					periodicSingleImg_a.setImageBitmap(null);
					// Rows are 44-unit bands starting at 61. A Y of scaled 120, for example, lies
					// in 105 to 148, so it is row 2 and the overlay is placed at scaled 102.
					if(Y >= MkWidgetUtil.getDpAsPerResolutionX(61) && Y <= MkWidgetUtil.getDpAsPerResolutionX(104))	// 1st Row
					{
						periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
						periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(22));
						periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(61 - marginIssueCount));
					}
					else if(Y >= MkWidgetUtil.getDpAsPerResolutionX(105) && Y <= MkWidgetUtil.getDpAsPerResolutionX(148))	// 2nd Row
					{
						periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
						periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(22));
						periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(105 - marginIssueCount));
					}
					else if(Y >= MkWidgetUtil.getDpAsPerResolutionX(149) && Y <= MkWidgetUtil.getDpAsPerResolutionX(192))	// 3rd Row
					{
						periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
						periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(22));
						periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(149 - marginIssueCount));
					}
					else if(Y >= MkWidgetUtil.getDpAsPerResolutionX(193) && Y <= MkWidgetUtil.getDpAsPerResolutionX(236))	// 4th Row
					{
						periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
						periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(22));
						periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(193 - marginIssueCount));
					}
					else if(Y >= MkWidgetUtil.getDpAsPerResolutionX(237) && Y <= MkWidgetUtil.getDpAsPerResolutionX(280))	// 5th Row
					{	
						periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
						periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(22));
						periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(237 - marginIssueCount));
					}
					else if((Y >= MkWidgetUtil.getDpAsPerResolutionX(281) && Y <= MkWidgetUtil.getDpAsPerResolutionX(324)) || 
						(Y >= MkWidgetUtil.getDpAsPerResolutionX(378) && Y <= MkWidgetUtil.getDpAsPerResolutionX(421)))	// 6th Row
					{
						periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
						periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(22));
						periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(281 - marginIssueCount));
						
						periodicSingleImg_a.setBackgroundColor(Color.parseColor("#1de9b6"));
						periodicSingleImg_a.setX(MkWidgetUtil.getDpAsPerResolutionX(56));
						periodicSingleImg_a.setY(MkWidgetUtil.getDpAsPerResolutionX(378));
					}
					else if((Y >= MkWidgetUtil.getDpAsPerResolutionX(325) && Y <= MkWidgetUtil.getDpAsPerResolutionX(368)) || 
						(Y >= MkWidgetUtil.getDpAsPerResolutionX(422) && Y <= MkWidgetUtil.getDpAsPerResolutionX(465)))	// 7th Row
					{
						periodicSingleImg.setBackgroundColor(Color.parseColor("#1de9b6"));
						periodicSingleImg.setX(MkWidgetUtil.getDpAsPerResolutionX(22));
						periodicSingleImg.setY(MkWidgetUtil.getDpAsPerResolutionX(325 - marginIssueCount));
						
						periodicSingleImg_a.setBackgroundColor(Color.parseColor("#1de9b6"));
						periodicSingleImg_a.setX(MkWidgetUtil.getDpAsPerResolutionX(56));
						periodicSingleImg_a.setY(MkWidgetUtil.getDpAsPerResolutionX(422));
					}					
				}
				break;
			}
				
			case MotionEvent.ACTION_UP:
			{
				// Uses the coordinates recorded on ACTION_DOWN
				// Because the pressed position is reused, dragging to another row before release
				// still selects the row first pressed.
				if((X >= MkWidgetUtil.getDpAsPerResolutionX(22) && Y >= MkWidgetUtil.getDpAsPerResolutionX(61) && X <= MkWidgetUtil.getDpAsPerResolutionX(825) && Y <= MkWidgetUtil.getDpAsPerResolutionX(368))
					|| (X >= MkWidgetUtil.getDpAsPerResolutionX(146) && Y >= MkWidgetUtil.getDpAsPerResolutionX(378) && X <= MkWidgetUtil.getDpAsPerResolutionX(737) && Y <= MkWidgetUtil.getDpAsPerResolutionX(466)))
				{
					findViewById(R.id.labelBox).setVisibility(View.VISIBLE);
					// Dims the full table to 0.2 and clears both overlay backgrounds, so the row
					// images loaded below stand out.
					periodicImg.setAlpha((float) 0.2);
					periodicSingleImg.setBackgroundColor(Color.TRANSPARENT);
					periodicSingleImg_a.setBackgroundColor(Color.TRANSPARENT);
					if(Y >= MkWidgetUtil.getDpAsPerResolutionX(61) && Y <= MkWidgetUtil.getDpAsPerResolutionX(104))	// 1st Row
					{
						// Each row loads its own bitmap by name through MediaHelper; rows 6 and 7
						// also fill the second overlay.
						periodicSingleImg.setImageBitmap(MediaHelper.loadImage("t2_02d01"));
						// The counts assigned per row are 2, 8, 8, 18, 18, 32, 32 for periods 1 to
						// 7.
						periodNo = 1;
						accommodationNo = 2;
					}
					else if(Y >= MkWidgetUtil.getDpAsPerResolutionX(105) && Y <= MkWidgetUtil.getDpAsPerResolutionX(148))	// 2nd Row
					{
						periodicSingleImg.setImageBitmap(MediaHelper.loadImage("t2_02d02"));
						periodNo = 2;
						accommodationNo = 8;
					}
					else if(Y >= MkWidgetUtil.getDpAsPerResolutionX(149) && Y <= MkWidgetUtil.getDpAsPerResolutionX(192))	// 3rd Row
					{
						periodicSingleImg.setImageBitmap(MediaHelper.loadImage("t2_02d03"));
						periodNo = 3;
						accommodationNo = 8;
					}
					else if(Y >= MkWidgetUtil.getDpAsPerResolutionX(193) && Y <= MkWidgetUtil.getDpAsPerResolutionX(236))	// 4th Row
					{
						periodicSingleImg.setImageBitmap(MediaHelper.loadImage("t2_02d04"));
						periodNo = 4;
						accommodationNo = 18;
					}
					else if(Y >= MkWidgetUtil.getDpAsPerResolutionX(237) && Y <= MkWidgetUtil.getDpAsPerResolutionX(280))	// 5th Row
					{
						periodicSingleImg.setImageBitmap(MediaHelper.loadImage("t2_02d05"));
						periodNo = 5;
						accommodationNo = 18;
					}
					else if((Y >= MkWidgetUtil.getDpAsPerResolutionX(281) && Y <= MkWidgetUtil.getDpAsPerResolutionX(324)) || 
						(Y >= MkWidgetUtil.getDpAsPerResolutionX(378) && Y <= MkWidgetUtil.getDpAsPerResolutionX(421)))	// 6th Row
					{
						periodicSingleImg.setImageBitmap(MediaHelper.loadImage("t2_02d06"));
						periodicSingleImg_a.setImageBitmap(MediaHelper.loadImage("t2_02d06a"));
						periodNo = 6;
						accommodationNo = 32;
					}
					else if((Y >= MkWidgetUtil.getDpAsPerResolutionX(325) && Y <= MkWidgetUtil.getDpAsPerResolutionX(368)) || 
						(Y >= MkWidgetUtil.getDpAsPerResolutionX(422) && Y <= MkWidgetUtil.getDpAsPerResolutionX(465)))	// 7th Row
					{
						periodicSingleImg.setImageBitmap(MediaHelper.loadImage("t2_02d07"));
						periodicSingleImg_a.setImageBitmap(MediaHelper.loadImage("t2_02d07a"));
						periodNo = 7;
						accommodationNo = 32;
					}	
					// Runs after the row chain whether or not a band matched. A Y above scaled 465
					// but not above scaled 466 passes the outer test yet matches no band, so the
					// earlier numbers are shown again.
					elementsNoTxt.setText(Integer.toString(accommodationNo));
					periodNoTxt.setText(Integer.toString(periodNo));
					
				}
				break;
			}
			// Moves are ignored and X and Y are not updated, so the row follows the press point
			// only.
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				break;
		}
		// Every event is consumed. Returning true on ACTION_DOWN is what lets this listener
		// receive the matching ACTION_UP.
		return true;
	}
}
