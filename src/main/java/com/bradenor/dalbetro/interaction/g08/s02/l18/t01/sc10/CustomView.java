/*
 * Builds an animated lesson screen: the constructor inflates a layout, binds an earth image, four
 * icons and two captions per icon, gives the five images bitmaps loaded through MediaHelper, and
 * then starts earthLayout. earthLayout queues one audio track with setAudioHandler and posts timed
 * runnables on handlerLeft. Those runnables first reveal the earth, then slide each icon's
 * captions and icon into place, and later pulse each icon while its captions step aside and
 * return. Audio and animation timing are both measured from the call to earthLayout, so the audio
 * begins 800 ms in. A screen-destroy listener cancels the pending audio start and releases the
 * main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc10;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public class CustomView extends RelativeLayout {

    private Context context;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private RelativeLayout earthLayout;

	public ImageView earth, rainfall, glacier, thermometer, fish;
	public TextView rainfallText1, glacierText1, thermometerText1, fishText1;
	public TextView rainfallText2, glacierText2, thermometerText2, fishText2;

    /**
     * handler is created with the view, on the looper of the thread that constructs it, and only
     * ever carries the delayed audio start; handlerLeft is created anew by each earthLayout call
     * and carries every animation step.
     */
    public Handler handler = new Handler(), handlerLeft;
    /**
     * Holds the last audio runnable posted, so that a later setAudioHandler call or screen
     * destruction can remove it before it fires.
     */
    public Runnable audioThread = null;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public CustomView(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null root the inflated layout has no parent to resolve its own layout attributes
        // against, so addView below attaches it with default RelativeLayout params.
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l18_t01_sc09, null);
        addView(rootContainer);

        earth = rootContainer.findViewById(R.id.earth);
		fish = rootContainer.findViewById(R.id.fish);
		glacier = rootContainer.findViewById(R.id.glacier);
		rainfall = rootContainer.findViewById(R.id.rainfall);
		thermometer = rootContainer.findViewById(R.id.thermometer);

		fishText1 = rootContainer.findViewById(R.id.fishText1);
		glacierText1 = rootContainer.findViewById(R.id.glacierText1);
		rainfallText1 = rootContainer.findViewById(R.id.rainfallText1);
		thermometerText1 = rootContainer.findViewById(R.id.thermometerText1);

		fishText2 = rootContainer.findViewById(R.id.fishText2);
		glacierText2 = rootContainer.findViewById(R.id.glacierText2);
		rainfallText2 = rootContainer.findViewById(R.id.rainfallText2);
		thermometerText2 = rootContainer.findViewById(R.id.thermometerText2);

        // This container is revealed by the first step in earthLayout, 500 ms after the sequence
        // starts.
        earthLayout = rootContainer.findViewById(R.id.parentLayout);

		// Each image gets its bitmap as a background, wrapped with this view's resources so the
		// drawable is scaled for the screen density.
		earth.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_09_01")));
		fish.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_09_02")));
		glacier.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_09_03")));
		rainfall.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_09_04")));
		thermometer.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_09_05")));

        // Runs the whole sequence straight from the constructor, so timing starts when the view is
        // built, not when it is attached or shown.
        earthLayout();

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // Stops the audio start if its 800 ms delay has not passed yet, then drops the
                // animation handler reference and releases whichever player MediaHelper holds as
                // main.
                handler.removeCallbacks(audioThread);
                handlerLeft=null;
                MediaHelper.releaseMainPlayer();

            }
        });

        MediaHelper.triggerRedraw();

    }



    /**
     * Timeline in ms from the call: 500 container shown, 900 earth, then one step every 400 ms
     * (thermometer 1300 to 2100, fish 2500 to 3300, rainfall 3700 to 4500, glacier captions 4900
     * and 5300) with the glacier icon at 5400. Highlights follow for glacier at 7000, thermometer
     * at 8600, fish at 10500 and rainfall at 13000, each undone 800 ms later. Each call creates a
     * fresh handlerLeft and posts every step again.
     */
    public void earthLayout() {
        setAudioHandler("cbse_g08_s02_l18_t01_f09");
        handlerLeft = new Handler();
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                earthLayout.setVisibility(View.VISIBLE);
            }
        }, 500);

        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {

				//Earth
                ScaleAnimation scaleAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                androidx.recyclerview.widget.StyleHelper.setDurationEaseInOut(scaleAnim, 300);
                earth.setVisibility(View.VISIBLE);
                earth.startAnimation(scaleAnim);
            }
        }, 900);

        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {

				//Thermometer Text1
                TranslateAnimation animation = new TranslateAnimation(-100.0f, 0.0f, 0.0f, 0.0f);
                animation.setDuration(300);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                // Made visible in the same step that starts its entrance, so it does not show at
                // rest before sliding in.
                thermometerText1.setVisibility(View.VISIBLE);
                thermometerText1.startAnimation(animation);
            }
        }, 1300);

        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {

				//Thermometer Text2
                TranslateAnimation animation = new TranslateAnimation(-100.0f, 0.0f, 0.0f, 0.0f);
                animation.setDuration(300);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                thermometerText2.setVisibility(View.VISIBLE);
                thermometerText2.startAnimation(animation);
            }
        }, 1700);

        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {

				//Thermometer
                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -100.0f, 0.0f);
                animation.setDuration(300);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                thermometer.setVisibility(View.VISIBLE);
                thermometer.startAnimation(animation);
            }
        }, 2100);

        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {

				//Fish Text1
				TranslateAnimation animation = new TranslateAnimation(-100.0f, 0.0f, 0.0f, 0.0f);
				animation.setDuration(300);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				fishText1.setVisibility(View.VISIBLE);
				fishText1.startAnimation(animation);
            }
        }, 2500);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {

				//Fish Text2
				TranslateAnimation animation = new TranslateAnimation(-100.0f, 0.0f, 0.0f, 0.0f);
				animation.setDuration(300);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				fishText2.setVisibility(View.VISIBLE);
				fishText2.startAnimation(animation);
			}
		}, 2900);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {

				//fish
				TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -100.0f, 0.0f);
				animation.setDuration(300);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				fish.setVisibility(View.VISIBLE);
				fish.startAnimation(animation);
			}
		}, 3300);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {

				//Rainfall Text1
				TranslateAnimation animation = new TranslateAnimation(100.0f, 0.0f, 0.0f, 0.0f);
				animation.setDuration(300);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				rainfallText1.setVisibility(View.VISIBLE);
				rainfallText1.startAnimation(animation);
			}
		}, 3700);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {

				//Rainfall Text2
				TranslateAnimation animation = new TranslateAnimation(100.0f, 0.0f, 0.0f, 0.0f);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				animation.setDuration(300);
				rainfallText2.setVisibility(View.VISIBLE);
				rainfallText2.startAnimation(animation);
			}
		}, 4100);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				//Rainfall
				TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -100.0f, 0.0f);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				animation.setDuration(300);
				rainfall.setVisibility(View.VISIBLE);
				rainfall.startAnimation(animation);
			}
		}, 4500);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {

				//Glacier Text1
				TranslateAnimation animation = new TranslateAnimation(100.0f, 0.0f, 0.0f, 0.0f);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				animation.setDuration(300);
				glacierText1.setVisibility(View.VISIBLE);
				glacierText1.startAnimation(animation);
			}
		}, 4900);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				//Glacier Text2
				TranslateAnimation animation = new TranslateAnimation(100.0f, 0.0f, 0.0f, 0.0f);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				animation.setDuration(300);
				glacierText2.setVisibility(View.VISIBLE);
				glacierText2.startAnimation(animation);
			}
		}, 5300);

		// Posted at 5400, only 100 ms after the second glacier caption, so this 300 ms drop
		// overlaps that caption's slide (5300 to 5600) by 200 ms.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				//glacier
				TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -100.0f, 0.0f);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				animation.setDuration(300);
				glacier.setVisibility(View.VISIBLE);
				glacier.startAnimation(animation);
			}
		}, 5400);


		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				//Thermometer - highlight
				TranslateAnimation animDown = new TranslateAnimation(0.0f, -100.0f, 0.0f, 0.0f);
				ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animDown.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setDuration(800);
				animDown.setDuration(800);
				thermometer.startAnimation(scaleAnim);
				// One animation object drives both captions, so they move in step.
				thermometerText1.startAnimation(animDown);
				thermometerText2.startAnimation(animDown);
			}
		}, 8600);


		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				//Thermometer - back
				TranslateAnimation animRight = new TranslateAnimation(-100.0f, 0.0f, 0.0f, 0.0f);
				ScaleAnimation scaleAnim = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animRight.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setDuration(400);
				animRight.setDuration(400);

				thermometer.startAnimation(scaleAnim);
				thermometerText1.startAnimation(animRight);
				thermometerText2.startAnimation(animRight);

			}
		}, 9400);


		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				//Fish
				TranslateAnimation animDown = new TranslateAnimation(0.0f, -50.0f, 0.0f, 0.0f);
				ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animDown.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setDuration(800);
				animDown.setDuration(800);

				fish.startAnimation(scaleAnim);
				fishText1.startAnimation(animDown);
				fishText2.startAnimation(animDown);

			}
		}, 10500);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				// Starts at -50 to match where the 10500 step left the captions, 800 ms earlier.
				TranslateAnimation animRight = new TranslateAnimation(-50.0f, 0.0f, 0.0f, 0.0f);
				ScaleAnimation scaleAnim = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animRight.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setDuration(400);
				animRight.setDuration(400);
				fish.startAnimation(scaleAnim);
				fishText1.startAnimation(animRight);
				fishText2.startAnimation(animRight);
			}
		}, 11300);


		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				// Rainfall captions move 100 px right (positive X) rather than left.
				TranslateAnimation animDown = new TranslateAnimation(0.0f, 100.0f, 0.0f, 0.0f);
				ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animDown.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
				scaleAnim.setDuration(800);
				animDown.setDuration(800);
				rainfall.startAnimation(scaleAnim);
				rainfallText1.startAnimation(animDown);
				rainfallText2.startAnimation(animDown);
			}
		}, 13000);


		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


                // Returns from +100 to 0 at 13800, that is 13000 + 800, as the highlight ends.
                TranslateAnimation animRight = new TranslateAnimation(100.0f, 0.0f, 0.0f, 0.0f);
                ScaleAnimation scaleAnim = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animRight.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnim.setDuration(400);
                animRight.setDuration(400);
				rainfall.startAnimation(scaleAnim);
				rainfallText1.startAnimation(animRight);
				rainfallText2.startAnimation(animRight);
			}
		}, 13800);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


                // Posted after rainfall but due at 7000, so the glacier highlight is the first to
                // run; the handler runs runnables by due time, not by posting order.
                TranslateAnimation animDown = new TranslateAnimation(0.0f, 100.0f, 0.0f, 0.0f);
                ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animDown.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnim.setDuration(800);
                animDown.setDuration(800);
				glacier.startAnimation(scaleAnim);
				glacierText1.startAnimation(animDown);
				glacierText2.startAnimation(animDown);
			}
		}, 7000);


		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {

                // Back step at 7800, the end of the 800 ms glacier highlight; it finishes at 8200,
                // before the thermometer highlight at 8600.
                TranslateAnimation animRight = new TranslateAnimation(100.0f, 0.0f, 0.0f, 0.0f);
                ScaleAnimation scaleAnim = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animRight.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnim.setDuration(400);
                animRight.setDuration(400);
				glacier.startAnimation(scaleAnim);
				glacierText1.startAnimation(animRight);
				glacierText2.startAnimation(animRight);
			}
		}, 7800);
	}


    /**
     * Plays a track through MediaHelper, starting it once prepared and releasing the player handed
     * to the completion callback when it finishes.
     */
    public void playAudio(String str) {
        MediaHelper.playMusicWithListeners(str, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });

    }

    /**
     * Releases the current main player and cancels any audio start still pending, then posts a new
     * start for audiotrack 800 ms ahead. Calling it again within that window replaces the earlier
     * pending track, so only the latest one plays.
     */
    public void setAudioHandler(final String audiotrack) {
        MediaHelper.releaseMainPlayer();
        handler.removeCallbacks(audioThread);
        audioThread = new Runnable() {
            @Override
            public void run() {
                playAudio(audiotrack);
            }
        };
        handler.postDelayed(audioThread, 800);


    }
}
