package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout{

	/**
	 * Static, so the number of drag starts is shared by every instance of this view.
	 */
	public static int count = 0;

	public TextView currBoxDragged;
	public ImageView dolphin, yeast, seaurchin, paramoecium;
	public RelativeLayout grayLayout;
	public int screenWidth, screenHeight;
	public int COUNTER = 0;

	public boolean DROPPEDDOLPHIN;
	public boolean DROPPEDYEAST = false;
	public boolean DROPPEDsEAURCHIN = false;
	public boolean DROPPEDPARAMOECIUM = false;
	public boolean DROPPEDinSeaUrchin = false;
	public boolean DROPPEDinParamoecium = false;
	public boolean DROPPEDinYeast = false;
	public boolean DROPPEDinDolphin;

	public boolean FLAG;

	public TextView dolphindropA, dolphindropB, dolphindropC, dolphindropD;
	public TextView tvWLLDONE;
	public TextView screenLOADtxt;
	public TextView dolphintxt, dolphintxtGRAY;
	public TextView yeasttxt, yeasttxtGRAY;
	public TextView paramoeciomtxt, paramoeciomtxtGRAY;
	public TextView seaurchintxt, seaurchintxtGRAY;
	public ImageView RIGHT4, RIGHT3, RIGHT2, RIGHT1;
	public int COUNTERALLCORRECT;

	/**
	 * True once the dolphin label counts as placed, in which case its active text is also hidden;
	 * the three methods below follow the same rule for their own labels.
	 */
	public boolean checkdolphinTxtActiveState()
	{
		if (DROPPEDDOLPHIN || DROPPEDinDolphin)
		{
			dolphintxt.setVisibility(View.GONE);
			return true;
		}
		else {
			return false;
		}
	}

	public boolean checkpramoeciumTxtActiveState()
	{
		if( DROPPEDPARAMOECIUM || DROPPEDinParamoecium)
		{
			paramoeciomtxt.setVisibility(View.GONE);
			return true;
		}
		else {
			return false;
		}
	}

	public boolean checkseaurchinTxtActiveState()
	{
		if( DROPPEDsEAURCHIN || DROPPEDinSeaUrchin)
		{
			seaurchintxt.setVisibility(View.GONE);
			return true;
		}
		else {
			return false;
		}
	}

	public boolean checkyeastTxtActiveState()
	{
		if( DROPPEDYEAST || DROPPEDinYeast)
		{
			yeasttxt.setVisibility(View.GONE);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns [width, height] in pixels and also stores both values in screenWidth and
	 * screenHeight.
	 */
	public ArrayList<Integer> getDimensionsofScreen()
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		ArrayList<Integer> dimensions = new ArrayList<Integer>();

		dimensions.add(metrics.widthPixels);
		dimensions.add(metrics.heightPixels);

		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		return dimensions;
	}

	// A dragged view dropped outside its target slides back to where it came from
	@Override
	public boolean onDragEvent(DragEvent event) {

		int x_cord = (int) event.getX();
		int y_cord = (int) event.getY();

		// Runs both on a drop and when the drag leaves this layout; the view turns red while
		// sliding and gray once the slide ends.
		if (event.getAction() == DragEvent.ACTION_DROP || event.getAction() == DragEvent.ACTION_DRAG_EXITED) {
			final View dragged = (View) event.getLocalState();
			dragged.setVisibility(View.VISIBLE);
			dragged.setBackgroundColor(Color.rgb(202, 26, 26));

			int[] location = new int[2];
			dragged.getLocationOnScreen(location);

			// Starts the view offset so its centre sits under the drop point, then slides it back
			// to its own place over 500 ms. For example, a drop at x=500 with a 100 px wide view
			// whose screen x is 200 gives a start offset of 500 - 50 - 200 = 250 px.
			Animation slideBack = new TranslateAnimation(x_cord - dragged.getWidth() / 2 - location[0], 0.0f,
					y_cord - dragged.getHeight() / 2 - location[1], 0.0f);
			slideBack.setDuration(500);
			dragged.startAnimation(slideBack);
			slideBack.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					dragged.setBackgroundColor(Color.GRAY);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
		}
		return true;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class MyDragListener implements View.OnDragListener {
		public RelativeLayout layout, leftContainer, rootContainer;

		public LayoutInflater mInflater;
		public boolean DEBUG = true;
		public Context context;
		public MyAnimationFinal animAccess;

		public MyDragListener(Context context) {
			this.context = context;
		}

		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Get the current action type of the event
			int action = event.getAction();
			switch (action) {
				case DragEvent.ACTION_DRAG_STARTED:

					grayLayout.getChildCount();
					String options[] = audioFileIds;
					currBoxDragged.setVisibility(View.GONE);
					currBoxDragged.setAlpha(0.0f);
					count = count + 1;
					TextView tv = (TextView) event.getLocalState();

					// Cleared at each drag start and set true only by a matching drop, so
					// DRAG_ENDED can tell a matched label from one that was not placed.
					FLAG = false;

					// Returning true here is what keeps this area receiving the later events of
					// the drag, including the drop.
					return true;

				case DragEvent.ACTION_DRAG_ENDED:

					// A label that was not matched is made visible again by restoring its alpha; a
					// matched one stays hidden.
					if (FLAG == false)
						currBoxDragged.setAlpha(1.0f);

					return false;

				case DragEvent.ACTION_DROP:
					TextView tv1 = (TextView) event.getLocalState();
					tv1.setVisibility(View.GONE);
					TextView vartemp = (TextView) v;

					tv1.setEnabled(false);
					Objects.toString(tv1.getText());
					vartemp.setText(tv1.getText());
					vartemp.setGravity(Gravity.CENTER);

					if (vartemp.getId() == R.id.iDROPAREA4) {

						currBoxDragged.setAlpha(0.0f);

						// Counts every drop on this area, whether or not the label matches.
						COUNTER = COUNTER + 1;

						if (tv1.getId() == R.id.tyeast && vartemp.getId()==R.id.iDROPAREA4) {

							playAssociatedComponents(3);
							FLAG = true;
							vartemp.setBackgroundResource(R.drawable.greenrectangle);
							DROPPEDinYeast = true;
							COUNTERALLCORRECT++;
							yeasttxt.setVisibility(View.GONE);
							yeasttxtGRAY.setVisibility(View.VISIBLE);
							vartemp.setEnabled(false);
							yeast.setClickable(false);
							RIGHT4.setVisibility(VISIBLE);
							if (DROPPEDinYeast)
							{
							}
						}

						currBoxDragged.setAlpha(0.0f);
					}

					if (vartemp.getId() == R.id.iDROPAREA3) {

						currBoxDragged.setAlpha(0.0f);

						COUNTER = COUNTER + 1;

						currBoxDragged.setAlpha(0.0f);

						if (tv1.getId() == R.id.tParamoecium  && vartemp.getId()==R.id.iDROPAREA3) {
							playAssociatedComponents(3);

							COUNTERALLCORRECT++;
							DROPPEDinParamoecium = true;
							paramoeciomtxt.setVisibility(View.GONE);
							paramoeciomtxtGRAY.setVisibility(View.VISIBLE);

							vartemp.setBackgroundResource(R.drawable.greenrectangle);
							paramoecium.setClickable(false);
							if (DROPPEDinParamoecium) {
							}
							FLAG = true;
							RIGHT3.setVisibility(VISIBLE);
							vartemp.setEnabled(false);
						}
						currBoxDragged.setAlpha(0.0f);
					}
					if (vartemp.getId() == R.id.iDROPAREA2) {

						currBoxDragged.setAlpha(0.0f);

						COUNTER = COUNTER + 1;


						if (tv1.getId() == R.id.tSeaurchin  && vartemp.getId()==R.id.iDROPAREA2) {
							playAssociatedComponents(3);
							vartemp.setBackgroundResource(R.drawable.greenrectangle);
							DROPPEDinSeaUrchin = true;
							if (DROPPEDinSeaUrchin) {
							}
							COUNTERALLCORRECT++;
							FLAG = true;
							seaurchintxt.setVisibility(View.GONE);
							seaurchintxtGRAY.setVisibility(View.VISIBLE);
							vartemp.setEnabled(false);
							seaurchin.setClickable(false);
							RIGHT2.setVisibility(VISIBLE);
						}
						currBoxDragged.setAlpha(0.0f);
					}

					if (vartemp.getId() == R.id.iDROPAREA1) {

						currBoxDragged.setAlpha(0.0f);

						COUNTER = COUNTER + 1;

						if (tv1.getId() == R.id.tvtextdolphin  && vartemp.getId()==R.id.iDROPAREA1) {
							playAssociatedComponents(3);
							FLAG = true;
							COUNTERALLCORRECT++;
							vartemp.setBackgroundResource(R.drawable.greenrectangle);
							dolphintxt.setVisibility(View.GONE);
							dolphintxtGRAY.setVisibility(View.VISIBLE);
							DROPPEDinDolphin = true;
							if (DROPPEDinDolphin) {
							}
							vartemp.setEnabled(false);
							RIGHT1.setVisibility(VISIBLE);
							dolphin.setClickable(false);
						}

						currBoxDragged.setAlpha(0.0f); // set alpha
					}
					// Four matching drops mean every label is placed; all pictures and gray labels
					// are hidden and audio 5 plays. The counter is not reset, so this branch runs
					// again on any later drop while it stays at 4.
					if (COUNTERALLCORRECT == 4) {

						COUNTERALLCORRECT = 4;

						tvWLLDONE.setVisibility(View.VISIBLE);

						paramoecium.setVisibility(View.GONE);
						paramoecium.setAlpha(0);
						paramoeciomtxtGRAY.setVisibility(View.GONE);
						paramoeciomtxtGRAY.setAlpha(0);

						yeast.setVisibility(View.GONE);
						yeast.setAlpha(0);
						yeasttxtGRAY.setVisibility(View.GONE);
						yeasttxtGRAY.setAlpha(0);

						seaurchin.setVisibility(View.GONE);
						seaurchin.setAlpha(0);
						seaurchintxtGRAY.setVisibility(View.GONE);
						seaurchintxtGRAY.setAlpha(0);

						dolphin.setVisibility(View.GONE);
						dolphin.setAlpha(0);
						v.setAlpha(0);
						dolphintxtGRAY.setVisibility(View.GONE);
						dolphintxtGRAY.setAlpha(0);

						playAssociatedComponents(5);
					}
					break;
				case DragEvent.ACTION_DRAG_LOCATION:
					int x_cord = (int) event.getX();
					int y_cord = (int) event.getY();
					break;
				default:

			}
			return true;
		}
	}

	/**
	 * Values 0 to 5 are passed on to setAudioHandler unchanged; any other value does nothing.
	 */
	public void playAssociatedComponents(int whichAudio) {

		switch (whichAudio) {
			case 0:
				setAudioHandler(0);
				break;
			case 1:
				setAudioHandler(1);
				break;
			case 2:
				setAudioHandler(2);
				break;
			case 3:
				setAudioHandler(3);
				break;
			default:
				break;
			case 4:
				setAudioHandler(4);
				break;
			case 5:
				setAudioHandler(5);
				break;
		}

	}

	public final class MyLongTouchListener implements View.OnLongClickListener {

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public boolean onLongClick(View v) {

			ClipData data = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
			// The dragged view is passed as local state; MyDragListener and onDragEvent cast it
			// back, so only TextViews should be long-press sources here.
			v.startDrag(data, shadowBuilder, v, 0);
			currBoxDragged = (TextView) v;



			if(screenLOADtxt.getVisibility()==View.VISIBLE)
			{
				screenLOADtxt.setVisibility(View.GONE);
			}

			// Only the drop area paired with the dragged label gets a listener, and the other
			// three are cleared, so a drop on a non-matching area never reaches MyDragListener.
			if(currBoxDragged.getId()==R.id.tvtextdolphin)
			{
				dolphindropA.setOnDragListener(new MyDragListener(CustomViewT2Sc12.this.getContext()));
			}
			else
			{
				dolphindropA.setOnDragListener(null);
			}
			if(currBoxDragged.getId()==R.id.tSeaurchin)
			{
				dolphindropB.setOnDragListener(new MyDragListener(CustomViewT2Sc12.this.getContext()));
			}
			else
			{
				dolphindropB.setOnDragListener(null);
			}
			if(currBoxDragged.getId()==R.id.tParamoecium)
			{
				dolphindropC.setOnDragListener(new MyDragListener(CustomViewT2Sc12.this.getContext()));
			}
			else
			{
				dolphindropC.setOnDragListener(null);
			}
			if(currBoxDragged.getId()==R.id.tyeast)
			{
				dolphindropD.setOnDragListener(new MyDragListener(CustomViewT2Sc12.this.getContext()));
			}
			else
			{
				dolphindropD.setOnDragListener(null);
			}



			return true;
		}
	}

	/**
	 * The Class MyDragShadowBuilder.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		// The drag shadow image, defined as a drawable thing
		private static Drawable shadow;

		public View myView;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {

			// Stores the View parameter passed to myDragShadowBuilder.
			super(v);

			myView = v;
			// The drawable is static, so each new builder replaces the one shared by all
			// instances.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void runAnimationFade(View viewGroup, int secTime, int delay) {

		// Fades the view from fully transparent to opaque; secTime and delay are in milliseconds.
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(viewGroup, "alpha", 0.0f, 1f);

		AnimatorSet animSet = new AnimatorSet();
		animSet.play(fadeIn);

		animSet.setDuration(secTime);
		animSet.setStartDelay(delay);

		animSet.start();

	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void runAnimationTransLate(View viewGroup, String dir, int start, int finish, int secTime,
									  int delay) {

		// dir is the animated property name, such as "translationX"; start and finish are widened
		// to float.
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(viewGroup, dir, start, finish);

		AnimatorSet animSet = new AnimatorSet();
		animSet.play(fadeIn);

		animSet.setDuration(secTime);
		animSet.setStartDelay(delay);

		animSet.start();

	}

}
