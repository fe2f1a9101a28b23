/*
 * Runs a sorting exercise in which twelve word labels are dragged into a left or a right column
 * and then shown on a result panel. The constructor inflates the layout, resolves every view id
 * into parallel arrays and plays narration. Only when the narration finishes do the three drop
 * targets get MyDrag and the labels get MyLongTouchListener. A touch starts a drag that carries
 * the label as local state and in dragView. MyDrag fills the next free slot of the chosen column,
 * and once twelve labels are placed it shows the submit button, whose click copies slot texts to
 * the result panel and calls checkonSubmit to reveal images.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t04.sc04;

import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView_t4_04 extends MSView
{
	/**
	 * Each id array has twelve entries and is paired by index with its view array and with its
	 * partner arrays: submitclick copies slot i into result text i, and checkonSubmit then shows
	 * result image i.
	 */
	public int[]			dropL, dropR,submitL,submitR,touchTv;
	public TextView[]		dropLTxtVw,submitLtxtVw,touchTxtVw,dropRTxtVw,submitRtxtVw;
	/**
	 * The label being dragged. onTouch sets it, and it is restyled when a drop happens or when the
	 * return animation ends.
	 */
	public TextView dragView;
	/**
	 * Index of the next empty slot in each column. Both only grow, so their sum counts the labels
	 * placed so far.
	 */
	public int counterL =0 ,counterR=0;
	public ImageView[] submitImgVwL, submitImgVwR;
	public int[] imgsubmitIdL,imgsubmitIdR;
	/**
	 * Cleared when any drag starts and set by a drop on one of MyDrag's targets, so that
	 * DRAG_ENDED can tell when a drag was dropped nowhere.
	 */
	public Boolean isDraged;
	public LayoutInflater		inflator;
	public RelativeLayout		rootContainer;


	public CustomView_t4_04(Context _context)
	{
		super(_context);
		this.dropL = new int[] {R.id.tvdrop1,R.id.tvdrop2,R.id.tvdrop3,R.id.tvdrop4,R.id.tvdrop5,R.id.tvdrop6,R.id.tvdrop13,R.id.tvdrop14,R.id.tvdrop15,R.id.tvdrop16,R.id.tvdrop17,R.id.tvdrop18};
		this.dropR= new int[] {
				R.id.tvdrop7,R.id.tvdrop8,
				R.id.tvdrop9,R.id.tvdrop10,
				R.id.tvdrop11,R.id.tvdrop12,
				R.id.tvdrop19,R.id.tvdrop20,
				R.id.tvdrop21,R.id.tvdrop22,
				R.id.tvdrop23,R.id.tvdrop24,
			};
			this.submitL = new int[] {
					R.id.tvtext1,R.id.tvtext2,
					R.id.tvtext3,R.id.tvtext4,
					R.id.tvtext5,R.id.tvtext6,
					R.id.tvtext13,R.id.tvtext14,
					R.id.tvtext15,R.id.tvtext16,
					R.id.tvtext17,R.id.tvtext18};
			this.submitR = new int[] {
				R.id.tvtext7,
				R.id.tvtext8,
				R.id.tvtext9,
				R.id.tvtext10,
				R.id.tvtext11,
				R.id.tvtext12,
				R.id.tvtext19,
				R.id.tvtext20,
				R.id.tvtext21,
				R.id.tvtext22,
				R.id.tvtext23,
				R.id.tvtext24,};
			this.touchTv = new int[] 
				{
				R.id.tvdrag1,
				R.id.tvdrag2,
				R.id.tvdrag3,
				R.id.tvdrag4,
				R.id.tvdrag5,
				R.id.tvdrag6,
				R.id.tvdrag7,
				R.id.tvdrag8,
				R.id.tvdrag9,
				R.id.tvdrag10,
				R.id.tvdrag11,
				R.id.tvdrag12,
				};
			this.imgsubmitIdL=new int[] 
					{
						R.id.iv1T4_04,
						R.id.iv2T4_04,
						R.id.iv3T4_04,
						R.id.iv4T4_04,
						R.id.iv5T4_04,
						R.id.iv6T4_04,
						R.id.iv13T4_04,
						R.id.iv14T4_04,
						R.id.iv15T4_04,
						R.id.iv16T4_04,
						R.id.iv17T4_04,	
						R.id.iv18T4_04,};
			this.imgsubmitIdR=new int[] 
					{
						R.id.iv7T4_04,
						R.id.iv8T4_04,
						R.id.iv9T4_04,
						R.id.iv10T4_04,
						R.id.iv11T4_04,
						R.id.iv12T4_04,
						R.id.iv19T4_04,
						R.id.iv20T4_04,
						R.id.iv21T4_04,
						R.id.iv22T4_04,
						R.id.iv23T4_04,
						R.id.iv24T4_04};
						
						
			this.dropLTxtVw= new TextView[dropL.length];
			this.dropRTxtVw= new TextView[dropR.length];
			this.touchTxtVw= new TextView[touchTv.length];
			this.submitLtxtVw= new TextView[submitL.length];
			this.submitRtxtVw= new TextView[submitR.length];
			
			this.submitImgVwL=new ImageView[imgsubmitIdL.length];
			this.submitImgVwR=new ImageView[imgsubmitIdR.length];
			isDraged = false;
			inflator = (LayoutInflater) _context.getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
			rootContainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g07_s02_l04_t4_04, null);
			addView(rootContainer);
			// Uses the left array's length for both sides, which works because each column has
			// twelve slots. A shorter dropR array would throw here.
			for(int i=0;i<dropLTxtVw.length;i++)
			{
				dropLTxtVw[i] = (TextView)findViewById(dropL[i]);
				dropRTxtVw[i] = (TextView)findViewById(dropR[i]);
			}
			for(int i=0;i<submitL.length;i++)
			{
				submitLtxtVw[i] = (TextView)findViewById(submitL[i]);
				submitRtxtVw[i] = (TextView)findViewById(submitR[i]);

			}
			for(int i=0;i<touchTv.length;i++)
			{
				touchTxtVw[i] = (TextView)findViewById(touchTv[i]);
			}
			for(int i=0;i<submitImgVwL.length;i++)
			{

				submitImgVwL[i] = (ImageView)findViewById(imgsubmitIdL[i]);

			}
			for(int i=0;i<submitImgVwR.length;i++)
			{

				submitImgVwR[i] = (ImageView)findViewById(imgsubmitIdR[i]);
			}
			// The drag and touch listeners are attached only when the narration completes, so
			// nothing can be dragged while it plays.
			MediaHelper.playMusic("cbse_g07_s02_l04_4_4", new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The two hover areas take drops for the left and right columns, and the
					// centre background takes drops that send a label back.
					findViewById(R.id.tvdrop1hover).setOnDragListener(new MyDrag());
					findViewById(R.id.tvdrop7hover).setOnDragListener(new MyDrag());
					findViewById(R.id.tvcenbackT4_04).setOnDragListener(new MyDrag());
					for(int i=0;i<touchTv.length;i++)
					{
						touchTxtVw[i].setOnTouchListener(new MyLongTouchListener());
					}

				}
			});
			findViewById(R.id.tvsubmitt4_04).setBackground(MediaHelper.createColoredRoundButtonDrawable("#8e24aa","#8e24aa",180f));
			// When the screen is destroyed, the view's resources and the main media player are
			// released.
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
	 * One instance per drop target. Each target returns true, so it gets DRAG_STARTED and
	 * DRAG_ENDED for every drag, while ACTION_DROP goes only to the target under the finger.
	 */
	public class MyDrag implements View.OnDragListener
	{

		@Override
		public boolean onDrag(View v, DragEvent event) {
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				isDraged = false;
				break;
			// A drag that ended without a drop on any target shows the hidden label again in
			// place, with a transparent background that removes the highlight set by
			// MyDragShadowBuilder.
			case DragEvent.ACTION_DRAG_ENDED:
					if(!isDraged)
					{
						View f = (View)event.getLocalState();
						f.setBackgroundColor(Color.TRANSPARENT);
						f.setVisibility(View.VISIBLE);
					}
				
				break;

			case DragEvent.ACTION_DROP:
				isDraged = true;
				// Replaces the drag highlight set by MyDragShadowBuilder with the label's normal
				// colour.
				dragView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff3e0","#fff3e0",0f));
				if(v.getId() == R.id.tvdrop1hover)
				{
					
					// The slot receives the label's content description, not its displayed text,
					// and is then disabled. The dragged label stays invisible, so each label is
					// placed once. For example, with counterL at 2 the drop fills dropLTxtVw[2]
					// and counterL becomes 3.
					if(dropLTxtVw[counterL].getText().equals(""))
					{
						dropLTxtVw[counterL].setText(dragView.getContentDescription());
						dropLTxtVw[counterL].setContentDescription(dragView.getContentDescription());
						dropLTxtVw[counterL].setEnabled(false);
						dropLTxtVw[counterL].setOnDragListener(null);
						if(counterL<12)
							counterL++;
					}
				
				}
				else if(v.getId() == R.id.tvdrop7hover)
				{
					if(dropRTxtVw[counterR].getText().equals(""))
					{
						dropRTxtVw[counterR].setText(dragView.getContentDescription());
						dropRTxtVw[counterR].setContentDescription(dragView.getContentDescription());
						dropRTxtVw[counterR].setEnabled(false);
						dropRTxtVw[counterR].setOnDragListener(null);
						if(counterR<12)
							counterR++;
					}
					
				}
				else
				{
					// A drop on the centre background only shows the label again, and no slot or
					// counter changes.
					View v1 = (View)event.getLocalState();
					v1.setVisibility(View.VISIBLE);
				}
				// Twelve placed labels means every label is in a column, for example 7 on the left
				// and 5 on the right. submitclick only installs the click handler, so the results
				// appear after the button is pressed.
				if(counterL+counterR==12)
				{
					 findViewById(R.id.tvsubmitt4_04).setVisibility(View.VISIBLE);
					 submitclick();
				}
				break;
			default:
				break;
			}
			return true;
		}
	
	}
	// --------------------------------------------------------------------------
	public final class MyLongTouchListener implements View.OnTouchListener {
		private MyLongTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// The clip data is empty. The drop handlers read the label from the local state and
			// from dragView instead.
			ClipData data = ClipData.newPlainText("", "");


			// Every touch event delivered here starts a drag, and the label is hidden so that only
			// its shadow moves.
			v.startDrag(data, new MyDragShadowBuilder(v), v, 0);
			v.setVisibility(View.INVISIBLE);
			dragView = (TextView)v;
			String value = v.getContentDescription() + "";
				return true;
			
		}
	}

	// --------------------------------------------------------------------------
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		// The drag shadow image, defined as a drawable thing
		private static Drawable shadow;
		public View myView;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {

			// Stores the View parameter passed to myDragShadowBuilder.
			super(v);
			myView=v;

			// Creates the shadow drawable and highlights the dragged view.
			shadow = new ColorDrawable(Color.LTGRAY);
			myView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e6ff","#00e6ff",0f));
			
		}

		// Defines a callback that sends the drag shadow dimensions and touch point back to the
		// system.
		@Override
		public void onProvideShadowMetrics (Point size, Point touch) {
			// Defines local variables
			int width, height;

			// Sets the width of the shadow to the width of the original View
			width = getView().getWidth();

			// Sets the height of the shadow to the height of the original View
			height = getView().getHeight();

			// The drag shadow is a ColorDrawable. This sets its dimensions to be the same as the
			// Canvas that the system will provide.
			shadow.setBounds(0, 0, width, height);

			// The helper fills in the size and returns the touch point's x position.
			int[] location = new int[2];
			width = SpriteHelper.locationAndDivide(myView, location, size, width, height, width, 2);

			// Using the full view height as y puts the finger at the bottom edge of the shadow, so
			// the shadow sits above it.
			touch.set(width, height);

		}
	}
	/**
	 * Called once twelve labels are placed. Each call replaces the submit button's click listener.
	 */
	public void submitclick()
	{
		findViewById(R.id.tvsubmitt4_04).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The result panel is shown first. Each filled slot's text is then copied into the
				// result text at the same index, and checkonSubmit runs inside both loops,
				// rescanning all rows each time.
				findViewById(R.id.relsubmitT4_04).setVisibility(View.VISIBLE);
				for(int i=0; i<12; i++)
				{
					if(!dropLTxtVw[i].getText().equals(""))
					{
					submitLtxtVw[i].setText(dropLTxtVw[i].getText());
					}
					checkonSubmit();
				}
				for(int i=0; i<12; i++)
				{
					if(!dropRTxtVw[i].getText().equals(""))
					{
					submitRtxtVw[i].setText(dropRTxtVw[i].getText());
					}
					checkonSubmit();
				}

			}
		});
	}
	/**
	 * Scans all twelve result rows in each column. A non-empty row shows its image, and a row
	 * whose text matches that column's name list gets the t4_4a image. Other filled rows keep the
	 * image the layout gives them.
	 */
	public void checkonSubmit()
	{
		for(int i=0; i<12; i++)
		{
			if(!submitLtxtVw[i].getText().equals(""))
			{
			submitImgVwL[i].setVisibility(View.VISIBLE);
			// Matching is exact and case-sensitive against the copied slot text, which came from
			// each label's content description.
			if(submitLtxtVw[i].getText().equals("Steel spoon")|| submitLtxtVw[i].getText().equals("Aluminium jar")|| submitLtxtVw[i].getText().equals("Iron nail")||submitLtxtVw[i].getText().equals("Copper pan")|| submitLtxtVw[i].getText().equals("Silver plate")|| submitLtxtVw[i].getText().equals("Thermometer"))
			{
				submitImgVwL[i].setImageBitmap(MediaHelper.loadImage("t4_4a"));
				String str =submitLtxtVw[i].getText()+""; 
			}
			}
		}
		for(int i=0; i<12; i++)
		{

			if(!submitRtxtVw[i].getText().equals(""))
			{
			submitImgVwR[i].setVisibility(View.VISIBLE);
		
			if(submitRtxtVw[i].getText().equals("Wool")|| submitRtxtVw[i].getText().equals("Wood")|| submitRtxtVw[i].getText().equals("Paper")|| submitRtxtVw[i].getText().equals("Eraser")|| submitRtxtVw[i].getText().equals("Eraser")|| submitRtxtVw[i].getText().equals("Glass")|| submitRtxtVw[i].getText().equals("Plastic scale"))
			{
				submitImgVwR[i].setImageBitmap(MediaHelper.loadImage("t4_4a"));
				String str =submitRtxtVw[i].getText()+""; 
			}
			}
		}
		findViewById(R.id.tvtextbot14).setVisibility(View.VISIBLE);
		findViewById(R.id.tvtextbot13).setVisibility(View.VISIBLE);
	
	}
	@Override
	public boolean onDragEvent(DragEvent event) 
	{
		// The drop coordinates are relative to this view and set where the returning label starts
		// its slide.
		int X = (int) event.getX();
		int Y = (int) event.getY();
		// Drops that land on this view send the label back. It is reshown and
		// slides from the drop point to its layout position over 500 ms.
		if(event.getAction() == DragEvent.ACTION_DROP) 
		{

			View view = (View)event.getLocalState();
			view.setVisibility(View.VISIBLE);

			int[] pos = new int[2];
			view.getLocationOnScreen(pos);

			
			// Each axis starts at the drop point minus half the label size and the label's
			// on-screen position, then moves to 0. For example, X 400, width 100 and pos[0] 250
			// give a start of 100, so the label begins 100 px right of its place. The Y start also
			// gets 10 added.
			ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX",  X-(view.getWidth()/2) - pos[0] , 0 );
			ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY",  Y-(view.getHeight()/2) - pos[1] +10 , 0 );

			AnimatorSet animSetXY = new AnimatorSet();
			animSetXY.setDuration(500);
			animSetXY.playTogether(animX, animY);
			animSetXY.start();
			animSetXY.addListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					// Restores the label's normal colour once it is back in place.
					dragView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff3e0","#fff3e0",0f));
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					
				}
			});
		}

		// Returning true keeps this view receiving the rest of each drag's events.
		return true;
	}
	
}
