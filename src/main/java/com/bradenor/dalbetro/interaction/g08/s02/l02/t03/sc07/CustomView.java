/*
 * Builds a screen that plays three narration clips in a row while showing three pictures one after
 * another, each zooming and fading in and then handing over to a zoom-out copy. The constructor
 * inflates the layout, stops the shared main player, prepares the first clip and starts
 * scaleAnimation. Audio moves on through completion callbacks: the constructor's listener advances
 * currentTrack and calls playAudio, and playAudio's listener advances once more. Pictures move on
 * through scaleAnimation, which calls itself from each end callback and uses field i as the shared
 * picture index. onDetachedFromWindow releases whatever player mp holds.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc07;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.io.IOException;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout implements OnCompletionListener{
	
	public RelativeLayout mainLayout;
	public ImageView image, img_next;
	public ImageView img_body;
	public MediaPlayer mp;
	public int i = 0;
	/**
	 * Names of the pictures, in the order they are shown; i indexes this array and the matching
	 * row of size.
	 */
	public String[] pics = { "t3_07_img_01", "t3_07_img_02", "t3_07_img_03"};
	/**
	 * Base width and height for each picture in pics, turned into pixels by
	 * MkWidgetUtil.getDpAsPerResolutionX, for example 626 by 344 for the first.
	 */
	public int[][] size = { { 626, 344 }, { 362, 376}, {362,376} };
	public int j;
	
	/**
	 * Clip names played in order; currentTrack indexes this array.
	 */
	public String []audioFileIds = {"cbse_g08_s02_l02_t03_sc07_vo", "cbse_g08_s02_l02_t03_sc07a_vo","cbse_g08_s02_l02_t03_sc07b_vo"};
	public int currentTrack=0;
	
	@SuppressLint("NewApi")
	public CustomView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mainLayout = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l2_t03_sc07_main, null);
		
		mainLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t01_bg")));

		addView(mainLayout);

		image = (ImageView) mainLayout.findViewById(R.id.imageView1);
		img_next = (ImageView) mainLayout.findViewById(R.id.imageView2);

		// Stops the shared app player first so that two narrations do not overlap.
		MediaHelper.releaseMainPlayer();
		mp = new MediaPlayer();
		try {
			MediaHelper.setPlayerSource(mp, audioFileIds[currentTrack]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Playback starts from the prepared callback, so this listener must be set before
		// prepare() is called.
		mp.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();
			}
		});
		try {
			mp.prepare();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// Trace: when clip 0 ends, currentTrack becomes 1 and playAudio plays clip 1, whose own
		// listener takes it on to clip 2.
		mp.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
				currentTrack++;
				if (currentTrack <= audioFileIds.length) {
					playAudio(audioFileIds[currentTrack]);
				}
			}
		});

		scaleAnimation();
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		// Releases the finished player, then, while currentTrack is under 5, advances it and plays
		// audioFileIds[2] on a new player that uses this same listener.
		MediaPlayer mp = player;
		mp.release();
		if (currentTrack < 5) {
			currentTrack++;
			mp = new MediaPlayer();
			mp.setOnCompletionListener(this);
			try {
				MediaHelper.setPlayerSource(mp, audioFileIds[2]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					mediaPlayer.start();
				}
			});
			try {
				mp.prepare();  
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} 
	}
	
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mp != null) {
			mp.release();
			mp = null;
			System.gc();
		}
	}
	
	/**
	 * Creates a new player for the named clip and stores it in mp, so onDetachedFromWindow
	 * releases the latest one. On any failure the player is released and mp is set to null.
	 */
	public void playAudio(String audioFile) {
		try {
			mp = new MediaPlayer();
			MediaHelper.setPlayerSource(mp, audioFile);
			mp.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					Gdx.app.log("swar", "audio"+ currentTrack);
					mediaPlayer.start();
				}
			});
			mp.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					mediaPlayer.release();
					// Chains only from track 1 to track 2, so the sequence stops after the third
					// clip.
					if(currentTrack == 1) {
						currentTrack++;
						playAudio(audioFileIds[currentTrack]);
					}
				}
			});
			
			mp.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			if (mp != null) {
				mp.release();
				mp = null;
				System.gc();
			}
		}
	}
	
	/**
	 * Runs one picture step while i < pics.length. The picture scales from half size to full while
	 * its alpha fades from 0.1 to 1, then the end callback advances i and calls this method again.
	 */
	@SuppressLint("NewApi")
	public void scaleAnimation()
	{
		if (i < pics.length) {
			image.setImageBitmap(MediaHelper.loadImage(pics[i]));

			// create a RelativeLayout.LayoutParams object
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(size[i][0]),
					MkWidgetUtil.getDpAsPerResolutionX(size[i][1]));
			// now set its alignment rule
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			// now apply the parameters to an ImageView
			image.setLayoutParams(params);

			image.setVisibility(View.VISIBLE);
			Animation anim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);

			ObjectAnimator oa = ObjectAnimator.ofFloat(image,"alpha", 0.1f,1.0f);
			// The first picture stays on screen longest: 12000 ms against 5000 ms for the others.
			if(i == 0) {
				anim.setDuration(12000);
				oa.setDuration(12000);
			}else {
				oa.setDuration(5000);
				anim.setDuration(5000);
			}
			// The start offset delays only the scale; the alpha animation starts at once, so the
			// fade-in leads the zoom by 1000 ms.
			anim.setStartOffset(1000);
			oa.start();
			anim.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					image.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@SuppressLint("NewApi")
				@Override
				public void onAnimationEnd(Animation animation) {
					// Hands over to img_next, which shows the same picture growing from 1 to 4.3
					// times its size over 5000 ms.
					Animation anim = new ScaleAnimation(1.0f,4.3f, 1.0f,4.3f,Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
					anim.setFillAfter(false);
					anim.setDuration(5000);
					// i still names the picture that just ended. The height expression
					// size[i++][1] is evaluated after the width, so both dimensions come from the
					// old row before i moves on.
					img_next.setImageBitmap(MediaHelper.loadImage(pics[i]));
					// create a RelativeLayout.LayoutParams object
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(size[i][0]),
							MkWidgetUtil.getDpAsPerResolutionX(size[i++][1]));
					// now set its alignment rule
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					// now apply the parameters to an ImageView
					img_next.setLayoutParams(params);
					img_next.startAnimation(anim);

					// After pictures 0 and 1 (i now 1 or 2), img_next fades out and the next
					// picture replaces image. After the last picture (i becomes 3), image stays
					// visible and the recursive call below does nothing.
					if(i<=2) {
						ObjectAnimator oa = ObjectAnimator.ofFloat(img_next,"alpha", 1.0f,0.0f);
						oa.setDuration(5000);
						oa.start();
						image.setVisibility(View.GONE);
					} else {
						image.setVisibility(View.VISIBLE);
					}
					
					scaleAnimation();


				}
			});

			image.startAnimation(anim);
		}

	}

}
