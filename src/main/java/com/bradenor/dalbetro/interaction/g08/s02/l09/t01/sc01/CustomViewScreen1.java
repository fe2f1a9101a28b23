/*
 * Builds an interactive timeline screen: layout panels fade in and out, a voice-over plays, and
 * the timeline then opens on its first week with that week's panel, number and description. Nine
 * timeline markers stay disabled until the voice-over finishes. Each tap flips a page-curl view,
 * hides every week panel, shows the chosen one and slides a marker image to that week's position.
 * The class is its own animation listener, and onAnimationEnd chains the next step by comparing
 * the finished animation with the fields that hold the last-started instances. The state the steps
 * share is the slider position, the shown week number and a counter for the five images of the
 * last week.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc01;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Fields like slideRight, dateFadeInAnim and slideInTimeLineLastScreen are recreated on each use,
 * and onAnimationEnd matches them by identity, so only the most recently started instance triggers
 * its follow-up step.
 */
public class CustomViewScreen1 extends RelativeLayout  implements Animation.AnimationListener {
	private final RelativeLayout rootContainer;
	public Context context;
	public ImageView imgVwWeek36,imgVwWeek28,imgVwWeek20,imgVwWeek12,imgVwWeek07,imgVwWeek06,imgVwWeek05,imgVwWeek03,imgVwSlidder;
	public String[] weekDesc;
	/**
	 * weekNo, weekDesc and slidderMargins are parallel by index, with nine stops in timeline
	 * order, so the description string array must hold at least nine entries.
	 */
	public String weekNo[] = {"36","28","20","12","07","06","05","03","01"};
	/**
	 * Stops are 105 units apart in unscaled units; animateTimeLineScreens converts them with
	 * MkWidgetUtil before building the slide.
	 */
	public int slidderMargins[] = {73,178,283,388,493,598,703,808,913};
	public RelativeLayout layoutScreenWeek36,layoutScreenWeek28,layoutScreenWeek20,layoutScreenWeek12,layoutScreenWeek07,layoutScreenWeek06,layoutScreenWeek05,layoutScreenWeek03,layoutScreenWeek01;
	public LinearLayout timelineScreen,weekDescLayout;
	public ImageView timeLineClick1,timeLineClick2,timeLineClick3,timeLineClick4,timeLineClick5,timeLineClick6,timeLineClick7,timeLineClick8,timeLineClick9,imgVwWeek01Img1,imgVwWeek01Img2,imgVwWeek01Img3,imgVwWeek01Img4,imgVwWeek01Img5;
	public TextView txtVwWeekNo,txtVwWeekNo2,txtVwWeekDesc;
	public ScaleAnimation dateScaleAnim;
	public AlphaAnimation dateFadeInAnim,dateFadeOutAnim,fadeOutLayoutAnim1,fadeInTimeLineLayout,fadeOutLayoutAnim2;
	public TranslateAnimation slideInTimeLineLastScreen,slideRight;
	/**
	 * Number to copy into the second week label once the date fade-in ends.
	 */
	public String WeekNum;
	/**
	 * slidderPos is the margin the slider was last moved to and is the start of the next slide;
	 * lastScreenImgCtr is the index of the last revealed week-01 image, where -1 means none.
	 */
	public int slidderPos, slidderSlideLength,lastScreenImgCtr;
	public PageCurlView pageCurlView;
	/**
	 * A separate instance from pageCurlView; the touch listener writes its finger, movement and
	 * flip fields directly.
	 */
	public PageCurlView pageCurlObj;
	public TranslateAnimation slideInTimeLineScreens,slideDown;
	public AnimationSet slideFadeSet,fadeInOutSet;
	public ImageView imageViewScreen1;
	public ImageView imageViewScreen2;
	public AlphaAnimation fadeInLayoutAnim1;
	public AlphaAnimation fadeInLayoutAnim2;
	public AlphaAnimation fadeInLayoutAnim3;
	public Animation pageFlipAnim;
	public TranslateAnimation dateTranslateAnim;
	public LinearLayout layoutScreen1;
	public LinearLayout layoutScreen2;
	public RelativeLayout layoutWeekNo;

	public CustomViewScreen1 ( final Context context ) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added as a child, so the findViewById
		// lookups in declareComponents only find views after addView has run.
		this.rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l09_t01_sc01, null);
		this.addView(rootContainer);
		// declareComponents must run before disableClicks, which needs the click views, and
		// declareAnimations must run before the sets below, which use the animations it creates.
		declareComponents();
		declareAnimations();
		disableClicks();
		weekDesc = getResources().getStringArray(R.array.weekDescArray);
		slidderPos = 0;
		slidderSlideLength = 0;
		lastScreenImgCtr = -1;
		// AnimationSet(false) lets each child keep its own interpolator, so the first panel fades
		// in and later fades out according to the offsets set in declareAnimations.
		fadeInOutSet = new AnimationSet(false);
		fadeInOutSet.addAnimation(fadeInLayoutAnim1);
		fadeInOutSet.addAnimation(fadeOutLayoutAnim1);
		layoutScreen1.startAnimation(fadeInOutSet);
		fadeInOutSet = new AnimationSet(false);
		fadeInOutSet.addAnimation(fadeInLayoutAnim2);
		fadeInOutSet.addAnimation(fadeOutLayoutAnim2);
		layoutScreen2.startAnimation(fadeInOutSet);
		// When this fade-in ends, onAnimationEnd opens the timeline on the first week.
		timelineScreen.startAnimation(fadeInLayoutAnim3);
		
		MediaHelper.triggerRedraw();
		// The markers are enabled only when the voice-over completes, so they cannot be tapped
		// while it plays.
		MediaHelper.playMusic ( "cbse_g08_s02_l09_t01_sc01_vo1", new MediaPlayer.OnCompletionListener () {
			@Override
			public void onCompletion ( MediaPlayer mp ) {
				MediaHelper.releaseMainPlayer();
				enableClicks();
			}

		} );
		// If the screen is torn down before the voice-over finishes, the player is still released.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener () {
			@Override
			public void onScreenDestroy () {
				MediaHelper.releaseMainPlayer();
			}

		};
	
	}

	/**
	 * Each fade after the first is derived from the one before through SpriteHelper.alphaAnimate
	 * and then given a fixed 1000 ms duration; the second fade-out also gets an explicit 12000 ms
	 * (30*400) start offset.
	 */
	public void declareAnimations () {

		fadeInLayoutAnim1 = new AlphaAnimation ( 0.0f, 1.0f );
		fadeInLayoutAnim1.setDuration ( 1000 );
		fadeInLayoutAnim2 = SpriteHelper.alphaAnimate (fadeInLayoutAnim1, 1*200, 0.0f, 1.0f);
		fadeInLayoutAnim2.setDuration ( 1000 );
		fadeInLayoutAnim3 = SpriteHelper.alphaAnimate (fadeInLayoutAnim2, 10*400, 0.0f, 1.0f);
		fadeInLayoutAnim3.setDuration ( 1000 );
		
		fadeOutLayoutAnim1 = SpriteHelper.alphaAnimate (fadeInLayoutAnim3, 30*400, 1.0f, 0.0f);
		fadeOutLayoutAnim1.setDuration ( 1000 );		
		fadeOutLayoutAnim2 = SpriteHelper.alphaAnimate (fadeOutLayoutAnim1, 10*400, 1.0f, 0.0f);
		fadeOutLayoutAnim2.setDuration ( 1000 );
		fadeOutLayoutAnim2.setStartOffset ( 30*400 );
		
		// Drops the description panel from 400 px above its place over 700 ms; its end makes the
		// panel visible.
		slideDown = new TranslateAnimation ( 0,0,-400,0 );
		slideDown.setDuration ( 700 );
		slideDown.setAnimationListener(this);
		// This listener is what starts the whole timeline sequence once the third fade-in
		// finishes.
		fadeInLayoutAnim3.setAnimationListener(this);

		// One shared instance is reused for every week panel except the last; starting it on a new
		// view restarts it.
		slideInTimeLineScreens = new TranslateAnimation ( -100,0,0,0 );
		slideInTimeLineScreens.setDuration ( 1000 );
	}

	@TargetApi (Build.VERSION_CODES.JELLY_BEAN)
	public void declareComponents () 
	{
		this.imageViewScreen1 = (ImageView)this.findViewById(R.id.imageViewScreen1);
		imageViewScreen1.setImageBitmap(MediaHelper.loadImage("t1_01_01"));
		this.imageViewScreen2 = (ImageView)this.findViewById(R.id.imageViewScreen2);
		imageViewScreen2.setImageBitmap(MediaHelper.loadImage("t1_01_02"));
		
		this.pageCurlView = (PageCurlView)this.findViewById(R.id.imageViewCurl);
		this.pageCurlView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("page1")));
		this.layoutScreen1 = (LinearLayout) this.findViewById ( R.id.LayoutScreen1 );
		this.layoutScreen2 = (LinearLayout) this.findViewById ( R.id.LayoutScreen2 );
		this.timelineScreen = (LinearLayout) findViewById(R.id.LayoutTimeLine);
		this.layoutWeekNo = (RelativeLayout) findViewById(R.id.LayoutWeekNo);
		this.timeLineClick1 = (ImageView) this.findViewById(R.id.imageViewClick1);
		this.timeLineClick2 = (ImageView) this.findViewById(R.id.imageViewClick2);
		this.timeLineClick3 = (ImageView) this.findViewById(R.id.imageViewClick3);
		this.timeLineClick4 = (ImageView) this.findViewById(R.id.imageViewClick4);
		this.timeLineClick5 = (ImageView) this.findViewById(R.id.imageViewClick5);
		this.timeLineClick6 = (ImageView) this.findViewById(R.id.imageViewClick6);
		this.timeLineClick7 = (ImageView) this.findViewById(R.id.imageViewClick7);
		this.timeLineClick8 = (ImageView) this.findViewById(R.id.imageViewClick8);
		this.timeLineClick9 = (ImageView) this.findViewById(R.id.imageViewClick9);
		this.imgVwSlidder = (ImageView) this.findViewById(R.id.imageViewSlidder);
		imgVwSlidder.setImageBitmap(MediaHelper.loadImage("t1_01_11"));
		// Every marker gets its own listener instance, and the listener tells which marker was
		// touched by comparing the view against the fields.
		this.timeLineClick1.setOnTouchListener( new MyTouchListener() );
		this.timeLineClick2.setOnTouchListener( new MyTouchListener() );
		this.timeLineClick3.setOnTouchListener( new MyTouchListener() );
		this.timeLineClick4.setOnTouchListener( new MyTouchListener() );
		this.timeLineClick5.setOnTouchListener( new MyTouchListener() );
		this.timeLineClick6.setOnTouchListener( new MyTouchListener() );
		this.timeLineClick7.setOnTouchListener( new MyTouchListener() );
		this.timeLineClick8.setOnTouchListener( new MyTouchListener() );
		this.timeLineClick9.setOnTouchListener( new MyTouchListener() );


		this.layoutScreenWeek36 = (RelativeLayout) findViewById(R.id.LayoutWeek36);
		this.layoutScreenWeek28 = (RelativeLayout) findViewById(R.id.LayoutWeek28);
		this.layoutScreenWeek20 = (RelativeLayout) findViewById(R.id.LayoutWeek20);
		this.layoutScreenWeek12 = (RelativeLayout) findViewById(R.id.LayoutWeek12);
		this.layoutScreenWeek07 = (RelativeLayout) findViewById(R.id.LayoutWeek07);
		this.layoutScreenWeek06 = (RelativeLayout) findViewById(R.id.LayoutWeek06);
		this.layoutScreenWeek05 = (RelativeLayout) findViewById(R.id.LayoutWeek05);
		this.layoutScreenWeek03 = (RelativeLayout) findViewById(R.id.LayoutWeek03);
		this.layoutScreenWeek01 = (RelativeLayout) findViewById(R.id.LayoutWeek01);
		this.imgVwWeek36 = (ImageView) this.findViewById(R.id.imageViewWeek36);
		this.imgVwWeek36.setImageBitmap(MediaHelper.loadImage("t1_01_03"));
		this.imgVwWeek28 = (ImageView) this.findViewById(R.id.imageViewWeek28);
		this.imgVwWeek28.setImageBitmap(MediaHelper.loadImage("t1_01_04"));
		this.imgVwWeek20 = (ImageView) this.findViewById(R.id.imageViewWeek20);
		this.imgVwWeek20.setImageBitmap(MediaHelper.loadImage("t1_01_05"));
		this.imgVwWeek12 = (ImageView) this.findViewById(R.id.imageViewWeek12);
		this.imgVwWeek12.setImageBitmap(MediaHelper.loadImage("t1_01_06"));
		this.imgVwWeek07 = (ImageView) this.findViewById(R.id.imageViewWeek07);
		this.imgVwWeek07.setImageBitmap(MediaHelper.loadImage("t1_01_07"));
		this.imgVwWeek06 = (ImageView) this.findViewById(R.id.imageViewWeek06);
		this.imgVwWeek06.setImageBitmap(MediaHelper.loadImage("t1_01_08"));
		this.imgVwWeek05 = (ImageView) this.findViewById(R.id.imageViewWeek05);
		this.imgVwWeek05.setImageBitmap(MediaHelper.loadImage("t1_01_09"));
		this.imgVwWeek03 = (ImageView) this.findViewById(R.id.imageViewWeek03);
		this.imgVwWeek03.setImageBitmap(MediaHelper.loadImage("t1_01_10"));
		this.imgVwWeek01Img1 = (ImageView) this.findViewById(R.id.imageViewWeek01Img1);
		this.imgVwWeek01Img1.setImageBitmap(MediaHelper.loadImage("t1_01_12"));
		this.imgVwWeek01Img2 = (ImageView) this.findViewById(R.id.imageViewWeek01Img2);
		this.imgVwWeek01Img2.setImageBitmap(MediaHelper.loadImage("t1_01_13"));
		this.imgVwWeek01Img3 = (ImageView) this.findViewById(R.id.imageViewWeek01Img3);
		this.imgVwWeek01Img3.setImageBitmap(MediaHelper.loadImage("t1_01_14"));
		this.imgVwWeek01Img4 = (ImageView) this.findViewById(R.id.imageViewWeek01Img4);
		this.imgVwWeek01Img4.setImageBitmap(MediaHelper.loadImage("t1_01_15"));
		this.imgVwWeek01Img5 = (ImageView) this.findViewById(R.id.imageViewWeek01Img5);
		this.imgVwWeek01Img5.setImageBitmap(MediaHelper.loadImage("t1_01_16"));

		// These pieces start hidden and are revealed by later animation ends: the description by
		// slideDown, the numbers by the date fade and the five images by the last-week cascade.
		this.weekDescLayout = (LinearLayout) findViewById(R.id.LayoutWeekDesc); 
		this.weekDescLayout.setVisibility(View.INVISIBLE);
		this.txtVwWeekNo = (TextView) this.findViewById(R.id.textViewWeekNo);
		this.txtVwWeekNo2 = (TextView) this.findViewById(R.id.textViewWeekNo2);
		this.txtVwWeekNo.setVisibility(View.INVISIBLE);
		this.txtVwWeekNo2.setVisibility(View.INVISIBLE);
		this.txtVwWeekDesc = (TextView) this.findViewById(R.id.textViewWeekDesc);
		this.imgVwWeek01Img1.setVisibility(View.INVISIBLE);
		this.imgVwWeek01Img2.setVisibility(View.INVISIBLE);
		this.imgVwWeek01Img3.setVisibility(View.INVISIBLE);
		this.imgVwWeek01Img4.setVisibility(View.INVISIBLE);
		this.imgVwWeek01Img5.setVisibility(View.INVISIBLE);
		// The listener's flip settings are written to this instance, while touch events are
		// forwarded to pageCurlView.
		this.pageCurlObj = new PageCurlView(this.context);

	}
	/**
	 * Called on every touch event of a marker, so the current week panel and description disappear
	 * as soon as the marker is pressed.
	 */
	public void hideTimeLineScreen(){
		this.layoutScreenWeek36.setVisibility(View.INVISIBLE);
		this.layoutScreenWeek28.setVisibility(View.INVISIBLE);
		this.layoutScreenWeek20.setVisibility(View.INVISIBLE);
		this.layoutScreenWeek12.setVisibility(View.INVISIBLE);
		this.layoutScreenWeek07.setVisibility(View.INVISIBLE);
		this.layoutScreenWeek06.setVisibility(View.INVISIBLE);
		this.layoutScreenWeek05.setVisibility(View.INVISIBLE);
		this.layoutScreenWeek03.setVisibility(View.INVISIBLE);
		this.layoutScreenWeek01.setVisibility(View.INVISIBLE);
		this.weekDescLayout.setVisibility(View.INVISIBLE);
	}
	/**
	 * Callers pass their isLandingScreen flag here: on the first showing no old number is
	 * displayed, so the fade-out of the second label is skipped.
	 */
	public void animateDate ( boolean isLastScreen ) {
		if(!isLastScreen)
		{
			dateFadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
			dateFadeOutAnim.setDuration(400);
			txtVwWeekNo2.startAnimation(dateFadeOutAnim);
		}
		// The 500 ms offset starts the new number only after the 400 ms fade-out of the old one
		// has finished.
		dateFadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		dateFadeInAnim.setDuration(400);
		dateFadeInAnim.setStartOffset(500);
		dateFadeInAnim.setAnimationListener(this);
		txtVwWeekNo.startAnimation(dateFadeInAnim);
	}
	/**
	 * Each call reveals the next of the five week-01 images. The end of each image's slide calls
	 * this method again, so the images appear one after another. After the fifth image the counter
	 * passes 4 and the chain stops.
	 */
	public void animateTimeLineLastScreen()
	{
		System.out.println("last screen imgctr=="+lastScreenImgCtr);
		lastScreenImgCtr++;
		if(lastScreenImgCtr == 0)
		{
			animateTimeLineLastScreenImg(imgVwWeek01Img1);
			this.imgVwWeek01Img1.setVisibility(View.VISIBLE);
		}
		else if(lastScreenImgCtr == 1)
		{
			this.imgVwWeek01Img2.setVisibility(View.VISIBLE);
			animateTimeLineLastScreenImg(imgVwWeek01Img2);
		}
		else if(lastScreenImgCtr == 2)
		{
			this.imgVwWeek01Img3.setVisibility(View.VISIBLE);
			animateTimeLineLastScreenImg(imgVwWeek01Img3);	
		}
		else if(lastScreenImgCtr == 3)
		{
			this.imgVwWeek01Img4.setVisibility(View.VISIBLE);
			animateTimeLineLastScreenImg(imgVwWeek01Img4);
		}
		else if(lastScreenImgCtr == 4)
		{
			this.imgVwWeek01Img5.setVisibility(View.VISIBLE);
			animateTimeLineLastScreenImg(imgVwWeek01Img5);
		}
	}
	/**
	 * A fresh slide is built on each call so that onAnimationEnd can recognise the one belonging
	 * to the current image and continue the cascade.
	 */
	public void animateTimeLineLastScreenImg(ImageView clickedImgVw)
	{
		slideInTimeLineLastScreen = new TranslateAnimation ( -150,0,0,0 );
		slideInTimeLineLastScreen.setDuration ( 1000 );
		slideInTimeLineLastScreen.setAnimationListener(this);
		fadeInTimeLineLayout = new AlphaAnimation ( 0.0f, 1.0f );
		fadeInTimeLineLayout.setDuration ( 1000 );	

		// The image slides 150 px from the left while it fades in, with both animations lasting
		// 1000 ms.
		slideFadeSet = new AnimationSet(false);
		slideFadeSet.addAnimation(slideInTimeLineLastScreen);
		slideFadeSet.addAnimation(fadeInTimeLineLayout);
		clickedImgVw.startAnimation(slideFadeSet);
	}
	/**
	 * The caller supplies the slide, and only a new fade is built here; unlike the last-week
	 * slide, no listener is attached to it, so nothing chains from it.
	 */
	public void animateTimeLineScreenImg(ImageView clickedImgVw, TranslateAnimation slideAnim)
	{
		fadeInTimeLineLayout = new AlphaAnimation ( 0.0f, 1.0f );
		fadeInTimeLineLayout.setDuration ( 1000 );	

		slideFadeSet = new AnimationSet(false);
		slideFadeSet.addAnimation(slideAnim);
		slideFadeSet.addAnimation(fadeInTimeLineLayout);
		clickedImgVw.startAnimation(slideFadeSet);
	}
	public void animateTimeLineScreens(ImageView clickedImgVw, String desc,String num, int margin, boolean isLastScreen, boolean isLandingScreen )
	{
		WeekNum = num;
		this.txtVwWeekDesc.setText(desc);
		this.txtVwWeekNo.setText(num);
		animateDate(isLandingScreen);
		
		// The duration comes from the signed distance modulo 100: going from 73 to 178 gives 105,
		// so (5+1)*50 = 300 ms; going from 178 to 388 gives 210, so (10+1)*50 = 550 ms.
		slidderSlideLength = margin - slidderPos;
		int slideDur = (((slidderSlideLength % 100) + 1) * 50); 
		// This applies only when moving to the first stop without going left; for example, the
		// landing move from 0 to 73 would give (73+1)*50 = 3700 ms and is cut to 25.
		if(margin < 100 && slideDur > 0 )
			slideDur = 25;
		// Leftward moves give negative values because Java's remainder keeps the sign of the
		// dividend: going from 178 to 73 gives -105 % 100 = -5, then (-5+1)*50 = -200, which
		// becomes 200 ms.
		if ( slideDur < 0 )
			slideDur *= -1;
		
		// The slide runs in screen-scaled coordinates from the previous stop to the new one, while
		// slidderPos keeps the unscaled margin.
		float slideStart = MkWidgetUtil.getDpAsPerResolutionX(slidderPos);
		float slideEnd = MkWidgetUtil.getDpAsPerResolutionX(margin);
		slideRight = new TranslateAnimation ( slideStart,slideEnd,0,0 );
		slideRight.setDuration ( slideDur );
		slideRight.setAnimationListener(this);
		// fillAfter keeps the slider drawn at the end of the slide, because its layout position
		// never changes and the next slide starts again from slidderPos.
		slideRight.setFillAfter(true);
		imgVwSlidder.startAnimation(slideRight);
		// The end of this slide re-enables the markers, which were disabled when the tap was
		// released.
		slidderPos = margin;
		
		// The last week replaces the single panel slide with the five-image cascade, so the image
		// passed in is not animated directly.
		if(!isLastScreen)
			animateTimeLineScreenImg(clickedImgVw, slideInTimeLineScreens);
		else	
		{
			animateTimeLineLastScreen();
		}
	}
	/**
	 * Handles presses and releases on the nine markers: a press prepares the page curl and a
	 * release runs the flip and shows the chosen week. A disabled view does not call its
	 * OnTouchListener, so taps are ignored while the markers are disabled.
	 */
	public class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch ( View view, MotionEvent motionEvent ) {
		    // Every event first unblocks curl input, clears the current week and any running
		    // cascade, and puts the curl finger at a fixed point.
		    PageCurlView.bBlockTouchInput =  false;
			hideTimeLineScreen();
			clearAnimiations();
			pageCurlObj.mFinger.x =  282;
			pageCurlObj.mFinger.y =  178;
			switch (motionEvent.getAction()) {
			// The press is forwarded to the visible curl view, and the separate curl object is set
			// to flip to the right from its initial edge offset.
			case MotionEvent.ACTION_DOWN:
				MediaHelper.playSfx();
				motionEvent.setAction(motionEvent.ACTION_DOWN);
				pageCurlView.dispatchTouchEvent(motionEvent);
				pageCurlObj.mOldMovement.x = 285;
				pageCurlObj.mOldMovement.y = 187;
				if((285) > 151)
				{
					pageCurlObj.mMovement.x = pageCurlObj.mInitialEdgeOffset;
					pageCurlObj.mMovement.y = pageCurlObj.mInitialEdgeOffset;
					pageCurlObj.bFlipRight = true;
				}
				else
				{
					pageCurlObj.bFlipRight = false;
					pageCurlObj.previousView();	
					pageCurlObj.mMovement.x = pageCurlObj.IsCurlModeDynamic()? 604 : 302;
					pageCurlObj.mMovement.y = pageCurlObj.mInitialEdgeOffset;
				}
				// Curl input is blocked again after the press has been set up.
				PageCurlView.bBlockTouchInput =  true;
				break;
			// On release the flip animation starts and the markers are locked until the slider's
			// slide ends.
			case MotionEvent.ACTION_UP:
				motionEvent.setAction(motionEvent.ACTION_UP);
				pageCurlView.dispatchTouchEvent(motionEvent);
				pageCurlObj.bUserMoves =  false;
				pageCurlObj.bFlipping =  true;
				System.out.println("Inside action up");
				pageCurlObj.FlipAnimationStep();
				disableClicks();
				int slidderMargin = 0;
				boolean isLstScreen = false;
				ImageView clickedImage = null;
				String descText = "";
				String weekNo = "";
				// Each branch takes the layout, image, description, label and slider stop for its
				// marker from the parallel arrays at the same index.
				if(view == timeLineClick1)
				{
					layoutScreenWeek36.setVisibility(View.VISIBLE);
					clickedImage = imgVwWeek36;
					descText = weekDesc[0];
					weekNo = CustomViewScreen1.this.weekNo[0];
					isLstScreen = false;
					slidderMargin = CustomViewScreen1.this.slidderMargins[0];
				}
				else if(view == timeLineClick2)
				{
					layoutScreenWeek28.setVisibility(View.VISIBLE);
					clickedImage = imgVwWeek28;
					descText = weekDesc[1];
					weekNo = CustomViewScreen1.this.weekNo[1];
					isLstScreen = false;
					slidderMargin = CustomViewScreen1.this.slidderMargins[1];
				}
				else if(view == timeLineClick3)
				{
					layoutScreenWeek20.setVisibility(View.VISIBLE);
					clickedImage = imgVwWeek20;
					descText = weekDesc[2];
					weekNo = CustomViewScreen1.this.weekNo[2];
					isLstScreen = false;
					slidderMargin = CustomViewScreen1.this.slidderMargins[2];
				}
				else if(view == timeLineClick4)
				{
					layoutScreenWeek12.setVisibility(View.VISIBLE);
					clickedImage = imgVwWeek12;
					descText = weekDesc[3];
					weekNo = CustomViewScreen1.this.weekNo[3];
					isLstScreen = false;
					slidderMargin = CustomViewScreen1.this.slidderMargins[3];
				}
				else if(view == timeLineClick5)
				{
					layoutScreenWeek07.setVisibility(View.VISIBLE);
					clickedImage = imgVwWeek07;
					descText = weekDesc[4];
					weekNo = CustomViewScreen1.this.weekNo[4];
					isLstScreen = false;
					slidderMargin = CustomViewScreen1.this.slidderMargins[4];
					animateTimeLineScreens(clickedImage, descText, weekNo, slidderMargin, isLstScreen, false);
					return  true;
				}
				else if(view == timeLineClick6)
				{
					layoutScreenWeek06.setVisibility(View.VISIBLE);
					clickedImage = imgVwWeek06;
					descText = weekDesc[5];
					weekNo = CustomViewScreen1.this.weekNo[5];
					isLstScreen = false;
					slidderMargin = CustomViewScreen1.this.slidderMargins[5];
				}
				else if(view == timeLineClick7)
				{
					layoutScreenWeek05.setVisibility(View.VISIBLE);
					clickedImage = imgVwWeek05;
					descText = weekDesc[6];
					weekNo = CustomViewScreen1.this.weekNo[6];
					isLstScreen = false;
					slidderMargin = CustomViewScreen1.this.slidderMargins[6];
				}
				else if(view == timeLineClick8)
				{
					layoutScreenWeek03.setVisibility(View.VISIBLE);
					clickedImage = imgVwWeek03;
					descText = weekDesc[7];
					weekNo = CustomViewScreen1.this.weekNo[7];
					isLstScreen = false;
					slidderMargin = CustomViewScreen1.this.slidderMargins[7];
				}
				else if(view == timeLineClick9)
				{
					// Resetting the counter to -1 and hiding the five images restarts the cascade
					// at the first image on every tap of this marker.
					lastScreenImgCtr = -1;
					imgVwWeek01Img1.setVisibility(View.INVISIBLE);
					imgVwWeek01Img2.setVisibility(View.INVISIBLE);
					imgVwWeek01Img3.setVisibility(View.INVISIBLE);
					imgVwWeek01Img4.setVisibility(View.INVISIBLE);
					imgVwWeek01Img5.setVisibility(View.INVISIBLE);
					layoutScreenWeek01.setVisibility(View.VISIBLE);
					descText = weekDesc[8];
					weekNo = CustomViewScreen1.this.weekNo[8];
					isLstScreen = true;
					slidderMargin = CustomViewScreen1.this.slidderMargins[8];
					// The image is only a placeholder here, because the last-week flag sends
					// animateTimeLineScreens to the cascade instead.
					clickedImage = imgVwWeek01Img1;
				}
				else
				{
					// A view that is not one of the nine markers is consumed without animating
					// anything.
					return true;
				}
				animateTimeLineScreens(clickedImage, descText, weekNo, slidderMargin, isLstScreen, false);
				break;
			}
			// Other actions, such as moves, only run the common steps at the top and are consumed.
			return true;
		}
	}

	/**
	 * Called when the voice-over completes and when the slider's slide ends.
	 */
	public void enableClicks()
	{
        timeLineClick1.setEnabled(true);
        timeLineClick2.setEnabled(true);
        timeLineClick3.setEnabled(true);
        timeLineClick4.setEnabled(true);
        timeLineClick5.setEnabled(true);
        timeLineClick6.setEnabled(true);
        timeLineClick7.setEnabled(true);
        timeLineClick8.setEnabled(true);
        timeLineClick9.setEnabled(true);
	}
	/**
	 * Called at construction and on every marker release, so only one tap is processed per slider
	 * move.
	 */
	public void disableClicks()
	{
        timeLineClick1.setEnabled(false);
        timeLineClick2.setEnabled(false);
        timeLineClick3.setEnabled(false);
        timeLineClick4.setEnabled(false);
        timeLineClick5.setEnabled(false);
        timeLineClick6.setEnabled(false);
        timeLineClick7.setEnabled(false);
        timeLineClick8.setEnabled(false);
        timeLineClick9.setEnabled(false);
	}
	
	/**
	 * Stops any running week-01 image animation before a new marker is shown.
	 */
	private void clearAnimiations()
	{
		imgVwWeek01Img1.clearAnimation();
		imgVwWeek01Img2.clearAnimation();
		imgVwWeek01Img3.clearAnimation();
		imgVwWeek01Img4.clearAnimation();
		imgVwWeek01Img5.clearAnimation();
	}
	
	/**
	 * Runs the chain of steps: the third layout fade-in opens the first week; the date fade-in
	 * starts the description drop and shows both labels with the new number; the description drop
	 * reveals the description; the slider slide re-enables the markers; the last-week slide
	 * reveals the next image.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if(animation == fadeInLayoutAnim3)
		{
			this.timelineScreen.setVisibility(View.VISIBLE);
			this.layoutScreenWeek36.setVisibility(View.VISIBLE);
			// Passes isLandingScreen = true, so no old number is faded out on the first showing.
			animateTimeLineScreens(this.imgVwWeek36, weekDesc[0], weekNo[0], slidderMargins[0], false, true);
		}
		else if(animation == slideDown)
		{
			this.weekDescLayout.setVisibility(View.VISIBLE);
		}
		else if(animation == slideRight)
		{
			enableClicks();
		}
		else if(animation == dateFadeInAnim)
		{
			this.weekDescLayout.startAnimation(slideDown);
			this.txtVwWeekNo.setVisibility(View.VISIBLE);
			this.txtVwWeekNo2.setVisibility(View.VISIBLE);
			// The second label takes over the new number here, which is then the one faded out on
			// the next tap.
			this.txtVwWeekNo2.setText(WeekNum);
		}
		else if(animation == slideInTimeLineLastScreen)
		{
			animateTimeLineLastScreen();
		}
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
		// The second label is hidden when the date fade-in begins and shown again, with the new
		// number, when it ends.
		if(animation == dateFadeInAnim)
			this.txtVwWeekNo2.setVisibility(View.INVISIBLE);
	}
}
