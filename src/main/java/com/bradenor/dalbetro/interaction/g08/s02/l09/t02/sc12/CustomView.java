/*
 * Runs a drag-and-drop matching screen. Four labels (dolphin, yeast, sea urchin, paramoecium) must
 * each be dragged onto their own drop box, and tapping one of the four images opens a panel that
 * plays a timed run of fading and sliding child views. The constructor inflates the layout, loads
 * every bitmap through MediaHelper, starts the first voice clips and, after 8000 ms, attaches the
 * long-press and click listeners. A long press starts a system drag and attaches a MyDragListener
 * to the matching box only; that listener scores the drop, and once COUNTERALLCORRECT reaches 4 it
 * plays the closing clip. All delayed steps go through firstHandler, and the screen-destroy
 * listener removes them and releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc14.MyAnimationFinal;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Views and game state live in public fields that the inner listeners read and write without
 * locking. The constructor must run on a thread with a Looper, normally the UI thread, because
 * firstHandler is created there and every posted runnable then runs on that thread beside the
 * touch and drag callbacks.
 */
public class CustomView extends RelativeLayout{

	/**
	 * Inflated from the screen layout and added as the single child of this view. Every other view
	 * below is looked up inside it.
	 */
	public RelativeLayout rootContainer;

	public RelativeLayout grayLayout;
	/**
	 * The four panel containers have their children addressed by position, both when backgrounds
	 * are set and in the timed sequences. toblurRIGHTlAYOUT is the half-transparent overlay that
	 * is shown while a panel is open.
	 */
	public RelativeLayout correctAnsLayout, dolphinLayout, yeastLayout,
			seaurchinLayout, paramoeciumLayout, toblurRIGHTlAYOUT,
			droplayoutTOP, droplayout;
	/**
	 * Drop boxes A to D. onLongClick pairs them with the labels: A takes dolphin, B sea urchin, C
	 * paramoecium and D yeast.
	 */
	public TextView dolphindropA, dolphindropB, dolphindropC, dolphindropD ;
	/**
	 * currBoxDragged is set in onLongClick to the label being dragged and is read by
	 * MyDragListener. It stays null until the first long press, so drag events on the boxes must
	 * come after a press handled by MyLongTouchListener.
	 */
	public TextView currBoxDragged, tvWLLDONE, screenLOADtxt, close;

	public ImageView dolphinBLACK, yeastBLACK, paramoeciumBLACK, seaurchinBLACK;
	/**
	 * RIGHT1 to RIGHT4 are the tick images for boxes A to D. Each is made visible only by a
	 * correct drop on its box.
	 */
	public ImageView dolphin, yeast, seaurchin, paramoecium, RIGHT1,
			RIGHT2, RIGHT3, RIGHT4, WRONG1, WRONG2, WRONG3, WRONG4;
	public Button correctAns;

	public LayoutInflater mInflater;

	/**
	 * Each flag becomes true once its box holds the right label. At drag start, boxes whose flag
	 * is still false blink and filled boxes stay steady.
	 */
	public boolean dropA, dropB, dropC, dropD;

	/**
	 * Counts correct drops. The drop that moves it to 4 shows the well-done text and plays audio
	 * index 5.
	 */
	public int COUNTERALLCORRECT;

	/**
	 * Set to false at every drag start and to true by a correct drop. Drag end reads it to decide
	 * whether the negative sound may play.
	 */
	public boolean FLAG;

	/**
	 * Static, so it is shared by every instance and the constructor does not reset it. It goes up
	 * by one on each drag start.
	 */
	public static int count = 0;

	/**
	 * clearanimationBack cancels this animation and sets it to null when it is non-null.
	 */
	public AlphaAnimation alphaAnim;

	public MyAnimationFinal animAccess;

	public TextView dolphintxt, dolphintxtGRAY, yeasttxt, yeasttxtGRAY,
			paramoeciomtxt, paramoeciomtxtGRAY, seaurchintxt, seaurchintxtGRAY;

	public RelativeLayout DOLPHINLayoutFULL, DOLPHINLayouttab,
			YEASTLayoutFULL, YEASTLayouttab, PARAMOECIUMLayouttab,
			SEAURCHINLayoutFULL, SEAURCHINLayouttab, PARAMOECIUMLayoutFULL;
	
	/**
	 * For each organism, either flag of its pair makes the matching check method treat the label
	 * as placed. A correct drop sets the DROPPEDin flag for that label.
	 */
	public boolean DROPPEDDOLPHIN = false, DROPPEDYEAST = false,
			DROPPEDsEAURCHIN = false, DROPPEDPARAMOECIUM = false,
			DROPPEDinDolphin, DROPPEDinYeast = false, DROPPEDinSeaUrchin = false,
			DROPPEDinParamoecium = false;
	
	/**
	 * Each drop counter is 0 until its label is placed correctly and 1 afterwards, and
	 * negativeSoundStr plays only while it is 0. COUNTER goes up on every drop that reaches a box
	 * listener, whether the label is right or wrong.
	 */
	public int dropdolphin = 0, dropurchin = 0, dropparamoe = 0, dropyeast = 0,
			COUNTER = 0;
	
	/**
	 * Carries every delayed step on this screen. The constructor replaces this instance with a new
	 * one, and onScreenDestroy sets the field to null.
	 */
	public Handler firstHandler = new Handler();
	
	/**
	 * Runnables are kept in fields so onScreenDestroy can remove them. removeCallbacks matches by
	 * reference, so only the instance currently stored in a field can be removed.
	 */
	public	Runnable firstAudioThread;
	public	Runnable firstTabsThread;
	public	Runnable lefttabyeastThread;
	public	Runnable lefttabdolphinThread;
	public	Runnable lefttabseaurchinThread;
	public	Runnable lefttabparamociumThread;
	public	Runnable dolphinFULLThread ,paramoeciumFULLThread ,yeastFULLThread ,seaurchinFULLThread;
	public MediaPlayer mp;
	
	/**
	 * Clips played by index through setAudioHandler. Index 0 plays at the end of the constructor,
	 * 1 after 1300 ms, 3 on each correct drop and 5 when all four are correct. Reordering this
	 * array means changing those numbers as well.
	 */
	public static String audioFileIds[] = {
			
		"cbse_g08_s02_l09_t02_f12_vo1", 
		"cbse_g08_s02_l09_t02_f12_vo2", 
		"cbse_g08_s02_l09_t02_f12_vo3",
		
		"cbse_g08_s02_l09_t02_f3_positive", 
		"cbse_g08_s02_l09_t02_f3_negative",
		
		"cbse_g08_s02_l09_t02_f11_vo2" 
	};
	
	public boolean allDONE = false;
	public int screenWidth, screenHeight;

	/**
	 * Builds the whole screen in one pass: find views, load bitmaps, hide the panels, schedule the
	 * audio and the listener setup, dim the items and ask animAccess to bring them back. After
	 * that it registers cleanup and plays the first clip.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public CustomView(final Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout_width and layout_height of the XML root are ignored.
		// addView then gives the root RelativeLayout's default wrap_content params.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l09_t02_sc12_main, null);
		addView(rootContainer);
		
		// Handler() binds to the Looper of the calling thread, so every runnable posted later runs
		// on the thread that built this view.
		firstHandler  = new Handler();
		
		grayLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlgraylayout);

		correctAnsLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcorrectansSC10);
		dolphinLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcenterDOLPHIN);
		yeastLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcenterYEAST);
		seaurchinLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcenterURCHIN);
		paramoeciumLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcenterParameocium);

		toblurRIGHTlAYOUT = (RelativeLayout) rootContainer
				.findViewById(R.id.rlcoverblack);

		// An alpha of 128 out of 255 draws the overlay background at about half opacity. The
		// layout must give this view a background, or getBackground() returns null.
		toblurRIGHTlAYOUT.getBackground().setAlpha(128);
		// findViewById on this view searches its whole tree, including rootContainer, so it finds
		// the same views as rootContainer.findViewById.
		droplayoutTOP = (RelativeLayout) findViewById(R.id.llrightTop);
		droplayout = (RelativeLayout) rootContainer
				.findViewById(R.id.llRIGHT);

		// //////////////DROPABLES
		dolphin = (ImageView) findViewById(R.id.idolphin);

		// The four drop boxes. Their text is replaced with the dropped label's text when a drop
		// lands.
		dolphindropA = (TextView) findViewById(R.id.iDROPAREA1);
		dolphindropB = (TextView) findViewById(R.id.iDROPAREA2);
		dolphindropC = (TextView) findViewById(R.id.iDROPAREA3);
		dolphindropD = (TextView) findViewById(R.id.iDROPAREA4);
		close = (TextView) findViewById(R.id.ttextclose);
		// The close text stays invisible until the end of a panel's timed sequence fades it in,
		// and a close handler fades it out again.
		close.setAlpha(0);

		yeast = (ImageView) findViewById(R.id.iyeast);

		seaurchin = (ImageView) findViewById(R.id.iSeaurchin);
		paramoecium = (ImageView) findViewById(R.id.iParamoecium);

		tvWLLDONE = (TextView) findViewById(R.id.twelldone);
		screenLOADtxt = (TextView) findViewById(R.id.tscreenload);
		correctAns = (Button) findViewById(R.id.bcorrectans);

		// Helper whose fade and zoom calls run on the images, the labels and the panels throughout
		// this class.
		animAccess = new MyAnimationFinal();

		// ////////////////////TEXT

		dolphintxt = (TextView) findViewById(R.id.tvtextdolphin);
		dolphintxtGRAY = (TextView) findViewById(R.id.textdolphinGRAYBACK);
		// The gray labels stand in for a label after it is placed, and they also take part in the
		// open and close animations.
		dolphintxtGRAY.setGravity(Gravity.CENTER);

		yeasttxt = (TextView) findViewById(R.id.tyeast);
		yeasttxtGRAY = (TextView) findViewById(R.id.tyeastGRAY);
		yeasttxtGRAY.setGravity(Gravity.CENTER);

		paramoeciomtxt = (TextView) findViewById(R.id.tParamoecium);

		paramoeciomtxtGRAY = (TextView) findViewById(R.id.tParamoeciumGRAY);
		paramoeciomtxtGRAY.setGravity(Gravity.CENTER);

		seaurchintxt = (TextView) findViewById(R.id.tSeaurchin);
		seaurchintxt.setGravity(Gravity.CENTER);

		seaurchintxtGRAY = (TextView) findViewById(R.id.tSeaurchinGRAY);
		seaurchintxtGRAY.setGravity(Gravity.CENTER);

		// ///////////// left tabs FULL
		DOLPHINLayoutFULL = (RelativeLayout) findViewById(R.id.rlDOLPHINfull);
		DOLPHINLayouttab = (RelativeLayout) findViewById(R.id.rlDOLPHIN);

		YEASTLayoutFULL = (RelativeLayout) findViewById(R.id.rlYEASTFULL);
		YEASTLayouttab = (RelativeLayout) findViewById(R.id.rlYEAST);

		PARAMOECIUMLayouttab = (RelativeLayout) findViewById(R.id.rlPARAMOECIUM);

		SEAURCHINLayoutFULL = (RelativeLayout) findViewById(R.id.rLSEAURCHINFULL);
		SEAURCHINLayouttab = (RelativeLayout) findViewById(R.id.rlSEARURCHIN);
		PARAMOECIUMLayoutFULL = (RelativeLayout) findViewById(R.id.rLPARAMOECIUMFULL);

		// /////// TICK IMAGES
		RIGHT4 = (ImageView) findViewById(R.id.rightD);
		WRONG4 = (ImageView) findViewById(R.id.wrongD);
		RIGHT3 = (ImageView) findViewById(R.id.rightC);
		WRONG3 = (ImageView) findViewById(R.id.wrongC);
		RIGHT2 = (ImageView) findViewById(R.id.rightB);
		WRONG2 = (ImageView) findViewById(R.id.wrongB);
		RIGHT1 = (ImageView) findViewById(R.id.rightA);
		WRONG1 = (ImageView) findViewById(R.id.wrongA);

		// ////// BG IMAGES

		// dolphin
		dolphin.setImageBitmap(MediaHelper.loadImage("t2_12_40"));
		// The children of dolphinLayout get bitmap backgrounds by position below.
		// dolphinClickListener later animates these same positions, so the XML child order must
		// match both sets of code.
		dolphin.setImageBitmap(MediaHelper.loadImage("t2_12_40"));
		
		((dolphinLayout.getChildAt(0))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_13"))));
		((dolphinLayout.getChildAt(1))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_05_08"))));
		((dolphinLayout.getChildAt(2))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_07_19"))));
		((dolphinLayout.getChildAt(3))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_25"))));
		((dolphinLayout.getChildAt(4))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_16"))));

		((dolphinLayout.getChildAt(5))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_15"))));

		((dolphinLayout.getChildAt(6))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_25"))));
		((dolphinLayout.getChildAt(7))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_17"))));
		((dolphinLayout.getChildAt(8))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_05_08"))));
		((dolphinLayout.getChildAt(9))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_13"))));

		// yeast
		yeast.setImageBitmap(MediaHelper.loadImage("t2_12_41"));
		
		(yeastLayout.getChildAt(0)).setBackground((new BitmapDrawable(context
				.getResources(), MediaHelper.loadImage("t2_12_20"))));
		((yeastLayout.getChildAt(1))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_24"))));
		((yeastLayout.getChildAt(2))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_23"))));
		((yeastLayout.getChildAt(3))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_26"))));
		((yeastLayout.getChildAt(4))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_22"))));

		((yeastLayout.getChildAt(5))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_25"))));

		((yeastLayout.getChildAt(6))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_21"))));
		((yeastLayout.getChildAt(9))).setBackground((new BitmapDrawable(
				context.getResources(), MediaHelper.loadImage("t2_12_20"))));

		// sea urchin
		seaurchin.setImageBitmap(MediaHelper.loadImage("t2_12_42"));

		((seaurchinLayout.getChildAt(0)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_27"))));
		((seaurchinLayout.getChildAt(1)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_25"))));
		((seaurchinLayout.getChildAt(2)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_01_38"))));
		((seaurchinLayout.getChildAt(3)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_01_35"))));

		((seaurchinLayout.getChildAt(4)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_25"))));

		((seaurchinLayout.getChildAt(5)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_28"))));

		// paramoecium
		paramoecium.setImageBitmap(MediaHelper.loadImage("t2_12_43"));

		((paramoeciumLayout.getChildAt(0)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_33"))));

		((paramoeciumLayout.getChildAt(1)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_24"))));

		((paramoeciumLayout.getChildAt(2)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_32"))));

		((paramoeciumLayout.getChildAt(3)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_26"))));

		((paramoeciumLayout.getChildAt(4)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_31"))));

		((paramoeciumLayout.getChildAt(5)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_25"))));

		((paramoeciumLayout.getChildAt(6)))
				.setBackground((new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_12_30"))));

		// ///////tick
		RIGHT1.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		RIGHT2.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		RIGHT3.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		RIGHT4.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		// The tick images share one bitmap and the WRONG images share another. Only the RIGHT ones
		// are made visible by a drop.
		WRONG1.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		WRONG2.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		WRONG3.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		WRONG4.setImageBitmap(MediaHelper.loadImage("t2_11_04"));

		// All four panels start fully transparent. An image click makes its panel visible at alpha
		// 0 and has animAccess bring it in.
		DOLPHINLayoutFULL.setAlpha(0);
		YEASTLayoutFULL.setAlpha(0);
		SEAURCHINLayoutFULL.setAlpha(0);
		PARAMOECIUMLayoutFULL.setAlpha(0);
		
		// Plays clip index 1 at 1300 ms, after clip index 0, which the constructor starts at its
		// very end.
		firstAudioThread = new Runnable() {
			public void run() {
				playAssociatedComponents(1);
			}
		};
		
		firstHandler.postDelayed(firstAudioThread, 1300);
		
		dolphintxt.setGravity(Gravity.CENTER);
		yeasttxt.setGravity(Gravity.CENTER);
		seaurchintxt.setGravity(Gravity.CENTER);
		paramoeciomtxt.setGravity(Gravity.CENTER);
		
		// Until this runs at 8000 ms, no label can be long-pressed and no image can be tapped. The
		// click-listener fields are instance initializers, which run after super(context) and
		// before this constructor body, so they are already set here.
		firstTabsThread = new Runnable() {
			public void run() {
				  // Each label gets its own MyLongTouchListener. All of them share the outer
				  // fields, such as currBoxDragged.
				  dolphintxt.setOnLongClickListener(new MyLongTouchListener());
				  yeasttxt.setOnLongClickListener(new MyLongTouchListener());
				  seaurchintxt.setOnLongClickListener(new MyLongTouchListener());
				  paramoeciomtxt.setOnLongClickListener(new MyLongTouchListener());
					
				  seaurchin.setOnClickListener(seaurchinClickListener);
				  paramoecium.setOnClickListener(paramoeciumClickListener);
				  yeast.setOnClickListener(yeastClickListener);
				  dolphin.setOnClickListener(dolphinClickListener);
			}
		};
		
		// 8000 ms is also the last argument passed to each animAccess fade below, which ties
		// enabling the listeners to the end of the opening fade-in.
		firstHandler.postDelayed(firstTabsThread ,8000);
		
		// At construction every DROPPED flag is false, so each call returns false and hides
		// nothing.
		checkyeastTxtActiveState();
		checkyeastTxtActiveState();
		checkpramoeciumTxtActiveState();
		checkseaurchinTxtActiveState();
		
		// Labels, images and the top drop area start at half opacity. Each is then handed to
		// animAccess.runAnimationFade with 0.5f and 1 as its first two values.
		paramoecium.setAlpha(0.5f);
		paramoeciomtxt.setAlpha(0.5f);
		yeast.setAlpha(0.5f);
		yeasttxt.setAlpha(0.5f);
		seaurchin.setAlpha(0.5f);
		seaurchintxt.setAlpha(0.5f);
		dolphin.setAlpha(0.5f);
		dolphintxt.setAlpha(0.5f);
		droplayoutTOP.setAlpha(0.5f);
		
		// The loading text goes to the same helper with 1 then 0, the reverse of the items below.
		animAccess.runAnimationFade(screenLOADtxt, 1, 0, 1000, 8000);
		animAccess.runAnimationFade(paramoecium, 0.5f, 1, 1000, 8000);
		animAccess.runAnimationFade(paramoeciomtxt, 0.5f, 1, 1000, 8000);
		animAccess.runAnimationFade(yeasttxt, 0.5f, 1, 1000, 8000);
		animAccess.runAnimationFade(yeast, 0.5f, 1, 1000, 8000);
		animAccess.runAnimationFade(dolphin, 0.5f, 1, 1000, 8000);
		animAccess.runAnimationFade(dolphintxt, 0.5f, 1, 1000, 8000);
		animAccess.runAnimationFade(seaurchin, 0.5f, 1, 1000, 8000);
		animAccess.runAnimationFade(seaurchintxt, 0.5f, 1, 1000, 8000);
		animAccess.runAnimationFade(droplayoutTOP, 0.5f, 1, 1000, 8000);
		
		COUNTERALLCORRECT = 0;
		
		// screenListener is a static field on MediaHelper, so assigning it replaces any earlier
		// listener. Only the most recently built CustomView gets this cleanup.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {

				MediaHelper.releaseMainPlayer();
				
				// Removes each pending runnable by its stored reference so nothing fires after the
				// screen is gone.
				firstHandler.removeCallbacks(lefttabdolphinThread);
				firstHandler.removeCallbacks(lefttabyeastThread);
				firstHandler.removeCallbacks(lefttabparamociumThread);
				firstHandler.removeCallbacks(lefttabseaurchinThread);
				firstHandler.removeCallbacks(lefttabdolphinThread);
				
				firstHandler.removeCallbacks(firstAudioThread);
				firstHandler.removeCallbacks(dolphinFULLThread);
				firstHandler.removeCallbacks(yeastFULLThread);
				firstHandler.removeCallbacks(seaurchinFULLThread);
				firstHandler.removeCallbacks(paramoeciumFULLThread);
				firstHandler.removeCallbacks(firstTabsThread);
				
				new Thread(lefttabdolphinThread ).interrupt();
				new Thread(lefttabyeastThread).interrupt();
				new Thread(lefttabparamociumThread).interrupt();
				new Thread(lefttabseaurchinThread).interrupt();
				new Thread(dolphinFULLThread ).interrupt();
				new Thread(yeastFULLThread ).interrupt();
				new Thread(seaurchinFULLThread).interrupt();
				new Thread(paramoeciumFULLThread ).interrupt();
				new Thread(firstTabsThread).interrupt();
				
				new Thread(firstAudioThread).interrupt();
				
				// Dropping the references lets the runnables and the views they capture be freed.
				lefttabdolphinThread = null;
				lefttabyeastThread = null;
				lefttabparamociumThread = null;
				lefttabseaurchinThread = null;
				firstAudioThread = null;
				dolphinFULLThread = null;
				yeastFULLThread = null;
				seaurchinFULLThread = null;
				paramoeciumFULLThread = null;
				firstTabsThread = null;
				// Once this runs, firstHandler is null, so the click listeners that post to it
				// must not fire afterwards.
				firstHandler = null;
			}
			
		};
		// Clip index 0 starts right away, ahead of index 1, which is scheduled at 1300 ms.
		playAssociatedComponents(0);
		
		MediaHelper.triggerRedraw();
		
	}
	
	/**
	 * Static and shared by all instances. It looks up the clip name by index, so any id outside 0
	 * to 5 throws ArrayIndexOutOfBoundsException.
	 */
	public static void setAudioHandler(int _id) {
		int id = _id;
		MediaHelper.playAudio(audioFileIds[id]);
	}

	/**
	 * Both a query and a side effect: when either yeast flag is set it hides the yeast label
	 * (GONE) and returns true, otherwise it changes nothing and returns false. The other three
	 * check methods follow the same pattern for their own label.
	 */
	public boolean checkyeastTxtActiveState() {
		if (DROPPEDYEAST || DROPPEDinYeast) {
			yeasttxt.setVisibility(View.GONE);
			return true;
		} else {
			return false;
		}
	}
	
	public boolean checkdolphinTxtActiveState() {
		if (DROPPEDDOLPHIN || DROPPEDinDolphin) {
			dolphintxt.setVisibility(View.GONE);
			return true;

		} else {
			return false;
		}
	}

	public boolean checkseaurchinTxtActiveState() {
		if (DROPPEDsEAURCHIN || DROPPEDinSeaUrchin) {
			seaurchintxt.setVisibility(View.GONE);
			return true;
		} else {
			return false;
		}
	}

	public boolean checkpramoeciumTxtActiveState() {
		if (DROPPEDPARAMOECIUM || DROPPEDinParamoecium) {
			paramoeciomtxt.setVisibility(View.GONE);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Passes 0 to 5 straight through to setAudioHandler. Any other value falls to default and
	 * plays nothing, where setAudioHandler itself would throw.
	 */
	public void playAssociatedComponents(int i) {

		switch (i) {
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
		case 4:
			setAudioHandler(4);
			break;
		case 5:
			setAudioHandler(5);
			break;

		default:
			break;
		}
	}
	/* drop listener class: */
	public class MyDragListener implements OnDragListener {

		/**
		 * These fields hide the outer fields of the same names inside this class. onDrag reads
		 * none of them, and the constructor sets only context.
		 */
		public LayoutInflater mInflater;

		public MyAnimationFinal animAccess;
		public Context context;
		public RelativeLayout rootContainer;
		public RelativeLayout layout;
		public boolean DEBUG = true;
		public RelativeLayout leftContainer;

		/**
		 * onLongClick creates a new instance for each long press and attaches it to exactly one
		 * drop box.
		 */
		public MyDragListener(Context context) {

			super();
			this.context = context;
		}

		/**
		 * Handles drag events for the single box that matches the dragged label. It returns true
		 * for every event except ACTION_DRAG_ENDED. Returning true from ACTION_DRAG_STARTED is
		 * what makes the system keep sending this box the rest of the drag.
		 */
		@SuppressWarnings({ "deprecation" })
		@Override
		public boolean onDrag(View v, DragEvent event) {

			
			// The local state is the view passed to startDrag in onLongClick, which is always a
			// label TextView. Any other local state would make this cast throw ClassCastException.
			final TextView img = (TextView) event.getLocalState(); // img view
			int action = event.getAction();
			
			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:

				if (grayLayout.getChildCount() != 0) {
					
				}
				// Only one box has this listener, but the code updates all four boxes, so every
				// box that is still empty blinks during the drag and filled boxes stay steady.
				if (!dropA) {
					animationBack(dolphindropA);
				} else {
					clearanimationBack(dolphindropA);
				}

				if (!dropB) {
					animationBack(dolphindropB);
				} else {
					clearanimationBack(dolphindropB);
				}
				if (!dropB) {

				}

				if (!dropC) {
					animationBack(dolphindropC);
				} else {
					clearanimationBack(dolphindropC);
				}
				if (!dropD) {
					animationBack(dolphindropD);
				} else {
					clearanimationBack(dolphindropD);
				}

				// Restores the dragged label's alpha, because an earlier drop may have left it at
				// 0.
				currBoxDragged.setAlpha(1);
				count++;

				TextView droppedtxt = ((TextView) (event.getLocalState()));
				// Cleared at each start so that drag end plays the negative sound unless this drag
				// ended in a correct drop.
				FLAG = false;
				if (v.getId() == dolphindropA.getId()) {

				}
				break;

			// Gets triggered when the Drag Ends
			case DragEvent.ACTION_DRAG_ENDED:
				
				// Of the four calls, only the one whose label equals img can pass. Example: while
				// the yeast label is dragged, this listener sits on box D, so v is dolphindropD.
				// That differs from dolphindropA, and with dropyeast still 0 the negative sound
				// plays.
				if (FLAG == false) {
					currBoxDragged.setAlpha(1f);
					negativeSoundStr(dropyeast, img, v, yeasttxt, dolphindropA,
							dolphindropB, dolphindropC);

					negativeSoundStr(dropdolphin, img, v, dolphintxt,
							dolphindropC, dolphindropB, dolphindropD);
					negativeSoundStr(dropurchin, img, v, seaurchintxt,
							dolphindropA, dolphindropD, dolphindropC);
					negativeSoundStr(dropparamoe, img, v, paramoeciomtxt,
							dolphindropA, dolphindropB, dolphindropD);

				}
				// The system ignores the return value for ACTION_DRAG_ENDED.
				return false;

			// For Drag over
			case DragEvent.ACTION_DRAG_ENTERED:

				break;

			// when drag is inside the view
			case DragEvent.ACTION_DRAG_LOCATION:

				int x = (int) event.getX();
				int y = (int) event.getY();

				break;

			case DragEvent.ACTION_DRAG_EXITED:

				break;

			// For Drop
			case DragEvent.ACTION_DROP:

				// Every drop hides and disables the dragged label, stops every box from blinking
				// and copies the label's text into the box before the box checks below run.
				img.setVisibility(View.GONE);
				TextView target = (TextView) v;
				img.setEnabled(false);
				clearanimationBack(dolphindropA);
				clearanimationBack(dolphindropB);
				clearanimationBack(dolphindropC);
				clearanimationBack(dolphindropD);

				target.setText(img.getText());
				target.setGravity(Gravity.CENTER);

				
				// Box D: the target id already matches, so only the label id decides the result.
				// The dragged label is set to alpha 0 and COUNTER goes up whether or not the label
				// is right.
				if (target.getId() == R.id.iDROPAREA4) {
					currBoxDragged.setAlpha(0);
					COUNTER++;
					
					// A correct yeast drop plays clip index 3, sets FLAG and dropD, turns the box
					// green, swaps the label for its gray copy, disables the box and the yeast
					// image, shows RIGHT4 and sets dropyeast to 1.
					if ((img.getId() == R.id.tyeast)
							&& (target.getId() == R.id.iDROPAREA4)) {
						playAssociatedComponents(3);
						FLAG = true;
						dropD = true;
						target.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.greenrectangle));
						DROPPEDinYeast = true;
						COUNTERALLCORRECT++;
						
						yeasttxt.setVisibility(View.GONE);
						yeasttxtGRAY.setVisibility(View.VISIBLE);
						target.setEnabled(false);
						yeast.setClickable(false);
						RIGHT4.setVisibility(View.VISIBLE);
						
						DROPPEDinYeast = true;
						dropyeast = 1;
					}
					currBoxDragged.setAlpha(0);
				}

			
				// Box C follows the same steps as box D, paired with the paramoecium label, RIGHT3
				// and dropparamoe.
				if (target.getId() == R.id.iDROPAREA3) {
					currBoxDragged.setAlpha(0);
					COUNTER++;
					currBoxDragged.setAlpha(0);
					
					if ((img.getId() == R.id.tParamoecium)
							&& (target.getId() == R.id.iDROPAREA3)) {
						playAssociatedComponents(3);
						dropC = true;
						COUNTERALLCORRECT++;
						DROPPEDinParamoecium = true;
						paramoeciomtxt.setVisibility(View.GONE);
						paramoeciomtxtGRAY.setVisibility(View.VISIBLE);
						
						target.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.greenrectangle));
						paramoecium.setClickable(false);
						FLAG = true;
						RIGHT3.setVisibility(View.VISIBLE);
						target.setEnabled(false);
						dropparamoe = 1;
					}
					currBoxDragged.setAlpha(0);
				}
				
				// Box B follows the same steps, paired with the sea urchin label, RIGHT2 and
				// dropurchin.
				if (target.getId() == R.id.iDROPAREA2) {
					currBoxDragged.setAlpha(0);
					COUNTER++;

					if ((img.getId() == R.id.tSeaurchin)
							&& (target.getId() == R.id.iDROPAREA2)) {
						playAssociatedComponents(3);
						dropB = true;
						target.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.greenrectangle));
						DROPPEDinSeaUrchin = true;
						COUNTERALLCORRECT++;
						
						FLAG = true;
						seaurchintxt.setVisibility(View.GONE);
						seaurchintxtGRAY.setVisibility(View.VISIBLE);
						target.setEnabled(false);
						seaurchin.setClickable(false);
						RIGHT2.setVisibility(View.VISIBLE);
						
						dropurchin = 1;
					}
					currBoxDragged.setAlpha(0);
					
				}
				// Box A follows the same steps, paired with the dolphin label, RIGHT1 and
				// dropdolphin.
				if (target.getId() == R.id.iDROPAREA1) {
					currBoxDragged.setAlpha(0);
					COUNTER++;
					// //// DOLPHIN /////
					if ((img.getId() == R.id.tvtextdolphin)
							&& (target.getId() == R.id.iDROPAREA1)) {
						
						playAssociatedComponents(3);
						FLAG = true;
						dropA = true;
						COUNTERALLCORRECT++;
						target.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.greenrectangle));
						
						dolphintxt.setVisibility(View.GONE);
						dolphintxtGRAY.setVisibility(View.VISIBLE);
						DROPPEDinDolphin = true;
						target.setEnabled(false);
						
						RIGHT1.setVisibility(View.VISIBLE);
						dolphin.setClickable(false);
						
						dropdolphin = 1;
					}
					currBoxDragged.setAlpha(0);

				}


				// A correctly placed label is hidden, and its check method keeps it hidden
				// afterwards, so each label adds to the count only once. With three already
				// placed, the fourth correct drop moves the count from 3 to 4, which hides every
				// image and gray label and plays clip index 5.
				if (COUNTERALLCORRECT == 4) {
					
					tvWLLDONE.setVisibility(View.VISIBLE);
					dolphin.setVisibility(View.GONE);
					dolphin.setAlpha(0);
					yeast.setAlpha(0);
					paramoecium.setAlpha(0);
					seaurchin.setAlpha(0);
					dolphintxtGRAY.setAlpha(0);
					yeasttxtGRAY.setAlpha(0);
					paramoeciomtxtGRAY.setAlpha(0);
					seaurchintxtGRAY.setAlpha(0);
					yeast.setVisibility(View.GONE);
					paramoecium.setVisibility(View.GONE);
					seaurchin.setVisibility(View.GONE);
					dolphintxtGRAY.setVisibility(View.GONE);
					yeasttxtGRAY.setVisibility(View.GONE);
					paramoeciomtxtGRAY.setVisibility(View.GONE);
					seaurchintxtGRAY.setVisibility(View.GONE);
					playAssociatedComponents(5);

				}

				// Falling through to return true tells the system the drop was handled, and the
				// system then reports that result in ACTION_DRAG_ENDED.
				break;
			}

			return true;
		}

	}

	/**
	 * Detaches the animation started by animationBack so the box stops blinking. It also cancels
	 * alphaAnim if one is stored.
	 */
	public void clearanimationBack(TextView _txt) {

		TextView txt = _txt;
		txt.setAnimation(null);

		if (alphaAnim != null) {
			alphaAnim.cancel();
			alphaAnim = null;
		}
	}

	// ///////////////LONG TOUCH LISTENER FOR DRAG

	public final class MyLongTouchListener implements OnLongClickListener {

		/**
		 * Starts a system drag with the pressed label as local state, records that label, and
		 * attaches a drag listener only to the box paired with it. Every other box gets a null
		 * listener, so only that one box can react to the drop.
		 */
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@SuppressLint("NewApi")
		@Override
		public boolean onLongClick(View v) {

			// The clip data is empty, because the handlers read the dragged label from the local
			// state and not from the clip.
			ClipData data = ClipData.newPlainText("", "");

			DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);

			v.startDrag(data, // the data to be dragged
					shadowBuilder, // the drag shadow builder
					v, // the dragged view as local state
					0 // flags (not currently used, set to 0)
					);

			// The cast requires a TextView. Only the four label TextViews get this listener.
			currBoxDragged = (TextView) v;
			
			if (screenLOADtxt.getVisibility() == View.VISIBLE) {
				screenLOADtxt.setVisibility(View.GONE);
			}

			// Pairs box A with the dolphin label; the next three checks pair B with sea urchin, C
			// with paramoecium and D with yeast.
			if (currBoxDragged.getId() == R.id.tvtextdolphin) {
				dolphindropA.setOnDragListener(new MyDragListener(getContext()));
			} else {
				dolphindropA.setOnDragListener(null);
			}

			if (currBoxDragged.getId() == R.id.tSeaurchin) {
				dolphindropB.setOnDragListener(new MyDragListener(getContext()));
			} else {
				dolphindropB.setOnDragListener(null);
			}

			if (currBoxDragged.getId() == R.id.tParamoecium) {
				dolphindropC.setOnDragListener(new MyDragListener(getContext()));
			} else {
				dolphindropC.setOnDragListener(null);
			}

			if (currBoxDragged.getId() == R.id.tyeast) {
				dolphindropD.setOnDragListener(new MyDragListener(getContext()));
			} else {
				dolphindropD.setOnDragListener(null);
			}

			return true;
		}

	}

	/**
	 * Builds the drag shadow. Because neither onProvideShadowMetrics nor onDrawShadow is
	 * overridden, DragShadowBuilder sizes and draws the shadow from the view passed to super.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		// The drag shadow image, defined as a drawable thing
		private static Drawable shadow;

		public View myView;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
			// Creates a draggable image that will fill the Canvas provided by
			// the system.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

	}

	/**
	 * This container's own drag handler. It returns true for every event, including
	 * ACTION_DRAG_STARTED, so it receives the whole of each drag. On a drop on the container, or
	 * when the drag leaves it, the dragged label becomes visible again with a reddish background
	 * and slides back to its place.
	 */
	@Override
	public boolean onDragEvent(DragEvent event) {

		int x = (int) event.getX();
		int y = (int) event.getY();

		if (event.getAction() == DragEvent.ACTION_DROP
				|| event.getAction() == DragEvent.ACTION_DRAG_EXITED) {
			final View view = (View) event.getLocalState();
			view.setVisibility(View.VISIBLE);
			view.setBackgroundColor(Color.rgb(0xCA, 0x1A, 0x1A));

			// The label's position on screen, used to turn the container-relative drop point into
			// an offset from the label's own place.
			int loc[] = new int[2];
			view.getLocationOnScreen(loc);

			// The offsets are in pixels, and the animation ends at 0, the label's layout position.
			// Example: a drop at x = 600 with a label 200 wide whose screen left is 100 gives
			// fromX = 600 − 100 − 100 = 400, so the label starts 400 px to the right and slides
			// back over 500 ms.
			Animation animation = new TranslateAnimation(
					x - view.getWidth() / 2 - loc[0], 0, y - view.getHeight()
							/ 2 - loc[1], 0);

			// time should not the time taken for drag. If drag is fast then
			// even animation become very very fast.
			animation.setDuration(500);
			// The listener is attached right after startAnimation. The end callback still fires,
			// because the animation only runs on later frames.
			view.startAnimation(animation);
			/** Animation end listener. */
			animation.setAnimationListener(new Animation.AnimationListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onAnimationEnd(Animation arg0) {
					// Once the label is back, its background turns gray and every box stops
					// blinking.
					view.setBackgroundColor(Color.GRAY);
					
					clearanimationBack(dolphindropA);
					clearanimationBack(dolphindropB);
					clearanimationBack(dolphindropC);
					clearanimationBack(dolphindropD);
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationStart(Animation arg0) {
				}
			});
		}
		return true;
	}
	
	/**
	 * Plays the negative sound only when three conditions hold: the dragged view is droppedtxt, v
	 * is not the view passed as the third parameter, and drop is 0. The third parameter hides the
	 * dolphindropA field inside this method, so callers choose which box to exclude.
	 */
	public void negativeSoundStr(int drop, View img, View v,
			final TextView droppedtxt, TextView dolphindropA,
			TextView dolphindropB, TextView dolphindropC) {
		if (img == droppedtxt) {
			if (v != dolphindropA && drop == 0) {
				MediaHelper.playAudio("cbse_g08_s02_l09_negative_sfx");
			}
		}
	}

	/**
	 * Makes a box blink: one run takes 200 ms, and with 1000 repeats in REVERSE mode it fades out
	 * and back in for 1001 × 200 ms = 200.2 s unless clearanimationBack stops it first.
	 */
	public void animationBack(TextView txt) {
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(200); // You can manage the blinking time with this
								// parameter
		anim.setRepeatCount(1000);
		anim.setRepeatMode(Animation.REVERSE);
		txt.startAnimation(anim);
	}
	
	/**
	 * Closes the paramoecium panel. It fades out the close text, hides the panel's children,
	 * scales the panel down to nothing and, when that ends, restores each image and label from the
	 * current drop state.
	 */
	public	View.OnClickListener PARAMOECIUMLayoutFULLClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			
			MediaHelper.playSfx();
			animAccess.runAnimationFade(close, 1, 0, 500, 100);
			
			// Setting every child to alpha 0 here means the next opening sequence starts from
			// hidden children.
			for (int i = 0; i < paramoeciumLayout.getChildCount(); i++) {
				paramoeciumLayout.setVisibility(View.VISIBLE);
				paramoeciumLayout.getChildAt(i).setAlpha(0);
			}
			// Scales from 1 to 0 on both axes around an absolute pivot in pixels, taken from
			// MkWidgetUtil.getDpAsPerResolutionX. It runs 500 ms after a 600 ms offset.
			ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 0,
					MkWidgetUtil.getDpAsPerResolutionX(310),
					MkWidgetUtil.getDpAsPerResolutionX(250));

			anim.setDuration(500);
			anim.setStartOffset(600);
			PARAMOECIUMLayoutFULL.startAnimation(anim);
			// A second tap does nothing now. setOnClickListener makes a view clickable again, so
			// paramoeciumFULLThread is what re-arms this panel on the next opening.
			PARAMOECIUMLayoutFULL.setClickable(false);
			anim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Runs after the scale ends. It hides the overlay and the panel, then re-reads
					// the drop state, because a drop may have happened while the animation ran.
					toblurRIGHTlAYOUT.setVisibility(View.GONE);
					
					PARAMOECIUMLayoutFULL.setAlpha(0);

					PARAMOECIUMLayoutFULL.setVisibility(View.GONE);
					PARAMOECIUMLayoutFULL.setClickable(false);

					boolean tvTXTdolphinFlag = false, tvTXTyeastFlag = false, tvTXTpramoeciumFlag = false, tvTXTurchinFlag = false;
					tvTXTdolphinFlag = checkdolphinTxtActiveState();
					tvTXTyeastFlag = checkyeastTxtActiveState();
					tvTXTpramoeciumFlag = checkpramoeciumTxtActiveState();
					tvTXTurchinFlag = checkseaurchinTxtActiveState();

					// A placed label stays hidden, and its image comes back without a click
					// handler. An unplaced label and its image come back visible, clickable and
					// enabled, so the label can be dragged again.
					if (tvTXTdolphinFlag == true) {
						dolphin.setVisibility(View.VISIBLE);
						dolphin.setClickable(false);
					} else if (tvTXTdolphinFlag != true) {
						dolphin.setClickable(true);
						dolphintxt.setClickable(true);
						
						dolphin.setVisibility(View.VISIBLE);
						dolphintxt.setVisibility(View.VISIBLE);
						dolphintxt.setEnabled(true);
					}
					
					if (tvTXTyeastFlag == true) {
						yeast.setVisibility(View.VISIBLE);
						yeasttxtGRAY.setVisibility(View.VISIBLE);
						
						yeast.setClickable(false);
					} else {
						yeasttxt.setVisibility(View.VISIBLE);
						yeast.setVisibility(View.VISIBLE);
						yeasttxtGRAY.setVisibility(View.VISIBLE);
						yeast.setClickable(true);
						yeasttxt.setClickable(true);
						yeasttxt.setEnabled(true);
					}

					if (tvTXTurchinFlag == true) {
						seaurchin.setVisibility(View.VISIBLE);
						seaurchintxtGRAY.setVisibility(View.VISIBLE);
						seaurchin.setClickable(false);
					} else if (tvTXTurchinFlag != true) {
						seaurchin.setClickable(true);
						seaurchintxt.setClickable(true);
						
						seaurchin.setVisibility(View.VISIBLE);
						seaurchintxt.setVisibility(View.VISIBLE);
						seaurchintxt.setEnabled(true);
					}
					if (tvTXTpramoeciumFlag == true) {
						paramoecium.setVisibility(View.VISIBLE);
						
						paramoecium.setClickable(false);
						paramoeciomtxtGRAY.setVisibility(View.VISIBLE);
					} else if (tvTXTpramoeciumFlag != true) {
						paramoecium.setVisibility(View.VISIBLE);
						paramoeciomtxt.setVisibility(View.VISIBLE);

						paramoecium.setClickable(true);
						paramoeciomtxt.setClickable(true);
						paramoeciomtxt.setEnabled(true);
					}

				}
			});

			// These calls run at tap time and choose which views animAccess brings back now. The
			// end callback checks the state again on its own.
			boolean tvTXTdolphinFlag = false, tvTXTyeastFlag = false, tvTXTpramoeciumFlag = false, tvTXTurchinFlag = false;
			tvTXTdolphinFlag = checkdolphinTxtActiveState();
			tvTXTyeastFlag = checkyeastTxtActiveState();
			tvTXTpramoeciumFlag = checkpramoeciumTxtActiveState();
			tvTXTurchinFlag = checkseaurchinTxtActiveState();

			if (tvTXTdolphinFlag == true) {
				animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);
			} else if (tvTXTdolphinFlag != true) {
				animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
				animAccess.runAnimationFade(dolphintxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 1000);
			}

			if (tvTXTyeastFlag == true) {
				animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
				animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
			} else {
				animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
				animAccess.runAnimationFade(yeasttxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 500);
				animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
			}
			if (tvTXTurchinFlag == true) {
				animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
				animAccess.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);
			} else if (tvTXTurchinFlag != true) {
				animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
				animAccess.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);
				animAccess.runAnimationFade(seaurchintxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 500);
			}
			if (tvTXTpramoeciumFlag == true) {
				animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
			} else if (tvTXTpramoeciumFlag != true) {
				animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
				animAccess.runAnimationFade(paramoeciomtxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 500);
			}

			// The gray paramoecium label is passed to animAccess in every case, whether or not
			// that label is placed.
			animAccess.runAnimationFade(paramoeciomtxtGRAY, 0, 1, 800, 500);
			animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);

		}

	};

	/**
	 * Opens the sea urchin panel. It blocks taps on all four images, shows the overlay and the
	 * panel, runs the image and label animations, and posts the timed child sequence and the
	 * re-arming of the close handler.
	 */
	public	View.OnClickListener seaurchinClickListener = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onClick(View view) {
			MediaHelper.playSfx();
			if (screenLOADtxt.getVisibility() == View.VISIBLE) {
				screenLOADtxt.setVisibility(View.GONE);
			}

			// Hides every child first, so that the timed sequence below reveals them one by one.
			for (int i = 0; i < seaurchinLayout.getChildCount(); i++) {
				seaurchinLayout.setVisibility(View.VISIBLE);
				seaurchinLayout.getChildAt(i).setAlpha(0);
			}
			// No image can open another panel until a close handler makes it clickable again.
			yeast.setClickable(false);
			dolphin.setClickable(false);
			seaurchin.setClickable(false);
			paramoecium.setClickable(false);

			toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);

			// The panel is made visible at alpha 0 before animAccess animates it, so it never
			// shows at full opacity before the fade.
			SEAURCHINLayoutFULL.setVisibility(View.VISIBLE);
			
			SEAURCHINLayoutFULL.setAlpha(0);
			animAccess.runAnimationFade(SEAURCHINLayoutFULL, 0, 1, 100, 100);

			animAccess.ZoomInOutAnEXPAND(SEAURCHINLayoutFULL, 0, 10, 0);

			// Each image goes to animAccess.ZoomtoSmallAnimation with its current label: the gray
			// copy if the label is placed, otherwise the label itself. Unplaced labels are also
			// disabled, so a long press cannot start a drag while the panel is open.
			boolean tvTXTsea = false, tvTXTdolphin = false, tvTXTyeast = false, tvTXTramocuim = false;
			tvTXTdolphin = checkdolphinTxtActiveState();
			tvTXTyeast = checkyeastTxtActiveState();
			tvTXTsea = checkseaurchinTxtActiveState();
			tvTXTramocuim = checkpramoeciumTxtActiveState();

			if (tvTXTsea == true) {
				animAccess.ZoomtoSmallAnimation(seaurchin, 500);
				animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(seaurchin, 500);
				animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
				animAccess.runAnimationFade(seaurchintxtGRAY, 1, 0, 500, 100);

				seaurchintxt.setEnabled(false);
				seaurchintxt.setClickable(false);
			}

			if (tvTXTyeast == true) {
				animAccess.ZoomtoSmallAnimation(yeast, 500);
				animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(yeast, 500);
				animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
				animAccess.runAnimationFade(yeasttxtGRAY, 1, 0, 500, 100);

				yeasttxt.setEnabled(false);
				yeasttxt.setClickable(false);
			}

			if (tvTXTdolphin == true) {
				animAccess.ZoomtoSmallAnimation(dolphin, 500);
				animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(dolphin, 500);
				animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 1, 0, 500, 100);

				dolphintxt.setClickable(false);
				dolphintxt.setEnabled(false);
			}

			if (tvTXTramocuim == true) {
				animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
				animAccess.runAnimationFade(paramoeciomtxtGRAY, 1, 0, 500, 100);

				paramoeciomtxt.setClickable(false);
				paramoeciomtxt.setEnabled(false);
			}

			// Delays in this sequence count from when run() executes, 2000 ms after the tap.
			// getChildAt returns null for a missing position, so the panel needs at least 11
			// children (positions 0 to 10) in this order.
			lefttabseaurchinThread = new Runnable() {
				@SuppressLint("NewApi")
				public void run() {

							runAnimationFade(seaurchinLayout.getChildAt(6), 100,
									500);
							// "X" names the property, so ObjectAnimator calls setX and moves the
							// child between absolute x positions in its parent: from 500 to 220
							// scaled units, over 500 ms, after a 500 ms delay.
							runAnimationTransLate(
									seaurchinLayout.getChildAt(6),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(500),
									MkWidgetUtil.getDpAsPerResolutionX(220), 500,
									500);

							runAnimationFade(seaurchinLayout.getChildAt(7), 100,
									500);
							runAnimationTransLate(
									seaurchinLayout.getChildAt(7),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(200),
									MkWidgetUtil.getDpAsPerResolutionX(245), 500,
									500);

							runAnimationFade(seaurchinLayout.getChildAt(0), 1000,
									2000);
							ZoomInOutAnimation(seaurchinLayout.getChildAt(0),
									2000);
							runAnimationFade(seaurchinLayout.getChildAt(5), 1000,
									2200);
							ZoomInOutAnimation(seaurchinLayout.getChildAt(5),
									2200);
							runAnimationFade(seaurchinLayout.getChildAt(8), 100,
									2000);
							runAnimationTransLate(
									seaurchinLayout.getChildAt(8),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(20),
									MkWidgetUtil.getDpAsPerResolutionX(40),
									1000, 2000);

							runAnimationFade(seaurchinLayout.getChildAt(10), 100,
									2000);
							runAnimationTransLate(
									seaurchinLayout.getChildAt(10),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(450),
									MkWidgetUtil.getDpAsPerResolutionX(430),
									1000, 2000);

							runAnimationFade(seaurchinLayout.getChildAt(1), 1000,
									3000);
							runAnimationFade(seaurchinLayout.getChildAt(4), 1000,
									3200);

							runAnimationFade(seaurchinLayout.getChildAt(2), 1000,
									4000);
							ZoomInOutAnimation(seaurchinLayout.getChildAt(2),
									4000);

							runAnimationFade(seaurchinLayout.getChildAt(3), 1000,
									4000);
							ZoomInOutAnimation(seaurchinLayout.getChildAt(3),
									4000);

							runAnimationFade(seaurchinLayout.getChildAt(9), 1000,
									6000);
							runAnimationTransLate(
									seaurchinLayout.getChildAt(9),
									"Y",
									MkWidgetUtil.getDpAsPerResolutionX(500),
									MkWidgetUtil.getDpAsPerResolutionX(480),
									1000, 6000);

							// The close text fades in and slides in at 6200 ms, which marks the
							// end of the sequence.
							animAccess.runAnimationFade(close, 0, 1, 500, 6200);
							runAnimationTransLate(
									close,
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(580),
									MkWidgetUtil.getDpAsPerResolutionX(540),
									1000, 6200);

						}
			};

			firstHandler.postDelayed(lefttabseaurchinThread , 2000);
			
			// Re-attaches the close handler at 8500 ms after the tap, 300 ms after the close text
			// starts to appear (2000 + 6200 = 8200).
			seaurchinFULLThread = new Runnable() {
				public void run() {
					 SEAURCHINLayoutFULL.setOnClickListener(SEAURCHINLayoutFULLClickListener);
				}
			};
			
			firstHandler.postDelayed(seaurchinFULLThread, 8500);

		}

	};

	/**
	 * Closes the yeast panel with the same steps as the paramoecium close. The scale runs for 1000
	 * ms with an accelerate-decelerate interpolator.
	 */
	public	View.OnClickListener YEASTLayoutFULLClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			MediaHelper.playSfx();
			animAccess.runAnimationFade(close, 1, 0, 500, 100);

			// Hides every yeast child so that a later opening starts from blank.
			for (int i = 0; i < yeastLayout.getChildCount(); i++) {
				yeastLayout.setVisibility(View.VISIBLE);
				yeastLayout.getChildAt(i).setAlpha(0);
			}
			ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 0,
					MkWidgetUtil.getDpAsPerResolutionX(310),
					MkWidgetUtil.getDpAsPerResolutionX(250));

			anim.setDuration(1000);
			anim.setStartOffset(600);
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			YEASTLayoutFULL.startAnimation(anim);
			YEASTLayoutFULL.setClickable(false);
			anim.setAnimationListener(new AnimationListener() {

				@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Hides the overlay and the panel, then restores the images and labels from
					// the current DROPPED flags, as in the other close handlers.
					toblurRIGHTlAYOUT.setVisibility(View.GONE);
					YEASTLayoutFULL.setAlpha(0);
					YEASTLayoutFULL.setClickable(false);

					YEASTLayoutFULL.setVisibility(View.GONE);

					boolean tvTXTdolphinFlag = false, tvTXTyeastFlag = false, tvTXTpramoeciumFlag = false, tvTXTurchinFlag = false;
					tvTXTdolphinFlag = checkdolphinTxtActiveState();
					tvTXTyeastFlag = checkyeastTxtActiveState();
					tvTXTpramoeciumFlag = checkpramoeciumTxtActiveState();
					tvTXTurchinFlag = checkseaurchinTxtActiveState();

					if (tvTXTdolphinFlag == true) {
						dolphin.setVisibility(View.VISIBLE);
						dolphin.setClickable(false);
					} else if (tvTXTdolphinFlag != true) {
						dolphin.setClickable(true);
						dolphintxt.setClickable(true);
						
						dolphin.setVisibility(View.VISIBLE);
						dolphintxt.setVisibility(View.VISIBLE);
						
						dolphintxt.setEnabled(true);
					}

					if (tvTXTyeastFlag == true) {
						yeast.setVisibility(View.VISIBLE);
						yeasttxtGRAY.setVisibility(View.VISIBLE);
						
						yeast.setClickable(false);
					} else if (tvTXTyeastFlag != true) {
						yeasttxt.setVisibility(View.VISIBLE);
						yeast.setVisibility(View.VISIBLE);
						
						yeast.setClickable(true);
						yeasttxt.setEnabled(true);
						yeasttxt.setClickable(true);
					}

					if (tvTXTurchinFlag == true) {
						seaurchin.setVisibility(View.VISIBLE);
						seaurchin.setClickable(false);
					} else if (tvTXTurchinFlag != true) {
						seaurchin.setClickable(true);
						seaurchintxt.setClickable(true);
						
						seaurchin.setVisibility(View.VISIBLE);
						seaurchintxt.setVisibility(View.VISIBLE);
						seaurchintxt.setEnabled(true);
					}

					if (tvTXTpramoeciumFlag == true) {
						paramoecium.setVisibility(View.VISIBLE);
						
						paramoecium.setClickable(false);
					} else if (tvTXTpramoeciumFlag != true) {

						paramoecium.setVisibility(View.VISIBLE);
						paramoeciomtxt.setVisibility(View.VISIBLE);
						
						paramoecium.setClickable(true);
						paramoeciomtxt.setClickable(true);
						paramoeciomtxt.setEnabled(true);
					}
				}
			});

			// Captured at tap time to choose which views animAccess brings back straight away.
			boolean tvTXTpramoeciumFlag = false, tvTXTdolphinFlag = false, tvTXTyeastFlag = false, tvTXTurchinFlag = false;
			tvTXTdolphinFlag = checkdolphinTxtActiveState();
			tvTXTyeastFlag = checkyeastTxtActiveState();
			tvTXTpramoeciumFlag = checkpramoeciumTxtActiveState();
			tvTXTurchinFlag = checkseaurchinTxtActiveState();

			if (tvTXTdolphinFlag == true) {
				animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);
			} else if (tvTXTdolphinFlag != true) {
				animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
				animAccess.runAnimationFade(dolphintxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);
			}

			if (tvTXTyeastFlag == true) {
				animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
				animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
			} else if (tvTXTyeastFlag != true) {
				animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
				animAccess.runAnimationFade(yeasttxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 500);
				animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 1000, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
			}
			if (tvTXTurchinFlag == true) {
				animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
				animAccess
						.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,
						500);
			} else if (tvTXTurchinFlag != true) {
				animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
				animAccess
						.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,
						500);
				animAccess.runAnimationFade(seaurchintxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 500);
			}
			if (tvTXTpramoeciumFlag == true) {
				animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
				animAccess.runAnimationFade(paramoeciomtxtGRAY, 0, 1, 800,
						500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,
						500);
			} else if (tvTXTpramoeciumFlag != true) {
				animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
				animAccess.runAnimationFade(paramoeciomtxtGRAY, 0, 1, 800,
						500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY,
						500);

				animAccess.runAnimationFade(paramoeciomtxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 500);
			}

		}

	};
	
	/**
	 * Closes the sea urchin panel with the same steps. The scale lasts 1000 ms, and the animAccess
	 * calls below use 1000 as their last argument.
	 */
	public	View.OnClickListener SEAURCHINLayoutFULLClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			MediaHelper.playSfx();
			animAccess.runAnimationFade(close, 1, 0, 500, 100);

			// Hides every sea urchin child before the next opening.
			for (int i = 0; i < seaurchinLayout.getChildCount(); i++) {
				seaurchinLayout.setVisibility(View.VISIBLE);
				seaurchinLayout.getChildAt(i).setAlpha(0);
			}

			ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 0,
					MkWidgetUtil.getDpAsPerResolutionX(310),
					MkWidgetUtil.getDpAsPerResolutionX(250));

			anim.setDuration(1000);
			anim.setStartOffset(600);
			SEAURCHINLayoutFULL.startAnimation(anim);
			SEAURCHINLayoutFULL.setClickable(false);
			anim.setAnimationListener(new AnimationListener() {

				@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// After the scale, hides the overlay and the panel and restores each image and
					// label from the drop state.
					toblurRIGHTlAYOUT.setVisibility(View.GONE);
					
					SEAURCHINLayoutFULL.setAlpha(0);

					SEAURCHINLayoutFULL.setVisibility(View.GONE);
					SEAURCHINLayoutFULL.setClickable(false);

					boolean tvTXTyeastFlag = false, tvTXTsealFlag = false, tvTXTpramocuimFlag = false, tvTXTdolphinFlag = false;
					tvTXTdolphinFlag = checkdolphinTxtActiveState();
					tvTXTyeastFlag = checkyeastTxtActiveState();
					tvTXTpramocuimFlag = checkpramoeciumTxtActiveState();
					tvTXTsealFlag = checkseaurchinTxtActiveState();

					if (tvTXTdolphinFlag == true) {
						dolphin.setVisibility(View.VISIBLE);
						dolphin.setClickable(false);
					} else if (tvTXTdolphinFlag != true) {
						dolphin.setClickable(true);
						dolphintxt.setClickable(true);
						
						dolphin.setVisibility(View.VISIBLE);
						dolphintxt.setVisibility(View.VISIBLE);
						
						dolphintxt.setEnabled(true);
					}

					if (tvTXTyeastFlag == true) {
						yeast.setVisibility(View.VISIBLE);
						yeasttxtGRAY.setVisibility(View.VISIBLE);
						yeast.setClickable(false);
					} else if (tvTXTyeastFlag != true) {
						yeasttxt.setVisibility(View.VISIBLE);
						yeast.setVisibility(View.VISIBLE);
						yeast.setClickable(true);
						
						yeasttxt.setEnabled(true);
						yeasttxt.setClickable(true);
						
					}

					if (tvTXTsealFlag == true) {
						seaurchin.setVisibility(View.VISIBLE);
						seaurchin.setClickable(false);
					} else if (tvTXTsealFlag != true) {
						seaurchin.setClickable(true);
						seaurchintxt.setClickable(true);
						
						seaurchin.setVisibility(View.VISIBLE);
						seaurchintxt.setVisibility(View.VISIBLE);
						
						seaurchintxt.setEnabled(true);
					}

					if (tvTXTpramocuimFlag == true) {
						paramoecium.setVisibility(View.VISIBLE);
						paramoecium.setClickable(false);
					} else if (tvTXTpramocuimFlag != true) {

						paramoecium.setVisibility(View.VISIBLE);
						paramoeciomtxt.setVisibility(View.VISIBLE);
						
						paramoecium.setClickable(true);
						paramoeciomtxt.setClickable(true);
						paramoeciomtxt.setEnabled(true);
						
					}
				}
			});

			boolean tvTXTpramoeciumFlag = false, tvTXTdolphinFlag = false, tvTXTyeastFlag = false, tvTXTurchinFlag = false;
			tvTXTdolphinFlag = checkdolphinTxtActiveState();
			tvTXTyeastFlag = checkyeastTxtActiveState();
			tvTXTpramoeciumFlag = checkpramoeciumTxtActiveState();
			tvTXTurchinFlag = checkseaurchinTxtActiveState();

			if (tvTXTdolphinFlag == true) {
				// Same per-label choice as in the other close handlers, with 1000 as the final
				// argument.
				animAccess.runAnimationFade(dolphin, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 1000);
				animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 1000);
			} else if (tvTXTdolphinFlag != true) {
				animAccess.runAnimationFade(dolphin, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 1000);
				animAccess.runAnimationFade(dolphintxt, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 1000);
				animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 1000);
			}

			if (tvTXTyeastFlag == true) {

				yeast.setVisibility(View.VISIBLE);
				animAccess.runAnimationFade(yeast, 0, 1, 1000, 1000);
				animAccess.ZoomInOutfromSmallAnimation(yeast, 1000);
				animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 1000, 1000);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 1000);
			} else if (tvTXTyeastFlag != true) {
				animAccess.runAnimationFade(yeast, 0, 1, 1000, 1000);
				animAccess.ZoomInOutfromSmallAnimation(yeast, 1000);
				animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 1000, 1000);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 1000);
				animAccess.runAnimationFade(yeasttxt, 0, 1, 1000, 1000);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 1000);
			}

			if (tvTXTurchinFlag == true) {
				animAccess.runAnimationFade(seaurchin, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, 1000);
				animAccess
						.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,
						1000);
			} else if (tvTXTurchinFlag != true) {
				animAccess.runAnimationFade(seaurchin, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, 1000);
				animAccess
						.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY,
						1000);
				animAccess.runAnimationFade(seaurchintxt, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 1000);
			}

			
			if (tvTXTpramoeciumFlag == true) {
				animAccess.runAnimationFade(paramoecium, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, 1000);
			} else if (tvTXTpramoeciumFlag != true) {
				animAccess.runAnimationFade(paramoecium, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, 1000);
				animAccess.runAnimationFade(paramoeciomtxt, 0, 1, 800, 1000);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 1000);
			}
			
			animAccess.runAnimationFade(paramoeciomtxtGRAY, 0, 1, 800, 1000);
			animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 1000);
		}
	};

	/**
	 * Closes the dolphin panel. Unlike the other close handlers, it reads the drop state before
	 * building the scale animation.
	 */
	public	View.OnClickListener DOLPHINLayoutFULLClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			MediaHelper.playSfx();
			animAccess.runAnimationFade(close, 1, 0, 500, 100);

			for (int i = 0; i < dolphinLayout.getChildCount(); i++) {
				dolphinLayout.setVisibility(View.VISIBLE);
				dolphinLayout.getChildAt(i).setAlpha(0);
			}

			boolean tvTXTdolphinFlag = false, tvTXTyeastFlag = false, tvTXTpramoeciumFlag = false, tvTXTurchinFlag = false;
			tvTXTdolphinFlag = checkdolphinTxtActiveState();
			tvTXTyeastFlag = checkyeastTxtActiveState();
			tvTXTpramoeciumFlag = checkpramoeciumTxtActiveState();
			tvTXTurchinFlag = checkseaurchinTxtActiveState();

			DOLPHINLayoutFULL.setClickable(false);
			// startAnimation is called before the duration and offset are set. They take effect
			// anyway, because the animation starts on a later frame.
			ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 0,
					MkWidgetUtil.getDpAsPerResolutionX(310),
					MkWidgetUtil.getDpAsPerResolutionX(250));
			DOLPHINLayoutFULL.startAnimation(anim);
			anim.setDuration(1000);
			anim.setStartOffset(600);
			anim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Hides the overlay and the panel and restores images and labels from a fresh
					// read of the drop state.
					toblurRIGHTlAYOUT.setVisibility(View.GONE);
					DOLPHINLayoutFULL.setAlpha(0);
					DOLPHINLayoutFULL.setClickable(false);
					DOLPHINLayoutFULL.setVisibility(View.GONE);

					boolean tvTXTdolphinFlag = false, tvTXTyeastFlag = false, tvTXTpramoeciumFlag = false, tvTXTurchinFlag = false;
					tvTXTdolphinFlag = checkdolphinTxtActiveState();
					tvTXTyeastFlag = checkyeastTxtActiveState();
					tvTXTpramoeciumFlag = checkpramoeciumTxtActiveState();
					tvTXTurchinFlag = checkseaurchinTxtActiveState();

					if (tvTXTdolphinFlag == true) {
						dolphin.setVisibility(View.VISIBLE);
						dolphin.setClickable(false);
					} else if (tvTXTdolphinFlag != true) {
						dolphin.setClickable(true);
						dolphintxt.setClickable(true);
						dolphintxt.setEnabled(true);

						dolphin.setVisibility(View.VISIBLE);
						dolphintxt.setVisibility(View.VISIBLE);
					}

					if (tvTXTyeastFlag == true) {
						yeast.setVisibility(View.VISIBLE);
						yeasttxtGRAY.setVisibility(View.VISIBLE);

						yeast.setClickable(false);
					} else {
						yeasttxt.setVisibility(View.VISIBLE);
						yeast.setVisibility(View.VISIBLE);
						yeast.setClickable(true);
						yeasttxt.setClickable(true);
						yeasttxt.setEnabled(true);
					}

					if (tvTXTurchinFlag == true) {
						seaurchin.setVisibility(View.VISIBLE);
						seaurchin.setClickable(false);
					} else if (tvTXTurchinFlag != true) {
						seaurchin.setClickable(true);
						seaurchintxt.setClickable(true);
						seaurchintxt.setEnabled(true);

						seaurchin.setVisibility(View.VISIBLE);
						seaurchintxt.setVisibility(View.VISIBLE);
					}

					if (tvTXTpramoeciumFlag == true) {
						paramoecium.setVisibility(View.VISIBLE);

						paramoecium.setClickable(false);
					} else if (tvTXTpramoeciumFlag != true) {
						paramoecium.setVisibility(View.VISIBLE);
						paramoeciomtxt.setVisibility(View.VISIBLE);

						paramoecium.setClickable(true);
						paramoeciomtxt.setClickable(true);
						paramoeciomtxt.setEnabled(true);
					}
				}
			});

			if (tvTXTdolphinFlag == true) {
				animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);
			} else if (tvTXTdolphinFlag != true) {
				animAccess.runAnimationFade(dolphin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
				animAccess.runAnimationFade(dolphintxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);
			}

			if (tvTXTyeastFlag == true) {
				animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
				animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
			} else {
				animAccess.runAnimationFade(yeast, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeast, 500);
				animAccess.runAnimationFade(yeasttxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
				animAccess.runAnimationFade(yeasttxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 500);
			}

			if (tvTXTurchinFlag == true) {
				animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
				animAccess.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);
			} else if (tvTXTurchinFlag != true) {
				animAccess.runAnimationFade(seaurchin, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);
				animAccess.runAnimationFade(seaurchintxtGRAY, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);
				animAccess.runAnimationFade(seaurchintxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 500);
			}

			if (tvTXTpramoeciumFlag == true) {
				animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
			} else if (tvTXTpramoeciumFlag != true) {
				animAccess.runAnimationFade(paramoecium, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
				animAccess.runAnimationFade(paramoeciomtxt, 0, 1, 800, 500);
				animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 500);
			}

			animAccess.runAnimationFade(paramoeciomtxtGRAY, 0, 1, 800, 500);
			animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);
		}
	};
	
	/**
	 * Opens the dolphin panel: blocks every image tap, shows the overlay and the panel, runs the
	 * image and label animations, hides the children of all four panels and posts the timed
	 * dolphin sequence.
	 */
	public	View.OnClickListener dolphinClickListener = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View view) {
			MediaHelper.playSfx();
			DOLPHINLayoutFULL.setVisibility(View.VISIBLE);
			DOLPHINLayoutFULL.setAlpha(0);

			dolphin.setClickable(false);
			yeast.setClickable(false);
			seaurchin.setClickable(false);
			paramoecium.setClickable(false);

			// The panel was set visible at alpha 0 just above, so animAccess brings it in from
			// fully transparent.
			animAccess.runAnimationFade(DOLPHINLayoutFULL, 0, 1, 100, 100);
			animAccess.ZoomInOutAnEXPAND(DOLPHINLayoutFULL, 0, 10, 0);

			toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);

			// The check calls also hide any placed label, so only the gray copy goes to
			// ZoomtoSmallAnimation for those.
			boolean tvTXTdolphinFlag = false, tvTXTpramoeciumFlag = false, tvTXTyeastFlag = false, tvTXTurchinFlag = false;
			tvTXTdolphinFlag = checkdolphinTxtActiveState();
			tvTXTyeastFlag = checkyeastTxtActiveState();

			tvTXTurchinFlag = checkseaurchinTxtActiveState();
			tvTXTpramoeciumFlag = checkpramoeciumTxtActiveState();

			if (tvTXTdolphinFlag == true) {
				animAccess.ZoomtoSmallAnimation(dolphin, 500);
				animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);
			} else {

				animAccess.ZoomtoSmallAnimation(dolphin, 500);
				animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 1, 0, 500, 100);

				dolphintxt.setClickable(false);
				dolphintxt.setEnabled(false);

			}
			if (tvTXTyeastFlag == true) {
				animAccess.ZoomtoSmallAnimation(yeast, 500);
				animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);

			} else {

				animAccess.ZoomtoSmallAnimation(yeast, 500);
				animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
				animAccess.runAnimationFade(yeasttxtGRAY, 1, 0, 500, 100);

				yeasttxt.setEnabled(false);
				yeasttxt.setClickable(false);
			}

			if (tvTXTurchinFlag == true) {
				animAccess.ZoomtoSmallAnimation(seaurchin, 500);
				animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(seaurchin, 500);
				animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
				animAccess.runAnimationFade(seaurchintxtGRAY, 1, 0, 500, 100);

				seaurchintxt.setEnabled(false);
				seaurchintxt.setClickable(false);

			}
			if (tvTXTpramoeciumFlag == true) {

				animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);
			} else if (tvTXTpramoeciumFlag != true) {
				animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
				animAccess.runAnimationFade(paramoeciomtxtGRAY, 1, 0, 500, 100);

				paramoeciomtxt.setClickable(false);
				paramoeciomtxt.setEnabled(false);

			}

			// Removes the close handler, so taps during the sequence do nothing until
			// dolphinFULLThread re-attaches it.
			DOLPHINLayoutFULL.setOnClickListener(null);
			if (screenLOADtxt.getVisibility() == View.VISIBLE) {
				screenLOADtxt.setVisibility(View.GONE);
			}
			// clearAnimation removes any ZoomInOutAnimation still attached from an earlier
			// opening, and alpha 0 hides each child until its turn in the sequence.
			for (int i = 0; i < dolphinLayout.getChildCount(); i++) {
				dolphinLayout.getChildAt(i).clearAnimation();
				dolphinLayout.setVisibility(View.VISIBLE);
				dolphinLayout.getChildAt(i).setAlpha(0);
			}
			// The next three loops set every child of the yeast, paramoecium and sea urchin panels
			// to alpha 0 as well.
			for (int i = 0; i < yeastLayout.getChildCount(); i++) {
				dolphinLayout.getChildAt(i).clearAnimation();
				yeastLayout.setVisibility(View.VISIBLE);
				yeastLayout.getChildAt(i).setAlpha(0);
			}
			for (int i = 0; i < paramoeciumLayout.getChildCount(); i++) {
				yeastLayout.setVisibility(View.VISIBLE);
				paramoeciumLayout.getChildAt(i).setAlpha(0);
			}
			for (int i = 0; i < seaurchinLayout.getChildCount(); i++) {
				dolphinLayout.getChildAt(i).clearAnimation();
				yeastLayout.setVisibility(View.VISIBLE);
				seaurchinLayout.getChildAt(i).setAlpha(0);
			}

	
			// Delays count from when run() executes, 2000 ms after the tap. The sequence reaches
			// position 17, so dolphinLayout needs at least 18 children in this order.
			lefttabdolphinThread = new Runnable() {
				@SuppressLint("NewApi")
				public void run() {
					
							runAnimationFade(dolphinLayout.getChildAt(10), 100,
									500);
							// Slides child 10 from x = 500 to x = 225 (scaled units) over 500 ms,
							// starting 500 ms in.
							runAnimationTransLate(dolphinLayout.getChildAt(10),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(500),
									MkWidgetUtil.getDpAsPerResolutionX(225), 500,
									500);

							runAnimationFade(dolphinLayout.getChildAt(11), 100,
									500);
							runAnimationTransLate(
									dolphinLayout.getChildAt(11),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(200),
									MkWidgetUtil.getDpAsPerResolutionX(265), 500,
									500);

							runAnimationFade(dolphinLayout.getChildAt(0), 1000,
									1000);
							ZoomInOutAnimation(dolphinLayout.getChildAt(0), 1000);
							runAnimationFade(dolphinLayout.getChildAt(9), 1000,
									1000);
							ZoomInOutAnimation(dolphinLayout.getChildAt(9), 1000);

							runAnimationFade(dolphinLayout.getChildAt(12), 1000,
									2000);
							runAnimationTransLate(
									dolphinLayout.getChildAt(12),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(80),
									MkWidgetUtil.getDpAsPerResolutionX(100), 500,
									2000);

							runAnimationFade(dolphinLayout.getChildAt(17), 1000,
									2000);
							runAnimationTransLate(
									dolphinLayout.getChildAt(17),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(490),
									MkWidgetUtil.getDpAsPerResolutionX(470), 500,
									2000);
							
							runAnimationFade(dolphinLayout.getChildAt(1), 1000,
									3000);
							runAnimationFade(dolphinLayout.getChildAt(8), 1000,
									3000);

							
							runAnimationFade(dolphinLayout.getChildAt(2), 1000,
									4000);
							ZoomInOutAnimation(dolphinLayout.getChildAt(2), 4000);
							runAnimationFade(dolphinLayout.getChildAt(7), 1000,
									4000);
							ZoomInOutAnimation(dolphinLayout.getChildAt(7), 4000);
							
							runAnimationFade(dolphinLayout.getChildAt(13), 1000,
									5000);
							runAnimationTransLate(
									dolphinLayout.getChildAt(13),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(80),
									MkWidgetUtil.getDpAsPerResolutionX(100), 500,
									5000);
							runAnimationFade(dolphinLayout.getChildAt(16), 1000,
									5000);
							runAnimationTransLate(
									dolphinLayout.getChildAt(16),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(470),
									MkWidgetUtil.getDpAsPerResolutionX(450), 500,
									5000);

							
							runAnimationFade(dolphinLayout.getChildAt(3), 1000,
									6000);
							runAnimationFade(dolphinLayout.getChildAt(6), 1000,
									6000);

							runAnimationFade(dolphinLayout.getChildAt(4), 1000,
									7000);
							ZoomInOutAnimation(dolphinLayout.getChildAt(4), 7000);

							runAnimationFade(dolphinLayout.getChildAt(14), 1000,
									8000);
							runAnimationTransLate(
									dolphinLayout.getChildAt(14),
									"Y",
									MkWidgetUtil.getDpAsPerResolutionX(500),
									MkWidgetUtil.getDpAsPerResolutionX(480), 500,
									8000);

							runAnimationFade(dolphinLayout.getChildAt(5), 1000,
									9000);
							runAnimationTransLate(
									dolphinLayout.getChildAt(5),
									"Y",
									MkWidgetUtil.getDpAsPerResolutionX(320),
									MkWidgetUtil.getDpAsPerResolutionX(330), 500,
									9000);
							runAnimationFade(dolphinLayout.getChildAt(15), 1000,
									9000);
							runAnimationTransLate(
									dolphinLayout.getChildAt(15),
									"Y",
									MkWidgetUtil.getDpAsPerResolutionX(325),
									MkWidgetUtil.getDpAsPerResolutionX(335), 500,
									9000);

							// The close text appears last, at 9500 ms into the sequence.
							animAccess.runAnimationFade(close, 0, 1, 500, 9500);
							runAnimationTransLate(
									close,
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(580),
									MkWidgetUtil.getDpAsPerResolutionX(540),
									1000, 9500);

						}

			};
			
			firstHandler.postDelayed(lefttabdolphinThread, 2000);
			
			dolphinFULLThread = new Runnable() {
				public void run() {
					DOLPHINLayoutFULL.setOnClickListener(DOLPHINLayoutFULLClickListener);
				}
			};
			// 13500 ms follows the end of the close text's slide, which finishes at 2000 + 9500 +
			// 1000 = 12500 ms, by 1000 ms.
			firstHandler.postDelayed(dolphinFULLThread, 13500);
		}

	};

	// Fades the view in from transparent to opaque
	public void runAnimationFade(View v, int duration, int startoffset) {

		// Only the duration and start delay vary. The callers set alpha to 0 first, so the views
		// are hidden before their fade begins.
		ObjectAnimator fadeOut = ObjectAnimator
				.ofFloat(v, "alpha", 0f, 1f);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(fadeOut);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startoffset);
		animatorSet.start();

	}

	/**
	 * The property name is given as a string, so "X" and "Y" call setX and setY with absolute
	 * positions in the parent. The int positions are widened to float.
	 */
	@SuppressLint("NewApi")
	public void runAnimationTransLate(View v, String shift, int posfrom,
			int posTo, int milisec, int secforstart) {

		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, shift, posfrom,
				posTo);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(fadeOut);
		animatorSet.setDuration(milisec);
		animatorSet.setStartDelay(secforstart);
		animatorSet.start();
	}
	/**
	 * Opens the paramoecium panel with the same steps as the other image listeners. It posts the
	 * close re-arm at 10000 ms and starts the child sequence 2500 ms after the tap.
	 */
	public	View.OnClickListener paramoeciumClickListener = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onClick(View paramView) {

			MediaHelper.playSfx();
			paramoecium.setClickable(false);
			yeast.setClickable(false);
			dolphin.setClickable(false);
			seaurchin.setClickable(false);
			if (screenLOADtxt.getVisibility() == View.VISIBLE) {
				screenLOADtxt.setVisibility(View.GONE);
			}
			for (int i = 0; i < paramoeciumLayout.getChildCount(); i++) {
				paramoeciumLayout.setVisibility(View.VISIBLE);
				paramoeciumLayout.getChildAt(i).setAlpha(0);
			}
			toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);

			PARAMOECIUMLayoutFULL.setVisibility(View.VISIBLE);
			
			PARAMOECIUMLayoutFULL.setAlpha(0);
			animAccess.runAnimationFade(PARAMOECIUMLayoutFULL, 0, 1, 100, 100);
			// Passes 5 where the other image listeners pass 10 as the second value to
			// ZoomInOutAnEXPAND.
			animAccess.ZoomInOutAnEXPAND(PARAMOECIUMLayoutFULL, 0, 5, 0);

			// For unplaced labels, the gray copy goes to ZoomtoSmallAnimation along with the
			// label, where the other image listeners fade the gray copy out with runAnimationFade.
			boolean tvTXTpramoeciumFlag = false, tvTXTyeastFlag = false, tvTXTurchinFlag = false, tvTXTdolphinFlag = false;

			tvTXTpramoeciumFlag = checkpramoeciumTxtActiveState();
			tvTXTyeastFlag = checkyeastTxtActiveState();
			tvTXTurchinFlag = checkseaurchinTxtActiveState();
			tvTXTdolphinFlag = checkdolphinTxtActiveState();

			if (tvTXTpramoeciumFlag == true) {
				animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);

				paramoeciomtxt.setClickable(false);
				paramoeciomtxt.setEnabled(false);
			}

			if (tvTXTyeastFlag == true) {
				animAccess.ZoomtoSmallAnimation(yeast, 500);
				animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(yeast, 500);
				animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
				animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);

				yeasttxt.setEnabled(false);
				yeasttxt.setClickable(false);
			}

			if (tvTXTurchinFlag == true) {
				animAccess.ZoomtoSmallAnimation(seaurchin, 500);
				animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(seaurchin, 500);
				animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
				animAccess.runAnimationFade(seaurchintxtGRAY, 1, 0, 500, 100);

				seaurchintxt.setEnabled(false);
				seaurchintxt.setClickable(false);

			}

			if (tvTXTdolphinFlag == true) {
				animAccess.ZoomtoSmallAnimation(dolphin, 500);
				animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);
			} else {

				animAccess.ZoomtoSmallAnimation(dolphin, 500);
				animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 1, 0, 500, 100);

				dolphintxt.setClickable(false);
				dolphintxt.setEnabled(false);

			}

			paramoeciumFULLThread = new Runnable() {
				public void run() {
					PARAMOECIUMLayoutFULL.setOnClickListener(PARAMOECIUMLayoutFULLClickListener);
				}
			};
			
			// The close text starts at 2500 + 6200 = 8700 ms, and the handler comes back 1300 ms
			// later.
			firstHandler.postDelayed(paramoeciumFULLThread, 10000);

			// Delays count from when run() executes, 2500 ms after the tap. The sequence reaches
			// position 12, so the panel needs at least 13 children.
			lefttabparamociumThread = new Runnable() {
				@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				public void run() {

							runAnimationFade(paramoeciumLayout.getChildAt(7),
									100, 500);
							runAnimationTransLate(
									paramoeciumLayout.getChildAt(7),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(500),
									MkWidgetUtil.getDpAsPerResolutionX(230), 500,
									500);

							runAnimationFade(paramoeciumLayout.getChildAt(8),
									100, 500);
							runAnimationTransLate(
									paramoeciumLayout.getChildAt(8),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(200),
									MkWidgetUtil.getDpAsPerResolutionX(242), 500,
									500);

							runAnimationFade(paramoeciumLayout.getChildAt(6),
									1000, 1000);
							ZoomInOutAnimation(paramoeciumLayout.getChildAt(6),
									1000);
							runAnimationFade(paramoeciumLayout.getChildAt(9),
									100, 1200);
							runAnimationTransLate(
									paramoeciumLayout.getChildAt(9),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(310),
									MkWidgetUtil.getDpAsPerResolutionX(300), 500,
									1200);

							runAnimationFade(paramoeciumLayout.getChildAt(5),
									1000, 2000);

							runAnimationFade(paramoeciumLayout.getChildAt(4),
									1000, 3000);
							ZoomInOutAnimation(paramoeciumLayout.getChildAt(4),
									3000);
							runAnimationFade(paramoeciumLayout.getChildAt(10),
									100, 3200);
							runAnimationTransLate(
									paramoeciumLayout.getChildAt(10),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(435),
									MkWidgetUtil.getDpAsPerResolutionX(425),
									500, 3200);

							runAnimationFade(paramoeciumLayout.getChildAt(3),
									1000, 4000);

							runAnimationFade(paramoeciumLayout.getChildAt(2),
									1000, 5000);
							ZoomInOutAnimation(paramoeciumLayout.getChildAt(2),
									5000);
							runAnimationFade(paramoeciumLayout.getChildAt(11),
									100, 5200);
							runAnimationTransLate(
									paramoeciumLayout.getChildAt(11),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(275),
									MkWidgetUtil.getDpAsPerResolutionX(265), 500,
									5200);

							runAnimationFade(paramoeciumLayout.getChildAt(1),
									1000, 5000);
							runAnimationFade(paramoeciumLayout.getChildAt(0),
									1000, 6000);
							ZoomInOutAnimation(paramoeciumLayout.getChildAt(0),
									6000);
							runAnimationFade(paramoeciumLayout.getChildAt(12),
									100, 6200);
							runAnimationTransLate(
									paramoeciumLayout.getChildAt(12),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(90),
									MkWidgetUtil.getDpAsPerResolutionX(100), 500,
									6200);

							animAccess.runAnimationFade(close, 0, 1, 500, 6200);

							runAnimationTransLate(
									close,
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(580),
									MkWidgetUtil.getDpAsPerResolutionX(540),
									1000, 6200);

						}
			};

			firstHandler.postDelayed(lefttabparamociumThread, 2500);

		}

	};
	
   /**
    * Opens the yeast panel. It re-arms the close handler at 9000 ms and starts the child sequence
    * at 2000 ms.
    */
   public	View.OnClickListener yeastClickListener = new View.OnClickListener() {

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@SuppressLint("NewApi")
		@Override
		public void onClick(View paramView) {
			MediaHelper.playSfx();
			if (screenLOADtxt.getVisibility() == View.VISIBLE) {
				screenLOADtxt.setVisibility(View.GONE);
			}
			for (int i = 0; i < yeastLayout.getChildCount(); i++) {
				yeastLayout.setVisibility(View.VISIBLE);
				yeastLayout.getChildAt(i).setAlpha(0);
			}

			toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);

			yeast.setClickable(false);
			
			dolphin.setClickable(false);
			seaurchin.setClickable(false);
			paramoecium.setClickable(false);

			YEASTLayoutFULL.setVisibility(View.VISIBLE);
		
			YEASTLayoutFULL.setAlpha(0);
			animAccess.runAnimationFade(YEASTLayoutFULL, 0, 1, 100, 100);
			animAccess.ZoomInOutAnEXPAND(YEASTLayoutFULL, 0, 10, 0);

			boolean tvTXTyeast = false, tvTXTsea = false, tvTXTramocuim = false, tvTXTdolphin = false;
			tvTXTsea = checkseaurchinTxtActiveState();
			tvTXTramocuim = checkpramoeciumTxtActiveState();
			tvTXTdolphin = checkdolphinTxtActiveState();
			tvTXTyeast = checkyeastTxtActiveState();

			if (tvTXTyeast == true) {
				animAccess.ZoomtoSmallAnimation(yeast, 500);
				animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(yeast, 500);
				animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
				animAccess.runAnimationFade(yeasttxtGRAY, 1, 0, 500, 100);

				yeasttxt.setEnabled(false);
				yeasttxt.setClickable(false);
			}
			if (tvTXTdolphin == true) {
				animAccess.ZoomtoSmallAnimation(dolphin, 500);
				animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(dolphin, 500);
				animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
				animAccess.runAnimationFade(dolphintxtGRAY, 1, 0, 500, 100);

				dolphintxt.setClickable(false);
				dolphintxt.setEnabled(false);
			}

			if (tvTXTsea == true) {
				animAccess.ZoomtoSmallAnimation(seaurchin, 500);
				animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(seaurchin, 500);
				animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
				animAccess.runAnimationFade(seaurchintxtGRAY, 1, 0, 500, 100);

				seaurchintxt.setEnabled(false);
				seaurchintxt.setClickable(false);
			}

			if (tvTXTramocuim == true) {
				animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);
			} else {
				animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
				animAccess.runAnimationFade(paramoeciomtxtGRAY, 1, 0, 500, 100);

				paramoeciomtxt.setClickable(false);
				paramoeciomtxt.setEnabled(false);
			}

			// 9000 ms falls 800 ms after the close text starts to appear, at 2000 + 6200 = 8200
			// ms.
			yeastFULLThread = new Runnable() {
				public void run() {
					YEASTLayoutFULL.setOnClickListener(YEASTLayoutFULLClickListener);
				}
			};
			
			firstHandler.postDelayed(yeastFULLThread, 9000);

			// The sequence reaches position 13, so yeastLayout needs at least 14 children in this
			// order.
			lefttabyeastThread = new Runnable() {
				@SuppressLint("NewApi")
				public void run() {

							
							runAnimationFade(yeastLayout.getChildAt(7), 100, 500);
							runAnimationTransLate(
									yeastLayout.getChildAt(7),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(500),
									MkWidgetUtil.getDpAsPerResolutionX(240), 500,
									500);

							runAnimationFade(yeastLayout.getChildAt(8), 100, 500);
							runAnimationTransLate(
									yeastLayout.getChildAt(8),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(200),
									MkWidgetUtil.getDpAsPerResolutionX(290), 500,
									500);

							runAnimationFade(yeastLayout.getChildAt(6), 1000,
									1000);
							ZoomInOutAnimation(yeastLayout.getChildAt(6), 1000);

							runAnimationFade(yeastLayout.getChildAt(10), 1000,
									1200);
							runAnimationTransLate(
									yeastLayout.getChildAt(10),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(440),
									MkWidgetUtil.getDpAsPerResolutionX(420), 500,
									1200);

							runAnimationFade(yeastLayout.getChildAt(5), 1000,
									2000);

							runAnimationFade(yeastLayout.getChildAt(4), 1000,
									3000);
							ZoomInOutAnimation(yeastLayout.getChildAt(4), 3000);

							runAnimationFade(yeastLayout.getChildAt(11), 1000,
									3200);
							runAnimationTransLate(
									yeastLayout.getChildAt(11),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(440),
									MkWidgetUtil.getDpAsPerResolutionX(430),
									500, 3200);

							runAnimationFade(yeastLayout.getChildAt(3), 1000,
									4000);

							runAnimationFade(yeastLayout.getChildAt(2), 1000,
									5000);
							ZoomInOutAnimation(yeastLayout.getChildAt(2), 5000);

							runAnimationFade(yeastLayout.getChildAt(12), 1000,
									5200);
							runAnimationTransLate(
									yeastLayout.getChildAt(12),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(135),
									MkWidgetUtil.getDpAsPerResolutionX(145), 500,
									5200);

							runAnimationFade(yeastLayout.getChildAt(1), 1000,
									5000);
							runAnimationFade(yeastLayout.getChildAt(0), 1000,
									6000);
							ZoomInOutAnimation(yeastLayout.getChildAt(0), 6000);
							runAnimationFade(yeastLayout.getChildAt(9), 1000,
									6000);
							ZoomInOutAnimation(yeastLayout.getChildAt(9), 6000);

							runAnimationFade(yeastLayout.getChildAt(13), 1000,
									6200);
							runAnimationTransLate(
									yeastLayout.getChildAt(13),
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(80),
									MkWidgetUtil.getDpAsPerResolutionX(90), 500,
									6200);

							animAccess.runAnimationFade(close, 0, 1, 500, 6200);
							runAnimationTransLate(
									close,
									"X",
									MkWidgetUtil.getDpAsPerResolutionX(580),
									MkWidgetUtil.getDpAsPerResolutionX(540),
									1000, 6200);

						}

					};
			
			firstHandler.postDelayed(lefttabyeastThread, 2000);
		}

   };
	
	/**
	 * Pulses a child: it scales from 1 to 1.1 around its centre for 500 ms after starttime, then
	 * back from 1.1 to 1 over 1000 ms. Example: starttime 4000 grows from 4000 to 4500 ms, then
	 * shrinks until 5500 ms. As a view animation it only changes drawing, so it runs beside an
	 * ObjectAnimator fade on the same child, but it replaces any earlier view animation on that
	 * view.
	 */
	public void ZoomInOutAnimation(View view, int starttime) {
		ScaleAnimation anim = new ScaleAnimation(1, 1.1f, 1, 1.1f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		view.startAnimation(anim);
		anim.setDuration(500);
		anim.setStartOffset(starttime);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Started from the end callback, so the shrink begins only when the grow step has
				// finished.
				ScaleAnimation anim = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
						Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);

				view.startAnimation(anim);
				anim.setDuration(1000);
			}
		});
	}

}
