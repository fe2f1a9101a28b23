/*
 * Builds a lesson screen with a home view and a video area. The home view shows two cell images
 * and a five-item menu. The constructor inflates the layout, looks up the views and wires their
 * listeners. It then starts the intro animations with the menu disabled, and chains two narration
 * clips so the menu is enabled only after the second ends. A menu click restores every item to its
 * idle look, cross-fades from the home view to the video area once, highlights the chosen item and
 * starts its video. A destroy listener registered with MediaHelper releases the player and cancels
 * the animations held in the fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc11;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen11 extends RelativeLayout {
	public Context context;
	private final RelativeLayout rootContainer;
	public RelativeLayout videoLayout, videoAnimLayout;
    public RelativeLayout homeScreenLayout;

    public LinearLayout menuLayout;
	public LinearLayout movtLayout, growthLayout, reproLayout, energyLayout, envLayout;
	public TextView txtVwMovtIcon, txtVwGrowthIcon, txtVwReproIcon, txtVwEnergyIcon, txtVwEnvIcon;
	public ImageView cellImgVw1, cellImgVw2;
	public ImageView imgVwMovtIcon, imgVwGrowthIcon, imgVwReproIcon, imgVwEnergyIcon, imgVwEnvIcon;
	/**
	 * Each new animation overwrites these fields. After construction, transAnim and fadeAnim hold
	 * the last ones built in transFadeView, and every menu click replaces fadeAnim again; the
	 * destroy listener cancels only what they hold at that moment.
	 */
	public Animation fadeAnim, transAnim, fadeOutAnim, fadeInAnim;
	public AnimationSet fadeSet, transFadeSet;
	public ImageView bottomShadow;
	/**
	 * Names of the two narration clips, which playAudio plays one after the other.
	 */
	public String mPlayer1, mPlayer2;
	/**
	 * Becomes true on the first menu click and is never reset, so the home-to-video cross-fade
	 * runs only once.
	 */
	public boolean isClicked;

	public VideoView screenVideoVw;

	public CustomViewScreen11(Context context) {
		super(context);
		this.context = context;
		final LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l08_t02_sc11, null);
		addView(rootContainer);

		isClicked = false;
		// declareParams must run first, because animateHomeScreen and playAudio use the views and
		// clip names it assigns. findViewById finds those views because rootContainer was just
		// added as a child.
		declareParams();
		animateHomeScreen();
		MediaHelper.triggerRedraw();
		playAudio();
		clearScreen();
	}

	private void clearScreen() {
		// Assigning this shared static field replaces any listener an earlier screen left there.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				transAnim.cancel();
				fadeAnim.cancel();
				// the cross-fade animations exist only after a menu item was clicked
				if (fadeInAnim != null) {
					fadeInAnim.cancel();
				}
				if (fadeOutAnim != null) {
					fadeOutAnim.cancel();
				}
			}
		};
	}

	public class MyTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int action = event.getAction();
			// ACTION_MASK strips the pointer index, so secondary-pointer events fall to the
			// default branch and leave the color alone.
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundColor(Color.parseColor("#00BFFF"));
				break;
			case MotionEvent.ACTION_UP:
				MediaHelper.playSfx();
				v.setBackgroundColor(Color.parseColor("#626060"));
				break;
			default:
				break;
			}
			// Returning false leaves the event to the view's own handling, which fires the
			// MyClickListener click after ACTION_UP.
			return false;
		}
	}

	public class MyClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Resetting first removes the previous item's highlight before the new one is set. It
			// also restarts the video-area fade, and it runs even when the view matches no item.
			resetMenuIcons();
			ImageView menuImgVw = null;
			TextView menuTxtVw = null;
			String videoImg = "", videoName = "";
			// This local shadows the menuLayout field that holds the whole icon strip.
			LinearLayout menuLayout= null;
			if(!isClicked){
				crossFadeLayouts(homeScreenLayout, videoLayout, 500, 0);
			}
			isClicked= true;
			// Example: tapping growthLayout selects the growth icon and label, image key
			// "t1_04_12" and video "cbse_g08_s02_l08_t02_sc11_b", which animateVideo then shows as
			// selected.
			if( v == reproLayout){
				menuImgVw = imgVwReproIcon;
				menuTxtVw = txtVwReproIcon;
				videoImg = "t1_04_11";
				videoName = "cbse_g08_s02_l08_t02_sc11_a";//Reproduction
				menuLayout = reproLayout;
			}else if( v == growthLayout){
				menuImgVw = imgVwGrowthIcon;
				menuTxtVw = txtVwGrowthIcon;
				videoImg = "t1_04_12";
				videoName = "cbse_g08_s02_l08_t02_sc11_b";//Growth
				menuLayout = growthLayout;
			}else if( v == movtLayout){
				menuImgVw = imgVwMovtIcon;
				menuTxtVw = txtVwMovtIcon;
				videoImg = "t1_04_13";
				videoName = "cbse_g08_s02_l08_t02_sc11_c";//Movement
				menuLayout = movtLayout;
			}else if( v == energyLayout){
				menuImgVw = imgVwEnergyIcon;
				menuTxtVw = txtVwEnergyIcon;
				videoImg = "t1_04_14";
				videoName = "cbse_g08_s02_l08_t02_sc11_d";//Energy
				menuLayout = energyLayout;
			}else if( v == envLayout){
				menuImgVw = imgVwEnvIcon;
				menuTxtVw = txtVwEnvIcon;
				videoImg = "t1_04_15";
				videoName = "cbse_g08_s02_l08_t02_sc11_e";//Environment
				menuLayout = envLayout;
			}else{
				return;
			}
			animateVideo(menuLayout, menuImgVw, menuTxtVw, videoImg, videoName);
		}


	}

	/**
	 * Gives the chosen item its selected background, swaps its icon for the selected image and
	 * darkens its label; resetMenuIcons undoes all three on the next click. The video is passed to
	 * MediaHelper along with the shared VideoView.
	 */
	private void animateVideo(final View menuLayout, ImageView menuImgVw, TextView menuTxtVw, String videoImg,
			final String videoName) {
		menuLayout.setBackgroundColor(Color.parseColor("#0099FF"));
		menuImgVw.setImageBitmap(MediaHelper.loadImage(videoImg));
		menuTxtVw.setTextColor(Color.parseColor("#272121"));

		MediaHelper.playVideo(screenVideoVw, videoName);
	}

	private void declareParams() {
		cellImgVw1 = (ImageView) findViewById(R.id.imageViewCell1);
		cellImgVw2 = (ImageView) findViewById(R.id.imageViewCell2);
		bottomShadow = (ImageView) findViewById(R.id.imageViewBottomShadow);
		cellImgVw1.setImageBitmap(MediaHelper.loadImage("t2_11_22"));
		cellImgVw2.setImageBitmap(MediaHelper.loadImage("t2_11_11"));
		bottomShadow.setImageBitmap(MediaHelper.loadImage("t1_05_15"));

        videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);
        videoAnimLayout = (RelativeLayout) findViewById(R.id.videoAnimLayout);

        homeScreenLayout = (RelativeLayout) findViewById(R.id.homeScreen);
		menuLayout = (LinearLayout) findViewById(R.id.menuIconsLayout);
		imgVwMovtIcon = (ImageView) findViewById(R.id.imageViewMovtIcon);
		imgVwGrowthIcon = (ImageView) findViewById(R.id.imageViewGrowthIcon);
		imgVwEnvIcon = (ImageView) findViewById(R.id.imageViewEnvIcon);
		imgVwEnergyIcon = (ImageView) findViewById(R.id.imageViewEnergyIcon);
		imgVwReproIcon = (ImageView) findViewById(R.id.imageViewReproIcon);

		imgVwMovtIcon.setImageBitmap(MediaHelper.loadImage("t1_04_08"));
		imgVwGrowthIcon.setImageBitmap(MediaHelper.loadImage("t1_04_07"));
		imgVwEnvIcon.setImageBitmap(MediaHelper.loadImage("t1_04_10"));
		imgVwEnergyIcon.setImageBitmap(MediaHelper.loadImage("t1_04_09"));
		imgVwReproIcon.setImageBitmap(MediaHelper.loadImage("t1_04_06"));

		txtVwMovtIcon = (TextView) findViewById(R.id.textViewMovtIcon);
		txtVwGrowthIcon = (TextView) findViewById(R.id.textViewGrowthIcon);
		txtVwEnvIcon = (TextView) findViewById(R.id.textViewEnvIcon);
		txtVwEnergyIcon = (TextView) findViewById(R.id.textViewEnergyIcon);
		txtVwReproIcon = (TextView) findViewById(R.id.textViewReproIcon);
		
		reproLayout = (LinearLayout) findViewById(R.id.reproMenuLayout);
		growthLayout = (LinearLayout) findViewById(R.id.growthMenuLayout);
		movtLayout = (LinearLayout) findViewById(R.id.movtMenuLayout);
		energyLayout = (LinearLayout) findViewById(R.id.energyMenuLayout);
		envLayout = (LinearLayout) findViewById(R.id.envMenuLayout);
		
		// The listeners keep no state of their own and act only through the outer view's fields.
		reproLayout.setOnClickListener(new MyClickListener());
		growthLayout.setOnClickListener(new MyClickListener());
		movtLayout.setOnClickListener(new MyClickListener());
		energyLayout.setOnClickListener(new MyClickListener());
		envLayout.setOnClickListener(new MyClickListener());
		
		reproLayout.setOnTouchListener(new MyTouchListener());
		growthLayout.setOnTouchListener(new MyTouchListener());
		movtLayout.setOnTouchListener(new MyTouchListener());
		energyLayout.setOnTouchListener(new MyTouchListener());
		envLayout.setOnTouchListener(new MyTouchListener());

		screenVideoVw = (VideoView) findViewById(R.id.videoView);
		// playAudio reads these clip names, so they must be set here, before the constructor calls
		// it.
		mPlayer1 = "cbse_g08_s02_l08_t02_f11a";
		mPlayer2 = "cbse_g08_s02_l08_t02_f11b";
	}

	/**
	 * Returns all five items to their idle icon, label color and background. It then starts a
	 * fresh 500 ms fade-in of videoAnimLayout, which replaces the fadeAnim field.
	 */
	private void resetMenuIcons() {
		imgVwReproIcon.setImageBitmap(MediaHelper.loadImage("t1_04_06"));
		imgVwGrowthIcon.setImageBitmap(MediaHelper.loadImage("t1_04_07"));
		imgVwMovtIcon.setImageBitmap(MediaHelper.loadImage("t1_04_08"));
		imgVwEnergyIcon.setImageBitmap(MediaHelper.loadImage("t1_04_09"));
		imgVwEnvIcon.setImageBitmap(MediaHelper.loadImage("t1_04_10"));
		txtVwMovtIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwGrowthIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwEnvIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwEnergyIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwReproIcon.setTextColor(Color.parseColor("#CCCCCC"));
		reproLayout.setBackgroundColor(Color.parseColor("#626060"));
		growthLayout.setBackgroundColor(Color.parseColor("#626060"));
		movtLayout.setBackgroundColor(Color.parseColor("#626060"));
		energyLayout.setBackgroundColor(Color.parseColor("#626060"));
		envLayout.setBackgroundColor(Color.parseColor("#626060"));
		fadeAnim = new AlphaAnimation(0, 1);
		fadeAnim.setDuration(500);
		videoAnimLayout.startAnimation(fadeAnim);
	}

	private void playAudio() {
		// audioFinish2 is built first because audioFinish1 refers to it. mPlayer1 plays first;
		// when it completes, the player is released and mPlayer2 starts. When mPlayer2 completes,
		// the player is released and the menu is enabled, undoing the disableClicks call made in
		// animateHomeScreen.
		final MediaPlayer.OnCompletionListener audioFinish2 = new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				enableClicks();
			}
		};
		
		final MediaPlayer.OnCompletionListener audioFinish1 = new MediaPlayer.OnCompletionListener() {
		
		@Override
		public void onCompletion(MediaPlayer mp) {
			MediaHelper.releaseMainPlayer();
			MediaHelper.playMusic(mPlayer2, audioFinish2);
		}

		
		};
		MediaHelper.playMusic(mPlayer1, audioFinish1);
	}

	/**
	 * A disabled view gets neither its touch listener nor its click, so the menu stays inert until
	 * enableClicks runs.
	 */
	private void disableClicks() {
		reproLayout.setEnabled(false);
		growthLayout.setEnabled(false);
		movtLayout.setEnabled(false);
		energyLayout.setEnabled(false);
		envLayout.setEnabled(false);
	}

	private void enableClicks() {
		reproLayout.setEnabled(true);
		growthLayout.setEnabled(true);
		movtLayout.setEnabled(true);
		energyLayout.setEnabled(true);
		envLayout.setEnabled(true);
	}

	private void animateHomeScreen() {
		// Timeline in ms from start: cell 1 fades in over 500–1000, and cell 2 fades in over
		// 1500–2000 and out over 3000–3500. Over 6500–7000, cell 1 slides right by 70 and dims to
		// 0.3, while the menu slides in from -144 and fades in.
		fadeAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeAnim.setDuration(500);
		fadeAnim.setStartOffset(500);
		
		final Animation cellFadeIn = fadeAnim;
		// Passing false lets each child keep its own interpolator instead of sharing the set's.
		fadeSet = new AnimationSet(false);
		fadeAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeAnim.setDuration(500);
		fadeAnim.setStartOffset(1500);
		fadeSet.addAnimation(fadeAnim);
		fadeAnim = new AlphaAnimation(1f, 0f);
		fadeAnim.setDuration(500);
		fadeAnim.setStartOffset(3000);
		fadeSet.addAnimation(fadeAnim);
		cellImgVw2.startAnimation(fadeSet);
		// The menu stays disabled until the second clip started by playAudio finishes.
		disableClicks();
		transFadeView(cellImgVw1, 00, 70, 00, 00, 1.0f, 0.3f, 6500, 500);
		// Cell 1 runs its fade-in in the same set, since a second startAnimation would replace it.
		transFadeSet.addAnimation(cellFadeIn);
		transFadeView(menuLayout, -144, 0, 0, 0, 0f, 1.0f, 6500, 500);
	}
	
	private void transFadeView(View view, int p1, int p2, int p3, int p4,
			float a1, float a2, int offset, int duration) {
		// All four offsets, the vertical ones included, are scaled with the X conversion. For
		// example, the menu call passes -144 and 0, so the menu starts left of its place by the
		// scaled 144 and ends at its laid-out position.
		float fromX = MkWidgetUtil.getDpAsPerResolutionX(p1);
		float toX = MkWidgetUtil.getDpAsPerResolutionX(p2);
		float fromY = MkWidgetUtil.getDpAsPerResolutionX(p3);
		float toY = MkWidgetUtil.getDpAsPerResolutionX(p4);
		transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(offset);
		fadeAnim = new AlphaAnimation(a1, a2);
		fadeAnim.setDuration(duration);
		// The set comes from CommonHelper, given the fade and the start offset. The translate
		// carries the offset itself, and both animations are then added to the set.
		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, offset, false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);
		// Fill-after keeps the final position and alpha after the 500 ms run, so cell 1 stays
		// shifted and dimmed and the menu stays shown.
		transFadeSet.setFillAfter(true);

		// transFadeSet keeps pointing at this set, which lets animateHomeScreen add cell 1's
		// fade-in after this call returns.
		view.startAnimation(transFadeSet);
	}
	
	private void crossFadeLayouts(View view1, View view2, int duration, int offset) {
		fadeOutAnim = new AlphaAnimation(1f, 0f);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(offset);
		view1.startAnimation(fadeOutAnim);
		// Visibility is set right away, but a parent still draws a child while it has an
		// animation, so the fade-out is seen before view1 disappears. view2 is likewise made
		// visible at once for its fade-in.
		view1.setVisibility(View.INVISIBLE);
		
		fadeInAnim = new AlphaAnimation(0f, 1f);
		fadeInAnim.setDuration(duration);
		fadeInAnim.setStartOffset(offset);
		view2.startAnimation(fadeInAnim);
		view2.setVisibility(View.VISIBLE);
	}


}
