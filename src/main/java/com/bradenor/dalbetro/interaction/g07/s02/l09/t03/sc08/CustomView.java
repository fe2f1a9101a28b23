/*
 * Builds an interactive screen where the learner picks vegetation (No/Yes), water (High/Low) and
 * slope (High/Low) from three spinners, then touches a tap image to play a water-flow animation
 * whose result column depends on the three choices. The constructor inflates the layout and looks
 * up and hides the views in declareParams. It then styles the panels, wires the spinner and touch
 * listeners, and starts the intro animation, a 30-second reminder timer and two chained audio
 * clips. Spinner listeners write the shared selection strings, refresh the terrain image and arm
 * the tap once all three are chosen. The touch listener dims the controls and runs
 * waterAnimationOnDiffCondition, whose end listener restores them.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t03.sc08;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * Every layout view is kept in a field so that the listeners and animation branches below can
 * show, hide and animate it after the constructor has looked it up.
 */
public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public ViewFactory canvasObj;
	/**
	 * Used here only for setRoundedBackground on the pink panel and on the four water panels.
	 */
	public WidgetHelper mathUtilObj;
	/**
	 * Their selections reach vegeSelectedItem, waterSelectedItem and slopeSelecteditem through the
	 * three listener classes below.
	 */
	public Spinner Vegetation_spinner,Water_spinner,Slope_spinner;

	//array for spinner
	public String[] vegetationArr;
	/**
	 * A mutable copy is needed because the listener removes the "Select" entry, and the fixed-size
	 * list from Arrays.asList cannot shrink.
	 */
	public List<String> vegetationList;
	public String[] waterArr;
	/**
	 * Backs the water spinner; WaterItemSelectedClass also removes its first entry.
	 */
	public List<String> waterList;
	public String[] slopeArr;
	/**
	 * Backs the slope spinner; SlopeItemSelectedClass also removes its first entry.
	 */
	public List<String> slopeList;

	/**
	 * Each adapter wraps the matching list, so removing an entry from that list changes what the
	 * spinner offers.
	 */
	public ArrayAdapter<String> adapterVegetation, adapterWater, adapterSlope;

	//Text View declaration
	public TextView vege_TV;
	public TextView water_TV;
	public TextView slope_TV;

	/**
	 * Shows the "Please Select" reminder when the 30-second timer finishes.
	 */
	public TextView toast_tv;

	//Animation
	public TranslateAnimation translate;
	/**
	 * Together with translate and alphaAnim, this field holds only the animation built by the
	 * latest helper call. waterAnimationOnDiffCondition attaches listeners to these fields
	 * straight after a call, so inserting another helper call in between would move a listener to
	 * a different animation.
	 */
	public ScaleAnimation scaleAnim;
	public AlphaAnimation alphaAnim;

	//Linear Layout
	public LinearLayout pinkRoundRec;
	public LinearLayout waterLevelNumberLayout;

	//Relative Layout
	public RelativeLayout highWaterCurveLine;
	/**
	 * One water panel per water/slope pair. Each gets a rounded background in waterSupply, and the
	 * matching branch of waterAnimationOnDiffCondition slides it in and later shrinks it away.
	 */
	public RelativeLayout slopeHighWaterHighlayout;
	public RelativeLayout trayWaterHighSlopeLayout;
	public RelativeLayout slopeLowWaterHighlayout;
	public RelativeLayout trayWaterLowSlopeLayout;
	public RelativeLayout slopeHighWaterLowLayout;
	/**
	 * Result columns. Each branch of waterAnimationOnDiffCondition raises one of them, and every
	 * spinner listener hides all five once water has run.
	 */
	public RelativeLayout water4ltrLayout,water6ltrLayout,water1ltrLayout,water7ltrLayout,water10ltrLayout;
	/**
	 * Tray used only by the Yes/Low/Low branch, in place of trayWaterLowSlopeLayout.
	 */
	public RelativeLayout trayWaterLow1ltrSlope;
	public RelativeLayout highWaterLowSlopeCurveLine, lowWaterSlopeLowCurveLine;
	public RelativeLayout slopeLowWaterLowlayout;
	public RelativeLayout lowWaterCurveLine;
	public RelativeLayout bottomBeakerlayout; 

	//Text view
	public TextView water1ltr_tv, water7ltr_tv, water10ltr_tv, water6ltr_tv, water4ltr_tv;

	//TextView Array for WaterArray
	public TextView[] waterLeveltextIdsArr = new TextView[6];

	//ImageView
	public ImageView vegeicon_img;
	public ImageView watericon_img;
	public ImageView slopeicon_img;
	/**
	 * _waterOff is the touch target. _waterOn takes its place while the animation runs and
	 * receives the mirrored t3_6_b bitmap.
	 */
	public ImageView _waterOn, _waterOff;
	/**
	 * Bounces while all three choices are set and no water run is in progress.
	 */
	public ImageView _redArrow;
	/**
	 * Six terrain images. Each branch of SelectVegeOrNonVegeOnDiffSlope shows one of them and
	 * hides the other five.
	 */
	public ImageView _highSlopeVegetaiton;
	public ImageView _lowSlopeVegetation;
	public ImageView _highSlopeWithoutVege;
	public ImageView _lowSlopeWithoutVege;
	public ImageView _defaultImage;
	public ImageView _defaultVegeImage;
	/**
	 * Curve image and line pairs for the falling water, one pair per water/slope combination. The
	 * vegetation choice does not change which pair is used, only its timings.
	 */
	public ImageView _waterHighCurveImage;
	public ImageView waterHighLowSlopeCurveImage;
	public ImageView _waterLowCurveImage;
	public ImageView waterLowSlopeLowCurveImage;
	public ImageView _waterPipe;
	public ImageView _bottomBeakerImage;

	//Define color
	public int roundRecColor,waterSupplyColor;

	/**
	 * Current text of each spinner, starting as "Select". The arrow, terrain and animation code
	 * compare these against exact strings, so the spinner arrays must use the same spellings.
	 */
	public String vegeSelectedItem, waterSelectedItem, slopeSelecteditem;

	/**
	 * Reminder countdown started in the constructor. Any spinner listener's second or later call
	 * cancels it.
	 */
	public CountDownTimer timer;

	public Context ctx; 
	/**
	 * Per-spinner callback counters. Value 0 marks the first callback, and value 1 marks the
	 * callback on which "Select" is removed, so each removal happens once per spinner.
	 */
	public int vegeClassCallCount, waterClassCallCount, slopeClassCallCount;
	/**
	 * Hidden and made unclickable only after both intro clips have finished.
	 */
	private RelativeLayout totalupperlayout;

	public CustomView(Context context) {
		super(context);

		// Order matters here. The layout must be added before declareParams because findViewById
		// searches this view's children, and declareParams must run before anything that uses the
		// fields it fills.
		ctx = context;
		LayoutInflater inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l09_t03_sc06, null);
		addView(rootContainer);

		declareParams();  
		
		 // Runs for 30000 ms with 1000 ms ticks that do nothing. If no spinner cancels it first,
		 // onFinish fades toast_tv in from 0 to 1000 ms, sets the text, and starts a 1000 ms
		 // fade-out at 2000 ms, so the reminder is gone by about 3000 ms.
		 timer  =  new CountDownTimer(30000, 1000) {
				
				
				@Override
				public void onTick(long millisUntilFinished) {                
				}
				@Override
				public void onFinish() { 
					alphaAnimation(0, 1000, 0, 1, toast_tv);
			        toast_tv.setText("Please Select");
			        toast_tv.postDelayed(new Runnable() {

			         @Override
			         public void run() {
			          alphaAnimation(0, 1000, 1, 0, toast_tv);
			         }
			        }, 2000);
					
				}
			}.start();
		// Backgrounds are applied only after declareParams has filled pinkRoundRec and the four
		// water panels.
		roundPinkRec();
		waterSupply();

		// The water listener does not refresh the terrain image, because that image depends only
		// on vegetation and slope.
		Vegetation_spinner.setOnItemSelectedListener(new VegetationItemSelectedClass());
		Slope_spinner.setOnItemSelectedListener(new SlopeItemSelectedClass());
		Water_spinner.setOnItemSelectedListener(new WaterItemSelectedClass());

		// Touches are ignored until redArrowVisible enables the tap, because a disabled view does
		// not pass touches to its OnTouchListener.
		_waterOff.setOnTouchListener(new WaterOnTouchClass());
		_waterOff.setEnabled(false);	

		// Starts the intro fades and the panel slide while the first clip begins.
		screenAnimation();
 
		// The second clip starts only from the first clip's completion callback, and the top
		// layout is hidden only from the second clip's callback.
		MediaHelper.playMusic("cbse_g07_s02_l09_t3_6a", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playMusic("cbse_g07_s02_l09_t3_6b", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						totalupperlayout.setVisibility(View.INVISIBLE);
						totalupperlayout.setClickable(false);

					}
				});
			}
		});
		// Lets leaving the screen run disposeAll and then releaseMainPlayer.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		};
		MediaHelper.triggerRedraw();
		
	}

	//method to declare all the variable 
	private void declareParams() {
		// Looks up every view, hides those that appear later, and builds the spinner lists and
		// adapters. It sets the three selection strings to "Select" and the counters to 0 before
		// any listener is attached, so the first callbacks see that starting state.
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		//Initialising the variable
		vegeClassCallCount = 0;
		waterClassCallCount = 0;
		slopeClassCallCount = 0;

		vegeSelectedItem = "Select"; 
		waterSelectedItem = "Select";
		slopeSelecteditem = "Select";

		// Ids run from the top mark down to 0. The loop fills waterLeveltextIdsArr in the same
		// order and uses that array's length, so this array needs at least six entries.
		int[] textIdsArr = {//water level text ids
				R.id.water10ltrTextView,
				R.id.water8ltrTextView,
				R.id.water6ltrTextView,
				R.id.water4ltrTextView,
				R.id.water2ltrTextView,
				R.id.water0ltrTextView};
		for (int i = 0; i < waterLeveltextIdsArr.length; i++) {
			waterLeveltextIdsArr[i] = (TextView)findViewById(textIdsArr[i]);
		}
		//Image View
		vegeicon_img = (ImageView) findViewById(R.id.vege_icon);
		watericon_img = (ImageView) findViewById(R.id.water_icon);
		slopeicon_img = (ImageView) findViewById(R.id.slope_icon);

		//TextView
		vege_TV = (TextView) findViewById(R.id.vege_textview);
		water_TV = (TextView) findViewById(R.id.water_textview);
		slope_TV = (TextView) findViewById(R.id.slope_textview);

		//TextView
	    toast_tv = (TextView) findViewById(R.id.toast_tv);
		// Liner Layout
		pinkRoundRec=(LinearLayout)findViewById(R.id.roundPinkLayout);
		// Stays hidden until screenAnimation slides it in from the right at 1500 ms.
		pinkRoundRec.setVisibility(View.INVISIBLE);

		// RealtiveLayout
		slopeHighWaterHighlayout=(RelativeLayout)findViewById(R.id.slopeHighWaterHighlayout);
		slopeLowWaterHighlayout=(RelativeLayout)findViewById(R.id.slopeLowWaterHighLayout);
		slopeHighWaterLowLayout=(RelativeLayout)findViewById(R.id.slopeHighWaterLowlayout);
		slopeLowWaterLowlayout=(RelativeLayout)findViewById(R.id.slopeLowWaterLowLayout);
		// The four panels stay hidden until a branch of waterAnimationOnDiffCondition slides one
		// of them down.
		slopeHighWaterHighlayout.setVisibility(View.INVISIBLE);
		slopeLowWaterHighlayout.setVisibility(View.INVISIBLE);
		slopeHighWaterLowLayout.setVisibility(View.INVISIBLE);
		slopeLowWaterLowlayout.setVisibility(View.INVISIBLE);

		//Spinner
		Vegetation_spinner=(Spinner)findViewById(R.id.vegetation_spn);
		Water_spinner=(Spinner)findViewById(R.id.water_spn);
		Slope_spinner=(Spinner)findViewById(R.id.slope_spn);

		_waterOff=(ImageView)findViewById(R.id.wateroff_img);
		_waterOn=(ImageView)findViewById(R.id.WaterOn_img);
		_redArrow=(ImageView)findViewById(R.id.redArrow);
		_bottomBeakerImage=(ImageView)findViewById(R.id.bottomBeaker_img);
		// Tap, running-water image and arrow start hidden. screenAnimation fades in only the tap.
		_waterOff.setVisibility(View.INVISIBLE);
		_waterOn.setVisibility(View.INVISIBLE);
		_redArrow.setVisibility(View.INVISIBLE);

		_defaultImage=(ImageView)findViewById(R.id.default_img);
		_defaultVegeImage =(ImageView)findViewById(R.id.defaultVege_img);
		_lowSlopeWithoutVege=(ImageView)findViewById(R.id.lowSlopeWithoutVege_img);
		_lowSlopeVegetation=(ImageView)findViewById(R.id.lowSlopeVegetation_img);
		_highSlopeWithoutVege=(ImageView)findViewById(R.id.highSlopeWithoutVege_img);
		_highSlopeVegetaiton=(ImageView)findViewById(R.id.highSlopevegetation_img);
		// All six terrain images start hidden, then screenAnimation fades in _defaultImage as the
		// starting picture.
		_defaultImage.setVisibility(View.INVISIBLE);
		_defaultVegeImage.setVisibility(View.INVISIBLE);
		_lowSlopeWithoutVege.setVisibility(View.INVISIBLE);
		_lowSlopeVegetation.setVisibility(View.INVISIBLE);
		_highSlopeWithoutVege.setVisibility(View.INVISIBLE);
		_highSlopeVegetaiton.setVisibility(View.INVISIBLE);

		_waterHighCurveImage=(ImageView)findViewById(R.id.waterHighCurve_img);
		highWaterCurveLine =(RelativeLayout)findViewById(R.id.highWaterCurveLine);
		// Every curve image and line starts hidden and is shown only by an animation branch that
		// uses its water/slope pair.
		_waterHighCurveImage.setVisibility(View.INVISIBLE);
		highWaterCurveLine.setVisibility(View.INVISIBLE);

		waterHighLowSlopeCurveImage=(ImageView)findViewById(R.id.waterHighLowSlopeCurve_img);
		highWaterLowSlopeCurveLine =(RelativeLayout)findViewById(R.id.highWaterLowSlopeCurveLine);
		waterHighLowSlopeCurveImage.setVisibility(View.INVISIBLE);
		highWaterLowSlopeCurveLine.setVisibility(View.INVISIBLE);

		_waterLowCurveImage=(ImageView)findViewById(R.id.waterLowCurve_img);
		lowWaterCurveLine =(RelativeLayout)findViewById(R.id.lowWaterCurveLine);
		_waterLowCurveImage.setVisibility(View.INVISIBLE);
		lowWaterCurveLine.setVisibility(View.INVISIBLE);

		waterLowSlopeLowCurveImage=(ImageView)findViewById(R.id.waterLowSlopeLowCurve_img);
		lowWaterSlopeLowCurveLine =(RelativeLayout)findViewById(R.id.lowWaterSlopeLowCurveLine);
		waterLowSlopeLowCurveImage.setVisibility(View.INVISIBLE);
		lowWaterSlopeLowCurveLine.setVisibility(View.INVISIBLE);

		// Trays start hidden; their rotation is set by each branch just before the tray slides in.
		trayWaterLowSlopeLayout=(RelativeLayout)findViewById(R.id.trayWaterLowSlope);
		trayWaterLowSlopeLayout.setVisibility(View.INVISIBLE);

		trayWaterHighSlopeLayout=(RelativeLayout)findViewById(R.id.trayWaterHighSlope);
		trayWaterHighSlopeLayout.setVisibility(View.INVISIBLE);

		trayWaterLow1ltrSlope=(RelativeLayout)findViewById(R.id.trayWaterLow1ltrSlopeLow);
		trayWaterLow1ltrSlope.setVisibility(View.INVISIBLE);

		_waterPipe=(ImageView)findViewById(R.id.waterPipe_img);
		_waterPipe.setVisibility(View.INVISIBLE);

		bottomBeakerlayout =(RelativeLayout)findViewById(R.id.bottomBeakerlayout);
		bottomBeakerlayout.setVisibility(View.INVISIBLE);
		waterLevelNumberLayout=(LinearLayout)findViewById(R.id.waterLevelNumberLayout);

		water4ltrLayout=(RelativeLayout)findViewById(R.id.water4ltrLayout);
		water6ltrLayout=(RelativeLayout)findViewById(R.id.water6ltrLayout);
		water1ltrLayout=(RelativeLayout)findViewById(R.id.water1ltrLayout);
		water7ltrLayout=(RelativeLayout)findViewById(R.id.water7ltrLayout);
		water10ltrLayout=(RelativeLayout)findViewById(R.id.water10ltrLayout);
		// The columns stay hidden until a water run raises one, and the spinner listeners hide
		// them again on any later change.
		water4ltrLayout.setVisibility(View.INVISIBLE);
		water6ltrLayout.setVisibility(View.INVISIBLE);
		water1ltrLayout.setVisibility(View.INVISIBLE);
		water7ltrLayout.setVisibility(View.INVISIBLE);
		water10ltrLayout.setVisibility(View.INVISIBLE);
		water1ltr_tv=(TextView)findViewById(R.id.water1ltrTextView);
		water7ltr_tv=(TextView)findViewById(R.id.water7ltrTextView);
		// water10ltr_tv, water6ltr_tv and water4ltr_tv use the same ids as entries 0, 2 and 3 of
		// waterLeveltextIdsArr, so textColorNormal recolours them too.
		water10ltr_tv=(TextView)findViewById(R.id.water10ltrTextView);
		water6ltr_tv=(TextView)findViewById(R.id.water6ltrTextView);
		water4ltr_tv=(TextView)findViewById(R.id.water4ltrTextView);
		// water1ltr_tv and water7ltr_tv are not in that array. They start hidden and are faded in
		// only by the branches that reach them.
		water1ltr_tv.setVisibility(View.INVISIBLE);
		water7ltr_tv.setVisibility(View.INVISIBLE);

		//Define color
		roundRecColor =Color.parseColor("#d81b60");
		waterSupplyColor =Color.parseColor("#00bff3");

		//Spinner listitem
		vegetationArr = new String[] {"Select", "No", "Yes" };
		vegetationList = new ArrayList<String>(Arrays.asList(vegetationArr));

		waterArr = new String[] {"Select", "High", "Low" };
		waterList = new ArrayList<String>(Arrays.asList(waterArr));

		slopeArr = new String[] {"Select", "High", "Low" };
		slopeList = new ArrayList<String>(Arrays.asList(slopeArr));

		//Add the values in the adpater
		adapterVegetation = new ArrayAdapter<String>(ctx, R.layout.cbse_g07_s02_l13_t03_sc14_default_spinner_textcolor_change,vegetationList);
		adapterVegetation.setDropDownViewResource(R.layout.cbse_g07_s02_l13_t03_sc14_custom_spinner_item);
		Vegetation_spinner.setAdapter(adapterVegetation);

		adapterWater= new ArrayAdapter<String>(ctx, R.layout.cbse_g07_s02_l13_t03_sc14_default_spinner_textcolor_change,waterList);
		adapterWater.setDropDownViewResource(R.layout.cbse_g07_s02_l13_t03_sc14_custom_spinner_item);
		Water_spinner.setAdapter(adapterWater);

		adapterSlope= new ArrayAdapter<String>(ctx, R.layout.cbse_g07_s02_l13_t03_sc14_default_spinner_textcolor_change,slopeList);
		adapterSlope.setDropDownViewResource(R.layout.cbse_g07_s02_l13_t03_sc14_custom_spinner_item);
		Slope_spinner.setAdapter(adapterSlope);
		totalupperlayout=(RelativeLayout)findViewById(R.id.totalupperlayout);
	}

	/**
	 * Acts only when no spinner still reads "Select". It then starts a 150 ms bounce that moves
	 * the arrow up and back forever (visibility 0 is View.VISIBLE) and enables the tap. It
	 * restarts on each later change, and roundRecViewsAlphaDown(false) stops it.
	 */
	private void redArrowVisible() {
		if(!vegeSelectedItem.equals("Select")&&!waterSelectedItem.equals("Select")&&!slopeSelecteditem.equals("Select")){
			translateAnimationBounce(0, 150, _redArrow , 0, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(-10));
			_waterOff.setEnabled(true);

		}
	}

	//method to SetTheBackground
	private void roundPinkRec() {

		// The pink panel gets the 12 value and the water panels get 10.
		mathUtilObj.setRoundedBackground(pinkRoundRec,roundRecColor,12);
	}

	//	methods for Animation
	private void translateAnimation(int offset,int duration,View view,int visibility,float x1,float x2,float y1,float y2){

		// Plays once with no fill-after, so the view ends at its laid-out position. For example,
		// y1 of -70 and y2 of 0 slides the view down into place. A view made invisible while its
		// animation is set is still drawn until the animation ends, so passing INVISIBLE plays the
		// move and then hides the view.
		translate = new TranslateAnimation(x1, x2, y1, y2);
		translate.setDuration(duration);
		translate.setStartOffset(offset);
		view.startAnimation(translate);
		view.setVisibility(visibility);

	}
	//animation bounce
	private void translateAnimationBounce(int offset,int duration,View view,int visibility,float x1,float x2,float y1,float y2){

		// Unlike translateAnimation, it keeps the end transform, repeats forever with the
		// direction reversing each time, and uses a bounce interpolator. Callers must stop it with
		// clearAnimation.
		translate = new TranslateAnimation(x1, x2, y1, y2);
		translate.setDuration(duration);
		translate.setFillAfter(true);
		translate.setRepeatCount(TranslateAnimation.INFINITE);
		translate.setRepeatMode(TranslateAnimation.REVERSE);
		translate.setStartOffset(offset);
		translate.setInterpolator(new BounceInterpolator());
		view.startAnimation(translate);
		view.setVisibility(visibility);

	}
	/**
	 * Visibility follows the target alpha: only an exact 1 makes the view VISIBLE, and any other
	 * target hides it once the fade ends. The new animation is stored in alphaAnim, replacing the
	 * previous one.
	 */
	private void alphaAnimation(int offset,int duration,float alpha1,float alpha2,View view){
		alphaAnim = new AlphaAnimation(alpha1, alpha2);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(offset);
		view.startAnimation(alphaAnim);
		view.setVisibility(alpha2==1f?View.VISIBLE:View.INVISIBLE);
	}
	/**
	 * Pivots are fractions of the view's own size, so 0.5f, 0.5f scales about its center. With x
	 * going 1 to 0 and y held at 1, as every caller passes, the view squeezes horizontally to
	 * nothing, and fill-after keeps it squeezed.
	 */
	private void ScaleAnimation(int duration,int offsetTime,float x,float x2,float y,float y2 ,float pivotX,float pivotY,View view,int visibility){
		scaleAnim = new ScaleAnimation(x,x2,y,y2, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(offsetTime);
		scaleAnim.setFillAfter(true);
		view.startAnimation(scaleAnim);
		view.setVisibility(visibility);
	}	
	//method to screen animation
	private void screenAnimation() {

		// Four views fade in together from 500 ms to 1500 ms. The pink panel then slides in from
		// 300 to the right, starting at 1500 ms as the fades end.
		alphaAnimation(500, 1000, 0, 1, _waterPipe);
		alphaAnimation(500, 1000, 0, 1, _waterOff);
		alphaAnimation(500, 1000, 0, 1, bottomBeakerlayout);
		alphaAnimation(500, 1000, 0, 1, _defaultImage);

		translateAnimation(1500, 1000, pinkRoundRec, View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(300), 0.0f, 0.0f, 0.0f);


	}

	/**
	 * preScale(-1, 1) mirrors the x axis. createBitmap applies that mirror to the whole source
	 * with filtering and builds a new bitmap, leaving the source untouched.
	 */
	public static void flipImageHorizontally(Bitmap bitmapOriginal,
			ImageView curtainImage) 
	{
		Matrix m = new Matrix();		
		m.preScale(-1, 1); // Horizontal flip
		Bitmap bitmapFlipped = Bitmap.createBitmap(bitmapOriginal, 0, 0, bitmapOriginal.getWidth(), bitmapOriginal.getHeight(), m, true);
		curtainImage.setImageBitmap(bitmapFlipped); 
	}
	//	methods for waterSuppply 
	private void waterSupply() {
		// All four panels share one color and radius; only one is shown per run.
		mathUtilObj.setRoundedBackground(slopeHighWaterHighlayout,waterSupplyColor,10);
		mathUtilObj.setRoundedBackground(slopeLowWaterHighlayout,waterSupplyColor,10);
		mathUtilObj.setRoundedBackground(slopeHighWaterLowLayout,waterSupplyColor,10);
		mathUtilObj.setRoundedBackground(slopeLowWaterLowlayout,waterSupplyColor,10);
	}

	//method for checking the selection of Vegetation Spinner
	private void SelectVegeOrNonVegeOnDiffSlope(){

		//No----->Low
		if(vegeSelectedItem.equals("No")&&slopeSelecteditem.equals("Low")){
			// Pair checks come before single-choice checks, so a full vegetation/slope pair wins
			// over the partial cases. With vegetation chosen but slope still "Select", a default
			// image is shown. With only slope chosen, the matching without-vegetation slope image
			// is shown. With both at "Select", nothing changes. Example: "Yes" plus "Low" matches
			// the third branch and shows _lowSlopeVegetation.
			_lowSlopeWithoutVege.setVisibility(View.VISIBLE);
			_lowSlopeVegetation.setVisibility(View.INVISIBLE);
			_highSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_highSlopeVegetaiton.setVisibility(View.INVISIBLE);
			_defaultImage.setVisibility(View.INVISIBLE);
			_defaultVegeImage.setVisibility(View.INVISIBLE);

		}
		else if(vegeSelectedItem.equals("No")&&slopeSelecteditem.equals("High")){
			_highSlopeWithoutVege.setVisibility(View.VISIBLE);
			_defaultImage.setVisibility(View.INVISIBLE);
			_defaultVegeImage.setVisibility(View.INVISIBLE);
			_lowSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_lowSlopeVegetation.setVisibility(View.INVISIBLE);
			_highSlopeVegetaiton.setVisibility(View.INVISIBLE);
		}
		else if(vegeSelectedItem.equals("Yes")&&slopeSelecteditem.equals("Low")){
			_defaultImage.setVisibility(View.INVISIBLE);
			_defaultVegeImage.setVisibility(View.INVISIBLE);
			_lowSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_lowSlopeVegetation.setVisibility(View.VISIBLE);
			_highSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_highSlopeVegetaiton.setVisibility(View.INVISIBLE);
		}
		else if(vegeSelectedItem.equals("Yes")&&slopeSelecteditem.equals("High")){
			_highSlopeVegetaiton.setVisibility(View.VISIBLE);
			_defaultImage.setVisibility(View.INVISIBLE);
			_defaultVegeImage.setVisibility(View.INVISIBLE);
			_lowSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_lowSlopeVegetation.setVisibility(View.INVISIBLE);
			_highSlopeWithoutVege.setVisibility(View.INVISIBLE);
		}
		else if(vegeSelectedItem.equals("Yes")){
			// Vegetation chosen, slope still "Select".
			_defaultVegeImage.setVisibility(View.VISIBLE);
			_defaultImage.setVisibility(View.INVISIBLE);
			_lowSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_lowSlopeVegetation.setVisibility(View.INVISIBLE);
			_highSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_highSlopeVegetaiton.setVisibility(View.INVISIBLE);
		}
		else if(vegeSelectedItem.equals("No")){
			_defaultImage.setVisibility(View.VISIBLE);
			_defaultVegeImage.setVisibility(View.INVISIBLE);
			_lowSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_lowSlopeVegetation.setVisibility(View.INVISIBLE);
			_highSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_highSlopeVegetaiton.setVisibility(View.INVISIBLE);
		}
		else if(slopeSelecteditem.equals("Low")){
			// Only slope chosen, so the without-vegetation version is used.
			_lowSlopeWithoutVege.setVisibility(View.VISIBLE);
			_defaultImage.setVisibility(View.INVISIBLE);
			_defaultVegeImage.setVisibility(View.INVISIBLE);
			_lowSlopeVegetation.setVisibility(View.INVISIBLE);
			_highSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_highSlopeVegetaiton.setVisibility(View.INVISIBLE);
		}
		else if(slopeSelecteditem.equals("High")){
			_highSlopeWithoutVege.setVisibility(View.VISIBLE);
			_lowSlopeWithoutVege.setVisibility(View.INVISIBLE);
			_defaultImage.setVisibility(View.INVISIBLE);
			_defaultVegeImage.setVisibility(View.INVISIBLE);
			_lowSlopeVegetation.setVisibility(View.INVISIBLE);
			_highSlopeVegetaiton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Greys all six scale labels. A run's end listener later darkens the label its column reached.
	 */
	private void textColorNormal() {
		//Text Color Change for all TextView
		for (int i = 0; i < waterLeveltextIdsArr.length; i++) {
			waterLeveltextIdsArr[i].setTextColor(Color.parseColor("#a6aaa8"));

		}	
	}
	//method to dim or restore the controls while the water runs
	private void roundRecViewsAlphaDown(boolean boolAlpha) {

		// false is the running state: controls are disabled and dimmed to 0.3, the running tap
		// replaces the idle one, and the arrow stops. true undoes this and restarts the bounce. It
		// is reached with true only from the end listener of a run, which starts only after all
		// three choices are set.
		Vegetation_spinner.setEnabled(boolAlpha);
		Water_spinner.setEnabled(boolAlpha);
		Slope_spinner.setEnabled(boolAlpha);
		
		if(!boolAlpha){
			vegeicon_img.setAlpha(0.3f);
			watericon_img.setAlpha(0.3f);
			slopeicon_img.setAlpha(0.3f);
			vege_TV.setAlpha(0.3f);
			water_TV.setAlpha(0.3f);
			slope_TV.setAlpha(0.3f);
			Vegetation_spinner.setAlpha(0.3f);
			Water_spinner.setAlpha(0.3f);
			Slope_spinner.setAlpha(0.3f);
			_waterOn.setVisibility(View.VISIBLE);
			_waterOn.setEnabled(false);
			_waterOff.setVisibility(View.INVISIBLE);
			_waterOff.setEnabled(false);
			_redArrow.setVisibility(View.INVISIBLE);
			// Needed because the bounce repeats forever. Hiding the view alone would leave it
			// drawing.
			_redArrow.clearAnimation();

		}else if(boolAlpha){
			vegeicon_img.setAlpha(1.0f);
			watericon_img.setAlpha(1.0f);
			slopeicon_img.setAlpha(1.0f);
			vege_TV.setAlpha(1);
			water_TV.setAlpha(1);
			slope_TV.setAlpha(1);
			Vegetation_spinner.setAlpha(1.0f);
			Water_spinner.setAlpha(1.0f);
			Slope_spinner.setAlpha(1.0f);

			_waterOn.setVisibility(View.INVISIBLE);
			_waterOn.setEnabled(false);
			_waterOff.setVisibility(View.VISIBLE);
			_waterOff.setEnabled(true);	
			_redArrow.setVisibility(View.VISIBLE);	
			// Restarts the bounce that was cleared when the water started; visibility 0 is
			// View.VISIBLE.
			translateAnimationBounce(0, 150, _redArrow , 0, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(-10));

		}
	}
	 
	//method for checking if there is any change of vegetation,slope,water..accourdingly this method will change
	private void waterAnimationOnDiffCondition(){


		//No------High------High
		if(vegeSelectedItem.equals("No")&&waterSelectedItem.equals("High")&&slopeSelecteditem.equals("High")){
			// Picks one of eight fixed sequences from the three choices. The column each raises:
			// No/High/High water10ltrLayout, No/High/Low water7ltrLayout, No/Low/High
			// water6ltrLayout, No/Low/Low water4ltrLayout, Yes/High/High water7ltrLayout,
			// Yes/High/Low and Yes/Low/High water4ltrLayout, Yes/Low/Low water1ltrLayout. If any
			// choice is still "Select", nothing runs.
			translateAnimation(1000,1000,slopeHighWaterHighlayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-70),0.0f);
			// High-slope trays are rotated to 206 degrees and low-slope trays to 187 before they
			// slide in.
			trayWaterHighSlopeLayout.setRotation(206);
			translateAnimation(1500,2000,trayWaterHighSlopeLayout,View.VISIBLE, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(20), 0.0f);
			translateAnimation(2100,500,_waterHighCurveImage,View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-10),0.0f,MkWidgetUtil.getDpAsPerResolutionX(-3), 0.0f); 
			translateAnimation(2400,900,highWaterCurveLine,View.VISIBLE, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-200), 0.0f); 
			alphaAnimation(7000, 1000, 1, 0, _waterOn);
			alphaAnimation(7000, 1000, 0, 1, _waterOff);
			// This listener lands on the _waterOff fade-in, because alphaAnim now holds the second
			// call. It fires at about 8000 ms (7000 offset plus 1000 duration) and removes the
			// panel, tray and curve.
			alphaAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					ScaleAnimation(600,500, 1,0, 1, 1, 0.5f, 0.5f, slopeHighWaterHighlayout, View.INVISIBLE);
					translateAnimation(0,1500,trayWaterHighSlopeLayout,View.INVISIBLE, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(20));
					translateAnimation(0,400,_waterHighCurveImage,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-5), 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-3));
					translateAnimation(0,800,highWaterCurveLine,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-8), 0.0f, 0.0f);
				}
			});

			translateAnimation(3800,5800, water10ltrLayout, View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(130), 0.0f); 
			// This listener lands on the column, the last translateAnimation call. The column ends
			// at 3800 + 5800 = 9600 ms, after the clean-up, so the controls return only once the
			// column is full.
			translate.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {		
				}	
				@Override
				public void onAnimationRepeat(Animation animation) {				
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					water10ltr_tv.setTextColor(Color.parseColor("#37474f"));
					roundRecViewsAlphaDown(true);
				}
			});

		} 
		//No---------High-------Low
		else if(vegeSelectedItem.equals("No")&&waterSelectedItem.equals("High")&&slopeSelecteditem.equals("Low")){
			translateAnimation(1000,1000,slopeLowWaterHighlayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-165),0.0f);
			trayWaterLowSlopeLayout.setRotation(187);
			translateAnimation(1700,2000,trayWaterLowSlopeLayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(20), 0.0f);
			translateAnimation(2100,500,waterHighLowSlopeCurveImage,View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-12),0.0f, 0.0f, 0.0f); 
			translateAnimation(2400,900,highWaterLowSlopeCurveLine,View.VISIBLE, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-200), 0.0f); 
			// Same tap swap as the branch above: it runs from 7000 ms, and clean-up starts at
			// about 8000 ms.
			alphaAnimation(7000, 1000, 1, 0, _waterOn);
			alphaAnimation(7000, 1000, 0, 1, _waterOff);

			alphaAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {		
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					ScaleAnimation(1000,500, 1,0, 1, 1, 0.5f, 0.5f, slopeLowWaterHighlayout, View.INVISIBLE);
					translateAnimation(0,1500,trayWaterLowSlopeLayout,View.INVISIBLE, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(20));
					translateAnimation(0,1000,waterHighLowSlopeCurveImage,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-5), 0.0f, 0.0f);
					translateAnimation(0,1500,highWaterLowSlopeCurveLine,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-7), 0.0f, 0.0f);

				}
			});
			translateAnimation(3600,6000, water7ltrLayout, View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(110), 0.0f); 
			// Replaces alphaAnim after its listener was attached, so that listener stays on the
			// _waterOff fade. The label fades in from 10000 ms, after the column ends at 3600 +
			// 6000 = 9600 ms.
			alphaAnimation(10000, 1000, 0, 1, water7ltr_tv);

			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {			
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					water7ltr_tv.setTextColor(Color.parseColor("#37474f"));
					roundRecViewsAlphaDown(true);
				}
			});
		} 
		//No----------Low--------High
		else if(vegeSelectedItem.equals("No")&&waterSelectedItem.equals("Low")&&slopeSelecteditem.equals("High")){
			translateAnimation(1000,1000,slopeHighWaterLowLayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-50),0.0f);
			trayWaterHighSlopeLayout.setRotation(206);
			translateAnimation(1500,2000,trayWaterHighSlopeLayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(20), 0.0f);
			translateAnimation(2100,500,_waterLowCurveImage,View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-8),0.0f, MkWidgetUtil.getDpAsPerResolutionX(-3), 0.0f);
			translateAnimation(2400,1000,lowWaterCurveLine,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-200), 0.0f); 

			// Low-water branches swap the tap images earlier, from 5000 ms, so clean-up starts at
			// about 6000 ms.
			alphaAnimation(5000, 1000, 1, 0, _waterOn);
			alphaAnimation(5000, 1000, 0, 1, _waterOff);

			alphaAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {		
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					ScaleAnimation(1000,1600, 1,0, 1, 1, 0.5f, 0.5f, slopeHighWaterLowLayout, View.INVISIBLE);
					translateAnimation(500,4000,trayWaterHighSlopeLayout,View.INVISIBLE, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(20));
					translateAnimation(500,4000,_waterLowCurveImage,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-4), 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-3));
					translateAnimation(500,4500,lowWaterCurveLine,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-5), 0.0f, 0.0f);

				}
			});
			// The column ends at 4500 + 5000 = 9500 ms.
			translateAnimation(4500,5000, water6ltrLayout, View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(70), 0.0f); 
			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {			
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					water6ltr_tv.setTextColor(Color.parseColor("#37474f"));
					roundRecViewsAlphaDown(true);
				}
			});
		} 
		//No---------Low-------Low
		else if(vegeSelectedItem.equals("No")&&waterSelectedItem.equals("Low")&&slopeSelecteditem.equals("Low")){
			translateAnimation(1000,1000,slopeLowWaterLowlayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-165),0.0f);
			trayWaterLowSlopeLayout.setRotation(187);
			// With low water on a low slope, the tray starts later, at 2500 ms, and the curve
			// follows at 3500 ms.
			translateAnimation(2500,3000,trayWaterLowSlopeLayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(20), 0.0f);
			translateAnimation(3500,500,waterLowSlopeLowCurveImage,View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-10),0.0f, MkWidgetUtil.getDpAsPerResolutionX(-3), 0.0f);
			translateAnimation(3800,1000,lowWaterSlopeLowCurveLine,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-200), 0.0f); 

			alphaAnimation(5000, 1000, 1, 0, _waterOn);
			alphaAnimation(5000, 1000, 0, 1, _waterOff);

			alphaAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {			
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					ScaleAnimation(1000,1000, 1,0, 1, 1, 0.5f, 0.5f, slopeLowWaterLowlayout, View.INVISIBLE);
					translateAnimation(0,2800,trayWaterLowSlopeLayout,View.INVISIBLE, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(20));
					translateAnimation(0,1800,waterLowSlopeLowCurveImage,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-4), 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-3));
					translateAnimation(0,2800,lowWaterSlopeLowCurveLine,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-5), 0.0f, 0.0f);
				}
			});
			// The column ends at 4500 + 4300 = 8800 ms.
			translateAnimation(4500,4300,water4ltrLayout, View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(50), 0.0f); 
			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {				
				}
				@Override
				public void onAnimationRepeat(Animation animation) {			
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					water4ltr_tv.setTextColor(Color.parseColor("#37474f"));
					roundRecViewsAlphaDown(true);

				}
			});
		}
		//Yes-----------High----------High
		else if(vegeSelectedItem.equals("Yes")&&waterSelectedItem.equals("High")&&slopeSelecteditem.equals("High")){
			// Same views as No/High/High, but with later tray and line timings and a shorter
			// column.
			translateAnimation(1000,1000,slopeHighWaterHighlayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-70),0.0f);
			trayWaterHighSlopeLayout.setRotation(206);
			translateAnimation(2200,1500,trayWaterHighSlopeLayout,View.VISIBLE, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(20), 0.0f);
			translateAnimation(2100,1000,_waterHighCurveImage,View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-10),0.0f, MkWidgetUtil.getDpAsPerResolutionX(-3), 0.0f); 
			translateAnimation(2700,2500,highWaterCurveLine,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-200), 0.0f);
			alphaAnimation(7000, 1000, 1, 0, _waterOn);
			alphaAnimation(7000, 1000, 0, 1, _waterOff);


			alphaAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {			
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					ScaleAnimation(1000,900, 1,0, 1, 1, 0.5f, 0.5f, slopeHighWaterHighlayout, View.INVISIBLE);
					translateAnimation(0,2000,trayWaterHighSlopeLayout,View.INVISIBLE, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(20));
					translateAnimation(0,1000,_waterHighCurveImage,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-5),0.0f, MkWidgetUtil.getDpAsPerResolutionX(-3));
					translateAnimation(0,1500,highWaterCurveLine,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-8), 0.0f, 0.0f);
				}
			});
			// The column ends at 5800 + 3300 = 9100 ms, and its label fades in from 10000 ms.
			translateAnimation(5800,3300, water7ltrLayout, View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(110), 0.0f);
			alphaAnimation(10000, 1000, 0, 1, water7ltr_tv);
			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}
				@Override
				public void onAnimationRepeat(Animation animation) {	
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					water7ltr_tv.setTextColor(Color.parseColor("#37474f"));
					roundRecViewsAlphaDown(true);		
				}
			});
		}
		//Yes--------High--------Low
		else if(vegeSelectedItem.equals("Yes")&&waterSelectedItem.equals("High")&&slopeSelecteditem.equals("Low")){
			// Same views as No/High/Low, with timings shifted later.
			translateAnimation(1000,1000,slopeLowWaterHighlayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-165),0.0f);
			trayWaterLowSlopeLayout.setRotation(187);
			translateAnimation(2500,2000,trayWaterLowSlopeLayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(20), 0.0f);
			translateAnimation(3000,600,waterHighLowSlopeCurveImage,View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-12),0.0f, MkWidgetUtil.getDpAsPerResolutionX(-2), 0.0f);
			translateAnimation(3300,1500,highWaterLowSlopeCurveLine,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-200), 0.0f); 
			alphaAnimation(7000, 1000, 1, 0, _waterOn);
			alphaAnimation(7000, 1000, 0, 1, _waterOff);

			alphaAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {			
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					ScaleAnimation(800,800, 1,0, 1, 1, 0.5f, 0.5f, slopeLowWaterHighlayout, View.INVISIBLE);
					translateAnimation(0,2000,trayWaterLowSlopeLayout,View.INVISIBLE, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(20));
					translateAnimation(0,1500,waterHighLowSlopeCurveImage,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-5), 0.0f, 0.0f);
					translateAnimation(0,2200,highWaterLowSlopeCurveLine,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-8), 0.0f, 0.0f);
				}
			});
			// The water4ltrLayout column ends at 5000 + 4500 = 9500 ms.
			translateAnimation(5000,4500,water4ltrLayout, View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(50), 0.0f); 
			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {	
					
				}
				@Override
				public void onAnimationRepeat(Animation animation) {					
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					water4ltr_tv.setTextColor(Color.parseColor("#37474f"));
					roundRecViewsAlphaDown(true);

				}
			});
		}
		//Yes------Low-------High
		else if(vegeSelectedItem.equals("Yes")&&waterSelectedItem.equals("Low")&&slopeSelecteditem.equals("High")){
			// Same views as No/Low/High; the panel slides from 60 above instead of 50.
			translateAnimation(1000,1000,slopeHighWaterLowLayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-60),0.0f);
			trayWaterHighSlopeLayout.setRotation(206);
			translateAnimation(2000,2000,trayWaterHighSlopeLayout,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(20), 0.0f);
			translateAnimation(2500,500,_waterLowCurveImage,View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-8),0.0f, MkWidgetUtil.getDpAsPerResolutionX(-3), 0.0f); 
			translateAnimation(2800,2000,lowWaterCurveLine,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-200), 0.0f); 
			alphaAnimation(5000, 1000, 1, 0, _waterOn);
			alphaAnimation(5000, 1000, 0, 1, _waterOff);

			alphaAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}
				@Override
				public void onAnimationRepeat(Animation animation) {			
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					ScaleAnimation(900,1000, 1,0, 1, 1, 0.5f, 0.5f, slopeHighWaterLowLayout, View.INVISIBLE);
					translateAnimation(0,3500,trayWaterHighSlopeLayout,View.INVISIBLE, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(20));
					translateAnimation(0,3500,_waterLowCurveImage,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-4), 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-3));
					translateAnimation(0,4500,lowWaterCurveLine,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-5), 0.0f, 0.0f);
				}
			});
			// The water4ltrLayout column ends at 5000 + 5000 = 10000 ms, the latest end among the
			// branches.
			translateAnimation(5000,5000,water4ltrLayout, View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(50), 0.0f); 
			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {				
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					water4ltr_tv.setTextColor(Color.parseColor("#37474f"));
					roundRecViewsAlphaDown(true);

				}
			});
		}
		//Yes----------Low--------Low
		else if(vegeSelectedItem.equals("Yes")&&waterSelectedItem.equals("Low")&&slopeSelecteditem.equals("Low")){
			translateAnimation(1000,1000, slopeLowWaterLowlayout, View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-160),0.0f);
			// The only branch using trayWaterLow1ltrSlope. It is rotated 187 like the other
			// low-slope tray and slides 17 instead of 20.
			trayWaterLow1ltrSlope.setRotation(187);
			translateAnimation(3000,2000,trayWaterLow1ltrSlope,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(17), 0.0f);
			translateAnimation(3400,800,waterLowSlopeLowCurveImage,View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-10),0.0f, MkWidgetUtil.getDpAsPerResolutionX(-4), 0.0f); 
			translateAnimation(3950,800,lowWaterSlopeLowCurveLine,View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-200), 0.0f); 

			alphaAnimation(5000, 1000, 1, 0, _waterOn);
			alphaAnimation(5000, 1000, 0, 1, _waterOff);

			alphaAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {		
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					ScaleAnimation(900,1000, 1,0, 1, 1, 0.5f, 0.5f, slopeLowWaterLowlayout, View.INVISIBLE);
					translateAnimation(500,2800,trayWaterLow1ltrSlope,View.INVISIBLE, 0.0f, 0.0f,0.0f, MkWidgetUtil.getDpAsPerResolutionX(17));
					translateAnimation(200,1600,waterLowSlopeLowCurveImage,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-4), 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-4));
					translateAnimation(500,2000,lowWaterSlopeLowCurveLine,View.INVISIBLE, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-5), 0.0f, 0.0f);

				}
			});
			// The column ends at 4000 + 4000 = 8000 ms, and its label fades in from 9000 ms.
			translateAnimation(4000,4000,water1ltrLayout, View.VISIBLE, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(15), 0.0f);
			alphaAnimation(9000, 1000, 0, 1, water1ltr_tv);
			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				@Override
				public void onAnimationRepeat(Animation animation) {					
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					water1ltr_tv.setTextColor(Color.parseColor("#37474f"));
					roundRecViewsAlphaDown(true);		
				}
			});
		} 
	}
	//VegetationItemSelectedListener class
	public class VegetationItemSelectedClass implements AdapterView.OnItemSelectedListener{

		/**
		 * Stores the chosen text, refreshes the terrain image, may arm the tap, cancels the
		 * reminder on every call after the first, and clears old columns once water has run. When
		 * the counter is 1, it removes "Select" from the backing list and reselects the same item
		 * one position lower, because every remaining item has moved down one index.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			// Read from the adapter at the callback position, so it is the item text, such as
			// "Yes".
			vegeSelectedItem = parent.getItemAtPosition(position).toString();
			SelectVegeOrNonVegeOnDiffSlope();
			redArrowVisible();
			// Counter value 0 is the first callback, and the reminder keeps running past it.
			if(vegeClassCallCount>0) timer.cancel();
			// waterOnCount reaches 1 only after the tap has been touched, so before that there are
			// no columns to clear.
			if(waterOnCount >= 1){
				water4ltrLayout.setVisibility(View.INVISIBLE);
				water6ltrLayout.setVisibility(View.INVISIBLE);
				water1ltrLayout.setVisibility(View.INVISIBLE);
				water7ltrLayout.setVisibility(View.INVISIBLE);
				water10ltrLayout.setVisibility(View.INVISIBLE);
				water1ltr_tv.setVisibility(View.INVISIBLE);
				water7ltr_tv.setVisibility(View.INVISIBLE);
				//Normal color of text
				textColorNormal();
			}
			//This condition is used to remove the 0 from the first index permanently
			if(vegeClassCallCount==1){
				Vegetation_spinner.getSelectedItemPosition();
				vegetationList.remove(0);
			}
			//Keep the same item selected after the first entry is removed
			if(vegeClassCallCount==1&&Vegetation_spinner.getSelectedItemPosition()>=1){
				Vegetation_spinner.getSelectedItemPosition();
				// Example: picking "Yes" at position 2 of [Select, No, Yes]. After the removal the
				// list is [No, Yes], so position 2 - 1 = 1 keeps "Yes" selected.
				Vegetation_spinner.setSelection(Vegetation_spinner.getSelectedItemPosition()-1);
			}
			// Incremented last so that both checks above see the value from before this call.
			vegeClassCallCount+=1;
			Vegetation_spinner.getSelectedItemPosition();
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			//Do nothing
		}
	}
	//WaterItemSelectedListener class
	public class WaterItemSelectedClass implements AdapterView.OnItemSelectedListener{

		/**
		 * Same flow as the vegetation listener, without the terrain refresh, because water does
		 * not change that image.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

			waterSelectedItem = parent.getItemAtPosition(position).toString();
			redArrowVisible();
			if(waterClassCallCount>0) timer.cancel();
			if(waterOnCount >= 1){
				water4ltrLayout.setVisibility(View.INVISIBLE);
				water6ltrLayout.setVisibility(View.INVISIBLE);
				water1ltrLayout.setVisibility(View.INVISIBLE);
				water7ltrLayout.setVisibility(View.INVISIBLE);
				water10ltrLayout.setVisibility(View.INVISIBLE);
				water1ltr_tv.setVisibility(View.INVISIBLE);
				water7ltr_tv.setVisibility(View.INVISIBLE);				
				//Normal color of text
				textColorNormal();
			}
			//This condition is used to remove the 0 from the first index permanently
			if(waterClassCallCount==1){
				waterList.remove(0);
			}
			//Keep the same item selected after the first entry is removed
			if(waterClassCallCount==1&&Water_spinner.getSelectedItemPosition()>=1){

				// Example: "Low" at position 2 of [Select, High, Low] becomes position 1 of [High,
				// Low].
				Water_spinner.setSelection(Water_spinner.getSelectedItemPosition()-1);
			}

			waterClassCallCount+=1;

		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	//SlopeItemSelected class
	public class SlopeItemSelectedClass implements AdapterView.OnItemSelectedListener{

		/**
		 * Same flow as the vegetation listener. Slope changes the terrain image, so it is
		 * refreshed here too.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			slopeSelecteditem = parent.getItemAtPosition(position).toString();
			SelectVegeOrNonVegeOnDiffSlope();
			redArrowVisible();
			if(slopeClassCallCount>0) timer.cancel();
			if(waterOnCount >= 1){
				water4ltrLayout.setVisibility(View.INVISIBLE);
				water6ltrLayout.setVisibility(View.INVISIBLE);
				water1ltrLayout.setVisibility(View.INVISIBLE);
				water7ltrLayout.setVisibility(View.INVISIBLE);
				water10ltrLayout.setVisibility(View.INVISIBLE);
				water1ltr_tv.setVisibility(View.INVISIBLE);
				water7ltr_tv.setVisibility(View.INVISIBLE);
				//Normal color of text
				textColorNormal();
			}
			//This condition is used to remove the 0 from the first index permanently
			if(slopeClassCallCount==1){
				slopeList.remove(0);
			}
			//Keep the same item selected after the first entry is removed
			if(slopeClassCallCount==1&&Slope_spinner.getSelectedItemPosition()>=1){
				// Example: "High" at position 1 of [Select, High, Low] becomes position 0 of
				// [High, Low].
				Slope_spinner.setSelection(Slope_spinner.getSelectedItemPosition()-1);
			}

			slopeClassCallCount+=1;

		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	/**
	 * Counts tap touches. The spinner listeners use it only to test whether water has run, which
	 * decides whether old columns are cleared.
	 */
	public int waterOnCount=0;
	//WaterOnTouchClass
	public class WaterOnTouchClass implements View.OnTouchListener{

		/**
		 * Returns false, so the touch is not consumed. roundRecViewsAlphaDown(false) disables
		 * _waterOff first, and a disabled view stops passing events to this listener, so later
		 * events of the same gesture do not start another run.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			waterOnCount+=1;
			roundRecViewsAlphaDown(false);
			// The tap image shown while water runs is the t3_6_b bitmap mirrored left to right.
			Bitmap startimage=MediaHelper.loadImage("t3_6_b");
			flipImageHorizontally(startimage, _waterOn);
			waterAnimationOnDiffCondition();
			// Labels are greyed at once, and the run's end listener later darkens the one reached.
			textColorNormal();
			return false;
		}
	}

}
