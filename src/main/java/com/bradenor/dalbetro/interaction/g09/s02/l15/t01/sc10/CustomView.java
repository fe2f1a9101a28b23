/*
 * Drives a timed drag-and-sort game. Tiles are dragged out of a tray into rabi and kharif
 * containers while a 300-second countdown runs. The constructor inflates the layout and collects
 * the tiles, tray, containers and text views. It loads 19 bitmaps and builds a TouchListener that
 * shares scoreVal, index and the two stored lists by reference. Dragging is enabled only after the
 * intro audio finishes and a 500 ms delay, and the countdown starts then. Each one-second tick
 * reads the live score and the tray's child count to choose an ending. The retry text calls
 * reinitialize, which resets the counters, refills the tray and starts a new countdown 1.2 s
 * later.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc10;

import app.helpers.ViewHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.util2.MediaHelper;

public class CustomView extends MSView{
	private RelativeLayout rootContainer;
	/**
	 * Entries 0 to 18 are the tiles, entry 19 is the tray (dragLay), and entries 20 and 21 are
	 * rabiLay and kharifLay, following the order in relativeId.
	 */
	public RelativeLayout[] dragRelative=new RelativeLayout[22];
	public RelativeLayout[] rabiRelative=new RelativeLayout[9];
	public RelativeLayout[] kharifRelative=new RelativeLayout[10];
	public ImageView[] image=new ImageView[18];
	public TextView[] textTS=new TextView[5];
	/**
	 * A one-element array so that TouchListener can change the score in place and the timer sees
	 * it on the next tick.
	 */
	public int[] scoreVal={0};
	public ViewAnimation viewAnimation=new ViewAnimation();
	public int [] relativeId=new int[]{R.id.dragLay1,R.id.dragLay2,R.id.dragLay3,R.id.dragLay4,
			R.id.dragLay5,R.id.dragLay6,R.id.dragLay7,R.id.dragLay8,R.id.dragLay9,
			R.id.dragLay10,R.id.dragLay11,R.id.dragLay12,R.id.dragLay13,R.id.dragLay14,
			R.id.dragLay15,R.id.dragLay16,R.id.dragLay17,R.id.dragLay18,R.id.dragLay19,
			R.id.dragLay,R.id.rabiLay,R.id.kharifLay};
	public int[] rabiRelativeId=new int[]{R.id.rabiDrop1,R.id.rabiDrop2,R.id.rabiDrop3,R.id.rabiDrop4,
			R.id.rabiDrop5,R.id.rabiDrop6,R.id.rabiDrop7,R.id.rabiDrop8,R.id.rabiDrop9};
	public int[] kharifRelativeId=new int[]{R.id.kharifDrop1,R.id.kharifDrop2,R.id.kharifDrop3,R.id.kharifDrop4,
			R.id.kharifDrop5,R.id.kharifDrop6,R.id.kharifDrop7,R.id.kharifDrop8,R.id.kharifDrop9,
			R.id.kharifDrop10};
	public int[] imageid=new int[]{};
	/**
	 * Shared with TouchListener. reinitialize clears slots 1 and 2 but leaves slot 0 unchanged.
	 */
	public int[] index={0,0,0};
	public int[] textid=new int[]{com.bradenor.dalbetro.cbse.g09.s02.R.id.time,R.id.score,R.id.welldoneText,R.id.tryAgainText,R.id.welldoneTextTry};
	/**
	 * Read by the same index as drawable at construction, so both must keep the same length (19).
	 */
	public String[] drawableString={"t1_02_01","t1_02_02","t1_02_03","t1_02_04","t1_02_05","t1_02_06","t1_02_07","t1_02_08","t1_02_09",
			"t1_02_10","t1_02_11","t1_02_12","t1_02_13","t1_02_14","t1_02_15","t1_02_16","t1_02_17","t1_02_18","t1_02_19"};
	public Drawable[] drawable=new Drawable[19];
	public ArrayList<String> kharifStored;
	public ArrayList<String> rabiStored;
	public TouchListener touchListener;
	/**
	 * Seconds left. It is decremented once per timer tick.
	 */
	public int timeVal=300;
	public Context context;

	@SuppressLint("NewApi")
	public CustomView(Context context) {
		super(context);
		this.context=context;

		LayoutInflater lf = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) lf.inflate(
				R.layout.cbse_g09_s02_l15_t01_sc02, null);
		addView(rootContainer);
		// The heading and its shadow stay visible for 1500 ms and then fade out over 500 ms.
		viewAnimation.alphaAnimation(findViewById(R.id.heading), 1f, 0f, 500, 1500);
		viewAnimation.alphaAnimation(findViewById(R.id.headingshadow), 1f, 0f, 500, 1500);

		for(int i=0;i<dragRelative.length;i++){
			dragRelative[i]=(RelativeLayout) findViewById(relativeId[i]);
			// Only the 19 tiles get the white rounded background on child 1. The tray and the two
			// containers are skipped. Each styled layout needs at least two children.
			if(i<19)
				dragRelative[i].getChildAt(1).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 6f));	
		}
		for(int i=0;i<rabiRelative.length;i++){
			rabiRelative[i]=(RelativeLayout) findViewById(rabiRelativeId[i]);
			rabiRelative[i].getChildAt(1).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 6f));
		}
		for(int i=0;i<kharifRelative.length;i++){
			kharifRelative[i]=(RelativeLayout) findViewById(kharifRelativeId[i]);
			kharifRelative[i].getChildAt(1).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 6f));
		}

		for(int i=0;i<drawable.length;i++){
			drawable[i]=new BitmapDrawable(getResources(),MediaHelper.loadImage(drawableString[i]));
		}
		for(int i=0;i<textTS.length;i++){
			textTS[i]=(TextView) findViewById(textid[i]);
		}

		kharifStored=new ArrayList<String>();
		rabiStored=new ArrayList<String>();
		touchListener=new TouchListener(this,textTS, dragRelative, rabiRelative, kharifRelative, drawable, scoreVal, index, context, kharifStored, rabiStored);

		// When the screen is destroyed, the view's resources and the main media player are
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});


		// The completion handler of this audio is what enables dragging and starts the first
		// countdown.
		playAudio("cbse_g09_s02_l15_1_02_23");

		MediaHelper.triggerRedraw();


	}

	private void reinitialize(){
		timeVal=300;
		scoreVal[0]=0;
		index[2]=0;
		index[1]=0;
		CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), scoreVal[0], textTS[1]);
		// The tray's child count is taken before the tray is cleared below.
		int size=dragRelative[19].getChildCount();
		for(int i=0;i<rabiRelative.length;i++){
			rabiRelative[i].setVisibility(View.INVISIBLE);
		}
		for(int i=0;i<kharifRelative.length;i++){
			kharifRelative[i].setVisibility(View.INVISIBLE);
		}
		textTS[2].clearAnimation();
		textTS[2].setEnabled(false);
		textTS[2].setVisibility(View.GONE);
		textTS[3].clearAnimation();
		textTS[3].setEnabled(false);
		textTS[3].setVisibility(View.GONE);
		textTS[4].clearAnimation();
		textTS[4].setEnabled(false);
		textTS[4].setVisibility(View.GONE);
		// The tray is emptied before the 19 tiles are added back. addView rejects a view that
		// still has a parent, and inserting at position i keeps getChildAt(i) equal to
		// dragRelative[i].
		if(size>0)
			dragRelative[19].removeAllViews();
		for(int i=0;i<19;i++){
			dragRelative[19].addView(dragRelative[i],i);
		}
		for(int i=0;i<19;i++){
			dragRelative[19].getChildAt(i).setEnabled(true);
			dragRelative[i].setOnTouchListener(touchListener);
		}
		// The countdown restarts 1.2 s after reset.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				startMyTimer();
				
			}
		}, 1200L);
	}

	/**
	 * Each call creates a new java.util.Timer that ticks every 1000 ms on a background thread,
	 * starting at once. The Handler is created on the calling thread, and it posts each tick's UI
	 * work back to that thread. The timer is cancelled only in the two time-out branches and the
	 * completion branch.
	 */
	private void startMyTimer() {

		final Timer timer=new Timer();
		final Handler handler=new Handler();
		timer.schedule(new TimerTask(){
			@Override
			public void run() {
				handler.post(new Runnable() {

					@Override
					public void run() {

						// The number of tiles still in the tray. Zero means every tile has been
						// placed.
						final int child=dragRelative[19].getChildCount();
						// The value is shown before it is decremented. The tick that shows 0
						// leaves timeVal at -1, so the time-out checks fire on that same tick.
						CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), timeVal, textTS[0]);
						timeVal--;
						// A time-out with a score of 0 is checked before the general low-score
						// case, so it gets its own message.
						if(timeVal<0&&scoreVal[0]==0&&child!=0){
							textTS[4].setVisibility(View.VISIBLE);
							CommonHelper.showTextWithNumber(ViewHelper.newBuilder("Time out !\nYour Score : "), scoreVal[0], textTS[4]);
							timer.cancel();
							timer.purge();
							viewAnimation.alphaTrans(textTS[4], 0f, 1f, 0f, 0f, 0f, 0f, 500, 100, 500, 0);
							// The tiles still in the tray are disabled and lose their listener, so
							// nothing can be dragged after time-out.
							for(int i=0;i<child;i++){
								dragRelative[19].getChildAt(i).setEnabled(false);
								dragRelative[19].getChildAt(i).setOnTouchListener(null);
							}
							textTS[3].setEnabled(true);
							textTS[3].setVisibility(View.VISIBLE);
							// The retry text is shown and enabled here. Tapping it restarts the
							// round through reinitialize.
							textTS[3].setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									reinitialize();

								}
							});
						}else if(timeVal<0&&scoreVal[0]<190&&child!=0){
							textTS[4].setVisibility(View.VISIBLE);
							CommonHelper.showTextWithNumber(ViewHelper.newBuilder("Time out !\nGood attempt !\nYour Score : "), scoreVal[0], textTS[4]);
							timer.cancel();
							timer.purge();
							viewAnimation.alphaTrans(textTS[4], 0f, 1f, 0f, 0f, 0f, 0f, 500, 100, 500, 0);
							for(int i=0;i<child;i++){
								dragRelative[19].getChildAt(i).setEnabled(false);
								dragRelative[19].getChildAt(i).setOnTouchListener(null);
							}
							textTS[3].setEnabled(true);
							textTS[3].setVisibility(View.VISIBLE);
							textTS[3].setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									reinitialize();

								}
							});
						}
						else if(scoreVal[0]==190&&child==0){
							CommonHelper.showTextWithNumber(ViewHelper.newBuilder("Good attempt !\nYour Score : "), scoreVal[0], textTS[2]);
							timer.cancel();
							timer.purge();
							viewAnimation.alphaTrans(textTS[2], 0f, 1f, 0f, 0f, 0f, 0f, 500, 100, 500, 0);
						}
					}
				});
			}
		}, 0L, 1000L);
	}

	/**
	 * When playback completes, after 500 ms, the listener is set on dragRelative entries 0 to 20:
	 * length 22 minus 1 gives 21 entries, so entry 21 is left out. The countdown starts at the
	 * same time.
	 */
	public void playAudio(String audio){
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				postThreadDelayed(new Runnable() {

					@Override
					public void run() {
						for(int i=0;i<dragRelative.length-1;i++){
							dragRelative[i].setOnTouchListener(touchListener);
						}
						startMyTimer();
					}
				}, 500L);

			}
		});
	}

}
