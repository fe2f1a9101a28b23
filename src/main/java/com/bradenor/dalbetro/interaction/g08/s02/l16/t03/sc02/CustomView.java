/*
 * Builds an interactive screen with three coloured balls and three light switches. Touching a
 * switch toggles its flag and image, and touching a ball selects it. After any touch,
 * drawLeftBackGroundView picks the left background for the current switch combination and shows
 * the selected ball in its own colour only when that colour is lit, otherwise black. Touches do
 * nothing until Active becomes true, which happens only when the intro audio, queued 800 ms after
 * construction, finishes playing. Two SoundPools give touch feedback once their samples report
 * loaded and are released when the view leaves its window.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc02;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v4.media.CommonHelper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	public final ImageView redBallIV;
	public final ImageView blueBallIV;
	public final ImageView greenBallIV;
	/**
	 * Gate for every touch handler: it stays false until the intro audio's completion listener
	 * sets it, so balls and switches are inert while narration is pending or playing.
	 */
	public boolean Active;
	public ImageView leftIV;
	public final ImageView redSwitchIV;
	public final ImageView greenSwitchIV;
	public final ImageView blueSwitchIV;
	/**
	 * On/off state of each switch, all false at start; drawLeftBackGroundView reads the three
	 * together to choose both images.
	 */
	public boolean blueSwitch;
	public boolean greenSwitch;
	public boolean redSwitch;
	/**
	 * Selected ball code, 101 red, 102 green or 103 blue, matching the codes passed to
	 * setTouchableBall; defaultRedBall sets it to 101.
	 */
	public int selectedBall;
	public Drawable Back;
	public Drawable redBall;
	public Drawable greenBall;
	public Drawable blueBall;
	public Drawable blackBall;
	public Drawable redBack;
	public Drawable greenBack;
	public Drawable blue;
	/**
	 * Ball display whose background drawLeftBackGroundView swaps; it is assigned in
	 * defaultRedBall, so that method must run before any redraw.
	 */
	public ImageView imgView;
	private int soundBlipID;
	private int soundlickID;
	private final RelativeLayout rootContainer;
	/**
	 * Set by the load-complete callbacks; until then the play methods skip playback instead of
	 * playing a sample that is not ready.
	 */
	public boolean loadedBlip = false;
	public boolean loadedClick = false;
	private SoundPool soundPoolBlip;
	private SoundPool soundPoolClik;
	public int checkDeviceType = 0;
	public Context context;
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	/**
	 * Code of the last ball that played the blip, so pressing the same ball again stays silent.
	 * For example, with red stored (101), pressing red is silent, while pressing green plays once
	 * and stores 102.
	 */
	public int stopSondForSelectedBall;

	@SuppressLint("NewApi")
	public CustomView(Context contex) {
		super(contex);

		context = contex;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added as this view's only child, so every later
		// findViewById goes through rootContainer.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l16_t03_sc02_main, null);
		addView(rootContainer);

		// Queues the intro clip first; the balls and switches set up below stay disabled until it
		// ends.
		setAudioHandler("cbse_g08_s02_l16_t03_f02");

		leftIV = (ImageView) rootContainer.findViewById(R.id.left_view);
		redBallIV = (ImageView) rootContainer.findViewById(R.id.red_ball);
		greenBallIV = (ImageView) rootContainer
				.findViewById(R.id.green_ball);
		blueBallIV = (ImageView) rootContainer.findViewById(R.id.blue_ball);
		redSwitchIV = (ImageView) rootContainer
				.findViewById(R.id.red_switch);
		greenSwitchIV = (ImageView) rootContainer
				.findViewById(R.id.green_switch);
		blueSwitchIV = (ImageView) rootContainer
				.findViewById(R.id.blue_switch);

		redBallIV.setImageBitmap(MediaHelper.loadImage("t3_02_img_16"));
		greenBallIV.setImageBitmap(MediaHelper.loadImage("t3_02_img_08"));
		blueBallIV.setImageBitmap(MediaHelper.loadImage("t3_02_img_02"));
		redSwitchIV.setImageBitmap(MediaHelper.loadImage("t3_02_img_19"));
		greenSwitchIV.setImageBitmap(MediaHelper.loadImage("t3_02_img_11"));

		CommonHelper.setImageAndFindView("t3_02_img_05", this.blueSwitchIV, rootContainer, R.id.check1)
				.setBackground(new BitmapDrawable(MediaHelper.loadJpgBitmap("t3_02_img_23")));
		rootContainer.findViewById(R.id.check2).setBackground(
				new BitmapDrawable(MediaHelper.loadJpgBitmap("t3_02_img_24")));
		rootContainer.findViewById(R.id.check3).setBackground(
				new BitmapDrawable(MediaHelper.loadJpgBitmap("t3_02_img_25")));

		// Ball drawables that drawLeftBackGroundView puts on the ball display; blackBall is the
		// fallback when the selected ball's colour is not lit.
		redBall = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_02_img_17"));
		greenBall = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_02_img_09"));
		blueBall = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_02_img_03"));
		blackBall = new BitmapDrawable(getResources(),MediaHelper.loadImage("t3_02_img_01"));


		DisplayMetrics metrics = getResources().getDisplayMetrics();

		int densityDpi = metrics.densityDpi;

		if (densityDpi == DisplayMetrics.DENSITY_MEDIUM)
			checkDeviceType = 0;
		else if (densityDpi == DisplayMetrics.DENSITY_TV)
			checkDeviceType = 1;
		else
			checkDeviceType = 2;

		loadBlipSound();

		loadClickSound();

		// Runs before the listeners are attached: it assigns imgView and draws the initial scene
		// with red selected and every switch off.
		defaultRedBall();
		// Codes 101 to 103 identify balls and 1011 to 1013 switches; the listeners branch on these
		// exact values.
		setTouchableBall(redBallIV, 101, redBall);
		setTouchableBall(greenBallIV, 102, greenBall);
		setTouchableBall(blueBallIV, 103, blueBall);
		clickSwitch(redSwitchIV, 1011);
		clickSwitch(greenSwitchIV, 1012);
		clickSwitch(blueSwitchIV, 1013);

		// When the screen is destroyed, a pending intro post is cancelled so it cannot start
		// playback afterwards, and the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				MediaHelper.releaseMainPlayer();
			}
		});
	MediaHelper.triggerRedraw(); }

	
	private void clickSwitch(ImageView view, int id) {
		
		final int id2=id;
		
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// When inactive, every action is ignored, but the touch is still consumed because
				// true is returned.
				if(Active){
				switch (event.getAction()) {

				// The click plays on press and the toggle happens on release, so a gesture that
				// never reaches ACTION_UP clicks without toggling.
				case MotionEvent.ACTION_DOWN:
					
					touchClickSoundPlay();
					
					break;

				case MotionEvent.ACTION_UP:

				
						// Toggle the touched light switch on or off
						switch (id2) {
						case 1011:
							if (redSwitch) {
								redSwitch = false;
								redSwitchIV.setImageBitmap(MediaHelper
										.loadImage("t3_02_img_19"));
							} else {
								redSwitch = true;
								redSwitchIV.setImageBitmap(MediaHelper
										.loadImage("t3_02_img_20"));
							}
							break;

						case 1012:
							if (greenSwitch) {
								greenSwitch = false;
								greenSwitchIV.setImageBitmap(MediaHelper
										.loadImage("t3_02_img_11"));
							} else {
								greenSwitch = true;
								greenSwitchIV.setImageBitmap(MediaHelper
										.loadImage("t3_02_img_12"));
							}
							break;

						case 1013:
							if (blueSwitch) {
								blueSwitch = false;
								blueSwitchIV.setImageBitmap(MediaHelper
										.loadImage("t3_02_img_05"));
							} else {
								blueSwitch = true;
								blueSwitchIV.setImageBitmap(MediaHelper
										.loadImage("t3_02_img_06"));
							}
							break;
						}
					
				}
				
				// Redraws after every action while active, including presses and moves, so the
				// images always follow the current flags.
				drawLeftBackGroundView();
				}
				return true;
			}
		});

	}

	// Shows the light from the active switches and the colour the selected ball appears in it
	@SuppressLint("NewApi")
	private void drawLeftBackGroundView() {
		// Branches run from three switches down to none, so each combination is tested before its
		// subsets. For example, with red and green on and blue selected, the second branch matches
		// and shows the black ball.
		if (redSwitch && greenSwitch && blueSwitch) {
			leftIV.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t3_02_img_21")));
			// With all three lit, every ball shows its own colour; any selectedBall other than 101
			// or 102 falls to the blue drawable.
			if(selectedBall==101){
				imgView.setBackground( redBall);
			}else if(selectedBall==102){
				imgView.setBackground( greenBall);
			}else{
				imgView.setBackground( blueBall);
			}
		} else if (redSwitch && greenSwitch) {
			leftIV.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t3_02_img_22")));
			if(selectedBall==101){
				imgView.setBackground( redBall);
			}else if(selectedBall==102){
				imgView.setBackground( greenBall);
			}else{
				imgView.setBackground( blackBall);
			}
		} else if (redSwitch && blueSwitch) {
			leftIV.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t3_02_img_13")));
			if(selectedBall==101){
				imgView.setBackground( redBall);
			}else if(selectedBall==103){
				imgView.setBackground( blueBall);
			}else{
				imgView.setBackground( blackBall);
			}
		} else if (greenSwitch && blueSwitch) {
			leftIV.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t3_02_img_07")));
			if(selectedBall==102){
				imgView.setBackground( greenBall);
			}else if(selectedBall==103){
				imgView.setBackground( blueBall);
			}else{
				imgView.setBackground( blackBall);
			}
		} else if (redSwitch) {
			leftIV.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t3_02_img_18")));
			if(selectedBall==101){
				imgView.setBackground(redBall);
			}else{
				imgView.setBackground(blackBall);
			}
		} else if (greenSwitch) {
			leftIV.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t3_02_img_10")));
			if(selectedBall==102){
				imgView.setBackground( greenBall);
			}else {
				imgView.setBackground(blackBall);
			}
		} else if (blueSwitch) {
			leftIV.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t3_02_img_04")));
			if(selectedBall==103){
				imgView.setBackground(blueBall);
			}else {
				imgView.setBackground(blackBall);
			}
		} else {
			// With no switch on, the ball is black whatever is selected.
			leftIV.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t3_02_img_14")));
			imgView.setBackground( blackBall);
		}
	}

	private void setTouchableBall(ImageView view, int id, Drawable d) {
		
		System.gc();
		final int id2=id;
		
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(Active){
				
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
										
					// The blip plays only when the pressed ball differs from the last one that
					// blipped; selection itself still waits for ACTION_UP.
					if(id2!=stopSondForSelectedBall){
						touchBlipSoundPlay();
						stopSondForSelectedBall=id2;
					}
					break;

				case MotionEvent.ACTION_UP:

					// The chosen ball is dimmed to 0.2 alpha and the other two are restored to
					// 1.0, so exactly one ball looks pressed.
					switch (id2) {
					case 101:
						selectedBall=101;
						redBallIV.setAlpha(0.2f);
						greenBallIV.setAlpha(1.0f);
						blueBallIV.setAlpha(1.0f);
						break;

					case 102:
						selectedBall=102;
						greenBallIV.setAlpha(0.2f);
						redBallIV.setAlpha(1.0f);
						blueBallIV.setAlpha(1.0f);
						break;

					case 103:
						selectedBall=103;
						blueBallIV.setAlpha(0.2f);
						greenBallIV.setAlpha(1.0f);
						redBallIV.setAlpha(1.0f);
						break;

					}
					
					
					break;

				
				
				}
				drawLeftBackGroundView();
				}
				return true;
			}

		});
	}
	
	private void touchBlipSoundPlay() {
		if (loadedBlip) {
			// Plays at half volume on both channels with priority 1, no loop and rate 0.5, which
			// is half speed and lower pitch.
			soundPoolBlip.play(soundBlipID, 0.5f, 0.5f, 1, 0, 0.5f);
		}
	}

	private void touchClickSoundPlay() {
		if (loadedClick) {
			// Same volume and priority as the blip, but rate 2 plays the click at double speed.
			soundPoolClik.play(soundlickID, 0.5f, 0.5f, 1, 0, 2f);
		}
	}

	public void defaultRedBall() {

		int h = redBall.getIntrinsicHeight() / 2;
		int w = redBall.getIntrinsicWidth() / 2;
		// Looked up here rather than in the constructor, so this method must run before any touch
		// triggers a redraw.
		imgView = (ImageView) rootContainer.findViewById(R.id.img_view);
		
		selectedBall=101;
		// Matches the default selection, so the first press on red plays no blip.
		stopSondForSelectedBall=101;

		redBallIV.setAlpha(0.2f);

		drawLeftBackGroundView();

	}

	public void loadBlipSound() {
		// Up to 10 simultaneous streams on the music stream; the completion listener is attached
		// before loadSound is called, so the callback is in place when loading finishes.
		soundPoolBlip = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPoolBlip
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

					@Override
					public void onLoadComplete(SoundPool soundPool,
							int sampleId, int status) {
						loadedBlip = true;
					}
				});

		soundBlipID = MediaHelper.loadSound(context,
				"cbse_g08_s02_l16_t03_sc02_blip_sound", soundPoolBlip);

	}

	public void loadClickSound() {
		// Separate pool for the switch click, so each pool's loaded flag tracks its own sample.
		soundPoolClik = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPoolClik
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

					@Override
					public void onLoadComplete(SoundPool soundPool,
							int sampleId, int status) {
						loadedClick = true;
					}
				});

		soundlickID = MediaHelper.loadSound(context,
				"cbse_g08_s02_l16_t03_sc03_button_click", soundPoolClik);

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After release the pools cannot play, and the play methods do not check for this.
		soundPoolBlip.release();
		soundPoolClik.release();
	}
    public void playAudio(String audioname){
        // Starts playback once prepared; on completion it releases the player and sets Active, the
        // only place touches are enabled.
        MediaHelper.playMusicWithListeners(audioname,
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                },
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        Active=true;
                    }
                });
    }

    public void setAudioHandler(final String audioname) {
        // Stops current main playback and cancels any earlier pending post, so repeated calls
        // leave at most one queued clip.
        MediaHelper.releaseMainPlayer();
        handler.removeCallbacks(audioThread);
        audioThread = new Runnable() {
            public void run() {
                playAudio(audioname);
            }
        };
        // Playback starts 800 ms after the call, through the shared handler.
        this.handler.postDelayed(audioThread, 800);
    }

}
