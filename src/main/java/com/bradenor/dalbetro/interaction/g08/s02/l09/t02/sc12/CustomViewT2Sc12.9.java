package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

// Sets up the views of the dolphin, yeast, sea urchin and paramoecium tabs, loads their
// images and backgrounds, starts the timed audio and tab-enabling callbacks, and runs
// the fade animations.
@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout {

	/**
	 * Each Handler binds to the Looper of the thread running the constructor, so this view must be
	 * built on a thread that has one.
	 */
	public Handler firstAudioHandler = new Handler();
	public Handler firstTabsHandler = new Handler();
	public LayoutInflater mInflater;
	public RelativeLayout rootContainer;
	public RelativeLayout grayLayout;
	public RelativeLayout correctAnsLayout;
	public RelativeLayout dolphinLayout;
	public RelativeLayout yeastLayout;
	public RelativeLayout seaurchinLayout;
	public RelativeLayout paramoeciumLayout;
	public RelativeLayout toblurRIGHTlAYOUT;
	public RelativeLayout droplayoutTOP;
	public RelativeLayout droplayout;
	public ImageView dolphin;
	public TextView dolphindropA;
	public TextView dolphindropB;
	public TextView dolphindropC;
	public TextView dolphindropD;
	public TextView close;
	public ImageView yeast;
	public ImageView seaurchin;
	public ImageView paramoecium;
	public TextView tvWLLDONE;
	public TextView screenLOADtxt;
	public Button correctAns;
	public MyAnimationFinal animAccess;
	public TextView dolphintxt;
	public TextView dolphintxtGRAY;
	public TextView yeasttxt;
	public TextView yeasttxtGRAY;
	public TextView paramoeciomtxt;
	public TextView paramoeciomtxtGRAY;
	public TextView seaurchintxt;
	public TextView seaurchintxtGRAY;
	public RelativeLayout DOLPHINLayoutFULL;
	public RelativeLayout DOLPHINLayouttab;
	public RelativeLayout YEASTLayoutFULL;
	public RelativeLayout YEASTLayouttab;
	public RelativeLayout PARAMOECIUMLayouttab;
	public RelativeLayout SEAURCHINLayoutFULL;
	public RelativeLayout SEAURCHINLayouttab;
	public RelativeLayout PARAMOECIUMLayoutFULL;
	public ImageView RIGHT4;
	public ImageView WRONG4;
	public ImageView RIGHT3;
	public ImageView WRONG3;
	public ImageView RIGHT2;
	public ImageView WRONG2;
	public ImageView RIGHT1;
	public ImageView WRONG1;
	/**
	 * Keeping the runnables in fields lets them be passed to removeCallbacks on their matching
	 * handler.
	 */
	public Runnable firstAudioThread;
	public Runnable firstTabsThread;

	public int COUNTERALLCORRECT;


	@SuppressLint("NewApi")
	public CustomViewT2Sc12(Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With a null parent, the root element's layout_ attributes are dropped. addView then
		// applies RelativeLayout's default params to it.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l09_t02_sc12_main, null);

		addView(rootContainer);

		playAssociatedComponents(0);

		MediaHelper.triggerRedraw();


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

		// The background alpha runs from 0 to 255, so 128 makes the cover about half translucent.
		toblurRIGHTlAYOUT.getBackground().setAlpha(128);

		// This and the later lookups search from this view, not rootContainer. They find the
		// inflated children only because addView above has already attached rootContainer.
		droplayoutTOP = (RelativeLayout) findViewById(R.id.llrightTop);



		droplayout = (RelativeLayout) rootContainer
				.findViewById(R.id.llRIGHT);


		dolphin = (ImageView) findViewById(R.id.idolphin);


		dolphindropA = (TextView) findViewById(R.id.iDROPAREA1);

		dolphindropB = (TextView) findViewById(R.id.iDROPAREA2);

		dolphindropC = (TextView) findViewById(R.id.iDROPAREA3);

		dolphindropD = (TextView) findViewById(R.id.iDROPAREA4);

		close = (TextView) findViewById(R.id.ttextclose);
		close.setAlpha(0);

		yeast= (ImageView) findViewById(R.id.iyeast);
		seaurchin= (ImageView) findViewById(R.id.iSeaurchin);
		paramoecium= (ImageView) findViewById(R.id.iParamoecium);

		tvWLLDONE = (TextView) findViewById(R.id.twelldone);
		screenLOADtxt = (TextView) findViewById(R.id.tscreenload);
		correctAns = (Button) findViewById(R.id.bcorrectans);

		animAccess = new MyAnimationFinal();

		dolphintxt = (TextView) findViewById(R.id.tvtextdolphin);

		dolphintxtGRAY = (TextView) findViewById(R.id.textdolphinGRAYBACK);
		dolphintxtGRAY.setGravity(Gravity.CENTER);

		yeasttxt = (TextView) findViewById(R.id.tyeast);

		yeasttxtGRAY = (TextView) findViewById(R.id.tyeastGRAY);
		yeasttxtGRAY.setGravity(Gravity.CENTER);

		paramoeciomtxt = (TextView) findViewById(R.id.tParamoecium);
		paramoeciomtxtGRAY = (TextView) findViewById(R.id.tParamoeciumGRAY);
		paramoeciomtxtGRAY.setGravity(Gravity.CENTER);

		seaurchintxt = (TextView) findViewById(R.id.tSeaurchin);
		seaurchintxt.setGravity(Gravity.CENTER);

		seaurchintxtGRAY= (TextView) findViewById(R.id.tSeaurchinGRAY);
		seaurchintxtGRAY.setGravity(Gravity.CENTER);


		DOLPHINLayoutFULL = (RelativeLayout) findViewById(R.id.rlDOLPHINfull);
		DOLPHINLayouttab = (RelativeLayout) findViewById(R.id.rlDOLPHIN);

		YEASTLayoutFULL = (RelativeLayout) findViewById(R.id.rlYEASTFULL);
		YEASTLayouttab = (RelativeLayout) findViewById(R.id.rlYEAST);
		PARAMOECIUMLayouttab = (RelativeLayout) findViewById(R.id.rlPARAMOECIUM);
		SEAURCHINLayoutFULL = (RelativeLayout) findViewById(R.id.rLSEAURCHINFULL);
		SEAURCHINLayouttab= (RelativeLayout) findViewById(R.id.rlSEARURCHIN);
		PARAMOECIUMLayoutFULL = (RelativeLayout) findViewById(R.id.rLPARAMOECIUMFULL);

		RIGHT4 = (ImageView) findViewById(R.id.rightD);
		WRONG4 = (ImageView) findViewById(R.id.wrongD);
		RIGHT3 = (ImageView) findViewById(R.id.rightC);
		WRONG3 = (ImageView) findViewById(R.id.wrongC);
		RIGHT2 = (ImageView) findViewById(R.id.rightB);
		WRONG2 = (ImageView) findViewById(R.id.wrongB);
		RIGHT1 = (ImageView) findViewById(R.id.rightA);
		WRONG1 = (ImageView) findViewById(R.id.wrongA);

		dolphin.setImageBitmap(MediaHelper.loadImage("t2_12_40"));
		dolphin.setImageBitmap(MediaHelper.loadImage("t2_12_40"));
		// Children are addressed by position, so each index must match the child order in the
		// layout file. Reordering or inserting children there moves every background one slot.
		dolphinLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_13")));
		dolphinLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_05_08")));
		dolphinLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_07_19")));
		dolphinLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		dolphinLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_16")));
		dolphinLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_15")));
		dolphinLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		dolphinLayout.getChildAt(7).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_17")));
		dolphinLayout.getChildAt(8).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_05_08")));
		dolphinLayout.getChildAt(9).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_13")));

		yeast.setImageBitmap(MediaHelper.loadImage("t2_12_41"));
		yeastLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_20")));
		yeastLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_24")));
		yeastLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_23")));
		yeastLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_26")));
		yeastLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_22")));
		yeastLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		yeastLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_21")));

		seaurchin.setImageBitmap(MediaHelper.loadImage("t2_12_42"));
		seaurchinLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_27")));
		seaurchinLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		seaurchinLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_01_38")));
		seaurchinLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_01_35")));
		seaurchinLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		seaurchinLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_28")));

		paramoecium.setImageBitmap(MediaHelper.loadImage("t2_12_43"));
		paramoeciumLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_33")));
		paramoeciumLayout.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_24")));
		paramoeciumLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_32")));
		paramoeciumLayout.getChildAt(3).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_26")));
		paramoeciumLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_31")));
		paramoeciumLayout.getChildAt(5).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_25")));
		paramoeciumLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_30")));

		RIGHT1.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		RIGHT2.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		RIGHT3.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		RIGHT4.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		WRONG1.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		WRONG2.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		WRONG3.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		WRONG4.setImageBitmap(MediaHelper.loadImage("t2_11_04"));

		// Only the even children (0, 2, 4, 6) get images here. The odd ones keep whatever the
		// layout gives them.
		correctAnsLayout.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_36")));
		correctAnsLayout.getChildAt(2).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_37")));
		correctAnsLayout.getChildAt(4).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_38")));
		correctAnsLayout.getChildAt(6).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadImage("t2_12_39")));

		// Hidden by alpha rather than by visibility, so these layouts still take their space in
		// the layout.
		DOLPHINLayoutFULL.setAlpha(0);
		YEASTLayoutFULL.setAlpha(0);
		SEAURCHINLayoutFULL.setAlpha(0);
		PARAMOECIUMLayoutFULL.setAlpha(0);

		firstAudioThread = new Runnable() {

			@Override
			public void run() {
				playAssociatedComponents(1);
			}
		};
		// Runs the second audio step 1300 ms after construction. The first step was started
		// synchronously above.
		firstAudioHandler.postDelayed(firstAudioThread, 1300);


		dolphintxt.setGravity(Gravity.CENTER);
		yeasttxt.setGravity(Gravity.CENTER);
		seaurchintxt.setGravity(Gravity.CENTER);
		paramoeciomtxt.setGravity(Gravity.CENTER);



		// Enables dragging of the labels and tapping of the tabs once the intro has played
		firstTabsThread = new Runnable() {

			@Override
			public void run() {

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
		// Uses the same 8000 as the last argument of the fades below. Change both together so the
		// labels and tabs respond when they reach full opacity.
		firstTabsHandler.postDelayed(firstTabsThread, 8000);


		checkyeastTxtActiveState();
		checkyeastTxtActiveState();
		checkpramoeciumTxtActiveState();
		checkseaurchinTxtActiveState();


		// Everything starts at half opacity, which matches the 0.5f start value of the fades
		// below, so they begin without a jump.
		paramoecium.setAlpha(0.5f);
		paramoeciomtxt.setAlpha(0.5f);
		yeast.setAlpha(0.5f);


		yeasttxt.setAlpha(0.5f);


		seaurchin.setAlpha(0.5f);
		seaurchintxt.setAlpha(0.5f);
		dolphin.setAlpha(0.5f);
		dolphintxt.setAlpha(0.5f);


		droplayoutTOP.setAlpha(0.5f);

		// The loading text goes the other way, from fully opaque to clear, while the tabs
		// brighten.
		animAccess.runAnimationFade(screenLOADtxt, 1f,0f, 1000,8000);

		animAccess.runAnimationFade(paramoecium, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(paramoeciomtxt, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(yeasttxt, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(yeast, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(dolphin, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(dolphintxt, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(seaurchin, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(seaurchintxt, 0.5f,1f, 1000,8000);
		animAccess.runAnimationFade(droplayoutTOP, 0.5f,1f, 1000,8000);



		// The counter starts at zero for each new instance of this screen.
		COUNTERALLCORRECT = 0;


	}

	/**
	 * s indexes audioFileIds, and a value outside the array throws ArrayIndexOutOfBoundsException.
	 * The method is static, so it uses no state of any view instance.
	 */
	public static void setAudioHandler(final int s) {

		MediaHelper.playAudio(audioFileIds[s]);


	}



	/**
	 * Pulses a view: it grows to 110% about its own centre, then shrinks back. The whole pulse
	 * takes offset + 500 + 1000 ms. For example, a 200 px wide view reaches 220 px, growing 10 px
	 * on each side.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void ZoomInOutAnimation(final View view, int offset) {

		// A pivot of 0.5 relative to the view itself keeps the centre fixed while scaling.
		Animation zoomout = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		view.startAnimation(zoomout);

		zoomout.setDuration(500);
		zoomout.setStartOffset(offset);

		zoomout.setAnimationListener(new Animation.AnimationListener() {

			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {

			}
			@Override
			public void onAnimationEnd(Animation arg0) {

				// Starts at 1.1 so the shrink picks up from the size the grow ended at. The grow
				// animation does not fill after, so the view otherwise reverts to its normal size
				// when it ends.
				Animation zoomin = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				view.startAnimation(zoomin);
				zoomin.setDuration(1000);

			}
		});
	}

}
