/*
 * Drives a two-round leaf and iodine demonstration from taps on the scissor and iodine bottle
 * views, using the shared one-element clickCount array as its step counter. onClick increments
 * clickCount[0] and passes control to calliodineTest or iodineTest, which branch on the new value:
 * calliodineTest reveals and arms the bottle when it is 1 or 3, and iodineTest plays the staining
 * sequence, choosing its narration by whether it is 2. Later view changes are posted through
 * msView.postThreadDelayed, so each method returns at once and the scene updates in order of the
 * delay values. When the count is 2, the sequence ends by arming the room plant with this class's
 * LongTouchListener.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc08;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class ClickListener implements OnClickListener{
	public RelativeLayout rootContainer;
	public MSView msView;
	public Context context;
	/**
	 * clickCount[0] is the step counter read and bumped here. Both arrays are one-element holders
	 * passed by reference to longTouch, so every holder sees the same counts. dragCountt is only
	 * passed on.
	 */
	public int clickCount[];
	public int dragCountt[];
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Built with the same arrays, and attached as the long-click handler of dragPotplantRoom once
	 * the count-2 narration has been dismissed.
	 */
	public LongTouchListener longTouch;

	public ClickListener(Context context, MSView msView, RelativeLayout rootContainer, int clickCount[],int dragCountt[]) {
		super();
		this.rootContainer = rootContainer;
		this.msView = msView;
		this.context = context;
		this.clickCount = clickCount;
		this.dragCountt =dragCountt;
		longTouch = new LongTouchListener(context, msView, rootContainer, clickCount,dragCountt);
	}
	/**
	 * Called from onClick right after a scissor tap has bumped the count. At 1 it swaps the
	 * narration, shows the bottle and gates it behind the instruction overlay. At 3 it re-arms the
	 * bottle at once with a new image. Any other value changes nothing.
	 */
	public void calliodineTest(){
		if (clickCount[0] == 1) {

			viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.bottomText), 1.0f, 0.0f, 200, 2000);
			// The text swap and bottle reveal run later, after the fade-out queued above. The
			// runnable also hides and disables dragPotplant1 and the scissor.
			msView.postThreadDelayed(new Runnable() {
			
				@Override
				public void run() {
					TextView bottomText_line = (TextView) rootContainer.findViewById(R.id.bottomText);
					bottomText_line.setText(" Perform an iodine test to detect the presence of starch in the leaves.");
					viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.bottomText), 0.0f, 1.0f, 200, 100);
					 viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.iodineBottleClick), 0.0f, 1.0f, 500, 100);
					 viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.iodineText), 0.0f, 1.0f, 500, 100);
					 viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.scissor), 1.0f, 0.0f, 500, 100);
					 rootContainer.findViewById(R.id.dragPotplant1).setVisibility(View.GONE);
					 rootContainer.findViewById(R.id.dragPotplant1).setEnabled(false);
					 rootContainer.findViewById(R.id.scissor).setVisibility(View.GONE);
					 rootContainer.findViewById(R.id.scissor).setClickable(false);
					
				}
			
			}, 2200);
			// The overlay and its right-side hint appear now. The bottle gets its click listener
			// only from the overlay tap below.
			viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.instructionOverlay), 0.0f, 1.0f, 500, 3000);
			 rootContainer.findViewById(R.id.iodineTextRightimg).setVisibility(View.VISIBLE);
			 rootContainer.findViewById(R.id.iodineTextRight).setVisibility(View.VISIBLE);
				rootContainer.findViewById(R.id.instructionOverlay).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 rootContainer.findViewById(R.id.instructionOverlay).clearAnimation();
					 rootContainer.findViewById(R.id.instructionOverlay).setVisibility(View.GONE);
					 rootContainer.findViewById(R.id.instructionOverlay).setClickable(false);
					 rootContainer.findViewById(R.id.iodineTextRightimg).setVisibility(View.INVISIBLE);
					 rootContainer.findViewById(R.id.iodineTextRight).setVisibility(View.INVISIBLE);
					// ClickListener.this is needed because a plain this here would be the
					// anonymous overlay listener. The bottle's next tap then lands in onClick.
					rootContainer.findViewById(R.id.iodineBottleClick).setOnClickListener(ClickListener.this);
					
				}
			});
		
		} else if (clickCount[0] == 3) {
			viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.scissor), 1.0f, 0.0f, 500, 2000);
			rootContainer.findViewById(R.id.scissor).clearAnimation();
			rootContainer.findViewById(R.id.scissor).setVisibility(View.GONE);
			rootContainer.findViewById(R.id.scissor).setClickable(false);
			rootContainer.findViewById(R.id.iodineBottleClick).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_5a_iodine01a")));
			viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.iodineBottleClick), 0.0f, 1.0f, 500, 1500);
			viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.iodineText), 0.0f, 1.0f, 500, 100);
			// Re-enabling is required because the previous bottle tap disabled it in onClick.
			rootContainer.findViewById(R.id.iodineBottleClick).setEnabled(true);
			 rootContainer.findViewById(R.id.iodineBottleClick).setOnClickListener(this);
		}
	
		
	}
	/**
	 * Called from onClick after a bottle tap has bumped the count and disabled the bottle. It
	 * fades in both bottles and drops, and cross-fades each leaf to its dropped version. It then
	 * runs a timed narration: the first text at 3500, a fade-out at 10000, and the second text at
	 * 10600. Only a count of 2 at call time also schedules the teardown at 16000 and the prompt at
	 * 17000.
	 */
	public void iodineTest(){
		 
		viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.iodineBottleRoom), 0.0f, 1.0f, 500, 200);
		viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.iodineBottleSun), 0.0f, 1.0f, 500, 200);
		msView.postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				 rootContainer.findViewById(R.id.iodineBottleClick).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_5a_iodine01c")));
			}
		}, 700);
		viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.iodinedropSun), 0.0f, 1.0f, 500, 1500);
		viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.iodinedropRoom), 0.0f, 1.0f, 500, 1500);
		
		viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.leafInSun), 1.0f, 0.0f, 1000, 2000);
		viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.leafInSunDrop), 0.0f, 1.0f, 1000, 2000);
		viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.leafInRoom), 1.0f, 0.0f, 1000, 2000);
		viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.leafInRoomDrop), 0.0f, 1.0f, 1000, 2000);
		viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.bottomText), 1.0f, 0.0f, 500, 3000);
		msView.postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				// The count is read when the runnable runs, not when it was posted.
				int clickCount1=clickCount[0];
				TextView bottomText_line = (TextView) rootContainer.findViewById(R.id.bottomText);
				// A value of 2 gives the dark-leaf text. Any other value, such as 4 after a second
				// scissor and bottle tap, gives the closing text.
				if(clickCount1 == 2){
					bottomText_line.setText("The leaf which was kept in the dark changes to brown which shows there is no starch present and photosynthesis has not taken place.");
				}
				else{
					bottomText_line.setText("Now the plant will show the presence of starch in its leaves.");
				}
				viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.bottomText), 0.0f, 1.0f, 500, 100);
				
			}
		}, 3500);
		msView.postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.bottomText), 1.0f, 0.0f, 500, 100);

			}
		}, 10000);
		
		
		msView.postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				int clickCount1 = clickCount[0];

				TextView bottomText1_line = (TextView) rootContainer.findViewById(R.id.bottomText);
				if (clickCount1 == 2) {
					bottomText1_line.setText(" On the other hand, the leaf which was kept in the sunlight develops a blue-black colour which shows the presence of starch.");
				}else{
					bottomText1_line.setText("This concludes that all the plants can carry out photosynthesis only if kept in the sunlight.");
				}

				viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.bottomText), 0.0f, 1.0f, 500, 100);

			}
		}, 10600);
		// Unlike the runnables, this check reads the count when iodineTest is called.
		if (clickCount[0] == 2) {
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					// Fades out and then hides the text, leaf layer, tint and each iodine and
					// dropped-leaf view, clearing the scene for the prompt posted at 17000.
					viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.bottomText), 1.0f, 0.0f, 500, 100);
					viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.potAlphatint), 1.0f, 0.0f, 500, 100);
					viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.LeavesLay), 1.0f, 0.0f, 500, 100);
					rootContainer.findViewById(R.id.bottomText).clearAnimation();
					rootContainer.findViewById(R.id.potAlphatint).clearAnimation();
					rootContainer.findViewById(R.id.LeavesLay).clearAnimation();
					rootContainer.findViewById(R.id.bottomText).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.potAlphatint).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.LeavesLay).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.iodineBottleRoom).clearAnimation();
					rootContainer.findViewById(R.id.iodineBottleSun).clearAnimation();
					rootContainer.findViewById(R.id.iodinedropRoom).clearAnimation();
					rootContainer.findViewById(R.id.iodinedropSun).clearAnimation();
					rootContainer.findViewById(R.id.leafInRoomDrop).clearAnimation();
					rootContainer.findViewById(R.id.leafInSunDrop).clearAnimation();
					rootContainer.findViewById(R.id.iodineBottleRoom).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.iodineBottleSun).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.iodinedropRoom).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.iodinedropSun).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.leafInRoomDrop).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.leafInSunDrop).setVisibility(View.GONE);

				}
			}, 16000);
		

			msView.postThreadDelayed(new Runnable() {
		
			@Override
			public void run() {

					TextView bottomText1_line = (TextView) rootContainer.findViewById(R.id.bottomText);
					
					bottomText1_line.setText("Now, put the plant which was earlier kept in the dark, in sunlight for another 3 days.");

				
				viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.bottomText), 0.0f, 1.0f, 500, 100);
				// The prompt reuses the instruction overlay. Tapping it is what arms the room
				// plant, as the overlay in calliodineTest does for the bottle.
				viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.instructionOverlay), 0.0f, 1.0f, 500, 100);
				rootContainer.findViewById(R.id.dragTextRoomImg).setVisibility(View.VISIBLE);
				rootContainer.findViewById(R.id.dragTextRoom).setVisibility(View.VISIBLE);
				rootContainer.findViewById(R.id.iodineBottleClick).clearAnimation();
				rootContainer.findViewById(R.id.iodineBottleClick).setVisibility(View.GONE);
				// The bottle is hidden and stays disabled. Only the count-3 branch of
				// calliodineTest enables it again.
				rootContainer.findViewById(R.id.iodineBottleClick).setEnabled(false);
				rootContainer.findViewById(R.id.iodineText).clearAnimation();
				rootContainer.findViewById(R.id.iodineText).setVisibility(View.GONE);
				rootContainer.findViewById(R.id.instructionOverlay).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						rootContainer.findViewById(R.id.dragPotplantRoom).clearAnimation();
						rootContainer.findViewById(R.id.instructionOverlay).clearAnimation();
						// Long-press on the room plant is attached only after this tap. longTouch
						// holds the same count arrays.
						rootContainer.findViewById(R.id.dragPotplantRoom).setOnLongClickListener(longTouch);
						rootContainer.findViewById(R.id.instructionOverlay).setVisibility(View.GONE);
						rootContainer.findViewById(R.id.instructionOverlay).setClickable(false);
						
					}
				});
				
				
			}
		}, 17000);
		}

}


	


	/**
	 * Dispatches on the tapped view's id. Both cases increment clickCount[0] before handing off,
	 * because the called methods branch on the updated value. Other ids are ignored.
	 */
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.scissor:
				clickCount[0]++;
				   // LeavesLay is shown again and its animation cleared, since the count-2
				   // teardown left it GONE.
				   rootContainer.findViewById(R.id.LeavesLay).clearAnimation();
				   rootContainer.findViewById(R.id.LeavesLay).setVisibility(View.VISIBLE);
				   rootContainer.findViewById(R.id.scissor).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_5a_pluck02")));
				   viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.potAlphatint), 0.0f, 1.0f, 500, 200);
					// At 3 the room leaf and its dropped version get new images before the leaves
					// fade in below. At 1 they keep what they had.
					if(clickCount[0] == 3){
						
						rootContainer.findViewById(R.id.leafInRoom).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_5a_leaf01a")));
						rootContainer.findViewById(R.id.leafInRoomDrop).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_5a_leaf01b")));
					}
					rootContainer.findViewById(R.id.leafInSun).setVisibility(View.VISIBLE);
					rootContainer.findViewById(R.id.leafInRoom).setVisibility(View.VISIBLE);;
					viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.leafInSun), 0.0f, 1.0f, 500, 200);
					viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.leafInRoom), 0.0f, 1.0f, 500, 200);
					calliodineTest();
								
			break;
		case R.id.iodineBottleClick:
			
			clickCount[0]++;
			rootContainer.findViewById(R.id.iodineBottleClick).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_5a_iodine01b")));
			// Disabling stops further taps from bumping the count while the timed sequence runs.
			// The count-3 branch of calliodineTest re-enables it.
			rootContainer.findViewById(R.id.iodineBottleClick).setEnabled(false);
			iodineTest();
			

			
		
			
			break;
		default:
			break;
		}
		
		
	}
}
