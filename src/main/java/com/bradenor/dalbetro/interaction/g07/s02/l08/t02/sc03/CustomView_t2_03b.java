/*
 * Runs a drag-and-drop exercise: the user long-presses one of four arrow images and drops it on
 * one of six latitude bands labelled 90°N to 90°S. Input listeners are attached only after the
 * opening narration finishes playing. onLongClick records the arrow in dragView and tags it.
 * onDrag highlights the band under the drag and, on a drop, passes the band's first child image to
 * checkForImageOrientation and then dropCalled, which compares the tag with that band's expected
 * arrow. dropImageAnimation plays timed feedback and counts correct drops, and endDrag shows the
 * closing message once count reaches six.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t02.sc03;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

/**
 * Acts as both the long-click listener for the four arrows and the drag listener for the six
 * bands, so every callback shares this instance's fields.
 */
public class CustomView_t2_03b extends MSView implements View.OnLongClickListener,
		View.OnDragListener {

	/**
	 * Drop targets. Each must hold an ImageView as its first child, because the drop handler casts
	 * getChildAt(0) to ImageView and shows it as the placed arrow.
	 */
	public RelativeLayout polarhighRegionUp, subpolarlowRegionUp,
			tropicalhighRegionUp, equatoriallowRegion,
			tropicalhighRegionBot, subpolarhighRegionBottom;

	/**
	 * dragView holds the arrow most recently long-pressed. The drop methods read its tag, so each
	 * drop is judged against whichever arrow started the drag.
	 */
	public ImageView arrowDownLeft, arrowDownRightv, arrowUpRight,
			arrowUpLeft, dragView;
	/**
	 * Number of correct drops. It is incremented synchronously in dropImageAnimation, so endDrag,
	 * called right after, sees the new value.
	 */
	public int count=0;
	public ViewAnimation viewAnimation;
	public RelativeLayout dragArrowParent;
	public TextView welldoneText;
	public Animation shake;

	
	public CustomView_t2_03b(Context context) {
		super(context);


		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout customLayout = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s02_l07_t02_sc_t2_03b, null);
		addView(customLayout);

		polarhighRegionUp = (RelativeLayout) findViewById(R.id.imageRegion1);
		subpolarlowRegionUp = (RelativeLayout) findViewById(R.id.imageRegion2);
		tropicalhighRegionUp = (RelativeLayout) findViewById(R.id.imageRegion3);
		equatoriallowRegion = (RelativeLayout) findViewById(R.id.imageRegion4);
		tropicalhighRegionBot = (RelativeLayout) findViewById(R.id.imageRegion5);
		subpolarhighRegionBottom = (RelativeLayout) findViewById(R.id.imageRegion6);

		arrowDownLeft = (ImageView) findViewById(R.id.arrowDownLeft);
		arrowDownRightv = (ImageView) findViewById(R.id.arrowDownRight);
		arrowUpLeft = (ImageView) findViewById(R.id.arrowUpLeft);
		arrowUpRight = (ImageView) findViewById(R.id.arrowUpRight);

		/*----Setting text to TextViews-----------*/
		TextView text90Top = (TextView) findViewById(R.id.text90Top);
		TextView text60Top = (TextView) findViewById(R.id.text60Top);
		TextView text30Top = (TextView) findViewById(R.id.text30Top);
		TextView text0 = (TextView) findViewById(R.id.text0);

		TextView text30Bottom = (TextView) findViewById(R.id.text30Bottom);
		TextView text60Bottom = (TextView) findViewById(R.id.text60Bottom);
		TextView text90Bottom = (TextView) findViewById(R.id.text90Bottom);

		text90Top.setText(Html.fromHtml("90&#176N"));
		text60Top.setText(Html.fromHtml("60&#176N"));
		text30Top.setText(Html.fromHtml("30&#176N"));
		text0.setText(Html.fromHtml("0&#176"));
		text30Bottom.setText(Html.fromHtml("30&#176S"));
		text60Bottom.setText(Html.fromHtml("60&#176S"));
		text90Bottom.setText(Html.fromHtml("90&#176S"));

		viewAnimation = new ViewAnimation();

		// Listeners are attached only in this completion callback, so no long-press or drag
		// handling from this class is active until the narration has finished.
		MediaHelper.playMusic("cbse_g07_s02_l08_14",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						arrowDownLeft.setOnLongClickListener(CustomView_t2_03b.this);
						arrowDownRightv.setOnLongClickListener(CustomView_t2_03b.this);
						arrowUpRight.setOnLongClickListener(CustomView_t2_03b.this);
						arrowUpLeft.setOnLongClickListener(CustomView_t2_03b.this);

						polarhighRegionUp.setOnDragListener(CustomView_t2_03b.this);
						subpolarlowRegionUp.setOnDragListener(CustomView_t2_03b.this);
						tropicalhighRegionUp.setOnDragListener(CustomView_t2_03b.this);
						equatoriallowRegion.setOnDragListener(CustomView_t2_03b.this);

						tropicalhighRegionBot.setOnDragListener(CustomView_t2_03b.this);
						subpolarhighRegionBottom.setOnDragListener(CustomView_t2_03b.this);

					}
				});
		dragArrowParent=(RelativeLayout) findViewById(R.id.dragArrowParent);
		welldoneText=(TextView) findViewById(R.id.welldoneText);
		shake=AnimationUtils.loadAnimation(context,R.anim.cbse_g07_s02_shake);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});
		MediaHelper.triggerRedraw();
	}

	@Override
	public boolean onLongClick(View v) {

		switch (v.getId()) {
		case R.id.arrowDownLeft:
			dragView = (ImageView) v;
			// The clip data is empty; the drop side identifies the arrow through dragView and its
			// tag, not through the event. The fourth startDrag argument is the flags value, and
			// each arrow passes a different one, 0 to 3.
			ClipData data = ClipData.newPlainText("", "");
			MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 0);
			// checkForImageOrientation and dropCalled compare the tag against these exact strings,
			// so renaming one breaks the matching.
			v.setTag("arrowDownLeft");
			break;
		case R.id.arrowDownRight:
			dragView = (ImageView) v;
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 1);

			v.setTag("arrowDownRight");
			break;
		case R.id.arrowUpLeft:
			dragView = (ImageView) v;
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 2);
			v.setTag("arrowUpLeft");
			break;

		case R.id.arrowUpRight:
			dragView = (ImageView) v;
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 3);
			v.setTag("arrowUpRight");
			break;
		}
		// Returning false leaves the long click unconsumed, as the Android listener contract
		// defines it.
		return false;
	}

	/**
	 * Builds the drag shadow. shadow is static, so each construction replaces the single drawable
	 * shared by all instances.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {
		private static Drawable shadow;
		public View myView;

		public MyDragShadowBuilder(View v) {
			super(v);
			this.myView=v;
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// Only touch is set here. size is handed to SpriteHelper.locationAndDivide together
			// with the view's width, height and 2, and that call's result becomes the touch x. The
			// touch y is 1.2 times the height, e.g. a 100-pixel-high arrow gives y = 120, below
			// the view's bottom edge.
			int width = getView().getWidth();
			int height = getView().getHeight();

			shadow.setBounds(0, 0, width, height);
			int spriteIndex[] = new int[2];
			int x =SpriteHelper.locationAndDivide(myView, spriteIndex, size, width, height, width, 2);
			int y= (int) (height*1.2);
			touch.set(x, y);
		}
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			// Delivered to every band with a drag listener. All six bands are reset to #0038aae9,
			// whose leading 00 alpha makes them fully transparent. Control then falls through, so
			// the receiving band is highlighted.
			polarhighRegionUp.setBackgroundColor(Color.parseColor("#0038aae9"));
			polarhighRegionUp.setAlpha(1.0f);

			subpolarlowRegionUp.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			subpolarlowRegionUp.setAlpha(1.0f);

			tropicalhighRegionUp.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			tropicalhighRegionUp.setAlpha(1.0f);

			equatoriallowRegion.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			equatoriallowRegion.setAlpha(1.0f);

			tropicalhighRegionBot.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			tropicalhighRegionBot.setAlpha(1.0f);

			subpolarhighRegionBottom.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			subpolarhighRegionBottom.setAlpha(1.0f);
			// falls through to highlight the listening region

		case DragEvent.ACTION_DRAG_ENTERED:
			highlightArea((RelativeLayout) v);
			break;

		case DragEvent.ACTION_DRAG_EXITED:
			// highlightDefault ignores its argument and resets all six bands, not just the one
			// exited.
			highlightDefault((RelativeLayout) v);
			break;

		case DragEvent.ACTION_DROP:
			// Dropped, check the dragged arrow against the target region
			switch (v.getId()) {

			// Each case pairs the band with its number, 1 to 6, which dropCalled maps to the
			// expected arrow. Orientation is applied first, so the placed image is already
			// mirrored when it becomes visible.
			case R.id.imageRegion1:
				checkForImageOrientation((ImageView) polarhighRegionUp
						.getChildAt(0));
				dropCalled((ImageView) polarhighRegionUp
						.getChildAt(0), 1);
				
				break;
			case R.id.imageRegion2:
				checkForImageOrientation((ImageView) subpolarlowRegionUp
						.getChildAt(0));
				dropCalled((ImageView) subpolarlowRegionUp
						.getChildAt(0), 2);
		   	
				break;
			case R.id.imageRegion3:
				checkForImageOrientation((ImageView) tropicalhighRegionUp
						.getChildAt(0));
				dropCalled((ImageView) tropicalhighRegionUp
						.getChildAt(0), 3);
		
				break;
			case R.id.imageRegion4:
				checkForImageOrientation((ImageView) equatoriallowRegion
						.getChildAt(0));
				dropCalled((ImageView) equatoriallowRegion
						.getChildAt(0), 4);
			
				break;
			case R.id.imageRegion5:
				checkForImageOrientation((ImageView) tropicalhighRegionBot
						.getChildAt(0));
				dropCalled((ImageView) tropicalhighRegionBot
						.getChildAt(0), 5);
			
				break;
			case R.id.imageRegion6:
				checkForImageOrientation((ImageView) subpolarhighRegionBottom
						.getChildAt(0));
				dropCalled((ImageView) subpolarhighRegionBottom
						.getChildAt(0), 6);
				
				break;
			default:
				// A drop on any other view returns early and skips endDrag.
				return true;
			}
			// Runs after dropCalled, so count already includes a correct drop just made.
			endDrag();
			break;
			
		case DragEvent.ACTION_DRAG_ENDED:
			highlightDefault((RelativeLayout) v);
			break;

		}
		// Returning true, including for ACTION_DRAG_STARTED, tells Android this view wants the
		// rest of the drag's events and accepts the drop.
		return true;
	}
	
	public void highlightArea(RelativeLayout view) {
		// Marks only the given band with #38aae9 at half alpha. An id other than the six bands
		// changes nothing.
		switch (view.getId()) {
		case R.id.imageRegion1:
			polarhighRegionUp.setBackgroundColor(Color
					.parseColor("#38aae9"));
			polarhighRegionUp.setAlpha(0.5f);
			break;
		case R.id.imageRegion2:
			subpolarlowRegionUp.setBackgroundColor(Color
					.parseColor("#38aae9"));
			subpolarlowRegionUp.setAlpha(0.5f);
			break;
		case R.id.imageRegion3:
			tropicalhighRegionUp.setBackgroundColor(Color
					.parseColor("#38aae9"));
			tropicalhighRegionUp.setAlpha(0.5f);
			break;
		case R.id.imageRegion4:
			equatoriallowRegion.setBackgroundColor(Color
					.parseColor("#38aae9"));
			equatoriallowRegion.setAlpha(0.5f);
			break;
		case R.id.imageRegion5:
			tropicalhighRegionBot.setBackgroundColor(Color
					.parseColor("#38aae9"));
			tropicalhighRegionBot.setAlpha(0.5f);
			break;
		case R.id.imageRegion6:
			subpolarhighRegionBottom.setBackgroundColor(Color
					.parseColor("#38aae9"));
			subpolarhighRegionBottom.setAlpha(0.5f);
			break;
		}
	}
	

	public void highlightDefault(RelativeLayout view) {
		
			// Resets all six bands regardless of the view passed, so leaving one band also clears
			// any other highlight.
			polarhighRegionUp.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			polarhighRegionUp.setAlpha(1.0f);
			
			subpolarlowRegionUp.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			subpolarlowRegionUp.setAlpha(1.0f);
			
			tropicalhighRegionUp.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			tropicalhighRegionUp.setAlpha(1.0f);
			
			equatoriallowRegion.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			equatoriallowRegion.setAlpha(1.0f);
			
			tropicalhighRegionBot.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			tropicalhighRegionBot.setAlpha(1.0f);
			
			subpolarhighRegionBottom.setBackgroundColor(Color
					.parseColor("#0038aae9"));
			subpolarhighRegionBottom.setAlpha(1.0f);
			
	}
	/**
	 * Mirrors the placed image to match the dragged arrow: down-left flips both ways, up-left flips
	 * horizontally, down-right flips vertically, and up-right is used as is. dragView must already
	 * be set by onLongClick.
	 */
	public void checkForImageOrientation(ImageView iv)
	{
		// The flips set here stay on the image after a correct drop. They are undone only on the
		// wrong-drop path, after its 2000 delay.
		if(dragView.getTag().equals("arrowDownLeft"))
		{
			iv.setScaleX(-1);
			iv.setScaleY(-1);
			
		}
		else if(dragView.getTag().equals("arrowDownRight"))
		{
			iv.setScaleY(-1);
			
		}
		else if(dragView.getTag().equals("arrowUpLeft"))
		{
			iv.setScaleX(-1) ;
			
		}
		else if(dragView.getTag().equals("arrowUpRight"))
		{
			// no flip needed for this arrow
		}
	}
	public void disableEnable(boolean action)// to disable and enable the imageviews if the user gives input to avoid multiple events
	{
		// The flag is inverted: true disables all four arrows, and false re-enables them.
		arrowDownLeft.setEnabled(!action);
		arrowDownRightv.setEnabled(!action);
		arrowUpRight.setEnabled(!action);
		arrowUpLeft.setEnabled(!action);
	}
	
	public void dropCalled(ImageView imageView,int number)
	{
			// Expected arrow per band: 1 down-left, 2 up-right, 3 down-left, 4 up-left, 5
			// down-right, 6 up-left. A match plays the correct animation and disables that band.
			// Any number outside 1 to 6 does nothing.
			switch(number)
			{
			case 1:
			   if(dragView.getTag().equals("arrowDownLeft"))
			   {
				  
				   dropImageAnimation(imageView, true);
				   polarhighRegionUp.setEnabled(false);
				   
			   }
			   else
			   {
				   
				   dropImageAnimation(imageView, false);
			   }
			   break;
			
			case 2:
				if(dragView.getTag().equals("arrowUpRight"))
				   {
					  
					   dropImageAnimation(imageView, true);
					   subpolarlowRegionUp.setEnabled(false);
				   }
				else
				{
					  
					   dropImageAnimation(imageView, false);
				}
				break;
				
			case 3: 
				if(dragView.getTag().equals("arrowDownLeft"))
				   {
					  
					   dropImageAnimation(imageView, true);
					   tropicalhighRegionUp.setEnabled(false);
				   }
			    else
				{
					  
					   dropImageAnimation(imageView, false);
					  
					   
				}
				break;
			case 4:
				if(dragView.getTag().equals("arrowUpLeft"))
				   {
					   
					   dropImageAnimation(imageView, true);
					   equatoriallowRegion.setEnabled(false);
				      
				   }
					else
					{
						 
						   dropImageAnimation(imageView, false);
						
					}
				break;
		   case 5:
		        if(dragView.getTag().equals("arrowDownRight"))
				   {
					   
					   dropImageAnimation(imageView, true);
					   tropicalhighRegionBot.setEnabled(false);
				      
				   }
					else
					{
						 
						   dropImageAnimation(imageView, false);
						
					}
				break;
			case 6:
				if(dragView.getTag().equals("arrowUpLeft"))
				   {
					  
					   dropImageAnimation(imageView, true);
					   subpolarhighRegionBottom.setEnabled(false);
				       
				   }
					else
					{
						 
						   dropImageAnimation(imageView, false);
					}
				break;
			default:
				break;
			}
			
	}
	
	
	public void dropImageAnimation(final ImageView image,boolean correct)
	{
		// The arrows are disabled at once and re-enabled only from a delayed step, so no new drag
		// can start while feedback plays.
		disableEnable(true);
		image.setVisibility(View.VISIBLE);
		if(correct)
		{
			// Correct path: arrow_01 now; after 500, arrow_02 plus the positive sound; after 1000,
			// back to arrow_01 with the arrows re-enabled. The image stays visible and keeps its
			// flips.
			image.setBackground(new BitmapDrawable(
						this.getResources(), MediaHelper.loadImage("arrow_01")));
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					image.setBackground(new BitmapDrawable(CustomView_t2_03b.this
							.getResources(), MediaHelper
							.loadImage("arrow_02")));
					MediaHelper.playAudio("cbse_g07_s02_l08_positive_sfx");

				}
			}, 500);
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					image.setBackground(new BitmapDrawable(CustomView_t2_03b.this
							.getResources(), MediaHelper
							.loadImage("arrow_01")));
					disableEnable(false);
				}
			}, 1000);
			// Counted immediately, not in a delayed step, so endDrag sees it on this same drop.
			count++;
			
		}
		else
		{
			// Wrong path: arrow_01 after 500; after 1000, arrow_03 with the shake and the negative
			// sound; after 1500, the fade starts, the image is hidden and the arrows are
			// re-enabled. After 2000, scale is reset to 1, so the next drop on this image starts
			// unflipped.
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					image.setBackground(new BitmapDrawable(CustomView_t2_03b.this
							.getResources(), MediaHelper
							.loadImage("arrow_01")));
				}
			}, 500);
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					image.setBackground(new BitmapDrawable(CustomView_t2_03b.this
							.getResources(), MediaHelper
							.loadImage("arrow_03")));
				    image.startAnimation(shake);
				    MediaHelper.playAudio("cbse_g07_s02_l08_negative_sfx");
				}
			}, 1000);
			
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					 viewAnimation.alphaAnimation(image, 1.0f, 0.0f, 500, 0);
					    image.setVisibility(View.INVISIBLE);
					    disableEnable(false);
				}
			}, 1500);
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					image.setScaleX(1.0f);
		    		image.setScaleY(1.0f);
				}
			}, 2000);
			
		}
	}
	public void endDrag()
	{
		// Fires only on the drop that makes count exactly 6, which six correct drops reach.
		if(count==6)
		 {
			 // The text is made visible before its fade from 0 to 1 starts. The arrow bar is
			 // hidden, so its invisible arrows take no further long presses.
			 welldoneText.setVisibility(View.VISIBLE);
			 dragArrowParent.setVisibility(View.INVISIBLE);
			 viewAnimation.alphaAnimation(welldoneText, 0.0f, 1.0f, 500, 500);
			 // The well-done audio plays after a 2000 delay, independent of the fade.
			 postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						MediaHelper.playAudio("cbse_g07_s02_l08_welldone");
					}
				}, 2000);
		 }
	}
}
