/*
 * Runs an Android drag-and-drop exercise in which four items in a bottom panel are matched to four
 * image regions, each region having a tappable label and an answer image. The constructor inflates
 * the layout, loads bitmaps through MediaHelper, wires the touch and drag listeners, and posts a
 * Runnable on handlerLeft that reveals the scene one step at a time. Touching an item sets one
 * pending flag and starts a system drag. When the item is dropped on a region, onDrag reads that
 * flag; a match reveals the region's answer image, plays a WellDone clip and sets the item's
 * placed flag. Labels and answer images open info panels guarded by open-state flags, and
 * hideAndshow uses the placed flags to keep answer images in step with those panels. All audio
 * goes through setAudioHandler, which cancels any pending clip and plays the new one after 800 ms.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc08;

import android.annotation.TargetApi;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as the drag listener for the four regions and as the touch listener for the four labels and
 * four answer images. The four draggable items get a separate touch listener built in the
 * constructor.
 */
public class CustomView extends RelativeLayout implements
View.OnDragListener, View.OnTouchListener{

	/**
	 * Step counter for the intro sequence. It starts at 1, is raised after each step, and the
	 * sequence ends once it passes 7.
	 */
	public int index = 1;
	/**
	 * Main-thread handler for delayed audio. audioThread holds the single pending clip, so
	 * setAudioHandler and the screen-destroy listeners can cancel it.
	 */
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	/**
	 * Gate for both touch listeners: while it is false, touches change nothing. In the code shown,
	 * the only assignment is in the audio completion callback, and it sets the value to true.
	 */
	public boolean Active = true;

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Screen size in pixels, read once from the display metrics and used as upper bounds for the
	 * drag move coordinates.
	 */
	public int windowwidth,windowheight;

	public TextView houseWaste,houseWasteSolBack;
	public TextView industryWasteSolBack,industryWaste;
	public TextView bathWaste,bathWasteSolBack;
	public TextView farmingWasteSolBack,farmingWaste;
	public RelativeLayout houseWasteTextBack,industryWasteTextBack;
	public RelativeLayout bathWasteTextBack,farmingWasteTextBack,bottomView;
	public ImageView houseWasteSol,industryWasteSol;
	public ImageView bathWasteSol,farmingWasteSol;
	public TextView houseWasteText,industryWasteText;
	public TextView bathWasteText1,farmingWasteText1;
	public TextView bathWasteText2,farmingWasteText2;
	public ImageView chemical,broadcasting,deweeding,domestic;
	/**
	 * Shared label animations built in the constructor. farmingWaste builds its own local
	 * animation named tAnimationUp3 instead of using this field.
	 */
	public TranslateAnimation tAnimationUp,tAnimationUp2,tAnimationUp3,tAnimationDown;
	public Animation slidedown;
	public TextView heading,effectsHeading,effects;
	public TextView pollutantsHeading,pollutants;

	public RelativeLayout backgroundImage;
	public RelativeLayout industryRegion;
	public RelativeLayout farmingRegion;
	public RelativeLayout domesticRegion;
	public RelativeLayout bathingRegion;

	public float m_posX; public float m_posY;
	public int x_move, y_move;
	private float originalX = 0.0F;
	private float originalY = 0.0F;

	/**
	 * Schedules the intro steps. The second screen-destroy listener removes its callbacks first
	 * and then sets it to null.
	 */
	public Handler handlerLeft;
	/**
	 * Used only as a Runnable. It is posted to handlerLeft and never started as a thread, so every
	 * step runs on the thread that created handlerLeft.
	 */
	public Thread animationThread = null;


	/**
	 * The annotation matches View.setBackground, which this constructor calls many times and which
	 * needs API level 16.
	 */
	@TargetApi(16)
	public CustomView(final Context context) {
		super(context);
		this.context = context;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the screen layout and adds it as this view's child. Every later findViewById
		// runs against rootContainer, so the ids must exist in that layout.
		this.rootContainer = (RelativeLayout) this.mInflater.inflate(R.layout.cbse_g08_s02_l18_t02_sc08, null);
		this.addView(rootContainer);
		// Queues the intro narration; setAudioHandler starts it 800 ms later.
		setAudioHandler("cbse_g08_s02_l18_t02_f08");

		// Width and height are in pixels. The drag listener caps its raw move coordinates at these
		// values.
		DisplayMetrics dimension = context.getResources().getDisplayMetrics();
		windowwidth = dimension.widthPixels;
		windowheight = dimension.heightPixels;

		backgroundImage = (RelativeLayout) rootContainer.findViewById(R.id.backgroundImage);
		industryRegion = (RelativeLayout) rootContainer.findViewById(R.id.indWasteRegion);
		farmingRegion = (RelativeLayout) rootContainer.findViewById(R.id.farmingWasteRegion);
		domesticRegion = (RelativeLayout) rootContainer.findViewById(R.id.houseWasteRegion);
		bathingRegion = (RelativeLayout) rootContainer.findViewById(R.id.bathingWasteRegion);

		houseWaste = (TextView) rootContainer.findViewById(R.id.houseWaste);
		industryWaste= (TextView) rootContainer.findViewById(R.id.indWaste);
		bathWaste= (TextView) rootContainer.findViewById(R.id.bathingWaste);
		farmingWaste= (TextView) rootContainer.findViewById(R.id.farmingWaste);
		houseWasteTextBack=(RelativeLayout) rootContainer.findViewById(R.id.houseWasteTextBack);
		industryWasteTextBack=(RelativeLayout) rootContainer.findViewById(R.id.indWasteTextBack);
		bathWasteTextBack=(RelativeLayout) rootContainer.findViewById(R.id.bathingWasteTextBack);
		farmingWasteTextBack=(RelativeLayout) rootContainer.findViewById(R.id.farmingWasteTextBack);
		houseWasteText= (TextView) rootContainer.findViewById(R.id.houseWasteText);
		industryWasteText= (TextView) rootContainer.findViewById(R.id.indWasteText);
		bathWasteText1= (TextView) rootContainer.findViewById(R.id.bathingWasteText1);
		farmingWasteText1= (TextView) rootContainer.findViewById(R.id.farmingWasteText1);
		bathWasteText2=(TextView) rootContainer.findViewById(R.id.bathingWasteText2);
		farmingWasteText2=(TextView) rootContainer.findViewById(R.id.farmingWasteText2);
		// Label texts are set from string resources here rather than being taken from the layout.
		houseWasteText.setText(R.string.houseWaste);
		industryWasteText.setText(R.string.indWaste);
		bathWasteText1.setText(R.string.bathingWasteText1);
		farmingWasteText1.setText(R.string.farmingWasteText1);
		bathWasteText2.setText(R.string.bathingWasteText2);
		farmingWasteText2.setText(R.string.farmingWasteText2);
		houseWasteSol=(ImageView) rootContainer.findViewById(R.id.houseWasteSol);
		industryWasteSol=(ImageView) rootContainer.findViewById(R.id.indWasteSol);
		bathWasteSol=(ImageView) rootContainer.findViewById(R.id.bathingWasteSol);
		farmingWasteSol=(ImageView) rootContainer.findViewById(R.id.farmingWasteSol);

		houseWasteSolBack= (TextView) rootContainer.findViewById(R.id.houseWasteSolBack);
		industryWasteSolBack= (TextView) rootContainer.findViewById(R.id.indWasteSolBack);
		bathWasteSolBack= (TextView) rootContainer.findViewById(R.id.bathingWasteSolBack);
		farmingWasteSolBack=(TextView) rootContainer.findViewById(R.id.farmingWasteSolBack);
		
		

		// Setting Background Image for all views

		chemical = (ImageView) rootContainer.findViewById(R.id.chemical);
		broadcasting = (ImageView) rootContainer.findViewById(R.id.broadcast);
		deweeding = (ImageView) rootContainer.findViewById(R.id.deweeding);
		domestic = (ImageView) rootContainer.findViewById(R.id.domestic);

		// Each answer image and draggable item gets a MediaHelper bitmap wrapped in a
		// BitmapDrawable, and the background uses the JPEG loader. A correct drop in onDrag
		// replaces an item's bitmap with its placed version.
		houseWasteSol.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_12")));
		industryWasteSol.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_10")));
		bathWasteSol.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_13")));
		farmingWasteSol.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_11")));


		chemical.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_02")));
		broadcasting.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_03")));
		deweeding.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_04")));
		domestic.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_05")));
		backgroundImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t2_08_01")));

		// Only the four regions get a drag listener, so onDrag sees drops on these views and no
		// others.
		industryRegion.setOnDragListener(this);
		farmingRegion.setOnDragListener(this);
		domesticRegion.setOnDragListener(this);
		bathingRegion.setOnDragListener(this);

		// Labels and answer images share this class's onTouch, which picks the action by view id.
		houseWaste.setOnTouchListener(this);
		industryWaste.setOnTouchListener(this);
		bathWaste.setOnTouchListener(this);
		farmingWaste.setOnTouchListener(this);
		houseWasteSol.setOnTouchListener(this);
		industryWasteSol.setOnTouchListener(this);
		bathWasteSol.setOnTouchListener(this);
		farmingWasteSol.setOnTouchListener(this);

		bottomView=(RelativeLayout) rootContainer.findViewById(R.id.bottomView);

		// Any touch on the bottom panel toggles it up or down through bottomView(). Returning
		// false leaves the event unconsumed.
		bottomView.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				bottomView();

				return false;
			}
		});

		handlerLeft = new Handler();
		// Each run performs the step for the current index, raises index, and reposts itself on
		// handlerLeft 800 ms later.
		animationThread= new Thread(new Runnable(){
			@Override
			public void run() {

				// Shrinks a view from 1.2 times its size to normal size around its centre over 500
				// ms. The same object is reused for whichever label the current step shows.
				Animation animSetXY = new ScaleAnimation(1.2f, 1f,1.2f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				animSetXY.setDuration(500);	

				Animation myFadeInAnimation = new AlphaAnimation(0, 1);
				myFadeInAnimation.setDuration(500);


				// slideup moves bottomView in from the x offset that MkWidgetUtil gives for -100,
				// reaching its place in 100 ms.
				float left=MkWidgetUtil.getDpAsPerResolutionX(-100);
				
				final Animation slideup = new TranslateAnimation(left,0,0,0);
				slideup.setDuration(100);
				
				// Trace: the first run, at 3000 ms, shows industryWaste. Runs at 3800, 4600 and
				// 5400 ms show bathWaste, houseWaste and farmingWaste. The run at 6200 ms slides
				// in bottomView, 7000 ms fades in the four items, and 7800 ms calls bottomView().
				// The run at 8600 ms sees index 8 and returns without reposting.
				if(index>7) {
					// intro sequence finished: stop rescheduling
					Thread.interrupted();
					return;
				}
				else if(index==1){
					industryWaste.setVisibility(View.VISIBLE);
					industryWaste.startAnimation(animSetXY);
				}
				else if(index==2){
					bathWaste.setVisibility(View.VISIBLE);
					bathWaste.startAnimation(animSetXY);
				}
				else if(index==3){
					houseWaste.setVisibility(View.VISIBLE);
					houseWaste.startAnimation(animSetXY);
				}
				else if(index==4){
					farmingWaste.setVisibility(View.VISIBLE);
					farmingWaste.startAnimation(animSetXY);
				}
				else if (index ==5)
				{
					bottomView.setVisibility(View.VISIBLE);
					bottomView.startAnimation(slideup);
				}
				else if (index ==6)
				{
					chemical.setVisibility(View.VISIBLE);
					broadcasting.setVisibility(View.VISIBLE);
					deweeding.setVisibility(View.VISIBLE);
					domestic.setVisibility(View.VISIBLE);
					chemical.startAnimation(myFadeInAnimation);
					broadcasting.startAnimation(myFadeInAnimation);
					deweeding.startAnimation(myFadeInAnimation);
					domestic.startAnimation(myFadeInAnimation);
				}
				else if (index ==7)
				{
					// The last step goes through the same toggle as a tap on the panel, so it
					// flips up.
					bottomView();
				}

				index++;
				handlerLeft.postDelayed(animationThread,800);
			}
		});
		// The first step waits 3000 ms after construction.
		handlerLeft.postDelayed(animationThread, 3000);

		// On screen destroy, cancels the pending clip and releases the main player. A second
		// listener with more cleanup is registered further down.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				MediaHelper.releaseMainPlayer();
			}
		});
		// tAnimationUp moves a label on y by the scaled value for -50 over 400 ms and keeps it
		// there because of setFillAfter. tAnimationUp2 does the same with -90.
		tAnimationUp = new TranslateAnimation(0f,  0f,0f, MkWidgetUtil.getDpAsPerResolutionX(-50));
		tAnimationUp.setDuration(400);
		tAnimationUp.setRepeatCount(0);
		com.bradenor.dalbetro.interaction.common.ViewHelper.applyAccelerateInterpolator(tAnimationUp);
		tAnimationUp.setFillAfter(true);

		tAnimationUp2 = new TranslateAnimation(0f,  0f,0f, MkWidgetUtil.getDpAsPerResolutionX(-90));
		tAnimationUp2.setDuration(400);
		tAnimationUp2.setRepeatCount(0);
		com.bradenor.dalbetro.interaction.common.ViewHelper.applyAccelerateInterpolator(tAnimationUp2);
		tAnimationUp2.setFillAfter(true);

		// tAnimationDown animates from the scaled y offset for -80 back to 0 over 600 ms, then
		// keeps its end state.
		tAnimationDown = new TranslateAnimation( 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-80),  0f);
		tAnimationDown.setDuration(600);
		tAnimationDown.setRepeatCount(0);
		com.bradenor.dalbetro.interaction.common.ViewHelper.applyAccelerateInterpolator(tAnimationDown);
		tAnimationDown.setFillAfter(true);

		// A single slidedown animation, loaded from a resource, is shared by all four text panels.
		slidedown = AnimationUtils.loadAnimation(context, R.anim.slide_down);

		// This listener is shared by the four draggable items. Any touch action, including MOVE,
		// clears the four pending flags and the case sets that item's flag again. The flag
		// stays set until the item is dropped on its own region or another item is touched.
		OnTouchListener draghandler = new OnTouchListener(){
			public int[] gap = new int[2];
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// When Active is false, nothing changes, but the final return true still consumes
				// the event.
				if(Active){
					LayoutParams lp = (LayoutParams) v.getLayoutParams();
					chemFlag = false; broadFlag = false; deweedFlag = false; domesticFlag = false;
					// The four item cases differ only in which pending flag they set. Their DOWN
					// handling is the same, except that only the chemical case records originalX
					// and originalY.
					switch (v.getId()) {
					case R.id.chemical:
						chemFlag = true;
						switch (event.getAction())
						{
						case MotionEvent.ACTION_DOWN:
							// Closes any open panel and reshows placed answers before the drag
							// begins.
							clearAllAnimation();
							originalX=event.getRawX();

							originalY=event.getRawX();

							// Starts animation to drag the view			
							ClipData data = ClipData.newPlainText("", "");
							// Starts a system drag with a shadow of the touched item and passes v
							// as local state. The drop is then reported to onDrag of the region
							// under the finger.
							ViewHelper.startDragWithShadow(v, data, v, 0);
							// get touch position relative to the touched View
							gap = MediaHelper.getRelativeTouchPosition(event, v);
							System.out.println("topx    "+ originalX);
							System.out.println("topy   "+originalY);

							break;

						case MotionEvent.ACTION_MOVE:
							// Raw screen coordinates are capped at the window size. On a screen
							// 1280 pixels wide, a move to x 1300 stores 1280.
							x_move = (int) event.getRawX();
							y_move = (int) event.getRawY();


							if(x_move>windowwidth)
								x_move = windowwidth;
							if(y_move>windowheight)
								y_move = windowheight;
							break;

						case MotionEvent.ACTION_UP:

						case MotionEvent.ACTION_POINTER_DOWN:

						case MotionEvent.ACTION_POINTER_UP:

							break;
						}            
						break;


					case R.id.broadcast:
						broadFlag = true;
						switch (event.getAction())
						{
						case MotionEvent.ACTION_DOWN:
							clearAllAnimation();
							// get touch position relative to the touched View
							gap = MediaHelper.getRelativeTouchPosition(event, v);

							// Starts animation to drag the view
							ClipData data = ClipData.newPlainText("", "");
							ViewHelper.startDragWithShadow(v, data, v, 0);

							// get touch position relative to the touched View
							gap = MediaHelper.getRelativeTouchPosition(event, v);
							System.out.println("topx    "+ originalX);
							System.out.println("topy   "+originalY);

							break;

						case MotionEvent.ACTION_MOVE:
							x_move = (int) event.getRawX();
							y_move = (int) event.getRawY();


							if(x_move>windowwidth)
								x_move = windowwidth;
							if(y_move>windowheight)
								y_move = windowheight;

							break;

						case MotionEvent.ACTION_UP:

						case MotionEvent.ACTION_POINTER_DOWN:

						case MotionEvent.ACTION_POINTER_UP:

							break;
						}            
						break;


					case R.id.deweeding:
						deweedFlag = true;
						switch (event.getAction())
						{
						case MotionEvent.ACTION_DOWN:
							clearAllAnimation();
							// get touch position relative to the touched View
							gap = MediaHelper.getRelativeTouchPosition(event, v);

							// Starts animation to drag the view
							ClipData data = ClipData.newPlainText("", "");
							ViewHelper.startDragWithShadow(v, data, v, 0);

							// get touch position relative to the touched View
							gap = MediaHelper.getRelativeTouchPosition(event, v);
							System.out.println("topx    "+ originalX);
							System.out.println("topy   "+originalY);

							break;

						case MotionEvent.ACTION_MOVE:
							x_move = (int) event.getRawX();
							y_move = (int) event.getRawY();


							if(x_move>windowwidth)
								x_move = windowwidth;
							if(y_move>windowheight)
								y_move = windowheight;

							break;

						case MotionEvent.ACTION_UP:

						case MotionEvent.ACTION_POINTER_DOWN:

						case MotionEvent.ACTION_POINTER_UP:

							break;
						}            
						break;
						
					case R.id.domestic:
						domesticFlag = true;
						switch (event.getAction())
						{
						case MotionEvent.ACTION_DOWN:
							clearAllAnimation();
							// get touch position relative to the touched View
							gap = MediaHelper.getRelativeTouchPosition(event, v);

							// Starts animation to drag the view
							ClipData data = ClipData.newPlainText("", "");
							ViewHelper.startDragWithShadow(v, data, v, 0);

							// get touch position relative to the touched View
							gap = MediaHelper.getRelativeTouchPosition(event, v);
							System.out.println("topx    "+ originalX);
							System.out.println("topy   "+originalY);

							break;

						case MotionEvent.ACTION_MOVE:
							x_move = (int) event.getRawX();
							y_move = (int) event.getRawY();


							if(x_move>windowwidth)
								x_move = windowwidth;
							if(y_move>windowheight)
								y_move = windowheight;

							break;

						case MotionEvent.ACTION_UP:

						case MotionEvent.ACTION_POINTER_DOWN:

						case MotionEvent.ACTION_POINTER_UP:

							break;
						}            
						break;

					default:
						break;
					}
				}
				// Returning true consumes each event, so this listener keeps receiving the rest of
				// the gesture.
				return true;
			}
		};

		// The items use the drag listener rather than this.onTouch. A correct drop in onDrag
		// removes it from the placed item.
		chemical.setOnTouchListener(draghandler);
		deweeding.setOnTouchListener(draghandler);
		broadcasting.setOnTouchListener(draghandler);
		domestic.setOnTouchListener(draghandler);



		// Cancels pending audio and the intro steps, releases the player, and drops the shared
		// animations. removeCallbacks must run before handlerLeft is set to null, or the call
		// would fail on a null handler.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				handlerLeft.removeCallbacks(animationThread);
				handlerLeft = null;
				MediaHelper.releaseMainPlayer();
				tAnimationUp= null;
				tAnimationUp2= null;
				tAnimationUp3= null;
				tAnimationDown= null;
				slidedown = null;
			}
		});

		// Asks MediaHelper to redraw once all views and listeners are set up.
		MediaHelper.triggerRedraw();
	}

	/**
	 * Pending flags record which item was touched last. The drag listener resets all four on each
	 * touch event and then sets one, and onDrag reads them on drop.
	 */
	public boolean broadFlag=false,deweedFlag=false;
	public boolean domesticFlag=false,chemFlag=false;
	/**
	 * Placed flags are set when an item is dropped on its matching region and are never cleared.
	 * hideAndshow reads them to decide which answer images to show or hide.
	 */
	public boolean broadFlag1=false,deweedFlag1=false;
	public boolean domesticFlag1=false,chemFlag1=false;
	/**
	 * Open-label flags record which region's text panel is showing. Each label method does nothing
	 * while its own flag is true, and opening any panel resets the others.
	 */
	public boolean bathFlag=false,farmFlag=false;
	public boolean indFlag=false,houseFlag=false;
	/**
	 * Open-answer flags record which answer panel is showing. Each answer method does nothing
	 * while its own flag is true.
	 */
	public boolean indwasteFlag=false,housewasteFlag=false;
	public boolean farmwasteFlag=false,bathwasteFlag=false;
	public float m_dx,m_dy;
	public float m_prevX,m_prevY,m_lastTouchX,m_lastTouchY;
	public float m_imgXB,m_imgYB,m_imgXC,m_imgYC;

	/**
	 * Moves bottomView to the scaled y offset for 85 and the four items to the offset for 50 over
	 * 600 ms, keeping both after the end. As a result, the panel and items sit lower while an info
	 * panel is open.
	 */
	public void floatBack()
	{

		float top=MkWidgetUtil.getDpAsPerResolutionX(85);
		Animation slideup = new TranslateAnimation(0,0,0,top);
		slideup.setDuration(600);
		slideup.setInterpolator(new AccelerateDecelerateInterpolator());
		slideup.setFillAfter(true);

		float top1=MkWidgetUtil.getDpAsPerResolutionX(50);
		Animation slideup1 = new TranslateAnimation(0,0,0,top1);
		slideup1.setDuration(600);
		slideup1.setInterpolator(new AccelerateDecelerateInterpolator());
		slideup1.setFillAfter(true);

		bottomView.startAnimation(slideup);
		chemical.startAnimation(slideup1);
		deweeding.startAnimation(slideup1);
		domestic.startAnimation(slideup1);
		broadcasting.startAnimation(slideup1);

	}
	/**
	 * Shows every placed answer image except the one whose panel is opening: 1 hides industry, 2
	 * bathing, 3 farming, 4 house, and 5 hides none. Images of items not yet placed are left as
	 * they are. Example: with chemical and deweeding placed, hideAndshow(1) hides industryWasteSol
	 * and shows farmingWasteSol. Any value outside 1 to 5 does nothing.
	 */
	public void hideAndshow(int j)
	{
		switch (j)
		{
		case 1:
			if(chemFlag1)
				industryWasteSol.setVisibility(INVISIBLE);
			if(deweedFlag1)
				farmingWasteSol.setVisibility(View.VISIBLE);
			if(broadFlag1)
				bathWasteSol.setVisibility(View.VISIBLE);
			if(domesticFlag1)
				houseWasteSol.setVisibility(View.VISIBLE);
			break;
		case 2:
			if(chemFlag1)
				industryWasteSol.setVisibility(View.VISIBLE);
			if(deweedFlag1)
				farmingWasteSol.setVisibility(View.VISIBLE);
			if(broadFlag1)
				bathWasteSol.setVisibility(INVISIBLE);
			if(domesticFlag1)
				houseWasteSol.setVisibility(View.VISIBLE);
			break;

		case 3:
			if(chemFlag1)
				industryWasteSol.setVisibility(View.VISIBLE);
			if(deweedFlag1)
				farmingWasteSol.setVisibility(INVISIBLE);
			if(broadFlag1)
				bathWasteSol.setVisibility(View.VISIBLE);
			if(domesticFlag1)
				houseWasteSol.setVisibility(View.VISIBLE);
			break;
		case 4:
			if(chemFlag1)
				industryWasteSol.setVisibility(View.VISIBLE);
			if(deweedFlag1)
				farmingWasteSol.setVisibility(View.VISIBLE);
			if(broadFlag1)
				bathWasteSol.setVisibility(View.VISIBLE);
			if(domesticFlag1)
				houseWasteSol.setVisibility(View.INVISIBLE);
			break;
		case 5:
			if(chemFlag1)
				industryWasteSol.setVisibility(View.VISIBLE);
			if(deweedFlag1)
				farmingWasteSol.setVisibility(View.VISIBLE);
			if(broadFlag1)
				bathWasteSol.setVisibility(View.VISIBLE);
			if(domesticFlag1)
				houseWasteSol.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the house answer panel. Its back view slides in from the scaled y offset for -100,
	 * while the answer image moves by the scaled 36 on x and -58 on y. All other panels close, and
	 * among the eight open-state flags only housewasteFlag stays set.
	 */
	public void houseWasteSol()
	{
		float top=MkWidgetUtil.getDpAsPerResolutionX(36);
		float left=MkWidgetUtil.getDpAsPerResolutionX(-58);
		Animation tAnimationUpsol = new TranslateAnimation(0f,  top,0f,left);
		tAnimationUpsol.setDuration(400);
		tAnimationUpsol.setRepeatCount(0);
		tAnimationUpsol.setInterpolator(new AccelerateDecelerateInterpolator());
		tAnimationUpsol.setFillAfter(true);


		float right=MkWidgetUtil.getDpAsPerResolutionX(-100);
		Animation tAnimationUpsol1 = new TranslateAnimation(0,0,right,0);
		tAnimationUpsol1.setDuration(400);
		tAnimationUpsol1.setRepeatCount(0);
		tAnimationUpsol1.setInterpolator(new AccelerateDecelerateInterpolator());
		tAnimationUpsol1.setFillAfter(true);
		// This runs before the guard, so every touch reshows placed answer images even when this
		// panel is already open.
		hideAndshow(5);
		// onTouch fires for each action of a gesture. This guard keeps the DOWN, MOVE and UP
		// events of one tap from restarting the panel animation.
		if(housewasteFlag==false)
		{

			houseWasteSolBack.setVisibility(View.VISIBLE);
			houseWasteSolBack.startAnimation(tAnimationUpsol1);
			houseWasteSol.startAnimation(tAnimationUpsol);
			industryWasteSolBack.setVisibility(View.INVISIBLE);
			farmingWasteSolBack.setVisibility(View.INVISIBLE);
			bathWasteSolBack.setVisibility(View.INVISIBLE);
			bathWasteTextBack.setVisibility(View.INVISIBLE);
			farmingWasteTextBack.setVisibility(View.INVISIBLE);
			industryWasteTextBack.setVisibility(View.INVISIBLE);
			houseWasteTextBack.setVisibility(View.INVISIBLE);

			industryWasteSolBack.clearAnimation();
			farmingWasteSolBack.clearAnimation();
			bathWasteSolBack.clearAnimation();
			bathWasteTextBack.clearAnimation();
			farmingWasteTextBack.clearAnimation();
			industryWasteTextBack.clearAnimation();
			houseWasteTextBack.clearAnimation();

			bathWasteSol.clearAnimation();
			farmingWasteSol.clearAnimation();
			industryWasteSol.clearAnimation();

			houseWaste.clearAnimation();
			farmingWaste.clearAnimation();
			industryWaste.clearAnimation();
			bathWaste.clearAnimation();

			bathFlag=false;farmFlag=false;
			indFlag=false;houseFlag=false;
			indwasteFlag=false;housewasteFlag=true;
			farmwasteFlag=false;bathwasteFlag=false;


			floatBack();
		}

	}
	/**
	 * Same pattern as houseWasteSol, using the bathing views. The answer image moves by the scaled
	 * 40 on x and -138 on y, and bathwasteFlag becomes the only set open flag.
	 */
	public void bathingWasteSol()
	{


		hideAndshow(5);
		float left=MkWidgetUtil.getDpAsPerResolutionX(40);
		float top=MkWidgetUtil.getDpAsPerResolutionX(-138);
		Animation tAnimationUpsol = new TranslateAnimation(0f,  left,0f,top);
		tAnimationUpsol.setDuration(400);
		tAnimationUpsol.setRepeatCount(0);
		tAnimationUpsol.setInterpolator(new AccelerateDecelerateInterpolator());
		tAnimationUpsol.setFillAfter(true);

		float right=MkWidgetUtil.getDpAsPerResolutionX(-100);
		Animation tAnimationUpsol1 = new TranslateAnimation(0,0,right,0);
		tAnimationUpsol1.setDuration(400);
		tAnimationUpsol1.setRepeatCount(0);
		tAnimationUpsol1.setInterpolator(new AccelerateDecelerateInterpolator());
		tAnimationUpsol1.setFillAfter(true);
		if(bathwasteFlag==false)
		{
			bathWasteSolBack.setVisibility(View.VISIBLE);
			bathWasteSolBack.startAnimation(tAnimationUpsol1);
			bathWasteSol.startAnimation(tAnimationUpsol);
			industryWasteSolBack.setVisibility(View.INVISIBLE);
			houseWasteSolBack.setVisibility(View.INVISIBLE);
			farmingWasteSolBack.setVisibility(View.INVISIBLE);

			industryWasteSol.clearAnimation();
			houseWasteSol.clearAnimation();
			farmingWasteSol.clearAnimation();

			industryWasteSolBack.clearAnimation();
			houseWasteSolBack.clearAnimation();
			farmingWasteSolBack.clearAnimation();

			bathWasteTextBack.setVisibility(View.INVISIBLE);
			farmingWasteTextBack.setVisibility(View.INVISIBLE);
			industryWasteTextBack.setVisibility(View.INVISIBLE);
			houseWasteTextBack.setVisibility(View.INVISIBLE);

			bathWasteTextBack.clearAnimation();
			farmingWasteTextBack.clearAnimation();
			industryWasteTextBack.clearAnimation();
			houseWasteTextBack.clearAnimation();

			houseWaste.clearAnimation();
			farmingWaste.clearAnimation();
			industryWaste.clearAnimation();
			bathWaste.clearAnimation();

			bathFlag=false;farmFlag=false;
			indFlag=false;houseFlag=false;
			indwasteFlag=false;housewasteFlag=false;
			farmwasteFlag=false;bathwasteFlag=true;

			floatBack();
		}

	}
	/**
	 * Same pattern for farming. The answer image moves by the scaled 46 on x and -138 on y, and
	 * farmwasteFlag becomes the only set open flag.
	 */
	public void farmingWasteSol()
	{


		hideAndshow(5);
		float left=MkWidgetUtil.getDpAsPerResolutionX(46);
		float top=MkWidgetUtil.getDpAsPerResolutionX(-138);
		Animation tAnimationUpsol = new TranslateAnimation(0f,  left,0f,top);
		tAnimationUpsol.setDuration(400);
		tAnimationUpsol.setRepeatCount(0);
		tAnimationUpsol.setInterpolator(new AccelerateDecelerateInterpolator());
		tAnimationUpsol.setFillAfter(true);

		float right=MkWidgetUtil.getDpAsPerResolutionX(-100);
		Animation tAnimationUpsol1 = new TranslateAnimation(0,0,right,0);
		tAnimationUpsol1.setDuration(400);
		tAnimationUpsol1.setRepeatCount(0);
		tAnimationUpsol1.setInterpolator(new AccelerateDecelerateInterpolator());
		tAnimationUpsol1.setFillAfter(true);
		if(farmwasteFlag==false)
		{
			farmingWasteSolBack.setVisibility(View.VISIBLE);
			farmingWasteSolBack.startAnimation(tAnimationUpsol1);
			farmingWasteSol.startAnimation(tAnimationUpsol);
			industryWasteSolBack.setVisibility(View.INVISIBLE);
			houseWasteSolBack.setVisibility(View.INVISIBLE);
			bathWasteSolBack.setVisibility(View.INVISIBLE);
			bathWasteSol.clearAnimation();
			houseWasteSol.clearAnimation();
			industryWasteSol.clearAnimation();

			industryWasteSolBack.clearAnimation();
			houseWasteSolBack.clearAnimation();
			bathWasteSolBack.clearAnimation();

			bathWasteTextBack.setVisibility(View.INVISIBLE);
			farmingWasteTextBack.setVisibility(View.INVISIBLE);
			industryWasteTextBack.setVisibility(View.INVISIBLE);
			houseWasteTextBack.setVisibility(View.INVISIBLE);

			bathWasteTextBack.clearAnimation();
			farmingWasteTextBack.clearAnimation();
			industryWasteTextBack.clearAnimation();
			houseWasteTextBack.clearAnimation();

			houseWaste.clearAnimation();
			farmingWaste.clearAnimation();
			industryWaste.clearAnimation();
			bathWaste.clearAnimation();

			bathFlag=false;farmFlag=false;
			indFlag=false;houseFlag=false;
			indwasteFlag=false;housewasteFlag=false;
			farmwasteFlag=true;bathwasteFlag=false;


			floatBack();
		}

	}
	/**
	 * Same pattern for industry. The answer image moves by the scaled 50 on x and -58 on y, and
	 * indwasteFlag becomes the only set open flag.
	 */
	public void industryWasteSol()
	{


		hideAndshow(5);
		float left=MkWidgetUtil.getDpAsPerResolutionX(50);
		float top=MkWidgetUtil.getDpAsPerResolutionX(-58);
		Animation tAnimationUpsol = new TranslateAnimation(0f,  left,0f,top);
		tAnimationUpsol.setDuration(400);
		tAnimationUpsol.setRepeatCount(0);
		tAnimationUpsol.setInterpolator(new AccelerateDecelerateInterpolator());
		tAnimationUpsol.setFillAfter(true);

		float right=MkWidgetUtil.getDpAsPerResolutionX(-100);
		Animation tAnimationUpsol1 = new TranslateAnimation(0,0,right,0);
		tAnimationUpsol1.setDuration(400);
		tAnimationUpsol1.setRepeatCount(0);
		tAnimationUpsol1.setInterpolator(new AccelerateDecelerateInterpolator());
		tAnimationUpsol1.setFillAfter(true);
		if(indwasteFlag==false)
		{

			industryWasteSolBack.setVisibility(View.VISIBLE);
			industryWasteSolBack.startAnimation(tAnimationUpsol1);
			industryWasteSol.startAnimation(tAnimationUpsol);
			houseWasteSolBack.setVisibility(View.INVISIBLE);
			farmingWasteSolBack.setVisibility(View.INVISIBLE);
			bathWasteSolBack.setVisibility(View.INVISIBLE);

			bathWasteTextBack.setVisibility(View.INVISIBLE);
			farmingWasteTextBack.setVisibility(View.INVISIBLE);
			industryWasteTextBack.setVisibility(View.INVISIBLE);
			houseWasteTextBack.setVisibility(View.INVISIBLE);

			houseWasteSolBack.clearAnimation();
			farmingWasteSolBack.clearAnimation();
			bathWasteSolBack.clearAnimation();

			bathWasteTextBack.clearAnimation();
			farmingWasteTextBack.clearAnimation();
			industryWasteTextBack.clearAnimation();
			houseWasteTextBack.clearAnimation();

			bathWasteSol.clearAnimation();
			farmingWasteSol.clearAnimation();
			houseWasteSol.clearAnimation();

			houseWaste.clearAnimation();
			farmingWaste.clearAnimation();
			industryWaste.clearAnimation();
			bathWaste.clearAnimation();


			bathFlag=false;farmFlag=false;
			indFlag=false;houseFlag=false;
			indwasteFlag=true;housewasteFlag=false;
			farmwasteFlag=false;bathwasteFlag=false;

			floatBack();
		}

	}
	/**
	 * Panel state flipped by bottomView(). It starts false, and after an odd number of toggles the
	 * panel and items sit at their lowered offsets.
	 */
	public boolean up;

	/**
	 * Dispatches label and answer-image touches by view id. It runs for every action of a gesture,
	 * so the called methods rely on their own flags to avoid restarting. Returning false leaves
	 * each event unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(Active){
			switch (v.getId()) {
			case R.id.houseWasteSol:
				houseWasteSol();
				break;
			case R.id.bathingWasteSol:
				bathingWasteSol();
				break;
			case R.id.farmingWasteSol:
				farmingWasteSol();
				break;
			case R.id.indWasteSol:
				industryWasteSol();
				break;
			case R.id.houseWaste:
				houseWaste();
				break;
			case R.id.farmingWaste:
				farmingWaste();
				break;
			case R.id.indWaste:
				industryWaste();
				break;
			case R.id.bathingWaste:
				bathingWaste();
				break;
			default:
				break;
			}
		}
		return false;
	}
	/**
	 * When up is false, moves bottomView to the scaled y offset for 70 and the items to 50,
	 * keeping them there. When up is true, animates both from those offsets back to 0. Each call
	 * flips up, so two taps bring the panel back to where it started.
	 */
	public void bottomView()
	{   
		if(up==false){


			float top=MkWidgetUtil.getDpAsPerResolutionX(70);
			Animation slideup = new TranslateAnimation(0,0,0,top);
			slideup.setDuration(600);
			slideup.setInterpolator(new AccelerateDecelerateInterpolator());
			slideup.setFillAfter(true);

			float top1=MkWidgetUtil.getDpAsPerResolutionX(50);
			Animation slideup1 = new TranslateAnimation(0,0,0,top1);
			slideup1.setDuration(600);
			slideup1.setInterpolator(new AccelerateDecelerateInterpolator());
			slideup1.setFillAfter(true);

			bottomView.startAnimation(slideup);
			chemical.startAnimation(slideup1);
			deweeding.startAnimation(slideup1);
			domestic.startAnimation(slideup1);
			broadcasting.startAnimation(slideup1);

			up = true;
		}
		else if(up==true) {


			float top=MkWidgetUtil.getDpAsPerResolutionX(70);
			Animation slideup = new TranslateAnimation(0,0,top,0);
			slideup.setDuration(600);
			slideup.setInterpolator(new AccelerateDecelerateInterpolator());
			slideup.setFillAfter(true);

			float top1=MkWidgetUtil.getDpAsPerResolutionX(50);
			Animation slideup1 = new TranslateAnimation(0,0,top1,0);
			slideup1.setDuration(600);
			slideup1.setInterpolator(new AccelerateDecelerateInterpolator());
			slideup1.setFillAfter(true);

			bottomView.startAnimation(slideup);
			chemical.startAnimation(slideup1);
			deweeding.startAnimation(slideup1);
			domestic.startAnimation(slideup1);
			broadcasting.startAnimation(slideup1);

			up = false;
		}
	}


	/**
	 * Acts only on ACTION_DROP. Every other action returns true, which keeps the region listening
	 * for the rest of the drag so that the drop event reaches it.
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {

		if (event.getAction() != DragEvent.ACTION_DROP)
			return true;
		switch (v.getId()) {
		// The region decides by the pending flags set on touch, not by the dragged view's local
		// state. Touching an item clears the other items' pending flags, so only the flag of the
		// item last touched is set.
		case R.id.houseWasteRegion:
			// The matching item was dropped here. The panel and items start sliding, then
			// floatBack restarts animations on those same views at once, so floatBack's offsets
			// are the ones that stay.
			if(domesticFlag)
			{

				float top=MkWidgetUtil.getDpAsPerResolutionX(70);
				Animation slideup = new TranslateAnimation(0,0,0,top);
				slideup.setDuration(600);
				slideup.setInterpolator(new AccelerateDecelerateInterpolator());
				slideup.setFillAfter(true);

				float top1=MkWidgetUtil.getDpAsPerResolutionX(50);
				Animation slideup1 = new TranslateAnimation(0,0,0,top1);
				slideup1.setDuration(600);
				slideup1.setInterpolator(new AccelerateDecelerateInterpolator());
				slideup1.setFillAfter(true);

				bottomView.startAnimation(slideup);
				chemical.startAnimation(slideup1);
				deweeding.startAnimation(slideup1);
				domestic.startAnimation(slideup1);
				broadcasting.startAnimation(slideup1);

				floatBack();

				// The answer image fades in over 800 ms, and the item switches to its placed
				// bitmap.
				Animation myFadeInAnimation = new AlphaAnimation(0, 1);
				myFadeInAnimation.setDuration(800);
				houseWasteSol.setVisibility(View.VISIBLE);
				houseWasteSol.startAnimation(myFadeInAnimation);
				domestic.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_09")));
				setAudioHandler("cbse_g08_s02_l18_t02_f08"+"WellDone");
				// Clearing the pending flag and setting the placed flag makes hideAndshow treat
				// this answer as shown from now on.
				domesticFlag= false;
				domesticFlag1=true;
				// Removing the touch listener keeps the placed item from being dragged again.
				domestic.setOnTouchListener(null);
				return true;
			}
			else if(chemFlag||broadFlag||deweedFlag)
				setAudioHandler("cbse_g08_s02_l18_t02_f08"+"TryAgain");
			else
				return true;
			// After a wrong item the TryAgain clip plays and the case falls through to the final
			// return true. With no pending flag set, the drop is ignored.
			break;

		// Only the deweeding item matches this region, and its answer fades in on farmingWasteSol.
		case R.id.farmingWasteRegion:
			if(deweedFlag)
			{

				float top=MkWidgetUtil.getDpAsPerResolutionX(70);
				Animation slideup = new TranslateAnimation(0,0,0,top);
				slideup.setDuration(600);
				slideup.setInterpolator(new AccelerateDecelerateInterpolator());
				slideup.setFillAfter(true);

				float top1=MkWidgetUtil.getDpAsPerResolutionX(50);
				Animation slideup1 = new TranslateAnimation(0,0,0,top1);
				slideup1.setDuration(600);
				slideup1.setInterpolator(new AccelerateDecelerateInterpolator());
				slideup1.setFillAfter(true);

				bottomView.startAnimation(slideup);
				chemical.startAnimation(slideup1);
				deweeding.startAnimation(slideup1);
				domestic.startAnimation(slideup1);
				broadcasting.startAnimation(slideup1);

				floatBack();

				Animation myFadeInAnimation = new AlphaAnimation(0, 1);
				myFadeInAnimation.setDuration(800);	
				farmingWasteSol.setVisibility(View.VISIBLE);
				farmingWasteSol.startAnimation(myFadeInAnimation);
				deweeding.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_08")));
				setAudioHandler("cbse_g08_s02_l18_t02_f08"+"WellDone");
				deweedFlag = false;
				deweedFlag1 = true; 
				deweeding.setOnTouchListener(null);
				return true;
			}
			else if(chemFlag||broadFlag||domesticFlag)
				setAudioHandler("cbse_g08_s02_l18_t02_f08"+"TryAgain");
			else
				return true;
			break;


		// Only the broadcasting item matches this region, and its answer fades in on bathWasteSol.
		case R.id.bathingWasteRegion:
			if(broadFlag)
			{


				float top=MkWidgetUtil.getDpAsPerResolutionX(70);
				Animation slideup = new TranslateAnimation(0,0,0,top);
				slideup.setDuration(600);
				slideup.setInterpolator(new AccelerateDecelerateInterpolator());
				slideup.setFillAfter(true);

				float top1=MkWidgetUtil.getDpAsPerResolutionX(50);
				Animation slideup1 = new TranslateAnimation(0,0,0,top1);
				slideup1.setDuration(600);
				slideup1.setInterpolator(new AccelerateDecelerateInterpolator());
				slideup1.setFillAfter(true);

				bottomView.startAnimation(slideup);
				chemical.startAnimation(slideup1);
				deweeding.startAnimation(slideup1);
				domestic.startAnimation(slideup1);
				broadcasting.startAnimation(slideup1);

				floatBack();

				Animation myFadeInAnimation = new AlphaAnimation(0, 1);
				myFadeInAnimation.setDuration(800);	
				bathWasteSol.setVisibility(View.VISIBLE);
				bathWasteSol.startAnimation(myFadeInAnimation);
				broadcasting.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_07")));
				setAudioHandler("cbse_g08_s02_l18_t02_f08"+"WellDone");
				broadFlag = false;
				broadFlag1 = true;
				broadcasting.setOnTouchListener(null);
				return true;
			}
			else if(chemFlag||domesticFlag||deweedFlag)
				setAudioHandler("cbse_g08_s02_l18_t02_f08"+"TryAgain");
			else
				return true;
			break;


		// Only the chemical item matches this region, and its answer fades in on industryWasteSol.
		case R.id.indWasteRegion:

			if(chemFlag)
			{


				float top=MkWidgetUtil.getDpAsPerResolutionX(70);
				Animation slideup = new TranslateAnimation(0,0,0,top);
				slideup.setDuration(600);
				slideup.setInterpolator(new AccelerateDecelerateInterpolator());
				slideup.setFillAfter(true);

				float top1=MkWidgetUtil.getDpAsPerResolutionX(50);
				Animation slideup1 = new TranslateAnimation(0,0,0,top1);
				slideup1.setDuration(600);
				slideup1.setInterpolator(new AccelerateDecelerateInterpolator());
				slideup1.setFillAfter(true);

				bottomView.startAnimation(slideup);
				chemical.startAnimation(slideup1);
				deweeding.startAnimation(slideup1);
				domestic.startAnimation(slideup1);
				broadcasting.startAnimation(slideup1);
				floatBack();

				Animation myFadeInAnimation = new AlphaAnimation(0, 1);
				myFadeInAnimation.setDuration(800);	
				industryWasteSol.setVisibility(View.VISIBLE);
				industryWasteSol.startAnimation(myFadeInAnimation);
				chemical.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_08_06")));
				setAudioHandler("cbse_g08_s02_l18_t02_f08"+"WellDone");
				chemical.setOnTouchListener(null);
				chemFlag = false;
				chemFlag1 = true;

				return true;
			}
			else if(deweedFlag||broadFlag||domesticFlag)
				setAudioHandler("cbse_g08_s02_l18_t02_f08"+"TryAgain");
			else
				return true;
			break;

		default:
			break;
		}
		return true;
	}
	/**
	 * Called at the start of every drag. Reshows placed answers, hides all text and answer panels,
	 * and stops their animations and the labels' animations. The open-state flags are left as they
	 * are.
	 */
	public void clearAllAnimation()
	{
		hideAndshow(5);
		bathWasteSolBack.setVisibility(INVISIBLE);
		houseWasteSolBack.setVisibility(INVISIBLE);
		industryWasteSolBack.setVisibility(INVISIBLE);
		farmingWasteSolBack.setVisibility(INVISIBLE);

		bathWasteSol.clearAnimation();
		houseWasteSol.clearAnimation();
		farmingWasteSol.clearAnimation();
		industryWasteSol.clearAnimation();

		bathWasteTextBack.setVisibility(INVISIBLE);
		farmingWasteTextBack.setVisibility(INVISIBLE);
		houseWasteTextBack.setVisibility(INVISIBLE);
		industryWasteTextBack.setVisibility(INVISIBLE);

		houseWasteSolBack.clearAnimation();
		industryWasteSolBack.clearAnimation();
		farmingWasteSolBack.clearAnimation();
		bathWasteSolBack.clearAnimation();

		bathWasteTextBack.clearAnimation();
		houseWasteTextBack.clearAnimation();
		farmingWasteTextBack.clearAnimation();
		industryWasteTextBack.clearAnimation();

		houseWaste.clearAnimation();
		farmingWaste.clearAnimation();
		industryWaste.clearAnimation();
		bathWaste.clearAnimation();
	}
	/**
	 * Opens the house text panel. hideAndshow(4) hides the house answer image so the panel can
	 * show in its place, the panel slides down, and the label rises by the scaled 50. Other panels
	 * close, only houseFlag stays set among the open flags, and floatBack lowers the bottom panel.
	 */
	public void houseWaste()
	{
		if(houseFlag==false)
		{
			hideAndshow(4);
			bathWasteTextBack.setVisibility(INVISIBLE);
			farmingWasteTextBack.setVisibility(INVISIBLE);
			houseWasteTextBack.setVisibility(View.VISIBLE);
			industryWasteTextBack.setVisibility(INVISIBLE);
			houseWasteTextBack.startAnimation(slidedown);
			houseWaste.startAnimation(tAnimationUp);

			bathWasteTextBack.clearAnimation();
			farmingWasteTextBack.clearAnimation();
			industryWasteTextBack.clearAnimation();
			bathWasteSolBack.setVisibility(INVISIBLE);
			houseWasteSolBack.setVisibility(INVISIBLE);
			industryWasteSolBack.setVisibility(INVISIBLE);
			farmingWasteSolBack.setVisibility(INVISIBLE);
			bathWasteSol.clearAnimation();
			houseWasteSol.clearAnimation();
			farmingWasteSol.clearAnimation();
			industryWasteSol.clearAnimation();

			houseWasteSolBack.clearAnimation();
			industryWasteSolBack.clearAnimation();
			farmingWasteSolBack.clearAnimation();
			bathWasteSolBack.clearAnimation();
			bathWaste.clearAnimation();
			farmingWaste.clearAnimation();
			industryWaste.clearAnimation();

			bathFlag=false;farmFlag=false;
			indFlag=false;houseFlag=true;
			indwasteFlag=false;housewasteFlag=false;
			farmwasteFlag=false;bathwasteFlag=false;

			floatBack();

		}
	}

	/**
	 * Same as houseWaste for bathing. It uses hideAndshow(2) and tAnimationUp2, so the label rises
	 * by the scaled 90, and bathFlag becomes the only set open flag.
	 */
	public void bathingWaste()
	{
		if(bathFlag==false)
		{
			hideAndshow(2);
			bathWasteTextBack.setVisibility(View.VISIBLE);
			farmingWasteTextBack.setVisibility(INVISIBLE);
			houseWasteTextBack.setVisibility(INVISIBLE);
			industryWasteTextBack.setVisibility(INVISIBLE);
			bathWasteTextBack.startAnimation(slidedown);
			bathWaste.startAnimation(tAnimationUp2);

			bathWasteSolBack.setVisibility(INVISIBLE);
			houseWasteSolBack.setVisibility(INVISIBLE);
			industryWasteSolBack.setVisibility(INVISIBLE);
			farmingWasteSolBack.setVisibility(INVISIBLE);
			houseWasteTextBack.clearAnimation();
			farmingWasteTextBack.clearAnimation();
			industryWasteTextBack.clearAnimation();

			bathWasteSolBack.setVisibility(INVISIBLE);
			houseWasteSolBack.setVisibility(INVISIBLE);
			industryWasteSolBack.setVisibility(INVISIBLE);
			farmingWasteSolBack.setVisibility(INVISIBLE);
			bathWasteSol.clearAnimation();
			houseWasteSol.clearAnimation();
			farmingWasteSol.clearAnimation();
			industryWasteSol.clearAnimation();

			houseWasteSolBack.clearAnimation();
			industryWasteSolBack.clearAnimation();
			farmingWasteSolBack.clearAnimation();
			bathWasteSolBack.clearAnimation();

			houseWaste.clearAnimation();
			farmingWaste.clearAnimation();
			industryWaste.clearAnimation();


			bathFlag = true;
			farmFlag = false;
			indFlag = false;
			houseFlag = false;
			indwasteFlag = false;

			housewasteFlag=false;
			farmwasteFlag=false;bathwasteFlag=false;

			floatBack();
		}

	}
	/**
	 * Uses hideAndshow(3) and builds a fresh animation that raises the label by the scaled 108
	 * over 400 ms. farmFlag becomes the only set open flag.
	 */
	public void farmingWaste()
	{
		if(farmFlag==false)
		{

			hideAndshow(3);

			float top=MkWidgetUtil.getDpAsPerResolutionX(-108);
			Animation tAnimationUp3 = new TranslateAnimation(0f,  0f,0f, top);
			tAnimationUp3.setDuration(400);
			tAnimationUp3.setRepeatCount(0);
			tAnimationUp3.setInterpolator(new AccelerateDecelerateInterpolator());
			tAnimationUp3.setFillAfter(true);
			bathWasteTextBack.setVisibility(INVISIBLE);
			farmingWasteTextBack.setVisibility(View.VISIBLE);
			houseWasteTextBack.setVisibility(INVISIBLE);
			industryWasteTextBack.setVisibility(INVISIBLE);
			farmingWasteTextBack.startAnimation(slidedown);
			farmingWaste.startAnimation(tAnimationUp3);
			bathWasteTextBack.clearAnimation();
			houseWasteTextBack.clearAnimation();
			industryWasteTextBack.clearAnimation();

			bathWasteSolBack.setVisibility(INVISIBLE);
			houseWasteSolBack.setVisibility(INVISIBLE);
			industryWasteSolBack.setVisibility(INVISIBLE);
			farmingWasteSolBack.setVisibility(INVISIBLE);

			bathWasteSol.clearAnimation();
			houseWasteSol.clearAnimation();
			farmingWasteSol.clearAnimation();
			industryWasteSol.clearAnimation();

			houseWasteSolBack.clearAnimation();
			industryWasteSolBack.clearAnimation();
			farmingWasteSolBack.clearAnimation();
			bathWasteSolBack.clearAnimation();

			bathWaste.clearAnimation();
			houseWaste.clearAnimation();
			industryWaste.clearAnimation();

			bathFlag=false;farmFlag=true;
			indFlag=false;houseFlag=false;
			indwasteFlag=false;housewasteFlag=false;
			farmwasteFlag=false;bathwasteFlag=false;

			floatBack();

		}

	}
	/**
	 * Uses hideAndshow(1) and the shared tAnimationUp, so the label rises by the scaled 50.
	 * indFlag becomes the only set open flag.
	 */
	public void industryWaste()
	{
		if(indFlag==false)
		{

			hideAndshow(1);
			bathWasteTextBack.setVisibility(INVISIBLE);
			farmingWasteTextBack.setVisibility(INVISIBLE);
			houseWasteTextBack.setVisibility(INVISIBLE);
			industryWasteTextBack.setVisibility(View.VISIBLE);
			industryWasteTextBack.startAnimation(slidedown);
			industryWaste.startAnimation(tAnimationUp);
			bathWasteTextBack.clearAnimation();
			farmingWasteTextBack.clearAnimation();
			houseWasteTextBack.clearAnimation();

			bathWasteSolBack.setVisibility(INVISIBLE);
			houseWasteSolBack.setVisibility(INVISIBLE);
			industryWasteSolBack.setVisibility(INVISIBLE);
			farmingWasteSolBack.setVisibility(INVISIBLE);
			bathWasteSol.clearAnimation();
			houseWasteSol.clearAnimation();
			farmingWasteSol.clearAnimation();
			industryWasteSol.clearAnimation();

			houseWasteSolBack.clearAnimation();
			industryWasteSolBack.clearAnimation();
			farmingWasteSolBack.clearAnimation();
			bathWasteSolBack.clearAnimation();
			bathWaste.clearAnimation();
			farmingWaste.clearAnimation();
			houseWaste.clearAnimation();


			bathFlag = false;
			farmFlag = false;
			indFlag = true;
			houseFlag = false;
			indwasteFlag = false;
			housewasteFlag = false;
			farmwasteFlag = false;
			bathwasteFlag = false;
			floatBack();

		}

	}
	/**
	 * Plays a clip through MediaHelper. It starts once the player is prepared, and on completion
	 * the player is released and Active is set to true.
	 */
	public void playAudio(String url)
	{
		MediaHelper.playMusicWithListeners(url, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();				
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Active = true;		
			}
		});
	}
	/**
	 * In this file, every clip is queued through this method. It releases the main player, cancels
	 * any clip still waiting, then posts the new one 800 ms later. If two calls come within 800
	 * ms, only the second clip plays.
	 */
	public void setAudioHandler(final String url)
	{
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(url);
			}
		};

		handler.postDelayed(audioThread,800);
	}
}
