/*
 * Runs a timed animated screen with three voice-over tracks played back to back. The constructor
 * hides three animal images, starts the audio and schedules two runnables. After 200 ms,
 * AnimateFirst fades in txtFirst and starts scaleLay, which pops in imgArray one image at a time
 * through onAnimationEnd and then fades out firstLay. After 6900 ms, AnimateImage shows pics one
 * by one, each step recursing from its own scale listener, while the detail texts fade on fixed
 * delays. The fields i and index count progress through these two chains.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc17;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CustomViewScreen17 extends RelativeLayout implements
		AnimationListener {

	public RelativeLayout firstLay;
	private final RelativeLayout rootContainer;

	public ImageView imgSeal, imgElephant, imgDog, image, img_next;


	public TextView txtFirst, textDetail1, textDetail2, textDetail3,
			txtException;

	/**
	 * Filled in the constructor as seal, dog, elephant; scaleLay reveals them in that order using
	 * index.
	 */
	public ImageView[] imgArray = new ImageView[3];
	public ScaleAnimation scale;
	public ObjectAnimator alphatxtFirst;

	/**
	 * Parallel to size: AnimateImage shows pics[i] at size[i], so both arrays need the same
	 * length.
	 */
	public String[] pics = { "t1_17_01", "t1_17_02", "t1_17_04",

	};

	/**
	 * i advances the AnimateImage chain and index the scaleLay chain; both start at 0 and stop at
	 * 3.
	 */
	public int i = 0, k = 0, delay = 3000, index = 0;

	public RelativeLayout lay1;

	public String[] audioFileIds = { "cbse_g08_s02_l09_t01_sc17_vo1",
			"cbse_g08_s02_l09_t01_sc17_vo2",
			"cbse_g08_s02_l09_t01_sc17_vo3",
	};
	public int currentTrack = 0;
	/**
	 * Width and height pairs in dp; both values are scaled with the X resolution factor.
	 */
	public int[][] size = { { 601, 293 },
			{ 821, 292 },
			{ 830, 243 },
	};
	public Handler handlerBtn = new Handler();
	public Runnable btnAudio, animThread;

	public Context context;

	public CustomViewScreen17(Context context) {
		super(context);

		this.context = context;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l09_t01_sc17, null);
		addView(rootContainer);

		firstLay = (RelativeLayout) findViewById(R.id.FirstLay);
		String sealImgTxt = "t1_17_05";
		imgSeal = (ImageView) findViewById(R.id.imgSeal);
		imgSeal.setImageBitmap(MediaHelper.loadImage(sealImgTxt));

		sealImgTxt = "t1_17_07";
		imgDog = (ImageView) findViewById(R.id.imgDog);
		imgDog.setImageBitmap(MediaHelper.loadImage(sealImgTxt));

		sealImgTxt = "t1_17_06";
		imgElephant = (ImageView) findViewById(R.id.imgElephant);
		imgElephant.setImageBitmap(MediaHelper.loadImage(sealImgTxt));

		imgArray[0] = imgSeal;
		imgArray[1] = imgDog;
		imgArray[2] = imgElephant;

		imgDog.setAlpha(0.0f);
		imgElephant.setAlpha(0.0f);
		imgSeal.setAlpha(0.0f);
		
		imgSeal.setX(MkWidgetUtil.getDpAsPerResolutionX(35));
		imgDog.setX(MkWidgetUtil.getDpAsPerResolutionX(290));
		imgElephant.setX(MkWidgetUtil.getDpAsPerResolutionX(540));

		lay1 = (RelativeLayout) findViewById(R.id.lay3);

		textDetail1 = (TextView) findViewById(R.id.txtDetail1);
		textDetail2 = (TextView) findViewById(R.id.txtDetail2);
		textDetail3 = (TextView) findViewById(R.id.txtDetail3);
		
		txtException = (TextView) findViewById(R.id.txtException);
		txtFirst = (TextView) findViewById(R.id.txtFirst);

		image = (ImageView) findViewById(R.id.imageView1);
		img_next = (ImageView) findViewById(R.id.imageView2);

		btnAudio = new Runnable() {

			@Override
			public void run() {
				AnimateFirst();

			}

		};
		handlerBtn.postDelayed(btnAudio, 200);

		animThread = new Runnable() {

			@Override
			public void run() {
				AnimateImage();
				// Delays are relative to when animThread runs: detail 1 shows from 200 to 2800 ms,
				// detail 2 from 3300 to 9300 ms, and detail 3 fades in at 10300 ms and stays.
				fadeIn(textDetail1, 200, 700);
				fadeOut(textDetail1, 2800, 500);
				fadeIn(textDetail2, 3300, 700);
				fadeOut(textDetail2, 9300, 500);
				fadeIn(textDetail3, 10300, 700);

			}
		};

		handlerBtn.postDelayed(animThread, 6900);

		MediaHelper.triggerRedraw();
		playAudio();
		// On screen destroy, the player is released and both pending runnables are removed, so
		// neither fires after the screen is gone.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				MediaHelper.releaseMainPlayer();
				handlerBtn.removeCallbacks(btnAudio);
				handlerBtn.removeCallbacks(animThread);
				handlerBtn = null;

				new Thread(btnAudio).interrupt();
				new Thread(animThread).interrupt();
				btnAudio = null;
				animThread = null;

			}

		};
	}

	private void AnimateFirst() {
		// Only starts the image chain while scaleLay has not yet advanced index.
		if (index == 0) {
			alphatxtFirst = ObjectAnimator.ofFloat(txtFirst, "alpha",
					new float[] { 0.0f, 0.8f });
			alphatxtFirst.setDuration(1000);
			alphatxtFirst.setStartDelay(1000);
			alphatxtFirst.start();
			scaleLay();
		}

	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void AnimateImage() {
		// Ends the recursion once all three pictures have been shown.
		if (i < pics.length) {
			image.setImageBitmap(MediaHelper.loadImage(pics[i]));

			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(size[i][0]),
					MkWidgetUtil.getDpAsPerResolutionX(size[i][1]));
			param.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(param);
			image.setVisibility(View.VISIBLE);

			ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			
			ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(image, "alpha",
					new float[] { 0.1f, 1.0f });
			alphaAnim.setDuration(1000);
			alphaAnim.start();
			
			// Picture 0 scales over 2700 ms at once, picture 1 waits 4000 ms and then scales over
			// 2500 ms, and picture 2 waits 5000 ms and then scales over 1500 ms.
			if(i == 2){
				scale.setDuration(1500);
				scale.setStartOffset(5000);
			}else if(i==1){
				scale.setDuration(2500);
				scale.setStartOffset(4000);
			}
			
			if(i==0){
				scale.setDuration(2700);
				scale.setStartOffset(00);
			}else{
				alphaAnim.setStartDelay(1000);
			}
			
			scale.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					image.setVisibility(View.VISIBLE);
				}

				@SuppressLint("NewApi")
				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@SuppressLint("NewApi")
				@Override
				public void onAnimationEnd(Animation animation) {

					// After each picture settles, img_next gets a copy of it that zooms from 1.0
					// to 1.3 about its centre.
					ScaleAnimation scale = new ScaleAnimation(1.0f, 1.3f,
							1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					scale.setFillAfter(false);
				
					img_next.setImageBitmap(MediaHelper.loadImage(pics[i]));
					// Arguments are evaluated left to right, so width and height both read
					// size[i], and the i++ in the height argument advances to the next picture
					// exactly once.
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
							MkWidgetUtil
									.getDpAsPerResolutionX(size[i][0]),
							MkWidgetUtil
									.getDpAsPerResolutionX(size[i++][1]));
					param.addRule(RelativeLayout.CENTER_IN_PARENT);
					img_next.setLayoutParams(param);
					img_next.startAnimation(scale);
					scale.setDuration(1000);
					// i is already incremented here. After picture 0, the copy fades out within
					// 200 ms and image is set GONE until the next call shows it again; after
					// pictures 1 and 2, image stays visible.
					if(i>1){
						image.setVisibility(View.VISIBLE);
					}else{
					ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(img_next, "alpha",
							new float[] { 1.0f, 0.0f });
					alphaAnim.setDuration(200);
					alphaAnim.start();
					image.setVisibility(GONE);
					}
					// Shows the next picture; once i is 3, the call does nothing.
					AnimateImage();

				}
			});
			image.startAnimation(scale);
		}
	}

	/**
	 * n is the start delay and timerInt the duration, both in ms.
	 */
	private void fadeIn(View view, int n, int timerInt) {
		ObjectAnimator alphatxtException = ObjectAnimator.ofFloat(view,
				"alpha", new float[] { 0.0f, 1.0f });
		alphatxtException.setDuration(timerInt);
		alphatxtException.setStartDelay(n);
		alphatxtException.start();
	}

	private void fadeOut(View view, int n, int timerInt) {
		ObjectAnimator alphatxtException = ObjectAnimator.ofFloat(view,
				"alpha", new float[] { 1.0f, 0.0f });
		alphatxtException.setDuration(timerInt);
		alphatxtException.setStartDelay(n);
		alphatxtException.start();
	}

	private void playAudio() {
		OnCompletionListener completionListener = new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				// Each completion releases the player and plays the next file, so the chain ends
				// after the last of the three.
				currentTrack++;
				if (currentTrack < audioFileIds.length) {
					playAudio();

				}
			}
		};
		MediaHelper.playMusic(audioFileIds[currentTrack], completionListener);
	}

	private void scaleLay() {
		if(index < imgArray.length){
		
			// The field is replaced each time, so onAnimationEnd reacts only to the scale started
			// last.
			scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
		
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imgArray[index], "alpha",
				new float[] { 0.0f, 1.0f });
		alphaAnim.setDuration(1000);
		
		scale.setFillAfter(true);
		scale.setDuration(1000);
		alphaAnim.setStartDelay(250);
		// The offset and the alpha delay are both 250 ms, so fade and scale run together; each
		// image takes about 1250 ms before the next starts, about 3750 ms for all three.
		scale.setStartOffset(250);
		scale.setAnimationListener(this);
		imgArray[index].startAnimation(scale);
			
		alphaAnim.start();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationEnd(Animation animation) {
		
		if(animation == scale){
		
		index++;
			// index reaches 3 after the last image: firstLay and txtFirst fade out over 2000 ms
			// while txtException fades in to 0.8.
			if(index==3){
				ObjectAnimator animFirstGone = ObjectAnimator.ofFloat(firstLay,
						"alpha", new float[] { 1.0f, 0.0f });				
				animFirstGone.setDuration(2000);
				animFirstGone.start();
				ObjectAnimator alphatxtException = ObjectAnimator.ofFloat(
						txtException, "alpha", new float[] { 0.0f, 0.8f });
				alphatxtException.setDuration(2000);
				
				alphatxtException.start();
				
				ObjectAnimator alphatxtFirst2 = ObjectAnimator.ofFloat(txtFirst,
						"alpha", new float[] { 0.8f, 0.0f });
				alphatxtFirst2.setDuration(2000);
				alphatxtFirst2.start();

			}
			// Starts the next image; at index 3 the guard in scaleLay makes this call do nothing.
			scaleLay();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
