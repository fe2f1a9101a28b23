/*
 * Runs a drag-and-drop sorting screen where sixteen item images are dragged onto one of two drop
 * areas. The constructor inflates the layout, looks up the views and starts an intro clip; only
 * when that clip completes are touch listeners attached to the items and drag listeners to the
 * layout and both drop areas. A touch stores the item in the shared dragView field and starts a
 * platform drag, and MyDragListener1 reads that field to hide, restore or accept the item. Each
 * correct drop sets that item's count field to 1, and once all sixteen are set the view is
 * replaced by the next screen after 1500 ms.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l15.t02.sc09;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView_t1_2_1a extends MSView {
	public Context context;
	public RelativeLayout rootContainer;
	/**
	 * dragView is written by MyTouchListener1 on every touch and read by MyDragListener1, so it
	 * always refers to the most recently touched item.
	 */
	public ImageView dragView, tire,polythenebags,egg,cotton,can,bag,mobile,plasticCan,foil,bottle,metal,leaves,wood,animalwaste,apple,banana,biodroparea,bluedustbin,greendustbin,nonbiodroparea;
	/**
	 * Filled from the display metrics in loadContainer, in pixels.
	 */
	public int windowwidth, windowheight;
	public RelativeLayout re_Layout;
	/**
	 * The count fields work as 0/1 flags: the drag listener only ever sets them to 1, so a correct
	 * drop cannot be undone within this screen.
	 */
	public int x_move, y_move,tireCount,polyCount,eggCount,cottonCount,canCount,bagCount,mobileCount,plasCanCount,foilCount,bottleCount,metalCount,leavesCount,woodCount,animwasteCount,appleCount,bananaCount;

	public CustomView_t1_2_1a(Context context) {
		super(context);
		this.context = context;

		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added to this view, so all later findViewById calls
		// search the inflated layout.
		rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g10_s10_t1_4_1a, null);
		addView(rootContainer);

		// Must run before playAudio, because its completion listener dereferences the item and
		// drop-area fields this call fills; otherwise it would throw a NullPointerException.
		loadContainer();

		playAudio("cbse_g10_s02_l15_sc1_2_1a");
		// When the screen is destroyed, view resources are disposed and the main player is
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
	 * Runs two alpha animations together in a non-shared set. For the calls below (50, 0, 0, 100,
	 * 100), anim1 fades 0.5 to 1.0 over 100 ms, and the SpriteHelper animation gets 150
	 * (startOffset plus offsetDuration), a 100 ms duration and a 50 ms start offset.
	 */
	public static void blinkEffect(View view, int startOffset, final int offset1,
			final int offset2, int duration, final int offsetDuration) {

		AlphaAnimation anim1 = new AlphaAnimation(0.5f, 1.0f);
		anim1.setDuration(duration);

		Animation alphaAnim = SpriteHelper.alphaAnimate(anim1, startOffset + offsetDuration,
				1.0f, 0.5f);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(startOffset);

		// false means each animation keeps its own interpolator instead of one shared by the set.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(alphaAnim);
		set.addAnimation(anim1);

		view.startAnimation(set);
	}

	private void loadContainer() {
		biodroparea = (ImageView) this.findViewById(R.id.biodroparea);
		nonbiodroparea = (ImageView) this
				.findViewById(R.id.nonbiodroparea);
		re_Layout = (RelativeLayout) this.findViewById(R.id.re_Layout);
		tire = (ImageView) this.findViewById(R.id.tire);		
		polythenebags = (ImageView) this.findViewById(R.id.polythenebags);
		egg = (ImageView) this.findViewById(R.id.egg);
		plasticCan = (ImageView) this
				.findViewById(R.id.plasticCan);
		foil = (ImageView) this
				.findViewById(R.id.foil);		
		bottle = (ImageView) this
				.findViewById(R.id.bottle);
		banana = (ImageView) this
				.findViewById(R.id.banana);
		apple = (ImageView) this
				.findViewById(R.id.apple);		
		animalwaste = (ImageView) this
				.findViewById(R.id.animalwaste);
		wood = (ImageView) this
				.findViewById(R.id.wood);
		leaves = (ImageView) this
				.findViewById(R.id.leaves);		
		mobile = (ImageView) this
				.findViewById(R.id.mobile);
		bag = (ImageView) this
				.findViewById(R.id.bag);
		can = (ImageView) this
				.findViewById(R.id.can);		
		cotton = (ImageView) this
				.findViewById(R.id.cotton);
		metal = (ImageView) this
				.findViewById(R.id.metal);		
		greendustbin = (ImageView) this
				.findViewById(R.id.greendustbin);		
		bluedustbin = (ImageView) this
				.findViewById(R.id.bluedustbin);
		DisplayMetrics displaymetrics = context.getResources()
				.getDisplayMetrics();
		windowwidth = displaymetrics.widthPixels;
		windowheight = displaymetrics.heightPixels;

	}

	public void playAudio(String audioName) {

		// Until this fires, no item has a touch listener, so nothing can be dragged while the
		// intro plays.
		MediaPlayer.OnCompletionListener myAudioCompleteListener = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Dragging is enabled only once the intro audio has finished
				tire.setOnTouchListener(new MyTouchListener1());
				metal.setOnTouchListener(new MyTouchListener1());
				polythenebags.setOnTouchListener(new MyTouchListener1());				
				cotton.setOnTouchListener(new MyTouchListener1());				
				can.setOnTouchListener(new MyTouchListener1());
				bag.setOnTouchListener(new MyTouchListener1());				
				mobile.setOnTouchListener(new MyTouchListener1());				
				leaves.setOnTouchListener(new MyTouchListener1());				
				wood.setOnTouchListener(new MyTouchListener1());				
				animalwaste.setOnTouchListener(new MyTouchListener1());				
				apple.setOnTouchListener(new MyTouchListener1());				
				banana.setOnTouchListener(new MyTouchListener1());				
				bottle.setOnTouchListener(new MyTouchListener1());				
				foil.setOnTouchListener(new MyTouchListener1());				
				plasticCan.setOnTouchListener(new MyTouchListener1());				
				egg.setOnTouchListener(new MyTouchListener1());				
				// The surrounding layout also listens, so a drop outside both areas still reaches
				// the restore branch in onDrag.
				re_Layout.setOnDragListener(new MyDragListener1());
				biodroparea.setOnDragListener(new MyDragListener1());
				nonbiodroparea.setOnDragListener(new MyDragListener1());

			}
		};
		MediaHelper.playMusic(audioName, myAudioCompleteListener);

	}

	/**
	 * The private constructor means only this class creates instances.
	 */
	public class MyTouchListener1 implements View.OnTouchListener {
		public int[] gap = new int[2];
		public float x = 0, y = 0;

		private MyTouchListener1() {}

		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {

			// Any view given this listener must be an ImageView, or the cast throws.
			dragView = (ImageView) view;

			// The touched view is passed as the drag's local state with an empty plain-text clip.
			// Returning false leaves the touch event unconsumed, so the view's own handling still
			// runs.
			ViewHelper.startDragWithShadow(view,
					ClipData.newPlainText("", ""), view, 0);

			return false;

		}
	}

	public class MyDragListener1 implements View.OnDragListener {

		private MyDragListener1() {}

		@Override
		public boolean onDrag(View v, DragEvent event) {

			int action = event.getAction();
			switch (action) {
			// DRAG_STARTED has no break and falls into DRAG_ENTERED. Each listening view therefore
			// hides the item as soon as a drag begins, and again on every entry.
			case DragEvent.ACTION_DRAG_STARTED:

			case DragEvent.ACTION_DRAG_ENTERED:

				dragView.setVisibility(View.INVISIBLE);
				break;
			// The negative effect plays on every drop; a matching branch below then also plays the
			// positive one.
			case DragEvent.ACTION_DROP:
				MediaHelper.playAudio("cbse_g10_s02_l15_negative_sfx");

				// Each branch checks the target view by identity and the item by resource id. For
				// example, banana dropped on biodroparea hides banana, blinks greendustbin and
				// sets bananaCount to 1. The same banana dropped on nonbiodroparea matches no
				// branch and falls to the restore branch.
				if (v == biodroparea && dragView.getId() == R.id.banana ) {					
					banana.setVisibility(View.INVISIBLE);
					MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
					blinkEffect(greendustbin, 50, 0, 0, 100, 100);
					bananaCount = 1;
				} else if (v == biodroparea && dragView.getId() == R.id.egg ) {					
					egg.setVisibility(View.INVISIBLE);
					MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
					blinkEffect(greendustbin, 50, 0, 0, 100, 100);
					eggCount = 1;
				} else if (v == biodroparea && dragView.getId() == R.id.cotton ) {					
					cotton.setVisibility(View.INVISIBLE);
					MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
					blinkEffect(greendustbin, 50, 0, 0, 100, 100);
					cottonCount = 1;
				} else if (v == biodroparea && dragView.getId() == R.id.animalwaste ) {					
					animalwaste.setVisibility(View.INVISIBLE);
					MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
					blinkEffect(greendustbin, 50, 0, 0, 100, 100);
					animwasteCount = 1;
				}
				else if (v == biodroparea && dragView.getId() == R.id.leaves ) {					
					leaves.setVisibility(View.INVISIBLE);
					MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
					blinkEffect(greendustbin, 50, 0, 0, 100, 100);
					leavesCount = 1;
				}
				else if (v == biodroparea && dragView.getId() == R.id.wood ) {					
					wood.setVisibility(View.INVISIBLE);
					MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
					blinkEffect(greendustbin, 50, 0, 0, 100, 100);
					woodCount = 1;
				} else if (v == biodroparea && dragView.getId() == R.id.bag ) {					
					bag.setVisibility(View.INVISIBLE);
					MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
					blinkEffect(greendustbin, 50, 0, 0, 100, 100);
					bagCount = 1;
				} else if (v == biodroparea && dragView.getId() == R.id.apple ) {					
					apple.setVisibility(View.INVISIBLE);
					MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
					blinkEffect(greendustbin, 50, 0, 0, 100, 100);
					appleCount = 1;
				}
				else if (v == nonbiodroparea && dragView.getId() == R.id.tire ) {					
					tire.setVisibility(View.INVISIBLE);
					MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
					blinkEffect(bluedustbin, 50, 0, 0, 100, 100);
					tireCount = 1;
					} else if (v == nonbiodroparea && dragView.getId() == R.id.mobile ) {					
						mobile.setVisibility(View.INVISIBLE);
						MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
						blinkEffect(bluedustbin, 50, 0, 0, 100, 100);
						mobileCount = 1;
					} else if (v == nonbiodroparea && dragView.getId() == R.id.polythenebags ) {					
						polythenebags.setVisibility(View.INVISIBLE);
						MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
						blinkEffect(bluedustbin, 50, 0, 0, 100, 100);
						polyCount = 1;
						
					} else if (v == nonbiodroparea && dragView.getId() == R.id.bottle ) {					
						bottle.setVisibility(View.INVISIBLE);
						MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
						blinkEffect(bluedustbin, 50, 0, 0, 100, 100);
						bottleCount = 1;			
					} else if (v == nonbiodroparea && dragView.getId() == R.id.can ) {					
						can.setVisibility(View.INVISIBLE);
						MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
						blinkEffect(bluedustbin, 50, 0, 0, 100, 100);
						canCount = 1;					
					} else if (v == nonbiodroparea && dragView.getId() == R.id.plasticCan ) {					
						plasticCan.setVisibility(View.INVISIBLE);
						MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
						blinkEffect(bluedustbin, 50, 0, 0, 100, 100);
						plasCanCount = 1;						
					} else if (v == nonbiodroparea && dragView.getId() == R.id.foil ) {					
						foil.setVisibility(View.INVISIBLE);
						MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
						blinkEffect(bluedustbin, 50, 0, 0, 100, 100);
						foilCount = 1;
						
					}else if (v == nonbiodroparea && dragView.getId() == R.id.metal ) {					
						metal.setVisibility(View.INVISIBLE);
						MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
						blinkEffect(bluedustbin, 50, 0, 0, 100, 100);
						metalCount = 1;					
					} else if(v== re_Layout || v==nonbiodroparea ||v==biodroparea){
						// Wrong bin or no bin: show the item again
						dragView.setVisibility(View.VISIBLE);
					}					
					// All items sorted: move on to the next screen
					if (tireCount==1 && polyCount==1 && eggCount==1 && plasCanCount==1 && foilCount==1
							&& bottleCount==1 && bananaCount==1 && appleCount==1 && animwasteCount==1 && leavesCount==1
							&& woodCount==1 && mobileCount==1 && bagCount==1 && canCount==1 && 
							cottonCount==1 && metalCount==1) {
						MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
						// The next screen is built as soon as the last flag is set. The context
						// must be a ScreenBrowseActivity, or this cast throws.
						final View nextView = new ViewGeneratorNext().getView((ScreenBrowseActivity)context);
						// The screen swap waits 1500 ms after the final drop, then removes every
						// child, including rootContainer, before adding the new screen.
						postThreadDelayed(new Runnable() {

							@Override
							public void run() {
								CustomView_t1_2_1a.this.removeAllViews();
								{
									CustomView_t1_2_1a.this.addView(nextView);
								}
							}
						}, 1500);

					}

					break;

				// Leaving a listening view shows the item again; ENTERED on the next view hides
				// it. This is the last case, so the missing break has no effect.
				case DragEvent.ACTION_DRAG_EXITED:
					dragView.setVisibility(View.VISIBLE);

				}
					
			// Returning true for every event, DRAG_STARTED included, keeps all three views
			// receiving events for the whole drag and marks each drop as accepted.
			return true;
		}

	}


}
